/*
 * Binds a gender picker on top of the settings detail binding. Two radio buttons share one
 * checked-change handler, onGenderCheckedChange, which receives the button and its new state. Two
 * icons are bound with no listeners. Two container views get debounced clicks that call the
 * separate male and female selection methods. Unbind nulls the four fragment fields, detaches all
 * four listeners through the binding's stored views, then calls the superclass.
 */
package com.teltetia.qeep.client.android.fragments;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltetia.qeep.client.android.R;

public class GeneralSettingsEditGenderFragment_ViewBinding extends EditGeneralSettingsDetailFragment_ViewBinding {
  private GeneralSettingsEditGenderFragment target;

  /**
   * The four stored views exist only so that unbind can remove their listeners.
   */
  private View view7f0a0303;

  private View view7f0a0302;

  private View view7f0a02fe;

  private View view7f0a02fd;

  public GeneralSettingsEditGenderFragment_ViewBinding(
      final GeneralSettingsEditGenderFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Throws if the male radio button is missing, since it is both a field and a listener host.
    view = Utils.findRequiredView(source, R.id.settings_edit_detail_radio_button_opt_male, "field 'maleOption' and method 'onGenderCheckedChange'");
    target.maleOption = Utils.castView(view, R.id.settings_edit_detail_radio_button_opt_male, "field 'maleOption'", RadioButton.class);
    view7f0a0303 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        // Both radio buttons forward here; the handler tells them apart by the button passed as
        // p0, and p1 is its new checked state.
        target.onGenderCheckedChange(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.settings_edit_detail_radio_button_opt_female, "field 'femaleOption' and method 'onGenderCheckedChange'");
    target.femaleOption = Utils.castView(view, R.id.settings_edit_detail_radio_button_opt_female, "field 'femaleOption'", RadioButton.class);
    view7f0a0302 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onGenderCheckedChange(p0, p1);
      }
    });
    target.imageViewFemale = Utils.findRequiredViewAsType(source, R.id.settings_edit_detail_icon_female, "field 'imageViewFemale'", ImageView.class);
    target.imageViewMale = Utils.findRequiredViewAsType(source, R.id.settings_edit_detail_icon_male, "field 'imageViewMale'", ImageView.class);
    // The containers are never assigned to fragment fields, so this binding keeps the only
    // reference used to clear their click listeners.
    view = Utils.findRequiredView(source, R.id.settings_edit_detail_gender_container_male, "method 'onMaleSelectContainerClicked'");
    view7f0a02fe = view;
    // The debouncing listener drops repeated taps that arrive before the current click has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMaleSelectContainerClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.settings_edit_detail_gender_container_female, "method 'onFemaleSelectContainerClicked'");
    view7f0a02fd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFemaleSelectContainerClicked();
      }
    });
  }

  @Override
  public void unbind() {
    GeneralSettingsEditGenderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.maleOption = null;
    target.femaleOption = null;
    target.imageViewFemale = null;
    target.imageViewMale = null;

    ((CompoundButton) view7f0a0303).setOnCheckedChangeListener(null);
    // The radio buttons lose their checked-change listeners so later state changes no longer reach
    // the unbound fragment.
    view7f0a0303 = null;
    ((CompoundButton) view7f0a0302).setOnCheckedChangeListener(null);
    view7f0a0302 = null;
    view7f0a02fe.setOnClickListener(null);
    view7f0a02fe = null;
    view7f0a02fd.setOnClickListener(null);
    view7f0a02fd = null;

    // The superclass cleanup runs only after all four listeners are gone.
    super.unbind();
  }
}
