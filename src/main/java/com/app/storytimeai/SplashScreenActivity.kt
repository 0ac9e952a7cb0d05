/*
 * Runs the launch screen. It picks or restores the UI language, records install and version data,
 * registers launcher shortcuts, and then routes to language selection, onboarding or the
 * dashboard. onCreate reads the stored flags and registers every LiveData observer. onStart starts
 * the Branch session, whose callback fills AppConstant referral globals, and 300 ms later starts
 * guest signup. onResume checks the subscription and schedules the redirect. The onboarding route
 * waits on redirectionReady, which the guest-signup, referral and auth-error observers set, so
 * those observers must already be attached before onStart fires the requests.
 */
package com.app.storytimeai

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.content.res.Configuration
import android.graphics.drawable.Icon
import android.os.Bundle
import android.os.SystemClock
import android.provider.Settings
import android.telephony.TelephonyManager
import android.util.Log
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.lifecycle.ViewModelProvider
import com.amplitude.api.Amplitude
import com.app.storytimeai.api.AppApplication
import com.app.storytimeai.constant.AppConstant
import com.app.storytimeai.dashboard.DashboardActivity
import com.app.storytimeai.dashboard.home.model.StoryContent
import com.app.storytimeai.dashboard.library.LibraryViewModel
import com.app.storytimeai.dashboard.publicLibrary.RecommendedVideoActivity
import com.app.storytimeai.databinding.ActivitySplashScreenBinding
import com.app.storytimeai.longonboarding.OnboardingActivity
import com.app.storytimeai.reader.ReaderActivity
import com.app.storytimeai.setting.LanguageSelectionActivity
import com.app.storytimeai.setting.model.LanguageModel
import com.app.storytimeai.util.BaseActivity
import com.app.storytimeai.util.InternetConnectionCheck
import com.app.storytimeai.util.UserInfo
import com.app.storytimeai.viewModel.AuthenticationViewModel
import com.app.storytimeai.viewModel.SubscriptionViewModel
import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.onesignal.OneSignal
import com.revenuecat.purchases.Purchases
import com.superwall.sdk.Superwall
import io.branch.referral.Branch
import java.util.Arrays
import java.util.Locale
import java.util.Objects
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONObject

class SplashScreenActivity : BaseActivity() {
    lateinit var binding: ActivitySplashScreenBinding
    /**
     * Fetches a shared story for a Branch link; its responseStoryData observer opens the reader,
     * and its error observers show dialogs or log out.
     */
    lateinit var viewModel: LibraryViewModel
    /**
     * Sends the guest signup request from guestLoginApi and reports its result or errors to the
     * observers registered in observer().
     */
    lateinit var viewModelAuth: AuthenticationViewModel
    /**
     * Read once in onCreate, so a later change to the stored tutorial flag while this screen is
     * open does not change which screen redirectionFunction picks.
     */
    var isTutorialDone = false
    /**
     * Issues the referral call after guest signup; its success and error LiveData each release the
     * onboarding gate.
     */
    lateinit var viewModelRefferal: SubscriptionViewModel
    /**
     * True once a language code is stored or chosen in onCreate; redirectionFunction sends the
     * user to LanguageSelectionActivity while it is false.
     */
    var languageSelected = false
    /**
     * Gate polled by the onboarding branch of redirectionFunction; it starts false and only the
     * observers in observer() set it.
     */
    var redirectionReady = false
    /**
     * Parsed from the Branch link JSON in branchLinkDecode; both must be nonzero before the story
     * is fetched, and both are forwarded to the reader as text extras.
     */
    var linkStoryId = 0
    var linkUserId = 0


    /**
     * Filled by deviceLocalLanguage with the supported languages, then matched against the device
     * locale.
     */
    var languageList: ArrayList<LanguageModel> = ArrayList()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        // FLAG_LAYOUT_NO_LIMITS lets the window extend past the screen decorations, so the splash
        // layout can draw edge to edge.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        )
        binding = ActivitySplashScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // ViewModelProvider returns the same instance for this activity on every call, so
        // observers registered here and later requests share state.
        viewModel = ViewModelProvider(this).get(LibraryViewModel::class.java)
        viewModelAuth = ViewModelProvider(this).get(AuthenticationViewModel::class.java)
        viewModelRefferal = ViewModelProvider(this).get(SubscriptionViewModel::class.java)
        // An empty stored language code is treated as first run: both first-time flags are stored
        // as false and the language is taken from the device locale. Otherwise the first-time flag
        // is stored as true and the language counts as selected.
        if (UserInfo.getLanguageCode(this).isNullOrEmpty()) {
            UserInfo.setFirstTimeInApp(this, false)
            UserInfo.setInitialCreditFirstTimeInApp(this, false)
            deviceLocalLanguage()
        } else UserInfo.setFirstTimeInApp(this, true)
            .also {
                languageSelected = true
            }
        isTutorialDone = UserInfo.getIsTutorialDone(this)
        // Resets pop-up flags for this launch.
        UserInfo.setIsAppKilledPremiumPopUp(this, false)
        UserInfo.setIsUpdatePopUpVisibleOnes(this, false)
        UserInfo.setIsAppKilledPremiumPopUp(this, false)
        UserInfo.setIsUpdatePopUpVisibleOnes(this, false)
        // Stores blank OS version and model name; subscriptionApi and guestLoginApi later send
        // these stored values as os_version and model_name.
        UserInfo.setOSVersion(this, "")
        UserInfo.setModelName(this, "")
        // The first_install event is logged only while the "isFirstLaunch" preference is missing
        // or true; markAsLaunched then stores false, so later launches skip it until app data is
        // cleared.
        if (isFirstLaunch()) {
            val amplitude = Amplitude.getInstance()
            amplitude.logEvent("first_install")
            markAsLaunched()
        }
        // The installed versionName is stored and later sent as app_version with every request
        // built here.
        val pInfo: PackageManager = this.getPackageManager()
        val pInfo2 = pInfo.getPackageInfo(this.getPackageName(), 0)
        val version = pInfo2.versionName
        UserInfo.setAppVersion(this, version)
        // Rebuilds the launcher shortcuts on every creation of this screen.
        createShortcut(this)
        // Starts OnClearFromRecentService one second after creation.
        delayTimer(1000L) { startService(Intent(baseContext, OnClearFromRecentService::class.java)) }
        getFirebaseToken()
        // With no stored user token, OneSignal is tagged signed_in=false.
        if(UserInfo.getToken(this).isNullOrEmpty()){
            val tag = mapOf(Pair("signed_in", "false"))
            OneSignal.User.addTags(tag)
        }

        // Registered here, before onStart sends guest signup, so the first responses reach these
        // observers.
        observer()
    }

    /**
     * Builds the seven supported languages and compares each code with the device language. On a
     * match it stores that code, applies it through setDefaultLanguage, sets it on the OneSignal
     * user and tags custom.lang. Example: locale pt-BR gives "pt", which matches Portuguese and
     * stores "pt". Locale ja-JP gives "ja", which matches nothing, so the fallback below stores
     * "en".
     */
    fun deviceLocalLanguage() {
        languageList.add(
            LanguageModel(
                text = "Hello",
            language = "English",
            code = "en",))
        languageList.add(
            LanguageModel(
                text = "Hola",
            language = "Spanish",
            code = "es",))
        languageList.add(
            LanguageModel(
                text = "Bonjour",
            language = "French",
            code = "fr",))
        languageList.add(
            LanguageModel(
                text = "Hallo",
            language = "German",
            code = "de",))
        languageList.add(
            LanguageModel(
                text = "Ola",
            language = "Portuguese",
            code = "pt",))
        languageList.add(
            LanguageModel(
                text = "Ciao",
            language = "Italian",
            code = "it",))
        languageList.add(
            LanguageModel(
                text = "Hallo",
                language = "Dutch",
                code = "nl"))


        // Locale.language is the lowercase language part without region, so en-GB and en-US both
        // give "en".
        val languageCode = Locale.getDefault().language


            var isLangMatch = false
            // The loop does not stop at a match; the codes are distinct, so at most one entry
            // matches.
            for( i in 0 until languageList.size) {
                if (languageList[i].code == languageCode) {
                    UserInfo.setLanguageCode(this, languageCode)
                    setDefaultLanguage(UserInfo.getLanguageCode(this))
                    OneSignal.User
                        .setLanguage(UserInfo.getLanguageCode(this))
                    languageSelected = true

                    var tag = mapOf(Pair("custom.lang", UserInfo.getLanguageCode(this)))
                    OneSignal.User.addTags(tag)
                    isLangMatch = true
                }
            }

            // Any device language outside the list falls back to English, with the same OneSignal
            // updates.
            if(!isLangMatch) {
                UserInfo.setLanguageCode(this, "en")
                setDefaultLanguage(UserInfo.getLanguageCode(this))
                OneSignal.User
                    .setLanguage(UserInfo.getLanguageCode(this))
                languageSelected = true

                var tag = mapOf(Pair("custom.lang", UserInfo.getLanguageCode(this)))
                OneSignal.User.addTags(tag)
            }


    }

    /**
     * Each resume re-checks the subscription (throttled inside subscriptionApi), reapplies the
     * stored language and schedules a redirect.
     */
    override fun onResume() {
        super.onResume()
        subscriptionApi()

        if (UserInfo.getLanguageCode(this).isNullOrEmpty()){
        }
        else {

            if (!UserInfo.getToken(this).isNullOrEmpty()) {
                // The stored value "zhHans" is applied as locale "zh"; any other stored code is
                // applied as it is.
                if (UserInfo.getLanguageCode(this) == "zhHans") {
                    setDefaultLanguage("zh")
                } else setDefaultLanguage(UserInfo.getLanguageCode(this))
            } else if (UserInfo.getLanguageCode(this) == "zhHans") {
                setDefaultLanguage("zh")
            } else setDefaultLanguage(UserInfo.getLanguageCode(this))
        }

        val telephonyManager: TelephonyManager =
            getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        // Masking screenLayout leaves only the size class (small, normal, large or xlarge).
        val screenSize = getResources().getConfiguration().screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK
        // After 200 ms the device is classed. A large or xlarge screen counts as a tablet. Any
        // other screen without a phone radio also counts as a tablet. Everything else is a phone.
        // Tablets show libraryLottie and phones show homeLottie, and the class is stored before
        // startActivity reads it.
        delayTimer(200L) {
            when {
                screenSize >= Configuration.SCREENLAYOUT_SIZE_LARGE -> {
                    UserInfo.setIsTablet(this, true)

                    binding.homeLottie.visibility = View.GONE
                    binding.libraryLottie.visibility = View.VISIBLE

                }


                // PHONE_TYPE_NONE means no cellular voice radio, so a normal-size device without
                // telephony is still treated as a tablet.
                Objects.requireNonNull(telephonyManager).phoneType == TelephonyManager.PHONE_TYPE_NONE -> {

                    UserInfo.setIsTablet(this, true)
                    binding.homeLottie.visibility = View.GONE
                    binding.libraryLottie.visibility = View.VISIBLE
                }


                else -> {
                    UserInfo.setIsTablet(this, false)
                    binding.homeLottie.visibility = View.VISIBLE
                    binding.libraryLottie.visibility = View.GONE
                }
            }

            startActivity()
        }


    }

    /**
     * This no-argument overload is separate from Activity.startActivity(Intent). It waits 1500 ms
     * on a tablet or 2500 ms on a phone before redirecting, so the total from onResume is about
     * 1.7 s or 2.7 s.
     */
    fun startActivity() {
        if (UserInfo.getIsTablet(this)) {
            delayTimer(1500L) {
                redirectionFunction()
            }
        } else {
            delayTimer(2500L) {
                redirectionFunction()
            }
        }

    }

    /**
     * Fetches the FCM registration token asynchronously; only a successful result is stored, and a
     * failure leaves the stored device token unchanged.
     */
    private fun getFirebaseToken() {
        FirebaseMessaging.getInstance().getToken()
            .addOnCompleteListener(OnCompleteListener { task ->

                if (task.isSuccessful) {
                    UserInfo.setDeviceToken(this, task.result)
                }
            })
    }

    /**
     * Picks the next screen. Without a selected language it goes to LanguageSelectionActivity.
     * Before the tutorial is done it goes to OnboardingActivity once redirectionReady is set.
     * Otherwise it goes to DashboardActivity with any notification details from the launch intent.
     * Every branch finishes this activity after starting the next one.
     */
    private fun redirectionFunction() {

        if (!languageSelected) {
            // Clearing the code means the next launch takes the first-run branch in onCreate
            // again.
            UserInfo.setLanguageCode(this, "")
            val intent = Intent(applicationContext, LanguageSelectionActivity::class.java)
            intent.putExtra("come_from", "Splash")
            startActivity(intent)
            finish()

        } else {

            if (!isTutorialDone) {

                CoroutineScope(Dispatchers.Main).launch {

                        // Polls every 500 ms until redirectionReady is set, and stops once this
                        // activity is finishing or destroyed. In this class it is set from the
                        // guest-signup response or its errors, and from the referral reply or
                        // error.
                        while(!redirectionReady){
                            if (isFinishing || isDestroyed) return@launch
                            Log.d("dbsjdjsd", "false")
                            delay(500L)
                        }

                        // Reached only after the gate opens; "come_from" tells the next screen it
                        // was started from here.
                        val intent =
                            Intent(applicationContext, OnboardingActivity::class.java)
                        intent.putExtra("come_from", "Splash")
                        startActivity(intent)
                        finish()

                }

            } else {
                val intent =
                    Intent(applicationContext, DashboardActivity::class.java)
                // Notification data is forwarded only when the launching intent carries the
                // "notification" extra.
                if (getIntent().hasExtra("notification")) {
                    intent.putExtra("notification", true)

                    // Wrapping getStringExtra in a string template turns a missing extra into the
                    // text "null", so a missing title simply fails this comparison, and any
                    // forwarded missing field arrives as "null".
                    if ("${getIntent().getStringExtra("notification_title")}" == "Story Generation") {
                        intent.putExtra(
                            "notification_title",
                            "${getIntent().getStringExtra("notification_title")}"
                        )
                            .putExtra(
                                "notification_story_id",
                                "${getIntent().getStringExtra("notification_story_id")}"
                            )
                    } else if ("${getIntent().getStringExtra("notification_type")}" == "Video created!") {
                        // A "Video created!" notification forwards the video title, URL, story id
                        // and type; other notification types forward only the notification flag.
                        intent.putExtra(
                            "notification_video_title",
                            "${getIntent().getStringExtra("notification_video_title")}"
                        )
                            .putExtra(
                                "notification_video_url",
                                "${getIntent().getStringExtra("notification_video_url")}"
                            )
                            .putExtra(
                                "notification_story_id",
                                "${getIntent().getStringExtra("notification_story_id")}"
                            )
                            .putExtra(
                                "notification_type",
                                "${getIntent().getStringExtra("notification_type")}"
                            )
                    }
                }


                startActivity(intent)
                finish()
            }
        }
    }

    /**
     * The default true applies when the key has never been written; only markAsLaunched stores
     * false.
     */
    private fun isFirstLaunch(): Boolean {
        val prefs: SharedPreferences = getSharedPreferences("MyPrefs", MODE_PRIVATE)
        // return true only for the first time
        return prefs.getBoolean("isFirstLaunch", true)
    }


    /**
     * Registers four dynamic shortcuts. Each one opens DashboardActivity with a "shortcutId" extra
     * from id1 to id4, which that screen uses to tell them apart. Assigning dynamicShortcuts
     * replaces the whole set, so repeated launches do not add duplicates. When the ShortcutManager
     * service is unavailable, the ?. call skips the assignment.
     */
    fun createShortcut(context: Context) {
        val shortcutManager = context.getSystemService(
            ShortcutManager::class.java
        )
        val id1 = "id1"
        val shortLabel1 = "Create Book"
        val longLabel1 = "Create a personalized book using AI"
        val shortcut1 = ShortcutInfo.Builder(context, id1)
            .setShortLabel(shortLabel1)
            .setLongLabel(longLabel1)
            .setIcon(
                Icon.createWithResource(context, R.drawable.shortcut_create_story)
            )
        val intent1 =
            Intent(Intent.ACTION_VIEW, null, context, DashboardActivity::class.java)
        intent1.putExtra("shortcutId", id1)
        // NEW_TASK together with CLEAR_TASK starts the dashboard in a fresh task, clearing any
        // existing one.
        intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        shortcut1.setIntent(intent1)

        val id2 = "id2"
        val shortLabel2 = "My Library"
        val longLabel2 = "View your personalized books and read-along videos"
        val shortcut2 = ShortcutInfo.Builder(context, id2)
            .setShortLabel(shortLabel2)
            .setLongLabel(longLabel2)
            .setIcon(
                Icon.createWithResource(context, R.drawable.personal_lib_shortcut)
            )
        val intent2 =
            Intent(Intent.ACTION_VIEW, null, context, DashboardActivity::class.java)
        intent2.putExtra("shortcutId", id2)
        intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        shortcut2.setIntent(intent2)

        val id3 = "id3"
        val shortLabel3 = "Public Library"
        val longLabel3 = "Read or watch thousands of free stories in the Discover tab"
        val shortcut3 = ShortcutInfo.Builder(context, id3)
            .setShortLabel(shortLabel3)
            .setLongLabel(longLabel3)
            .setIcon(
                Icon.createWithResource(context, R.drawable.public_lib_shortut)
            )
        val intent3 =
            Intent(Intent.ACTION_VIEW, null, context, DashboardActivity::class.java)
        intent3.putExtra("shortcutId", id3)
        intent3.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        shortcut3.setIntent(intent3)

        val id4 = "id4"
        val shortLabel4 = "Need Help ?"
        val longLabel4 = "We can probably help, click here to let us know what you need."
        val shortcut4 = ShortcutInfo.Builder(context, id4)
            .setShortLabel(shortLabel4)
            .setLongLabel(longLabel4)
            .setIcon(
                Icon.createWithResource(context, R.drawable.help_shortcut)
            )
        val intent4 =
            Intent(Intent.ACTION_VIEW, null, context, DashboardActivity::class.java)
        intent4.putExtra("shortcutId", id4)
        intent4.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        shortcut4.setIntent(intent4)

        shortcutManager?.dynamicShortcuts =
            Arrays.asList(
                shortcut1.build(),
                shortcut2.build(),
                shortcut3.build(),
                shortcut4.build()
            )
    }
    /**
     * apply() writes the preference asynchronously, while the in-memory value changes at once for
     * later reads.
     */
    private fun markAsLaunched() {
        val prefs: SharedPreferences = getSharedPreferences("MyPrefs", MODE_PRIVATE)
        val editor: SharedPreferences.Editor = prefs.edit()
        editor.putBoolean("isFirstLaunch", false)
        editor.apply()
    }

    /**
     * Returns Settings.Secure.ANDROID_ID; the lint suppression covers reading this hardware-linked
     * identifier.
     */
    @SuppressLint("HardwareIds")
    internal fun getAndroidId(context: Context): String {
        val androidId: String = Settings.Secure.getString(
            context.contentResolver,
            Settings.Secure.ANDROID_ID
        )
        return androidId

    }

    /**
     * Starts the Branch session with this intent's data URI. The callback stores referral details
     * in AppConstant globals, and the guest-signup observer reads them later. Only links whose
     * +clicked_branch_link is "true" are acted on.
     */
    override fun onStart() {
        super.onStart()
        Branch.sessionBuilder(this).withCallback { referringParams, error ->
            if (error == null) {
                Log.d("dbsjdjsd", "${referringParams}")

                if (referringParams != null) {

                    if (referringParams.optString("+clicked_branch_link", "").toString() == "true") {

                        // Stores the full link JSON so branchLinkDecode can read it later from
                        // UserInfo.
                        UserInfo.setBranchLinkData(this, referringParams.toString())

                        // A referralCode page link stores the code and sharer name and clears the
                        // stored link data, so it never leads to branchLinkDecode; it does not set
                        // the book/video flag.
                        if (referringParams.has("open_page") && referringParams.optString("open_page", "")
                                .toString() == "referralCode") {
                            Log.d("dbsjdjsd", "1")
                            AppConstant.SHARED_REFERRAL_CODE = referringParams.optString("referral_code", "")
                            UserInfo.setBranchLinkData(this, "")
                            AppConstant.BRANCH_REFERRAL_CODE = true
                            AppConstant.BRANCH_REFERRAL_NAME = referringParams.optString("user_name", "")
                        }
                        else if(!UserInfo.getIsTutorialDone(this) && referringParams.has("referral_code")){
                            // Taken only before the tutorial is done when the link carries
                            // referral_code; the stored link data is kept here.
                            Log.d("dbsjdjsd", "2")
                            AppConstant.BRANCH_REFERRAL_CODE = true
                            AppConstant.BRANCH_REFERRAL_NAME = referringParams.optString("user_name", "")
                            AppConstant.SHARED_REFERRAL_CODE = referringParams.optString("referral_code", "")

                            // A link carrying videoURL or story_id sets the book/video flag, which
                            // lets the signup observer open that content through branchLinkDecode.
                            if(referringParams.has("videoURL")){
                                Log.d("dbsjdjsd", "3")
                                AppConstant.BRANCH_REFERRAL_CODE_BOOK_VIDEO = true
                            }
                            else if(referringParams.has("story_id")){
                                Log.d("dbsjdjsd", "4")
                                AppConstant.BRANCH_REFERRAL_CODE_BOOK_VIDEO = true
                            }
                        }

                    }

                }
            } else {
                // Branch errors are only logged; the referral globals stay as they were.
                Log.i("BRANCH SDK", error.message)
                Log.d("fbdnsfbjdsf", "error")
            }
        }.withData(this.intent.data).init()

        // 300 ms after the Branch session starts, guest signup runs when a language is stored and
        // the tutorial is not done. Only this delay orders it after the Branch callback that fills
        // the referral globals the signup observer reads.
        delayTimer(300L) {

            if (UserInfo.getLanguageCode(this).length > 0 && !UserInfo.getIsTutorialDone(this)) {
                guestLoginApi()
            }
        }

    }

    /**
     * Throttle timestamp in elapsedRealtime milliseconds; from 0, the first call runs whenever the
     * device has been up more than 6 s.
     */
    private var mLastClickTime: Long = 0
    private fun subscriptionApi() {
        // The body runs only if more than 6000 ms have passed since the previous call, and the
        // timestamp moves on every call, including skipped ones. Example: calls at 10 000, 13 000
        // and 18 000 ms run, skip (3000) and skip (5000 since 13 000).
        if (SystemClock.elapsedRealtime() - mLastClickTime > 6000) {
            viewModelBaseSubscription = ViewModelProvider(this@SplashScreenActivity).get(
                SubscriptionViewModel::class.java
            )
            val params: HashMap<String, Any> = HashMap<String, Any>()
            params["lang"] = UserInfo.getLanguageCode(this)
            params["app_version"] = UserInfo.getAppVersion(this)
            params["device_type"] = "android"
            params["os_version"] = UserInfo.getOSVersion(this)
            params["model_name"] = UserInfo.getModelName(this)


           // The signed-in token takes priority; the guest token is used only when the guest flag
           // is set. With neither, no request is sent, but the observer is still attached.
           if (!UserInfo.getToken(this).isNullOrEmpty()) {
                viewModelBaseSubscription.isSubscribed(UserInfo.getToken(this), params)
            }
            else if (UserInfo.getIsGuest(this)){
               viewModelBaseSubscription.isSubscribed(UserInfo.getGuestToken(this), params)
           }


            // A response stores the server's Android version and mandatory-update flag in
            // AppConstant. A referral_used of "0" stores false, and any other value stores true.
            viewModelBaseSubscription.responseIsSubscribedApiData.observe(
                this@SplashScreenActivity
            ) { responseHandler ->
                AppConstant.CURRENT_APP_VERSION = responseHandler.data.android_version

                AppConstant.IS_MANDATORY_UPDATE = responseHandler.data.android_mandatory_update

                if (responseHandler.data.referral_used == "0")
                    UserInfo.setReferralUsed(this, false)
                else
                    UserInfo.setReferralUsed(this, true)

            }
        }
        mLastClickTime = SystemClock.elapsedRealtime()

    }

    /**
     * Stores ANDROID_ID as the UUID and a starting credit of 1.0, which the signup response later
     * overwrites with available_credits. It then posts the guest signup with the stored language,
     * version and device fields.
     */
    private fun guestLoginApi() {
        UserInfo.setUUID(this, getAndroidId(this).toString())
        UserInfo.setAvailableCredit(this, "1.0".toFloat())
        val hashMap = HashMap<String, Any>()
        hashMap["lang"] = UserInfo.getLanguageCode(this)
        hashMap["app_version"] = UserInfo.getAppVersion(this)
        hashMap["device_type"] = "android"
        hashMap["os_version"] = UserInfo.getOSVersion(this)
        hashMap["model_name"] = UserInfo.getModelName(this)
        // Sends whatever UserInfo.getIDGuest returns as the UUID field.
        hashMap["UUID"] = UserInfo.getIDGuest(this)

        viewModelAuth.guestSignUp(hashMap)

    }

    private fun observer() {
       // Handles a shared story fetched by branchLinkDecode. It applies redraw_limit when present
       // and clears the stored notification name and id. When the creator name is non-empty it
       // opens ReaderActivity with the story fields and link ids and finishes. The story contents
       // are passed as Gson JSON of an ArrayList<StoryContent>.
       viewModel.responseStoryData.observe(this) { responseHandler ->
            dismissProgress(true)
            if (responseHandler.data.redraw_limit != null) {
                AppConstant.REDRAW_LIMIT = responseHandler.data.redraw_limit
            }

            UserInfo.setNotificationName(this, "")
            UserInfo.setNotificationStoryId(this, "")

            if (responseHandler.data.user_profile.name.isNullOrEmpty()) {} else {

                startActivity(
                            Intent(this, ReaderActivity::class.java)
                        .putExtra("created_by", responseHandler.data.user_profile.name.toString())
                        .putExtra("story_id", responseHandler.data.story_id)
                        .putExtra("is_remix", responseHandler.data.is_remix)
                        .putExtra("vocabulary_data", responseHandler.data.vocabulary)
                        .putExtra("created_by_profile", responseHandler.data.profile_id)
                        .putExtra("on_reader_activity_from", "from_link")
                        .putExtra("share_user_id", "$linkUserId").
                        putExtra("shared_story_id", "$linkStoryId")
                        .putExtra("is_Saved", responseHandler.data.is_shared)
                        .putExtra("STORY_LENGTH_TYPE ",responseHandler.data.story_type)
                        .putExtra("coverImage",responseHandler.data.cover_image)
                        .putExtra("title",responseHandler.data.story_title)
                        .putExtra("pdf",responseHandler.data.pdf_url).putExtra("story_lang",responseHandler.data.language.language)
                        .putExtra("storyArray", Gson().toJson(responseHandler.data.story_creation_contents,object :TypeToken<ArrayList<StoryContent>>(){}.type))
                )
                finish()

            }


        }
        // These two messages lead to logoutAccount instead of an error dialog.
        viewModel.responseError.observe(this) {
            dismissProgress(true)
            when (it) {
                "This account does not exist anymore", "Invalid Token" -> logoutAccount()
                else -> errorDialog(it)
            }
        }
        // validationErr carries a string resource id, resolved with getString.
        viewModel.validationErr.observe(this) {
            dismissProgress(true)
            errorDialog(getString(it))
        }
        // Guest signup success stores the guest identity, token, premium and credit state. It logs
        // the user id into OneSignal and RevenueCat Purchases and sets Superwall's locale. After
        // 300 ms it chooses one of three paths: redeem a pending Branch referral, open the linked
        // content, or release the onboarding gate.
        viewModelAuth.responseDataGuestSignup.observe(this) { responseHandler ->
            UserInfo.setLoginType(this, "guest_user")
            UserInfo.setIsGuest(this, true)
            UserInfo.setUserId(this, responseHandler.data.user_id)
            UserInfo.setReferalCode(this, responseHandler.data.referal_code)
            UserInfo.setAccountName(this,getString(R.string.someone))

            // "0" and "1" map to false and true. Any other non-empty value is stored raw, leaving
            // ReferralUsed unchanged. A null or empty value is stored as "0" with ReferralUsed
            // false.
            if (!responseHandler.data.referral_used.isNullOrEmpty()) {
                UserInfo.setGuestReferralCodeUsed(this, responseHandler.data.referral_used)
                if (responseHandler.data.referral_used == "0")
                    UserInfo.setReferralUsed(this, false)
                else if (responseHandler.data.referral_used == "1")
                    UserInfo.setReferralUsed(this, true)
            } else {
                UserInfo.setGuestReferralCodeUsed(this, "0")
                UserInfo.setReferralUsed(this, false)
            }
            UserInfo.setGuestToken(this, responseHandler.data.token)
            OneSignal.login("${UserInfo.getUserId(this)}")
            OneSignal.User.setLanguage(UserInfo.getLanguageCode(this))

            val tag = mapOf(Pair("custom.lang", UserInfo.getLanguageCode(this)))

            OneSignal.User.addTags(tag)

            if (responseHandler.data.is_subscribed == "1"){
                UserInfo.setIsPremium(this,true)
            }
            else {
                UserInfo.setIsPremium(this,false)
            }
            Superwall.instance.options.localeIdentifier = UserInfo.getLanguageCode(this)
            UserInfo.setAvailableCredit(this, responseHandler.data.available_credits.toFloat())
            Purchases.sharedInstance.logIn("${UserInfo.getUserId(this)}")
            Amplitude.getInstance().logEvent("select_language_continue")
            // Called again with the new guest token; inside the 6 s window since onResume's call,
            // the throttle skips it.
            subscriptionApi()

            delayTimer(300L) {

                // A pending Branch referral is redeemed only if this guest has not used one. The
                // flag is cleared first, so the referral call is made once per pending link.
                if (AppConstant.BRANCH_REFERRAL_CODE && UserInfo.getGuestReferralCodeUsed(this) != "1") {
                    AppConstant.BRANCH_REFERRAL_CODE = false

                    if (InternetConnectionCheck.verifyAvailableNetwork(AppApplication.appContext)
                    ) {
                        if (UserInfo.getIsGuest(this)) {
                            viewModelRefferal.referral(
                                UserInfo.getGuestToken(this),
                                AppConstant.SHARED_REFERRAL_CODE,
                                UserInfo.getLanguageCode(this),
                                UserInfo.getAppVersion(this),
                                "android",
                                UserInfo.getOSVersion(this),
                                UserInfo.getModelName(this),
                                getAndroidId(this).toString()
                            )
                        }
                    } else {
                        // Without a network the dialog is shown and onboarding is released, since
                        // no referral reply will arrive.
                        noInternetDialog()
                        redirectionReady = true
                    }

                        // Success marks the Branch referral as used and releases onboarding after
                        // a further 300 ms.
                        viewModelRefferal.responseReferralApi.observe(this) {
                            dismissProgress(true)
                            AppConstant.BRANCH_REFERRAL_CODE_USED = true
                            delayTimer(300L) {
                                redirectionReady = true
                            }
                        }
                        // On these errors (406, 400) the dialog is shown and onboarding is released.
                        viewModelRefferal.responseErrorLimit.observe(this) {
                            dismissProgress(true)
                            errorDialog(it)
                            redirectionReady = true
                        }
                        viewModelRefferal.responseInvalidCode.observe(this) {
                            dismissProgress(true)
                            errorDialog(it)
                            redirectionReady = true
                        }


                }  else if (AppConstant.BRANCH_REFERRAL_CODE && AppConstant.BRANCH_REFERRAL_CODE_BOOK_VIDEO && UserInfo.getGuestReferralCodeUsed(
                    this ) == "1")
                {
                    // Reached when the guest already used a referral and the link carried a story
                    // or video. The gate is not released here, so the onboarding poll keeps
                    // waiting. It stops when the screen opened from branchLinkDecode finishes this
                    // activity.
                    AppConstant.BRANCH_REFERRAL_CODE_BOOK_VIDEO = false
                    AppConstant.BRANCH_REFERRAL_CODE = false
                    UserInfo.setIsOnboardingSkipped(this, true)
                    branchLinkDecode(UserInfo.getBranchLinkData(this))
                }

                else  {
                    // No referral or linked content to handle, so onboarding is released straight
                    // away.
                    dismissProgress(true)
                    redirectionReady = true
                }
            }
        }
        // Any auth error releases onboarding; the two account messages are swallowed without a
        // dialog.
        viewModelAuth.responseError.observe(this) {
            dismissProgress(true)
            redirectionReady = true
            when (it) {
                "This account does not exist anymore", "Invalid Token" -> {
                }

                else -> {
                    errorDialog(it)
                }
            }
        }

        viewModelAuth.validationErr.observe(this) {
            errorDialog(getString(it))
            dismissProgress(true)
            redirectionReady = true
        }
    }

    /**
     * Opens the content named by stored Branch link data. A story_id link fetches the story, and
     * the responseStoryData observer then opens the reader. A videoURL link opens
     * RecommendedVideoActivity directly.
     */
    fun branchLinkDecode(data: String) {
        // The stored data must be JSON object text; JSONObject's constructor throws JSONException
        // otherwise.
        val branchDataLink = JSONObject(data)

        // The stored link data is cleared 2 s later, so a later launch does not reopen the same
        // link.
        delayTimer(2000L) {
            UserInfo.setBranchLinkData(this, "")
        }

        if (branchDataLink.has("story_id")) {
            dismissProgress(true)
            // Both fields must hold integer text, because String.toInt throws
            // NumberFormatException otherwise. Example: "42" and "7" give linkUserId 42 and
            // linkStoryId 7.
            this.linkUserId = branchDataLink.optString("profile_id", "").toInt()
            this.linkStoryId = branchDataLink.optString("story_id", "").toInt()
            // A zero in either id skips the fetch.
            if (linkStoryId != 0 && linkUserId != 0) {

                if (InternetConnectionCheck.verifyAvailableNetwork(AppApplication.appContext)
                ) {
                    viewModel.getStory(
                        linkStoryId.toString(),
                        linkUserId.toString(),
                        UserInfo.getLanguageCode(this),
                        UserInfo.getAppVersion(this),
                        "android",
                        UserInfo.getOSVersion(this),
                        UserInfo.getModelName(this)

                    )
                } else {
                    noInternetDialog()
                }


            }
        } else if (branchDataLink.has("videoURL")) {
            // Missing video fields are forwarded as empty strings because of the optString
            // defaults.
            val intent = Intent(this, RecommendedVideoActivity::class.java)
            intent.putExtra("title", branchDataLink.optString("video_title", ""))
            intent.putExtra("videoUrl", branchDataLink.optString("videoURL", ""))
            intent.putExtra("category_id", branchDataLink.optString("category_id", ""))
            intent.putExtra("video_id", "${branchDataLink.optString("video_id", "")}")
            intent.putExtra("type", branchDataLink.optString("type", ""))
            intent.putExtra("come_from", "link")

            startActivity(intent)
            finish()
        }
    }


}
