// Stand-in for the iapppay pay SDK: keeps the signed request and answers unpaid unless a test sets paid.
package com.iapppay.mpay.ifmgr;

import android.app.Activity;

public class SDKApi {
	public static final int PAY_SUCCESS = 0;
	public static final int PAY_CANCEL = 2;
	/** Only a test's own call sets this: payments then answer paid. */
	public static boolean paid;
	public static String lastRequest;

	public static void startPay(Activity act, String signedParams, IPayResultCallback callback) {
		lastRequest = signedParams;
		if (paid) {
			callback.onPayResult(PAY_SUCCESS, "支付成功");
		} else {
			callback.onPayResult(PAY_CANCEL, "支付取消");
		}
	}
}
