package com.teltetia.qeep.client.android.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.utils.LoopingHandler;
import com.teltetia.qeep.client.android.view.adapter.IndicatorViewPagerAdapter;

/**
 * Wraps a ViewPager with a row of dot indicators and optional timed auto-advance that wraps back
 * to the first page.
 */
public class IndicatorViewPager extends RelativeLayout implements ViewPager.OnPageChangeListener {

    private IndicatorViewPagerAdapter mAdapter;
    private int scrollDelay;

    private LoopingHandler handler;

    AdjustingHeightViewPager viewPager;
    LinearLayout pager_indicator;
    RelativeLayout container;

    private OnPageSelectedListener pageSelectedListener;

    int bottomMargin;

    Drawable nonSelectedItemDotDefault;
    Drawable selectedItemDotDefault;

    private int dotsCount;
    private ImageView[] dots;

    private Drawable nonSelectedItemDot;
    private Drawable selectedItemDot;

    public IndicatorViewPager(final Context context) {
        this(context, null);
    }

    public IndicatorViewPager(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndicatorViewPager(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The default dots are loaded in bindViews, so it must run before they are copied into the
        // current drawables.
        bindViews(inflate(context, R.layout.view_pager_layout, this));

        nonSelectedItemDot = nonSelectedItemDotDefault;
        selectedItemDot = selectedItemDotDefault;

        viewPager.setCurrentItem(0);
        viewPager.addOnPageChangeListener(this);

        viewPager.setOffscreenPageLimit(3); // prefetch/keep 3 neighbour views
    }

    protected void bindViews(View view) {
        viewPager = view.findViewById(R.id.adjustable_view_pager);
        pager_indicator = view.findViewById(R.id.view_pager_count_dots);
        container = view.findViewById(R.id.view_pager_indicator);

        Context context = getContext();
        if(context != null) {
            bottomMargin = context.getResources().getDimensionPixelSize(R.dimen.indicator_view_pager_indicator_height);
            nonSelectedItemDotDefault = ContextCompat.getDrawable(context, R.drawable.shape_dot_nonselected);
            selectedItemDotDefault = ContextCompat.getDrawable(context, R.drawable.shape_dot_selected);
        }
    }

    /**
     * A null manager leaves mAdapter unset. The add, remove and scroll methods all use mAdapter
     * directly, so this must run first.
     */
    public void initWithFragmentManager(FragmentManager fm) {
        if (fm == null) { return; }
        mAdapter = new IndicatorViewPagerAdapter(fm);
        viewPager.setAdapter(mAdapter);
    }

    /**
     * Rebuilds every dot from the adapter count. The dot of the pager's current item is marked
     * selected.
     */
    private void setUiPageViewController() {
        dotsCount = mAdapter.getCount();
        pager_indicator.removeAllViews();

        // only add and show Indicatorview if there are multiple items
        if(dotsCount > 1){
            // The container is only ever made visible here, never hidden.
            if (container.getVisibility() == View.GONE) { container.setVisibility(View.VISIBLE); }
            dots = new ImageView[dotsCount];

            for (int i = 0; i < dotsCount; i++) {
                dots[i] = new ImageView(getContext());
                dots[i].setImageDrawable(nonSelectedItemDot);

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                // These margins are raw pixels, not dp.
                params.setMargins(4, 0, 4, 0);
                pager_indicator.addView(dots[i], params);
            }

            dots[Math.min(viewPager.getCurrentItem(), dotsCount - 1)].setImageDrawable(selectedItemDot);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // restart the auto scrolling delay whenever the pager is scrolled
        if (scrollDelay > 0 && handler != null && handler.isRunning()) {
            // While the loop runs, each call replaces the handler, so every scroll callback pushes
            // the next auto-advance a full delay further out.
            startAutomatedScrolling(scrollDelay);
        }
    }

    @Override
    public void onPageSelected(int position) {

        // change indicator color
        for (int i = 0; i < dots.length; i++) {
            dots[i].setImageDrawable(nonSelectedItemDot);
        }

        // Clamps the position into the dots array. For example, with 3 dots, position 5 selects
        // dot 2.
        dots[Math.max(Math.min(position, dots.length-1), 0)].setImageDrawable(selectedItemDot);

        if (pageSelectedListener != null) {
            // The listener receives the unclamped pager position.
            pageSelectedListener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) { }

    public void setPageSelectedListener(OnPageSelectedListener pageSelectedListener) {
        this.pageSelectedListener = pageSelectedListener;
    }

    /**
     * Called to add a fragment to the end of the page view controller
     * @param fragment The fragment to add to the page view controller
     */
    public void addFragment(Fragment fragment){
        // -1 means append at the end.
        addFragment(-1,fragment);
    }

    public void addFragment(int positionIndex, Fragment fragment){

        if (fragment == null) { return; }

        // Any negative index appends.
        if (positionIndex > -1){
            mAdapter.addFragment(positionIndex,fragment);
        } else {
            mAdapter.addFragment(fragment);
        }

        // reset the indicatorviewpager every time we add a fragment for easier usage
        setUiPageViewController();
    }

    public void removeFragment(Fragment fragment){
        mAdapter.removeFragment(fragment);

        // reset the indicatorviewpager every time we remove a fragment for easier usage
        setUiPageViewController();
    }

    /**
     * Called to clear all fragments from the page view controller
     */
    public void removeAllFragments() {
        mAdapter.removeAllFragments();

        // reset the indicatorviewpager every time we remove a fragment for easier usage
        setUiPageViewController();
    }

    /**
     * Called to scroll to the next view. No effect with only one view.
     */
    public void scrollNext(){
        int currentPosition = viewPager.getCurrentItem();
        int viewCount = mAdapter.getCount();
        int newPosition = currentPosition + 1;
        // Wraps around, so with 4 pages the page after 3 is 0. With a single page this re-selects
        // page 0.
        if (newPosition >= viewCount) {
            // jump to the beginning
            viewPager.setCurrentItem(0);
        } else {
            // scroll to next view
            viewPager.setCurrentItem(newPosition);
        }
    }

    /**
     * Scroll directly to the chosen position.
     * @param current the position of the fragment you want to show
     * @param animated {@true true} to smoothly scroll to the new item, {@true false} to transition immediately
     */
    public void setCurrentItem(int current, boolean animated) {
        viewPager.setCurrentItem(current, animated);
    }


    /**
     * This will lead to an infinite auto scrolling through the views, with the selected
     * delay in between. If the user interacts with the view pager the auto scrolling will be
     * interrupted.
     * @param millis the delay in milliseconds between the auto scrollings
     */
    public void startAutomatedScrolling(int millis){
        scrollDelay = millis;
        // Stopping the old loop before replacing it keeps only one loop calling scrollNext.
        if(handler != null && handler.isRunning()) handler.stop();
        handler = new LoopingHandler(new LoopingHandler.LoopingHandlerDelegate() {
            @Override
            public void onDelayExpired() {
                scrollNext();
            }
        });
        handler.start(millis);
    }

    /**
     * Stop the looping of scrollNext() given by {@link #startAutomatedScrolling(int)}.
     */
    public void stopAutomatedScrolling(){
        // Nothing to stop if auto scrolling never started.
        if(handler == null) return;
        handler.stop();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the loop when the view leaves the window, so it does not keep advancing a detached
        // pager.
        stopAutomatedScrolling();
        super.onDetachedFromWindow();
    }


    /**
     *
     * @param drawableUnselected Drawable used as dot on position which is not currently selected.
     * @param drawableSelected Drawable used as dot on position which is currently selected.
     */
    public void setIndicatorDrawable(Drawable drawableUnselected, Drawable drawableSelected){

        // Null falls back to the default. Existing dots are not redrawn here; the change shows on
        // the next rebuild or page change.
        if (drawableUnselected == null) {
            nonSelectedItemDot = nonSelectedItemDotDefault;
        } else {
            nonSelectedItemDot = drawableUnselected;
        }

        if(drawableSelected == null) {
            selectedItemDot = selectedItemDotDefault;
        } else {
            selectedItemDot = drawableSelected;
        }

    }

    /**
     * Adapt the positng of the indicator.
     * @param isOverlay {@true true} when the indicator should overlay the screen (f.e. {@link android.widget.ImageView ImageViews})
     * and otherwise {@true false} if the ViewPager should be vertically smaller than the screen.
     */
    public void setIndicatorOverlay(boolean isOverlay){
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) viewPager.getLayoutParams();
        if(isOverlay){
            marginLayoutParams.bottomMargin = 0;
        }
        else{
            marginLayoutParams.bottomMargin = bottomMargin;
        }
    }

    public void setSquareViewEnabled(boolean squareViewEnabled) {
        viewPager.setSquareViewEnabled(squareViewEnabled);
    }

    public IndicatorViewPagerAdapter getAdapter() {
        return mAdapter;
    }


    public interface OnPageSelectedListener {

        void onPageSelected(int position);
    }
}
