/*
 * Abstract base activity that shows one content fragment at a time in the FragmentContainer view
 * and adjusts the toolbar, status bar and container to the marker interfaces that fragment
 * implements. Screens are swapped through setContentFragment, which is usually reached from
 * showDetailFragment's mapping of content-type ids. The back-stack listener then rereads the
 * current fragment and reapplies toolbar, status bar and UI setup. Dialogs go through
 * showDialogFragment, which refuses once state is saved and skips a class already shown; their
 * results come back to onDialogResult, which forwards them to the current fragment before handling
 * the update, birthday and gender codes. It also turns API failure events into error screens,
 * toasts or alerts, fetches a profile before opening it, and runs a delayed splash overlay.
 */
package com.teltetia.qeep.client.android.activities.base;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.domain.rto.dialog.DialogType;
import com.teltetia.qeep.client.android.domain.rto.dialog.GenericDialogRto;
import com.teltetia.qeep.client.android.domain.rto.dialog.Navigation;
import com.teltetia.qeep.client.android.domain.rto.dialog.NavigationType;
import com.teltetia.qeep.client.android.domain.rto.profile.ProfileRto;
import com.teltetia.qeep.client.android.events.ApiCallFailureEvent;
import com.teltetia.qeep.client.android.events.DialogFragmentEvent;
import com.teltetia.qeep.client.android.events.UnlockUiEvent;
import com.teltetia.qeep.client.android.events.base.IFragmentContentTypes;
import com.teltetia.qeep.client.android.events.base.SetContentEvent;
import com.teltetia.qeep.client.android.events.bus.EventBus;
import com.teltetia.qeep.client.android.fragments.AlbumDetailsFragment;
import com.teltetia.qeep.client.android.fragments.AlbumOverviewFragment;
import com.teltetia.qeep.client.android.fragments.BlockingErrorFragment;
import com.teltetia.qeep.client.android.fragments.EditRegistrationEmailFragment;
import com.teltetia.qeep.client.android.fragments.ForgotPasswordFragment;
import com.teltetia.qeep.client.android.fragments.PickerOverviewFragment;
import com.teltetia.qeep.client.android.fragments.WebViewFragment;
import com.teltetia.qeep.client.android.fragments.base.BaseFragment;
import com.teltetia.qeep.client.android.fragments.dialog.AlertDialogFragment;
import com.teltetia.qeep.client.android.fragments.dialog.AlertResultDialogFragment;
import com.teltetia.qeep.client.android.fragments.dialog.ChangeBirtdayDialogFragment;
import com.teltetia.qeep.client.android.fragments.dialog.ChangeGenderDialogFragment;
import com.teltetia.qeep.client.android.fragments.dialog.DislikeHintDialogFragment;
import com.teltetia.qeep.client.android.fragments.dialog.GenericDialogFragment;
import com.teltetia.qeep.client.android.fragments.dialog.LikeHintDialogFragment;
import com.teltetia.qeep.client.android.fragments.dialog.SuperLikeHintDialogFragment;
import com.teltetia.qeep.client.android.fragments.dialog.TitledMessageDialogFragment;
import com.teltetia.qeep.client.android.fragments.dialog.base.OnDialogResultListener;
import com.teltetia.qeep.client.android.fragments.payment.PlusStoreDetailsFragment;
import com.teltetia.qeep.client.android.fragments.payment.PlusStoreOverviewFragment;
import com.teltetia.qeep.client.android.fragments.payment.PlusStoreSpecialOfferFragment;
import com.teltetia.qeep.client.android.fragments.profile.ProfileV2Fragment;
import com.teltetia.qeep.client.android.fragments.settings.AdvancedFilterFragment;
import com.teltetia.qeep.client.android.fragments.settings.NotificationEventSettingFragment;
import com.teltetia.qeep.client.android.interfaces.BackStackEntry;
import com.teltetia.qeep.client.android.interfaces.BackStackPopper;
import com.teltetia.qeep.client.android.interfaces.BehindToolBar;
import com.teltetia.qeep.client.android.interfaces.Closable;
import com.teltetia.qeep.client.android.interfaces.DropDownTitle;
import com.teltetia.qeep.client.android.interfaces.NoToolbar;
import com.teltetia.qeep.client.android.interfaces.OpenProfileListener;
import com.teltetia.qeep.client.android.interfaces.TransparentStatusBar;
import com.teltetia.qeep.client.android.interfaces.UpNavigatable;
import com.teltetia.qeep.client.android.model.rto.ErrorRto;
import com.teltetia.qeep.client.android.model.rto.entities.user.GenericUserRto;
import com.teltetia.qeep.client.android.model.viewmodel.profile.ProfileViewModel;
import com.teltetia.qeep.client.android.network.QeepApi;
import com.teltetia.qeep.client.android.network.callback.base.ApiCallback;
import com.teltetia.qeep.client.android.utils.QeepRequestCodes.RequestCode;
import com.teltetia.qeep.client.android.utils.Storage;
import com.teltetia.qeep.client.android.view.dialog.AbuseReportFragment;
import com.teltetia.qeep.client.android.view.widget.OfflineOverlayView;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.squareup.otto.Subscribe;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public abstract class FragmentManagerActivity extends BaseNetworkStateActivity implements FragmentManager.OnBackStackChangedListener, OnDialogResultListener {

  private static final String TAG = "FragmentManagerActivity";
  /**
   * Bundle key under which forceClientUpgrade stores the update URI and onDialogResult reads it
   * back.
   */
  private static final String DIALOG_DATA_UPDATE_URI = "dialog-data-update-uri";
  /**
   * Colour ints resolved once in bindViews; colorTransparent and colorMango are the two status bar
   * colours set by setStatusBarEnabled.
   */
  int colorTransparent;
  int colorMango;
  int colorWhite;
  /**
   * True from onCreate until the end of the first onResume, so that first resume does not report
   * the screen name.
   */
  protected boolean isInSetupPhase;
  protected FragmentManager supportFragmentManager;
  /**
   * Content-type id stored by fragmentInterceptedForInterstitial and opened later by
   * openInterceptedFragment; UNKNOWN means nothing is pending.
   */
  protected int interceptedFragmentType = IFragmentContentTypes.UNKNOWN;
  /**
   * Null when the layout has no splash view, in which case both splash methods return at once.
   */
  @Nullable
  protected View splashOverlay;
  @Nullable
  CoordinatorLayout coordinatorLayout;
  @Nullable
  ImageView dropDownArrow;
  /**
   * Created in setup; openProfile stores each fetched profile in it before opening the profile
   * screen.
   */
  protected ProfileViewModel viewModel;
  /**
   * Created lazily by showSplashScreen and set back to null by hideSplashScreen, which also
   * cancels the pending show.
   */
  private Handler fullscreenHandler;
  private Runnable showSplashRunnable;
  private OfflineOverlayView offlineOverlayView;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // The manager and the listener are in place before super.onCreate runs, so the field is
    // already set during the superclass's creation work.
    supportFragmentManager = getSupportFragmentManager();
    supportFragmentManager.addOnBackStackChangedListener(this);

    // getIdentifier returns 0 when the platform dimen is missing, and in that case 0 is stored
    // under KEY_STATUS_BAR_HEIGHT instead of a pixel size.
    int resId = getResources().getIdentifier("status_bar_height", "dimen", "android");
    Storage.setValue("KEY_STATUS_BAR_HEIGHT", resId > 0 ? getResources().getDimensionPixelSize(resId) : 0);
    super.onCreate(savedInstanceState);
    isInSetupPhase = true;
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    // The content fragment decides the menu: a non-zero resource from getToolbarMenuRes is
    // inflated and true is returned; otherwise the superclass decides.
    BaseFragment fragment = getContentFragment();

    if (fragment != null) {
      int menuId = fragment.getToolbarMenuRes();
      if (menuId != 0) {
        getMenuInflater().inflate(menuId, menu);
        return true;
      }
    }
    return super.onCreateOptionsMenu(menu);
  }

  @Override
  protected void onResume() {
    super.onResume();

    // On the first resume after onCreate the flag is still true, so only later resumes, such as
    // coming back from another activity, re-report the current screen.
    if (!isInSetupPhase) {
      BaseFragment fragment = getContentFragment();

      if (fragment != null) {
        setCurrentAndPreviousScreenClass(fragment.getCurrentScreenName());
      }
    }

    isInSetupPhase = false;
  }

  @Override
  public void setup() {
    super.setup();

    // ViewModelProvider scoped to this activity hands back the same ProfileViewModel instance
    // across configuration changes.
    viewModel = new ViewModelProvider(this).get(ProfileViewModel.class);
  }

  @Override
  protected void bindViews() {
    super.bindViews();
    colorTransparent = ContextCompat.getColor(this, R.color.transparent);
    colorMango = ContextCompat.getColor(this, R.color.mango);
    colorWhite = ContextCompat.getColor(this, R.color.q_white);
    // findViewById returns null when the layout lacks a view, which is why these fields are
    // @Nullable and checked before each use.
    splashOverlay = findViewById(R.id.splashOverlay);
    coordinatorLayout = findViewById(R.id.coordinator);
    dropDownArrow = findViewById(R.id.toolbar_drop_down_arrow);
  }

  /**
   * Does nothing when the fragment or the support action bar is null. A NoToolbar fragment hides
   * the action bar and skips navigation and title; any other fragment shows it, gets the drop-down
   * arrow only for DropDownTitle, then has its navigation icon and title applied.
   */
  private void setupFragmentToolbar(final BaseFragment fragment) {

    if (fragment != null && getSupportActionBar() != null) {
      if (fragment instanceof NoToolbar) {
        getSupportActionBar().hide();
      } else {
        getSupportActionBar().show();

        if (dropDownArrow != null) {
          if (fragment instanceof DropDownTitle) {
            dropDownArrow.setVisibility(View.VISIBLE);
          } else {
            dropDownArrow.setVisibility(View.GONE);
          }
        }

        setupUpNavigation(fragment);
        updateToolbarTitle(fragment);
      }
    }
  }

  /**
   * UpNavigatable is checked first, so a fragment implementing both interfaces gets the back
   * arrow. In the final branch the icon and listener are cleared so the previous fragment's
   * navigation does not linger.
   */
  private void setupUpNavigation(final BaseFragment fragment) {
    if (fragment instanceof UpNavigatable) {
      int backArrowIcon = R.drawable.ic_back_arrow_black;

      // A non-zero icon resource from the fragment replaces the default back arrow; 0 keeps the
      // default.
      if (fragment.getUpNavigationIconRes() != 0) {
        backArrowIcon = fragment.getUpNavigationIconRes();
      }

      if (toolbar != null) {
        toolbar.setNavigationIcon(backArrowIcon);
        // The up arrow goes through onBackPressed, so a Closable check there can still stop the
        // pop.
        toolbar.setNavigationOnClickListener(view -> onBackPressed());
      }
    } else if (fragment instanceof Closable) {
      int closeIcon = R.drawable.ic_close_grey;

      if (fragment.getCloseNavigationIconRes() != 0) {
        closeIcon = fragment.getCloseNavigationIconRes();
      }

      if (toolbar != null) {
        toolbar.setNavigationIcon(closeIcon);
        // The close icon calls the fragment directly instead of popping the back stack.
        toolbar.setNavigationOnClickListener(view -> fragment.onCloseNavigation());
      }
    } else {
      if (toolbar != null) {
        toolbar.setNavigationIcon(null);
        toolbar.setNavigationOnClickListener(null);
      }
    }
  }

  private void setupFragmentStatusBar(final BaseFragment fragment) {
    if (fragment != null) {
      // TransparentStatusBar fragments disable the status bar so content is drawn under it; every
      // other fragment re-enables it.
      setStatusBarEnabled(!(fragment instanceof TransparentStatusBar));
    }
  }

  /**
   * Only acts when the coordinator exists, and the cast requires its parent to be a FrameLayout.
   * Disabled means FLAG_LAYOUT_NO_LIMITS, a transparent status bar and a bottom margin equal to
   * the soft-button bar height so content stays above those buttons; enabled clears the flag, uses
   * mango and resets the margin to 0.
   */
  protected void setStatusBarEnabled(final boolean isEnabled) {
    if (coordinatorLayout != null) {
      if (!isEnabled) {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        getWindow().setStatusBarColor(colorTransparent);
        ((FrameLayout.LayoutParams) coordinatorLayout.getLayoutParams()).bottomMargin = getSoftButtonsBarHeight();
      } else {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        getWindow().setStatusBarColor(colorMango);
        ((FrameLayout.LayoutParams) coordinatorLayout.getLayoutParams()).bottomMargin = 0;
      }

      coordinatorLayout.invalidate();
    }
  }

  /**
   * Height of the on-screen navigation buttons, taken as real display height minus usable height:
   * for example real 2400 px and usable 2280 px give 120 px; equal heights give 0. usableHeight is
   * read before getRealMetrics overwrites the same metrics object.
   */
  private int getSoftButtonsBarHeight() {
    DisplayMetrics metrics = new DisplayMetrics();
    getWindowManager().getDefaultDisplay().getMetrics(metrics);
    int usableHeight = metrics.heightPixels;
    getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
    int realHeight = metrics.heightPixels;
    if (realHeight > usableHeight) {
      return realHeight - usableHeight;
    } else {
      return 0;
    }
  }

  /**
   * Hides the inherited top spacer for NoToolbar fragments; for other fragments its visibility is
   * left unchanged.
   */
  protected void setupFragmentContainerMargin(final BaseFragment fragment) {
    if (fragmentTopSpace == null) {
      return;
    }

    if (fragment instanceof NoToolbar) {
      fragmentTopSpace.setVisibility(View.GONE);
    }
  }

  protected void setupFragmentUpdateUi(final BaseFragment fragment) {
    if (fragment == null) {return;}

    fragment.updateUi();
  }

  /**
   * The status bar is set before the toolbar; the container margin and updateUi are separate steps
   * that onBackStackChanged adds.
   */
  protected void setupActivityForFragment(final BaseFragment fragment) {
    if (fragment == null) {return;}

    setupFragmentStatusBar(fragment);
    setupFragmentToolbar(fragment);
  }

  @Override
  public void onBackStackChanged() {
    // Logs every entry's name (the fragment tag given to addToBackStack), then re-reports the
    // screen of whatever fragment is now in the container.
    int count = supportFragmentManager.getBackStackEntryCount();

    for (int i = 0; i < count; i++) {
      Log.d(TAG, "onBackStackChanged: " + count + " - " + i + " Name:" + supportFragmentManager.getBackStackEntryAt(i).getName());
    }

    BaseFragment fragment = getContentFragment();

    if (fragment != null) {
      setCurrentAndPreviousScreenClass(fragment.getCurrentScreenName());
    }

    // With entries left, margin, status bar, toolbar and updateUi are reapplied for the fragment
    // now showing. With an empty stack the FragmentContainer is hidden, so popping the last entry
    // reveals the activity's own layout.
    if (count > 0) {
      setupFragmentContainerMargin(getContentFragment());
      setupActivityForFragment(fragment);
      setupFragmentUpdateUi(fragment);
    } else {
      setDetailFragmentVisibility(View.GONE);
    }
  }

  /**
   * The removal is committed and the top entry popped; both are queued on the fragment manager and
   * run in that order.
   */
  public void removeFragment(BaseFragment fragment) {
    supportFragmentManager = this.supportFragmentManager;
    final FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
    fragmentTransaction.remove(fragment);
    fragmentTransaction.commit();
    supportFragmentManager.popBackStack();
  }

  protected void setContentFragment(final BaseFragment fragment) {
    setContentFragment(fragment, AnimationDirection.NONE);
  }

  /**
   * The overlay appears only after getSplashScreenDelay (2000 ms by default), so a
   * hideSplashScreen call within that time cancels it before it is ever shown.
   */
  protected void showSplashScreen() {
    if (this.splashOverlay == null) {return;}

    if (fullscreenHandler == null) {
      fullscreenHandler = new Handler();
    }

    if (showSplashRunnable == null) {
      // The check is repeated when the runnable runs, because the activity may have started
      // finishing during the delay.
      showSplashRunnable = () -> {
        if (!this.isFinishing() && this.splashOverlay != null) {
          setStatusBarEnabled(false);
          Log.d(getLogTag(), "Set Fullscreen Flag");
          this.splashOverlay.setVisibility(View.VISIBLE);
        }
      };
    }

    fullscreenHandler.postDelayed(showSplashRunnable, getSplashScreenDelay());
  }

  public void hideSplashScreen() {
    if (this.splashOverlay == null) {return;}

    // Dropping the handler and runnable makes the next showSplashScreen create new ones. The
    // status bar is restored and the overlay hidden even if the delayed show never ran.
    if (this.fullscreenHandler != null && showSplashRunnable != null) {
      fullscreenHandler.removeCallbacks(showSplashRunnable);
      showSplashRunnable = null;
      fullscreenHandler = null;
    }

    setStatusBarEnabled(true);
    Log.d(getLogTag(), "Cleared Fullscreen Flag");
    splashOverlay.setVisibility(View.GONE);
  }

  public void updateToolbarTitle(BaseFragment fragment) {
    Log.d(getLogTag(), "updateToolbarTitle()");

    // A non-zero string resource from the fragment wins; otherwise its plain getToolbarTitle text
    // is used.
    if (fragment != null) {
      int resId = fragment.getToolbarTitleRes();

      if (resId != 0) {
        setToolBarTitle(resId);
      } else {
        setToolBarTitle(fragment.getToolbarTitle());
      }
    }
  }

  protected void setContentFragment(final BaseFragment fragment, AnimationDirection animationDirection) {
    // Nothing happens after the state is saved, because committing a transaction then throws
    // IllegalStateException. The Crashlytics key records the last fragment class requested, which
    // is attached to crash reports.
    if (fragment == null || supportFragmentManager.isStateSaved()) {return;}
    FirebaseCrashlytics.getInstance().setCustomKey("set_fragment", fragment.getClass().getSimpleName());
    Log.d(TAG, "setContentFragment(" + fragment.getClass().getSimpleName() + ")");

    final FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();

    // A BackStackPopper first queues a pop of the current entry, so the new fragment takes its
    // place instead of stacking above it; the pop runs before this transaction's commit.
    if (fragment instanceof BackStackPopper) {
      supportFragmentManager.popBackStack();
    }

    // Toolbar, status bar and translucency are set up immediately for the incoming fragment,
    // before the transaction is committed.
    setupFragmentToolbarLayout(fragment);

    // Full variants also set pop animations that reverse the direction; the _CLEAN variants set
    // only enter and exit, so popping that entry is not animated. LEFT_TO_RIGHT and TOP_TO_BOTTOM
    // have no case here and fall into the default, with no transition.
    switch (animationDirection) {

      case RIGHT_TO_LEFT:
        fragmentTransaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right);
        break;
      case RIGHT_TO_LEFT_CLEAN:
        fragmentTransaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left);
        break;
      case BOTTOM_TO_TOP:
        fragmentTransaction.setCustomAnimations(R.anim.enter_from_bottom, R.anim.exit_to_top, R.anim.enter_from_top, R.anim.exit_to_bottom);
        break;
      case BOTTOM_TO_TOP_CLEAN:
        fragmentTransaction.setCustomAnimations(R.anim.enter_from_bottom, R.anim.exit_to_top);
        break;
      case NONE:
      default:
        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_NONE);
    }

    // replace removes whatever fragment is in FragmentContainer; the same tag names the back-stack
    // entry, which is what onBackStackChanged logs.
    fragmentTransaction.replace(R.id.FragmentContainer, fragment, fragment.tag());

    // Only BackStackEntry fragments can be popped back from; any other fragment simply replaces
    // the content with no way back to the one before.
    if (fragment instanceof BackStackEntry) {
      fragmentTransaction.addToBackStack(fragment.tag());
    }

    // runOnUiThread runs at once when already on the UI thread and posts otherwise, so the
    // saved-state check is repeated at commit time. Any exception is swallowed, and the container
    // is made visible only after a commit that went through.
    runOnUiThread(() -> {
      try {
        FragmentManager fragmentManager = supportFragmentManager;

        if (fragmentManager != null && !fragmentManager.isStateSaved()) {
          fragmentTransaction.commit();
          setDetailFragmentVisibility(View.VISIBLE);
        }
      } catch (Exception ignored) {

      }
    });
  }

  protected boolean shouldIntercept() {
    Log.d(getLogTag(), "shouldIntercept() : false");
    // Default answer; subclasses can override this to report that a fragment should be
    // intercepted.
    return false;
  }

  protected void openInterceptedFragment() {
    Log.d(getLogTag(), "openInterceptedFragment()");

    // Opens a pending content type once and then resets it to UNKNOWN, so a second call does
    // nothing until another id is stored.
    if (this.interceptedFragmentType != IFragmentContentTypes.UNKNOWN) {
      showDetailFragment(interceptedFragmentType);
      interceptedFragmentType = IFragmentContentTypes.UNKNOWN;
    }
  }

  protected void setDetailFragmentVisibility(final int visibility) {
    // The container is looked up on each call instead of being cached; a layout without it makes
    // this a no-op.
    View contentView = findViewById(R.id.FragmentContainer);

    if (contentView != null) {
      contentView.setVisibility(visibility);
    }
  }

  public void setupFragmentToolbarLayout(BaseFragment fragment) {
    // A null argument falls back to the current content fragment, so callers can reapply the
    // layout for whatever is showing.
    if (fragment == null) {
      fragment = getContentFragment();
    }

    // BehindToolBar fragments get a translucent toolbar with the content drawn behind it; all
    // others get an opaque one.
    setUpContainerBehindToolbar(fragment instanceof BehindToolBar);
    setupFragmentStatusBar(fragment);
    setupFragmentToolbar(fragment);
  }

  protected void setUpContainerBehindToolbar(final boolean isTranslucent) {
    setToolbarTranslucent(isTranslucent);
  }

  protected BaseFragment getContentFragment() {

    // Null when the container is empty or holds a fragment that is not a BaseFragment.
    Fragment fragment = supportFragmentManager.findFragmentById(R.id.FragmentContainer);
    return (fragment instanceof BaseFragment) ? ((BaseFragment) fragment) : null;
  }

  protected boolean fragmentIsCurrentContent(final BaseFragment fragment) {
    // Compares with isSameAs instead of reference equality, so a new instance that counts as the
    // same screen also matches.
    return getContentFragment() != null && getContentFragment().isSameAs(fragment);
  }

  @Deprecated
  public void showDetailFragment(final SetContentEvent setContentEvent) {
    switch (setContentEvent.getFragmentType()) {
      case IFragmentContentTypes.SETTINGS_LEGAL_TERMS_AND_CONDITIONS:
      case IFragmentContentTypes.SETTINGS_LEGAL_PRIVACY_POLICY:
      case IFragmentContentTypes.SETTINGS_LEGAL_LICENSES:
      case IFragmentContentTypes.SETTINGS_LEGAL_HELP:
      case IFragmentContentTypes.SETTINGS_LEGAL_GUIDELINES:
        showDetailFragment(setContentEvent.getFragmentType(), AnimationDirection.RIGHT_TO_LEFT);
        return;
    }
  }

  public void showDetailFragment(int fragmentId) {
    showDetailFragment(fragmentId, AnimationDirection.NONE);
  }

  public void showDetailFragment(int fragmentId, AnimationDirection animationDirection) {
    showDetailFragment(fragmentId, animationDirection, null);
  }

  public void showDetailFragment(final int fragmentId, final AnimationDirection animationDirection, final Bundle args) {
    showDetailFragment(fragmentId, animationDirection, args, 0);
  }

  /**
   * Maps a content-type id to a newly built fragment. The advanced filter, notification setup and
   * Plus store types always slide right to left whatever direction is passed, and unknown ids open
   * nothing. For an abuse report the type id is also recorded as a Crashlytics key.
   */
  public void showDetailFragment(final int fragmentId, final AnimationDirection animationDirection, final Bundle args, int delay) {
    switch (fragmentId) {
      case IFragmentContentTypes.ABUSE_REPORT_DIALOG:

        FirebaseCrashlytics.getInstance().setCustomKey("set_fragment_type", fragmentId);
        setContentFragment(AbuseReportFragment.newInstance(args), animationDirection);
        break;
      case IFragmentContentTypes.SETTINGS_LEGAL_GUIDELINES:
        setContentFragment(WebViewFragment.newInstance(WebViewFragment.Content.GUIDELINES), animationDirection);
        break;
      case IFragmentContentTypes.SETTINGS_LEGAL_TERMS_AND_CONDITIONS:
        setContentFragment(WebViewFragment.newInstance(WebViewFragment.Content.TERMS), animationDirection);
        break;
      case IFragmentContentTypes.SETTINGS_LEGAL_PRIVACY_POLICY:
        setContentFragment(WebViewFragment.newInstance(WebViewFragment.Content.PRIVACY), animationDirection);
        break;
      case IFragmentContentTypes.SETTINGS_LEGAL_LICENSES:
        setContentFragment(WebViewFragment.newInstance(WebViewFragment.Content.LICENCES), animationDirection);
        break;
      case IFragmentContentTypes.SETTINGS_LEGAL_HELP:
        setContentFragment(WebViewFragment.newInstance(WebViewFragment.Content.HELP), animationDirection);
        break;
      case IFragmentContentTypes.FORGOT_PASSWORD:
        setContentFragment(new ForgotPasswordFragment(), animationDirection);
        break;
      case IFragmentContentTypes.ALBUM_OVERVIEW:
        setContentFragment(AlbumOverviewFragment.newInstance(args), animationDirection);
        break;
      case IFragmentContentTypes.ALBUM_DETAILS:
        setContentFragment(AlbumDetailsFragment.newInstance(args), animationDirection);
        break;
      case IFragmentContentTypes.IMAGE_PICKER_OVERVIEW:
        setContentFragment(PickerOverviewFragment.newInstance(args), animationDirection);
        break;
      case IFragmentContentTypes.SETTINGS_ADVANCED_FILTER:
        setContentFragment(AdvancedFilterFragment.newInstance(args), AnimationDirection.RIGHT_TO_LEFT);
        break;
      case IFragmentContentTypes.ACCOUNT_NOTIFICATION_EVENT_SETUP:
        setContentFragment(NotificationEventSettingFragment.newInstance(args), AnimationDirection.RIGHT_TO_LEFT);
        break;
      case IFragmentContentTypes.SETTINGS_MEMBERSHIP_PLUS_STORE:
        setContentFragment(PlusStoreOverviewFragment.newInstance(), AnimationDirection.RIGHT_TO_LEFT);
        break;
      case IFragmentContentTypes.SETTINGS_MEMBERSHIP_PLUS_STORE_DETAILS:
        setContentFragment(PlusStoreDetailsFragment.newInstance(args), AnimationDirection.RIGHT_TO_LEFT);
        break;
      case IFragmentContentTypes.SETTINGS_MEMBERSHIP_PLUS_STORE_SPECIAL_OFFER:
        setContentFragment(PlusStoreSpecialOfferFragment.newInstance(), AnimationDirection.RIGHT_TO_LEFT);
        break;
      case IFragmentContentTypes.EDIT_EMAIL_FRAGMENT:
        setContentFragment(EditRegistrationEmailFragment.newInstance(args), animationDirection);
    }
  }

  public void showDialogFragmentEvent(final DialogFragmentEvent event) {
    Bundle args = event.getArguments();

    // The two limit types and the authorization failure show fixed title and message resources and
    // ignore the event's arguments; dialog types without a case show nothing.
    switch (event.getDialogType()) {
      case DIALOG_BIRTHDAY:
        showDialogFragment(ChangeBirtdayDialogFragment.newInstance(args));
        break;
      case DIALOG_BIRTHDAY_LIMIT:
        showDialogFragment(TitledMessageDialogFragment.newInstance(R.string.dialog_bday_change_limit_reached_title, R.string.dialog_bday_change_limit_reached_message));
        break;
      case DIALOG_GENDER:
        showDialogFragment(ChangeGenderDialogFragment.newInstance(args));
        break;
      case DIALOG_GENDER_LIMIT:
        showDialogFragment(TitledMessageDialogFragment.newInstance(R.string.dialog_gender_change_limit_reached_title, R.string.dialog_gender_change_limit_reached_message));
        break;
      case DIALOG_LIKE_HINT:
        showDialogFragment(LikeHintDialogFragment.newInstance(args));
        break;
      case DIALOG_DISLIKE_HINT:
        showDialogFragment(DislikeHintDialogFragment.newInstance(args));
        break;
      case DIALOG_SUPER_LIKE_HINT:
        showDialogFragment(SuperLikeHintDialogFragment.newInstance(args));
        break;
      case DIALOG_AUTHORIZATION_FAILED:
        showDialogFragment(TitledMessageDialogFragment.newInstance(R.string.dialog_google_error_title, R.string.dialog_google_error_message));
        break;
    }
  }

  public void processDialogQueue(int channelFlag) {
    //NOOP
  }

  /**
   * Stores the id for openInterceptedFragment and returns true, telling the caller the fragment
   * was not opened now.
   */
  protected boolean fragmentInterceptedForInterstitial(final int fragmentId) {
    Log.d(getLogTag(), "fragmentInterceptedForInterstitial(" + fragmentId + ")");
    interceptedFragmentType = fragmentId;
    return true;
  }

  public void apiCallFailureEvent(final ApiCallFailureEvent event) {
    // Nothing happens while isConnected() reports false.
    if (!isConnected()) {return;}

    // Unreachable host, maintenance and server errors replace the content with a
    // BlockingErrorFragment; a server error also passes the HTTP code and raw error message to
    // showToastIfDebug. Reasons without a case are ignored.
    switch (event.reason) {
      case HOST_COULD_NOT_BE_REACHED:
      case BACKEND_IN_MAINTENANCE:
        setContentFragment(BlockingErrorFragment.newInstance(event.reason));
        break;
      case SERVER_ERROR:
        setContentFragment(BlockingErrorFragment.newInstance(event.reason));
        showToastIfDebug("errorCode=" + event.httpErrorCode + "&details=" + (event.content != null ? event.content.getRawErrorMessage() : null));
        break;
      case CLIENT_ERROR:
        // For a client error, an open URI in the error content takes precedence and goes to
        // onErrorOpenUriReceived; only without one is the ErrorRto shown as a toast or an alert.
        String openUri = event.content != null ? event.content.getOpenUri() : null;

        if (openUri != null && !openUri.isEmpty()) {
          onErrorOpenUriReceived(openUri);
        } else {
          if (event.content != null && ErrorRto.class.isInstance(event.content)) {
            ErrorRto errorRto = (ErrorRto) event.content;
            String url = errorRto.getRequestUrl();

            // indexOf must be greater than 0, so the segment has to appear after the first
            // character. A full request URL with scheme and host containing /conversations matches
            // and gives a toast; a bare path starting with /conversations gives 0 and falls
            // through to the alert.
            if (!TextUtils.isEmpty(url) &&
              (url.indexOf("/match_rating") > 0 || url.indexOf("/conversations") > 0 || url.indexOf("/favorite") > 0)) {
              this.showToast(errorRto.getDisplayMessage());
            } else {
              // An empty display message shows no alert at all.
              if (!TextUtils.isEmpty(errorRto.getDisplayMessage())) {
                showAlertDialog(errorRto.getDisplayMessage());
              }
            }
          }
        }
        break;
    }
  }

  /**
   * Empty hook; subclasses can override it to act on the URI sent with a client error.
   */
  protected void onErrorOpenUriReceived(final String openUri) {

  }

  public void openProfile(final Long uid, final String listType, final String previewImageURL) {
    openProfile(uid, listType, previewImageURL, null);
  }

  public void openProfile(final Long uid, final String listType, final String previewImageURL, final OpenProfileListener openProfileListener) {
    // The UID_QEEPMASTER user never opens a profile screen and no request is made for it.
    if (GenericUserRto.UID_QEEPMASTER.equals(uid)) {
      return;
    }

    // The profile is fetched before the screen opens. On success it is stored in the view model,
    // and then the fragment is opened, the listener told and the visit logged, but only if state
    // is not yet saved, since the response can arrive after onSaveInstanceState.
    QeepApi.getApi().getProfile(listType, uid, true).enqueue(new ApiCallback<ProfileRto>(this) {
      @Override
      public void onSuccess(final Call<ProfileRto> call, final Response<ProfileRto> response, final Map<String, String> headers, final ProfileRto body) {
        if (viewModel != null) {
          viewModel.insert(body);
        }

        if (!supportFragmentManager.isStateSaved()) {
          setContentFragment(ProfileV2Fragment.newInstance(uid, listType));

          if (openProfileListener != null) {
            openProfileListener.onProfileOpenedSuccessfully(uid, listType);
          }

          // Only the visited_you, favored_you and liked_you lists log a view event; any other list
          // type, or null, logs nothing.
          if (listType != null) {
            switch (listType) {
              case "visited_you":
              case "favored_you":
              case "liked_you":
                logActivityAreaEvent("view", listType);
                break;
              default:
                break;
            }
          }
        }
      }

      @Override
      public void onFailure(final int httpStatusCode, final Response<ProfileRto> response, final Map<String, String> headers) {
        // After the superclass's failure handling, an UnlockUiEvent is posted on the event bus.
        super.onFailure(httpStatusCode, response, headers);
        EventBus.post(new UnlockUiEvent());
      }
    });

  }

  @Override
  public void showAlertDialog(final String message) {
    final DialogFragment fragment = AlertDialogFragment.newInstance(message);
    showDialogFragment(fragment);
  }

  @Override
  public void showAlertDialog(final int titleId, final int messageId) {
    DialogFragment fragment = AlertDialogFragment.newInstance(titleId, messageId);
    showDialogFragment(fragment);
  }

  /**
   * Unlike the other overloads this builds an AlertResultDialogFragment with a request code,
   * action label and data bundle, the kind of dialog whose codes onDialogResult switches on.
   */
  public void showAlertDialog(int requestCode, final int titleId, final int messageId, final int actionId, Bundle dialogData) {
    DialogFragment fragment = AlertResultDialogFragment.newInstance(requestCode, titleId, messageId, actionId, dialogData);
    showDialogFragment(fragment);
  }

  public void showRatingDialog(final int minStars) {
    // Get ReviewManager instance
    final ReviewManager reviewManager = ReviewManagerFactory.create(this);

    // Asks for a ReviewInfo asynchronously and launches the review flow only if that request
    // succeeded; both outcomes are only logged.
    reviewManager.requestReviewFlow().addOnCompleteListener(request -> {

      if (request.isSuccessful()) {
        // We got the ReviewInfo object
        ReviewInfo reviewInfo = request.getResult();

        // Start review flow
        Task<Void> flow = reviewManager.launchReviewFlow(this, reviewInfo);

        flow.addOnCompleteListener(task -> Log.d(getLogTag(), "Google-App-Rating: Done."));

        flow.addOnFailureListener(failedTask -> Log.d(getLogTag(), "Google-App-Rating: Flow: Something went wrong"));
      } else {
        Log.d(getLogTag(), "Google-App-Rating: Request: Something went wrong");
      }

    });
  }

  public void showDialogFragment(DialogFragment fragment) {
    showDialogFragment(fragment, false);
  }

  public void showDialogFragment(DialogFragment fragment, boolean force) {
    // No dialog is shown without a manager, after state is saved, or while finishing, because
    // showing commits a fragment transaction.
    if (supportFragmentManager == null || supportFragmentManager.isStateSaved() || this.isFinishing()) {
      return;
    }

    // The tag is the simple class name, so while one dialog of a class is in the manager a second
    // one of that class is dropped, even with a different message.
    String tag = fragment.getClass().getSimpleName();

    if (supportFragmentManager.findFragmentByTag(tag) == null) {
      fragment.show(supportFragmentManager, tag);
    }
  }

  public void forceClientUpgrade(final String updateUri) {
    Bundle args = new Bundle();
    args.putString(DIALOG_DATA_UPDATE_URI, updateUri);

    DialogFragment fragment = AlertResultDialogFragment.newInstance(
      RequestCode.REQUEST_CODE_CLIENT_UPDATE_REQUIRED,
      R.string.update_required_error_title,
      R.string.update_required_error_message,
      R.string.update_required_error_action,
      args
    );

    // A non-cancelable dialog cannot be dismissed with back or an outside tap; the URI travels in
    // its data bundle and comes back in onDialogResult.
    fragment.setCancelable(false);
    showDialogFragment(fragment);
  }

  @Override
  public void onDialogResult(int requestCode, int resultCode, Bundle data) {
    Log.d(getLogTag(), "onDialogResult");
    // Every result goes to the content fragment first if it listens; the activity then handles its
    // own request codes.
    BaseFragment fragment = getContentFragment();

    if (fragment instanceof OnDialogResultListener) {
      ((OnDialogResultListener) fragment).onDialogResult(requestCode, resultCode, data);
    }

    switch (requestCode) {
      case RequestCode.REQUEST_CODE_CLIENT_UPDATE_REQUIRED:

        // With no stored URI the fallback is a store listing link built from this package name. If
        // data is null or the intent fails, the exception is caught and logged, and finally ends
        // the activity either way, so the app cannot continue without updating.
        try {
          String updateUri = data.getString(DIALOG_DATA_UPDATE_URI, "https://play.google.com/store/apps/details?id=" + getPackageName());
          Intent updateIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(updateUri));
          startActivity(updateIntent);
        } catch (Exception e) {
          Log.d(getLogTag(), "Could not parse update URI.");
        } finally {
          this.finish();
        }
        break;
      case RequestCode.REQUEST_CODE_BIRTHDAY_DIALOG:

        if (resultCode == Activity.RESULT_OK) {
          // A confirmed birthday or gender dialog posts a SetContentEvent that opens the matching
          // edit screen right to left, passing the dialog data along.
          EventBus.post(new SetContentEvent(IFragmentContentTypes.SETTINGS_GENERAL_EDIT_BIRTHDAY, data, AnimationDirection.RIGHT_TO_LEFT, data));
        }
        break;
      case RequestCode.REQUEST_CODE_GENDER_DIALOG:

        if (resultCode == Activity.RESULT_OK) {
          EventBus.post(new SetContentEvent(IFragmentContentTypes.SETTINGS_GENERAL_EDIT_GENDER, data, AnimationDirection.RIGHT_TO_LEFT, data));
        }
        break;
    }
  }

  @Override
  public void onBackPressed() {
    BaseFragment fragment = this.getContentFragment();

    // A Closable fragment that is not closable yet consumes the back press and prompts instead.
    if (fragment instanceof Closable) {
      Closable closableFragment = (Closable) fragment;

      if (!closableFragment.isClosable()) {
        closableFragment.promtForClose();
        return;
      }
    }

    // Default back handling, including popping the back stack, runs only while state is not saved;
    // otherwise the press is ignored.
    if (!this.supportFragmentManager.isStateSaved()) {
      super.onBackPressed();
    }
  }

  @Override
  @Subscribe
  public void onGenericDialogReceived(GenericDialogRto genericDialog) {
    // The superclass handles the dialog first. Alert types become a plain AlertDialog; every other
    // type goes to GenericDialogFragment through showDialogFragment and its tag check.
    super.onGenericDialogReceived(genericDialog);
    DialogType type = genericDialog.getType();

    if (type != null && type == DialogType.alert) {
      final AlertDialog.Builder builder = getDefaultAlertDialogBuilder();

      builder.setTitle(genericDialog.getTitle());

      List<String> body = genericDialog.getBody();

      if (body != null && !body.isEmpty()) {
        // Only the first body entry becomes the message; any further entries are not shown.
        builder.setMessage(body.get(0));
      }

      List<Navigation> buttons = genericDialog.getNavigation();

      if (buttons != null) {

        // btn_link becomes the negative button and btn_primary the positive one, each with an
        // empty listener so a tap only dismisses. A later button of the same kind replaces the
        // earlier one, and other navigation types add no button.
        for (Navigation navigation : buttons) {
          if (navigation.getType() == NavigationType.btn_link) {
            builder.setCancelable(true);
            builder.setNegativeButton(navigation.getText(), (dialogInterface, i) -> {
            });
          } else if (navigation.getType() == NavigationType.btn_primary) {
            builder.setPositiveButton(navigation.getText(), (dialogInterface, i) -> {
            });
          }
        }
      }

      builder.show();
    } else {
      showDialogFragment(GenericDialogFragment.newInstance(genericDialog));
    }
  }

  protected long getSplashScreenDelay() {
    // Delay in milliseconds before showSplashScreen shows the overlay; subclasses can override it.
    return 2000L;
  }

  /**
   * Selects the custom animations in setContentFragment; LEFT_TO_RIGHT and TOP_TO_BOTTOM have no
   * case there and behave like NONE.
   */
  public enum AnimationDirection {
    RIGHT_TO_LEFT,
    RIGHT_TO_LEFT_CLEAN,
    LEFT_TO_RIGHT,
    TOP_TO_BOTTOM,
    BOTTOM_TO_TOP,
    BOTTOM_TO_TOP_CLEAN,
    NONE
  }
}
