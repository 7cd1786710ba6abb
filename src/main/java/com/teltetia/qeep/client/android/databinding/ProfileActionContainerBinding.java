/*
 * Gives typed access to the profile_action_container layout, a MotionLayout root with three
 * FloatingActionButtons. bind checks fab_1, fab_2 and fab_3 in that order, then takes the root
 * itself as scrollingContent, and throws naming the first missing button.
 */
package com.teltetia.qeep.client.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltetia.qeep.client.android.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ProfileActionContainerBinding implements ViewBinding {
  @NonNull
  private final MotionLayout rootView;

  @NonNull
  public final FloatingActionButton fab1;

  @NonNull
  public final FloatingActionButton fab2;

  @NonNull
  public final FloatingActionButton fab3;

  /**
   * The same object as rootView, so this field and getRoot() return one instance.
   */
  @NonNull
  public final MotionLayout scrollingContent;

  private ProfileActionContainerBinding(@NonNull MotionLayout rootView,
      @NonNull FloatingActionButton fab1, @NonNull FloatingActionButton fab2,
      @NonNull FloatingActionButton fab3, @NonNull MotionLayout scrollingContent) {
    this.rootView = rootView;
    this.fab1 = fab1;
    this.fab2 = fab2;
    this.fab3 = fab3;
    this.scrollingContent = scrollingContent;
  }

  @Override
  @NonNull
  public MotionLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileActionContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileActionContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies layout params. Attaching happens below and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.profile_action_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileActionContainerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // With fab_2 and fab_3 both missing, the break happens at fab_2 and the error names it;
      // fab_3 is never checked.
      id = R.id.fab_1;
      FloatingActionButton fab1 = ViewBindings.findChildViewById(rootView, id);
      if (fab1 == null) {
        break missingId;
      }

      id = R.id.fab_2;
      FloatingActionButton fab2 = ViewBindings.findChildViewById(rootView, id);
      if (fab2 == null) {
        break missingId;
      }

      id = R.id.fab_3;
      FloatingActionButton fab3 = ViewBindings.findChildViewById(rootView, id);
      if (fab3 == null) {
        break missingId;
      }

      // No lookup here: the root is cast instead, which throws ClassCastException if it is not a
      // MotionLayout, and only after all three buttons were found.
      MotionLayout scrollingContent = (MotionLayout) rootView;

      return new ProfileActionContainerBinding((MotionLayout) rootView, fab1, fab2, fab3,
          scrollingContent);
    }
    // id holds the button id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
