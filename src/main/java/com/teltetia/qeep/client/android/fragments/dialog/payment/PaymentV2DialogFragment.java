/*
 * Shows a full-screen offer for one premium feature and lets the user pick one of three product
 * bundles to buy. setupLayout passes the caller's argument bundle to a fragment-scoped view model,
 * then registers LiveData observers that fill in the title, message, icon, user image, countdown,
 * secondary button and product tabs as values arrive. When at least three bundles arrive, three
 * tabs are built and the second is selected. The primary button sends the selected tab index to
 * the view model, and each tab selection is logged as an analytics select-content event named by
 * that bundle's product id. The close icon and cancel report a negative result to the listener,
 * and the secondary button reports a neutral one. A successful purchase or a finished countdown
 * dismisses the dialog, and an insufficient-credits signal leads through a child dialog to the
 * refill-credits screen.
 */
package com.teltetia.qeep.client.android.fragments.dialog.payment;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.activities.base.BaseActivity;
import com.teltetia.qeep.client.android.activities.base.FragmentManagerActivity;
import com.teltetia.qeep.client.android.domain.rto.payment.QeepPremiumFeature;
import com.teltetia.qeep.client.android.domain.rto.payment.StoreBundleRto;
import com.teltetia.qeep.client.android.events.FirebaseSelectContentEvent;
import com.teltetia.qeep.client.android.events.base.IFragmentContentTypes;
import com.teltetia.qeep.client.android.fragments.dialog.base.BaseBottomSheetDialogFragment;
import com.teltetia.qeep.client.android.fragments.dialog.base.FullscreenDialogFragment;
import com.teltetia.qeep.client.android.fragments.dialog.bottom.InsufficientCreditsDialogFragment;
import com.teltetia.qeep.client.android.model.PhotoSize;
import com.teltetia.qeep.client.android.model.viewmodel.payment.PremiumFeatureDialogViewModel;
import com.teltetia.qeep.client.android.utils.PhotoUtils;
import com.teltetia.qeep.client.android.utils.QeepRequestCodes.RequestCode;
import com.teltetia.qeep.client.android.utils.StaticMethods;
import com.teltetia.qeep.client.android.view.QeepPlusTabView;
import com.teltetia.qeep.client.android.view.widget.DividerLabel;
import com.teltetia.qeep.client.android.view.widget.PremiumFeatureTabView;
import com.teltetia.qeep.client.android.view.widget.button.DoubleTextButton;
import com.teltetia.qeep.client.android.view.widget.button.PrimaryButton;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.List;

public class PaymentV2DialogFragment extends FullscreenDialogFragment implements TabLayout.OnTabSelectedListener, BaseBottomSheetDialogFragment.DialogItemClickListener {

    /**
     * Holds the name of a QeepPremiumFeature constant, which setupLayout turns back into the enum
     * with valueOf.
     */
    public static final String BUNDLE_KEY_PREMIUM_FEATURE = "payment-dialog-bundle-key-premium-feature";
    public static final String BUNDLE_KEY_LOCKED = "payment-dialog-bundle-key-locked";
    /**
     * The uid and remaining-time values are read with getLong, so an absent key gives 0.
     */
    public static final String BUNDLE_KEY_UID = "payment-dialog-bundle-key-uid";
    public static final String BUNDLE_KEY_REMAINING_TIME = "payment-dialog-bundle-key-remaining-time";
    protected PrimaryButton btnPrimary;
    protected TabLayout tabLayout;
    protected CardView card;
    protected View errorContainer;
    protected View loadingContainer;
    /**
     * After the user image loads, its progress is set to 1, which moves the motion layout to its
     * end state.
     */
    @Nullable
    protected MotionLayout imageContainer;
    @Nullable
    protected TextView countdownTextView;

    @Nullable
    protected DividerLabel divider;

    @Nullable
    protected DoubleTextButton btnSecondary;


    @Nullable
    protected TextView txtTitle;
    @Nullable
    protected TextView txtMessage;
    @Nullable
    protected SimpleDraweeView imageView;
    @Nullable
    protected ImageView iconView;
    @Nullable
    protected ImageView closeIcon;
    /**
     * Created in setupLayout through ViewModelProvider(this), so it is scoped to this fragment and
     * stays null until then.
     */
    private PremiumFeatureDialogViewModel viewModel;

    public PaymentV2DialogFragment() {
        super();
        // Required empty public constructor
    }

    /**
     * The args bundle should carry BUNDLE_KEY_PREMIUM_FEATURE; the locked, uid and remaining-time
     * keys fall back to false or 0.
     */
    public static PaymentV2DialogFragment newInstance(Bundle args) {
        PaymentV2DialogFragment fragment = new PaymentV2DialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void bindViews(View root) {
        super.bindViews(root);
        btnPrimary = root.findViewById(R.id.PrimaryButton);
        card = root.findViewById(R.id.cardDialog);
        closeIcon = root.findViewById(R.id.close_icon);
        container = root.findViewById(R.id.dialog_container);
        errorContainer = root.findViewById(R.id.error_container);
        loadingContainer = root.findViewById(R.id.loading_container);
        tabLayout = root.findViewById(R.id.tabs);
        imageContainer = root.findViewById(R.id.dialog_image_container);
        countdownTextView = root.findViewById(R.id.text_view_time);
        txtTitle = root.findViewById(R.id.text_view_title);
        txtMessage = root.findViewById(R.id.text_view_message);
        imageView = root.findViewById(R.id.img_pager_item);
        iconView = root.findViewById(R.id.dialog_icon_view);
        btnSecondary = root.findViewById(R.id.SecondaryButton);
        divider = root.findViewById(R.id.divider);
    }

    @Override
    protected void setupLayout() {
        if (closeIcon != null) {
            closeIcon.setOnClickListener(view -> {
                if (mListener != null) {
                    mListener.onDialogResult(RequestCode.REQUEST_CODE_PREMIUM_FEATURE_DIALOG, DialogInterface.BUTTON_NEGATIVE, getDialogData());
                }
                dismiss();
            });
        }

        viewModel = new ViewModelProvider(this).get(PremiumFeatureDialogViewModel.class);


        Bundle args = getArguments();
        if (args != null) {
            String premiumFeatureString = args.getString(BUNDLE_KEY_PREMIUM_FEATURE);
            if (premiumFeatureString == null) {
                dismiss();
            }

            QeepPremiumFeature premiumFeature = QeepPremiumFeature.valueOf(premiumFeatureString);
            if (premiumFeature == null || premiumFeature == QeepPremiumFeature.UNKNOWN) {
                dismiss();
            }

            // An absent locked flag is read as false, and an absent uid or remaining time is read
            // as 0.
            viewModel.setPremiumFeature(premiumFeature);
            viewModel.setLocked(args.getBoolean(BUNDLE_KEY_LOCKED, false));
            viewModel.setUid(args.getLong(BUNDLE_KEY_UID));
            viewModel.setTimeRemaining(args.getLong(BUNDLE_KEY_REMAINING_TIME));
        }

        // A non-null list goes to updateProducts, which ignores lists with fewer than three
        // bundles.
        viewModel.getProducts().observe(getViewLifecycleOwner(), products -> {
            if (products != null) {
                updateProducts(products);
            }
        });

        viewModel.getTitleRes().observe(getViewLifecycleOwner(), resId -> {
            if (resId != null && txtTitle != null) {
                txtTitle.setText(getString(resId));
            }
        });

        viewModel.getDescriptionRes().observe(getViewLifecycleOwner(), resId -> {
            if (resId != null && txtMessage != null) {
                txtMessage.setText(getString(resId));
            }
        });

        viewModel.getIconRes().observe(getViewLifecycleOwner(), resId -> {
            // 0 is never a valid resource id, so it is skipped together with null.
            if (resId != null && resId != 0 && iconView != null) {
                iconView.setImageDrawable(ContextCompat.getDrawable(getContext(), resId));
            }
        });

        viewModel.getUserImage().observe(getViewLifecycleOwner(), userImageWrapper -> {
            if (userImageWrapper != null && userImageWrapper.getStr() != null && imageView != null) {
                // The boolean from the wrapper is passed both to the URL builder and to setImage,
                // and the completion callback moves the image container to its end state.
                PhotoUtils.setImage(getContext(), PhotoUtils.getImageURL(userImageWrapper.getStr(), PhotoSize.Size.THUMB, userImageWrapper.getBol()), imageView, true, userImageWrapper.getBol(), success -> {
                    if (null != imageContainer) {
                        imageContainer.setProgress(1);
                    }
                });
            }
        });


        viewModel.isProcessing().observe(getViewLifecycleOwner(), isProcessing -> {
            if (btnPrimary != null) {
                // The primary button shows its processing state whenever the view model reports a
                // purchase in progress.
                btnPrimary.setProcessingEnabled(isProcessing);
            }
        });

        viewModel.isPurchaseSuccessful().observe(getViewLifecycleOwner(), isPurchaseSuccessful -> {
            if (isPurchaseSuccessful != null && isPurchaseSuccessful) {
                dismiss();
            }
        });


        viewModel.getCountdownTime().observe(getViewLifecycleOwner(), time -> {
            if (countdownTextView != null && time != null) {
                String formattedTime = StaticMethods.getTimeAsString(time);
                countdownTextView.setText(formattedTime);
            }
        });

        // The countdown text is shown only while the running flag is true and hidden otherwise.
        viewModel.isCountdownRunning().observe(getViewLifecycleOwner(), isCountdownRunning -> {
            if (countdownTextView != null && isCountdownRunning != null && isCountdownRunning) {
                countdownTextView.setVisibility(View.VISIBLE);
            } else {
                countdownTextView.setVisibility(View.GONE);
            }
        });

        viewModel.isCountdownFinished().observe(getViewLifecycleOwner(), isCountdownFinished -> {
            if (isCountdownFinished != null && isCountdownFinished) {
                // close dialog
                dismiss();
            }
        });

        // The secondary button and the divider above it always share the same visibility.
        viewModel.isQeepPlusOptionAvailable().observe(getViewLifecycleOwner(), isQeepPlusOptionAvailable -> {
            if (btnSecondary != null) {
                btnSecondary.setVisibility(isQeepPlusOptionAvailable != null && isQeepPlusOptionAvailable ? View.VISIBLE : View.GONE);
            }
            if (divider != null) {
                divider.setVisibility(isQeepPlusOptionAvailable != null && isQeepPlusOptionAvailable ?  View.VISIBLE : View.GONE);
            }
        });

        viewModel.getDoubleTextData().observe(getViewLifecycleOwner(), doubleTextButtonWrapper -> {
            if (btnSecondary != null && doubleTextButtonWrapper != null) {
                String title = getString(R.string.qeep_plus_title);
                String description;
                if (doubleTextButtonWrapper.getAmount() != null) {
                    // Quantity 2 selects the plural form of the product name. The amount and that
                    // name then fill the description format, while a null amount uses the format
                    // string alone.
                    String productName = getResources().getQuantityString(doubleTextButtonWrapper.getProductStringRes(), 2);
                    description = getString(doubleTextButtonWrapper.getStringRes(), doubleTextButtonWrapper.getAmount(), productName);
                } else {
                    description = getString(doubleTextButtonWrapper.getStringRes());
                }
                btnSecondary.setDoubleText(title, description, true);
            }
        });

        viewModel.isInsufficientPurchaseItem().observe(getViewLifecycleOwner(), purchaseItem -> {
            if (purchaseItem != null) {
                // The item is reported back to the view model before the child dialog is shown.
                viewModel.insufficientCreditsItemProcessed();
                FragmentActivity activity = getActivity();
                if (activity instanceof FragmentManagerActivity) {
                    InsufficientCreditsDialogFragment dialogFragment = InsufficientCreditsDialogFragment.newInstance(purchaseItem.getBalance(), purchaseItem.getTitleRes());
                    // Registers this fragment as target with REQUEST_CODE_INSUFFICIENT_CREDITS,
                    // the one code onDialogItemClick acts on.
                    dialogFragment.setTargetFragment(this, RequestCode.REQUEST_CODE_INSUFFICIENT_CREDITS);
                    ((FragmentManagerActivity) activity).showDialogFragment(dialogFragment, true);
                }
            }
        });

        if (btnPrimary != null) {
            btnPrimary.setText(R.string.qeep_plus_btn_continue);
            // The label is fixed here. A click forwards only the selected tab index, and what gets
            // bought is decided in the view model.
            btnPrimary.setOnClickListener(v -> onPrimaryButtonClicked());
        }

        if (btnSecondary != null) {
            btnSecondary.setOnClickListener(view -> onSecondaryButtonClicked());
        }



        // Fades in the card, which getFadableContainer returns as the view to animate.
        fadeIn();
    }

    @Override
    protected int layoutRes() {
        return R.layout.fragment_dialog_premium_feature;
    }

    @Override
    public void onDialogItemClick(int requestCode, int which, Bundle extras) {
        switch (requestCode) {
            case RequestCode.REQUEST_CODE_INSUFFICIENT_CREDITS:
                FragmentActivity activity = getActivity();
                if (activity instanceof FragmentManagerActivity) {
                    // insufficient credits
                    dismiss();
                    // The refill screen receives this dialog's own argument bundle, or a new one
                    // if there are none. It gets the extra forward key set to this class's simple
                    // name, so the original bundle is changed in place.
                    Bundle args = getArguments();
                    if (args == null) {
                        args = new Bundle();
                    }

                    args.putString("bundle-key-forward-on-positive", this.getClass().getSimpleName());
                    ((FragmentManagerActivity) activity).showDetailFragment(IFragmentContentTypes.REFILL_CREDITS_DIALOG_FRAGMENT, FragmentManagerActivity.AnimationDirection.BOTTOM_TO_TOP, args);
                }
                break;
        }
    }

    @Override
    protected View getFadableContainer() {
        return card;
    }

    private void updateProducts(List<StoreBundleRto> products) {

        Context context = getContext();
        if (context == null) {
            return;
        }

        if (products.size() < 3) {
            return;
        }

        StoreBundleRto firstBundle = products.get(0);
        StoreBundleRto secondBundle = products.get(1);
        StoreBundleRto thirdBundle = products.get(2);

        PremiumFeatureTabView firstBundleTab = new PremiumFeatureTabView(context);
        firstBundleTab.init(firstBundle);

        PremiumFeatureTabView secondBundleTab = new PremiumFeatureTabView(context);
        secondBundleTab.init(secondBundle);

        PremiumFeatureTabView thirdBundleTab = new PremiumFeatureTabView(context);
        thirdBundleTab.init(thirdBundle);

        initTabs(firstBundleTab, secondBundleTab, thirdBundleTab);
    }

    /**
     * Subclasses can override this to lay out the three tab views differently. It does nothing
     * when the layout has no tabs view.
     */
    protected void initTabs(PremiumFeatureTabView firstTabView, PremiumFeatureTabView secondTabView, PremiumFeatureTabView thirdTabView) {
        if (tabLayout == null) {
            return;
        }

        TabLayout.Tab firstTab = tabLayout.newTab().setCustomView(firstTabView);
        TabLayout.Tab secondTab = tabLayout.newTab().setCustomView(secondTabView);
        TabLayout.Tab thirdTab = tabLayout.newTab().setCustomView(thirdTabView);
        // Clears tabs from an earlier product emission, so a new list replaces the old tabs
        // instead of adding to them.
        if (tabLayout.getTabCount() > 0) {
            tabLayout.removeAllTabs();
        }
        tabLayout.addTab(firstTab);
        tabLayout.addTab(secondTab);
        tabLayout.addTab(thirdTab);
        // The listener is registered after the tabs are added, so the automatic selection of the
        // first added tab is not logged. The following select() call fires onTabSelected for
        // position 1.
        tabLayout.addOnTabSelectedListener(this);
        // this is the default
        secondTab.select();

    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // The selected state is applied only when the custom view is a QeepPlusTabView.
        View customView = tab.getCustomView();
        if (customView instanceof QeepPlusTabView) {
            customView.setSelected(true);
        }
        // The tab position is also the index into the product list.
        logSelectedContent(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        // Clears the selected state that onTabSelected set on the same kind of view.
        View customView = tab.getCustomView();
        if (customView instanceof QeepPlusTabView) {
            customView.setSelected(false);
        }
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    public void onPrimaryButtonClicked() {
        // Leaves a breadcrumb in Crashlytics logs for crash reports.
        FirebaseCrashlytics.getInstance().log(getClass().getSimpleName() + ":onPrimaryButtonClicked");
        if (tabLayout != null && viewModel != null) {
            int selectedPosition = tabLayout.getSelectedTabPosition();
            // -1 means no tab is selected, for example before products have arrived, and then
            // nothing happens. Choosing the middle tab calls onContinue(1).
            if (selectedPosition != -1) {
                viewModel.onContinue(selectedPosition);
            }
        }
    }

    public void onSecondaryButtonClicked() {
        // Dismisses first, then reports BUTTON_NEUTRAL, which sets this choice apart from the
        // negative result of closing or cancelling.
        dismiss();
        if (mListener != null) {
            mListener.onDialogResult(RequestCode.REQUEST_CODE_PREMIUM_FEATURE_DIALOG, DialogInterface.BUTTON_NEUTRAL, getDialogData());
        }
    }

    private void logSelectedContent(int position) {
        // A null name, such as for a position with no product, skips logging entirely.
        String firebaseSelectContentName = getFirebaseSelectContentNameByPosition(position);
        if (firebaseSelectContentName != null) {
            FragmentActivity activity = getActivity();
            // The event is logged only when the host activity is a BaseActivity.
            if (activity instanceof BaseActivity) {
                ((BaseActivity) activity).logAnalyticsSelectContentEvent(new FirebaseSelectContentEvent(firebaseSelectContentName));
            }
        }
    }

    /**
     * Reads the current product list without observing it. With three bundles, position 2 returns
     * products.get(2).getProductId(). A missing, empty or too-short list returns null.
     */
    protected String getFirebaseSelectContentNameByPosition(int position) {
        if (viewModel != null) {
            LiveData<List<StoreBundleRto>> liveData = viewModel.getProducts();
            if (liveData != null) {
                List<StoreBundleRto> products = liveData.getValue();
                if (products != null && !products.isEmpty()) {
                    if (position < products.size()) {
                        StoreBundleRto store = products.get(position);
                        return store.getProductId();
                    }
                }
            }

        }
        return null;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (mListener != null) {
            mListener.onDialogResult(RequestCode.REQUEST_CODE_PREMIUM_FEATURE_DIALOG, DialogInterface.BUTTON_NEGATIVE, getDialogData());
        }
        super.onCancel(dialog);

    }
}
