/*
 * Shows the user's favourite users as a grid by plugging favourites-specific types into
 * GenericUserGridFragment. It supplies the list type my_favorites, a MyFavoritesListViewModel, and
 * the resources for the empty-state text, the empty-state image and the toolbar title. Through its
 * marker interfaces it declares that it has no bottom navigation, takes part in the back stack and
 * supports up navigation.
 */
package com.teltetia.qeep.client.android.fragments;

import androidx.lifecycle.ViewModelProvider;

import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.interfaces.BackStackEntry;
import com.teltetia.qeep.client.android.interfaces.NoBottomNavigation;
import com.teltetia.qeep.client.android.interfaces.UpNavigatable;
import com.teltetia.qeep.client.android.model.repositories.MyFavoritesUserRtoRepository;
import com.teltetia.qeep.client.android.model.room.dao.MyFavoritesUserListRtoDao;
import com.teltetia.qeep.client.android.model.rto.ListType;
import com.teltetia.qeep.client.android.model.rto.entities.user.FavoritesListUserRto;
import com.teltetia.qeep.client.android.model.viewmodel.MyFavoritesListViewModel;

public class MyFavoritesFragment extends GenericUserGridFragment<
        FavoritesListUserRto,
        MyFavoritesUserListRtoDao,
        MyFavoritesUserRtoRepository,
        MyFavoritesListViewModel>
        implements NoBottomNavigation, BackStackEntry, UpNavigatable {

    @Override
    public ListType getListType() {
        return ListType.my_favorites;
    }

    @Override
    protected void setupViewModel() {
        // The view model is scoped to this fragment and assigned before super.setupViewModel runs,
        // so the superclass step finds it already set.
        viewModel = new ViewModelProvider(this).get(MyFavoritesListViewModel.class);
        super.setupViewModel();
    }

    @Override
    protected int getEmptyViewTextRes() {
        return R.string.activity_area_empty_favorites_text;
    }

    @Override
    protected int getEmptyViewImageRes() {
        return R.drawable.ic_circle_grey_favorites;
    }

    @Override
    public int getToolbarTitleRes() {
        return R.string.profile_option_my_favorites;
    }
}
