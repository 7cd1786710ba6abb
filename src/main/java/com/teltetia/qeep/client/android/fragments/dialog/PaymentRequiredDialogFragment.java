/*
 * Builds a PaymentRequiredDialog for a user and a credits product, and reports the user's choice
 * through the result listener. newInstance uses Parceler to wrap the user and product into the
 * arguments, together with a request code and, for refill or unlock, the dialog type. setupDialog
 * unwraps them, loads the user's small profile image into the builder and wires both buttons to
 * onDialogResult with the same request code. The product parcelable is copied into the dialog data
 * so the listener receives it with either result.
 */
package com.teltetia.qeep.client.android.fragments.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.fragment.app.FragmentActivity;

import com.teltetia.qeep.client.android.fragments.dialog.base.BaseResultDialogFragment;
import com.teltetia.qeep.client.android.model.DeepLinkCreditsProduct;
import com.teltetia.qeep.client.android.model.PhotoSize;
import com.teltetia.qeep.client.android.domain.rto.user.UserRto;
import com.teltetia.qeep.client.android.utils.PhotoUtils;
import com.teltetia.qeep.client.android.view.dialog.PaymentRequiredDialog;
import com.teltetia.qeep.client.android.view.dialog.base.BaseDialog;

import org.parceler.Parcels;

public class PaymentRequiredDialogFragment extends BaseResultDialogFragment {

    public static final String DIALOG_PRODUCT_DATA = "dialog-product-data";
    private static final String DIALOG_USER_DATA = "dialog-user-data";
    private static final String DIALOG_TYPE = "dialog-type";

    public static PaymentRequiredDialogFragment newInstance(final int requestCode,
                                                            final UserRto user,
                                                            final DeepLinkCreditsProduct product,
                                                            final int dialogType) {

        final Bundle arguments = new Bundle();
        arguments.putParcelable(DIALOG_USER_DATA, Parcels.wrap(user));
        arguments.putParcelable(DIALOG_PRODUCT_DATA, Parcels.wrap(product));
        // This key is a literal here and in setupDialog, and the two must match.
        arguments.putInt("dialog-data-request-code", requestCode);
        // Only REFILL and UNLOCK are stored; any other type is dropped, and setupDialog then reads
        // 0 for the type.
        switch (dialogType) {
            case PaymentRequiredDialog.REFILL:
            case PaymentRequiredDialog.UNLOCK:
                arguments.putInt(DIALOG_TYPE, dialogType);
                break;
        }
        PaymentRequiredDialogFragment fragment = new PaymentRequiredDialogFragment();
        fragment.setArguments(arguments);

        return fragment;
    }

    @Override
    protected Dialog setupDialog(final Bundle args) {
        final FragmentActivity activity = getActivity();
        // The instanceof checks below also reject null, so missing or mismatched data yields no
        // dialog instead of a ClassCastException.
        final Object userData = Parcels.unwrap(args.getParcelable(DIALOG_USER_DATA));
        final Parcelable deepLinkCreditsProductParcelable = args.getParcelable(DIALOG_PRODUCT_DATA);
        final Object deepLinkCreditsProductData = Parcels.unwrap(deepLinkCreditsProductParcelable);

        if (activity != null && userData instanceof UserRto && deepLinkCreditsProductData instanceof DeepLinkCreditsProduct) {
            final int requestCode = args.getInt("dialog-data-request-code");
            final int dialogType = args.getInt(DIALOG_TYPE);
            final UserRto user = (UserRto) userData;
            final DeepLinkCreditsProduct deepLinkCreditsProduct = (DeepLinkCreditsProduct) deepLinkCreditsProductData;
            final PaymentRequiredDialog.PaymentRequiredDialogBuilder dialogBuilder = new PaymentRequiredDialog.PaymentRequiredDialogBuilder(activity, deepLinkCreditsProduct, dialogType);
            final String profileImage = PhotoUtils.getImageURL(user.imageURL, PhotoSize.Size.SMALL, true);
            dialogBuilder.image(profileImage, true);
            final Bundle dialogData = getDialogData();
            // Stored in its wrapped form, so a receiver unwraps it with Parcels.unwrap as done
            // above.
            dialogData.putParcelable(DIALOG_PRODUCT_DATA, deepLinkCreditsProductParcelable);
            dialogBuilder.delegateTo(new PaymentRequiredDialog.BaseDialogInterface() {

                @Override
                public void onPrimaryOption(BaseDialog baseDialog) {
                    // mListener is checked on each click, so a listener set after the dialog was
                    // built is still used.
                    if (mListener != null) {
                        mListener.onDialogResult(requestCode, Activity.RESULT_OK, dialogData);
                    }
                }

                @Override
                public void onClickSecondary(PaymentRequiredDialog baseDialog) {
                    if (mListener != null) {
                        // BUTTON_NEUTRAL marks the secondary choice, which lets the receiver tell
                        // it apart from RESULT_OK under the same request code.
                        mListener.onDialogResult(requestCode, DialogInterface.BUTTON_NEUTRAL, dialogData);
                    }
                }
            });
            return dialogBuilder.build();
        }
        // Returned when there is no activity or when either argument fails to unwrap to the
        // expected type.
        return null;
    }

}
