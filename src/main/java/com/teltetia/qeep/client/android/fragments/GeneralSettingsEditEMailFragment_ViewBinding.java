/*
 * Extends the settings text-input binding with an email screen. It binds the description, the edit
 * container and the warning icon, and watches the detail edit text so each change calls
 * onUserInputChanged. From the source view's context it also reads the error and normal colors and
 * the email title string. Unbind clears the three view fields, removes the watcher and then runs
 * the superclass cleanup.
 */
package com.teltetia.qeep.client.android.fragments;

import android.content.Context;
import android.content.res.Resources;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.internal.Utils;

import com.teltetia.qeep.client.android.R;

public class GeneralSettingsEditEMailFragment_ViewBinding extends EditGeneralSettingsTextInputFragment_ViewBinding {
  private GeneralSettingsEditEMailFragment target;

  private View view7f0a02fb;

  /**
   * Stored so unbind can remove exactly this watcher instance from the edit text.
   */
  private TextWatcher view7f0a02fbTextWatcher;

  public GeneralSettingsEditEMailFragment_ViewBinding(final GeneralSettingsEditEMailFragment target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    target.description = Utils.findRequiredViewAsType(source, R.id.settings_edit_detail_description, "field 'description'", TextView.class);
    target.editContainer = Utils.findRequiredViewAsType(source, R.id.edit_container, "field 'editContainer'", RelativeLayout.class);
    target.warningView = Utils.findRequiredViewAsType(source, R.id.warning, "field 'warningView'", ImageView.class);
    // The edit text is only watched here, not assigned to a fragment field; the binding keeps the
    // reference needed to detach the watcher.
    view = Utils.findRequiredView(source, R.id.settings_edit_detail_edit_text, "method 'onUserInputChanged'");
    view7f0a02fb = view;
    view7f0a02fbTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // The fragment is notified with no text, so it must read the input itself to validate it.
        target.onUserInputChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(view7f0a02fbTextWatcher);
    Context context = source.getContext();
    // Resources come from the same context as the colors, so the title string matches that
    // context's locale configuration.
    Resources res = context.getResources();
    target.errorColor = ContextCompat.getColor(context, R.color.red_dark);
    target.normalColor = ContextCompat.getColor(context, R.color.black_two_60);
    target.titleEmail = res.getString(R.string.sign_up_email_title);
  }

  @Override
  public void unbind() {
    GeneralSettingsEditEMailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.description = null;
    target.editContainer = null;
    target.warningView = null;

    ((TextView) view7f0a02fb).removeTextChangedListener(view7f0a02fbTextWatcher);
    // The watcher and view references are cleared after removal so this binding holds no view once
    // unbound.
    view7f0a02fbTextWatcher = null;
    view7f0a02fb = null;

    // The superclass cleanup runs last, after this class's own fields and watcher are released.
    super.unbind();
  }
}
