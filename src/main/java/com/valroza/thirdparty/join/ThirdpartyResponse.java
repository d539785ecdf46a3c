/*
 * The callback that ThirdpartySupporter.handlePlatformResponse forwards every answer to.
 */
package com.valroza.thirdparty.join;

public interface ThirdpartyResponse {
	void handlePlatformResponse(int messageId, String pText, int state);
}
