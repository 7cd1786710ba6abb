/*
 * Wraps a parsed Uri as an app link, sorts it into a Type from its authority, and exposes the
 * URI's scheme, host, path, query and query parameters. The constants in IQeepLink name the view
 * names, paths and query keys that link handlers compare against. The Type enum supplies the text
 * that each authority prefix is matched with. A type can also be forced at construction, which
 * skips authority parsing, and a separate flag records whether the link came through FCM.
 */
package com.teltetia.qeep.client.android.utils;

import android.net.Uri;
import android.text.TextUtils;

public class QeepLink {

    public static final String APP_LINK_ACTION = "open-page";

    /**
     * Never reassigned after construction, and every getter reads from it.
     */
    private final Uri uri;
    private Type type;
    private boolean isFromFCM;

    public QeepLink(final String url) {
        this(Uri.parse(url));
    }

    /**
     * The forced type is stored as given, even when it is null, and the authority is not
     * inspected.
     */
    public QeepLink(final String url, final Type forcedType) {
        uri = Uri.parse(url);
        type = forcedType;
    }

    /**
     * Authority matching is a case-insensitive prefix test against each Type's toString text.
     * InAppHighPriority is tried before InApp because "inapp" is also a prefix of
     * "inapphighpriority". For example, an authority of "INAPPHIGHPRIORITY" resolves to
     * InAppHighPriority and "in-app-messaging" resolves to InAppMessage. An authority that matches
     * none, or a URI with no authority, leaves type null. Error is never chosen here.
     */
    public QeepLink(final Uri uri) {
        this.uri = uri;
        String authority = uri.getAuthority();
        if (authority != null) {
            authority = authority.toLowerCase();
            if (authority.startsWith(Type.InAppHighPriority.toString().toLowerCase())) {
                type = Type.InAppHighPriority;
            } else if (authority.startsWith(Type.InAppMessage.toString().toLowerCase())) {
                type = Type.InAppMessage;
            } else if (authority.startsWith(Type.InApp.toString().toLowerCase())) {
                type = Type.InApp;
            } else if (authority.startsWith(Type.System.toString().toLowerCase())) {
                type = Type.System;
            } else if (authority.startsWith(Type.Config.toString().toLowerCase())) {
                type = Type.Config;
            } else {
                type = null;
            }
        }
    }

    public String getScheme() { return uri.getScheme(); }

    /**
     * The host is returned as the action, so for links sorted by authority, the action and the
     * type come from the same text.
     */
    public String getAction() { return uri.getHost(); }

    public Type getType() { return type; }

    /**
     * True both for an authority that matched nothing and for a forced null type.
     */
    public boolean isUnknownType() { return getType() == null; }

    public String getPath() { return uri.getPath(); }

    public String getQuery() { return uri.getQuery(); }

    public String getViewName() { return uri.getQueryParameter(IQeepLink.Params.VIEW_NAME); }

    /**
     * Returns null for a null or empty key. Asking for "uid" falls back to the "userId" parameter
     * when "uid" is missing or empty, so "?userId=42" gives "42" for "uid". Other keys have no
     * fallback.
     */
    public String getValueFor(final String key) {
        if (TextUtils.isEmpty(key)) return null;

        String value = uri.getQueryParameter(key);
        // Fallback
        if (IQeepLink.Params.UID.equals(key) && TextUtils.isEmpty(value)) {
            value = uri.getQueryParameter(IQeepLink.Params.USER_ID);
        }
        return value;
    }

    public Uri toUri() { return uri; }

    public void setFromFCM(boolean fromFCM) {
        isFromFCM = fromFCM;
    }

    public boolean isFromFCM() {
        return isFromFCM;
    }

    /**
     * These annotation types only hold String constants. Their fields are implicitly public static
     * final compile-time constants, which is what lets QeepLinkResolver use them as switch labels.
     */
    public interface IQeepLink {

        @interface ViewName {
            String BASIC_ERROR_DIALOG = "basic_error_dialog";
            String PROFILE_PHOTO_REQUIRED = "profile_photo_required";
            String PROFILE_PHOTO_SIZE = "profile_photo_size";
            String LIKES_WAIT = "likes_wait";
        }

        @interface Path {
            String ACCOUNT = "/account";
            String ACCOUNT_ADVERTISING_ENABLED = "/account/advertising_enabled";
            String ACTIVITY = "/activity";
            String APP_PERMISSION_LOCATION = "/app/permission/location";
            String APP_RATING = "/app/rating";
            String BONUS_DAILY_LOGIN = "/payment/bonus/daily_login";
            String CAPTCHA = "/captcha";
            String CHAT = "/chat";
            String COUNTER = "/counter";
            String DIALOG = "/dialog";
            String MATCH_STACK = "/match_stack";
            String MESSAGES = "/messages";
            String MY_PROFILE = "/my-profile";
            String NEARBY = "/nearby";
            String NEW_MATCH = "/match/new_match";
            String NOTIFICATIONS = "/notifications";
            String PAYMENT_PRODUCTS_CHAT_REQUEST = "/payment/products/chat_request";
            String PAYMENT_PRODUCTS_READ_RECEIPT = "/payment/products/read_receipt";
            String PAYMENT_PRODUCTS_SUPER_LIKES = "/payment/products/super_likes";
            String PAYMENT_PRODUCTS_UNDO_DISLIKE = "/payment/products/undo_dislike";
            String PAYMENT_PRODUCTS_UNLOCK_USER = "/payment/products/unlock_user";
            String PAYMENT_SPECIAL_OFFER = "/payment/special_offer";
            String PHOTOS = "/photos";
            String PROFILE = "/profile";
            String PROFILE_PHOTO_REJECTED = "/photos/rejected";
            String PROFILE_UPDATE = "/profile-update";
            String QEEP_PLUS = "/qeep-plus";
            String SHOW_MAINTENANCE = "/showMaintenance";
        }

        @interface Params {
            String TAB = "tab";
            String LIST_TYPE = "list_type";
            String PAGE = "page";
            String CAMPAIGN_ID = "c_id";
            String CAPTCHA_TYPE = "captcha_type";
            String DETAILS = "details";
            String FIELD = "field";
            String GENDER = "gender";
            String CREDITS = "credits";
            String PRICE = "price";
            String IS_REQUEST = "request";
            String SKU = "sku";
            String ERROR_CODE = "errorCode";
            String MIN_STARS = "store_redirect_min_stars";
            String MIN_SIZE = "min_size";
            String TIME = "time";
            String USER_ID = "userId";
            String UID = "uid";
            String LOCKED = "locked";
            String MATCH_TYPE = "match_type";
            String VIEW_NAME = "viewname";
        }
    }

    /**
     * Link categories. Only InAppMessage carries custom text; the others match on their enum name.
     */
    public enum Type {
        InApp,
        InAppMessage("in-app-messaging"),
        InAppHighPriority,
        System,
        Config,
        Error;

        final String name;

        /**
         * A null name makes toString fall back to the enum constant's own name.
         */
        Type() { name = null; }

        Type(String name) {
            this.name = name;
        }

        @Override
        public String toString() {
            if (!TextUtils.isEmpty(name)) {
                return name;
            }
            return super.toString();
        }
    }
}
