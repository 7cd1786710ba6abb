/*
 * Represents a photo album as an OptionOverviewItem with an id, name, cover URL and photo count.
 * The title is the name, and the subtitle is a pluralized photo count when a Context is given.
 * updateWith copies every field from another album. Equality needs a matching id and an equal
 * non-null cover URL, while hashCode uses only the id. The fields are package-private so
 * AlbumItem$$Parcelable can assign them.
 */
package com.teltetia.qeep.client.android.model.graph;

import android.content.Context;
import android.net.Uri;

import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.interfaces.OptionOverviewItem;

import org.parceler.Parcel;

@Parcel
public class AlbumItem implements OptionOverviewItem {

        String id;
        String name;
        String coverPhotoUrl;
        int count;

        /**
         * Needed by AlbumItem$$Parcelable.read, which builds an empty album and then fills its
         * fields.
         */
        public AlbumItem(){

        }
        public AlbumItem(String id, String name, String coverPhotoUrl, int count) {
            this.id = id;
            this.name = name;
            this.coverPhotoUrl = coverPhotoUrl;
            this.count = count;
        }

    @Override
        public String toString() {
            return name;
        }

        @Override
        public String getId() {
            return id;
        }

        @Override
        public String getTitle() {
            return name;
        }

        @Override
        public String getSubtitle() {
            return "";
        }

        /**
         * count picks the plural form and is also its text argument; without a Context the
         * subtitle is "".
         */
        @Override
        public String getSubtitle(Context context) {
            if (context != null) {
                return context.getResources().getQuantityString(R.plurals.album_overview_count, count, String.valueOf(count));
            } else {
                return getSubtitle();
            }
        }

        @Override
        public boolean isHighlighted() {
            return false;
        }

        @Override
        public Uri getImageUri() {
            return Uri.parse(coverPhotoUrl);
        }

        @Override
        public void updateWith(OptionOverviewItem optionOverviewItem) {
            // Arguments that are not albums are ignored and leave this item unchanged.
            if (optionOverviewItem instanceof AlbumItem) {
                AlbumItem otherAlbum = (AlbumItem)optionOverviewItem;
                id = otherAlbum.id;
                name = otherAlbum.name;
                coverPhotoUrl = otherAlbum.coverPhotoUrl;
                count = otherAlbum.count;
            }
        }

        public int getCount() {
            return count;
        }

        @Override
        public boolean equals(final Object object) {
            if (object == null) {
                return false;
            }

            if (!(object instanceof AlbumItem)) {
                return false;
            }

            // This check runs before the cover test, so an album with a null cover still equals
            // itself.
            if (object == this) {
                return true;
            }

            AlbumItem right = (AlbumItem) object;

            // equal only if the ids match and both have the same non-null cover photo
            boolean isEquals = id.equals(right.id);
            isEquals = isEquals && coverPhotoUrl != null && coverPhotoUrl.equals((right.coverPhotoUrl));
            return isEquals;
        }

        @Override
        public int hashCode() {
            // Uses only the id, which equal albums always share: 31 plus id.hashCode().
            int hash = 31;
            hash += id.hashCode();
            return hash;
        }

        @Override
        public boolean isProcessingEnabled() {
            return false;
        }

        @Override
        public void setProcessingEnabled(final boolean processingEnabled) {

        }
    }
