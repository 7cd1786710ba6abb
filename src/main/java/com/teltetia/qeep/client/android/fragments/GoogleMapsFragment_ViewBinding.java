/*
 * Binds GoogleMapsFragment's map view and address button from an inflated layout, and makes a
 * click on the address button call submitAddress. Both lookups are required, so a layout missing
 * either id fails in the constructor rather than leaving a null field. unbind clears both fields
 * and the button's listener, and it throws if the binding was already cleared.
 */
package com.teltetia.qeep.client.android.fragments;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.view.widget.button.PrimaryButton;
import com.google.android.gms.maps.MapView;

public class GoogleMapsFragment_ViewBinding implements Unbinder
{

    private GoogleMapsFragment target;
    private View               viewAddressView;

    public GoogleMapsFragment_ViewBinding(final GoogleMapsFragment target, View source)
    {
        this.target = target;

        target.mapView = Utils.findRequiredViewAsType(source,
                R.id.map,
                "field 'mapView'",
                MapView.class);

        View view;
        // One view serves as both the addressView field and the click source, so it is looked up
        // once and then cast to PrimaryButton.
        view = Utils.findRequiredView(source, R.id.AddressView, "field 'addressView' and method 'submitAddress'");

        target.addressView = Utils.castView(view,
                R.id.AddressView,
                "field 'addressView'",
                PrimaryButton.class);
        this.viewAddressView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {

            @Override
            public void doClick(View v)
            {
                target.submitAddress();
            }
        });
    }

    @Override
    public void unbind()
    {
        GoogleMapsFragment target = this.target;

        if(target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.mapView = null;
        target.addressView = null;

        // No null check is needed because the required lookup in the constructor guaranteed the
        // view.
        this.viewAddressView.setOnClickListener(null);
        this.viewAddressView = null;
    }

}
