/*
 * Abstract gallery cell with add and remove buttons and a selection container, all from a shared
 * layout. The represented ProfilePhotoRto is stored as the view's tag. Both the remove button and
 * setSelected read it back from there, and subclasses decide what adding and removing do.
 */
package com.teltetia.qeep.client.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.domain.rto.profile.ProfilePhotoRto;
import com.facebook.drawee.view.SimpleDraweeView;

public abstract class PhotoGalleryItemView extends RelativeLayout {

    View selectionContainer;
    TextView text;
    SimpleDraweeView profileImage;
    View addBtn;
    View removeBtn;
    ProgressBar progressBar;

    public PhotoGalleryItemView(Context context) {
        super(context);
        setupLayout(context);
    }

    /**
     * Only the single-argument constructor inflates the layout and binds the listeners. These two
     * constructors leave selectionContainer unset.
     */
    public PhotoGalleryItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PhotoGalleryItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void setupLayout(Context context) {

        View view = inflate(context, R.layout.view_photo_gallery_item, this);

        selectionContainer  = view.findViewById(R.id.selection_container);

        view.findViewById(R.id.add_photo_btn) .setOnClickListener(v -> onAdd());

        // The tag is read at click time, so the callback gets whatever photo is tagged then. A tag
        // of any other type throws ClassCastException.
        view.findViewById(R.id.remove_photo_btn).setOnClickListener(v ->
                onRemovePhoto((ProfilePhotoRto)getTag()));
    }

    @Override
    public void setTag(Object tag) {
        super.setTag(tag);
    }

    protected abstract void onRemovePhoto(ProfilePhotoRto photo);

    public abstract void onAdd();

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);

        ProfilePhotoRto photo = (ProfilePhotoRto) this.getTag();

        // The container is shown only when the view is selected and the tagged photo has a URL.
        // Otherwise it is set to GONE and takes no layout space.
        if((photo != null) && (photo.getUrl() != null) && selected) {
            selectionContainer.setVisibility(View.VISIBLE);
        } else {
            selectionContainer.setVisibility(View.GONE);
        }
    }
}
