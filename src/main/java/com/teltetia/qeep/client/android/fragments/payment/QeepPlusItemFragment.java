/*
 * Shows one paid-feature item with a local image. newInstance stores the item in the arguments
 * under "ITEM_DATA" through Parceler, bindViews finds the image view, and setupLayout reads the
 * item back and sets the image before the base class sets up the rest.
 */
package com.teltetia.qeep.client.android.fragments.payment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.teltetia.qeep.client.android.R;

import org.parceler.Parcels;

public class QeepPlusItemFragment extends BaseQeepPlusItemFragment {

    ImageView imageView;

    public static QeepPlusItemFragment newInstance(QeepPlusItem item){
        Bundle bundle = new Bundle();
        bundle.putParcelable("ITEM_DATA", Parcels.wrap(item));

        QeepPlusItemFragment f = new QeepPlusItemFragment();
        f.setArguments(bundle);
        return f;
    }

    @Override
    protected void bindViews(View view) {
        super.bindViews(view);
        imageView = view.findViewById(R.id.img_pager_item);
    }

    @Override
    protected void setupLayout() {
        QeepPlusItem item = Parcels.unwrap(arguments().getParcelable("ITEM_DATA"));
        // A drawable id of 0 means no image, so the view keeps whatever the layout gives it.
        if (item.getDrawableRes() != 0) {
            imageView.setImageResource(item.getDrawableRes());
        }
        super.setupLayout();
    }
}
