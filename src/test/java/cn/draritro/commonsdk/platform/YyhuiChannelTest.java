/*
 * Runs the game on channel "yyhui", where AccountManager signs in as its player and SDKApi takes a
 * signed pay request. The tests cover a sign-in with a role report, and check that a missing app
 * id stops the sign-in. They check the fields and the MD5 signature of a pay request. They also
 * check what the engine is told when the player switches account or logs out from the account
 * centre or the toolbar.
 */
package cn.draritro.commonsdk.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.appchina.usersdk.AccountManager;
import com.appchina.usersdk.YYHToolBar;
import com.iapppay.mpay.ifmgr.SDKApi;
import com.jalnolor.kkkwan.baidu.GameActivity;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class YyhuiChannelTest extends GameHarness {
	/**
	 * BOB is 97717 and CAROL 94431409: each is the name's hashCode with the sign bit cleared, as
	 * Account builds userId.
	 */
	static final String BOB = String.valueOf("bob".hashCode() & 0x7fffffff);
	static final String CAROL = String.valueOf("carol".hashCode() & 0x7fffffff);

	@Test
	public void signInAndRoleReport() throws Exception {
		GameActivity game = start("yyhui", "bob").get();
		assertEquals("11:0:" + BOB + "+1001", response("11:"));
		game.handlePlatformRequest(0, 11, ROLE);
		assertEquals("yyhui", call("extend_data").get("channel"));
		assertEquals(BOB, call("extend_data").get("user_id"));
	}

	@Test
	public void withoutAppIdInitFailsAndNoSignIn() throws Exception {
		start("yyhui", "bob", "commonsdk_app_id");
		// 2200 ms outlasts the 1700 ms after start in which the sign-in is expected, so a sign-in
		// despite the missing app id would have reached the engine by now.
		settle(2200);
		assertTrue(Cocos2dxHelper.responses.isEmpty());
	}

	@Test
	public void rechargeSignsOrderAndPrice() throws Exception {
		GameActivity game = start("yyhui", "bob").get();
		response("11:");
		game.handlePlatformRequest(0, 40, RECHARGE);
		assertTrue(result("chargeOnFinish:-2"));
		// notifyurl may be anything. appid, cpprivateinfo and the ware id p1 must match as
		// written, price is the 6 of RECHARGE as 600, and sign must be 32 lowercase hex digits, as
		// PayRequest's MD5 gives.
		assertTrue(SDKApi.lastRequest, SDKApi.lastRequest.matches("notifyurl=.*&appid=3000123&waresid=p1&exorderno="
				+ orderId() + "&price=600&cpprivateinfo=123456&sign=[0-9a-f]{32}"));
		SDKApi.paid = true;
		game.handlePlatformRequest(0, 40, RECHARGE);
		assertTrue(result("chargeOnFinish:0"));
	}

	@Test
	public void accountCentreSwitchesOrSignsInAgain() throws Exception {
		GameActivity game = start("yyhui", "bob").get();
		response("11:");
		// Cleared so that only the centre opened by request 20 can make it non-null.
		AccountManager.accountCenter = null;
		game.handlePlatformRequest(0, 20, "");
		assertTrue(AccountManager.accountCenter != null);
		Cocos2dxHelper.responses.clear();
		AccountManager.switchAccount(AccountManager.accountCenter, "carol");
		assertEquals("11:0:" + CAROL + "+1001", response("11:"));
		Cocos2dxHelper.responses.clear();
		// Logging out signs in again as AccountManager.player, which is still "bob", and must not
		// tell the engine 21.
		AccountManager.logout(AccountManager.accountCenter);
		assertEquals("11:0:" + BOB + "+1001", response("11:"));
		// This wait runs its full five seconds, since no 21 may arrive.
		assertNull(response("21:"));
	}

	@Test
	public void toolbarAfterSignInSwitchesOrSignsInAgain() throws Exception {
		ActivityController<GameActivity> game = start("yyhui", "bob");
		// Cleared so the listener used below can only come from a toolbar shown in this test.
		YYHToolBar.shown = null;
		response("11:");
		// By the time this resume returns, a toolbar must have been shown; otherwise
		// YYHToolBar.shown is still null.
		game.pause().resume();
		AccountManager.switchAccount(YYHToolBar.shown.listener, "carol");
		// The prefix includes CAROL because bob's 11 from start is still in the list and would
		// match a plain "11:".
		assertEquals("11:0:" + CAROL + "+1001", response("11:0:" + CAROL));
		Cocos2dxHelper.responses.clear();
		AccountManager.logout(YYHToolBar.shown.listener);
		assertEquals("11:0:" + BOB + "+1001", response("11:"));
	}
}
