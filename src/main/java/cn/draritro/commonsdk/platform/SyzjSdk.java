/*
 * Drives the syzj PaySdk for sign-in and pay, and uses the platform server for orders, extend data
 * and status. Sign-in and pay results come back through callback objects that are each given this
 * instance. notifyLoginFailed, the notifyCharge methods and submitUserToken are package-visible so
 * those callbacks can call them. login starts the play-time clock and sets loginActive before the
 * SDK is asked, while reLogin leaves the clock to TimedLoginCallback.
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

import com.sjwyx.app.paysdk.PaySdk;

import org.json.JSONObject;

/**
 * The syzj channel. userId and loginStartTime are static and shared across all instances.
 */
public class SyzjSdk implements SdkChannel {
	/**
	 * Static, so a user stored through one instance counts for every instance; empty or null means
	 * no user.
	 */
	static String userId;
	static long loginStartTime = 0;
	Activity context;
	CommonSdkCallBack callback;

	@Override
	public boolean isLogin(Activity act) {
		this.context = act;
		return false;
	}

	@Override
	public void init(Activity act, CommonSdkInitInfo info, CommonSdkCallBack callback) {
		this.context = act;
		this.callback = callback;
		callback.initOnFinish("初始化成功", 0);
	}

	@Override
	public void reLogin(Activity act, CommonSdkLoginInfo loginInfo) {
		this.context = act;
		// TimedLoginCallback starts the play-time clock when the sign-in succeeds.
		PaySdk.login(act, new TimedLoginCallback(this));
	}

	@Override
	public void login(Activity act, CommonSdkLoginInfo loginInfo) {
		this.context = act;
		// Set before PaySdk.login, so the clock and loginActive are in place even if the sign-in
		// then fails.
		loginStartTime = System.currentTimeMillis();
		SdkConfigUtil.loginActive = true;
		PaySdk.login(act, new LoginSuccessCallback(this));
	}

	// The syzj SDK has no float view, account centre, exit view or logout.
	@Override
	public void showFloatView(Activity act, boolean show) {
	}

	@Override
	public void destroy(Activity act) {
	}

	@Override
	public boolean logout(Activity act) {
		return false;
	}

	@Override
	public boolean handleExit(Activity act) {
		return false;
	}

	@Override
	public boolean showAccountCenter(Activity act) {
		return false;
	}

	@Override
	public void submitExtendData(Activity act, CommonSdkExtendData extendData) {
		// Extend data is dropped while no user id is stored.
		if (!TextUtils.isEmpty(userId)) {
			new Thread(new ExtendDataTask(this, act, extendData)).start();
		}
	}

	@Override
	public void setDebug(boolean isDebug) {
		LogUtil.enabled = isDebug;
	}

	@Override
	public String createOrder(CommonSdkChargeInfo info, Activity activity) {
		// The string "null" without a user; null when the reply is empty or has no "order_id".
		if (TextUtils.isEmpty(userId)) {
			return "null";
		}
		// Replaces the game's uid with the stored syzj user id.
		info.setUid(userId);
		try {
			// A null or malformed reply, or one without order_id, throws into the catch and gives
			// null.
			return new JSONObject(SdkApiClient.get(activity).requestOrder(info, "syzj")).getString("order_id");
		} catch (Exception e) {
			return null;
		}
	}

	@Override
	public void charge(Activity act, CommonSdkChargeInfo chargeInfo) {
		this.context = act;
		// The order id from ChargeOrderTask, the amount in fen and the product name go to PaySdk.
		// The result comes back through ChargeResultCallback.
		PaySdk.pay(act, chargeInfo.getOrderId(), chargeInfo.getAmount(), chargeInfo.getProductName(),
				new ChargeResultCallback(this));
	}

	@Override
	public void reportStatus(int loginStatusCode) {
		// Each report runs on a new thread inside StatusReportTask.
		new Thread(new StatusReportTask(this, loginStatusCode)).start();
	}

	/**
	 * Builds a -1 login result holding only a timestamp and the status, and hands it to the game's
	 * loginOnFinish.
	 */
	void notifyLoginFailed() {
		CommonBackLoginInfo bLoginInfo = new CommonBackLoginInfo();
		bLoginInfo.timestamp = System.currentTimeMillis() + "";
		bLoginInfo.statusCode = -1;
		callback.loginOnFinish(bLoginInfo.toString(), bLoginInfo.statusCode);
	}

	/**
	 * -2 covers any pay that did not finish and 0 covers success; both go through notifyCharge.
	 */
	void notifyChargeIncomplete() {
		notifyCharge(-2, "充值流程未完成");
	}

	void notifyChargeSuccess() {
		notifyCharge(0, "充值流程完成");
	}

	private void notifyCharge(int statusCode, String desc) {
		CommonBackChargeInfo bcInfo = new CommonBackChargeInfo();
		bcInfo.statusCode = statusCode;
		bcInfo.desc = desc;
		callback.chargeOnFinish(bcInfo.toString(), bcInfo.statusCode);
	}

	void submitUserToken(String authtoken) {
		new Thread(new SyzjTokenTask(this, authtoken)).start();
	}
}
