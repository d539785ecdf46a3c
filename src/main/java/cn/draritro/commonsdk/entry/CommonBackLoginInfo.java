/*
 * The channels and LoginReporter fill this in before calling loginOnFinish. On failure only
 * timestamp and statusCode are set, so the JSON then holds those two plus platformChanleId as 0.
 */
package cn.draritro.commonsdk.entry;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A login result for the game; toString() is its JSON.
 */
public class CommonBackLoginInfo {
	public String userId;
	public String name;
	public int platformChanleId;
	public String channel;
	public String timestamp;
	public int statusCode;

	@Override
	public String toString() {
		try {
			return new JSONObject().put("userId", userId).put("name", name)
					.put("platformChanleId", platformChanleId).put("channel", channel)
					.put("timestamp", timestamp).put("statusCode", statusCode).toString();
		} catch (JSONException e) {
			return "{}";
		}
	}
}
