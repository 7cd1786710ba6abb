/*
 * Shows the signed-in user's own profile in editable form, built on the shared profile screen in
 * AbsProfileFragment. The user id comes from an activity-scoped MeRtoViewModel: setupViewModel
 * subscribes to it, and getProfileUserId reads the cached MeRto. Taps on profile fields go either
 * to the map screen for the home town or to the full profile editor. The about-me text is edited
 * in a dialog, and its result is sent to the API and written into the inherited view model.
 */
package com.teltetia.qeep.client.android.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.activities.base.BaseActivity;
import com.teltetia.qeep.client.android.activities.base.FragmentManagerActivity;
import com.teltetia.qeep.client.android.events.base.IFragmentContentTypes;
import com.teltetia.qeep.client.android.events.base.SetContentEvent;
import com.teltetia.qeep.client.android.events.bus.EventBus;
import com.teltetia.qeep.client.android.fragments.base.AbsProfileFragment;
import com.teltetia.qeep.client.android.fragments.dialog.AboutMeDialogFragment;
import com.teltetia.qeep.client.android.fragments.dialog.base.OnDialogResultListener;
import com.teltetia.qeep.client.android.interfaces.BackStackEntry;
import com.teltetia.qeep.client.android.interfaces.BackStackPopper;
import com.teltetia.qeep.client.android.interfaces.UpNavigatable;
import com.teltetia.qeep.client.android.domain.rto.profile.ProfileRto;
import com.teltetia.qeep.client.android.domain.rto.user.MeRto;
import com.teltetia.qeep.client.android.model.viewmodel.MeRtoViewModel;
import com.teltetia.qeep.client.android.network.QeepApi;
import com.teltetia.qeep.client.android.network.callback.base.ApiCallback;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class MyProfileEditFragment
        extends AbsProfileFragment
        implements BackStackPopper, BackStackEntry, UpNavigatable, OnDialogResultListener
{

    private static final String TAG = "MyProfileEditFragment";
    /**
     * Bound in MyProfileEditFragment_ViewBinding; setupLayout makes it visible after the parent's
     * layout setup.
     */
    @BindView(R.id.profile_btn_photo)
    View photoBtn;
    protected MeRtoViewModel meRtoViewModel;
    /**
     * Cached current user, filled by the observer or lazily by getProfileUserId.
     */
    private MeRto meRto;

    public static MyProfileEditFragment newInstance()
    {
        // The arguments bundle stays empty because the screen takes the user from the view model,
        // not from arguments.
        final Bundle arguments = new Bundle();
        final MyProfileEditFragment fragment = new MyProfileEditFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    protected Long getProfileUserId()
    {
        // Falls back to the view model's current value when no observer update has arrived yet. It
        // stays null before setupViewModel has run, or while the LiveData holds no value.
        if (meRto == null && meRtoViewModel != null)
        {
            meRto = meRtoViewModel.getMe().getValue();
        }

        // Null tells the caller that no user is known yet.
        return meRto != null ? meRto.getUserRto().getUid() : null;
    }

    @Override
    protected void setupLayout()
    {
        super.setupLayout();
        photoBtn.setVisibility(View.VISIBLE);
    }

    @Override
    protected void setupViewModel()
    {
        final BaseActivity activity = activity();

        // Without an activity nothing is set up: meRtoViewModel stays null and no observer is
        // registered.
        if (activity != null)
        {
            // Scoped to the activity, so each fragment of that activity that asks for
            // MeRtoViewModel gets the same instance and the same current user.
            meRtoViewModel = new ViewModelProvider(activity).get(MeRtoViewModel.class);
            super.setupViewModel();
            // The observer is tied to the fragment's view lifecycle; each new MeRto replaces the
            // cached one and reloads the profile with false.
            meRtoViewModel.getMe().observe(getViewLifecycleOwner(), meRto -> {
                this.meRto = meRto;
                loadUserProfile(false);
            });
        }
    }

    @OnClick(R.id.ConnectInstagramButton)
    void actionConnectInstagram()
    {
        // Only logs; the button has no other effect.
        Log.d(TAG, "actionConnectInstagram: not implemented yet.");
    }

    @OnClick(R.id.profile_btn_photo)
    void actionOpenMyPhotos()
    {
        final BaseActivity activity = activity();

        // Other activity types ignore the tap.
        if (activity instanceof FragmentManagerActivity)
        {
            ((FragmentManagerActivity) activity).showDetailFragment(IFragmentContentTypes.MY_PHOTOS);
        }
    }

    @Override
    protected boolean isProfileDataEditable()
    {
        // Always true here, which lets the check in showAboutMeEditor pass.
        return true;
    }

    @Override
    protected void beginEditing(final DetailsDisplayEntry entry)
    {
        // getFieldKey() must be non-null for this comparison. For example, a field keyed home_town
        // goes to the map screen, while any other key opens the profile editor at that field.
        if (entry.rto.getFieldKey().equals("home_town"))
        {
            final BaseActivity activity = activity();

            // Without Google Play services a tap on the home town does nothing.
            if (activity != null && activity.isGooglePlayServicesAvailable())
            {
                EventBus.post(new SetContentEvent(IFragmentContentTypes.OPEN_GOOGLE_MAPS));
            }
        }
        else
        {
            final BaseActivity activity = activity();

            if (activity instanceof FragmentManagerActivity)
            {
                final Bundle args = new Bundle();
                // The editor receives the tapped field's key under start-field-key.
                args.putString("start-field-key", entry.rto.getFieldKey());
                ((FragmentManagerActivity) activity).showDetailFragment(IFragmentContentTypes.PROFILE_EDITOR,
                                                                        FragmentManagerActivity.AnimationDirection.NONE,
                                                                        args);
            }
        }
    }

    /**
     * Bound to two views, the about-me text and its group, so a tap on either one opens the same
     * dialog.
     */
    @OnClick({R.id.ProfileAboutMe, R.id.grp_about_me})
    void showAboutMeEditor()
    {
        // userProfileRto must already be loaded; before that a tap does nothing.
        if (isProfileDataEditable() && userProfileRto != null)
        {
            final BaseActivity activity = activity();

            if (activity instanceof FragmentManagerActivity)
            {
                final AboutMeDialogFragment d = AboutMeDialogFragment.newInstance(userProfileRto.getAboutMe());
                ((FragmentManagerActivity) activity).showDialogFragment(d);
            }
        }
    }

    @Override
    public void onDialogResult(int requestCode, int resultCode, Bundle data)
    {
        // requestCode and resultCode are not checked. A null under dialog-result means no text
        // came back, and nothing is sent.
        final String aboutMe = data.getString("dialog-result");

        if (aboutMe != null)
        {
            // Only aboutMe is set, so the request carries just that field. For example, the dialog
            // returns "Hello", and updateProfile receives a ProfileRto whose aboutMe is "Hello".
            final ProfileRto updatedFields = new ProfileRto();
            updatedFields.setAboutMe(aboutMe);

            QeepApi.getApi().updateProfile(updatedFields).enqueue(new ApiCallback<ProfileRto>(this)
            {

                @Override
                public void onSuccess(Call<ProfileRto> call,
                                      Response<ProfileRto> response,
                                      Map<String, String> headers,
                                      ProfileRto result)
                {
                    // The profile the server returns is stored in the inherited view model; a null
                    // body or a missing view model skips the update.
                    if (result != null && MyProfileEditFragment.this.viewModel != null)
                    {
                        MyProfileEditFragment.this.viewModel.insert(result);
                    }
                }

            });
        }
    }

}
