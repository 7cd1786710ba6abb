/*
 * Bottom sheet that asks the user to fill in profile data, showing another user's picture and
 * name. newInstance stores the user and a start field key in the arguments. The primary button
 * copies that key into DIALOG_RESULT, reports it to mListener and then dismisses. The sheet is
 * sized to its content when shown and is dismissed whenever the fragment pauses.
 */
package com.teltetia.qeep.client.android.fragments.dialog.bottom;

import android.app.Dialog;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.domain.rto.user.UserRto;
import com.teltetia.qeep.client.android.fragments.dialog.base.BaseBottomSheetDialogFragment;
import com.teltetia.qeep.client.android.model.PhotoSize;
import com.teltetia.qeep.client.android.utils.PhotoUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import org.parceler.Parcels;

public class FillToUnlockDialogFragment extends BaseBottomSheetDialogFragment {

    public static String USER_DATA = "USER_DATA";
    public static String DIALOG_RESULT = "DIALOG_RESULT";

    protected TextView headlineTitle;
    protected TextView headlineDesc;
    protected SimpleDraweeView imageView;
    protected ConstraintLayout container;

    public static FillToUnlockDialogFragment newInstance(final UserRto user, final String key) {
        final Bundle bundle = new Bundle();
        bundle.putParcelable(USER_DATA, Parcels.wrap(user));
        bundle.putString("start-field-key", key);

        final FillToUnlockDialogFragment dialog = new FillToUnlockDialogFragment();
        dialog.setArguments(bundle);

        return dialog;
    }


    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable final Bundle savedInstanceState) {

        final BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        // Runs once the dialog is shown and the container has been measured. Example: 900 px tall
        // content on a 1920 px screen opens expanded with a 900 px peek, while a height of 0 or
        // one taller than the screen keeps the default sheet behaviour.
        dialog.setOnShowListener(dialogInterface -> {

            if (dialogInterface instanceof BottomSheetDialog) {

                final FrameLayout bottomSheet = ((BottomSheetDialog) dialogInterface).findViewById(com.google.android.material.R.id.design_bottom_sheet);
                if (bottomSheet != null && container != null) {
                    final int height = container.getMeasuredHeight();
                    if (height > 0 && height <= Resources.getSystem().getDisplayMetrics().heightPixels) {
                        final BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
                        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                        bottomSheetBehavior.setPeekHeight(height);
                    }
                }
            }

        });
        return dialog;
    }

    @Override
    protected int layoutRes() {
        return R.layout.dialog_fill_to_display;
    }

    @Override
    protected void bindViews(final View view) {
        super.bindViews(view);
        container = view.findViewById(R.id.dialog_container);
        headlineDesc = view.findViewById(R.id.headline);
        headlineTitle = view.findViewById(R.id.headline_title);
        imageView = view.findViewById(R.id.profile_image);
    }

    @Override
    protected void setupLayout() {
        // Only a UserRto fills in the image and headlines; other or missing data leaves them as
        // laid out, while the button is still wired below.
        final Object data = Parcels.unwrap(arguments().getParcelable(USER_DATA));

        if (data instanceof UserRto) {
            final UserRto user = (UserRto) data;
            // Uses the MEDIUM size URL with a placeholder drawable.
            PhotoUtils.setImage(getContext(),
                    PhotoUtils.getImageURL(user.imageURL, PhotoSize.Size.MEDIUM, false),
                    profileImage,
                    R.drawable.ic_picture_placeholder,
                    true,
                    false);

            if (headlineTitle != null) {
                headlineTitle.setText(getString(R.string.fill_to_display_title_name, user.name));

            }
            if (headlineDesc != null) {
                headlineDesc.setText(R.string.fill_to_display_description);
            }

        }
        if (button != null) {
            button.setText(R.string.fill_to_display_button_text);
            button.setOnClickListener(view -> onPrimaryButtonClick());
        }
    }

    public void onPrimaryButtonClick() {
        if (mListener != null) {
            final Bundle args = arguments();
            // Writes into the arguments bundle itself, so the listener receives the wrapped user
            // as well as the key under DIALOG_RESULT.
            args.putString(DIALOG_RESULT, args.getString("start-field-key"));

            mListener.onDialogItemClick(
                    getTargetRequestCode(), R.id.PrimaryButton, args
            );
        }

        dismiss();
    }

    @Override
    public void onPause() {
        // Dismissed before super, so the sheet does not stay open once the fragment leaves the
        // foreground.
        dismiss();
        super.onPause();
    }
}
