// Stand-in for the 3g channel SDK's recharge callback; an empty result is an unpaid recharge.
package com.jiubang.game2324;

public interface RechargeCallBack {
	void callback(String result);
}
