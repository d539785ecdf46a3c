// Stand-in for the iapppay pay SDK's result callback.
package com.iapppay.mpay.ifmgr;

public interface IPayResultCallback {
	void onPayResult(int resultCode, String resultInfo);
}
