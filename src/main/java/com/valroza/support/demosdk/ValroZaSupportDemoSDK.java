/*
 * Connects the game's numeric requests to the channel SDK manager. create must run first: it keeps
 * the activation code, takes the context as an Activity and starts SDK initialisation on the UI
 * thread. The init callback tracks login state and reports login (11) and relogin (21) results
 * through handlePlatformResponse. handlePlatformRequest dispatches codes to login, role-data
 * report, recharge, account switching and exit, and passes unlisted codes to the superclass.
 * One-shot timer tasks later open the login view if the user is still logged out, or send handler
 * message 3 after the exit view confirms.
 */
package com.valroza.support.demosdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import cn.draritro.commonsdk.CommonSdkManger;
import cn.draritro.commonsdk.api.CommonSdkCallBack;
import cn.draritro.commonsdk.entry.CommonSdkChargeInfo;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.entry.CommonSdkInitInfo;

import com.valroza.thirdparty.join.ThirdpartyHandler;
import com.valroza.thirdparty.join.ThirdpartyHelper;
import com.valroza.thirdparty.join.ThirdpartyResponse;
import com.valroza.thirdparty.join.ThirdpartySupporter;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class ValroZaSupportDemoSDK extends ThirdpartySupporter {
	public static final String TAG = "WelcomeActivity";
	
	public String[] initData ;
	public String[] twodata;
	/**
	 * Holds the amount of the latest recharge request, taken from the first request field before
	 * it is scaled by 100.
	 */
	int money;
	private Activity activity;
	private CommonSdkManger sdkManger;
	
	final int EXIT_PLATFORM = 200;//退出平台
	
	boolean isAgainInitSDK = false;
	public boolean isInitSDK = false;
	/**
	 * Set on login results 0 and 1 and cleared on any relogin result. XMCheckLoginTask reads it to
	 * decide whether to show the login view.
	 */
	public boolean isLoginPlatformAccount = false;
	int currentMessageCode = -1;
	@Override
	public void handlePlatformRequest(int optFlag, int messageCode,String dataStr) {
		
		switch (messageCode) {
		case 10://登录
			platformaccountLogin(); 
			break;
		case -200://应用程序结束
			platformApplication();
			break;
		// Codes 200 and 326 both lead to the same exit flow as application end.
		case  EXIT_PLATFORM:
		case 326://退出平台
			exitPlatform();
			break;
		case 40://充值
			platformRecharge(dataStr);
			break;
		case 20://平台中的注销，
			platformAccountLogout();
			break;
		case 14:
			platformAccountAgainLogin();
			break;
		case 30:
			platformEnterPlatform();
			break;
		case 170:
			platformAccountManager();//切换账号
			break;
		case 11://上报角色数据
			platformLoginSuccess(dataStr);
			break;
		// Code 220 is consumed with no action, so it never reaches the superclass handler.
		case 220:
			break;
		default:
			super.handlePlatformRequest(optFlag, messageCode, dataStr);
			break;
		}
		
	}
	public void create(Context context, ThirdpartyResponse sThirdpartyResponse,
			ThirdpartyHandler sThirdpartyHandler,
			ThirdpartyHelper sThirdpartyHelper, String[] activationCode) {
		super.create(context, 
    			sThirdpartyResponse,
    			sThirdpartyHandler, 
    			sThirdpartyHelper, 
    			activationCode);
		initData = activationCode;
		sdkManger = CommonSdkManger.getInstance();
		// The context must be an Activity, or this cast throws. initSDK runs after it because its
		// UI-thread task uses both activity and sdkManger.
		activity = (Activity) getContext();
		initSDK();

	}

	public void initSDK(){
		activity.runOnUiThread(new Runnable(){
			public void run() {
				CommonSdkInitInfo info = new CommonSdkInitInfo();
				info.setLocation(0);
				info.setLandScape(false);
				info.setRate(10);// 兑换比例
				info.setProductName("钻石");//货币名称
				sdkManger.initCommonSdk(activity, info,new CommonSdkCallBack() {

					@Override
					public void logoutOnFinish(String message, int code) {
					}

					@Override
					public void loginOnFinish(String data, int code) {
						System.out.println(""+code+"--------------------"+data);
						switch (code) {
						case 0:
						case 1://登录成功
							// The flag is set before parsing, so even an unparsable payload stops
							// the timed login prompt, though then no response 11 is sent.
							isLoginPlatformAccount = true;
							//解析已登录账户的数据
							JSONObject jsonObject = null;
							try {
								jsonObject = new JSONObject(data);
								String userId = jsonObject.optString("userId");
								String platformChanleId = jsonObject.optString("platformChanleId");
								// optString yields "" for missing keys, so userId "123" with
								// channel "7" gives "123+7", and a payload lacking both gives just
								// "+".
								String account = userId+"+"+platformChanleId;//用户id和渠道id拼接成字符串
								handlePlatformResponse(11,account,0);
							} catch (JSONException e) {
								e.printStackTrace();
							}
							break;
						}
					
					}
					public void initOnFinish(String data, int code) {
						System.out.println(""+code+"--------------------"+data);
						switch (code) {
						case 0://初始化成功
							// This is a one-shot check 1600 ms after successful init; the long
							// period never applies because the task cancels its timer on its first
							// run. Other init codes schedule nothing.
							Timer timer = new Timer();
							//登录倒计时
							timer.schedule(new ValroZaSupportDemoSDK.XMCheckLoginTask(timer),1600, 2000000);
							break;
						}
					}
					@Override
					public void getAdultOnFinish(String message, int code) {
					}

					@Override
					public void exitViewOnFinish(String message, int code) {
						// Only code 0 from the exit view schedules handler message 3, one second
						// later.
						if(code==0){
							Timer timer = new Timer();
							//延时通知退出游戏
							timer.schedule(new ValroZaSupportDemoSDK.XMCheckLoginTask_Exit(timer),1000, 2000000);
						}
					}

					@Override
					public void chargeOnFinish(String data, int code) {
					}

					@Override
					public void ReloginOnFinish(String message,int code) {
						// Every relogin result clears the flag. Codes 0, 1, 3 and 4 report 21,
						// only 0 and 3 also re-check login after 900 ms, and other codes send
						// nothing.
						isLoginPlatformAccount = false;
						switch (code) {
						
						case 1:
							handlePlatformResponse(21,"",0);
							break;
						case 4:
							handlePlatformResponse(21,"",0);
							break;
						case 0:
						case 3:
							handlePlatformResponse(21,"",0);
							Timer timer = new Timer();
							//倒计时检查登录状态
							timer.schedule(new ValroZaSupportDemoSDK.XMCheckLoginTask(timer),900, 2000000);
							break;
						
						}
					
					}
				});
			}
		});
		
	}
	
	
	private void platformaccountLogin() {
		activity.runOnUiThread(new Runnable(){
			public void run() {
				sdkManger.showLoginView(activity,null);
			}
		});
   }

	private void platformLoginSuccess(String data) {//角色数据上报
		//角色id|名字|等级|服务器id|服务器名字
		String[] userData = data.split("\\|");
		CommonSdkExtendData extendData = new CommonSdkExtendData();
		extendData.setRoleId(userData[0]);
		extendData.setRoleName(userData[1]);
		extendData.setRoleLevel(userData[2]);
		extendData.setServceId(userData[3]);
		extendData.setServceName(userData[4]);
		
		sdkManger.sendExtendData(activity, extendData);
		
		
	}
	
	private void platformAccountManager() {//切换账号
		sdkManger.showReLogionView(activity,null);
	}

	private void platformRecharge(final String data) {//充值接口
		activity.runOnUiThread(new Runnable(){
			public void run() 
			{  
				CommonSdkInitInfo info = new CommonSdkInitInfo();
				info.setLandScape(false);
				info.setLocation(4);
				info.setChanleId(14);
				info.setRate(10);// 兑换比例
				info.setProductName("元宝");//货币名称
				
				
				// Needs thirteen fields, indexes 0 to 12. Because split drops trailing empty
				// strings, an empty last field also makes fields[12] throw. Field 0 must parse as
				// an int and is multiplied by 100, so "6" is sent as 600.
				String[] fields = data.split("\\|");
				money = Integer.parseInt(fields[0]);
				
				CommonSdkChargeInfo chargeinfo = new CommonSdkChargeInfo();
				chargeinfo.setAmount(money*100); 				//充值金额
				chargeinfo.setServerId(fields[5]);			//服务器id
				chargeinfo.setRoleId(fields[8]);			//玩家的角色id  
				chargeinfo.setRoleName(fields[7]);			//角色名字
				chargeinfo.setRate(10); 						//兑换比例
				chargeinfo.setProductName(fields[2]);		//货币名称
				chargeinfo.setServerName(fields[6]);		//游戏服务器名字
				chargeinfo.setCallBackInfo(fields[4]);		//扩展字段
				chargeinfo.setProductId(fields[1]);			//产品id
				chargeinfo.setCallbackURL(fields[3]);		//充值回调地址
				chargeinfo.setLastMoney(fields[11]);		//玩家剩余货币
				chargeinfo.setRoleLevel(fields[9]);			//玩家等级
				// A guild value of "0" is sent as "无" instead.
				if("0".equals(fields[10])){
					chargeinfo.setSociaty("无");
				}else{
					chargeinfo.setSociaty(fields[10]);//公会
				}
				chargeinfo.setVipLevel(fields[12]);			//当前玩家的vip等级
				sdkManger.showChargeView(activity,chargeinfo);
			}
		});
		
	}

	private void platformAccountLogout() {//切换账号&注销
		sdkManger.showReLogionView(activity,null);
		
	}
	private void platformApplication() {//应用程序结束
		exitPlatform();
	}

	private void exitPlatform() {//退出平台
		onBackPressedCancel();
	}

	public void onBackPressedCancel(){
		// With an SDK exit view, the exit continues in exitViewOnFinish. Otherwise a
		// non-cancelable dialog asks first: confirming releases the SDK and kills the process, and
		// the neutral button just closes it.
		if(sdkManger.hasExitView(getContext())){
			sdkManger.ShowExitView(activity);
		}else{
			Dialog dialog = new AlertDialog.Builder(activity)
			.setTitle("信息提示")
			.setCancelable(false)
			.setMessage("您确定要退出游戏吗?")
			.setPositiveButton("确定", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					sdkManger.DoRelease(activity);
					android.os.Process.killProcess(android.os.Process.myPid());
				}
			})
			.setNeutralButton("取消", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					//点击取消按钮
				}
			})
			.create();
			dialog.show();
		}
	}
	
	
	 /**
	  * Runs once: it sends message 3 to the shared handler and cancels its own timer, so the
	  * period never repeats.
	  */
	 public class XMCheckLoginTask_Exit extends TimerTask {
	        Timer timer = null;
	        public XMCheckLoginTask_Exit(Timer timer) {
				this.timer = timer;
			}
	        @Override
	        public void run() {
	        	ThirdpartySupporter.getThirdpartyHandler().sendMessage(3);
	        	timer.cancel();
	        }
	 }
	
	private void platformAccountAgainLogin() {
		sdkManger.showReLogionView(activity,null);
	}
	
	private void platformEnterPlatform() {
		sdkManger.showReLogionView(activity,null);
	}




	/**
	 * Destroy releases the channel SDK; the exit view or dialog is for the game's exit requests.
	 */
	public void destroy() {
		sdkManger.DoRelease(activity);
	}

	public void stop() {
		super.stop();
	}

	public void pause() {
		super.pause();
		System.out.println("---------------------> onPause");
		sdkManger.onPause();
	}

	public void resume() {				
		super.resume();
		System.out.println("---------------------> onResume");
		sdkManger.onResume();
		
	}
	/**
	 * Runs on the Timer thread. platformaccountLogin posts the login view to the UI thread, and
	 * cancelling the timer makes the check run once.
	 */
	public class XMCheckLoginTask extends TimerTask {
        Timer timer = null;
        public XMCheckLoginTask(Timer timer) {
			this.timer = timer;
		}
        @Override
        public void run() {
        	//未登录时拉起登录界面
        	if(!isLoginPlatformAccount){
        		platformaccountLogin();
        	}
        	timer.cancel();
        }
	}
}
