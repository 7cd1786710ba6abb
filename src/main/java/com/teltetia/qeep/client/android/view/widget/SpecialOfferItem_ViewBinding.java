/*
 * Reuses the recharge-option view lookups and adds four color ints for the selected and unselected
 * states of the item and of its text. These values are resolved once, during construction. The
 * inherited unbind leaves the color fields in place.
 */
package com.teltetia.qeep.client.android.view.widget;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.teltetia.qeep.client.android.R;

public class SpecialOfferItem_ViewBinding extends RechargeOptionItemView_ViewBinding {
    public SpecialOfferItem_ViewBinding(SpecialOfferItem target) {
        this(target, target);
    }

    public SpecialOfferItem_ViewBinding(SpecialOfferItem target, View source) {
        super(target, source);

        // Colors are read through the source view's context, so that context's resources and
        // configuration decide the resolved values.
        Context context = source.getContext();
        target.colorSelected = ContextCompat.getColor(context, R.color.special_offer_item_selected);
        target.colorUnselected = ContextCompat.getColor(context, R.color.special_offer_item_unselected);
        target.colorSelectedText = ContextCompat.getColor(context, R.color.special_offer_item_selected_text);
        target.colorUnselectedText = ContextCompat.getColor(context, R.color.special_offer_item_unselected_text);
    }

}
