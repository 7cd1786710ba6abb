/*
 * Shows a dialog asking the user to wait before sending another chat request, with a countdown and
 * a subscription offer. newInstance reads the uid and time values from a link into the arguments.
 * setupLayout fetches that user and pushes the result into the shared CurrentUserRtoViewModel, and
 * its observer fills in the photo and message once the uid matches. A LoopingHandler calls
 * updateTime, which counts remaining down and dismisses at zero, deferring the dismissal to
 * onResume when state is already saved; onDestroyView stops the handler.
 */
package com.teltetia.qeep.client.android.fragments.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;

import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.fragments.dialog.campaign.BaseCampaignDialogFragment;
import com.teltetia.qeep.client.android.model.PhotoSize;
import com.teltetia.qeep.client.android.domain.rto.payment.CampaignRto;
import com.teltetia.qeep.client.android.domain.rto.payment.SubscriptionOptionV2Rto;
import com.teltetia.qeep.client.android.domain.rto.user.UserRto;
import com.teltetia.qeep.client.android.model.viewmodel.CurrentUserRtoViewModel;
import com.teltetia.qeep.client.android.network.QeepApi;
import com.teltetia.qeep.client.android.utils.LoopingHandler;
import com.teltetia.qeep.client.android.utils.PhotoUtils;
import com.teltetia.qeep.client.android.utils.QeepLink;
import com.teltetia.qeep.client.android.utils.StaticMethods;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChatRequestWaitSubscriptionDialogFragment extends BaseCampaignDialogFragment {
    public static final String QUERY_PARAM_UID = "uid";
    public static final String QUERY_PARAM_TIME = "time";

    @BindView(R.id.text_view_title) TextView txtTitle;
    @BindView(R.id.text_view_message) TextView txtMessage;
    @BindView(R.id.text_view_time) TextView txtTime;
    @BindView(R.id.img_pager_item) SimpleDraweeView imageView;

    private LoopingHandler handler;
    private long remaining;
    private boolean shouldDismissOnResume;
    private CurrentUserRtoViewModel currentUserRtoViewModel;

    /**
     * Both values are stored only when time is non-empty, so a link with a uid but no time yields
     * empty arguments and the dialog dismisses itself in setupLayout. Long.parseLong throws
     * NumberFormatException on a non-numeric value.
     */
    public static ChatRequestWaitSubscriptionDialogFragment newInstance(QeepLink qeepLink) {
        String strUid = qeepLink.getValueFor(QUERY_PARAM_UID);
        String strTime = qeepLink.getValueFor(QUERY_PARAM_TIME);

        Bundle args = new Bundle();
        if (!TextUtils.isEmpty(strTime)) {
            if (strUid != null) {
                args.putLong(QUERY_PARAM_UID, Long.parseLong(strUid));
            }

            if (strTime != null) {
                args.putLong(QUERY_PARAM_TIME, Long.parseLong(strTime));
            }
        }

        ChatRequestWaitSubscriptionDialogFragment fragment = new ChatRequestWaitSubscriptionDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override protected void setupLayout() {
        super.setupLayout();
        final FragmentActivity activity = getActivity();
        if (activity != null) {
            currentUserRtoViewModel = new ViewModelProvider(activity).get(CurrentUserRtoViewModel.class);
            // The observer is registered before loadOtherUser runs, so the fetched user set into
            // the view model reaches it; a user whose uid differs from the argument is ignored and
            // the image and message are left untouched.
            currentUserRtoViewModel.getCurrentUser().observe(this, user -> {
                long uid = getDialogData().getLong(QUERY_PARAM_UID);
                if (user != null && user.uid.equals(uid)) {
                    imageView.setVisibility(View.VISIBLE);
                    String userImage = PhotoUtils.getImageURL(user.imageURL, PhotoSize.Size.THUMB, false);
                    PhotoUtils.setImage(getContext(), userImage, imageView, true, false);
                    txtMessage.setText(getString(R.string.chat_request_wait_message, user.name));
                    txtMessage.setVisibility(View.VISIBLE);
                    fadeIn();
                }
            });
        }

        loadOtherUser();

        // Reads -1 when the time argument is missing, which takes the dismiss branch below.
        remaining = getDialogData().getLong(QUERY_PARAM_TIME, -1);

        txtTitle.setText(R.string.chat_request_wait_title);
        btnPrimary.setVisibility(View.VISIBLE);
        btnPrimary.setText(R.string.qeep_plus_btn_continue);

        if (remaining > 0) {
            // Guarded so that running setupLayout again does not start a second handler.
            if (handler == null) {
                handler = new LoopingHandler(ChatRequestWaitSubscriptionDialogFragment.this::updateTime);
                handler.start(1000);
            }

            txtTime.setText(StaticMethods.getTimeAsString(remaining));
            txtTime.setVisibility(View.VISIBLE);
        } else {
            dismiss();
        }
    }

    private void loadOtherUser() {
        // Pairs with the fadeIn call in the observer, which runs once the matching user has been
        // shown.
        prepareFadeIn();

        long uid = getDialogData().getLong(QUERY_PARAM_UID);
        // Failures and unsuccessful or empty responses do not update the view model, and neither
        // does a missing activity, since currentUserRtoViewModel is then null; in those cases the
        // observer never fills in the user's photo and message.
        QeepApi.getApi().getUserFor(uid).enqueue(new Callback<UserRto>() {
            @Override public void onResponse(Call<UserRto> call, Response<UserRto> response) {
                if (response.isSuccessful()) {
                    UserRto user = response.body();
                    if (user != null && currentUserRtoViewModel != null) {
                        currentUserRtoViewModel.setCurrentUser(user);
                    }
                }
            }

            @Override public void onFailure(Call<UserRto> call, Throwable t) {

            }
        });
    }

    private void updateTime() {
        // Each call lowers remaining by one. For example, with 3 left, two calls show 2 and then
        // 1, and the third call reaches 0 and dismisses.
        remaining--;

        if (remaining <= 0) {
            // Set before the state check so that onResume can dismiss the dialog when dismiss
            // cannot run now because the fragment state is saved.
            shouldDismissOnResume = true;
            if (!isStateSaved()) {
                dismiss();
            }
        } else if (isAdded()) {
            txtTime.setText(StaticMethods.getTimeAsString(remaining));
        }
    }

    @Override protected List<SubscriptionOptionV2Rto> getSubscriptionOptions() {
        // Returns null when the billing view model holds no campaign yet.
        CampaignRto campaign = billingViewModel.getSubscriptionCampaign().getValue();
        List<SubscriptionOptionV2Rto> products = null;
        if (campaign != null) {
            products = campaign.getProducts();
        }
        return products;
    }

    @Override public void onResume() {
        super.onResume();

        if (shouldDismissOnResume) {
            dismiss();
        }
    }

    @Override protected int layoutRes() {
        return R.layout.fragment_chat_request_wait;
    }

    @Override public void onDestroyView() {
        // Stops the ticks so updateTime no longer runs once the views are torn down.
        if (handler != null) {
            handler.stop();
        }
        super.onDestroyView();
    }
}
