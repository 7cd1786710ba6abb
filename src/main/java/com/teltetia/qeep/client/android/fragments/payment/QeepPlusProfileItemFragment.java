/*
 * Shows one paid-feature item as a remote photo. It follows the same argument flow as the
 * drawable-based item fragment, but swaps in a profile layout and loads the item's image URL
 * through PhotoUtils before the base class sets up the rest.
 */
package com.teltetia.qeep.client.android.fragments.payment;

import android.os.Bundle;
import android.view.View;

import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.utils.PhotoUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import org.parceler.Parcels;

public class QeepPlusProfileItemFragment extends BaseQeepPlusItemFragment {

    SimpleDraweeView imageView;

    public static QeepPlusProfileItemFragment newInstance(QeepPlusItem item){
        Bundle bundle = new Bundle();
        bundle.putParcelable("ITEM_DATA", Parcels.wrap(item));

        QeepPlusProfileItemFragment f = new QeepPlusProfileItemFragment();
        f.setArguments(bundle);
        return f;
    }

    /**
     * Uses the profile layout so that img_pager_item is a SimpleDraweeView and the assignment
     * in bindViews holds.
     */
    @Override
    protected int layoutRes() {
        return R.layout.view_qeep_plus_pager_profile_item;
    }

    @Override
    protected void bindViews(View view) {
        super.bindViews(view);
        imageView = view.findViewById(R.id.img_pager_item);
    }

    @Override
    protected void setupLayout() {
        // The arguments must come from newInstance, because the item is read back from them on
        // each setupLayout and then used directly.
        QeepPlusItem item = Parcels.unwrap(arguments().getParcelable("ITEM_DATA"));

        // With no URL the image view is left as the layout shows it.
        if (item.getImageURL() != null) {
            PhotoUtils.setImage(getContext(), item.getImageURL(), imageView, true, false);
        }
        super.setupLayout();
    }
}
