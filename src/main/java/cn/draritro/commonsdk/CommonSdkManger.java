/*
 * Keeps one shared manager that picks a channel from the manifest's channel setting and forwards
 * each game call to it. initCommonSdk must run first: it stores the game's callback and creates
 * the channel, and every other method goes through that channel field. Charges run through
 * ChargeOrderTask on a new thread. Resume and pause report the online state only once a login has
 * set SdkConfigUtil.loginActive.
 */
package cn.draritro.commonsdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import cn.draritro.commonsdk.api.CommonSdkCallBack;
import cn.draritro.commonsdk.api.SdkChannel;
import cn.draritro.commonsdk.entry.CommonSdkChargeInfo;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.entry.CommonSdkInitInfo;
import cn.draritro.commonsdk.entry.CommonSdkLoginInfo;
import cn.draritro.commonsdk.platform.QihooSdk;
import cn.draritro.commonsdk.platform.SyzjSdk;
import cn.draritro.commonsdk.platform.ThreeGSdk;
import cn.draritro.commonsdk.platform.YyhuiSdk;
import cn.draritro.commonsdk.util.SdkConfigUtil;

/**
 * Hands the game's calls to the channel that the manifest names.
 */
public class CommonSdkManger {
	/**
	 * Created on the first getInstance; synchronized stops two threads from each creating a
	 * manager.
	 */
	private static CommonSdkManger instance;
	/**
	 * Package-visible so ChargeOrderTask can reach the channel and the callback.
	 */
	SdkChannel channel;
	CommonSdkCallBack callback;

	public static synchronized CommonSdkManger getInstance() {
		if (instance == null) {
			instance = new CommonSdkManger();
		}
		return instance;
	}

	public void initCommonSdk(Activity act, CommonSdkInitInfo info, CommonSdkCallBack callback) {
		this.callback = callback;
		String name = SdkConfigUtil.getChannel(act);
		// The manifest value is compared exactly and case-sensitively against "3g", "yyhui",
		// "syzj" and "360".
		if ("3g".equals(name)) {
			channel = new ThreeGSdk();
		} else if ("yyhui".equals(name)) {
			channel = new YyhuiSdk();
		} else if ("syzj".equals(name)) {
			channel = new SyzjSdk();
		} else if ("360".equals(name)) {
			channel = new QihooSdk();
		}
		// Debug is set before init, so in the shown channels LogUtil is already switched on while
		// init runs.
		channel.setDebug(SdkConfigUtil.isDebug(act));
		channel.init(act, info, callback);
	}

	public void showLoginView(Activity act, CommonSdkLoginInfo loginInfo) {
		channel.login(act, loginInfo);
	}

	/**
	 * The channel's account centre where it has one; else a new login, after the game is told
	 * (code 1) that the account is changing.
	 */
	public void showReLogionView(Activity act, CommonSdkLoginInfo loginInfo) {
		if (!channel.showAccountCenter(act)) {
			callback.ReloginOnFinish("切换账号", 1);
			channel.reLogin(act, loginInfo);
		}
	}

	/**
	 * The order is made off the UI thread; the channel's pay opens on the UI thread.
	 */
	public void showChargeView(Activity act, CommonSdkChargeInfo chargeInfo) {
		new Thread(new ChargeOrderTask(this, act, chargeInfo)).start();
	}

	public void sendExtendData(Activity act, CommonSdkExtendData extendData) {
		channel.submitExtendData(act, extendData);
	}

	public void controlFlowView(Activity act, boolean show) {
		channel.showFloatView(act, show);
	}

	public boolean hasExitView(Context context) {
		// The cast means callers must pass an Activity. The answer is whatever the channel's
		// handleExit returns; the shown channels return false.
		return channel.handleExit((Activity) context);
	}

	public void ShowExitView(Activity act) {
		// Same call as hasExitView, with its answer dropped.
		channel.handleExit(act);
	}

	public void DoRelease(Activity act) {
		channel.destroy(act);
	}

	public int getPlatformChanleId(Context context) {
		return SdkConfigUtil.getChanleId(context);
	}

	public void onResume() {
		if (SdkConfigUtil.loginActive) {
			// The status is 1 on resume and 0 on pause.
			channel.reportStatus(1);
		}
	}

	public void onPause() {
		if (SdkConfigUtil.loginActive) {
			channel.reportStatus(0);
		}
	}

	// No channel needs these.
	public void onStop() {
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	public void onNewIntent(Intent intent) {
	}

	public void onWindowFocusChange() {
	}
}
