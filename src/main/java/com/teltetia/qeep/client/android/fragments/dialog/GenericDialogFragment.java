/*
 * Renders a dialog described by a GenericDialogRto as a bottom sheet: a title, an optional image,
 * body lines and a column of navigation widgets. newInstance wraps the data with Parceler into the
 * arguments, and bindViews looks up the four containers. setupLayout then unwraps the data and
 * fills those containers, so it relies on the views being bound first. Every clickable navigation
 * widget routes its deep link through openLink, which passes it to the hosting activity and closes
 * the dialog.
 */
package com.teltetia.qeep.client.android.fragments.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentActivity;

import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.activities.base.BaseDeepLinkActivity;
import com.teltetia.qeep.client.android.domain.rto.dialog.GenericDialogRto;
import com.teltetia.qeep.client.android.domain.rto.dialog.Navigation;
import com.teltetia.qeep.client.android.domain.rto.dialog.NavigationType;
import com.teltetia.qeep.client.android.fragments.dialog.base.BaseBottomSheetDialogFragment;
import com.teltetia.qeep.client.android.interfaces.QueueableDialog;
import com.teltetia.qeep.client.android.utils.QeepLink;
import com.teltetia.qeep.client.android.utils.ResourceUtils;
import com.teltetia.qeep.client.android.view.widget.DialogTextView;
import com.teltetia.qeep.client.android.view.widget.DividerLabel;
import com.teltetia.qeep.client.android.view.widget.button.PrimaryButton;
import com.teltetia.qeep.client.android.view.widget.button.SecondaryButton;
import com.teltetia.qeep.client.android.view.widget.button.TextButton;
import com.squareup.picasso.Picasso;

import java.net.URI;
import java.util.List;

import org.parceler.Parcels;

public class GenericDialogFragment extends BaseBottomSheetDialogFragment {

    /**
     * These containers are found in bindViews; descriptionView and navigationView receive children
     * added in code by setupLayout.
     */
    protected TextView titleView;
    protected ImageView imageView;
    protected LinearLayout descriptionView;
    protected LinearLayout navigationView;

    public static GenericDialogFragment newInstance(@NonNull GenericDialogRto dialogData) {
        Bundle args = new Bundle();
        args.putParcelable("dialog-data", Parcels.wrap(dialogData));
        GenericDialogFragment fragment = new GenericDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void setup() {
        super.setup();
        // Back press and outside touches do not close this dialog; it is closed through openLink
        // from a navigation button.
        setCancelable(false);
    }

    @Override
    protected void bindViews(View rootView) {
        super.bindViews(rootView);
        titleView = rootView.findViewById(R.id.dlg_title);
        imageView = rootView.findViewById(R.id.dlg_image_view);
        descriptionView = rootView.findViewById(R.id.dlg_description);
        navigationView = rootView.findViewById(R.id.dlg_navigation);
    }

    @Override
    protected void setupLayout() {
        Bundle data = getArguments();
        if (data != null) {
            // Parcels.unwrap returns an Object. The instanceof check skips all filling when the
            // arguments hold other data or none.
            Object genericDialog = Parcels.unwrap(data.getParcelable("dialog-data"));
            if (genericDialog instanceof GenericDialogRto) {
                titleView.setText(((GenericDialogRto)genericDialog).getTitle());

                // In theory, this can be null. In practice, any of these views should only be referenced when the layout is ready.
                Context context = getContext();

                if (context != null) {
                    if(((GenericDialogRto) genericDialog).getImageUri() != null){
                        String imageUri = ((GenericDialogRto) genericDialog).getImageUri();

                        // URI.create throws IllegalArgumentException for a string that is not a
                        // valid URI.
                        URI uri = URI.create(imageUri);
                        if (uri != null) {
                            // For assets, the URI's authority names a drawable that is looked up
                            // through ResourceUtils. A result of 0 means nothing was found, and
                            // the image view is left untouched.
                            if (((GenericDialogRto) genericDialog).isAsset()) {
                                int drawableResId = ResourceUtils.getDrawableRes(context, uri.getAuthority());
                                if (drawableResId != 0) {
                                    Drawable drawable = ResourcesCompat.getDrawable(context.getResources(), drawableResId, null);
                                    imageView.setImageDrawable(drawable);
                                    imageView.setVisibility(View.VISIBLE);
                                }
                            } else if (uri.getScheme().equals(URI.create("https://api.service.example").getScheme())
                                    && uri.getHost().equals(URI.create("https://api.service.example").getHost())) {
                                Picasso.get().load(uri.toString()).into(imageView);
                            }
                        }
                    }

                    if (((GenericDialogRto) genericDialog).getBody() != null) {
                        List<String> body = ((GenericDialogRto) genericDialog).getBody();
                        // Each body line becomes its own centred text view, appended in list
                        // order; an empty list adds nothing.
                        for (String bodyLine : body) {
                            TextView bodyLineView = new DialogTextView(context);
                            bodyLineView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT));
                            bodyLineView.setText(bodyLine);
                            bodyLineView.setGravity(Gravity.CENTER);
                            descriptionView.addView(bodyLineView);
                        }
                    }

                    if (((GenericDialogRto) genericDialog).getNavigation() != null) {
                        List<Navigation> navigation = ((GenericDialogRto) genericDialog).getNavigation();
                        for (Navigation navigationItem : navigation) {
                            NavigationType type = navigationItem.getType();
                            // Items with no type are skipped. The switch has no default, so any
                            // type without a case is ignored too.
                            if (type != null) {
                                switch (type) {
                                    // The three button cases differ only in widget style. Each one
                                    // opens the item's deep link when clicked.
                                    case btn: {
                                        SecondaryButton button = new SecondaryButton(context);
                                        button.setText(navigationItem.getText());
                                        button.setOnClickListener(v -> {
                                            openLink(navigationItem.getDeepLink());
                                        });
                                        navigationView.addView(button);
                                        break;
                                    }
                                    case btn_primary: {
                                        PrimaryButton button = new PrimaryButton(context);
                                        button.setText(navigationItem.getText());
                                        button.setOnClickListener(v -> {
                                            openLink(navigationItem.getDeepLink());
                                        });
                                        navigationView.addView(button);
                                        break;
                                    }
                                    case btn_link: {
                                        TextButton button = new TextButton(context);
                                        button.setText(navigationItem.getText());
                                        button.setOnClickListener(v -> {
                                            openLink(navigationItem.getDeepLink());
                                        });
                                        navigationView.addView(button);
                                        break;
                                    }
                                    // A divider only shows a label and gets no click handling.
                                    case divider: {
                                        DividerLabel divider = new DividerLabel(context);
                                        divider.setTitle(navigationItem.getText());
                                        navigationView.addView(divider);
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Hands the deep link to the host as an in-app QeepLink, but only when the host is a
     * BaseDeepLinkActivity. A null link or another kind of host skips that step. The dialog is
     * dismissed in every case, so a button without a link still closes it.
     */
    protected void openLink(@Nullable final String deepLink) {
        if (deepLink != null) {
            FragmentActivity activity = getActivity();
            if (activity instanceof BaseDeepLinkActivity) {
                QeepLink qeepLink = new QeepLink(deepLink, QeepLink.Type.InApp);
                ((BaseDeepLinkActivity) activity).onQeepLinkReceived(qeepLink);
            }
        }
        dismiss();
    }

    @Override
    protected int layoutRes() {
        return R.layout.fragment_dialog_generic;
    }

    /**
     * These constants are read through the QueueableDialog interface: all channel flags and very
     * high priority.
     */
    @Override
    public int getChannels() {
        return QueueableDialog.ChannelFlag.ALL;
    }

    @Override
    public int getPriority() {
        return QueueableDialog.Priority.PRIORITY_VERY_HIGH;
    }
}
