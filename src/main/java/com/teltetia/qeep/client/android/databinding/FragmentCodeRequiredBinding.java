/*
 * Binds the fragment_code_required layout, a ScrollView holding a CodeEditText, a progress bar,
 * and title, description, email, edit and resend texts. inflate creates the tree and always
 * delegates to bind. bind searches for each required id in a fixed order and returns a binding
 * only once all eight are found; otherwise it throws, naming the first one missing.
 */
package com.teltetia.qeep.client.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.view.widget.CodeEditText;

public final class FragmentCodeRequiredBinding implements ViewBinding {
  /**
   * Returned by getRoot; the same view that bind received, cast to ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CodeEditText codeEditText;

  @NonNull
  public final TextView descriptionEmail;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView edit;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView resendLockedText;

  @NonNull
  public final TextView resendText;

  @NonNull
  public final TextView titleText;

  /**
   * Private, so the only way to obtain an instance is through bind, which guarantees every
   * argument is non-null.
   */
  private FragmentCodeRequiredBinding(@NonNull ScrollView rootView,
      @NonNull CodeEditText codeEditText, @NonNull TextView descriptionEmail,
      @NonNull TextView descriptionText, @NonNull TextView edit, @NonNull ProgressBar progressBar,
      @NonNull TextView resendLockedText, @NonNull TextView resendText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.codeEditText = codeEditText;
    this.descriptionEmail = descriptionEmail;
    this.descriptionText = descriptionText;
    this.edit = edit;
    this.progressBar = progressBar;
    this.resendLockedText = resendLockedText;
    this.resendText = resendText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCodeRequiredBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root stays detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCodeRequiredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached even when attaching is requested; parent only supplies layout params and
    // is added to below. attachToParent set to true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_code_required, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Because bind runs after addView, a missing view still leaves the inflated root attached to
    // parent when bind throws.
    return bind(root);
  }

  @NonNull
  public static FragmentCodeRequiredBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so the id of the failed lookup survives the break and can be
    // reported.
    int id;
    // Each step sets id, searches rootView's descendants and breaks out on null. For example, if
    // edit is absent, id holds R.id.edit and progress_bar is never searched.
    missingId: {
      id = R.id.code_edit_text;
      CodeEditText codeEditText = ViewBindings.findChildViewById(rootView, id);
      if (codeEditText == null) {
        break missingId;
      }

      id = R.id.description_email;
      TextView descriptionEmail = ViewBindings.findChildViewById(rootView, id);
      if (descriptionEmail == null) {
        break missingId;
      }

      id = R.id.description_text;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.edit;
      TextView edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.resend_locked_text;
      TextView resendLockedText = ViewBindings.findChildViewById(rootView, id);
      if (resendLockedText == null) {
        break missingId;
      }

      id = R.id.resend_text;
      TextView resendText = ViewBindings.findChildViewById(rootView, id);
      if (resendText == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup has succeeded. A root that is not a
      // ScrollView throws ClassCastException at this point.
      return new FragmentCodeRequiredBinding((ScrollView) rootView, codeEditText, descriptionEmail,
          descriptionText, edit, progressBar, resendLockedText, resendText, titleText);
    }
    // Turns the int id into its resource name, such as package:id/entry, and throws
    // NullPointerException with it, so the message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
