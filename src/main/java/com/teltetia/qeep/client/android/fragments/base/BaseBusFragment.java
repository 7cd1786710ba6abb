package com.teltetia.qeep.client.android.fragments.base;

import android.os.Bundle;
import android.view.View;

import com.teltetia.qeep.client.android.events.UnlockUiEvent;
import com.teltetia.qeep.client.android.events.bus.EventBus;
import com.teltetia.qeep.client.android.interfaces.BottomNavigationElement;
import com.teltetia.qeep.client.android.interfaces.KeepEventBusOnPause;

/**
 * Fragments marked KeepEventBusOnPause, BottomNavigationElement or BadgeTabFragment stay on the
 * bus from onCreate to onDestroyView, and again from onViewCreated when their view is made anew
 * (back from the back stack). All others are on it only between onResume and onPause. The five
 * checks must stay in step with each other.
 */
public abstract class BaseBusFragment extends BaseFragment {

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (this instanceof KeepEventBusOnPause
        || this instanceof BottomNavigationElement
        || this instanceof BadgeTabFragment) {
      EventBus.register(this);
    }
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // On the first view this finds the fragment already registered in onCreate, which EventBus
    // ignores.
    if (this instanceof KeepEventBusOnPause
        || this instanceof BottomNavigationElement
        || this instanceof BadgeTabFragment) {
      EventBus.register(this);
    }
  }

  @Override
  public void onPause() {
    super.onPause();
    if (!(this instanceof KeepEventBusOnPause)
        && !(this instanceof BottomNavigationElement)
        && !(this instanceof BadgeTabFragment)) {
      EventBus.unregister(this);
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    if (!(this instanceof KeepEventBusOnPause)
        && !(this instanceof BottomNavigationElement)
        && !(this instanceof BadgeTabFragment)) {
      EventBus.register(this);
    }
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    if (this instanceof KeepEventBusOnPause
        || this instanceof BottomNavigationElement
        || this instanceof BadgeTabFragment) {
      EventBus.unregister(this);
    }
  }

  @Override
  public void onDestroy() {
    // Unlock the ui when the fragment is destroyed
    EventBus.post(new UnlockUiEvent());
    // The unlock event is posted before the base class tears the fragment down.
    super.onDestroy();
  }
}
