// Stand-in for the syzj (sjwyx) SDK: signs in as the account its caller set and answers payments unpaid unless a test sets paid.
package com.sjwyx.app.paysdk;

import android.app.Activity;
import android.os.Bundle;

import com.sjwyx.app.paysdk.event.CallbackListener;

import java.util.UUID;

public class PaySdk {
	/** The account that the player signs in as; null: the player cancels. */
	public static String account;
	/** Only a test's own call sets this: payments then answer paid. */
	public static boolean paid;
	public static String lastPay;

	public static void login(Activity act, CallbackListener listener) {
		Bundle bundle = new Bundle();
		if (account == null) {
			bundle.putString("msg", "用户取消登录");
			listener.onFail(bundle);
			return;
		}
		bundle.putLong("mid", account.hashCode() & 0x7fffffffL);
		bundle.putString("account", account);
		bundle.putString("cpAuthtoken", UUID.randomUUID().toString());
		listener.onSucc(bundle);
	}

	public static void pay(Activity act, String orderId, int amount, String productName, CallbackListener listener) {
		lastPay = orderId + " " + amount + " " + productName;
		Bundle bundle = new Bundle();
		bundle.putString("orderId", orderId);
		if (paid) {
			listener.onSucc(bundle);
		} else {
			listener.onFail(bundle);
		}
	}
}
