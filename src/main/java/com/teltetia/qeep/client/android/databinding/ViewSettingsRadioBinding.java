/*
 * Binds view_settings_radio, a layout inflated straight into a caller-supplied parent: three
 * AppCompatRadioButtons, a RadioGroup, three matching TextViews and a RelativeLayout container.
 * There is no detached inflate here. inflate attaches the layout to parent and then binds parent
 * itself, so getRoot returns that parent typed as a plain View. bind resolves eight children in a
 * fixed order and throws naming the first absent id.
 */
package com.teltetia.qeep.client.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltetia.qeep.client.android.R;

public final class ViewSettingsRadioBinding implements ViewBinding {
  /**
   * Typed as View because it is whatever parent was passed in; bind never casts it.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final RelativeLayout ContainerView;

  @NonNull
  public final AppCompatRadioButton radioBoth;

  @NonNull
  public final AppCompatRadioButton radioFemale;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final AppCompatRadioButton radioMale;

  @NonNull
  public final TextView textBoth;

  @NonNull
  public final TextView textFemale;

  @NonNull
  public final TextView textMale;

  private ViewSettingsRadioBinding(@NonNull View rootView,
      @NonNull RelativeLayout ContainerView, @NonNull AppCompatRadioButton radioBoth,
      @NonNull AppCompatRadioButton radioFemale, @NonNull RadioGroup radioGroup,
      @NonNull AppCompatRadioButton radioMale, @NonNull TextView textBoth,
      @NonNull TextView textFemale, @NonNull TextView textMale) {
    this.rootView = rootView;
    this.ContainerView = ContainerView;
    this.radioBoth = radioBoth;
    this.radioFemale = radioFemale;
    this.radioGroup = radioGroup;
    this.radioMale = radioMale;
    this.textBoth = textBoth;
    this.textFemale = textFemale;
    this.textMale = textMale;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * parent is required: a null parent throws NullPointerException("parent") before any inflation
   * happens.
   */
  @NonNull
  public static ViewSettingsRadioBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }

    // The two-argument inflate attaches the inflated views to parent. The lookups in bind then run
    // over parent's whole hierarchy, including any views it already held.
    inflater.inflate(R.layout.view_settings_radio, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewSettingsRadioBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error below.
    int id;
    // Order is container, both, female, group, male, then the three texts; with radio_group and
    // text_male both absent, for example, the error names radio_group.
    missingId: {
      id = R.id.ContainerView;
      RelativeLayout ContainerView = ViewBindings.findChildViewById(rootView, id);
      if (ContainerView == null) {
        break missingId;
      }

      id = R.id.radio_both;
      AppCompatRadioButton radioBoth = ViewBindings.findChildViewById(rootView, id);
      if (radioBoth == null) {
        break missingId;
      }

      id = R.id.radio_female;
      AppCompatRadioButton radioFemale = ViewBindings.findChildViewById(rootView, id);
      if (radioFemale == null) {
        break missingId;
      }

      id = R.id.radio_group;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.radio_male;
      AppCompatRadioButton radioMale = ViewBindings.findChildViewById(rootView, id);
      if (radioMale == null) {
        break missingId;
      }

      id = R.id.text_both;
      TextView textBoth = ViewBindings.findChildViewById(rootView, id);
      if (textBoth == null) {
        break missingId;
      }

      id = R.id.text_female;
      TextView textFemale = ViewBindings.findChildViewById(rootView, id);
      if (textFemale == null) {
        break missingId;
      }

      id = R.id.text_male;
      TextView textMale = ViewBindings.findChildViewById(rootView, id);
      if (textMale == null) {
        break missingId;
      }

      // rootView is passed through uncast, so any View works as root as long as all eight ids are
      // found beneath it.
      return new ViewSettingsRadioBinding(rootView, ContainerView, radioBoth, radioFemale,
          radioGroup, radioMale, textBoth, textFemale, textMale);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
