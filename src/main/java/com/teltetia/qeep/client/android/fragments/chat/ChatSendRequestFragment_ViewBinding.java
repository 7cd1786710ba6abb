/*
 * Binds a ChatSendRequestFragment to its layout. The constructor assigns the user photo, progress
 * bar, request icon, title and call-to-action text, each required and type-checked. unbind nulls
 * them and throws if the binding was already cleared.
 */
package com.teltetia.qeep.client.android.fragments.chat;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltetia.qeep.client.android.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class ChatSendRequestFragment_ViewBinding implements Unbinder {
  private ChatSendRequestFragment target;

  public ChatSendRequestFragment_ViewBinding(ChatSendRequestFragment target, View source) {
    this.target = target;

    target.imgUserPhoto = Utils.findRequiredViewAsType(source, R.id.DialogImage, "field 'imgUserPhoto'", SimpleDraweeView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.send_chat_request_progress_bar, "field 'progressBar'", ProgressBar.class);
    target.chatRequestIcon = Utils.findRequiredViewAsType(source, R.id.send_chat_request_icon, "field 'chatRequestIcon'", ImageView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.DialogTitle, "field 'txtTitle'", TextView.class);
    // The call-to-action text uses the dialog message id, the same id ChatFragment binds as its
    // message text.
    target.txtCallToAction = Utils.findRequiredViewAsType(source, R.id.DialogMessage, "field 'txtCallToAction'", TextView.class);
  }

  @Override
  public void unbind() {
    ChatSendRequestFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgUserPhoto = null;
    target.progressBar = null;
    target.chatRequestIcon = null;
    target.txtTitle = null;
    target.txtCallToAction = null;
  }
}
