/*
 * Shows a tooltip with visitor, like and favorite counts, placed over one tab of a bottom bar. The
 * tab index and tab count come from XML attributes and set the inner layout's left margin, which
 * onMeasure re-centres once that layout's width is known. Count setters show or hide each icon and
 * text pair, and they hide the tooltip once all counts fall to zero. show() schedules a delayed
 * appearance and disappearance; hide() cancels both and hides at once. The listener hears only
 * real changes between VISIBLE and GONE.
 */
package com.teltetia.qeep.client.android.view.widget.bottomnavigation;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.activities.base.BottomBarItem;

public class BottomTooltipView extends RelativeLayout {

  ImageView iconFavorites;
  ImageView iconLikes;
  ImageView iconVisitors;
  TextView txtFavorites;
  TextView txtLikes;
  TextView txtVisitors;
  RelativeLayout container;
  LinearLayout innerLayout;

  private int position;
  private int maxPosition;
  private int visitorsCount;
  private int likesCount;
  private int favoritesCount;
  /**
   * Created lazily on the first show() and reused, so hide() can cancel them by identity with
   * removeCallbacks.
   */
  private Runnable actionShow;
  private Runnable actionHide;


  BottomTooltipViewVisibilityChangeListener listener;

  public BottomTooltipView(Context context) {
    this(context, null);
  }

  public BottomTooltipView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public BottomTooltipView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context, attrs, defStyleAttr);
  }

  @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    int width = getResources().getDisplayMetrics().widthPixels;
    if (innerLayout != null) {
      int innerWidth = innerLayout.getWidth();
      if (innerWidth > 0 && maxPosition > 0) {
        // maxPosition stays zero when no XML attributes are given, because only setupView sets it
        // and it returns early then; the margin is left as it is in that case.
        int itemWidth = width / maxPosition;
        // Example: display width 1080, maxPosition 5, position 2 and inner width 300 give
        // itemWidth 216 and offset 432 + 108 - 150 = 390, centring the tooltip over the third tab.
        int offset = (itemWidth * position) + (itemWidth / 2) - (innerWidth / 2);
        LayoutParams layoutParams = (LayoutParams) innerLayout.getLayoutParams();
        layoutParams.leftMargin = offset;
        innerLayout.setLayoutParams(layoutParams);
      }
    }
    // The margin is updated before super.onMeasure, so RelativeLayout measures the child with the
    // new margin.
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
  }

  private void init(Context context, AttributeSet attrs, int defStyleAttr) {
    View rootView = LayoutInflater.from(context).inflate(R.layout.view_tooltip_bottom, this, true);
    bindViews(rootView);
    setupView(context, attrs, defStyleAttr);
  }

  protected void bindViews(View rootView) {
    innerLayout = rootView.findViewById(R.id.tooltip_inner_layout);
    container = rootView.findViewById(R.id.tooltip_container);
    iconFavorites = rootView.findViewById(R.id.tooltip_favorites_icon);
    iconLikes = rootView.findViewById(R.id.tooltip_likes_icon);
    iconVisitors = rootView.findViewById(R.id.tooltip_visitors_icon);
    txtFavorites = rootView.findViewById(R.id.tooltip_favorites_text);
    txtLikes = rootView.findViewById(R.id.tooltip_likes_text);
    txtVisitors = rootView.findViewById(R.id.tooltip_visitors_text);
  }

  private void setupView(Context context, AttributeSet attrs, int defStyleAttr) {
    // Without attributes, position and maxPosition stay 0, no margin is set, and the tooltip keeps
    // the placement from its layout.
    if (attrs == null) {
      return;
    }
    int width = getResources().getDisplayMetrics().widthPixels;

    TypedArray attrArray = null;
    try {
      attrArray = context.obtainStyledAttributes(attrs, R.styleable.BottomTooltipView, defStyleAttr, 0);

      // Defaults: the ActivityArea tab's ordinal as position and the number of BottomBarItem
      // values as the tab count.
      position = attrArray.getInt(R.styleable.BottomTooltipView_tooltipPosition, BottomBarItem.ActivityArea.ordinal());
      maxPosition = attrArray.getInt(R.styleable.BottomTooltipView_tooltipMaxPosition, BottomBarItem.values().length);

      int itemWidth = width / maxPosition;
      // The inner layout has no width yet, so this offset puts its left edge at the tab centre;
      // onMeasure later subtracts half its width.
      int offset = (itemWidth * position) + (itemWidth / 2);

      LayoutParams layoutParams = (LayoutParams) innerLayout.getLayoutParams();
      layoutParams.leftMargin = offset;
      innerLayout.setLayoutParams(layoutParams);

      Drawable background = attrArray.getDrawable(R.styleable.BottomTooltipView_tooltipBackground);
      if (background != null) {
        innerLayout.setBackground(background);
      }
    } finally {
      if (attrArray != null) {
        attrArray.recycle();
      }
    }
  }

  public void setListener(BottomTooltipViewVisibilityChangeListener listener) {
    this.listener = listener;
  }

  public void setVisitorsCount(int count) {
    // The field is updated before setViewCount because that method sums all three fields to decide
    // whether to hide.
    visitorsCount = count;
    setViewCount(txtVisitors, iconVisitors, count);
  }

  public void setLikesCount(int count) {
    likesCount = count;
    setViewCount(txtLikes, iconLikes, count);
  }

  public void setFavoritesCount(int count) {
    favoritesCount = count;
    setViewCount(txtFavorites, iconFavorites, count);
  }

  private void setViewCount(TextView txt, ImageView icon, int count) {
    if (count > 0) {
      txt.setText(String.valueOf(count));
      txt.setVisibility(VISIBLE);
      icon.setVisibility(VISIBLE);
    } else {
      txt.setVisibility(GONE);
      icon.setVisibility(GONE);
    }
    if (innerLayout != null) {
      int sum = visitorsCount + likesCount + favoritesCount;
      // Hides only when the counts sum to zero or below and the tooltip is showing; a positive
      // count never shows it, which is left to show().
      if (innerLayout.getVisibility() == VISIBLE && sum <= 0) {
        hide();
      }
    }
  }

  public void show(int duration) {
    if (innerLayout != null) {
      if (actionShow == null) {
        // Re-checks the counts when it runs, so a tooltip whose counts dropped to zero during the
        // delay stays hidden.
        actionShow = () -> {
          int sum = visitorsCount + likesCount + favoritesCount;
          if (sum > 0) {
            int previousVisibility = innerLayout.getVisibility();
            innerLayout.setVisibility(VISIBLE);
            if (previousVisibility != VISIBLE && listener != null) {
              listener.onTooltipVisibilityChanged(VISIBLE);
            }
          }
        };
      }

      if (actionHide == null) {
        actionHide = () -> {
          int previousVisibility = innerLayout.getVisibility();
          innerLayout.setVisibility(GONE);
          if (previousVisibility != GONE && listener != null) {
            listener.onTooltipVisibilityChanged(GONE);
          }
        };
      }

      innerLayout.postDelayed(actionShow, 2000);// show after a 2s delay
      // Example: show(3000) makes the tooltip appear after 2 s and disappear after 5 s; hide()
      // cancels every pending posting of both runnables.
      innerLayout.postDelayed(actionHide, 2000 + duration);
    }
  }

  public void hide() {
    if (innerLayout != null) {
      if (actionShow != null) {
        innerLayout.removeCallbacks(actionShow);
      }

      if (actionHide != null) {
        innerLayout.removeCallbacks(actionHide);
      }
      int previousVisibility = innerLayout.getVisibility();
      innerLayout.setVisibility(GONE);
      if (previousVisibility != GONE && listener != null) {
        listener.onTooltipVisibilityChanged(GONE);
      }
    }
  }

  /**
   * Receives VISIBLE or GONE, and only when the inner layout's visibility actually changes through
   * show's runnables or hide().
   */
  public interface BottomTooltipViewVisibilityChangeListener {
    void onTooltipVisibilityChanged(int visibility);
  }


}
