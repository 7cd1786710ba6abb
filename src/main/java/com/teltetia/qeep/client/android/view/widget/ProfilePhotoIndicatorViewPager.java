/*
 * Shows a horizontally paged gallery of profile photos in a ViewPager2, with a row of dot
 * indicators, inside an inflated MotionLayout. A photo list goes through submit to a diffing list
 * adapter, and this view is passed along as the listener whose onSubmitted rebuilds the dots to
 * match the new item count. Page changes come back through one page-change callback, which moves
 * the selected dot and notifies an optional OnPageSelectedListener. An optional auto-advance loop
 * calls scrollNext after a delay, restarts its countdown whenever the pager scrolls, and is
 * stopped on detach.
 */
package com.teltetia.qeep.client.android.view.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.DimenRes;
import androidx.annotation.NonNull;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.domain.rto.profile.ProfilePhotoRto;
import com.teltetia.qeep.client.android.model.PhotoSize;
import com.teltetia.qeep.client.android.utils.LoopingHandler;
import com.teltetia.qeep.client.android.utils.PhotoUtils;
import com.teltetia.qeep.client.android.view.adapter.base.LUWListAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.shimmer.ShimmerFrameLayout;

import java.util.List;

public class ProfilePhotoIndicatorViewPager extends RelativeLayout implements LUWListAdapter.OnSubmittedListener {
    MotionLayout motionLayout;

    ViewPager2 viewPager;

    View indicatorContainer;

    LinearLayout indicators;

    Drawable nonSelectedItemDotDefault;
    Drawable selectedItemDotDefault;
    int bottomMargin;

    private int indicatorHeight;
    private LinearLayout.LayoutParams layoutParams;
    /**
     * Holds one dot per adapter item and is rebuilt by updateDots. onPageSelected reads it, and a
     * rebuild with fewer than two items leaves the previous set in place.
     */
    private ImageView[] dots;
    private Drawable indicatorIcon;
    private Drawable selectedIndicatorIcon;
    private boolean isSwipeEnabled = true;

    /**
     * This visibility is given to the indicator container only while there are at least two pages.
     * With fewer pages the container is GONE.
     */
    private int indicatorVisibility = View.VISIBLE;
    private Adapter mAdapter;

    private LoopingHandler handler;
    protected OnPageSelectedListener mListener;
    /**
     * Holds the delay from the last startAutomatedScrolling call, which the page-change callback
     * reuses to restart the loop.
     */
    private int scrollDelay;

    public ProfilePhotoIndicatorViewPager(Context context) {
        this(context, null);
    }

    public ProfilePhotoIndicatorViewPager(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProfilePhotoIndicatorViewPager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflation and bindViews must come first, because setupView below reads the default dot
        // drawables that bindViews loads and adjusts the indicator container it finds.
        View view = inflate(context, R.layout.profile_photo_indicator_recycler_view, this);
        bindViews(view);
        mAdapter = new Adapter();
        viewPager.setAdapter(mAdapter);

        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            // While the auto-scroll loop runs, every scroll event restarts it, so a swipe or an
            // auto-advance resets the countdown to the full delay.
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (scrollDelay > 0 && handler != null && handler.isRunning()) {
                    startAutomatedScrolling(scrollDelay);
                }
            }

            @Override
            public void onPageSelected(int position) {
                if (dots != null) {
                    for (ImageView dot : dots) {
                        dot.setImageDrawable(indicatorIcon);
                    }
                    // Every dot is reset before this, so only one shows the selected icon. The
                    // position is clamped into the dot array: with three dots, position 5 selects
                    // dots[2] and a negative position selects dots[0].
                    int selectedDot = Math.max(Math.min(position, dots.length - 1), 0);
                    dots[selectedDot].setImageDrawable(selectedIndicatorIcon);
                }

                // The listener hears every selected position, including changes made by scrollNext
                // and its wrap back to page 0.
                if (mListener != null) mListener.onPageSelected(position);
            }
        });
        setupView(context, attrs, defStyleAttr);
    }

    protected void bindViews(View view) {
        motionLayout = view.findViewById(R.id.root_container);
        viewPager = view.findViewById(R.id.indicator_recycler_view_recycler_view);
        indicatorContainer = view.findViewById(R.id.view_pager_indicator);
        indicators = view.findViewById(R.id.view_pager_count_dots);

        final Context context = getContext();
        if (context != null) {
            bottomMargin = getResources().getDimensionPixelSize(R.dimen.indicator_view_pager_indicator_height);
            nonSelectedItemDotDefault = ContextCompat.getDrawable(context, R.drawable.shape_dot_nonselected);
            selectedItemDotDefault = ContextCompat.getDrawable(context, R.drawable.shape_dot_selected);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When swiping is off, returning false keeps this layout from consuming or intercepting
        // touches.
        return isSwipeEnabled && super.onTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return isSwipeEnabled && super.onInterceptTouchEvent(event);
    }

    public void setSwipeEnabled(final boolean isEnabled) {
        this.isSwipeEnabled = isEnabled;
        // The overridden touch methods only stop this layout from handling touches, so the pager's
        // own user input must also be switched off for swipes to stop.
        viewPager.setUserInputEnabled(isEnabled);
    }

    public void setProgress(final float progress) {
        // MotionLayout progress runs from 0 to 1 across its transition.
        motionLayout.setProgress(progress);
    }

    protected void setupView(Context context, AttributeSet attrs, int defStyle) {
        // Without attributes the default dot drawables are used.
        if (attrs == null) {
            indicatorIcon = nonSelectedItemDotDefault;
            selectedIndicatorIcon = selectedItemDotDefault;
            return;
        }
        TypedArray array = null;
        try {
            array = context.obtainStyledAttributes(attrs, R.styleable.ProfilePhotoIndicatorViewPager, defStyle, 0);

            // A missing icon attribute falls back to the matching default dot. When
            // indicatorHeight is absent it stays 0, and updateDots then keeps wrap_content.
            final Drawable icon = array.getDrawable(R.styleable.ProfilePhotoIndicatorViewPager_indicatorIcon);
            if (icon != null) indicatorIcon = icon;
            else indicatorIcon = nonSelectedItemDotDefault;

            final Drawable selectedIcon = array.getDrawable(R.styleable.ProfilePhotoIndicatorViewPager_indicatorIconSelected);
            if (selectedIcon != null) selectedIndicatorIcon = selectedIcon;
            else selectedIndicatorIcon = selectedItemDotDefault;

            indicatorHeight = array.getDimensionPixelSize(R.styleable.ProfilePhotoIndicatorViewPager_indicatorHeight, 0);
            int sidesMargin = array.getDimensionPixelSize(R.styleable.ProfilePhotoIndicatorViewPager_indicatorSidePadding, 0);
            int bottomMargin = array.getDimensionPixelSize(R.styleable.ProfilePhotoIndicatorViewPager_indicatorBottomMargin, 0);

            // Side padding and bottom margin are applied only when positive, so 0 or an absent
            // attribute leaves the values from the layout XML in place.
            if (sidesMargin > 0 && indicatorContainer != null) {
                indicatorContainer.setPadding(sidesMargin, indicatorContainer.getPaddingTop(), sidesMargin, indicatorContainer.getPaddingBottom());
            }
            if (bottomMargin > 0 && indicatorContainer != null) {
                final ViewGroup.LayoutParams layoutParams = indicatorContainer.getLayoutParams();
                // The bottom margin is set only for LinearLayout or RelativeLayout params, and any
                // other params type ignores it.
                if (layoutParams instanceof LinearLayout.LayoutParams) {
                    ((LinearLayout.LayoutParams) layoutParams).setMargins(((LinearLayout.LayoutParams) layoutParams).leftMargin, ((LinearLayout.LayoutParams) layoutParams).topMargin, ((LinearLayout.LayoutParams) layoutParams).rightMargin, bottomMargin);
                    indicatorContainer.setLayoutParams(layoutParams);

                } else if (layoutParams instanceof RelativeLayout.LayoutParams) {
                    ((RelativeLayout.LayoutParams) layoutParams).setMargins(((RelativeLayout.LayoutParams) layoutParams).leftMargin, ((RelativeLayout.LayoutParams) layoutParams).topMargin, ((RelativeLayout.LayoutParams) layoutParams).rightMargin, bottomMargin);
                    indicatorContainer.setLayoutParams(layoutParams);
                }
            }
        } finally {
            if (array != null) {
                // Recycling in finally returns the TypedArray even if reading an attribute throws.
                array.recycle();
            }
        }
    }

    /**
     * Resolves the dimension resource to pixels and sets it on the dot row, not on the container
     * that setupView adjusts. It has no effect unless the row's params are
     * LinearLayout.LayoutParams.
     */
    public void setIndicatorBottomMargin(@DimenRes final int marginResId) {
        final int bottomMargin = getResources().getDimensionPixelSize(marginResId);
        final ViewGroup.LayoutParams layoutParams = indicators.getLayoutParams();
        if (layoutParams instanceof LinearLayout.LayoutParams) {
            final LinearLayout.LayoutParams params = ((LinearLayout.LayoutParams) layoutParams);
            params.setMargins(params.leftMargin, params.topMargin, params.rightMargin, bottomMargin);
            indicators.setLayoutParams(layoutParams);
        }
    }

    public void startAutomatedScrolling(final int delayInMillis) {
        // The delay is stored first so the page-change callback can restart the loop with the same
        // value.
        this.scrollDelay = delayInMillis;
        // A running loop is stopped before a new LoopingHandler is created, so each call,
        // including every restart from onPageScrolled, replaces the previous loop instead of
        // adding another.
        if (handler != null && handler.isRunning()) {
            handler.stop();
        }

        handler = new LoopingHandler(this::scrollNext);
        handler.start(delayInMillis);
    }

    public void stopAutomatedScrolling() {
        // Returns quietly if scrolling was never started. scrollDelay is left as it was.
        if (handler == null) {
            return;
        }
        handler.stop();
    }

    public void scrollNext() {
        int currentPosition = viewPager.getCurrentItem();
        int numItems = mAdapter.getItemCount();
        int nextPosition = currentPosition + 1;
        // Wraps to the first page: with 3 items at position 2, next is 3, which is not below 3, so
        // page 0 is shown. With no items, page 0 is requested as well.
        if (nextPosition >= numItems) {
            viewPager.setCurrentItem(0);
        } else {
            viewPager.setCurrentItem(nextPosition);
        }
    }

    public void submit(final List<ProfilePhotoRto> data) {
        // Null data is ignored, so the existing pages and dots stay as they are.
        if (mAdapter != null && data != null) {
            mAdapter.submit(data, this);
        }
    }

    @Override
    public void onSubmitted() {
        updateDots();
    }

    private void updateDots() {
        int count = mAdapter.getItemCount();
        // Old dots are removed on every call, so each rebuild starts from an empty row.
        indicators.removeAllViews();

        // One photo or none hides the indicator: a count of 1 goes straight to GONE, whatever
        // indicatorVisibility says.
        if (count > 1) {
            indicatorContainer.setVisibility(indicatorVisibility);

            dots = new ImageView[count];
            final Context context = getContext();
            for (int i = 0; i < count; i++) {
                dots[i] = new ImageView(context);
                dots[i].setImageDrawable(indicatorIcon);

                // The LayoutParams object is created for the first dot ever built and is then
                // shared by every dot in this and later rebuilds. It gives each dot weight 1 and 4
                // px side margins, and indicatorHeight is read only at that first creation.
                if(layoutParams == null) {
                    layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutParams.setMargins(4, 0, 4, 0);
                    layoutParams.weight = 1;
                    if(indicatorHeight > 0) {
                        layoutParams.height = indicatorHeight;
                    }
                }

                indicators.addView(dots[i], layoutParams);
            }
            // After a rebuild the dot of the currently shown page is marked.
            dots[Math.min(viewPager.getCurrentItem(), count - 1)].setImageDrawable(selectedIndicatorIcon);

            return;
        }
        indicatorContainer.setVisibility(View.GONE);
    }

    public void setIndicatorVisibility(final int visibility) {
        // Rebuilding the dots right away makes the new visibility take effect at once, and only
        // when there are two or more pages.
        indicatorVisibility = visibility;
        updateDots();
    }

    public void setOnPageSelectedListener(OnPageSelectedListener listener) {
        this.mListener = listener;
    }

    public interface OnPageSelectedListener {
        void onPageSelected(int position);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the auto-advance loop so it does not keep paging a view that has left the window.
        stopAutomatedScrolling();
        super.onDetachedFromWindow();
    }

    private void onFirstVisibleItemChanged() {
    }

    /**
     * Sets the diff rules for photo lists: rows match by id and count as unchanged when equals
     * holds, which decides which pages the adapter rebinds.
     */
    static class Callback extends LUWListAdapter.Callback<ProfilePhotoRto> {
        public Callback(List<ProfilePhotoRto> oldItems, List<ProfilePhotoRto> newItems) {
            super(oldItems, newItems);
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            final ProfilePhotoRto old = oldItems.get(oldItemPosition);
            final ProfilePhotoRto rto = newItems.get(newItemPosition);

            return old.getId() == (rto.getId());
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            final ProfilePhotoRto old = oldItems.get(oldItemPosition);
            final ProfilePhotoRto newRto = newItems.get(newItemPosition);

            return old.equals(newRto);
        }
    }

    /**
     * Either view may be null if the inflated layout lacks its id, and onBindViewHolder checks
     * both.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ShimmerFrameLayout shimmerView;

        SimpleDraweeView imageView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            shimmerView = itemView.findViewById(R.id.image_view_image_view_shimmer);
            imageView = itemView.findViewById(R.id.image_view_image_view);
        }
    }

    static class Adapter extends LUWListAdapter<ProfilePhotoRto, Callback, ViewHolder> {

        @Override
        protected ProfilePhotoIndicatorViewPager.Callback getDiffCallback(final List<ProfilePhotoRto> oldData, final List<ProfilePhotoRto> newData) {
            return new ProfilePhotoIndicatorViewPager.Callback(oldData, newData);
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.indicator_view_pager_2_holder_view_image, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            final ProfilePhotoRto rto = data.get(position);
            final ShimmerFrameLayout shimmerFrameLayout = holder.shimmerView;
            if (shimmerFrameLayout != null) {
                // The shimmer is turned on at every bind and turned off only in the image-load
                // callback. A photo with no URL, or a holder without an image view, therefore
                // keeps shimmering.
                shimmerFrameLayout.showShimmer(true);
            }
            final String path = rto.getUrl();
            if (path == null || holder.imageView == null) {
                return;
            }
            // Asks PhotoUtils for the full-size URL and passes the photo's locked flag through.
            final String url = PhotoUtils.getImageURL(path, PhotoSize.Size.FULL, rto.isLocked());
            PhotoUtils.setImage(holder.imageView.getContext(), Uri.parse(url), holder.imageView, 0, false, false, loaded -> {
                if (shimmerFrameLayout != null) {
                    shimmerFrameLayout.hideShimmer();
                }
            });
        }
    }
}
