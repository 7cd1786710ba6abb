/*
 * Liked-you page of the activity area: it ties the base grid to LikedYouListViewModel and provides
 * the icons, empty-state image and text, title, analytics content name and counter key for this
 * list.
 */
package com.teltetia.qeep.client.android.fragments.activityarea;

import androidx.lifecycle.ViewModelProvider;

import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.activities.base.BaseActivity;
import com.teltetia.qeep.client.android.events.FirebaseSelectContentEvent;
import com.teltetia.qeep.client.android.model.repositories.LikedYouUserRtoRepository;
import com.teltetia.qeep.client.android.model.room.dao.LikedYouUserListRtoDao;
import com.teltetia.qeep.client.android.model.rto.ListType;
import com.teltetia.qeep.client.android.model.rto.entities.user.LikedYouListUserRto;
import com.teltetia.qeep.client.android.model.viewmodel.activityarea.LikedYouListViewModel;

public class LikedYouFragment extends ActivityAreaPageFragment<LikedYouListUserRto, LikedYouUserListRtoDao, LikedYouUserRtoRepository, LikedYouListViewModel> {

    protected static final String TAG = "LikedYouFragment";

    @Override
    public ListType getListType() {
        return ListType.liked_you;
    }

    @Override
    protected void setupViewModel() {
        BaseActivity activity = activity();
        if (activity != null) {
            // ViewModelProvider with the activity as owner returns one instance shared by the
            // fragments of that activity; without an activity the field is not assigned.
            viewModel = new ViewModelProvider(activity).get(LikedYouListViewModel.class);
        }
        // Must follow the assignment, since the base setup registers its observer on the view
        // model it sees.
        super.setupViewModel();
    }

    @Override
    public int getDrawableRes() {
        return R.drawable.ic_activity_liked_you;
    }

    @Override
    public int getDrawableResSelected() {
        return R.drawable.ic_activity_liked_you_selected;
    }

    @Override
    protected int getEmptyViewImageRes() {
        return R.drawable.ic_circle_grey_like;
    }

    @Override
    protected int getHastMoreWithQPlusStringRes() {
        // The base class formats this with the total count, shown as 99+ above 99.
        return R.string.unlock_with_q_plus_likes_count;
    }

    @Override
    protected int getEmptyViewTextRes() {
        return R.string.activity_area_empty_likes_text;
    }

    @Override
    public FirebaseSelectContentEvent.CONTENT_NAME getFirebaseContent() {
        return FirebaseSelectContentEvent.CONTENT_NAME.LIKEDYOU;
    }

    @Override
    public void unlockUser(Long uid) {
        // Does nothing until a view model is bound.
        if(viewModel != null) {
            viewModel.unlockUser(uid);
        }
    }

    @Override
    public int getTitleRes() {
        return R.string.activity_area_tab2;
    }

    @Override
    public String getCounterListType() {
        // Matches the name of ListType.liked_you.
        return "liked_you";
    }
}
