/*
 * Holds typed references to the views of the fragment_edit_gender layout: a female and a male
 * option, each with a container, icon and radio button, plus a description title and a nested
 * binding for the view with id PrimaryButton, all under a ScrollView root. inflate builds the
 * layout and hands the root to bind, which resolves the children by id in a fixed order. The first
 * absent child ends bind with a NullPointerException naming its id.
 */
package com.teltetia.qeep.client.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltetia.qeep.client.android.R;

public final class FragmentEditGenderBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Unlike the other fields this is a ViewPrimaryButtonBinding, built in bind from the view with
   * id PrimaryButton, so its inner views are reached through this binding rather than through
   * fields here.
   */
  @NonNull
  public final ViewPrimaryButtonBinding PrimaryButton;

  @NonNull
  public final TextView settingsEditDetailDescriptionTitle;

  /**
   * Female and male each have a container, icon and radio button field; bind requires all six, so
   * a layout missing either option fails to bind.
   */
  @NonNull
  public final LinearLayout settingsEditDetailGenderContainerFemale;

  @NonNull
  public final LinearLayout settingsEditDetailGenderContainerMale;

  @NonNull
  public final ImageView settingsEditDetailIconFemale;

  @NonNull
  public final ImageView settingsEditDetailIconMale;

  @NonNull
  public final AppCompatRadioButton settingsEditDetailRadioButtonOptFemale;

  @NonNull
  public final AppCompatRadioButton settingsEditDetailRadioButtonOptMale;

  private FragmentEditGenderBinding(@NonNull ScrollView rootView,
      @NonNull ViewPrimaryButtonBinding PrimaryButton,
      @NonNull TextView settingsEditDetailDescriptionTitle,
      @NonNull LinearLayout settingsEditDetailGenderContainerFemale,
      @NonNull LinearLayout settingsEditDetailGenderContainerMale,
      @NonNull ImageView settingsEditDetailIconFemale, @NonNull ImageView settingsEditDetailIconMale,
      @NonNull AppCompatRadioButton settingsEditDetailRadioButtonOptFemale,
      @NonNull AppCompatRadioButton settingsEditDetailRadioButtonOptMale) {
    this.rootView = rootView;
    this.PrimaryButton = PrimaryButton;
    this.settingsEditDetailDescriptionTitle = settingsEditDetailDescriptionTitle;
    this.settingsEditDetailGenderContainerFemale = settingsEditDetailGenderContainerFemale;
    this.settingsEditDetailGenderContainerMale = settingsEditDetailGenderContainerMale;
    this.settingsEditDetailIconFemale = settingsEditDetailIconFemale;
    this.settingsEditDetailIconMale = settingsEditDetailIconMale;
    this.settingsEditDetailRadioButtonOptFemale = settingsEditDetailRadioButtonOptFemale;
    this.settingsEditDetailRadioButtonOptMale = settingsEditDetailRadioButtonOptMale;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditGenderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditGenderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the layout root, not parent, comes back; parent, if given, only
    // shapes layout params, and it must be non-null when attachToParent is true since addView is
    // then called on it.
    View root = inflater.inflate(R.layout.fragment_edit_gender, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditGenderBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it for the error.
    int id;
    // For example, if settings_edit_detail_icon_male is missing, id still holds that value at the
    // break, the message names it, and both radio buttons are never searched.
    missingId: {
      id = R.id.PrimaryButton;
      // Found as a plain View because it is only handed to the nested bind below.
      View PrimaryButton = ViewBindings.findChildViewById(rootView, id);
      if (PrimaryButton == null) {
        break missingId;
      }
      // Runs before the description title lookup, so an exception from the nested bind propagates
      // from here and the later ids are not checked.
      ViewPrimaryButtonBinding binding_PrimaryButton = ViewPrimaryButtonBinding.bind(PrimaryButton);

      id = R.id.settings_edit_detail_description_title;
      TextView settingsEditDetailDescriptionTitle = ViewBindings.findChildViewById(rootView, id);
      if (settingsEditDetailDescriptionTitle == null) {
        break missingId;
      }

      id = R.id.settings_edit_detail_gender_container_female;
      LinearLayout settingsEditDetailGenderContainerFemale = ViewBindings.findChildViewById(rootView, id);
      if (settingsEditDetailGenderContainerFemale == null) {
        break missingId;
      }

      id = R.id.settings_edit_detail_gender_container_male;
      LinearLayout settingsEditDetailGenderContainerMale = ViewBindings.findChildViewById(rootView, id);
      if (settingsEditDetailGenderContainerMale == null) {
        break missingId;
      }

      id = R.id.settings_edit_detail_icon_female;
      ImageView settingsEditDetailIconFemale = ViewBindings.findChildViewById(rootView, id);
      if (settingsEditDetailIconFemale == null) {
        break missingId;
      }

      id = R.id.settings_edit_detail_icon_male;
      ImageView settingsEditDetailIconMale = ViewBindings.findChildViewById(rootView, id);
      if (settingsEditDetailIconMale == null) {
        break missingId;
      }

      id = R.id.settings_edit_detail_radio_button_opt_female;
      AppCompatRadioButton settingsEditDetailRadioButtonOptFemale = ViewBindings.findChildViewById(rootView, id);
      if (settingsEditDetailRadioButtonOptFemale == null) {
        break missingId;
      }

      id = R.id.settings_edit_detail_radio_button_opt_male;
      AppCompatRadioButton settingsEditDetailRadioButtonOptMale = ViewBindings.findChildViewById(rootView, id);
      if (settingsEditDetailRadioButtonOptMale == null) {
        break missingId;
      }

      // The ScrollView cast runs only after all children are found, so a root of another type
      // throws ClassCastException rather than the missing-view error.
      return new FragmentEditGenderBinding((ScrollView) rootView, binding_PrimaryButton,
          settingsEditDetailDescriptionTitle, settingsEditDetailGenderContainerFemale,
          settingsEditDetailGenderContainerMale, settingsEditDetailIconFemale,
          settingsEditDetailIconMale, settingsEditDetailRadioButtonOptFemale,
          settingsEditDetailRadioButtonOptMale);
    }
    // Reached only through a break; getResourceName turns the stored int id into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
