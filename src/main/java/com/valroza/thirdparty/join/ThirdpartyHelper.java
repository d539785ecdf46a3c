/*
 * Implemented by the engine, passed to ThirdpartySupporter.create along with the handler, and
 * exposed through getThirdpartyHelper.
 */
package com.valroza.thirdparty.join;

/**
 * The engine side that receives platform answers and tells about the device.
 */
public interface ThirdpartyHelper {
	void thirdpartyPlatformResponse(int flag, String str, int result);

	String getApplicationName();

	String getDisplayMetrics();

	String getIMEI();

	String[] getVersion();
}
