/*
 * Base for screens that show option items in a vertical recycler list without bottom navigation.
 * setup calls the subclass's setupInitialData. setupLayout builds an adapter only when objects is
 * non-null, so subclasses must fill objects before setupLayout runs, or no adapter is attached.
 * The adapter receives THRESHOLD and calls back onThresholdReached. Item clicks are translated
 * into layout positions for onItemClicked.
 */
package com.teltetia.qeep.client.android.fragments;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.fragments.base.BaseBusFragment;
import com.teltetia.qeep.client.android.interfaces.BackStackEntry;
import com.teltetia.qeep.client.android.interfaces.NoBottomNavigation;
import com.teltetia.qeep.client.android.interfaces.OptionOverviewItem;
import com.teltetia.qeep.client.android.interfaces.UpNavigatable;
import com.teltetia.qeep.client.android.view.ListPaddingDecoration;
import com.teltetia.qeep.client.android.view.adapter.OptionOverviewRecyclerAdapter;

import java.util.List;

public abstract class OptionOverviewRecyclerFragment<T extends OptionOverviewItem> extends BaseBusFragment implements NoBottomNavigation,
                                                                                                                       BackStackEntry,
                                                                                                                       UpNavigatable
{
    //region extras
    protected OptionOverviewRecyclerAdapter adapter;

    protected List<T> objects;
    /**
     * Passed to the adapter, which uses it to decide when to call onThresholdReached. It is 15
     * unless a subclass changes it before setupLayout.
     */
    protected int THRESHOLD = 15;
    //endregion

    //region views
    RecyclerView recyclerView;
    //endregion

    @Override
    protected int layoutRes() {
        return R.layout.fragment_options_overview_recycler;
    }

    @Override
    protected void setup() {
        super.setup();

        setupInitialData();
    }

    @Override
    protected void bindViews(View fragmentView) {
        super.bindViews(fragmentView);

        recyclerView = fragmentView.findViewById(R.id.recycler_view);
    }

    @Override
    protected void setupLayout() {
        Context context = getContext();
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context);

        recyclerView.setLayoutManager(layoutManager);

        if (objects != null) {
            adapter = new OptionOverviewRecyclerAdapter<T>(objects, THRESHOLD) {
                @Override
                public void onThresholdReached() {
                    OptionOverviewRecyclerFragment.this.onThresholdReached();
                }

                @Override
                public void onItemClicked(View view) {
                    // The click arrives as a view, and its position is resolved through the
                    // recycler. Clicks are dropped while no recycler is bound.
                    if (recyclerView != null) {
                        int itemPosition = recyclerView.getChildLayoutPosition(view);
                        OptionOverviewRecyclerFragment.this.onItemClicked(itemPosition);
                    }
                }
            };
            recyclerView.setAdapter(adapter);
        }

        // The padding decoration needs a context, so it is skipped when getContext returns null.
        if (context != null) {
            ListPaddingDecoration listDecoration = new ListPaddingDecoration(context);
            recyclerView.addItemDecoration(listDecoration);
        }
    }

    /**
     * The position comes from getChildLayoutPosition and can be RecyclerView.NO_POSITION (-1) when
     * the view has no layout position.
     */
    protected abstract void onItemClicked(int itemPosition);

    protected abstract void onThresholdReached();

    protected abstract void setupInitialData();
}
