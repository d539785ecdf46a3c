// Stand-in for the yyhui (appchina) account SDK's floating toolbar.
package com.appchina.usersdk;

import android.app.Activity;

public class YYHToolBar {
	/** The toolbar on screen, if any. */
	public static YYHToolBar shown;
	public final AccountCenterListener listener;

	private YYHToolBar(AccountCenterListener listener) {
		this.listener = listener;
	}

	public static YYHToolBar getInstance(Activity act, int position, int x, int y, boolean fixed,
			AccountCenterListener listener, boolean showShop, AccountCenterOpenShopListener shopListener, boolean showAccount) {
		return new YYHToolBar(listener);
	}

	public void show() {
		shown = this;
	}
}
