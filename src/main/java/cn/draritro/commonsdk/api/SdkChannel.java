/*
 * Lists what a channel must provide for CommonSdkManger: setDebug then init, then login, charge,
 * status and extend-data reports, and exit handling. As ChargeOrderTask calls them, createOrder
 * runs on a worker thread and charge runs on the UI thread.
 */
package cn.draritro.commonsdk.api;

import android.app.Activity;

import cn.draritro.commonsdk.entry.CommonSdkChargeInfo;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.entry.CommonSdkInitInfo;
import cn.draritro.commonsdk.entry.CommonSdkLoginInfo;

/**
 * One channel's SDK, as CommonSdkManger drives it.
 */
public interface SdkChannel {
	boolean isLogin(Activity act);

	void init(Activity act, CommonSdkInitInfo info, CommonSdkCallBack callback);

	void reLogin(Activity act, CommonSdkLoginInfo loginInfo);

	void login(Activity act, CommonSdkLoginInfo loginInfo);

	void showFloatView(Activity act, boolean show);

	void destroy(Activity act);

	boolean logout(Activity act);

	boolean handleExit(Activity act);

	/**
	 * Returning false makes CommonSdkManger fire the relogin callback and then call reLogin.
	 */
	boolean showAccountCenter(Activity act);

	void submitExtendData(Activity act, CommonSdkExtendData extendData);

	void setDebug(boolean isDebug);

	/**
	 * Runs a network call: keep it off the UI thread.
	 */
	String createOrder(CommonSdkChargeInfo info, Activity activity);

	void charge(Activity act, CommonSdkChargeInfo chargeInfo);

	void reportStatus(int loginStatusCode);
}
