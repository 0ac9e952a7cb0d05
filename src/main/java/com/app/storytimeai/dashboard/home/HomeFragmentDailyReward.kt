/*
 * Drives the home tab's daily-reward screen: a weekly streak strip with a claim button and
 * countdown, a subscription and credit box, badge tiers, an auto-advancing banner pager, and
 * first-run referral and reward tutorials. onViewCreated gets three view models, sends the banner,
 * reward-status and customer-info requests, and then wires observers and clicks. onResume adds
 * quest-status and subscription requests and registers two local broadcast receivers. Observers
 * write each response into UserInfo and the AppConstant companion, then redraw the views from
 * those stored values. Claiming is gated by isClaimAvailable, which only weeklyStreakStatus sets
 * to true, so the claim button does nothing until a reward status has been drawn.
 */
package com.app.storytimeai.dashboard.home

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.util.TypedValue
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.Window
import android.widget.TextView

import androidx.core.graphics.drawable.toDrawable
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.viewpager2.widget.ViewPager2

import com.app.storytimeai.BaseFragment
import com.app.storytimeai.R
import com.app.storytimeai.api.AppApplication
import com.app.storytimeai.api.WebConstants
import com.app.storytimeai.authentication.SocialSignupActivity
import com.app.storytimeai.bottomsheet.ShareAppBottomSheet
import com.app.storytimeai.constant.AppConstant
import com.app.storytimeai.databinding.CreditInfoPopUpBinding
import com.app.storytimeai.databinding.ErrorPopupBinding
import com.app.storytimeai.databinding.GoPremiumDailogBinding
import com.app.storytimeai.databinding.HomeFragmentDailyRewardBinding
import com.app.storytimeai.gamification.GamificationInfoActivity
import com.app.storytimeai.setting.EnterReferralCodeBottomSheet
import com.app.storytimeai.subscription.CreditPurchaseActivity
import com.app.storytimeai.subscription.PremiumActivity
import com.app.storytimeai.util.InternetConnectionCheck
import com.app.storytimeai.util.UserInfo
import com.app.storytimeai.util.compareVersions
import com.app.storytimeai.viewModel.AuthenticationViewModel
import com.app.storytimeai.viewModel.SubscriptionViewModel
import com.bumptech.glide.Glide
import com.onesignal.OneSignal
import com.revenuecat.purchases.Purchases
import com.superwall.sdk.Superwall

import io.branch.indexing.BranchUniversalObject
import io.branch.indexing.BranchUniversalObject.CONTENT_INDEX_MODE
import io.branch.referral.util.LinkProperties

import java.text.SimpleDateFormat
import java.util.HashMap
import java.util.Timer
import java.util.TimeZone

/**
 * binding is set in onCreateView and the three view models in onViewCreated, so nothing may touch
 * them before those callbacks run. onResume relies on viewModelBadges already being set, because
 * Android always calls onViewCreated before onResume.
 */
class HomeFragmentDailyReward : BaseFragment() {
    lateinit var binding: HomeFragmentDailyRewardBinding
    lateinit var viewModel: HomeViewModel
    lateinit var viewModel2: SubscriptionViewModel
    lateinit var viewModelBadges: AuthenticationViewModel

    /**
     * Holds the banner auto-advance Timer. bannerIndicator cancels and replaces it, and onPause
     * cancels it and clears it, so these paths keep at most one schedule live.
     */
    private var timer: Timer? = null
    private val DELAY_MS: Long = 2000 // Delay in milliseconds before task is to be executed.
    private val PERIOD_MS: Long = 3500 // Time in milliseconds between successive task executions.



    /**
     * bannerSize is the item count of the latest non-null banner response, and currentPage is the
     * last page the pager reported as selected. Both are public and start at zero.
     */
    var bannerSize = 0
    var currentPage = 0

    /**
     * isClaimAvailable becomes true only after weeklyStreakStatus sees REWARD_IS_CLAIMED == 0. It
     * gates claimRewardApi and keeps the claim button's pulse looping, and a claim response sets
     * it back to false.
     */
    var isClaimAvailable = false
    /**
     * One-shot flag. onViewCreated sets it just before the banner request, and the first banner
     * response clears it while starting bannerIndicator, so later responses swap adapters without
     * restarting the timer.
     */
    var isIndicatorAvailable = false
    var isBannerListResponse = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager attaches the returned root itself.
        binding = HomeFragmentDailyRewardBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Answers the REFRESH_SUBSCRIPTION_BOX local broadcast. It re-requests subscription status,
     * subject to the 12-second throttle in isSubscribedApi2, and at once redraws the box from the
     * stored values.
     */
    private val receiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            isSubscribedApi2()
            subscriptionBox()
        }
    }

    /**
     * The quest-status request needs a real token, so guests and signed-out users skip it.
     * subscriptionBox draws here from stored values before the subscription response arrives, and
     * the observer draws it again when the response lands.
     */
    override fun onResume() {
        if (!UserInfo.getToken(requireContext()).isNullOrEmpty()) {
            viewModelBadges.gamificationQuestStatus(
                UserInfo.getToken(requireContext()),
                UserInfo.getLanguageCode(requireContext()), 1
            )
        }
        tutorialText()
        isSubscribedApi2()
        subscriptionBox()
        // This registration pairs with unregisterBroadCast, which onDestroyView and onDetach call.
        registerRefreshSubscriptionBoxBroadCast()
        registerRefreshSubscriptionBox()

        // The Superwall options object is updated in place with the same stored language code that
        // the API requests send.
        val config = Superwall.instance.options
        config.localeIdentifier = UserInfo.getLanguageCode(requireContext())

        // The stored flag sets the referral entry correctly before any response. The subscription
        // observer later rewrites both the flag and this visibility from referral_used.
        if (UserInfo.getReferralUsed(requireContext())) {
            binding.layoutEnterReferral.visibility = View.GONE
        } else {
            binding.layoutEnterReferral.visibility = View.VISIBLE
        }

        super.onResume()
    }

    /**
     * Answers HOME_REFRESH_SUBSCRIPTION_BOX by redrawing the box from stored values only, with no
     * network request.
     */
    private val receiver2: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            subscriptionBox()
        }
    }

    /**
     * Order matters here. isIndicatorAvailable must be true before earlyChecksAndConditions
     * requests banners, so that the first response can start the timer. The pulsating flag is
     * reset first, so a pulsating gamification response starts the badge animation on this new
     * view.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AppConstant.Companion.IS_HOME_BADGE_BUTTON_PULSATING = false
        // All three view models are scoped to this fragment, so they live as long as the fragment
        // instance rather than the activity.
        viewModelBadges =
            ViewModelProvider(this).get(AuthenticationViewModel::class.java)
        viewModel =
            ViewModelProvider(this).get(HomeViewModel::class.java)
        viewModel2 =
            ViewModelProvider(this).get(SubscriptionViewModel::class.java)

        checkSubscriptionExpiration()
        registerRefreshSubscriptionBox()

        setUpBanner()
        isIndicatorAvailable = true

        earlyChecksAndConditions()

        rewardStatusApi()

        observer()
        inItClick()
        textSize()
    }

    /**
     * Sends the claim only when the reward status said today's reward is unclaimed and a language
     * code is stored. It carries the same device parameters as the other requests. It uses the
     * account token, or the guest token when the user is a guest. The progress indicator is shown
     * after the request and cleared by whichever claim, error or validation observer fires.
     */
    private fun claimRewardApi() {
        if (isClaimAvailable) {
            if (!UserInfo.getLanguageCode(requireContext()).isNullOrEmpty()) {
                val params : HashMap<String, Any> = HashMap()
                params["lang"] = UserInfo.getLanguageCode(requireContext())
                params["app_version"] = UserInfo.getAppVersion(requireContext())
                params["device_type"] = "android"
                params["os_version"] = UserInfo.getOSVersion(requireContext())
                params["model_name"] = UserInfo.getModelName(requireContext())

                if (!UserInfo.getToken(requireContext()).isNullOrEmpty()) {
                    viewModel.claimReward(
                        UserInfo.getToken(requireContext()),
                        params
                    )
                } else {
                    if (UserInfo.getIsGuest(requireContext())) {
                        viewModel.claimReward(
                            UserInfo.getGuestToken(requireContext()),
                            params
                        )
                    }
                }
                showProgress(requireContext(),true)
            }
        }
    }

    /**
     * Requests the current streak, claim state and claim time; the result reaches the
     * responseRewardStatus observer. Unlike claimRewardApi, it shows no progress indicator. With
     * neither a token nor guest mode, nothing is sent.
     */
    fun rewardStatusApi() {
        if (!UserInfo.getLanguageCode(requireContext()).isNullOrEmpty()) {
            val params : HashMap<String, Any> = HashMap()
            params["lang"] = UserInfo.getLanguageCode(requireContext())
            params["app_version"] = UserInfo.getAppVersion(requireContext())
            params["device_type"] = "android"
            params["os_version"] = UserInfo.getOSVersion(requireContext())
            params["model_name"] = UserInfo.getModelName(requireContext())

            if (!UserInfo.getToken(requireContext()).isNullOrEmpty()) {
                viewModel.getRewardStatus(
                    UserInfo.getToken(requireContext()),
                    params
                )
            } else {
                if (UserInfo.getIsGuest(requireContext())) {
                    viewModel.getRewardStatus(
                        UserInfo.getGuestToken(requireContext()),
                        params
                    )
                }
            }
        }
    }

    /**
     * Holds the server's referral_used value as text. "0" means no code has been used yet, and
     * earlyChecksAndConditions reads it to pick a tutorial.
     */
    var refferalUsed = "0"
    /**
     * Timestamp for the throttle in isSubscribedApi2. It comes from SystemClock.elapsedRealtime,
     * so wall-clock changes do not move it.
     */
    private var mLastClickTimeIsSubscribed: Long = 0
    /**
     * Sends at most one request per 12 seconds. The stamp is refreshed on every call, including
     * skipped ones, so the window runs from the latest call. Calls at 0 s and 20 s both send.
     * Calls at 0, 8 and 16 s send only the first, since 16 − 8 = 8 is under 12. After sending, it
     * registers the response observers through inItSubscriptionObserver2.
     */
    private fun isSubscribedApi2() {
        if (SystemClock.elapsedRealtime() - mLastClickTimeIsSubscribed > 12000) {
            if (!UserInfo.getLanguageCode(requireContext()).isNullOrEmpty()) {
                val params: HashMap<String, Any> = HashMap()
                params["lang"] = UserInfo.getLanguageCode(requireContext())
                params["app_version"] = UserInfo.getAppVersion(requireContext())
                params["device_type"] = "android"
                params["os_version"] = UserInfo.getOSVersion(requireContext())
                params["model_name"] = UserInfo.getModelName(requireContext())

                if (!UserInfo.getToken(requireContext()).isNullOrEmpty()) {
                    viewModel2.isSubscribed(
                        UserInfo.getToken(requireContext()),
                        params
                    )
                } else {
                    if (UserInfo.getIsGuest(requireContext())) {
                        viewModel2.isSubscribed(
                            UserInfo.getGuestToken(requireContext()),
                            params
                        )
                    }
                }
                inItSubscriptionObserver2()
            }
        }
        mLastClickTimeIsSubscribed = SystemClock.elapsedRealtime()
    }

    private fun checkSubscriptionExpiration() {
        Purchases.sharedInstance.getCustomerInfo(SubscriptionExpirationCallback())
    }

    /**
     * Registers observers for the subscription-status response and its errors against the view
     * lifecycle. On success it stores the plan, prices, version data and credits in UserInfo and
     * AppConstant, and toggles the referral and tutorial views. It then decides whether to show
     * the update sheet, tags the OneSignal user, and finally redraws the box from the values it
     * just stored.
     */
    fun inItSubscriptionObserver2() {
        viewModel2.responseIsSubscribedApiData.observe(viewLifecycleOwner) {
            binding.apply {
                dismissProgress(true)
                UserInfo.setPremiumName(requireContext(), it.data.subscription_name)
                // product_id is written only when present, so a missing one leaves the stored id
                // in place.
                if(it.data.product_id != null) {
                    UserInfo.setPremiumProductId(requireContext(), it.data.product_id)
                }
                refferalUsed = it.data.referral_used
                AppConstant.Companion.RATING_COUNT = it.data.rating_popup_count
                AppConstant.Companion.STORY_COUNT = it.data.story_count
                // redraw_credit is converted to Double for REDRAW_AMOUNT; the other amounts are
                // stored as received.
                AppConstant.Companion.REDRAW_AMOUNT = it.data.redraw_credit.toDouble()
                AppConstant.Companion.CREATE_VIDEO_AMOUNT = it.data.standard_video
                AppConstant.Companion.CURRENT_APP_VERSION = it.data.android_version
                AppConstant.Companion.IS_MANDATORY_UPDATE =
                    it.data.android_mandatory_update

                // The long and extra-long video prices overwrite the stored values only when the
                // server sends non-empty text, so earlier values survive an omitted or empty
                // field.
                if (it.data.long_video != null && it.data.long_video.isNotEmpty()) {
                    AppConstant.Companion.CREATE_LONG_VIDEO_AMOUNT =
                        it.data.long_video
                }

                if (it.data.extra_long_video != null && it.data.extra_long_video.isNotEmpty()) {
                    AppConstant.Companion.CREATE_EXTRA_LONG_VIDEO_AMOUNT =
                        it.data.extra_long_video
                }
                tvSubscriptionPlanName.text = it.data.subscription_name
                // A referral_used of "0" shows the referral entry. The referral tutorial appears
                // only while the first-time flag is still false, and the daily-reward tutorial's
                // OK button sets that flag. Any other value hides the referral views and, while
                // tutorials are still pending, goes straight to the daily-reward tutorial.
                if (it.data.referral_used == "0") {
                    layoutEnterReferral.visibility = View.VISIBLE
                    UserInfo.setReferralUsed(requireContext(), false)
                    if (!UserInfo.getFirstTimeInApp(requireContext())) {
                        referralTutorialOk.visibility = View.VISIBLE
                        tvReferralTutorial.visibility = View.VISIBLE
                        ivReferralTutorial.visibility = View.VISIBLE
                    }
                } else {
                    if (!UserInfo.getFirstTimeInApp(requireContext())) {
                        tvDailyRewardTutorial.visibility = View.VISIBLE
                        ivDailyRewardTutorial.visibility = View.VISIBLE
                        dailyRewardTutorialOk.visibility = View.VISIBLE
                    }

                    UserInfo.setReferralUsed(requireContext(), true)
                    layoutEnterReferral.visibility = View.GONE
                    referralTutorialOk.visibility = View.GONE
                    tvReferralTutorial.visibility = View.GONE
                    ivReferralTutorial.visibility = View.GONE

                }

                // The update check runs only when the app-killed premium popup flag is set or
                // POPUP_SIGN_UP is false. A compareVersions(installed, server) result below zero
                // is taken to mean the installed version is older. A mandatory_update of "1" marks
                // the update mandatory and anything else optional. The sheet opens unless the
                // shown-once flag is already set, and an equal or newer install clears both flags.
                if (UserInfo.getIsAppKilledPremiumPopUp(requireContext()) || !AppConstant.Companion.POPUP_SIGN_UP) {
                    val result =
                        requireContext().packageManager.getPackageInfo(requireContext().packageName, 0).versionName

                    if (!result.isNullOrEmpty()) {

                        if (compareVersions(result, it.data.android_version) < 0) {

                            if (it.data.android_mandatory_update == "1") {
                                UserInfo.setIsUpdateMandatory(requireContext(), true)
                                UserInfo.setIsUpdateNotMandatory(requireContext(), false)

                                if (!UserInfo.getIsUpdatePopUpVisibleOnes(requireContext())) {
                                    bottomSheet()
                                }

                            } else {
                                UserInfo.setIsUpdateNotMandatory(requireContext(), true)
                                UserInfo.setIsUpdateMandatory(requireContext(), false)

                                if (!UserInfo.getIsUpdatePopUpVisibleOnes(requireContext())) {
                                    bottomSheet()
                                }
                            }
                        } else {
                            UserInfo.setIsUpdateNotMandatory(requireContext(), false)
                            UserInfo.setIsUpdateMandatory(requireContext(), false)
                        }
                    }
                }

                // An is_subscribed of "1" marks the user premium and stores the end date, or an
                // empty string when none is sent; subscriptionBox shows that empty date as
                // unlimited. Credit popup lines are joined with a newline after each, so ["A",
                // "B"] becomes "A\nB\n", which expireCreditInfo later shows. Any other value
                // clears premium but leaves the stored credit info unchanged.
                if (it.data.is_subscribed == "1") {
                    val tags = mapOf("has_subscription" to "true")
                    OneSignal.User.addTags(tags)
                    UserInfo.setIsPremium(requireContext(), true)

                    if (it.data.subscription_end_date != null) {
                        UserInfo.setPremiumExpiryDate(
                            requireContext(),
                            it.data.subscription_end_date
                        )
                    } else {
                        UserInfo.setPremiumExpiryDate(requireContext(), "")
                    }
                    var creditInfo = ""
                    for (i in 0 until it.data.credit_popup.size) {
                        creditInfo = "${creditInfo}${it.data.credit_popup[i]}" + "\n"
                    }

                    UserInfo.setCreditInfo(requireContext(), creditInfo)
                } else {
                    val tags = mapOf("has_subscription" to "false")
                    OneSignal.User.addTags(tags)
                    UserInfo.setIsPremium(requireContext(), false)
                }
                // Credits are stored as a Float on every response, premium or not, and also tagged
                // as text for OneSignal.
                UserInfo.setAvailableCredit(
                    requireContext(),
                    it.data.available_credits.toFloat()
                )
                val tags = mapOf("credits_remaining" to "${it.data.available_credits}")
                OneSignal.User.addTags(tags)
                subscriptionBox()
            }
        }

        // Two exact server messages mean the session is no longer valid, and they log the user
        // out; any other message opens an error dialog. Unlike the matching observer in
        // observer(), this one does not check IS_DIALOG.
        viewModel2.responseError.observe(viewLifecycleOwner) {
            dismissProgress(true)
            if (it == "This account does not exist anymore" || it == "Invalid Token") {
                logoutAccount()
            } else {
                errorDialog(it)
            }
        }

        // validationErr carries a string resource id, which getString resolves into the dialog
        // text.
        viewModel2.validationErr.observe(viewLifecycleOwner) {
            dismissProgress(true)
            errorDialog(getString(it))
        }
    }

    /**
     * Registers the response observers for the home and badge view models, plus limit and error
     * observers for the subscription view model. Most observers are bound to viewLifecycleOwner.
     * The gamification observer is bound to the activity, so it stays registered for the
     * activity's lifetime rather than the view's.
     */
    private fun observer() {
        viewModelBadges.gamificationResponseData.observe(requireActivity()) {
            dismissProgress(true)

            // The three tier limits are read into locals for the badge checks below. They are also
            // stored in AppConstant along with each tier's credit reward and the seven per-badge
            // point totals.
            val gold_point_limit = it.data.badge.gold_point.toInt()
            val silver_point_limit = it.data.badge.silver_point.toInt()
            val bronze_point_limit = it.data.badge.bronze_point.toInt()

            AppConstant.Companion.BADGE_GOLD_POINTS_LIMIT = it.data.badge.gold_point.toInt()
            AppConstant.Companion.BADGE_SILVER_POINTS_LIMIT = it.data.badge.silver_point.toInt()
            AppConstant.Companion.BADGE_BRONZE_POINTS_LIMIT = it.data.badge.bronze_point.toInt()

            AppConstant.Companion.BADGE_GOLD_CREDIT = it.data.badge.gold_credit.toString()
            AppConstant.Companion.BADGE_SILVER_CREDIT = it.data.badge.silver_credit.toString()
            AppConstant.Companion.BADGE_BRONZE_CREDIT = it.data.badge.bronze_credit.toString()

            //1. Create a story
            AppConstant.Companion.BADGE_1_POINT = it.data.user_point.story_points

            //2. Create Book Video
            AppConstant.Companion.BADGE_2_POINT = it.data.user_point.video_points

            //3. Share Book Video
            AppConstant.Companion.BADGE_3_POINT = it.data.user_point.share_points

            //4. Redraw
            AppConstant.Companion.BADGE_4_POINT = it.data.user_point.recreate_image_points

            //5. Book Video Playlist
            AppConstant.Companion.BADGE_5_POINT = it.data.user_point.playlist_points

            //6. Read and Watch
            AppConstant.Companion.BADGE_6_POINT = it.data.user_point.read_points

            //7. Submission
            AppConstant.Companion.BADGE_7_POINT = it.data.user_point.submit_bookVideo_points

            // A milestone popup opens at most once per tier, guarded by the stored shown flags for
            // bronze, silver and gold. An unrecognised tier name is stored but shows nothing, and
            // a null or empty milestone clears the stored type.
            if (!it.data.user_point.milestone.isNullOrEmpty()) {
                AppConstant.Companion.GAMIFICATION_MILESTONE_TYPE = it.data.user_point.milestone
                if (AppConstant.Companion.GAMIFICATION_MILESTONE_TYPE == "bronze") {
                    if (!UserInfo.getBronzeMilestoneDrawerShown(requireContext())) {
                        baseMilestonePopUp("home")
                    }
                } else if (AppConstant.Companion.GAMIFICATION_MILESTONE_TYPE == "silver") {

                    if (!UserInfo.getSilverMilestoneDrawerShown(requireContext())) {
                        baseMilestonePopUp("home")
                    }
                } else if (AppConstant.Companion.GAMIFICATION_MILESTONE_TYPE == "gold") {
                    if (!UserInfo.getGoldMilestoneDrawerShown(requireContext())) {
                        baseMilestonePopUp("home")
                    }
                }
            } else {
                AppConstant.Companion.GAMIFICATION_MILESTONE_TYPE = ""
            }

            // An is_pulsating of "1" swaps in the pulsating View All button. The animation starts
            // only if IS_HOME_BADGE_BUTTON_PULSATING was false, so repeated responses do not stack
            // animations. Any other non-empty value clears the flag and shows the plain button;
            // null or empty leaves both buttons as they are.
            if (!it.data.user_point.is_pulsating.isNullOrEmpty()) {
                AppConstant.Companion.IS_PULSATING =
                    it.data.user_point.is_pulsating
                if (AppConstant.Companion.IS_PULSATING == "1") {
                    binding.viewAllPulsate.visibility = View.VISIBLE
                    binding.viewAll.visibility = View.GONE
                    if (!AppConstant.Companion.IS_HOME_BADGE_BUTTON_PULSATING) {
                        AppConstant.Companion.IS_HOME_BADGE_BUTTON_PULSATING = true
                        applyZoomInOutAnimationBadges(binding.viewAllPulsate)
                    }
                } else {
                    AppConstant.Companion.IS_HOME_BADGE_BUTTON_PULSATING = false
                    binding.viewAllPulsate.visibility = View.GONE
                    binding.viewAll.visibility = View.VISIBLE
                }
            }

            //1. Create a story
            if (AppConstant.Companion.BADGE_1_POINT >= gold_point_limit) {
                // Each badge picks the highest tier whose limit its points reach, checking gold,
                // then silver, then bronze, and falls back to the lock image. With limits of 100,
                // 50 and 10, 60 points give silver, 10 give bronze and 9 give the lock. All seven
                // badges use create_story_lock as the locked image.
                binding.ivCreateStory.setImageResource(R.drawable.create_story_gold)
            } else if (AppConstant.Companion.BADGE_1_POINT >= silver_point_limit) {
                binding.ivCreateStory.setImageResource(R.drawable.create_story_silver)
            } else if (AppConstant.Companion.BADGE_1_POINT >= bronze_point_limit) {
                binding.ivCreateStory.setImageResource(R.drawable.create_story_bronze)
            } else {
                binding.ivCreateStory.setImageResource(R.drawable.create_story_lock)
            }

            //2. Create Book Video
            if (AppConstant.Companion.BADGE_2_POINT >= gold_point_limit) {
                binding.ivCreateVideo.setImageResource(R.drawable.create_video_gold)
            } else if (AppConstant.Companion.BADGE_2_POINT >= silver_point_limit) {
                binding.ivCreateVideo.setImageResource(R.drawable.create_video_silver)
            } else if (AppConstant.Companion.BADGE_2_POINT >= bronze_point_limit) {
                binding.ivCreateVideo.setImageResource(R.drawable.create_video_bronze)
            } else {
                binding.ivCreateVideo.setImageResource(R.drawable.create_story_lock)
            }

            //3. Share Book Video
            if (AppConstant.Companion.BADGE_3_POINT >= gold_point_limit) {
                binding.ivShareBookVideo.setImageResource(R.drawable.share_book_video_gold)
            } else if (AppConstant.Companion.BADGE_3_POINT >= silver_point_limit) {
                binding.ivShareBookVideo.setImageResource(R.drawable.share_book_video_silver)
            } else if (AppConstant.Companion.BADGE_3_POINT >= bronze_point_limit) {
                binding.ivShareBookVideo.setImageResource(R.drawable.share_book_video_bronze)
            } else {
                binding.ivShareBookVideo.setImageResource(R.drawable.create_story_lock)
            }

            //4. Redraw
            if (AppConstant.Companion.BADGE_4_POINT >= gold_point_limit) {
                binding.ivRedraw.setImageResource(R.drawable.redraw_gold)
            } else if (AppConstant.Companion.BADGE_4_POINT >= silver_point_limit) {
                binding.ivRedraw.setImageResource(R.drawable.redraw_silver)
            } else if (AppConstant.Companion.BADGE_4_POINT >= bronze_point_limit) {
                binding.ivRedraw.setImageResource(R.drawable.redraw_bronze)
            } else {
                binding.ivRedraw.setImageResource(R.drawable.create_story_lock)
            }

            //5. Book Video Playlist
            if (AppConstant.Companion.BADGE_5_POINT >= gold_point_limit) {
                binding.ivPlaylist.setImageResource(R.drawable.playlist_gold)
            } else if (AppConstant.Companion.BADGE_5_POINT >= silver_point_limit) {
                binding.ivPlaylist.setImageResource(R.drawable.playlist_silver)
            } else if (AppConstant.Companion.BADGE_5_POINT >= bronze_point_limit) {
                binding.ivPlaylist.setImageResource(R.drawable.playlist_bronze)
            } else {
                binding.ivPlaylist.setImageResource(R.drawable.create_story_lock)
            }

            //6. Read and Watch
            if (AppConstant.Companion.BADGE_6_POINT >= gold_point_limit) {
                binding.ivReadBookVideo.setImageResource(R.drawable.read_watch_gold)
            } else if (AppConstant.Companion.BADGE_6_POINT >= silver_point_limit) {
                binding.ivReadBookVideo.setImageResource(R.drawable.read_watch_silver)
            } else if (AppConstant.Companion.BADGE_6_POINT >= bronze_point_limit) {
                binding.ivReadBookVideo.setImageResource(R.drawable.read_watch_bronze)
            } else {
                binding.ivReadBookVideo.setImageResource(R.drawable.create_story_lock)
            }

            //7. Submission
            if (AppConstant.Companion.BADGE_7_POINT >= gold_point_limit) {
                binding.ivSubmit.setImageResource(R.drawable.submit_gold)
            } else if (AppConstant.Companion.BADGE_7_POINT >= silver_point_limit) {
                binding.ivSubmit.setImageResource(R.drawable.submit_silver)
            } else if (AppConstant.Companion.BADGE_7_POINT >= bronze_point_limit) {
                binding.ivSubmit.setImageResource(R.drawable.submit_bronze)
            } else {
                binding.ivSubmit.setImageResource(R.drawable.create_story_lock)
            }

        }

        // Tablets get HomeBannerAdapterTablet and other devices HomeBannerAdapter, each given a
        // DashboardClickListener for this fragment. The dots indicator is re-attached to the pager
        // on every response. A null response keeps the old adapter and bannerSize.
        viewModel.responseBannerData.observe(viewLifecycleOwner) {
            isBannerListResponse = true
            dismissProgress(true)

            if (UserInfo.getIsTablet(requireContext())) {
                if (it != null) {
                    binding.banners.adapter = HomeBannerAdapterTablet(
                        requireContext(),
                        it.data,
                        DashboardClickListener(this)
                    )
                }
            } else if (it != null) {
                binding.banners.adapter = HomeBannerAdapter(
                    requireContext(),
                    it.data, DashboardClickListener(this)
                )
            }

            binding.dotsIndicator.setViewPager2(binding.banners)
            if (it != null) {
                bannerSize = it.data.size
            }
            // Only the first response after view creation starts the auto-advance timer, through
            // the one-shot isIndicatorAvailable flag.
            if (isIndicatorAvailable) {
                isIndicatorAvailable = false
                bannerIndicator()
            }
        }

        // The reward fields are stored in AppConstant, so earlyChecksAndConditions can redraw the
        // streak from them the next time the view is created, before a fresh response arrives.
        // Each response also starts another pulse set on the claim button, and that loop continues
        // only while isClaimAvailable is true.
        viewModel.responseRewardStatus.observe(viewLifecycleOwner) {
            dismissProgress(true)

            if (it != null) {
                AppConstant.Companion.REWARD_TIME = it.data.time
                AppConstant.Companion.REWARD_STREAK = it.data.current_streak
                AppConstant.Companion.REWARD_IS_CLAIMED = it.data.is_claimed
                weeklyStreakStatus()
            }

            applyZoomInOutAnimation(binding.claim)

        }

        // After a claim, subscription status is re-requested (subject to the 12-second throttle)
        // so the credits update. The OneSignal tags record the environment, whether this was a
        // first claim, any milestone, and then the totals. An is_first of 0 tags reward_claimed;
        // any other value, null included, tags reward_first_day. Null data turns the totals into
        // the text "null".
        viewModel.responseClaimReward.observe(viewLifecycleOwner) {
            isSubscribedApi2()
            inItSubscriptionObserver2()
            dismissProgress(true)

            if (it != null) {
                // The environment tag comes from comparing the base URL with one fixed value: a
                // match tags Production and anything else Development.
                if (WebConstants.BASE_URL == "https://api.service.example:7931/user/v2/") {
                    val tags = mapOf("Environment" to "Production")
                    OneSignal.User.addTags(tags)
                } else {
                    val tags = mapOf("Environment" to "Development")
                    OneSignal.User.addTags(tags)
                }

                if (it.data?.is_first != null && it.data.is_first == 0) {
                    val tags = mapOf("Reward Events" to "reward_claimed")
                    OneSignal.User.addTags(tags)
                } else {
                    val tags = mapOf("Reward Events" to "reward_first_day")
                    OneSignal.User.addTags(tags)
                }

                if (it.data != null && it.data.is_milestone != null && it.data.is_milestone == 1) {
                    val tags = mapOf("Reward Milestone" to "reward_milestone")
                    OneSignal.User.addTags(tags)
                }
                val tags = mapOf("reward_claimed" to "true", "total_credits_claimed" to "${it.data?.total_credits_claimed}", "bonus_credits" to "${it.data?.bonus_credits}", "streak_days" to "${it.data?.streak_days}")
                OneSignal.User.addTags(tags)
                // The claim popup is built and invoked two seconds later, through the delay
                // helper, with the response and this fragment.
                delay(2000) {
                    ClaimRewardPopupAction(
                        it, this
                    )()
                }
            }

            // The success animation is shown on every claim response, even a null one, and hidden
            // three seconds later.
            binding.couponAppliedLottie.visibility = View.VISIBLE

            delay(3000) {
                binding.couponAppliedLottie.visibility = View.GONE
            }

            // Clearing isClaimAvailable ends the claim pulse after its current cycle. It also
            // blocks another claim until the re-requested status reports one as available.
            isClaimAvailable = false
            rewardStatusApi()
        }

        // IS_DIALOG is true while the dialog from dialog() is open. Errors that arrive then are
        // dropped rather than stacked on top of it, except the two logout messages.
        viewModel.responseError.observe(viewLifecycleOwner) {
            dismissProgress(true)
            if (it == "This account does not exist anymore" || it == "Invalid Token") {
                logoutAccount()
            } else {
                if (!AppConstant.Companion.IS_DIALOG) {
                    errorDialog(it)
                }
            }
        }

        viewModel.validationErr.observe(viewLifecycleOwner) {
            dismissProgress(true)
            if (!AppConstant.Companion.IS_DIALOG) {
                errorDialog(getString(it))
            }
        }

        // Limit errors open the share-for-credits dialog instead of the plain error dialog.
        viewModel2.responseErrorLimit.observe(viewLifecycleOwner) {
            dismissProgress(true)
            errorDialog2(it)
        }

        viewModel2.responseError.observe(viewLifecycleOwner) {
            dismissProgress(true)
            if (it == "This account does not exist anymore" || it == "Invalid Token") {
                logoutAccount()
            } else {
                if (!AppConstant.Companion.IS_DIALOG) {
                    errorDialog(it)
                }
            }
        }

        viewModel2.validationErr.observe(viewLifecycleOwner) {
            dismissProgress(true)
            if (!AppConstant.Companion.IS_DIALOG) {
                errorDialog(getString(it))
            }
        }
    }

    /**
     * Builds both tutorial texts from string resources joined by single spaces, and emphasises
     * chosen parts with bold and 1.1× size. Spans are placed with indexOf on the joined text,
     * which finds the first occurrence. If an earlier part holds the same words, the emphasis
     * lands there.
     */
    private fun tutorialText() {
        val first = getString(R.string.home_refereal_tool_tip1)
        val second = getString(R.string.home_refereal_tool_tip2)
        val third = getString(R.string.home_refereal_tool_tip3)
        val four = getString(R.string.home_refereal_tool_tip4)
        val five = getString(R.string.home_refereal_tool_tip5)
        val six = getString(R.string.home_refereal_tool_tip6)

        val toolTip: String =
            "$first $second $third $four $five $six"

        val referralCode = getString(R.string.home_refereal_tool_tip1)
        val getFreeCredit = getString(R.string.home_refereal_tool_tip3)
        val friendSign = getString(R.string.home_refereal_tool_tip5)
        val friendleWord = getString(R.string.home_refereal_tool_tip4)
        val sb1 = SpannableStringBuilder(toolTip)

        // Highlight the text that follows the fourth tooltip part
        var startIndex: Int = toolTip.indexOf(friendleWord)
        // This span skips the fourth part and the space after it, then covers the fifth part. If
        // part four starts at 30 and is 6 characters long, the span starts at 37 and runs for the
        // fifth part's length.
        sb1.setSpan(
            StyleSpan(Typeface.BOLD),
            startIndex + friendleWord.length + 1,
            startIndex + friendleWord.length + friendSign.length + 1,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        sb1.setSpan(
            RelativeSizeSpan(1.1f),
            startIndex + friendleWord.length + 1,
            startIndex + friendleWord.length + friendSign.length + 1,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // The first and third parts are emphasised in full at their own positions.
        startIndex = toolTip.indexOf(referralCode)
        sb1.setSpan(
            StyleSpan(Typeface.BOLD),
            startIndex,
            startIndex + referralCode.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        sb1.setSpan(
            RelativeSizeSpan(1.1f),
            startIndex,
            startIndex + referralCode.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        startIndex = toolTip.indexOf(getFreeCredit)
        sb1.setSpan(
            StyleSpan(Typeface.BOLD),
            startIndex,
            startIndex + getFreeCredit.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        sb1.setSpan(
            RelativeSizeSpan(1.1f),
            startIndex,
            startIndex + getFreeCredit.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )


        binding.tvReferralTutorial.movementMethod = LinkMovementMethod.getInstance()
        // The text is set as SPANNABLE so the bold and size spans are kept on the TextView.
        binding.tvReferralTutorial.setText(sb1, TextView.BufferType.SPANNABLE)


        // The daily-reward tutorial text is built the same way from four parts, with the first and
        // third emphasised.
        val dailyRewardToolTip1 = getString(R.string.home_daily_reward_tool_tip1)
        val dailyRewardToolTip2 = getString(R.string.home_daily_reward_tool_tip2)
        val dailyRewardToolTip3 = getString(R.string.home_daily_reward_tool_tip3)
        val dailyRewardToolTip4 = getString(R.string.home_daily_reward_tool_tip4)

        val dailyRewardInfo =
            "$dailyRewardToolTip1 $dailyRewardToolTip2 $dailyRewardToolTip3 $dailyRewardToolTip4"

        val dailyreferralCode = getString(R.string.home_daily_reward_tool_tip1)
        val dailygetFreeCredit = getString(R.string.home_daily_reward_tool_tip3)

        val dailysb1 = SpannableStringBuilder(dailyRewardInfo)


        startIndex = dailyRewardInfo.indexOf(dailyreferralCode)
        dailysb1.setSpan(
            StyleSpan(Typeface.BOLD),
            startIndex,
            startIndex + dailyreferralCode.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        dailysb1.setSpan(
            RelativeSizeSpan(1.1f),
            startIndex,
            startIndex + dailyreferralCode.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        startIndex = dailyRewardInfo.indexOf(dailygetFreeCredit)
        dailysb1.setSpan(
            StyleSpan(Typeface.BOLD),
            startIndex,
            startIndex + dailygetFreeCredit.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        dailysb1.setSpan(
            RelativeSizeSpan(1.1f),
            startIndex,
            startIndex + dailygetFreeCredit.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )


        binding.tvDailyRewardTutorial.movementMethod = LinkMovementMethod.getInstance()
        binding.tvDailyRewardTutorial.setText(dailysb1, TextView.BufferType.SPANNABLE)

    }

    /**
     * Draws what it can from stored values before any response arrives. That covers the streak
     * (when an earlier reward status left REWARD_TIME non-empty), the guest label with the user
     * id, and the tutorial state. It also sends the device token for signed-in users and requests
     * the banners.
     */
    private fun earlyChecksAndConditions() {
        if (AppConstant.Companion.REWARD_TIME != "") {
            weeklyStreakStatus()
        }

        if (!UserInfo.getToken(requireContext()).isNullOrEmpty()) {
            updateDeviceTokenApi()
        }

        if (UserInfo.getIsGuest(requireContext())) {
            binding.guestName.visibility = View.VISIBLE
            binding.guestName.text =
                getString(R.string.signed_in_as) + " " + getString(R.string.guest_user) + UserInfo.getUserId(
                    requireContext()
                )
        } else {
            binding.guestName.visibility = View.GONE
        }

        // Premium users never see the referral tutorial. Others see a tutorial only while the
        // first-time flag is false and no token is stored. On a fresh fragment, refferalUsed is
        // still "0" here because the first subscription response comes after onResume, so the
        // referral tutorial is chosen. An earlier response on the same instance may have changed
        // that value.
        if (UserInfo.getIsPremium(requireContext())) {
            binding.referralTutorialOk.visibility = View.GONE
            binding.tvReferralTutorial.visibility = View.GONE
            binding.ivReferralTutorial.visibility = View.GONE
        } else {
            if (!UserInfo.getFirstTimeInApp(requireContext())) {
                if (UserInfo.getToken(requireContext()).isNullOrEmpty()) {
                    if (refferalUsed == "0") {

                        binding.referralTutorialOk.visibility = View.VISIBLE
                        binding.tvReferralTutorial.visibility = View.VISIBLE
                        binding.ivReferralTutorial.visibility = View.VISIBLE

                    } else {

                        binding.tvDailyRewardTutorial.visibility = View.VISIBLE
                        binding.ivDailyRewardTutorial.visibility = View.VISIBLE
                        binding.dailyRewardTutorialOk.visibility = View.VISIBLE
                    }
                }
            } else {
                binding.referralTutorialOk.visibility = View.GONE
                binding.tvReferralTutorial.visibility = View.GONE
                binding.ivReferralTutorial.visibility = View.GONE
            }
        }

        // Banners are requested only when a language code is stored, with the same device fields
        // the other requests send.
        if (!UserInfo.getLanguageCode(requireContext()).isNullOrEmpty()) {
            viewModel.getBanner(
                UserInfo.getLanguageCode(requireContext()), UserInfo
                    .getAppVersion(requireContext()), "android",
                UserInfo.getOSVersion(requireContext()), UserInfo.getModelName(requireContext())
            )
        }
    }

    /**
     * getDimension already returns pixels, so sizes are set with COMPLEX_UNIT_PX to avoid scaling
     * them a second time. Tablets and phones read separate dimension resources for the same views.
     */
    fun textSize() {
        if (UserInfo.getIsTablet(requireContext())) {
            binding.tvSubscriptionPlan.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                requireContext().resources.getDimension(R.dimen.textTabletHome)
            )
            binding.guestName.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                requireContext().resources.getDimension(R.dimen.textTabletHome)
            )
            binding.storylable.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                requireContext().resources.getDimension(R.dimen.textTablet)
            )
            binding.tvSubscriptionPlanName.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                requireContext().resources.getDimension(R.dimen.textTabletHome)
            )
            binding.tvExpiry.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                requireContext().resources.getDimension(R.dimen.subscriptionTabletExpiry)
            )
            binding.tvCreditBalance.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                requireContext().resources.getDimension(R.dimen.textTabletHome)
            )
            binding.tvCreditBalanceValue.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                requireContext().resources.getDimension(R.dimen.textTabletHome)
            )
            binding.expireCreditText.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                requireContext().resources.getDimension(R.dimen.textTabletHome)
            )
        } else {
            binding.storylable.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                requireContext().resources.getDimension(R.dimen.textPhone)
            )
            binding.tvSubscriptionPlan.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                requireContext().resources.getDimension(R.dimen.textPhoneHome)
            )
            binding.tvSubscriptionPlanName.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                requireContext().resources.getDimension(R.dimen.textPhoneHome)
            )
            binding.tvExpiry.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                requireContext().resources.getDimension(R.dimen.subscriptionExpiry)
            )
            binding.tvCreditBalance.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                requireContext().resources.getDimension(R.dimen.textPhoneHome)
            )
            binding.tvCreditBalanceValue.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                requireContext().resources.getDimension(R.dimen.textPhoneHome)
            )
            binding.expireCreditText.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                requireContext().resources.getDimension(R.dimen.textPhoneHome)
            )
            binding.guestName.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                requireContext().resources.getDimension(R.dimen.textPhoneHome)
            )
        }
    }

    /**
     * Each badge icon opens GamificationInfoActivity with a type from "1" to "7", in the same
     * order as the badge checks in observer(). Without a token, the badges and both View All
     * buttons open SocialSignupActivity instead.
     */
    fun inItClick() {
        binding.ivCreateStory.setOnClickListener {
            if (!UserInfo.getToken(requireContext()).isNullOrEmpty()) {
                val intent = Intent(requireActivity(), GamificationInfoActivity::class.java)
                intent.putExtra("type", "1")
                startActivity(intent)
            } else {
                startActivity(Intent(requireContext(), SocialSignupActivity::class.java))
            }
        }

        binding.ivCreateVideo.setOnClickListener {
            if (!UserInfo.getToken(requireContext()).isNullOrEmpty()) {
                val intent = Intent(requireActivity(), GamificationInfoActivity::class.java)
                intent.putExtra("type", "2")
                startActivity(intent)
            } else {
                startActivity(Intent(requireContext(), SocialSignupActivity::class.java))
            }
        }

        binding.ivShareBookVideo.setOnClickListener {
            if (!UserInfo.getToken(requireContext()).isNullOrEmpty()) {
                val intent = Intent(requireActivity(), GamificationInfoActivity::class.java)
                intent.putExtra("type", "3")
                startActivity(intent)
            } else {
                startActivity(Intent(requireContext(), SocialSignupActivity::class.java))
            }
        }

        binding.ivRedraw.setOnClickListener {
            if (!UserInfo.getToken(requireContext()).isNullOrEmpty()) {
                val intent = Intent(requireActivity(), GamificationInfoActivity::class.java)
                intent.putExtra("type", "4")
                startActivity(intent)
            } else {
                startActivity(Intent(requireContext(), SocialSignupActivity::class.java))
            }
        }

        binding.ivPlaylist.setOnClickListener {
            if (!UserInfo.getToken(requireContext()).isNullOrEmpty()) {
                val intent = Intent(requireActivity(), GamificationInfoActivity::class.java)
                intent.putExtra("type", "5")
                startActivity(intent)
            } else {
                startActivity(Intent(requireContext(), SocialSignupActivity::class.java))
            }
        }

        binding.ivReadBookVideo.setOnClickListener {
            if (!UserInfo.getToken(requireContext()).isNullOrEmpty()) {
                val intent = Intent(requireActivity(), GamificationInfoActivity::class.java)
                intent.putExtra("type", "6")
                startActivity(intent)
            } else {
                startActivity(Intent(requireContext(), SocialSignupActivity::class.java))
            }
        }

        binding.ivSubmit.setOnClickListener {
            if (!UserInfo.getToken(requireContext()).isNullOrEmpty()) {
                val intent = Intent(requireActivity(), GamificationInfoActivity::class.java)
                intent.putExtra("type", "7")
                startActivity(intent)
            } else {
                startActivity(Intent(requireContext(), SocialSignupActivity::class.java))
            }
        }

        binding.viewAll.setOnClickListener {
            if (!UserInfo.getToken(requireContext()).isNullOrEmpty()) {
                startActivity(Intent(requireContext(), GamificationInfoActivity::class.java))
            } else {
                startActivity(Intent(requireContext(), SocialSignupActivity::class.java))
            }
        }

        // Tapping the pulsating button clears the global pulsating flag, so a later pulsating
        // response can start the animation again.
        binding.viewAllPulsate.setOnClickListener {
            AppConstant.Companion.IS_HOME_BADGE_BUTTON_PULSATING = false
            if (!UserInfo.getToken(requireContext()).isNullOrEmpty()) {
                startActivity(Intent(requireContext(), GamificationInfoActivity::class.java))
            } else {
                startActivity(Intent(requireContext(), SocialSignupActivity::class.java))
            }
        }

        binding.ivDown.setOnClickListener {
            it.performHapticFeedback(HapticFeedbackConstants.CONFIRM)

            // The target is read from layoutPremium's y at tap time. The scroll is posted, so it
            // runs on a later turn of the main message loop.
            val x: Float = binding.layoutPremium.y
            binding.scrollView.post {
                binding.scrollView.fling(0)
                binding.scrollView.smoothScrollTo(0, x.toInt())
            }
            binding.ivDown.visibility = View.GONE
        }

        // The down arrow hides once the scroll reaches the subscribe button's y and shows above
        // it. The second test catches the very bottom. -scrollY equals the view height minus the
        // content height only when scrollY is the largest offset. With 2400 px of content in a
        // 1600 px view, the arrow hides at scrollY 800.
        binding.scrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { view, scrollX, scrollY, oldScrollX, oldScrollY ->
            if (scrollY >= binding.subscribeNow.y) {
                binding.ivDown.visibility = View.GONE
            } else {
                binding.ivDown.visibility = View.VISIBLE
            }

            if (-scrollY == view.measuredHeight - view.getChildAt(0).measuredHeight) {
                // scrollview is at bottom
                binding.ivDown.visibility = View.GONE
            }
        })

        // Users without a token, guests included, go to sign-up with ComeFrom set to
        // home_refferal. Others call claimRewardApi, which does nothing until isClaimAvailable is
        // true.
        binding.claim.setOnClickListener {
            if (UserInfo.getToken(requireContext()).isNullOrEmpty()) {
                UserInfo.setComeFrom(requireContext(),"home_refferal")
                startActivity(Intent(requireContext(), SocialSignupActivity::class.java))
            } else {
                claimRewardApi()
            }
        }

        binding.ivShareStory.setOnClickListener {

            val bottomSheetFragment = ShareAppBottomSheet.newInstance("Home")
            bottomSheetFragment.dialog?.window?.run {
                setLayout(MATCH_PARENT, MATCH_PARENT)
                setBackgroundDrawable(Color.TRANSPARENT.toDrawable())
            }
            bottomSheetFragment.show(requireActivity().supportFragmentManager, "")
        }

        // The referral-code sheet opens only when a network connection is available; otherwise the
        // no-internet dialog is shown.
        binding.layoutEnterReferral.setOnClickListener {
            it.performHapticFeedback(HapticFeedbackConstants.CONFIRM)
            if (InternetConnectionCheck.verifyAvailableNetwork(AppApplication.getAppContext())) {
                val bottomSheetFragment = EnterReferralCodeBottomSheet.newInstance("Home")
                bottomSheetFragment.dialog?.window?.run {
                    setLayout(MATCH_PARENT, MATCH_PARENT)
                    setBackgroundDrawable(Color.TRANSPARENT.toDrawable())
                }
                bottomSheetFragment.show(requireActivity().supportFragmentManager, "")
            } else {
                noInternetDialog()
            }
        }

        // The two tutorials run in sequence: OK on the referral tutorial hides it and shows the
        // daily-reward one.
        binding.referralTutorialOk.setOnClickListener {
            binding.referralTutorialOk.visibility = View.GONE
            binding.tvReferralTutorial.visibility = View.GONE
            binding.ivReferralTutorial.visibility = View.GONE


            binding.tvDailyRewardTutorial.visibility = View.VISIBLE
            binding.ivDailyRewardTutorial.visibility = View.VISIBLE
            binding.dailyRewardTutorialOk.visibility = View.VISIBLE

        }

        // Finishing the daily-reward tutorial sets the first-time flag. Every tutorial check in
        // this class reads that flag, so both tutorials stay hidden from then on.
        binding.dailyRewardTutorialOk.setOnClickListener {

            binding.tvDailyRewardTutorial.visibility = View.GONE
            binding.ivDailyRewardTutorial.visibility = View.GONE
            binding.dailyRewardTutorialOk.visibility = View.GONE

            UserInfo.setFirstTimeInApp(requireContext(),true)
        }

        binding.infoIcon.setOnClickListener {
            expireCreditInfo()
        }

        binding.dailyRewardInfoIcon.setOnClickListener {
            dailyRewardCreditInfo()
        }

        // Non-premium users go to PremiumActivity and premium users to CreditPurchaseActivity,
        // with guests treated the same as signed-in users. A non-guest without a token goes to
        // sign-up. Every path clears FromCreateStory and sets ComeFrom to home.
        binding.subscribeNow.setOnClickListener {
            it.performHapticFeedback(HapticFeedbackConstants.CONFIRM)

            UserInfo.setFromCreateStory(requireContext(), false)
            if (UserInfo.getIsGuest(requireContext())) {
                if (!UserInfo.getIsPremium(requireContext())) {
                    UserInfo.setComeFrom(requireContext(), "home")
                    startActivity(Intent(requireContext(), PremiumActivity::class.java))
                } else {
                    UserInfo.setComeFrom(requireContext(), "home")
                    startActivity(Intent(requireContext(), CreditPurchaseActivity::class.java))
                }
            } else {
                if (UserInfo.getToken(requireContext()).isNullOrEmpty()) {
                    UserInfo.setComeFrom(requireContext(),"home")
                    startActivity(Intent(requireContext(), SocialSignupActivity::class.java))
                } else {
                    if (!UserInfo.getIsPremium(requireContext())) {
                        UserInfo.setComeFrom(requireContext(),"home")
                        startActivity(Intent(requireContext(), PremiumActivity::class.java))
                    } else {
                        UserInfo.setComeFrom(requireContext(),"home")
                        startActivity(Intent(requireContext(), CreditPurchaseActivity::class.java))
                    }
                }

            }
        }
    }

    /**
     * Builds a Branch link that carries the user name, the referral code and an open_page
     * parameter. It then shares the link with the code through a plain-text ACTION_SEND.
     * getShortUrl returns the link synchronously on the calling thread.
     */
    fun inviteFriend() {
        val referralCode = UserInfo.getReferalCode(requireActivity())
        val branchUniversalObject = BranchUniversalObject()
            .setContentIndexingMode(CONTENT_INDEX_MODE.PUBLIC)

        val linkProperties = LinkProperties()
            .setChannel("app")
            .setFeature("invite")
            .addControlParameter("user_name", UserInfo.getAccountName(requireContext()))
            .addControlParameter(
                "referral_code",
                referralCode
            )
            .addControlParameter("open_page", "referralCode")

        val brachlink = branchUniversalObject.getShortUrl(requireActivity(), linkProperties)

        // The share text is the use-my-referral string, the code, the free-credit string, a
        // newline and the link, separated by spaces.
        val shareBody =
            getString(R.string.use_my_referral) + " " + referralCode + " " + getString(R.string.get_free_credit2) + " \n" + brachlink + " "
        val sharingIntent = Intent(Intent.ACTION_SEND)
        sharingIntent.type = "text/plain"
        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody)
        startActivity(sharingIntent)
    }


    /**
     * Draws the claim button, the countdown and the seven-day strip from the cached AppConstant
     * reward fields. A REWARD_IS_CLAIMED of 0 enables claiming and hides the countdown. Any other
     * value disables claiming and starts the countdown from REWARD_TIME.
     */
    private fun weeklyStreakStatus() {
        if (AppConstant.Companion.REWARD_IS_CLAIMED == 0) {

            isClaimAvailable = true
            binding.claim.text = getString(R.string.claim)
            binding.claim.setBackgroundResource(R.drawable.custom_continue_button_darkgrey_background)
            binding.tv2Reward.visibility = View.GONE
            binding.timer.visibility = View.GONE

        } else {

            isClaimAvailable = false
            binding.claim.text = getString(R.string.unavailable)
            binding.claim.setBackgroundResource(R.drawable.custom_continue_button_default)
            binding.tv2Reward.text = getString(R.string.next_rewards_available_in)
            binding.tv2Reward.visibility = View.VISIBLE
            binding.timer.visibility = View.VISIBLE


            // The ?.let starts the countdown only when REWARD_TIME is not null.
            AppConstant.Companion.REWARD_TIME?.let { startTimer(it) }
        }

        // The strip shows the position within the current week. A streak of 0 leaves every day
        // blank, and an exact multiple of 7 fills all seven. Otherwise the first streak % 7 days
        // from Monday are filled and Sunday stays blank. For a streak of 10 the remainder is 3, so
        // Monday to Wednesday are filled and Thursday to Sunday stay blank.
        var streakStatus = AppConstant.Companion.REWARD_STREAK%7

        if(AppConstant.Companion.REWARD_STREAK == 0) {
            Glide.with(requireContext())
                .load(R.drawable.weekly_strek_blank)
                .into(binding.streakMonday)

            Glide.with(requireContext())
                .load(R.drawable.weekly_strek_blank)
                .into(binding.streakTuesday)

            Glide.with(requireContext())
                .load(R.drawable.weekly_strek_blank)
                .into(binding.streakWednesday)

            Glide.with(requireContext())
                .load(R.drawable.weekly_strek_blank)
                .into(binding.streakThursday)

            Glide.with(requireContext())
                .load(R.drawable.weekly_strek_blank)
                .into(binding.streakFriday)

            Glide.with(requireContext())
                .load(R.drawable.weekly_strek_blank)
                .into(binding.streakSaturday)

            Glide.with(requireContext())
                .load(R.drawable.weekly_strek_blank)
                .into(binding.streakSunday)
        } else if(streakStatus == 0) {
            Glide.with(requireContext())
                .load(R.drawable.weekly_streak_done_svg)
                .into(binding.streakMonday)

            Glide.with(requireContext())
                .load(R.drawable.weekly_streak_done_svg)
                .into(binding.streakTuesday)

            Glide.with(requireContext())
                .load(R.drawable.weekly_streak_done_svg)
                .into(binding.streakWednesday)

            Glide.with(requireContext())
                .load(R.drawable.weekly_streak_done_svg)
                .into(binding.streakThursday)

            Glide.with(requireContext())
                .load(R.drawable.weekly_streak_done_svg)
                .into(binding.streakFriday)

            Glide.with(requireContext())
                .load(R.drawable.weekly_streak_done_svg)
                .into(binding.streakSaturday)

            Glide.with(requireContext())
                .load(R.drawable.weekly_streak_done_svg)
                .into(binding.streakSunday)
        } else {

            Glide.with(requireContext())
                .load(R.drawable.weekly_strek_blank)
                .into(binding.streakSunday)

            if (streakStatus < 1) {
                Glide.with(requireContext())
                    .load(R.drawable.weekly_strek_blank)
                    .into(binding.streakMonday)
            } else {
                Glide.with(requireContext())
                    .load(R.drawable.weekly_streak_done_svg)
                    .into(binding.streakMonday)
            }
            if (streakStatus < 2) {
                Glide.with(requireContext())
                    .load(R.drawable.weekly_strek_blank)
                    .into(binding.streakTuesday)
            } else {
                Glide.with(requireContext())
                    .load(R.drawable.weekly_streak_done_svg)
                    .into(binding.streakTuesday)
            }
            if (streakStatus < 3) {
                Glide.with(requireContext())
                    .load(R.drawable.weekly_strek_blank)
                    .into(binding.streakWednesday)
            } else {
                Glide.with(requireContext())
                    .load(R.drawable.weekly_streak_done_svg)
                    .into(binding.streakWednesday)
            }
            if (streakStatus < 4) {
                Glide.with(requireContext())
                    .load(R.drawable.weekly_strek_blank)
                    .into(binding.streakThursday)
            } else {
                Glide.with(requireContext())
                    .load(R.drawable.weekly_streak_done_svg)
                    .into(binding.streakThursday)
            }
            if (streakStatus < 5) {
                Glide.with(requireContext())
                    .load(R.drawable.weekly_strek_blank)
                    .into(binding.streakFriday)
            } else {
                Glide.with(requireContext())
                    .load(R.drawable.weekly_streak_done_svg)
                    .into(binding.streakFriday)
            }
            if (streakStatus < 6) {
                Glide.with(requireContext())
                    .load(R.drawable.weekly_strek_blank)
                    .into(binding.streakSaturday)
            } else {
                Glide.with(requireContext())
                    .load(R.drawable.weekly_streak_done_svg)
                    .into(binding.streakSaturday)
            }
        }

        // Exactly 1 uses the singular resource; 0 and every other count use the plural.
        if (AppConstant.Companion.REWARD_STREAK == 1) {
            binding.tvStreakCount.text = "1 " + getString(R.string.day)
        } else {
            binding.tvStreakCount.text =
                AppConstant.Companion.REWARD_STREAK.toString() + " " + getString(R.string.days)
        }
    }

    /**
     * REWARD_TIME is expected as UTC with milliseconds and a literal Z, for example
     * "2000-01-01T10:00:00.000Z". Each call creates and starts a new RewardCountdownTimer for the
     * remaining milliseconds.
     */
    fun startTimer(utcDate: String) {
        // Set up the SimpleDateFormat instance to parse the UTC date
        val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
        // Parsing in UTC matches the literal Z in the pattern. A string that does not match the
        // pattern makes parse throw a ParseException out of this method.
        sdf.timeZone = TimeZone.getTimeZone("UTC")

        // Parse the UTC date string and add 24 hours to it
        val targetTimeMillis = sdf.parse(utcDate).time + 86400000

        // Get the current time in milliseconds
        val currentTimeMillis = System.currentTimeMillis()

        // Calculate the difference between the target time and the current time
        var timeDifference = targetTimeMillis - currentTimeMillis

        // If the target time has already passed, handle it accordingly
        if (timeDifference <= 0) {
            println("The 24-hour window has already passed.")
            return
        }

        // With a claim time 10 hours before now, 86,400,000 − 36,000,000 leaves 50,400,000 ms.
        // RewardCountdownTimer receives that value along with this fragment.
        binding.tv2Reward.visibility = View.VISIBLE
        binding.timer.visibility = View.VISIBLE

        // Create a countdown timer object
        val countdownTimer = RewardCountdownTimer(timeDifference, this)

        // Start the timer
        countdownTimer.start()
    }


    /**
     * Only onPageSelected adds behaviour, by recording the selected page in currentPage; the other
     * overrides just call super.
     */
    private fun setUpBanner() {
        binding.banners.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                currentPage = position
            }

            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
            }
        })
    }

    /**
     * Pulses the view from full size down to 93% and back, 350 ms each way, for a 700 ms cycle.
     * play().with() keeps X and Y in step, and after(scaleUpX) makes the grow follow the shrink.
     * When a cycle ends, the same set restarts only while isClaimAvailable is true.
     */
    private fun applyZoomInOutAnimation(view: View) {
        // Create animator for zooming in
        val scaleUpX = ObjectAnimator.ofFloat(view, "scaleX", 1.0f, 0.93f)
        val scaleUpY = ObjectAnimator.ofFloat(view, "scaleY", 1.0f, 0.93f)
        scaleUpX.duration = 350
        scaleUpY.duration = 350

        // Create animator for zooming out
        val scaleDownX = ObjectAnimator.ofFloat(view, "scaleX", 0.93f, 1.0f)
        val scaleDownY = ObjectAnimator.ofFloat(view, "scaleY", 0.93f, 1.0f)
        scaleDownX.duration = 350
        scaleDownY.duration = 350

        // Create an AnimatorSet to play animations sequentially
        val animatorSet = AnimatorSet()
        animatorSet.play(scaleUpX).with(scaleUpY)
        animatorSet.play(scaleDownX).with(scaleDownY).after(scaleUpX)

        // Set a listener to repeat the animation
        animatorSet.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // Repeat the animation after it ends
                if (isClaimAvailable) {
                    animatorSet.start()
                }

            }
        })

        // Start the animation
        animatorSet.start()
    }

    /**
     * Same 700 ms shrink-and-grow cycle as the claim button. Whether it repeats is decided by
     * ZoomInOutBadgesAnimationListener.
     */
    private fun applyZoomInOutAnimationBadges(view: View) {
        // Create animator for zooming in
        val scaleUpX = ObjectAnimator.ofFloat(view, "scaleX", 1.0f, 0.93f)
        val scaleUpY = ObjectAnimator.ofFloat(view, "scaleY", 1.0f, 0.93f)
        scaleUpX.duration = 350
        scaleUpY.duration = 350

        // Create animator for zooming out
        val scaleDownX = ObjectAnimator.ofFloat(view, "scaleX", 0.93f, 1.0f)
        val scaleDownY = ObjectAnimator.ofFloat(view, "scaleY", 0.93f, 1.0f)
        scaleDownX.duration = 350
        scaleDownY.duration = 350

        // Create an AnimatorSet to play animations sequentially
        val animatorSet = AnimatorSet()
        animatorSet.play(scaleUpX).with(scaleUpY)
        animatorSet.play(scaleDownX).with(scaleDownY).after(scaleUpX)

        // Set a listener to repeat the animation
        animatorSet.addListener(ZoomInOutBadgesAnimationListener(animatorSet))
        // Start the animation
        animatorSet.start()
    }

    /**
     * Reuses the go-premium layout as a non-cancelable message with a share button. The usual
     * texts and OK are set INVISIBLE, which keeps their space, and tv3 shows the message. Only the
     * close icon or the share button dismisses it.
     */
    private fun errorDialog2(message: String) {
        val dialog = Dialog(requireContext())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        val binding1 =
            GoPremiumDailogBinding.inflate(requireActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
        dialog.setContentView(binding1.root)

        dialog.window!!.setBackgroundDrawableResource(R.drawable.bg_dialog)

        binding1.tv2.visibility = View.INVISIBLE
        binding1.tv1.visibility = View.INVISIBLE
        binding1.tv1.visibility = View.INVISIBLE
        binding1.tvOk.visibility = View.INVISIBLE

        binding1.tv3.visibility = View.VISIBLE
        binding1.tvSignUpSignIn.visibility = View.VISIBLE

        binding1.tv3.text = message
        binding1.tvSignUpSignIn.text = getString(R.string.share)


        binding1.ivSetting.setOnClickListener {
            it.performHapticFeedback(HapticFeedbackConstants.CONFIRM)

            dialog.dismiss()
        }

        // Share dismisses the dialog first. With a network connection it then builds and shares
        // the same referral link and text as inviteFriend; offline it shows the no-internet
        // dialog.
        binding1.tvSignUpSignIn.setOnClickListener {
            it.performHapticFeedback(HapticFeedbackConstants.CONFIRM)
            dialog.dismiss()
            if (InternetConnectionCheck.verifyAvailableNetwork(AppApplication.getAppContext())) {
                val referralCode =
                    UserInfo.getReferalCode(requireContext())
                val branchUniversalObject = BranchUniversalObject()
                    .setContentIndexingMode(CONTENT_INDEX_MODE.PUBLIC)

                val linkProperties = LinkProperties()
                    .setChannel("app")
                    .setFeature("invite")
                    .addControlParameter(
                        "user_name",
                        UserInfo.getAccountName(requireContext())
                    )
                    .addControlParameter("referral_code", referralCode)
                    .addControlParameter("open_page", "referralCode")

                val brachlink = branchUniversalObject.getShortUrl(requireContext(), linkProperties)
                val shareBody =
                    getString(R.string.use_my_referral) + " " + referralCode + " " + getString(R.string.get_free_credit2) + " \n" + brachlink + " "
                val sharingIntent = Intent(Intent.ACTION_SEND)
                sharingIntent.type = "text/plain"
                sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody)
                startActivity(sharingIntent)
            } else {
                noInternetDialog()
            }
        }

        dialog.show()

    }

    /**
     * Cancels any earlier schedule, then runs BannerIndicatorTimerTask on the Timer's own thread,
     * first after 2000 ms and then every 3500 ms. A Timer thread cannot touch views, so the task
     * is given a Handler bound to the main looper along with this fragment.
     */
    private fun bannerIndicator() {
        //set delay and period time to slider
        timer?.cancel()

        timer = Timer() // At this line a new Thread will be created
        val handler = Handler(Looper.getMainLooper()) // Create handler to run in UI thread
        timer?.schedule(
            BannerIndicatorTimerTask(handler, this@HomeFragmentDailyReward),
            DELAY_MS,
            PERIOD_MS
        )
    }

    /**
     * Stops the banner auto-advance while the fragment is not resumed.
     */
    override fun onPause() {
        super.onPause()
        timer?.cancel()
        timer = null
    }

    /**
     * Shows the credit lines stored by the last premium subscription response. The dialog is
     * cancelable, and Cancel dismisses it.
     */
    private fun expireCreditInfo() {
        val dialog = Dialog(requireContext())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(true)

        val binding =
            CreditInfoPopUpBinding.inflate(requireContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
        dialog.setContentView(binding.root)

        dialog.window!!.setBackgroundDrawableResource(R.drawable.bg_dialog)

        binding.tvInfo.text = UserInfo.getCreditInfo(requireContext())

        binding.tvCancel.setOnClickListener {
            dialog?.dismiss()
        }
        dialog.show()
    }

    /**
     * Numbers each DAILY_REWARD_INFO_STRING entry from 1, with a newline after each, so ["A", "B"]
     * gives "1. A\n2. B\n". An empty list leaves the body empty.
     */
    private fun dailyRewardCreditInfo() {
        val dialog = Dialog(requireContext())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(true)

        val binding =
            CreditInfoPopUpBinding.inflate(requireContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
        dialog.setContentView(binding.root)

        dialog.window!!.setBackgroundDrawableResource(R.drawable.bg_dialog)
        binding.tvHeading.text = getString(R.string.reward_info_heading)

        var creditInfo = ""
        for (i in 0 until AppConstant.Companion.DAILY_REWARD_INFO_STRING.size) {
            creditInfo =
                "${creditInfo}${i + 1}.${" "}${AppConstant.Companion.DAILY_REWARD_INFO_STRING[i]}" + "\n"
        }

        binding.tvInfo.text = creditInfo

        binding.tvCancel.setOnClickListener {
            dialog?.dismiss()
        }
        dialog.show()
    }

    /**
     * Redraws the plan and credit box from UserInfo alone and sends no request, which lets the
     * receivers and observers call it at any point. Signed-out non-guests see the free dynamic
     * credit; everyone else sees the stored available credit, each shown after a leading space.
     */
    fun subscriptionBox() {
        if (UserInfo.getToken(requireContext()).isNullOrEmpty() && !UserInfo.getIsGuest(
                requireContext()
            )
        ) {
            binding.tvCreditBalanceValue.text =
                " " + UserInfo.getFreeDynamicCredit(requireContext())
        } else {
            binding.tvCreditBalanceValue.text =
                " " + UserInfo.getAvailableCredit(requireContext())
        }

        binding.layoutPremium.visibility = View.VISIBLE
        // Non-premium users see the basic plan, the continue label and no expiry row. Premium
        // users see the buy-credits label and their stored plan name, with the renewal date
        // formatted by getDate, or unlimited when the stored date is empty.
        if (!UserInfo.getIsPremium(requireContext())) {
            binding.tvSubscriptionPlanName.text = requireContext().getString(R.string.basic)
            binding.subscribeNow.text = requireContext().getString(R.string.continue2)
            binding.layoutExpiryDate.visibility = View.GONE
        } else {
            binding.subscribeNow.text = requireContext().getString(R.string.buy_credits)
            binding.layoutExpiryDate.visibility = View.VISIBLE
            binding.tvSubscriptionPlanName.text = UserInfo.getPremiumName(requireContext())
            if (UserInfo.getPremiumExpiryDate(requireContext()) != "") {
                binding.tvExpiry.text = getString(R.string.renews_on) + getDate(
                    UserInfo.getPremiumExpiryDate(
                        requireContext()
                    )
                )
            } else {
                binding.tvExpiry.text =
                    getString(R.string.renews_on) + " " + getString(R.string.unlimited)
            }
        }
    }

    /**
     * Sets IS_DIALOG for as long as this dialog is open, which makes the error observers drop
     * their own dialogs. The dialog cannot be cancelled, so only OK clears the flag, after
     * refreshing subscription status through isSubscribedApi and redrawing the box.
     */
    fun dialog(text: String) {
        AppConstant.Companion.IS_DIALOG = true
        val dialog = Dialog(requireContext())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        val binding =
            ErrorPopupBinding.inflate(requireContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
        dialog.setContentView(binding.root)

        dialog.window!!.setBackgroundDrawableResource(R.drawable.bg_dialog)
        binding.tv1.text = text
        binding.tvOk.setOnClickListener {
            it.performHapticFeedback(HapticFeedbackConstants.CONFIRM)
            dialog?.dismiss()
            isSubscribedApi()
            subscriptionBox()
            AppConstant.Companion.IS_DIALOG = false
        }
        dialog.show()
    }

    /**
     * These are LocalBroadcastManager broadcasts, which stay inside the app process.
     * REFRESH_SUBSCRIPTION_BOX leads to a status request; HOME_REFRESH_SUBSCRIPTION_BOX leads only
     * to a redraw.
     */
    private fun registerRefreshSubscriptionBoxBroadCast() {
        LocalBroadcastManager.getInstance(requireContext())
            .registerReceiver(receiver, IntentFilter("REFRESH_SUBSCRIPTION_BOX"))
    }

    private fun registerRefreshSubscriptionBox() {
        LocalBroadcastManager.getInstance(requireContext())
            .registerReceiver(receiver2, IntentFilter("HOME_REFRESH_SUBSCRIPTION_BOX"))
    }

    /**
     * Removes both receivers together; onDestroyView reaches it, and onDetach reaches it again.
     */
    private fun unregisterBroadCast() {
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(receiver)
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(receiver2)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        unregisterBroadCast()
    }

    override fun onDetach() {
        super.onDetach()
        unregisterBroadCast()
    }
}
