/*
 * Lets the user pick the app language from a fixed list of seven, then either creates a guest
 * account or updates the language on the server, depending on which screen opened it. The
 * come_from extra read in onCreate drives the toolbar layout, back-press behavior, the Apply
 * action and the final navigation. On a Splash start, Apply saves the code locally and calls guest
 * sign-up. The sign-up observer stores the session, syncs the user with the push, paywall,
 * purchase and analytics libraries, redeems a pending referral if there is one, and routes onward.
 * From other screens, Apply calls updateLanguage, whose observer in inItObserver saves the code
 * and opens the dashboard.
 */
package com.app.storytimeai.setting

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.SystemClock
import android.provider.Settings
import android.util.Log
import android.view.View
import android.view.Window
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.amplitude.api.Amplitude
import com.app.storytimeai.R
import com.app.storytimeai.api.AppApplication
import com.app.storytimeai.api.WebConstants
import com.app.storytimeai.constant.AppConstant
import com.app.storytimeai.dashboard.DashboardActivity
import com.app.storytimeai.dashboard.create.CreateStoryActivity
import com.app.storytimeai.dashboard.library.LibraryViewModel
import com.app.storytimeai.databinding.ActivityLanguageSelectionBinding
import com.app.storytimeai.interfaces.LanguageSelectionCallBack
import com.app.storytimeai.longonboarding.OnboardingActivity
import com.app.storytimeai.setting.adapter.LanguageAdapter
import com.app.storytimeai.setting.model.LanguageModel
import com.app.storytimeai.util.BaseActivity
import com.app.storytimeai.util.InternetConnectionCheck
import com.app.storytimeai.util.UserInfo
import com.app.storytimeai.viewModel.AuthenticationViewModel
import com.app.storytimeai.viewModel.SubscriptionViewModel
import com.onesignal.OneSignal
import com.revenuecat.purchases.Purchases
import com.superwall.sdk.Superwall

class LanguageSelectionActivity : BaseActivity() {
    lateinit var binding: ActivityLanguageSelectionBinding
    lateinit var viewModel2: LibraryViewModel
    lateinit var viewModel3: AuthenticationViewModel
    lateinit var adapter: LanguageAdapter
    lateinit var viewModelAuth: AuthenticationViewModel
    lateinit var viewModelRefferal: SubscriptionViewModel
    lateinit var viewModel: SettingViewModel
    /**
     * Row index of the latest adapter tap. The delayed enable check in adapter() compares against
     * it, so only the most recent tap can enable Apply.
     */
    var selectedPosition = 0
    /**
     * Code sent on Apply, in stored form. It is seeded from UserInfo in onCreate and replaced by
     * the adapter callback, which turns "zh" into "zh-Hans". Apply does nothing while it is empty.
     */
    var selectedLanguageCode = ""
    var languageList = ArrayList<LanguageModel>()
    /**
     * Caller tag from the come_from extra. "Splash", "Home", "HOME_STORY" and "Setting" each
     * change toolbar, back-press, Apply and routing behavior; other values take the generic
     * branches.
     */
    var comeFrom = ""
    /**
     * Deep-link ids forwarded to OnboardingActivity only on the HOME_STORY route. They stay 0 when
     * the extras are absent.
     */
    var linkStoryId = 0
    var linkUserId = 0
    /**
     * Time of the last Splash Apply tap, from elapsedRealtime, used for the 5000 ms guest sign-up
     * debounce.
     */
    private var mLastClickTime: Long = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        window.navigationBarColor = Color.BLACK
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        binding = ActivityLanguageSelectionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Extras are read only when come_from exists, so the link ids otherwise keep 0. This must
        // run before toolbar() and the Splash check, which both read comeFrom.
        if (intent.hasExtra("come_from")) {
            comeFrom = intent.getStringExtra("come_from").toString()
            linkStoryId = intent.getIntExtra("link_storyId", 0)
            linkUserId = intent.getIntExtra("link_userId", 0)
        }
        toolbar()
        // On a start from Splash, the push identity is reset and tagged as a first open. The
        // Environment tag is Production only when BASE_URL equals the hard-coded endpoint string,
        // and Development otherwise.
        if (comeFrom == "Splash") {
            OneSignal.logout()
            OneSignal.login("")
            if (WebConstants.BASE_URL == "https://api.service.example:7931/user/v2/") {
                OneSignal.User.addTags(
                    mapOf(
                        "Onboarding Events" to "app_first_open",
                        "Environment" to "Production",
                    )
                )
            } else {
                OneSignal.User.addTags(
                    mapOf(
                        "Onboarding Events" to "app_first_open",
                        "Environment" to "Development",
                    )
                )
            }
        }
        // The view models are created before adapter(), inItClick() and inItObserver() because
        // their handlers use them. viewModelAuth is not set here; guestLoginApi creates it, and
        // observer() depends on that.
        viewModel2 = ViewModelProvider(this).get(LibraryViewModel::class.java)
        viewModel3 = ViewModelProvider(this).get(AuthenticationViewModel::class.java)
        viewModelRefferal = ViewModelProvider(this).get(SubscriptionViewModel::class.java)
        viewModel = ViewModelProvider(this).get(SettingViewModel::class.java)
        // Seeds the Apply code with the stored language, so tapping Apply without a new choice
        // resends the current code.
        selectedLanguageCode = UserInfo.getLanguageCode(this)
        adapter()
        inItClick()
        inItObserver()
    }

    fun toolbar() {
        Log.d("dsds", comeFrom)
        binding.toolbar.ivSetting.visibility = View.GONE
        binding.toolbar.textView.text = getString(R.string.language)
        // Entry screens from Splash, Home and HOME_STORY hide the back arrow and title and show
        // the tvLanguage heading instead. This matches onBackPressed, which ignores back presses
        // for the same three callers.
        if (comeFrom == "Splash" || comeFrom == "Home" || comeFrom == "HOME_STORY") {
            Log.d("dsds", "1")
            binding.tvLanguage.visibility = View.VISIBLE
            binding.toolbar.back.visibility = View.GONE
            binding.toolbar.textView.visibility = View.GONE
            binding.toolbar.textView.text = ""
        } else {
            Log.d("dsds", "2")
            binding.toolbar.back.visibility = View.VISIBLE
            binding.toolbar.textView.visibility = View.VISIBLE
            binding.tvLanguage.visibility = View.GONE
        }
    }
    fun inItClick() {
        with(binding) {
            toolbar.back.setOnClickListener { finish() }
            // Apply does nothing while no code is chosen and shows the no-internet dialog when
            // offline. Splash starts go through guest sign-up; all others go through
            // updateLanguageApi.
            apply.setOnClickListener {
                if (selectedLanguageCode!="") {
                    if (InternetConnectionCheck.verifyAvailableNetwork(AppApplication.appContext)) {
                        if (comeFrom == "Splash") {
                            // The code is saved and applied to the locale and the paywall before
                            // sign-up, because guestLoginApi reads the language from UserInfo for
                            // its lang parameter.
                            UserInfo.setLanguageCode(this@LanguageSelectionActivity, selectedLanguageCode)
                            Superwall.instance.options.localeIdentifier =
                                UserInfo.getLanguageCode(this@LanguageSelectionActivity)
                            setDefaultLanguage(UserInfo.getLanguageCode(this@LanguageSelectionActivity))
                            // Debounce repeated taps while the guest sign-up is running
                            if (SystemClock.elapsedRealtime() - mLastClickTime > 5000) {
                                guestLoginApi()
                            }
                            // The timestamp is refreshed on every tap, even a blocked one. Taps at
                            // 10000 and 13000 ms run sign-up once, and the second tap pushes the
                            // next allowed call past 18000 ms.
                            mLastClickTime = SystemClock.elapsedRealtime()
                        } else {
                            updateLanguageApi()
                        }
                    } else {
                        noInternetDialog()
                    }
                }
            }

        }
    }

    /**
     * Builds the fixed list of seven languages, then after a 300 ms delay attaches the adapter
     * with the stored language preselected.
     */
    fun adapter() {
        binding.rcyLanguage.layoutManager = LinearLayoutManager(this)
        languageList.add(LanguageModel("Hello","English","en"))
        languageList.add(LanguageModel("Hola","Spanish","es"))
        languageList.add(LanguageModel("Bonjour","French","fr"))
        languageList.add(LanguageModel("Hallo","German","de"))
        languageList.add(LanguageModel("Ola","Portuguese","pt"))
        languageList.add(LanguageModel("Ciao","Italian","it"))
        languageList.add(LanguageModel("Hallo","Dutch","nl"))
        var languageCode = ""
        with(binding) {
            delayTimer(300) {
                // The stored "zh-Hans" is mapped to the list form "zh" before matching.
                // selectedIndex stays -1 when the stored code matches no row.
                if (UserInfo.getLanguageCode(this@LanguageSelectionActivity) == "zh-Hans"){
                    languageCode = "zh"
                } else {
                    languageCode = UserInfo.getLanguageCode(this@LanguageSelectionActivity)
                }
                var selectedIndex = -1
                languageList.forEachIndexed { index, data ->
                    if (data.code == languageCode) {
                        selectedIndex = index
                    }
                }
                adapter = LanguageAdapter(
                    this@LanguageSelectionActivity,
                    languageList,
                    selectedIndex, object : LanguageSelectionCallBack {
                        // Called by the adapter on a row tap. Choosing a language other than the
                        // current one enables Apply after 400 ms; choosing the current one
                        // disables it at once.
                        override fun code(code: String, pos: Int) {
                            selectedPosition = pos
                            if (code != languageCode) {
                                delayTimer(400) {
                                    // Stale timers are ignored. If the user taps row 2 and then
                                    // row 0 (the current language) within 400 ms, row 0 disables
                                    // Apply. When row 2's timer fires, selectedPosition is 0, not
                                    // 2, so the button stays disabled.
                                    if (selectedPosition == pos) {
                                        apply.setBackgroundResource(R.drawable.custom_continue_button_darkgrey_background)
                                        apply.isEnabled = true
                                    }
                                }
                            } else {
                                apply.setBackgroundResource(R.drawable.custom_continue_button_default)
                                apply.isEnabled = false
                            }
                            selectedLanguageCode = if (code == "zh") "zh-Hans" else code
                        }

                    }
                )
                rcyLanguage.adapter = adapter
            }
        }
    }
    /**
     * Back presses do nothing for the Splash, Home and HOME_STORY callers and close the screen for
     * Setting. Any other caller opens the dashboard before closing.
     */
    override fun onBackPressed() {
        if (comeFrom == "Splash" || comeFrom == "Home" || comeFrom == "HOME_STORY") {
        } else {
            if (comeFrom == "Setting") {
                finish()
            } else {
                startActivity(Intent(applicationContext, DashboardActivity::class.java))
                finish()
            }
        }
    }

    /**
     * Returns the platform's ANDROID_ID for this device. It is used as the guest UUID and as the
     * device id sent to the referral API.
     */
    fun getAndroidId(context: Context): String {
        return Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
    }

    /**
     * Starts guest sign-up. It creates viewModelAuth, saves the device id as the UUID and a
     * starting credit of 1, and posts device details with the current language. Progress stays
     * shown until one of the observers dismisses it.
     */
    private fun guestLoginApi() {
        viewModelAuth = ViewModelProvider(this)[AuthenticationViewModel::class.java]
        UserInfo.setUUID(this, getAndroidId(this))
        UserInfo.setAvailableCredit(this, 1f)
        val params: HashMap<String, Any> = HashMap()
        params["lang"] = UserInfo.getLanguageCode(this)
        params["app_version"] = UserInfo.getAppVersion(this)
        params["device_type"] = "android"
        params["os_version"] = UserInfo.getOSVersion(this)
        params["model_name"] = UserInfo.getModelName(this)
        params["UUID"] = UserInfo.getIDGuest(this)
        viewModelAuth.guestSignUp(params)
        showProgress(this,true)
        // Observers are attached only while the sign-up LiveData has none, so a second sign-up
        // call does not register the handlers twice.
        if (!viewModelAuth.responseDataGuestSignup.hasObservers()) observer()
    }

    /**
     * Handles guest sign-up results. On success it saves the session, links the user id with the
     * push and purchase libraries, and after 300 ms either redeems a pending referral or routes to
     * the next screen. The error observers dismiss progress; the two account-error messages are
     * dropped silently and any other message is shown.
     */
    private fun observer() {
        viewModelAuth.responseDataGuestSignup.observe(
            this
        ) {
            UserInfo.setLoginType(this, "guest_user")
            UserInfo.setIsGuest(this, true)
            UserInfo.setUserId(this, it.data.user_id)
            UserInfo.setReferalCode(this, it.data.referal_code)
            UserInfo.setAccountName(this, getString(R.string.someone))
            // A null or empty referral_used is stored as "0" with the flag false. "0" sets the
            // flag false and "1" sets it true. Any other value is stored as is and leaves the flag
            // unchanged.
            if (it.data.referral_used.isNullOrEmpty()) {
                UserInfo.setGuestReferralCodeUsed(this, "0")
                UserInfo.setReferralUsed(this, false)
            } else {
                UserInfo.setGuestReferralCodeUsed(this, it.data.referral_used)
                if (it.data.referral_used == "0") {
                    UserInfo.setReferralUsed(this, false)
                } else if (it.data.referral_used == "1") {
                    UserInfo.setReferralUsed(this, true)
                }
            }

            UserInfo.setGuestToken(this, it.data.token)
            // The push and purchase logins read the user id saved above, so these calls must come
            // after setUserId.
            OneSignal.login(UserInfo.getUserId(this).toString())
            OneSignal.User.setLanguage(UserInfo.getLanguageCode(this))
            OneSignal.User.addTags(mapOf("custom.lang" to UserInfo.getLanguageCode(this)))
            // Premium is set only when is_subscribed is exactly "1"; every other value clears it.
            if (it.data.is_subscribed == "1") {
                UserInfo.setIsPremium(this, true)
            } else {
                UserInfo.setIsPremium(this, false)
            }
            Superwall.instance.options.localeIdentifier = UserInfo.getLanguageCode(this)
            // Replaces the provisional credit of 1 saved in guestLoginApi with the server's count.
            UserInfo.setAvailableCredit(this, it.data.available_credits.toFloat())
            Purchases.sharedInstance.logIn(UserInfo.getUserId(this).toString())
            Amplitude.getInstance().logEvent("select_language_continue");
            delayTimer(300) {
                // A pending referral is redeemed only for a guest whose stored referral code is
                // "0". The pending flag is cleared first, so a later sign-up does not resend it.
                if (AppConstant.BRANCH_REFERRAL_CODE && UserInfo.getGuestReferralCodeUsed(this) == "0") {
                    AppConstant.BRANCH_REFERRAL_CODE = false
                    if (InternetConnectionCheck.verifyAvailableNetwork(AppApplication.appContext)) {
                        if (UserInfo.getIsGuest(this)) {
                            viewModelRefferal.referral(
                                UserInfo.getGuestToken(this),
                                AppConstant.SHARED_REFERRAL_CODE,
                                UserInfo.getLanguageCode(this),
                                UserInfo.getAppVersion(this),
                                "android",
                                UserInfo.getOSVersion(this),
                                UserInfo.getModelName(this),
                                getAndroidId(this)
                            )
                        }
                    }else{
                        // When offline, the pending flag is restored so a later attempt can still
                        // redeem it, and the routing branch is skipped.
                        AppConstant.BRANCH_REFERRAL_CODE = true
                        dismissProgress(true)
                        noInternetDialog()
                        return@delayTimer
                    }
                    // The referral observers are registered inside this delayed block, after the
                    // request is sent. On success the referral is marked used and the user goes to
                    // onboarding as a Splash start.
                    viewModelRefferal.responseReferralApi.observe(this@LanguageSelectionActivity) {
                        dismissProgress(true)
                        AppConstant.BRANCH_REFERRAL_CODE_USED = true
                        delayTimer(300) {
                            val i = Intent(applicationContext, OnboardingActivity::class.java)
                            i.putExtra("come_from", "Splash")
                            startActivity(i)
                            finish()
                        }
                    }
                    viewModelRefferal.responseErrorLimit.observe(this) {
                        dismissProgress(true)
                        errorDialog(it)
                    }
                    // The two account-error messages are ignored here, but inItObserver's own
                    // observer on the same LiveData still receives them and calls logoutAccount.
                    viewModel.responseError.observe(this@LanguageSelectionActivity) {
                        dismissProgress(true)
                        if (it == "This account does not exist anymore" || it == "Invalid Token"
                        ) {
                        } else {
                            errorDialog(it)
                        }
                    }
                    viewModel.validationErr.observe(this) {
                        dismissProgress(true)
                        errorDialog(getString(it))
                    }
                } else {
                    // With no referral to redeem, a pending launcher shortcut takes priority over
                    // comeFrom. id4 opens support, id1 opens story creation, and any other id
                    // opens the dashboard.
                    dismissProgress(true)
                    if (AppConstant.isShortcut) {
                        AppConstant.isShortcut = false
                        if (AppConstant.shortcutId == "id4") {
                            val i = Intent(
                                this, SupportActivity::class.java
                            ).putExtra("come_from", "sign_up")
                            startActivity(i)
                            finish()
                        } else if (AppConstant.shortcutId == "id1") {
                            val i = Intent(
                                this, CreateStoryActivity::class.java
                            ).putExtra("come_from", "home")
                            startActivity(i)
                            finish()
                        } else {
                            val i = Intent(applicationContext, DashboardActivity::class.java)
                            startActivity(i)
                            finish()
                        }
                    } else {
                        // Without a shortcut, Splash and HOME_STORY go to onboarding, and
                        // HOME_STORY also passes the link ids. Other callers go to the dashboard
                        // once the tutorial is done, and to onboarding otherwise.
                        if (comeFrom == "Splash") {
                            val i = Intent(applicationContext, OnboardingActivity::class.java)
                            i.putExtra("come_from", "Splash")
                            startActivity(i)
                            finish()
                        } else if (comeFrom == "HOME_STORY") {
                            val i = Intent(applicationContext, OnboardingActivity::class.java)
                            i.putExtra("come_from", "HOME_STORY")
                            i.putExtra("link_storyId", linkStoryId)
                            i.putExtra("link_userId", linkUserId)
                            startActivity(i)
                            finish()
                        } else if (UserInfo.getIsTutorialDone(this)) {
                                val i = Intent(applicationContext, DashboardActivity::class.java)
                            startActivity(i)
                            finish()
                        } else {
                            val i = Intent(applicationContext, OnboardingActivity::class.java)
                            startActivity(i)
                            finish()
                        }

                    }
                }
            }

        }
        viewModelAuth.responseError.observe(this@LanguageSelectionActivity) {
            dismissProgress(true)
            if (it == "This account does not exist anymore" || it == "Invalid Token"
            ) {
            } else {
                errorDialog(it)
            }
        }
        // Validation errors arrive as string resource ids and are resolved with getString.
        viewModelAuth.validationErr.observe(this) {
            errorDialog(getString(it))
            dismissProgress(true)
        }
    }

    /**
     * Sends the chosen code using the guest token for guests and the account token otherwise. The
     * reply is handled by the observers set in inItObserver.
     */
    private fun updateLanguageApi() {
        if (InternetConnectionCheck.verifyAvailableNetwork(AppApplication.appContext)) {
            val params: HashMap<String, Any> = HashMap()
            // The key here is "language", while guest sign-up sends "lang".
            params["language"] = selectedLanguageCode
            params["app_version"] = UserInfo.getAppVersion(this)
            params["device_type"] = "android"
            params["os_version"] = UserInfo.getOSVersion(this)
            params["model_name"] = UserInfo.getModelName(this)

            if (UserInfo.getIsGuest(this)) {
                viewModel.updateLanguage(UserInfo.getGuestToken(this), params)
            } else {
                viewModel.updateLanguage(UserInfo.getToken(this), params)
            }
            showProgress(this,true)
        }else{
            noInternetDialog()
        }
    }
    /**
     * Registers the update-language handlers from onCreate, so they are in place before any Apply
     * tap can trigger updateLanguageApi.
     */
    fun inItObserver() {
        viewModel.updateLanguageDate.observe(this) {
            // The code is saved only after the server confirms, so a failed update leaves the
            // stored language unchanged.
            UserInfo.setLanguageCode(this, selectedLanguageCode)
            // Passes the list's form of the selected code, for example "zh" rather
            // than the stored "zh-Hans".
            setDefaultLanguage(if (selectedLanguageCode == "zh-Hans") "zh" else selectedLanguageCode)
            Superwall.instance.options.localeIdentifier = UserInfo.getLanguageCode(this)
            OneSignal.User.setLanguage(UserInfo.getLanguageCode(this))
            OneSignal.User.addTags(mapOf("custom.lang" to UserInfo.getLanguageCode(this)))
            // After 800 ms, progress is dismissed and a pending shortcut is consumed. id4 opens
            // support and any other id opens story creation, both without finishing this screen.
            // Without a shortcut, both branches open the dashboard and finish.
            delayTimer(800){
                dismissProgress(true)
                if (AppConstant.isShortcut) {
                    AppConstant.isShortcut = false
                    if (AppConstant.shortcutId == "id4") {
                        val i = Intent(
                            this, SupportActivity::class.java
                        ).putExtra("come_from", "sign_up")
                        startActivity(i)
                    } else {
                        val i = Intent(
                            this, CreateStoryActivity::class.java
                        ).putExtra("come_from", "home")
                        startActivity(i)
                    }
                } else {
                    if (comeFrom == "Splash") {
                        val i = Intent(applicationContext, DashboardActivity::class.java)
                        startActivity(i)
                        finish()
                    } else {
                        val i = Intent(applicationContext, DashboardActivity::class.java)
                        startActivity(i)
                        finish()
                    }
                }
            }
        }
        // Either account-error message logs the user out instead of showing a dialog.
        viewModel.responseError.observe(this) {
            dismissProgress(true)
            if (it == "This account does not exist anymore" || it == "Invalid Token") {
                logoutAccount()
            } else {
                errorDialog(it)
            }
        }
        viewModel.validationErr.observe(this) {
            dismissProgress(true)
            errorDialog(getString(it))
        }
    }

}
