/*
 * Binds one credit transaction to a title and a colored subtitle that shows the amount and a
 * localized time. The layout is inflated and the two colors are resolved once during construction.
 * After that, setupWithRestTransferObject fills in the texts for each transaction.
 */
package com.teltetia.qeep.client.android.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.model.rto.TransactionRto;
import com.teltetia.qeep.client.android.utils.converter.DateConverter;

/**
 * This view represents a balance item containing a transaction with its title, the value and the
 * time when the transaction occurred.
 */
public class BalanceItemView extends RestTransferModelItemView<TransactionRto> {

    /**
     * Text view which displays the title of a transaction.
     */
    TextView title;

    /**
     * Text view which displays the transaction value and the time
     */
    TextView subtitle;

    /**
     * These are resolved once in setupLayout from the green and rust_red resources and reused for
     * every bind.
     */
    private int colorPositive;
    private int colorNegative;

    public BalanceItemView(Context context) {
        this(context, null);
    }

    public BalanceItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BalanceItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setupLayout(context);
    }

    @Override
    public void setupWithRestTransferObject(@NonNull final TransactionRto transaction) {
        // A zero-credit transaction clears the title and subtitle and returns.
        int value = transaction.getCredits();

        // Ignore transaction with no credit change
        if (value == 0) {
            // Both texts are cleared so that a view bound earlier to another transaction shows no
            // stale text. The subtitle color stays as it was.
            title.setText(null);
            subtitle.setText(null);
            return;
        }

        // The time is formatted once and shared by both subtitle branches.
        String relativeTime = DateConverter.getLocalizedTimeFromTimestamp(transaction.getTimestamp());

        title.setText(transaction.getText());

        if (value > 0) {
            subtitle.setTextColor(colorPositive);
            subtitle.setText(getContext().getString(R.string.balance_transaction_with_value_date_positive, value,
                    relativeTime));
        } else {
            // Debits are shown as a positive amount with their own string and color. For example,
            // -25 credits is displayed as 25 in rust red.
            int absValue = Math.abs(value);
            subtitle.setTextColor(colorNegative);
            subtitle.setText(getContext().getString(R.string.balance_transaction_with_value_date_negative, absValue,
                    relativeTime));
        }
    }

    /**
     * The item layout is inflated into this view and its text views are bound before the colors
     * are resolved.
     */
    private void setupLayout(Context context) {
        final View root = inflate(context, R.layout.view_balance_item, this);
        bindViews(root);

        colorPositive = getSupportColor(R.color.green);
        colorNegative = getSupportColor(R.color.rust_red);
    }

    protected void bindViews(final View root) {
        title = root.findViewById(R.id.balance_item_title);
        subtitle = root.findViewById(R.id.balance_item_subtitle);
    }

    /**
     * From API 23, Context.getColor is used directly; older devices go through ContextCompat.
     */
    private int getSupportColor(@ColorRes int id) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return getContext().getColor(id);
        } else {
            return ContextCompat.getColor(getContext(), id);
        }
    }
}
