// Stand-in for the yyhui (appchina) account SDK's shop listener.
package com.appchina.usersdk;

import android.app.Activity;

public interface AccountCenterOpenShopListener {
	boolean openShop(Activity activity);
}
