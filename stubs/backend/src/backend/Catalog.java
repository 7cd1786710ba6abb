// Stand-in for the app's backend: its configuration (profile fields and their values, abuse reasons,
// feature quotas, credit products, Play product ids). No user data lives here.
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class Catalog {
	private Catalog() {
	}

	/** A profile field: key, type (SINGLE, MULTIPLE, NUMBER), title and its values (key to text). */
	static final class Field {
		final String key, type, text;
		final Map<String, String> values = new LinkedHashMap<>();

		Field(String key, String type, String text, String values) {
			this.key = key;
			this.type = type;
			this.text = text;
			for (String v : values.split(",")) {
				if (!v.isEmpty()) this.values.put(v.substring(0, v.indexOf('=')), v.substring(v.indexOf('=') + 1));
			}
		}

		String textOf(String valueKey) {
			if ("NUMBER".equals(type)) return valueKey;   // a height in cm: the app writes it out itself (cm and feet)
			return values.get(valueKey);
		}

		boolean accepts(String valueKey) {
			if ("NUMBER".equals(type)) {
				try {
					int h = Integer.parseInt(valueKey);
					return h >= 140 && h <= 220;
				} catch (NumberFormatException e) {
					return false;
				}
			}
			return values.containsKey(valueKey);
		}
	}

	static final Map<String, Field> FIELDS = new LinkedHashMap<>();

	static {
		add("RELATIONSHIP", "SINGLE", "Relationship", "single=Single,relationship=In a relationship,married=Married,divorced=Divorced,widowed=Widowed,complicated=It's complicated");
		add("I_WANT", "SINGLE", "I'm looking for", "relationship=A relationship,friendship=Friendship,dates=Dates,chat=Chatting");
		add("FAMILY", "SINGLE", "Children", "none=No children,have=I have children,want=I want children,no_want=I don't want children");
		add("EXERCISE", "SINGLE", "Exercise", "never=Never,sometimes=Sometimes,regularly=Regularly,daily=Daily");
		add("SMOKER", "SINGLE", "Smoking", "no=Non-smoker,sometimes=Sometimes,yes=Smoker");
		add("DRINKING", "SINGLE", "Drinking", "no=Never,sometimes=Socially,yes=Often");
		add("PETS", "SINGLE", "Pets", "none=No pets,dog=Dog,cat=Cat,other=Other pets");
		add("EDUCATION", "SINGLE", "Education", "school=School,apprenticeship=Apprenticeship,bachelor=Bachelor,master=Master,phd=Doctorate");
		add("PROFESSION", "SINGLE", "Occupation", "student=Student,employee=Employee,self_employed=Self-employed,civil_servant=Civil servant,retired=Retired,seeking=Looking for work");
		add("RELIGION", "SINGLE", "Religion", "none=None,christian=Christian,muslim=Muslim,jewish=Jewish,buddhist=Buddhist,hindu=Hindu,other=Other");
		StringBuilder langs = new StringBuilder();
		for (String c : "ar,cs,da,de,el,en,es,fi,fr,hr,hu,it,ja,nl,no,pl,pt,ro,ru,sr,sv,tr,uk,zh".split(",")) {
			langs.append(c).append('=').append(new Locale(c).getDisplayLanguage(Locale.ENGLISH)).append(',');
		}
		add("LANG", "MULTIPLE", "Languages", langs.toString());
		add("HEIGHT", "NUMBER", "Height", "");
	}

	private static void add(String key, String type, String text, String values) {
		FIELDS.put(key, new Field(key, type, text, values));
	}

	static final String[][] ABUSE_REASONS = {
			{"1", "Fake profile", "false"}, {"2", "Inappropriate photos", "false"}, {"3", "Harassment or insults", "false"},
			{"4", "Spam or scam", "false"}, {"5", "Under 18", "false"}, {"6", "Something else", "false"}};

	/**
	 * Feature quotas: feature, free quota, Plus quota (-1 = unlimited), per day or not. The
	 * likes quota is the "unlimited_likes" feature; liked_you 0 means its entries are locked.
	 */
	static final Object[][] QUOTAS = {
			{"unlimited_likes", 50, -1, true}, {"super_likes", 1, 5, true}, {"chat_request", 3, -1, true},
			{"undo_dislike", 1, -1, true}, {"read_receipt", 0, -1, true}, {"unlock_user", 0, -1, true},
			{"liked_you", 0, -1, false}, {"visited_you", -1, -1, false}, {"favored_you", -1, -1, false},
			{"no_ads", 0, -1, false}, {"nearby_new_users", -1, -1, false}, {"discovery_advanced_filters", 2, 10, false},
			{"profile_photos", 9, 20, false}, {"bundle", 0, 0, false}};

	static Object[] quota(String feature) {
		for (Object[] q : QUOTAS) if (q[0].equals(feature)) return q;
		return null;
	}

	/** Credits per unit of each feature that can be bought with credits. */
	static final Object[][] UNIT_PRICES = {
			{"chat_request", 40, "Chat request", "Chat requests"}, {"super_likes", 30, "Super Like", "Super Likes"},
			{"read_receipt", 20, "Read receipt", "Read receipts"}, {"undo_dislike", 20, "Undo", "Undos"},
			{"unlock_user", 30, "Unlocked profile", "Unlocked profiles"}};
	static final int[][] PACKS = {{1, 0}, {5, 10}, {10, 20}};

	/** A credit product: id, credits, content (feature to units), discount, rrp, title. */
	static final class Product {
		final String id, title;
		final int credits, rrp, discount;
		final Map<String, Integer> content = new LinkedHashMap<>();
		final String group;

		Product(String group, String id, int rrp, int discount, String title) {
			this.group = group;
			this.id = id;
			this.rrp = rrp;
			this.discount = discount;
			this.credits = rrp * (100 - discount) / 100;
			this.title = title;
		}
	}

	static final List<Product> PRODUCTS = new ArrayList<>();

	static {
		for (Object[] u : UNIT_PRICES) {
			for (int[] p : PACKS) {
				Product pr = new Product((String) u[0], u[0] + "." + p[0], p[0] * (Integer) u[1], p[1], p[0] + " " + (p[0] == 1 ? u[2] : u[3]));
				pr.content.put((String) u[0], p[0]);
				PRODUCTS.add(pr);
			}
		}
		Product b = new Product("bundle", "bundle.starter", 3 * 40 + 3 * 30 + 3 * 20, 30, "Starter bundle");
		b.content.put("chat_request", 3);
		b.content.put("super_likes", 3);
		b.content.put("undo_dislike", 3);
		PRODUCTS.add(b);
	}

	static Product product(String id) {
		for (Product p : PRODUCTS) if (p.id.equals(id)) return p;
		return null;
	}

	/** Google Play credit packs (com.qeep.credits.N gives N credits) and the Plus plans. */
	static final int[] CREDIT_PACKS = {100, 300, 1000};
	static final String PLUS_PRODUCT = "com.qeep.plus";
	static final String[][] PLUS_PLANS = {{"com.qeep.plus.p1m", "1"}, {"com.qeep.plus.p3m", "3"}, {"com.qeep.plus.p1y", "12"}};

	static final String[] STATIC_PAGES = {"terms", "privacy", "licences", "help", "guidelines"};
}
