/*
 * Shows a dialog asking the user to pay before going on. The builder sets the title and secondary
 * button, picks the message and positive button from a refill or unlock type, and records the
 * product's price. The dialog shows that price in a cost-of-service line, reveals an "or" divider
 * when the layout has one, and forwards secondary clicks to a delegate. build rejects a dialog
 * that has neither a title nor a message.
 */
package com.teltetia.qeep.client.android.view.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.model.DeepLinkCreditsProduct;
import com.teltetia.qeep.client.android.view.dialog.base.BaseDialog;

public class PaymentRequiredDialog
		extends CountdownImageDialog<PaymentRequiredDialog.BaseDialogInterface> {

	/**
	 * Type codes passed to the builder; they choose the message and the positive-button text.
	 */
	public final static int REFILL = 1;
	public final static int UNLOCK = 2;

	@BindView(R.id.dialog_base_cost_of_service)
	TextView costOfServiceText;

	/**
	 * costOfServiceText is dereferenced below without a null check, so it must already be set when
	 * super(builder) returns.
	 */
	public PaymentRequiredDialog(PaymentRequiredDialogBuilder builder) {
		super(builder);

		if (this.divider != null) {
			this.divider.setTitle(getContext().getString(R.string.divider_or));
			this.divider.setVisibility(View.VISIBLE);
		}
		setCancelable(true);
		// The delegate is cast to this dialog's own interface so that onClickSecondOption can call
		// onClickSecondary on it.
		delegate = (PaymentRequiredDialog.BaseDialogInterface) builder.getDelegate();
		costOfServiceText.setVisibility(View.VISIBLE);
		costOfServiceText.setText(getContext().getString(R.string.activity_area_dialog_cost_of_service, builder.getPrice()));
	}

	@Override
	@OnClick(R.id.SecondaryButton)
	public void onClickSecondOption() {
		super.onClickSecondOption();
		// The parent's handling runs first; the delegate is optional, and with none set the click
		// does only the parent's work.
		if (delegate != null) {
			delegate.onClickSecondary(this);
		}
	}

	public static class PaymentRequiredDialogBuilder extends CountdownImageDialogBuilder {
		private String price;


		public PaymentRequiredDialogBuilder(Context context, DeepLinkCreditsProduct product, int type) {
			super(context);
			title(R.string.dialog_profile_access_unlock_title);
			secondaryButton(R.string.qeep_plus_btn_get_qeep_plus);
			this.price = product.getPrice();
			// A type other than REFILL or UNLOCK matches no case, leaving the message and positive
			// button unset.
			switch (type) {
				case REFILL:
					message(R.string.dialog_profile_access_refill_credits_message);
					positiveButton(R.string.refill_credits_now);
					break;
				case UNLOCK:
					message(R.string.dialog_profile_access_unlock_message);
					positiveButton(R.string.qeep_plus_btn_continue);
					break;
			}
		}

		public String getPrice() {
			return price;
		}

		@Override
		public PaymentRequiredDialog build() {
			PaymentRequiredDialog dialog = new PaymentRequiredDialog(this);
			// The dialog passes when either text is non-empty; the check runs after construction,
			// so the dialog has already been built when this throws.
			if (TextUtils.isEmpty(dialog.getTitle()) && TextUtils.isEmpty(dialog.getMessage())) {
				throw new IllegalStateException("Neither title nor message specified!");
			}
			return dialog;
		}

	}

	public interface BaseDialogInterface extends
			BaseDialog.BaseDialogInterface {

		void onClickSecondary(PaymentRequiredDialog dialog);
	}
}
