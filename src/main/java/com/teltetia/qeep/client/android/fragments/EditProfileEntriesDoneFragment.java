/*
 * Final page of the profile editing flow. It shows a single button with the completion text. A tap
 * logs a Crashlytics breadcrumb and, if the fragment still has an activity, runs that activity's
 * back navigation.
 */
package com.teltetia.qeep.client.android.fragments;

import android.view.View;
import android.widget.Button;

import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.activities.base.BaseActivity;
import com.teltetia.qeep.client.android.fragments.base.BaseBusFragment;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

public class EditProfileEntriesDoneFragment extends BaseBusFragment {

	Button primaryButton;

	@Override
	protected int layoutRes() {
		return R.layout.view_item_pager_edit_profile_done;
	}

	@Override
	protected void bindViews(final View view) {
		super.bindViews(view);

		primaryButton = view.findViewById(R.id.PrimaryButton);
	}

	@Override
	protected void setupLayout() {
		primaryButton.setText(getString(R.string.profile_edit_complete_button));
		primaryButton.setOnClickListener(this::onPrimaryButtonClick);
	}

	@Override
	public String getToolbarTitle() {
		return getString(R.string.profile_edit_done_title);
	}

	public void onPrimaryButtonClick(final View view) {
		FirebaseCrashlytics.getInstance().log(getClass().getSimpleName() + ":onPrimaryButtonClick");

		// activity() can return null once the fragment is detached, in which case the tap only
		// logs.
		BaseActivity activity = activity();
		if (activity != null) {
			activity.onBackPressed();
		}
	}
}
