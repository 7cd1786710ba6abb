// Stand-in for the app's backend: the REST endpoints under <base>/restapi/api/ (paths as in the app's
// network interface), their rules, status codes, qeep-* headers and ErrorRto bodies.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

import static backend.Json.o;

final class Rest {
	private static final String ERR = "qeep-app://error";
	private final Store s;
	private final Random random = new Random();

	Rest(Store s) {
		this.s = s;
	}

	/** One request: method, path below /restapi/api/, the caller, and the groups of the matched route. */
	static final class Req {
		final RecordedRequest raw;
		final HttpUrl url;
		final String route;
		final byte[] body;
		Store.User user;
		String[] g;

		Req(RecordedRequest raw, String path) {
			this.raw = raw;
			this.url = raw.getRequestUrl();
			this.route = raw.getMethod() + " " + path;
			this.body = raw.getBody().readByteArray();
		}

		boolean on(String pattern) {
			Matcher m = Pattern.compile(pattern).matcher(route);
			if (!m.matches()) return false;
			g = new String[m.groupCount() + 1];
			for (int i = 0; i <= m.groupCount(); i++) g[i] = m.group(i);
			return true;
		}

		long id(int group) {
			return Long.parseLong(g[group]);
		}

		String q(String name) {
			return url.queryParameter(name);
		}

		String h(String name) {
			return raw.getHeader(name);
		}

		String text() {
			return new String(body, StandardCharsets.UTF_8);
		}

		JsonObject json() {
			JsonObject o = Json.parse(text());
			return o == null ? new JsonObject() : o;
		}
	}

	// ---- responses ----

	static MockResponse json(int code, JsonElement body) {
		return new MockResponse().setResponseCode(code).setHeader("Content-Type", "application/json; charset=utf-8").setBody(body.toString());
	}

	static MockResponse ok(JsonElement body) {
		return json(200, body);
	}

	static MockResponse empty() {
		return new MockResponse().setResponseCode(204);
	}

	static MockResponse err(Req r, int code, String reason, String message, String openUri) {
		return json(code, o("reason", reason, "request_url", r.url.toString(), "error_class", reason == null ? null : "RuleException",
				"display_message", message, "raw_error_message", message, "open_uri", openUri));
	}

	/** qeep-* header values that are not plain ASCII go as UTF-8''<url-encoded>, which the app decodes. */
	static String enc(String v) {
		if (v == null || v.chars().allMatch(c -> c >= 0x20 && c < 0x7f)) return v;
		try {
			return "UTF-8''" + URLEncoder.encode(v, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	static MockResponse header(MockResponse m, String name, Object value) {
		return value == null ? m : m.setHeader(name, enc(String.valueOf(value)));
	}

	static long num(String v, long fallback) {
		try {
			return v == null ? fallback : Long.parseLong(v.trim());
		} catch (NumberFormatException e) {
			return fallback;
		}
	}

	/** A page of a list, by start index (or, with cursor, after the entry whose uid is start). */
	MockResponse page(Req r, List<JsonObject> all, String listType, boolean cursor) {
		String startHeader = r.h("qeep-paging-start");
		if (startHeader == null && !cursor) startHeader = r.q("offset");
		long start = Math.max(0, num(startHeader, 0));
		int limit = (int) Math.max(1, num(r.h("qeep-paging-limit"), 60));
		int from = 0;
		if (cursor) {
			while (from < all.size() && start > 0 && all.get(from).getAsJsonObject("user").get("uid").getAsLong() <= start) from++;
		} else {
			from = (int) Math.min(start, all.size());
		}
		List<JsonObject> page = all.subList(from, Math.min(all.size(), from + limit));
		boolean more = from + page.size() < all.size();
		String next = cursor ? (page.isEmpty() ? String.valueOf(start) : page.get(page.size() - 1).getAsJsonObject("user").get("uid").getAsString())
				: String.valueOf(from + page.size());
		JsonArray a = new JsonArray();
		page.forEach(a::add);
		MockResponse m = ok(a).setHeader("qeep-paging-start", String.valueOf(start)).setHeader("qeep-paging-count", String.valueOf(page.size()))
				.setHeader("qeep-paging-limit", String.valueOf(limit)).setHeader("qeep-paging-total", String.valueOf(all.size()))
				.setHeader("qeep-paging-hasmore", String.valueOf(more)).setHeader("qeep-paging-next", next);
		if (listType != null) {
			m.setHeader("qeep-listtype", listType);
			Long modified = r.user.modifiedAt.get(listType);
			m.setHeader("qeep-last-modified", String.valueOf(modified == null ? r.user.created : modified));
		}
		return m;
	}

	// ---- rules ----

	static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");

	/** The validation message per field, for the fields given (406 headers qeep-validation-error-field-*). */
	Map<String, String> validate(Map<String, String> fields, Store.User self) {
		Map<String, String> errors = new LinkedHashMap<>();
		for (Map.Entry<String, String> f : fields.entrySet()) {
			String v = f.getValue() == null ? "" : f.getValue().trim();
			String e = null;
			switch (f.getKey()) {
				case "email":
					Store.User other = s.byEmail(v);
					e = !EMAIL.matcher(v).matches() ? "Please enter a valid e-mail address."
							: other != null && other != self ? "This e-mail address is already registered." : null;
					break;
				case "password":
					e = f.getValue() == null || f.getValue().length() < 6 ? "The password needs at least 6 characters." : null;
					break;
				case "name":
					e = v.isEmpty() ? "Please enter your name." : v.length() > 30 ? "The name may have at most 30 characters." : null;
					break;
				case "birthdate":
					try {
						LocalDate d = LocalDate.parse(v);
						e = d.plusYears(18).isAfter(LocalDate.now(ZoneOffset.UTC)) ? "You must be at least 18 years old." : null;
					} catch (RuntimeException ex) {
						e = "Please enter a valid date of birth.";
					}
					break;
				case "gender":
					e = v.equals("MALE") || v.equals("FEMALE") ? null : "Please choose your gender.";
					break;
				default:
					break;
			}
			if (e != null) errors.put(f.getKey(), e);
		}
		return errors;
	}

	MockResponse invalid(Req r, Map<String, String> errors) {
		MockResponse m = err(r, 406, null, null, null);   // the messages go in the headers: the page shows them, no alert besides
		errors.forEach((k, v) -> m.setHeader("qeep-validation-error-field-" + k, enc(v)));
		return m;
	}

	/** New accounts of these providers confirm their address with a mailed code first (setting backend.codeRequired, e.g. Qeep,Google). */
	static boolean codeRequired(String provider) {
		return Arrays.asList(System.getProperty("backend.codeRequired", "").split(",")).contains(provider);
	}

	/** Registration data the server needs before discovery: code, terms, name, birthday, gender. */
	MockResponse requireProfile(Req r) {
		Store.User u = r.user;
		String field = u.codeRequired ? "verification_code" : !u.agb ? "agb" : u.name == null || u.name.trim().isEmpty() ? "name" : u.birthdate == null ? "birthdate"
				: !u.gender.equals("MALE") && !u.gender.equals("FEMALE") ? "gender" : null;
		return field == null ? null : err(r, 403, "PROFILE_FIELD_REQUIRED", null, ERR + "/profile-update?field=" + field + "&gender=" + u.gender);
	}

	MockResponse blocked(Req r, Store.User o) {
		if (r.user.blocked.containsKey(o.uid)) return err(r, 403, "BLOCKED", "You have blocked this user.", null);
		if (o.blocked.containsKey(r.user.uid)) return err(r, 403, "BLOCKED_YOU", "This user is not available.", null);
		return null;
	}

	void mail(String to, String subject, String text) {
		System.out.println("[backend mail] to " + to + " | " + subject + " | " + text);
	}

	String mailLink(Store.User u, String kind, String address) {
		String t = UUID.randomUUID().toString().replace("-", "");
		s.mailLinks.put(kind + ":" + t, new Object[]{u.uid, address});
		return s.root + "/restapi/mail/" + kind + "?token=" + t;
	}

	String formValue(Req r, String name) {
		Matcher m = Pattern.compile("name=\"" + name + "\"\r\n(?:[^\r\n]+\r\n)*\r\n(.*?)\r\n--", Pattern.DOTALL).matcher(r.text());
		if (m.find()) return m.group(1);
		for (String pair : r.text().split("&")) {
			try {
				if (pair.startsWith(name + "=")) return URLDecoder.decode(pair.substring(name.length() + 1), "UTF-8");
			} catch (UnsupportedEncodingException ignored) {
			}
		}
		return null;
	}

	static MockResponse oauthError(int code, String error, String description) {
		return json(code, o("error", error, "error_description", description));
	}

	// ---- routes ----

	MockResponse handle(Req r) {
		String auth = r.h("Authorization");
		if (r.on("\\w+ (registration|oauth)(/.*)?")) {
			if (auth == null || auth.trim().isEmpty()) return err(r, 401, null, "Client authentication required.", null);
			return open(r);
		}
		Long uid = auth == null ? null : s.tokens.get(auth.substring(auth.lastIndexOf(' ') + 1).trim());
		r.user = uid == null ? null : s.user(uid);
		if (r.user == null) return err(r, 401, null, null, null);
		r.user.lastSeen = Store.now();
		MockResponse m = account(r);
		if (m == null) m = people(r);
		if (m == null) m = messaging(r);
		if (m == null) m = money(r);
		return m != null ? m : err(r, 404, null, "Not found", null);
	}

	/** registration/* and oauth/* (client credential only). */
	MockResponse open(Req r) {
		if (r.on("GET registration/options")) {
			JsonArray a = new JsonArray();
			for (String t : new String[]{"Qeep", "Facebook", "Google"}) a.add(o("type", t, "verification_code_required", codeRequired(t), "primary", t.equals("Qeep")));
			return ok(a);
		}
		if (r.on("GET registration/static_content")) {
			JsonObject o = new JsonObject();
			for (String k : Catalog.STATIC_PAGES) o.addProperty(k, s.root + "/restapi/static/" + k);
			return ok(o);
		}
		if (r.on("GET registration/recover_password")) {
			String email = r.q("email");
			if (email == null || email.trim().isEmpty()) return err(r, 400, null, "Please enter your e-mail address.", null);
			Store.User u = s.byEmail(email.trim());
			if (u == null) return err(r, 404, null, "No account with this e-mail address.", null);
			if (u.password != null) mail(u.email, "Reset your password", "Open " + mailLink(u, "reset", u.email) + " to get a new password.");
			return empty();
		}
		if (r.on("POST registration/validation")) {
			Map<String, String> fields = new LinkedHashMap<>();
			for (String n : r.url.queryParameterNames()) fields.put(n, r.q(n));
			Map<String, String> errors = validate(fields, null);
			return errors.isEmpty() ? empty() : invalid(r, errors);
		}
		if (r.on("POST registration")) return register(r);
		if (r.on("POST oauth/token")) return token(r);
		return err(r, 404, null, "Not found", null);
	}

	MockResponse register(Req r) {
		JsonObject b = r.json();
		String provider = Json.str(b, "provider") == null ? "Qeep" : Json.str(b, "provider");
		String email = Json.str(b, "email") == null ? null : Json.str(b, "email").trim();
		String token = Json.str(b, "social_token"), gender = Json.str(b, "gender");
		Map<String, String> fields = new LinkedHashMap<>();
		if (provider.equals("Qeep")) {
			for (String f : new String[]{"email", "name", "birthdate", "gender", "password"}) fields.put(f, Json.str(b, f));
		} else if (provider.equals("Facebook") || provider.equals("Google")) {
			if (token == null || token.isEmpty()) return err(r, 400, null, "Sign-in token missing.", null);
			Store.User known = s.byEmail(email);
			if (known == null) for (Store.User u : s.users.values()) if (provider.equals(u.provider) && token.equals(u.socialToken)) known = u;
			if (known != null && provider.equals(known.provider)) { // a returning user signs in again with a new token
				known.socialToken = token;
				return ok(s.registration(known, false));
			}
			if (email != null) fields.put("email", email);
			fields.put("name", Json.str(b, "name"));
			if (Json.str(b, "birthdate") != null) fields.put("birthdate", Json.str(b, "birthdate"));
		} else {
			return err(r, 400, null, "Unknown provider " + provider, null);
		}
		Map<String, String> errors = validate(fields, null);
		if (!errors.isEmpty()) return invalid(r, errors);
		Store.User u = new Store.User(s.nextUid++);
		u.provider = provider;
		u.email = email;
		u.password = provider.equals("Qeep") ? Json.str(b, "password") : null;
		u.socialToken = provider.equals("Qeep") ? null : token;
		u.name = Json.str(b, "name").trim();
		u.birthdate = Json.str(b, "birthdate");
		u.gender = "MALE".equalsIgnoreCase(gender) || "FEMALE".equalsIgnoreCase(gender) ? gender.toUpperCase() : "UNKNOWN";
		u.agb = Boolean.TRUE.equals(Json.bool(b, "agb"));
		u.codeRequired = codeRequired(provider);
		u.emailConfirmed = !provider.equals("Qeep") && email != null;
		s.users.put(u.uid, u);
		if (!u.emailConfirmed && email != null) mail(email, "Confirm your e-mail address", "Open " + mailLink(u, "confirm", email));
		return json(201, s.registration(u, false)).setHeader("qeep-userid", String.valueOf(u.uid)).setHeader("qeep-advertisingid", u.advertisingId);
	}

	MockResponse token(Req r) {
		String grant = r.q("grant_type");
		Store.User found = null;
		if ("password".equals(grant)) {
			String name = formValue(r, "username"), password = formValue(r, "password");
			Store.User u = s.byEmail(name == null ? null : name.trim());
			if (u != null && u.badLogins >= 5 && Store.now() - u.badLoginAt < 900_000L) return oauthError(401, "unauthorized", "FORBIDDEN_LOCKOUT");
			if (u != null && u.password != null && u.password.equals(password)) {
				u.badLogins = 0;
				found = u;
			} else if (u != null) {
				u.badLogins++;
				u.badLoginAt = Store.now();
			}
		} else if ("facebook_access_token".equals(grant) || "google_access_token".equals(grant)) {
			String provider = grant.startsWith("facebook") ? "Facebook" : "Google", token = r.q("access_token");
			for (Store.User u : s.users.values()) if (provider.equals(u.provider) && token != null && token.equals(u.socialToken)) found = u;
		} else {
			return oauthError(400, "unsupported_grant_type", "Unsupported grant type: " + grant);
		}
		if (found == null) return oauthError(400, "invalid_grant", "Bad credentials");
		return ok(o("token_type", "bearer", "access_token", s.issueToken(found)));
	}

	/** me, settings, credentials, account deletion. */
	MockResponse account(Req r) {
		Store.User u = r.user;
		if (r.on("GET me")) {
			boolean ask = !u.emailConfirmed && u.email != null && Store.now() - u.verifyPromptAt > Store.DAY;
			if (ask) u.verifyPromptAt = Store.now();
			return ok(s.me(u)).setHeader("qeep-dialog-verifiy-email", String.valueOf(ask));
		}
		if (r.on("GET settings/registration")) {
			return finals(ok(s.registration(u, "pending".equals(r.q("email_preference")))), u);
		}
		if (r.on("PUT settings/registration")) return updateRegistration(r);
		if (r.on("DELETE settings/registration")) {
			s.deleteUser(u);
			return ok(o("status", "OK", "details", "account deleted"));
		}
		if (r.on("POST settings/registration/verification_code")) {
			if (Store.now() - u.codeSentAt < Long.getLong("backend.codeResendWait", 60_000L)) return err(r, 403, "VERIFICATION_CODE_WAIT_BEFORE_RESEND", null, null);   // the code page locks resending on a 403
			u.codeSentAt = Store.now();
			u.verificationCode = String.format("%06d", random.nextInt(1_000_000));
			mail(u.emailPending != null ? u.emailPending : u.email, "Your verification code", u.verificationCode);
			return empty();
		}
		if (r.on("POST settings/registration/verification_mail")) {
			String to = u.emailPending != null ? u.emailPending : u.email;
			if (to != null && (u.emailPending != null || !u.emailConfirmed)) mail(to, "Confirm your e-mail address", "Open " + mailLink(u, "confirm", to));
			return empty();
		}
		if (r.on("POST captcha/verify")) {
			String token = Json.str(r.json(), "response_token");
			return token == null || token.isEmpty() ? err(r, 400, null, "The captcha was not solved.", null) : empty();
		}
		if (r.on("PUT settings/credentials")) {
			JsonObject b = r.json();
			if (!"FIREBASE_PUSH_TOKEN".equals(Json.str(b, "type"))) return err(r, 400, null, "Unknown credential type.", null);
			u.pushToken = Json.str(b, "identifier");
			return empty();
		}
		if (r.on("DELETE settings/credentials/FIREBASE_PUSH_TOKEN")) {
			u.pushToken = null;
			return empty();
		}
		if (r.on("PUT settings/time_zone")) {
			u.timezone = Json.str(r.json(), "value");
			return empty();
		}
		if (r.on("GET settings/privacy")) return ok(s.privacy(u));
		if (r.on("PUT settings/privacy")) {
			JsonObject b = r.json();
			for (String k : new String[]{"show_online_status", "show_distance", "allow_profile_sharing"}) if (b.has(k)) s.privacy(u).addProperty(k, Json.bool(b, k));
			return empty();
		}
		if (r.on("GET settings/notifications")) return ok(s.notifications(u));
		if (r.on("PUT settings/notifications")) {
			JsonObject b = r.json();
			for (String k : new String[]{"events", "sound_on", "vibration_on"}) if (b.has(k)) s.notifications(u).add(k, b.get(k));
			return ok(s.notifications(u));
		}
		if (r.on("GET settings/discovery")) return ok(s.discoveryV2(u));
		if (r.on("PUT settings/discovery")) {
			JsonObject b = r.json(), d = s.discovery(u);
			JsonObject age = b.has("age") && b.get("age").isJsonObject() ? b.getAsJsonObject("age") : null;
			if (age != null && Json.num(age, "min") != null && Json.num(age, "max") != null) {
				int min = Math.max(18, Json.num(age, "min").intValue());
				d.add("age", o("min", min, "max", Math.max(min, Json.num(age, "max").intValue())));
			}
			if (Arrays.asList("MALE", "FEMALE", "BOTH").contains(Json.str(b, "gender"))) d.addProperty("gender", Json.str(b, "gender"));
			if (Json.num(b, "max_distance") != null) d.addProperty("max_distance", Math.max(1, Json.num(b, "max_distance").intValue()));
			for (String k : new String[]{"advanced_filters_enabled", "whole_country", "global"}) if (b.has(k)) d.addProperty(k, Json.bool(b, k));
			if (b.has("advanced_filters") && b.get("advanced_filters").isJsonObject()) d.add("advanced_filters", b.get("advanced_filters"));
			return empty();
		}
		if (r.on("PATCH app/permission/location")) {
			Double inc = Json.num(r.json(), "increment");
			u.locationDeclines += inc == null ? 1 : inc.intValue();
			return empty();
		}
		if (r.on("GET location/(home|last)")) {
			JsonObject l = r.g[1].equals("home") ? u.home : u.last;
			return l == null ? err(r, 404, null, null, null) : ok(l);
		}
		if (r.on("PUT location/(home|last)")) {
			JsonObject b = r.json(), l = new JsonObject();
			if (Json.num(b, "latitude") == null || Json.num(b, "longitude") == null) return err(r, 400, null, "Location without coordinates.", null);
			for (String k : new String[]{"latitude", "longitude", "city", "postal_code", "street_name", "country", "country_code", "provider"})
				if (b.has(k) && !b.get(k).isJsonNull()) l.add(k, b.get(k));
			if (r.g[1].equals("home")) u.home = l;
			else u.last = l;
			return empty();
		}
		return null;
	}

	MockResponse updateRegistration(Req r) {
		Store.User u = r.user;
		JsonObject b = r.json();
		Map<String, String> fields = new LinkedHashMap<>(), errors = new LinkedHashMap<>();
		for (String f : new String[]{"name", "email", "password", "birthdate", "gender"}) {
			String v = Json.str(b, f);
			if (v == null) continue;
			boolean same = v.equals(f.equals("name") ? u.name : f.equals("email") ? u.email : f.equals("birthdate") ? u.birthdate : f.equals("gender") ? u.gender : null);
			if ((f.equals("birthdate") || f.equals("gender")) && !same && u.changes.getOrDefault(f, 0) > 0 && !(f.equals("birthdate") ? u.birthdate == null : u.gender.equals("UNKNOWN")))
				errors.put(f, "This can no longer be changed.");
			else if (!same) fields.put(f, v);
		}
		errors.putAll(validate(fields, u));
		String code = Json.str(b, "verification_code");
		if (code != null && !code.equals(u.verificationCode)) errors.put("verification_code", "The code is not correct.");
		if (!errors.isEmpty()) return invalid(r, errors);
		for (Map.Entry<String, String> f : fields.entrySet()) {
			String v = f.getValue().trim();
			switch (f.getKey()) {
				case "name":
					u.name = v;
					break;
				case "email":
					u.emailPending = v;
					u.codeSentAt = 0; // a code for the new address may be sent at once
					if (code == null) mail(v, "Confirm your e-mail address", "Open " + mailLink(u, "confirm", v));
					break;
				case "password":
					u.password = f.getValue();
					break;
				case "birthdate":
					if (u.birthdate != null) u.changes.merge("birthdate", 1, Integer::sum);
					u.birthdate = v;
					break;
				default:
					if (!u.gender.equals("UNKNOWN")) u.changes.merge("gender", 1, Integer::sum);
					u.gender = v;
			}
		}
		if (code != null) {
			u.codeRequired = false;
			u.verificationCode = null;
			if (u.emailPending != null) u.email = u.emailPending;
			u.emailPending = null;
			u.emailConfirmed = true;
		}
		if (Boolean.TRUE.equals(Json.bool(b, "agb"))) u.agb = true;
		return finals(empty(), u);
	}

	/** Birthdate and gender can be changed once: the headers that tell the app which of them can no longer change. */
	static MockResponse finals(MockResponse m, Store.User u) {
		for (String f : new String[]{"birthdate", "gender"}) if (u.changes.getOrDefault(f, 0) > 0) m.setHeader("qeep-profile-field-final-" + f, "true");
		return m;
	}

	/** Profiles, photos, lists, ratings, favourites, blocks, reports. */
	MockResponse people(Req r) {
		Store.User u = r.user;
		if (r.on("GET profile/possible_entries/?")) return ok(s.entries(u.details, u, false));
		if (r.on("GET profile/counter")) return ok(s.counters(u));
		if (r.on("PUT profile")) {
			JsonObject b = r.json();
			if (b.has("details") && b.get("details").isJsonArray()) {
				for (JsonElement e : b.getAsJsonArray("details")) {
					JsonObject d = e.getAsJsonObject();
					Catalog.Field f = Catalog.FIELDS.get(Json.str(d, "field_key"));
					if (f == null) continue;
					List<String> keys = new ArrayList<>();
					if (d.has("value_key") && d.get("value_key").isJsonArray())
						for (JsonElement k : d.getAsJsonArray("value_key")) if (!k.isJsonNull() && f.accepts(k.getAsString())) keys.add(k.getAsString());
					if (!f.type.equals("MULTIPLE") && keys.size() > 1) keys = keys.subList(0, 1);
					if (keys.isEmpty()) u.details.remove(f.key);
					else u.details.put(f.key, keys);
				}
			}
			if (b.has("about_me")) {
				String about = Json.str(b, "about_me");
				u.aboutMe = about == null || about.trim().isEmpty() ? null : about.trim();
			}
			return ok(s.profile(u, u));
		}
		if (r.on("POST profile/photos")) {
			BufferedImage img = Images.read(r.body);
			if (img == null) return err(r, 400, null, "The upload is not an image.", null);
			if (Math.min(img.getWidth(), img.getHeight()) < 320) return err(r, 403, null, null, ERR + "/dialog?viewname=profile_photo_size&min_size=320");
			if (s.left(u, "profile_photos") == 0) return err(r, 403, null, null, ERR + "/qeep-plus");   // the Plus pages have none for photos
			boolean isJpeg = r.body.length > 2 && (r.body[0] & 0xff) == 0xff && (r.body[1] & 0xff) == 0xd8;
			Store.Photo p = new Store.Photo(s.nextPhoto++, u.uid, isJpeg ? r.body : Images.jpeg(img));
			s.photos.put(p.id, p);
			u.photos.add(p);
			return ok(s.photosRto(u).get(u.photos.size() - 1));
		}
		if (r.on("PUT profile/photos")) {
			JsonArray order = Json.parseArray(r.text());
			List<Store.Photo> sorted = new ArrayList<>();
			if (order != null) for (JsonElement e : order) {
				Store.Photo p = s.photos.get((int) num(Json.str(e.getAsJsonObject(), "id"), -1));
				if (p != null && p.owner == u.uid && !sorted.contains(p)) sorted.add(p);
			}
			for (Store.Photo p : u.photos) if (!sorted.contains(p)) sorted.add(p);
			u.photos.clear();
			u.photos.addAll(sorted);
			return ok(s.photosRto(u));
		}
		if (r.on("DELETE profile/photos/(\\d+)")) {
			Store.Photo p = s.photos.get((int) r.id(1));
			if (p == null || p.owner != u.uid) return err(r, 404, null, "Photo not found.", null);
			if (u.photos.size() == 1) return err(r, 409, null, "Your last photo cannot be deleted.", null);
			u.photos.remove(p);
			s.photos.remove(p.id);
			return empty();
		}
		if (r.on("GET abuse/reasons")) {
			JsonArray a = new JsonArray();
			for (String[] x : Catalog.ABUSE_REASONS) a.add(o("reason_id", Integer.parseInt(x[0]), "translation", x[1], "needs_comment", Boolean.parseBoolean(x[2])));
			return ok(a);
		}
		if (r.on("POST abuse")) {
			JsonObject b = r.json();
			Store.User o = s.user(num(Json.str(b, "uid"), -1));
			String[] reason = null;
			for (String[] x : Catalog.ABUSE_REASONS) if (x[0].equals(String.valueOf(num(Json.str(b, "reason_id"), -1)))) reason = x;
			String comment = Json.str(b, "comment");
			if (o == null || reason == null) return err(r, 400, null, "Please choose a reason.", null);
			System.out.println("[backend report] user " + u.uid + " reports " + o.uid + ": " + reason[1] + (comment == null ? "" : " - " + comment));
			return new MockResponse().setResponseCode(201);   // a report is created
		}
		if (r.on("GET users/(\\w+)")) {
			String type = r.g[1];
			if (type.equals("nearby")) {   // the match stack is listed without: its error would stay until a restart
				MockResponse missing = requireProfile(r);
				if (missing != null) return missing;
				if (u.last == null) return err(r, 403, null, null, ERR + "/app/permission/location");   // the app asks for it, then lists again
			}
			List<JsonObject> list = s.list(u, type);
			if (list == null) return err(r, 404, null, "Unknown list.", null);
			MockResponse m = page(r, list, type, type.equals("match_stack"));
			m.setHeader("qeep-paging-hasmore-withqeepplus", String.valueOf(list.stream().anyMatch(e -> e.get("locked").getAsBoolean())));
			if (type.equals("nearby")) header(m, "qeep-city-name", Store.city(u));
			if (type.equals("match_stack")) {
				m.setHeader("qeep-match-swipe-hint", String.valueOf(u.rated.isEmpty()));
				if (s.left(u, "unlimited_likes") >= 0) m.setHeader("qeep-remaining-match_likes", String.valueOf(s.left(u, "unlimited_likes")));
				if (s.left(u, "super_likes") >= 0) m.setHeader("qeep-remaining-match_super_likes", String.valueOf(s.left(u, "super_likes")));
			}
			return m;
		}
		if (r.on("PUT users/(\\w+)/reset_new")) {
			if (!Store.ACTIVITY_LISTS.contains(r.g[1]) && !r.g[1].equals("conversations")) return err(r, 404, null, "Unknown list.", null);
			u.resetAt.put(r.g[1], num(r.q("timestamp"), Store.now()));
			s.hub.send(u.uid, "UPDATE_COUNTER", null, "CounterV2Rto", s.counter(u, r.g[1]));
			return empty();
		}
		if (!r.on("\\w+ (?:profile|user|users)/(?:\\w+/)?(\\d+)(/.*)?")) return null;
		Store.User o = s.user(r.id(1));
		if (o == null) return err(r, 404, null, "This user does not exist (any more).", null);
		if (r.on("GET user/\\d+")) return ok(s.userRto(o));
		if (r.on("GET profile/\\d+")) {
			if (o == u) return ok(s.profile(u, u));
			MockResponse no = u.blocked.containsKey(o.uid) ? null : blocked(r, o);   // the blocker still sees the profile, to unblock it
			if (no == null) no = requireProfile(r);
			if (no != null) return no;
			if ("liked_you".equals(r.h("qeep-flag-access-from")) && s.locked(u, o, "liked_you")) {
				if (!s.consume(u, "unlock_user")) return err(r, 403, null, null, ERR + "/payment/products/unlock_user?uid=" + o.uid + "&locked=true");
				u.unlocked.add(o.uid);
			}
			if ("true".equals(r.h("qeep-update-visitors"))) {
				boolean first = !o.visitedBy.containsKey(u.uid);
				o.visitedBy.put(u.uid, Store.now());
				s.pushEntry(o, u, "visited_you", Store.now());
				if (first) s.notify(o, "profile_visitors", "qeep-app://inapp/activity?tab=visited_you", "on_click", u.name, u.name + " visited your profile", null);
			}
			return ok(s.profile(u, o));
		}
		if (o == u) return err(r, 409, null, "That is you.", null);
		if (r.on("PUT profile/\\d+/match_rating")) return rate(r, o);
		if (r.on("DELETE profile/\\d+/match_rating")) {
			Store.Rating rating = u.rated.get(o.uid);
			if (rating == null) return err(r, 404, null, "Nothing to undo.", null);
			if (!rating.value.equals("DISLIKE") || u.lastDislike == null || u.lastDislike != o.uid) return err(r, 409, null, "Only your last dislike can be undone.", null);
			if (!s.consume(u, "undo_dislike")) return err(r, 403, null, null, ERR + "/payment/products/undo_dislike?uid=" + o.uid);
			u.rated.remove(o.uid);
			u.lastDislike = null;
			Store.Rating back = o.rated.get(u.uid);
			if (back != null && back.like()) s.pushEntry(u, o, "liked_you", back.at);
			return empty();
		}
		MockResponse no = blocked(r, o);
		if (r.on("PUT profile/\\d+/favorite")) {
			if (no != null) return no;
			u.favorites.put(o.uid, Store.now());
			s.pushEntry(o, u, "favored_you", Store.now());
			s.notify(o, "favorite_you", "qeep-app://inapp/activity?tab=favored_you", "on_click", u.name, u.name + " added you to the favourites", null);
			return empty();
		}
		if (r.on("PUT profile/\\d+/block")) {
			u.blocked.put(o.uid, Store.now());
			u.favorites.remove(o.uid);
			o.favorites.remove(u.uid);
			u.matches.remove(o.uid);
			o.matches.remove(u.uid);
			for (String l : new String[]{"matches", "liked_you", "visited_you", "favored_you", "chat_requests"}) {
				s.pushRemove(u, o.uid, l);
				s.pushRemove(o, u.uid, l);
			}
			s.pushConv(u, o);
			s.pushConv(o, u);
			return empty();
		}
		if (r.on("DELETE users/(\\w+)/\\d+")) {
			switch (r.g[1]) {
				case "my_favorites":
					if (u.favorites.remove(o.uid) == null) return err(r, 404, null, "Not in your favourites.", null);
					s.pushRemove(o, u.uid, "favored_you");
					break;
				case "blocked":
					if (u.blocked.remove(o.uid) == null) return err(r, 404, null, "Not blocked.", null);
					break;
				case "visited_you":
					if (u.visitedBy.remove(o.uid) == null) return err(r, 404, null, "Not a visitor.", null);
					break;
				case "matches":
					if (!u.matches.containsKey(o.uid)) return err(r, 404, null, "Not a match.", null);
					s.convs.remove(Store.key(u.uid, o.uid));   // first: the headers unmatch sends tell of no conversation
					s.unmatch(u, o);
					s.pushConv(u, o);
					s.pushConv(o, u);
					break;
				case "chat_requests":
					Store.Conv c = s.conv(u.uid, o.uid);
					if (c == null || c.requester == null || c.requester != o.uid || c.declined) return err(r, 404, null, "No chat request.", null);
					c.declined = true;
					s.pushRemove(u, o.uid, "chat_requests");
					s.pushHeader(o, u);
					s.pushConv(u, o);
					s.pushConv(o, u);
					break;
				default:
					return err(r, 404, null, "Entries of this list cannot be removed.", null);
			}
			return ok(o("status", "OK", "details", r.g[1]));
		}
		if (r.on("PUT users/chat_requests/\\d+/accept")) {
			Store.Conv c = s.conv(u.uid, o.uid);
			if (no != null) return no;
			if (c == null || c.requester == null || c.requester != o.uid) return err(r, 404, null, "No chat request.", null);
			c.declined = false;
			if (!u.matches.containsKey(o.uid)) s.match(u, o, null);
			s.pushConv(u, o);
			s.pushConv(o, u);
			return ok(Json.el("MATCH"));
		}
		return null;
	}

	MockResponse rate(Req r, Store.User o) {
		Store.User u = r.user;
		MockResponse no = blocked(r, o);
		if (no == null) no = requireProfile(r);
		if (no != null) return no;
		String rating = Json.str(r.json(), "rating");
		if (!Arrays.asList("LIKE", "DISLIKE", "SUPERLIKE").contains(rating)) return err(r, 400, null, "Unknown rating.", null);
		if (u.matches.containsKey(o.uid)) return err(r, 409, null, "You already have a match.", null);
		if (rating.equals("LIKE") && !s.consume(u, "unlimited_likes")) return err(r, 403, null, null, ERR + "/dialog?viewname=likes_wait&time=" + Store.secondsToReset());
		if (rating.equals("SUPERLIKE") && !s.consume(u, "super_likes")) return err(r, 403, null, null, ERR + "/payment/products/super_likes?uid=" + o.uid);
		Store.Rating mine = new Store.Rating(rating, Store.now()), back = o.rated.get(u.uid);
		u.rated.put(o.uid, mine);
		u.lastDislike = rating.equals("DISLIKE") ? o.uid : null;
		String result = "NOTHING";
		if (mine.like() && back != null && back.like()) {
			boolean superMatch = rating.equals("SUPERLIKE") || back.value.equals("SUPERLIKE");
			result = superMatch ? "SUPERMATCH" : "MATCH";
			s.match(u, o, superMatch ? "SUPER_MATCH" : "MATCH");
		} else if (mine.like()) {
			s.pushEntry(o, u, "liked_you", mine.at);
			if (rating.equals("SUPERLIKE")) s.notify(o, "super_likes", "qeep-app://inapphighpriority/match/new_match?match_type=SUPER_LIKED_YOU&uid=" + u.uid,
					"auto_open", u.name, u.name + " super-liked you", Json.str(s.userRto(u), "image_url"));
			else s.notify(o, "liked_you", "qeep-app://inapp/activity?tab=liked_you", "on_click", null, "Someone likes you", null);
		} else if (back != null && back.like()) {
			result = "MISSED_MATCH";
			s.pushRemove(u, o.uid, "liked_you");
		}
		MockResponse m = ok(o("result", result, "match_user", s.userRto(o)));
		if (s.left(u, "unlimited_likes") >= 0) m.setHeader("qeep-remaining-match_likes", String.valueOf(s.left(u, "unlimited_likes")));
		if (s.left(u, "super_likes") >= 0) m.setHeader("qeep-remaining-match_super_likes", String.valueOf(s.left(u, "super_likes")));
		return m;
	}

	/** Conversations, messages, read marks, chat requests. */
	MockResponse messaging(Req r) {
		Store.User u = r.user;
		if (r.on("GET conversations")) return page(r, s.conversations(u), null, false);
		if (!r.on("\\w+ conversations/(\\d+)(/.*)?")) return null;
		Store.User o = s.user(r.id(1));
		if (o == null || o == u) return err(r, 404, null, "This user does not exist (any more).", null);
		Store.Conv c = s.conv(u.uid, o.uid);
		if (r.on("GET conversations/\\d+/header")) {
			MockResponse no = blocked(r, o);
			if (no != null) return no;
			if (s.contact(u, o).equals("REQUEST_REQUIRED")) {
				no = requireProfile(r);
				if (no != null) return no;
				if (s.left(u, "chat_request") == 0)
					return err(r, 403, null, null, ERR + "/payment/products/chat_request?uid=" + o.uid + "&time=" + Store.secondsToReset());
			}
			return ok(s.entry(u, o, "conversations", Store.now())).setHeader("qeep-accept-messagetype", "text/plain,image/gif")
					.setHeader("qeep-paging-total", String.valueOf(c == null ? 0 : c.msgs.size()));
		}
		if (r.on("GET conversations/\\d+")) {
			List<JsonObject> msgs = new ArrayList<>();
			if (s.visible(c, u, o)) for (int i = c.msgs.size() - 1; i >= 0; i--) msgs.add(s.msgRto(c.msgs.get(i), u));
			return page(r, msgs, null, false).setHeader("qeep-paging-total-new", String.valueOf(c == null ? 0 : s.unread(c, u)));
		}
		if (r.on("PUT conversations/\\d+/mark_as_read")) {
			if (c == null) return err(r, 404, null, null, null);   // removed (unmatch, delete): the app then keeps no read mark
			long until = num(r.q("timestamp"), Long.MAX_VALUE);
			for (Store.Msg m : c.msgs) if (m.to == u.uid && m.timestamp <= until) m.read = true;
			if (s.visible(c, u, o)) s.pushConv(u, o);
			return empty();
		}
		if (r.on("DELETE conversations/\\d+")) {
			if (c == null) return err(r, 404, null, "No conversation.", null);
			boolean pendingMine = c.requester != null && c.requester == u.uid && !c.declined;
			s.convs.remove(Store.key(u.uid, o.uid));
			if (pendingMine) s.pushRemove(o, u.uid, "chat_requests");
			s.pushConv(u, o);
			s.pushConv(o, u);
			s.pushHeader(o, u);
			return empty();
		}
		return null;
	}

	/** Payment account, limits, products, credits, Play purchase notifications. */
	MockResponse money(Req r) {
		Store.User u = r.user;
		if (r.on("GET payment/account")) return ok(s.account(u));
		if (r.on("GET payment/account/limits")) return ok(s.limits(u));
		if (r.on("GET payment/products")) {
			JsonObject map = new JsonObject();
			for (Catalog.Product p : Catalog.PRODUCTS) {
				if (!map.has(p.group)) map.add(p.group, new JsonArray());
				int units = p.content.values().stream().mapToInt(Integer::intValue).sum();
				map.getAsJsonArray(p.group).add(o("product_id", p.id, "affordable", u.credits >= p.credits, "credits", p.credits, "credits_rrp", p.rrp,
						"credits_per_unit", p.credits / units, "discount", p.discount, "content", p.content, "title", p.title,
						"body", p.title + " for " + p.credits + " credits"));
			}
			return ok(map).setHeader("Date", DateTimeFormatter.RFC_1123_DATE_TIME.format(java.time.ZonedDateTime.now(ZoneOffset.UTC)));
		}
		if (r.on("GET payment/options/(\\w+)/(\\w+)")) {
			JsonArray a = new JsonArray();
			if (r.g[1].equals("GOOGLE_INAPP") && r.g[2].equals("CREDITS")) for (int n : Catalog.CREDIT_PACKS)
				a.add(o("product_id", "com.qeep.credits." + n, "provider", "GOOGLE_INAPP", "type", "CREDITS", "amount", n,
						"best_value", n == Catalog.CREDIT_PACKS[2], "popular", n == Catalog.CREDIT_PACKS[1]));
			return ok(a);
		}
		if (r.on("GET payment/transactions")) return page(r, u.transactions, null, false);
		if (r.on("POST payment/GOOGLE_INAPP/restore")) {
			JsonArray list = Json.parseArray(r.text());
			boolean refused = false;
			if (list != null) for (JsonElement e : list) if (e.isJsonObject()) refused |= purchase(u, e.getAsJsonObject()) == 400;
			return refused ? err(r, 400, null, "This purchase could not be verified.", null) : ok(s.account(u));
		}
		if (r.on("POST payment/GOOGLE_INAPP")) {
			int code = purchase(u, r.json());
			return code == 204 ? empty() : err(r, code, null, code == 409 ? "This purchase was already booked." : "This purchase could not be verified.", null);
		}
		if (r.on("GET payment/(\\w+)/SUBSCRIPTION")) {
			JsonArray products = new JsonArray();
			for (String[] p : Catalog.PLUS_PLANS)
				products.add(o("product_id", p[0], "membershipType", "qeep_plus", "popular", p[1].equals("3"), "provider", r.g[1]));
			return ok(o("products", products, "show_expire", false, "show_expire_campaign", false));
		}
		if (r.on("POST payment/([\\w.]+)")) {
			Catalog.Product p = Catalog.product(r.g[1]);
			if (p == null) return err(r, 404, null, "Unknown product.", null);
			if (u.credits < p.credits) return err(r, 409, null, "You do not have enough credits.", null);
			u.credits -= p.credits;
			p.content.forEach((f, n) -> u.bought.merge(f, n, Integer::sum));
			s.transaction(u, p.title, -p.credits);
			s.hub.send(u.uid, "UPDATE_ACCOUNT", null, "PaymentAccountRto", s.account(u));
			for (String f : p.content.keySet()) s.hub.send(u.uid, "UPDATE_LIMIT", null, "FeatureLimitRto", s.limit(u, f));
			return empty();
		}
		return null;
	}

	/**
	 * Books a Google Play purchase as the app reports it: 204 booked, 409 seen before, 400 not usable. No Play
	 * account stands behind this stand-in: only a purchase that a test made (Store.playPurchases) verifies.
	 */
	int purchase(Store.User u, JsonObject b) {
		String product = Json.str(b, "product_id"), token = Json.str(b, "purchase_token"), sig = Json.str(b, "sig");
		if (product == null || token == null || token.isEmpty() || sig == null || sig.isEmpty()) return 400;
		if (s.purchaseTokens.contains(token)) return 409;
		if (!product.equals(s.playPurchases.get(token))) return 400;
		Matcher credits = Pattern.compile("com\\.qeep\\.credits\\.(\\d+)").matcher(product);
		if (credits.matches() && Arrays.stream(Catalog.CREDIT_PACKS).anyMatch(n -> String.valueOf(n).equals(credits.group(1)))) {
			int n = Integer.parseInt(credits.group(1));
			u.credits += n;
			s.transaction(u, n + " credits bought", n);
		} else if (product.startsWith(Catalog.PLUS_PRODUCT)) {
			int months = 1;
			for (String[] p : Catalog.PLUS_PLANS) if (product.equals(p[0])) months = Integer.parseInt(p[1]);
			u.plusUntil = Math.max(Store.now(), u.plusUntil) + months * 30L * Store.DAY;
			s.transaction(u, "Plus membership, " + months + (months == 1 ? " month" : " months"), 0);
			for (Object[] q : Catalog.QUOTAS) s.hub.send(u.uid, "UPDATE_LIMIT", null, "FeatureLimitRto", s.limit(u, (String) q[0]));
		} else {
			return 400;
		}
		s.purchaseTokens.add(token);
		s.hub.send(u.uid, "UPDATE_ACCOUNT", null, "PaymentAccountRto", s.account(u));
		return 204;
	}
}
