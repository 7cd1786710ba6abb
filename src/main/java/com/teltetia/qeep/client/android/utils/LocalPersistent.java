/*
 * Keeps process-wide, memory-only app state in one shared instance: the home and last known
 * locations, the current MeRto, a short history of visited screens and a subscription-pending
 * flag. init creates the instance once and must run before getInstance, which throws otherwise.
 * The constructor also registers the instance with EventBus. Screen names flow into a capped
 * history, and its most recent entries are logged to Crashlytics.
 */
package com.teltetia.qeep.client.android.utils;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.teltetia.qeep.client.android.domain.rto.user.Gender;
import com.teltetia.qeep.client.android.domain.rto.user.MeRto;
import com.teltetia.qeep.client.android.events.bus.EventBus;
import com.google.android.gms.maps.model.LatLng;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.List;

public final class LocalPersistent {

    @Nullable
    private static LocalPersistent INSTANCE = null;

    @Nullable
    private LatLng homeLocation;

    @Nullable
    private LatLng lastKnownLocation;

    @Nullable
    private MeRto meRto;

    @NonNull
    private final List<String> screenHistory;
    private boolean subscriptionPending;

    public static synchronized LocalPersistent init() {
        synchronized (LocalPersistent.class) {
            if (INSTANCE == null) {
                INSTANCE = new LocalPersistent();
            }
        }
        return INSTANCE;
    }

    public static synchronized LocalPersistent getInstance() {
        synchronized (LocalPersistent.class) {
            if (INSTANCE == null) {
                throw new IllegalStateException("LocalPersistent was not initialized!");
            }
        }
        return INSTANCE;
    }

    private LocalPersistent() {
        EventBus.register(this);
        this.screenHistory = new ArrayList<>();
    }

    /**
     * Skips empty or null names and any name equal to the latest entry, then drops the oldest
     * entries until at most 10 remain. The Crashlytics log of the last three entries runs even
     * when nothing was added.
     */
    public void addScreenToHistory(final String screenName) {
        if (!TextUtils.isEmpty(screenName)) {
            if (!this.screenHistory.isEmpty()) {
                List<String> list = this.screenHistory;
                if (!screenName.equals(list.get(list.size() - 1))) {
                    this.screenHistory.add(screenName);
                }
            } else {
                this.screenHistory.add(screenName);
            }

            while (screenHistory.size() > 10) {
                this.screenHistory.remove(0);
            }
        }
        FirebaseCrashlytics.getInstance().log("addScreenToHistory:" + getScreenHistory(3, false));
    }

    public String getScreenHistory(boolean hashed) {
        return getScreenHistory(this.screenHistory.size(), hashed);
    }

    /**
     * Walks from newest to oldest and prepends each entry, so the output reads oldest to newest.
     * Unhashed, history [A, B, C] with max 2 gives "B>C": C is inserted with no separator, then B
     * with ">". Hashed entries are the first ten characters of StaticMethods.md5 of each name,
     * joined with no separator because splitChar is set only when not hashed.
     */
    public String getScreenHistory(int max, final boolean hashed) {
        StringBuilder history = new StringBuilder();
        int size = this.screenHistory.size();
        String splitChar = "";
        for (int i = 0; i < size; i++) {
            if (i >= max) {
                return history.toString();
            }
            String screen = this.screenHistory.get((size - 1) - i);
            if (hashed) {
                screen = StaticMethods.md5(screen).substring(0, 10);
            }
            history.insert(0, screen + splitChar);
            if (!hashed) {
                splitChar = ">";
            }
        }
        return history.toString();
    }

    public void setLastKnownLocation(final LatLng location) {
        this.lastKnownLocation = location;
    }

    /**
     * Falls back to LocationUtils.getDefaultZeroLocation when no location was stored or after
     * clear.
     */
    public LatLng getLastKnownLocation() {
        return this.lastKnownLocation == null ? LocationUtils.getDefaultZeroLocation() : this.lastKnownLocation;
    }

    @Deprecated
    public void setMeRto(final MeRto meRto) {
        // Null is ignored, so only clear can reset the stored MeRto.
        if (meRto == null) {
            return;
        }
        this.meRto = meRto;
    }

    @Deprecated
    public MeRto getMeRto() {
        return this.meRto;
    }

    /**
     * Resets both locations and the MeRto, but leaves the screen history and the subscription flag
     * as they are.
     */
    public void clear() {
        this.lastKnownLocation = null;
        this.homeLocation = null;
        this.meRto = null;
    }

    public void setHomeLocation(@Nullable LatLng homeLocation) {
        this.homeLocation = homeLocation;
    }

    public LatLng getHomeLocation() {
        return this.homeLocation;
    }

    public void setSubscriptionPending(boolean isPending) {
        Log.d("LocalPersistent", "set subscription pending: " + isPending);
        this.subscriptionPending = isPending;
    }

    public boolean isSubscriptionPending() {
        Log.d("LocalPersistent", "is subscription pending: " + this.subscriptionPending);
        return this.subscriptionPending;
    }

    public boolean isFemale() {
        MeRto meRto = this.meRto;
        // Returns false when no MeRto is set.
        return meRto != null && meRto.getUserRto().getGender() == Gender.FEMALE;
    }
}
