// Stand-in for the Cocos2d-x engine's helper: keeps what the game script would receive and tells about the device.
package org.cocos2dx.lib;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Cocos2dxHelper {
	/** What the game script received, as "flag:result:text", oldest first. */
	public static final List<String> responses = Collections.synchronizedList(new ArrayList<String>());
	private static Context sContext;

	static void init(Context context) {
		// Keeps only the context, unlike Cocos2d-x, whose init also sets up native paths, sound
		// and sensors.
		sContext = context;
	}

	public static void handlePlatformResponse(int flag, String str, int result) {
		Log.i("Cocos2dxHelper", "response " + flag + ":" + result + ":" + str);
		responses.add(flag + ":" + result + ":" + str);
	}

	public static class SystemInfoHelper {
		public static String getApplicationName() {
			return sContext.getApplicationInfo().loadLabel(sContext.getPackageManager()).toString();
		}

		public static String getDisplayMetrics() {
			DisplayMetrics dm = sContext.getResources().getDisplayMetrics();
			return dm.widthPixels + "*" + dm.heightPixels;
		}

		public static String getIMEI() {
			return Settings.Secure.getString(sContext.getContentResolver(), Settings.Secure.ANDROID_ID);
		}

		public static String[] getVersion() {
			String app = "";
			try {
				app = sContext.getPackageManager().getPackageInfo(sContext.getPackageName(), 0).versionName;
			} catch (PackageManager.NameNotFoundException e) {
				Log.e("Cocos2dxHelper", "no package info", e);
			}
			return new String[] { String.valueOf(Build.VERSION.SDK_INT), app, Build.VERSION.RELEASE };
		}
	}
}
