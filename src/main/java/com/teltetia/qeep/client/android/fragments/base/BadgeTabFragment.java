/*
 * Contract for badge tabs: title and icon resources, counter list type, user unlock.
 */
package com.teltetia.qeep.client.android.fragments.base;

public interface BadgeTabFragment {
  int getTitleRes();

  int getDrawableRes();

  int getDrawableResSelected();

  String getCounterListType();

  void unlockUser(Long id);
}
