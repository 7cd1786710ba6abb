/*
 * Base for the activity-area user grids; each page is a subclass that binds its own view model
 * before calling this setup. The first load is posted 2000 ms after setup on the calling thread's
 * Looper. initialLoading is empty here, so a subclass decides what that load does. When the grid
 * comes to rest at its bottom and the view model's current has-more flag is true, a
 * BaseInAppBillingActivity host is asked to showQeepPlusDialog. The view model's total count feeds
 * a button label, and a gender change forces a reload.
 */
package com.teltetia.qeep.client.android.fragments.activityarea;

import android.os.Handler;

import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.teltetia.qeep.client.android.activities.base.BaseActivity;
import com.teltetia.qeep.client.android.activities.base.BaseInAppBillingActivity;
import com.teltetia.qeep.client.android.fragments.GenericUserGridFragment;
import com.teltetia.qeep.client.android.fragments.base.BadgeTabFragment;
import com.teltetia.qeep.client.android.interfaces.OnGenderChangedListener;
import com.teltetia.qeep.client.android.model.repositories.GenericUserRtoRepository;
import com.teltetia.qeep.client.android.model.room.dao.GenericUserRtoDao;
import com.teltetia.qeep.client.android.model.rto.entities.user.GenericUserRto;
import com.teltetia.qeep.client.android.model.viewmodel.activityarea.ActivityAreaViewModel;

public abstract class ActivityAreaPageFragment<T extends GenericUserRto, D extends GenericUserRtoDao<T>, P extends GenericUserRtoRepository<T, D>, V extends ActivityAreaViewModel<T, D, P>> extends GenericUserGridFragment<T, D, P, V> implements BadgeTabFragment, OnGenderChangedListener {

    /**
     * Delay in milliseconds before the first load; it is read when setup posts the task, so a
     * later change has no effect on that load.
     */
    private int startDelay = 2000;
    /**
     * Set to false just before the delayed load starts.
     */
    private boolean startDelayActive = true;

    @Override
    protected void setupViewModel() {
        super.setupViewModel();
        if(viewModel != null) {
            // getViewLifecycleOwner needs the view to exist, so this must run after the view is
            // created; the empty observer still keeps the LiveData active while the view is shown.
            viewModel.getUnlockFeatureLimit().observe(getViewLifecycleOwner(), featureLimitRto -> {
                // currently we do not need to do anything here
            });
        }
    }

    @Override
    protected void setup() {
        setupViewModel();

        // the initial load is started after a delay
        new Handler().postDelayed(() -> {
            // Runs 2000 ms after setup by default, clearing the flag before loading begins.
            startDelayActive = false;
            initialLoading();
        }, startDelay);
    }

    /**
     * Left empty; this is the hook that the delayed task in setup calls.
     */
    @Override
    protected void initialLoading() {
    }

    @Override
    protected void setupRecyclerView() {
        super.setupRecyclerView();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);


                // canScrollVertically(1) is false only at the bottom edge, and requiring the idle
                // state limits the check to the moment scrolling stops rather than every frame.
                if (!recyclerView.canScrollVertically(1) && newState == RecyclerView.SCROLL_STATE_IDLE) {

                    if (hasMoreWithQPlus()) {
                        BaseActivity activity = activity();
                        // Any other host activity gets no dialog.
                        if (activity instanceof BaseInAppBillingActivity) {
                            ((BaseInAppBillingActivity) activity).showQeepPlusDialog(null, null);
                        }
                    }
                }
            }
        });
    }

    @Override
    protected boolean isScrollToZeroSupported() {
        return true;
    }

    /**
     * Reads the current LiveData value without observing it; a missing view model or an unset
     * value both count as false.
     */
    public boolean hasMoreWithQPlus() {
        if(viewModel != null) {
            LiveData<Boolean> hasMoreWithQeepPlusLiveData = viewModel.getHasMoreWithQPlus();
            Boolean hasMoreWithQeepPlus = hasMoreWithQeepPlusLiveData.getValue();
            if(hasMoreWithQeepPlus != null) {
                return hasMoreWithQeepPlus;
            }
        }
        return false;
    }

    /**
     * Returns an empty string when there is no view model or the count is unset; otherwise the
     * subclass's format string gets the capped count, for example 42 gives 42 and 150 gives 99+.
     */
    public String getHasMoreWithQPlusButtonText() {
        if(viewModel != null) {
            LiveData<Integer> totalResultSizeLiveData = viewModel.getTotalCount();
            Integer totalResultSize = totalResultSizeLiveData.getValue();
            if(totalResultSize != null) {
                return getString(getHastMoreWithQPlusStringRes(), getTotalCountDisplayValue(totalResultSize));
            }
        }
        return "";
    }

    private String getTotalCountDisplayValue(Integer integer) {
        if(integer > 99) {
            return "99+";
        } else {
            return integer.toString();
        }
    }

    /**
     * A string resource with one format argument, the capped count text.
     */
    protected abstract int getHastMoreWithQPlusStringRes();

    @Override
    public void onGenderChanged() {
        // Reloads the list when the gender setting changes.
        if (viewModel != null) {
            viewModel.loadData(true, false);
        }
    }
}
