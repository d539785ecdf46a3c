/*
 * Adapts the 3g channel SDK to the common SdkChannel interface. init checks the configured cp id
 * and starts the SDK manager, and login and reLogin stamp loginStartTime and open the SDK login.
 * charge picks one of two recharge calls by amount, and outcomes reach the game through the
 * CommonSdkCallBack saved in init. userId and loginStartTime are static, and each upload task
 * reads them on its own new thread.
 */
package cn.draritro.commonsdk.platform;

import android.app.Activity;
import android.text.TextUtils;

import cn.draritro.commonsdk.api.CommonSdkCallBack;
import cn.draritro.commonsdk.api.SdkApiClient;
import cn.draritro.commonsdk.api.SdkChannel;
import cn.draritro.commonsdk.entry.CommonBackChargeInfo;
import cn.draritro.commonsdk.entry.CommonBackLoginInfo;
import cn.draritro.commonsdk.entry.CommonSdkChargeInfo;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.entry.CommonSdkInitInfo;
import cn.draritro.commonsdk.entry.CommonSdkLoginInfo;
import cn.draritro.commonsdk.util.LogUtil;
import cn.draritro.commonsdk.util.SdkConfigUtil;

import com.jiubang.game2324.Game2324Manager;

import org.json.JSONException;

public class ThreeGSdk implements SdkChannel {
	private final String channelId = "3g";
	/**
	 * While this is null or empty, createOrder returns "null" and submitExtendData skips its
	 * upload.
	 */
	static String userId;
	Activity activity;
	/**
	 * Only init sets this, so logout and the notify methods need init to have run first.
	 */
	CommonSdkCallBack callback;
	static long loginStartTime = 0;

	public ThreeGSdk() {

	}

	@Override
	public boolean isLogin(Activity act) {
		this.activity = act;
		return false;

	}

	@Override
	public void init(final Activity act, CommonSdkInitInfo info, CommonSdkCallBack callback) {
		this.activity = act;
		this.callback = callback;

		int cpid = SdkConfigUtil.getCpId(act);
		// A cp id of 0 fails init with -1 and skips the SDK call entirely.
		if (cpid ==0) {
			callback.initOnFinish("初始化失败,cpid为空", -1);
		}else {
			Game2324Manager.getInstance().Init(act, SdkConfigUtil.getAppKey(act), 
					cpid, new ThreeGInitCallback(this, callback));
		}

	}

	@Override
	public void reLogin(final Activity act, CommonSdkLoginInfo loginInfo) {
		this.activity = act;
		loginStartTime = System.currentTimeMillis();
		// The SDK's stored user is cleared before logging in, and login stamps loginStartTime
		// again, which replaces the stamp above.
		Game2324Manager.getInstance().ClearUserInfo();
		login(act, loginInfo);
	}

	@Override
	public void login(final Activity act, CommonSdkLoginInfo loginInfo) {
		this.activity = act;
		loginStartTime = System.currentTimeMillis();
		SdkConfigUtil.loginActive = true;
		Game2324Manager.getInstance().Login(act, new ThreeGLoginCallback(this, act));
	}

	@Override
	public void showFloatView(Activity act, boolean show) {
		if (show) {
			Game2324Manager.getInstance().showFloatbar();
		} else {
			Game2324Manager.getInstance().hideFloatbar();
		}
	}

	@Override
	public void destroy(Activity act) {
		Game2324Manager.getInstance().destroy();

	}

	@Override
	public boolean logout(Activity act) {
		Game2324Manager.getInstance().ClearUserInfo();
		// Reports code 0 to the game and returns true, and the static userId keeps its value.
		callback.logoutOnFinish("注销成功", 0);
		return true;
	}

	@Override
	public boolean handleExit(Activity act) {
		this.activity = act;
		return false;
	}

	@Override
	public boolean showAccountCenter(Activity act) {
		this.activity = act;
		return false;
	}

	@Override
	public void submitExtendData(final Activity act, final CommonSdkExtendData extendData) {
		if (!TextUtils.isEmpty(userId)) {
			new Thread(new ThreeGExtendDataTask(this, act, extendData)).start();
		}
	}

	@Override
	public void setDebug(boolean isDebug) {
		if (isDebug) {
			LogUtil.enabled = true;
		} else {
			LogUtil.enabled = false;
		}
	}

	/**
	 * Returns the string "null" with no user, Java null when the reply is empty, not JSON or has
	 * no order_id, and otherwise the order_id; the request runs on the calling thread.
	 */
	@Override
	public String createOrder(CommonSdkChargeInfo info, Activity activity) {
		String result = null;
		if (TextUtils.isEmpty(userId)) {
			result = "null";
		} else {
			// The uid is written into the caller's info object before the order request is sent.
			info.setUid(userId);
			String r = SdkApiClient.get(activity).requestOrder(info,
					"3g");
			try {
				if (!TextUtils.isEmpty(r)) {
					org.json.JSONObject data = new org.json.JSONObject(r);
					result = data.getString("order_id");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	@Override
	public void charge(Activity act, CommonSdkChargeInfo chargeInfo) {
		this.activity = act;
		startPay(act, chargeInfo);
	}

	protected void startPay(Activity act, CommonSdkChargeInfo chargeInfo) {
		int money = chargeInfo.getAmount();
		// Integer division sends amounts of 100 or more down the session path (250 / 100 = 2),
		// while 99 / 100 = 0 goes direct.
		if (money / 100 >= 1) {
			rechargeWithSession(act, chargeInfo);
		} else {
			rechargeDirect(act, chargeInfo);
		}

	}

	/**
	 * 充值
	 */
	private void rechargeWithSession(Activity activity, final CommonSdkChargeInfo chargeInfo){
		// Passes amount / 100, so an amount of 250 becomes 2 and the remaining 50 is dropped.
		Game2324Manager.getInstance().Recharge(activity,
				chargeInfo.getAmount() / 100,
				2, 
				SdkConfigUtil.getMerchantCode(activity), 
				new ThreeGRechargeCallback(this),chargeInfo.getOrderId());
	}

	/**
	 * 充值
	 */
	private void rechargeDirect(Activity activity,final CommonSdkChargeInfo chargeInfo){
		// Passes the raw amount unchanged, e.g. 99.
		Game2324Manager.getInstance().Recharge(activity, 
				chargeInfo.getAmount(), 
				new ThreeGRechargeCallback(this),chargeInfo.getOrderId());
	}

	/**
	 * ThreeGRechargeCallback calls this for a null, empty or one-character result.
	 */
	protected void notifyChargeIncomplete() {
		CommonBackChargeInfo bcInfo = new CommonBackChargeInfo();
		bcInfo.statusCode = -2;
		bcInfo.desc = "充值流程未完成";
		callback.chargeOnFinish(bcInfo.toString(), bcInfo.statusCode);
	}

	/**
	 * Reports a failed login as -1, with the current time in milliseconds as its timestamp.
	 */
	void notifyLoginFailed() {
		CommonBackLoginInfo bLoginInfo = new CommonBackLoginInfo();
		bLoginInfo.timestamp = System.currentTimeMillis() + "";
		bLoginInfo.statusCode = -1;
		callback.loginOnFinish(bLoginInfo.toString(),
				bLoginInfo.statusCode);
	}

	protected void submitUserToken(String authtoken) {
		// Each upload gets a fresh thread because its task prepares a Looper on that thread.
		new Thread(new ThreeGTokenTask(this, authtoken)).start();
	}

	@Override
	public void reportStatus(int loginStatusCode) {
		new Thread(new ThreeGStatusTask(this, loginStatusCode)).start();
	}

}
