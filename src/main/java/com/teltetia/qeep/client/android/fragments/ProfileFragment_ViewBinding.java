/*
 * Connects ProfileFragment to its layout. Each of its three views is looked up by id, cast to the
 * expected widget type and stored in the fragment's field. Each view also gets a debouncing click
 * listener that calls the matching handler. super binds the inherited fields first. unbind
 * reverses all of this once, clearing the fields and listeners before delegating to the base; a
 * second call throws IllegalStateException.
 */
package com.teltetia.qeep.client.android.fragments;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ToggleButton;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.fragments.base.AbsProfileFragment_ViewBinding;

public class ProfileFragment_ViewBinding extends AbsProfileFragment_ViewBinding {
  private ProfileFragment target;

  /**
   * Each button view is kept so that unbind can detach its listener after the fragment's fields
   * are cleared.
   */
  private View view7f0a0296;

  private View view7f0a0295;

  private View view7f0a0392;

  /**
   * findRequiredView fails with the quoted field and method names if the layout lacks an id.
   */
  public ProfileFragment_ViewBinding(final ProfileFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.profile_btn_like, "field 'btnLike' and method 'onLikeButtonClick'");
    target.btnLike = Utils.castView(view, R.id.profile_btn_like, "field 'btnLike'", ImageButton.class);
    view7f0a0296 = view;
    // DebouncingOnClickListener drops clicks that follow too closely, in addition to the like
    // handler's own disabling.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLikeButtonClick(Utils.castParam(p0, "doClick", 0, "onLikeButtonClick", 0, ImageButton.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.profile_btn_chat, "field 'btnChat' and method 'onChatButtonClick'");
    target.btnChat = Utils.castView(view, R.id.profile_btn_chat, "field 'btnChat'", ImageButton.class);
    view7f0a0295 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChatButtonClick(Utils.castParam(p0, "doClick", 0, "onChatButtonClick", 0, ImageButton.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.tgl_fav, "field 'favoriteButton' and method 'onFavCheckedChanged'");
    target.favoriteButton = Utils.castView(view, R.id.tgl_fav, "field 'favoriteButton'", ToggleButton.class);
    view7f0a0392 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFavCheckedChanged(Utils.castParam(p0, "doClick", 0, "onFavCheckedChanged", 0, ToggleButton.class));
      }
    });
  }

  @Override
  public void unbind() {
    ProfileFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind throw instead of clearing the fields twice.
    this.target = null;

    target.btnLike = null;
    target.btnChat = null;
    target.favoriteButton = null;

    view7f0a0296.setOnClickListener(null);
    view7f0a0296 = null;
    view7f0a0295.setOnClickListener(null);
    view7f0a0295 = null;
    view7f0a0392.setOnClickListener(null);
    view7f0a0392 = null;

    super.unbind();
  }
}
