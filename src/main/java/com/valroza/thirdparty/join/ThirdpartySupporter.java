/*
 * Holds the engine's context along with its response, handler and helper objects, and once create
 * has run it exposes the handler and helper through static getters. Requests come in through
 * handlePlatformRequest, and every answer goes out through handlePlatformResponse to the stored
 * ThirdpartyResponse.
 */
package com.valroza.thirdparty.join;

import android.content.Context;
import android.content.Intent;

/**
 * The last supporter created is the current one that the static getters answer for.
 */
public class ThirdpartySupporter {
	private static ThirdpartySupporter sSupporter;
	private Context mContext;
	private ThirdpartyResponse mResponse;
	private ThirdpartyHandler mHandler;
	private ThirdpartyHelper mHelper;

	public void create(Context context, ThirdpartyResponse sThirdpartyResponse,
			ThirdpartyHandler sThirdpartyHandler,
			ThirdpartyHelper sThirdpartyHelper, String[] activationCode) {
		mContext = context;
		mResponse = sThirdpartyResponse;
		mHandler = sThirdpartyHandler;
		mHelper = sThirdpartyHelper;
		// Set last, so the static getters only ever see a fully filled supporter; a later create
		// replaces it.
		sSupporter = this;
	}

	public static ThirdpartySupporter getSupporter() {
		return sSupporter;
	}

	public static ThirdpartyHandler getThirdpartyHandler() {
		// create must run first: before that sSupporter is null and this call throws.
		return sSupporter.mHandler;
	}

	public static ThirdpartyHelper getThirdpartyHelper() {
		return sSupporter.mHelper;
	}

	public Context getContext() {
		return mContext;
	}

	public void handlePlatformResponse(int messageId, String pText, int state) {
		mResponse.handlePlatformResponse(messageId, pText, state);
	}

	/**
	 * A request that the subclass does not take goes back to the response side unchanged.
	 */
	public void handlePlatformRequest(int optFlag, int reqFlag, String dataStr) {
		// reqFlag becomes the message id and the state is 0, so a request (2, 5, "x") is answered
		// as (5, "x", 0); optFlag is dropped.
		handlePlatformResponse(reqFlag, dataStr, 0);
	}

	// Lifecycle hooks for the subclass; they do no work of their own.
	public void pause() {
	}

	public void resume() {
	}

	public void stop() {
	}

	public void destroy() {
	}

	public void activityResult(int requestCode, int resultCode, Intent data) {
	}

	public void onNewIntent(Intent intent) {
	}

	public void onWindowFocusChanged(boolean hasFocus) {
	}
}
