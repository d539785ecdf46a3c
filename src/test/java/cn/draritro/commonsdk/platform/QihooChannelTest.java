/*
 * Runs the game on channel "360", where the signed-in id is taken from the server's user_info
 * reply rather than derived from the account name. It checks that this id reaches the engine, the
 * role report and the order, and that a sign-in without a server address fails. It also checks
 * that payment results follow GameSdk.paid and that request 30 signs out and then in again.
 */
package cn.draritro.commonsdk.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.jalnolor.kkkwan.baidu.GameActivity;
import com.qihoo.gamecenter.sdk.GameSdk;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class QihooChannelTest extends GameHarness {

	@Test
	public void signInWithServerIdThenRoleReport() throws Exception {
		GameActivity game = start("360", "erin").get();
		String eleven = response("11:");
		// The expected response is built from the server's reply, because that is where the id
		// comes from.
		String id = new JSONObject(call("user_info").get("reply")).getString("id");
		assertEquals("11:0:" + id + "+1001", eleven);
		// getLatestDialog must not be null here, so some dialog was shown during the sign-in. It
		// must be closed once 11 has arrived.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		game.handlePlatformRequest(0, 11, ROLE);
		assertEquals("360", call("extend_data").get("channel"));
		assertEquals(id, call("extend_data").get("user_id"));
	}

	@Test
	public void noTokenReplyFailsSignIn() throws Exception {
		// With commonsdk_base_url removed the game has no server address, so the sign-in must end
		// with -1.
		start("360", "erin", "commonsdk_base_url");
		assertTrue(result("loginOnFinish:-1"));
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertTrue(Cocos2dxHelper.responses.isEmpty());
	}

	@Test
	public void rechargeUnpaidThenPaid() throws Exception {
		GameActivity game = start("360", "erin").get();
		response("11:");
		game.handlePlatformRequest(0, 40, RECHARGE);
		// -2 is the result while GameSdk.paid is false. The pay call still gets the order id, and
		// the 6 of RECHARGE arrives as 600.
		assertTrue(result("chargeOnFinish:-2"));
		assertEquals(orderId() + " 600", GameSdk.lastPay);
		// The order carries the same server-given id as the sign-in.
		assertEquals(new JSONObject(call("user_info").get("reply")).getString("id"), call("order").get("user_id"));
		GameSdk.paid = true;
		game.handlePlatformRequest(0, 40, RECHARGE);
		assertTrue(result("chargeOnFinish:0"));
	}

	@Test
	public void reLoginTellsEngineAndSignsInAgain() throws Exception {
		GameActivity game = start("360", "erin").get();
		response("11:");
		// Cleared so the second response("11:") cannot return the sign-in's response from start.
		Cocos2dxHelper.responses.clear();
		game.handlePlatformRequest(0, 30, "");
		assertEquals("21:0:", response("21:"));
		assertTrue(response("11:") != null);
	}
}
