/*
 * Binds a BaseDialog's title, subtitle, message, four buttons, button container and divider to the
 * dialog's fields, and sends taps on the buttons to its click handlers. The constructor keeps each
 * button it wired so that unbind can detach that button's listener. Unbind nulls the fields and
 * removes the listeners. Call unbind at most once, because a second call throws.
 */
package com.teltetia.qeep.client.android.view.dialog.base;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.view.widget.DividerLabel;

public class BaseDialog_ViewBinding implements Unbinder {
  /**
   * The dialog being bound. Unbind sets it to null, which is how a repeated unbind is detected.
   */
  private BaseDialog target;

  /**
   * These are button views that got a click listener, kept only so unbind can remove it. Each
   * stays null when its id is absent from the layout.
   */
  private View primaryButtonListenedView;
  private View primaryDoubleTextButtonListenedView;
  private View secondaryButtonListenedView;
  private View cancelButtonListenedView;

  @UiThread
  public BaseDialog_ViewBinding(BaseDialog target) {
    // Uses the dialog window's decor view as the lookup root, so the dialog must already have a
    // window with its content set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseDialog_ViewBinding(final BaseDialog target, View source) {
    this.target = target;

    // Optional lookups leave the field null instead of failing, so one binding serves layouts with
    // or without a title, subtitle or message.
    target.titleLabel = Utils.findOptionalViewAsType(source, R.id.DialogTitle, "field 'titleLabel'", TextView.class);
    target.subtitleLabel = Utils.findOptionalViewAsType(source, R.id.DialogSubtitle, "field 'subtitleLabel'", TextView.class);
    target.messageLabel = Utils.findOptionalViewAsType(source, R.id.DialogMessage, "field 'messageLabel'", TextView.class);
    View view;
    view = source.findViewById(R.id.PrimaryButton);
    // With no PrimaryButton in the layout, view is null, the field becomes null and no listener is
    // attached. The other three buttons follow the same pattern.
    target.primaryButton = Utils.castView(view, R.id.PrimaryButton, "field 'primaryButton'", Button.class);
    if (view != null) {
      primaryButtonListenedView = view;
      // The debouncing listener filters rapid repeated clicks, so a quick double tap does not run
      // onClickPrimary twice.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClickPrimary();
        }
      });
    }
    view = source.findViewById(R.id.PrimaryButtonDoubleText);
    target.primaryDoubleTextButton = Utils.castView(view, R.id.PrimaryButtonDoubleText, "field 'primaryDoubleTextButton'", Button.class);
    if (view != null) {
      primaryDoubleTextButtonListenedView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClickPrimaryDoubleTextButton();
        }
      });
    }
    view = source.findViewById(R.id.SecondaryButton);
    target.secondaryButton = Utils.castView(view, R.id.SecondaryButton, "field 'secondaryButton'", Button.class);
    if (view != null) {
      secondaryButtonListenedView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClickSecondOption();
        }
      });
    }
    view = source.findViewById(R.id.CancelButton);
    target.cancelButton = Utils.castView(view, R.id.CancelButton, "field 'cancelButton'", TextView.class);
    if (view != null) {
      cancelButtonListenedView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClickCancel();
        }
      });
    }
    target.dialogButtonContainer = Utils.findOptionalViewAsType(source, R.id.DialogButtonContainer, "field 'dialogButtonContainer'", LinearLayout.class);
    target.divider = Utils.findOptionalViewAsType(source, R.id.divider, "field 'divider'", DividerLabel.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseDialog target = this.target;
    // Target is read and nulled before anything is cleared, so a second unbind throws here instead
    // of touching a released dialog.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLabel = null;
    target.subtitleLabel = null;
    target.messageLabel = null;
    target.primaryButton = null;
    target.primaryDoubleTextButton = null;
    target.secondaryButton = null;
    target.cancelButton = null;
    target.dialogButtonContainer = null;
    target.divider = null;

    // Removing the listeners drops the anonymous objects that hold the dialog.
    if (primaryButtonListenedView != null) {
      primaryButtonListenedView.setOnClickListener(null);
      primaryButtonListenedView = null;
    }
    if (primaryDoubleTextButtonListenedView != null) {
      primaryDoubleTextButtonListenedView.setOnClickListener(null);
      primaryDoubleTextButtonListenedView = null;
    }
    if (secondaryButtonListenedView != null) {
      secondaryButtonListenedView.setOnClickListener(null);
      secondaryButtonListenedView = null;
    }
    if (cancelButtonListenedView != null) {
      cancelButtonListenedView.setOnClickListener(null);
      cancelButtonListenedView = null;
    }
  }
}
