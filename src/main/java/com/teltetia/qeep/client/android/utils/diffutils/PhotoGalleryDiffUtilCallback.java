/*
 * DiffUtil callback for profile photo lists. It reports list sizes, treating a null list as empty.
 * Photos are matched by id, except that dummy or placeholder photos in the new list never match
 * anything.
 */
package com.teltetia.qeep.client.android.utils.diffutils;

import androidx.recyclerview.widget.DiffUtil;

import com.teltetia.qeep.client.android.domain.rto.profile.ProfilePhotoRto;
import com.teltetia.qeep.client.android.model.rto.DummyPhotoRto;

import java.util.List;

/**
 * Use DiffUtil to update the ProfilePhotoRto List
 */
public class PhotoGalleryDiffUtilCallback extends DiffUtil.Callback {

    private List<ProfilePhotoRto> oldList;

    private List<ProfilePhotoRto> newList;

    /**
     * The constructor takes the new list first and the old list second, so swapped arguments
     * reverse the diff.
     */
    public PhotoGalleryDiffUtilCallback(List<ProfilePhotoRto> newList, List<ProfilePhotoRto> oldList) {
        this.newList = newList;
        this.oldList = oldList;
    }

    @Override
    public int getOldListSize() {
        return oldList != null ? oldList.size() : 0;
    }

    @Override
    public int getNewListSize() {
        return newList != null ? newList.size() : 0;
    }

    /**
     * A dummy or placeholder entry in the new list never matches, so DiffUtil always treats it as
     * inserted.
     */
    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        ProfilePhotoRto newPhoto = newList.get(newItemPosition);
        if (newPhoto instanceof DummyPhotoRto || newPhoto.isPlaceholder()) {
            return false;
        }
        return oldList.get(oldItemPosition).getId() == newPhoto.getId();
    }

    /**
     * Equal photos also need the same index to count as unchanged. A photo that moved is rebound
     * even if its data did not change.
     */
    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        return oldList.get(oldItemPosition).equals(newList.get(newItemPosition)) && oldItemPosition == newItemPosition;
    }

}
