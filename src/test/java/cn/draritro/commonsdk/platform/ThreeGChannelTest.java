/*
 * Runs the game on channel "3g", where Game2324Manager signs in as its static account and pays
 * only when paid is set and a user is signed in. The tests cover a cancelled sign-in and a role
 * report that is sent only once the sign-in has reached the engine. They also check which Recharge
 * overload a recharge takes and that a recharge needs a sign-in. Last, request 170 must sign in
 * again as the account set at that moment.
 */
package cn.draritro.commonsdk.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.jalnolor.kkkwan.baidu.GameActivity;
import com.jiubang.game2324.Game2324Manager;

import java.util.Map;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ThreeGChannelTest extends GameHarness {
	static final String ALICE = String.valueOf("alice".hashCode() & 0x7fffffff);

	@Test
	public void cancelledSignInFailsWithoutResponse() throws Exception {
		// A null account makes Login call loginFail; the channel reports -1 and passes nothing to
		// the engine.
		start("3g", null);
		assertTrue(result("loginOnFinish:-1"));
		assertTrue(Cocos2dxHelper.responses.isEmpty());
	}

	@Test
	public void roleReportOnlyAfterSignIn() throws Exception {
		GameActivity game = start("3g", "alice").get();
		// Sent before waiting for 11, while the sign-in has not reached the engine, so it must be
		// dropped. The settle below gives a wrongly sent report time to show up.
		game.handlePlatformRequest(0, 11, ROLE);
		response("11:");
		settle(200);
		assertTrue(server.calls("extend_data").isEmpty());
		game.handlePlatformRequest(0, 11, ROLE);
		Map<String, String> role = call("extend_data");
		assertEquals("3g", role.get("channel"));
		assertEquals(ALICE, role.get("user_id"));
		assertEquals("Hero", role.get("role_name"));
		assertEquals("s1", role.get("server_id"));
		// Only bounded, since the value depends on how long the test took.
		assertTrue(Long.parseLong(role.get("online_time")) < 60);
	}

	@Test
	public void rechargeGoesThroughSessionFromOneYuanElseDirect() throws Exception {
		GameActivity game = start("3g", "alice").get();
		response("11:");
		game.handlePlatformRequest(0, 40, RECHARGE);
		assertTrue(result("chargeOnFinish:-2"));
		assertEquals("600", call("order").get("amount"));
		assertEquals(ALICE, call("order").get("user_id"));
		// Amount 6 takes the session overload with the merchant code, and the call also gets the
		// new order's id.
		assertEquals("session 6 demo_merchant " + orderId(), Game2324Manager.getInstance().lastRecharge);

		// Cleared before each recharge so result() waits for this recharge's answer, not the last
		// one's.
		results.clear();
		// replaceFirst changes the first '6', which is the amount, so the data becomes "0|p1|..."
		// and takes the direct overload.
		game.handlePlatformRequest(0, 40, RECHARGE.replaceFirst("6", "0"));
		assertTrue(result("chargeOnFinish:-2"));
		assertEquals("direct 0 " + orderId(), Game2324Manager.getInstance().lastRecharge);

		results.clear();
		Game2324Manager.paid = true;
		game.handlePlatformRequest(0, 40, RECHARGE);
		// A paid recharge gets the order id back from the pay call. Nothing may reach results
		// within these 500 ms, so a paid answer is not reported through chargeOnFinish.
		settle(500);
		assertEquals("session 6 demo_merchant " + orderId(), Game2324Manager.getInstance().lastRecharge);
		assertTrue(results.toString(), results.isEmpty());
	}

	@Test
	public void noOrderWithoutSignIn() throws Exception {
		GameActivity game = start("3g", null).get();
		game.handlePlatformRequest(0, 40, RECHARGE);
		assertTrue(result("chargeOnFinish:-1"));
		// The -1 must come without any order placed at the server.
		assertTrue(server.calls("order").isEmpty());
	}

	@Test
	public void accountChangeTellsEngineAndSignsInAgain() throws Exception {
		GameActivity game = start("3g", "alice").get();
		response("11:");
		Cocos2dxHelper.responses.clear();
		// Changed after the first sign-in, so the next Login signs in as "bob", whose id is 97717.
		Game2324Manager.account = "bob";
		game.handlePlatformRequest(0, 170, "");
		assertEquals("21:0:", response("21:"));
		assertEquals("11:0:" + ("bob".hashCode() & 0x7fffffff) + "+1001", response("11:"));
	}
}
