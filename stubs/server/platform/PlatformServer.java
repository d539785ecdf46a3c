// Stand-in for the game platform's server: answers SdkApiClient's calls on 127.0.0.1, keeps what it is sent and prints each call.
package platform;

import com.qihoo.gamecenter.sdk.GameSdk;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

public class PlatformServer {
	/** Every call: its endpoint under "endpoint", its form fields, and the answer under "reply". */
	public final List<Map<String, String>> calls = Collections.synchronizedList(new ArrayList<Map<String, String>>());
	private final HttpServer server;
	private final AtomicInteger lastOrder = new AtomicInteger();
	/** 360 access token to account, and account to the user id given to it. */
	private final Map<String, String> tokens = new ConcurrentHashMap<String, String>();
	private final Map<String, String> userIds = new ConcurrentHashMap<String, String>();

	public PlatformServer() throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", new HttpHandler() {
			public void handle(HttpExchange exchange) throws IOException {
				String path = exchange.getRequestURI().getPath();
				Map<String, String> fields = new LinkedHashMap<String, String>();
				fields.put("endpoint", path.substring(path.lastIndexOf('/') + 1));
				for (String pair : read(exchange.getRequestBody()).split("&")) {
					int eq = pair.indexOf('=');
					if (eq > 0) {
						fields.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
					}
				}
				fields.put("reply", answer(fields));
				calls.add(fields);
				System.out.println("server got " + fields);
				byte[] reply = fields.get("reply").getBytes("UTF-8");
				exchange.sendResponseHeaders(200, reply.length);
				OutputStream out = exchange.getResponseBody();
				out.write(reply);
				out.close();
			}
		});
		server.start();
	}

	public String baseUrl() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/platform_api/";
	}

	/** The calls to one endpoint, oldest first. */
	public List<Map<String, String>> calls(String endpoint) {
		List<Map<String, String>> found = new ArrayList<Map<String, String>>();
		synchronized (calls) {
			for (Map<String, String> call : calls) {
				if (endpoint.equals(call.get("endpoint"))) {
					found.add(call);
				}
			}
		}
		return found;
	}

	private String answer(Map<String, String> fields) {
		try {
			String endpoint = fields.get("endpoint");
			if ("order".equals(endpoint)) {
				return new JSONObject().put("order_id", "O" + lastOrder.incrementAndGet()).toString();
			}
			if ("token".equals(endpoint) && "360".equals(fields.get("channel"))) {
				// An auth code is good once, for the account that the 360 SDK gave it to.
				String account = GameSdk.authCodes.remove(fields.get("token"));
				if (account == null) {
					return new JSONObject().put("message", "授权码无效").toString();
				}
				String accessToken = UUID.randomUUID().toString();
				tokens.put(accessToken, account);
				if (!userIds.containsKey(account)) {
					userIds.put(account, String.valueOf(360000 + userIds.size() + 1));
				}
				return new JSONObject().put("access_token", accessToken).put("message", "ok").toString();
			}
			if ("user_info".equals(endpoint)) {
				String account = tokens.get(fields.get("access_token"));
				if (account == null) {
					return new JSONObject().put("message", "令牌无效").toString();
				}
				return new JSONObject().put("id", userIds.get(account)).put("name", account).toString();
			}
			return new JSONObject().put("code", 0).toString();
		} catch (Exception e) {
			return "{}";
		}
	}

	private static String read(InputStream in) throws IOException {
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		byte[] buf = new byte[1024];
		for (int n; (n = in.read(buf)) != -1;) {
			body.write(buf, 0, n);
		}
		return body.toString("UTF-8");
	}
}
