/*
 * Shows the account's transaction history as a paginated list, with the current credit balance in
 * the toolbar title. Transactions come from a TransactionDataProvider, whose pages arrive in
 * onPaginationData and are appended to the adapter. The balance arrives separately from a
 * PaymentAccountViewModel observed in setup. Each balance update hides the loading indicator and,
 * when the account is non-null, rewrites the title with its credits.
 */
package com.teltetia.qeep.client.android.fragments;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.activities.base.BaseActivity;
import com.teltetia.qeep.client.android.domain.rto.payment.PaymentAccountRto;
import com.teltetia.qeep.client.android.events.FirebaseSelectContentEvent;
import com.teltetia.qeep.client.android.fragments.base.BaseRecyclerFragment;
import com.teltetia.qeep.client.android.interfaces.BackStackEntry;
import com.teltetia.qeep.client.android.interfaces.NoBottomNavigation;
import com.teltetia.qeep.client.android.interfaces.UpNavigatable;
import com.teltetia.qeep.client.android.model.rto.TransactionRto;
import com.teltetia.qeep.client.android.model.viewmodel.PaymentAccountViewModel;
import com.teltetia.qeep.client.android.pagination.TransactionDataProvider;
import com.teltetia.qeep.client.android.view.BalanceItemView;

import java.util.List;

public class BalanceFragment extends BaseRecyclerFragment<TransactionDataProvider, TransactionRto, BalanceItemView> implements NoBottomNavigation, BackStackEntry, UpNavigatable {

    private PaymentAccountViewModel paymentAccountViewModel;

    public static BalanceFragment newInstance() {
        Bundle bundle = new Bundle();
        BalanceFragment fragment = new BalanceFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void setup() {
        super.setup();
        BaseActivity activity = activity();
        if (activity != null) {

            // Scoped to the activity, so the same PaymentAccountViewModel instance is shared with
            // anything else that requests it from that activity; the observer is tied to this
            // fragment's lifecycle. Without an activity no observer is registered and the title
            // never shows credits.
            paymentAccountViewModel = new ViewModelProvider(activity).get(PaymentAccountViewModel.class);
            paymentAccountViewModel.getPaymentAccount().observe(this, this::onPaymentAccountUpdated);

        }
    }

    @Override
    public FirebaseSelectContentEvent.CONTENT_NAME getFirebaseContent() {
        return FirebaseSelectContentEvent.CONTENT_NAME.ACCOUNT_PREFERENCES;
    }

    private void updateTitle(PaymentAccountRto paymentAccount) {
        // A null account leaves the title unchanged.
        if (paymentAccount != null) {
            setToolbarTitle(getString(R.string.balance_fragment_title_credits, paymentAccount.getCredits()));
        }
    }

    @Override
    protected void setupLayout() {
        super.setupLayout();
        // The empty-state container is hidden unconditionally, even when there are no
        // transactions.
        emptyContainer.setVisibility(View.GONE);
    }

    @Override
    protected int titleRes() {
        return R.string.balance_fragment_title;
    }

    @Override
    protected void setupDataProvider() {
        dataProvider = new TransactionDataProvider(this);
        // The delegate is set before loadFirst so that the first page is delivered to
        // onPaginationData.
        dataProvider.setDelegate(this);
        dataProvider.loadFirst();
    }

    @Override
    public void reloadData() {

    }

    @Override
    protected BalanceItemView getRestTransferModelItemViewInstance() {
        return new BalanceItemView(getContext());
    }

    @Override
    public void onPaginationData(final List<TransactionRto> resultSet, final String listType, String lastModified) {
        // Each page is appended in order; listType and lastModified are not used here.
        adapter.addAll(resultSet);
    }

    public void onPaymentAccountUpdated(PaymentAccountRto paymentAccount) {
        if (loadingIndicator != null) {
            // The loading indicator is hidden when account data arrives, not when transactions
            // arrive.
            loadingIndicator.setVisibility(View.GONE);
        }
        updateTitle(paymentAccount);
    }
}
