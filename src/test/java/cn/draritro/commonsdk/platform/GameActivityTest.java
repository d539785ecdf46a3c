/*
 * Drives GameActivity on the manifest's channel, whose token call reports "3g", and checks what
 * the engine receives in Cocos2dxHelper.responses as strings such as "11:0:...", whose first field
 * is the request code. Each test starts the activity through GameHarness.start, which resets the
 * static SDK state. It then feeds platform requests, handler messages or lifecycle steps and waits
 * for the matching response or server call. Those waits give up after about five seconds. A
 * process end is seen through ShadowProcess, not by the JVM stopping.
 */
package cn.draritro.commonsdk.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Process;
import android.view.ViewGroup;

import com.jalnolor.kkkwan.baidu.GameActivity;
import com.jalnolor.kkkwan.baidu.LuaGLSurfaceView;
import com.jiubang.game2324.Game2324Manager;

import java.security.Permission;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;

/**
 * The host and the bridge, on the manifest's channel (3g).
 */
@RunWith(RobolectricTestRunner.class)
public class GameActivityTest extends GameHarness {
	/**
	 * The id that the sign-in gives "alice": the name's hashCode with the sign bit cleared,
	 * 92903040, as Game2324Manager.Login builds it.
	 */
	static final String ALICE = String.valueOf("alice".hashCode() & 0x7fffffff);

	@Test
	public void startSetsEngineViewAndSignsInAfterInit() throws Exception {
		GameActivity game = start(null, "alice").get();
		assertTrue(((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0) instanceof LuaGLSurfaceView);
		// No request is needed for this: setup alone leads the engine to get "11:0:92903040+1001".
		assertEquals("11:0:" + ALICE + "+1001", response("11:"));
		assertEquals("3g", call("token").get("channel"));
	}

	@Test
	public void startWithoutCpidFailsInitAndOpensNoSignIn() throws Exception {
		// Without commonsdk_cpid in the meta-data the channel's init must fail, so no sign-in
		// follows.
		start(null, "alice", "commonsdk_cpid");
		// 2200 ms outlasts the 1700 ms after start within which the harness expects the sign-in
		// check, so a late sign-in would show by now.
		settle(2200);
		assertNull(Game2324Manager.getInstance().user);
		assertTrue(Cocos2dxHelper.responses.isEmpty());
	}

	@Test
	public void deviceExtrasAnswerRequest160() throws Exception {
		// A null account cancels the sign-in, so request 160 is answered without anyone signed in.
		GameActivity game = start(null, null).get();
		game.handlePlatformRequest(0, 160, "");
		String extras = response("160:");
		// Every field must match exactly except one, which may be any two digit runs joined by
		// '*', e.g. 480*800. The id is the ANDROID_ID that start writes, and the list ends with a
		// CRLF.
		assertTrue(extras, extras.matches("160:0:kkkuc\r\nkkkuc_1001\r\nAndroid\r\n9774d56d682e549c\r\n"
				+ "15\r\n\\d+\\*\\d+\r\n1\\.0\r\nAndroidMacNil\r\n"));
	}

	@Test
	public void handlerMessagesBecomeRequests() throws Exception {
		GameActivity game = start(null, "alice").get();
		// Waits out the sign-in so that its 11 is in the list before the messages are sent.
		response("11:");
		game.sendMessage(4);
		assertEquals("325:0:null", response("325:"));
		game.sendMessage(1);
		assertEquals("21:0:", response("21:"));
		// response never removes entries, so without this clear the start's 11 would end the wait
		// before message 0 had any effect.
		Cocos2dxHelper.responses.clear();
		game.sendMessage(0);
		assertEquals("11:0:" + ALICE + "+1001", response("11:"));
		game.sendMessage(3);
		// Gives the work that message 3 set off time to reach the process kill.
		settle(100);
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}

	@Test
	public void toBackTellsEngineAndEndsProcess() throws Exception {
		// toBack(false) must tell the engine 210 before the process is killed.
		start(null, null).get().toBack(false);
		assertEquals("210:0:", response("210:"));
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}

	@Test
	public void exitAsksFirst() throws Exception {
		GameActivity game = start(null, "alice").get();
		response("11:");
		game.showExitDialog();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		// The neutral button cancels: the dialog closes and nothing is torn down, so the process
		// lives and the floatbar stays shown.
		dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		settle(100);
		assertFalse(dialog.isShowing());
		assertFalse(ShadowProcess.wasKilled(Process.myPid()));
		assertTrue(Game2324Manager.getInstance().floatbarShown);

		// Request 200 opens the same exit dialog, and its positive button confirms the exit.
		game.handlePlatformRequest(0, 200, "");
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		settle(100);
		// Floatbar hidden and user null together are what Game2324Manager.destroy leaves.
		assertFalse(Game2324Manager.getInstance().floatbarShown);
		assertNull(Game2324Manager.getInstance().user);
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}

	@Test
	public void engineDestoryAsksThenExits() throws Exception {
		GameActivity game = start(null, null).get();
		SecurityManager before = System.getSecurityManager();
		// checkExit throws, so the System.exit inside destory comes back here as a
		// SecurityException that carries the status instead of stopping the JVM. The empty
		// checkPermission lets every other check pass, including the restore in finally.
		System.setSecurityManager(new SecurityManager() {
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}

			public void checkPermission(Permission perm) {
			}
		});
		try {
			game.destory();
			// Reached only if destory returned without calling System.exit.
			fail("destory returned");
		} catch (SecurityException e) {
			assertEquals("exit 0", e.getMessage());
		} finally {
			// Restored even when the test fails, so later tests don't run under the throwing
			// manager.
			System.setSecurityManager(before);
		}
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
	}

	@Test
	public void lifecycleShowsFloatViewAndReportsStatusOnlyAfterLoginBegan() throws Exception {
		ActivityController<GameActivity> game = start(null, "alice");
		// Pause and resume before the sign-in reaches the engine still hide and show the floatbar.
		game.pause();
		assertFalse(Game2324Manager.getInstance().floatbarShown);
		game.resume();
		assertTrue(Game2324Manager.getInstance().floatbarShown);
		response("11:");
		// Checked once 11 has arrived, so the pause above, made before sign-in, must have reported
		// no status.
		assertTrue(server.calls("status").isEmpty());

		game.pause();
		assertEquals("0", call("status").get("status"));
		game.get().onWindowFocusChanged(true);
		game.newIntent(new Intent());
		game.resume();
		assertTrue(Game2324Manager.getInstance().floatbarShown);
		// call returns as soon as any status call exists, which would be the 0 above. This wait
		// lets the resume's report arrive and become the latest.
		settle(300);
		assertEquals("1", call("status").get("status"));
		assertEquals(ALICE, call("status").get("user_id"));
		game.stop();
	}
}
