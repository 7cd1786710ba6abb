/*
 * Binds the profile screen layout, rooted at a ConstraintLayout, to eleven typed view fields, one
 * of which is itself a nested ViewPrimaryButtonBinding. Both inflate overloads end in bind, which
 * looks up each child by id in declaration order and stops at the first one that is absent. Only
 * when all eleven lookups succeed does bind call the private constructor. Callers therefore get
 * either a fully populated binding or a NullPointerException naming the missing id, and a
 * partially filled object is never returned.
 */
package com.teltetia.qeep.client.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.view.widget.ProfileOptionLabelView;
import com.teltetia.qeep.client.android.view.widget.ProfileTextOptionView;
import com.teltetia.qeep.client.android.view.widget.QPlusExpireButton;
import com.facebook.drawee.view.SimpleDraweeView;

public final class FragmentMyProfileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewPrimaryButtonBinding PrimaryButton;

  @NonNull
  public final QPlusExpireButton campaignExpireButton;

  @NonNull
  public final TextView editProfile;

  @NonNull
  public final SimpleDraweeView profileImage;

  @NonNull
  public final ProfileOptionLabelView profileOptionsBalance;

  /**
   * The only option row typed ProfileTextOptionView; the other five option fields are
   * ProfileOptionLabelView.
   */
  @NonNull
  public final ProfileTextOptionView profileOptionsComplete;

  @NonNull
  public final ProfileOptionLabelView profileOptionsFavorites;

  @NonNull
  public final ProfileOptionLabelView profileOptionsPlusStore;

  @NonNull
  public final ProfileOptionLabelView profileOptionsPreferences;

  @NonNull
  public final ProfileOptionLabelView profileOptionsSettings;

  @NonNull
  public final NestedScrollView scroll;

  /**
   * Private, so that only bind can create an instance, after every lookup has succeeded. The
   * argument order must match the order in which bind passes the resolved views.
   */
  private FragmentMyProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewPrimaryButtonBinding PrimaryButton,
      @NonNull QPlusExpireButton campaignExpireButton, @NonNull TextView editProfile,
      @NonNull SimpleDraweeView profileImage, @NonNull ProfileOptionLabelView profileOptionsBalance,
      @NonNull ProfileTextOptionView profileOptionsComplete,
      @NonNull ProfileOptionLabelView profileOptionsFavorites,
      @NonNull ProfileOptionLabelView profileOptionsPlusStore,
      @NonNull ProfileOptionLabelView profileOptionsPreferences,
      @NonNull ProfileOptionLabelView profileOptionsSettings, @NonNull NestedScrollView scroll) {
    this.rootView = rootView;
    this.PrimaryButton = PrimaryButton;
    this.campaignExpireButton = campaignExpireButton;
    this.editProfile = editProfile;
    this.profileImage = profileImage;
    this.profileOptionsBalance = profileOptionsBalance;
    this.profileOptionsComplete = profileOptionsComplete;
    this.profileOptionsFavorites = profileOptionsFavorites;
    this.profileOptionsPlusStore = profileOptionsPlusStore;
    this.profileOptionsPreferences = profileOptionsPreferences;
    this.profileOptionsSettings = profileOptionsSettings;
    this.scroll = scroll;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout params are not resolved against any
    // container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root. Attaching happens only through the addView
    // below, which would fail on a null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_my_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyProfileBinding bind(@NonNull View rootView) {
    // Resolve each required child in order; the first missing one is reported by its id.
    int id;
    // Each failed check breaks out of this block to the throw below, leaving id set to the lookup
    // that failed.
    missingId: {
      id = R.id.PrimaryButton;
      View PrimaryButton = ViewBindings.findChildViewById(rootView, id);
      if (PrimaryButton == null) {
        break missingId;
      }
      // The include is wrapped right after its null check and before campaign_expire_button is
      // looked up, so a missing include is reported before any later id.
      ViewPrimaryButtonBinding binding_PrimaryButton = ViewPrimaryButtonBinding.bind(PrimaryButton);

      id = R.id.campaign_expire_button;
      QPlusExpireButton campaignExpireButton = ViewBindings.findChildViewById(rootView, id);
      if (campaignExpireButton == null) {
        break missingId;
      }

      id = R.id.edit_profile;
      TextView editProfile = ViewBindings.findChildViewById(rootView, id);
      if (editProfile == null) {
        break missingId;
      }

      id = R.id.profile_image;
      SimpleDraweeView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.profile_options_balance;
      ProfileOptionLabelView profileOptionsBalance = ViewBindings.findChildViewById(rootView, id);
      if (profileOptionsBalance == null) {
        break missingId;
      }

      // findChildViewById is generic, so the type comes from the assignment target. If the view
      // with this id is of another class, this assignment throws ClassCastException instead of the
      // view being reported as missing.
      id = R.id.profile_options_complete;
      ProfileTextOptionView profileOptionsComplete = ViewBindings.findChildViewById(rootView, id);
      if (profileOptionsComplete == null) {
        break missingId;
      }

      id = R.id.profile_options_favorites;
      ProfileOptionLabelView profileOptionsFavorites = ViewBindings.findChildViewById(rootView, id);
      if (profileOptionsFavorites == null) {
        break missingId;
      }

      id = R.id.profile_options_plus_store;
      ProfileOptionLabelView profileOptionsPlusStore = ViewBindings.findChildViewById(rootView, id);
      if (profileOptionsPlusStore == null) {
        break missingId;
      }

      id = R.id.profile_options_preferences;
      ProfileOptionLabelView profileOptionsPreferences = ViewBindings.findChildViewById(rootView, id);
      if (profileOptionsPreferences == null) {
        break missingId;
      }

      id = R.id.profile_options_settings;
      ProfileOptionLabelView profileOptionsSettings = ViewBindings.findChildViewById(rootView, id);
      if (profileOptionsSettings == null) {
        break missingId;
      }

      // This is the last lookup; control reaches the return only once it resolves.
      id = R.id.scroll;
      NestedScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed to bind is not a ConstraintLayout.
      return new FragmentMyProfileBinding((ConstraintLayout) rootView, binding_PrimaryButton,
          campaignExpireButton, editProfile, profileImage, profileOptionsBalance,
          profileOptionsComplete, profileOptionsFavorites, profileOptionsPlusStore,
          profileOptionsPreferences, profileOptionsSettings, scroll);
    }
    // Example: if every lookup through profile_options_preferences succeeds but
    // profile_options_settings is absent, id is R.id.profile_options_settings and the message ends
    // with id/profile_options_settings.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
