/*
 * Extends the ad-enabled user-list binding with NearbyFragment's missing-location container and
 * button, plus a background color and a toolbar title read from resources. The parent constructor
 * binds the list views first. A click on the missing-location button calls
 * onMissingLocationPermissionOnClick. unbind clears the two view fields and the button's listener,
 * then delegates to the parent.
 */
package com.teltetia.qeep.client.android.fragments;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.Button;

import androidx.core.content.ContextCompat;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltetia.qeep.client.android.R;

public class NearbyFragment_ViewBinding extends GenericUserListAdFragment_ViewBinding
{

    private NearbyFragment target;
    private View           viewMissingLocationButton;

    public NearbyFragment_ViewBinding(final NearbyFragment target, View source)
    {
        super(target, source);

        this.target = target;

        // The container is kept as a plain View, with no listener.
        target.missingLocationContainer = Utils.findRequiredView(source,
                R.id.nearby_missing_location_container,
                "field 'missingLocationContainer'");

        View view;
        view = Utils.findRequiredView(source,
                R.id.nearby_missing_location_button,
                "field 'missingLocationButton' and method 'onMissingLocationPermissionOnClick'");

        // The same view is cast to Button for the fragment and kept untyped for unbind.
        target.missingLocationButton = Utils.castView(view,
                R.id.nearby_missing_location_button,
                "field 'missingLocationButton'",
                Button.class);
        this.viewMissingLocationButton = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {

            @Override
            public void doClick(View v)
            {
                target.onMissingLocationPermissionOnClick();
            }
        });

        Context context;
        Resources res;

        // The resources come from the source view's context, so the color and title follow that
        // context's configuration.
        context = source.getContext();
        res = context.getResources();

        // These values are a color int and a String, so unbind leaves them in place.
        target.backgroundWindow = ContextCompat.getColor(context, R.color.background_window);
        target.toolbarTitle = res.getString(R.string.fragment_title_near_by);
    }

    @Override
    public void unbind()
    {
        NearbyFragment target = this.target;

        if(target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.missingLocationContainer = null;
        target.missingLocationButton = null;

        // The required lookup guarantees a non-null view here.
        this.viewMissingLocationButton.setOnClickListener(null);
        this.viewMissingLocationButton = null;

        super.unbind();
    }

}
