// Stand-in for the push registration server behind CommonUtilities.SERVER_URL: keeps the posted GCM ids on 127.0.0.1.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * POST /fof_push/register (regId) adds an id; POST /fof_push/update (oldId, newId) replaces an id it
 * holds. 200 when taken; 404 for an update of an id it does not hold.
 */
public class PushServer {
	/** What the server was sent: "register regId=..." or "update oldId=... newId=...", in order. */
	public final List<String> received = Collections.synchronizedList(new ArrayList<String>());
	private final Set<String> ids = Collections.synchronizedSet(new HashSet<String>());

	private HttpServer server;

	public void start(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/fof_push/register", this::register);
		server.createContext("/fof_push/update", this::update);
		server.start();
	}

	/** The base address, standing where CommonUtilities.SERVER_URL does. */
	public String url() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/fof_push/";
	}

	public void stop() {
		server.stop(0);
	}

	private void register(HttpExchange ex) throws IOException {
		Map<String, String> p = form(ex);
		String id = p.get("regId");
		received.add("register regId=" + id);
		ids.add(id);
		answer(ex, 200);
	}

	private void update(HttpExchange ex) throws IOException {
		Map<String, String> p = form(ex);
		String oldId = p.get("oldId"), newId = p.get("newId");
		received.add("update oldId=" + oldId + " newId=" + newId);
		if (!ids.remove(oldId)) {
			answer(ex, 404);
		} else {
			ids.add(newId);
			answer(ex, 200);
		}
	}

	private static Map<String, String> form(HttpExchange ex) throws IOException {
		Map<String, String> params = new HashMap<String, String>();
		try (InputStream in = ex.getRequestBody()) {
			String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
			for (String pair : body.split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0) {
					params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
							URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
				}
			}
		}
		return params;
	}

	private static void answer(HttpExchange ex, int status) throws IOException {
		ex.sendResponseHeaders(status, -1);
		ex.close();
	}
}
