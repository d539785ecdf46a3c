/*
 * Makes a charge order away from the UI thread, then goes back to the UI thread. There it either
 * opens the channel's pay with the new order id or reports a failed charge to the game.
 * showChargeView runs it on a new Thread, so run itself never starts on the UI thread.
 */
package cn.draritro.commonsdk;

import android.app.Activity;

import cn.draritro.commonsdk.entry.CommonBackChargeInfo;
import cn.draritro.commonsdk.entry.CommonSdkChargeInfo;

class ChargeOrderTask implements Runnable {
	final CommonSdkManger owner;
	final Activity activity;
	final CommonSdkChargeInfo chargeInfo;

	ChargeOrderTask(CommonSdkManger commonSdkManger, Activity activity, CommonSdkChargeInfo chargeInfo) {
		this.owner = commonSdkManger;
		this.activity = activity;
		this.chargeInfo = chargeInfo;
	}

	public void run() {
		// Blocks on the channel's network call to the platform server.
		final String orderId = owner.channel.createOrder(chargeInfo, activity);
		activity.runOnUiThread(new Runnable() {
			public void run() {
				// Both null and "null" mean no order was made.
				if (orderId != null && !"null".equals(orderId)) {
					chargeInfo.setOrderId(orderId);
					owner.channel.charge(activity, chargeInfo);
				} else {
					CommonBackChargeInfo bcInfo = new CommonBackChargeInfo();
					// -1 marks an order that could not be made; the channels' pay results use 0
					// and -2 instead.
					bcInfo.statusCode = -1;
					bcInfo.desc = "创建订单失败";
					owner.callback.chargeOnFinish(bcInfo.toString(), bcInfo.statusCode);
				}
			}
		});
	}
}
