/*
 * Provides a common base for the app's fragments. In onCreate it builds the subscription, rating,
 * remix and authentication view models, and it applies the stored language on create and on
 * resume. It also offers dialogs, bottom sheets, toasts and small helpers to subclasses.
 * isSubscribedApi sends a status call whose observer copies server limits, prices and premium
 * state into AppConstant and UserInfo. If the server reports a vanished account or an invalid
 * token, logoutAccount passes to logoutCode, which wipes preferences but keeps tutorial and
 * milestone flags, signs up a guest and reopens the dashboard. A remix response becomes a
 * CreateStoryRequestModel, saved as JSON before CreateStoryActivity opens.
 */
package com.app.storytimeai

import android.Manifest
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
import android.os.SystemClock
import android.provider.Settings
import android.telephony.TelephonyManager
import android.view.Gravity
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import com.app.storytimeai.api.AppApplication
import com.app.storytimeai.api.WebConstants
import com.app.storytimeai.constant.AppConstant
import com.app.storytimeai.dashboard.BottomSheetMandatoryUpdateDialogFragment
import com.app.storytimeai.dashboard.DashboardActivity
import com.app.storytimeai.dashboard.create.CreateStoryActivity
import com.app.storytimeai.dashboard.create.CreateStoryViewModel
import com.app.storytimeai.dashboard.create.model.CreateStoryRequestModel
import com.app.storytimeai.dashboard.library.LibraryViewModel
import com.app.storytimeai.dashboard.video.BottomSheetAddVideoToPlayListDialogFragment
import com.app.storytimeai.dashboard.video.BottomSheetCreatePlayListDialogFragment
import com.app.storytimeai.databinding.ErrorPopupBinding
import com.app.storytimeai.databinding.ErrorTtsPopupBinding
import com.app.storytimeai.databinding.GoPremiumDailogBinding
import com.app.storytimeai.databinding.LogoutPopUpBinding
import com.app.storytimeai.inappdailog.BadgesMilestoneBottomSheet
import com.app.storytimeai.inappdailog.BadgesMilestoneBottomSheetTablet
import com.app.storytimeai.setting.SupportActivity
import com.app.storytimeai.subscription.CreditPurchaseActivity
import com.app.storytimeai.subscription.PremiumActivity
import com.app.storytimeai.util.InternetConnectionCheck
import com.app.storytimeai.util.Preference
import com.app.storytimeai.util.Progress
import com.app.storytimeai.util.UserInfo
import com.app.storytimeai.viewModel.AuthenticationViewModel
import com.app.storytimeai.viewModel.SubscriptionViewModel
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.onesignal.OneSignal
import com.revenuecat.purchases.Purchases

import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/**
 * The class is open so screens can extend it. showProgress, dismissProgress and downloadPdf are
 * open too, so subclasses may replace them.
 */
open class BaseFragment : Fragment() {
    /**
     * Assigned in onCreate. Calling isSubscribedApi or inItSubscriptionObserver before onCreate
     * would throw, because this lateinit would still be unset.
     */
    lateinit var viewModel4: SubscriptionViewModel
    /**
     * A single progress indicator shared by showProgress and dismissProgress. Several methods
     * declare a local val named dialog, which hides this field inside them.
     */
    val dialog = Progress()
    /**
     * Both are filled by configureGoogleSignIn during onCreate. logoutCode uses the client to sign
     * out any login type other than normal.
     */
    lateinit var mGoogleSignInOptions1: GoogleSignInOptions
    lateinit var mGoogleSignInClient1: GoogleSignInClient
    /**
     * These fields hold values across the preference wipe in logoutCode: the stored language code
     * plus the tutorial and popup flags, read before the clear and written back after it.
     */
    var languageBase = ""
    var isTutorial1 = false
    var isSetting1 = false
    var isTone1 = false
    var TTSTutorial = false
    var isRedrawImageInfoShown = false
    var isSharingOnCreateStoryShown = false
    var isConvertToVidoPopUpShown = false
    /**
     * Unlike the tutorial flags above, the milestone drawer flags are copied directly, so false is
     * carried over as well as true.
     */
    var bronzeMilestoneDrawer = false
    var silverMilestoneDrawer = false
    var goldMilestoneDrawer = false
    /**
     * Holds the id that DownloadManager.enqueue returned for the most recent PDF download.
     */
    var referenceID: Long = 0
    private var downloadManager: DownloadManager? = null
    /**
     * Keeps the url passed to downloadPdf, so onRequestPermissionsResult can start the same
     * download once permission is granted.
     */
    var bookUrl: String = ""
    lateinit var viewModelRating: CreateStoryViewModel
    /**
     * getReviewInfo assigns both fields. startReviewFlow launches the flow only when reviewInfo2
     * is non-null.
     */
    lateinit var reviewManager2: ReviewManager
    var reviewInfo2: ReviewInfo? = null
    /**
     * Created on the first logEvent call, so requireContext runs only once the instance is needed
     * and the fragment is attached.
     */
    private val firebaseAnalytics: FirebaseAnalytics by lazy {
        FirebaseAnalytics.getInstance(requireContext())
    }
    /**
     * Stores the elapsedRealtime milliseconds of the last guestLoginApiBase call, which drives
     * that method's five-second debounce.
     */
    private var mLastClickTimeGuest: Long = 0
    /**
     * Guards that make inItSubscriptionObserver and remixObserver attach their observers once per
     * fragment instance.
     */
    private var isSubscriptionObserverAdded = false
    private var isRemixObserverAdded = false
    /**
     * Reused across remix responses. A field that a response does not set keeps its earlier value,
     * for example voiceId when the response carries no voice.
     */
    private var createStoryData = CreateStoryRequestModel()
    lateinit var viewModelRemix: LibraryViewModel
    /**
     * Requests an ID token for the web client id held in string resources, plus the email. The
     * resulting client is the one that logoutCode later signs out.
     */
    private fun configureGoogleSignIn() {
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(getString(R.string.default_web_client_id))
            .requestEmail()
            .build()
        mGoogleSignInOptions1 = gso
        mGoogleSignInClient1 = GoogleSignIn.getClient(requireActivity(), mGoogleSignInOptions1)
    }

    /**
     * isDialog lets callers skip the indicator; passing false shows nothing.
     */
    open fun showProgress(context: Context, isDialog: Boolean) {
        if (isDialog)
            dialog.start(context)
    }

    /**
     * Mirrors showProgress. Passing false leaves a running indicator on screen.
     */
    open fun dismissProgress(isDialog: Boolean) {
        if (isDialog)
            dialog.dismiss()
    }

    /**
     * The window token comes from the fragment's own root view, not from the view argument.
     * requireView throws if the fragment's view has not been created.
     */
    fun hideKeyboardFrom(view: View) {
        val imm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(requireView().windowToken, 0)
    }

    /**
     * Every view model is obtained with this fragment as its owner, so each fragment has its own
     * instances, and they outlive configuration changes.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel4 = ViewModelProvider(this)[SubscriptionViewModel::class.java]
        configureGoogleSignIn()
        viewModelRating = ViewModelProvider(this)[CreateStoryViewModel::class.java]
        viewModelRemix = ViewModelProvider(this)[LibraryViewModel::class.java]
        viewModelAuthBase = ViewModelProvider(this)[AuthenticationViewModel::class.java]

        // With no stored code, the current locale is left alone. Otherwise the stored code is
        // applied, with zhHans mapped to zh: for example zhHans becomes Locale zh, while es stays
        // es. Guests and signed-in users take the same path here.
        if (UserInfo.getLanguageCode(requireContext())==null||UserInfo.getLanguageCode(requireContext()).isEmpty())
        {

        }else{
            if (UserInfo.getToken(requireContext()).isNullOrEmpty()){
                if (UserInfo.getLanguageCode(requireContext()) == "zhHans") {
                    setDefaultLanguage("zh")
                } else {
                    setDefaultLanguage(UserInfo.getLanguageCode(requireContext()))
                }
            }else{
                if (UserInfo.getLanguageCode(requireContext()) == "zhHans") {
                    setDefaultLanguage("zh")
                } else {
                    setDefaultLanguage(UserInfo.getLanguageCode(requireContext()))
                }
            }

        }
    }

    /**
     * The event name is also put into the bundle as item_name, so the same string is sent both as
     * the event and as its parameter.
     */
    fun logEvent(eventName: String) {
        // Analytics are only sent against the production backend
        if (WebConstants.BASE_URL == "https://api.app.example:7931/user/v2/") {
            val bundle = Bundle()
            bundle.putString("item_name", eventName)
            firebaseAnalytics.logEvent(eventName, bundle)
        }
    }



    /**
     * Reapplies the stored language each time the fragment comes back to the foreground, so a
     * language changed on another screen takes effect here on resume.
     */
    override fun onResume() {
        super.onResume()
        if (UserInfo.getLanguageCode(requireContext())==null||UserInfo.getLanguageCode(requireContext()).isEmpty())
        {

        }else{
            if (UserInfo.getToken(requireContext()).isNullOrEmpty()){
                if (UserInfo.getLanguageCode(requireContext()) == "zhHans") {
                    setDefaultLanguage("zh")
                } else {
                    setDefaultLanguage(UserInfo.getLanguageCode(requireContext()))
                }
            }else{
                if (UserInfo.getLanguageCode(requireContext()) == "zhHans") {
                    setDefaultLanguage("zh")
                } else {
                    setDefaultLanguage(UserInfo.getLanguageCode(requireContext()))
                }
            }

        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Runs completion on the main thread after delay milliseconds. An exception thrown inside it
     * is printed and swallowed, so the caller does not crash. The Handler is not kept, so the
     * posted task cannot be cancelled from here.
     */
    fun delay(delay: Long, completion: () -> Unit) {
        Handler(Looper.getMainLooper()).postDelayed({
            try {
                completion.invoke()
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }, delay)
    }

    /**
     * Changes the process-wide default locale as well as this fragment's resources, so strings
     * loaded afterwards come from the lang resources. Callers pass a plain language code such as
     * zh or es.
     */
    fun setDefaultLanguage(lang: String) {
        val locale = Locale(lang)
        Locale.setDefault(locale)
        val config = Configuration()
        config.locale = locale
        resources.updateConfiguration(config, resources.displayMetrics)
    }

    /**
     * AppConstant.IS_DIALOG marks that an error dialog is on screen. The dialog cannot be
     * cancelled, so only its OK button clears the flag again.
     */
    fun errorDialog(text: String) {
        AppConstant.IS_DIALOG=true
        val dialog = Dialog(requireContext())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        val layoutInflater =
            requireContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val popUpLogout = ErrorPopupBinding.inflate(layoutInflater)
        dialog.setContentView(popUpLogout.root)
        // A Dialog creates its window in the constructor, so the non-null assertion holds at this
        // point.
        dialog.window!!.setBackgroundDrawableResource(R.drawable.bg_dialog)

        popUpLogout.tv1.text = text
        popUpLogout.tvOk.setOnClickListener {
            it.performHapticFeedback(HapticFeedbackConstants.CONFIRM)
            dialog.dismiss()
            AppConstant.IS_DIALOG=false
        }
        dialog.show()
    }



    /**
     * Sends the device fields with the user token or, when there is none and the user is a guest,
     * with the guest token. With neither token no request is sent, but the observers are still
     * registered.
     */
    fun isSubscribedApi() {
        val map: HashMap<String, Any> = HashMap()
        map["lang"] = UserInfo.getLanguageCode(requireContext())
        map["app_version"] = UserInfo.getAppVersion(requireContext())
        map["device_type"] = "android"
        map["os_version"] = UserInfo.getOSVersion(requireContext())
        map["model_name"] = UserInfo.getModelName(requireContext())
        if (UserInfo.getToken(requireContext()).isNullOrEmpty()) {
            if (UserInfo.getIsGuest(requireContext())) {
                viewModel4.isSubscribed(UserInfo.getGuestToken(requireContext()), map)
            }
        } else {
            viewModel4.isSubscribed(UserInfo.getToken(requireContext()), map)
        }

        // The observers are registered once, on the first call.
        if (!isSubscriptionObserverAdded) {
            // The flag is set before registering, so a repeated call does not stack a second set
            // of observers that would each handle every response.
            isSubscriptionObserverAdded = true
            inItSubscriptionObserver()
        }
    }

    /**
     * Observes with the fragment as lifecycle owner rather than viewLifecycleOwner, so responses
     * arrive while the fragment is started, whatever the state of its view.
     */
    fun inItSubscriptionObserver() {
        viewModel4.responseIsSubscribedApiData.observe(this)
        { responseIsSubscribedApiData ->
            dismissProgress(true)

            // Server values go into process-wide AppConstant fields, which every part of the app
            // that reads AppConstant shares.
            AppConstant.CURRENT_APP_VERSION = responseIsSubscribedApiData.data.android_version
            AppConstant.IS_MANDATORY_UPDATE = responseIsSubscribedApiData.data.android_mandatory_update
            UserInfo.setPremiumName(requireContext(), responseIsSubscribedApiData.data.subscription_name)
            // The product id is saved only when present, so a response without one keeps the
            // previously stored id.
            responseIsSubscribedApiData.data.product_id?.let {
                UserInfo.setPremiumProductId(requireContext(), it)
            }
            AppConstant.RATING_COUNT = responseIsSubscribedApiData.data.rating_popup_count
            AppConstant.STORY_COUNT = responseIsSubscribedApiData.data.story_count
            AppConstant.REDRAW_AMOUNT = responseIsSubscribedApiData.data.redraw_credit.toDouble()
            AppConstant.CREATE_VIDEO_AMOUNT = responseIsSubscribedApiData.data.standard_video
            // The long and extra long video amounts are overwritten only when non-empty. Otherwise
            // the existing AppConstant values stay.
            if (!responseIsSubscribedApiData.data.long_video.isNullOrEmpty()) {
                AppConstant.CREATE_LONG_VIDEO_AMOUNT = responseIsSubscribedApiData.data.long_video
            }
            if (!responseIsSubscribedApiData.data.extra_long_video.isNullOrEmpty()) {
                AppConstant.CREATE_EXTRA_LONG_VIDEO_AMOUNT = responseIsSubscribedApiData.data.extra_long_video
            }
            // Only the exact string 0 counts as unused. Any other value, null included, marks the
            // referral as used.
            if (responseIsSubscribedApiData.data.referral_used == "0" ) {
                UserInfo.setReferralUsed(requireContext(), false)
            } else {
                UserInfo.setReferralUsed(requireContext(), true)
            }
            // Premium state comes only from is_subscribed equal to 1. The expiry date and credit
            // text are written only in that case, so a non-premium response leaves the earlier
            // ones stored.
            if (responseIsSubscribedApiData.data.is_subscribed == "1" ) {
                UserInfo.setIsPremium(requireContext(), true)
                if (responseIsSubscribedApiData.data.subscription_end_date != null) {
                    UserInfo.setPremiumExpiryDate(
                        requireContext(),
                        responseIsSubscribedApiData.data.subscription_end_date
                    )
                } else {
                    UserInfo.setPremiumExpiryDate(
                        requireContext(),
                        ""
                    )
                }
                // Joins credit_popup with a line break after each entry. For example, entries A
                // and B give A, line break, B, line break. An empty list stores an empty string.
                var s = ""
                for (i in responseIsSubscribedApiData.data.credit_popup.indices) {
                    s += "${responseIsSubscribedApiData.data.credit_popup[i]}\n"
                }
                UserInfo.setCreditInfo(requireContext(), s)
            } else {
                UserInfo.setIsPremium(requireContext(), false)
            }
            // Stores the available credits as a Float, and also sends them to OneSignal as the
            // credits_remaining tag on the current user.
            UserInfo.setAvailableCredit(requireContext(),responseIsSubscribedApiData.data.available_credits.toFloat())
            val map: MutableMap<String, String> = HashMap()
            map["credits_remaining"] = responseIsSubscribedApiData.data.available_credits.toString()
            OneSignal.User.addTags(map)
        }
        // These two exact messages are treated as a dead session and lead to the logout flow. Any
        // other text is shown in errorDialog.
        viewModel4.responseError.observe(this)
        { responseError ->
            if (responseError == "This account does not exist anymore" || responseError == "Invalid Token") {
                logoutAccount()
            } else {
                errorDialog(responseError)
            }
        }
        // validationErr carries a string resource id, which is resolved here with getString.
        viewModel4.validationErr.observe(this)
        { responseError ->
            errorDialog(getString(responseError))
        }
    }

    /**
     * Marks the tutorial as done, then shows a non-cancelable notice that the account no longer
     * exists. Only its OK button continues to logoutCode, so the wipe waits for the user.
     */
    fun logoutAccount() {
        UserInfo.setIsTutorialDone(requireContext(), true)
        val dialog = Dialog(requireContext())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        val layoutInflater =
            requireContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val popUpLogout = ErrorPopupBinding.inflate(layoutInflater)
        dialog.setContentView(popUpLogout.root)
        dialog.window!!.setBackgroundDrawableResource(R.drawable.bg_dialog)

        popUpLogout.tv1.text = getString(R.string.account_not_exist)
        popUpLogout.tvOk.setOnClickListener {
            dialog.dismiss()
            logoutCode()
        }
        dialog.show()
    }

    /**
     * The normal login type runs the steps at once; every other type runs them inside the Google
     * sign-out completion listener. The steps are: read the values to keep, clear all preferences,
     * write the kept values back, reset the first-time markers and set credits to 1.0, restore the
     * language, then request a guest account. The reads must come before the clear, because
     * afterwards the stored values are gone.
     */
    fun logoutCode()
    {
        if (UserInfo.getLoginType(requireContext()) == "normal") {
            languageBase = UserInfo.getLanguageCode(requireContext())

            // These flags are only ever raised to true here. A stored false leaves the field as it
            // was.
            if (UserInfo.get1PageTutorialAvailability(requireContext())) {
                isTutorial1 = true
            }
            if (UserInfo.getSettingTutorialAvailability(requireContext())) {
                isSetting1 = true
            }
            if (UserInfo.getToneTutorialAvailability(requireContext())) {
                isTone1 = true
            }

            if (UserInfo.getIsTTSTutorialDone(requireContext())) {
                TTSTutorial = true
            }
            if (UserInfo.getRedrawImageInfoShown(requireContext())) {
                isRedrawImageInfoShown = true
            }
            if (UserInfo.getShareOnStoryCreationPopUpShown(requireContext())) {
                isSharingOnCreateStoryShown = true
            }
            if (UserInfo.getConvertToVideoPopUpShown(requireContext())) {
                isConvertToVidoPopUpShown = true
            }
            bronzeMilestoneDrawer = UserInfo.getBronzeMilestoneDrawerShown(requireContext())
            silverMilestoneDrawer = UserInfo.getSilverMilestoneDrawerShown(requireContext())
            goldMilestoneDrawer = UserInfo.getGoldMilestoneDrawerShown(requireContext())

            // The wipe must come before the setters below; done later, it would erase the values
            // they restore.
            Preference.getPreference(requireContext()).edit().clear().apply()

            UserInfo.setBronzeMilestoneDrawerShown(requireContext(),bronzeMilestoneDrawer)
            UserInfo.setSilverMilestoneDrawerShown(requireContext(),silverMilestoneDrawer)
            UserInfo.setGoldMilestoneDrawerShown(requireContext(),goldMilestoneDrawer)

            UserInfo.setFirstTimeInApp(requireContext(), true)
            UserInfo.setInitialCreditFirstTimeInApp(requireContext(), true)

            UserInfo.setToneTutorialAvailability(requireContext(), isTone1)
            UserInfo.set1PageTutorialAvailability(requireContext(), isTutorial1)
            UserInfo.setSettingTutorialAvailability(requireContext(), isSetting1)
            UserInfo.setRedrawImageInfoShown(requireContext(), isRedrawImageInfoShown)
            UserInfo.setShareOnStoryCreationPopUpShown(requireContext(), isSharingOnCreateStoryShown)
            UserInfo.setConvertToVideoPopUpShown(requireContext(), isConvertToVidoPopUpShown)

            UserInfo.setIsTTSTutorialDone(requireContext(), TTSTutorial)

            // Credit is reset locally to 1.0. The observer in observerBase later overwrites it
            // with available_credits from the guest signup response.
            UserInfo.setAvailableCredit(
                requireContext(),
                "1.0".toFloat()
            )
            // The language is restored before guestLoginApiBase, because that method reads the
            // code into its request map.
            UserInfo.setLanguageCode(requireContext(), languageBase)
            setDefaultLanguage(UserInfo.getLanguageCode(requireContext()))
            guestLoginApiBase()
        } else {
            // The listener runs on completion, successful or not, so the wipe and the guest signup
            // still happen when sign-out fails.
            mGoogleSignInClient1.signOut().addOnCompleteListener {
                languageBase = UserInfo.getLanguageCode(requireContext())
                if (UserInfo.get1PageTutorialAvailability(requireContext())) {
                    isTutorial1 = true
                }
                if (UserInfo.getIsTTSTutorialDone(requireContext())) {
                    TTSTutorial = true
                }
                if (UserInfo.getSettingTutorialAvailability(requireContext())) {
                    isSetting1 = true
                }
                if (UserInfo.getToneTutorialAvailability(requireContext())) {
                    isTone1 = true
                }
                if (UserInfo.getRedrawImageInfoShown(requireContext())) {
                    isRedrawImageInfoShown = true
                }
                if (UserInfo.getShareOnStoryCreationPopUpShown(requireContext())) {
                    isSharingOnCreateStoryShown = true
                }
                if (UserInfo.getConvertToVideoPopUpShown(requireContext())) {
                    isConvertToVidoPopUpShown = true
                }
                bronzeMilestoneDrawer = UserInfo.getBronzeMilestoneDrawerShown(requireContext())
                silverMilestoneDrawer = UserInfo.getSilverMilestoneDrawerShown(requireContext())
                goldMilestoneDrawer = UserInfo.getGoldMilestoneDrawerShown(requireContext())

                Preference.getPreference(requireContext()).edit().clear().apply()

                UserInfo.setBronzeMilestoneDrawerShown(requireContext(),bronzeMilestoneDrawer)
                UserInfo.setSilverMilestoneDrawerShown(requireContext(),silverMilestoneDrawer)
                UserInfo.setGoldMilestoneDrawerShown(requireContext(),goldMilestoneDrawer)

                // Same steps as the normal branch. Only the order of the setters differs, and each
                // writes its own key.
                UserInfo.setAvailableCredit(
                    requireContext(),
                    "1.0".toFloat()
                )

                UserInfo.setFirstTimeInApp(requireContext(), true)
                UserInfo.setInitialCreditFirstTimeInApp(requireContext(), true)

                UserInfo.setIsTTSTutorialDone(requireContext(), TTSTutorial)

                UserInfo.setToneTutorialAvailability(requireContext(), isTone1)
                UserInfo.set1PageTutorialAvailability(requireContext(), isTutorial1)
                UserInfo.setSettingTutorialAvailability(requireContext(), isSetting1)
                UserInfo.setRedrawImageInfoShown(requireContext(), isRedrawImageInfoShown)
                UserInfo.setShareOnStoryCreationPopUpShown(requireContext(), isSharingOnCreateStoryShown)
                UserInfo.setConvertToVideoPopUpShown(requireContext(), isConvertToVidoPopUpShown)
                UserInfo.setLanguageCode(requireContext(), languageBase)
                setDefaultLanguage(UserInfo.getLanguageCode(requireContext()))
                guestLoginApiBase()
            }
        }
    }

    /**
     * Assigned in onCreate and used by guestLoginApiBase and observerBase for the guest signup.
     */
    lateinit var viewModelAuthBase: AuthenticationViewModel
    /**
     * Sends a guest signup at most once per five seconds. The timestamp is updated on every call,
     * sent or dropped. For example, calls at 10000, 13000 and 17000 ms: the first sends if more
     * than 5000 ms passed since the previous call, the second is dropped, and the third is dropped
     * too because it is measured from 13000.
     */
    private fun guestLoginApiBase() {
        if (SystemClock.elapsedRealtime() - mLastClickTimeGuest > 5000) {
                // The ANDROID_ID is stored through setUUID before the map is built, while the
                // map's UUID entry is read from getIDGuest.
                UserInfo.setUUID(requireContext(), getAndroidIdBase(requireActivity()))
                val map: HashMap<String, Any> = HashMap()
                map["lang"] = UserInfo.getLanguageCode(requireContext())
                map["app_version"] = UserInfo.getAppVersion(requireContext())
                map["device_type"] = "android"
                map["os_version"] = UserInfo.getOSVersion(requireContext())
                map["model_name"] = UserInfo.getModelName(requireContext())
                map["UUID"] = UserInfo.getIDGuest(requireContext())

                viewModelAuthBase.guestSignUp(map)
                // Registers the response observer after each request. observerBase removes the
                // previous one first.
                observerBase()
        }
        mLastClickTimeGuest = SystemClock.elapsedRealtime()
    }

    /**
     * Reads the per-device ANDROID_ID from secure settings through the given context's content
     * resolver.
     */
    private fun getAndroidIdBase(context: Context): String {
        return Settings.Secure.getString(
            context.contentResolver,
            Settings.Secure.ANDROID_ID
        )
    }

    /**
     * Shows a full-screen, non-cancelable overlay. IS_NO_INTERNET_POPUP_VISIBLE stays true until
     * the retry label is tapped. That tap only closes the overlay; it repeats no request.
     */
    fun noInternetDialog() {
        AppConstant.IS_NO_INTERNET_POPUP_VISIBLE = true
        val dialog = Dialog(requireContext())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.no_internet_screen)
        val window: Window = dialog.window!!
        val wlp: WindowManager.LayoutParams = window.attributes

        wlp.gravity = Gravity.CENTER
        dialog.window!!.setBackgroundDrawable(
            ColorDrawable(
                ContextCompat.getColor(
                    requireContext(),
                    android.R.color.transparent
                )
            )
        )
        // Clears only the FLAG_BLUR_BEHIND bit with a mask and leaves every other window flag as
        // it was.
        wlp.flags = wlp.flags and WindowManager.LayoutParams.FLAG_BLUR_BEHIND.inv()
        window.attributes = wlp
        // The window is stretched to match its parent in both directions after the content is set,
        // so the overlay covers the whole screen.
        dialog.window!!.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT
        )

        // The cast requires retryApi to be a TextView in the no_internet_screen layout; any other
        // view type would make the cast throw.
        val retryApi = dialog.findViewById<View>(R.id.retryApi) as TextView

        retryApi.setOnClickListener {
            AppConstant.IS_NO_INTERNET_POPUP_VISIBLE = false
            dialog.dismiss()
        }
        dialog.show()
    }


    private fun observerBase() {
        // Any earlier observer from this screen is removed first, so only one stays on the LiveData.
        viewModelAuthBase.responseDataGuestSignup.removeObservers(this)
        viewModelAuthBase.responseDataGuestSignup.observe(
            this
        )
        { responseDataGuestSignup ->
            UserInfo.setLoginType(requireContext(), "guest_user")
            UserInfo.setIsGuest(requireContext(), true)
            UserInfo.setUserId(requireContext(), responseDataGuestSignup.data.user_id)
            UserInfo.setReferalCode(requireContext(), responseDataGuestSignup.data.referal_code)
            UserInfo.setGuestToken(requireContext(), responseDataGuestSignup.data.token)
            UserInfo.setAccountName(requireContext(), getString(R.string.someone))
            // Null or empty means unused, and 0 or 1 set the flag. Any other value leaves the
            // stored flag untouched.
            if (responseDataGuestSignup.data.referral_used.isNullOrEmpty()) {
                UserInfo.setReferralUsed(requireContext(), false)
            } else {
                if (responseDataGuestSignup.data.referral_used == "0") {
                    UserInfo.setReferralUsed(requireContext(), false)
                } else if (responseDataGuestSignup.data.referral_used == "1") {
                    UserInfo.setReferralUsed(requireContext(), true)
                }
            }

            // OneSignal drops the previous identity and logs in as the new guest user id. The
            // language is then set both as the user language and as the custom.lang tag.
            OneSignal.logout()
            OneSignal.login(UserInfo.getUserId(requireContext()).toString())
            OneSignal.User.setLanguage(UserInfo.getLanguageCode(requireContext()))
            UserInfo.setIsTutorialDone(requireContext(), true)
            val map: MutableMap<String, String> = HashMap()
            map["custom.lang"] = UserInfo.getLanguageCode(requireContext())
            OneSignal.User.addTags(map)
            if (responseDataGuestSignup.data.is_subscribed == "1" ) {
                UserInfo.setIsPremium(requireContext(), true)
            } else {
                UserInfo.setIsPremium(requireContext(), false)
            }
            UserInfo.setAvailableCredit(requireContext(), responseDataGuestSignup.data.available_credits.toFloat())
            // Recomputes the tablet flag after the account switch, before the dashboard opens.
            tabletMobileCheck()
            UserInfo.setIsUpdatePopUpVisibleOnes(requireContext(), true)
            UserInfo.setIsAppKilledPremiumPopUp(requireContext(), true)

            // Logs RevenueCat in with the new guest user id, then opens the dashboard with the
            // logout resume type.
            Purchases.sharedInstance.logIn(UserInfo.getUserId(requireContext()).toString())
            startActivity(
                Intent(
                    requireContext(),
                    DashboardActivity::class.java
                ).putExtra("dashboard_resume_type", "logout")
            )
        }
    }

    /**
     * A large or bigger screen counts as a tablet. A smaller screen counts as a tablet only when
     * the device has no phone radio. For example, a normal-size screen with PHONE_TYPE_GSM is a
     * phone; the same screen with PHONE_TYPE_NONE is a tablet.
     */
    fun tabletMobileCheck() {
        val tm = requireContext().applicationContext.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        val deviceSize = resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK
        if (deviceSize >= Configuration.SCREENLAYOUT_SIZE_LARGE) {
            UserInfo.setIsTablet(requireContext(), true)
        } else {
            if (tm.phoneType == TelephonyManager.PHONE_TYPE_NONE) {
                UserInfo.setIsTablet(requireContext(), true)
            } else {
                UserInfo.setIsTablet(requireContext(), false)
            }
        }
    }

    /**
     * Parses a UTC timestamp whose milliseconds must be the literal .000 and whose end is a
     * literal Z. It returns the local date as MM/dd/yyyy with a trailing space. Any parse failure,
     * such as non-zero milliseconds, returns the placeholder in a different pattern. A time of
     * 23:30 UTC shows as the next day in a zone two hours ahead.
     */
    fun getDate(ourDate: String): String {
        var cDate = "00-00-0000 00:00"
        try {
            val dateTimeFormatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.000'Z'")
            dateTimeFormatter.timeZone = TimeZone.getTimeZone("UTC")
            val date = dateTimeFormatter.parse(ourDate)
            val formatter = SimpleDateFormat("MM/dd/yyyy ")
            formatter.timeZone = TimeZone.getDefault()
            cDate = formatter.format(date!!)
        } catch (e: Exception) {
        }
        return cDate
    }

    /**
     * IS_UPDATE_POP_UP keeps the update sheet from stacking. This method only sets the flag, so a
     * second call shows nothing while the flag is still true.
     */
    fun bottomSheet() {
        if (!AppConstant.IS_UPDATE_POP_UP) {
            AppConstant.IS_UPDATE_POP_UP = true
            val aboutBottomSheet =
                BottomSheetMandatoryUpdateDialogFragment()
            aboutBottomSheet.dialog?.window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            aboutBottomSheet.dialog?.window?.setBackgroundDrawable(
                ColorDrawable(
                    Color.TRANSPARENT
                )
            )
            // The sheet is added to the activity's fragment manager under the tag update, so it is
            // not tied to this fragment's child manager.
            aboutBottomSheet.show(requireActivity().supportFragmentManager, "update")
        }
    }

    /**
     * Opens the create-playlist sheet for videoId, passing isSearch through to it, and adds it to
     * the activity's fragment manager with an empty tag.
     */
    fun bottomSheetPlayList(videoId: String, isSearch: Boolean) {
        val aboutBottomSheet =
            BottomSheetCreatePlayListDialogFragment.newInstance(videoId, isSearch)
        aboutBottomSheet.dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        aboutBottomSheet.dialog?.window?.setBackgroundDrawable(
            ColorDrawable(
                Color.TRANSPARENT
            )
        )

        aboutBottomSheet.show(requireActivity().supportFragmentManager, "")

    }


    /**
     * Same as bottomSheetPlayList, but opens the sheet that adds videoId to an existing playlist.
     */
    fun bottomSheetAddPlayList(videoId: String, isSearch: Boolean) {
        val aboutBottomSheet =
            BottomSheetAddVideoToPlayListDialogFragment.newInstance(videoId, isSearch)
        aboutBottomSheet.dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        aboutBottomSheet.dialog?.window?.setBackgroundDrawable(
            ColorDrawable(
                Color.TRANSPARENT
            )
        )

        aboutBottomSheet.show(requireActivity().supportFragmentManager, "")

    }

    lateinit var viewModelDevice: AuthenticationViewModel
    /**
     * The view model is fetched on each call; with this fragment as owner, the provider returns
     * the same instance each time. The request goes out only when the network check, run against
     * the application context, passes; otherwise the no-internet overlay is shown.
     */
    fun updateDeviceTokenApi() {
        viewModelDevice = ViewModelProvider(this)[AuthenticationViewModel::class.java]
        if (InternetConnectionCheck.verifyAvailableNetwork(AppApplication.appContext)) {
            val map: HashMap<String, Any> = HashMap()
            map["device_token"] = UserInfo.getDeviceToken(requireContext())
            map["type"] = "login"
            map["lang"] = UserInfo.getLanguageCode(requireContext())
            map["app_version"] = UserInfo.getAppVersion(requireContext())
            map["device_type"] = "android"
            map["os_version"] = UserInfo.getOSVersion(requireContext())
            map["model_name"] = UserInfo.getModelName(requireContext())
            viewModelDevice.updateDeviceToken(UserInfo.getToken(requireContext()), map)
        } else {
            noInternetDialog()
        }
        viewModelDevice.deviceTokenData.observe(
            this
        ) {

        }
    }


    /**
     * "No" reports action "0" and opens support with ON_SUPPORT set to 1. "Yes" requests review
     * info, reports action "1", and starts the review flow once the request succeeds.
     */
    fun ratingAndReviewPopUp(type: String) {
        val dialog = Dialog(requireContext())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        val layoutInflater =
            requireContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val popUpLogout = LogoutPopUpBinding.inflate(layoutInflater)
        dialog.setContentView(popUpLogout.root)
        dialog.window!!.setBackgroundDrawableResource(R.drawable.bg_dialog)

        // Reuses the logout popup layout: tvClear is the Yes button, tvCancel the No button, and
        // tvCartWillBeClear holds the question.
        popUpLogout.tvClear.text = getString(R.string.yes)
        popUpLogout.tvCancel.text = getString(R.string.no)
        popUpLogout.tvCartWillBeClear.text = getString(R.string.are_you_enjoying_the_app)

        popUpLogout.tvCancel.setOnClickListener {
            it.performHapticFeedback(HapticFeedbackConstants.CONFIRM)
            dialog.dismiss()
            AppConstant.ON_SUPPORT = 1
            ratingPopUpAction(type, "0")
            val intent = Intent(requireContext(), SupportActivity::class.java)
            startActivity(intent)
        }
        popUpLogout.tvClear.setOnClickListener {
            it.performHapticFeedback(HapticFeedbackConstants.CONFIRM)
            dialog.dismiss()

            // getReviewInfo runs asynchronously, so action 1 is reported and the event logged
            // before the review flow appears.
            getReviewInfo()
            ratingPopUpAction(type, "1")
            logEvent("A_Rate_Us")
        }
        dialog.show()
    }

    /**
     * Creates a new ReviewManager on each call. A failed request shows a fixed English message in
     * errorDialog instead of starting the flow.
     */
    fun getReviewInfo(){
        reviewManager2 = ReviewManagerFactory.create(requireContext())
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
     * When the in-app flow completes, whether or not a review was left, this opens the store page
     * for this package. If no app handles the market scheme, it falls back to the web store page.
     */
    fun startReviewFlow() {
        if (reviewInfo2 != null) {
            val flow = reviewManager2.launchReviewFlow(requireActivity(), reviewInfo2!!)
            flow.addOnCompleteListener() {
                val packageName = requireContext().packageName
                try {
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=$packageName")
                        )
                    )
                } catch (anfe: ActivityNotFoundException) {
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
                        )
                    )
                }
            }
        }
    }

    /**
     * type and action go straight into the request: action is 0 for No and 1 for Yes, as sent from
     * ratingAndReviewPopUp. The request uses the user token, not the guest token. With this
     * fragment as owner, the provider returns the instance created in onCreate.
     */
    fun ratingPopUpAction(type: String, action: String) {
        viewModelRating = ViewModelProvider(this)[CreateStoryViewModel::class.java]
        val map: HashMap<String, Any> = HashMap()
        map["type"] = type
        map["lang"] = UserInfo.getLanguageCode(requireContext())
        map["action"] = action
        map["app_version"] = UserInfo.getAppVersion(requireContext())
        map["device_type"] = "android"
        map["os_version"] = UserInfo.getOSVersion(requireContext())
        map["model_name"] = UserInfo.getModelName(requireContext())
        viewModelRating.ratingPopUp(UserInfo.getToken(requireContext()), map)
        viewModelRating.responseRatingPopUp
            .observe(this@BaseFragment)
            {
            }
    }


    /**
     * The dialog can be cancelled. Its OK button is relabelled Remix and calls remixApi with
     * storyId before closing; the close icon only dismisses.
     */
    fun errorTTSNotSupportedDialog(text: String, storyId: Int) {
        val dialog = Dialog(requireContext())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(true)
        val layoutInflater =
            requireContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val popUpLogout = ErrorTtsPopupBinding.inflate(layoutInflater)
        dialog.setContentView(popUpLogout.root)
        dialog.window!!.setBackgroundDrawableResource(R.drawable.bg_dialog)

        popUpLogout.tv1.text = text
        popUpLogout.tvOk.text = getString(R.string.remix)
        popUpLogout.tvOk.setOnClickListener {
            remixApi(storyId)
            dialog.dismiss()
        }
        popUpLogout.ivClose.setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }


    /*pdf download**/
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Request code 1 matches the one used in downloadPdf; the download then uses the bookUrl
        // saved there. A denial, or an empty result from a cancelled request, shows the
        // pdf_permission message.
        if (requestCode == 1) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // The file name is the text after the last slash: a/b/tale.pdf gives tale.pdf. A
                // url with no slash gives the whole string, because lastIndexOf returns -1 and
                // adding 1 gives 0.
                val filename = bookUrl.substring(bookUrl.lastIndexOf("/") + 1)
                val storageDir =
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                // The destination is a fixed subfolder of the public Pictures directory, named
                // after the file.
                val file = File(storageDir.path + "/" + "UnifiedClothes" + "/" + filename)
                val request: DownloadManager.Request =
                    DownloadManager.Request(Uri.parse(bookUrl))
                        .setTitle(filename) // Title of the Download Notification
                        .setDescription(getString(R.string.downloading)) // Description of the Download Notification
                        .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE) // Visibility of the download Notification
                        .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED) // Visibility when the download is completed
                        .setDestinationUri(Uri.fromFile(file)) // Uri of the destination file
                        .setAllowedOverMetered(true) // Set if download is allowed on Mobile network
                        .setAllowedOverRoaming(true) // Set if download is allowed on roaming network
                downloadManager =
                    requireContext().getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
                // enqueue returns at once with an id, kept in referenceID. The system
                // DownloadManager does the transfer and shows the notification.
                referenceID = downloadManager!!.enqueue(request)
                showToast(requireContext(), getString(R.string.downloading))
            } else {
                showToast(requireContext(), getString(R.string.pdf_permission))
            }
        }
    }
    /**
     * On API 28 and below, writing to the public directory needs WRITE_EXTERNAL_STORAGE, which is
     * requested first, with the result coming back to this fragment. Newer versions, or older
     * ones with the permission already granted, enqueue the download directly.
     */
    open fun downloadPdf(url: String) {
        bookUrl = url
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P &&
            ContextCompat.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
                != PackageManager.PERMISSION_GRANTED
            ) {
                requestPermissions(
                    arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                    1
                )
        } else {
            // These steps repeat those in onRequestPermissionsResult, so any change to the path or
            // request settings has to be made in both places.
            val filename = url.substring(url.lastIndexOf("/") + 1)
            val storageDir =
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
            val file = File(storageDir.path + "/" + "UnifiedClothes" + "/" + filename)
            val request: DownloadManager.Request = DownloadManager.Request(Uri.parse(url))
                .setTitle(filename) // Title of the Download Notification
                .setDescription(getString(R.string.downloading)) // Description of the Download Notification
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE) // Visibility of the download Notification
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED) // Visibility when the download is completed
                .setDestinationUri(Uri.fromFile(file)) // Uri of the destination file
                .setAllowedOverMetered(true) // Set if download is allowed on Mobile network
                .setAllowedOverRoaming(true) // Set if download is allowed on roaming network
            downloadManager =
                requireContext().getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
            referenceID = downloadManager!!.enqueue(request)
            showToast(requireContext(), getString(R.string.downloading))
        }
    }

    /**
     * Uses requireContext, so it throws when the fragment is not attached. The overload below
     * takes the context from the caller.
     */
    fun showToast(msg: String) {
        Toast.makeText(requireContext(), msg, Toast.LENGTH_SHORT).show()
    }

    fun showToast(context: Context, msg: String) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
    }

    /**
     * Sends the story id with the user token and the device fields. The response arrives through
     * the observers that remixObserver attaches.
     */
    private fun remixApi(i: Int) {
        viewModelRemix.remix(
            UserInfo.getToken(requireContext()),
            i,
            UserInfo.getLanguageCode(
                requireContext()
            ),
            UserInfo.getAppVersion(requireContext()),
            "android",
            UserInfo.getOSVersion(requireContext()),
            UserInfo.getModelName(requireContext())
        )
        // The observers are registered once, on the first remix.
        if (!isRemixObserverAdded) {
            isRemixObserverAdded = true
            remixObserver()
        }
    }

    /**
     * On success, copies each remix field into createStoryData and marks the next screen as coming
     * from create story. It then saves the model as JSON through UserInfo.setModel, opens
     * CreateStoryActivity with come_from set to library, and finishes the host activity.
     */
    private fun remixObserver() {
        viewModelRemix.responseRemixData
            .observe(this@BaseFragment)
            { responseRemixData ->
                dismissProgress(true)
                AppConstant.isProgress = false
                createStoryData.characterName = responseRemixData.data.character_name
                createStoryData.characterDescription = responseRemixData.data.character_desc
                createStoryData.chipName = responseRemixData.data.character_id
                createStoryData.placeDescription = responseRemixData.data.setting
                createStoryData.placeChip = responseRemixData.data.setting_id
                createStoryData.plotDescription = responseRemixData.data.plot
                createStoryData.plotChip = responseRemixData.data.plot_id
                createStoryData.themeDescription = responseRemixData.data.theme
                createStoryData.themeChip = responseRemixData.data.theme_id
                createStoryData.vocabulary = responseRemixData.data.vocabulary
                createStoryData.toneId = responseRemixData.data.tone_id
                createStoryData.lengthId = responseRemixData.data.story_length
                createStoryData.imageStyleId = responseRemixData.data.image_style_id
                createStoryData.imageStyle = responseRemixData.data.image_style
                createStoryData.languageId = responseRemixData.data.language_id
                // The voice is copied only when non-empty, so otherwise the previous voiceId in
                // createStoryData stays.
                if (!responseRemixData.data.voice_id.isNullOrEmpty()){
                    createStoryData.voiceId = responseRemixData.data.voice_id.toString()
                }

                UserInfo.setFromCreateStory(requireActivity(), true)

                UserInfo.setModel(requireActivity(), Gson().toJson(createStoryData))
                val intent = Intent(
                    Intent(
                        requireActivity(),
                        CreateStoryActivity::class.java
                    )
                ).putExtra("come_from",  "library")
                startActivity(intent)
                // Finishing the host activity removes it from the back stack, so back from
                // CreateStoryActivity does not return to it.
                requireActivity().finish()
            }

        // Same split as the subscription errors: the two dead-session messages lead to logout, and
        // anything else goes to errorDialog, after the progress indicator is dismissed.
        viewModelRemix.responseError.observe(this@BaseFragment) {
            dismissProgress(true)
            if (it == "This account does not exist anymore" || it == "Invalid Token") {
                logoutAccount()
            } else {
                errorDialog(it)
            }
        }

        viewModelRemix.validationErr
            .observe(this@BaseFragment) { responseError ->
                dismissProgress(true)
                errorDialog(getString(responseError))
            }

    }
    /**
     * The button text also picks the target: text equal to the go_premium string opens
     * PremiumActivity, and any other text opens CreditPurchaseActivity. tv2 shows the stored
     * credit as a Float string, for example 1.0.
     */
    fun purchaseDialog( text: String) {
        val dialog = Dialog(requireActivity())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        val layoutInflater =
            requireActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val popupLanguage = GoPremiumDailogBinding.inflate(layoutInflater)
        dialog.setContentView(popupLanguage.root)
        dialog.window!!.setBackgroundDrawableResource(R.drawable.bg_dialog)
        popupLanguage.tvOk.text = text
        popupLanguage.tv2.text = UserInfo.getAvailableCredit(requireContext()).toString()

        popupLanguage.ivSetting.setOnClickListener {
            it.performHapticFeedback(HapticFeedbackConstants.CONFIRM)
            dialog.dismiss()
        }

        popupLanguage.tvOk.setOnClickListener {
            it.performHapticFeedback(HapticFeedbackConstants.CONFIRM)
            if ( text == getString(R.string.go_premium)) {
                dialog.dismiss()
                val i = Intent(requireActivity(), PremiumActivity::class.java)
                startActivity(i)
            } else {
                dialog.dismiss()
                val i = Intent(requireActivity(), CreditPurchaseActivity::class.java)
                startActivity(i)
            }
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * Centers the popup horizontally on the anchor and places its top at the anchor's bottom edge
     * minus value pixels. For example: anchor at x 100, y 400, 200 wide and 50 high; popup 120
     * wide; value 10. Then centerX is 200, centerY is 440, and the popup appears at x 140, y 440.
     */
    fun showPopupArrowWithInfoBox(view: View, text: String, value: Int) {
        val inflater = LayoutInflater.from(context)
        // The tablet flag chooses between the two info box layouts; both need an infoText view.
        val popupView: View = if (UserInfo.getIsTablet(requireContext())) {
           inflater.inflate(R.layout.info_box_layout_tablet, null)
        } else {
            inflater.inflate(R.layout.info_box_layout, null)
        }
        // Create PopupWindow with wrap_content size
        val popupWindow = PopupWindow(
            popupView,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            true
        )
        popupWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // Set the help text
        val helpTextView = popupView.findViewById<TextView>(R.id.infoText)
        helpTextView.text = text

        // Measure the popup view dimensions
        popupView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        // The popup is measured with unspecified specs before it is shown, because a WRAP_CONTENT
        // window has no size until it is laid out, and the width is needed to center it.
        val popupWidth = popupView.measuredWidth

        val popupHeight = popupView.measuredHeight
        // Get the location of the anchor view on the screen
        val location = IntArray(2)
        // Screen coordinates are used because showAtLocation with NO_GRAVITY places the popup at
        // offsets measured from the screen origin.
        view.getLocationOnScreen(location)
        // Horizontal center and bottom edge (shifted up by value) of the anchor view
        val centerX = location[0] + view.width / 2
        val centerY = location[1] + view.height - value

        popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, centerX - popupWidth / 2, centerY)
    }

    /**
     * Raises GAMIFICATION_MILESTONE_TYPE by at most one tier per call: empty to bronze, bronze to
     * silver, silver to gold, once all seven badge points reach the next tier's limit. A newly
     * reached tier shows its sheet unless its drawer-shown flag is set. When the next tier is not
     * reached, the current tier's sheet is shown again, but only from home and only while its flag
     * is unset. The tablet flag picks the sheet class.
     */
    fun baseMilestonePopUp(from: String) {
        val arr = arrayListOf<Int>()
        // The three create-popup flags are cleared at the start of every call, whatever the
        // outcome.
        AppConstant.GAMIFICATION_MILESTONE_CREATE_VIDEO_POPUP = false
        AppConstant.GAMIFICATION_MILESTONE_CREATE_STORY_POPUP = false
        AppConstant.GAMIFICATION_MILESTONE_CREATE_PLAYLIST_POPUP=false
        arr.add(AppConstant.BADGE_1_POINT)
        arr.add(AppConstant.BADGE_2_POINT)
        arr.add(AppConstant.BADGE_3_POINT)
        arr.add(AppConstant.BADGE_4_POINT)
        arr.add(AppConstant.BADGE_5_POINT)
        arr.add(AppConstant.BADGE_6_POINT)
        arr.add(AppConstant.BADGE_7_POINT)
        // For example, with a bronze limit of 10 and points 12, 10, 15, 10, 11, 10 and 30, all
        // seven pass and the type becomes bronze. A single 9 keeps the count at six, so the type
        // stays empty and nothing is shown, because this branch has no fallback sheet.
        if (AppConstant.GAMIFICATION_MILESTONE_TYPE == "") {
            var bronze = 0
            for (i in arr) {
                if (i >= AppConstant.BADGE_BRONZE_POINTS_LIMIT) {
                    bronze++
                }
            }
            // Reaching the tier and showing the sheet are separate steps: the type advances even
            // when the drawer-shown flag stops the sheet.
            if (bronze == 7) {
                AppConstant.GAMIFICATION_MILESTONE_TYPE = "bronze"
                if (!UserInfo.getBronzeMilestoneDrawerShown(requireContext())) {
                    if (!UserInfo.getIsTablet(requireContext())) {
                        milestoneBottomSheetMobile("bronze")
                    } else {
                        milestoneBottomSheetTablet("bronze")
                    }
                }
            }
        } else if (AppConstant.GAMIFICATION_MILESTONE_TYPE == "bronze") {
            var silver = 0
            for (i in arr) {
                if (i >= AppConstant.BADGE_SILVER_POINTS_LIMIT) {
                    silver++
                }
            }
            if (silver == 7) {
                AppConstant.GAMIFICATION_MILESTONE_TYPE = "silver"
                if (!UserInfo.getSilverMilestoneDrawerShown(requireContext())) {
                    if (!UserInfo.getIsTablet(requireContext())) {
                        milestoneBottomSheetMobile("silver")
                    } else {
                        milestoneBottomSheetTablet("silver")
                    }
                }
            } else {
                if (!UserInfo.getBronzeMilestoneDrawerShown(requireContext())) {
                    if (from == "home") {
                        if (!UserInfo.getIsTablet(requireContext())) {
                            milestoneBottomSheetMobile("bronze")
                        } else {
                            milestoneBottomSheetTablet("bronze")
                        }
                    }
                }
            }
        } else if (AppConstant.GAMIFICATION_MILESTONE_TYPE == "silver") {
            var gold = 0
            for (i in arr) {
                if (i >= AppConstant.BADGE_GOLD_POINTS_LIMIT) {
                    gold++
                }
            }
            if (gold == 7) {
                AppConstant.GAMIFICATION_MILESTONE_TYPE = "gold"
                if (!UserInfo.getGoldMilestoneDrawerShown(requireContext())) {
                    if (!UserInfo.getIsTablet(requireContext())) {
                        milestoneBottomSheetMobile("gold")
                    } else {
                        milestoneBottomSheetTablet("gold")
                    }
                }
            } else {
                if (!UserInfo.getSilverMilestoneDrawerShown(requireContext())) {
                    if (from == "home") {
                        if (!UserInfo.getIsTablet(requireContext())) {
                            milestoneBottomSheetMobile("silver")
                        } else {
                            milestoneBottomSheetTablet("silver")
                        }
                    }
                }
            }
        } else if (AppConstant.GAMIFICATION_MILESTONE_TYPE == "gold") {
            // Gold is the top tier, so this branch only shows the gold sheet again, from home,
            // while its drawer-shown flag is unset.
            if (!UserInfo.getGoldMilestoneDrawerShown(requireContext())) {
                if (from == "home") {
                    if (!UserInfo.getIsTablet(requireContext())) {
                        milestoneBottomSheetMobile("gold")
                    } else {
                        milestoneBottomSheetTablet("gold")
                    }
                }
            }
        }
    }

    /**
     * Shows the phone milestone sheet for type on the activity's fragment manager with an empty
     * tag.
     */
    private fun milestoneBottomSheetMobile(type: String) {
        val aboutBottomSheet =
            BadgesMilestoneBottomSheet.newInstance(type)
        aboutBottomSheet.dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        aboutBottomSheet.dialog?.window?.setBackgroundDrawable(
            ColorDrawable(
                Color.TRANSPARENT
            )
        )

        aboutBottomSheet.show(requireActivity().supportFragmentManager, "")
    }

    /**
     * Tablet variant of milestoneBottomSheetMobile. It takes the same type values: bronze, silver
     * or gold.
     */
    private fun milestoneBottomSheetTablet(type: String) {
        val aboutBottomSheet =
            BadgesMilestoneBottomSheetTablet.newInstance(type)
        aboutBottomSheet.dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        aboutBottomSheet.dialog?.window?.setBackgroundDrawable(
            ColorDrawable(
                Color.TRANSPARENT
            )
        )

        aboutBottomSheet.show(requireActivity().supportFragmentManager, "")
    }
}
