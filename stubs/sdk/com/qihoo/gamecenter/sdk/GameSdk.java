// Stand-in for the 360 game SDK: signs in as the account its caller set, giving an auth code, and pays unpaid unless a test sets paid.
package com.qihoo.gamecenter.sdk;

import android.app.Activity;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class GameSdk {
	public static final String PAY_SUCCESS = "0";
	/** The account that the player signs in as; null: the player cancels. */
	public static String account;
	/** Only a test's own call sets this: payments then answer paid. */
	public static boolean paid;
	public static String lastPay;
	/** Auth codes not yet exchanged, with their account; the platform server exchanges them. */
	public static final Map<String, String> authCodes = new ConcurrentHashMap<String, String>();

	/** Gives the auth code, or null when the player cancels. */
	public static void login(Activity act, ResultCallback callback) {
		if (account == null) {
			callback.onFinished(null);
			return;
		}
		String code = UUID.randomUUID().toString();
		authCodes.put(code, account);
		callback.onFinished(code);
	}

	public static void pay(Activity act, String orderId, int amount, ResultCallback callback) {
		lastPay = orderId + " " + amount;
		callback.onFinished(paid ? PAY_SUCCESS : "-1");
	}
}
