/*
 * Binds the view_profile_user_and_status layout: a RelativeLayout root with a city TextView, three
 * ImageButtons and an included name-and-age block. inflate builds the tree and passes it to bind,
 * which finds each child by id in a fixed order and throws on the first missing one. The included
 * block is handed on to ViewNameAgeBinding.bind, so containerNameAge holds that nested binding
 * rather than a raw View.
 */
package com.teltetia.qeep.client.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltetia.qeep.client.android.R;

public final class ViewProfileUserAndStatusBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView ProfileUserCity;

  /**
   * The included block's own children are reached through this nested binding, not through fields
   * of this class.
   */
  @NonNull
  public final ViewNameAgeBinding containerNameAge;

  @NonNull
  public final ImageButton profileBtnChat;

  @NonNull
  public final ImageButton profileBtnLike;

  @NonNull
  public final ImageButton profileBtnPhoto;

  private ViewProfileUserAndStatusBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView ProfileUserCity, @NonNull ViewNameAgeBinding containerNameAge,
      @NonNull ImageButton profileBtnChat, @NonNull ImageButton profileBtnLike,
      @NonNull ImageButton profileBtnPhoto) {
    this.rootView = rootView;
    this.ProfileUserCity = ProfileUserCity;
    this.containerNameAge = containerNameAge;
    this.profileBtnChat = profileBtnChat;
    this.profileBtnLike = profileBtnLike;
    this.profileBtnPhoto = profileBtnPhoto;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewProfileUserAndStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent, when given, only shapes layout params during inflation. Attaching is done by addView
   * afterwards, so attachToParent true needs a non-null parent.
   */
  @NonNull
  public static ViewProfileUserAndStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_profile_user_and_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewProfileUserAndStatusBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.ProfileUserCity;
      TextView ProfileUserCity = ViewBindings.findChildViewById(rootView, id);
      if (ProfileUserCity == null) {
        break missingId;
      }

      // Typed as plain View because only its presence matters here; the nested bind below does the
      // typed lookups inside it.
      id = R.id.container_name_age;
      View containerNameAge = ViewBindings.findChildViewById(rootView, id);
      if (containerNameAge == null) {
        break missingId;
      }
      // Runs before the three button lookups, so anything it throws surfaces ahead of a
      // missing-button error.
      ViewNameAgeBinding binding_containerNameAge = ViewNameAgeBinding.bind(containerNameAge);

      id = R.id.profile_btn_chat;
      ImageButton profileBtnChat = ViewBindings.findChildViewById(rootView, id);
      if (profileBtnChat == null) {
        break missingId;
      }

      id = R.id.profile_btn_like;
      ImageButton profileBtnLike = ViewBindings.findChildViewById(rootView, id);
      if (profileBtnLike == null) {
        break missingId;
      }

      id = R.id.profile_btn_photo;
      ImageButton profileBtnPhoto = ViewBindings.findChildViewById(rootView, id);
      if (profileBtnPhoto == null) {
        break missingId;
      }

      return new ViewProfileUserAndStatusBinding((RelativeLayout) rootView, ProfileUserCity,
          binding_containerNameAge, profileBtnChat, profileBtnLike, profileBtnPhoto);
    }
    // id names the first child absent in the order city, name-age container, chat, like, photo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
