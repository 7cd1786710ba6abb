/*
 * Shows a popup for a single matched user, passed in as a serialized argument. It shows the user's
 * profile photo inside a rotating border that also pulses on wider screens. It offers two buttons:
 * one opens a chat with that user and the other closes the popup. The user object is read in
 * onCreateView and then used by onViewCreated and the send action. The pulse animator lives in a
 * field so that onDestroyView can cancel it.
 */
package com.teltetia.qeep.client.android.flirtorama;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import com.teltetia.qeep.client.android.ChatActivity;
import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.rest.RestFactory;
import com.teltetia.qeep.client.android.rest.flirtorama.FlirtORamaService;
import com.teltetia.qeep.client.android.rest.model.FlirtORamaFlirtUserRto;
import com.teltetia.qeep.client.android.rest.profile.ProfileImageLoader;
import com.teltetia.qeep.client.android.ui.ButtonHelper;
import com.teltetia.qeep.client.android.utils.AnalyticsHelper;
import com.teltetia.qeep.client.android.utils.BundleKey;

public class MatchPopupDialogFragment extends DialogFragment {

    private final FlirtORamaService flirtORamaService;
    /**
     * Filled from the arguments in onCreateView. The send action later reads its user id, and view
     * setup reads its photo id.
     */
    private FlirtORamaFlirtUserRto flirtORamaFlirtUserRto;
    private ProfileImageLoader profileImageLoader;
    /**
     * Kept as a field only so that onDestroyView can cancel it, because it repeats forever.
     */
    private ObjectAnimator bounceX;

    /**
     * Passing the user through the arguments bundle, not a field, lets it survive when the
     * fragment is recreated.
     */
    public static MatchPopupDialogFragment newInstance(FlirtORamaFlirtUserRto flirtORamaFlirtUserRto) {
        MatchPopupDialogFragment f = new MatchPopupDialogFragment();

        Bundle args = new Bundle();
        args.putSerializable(BundleKey.flirtORamaFlirtUserRto.name(), flirtORamaFlirtUserRto);
        f.setArguments(args);

        return f;
    }

    public MatchPopupDialogFragment() {
        super();
        RestFactory restFactory = new RestFactory();
        this.flirtORamaService = restFactory.getFlirtORamaService();
        this.profileImageLoader = new ProfileImageLoader();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Uses the platform dialog animation for showing and hiding the window.
        dialog.getWindow().getAttributes().windowAnimations = android.R.style.Animation_Dialog;
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The arguments are read without a null check, so the fragment must be created through
        // newInstance.
        flirtORamaFlirtUserRto = (FlirtORamaFlirtUserRto) getArguments().getSerializable(BundleKey.flirtORamaFlirtUserRto.name());
        // Android requires window features to be requested before any content is added, so this
        // call comes before the layout is inflated.
        getDialog().getWindow().requestFeature(STYLE_NO_TITLE);

        return inflater.inflate(R.layout.flirtorama_dialogfragment_match_popup, container, false);
    }

    @Override
    public void onDestroyView() {
        // The animator is null if the view was never created.
        if (bounceX != null) {
            bounceX.cancel();
        }
        super.onDestroyView();
    }

    private void maybeLater() {
        this.dismiss();
    }


    private void sendAMessage() {

        Intent redirectIntent = new Intent(getActivity(), ChatActivity.class);
        // The chat screen is addressed by a path whose otherUser parameter is the matched user's
        // ident.
        redirectIntent.putExtra("url", "/im/chatView?otherUser=" + this.flirtORamaFlirtUserRto.user.uid.getIdent().toString());
        redirectIntent.putExtra("canGoBack", true);
        getActivity().startActivity(redirectIntent);

        // Closing after the chat starts means the popup is gone when the user returns to this
        // screen.
        this.dismiss();

    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        View sendButton = view.findViewById(R.id.action_button_send);
        View cancelButton = view.findViewById(R.id.action_button_cancel);

        ImageView border = (ImageView) view.findViewById(R.id.borderImageView);
        ImageView profile = (ImageView) view.findViewById(R.id.profile_image_view);

        bounceX = createAnimator(border);

        // Turns the border once around its own centre every 24 seconds. It repeats without end,
        // and the linear interpolator keeps the speed constant.
        RotateAnimation rotate = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setInterpolator(new LinearInterpolator());
        rotate.setDuration(24000);
        rotate.setRepeatCount(Animation.INFINITE);


        profileImageLoader.loadProfileImage(getActivity(), profile, flirtORamaFlirtUserRto.user.photoId);

        ButtonHelper.initButton(sendButton, getResources().getString(R.string.flirtorama_match_popup_button_send), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendAMessage();
            }
        }, android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP);

        ButtonHelper.initButton(cancelButton, getResources().getString(R.string.flirtorama_match_popup_button_cancel), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                maybeLater();
            }
        }, android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP);

        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);

        // The pulsing border only runs on wider screens
        if (metrics.widthPixels >= 540) {
            bounceX.start();
        }

        // The rotation is attached on every screen width, so on wide screens it runs together with
        // the pulse.
        border.setAnimation(rotate);

        AnalyticsHelper.trackActivity(getActivity(), "MatchPopupDialogFragment");
    }

    /**
     * Each holder gives only an end value, so scaling starts from the view's current scale. With a
     * scale of 1.0, the icon grows to 1.1 in one second and then shrinks back, since REVERSE mode
     * alternates direction on each repeat, giving a two-second pulse.
     */
    private android.animation.ObjectAnimator createAnimator(ImageView icon) {

        android.animation.PropertyValuesHolder pvhX = android.animation.PropertyValuesHolder.ofFloat("scaleX", 1.1f);
        android.animation.PropertyValuesHolder pvhY = android.animation.PropertyValuesHolder.ofFloat("scaleY", 1.1f);
        android.animation.ObjectAnimator animator = android.animation.ObjectAnimator.ofPropertyValuesHolder(icon, pvhX, pvhY);
        animator.setDuration(1000);
        animator.setRepeatCount(ObjectAnimator.INFINITE);
        animator.setRepeatMode(ObjectAnimator.REVERSE);
        return animator;
    }
}
