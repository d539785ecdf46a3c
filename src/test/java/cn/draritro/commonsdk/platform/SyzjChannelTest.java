/*
 * Runs the game on channel "syzj", whose user id is the account's hashCode with the sign bit
 * cleared. It follows one sign-in from the token call through the role report to the pause status.
 * It then checks a recharge through PaySdk, first unpaid and then paid. Last, request 14 must sign
 * out, sign in again and restart SyzjSdk.loginStartTime.
 */
package cn.draritro.commonsdk.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.jalnolor.kkkwan.baidu.GameActivity;
import com.sjwyx.app.paysdk.PaySdk;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SyzjChannelTest extends GameHarness {
	/**
	 * 3076076 for "dave".
	 */
	static final String DAVE = String.valueOf("dave".hashCode() & 0x7fffffff);

	@Test
	public void signInSendsTokenThenRoleAndStatus() throws Exception {
		ActivityController<GameActivity> game = start("syzj", "dave");
		assertEquals("11:0:" + DAVE + "+1001", response("11:"));
		assertEquals("syzj", call("token").get("channel"));
		game.get().handlePlatformRequest(0, 11, ROLE);
		assertEquals(DAVE, call("extend_data").get("user_id"));
		// online_time depends on how long the test ran, so only an upper bound of 60 is checked.
		assertTrue(Long.parseLong(call("extend_data").get("online_time")) < 60);
		game.pause();
		assertEquals("syzj", call("status").get("channel"));
		assertEquals("0", call("status").get("status"));
	}

	@Test
	public void rechargeUnpaidThenPaid() throws Exception {
		GameActivity game = start("syzj", "dave").get();
		response("11:");
		game.handlePlatformRequest(0, 40, RECHARGE);
		assertTrue(result("chargeOnFinish:-2"));
		// The pay call gets the order id, 600 for the 6 in RECHARGE, and the currency name from
		// RECHARGE's third field.
		assertEquals(orderId() + " 600 钻石", PaySdk.lastPay);
		PaySdk.paid = true;
		game.handlePlatformRequest(0, 40, RECHARGE);
		assertTrue(result("chargeOnFinish:0"));
	}

	@Test
	public void reLoginTellsEngineAndRestartsClock() throws Exception {
		GameActivity game = start("syzj", "dave").get();
		response("11:");
		// Cleared so the waits below see only responses that request 14 caused.
		Cocos2dxHelper.responses.clear();
		// Taken before request 14, so a loginStartTime at or after it shows that this request
		// reset the clock.
		long before = System.currentTimeMillis();
		game.handlePlatformRequest(0, 14, "");
		assertEquals("21:0:", response("21:"));
		assertEquals("11:0:" + DAVE + "+1001", response("11:"));
		assertTrue(SyzjSdk.loginStartTime >= before);
	}
}
