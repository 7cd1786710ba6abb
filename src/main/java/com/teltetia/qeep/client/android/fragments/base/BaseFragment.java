/*
 * Root fragment base. onCreateView runs setup, inflates layoutRes, binds views and then calls
 * setupLayout, so listeners exist before the layout uses them. It offers null-safe access to the
 * hosting BaseActivity and to the arguments, default toolbar resources of NO_RES, and a class-name
 * tag. On each resume it asks the activity to rebuild its options menu.
 */
package com.teltetia.qeep.client.android.fragments.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.teltetia.qeep.client.android.activities.base.BaseActivity;
import com.teltetia.qeep.client.android.events.FirebaseSelectContentEvent;
import com.teltetia.qeep.client.android.interfaces.DialogQueueListener;
import com.teltetia.qeep.client.android.interfaces.QueueableDialog;
import com.teltetia.qeep.client.android.network.callback.base.ApiDelegate;
import com.teltetia.qeep.client.android.utils.Strings;

public abstract class BaseFragment extends Fragment
    implements ApiDelegate, DialogQueueListener {

  public static final int NO_RES = 0;

  protected abstract int layoutRes();

  protected abstract void setupLayout();

  @Override
  public View onCreateView(
      final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
    setup();
    final View view = inflater.inflate(layoutRes(), container, false);
    bindViews(view);
    setHasOptionsMenu(false);
    setupLayout();
    return view;
  }

  @Override
  public String tag() {
    return getClass().getSimpleName();
  }

  /**
   * Compares simple class names, so any two instances of the same class count as the same, as do
   * classes that share a simple name across packages.
   */
  public boolean isSameAs(final BaseFragment fragment) {
    if (fragment == null) return false;
    return fragment.tag().equals(tag());
  }

  protected void setToolbarTitle(final int text) {
    setToolbarTitle(getString(text));
  }

  protected void setToolbarTitle(final String text) {
    final BaseActivity activity = activity();
    if (null == activity) return;
    activity.setToolBarTitle(text);
  }

  /**
   * Returns null when the fragment is detached or its host is not a BaseActivity; callers must
   * check.
   */
  @Override
  public BaseActivity activity() {

    final FragmentActivity activity = getActivity();

    if (activity instanceof BaseActivity) {
      return (BaseActivity) activity;
    }

    return null;
  }

  protected long getLong(final String key) {
    return arguments().getLong(key);
  }

  protected boolean getBoolean(final String key, final boolean fallback) {
    return arguments().getBoolean(key, fallback);
  }

  /**
   * A fresh empty Bundle stands in for missing arguments, so getLong then yields 0 and getBoolean
   * returns its fallback.
   */
  protected Bundle arguments() {
    final Bundle arguments = getArguments();
    return null == arguments ? new Bundle() : arguments;
  }

  public int getToolbarMenuRes() {
    return NO_RES;
  }

  public int getToolbarTitleRes() {
    return NO_RES;
  }

  public String getToolbarTitle() {
    return null;
  }

  public int getUpNavigationIconRes() {
    return NO_RES;
  }

  public int getCloseNavigationIconRes() {
    return NO_RES;
  }

  @Override
  public int getChannelFlag() {
    return QueueableDialog.ChannelFlag.ANY;
  }

  public FirebaseSelectContentEvent.CONTENT_NAME getFirebaseContent() {
    return null;
  }

  protected void setup() {}

  protected void bindViews(final View view) {}

  public void onCloseNavigation() {
    final BaseActivity baseActivity = activity();
    if (null != baseActivity) {
      baseActivity.onBackPressed();
    }
  }

  public String getCurrentScreenName() {
    return getClass().getSimpleName();
  }

  protected String getLogTag() {
    final String simpleName = getClass().getSimpleName();
    // Names of up to 23 characters are kept whole; longer ones are cut to their first 22, so a
    // 30-character name yields 22 characters.
    return simpleName.length() > 23 ? simpleName.substring(0, 22) : simpleName;
  }

  @Override
  public boolean isAvailable() {
    // True only while the fragment is added and Strings.NOT of isHidden() holds.
    return isAdded() && Strings.NOT(isHidden());
  }

  @Override
  public void onResume() {
    super.onResume();
    BaseActivity activity = activity();
    if (activity != null) {
      // Makes Android recreate the options menu so it is rebuilt for the resumed fragment.
      activity.invalidateOptionsMenu();
    }
  }

  public void refreshToolBar() {}

  public void updateUi() {}
}
