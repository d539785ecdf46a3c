package cn.draritro.commonsdk.platform;

import android.text.TextUtils;

import cn.draritro.commonsdk.util.LogUtil;

import com.jiubang.game2324.RechargeCallBack;

class ThreeGRechargeCallback implements RechargeCallBack {

	final ThreeGSdk sdk;
	ThreeGRechargeCallback(ThreeGSdk sdk) {
		this.sdk = sdk;
	}
	
	@Override
	public void callback(String result) {
		LogUtil.log(result);
		// A paid result (more than one character) is only logged; an empty or null one reports
		// charge incomplete to the game.
		if (!TextUtils.isEmpty(result) &&  result.length() > 1) {
			LogUtil.log(result);
		}else {
			sdk.notifyChargeIncomplete();
		}

	}
}
