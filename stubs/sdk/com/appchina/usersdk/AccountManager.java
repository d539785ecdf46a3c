// Stand-in for the yyhui (appchina) account SDK: signs in as the account its caller set; the caller plays the player's switch or log-out.
package com.appchina.usersdk;

import android.app.Activity;
import android.content.Context;

public class AccountManager {
	/** The account that the player signs in as; null: the player cancels. */
	public static String player;
	public static Account account;
	/** The last account centre opened. */
	public static AccountCenterListener accountCenter;

	public static void initSetting(Context context) {
		account = null;
	}

	public static void openYYHSplash(Activity act, int orientation, long millis, SplashListener listener) {
		listener.onSplashFinished();
	}

	public static void openYYHLoginActivity(Activity act, int orientation, LoginListener listener, boolean remember) {
		if (player == null) {
			listener.onLoginFailed("用户取消登录");
			return;
		}
		account = new Account(player);
		listener.onLoginSuccess(act, account);
	}

	public static boolean isLogin(Context context) {
		return account != null;
	}

	public static void openYYHAccountCenter(Activity act, int orientation, boolean showShop,
			AccountCenterListener listener, AccountCenterOpenShopListener shopListener) {
		accountCenter = listener;
	}

	/** The player switches to the account name in the centre or toolbar that listener belongs to. */
	public static void switchAccount(AccountCenterListener listener, String name) {
		Account old = account;
		account = new Account(name);
		listener.onChangeAccount(old, account);
	}

	/** The player logs out in the centre or toolbar that listener belongs to. */
	public static void logout(AccountCenterListener listener) {
		account = null;
		listener.onLogout();
	}
}
