/*
 * Shows the photos of one album in a three-column grid, loading them page by page from the
 * Facebook Graph API. setup reads the album from the arguments and builds one shared response
 * callback. setupLayout creates the adapter and sends the first request, and each response is kept
 * so the next page is built from its paging cursor. The adapter's threshold callback asks for
 * further pages, guarded by isLoading. Tapping a photo fetches its full-size image with Picasso,
 * writes it to a temp JPEG under the cache directory on a background task, and hands the file Uri
 * to the main activity for cropping.
 */
package com.teltetia.qeep.client.android.fragments;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teltetia.qeep.client.android.QeepMainActivity;
import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.activities.base.BaseActivity;
import com.teltetia.qeep.client.android.fragments.base.BaseBusFragment;
import com.teltetia.qeep.client.android.interfaces.BackStackEntry;
import com.teltetia.qeep.client.android.interfaces.NoBottomNavigation;
import com.teltetia.qeep.client.android.interfaces.UpNavigatable;
import com.teltetia.qeep.client.android.model.graph.AlbumDetailsPage;
import com.teltetia.qeep.client.android.model.graph.AlbumItem;
import com.teltetia.qeep.client.android.model.graph.ImageInfoItem;
import com.teltetia.qeep.client.android.utils.StaticMethods;
import com.teltetia.qeep.client.android.utils.Storage;
import com.teltetia.qeep.client.android.view.AlbumDetailItemDecoration;
import com.teltetia.qeep.client.android.view.adapter.AlbumDetailsAdapter;
import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.HttpMethod;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;
import org.parceler.Parcels;

public class AlbumDetailsFragment extends BaseBusFragment implements NoBottomNavigation, BackStackEntry, UpNavigatable {

    /**
     * Argument key for the Parceler-wrapped album; setup accepts only an AlbumItem under it.
     */
    public static final String ALBUM_DATA = "album-data";
    private static final int SPAN_COUNT = 3;

    RecyclerView recyclerView;

    private AlbumItem albumItem;
    private AlbumDetailsPage albumDetailsPage;
    private AlbumDetailsAdapter adapter;
    /**
     * Last Graph response; null means no page has loaded yet, and once set it is the source of the
     * next-page request.
     */
    private GraphResponse graphResponse;
    private GraphRequest.Callback graphCallback;
    /**
     * True while a Graph request is in flight; it is reset in the callback's finally block, so a
     * parse failure still allows the next request.
     */
    private boolean isLoading;

    public AlbumDetailsFragment() {
    }

    public static AlbumDetailsFragment newInstance(Bundle extras) {
        AlbumDetailsFragment fragment = new AlbumDetailsFragment();
        fragment.setArguments(extras);

        return fragment;
    }

    @Override
    protected int layoutRes() {
        return R.layout.fragment_album_details;
    }

    @Override
    protected void bindViews(View view) {
        super.bindViews(view);

        this.recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
    }

    @Override
    protected void setup() {
        super.setup();

        // If the argument is missing or is not an AlbumItem, albumItem stays null and no first
        // request is sent.
        final Object object = Parcels.unwrap(arguments().getParcelable(ALBUM_DATA));
        if (object instanceof AlbumItem) {
            this.albumItem = (AlbumItem) object;

            setToolbarTitle(albumItem.toString());
        }

        // The first request and every paged request share this callback, so each response replaces
        // graphResponse and appends its pictures.
        this.graphCallback = new GraphRequest.Callback() {
            @Override
            public void onCompleted(GraphResponse response) {
                Log.d(getLogTag(), "requestPicturesFromFacebook");
                graphResponse = response;

                try {
                    final JSONObject json = response.getJSONObject();
                    if (json != null) {
                        albumDetailsPage = StaticMethods.parseAlbumDetailsPage(json);
                        adapter.addPictursFrom(albumDetailsPage);
                    }

                } catch (JSONException e) {
                    // A malformed response closes the screen through the activity's back handling.
                    final BaseActivity activity = activity();
                    if (activity != null) {
                        activity.onBackPressed();
                    }
                } finally {
                    isLoading = false;
                }
            }
        };
    }

    @Override
    protected void setupLayout() {

        setupLayoutManager();

        this.adapter = new AlbumDetailsAdapter() {
            @Override
            public void onItemClicked(View view) {
                if (recyclerView != null) {
                    // Maps the tapped child view back to its adapter position to find the photo.
                    final int position = recyclerView.getChildLayoutPosition(view);
                    final ImageInfoItem item = adapter.getItem(position);

                    if (item != null) {
                        // The full-size URL is picked using the size stored under
                        // KEY_PHOTO_SIZE_FULL.
                        final Uri largeImageUri = item.getImageUrl(Storage.getValue("KEY_PHOTO_SIZE_FULL"));
                        final BaseActivity activity = activity();
                        if (activity instanceof QeepMainActivity) {
                            // Fetch the full-size image, then store it as a temp file for cropping
                            Picasso.get().load(largeImageUri).fetch(new Callback() {
                                @Override
                                public void onSuccess() {
                                    if (activity != null) {
                                        File cacheFile = activity.getCacheDir();
                                        if (cacheFile != null) {
                                            // The task's Uri, which is null if writing failed, is
                                            // passed to prepareImageCropActivity on the main
                                            // thread; the cast relies on the QeepMainActivity
                                            // check above.
                                            CreateTempFileAsyncTask task = new CreateTempFileAsyncTask(((QeepMainActivity) activity)::prepareImageCropActivity);
                                            // Positional arguments: index 0 is the cache directory
                                            // path and index 1 is the image URL.
                                            task.execute(cacheFile.getAbsolutePath(), largeImageUri.toString());
                                        }
                                    }
                                }

                                @Override
                                public void onError(Exception e) {
                                    Log.d(getLogTag(), "onError");
                                }
                            });
                        }

                    }
                }
            }

            @Override
            public void onThresholdReached() {
                // requestPicturesFromFacebook ignores this call while a page is loading, and it
                // stops once there is no next page.
                requestPicturesFromFacebook();
            }
        };

        this.recyclerView.setAdapter(this.adapter);
        this.recyclerView.addItemDecoration(new AlbumDetailItemDecoration(getContext()));

        // Sends the first page; later pages come only from onThresholdReached.
        requestPicturesFromFacebook();

    }

    /**
     * Being static, the task holds no implicit reference to the fragment and reports only through
     * its delegate.
     */
    private static class CreateTempFileAsyncTask extends AsyncTask<String, Void, Uri> {

        public interface AsyncResponse {
            void processFinish(Uri uri);
        }

        AsyncResponse delegate;

        public CreateTempFileAsyncTask(AsyncResponse asyncResponse) {
            delegate = asyncResponse;
        }

        @Override
        protected Uri doInBackground(String... strings) {
            File newFile;
            try {
                // The synchronous Picasso get() blocks, so it must run here off the main thread.
                Bitmap image = Picasso.get().load(strings[1]).get();

                File outputDir = new File(strings[0] + "/.tmp/");
                // An existing .tmp directory is fine here; if it cannot be created, createTempFile
                // throws IOException and the task yields null.
                outputDir.mkdir();

                // A random UUID prefix keeps the files from separate taps apart.
                newFile = File.createTempFile(UUID.randomUUID().toString(), ".jpg", outputDir);

                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                // Re-encodes as JPEG at quality 100 whatever the source format.
                image.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                byte[] bitmapdata = bos.toByteArray();

                FileOutputStream fos = new FileOutputStream(newFile);
                try {
                    fos.write(bitmapdata);
                    fos.flush();
                } finally {
                    fos.close();
                }

            } catch (IOException e) {
                // An IOException from the download, the directory or the write gives the delegate
                // a null Uri.
                return null;
            }
            return Uri.fromFile(newFile);
        }

        @Override
        protected void onPostExecute(Uri result) {
            super.onPostExecute(result);

            if (delegate != null) {
                delegate.processFinish(result);
            }
        }
    }

    private void requestPicturesFromFacebook() {
        // Drops overlapping calls from the threshold callback while a page is in flight.
        if (this.isLoading) {
            return;
        }

        this.isLoading = true;

        final GraphRequest graphRequest;
        if (this.graphResponse != null) {
            // Later pages follow the NEXT cursor of the previous response; null means there are no
            // more pages.
            graphRequest = this.graphResponse.getRequestForPagedResults(GraphResponse.PagingDirection.NEXT);
            if (graphRequest == null) return;

            graphRequest.setCallback(this.graphCallback);

        } else {
            // The first page needs an album id, so without one nothing is requested.
            if (this.albumItem == null || this.albumItem.getId() == null) return;

            Bundle bundle = new Bundle();
            // The first page asks only for the images field: 50 photos starting at offset 0.
            bundle.putString("fields", "images");
            bundle.putString("offset", String.valueOf(0));
            bundle.putString("limit", String.valueOf(50));

            // Uses the currently signed-in Facebook access token.
            graphRequest = new GraphRequest(AccessToken.getCurrentAccessToken(), "/" + this.albumItem.getId() + "/photos", bundle, HttpMethod.GET, this.graphCallback);
        }

        graphRequest.executeAsync();
    }

    protected void setupLayoutManager() {
        // SPAN_COUNT gives 3 columns per row.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), SPAN_COUNT);
        this.recyclerView.setLayoutManager(layoutManager);
    }
}
