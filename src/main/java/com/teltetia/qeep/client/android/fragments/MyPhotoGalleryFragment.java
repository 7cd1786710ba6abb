/*
 * Shows the user's profile photos in a three-column grid and lets them add photos, delete one,
 * make one the main photo or swap two, asking the view model to apply the changes when the
 * fragment stops. Lists emitted by ProfilePhotoViewModel go through the adapter's addAll, which
 * diffs them against imagesRtoList and then replaces its contents. Clicks and long clicks turn a
 * cell's layout position into an index in that list. Selection is kept both as the selected flag
 * on laid-out cells and in the two-slot selectedPos array, and updateOptionsMenu shows the menu
 * only for a selection that allows an action. During setup a Graph API permission check for
 * user_photos chains into an album request, and the album list it produces is handed to the image
 * picker when a photo is added.
 */
package com.teltetia.qeep.client.android.fragments;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.teltetia.qeep.client.android.QeepMainActivity;
import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.activities.base.BaseActivity;
import com.teltetia.qeep.client.android.activities.base.FragmentManagerActivity;
import com.teltetia.qeep.client.android.domain.rto.profile.PictureStatus;
import com.teltetia.qeep.client.android.domain.rto.profile.ProfilePhotoRto;
import com.teltetia.qeep.client.android.events.ReloadProfilePhotoEvent;
import com.teltetia.qeep.client.android.events.base.IFragmentContentTypes;
import com.teltetia.qeep.client.android.fragments.base.BaseApiFragment;
import com.teltetia.qeep.client.android.fragments.dialog.DeletePhotoConfirmationDialogFragment;
import com.teltetia.qeep.client.android.fragments.dialog.base.OnDialogResultListener;
import com.teltetia.qeep.client.android.interfaces.BackStackEntry;
import com.teltetia.qeep.client.android.interfaces.NoBottomNavigation;
import com.teltetia.qeep.client.android.interfaces.PhotoPickedForUploadListener;
import com.teltetia.qeep.client.android.interfaces.UpNavigatable;
import com.teltetia.qeep.client.android.model.PhotoSize;
import com.teltetia.qeep.client.android.model.graph.AlbumItem;
import com.teltetia.qeep.client.android.model.rto.DummyPhotoRto;
import com.teltetia.qeep.client.android.model.viewmodel.ProfilePhotoViewModel;
import com.teltetia.qeep.client.android.utils.PhotoUtils;
import com.teltetia.qeep.client.android.utils.QeepRequestCodes;
import com.teltetia.qeep.client.android.utils.StaticMethods;
import com.teltetia.qeep.client.android.utils.diffutils.PhotoGalleryDiffUtilCallback;
import com.teltetia.qeep.client.android.view.PhotoGalleryItemView;
import com.teltetia.qeep.client.android.view.SpannedGridLayoutManager;
import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.HttpMethod;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.parceler.Parcels;

/**
 * Acts as its own click, long-click, dialog-result and upload listener, so every path from a cell,
 * menu, dialog or picker comes back to methods of this class.
 */
public class MyPhotoGalleryFragment extends BaseApiFragment implements UpNavigatable, BackStackEntry, NoBottomNavigation, View.OnClickListener, View.OnLongClickListener, PhotoPickedForUploadListener, OnDialogResultListener {

    /**
     * Bundle key that carries the photo id from deleteCurrentPhoto through the confirmation dialog
     * and back into onDialogResult.
     */
    private static final String DIALOG_DATA_PHOTO_ID = "dialog-data-photo-id";
    RecyclerView recyclerView;
    View hint;
    /**
     * Bound for the loops that scan layout-manager children by index, so only child indexes 0 to 8
     * are ever checked or changed for selection.
     */
    private final int NUMBER_OF_PHOTOS = 9;
    private ProfilePhotoViewModel profilePhotoViewModel;
    /**
     * Slot 0 holds the newest selected position and slot 1 the one before it, with -1 marking an
     * empty slot; the array is created in setup, before any click or menu handler reads it.
     */
    private int[] selectedPos;
    /**
     * Backing list for the adapter; its contents are replaced only in addAll, and layout positions
     * index straight into it.
     */
    private List<ProfilePhotoRto> imagesRtoList = new ArrayList<>();
    private PhotoRecyclerViewAdapter adapter;
    /**
     * Stays null until the album request succeeds, and a parse error leaves the previous value in
     * place.
     */
    private ArrayList<AlbumItem> fbAlbumItems;

    public static MyPhotoGalleryFragment newInstance() {
        return new MyPhotoGalleryFragment();
    }

    @Override
    protected int layoutRes() {
        return R.layout.fragment_my_photo_gallerie;
    }

    @Override
    protected void bindViews(View view) {
        super.bindViews(view);
        recyclerView = view.findViewById(R.id.recycler_view);
        hint = view.findViewById(R.id.hint);
    }

    @Override
    public int getToolbarTitleRes() {
        return R.string.fragment_title_my_photo_gallery;
    }

    @Override
    public int getToolbarMenuRes() {
        return R.menu.menu_my_photos;
    }

    @Override
    protected void setup() {
        super.setup();
        // Both slots start empty, so the first long click fills slot 0.
        selectedPos = new int[]{-1, -1};
        adapter = new PhotoRecyclerViewAdapter();
        // The request runs asynchronously, so a photo added before it answers is opened without
        // album data.
        requestPermissionsFromFacebook();

        profilePhotoViewModel = new ViewModelProvider(this).get(ProfilePhotoViewModel.class);
        final LiveData<List<ProfilePhotoRto>> photoListLiveData = profilePhotoViewModel.getProfilePhotos();
        if (photoListLiveData != null) {
            // Bound to the fragment's lifecycle; each non-null list goes through the diffing
            // addAll.
            photoListLiveData.observe(this, list -> {
                Log.d(getLogTag(), "AC-4029: getProfilePhotos Observer");
                if (list != null) {
                    adapter.addAll(list);
                }
            });
        }

        final LiveData<Boolean> isHintVisibleLiveData = profilePhotoViewModel.getIsHintVisible();
        if (isHintVisibleLiveData != null) {
            isHintVisibleLiveData.observe(this, (Boolean visible) -> {
                hint.setVisibility(visible ? View.VISIBLE : View.GONE);
            });

            BaseActivity baseActivity = activity();
            if (baseActivity != null) {
                // Observed with the activity as lifecycle owner, so the callback can still run
                // after this fragment has stopped and called applyChanges.
                profilePhotoViewModel.getChangesApplied()
                        .observe(baseActivity, changesApplied -> {
                            if (changesApplied) {
                                // Setting the flag back to false makes it fire once: the observer
                                // is called again with false and does nothing, and a later true
                                // triggers a new reload.
                                profilePhotoViewModel.getChangesApplied()
                                        .setValue(false);
                                baseActivity.showToastIfDebug("Photos Updated Successfully!");
                                if (baseActivity instanceof QeepMainActivity) {
                                    ((QeepMainActivity) baseActivity).loadMeRto();
                                }
                            }
                        });
            }
        }
    }

    @Override
    protected void setupLayout() {
        // With nine items the cells add up to 4 + 8 = 12, which is exactly four full rows of three
        // columns.
        recyclerView.setLayoutManager(new SpannedGridLayoutManager(position -> {
            if (position == 0) {
                // this item is twice as tall and twice as wide as other items
                return new SpannedGridLayoutManager.SpanInfo(2, 2);
            } else {
                // other items are their normal size - that is 1x1
                return new SpannedGridLayoutManager.SpanInfo(1, 1);
            }
        }, 3, 1f /* 3 columns means each other item will be 1x1 */));
        recyclerView.setAdapter(adapter);
        // With no item animator, the changes that addAll dispatches are redrawn at once.
        recyclerView.setItemAnimator(null);
        updateUi();
        updateOptionsMenu();
    }

    @Override
    public void onPrepareOptionsMenu(@NonNull Menu menu) {
        MenuItem primary = menu.findItem(R.id.action_my_photos_primary);
        MenuItem switchMenuItem = menu.findItem(R.id.action_my_photos_switch);
        // Two selected cells show only the switch action and one selected cell shows only the
        // primary action; any other count leaves both items unchanged, and the menu is hidden then
        // anyway.
        switch (getSelectionCount()) {
            case 2:
                if (primary != null)
                    primary.setVisible(false);
                if (switchMenuItem != null)
                    switchMenuItem.setVisible(true);
                break;
            case 1:
                if (primary != null)
                    primary.setVisible(true);
                if (switchMenuItem != null)
                    switchMenuItem.setVisible(false);
                break;
        }
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        final int id = item.getItemId();
        // Whichever item was chosen, both selection slots and the selected cells are cleared
        // afterwards.
        if (id == R.id.action_my_photos_primary) {
            this.setMainProfilePicture();
        } else if (id == R.id.action_my_photos_switch) {
            // The view model reorders the photos, and the new order returns to the grid through
            // the observed list.
            this.adapter.swapPicturePosition(selectedPos[0], selectedPos[1]);
        }
        selectedPos[0] = -1;
        selectedPos[1] = -1;
        if (adapter != null) {
            adapter.clearSelection();
        }
        updateOptionsMenu();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void updateUi() {
        super.updateUi();
        updateOptionsMenu();
    }

    @Override
    public void onClick(final View v) {
        if (recyclerView == null || adapter == null) {
            return;
        }

        // A tap always cancels any long-click selection first, even when it lands on a real photo.
        adapter.clearSelection();

        // Returns -1 for a view that is not laid out, and the range check turns that into a no-op.
        final int pos = recyclerView.getChildLayoutPosition(v);
        if (pos < 0 || pos > imagesRtoList.size() - 1) {
            return;
        }

        final ProfilePhotoRto photoRto = imagesRtoList.get(pos);
        // Only empty slots react to a tap by opening the picker; tapping a real photo just clears
        // the selection.
        if (photoRto instanceof DummyPhotoRto | photoRto.isPlaceholder()) {
            addPhoto();
        }

        updateOptionsMenu();
    }

    @Override
    public boolean onLongClick(final View v) {
        if (adapter == null) {
            return false;
        }

        final int pos = recyclerView.getChildLayoutPosition(v);
        if (pos < 0 || pos > imagesRtoList.size() - 1) {
            return false;
        }

        final ProfilePhotoRto photoRto = imagesRtoList.get(pos);
        // Empty slots consume the long click without being selected, so no menu appears for them.
        if (photoRto instanceof DummyPhotoRto | photoRto.isPlaceholder()) {
            return true;
        }

        adapter.selectItem(v);
        updateOptionsMenu();

        return true;
    }

    /**
     * Hides the menu, then shows it again for two selected cells (switch) or for one selected cell
     * that is not the main photo. For example, long-pressing only position 0 leaves the menu
     * hidden, because it is already the main photo.
     */
    private void updateOptionsMenu() {
        setHasOptionsMenu(false);
        switch (getSelectionCount()) {
            case 1:
                if (selectedPos[0] != 0) {
                    setHasOptionsMenu(true);
                }
                break;
            case 2:
                setHasOptionsMenu(true);
                break;
        }
    }

    /**
     * Counts from the views' selected flags rather than from selectedPos, so the two agree only
     * while every change goes through selectItem or clearSelection.
     */
    private int getSelectionCount() {
        int selectionCount = 0;
        if (recyclerView != null) {
            final RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutManager != null) {
                for (int i = 0; i < NUMBER_OF_PHOTOS; i++) {
                    View child = layoutManager.getChildAt(i);
                    if (child != null && child.isSelected()) {
                        selectionCount++;
                    }
                }
            }
        }

        return selectionCount;
    }

    private void addPhoto() {
        BaseActivity activity = activity();
        if (activity instanceof FragmentManagerActivity) {
            Bundle data = new Bundle();
            // Albums are attached only once the asynchronous request has produced a non-empty
            // list; otherwise the bundle has no album entry.
            if (fbAlbumItems != null && !fbAlbumItems.isEmpty()) {
                data.putParcelable("album-list-data", Parcels.wrap(fbAlbumItems));
            }
            ((FragmentManagerActivity) activity).showDetailFragment(IFragmentContentTypes.IMAGE_PICKER_OVERVIEW, FragmentManagerActivity.AnimationDirection.RIGHT_TO_LEFT_CLEAN, data);
        }
    }

    private void deleteCurrentPhoto(final long photoId) {
        // Counts photos that are neither dummies nor placeholders. For example, one real photo and
        // eight placeholders give a count of 1, so the picker opens instead of the confirmation
        // dialog.
        int realPhotCount = 0;
        for (ProfilePhotoRto photo : imagesRtoList) {
            if (!(photo instanceof DummyPhotoRto) && !photo.isPlaceholder()) {
                realPhotCount++;
            }
        }
        if (realPhotCount <= 1) {
            // It is not allowed to delete the last photo of a user
            BaseActivity activity = activity();
            if (activity instanceof FragmentManagerActivity) {
                ((FragmentManagerActivity) activity).showDetailFragment(IFragmentContentTypes.IMAGE_PICKER_OVERVIEW);
            }
        } else {
            // show confirmation dialog, it will get confirmed with onDialogResult
            Bundle data = new Bundle();
            data.putLong(DIALOG_DATA_PHOTO_ID, photoId);
            // The dialog reports back through onDialogResult with this request code and this
            // bundle.
            DeletePhotoConfirmationDialogFragment dialogFragment = DeletePhotoConfirmationDialogFragment.newInstance(QeepRequestCodes.RequestCode.REQUEST_CODE_DELETE_PROFILE_PHOTO, data);
            BaseActivity activity = activity();
            if (activity instanceof FragmentManagerActivity) {
                ((FragmentManagerActivity) activity).showDialogFragment(dialogFragment);
            }
        }
    }

    private void setMainProfilePicture() {
        BaseActivity activity = activity();
        if (activity != null) {
            activity.showToastIfDebug("setMainProfilePicture()");
        }

        // Acts only when exactly one cell is selected and it is not already the main one; swapping
        // it with position 0 makes it the main photo, so a selection at position 4 swaps positions
        // 0 and 4.
        if (getSelectionCount() == 1) {
            if (selectedPos[0] != -1 && selectedPos[0] != 0) {
                this.adapter.swapPicturePosition(0, selectedPos[0]);
            }
        }
    }

    @Override
    public void onDialogResult(int requestCode, int resultCode, Bundle data) {
        // Only a confirmed delete for this request code reaches the view model; any other result
        // just closes the dialog.
        if (requestCode == QeepRequestCodes.RequestCode.REQUEST_CODE_DELETE_PROFILE_PHOTO && resultCode == Activity.RESULT_OK) {
            final long thisPhotoId = data.getLong(DIALOG_DATA_PHOTO_ID);
            profilePhotoViewModel.deletePhotoById(thisPhotoId);
        }
    }

    @Override
    public void onPhotoPickedForUpload(Uri selectedImageUri, int requestCode) {
        // Maps the crop request code to a source label; any other code leaves it null and the
        // upload is dropped.
        String source = null;
        if (requestCode == QeepRequestCodes.RequestCode.CROP_IMAGE_ACTIVITY_REQUEST_CODE_FACEBOOK) {
            source = "Facebook";
        } else if (requestCode == QeepRequestCodes.RequestCode.CROP_IMAGE_ACTIVITY_REQUEST_CODE_GALLERY) {
            source = "CameraRoll";
        }

        if (source != null && profilePhotoViewModel != null) {
            profilePhotoViewModel.addPhoto(selectedImageUri, source, getContext());
        }
    }

    private void selectItemByPosition(final int pos, final boolean selected) {
        // Rejects the -1 empty-slot marker and out-of-range values, so callers can pass
        // selectedPos entries straight in.
        if (pos <= -1 || pos >= NUMBER_OF_PHOTOS) {
            return;
        }

        if (recyclerView != null) {
            final RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutManager != null) {
                View child = layoutManager.getChildAt(pos);
                if (child != null) {
                    child.setSelected(selected);
                }
            }
        }
    }

    @Subscribe
    public void handleReloadProfilePhotoEvent(ReloadProfilePhotoEvent event) {
        reloadData();
    }

    private void requestPermissionsFromFacebook() {
        AccessToken token = AccessToken.getCurrentAccessToken();
        if (token != null) {
            // Reads the granted permissions; albums are fetched only when user_photos has the
            // status granted, and a JSON error ends the chain with fbAlbumItems unchanged.
            new GraphRequest(
                    token, "/me/permissions", null, HttpMethod.GET,
                    graphResponse -> {
                        Log.d(getLogTag(), "onFacebookOptionClicked");
                        JSONObject jsonObject = graphResponse.getJSONObject();
                        if (jsonObject != null) {
                            try {
                                JSONArray permissions = jsonObject.getJSONArray("data");
                                boolean access = false;
                                for (int i = 0, l = permissions.length(); i < l; i++) {
                                    JSONObject obj = permissions.getJSONObject(i);
                                    if ("user_photos".equals(obj.get("permission"))
                                            && "granted".equals(obj.get("status"))) {
                                        access = true;
                                        break;
                                    }
                                }
                                if (access) {
                                    requestAlbumListFromFacebook();
                                }
                            } catch (JSONException e) {
                            }
                        }
                    }
            ).executeAsync();
        }
    }

    private void requestAlbumListFromFacebook() {
        AccessToken token = AccessToken.getCurrentAccessToken();
        if (token != null) {
            Bundle parameters = new Bundle();
            // Asks for each album's id, name, album-type cover picture and item count.
            parameters.putString("fields", "id,name,picture.type(album),count");
            new GraphRequest(token, "/me/albums", parameters, HttpMethod.GET,
                    response -> {
                        Log.d(getLogTag(), "onFacebookOptionClicked");
                        try {
                            // Replaces the album list when the response parses; on a JSON error
                            // the previous list stays.
                            fbAlbumItems = StaticMethods.parseAlbums(response.getJSONObject());
                        } catch (JSONException e) {
                        }
                    }
            ).executeAsync();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // apply changes before exiting
        profilePhotoViewModel.applyChanges();
    }

    @Override
    public void reloadData() {
    }

    /**
     * Looks up the subviews of one grid cell once, when the cell view is created.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView text;
        SimpleDraweeView profileImage;
        View addBtn;
        View removeBtn;
        ProgressBar progressBar;
        TextView status;

        ViewHolder(final PhotoGalleryItemView view) {
            super(view);
            text = view.findViewById(R.id.text1);
            profileImage = view.findViewById(R.id.profile_image);
            addBtn = view.findViewById(R.id.add_photo_btn);
            removeBtn = view.findViewById(R.id.remove_photo_btn);
            progressBar = view.findViewById(R.id.gallery_progress_bar);
            status = view.findViewById(R.id.label_picture_state);
        }
    }

    /**
     * Reads imagesRtoList directly for its count and bindings, and updates it only through addAll.
     */
    private class PhotoRecyclerViewAdapter extends RecyclerView.Adapter<ViewHolder> {

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // The anonymous subclass sends the cell's remove and add buttons back to the fragment,
            // clearing the selection first so the menu hides.
            PhotoGalleryItemView view = new PhotoGalleryItemView(parent.getContext()) {
                @Override
                protected void onRemovePhoto(ProfilePhotoRto photoRto) {
                    PhotoRecyclerViewAdapter.this.clearSelection();
                    MyPhotoGalleryFragment.this.deleteCurrentPhoto(photoRto.getId());
                }

                @Override
                public void onAdd() {
                    PhotoRecyclerViewAdapter.this.clearSelection();
                    MyPhotoGalleryFragment.this.addPhoto();
                }
            };
            // The fragment handles taps and long presses for every cell.
            view.setOnClickListener(MyPhotoGalleryFragment.this);
            view.setOnLongClickListener(MyPhotoGalleryFragment.this);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            ProfilePhotoRto photoRto = imagesRtoList.get(position);
            // The tag is set before the null check, so even a null item replaces a stale tag left
            // from an earlier binding.
            holder.itemView.setTag(photoRto);
            // The one-based slot number is shown for empty slots as well as filled ones.
            holder.text.setText(String.valueOf(position + 1));

            if (photoRto == null) {
                return;
            }

            // Empty slots show the add button, a grey frame and no status label.
            if (photoRto instanceof DummyPhotoRto | photoRto.isPlaceholder()) {
                holder.addBtn.setVisibility(View.VISIBLE);
                holder.removeBtn.setVisibility(View.GONE);
                holder.text.setTextAppearance(getContext(), R.style.PhotoDummyNumber);
                holder.profileImage.setImageResource(R.drawable.bgr_select_rounded_rectangle_border_grey);
                holder.status.setVisibility(View.GONE);
            } else {
                holder.text.setTextAppearance(getContext(), R.style.PhotoDummyNumberInserted);
                String imageUrl;
                String imageUrlHiRes;
                // The main slot spans two by two, so it loads the medium size and every other cell
                // loads the small size.
                PhotoSize.Size size = (position == 0) ? PhotoSize.Size.MEDIUM : PhotoSize.Size.SMALL;

                PictureStatus pictureStatus = photoRto.getStatus();
                if (pictureStatus != null) {
                    holder.status.setVisibility(View.VISIBLE);
                    if (pictureStatus == PictureStatus.PENDING) {
                        holder.status.setText(R.string.picture_status_pending);
                        holder.status.setBackground(ContextCompat.getDrawable(holder.status.getContext(), R.drawable.bgr_rounded_filled_red));
                    } else if (pictureStatus == PictureStatus.CONFIRMED) {
                        holder.status.setText(R.string.picture_status_confirmed);
                        holder.status.setBackground(ContextCompat.getDrawable(holder.status.getContext(), R.drawable.bgr_rounded_filled_green));
                    }
                } else {
                    holder.status.setVisibility(View.GONE);
                }

                // A server photo shows the progress bar unless a temporary local URL exists; the
                // load callback hides it once the image arrives.
                if (photoRto.getUrl() != null) {
                    if (photoRto.getTmpUrl() == null) {
                        holder.progressBar.setVisibility(View.VISIBLE);
                    }
                    // Evicts every size of this URL from Fresco's cache on each bind, so a changed
                    // image at the same address is fetched again instead of served from cache.
                    ImagePipeline imagePipeline = Fresco.getImagePipeline();
                    imageUrl = PhotoUtils.getImageURL(photoRto.getUrl(), size, false);
                    imageUrlHiRes = PhotoUtils.getImageURL(photoRto.getUrl(), PhotoSize.Size.THUMB, false);
                    imagePipeline.evictFromCache(Uri.parse(imageUrlHiRes));
                    imageUrlHiRes = PhotoUtils.getImageURL(photoRto.getUrl(), PhotoSize.Size.SMALL, false);
                    imagePipeline.evictFromCache(Uri.parse(imageUrlHiRes));
                    imageUrlHiRes = PhotoUtils.getImageURL(photoRto.getUrl(), PhotoSize.Size.MEDIUM, false);
                    imagePipeline.evictFromCache(Uri.parse(imageUrlHiRes));
                    imageUrlHiRes = PhotoUtils.getImageURL(photoRto.getUrl(), PhotoSize.Size.FULL, false);
                    imagePipeline.evictFromCache(Uri.parse(imageUrlHiRes));

                    if (imageUrl != null) {
                        PhotoUtils.setImage(getContext(), imageUrl, holder.profileImage, false, false, imageInfo -> holder.progressBar.setVisibility(View.GONE));
                    }
                } else if (photoRto.getTmpId() != null && photoRto.getTmpUrl() != null) {
                    holder.progressBar.setVisibility(View.GONE);
                    PhotoUtils.setImage(getContext(), photoRto.getTmpUrl(), holder.profileImage);
                }
                holder.addBtn.setVisibility(View.GONE);
                holder.removeBtn.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public int getItemCount() {
            return imagesRtoList.size();
        }

        /**
         * Selection is refused unless the item at index 1 has a server URL, so the list must hold
         * at least two items when this runs.
         */
        private void selectItem(View v) {
            // check if we have real photos
            if (imagesRtoList.get(1).getUrl() == null) {
                return;
            }
            boolean selected = v.isSelected();
            final int pos = recyclerView.getChildLayoutPosition(v);
            if (pos > -1 && imagesRtoList.get(pos).getUrl() != null) {
                // Example: selecting 3 gives [3,-1], then 5 gives [5,3], then 7 gives [7,5], so 3
                // drops out and at most two stay selected. Deselecting 5 from [7,5] gives [7,-1];
                // deselecting 7 gives [5,-1].
                if (!selected) {
                    // new select
                    selectedPos[1] = selectedPos[0];
                    selectedPos[0] = pos;
                } else {
                    // need to deselect
                    if (selectedPos[0] == pos) {
                        selectedPos[0] = selectedPos[1];
                        selectedPos[1] = -1;
                    }
                    if (selectedPos[1] == pos) {
                        selectedPos[1] = -1;
                    }
                }
                // always deselect all and select the current
                final int first = selectedPos[0];
                final int second = selectedPos[1];
                clearSelection();
                selectedPos[0] = first;
                selectedPos[1] = second;
                // Empty slots holding -1 are ignored by selectItemByPosition.
                selectItemByPosition(selectedPos[0], true);
                selectItemByPosition(selectedPos[1], true);
            }
        }

        void clearSelection() {
            // deselect all
            if (recyclerView != null) {
                for (int i = 0; i < NUMBER_OF_PHOTOS; i++) {
                    final RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    if (layoutManager != null) {
                        View child = layoutManager.getChildAt(i);
                        if (child != null) {
                            child.setSelected(false);
                        }
                    }
                }
            }
            selectedPos[0] = -1;
            selectedPos[1] = -1;
            // Every clear refreshes the menu, which hides it because no cells are selected.
            updateOptionsMenu();
        }

        private void swapPicturePosition(int oldIndex, int index) {
            profilePhotoViewModel.swapPicturePosition(oldIndex, index);
        }

        void addAll(List<ProfilePhotoRto> photoRtoList) {
            // The callback takes the new list first and the old one second, and the diff is
            // computed against the old contents before they are replaced.
            PhotoGalleryDiffUtilCallback callback = new PhotoGalleryDiffUtilCallback(photoRtoList, imagesRtoList);
            DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(callback);
            diffResult.dispatchUpdatesTo(this);
            imagesRtoList.clear();
            imagesRtoList.addAll(photoRtoList);
        }
    }
}
