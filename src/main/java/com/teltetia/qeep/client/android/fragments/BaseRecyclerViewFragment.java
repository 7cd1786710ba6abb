/*
 * Supplies the shared layout for a list screen. bindViews finds the recycler view and the
 * empty-state views, setup creates the adapter through the subclass's setupAdapter, and
 * setupLayout then attaches that adapter to the recycler view.
 */
package com.teltetia.qeep.client.android.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.fragments.base.BaseFragment;
import com.teltetia.qeep.client.android.view.adapter.base.LUWListAdapter;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * This is the base fragment for all lists.
 * It provides a standard for showing based on an adapter that can display different model objects.
 * @param <A> Generic List adapter type
 */
public abstract class BaseRecyclerViewFragment<A extends LUWListAdapter> extends BaseFragment {

    protected A adapter;
    protected RecyclerView recyclerView;

    /**
     * This class only binds the empty-state views and never changes their visibility itself.
     */
    protected NestedScrollView emptyContainer;
    protected SimpleDraweeView emptyContainerImageView;
    protected TextView emptyContainerTextView;
    protected View emptyContainerPrimaryButton;

    @Override
    protected int layoutRes() {
        return R.layout.fragment_base_recycler;
    }

    @Override
    protected void bindViews(View view) {
        super.bindViews(view);
        emptyContainer = view.findViewById(R.id.empty_data_container);
        emptyContainerImageView = view.findViewById(R.id.empty_data_container_image);
        emptyContainerTextView = view.findViewById(R.id.empty_data_container_text);
        emptyContainerPrimaryButton = view.findViewById(R.id.PrimaryButton);
        recyclerView = view.findViewById(R.id.recycler_view);
    }

    @Override
    protected void setup() {
        super.setup();
        // setupAdapter is expected to assign adapter here; setupLayout leaves the recycler view
        // without an adapter while it is null.
        setupAdapter();
    }

    protected abstract void setupAdapter();

    @Override
    protected void setupLayout() {
        if (adapter != null) {
            recyclerView.setAdapter(adapter);
            // Lists built on this base scroll vertically, top to bottom, unless a subclass
            // overrides setupLayout.
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        }
    }

}
