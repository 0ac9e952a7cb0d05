/*
 * Runs the main tabbed screen. Tab and toolbar taps pass through guard methods that check the
 * stored token and profile id, then the private *Clicked methods swap one fragment into a shared
 * container and record the tab through UserInfo.setSelectedNav (1 home, 2 video, 3 discover, 4
 * library). Push extras, OneSignal click broadcasts, launcher shortcuts and Branch link JSON feed
 * the same methods or start other activities. onCreate and onResume request subscription status,
 * dynamic values and single stories through three view models. Observers registered once per
 * instance copy the results into AppConstant and UserInfo, and later steps read those values to
 * choose popups and redirects.
 */
package com.app.storytimeai.dashboard

import android.animation.Animator
import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.os.SystemClock
import android.os.VibrationEffect
import android.os.Vibrator
import android.util.Log
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.view.Window
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.amplitude.api.Amplitude
import com.app.storytimeai.R
import com.app.storytimeai.api.AppApplication
import com.app.storytimeai.authentication.ReviewContentActivity
import com.app.storytimeai.authentication.SocialSignupActivity
import com.app.storytimeai.bottomsheet.InitialCreditBottomSheet
import com.app.storytimeai.constant.AppConstant
import com.app.storytimeai.dashboard.create.CreateStoryActivity
import com.app.storytimeai.dashboard.home.HomeFragmentDailyReward
import com.app.storytimeai.dashboard.library.LibraryViewModel
import com.app.storytimeai.dashboard.notification.NotificationListActivity
import com.app.storytimeai.dashboard.personalLibrary.PersonalLibraryFragment
import com.app.storytimeai.dashboard.publicLibrary.DiscoverFragment
import com.app.storytimeai.dashboard.publicLibrary.RecommendedVideoActivity
import com.app.storytimeai.dashboard.video.VideoFragment
import com.app.storytimeai.databinding.ActivityMainBinding
import com.app.storytimeai.databinding.ErrorPopupBinding
import com.app.storytimeai.gamification.GamificationInfoActivity
import com.app.storytimeai.profile.CreateProfileActivity
import com.app.storytimeai.profile.ProfileEditActivity
import com.app.storytimeai.reader.ReaderActivity
import com.app.storytimeai.setting.EnterReferralCodeBottomSheet
import com.app.storytimeai.setting.LanguageSelectionActivity
import com.app.storytimeai.setting.SettingActivity
import com.app.storytimeai.setting.SupportActivity
import com.app.storytimeai.subscription.CreditPurchaseActivity
import com.app.storytimeai.subscription.PremiumActivity
import com.app.storytimeai.util.BaseActivity
import com.app.storytimeai.util.InternetConnectionCheck
import com.app.storytimeai.util.UserInfo
import com.app.storytimeai.util.compareVersions
import com.app.storytimeai.viewModel.AuthenticationViewModel
import com.app.storytimeai.viewModel.SubscriptionViewModel
import com.appsflyer.AppsFlyerLib
import com.bumptech.glide.Glide
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.onesignal.OneSignal
import io.branch.referral.Branch
import org.json.JSONObject

/**
 * Most navigation decisions here read shared mutable state in AppConstant and UserInfo rather than
 * fields of this class. The order in which lifecycle methods, delayed callbacks and observers
 * write those values therefore decides which screen the user ends up on.
 */
class DashboardActivity : BaseActivity() {
    /**
     * Set on the first back press from a non-home tab and cleared by a 2000 ms timer. While it is
     * true, the next back press finishes every activity in the task.
     */
    private var doubleBackToExitPressedOnce = false
    private lateinit var binding: ActivityMainBinding
    private var fromSharedStory: Boolean = false
    /**
     * onCreate and every onResume call inItObserver. This flag makes it register its LiveData
     * observers only once; without it each resume would add another observer, and every
     * subscription response would be applied and shown several times.
     */
    private var subscribedObserversAdded = false
    /**
     * Same single-registration guard as subscribedObserversAdded, but for the observers that
     * notificationCountObserver adds lazily on the first dynamic-values request.
     */
    private var countObserversAdded = false
    /**
     * Filled from the profile_id and story_id of a Branch link in branchLinkDecode and passed to
     * ReaderActivity as share_user_id and shared_story_id. They stay 0 when a story is opened from
     * a push notification instead.
     */
    var linkStoryId = 0
    var linkUserId = 0

    /**
     * elapsedRealtime of the latest getNotificationCountApi call in milliseconds. It starts at 0,
     * so the first call goes through once the device has been up for more than ten seconds.
     */
    private var mLastClickTimeDynamicValue: Long = 0
    /**
     * elapsedRealtime in milliseconds of the latest homeClicked call made with no pending
     * OneSignal type. homeClicked uses it to schedule its update and premium popups at most once
     * per ten seconds.
     */
    private var mLastClickTimePopUp: Long = 0

    /**
     * viewModel loads single stories for notifications and links, viewModel2 loads subscription
     * status, and viewModel3 loads dynamic values and the notification count. All three come from
     * ViewModelProvider(this), so they survive configuration changes together with their LiveData.
     */
    lateinit var viewModel: LibraryViewModel
    lateinit var viewModel2: SubscriptionViewModel
    lateinit var viewModel3: AuthenticationViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A window feature has to be requested before setContentView, which is why this comes
        // ahead of inflating the binding.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        window.navigationBarColor = -0x1000000
        // LAYOUT_STABLE together with LAYOUT_FULLSCREEN lets the layout draw behind the status
        // bar, so the toolbars must handle their own top spacing.
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Resets the profile-creation values held in AppConstant, so a profile flow started from
        // here begins from these defaults rather than from leftovers of an earlier attempt.
        AppConstant.CREATE_PROFILE_NAME = ""
        AppConstant.CREATE_PROFILE_AGE = ""
        AppConstant.CREATE_PROFILE_LANGUAGE_ID = 0
        AppConstant.CREATE_PROFILE_VOICE_ID = 1


        // All three local receivers are registered here and again in onResume, and onDestroy
        // unregisters them. registerOneSignalNotificationClick unregisters receiver2 before
        // registering it again.
        registerOneSignalNotificationClick()
        registerNotificationCountBroadCast()
        registerNotificationCountRefreshBroadCast()
        // Stores the installed versionName so that every request built from UserInfo.getAppVersion
        // reports it. onResume stores it again on each resume.
        UserInfo.setAppVersion(this, packageManager.getPackageInfo(packageName, 0).versionName)

        // Created before the intent handling below because the notification path calls
        // viewModel.getStory straight away.
        viewModel = ViewModelProvider(this).get(LibraryViewModel::class.java)
        viewModel2 = ViewModelProvider(this).get(SubscriptionViewModel::class.java)
        viewModel3 = ViewModelProvider(this).get(AuthenticationViewModel::class.java)

        if(intent != null)
        {
            Log.d("fnkdjfkjsdnfkjsd22", "dashboardNotification")

            Log.d("fnkdjfkjsdnfkjsd22", "${intent.getBooleanExtra("notification",false)}")
            // Push-notification launch. It only acts when the notification extra is present and a
            // login token exists, so guests opening a notification just get the normal dashboard.
            // Because hasExtra is checked first, the true default on the getBooleanExtra below
            // never decides the outcome.
            if (intent.hasExtra("notification")) {
                dismissProgress(true)
                if (!UserInfo.getToken(this).isNullOrEmpty()) {
                    if (intent.getBooleanExtra("notification",true)) {
                        // A "Story Generation" notification with a non-empty story id asks for
                        // that story. The responseStoryData observer then opens ReaderActivity and
                        // finishes this activity.
                        if (intent.getStringExtra("notification_title") == "Story Generation") {
                            if (intent.getStringExtra("notification_story_id")
                                    ?.isNotEmpty() == true
                            ) {
                                if (InternetConnectionCheck.verifyAvailableNetwork(AppApplication.appContext)) {
                                    // The observer for this response is registered later by
                                    // observer() at the end of onCreate. LiveData still delivers
                                    // the value because it keeps the latest one and hands it to an
                                    // observer once the activity is started.
                                    viewModel.getStory(
                                        intent.getStringExtra("notification_story_id").toString(),
                                        UserInfo.getProfileId(this).toString(),
                                        UserInfo.getLanguageCode(this),
                                        UserInfo.getAppVersion(this), "android",
                                        UserInfo.getOSVersion(this),
                                        UserInfo.getModelName(this)
                                    )
                                } else {
                                    noInternetDialog()
                                }
                            }
                        } else if (intent.getStringExtra("notification_type") == "Video created!") {
                            // Here the video title, URL and id are read from values stored earlier
                            // in UserInfo, whereas onNewIntent reads them from the notification's
                            // own extras. The local intent shadows the activity's intent inside
                            // this block.
                            val intent = Intent(this, RecommendedVideoActivity::class.java)
                            intent.putExtra("title", UserInfo.getNotificationVideoTitle(this))
                            intent.putExtra("videoUrl", UserInfo.getNotificationVideoUrl(this))
                            intent.putExtra("category_id", "")
                            intent.putExtra("video_id", UserInfo.getNotificationVideoId(this))
                            intent.putExtra("type", "personal")
                            startActivity(intent)
                        }else if (intent.getStringExtra("notification_type") == "badges") {
                            val intent = Intent(this, GamificationInfoActivity::class.java)
                            startActivity(intent)
                        }
                    }
                }
            }
        }

        // A logout resume type loads the home tab. homeClicked is also called unconditionally a
        // few lines below.
        if (intent != null && intent.hasExtra("dashboard_resume_type") &&
            intent.getStringExtra(
                "dashboard_resume_type"
            ).toString() == "logout"
        ) {
            homeClicked()
        }
        // isSubscribedApi only schedules its request 500 ms ahead, so inItObserver on the next
        // line has its observers in place before the response can arrive. homeClicked also sets
        // selected nav to 1 before the click handlers that read it are wired.
        isSubscribedApi()
        inItObserver()
        homeClicked()
        toolbar()
        inItClick()
        observer()

        // Launcher shortcuts arrive as ACTION_VIEW intents whose shortcutId extra handleShortcut
        // reads.
        if (intent.action == Intent.ACTION_VIEW) {
            handleShortcut(intent)
        }
    }

    /**
     * Shows one of the two toolbars according to UserInfo.getIsTablet, then sets the back, title
     * and bell views on both. The hidden toolbar is kept in the same state, so a later swap, as in
     * notificationCountObserver, shows consistent controls.
     */
    fun toolbar() {
        if (UserInfo.getIsTablet(this)) {
            binding.toolbar.mainToolbar.visibility = GONE
            binding.toolbarTablet.mainToolbar.visibility = VISIBLE
        } else {
            binding.toolbar.mainToolbar.visibility = VISIBLE
            binding.toolbarTablet.mainToolbar.visibility = GONE

        }
        binding.toolbar.back.visibility = INVISIBLE
        binding.toolbar.textView.visibility = GONE
        binding.toolbar.notification.visibility = VISIBLE
        binding.toolbarTablet.back.visibility = INVISIBLE
        binding.toolbarTablet.textView.visibility = GONE
        binding.toolbarTablet.notification.visibility = VISIBLE
    }

    /**
     * Wires the tab bar and both toolbars. Phone and tablet toolbar views get handlers with
     * identical logic, so behavior does not depend on which toolbar is showing. Most handlers log
     * an Amplitude event and give haptic feedback before acting.
     */
    fun inItClick() {

        binding.home.setOnClickListener {
            Amplitude.getInstance().logEvent("tabbar_home_button")
            // Clears every category and language filter before home is shown, so the home content
            // starts unfiltered. The reload is skipped when home (nav 1) is already selected, but
            // the filters are cleared either way.
            AppConstant.CATEGORY_ID_FILTER = ""
            AppConstant.VIDEO_CATEGORY_ID_FILTER = ""
            AppConstant.LANGUAGE_CATEGORY_ID_FILTER = ""
            AppConstant.LANGUAGE_VIDEO_CATEGORY_ID_FILTER = ""
            it.performHapticFeedback(HapticFeedbackConstants.CONFIRM)
            if (UserInfo.getSelectedNav(this) != 1) {
               homeClicked()
            }
        }


        binding.library.setOnClickListener {
            Amplitude.getInstance().logEvent("tabbar_library_button")
            // Besides the haptic feedback, the library tab makes a 100 ms one-shot vibration at
            // the default amplitude, since -1 is VibrationEffect.DEFAULT_AMPLITUDE. It is skipped
            // when the vibrator service is not available.
            val vibrator = getSystemService(VIBRATOR_SERVICE) as Vibrator?
            val vibrationEffect1 = VibrationEffect.createOneShot(100, -1)
            if (vibrator != null) {
                vibrator.vibrate(vibrationEffect1)
            }
            it.performHapticFeedback(HapticFeedbackConstants.CONFIRM)
            onPersonalLibraryClicked()
        }

        binding.publicLibrary.setOnClickListener {
            Amplitude.getInstance().logEvent("tabbar_discover_button")
            it.performHapticFeedback(HapticFeedbackConstants.CONFIRM)
            onPublicLibraryClicked()
        }

        binding.comingSoon.setOnClickListener {
            Amplitude.getInstance().logEvent("tabbar_video_button")
            it.performHapticFeedback(HapticFeedbackConstants.CONFIRM)
            onClickVideo()
        }

        binding.toolbar.ivSetting.setOnClickListener {
            Amplitude.getInstance().logEvent("settings_button")
            it.performHapticFeedback(HapticFeedbackConstants.CONFIRM)
            val intent = Intent(this, SettingActivity::class.java)
            startActivity(intent)
        }

        binding.toolbarTablet.ivSetting.setOnClickListener {
            Amplitude.getInstance().logEvent("settings_button")
            it.performHapticFeedback(HapticFeedbackConstants.CONFIRM)
            val intent = Intent(this, SettingActivity::class.java)
            startActivity(intent)
        }

        // Opens profile editing only when online. The come_from extra comes from the selected tab:
        // nav 2 gives from_video, nav 4 gives from_personal_library, and anything else, including
        // home 1 and discover 3, gives from_home.
        binding.toolbar.profileView.setOnClickListener {
            Amplitude.getInstance().logEvent("profile_button")
            it.performHapticFeedback(HapticFeedbackConstants.CONFIRM)
            if (InternetConnectionCheck.verifyAvailableNetwork(AppApplication.appContext)) {
                if (UserInfo.getSelectedNav(this) == 2) {
                    val intent = Intent(this, ProfileEditActivity::class.java)
                        .putExtra("come_from", "from_video")
                    startActivity(intent)

                } else if (UserInfo.getSelectedNav(this) == 4) {
                    startActivity(
                        Intent(this, ProfileEditActivity::class.java)
                            .putExtra("come_from", "from_personal_library")
                    )


                } else {
                    startActivity(
                        Intent(this, ProfileEditActivity::class.java)
                            .putExtra("come_from", "from_home")
                    )

                }
            } else {
                noInternetDialog()
            }
        }

        binding.toolbarTablet.profileView.setOnClickListener {
            Amplitude.getInstance().logEvent("profile_button")
            it.performHapticFeedback(HapticFeedbackConstants.CONFIRM)
            if (InternetConnectionCheck.verifyAvailableNetwork(AppApplication.appContext)) {
                if (UserInfo.getSelectedNav(this) == 2) {
                    val intent = Intent(this, ProfileEditActivity::class.java)
                        .putExtra("come_from", "from_video")
                    startActivity(intent)

                } else if (UserInfo.getSelectedNav(this) == 4) {
                    startActivity(
                        Intent(this, ProfileEditActivity::class.java)
                            .putExtra("come_from", "from_personal_library")
                    )


                } else {
                    startActivity(
                        Intent(this, ProfileEditActivity::class.java)
                            .putExtra("come_from", "from_home")
                    )
                }
            } else {
                noInternetDialog()
            }
        }

        // The bell opens the notification list only when a network is available. Otherwise the
        // no-internet dialog is shown.
        binding.toolbar.notification.setOnClickListener {
            Amplitude.getInstance().logEvent("notifications_button")
            it.performHapticFeedback(HapticFeedbackConstants.CONFIRM)
            if (InternetConnectionCheck.verifyAvailableNetwork(AppApplication.appContext)) {
                val intent = Intent(this, NotificationListActivity::class.java)
                startActivity(intent)
            } else {
                noInternetDialog()
            }
        }

        binding.toolbarTablet.notification.setOnClickListener {
            Amplitude.getInstance().logEvent("notifications_button")
            it.performHapticFeedback(HapticFeedbackConstants.CONFIRM)
            if (InternetConnectionCheck.verifyAvailableNetwork(AppApplication.appContext)) {
                val intent = Intent(this, NotificationListActivity::class.java)
                startActivity(intent)
            } else {
                noInternetDialog()
            }
        }


        // Needs a network. A signed-in user whose profile id equals AppConstant.defaultIdValue
        // parsed as an int gets noProfileDialog, while a guest with no token goes straight to
        // CreateStoryActivity. createImage below repeats this logic and also logs
        // tabbar_create_button.
        binding.create.setOnClickListener {
            it.performHapticFeedback(HapticFeedbackConstants.CONFIRM)
            if (InternetConnectionCheck.verifyAvailableNetwork(AppApplication.appContext)) {
                if (!UserInfo.getToken(this).isNullOrEmpty()) {
                    if (UserInfo.getProfileId(this) == Integer.parseInt(AppConstant.defaultIdValue)) {
                        noProfileDialog()
                    } else {
                        val intent =
                            Intent(this, CreateStoryActivity::class.java)
                        startActivity(intent)
                    }
                } else {
                    val intent =
                        Intent(this, CreateStoryActivity::class.java)
                    startActivity(intent)
                }
            } else {
                noInternetDialog()
            }
        }

        binding.createImage.setOnClickListener {
            it.performHapticFeedback(HapticFeedbackConstants.CONFIRM)
            Amplitude.getInstance().logEvent("tabbar_create_button")
            if (InternetConnectionCheck.verifyAvailableNetwork(AppApplication.appContext)) {
                if (!UserInfo.getToken(this).isNullOrEmpty()) {
                    if (UserInfo.getProfileId(this) == Integer.parseInt(AppConstant.defaultIdValue)) {
                        noProfileDialog()
                    } else {
                        val intent =
                            Intent(this, CreateStoryActivity::class.java)
                        startActivity(intent)
                    }
                } else {
                    val intent =
                        Intent(this, CreateStoryActivity::class.java)
                    startActivity(intent)
                }
            } else {
                noInternetDialog()
            }
        }
    }

    /**
     * If the topmost fragment implements OnBackPressedListener, only the back stack is popped.
     * Otherwise a pending gamification return reopens GamificationInfoActivity. From a non-home
     * tab the press returns to home and arms the double-press exit, and from home finishAffinity
     * closes every activity in the task right away.
     */
    override fun onBackPressed() {
        val currentFragment = getCurrentFragment()
        if (currentFragment != null && currentFragment is OnBackPressedListener){
            supportFragmentManager.popBackStack()
        }else{
            if (AppConstant.FROM_GAMIFICATION) {
                val intent = Intent(this, GamificationInfoActivity::class.java)
                startActivity(intent)
            } else {
                if (UserInfo.getSelectedNav(this) > 1) {
                    homeClicked()
                    if (doubleBackToExitPressedOnce) {
                        super.onBackPressed()
                        finishAffinity()
                        return
                    }
                    // A second back press within two seconds closes the app
                    doubleBackToExitPressedOnce = true
                    delayTimer(2000) { doubleBackToExitPressedOnce = false }
                } else {
                    finishAffinity()
                }
            }
        }
    }

    /**
     * Returns the last entry of supportFragmentManager.fragments, or null when there are none.
     * That is normally the tab fragment loadFragment put in the container, but bottom sheets shown
     * through supportFragmentManager are in the same list.
     */
    private fun getCurrentFragment(): Fragment? {
        val fragments = supportFragmentManager.fragments
        return if (fragments.isNotEmpty()) {
            fragments[fragments.size - 1]
        } else null
    }

    /**
     * Shows the main container, hides containerVideo and replaces the container's fragment. Each
     * tab switch is added to the back stack. commitAllowingStateLoss lets the switch run from
     * delayed callbacks or broadcasts after state has been saved, without throwing
     * IllegalStateException, although such a change is not restored.
     */
    private fun loadFragment(fragment: Fragment) {
        binding.container.visibility = VISIBLE
        binding.containerVideo.visibility = GONE
        val fragmentTransition = supportFragmentManager.beginTransaction()
        fragmentTransition.replace(R.id.container, fragment).addToBackStack(null)
            .commitAllowingStateLoss()
    }


    /**
     * Fetches the FCM token asynchronously on each resume. It is stored only when the task
     * succeeds, so a failed fetch leaves the previous token in place.
     */
    private fun getFirebaseToken() {
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                UserInfo.setDeviceToken(this, task.result)
            }
        }
    }

    /**
     * Registered once from onCreate. A story response clears the stored notification name and
     * story id. It opens ReaderActivity only when the creator's profile name is non-empty, passing
     * the link ids kept in linkUserId and linkStoryId.
     */
    private fun observer() {
        viewModel.responseStoryData.observe(this) {
            dismissProgress(true)
            // A missing redraw_limit leaves the previous global value unchanged.
            if (it.data.redraw_limit != null) {
                AppConstant.REDRAW_LIMIT = it.data.redraw_limit
            }
            UserInfo.setNotificationName(this, "")
            UserInfo.setNotificationStoryId(this, "")
            if (!it.data.user_profile.name.isNullOrEmpty()) {
                // The storyArray extra is a Gson JSON string. Its type argument is the rawType of
                // TypeToken<ArrayList<Any>>, which is just ArrayList, so the receiver has to parse
                // it back from plain JSON.
                startActivity(
                    Intent(this, ReaderActivity::class.java)
                        .putExtra("created_by", it.data.user_profile.name)
                        .putExtra("story_id", it.data.story_id)
                        .putExtra("is_remix", it.data.is_remix)
                        .putExtra("vocabulary_data", it.data.vocabulary)
                        .putExtra("created_by_profile", it.data.profile_id)
                        .putExtra("on_reader_activity_from", "from_link")
                        .putExtra("share_user_id", linkUserId.toString())
                        .putExtra("shared_story_id", linkStoryId.toString())
                        .putExtra("is_Saved", it.data.is_shared)
                        .putExtra("STORY_LENGTH_TYPE ", it.data.story_type)
                        .putExtra("coverImage",it.data.cover_image)
                        .putExtra("title",it.data.story_title)
                        .putExtra("pdf",it.data.pdf_url)
                        .putExtra("story_lang",it.data.language.language)
                        .putExtra("storyArray",   Gson().toJson(it.data.story_creation_contents, object : TypeToken<ArrayList<Any>>() {}.rawType))
                    )
                // Finishing the dashboard means back from the reader does not return here. The
                // reader or later screens have to start DashboardActivity again.
                finish()
            }
        }

        // These two exact server messages end the session through logoutAccount. Any other text is
        // shown in errorDialog. The same split is repeated for viewModel2 and viewModel3.
        viewModel.responseError.observe(this) {
            dismissProgress(true)
            if (it == "This account does not exist anymore" || it == "Invalid Token") {
                logoutAccount()
            } else {
                errorDialog(it)
            }
        }
        // validationErr carries a string resource id rather than text, so it is resolved with
        // getString before being shown.
        viewModel.validationErr.observe(this) {
            dismissProgress(true)
            val error = getString(it)
            errorDialog(error)
        }
    }

    /**
     * Sends device metadata with the user's token when signed in, or with the guest token when the
     * guest flag is set. With neither, no request is made and the stored premium state stays as it
     * is. The 500 ms delay gives inItObserver time to register first.
     */
    fun isSubscribedApi() {
        val hashMap: HashMap<String, Any> = HashMap()
        hashMap["lang"] = UserInfo.getLanguageCode(this)
        hashMap["app_version"] = UserInfo.getAppVersion(this)
        hashMap["device_type"] = "android"
        hashMap["os_version"] = UserInfo.getOSVersion(this)
        hashMap["model_name"] = UserInfo.getModelName(this)

        if (!UserInfo.getToken(this).isNullOrEmpty()) {
            delayTimer(500) {
                viewModel2.isSubscribed(
                    UserInfo.getToken(this),
                    hashMap
                )
            }
        } else {
            if (UserInfo.getIsGuest(this)) {
                delayTimer(500) {
                    viewModel2.isSubscribed(
                        UserInfo.getGuestToken(this),
                        hashMap
                    )
                }
            }
        }
    }

    /**
     * Copies the subscription response into AppConstant and UserInfo and updates OneSignal tags.
     * The version fields stored here decide whether homeClicked shows an update sheet and whether
     * onResume handles Branch links.
     */
    fun inItObserver() {
        if (subscribedObserversAdded) return
        subscribedObserversAdded = true
        viewModel2.responseIsSubscribedApiData.observe(this) {
            println("is premium: " + it.data.is_subscribed)
            println("user data: " + it.data)
            dismissProgress(true)
            // CURRENT_APP_VERSION is later passed to compareVersions together with the installed
            // versionName. Until the first response arrives it holds whatever value AppConstant
            // had before.
            AppConstant.CURRENT_APP_VERSION = it.data.android_version
            AppConstant.IS_MANDATORY_UPDATE = it.data.android_mandatory_update
            UserInfo.setPremiumName(this, it.data.subscription_name)
            // A null product_id keeps the previously stored product id instead of clearing it.
            it.data.product_id?.let { productId ->
                UserInfo.setPremiumProductId(this, productId)
            }
            AppConstant.RATING_COUNT = it.data.rating_popup_count
            AppConstant.STORY_COUNT = it.data.story_count
            // The long and extra-long video prices are only overwritten when the server sends a
            // non-empty value, so earlier values remain otherwise.
            AppConstant.REDRAW_AMOUNT = it.data.redraw_credit.toDouble()
            AppConstant.CREATE_VIDEO_AMOUNT = it.data.standard_video
            if (!it.data.long_video.isNullOrEmpty()) {
                AppConstant.CREATE_LONG_VIDEO_AMOUNT = it.data.long_video
            }
            if (!it.data.extra_long_video.isNullOrEmpty()) {
                AppConstant.CREATE_EXTRA_LONG_VIDEO_AMOUNT = it.data.extra_long_video
            }


            // Only the exact string "0" counts as referral unused. Any other value, such as "1" or
            // an empty string, marks it used, and onResume then skips the referral sheet.
            if (it.data.referral_used == "0") {
                UserInfo.setReferralUsed(this, false)
            } else {
                UserInfo.setReferralUsed(this, true)
            }


            // Only "1" means subscribed. The credit popup lines are joined with a newline after
            // each item, so ["a","b"] becomes "a\nb\n" and an empty list stores "".
            // Non-subscribers keep their old expiry date and credit info, because only the premium
            // flag is reset.
            if (it.data.is_subscribed == "1") {
                UserInfo.setIsPremium(this, true)
                val tags = mapOf(
                    "paywall_viewed" to "true",
                    "user_purchased" to "true",
                    "has_subscription" to "true"
                )
                OneSignal.User.addTags(tags)
                if (it.data.subscription_end_date != null) {
                    UserInfo.setPremiumExpiryDate(this, it.data.subscription_end_date)
                } else
                {
                    UserInfo.setPremiumExpiryDate(this, "")
                }
                var info = ""
                for (i in it.data.credit_popup.indices) {
                    info += it.data.credit_popup[i] + "\n"
                }
                UserInfo.setCreditInfo(this, info)

            } else {
                val tags = mapOf(
                    "user_purchased" to "false",
                    "has_subscription" to "false"
                )
                OneSignal.User.addTags(tags)
                UserInfo.setIsPremium(this, false)
            }
            // Credits are stored as a Float and sent to OneSignal as a tag on every response,
            // whether or not the user is subscribed.
            UserInfo.setAvailableCredit(this, it.data.available_credits.toFloat())


            val tags = mapOf("credits_remaining" to it.data.available_credits.toString())
            OneSignal.User.addTags(tags)
        }

        viewModel2.responseError.observe(this) {
            dismissProgress(true)
            if (it == "This account does not exist anymore" || it == "Invalid Token") {
                logoutAccount()
            } else {
                errorDialog(it)
            }
        }
        viewModel2.validationErr.observe(this) {
            dismissProgress(true)
            val error = getString(it)
            errorDialog(error)
        }

    }

    /**
     * Runs on every return to the dashboard. It refreshes tokens, receivers and server data,
     * replays pending OneSignal and Branch actions, and then routes the user by login,
     * notification permission and profile state. Several branches start another activity and
     * finish this one after a delay.
     */
    override fun onResume() {
        super.onResume()
        if (!UserInfo.getToken(this).isNullOrEmpty()) {
            updateDeviceTokenApi()
        }
        registerOneSignalNotificationClick()

        // A OneSignal type stored by a notification click is replayed on each resume until
        // oneSignalClickedDirection clears it.
        if (!UserInfo.getOneSignalType(this).isNullOrEmpty()) {
            oneSignalClickedDirection(UserInfo.getOneSignalType(this))
        }

        // Logged on every resume while the stored flag is false and then marked done, which in
        // practice means once per stored-data lifetime. It runs for guests as well as signed-in
        // users.
        if (!UserInfo.isSignupLogged(this)) {
            val eventValues = mapOf(
                "af_customer_user_id" to UserInfo.getUserId(this)

            )
            AppsFlyerLib.getInstance().logEvent(this, "Signup completed", eventValues)
            UserInfo.setSignupLogged(this, true)
        }

        // Pending Branch link data and the referral sheet are only handled when compareVersions of
        // the installed version against CURRENT_APP_VERSION is not negative. An outdated install
        // gets the update sheet from homeClicked first.
        val version = packageManager.getPackageInfo(packageName, 0).versionName
        if (!version.isNullOrEmpty() && compareVersions(version, AppConstant.CURRENT_APP_VERSION) >= 0) {
            if (!UserInfo.getBranchLinkData(this).isNullOrEmpty()) {
                branchLinkDecode(UserInfo.getBranchLinkData(this).toString())
            } else {
                // With the referral flag set, the stored link data is cleared after 2000 ms. The
                // referral code sheet is offered only to users whose referral is not yet used, and
                // only when online.
                if (AppConstant.BRANCH_REFERRAL_CODE) {
                    delayTimer(2000) {
                        UserInfo.setBranchLinkData(
                            this,
                            ""
                        )
                    }
                    if (!UserInfo.getReferralUsed(this)) {
                        if (InternetConnectionCheck.verifyAvailableNetwork(AppApplication.appContext)) {
                            val addCreditsBottomSheet: EnterReferralCodeBottomSheet =
                                EnterReferralCodeBottomSheet.newInstance(
                                    "Home"
                                )
                            addCreditsBottomSheet.dialog?.window?.setLayout(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT
                            )
                            addCreditsBottomSheet.dialog?.window?.setBackgroundDrawable(
                                ColorDrawable(Color.TRANSPARENT)
                            )
                            addCreditsBottomSheet.show(supportFragmentManager, "")

                        } else {
                            noInternetDialog()
                        }
                    }
                }

            }
        }
        // The stored language code is applied again on each resume, so a change made on another
        // screen takes effect here.
        setDefaultLanguage(UserInfo.getLanguageCode(this))
        registerNotificationCountBroadCast()
        registerNotificationCountRefreshBroadCast()
        // The count request is throttled inside getNotificationCountApi, so frequent resumes do
        // not reach the server each time.
        getNotificationCountApi()

        val version1 = packageManager.getPackageInfo(packageName, 0).versionName
        UserInfo.setAppVersion(this, version1)
        isSubscribedApi()
        inItObserver()
        UserInfo.setFromCreateStory(this, false)
        UserInfo.setModel(this, "")
        getFirebaseToken()

        intent?.getStringExtra("dashboard_resume_type")

        // Signed-in routing. Without the notification-permission flag the user goes to
        // ReviewContentActivity after 800 ms. With it, a real profile shows its initial, the
        // default profile id only hides the avatar, and a profile id of 0 goes to
        // CreateProfileActivity. Both redirects finish the dashboard and set the premium-popup
        // flag so that popup is not shown.
        if (!UserInfo.getToken(this).isNullOrEmpty()) {
            if (UserInfo.getNotificationPermission(this)) {
                if (UserInfo.getProfileId(this) != 0 && UserInfo.getProfileId(this) !=
                    Integer.parseInt(AppConstant.defaultIdValue)
                ) {
                    val name = UserInfo.getName(this)
                    if (name != "" && name != "No Profile") {
                        // On the video tab (nav 2) the avatar stays hidden, just as videoClicked
                        // leaves it for the phone toolbar.
                        if (UserInfo.getSelectedNav(this) == 2) {
                            binding.toolbar.profileView.visibility = GONE
                            binding.toolbarTablet.profileView.visibility = GONE
                        } else {
                            binding.toolbar.profileView.visibility = VISIBLE
                            binding.toolbarTablet.profileView.visibility = VISIBLE
                        }
                        // The avatar shows only the first character of the name, for example
                        // "Alex" gives "A". The stored color has to be a string Color.parseColor
                        // accepts, such as #RRGGBB, or parseColor throws IllegalArgumentException.
                        binding.toolbar.userName.text = name[0].toString()
                        binding.toolbarTablet.userName.text = name[0].toString()
                        val profileColor = UserInfo.getProfileColor(this)
                        if (profileColor != "") {
                            binding.toolbar.profileView.setCardBackgroundColor(
                                ColorStateList.valueOf(Color.parseColor(profileColor))
                            )
                            binding.toolbarTablet.profileView.setCardBackgroundColor(
                                ColorStateList.valueOf(Color.parseColor(profileColor))
                            )
                        }
                    }
                } else {
                    if (UserInfo.getProfileId(this) == Integer.parseInt(AppConstant.defaultIdValue)) {
                        binding.toolbar.profileView.visibility = GONE
                        binding.toolbarTablet.profileView.visibility = GONE
                    } else {
                        binding.toolbar.profileView.visibility = GONE
                        binding.toolbarTablet.profileView.visibility = GONE
                        UserInfo.setIsAppKilledPremiumPopUp(this, true)
                        delayTimer(800) {
                            AppConstant.POPUP_SIGN_UP = false
                            val intent = Intent(
                                this,
                                CreateProfileActivity::class.java
                            ).putExtra("edit_profile_from", "sign_up")
                            startActivity(intent)
                            finish()
                        }
                    }
                }
            } else {
                UserInfo.setIsAppKilledPremiumPopUp(this, true)
                AppConstant.POPUP_SIGN_UP = false
                delayTimer(800) {
                    val intent =
                        Intent(this, ReviewContentActivity::class.java)
                    startActivity(intent)
                    finish()
                }
            }
        } else {
            // Guests are marked as guest_user and get their default language and voice reset
            // before home is loaded on every resume.
            UserInfo.setLoginType(this, "guest_user")
            UserInfo.setDefaultLanguage(this, 0)
            UserInfo.setDefaultVoice(this, "")
            homeClicked()
        }
        // getIntent() still returns the launch intent because onNewIntent does not call setIntent.
        // Its action is cleared once handled here, so a shortcut launch is not repeated on later
        // resumes. The return skips the from_reader and GO_TO_LIBRARY handling below.
        if (intent.action == Intent.ACTION_VIEW) {
            intent.action = null
            handleShortcut(intent)
            return
        }

        // The value is read and then overwritten with "", so a later resume with the same launch
        // intent matches no branch below. Each target tab except home needs a non-default profile,
        // or the no-profile dialog is shown instead.
        if (intent.hasExtra("from_reader")) {
            val name = intent.getStringExtra("from_reader")
            intent.putExtra("from_reader", "")
            if (name != null) {
                when (name) {
                    "from_video" -> if (UserInfo.getProfileId(this) == Integer.parseInt(
                            AppConstant.defaultIdValue
                        )
                    ) {
                        noProfileDialog()
                    } else {
                        videoClicked()
                    }

                    "public_library" -> {
                        if (UserInfo.getProfileId(this) == Integer.parseInt(AppConstant.defaultIdValue)) {
                            noProfileDialog()
                        } else {
                            publicLibraryClicked(0)
                        }
                    }

                    "library" -> {
                        if (UserInfo.getProfileId(this) == Integer.parseInt(AppConstant.defaultIdValue)) {
                            noProfileDialog()
                        } else {
                            // A position left by the gamification flow opens that library tab once
                            // and is then reset to 0, so later visits start on the first tab.
                            if (AppConstant.FROM_GAMIFICATION_FRAGMENT != 0) {
                                libraryClicked(AppConstant.FROM_GAMIFICATION_FRAGMENT)
                                AppConstant.FROM_GAMIFICATION_FRAGMENT = 0
                            } else {
                                libraryClicked(0)
                            }
                        }
                    }

                    "home" -> homeClicked()
                }
            }
        }

        // One-shot request set elsewhere. The flag and position are reset before libraryClicked,
        // so the request is used up even if libraryClicked does nothing because the library tab
        // (nav 4) is already selected.
        if (AppConstant.GO_TO_LIBRARY) {
            AppConstant.GO_TO_LIBRARY = false
            val pos = AppConstant.GO_TO_LIBRARY_TAB_POS
            AppConstant.GO_TO_LIBRARY_TAB_POS = 0
            libraryClicked(pos)
        }
    }

    /**
     * Handles intents delivered to the running instance. Unlike onCreate it does not require a
     * login token, and the notification extra defaults to false. A video notification takes its
     * title, URL and story id as video_id from this intent's extras and then finishes the
     * dashboard.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        if (intent.action == Intent.ACTION_VIEW) {
            handleShortcut(intent)
        }
        // Asks for the notification count again whenever a new intent arrives, subject to the
        // ten-second throttle.
        getNotificationCountApi()
        if (intent.getBooleanExtra("notification", false)) {
            if (intent.getStringExtra("notification_title") == "Story Generation") {
                if (intent.getStringExtra("notification_story_id")
                        ?.isNotEmpty() == true
                ) {
                    if (InternetConnectionCheck.verifyAvailableNetwork(AppApplication.appContext)) {
                        viewModel.getStory(
                            intent.getStringExtra("notification_story_id").toString(),
                            UserInfo.getProfileId(this).toString(),
                            UserInfo.getLanguageCode(this),
                            UserInfo.getAppVersion(this), "android", UserInfo.getOSVersion(this),
                            UserInfo.getModelName(this)
                        )
                    } else {
                        noInternetDialog()
                    }
                }
            } else if (intent.getStringExtra("notification_type") == "Video created!") {
                val intent1 = Intent(this, RecommendedVideoActivity::class.java)
                intent1.putExtra(
                    "title",
                    intent.getStringExtra("notification_video_title").toString()
                )
                intent1.putExtra(
                    "videoUrl",
                    intent.getStringExtra("notification_video_url").toString()
                )
                intent1.putExtra("category_id", "")
                intent1.putExtra(
                    "video_id",
                    intent.getStringExtra("notification_story_id").toString()
                )
                intent1.putExtra("type", "personal")
                startActivity(intent1)
                finish()
            }
        }
    }

    /**
     * Removes all three local receivers so they do not hold on to this activity after it is
     * destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        unregisterBroadCast()
    }

    /**
     * Receives the NOTIFICATION_COUNT broadcast and hides the unread badge on both toolbars
     * without asking the server.
     */
    private val receiverCount: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            binding.toolbar.notificationCount.visibility = GONE
            binding.toolbarTablet.notificationCount.visibility = GONE
        }
    }

    private fun registerNotificationCountBroadCast() {
        LocalBroadcastManager.getInstance(this).registerReceiver(
            receiverCount,
            IntentFilter(AppConstant.NOTIFICATION_COUNT)
        )
    }


    /**
     * Receives the NOTIFICATION_COUNT_REFRESH broadcast and asks the server again. The ten-second
     * throttle can make it ignore a broadcast that comes soon after another call.
     */
    private val receiverCountApiRefresh: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            getNotificationCountApi()
        }
    }

    private fun registerNotificationCountRefreshBroadCast() {
        LocalBroadcastManager.getInstance(this).registerReceiver(
            receiverCountApiRefresh,
            IntentFilter(AppConstant.NOTIFICATION_COUNT_REFRESH)
        )
    }

    /**
     * Does nothing without a language code. Signed-in users send their token with the request, and
     * guests get the untokenized dynamic values. The timestamp is updated on every call, even
     * skipped ones, so the window counts from the latest call: calls at 0 s, 8 s and 15 s send
     * only the first request.
     */
    fun getNotificationCountApi() {
        if (!UserInfo.getLanguageCode(this).isNullOrEmpty()){
            // Dynamic values are fetched at most once every ten seconds
            if (SystemClock.elapsedRealtime() - mLastClickTimeDynamicValue > 10000) {
                if (!UserInfo.getToken(this).isNullOrEmpty()) {
                    val hashMap: HashMap<String, Any> = HashMap()
                    hashMap["lang"] = UserInfo.getLanguageCode(this)
                    viewModel3.getDynamicValuesToken(UserInfo.getToken(this), hashMap)
                } else {
                    val hashMap: HashMap<String, Any> = HashMap()
                    hashMap["lang"] = UserInfo.getLanguageCode(this)
                    viewModel3.getDynamicValues(hashMap)
                }
                // Observers are added the first time a request is actually sent. Later calls
                // return early because of countObserversAdded.
                notificationCountObserver()
            }
            mLastClickTimeDynamicValue = SystemClock.elapsedRealtime()

        }
    }

    /**
     * Unregistering receiver2 here pairs with registerOneSignalNotificationClick. The other two
     * receivers pair with their register methods.
     */
    private fun unregisterBroadCast() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiverCount)
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiverCountApiRefresh)
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver2)
    }

    /**
     * Receives the ONE_SIGNAL_NOTIFICATION_CLICK broadcast. Without a language code the user goes
     * to language selection and the dashboard finishes. Otherwise the stored OneSignal type is
     * passed to oneSignalClickedDirection2.
     */
    private val receiver2: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            Log.d("fdfdfdfdfdfdfd5","666")
            if (UserInfo.getLanguageCode(this@DashboardActivity).isNullOrEmpty()) {
                val intent1 =
                    Intent(applicationContext, LanguageSelectionActivity::class.java).also {
                        it.putExtra("come_from", "Home")
                    }
                startActivity(intent1)
                finish()
            } else {
                oneSignalClickedDirection2(UserInfo.getOneSignalType(this@DashboardActivity))
            }
        }
    }

    /**
     * Only runs when no OneSignal type is pending. After a signup, shown by POPUP_SIGN_UP, the
     * offer appears once and the flag is cleared. Otherwise it appears once until the stored
     * app-killed flag is reset, and only for signed-in users or guests. Premium users never see
     * it, and BRANCH_REFERRAL_CODE stops the launch while still clearing the flags.
     */
    private fun premiumPopUp() {
        if (UserInfo.getOneSignalType(this)?.isEmpty()!!) {
            if (AppConstant.POPUP_SIGN_UP) {
                AppConstant.POPUP_SIGN_UP = false
                if (!UserInfo.getIsPremium(this)) {
                    AppConstant.IS_UPDATE_POP_UP = false
                    if (!AppConstant.BRANCH_REFERRAL_CODE) {
                        val intent = Intent(this, PremiumActivity::class.java)
                        intent.putExtra("on_premium_from", "PREMIUM_POPUP")
                        intent.putExtra("come_from", "home")
                        startActivity(intent)
                    }
                }
            } else if (!UserInfo.getIsAppKilledPremiumPopUp(this)) {
                UserInfo.setIsAppKilledPremiumPopUp(this, true)
                if (!UserInfo.getToken(this).isNullOrEmpty() || UserInfo.getIsGuest(this)) {
                    if (!UserInfo.getIsPremium(this)) {
                        AppConstant.IS_UPDATE_POP_UP = false
                        if (!AppConstant.BRANCH_REFERRAL_CODE) {
                            val intent = Intent(this, PremiumActivity::class.java)
                            intent.putExtra("come_from", "home")
                            intent.putExtra("on_premium_from", "PREMIUM_POPUP")
                            startActivity(intent)
                        }
                    }
                }
            }
        }
    }

    /**
     * Called from both onCreate and onResume. Unregistering first keeps receiver2 from being
     * registered twice, which would run its onReceive twice per broadcast.
     */
    private fun registerOneSignalNotificationClick() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver2)
        LocalBroadcastManager.getInstance(this).registerReceiver(
            receiver2,
            IntentFilter("ONE_SIGNAL_NOTIFICATION_CLICK")
        )
    }

    /**
     * Every call first suppresses the premium popup. "Signup" opens signup for users without a
     * token, and "Create Story" opens story creation with come_from home. Any other non-empty type
     * is treated as a link.
     */
    private fun oneSignalClickedDirection(type: String) {
        UserInfo.setIsAppKilledPremiumPopUp(this, true)
        AppConstant.POPUP_SIGN_UP = false
        if (type == "Signup") {
            if (UserInfo.getToken(this).isNullOrEmpty()) {
                UserInfo.setOneSignalType(this, "")
                val intent = Intent(
                    this,
                    SocialSignupActivity::class.java
                )
                startActivity(intent)
            }
        } else if (type == "Create Story") {
            UserInfo.setOneSignalType(this, "")
            startActivity(
                Intent(
                    this,
                    CreateStoryActivity::class.java
                ).putExtra("come_from", "home")
            )
        } else if (type != "") {
            UserInfo.setOneSignalType(this, "")
            // branch_force_new_session on the activity intent makes the Branch SDK start a new
            // session while the activity is already running. The callback's branchUniversalObject
            // argument holds the link parameters as a JSONObject, and its toString gives the JSON
            // text that branchLinkDecode parses.
            intent?.putExtra("branch_force_new_session", true)
            // Any other type is treated as a Branch link to open
            Branch.sessionBuilder(this)
                .withData(this.intent?.data)
                .withData(Uri.parse(type))
                .withCallback(Branch.BranchReferralInitListener { branchUniversalObject, error ->
                    if (error == null && branchUniversalObject != null) {
                        val jsonObject = branchUniversalObject.toString()
                        branchLinkDecode(jsonObject)
                    } else {
                        Log.e("BranchError", error?.message ?: "Unknown error")
                    }
                })
                .init()
        }
    }


    /**
     * Does nothing if the library tab (nav 4) is already selected. The position is stored in
     * AppConstant before the fragment is created and the filters are cleared. The tab bar then
     * shows the library as selected: its Lottie animation plays and the other tabs switch to their
     * unselected icons and gray labels.
     */
    private fun libraryClicked(pos: Int) {
        if (UserInfo.getSelectedNav(this) != 4) {
            AppConstant.LIBRARY_FRAGMENT_POSITION = pos
            loadFragment(PersonalLibraryFragment())
            AppConstant.CATEGORY_ID_FILTER = ""
            AppConstant.VIDEO_CATEGORY_ID_FILTER = ""
            AppConstant.LANGUAGE_CATEGORY_ID_FILTER = ""
            AppConstant.LANGUAGE_VIDEO_CATEGORY_ID_FILTER = ""
            UserInfo.setSelectedNav(this, 4)
            binding.videoLottie.visibility = GONE
            binding.ivHome.visibility = VISIBLE
            binding.lottie.visibility = GONE
            binding.homeLottie.visibility = INVISIBLE
            binding.libraryLottie.visibility = VISIBLE
            binding.lottieLibrary.visibility = VISIBLE
            binding.lottieLibrary.playAnimation()
            binding.ivLibrary.visibility = GONE
            binding.videoDes.visibility = GONE
            binding.toolbar.tvPublicLibrary.visibility = GONE
            binding.toolbar.videoSection.visibility = GONE
            binding.toolbar.profileView.visibility = VISIBLE
            binding.toolbar.ivSetting.visibility = VISIBLE
            binding.toolbarTablet.ivSetting.visibility = VISIBLE
            binding.toolbar.notification.visibility = VISIBLE
            binding.toolbarTablet.tvPublicLibrary.visibility = GONE
            binding.toolbarTablet.profileView.visibility = VISIBLE
            binding.toolbarTablet.notification.visibility = VISIBLE
            binding.tvHome.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.create_profile_data
                )
            )
            binding.tvComingSoon.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.create_profile_data
                )
            )
            binding.tvPublicLibrary.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.create_profile_data
                )
            )
            binding.tvLibrary.setTextColor(ContextCompat.getColor(this, R.color.white))
            Glide.with(this).load(R.drawable.home)
                .into(binding.ivHome)

            Glide.with(this).load(R.drawable.public_lib)
                .into(binding.ivPublicLibrary)

            Glide.with(this).load(R.drawable.video_)
                .into(binding.ivComingSoon)

            // When the animation ends, the Lottie view is swapped for the static selected icon.
            // Each call adds another listener to the same view, and all of them do the same swap.
            binding.lottieLibrary.addAnimatorListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(p0: Animator) {
                    Log.e("Animation:", "start")
                }

                override fun onAnimationEnd(p0: Animator) {
                    binding.lottieLibrary.visibility = GONE
                    binding.ivLibrary.visibility = VISIBLE
                    Glide.with(this@DashboardActivity).load(R.drawable.library_selected)
                        .into(binding.ivLibrary)
                }

                override fun onAnimationCancel(p0: Animator) {
                    Log.e("Animation:", "cancel")
                }

                override fun onAnimationRepeat(p0: Animator) {
                    Log.e("Animation:", "repeat")
                }
            })


        }
    }

    /**
     * Unlike the other tab methods this one has no selected-tab guard, so it always replaces the
     * fragment with a new home fragment. With no pending OneSignal type and ten seconds since the
     * last such call, it waits 2200 ms. It then shows the update sheet when compareVersions is
     * negative (mandatory when IS_MANDATORY_UPDATE is "1") unless it was already shown; otherwise
     * it shows the premium popup unless a Branch link is waiting.
     */
    private fun homeClicked() {
        loadFragment(HomeFragmentDailyReward())
        UserInfo.setSelectedNav(this, 1)

        if (UserInfo.getOneSignalType(this).isNullOrEmpty()) {
            if (SystemClock.elapsedRealtime() - mLastClickTimePopUp > 10000) {
                delayTimer(2200) {
                    val version = packageManager.getPackageInfo(packageName, 0).versionName
                    if (!version.isNullOrEmpty()) {

                        if (compareVersions(version, AppConstant.CURRENT_APP_VERSION) < 0) {
                            AppConstant.IS_UPDATE_POP_UP = false
                            if (AppConstant.IS_MANDATORY_UPDATE == "1") {
                                UserInfo.setIsUpdateMandatory(this, true)
                                UserInfo.setIsUpdateNotMandatory(this, false)
                                if (!UserInfo.getIsUpdatePopUpVisibleOnes(this)) {
                                    bottomSheet()
                                }
                            } else {
                                UserInfo.setIsUpdateNotMandatory(this, true)
                                UserInfo.setIsUpdateMandatory(this, false)
                                if (!UserInfo.getIsUpdatePopUpVisibleOnes(this)) {
                                    bottomSheet()
                                }
                            }
                        } else {
                            UserInfo.setIsUpdateNotMandatory(this, false)
                            UserInfo.setIsUpdateMandatory(this, false)
                            if (UserInfo.getBranchLinkData(this).isNullOrEmpty()) {
                                premiumPopUp()
                            }
                        }
                    } else {
                        if (UserInfo.getBranchLinkData(this).isNullOrEmpty()) {
                            premiumPopUp()
                        }
                    }

                }
            }
            // Updated on every call with no pending type, even inside the window, so repeated home
            // taps keep pushing the next popup check back.
            mLastClickTimePopUp = SystemClock.elapsedRealtime()
        }

        // Guests get no avatar, bell or unread badge on either toolbar. Signed-in users get the
        // avatar and bell back when they return to home.
        if (!UserInfo.getToken(this).isNullOrEmpty()) {
            binding.toolbar.profileView.visibility = VISIBLE
            binding.toolbar.notification.visibility = VISIBLE
            binding.toolbarTablet.profileView.visibility = VISIBLE
            binding.toolbarTablet.notification.visibility = VISIBLE
        } else {
            binding.toolbar.profileView.visibility = GONE
            binding.toolbar.notification.visibility = GONE
            binding.toolbar.notificationCount.visibility = GONE
            binding.toolbarTablet.profileView.visibility = GONE
            binding.toolbarTablet.notification.visibility = GONE
            binding.toolbarTablet.notificationCount.visibility = GONE
        }

        binding.toolbar.ivSetting.visibility = VISIBLE
        binding.toolbar.tvPublicLibrary.visibility = GONE
        binding.toolbar.videoSection.visibility = GONE

        binding.toolbarTablet.ivSetting.visibility = VISIBLE
        binding.toolbarTablet.tvPublicLibrary.visibility = GONE



        binding.videoLottie.visibility = GONE

        // The static home icon is hidden while lottieHome plays and comes back when it ends. The
        // library icon is reset to its unselected image.
        binding.ivHome.visibility = GONE
        binding.lottieHome.visibility = VISIBLE
        binding.lottieHome.playAnimation()

        binding.lottie.visibility = GONE
        binding.ivLibrary.visibility = VISIBLE
        binding.homeLottie.visibility = VISIBLE
        binding.videoDes.visibility = GONE
        binding.libraryLottie.visibility = INVISIBLE
        binding.tvComingSoon.setTextColor(
            ContextCompat.getColor(
                this,
                R.color.create_profile_data
            )
        )

        binding.tvLibrary.setTextColor(ContextCompat.getColor(this, R.color.create_profile_data))


        Glide.with(this).load(R.drawable.video_).into(binding.ivComingSoon)
        binding.tvHome.setTextColor(ContextCompat.getColor(this, R.color.white))

        binding.tvPublicLibrary.setTextColor(
            ContextCompat.getColor(
                this,
                R.color.create_profile_data
            )
        )

        Glide.with(this).load(R.drawable.library_unselected)
            .into(binding.ivLibrary)
        Glide.with(this).load(R.drawable.public_lib)
            .into(binding.ivPublicLibrary)

        // When the animation ends, lottieHome is swapped for the static selected home icon. As
        // with the other tabs, every call adds another listener.
        binding.lottieHome.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(p0: Animator) {
                Log.e("Animation:", "start")
            }

            override fun onAnimationEnd(p0: Animator) {
                binding.lottieHome.visibility = GONE
                binding.ivHome.visibility = VISIBLE
                Glide.with(this@DashboardActivity).load(R.drawable.home_selected_icon)
                    .into(binding.ivHome)
            }

            override fun onAnimationCancel(p0: Animator) {
                Log.e("Animation:", "cancel")
            }

            override fun onAnimationRepeat(p0: Animator) {
                Log.e("Animation:", "repeat")
            }
        })
    }

    /**
     * Does nothing if discover (nav 3) is already selected. The tab position is stored in
     * DISCOVER_FRAGMENT_POSITION before DiscoverFragment is created. The toolbar shows settings,
     * bell and avatar, and the discover Lottie animation plays.
     */
    private fun publicLibraryClicked(pos: Int) {

        if (UserInfo.getSelectedNav(this) != 3) {
            UserInfo.setSelectedNav(this, 3)
            AppConstant.DISCOVER_FRAGMENT_POSITION = pos
            loadFragment(DiscoverFragment())
            binding.lottie.visibility = VISIBLE
            binding.videoLottie.visibility = GONE
            binding.homeLottie.visibility = GONE
            binding.toolbar.ivSetting.visibility = VISIBLE
            binding.toolbar.notification.visibility = VISIBLE
            binding.toolbar.profileView.visibility = VISIBLE
            binding.toolbar.videoSection.visibility = GONE
            binding.toolbarTablet.ivSetting.visibility = VISIBLE
            binding.toolbarTablet.notification.visibility = VISIBLE
            binding.toolbarTablet.profileView.visibility = VISIBLE
            binding.homeLottie.visibility = VISIBLE
            binding.libraryLottie.visibility = GONE
            binding.ivPublicLibrary.visibility = GONE
            binding.videoDes.visibility = GONE


            binding.lottiePublicLibrary.visibility = VISIBLE
            binding.lottiePublicLibrary.playAnimation()

            binding.tvComingSoon.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.create_profile_data
                )
            )
            binding.tvPublicLibrary.setTextColor(ContextCompat.getColor(this, R.color.white))
            Glide.with(this).load(R.drawable.library_unselected)
                .into(binding.ivLibrary)
            Glide.with(this).load(R.drawable.home)
                .into(binding.ivHome)
            binding.tvLibrary.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.create_profile_data
                )
            )
            Glide.with(this).load(R.drawable.video_)
                .into(binding.ivComingSoon)
            binding.tvHome.setTextColor(ContextCompat.getColor(this, R.color.create_profile_data))

            binding.lottiePublicLibrary.addAnimatorListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(p0: Animator) {
                    Log.e("Animation:", "start")
                }

                // When the animation ends, the discover Lottie view is hidden and the static
                // selected discover icon is loaded with Glide.
                override fun onAnimationEnd(p0: Animator) {
                    binding.lottiePublicLibrary.visibility = GONE
                    binding.ivPublicLibrary.visibility = VISIBLE
                    Glide.with(this@DashboardActivity).load(R.drawable.public_lib_selected)
                        .into(binding.ivPublicLibrary)
                }

                override fun onAnimationCancel(p0: Animator) {
                    Log.e("Animation:", "cancel")
                }

                override fun onAnimationRepeat(p0: Animator) {
                    Log.e("Animation:", "repeat")
                }
            })


        }
    }

    /**
     * Does nothing if video (nav 2) is already selected. Otherwise it clears the filters, loads
     * VideoFragment, records nav 2, resets the other tabs' icons and labels and plays the video
     * tab animation.
     */
    private fun videoClicked() {
        if (UserInfo.getSelectedNav(this) != 2) {
            AppConstant.CATEGORY_ID_FILTER = ""
            AppConstant.VIDEO_CATEGORY_ID_FILTER = ""
            AppConstant.LANGUAGE_CATEGORY_ID_FILTER = ""
            AppConstant.LANGUAGE_VIDEO_CATEGORY_ID_FILTER = ""
            loadFragment(VideoFragment())
            UserInfo.setSelectedNav(this, 2)
            Glide.with(this).load(R.drawable.library_unselected)
                .into(binding.ivLibrary)
            Glide.with(this).load(R.drawable.home)
                .into(binding.ivHome)
            binding.tvLibrary.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.create_profile_data
                )
            )
            Glide.with(this).load(R.drawable.public_lib)
                .into(binding.ivPublicLibrary)
            binding.tvPublicLibrary.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.create_profile_data
                )
            )
            binding.tvHome.setTextColor(ContextCompat.getColor(this, R.color.create_profile_data))
            binding.tvComingSoon.setTextColor(ContextCompat.getColor(this, R.color.white))
            binding.lottie.visibility = GONE
            binding.videoLottie.visibility = VISIBLE
            binding.homeLottie.visibility = GONE
            binding.libraryLottie.visibility = GONE
            binding.toolbar.videoSection.visibility = GONE
            binding.toolbarTablet.ivSetting.visibility = VISIBLE
            binding.toolbarTablet.profileView.visibility = VISIBLE
            binding.toolbar.ivSetting.visibility = VISIBLE
            binding.toolbar.notification.visibility = VISIBLE
            binding.toolbar.profileView.visibility = VISIBLE
            binding.ivComingSoon.visibility = GONE
            binding.lottieComingSoon.visibility = VISIBLE
            binding.lottieComingSoon.playAnimation()
            binding.lottieComingSoon.addAnimatorListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(p0: Animator) {
                    Log.e("Animation:", "start")
                }

                // When the animation ends, the video Lottie view is hidden and the static selected
                // video icon is loaded.
                override fun onAnimationEnd(p0: Animator) {
                    binding.lottieComingSoon.visibility = View.GONE
                    binding.ivComingSoon.visibility = VISIBLE
                    Glide.with(this@DashboardActivity).load(R.drawable.video_selected)
                        .into(binding.ivComingSoon)
                }

                override fun onAnimationCancel(p0: Animator) {
                    Log.e("Animation:", "cancel")
                }

                override fun onAnimationRepeat(p0: Animator) {
                    Log.e("Animation:", "repeat")
                }
            })
        }
    }


    /**
     * Shows a dialog that cannot be cancelled. initialCredit must be an integer string, or toInt
     * throws. A value above 10 uses the books2 wording and anything else the book wording, so "15"
     * gives books2 and "10" gives book. Tapping OK stores the flag that notificationCountObserver
     * checks before offering initial credits.
     */
    private fun firstTimePop(initialCredit: String, alphabet: String) {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        val dialogBinding = ErrorPopupBinding.inflate(getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
        dialog.setContentView(dialogBinding.root)
        dialog.window!!.setBackgroundDrawableResource(R.drawable.bg_dialog)
        if (initialCredit.toInt() > 10) {
            dialogBinding.tv1.text =
                getString(R.string.first_time_popUp_text1) + " " +
                        alphabet + " " + getString(R.string.free) + " " + getString(R.string.books2) +
                        getString(R.string.first_time_popUp_text2)
        } else {
            dialogBinding.tv1.text =
                getString(R.string.first_time_popUp_text1) + " " +
                        alphabet + " " + getString(R.string.free) + " " + getString(R.string.book) +
                        getString(R.string.first_time_popUp_text2)
        }
        dialogBinding.tvOk.setOnClickListener {
            dialog.dismiss()
            UserInfo.setInitialCreditFirstTimeInApp(this, true)
        }
        dialog.show()
    }

    /**
     * Shows the profile initial on the toolbar that matches the device type, but only for a real
     * profile: id not 0 and not the default id, and a name other than "" or "No Profile". It is
     * public, so other screens can refresh the avatar after a profile change.
     */
    fun toolbarProfile() {
        if (UserInfo.getProfileId(this) != 0 &&
            UserInfo.getProfileId(this) !=
            Integer.parseInt(AppConstant.defaultIdValue)
        ) {
            val name = UserInfo.getName(this)
            if (name != "" && name != "No Profile") {
                if (UserInfo.getIsTablet(this)) {
                    binding.toolbar.profileView.visibility = GONE
                    binding.toolbarTablet.profileView.visibility = VISIBLE
                } else {
                    binding.toolbar.profileView.visibility = VISIBLE
                    binding.toolbarTablet.profileView.visibility = GONE
                }
                binding.toolbar.userName.text = name[0].toString()
                binding.toolbarTablet.userName.text = name[0].toString()
                val profileColor = UserInfo.getProfileColor(this)
                if (profileColor != "") {
                    binding.toolbar.profileView.setCardBackgroundColor(
                        ColorStateList.valueOf(
                            Color.parseColor(
                                profileColor
                            )
                        )
                    )
                    binding.toolbarTablet.profileView.setCardBackgroundColor(
                        ColorStateList.valueOf(
                            Color.parseColor(
                                profileColor
                            )
                        )
                    )
                }
            }
        }
    }

    /**
     * Each shortcut id needs a language code to act. Without one, the shortcut is recorded in
     * AppConstant.isShortcut and the tutorial is marked done; id1 and id4 also store shortcutId,
     * while id2 and id3 do not. With a language code, id1 creates a story, id2 opens the personal
     * library, id3 opens discover and id4 opens support. Unknown or missing ids do nothing.
     */
    private fun handleShortcut(intent: Intent) {
        when (intent.getStringExtra("shortcutId")) {
            "id1" -> {
                if (UserInfo.getLanguageCode(this@DashboardActivity).isNullOrEmpty()) {
                    AppConstant.isShortcut = true
                    AppConstant.shortcutId = ("id1")
                    UserInfo.setIsTutorialDone(this@DashboardActivity, true)
                } else onCreateStoryClicked()
            }

            "id2" -> {
                if (UserInfo.getLanguageCode(this@DashboardActivity).isNullOrEmpty()) {
                    AppConstant.isShortcut = true
                    UserInfo.setIsTutorialDone(this@DashboardActivity, true)
                } else onPersonalLibraryClicked()
            }

            "id3" -> {
                if (UserInfo.getLanguageCode(this@DashboardActivity).isNullOrEmpty()) {
                    AppConstant.isShortcut = true
                    UserInfo.setIsTutorialDone(this@DashboardActivity, true)
                } else onPublicLibraryClicked()
            }

            "id4" -> {
                if (UserInfo.getLanguageCode(this@DashboardActivity).isNullOrEmpty()) {
                    UserInfo.setIsTutorialDone(this@DashboardActivity, true)
                    AppConstant.isShortcut = true
                    AppConstant.shortcutId = ("id4")
                } else startActivity(
                    Intent(this@DashboardActivity, SupportActivity::class.java)
                        .putExtra("come_from", "sign_up")
                )
            }
        }
    }

    /**
     * Guests without a token are sent to signup with come_from from_video. Signed-in users on the
     * default profile get the no-profile dialog, and others switch to the video tab.
     */
    fun onClickVideo() {
        if (!UserInfo.getToken(this).isNullOrEmpty()) {
            if (UserInfo.getProfileId(this) == Integer.parseInt(AppConstant.defaultIdValue)) {
                noProfileDialog()
            } else {
                videoClicked()
            }
        } else {
            UserInfo.setComeFrom(this, "from_video")
            startActivity(Intent(this, SocialSignupActivity::class.java))
        }
    }

    /**
     * Same gate as onClickVideo. Guests go to signup with from_public_library, and signed-in users
     * with a real profile open discover at position 0.
     */
    fun onPublicLibraryClicked() {
        if (!UserInfo.getToken(this).isNullOrEmpty()) {
            if (UserInfo.getProfileId(this) == Integer.parseInt(AppConstant.defaultIdValue)) {
                noProfileDialog()
            } else {
                publicLibraryClicked(0)
            }
        } else {
            UserInfo.setComeFrom(this, "from_public_library")
            startActivity(Intent(this, SocialSignupActivity::class.java))
        }
    }

    /**
     * Same gate again. Guests go to signup with from_personal_library, and users with a real
     * profile open the library at position 0.
     */
    fun onPersonalLibraryClicked() {
        if (!UserInfo.getToken(this).isNullOrEmpty()) {
            if (UserInfo.getProfileId(this) == Integer.parseInt(AppConstant.defaultIdValue)) {
                noProfileDialog()
            } else {
                libraryClicked(0)
            }
        } else {
            UserInfo.setComeFrom(this, "from_personal_library")
            startActivity(Intent(this, SocialSignupActivity::class.java))
        }
    }

    /**
     * Same checks as the create buttons in inItClick, but the activity is started with come_from
     * home. It is used by the id1 shortcut.
     */
    private fun onCreateStoryClicked() {
        if (InternetConnectionCheck.verifyAvailableNetwork(AppApplication.appContext)) {
            if (!UserInfo.getToken(this).isNullOrEmpty()) {
                if (UserInfo.getProfileId(this) == Integer.parseInt(AppConstant.defaultIdValue)) {
                    noProfileDialog()

                } else {
                    val intent =
                        Intent(this, CreateStoryActivity::class.java).putExtra(
                            "come_from",
                            "home"
                        )
                    startActivity(intent)
                }
            } else {
                val intent =
                    Intent(this, CreateStoryActivity::class.java).putExtra(
                        "come_from",
                        "home"
                    )
                startActivity(intent)
            }
        } else {
            noInternetDialog()
        }
    }

    /**
     * An empty string is ignored, and any other input must be valid JSON, or the JSONObject
     * constructor throws JSONException. Stored link data is cleared 2000 ms later so it is handled
     * only once. A story link needs profile_id and story_id as numeric strings for parseInt, and a
     * zero value for either means nothing happens.
     */
    fun branchLinkDecode(data: String) {
        if (data.isNotEmpty()) {
            val jsonObject = JSONObject(data)

            delayTimer(2000) {
                UserInfo.setBranchLinkData(
                    this,
                    ""
                )
            }
            fromSharedStory = true
            if (jsonObject.has("story_id")) {
                dismissProgress(true)

                linkUserId = Integer.parseInt(jsonObject.optString("profile_id", ""))
                linkStoryId = Integer.parseInt(jsonObject.optString("story_id", ""))

                if (linkStoryId != 0 && linkUserId != 0) {
                    // With a language code and a network the story is requested, and the observer
                    // opens it in the reader with the link ids. Without a language code, language
                    // selection opens carrying both ids and the dashboard finishes.
                    if (!UserInfo.getLanguageCode(this).isNullOrEmpty()) {
                        if (InternetConnectionCheck.verifyAvailableNetwork(AppApplication.appContext)) {
                            viewModel.getStory(
                                linkStoryId.toString(),
                                linkUserId.toString(),
                                UserInfo.getLanguageCode(this),
                                UserInfo.getAppVersion(this), "android", UserInfo.getOSVersion(this),
                                UserInfo.getModelName(this)
                            )
                        } else {
                            noInternetDialog()
                        }
                    } else {
                        val intent1 =
                            Intent(
                                applicationContext,
                                LanguageSelectionActivity::class.java
                            ).also {
                                it.putExtra("come_from", "HOME_STORY")
                                it.putExtra("link_storyId", linkStoryId)
                                it.putExtra("link_userId", linkUserId)
                            }
                        startActivity(intent1)
                        finish()
                    }
                }
            } else {
                // Every link type other than a story needs a language code. Otherwise language
                // selection opens and the dashboard finishes. A link with videoURL opens
                // RecommendedVideoActivity with the link's fields, with come_from set to link, and
                // finishes the dashboard.
                if (!UserInfo.getLanguageCode(this).isNullOrEmpty()) {
                    if (jsonObject.has("videoURL")) {
                        val intent = Intent(this, RecommendedVideoActivity::class.java)
                        intent.putExtra("title", jsonObject.optString("video_title", ""))
                        intent.putExtra("videoUrl", jsonObject.optString("videoURL", ""))
                        intent.putExtra("category_id", jsonObject.optString("category_id", ""))
                        intent.putExtra(
                            "video_id",
                            jsonObject.optString("video_id", "").toString()
                        )
                        intent.putExtra("type", jsonObject.optString("type", ""))
                        intent.putExtra("come_from", "link")
                        startActivity(intent)
                        finish()
                    } else if (jsonObject.has("open_page")) {
                        jsonObject.optString("referral_code", "")
                        val openPage: String = jsonObject.optString("open_page", "").toString()
                        when (openPage) {
                            "creditFlashSale" -> {
                                AppConstant.FROM_BRANCH_LINK = true
                                startActivity(
                                    Intent(
                                        this,
                                        CreditPurchaseActivity::class.java
                                    )
                                )

                            }
                            "premium" -> {
                                // Signed-in users open PremiumActivity with come_from banner and
                                // the premium popup suppressed. Guests first store go_premium as
                                // the purchase type and are sent to signup.
                                if (!UserInfo.getToken(this).isNullOrEmpty()) {
                                    UserInfo.setComeFrom(this, "banner")
                                    UserInfo.setIsAppKilledPremiumPopUp(this, true)
                                    AppConstant.POPUP_SIGN_UP = false
                                    startActivity(
                                        Intent(
                                            this,
                                            PremiumActivity::class.java
                                        )
                                    )
                                } else {
                                    UserInfo.setPurchaseType(this, "go_premium")
                                    UserInfo.setComeFrom(this, "banner")
                                    startActivity(
                                        Intent(
                                            this,
                                            SocialSignupActivity::class.java
                                        )
                                    )
                                }
                            }
                            "premiumFlashSale" -> {
                                AppConstant.FROM_BRANCH_LINK = true
                                UserInfo.setIsAppKilledPremiumPopUp(this, true)
                                AppConstant.POPUP_SIGN_UP = false
                                startActivity(Intent(this, PremiumActivity::class.java))

                            }
                        }
                    } else if (jsonObject.has("redirection")
                    ) {
                        if (!UserInfo.getLanguageCode(this).isNullOrEmpty()) {
                            // The redirection type selects a tab or create. For video, discover
                            // and library, guests go to signup with the matching come_from. Only
                            // create checks for the default profile; the discover and library
                            // redirects open for signed-in users without that check.
                            if (jsonObject.optString("type", "") == "home") {
                                homeClicked()
                            } else if (jsonObject.optString("type", "") == "video") {
                                if (!UserInfo.getToken(this).isNullOrEmpty()) {
                                    videoClicked()
                                } else {
                                    UserInfo.setComeFrom(this, "from_video")
                                    startActivity(Intent(this, SocialSignupActivity::class.java))
                                }
                            } else if (jsonObject.optString("type", "") == "create"
                            ) {
                                if (!UserInfo.getToken(this).isNullOrEmpty()) {
                                    if (UserInfo.getProfileId(this) == Integer.parseInt(
                                            AppConstant.defaultIdValue
                                        )
                                    ) {
                                        noProfileDialog()
                                    } else {
                                        val intent = Intent(
                                            this,
                                            CreateStoryActivity::class.java
                                        )
                                        startActivity(intent)
                                    }
                                } else {
                                    val intent =
                                        Intent(this, CreateStoryActivity::class.java)
                                    startActivity(intent)
                                }
                            } else if (jsonObject.optString("type", "") == "discover"
                            ) {
                                if (!UserInfo.getToken(this).isNullOrEmpty()) {
                                    publicLibraryClicked(0)
                                } else {
                                    UserInfo.setComeFrom(this, "from_public_library")
                                    startActivity(Intent(this, SocialSignupActivity::class.java))
                                }
                            } else if (jsonObject.optString("type", "") == "library"
                            ) {
                                if (!UserInfo.getToken(this).isNullOrEmpty()) {
                                    libraryClicked(0)
                                } else {
                                    UserInfo.setComeFrom(this, "from_personal_library")
                                    startActivity(Intent(this, SocialSignupActivity::class.java))
                                }
                            }
                        } else {
                            val intent =
                                Intent(applicationContext, LanguageSelectionActivity::class.java)
                                    .also {
                                        it.putExtra("come_from", "Home")
                                    }
                            startActivity(intent)
                            finish()
                        }
                    }


                } else {
                    val intent =
                        Intent(applicationContext, LanguageSelectionActivity::class.java).also {
                            it.putExtra("come_from", "Home")
                        }
                    startActivity(intent)
                    finish()
                }
            }
        }
    }


    /**
     * Saves the dynamic values in UserInfo and AppConstant. The daily-reward strings are replaced
     * only when the list is non-empty. Guests then get a home subscription refresh and, unless a
     * Branch link is pending or the initial-credit popup was already confirmed, the
     * InitialCreditBottomSheet when initial_credits is above 0.
     */
    private fun notificationCountObserver() {
        if (countObserversAdded) return
        countObserversAdded = true
        viewModel3.responseDynamiceValues.observe(this) {
            dismissProgress(true)
            UserInfo.setShareCredit(this, it.data.referee_credits_month.toString())
            UserInfo.setFreeDynamicCredit(this, it.data.initial_credits.toString())
            if (!it.data.daily_reward_string.isNullOrEmpty()) {
                AppConstant.DAILY_REWARD_INFO_STRING.clear()
                AppConstant.DAILY_REWARD_INFO_STRING.addAll(it.data.daily_reward_string)
            }
            AppConstant.REWARDS_DAILY_CREDIT = it.data.daily_reward.toString()
            AppConstant.REWARDS_BONUS_CREDIT = it.data.bonus_credit.toString()
            AppConstant.REWARDS_WEEK_CREDIT = it.data.weekly_credit.toString()
            AppConstant.CREATE_STANDARD_STORY_AMOUNT = it.data.standard_story.toString()
            AppConstant.CREATE_LONG_STORY_AMOUNT = it.data.long_story.toString()
            AppConstant.CREATE_EXTRA_LONG_STORY_AMOUNT = it.data.extra_long_story.toString()

            if (UserInfo.getToken(this).isNullOrEmpty()) {
                sendRefreshHomeSubscriptionBox()
                if (UserInfo.getBranchLinkData(this).isNullOrEmpty()) {
                    if (!UserInfo.getInitialCreditFirstTimeInApp(
                            this
                        )
                    ) {
                        if (it.data.initial_credits.toString().toInt() > 0) {
                            val initialCreditBottomSheet = InitialCreditBottomSheet.newInstance(
                                it.data.initial_credits.toString(),
                                it.data.initial_credits_alphabet.toString()
                            )
                            initialCreditBottomSheet.dialog?.window?.setLayout(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT
                            )
                            initialCreditBottomSheet.dialog?.window?.setBackgroundDrawable(
                                ColorDrawable(Color.TRANSPARENT)
                            )
                            initialCreditBottomSheet.show(supportFragmentManager, "")
                        }
                    }
                }
            }

            // For signed-in users a non-empty count shows the correct toolbar and both bells. For
            // guests the bell and badge are hidden on both toolbars.
            if (!UserInfo.getToken(this).isNullOrEmpty()) {
                if (!it.data.notification_count.isNullOrEmpty()) {
                    if (UserInfo.getIsTablet(this)) {
                        binding.toolbar.mainToolbar.visibility = GONE
                        binding.toolbarTablet.mainToolbar.visibility = VISIBLE
                    } else {
                        binding.toolbar.mainToolbar.visibility = VISIBLE
                        binding.toolbarTablet.mainToolbar.visibility = GONE
                    }
                    binding.toolbarTablet.notification.visibility = VISIBLE
                    binding.toolbar.notification.visibility = VISIBLE

                    // This is a string comparison, not a numeric one. "3" or "12" compare above
                    // "0" and show the badge, while "0" compares equal and "-1" sorts before "0",
                    // so both hide it. The count is also copied into
                    // AppConstant.NOTIFICATION_COUNT before it is shown.
                    if (it.data.notification_count.toString()
                            .compareTo("0") > 0
                    ) {
                        if (!UserInfo.getToken(this).isNullOrEmpty()) {
                            AppConstant.NOTIFICATION_COUNT = it.data.notification_count.toString()
                            binding.toolbar.notificationCount.visibility = VISIBLE
                            binding.toolbarTablet.notificationCount.visibility = VISIBLE
                            binding.toolbar.tvNotificationCount.text =
                                AppConstant.NOTIFICATION_COUNT
                            binding.toolbarTablet.tvNotificationCount.text =
                                AppConstant.NOTIFICATION_COUNT
                        }


                    } else {
                        binding.toolbar.notificationCount.visibility = GONE
                        binding.toolbarTablet.notificationCount.visibility = GONE
                    }
                } else {
                    binding.toolbar.notificationCount.visibility = GONE
                    binding.toolbarTablet.notificationCount.visibility = GONE
                }
            } else {
                binding.toolbarTablet.notification.visibility = GONE
                binding.toolbar.notification.visibility = GONE
                binding.toolbar.notificationCount.visibility = GONE
                binding.toolbarTablet.notificationCount.visibility = GONE
            }


        }

        // Failures of the dynamic-values request go through the same logout-or-dialog split as the
        // other view models.
        viewModel3.responseError.observe(this) {
            dismissProgress(true)
            if (it == "This account does not exist anymore" || it == "Invalid Token") {
                logoutAccount()
            } else {
                errorDialog(it)
            }
        }
        // As in the other observers, the validation error is a string resource id that is resolved
        // before it is shown.
        viewModel3.validationErr.observe(this) {
            dismissProgress(true)
            val error = getString(it)
            errorDialog(error)
        }

    }
}
