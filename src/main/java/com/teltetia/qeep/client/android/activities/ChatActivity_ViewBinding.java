/*
 * Wires the chat screen's views and input handlers onto the activity. It looks up the toolbar,
 * header, input-mask and GIF views, enables the send button from the input text length, and routes
 * send and GIF taps to activity methods. The three listener-carrying views and the text watcher
 * are kept in fields so that unbind can detach each listener before clearing the view fields and
 * handing off to the superclass unbind.
 */
package com.teltetia.qeep.client.android.activities;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.activities.base.FragmentManagerActivity_ViewBinding;
import com.facebook.drawee.view.SimpleDraweeView;

public class ChatActivity_ViewBinding extends FragmentManagerActivity_ViewBinding {
  private ChatActivity target;

  /**
   * Kept so that unbind removes chatInputTextWatcher from the same view it was added to, even
   * after the activity's own chatInputText field has been nulled.
   */
  private View chatInputTextView;

  private TextWatcher chatInputTextWatcher;

  private View sendButtonView;

  private View gifButtonView;

  public ChatActivity_ViewBinding(ChatActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because the anonymous listeners below capture it.
   */
  public ChatActivity_ViewBinding(final ChatActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.toolbarProgressBar = Utils.findRequiredViewAsType(source, R.id.toolbar_progress_bar, "field 'toolbarProgressBar'", ProgressBar.class);
    target.partnerProfileImage = Utils.findRequiredViewAsType(source, R.id.chat_partner_profile_image, "field 'partnerProfileImage'", SimpleDraweeView.class);
    target.focusDummy = Utils.findRequiredViewAsType(source, R.id.chat_input_mask_focus_me, "field 'focusDummy'", LinearLayout.class);
    target.typingIndicatorText = Utils.findRequiredViewAsType(source, R.id.chat_typing_indicator, "field 'typingIndicatorText'", TextView.class);
    target.onlineStatusIndicatorText = Utils.findRequiredViewAsType(source, R.id.chat_online_state, "field 'onlineStatusIndicatorText'", TextView.class);
    target.chatToolbarTitle = Utils.findRequiredViewAsType(source, R.id.chat_toolbar_title, "field 'chatToolbarTitle'", TextView.class);
    target.chatInputMask = Utils.findRequiredViewAsType(source, R.id.chat_input_mask, "field 'chatInputMask'", LinearLayout.class);
    target.chatInputMaskNormal = Utils.findRequiredView(source, R.id.chat_input_mask_input_container, "field 'chatInputMaskNormal'");
    target.chatHairline = Utils.findRequiredView(source, R.id.chat_hairline, "field 'chatHairline'");
    target.chatInputMaskPendingRequest = Utils.findRequiredView(source, R.id.chat_input_mask_request_container, "field 'chatInputMaskPendingRequest'");
    // The description names both the field and the handler method, so a missing view reports both
    // in its exception.
    view = Utils.findRequiredView(source, R.id.chat_input_mask_input_text, "field 'chatInputText' and method 'setSendButtonEnabled'");
    // castView throws if the view found under this id is not an AppCompatEditText.
    target.chatInputText = Utils.castView(view, R.id.chat_input_mask_input_text, "field 'chatInputText'", AppCompatEditText.class);
    chatInputTextView = view;
    chatInputTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // Any non-empty text enables sending: typing "h" gives length 1 and true, and deleting it
        // gives 0 and false. Text made only of spaces still counts as non-empty here.
        target.setSendButtonEnabled(p0.length() > 0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(chatInputTextWatcher);
    view = Utils.findRequiredView(source, R.id.chat_input_mask_send, "field 'btnSend' and method 'sendChatMessage'");
    target.btnSend = Utils.castView(view, R.id.chat_input_mask_send, "field 'btnSend'", ImageButton.class);
    sendButtonView = view;
    // The debouncing listener ignores taps that arrive before it re-enables itself, so a fast
    // double tap does not call sendChatMessage twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendChatMessage();
      }
    });
    view = Utils.findRequiredView(source, R.id.chat_input_mask_gif, "field 'btnGif' and method 'gifButtonClicked'");
    target.btnGif = Utils.castView(view, R.id.chat_input_mask_gif, "field 'btnGif'", ImageButton.class);
    gifButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gifButtonClicked();
      }
    });
    target.giphyContainer = Utils.findRequiredViewAsType(source, R.id.giphy_container, "field 'giphyContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    ChatActivity target = this.target;
    // A second unbind finds target already null and throws, because the first call cleared it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarProgressBar = null;
    target.partnerProfileImage = null;
    target.focusDummy = null;
    target.typingIndicatorText = null;
    target.onlineStatusIndicatorText = null;
    target.chatToolbarTitle = null;
    target.chatInputMask = null;
    target.chatInputMaskNormal = null;
    target.chatHairline = null;
    target.chatInputMaskPendingRequest = null;
    target.chatInputText = null;
    target.btnSend = null;
    target.btnGif = null;
    target.giphyContainer = null;

    ((TextView) chatInputTextView).removeTextChangedListener(chatInputTextWatcher);
    chatInputTextWatcher = null;
    chatInputTextView = null;
    sendButtonView.setOnClickListener(null);
    sendButtonView = null;
    gifButtonView.setOnClickListener(null);
    gifButtonView = null;

    super.unbind();
  }
}
