/*
 * Wires an AbsProfileFragment to its inflated layout. The constructor finds each view by id under
 * source, casts it to the field's type and assigns it into the fragment. It also attaches a
 * debounced click listener to the photo-locked button and resolves colours and dot drawables from
 * the source view's Context. unbind reverses the view part by nulling each view field and
 * detaching the click listener. The binding's only state is the target and the stored button, so
 * unbind must follow the constructor and may run once; a second call throws IllegalStateException.
 */
package com.teltetia.qeep.client.android.fragments.base;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.view.IndicatorViewPager;
import com.teltetia.qeep.client.android.view.widget.DividerLabel;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public class AbsProfileFragment_ViewBinding implements Unbinder {
  /**
   * Fragment receiving the bindings; unbind sets it to null, which is how a repeated unbind is
   * detected.
   */
  private AbsProfileFragment target;

  /**
   * Holds the photo-locked button so unbind can still remove its click listener after the
   * fragment's own field has been cleared.
   */
  private View view7f0a028c;

  public AbsProfileFragment_ViewBinding(final AbsProfileFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent from source or the view is not of the
    // requested class, so a layout missing any of these views fails here rather than later with a
    // null field.
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.contentScrollArea = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'contentScrollArea'", NestedScrollView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.profile_view_pager, "field 'viewPager'", IndicatorViewPager.class);
    target.profileDetailsContainer = Utils.findRequiredViewAsType(source, R.id.UserDetailsContainer, "field 'profileDetailsContainer'", RecyclerView.class);
    target.coordinatorLayoutProfile = Utils.findRequiredViewAsType(source, R.id.coordinator_layout_profile, "field 'coordinatorLayoutProfile'", CoordinatorLayout.class);
    target.profileUserCityView = Utils.findRequiredViewAsType(source, R.id.ProfileUserCity, "field 'profileUserCityView'", TextView.class);
    target.instagramDivider = Utils.findRequiredViewAsType(source, R.id.profile_divider_instagram, "field 'instagramDivider'", DividerLabel.class);
    // Looked up without a cast, so any View type satisfies this id.
    target.instagramContainer = Utils.findRequiredView(source, R.id.profile_container_instagramm, "field 'instagramContainer'");
    target.viewPagerInstagram = Utils.findRequiredViewAsType(source, R.id.profile_view_pager_instagram, "field 'viewPagerInstagram'", IndicatorViewPager.class);
    target.btnInstagram = Utils.findRequiredViewAsType(source, R.id.ConnectInstagramButton, "field 'btnInstagram'", Button.class);
    target.txtAboutMe = Utils.findRequiredViewAsType(source, R.id.ProfileAboutMe, "field 'txtAboutMe'", TextView.class);
    target.photoLockedScreen = Utils.findRequiredView(source, R.id.item_locked_screen, "field 'photoLockedScreen'");
    target.photoLockedInnerScreen = Utils.findRequiredView(source, R.id.item_locked_inner_screen, "field 'photoLockedInnerScreen'");
    target.photoLockedText = Utils.findRequiredViewAsType(source, R.id.profile_photo_locked_text, "field 'photoLockedText'", TextView.class);
    // The view is fetched once and used for both the field and the listener, so unbind later
    // reaches this same instance through view7f0a028c.
    view = Utils.findRequiredView(source, R.id.photo_locked_button, "field 'photoLockedButton' and method 'onPhotoLockedButtonClicked'");
    target.photoLockedButton = Utils.castView(view, R.id.photo_locked_button, "field 'photoLockedButton'", Button.class);
    view7f0a028c = view;
    // The debouncing listener suppresses repeated clicks in quick succession before forwarding the
    // clicked view to onPhotoLockedButtonClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onPhotoLockedButtonClicked(clickedView);
      }
    });
    // Two views under different ids are gathered into one list field; listFilteringNull drops null
    // entries, although both lookups are required and throw before they could return null.
    target.grpAboutMe = Utils.listFilteringNull(Utils.findRequiredView(source, R.id.grp_about_me, "field 'grpAboutMe'"), 
        Utils.findRequiredView(source, R.id.profile_divider_about_me, "field 'grpAboutMe'"));

    // Colours and drawables are resolved against the source view's Context, so they follow that
    // context's resources and theme.
    Context context = source.getContext();
    target.colorTransparent = ContextCompat.getColor(context, R.color.transparent);
    target.colorWhite = ContextCompat.getColor(context, R.color.white);
    target.nonSelectedItemDot = ContextCompat.getDrawable(context, R.drawable.shape_dot_nonselected_white);
    target.selectedItemDot = ContextCompat.getDrawable(context, R.drawable.shape_dot_selected_white);
  }

  @Override
  public void unbind() {
    AbsProfileFragment target = this.target;
    // A second unbind finds target already null and fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the view fields stops the fragment from holding the old views after unbinding; the
    // colour and drawable fields are left as they are.
    target.collapsingToolbarLayout = null;
    target.toolbar = null;
    target.appBarLayout = null;
    target.contentScrollArea = null;
    target.viewPager = null;
    target.profileDetailsContainer = null;
    target.coordinatorLayoutProfile = null;
    target.profileUserCityView = null;
    target.instagramDivider = null;
    target.instagramContainer = null;
    target.viewPagerInstagram = null;
    target.btnInstagram = null;
    target.txtAboutMe = null;
    target.photoLockedScreen = null;
    target.photoLockedInnerScreen = null;
    target.photoLockedText = null;
    target.photoLockedButton = null;
    target.grpAboutMe = null;

    // Removing the listener drops the anonymous listener's reference to the fragment from the
    // button before the stored view is forgotten.
    view7f0a028c.setOnClickListener(null);
    view7f0a028c = null;
  }
}
