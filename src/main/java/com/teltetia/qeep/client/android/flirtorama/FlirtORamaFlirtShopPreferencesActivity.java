/*
 * Lets the user pick an age range between 18 and 99 on a two-thumb seek bar and saves it through
 * the flirt-o-rama service. onCreate builds the views and starts FetchFilterAsyncTask, whose
 * onPostExecute hands the fetched range to initFilter. initFilter fills the seek bar and labels,
 * then swaps the progress bar for the content. Seek bar moves edit the shared rangeRto in place
 * and mark status as changed. Leaving by back or by any toolbar item then sends the edited range
 * with UpdateFilterAsyncTask and reports RESULT_OK, or reports RESULT_CANCELED when nothing
 * changed.
 */
package com.teltetia.qeep.client.android.flirtorama;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.rest.RestFactory;
import com.teltetia.qeep.client.android.rest.flirtorama.FlirtORamaService;
import com.teltetia.qeep.client.android.model.rto.RangeRto;
import com.teltetia.qeep.client.android.ui.DoubleSeekBar;
import com.teltetia.qeep.client.android.utils.AnalyticsHelper;
import com.crystal.crystalrangeseekbar.interfaces.OnRangeSeekbarChangeListener;

public class FlirtORamaFlirtShopPreferencesActivity extends AppCompatActivity {
	/**
	 * FlirtShopFragment passes this to startActivityForResult, so the result code set in
	 * onBackPressed comes back under it.
	 */
	public static final int FLIRTORAMA_FILTER_REQUEST_CODE = 1337;

	/**
	 * Records whether the seek bar moved after the range was loaded; only FiltersChanged makes
	 * onBackPressed send an update.
	 */
	public enum Status {
		FiltersChanged,
		FiltersUnchanged
	}

	private final int GLOBAL_MINIMUM = 18;
	private final int GLOBAL_MAXIMUM = 99;

	private DoubleSeekBar seekBar;
	private TextView seekBarMin;
	private TextView seekBarMax;
	private FlirtORamaService flirtORamaService;
	private FetchFilterAsyncTask filterFetchAsyncTask;
	/**
	 * Range fetched from the service, null until the fetch succeeds; the seek bar listener writes
	 * into this object and UpdateFilterAsyncTask sends the same object.
	 */
	private RangeRto rangeRto;
	private ProgressBar progressBar;
	private RelativeLayout content;
	private UpdateFilterAsyncTask updateFilterAsyncTask;

	private Status status = Status.FiltersUnchanged;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_flirtorama_flirtshop_filter);

		progressBar = (ProgressBar) findViewById(R.id.progressbar);
		content = (RelativeLayout) findViewById(R.id.flirtshop_filter_content);
		RestFactory restFactory = new RestFactory();
		flirtORamaService = restFactory.getFlirtORamaService();

		seekBar = (DoubleSeekBar) findViewById(R.id.seekbar);
		seekBarMin = (TextView) findViewById(R.id.seekbar_min);
		seekBarMax = (TextView) findViewById(R.id.seekbar_max);
		seekBar.setMinValue(GLOBAL_MINIMUM);
		seekBar.setMaxValue(GLOBAL_MAXIMUM);
		seekBar.setOnRangeSeekbarChangeListener(new OnRangeSeekbarChangeListener() {
			@Override
			public void valueChanged(Number minValue, Number maxValue) {
				// Moves made before a successful fetch are ignored, so status stays
				// FiltersUnchanged and back returns RESULT_CANCELED without sending anything.
				if (rangeRto != null) {
					status = Status.FiltersChanged;

					rangeRto.min = minValue.intValue();
					rangeRto.max = maxValue.intValue();
					seekBarMin.setText(String.valueOf(rangeRto.min));
					seekBarMax.setText(String.valueOf(rangeRto.max));
				}
			}
		});

		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		requestFilterSettings();

		AnalyticsHelper.trackActivity(this, "FlirtORamaFlirtShopPreferencesActivity");
	}

	private void requestFilterSettings() {
		// This local shadows the status field. A fetch starts only when none has run or the last
		// one finished, so repeated calls never run two fetches at once.
		AsyncTask.Status status = null;
		if (filterFetchAsyncTask != null) {
			status = filterFetchAsyncTask.getStatus();
		}
		if ((status == null) || status == AsyncTask.Status.FINISHED) {
			filterFetchAsyncTask = new FetchFilterAsyncTask();
			filterFetchAsyncTask.execute();
		}
	}

	/**
	 * Runs on the main thread from onPostExecute and keeps the fetched object itself as rangeRto,
	 * so later seek bar edits change it directly.
	 */
	private void initFilter(RangeRto result) {
		rangeRto = result;
		seekBar.setMinStartValue(result.min.intValue());
		seekBar.setMaxStartValue(result.max.intValue());
		seekBarMin.setText(String.valueOf(result.min));
		seekBarMax.setText(String.valueOf(result.max));
		seekBar.apply();

		if (progressBar != null) {
			progressBar.setVisibility(View.GONE);
			content.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Every menu item, including the up arrow enabled in onCreate, ends in onBackPressed, so
		// it sets the same result code and sends the same update as the back key.
		boolean result = super.onOptionsItemSelected(item);
		onBackPressed();
		return result;
	}

	@Override
	public void onBackPressed() {
		// The update task is only started here; the activity finishes right after, and the task's
		// outcome never reaches the caller.
		if (status == Status.FiltersChanged) {
			executeFilterUpdate();
			setResult(RESULT_OK);
		} else {
			setResult(RESULT_CANCELED);
		}

		super.onBackPressed();
	}

	private void executeFilterUpdate() {
		AsyncTask.Status status = null;
		if (updateFilterAsyncTask != null) {
			status = updateFilterAsyncTask.getStatus();
		}
		if ((status == null) || status == AsyncTask.Status.FINISHED) {
			updateFilterAsyncTask = new UpdateFilterAsyncTask();
			updateFilterAsyncTask.execute();
		}
	}

	private static class LoadDataResult {
		private boolean success;
		private RangeRto result;

		/**
		 * Sets only the flag; the caller fills result afterwards, and result stays null when the
		 * request failed.
		 */
		private static LoadDataResult forStatus(boolean success) {
			LoadDataResult result = new LoadDataResult();
			result.success = success;
			return result;
		}
	}

	private class UpdateFilterAsyncTask extends AsyncTask<Integer, Void, LoadDataResult> {
		@Override
		protected LoadDataResult doInBackground(Integer... integers) {
			// Sends the edited rangeRto; any exception is only logged, and the null return is
			// never read.
			try {
				flirtORamaService.updateFilter(rangeRto);
			} catch (Exception ex) {
				Log.e("FlirtShopPrefActivity", ex.getMessage(), ex);
			}
			return null;
		}
	}

	private class FetchFilterAsyncTask extends AsyncTask<Integer, Void, LoadDataResult> {

		@Override
		protected LoadDataResult doInBackground(Integer... integers) {
			RangeRto rangeResult = null;
			boolean success = false;
			// success becomes true only if fetchFilter returns without throwing.
			try {
				rangeResult = flirtORamaService.fetchFilter();
				success = true;
			} catch (Exception ex) {
				Log.e("FlirtShopPrefActivity", ex.getMessage(), ex);
			}
			LoadDataResult result = LoadDataResult.forStatus(success);
			result.result = rangeResult;
			return result;
		}

		@Override
		protected void onPostExecute(LoadDataResult loadDataResult) {
			super.onPostExecute(loadDataResult);

			// On failure initFilter is skipped, so the progress bar keeps showing and rangeRto
			// stays null.
			if (loadDataResult.success) {
				initFilter(loadDataResult.result);
			}
		}
	}
}
