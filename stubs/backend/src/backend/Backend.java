// Stand-in for the app's backend: one local server (okhttp MockWebServer with a routing dispatcher)
// for REST under <base>/restapi/api/, the websocket at <base>/restapi/ws, the photo files under
// <base>/restapi/img/ and the pages its links point at. Everything is kept in memory.
package backend;

import java.io.IOException;
import java.net.InetAddress;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;
import okio.Buffer;

public final class Backend {
	private static final Pattern IMAGE = Pattern.compile("/restapi/img/p(\\d+)(_blur)?(?:_(\\d+))?\\.jpeg");
	private MockWebServer server;
	private Store store;
	private Rest rest;
	private String root;
	boolean log;
	/** Set by tests only (host/TestBackend): the /test/ paths below answer; in a normal run they are not found. */
	public boolean testHooks;
	/** Test switch (PUT /test/outage): every REST call answers 503 (maintenance), 426 (upgrade) or -1 (the connection drops); 0 = off. */
	private volatile int outage;

	/** Starts on 127.0.0.1 at the port (0 = any free port). */
	public Backend start(int port) throws IOException {
		System.setProperty("java.awt.headless", "true");
		Logger.getLogger(MockWebServer.class.getName()).setLevel(Level.WARNING);
		server = new MockWebServer();
		server.setDispatcher(new Dispatcher() {
			@Override
			public MockResponse dispatch(RecordedRequest request) {
				return Backend.this.dispatch(request);
			}
		});
		server.start(InetAddress.getByName("127.0.0.1"), port);
		root = "http://127.0.0.1:" + server.getPort();
		store = new Store(root);
		rest = new Rest(store);
		return this;
	}

	/** The server root, e.g. http://127.0.0.1:8080 (the app's qeep.backend setting). */
	public String root() {
		return root;
	}

	/** The REST base URL the app is given, e.g. http://127.0.0.1:8080/restapi/api/ */
	public String url() {
		return root + "/restapi/api/";
	}

	/** The websocket URL that belongs to url(). */
	public String webSocketUrl() {
		return root.replace("http://", "ws://") + "/restapi/ws";
	}

	public void stop() throws IOException {
		server.shutdown();
	}

	private MockResponse dispatch(RecordedRequest request) {
		try {
			while (server.takeRequest(0, TimeUnit.MILLISECONDS) != null) {
				// the server keeps every request for tests to inspect; this one needs none of them
			}
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
		String path = request.getRequestUrl() == null ? "" : request.getRequestUrl().encodedPath();
		MockResponse response;
		try {
			response = route(request, path);
		} catch (RuntimeException e) {
			e.printStackTrace();
			response = Rest.json(500, Json.o("display_message", "Internal error", "raw_error_message", String.valueOf(e)));
		}
		if (log) System.out.println(request.getMethod() + " " + request.getPath() + " -> " + response.getStatus());
		return response;
	}

	private MockResponse route(RecordedRequest request, String path) {
		if (path.equals("/restapi/ws")) {
			String auth = request.getHeader("Authorization");
			synchronized (store) {
				Long uid = auth == null ? null : store.tokens.get(auth.substring(auth.lastIndexOf(' ') + 1).trim());
				if (uid == null || store.user(uid) == null) return new MockResponse().setResponseCode(401);
				return new MockResponse().withWebSocketUpgrade(store.hub.listener(uid));
			}
		}
		if (testHooks && path.startsWith("/test/")) return test(request, path.substring("/test/".length()));
		if (outage != 0 && path.startsWith("/restapi/api/")) {
			if (outage == -1) return new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START);
			return Rest.json(outage, Json.o("display_message", outage == 503 ? "Down for maintenance." : "Please update the app.",
					"open_uri", outage == 426 ? "https://play.google.com/store/apps/details?id=com.teltetia.qeep.client.android" : null));
		}
		if (path.startsWith("/restapi/api/")) {
			Rest.Req r = new Rest.Req(request, path.substring("/restapi/api/".length()));
			synchronized (store) {
				// links handed out (photos, pages, mails) use the host the app reached us at, e.g. 10.0.2.2 from an emulator
				if (request.getHeader("Host") != null) store.root = "http://" + request.getHeader("Host");
				return rest.handle(r);
			}
		}
		Matcher m = IMAGE.matcher(path);
		if (m.matches() && request.getMethod().equals("GET")) return image(Integer.parseInt(m.group(1)), m.group(2) != null, m.group(3));
		if (path.startsWith("/restapi/static/")) {
			String key = path.substring("/restapi/static/".length());
			return html(200, "<h1>" + key + "</h1><p>This local test backend holds no " + key + " text.</p>");
		}
		if (path.startsWith("/restapi/mail/")) return mailLink(path.substring("/restapi/mail/".length()), request.getRequestUrl().queryParameter("token"));
		return html(404, "<p>Not found</p>");
	}

	/** What a test asks of the server: an outage, a Play purchase it made, a websocket push to a user, the user's session telemetry. */
	private MockResponse test(RecordedRequest request, String path) {
		String body = request.getBody().readUtf8();
		if (path.equals("outage")) {
			outage = Integer.parseInt(body.trim());
			return new MockResponse().setResponseCode(204);
		}
		synchronized (store) {
			if (path.equals("purchase")) {
				com.google.gson.JsonObject p = Json.parse(body);
				store.playPurchases.put(Json.str(p, "purchase_token"), Json.str(p, "product_id"));
				return new MockResponse().setResponseCode(204);
			}
			Store.User u = store.user(Long.parseLong(path.substring(path.indexOf('/') + 1)));
			if (u == null) return html(404, "<p>No such user</p>");
			if (path.startsWith("push/")) {
				com.google.gson.JsonObject f = Json.parse(body);
				store.hub.send(u.uid, Json.str(f, "command"), f.has("params") ? f.getAsJsonObject("params") : null, Json.str(f, "object_class"), f.get("object_data"));
				return new MockResponse().setResponseCode(204);
			}
			return Rest.ok(Json.o("time_zone", u.timezone, "user_actions", u.userActions, "location_declines", u.locationDeclines));
		}
	}

	private static MockResponse html(int code, String body) {
		return new MockResponse().setResponseCode(code).setHeader("Content-Type", "text/html; charset=utf-8")
				.setBody("<html><body>" + body + "</body></html>");
	}

	private MockResponse image(int id, boolean blur, String size) {
		Store.Photo p;
		synchronized (store) {
			p = store.photos.get(id);
		}
		if (p == null) return new MockResponse().setResponseCode(404);
		String key = (blur ? "blur" : "") + "_" + (size == null ? "" : size);
		byte[] data;
		synchronized (p) {
			data = p.variants.get(key);
			if (data == null) {
				int px = size == null ? 0 : Math.min(2048, Integer.parseInt(size));
				data = !blur && px == 0 ? p.jpeg : Images.variant(p.jpeg, px, blur);
				p.variants.put(key, data);
			}
		}
		return new MockResponse().setHeader("Content-Type", "image/jpeg").setHeader("Cache-Control", "public, max-age=86400")
				.setBody(new Buffer().write(data));
	}

	/** The links that the stand-in "mails" (printed to stdout): e-mail confirmation and password reset. */
	private MockResponse mailLink(String kind, String token) {
		synchronized (store) {
			Object[] link = store.mailLinks.remove(kind + ":" + token);
			Store.User u = link == null ? null : store.user((Long) link[0]);
			String address = link == null ? null : (String) link[1];
			if (u == null || !(address.equals(u.email) || address.equals(u.emailPending))) return html(404, "<p>This link is not valid (any more).</p>");
			if (kind.equals("confirm")) {
				if (address.equals(u.emailPending)) {
					u.email = u.emailPending;
					u.emailPending = null;
				}
				u.emailConfirmed = true;
				return html(200, "<p>Your e-mail address " + escape(u.email) + " is confirmed.</p>");
			}
			u.password = UUID.randomUUID().toString().substring(0, 10);
			return html(200, "<p>Your new password: " + escape(u.password) + "</p>");
		}
	}

	private static String escape(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;");
	}
}
