/*
 * Extends BaseDialog with either an icon or a remote image above the text, each drawn on a chosen
 * rounded background. The builder collects the icon, image URL, blur flag and background. The
 * constructor hands the builder to BaseDialog and then to setupImageAndBackground, which decides
 * what is displayed. build() constructs the dialog and then rejects it if neither a title nor a
 * message was set.
 */
package com.teltetia.qeep.client.android.view.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.utils.PhotoUtils;
import com.teltetia.qeep.client.android.view.dialog.base.BaseDialog;
import com.facebook.drawee.view.SimpleDraweeView;

public class ImageDialog<T extends BaseDialog.BaseDialogInterface> extends BaseDialog<BaseDialog.BaseDialogInterface> {

    SimpleDraweeView imageView;
    ImageView iconView;
    View watermark;
    protected T delegate;

    ImageDialog(final ImageDialogBuilder builder) {
        super(builder);
        setupImageAndBackground(builder);
    }

    protected void setupImageAndBackground(final ImageDialogBuilder builder) {
        // An icon wins over an image: with a drawable set and iconView present, the URL is
        // ignored. If neither is given, neither view is touched, so their visibility is whatever
        // the layout sets.
        if (iconView != null && builder.drawableId != -1) {
            iconView.setImageResource(builder.drawableId);
            iconView.setBackground(getSupportDrawable(builder.backgroundDrawableId));
            iconView.setVisibility(View.VISIBLE);
        } else if (imageView != null && !TextUtils.isEmpty(builder.imageURL)) {
            PhotoUtils.setImage(getContext(), builder.imageURL, imageView, true, builder.isImageBlurred);
            imageView.setBackground(getSupportDrawable(builder.backgroundDrawableId));
            imageView.setVisibility(View.VISIBLE);

            if (watermark != null) {
                // The watermark is visible exactly when the image is loaded blurred.
                if (builder.isImageBlurred) {
                    watermark.setVisibility(View.VISIBLE);
                } else {
                    watermark.setVisibility(View.GONE);
                }
            }
        }
    }

    private Drawable getSupportDrawable(@DrawableRes int drawableId) {
        // On API 23 and above the context's own getDrawable is used; older versions go through
        // ContextCompat.
        return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) ?
                getContext().getDrawable(drawableId) : ContextCompat.getDrawable(getContext(), drawableId);
    }

    public static class ImageDialogBuilder extends BaseDialog.BaseQeepDialogBuilder {

        public static final int DIALOG_BGR_DEFAULT = R.drawable.bgr_gray_bordered_orange_round;
        public static final int DIALOG_BGR_BLUE = R.drawable.bgr_bordered_round_blue;
        public static final int DIALOG_BGR_BLUE_DARK = R.drawable.bgr_bordered_round_blue_dark;
        public static final int DIALOG_BGR_GREEN = R.drawable.bgr_bordered_round_green;
        public static final int DIALOG_BGR_PURPLE = R.drawable.bgr_bordered_round_purple;
        public static final int DIALOG_BGR_RED = R.drawable.bgr_bordered_round_red;

        private String imageURL;
        /**
         * By default images are loaded blurred, and -1 in drawableId means that no icon is set.
         */
        private boolean isImageBlurred = true;
        private int drawableId = -1;
        private int backgroundDrawableId = DIALOG_BGR_DEFAULT;

        public ImageDialogBuilder(final Context context) {
            super(context);
        }

        @Override
        public ImageDialog build() {
            // The dialog and its image setup are built before the title and message check, so the
            // IllegalStateException comes only after construction.
            ImageDialog dialog = new ImageDialog<>(this);
            // make sure we have at least a title or a message!
            if (TextUtils.isEmpty(dialog.getTitle()) &&
                    TextUtils.isEmpty(dialog.getMessage())) {
                throw new IllegalStateException("Neither title nor message specified!");
            }
            return dialog;
        }

        public ImageDialogBuilder icon(@DrawableRes final int drawableId) {
            this.drawableId = drawableId;
            return this;
        }

        public ImageDialogBuilder image(final String imageURL) {
            // The single-argument form always asks for a blurred image.
            return image(imageURL, true);
        }

        public ImageDialogBuilder image(final String imageURL, final boolean isBlurred) {
            this.isImageBlurred = isBlurred;
            this.imageURL = imageURL;
            return this;
        }

        public ImageDialogBuilder background(@DrawableRes final int drawableId) {
            this.backgroundDrawableId = drawableId;
            return this;
        }

        public ImageDialogBuilder type(int type) {
            // Types other than DIALOG_GUIDELINE and DIALOG_LOCATION leave any icon already set
            // unchanged.
            switch (type) {
                case DIALOG_GUIDELINE:
                    icon(R.drawable.ic_important_old);
                    break;
                case DIALOG_LOCATION:
                    icon(R.drawable.ic_dialog_location);
                    break;
            }

            // The background is reset on every call, so order matters:
            // background(DIALOG_BGR_RED).type(DIALOG_LOCATION) ends with the default background,
            // while type(DIALOG_LOCATION).background(DIALOG_BGR_RED) keeps red.
            background(DIALOG_BGR_DEFAULT);

            return this;
        }
    }

    @Override
    protected int layoutRes() {
        // CountdownImageDialog uses this layout as well, so its countdownText view has to be in it
        // for a countdown to appear.
        return R.layout.dialog_qeep_image;
    }

    @Override
    protected void bindViews(final View view) {
        super.bindViews(view);
        // findViewById yields null for any view missing from the layout, and
        // setupImageAndBackground null-checks each of these views before using it.
        imageView = (SimpleDraweeView) view.findViewById(R.id.DialogProfileImage);
        iconView = (ImageView) view.findViewById(R.id.DialogImage);
        watermark = view.findViewById(R.id.watermark);
    }
}
