/*
 * Holds typed references to the views of the fragment_dialog_input_text layout. inflate builds the
 * layout and passes its root to bind, which finds the edit text, counter and title by id and keeps
 * them, with the LinearLayout root, in final fields that are set once in the constructor.
 */
package com.teltetia.qeep.client.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltetia.qeep.client.android.R;

public final class FragmentDialogInputTextBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the incoming view to LinearLayout only after all three
   * children are found, so a root of another type fails with ClassCastException rather than the
   * missing-view error.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText inputEditText;

  @NonNull
  public final TextView inputTextCounter;

  @NonNull
  public final TextView inputTitle;

  private FragmentDialogInputTextBinding(@NonNull LinearLayout rootView,
      @NonNull EditText inputEditText, @NonNull TextView inputTextCounter,
      @NonNull TextView inputTitle) {
    this.rootView = rootView;
    this.inputEditText = inputEditText;
    this.inputTextCounter = inputTextCounter;
    this.inputTitle = inputTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogInputTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToParent false and adds the view afterwards, so the inflater returns the
   * layout root rather than parent while parent still shapes layout params; parent must be
   * non-null whenever attachToParent is true.
   */
  @NonNull
  public static FragmentDialogInputTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_dialog_input_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogInputTextBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it for the error.
    int id;
    // For example, if input_text_counter is absent, id still holds that value at the break, the
    // message names it, and input_title is never searched.
    missingId: {
      id = R.id.input_edit_text;
      EditText inputEditText = ViewBindings.findChildViewById(rootView, id);
      if (inputEditText == null) {
        break missingId;
      }

      id = R.id.input_text_counter;
      TextView inputTextCounter = ViewBindings.findChildViewById(rootView, id);
      if (inputTextCounter == null) {
        break missingId;
      }

      id = R.id.input_title;
      TextView inputTitle = ViewBindings.findChildViewById(rootView, id);
      if (inputTitle == null) {
        break missingId;
      }

      return new FragmentDialogInputTextBinding((LinearLayout) rootView, inputEditText,
          inputTextCounter, inputTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
