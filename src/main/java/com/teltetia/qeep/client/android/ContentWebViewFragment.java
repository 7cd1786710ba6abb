/*
 * Hosts a NestedWebView in a support Fragment and, the first time its view is built, starts the
 * load its arguments ask for: a shortcut URL, a login through Facebook, Google or username and
 * password, or a RenderedData page handed to ConnectionService. Each newInstance factory puts a
 * single argument key into the Bundle, and onCreateView checks the keys in the order url,
 * registration, nextPage. The fragment registers itself with its hosting AbstractActivity and
 * sends touch events to a GestureHelper built over the web view. Setting the current page data
 * also asks ConnectionService whether to show the swipe hint.
 */
package com.teltetia.qeep.client.android;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.teltetia.qeep.client.android.facebook.FacebookConnector;
import com.teltetia.qeep.client.android.login.GoogleLoginService;
import com.teltetia.qeep.client.android.network.ConnectionService;
import com.teltetia.qeep.client.android.rendering.RenderedData;
import com.teltetia.qeep.client.android.rest.model.UserRegistrationRto;
import com.teltetia.qeep.client.android.ui.GestureHelper;
import com.teltetia.qeep.client.android.ui.NestedWebView;
import com.teltetia.qeep.client.android.utils.BundleKey;

public class ContentWebViewFragment extends Fragment {

    private GestureHelper gestureHelper;
    private NestedWebView webView;
    /**
     * Page data currently shown; null until setCurrentRenderedData is called, which is what lets
     * the url branch in onCreateView run.
     */
    private RenderedData currentRenderedData;

    /**
     * Each factory stores exactly one argument, and onCreateView picks what to load by which key
     * is present.
     */
    public static ContentWebViewFragment newInstance(UserRegistrationRto rto) {
        ContentWebViewFragment fragment = new ContentWebViewFragment();
        Bundle args = new Bundle();
        // Stored under the enum constant's name so onCreateView can read it back with the same
        // key.
        args.putSerializable(BundleKey.registrationRto.name(), rto);
        fragment.setArguments(args);
        return fragment;
    }

    public static ContentWebViewFragment newInstance(String url) {
        ContentWebViewFragment fragment = new ContentWebViewFragment();
        Bundle args = new Bundle();
        args.putString("url", url);
        fragment.setArguments(args);
        return fragment;
    }

    public static ContentWebViewFragment newInstance(RenderedData nextPage) {
        ContentWebViewFragment fragment = new ContentWebViewFragment();
        Bundle args = new Bundle();
        args.putSerializable("nextPage", nextPage);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The web view is kept in a field, so if the view is requested again the existing web view
        // is returned and no second load is started.
        if (webView == null) {

            final View view = inflater.inflate(R.layout.content_webview_fragment, container, false);
            webView = (NestedWebView) view.findViewById(R.id.standard_webview);

            // The host must be an AbstractActivity or this cast fails; its colour string gets a
            // "#" prefix, so DarkActivity's "320F2D" is parsed as "#320F2D".
            final AbstractActivity activity = (AbstractActivity) this.getActivity();
            activity.initWebView(webView, Color.parseColor("#" + activity.getDefaultBackgroundColor()));

            this.gestureHelper = new GestureHelper(activity);
            this.gestureHelper.addGestureRecognizer(webView);

            // Lets the activity's getContentWebViewFragment return this fragment, which
            // DarkActivity uses for touch dispatch and getWebView.
            activity.setContentWebViewFragment(this);

            // A url argument is taken only while no page data has been set, and it wins over the
            // other two arguments.
            if (getCurrentRenderedData() == null && getArguments() != null && getArguments().get("url") != null) {
                ConnectionService.get().loadShortCutUrl(getArguments().getString("url"));
            } else if (getArguments() != null && getArguments().get(BundleKey.registrationRto.name()) != null) {
                final UserRegistrationRto registrationRto = (UserRegistrationRto) getArguments().get(BundleKey.registrationRto.name());
                // The Facebook login runs on a new background thread, while the Google and
                // username/password logins are called directly on the calling thread.
                if (registrationRto.facebookId != null) {
                    // connect to facebook
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            FacebookConnector facebookConnector = new FacebookConnector();
                            facebookConnector.loginWithFacebook(registrationRto);
                        }
                    }).start();
                } else if (registrationRto.googleId != null) {
                    // authenticate with google
                    GoogleLoginService.getInstance().loginWithGoogle(registrationRto);
                } else {
                    ConnectionService.get().login(registrationRto.username, registrationRto.password);
                }
            } else if (getArguments() != null && getArguments().get("nextPage") != null) {
                RenderedData page = (RenderedData) getArguments().getSerializable("nextPage");
                // The fragment is passed along so ConnectionService can render the page into it.
                ConnectionService.get().handleRenderedData(page, this);
            }

            return view;

        } else {
            // On later calls the web view itself is returned, not the layout root inflated the
            // first time.
            return webView;
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        AbstractActivity activity = (AbstractActivity) this.getActivity();

        // Tells the activity a fragment view now exists; DarkActivity uses this to bring its
        // bottom navigation back in front.
        activity.postAddNewFragment();
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Forces a redraw and relayout of the web view each time the fragment becomes visible
        // again.
        webView.invalidate();
        webView.requestLayout();
    }

    public NestedWebView getContentWebView() {
        return webView;
    }

    public RenderedData getCurrentRenderedData() {
        return currentRenderedData;
    }

    public void setCurrentRenderedData(RenderedData currentRenderedData) {
        this.currentRenderedData = currentRenderedData;

        // The swipe check runs on every set, with the new value, which may be null.
        ConnectionService.get().showSwipeIfNecessary(getCurrentRenderedData());
    }

    /**
     * Not an override; DarkActivity calls it for every touch, and it returns false until
     * onCreateView has created the gesture helper.
     */
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return (this.gestureHelper != null ? this.gestureHelper.getGestureDetector().onTouchEvent(ev) : false);
    }
}
