/*
 * Wires a PhotoGalleryItemView's selection container, label, image, progress bar and add/remove
 * buttons, and sends button clicks back to the view. The two button views are also kept here so
 * unbind can detach their click listeners as well as null the target's fields. A remove click
 * passes the view's tag at click time as the photo to remove.
 */
package com.teltetia.qeep.client.android.view;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.domain.rto.profile.ProfilePhotoRto;
import com.facebook.drawee.view.SimpleDraweeView;

public class PhotoGalleryItemView_ViewBinding implements Unbinder
{
    private PhotoGalleryItemView target;

    /**
     * Held only so unbind can remove the listeners attached in the constructor.
     */
    private View addPhotoView;
    private View removePhotoView;

    public PhotoGalleryItemView_ViewBinding(PhotoGalleryItemView target)
    {
        this(target, target);
    }

    public PhotoGalleryItemView_ViewBinding(PhotoGalleryItemView target, View source)
    {
        this.target = target;

        target.selectionContainer = Utils.findRequiredView(source, R.id.selection_container, "field 'selectionContainer'");
        target.text = Utils.findRequiredViewAsType(source, R.id.text1, "field 'text'", TextView.class);
        target.profileImage = Utils.findRequiredViewAsType(source, R.id.profile_image, "field 'profileImage'", SimpleDraweeView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.add_photo_btn, "field 'addBtn' and method 'actionAddPhoto'");
        target.addBtn = view;
        addPhotoView = view;
        // DebouncingOnClickListener ignores further clicks on any debounced view until a runnable
        // posted to the clicked view has run, so a fast double tap triggers one add.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                // Runs the target's add action.
                target.onAdd();
            }
        });
        view = Utils.findRequiredView(source, R.id.remove_photo_btn, "field 'removeBtn' and method 'actionRemovePhoto'");
        target.removeBtn = view;
        removePhotoView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                // The tag is cast to ProfilePhotoRto, so a tag of another type throws
                // ClassCastException, while a null tag is passed on as null.
                target.onRemovePhoto((ProfilePhotoRto) target.getTag());
            }
        });
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.gallery_progress_bar, "field 'progressBar'", ProgressBar.class);
    }

    @Override
    public void unbind()
    {
        PhotoGalleryItemView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.selectionContainer = null;
        target.text = null;
        target.profileImage = null;
        target.addBtn = null;
        target.removeBtn = null;
        target.progressBar = null;

        // Both stored views are non-null here, because a missing button would have made the
        // constructor throw.
        addPhotoView.setOnClickListener(null);
        addPhotoView = null;
        removePhotoView.setOnClickListener(null);
        removePhotoView = null;
    }
}
