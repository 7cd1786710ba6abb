/*
 * Holds the fragment_matchstack layout: a RelativeLayout root, a CardStackView, and three
 * sub-views. Each sub-view is kept as its own nested binding rather than as a plain view. bind
 * looks up the four ids in order and builds each nested binding as soon as its view is found. It
 * returns the filled binding or throws a NullPointerException naming the first missing id. getRoot
 * returns the RelativeLayout.
 */
package com.teltetia.qeep.client.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltetia.qeep.client.android.R;
import com.yuyakaido.android.cardstackview.CardStackView;

public final class FragmentMatchstackBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardStackView cardStackView;

  @NonNull
  public final MatchStackCardEmptyDataViewBinding matchStackCardEmptyDataView;

  @NonNull
  public final MatchStackCardExplanatoryBinding matchStackCardExplanatoryView;

  @NonNull
  public final MatchStackCardInitialLoadingViewBinding matchStackCardInitialLoadingView;

  private FragmentMatchstackBinding(@NonNull RelativeLayout rootView,
      @NonNull CardStackView cardStackView,
      @NonNull MatchStackCardEmptyDataViewBinding matchStackCardEmptyDataView,
      @NonNull MatchStackCardExplanatoryBinding matchStackCardExplanatoryView,
      @NonNull MatchStackCardInitialLoadingViewBinding matchStackCardInitialLoadingView) {
    this.rootView = rootView;
    this.cardStackView = cardStackView;
    this.matchStackCardEmptyDataView = matchStackCardEmptyDataView;
    this.matchStackCardExplanatoryView = matchStackCardExplanatoryView;
    this.matchStackCardInitialLoadingView = matchStackCardInitialLoadingView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMatchstackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMatchstackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the result is the layout's own RelativeLayout, as bind expects. A
    // true attachToParent makes addView run on parent, which must then be non-null.
    View root = inflater.inflate(R.layout.fragment_matchstack, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMatchstackBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view can be reported by name.
    int id;
    // A null from any of the four lookups breaks out of this block, leaving id at the failed
    // lookup for the error path below.
    missingId: {
      // Checked first; if it and any sub-view are missing, card_stack_view is the id reported.
      id = R.id.card_stack_view;
      CardStackView cardStackView = ViewBindings.findChildViewById(rootView, id);
      if (cardStackView == null) {
        break missingId;
      }

      id = R.id.match_stack_card_empty_data_view;
      // Found as plain View because only the binding built from it is stored.
      View matchStackCardEmptyDataView = ViewBindings.findChildViewById(rootView, id);
      if (matchStackCardEmptyDataView == null) {
        break missingId;
      }
      // The nested binding is built at once, before the next lookups. If a later id is missing and
      // this method throws, this bind has already run.
      MatchStackCardEmptyDataViewBinding binding_matchStackCardEmptyDataView = MatchStackCardEmptyDataViewBinding.bind(matchStackCardEmptyDataView);

      id = R.id.match_stack_card_explanatory_view;
      View matchStackCardExplanatoryView = ViewBindings.findChildViewById(rootView, id);
      if (matchStackCardExplanatoryView == null) {
        break missingId;
      }
      // As with the empty-data view, this nested bind runs before the remaining lookup has been
      // checked.
      MatchStackCardExplanatoryBinding binding_matchStackCardExplanatoryView = MatchStackCardExplanatoryBinding.bind(matchStackCardExplanatoryView);

      id = R.id.match_stack_card_initial_loading_view;
      View matchStackCardInitialLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (matchStackCardInitialLoadingView == null) {
        break missingId;
      }
      // Last nested binding; every lookup has now succeeded, so nothing after this can reach the
      // error path.
      MatchStackCardInitialLoadingViewBinding binding_matchStackCardInitialLoadingView = MatchStackCardInitialLoadingViewBinding.bind(matchStackCardInitialLoadingView);

      // Passes the three nested bindings, not the raw views. The cast throws ClassCastException if
      // the root is not a RelativeLayout.
      return new FragmentMatchstackBinding((RelativeLayout) rootView, cardStackView,
          binding_matchStackCardEmptyDataView, binding_matchStackCardExplanatoryView,
          binding_matchStackCardInitialLoadingView);
    }
    // The resource name of the failing id, in package:id/entry form, makes the message point at
    // the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
