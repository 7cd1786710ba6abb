/*
 * Base for settings screens that supply a list of option rows. It holds the rows, plus weak
 * references to an options-changed listener and an API delegate. Setting a non-null delegate calls
 * fetchOptions straight away. Subclasses load their data in fetchOptions and tell the listener
 * when the rows change. The nested Option class is the row type, with a mutable selected flag.
 */
package com.teltetia.qeep.client.android.fragments.settings;

import com.teltetia.qeep.client.android.fragments.edit.OptionLike;
import com.teltetia.qeep.client.android.fragments.edit.OptionsChangedListener;
import com.teltetia.qeep.client.android.fragments.edit.OptionsProvider;
import com.teltetia.qeep.client.android.network.callback.base.ApiDelegate;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcel;
import org.parceler.ParcelConstructor;
import org.parceler.Transient;

public abstract class SettingsOptionsProvider implements OptionsProvider {

    @Transient
    WeakReference<OptionsChangedListener> listenerRef;

    @Transient
    WeakReference<ApiDelegate> delegateRef;

    /**
     * Marked transient, so the rows are not parceled. A provider restored from a parcel starts
     * with an empty list.
     */
    @Transient
    protected List<OptionLike> options = new ArrayList<>();

    /**
     * The constructor is package-private, so only subclasses in this package can extend the class.
     */
    SettingsOptionsProvider() {
    }

    @Override
    public List<? extends OptionLike> getOptions() {
        return options;
    }

    @Override
    public void setOptionsChangedListener(OptionsChangedListener optionsChangedListener) {
        if (optionsChangedListener != null) {
            listenerRef = new WeakReference<>(optionsChangedListener);
        } else {
            listenerRef = null;
        }
    }

    public boolean isTopPaddingRequired() {
        return false;
    }

    @Override
    public void setDelegate(ApiDelegate apiDelegate) {
        if (apiDelegate != null) {
            delegateRef = new WeakReference<>(apiDelegate);
            // Every non-null delegate starts a fetch, including the same delegate set again.
            // Passing null only clears the reference.
            fetchOptions();
        } else {
            delegateRef = null;
        }
    }

    public abstract void fetchOptions();

    @Parcel
    protected static class Option implements OptionLike, Serializable {

        public final String key;
        public final String title;
        public final String subtitle;
        public final CheckedMarkType checkedMarkType;
        /**
         * selected is the only mutable field, so Parceler and the providers set it after
         * construction. It starts false.
         */
        boolean selected = false;

        Option(final String title, final CheckedMarkType checkedMarkType) {
            // Every row built with this constructor shares the key "KEY", so keys are unique only
            // for rows given an explicit key.
            this("KEY", title, null, checkedMarkType);
        }

        Option(final String key, final String title, final CheckedMarkType checkedMarkType) {
            this(key, title, null, checkedMarkType);
        }

        /**
         * This is the constructor the Parceler reader uses, with the same four values it writes.
         */
        @ParcelConstructor
        Option(final String key, final String title, final String subtitle, final CheckedMarkType checkedMarkType) {
            this.key = key;
            this.title = title;
            this.subtitle = subtitle;
            this.checkedMarkType = checkedMarkType;
        }

        @Override
        public String getKey() {
            return key;
        }

        @Override
        public String getTitle() {
            return title;
        }

        @Override
        public String getSubtitle() {
            return subtitle;
        }

        @Override
        public boolean isSelected() {
            return selected;
        }

        @Override
        public CheckedMarkType getMarkType() {
            return checkedMarkType;
        }
    }
}
