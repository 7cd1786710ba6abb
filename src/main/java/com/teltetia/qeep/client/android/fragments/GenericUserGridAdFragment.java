/*
 * Grid form of the paged user list built on GenericUserListAdFragment: it installs a grid adapter
 * whose profile-image tap opens that user's profile through the host activity, and lays items out
 * with a two-column GridLayoutManager. The same column count is returned from getSpanCount, which
 * the superclass passes to the padding decoration. The adapter is assigned before delegating to
 * the superclass, which skips registration and attaching when the adapter is null.
 */
package com.teltetia.qeep.client.android.fragments;

import androidx.recyclerview.widget.GridLayoutManager;

import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.activities.base.BaseActivity;
import com.teltetia.qeep.client.android.activities.base.FragmentManagerActivity;
import com.teltetia.qeep.client.android.model.PhotoSize;
import com.teltetia.qeep.client.android.model.repositories.GenericUserRtoRepository;
import com.teltetia.qeep.client.android.model.room.dao.GenericUserRtoDao;
import com.teltetia.qeep.client.android.model.rto.entities.user.GenericUserRto;
import com.teltetia.qeep.client.android.model.viewmodel.GenericUserListViewModel;
import com.teltetia.qeep.client.android.utils.PhotoUtils;
import com.teltetia.qeep.client.android.view.adapter.GenericUserGridAdapter;

public abstract class GenericUserGridAdFragment<T extends GenericUserRto, D extends GenericUserRtoDao<T>, P extends GenericUserRtoRepository<T, D>, V extends GenericUserListViewModel<T, D, P>> extends GenericUserListAdFragment<T, D, P, V, GenericUserGridAdapter<T>> {
    /**
     * One constant drives both the GridLayoutManager columns and getSpanCount, so the padding
     * decoration matches the layout.
     */
    @SuppressWarnings({"WeakerAccess", "PointlessBooleanExpression"})
    protected static final int SPAN_COUNT = 2;

    @Override
    protected void setupAdapter() {
        final BaseActivity activity = activity();
        adapter = new GenericUserGridAdapter<T>(activity) {
            @Override
            public void OnProfileImageAction(final T item) {
                // Taps are dropped while locked; lockUi locks for 1000 ms, so a second tap within
                // a second does not open a second profile.
                if (isUiLocked()) {
                    return;
                }
                BaseActivity activity = activity();
                // Only a FragmentManagerActivity host can open a profile; in any other host the
                // tap does nothing and the UI is not locked.
                if (activity instanceof FragmentManagerActivity) {
                    lockUi();

                    // The SMALL-size URL is handed to openProfile together with the uid and the
                    // list type name.
                    String imageURL = PhotoUtils.getImageURL(item.userRto.imageURL, PhotoSize.Size.SMALL, false);

                    ((FragmentManagerActivity) activity).openProfile(item.userRto.uid, getListType().name(), imageURL);
                }
            }
        };

        // Must follow the assignment above, since the superclass setupAdapter returns early on a
        // null adapter.
        super.setupAdapter();
    }

    @Override
    protected void setupLayoutManager() {
        layoutManager = new GridLayoutManager(activity(), SPAN_COUNT);

    }

    @Override
    protected int getEmptyViewButtonTextRes() {
        return R.string.empty_data_btn_text_discover;
    }

    @Override
    protected int getSpanCount() {
        return SPAN_COUNT;
    }
}
