/*
 * Pet shop filter choice: one age bracket, one gender option, one price option and a country
 * string. Each enum has a catch-all constant: ANYAGE, BOTH or ANY.
 */
package com.teltetia.qeep.client.android.rest.model;

public class FriendZooPetShopFiltersRto {

	public AgeFilter age;
	public GenderFilter gender;
	public PriceFilter price;
	public String country;

	public static enum GenderFilter {
		MALE,
		FEMALE,
		BOTH
	}

	public static enum AgeFilter {
		AGE18_24,
		AGE25_30,
		AGE31_40,
		AGE40PLUS,
		ANYAGE
	}

	public static enum PriceFilter {
		AFFORDABLE,
		ANY
	}
}
