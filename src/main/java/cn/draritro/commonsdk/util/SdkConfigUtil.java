/*
 * Every getter reads the application's manifest meta-data Bundle afresh, so nothing is cached and
 * the getters can be called in any order. Strings go through getString, which turns any stored
 * value into text, while numbers and the debug flag are read from the Bundle directly. loginActive
 * is the one piece of shared mutable state: channels set it when a login starts and
 * CommonSdkManger reads it.
 */
package cn.draritro.commonsdk.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Reads the channel settings from the manifest's meta-data; a missing value reads as null, or 0
 * for a number.
 */
public class SdkConfigUtil {
	/** Set once a login has begun; only then are online states reported. */
	public static boolean loginActive = false;

	public static String getChannel(Context context) {
		return getString(context, "commonsdk_channel");
	}

	public static int getChanleId(Context context) {
		return metaData(context).getInt("commonsdk_chanle_id");
	}

	public static int getCpId(Context context) {
		return metaData(context).getInt("commonsdk_cpid");
	}

	public static String getAppKey(Context context) {
		return getString(context, "commonsdk_app_key");
	}

	public static String getAppId(Context context) {
		return getString(context, "commonsdk_app_id");
	}

	public static String getMerchantCode(Context context) {
		return getString(context, "commonsdk_merchant_code");
	}

	/**
	 * "appid,key" split at the comma.
	 */
	public static String[] getPayConfig(Context context) {
		// With no value getString returns null and the split throws; "a,b" gives the two parts "a"
		// and "b".
		return getString(context, "commonsdk_pay_config").split(",");
	}

	public static boolean isDebug(Context context) {
		return metaData(context).getBoolean("commonsdk_debug");
	}

	public static String getBaseUrl(Context context) {
		return getString(context, "commonsdk_base_url");
	}

	private static String getString(Context context, String key) {
		// aapt stores a value that reads as a number as an Integer.
		Object value = metaData(context).get(key);
		// For example, a stored Integer 360 comes back as "360", so getChannel still matches
		// "360".
		return value == null ? null : value + "";
	}

	private static Bundle metaData(Context context) {
		try {
			return context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA).metaData;
		} catch (PackageManager.NameNotFoundException e) {
			// A missing package gives an empty Bundle, so the getters return null, 0 or false.
			return new Bundle();
		}
	}
}
