// Stand-in for the app's backend: the websocket side (<base>/restapi/ws). Frames are
// {command, id, params, object_data, object_class}; it acks and delivers chat messages, relays
// typing and chat enter/leave, tells presence and sends the UPDATE_* pushes the store asks for.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import static backend.Json.o;

final class Hub {
	private final Store store;
	private final Map<Long, Set<WebSocket>> sockets = new HashMap<>();

	Hub(Store store) {
		this.store = store;
	}

	boolean isOnline(long uid) {
		Set<WebSocket> s = sockets.get(uid);
		return s != null && !s.isEmpty();
	}

	void send(long uid, String command, JsonObject params, String objectClass, JsonElement data) {
		Set<WebSocket> s = sockets.get(uid);
		if (s == null || s.isEmpty()) return;
		String frame = o("command", command, "params", params, "object_class", objectClass, "object_data", data).toString();
		for (WebSocket ws : s) ws.send(frame);
	}

	void closeAll(long uid) {
		Set<WebSocket> s = sockets.remove(uid);
		if (s != null) for (WebSocket ws : s) ws.close(1000, null);
	}

	/** Users who see uid's presence: those with uid's chat open (the app's chat takes it as its partner's). */
	private void presence(Store.User u, boolean online) {
		if (Boolean.FALSE.equals(Json.bool(store.privacy(u), "show_online_status"))) return;
		for (Store.User o : store.users.values()) {
			if (o.chatOpenWith(u) && !store.blockedEither(u, o)) {
				send(o.uid, online ? "USER_ONLINE" : "USER_OFFLINE", o("uid", String.valueOf(u.uid), "last_seen", online ? null : String.valueOf(u.lastSeen)), null, null);
			}
		}
	}

	WebSocketListener listener(long uid) {
		return new WebSocketListener() {
			@Override
			public void onOpen(WebSocket ws, Response response) {
				synchronized (store) {
					Store.User u = store.user(uid);
					if (u == null) {
						ws.close(1008, "unknown user");
						return;
					}
					boolean first = !isOnline(uid);
					sockets.computeIfAbsent(uid, k -> new LinkedHashSet<>()).add(ws);
					u.lastSeen = Store.now();
					if (first) presence(u, true);
				}
			}

			@Override
			public void onMessage(WebSocket ws, String text) {
				synchronized (store) {
					Store.User u = store.user(uid);
					JsonObject frame = Json.parse(text);
					if (u == null || frame == null) return;
					u.lastSeen = Store.now();
					onFrame(u, frame);
				}
			}

			@Override
			public void onClosing(WebSocket ws, int code, String reason) {
				ws.close(1000, null);
			}

			@Override
			public void onClosed(WebSocket ws, int code, String reason) {
				gone(ws);
			}

			@Override
			public void onFailure(WebSocket ws, Throwable t, Response response) {
				gone(ws);
			}

			private void gone(WebSocket ws) {
				synchronized (store) {
					Set<WebSocket> s = sockets.get(uid);
					if (s == null || !s.remove(ws) || !s.isEmpty()) return;
					Store.User u = store.user(uid);
					if (u != null) {
						u.lastSeen = Store.now();
						u.openChat = null;
						presence(u, false);
					}
				}
			}
		};
	}

	private void onFrame(Store.User u, JsonObject frame) {
		String command = Json.str(frame, "command");
		JsonObject params = frame.has("params") && frame.get("params").isJsonObject() ? frame.getAsJsonObject("params") : new JsonObject();
		String uidParam = Json.str(params, "uid");
		Store.User partner = null;
		try {
			partner = uidParam == null ? null : store.user(Long.parseLong(uidParam));
		} catch (NumberFormatException ignored) {
		}
		if (command == null) return;
		switch (command) {
			case "CHAT_MESSAGE":
				JsonElement data = frame.get("object_data");
				if (data != null && data.isJsonObject()) chatMessage(u, data.getAsJsonObject());
				break;
			case "CHAT_TYPING":
				if (partner != null && mayChat(u, partner)) send(partner.uid, "CHAT_TYPING", o("uid", String.valueOf(u.uid)), null, null);
				break;
			case "CHAT_ENTER":
			case "CHAT_LEAVE":
				if (partner == null || store.blockedEither(u, partner)) break;
				u.openChat = command.equals("CHAT_ENTER") ? uidParam : null;
				if (mayChat(u, partner)) send(partner.uid, command, o("uid", String.valueOf(u.uid)), null, null);
				if (command.equals("CHAT_ENTER") && !Boolean.FALSE.equals(Json.bool(store.privacy(partner), "show_online_status"))) {
					boolean on = isOnline(partner.uid);
					send(u.uid, on ? "USER_ONLINE" : "USER_OFFLINE", o("uid", uidParam, "last_seen", on ? null : String.valueOf(partner.lastSeen)), null, null);
				}
				break;
			case "USER_ACTION":
				// finished/startup, enter/profile/account, ...: kept as the session's telemetry
				if (frame.get("object_data") != null && frame.get("object_data").isJsonObject()) u.userActions.add(frame.get("object_data"));
				break;
			default:
				break;
		}
	}

	private boolean mayChat(Store.User a, Store.User b) {
		return !store.blockedEither(a, b) && (a.matches.containsKey(b.uid) || store.conv(a.uid, b.uid) != null);
	}

	/** Stores a chat message, acks it to the sender and delivers it to the receiver. */
	private void chatMessage(Store.User u, JsonObject in) {
		String uploadId = Json.str(in, "upload_id");
		Double to = Json.num(in, "receiver_uid");
		Store.User partner = to == null ? null : store.user(to.longValue());
		if (uploadId == null || partner == null || partner == u) return;
		Store.Conv c = store.conv(u.uid, partner.uid);
		if (c != null) {
			for (Store.Msg m : c.msgs) {
				if (m.from == u.uid && uploadId.equals(m.uploadId)) { // a resend whose ack got lost
					ack(u, store.msgRto(m, u));
					return;
				}
			}
		}
		String status = store.contact(u, partner);
		boolean deliver = status.equals("MATCH") || status.equals("PENDING_REQUEST") || status.equals("REVERSE_REQUEST");
		if (status.equals("REQUEST_REQUIRED")) deliver = store.consume(u, "chat_request");
		if (!deliver) { // blocked, declined or no chat request left: the sender stops resending, nothing is delivered
			JsonObject echo = in.deepCopy();
			echo.addProperty("sender_uid", u.uid);
			ack(u, echo);
			return;
		}
		if (c == null) {
			c = new Store.Conv();
			store.convs.put(Store.key(u.uid, partner.uid), c);
		}
		if (status.equals("REQUEST_REQUIRED")) {
			c.requester = u.uid;
			c.declined = false;
		}
		Store.Msg m = new Store.Msg();
		m.from = u.uid;
		m.to = partner.uid;
		m.timestamp = Store.now();
		m.sortKey = m.timestamp * 1000 + (++store.msgSeq % 1000);
		m.id = "m" + store.msgSeq;
		m.uploadId = uploadId;
		m.text = Json.str(in, "message");
		m.contentUri = Json.str(in, "content_uri");
		m.contentType = Json.str(in, "content_type");
		m.contentId = Json.str(in, "content_id");
		m.contentProvider = Json.str(in, "content_provider");
		m.request = status.equals("REQUEST_REQUIRED") || status.equals("PENDING_REQUEST");
		c.msgs.add(m);
		ack(u, store.msgRto(m, u));
		send(partner.uid, "CHAT_MESSAGE", o("message_type", "new_msg"), "MessageRto", store.msgRto(m, partner));
		if (status.equals("REVERSE_REQUEST")) {
			store.match(u, partner, null); // answering a request accepts it
		}
		store.pushConv(u, partner);
		store.pushConv(partner, u);
		if (status.equals("REQUEST_REQUIRED")) {
			store.pushEntry(partner, u, "chat_requests", m.timestamp);
			store.pushHeader(u, partner);
			store.pushHeader(partner, u);
		}
		if (!partner.chatOpenWith(u)) {
			store.notify(partner, m.request ? "chat_request" : "new_message", "qeep-app://inapp/chat?uid=" + u.uid + (m.request ? "&request=true" : ""), "on_click", u.name,
					u.name + ": " + (m.text != null ? m.text : "GIF"), Json.str(store.userRto(u), "image_url"));
		}
	}

	private void ack(Store.User u, JsonObject message) {
		send(u.uid, "CHAT_MESSAGE", o("message_type", "ack"), "MessageRto", message);
	}
}
