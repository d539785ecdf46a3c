/*
 * Implemented by the engine and handed to ThirdpartySupporter.create, which then exposes it
 * through getThirdpartyHandler.
 */
package com.valroza.thirdparty.join;

/**
 * The engine side that takes platform requests and handler messages from the supporter.
 */
public interface ThirdpartyHandler {
	void sendMessage(int code);

	void handlePlatformRequest(int optFlag, int reqFlag, String dataStr);

	void handleOpenURL(String url);

	void showExitDialog();
}
