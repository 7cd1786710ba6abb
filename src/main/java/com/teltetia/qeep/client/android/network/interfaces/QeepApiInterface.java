/*
 * Declares the Retrofit service contract for the client's HTTP calls: abuse reports, settings,
 * location, login tokens, payments, conversations, user lists, profiles and registration. Retrofit
 * builds the implementation from these annotations. Each method returns an unstarted Call that the
 * caller runs once, with execute or enqueue, and the configured converter turns the response body
 * into the declared type. The paged list calls share one scheme: the start element and the limit
 * go in headers, the offset goes in a query, and the caller's Cache-Control value is passed
 * through as a header.
 */
package com.teltetia.qeep.client.android.network.interfaces;

import com.teltetia.qeep.client.android.domain.rto.payment.CampaignRto;
import com.teltetia.qeep.client.android.domain.rto.payment.FeatureLimitRto;
import com.teltetia.qeep.client.android.domain.rto.payment.PaymentAccountRto;
import com.teltetia.qeep.client.android.domain.rto.payment.QeepPremiumFeature;
import com.teltetia.qeep.client.android.domain.rto.payment.StoreBundleRto;
import com.teltetia.qeep.client.android.domain.rto.profile.ContactStatus;
import com.teltetia.qeep.client.android.domain.rto.profile.ProfileEntryV2Rto;
import com.teltetia.qeep.client.android.domain.rto.profile.ProfilePhotoRto;
import com.teltetia.qeep.client.android.domain.rto.profile.ProfileRto;
import com.teltetia.qeep.client.android.domain.rto.register.UserRegistrationRto;
import com.teltetia.qeep.client.android.domain.rto.user.MeRto;
import com.teltetia.qeep.client.android.domain.rto.user.UserRto;
import com.teltetia.qeep.client.android.model.OauthToken;
import com.teltetia.qeep.client.android.model.rto.AbuseReasonRto;
import com.teltetia.qeep.client.android.model.rto.AbuseReportRto;
import com.teltetia.qeep.client.android.model.rto.CaptchaRto;
import com.teltetia.qeep.client.android.model.rto.CredentialsRto;
import com.teltetia.qeep.client.android.model.rto.CreditPaymentRto;
import com.teltetia.qeep.client.android.model.rto.CreditProductRto;
import com.teltetia.qeep.client.android.model.rto.DeclineCounterRto;
import com.teltetia.qeep.client.android.model.rto.GooglePaymentNotificationRto;
import com.teltetia.qeep.client.android.model.rto.LocationRto;
import com.teltetia.qeep.client.android.model.rto.PrivacyPrefRto;
import com.teltetia.qeep.client.android.model.rto.RatingResultRto;
import com.teltetia.qeep.client.android.model.rto.RatingRto;
import com.teltetia.qeep.client.android.model.rto.RechargeOptionRto;
import com.teltetia.qeep.client.android.model.rto.RegistrationOptionRto;
import com.teltetia.qeep.client.android.model.rto.StatusRto;
import com.teltetia.qeep.client.android.model.rto.TimezoneRto;
import com.teltetia.qeep.client.android.model.rto.TransactionRto;
import com.teltetia.qeep.client.android.model.rto.entities.ConversationRto;
import com.teltetia.qeep.client.android.model.rto.entities.CounterV2Rto;
import com.teltetia.qeep.client.android.model.rto.entities.MessageRto;
import com.teltetia.qeep.client.android.model.rto.entities.user.BlockedListUserRto;
import com.teltetia.qeep.client.android.model.rto.entities.user.ChatRequestListUserRto;
import com.teltetia.qeep.client.android.model.rto.entities.user.FavoredYouListUserRto;
import com.teltetia.qeep.client.android.model.rto.entities.user.FavoritesListUserRto;
import com.teltetia.qeep.client.android.model.rto.entities.user.LikedYouListUserRto;
import com.teltetia.qeep.client.android.model.rto.entities.user.MatchStackUserRto;
import com.teltetia.qeep.client.android.model.rto.entities.user.MatchesListUserRto;
import com.teltetia.qeep.client.android.model.rto.entities.user.NearbyListUserRto;
import com.teltetia.qeep.client.android.model.rto.entities.user.VisitorsListUserRto;
import com.teltetia.qeep.client.android.model.rto.notification.NotificationSettingsRto;
import com.teltetia.qeep.client.android.model.rto.settings.DiscoverySettingsUpdateRto;
import com.teltetia.qeep.client.android.model.rto.settings.DiscoverySettingsV2Rto;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Inside this interface the simple name ListType means the nested annotation, so the model
 * ListType type must be written fully qualified wherever it is used, as in deleteGenericUser and
 * resetCounter.
 */
public interface QeepApiInterface {
    String NO_FLAG = "";
    /**
     * These image-source names are plain strings. A parameter marked with ImageSource, such as the
     * img_src query of uploadPhoto, takes one of them.
     */
    String CAMERAROLL = "CameraRoll";
    String FACEBOOK = "Facebook";
    String GOOGLE = "Google";
    String INSTAGRAM = "Instagram";
    /**
     * This annotation declares no elements and only marks the String list-type path parameters of
     * the users/{listType} getters.
     */
    @interface ListType {
    }

    /**
     * These are path segments for users/{listType}. For example, passing NEARBY to
     * getNearbyListUsers requests users/nearby.
     */
    String MY_FAVORITES = "my_favorites";
    String LIKED_YOU = "liked_you";
    String FAVORED_YOU = "favored_you";
    String BLOCKED = "blocked";
    String NEARBY = "nearby";
    String MATCHES = "matches";
    String MATCH_STACK = "match_stack";
    String VISITED_YOU = "visited_you";
    String CHAT_REQUESTS = "chat_requests";
    String CONVERSATIONS = "conversations";

    /**
     * This annotation declares no elements and is applied only to the image-source parameter of
     * uploadPhoto.
     */
    @interface ImageSource {
    }

    @GET("abuse/reasons")
    Call<List<AbuseReasonRto>> getAbuseList();

    @POST("abuse")
    Call<Void> reportAbuse(@Body AbuseReportRto abuseReport);

    @GET("settings/privacy")
    Call<PrivacyPrefRto> getAccountPrivacySettings();

    @PUT("settings/privacy")
    Call<Void> updateAccountPrivacySettings(@Body PrivacyPrefRto privacyPrefRto);

    @PATCH("app/permission/location")
    Call<Void> declinePermissionLocation(@Body DeclineCounterRto declineAppLocationRto);

    /**
     * The user id fills the conversations/{userId} segment, so this call deletes that whole
     * conversation path for the given user.
     */
    @DELETE("conversations/{userId}")
    Call<Void> deleteChatRequest(@Path("userId") long userId);

    /**
     * The model ListType value becomes a path segment through Retrofit's string conversion, which
     * is toString unless a converter factory supplies another. The version header is fixed at 28
     * for this call only.
     */
    @DELETE("users/{listType}/{userId}")
    @Headers("qeep-api-version: 28")
    Call<StatusRto> deleteGenericUser(@Path("userId") long userId, @Path("listType") com.teltetia.qeep.client.android.model.rto.ListType listType);

    @DELETE("settings/registration")
    Call<StatusRto> deleteMyUserAccount();

    /**
     * The credential kind is fixed in the path, so this call only removes the push token and no
     * other credential.
     */
    @DELETE("settings/credentials/FIREBASE_PUSH_TOKEN")
    Call<Void> deleteFirebasePushToken();

    @PUT("users/chat_requests/{userId}/accept")
    Call<ContactStatus> acceptChatRequest(@Path("userId") long userId);


    /**
     * The RequestBody is sent as given, including its own content type. A null imageSource leaves
     * out the img_src query entirely.
     */
    @POST("profile/photos")
    Call<ProfilePhotoRto> uploadPhoto(@Body RequestBody image, @Query("img_src") @ImageSource String imageSource);

    @DELETE("profile/photos/{imageId}")
    Call<Void> deleteUserPhoto(@Path("imageId") long imageId);

    /**
     * The grant type and scope are fixed in the URL. The caller must build the whole form body,
     * because Retrofit sends this RequestBody unchanged.
     */
    @POST("oauth/token?grant_type=password&scope=trust")
    Call<OauthToken> fetchOauth2TokenForQeepUser(@Body RequestBody paswordRequest);

    /**
     * Retrofit appends grant_type and access_token to the query string already in the URL. This
     * puts the provider token into the request URL rather than the body.
     */
    @POST("oauth/token?scope=trust")
    Call<OauthToken> fetchOauth2TokenFromSocialProvider(@Query("grant_type") String grantType, @Query("access_token") String access_token);

    /**
     * The product id is used directly as the final path segment after payment/.
     */
    @POST("payment/{productId}")
    Call<Void> purchase(@Path("productId") String productId);

    @GET("payment/account")
    Call<PaymentAccountRto> getPaymentAccount();

    /**
     * The Play in-app notification goes as a JSON body to a fixed provider path.
     */
    @POST("payment/GOOGLE_INAPP")
    Call<Void> sendGooglePlayTransactionData(@Body GooglePaymentNotificationRto googlePaymentNotification);

    /**
     * The whole list of history records is sent in one request, and the server's updated account
     * comes back.
     */
    @POST("payment/GOOGLE_INAPP/restore")
    Call<PaymentAccountRto> sendRestorePurchaseData(@Body List<GooglePaymentNotificationRto> historyRecords);

    @GET("payment/account/limits")
    Call<List<FeatureLimitRto>> getPaymentAccountLimits();

    /**
     * The response is a map from premium feature to its store bundles, so the converter must be
     * able to read those keys as QeepPremiumFeature values.
     */
    @GET("payment/products")
    Call<Map<QeepPremiumFeature, List<StoreBundleRto>>> getCreditsProducts();

    /**
     * The credit products of one premium feature, e.g. "super_likes".
     */
    @GET("payment/products/{productType}")
    Call<List<CreditProductRto>> getCreditsOptions(@Path("productType") String productType);

    /**
     * Spends credits on the product named in the body.
     */
    @POST("payment")
    Call<Void> sendPayment(@Body CreditPaymentRto creditPayment);

    /**
     * This call and getPaymentO take the same provider and type segments. This one sits under
     * payment/options and returns a list, while getPaymentO sits directly under payment and
     * returns one campaign.
     */
    @GET("payment/options/{provider}/{type}")
    Call<List<RechargeOptionRto>> getPaymentOptions(@Path("provider") String provider, @Path("type") String type);

    @GET("payment/{provider}/{type}")
    Call<CampaignRto> getPaymentO(@Path("provider") String provider, @Path("type") String type);

    /**
     * This follows the paging scheme: lastElement and limit are headers and offset is a query.
     * Retrofit drops any of these that are null, so passing null on the first page simply leaves
     * them out.
     */
    @GET("payment/transactions")
    Call<List<TransactionRto>> getTransactionList(@Header("qeep-paging-start") String lastElement, @Query("offset") String offset, @Header("qeep-paging-limit") String limit, @Header("Cache-Control") String cacheControl);

    /**
     * This call sends no body, so the block is expressed only by the PUT on
     * profile/{userId}/block.
     */
    @PUT("profile/{userId}/block")
    Call<Void> blockUserProfile(@Path("userId") long userToBlock);

    @PUT("profile/{userId}/favorite")
    Call<Void> addUserToFavorites(@Path("userId") long userId);

    /**
     * The access flag travels as a header and the call pins version 34. userId is a boxed Long,
     * and Retrofit rejects a null path value with an exception before any request is made.
     */
    @GET("conversations/{userId}/header")
    @Headers("qeep-api-version: 34")
    Call<ChatRequestListUserRto> getConversationHeader(@Header("qeep-flag-access-from") @AccessFlag String flagAccessFrom, @Path("userId") Long userId);

    /**
     * Conversations page only by start element and limit, and this call takes no offset.
     */
    @GET("conversations")
    @Headers("qeep-api-version: 28")
    Call<List<ConversationRto>> getConversations(@Header("qeep-paging-start") String lastElement, @Header("qeep-paging-limit") String limit, @Header("Cache-Control") String cacheControl);

    /**
     * Messages come newest-first or oldest-first as the server orders them. lastElement is the
     * paging cursor, and a null value drops the header.
     */
    @GET("conversations/{userId}")
    Call<List<MessageRto>> getMessages(@Path("userId") Long userId, @Header("qeep-paging-start") String lastElement, @Header("qeep-paging-limit") String limit);

    /**
     * The timestamp string is passed as a query, and it is forwarded without parsing.
     */
    @PUT("conversations/{userId}/mark_as_read")
    Call<Void> markConversationAsRead(@Path("userId") Long userId, @Query("timestamp") String timestamp);

    /**
     * The counters endpoint is pinned to API version 28.
     */
    @GET("profile/counter")
    @Headers("qeep-api-version: 28")
    Call<List<CounterV2Rto>> getCounter();

    @GET("user/{userId}")
    Call<UserRto> getUserFor(@Path("userId") long userId);

    @GET("registration/static_content")
    Call<HashMap<String, String>> getStaticContent();

    @GET("location/{locationType}")
    Call<LocationRto> getLocation(@Path("locationType") String locationType);

    /**
     * Both the body and the locationType segment are required. Retrofit rejects a null path value.
     */
    @PUT("location/{locationType}")
    Call<Void> updateLocation(@Body LocationRto location, @Path("locationType") String locationType);

    /**
     * The own-user data is requested with API version 36.
     */
    @GET("me")
    @Headers("qeep-api-version: 36")
    Call<MeRto> getMe();

    /**
     * The rating goes as a JSON body, and the result is parsed as RatingResultRto under version
     * 32. The order of the two annotations does not matter.
     */
    @Headers("qeep-api-version: 32")
    @PUT("profile/{userId}/match_rating")
    Call<RatingResultRto> rateFlirt(@Path("userId") Long qeepUserId, @Body RatingRto rating);

    /**
     * This uses the same path and version as rateFlirt, and the DELETE removes the rating.
     */
    @DELETE("profile/{userId}/match_rating")
    @Headers("qeep-api-version: 32")
    Call<Void> unrateFlirt(@Path("userId") Long qeepUserId);


    /**
     * @return List of {@link FavoredYouListUserRto} users who have favored you.
     */
    @GET("users/{listType}")
    Call<List<FavoredYouListUserRto>> getFavoredYouListUsers(@Path("listType") @ListType String favoredYouApiListType, @Header("qeep-paging-start") String lastId, @Query("offset") String offset, @Header("qeep-paging-limit") String limit, @Header("Cache-Control") String cacheControl);


    /**
     * @return List of {@link NearbyListUserRto} users who are around you.
     */
    @GET("users/{listType}")
    Call<List<NearbyListUserRto>> getNearbyListUsers(@Path("listType") @ListType String nearbyApiListType,  @Header("qeep-paging-start") String lastId, @Query("offset") String offset, @Header("qeep-paging-limit") String limit, @Header("qeep-location-latitude") String latitude,  @Header("qeep-location-longitude") String longitude, @Header("Cache-Control") String cacheControl);


    /**
     * @return List of {@link MatchesListUserRto} users you have a match with.
     */
    @GET("users/{listType}")
    Call<List<MatchesListUserRto>> getMatchesListUsers(@Path("listType") @ListType String matchesApiListType, @Header("qeep-paging-start") String lastId, @Query("offset") String offset, @Header("qeep-paging-limit") String limit, @Header("Cache-Control") String cacheControl);


    /**
     * @return List of {@link MatchStackUserRto} users in the match stack.
     */
    @GET("users/match_stack")
    Call<List<MatchStackUserRto>>  getMatchStack(@Header("qeep-paging-start") String lastId, @Header("qeep-paging-limit") String limit, @Query("offset") String offset, @Header("Cache-Control") String cacheControl);


    /**
     * @return List of {@link VisitorsListUserRto} users who have visited your profile.
     */
    @GET("users/{listType}")
    Call<List<VisitorsListUserRto>> getVisitorsListUsers(@Path("listType") @ListType String visitorsApiListType, @Header("qeep-paging-start") String lastId, @Query("offset") String offset, @Header("qeep-paging-limit") String limit, @Header("Cache-Control") String cacheControl);


    /**
     * Resets the counter of new entries of the given list.
     */
    @PUT("users/{listType}/reset_new")
    Call<Void> resetCounter(@Path("listType") com.teltetia.qeep.client.android.model.rto.ListType userListType, @Query("timestamp") String timestamp);


    /**
     * @return List of {@link LikedYouListUserRto} users who have liked your profile.
     */
    @GET("users/{listType}")
    Call<List<LikedYouListUserRto>> getLikedYouListUsers(@Path("listType") @ListType String likedYouApiListType, @Header("qeep-paging-start") String lastId, @Query("offset") String offset, @Header("qeep-paging-limit") String limit, @Header("Cache-Control") String cacheControl);


    /**
     * @return List of {@link BlockedListUserRto} users that you have blocked.
     */
    @GET("users/{listType}")
    Call<List<BlockedListUserRto>> getBlockedListUsers(@Path("listType") @ListType String blockedUsersApiListType,  @Header("qeep-paging-start") String lastId, @Query("offset") String offset, @Header("qeep-paging-limit") String limit, @Header("Cache-Control") String cacheControl);


    /**
     * @return List of {@link FavoritesListUserRto} users that you have added to your favorites.
     */
    @GET("users/{listType}")
    Call<List<FavoritesListUserRto>> getFavoritesListUsers(@Path("listType") @ListType String favoritesApiListType, @Header("qeep-paging-start") String lastId, @Query("offset") String offset, @Header("qeep-paging-limit") String limit, @Header("Cache-Control") String cacheControl);

    /**
     * @return List of {@link ChatRequestListUserRto} users who want to chat with you.
     */
    @GET("users/{listType}")
    Call<List<ChatRequestListUserRto>> getChatRequestListUsers(@Path("listType") @ListType String chatRequestsApiListType, @Header("qeep-paging-start") String lastId, @Query("offset") String offset, @Header("qeep-paging-limit") String limit, @Header("Cache-Control") String cacheControl);

    /**
     * The Boolean header is sent as "true" or "false" and is omitted when null. The access flag is
     * also a header, and the call is pinned to version 36.
     */
    @GET("profile/{userId}")
    @Headers("qeep-api-version: 36")
    Call<ProfileRto> getProfile(@Header("qeep-flag-access-from") @AccessFlag String flagAccessFrom, @Path("userId") long userId, @Header("qeep-update-visitors") Boolean isProfileUpdateVisitor);

    @GET("settings/discovery")
    Call<DiscoverySettingsV2Rto> getDiscoverySettings();

    /**
     * Discovery settings are read as DiscoverySettingsV2Rto but written with the separate
     * DiscoverySettingsUpdateRto body.
     */
    @PUT("settings/discovery")
    Call<Void> updateDiscoverySettings(@Body DiscoverySettingsUpdateRto discoverySettings);

    @PUT("settings/time_zone")
    Call<Void> updateTimezone(@Body TimezoneRto timezone);

    /**
     * The server answers the PUT with the stored settings, so callers can use the response instead
     * of their own copy.
     */
    @PUT("settings/notifications")
    Call<NotificationSettingsRto> updateNotificationSettings(@Body NotificationSettingsRto notificationSettings);

    @GET("settings/notifications")
    Call<NotificationSettingsRto> getNotificationSettings();

    /**
     * The credentials object is sent as the request body of a PUT.
     */
    @PUT("settings/credentials")
    Call<Void> updateCredentails(@Body final CredentialsRto credentials);

    /**
     * The email address is sent in the query string of a GET, so it is part of the request URL.
     */
    @GET("registration/recover_password")
    Call<Void> recoverPassword(@Query("email") String email);

    @GET("registration/options")
    Call<List<RegistrationOptionRto>> getRegistrationOptions();

    /**
     * This is the overload without the query. The next one sends email_preference, which Retrofit
     * also drops when its value is null.
     */
    @GET("settings/registration")
    Call<UserRegistrationRto> getRegistrationData();

    @GET("settings/registration")
    Call<UserRegistrationRto> getRegistrationData(@Query("email_preference") String emailPreference);

    @PUT("settings/registration")
    Call<Void> updateUserRegistrationData(@Body UserRegistrationRto userRegistrationRto);

    /**
     * The captcha token goes in the registration_token query beside the JSON body, and the created
     * registration comes back.
     */
    @POST("registration")
    Call<UserRegistrationRto> register(@Body UserRegistrationRto userRegistrationRto, @Query("registration_token") String captchaToken);

    /**
     * Every map entry becomes a query parameter. Retrofit throws if a key or value is null.
     */
    @POST("registration/validation")
    Call<Void> validateUserInput(@QueryMap Map<String, String> map);

    /**
     * These two POSTs carry no body, so the server acts only on the authenticated user.
     */
    @POST("settings/registration/verification_code")
    Call<Void> requestVerificationCallEmail();

    @POST("settings/registration/verification_mail")
    Call<Void> resendConfirmationEMail();

    @POST("captcha/verify")
    Call<Void> verifyReCaptcha(@Body CaptchaRto body);

    /**
     * The whole photo list is replaced in one PUT, and the server's resulting list is returned.
     */
    @PUT("profile/photos")
    Call<List<ProfilePhotoRto>>  updatePhotos(@Body List<ProfilePhotoRto> photos);

    /**
     * This PUT and updateOwnProfile share the same path. This one sends the profile body under
     * version 36, while updateOwnProfile sends an empty body with no version header.
     */
    @PUT("profile")
    @Headers("qeep-api-version: 36")
    Call<ProfileRto> updateProfile(@Body final ProfileRto profile);

    @PUT("profile")
    Call<Void>  updateOwnProfile();

    /**
     * The path keeps its trailing slash, so the request URL ends in possible_entries/.
     */
    @GET("profile/possible_entries/")
    @Headers("qeep-api-version: 36")
    Call<List<ProfileEntryV2Rto>> getPossibleProfileEntries();

    /**
     * This annotation declares no elements and marks the access-flag header parameters of
     * getConversationHeader and getProfile.
     */
    @interface AccessFlag {
    }


}
