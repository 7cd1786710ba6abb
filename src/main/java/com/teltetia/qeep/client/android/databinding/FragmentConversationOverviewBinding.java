/*
 * Binds the views of the conversation overview layout to typed final fields, so callers reach them
 * without repeated lookups. Both inflate overloads end in bind. bind checks each required id in a
 * fixed order and either builds the object or throws, naming the first id it could not find. The
 * root CoordinatorLayout is stored twice, as rootView and as swipeRefreshLayout. The view with id
 * PrimaryButton is wrapped in its own nested ViewPrimaryButtonBinding rather than held as a plain
 * view.
 */
package com.teltetia.qeep.client.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.view.widget.DividerLabel;

public final class FragmentConversationOverviewBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Holds a nested binding built from the view with id PrimaryButton, not the view itself; its
   * getRoot gives that view.
   */
  @NonNull
  public final ViewPrimaryButtonBinding PrimaryButton;

  @NonNull
  public final DividerLabel chatOverviewDividerMatches;

  @NonNull
  public final DividerLabel chatOverviewDividerMessages;

  @NonNull
  public final View chatOverviewDividerMessagesHairline;

  @NonNull
  public final RecyclerView chatOverviewRecyclerViewMatches;

  @NonNull
  public final RecyclerView chatOverviewRecyclerViewMessages;

  @NonNull
  public final TextView conversationsOverviewEmptyMessage;

  @NonNull
  public final ScrollView emptyListContainer;

  @NonNull
  public final Toolbar matchesToolbar;

  /**
   * Same object as rootView: bind fills it by casting the root, not by searching for a child.
   */
  @NonNull
  public final CoordinatorLayout swipeRefreshLayout;

  /**
   * Private, so instances come only from bind, after every required view has been found non-null.
   */
  private FragmentConversationOverviewBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ViewPrimaryButtonBinding PrimaryButton,
      @NonNull DividerLabel chatOverviewDividerMatches,
      @NonNull DividerLabel chatOverviewDividerMessages,
      @NonNull View chatOverviewDividerMessagesHairline,
      @NonNull RecyclerView chatOverviewRecyclerViewMatches,
      @NonNull RecyclerView chatOverviewRecyclerViewMessages,
      @NonNull TextView conversationsOverviewEmptyMessage, @NonNull ScrollView emptyListContainer,
      @NonNull Toolbar matchesToolbar, @NonNull CoordinatorLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.PrimaryButton = PrimaryButton;
    this.chatOverviewDividerMatches = chatOverviewDividerMatches;
    this.chatOverviewDividerMessages = chatOverviewDividerMessages;
    this.chatOverviewDividerMessagesHairline = chatOverviewDividerMessagesHairline;
    this.chatOverviewRecyclerViewMatches = chatOverviewRecyclerViewMatches;
    this.chatOverviewRecyclerViewMessages = chatOverviewRecyclerViewMessages;
    this.conversationsOverviewEmptyMessage = conversationsOverviewEmptyMessage;
    this.emptyListContainer = emptyListContainer;
    this.matchesToolbar = matchesToolbar;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConversationOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attach, so the root gets no layout params from a parent until
    // someone adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConversationOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so a given parent only supplies layout params and
    // attaching happens separately below. Passing attachToParent true with a null parent makes
    // addView throw NullPointerException.
    View root = inflater.inflate(R.layout.fragment_conversation_overview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required descendant of rootView by id. The order of the checks decides which id
   * is reported when several are missing: if both chat_overview_divider_messages and
   * matches_toolbar are absent, the message names the divider.
   */
  @NonNull
  public static FragmentConversationOverviewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is reassigned before each lookup, so after a break it still holds the id that failed.
      id = R.id.PrimaryButton;
      View PrimaryButton = ViewBindings.findChildViewById(rootView, id);
      if (PrimaryButton == null) {
        break missingId;
      }
      // Wraps the found view in its own binding before the remaining lookups run.
      ViewPrimaryButtonBinding binding_PrimaryButton = ViewPrimaryButtonBinding.bind(PrimaryButton);

      id = R.id.chat_overview_divider_matches;
      DividerLabel chatOverviewDividerMatches = ViewBindings.findChildViewById(rootView, id);
      if (chatOverviewDividerMatches == null) {
        break missingId;
      }

      id = R.id.chat_overview_divider_messages;
      DividerLabel chatOverviewDividerMessages = ViewBindings.findChildViewById(rootView, id);
      if (chatOverviewDividerMessages == null) {
        break missingId;
      }

      id = R.id.chat_overview_divider_messages_hairline;
      View chatOverviewDividerMessagesHairline = ViewBindings.findChildViewById(rootView, id);
      if (chatOverviewDividerMessagesHairline == null) {
        break missingId;
      }

      id = R.id.chat_overview_recycler_view_matches;
      RecyclerView chatOverviewRecyclerViewMatches = ViewBindings.findChildViewById(rootView, id);
      if (chatOverviewRecyclerViewMatches == null) {
        break missingId;
      }

      id = R.id.chat_overview_recycler_view_messages;
      RecyclerView chatOverviewRecyclerViewMessages = ViewBindings.findChildViewById(rootView, id);
      if (chatOverviewRecyclerViewMessages == null) {
        break missingId;
      }

      id = R.id.conversations_overview_empty_message;
      TextView conversationsOverviewEmptyMessage = ViewBindings.findChildViewById(rootView, id);
      if (conversationsOverviewEmptyMessage == null) {
        break missingId;
      }

      id = R.id.empty_list_container;
      ScrollView emptyListContainer = ViewBindings.findChildViewById(rootView, id);
      if (emptyListContainer == null) {
        break missingId;
      }

      id = R.id.matches_toolbar;
      Toolbar matchesToolbar = ViewBindings.findChildViewById(rootView, id);
      if (matchesToolbar == null) {
        break missingId;
      }

      // No lookup here: the root itself fills this field, so rootView must be a CoordinatorLayout
      // or the cast throws ClassCastException.
      CoordinatorLayout swipeRefreshLayout = (CoordinatorLayout) rootView;

      return new FragmentConversationOverviewBinding((CoordinatorLayout) rootView,
          binding_PrimaryButton, chatOverviewDividerMatches, chatOverviewDividerMessages,
          chatOverviewDividerMessagesHairline, chatOverviewRecyclerViewMatches,
          chatOverviewRecyclerViewMessages, conversationsOverviewEmptyMessage, emptyListContainer,
          matchesToolbar, swipeRefreshLayout);
    }
    // Reached only by a break. getResourceName turns the int id into its package:type/entry name,
    // so the message ends in something like id/matches_toolbar rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
