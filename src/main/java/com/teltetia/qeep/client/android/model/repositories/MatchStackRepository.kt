/*
 * Loads the match stack from the backend in pages of 30, tags each user with a sort key and stores
 * them through a DAO whose loadAll LiveData is what callers observe. Paging headers (next cursor,
 * has-more) and a load counter decide whether a request is sent and whether its result still
 * counts. Ratings go out through sendRate, and the outcome is published as one-shot LiveData
 * signals (revert, log, notification check), which consumers clear with the matching reset method.
 * A dislike is kept as the revertible item, and onRevertClicked undoes it through unrate, gated by
 * the undo_dislike feature limit.
 */
package com.teltetia.qeep.client.android.model.repositories

import android.app.Application
import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map

import com.teltetia.qeep.client.android.domain.rto.payment.FeatureLimitRto
import com.teltetia.qeep.client.android.domain.rto.payment.QeepPremiumFeature
import com.teltetia.qeep.client.android.domain.rto.user.UserRto
import com.teltetia.qeep.client.android.model.repositories.payment.FeatureLimitRepository
import com.teltetia.qeep.client.android.model.room.dao.MatchStackUserDao
import com.teltetia.qeep.client.android.model.room.dao.payment.FeatureLimitDao
import com.teltetia.qeep.client.android.model.rto.ApiError
import com.teltetia.qeep.client.android.model.rto.ErrorRto
import com.teltetia.qeep.client.android.model.rto.NetworkState
import com.teltetia.qeep.client.android.model.rto.RatingResultRto
import com.teltetia.qeep.client.android.model.rto.RatingRto
import com.teltetia.qeep.client.android.model.rto.RatingRto.Rating
import com.teltetia.qeep.client.android.model.rto.ResultState
import com.teltetia.qeep.client.android.model.rto.entities.user.MatchStackUserRto
import com.teltetia.qeep.client.android.network.QeepApi
import com.teltetia.qeep.client.android.network.callback.base.RepositoryApiCallback
import com.teltetia.qeep.client.android.network.http.HttpStatus
import com.teltetia.qeep.client.android.utils.InMemoryDatabase

import retrofit2.Call
import retrofit2.Response

class MatchStackRepository(application: Application) {
    /**
     * Starts as LOADED so the first load() is not rejected by the in-flight check.
     */
    private val networkStateLiveData = MutableLiveData<NetworkState>(NetworkState.LOADED)
    private val resultStateMutableLiveData = MutableLiveData<ResultState>(ResultState.INITIAL)
    /**
     * Defaults to a single zero until a response carries the advertising sequence header.
     */
    private val mAdSequence = MutableLiveData(intArrayOf(0))
    private val mHintEnabled = MutableLiveData(false)
    /**
     * Both remaining counters change only when a header or caller supplies a value of zero or
     * more.
     */
    private val mRemainingLikes = MutableLiveData(0)
    private val mRemainingSuperLikes = MutableLiveData(0)
    /**
     * Holds the user just liked when the extra check was requested; stays set until
     * resetDoNotificationCheck.
     */
    private val mDoNotificationCheck = MutableLiveData<UserRto?>()
    private val mMissedMatch = MutableLiveData(false)
    private val mShowInterstitialByChance = MutableLiveData(false)
    private val mLogRating = MutableLiveData<String?>(null)
    private val mLogAnalyticsRating = MutableLiveData<RatingRto?>(null)
    /**
     * Most recently disliked item. It is cleared once an undo has been applied.
     */
    private val mRevertibleItem = MutableLiveData<MatchStackUserRto?>(null)
    /**
     * Rating that the UI should roll back, emitted after a failed rate or a successful undo; null
     * means nothing to do.
     */
    private val mDoRevert = MutableLiveData<Rating?>(null)
    /**
     * Zero-based page counter. It is sent as the token and multiplied into sort keys, and is
     * incremented only after a successful response with a body.
     */
    private var page = 0

    /**
     * Used to resume loading after a potential reload of all [MatchStackUserRto].
     */
    private var headerNext: String? = null

    /**
     * Set to `false` when the backend notified us that there are no more pages to load.
     */
    private var hasMore = true

    /**
     * Counts the loads started. A response to any but the last one is dropped.
     */
    private var loadCount = 0

    /**
     * Whether undoing the last dislike is currently available.
     */
    private var mHasUndo: LiveData<Boolean?> = MutableLiveData<Boolean?>(null)
    /**
     * DAO calls in this class run on newly started threads, never on the caller's thread.
     */
    private val mDao: MatchStackUserDao
    private val mFeatureLimitDao: FeatureLimitDao
    /**
     * Number of stored users, derived in init from the DAO's LiveData.
     */
    private val mSize: LiveData<Int>


    /**
     * The DAOs must be assigned before mSize is built, because getData() reads mDao.
     */
    init {
        val inMemoryDatabase = InMemoryDatabase.getDatabase(application)
        mDao = inMemoryDatabase.matchStackUserDao
        mFeatureLimitDao = inMemoryDatabase.featureLimitDao
        val featureLimitsLiveData: LiveData<List<FeatureLimitRto?>> =
            FeatureLimitRepository(application).data
        mSize = getData().map { users: List<MatchStackUserRto> -> users.size }
        // True as soon as any undo_dislike limit is unlimited or has at least one use left; an
        // empty list maps to false.
        mHasUndo = featureLimitsLiveData.map { data: List<FeatureLimitRto?> ->
            for (datum in data) {
                if (datum!!.feature === QeepPremiumFeature.undo_dislike
                    && (datum.current.unlimited || datum.current.left > 0)
                ) {
                    return@map true
                }
            }
            false
        }

        QeepApi.getInstance().clearCacheContaining("/users/match_stack")
    }

    /**
     * Appends the next page. It does nothing once the backend reported no more pages or while a
     * load is running.
     */
    fun load() = loadData(forceReload = false)

    /**
     * Starts again at page 0 and replaces the stored users, even while another load is running.
     */
    fun reload() = loadData(forceReload = true)

    fun hasUndoAvailable(): LiveData<Boolean?> {
        return mHasUndo
    }

    /**
     * load data from backend.
     * @param forceReload `true` if backend has to be asked independent of local cache.
     */
    private fun loadData(forceReload: Boolean) {
        Log.d("AC-7959", String.format("loadData: %s", forceReload))

        // start one page again on "reload"-user request
        if (forceReload) {
            headerNext = null
            page = 0
        } else {
            // stop loading `if` the backend informed us that there are no more pages to load
            if (!hasMore) {
                return
            }
        }

        // ignore request while prior request is still ongoing; a reload replaces that request
        if (!forceReload && networkStateLiveData.value === NetworkState.LOADING) {
            return
        }

        networkStateLiveData.value = NetworkState.LOADING
        // The number of this request, captured for the callback to compare against loadCount.
        val load = ++loadCount

        // The value logged as "token" is the page counter.
        Log.d(
            "MatchStackFragment", String.format(
                "loading data start: %s, limit: %s, token: %s, force: %s",
                headerNext, 30, page, forceReload
            )
        )

        // Only a reload asks the backend to bypass caching.
        val cacheControl = if (forceReload) "no-cache" else null
        // The arguments are the next cursor, the limit as a string, the page counter as the token,
        // and the cache header.
        QeepApi.getApi()
            .getMatchStack(headerNext, "30", page.toString(), cacheControl)
            .enqueue(object : RepositoryApiCallback<List<MatchStackUserRto?>?>() {
                // Example: load 1 is running when reload starts load 2; load 1's callback compares
                // 1 with 2 and is treated as stale.
                override fun verifyIntegrity() = load == loadCount

                override fun onSuccess(
                    response: Response<List<MatchStackUserRto?>?>,
                    qeepHeaders: Map<String?, String?>,
                    resultData: List<MatchStackUserRto?>?
                ) {
                    // Read before the success check. A missing has-more header yields false, which
                    // stops further load() calls until a reload.
                    hasMore = qeepHeaders["qeep-paging-hasmore"].toBoolean()
                    headerNext = qeepHeaders["qeep-paging-next"]

                    if (response.isSuccessful) {
                        Log.d("AC-7959", String.format("loadData: %s, hasMore: %s", "success", hasMore))
                        extractAdvertisingSequence(qeepHeaders)
                        val hintEnabled = qeepHeaders["qeep-match-swipe-hint"].toBoolean()
                        mHintEnabled.value = hintEnabled
                        // A missing header gives -1 and leaves the value unchanged; a non-numeric
                        // value makes toInt throw.
                        val remainingLikes = qeepHeaders["qeep-remaining-match_likes"]?.toInt() ?: -1
                        if (remainingLikes >= 0) {
                            mRemainingLikes.value = remainingLikes
                        }
                        val remainingSuperLikes =
                            qeepHeaders[MATCH_SUPER_LIKE_HEADER]?.toInt() ?: -1
                        if (remainingSuperLikes >= 0) {
                            mRemainingSuperLikes.value = remainingSuperLikes
                        }
                        val body = response.body()
                        if (body != null) {
                            // EMPTY only when the first page (start "0") is empty; an empty later
                            // page still reports LOADED.
                            if ("0" == qeepHeaders["qeep-paging-start"] && body.isEmpty()) {
                                resultStateMutableLiveData.value = ResultState.EMPTY
                            } else {
                                resultStateMutableLiveData.value = ResultState.LOADED
                            }
                            // Sort keys use the page before it is incremented. A reload replaces
                            // all rows, while a plain load appends them.
                            insert(prepareWithSortKeys(body, page.toLong()), forceReload)
                            page++
                        } else if ("0" == qeepHeaders["qeep-paging-start"]) {
                            resultStateMutableLiveData.value = ResultState.EMPTY
                        }
                    }
                }

                // Only the latest request may switch the state back to LOADED; otherwise a stale
                // callback would end the newer request's LOADING state.
                override fun onLoadingDone() {
                    super.onLoadingDone()
                    if (verifyIntegrity()) {
                        networkStateLiveData.value = NetworkState.LOADED
                    }
                }
            })
    }

    /**
     * Sets sortKey = page * 1,000,000,000 + index in place, so page 2, item 3 gets 2000000003 and
     * later pages always sort after earlier ones. The body and every item must be non-null, or !!
     * throws.
     */
    private fun prepareWithSortKeys(
        body: List<MatchStackUserRto?>?,
        pageNumber: Long?
    ): MutableList<MatchStackUserRto> {
        var i: Long = 0
        val pagenum = pageNumber ?: 0
        for (item in body!!) {
            item!!.sortKey = (pagenum * 1000000000) + i++
        }
        return body.requireNoNulls().toMutableList()
    }

    /**
     * Without the header the previous sequence is kept.
     */
    private fun extractAdvertisingSequence(headers: Map<String?, String?>) {
        val headerValue = headers[AD_SEQUENCE_HEADER]
        if (headerValue != null) {
            mAdSequence.value = getSequenceFromHeader(headerValue)
        }
    }

    /**
     * Splits a comma-separated list of integers, for example "3,7" into [3, 7]. Each piece must
     * parse with toInt or it throws; only a null header gives an empty array.
     */
    private fun getSequenceFromHeader(headerValue: String?): IntArray {
        if (headerValue != null) {
            val values: Array<String> = headerValue.split(",").toTypedArray()
            if (values.isNotEmpty()) {
                val res = IntArray(values.size)
                for (i in values.indices) {
                    res[i] = values[i].toInt()
                }
                return res
            }
        }
        return IntArray(0)
    }

    fun getHintEnabled(): LiveData<Boolean?> {
        return mHintEnabled
    }

    fun getDataSize(): LiveData<Int> {
        return mSize
    }

    fun setHintDisabled() {
        mHintEnabled.value = false
    }

    fun getAdSequence(): LiveData<IntArray> {
        return mAdSequence
    }

    /**
     * Each call returns the DAO's loadAll LiveData; mSize is built from its own call in init.
     */
    fun getData(): LiveData<List<MatchStackUserRto>> {
        return mDao.loadAll()
    }

    fun getResultState(): LiveData<ResultState> {
        return resultStateMutableLiveData
    }

    fun getNetworkState(): LiveData<NetworkState> {
        return networkStateLiveData
    }

    /**
     * Because each DAO call runs on its own thread, two calls such as remove followed by insert
     * are not guaranteed to run in that order.
     */
    fun clear() {
        Thread { mDao.deleteAll() }.start()
    }

    fun remove(uid: Long) {
        Log.d("AC-7959", "removeUser")
        Thread { mDao.deleteUser(uid) }.start()
    }

    /**
     * When refreshing, existing rows are removed through deleteAndInsert before the new users are
     * added.
     */
    fun insert(users: List<MatchStackUserRto>, refreshing: Boolean) {
        Thread {
            if (refreshing) {
                mDao.deleteAndInsert(*users.toTypedArray())
            } else {
                mDao.insertAll(*users.toTypedArray())
            }
        }.start()
    }

    /**
     * Sets the revertable flag on the stored rows; it is set after a dislike and cleared after any
     * other rating or an undo.
     */
    fun setRevertableEnabled(enabled: Boolean) {
        Thread { mDao.updateRevertableState(enabled) }.start()
    }

    fun setRemainingLikes(remainingLikes: Int) {
        mRemainingLikes.value = remainingLikes
    }

    fun setRemainingSuperLikes(remainingSuperLikes: Int) {
        mRemainingSuperLikes.value = remainingSuperLikes
    }

    /**
     * item.userRto must be non-null. On success the remaining counts, signals and undo state are
     * updated; on failure errorHandling decides whether to roll back.
     */
    fun sendRate(item: MatchStackUserRto, rating: RatingRto, additionalCheckEnabled: Boolean) {
        QeepApi.getApi().rateFlirt(item.userRto!!.uid, rating)
            .enqueue(object : RepositoryApiCallback<RatingResultRto?>() {
                override fun onSuccess(
                    response: Response<RatingResultRto?>,
                    headers: Map<String?, String?>,
                    result: RatingResultRto?
                ) {
                    val remainingLikes = headers["qeep-remaining-match_likes"]?.toInt() ?: -1
                    if (remainingLikes >= 0) {
                        setRemainingLikes(remainingLikes)
                    }
                    val remainingSuperLikes = headers[MATCH_SUPER_LIKE_HEADER]?.toInt() ?: -1
                    if (remainingSuperLikes >= 0) {
                        setRemainingSuperLikes(remainingSuperLikes)
                    }
                    // The notification check fires only for a LIKE, and only when the caller
                    // enabled it.
                    if (additionalCheckEnabled && Rating.LIKE == rating.rating) {
                        mDoNotificationCheck.value = item.userRto
                    }
                    val matchCreated = result?.isMatch ?: false
                    logAnalyticsMatchRatingEvent(rating)
                    logMatchStackEvent(rating)
                    // A null result counts as no match, so the interstitial flag is then set to
                    // true.
                    mShowInterstitialByChance.value = !matchCreated
                    // Only a dislike becomes revertible. Any other rating clears the flag but
                    // leaves mRevertibleItem as it was.
                    if (rating.rating == Rating.DISLIKE) {
                        mRevertibleItem.value = item
                        setRevertableEnabled(true)
                    } else {
                        setRevertableEnabled(false)
                    }
                    if (result != null) {
                        mMissedMatch.value = result.isMissedMatch
                    }
                }

                // Blocked (403 with BLOCKED or BLOCKED_YOU), 404 and 409 return without a
                // rollback. Every other failure, for example a 403 with another reason or a 500,
                // emits the rating through doRevert.
                override fun errorHandling(
                    headers: Map<String?, String?>,
                    httpStatusCode: Int, apiError: ErrorRto?
                ) {
                    super.errorHandling(headers, httpStatusCode, apiError)

                    // TODO: handle reasons as `List`
                    // hardcoded? http-status code AND api.reason matters!
                    if ((httpStatusCode == HttpStatus.HTTP_STATUS_FORBIDDEN) && apiError != null && apiError.reason != null && (apiError.reason == ErrorRto.ErrorReason.BLOCKED || apiError.reason == ErrorRto.ErrorReason.BLOCKED_YOU)
                        || httpStatusCode == HttpStatus.HTTP_STATUS_NOT_FOUND
                        || httpStatusCode == HttpStatus.HTTP_STATUS_CONFLICT
                    ) {
                        // Not recoverable, do not revert
                        return
                    }

                    // in general, if `rate` failed, we better rollback to allow user to retry
                    revert(rating.rating)
                }
            })
    }

    /**
     * Only publishes the rating; observers perform the rollback and then call resetDoRevert.
     */
    private fun revert(rating: Rating?) {
        mDoRevert.value = rating
    }

    /**
     * Always sends the unrate request when a revertible item exists. If undo is available, the
     * revert is emitted at once; otherwise it waits for unrate to succeed.
     */
    fun onRevertClicked() {
        val item = mRevertibleItem.value
        if (item != null) {
            // doesn't care whether backend removed the token or not
            unrate(item)
            // The mapped value stays null until mHasUndo has an active observer; null is treated
            // as unavailable.
            val hasUndoAvailable = hasUndoAvailable().value
            if (hasUndoAvailable != null && hasUndoAvailable) {
                revert(Rating.DISLIKE)
                mRevertibleItem.value = null
                setRevertableEnabled(false)
            }
        }
    }

    /**
     * item.userRto must be non-null.
     */
    private fun unrate(item: MatchStackUserRto) {
        QeepApi.getApi().unrateFlirt(item.userRto!!.uid)
            .enqueue(object : RepositoryApiCallback<Void?>() {
                override fun onSuccess(
                    call: Call<Void?>,
                    response: Response<Void?>,
                    headers: Map<String?, String?>,
                    result: Void?
                ) {

                    // A null rating is logged as "UNDO".
                    logMatchStackEvent(null)
                    val revertibleItem = mRevertibleItem.value
                    // The revert happens here only if the item is still pending. After an
                    // immediate revert in onRevertClicked the item is already null, so it is not
                    // reverted twice.
                    if (revertibleItem != null && revertibleItem == item) {
                        revert(Rating.DISLIKE)
                        mRevertibleItem.value = null
                        setRevertableEnabled(false)
                    }
                }

                override fun onSuccess(
                    response: Response<Void?>?,
                    qeepHeaders: Map<String?, String?>,
                    resultData: Void?
                ) {
                    throw NotImplementedError("An operation is not implemented: Not yet implemented")
                }

                // Failures leave mRevertibleItem and the revertable flag as they were.
                override fun onFailure(
                    httpStatusCode: Int,
                    response: Response<Void?>,
                    headers: Map<String?, String?>
                ) {
                    super.onFailure(httpStatusCode, response, headers)
                    // do nothing, currently no error handling or special cases required here
                }
            })
    }

    private fun logAnalyticsMatchRatingEvent(ratingRto: RatingRto) {
        mLogAnalyticsRating.value = ratingRto
    }

    /**
     * Uses the rating's enum name, or "UNDO" when the rating or its value is null.
     */
    private fun logMatchStackEvent(ratingRto: RatingRto?) {
        val name = if (ratingRto?.rating != null) ratingRto.rating!!.name else "UNDO"
        mLogRating.value = name
    }

    val logRating: LiveData<String?>
        get() = mLogRating

    /**
     * Consumers call the reset methods after handling a signal, so the same value is not handled
     * again.
     */
    fun resetLogRating() {
        mLogRating.value = null
    }

    fun resetDoRevert() {
        mDoRevert.value = null
    }

    fun resetDoNotificationCheck() {
        mDoNotificationCheck.value = null
    }

    fun logAnalyticsRating(): LiveData<RatingRto?> {
        return mLogAnalyticsRating
    }

    fun doRevert(): LiveData<Rating?> {
        return mDoRevert
    }

    fun doNotificationCheck(): LiveData<UserRto?> {
        return mDoNotificationCheck
    }

    fun resetLogAnalyticsRating() {
        mLogAnalyticsRating.value = null
    }

    /**
     * Header names shared by loadData and sendRate.
     */
    companion object {
        private const val AD_SEQUENCE_HEADER = "qeep-advertising-list-element-sequence"
        private const val MATCH_SUPER_LIKE_HEADER = "qeep-remaining-match_super_likes"
    }
}
