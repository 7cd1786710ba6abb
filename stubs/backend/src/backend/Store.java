// Stand-in for the app's backend: the in-memory state (users, photos, ratings, conversations, money)
// and the JSON views of it, shaped as the app's Gson model reads them. Callers hold the store's lock.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalDate;
import java.time.Period;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import static backend.Json.o;

final class Store {
	static final List<String> ACTIVITY_LISTS = Arrays.asList("liked_you", "visited_you", "favored_you", "chat_requests", "matches");
	static final String[] COUNTER_LISTS = {"matches", "conversations", "chat_requests", "visited_you", "liked_you", "favored_you"};
	static final long DAY = 86_400_000L;

	static final class Rating {
		final String value;
		final long at;

		Rating(String value, long at) {
			this.value = value;
			this.at = at;
		}

		boolean like() {
			return !"DISLIKE".equals(value);
		}
	}

	static final class Photo {
		final int id;
		final long owner;
		final byte[] jpeg;
		final Map<String, byte[]> variants = new HashMap<>();

		Photo(int id, long owner, byte[] jpeg) {
			this.id = id;
			this.owner = owner;
			this.jpeg = jpeg;
		}
	}

	static final class Msg {
		long from, to, timestamp, sortKey;
		String id, uploadId, text, contentUri, contentType, contentId, contentProvider;
		boolean read, request;
	}

	/** The messages between two users, and the chat request that opened it, if any. */
	static final class Conv {
		final List<Msg> msgs = new ArrayList<>();
		Long requester;
		boolean declined;
	}

	static final class User {
		final long uid;
		final long created = System.currentTimeMillis();
		final String advertisingId = UUID.randomUUID().toString();
		String provider, email, emailPending, password, name, birthdate, gender = "UNKNOWN", socialToken;
		String verificationCode, pushToken, timezone, aboutMe, openChat;
		boolean agb, emailConfirmed, codeRequired;
		long verifyPromptAt, codeSentAt, lastSeen = System.currentTimeMillis(), plusUntil, usedDay;
		int locationDeclines, credits, badLogins;
		long badLoginAt;
		JsonObject last, home, discovery, notifications, privacy;
		final List<Photo> photos = new ArrayList<>();
		final Map<String, List<String>> details = new LinkedHashMap<>();
		final Map<Long, Rating> rated = new HashMap<>();
		Long lastDislike;
		final Map<Long, Long> visitedBy = new HashMap<>(), favorites = new HashMap<>(), blocked = new HashMap<>(), matches = new HashMap<>();
		final Set<Long> unlocked = new HashSet<>();
		final Map<String, Long> resetAt = new HashMap<>(), modifiedAt = new HashMap<>();
		final Map<String, Integer> used = new HashMap<>(), bought = new HashMap<>(), changes = new HashMap<>();
		final List<JsonObject> transactions = new ArrayList<>();
		final JsonArray userActions = new JsonArray();

		User(long uid) {
			this.uid = uid;
		}

		/** This user's open chat (CHAT_ENTER) is the one with o. */
		boolean chatOpenWith(User o) {
			return String.valueOf(o.uid).equals(openChat);
		}
	}

	final Map<Long, User> users = new LinkedHashMap<>();
	final Map<String, Long> tokens = new HashMap<>();
	final Map<Integer, Photo> photos = new HashMap<>();
	final Map<String, Conv> convs = new HashMap<>();
	final Set<String> purchaseTokens = new HashSet<>();
	/** Play purchases (token -> product) that a test has made (POST /test/purchase): the only ones that verify. */
	final Map<String, String> playPurchases = new HashMap<>();
	final Map<String, Object[]> mailLinks = new HashMap<>(); // kind:token -> {uid, address}
	long nextUid = 2; // 1 is the app's system user, which is never opened
	int nextPhoto = 1;
	long msgSeq;
	String root;
	final Hub hub;

	Store(String root) {
		this.root = root;
		this.hub = new Hub(this);
	}

	static long now() {
		return System.currentTimeMillis();
	}

	User user(long uid) {
		return users.get(uid);
	}

	User byEmail(String email) {
		if (email == null) return null;
		for (User u : users.values()) if (email.equalsIgnoreCase(u.email)) return u;
		return null;
	}

	String issueToken(User u) {
		String t = UUID.randomUUID().toString().replace("-", "");
		tokens.put(t, u.uid);
		return t;
	}

	static String key(long a, long b) {
		return Math.min(a, b) + ":" + Math.max(a, b);
	}

	Conv conv(long a, long b) {
		return convs.get(key(a, b));
	}

	boolean blockedEither(User a, User b) {
		return a.blocked.containsKey(b.uid) || b.blocked.containsKey(a.uid);
	}

	// ---- users, entries, profiles ----

	static Integer age(User u) {
		try {
			return u.birthdate == null ? null : Period.between(LocalDate.parse(u.birthdate), LocalDate.now(ZoneOffset.UTC)).getYears();
		} catch (RuntimeException e) {
			return null;
		}
	}

	String photoUrl(Photo p) {
		return root + "/restapi/img/p" + p.id + ".jpeg";
	}

	static String city(User u) {
		String c = Json.str(u.last, "city");
		return c != null ? c : Json.str(u.home, "city");
	}

	JsonObject userRto(User u) {
		Integer age = age(u);
		return o("uid", u.uid, "age", age == null ? 0 : age, "name", u.name, "gender", u.gender, "city_name", city(u),
				"image_url", u.photos.isEmpty() ? null : photoUrl(u.photos.get(0)));
	}

	boolean online(User u) {
		return hub.isOnline(u.uid) && !Boolean.FALSE.equals(Json.bool(privacy(u), "show_online_status"));
	}

	String contact(User v, User o) {
		if (blockedEither(v, o)) return "FORBIDDEN";
		if (v.matches.containsKey(o.uid)) return "MATCH";
		Conv c = conv(v.uid, o.uid);
		if (c != null && c.requester != null) {
			if (c.requester == v.uid) return c.declined ? "DECLINED" : "PENDING_REQUEST";
			if (!c.declined) return "REVERSE_REQUEST";
		}
		return "REQUEST_REQUIRED";
	}

	boolean locked(User v, User o, String list) {
		return "liked_you".equals(list) && left(v, "liked_you") == 0 && !v.unlocked.contains(o.uid);
	}

	JsonObject entry(User v, User o, String list, long sortKey) {
		Long reset = v.resetAt.get(list);
		boolean fresh = ACTIVITY_LISTS.contains(list) ? sortKey > (reset == null ? 0 : reset) : now() - o.created < 7 * DAY;
		Rating r = o.rated.get(v.uid);
		return o("user", userRto(o), "locked", locked(v, o, list), "super_like", r != null && "SUPERLIKE".equals(r.value),
				"recently_active", now() - o.lastSeen < 3_600_000L, "online", online(o), "visited", o.visitedBy.containsKey(v.uid),
				"new_user", fresh, "photo_count", o.photos.size(), "sort_key", sortKey, "contact_status", contact(v, o));
	}

	JsonArray photosRto(User o) {
		JsonArray a = new JsonArray();
		for (Photo p : o.photos) a.add(o("id", p.id, "url", photoUrl(p), "placeholder", false, "locked", false, "status", "CONFIRMED"));
		if (a.isEmpty()) a.add(o("placeholder", true, "locked", false));   // no photo: one placeholder (ProfileRto.hasProfileImage)
		return a;
	}

	String valueText(Catalog.Field f, List<String> keys) {
		StringBuilder sb = new StringBuilder();
		for (String k : keys) {
			String t = f.textOf(k);
			if (t != null) sb.append(sb.length() > 0 ? ", " : "").append(t);
		}
		return sb.toString();
	}

	int profileComplete(User u) {
		int total = Catalog.FIELDS.size() + 3, done = u.details.size();
		if (!u.photos.isEmpty()) done++;
		if (u.aboutMe != null && !u.aboutMe.isEmpty()) done++;
		if (u.home != null) done++;
		return done * 100 / total;
	}

	/** Profile of o as v sees it: v's own profile lists every field, others only the filled ones. */
	JsonObject profile(User v, User o) {
		boolean own = v == o;
		JsonArray details = new JsonArray();
		for (Catalog.Field f : Catalog.FIELDS.values()) {
			List<String> keys = o.details.get(f.key);
			if (keys == null && !own) continue;
			if (keys == null) keys = new ArrayList<>();
			details.add(o("field_key", f.key, "field_text", f.text, "value_text", valueText(f, keys), "value_key", keys, "locked", false));
		}
		String home = Json.str(o.home, "city");
		if (own || home != null) details.add(o("field_key", "HOME_TOWN", "field_text", "Home town", "value_text", home == null ? "" : home,
				"value_key", new ArrayList<String>(), "locked", false));
		Rating r = v.rated.get(o.uid);
		return o("id", o.uid, "details", details, "photos", photosRto(o), "user", userRto(o), "about_me", o.aboutMe,
				"about_me_status", o.aboutMe == null ? null : "CONFIRMED", "contact_status", own ? null : contact(v, o),
				"blocked", v.blocked.containsKey(o.uid), "favorited", v.favorites.containsKey(o.uid), "liked", r != null && r.like(),
				"online", online(o), "profile_complete", profileComplete(o));
	}

	/** Possible profile entries (and advanced filters) with the given selection per field. */
	JsonArray entries(Map<String, List<String>> selection, User own, boolean filters) {
		JsonArray a = new JsonArray();
		for (Catalog.Field f : Catalog.FIELDS.values()) {
			List<String> sel = selection.get(f.key);
			JsonArray values = new JsonArray();
			if ("NUMBER".equals(f.type)) {
				if (sel != null) for (String k : sel) values.add(o("value_key", k, "value_text", f.textOf(k), "selected", true));
			} else {
				for (Map.Entry<String, String> e : f.values.entrySet())
					values.add(o("value_key", e.getKey(), "value_text", e.getValue(), "selected", sel != null && sel.contains(e.getKey())));
			}
			JsonObject e = o("field_key", f.key, "field_text", f.text, "field_type", f.type, "description", null,
					"extra_title", "NUMBER".equals(f.type) ? "Set your height" : null, "values", values);
			if (filters) {
				e.addProperty("field_completed", own.details.containsKey(f.key));
				e.addProperty("field_restricted", false);
			}
			a.add(e);
		}
		return a;
	}

	JsonObject me(User u) {
		return o("user", userRto(u), "email_confirmed", u.emailConfirmed, "profile_photo_required", u.photos.isEmpty(),
				"advertising_id", u.advertisingId, "email_address", u.email, "email_address_pending", u.emailPending, "uid", u.uid);
	}

	JsonObject registration(User u, boolean pending) {
		return o("provider", u.provider, "name", u.name, "email", pending && u.emailPending != null ? u.emailPending : u.email,
				"birthdate", u.birthdate, "gender", u.gender, "agb", u.agb);
	}

	// ---- settings with defaults ----

	JsonObject privacy(User u) {
		if (u.privacy == null) u.privacy = o("show_online_status", true, "show_distance", true, "allow_profile_sharing", true);
		return u.privacy;
	}

	JsonObject discovery(User u) {
		if (u.discovery == null) u.discovery = o("age", o("min", 18, "max", 99), "gender", "BOTH", "max_distance", 100,
				"advanced_filters_enabled", false, "whole_country", false, "global", false, "advanced_filters", new JsonObject());
		return u.discovery;
	}

	Map<String, List<String>> filters(User u) {
		Map<String, List<String>> m = new LinkedHashMap<>();
		JsonObject f = discovery(u).getAsJsonObject("advanced_filters");
		for (Map.Entry<String, JsonElement> e : f.entrySet()) {
			List<String> l = new ArrayList<>();
			if (e.getValue().isJsonArray()) for (JsonElement x : e.getValue().getAsJsonArray()) if (!x.isJsonNull()) l.add(x.getAsString());
			if (!l.isEmpty()) m.put(e.getKey(), l);
		}
		return m;
	}

	JsonObject discoveryV2(User u) {
		JsonObject d = discovery(u);
		return o("age", d.get("age"), "gender", d.get("gender"), "max_distance", d.get("max_distance"),
				"advanced_filters_limit", limitQuota(u, "discovery_advanced_filters"), "advanced_filters_enabled", d.get("advanced_filters_enabled"),
				"whole_country", d.get("whole_country"), "global", d.get("global"), "advanced_filters", entries(filters(u), u, true));
	}

	JsonObject notifications(User u) {
		if (u.notifications == null) {
			JsonArray events = new JsonArray();
			// the events a user can set (the app has a label for these; the others are not user settings)
			for (String e : "new_message,matches,liked_you,super_likes,profile_visitors,favorite_you,chat_request,special_offers".split(","))
				events.add(o("event", e, "actions_selected", Arrays.asList("push", "inapp"), "actions_values", Arrays.asList("mail", "push", "inapp")));
			u.notifications = o("events", events, "sound_on", true, "vibration_on", true);
		}
		return u.notifications;
	}

	boolean wants(User u, String event, String action) {
		for (JsonElement e : notifications(u).getAsJsonArray("events")) {
			JsonObject o = e.getAsJsonObject();
			if (event.equals(Json.str(o, "event"))) return o.has("actions_selected") && o.get("actions_selected").toString().contains("\"" + action + "\"");
		}
		return false;
	}

	// ---- discovery: nearby and match stack ----

	static Double distanceKm(JsonObject a, JsonObject b) {
		Double la1 = Json.num(a, "latitude"), lo1 = Json.num(a, "longitude"), la2 = Json.num(b, "latitude"), lo2 = Json.num(b, "longitude");
		if (la1 == null || la2 == null || lo1 == null || lo2 == null) return null;
		double p1 = Math.toRadians(la1), p2 = Math.toRadians(la2), dp = p2 - p1, dl = Math.toRadians(lo2 - lo1);
		double h = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
		return 6371 * 2 * Math.atan2(Math.sqrt(h), Math.sqrt(1 - h));
	}

	boolean fits(User v, User o, boolean stack) {
		if (o == v || blockedEither(v, o) || !o.agb || o.birthdate == null || o.gender.equals("UNKNOWN")) return false;
		if (stack && (v.rated.containsKey(o.uid) || v.matches.containsKey(o.uid))) return false;
		JsonObject d = discovery(v);
		String g = Json.str(d, "gender");
		if (g != null && !"BOTH".equals(g) && !g.equals(o.gender)) return false;
		Integer age = age(o);
		JsonObject range = d.getAsJsonObject("age");
		if (age != null && range != null && (age < Json.num(range, "min") || age > Json.num(range, "max"))) return false;
		if (!Boolean.TRUE.equals(Json.bool(d, "global"))) {
			if (Boolean.TRUE.equals(Json.bool(d, "whole_country"))) {
				String c1 = Json.str(v.last, "country_code"), c2 = Json.str(o.last, "country_code");
				if (c1 != null && c2 != null && !c1.equalsIgnoreCase(c2)) return false;
			} else {
				Double km = distanceKm(v.last, o.last), max = Json.num(d, "max_distance");
				if (km != null && max != null && km > max) return false;
			}
		}
		if (Boolean.TRUE.equals(Json.bool(d, "advanced_filters_enabled"))) {
			for (Map.Entry<String, List<String>> f : filters(v).entrySet()) {
				List<String> have = o.details.get(f.getKey());
				if (have == null) return false;
				if ("HEIGHT".equals(f.getKey()) && f.getValue().size() == 2) {
					long h = Rest.num(have.get(0), 0);
					if (h < Rest.num(f.getValue().get(0), 0) || h > Rest.num(f.getValue().get(1), Long.MAX_VALUE)) return false;
				} else if (have.stream().noneMatch(f.getValue()::contains)) return false;
			}
		}
		return true;
	}

	/** The entries of a list as v sees it, in the list's order. */
	List<JsonObject> list(User v, String type) {
		List<Object[]> rows = new ArrayList<>();
		switch (type) {
			case "liked_you":
				for (User o : users.values()) {
					Rating r = o.rated.get(v.uid);
					if (r != null && r.like() && !v.rated.containsKey(o.uid) && !v.matches.containsKey(o.uid)) rows.add(new Object[]{o, r.at});
				}
				break;
			case "favored_you":
				for (User o : users.values()) if (o.favorites.containsKey(v.uid)) rows.add(new Object[]{o, o.favorites.get(v.uid)});
				break;
			case "visited_you":
			case "my_favorites":
			case "matches":
			case "blocked":
				Map<Long, Long> m = type.equals("visited_you") ? v.visitedBy : type.equals("my_favorites") ? v.favorites
						: type.equals("matches") ? v.matches : v.blocked;
				for (Map.Entry<Long, Long> e : m.entrySet()) if (user(e.getKey()) != null) rows.add(new Object[]{user(e.getKey()), e.getValue()});
				break;
			case "chat_requests":
				for (User o : users.values()) {
					Conv c = conv(v.uid, o.uid);
					if (c != null && c.requester != null && c.requester == o.uid && !c.declined && !v.matches.containsKey(o.uid) && !c.msgs.isEmpty())
						rows.add(new Object[]{o, c.msgs.get(0).timestamp});
				}
				break;
			case "nearby":
			case "match_stack":
				for (User o : users.values()) if (fits(v, o, type.equals("match_stack"))) rows.add(new Object[]{o, o.uid});
				break;
			default:
				return null;
		}
		if (!type.equals("blocked")) rows.removeIf(r -> blockedEither(v, (User) r[0]));
		Comparator<Object[]> byKey = Comparator.comparingLong(r -> -(Long) r[1]);
		if (type.equals("match_stack")) byKey = Comparator.comparingLong(r -> (Long) r[1]);
		if (type.equals("nearby")) byKey = Comparator.comparingDouble(r -> {
			Double km = distanceKm(v.last, ((User) r[0]).last);
			return km == null ? Double.MAX_VALUE : km;
		});
		rows.sort(byKey);
		List<JsonObject> out = new ArrayList<>();
		for (Object[] r : rows) out.add(entry(v, (User) r[0], type, (Long) r[1]));
		return out;
	}

	// ---- conversations ----

	JsonObject msgRto(Msg m, User viewer) {
		String type = m.request && m.contentType == null ? "text/plain; chat_request=true" : m.contentType;
		return o("sender_uid", m.from, "receiver_uid", m.to, "timestamp", m.timestamp, "sort_key", m.sortKey, "message", m.text,
				"message_id", m.id, "content_uri", m.contentUri, "read", m.from == viewer.uid || m.read, "upload_id", m.uploadId,
				"content_type", type, "content_id", m.contentId, "content_provider", m.contentProvider);
	}

	int unread(Conv c, User v) {
		int n = 0;
		for (Msg m : c.msgs) if (m.to == v.uid && !m.read) n++;
		return n;
	}

	boolean visible(Conv c, User v, User o) {
		return c != null && !c.msgs.isEmpty() && !blockedEither(v, o) && !(c.declined && c.requester != null && c.requester == o.uid);
	}

	JsonObject convRto(User v, User o) {
		Conv c = conv(v.uid, o.uid);
		Msg last = c.msgs.get(c.msgs.size() - 1);
		return o("user", entry(v, o, "conversations", last.timestamp), "last_message", msgRto(last, v), "sort_key", last.sortKey,
				"total_new", unread(c, v));
	}

	List<JsonObject> conversations(User v) {
		List<User> partners = new ArrayList<>();
		for (User o : users.values()) if (visible(conv(v.uid, o.uid), v, o)) partners.add(o);
		partners.sort(Comparator.comparingLong(o -> {
			List<Msg> ms = conv(v.uid, o.uid).msgs;
			return -ms.get(ms.size() - 1).sortKey;
		}));
		List<JsonObject> out = new ArrayList<>();
		for (User o : partners) out.add(convRto(v, o));
		return out;
	}

	// ---- counters ----

	JsonObject counter(User v, String list) {
		int total, fresh = 0;
		if (list.equals("conversations")) {
			List<JsonObject> cs = conversations(v);
			total = cs.size();
			for (JsonObject c : cs) if (c.get("total_new").getAsInt() > 0) fresh++;
		} else {
			List<JsonObject> l = list(v, list);
			total = l.size();
			for (JsonObject e : l) if (e.get("new_user").getAsBoolean()) fresh++;
		}
		return o("list_name", list, "total", total, "total_new", fresh);
	}

	JsonArray counters(User v) {
		JsonArray a = new JsonArray();
		for (String l : COUNTER_LISTS) a.add(counter(v, l));
		return a;
	}

	// ---- money and limits ----

	boolean plus(User u) {
		return u.plusUntil > now();
	}

	int limitQuota(User u, String feature) {
		Object[] q = Catalog.quota(feature);
		return (Integer) q[plus(u) ? 2 : 1];
	}

	int consumed(User u, String feature) {
		if (feature.equals("profile_photos")) return u.photos.size();
		if (feature.equals("discovery_advanced_filters")) return filters(u).size();
		long day = now() / DAY;
		if (u.usedDay != day) {
			u.used.clear();
			u.usedDay = day;
		}
		return u.used.getOrDefault(feature, 0);
	}

	/** Uses left of a feature (quota of the day, then bought units); -1 if unlimited. */
	int left(User u, String feature) {
		int quota = limitQuota(u, feature);
		if (quota < 0) return -1;
		return Math.max(0, quota - consumed(u, feature)) + u.bought.getOrDefault(feature, 0);
	}

	boolean consume(User u, String feature) {
		int quota = limitQuota(u, feature);
		if (quota >= 0) {
			if (consumed(u, feature) < quota) u.used.merge(feature, 1, Integer::sum);
			else if (u.bought.getOrDefault(feature, 0) > 0) u.bought.merge(feature, -1, Integer::sum);
			else return false;
			hub.send(u.uid, "UPDATE_LIMIT", null, "FeatureLimitRto", limit(u, (String) Catalog.quota(feature)[0]));
		}
		return true;
	}

	JsonObject limit(User u, String feature) {
		Object[] q = Catalog.quota(feature);
		int quota = limitQuota(u, feature), left = left(u, feature), plusQuota = (Integer) q[2];
		return o("feature", feature, "current", o("consumed", quota < 0 ? 0 : consumed(u, feature), "left", Math.max(left, 0),
						"unlimited", quota < 0, "quota", Math.max(quota, 0)),
				"qeep_plus", o("consumed", 0, "left", Math.max(plusQuota, 0), "unlimited", plusQuota < 0, "quota", Math.max(plusQuota, 0)));
	}

	JsonArray limits(User u) {
		JsonArray a = new JsonArray();
		for (Object[] q : Catalog.QUOTAS) a.add(limit(u, (String) q[0]));
		return a;
	}

	JsonObject account(User u) {
		return o("subscription", o("type", plus(u) ? "qeep_plus" : "qeep_free", "expire", plus(u) ? Instant.ofEpochMilli(u.plusUntil).toString() : null),
				"advertising", left(u, "no_ads") == 0 ? o("navigation_banner", "1.0", "start_interstitial", "1.0", "top_banner_activity", "1.0",
						"top_banner_messages", "1.0") : null, "credits", u.credits, "payment_uid", "p" + u.uid);
	}

	void transaction(User u, String text, int credits) {
		long t = now();
		u.transactions.add(0, o("text", text, "credits", credits, "date", Instant.ofEpochMilli(t).toString().substring(0, 10), "timestamp", t));
	}

	static long secondsToReset() {
		return (DAY - now() % DAY) / 1000;
	}

	// ---- pushes that follow a change ----

	void pushEntry(User to, User about, String list, long sortKey) {
		to.modifiedAt.put(list, now());
		hub.send(to.uid, "UPDATE_USER", o("list_type", list, "last_modified", String.valueOf(now())), "GenericUserRto", entry(to, about, list, sortKey));
		hub.send(to.uid, "UPDATE_COUNTER", null, "CounterV2Rto", counter(to, list));
	}

	void pushRemove(User to, long uid, String list) {
		to.modifiedAt.put(list, now());
		hub.send(to.uid, "REMOVE_USER", o("uid", String.valueOf(uid), "list_type", list, "last_modified", String.valueOf(now())), null, null);
		if (Arrays.asList(COUNTER_LISTS).contains(list)) hub.send(to.uid, "UPDATE_COUNTER", null, "CounterV2Rto", counter(to, list));
	}

	void pushConv(User to, User partner) {
		Conv c = conv(to.uid, partner.uid);
		if (visible(c, to, partner)) hub.send(to.uid, "UPDATE_CONV", null, "ConversationRto", convRto(to, partner));
		else hub.send(to.uid, "REMOVE_CONV", o("uid", String.valueOf(partner.uid)), null, null);
		hub.send(to.uid, "UPDATE_COUNTER", null, "CounterV2Rto", counter(to, "conversations"));
	}

	/** The chat header goes only to the open chat with partner: the app's chat takes any header as its partner's. */
	void pushHeader(User to, User partner) {
		if (to.chatOpenWith(partner)) hub.send(to.uid, "UPDATE_CONV_HEADER", null, "GenericUserRto", entry(to, partner, "conversations", now()));
	}

	void notify(User to, String event, String link, String action, String title, String body, String image) {
		if (wants(to, event, "inapp")) hub.send(to.uid, "INAPP_NOTIFICATION", null, "InAppNotificationRto",
				o("image_url", image, "collapse_key", event, "deep_link", link, "deep_link_action", action, "image_locked", false, "title", title, "body", body));
	}

	/** A mutual like (or an accepted chat request) makes a match, told to both sides. */
	void match(User a, User b, String type) {
		long t = now();
		a.matches.put(b.uid, t);
		b.matches.put(a.uid, t);
		Conv c = conv(a.uid, b.uid);
		for (User[] p : new User[][]{{a, b}, {b, a}}) {
			pushRemove(p[0], p[1].uid, "liked_you");
			// only a pending request from the other side stands in this side's chat_requests (the match stack drops that uid too)
			if (c != null && c.requester != null && c.requester == p[1].uid && !c.declined) pushRemove(p[0], p[1].uid, "chat_requests");
			pushEntry(p[0], p[1], "matches", t);
			pushHeader(p[0], p[1]);
			if (type != null) notify(p[0], "matches", "qeep-app://inapphighpriority/match/new_match?match_type=" + type + "&uid=" + p[1].uid,
					"auto_open", p[1].name, "You and " + p[1].name + " are a match", Json.str(userRto(p[1]), "image_url"));
		}
	}

	void unmatch(User a, User b) {
		a.matches.remove(b.uid);
		b.matches.remove(a.uid);
		for (User[] p : new User[][]{{a, b}, {b, a}}) {
			pushRemove(p[0], p[1].uid, "matches");
			pushHeader(p[0], p[1]);
		}
	}

	void deleteUser(User u) {
		List<User> others = new ArrayList<>(users.values());
		users.remove(u.uid);
		tokens.values().removeIf(id -> id == u.uid);
		for (Photo p : u.photos) photos.remove(p.id);
		for (User o : others) {
			if (o == u) continue;
			boolean related = o.matches.remove(u.uid) != null | convs.remove(key(o.uid, u.uid)) != null;
			o.rated.remove(u.uid);
			o.favorites.remove(u.uid);
			o.blocked.remove(u.uid);
			o.visitedBy.remove(u.uid);
			if (related) {
				pushRemove(o, u.uid, "matches");
				hub.send(o.uid, "REMOVE_CONV", o("uid", String.valueOf(u.uid)), null, null);
			}
		}
		hub.closeAll(u.uid);
	}
}
