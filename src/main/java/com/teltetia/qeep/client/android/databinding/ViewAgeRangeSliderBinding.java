/*
 * Binds view_age_range_slider, which is inflated straight into a required parent; the parent is
 * then bound as the root. bind finds a container LinearLayout, a label TextView and a material
 * RangeSlider inside that root. It stops at the first missing id with a NullPointerException
 * naming that resource.
 */
package com.teltetia.qeep.client.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltetia.qeep.client.android.R;
import com.google.android.material.slider.RangeSlider;

public final class ViewAgeRangeSliderBinding implements ViewBinding {
    /**
     * Typed as plain View because it is the parent passed to inflate, not a view created from the
     * layout.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final LinearLayout ContainerView;

    @NonNull
    public final TextView LabelTextView;

    @NonNull
    public final RangeSlider rangeSliderView;

    private ViewAgeRangeSliderBinding(@NonNull View rootView,
            @NonNull LinearLayout ContainerView, @NonNull TextView LabelTextView,
            @NonNull RangeSlider rangeSliderView) {
        this.rootView = rootView;
        this.ContainerView = ContainerView;
        this.LabelTextView = LabelTextView;
        this.rangeSliderView = rangeSliderView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewAgeRangeSliderBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // Checked explicitly because @NonNull is not enforced at runtime and the layout has
        // nowhere else to attach.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // With a non-null root, this two-argument inflate attaches the layout's views to parent;
        // the returned view is ignored.
        inflater.inflate(R.layout.view_age_range_slider, parent);
        // The parent is bound, so the three lookups search inside parent, where the inflated views
        // were just added.
        return bind(parent);
    }

    @NonNull
    public static ViewAgeRangeSliderBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in order; a null breaks to the error path with id holding that lookup's id,
        // so later ids are not checked.
        missingId: {
            id = R.id.ContainerView;
            LinearLayout ContainerView = ViewBindings.findChildViewById(rootView, id);
            if (ContainerView == null) {
                break missingId;
            }

            id = R.id.LabelTextView;
            TextView LabelTextView = ViewBindings.findChildViewById(rootView, id);
            if (LabelTextView == null) {
                break missingId;
            }

            id = R.id.range_slider_view;
            RangeSlider rangeSliderView = ViewBindings.findChildViewById(rootView, id);
            if (rangeSliderView == null) {
                break missingId;
            }

            // The root is passed without a cast, so any View type is accepted as the root.
            return new ViewAgeRangeSliderBinding(rootView, ContainerView, LabelTextView,
                    rangeSliderView);
        }
        // With range_slider_view missing, id is R.id.range_slider_view and the message ends with a
        // name of the form package:id/range_slider_view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
