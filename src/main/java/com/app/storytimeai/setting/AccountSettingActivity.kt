/*
 * Account settings screen that offers contact preferences, a cancel-subscription web page and
 * account deletion. Deletion runs as a chain: a confirmation dialog, then deleteAccountApi posts
 * device details through SettingViewModel, then the deleteAccountResponse observer wipes stored
 * preferences and re-saves tutorial and pop-up flags plus the language, signing out of Google
 * first when the login type is not "normal". A success dialog then calls guestLoginApi, which
 * signs up a new guest through AuthenticationViewModel. Its observer stores the guest session,
 * re-identifies the user with OneSignal and RevenueCat, and reopens the dashboard.
 */
package com.app.storytimeai.setting

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.SystemClock
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import androidx.lifecycle.ViewModelProvider
import com.app.storytimeai.R
import com.app.storytimeai.api.AppApplication
import com.app.storytimeai.api.WebConstants
import com.app.storytimeai.authentication.WebViewActivity
import com.app.storytimeai.dashboard.DashboardActivity
import com.app.storytimeai.databinding.ActivityAccountSettingBinding
import com.app.storytimeai.databinding.DialogSupportBinding
import com.app.storytimeai.databinding.LogoutPopUpBinding
import com.app.storytimeai.util.BaseActivity
import com.app.storytimeai.util.InternetConnectionCheck
import com.app.storytimeai.util.Preference
import com.app.storytimeai.util.UserInfo
import com.app.storytimeai.viewModel.AuthenticationViewModel
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.onesignal.OneSignal
import com.revenuecat.purchases.Purchases

/**
 * Owns the delete-and-restart-as-guest flow; the fields below carry values across the preference
 * wipe and throttle the success dialog's OK button.
 */
class AccountSettingActivity : BaseActivity() {
    lateinit var binding: ActivityAccountSettingBinding
    lateinit var mGoogleSignInOptions: GoogleSignInOptions
    lateinit var mGoogleSignInClient: GoogleSignInClient
    /**
     * Time of the last OK tap on the success dialog, from SystemClock.elapsedRealtime; 0 until the
     * first tap.
     */
    private var mLastClickTime: Long = 0
    lateinit var viewModel: SettingViewModel
    lateinit var viewModelAuth: AuthenticationViewModel
    /**
     * Holds the language code read just before preferences are cleared, so it can be written back
     * afterwards.
     */
    var language = ""
    /**
     * These three flags start false and only ever become true here, copying stored tutorial flags
     * that are true before the wipe.
     */
    var isSetting = false
    var isTone = false
    var isTutorial = false
    /**
     * Order matters: the binding must exist before toolbar and inItClick touch views, and
     * mGoogleSignInClient must be built before the delete observer can call signOut on it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        window.navigationBarColor = Color.BLACK
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        binding = ActivityAccountSettingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        viewModel = ViewModelProvider(this)[SettingViewModel::class.java]
        viewModelAuth = ViewModelProvider(this)[AuthenticationViewModel::class.java]
        configureGoogleSignIn();
        toolbar()
        inItClick()
        inItObserver()
        // Contact preferences are only offered to signed-in, non-guest users
        if (UserInfo.getIsGuest(this@AccountSettingActivity) || UserInfo.getToken(this@AccountSettingActivity)
                .isNullOrEmpty()
        ) {
            binding.layoutContactPreferences.visibility = View.GONE
        } else {
            binding.layoutContactPreferences.visibility = View.VISIBLE
        }
    }

    /**
     * Builds a Google client that requests an ID token for the app's web client id and the email;
     * this screen uses it only to sign out during deletion.
     */
    private fun configureGoogleSignIn() {
        mGoogleSignInOptions = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestIdToken(getString(R.string.default_web_client_id)).requestEmail().build()
        mGoogleSignInClient = GoogleSignIn.getClient(this, mGoogleSignInOptions)
    }

    fun toolbar() {
        binding.toolbar.textView.text = getString(R.string.account_setting)
        binding.toolbar.back.setOnClickListener {
            finish()
        }
        binding.toolbar.ivSetting.visibility = View.GONE
        // Change-password and change-email rows stay only for the exact login type "normal"; any
        // other value, such as the "guest_user" written after guest sign-up, hides both.
        if (UserInfo.getLoginType(this) != "normal") {
            binding.layoutChangePassword.visibility = View.GONE
            binding.layoutChangeEmail.visibility = View.GONE
        }
    }
    /**
     * Opens the shared web view screen; "url" is the page to load and "type" carries the title
     * string shown for it.
     */
    private fun launchWebViewActivity(url: String, type: String) {
        val intent = Intent(this, WebViewActivity::class.java)
        intent.putExtra("url", url)
        intent.putExtra("type", type)
        startActivity(intent)
    }

    fun inItClick() {
        // The cancel row is hidden only when the user is premium and the stored product id equals
        // "101"; non-premium users and other product ids still see it.
        if (UserInfo.getIsPremium(this@AccountSettingActivity) && UserInfo.getPremiumProductId(this@AccountSettingActivity) == "101") {
            binding.layoutCancelSubscription.visibility = View.GONE
        }
        binding.layoutContactPreferences.setOnClickListener {
            startActivity(Intent(this, ContactPreferencesActivity::class.java))
        }
        binding.layoutCancelSubscription.setOnClickListener {
            // The cancellation page's host is picked by an exact match of BASE_URL against one
            // string; any other base URL, including a trailing-slash difference, falls through to
            // the second page.
            if (WebConstants.BASE_URL == "https://api.app.example:7931/user/v2/") {
                launchWebViewActivity("https://api.app.example:7931/cancel_subscription.html", getString(R.string.cancel_subscription))
                return@setOnClickListener
            }
            launchWebViewActivity("https://dev.app.example:2023/cancel_subscription.html", getString(R.string.cancel_subscription))
        }

        binding.layoutDeleteAccount.setOnClickListener {
            deleteAccountBottomSheet()
        }
    }

    /**
     * Confirmation dialog built on the logout pop-up layout: tvCancel carries the confirm action
     * ("delete and start over") and tvClear just closes it.
     */
    private fun deleteAccountBottomSheet() {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(true)
        val binding = LogoutPopUpBinding.inflate(
            getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        )
        dialog.setContentView(binding.root)
        dialog.window!!.setBackgroundDrawableResource(R.drawable.bg_dialog)

        binding.tvHeading.visibility=View.VISIBLE
        binding.tvHeading.text=getString(R.string.are_you_sure)
        binding.tvCancel.text= getString(R.string.delete_and_start_over)
        binding.tvClear.text= getString(R.string.go_back)
        // Premium users get a different warning text from everyone else.
        if (UserInfo.getIsPremium(this@AccountSettingActivity)){
            binding.tvCartWillBeClear.text= getString(R.string.delete_premium_account_text)
        }else{
            binding.tvCartWillBeClear.text= getString(R.string.delete_account_text22)
        }

        // The request is started before dismissing; it runs through the view model, so closing the
        // dialog does not stop it.
        binding.tvCancel.setOnClickListener {
            deleteAccountApi()
            dialog.dismiss()
        }
        binding.tvClear.setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * Sends nothing when there is no network and shows noInternetDialog instead. Guests send their
     * guest token with type "guest"; everyone else sends the normal token with type "delete",
     * along with the same device fields.
     */
    private fun deleteAccountApi() {
        if (InternetConnectionCheck.verifyAvailableNetwork(AppApplication.getAppContext())) {
            val map = HashMap<String, Any>()
            map["lang"] = UserInfo.getLanguageCode(this@AccountSettingActivity)
            map["app_version"] = UserInfo.getAppVersion(this@AccountSettingActivity)
            map["device_type"] = "android"
            map["os_version"] = UserInfo.getOSVersion(this@AccountSettingActivity)
            map["model_name"] = UserInfo.getModelName(this@AccountSettingActivity)
            if (UserInfo.getIsGuest(this@AccountSettingActivity)) {
                map["type"] = "guest"
                viewModel.deleteAccount(UserInfo.getGuestToken(this@AccountSettingActivity),map)
            } else {
                map["type"] = "delete"
                viewModel.deleteAccount(UserInfo.getToken(this@AccountSettingActivity),map)
            }
            // The progress indicator shown here is dismissed by whichever of the three
            // inItObserver callbacks fires first.
            showProgress(this@AccountSettingActivity, true)
        } else {
            noInternetDialog()
        }
    }

    /**
     * Registers the delete outcome handlers once in onCreate, so a later deleteAccountApi result
     * is always received.
     */
    private fun inItObserver() {
        viewModel.deleteAccountResponse.observe(this@AccountSettingActivity) { response ->
            dismissProgress(true)

            // Both branches do the same reset. The non-normal branch waits for the Google sign-out
            // task, and addOnCompleteListener fires whether sign-out succeeds or fails, so the
            // reset and success dialog still run after a failure.
            if (UserInfo.getLoginType(this@AccountSettingActivity) == "normal") {
                // Flags must be read before the clear below erases them; a stored false leaves the
                // field at its current value.
                if (UserInfo.get1PageTutorialAvailability(this@AccountSettingActivity)) {
                    isTutorial = true
                }
                language = UserInfo.getLanguageCode(this@AccountSettingActivity)
                if (UserInfo.getSettingTutorialAvailability(this@AccountSettingActivity)) {
                    isSetting = true
                }
                if (UserInfo.getToneTutorialAvailability(this@AccountSettingActivity)) {
                    isTone = true
                }
                if (UserInfo.getIsTTSTutorialDone(this@AccountSettingActivity)) {
                    TTSTutorial = true
                }
                if (UserInfo.getRedrawImageInfoShown(this@AccountSettingActivity)) {
                    isRedrawImageInfoShown = true
                }
                if (UserInfo.getShareOnStoryCreationPopUpShown(this@AccountSettingActivity)) {
                    isSharingOnCreateStoryShown = true
                }
                if (UserInfo.getConvertToVideoPopUpShown(this@AccountSettingActivity)) {
                    isConvertToVidoPopUpShown = true
                }

                // clear() drops every key, tokens and guest state included. The in-memory store is
                // emptied at once, so the setters that follow write into an empty store and
                // survive the asynchronous disk write.
                Preference.getPreference(this@AccountSettingActivity).edit().clear().apply()

                // Marks the app as first-run again and writes back only the preserved flags and
                // language; every other setting returns to its default.
                UserInfo.setFirstTimeInApp(this@AccountSettingActivity, true)
                UserInfo.setInitialCreditFirstTimeInApp(this@AccountSettingActivity, true)
                UserInfo.setToneTutorialAvailability(this@AccountSettingActivity, isTone)
                UserInfo.set1PageTutorialAvailability(this@AccountSettingActivity, isTutorial)
                UserInfo.setSettingTutorialAvailability(this@AccountSettingActivity, isSetting)
                UserInfo.setRedrawImageInfoShown(this@AccountSettingActivity, isRedrawImageInfoShown)
                UserInfo.setShareOnStoryCreationPopUpShown(this@AccountSettingActivity, isSharingOnCreateStoryShown)
                UserInfo.setConvertToVideoPopUpShown(this@AccountSettingActivity, isConvertToVidoPopUpShown)
                UserInfo.setIsTTSTutorialDone(this@AccountSettingActivity, TTSTutorial)
                UserInfo.setLanguageCode(this@AccountSettingActivity, language)
                // Credit is reset to 1.0 ("1".toFloat()) until the guest sign-up response supplies
                // the real amount.
                UserInfo.setAvailableCredit(
                    this@AccountSettingActivity,
                    "1".toFloat()
                )
                // Re-applies the preserved language code so the UI language survives the wipe.
                setDefaultLanguage(UserInfo.getLanguageCode(this@AccountSettingActivity))
                dialog()
            } else {
                mGoogleSignInClient.signOut().addOnCompleteListener {
                    language = UserInfo.getLanguageCode(this@AccountSettingActivity)
                    if (UserInfo.getRedrawImageInfoShown(this@AccountSettingActivity)) {
                        isRedrawImageInfoShown = true
                    }
                    if (UserInfo.get1PageTutorialAvailability(this@AccountSettingActivity)) {
                        isTutorial = true
                    }
                    if (UserInfo.getSettingTutorialAvailability(this@AccountSettingActivity)) {
                        isSetting = true
                    }
                    if (UserInfo.getToneTutorialAvailability(this@AccountSettingActivity)) {
                        isTone = true
                    }
                    if (UserInfo.getIsTTSTutorialDone(this@AccountSettingActivity)) {
                        TTSTutorial = true
                    }
                    if (UserInfo.getShareOnStoryCreationPopUpShown(this@AccountSettingActivity)) {
                        isSharingOnCreateStoryShown = true
                    }
                    if (UserInfo.getConvertToVideoPopUpShown(this@AccountSettingActivity)) {
                        isConvertToVidoPopUpShown = true
                    }
                    Preference.getPreference(this@AccountSettingActivity).edit().clear().apply()
                    UserInfo.setFirstTimeInApp(this@AccountSettingActivity, true)
                    UserInfo.setInitialCreditFirstTimeInApp(this@AccountSettingActivity, true)
                    UserInfo.setIsTTSTutorialDone(this@AccountSettingActivity, TTSTutorial)
                    UserInfo.setLanguageCode(this@AccountSettingActivity, language)
                    UserInfo.setToneTutorialAvailability(
                        this@AccountSettingActivity,
                        isTone
                    )
                    UserInfo.setRedrawImageInfoShown(
                        this@AccountSettingActivity,
                        isRedrawImageInfoShown
                    )
                    UserInfo.setShareOnStoryCreationPopUpShown(
                        this@AccountSettingActivity,
                        isSharingOnCreateStoryShown
                    )
                    UserInfo.setConvertToVideoPopUpShown(
                        this@AccountSettingActivity,
                        isConvertToVidoPopUpShown
                    )
                    UserInfo.set1PageTutorialAvailability(
                        this@AccountSettingActivity,
                        isTutorial
                    )

                    UserInfo.setSettingTutorialAvailability(
                        this@AccountSettingActivity,
                        isSetting
                    )
                    UserInfo.setAvailableCredit(
                        this@AccountSettingActivity,
                        "1".toFloat()
                    )
                    setDefaultLanguage(UserInfo.getLanguageCode(this@AccountSettingActivity))
                    dialog()
                }
            }
        }
        // These two exact messages mean the session is already gone, so the user is logged out
        // rather than shown an error; any other message opens errorDialog.
        viewModel.responseError.observe(this@AccountSettingActivity) { string ->
            dismissProgress(true)
            if (string == "This account does not exist anymore" || string == "Invalid Token") {
                logoutAccount()
            } else {
                errorDialog(string)
            }
        }
        viewModel.validationErr.observe(this@AccountSettingActivity) { res ->
            dismissProgress(true)
            errorDialog(getString(res))
        }
    }

    /**
     * Success dialog that cannot be cancelled, so OK is the only way to continue; the extra text
     * rows and divider of the shared support layout are hidden.
     */
    private fun dialog() {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        val binding = DialogSupportBinding.inflate(
            getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        )
        dialog.setContentView(binding.root)
        dialog.window!!.setBackgroundDrawableResource(R.drawable.bg_dialog)
        binding.tv1.text = getString(R.string.account_deleted_successfully)
        binding.view1.visibility=View.GONE
        binding.tv2.visibility=View.GONE
        binding.tv3.visibility=View.GONE
        binding.tv4.visibility=View.GONE

        binding.tvOk.setOnClickListener {
            // A tap within 5000 ms of the previous one skips sign-up but still dismisses. For
            // example, a first tap at elapsedRealtime 12000 gives 12000 - 0 > 5000, so
            // guestLoginApi runs.
            if (SystemClock.elapsedRealtime() - mLastClickTime > 5000) {
                guestLoginApi()
            }
            mLastClickTime = SystemClock.elapsedRealtime()
            dialog.dismiss()
        }
        dialog.show()
    }
    /**
     * Returns the platform's Settings.Secure.ANDROID_ID string for this device.
     */
    @SuppressLint("HardwareIds")
    private fun getAndroidId(context: Context): String {
        val id = Settings.Secure.getString(
            context.contentResolver,
            Settings.Secure.ANDROID_ID
        )
        return id
    }
    /**
     * Stores the device id as the UUID, resets credit to 1.0 and posts the device fields with the
     * value from UserInfo.getIDGuest as "UUID". observer() is attached after the request starts;
     * LiveData hands a newly attached observer its latest value, so a response that has already
     * arrived is still delivered.
     */
    private fun guestLoginApi() {
        UserInfo.setUUID(this, getAndroidId(this))
        UserInfo.setAvailableCredit(
            this@AccountSettingActivity,
            "1".toFloat()
        )
        val map = HashMap<String, Any>()
        map["lang"] = UserInfo.getLanguageCode(this@AccountSettingActivity)
        map["app_version"] = UserInfo.getAppVersion(this@AccountSettingActivity)
        map["device_type"] = "android"
        map["os_version"] = UserInfo.getOSVersion(this@AccountSettingActivity)
        map["model_name"] = UserInfo.getModelName(this@AccountSettingActivity)
        map["UUID"] = UserInfo.getIDGuest(this@AccountSettingActivity)
        viewModelAuth.guestSignUp(map)
        observer()
    }
    /**
     * Handles the guest sign-up result: saves the guest identity, token and referral state, then
     * moves the push and purchase identities to the new user id and restarts the dashboard.
     */
    private fun observer() {
        //region guest model
        viewModelAuth.responseDataGuestSignup.observe(this@AccountSettingActivity) { model ->
            UserInfo.setLoginType(this@AccountSettingActivity, "guest_user")
            UserInfo.setIsGuest(this@AccountSettingActivity, true)
            UserInfo.setUserId(
                this@AccountSettingActivity,
                model.data.user_id
            )

            UserInfo.setReferalCode(
                this@AccountSettingActivity,
                model.data.referal_code
            )
            UserInfo.setGuestToken(
                this@AccountSettingActivity,
                model.data.token
            )
            UserInfo.setAccountName(this@AccountSettingActivity, getString(R.string.someone))
            // A null or empty referral_used, or "0", stores false; "1" stores true; any other
            // value writes nothing.
            if (model.data.referral_used.isNullOrEmpty()) {
                UserInfo.setReferralUsed(this@AccountSettingActivity, false)
            } else {
                if (model.data.referral_used == "0") {
                    UserInfo.setReferralUsed(
                        this@AccountSettingActivity,
                        false
                    )
                } else if (model.data.referral_used == "1") {
                    UserInfo.setReferralUsed(
                        this@AccountSettingActivity,
                        true
                    )
                }
            }
            // Logs out the previous push identity before logging in as the new guest user id, then
            // tags the user as not signed in and sets the current language.
            OneSignal.logout()
            OneSignal.login(UserInfo.getUserId(this@AccountSettingActivity).toString())
            val tags= mapOf("signed_in" to "false", "custom.lang" to UserInfo.getLanguageCode(this@AccountSettingActivity))
            OneSignal.User.addTags(tags)
            OneSignal.User.setLanguage(UserInfo.getLanguageCode(this@AccountSettingActivity))
            UserInfo.setIsTutorialDone(this@AccountSettingActivity, true)
            // Premium is set only for is_subscribed exactly "1"; any other value clears it.
            if (model.data.is_subscribed == "1") {
                UserInfo.setIsPremium(this@AccountSettingActivity, true)
            } else {
                UserInfo.setIsPremium(this@AccountSettingActivity, false)
            }
            // Replaces the 1.0 placeholder set in guestLoginApi with the server's
            // available_credits, then logs RevenueCat in under the same user id used for
            // OneSignal.
            UserInfo.setAvailableCredit(
                this@AccountSettingActivity,
                model.data.available_credits.toFloat()
            )
            //RevenueCat
            Purchases.sharedInstance.logIn(
                UserInfo.getUserId(this@AccountSettingActivity).toString()
            )
            UserInfo.setIsUpdatePopUpVisibleOnes(this@AccountSettingActivity, true)
            tabletMobileCheck()
            UserInfo.setIsAppKilledPremiumPopUp(this@AccountSettingActivity, true)
            // The dashboard is told it is resuming after a "logout", and finish() removes this
            // screen from the back stack.
            startActivity(
                Intent(
                    this@AccountSettingActivity,
                    DashboardActivity::class.java
                ).putExtra("dashboard_resume_type", "logout")
            )
            finish()
        }
        //endregion

        //region error response

        viewModelAuth.responseError.observe(this@AccountSettingActivity) { string ->
            if (string == "This account does not exist anymore" || string == "Invalid Token") {
            }
            errorDialog(string)
        }
        // validationErr carries a string resource id, which is resolved with getString before it
        // is shown.
        viewModelAuth.validationErr.observe(this@AccountSettingActivity) { res ->
            errorDialog(getString(res))
        }
        //endregion
    }
}
