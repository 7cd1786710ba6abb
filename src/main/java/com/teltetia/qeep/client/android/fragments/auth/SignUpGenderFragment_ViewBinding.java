/*
 * Binds the gender sign-up step on top of InputValidationFragment_ViewBinding: two icons, a radio
 * container, two radio buttons and two clickable containers. Both radio buttons report
 * checked-state changes to the same onUserInputToggleChanged method. They pass the button and its
 * new state, so the fragment can tell the two apart. Each container click goes to its own male or
 * female method. References to the four views with listeners are kept here so unbind() can remove
 * those listeners.
 */
package com.teltetia.qeep.client.android.fragments.auth;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltetia.qeep.client.android.R;

public class SignUpGenderFragment_ViewBinding extends InputValidationFragment_ViewBinding {
  private SignUpGenderFragment target;

  /**
   * Held as a plain View and cast back to CompoundButton in unbind() to remove the checked-change
   * listener.
   */
  private View maleRadioView;

  private View femaleRadioView;

  private View maleContainerView;

  private View femaleContainerView;

  public SignUpGenderFragment_ViewBinding(final SignUpGenderFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.imageViewMale = Utils.findRequiredViewAsType(source, R.id.sign_up_icon_male, "field 'imageViewMale'", ImageView.class);
    target.imageViewFemale = Utils.findRequiredViewAsType(source, R.id.sign_up_icon_female, "field 'imageViewFemale'", ImageView.class);
    // Bound as a plain View, with no type check and no listener.
    target.radioButtonContainer = Utils.findRequiredView(source, R.id.sign_up_radio_button_container, "field 'radioButtonContainer'");
    view = Utils.findRequiredView(source, R.id.sign_up_radio_button_opt_male, "field 'radioOptMale' and method 'onUserInputToggleChanged'");
    target.radioOptMale = Utils.castView(view, R.id.sign_up_radio_button_opt_male, "field 'radioOptMale'", RadioButton.class);
    maleRadioView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onUserInputToggleChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.sign_up_radio_button_opt_female, "field 'radioOptFemale' and method 'onUserInputToggleChanged'");
    target.radioOptFemale = Utils.castView(view, R.id.sign_up_radio_button_opt_female, "field 'radioOptFemale'", RadioButton.class);
    femaleRadioView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onUserInputToggleChanged(p0, p1);
      }
    });
    // The containers get click listeners only. The description string names no field, so the
    // fragment keeps no reference to them.
    view = Utils.findRequiredView(source, R.id.sign_up_gender_container_male, "method 'onMaleSelectContainerClicked'");
    maleContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMaleSelectContainerClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.sign_up_gender_container_female, "method 'onFemaleSelectContainerClicked'");
    femaleContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFemaleSelectContainerClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SignUpGenderFragment target = this.target;
    // A second unbind() throws here instead of failing on the nulled listener references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageViewMale = null;
    target.imageViewFemale = null;
    target.radioButtonContainer = null;
    target.radioOptMale = null;
    target.radioOptFemale = null;

    ((CompoundButton) maleRadioView).setOnCheckedChangeListener(null);
    maleRadioView = null;
    ((CompoundButton) femaleRadioView).setOnCheckedChangeListener(null);
    femaleRadioView = null;
    maleContainerView.setOnClickListener(null);
    maleContainerView = null;
    femaleContainerView.setOnClickListener(null);
    femaleContainerView = null;

    super.unbind();
  }
}
