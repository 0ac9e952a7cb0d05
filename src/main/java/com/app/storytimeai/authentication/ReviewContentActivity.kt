/*
 * Runs the sign-up step where the user accepts the terms and picks four notification preferences,
 * and offers account deletion from the toolbar back button. On Proceed, the switch states are
 * copied into four "on"/"off" fields. validation() then pushes them as OneSignal tags and sends
 * them through AuthenticationViewModel. The observers in observer() react to the view model
 * results: success opens CreateProfileActivity, and a deletion result clears stored preferences
 * and returns to the dashboard. Every network call shows a progress indicator that each result or
 * error observer dismisses.
 */
package com.app.storytimeai.authentication

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider

import com.app.storytimeai.R
import com.app.storytimeai.api.AppApplication
import com.app.storytimeai.api.WebConstants
import com.app.storytimeai.dashboard.DashboardActivity
import com.app.storytimeai.databinding.ActivityReviewContentBinding
import com.app.storytimeai.databinding.DialogSupportBinding
import com.app.storytimeai.databinding.ErrorPopupBinding
import com.app.storytimeai.databinding.LogoutPopUpBinding
import com.app.storytimeai.profile.CreateProfileActivity
import com.app.storytimeai.setting.SettingViewModel
import com.app.storytimeai.util.BaseActivity
import com.app.storytimeai.util.InternetConnectionCheck
import com.app.storytimeai.util.Preference
import com.app.storytimeai.util.UserInfo
import com.app.storytimeai.viewModel.AuthenticationViewModel
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.onesignal.OneSignal

/**
 * Relies on BaseActivity for showProgress, dismissProgress, errorDialog, noInternetDialog,
 * logoutAccount, setDefaultLanguage and the TTSTutorial flag used below.
 */
class ReviewContentActivity : BaseActivity() {
    lateinit var binding: ActivityReviewContentBinding
    /**
     * Assigned in observer(), not onCreate directly; validation() uses it, so observer() must run
     * before any Proceed click, which onCreate guarantees.
     */
    lateinit var viewmodel: AuthenticationViewModel
    lateinit var mGoogleSignInClient: GoogleSignInClient
    lateinit var viewModel2: SettingViewModel
    /**
     * Each status holds "on" or "off"; the initial "on" is overwritten from the switches on every
     * Proceed click before it is read.
     */
    private var new_content_status = "on"
    private var deal_offer_status = "on"
    lateinit var mGoogleSignInOptions: GoogleSignInOptions
    private var new_product_status = "on"
    private var acc_update_status = "on"
    /**
     * The three flags start false and are only ever set to true, so they carry the tutorial state
     * across the preference wipe in the delete-account observer.
     */
    var isTutorial = false;
    var isSetting = false
    var isTone = false;
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        this.window.navigationBarColor = Color.BLACK;
        this.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE;

        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        binding = ActivityReviewContentBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Marked false until the server accepts the notification update, when the success observer
        // sets it to true.
        UserInfo.setNotificationPermission(this, false)
        // Created before observer() runs, because observer() registers on its LiveData.
        viewModel2 = ViewModelProvider(this).get(SettingViewModel::class.java)
        mGoogleSignInClient = GoogleSignIn.getClient(this, GoogleSignInOptions.DEFAULT_SIGN_IN)

        binding.termsAndCondition.isChecked = true
        toolbar()
        binding.switchh.isChecked = true
        binding.switchh1.isChecked = true
        binding.switchh2.isChecked = true
        binding.switchh3.isChecked = true
        inItClick()
        observer()
        spannableTextClick()
        // Starts the arrow at -90 degrees, the same rotation the toggle in inItClick uses for the
        // collapsed notification list.
        binding.iv1.animate().rotation(-90f).start()
    }


    /**
     * Hides the title and settings icon, and turns the back button into the entry point of the
     * delete-account confirmation instead of plain navigation.
     */
    fun toolbar() {
        binding.toolbar.textView.visibility = View.GONE
        binding.toolbar.ivSetting.visibility = View.GONE
        binding.toolbar.back.setOnClickListener {
            deleteAccountBottomSheet()
        }
    }

    /**
     * Runs on every resume for "normal" logins, so the verification popup reappears each time the
     * user comes back, for example from the terms or privacy WebView.
     */
    override fun onResume() {
        super.onResume()
        if (UserInfo.getLoginType(this) == "normal") {
            emailVerificationPopUp()
        }
    }

    /**
     * Character ranges are fixed offsets into the string resource: 24 to 36 (end exclusive)
     * becomes the terms link and 40 to the end becomes the privacy link. Every translation of that
     * resource must keep those words at those positions and be at least 40 characters long, or
     * setSpan throws.
     */
    private fun spannableTextClick() {
        val string = SpannableString(getString(R.string.i_agree_to_storytime_ai_terms_of_service_privacy_policy_and_data_processing_agreement))

        // Set click listeners for "Terms of Service" and "Privacy Policy"
        val termsOfServiceClickListener = object : ClickableSpan() {
            override fun onClick(widget: View) {
                // Picks the page host by comparing WebConstants.BASE_URL with one exact string;
                // any other base URL, including a trailing-slash difference, falls through to the
                // second host.
                if (WebConstants.BASE_URL == "https://api.app-backend.example:7931/user/v2/") {
                    val title: String = getString(R.string.terms_condition)
                    launchWebViewActivity("https://api.app-backend.example/terms_condition.html", title)
                } else {
                    val title: String = getString(R.string.terms_condition)
                    launchWebViewActivity("https://dev.app-backend.example/terms_condition.html", title)
                }
            }
        }

        val privacyPolicyClickListener = object : ClickableSpan() {
            override fun onClick(widget: View) {
                if (WebConstants.BASE_URL == "https://api.app-backend.example:7931/user/v2/") {
                    val title: String = getString(R.string.privacy_policy)
                    launchWebViewActivity("https://api.app-backend.example/privacy_policy.html", title)
                } else {
                    val title: String = getString(R.string.privacy_policy)
                    launchWebViewActivity("https://dev.app-backend.example/privacy_policy.html", title)
                }
            }
        }
        // Has an empty onClick and is never attached by setSpan, so nothing in the text responds
        // as a DPA link.
        val regardingDPA = object : ClickableSpan() {
            override fun onClick(widget: View) {

            }
        }

        // Span flags of 0 are used throughout; the text is set once and never edited, so span
        // expansion behavior has no effect here.
        string.setSpan(termsOfServiceClickListener, 24, 36, 0)
        string.setSpan(privacyPolicyClickListener, 40, string.toString().length, 0)

        // Set text color for "Terms of Service" and "Privacy Policy"
        string.setSpan(ForegroundColorSpan(resources.getColor(R.color.white)), 24, 36, 0)
        string.setSpan(ForegroundColorSpan(resources.getColor(R.color.white)), 40, string.toString().length, 0)

        // Set underline for link text
        string.setSpan(UnderlineSpan(), 24, 36, 0)
        string.setSpan(UnderlineSpan(), 40, string.toString().length, 0)

        // Set bold formatting for link text
        string.setSpan(StyleSpan(Typeface.BOLD), 24, 36, 0)
        string.setSpan(StyleSpan(Typeface.BOLD), 40, string.toString().length, 0)

        // Without LinkMovementMethod the ClickableSpans would draw but ignore taps.
        binding.termsAndCondition.movementMethod = LinkMovementMethod.getInstance() // Enable clickable links
        binding.termsAndCondition.setText(string, TextView.BufferType.SPANNABLE) // Set the text with links
    }

    /**
     * WebViewActivity reads the page address from the "url" extra and the screen title from the
     * "type" extra.
     */
    private fun launchWebViewActivity(url: String, type: String) {
        val intent = Intent(this, WebViewActivity::class.java)
        intent.putExtra("url", url)
        intent.putExtra("type", type)
        startActivity(intent)
    }

    private fun inItClick() {
        binding.chooseNotificationLayout.setOnClickListener {
            it.performHapticFeedback(HapticFeedbackConstants.CONFIRM)
            // Each tap flips the list: visible goes to GONE with the arrow at -90 degrees,
            // anything else becomes VISIBLE with the arrow at 0.
            if (binding.notifcationTypesLayout.visibility == View.VISIBLE) {
                binding.notifcationTypesLayout.visibility = View.GONE
                binding.iv1.animate().rotation(-90f).start()
            } else {
                binding.notifcationTypesLayout.visibility = View.VISIBLE
                binding.iv1.animate().rotation(0f).start()
            }
        }
        binding.proceed.setOnClickListener {
            it.performHapticFeedback(HapticFeedbackConstants.CONFIRM)
            // Example: switchh unchecked gives new_content_status "off", which validation() sends
            // as the tag email_content "false" and the body field new_content_status "off".
            new_content_status = if (binding.switchh.isChecked) "on" else "off"
            deal_offer_status = if (binding.switchh1.isChecked) "on" else "off"
            new_product_status = if (binding.switchh2.isChecked) "on" else "off"
            acc_update_status = if (binding.switchh3.isChecked) "on" else "off"


            validation()

        }
    }


    /**
     * The terms checkbox is the only required input; when it is unchecked, nothing is tagged or
     * sent.
     */
    private fun validation() {
        if (!binding.termsAndCondition.isChecked) {
            val error = getString(R.string.accept_terms_condition)
            errorDialog(error)
        } else {
            // The OneSignal tags are written before the connectivity check, so they are updated
            // even when the request is then replaced by the no-internet dialog.
            if (new_content_status.equals("on")) {
                OneSignal.User.addTags(mapOf("email_content" to "true"))
            } else {
                OneSignal.User.addTags(mapOf("email_content" to "false"))
            }
            if (deal_offer_status.equals("on")) {
                OneSignal.User.addTags(mapOf("email_deals" to "true"))
            } else {
                OneSignal.User.addTags(mapOf("email_deals" to "false"))
            }
            if (new_product_status.equals("on")) {
                OneSignal.User.addTags(mapOf("email_products" to "true"))
            } else {
                OneSignal.User.addTags(mapOf("email_products" to "false"))
            }
            if (acc_update_status.equals("on")) {
                OneSignal.User.addTags(mapOf("email_account" to "true"))
            } else {
                OneSignal.User.addTags(mapOf("email_account" to "false"))
            }
            // The connectivity check uses the application context rather than this activity.
            if (InternetConnectionCheck.verifyAvailableNetwork(AppApplication.appContext)) {
                val body = HashMap<String, String>()
                body["new_content_status"] = new_content_status
                body["deal_offer_status"] = deal_offer_status
                body["new_product_status"] = new_product_status
                body["acc_update_status"] = acc_update_status
                body["lang"] = UserInfo.getLanguageCode(this)
                // The !! asserts fail with a NullPointerException if UserInfo returns null for app
                // version, OS version or model name.
                body["app_version"] = UserInfo.getAppVersion(this)!!
                body["device_type"] = "android"
                body["os_version"] = UserInfo.getOSVersion(this)!!
                body["model_name"] = UserInfo.getModelName(this)!!
                // The progress indicator is shown right after the request is queued and stays up
                // until one of the three AuthenticationViewModel observers dismisses it.
                viewmodel.updateNotifications(UserInfo.getToken(this), body)
                showProgress(this, true)
            } else {
                noInternetDialog()
            }
        }
    }

    private fun observer() {
        viewmodel = ViewModelProvider(this).get(AuthenticationViewModel::class.java)
        // On success, the permission flag is stored as true and CreateProfileActivity opens with
        // "edit_profile_from" set to "sign_up". finish() keeps this screen off the back stack.
        viewmodel.responseUpdateNotification.observe(this) {
            UserInfo.setNotificationPermission(this, true)
            dismissProgress(true)
            val intent = Intent(this, CreateProfileActivity::class.java)
            intent.putExtra("edit_profile_from", "sign_up")
            startActivity(intent)
            finish()
        }

        viewmodel.responseError.observe(this) { error ->
            dismissProgress(true)
            // Only these two exact server messages force a logout; any other text is shown in the
            // error dialog.
            if (error == "This account does not exist anymore" || error == "Invalid Token") {
                logoutAccount()
            } else {
                errorDialog(error)
            }
        }
        // validationErr carries a string resource id, resolved here with getString before it is
        // shown.
        viewmodel.validationErr.observe(this) { error ->
            dismissProgress(true)
            val string = getString(error)
            errorDialog(string)
        }
        // Both branches preserve the four tutorial flags around a full preference clear: they read
        // the flags, clear everything, set first-time-in-app to true, then write the flags back.
        // The normal branch blanks the token after the restore, while the other branch blanks it
        // first and then requests a Google sign-out.
        viewModel2.deleteAccountResponse.observe(this) { model ->
            dismissProgress(true)
            if (UserInfo.getLoginType(this) == "normal") {
                if (UserInfo.get1PageTutorialAvailability(this)) {
                    isTutorial = true
                }
                if (UserInfo.getSettingTutorialAvailability(this)) {
                    isSetting = true
                }
                if (UserInfo.getToneTutorialAvailability(this)) {
                    isTone = true
                }
                if (UserInfo.getIsTTSTutorialDone(this)) {
                    TTSTutorial = true
                }
                // apply() writes the clear asynchronously, but later reads through the same
                // preferences object already see the cleared state in memory.
                Preference.getPreference(this).edit().clear().apply()
                UserInfo.setFirstTimeInApp(this, true)
                UserInfo.setIsTTSTutorialDone(this, TTSTutorial)
                UserInfo.setToneTutorialAvailability(this, isTone)
                UserInfo.set1PageTutorialAvailability(this, isTutorial)
                UserInfo.setSettingTutorialAvailability(this, isSetting)
                UserInfo.setToken(this, "")
            } else {
                // The preferences are cleared before signOut is requested, so the language code
                // set after this if/else is kept and the old token is gone before the dashboard opens.
                run {
                    UserInfo.setToken(this@ReviewContentActivity, "")
                    if (UserInfo.get1PageTutorialAvailability(this@ReviewContentActivity)) {
                        isTutorial = true
                    }
                    if (UserInfo.getSettingTutorialAvailability(this@ReviewContentActivity)) {
                        isSetting = true
                    }
                    if (UserInfo.getToneTutorialAvailability(this@ReviewContentActivity)) {
                        isTone = true
                    }
                    if (UserInfo.getIsTTSTutorialDone(this@ReviewContentActivity)) {
                        TTSTutorial = true
                    }
                    Preference.getPreference(this@ReviewContentActivity).edit().clear().apply()
                    UserInfo.setFirstTimeInApp(this@ReviewContentActivity, true)
                    UserInfo.setIsTTSTutorialDone(this@ReviewContentActivity, TTSTutorial)
                    UserInfo.setToneTutorialAvailability(this@ReviewContentActivity, isTone)
                    UserInfo.set1PageTutorialAvailability(this@ReviewContentActivity, isTutorial)
                    UserInfo.setSettingTutorialAvailability(this@ReviewContentActivity, isSetting)
                }
                // Uses the client built from GoogleSignInOptions.DEFAULT_SIGN_IN in onCreate; the
                // sign-out result is not awaited before the dashboard opens.
                mGoogleSignInClient.signOut()
                //It will logout user from app
            }
            // Both branches end by resetting the language to "en", applying it, and replacing this
            // screen with DashboardActivity.
            UserInfo.setLanguageCode(this, "en")
            setDefaultLanguage(UserInfo.getLanguageCode(this))
            startActivity(Intent(this, DashboardActivity::class.java))
            finish()
        }

        // Applies the same two-message logout rule as the AuthenticationViewModel error observer,
        // for errors from the settings view model.
        viewModel2.responseError.observe(this) { error ->
            dismissProgress(true)
            if (error == "This account does not exist anymore" || error == "Invalid Token") {
                logoutAccount()
            } else {
                errorDialog(error)
            }
        }


        viewModel2.validationErr.observe(this) { error ->
            dismissProgress(true)
            val string = getString(error)
            errorDialog(string)

        }
    }

    /**
     * Not cancelable by back or an outside tap; only the OK button closes it.
     */
    private fun emailVerificationPopUp() {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        val layoutInflater = getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val binding = ErrorPopupBinding.inflate(layoutInflater)
        dialog.setContentView(binding.root)
        dialog.window!!.setBackgroundDrawableResource(R.drawable.bg_dialog)
        binding.tv1.text = getString(R.string.verify_email_pop_up_text)
        binding.tvOk.setOnClickListener {
            it.performHapticFeedback(HapticFeedbackConstants.CONFIRM)
            dialog.dismiss()
        }
        dialog.show()
    }


    /**
     * Cancelable, so back or an outside tap dismisses it without deleting; only tvClear starts the
     * deletion request.
     */
    private fun deleteAccountBottomSheet() {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(true)
        val layoutInflater = getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val binding = LogoutPopUpBinding.inflate(layoutInflater)
        dialog.setContentView(binding.root)
        dialog.window!!.setBackgroundDrawableResource(R.drawable.bg_dialog)
        binding.tvHeading.visibility = View.VISIBLE
        binding.tvCartWillBeClear.text = getString(R.string.delete_account_text)
        binding.tvCancel.setOnClickListener {
            dialog.dismiss()
        }
        // The request is sent before the dialog closes; the result arrives through the
        // deleteAccountResponse observer.
        binding.tvClear.setOnClickListener {
            deleteAccountApi()
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * Uses a String-to-Any body, unlike the notification update, and sends "type" as "back" to
     * mark deletion started from this screen's back button.
     */
    private fun deleteAccountApi() {
        if (InternetConnectionCheck.verifyAvailableNetwork(AppApplication.appContext)) {
            val body = HashMap<String, Any>()
            body["lang"] = UserInfo.getLanguageCode(this)
            body["type"] = "back"
            body["app_version"] = UserInfo.getAppVersion(this)!!
            body["device_type"] = "android"
            body["os_version"] = UserInfo.getOSVersion(this)!!
            body["model_name"] = UserInfo.getModelName(this)!!
            viewModel2.deleteAccount(UserInfo.getToken(this), body)
            showProgress(this, true)
        } else {
            noInternetDialog()
        }
    }


    /**
     * Shows a non-cancelable deletion message with the extra text rows hidden; OK resets the
     * language to "en", opens SocialSignupActivity and finishes this screen.
     */
    private fun dialog() {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        val layoutInflater = getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val binding = DialogSupportBinding.inflate(layoutInflater)
        dialog.setContentView(binding.root)
        dialog.window!!.setBackgroundDrawableResource(R.drawable.bg_dialog)
        binding.tv1.text = getString(R.string.account_deleted_successfully)
        binding.view1.visibility = View.GONE
        binding.tv2.visibility = View.GONE
        binding.tv3.visibility = View.GONE
        binding.tv4.visibility = View.GONE
        binding.tvOk.setOnClickListener {
            UserInfo.setLanguageCode(this, "en")
            setDefaultLanguage(UserInfo.getLanguageCode(this))
            startActivity(Intent(this, SocialSignupActivity::class.java))
            dialog.dismiss()
            finish()
        }
        dialog.show()
    }

}
