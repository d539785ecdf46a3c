// Stand-in for the Cocos2d-x engine's activity: shows onCreateView() and routes messages to handleMessage.
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;

public abstract class Cocos2dxActivity extends Activity {
	private static final String TAG = "Cocos2dxActivity";
	private Cocos2dxHandler mHandler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Cocos2dxHelper.init(this);
		mHandler = new Cocos2dxHandler(this);
		// Shows onCreateView() bare, unlike Cocos2d-x, which wraps it in a FrameLayout and gives
		// it a renderer.
		setContentView(onCreateView());
	}

	public abstract Cocos2dxGLSurfaceView onCreateView();

	public void sendMessage(Message msg) {
		mHandler.sendMessage(msg);
	}

	public void handleMessage(Message msg) {
		Log.i(TAG, "message " + msg.what);
	}

	public void toBack(boolean ask) {
		moveTaskToBack(true);
	}

	public void destory() {
		Log.i(TAG, "engine ends");
	}

	public void handleUncaughtException(Thread t, Throwable e) {
		Log.e(TAG, "uncaught in " + t.getName(), e);
	}
}
