// Stand-in for the 3g channel SDK: signs in as the account its caller set and answers recharges unpaid unless a test sets paid.
package com.jiubang.game2324;

import android.app.Activity;
import android.text.TextUtils;

import java.util.UUID;

public class Game2324Manager {
	/** The account that the player signs in as; null: the player cancels. */
	public static String account;
	/** Only a test's own call sets this: recharges then answer paid. */
	public static boolean paid;
	private static Game2324Manager instance;
	public String user;
	public boolean floatbarShown;
	public String lastRecharge;

	public static synchronized Game2324Manager getInstance() {
		if (instance == null) {
			instance = new Game2324Manager();
		}
		return instance;
	}

	public void Init(Activity act, String appKey, int cpid, InitCallBack callback) {
		if (TextUtils.isEmpty(appKey)) {
			callback.callback(-1, "appkey为空");
		} else {
			callback.callback(0, "初始化成功");
		}
	}

	public void Login(Activity act, LoginCallBack callback) {
		if (account == null) {
			callback.loginFail("用户取消登录");
			return;
		}
		user = account;
		callback.loginSuccess(String.valueOf(account.hashCode() & 0x7fffffff), account, UUID.randomUUID().toString());
	}

	public void ClearUserInfo() {
		user = null;
	}

	public void showFloatbar() {
		floatbarShown = true;
	}

	public void hideFloatbar() {
		floatbarShown = false;
	}

	public void destroy() {
		floatbarShown = false;
		user = null;
	}

	/** Recharge in yuan with the merchant's session. */
	public void Recharge(Activity act, int money, int type, String merchantCode, RechargeCallBack callback, String orderId) {
		pay("session " + money + " " + merchantCode + " " + orderId, callback, orderId);
	}

	/** Recharge of the amount as it is. */
	public void Recharge(Activity act, int money, RechargeCallBack callback, String orderId) {
		pay("direct " + money + " " + orderId, callback, orderId);
	}

	private void pay(String request, RechargeCallBack callback, String orderId) {
		lastRecharge = request;
		callback.callback(paid && user != null ? orderId : "");
	}
}
