/*
 * Binds ConversationsOverviewFragment's layout on top of the ad bindings. This covers recycler
 * views for conversations and matches with their divider labels, a hairline and a matches toolbar.
 * It also covers an empty-state container whose PrimaryButton sends debounced clicks to
 * onPrimaryButtonClicked. All these lookups are required, so the layout must hold every id or
 * construction throws. Unbind clears the fields, detaches the button listener and then hands over
 * to the ad binding's unbind.
 */
package com.teltetia.qeep.client.android.fragments;

import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.view.widget.DividerLabel;

public class ConversationsOverviewFragment_ViewBinding extends AdvertisingApiFragment_ViewBinding {
  private ConversationsOverviewFragment target;

  private View view7f0a0024;

  public ConversationsOverviewFragment_ViewBinding(final ConversationsOverviewFragment target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // The field named swipeRefreshLayout is typed and cast as CoordinatorLayout, so the view under
    // that id must be one.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", CoordinatorLayout.class);
    target.recyclerViewConversations = Utils.findRequiredViewAsType(source, R.id.chat_overview_recycler_view_messages, "field 'recyclerViewConversations'", RecyclerView.class);
    target.recyclerViewMatches = Utils.findRequiredViewAsType(source, R.id.chat_overview_recycler_view_matches, "field 'recyclerViewMatches'", RecyclerView.class);
    target.matchesDivider = Utils.findRequiredViewAsType(source, R.id.chat_overview_divider_matches, "field 'matchesDivider'", DividerLabel.class);
    target.messagesDivider = Utils.findRequiredViewAsType(source, R.id.chat_overview_divider_messages, "field 'messagesDivider'", DividerLabel.class);
    // The hairline and the empty container are bound as plain View, so the fields carry no widget
    // type.
    target.dividerMessagesHairline = Utils.findRequiredView(source, R.id.chat_overview_divider_messages_hairline, "field 'dividerMessagesHairline'");
    target.matchesToolbar = Utils.findRequiredViewAsType(source, R.id.matches_toolbar, "field 'matchesToolbar'", Toolbar.class);
    target.emptyView = Utils.findRequiredView(source, R.id.empty_list_container, "field 'emptyView'");
    view = Utils.findRequiredView(source, R.id.PrimaryButton, "field 'emptyViewButton'");
    target.emptyViewButton = Utils.castView(view, R.id.PrimaryButton, "field 'emptyViewButton'", Button.class);
    // Stored separately from the emptyViewButton field so the listener can still be detached after
    // the field is nulled.
    view7f0a0024 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Debouncing ignores further taps on bound views until the main thread resets it, so a
        // quick double tap calls the handler once.
        target.onPrimaryButtonClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy lets the method keep using the fragment after the field is nulled to mark the
    // bindings as cleared.
    ConversationsOverviewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.recyclerViewConversations = null;
    target.recyclerViewMatches = null;
    target.matchesDivider = null;
    target.messagesDivider = null;
    target.dividerMessagesHairline = null;
    target.matchesToolbar = null;
    target.emptyView = null;
    target.emptyViewButton = null;

    view7f0a0024.setOnClickListener(null);
    view7f0a0024 = null;

    // Runs after this level's cleanup, so the inherited ad fields are released last.
    super.unbind();
  }
}
