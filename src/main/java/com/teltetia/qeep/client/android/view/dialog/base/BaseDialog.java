/*
 * Builds modal dialogs from a fluent builder: an optional title, subtitle and message, up to four
 * buttons and a divider label. The constructor inflates a layout, binds its views, wires click
 * listeners, then applies the builder's text and button flags; any view the layout lacks is
 * skipped through null checks. Each button click logs to Crashlytics, closes the dialog and, when
 * present, calls a delegate whose interface level decides which callbacks it gets. When the
 * dialog's window detaches, an UnlockUiEvent is posted on the event bus.
 */
package com.teltetia.qeep.client.android.view.dialog.base;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.events.UnlockUiEvent;
import com.teltetia.qeep.client.android.events.bus.EventBus;
import com.teltetia.qeep.client.android.view.widget.DividerLabel;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

/**
 * T is the delegate type that subclasses can rely on; the builder stores the delegate as the base
 * interface and the constructor casts it to T unchecked, so a mismatched delegate only fails where
 * it is used as T.
 */
public class BaseDialog<T extends BaseDialog.BaseDialogInterface> extends Dialog {

    // region FIELDS
    private int dialogId = BaseQeepDialogBuilder.NO_ID;

    protected TextView titleLabel;

    protected TextView subtitleLabel;

    protected TextView messageLabel;

    protected Button primaryButton;

    protected Button primaryDoubleTextButton;

    protected Button secondaryButton;

    protected TextView cancelButton;

    protected T delegate;

    LinearLayout dialogButtonContainer;

    protected DividerLabel divider;
    // endregion

    // region CONSTRUCTORS

    public BaseDialog(final BaseQeepDialogBuilder builder) {
        super(builder.context, R.style.DialogTheme);
        dialogId = builder.dialogId;
        // setupDialog must come first because requestWindowFeature has to be called before
        // setContentView inside setupView, which Android rejects otherwise.
        setupDialog();
        // Binds every label and button field, so the text assignments below depend on this call
        // having run.
        setupView(builder.context);

        if (titleLabel != null) {
            titleLabel.setText(builder.title);
        }

        // An empty or null subtitle leaves the label with whatever visibility the layout gives it.
        if (subtitleLabel != null && !TextUtils.isEmpty(builder.subtitle)) {
            subtitleLabel.setText(builder.subtitle);
            subtitleLabel.setVisibility(View.VISIBLE);
        }

        if (messageLabel != null) {
            messageLabel.setText(builder.message);
        }

        // May be null when delegateTo() was never called; every click handler checks for that
        // before calling back.
        delegate = (T) builder.baseDialogInterface;
        setupButtonConfiguration(builder);
    }

    /**
     * The positive button and the double-text button are exclusive: when the positive flag is set
     * the double-text settings are ignored. Cancel, secondary and divider are applied
     * independently. An empty text keeps the label the layout already gives that button.
     */
    protected void setupButtonConfiguration(final BaseQeepDialogBuilder builder) {
        if (builder.isPositiveButtonEnabled) {
            if (primaryButton != null) {
                if (!TextUtils.isEmpty(builder.positiveButtonText)) {
                    primaryButton.setText(builder.positiveButtonText);
                }

                primaryButton.setVisibility(View.VISIBLE);
            }

        } else if (builder.isDoubleTextButtonEnabled && builder.doubleTextButtonText != null && builder.doubleTextButtonSubtext != null) {
            // The spans split at the end of the main text, e.g. "BUY" and "1 month" give "BUY\n1
            // month": the main style covers 0..3 and the subtext style covers 3..11, including the
            // newline.
            final SpannableString spannable = new SpannableString(builder.doubleTextButtonText + "\n" + builder.doubleTextButtonSubtext);
            spannable.setSpan(new TextAppearanceSpan(getContext(), R.style.PrimaryDoubleTextButtonText), 0, builder.doubleTextButtonText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new TextAppearanceSpan(getContext(), R.style.PrimaryDoubleTextButtonSubtext), builder.doubleTextButtonText.length(), spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new StyleSpan(Typeface.NORMAL), 0, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The span text is built even when the layout has no double-text button; it is simply
            // not shown then.
            if (primaryDoubleTextButton != null) {
                primaryDoubleTextButton.setText((spannable));
                primaryDoubleTextButton.setVisibility(View.VISIBLE);
            }
        }

        if (builder.isCancelButtonEnabled) {
            if (cancelButton != null) {
                if (!TextUtils.isEmpty(builder.cancelButtonText)) {
                    cancelButton.setText(builder.cancelButtonText);
                }
                cancelButton.setVisibility(View.VISIBLE);
            }
        }

        if (builder.isSecondaryButtonEnabled) {
            if (secondaryButton != null) {
                if (!TextUtils.isEmpty(builder.secondaryButtonText)) {
                    secondaryButton.setText(builder.secondaryButtonText);
                }
                secondaryButton.setVisibility(View.VISIBLE);
            }
        }

        if (divider != null && builder.isDividerEnabled) {
            divider.setTitle(builder.dividerText);
            divider.setVisibility(View.VISIBLE);
        }
    }

    // endregion

    // region VIEW-METHODS

    private void setupDialog() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // With cancel-on-back and cancel-on-outside-touch both off, the dialog closes only through
        // its buttons or code.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    /**
     * Runs from the constructor, so subclass overrides of layoutRes, bindViews and setupLayout
     * execute before the subclass's own field initializers.
     */
    protected void setupView(final Context context) {
        //inflate our layout
        final View view = View.inflate(context, layoutRes(), null);

        //set the content view of our dialog
        setContentView(view);
        bindViews(view);
        setupLayout();

        // Makes the window background transparent so only the inflated layout's own background is
        // drawn.
        setTransparent(getWindow());
    }

    /**
     * Subclasses return another layout here; bindViews looks up the same ids in it, and any id it
     * lacks leaves that field null.
     */
    protected int layoutRes() {
        return R.layout.dialog_qeep_base;
    }

    protected void bindViews(final View view) {
        titleLabel = (TextView) view.findViewById(R.id.DialogTitle);
        subtitleLabel = (TextView) view.findViewById(R.id.DialogSubtitle);
        messageLabel = (TextView) view.findViewById(R.id.DialogMessage);

        primaryButton = (Button) view.findViewById(R.id.PrimaryButton);
        primaryDoubleTextButton = (Button) view.findViewById(R.id.PrimaryButtonDoubleText);
        secondaryButton = (Button) view.findViewById(R.id.SecondaryButton);
        cancelButton = (TextView) view.findViewById(R.id.CancelButton);

        dialogButtonContainer = (LinearLayout) view.findViewById(R.id.DialogButtonContainer);
        divider = (DividerLabel) view.findViewById(R.id.divider);
    }

    /**
     * Listeners are attached before the builder's flags are applied, so buttons that stay hidden
     * still carry their listener.
     */
    protected void setupLayout() {
        if (primaryButton != null) {
            primaryButton.setOnClickListener(view -> onClickPrimary());
        }

        if (primaryDoubleTextButton != null) {
            primaryDoubleTextButton.setOnClickListener(view -> onClickPrimaryDoubleTextButton());
        }

        if (secondaryButton != null) {
            secondaryButton.setOnClickListener(view -> onClickSecondOption());
        }

        if (cancelButton != null) {
            cancelButton.setOnClickListener(view -> onClickCancel());
        }
    }

    protected void setTransparent(final Window window) {
        if (window == null) {
            return;
        }

        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    // endregion

    // region GETTER-METHODS

    protected String getTitle() {
        // Reads the label as rendered, which build() uses to check that some text was set; a
        // missing label counts as empty.
        return ((this.titleLabel == null) ? "" : this.titleLabel.getText().toString());
    }

    protected String getMessage() {
        return ((this.messageLabel == null) ? "" : this.messageLabel.getText().toString());
    }

    public int getId() {
        return dialogId;
    }

    // endregion

    // region INNER CLASSES

    public static class BaseQeepDialogBuilder {

        protected static final int NO_ID = -1;
        protected static final int DIALOG_LOCATION = 2;
        public static final int DIALOG_GUIDELINE = 3;
        public final Context context;
        protected String subtitle;
        protected String title;
        protected String message;
        String positiveButtonText;
        String cancelButtonText;
        String secondaryButtonText;
        String dividerText;
        String doubleTextButtonText;
        String doubleTextButtonSubtext;
        int dialogId = NO_ID;
        boolean isPositiveButtonEnabled;
        boolean isCancelButtonEnabled;
        boolean isSecondaryButtonEnabled;
        boolean isDividerEnabled;
        boolean isDoubleTextButtonEnabled;

        BaseDialogInterface baseDialogInterface;

        public BaseQeepDialogBuilder(Context context) {
            this.context = context;
        }

        /**
         * The dialog, views included, is created before validation. It throws when both title and
         * message end up empty, which always happens if the layout has neither label.
         */
        public BaseDialog build() {
            BaseDialog dialog = new BaseDialog<>(this);
            if (TextUtils.isEmpty(dialog.getTitle()) && TextUtils.isEmpty(dialog.getMessage())) {
                throw new IllegalStateException("Neither title nor message specified!");
            }
            return dialog;
        }

        public BaseQeepDialogBuilder id(final int dialogId) {
            this.dialogId = dialogId;
            return this;
        }

        public BaseQeepDialogBuilder title(int titleId) {
            title = context.getString(titleId);
            return this;
        }

        public BaseQeepDialogBuilder title(String title) {
            this.title = title;
            return this;
        }

        public BaseQeepDialogBuilder subtitle(int subtitleId) {
            subtitle = context.getString(subtitleId);
            return this;
        }

        public BaseQeepDialogBuilder subtitle(String subtitle) {
            this.subtitle = subtitle;
            return this;
        }

        public BaseQeepDialogBuilder message(int messageId) {
            message = context.getString(messageId);
            return this;
        }

        public BaseQeepDialogBuilder message(String message) {
            this.message = message;
            return this;
        }

        public BaseQeepDialogBuilder delegateTo(BaseDialogInterface baseDialogInterface) {
            this.baseDialogInterface = baseDialogInterface;
            return this;
        }

        public BaseQeepDialogBuilder positiveButton() {
            isPositiveButtonEnabled = true;
            // Shortcut that enables the primary button with the shared OK string.
            this.positiveButtonText = context.getString(R.string.ok);
            return this;
        }

        public BaseQeepDialogBuilder positiveButton(String text) {
            isPositiveButtonEnabled = true;
            this.positiveButtonText = text;
            return this;
        }

        public BaseQeepDialogBuilder positiveButton(int stringId) {
            isPositiveButtonEnabled = true;
            this.positiveButtonText = context.getString(stringId);
            return this;
        }

        public BaseQeepDialogBuilder doubleTextButton(int text, int subtext) {
            this.isDoubleTextButtonEnabled = true;
            // The main line is upper-cased with the default locale; the subtext keeps its case.
            this.doubleTextButtonText = context.getString(text).toUpperCase();
            this.doubleTextButtonSubtext = context.getString(subtext);
            return this;
        }

        public BaseQeepDialogBuilder cancelButton(String text) {
            isCancelButtonEnabled = true;
            this.cancelButtonText = text;
            return this;
        }

        public BaseQeepDialogBuilder cancelButton() {
            isCancelButtonEnabled = true;
            this.cancelButtonText = context.getString(R.string.cancel);
            return this;
        }

        /**
         * Uses the cancel slot, so clicking it takes the same onClickCancel path as a cancel
         * button.
         */
        public BaseQeepDialogBuilder laterButton() {
            isCancelButtonEnabled = true;
            this.cancelButtonText = context.getString(R.string.dialog_option_later);
            return this;
        }

        public BaseQeepDialogBuilder cancelButton(int stringId) {
            isCancelButtonEnabled = true;
            this.cancelButtonText = context.getString(stringId);
            return this;
        }

        public BaseQeepDialogBuilder secondaryButton(String text) {
            isSecondaryButtonEnabled = true;
            this.secondaryButtonText = text;
            return this;
        }

        /**
         * Shows the divider label with this text, provided the layout has a divider view.
         */
        public BaseQeepDialogBuilder buttonDivider(int stringId) {
            isDividerEnabled = true;
            dividerText = context.getString(stringId);
            return this;
        }

        public BaseQeepDialogBuilder secondaryButton(int stringId) {
            isSecondaryButtonEnabled = true;
            this.secondaryButtonText = context.getString(stringId);
            return this;
        }

        public BaseDialogInterface getDelegate() {
            return baseDialogInterface;
        }
    }

    // endregion

    // region INSTANCE-METHODS

    public void onClickPrimaryDoubleTextButton() {
        // The double-text button is a variant of the primary action and takes the same
        // dismiss-then-callback path.
        onClickPrimary();
    }

    protected void onClickPrimary() {
        FirebaseCrashlytics.getInstance().log(getClass().getSimpleName() + ":onClickPrimary");
        // The dialog is dismissed before the delegate runs, so the callback works with an already
        // closed dialog.
        dismiss();
        if (delegate == null) {
            return;
        }

        delegate.onPrimaryOption(this);
    }

    public void onClickSecondOption() {
        FirebaseCrashlytics.getInstance().log(getClass().getSimpleName() + ":onClickSecondOption");
        // The dialog is dismissed in both branches; only a delegate that implements the options
        // interface gets onSecondaryOption.
        if (delegate != null && delegate instanceof BaseDialogOptionsInterface) {
            dismiss();
            BaseDialogOptionsInterface optionsInterface = (BaseDialogOptionsInterface) delegate;
            optionsInterface.onSecondaryOption(this);
        } else {
            dismiss();
        }
    }

    public void onClickCancel() {
        FirebaseCrashlytics.getInstance().log(getClass().getSimpleName() + ":onClickCancel");
        // onCancel runs before cancel() and dismiss(), while the dialog is still showing; a null
        // delegate fails instanceof and is skipped.
        if (delegate instanceof BaseDialogOptionsAndCancelInterface) {
            ((BaseDialogOptionsAndCancelInterface) delegate).onCancel(this);
        }
        cancel();
        dismiss();
    }

    @Override
    public void onDetachedFromWindow() {
        // Fires on every detach, whichever button or code closed the dialog, so the UI unlock does
        // not depend on a delegate.
        super.onDetachedFromWindow();
        EventBus.post(new UnlockUiEvent());
    }

    // endregion

    // region INTERFACES

    public interface BaseDialogInterface {

        /**
         * Lowest level: a delegate of this type hears only the primary and double-text buttons.
         */
        void onPrimaryOption(BaseDialog dialog);
    }

    public interface BaseDialogOptionsInterface extends BaseDialogInterface {

        /**
         * Adds the secondary button callback; the secondary button still just closes the dialog
         * for delegates without it.
         */
        void onSecondaryOption(BaseDialog dialog);
    }

    public interface BaseDialogOptionsAndCancelInterface extends BaseDialogOptionsInterface {

        /**
         * Adds the cancel callback, which the cancel and later buttons call before the dialog
         * closes.
         */
        void onCancel(BaseDialog dialog);
    }

    // endregion

}
