/*
 * Shared setup for the channel tests and the launcher. start resets every static that the SDK
 * classes keep, points the app's meta-data at PlatformServer's baseUrl, builds GameActivity and
 * wraps the game's callback so that each channel result lands in results. Tests then poll with
 * await, settle, response, result and call, which all run the main looper between 50 ms sleeps, so
 * work posted to it happens while they wait. The server's calls and the recorded lists are emptied
 * at each start, so every helper sees only what the current test caused. After each test,
 * endSignInCheck waits out the delayed sign-in and checks that no upload thread outlives the test.
 */
package cn.draritro.commonsdk.platform;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;

import cn.draritro.commonsdk.CommonSdkManger;
import cn.draritro.commonsdk.api.CommonSdkCallBack;
import cn.draritro.commonsdk.util.SdkConfigUtil;

import com.appchina.usersdk.AccountManager;
import com.iapppay.mpay.ifmgr.SDKApi;
import com.jalnolor.kkkwan.baidu.GameActivity;
import com.jiubang.game2324.Game2324Manager;
import com.qihoo.gamecenter.sdk.GameSdk;
import com.sjwyx.app.paysdk.PaySdk;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.json.JSONObject;
import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import platform.PlatformServer;

/**
 * Starts GameActivity under Robolectric on a channel, with the platform server stand-in, for the
 * tests and the launcher.
 */
public class GameHarness {
	/**
	 * When start last ran, in ms. endSignInCheck counts its 1700 ms from this time.
	 */
	private static long started;
	/**
	 * Role data for request 11. The tests see "Hero" reach the server as role_name and "s1" as
	 * server_id.
	 */
	static final String ROLE = "r1|Hero|5|s1|Server 1";
	/** Recharge of 6 yuan: amount, product id, currency, callback URL, extension, server id and name, role name, id and level, guild, money left, VIP level. */
	static final String RECHARGE = "6|p1|钻石|http://game.example/cb|ext|s1|Server 1|Hero|r1|5|0|100|1";
	/**
	 * Made once and then kept for every later test; only its recorded calls are cleared at each
	 * start.
	 */
	static PlatformServer server;
	/** What the channel told the game, as "method:code", once the game has started. */
	static final List<String> results = Collections.synchronizedList(new ArrayList<String>());

	/**
	 * channel null keeps the manifest's; account null: the player cancels the sign-in; removed
	 * settings read as missing.
	 */
	static ActivityController<GameActivity> start(String channel, String account, String... removed) throws Exception {
		if (server == null) {
			server = new PlatformServer();
		}
		started = System.currentTimeMillis();
		// Cleared before the activity exists, so nothing left by an earlier test can satisfy this
		// test's waits.
		server.calls.clear();
		Cocos2dxHelper.responses.clear();
		results.clear();
		// These SDK fields are static, so values from an earlier start would otherwise carry over.
		// A single account feeds every channel's sign-in, so the same test data works on any
		// channel.
		ThreeGSdk.userId = YyhuiSdk.userId = SyzjSdk.userId = null;
		QihooSdk.userInfo = null;
		SdkConfigUtil.loginActive = false;
		Game2324Manager.account = AccountManager.player = PaySdk.account = GameSdk.account = account;
		Game2324Manager.paid = SDKApi.paid = PaySdk.paid = GameSdk.paid = false;
		String pkg = RuntimeEnvironment.getApplication().getPackageName();
		// The package's meta-data is edited in place before the activity is built, so the game
		// finds these settings during setup.
		Bundle settings = shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.getInternalMutablePackageInfo(pkg).applicationInfo.metaData;
		if (channel != null) {
			settings.putString("commonsdk_channel", channel);
		}
		settings.putString("commonsdk_base_url", server.baseUrl());
		// Removal runs after the puts, so removing commonsdk_base_url really leaves it missing, as
		// QihooChannelTest needs.
		for (String key : removed) {
			settings.remove(key);
		}
		// The device id that a real device has and Robolectric's lacks.
		Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID,
				"9774d56d682e549c");
		// setup() takes the activity through create, start and resume.
		ActivityController<GameActivity> game = Robolectric.buildActivity(GameActivity.class).setup();
		// Runs only after setup, so results reported before start returns are not recorded.
		record(CommonSdkManger.getInstance());
		return game;
	}

	/** Lets the sign-in check that start set off run in this test, not in the next; then no upload thread may be left. */
	@After
	public void endSignInCheck() throws Exception {
		// Waits until 1700 ms after start, plus 200 ms. A test that took 500 ms settles 1400 ms;
		// one that took 2 s settles only the 200.
		settle(Math.max(0, started + 1700 - System.currentTimeMillis()) + 200);
		// Within await's five seconds, no thread may have a frame in a class of this package whose
		// name ends in Task. The test classes here end in other words and never match.
		assertTrue("an upload thread is left running", await(new Callable<Boolean>() {
			public Boolean call() {
				for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
					for (StackTraceElement frame : stack) {
						if (frame.getClassName().matches("cn\\.draritro\\.commonsdk\\.platform\\..*Task")) {
							return false;
						}
					}
				}
				return true;
			}
		}));
	}

	/** Puts a recorder in front of the game's callback, in the manager and in its channel. */
	private static void record(Object manager) throws Exception {
		// getDeclaredField looks only at that exact class, not at its superclasses.
		Field callbackField = manager.getClass().getDeclaredField("callback");
		callbackField.setAccessible(true);
		final Object game = callbackField.get(manager);
		// Records the method name with its second argument, e.g. "loginOnFinish:-1", then forwards
		// the call to the game's own callback so the game behaves as before.
		Object recorder = Proxy.newProxyInstance(CommonSdkCallBack.class.getClassLoader(),
				new Class<?>[] { CommonSdkCallBack.class }, new InvocationHandler() {
					public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
						results.add(method.getName() + ":" + args[1]);
						return method.invoke(game, args);
					}
				});
		callbackField.set(manager, recorder);
		// The same recorder also goes into the channel's own callback field, so results the
		// channel reports directly are recorded too.
		Field channelField = manager.getClass().getDeclaredField("channel");
		channelField.setAccessible(true);
		Object channel = channelField.get(manager);
		Field channelCallback = channel.getClass().getDeclaredField("callback");
		channelCallback.setAccessible(true);
		channelCallback.set(channel, recorder);
	}

	/** Runs the main looper and waits, up to five seconds, until done holds. */
	static boolean await(Callable<Boolean> done) throws Exception {
		// 100 rounds of idle and a 50 ms sleep come to about five seconds. The condition is
		// checked after each idle, so main-looper work posted meanwhile counts. On a timeout it
		// returns false and leaves the failure to the caller.
		for (int i = 0; i < 100; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (done.call()) {
				return true;
			}
			Thread.sleep(50);
		}
		return false;
	}

	/** Runs the main looper for millis, so that timers and background work end. */
	static void settle(long millis) throws Exception {
		// With millis 0 the loop never runs and only the final idle happens.
		for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end;) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
		}
		// Runs whatever was posted during the last sleep.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Waits for the engine to get a response that starts with prefix, and returns it. */
	static String response(final String prefix) throws Exception {
		// Every match is visited, so the latest one in list order wins. found stays null if no
		// match comes within the wait.
		final String[] found = new String[1];
		await(new Callable<Boolean>() {
			public Boolean call() {
				// Held for the whole loop so the list does not change while it is read.
				synchronized (Cocos2dxHelper.responses) {
					for (String r : Cocos2dxHelper.responses) {
						if (r.startsWith(prefix)) {
							found[0] = r;
						}
					}
				}
				return found[0] != null;
			}
		});
		return found[0];
	}

	/** The order id that the server gave in its latest order reply. */
	static String orderId() throws Exception {
		// Reads the newest order call, so after a second recharge this is the second order's id.
		return new JSONObject(call("order").get("reply")).getString("order_id");
	}

	/** Waits until the channel has told the game result, as "method:code". */
	static boolean result(final String result) throws Exception {
		return await(new Callable<Boolean>() {
			public Boolean call() {
				return results.contains(result);
			}
		});
	}

	/** Waits for a call to the server's endpoint, and returns the latest. */
	static Map<String, String> call(final String endpoint) throws Exception {
		await(new Callable<Boolean>() {
			public Boolean call() {
				return !server.calls(endpoint).isEmpty();
			}
		});
		List<Map<String, String>> calls = server.calls(endpoint);
		// The latest call, so a repeated endpoint such as status gives the newest report; null if
		// none came within the wait.
		return calls.isEmpty() ? null : calls.get(calls.size() - 1);
	}
}
