/*
 * Visitors page of the activity area: it connects the base grid to VisitedYouListViewModel and
 * returns the icons, empty-state resources, title, analytics content name and counter key for the
 * visited-you list.
 */
package com.teltetia.qeep.client.android.fragments.activityarea;

import androidx.lifecycle.ViewModelProvider;

import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.activities.base.BaseActivity;
import com.teltetia.qeep.client.android.events.FirebaseSelectContentEvent;
import com.teltetia.qeep.client.android.model.repositories.VisitorsUserRtoRepository;
import com.teltetia.qeep.client.android.model.room.dao.VisitorsUserListRtoDao;
import com.teltetia.qeep.client.android.model.rto.ListType;
import com.teltetia.qeep.client.android.model.rto.entities.user.VisitorsListUserRto;
import com.teltetia.qeep.client.android.model.viewmodel.activityarea.VisitedYouListViewModel;

public class VisitorsFragment extends ActivityAreaPageFragment<VisitorsListUserRto, VisitorsUserListRtoDao, VisitorsUserRtoRepository, VisitedYouListViewModel> {

    protected static final String TAG = "VisitorsFragment";

    @Override
    public ListType getListType() {
        return ListType.visited_you;
    }

    @Override
    protected void setupViewModel() {
        BaseActivity activity = activity();
        if (activity != null) {
            // Scoped to the activity, so the same view model instance is returned to every
            // fragment of that activity; nothing is assigned when there is no activity.
            viewModel = new ViewModelProvider(activity).get(VisitedYouListViewModel.class);
        }
        // Comes after the assignment because the base setup only observes a view model that is
        // already set.
        super.setupViewModel();
    }

    @Override
    protected int getHastMoreWithQPlusStringRes() {
        // Filled by the base class with the total count, where anything above 99 reads 99+.
        return R.string.unlock_with_q_plus_visitors_count;
    }

    @Override
    public int getDrawableRes() {
        return R.drawable.ic_activity_visitors;
    }

    @Override
    public int getDrawableResSelected() {
        return R.drawable.ic_activity_visitors_selected;
    }

    @Override
    protected int getEmptyViewImageRes() {
        return R.drawable.ic_circle_grey_visitors;
    }

    @Override
    protected int getEmptyViewTextRes() {
        return R.string.activity_area_empty_visitors_text;
    }

    @Override
    public FirebaseSelectContentEvent.CONTENT_NAME getFirebaseContent() {
        return FirebaseSelectContentEvent.CONTENT_NAME.VISITORS;
    }

    @Override
    public void unlockUser(Long uid) {
        // Skipped while no view model is bound.
        if (viewModel != null) {
            viewModel.unlockUser(uid);
        }
    }

    @Override
    public int getTitleRes() {
        return R.string.activity_area_tab1;
    }

    @Override
    public String getCounterListType() {
        // Spelled like ListType.visited_you.
        return "visited_you";
    }

}
