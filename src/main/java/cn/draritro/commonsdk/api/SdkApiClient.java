/*
 * Sends form POSTs to the platform server at the base URL from the manifest, with one public
 * method per endpoint. Each method turns its arguments into name, value pairs and hands them to
 * post. post encodes the pairs, writes them and reads the whole reply as UTF-8 text. Callers get
 * null for any failure and must check for it before parsing. The calls block, so they belong off
 * the UI thread.
 */
package cn.draritro.commonsdk.api;

import android.content.Context;

import cn.draritro.commonsdk.entry.CommonSdkChargeInfo;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.util.LogUtil;
import cn.draritro.commonsdk.util.SdkConfigUtil;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Calls to the platform server. Each call is a form POST and returns the reply body, or null
 * when the call fails.
 */
public class SdkApiClient {
	private final String baseUrl;

	private SdkApiClient(String baseUrl) {
		this.baseUrl = baseUrl;
	}

	/**
	 * Builds a new client on each call, reading the base URL from meta-data each time. The
	 * endpoint name is appended with no separator, so the base URL must end in its own slash.
	 */
	public static SdkApiClient get(Context context) {
		return new SdkApiClient(SdkConfigUtil.getBaseUrl(context));
	}

	public String submitExtendData(String userId, CommonSdkExtendData data, String onlineSeconds, String channel) {
		return post("extend_data", "user_id", userId, "channel", channel, "online_time", onlineSeconds,
				"role_id", data.getRoleId(), "role_name", data.getRoleName(), "role_level", data.getRoleLevel(),
				"server_id", data.getServceId(), "server_name", data.getServceName());
	}

	public String submitStatus(String userId, int status, String channel) {
		return post("status", "user_id", userId, "channel", channel, "status", status + "");
	}

	public String submitToken(String token, String channel) {
		return post("token", "token", token, "channel", channel);
	}

	public String requestOrder(CommonSdkChargeInfo info, String channel) {
		return post("order", "user_id", info.getUid(), "channel", channel, "amount", info.getAmount() + "",
				"product_id", info.getProductId(), "product_name", info.getProductName(),
				"server_id", info.getServerId(), "role_id", info.getRoleId(),
				"callback_info", info.getCallBackInfo(), "callback_url", info.getCallbackURL());
	}

	public String requestUserInfo(String accessToken) {
		return post("user_info", "access_token", accessToken);
	}

	/**
	 * fields are name, value pairs; a null value is sent empty.
	 */
	private String post(String endpoint, String... fields) {
		try {
			StringBuilder form = new StringBuilder();
			// Steps by two: fields[i] is a name and fields[i + 1] its value. For example ("token",
			// "ab c", "channel", "360") gives token=ab+c&channel=360.
			for (int i = 0; i < fields.length; i += 2) {
				form.append(i == 0 ? "" : "&").append(fields[i]).append('=')
						.append(URLEncoder.encode(fields[i + 1] == null ? "" : fields[i + 1], "UTF-8"));
			}
			HttpURLConnection conn = (HttpURLConnection) new URL(baseUrl + endpoint).openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			OutputStream out = conn.getOutputStream();
			out.write(form.toString().getBytes("UTF-8"));
			out.close();
			// Any status other than 200 counts as a failure, other 2xx codes included.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				LogUtil.log(endpoint + " failed: " + conn.getResponseCode());
				return null;
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buf = new byte[1024];
			for (int n; (n = in.read(buf)) != -1;) {
				body.write(buf, 0, n);
			}
			in.close();
			return body.toString("UTF-8");
		} catch (Exception e) {
			LogUtil.log(endpoint + " failed: " + e);
			return null;
		}
	}
}
