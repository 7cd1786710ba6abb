/*
 * Binds the campaign dialogs' shared views over the fullscreen dialog binding. It wires the
 * required primary button both as btnPrimary and as a debounced trigger of onPrimaryButtonClicked,
 * then looks up the progress bar, error and loading containers and card, any of which may be
 * absent. Subclass bindings call this constructor first and reach this unbind last, after clearing
 * their own fields.
 */
package com.teltetia.qeep.client.android.fragments.dialog.campaign;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.cardview.widget.CardView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.fragments.dialog.base.FullscreenDialogFragment_ViewBinding;

public class SubscriptionDialogFragment_ViewBinding extends FullscreenDialogFragment_ViewBinding {

    private SubscriptionDialogFragment target;

    /**
     * Kept only so unbind can detach the click listener.
     */
    private View view7f0a0024;

    public SubscriptionDialogFragment_ViewBinding(final SubscriptionDialogFragment target, View source) {
        super(target, source);
        this.target = target;

        view7f0a0024 = Utils.findRequiredView(source, R.id.PrimaryButton, "method 'onPrimaryButtonClicked'");
        // castView throws if the found view is not a Button, and the click listener below is set
        // on that same view.
        target.btnPrimary = Utils.castView(view7f0a0024, R.id.PrimaryButton, "field 'btnPrimary'", Button.class);
        view7f0a0024.setOnClickListener(new DebouncingOnClickListener() {
            
            public void doClick(View view) {
                target.onPrimaryButtonClicked();
            }
        });
        // Optional lookup that yields null when the id is absent, so the fragment must null-check
        // btnProgressBar and card.
        target.btnProgressBar = Utils.findOptionalViewAsType(source, R.id.sign_up_button_primary_progress, "field 'btnProgressBar'", ProgressBar.class);
        // findViewById also returns null for a missing id, and it does no type check at bind time.
        target.errorContainer = source.findViewById(R.id.error_container);
        target.loadingContainer = source.findViewById(R.id.loading_container);
        target.card = Utils.findOptionalViewAsType(source, R.id.cardDialog, "field 'card'", CardView.class);
    }

    @Override
    public void unbind() {
        SubscriptionDialogFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnPrimary = null;
        target.btnProgressBar = null;
        target.errorContainer = null;
        target.loadingContainer = null;
        target.card = null;

        // Detaching the listener drops the reference to the fragment that the anonymous class
        // captured.
        view7f0a0024.setOnClickListener(null);
        view7f0a0024 = null;

        super.unbind();
    }
}
