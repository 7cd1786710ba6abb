/*
 * ItemCallback for match list rows. Rows are matched by primary key and compared with equals, and
 * a changed row gets a Payload object whose flags say whether name, image, age or lock state
 * changed.
 */
package com.teltetia.qeep.client.android.utils.diffutils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;

import com.teltetia.qeep.client.android.model.rto.entities.user.MatchesListUserRto;

public class MatchesDiffUtilCallback extends DiffUtil.ItemCallback<MatchesListUserRto> {

    @Override
    public boolean areItemsTheSame(@NonNull MatchesListUserRto oldItem, @NonNull MatchesListUserRto newItem) {
        return oldItem.primaryKey.equals(newItem.primaryKey);
    }

    @Override
    public boolean areContentsTheSame(@NonNull MatchesListUserRto oldItem, @NonNull MatchesListUserRto newItem) {
        return oldItem.equals(newItem);
    }

    @Nullable
    @Override
    public Object getChangePayload(@NonNull MatchesListUserRto oldItem, @NonNull MatchesListUserRto newItem) {
        Payload payload = new Payload();
        payload.mNameChanged = !oldItem.userRto.name.equals(newItem.userRto.name);
        payload.mImageChanged = !oldItem.userRto.imageURL.equals(newItem.userRto.imageURL);
        payload.mAgeChanged = oldItem.userRto.age != newItem.userRto.age;
        payload.mLockedChanged = oldItem.locked != newItem.locked;
        return payload;
    }

    /**
     * The outer callback sets these private flags directly. The getters are how the adapter reads
     * them, and every flag defaults to false.
     */
    public static class Payload {

        private boolean mNameChanged = false;
        private boolean mLockedChanged = false;
        private boolean mImageChanged = false;
        private boolean mAgeChanged = false;

        public Payload() {
            // Intentionally left blank
        }

        public boolean isNameChanged() {
            return mNameChanged;
        }

        public boolean isLockedChanged() {
            return mLockedChanged;
        }

        public boolean isImageChanged() {
            return mImageChanged;
        }

        public boolean isAgeChanged() {
            return mAgeChanged;
        }

    }
}
