/*
 * Base class for full-screen dialogs that inflate a subclass layout, bind an optional shimmer
 * loader and dialog container, and let subclasses fill in the content. onCreateView runs setup,
 * inflation, bindViews and setupLayout in that order, so bindViews overrides must call super
 * before setupLayout reads the shared views. The fadedOut flag ties prepareFadeIn, fadeIn and
 * fadeOut into a two-stage animation in which the outer container and the subclass's fadable
 * container change one after the other. Results go to a listener resolved in onAttach.
 */
package com.teltetia.qeep.client.android.fragments.dialog.base;

import android.animation.Animator;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.interfaces.QueueableDialog;
import com.teltetia.qeep.client.android.utils.LocalPersistent;
import com.facebook.shimmer.ShimmerFrameLayout;

public abstract class FullscreenDialogFragment extends AppCompatDialogFragment implements QueueableDialog {

    public final static String BUNDLE_KEY_FORWARD_ON_POSITIVE = "bundle-key-forward-on-positive";

    protected static final String DIALOG_DATA = "dialog-data";

    /**
     * Receiver of dialog results, set in onAttach.
     */
    protected OnDialogResultListener mListener;
    protected DialogInterface.OnDismissListener onDismissListener;

    /**
     * shimmer loader
     */
    protected ShimmerFrameLayout shimmerView;

    protected View container;

    /**
     * True while the content is hidden; fadeIn runs only when it is true and fadeOut only when it
     * is false, so repeated calls are ignored.
     */
    protected boolean fadedOut;

    /**
     * History value captured in setup before this dialog's own name is added, and pushed back in
     * onDismiss.
     */
    protected String previousScreen;


    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs in onCreate because setStyle only takes effect before the dialog is created;
        // subclasses override onCreateStyle to change it.
        onCreateStyle();
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {

        setup();

        final View view = inflater.inflate(layoutRes(), container, false);

        bindViews(view);

        setHasOptionsMenu(false);

        setupLayout();

        return view;
    }

    protected void setup() {
        // Reads the entry for index 1 before adding this class's simple name, so the push does not
        // affect the value read.
        final LocalPersistent localPersistent = LocalPersistent.getInstance();
        previousScreen = localPersistent.getScreenHistory(1, false);
        localPersistent.addScreenToHistory(this.getClass().getSimpleName());
    }

    protected void bindViews(final View view) {
        // Either lookup may return null when the layout lacks that id; each later use checks for
        // null.
        shimmerView = view.findViewById(R.id.shimmer_view);
        container = view.findViewById(R.id.dialog_container);
    }

    @LayoutRes
    protected abstract int layoutRes();

    protected abstract void setupLayout();

    protected void onCreateStyle() {
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.Theme_QeepTheme_Dialog);
    }

    /**
     * Never returns null: a nested bundle under DIALOG_DATA wins, otherwise the arguments
     * themselves are used, and with no arguments an empty bundle is returned.
     */
    protected Bundle getDialogData() {
        final Bundle arguments = getArguments();

        if (arguments == null) {
            return new Bundle();
        }

        final Bundle bundle = arguments.getBundle(DIALOG_DATA);
        if (bundle != null) {
            return bundle;
        }
        return arguments;
    }

    protected abstract View getFadableContainer();

    protected void fadeIn() {
        if (!fadedOut) {
            return;
        }
        if (container == null) {
            return;
        }
        // Stage one fades the outer container in over getDuration() ms (120 by default); its end
        // action then slides the fadable container back to offset 0 and full opacity over 180 ms
        // after getStartDelay() (50 ms).
        container.animate()
                .alpha(1f)
                .setDuration(getDuration())
                .withEndAction(() -> {
                    // The end action may run after the fragment is detached, in which case
                    // getActivity() is null and the second stage is skipped.
                    final FragmentActivity activity = getActivity();
                    if (activity == null) {
                        return;
                    }
                    activity.runOnUiThread(() -> {
                        if (getFadableContainer() != null) {
                            getFadableContainer().animate()
                                    .setStartDelay(getStartDelay())
                                    .translationY(0)
                                    .alpha(1f)
                                    .setDuration(180)
                                    .start();
                        }
                    });
                })
                .start();
        // Cleared at once rather than when the animation ends, so a second fadeIn during the
        // animation returns early.
        fadedOut = false;
    }

    protected int getDuration() {
        return 120;
    }

    protected int getStartDelay() {
        return 50;
    }

    void fadeOut() {
        if (fadedOut) {
            return;
        }
        if (getFadableContainer() == null) {
            return;
        }
        // Reverse order of fadeIn: the fadable container drops 800 px and fades out over 180 ms,
        // then the outer container fades to 0.
        final ViewPropertyAnimator animator = getFadableContainer().animate()
                .translationY(800)
                .alpha(0f)
                .setDuration(180)
                .withEndAction(() -> {
                    final FragmentActivity activity = getActivity();
                    if (activity == null) {
                        return;
                    }
                    activity.runOnUiThread(() -> {
                        if (container != null) {
                            container.animate()
                                    .alpha(0f)
                                    .setDuration(getDuration());
                        }
                    });
                });

        // Lets subclasses observe the first stage; the default returns null and no listener is
        // set.
        if (getFadeOutAnimationListener() != null) {
            animator.setListener(getFadeOutAnimationListener());
        }

        animator.start();
        fadedOut = true;

    }

    @Nullable
    protected Animator.AnimatorListener getFadeOutAnimationListener() {
        return null;
    }

    protected void startShimmerEffect() {
        if (shimmerView != null) {
            shimmerView.setVisibility(View.VISIBLE);
            shimmerView.startShimmer();
        }
    }

    protected void stopShimmerEffect() {
        if (shimmerView != null) {
            shimmerView.setVisibility(View.GONE);
            shimmerView.stopShimmer();
        }
    }

    protected void prepareFadeIn() {
        fadedOut = true;

        // The outer container is only made transparent once it has a measured height.
        if (container != null && container.getHeight() > 0) {
            container.setAlpha(0);
        }

        if (getFadableContainer() != null) {
            // Same 800 px offset that fadeOut uses, so fadeIn animates back from that position.
            getFadableContainer().setTranslationY(800);
            getFadableContainer().setAlpha(0f);
        }
    }

    @Override
    public void onAttach(@NonNull final Context context) {
        super.onAttach(context);

        try {
            // so a calling fragment always has priority

            final Fragment targetFragment = getTargetFragment();

            // A target fragment implementing OnDialogResultListener receives results; otherwise
            // the host context must implement it, or the cast fails and is rethrown with a clearer
            // message.
            if (targetFragment instanceof OnDialogResultListener) {
                mListener = (OnDialogResultListener) targetFragment;
            } else {
                mListener = (OnDialogResultListener) context;
            }
        } catch (final ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement DialogResultListener");
        }
    }

    @Override
    public void setOnDismissListener(final DialogInterface.OnDismissListener listener) {
        onDismissListener = listener;
    }

    @Override
    public void onDismiss(@NonNull final DialogInterface dialog) {
        // Pushes the value captured in setup back onto the history, then notifies the external
        // listener before the framework's dismiss handling runs.
        final LocalPersistent localPersistent = LocalPersistent.getInstance();
        localPersistent.addScreenToHistory(previousScreen);
        if (onDismissListener != null) {
            onDismissListener.onDismiss(dialog);
        }
        super.onDismiss(dialog);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Shimmer runs only while resumed; onPause hides and stops it before the fragment pauses.
        startShimmerEffect();
    }

    @Override
    public void onPause() {
        stopShimmerEffect();
        super.onPause();
    }

    @Override
    public int getChannels() {
        return QueueableDialog.ChannelFlag.ALL;
    }

    @Override
    public int getPriority() {
        return QueueableDialog.Priority.PRIORITY_VERY_HIGH;
    }
}
