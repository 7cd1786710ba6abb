/*
 * Holds one campaign as Gson reads it through the SerializedName keys, and is parceled by
 * CampaignRto$$Parcelable, which reads and writes its public fields directly. expireTimestamp and
 * the two list-complete flags have no SerializedName key but are still written to and read from
 * the parcel.
 */
package com.teltetia.qeep.client.android.model.rto;

import com.teltetia.qeep.client.android.model.base.Exclude;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.parceler.Parcel;

@Parcel
public class CampaignRto {

	public static final String CAMPAIGN_ID_CIRCLES_LIKED_YOU = "circles_liked_you";
	public static final String CAMPAIGN_ID_CIRCLES_VISITED_YOU = "circles_visited_you";
	public static final String CAMPAIGN_ID_BIG_IMG_NEARBY_COUNT = "big_img_nearby_count";


	/**
	 * Boxed so that a missing value stays null; the parcel wrapper writes a presence marker for
	 * it, as it does for userCount.
	 */
	@SerializedName("campaign_expire")
	public Long campaignExpire;
	@SerializedName("campaign_id")
	public String campaignId;
	@SerializedName("campaign_type")
	public String campaignType;
	@Exclude
	public long expireTimestamp;
	@SerializedName("image_url")
	public String imageURL;

	@Exclude
	public boolean isCampaignProductsListComplete;
	@Exclude
	public boolean isProductsListComplete;

	@SerializedName("products")
	public List<SubscriptionOptionV2Rto> products;

	@SerializedName("products_campaign")
	public List<SubscriptionOptionV2Rto> productsCampaign;

	@SerializedName("user_count")
	public Integer userCount;

	@SerializedName("show_expire")
	public boolean showExpire;

	@SerializedName("show_expire_campaign")
	public boolean showExpireCampaign;

	@SerializedName("text")
	public String text;

	/**
	 * Copies every field one by one; the two lists are shared by reference, so changing a list
	 * through the copy also changes the original.
	 */
	public CampaignRto(final CampaignRto campaignRto) {
		this.campaignId = campaignRto.campaignId;
		this.campaignExpire = campaignRto.campaignExpire;
		this.campaignType = campaignRto.campaignType;
		this.expireTimestamp = campaignRto.expireTimestamp;
		this.imageURL = campaignRto.imageURL;
		this.isCampaignProductsListComplete = campaignRto.isCampaignProductsListComplete;
		this.isProductsListComplete = campaignRto.isProductsListComplete;
		this.products = campaignRto.products;
		this.productsCampaign = campaignRto.productsCampaign;
		this.userCount = campaignRto.userCount;
		this.showExpire = campaignRto.showExpire;
		this.showExpireCampaign = campaignRto.showExpireCampaign;
		this.text = campaignRto.text;
	}

	public void setExpireTimestamp(final long expireTimestamp) {
		this.expireTimestamp = expireTimestamp;
	}

	/**
	 * CampaignRto$$Parcelable.read calls this constructor before it fills the fields.
	 */
	public CampaignRto() {

	}
}
