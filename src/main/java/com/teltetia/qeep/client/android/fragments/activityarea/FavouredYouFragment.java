/*
 * Favored-you page of the activity area: it binds the base grid to FavoredYouListViewModel and
 * supplies the icons, empty-state text, title, analytics content name and counter key for that
 * list.
 */
package com.teltetia.qeep.client.android.fragments.activityarea;

import androidx.lifecycle.ViewModelProvider;

import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.activities.base.BaseActivity;
import com.teltetia.qeep.client.android.events.FirebaseSelectContentEvent;
import com.teltetia.qeep.client.android.model.repositories.FavoredYouUserRtoRepository;
import com.teltetia.qeep.client.android.model.room.dao.FavoredYouUserListRtoDao;
import com.teltetia.qeep.client.android.model.rto.ListType;
import com.teltetia.qeep.client.android.model.rto.entities.user.FavoredYouListUserRto;
import com.teltetia.qeep.client.android.model.viewmodel.activityarea.FavoredYouListViewModel;

public class FavouredYouFragment extends ActivityAreaPageFragment<FavoredYouListUserRto, FavoredYouUserListRtoDao, FavoredYouUserRtoRepository, FavoredYouListViewModel> {

    protected static final String TAG = "FavouredYouFragment";

    @Override
    public ListType getListType() {
        return ListType.favored_you;
    }

    @Override
    protected void setupViewModel() {
        BaseActivity activity = activity();
        if (activity != null) {
            // The view model is scoped to the activity, so fragments of the same activity share
            // one instance; with no activity nothing is assigned and the base class's null checks
            // skip their work.
            viewModel = new ViewModelProvider(activity).get(FavoredYouListViewModel.class);
        }
        // Called after the assignment because the base setup observes whatever view model it
        // finds.
        super.setupViewModel();
    }

    @Override
    protected int getHastMoreWithQPlusStringRes() {
        // Format string that the base class fills with the total count, capped at 99+.
        return R.string.unlock_with_q_plus_favored_you_count;
    }

    @Override
    public int getDrawableRes() {
        return R.drawable.ic_activity_favorites;
    }

    @Override
    public int getDrawableResSelected() {
        return R.drawable.ic_activity_favorites_selected;
    }

    @Override
    protected int getEmptyViewImageRes() {
        return R.drawable.ic_circle_grey_favorites;
    }

    @Override
    protected int getEmptyViewTextRes() {
        return R.string.activity_area_empty_favoured_you_text;
    }

    @Override
    public FirebaseSelectContentEvent.CONTENT_NAME getFirebaseContent() {
        return FirebaseSelectContentEvent.CONTENT_NAME.FAVORITES;
    }

    @Override
    public void unlockUser(Long uid) {
        // Ignored while no view model is bound.
        if (viewModel != null) {
            viewModel.unlockUser(uid);
        }
    }

    @Override
    public int getTitleRes() {
        return R.string.activity_area_tab3;
    }

    @Override
    public String getCounterListType() {
        // Same spelling as ListType.favored_you.
        return "favored_you";
    }
}
