/*
 * One campaign as parsed from JSON through Gson SerializedName keys, plus three @Exclude fields
 * with no JSON key: a local expiry timestamp and two flags telling whether each product list is
 * complete. Those are filled through setters, the copy constructor or parceling. @Parcel lets
 * Parceler's generated CampaignRto$$Parcelable read and write these protected fields directly,
 * using the no-argument constructor. Getters return the stored lists themselves, so callers share
 * them with this object.
 */
package com.teltetia.qeep.client.android.domain.rto.payment;

import com.teltetia.qeep.client.android.domain.rto.Exclude;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.parceler.Parcel;

@Parcel
public class CampaignRto {
    /**
     * Campaign id strings to compare with getCampaignId; this class does not use them itself.
     */
    public static final String CAMPAIGN_ID_BIG_IMG_NEARBY_COUNT = "big_img_nearby_count";
    public static final String CAMPAIGN_ID_CIRCLES_LIKED_YOU = "circles_liked_you";
    public static final String CAMPAIGN_ID_CIRCLES_VISITED_YOU = "circles_visited_you";

    @SerializedName("campaign_id")
    protected String campaignId;

    @SerializedName("campaign_expire")
    protected Long campaignExpire;

    @SerializedName("campaign_type")
    protected String campaignType;

    /**
     * No JSON key; holds whatever setExpireTimestamp stores and defaults to 0.
     */
    @Exclude
    protected long expireTimestamp;

    @SerializedName("products")
    protected List<SubscriptionOptionV2Rto> products;

    @SerializedName("products_campaign")
    protected List<SubscriptionOptionV2Rto> productsCampaign;

    @SerializedName("image_url")
    protected String imageURL;

    @SerializedName("user_count")
    protected Integer userCount;

    @SerializedName("show_expire_campaign")
    protected boolean showExpireCampaign;

    @SerializedName("show_expire")
    protected boolean showExpire;

    @SerializedName("text")
    protected String text;

    /**
     * Both completeness flags default to false until their setters run, and the parcel wrapper
     * carries them across parceling.
     */
    @Exclude
    protected boolean isProductsListComplete;

    @Exclude
    protected boolean isCampaignProductsListComplete;

    /**
     * Shallow copy of every field; both product lists are shared by reference, so changing a list
     * through the copy also changes the source, and a null argument throws NullPointerException.
     */
    public CampaignRto(CampaignRto campaignRto) {
        campaignId = campaignRto.campaignId;
        campaignExpire = campaignRto.campaignExpire;
        campaignType = campaignRto.campaignType;
        expireTimestamp = campaignRto.expireTimestamp;
        imageURL = campaignRto.imageURL;
        isCampaignProductsListComplete = campaignRto.isCampaignProductsListComplete;
        isProductsListComplete = campaignRto.isProductsListComplete;
        products = campaignRto.products;
        productsCampaign = campaignRto.productsCampaign;
        userCount = campaignRto.userCount;
        showExpire = campaignRto.showExpire;
        showExpireCampaign = campaignRto.showExpireCampaign;
        text = campaignRto.text;
    }

    /**
     * Used by the parcel wrapper, which calls new CampaignRto() before filling fields.
     */
    public CampaignRto() {
    }

    public void setExpireTimestamp(long expireTimestamp) {
        this.expireTimestamp = expireTimestamp;
    }

    public boolean isShowExpire() {
        return showExpire;
    }

    public boolean isShowExpireCampaign() {
        return showExpireCampaign;
    }

    public String getCampaignId() {
        return campaignId;
    }

    public Long getCampaignExpire() {
        return campaignExpire;
    }

    public String getCampaignType() {
        return campaignType;
    }

    public List<SubscriptionOptionV2Rto> getProducts() {
        return products;
    }

    public List<SubscriptionOptionV2Rto> getProductsCampaign() {
        return productsCampaign;
    }

    public String getImageURL() {
        return imageURL;
    }

    public Integer getUserCount() {
        return userCount;
    }

    public String getText() {
        return text;
    }

    public long getExpireTimestamp() {
        return expireTimestamp;
    }

    public boolean isProductsListComplete() {
        return isProductsListComplete;
    }

    public boolean isCampaignProductsListComplete() {
        return isCampaignProductsListComplete;
    }

    /**
     * Replaces the list reference without touching isProductsListComplete; callers update that
     * flag separately.
     */
    public void setProducts(List<SubscriptionOptionV2Rto> products) {
        this.products = products;
    }

    public void setIsProductsListComplete(boolean isProductsListComplete) {
        this.isProductsListComplete = isProductsListComplete;
    }

    public void setProductsCampaign(List<SubscriptionOptionV2Rto> productsCampaign) {
        this.productsCampaign = productsCampaign;
    }

    public void setIsCampaignProductsListComplete(boolean isCampaignProductsListComplete) {
        this.isCampaignProductsListComplete = isCampaignProductsListComplete;
    }
}
