/*
 * Shows the settings screen: a card with the plan name, renewal date and credit balance, followed
 * by rows that open other screens, dialogs or bottom sheets. onCreate registers the response
 * observers and fills the card from values saved through UserInfo. Each onResume then asks the
 * subscription view model for fresh status, and the response rewrites those saved values, the
 * pricing constants and the update flags. Which rows are visible, and where the purchase buttons
 * lead, depends on three saved facts: whether a user token exists, whether the user is a guest,
 * and whether the plan is premium. Logging out clears every saved preference but carries selected
 * tutorial and pop-up flags across, then signs the device in again as a guest and returns to the
 * dashboard.
 */
package com.app.storytimeai.setting

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.provider.Settings
import android.util.TypedValue
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.view.Window

import androidx.annotation.RequiresApi
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.app.storytimeai.R
import com.app.storytimeai.api.AppApplication
import com.app.storytimeai.api.WebConstants
import com.app.storytimeai.authentication.SocialSignupActivity
import com.app.storytimeai.authentication.WebViewActivity
import com.app.storytimeai.authentication.model.GuestAccountSignupResponseModel
import com.app.storytimeai.bottomsheet.ShareAppBottomSheet
import com.app.storytimeai.constant.AppConstant
import com.app.storytimeai.dashboard.DashboardActivity
import com.app.storytimeai.databinding.ActivitySettingBinding
import com.app.storytimeai.databinding.CreditInfoPopUpBinding
import com.app.storytimeai.databinding.ErrorPopupBinding
import com.app.storytimeai.databinding.LogoutPopUpBinding
import com.app.storytimeai.profile.ProfileEditActivity
import com.app.storytimeai.subscription.CreditPurchaseActivity
import com.app.storytimeai.subscription.PremiumActivity
import com.app.storytimeai.util.BaseActivity
import com.app.storytimeai.util.InternetConnectionCheck
import com.app.storytimeai.util.Preference.getPreference
import com.app.storytimeai.util.UserInfo
import com.app.storytimeai.util.compareVersions
import com.app.storytimeai.viewModel.AuthenticationViewModel
import com.app.storytimeai.viewModel.SubscriptionViewModel
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.onesignal.OneSignal
import com.revenuecat.purchases.Purchases

import io.branch.indexing.BranchUniversalObject
import io.branch.referral.util.LinkProperties

class SettingActivity : BaseActivity() {
    lateinit var binding: ActivitySettingBinding
    /**
     * isSetting, isTone and isTutorial hold tutorial flags only while logout() clears and rewrites
     * preferences. They start false and are only ever set to true.
     */
    var isSetting = false
    var isTone = false
    var isTutorial = false
    /**
     * Caller tag read from the come_from extra. The value "sign_up" makes both system back and the
     * toolbar arrow open the dashboard instead of simply closing this screen.
     */
    var comeFrom = ""
    /**
     * Built in configureGoogleSignIn(). logout() signs out through this client for every login
     * type other than "normal".
     */
    lateinit var mGoogleSignInClient: GoogleSignInClient
    lateinit var mGoogleSignInOptions: GoogleSignInOptions
    lateinit var viewModelAuth: AuthenticationViewModel
    lateinit var viewmodel: AuthenticationViewModel
    /**
     * Source of the subscription-status response that inItObserver() handles and that
     * isSubscribedApi() requests.
     */
    lateinit var viewModel2: SubscriptionViewModel
    var link: String = ""
    /**
     * Store product id from the last status response that carried one. It stays empty until such a
     * response arrives, and until then the manage-subscription link carries an empty sku.
     */
    var productid = ""
    /**
     * Language code read before logout() wipes the preferences and written back afterwards, so the
     * chosen language survives logging out.
     */
    var language = ""
    /**
     * Mirrors the toolbar back arrow. When the screen was opened with come_from "sign_up", a
     * dashboard is started before this screen closes; otherwise the default back handling runs and
     * then finish() is called.
     */
    override fun onBackPressed() {
        if(comeFrom.equals("sign_up")){
            startActivity(Intent(this, DashboardActivity::class.java))
            finish()
        }else {
            super.onBackPressed()
            finish()
        }
    }

    @RequiresApi(Build.VERSION_CODES.O)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Window features must be requested before setContentView, so this call has to stay ahead
        // of the binding being set as content.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.navigationBarColor = Color.BLACK
        // Lets the layout draw behind the status and navigation bars while keeping the system
        // insets stable.
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        viewModelAuth = ViewModelProvider(this).get(AuthenticationViewModel::class.java)
        viewmodel = ViewModelProvider(this).get(AuthenticationViewModel::class.java)
        viewModel2 = ViewModelProvider(this).get(SubscriptionViewModel::class.java)
        binding = ActivitySettingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        getIntentData()
        // Observers are registered here, before onResume sends the first request through
        // isSubscribedApi(), so a handler already exists when the status response arrives.
        inItObserver()
        // Fills the card from values already saved. The status response later updates those saved
        // values but does not call this method again, so the card shows them the next time the
        // screen is created.
        premiumCard()
        configureGoogleSignIn()
        toolbar()
        inItClick()
        // For guests, the user id is appended directly after the guest label, with no space
        // between them.
        if (UserInfo.getIsGuest(this)) {
            binding.guestName.visibility = VISIBLE
            binding.guestName.text =
                getString(R.string.signed_in_as) + " " + getString(R.string.guest_user) + UserInfo.getUserId(
                    this
                )
        } else {
            binding.guestName.visibility = GONE
        }

        binding.tvName.text = UserInfo.getName(this)
        // Hides the referral row once a code has been used. Nothing on this screen shows the row
        // again.
        if (UserInfo.getReferralUsed(this)) {
            binding.layoutEnterReferralCode.visibility =
                View.GONE
        }


        // getDimension already returns pixels for the current density, so sizes are applied with
        // COMPLEX_UNIT_PX to avoid scaling them twice. The tablet and phone branches resize the
        // same nine views, and tvExpiry is the only one that uses its own dimension.
        if (UserInfo.getIsTablet(this)) {
            binding.tvSubscriptionPlan.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                resources.getDimension(R.dimen.textTabletHome)
            )
            binding.guestName.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                resources.getDimension(R.dimen.textTabletHome)
            )
            binding.expireCreditText.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                resources.getDimension(R.dimen.textTabletHome)
            )
            binding.tvSubscriptionPlanName.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                resources.getDimension(R.dimen.textTabletHome)
            )
            binding.tvExpiry.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                resources.getDimension(R.dimen.subscriptionTabletExpiry)
            )
            binding.tvCreditBalance.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                resources.getDimension(R.dimen.textTabletHome)
            )
            binding.tvCreditBalanceValue.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                resources.getDimension(R.dimen.textTabletHome)
            )
            binding.confirm.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                resources.getDimension(R.dimen.textTabletHome)
            )
            binding.guestUserConfirm.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                resources.getDimension(R.dimen.textTabletHome)
            )

        } else {

            binding.expireCreditText.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                resources.getDimension(R.dimen.textPhoneHome)
            )
            binding.guestName.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                resources.getDimension(R.dimen.textPhoneHome)
            )
            binding.tvSubscriptionPlan.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                resources.getDimension(R.dimen.textPhoneHome)
            )
            binding.tvSubscriptionPlanName.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                resources.getDimension(R.dimen.textPhoneHome)
            )
            binding.tvExpiry.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                resources.getDimension(R.dimen.subscriptionExpiry)
            )
            binding.tvCreditBalance.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                resources.getDimension(R.dimen.textPhoneHome)
            )
            binding.tvCreditBalanceValue.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                resources.getDimension(R.dimen.textPhoneHome)
            )
            binding.confirm.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                resources.getDimension(R.dimen.textPhoneHome)
            )
            binding.guestUserConfirm.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                resources.getDimension(R.dimen.textPhoneHome)
            )

        }

    }

    /**
     * Falls back to the literal text "null" when the extra is missing, so comeFrom never holds a
     * Kotlin null and string comparisons on it cannot throw.
     */
    fun getIntentData() {
        if (intent != null) {
            comeFrom = intent.getStringExtra("come_from") ?: "null"
        }
    }

    private fun configureGoogleSignIn() {
        // Requests an ID token for the web client id, plus the email. The client is kept so that
        // logout() can call signOut() for non-normal logins.
        mGoogleSignInOptions =
            GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestIdToken(
                getString(R.string.default_web_client_id)
            ).requestEmail().build()
        mGoogleSignInClient = GoogleSignIn.getClient(this, mGoogleSignInOptions)
    }

    /**
     * Refreshes the subscription status every time the screen comes to the foreground, including
     * when the user returns from a screen opened here.
     */
    override fun onResume() {
        super.onResume()
        isSubscribedApi()

    }

    /**
     * Signed-in users and guests see their available credit; anyone else sees the free dynamic
     * credit value. The leading space separates the number from its label.
     */
    fun premiumCard() {
        if (!UserInfo.getToken(this)
                .isNullOrEmpty() || UserInfo.getIsGuest(this)
        ) {
            binding.tvCreditBalanceValue.text =
                " " + UserInfo.getAvailableCredit(this)
        } else {
            binding.tvCreditBalanceValue.text =
                " " + UserInfo.getFreeDynamicCredit(this)
        }

        binding.layoutPremium.visibility = VISIBLE

        // Non-premium users get the upgrade label on the button and no expiry row. Premium users
        // instead get the referral row hidden, manage-subscription shown and the button switched
        // to buying credits. In both cases guestUserConfirm is made invisible, which keeps its
        // space in the layout.
        if (!UserInfo.getIsPremium(this)) {
            binding.tvSubscriptionPlanName.text = getString(R.string.basic)
            binding.confirm.text = getString(R.string.go_premium)
            binding.confirm.visibility = VISIBLE
            binding.guestUserConfirm.visibility = INVISIBLE
            binding.layoutExpiryDate.visibility =
                View.GONE
        } else {
            binding.layoutEnterReferralCode.visibility =
                View.GONE

            binding.manageSubscription.visibility = VISIBLE
            binding.layoutExpiryDate.visibility = VISIBLE
            binding.confirm.text = getString(R.string.buy_credits)
            binding.confirm.visibility = VISIBLE
            binding.view20.visibility = VISIBLE
            binding.layoutPremium.setBackgroundResource(R.drawable.bg_setting_dailog)
            binding.guestUserConfirm.visibility = INVISIBLE

            binding.tvSubscriptionPlanName.text = UserInfo.getPremiumName(this)
            // An empty saved date, which inItObserver stores when the response has no end date,
            // shows unlimited instead. The formatted date is appended to renews_on without a
            // space.
            if (UserInfo.getPremiumExpiryDate(this) != "") {
                binding.tvExpiry.text =
                    getString(R.string.renews_on) + getDate(UserInfo.getPremiumExpiryDate(this))
            } else {
                binding.tvExpiry.text =
                    getString(R.string.renews_on) + " " + getString(R.string.unlimited)
            }

        }

    }


    /**
     * The back arrow follows the same rule as onBackPressed but calls finish() directly in both
     * branches, without the default back handling.
     */
    private fun toolbar() {
        binding.toolbar.ivSetting.visibility = GONE
        binding.toolbar.textView.text = getString(R.string.settings)
        binding.toolbar.back.setOnClickListener {
            it.performHapticFeedback(HapticFeedbackConstants.CONFIRM)
            if (comeFrom.equals("sign_up")) {
                startActivity(Intent(this, DashboardActivity::class.java))
                finish()
            } else {
                finish()
            }
        }
    }

    private fun inItClick() {

        // Opens the Google Play subscriptions page for the saved product id and this package.
        // productid is empty until a status response with a product id has been handled.
        binding.manageSubscription.setOnClickListener {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(
                        "https://play.google.com/store/account/subscriptions?sku=$productid&" +
                                "package=com.app.storytimeai"
                    )
                )
            )

        }

        binding.infoIcon.setOnClickListener {
            expireCreditInfo()
        }

        // Account settings are visible for guests and for users with a token. A non-guest without
        // a token does not see them.
        if (!UserInfo.getIsGuest(this)) {
            if (UserInfo.getToken(this).isNullOrEmpty()) {
                binding.layoutAccountSetting.visibility = GONE

            } else {
                binding.layoutAccountSetting.visibility = VISIBLE

            }
        } else {
            binding.layoutAccountSetting.visibility = VISIBLE

        }
        // Without a token, edit profile, logout and history are all hidden. With a token, edit
        // profile is still hidden when the saved name is "No Profile".
        if (UserInfo.getToken(this).isNullOrEmpty()) {
            binding.tvEditProfile.visibility = GONE
            binding.layoutLogout.visibility = GONE
            binding.layoutHistory.visibility = GONE

        } else {
            if (UserInfo.getName(this) == "No Profile") {
                binding.tvEditProfile.visibility = GONE

            }

        }
        // Routing of the main card button. A guest goes to the premium screen, or to credit
        // purchase if already premium, and in the latter case this screen closes. A non-guest
        // without a token goes to sign-up and this screen closes. A signed-in user goes to premium
        // or credit purchase while this screen stays open. Every path first clears the
        // from-create-story flag and records "setting" as the origin.
        binding.confirm.setOnClickListener {
            it.performHapticFeedback(HapticFeedbackConstants.CONFIRM)

            UserInfo.setFromCreateStory(this, false)
            if (UserInfo.getIsGuest(this)) {
                if (!UserInfo.getIsPremium(this)) {
                    UserInfo.setComeFrom(this, "setting")
                    startActivity(Intent(this, PremiumActivity::class.java))

                } else {
                    UserInfo.setComeFrom(this, "setting")
                    startActivity(Intent(this, CreditPurchaseActivity::class.java))
                    finish()
                }
                return@setOnClickListener
            } else {
                if (UserInfo.getToken(this).isNullOrEmpty()) {
                    UserInfo.setComeFrom(this, "setting")
                    startActivity(Intent(this, SocialSignupActivity::class.java))
                    finish()
                    return@setOnClickListener
                } else {


                    if (!UserInfo.getIsPremium(this)) {
                        UserInfo.setComeFrom(this, "setting")

                        startActivity(Intent(this, PremiumActivity::class.java))
                    } else {
                        UserInfo.setComeFrom(this, "setting")

                        startActivity(Intent(this, CreditPurchaseActivity::class.java))

                    }
                }
            }
        }
        // Without a token the user is sent to sign-up with the origin "setting_refferal" and this
        // screen closes. Otherwise the code entry sheet opens only when a network is available.
        binding.layoutEnterReferralCode.setOnClickListener {
            it.performHapticFeedback(HapticFeedbackConstants.CONFIRM)

            if (UserInfo.getToken(this).isNullOrEmpty()) {
                UserInfo.setComeFrom(this, "setting_refferal")

                startActivity(Intent(this, SocialSignupActivity::class.java))
                finish()
            } else {

                if (InternetConnectionCheck.verifyAvailableNetwork(AppApplication.getAppContext())) {

                    val bottomSheet =
                        EnterReferralCodeBottomSheet.newInstance("Setting")
                    bottomSheet.dialog?.window?.setLayout(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                    bottomSheet.dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    bottomSheet.show(
                        supportFragmentManager,
                        ""
                    )
                } else {
                    noInternetDialog()
                }

            }
        }
        // Leads to the same destinations as the signed-in path of confirm. Without a token it goes
        // to sign-up, whether or not the user is a guest.
        binding.guestUserConfirm.setOnClickListener {
            it.performHapticFeedback(HapticFeedbackConstants.CONFIRM)

            UserInfo.setFromCreateStory(this, false)

            if (!UserInfo.getToken(this).isNullOrEmpty()) {
                if (!UserInfo.getIsPremium(this)) {
                    UserInfo.setComeFrom(this, "setting")
                    startActivity(Intent(this, PremiumActivity::class.java))
                } else {
                    UserInfo.setComeFrom(this, "setting")
                    startActivity(Intent(this, CreditPurchaseActivity::class.java))
                }
            } else {
                UserInfo.setComeFrom(this, "setting")
                startActivity(Intent(this, SocialSignupActivity::class.java))
                finish()
            }
        }
        // Opens the share sheet tagged "Setting". Unlike most rows here, it makes no network check
        // first.
        binding.layoutInviteFriend.setOnClickListener {
            val bottomSheet =
                ShareAppBottomSheet.newInstance("Setting")
            bottomSheet.dialog?.window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            bottomSheet.dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            bottomSheet.show(
                supportFragmentManager,
                ""
            )
        }
        binding.layoutLogout.setOnClickListener {
            it.performHapticFeedback(HapticFeedbackConstants.CONFIRM)
            logoutBottomSheet()
        }
        binding.tvEditProfile.setOnClickListener {
            it.performHapticFeedback(HapticFeedbackConstants.CONFIRM)
            // Profile editing needs a token. The row is already hidden without one, and this
            // branch shows an error if it is reached anyway.
            if (!UserInfo.getToken(this).isNullOrEmpty()) {
                startActivity(Intent(this, ProfileEditActivity::class.java))
                finish()
            } else {
                val text = getString(R.string.please_login_signup)
                errorDialog(text)
            }
        }
        // The support, history, data privacy, rating, account and about rows each check for a
        // network first and show the no-internet dialog when there is none.
        binding.layoutSupport.setOnClickListener {
            it.performHapticFeedback(HapticFeedbackConstants.CONFIRM)
            if (InternetConnectionCheck.verifyAvailableNetwork(AppApplication.getAppContext())) {
                startActivity(Intent(this, FaqActivity::class.java))
            } else {
                noInternetDialog()
            }
        }
        binding.layoutHistory.setOnClickListener {
            it.performHapticFeedback(HapticFeedbackConstants.CONFIRM)
            if (InternetConnectionCheck.verifyAvailableNetwork(AppApplication.getAppContext())) {
                startActivity(Intent(this, HistoryActivity::class.java))

            } else {
                noInternetDialog()
            }
        }
        binding.layoutDataPrivacy.setOnClickListener {
            it.performHapticFeedback(HapticFeedbackConstants.CONFIRM)
            if (InternetConnectionCheck.verifyAvailableNetwork(AppApplication.getAppContext())) {
                startActivity(Intent(this, DataAndPrivacyActivity::class.java))
            } else {
                noInternetDialog()
            }


        }
        binding.layoutRateUs.setOnClickListener {
            it.performHapticFeedback(HapticFeedbackConstants.CONFIRM)
            if (InternetConnectionCheck.verifyAvailableNetwork(AppApplication.getAppContext())) {
                ratingPopUp()
            } else {
                noInternetDialog()
            }

        }

        // Language selection opens without a network check and passes "Setting" as its come_from.
        binding.layoutLanguage.setOnClickListener {
            it.performHapticFeedback(HapticFeedbackConstants.CONFIRM)

            startActivity(
                Intent(
                    this,
                    LanguageSelectionActivity::class.java
                ).putExtra("come_from", "Setting")
            )
        }
        binding.layoutAccountSetting.setOnClickListener {
            it.performHapticFeedback(HapticFeedbackConstants.CONFIRM)
            if (InternetConnectionCheck.verifyAvailableNetwork(AppApplication.getAppContext())) {
                startActivity(
                    Intent(
                        this,
                        AccountSettingActivity::class.java
                    )
                )
            } else {
                noInternetDialog()
            }

        }
        binding.layoutAbout.setOnClickListener {
            it.performHapticFeedback(HapticFeedbackConstants.CONFIRM)
            if (InternetConnectionCheck.verifyAvailableNetwork(AppApplication.getAppContext())) {
                // Picks one of two hosted about pages by comparing WebConstants.BASE_URL with a
                // fixed address. Any BASE_URL other than that exact string leads to the second
                // page.
                if (WebConstants.BASE_URL == "https://api.app.example:7931/user/v2/") {
                    val title = getString(R.string.about)
                    launchWebViewActivity("https://api.app.example/about_us.html", title)
                } else {
                    val title = getString(R.string.about)
                    launchWebViewActivity("https://dev.app.example/about_us.html", title)
                }
            } else {
                noInternetDialog()
            }


        }
    }

    /**
     * Opens the premium screen tagged PREMIUM_POPUP, but only for a signed-in user who is not
     * premium; in every other case it does nothing.
     */
    fun premiumPopUp() {
        if (!UserInfo.getToken(this).isNullOrEmpty() && !UserInfo.getIsPremium(this)) {
            startActivity(
                Intent(this, PremiumActivity::class.java).putExtra(
                    "on_premium_from",
                    "PREMIUM_POPUP"
                )
            )
        }
    }

    /**
     * Builds a Branch link that carries the referral code, account name and a target page as
     * control parameters. It then shares a text with the code and the link to any app that accepts
     * plain text.
     */
    fun inviteFriend() {
        val referralCode = UserInfo.getReferalCode(this)
        val branchUniversalObject = BranchUniversalObject()
            .setContentIndexingMode(
                BranchUniversalObject.CONTENT_INDEX_MODE.PUBLIC
            )

        val linkProperties = LinkProperties()
            .setChannel("app")
            .setFeature("invite")
            .addControlParameter("referral_code", UserInfo.getReferalCode(this))
            .addControlParameter(
                "user_name",
                UserInfo.getAccountName(this)
            )
            .addControlParameter("open_page", "referralCode")

        // This overload of getShortUrl returns the link as a string directly, rather than through
        // a callback, so the message can be built right after it.
        val link = branchUniversalObject.getShortUrl(
            this, linkProperties
        )

        val string = getString(R.string.use_my_referral) + " " + referralCode + " " + getString(R.string.get_free_credit2) + " \n" + link + " "
        val sendIntent: Intent = Intent().apply {
            action = Intent.ACTION_SEND
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, string)
        }
        startActivity(sendIntent)

    }

    /**
     * WebViewActivity receives the page address under "url" and the screen title under "type".
     */
    private fun launchWebViewActivity(url: String, type: String) {
        val intent = Intent(this, WebViewActivity::class.java).apply {
            putExtra("url", url)
            putExtra("type", type)
        }
        startActivity(intent)
    }

    /**
     * Confirmation dialog for logging out. The clear button runs logout() and then dismisses the
     * dialog; cancel, or tapping outside, only closes it.
     */
    private fun logoutBottomSheet() {
        val logout = Dialog(this@SettingActivity)
        logout.requestWindowFeature(Window.FEATURE_NO_TITLE)
        logout.setCancelable(true)
        var binding: LogoutPopUpBinding =
            LogoutPopUpBinding.inflate(getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
        logout.setContentView(binding.root)
        val window = logout.window
        window!!.setBackgroundDrawableResource(R.drawable.bg_dialog)
        binding.tvCancel.setOnClickListener {
            it.performHapticFeedback(HapticFeedbackConstants.CONFIRM)

            logout.dismiss()
        }
        binding.tvClear.setOnClickListener {
            it.performHapticFeedback(HapticFeedbackConstants.CONFIRM)
            logout()
            logout.dismiss()
        }
        logout.show()

    }

    /**
     * Reuses the logout dialog layout with its texts replaced by a question about enjoying the
     * app. Answering no sets ON_SUPPORT to 1 and opens support. Answering yes starts the review
     * request and logs the A_Rate_Us event.
     */
    private fun ratingPopUp() {
        val logout = Dialog(this@SettingActivity)
        logout.requestWindowFeature(Window.FEATURE_NO_TITLE)
        logout.setCancelable(true)
        var binding: LogoutPopUpBinding =
            LogoutPopUpBinding.inflate(getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
        logout.setContentView(binding.root)
        val window = logout.window
        window!!.setBackgroundDrawableResource(R.drawable.bg_dialog)
        binding.tvClear.text = getString(R.string.yes)
        binding.tvCancel.text = getString(R.string.no)
        binding.tvCartWillBeClear.text = getString(R.string.are_you_enjoying_the_app)
        binding.tvCancel.setOnClickListener {
            it.performHapticFeedback(HapticFeedbackConstants.CONFIRM)
            logout.dismiss()
            AppConstant.ON_SUPPORT = 1
            startActivity(Intent(this, SupportActivity::class.java))
        }
        binding.tvClear.setOnClickListener {
            it.performHapticFeedback(HapticFeedbackConstants.CONFIRM)
            logout.dismiss()
            // The review flow starts once the review request completes successfully.
            getReviewInfo()
            logEvent("A_Rate_Us")
        }

        logout.show()

    }

    /**
     * Normal logins clear local state at once. Any other login type signs out of Google first and
     * clears state in the completion listener, which runs whether the sign-out succeeded or
     * failed.
     */
    private fun logout() {

        if (UserInfo.getLoginType(this) == "normal") {
            // The device-token update is called while the old session's preferences are still
            // present, before they are cleared.
            updateDeviceTokenApi()
            // Each flag to be kept must be read before clear(). Reading it afterwards would return
            // the stored default instead of the user's progress.
            if (UserInfo.get1PageTutorialAvailability(this)) {
                isTutorial = true
            }
            language = UserInfo.getLanguageCode(this)
            if (UserInfo.getSettingTutorialAvailability(this)) {
                isSetting = true
            }
            if (UserInfo.getToneTutorialAvailability(this)) {
                isTone = true
            }
            if(UserInfo.getIsTTSTutorialDone(this)){
                TTSTutorial = true
            }
            if (UserInfo.getRedrawImageInfoShown(this)) isRedrawImageInfoShown = true
            if (UserInfo.getShareOnStoryCreationPopUpShown(this)) isSharingOnCreateStoryShown = true
            if (UserInfo.getConvertToVideoPopUpShown(this)) isConvertToVidoPopUpShown = true
            bronzeMilestoneDrawer = UserInfo.getBronzeMilestoneDrawerShown(this)
            silverMilestoneDrawer = UserInfo.getSilverMilestoneDrawerShown(this)
            goldMilestoneDrawer = UserInfo.getGoldMilestoneDrawerShown(this)
            // Wipes every entry in the preference store returned by getPreference. The writes that
            // follow put back only the snapshotted flags and the reset values.
            getPreference(this).edit().clear().apply()
            UserInfo.setBronzeMilestoneDrawerShown(this,bronzeMilestoneDrawer)
            UserInfo.setSilverMilestoneDrawerShown(this, silverMilestoneDrawer)
            UserInfo.setGoldMilestoneDrawerShown(this,goldMilestoneDrawer)
            // Besides restoring the kept flags, the first-time markers are set to true and the
            // credit balance is reset to 1.
            UserInfo.setFirstTimeInApp(this, true)
            UserInfo.setInitialCreditFirstTimeInApp(this, true)
            UserInfo.setIsTTSTutorialDone(this,TTSTutorial)
            UserInfo.setRedrawImageInfoShown(this,isRedrawImageInfoShown)
            UserInfo.setShareOnStoryCreationPopUpShown(this,isSharingOnCreateStoryShown)
            UserInfo.setConvertToVideoPopUpShown(this,isConvertToVidoPopUpShown)
            UserInfo.setToneTutorialAvailability(
                this,
                isTone
            )
            UserInfo.set1PageTutorialAvailability(this, isTutorial)
            UserInfo.setSettingTutorialAvailability(
                this,
                isSetting
            )
            UserInfo.setAvailableCredit(this, "1".toFloat())
            UserInfo.setLanguageCode(this, language)
            // Reapplies the kept language through setDefaultLanguage once it is saved again.
            setDefaultLanguage(UserInfo.getLanguageCode(this))
            val text = getString(R.string.logout_successfully)

            logoutSuccessDialog(text)

        } else {
            mGoogleSignInClient.signOut().addOnCompleteListener {
                updateDeviceTokenApi()
                if (UserInfo.get1PageTutorialAvailability(this)) {
                    isTutorial = true
                }
                language = UserInfo.getLanguageCode(this)
                if (UserInfo.getIsTTSTutorialDone(this)) {
                    TTSTutorial = true
                }
                if (UserInfo.getSettingTutorialAvailability(this)) {
                    isSetting = true
                }
                if (UserInfo.getToneTutorialAvailability(this)) {
                    isTone = true
                }
                if (UserInfo.getRedrawImageInfoShown(this)) isRedrawImageInfoShown = true
                if (UserInfo.getShareOnStoryCreationPopUpShown(this)) isSharingOnCreateStoryShown = true
                if (UserInfo.getConvertToVideoPopUpShown(this)) isConvertToVidoPopUpShown = true
                bronzeMilestoneDrawer = UserInfo.getBronzeMilestoneDrawerShown(this)
                silverMilestoneDrawer = UserInfo.getSilverMilestoneDrawerShown(this)
                goldMilestoneDrawer = UserInfo.getGoldMilestoneDrawerShown(this)
                // Same snapshot, clear and restore sequence as the normal branch. The writes
                // happen in a different order, but the same set of keys is restored.
                getPreference(this).edit().clear().apply()
                UserInfo.setBronzeMilestoneDrawerShown(this,bronzeMilestoneDrawer)
                UserInfo.setSilverMilestoneDrawerShown(this, silverMilestoneDrawer)
                UserInfo.setGoldMilestoneDrawerShown(this,goldMilestoneDrawer)
                UserInfo.setIsTTSTutorialDone(this,TTSTutorial)
                UserInfo.setToneTutorialAvailability(
                    this,
                    isTone
                )
                UserInfo.set1PageTutorialAvailability(this, isTutorial)
                UserInfo.setSettingTutorialAvailability(
                    this,
                    isSetting
                )
                UserInfo.setFirstTimeInApp(this, true)
                UserInfo.setInitialCreditFirstTimeInApp(this, true)
                UserInfo.setAvailableCredit(this, "1".toFloat())
                UserInfo.setLanguageCode(this, language)
                setDefaultLanguage(UserInfo.getLanguageCode(this))
                UserInfo.setRedrawImageInfoShown(this,isRedrawImageInfoShown)
                UserInfo.setShareOnStoryCreationPopUpShown(this,isSharingOnCreateStoryShown)
                UserInfo.setConvertToVideoPopUpShown(this,isConvertToVidoPopUpShown)
                val text = getString(R.string.logout_successfully)

                logoutSuccessDialog(text)
            }
        }

    }

    /**
     * This dialog is not cancelable, so it closes only through OK. Pressing OK is what starts the
     * guest sign-up after logout.
     */
    private fun logoutSuccessDialog(text: String) {
        val logout = Dialog(this@SettingActivity)
        logout.requestWindowFeature(Window.FEATURE_NO_TITLE)
        logout.setCancelable(false)
        var binding: ErrorPopupBinding =
            ErrorPopupBinding.inflate(getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
        logout.setContentView(binding.root)

        val window = logout.window
        window!!.setBackgroundDrawableResource(R.drawable.bg_dialog)
        binding.tv1.text = text
        binding.tvOk.setOnClickListener {
            // Debounce: guestLoginApi runs only when more than 5000 ms have passed since the last
            // recorded tap. For example, with a previous tap at 20000 ms, a tap at 23000 ms is
            // 3000 ms later and is ignored, but it still becomes the new timestamp.
            if (SystemClock.elapsedRealtime() - mLastClickTimeGuest > 5000) {
                guestLoginApi()
            }
            mLastClickTimeGuest = SystemClock.elapsedRealtime()
            it.performHapticFeedback(HapticFeedbackConstants.CONFIRM)

            logout.dismiss()
        }
        logout.show()
    }

    /**
     * Returns the platform's per-device ANDROID_ID, which guestLoginApi stores as the guest UUID.
     */
    @SuppressLint("HardwareIds")
    private fun getAndroidId(context: Context): String {
        return Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
    }

    /**
     * Registers the device as a guest again after logout. The credit is set to 1 locally until the
     * response supplies the real balance. The request carries app and device details, along with
     * the id returned by UserInfo.getIDGuest.
     */
    private fun guestLoginApi() {
        UserInfo.setUUID(
            this,
            getAndroidId(this)
        )
        UserInfo.setAvailableCredit(this, "1".toFloat())
        val map: HashMap<String, Any> = HashMap<String, Any>()
        map["lang"] = UserInfo.getLanguageCode(this)
        map["app_version"] = UserInfo.getAppVersion(this)
        map["device_type"] = "android"
        map["os_version"] = UserInfo.getOSVersion(this)
        map["model_name"] = UserInfo.getModelName(this)
        map["UUID"] = UserInfo.getIDGuest(this)

        viewModelAuth.guestSignUp(map)
        // Observers are attached after the request is sent. A LiveData value set before
        // observation is still delivered once the activity is active.
        observer()
    }

    private fun observer() {
        // On success, stores the guest identity, token and account name, switches OneSignal and
        // RevenueCat to the new user id, marks the tutorial done, and opens the dashboard with
        // resume type "logout" before closing this screen.
        viewModelAuth.responseDataGuestSignup
            .observe(this, Observer { it: GuestAccountSignupResponseModel ->
                UserInfo.setLoginType(this, "guest_user")
                UserInfo.setIsGuest(this, true)
                UserInfo.setUserId(this, it.data.user_id)
                UserInfo.setReferalCode(this, it.data.referal_code)
                UserInfo.setGuestToken(this, it.data.token)
                UserInfo.setAccountName(
                    this,
                    this.getString(R.string.someone)
                )
                // The previous OneSignal user is logged out before logging in under the new guest
                // id, so the language and tags set below attach to the guest.
                OneSignal.logout()
                // For referral_used, null, empty and "0" mean not used, and "1" means used. Any
                // other value leaves the saved flag unchanged.
                if (it.data.referral_used.isNullOrEmpty()) {
                    UserInfo.setReferralUsed(this, false)
                } else {
                    if (it.data.referral_used == "0") {
                        UserInfo.setReferralUsed(this, false)
                    } else if (it.data.referral_used == "1") {
                        UserInfo.setReferralUsed(this, true)
                    }
                }
                OneSignal.login(UserInfo.getUserId(this).toString())
                OneSignal.User.setLanguage(UserInfo.getLanguageCode(this))
                UserInfo.setIsTutorialDone(this, true)
                val tags = mapOf(
                    "signed_in" to "false",
                    "custom.lang" to UserInfo.getLanguageCode(this).toString(),
                )
                OneSignal.User.addTags(tags)
                // Premium state comes from is_subscribed alone: only the exact string "1" sets it
                // true.
                if (it.data.is_subscribed == "1") {
                    UserInfo.setIsPremium(this, true)
                } else {
                    UserInfo.setIsPremium(this, false)
                }
                UserInfo.setAvailableCredit(this, it.data.available_credits.toFloat())
                tabletMobileCheck()
                UserInfo.setIsUpdatePopUpVisibleOnes(this, true)
                UserInfo.setIsAppKilledPremiumPopUp(this, true)
                Purchases.sharedInstance.logIn(UserInfo.getUserId(this).toString())
                startActivity(
                    Intent(this, DashboardActivity::class.java).putExtra(
                        "dashboard_resume_type",
                        "logout"
                    )
                )
                finish()

            })
        // Every error message from the guest sign-up is shown in a dialog.
        viewModelAuth.responseError.observe(this) {
            errorDialog(it)
            if (it == "This account does not exist anymore") {
            } else if (it == "Invalid Token") {

            }
        }
        viewModelAuth.validationErr.observe(this) {
            errorDialog(getString(it))
        }
    }

    /**
     * Uses the user token when one exists, otherwise the guest token for guests. With neither, no
     * request is made and the card keeps its saved values.
     */
    fun isSubscribedApi() {
        val map: HashMap<String, Any> = HashMap<String, Any>()
        map["lang"] =
            UserInfo.getLanguageCode(this)
        map["app_version"] =
            UserInfo.getAppVersion(this)
        map["device_type"] = "android"
        map["os_version"] =
            UserInfo.getOSVersion(this)
        map["model_name"] =
            UserInfo.getModelName(this)
        if (!UserInfo.getToken(this).isNullOrEmpty()) {
            viewModel2.isSubscribed(
                UserInfo.getToken(this),
                map
            )
        } else if (UserInfo.getIsGuest(
                this
            )
        ) {
            viewModel2.isSubscribed(
                UserInfo.getGuestToken(this),
                map
            )

        }
    }

    @SuppressLint("SimpleDateFormat")
    fun inItObserver() {
        // Handles each status response. It saves the plan name and product id, then updates
        // app-wide pricing and count constants, the update flags, referral and premium state, the
        // credit balance, and the OneSignal credits tag.
        viewModel2.responseIsSubscribedApiData.observe(this, Observer {
            UserInfo.setPremiumName(
                this,
                it.data.subscription_name
            )
            it.data.product_id?.let { it2 ->
                UserInfo.setPremiumProductId(
                    this,
                    it2
                )
            }
            AppConstant.RATING_COUNT = it.data.rating_popup_count
            // The response must carry story_count: the !! throws a NullPointerException when it is
            // null, and none of the steps below run.
            AppConstant.STORY_COUNT = it.data.story_count!!
            AppConstant.REDRAW_AMOUNT = it.data.redraw_credit.toDouble()
            AppConstant.CREATE_VIDEO_AMOUNT = it.data.standard_video
            // Long and extra-long video prices are replaced only when the response supplies a
            // non-empty value; otherwise the previous values remain.
            if (!it.data.long_video.isNullOrEmpty()) {
                AppConstant.CREATE_LONG_VIDEO_AMOUNT = it.data.long_video
            }
            if (!it.data.extra_long_video.isNullOrEmpty()) {
                AppConstant.CREATE_EXTRA_LONG_VIDEO_AMOUNT = it.data.extra_long_video
            }

            if (!it.data.product_id.isNullOrEmpty()) {
                productid = it.data.product_id
            }

            // Compares the installed versionName with android_version. An older install gets the
            // mandatory or the optional update flag set, and an equal or newer one clears both
            // flags.
            val packageInfo =
                packageManager.getPackageInfo(getPackageName(), 0)
            val version = packageInfo.versionName
            if (!version.isNullOrEmpty()) {
                // Versions are compared component by component as numbers. The update flags are
                // written on every response, while the sheet opens only when the "visible once"
                // flag is false.
                if (compareVersions(version, it.data.android_version) < 0) {
                    if (it.data.android_mandatory_update == "1") {
                        UserInfo.setIsUpdateMandatory(this, true)
                        UserInfo.setIsUpdateNotMandatory(this, false)

                        // open mandatory bottomsheet
                        if (!UserInfo.getIsUpdatePopUpVisibleOnes(this)) {
                            bottomSheet()
                        }
                    } else {
                        UserInfo.setIsUpdateNotMandatory(this, true)
                        UserInfo.setIsUpdateMandatory(this, false)

                        // open not mandatory bottomsheet
                        if (!UserInfo.getIsUpdatePopUpVisibleOnes(this)) {
                            bottomSheet()
                        }

                    }
                } else {
                    UserInfo.setIsUpdateNotMandatory(this, false)
                    UserInfo.setIsUpdateMandatory(this, false)
                }
            }

            // Unlike the guest sign-up handling, any value other than "0", including null, counts
            // as used here.
            if (it.data.referral_used == "0") {
                UserInfo.setReferralUsed(this, false)
            } else {
                UserInfo.setReferralUsed(this, true)
            }
            if (UserInfo.getReferralUsed(this)) {
                binding.layoutEnterReferralCode.visibility =
                    View.GONE
            }
            // The expiry date and credit info text are refreshed only for subscribers. The
            // credit_popup lines each get a trailing newline, so ["A", "B"] becomes "A\nB\n".
            if (it.data.is_subscribed == "1") {
                UserInfo.setIsPremium(this, true)
                if (it.data.subscription_end_date != null) {
                    UserInfo.setPremiumExpiryDate(
                        this,
                        it.data.subscription_end_date
                    )

                } else {
                    UserInfo.setPremiumExpiryDate(this, "")
                }
                var info = ""
                for (i in 0 until it.data.credit_popup.size) {
                    info += it.data.credit_popup.get(i) + "\n"
                }
                UserInfo.setCreditInfo(this, info)
            } else {
                UserInfo.setIsPremium(this, false)
            }
            // The balance is saved on every response and also pushed as the credits_remaining
            // OneSignal tag.
            UserInfo.setAvailableCredit(
                this,
                it.data.available_credits.toFloat()
            )
            //onesignal tags

            val tags =
                mapOf(
                    "credits_remaining" to it.data.available_credits
                        .toString()
                )
            OneSignal.User
                .addTags(
                    tags
                )
        })
        // These two messages end the session through logoutAccount(); any other error is shown in
        // a dialog.
        viewModel2.responseError.observe(this) {
            if (it == "This account does not exist anymore" || it == "Invalid Token") {
                logoutAccount()
            } else {
                errorDialog(it)
            }
        }
        // Validation errors arrive as string resource ids and are resolved to text before display.
        viewModel2.validationErr.observe(this) {
            val errormsg = getString(it)
            errorDialog(errormsg)

        }
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private fun expireCreditInfo() {
        val context: Context = this
        val dialog = Dialog(context)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(true)
        val binding =
            CreditInfoPopUpBinding.inflate(getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
        dialog.setContentView(binding.root)

        val window = dialog.window
        window!!.setBackgroundDrawableResource(R.drawable.bg_dialog)
        binding.tvInfo.text = UserInfo.getCreditInfo(context)
        binding.tvCancel.setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }

}
