/*
 * Runs the game once as a scripted session instead of checking results. It starts GameActivity
 * through GameHarness with the channel and account given as system properties, then applies each
 * item of -Drequests in order; "ok" and "cancel" need an AlertDialog to have been shown. After the
 * start and after each item it settles for two seconds or more, then prints what changed: new
 * engine responses, new channel results and the message of any dialog still showing. The run stops
 * once the process has been killed, so later items are never applied.
 */
package cn.draritro.commonsdk.platform;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Process;

import com.jalnolor.kkkwan.baidu.GameActivity;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

/**
 * The start, not a test: GameActivity under Robolectric on the stand-ins, with this class in the
 * game script's part. -Dchannel (default: the manifest's), -Daccount (the account that the sign-in
 * signs in as; none: the player cancels), -Drequests: items with ';' between, each "code:data" or
 * "code" (a platform request), "pause", "resume", or "ok" / "cancel" (a button of the dialog shown).
 */
@RunWith(RobolectricTestRunner.class)
public class GameLauncher {
	/**
	 * Count of engine responses and channel results already printed, so each line is printed only
	 * once.
	 */
	private int printed;
	private int told;

	@Test
	public void run() throws Exception {
		ActivityController<GameActivity> game = GameHarness.start(System.getProperty("channel"),
				System.getProperty("account"));
		// 2500 ms is past the 1700 ms after start in which the harness expects the sign-in, so the
		// first print includes its outcome.
		GameHarness.settle(2500);
		print("start");
		// An unset property gives "", which splits into one empty item that is skipped. Empty
		// items from ";;" or a trailing ';' are skipped the same way.
		for (String item : System.getProperty("requests", "").split(";")) {
			if (item.isEmpty()) {
				continue;
			} else if ("pause".equals(item)) {
				game.pause();
			} else if ("resume".equals(item)) {
				game.resume();
			} else if ("ok".equals(item) || "cancel".equals(item)) {
				((AlertDialog) ShadowDialog.getLatestDialog()).getButton(
						"ok".equals(item) ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEUTRAL).performClick();
			} else {
				// Only the first colon splits: "40:6|p1|..." gives code 40 with the rest as data,
				// and "30" gives code 30 with empty data. A code that is not a number throws
				// NumberFormatException.
				int colon = item.indexOf(':');
				game.get().handlePlatformRequest(0, Integer.parseInt(colon < 0 ? item : item.substring(0, colon)),
						colon < 0 ? "" : item.substring(colon + 1));
			}
			GameHarness.settle(2000);
			print(item);
			// Items after a process end are not applied.
			if (ShadowProcess.wasKilled(Process.myPid())) {
				System.out.println("the process ended");
				return;
			}
		}
	}

	private void print(String item) {
		System.out.println("== after " + item);
		while (printed < Cocos2dxHelper.responses.size()) {
			// CRLFs are printed escaped, so a multi-field response such as request 160's stays on
			// one line.
			System.out.println("engine got " + Cocos2dxHelper.responses.get(printed++).replace("\r\n", "\\r\\n"));
		}
		while (told < GameHarness.results.size()) {
			System.out.println("channel told the game " + GameHarness.results.get(told++));
		}
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog != null && dialog.isShowing()) {
			// Only an AlertDialog's message can be printed; the cast fails for any other dialog
			// that is showing.
			System.out.println("dialog shown: " + shadowOf((AlertDialog) dialog).getMessage());
		}
	}
}
