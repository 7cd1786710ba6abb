package com.teltetia.qeep.client.android;

import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.teltetia.qeep.client.android.databinding.*;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Inflates every layout of the current version through its ViewBinding class, in an activity with
 * the app theme, and lays it out once. A view that a Binding class expects but the layout lacks,
 * or one of another type, makes its case fail.
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
@Config(application = Application.class)
public class LayoutsInflateTest {

    /** The 189 Binding classes in databinding/. */
    private static final Class<?>[] BINDINGS = {
            ActionBarDefaultBinding.class,
            ActivityBaseLayoutBinding.class,
            ActivityChatLayoutBinding.class,
            ActivitySignUpBinding.class,
            ActivitySplashLayoutBinding.class,
            ActivityWelcomeLayoutBinding.class,
            DialogAbuseReportBinding.class,
            DialogFillToDisplayBinding.class,
            DialogInsufficientCreditsBinding.class,
            DialogQeepBaseBinding.class,
            DialogQeepImageBinding.class,
            DialogQeepPlusBinding.class,
            DialogRequestDeclinedBinding.class,
            DialogSafetyTipsBinding.class,
            DialogSubscriptionCampaignBinding.class,
            DialogVerifyEmailBinding.class,
            DialogYesCancelBinding.class,
            EmptyDataContainerBinding.class,
            EmptyDataTitleContainerBinding.class,
            FragmentAccountNotificationsEventSetupBinding.class,
            FragmentAccountPrivacyBinding.class,
            FragmentAccountVerificationsBinding.class,
            FragmentActivityAreaBinding.class,
            FragmentAlbumDetailsBinding.class,
            FragmentAlertDialogBinding.class,
            FragmentBaseRecyclerBinding.class,
            FragmentBlockingErrorBinding.class,
            FragmentCampaignCirclesBinding.class,
            FragmentChatChatRequestBinding.class,
            FragmentChatRecyclerViewBinding.class,
            FragmentChatRequestWaitBinding.class,
            FragmentCodeRequiredBinding.class,
            FragmentConversationOverviewBinding.class,
            FragmentCreateAccountBinding.class,
            FragmentDescriptionButtonBinding.class,
            FragmentDialogBoomBinding.class,
            FragmentDialogBoomSuperBinding.class,
            FragmentDialogGenericBinding.class,
            FragmentDialogInputTextBinding.class,
            FragmentDialogPremiumFeatureBinding.class,
            FragmentDiscoveryBinding.class,
            FragmentEditBirthdayBinding.class,
            FragmentEditEmailBinding.class,
            FragmentEditGenderBinding.class,
            FragmentEditOptionsBinding.class,
            FragmentEditPasswordBinding.class,
            FragmentEditTextBinding.class,
            FragmentEmailFormWithButtonBinding.class,
            FragmentGoogleMapsBinding.class,
            FragmentImageViewBinding.class,
            FragmentMatchstackBinding.class,
            FragmentMissingAgbBinding.class,
            FragmentMyEditProfileV2Binding.class,
            FragmentMyPhotoGallerieBinding.class,
            FragmentMyProfileBinding.class,
            FragmentOptionsOverviewRecyclerBinding.class,
            FragmentPeopleNearbyBinding.class,
            FragmentPickerOverviewBinding.class,
            FragmentPlusStoreDetailsBinding.class,
            FragmentPlusStoreOverviewBinding.class,
            FragmentPlusStoreSpecialOfferBinding.class,
            FragmentProcessingPagerBinding.class,
            FragmentProfileOverviewBinding.class,
            FragmentProfileOverviewV2Binding.class,
            FragmentRecyclerViewBinding.class,
            FragmentRefillCreditsBinding.class,
            FragmentRefillMethodBinding.class,
            FragmentRefreshRecyclerBinding.class,
            FragmentSignInBinding.class,
            FragmentSignUpBirthdateBinding.class,
            FragmentSignUpGenderBinding.class,
            FragmentSpecialOfferBinding.class,
            FragmentSpecialOfferInfoBinding.class,
            FragmentSuperLikesWaitBinding.class,
            FragmentTabViewPagerBinding.class,
            FragmentTextInputBinding.class,
            FragmentTextInputMailBinding.class,
            FragmentWebviewBinding.class,
            FragmentWelcomeScreenBinding.class,
            HairLineViewBinding.class,
            IndicatorRecyclerViewBinding.class,
            IndicatorViewPager2HolderViewImageBinding.class,
            MatchStackCardEmptyDataViewBinding.class,
            MatchStackCardExplanatoryBinding.class,
            MatchStackCardInitialLoadingViewBinding.class,
            MatchStackCardV2Binding.class,
            MyEditProfileContentScrollingBinding.class,
            MyEditProfileHeaderBinding.class,
            ProfileActionContainerBinding.class,
            ProfileContentScrollingBinding.class,
            ProfileHeaderBinding.class,
            ProfilePhotoIndicatorRecyclerViewBinding.class,
            RadioButtonItemBinding.class,
            SeparatorLineBinding.class,
            ToastDefaultBinding.class,
            ViewActivityIndicatorBinding.class,
            ViewAgeRangeSliderBinding.class,
            ViewArrowRedLabelItemBinding.class,
            ViewBalanceItemBinding.class,
            ViewBottomNavTabItemBadgeBinding.class,
            ViewBottomNavTabItemBinding.class,
            ViewBottomNavTabItemShimmerBinding.class,
            ViewCampaignExpireButtonBinding.class,
            ViewCampaignOptionItemBinding.class,
            ViewCampaignTrialOptionItemBinding.class,
            ViewChatMessageItemOtherBinding.class,
            ViewChatMessageItemOwnBinding.class,
            ViewChatRequestUserOptionItemBinding.class,
            ViewConversationsItemBinding.class,
            ViewConversationsMatchesItemBinding.class,
            ViewConversationsMatchesTotalCountItemBinding.class,
            ViewDialogVerticalButtonsBinding.class,
            ViewDiscountCampaignOptionItemBinding.class,
            ViewDoubleTextProgressButtonBinding.class,
            ViewEmptyChatBinding.class,
            ViewFilterAdvancedBinding.class,
            ViewFilterAdvancedCountBinding.class,
            ViewFilterAdvancedRangeBinding.class,
            ViewGenericUserGridItemBinding.class,
            ViewGiphyMessageItemOtherBinding.class,
            ViewGiphyMessageItemOwnBinding.class,
            ViewIconProgressButtonBinding.class,
            ViewImageMessageItemOtherBinding.class,
            ViewImageMessageItemOwnBinding.class,
            ViewImageSimpleBinding.class,
            ViewInAppMessageBinding.class,
            ViewNameAgeBinding.class,
            ViewNameAgeSeparatedBinding.class,
            ViewNamedDividerBinding.class,
            ViewNamedDividerLineBinding.class,
            ViewNearbyItemBinding.class,
            ViewNearbyNativeAdBinding.class,
            ViewNearbyNewItemBinding.class,
            ViewOptionPickerBinding.class,
            ViewOptionSettingsBinding.class,
            ViewOptionSettingsSwitchBinding.class,
            ViewOptionsFooterBinding.class,
            ViewOptionsHeaderBinding.class,
            ViewOptionsInfoBinding.class,
            ViewOptionsItemBinding.class,
            ViewOptionsItemCheckBtnBinding.class,
            ViewOptionsItemCounterIconBinding.class,
            ViewOptionsItemHintBinding.class,
            ViewOptionsItemSwitchBinding.class,
            ViewOptionsSpacerBinding.class,
            ViewOverlayOfflineBinding.class,
            ViewPagerLayoutBinding.class,
            ViewPaymentOptionTabsBinding.class,
            ViewPhotoGalleryItemBinding.class,
            ViewPlusStoreDetailsItemBinding.class,
            ViewPlusStoreOverviewItemBinding.class,
            ViewPlusStoreProductItemBinding.class,
            ViewPlusStoreSpecialOfferItemBinding.class,
            ViewPlusStoreUnlimitedItemBinding.class,
            ViewPrimaryButtonBinding.class,
            ViewPrimaryButtonDoubleTextBinding.class,
            ViewPrimaryProgressButtonBinding.class,
            ViewPrimaryProgressButtonWhiteBinding.class,
            ViewProfileArrowOptionBinding.class,
            ViewProfileDetailsListItemBinding.class,
            ViewProfileDetailsListPlaceholderBinding.class,
            ViewProfileOptionBinding.class,
            ViewProfileOptionLabelBinding.class,
            ViewProfileTextOptionBinding.class,
            ViewProfileUserAndStatusBinding.class,
            ViewProgressButtonBinding.class,
            ViewQeepPlusPagerItemBinding.class,
            ViewQeepPlusPagerProfileItemBinding.class,
            ViewSecondaryButtonBinding.class,
            ViewSecondaryButtonDoubleTextBinding.class,
            ViewSecondaryProgressButtonBinding.class,
            ViewSettingsLogoBinding.class,
            ViewSettingsRadioBinding.class,
            ViewSettingsSeekbarBinding.class,
            ViewSmallButtonBinding.class,
            ViewSpecialOfferInfoItemBinding.class,
            ViewSpecialOfferItemBinding.class,
            ViewSpecialOfferTrialItemBinding.class,
            ViewTabLayoutBinding.class,
            ViewTabPremiumFeatureProductBinding.class,
            ViewTernaryButtonBinding.class,
            ViewTextButtonBinding.class,
            ViewTextOptionsItemBinding.class,
            ViewTitledSettingsElementBinding.class,
            ViewToolbarBadgeBinding.class,
            ViewTooltipBottomBinding.class,
            ViewUnifiedNativeAdNearbyBinding.class,
            ViewUserOptionItemBinding.class,
            WelcomeOptionsBottomSheetBinding.class
    };

    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static Collection<Object[]> bindings() {
        List<Object[]> cases = new ArrayList<>();
        for (Class<?> binding : BINDINGS) {
            cases.add(new Object[] {binding.getSimpleName(), binding});
        }
        return cases;
    }

    private final Class<?> binding;

    public LayoutsInflateTest(String name, Class<?> binding) {
        this.binding = binding;
    }

    /** An activity with the app theme, so that AppCompat and Material views inflate as in the app. */
    public static class ThemedActivity extends AppCompatActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(R.style.Theme_QeepTheme);
            super.onCreate(savedInstanceState);
        }
    }

    @Before
    public void setUp() {
        // SimpleDraweeView needs Fresco, which the app's Application starts; this test runs without it.
        if (!Fresco.hasBeenInitialized()) {
            Application app = RuntimeEnvironment.getApplication();
            Fresco.initialize(app, ImagePipelineConfig.newBuilder(app).experiment().setNativeCodeDisabled(true).build(), null, false);
        }
    }

    @Test
    public void inflatesAndBinds() throws Throwable {
        AppCompatActivity activity = Robolectric.buildActivity(ThemedActivity.class).setup().get();
        LayoutInflater inflater = activity.getLayoutInflater();
        FrameLayout parent = new FrameLayout(activity);
        ViewBinding viewBinding;
        try {
            Method inflate;
            Object[] args;
            try {
                inflate = binding.getMethod("inflate", LayoutInflater.class);
                args = new Object[] {inflater};
            } catch (NoSuchMethodException merge) {
                // A <merge> layout can only be inflated into a parent.
                inflate = binding.getMethod("inflate", LayoutInflater.class, ViewGroup.class);
                args = new Object[] {inflater, parent};
            }
            viewBinding = (ViewBinding) inflate.invoke(null, args);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
        View root = viewBinding.getRoot();
        assertNotNull(root);
        if (root != parent && root.getParent() == null) {
            parent.addView(root);
        }
        activity.setContentView(parent);
        parent.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        parent.layout(0, 0, 1080, 1920);
    }
}
