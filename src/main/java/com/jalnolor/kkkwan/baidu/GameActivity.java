/*
 * Hosts a Cocos2d-x game screen and passes Android lifecycle events, activity results, new intents
 * and focus changes on to two platform SDK singletons, ThirdpartySupporter and CommonSdkManger.
 * Game code asks for platform work through sendMessage(int), which turns a code from 0 to 5 into a
 * Message. handleMessage then maps that message to a request flag for handlePlatformRequest.
 * Platform replies come back through thirdpartyPlatformResponse into
 * Cocos2dxHelper.handlePlatformResponse. Shutdown runs through finish, destory and toBack, each of
 * which ends the whole process.
 */
package com.jalnolor.kkkwan.baidu;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Message;

import cn.draritro.commonsdk.CommonSdkManger;

import com.bradania.support.ThirdpartyResponseSupporter;
import com.valroza.thirdparty.join.ThirdpartyHandler;
import com.valroza.thirdparty.join.ThirdpartyHelper;
import com.valroza.thirdparty.join.ThirdpartySupporter;
import com.testin.agent.TestinAgent;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxHandler;
import org.cocos2dx.lib.Cocos2dxHelper;

public class GameActivity extends Cocos2dxActivity implements ThirdpartyHandler,ThirdpartyHelper {

	static {
		// The static initializer loads the native library when the class is first loaded, before
		// any activity method runs.
		System.loadLibrary("jt");
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The new supporter is not stored, so only its constructor's side effects matter; this
		// activity is passed as both handler and helper.
		new ThirdpartyResponseSupporter(GameActivity.this, this, this, null);

		//测试---开始
		TestinAgent.init(this, "YOUR_TESTIN_APP_KEY");// 设置appKey
		TestinAgent.setUserInfo("YOUR_GAMER_ID");// 设置用户的GamerID信息
		//测试---结束

	}

	@Override
	public Cocos2dxGLSurfaceView onCreateView() {
		Cocos2dxGLSurfaceView glSurfaceView = new LuaGLSurfaceView(this);
		// Requests an RGB565 surface with no alpha channel, a 16-bit depth buffer and an 8-bit
		// stencil buffer.
		glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
		return glSurfaceView;
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
	protected void onResume() {
		super.onResume();
		ThirdpartySupporter.getSupporter().resume();
		// The flow view is shown here with true and hidden again in onPause with false, so the two
		// calls must stay paired.
		CommonSdkManger.getInstance().controlFlowView(GameActivity.this, true);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		ThirdpartySupporter.getSupporter().activityResult(requestCode, resultCode, data);
		CommonSdkManger.getInstance().onActivityResult(requestCode,resultCode,data);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		ThirdpartySupporter.getSupporter().onNewIntent(intent);
		CommonSdkManger.getInstance().onNewIntent(intent);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		ThirdpartySupporter.getSupporter().onWindowFocusChanged(hasFocus);
		CommonSdkManger.getInstance().onWindowFocusChange();
	}

	@Override
	protected void onPause() {
		super.onPause();
		ThirdpartySupporter.getSupporter().pause();
		if (!BuildConfig.DEBUG)
			TestinAgent.onResume(this);
		CommonSdkManger.getInstance().controlFlowView(GameActivity.this, false);
	}

	@Override
	protected void onStop() {
		super.onStop();
		TestinAgent.onStop(this);
		CommonSdkManger.getInstance().onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ThirdpartySupporter.getSupporter().destroy();
	}

	@Override
	public void toBack(boolean ask) {
		super.toBack(ask);
		// Flag 210 goes to the game side with empty data before the kill, because nothing after
		// killProcess runs.
		Cocos2dxHelper.handlePlatformResponse(210, "", 0);
		android.os.Process.killProcess(android.os.Process.myPid());
	}


	@Override
	public void destory() {
		// Sends request flag -200 to the platform before the parent teardown runs.
		handlePlatformRequest(0, -200, "");
		super.destory();
		try {
			// Waits 500 ms before restarting the package and exiting the JVM; an interrupt only
			// prints its stack trace, and shutdown still goes on.
			Thread.sleep(500L);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}catch (Exception e) {
		}
		ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
		am.restartPackage(getPackageName());
		System.exit(0);
	}

	@Override
	public void finish() {
		super.finish();
		// Closing the activity therefore ends the whole process through destory's System.exit,
		// right after the parent finish.
		destory();
	}


	@Override
	public void handleUncaughtException(Thread t, Throwable e) {
		super.handleUncaughtException(t, e);
	}

	@Override
	public void handlePlatformRequest(int optFlag, int reqFlag, String dataStr) {
		ThirdpartySupporter.getSupporter().handlePlatformRequest(optFlag, reqFlag, dataStr);
	}

	@Override
	public void handleOpenURL(String url) {

	}


	/**
	 * Message codes shared by sendMessage and handleMessage; all six values, 4 to 9, are distinct,
	 * so each maps to one branch.
	 */
	public final static int HANDLER_PLATFORM_ACCOUNT_LOGIN = 4;
	public final static int HANDLER_PLATFORM_ACCOUNT_LOGOUT = 5;
	public final static int HANDLER_PLATFORM_PLATFORMRECHARGE = 6;
	public final static int HANDLER_PLATFORM_EXIT = 7;
	public final static int HANDLER_PLATFORM_PAUSE = 8;
	public final static int HANDLER_INIT_PLATFORM_PARAM = 9;

	@Override
	public void handleMessage(Message msg) {
		// Maps each message code to a platform request flag: login to 10, logout to 20, recharge
		// to 40, pause to 325 and init to 220. Exit kills the process instead of making a request,
		// and unknown codes fall through to the parent handler.
		switch (msg.what) {
		case HANDLER_PLATFORM_ACCOUNT_LOGIN:
			this.handlePlatformRequest(0, 10, null);// 平台登陆
			break;
		case HANDLER_PLATFORM_ACCOUNT_LOGOUT:
			this.handlePlatformRequest(0, 20, null);// 平台注销
			break;
		case HANDLER_PLATFORM_PLATFORMRECHARGE:
			this.handlePlatformRequest(0, 40, null);// 平台充值
			break;
		case HANDLER_PLATFORM_EXIT:
			// 关闭程序
			android.os.Process.killProcess(android.os.Process.myPid());
			break;
		case HANDLER_PLATFORM_PAUSE:
			this.handlePlatformRequest(0, 325, null);//进入暂停
			break;
		case HANDLER_INIT_PLATFORM_PARAM:
			this.handlePlatformRequest(0, 220, null);
			break;
		default:
			super.handleMessage(msg);
			break;
		}
	}

	@Override
	public void showExitDialog() {
		// Exit confirmation is handed to the platform as flag 326 with empty data.
		this.handlePlatformRequest(0, 326, "");
	}

	@Override
	public void thirdpartyPlatformResponse(int flag, String str, int result) {
		Cocos2dxHelper.handlePlatformResponse(flag, str, result);
	}

	@Override
	public String getApplicationName() {
		return Cocos2dxHelper.SystemInfoHelper.getApplicationName();
	}

	@Override
	public String getDisplayMetrics() {
		return Cocos2dxHelper.SystemInfoHelper.getDisplayMetrics();
	}

	@Override
	public String getIMEI() {
		return Cocos2dxHelper.SystemInfoHelper.getIMEI();
	}

	@Override
	public String[] getVersion() {
		return Cocos2dxHelper.SystemInfoHelper.getVersion();
	}

	@Override
	public void sendMessage(int code) {
		// Example: code 2 builds a message with what set to 6, which handleMessage turns into
		// recharge request flag 40. Codes outside 0 to 5 send nothing. The attached
		// AlertDialogMessage holds only empty strings, and none of this class's branches read it.
		Message message = null;
		switch (code) {
		case 0:
			message = new Message();
			message.what = HANDLER_PLATFORM_ACCOUNT_LOGIN;
			message.obj = new Cocos2dxHandler.AlertDialogMessage("", "", "", "");
			this.sendMessage(message);
			break;
		case 1:
			message = new Message();
			message.what = HANDLER_PLATFORM_ACCOUNT_LOGOUT;
			message.obj = new Cocos2dxHandler.AlertDialogMessage("", "", "", "");
			this.sendMessage(message);
			break;
		case 2:
			message = new Message();
			message.what = HANDLER_PLATFORM_PLATFORMRECHARGE;
			message.obj = new Cocos2dxHandler.AlertDialogMessage("", "", "", "");
			this.sendMessage(message);
			break;
		case 3:
			message = new Message();
			message.what = HANDLER_PLATFORM_EXIT;
			message.obj = new Cocos2dxHandler.AlertDialogMessage("", "", "", "");
			this.sendMessage(message);
			break;
		case 4:
			message = new Message();
			message.what = HANDLER_PLATFORM_PAUSE;
			message.obj = new Cocos2dxHandler.AlertDialogMessage("", "", "", "");
			this.sendMessage(message);
			break;
		case 5:
			message = new Message();
			message.what = HANDLER_INIT_PLATFORM_PARAM;
			message.obj = new Cocos2dxHandler.AlertDialogMessage("", "", "", "");
			this.sendMessage(message);
			break;

		default:
			break;
		}
	}
}
