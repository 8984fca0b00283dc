// Stand-in for the Syvimex platform server (sign-in and billing service): answers the SDK's requests on 127.0.0.1.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Accounts live in memory. An account's gid is accepted in place of its password (the SDK caches
 * the display name and gid as the account). Orders stay unpaid until markPaid.
 */
public class PlatformServer {

	static final int WRONG_PASSWORD = -103;
	static final int INVALID_TOKEN = -16;
	static final int EMAIL_FORMAT = -116;
	static final int EMAIL_TAKEN = -117;
	static final int EMAIL_ALREADY_BOUND = -120;
	static final int TOKEN_EXPIRED = -28001;
	static final int NO_PRODUCT = -130;
	static final int NO_ORDER = -131;

	static class Account {
		String uid, name, password, gid, token, email = "";
	}

	static class Order {
		String id, productId, amount, currency;
		boolean paid;
	}

	/** The server's tracks, one map of parameters each. */
	public final List<Map<String, String>> tracks = new CopyOnWriteArrayList<Map<String, String>>();

	private HttpServer server;
	private int latestVersion = 1;
	private int checkUpdateFailure = 0;
	private int thirdPartyFailures = 0;
	private int nextId = 10001;
	private final Map<String, Account> byName = new HashMap<String, Account>();
	private final Map<String, Account> byToken = new HashMap<String, Account>();
	private final Map<String, Account> byEmail = new HashMap<String, Account>();
	private final Map<String, Account> byThirdParty = new HashMap<String, Account>();
	private final Map<String, Order> orders = new HashMap<String, Order>();

	public void start(int port) throws IOException {
		// Listens only on the loopback address, and a port of 0 lets the system pick a free one,
		// which url() then reports; requests are never passed on to the real platform service.
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				serve(exchange);
			}
		});
		server.start();
	}

	public String url() {
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	/**
	 * The latest version code the server holds. check_update answers 1 (new version, with its "url")
	 * to a lower or missing version_code, else 0. The default is the app's own version code, 1, so the
	 * app is the latest.
	 */
	public synchronized void setLatestVersion(int versionCode) {
		latestVersion = versionCode;
	}

	/** check_update answers this code (a server error) until it is set back to 0. */
	public synchronized void failCheckUpdate(int code) {
		checkUpdateFailure = code;
	}

	/** The next count third-party logins and binds are answered -28001. */
	public synchronized void failThirdParty(int count) {
		thirdPartyFailures = count;
	}

	public synchronized void markPaid(String orderId) {
		orders.get(orderId).paid = true;
	}

	private void serve(HttpExchange exchange) throws IOException {
		Map<String, String> p = new HashMap<String, String>();
		parseForm(exchange.getRequestURI().getRawQuery(), p);
		parseForm(read(exchange.getRequestBody()), p);
		String path = exchange.getRequestURI().getPath();
		String type = "application/json";
		String body;
		synchronized (this) {
			try {
				if (path.equals("/api/pay/page")) {
					body = page(p.get("order_id"));
					type = "text/html";
				} else {
					body = answer(path, p);
				}
			} catch (JSONException e) {
				throw new IOException(e);
			}
		}
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
		exchange.sendResponseHeaders(body.isEmpty() ? 404 : 200, bytes.length == 0 ? -1 : bytes.length);
		OutputStream out = exchange.getResponseBody();
		out.write(bytes);
		out.close();
	}

	private String answer(String path, Map<String, String> p) throws JSONException {
		JSONObject data = new JSONObject();
		int code = 0;
		if (path.equals("/api/server/check_update")) {
			String sent = value(p, "version_code");
			if (checkUpdateFailure != 0) {
				code = checkUpdateFailure;
			} else if (!sent.matches("\\d+") || Integer.parseInt(sent) < latestVersion) {
				code = 1;
				data.put("url", url());
			}
		} else if (path.equals("/api/user/credentials")) {
			Account a = newAccount(null, null);
			a.name = "guest" + a.uid;
			a.password = a.gid;
			byName.put(a.name, a);
			credentials(a, data);
		} else if (path.equals("/api/user/login")) {
			String name = value(p, "username");
			Account a = byName.get(name);
			if (a == null) {
				a = newAccount(name, value(p, "password"));
				credentials(a, data);
			} else if (checkPassword(a, value(p, "password"))) {
				credentials(a, data);
			} else {
				code = WRONG_PASSWORD;
			}
		} else if (path.equals("/api/user/fast_login")) {
			Account a = byToken.get(value(p, "token"));
			if (a == null) {
				code = INVALID_TOKEN;
			} else {
				credentials(a, data);
				data.put("email", a.email);
			}
		} else if (path.equals("/api/user/bind_email")) {
			Account a = byName.get(value(p, "username"));
			String email = value(p, "email");
			if (a == null || !checkPassword(a, value(p, "password")))
				code = WRONG_PASSWORD;
			else if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+"))
				code = EMAIL_FORMAT;
			else if (!a.email.isEmpty())
				code = EMAIL_ALREADY_BOUND;
			else if (byEmail.containsKey(email))
				code = EMAIL_TAKEN;
			else {
				a.email = email;
				byEmail.put(email, a);
				data.put("email", email);
			}
		} else if (path.equals("/api/user/tp_login")) {
			code = thirdParty(p, data);
		} else if (path.equals("/api/pay/sdkpay")) {
			code = createOrder(p, data);
		} else if (path.equals("/api/pay/status")) {
			Order o = orders.get(value(p, "order_id"));
			if (o == null)
				code = NO_ORDER;
			else
				data.put("paid", o.paid);
		} else if (path.equals("/api/track")) {
			tracks.add(p);
		} else {
			return "";
		}
		return new JSONObject().put("code", code).put("msg", code == 0 ? "ok" : "error " + code).put("data", data).toString();
	}

	private int thirdParty(Map<String, String> p, JSONObject data) throws JSONException {
		if (thirdPartyFailures > 0) {
			thirdPartyFailures--;
			return TOKEN_EXPIRED;
		}
		String platform = value(p, "tp_name").toLowerCase();
		String key = platform + ":" + value(p, "tp_token");
		Account a;
		if (value(p, "is_bind").equals("1")) {
			a = byToken.get(value(p, "token"));
			if (a == null)
				return INVALID_TOKEN;
			byThirdParty.put(key, a);
		} else {
			a = byThirdParty.get(key);
			if (a == null) {
				a = newAccount(null, null);
				a.name = platform + "_" + a.uid;
				byName.put(a.name, a);
				byThirdParty.put(key, a);
			}
		}
		data.put("uid", a.uid).put("user_name", a.name).put("server", platform).put("token", a.token)
				.put("display_name", a.name);
		return 0;
	}

	private int createOrder(Map<String, String> p, JSONObject data) throws JSONException {
		if (!byToken.containsKey(value(p, "token")))
			return INVALID_TOKEN;
		JSONObject request = new JSONObject(p.containsKey("request") ? p.get("request") : "{}");
		if (request.optString("productId").isEmpty())
			return NO_PRODUCT;
		Order o = new Order();
		o.id = "order" + (nextId++);
		o.productId = request.optString("productId");
		o.amount = request.optString("amount");
		o.currency = request.optString("currency");
		orders.put(o.id, o);
		data.put("order_id", o.id);
		return 0;
	}

	private String page(String orderId) {
		Order o = orders.get(orderId);
		if (o == null)
			return "<html><body><p>No such order.</p></body></html>";
		return "<html><body><h1>Order " + o.id + "</h1><p>Product: " + o.productId + "</p><p>Amount: " + o.amount
				+ " " + o.currency + "</p><p>Status: " + (o.paid ? "paid" : "unpaid") + "</p></body></html>";
	}

	private Account newAccount(String name, String password) {
		Account a = new Account();
		a.uid = String.valueOf(nextId++);
		a.gid = UUID.randomUUID().toString();
		a.token = UUID.randomUUID().toString();
		a.name = name;
		a.password = password;
		byToken.put(a.token, a);
		if (name != null)
			byName.put(name, a);
		return a;
	}

	private static boolean checkPassword(Account a, String password) {
		return password.equals(a.password) || password.equals(a.gid);
	}

	private static void credentials(Account a, JSONObject data) throws JSONException {
		data.put("original_token", a.token).put("google_token", "").put("display_name", a.name).put("uid", a.uid)
				.put("gid", a.gid).put("time", String.valueOf(System.currentTimeMillis() / 1000));
	}

	private static String value(Map<String, String> p, String key) {
		String v = p.get(key);
		return v == null ? "" : v;
	}

	private static void parseForm(String form, Map<String, String> into) {
		if (form == null || form.isEmpty())
			return;
		for (String pair : form.split("&")) {
			int eq = pair.indexOf('=');
			String key = eq < 0 ? pair : pair.substring(0, eq);
			String v = eq < 0 ? "" : pair.substring(eq + 1);
			try {
				into.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
			} catch (IOException e) {
				into.put(key, v);
			}
		}
	}

	private static String read(InputStream in) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		for (int n; (n = in.read(buffer)) != -1;)
			bytes.write(buffer, 0, n);
		return bytes.toString("UTF-8");
	}
}
