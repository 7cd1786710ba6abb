/*
 * Binds the info dialog's optional toolbar and footer text over the fullscreen dialog binding. It
 * also binds the required primary button, both as a typed field and as the click source for
 * onPrimaryButtonClicked. The button view is held in a field so unbind can detach its listener.
 * Unbind clears the fragment's fields, then the listener, then delegates to the parent.
 */
package com.teltetia.qeep.client.android.fragments.dialog.campaign;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.fragments.dialog.base.FullscreenDialogFragment_ViewBinding;

public class InfoDialogFragment_ViewBinding extends FullscreenDialogFragment_ViewBinding {

    private InfoDialogFragment target;

    /**
     * Kept only so unbind can remove the click listener.
     */
    private View view7f0a0024;

    public InfoDialogFragment_ViewBinding(final InfoDialogFragment target, View source) {
        super(target, source);
        this.target = target;

        target.toolbar = Utils.findOptionalViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.footHintText = Utils.findOptionalViewAsType(source, R.id.text_hint_footer, "field 'footHintText'", TextView.class);

        view7f0a0024 = Utils.findRequiredView(source, R.id.PrimaryButton, "method 'onPrimaryButtonClicked'");
        // The same view serves both the click binding and the field, and castView throws if the
        // PrimaryButton view is not a Button.
        target.btnPrimary = Utils.castView(view7f0a0024, R.id.PrimaryButton, "field 'btnPrimary'", Button.class);
        // Debounced, so taps arriving before the listener re-enables are ignored.
        view7f0a0024.setOnClickListener(new DebouncingOnClickListener() {
            
            public void doClick(View view) {
                target.onPrimaryButtonClicked();
            }
        });
    }

    @Override
    public void unbind() {
        InfoDialogFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.footHintText = null;
        target.btnPrimary = null;

        view7f0a0024.setOnClickListener(null);
        view7f0a0024 = null;

        super.unbind();
    }
}
