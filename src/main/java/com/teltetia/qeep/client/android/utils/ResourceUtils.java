package com.teltetia.qeep.client.android.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.text.TextUtils;

import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.domain.rto.payment.QeepPremiumFeature;

import java.util.Locale;

/**
 * Finds app resources by name (server keys such as profile field keys or notification events) and
 * by premium feature. Every lookup gives 0 when there is no such resource. The class cannot be
 * instantiated.
 */
public final class ResourceUtils {

    private static final String DRAWABLE_PREFIX = "ic_";

    private ResourceUtils() {
    }

    /**
     * The icon of a key: "height" gives R.drawable.ic_height. A name that is itself a drawable,
     * such as the authority of a dialog's asset uri, is found as it is.
     */
    public static int getDrawableRes(Context context, String key) {
        return getDrawableRes(context, key, null);
    }

    /**
     * The icon of a key in a variant: ("height", "mango") gives R.drawable.ic_height_mango.
     */
    public static int getDrawableRes(Context context, String key, String suffix) {
        if (context == null || TextUtils.isEmpty(key)) {
            return 0;
        }
        String name = key.toLowerCase(Locale.US);
        if (!TextUtils.isEmpty(suffix)) {
            name = name + "_" + suffix;
        }
        int resId = getIdentifier(context, DRAWABLE_PREFIX + name, "drawable");
        if (resId == 0) {
            resId = getIdentifier(context, name, "drawable");
        }
        return resId;
    }

    /**
     * The string named after a key: "new_message" gives R.string.new_message.
     */
    public static int getStringRes(Context context, String key) {
        return getStringRes(context, key, null, null);
    }

    /**
     * The string named prefix_key_suffix, prefix and suffix being optional: ("drinking",
     * "advanced_filter_display", null) gives R.string.advanced_filter_display_drinking.
     */
    public static int getStringRes(Context context, String key, String prefix, String suffix) {
        if (context == null || TextUtils.isEmpty(key)) {
            return 0;
        }
        String name = key.toLowerCase(Locale.US);
        if (!TextUtils.isEmpty(prefix)) {
            name = prefix + "_" + name;
        }
        if (!TextUtils.isEmpty(suffix)) {
            name = name + "_" + suffix;
        }
        return getIdentifier(context, name, "string");
    }

    /**
     * The text of the string named after a key, or the key itself when there is none.
     */
    public static String getString(Context context, String key) {
        int resId = getStringRes(context, key);
        return resId != 0 ? context.getString(resId) : key;
    }

    /**
     * An android.resource:// uri of a resource, for views that load images by uri.
     */
    public static Uri getUriToResource(Context context, int resId) {
        Resources res = context.getResources();
        return new Uri.Builder()
                .scheme(ContentResolver.SCHEME_ANDROID_RESOURCE)
                .authority(res.getResourcePackageName(resId))
                .appendPath(res.getResourceTypeName(resId))
                .appendPath(res.getResourceEntryName(resId))
                .build();
    }

    /**
     * Title of a feature with its count, e.g. "%s Super Likes".
     */
    public static int getPremiumFeatureTitleRes(QeepPremiumFeature feature) {
        if (feature == null) {
            return 0;
        }
        switch (feature) {
            case chat_request:
                return R.string.plus_store_title_count_chat_request;
            case read_receipt:
                return R.string.plus_store_title_count_read_receipt;
            case super_likes:
                return R.string.plus_store_title_count_super_likes;
            case undo_dislike:
                return R.string.plus_store_title_count_undo_dislike;
            case unlock_user:
                return R.string.plus_store_title_count_unlock_user;
            default:
                return 0;
        }
    }

    public static int getPremiumFeatureSubtitleRes(QeepPremiumFeature feature) {
        if (feature == null) {
            return 0;
        }
        switch (feature) {
            case chat_request:
                return R.string.plus_store_subtitle_chat_request;
            case read_receipt:
                return R.string.plus_store_subtitle_read_receipt;
            case super_likes:
                return R.string.plus_store_subtitle_super_likes;
            case undo_dislike:
                return R.string.plus_store_subtitle_undo_dislike;
            case unlock_user:
                return R.string.plus_store_subtitle_unlock_user;
            default:
                return 0;
        }
    }

    public static int getPremiumFeatureIconRes(QeepPremiumFeature feature) {
        if (feature == null) {
            return 0;
        }
        switch (feature) {
            case chat_request:
                return R.drawable.lst_qeep_plus_feature_chat_request;
            case read_receipt:
                return R.drawable.lst_qeep_plus_feature_read_receipt;
            case super_likes:
                return R.drawable.lst_qeep_plus_feature_super_like;
            case undo_dislike:
                return R.drawable.lst_qeep_plus_feature_undo_dislike;
            case unlock_user:
                return R.drawable.lst_qeep_plus_feature_unlock_user;
            default:
                return 0;
        }
    }

    /**
     * Plural name of a feature's product, used with the product amount.
     */
    public static int getPremiumFeatureProductRes(QeepPremiumFeature feature) {
        if (feature == null) {
            return 0;
        }
        switch (feature) {
            case chat_request:
                return R.plurals.plus_store_product_title_amount_chat_request;
            case read_receipt:
                return R.plurals.plus_store_product_title_amount_read_receipt;
            case super_likes:
                return R.plurals.plus_store_product_title_amount_super_likes;
            case undo_dislike:
                return R.plurals.plus_store_product_title_amount_undo_dislike;
            case unlock_user:
                return R.plurals.plus_store_product_title_amount_unlock_user;
            default:
                return 0;
        }
    }

    private static int getIdentifier(Context context, String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
