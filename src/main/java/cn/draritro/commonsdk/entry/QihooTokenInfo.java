/*
 * Parses the server's token reply. accessToken stays null when its key is absent, and a missing
 * message reads as empty. Any parse failure, such as the null that a failed call returns, sets a
 * fixed failure message instead.
 */
package cn.draritro.commonsdk.entry;

import org.json.JSONObject;

/**
 * The platform server's reply to a 360 auth code: an access token, or a message why there is none.
 */
public class QihooTokenInfo {
	private String accessToken;
	private String message;

	public QihooTokenInfo(String json) {
		try {
			JSONObject data = new JSONObject(json);
			accessToken = data.optString("access_token", null);
			message = data.optString("message");
		} catch (Exception e) {
			message = "授权失败";
		}
	}

	public String getAccessToken() {
		return accessToken;
	}

	public String getMessage() {
		return message;
	}
}
