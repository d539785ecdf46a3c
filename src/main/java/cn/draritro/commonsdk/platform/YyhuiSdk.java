/*
 * Adapts the yyhui channel's account and payment SDKs to the common SdkChannel interface. init
 * needs an app id, then sets up the account SDK and opens its splash, and login opens the account
 * SDK's login screen. The account-center and toolbar listeners keep userId and openName current
 * and reopen login on logout. charge signs a pay request from the pay config and starts payment
 * with one shared callback, and the notify methods turn charge outcomes into status codes for the
 * game.
 */
package cn.draritro.commonsdk.platform;

import android.app.Activity;
import android.text.TextUtils;

import cn.draritro.commonsdk.api.CommonSdkCallBack;
import cn.draritro.commonsdk.api.SdkApiClient;
import cn.draritro.commonsdk.api.SdkChannel;
import cn.draritro.commonsdk.entry.CommonBackChargeInfo;
import cn.draritro.commonsdk.entry.CommonSdkChargeInfo;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.entry.CommonSdkInitInfo;
import cn.draritro.commonsdk.entry.CommonSdkLoginInfo;
import cn.draritro.commonsdk.util.LogUtil;
import cn.draritro.commonsdk.util.SdkConfigUtil;

import com.appchina.usersdk.AccountManager;
import com.appchina.usersdk.YYHToolBar;
import com.iapppay.mpay.ifmgr.IPayResultCallback;
import com.iapppay.mpay.ifmgr.SDKApi;
import com.iapppay.mpay.tools.PayRequest;

import org.json.JSONException;

public class YyhuiSdk implements SdkChannel {
	private final String channelId = "yyhui";
	/**
	 * The account listeners set this on an account switch; while it is empty, createOrder returns
	 * "null" and extend data is not sent.
	 */
	static String userId;
	Activity activity;
	CommonSdkCallBack callback;
	/**
	 * Stays 0 until login or reLogin stamps it, and the extend-data task measures its duration
	 * from here.
	 */
	static long loginStartTime = 0;
	String appId;
	String openId;
	String openName;

	public YyhuiSdk() {

	}

	@Override
	public boolean isLogin(Activity act) {
		this.activity = act;
		return false;
	}

	@Override
	public void init(final Activity act, CommonSdkInitInfo info,
			CommonSdkCallBack callback) {
		this.activity = act;
		this.callback = callback;
		// Only a non-null app id lets init proceed; otherwise the game gets -1.
		if (SdkConfigUtil.getAppId(act) != null) {

			appId = SdkConfigUtil.getAppId(act) + "";
			AccountManager.initSetting(act);
			AccountManager.openYYHSplash(act, 1,
					1500L, new YyhuiSplashCallback(this));
			LogUtil.log("appid---" + appId);
		} else {
			this.callback.initOnFinish("初始化失败,缺少参数", -1);
		}
	}

	@Override
	public void reLogin(final Activity act, CommonSdkLoginInfo loginInfo) {
		// The login info is not passed on, and login stamps loginStartTime again.
		this.activity = act;
		loginStartTime = System.currentTimeMillis();
		login(act, null);

	}

	@Override
	public void login(final Activity act, CommonSdkLoginInfo loginInfo) {
		this.activity = act;
		loginStartTime = System.currentTimeMillis();
		SdkConfigUtil.loginActive = true;
		LogUtil.log("登陆开始--");
		AccountManager.openYYHLoginActivity(act,
				1, new YyhuiLoginCallback(this), true);
	}

	@Override
	public void showFloatView(Activity act, boolean show) {
		LogUtil.log("显示浮动图标");
		// The toolbar is shown only when the account SDK reports a login and show is true; passing
		// false hides nothing.
		if (AccountManager.isLogin(act) && show) {
			LogUtil.log("显示浮动图标2");
			YYHToolBar toolBar = YYHToolBar.getInstance(act, 2, 0, 1, false,
					new ToolBarAccountCallback(this), true,
					new OpenShopCallback(this), true);
			if (toolBar != null) {
				toolBar.show();
			}
		}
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
		this.activity = act;
		return false;
	}

	@Override
	public boolean showAccountCenter(Activity act) {
		this.activity = act;

		// Account switches and logouts made in the center reach AccountCenterCallback, and the
		// method always returns true.
		AccountManager.openYYHAccountCenter(act,
				1, true, new AccountCenterCallback(this), null);
		return true;
	}

	@Override
	public void submitExtendData(final Activity act, final CommonSdkExtendData extendData) {
		// The upload runs on a new thread, and only once userId is set.
		if (!TextUtils.isEmpty(userId)) {
			new Thread(new YyhuiExtendDataTask(this, act, extendData)).start();
		}
	}

	@Override
	public void reportStatus(int loginStatusCode) {
		// Starts a status upload on every call, whatever userId currently holds.
		new Thread(new YyhuiStatusTask(this, loginStatusCode)).start();
	}

	@Override
	public void setDebug(boolean isDebug) {
		if (isDebug) {
			LogUtil.enabled = true;
		} else {
			LogUtil.enabled = false;
		}
	}

	@Override
	public String createOrder(CommonSdkChargeInfo info, Activity activity) {
		String result = null;
		LogUtil.log(userId);
		// Returns the string "null" with no user, Java null when the reply is empty, not JSON or
		// lacks order_id, and otherwise the order_id.
		if (TextUtils.isEmpty(userId)) {
			result = "null";
		} else {
			// The uid is written into the caller's info before the order request, which runs on
			// the calling thread.
			info.setUid(userId);
			String r = SdkApiClient.get(activity).requestOrder(info,
					"yyhui");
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
		LogUtil.log("充值开始");
		// payConfig needs at least two entries, or the indexing below throws.
		String[] payConfig = SdkConfigUtil.getPayConfig(act);
		// payConfig[1] is the signing key and is kept out of the log
		LogUtil.log("----" + payConfig[0]);
		PayRequest payRequest = new PayRequest();
		payRequest.addParam("notifyurl",
				"http://api.gameplatform.example/platform_api/yyhui_notify.php");
		payRequest.addParam("appid", payConfig[0]);
		payRequest.addParam("waresid", chargeInfo.getProductId());
		payRequest.addParam("exorderno", chargeInfo.getOrderId());
		// The amount goes out unchanged as the price, unlike ThreeGSdk's session path, which
		// divides it by 100.
		payRequest.addParam("price", chargeInfo.getAmount());
		payRequest.addParam("cpprivateinfo", "123456");
		String paramUrl = payRequest.genSignedUrlParamString(payConfig[1]);
		LogUtil.log("notifyurl--"+"http://api.gameplatform.example/platform_api/yyhui_notify.php"
				+"  appid----"+ payConfig[0]+"  waresid----"+chargeInfo.getProductId()+"  exorderno----"+chargeInfo.getOrderId()
						   +"  price----"+ chargeInfo.getAmount()+"  paramUrl----"+paramUrl);
		SDKApi.startPay(act, paramUrl,
				payCallback);
	}

	/**
	 * As a field initializer, this is built with each YyhuiSdk and reused by every charge it
	 * starts.
	 */
	IPayResultCallback payCallback = new YyhuiPayCallback(this);

	/**
	 * Reports -2 when the charge did not finish, while notifyChargeSuccess reports 0.
	 */
	protected void notifyChargeIncomplete() {
		CommonBackChargeInfo bcInfo = new CommonBackChargeInfo();
		bcInfo.statusCode = -2;
		bcInfo.desc = "充值流程未完成";
		callback.chargeOnFinish(bcInfo.toString(), bcInfo.statusCode);
	}

	protected void notifyChargeSuccess() {
		CommonBackChargeInfo bcInfo = new CommonBackChargeInfo();
		bcInfo.statusCode = 0;
		bcInfo.desc = "充值流程完成";
		callback.chargeOnFinish(bcInfo.toString(), bcInfo.statusCode);
	}
}
