/*
 * Base for simple screens with a title, a description and one primary button, laid out from
 * fragment_description_button. bindViews looks up the three views, and setupLayout wires the
 * button so that a click calls onPrimaryButton, which forwards to the subclass's onNext.
 */
package com.teltetia.qeep.client.android.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.fragments.base.BaseApiFragment;

public abstract class BaseDescriptionButtonFragment extends BaseApiFragment {

    protected Button button;
    protected TextView title;
    protected TextView description;

    @Override
    protected int layoutRes() {
        return R.layout.fragment_description_button;
    }

    @Override
    protected void bindViews(View view) {
        super.bindViews(view);
        button = view.findViewById(R.id.PrimaryButton);
        title = view.findViewById(R.id.title_text);
        description = view.findViewById(R.id.description_text);
    }

    @Override
    protected void setupLayout() {
        if (button != null) {
            // The listener is attached only when the layout contains the PrimaryButton view.
            button.setOnClickListener(v -> onPrimaryButton());
        }
    }

    public abstract int getFragmentTitle();

    protected abstract void onNext();

    public void onPrimaryButton() {
        onNext();
    }

    @Override
    public void reloadData() {
        // Not in use on this fragment
    }
}
