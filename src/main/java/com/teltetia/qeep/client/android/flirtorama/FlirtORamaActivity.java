/*
 * Shows two tabs, flirt shop and liked you, by swapping a new fragment into one content container
 * each time a tab is selected. The connection service is told to cancel a disconnect on resume and
 * to request one on pause. When the filter screen returns RESULT_OK while the flirt shop tab is
 * selected, a new flirt shop fragment replaces the old one.
 */
package com.teltetia.qeep.client.android.flirtorama;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.network.ConnectionService;

/**
 * The FlirtORama game: the flirt shop with its cards, and the users who liked you together with
 * your matches, one tab each.
 */
public class FlirtORamaActivity extends AppCompatActivity {

	/**
	 * Tab positions used as the index in addTab. showTab maps every position other than
	 * TAB_LIKED_YOU to the flirt shop.
	 */
	private static final int TAB_FLIRT_SHOP = 0;
	private static final int TAB_LIKED_YOU = 1;

	private TabLayout tabLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.flirtorama_activity);

		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		tabLayout = (TabLayout) findViewById(R.id.tab_layout);
		// Adding this tab as selected happens before the listener is attached, so no showTab call
		// follows. The first fragment is shown further down.
		tabLayout.addTab(tabLayout.newTab().setText(R.string.flirtorama_tab_title_flirt_shop), TAB_FLIRT_SHOP, true);
		tabLayout.addTab(tabLayout.newTab().setText(R.string.flirtorama_tab_title_liked_you), TAB_LIKED_YOU, false);
		tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
			@Override
			public void onTabSelected(TabLayout.Tab tab) {
				showTab(tab.getPosition());
			}

			@Override
			public void onTabUnselected(TabLayout.Tab tab) {
			}

			// Reselecting the open tab does nothing and keeps its fragment.
			@Override
			public void onTabReselected(TabLayout.Tab tab) {
			}
		});

		// After a recreation the fragment manager restores the shown fragment itself, so this
		// replace only runs on the first creation.
		if (savedInstanceState == null) {
			showTab(TAB_FLIRT_SHOP);
		}
	}

	private void showTab(int position) {
		Fragment fragment = position == TAB_LIKED_YOU ? new FlirtORamaLikedYouFragment() : new FlirtShopFragment();
		// commitAllowingStateLoss does not throw when the state is already saved, which can happen
		// when called from onActivityResult. The change may then be lost on restore.
		getSupportFragmentManager().beginTransaction().replace(R.id.flirtorama_content, fragment).commitAllowingStateLoss();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The connection is held while this screen is in front.
		if (ConnectionService.get() != null) {
			ConnectionService.get().cancelDisconnect();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The counterpart of cancelDisconnect in onResume. Both calls are skipped while get()
		// returns null.
		if (ConnectionService.get() != null) {
			ConnectionService.get().requestDisconnect();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Changed filters: the flirt shop starts again with the new range.
		if (requestCode == FlirtORamaFlirtShopPreferencesActivity.FLIRTORAMA_FILTER_REQUEST_CODE && resultCode == RESULT_OK
				&& tabLayout.getSelectedTabPosition() == TAB_FLIRT_SHOP) {
			showTab(TAB_FLIRT_SHOP);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The up arrow enabled in onCreate closes this screen.
		if (item.getItemId() == android.R.id.home) {
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
