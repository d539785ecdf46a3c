/*
 * A null desc leaves the desc key out of the JSON, because JSONObject.put removes a key when given
 * a null value.
 */
package cn.draritro.commonsdk.entry;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A charge result for the game; toString() is its JSON.
 */
public class CommonBackChargeInfo {
	public int statusCode;
	public String desc;

	@Override
	public String toString() {
		try {
			return new JSONObject().put("statusCode", statusCode).put("desc", desc).toString();
		} catch (JSONException e) {
			return "{}";
		}
	}
}
