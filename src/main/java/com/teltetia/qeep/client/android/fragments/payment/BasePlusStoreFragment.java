/*
 * Shared base for the store screens: setup runs the parent setup, titles the toolbar, then builds
 * a ViewModelProvider scoped to this fragment and hands it to the subclass, which gets its view
 * model from it, stores it in viewModel and attaches observers.
 */
package com.teltetia.qeep.client.android.fragments.payment;

import androidx.lifecycle.ViewModelProvider;

import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.fragments.BaseRecyclerViewFragment;
import com.teltetia.qeep.client.android.interfaces.BackStackEntry;
import com.teltetia.qeep.client.android.interfaces.UpNavigatable;
import com.teltetia.qeep.client.android.model.viewmodel.payment.BasePlusStoreViewModel;
import com.teltetia.qeep.client.android.view.adapter.base.LUWListAdapter;

public abstract class BasePlusStoreFragment<VM extends BasePlusStoreViewModel, A extends LUWListAdapter> extends BaseRecyclerViewFragment<A>
        implements BackStackEntry, UpNavigatable {

    /**
     * Null until the subclass assigns it in setupViewModel.
     */
    protected VM viewModel;

    @Override
    protected void setup() {
        super.setup();
        setToolbarTitle(R.string.plus_store_title);
        ViewModelProvider provider = new ViewModelProvider(this);
        setupViewModel(provider);
    }

    protected abstract void setupViewModel(ViewModelProvider provider);
}
