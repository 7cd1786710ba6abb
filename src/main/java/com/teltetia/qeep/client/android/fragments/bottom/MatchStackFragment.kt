/*
 * Shows a swipeable stack of candidate profiles held by an activity-scoped MatchStackViewModel,
 * turns swipes into like, dislike and superlike ratings, and sometimes shows interstitial ads when
 * a profile is opened. setup, called from onCreateView, gets the shared view models, starts the
 * first ad load and registers a local broadcast receiver. setupLayout, called from onViewCreated,
 * configures the card stack and subscribes to the view model's LiveData. On a swipe,
 * onCardDisappeared first records which card left, and onCardSwiped then maps the direction to a
 * rating for the view model. Event LiveData values are handled when non-null and then reset
 * through the view model, so each event is acted on once.
 */
package com.teltetia.qeep.client.android.fragments.bottom

import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import androidx.annotation.MenuRes
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import com.teltetia.qeep.client.android.QeepMainActivity
import com.teltetia.qeep.client.android.R
import com.teltetia.qeep.client.android.activities.base.BaseActivity
import com.teltetia.qeep.client.android.activities.base.BaseAdvertisingActivity
import com.teltetia.qeep.client.android.activities.base.BaseBottomNavigationBarActivity
import com.teltetia.qeep.client.android.activities.base.FragmentManagerActivity
import com.teltetia.qeep.client.android.databinding.FragmentMatchstackBinding
import com.teltetia.qeep.client.android.domain.rto.user.MeRto
import com.teltetia.qeep.client.android.domain.rto.user.UserRto
import com.teltetia.qeep.client.android.events.FirebaseSelectContentEvent
import com.teltetia.qeep.client.android.fragments.base.BaseFragment
import com.teltetia.qeep.client.android.fragments.dialog.NotificationDisabledDialogFragment
import com.teltetia.qeep.client.android.fragments.dialog.base.OnDialogResultListener
import com.teltetia.qeep.client.android.interfaces.BackStackPopper
import com.teltetia.qeep.client.android.interfaces.BottomNavigationElement
import com.teltetia.qeep.client.android.interfaces.LockableUi
import com.teltetia.qeep.client.android.interfaces.OnDiscoverySettingsChangedListener
import com.teltetia.qeep.client.android.interfaces.OnGenderChangedListener
import com.teltetia.qeep.client.android.interfaces.OnLocationChangedListener
import com.teltetia.qeep.client.android.interfaces.OnProfileDislikedListener
import com.teltetia.qeep.client.android.interfaces.OnProfileLikedListener
import com.teltetia.qeep.client.android.interfaces.QueueableDialog
import com.teltetia.qeep.client.android.model.PhotoSize
import com.teltetia.qeep.client.android.model.rto.NetworkState
import com.teltetia.qeep.client.android.model.rto.RatingRto
import com.teltetia.qeep.client.android.model.rto.RatingRto.Rating
import com.teltetia.qeep.client.android.model.rto.ResultState
import com.teltetia.qeep.client.android.model.rto.entities.user.MatchStackUserRto
import com.teltetia.qeep.client.android.model.viewmodel.CurrentUserRtoViewModel
import com.teltetia.qeep.client.android.model.viewmodel.MatchStackViewModel
import com.teltetia.qeep.client.android.model.viewmodel.MeRtoViewModel
import com.teltetia.qeep.client.android.utils.PhotoUtils
import com.teltetia.qeep.client.android.utils.QeepRequestCodes
import com.teltetia.qeep.client.android.utils.Storage
import com.teltetia.qeep.client.android.view.adapter.MatchStackAdapter
import com.teltetia.qeep.client.android.view.adapter.MatchStackItemListener
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.yuyakaido.android.cardstackview.CardStackLayoutManager
import com.yuyakaido.android.cardstackview.CardStackListener
import com.yuyakaido.android.cardstackview.Direction
import com.yuyakaido.android.cardstackview.Duration
import com.yuyakaido.android.cardstackview.RewindAnimationSetting
import com.yuyakaido.android.cardstackview.StackFrom
import com.yuyakaido.android.cardstackview.SwipeAnimationSetting
import com.yuyakaido.android.cardstackview.SwipeableMethod

class MatchStackFragment : BaseFragment(), LockableUi, BottomNavigationElement, BackStackPopper,
    OnDialogResultListener, CardStackListener, MatchStackItemListener, OnDiscoverySettingsChangedListener,
    OnLocationChangedListener, OnProfileLikedListener, OnGenderChangedListener, OnProfileDislikedListener {

    /**
     * Backing field for binding: assigned in onCreateView and nulled in onDestroyView, so the
     * fragment holds no view hierarchy between those calls.
     */
    private var _binding: FragmentMatchstackBinding? = null

    /**
     * An interstitial that is loaded and ready to show. It is set in onAdLoaded and cleared when
     * loading fails or the ad is shown, so a non-null value can be shown only once.
     */
    private var mInterstitialAd: InterstitialAd? = null
    private var mFullScreenContentCallback: FullScreenContentCallback? = null
    /**
     * Assigned by setupInterstitialAd before that method calls loadInterstitialAd, which is the
     * first place it is read.
     */
    private lateinit var mInterstitialAdLoadCallback: InterstitialAdLoadCallback

    /**
     * This property is only valid between onCreateView and
     * onDestroyView.
     */
    private val binding get() = _binding!!

    /**
     * Cards swiped since the last resetStack. onCardSwiped increments it and onCardRewound
     * decrements it, and it is compared with the adapter's item count to decide when the empty
     * view appears.
     */
    private var count = 0
    /**
     * Card recorded by onCardDisappeared and used and cleared by onCardSwiped. A swipe with no
     * recorded card sends no rating.
     */
    private var ratableItem: MatchStackUserRto? = null

    private var updateReceiver: BroadcastReceiver? = null
    /**
     * Time in milliseconds of the last forced reload, or of setupLayout. While it is zero,
     * reloadIfNecessary(false) never reloads.
     */
    private var reloadTimestamp: Long = 0
    /**
     * Counter that showInterstitialByChance increments and hasReachedIntervalLimit compares with
     * the ad sequence. It wraps to 0 before it can overflow.
     */
    private var countRates: Int = 0

    private var meViewModel: MeRtoViewModel? = null
    /**
     * First non-null MeRto seen. Once it is set, later MeRto updates no longer call loadData.
     */
    private var currentMeRto: MeRto? = null
    private var currentUserRtoViewModel: CurrentUserRtoViewModel? = null

    private var locked: Boolean = false
    /**
     * Created lazily on the main looper in lockUi. onPause clears its pending auto-unlock.
     */
    private var lockHandler: Handler? = null

    /**
     * Mirrors viewModel.hintEnabled. While it is true, each data update loads the first card's
     * photo into the explanatory hint view.
     */
    private var hintEnabled = true

    /**
     * Built lazily so the activity context is read on first use in setupLayout. The fragment
     * itself receives the stack callbacks.
     */
    private val manager: CardStackLayoutManager by lazy { CardStackLayoutManager(activity() as Context, this) }
    private val adapter: MatchStackAdapter by lazy { MatchStackAdapter() }

    private var viewModel: MatchStackViewModel? = null
    /**
     * At 1.0 or higher the random draw in showInterstitialByChance is skipped, so an ad is
     * attempted at every interval hit.
     */
    private val adProbability = 1.0

    companion object {
        @JvmStatic
        fun newInstance() = MatchStackFragment().apply {
            arguments = Bundle().apply {
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Runs before inflation and does not touch binding. Because it runs on every onCreateView,
        // setup removes the previous receiver before registering a new one.
        setup()
        _binding = FragmentMatchstackBinding.inflate(inflater, container, false)
        val view = binding.root
        setHasOptionsMenu(false)
        return view
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // After this, any use of binding throws until the next onCreateView.
        _binding = null
    }

    @MenuRes
    override fun getToolbarMenuRes(): Int {
        return R.menu.menu_match_stack;
    }

    override fun setup() {
        super.setup()

        setupInterstitialAd()

        val activity = activity()
        if (activity != null) {
            // Scoped to the activity, so these view models are shared with other fragments of that
            // activity and outlive this fragment's view.
            viewModel = ViewModelProvider(activity).get(MatchStackViewModel::class.java)
            meViewModel = ViewModelProvider(activity).get(MeRtoViewModel::class.java)
            currentUserRtoViewModel = ViewModelProvider(activity).get(CurrentUserRtoViewModel::class.java)
            // Prevents a second registration when the view is recreated, which would run each
            // REMOVE_USER broadcast twice.
            updateReceiver?.let { LocalBroadcastManager.getInstance(activity).unregisterReceiver(it) }
            updateReceiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) {
                // Only REMOVE_USER broadcasts whose list_type is chat_requests remove a profile. A
                // missing uid extra is read as 0 and still passed to remove.
                if ("REMOVE_USER" == intent.action) {
                    if ("chat_requests" == intent.getStringExtra("list_type")) {
                        val uid = intent.getLongExtra("uid", 0)
                        viewModel?.remove(uid)
                    }
                }
                }
            }
            val localBroadcastManager = LocalBroadcastManager.getInstance(activity)
            localBroadcastManager.registerReceiver(updateReceiver!!, IntentFilter("REMOVE_USER"))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupLayout()
    }

    override fun onResume() {
        super.onResume()
        reloadIfNecessary();
        setToolbarTitle(getToolbarTitleRes());
        processPendingDialogs();
    }

    private fun reloadIfNecessary() {
        reloadIfNecessary(false);
    }

    /**
     * Forces a reload only when no request is running and the last result was empty. Without the
     * skip flag it also needs a minute since reloadTimestamp. For example, with a timestamp of
     * 1,000,000 a resume at 1,061,000 reloads, because 1,060,000 < 1,061,000, but a resume at
     * 1,050,000 does not.
     */
    fun reloadIfNecessary(skipReloadTimeCheck: Boolean) {
        val networkState = viewModel?.networkState?.value
        val resultState = viewModel?.resultState?.value
        if (networkState != null && resultState != null
            && networkState.status != NetworkState.Status.RUNNING && ResultState.Status.EMPTY_RESULT === resultState.status) {
            val currentTimeMillis: Long = System.currentTimeMillis()
            // Without the skip flag, reload only once a minute has passed since the last reload
            if (skipReloadTimeCheck || (this.reloadTimestamp > 0 &&
                this.reloadTimestamp + 60000 < currentTimeMillis)) {
                // Stored before forceReload, so repeated resumes within the next minute do not
                // start another reload.
                this.reloadTimestamp = currentTimeMillis
                viewModel?.forceReload()
            }
        }
    }

    override fun layoutRes(): Int = R.layout.fragment_matchstack

    override fun getToolbarTitleRes(): Int {
        return R.string.match_fragment_title;
    }

    override fun setupLayout() {
        val activity = activity()
        // Only a FragmentManagerActivity host has its splash screen hidden. Other hosts are left
        // as they are.
        when (activity) {
            is FragmentManagerActivity -> activity.hideSplashScreen()
        }

        // Shows the cached small profile photo at once in the loading view. The myPhoto observer
        // below replaces it and updates the cache.
        PhotoUtils.setImage(context, Storage.getValue("KEY_PHOTO_PROFILE_SMALL"), binding.matchStackCardInitialLoadingView.centerImage, true, false)

        manager.setStackFrom(StackFrom.Bottom)
        // Three cards are drawn. With no translation offset and a scale interval of 1.0, the cards
        // behind sit exactly under the top one at full size.
        manager.setVisibleCount(3)
        manager.setTranslationInterval(0.0f)
        manager.setScaleInterval(1.0f)
        manager.setSwipeThreshold(0.3f)
        manager.setMaxDegree(20.0f)
        // Bottom is left out, so only the three directions that onCardSwiped maps to ratings can
        // complete a swipe.
        manager.setDirections(listOf(Direction.Top, Direction.Left, Direction.Right))
        manager.setCanScrollHorizontal(true)
        manager.setCanScrollVertical(true)
        // Lets swipes come both from a drag and from code, as in onSuperLikeClicked's swipe()
        // call.
        manager.setSwipeableMethod(SwipeableMethod.AutomaticAndManual)
        manager.setOverlayInterpolator(LinearInterpolator())
        binding.cardStackView.layoutManager = manager
        binding.cardStackView.adapter = adapter
        binding.cardStackView.setHasFixedSize(true)
        val itemAnimator: RecyclerView.ItemAnimator? = binding.cardStackView.itemAnimator
        if (itemAnimator is DefaultItemAnimator) {
            // Turning off change animations lets a changed card rebind in place without the
            // default crossfade.
            itemAnimator.supportsChangeAnimations = false
        }
        adapter.setItemListener(this)

        // Passes the user data to onMeRtoAvailable, which starts the first data load.
        meViewModel?.me?.observe(viewLifecycleOwner, Observer<MeRto?>(::onMeRtoAvailable))
        viewModel?.myPhoto?.observe(viewLifecycleOwner, Observer { imageUrl ->
            val url = PhotoUtils.getImageURL(imageUrl, PhotoSize.Size.SMALL, false)
            PhotoUtils.setImage(context, url, binding.matchStackCardInitialLoadingView.centerImage, true, false)
            Storage.setValue("KEY_PHOTO_PROFILE_SMALL", url)
        })
        // Hands the list to the adapter. While the hint is shown, it also loads the first card's
        // small image into the hint view.
        viewModel?.data?.observe(viewLifecycleOwner, Observer { items ->
            adapter.submit(items)

            if (items != null && items.isNotEmpty() && hintEnabled) {
                val url = PhotoUtils.getImageURL(items[0].userRto.imageURL, PhotoSize.Size.SMALL, true)
                PhotoUtils.setImage(
                    context,
                    url,
                    binding.matchStackCardExplanatoryView.matchStackCardExplanatoryImageView, false, true
                )
            }
        })
        // Both states run the same updateUI, which reads the current value of each, so a change in
        // either one re-evaluates the overlays.
        viewModel?.networkState?.observe(viewLifecycleOwner, Observer { updateUI() })
        viewModel?.resultState?.observe(viewLifecycleOwner, Observer { updateUI() })
        viewModel?.hasUndoAvailable()?.observe(viewLifecycleOwner, Observer { hasUndo -> })
        viewModel?.dataSize?.observe(viewLifecycleOwner, Observer { datasize ->

        })
        // One-shot logging event: it is logged and then reset, and the null check skips the reset
        // value.
        viewModel?.logRatingBundle?.observe(viewLifecycleOwner) { params ->
            if (params != null) {
                logMatchStackEvent(params)
                viewModel?.resetLogRatingBundle()
            }
        }
        viewModel?.logAnalyticsMatchRatingEvent?.observe(viewLifecycleOwner) { ratingRto ->
            if (ratingRto != null) {
                logAnalyticsMatchRatingEvent(ratingRto)
                viewModel?.resetLogAnalyticsRating()
            }

        }
        // A rating picked for undo by the view model: the card is rewound, then the event is
        // reset.
        viewModel?.doRevertFor()?.observe(viewLifecycleOwner) { rating ->
            if (rating != null) {
                revert(rating)
                viewModel?.resetDoRevert()
            }
        }
        // After a rating, the view model may ask for a notification check for a user. The check
        // runs once and is reset.
        viewModel?.doNotificationCheck()?.observe(viewLifecycleOwner) { user ->
            if (user != null) {
                notificationCheck(user)
                viewModel?.resetDoNotificationCheck()
            }
        }
        viewModel?.hintEnabled?.observe(viewLifecycleOwner) { hintEnabled ->
            if (hintEnabled) {
                binding.matchStackCardExplanatoryView.root.visibility = View.VISIBLE
            }
            else {
                binding.matchStackCardExplanatoryView.root.visibility = View.GONE
            }

            // Stored so the data observer knows whether to refresh the hint image.
            this.hintEnabled = hintEnabled
        }

        // Starts the timer for reloadIfNecessary, so the first timed reload needs a full minute
        // after layout.
        this.reloadTimestamp = System.currentTimeMillis()

        binding.matchStackCardExplanatoryView.matchStackItemButton.setOnClickListener {
            binding.matchStackCardExplanatoryView.root.visibility = View.GONE
            // Hides the hint at once and reports it to the view model, whose hintEnabled then
            // emits false.
            viewModel?.setHintDisabled()
        }
    }

    private fun onMeRtoAvailable(meRto: MeRto?) {
        // Only the first non-null MeRto starts loadData. Later updates, including a re-created
        // view observing the same LiveData, do not reload.
        if (meRto != null && this.currentMeRto == null) {
            this.currentMeRto = meRto
            viewModel?.loadData()
        }
    }

    /**
     * With both states SUCCESS, both overlays are hidden. With EMPTY_RESULT, the loading view
     * shows while a request runs and the empty view shows otherwise. Any other combination, such
     * as a running request with a non-empty result, leaves the views unchanged.
     */
    private fun updateUI() {
        val networkState = viewModel?.networkState?.value
        val resultState = viewModel?.resultState?.value
        if (networkState != null && resultState != null) {
            if (networkState.status == NetworkState.Status.SUCCESS
                && resultState.status == ResultState.Status.SUCCESS) {
                setLoadingViewEnabled(false)
                setEmptyDataViewEnabled(false)
            } else if (resultState.status === ResultState.Status.EMPTY_RESULT) {
                if (networkState.status == NetworkState.Status.RUNNING) {
                    setEmptyDataViewEnabled(false)
                    setLoadingViewEnabled(true)
                } else {
                    setLoadingViewEnabled(false)
                    setEmptyDataViewEnabled(true)
                }
            }
        }
    }

    private fun setEmptyDataViewEnabled(isEnabled: Boolean) {
        if (isEnabled) {
            // INVISIBLE rather than GONE keeps the card stack's layout space while the overlay
            // covers it.
            binding.cardStackView.visibility = View.INVISIBLE
            binding.matchStackCardEmptyDataView.root.visibility = View.VISIBLE
        } else {
            binding.matchStackCardEmptyDataView.root.visibility = View.GONE
            binding.cardStackView.visibility = View.VISIBLE
        }
    }

    /**
     * Starts or stops the ripple animation together with the loading view's visibility, so it does
     * not run while hidden.
     */
    private fun setLoadingViewEnabled(isEnabled: Boolean) {
        if (isEnabled) {
            binding.cardStackView.visibility = View.INVISIBLE
            binding.matchStackCardInitialLoadingView.root.visibility = View.VISIBLE
            binding.matchStackCardInitialLoadingView.rippleBackground.startRippleAnimation()
        } else {
            binding.matchStackCardInitialLoadingView.rippleBackground.stopRippleAnimation()
            binding.matchStackCardInitialLoadingView.root.visibility = View.GONE
            binding.cardStackView.visibility = View.VISIBLE
        }
    }

    private fun setupInterstitialAd() {
        mInterstitialAdLoadCallback = object : InterstitialAdLoadCallback() {
            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                super.onAdFailedToLoad(loadAdError)
                mInterstitialAd = null
                val code = loadAdError.code
                val activity = activity()
                // A no-fill error only produces a debug toast. Every failure, including no-fill,
                // is also passed to a BaseAdvertisingActivity host with a tag and the error code.
                if (loadAdError.code == AdRequest.ERROR_CODE_NO_FILL && activity != null) {
                    activity.showToastIfDebug("no interstitial ad available.");
                }

                if (activity is BaseAdvertisingActivity) {
                    activity.handleAdFailedToLoad(getLogTag() + ".setupInterstitialAd()", code)
                }
            }

            override fun onAdLoaded(interstitialAd: InterstitialAd) {
                super.onAdLoaded(interstitialAd)
                // The content callback is attached before the ad is stored, so dismissal and show
                // events of any shown ad reach mFullScreenContentCallback.
                interstitialAd.setFullScreenContentCallback(mFullScreenContentCallback)
                mInterstitialAd = interstitialAd
            }
        }

        mFullScreenContentCallback = object : FullScreenContentCallback() {
            // Logs a close_ad event with the hide time, ad type and screen name, then preloads the
            // next ad. Both happen only while the fragment has an activity.
            override fun onAdDismissedFullScreenContent() {
                val activity = activity();
                if (activity != null) {
                    val bundle = Bundle()
                    bundle.putString("timestamp_hide_ad", System.currentTimeMillis().toString())
                    bundle.putString("ad_type", "interstitial")
                    bundle.putString("screen_name", this@MatchStackFragment.javaClass.simpleName)
                    activity.logCustomFirebaseEvent("close_ad", bundle)
                    loadInterstitialAd()
                }
            }

            override fun onAdShowedFullScreenContent() {
                // Cleared as soon as the ad shows, so the same ad cannot be shown twice. The next
                // ad is loaded on dismissal.
                mInterstitialAd = null
            }

            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
            }
        }

        loadInterstitialAd()
    }

    /**
     * Ads load only when the host is QeepMainActivity, using its prepared request. Under any other
     * host nothing is loaded and showInterstitial never finds an ad.
     */
    private fun loadInterstitialAd() {
        val activity = activity()
        if (activity is QeepMainActivity) {
            InterstitialAd.load(
                context,
                "ca-app-pub-0000000000000000/0000000000",
                activity.preparedAdRequest,
                mInterstitialAdLoadCallback
            )
        }
    }

    private fun sendLike(item: MatchStackUserRto) {
        // Only a like passes true for additionalCheckEnabled. The dislike and superlike calls
        // below pass false.
        sendRate(item, RatingRto(Rating.LIKE), true);
    }

    private fun sendDislike(item: MatchStackUserRto) {
        sendRate(item, RatingRto(Rating.DISLIKE), false);
    }

    private fun sendSuperLike(item: MatchStackUserRto) {
        sendRate(item, RatingRto(Rating.SUPERLIKE), false);
    }

    private fun sendRate(item: MatchStackUserRto, rating: RatingRto, additionalCheckEnabled: Boolean) {
        Log.d(getLogTag(), "sendRate")
        // The shared current user is set before the rating is sent, so other observers of
        // CurrentUserRtoViewModel see the rated profile.
        currentUserRtoViewModel?.setCurrentUser(item.userRto)
        viewModel?.sendRate(item, rating, additionalCheckEnabled)
    }

    private fun logAnalyticsMatchRatingEvent(ratingRto: RatingRto) {
        Log.d(getLogTag(), "logAnalyticsMatchRatingEvent");
        val rating = ratingRto.rating;

        val bundle = Bundle();
        bundle.putString("rating", rating.name)

        val activity = activity
        if (activity is BaseActivity) {
            // Only LIKE and SUPERLIKE produce an analytics event. DISLIKE logs nothing here.
            when(rating) {
                Rating.LIKE -> activity.logAnalyticsCustomEvent("send_like")
                Rating.SUPERLIKE -> activity.logAnalyticsCustomEvent("send_superlikes")
                else -> {}
            }
        }
    }

    private fun logMatchStackEvent(logParams: Bundle) {
        Log.d(getLogTag(), "logMatchStackEvent")
        // Uses the fragment's activity property. Logging is skipped when the host is not a
        // BaseActivity.
        val activity = activity
        if (activity is BaseActivity) {
            activity.logCustomFirebaseEvent("match_stack", logParams)
        }
    }

    private fun notificationCheck(user: UserRto) {
        Log.d(getLogTag(), "notificationCheck");
        val activity = activity();
        if (activity != null) {
            // The dialog appears only when notifications are disabled for the app. The host is
            // cast to FragmentManagerActivity to show it.
            if (!NotificationManagerCompat.from(activity).areNotificationsEnabled()) {
                val dialogFragment = NotificationDisabledDialogFragment.newInstance(QeepRequestCodes.RequestCode.REQUEST_CODE_NOTIFICATION_ENABLED_DIALOG, user)
                (activity as FragmentManagerActivity).showDialogFragment(dialogFragment)
            }
        }
    }

    private fun showInterstitialByChance() {
        Log.d(getLogTag(), "showInterstitialByChance")
        val sequence = viewModel?.adSequence?.value
        // A known sequence with fewer than two entries skips ads without counting this call. A
        // null sequence still counts, but hasReachedIntervalLimit then returns false.
        if (sequence != null && sequence.size < 2) {
            return
        }

        if (countRates == Int.MAX_VALUE) {
            countRates = 0
        }
        // Incremented before the interval check, so the first call is compared as count 1.
        countRates += 1
        if (!hasReachedIntervalLimit()) {
            return
        }
        // With adProbability at 1.0 or higher, the first condition short-circuits. Otherwise an ad
        // shows when a Math.random() draw in [0, 1) is at or below it.
        if (adProbability >= 1.0 || adProbability >= Math.random()) {
            showInterstitial()
        }
    }

    private fun showInterstitial() {
        val ad = mInterstitialAd
        if (ad != null) {
            val activity = activity()
            if (activity != null) {
                ad.show(activity)
            }
        }
        else {
            // With no ad ready, nothing is shown now. A load is started so that a later interval
            // hit can show one.
            loadInterstitialAd();
        }
    }

    // True when the rate count hits a running sum of the sequence, or afterwards every last-interval rates
    private fun hasReachedIntervalLimit(): Boolean {
        // For example, with sequence [3, 4] the running sums are 3 and 7, so it is true at counts
        // 3 and 7. After 7 it is true at multiples of 4, such as 8 and 12, because the modulo
        // applies to the whole count.
        val sequence = viewModel?.adSequence?.value ?: return false
        var interval = 0;
        for (i in sequence) {
            interval += i
            if (countRates == interval) {
                return true
            }
        }
        return countRates > interval && countRates % sequence[sequence.size - 1] == 0;
    }

    override fun onDialogResult(@QeepRequestCodes.RequestCode requestCode: Int, resultCode: Int, dialogData: Bundle?) {
        // Acts only on the positive button of the notification dialog that notificationCheck
        // opened.
        if (requestCode == QeepRequestCodes.RequestCode.REQUEST_CODE_NOTIFICATION_ENABLED_DIALOG && resultCode == DialogInterface.BUTTON_POSITIVE) {
            val context = activity();
            if (context != null) {
                val settingsIntent = Intent()
                // Both branches set the same app-notification-settings action. From O the platform
                // constant is used, and below that the raw action string.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    settingsIntent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS;
                } else {
                    settingsIntent.action = "android.settings.APP_NOTIFICATION_SETTINGS";
                }
                // The app_package and app_uid extras and EXTRA_APP_PACKAGE are all added whatever
                // the SDK level, so each settings screen finds the keys it reads.
                settingsIntent.putExtra("app_package", context.packageName);
                settingsIntent.putExtra("app_uid", context.applicationInfo.uid);
                settingsIntent.putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName);

                startActivity(settingsIntent);
            }
        }
    }

    /**
     * Locks the UI for 500 ms. Each call posts another delayed unlock, and unlockUi from
     * onCardClicked's callback may end the lock sooner.
     */
    override fun lockUi() {
        this.locked = true
        if (this.lockHandler == null) {
            this.lockHandler = Handler(Looper.getMainLooper())
        }
        lockHandler?.postDelayed({
            this.unlockUi()
        }, 500L)
    }

    override fun unlockUi() {
        this.locked = false;
    }

    override fun isUiLocked(): Boolean {
        return this.locked;
    }

    override fun getFirebaseContent(): FirebaseSelectContentEvent.CONTENT_NAME {
        return FirebaseSelectContentEvent.CONTENT_NAME.MATCH;
    }

    override fun onCardAppeared(view: View?, position: Int) {

    }

    override fun onCardCanceled() {
    }

    override fun onCardDisappeared(view: View?, position: Int) {
        // The bounds check leaves ratableItem unset when the position is past the adapter's data.
        // The view model is told of the card either way.
        if (adapter.getData().size > position) {
            ratableItem = adapter.getData()[position]
        }
        viewModel?.onCardDisappeared(position);
    }

    override fun onCardSwiped(direction: Direction?) {
        // Read and clear in one step, so each recorded card is rated at most once.
        val item: MatchStackUserRto? = ratableItem
        ratableItem = null
        if (item != null) {
            // Top maps to superlike, Left to dislike and Right to like. A null direction sends no
            // rating.
            when (direction) {
                Direction.Top -> sendSuperLike(item)
                Direction.Left -> sendDislike(item)
                Direction.Right -> sendLike(item)
                else -> {}
            }
        }

        // The empty view shows once the swipe count equals the adapter size. For example, with 5
        // cards the fifth swipe makes count 5, which equals 5.
        setEmptyDataViewEnabled(++count == adapter.getItemCount())
    }

    override fun onCardDragging(direction: Direction?, ratio: Float) {
    }

    override fun onCardRewound() {
        // The card is back on the stack, so it no longer counts as swiped.
        count--
    }

    override fun onCardClicked(item: MatchStackUserRto, position: Int) {
        val activity = activity()
        if (activity != null) {
            activity.showToastIfDebug(item.userRto.name)
        }

        val hostActivity = activity()
        // The lock blocks a second tap from opening another profile before the first open reports
        // back through the callback, which unlocks.
        if (hostActivity is FragmentManagerActivity && !isUiLocked()) {
            lockUi()
            hostActivity.openProfile(item.userRto.uid, "match_stack", PhotoUtils.getImageURL(item.userRto.imageURL, PhotoSize.Size.FULL, false), { success, errorCode ->
                unlockUi()
            })
            // Only reached when a profile open is started, so each open counts toward the ad
            // interval.
            showInterstitialByChance()
        }
    }

    override fun onSmileClicked(item: MatchStackUserRto, position: Int) {
        val activity = activity()
        if (activity != null) {
            activity.showToastIfDebug("Smile")
        }
    }

    override fun onSuperLikeClicked(item: MatchStackUserRto, position: Int) {
        // Sets the animation for the next programmatic swipe. It then passes through
        // onCardDisappeared and onCardSwiped like a manual top swipe and sends a superlike.
        val setting = SwipeAnimationSetting.Builder()
            .setDirection(Direction.Top)
            .setDuration(Duration.Normal.duration)
            .setInterpolator(AccelerateInterpolator())
            .build()
        manager.setSwipeAnimationSetting(setting)
        binding.cardStackView.swipe()
    }

    override fun onRevertClicked(item: MatchStackUserRto, position: Int) {
        Log.d(getLogTag(), "onRevertClicked")
        // The view model decides what can be undone. A rewind happens only when it later emits
        // doRevertFor, which reaches revert.
        viewModel?.onRevertClicked();
    }

    private fun revert(rating: Rating) {
        Log.d(getLogTag(), "revert");
        // The rewind comes in from the side the rating's swipe left by, matching the mapping in
        // onCardSwiped.
        val direction = when(rating) {
            Rating.LIKE -> Direction.Right
            Rating.SUPERLIKE -> Direction.Top
            Rating.DISLIKE -> Direction.Left
        }

        val setting = RewindAnimationSetting.Builder()
            .setDirection(direction)
            .setDuration(Duration.Normal.duration)
            .setInterpolator(DecelerateInterpolator())
            .build()
        manager.setRewindAnimationSetting(setting)
        binding.cardStackView.rewind()
    }

    private fun resetStack() {
        // Resets the swipe count so the empty-view check in onCardSwiped starts over with the
        // reloaded data.
        count = 0
        viewModel?.forceReload()
    }

    override fun onGenderChanged() {
        resetStack();
    }

    override fun onDiscoverySettingsChanged() {
        resetStack();
    }

    override fun onLocationChanged() {
        resetStack();
    }

    override fun onProfileLiked(uid: Long) {
        val viewModel = viewModel;
        // Removes a profile rated elsewhere so it no longer appears in the stack.
        viewModel?.remove(uid);
    }

    override fun onProfileDisliked(uid: Long) {
        val viewModel = viewModel;
        viewModel?.remove(uid);
    }

    override fun onPause() {
        // Drops any pending auto-unlock and unlocks now, so the fragment resumes in an unlocked
        // state.
        lockHandler?.removeCallbacksAndMessages(null)
        this.unlockUi()

        super.onPause()
    }

    override fun onDestroy() {
        val activity = activity();
        if (activity != null) {
            if (updateReceiver != null) {
                val localBroadcastManager = LocalBroadcastManager.getInstance(activity)
                // Removes the receiver registered in setup, then clears the view model's state
                // through clear.
                localBroadcastManager.unregisterReceiver(updateReceiver!!)
            }
        }

        viewModel?.clear();
        super.onDestroy()
    }

    override fun getChannelFlag(): Int {
        return QueueableDialog.ChannelFlag.MATCH
    }

    override fun processPendingDialogs() {
        val activity= activity()
        // Only a BaseBottomNavigationBarActivity host runs its dialog queue, for the MATCH channel
        // returned by getChannelFlag.
        if (activity is BaseBottomNavigationBarActivity) {
            activity.processDialogQueue(getChannelFlag())
        }
    }


}
