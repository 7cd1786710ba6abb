/*
 * Shows the user's Facebook photo albums in a paged list and opens an album's detail screen on
 * tap. setupInitialData seeds the list from albums passed in the arguments, keeping only non-empty
 * ones, then starts a Graph API request for /me/albums. Every response goes through one shared
 * callback, which appends the parsed albums to the adapter and keeps the response so that later
 * calls can ask it for the next page. The isLoading flag is set before a request and cleared in
 * the callback, so only one request runs at a time.
 */
package com.teltetia.qeep.client.android.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.teltetia.qeep.client.android.QeepMainActivity;
import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.activities.base.BaseActivity;
import com.teltetia.qeep.client.android.activities.base.FragmentManagerActivity;
import com.teltetia.qeep.client.android.events.base.IFragmentContentTypes;
import com.teltetia.qeep.client.android.interfaces.BackStackEntry;
import com.teltetia.qeep.client.android.interfaces.NoBottomNavigation;
import com.teltetia.qeep.client.android.interfaces.OptionOverviewItem;
import com.teltetia.qeep.client.android.interfaces.UpNavigatable;
import com.teltetia.qeep.client.android.model.graph.AlbumItem;
import com.teltetia.qeep.client.android.utils.StaticMethods;
import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.HttpMethod;

import java.util.ArrayList;

import org.json.JSONException;
import org.parceler.Parcels;

public class AlbumOverviewFragment extends OptionOverviewRecyclerFragment<AlbumItem> implements NoBottomNavigation, BackStackEntry, UpNavigatable {

    /**
     * Argument key for the toolbar title; when it is absent, setupInitialData falls back to the
     * my-photo-gallery string.
     */
    public static final String PROVIDER_TOOLBAR_TITLE = "provider-toolbar-title";
    /**
     * Argument key for a Parcels-wrapped list of albums that fills the list before any network
     * page arrives.
     */
    public static final String ALBUM_LIST_DATA = "album-list-data";

    protected RecyclerView recyclerView;
    private GraphRequest.Callback graphCallback;
    /**
     * True from the moment a request is built until its callback finishes, so threshold calls made
     * in between do nothing.
     */
    private boolean isLoading;
    /**
     * Most recent Graph response; null means no page has loaded yet, so the next request is the
     * first one.
     */
    private GraphResponse graphResponse;
    private String toolbarTitle;

    public static AlbumOverviewFragment newInstance(Bundle bundle) {
        AlbumOverviewFragment fragment = new AlbumOverviewFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void updateUi() {
        super.updateUi();
        // Applied after super.updateUi() so this title is the one set last.
        setToolbarTitle(toolbarTitle);
    }

    @Override
    protected void setup() {
        // Built before super.setup() runs, so the callback already exists for any request made
        // during or after base setup; the first request and every paged request use this same
        // instance.
        graphCallback = new GraphRequest.Callback() {
            @Override
            public void onCompleted(GraphResponse response) {
                Log.d(getLogTag(), "requestPicturesFromFacebook");
                graphResponse = response;

                try {
                    // Unlike the argument list, albums from the network are appended without a
                    // count filter; a null result adds nothing.
                    ArrayList<AlbumItem> albums = StaticMethods.parseAlbums(response.getJSONObject());
                    if (albums != null) {
                        adapter.addItems(albums);
                    }
                } catch (JSONException e) {
                    // A response that cannot be parsed closes the screen by going back, if an
                    // activity is still attached.
                    BaseActivity activity = activity();
                    if (activity != null) {
                        activity.onBackPressed();
                    }
                } finally {
                    // Cleared in finally so that a parse failure does not leave loading blocked.
                    isLoading = false;
                }
            }
        };
        super.setup();
    }

    @Override
    protected void bindViews(View view) {
        super.bindViews(view);
        recyclerView = view.findViewById(R.id.recycler_view);
    }

    @Override
    protected void setupInitialData() {
        objects = new ArrayList<>();

        //Init toolbar title
        Bundle arguments = arguments();

        toolbarTitle = arguments.getString(PROVIDER_TOOLBAR_TITLE,
                getString(R.string.fragment_title_my_photo_gallery));

        // Parcels.unwrap yields an untyped object, so the checks below decide what is kept;
        // anything that is not an ArrayList is ignored.
        Object objectList = Parcels.unwrap(arguments.getParcelable(ALBUM_LIST_DATA));

        if (objectList instanceof ArrayList) {
            for (Object objectItem : (ArrayList<?>) objectList) {
                if (objectItem instanceof AlbumItem) {
                    AlbumItem item = (AlbumItem) objectItem;
                    // Only albums with at least one photo are kept: given counts [3, 0, 7],
                    // objects ends up holding the first and third.
                    if (item.getCount() > 0) {
                        objects.add(item);
                    }
                }
            }
        }

        requestAlbumsFromFacebook();
    }

    @Override
    protected void onItemClicked(int position) {
        OptionOverviewItem optionOverviewItem = objects.get(position);
        if (optionOverviewItem != null) {
            BaseActivity activity = activity();
            if (activity instanceof QeepMainActivity) {
                Bundle bundle = new Bundle();
                // The album goes into the bundle under "album-data"; nothing happens unless the
                // host is QeepMainActivity.
                bundle.putParcelable("album-data", Parcels.wrap(optionOverviewItem));
                ((QeepMainActivity) activity).showDetailFragment(IFragmentContentTypes.ALBUM_DETAILS, FragmentManagerActivity.AnimationDirection.RIGHT_TO_LEFT, bundle);
            }
        }
    }

    @Override
    protected void onThresholdReached() {
        // Scrolling near the end asks for the next page; the isLoading check in
        // requestAlbumsFromFacebook drops repeated triggers.
        requestAlbumsFromFacebook();
    }

    private void requestAlbumsFromFacebook() {
        if (isLoading) {
            return;
        }

        isLoading = true;
        GraphRequest request;
        if (graphResponse != null) {
            request = graphResponse.getRequestForPagedResults(GraphResponse.PagingDirection.NEXT);
            // With no next page this returns while isLoading is still true, so every later call
            // stops at the first check and no more pages are requested.
            if (request == null) return;
            request.setCallback(graphCallback);
        } else {
            Bundle parameters = new Bundle();

            parameters.putString("fields", "id,name,picture.type(album),count");
            parameters.putString("offset", String.valueOf(0));
            parameters.putString("limit", String.valueOf(50));
            // First page: offset 0 and up to 50 albums, each with id, name, album picture and
            // photo count, signed with the current access token.
            request = new GraphRequest(AccessToken.getCurrentAccessToken(), "/me/albums", parameters, HttpMethod.GET, graphCallback);
        }

        request.executeAsync();
    }
}
