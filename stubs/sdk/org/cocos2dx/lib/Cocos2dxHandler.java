// Stand-in for the Cocos2d-x engine's handler: hands each message to its activity.
package org.cocos2dx.lib;

import android.os.Handler;
import android.os.Message;

public class Cocos2dxHandler extends Handler {
	private final Cocos2dxActivity mActivity;

	public Cocos2dxHandler(Cocos2dxActivity activity) {
		mActivity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// Forwards all messages, unlike Cocos2d-x's handler, which shows dialogs itself.
		mActivity.handleMessage(msg);
	}

	public static class AlertDialogMessage {
		public final String title;
		public final String message;
		public final String positive;
		public final String negative;

		public AlertDialogMessage(String title, String message, String positive, String negative) {
			this.title = title;
			this.message = message;
			this.positive = positive;
			this.negative = negative;
		}
	}
}
