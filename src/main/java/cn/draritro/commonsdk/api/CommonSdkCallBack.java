/*
 * Receives every result from the SDK as a text and a status code; 0 means success for init, login
 * and charge.
 */
package cn.draritro.commonsdk.api;

public interface CommonSdkCallBack {
	void initOnFinish(String data, int code);

	void loginOnFinish(String data, int code);

	void logoutOnFinish(String message, int code);

	void ReloginOnFinish(String message, int code);

	void chargeOnFinish(String data, int code);

	void exitViewOnFinish(String message, int code);

	void getAdultOnFinish(String message, int code);
}
