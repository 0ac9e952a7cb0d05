/*
 * Runs a three-page story-creation wizard. It fetches form options from the server, shows them in
 * a non-swipeable ViewPager of character, details and final fragments, and merges each page's JSON
 * answers into createStoryData through onFragmentClick. On the last page it checks for a token and
 * a profile, then asks the subscription view model for fresh credit data. After a short delay it
 * either opens a purchase dialog or sends the story request. Drafts are serialized to UserInfo
 * before the user leaves for sign-up or purchase screens, and viewPagerIndicator restores them
 * when form data arrives again. callFormDataApi must run before inItObserver, because it assigns
 * the lateinit view models the observers read.
 */
package com.app.storytimeai.dashboard.create

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.os.SystemClock
import android.util.Log
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.View
import android.view.Window

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager

import com.app.storytimeai.R
import com.app.storytimeai.api.AppApplication
import com.app.storytimeai.authentication.SocialSignupActivity
import com.app.storytimeai.constant.AppConstant
import com.app.storytimeai.dashboard.DashboardActivity
import com.app.storytimeai.dashboard.create.model.CreateStoryInputModel
import com.app.storytimeai.dashboard.create.model.CreateStoryRequestModel
import com.app.storytimeai.dashboard.create.model.GetFormDataApiResponseModel
import com.app.storytimeai.databinding.ActivityCreateStoryBinding
import com.app.storytimeai.databinding.GoPremiumDailogBinding
import com.app.storytimeai.databinding.LogoutPopUpBinding
import com.app.storytimeai.inappdailog.LowCreditPopUp
import com.app.storytimeai.profile.ProfileEditActivity
import com.app.storytimeai.subscription.CreditPurchaseActivity
import com.app.storytimeai.subscription.PremiumActivity
import com.app.storytimeai.util.BaseActivity
import com.app.storytimeai.util.InternetConnectionCheck
import com.app.storytimeai.util.UserInfo
import com.app.storytimeai.util.compareVersions
import com.app.storytimeai.viewModel.SubscriptionViewModel
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.gson.Gson
import com.onesignal.OneSignal

import java.util.ArrayList
import java.util.HashMap

class CreateStoryActivity : BaseActivity() {
    /**
     * callFormDataApi assigns both viewmodel and viewmodel2 from ViewModelProvider(this) with the
     * same class, so they refer to one activity-scoped instance: viewmodel is used for form data
     * and viewmodel2 for story creation.
     */
    lateinit var viewmodel : CreateStoryViewModel
    lateinit var viewmodel2 : CreateStoryViewModel
    /**
     * Created in onCreate; supplies the subscription and credit data that decide whether a story
     * may be created.
     */
    lateinit var viewModel3 : SubscriptionViewModel
    /**
     * Refilled from each successful form-data response and also published as
     * AppConstant.formDataModel.
     */
    private val formDataModel = ArrayList<GetFormDataApiResponseModel.Data>()
    val pos: Int= 0
    /**
     * Accumulates the answers of all three pages; each onFragmentClick call overwrites only the
     * fields of the submitting page, and the whole object is serialized to UserInfo when the user
     * leaves for sign-up or purchase.
     */
    var createStoryData: CreateStoryRequestModel = CreateStoryRequestModel()
    lateinit var binding :ActivityCreateStoryBinding
    /**
     * SystemClock.elapsedRealtime stamps used to debounce, in order, the form-data fetch, the
     * subscription check and the story request; starting at zero, the first comparison is against
     * time since boot.
     */
    private var mLastClickTimeFormData: Long = 0
    private var mLastClickTimeFormData2: Long = 0
    internal var mLastClickTimeFormData3: Long = 0
    /**
     * Set from the come_from extra; "home" makes leaving from the first page reopen
     * DashboardActivity, and "library" changes how a saved draft is restored.
     */
    var comeFrom = ""
    /**
     * Length chosen on the final page and handed to the gamification milestone after creation;
     * stays 1 until the final page reports a length.
     */
    var storyLengthId = 1
    /**
     * Stops purchaseDialog from being opened again while it is showing; reset in onResume and when
     * a purchase option is picked.
     */
    var isPremiumDailogVisible = false

    /**
     * Handles shortcut launches delivered to an existing instance: only ACTION_VIEW intents with
     * shortcutId id2, id3 or id4 record the shortcut in AppConstant, start DashboardActivity and
     * close this screen; any other id is ignored.
     */
    override fun onNewIntent(newIntent: Intent) {
        super.onNewIntent(newIntent)
        Log.d(
            "sdssadsadsadsa",
            "${newIntent.getStringExtra("shortcutId")}"
        )

        val intentAction = newIntent.action

        // Check if the Intent action is ACTION_VIEW
        if (Intent.ACTION_VIEW == intentAction) {

            when (newIntent.getStringExtra("shortcutId")) {

                "id2" -> {
                    AppConstant.isShortcut = true
                    AppConstant.shortcutId = "id2"
                    startActivity(Intent(this, DashboardActivity::class.java))
                    finish()
                }

                "id3" -> {
                    AppConstant.isShortcut = true
                    AppConstant.shortcutId = "id3"
                    startActivity(Intent(this, DashboardActivity::class.java))
                    finish()
                }

                "id4" -> {
                    AppConstant.isShortcut = true
                    AppConstant.shortcutId = "id4"
                    startActivity(Intent(this, DashboardActivity::class.java))
                    finish()
                }

            }
        }
    }


    lateinit var mGoogleSignInOptions: GoogleSignInOptions
    lateinit var mGoogleSignInClient: GoogleSignInClient
    /**
     * A single dialog reused by purchaseDialog; it is created in onCreate so onResume can always
     * dismiss it.
     */
    lateinit var dialogPurchase: Dialog
    /**
     * Closes a purchase dialog left open when returning from a purchase screen and rereads the
     * intent. The avatar shows the first character of the stored name, so "Sam" gives "S", and is
     * hidden when no name is stored; an empty profile color keeps the card's default background.
     */
    override fun onResume() {
        super.onResume()
        isPremiumDailogVisible = false
        dialogPurchase.dismiss()
        getIntentData()
        if (UserInfo.getName(this).isNullOrEmpty()) {
            binding.toolbar.profileView.visibility = View.GONE
        } else {
            binding.toolbar.profileView.visibility = View.VISIBLE
            binding.toolbar.userName.text = UserInfo.getName(this)[0].toString()
            if (UserInfo.getProfileColor(this) != "") {
                binding.toolbar.profileView.setCardBackgroundColor(ColorStateList.valueOf(Color.parseColor(UserInfo.getProfileColor(this))))
            }
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        window.navigationBarColor = Color.BLACK
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        dialogPurchase = Dialog(this@CreateStoryActivity)
        binding = ActivityCreateStoryBinding.inflate(layoutInflater)
        setContentView(binding.root)
        viewModel3 = ViewModelProvider(this).get(SubscriptionViewModel::class.java)
        // Start of this creation session; createStoryApi logs the time elapsed since this point.
        AppConstant.STORY_CREATION_TIME = SystemClock.elapsedRealtime()
        // Warns early when credit cannot cover a standard story. With no amount loaded the
        // threshold falls back to 10, so 8 credits shows the popup; with amount "15", 12 credits
        // shows it.
        if (AppConstant.CREATE_STANDARD_STORY_AMOUNT == "") {
            if (UserInfo.getAvailableCredit(this) < 10f) {
                lowCreditPopUp()
            }
        } else {
            if (UserInfo.getAvailableCredit(this) < AppConstant.CREATE_STANDARD_STORY_AMOUNT.toFloat()) {
                lowCreditPopUp()
            }
        }
        // A limit of 3 with three pages keeps every page fragment alive, so entries on earlier
        // pages survive moving forward and back.
        binding.viewPager.offscreenPageLimit =3
        toolbar()
        // Swiping is off, so pages change only through onFragmentClick, the toolbar back arrow and
        // onBackPressed.
        binding.viewPager.setPagingEnabled(false)
        binding.seekbarFont.progressDrawable = ContextCompat.getDrawable(this, R.drawable.story_progess)
        getIntentData()
        configureGoogleSignIn()
        // mLastClickTimeFormData is still zero here, so the fetch runs unless the device booted
        // less than three seconds ago.
        if (SystemClock.elapsedRealtime() - mLastClickTimeFormData > 3000) {
            callFormDataApi()
        }
        mLastClickTimeFormData = SystemClock.elapsedRealtime()
        // Must follow callFormDataApi, which assigns the lateinit view models these observers
        // read.
        inItObserver()
        inItClick()
        // Compares the installed version name with the server-provided current version. When
        // compareVersions reports the installed one as lower, the mandatory and optional update
        // flags are stored as opposite booleans, with "1" in IS_MANDATORY_UPDATE meaning
        // mandatory, and the update sheet opens unless UserInfo records it as already shown.
        val pInfo = packageManager.getPackageInfo(packageName, 0)
        val versionName = pInfo.versionName
        if (!versionName.isNullOrEmpty()) {
            if (compareVersions(versionName, AppConstant.CURRENT_APP_VERSION) < 0) {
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
                // Up to date: both update flags are cleared.
                UserInfo.setIsUpdateNotMandatory(this, false)
                UserInfo.setIsUpdateMandatory(this, false)
            }
        }
    }

    /**
     * The string template turns a missing extra into the text "null", which matches neither "home"
     * nor "library", so such launches just finish when closed.
     */
    fun getIntentData() {
        if (intent != null) {
            comeFrom = "${intent.getStringExtra("come_from")}"
        }
    }
    /**
     * Builds a Google sign-in client that requests an ID token for the configured web client id,
     * plus the email address.
     */
    private fun configureGoogleSignIn() {
        mGoogleSignInOptions = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(getString(R.string.default_web_client_id))
            .requestEmail()
            .build()
        mGoogleSignInClient = GoogleSignIn.getClient(this, mGoogleSignInOptions)
    }

    /**
     * The back arrow follows onBackPressed except for the loading-layout case: the first page
     * leaves the screen, the second returns to the first, and any later page returns to the
     * second.
     */
    private fun toolbar() {
        binding.toolbar.ivSetting.visibility = View.INVISIBLE
        binding.toolbar.ivCross.visibility = View.VISIBLE
        binding.toolbar.ivCross.setOnClickListener { view ->
            view.performHapticFeedback(HapticFeedbackConstants.CONFIRM)
            stopCreatingStory()
        }
        binding.toolbar.profileView.setOnClickListener {view ->
            view.performHapticFeedback(HapticFeedbackConstants.CONFIRM)
            val intent = Intent(this, ProfileEditActivity::class.java)
            intent.putExtra("come_from", "create_story")
            startActivity(intent)
        }
        binding.toolbar.textView.setText(getString(R.string.create_book))
        binding.toolbar.back.setOnClickListener { view ->
            view.performHapticFeedback(HapticFeedbackConstants.CONFIRM)
            when(binding.viewPager.currentItem){
                0 -> {
                    if (comeFrom == "home") {
                        startActivity(Intent(this, DashboardActivity::class.java))
                        finish()
                    } else {
                        finish()

                    }
                }
                1 -> {
                    binding.viewPager.currentItem = 0
                }
                else ->{
                    binding.viewPager.currentItem = 1
                }
            }
        }
    }
    /**
     * A click listener makes the tutorial overlay consume taps, giving only haptic feedback, so
     * touches don't reach the pages beneath.
     */
    fun inItClick(){
        binding.tutorialLayout.setOnClickListener {
            it.performHapticFeedback(HapticFeedbackConstants.CONFIRM)
        }
    }

    /**
     * Fixed-count adapter: positions 0 and 1 map to the character and details fragments and every
     * other position to the final fragment; FragmentPagerAdapter calls getItem only when its
     * FragmentManager has no fragment for that position yet.
     */
    class ViewpagerAdapter(fm: FragmentManager,count: Int,private val formDataModel: ArrayList<GetFormDataApiResponseModel.Data>): FragmentPagerAdapter(fm) {
        private val count: Int
        init{
            this.count= count
        }
        override fun getCount(): Int {
            return count
        }

        override fun getItem(pos: Int): Fragment {
            return when(pos){
                0 -> {
                    CreateStoryCharacterNamesFragment()
                }
                1 -> {
                    CreateStoryDetailsFragment()
                }
                else ->{
                    CreateStoryFinalFragment()
                }
            }
        }
    }
    /**
     * Runs each time form data arrives: attaches the adapter, keeps the step indicator in sync
     * with the selected page, then restores a draft saved before leaving for sign-up or purchase.
     */
    private fun viewPagerIndicator() {
        val adapter = ViewpagerAdapter(supportFragmentManager, 3, formDataModel)
        binding.viewPager.adapter = adapter
        binding.viewPager.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int,
            ) {
            }

            override fun onPageSelected(position: Int) {
                indicatorFunctionality(position)
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
        // The flag is cleared first because restoring calls callFormDataApi, whose success handler
        // calls this method again; the cleared flag stops that second pass from restoring again.
        if (UserInfo.getFromCreateStory(this)){
            UserInfo.setFromCreateStory(this,false)
            // Returning from the library only reloads the draft and refetches form data, without
            // jumping to the final page.
            if (comeFrom == "library"){
                val model = UserInfo.getModel(this)
                createStoryData = Gson().fromJson(model, CreateStoryRequestModel::class.java)
                if (SystemClock.elapsedRealtime() - mLastClickTimeFormData > 3000) {
                    callFormDataApi()
                }
                mLastClickTimeFormData = SystemClock.elapsedRealtime()

            }else {
                // Any other origin resumes on the final page and, after debouncing, reruns the
                // credit check so the story request continues without another tap.
                indicatorFunctionality(2)
                binding.viewPager.currentItem = 2
                val model = UserInfo.getModel(this)
                createStoryData = Gson().fromJson(model, CreateStoryRequestModel::class.java)
                if (SystemClock.elapsedRealtime() - mLastClickTimeFormData > 1000) {
                    callFormDataApi()
                }
                mLastClickTimeFormData = SystemClock.elapsedRealtime()
                if (SystemClock.elapsedRealtime() - mLastClickTimeFormData2 > 1000) {
                    isSubscribedApi()
                    inItSubscriptionObserver()
                }
                mLastClickTimeFormData2 = SystemClock.elapsedRealtime()
            }
        }
    }

    /**
     * Steps before the current one get the filled icon, the current step the active icon, and
     * later steps the pending icon and muted text; a connector line turns white once the step
     * after it is reached. Positions outside 0 to 2 leave the indicator unchanged.
     */
    fun indicatorFunctionality(position: Int) {
        when (position) {
            0 -> {
                binding.iv1.setImageResource(R.drawable.on_form_icon)
                binding.iv2.setImageResource(R.drawable.pending_form_icon)
                binding.iv3.setImageResource(R.drawable.pending_form_icon)
                binding.tv1.setTextColor(ContextCompat.getColor(this@CreateStoryActivity, R.color.white))
                binding.tv2.setTextColor(ContextCompat.getColor(this@CreateStoryActivity, R.color.indicator_color))
                binding.tv3.setTextColor(ContextCompat.getColor(this@CreateStoryActivity, R.color.indicator_color))
                binding.view1.setBackgroundColor(ContextCompat.getColor(this@CreateStoryActivity, R.color.indicator_color))
                binding.view2.setBackgroundColor(ContextCompat.getColor(this@CreateStoryActivity, R.color.indicator_color))
            }

            1 -> {
                binding.iv1.setImageResource(R.drawable.form_filled_icon)
                binding.iv2.setImageResource(R.drawable.on_form_icon)
                binding.iv3.setImageResource(R.drawable.pending_form_icon)
                binding.tv1.setTextColor(ContextCompat.getColor(this@CreateStoryActivity, R.color.white))
                binding.tv2.setTextColor(ContextCompat.getColor(this@CreateStoryActivity, R.color.white))
                binding.tv3.setTextColor(ContextCompat.getColor(this@CreateStoryActivity, R.color.indicator_color))
                binding.view1.setBackgroundColor(ContextCompat.getColor(this@CreateStoryActivity, R.color.white))
                binding.view2.setBackgroundColor(ContextCompat.getColor(this@CreateStoryActivity, R.color.indicator_color))
            }

            2 -> {
                binding.iv1.setImageResource(R.drawable.form_filled_icon)
                binding.iv2.setImageResource(R.drawable.form_filled_icon)
                binding.iv3.setImageResource(R.drawable.on_form_icon)
                binding.tv1.setTextColor(ContextCompat.getColor(this@CreateStoryActivity, R.color.white))
                binding.tv2.setTextColor(ContextCompat.getColor(this@CreateStoryActivity, R.color.white))
                binding.tv3.setTextColor(ContextCompat.getColor(this@CreateStoryActivity, R.color.white))
                binding.view1.setBackgroundColor(ContextCompat.getColor(this@CreateStoryActivity, R.color.white))
                binding.view2.setBackgroundColor(ContextCompat.getColor(this@CreateStoryActivity, R.color.white))
            }
        }
    }

    /**
     * Assigns both view model references, then requests form options with language, app version,
     * platform, OS version and model name. Progress shows only when the request is sent; with no
     * network the no-internet dialog opens instead.
     */
    private fun callFormDataApi() {
        viewmodel = ViewModelProvider(this)[CreateStoryViewModel::class.java]
        viewmodel2 = ViewModelProvider(this)[CreateStoryViewModel::class.java]
        if (InternetConnectionCheck.verifyAvailableNetwork(AppApplication.appContext)) {
            viewmodel.getStoryFormData(
                UserInfo.getLanguageCode(this),
                UserInfo.getAppVersion(this),
                "android",
                UserInfo.getOSVersion(this),
                UserInfo.getModelName(this)
            )
            showProgress(this@CreateStoryActivity, true)
        }else{
            noInternetDialog()
        }
    }

    /**
     * Form data with status 200 replaces formDataModel and rebuilds the pager; other status codes
     * are not acted on here.
     */
    private fun inItObserver() {
        viewmodel.responseCreateStoryFormData.observe(this) { response ->
            if(response.statusCode == 200){
                dismissProgress(true)
                formDataModel.clear()
                for (i in 0 until response.data.size) {
                    formDataModel.add(response.data[i])
                }
                AppConstant.formDataModel = formDataModel
                viewPagerIndicator()
            }
        }
        // A created story ends the session: counters and milestone flags are updated in
        // AppConstant, the library is marked to open on tab 0, the saved draft is cleared, and the
        // user goes to DashboardActivity while this screen finishes.
        viewmodel2.responseCreateStory.observe(this) { response ->
            logEvent("A_Create_Story")
            dismissProgress(true)
            binding.apiLoadingLayout.visibility = View.GONE
            binding.viewPager.visibility = View.VISIBLE
            AppConstant.STORY_COUNT = AppConstant.STORY_COUNT + 1
            AppConstant.GAMIFICATION_MILESTONE_CREATE_STORY_TYPE = storyLengthId
            AppConstant.GAMIFICATION_MILESTONE_CREATE_STORY_POPUP = true
            // Pushes the new story total to OneSignal as a user tag.
            OneSignal.User.addTags(mapOf("stories_count" to AppConstant.STORY_COUNT.toString()))
                AppConstant.FROM_STORY_CREATION= true
            binding.toolbar.mainToolbar.visibility = View.VISIBLE
            UserInfo.setFromCreateStory(this,false)
            UserInfo.setModel(this, "")
            AppConstant.GO_TO_LIBRARY = true
            AppConstant.GO_TO_LIBRARY_TAB_POS = 0
            val intent = Intent(this, DashboardActivity::class.java)
            UserInfo.setCreateStoryCount(this, (UserInfo.getCreateStoryCount(this) + 1))
            startActivity(intent)
            finish()
        }
        // These two messages mean the session can no longer be used, so the account is logged out
        // instead of showing an error. Any other error restores the pager and toolbar that were
        // hidden while the request ran.
        viewmodel2.responseError.observe(this) {response ->
            dismissProgress(true)
            if (response == "This account does not exist anymore" || response == "Invalid Token"){
                logoutAccount()
            } else {
                errorDialog(response)
                binding.apiLoadingLayout.visibility = View.GONE
                binding.viewPager.visibility = View.VISIBLE
                binding.toolbar.mainToolbar.visibility = View.VISIBLE
            }
        }
        // validationErr carries a string resource id, resolved with getString before display.
        viewmodel2.validationErr.observe(this) { response ->
            val error = getString(response)
            errorDialog(error)
            dismissProgress(true)
            binding.apiLoadingLayout.visibility = View.GONE
            binding.viewPager.visibility = View.VISIBLE
            binding.toolbar.mainToolbar.visibility = View.VISIBLE
        }
        // viewmodel and viewmodel2 are one instance, so this observer receives the same errors as
        // the viewmodel2 one above. Once a page has been submitted, isCreateStoryApi is true and
        // this observer only dismisses progress, leaving the dialog to the other.
        viewmodel.responseError.observe(this) { response ->
            dismissProgress(true)
            if (!isCreateStoryApi){
                if (response == "This account does not exist anymore" || response == "Invalid Token"){
                    logoutAccount()
                } else {
                    errorDialog(response)
                }
            }
        }
        viewmodel.validationErr.observe(this) { response ->
            dismissProgress(true)
            val error = getString(response)
            errorDialog(error)
        }
    }
    /**
     * Turned on by the first page submission and never turned off in this class.
     */
    var isCreateStoryApi = false

    /**
     * Receives a page's answers as JSON. Pages 0 and 1 advance the pager and copy their own
     * fields; page 2 stays put, copies its fields and starts submission. Without a token the draft
     * is saved and sign-up opens; a profile id equal to the default value opens the no-profile
     * dialog; otherwise the credit check runs.
     */
    fun onFragmentClick(pos: Int, model: String) {
        isCreateStoryApi = true
        if (pos < 2)
            binding.viewPager.currentItem = pos + 1
        when (pos) {
            0 -> {
                val cModel = Gson().fromJson(model, CreateStoryRequestModel::class.java)
                createStoryData.characterName = cModel.characterName
                createStoryData.characterDescription = cModel.characterDescription
                createStoryData.chipName = cModel.chipName
            }

            1 -> {
                val cModel = Gson().fromJson(model, CreateStoryRequestModel::class.java)
                createStoryData.placeDescription = cModel.placeDescription
                createStoryData.plotDescription = cModel.plotDescription
                createStoryData.themeDescription = cModel.themeDescription
                createStoryData.vocabulary = cModel.vocabulary
                createStoryData.plotChip = cModel.plotChip
                createStoryData.placeChip = cModel.placeChip
                createStoryData.themeChip = cModel.themeChip
            }

            else -> {
                val cModel = Gson().fromJson(model, CreateStoryRequestModel::class.java)
                createStoryData.toneId = cModel.toneId
                createStoryData.lengthId = cModel.lengthId
                // lengthId must be a non-null numeric string here; it also scales the credit cost,
                // so length 2 costs twice the standard amount.
                storyLengthId = cModel.lengthId!!.toInt()
                createStoryData.imageStyle = cModel.imageStyle
                createStoryData.languageId = cModel.languageId
                createStoryData.imageStyleId = cModel.imageStyleId
                createStoryData.voiceId = cModel.voiceId
                if (UserInfo.getToken(this).isNullOrEmpty()) {
                    UserInfo.setComeFrom(this,"create_story")
                    UserInfo.setFromCreateStory(this,true)
                    val model2 = Gson().toJson(createStoryData)
                    UserInfo.setModel(this, model2)
                    startActivity(Intent(this, SocialSignupActivity::class.java))
                } else {
                    if (UserInfo.getProfileId(this) == AppConstant.defaultIdValue.toInt()) {
                        noProfileDialog()
                    } else {
                        // The stamp is updated even when the call is skipped, so rapid taps keep
                        // pushing the next allowed call back. For taps at t, t+3 s and t+6 s, only
                        // the first runs, because each later tap comes 3 s after the one before
                        // it.
                        if (SystemClock.elapsedRealtime() - mLastClickTimeFormData2 > 4000) {
                            isSubscribedApi()
                            inItSubscriptionObserver()
                        }
                        mLastClickTimeFormData2 = SystemClock.elapsedRealtime()
                    }
                }
            }
        }
    }
    /**
     * Builds the request from the merged answers plus profile, language and device details. Fields
     * read with !! must already be set by onFragmentClick, or a NullPointerException is thrown;
     * nullable fields inside string templates are sent as "null" when unset.
     */
    fun createStoryApi(){
        val model = CreateStoryInputModel(
            "${UserInfo.getProfileId(this)}",
            "${createStoryData.languageId}",
            "${createStoryData.toneId}",
            "${createStoryData.lengthId}",
            "${createStoryData.imageStyle}",
            "${createStoryData.plotDescription}",
            "${createStoryData.placeDescription}",
            "${createStoryData.themeDescription}",
            "${createStoryData.vocabulary}",
            createStoryData.characterName!!,
            createStoryData.characterDescription!!,
            UserInfo.getLanguageCode(this), "",
            createStoryData.chipName!!,
            createStoryData.plotChip!!,
            createStoryData.themeChip!!,
            createStoryData.placeChip!!,
            createStoryData.imageStyleId!!,
            UserInfo.getAppVersion(this),
            "android",
            UserInfo.getOSVersion(this),
            UserInfo.getModelName(this),
            createStoryData.voiceId!!
        )
        // Logs how long this creation session lasted, measured from STORY_CREATION_TIME set in
        // onCreate.
        logAnalyticsTimeEvent("A_TIME_SPENT_ON_CREATE_STORY",SystemClock.elapsedRealtime() - AppConstant.STORY_CREATION_TIME)
        // Cleared so that a later form-data refresh does not restore the draft and submit it
        // again.
        UserInfo.setFromCreateStory(this,false)
        viewmodel2.createStory(UserInfo.getToken(this), model)
        showProgress(this, true)
    }
    /**
     * While the loading layout is visible, the draft is discarded and the user goes to the
     * dashboard. Otherwise back steps one page toward the start and leaves from the first page.
     */
    override fun onBackPressed() {
        if (binding.apiLoadingLayout.visibility == View.VISIBLE) {
            UserInfo.setModel(this, "")
            startActivity(Intent(this, DashboardActivity::class.java))
            finish()
        } else {
            when(binding.viewPager.currentItem){
                0 -> {
                    if (comeFrom == "home") {
                        startActivity(Intent(this, DashboardActivity::class.java))
                        finish()
                    } else {
                        finish()
                    }
                }
                1 -> {
                    binding.viewPager.currentItem = 0
                }
                2 ->{
                    binding.viewPager.currentItem = 1
                }
                else -> {
                    UserInfo.setModel(this, "")
                    startActivity(Intent(this, DashboardActivity::class.java))
                    finish()
                }
            }
        }
    }
    /**
     * Reuses dialogPurchase and replaces its content on each call. The button text chooses the
     * destination: the go-premium string opens PremiumActivity and anything else opens
     * CreditPurchaseActivity. Either way the draft is saved with the create_story origin so the
     * flow can resume on return.
     */
    fun purchaseDialog(text: String) {
        dialogPurchase.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialogPurchase.setCancelable(false)
        val layoutInflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val binding = GoPremiumDailogBinding.inflate(layoutInflater)
        dialogPurchase.setContentView(binding.root)
        val window  = dialogPurchase.window!!
        window.setBackgroundDrawableResource(R.drawable.bg_dialog)
        binding.tvOk.text = text
        // Shows the current credit balance.
        binding.tv2.text = "${UserInfo.getAvailableCredit(this)}"
        binding.ivSetting.setOnClickListener {
            it.performHapticFeedback(HapticFeedbackConstants.CONFIRM)
            dialogPurchase.dismiss()
        }
        binding.tvOk.setOnClickListener {
            it.performHapticFeedback(HapticFeedbackConstants.CONFIRM)
            if (text == getString(R.string.go_premium)) {
                isPremiumDailogVisible = false
                UserInfo.setComeFrom(this, "create_story")
                UserInfo.setFromCreateStory(this, true)
                val model2 = Gson().toJson(createStoryData)
                UserInfo.setModel(this, model2)
                dialogPurchase.dismiss()
                startActivity(Intent(this, PremiumActivity::class.java))
            } else{
                isPremiumDailogVisible = false
                UserInfo.setComeFrom(this, "create_story")
                UserInfo.setFromCreateStory(this, true)
                val model2 = Gson().toJson(createStoryData)
                UserInfo.setModel(this, model2)
                dialogPurchase.dismiss()
                startActivity(Intent(this, CreditPurchaseActivity::class.java))
            }
            dialogPurchase.dismiss()
        }
        // Marked visible before showing, so the delayed credit check in inItSubscriptionObserver
        // does not open a second dialog.
        isPremiumDailogVisible = true
        dialogPurchase.show()
    }

    /**
     * Sends device details with the user token, or with the guest token when there is no user
     * token but a guest session exists.
     */
    private fun isSubscribedApi(){
        val map = HashMap<String, Any>()
        showProgress(this@CreateStoryActivity, true)
        map["lang"] = UserInfo.getLanguageCode(this)
        map["app_version"] = UserInfo.getAppVersion(this)
        map["device_type"] = "android"
        map["os_version"] = UserInfo.getOSVersion(this)
        map["model_name"] = UserInfo.getModelName(this)
        if (!UserInfo.getToken(this).isNullOrEmpty()) {
            viewModel3.isSubscribed(UserInfo.getToken(this), map)
        } else if (UserInfo.getIsGuest(this@CreateStoryActivity)){
            viewModel3.isSubscribed(UserInfo.getGuestToken(this@CreateStoryActivity), map)
        }
    }

    /**
     * Each subscription response caches premium status, prices, story count, referral flag and
     * available credits, then waits 1500 ms before comparing the story cost with those credits.
     */
    private fun inItSubscriptionObserver() {
        viewModel3.responseIsSubscribedApiData.observe(this) { response ->
            dismissProgress(true)
                UserInfo.setPremiumName(this, response.data.subscription_name)
                if (response.data.product_id!= null)
                    UserInfo.setPremiumProductId(this, response.data.product_id)
                AppConstant.RATING_COUNT = response.data.rating_popup_count
                AppConstant.REDRAW_AMOUNT = response.data.redraw_credit.toDouble()
                AppConstant.CREATE_VIDEO_AMOUNT = response.data.standard_video
                AppConstant.STORY_COUNT = response.data.story_count
                if (!response.data.long_video.isNullOrEmpty())
                    AppConstant.CREATE_LONG_VIDEO_AMOUNT = response.data.long_video
                if (!response.data.extra_long_video.isNullOrEmpty())
                    AppConstant.CREATE_EXTRA_LONG_VIDEO_AMOUNT = response.data.extra_long_video
                if (response.data.referral_used == "0") {
                    UserInfo.setReferralUsed(this, false)
                } else {
                    UserInfo.setReferralUsed(this, true)
                }
                if (response.data.is_subscribed == "1") {
                    UserInfo.setIsPremium(this, true)
                    if (response.data.subscription_end_date !=null)
                        UserInfo.setPremiumExpiryDate(this, response.data.subscription_end_date)
                    else
                        UserInfo.setPremiumExpiryDate(this, "")
                    // Popup lines are joined with a newline after each one, so ["a","b"] becomes
                    // "a\nb\n".
                    var allData = ""
                    for (i in 0 until response.data.credit_popup.size) {
                        allData = allData  + response.data.credit_popup[i]+"\n"
                    }
                    UserInfo.setCreditInfo(this, allData)
                } else {
                    UserInfo.setIsPremium(this, false)
                }
                UserInfo.setAvailableCredit(this, response.data.available_credits.toFloat())
            OneSignal.User.addTags(mapOf("credits_remaining" to "${response.data.available_credits}"))
               delayTimer(1500) {
                // Cost is lengthId times the standard story amount, compared with credits
                // truncated to an integer. Length 2 with amount 10 needs 20, so 19.5 credits (read
                // as 19) opens a dialog; premium users are offered credits and others premium.
                if ("${createStoryData.lengthId}".toInt() * AppConstant.CREATE_STANDARD_STORY_AMOUNT.toInt() > UserInfo.getAvailableCredit(this).toInt()) {
                    if (UserInfo.getIsPremium(this)) {
                        if (!isPremiumDailogVisible){
                        var text = getString(R.string.buy_credits)
                            purchaseDialog(text)
                        }
                    } else{
                        if (!isPremiumDailogVisible){
                            var text = getString(R.string.go_premium)
                            purchaseDialog(text)
                        }
                    }
                } else {
                    // Debounced at three seconds so repeated subscription responses send only one
                    // story request.
                    if (SystemClock.elapsedRealtime() - mLastClickTimeFormData3 > 3000) {
                        createStoryApi()
                    }
                    mLastClickTimeFormData3 = SystemClock.elapsedRealtime()
                }
            }
        }
        // Same handling as the story-creation errors: the two session messages log the account
        // out, and any other message is shown in a dialog.
        viewModel3.responseError.observe(this) {response ->
            dismissProgress(true)
            if (response == "This account does not exist anymore" || response == "Invalid Token"){
                logoutAccount()
            } else {
                errorDialog(response)
            }
        }
        // Resolves the string resource id before showing it.
        viewModel3.validationErr.observe(this) { response ->
            dismissProgress(true)
            val error = getString(response)
            errorDialog(error)
        }
    }
    /**
     * Asks for confirmation before the flow is abandoned, using the logout popup layout with its
     * texts replaced; confirming leaves the same way as back on the first page.
     */
    private fun stopCreatingStory() {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        val layoutInflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val binding = LogoutPopUpBinding.inflate(layoutInflater)
        dialog.setContentView(binding.root)
        val window  = dialog.window!!
        window.setBackgroundDrawableResource(R.drawable.bg_dialog)
        binding.tvCartWillBeClear.text = getString(R.string.close_creating_story)
        binding.tvClear.text = getString(R.string.yes)
        binding.tvCancel.setOnClickListener {view ->
            view.performHapticFeedback(HapticFeedbackConstants.CONFIRM)
            dialog.dismiss()
        }
        binding.tvClear.setOnClickListener {view ->
            view.performHapticFeedback(HapticFeedbackConstants.CONFIRM)
            if (comeFrom == "home") {
                startActivity(Intent(this, DashboardActivity::class.java))
                finish()
            } else {
                finish()
            }
            dialog.dismiss()
        }
        dialog.show()
    }
    /**
     * Shows the LowCreditPopUp dialog fragment under the tag FullScreenDialog.
     */
    private fun lowCreditPopUp() {
        val allData = LowCreditPopUp()
        allData.show(supportFragmentManager, "FullScreenDialog")
    }

}
