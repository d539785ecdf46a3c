/*
 * Builds a successful login result with status 0, the current time in milliseconds and the chanle
 * id from the manifest, then sends it straight to loginOnFinish. The yyhui and 3g login callbacks
 * both use it, so those channels report success in the same JSON form.
 */
package cn.draritro.commonsdk.util;

import android.content.Context;

import cn.draritro.commonsdk.api.CommonSdkCallBack;
import cn.draritro.commonsdk.entry.CommonBackLoginInfo;

/**
 * Hands a signed-in account to the game.
 */
public class LoginReporter {
	public static void report(Context context, String userId, String name, String channel,
			CommonSdkCallBack callback) {
		CommonBackLoginInfo bLoginInfo = new CommonBackLoginInfo();
		bLoginInfo.userId = userId;
		bLoginInfo.name = name;
		bLoginInfo.platformChanleId = SdkConfigUtil.getChanleId(context);
		bLoginInfo.channel = channel;
		bLoginInfo.timestamp = System.currentTimeMillis() + "";
		bLoginInfo.statusCode = 0;
		callback.loginOnFinish(bLoginInfo.toString(), bLoginInfo.statusCode);
	}
}
