/*
 * Wraps a ViewPager2 with a row of dot indicators and optional timed auto-advance. The constructor
 * inflates the layout, binds the child views and default dot drawables, registers a page callback
 * and then reads XML attributes. That order matters because attribute parsing falls back to those
 * drawables and pads the container bound earlier. Items go through submit to the adapter, whose
 * onSubmitted callback rebuilds the dots, and each page selection stores the position, recolours
 * the dots and notifies the listener. Auto-scrolling runs a LoopingHandler that calls scrollNext,
 * which wraps from the last page to the first, and it is stopped on detach.
 */
package com.teltetia.qeep.client.android.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.utils.LoopingHandler;
import com.teltetia.qeep.client.android.view.adapter.base.LUWListAdapter;

import java.util.List;

/**
 * Implements OnSubmittedListener so that submit can hand this view to the adapter and get
 * onSubmitted back.
 */
public class IndicatorViewPager2<T> extends RelativeLayout implements
    LUWListAdapter.OnSubmittedListener {

  Drawable nonSelectedItemDotDefault;
  Drawable selectedItemDotDefault;

  ViewPager2 viewPager;
  ConstraintLayout motionLayout;
  View indicatorContainer;
  LinearLayout indicators;
  @SuppressWarnings("FieldCanBeLocal")
  int bottomMargin;
  private boolean isSwipeEnabled = true;
  private int indicatorVisibility = View.VISIBLE;
  private int indicatorHeight;
  private LinearLayout.LayoutParams layoutParams;
  private int mPosition = 0;
  /**
   * One ImageView per item, built by setupDots. It stays null until a list with more than one item
   * is shown, and until then updateDots does nothing.
   */
  private ImageView[] dots;
  private Drawable indicatorIcon;
  private Drawable selectedIndicatorIcon;
  private LoopingHandler handler;
  /**
   * Delay from the last startAutomatedScrolling call, reused when a page scroll restarts the loop.
   */
  private int scrollDelay;
  private LUWListAdapter<T, LUWListAdapter.Callback<T>, RecyclerView.ViewHolder> mAdapter;

  protected OnPageSelectedListener mListener;

  public IndicatorViewPager2(Context context) {
    this(context, null);
  }

  public IndicatorViewPager2(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public IndicatorViewPager2(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    // Inflating and binding must come first, because setupView reads the bound container and the
    // default drawables.
    bindViews(inflate(context,
        R.layout.indicator_recycler_view, this));
    viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
      @Override
      public void onPageScrolled(int position, float positionOffset,
          int positionOffsetPixels) {
        // While the automatic loop runs, any scroll, manual or automatic, restarts it with the last
        // delay, so the next automatic step is timed from the latest scroll.
        if (scrollDelay > 0 && handler != null && handler.isRunning()) {
          startAutomatedScrolling(scrollDelay);
        }
      }

      @Override
      public void onPageSelected(int position) {
        // Stored before updateDots so that the highlighted dot follows the new page.
        mPosition = position;
        updateDots();
        if (mListener != null) {
          mListener.onPageSelected(position);
        }
      }
    });
    setupView(context, attrs, defStyle);
  }

  protected void bindViews(View root) {
    this.bottomMargin = getResources().getDimensionPixelSize(
        R.dimen.indicator_view_pager_indicator_height);
    motionLayout = root.findViewById(R.id.root_container);
    viewPager = root.findViewById(R.id.indicator_recycler_view_recycler_view);
    indicatorContainer = root.findViewById(R.id.view_pager_indicator);
    indicators = root.findViewById(R.id.view_pager_count_dots);

    Context context = getContext();
    if (context != null) {
      nonSelectedItemDotDefault = ContextCompat
          .getDrawable(context, R.drawable.shape_dot_nonselected);
      selectedItemDotDefault =
          ContextCompat.getDrawable(context, R.drawable.shape_dot_selected);
    }
  }

  /**
   * Resets every dot to the normal icon, then gives the selected icon to the clamped position. For
   * example, position 5 with 3 dots highlights index 2.
   */
  protected void updateDots() {
    if (dots != null) {
      for (ImageView dot : dots) {
        dot.setImageDrawable(indicatorIcon);
      }
      int selectedDot = Math.max(Math.min(mPosition, dots.length - 1), 0);
      dots[selectedDot].setImageDrawable(selectedIndicatorIcon);
    }
  }

  public void setCurrentItem(final int startIndex) {
    // Ignored when no adapter is set or the index is at or past the item count, for example index
    // 4 with 4 items.
    if (viewPager != null && mAdapter != null && startIndex < mAdapter.getItemCount()) {
      viewPager.setCurrentItem(startIndex);
    }
  }

  public LUWListAdapter<T, LUWListAdapter.Callback<T>, RecyclerView.ViewHolder> getAdapter() {
    return mAdapter;
  }

  public void setAdapter(
      LUWListAdapter<T, LUWListAdapter.Callback<T>, RecyclerView.ViewHolder> adapter) {
    this.mAdapter = adapter;
    if (viewPager != null) {
      // Dots are not rebuilt here. That happens after submit or setIndicatorVisibility.
      viewPager.setAdapter(adapter);
    }
  }

  public boolean onTouchEvent(MotionEvent event) {
    // With swiping off, this layout neither handles nor intercepts touches, and setSwipeEnabled
    // also turns off paging input on the inner ViewPager2.
    if (isSwipeEnabled) {
      return super.onTouchEvent(event);
    } else {
      return false;
    }
  }

  public boolean onInterceptTouchEvent(MotionEvent event) {
    if (isSwipeEnabled) {
      return super.onInterceptTouchEvent(event);
    } else {
      return false;
    }
  }

  public void setSwipeEnabled(final boolean swipeEnabled) {
    isSwipeEnabled = swipeEnabled;
    viewPager.setUserInputEnabled(swipeEnabled);
  }

  protected void setupView(Context context, AttributeSet attrs, int defStyle) {
    // Without XML attributes both icon fields fall back to the default dot drawables.
    if (attrs == null) {
      this.indicatorIcon = nonSelectedItemDotDefault;
      this.selectedIndicatorIcon = selectedItemDotDefault;
      return;
    }
    TypedArray a = null;
    try {
      a = context.obtainStyledAttributes(
          attrs, R.styleable.IndicatorViewPager2, defStyle, 0);
      Drawable indicatorIcon = a
          .getDrawable(R.styleable.IndicatorViewPager2_indicatorIcon);

      if (indicatorIcon != null) {
        this.indicatorIcon = indicatorIcon;
      } else {
        this.indicatorIcon = nonSelectedItemDotDefault;
      }

      Drawable selectedIndicatorIcon = a
          .getDrawable(R.styleable.IndicatorViewPager2_indicatorIconSelected);

      if (selectedIndicatorIcon != null) {
        this.selectedIndicatorIcon = selectedIndicatorIcon;
      } else {
        this.selectedIndicatorIcon = selectedItemDotDefault;
      }

      // Zero means no custom height, so setupDots keeps WRAP_CONTENT.
      indicatorHeight = a.getDimensionPixelSize(R.styleable.IndicatorViewPager2_indicatorHeight,
          0);

      int indicatorSidePadding = a
          .getDimensionPixelSize(R.styleable.IndicatorViewPager2_indicatorSidePadding,
              0);
      // Only the left and right padding change. The top and bottom padding from the layout are
      // kept.
      if (indicatorSidePadding > 0 && indicatorContainer != null) {
        indicatorContainer.setPadding(indicatorSidePadding, indicatorContainer.getPaddingTop(),
            indicatorSidePadding, indicatorContainer.getPaddingBottom());
      }
      int indicatorBottomMargin = a
          .getDimensionPixelSize(R.styleable.IndicatorViewPager2_indicatorBottomMargin, 0);
      if (indicatorBottomMargin > 0 && indicatorContainer != null) {
        ViewGroup.LayoutParams layoutParams = indicatorContainer.getLayoutParams();
        // Only LinearLayout and RelativeLayout params receive the bottom margin. Any other params
        // type, or a value of zero, leaves the margin as it is.
        if (layoutParams instanceof LinearLayout.LayoutParams) {
          ((LinearLayout.LayoutParams) layoutParams)
              .setMargins(((LinearLayout.LayoutParams) layoutParams).leftMargin,
                  ((LinearLayout.LayoutParams) layoutParams).topMargin,
                  ((LinearLayout.LayoutParams) layoutParams).rightMargin,
                  indicatorBottomMargin);
          indicatorContainer.setLayoutParams(layoutParams);
        } else if (layoutParams instanceof RelativeLayout.LayoutParams) {
          ((RelativeLayout.LayoutParams) layoutParams)
              .setMargins(((RelativeLayout.LayoutParams) layoutParams).leftMargin,
                  ((RelativeLayout.LayoutParams) layoutParams).topMargin,
                  ((RelativeLayout.LayoutParams) layoutParams).rightMargin,
                  indicatorBottomMargin);
          indicatorContainer.setLayoutParams(layoutParams);
        }
      }
    } finally {
      if (a != null) {
        a.recycle();
      }
    }
  }

  /**
   * The argument is a dimension resource id that is resolved to pixels here. This margin goes on
   * the dots row, not on its container, and only when that row has LinearLayout params.
   */
  public void setIndicatorBottomMargin(int indicatorBottomMargin) {
    int indicatorMargin = getResources()
        .getDimensionPixelSize(indicatorBottomMargin);
    ViewGroup.LayoutParams layoutParams = indicators.getLayoutParams();
    if (layoutParams instanceof LinearLayout.LayoutParams) {
      ((LinearLayout.LayoutParams) layoutParams)
          .setMargins(((LinearLayout.LayoutParams) layoutParams).leftMargin,
              ((LinearLayout.LayoutParams) layoutParams).topMargin,
              ((LinearLayout.LayoutParams) layoutParams).rightMargin, indicatorMargin);
      indicators.setLayoutParams(layoutParams);
    }
  }

  public void startAutomatedScrolling(int delay) {
    // Any running loop is stopped and replaced, so repeated calls never stack two loops.
    scrollDelay = delay;
    if (handler != null && handler.isRunning()) {
      handler.stop();
    }
    handler = new LoopingHandler(this::scrollNext);
    handler.start(delay);
  }

  /**
   * scrollDelay is kept, but the page callback restarts the loop only while the handler reports
   * that it is running.
   */
  public void stopAutomatedScrolling() {
    if (handler == null) {
      return;
    }
    handler.stop();
  }

  /**
   * Moves one page forward and wraps after the last one. With 3 items and index 2, next is 3,
   * which is not below the count, so page 0 is shown.
   */
  public void scrollNext() {
    int current = viewPager.getCurrentItem();
    int count = mAdapter.getItemCount();
    int next = current + 1;
    if (next >= count) {
      viewPager.setCurrentItem(0);
    } else {
      viewPager.setCurrentItem(next);
    }
  }

  /**
   * Null lists and calls made before setAdapter are ignored.
   */
  public void submit(List<T> items) {
    if (mAdapter != null && items != null) {
      mAdapter.submit(items, this);
    }
  }

  @Override
  public void onSubmitted() {
    setupDots();
  }

  /**
   * Old dots are cleared first. A list of 0 or 1 items therefore leaves the row empty and hides
   * the container, while 2 or more items show the container with the stored visibility.
   */
  private void setupDots() {
    final int count = mAdapter.getItemCount();

    indicators.removeAllViews();
    if (count > 1) {
      indicatorContainer.setVisibility(indicatorVisibility);
      dots = new ImageView[count];

      for (int i = 0; i < count; i++) {
        dots[i] = new ImageView(getContext());
        // One LayoutParams instance is created on first use and shared by every dot and by later
        // rebuilds, so indicatorHeight is applied only at that point.
        if (layoutParams == null) {
          layoutParams = new LinearLayout.LayoutParams(
              LinearLayout.LayoutParams.MATCH_PARENT,
              LinearLayout.LayoutParams.WRAP_CONTENT);
          // setMargins takes pixels, giving each dot 4 px on each side. The equal weight of 1
          // gives every dot the same share of the row.
          layoutParams.setMargins(4, 0, 4, 0);
          layoutParams.weight = 1;
          if (indicatorHeight > 0) {
            layoutParams.height = indicatorHeight;
          }
        }

        indicators.addView(dots[i], layoutParams);
      }

      updateDots();
    } else {
      indicatorContainer.setVisibility(View.GONE);
    }
  }

  public void setIndicatorVisibility(final int indicatorVisibility) {
    this.indicatorVisibility = indicatorVisibility;
    // Rebuilding applies the new visibility right away, but only when an adapter is set and there
    // is more than one item.
    if (mAdapter != null) {
      setupDots();
    }
  }

  public void setOnPageSelectedListener(
      OnPageSelectedListener listener) {
    this.mListener = listener;
  }

  protected void onDetachedFromWindow() {
    // Stopped before super so that scrollNext is not called once the view is detached.
    stopAutomatedScrolling();
    super.onDetachedFromWindow();
  }

  private void onFirstVisibleItemChanged() {
  }


  public interface OnPageSelectedListener {

    void onPageSelected(int position);

  }

}
