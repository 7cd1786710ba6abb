/*
 * Gives typed access to the my_edit_profile_header layout, whose root is a CollapsingMotionLayout
 * holding header images, a name-and-age view, an overlay, an add-photo button, a photo view pager
 * and a toolbar. bind checks each child by id and uses the root itself for motionLayout. It builds
 * the instance only when every lookup succeeds; otherwise it throws, naming the first missing id.
 */
package com.teltetia.qeep.client.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.view.widget.CantTouchThisToolbar;
import com.teltetia.qeep.client.android.view.widget.CollapsingMotionLayout;
import com.teltetia.qeep.client.android.view.widget.EllipsizedNameAgeView;
import com.teltetia.qeep.client.android.view.widget.ProfilePhotoIndicatorViewPager;
import com.teltetia.qeep.client.android.view.widget.button.ScalingFloatingActionButton;

public final class MyEditProfileHeaderBinding implements ViewBinding {
  @NonNull
  private final CollapsingMotionLayout rootView;

  @NonNull
  public final ImageView headerBackground;

  @NonNull
  public final ImageView headerSlider;

  /**
   * Same object as rootView; bind takes it from the root rather than searching the children.
   */
  @NonNull
  public final CollapsingMotionLayout motionLayout;

  @NonNull
  public final EllipsizedNameAgeView nameAndAge;

  /**
   * Typed as a plain View, so only View methods are reachable without a cast.
   */
  @NonNull
  public final View overlay;

  @NonNull
  public final ScalingFloatingActionButton profileBtnAddPhoto;

  @NonNull
  public final ProfilePhotoIndicatorViewPager profileViewPager;

  @NonNull
  public final CantTouchThisToolbar toolbar;

  /**
   * rootView and motionLayout receive the same root from bind, and every other argument comes from
   * a lookup that has already passed its null check.
   */
  private MyEditProfileHeaderBinding(@NonNull CollapsingMotionLayout rootView,
      @NonNull ImageView headerBackground, @NonNull ImageView headerSlider,
      @NonNull CollapsingMotionLayout motionLayout,
      @NonNull EllipsizedNameAgeView nameAndAge, @NonNull View overlay,
      @NonNull ScalingFloatingActionButton profileBtnAddPhoto,
      @NonNull ProfilePhotoIndicatorViewPager profileViewPager,
      @NonNull CantTouchThisToolbar toolbar) {
    this.rootView = rootView;
    this.headerBackground = headerBackground;
    this.headerSlider = headerSlider;
    this.motionLayout = motionLayout;
    this.nameAndAge = nameAndAge;
    this.overlay = overlay;
    this.profileBtnAddPhoto = profileBtnAddPhoto;
    this.profileViewPager = profileViewPager;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CollapsingMotionLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyEditProfileHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyEditProfileHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater itself never attaches and the parent, if any, only
    // sets layout params. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.my_edit_profile_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyEditProfileHeaderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // header_background and header_slider are checked before the root cast, so a missing one of
    // them is reported even when the root has the wrong class.
    missingId: {
      id = R.id.header_background;
      ImageView headerBackground = ViewBindings.findChildViewById(rootView, id);
      if (headerBackground == null) {
        break missingId;
      }

      id = R.id.header_slider;
      ImageView headerSlider = ViewBindings.findChildViewById(rootView, id);
      if (headerSlider == null) {
        break missingId;
      }

      // The root is not looked up by id. The cast throws ClassCastException if the root is not a
      // CollapsingMotionLayout, ahead of the checks for name_and_age and the rest.
      CollapsingMotionLayout motionLayout = (CollapsingMotionLayout) rootView;

      id = R.id.name_and_age;
      EllipsizedNameAgeView nameAndAge = ViewBindings.findChildViewById(rootView, id);
      if (nameAndAge == null) {
        break missingId;
      }

      id = R.id.overlay;
      View overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      id = R.id.profile_btn_add_photo;
      ScalingFloatingActionButton profileBtnAddPhoto = ViewBindings.findChildViewById(rootView, id);
      if (profileBtnAddPhoto == null) {
        break missingId;
      }

      id = R.id.profile_view_pager;
      ProfilePhotoIndicatorViewPager profileViewPager = ViewBindings.findChildViewById(rootView, id);
      if (profileViewPager == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CantTouchThisToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new MyEditProfileHeaderBinding((CollapsingMotionLayout) rootView, headerBackground,
          headerSlider, motionLayout, nameAndAge, overlay, profileBtnAddPhoto, profileViewPager,
          toolbar);
    }
    // id names the lookup that broke out, for example R.id.toolbar when every other child exists
    // but the toolbar does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
