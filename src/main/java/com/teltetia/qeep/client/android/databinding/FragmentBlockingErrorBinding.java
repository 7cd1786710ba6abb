/*
 * Binds the blocking error screen: a ScrollView root containing a retry PrimaryButton, two
 * ImageViews and two TextViews for a connection problem title and details. inflate inflates the
 * resource and passes the view to bind, which checks the five children one by one in a fixed
 * order. The first missing child stops the chain with a NullPointerException naming its id. Only
 * when all five are found is the immutable binding built.
 */
package com.teltetia.qeep.client.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.view.widget.button.PrimaryButton;

/**
 * Auto­binding class for {@code fragment_blocking_error.xml}.
 *
 * It holds references to the five child views inside the root
 * {@link ScrollView}: the retry button, the error icon, the logo and the
 * connection problem details and title texts.
 */
public final class FragmentBlockingErrorBinding implements ViewBinding {

    @NonNull
    private final ScrollView rootView;

    // -------- child views -------------------------------------------------
    @NonNull
    public final PrimaryButton NoConnectionRetryApiCall;
    @NonNull
    public final ImageView blockingErrorIcon;
    @NonNull
    public final ImageView logo;
    @NonNull
    public final TextView txtConnectionProblemDetails;
    @NonNull
    public final TextView txtConnectionProblemTitle;

    /**
     * The retry button's parameter is named retryBtn but fills the NoConnectionRetryApiCall field;
     * the constructor is private, so only bind creates instances.
     */
    private FragmentBlockingErrorBinding(@NonNull ScrollView rootView,
                                         @NonNull PrimaryButton retryBtn,
                                         @NonNull ImageView blockingErrorIcon,
                                         @NonNull ImageView logo,
                                         @NonNull TextView txtConnectionProblemDetails,
                                         @NonNull TextView txtConnectionProblemTitle) {
        this.rootView = rootView;
        this.NoConnectionRetryApiCall = retryBtn;
        this.blockingErrorIcon = blockingErrorIcon;
        this.logo = logo;
        this.txtConnectionProblemDetails = txtConnectionProblemDetails;
        this.txtConnectionProblemTitle = txtConnectionProblemTitle;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentBlockingErrorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentBlockingErrorBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent,
                                                       boolean attachToParent) {
        // false returns the ScrollView root itself; parent only supplies layout params here and
        // must be non-null when attachToParent is true, since addView is called on it.
        View root = inflater.inflate(R.layout.fragment_blocking_error, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentBlockingErrorBinding bind(@NonNull View rootView) {
        // Reassigned before every lookup so that the exception reports exactly which child was
        // missing.
        int id;
        id = R.id.NoConnectionRetryApiCall;
        // findChildViewById returns null when no view under rootView has this id; the cast throws
        // ClassCastException if the view is not a PrimaryButton.
        PrimaryButton retryBtn = (PrimaryButton) ViewBindings.findChildViewById(rootView, id);
        if (retryBtn != null) {
            id = R.id.blocking_error_icon;
            ImageView blockingErrorIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (blockingErrorIcon != null) {
                id = R.id.logo;
                ImageView logo = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (logo != null) {
                    id = R.id.txt_connection_problem_details;
                    TextView txtDetails = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (txtDetails != null) {
                        id = R.id.txt_connection_problem_title;
                        TextView txtTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (txtTitle != null) {
                            // The root must be a ScrollView, otherwise the cast throws
                            // ClassCastException even though every child was found.
                            return new FragmentBlockingErrorBinding((ScrollView) rootView,
                                    retryBtn,
                                    blockingErrorIcon,
                                    logo,
                                    txtDetails,
                                    txtTitle);
                        }
                    }
                }
            }
        }
        // For example, if the button, icon and logo are found but the details text is not, id
        // still holds R.id.txt_connection_problem_details and the message names that resource; the
        // title is never checked in that case.
        throw new NullPointerException("Missing required view with ID: "
                + rootView.getResources().getResourceName(id));
    }
}
