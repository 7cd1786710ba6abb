/*
 * Maps the inflated activity_chat_layout tree onto a binding with twenty-nine public view fields.
 * Either inflate overload creates the tree and hands its root to bind. bind fetches each required
 * descendant by ID and wraps the badge view in a nested binding. It then passes everything to the
 * private constructor. The first missing view stops the process with a NullPointerException naming
 * its resource ID. A view of the wrong class fails earlier with a ClassCastException.
 */
package com.teltetia.qeep.client.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.view.widget.OfflineOverlayView;
import com.teltetia.qeep.client.android.view.widget.button.PrimaryButton;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Instances only come from bind through the private constructor, so every field is non-null once a
 * binding exists.
 */
public final class ActivityChatLayoutBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout AppBarLayout;

  @NonNull
  public final FrameLayout FragmentContainer;

  @NonNull
  public final Toolbar Toolbar;

  /**
   * A nested ViewToolbarBadgeBinding rather than a raw view; its fields reach the badge's
   * children, which were checked when it was built.
   */
  @NonNull
  public final ViewToolbarBadgeBinding ToolbarBadge;

  @NonNull
  public final PrimaryButton btnChatRequestAccept;

  @NonNull
  public final TextView btnChatRequestDecline;

  @NonNull
  public final PrimaryButton btnChatRequestDeclinedOk;

  @NonNull
  public final View chatHairline;

  @NonNull
  public final LinearLayout chatInputMask;

  @NonNull
  public final ConstraintLayout chatInputMaskDeclined;

  @NonNull
  public final LinearLayout chatInputMaskFocusMe;

  @NonNull
  public final ImageButton chatInputMaskGif;

  @NonNull
  public final RelativeLayout chatInputMaskInputContainer;

  @NonNull
  public final AppCompatEditText chatInputMaskInputText;

  @NonNull
  public final ConstraintLayout chatInputMaskRequestContainer;

  @NonNull
  public final ConstraintLayout chatInputMaskRequestOther;

  @NonNull
  public final ImageButton chatInputMaskSend;

  @NonNull
  public final TextView chatOnlineState;

  @NonNull
  public final SimpleDraweeView chatPartnerProfileImage;

  @NonNull
  public final TextView chatRequestPendingText;

  @NonNull
  public final TextView chatToolbarTitle;

  @NonNull
  public final TextView chatTypingIndicator;

  /**
   * Not found by ID: bind fills it with rootView cast to CoordinatorLayout.
   */
  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final FrameLayout giphyContainer;

  @NonNull
  public final TextView headline;

  @NonNull
  public final TextView headlineTitle;

  @NonNull
  public final OfflineOverlayView offlineOverlay;

  @NonNull
  public final ImageView pendingIcon;

  @NonNull
  public final ProgressBar toolbarProgressBar;

  /**
   * Receives views that bind has already found, in the same order as the lookups, and does no null
   * checks of its own.
   */
  private ActivityChatLayoutBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout AppBarLayout, @NonNull FrameLayout FragmentContainer,
      @NonNull Toolbar Toolbar, @NonNull ViewToolbarBadgeBinding ToolbarBadge,
      @NonNull PrimaryButton btnChatRequestAccept, @NonNull TextView btnChatRequestDecline,
      @NonNull PrimaryButton btnChatRequestDeclinedOk, @NonNull View chatHairline,
      @NonNull LinearLayout chatInputMask,
      @NonNull ConstraintLayout chatInputMaskDeclined,
      @NonNull LinearLayout chatInputMaskFocusMe, @NonNull ImageButton chatInputMaskGif,
      @NonNull RelativeLayout chatInputMaskInputContainer,
      @NonNull AppCompatEditText chatInputMaskInputText,
      @NonNull ConstraintLayout chatInputMaskRequestContainer,
      @NonNull ConstraintLayout chatInputMaskRequestOther,
      @NonNull ImageButton chatInputMaskSend, @NonNull TextView chatOnlineState,
      @NonNull SimpleDraweeView chatPartnerProfileImage,
      @NonNull TextView chatRequestPendingText, @NonNull TextView chatToolbarTitle,
      @NonNull TextView chatTypingIndicator, @NonNull CoordinatorLayout coordinator,
      @NonNull FrameLayout giphyContainer, @NonNull TextView headline,
      @NonNull TextView headlineTitle, @NonNull OfflineOverlayView offlineOverlay,
      @NonNull ImageView pendingIcon, @NonNull ProgressBar toolbarProgressBar) {
    this.rootView = rootView;
    this.AppBarLayout = AppBarLayout;
    this.FragmentContainer = FragmentContainer;
    this.Toolbar = Toolbar;
    this.ToolbarBadge = ToolbarBadge;
    this.btnChatRequestAccept = btnChatRequestAccept;
    this.btnChatRequestDecline = btnChatRequestDecline;
    this.btnChatRequestDeclinedOk = btnChatRequestDeclinedOk;
    this.chatHairline = chatHairline;
    this.chatInputMask = chatInputMask;
    this.chatInputMaskDeclined = chatInputMaskDeclined;
    this.chatInputMaskFocusMe = chatInputMaskFocusMe;
    this.chatInputMaskGif = chatInputMaskGif;
    this.chatInputMaskInputContainer = chatInputMaskInputContainer;
    this.chatInputMaskInputText = chatInputMaskInputText;
    this.chatInputMaskRequestContainer = chatInputMaskRequestContainer;
    this.chatInputMaskRequestOther = chatInputMaskRequestOther;
    this.chatInputMaskSend = chatInputMaskSend;
    this.chatOnlineState = chatOnlineState;
    this.chatPartnerProfileImage = chatPartnerProfileImage;
    this.chatRequestPendingText = chatRequestPendingText;
    this.chatToolbarTitle = chatToolbarTitle;
    this.chatTypingIndicator = chatTypingIndicator;
    this.coordinator = coordinator;
    this.giphyContainer = giphyContainer;
    this.headline = headline;
    this.headlineTitle = headlineTitle;
    this.offlineOverlay = offlineOverlay;
    this.pendingIcon = pendingIcon;
    this.toolbarProgressBar = toolbarProgressBar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the root is created without parent layout parameters and
    // left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, so this always receives the layout's own root, which bind
    // needs to be a CoordinatorLayout. Attaching is then done separately by addView. A true
    // attachToParent with a null parent fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.activity_chat_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatLayoutBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block, so the error path after it can still read which lookup
    // failed.
    int id;
    // The labeled block avoids nesting a check for each view: any missing view jumps past the
    // return to the error path below.
    missingId: {
      id = R.id.AppBarLayout;
      // findChildViewById searches the descendants of rootView. Its generic return type means a
      // view of the wrong class shows up as a ClassCastException at this assignment, not as the
      // missing-ID error.
      AppBarLayout AppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (AppBarLayout == null) {
        break missingId;
      }

      id = R.id.FragmentContainer;
      FrameLayout FragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (FragmentContainer == null) {
        break missingId;
      }

      id = R.id.Toolbar;
      Toolbar Toolbar = ViewBindings.findChildViewById(rootView, id);
      if (Toolbar == null) {
        break missingId;
      }

      id = R.id.ToolbarBadge;
      View ToolbarBadge = ViewBindings.findChildViewById(rootView, id);
      if (ToolbarBadge == null) {
        break missingId;
      }
      // The badge subtree gets its own binding; if one of its required children is missing,
      // ViewToolbarBadgeBinding.bind throws its own exception before the lookups below run.
      ViewToolbarBadgeBinding binding_ToolbarBadge = ViewToolbarBadgeBinding.bind(ToolbarBadge);

      // Lookups run in the order of the constructor's parameters, and the first absent one decides
      // the reported ID, even when several views are missing.
      id = R.id.btn_chat_request_accept;
      PrimaryButton btnChatRequestAccept = ViewBindings.findChildViewById(rootView, id);
      if (btnChatRequestAccept == null) {
        break missingId;
      }

      id = R.id.btn_chat_request_decline;
      TextView btnChatRequestDecline = ViewBindings.findChildViewById(rootView, id);
      if (btnChatRequestDecline == null) {
        break missingId;
      }

      id = R.id.btn_chat_request_declined_ok;
      PrimaryButton btnChatRequestDeclinedOk = ViewBindings.findChildViewById(rootView, id);
      if (btnChatRequestDeclinedOk == null) {
        break missingId;
      }

      id = R.id.chat_hairline;
      View chatHairline = ViewBindings.findChildViewById(rootView, id);
      if (chatHairline == null) {
        break missingId;
      }

      // Every input-mask container from here down is required, so removing any one of them from
      // the layout makes bind throw instead of returning a partial binding.
      id = R.id.chat_input_mask;
      LinearLayout chatInputMask = ViewBindings.findChildViewById(rootView, id);
      if (chatInputMask == null) {
        break missingId;
      }

      id = R.id.chat_input_mask_declined;
      ConstraintLayout chatInputMaskDeclined = ViewBindings.findChildViewById(rootView, id);
      if (chatInputMaskDeclined == null) {
        break missingId;
      }

      id = R.id.chat_input_mask_focus_me;
      LinearLayout chatInputMaskFocusMe = ViewBindings.findChildViewById(rootView, id);
      if (chatInputMaskFocusMe == null) {
        break missingId;
      }

      id = R.id.chat_input_mask_gif;
      ImageButton chatInputMaskGif = ViewBindings.findChildViewById(rootView, id);
      if (chatInputMaskGif == null) {
        break missingId;
      }

      id = R.id.chat_input_mask_input_container;
      RelativeLayout chatInputMaskInputContainer = ViewBindings.findChildViewById(rootView, id);
      if (chatInputMaskInputContainer == null) {
        break missingId;
      }

      id = R.id.chat_input_mask_input_text;
      AppCompatEditText chatInputMaskInputText = ViewBindings.findChildViewById(rootView, id);
      if (chatInputMaskInputText == null) {
        break missingId;
      }

      id = R.id.chat_input_mask_request_container;
      ConstraintLayout chatInputMaskRequestContainer = ViewBindings.findChildViewById(rootView, id);
      if (chatInputMaskRequestContainer == null) {
        break missingId;
      }

      id = R.id.chat_input_mask_request_other;
      ConstraintLayout chatInputMaskRequestOther = ViewBindings.findChildViewById(rootView, id);
      if (chatInputMaskRequestOther == null) {
        break missingId;
      }

      id = R.id.chat_input_mask_send;
      ImageButton chatInputMaskSend = ViewBindings.findChildViewById(rootView, id);
      if (chatInputMaskSend == null) {
        break missingId;
      }

      id = R.id.chat_online_state;
      TextView chatOnlineState = ViewBindings.findChildViewById(rootView, id);
      if (chatOnlineState == null) {
        break missingId;
      }

      // Same generic lookup as the others; the declared type is Fresco's SimpleDraweeView, so the
      // layout must use that class for this ID.
      id = R.id.chat_partner_profile_image;
      SimpleDraweeView chatPartnerProfileImage = ViewBindings.findChildViewById(rootView, id);
      if (chatPartnerProfileImage == null) {
        break missingId;
      }

      id = R.id.chat_request_pending_text;
      TextView chatRequestPendingText = ViewBindings.findChildViewById(rootView, id);
      if (chatRequestPendingText == null) {
        break missingId;
      }

      id = R.id.chat_toolbar_title;
      TextView chatToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (chatToolbarTitle == null) {
        break missingId;
      }

      id = R.id.chat_typing_indicator;
      TextView chatTypingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (chatTypingIndicator == null) {
        break missingId;
      }

      // Cast instead of looked up, so it does not touch id. A root that is not a CoordinatorLayout
      // throws a ClassCastException here, even if all earlier views were found.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.giphy_container;
      FrameLayout giphyContainer = ViewBindings.findChildViewById(rootView, id);
      if (giphyContainer == null) {
        break missingId;
      }

      id = R.id.headline;
      TextView headline = ViewBindings.findChildViewById(rootView, id);
      if (headline == null) {
        break missingId;
      }

      id = R.id.headline_title;
      TextView headlineTitle = ViewBindings.findChildViewById(rootView, id);
      if (headlineTitle == null) {
        break missingId;
      }

      // The same ID name is used in the base activity layout; R.id values are shared across
      // layouts, and each binding searches only its own tree.
      id = R.id.offline_overlay;
      OfflineOverlayView offlineOverlay = ViewBindings.findChildViewById(rootView, id);
      if (offlineOverlay == null) {
        break missingId;
      }

      id = R.id.pending_icon;
      ImageView pendingIcon = ViewBindings.findChildViewById(rootView, id);
      if (pendingIcon == null) {
        break missingId;
      }

      // This is the last required view; only after it is found does bind leave the block through
      // the return.
      id = R.id.toolbar_progress_bar;
      ProgressBar toolbarProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (toolbarProgressBar == null) {
        break missingId;
      }

      // Passes rootView cast again rather than coordinator; both refer to the same object.
      return new ActivityChatLayoutBinding((CoordinatorLayout) rootView, AppBarLayout,
          FragmentContainer, Toolbar, binding_ToolbarBadge, btnChatRequestAccept,
          btnChatRequestDecline, btnChatRequestDeclinedOk, chatHairline, chatInputMask,
          chatInputMaskDeclined, chatInputMaskFocusMe, chatInputMaskGif, chatInputMaskInputContainer,
          chatInputMaskInputText, chatInputMaskRequestContainer, chatInputMaskRequestOther,
          chatInputMaskSend, chatOnlineState, chatPartnerProfileImage, chatRequestPendingText,
          chatToolbarTitle, chatTypingIndicator, coordinator, giphyContainer, headline,
          headlineTitle, offlineOverlay, pendingIcon, toolbarProgressBar);
    }
    // getResourceName turns the int back into package:type/entry form. For example, a missing
    // pending_icon gives a message ending in id/pending_icon. The call throws
    // Resources.NotFoundException if the ID is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
