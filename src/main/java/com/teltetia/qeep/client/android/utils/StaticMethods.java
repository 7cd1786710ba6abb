package com.teltetia.qeep.client.android.utils;

import android.app.Activity;
import android.content.Context;
import android.location.Address;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.teltetia.qeep.client.android.domain.util.UnitConvertUtils;
import com.teltetia.qeep.client.android.model.graph.AlbumDetailsPage;
import com.teltetia.qeep.client.android.model.graph.AlbumItem;
import com.teltetia.qeep.client.android.model.graph.ImageInfoItem;
import com.teltetia.qeep.client.android.model.rto.LocationRto;
import com.giphy.sdk.ui.Giphy;
import com.google.android.gms.maps.model.LatLng;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Static helpers shared by screens, view models and the network layer. The class cannot be
 * instantiated.
 */
public final class StaticMethods {

    /**
     * Key of the Giphy SDK, set for the release build.
     */
    private static final String GIPHY_API_KEY = "YOUR_GIPHY_API_KEY";

    private StaticMethods() {
    }

    /**
     * Leaves both arrays as they are: the project writes no decoder for the hidden client secret.
     */
    public static void xorValues(byte[] a, byte[] b) {
    }

    /**
     * Lowercase hex MD5 of the UTF-8 bytes, always 32 characters.
     */
    public static String md5(String text) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] hash = digest.digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : hash) {
                hex.append(String.format(Locale.US, "%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void configureGiphy(Context context) {
        Giphy.INSTANCE.configure(context, GIPHY_API_KEY);
    }

    public static void hideSoftKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        hideSoftKeyboard(activity, view);
    }

    public static void hideSoftKeyboard(Activity activity, EditText editText) {
        if (activity == null || editText == null) {
            return;
        }
        hideSoftKeyboard(activity, (View) editText);
    }

    private static void hideSoftKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static boolean isValidEmail(String email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    public static boolean isNumeric(String text) {
        return UnitConvertUtils.isNumeric(text);
    }

    public static String centimeterToFeet(int centimeter) {
        return UnitConvertUtils.centimeterToFeet(centimeter);
    }

    public static String getHeightOption(String heightString, String myHeight) {
        return UnitConvertUtils.getHeightOption(heightString, myHeight);
    }

    /**
     * Seconds as "HH:MM:SS"; the hours are not wrapped at a day, so 90000 gives "25:00:00".
     */
    public static String getTimeAsString(long seconds) {
        long hours = seconds / 3600;
        long minutes = (seconds % 3600) / 60;
        long secs = seconds % 60;
        return String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, secs);
    }

    public static String getTimeAsString(Long seconds) {
        return getTimeAsString(seconds.longValue());
    }

    /**
     * "a, b, c"; an empty list gives "".
     */
    public static String listToCommaSeparatedString(List<String> list) {
        return TextUtils.join(", ", list);
    }

    /**
     * Length of an ISO 8601 period in days, for example P3D gives 3, P1W gives 7 and P1M 30.
     */
    public static int parsePDurationToDays(String isoDuration) {
        SubscriptionPeriod period = new SubscriptionPeriod(isoDuration);
        switch (period.getUnit()) {
            case YEAR:
                return period.getDuration() * 365;
            case MONTH:
                return period.getDuration() * 30;
            case WEEK:
                return period.getDuration() * 7;
            case DAY:
            default:
                return period.getDuration();
        }
    }

    /**
     * Address of a map position, as the location the user picked. The city is "" when the address
     * has none. Null when the geocoder finds nothing.
     */
    public static LocationRto reverseGeoCoding(Context context, LatLng position) {
        List<Address> addresses = LocationUtils.geoCoder(context, 1)
                .reverseGeoCoding(position.latitude, position.longitude);
        if (addresses == null || addresses.isEmpty()) {
            return null;
        }
        Address address = addresses.get(0);
        String city = address.getLocality() != null ? address.getLocality() : "";
        return new LocationRto(position.latitude, position.longitude, city, address.getPostalCode(),
                address.getThoroughfare(), address.getCountryName(), address.getCountryCode(),
                LocationRto.PROVIDER_USER);
    }

    /**
     * Reads a Graph API /me/albums page (fields id, name, picture, count). Null without "data".
     */
    public static ArrayList<AlbumItem> parseAlbums(JSONObject json) throws JSONException {
        if (json == null || !json.has("data")) {
            return null;
        }
        ArrayList<AlbumItem> albums = new ArrayList<>();
        JSONArray data = json.getJSONArray("data");
        for (int i = 0; i < data.length(); i++) {
            JSONObject album = data.getJSONObject(i);
            String coverPhotoUrl = null;
            JSONObject picture = album.optJSONObject("picture");
            if (picture != null && picture.optJSONObject("data") != null) {
                coverPhotoUrl = picture.getJSONObject("data").optString("url", null);
            }
            albums.add(new AlbumItem(album.getString("id"), album.optString("name"), coverPhotoUrl,
                    album.optInt("count", 0)));
        }
        return albums;
    }

    /**
     * Reads a Graph API album photos page (field images). Each image size is keyed by its longer
     * edge.
     */
    public static AlbumDetailsPage parseAlbumDetailsPage(JSONObject json) throws JSONException {
        AlbumDetailsPage page = new AlbumDetailsPage();
        JSONArray data = json.optJSONArray("data");
        if (data == null) {
            return page;
        }
        for (int i = 0; i < data.length(); i++) {
            JSONObject photo = data.getJSONObject(i);
            ImageInfoItem imageInfo = new ImageInfoItem(photo.getString("id"));
            JSONArray images = photo.optJSONArray("images");
            if (images != null) {
                for (int j = 0; j < images.length(); j++) {
                    JSONObject image = images.getJSONObject(j);
                    int edge = Math.max(image.optInt("width"), image.optInt("height"));
                    imageInfo.addImageQuality(String.valueOf(edge), image.getString("source"));
                }
            }
            page.addImageInfo(imageInfo);
        }
        return page;
    }
}
