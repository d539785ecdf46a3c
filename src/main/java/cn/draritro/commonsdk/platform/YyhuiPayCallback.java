/*
 * Maps the pay result for YyhuiSdk. Only SDKApi.PAY_SUCCESS counts as success; every other code
 * goes to notifyChargeIncomplete, and resultInfo is not read.
 */
package cn.draritro.commonsdk.platform;

import com.iapppay.mpay.ifmgr.IPayResultCallback;
import com.iapppay.mpay.ifmgr.SDKApi;

class YyhuiPayCallback implements IPayResultCallback {
	final YyhuiSdk owner;

	YyhuiPayCallback(YyhuiSdk yyhuiSdk) {
		this.owner = yyhuiSdk;
	}

	@Override
	public void onPayResult(int resultCode, String resultInfo) {
		if (resultCode == SDKApi.PAY_SUCCESS) {
			owner.notifyChargeSuccess();
		} else {
			owner.notifyChargeIncomplete();
		}
	}
}
