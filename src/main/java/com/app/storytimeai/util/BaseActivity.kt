/*
 * Provides a shared activity base that screens extend for locale handling, dialogs, analytics,
 * downloads, rating prompts, subscription refresh and logout. The saved language is reapplied from
 * UserInfo on create and resume through setDefaultLanguage. Logout runs logoutAccount, then
 * logoutCode, which copies a set of per-device flags into fields, wipes the preference store,
 * writes them back and then signs in as a guest through guestLoginApiBase; that observer stores
 * the new session and relaunches DashboardActivity. Several API calls are throttled by
 * elapsedRealtime stamps kept in fields, and delayTimer posts work to the main looper for the
 * short delays used by dialogs and broadcasts. Milestone tiers live in AppConstant globals, and
 * baseMilestonePopUp advances them and picks the badge sheet.
 */
package com.app.storytimeai.util

import android.Manifest
import android.annotation.SuppressLint
import android.app.Dialog
import android.app.DownloadManager
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.os.PersistableBundle
import android.os.SystemClock
import android.provider.Settings
import android.telephony.TelephonyManager
import android.util.Log
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.app.storytimeai.R
import com.app.storytimeai.api.AppApplication
import com.app.storytimeai.api.WebConstants
import com.app.storytimeai.authentication.SocialSignupActivity
import com.app.storytimeai.constant.AppConstant
import com.app.storytimeai.dashboard.BottomSheetMandatoryUpdateDialogFragment
import com.app.storytimeai.dashboard.DashboardActivity
import com.app.storytimeai.dashboard.create.CreateStoryViewModel
import com.app.storytimeai.dashboard.video.BottomSheetAddVideoToPlayListDialogFragment
import com.app.storytimeai.databinding.ActivityBaseBinding
import com.app.storytimeai.databinding.ErrorPopupBinding
import com.app.storytimeai.databinding.LogoutPopUpBinding
import com.app.storytimeai.databinding.NoProfileDailogBinding
import com.app.storytimeai.inappdailog.BadgesMilestoneBottomSheet
import com.app.storytimeai.inappdailog.BadgesMilestoneBottomSheetTablet
import com.app.storytimeai.interfaces.SomethingWentWrongInterface
import com.app.storytimeai.profile.CreateProfileActivity
import com.app.storytimeai.setting.SupportActivity
import com.app.storytimeai.viewModel.AuthenticationViewModel
import com.app.storytimeai.viewModel.SubscriptionViewModel
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.tasks.Task
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.firebase.analytics.FirebaseAnalytics
import com.onesignal.OneSignal
import com.revenuecat.purchases.Purchases

import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

open class BaseActivity : AppCompatActivity() {
    /**
     * Progress indicator shared by showProgress and dismissProgress; there is one instance per
     * activity, so both calls act on the same object.
     */
    var dialog = Progress()
    /**
     * Created on first use, so screens that never log analytics never fetch the instance.
     */
    private val firebaseAnalytics: FirebaseAnalytics by lazy {
        FirebaseAnalytics.getInstance(this)
    }
    private var downloadManager: DownloadManager? = null
    /**
     * Id returned by DownloadManager.enqueue for the most recent download; it stays 0 until a
     * download is queued and is overwritten by each new one.
     */
    var referenceID: Long = 0
    /**
     * Assigned only inside guestLoginApiBase and updateDeviceTokenApi; readBookVideoApi reads it
     * without assigning, so one of those must have run first on this activity or the access throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewModelAuthBase: AuthenticationViewModel
    lateinit var viewModelRating: CreateStoryViewModel
    /**
     * Holds the playlist sheet last shown by bottomSheetAddPlayList; being lateinit, reading it
     * before that call throws.
     */
    lateinit var bottomSheetFragment: BottomSheetDialogFragment
    /**
     * Set to true when the playlist sheet opens; nothing in this class sets it back to false.
     */
    var isBottomSheetOpened = false
    /**
     * Temporary copy of the language code, kept across the preference wipe in logoutCode.
     */
    var languageBase = ""
    lateinit var listener: SomethingWentWrongInterface

    /**
     * Options and client built by configureGoogleSignIn; logoutCode uses the client for signOut.
     */
    lateinit var mGoogleSignInOptions2: GoogleSignInOptions
    lateinit var mGoogleSignInClient2: GoogleSignInClient
    lateinit var binding2: ActivityBaseBinding
    /**
     * Snapshot flags for logoutCode. Each is set to true when the matching preference is true,
     * written back after the wipe, and never reset to false here, so a true from an earlier logout
     * on the same instance carries over.
     */
    var isTutorial2 = false
    var isSetting2 = false
    var TTSTutorial = false
    var isTone2 = false
    lateinit var reviewManager2: ReviewManager
    var reviewInfo2: ReviewInfo? = null
    /**
     * Reassigned on each isSubscribedApiBaseActivity call; ViewModelProvider hands back the same
     * instance for this activity, so observers added on the first call stay attached.
     */
    lateinit var viewModelBaseSubscription: SubscriptionViewModel

    /**
     * Milestone-drawer flags for logoutCode; unlike the flags above, these are assigned the stored
     * value directly, so they can become false again.
     */
    var goldMilestoneDrawer = false
    var silverMilestoneDrawer = false
    var bronzeMilestoneDrawer = false
    var isConvertToVidoPopUpShown = false
    var isSharingOnCreateStoryShown = false
    var isRedrawImageInfoShown = false

    /**
     * URL handed from downloadPdf to onRequestPermissionsResult, since the permission callback
     * receives no URL of its own.
     */
    var bookUrl = ""
    /**
     * Timestamp of the last readBookVideoApi call, used for its 2000 ms throttle.
     */
    private var mLastClickTimePlayIntegrity: Long = 0
    /**
     * Guard so errorDialog opens one dialog at a time; it is cleared by the OK button or 2000 ms
     * after showing.
     */
    var isErrorDailogVisible = false


    /**
     * Inflates the base layout, prepares Google sign-in and the rating view model, then applies
     * the saved language. Android calls this two-argument overload only for activities started
     * with persistableMode set to persistAcrossReboots; otherwise the one-argument onCreate runs
     * and this setup is skipped.
     */
    override fun onCreate(savedInstanceState: Bundle?, persistentState: PersistableBundle?) {
        super.onCreate(savedInstanceState, persistentState)
        binding2 = ActivityBaseBinding.inflate(layoutInflater)
        setContentView(binding2.root)
        configureGoogleSignIn()
        viewModelRating = ViewModelProvider(this).get(CreateStoryViewModel::class.java)
        // An empty or missing code leaves the current locale untouched. Both token branches do the
        // same thing: zhHans becomes zh, and any other code is passed through as stored.
        if (!UserInfo.getLanguageCode(this).isNullOrEmpty()) {
            if (!UserInfo.getToken(this).isNullOrEmpty()) {
                if (UserInfo.getLanguageCode(this) == "zhHans") {
                    setDefaultLanguage("zh")
                } else {
                    setDefaultLanguage(UserInfo.getLanguageCode(this))
                }
            } else {
                if (UserInfo.getLanguageCode(this) == "zhHans") {
                    setDefaultLanguage("zh")
                } else {
                    setDefaultLanguage(UserInfo.getLanguageCode(this))
                }
            }
        }
    }

    /**
     * Handles only the type "No Sign-in": it opens SocialSignupActivity and clears the stored
     * OneSignal type. Any other type does nothing.
     */
    fun oneSignalClickedDirection2(type: String) {
        if (type == "No Sign-in") {
            val intent = Intent(this, SocialSignupActivity::class.java)
            startActivity(intent)
            UserInfo.setOneSignalType(this, "")
        }
    }

    override fun onResume() {
        super.onResume()
        // Reapplies the saved language on every resume, with the same zhHans to zh mapping as
        // onCreate, so a code changed on another screen is used for resources read after returning
        // here.
        if (!UserInfo.getLanguageCode(this).isNullOrEmpty()) {
            if (!UserInfo.getToken(this).isNullOrEmpty()) {
                if (UserInfo.getLanguageCode(this) == "zhHans"){
                    setDefaultLanguage("zh")
                }else{
                    setDefaultLanguage(UserInfo.getLanguageCode(this))
                }
            } else {
                if (UserInfo.getLanguageCode(this) == "zhHans") {
                    setDefaultLanguage("zh")
                } else {
                    setDefaultLanguage(UserInfo.getLanguageCode(this))
                }
            }
        }
    }

    /**
     * Builds sign-in options that ask for an ID token for the default_web_client_id string and for
     * the email, then creates the client. logoutCode calls this again before signOut so the client
     * exists even if onCreate did not run.
     */
    private fun configureGoogleSignIn() {
        mGoogleSignInOptions2 = GoogleSignInOptions.Builder(
            GoogleSignInOptions.DEFAULT_SIGN_IN
        )
            .requestIdToken(getString(R.string.default_web_client_id))
            .requestEmail()
            .build()
        mGoogleSignInClient2 = GoogleSignIn.getClient(this, mGoogleSignInOptions2)
    }

    /**
     * Sends the event only when WebConstants.BASE_URL equals one fixed address; with any other
     * base URL the call does nothing. The event name is also put into the ITEM_NAME parameter.
     */
    fun logEvent(eventName: String) {
        if (WebConstants.BASE_URL == "https://api.backend.example:7931/user/v2/") {
            val bundle = Bundle()
            bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, eventName)
            firebaseAnalytics.logEvent(eventName, bundle)
        }
    }

    /**
     * Unlike logEvent this always sends, and the ITEM_NAME parameter carries the time as text; for
     * example 1500 becomes "1500".
     */
    fun logAnalyticsTimeEvent(eventName: String, time: Long) {
        val bundle = Bundle()
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, time.toString())
        firebaseAnalytics.logEvent(eventName, bundle)
    }


    /**
     * Sets the JVM default locale and pushes a new Configuration holding only that locale into
     * this activity's resources. Views already inflated keep their text; strings read afterwards
     * use the new locale. For example "zh" gives Locale("zh").
     */
    fun setDefaultLanguage(lang: String) {
        val myLocale = Locale(lang)
        Locale.setDefault(myLocale)
        val config = Configuration()
        config.locale = myLocale
        resources.updateConfiguration(config, resources.displayMetrics)
    }


    /**
     * With isDialog false both showProgress and dismissProgress do nothing, letting callers skip
     * the indicator with one flag.
     */
    open fun showProgress(context: Context, isDialog: Boolean) {
        if (isDialog)
            dialog.start(context)
    }


    open fun dismissProgress(isDialog: Boolean) {
        if (isDialog)
            dialog.dismiss()
    }


    /**
     * Shows a non-cancelable error dialog with the given text unless one is already flagged
     * visible. The flag clears when OK is tapped and also 2000 ms after showing, so a call after
     * that can open a second dialog while the first is still on screen.
     */
    fun errorDialog(
        text: String
    ) {
        if (!isErrorDailogVisible) {
            isErrorDailogVisible = true
            val dialog = Dialog(this)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setCancelable(false)
            val layoutInflater =
                getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val bindingDailog = ErrorPopupBinding.inflate(layoutInflater)
            dialog.setContentView(bindingDailog.root)
            val window = dialog.window
            window!!.setBackgroundDrawableResource(R.drawable.bg_dialog)
            bindingDailog.tv1.text = text
            bindingDailog.tvOk.setOnClickListener {
                isErrorDailogVisible = false
                dialog.dismiss()
            }
            dialog.show()
            delayTimer(2000) {
                isErrorDailogVisible = false
            }

        }
    }

    /**
     * Full-screen, non-cancelable dialog over a transparent background; the retry view only
     * dismisses it and starts no request.
     */
    fun noInternetDialog() {
        val settingsDialog = Dialog(this)
        settingsDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        settingsDialog.setCancelable(false)
        settingsDialog.setContentView(R.layout.no_internet_screen)
        val window: Window? = settingsDialog.window
        val wlp: WindowManager.LayoutParams = window!!.attributes
        settingsDialog.window!!.setBackgroundDrawable(
            ColorDrawable(
                ContextCompat.getColor(
                    this, android.R.color.transparent
                )
            )
        )
        // Clears only the FLAG_BLUR_BEHIND bit and keeps the other window flags, because and with
        // the inverted mask zeroes just that one bit.
        wlp.flags = wlp.flags and WindowManager.LayoutParams.FLAG_BLUR_BEHIND.inv()
        window.attributes = wlp
        settingsDialog.window!!.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT
        )
        val tveye = settingsDialog.findViewById<TextView>(R.id.retryApi)
        tveye.setOnClickListener { settingsDialog.dismiss() }
        settingsDialog.show()
    }

    /**
     * Cancelable dialog telling the user no profile exists. OK opens CreateProfileActivity with
     * edit_profile_from set to home and finishes this screen, so going back does not return here.
     */
    fun noProfileDialog() {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(true)
        val layoutInflater =
            getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val bindingDailog = NoProfileDailogBinding.inflate(layoutInflater)
        dialog.setContentView(bindingDailog.root)
        val window = dialog.window
        window!!.setBackgroundDrawableResource(R.drawable.bg_dialog)
        bindingDailog.tv1.text = getString(R.string.no_profile)
        bindingDailog.tv3.text = getString(R.string.no_profile_create_a_profile)
        bindingDailog.tvOk.setOnClickListener {
            val intent = Intent(this, CreateProfileActivity::class.java)
                .putExtra("edit_profile_from", "home")
            startActivity(intent)
            dialog.dismiss()
            finish()
        }
        dialog.show()
    }


    /**
     * Logs each lifecycle event at error level and shows a short toast: start for ON_START and
     * ON_RESUME, terminate for ON_PAUSE and ON_STOP. Other events only log. Matching is done on
     * the event.name strings.
     */
    open fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        Log.e("onStateChanged", "Lifecycle.Event : " + event.name)

        when (event.name) {
            "ON_START" -> {
                showToast(this, "start")
            }

            "ON_RESUME" -> {
                showToast(this, "start")
            }

            "ON_PAUSE" -> {
                showToast(this, "terminate")
            }

            "ON_STOP" -> {
                showToast(this, "terminate")
            }

        }
    }

    /**
     * Marks the tutorial done, then shows the error popup layout as a non-cancelable confirmation;
     * tv1 is not set, so it shows the layout's own text. Only OK proceeds, dismissing the dialog
     * and running logoutCode.
     */
    fun logoutAccount() {
        UserInfo.setIsTutorialDone(this, true)
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        val layoutInflater =
            getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val bindingDailog = ErrorPopupBinding.inflate(layoutInflater)
        dialog.setContentView(bindingDailog.root)
        val window = dialog.window
        window!!.setBackgroundDrawableResource(R.drawable.bg_dialog)
        bindingDailog.tvOk.setOnClickListener {
            dialog.dismiss()
            logoutCode()

        }
        dialog.show()

    }

    // Clears the stored preferences but keeps tutorial, pop-up and milestone flags
    private fun logoutCode() {
        // Normal logins do the wipe at once; other login types first wait for Google signOut to
        // complete and then run the same steps in its listener. Both paths end in
        // guestLoginApiBase, which replaces the session with a guest one.
        if (UserInfo.getLoginType(this) == "normal") {
            languageBase = UserInfo.getLanguageCode(this)
            if (UserInfo.get1PageTutorialAvailability(this))
                isTutorial2 = true
            if (UserInfo.getSettingTutorialAvailability(this))
                isSetting2 = true
            if (UserInfo.getToneTutorialAvailability(this))
                isTone2 = true
            if (UserInfo.getIsTTSTutorialDone(this))
                TTSTutorial = true
            if (UserInfo.getRedrawImageInfoShown(this))
                isRedrawImageInfoShown =
                    true
            if (UserInfo.getShareOnStoryCreationPopUpShown(this))
                isSharingOnCreateStoryShown =
                    true
            if (UserInfo.getConvertToVideoPopUpShown(this))
                isConvertToVidoPopUpShown =
                    true


            bronzeMilestoneDrawer =
                UserInfo.getBronzeMilestoneDrawerShown(this)
            silverMilestoneDrawer =
                UserInfo.getSilverMilestoneDrawerShown(this)
            goldMilestoneDrawer =
                UserInfo.getGoldMilestoneDrawerShown(this)

            // Clearing removes every key in the shared preference file, so each value that must
            // survive is read into a field above and written back below; anything not restored
            // here is lost. Example: a stored gold drawer flag of true is read into
            // goldMilestoneDrawer and written back as true.
            Preference.getPreference(this).edit().clear().apply()
            UserInfo.setBronzeMilestoneDrawerShown(this, bronzeMilestoneDrawer)
            UserInfo.setSilverMilestoneDrawerShown(this, silverMilestoneDrawer)
            UserInfo.setGoldMilestoneDrawerShown(this, goldMilestoneDrawer)
            // After the restore the user is treated as first-time again, and credit starts at 1
            // until the guest response stores the real balance.
            UserInfo.setFirstTimeInApp(this, true)
            UserInfo.setInitialCreditFirstTimeInApp(this, true)
            UserInfo.setToneTutorialAvailability(this, isTone2)
            UserInfo.set1PageTutorialAvailability(this, isTutorial2)
            UserInfo.setSettingTutorialAvailability(this, isSetting2)
            UserInfo.setIsTTSTutorialDone(this, TTSTutorial)
            UserInfo.setAvailableCredit(this, 1f)
            UserInfo.setRedrawImageInfoShown(this, isRedrawImageInfoShown)
            UserInfo.setShareOnStoryCreationPopUpShown(this, isSharingOnCreateStoryShown)
            UserInfo.setConvertToVideoPopUpShown(this, isConvertToVidoPopUpShown)
            // The language is written back and reapplied before guestLoginApiBase, which sends it
            // as the lang parameter.
            UserInfo.setLanguageCode(this, languageBase)
            setDefaultLanguage(UserInfo.getLanguageCode(this))
            guestLoginApiBase()
        } else {
            configureGoogleSignIn()
            // The task argument is not checked, so a failed sign-out still clears and resets the
            // preferences.
            mGoogleSignInClient2.signOut().addOnCompleteListener { task: Task<Void?> ->
                languageBase = UserInfo.getLanguageCode(this)
                if (UserInfo.get1PageTutorialAvailability(this))
                    isTutorial2 = true
                if (UserInfo.getSettingTutorialAvailability(this))
                    isSetting2 = true
                if (UserInfo.getToneTutorialAvailability(this))
                    isTone2 = true
                if (UserInfo.getIsTTSTutorialDone(this))
                    TTSTutorial = true
                if (UserInfo.getRedrawImageInfoShown(this))
                    isRedrawImageInfoShown =
                        true
                if (UserInfo.getShareOnStoryCreationPopUpShown(this))
                    isSharingOnCreateStoryShown =
                        true
                if (UserInfo.getConvertToVideoPopUpShown(this))
                    isConvertToVidoPopUpShown =
                        true

                bronzeMilestoneDrawer =
                    UserInfo.getBronzeMilestoneDrawerShown(this)
                silverMilestoneDrawer =
                    UserInfo.getSilverMilestoneDrawerShown(this)
                goldMilestoneDrawer =
                    UserInfo.getGoldMilestoneDrawerShown(this)

                Preference.getPreference(this).edit().clear().apply()
                UserInfo.setBronzeMilestoneDrawerShown(this, bronzeMilestoneDrawer)
                UserInfo.setSilverMilestoneDrawerShown(this, silverMilestoneDrawer)
                UserInfo.setGoldMilestoneDrawerShown(this, goldMilestoneDrawer)
                UserInfo.setFirstTimeInApp(this, true)
                UserInfo.setInitialCreditFirstTimeInApp(this, true)
                UserInfo.setIsTTSTutorialDone(this, TTSTutorial)

                UserInfo.setRedrawImageInfoShown(this, isRedrawImageInfoShown)
                UserInfo.setShareOnStoryCreationPopUpShown(this, isSharingOnCreateStoryShown)
                UserInfo.setConvertToVideoPopUpShown(this, isConvertToVidoPopUpShown)
                UserInfo.setToneTutorialAvailability(this, isTone2)
                UserInfo.set1PageTutorialAvailability(this, isTutorial2)
                UserInfo.setSettingTutorialAvailability(this, isSetting2)
                UserInfo.setAvailableCredit(this, 1f)
                UserInfo.setLanguageCode(this, languageBase)
                setDefaultLanguage(UserInfo.getLanguageCode(this))
                guestLoginApiBase()
            }
        }
    }

    /**
     * Returns Settings.Secure.ANDROID_ID; the lint suppression covers reading a hardware
     * identifier.
     */
    @SuppressLint("HardwareIds")
    private fun getAndroidIdBase(context: Context): String {
        return Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
    }


    /**
     * Time of the last guest sign-up attempt, for the 5000 ms throttle in guestLoginApiBase.
     */
    var mLastClickTimeGuest: Long = 0
    /**
     * Waits 500 ms, then sends a guest sign-up unless one was attempted within the last 5000 ms.
     * The stamp is updated after every delayed run, even a throttled one. Example: runs at T, T+3
     * s and T+7 s; the second is skipped and moves the stamp to T+3 s, so the third, only 4 s
     * later, is skipped too.
     */
    private fun guestLoginApiBase() {
        viewModelAuthBase = ViewModelProvider(this).get(AuthenticationViewModel::class.java)
        delayTimer(500) {
            if (SystemClock.elapsedRealtime() - mLastClickTimeGuest > 5000) {
                // Stores the Android ID as the UUID; the request's UUID field is read from
                // getIDGuest.
                UserInfo.setUUID(this, getAndroidIdBase(this))
                val param: HashMap<String, Any> = HashMap()
                param["lang"] = UserInfo.getLanguageCode(this)
                param["app_version"] = UserInfo.getAppVersion(this)
                param["device_type"] = "android"
                param["os_version"] = UserInfo.getOSVersion(this)
                param["model_name"] = UserInfo.getModelName(this)
                param["UUID"] = UserInfo.getIDGuest(this)
                viewModelAuthBase.guestSignUp(param)
                // Any earlier observer from this screen is removed first, so only one stays on the
                // LiveData.
                viewModelAuthBase.responseDataGuestSignup.removeObservers(this)
                // On a guest response it stores the guest login type, user id, referral code and
                // token, rebinds OneSignal and RevenueCat to the new user id, sets premium and
                // credit, records the device kind, and opens DashboardActivity with
                // dashboard_resume_type logout before finishing this screen.
                viewModelAuthBase.responseDataGuestSignup.observe(
                    this
                ) { responseGuest ->
                    UserInfo.setLoginType(this, "guest_user")
                    UserInfo.setIsGuest(this, true)
                    UserInfo.setUserId(this, responseGuest.data.user_id)
                    UserInfo.setReferalCode(this, responseGuest.data.referal_code)
                    UserInfo.setGuestToken(this, responseGuest.data.token)
                    UserInfo.setAccountName(this, getString(R.string.someone))

                    // Clears the previous OneSignal user before logging in below with the new user
                    // id.
                    OneSignal.logout()
                    // referral_used that is null, empty or 0 stores false, 1 stores true, and any
                    // other value writes nothing.
                    if (responseGuest.data.referral_used.isNullOrEmpty()) {
                        UserInfo.setReferralUsed(this, false)
                    } else {
                        if (responseGuest.data.referral_used == "0") {
                            UserInfo.setReferralUsed(this, false)
                        } else if (responseGuest.data.referral_used == "1") {
                            UserInfo.setReferralUsed(this, true)
                        }
                    }


                    OneSignal.login(UserInfo.getUserId(this).toString())
                    OneSignal.User.setLanguage(UserInfo.getLanguageCode(this))
                    UserInfo.setIsTutorialDone(this, true)
                    val data = mapOf(
                        Pair(
                            "custom.lang",
                            UserInfo.getLanguageCode(this)
                        )
                    )
                    OneSignal.User.addTags(data)

                    // Premium only when is_subscribed is exactly "1"; any other value stores
                    // false.
                    if (responseGuest.data.is_subscribed == "1") {
                        UserInfo.setIsPremium(this, true)

                    } else {
                        UserInfo.setIsPremium(this, false)
                    }
                    UserInfo.setAvailableCredit(this, responseGuest.data.available_credits.toFloat())
                    // Writes the tablet flag that baseMilestonePopUp later uses to choose a sheet.
                    tabletMobileCheck()


                    UserInfo.setIsUpdatePopUpVisibleOnes(this, true)
                    UserInfo.setIsAppKilledPremiumPopUp(this, true)
                    Purchases.sharedInstance.logIn(UserInfo.getUserId(this).toString())
                    val intent = Intent(this, DashboardActivity::class.java)
                        .putExtra("dashboard_resume_type", "logout")
                    startActivity(intent)
                    finish()


                }
            }
            mLastClickTimeGuest = SystemClock.elapsedRealtime()
        }
    }


    /**
     * Parses a UTC timestamp in the exact form yyyy-MM-ddTHH:mm:ss.000Z and formats it as
     * MM/dd/yyyy plus a trailing space in the device time zone, so the day can shift near
     * midnight. The milliseconds must be literally 000; any other text or parse failure returns
     * the placeholder 00-00-0000 00:00.
     */
    fun getDate(ourDate: String): String {
        var d = "00-00-0000 00:00"
        try {
            val formatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.000'Z'")
            formatter.timeZone = TimeZone.getTimeZone("UTC")
            val value = formatter.parse(ourDate)
            val dateFormatter = SimpleDateFormat("MM/dd/yyyy ")
            dateFormatter.timeZone = TimeZone.getDefault()
            d = dateFormatter.format(value)
        } catch (e: Exception) {
        }
        return d
    }


    /**
     * Shows the mandatory-update sheet once per process: AppConstant.IS_UPDATE_POP_UP is set
     * before showing and this method never clears it, so later calls do nothing.
     */
    fun bottomSheet() {
        if (!AppConstant.IS_UPDATE_POP_UP) {
            AppConstant.IS_UPDATE_POP_UP = true
            val myDialogFragment = BottomSheetMandatoryUpdateDialogFragment()
            if (myDialogFragment.dialog != null && myDialogFragment.dialog!!.window != null) {
                val endIconDrawable = myDialogFragment.dialog!!.window
                endIconDrawable!!.setLayout(
                    ConstraintLayout.LayoutParams.MATCH_PARENT,
                    ConstraintLayout.LayoutParams.MATCH_PARENT
                )
                endIconDrawable.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
            myDialogFragment.show(supportFragmentManager, "update")
        }
    }

    /**
     * Opens the add-to-playlist sheet for one video id, keeping it in bottomSheetFragment and
     * setting isBottomSheetOpened so other code can reach or check it.
     */
    fun bottomSheetAddPlayList(videoId: String, isSearch: Boolean) {
        Log.d("dfsdfdsfs", videoId)
        isBottomSheetOpened = true
        bottomSheetFragment =
            BottomSheetAddVideoToPlayListDialogFragment.newInstance(videoId, isSearch)
        if (bottomSheetFragment.dialog != null && bottomSheetFragment.dialog!!.window != null) {
            val endIconDrawable = bottomSheetFragment.dialog!!.window
            endIconDrawable!!.setLayout(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.MATCH_PARENT
            )
            endIconDrawable.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        bottomSheetFragment.show(supportFragmentManager, "")
    }

    /**
     * Sends the stored device token with type login and device details, authorised by the stored
     * token. Without a network it shows noInternetDialog and sends nothing. The observer has an
     * empty body, and each call registers another one on deviceTokenData.
     */
    fun updateDeviceTokenApi() {
        viewModelAuthBase = ViewModelProvider(this).get(AuthenticationViewModel::class.java)
        if (InternetConnectionCheck.verifyAvailableNetwork(AppApplication.appContext)) {
            val param: HashMap<String, Any> = HashMap()
            param["device_token"] = UserInfo.getDeviceToken(this)
            param["type"] = "login"
            param["lang"] = UserInfo.getLanguageCode(this)

            param["app_version"] = UserInfo.getAppVersion(this)
            param["device_type"] = "android"
            param["os_version"] = UserInfo.getOSVersion(this)
            param["model_name"] = UserInfo.getModelName(this)
            viewModelAuthBase.updateDeviceToken(UserInfo.getToken(this), param)

        } else {
            noInternetDialog()
        }

        viewModelAuthBase.deviceTokenData.observe(
            this
        ) { }

    }

    /**
     * Asks whether the user enjoys the app, reusing the logout popup layout with Yes and No
     * labels. No reports action 0 for the given type, sets AppConstant.ON_SUPPORT to 1 and opens
     * SupportActivity. Yes reports action 1 and logs A_Rate_Us. The dialog cannot be cancelled, so
     * one of the two must be tapped.
     */
    fun ratingAndReviewPopUp(type: String) {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        val layoutInflater =
            getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val bindingDailog = LogoutPopUpBinding.inflate(layoutInflater)
        dialog.setContentView(bindingDailog.root)
        val window = dialog.window
        window!!.setBackgroundDrawableResource(R.drawable.bg_dialog)
        bindingDailog.tvClear.text = getString(R.string.yes)
        bindingDailog.tvCancel.text = getString(R.string.no)
        bindingDailog.tvCartWillBeClear.text = getString(R.string.are_you_enjoying_the_app)
        bindingDailog.tvCancel.setOnClickListener {
            it.performHapticFeedback(HapticFeedbackConstants.CONFIRM)
            dialog.dismiss()
            AppConstant.ON_SUPPORT = 1
            ratingPopUpAction(type, "0")
            startActivity(Intent(this, SupportActivity::class.java))

        }
        bindingDailog.tvClear.setOnClickListener {
            it.performHapticFeedback(HapticFeedbackConstants.CONFIRM)
            dialog.dismiss()
            // Starts the asynchronous review-info request, then reports "1". The review flow
            // starts once the request completes successfully.
            getReviewInfo()
            ratingPopUpAction(type, "1")
            logEvent("A_Rate_Us")
        }
        dialog.show()
    }

    /**
     * Creates a fresh ReviewManager on each call and requests review info; success stores it in
     * reviewInfo2 and calls startReviewFlow, and failure shows an error dialog with a fixed
     * English message.
     */
    fun getReviewInfo() {
        reviewManager2 = ReviewManagerFactory.create(this)
        val request = reviewManager2.requestReviewFlow()
        request.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                reviewInfo2 = task.result
                startReviewFlow()
            } else {
                errorDialog("In App ReviewFlow failed to start")
            }
        }
    }

    /**
     * Launches the in-app review with the stored info; nothing happens while reviewInfo2 is null.
     * When that flow completes, whatever the outcome, the store listing for this package is also
     * opened through the market scheme, falling back to the store's web page when no app handles
     * that scheme.
     */
    fun startReviewFlow() {
        if (reviewInfo2 != null) {
            val flow = reviewManager2.launchReviewFlow(this, reviewInfo2!!)
            flow.addOnCompleteListener {
                val packageName = packageName
                try {
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=$packageName")
                        )
                    )
                } catch (activityNotFoundException: ActivityNotFoundException) {
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(
                                "https://play.google.com/store/apps/details?id=$packageName&reviewId=0"
                            )
                        )
                    )
                }
            }
        }
    }

    /**
     * Reports the answer to the rating prompt: type is passed through, action is 0 for No and 1
     * for Yes, and language and device details are added. The response observer has an empty body.
     */
    fun ratingPopUpAction(type: String, action: String) {
        viewModelRating = ViewModelProvider(this).get(CreateStoryViewModel::class.java)
        val param: HashMap<String, Any> = HashMap()
        param["type"] = type
        param["lang"] = UserInfo.getLanguageCode(this)
        param["action"] = action
        param["app_version"] = UserInfo.getAppVersion(this)
        param["device_type"] = "android"
        param["os_version"] = UserInfo.getOSVersion(this)
        param["model_name"] = UserInfo.getModelName(this)
        viewModelRating.ratingPopUp(UserInfo.getToken(this), param)
        viewModelRating.responseRatingPopUp.observe(this) { }
    }

    /**
     * Request code 1 is the one downloadPdf uses. Only the first result is checked, since only one
     * permission is requested; a denial or an empty result shows the pdf_permission toast.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String?>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 1) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // The file name is everything after the last slash: a/b/tale.pdf gives tale.pdf,
                // and a URL with no slash gives the whole string, because lastIndexOf returns -1
                // and the substring starts at 0.
                val fileName = bookUrl.substring(bookUrl.lastIndexOf("/") + 1)
                val destinationDirectory: File = File(
                    Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_PICTURES
                    ).path + "/UnifiedClothes/" + fileName
                )
                // The second setNotificationVisibility call replaces the first, so the
                // notification shows during the download and stays after it completes. Metered and
                // roaming networks are both allowed.
                val request = DownloadManager.Request(Uri.parse(bookUrl))
                    .setTitle(fileName)
                    .setDescription(getString(R.string.downloading))
                    .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE)
                    .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                    .setDestinationUri(Uri.fromFile(destinationDirectory))
                    .setAllowedOverMetered(true)
                    .setAllowedOverRoaming(true)
                downloadManager = getSystemService(DOWNLOAD_SERVICE) as DownloadManager
                referenceID = downloadManager!!.enqueue(request)
                val msg = getString(R.string.downloading)
                showToast(this, msg)
            } else {
                val msg = getString(R.string.pdf_permission)
                showToast(this, msg)
            }
        }
    }

    /**
     * Saves the URL in bookUrl first so the permission callback can use it. Both branches build
     * the same request as onRequestPermissionsResult.
     */
    fun downloadPdf(url: String) {
        bookUrl = url
        // Android 9 and below need WRITE_EXTERNAL_STORAGE for the public Pictures folder. Newer
        // versions, or older ones with the permission already granted, enqueue directly.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P &&
            ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) !== PackageManager.PERMISSION_GRANTED
            ) {
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                    1
                )

        } else {
            val fileName = bookUrl.substring(bookUrl.lastIndexOf("/") + 1)
            val destinationDirectory = File(
                Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_PICTURES
                ).path + "/UnifiedClothes/" + fileName
            )
            val request = DownloadManager.Request(Uri.parse(bookUrl))
                .setTitle(fileName)
                .setDescription(getString(R.string.downloading))
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE)
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setDestinationUri(Uri.fromFile(destinationDirectory))
                .setAllowedOverMetered(true)
                .setAllowedOverRoaming(true)
            downloadManager = this.getSystemService(DOWNLOAD_SERVICE) as DownloadManager
            referenceID = downloadManager!!.enqueue(request)
            val msg = getString(R.string.downloading)
            showToast(this, msg)
        }
    }

    /**
     * Only for users with a stored token. It sends the read event, counts one point toward badge 6
     * and checks milestones, unless the previous call was within 2000 ms. The stamp moves on every
     * call, so taps less than 2000 ms apart keep being skipped.
     */
    fun readBookVideoApi() {
        if (!UserInfo.getToken(this).isNullOrEmpty()) {
            if (SystemClock.elapsedRealtime() - mLastClickTimePlayIntegrity > 2000) {
                viewModelAuthBase.readBookVideo(UserInfo.getToken(this), UserInfo.getLanguageCode(this))
                // BADGE_6_POINT is a process-wide counter, incremented before baseMilestonePopUp
                // so the new point counts in this check.
                AppConstant.BADGE_6_POINT++
                baseMilestonePopUp()
            }
            mLastClickTimePlayIntegrity = SystemClock.elapsedRealtime()
        }
    }


    /**
     * Broadcasts REFRESH_SUBSCRIPTION_BOX through LocalBroadcastManager, reaching only receivers
     * registered in this process for that action.
     */
    fun sendRefreshHomeSubscriptionApi() {
        val intent = Intent("REFRESH_SUBSCRIPTION_BOX")
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
    }

    /**
     * Runs completion on the main thread after delay milliseconds. An exception from completion is
     * caught and printed, so it does not crash the app. The post is not tied to the lifecycle and
     * still runs after the activity finishes.
     */
    fun delayTimer(delay: Long, completion: () -> Unit) {
        Handler(Looper.getMainLooper()).postDelayed(Runnable {
            try {
                completion()
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
        }, delay)
    }

    fun showToast(context: Context, msg: String) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
    }

    /**
     * Marks the device as a tablet when the screen size class is 3 or larger, or when the device
     * has no phone radio. Example: a masked screenLayout of 4 gives tablet; 2 on a device with a
     * phone radio gives phone.
     */
    fun tabletMobileCheck() {
        val tm = applicationContext.getSystemService(TELEPHONY_SERVICE) as TelephonyManager;
        // The infix and binds tighter than >=, so the mask is applied first and the masked size is
        // then compared with 3.
        val xlarge =
            resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK >= 3

        if (xlarge) {
            UserInfo.setIsTablet(this, true)
        } else if (tm.phoneType === TelephonyManager.PHONE_TYPE_NONE) {
            UserInfo.setIsTablet(this, true)
        } else {
            UserInfo.setIsTablet(this, false)
        }
    }

    /**
     * Throttle stamp and one-time observer flag for isSubscribedApiBaseActivity.
     */
    private var mLastClickTimeDynamicValueBaseSub: Long = 0
    private var isSubscriptionObserverAddedBase = false
    /**
     * Asks the server for subscription state at most once per 10000 ms, using the user token, or
     * else the guest token when the user is a guest; with neither, no request is sent. The stamp
     * updates on every call. Example: calls at T, T+6 s and T+12 s; the first sends, the second is
     * skipped and moves the stamp, the third is only 6 s later and is skipped too.
     */
    fun isSubscribedApiBaseActivity() {
        viewModelBaseSubscription =
            ViewModelProvider(this).get(SubscriptionViewModel::class.java)
        if (SystemClock.elapsedRealtime() - mLastClickTimeDynamicValueBaseSub > 10000) {
            val param: HashMap<String, Any> = HashMap()
            param["lang"] = UserInfo.getLanguageCode(this)
            param["app_version"] = UserInfo.getAppVersion(this)
            param["device_type"] = "android"
            param["os_version"] = UserInfo.getOSVersion(this)
            param["model_name"] = UserInfo.getModelName(this)
            if (!UserInfo.getToken(this).isNullOrEmpty()) {
                viewModelBaseSubscription.isSubscribed(UserInfo.getToken(this), param)
            } else if (UserInfo.getIsGuest(this)) {
                viewModelBaseSubscription.isSubscribed(UserInfo.getGuestToken(this), param)
            }
            // The observers are registered once, on the first call that passes the throttle.
            if (!isSubscriptionObserverAddedBase) {
                isSubscriptionObserverAddedBase = true
                inItSubscriptionObserverBaseActivity()
            }

        }
        mLastClickTimeDynamicValueBaseSub = SystemClock.elapsedRealtime()
    }

    /**
     * Observes three streams for the life of the activity. Each handler first dismisses the
     * progress indicator. A success response updates premium name, product id, premium flag and
     * expiry, credit popup text, OneSignal tags and credit, then broadcasts
     * REFRESH_SUBSCRIPTION_BOX after 2000 ms.
     */
    private fun inItSubscriptionObserverBaseActivity() {
        viewModelBaseSubscription.responseIsSubscribedApiData.observe(
            this
        ) { value ->
            this.dismissProgress(true)
            UserInfo.setPremiumName(this, value.data.subscription_name)
            if (value.data.product_id != null){
                UserInfo.setPremiumProductId(this, value.data.product_id)
            }
            // Only is_subscribed exactly "1" counts as premium; every other value stores false and
            // tags has_subscription false.
            if (value.data.is_subscribed == "1") {

                val data = mapOf(
                    Pair("paywall_viewed", "true"),
                    Pair("user_purchased", "true"),
                    Pair("has_subscription", "true")
                )
                OneSignal.User.addTags(data)
                UserInfo.setIsPremium(this, true)
                // A null end date is stored as an empty string, so the preference always holds
                // text.
                if (value.data.subscription_end_date != null) {
                    UserInfo.setPremiumExpiryDate(
                        this,
                        value.data.subscription_end_date
                    )
                } else {
                    UserInfo.setPremiumExpiryDate(this, "")
                }
                //CreditPopup//
                var stringData=""
                // Joins the credit popup lines with a newline after each: ["a", "b"] gives
                // "a\nb\n", and an empty list gives an empty string.
                for (i in value.data.credit_popup.indices) {
                    stringData += "${value.data.credit_popup[i]}\n"
                }
                UserInfo.setCreditInfo(this, stringData)

            } else {
                UserInfo.setIsPremium(this, false)
                val data = mapOf(
                    Pair("has_subscription", "false")
                )
                OneSignal.User.addTags(data)
            }

            // Credit is stored for both premium and non-premium responses.
            UserInfo.setAvailableCredit(this, value.data.available_credits.toFloat())
            delayTimer(2000) {
                sendRefreshHomeSubscriptionApi()
            }
        }

        viewModelBaseSubscription.responseError.observe(
            this
        ) {
            this.dismissProgress(true)
            // These two exact server messages lead to logout through the confirmation dialog; any
            // other text is shown in errorDialog.
            if (it == "This account does not exist anymore" || it == "Invalid Token") {
                this.logoutAccount()
            } else {
                this.errorDialog(it)
            }
        }

        viewModelBaseSubscription.validationErr.observe(
            this
        ) {
            this.dismissProgress(true)
            // validationErr carries a string resource id, which is resolved here before display.
            val errorMsg = this.getString(it)
            this.errorDialog(errorMsg)
        }
    }

    /**
     * Broadcasts HOME_REFRESH_SUBSCRIPTION_BOX, a different action from
     * sendRefreshHomeSubscriptionApi, so each reaches only receivers registered for its own name.
     */
    fun sendRefreshHomeSubscriptionBox() {
        val intent = Intent("HOME_REFRESH_SUBSCRIPTION_BOX")
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
    }


    /**
     * Advances the milestone tier at most one step per call: empty to bronze, bronze to silver,
     * silver to gold, each only when all seven badge counters reach that tier's limit. It first
     * clears the three milestone popup flags. The sheet for the new tier shows only if its
     * drawer-shown preference is false; this method does not set that preference.
     */
    fun baseMilestonePopUp() {
        AppConstant.GAMIFICATION_MILESTONE_CREATE_VIDEO_POPUP = false
        AppConstant.GAMIFICATION_MILESTONE_CREATE_STORY_POPUP = false
        AppConstant.GAMIFICATION_MILESTONE_CREATE_PLAYLIST_POPUP = false
        val badges = arrayListOf<Int>()
        badges.add(AppConstant.BADGE_1_POINT)
        badges.add(AppConstant.BADGE_2_POINT)
        badges.add(AppConstant.BADGE_3_POINT)
        badges.add(AppConstant.BADGE_4_POINT)
        badges.add(AppConstant.BADGE_5_POINT)
        badges.add(AppConstant.BADGE_6_POINT)
        badges.add(AppConstant.BADGE_7_POINT)
        // Example: with the tier empty and every counter at or above BADGE_BRONZE_POINTS_LIMIT,
        // badgeCount is 7 and the tier becomes bronze; with one counter below, badgeCount is 6 and
        // nothing changes. The silver check runs only on a later call.
        if (AppConstant.GAMIFICATION_MILESTONE_TYPE == "") {
            var badgeCount = 0
            for (i in badges) {
                if (i >= AppConstant.BADGE_BRONZE_POINTS_LIMIT) {
                    badgeCount += 1
                }
            }
            if (badgeCount == 7) {
                AppConstant.GAMIFICATION_MILESTONE_TYPE = "bronze"
                if (!UserInfo.getBronzeMilestoneDrawerShown(this)) {
                    // The tablet flag written by tabletMobileCheck chooses between the phone sheet
                    // and the tablet sheet.
                    if (!UserInfo.getIsTablet(this)) {
                        milestoneBottomSheetMobile("bronze")
                    } else {
                        milestoneBottomSheetTablet("bronze")
                    }
                }
            }
        } else if (AppConstant.GAMIFICATION_MILESTONE_TYPE == "bronze") {
            var badgeCount = 0
            for (i in badges) {
                if (i >= AppConstant.BADGE_SILVER_POINTS_LIMIT) {
                    badgeCount += 1
                }
            }

            if (badgeCount == 7) {
                AppConstant.GAMIFICATION_MILESTONE_TYPE = "silver"
                if (!UserInfo.getSilverMilestoneDrawerShown(this)) {
                    if (!UserInfo.getIsTablet(this)) {
                        milestoneBottomSheetMobile("silver")
                    } else {
                        milestoneBottomSheetTablet("silver")
                    }
                }
            }
        } else if (AppConstant.GAMIFICATION_MILESTONE_TYPE == "silver") {
            var badgeCount = 0
            for (i in badges) {
                if (i >= AppConstant.BADGE_GOLD_POINTS_LIMIT) {
                    badgeCount += 1
                }
            }

            if (badgeCount == 7) {
                AppConstant.GAMIFICATION_MILESTONE_TYPE = "gold"
                if (!UserInfo.getGoldMilestoneDrawerShown(this)) {
                    if (!UserInfo.getIsTablet(this)) {
                        milestoneBottomSheetMobile("gold")
                    } else {
                        milestoneBottomSheetTablet("gold")
                    }
                }
            }
        }
    }


    /**
     * Shows the phone milestone sheet for the given tier name, with an empty tag.
     */
    private fun milestoneBottomSheetMobile(type: String) {

        val myDialogFragment = BadgesMilestoneBottomSheet.newInstance(type)
        if (myDialogFragment.dialog != null && myDialogFragment.dialog!!.window != null) {
            val endIconDrawable = myDialogFragment.dialog!!.window
            endIconDrawable!!.setLayout(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.MATCH_PARENT
            )
            endIconDrawable.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        myDialogFragment.show(supportFragmentManager, "")
    }

    /**
     * Tablet counterpart of milestoneBottomSheetMobile; it shows BadgesMilestoneBottomSheetTablet
     * for the tier.
     */
    fun milestoneBottomSheetTablet(type: String) {

        val myDialogFragment = BadgesMilestoneBottomSheetTablet.newInstance(type)
        if (myDialogFragment.dialog != null && myDialogFragment.dialog!!.window != null) {
            val endIconDrawable = myDialogFragment.dialog!!.window
            endIconDrawable!!.setLayout(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.MATCH_PARENT
            )
            endIconDrawable.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        myDialogFragment.show(supportFragmentManager, "")
    }


}
