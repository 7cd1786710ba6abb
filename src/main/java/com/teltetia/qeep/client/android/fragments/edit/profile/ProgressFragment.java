/*
 * Serves as the base for pager screens with a progress bar, binding a ViewPager2 and a ProgressBar
 * from a shared layout. Subclasses supply the maximum and current step by overriding two hooks
 * that default to zero, and setupProgressBar reads both, so it should be called again whenever
 * they change.
 */
package com.teltetia.qeep.client.android.fragments.edit.profile;

import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager2.widget.ViewPager2;

import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.fragments.base.BaseBusFragment;
import com.teltetia.qeep.client.android.interfaces.BackStackEntry;
import com.teltetia.qeep.client.android.interfaces.Closable;

public abstract class ProgressFragment extends BaseBusFragment implements Closable, BackStackEntry, Toolbar.OnMenuItemClickListener {

	protected ViewPager2 viewPager;
	protected ProgressBar progressBar;

	@Override
	public int layoutRes(){
		return R.layout.fragment_processing_pager;
	}

	@Override
	protected void bindViews(View view) {
		super.bindViews(view);
		// Either view may be null if the layout lacks its id, and every use of progressBar checks
		// for that.
		viewPager = view.findViewById(R.id.BaseViewPager);
		progressBar = view.findViewById(R.id.registration_progress_bar);
	}

	protected void setupProgressBar(){
		if(progressBar != null){
			progressBar.setVisibility(View.VISIBLE);
			// The bar is stretched vertically, and the maximum is set before the progress because
			// ProgressBar clamps progress to its current maximum.
			progressBar.setScaleY(3.0f);
			progressBar.setMax(getProgressMax());
			progressBar.setProgress(getCurrentProgress());
		}
	}

	protected void setCurrentProgress(int progress){
		if(progressBar != null) progressBar.setProgress(progress);
	}

	protected int getCurrentProgress(){
		return 0;
	}

	protected int getProgressMax(){
		return 0;
	}

	@Override
	public boolean onMenuItemClick(MenuItem item) {
		// Returning false leaves menu clicks unconsumed.
		return false;
	}
}
