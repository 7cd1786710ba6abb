/*
 * Builds a picker list with a device gallery row and a Facebook albums row, and routes taps on
 * them. Album data comes either from the fragment arguments or from the Facebook Graph API. That
 * path runs as a chain of async callbacks: a check on /me/permissions, an optional login asking
 * for user_photos, then /me/albums. The answers update the Facebook row and may open the album
 * overview. A lock flag set on tap blocks further taps until the handlers that end these flows
 * clear it. Dialog results return through onDialogResult and login results through
 * onActivityResult.
 */
package com.teltetia.qeep.client.android.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;

import com.teltetia.qeep.client.android.QeepMainActivity;
import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.activities.base.BaseActivity;
import com.teltetia.qeep.client.android.activities.base.FragmentManagerActivity;
import com.teltetia.qeep.client.android.events.base.IFragmentContentTypes;
import com.teltetia.qeep.client.android.fragments.dialog.AddProfilePhotoDialogFragment;
import com.teltetia.qeep.client.android.fragments.dialog.ConnectFacebookDialogFragment;
import com.teltetia.qeep.client.android.fragments.dialog.base.OnDialogResultListener;
import com.teltetia.qeep.client.android.interfaces.LockableUi;
import com.teltetia.qeep.client.android.interfaces.OptionOverviewItem;
import com.teltetia.qeep.client.android.model.graph.AlbumItem;
import com.teltetia.qeep.client.android.utils.QeepRequestCodes;
import com.teltetia.qeep.client.android.utils.ResourceUtils;
import com.teltetia.qeep.client.android.utils.StaticMethods;
import com.teltetia.qeep.client.android.utils.Storage;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.HttpMethod;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.parceler.Parcels;

import permissions.dispatcher.PermissionRequest;

public class PickerOverviewFragment extends OptionOverviewRecyclerFragment<PickerOverviewFragment.PickerItem> implements LockableUi, OnDialogResultListener {
    /**
     * These ids link list rows to actions in onItemClicked; they serve as switch labels, so they
     * must stay constant literals and distinct from each other.
     */
    final String ID_OPTION_GALLERY = "gallery-option-id";
    final String ID_OPTION_FACEBOOK = "facebook-option-id";
    private boolean locked;
    /**
     * Null means albums are not loaded yet, and every Facebook request method checks this first.
     * Once any list is stored, even an empty one, no further Graph requests are made and a tap
     * goes to openAlbum, which navigates only for a non-empty list.
     */
    private ArrayList<AlbumItem> albumItems;
    /**
     * Kept in a field because PickerItem does not override equals, so contains and indexOf in
     * setupFacebookOption find this row only by identity.
     */
    private PickerItem fbOption;
    /**
     * Created lazily on the first login attempt; onActivityResult forwards to it so the callback
     * registered in requestUserPhotosPermission receives the login result.
     */
    private CallbackManager callbackManager;

    public PickerOverviewFragment() {
        super();
    }

    /**
     * The arguments may carry a wrapped album list under "album-list-data", which setupInitialData
     * reads back.
     */
    public static PickerOverviewFragment newInstance(Bundle extras) {
        PickerOverviewFragment fragment = new PickerOverviewFragment();
        fragment.setArguments(extras);
        return fragment;
    }

    @Override
    protected void setupInitialData() {
        // The rows are rebuilt on each call with the gallery first, so it keeps position 0 and the
        // Facebook row follows it.
        objects = new ArrayList<>();
        setupGalleryOption();
        // This is the same key openAlbum writes, so a list passed in skips the Graph requests; if
        // nothing usable is stored, albumItems stays null and the albums are fetched later.
        Object parcelData = Parcels.unwrap(arguments().getParcelable("album-list-data"));
        if (parcelData instanceof ArrayList) {
            // The unwrapped list is untyped, so copy only its AlbumItem entries.
            albumItems = new ArrayList<>();
            for (Object object : (ArrayList<?>) parcelData) {
                if (object instanceof AlbumItem) {
                    albumItems.add((AlbumItem) object);
                }
            }
        }
        // Adds the Facebook row in its highlighted state; its subtitle becomes a photo count only
        // when albums are known.
        setupFacebookOption();
    }

    private void setupGalleryOption() {
        if (objects != null) {
            // get the camera roll option
            PickerItem galleryOption = new PickerItem(ID_OPTION_GALLERY,
                    getString(R.string.picker_overview_option_camera_roll), "", R.drawable.ic_picker_gallery);
            objects.add(galleryOption);
        }
    }

    @Override
    protected void setupLayout() {
        super.setupLayout();
        // Prefetches albums in silent mode so the count can show before any tap; this call never
        // opens the overview or shows a dialog.
        readFacebookAlbumInformationIfPossible();
    }

    @Override
    protected void onThresholdReached() {
    }

    @Override
    protected void onItemClicked(int clickedPosition) {
        // Taps made while a flow is running are ignored.
        if (isUiLocked()) return;
        OptionOverviewItem item = objects.get(clickedPosition);
        String itemId = item.getId();
        if (itemId != null) {
            // Locks before dispatching; each branch must clear the lock, and the default branch
            // does so right away. A row with a null id neither locks nor acts.
            lockUi();
            switch (itemId) {
                case ID_OPTION_GALLERY:
                    onGalleryOptionClicked();
                    break;
                case ID_OPTION_FACEBOOK:
                    onFacebookOptionClicked();
                    break;
                default:
                    unlockUi();
                    break;
            }
        }
    }

    @Override
    protected int layoutRes() {
        return R.layout.fragment_picker_overview;
    }

    @Override
    public void updateUi() {
        super.updateUi();
        setToolbarTitle(R.string.picker_overview_fragment_title);
    }

    public void onGalleryOptionClicked() {
        openGalleryPicturePicker();
    }

    public void openGalleryPicturePicker() {
        BaseActivity context = activity();
        // Only QeepMainActivity can open the picker: it first goes back, leaving this screen, and
        // then starts the gallery picker.
        if (context instanceof QeepMainActivity) {
            ((QeepMainActivity) context).onBackPressed();
            ((QeepMainActivity) context).openGalleryPicturePicker();
        }
        // The lock is cleared whether or not the host matched.
        unlockUi();
    }

    @Override
    public void onDialogResult(int requestCode, int resultCode, Bundle data) {
        switch (requestCode) {
            case QeepRequestCodes.RequestCode.REQUEST_CODE_ADD_PROFILE_PHOTO_DIALOG:
                if (resultCode == Activity.RESULT_OK) {
                    // Clears the storage first-request flag, kept as text through String.valueOf,
                    // before the picker opens.
                    Storage.setValue("KEY_PERMISSION_FIRST_REQUEST_STORAGE", String.valueOf(false));
                    openGalleryPicturePicker();
                }
                unlockUi();
                break;
            case QeepRequestCodes.RequestCode.REQUEST_CODE_PROFILE_PHOTO_FB_DIALOG:
                if (resultCode == Activity.RESULT_OK) {
                    // OK on the connect dialog starts the Facebook login for user_photos; any
                    // other result only unlocks.
                    requestUserPhotosPermission();
                }
                unlockUi();
                break;
        }
    }

    public void onFacebookOptionClicked() {
        // Three cases: cached albums open directly, a current token leads to a visible permission
        // check, and no token shows the connect dialog first.
        if (albumItems == null) {
            AccessToken accessToken = AccessToken.getCurrentAccessToken();
            if (accessToken != null) {
                requestPermissionsFromFacebook(accessToken, false);
            } else {
                showFacebookPermissionDialog();
            }
        } else {
            openAlbum();
        }
    }

    private void readFacebookAlbumInformationIfPossible() {
        // Makes the same decision as onFacebookOptionClicked, but silently and with no dialog when
        // there is no token; with cached albums it only refreshes the row.
        if (albumItems == null) {
            AccessToken accessToken = AccessToken.getCurrentAccessToken();
            if (accessToken != null) {
                requestPermissionsFromFacebook(accessToken, true);
            }
        } else {
            setupFacebookOption();
        }
    }

    private void requestPermissionsFromFacebook(AccessToken accessToken, boolean silentMode) {
        if (albumItems == null) {
            GraphRequest request = new GraphRequest(accessToken, "/me/permissions", null, HttpMethod.GET,
                    (graphResponse) -> {
                        Log.d(getLogTag(), "onFacebookOptionClicked");
                        // Scans the data array for an entry whose permission is "user_photos" and
                        // whose status is "granted". For example,
                        // [{"permission":"public_profile","status":"granted"},{"permission":"user_photos","status":"declined"}]
                        // finds no grant, so a visible call shows the connect dialog and a silent
                        // call does nothing.
                        boolean userPhotosPermissionGranted = false;
                        JSONObject graphObject = graphResponse.getJSONObject();
                        // A response with no JSON body, or with a malformed data array, ends the
                        // flow by unlocking.
                        if (graphObject != null) {
                            try {
                                JSONArray dataArray = graphObject.getJSONArray("data");
                                int size = dataArray.length();
                                for (int i = 0; i < size; i++) {
                                    JSONObject permissionObject = dataArray.getJSONObject(i);
                                    if ("user_photos".equals(permissionObject.get("permission"))) {
                                        if ("granted".equals(permissionObject.get("status"))) {
                                            userPhotosPermissionGranted = true;
                                            break;
                                        }
                                    }
                                }
                                if (userPhotosPermissionGranted) {
                                    requestAlbumListFromFacebook(accessToken, silentMode);
                                } else if (!silentMode) {
                                    showFacebookPermissionDialog();
                                }
                            } catch (JSONException e) {
                                unlockUi();
                            }
                        } else {
                            unlockUi();
                        }
                    });
            // Returns immediately; the result is handled later in the callback above.
            request.executeAsync();
        } else {
            unlockUi();
        }
    }

    /**
     * The rationale for the storage permission. Allowing opens the gallery picker, see
     * onDialogResult (request code 1024).
     */
    void showPermissionDialog(PermissionRequest request) {
        showPermissionDialog();
    }

    void showPermissionDialog() {
        BaseActivity context = activity();
        // The target fragment and request code send the dialog's result back to onDialogResult; a
        // host that is not a FragmentManagerActivity shows nothing.
        if (context instanceof FragmentManagerActivity) {
            AddProfilePhotoDialogFragment permissionDialog = AddProfilePhotoDialogFragment.newInstance();
            permissionDialog.setTargetFragment(this, QeepRequestCodes.RequestCode.REQUEST_CODE_ADD_PROFILE_PHOTO_DIALOG);
            ((FragmentManagerActivity) context).showDialogFragment(permissionDialog);
        }
    }

    private void showFacebookPermissionDialog() {
        BaseActivity context = activity();
        // The result of this dialog comes back under the Facebook dialog code, which starts the
        // login on OK.
        if (context instanceof FragmentManagerActivity) {
            ConnectFacebookDialogFragment permissionDialog = ConnectFacebookDialogFragment.newInstance();
            permissionDialog.setTargetFragment(this, QeepRequestCodes.RequestCode.REQUEST_CODE_PROFILE_PHOTO_FB_DIALOG);
            ((FragmentManagerActivity) context).showDialogFragment(permissionDialog);
        }
    }

    private void requestUserPhotosPermission() {
        if (albumItems == null) {
            BaseActivity context = activity();
            if (context instanceof QeepMainActivity) {
                // One CallbackManager is reused across login attempts.
                if (callbackManager == null) {
                    callbackManager = CallbackManager.Factory.create();
                }
                // Registered before the login starts, so the result routed through
                // onActivityResult reaches it; on success it goes straight to the album request in
                // visible mode.
                LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        AccessToken accessToken = loginResult.getAccessToken();
                        if (accessToken != null) {
                            requestAlbumListFromFacebook(accessToken, false);
                        }
                    }

                    @Override
                    public void onCancel() {
                        Log.d(getLogTag(), "onFacebookOptionClicked");
                        unlockUi();
                    }

                    @Override
                    public void onError(FacebookException e) {
                        Log.d(getLogTag(), "onFacebookOptionClicked");
                        unlockUi();
                    }
                });
                // Only a QeepMainActivity host starts the login; other hosts start nothing.
                LoginManager.getInstance().logInWithReadPermissions(context, Collections.singletonList("user_photos"));
            }
        }
    }

    private void requestAlbumListFromFacebook(AccessToken accessToken, boolean silentMode) {
        if (albumItems == null) {
            Bundle params = new Bundle();
            // Requests only the fields the album rows use, including count, which
            // setupFacebookOption sums.
            params.putString("fields", "id,name,picture.type(album),count");

            GraphRequest request = new GraphRequest(accessToken, "/me/albums", params, HttpMethod.GET,
                    (graphResponse) -> {
                        Log.d(getLogTag(), "onFacebookOptionClicked");
                        try {
                            JSONObject object = graphResponse.getJSONObject();
                            // The parsed result replaces albumItems, so a non-null list stops
                            // further Graph requests; a null result leaves them possible on the
                            // next tap.
                            albumItems = StaticMethods.parseAlbums(object);
                            // Visible mode opens the overview, which unlocks; silent mode only
                            // updates the row. An empty list updates the subtitle to a count of
                            // zero and unlocks.
                            if (albumItems != null && !albumItems.isEmpty()) {
                                setupFacebookOption();
                                if (!silentMode) {
                                    openAlbum();
                                }
                            } else {
                                setupFacebookOption();
                                unlockUi();
                            }
                        } catch (JSONException e) {
                            unlockUi();
                        }
                    });
            request.executeAsync();
        }
    }

    private void setupFacebookOption() {
        if (objects != null) {
            // Created once and highlighted until albums are known; the contains check stops the
            // row from being added twice when this runs from setupInitialData and again after
            // loading.
            if (fbOption == null) {
                fbOption = new PickerItem(ID_OPTION_FACEBOOK,
                        getString(R.string.picker_overview_option_fb),
                        getString(R.string.picker_overview_connect_fb), R.drawable.ic_picker_fb, true);
            }
            if (objects.contains(fbOption) == false) {
                objects.add(fbOption);
            }
            // Show the summed photo count of the albums as subtitle
            if (albumItems != null) {
                // Sums the count of every album, with displayCountString following the running
                // total. Counts 12 and 30 give count 42 and the text "42". If getCount throws on
                // the second album, the loop stops and shows "12+" with quantity 12. An empty list
                // keeps 0 and "0".
                int count = 0;
                String displayCountString = "0";
                if (!albumItems.isEmpty()) {
                    for (AlbumItem item : albumItems) {
                        try {
                            displayCountString = String.valueOf(count += item.getCount());
                        } catch (Exception e) {
                            displayCountString = String.valueOf(count) + "+";
                            break;
                        }
                    }
                }
                Context ctx = getContext();
                if (ctx != null) {
                    // count picks the plural form and displayCountString fills its placeholder;
                    // this runs only while a context is attached.
                    String subtitle = ctx.getResources().getQuantityString(R.plurals.album_overview_count, count, displayCountString);
                    // Acts only when the text has changed: it clears the highlight and makes the
                    // adapter redraw that single row, if an adapter exists.
                    if (fbOption.getSubtitle().equals(subtitle) == false) {
                        fbOption.subtitle = subtitle;
                        fbOption.highlighted = false;
                        if (adapter != null && objects.contains(fbOption)) {
                            adapter.notifyItemChanged(objects.indexOf(fbOption));
                        }
                    }
                }
            }
        }
    }

    private void openAlbum() {
        // Passes the list wrapped under the "album-list-data" key that setupInitialData reads,
        // with the Facebook title for the toolbar, to the album overview, which opens right to
        // left.
        if (albumItems != null && !albumItems.isEmpty()) {
            BaseActivity activity = activity();
            if (activity instanceof FragmentManagerActivity) {
                Parcelable wrappedAlbumItems = Parcels.wrap(albumItems);
                Bundle extras = new Bundle();
                extras.putParcelable("album-list-data", wrappedAlbumItems);
                extras.putString("provider-toolbar-title", getString(R.string.picker_overview_option_fb));
                ((FragmentManagerActivity) activity).showDetailFragment(IFragmentContentTypes.ALBUM_OVERVIEW, FragmentManagerActivity.AnimationDirection.RIGHT_TO_LEFT, extras);
            }
        }
        // Unlocks after navigating, even when the host cannot show detail fragments or no album exists.
        unlockUi();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Non-null only after a login was started here; forwarding lets the Facebook SDK finish
        // the login and call the registered callback.
        if (callbackManager != null) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void lockUi() {
        locked = true;
    }

    @Override
    public void unlockUi() {
        locked = false;
    }

    @Override
    public boolean isUiLocked() {
        return locked;
    }

    /**
     * A list row whose image URI is resolved once, in the constructor, from a drawable resource;
     * it is null if the fragment had no context then. setupFacebookOption changes the subtitle and
     * highlight directly through the fields.
     */
    class PickerItem implements OptionOverviewItem {
        private final String id;
        private String title;
        private String subtitle;
        private final Uri uri;
        private boolean highlighted;
        private boolean isProcessingEnabled = false;

        PickerItem(String id, String title, String subtitle, int resId) {
            this.id = id;
            this.title = title;
            this.subtitle = subtitle;
            Context ctx = getContext();
            if (ctx != null) {
                uri = ResourceUtils.getUriToResource(ctx, resId);
            } else {
                uri = null;
            }
        }

        /**
         * Only the Facebook row uses this form, passing true.
         */
        PickerItem(String id, String title, String subtitle, int resId, boolean highlighted) {
            this(id, title, subtitle, resId);
            this.highlighted = highlighted;
        }

        @Override
        public void updateWith(OptionOverviewItem item) {
            // Nothing to be done
        }

        @Override
        public String getId() {
            return id;
        }

        @Override
        public String getTitle() {
            return title;
        }

        @Override
        public String getSubtitle() {
            return subtitle;
        }

        @Override
        public String getSubtitle(Context context) {
            return getSubtitle(); // Subtitle is not resolved on the fly!
        }

        @Override
        public Uri getImageUri() {
            return uri;
        }

        @Override
        public boolean isProcessingEnabled() {
            return isProcessingEnabled;
        }

        @Override
        public void setProcessingEnabled(boolean enabled) {
            isProcessingEnabled = enabled;
        }

        @Override
        public boolean isHighlighted() {
            return highlighted;
        }
    }
}
