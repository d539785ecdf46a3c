/*
 * Drives the 360 SDK. GameSdk.login yields an auth code, a worker thread trades it for a token at
 * the platform server, and the UI thread then starts QihooUserInfoTask with that token. userInfo,
 * tokenResult and loginStartTime are static, so they outlive any one instance and are shared with
 * the helper tasks in this package. Orders are made at the server for the signed-in account's id
 * and paid through GameSdk.pay, and the result reaches the game as 0 or -2.
 */
package cn.draritro.commonsdk.platform;

import android.app.Activity;
import android.app.ProgressDialog;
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
import cn.draritro.commonsdk.entry.QihooTokenInfo;
import cn.draritro.commonsdk.entry.QihooUserInfo;
import cn.draritro.commonsdk.util.LogUtil;
import cn.draritro.commonsdk.util.SdkConfigUtil;

import com.qihoo.gamecenter.sdk.GameSdk;
import com.qihoo.gamecenter.sdk.ResultCallback;

import org.json.JSONObject;

/**
 * The 360 channel. The sign-in gives an auth code, the platform server turns it into a token,
 * and QihooUserInfoTask fetches the account for that token.
 */
public class QihooSdk implements SdkChannel {
	/**
	 * Milliseconds since the epoch, set by startLogin; it is 0 until then.
	 */
	static long loginStartTime = 0;
	/**
	 * While this is null, submitExtendData drops the data, createOrder returns "null", and
	 * reportStatus sends an empty user_id.
	 */
	static QihooUserInfo userInfo;
	static QihooTokenInfo tokenResult;
	/**
	 * Updated by most entry points; reportStatus reads the base URL through it.
	 */
	Activity activity;
	CommonSdkCallBack callback;
	/**
	 * Opened as soon as an auth code arrives, before the token request starts.
	 */
	ProgressDialog progressDialog;

	@Override
	public boolean isLogin(Activity act) {
		this.activity = act;
		return false;
	}

	@Override
	public void init(Activity act, CommonSdkInitInfo info, CommonSdkCallBack callback) {
		this.activity = act;
		this.callback = callback;
		callback.initOnFinish("初始化成功", 0);
	}

	@Override
	public void reLogin(Activity act, CommonSdkLoginInfo loginInfo) {
		login(act, loginInfo);
	}

	@Override
	public void login(final Activity act, CommonSdkLoginInfo loginInfo) {
		this.activity = act;
		GameSdk.login(act, new ResultCallback() {
			public void onFinished(final String authCode) {
				// An empty or null code means the sign-in gave nothing; it is reported as -1
				// without contacting the server.
				if (TextUtils.isEmpty(authCode)) {
					notifyLoginResult(-1);
					return;
				}
				progressDialog = ProgressDialog.show(act, null, "正在登录...");
				// The token call is a network call: off the UI thread.
				new Thread(new Runnable() {
					public void run() {
						// On a failed call submitToken returns null, and QihooTokenInfo turns that
						// into its failure message, so tokenResult is never null after this line.
						tokenResult = new QihooTokenInfo(SdkApiClient.get(act).submitToken(authCode, "360"));
						act.runOnUiThread(new Runnable() {
							public void run() {
								new QihooUserInfoTask(QihooSdk.this, act, tokenResult.getAccessToken()).execute();
							}
						});
					}
				}).start();
			}
		});
	}

	// The 360 channel has no float view, account centre, exit view or logout.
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
		// Extend data is dropped until the account is known.
		if (userInfo != null) {
			new Thread(new QihooExtendDataTask(this, act, extendData)).start();
		}
	}

	@Override
	public void setDebug(boolean isDebug) {
		LogUtil.enabled = isDebug;
	}

	@Override
	public String createOrder(CommonSdkChargeInfo info, Activity activity) {
		// The string "null" without a user; null when the reply is empty or has no "order_id".
		if (userInfo == null) {
			return "null";
		}
		// Replaces the game's uid with the 360 account id before the order request.
		info.setUid(userInfo.getId());
		try {
			// A null reply makes the JSONObject constructor throw, which the catch turns into
			// null.
			return new JSONObject(SdkApiClient.get(activity).requestOrder(info, "360")).getString("order_id");
		} catch (Exception e) {
			return null;
		}
	}

	@Override
	public void charge(Activity act, CommonSdkChargeInfo chargeInfo) {
		this.activity = act;
		GameSdk.pay(act, chargeInfo.getOrderId(), chargeInfo.getAmount(), new ResultCallback() {
			public void onFinished(String data) {
				CommonBackChargeInfo bcInfo = new CommonBackChargeInfo();
				// Only an exact PAY_SUCCESS answer counts as success; every other answer is
				// reported as -2.
				bcInfo.statusCode = GameSdk.PAY_SUCCESS.equals(data) ? 0 : -2;
				bcInfo.desc = bcInfo.statusCode == 0 ? "充值流程完成" : "充值流程未完成";
				callback.chargeOnFinish(bcInfo.toString(), bcInfo.statusCode);
			}
		});
	}

	@Override
	public void reportStatus(final int loginStatusCode) {
		// Each report gets its own thread, because submitStatus blocks on the network.
		new Thread(new Runnable() {
			public void run() {
				// userInfo is read when the thread runs, not when reportStatus was called.
				SdkApiClient.get(activity).submitStatus(userInfo == null ? null : userInfo.getId(),
						loginStatusCode, "360");
			}
		}).start();
	}

	/**
	 * statusCode -1 marks a failed login.
	 */
	void notifyLoginResult(int statusCode) {
		CommonBackLoginInfo bLoginInfo = new CommonBackLoginInfo();
		// Failure results carry only the timestamp and status; userId and name stay null.
		bLoginInfo.timestamp = System.currentTimeMillis() + "";
		bLoginInfo.statusCode = statusCode;
		callback.loginOnFinish(bLoginInfo.toString(), bLoginInfo.statusCode);
	}

	/**
	 * Marks the login, so that online states are reported from now on.
	 */
	void completeLogin() {
		// From now on, CommonSdkManger's onResume and onPause send 1 and 0 to the server.
		SdkConfigUtil.loginActive = true;
	}

	/**
	 * Starts the play-time clock that QihooExtendDataTask reads.
	 */
	void startLogin(Activity act) {
		this.activity = act;
		loginStartTime = System.currentTimeMillis();
	}
}
