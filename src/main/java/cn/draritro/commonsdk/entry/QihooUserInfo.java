/*
 * Builds the 360 account from the server's user_info reply: the id is required and the name
 * defaults to empty. parseJson catches every error, so a null or malformed reply gives null and
 * never throws.
 */
package cn.draritro.commonsdk.entry;

import org.json.JSONObject;

/**
 * The 360 account, as the platform server answers it for an access token.
 */
public class QihooUserInfo {
	private String id;
	private String name;

	/**
	 * Null for an empty reply or one without an id.
	 */
	public static QihooUserInfo parseJson(String json) {
		try {
			JSONObject data = new JSONObject(json);
			QihooUserInfo info = new QihooUserInfo();
			info.id = data.getString("id");
			info.name = data.optString("name");
			return info;
		} catch (Exception e) {
			return null;
		}
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}
}
