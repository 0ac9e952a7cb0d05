/*
 * Lets the user pick one of their story profiles from a list and edit its name, age, default
 * language, voice and colour, then save it to the server. Requests go out through two view models
 * (ProfileViewModel and CreateStoryViewModel), and the LiveData observers registered once in
 * inItObserver react to each response. The profile list rebuilds the adapter, and a profile click
 * stores that profile in UserInfo and fetches its details. The details fill the form, position the
 * colour seek bar and trigger a voice-list request for the profile's language. Saving runs
 * validation, then the profanity filter, then updateProfileApi, and the update response finishes
 * the screen. The fields languageSelectedId, audioSelectedId, voiceUrl and profileColour carry the
 * current choice between observers, popups and the save request.
 */
package com.app.storytimeai.profile

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RectShape
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.os.Bundle
import android.os.SystemClock
import android.speech.tts.TextToSpeech
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.SeekBar

import androidx.appcompat.widget.ListPopupWindow
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.app.storytimeai.R
import com.app.storytimeai.api.AppApplication
import com.app.storytimeai.constant.AppConstant
import com.app.storytimeai.dashboard.DashboardActivity
import com.app.storytimeai.dashboard.create.CreateStoryViewModel
import com.app.storytimeai.dashboard.create.model.VoiceListResponseModel
import com.app.storytimeai.databinding.ActivityProfileEditBinding
import com.app.storytimeai.databinding.LogoutPopUpBinding
import com.app.storytimeai.interfaces.ProfileListClickInterface
import com.app.storytimeai.profile.adapter.ProfileAdapter
import com.app.storytimeai.profile.responsemodel.GetProfileListResponseModel
import com.app.storytimeai.profile.responsemodel.LanguageListApiResponseModel
import com.app.storytimeai.setting.SettingActivity
import com.app.storytimeai.util.BaseActivity
import com.app.storytimeai.util.InternetConnectionCheck
import com.app.storytimeai.util.UserInfo
import com.app.storytimeai.util.hideKeyboard

import java.io.IOException
import java.util.HashMap

/**
 * TextToSpeech calls back into onInit because mTts is created with this activity as its listener.
 */
class ProfileEditActivity : BaseActivity(),TextToSpeech.OnInitListener {
    /**
     * Set to true by the first profile-list response with status 200 and never reset. The offline
     * timer in getProfileList reads it to decide whether to show the no-internet dialog.
     */
    private var isProfileListResponse: Boolean = false
    private var mediaPlayer: MediaPlayer? = null
    /**
     * A new ListPopupWindow is stored here each time a language or voice list is opened, so
     * onPause, onStop and onDestroy can dismiss whichever one is showing.
     */
    private var popupWindow: ListPopupWindow? = null
    /**
     * Captured in onResume and compared with the stored profile id when leaving the screen. Both
     * branches of that comparison call finish().
     */
    private var previousProfileId: Int = 0
    private var isTTSEnabled: Boolean = false
    /**
     * inItObserver is called from both onCreate and onResume. This flag makes every call after the
     * first return at once, so each LiveData has one observer and each response is handled once.
     */
    private var isObserverAdded: Boolean = false
    /**
     * Id sent by getProfileApi and updateProfileApi. Only the adapter's profile-click callback
     * sets it, so it stays 0 until that callback runs.
     */
    var selectedId = 0
    lateinit var binding: ActivityProfileEditBinding
    lateinit var viewmodel: ProfileViewModel
    lateinit var viewmodel2: CreateStoryViewModel
    /**
     * Shared two-second throttle for getProfileList and updateProfileApi. A list request made
     * within two seconds of the last one also blocks an update, and the reverse.
     */
    private var mLastClickTime: Long = 0
    /**
     * Separate throttle for deleteProfileApi, so a recent list or update request does not block
     * deletion.
     */
    private var mLastClickTimeDelete: Long = 0
    private var audioSelected = ""
    /**
     * Profiles exactly as the server returned them. inItAdapter builds the adapter list from a
     * copy with one extra entry in front.
     */
    private var profileList: ArrayList<GetProfileListResponseModel.Data> = ArrayList()
    lateinit var adapter: ProfileAdapter
    /**
     * Index into the adapter's list, where index 0 is a blank entry, so the first server profile
     * is at 1.
     */
    var selectedProfilePosition = 1
    /**
     * Kept parallel to languageTextList: the popup's item position indexes both lists.
     */
    private var languageList: ArrayList<LanguageListApiResponseModel.Data.LanguageString> = ArrayList()
    /**
     * Kept parallel to audioTextList in the same way, for the voice popup.
     */
    private var audioList: ArrayList<VoiceListResponseModel.Data> = ArrayList()
    private var languageTextList: ArrayList<String> = ArrayList()
    private var audioTextList: ArrayList<String> = ArrayList()
    private var mTts: TextToSpeech? = null
    /**
     * 0 means no language chosen. validation rejects 0, and the profile-details observer and the
     * language popup set it.
     */
    private var languageSelectedId: Int = 0
    /**
     * 0 means no voice. updateProfileApi sends voice_id 1 in that case.
     */
    var audioSelectedId: Int = 0
    /**
     * URL of the selected voice sample. An empty string makes the speaker button show a toast
     * instead of playing.
     */
    private var voiceUrl: String = ""
    /**
     * Colour sent as default_color. It is replaced by the server's value when details arrive, and
     * by "#" plus eight hex digits when the user drags a seek bar.
     */
    var profileColour = "#ff001ee2"
    /**
     * Colour int parsed from the server's default_color. setSeekbar reads it to place the seek
     * bars.
     */
    private var defaultApiColor = 0
    /**
     * Read from the "come_from" extra in onResume. The values "from_home", "create_story" and
     * "from_personal_library" are checked in this class.
     */
    var comeFrom = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Window features must be requested before setContentView adds content, otherwise Android
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.navigationBarColor = Color.BLACK
        // Lets the content lay out behind the status and navigation bars.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE

        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        binding = ActivityProfileEditBinding.inflate(layoutInflater)
        setContentView(binding.root)

        viewmodel = ViewModelProvider(this).get(ProfileViewModel::class.java)

        viewmodel2 = ViewModelProvider(this).get(CreateStoryViewModel::class.java)
        // Only one of the two seek bars is shown. Both still get listeners in color() and
        // positions in setSeekbar, so either can be the visible one.
        if (UserInfo.getIsTablet(this)){
            binding.seekbarFontTablet.visibility=View.VISIBLE
            binding.seekbarFont.visibility=View.GONE
        }else{
            binding.seekbarFontTablet.visibility=View.GONE
            binding.seekbarFont.visibility=View.VISIBLE
        }
        // Listeners and seek-bar styling are set up before the first requests go out. The
        // observers attach right after, and since the requests are asynchronous, LiveData delivers
        // the responses to them once they are active.
        inItClick()
        checkEditTextInFocusValidation()
        toolbar()
        seekbar()
        getLanguageListApi()
        // This request starts the two-second throttle, so the getProfileList call in the onResume
        // that follows right away is skipped.
        getProfileList()
        inItObserver()
        isTTSEnabled=true
        mTts = TextToSpeech(this, this)

    }
    private fun inItClick() {
        // Confirmation dialog first; the delete request is only sent from its confirm button.
        binding.deleteProfile.setOnClickListener {
            deleteAccountBottomSheet()

        }
        binding.ivVoice.setOnClickListener {
            // voiceUrl is filled by the voice-list observer or the voice popup, and it is empty
            // when the language has no voices.
            if (voiceUrl!=""){
                playAudio()
            } else{
                showToast(this,getString(R.string.tts_is_not_available_for_selected_language))
            }

        }
        binding.update.setOnClickListener {
            validation()

        }
        binding.edtLanguage.setOnClickListener {
            hideKeyboard(this,this,binding.edtLanguage)
            // The focus listener in checkEditTextInFocusValidation also opens this popup when the
            // field gains focus, so both paths end in openPopup with a fresh popup.
            popupWindow = ListPopupWindow(this)
            openPopup(binding.edtLanguage, this, languageTextList, "language")
        }

        binding.edtVoice.setOnClickListener {
            hideKeyboard(this,this,binding.edtVoice)
            popupWindow = ListPopupWindow(this)
            openPopup(binding.edtVoice, this, audioTextList, "audio")
        }
    }

    override fun onResume() {
        super.onResume()
        // On a first launch this call falls inside onCreate's two-second throttle and is skipped.
        // On later resumes, for example after returning from CreateProfileActivity, it reloads the
        // list.
        getProfileList()
        inItObserver()
        // Sets the seek bar range and re-attaches the colour listeners on every resume.
        color()
        // comeFrom is read here rather than in onCreate. It is set before any profile click or
        // save can use it.
        if (intent.hasExtra("come_from")){
            comeFrom = intent.getStringExtra("come_from").toString()
        }
        previousProfileId = UserInfo.getProfileId(this)

    }
    private fun toolbar() {
        binding.toolbar.back.setOnClickListener {
            // Every branch finishes the activity; comeFrom and previousProfileId do not change
            // where the user goes back to.
            if(comeFrom=="from_home"){
                if (previousProfileId==UserInfo.getProfileId(this)){
                    finish()
                }else{
                   finish()
                }
            }else{
                finish()
            }
        }
        binding.toolbar.textView.text=getString(R.string.edit_profile)
        binding.toolbar.ivSetting.setOnClickListener {
            startActivity(Intent(this, SettingActivity::class.java))

        }
    }
    private fun inItAdapter() {
        // A blank Data entry with zero and empty fields goes in at index 0, so server profile n
        // sits at adapter position n+1.
        var _profileList:ArrayList<GetProfileListResponseModel.Data> = ArrayList()
        _profileList.add(0,GetProfileListResponseModel.Data(0,0,0,"","",0,"",0,"","",0,""))

        _profileList.addAll(profileList)

        // Defaults to the first server profile. The loop keeps the last index whose id matches the
        // stored profile id. For example, a stored id at server index 2 gives position 3. If
        // nothing matches, such as after the stored profile was deleted, it stays 1.
        selectedProfilePosition=1
        for (k in 0 until _profileList.size){
            if (_profileList[k].id== UserInfo.getProfileId(this)){
                selectedProfilePosition=k
            }
        }

        // The adapter reports clicks through this interface: createProfile opens the creation
        // screen, and profileClick switches the active profile.
        adapter=ProfileAdapter(this,_profileList,selectedProfilePosition,object : ProfileListClickInterface{
            override fun createProfile() {
                startActivity(Intent(this@ProfileEditActivity,CreateProfileActivity::class.java))
            }
            // Stores the clicked profile as the active one in UserInfo before fetching its
            // details. selectedId must be set before getProfileApi, which reads it.
            override fun profileClick(id: Int, pos: Int, name: String, color: String, languageId: Int,audioId: Int?) {
                UserInfo.settName(this@ProfileEditActivity,name)
                selectedProfilePosition=pos
                selectedId=id
                UserInfo.setProfileColor(this@ProfileEditActivity,color)
                UserInfo.setProfileId(this@ProfileEditActivity,id)
                UserInfo.setDefaultLanguage(this@ProfileEditActivity,languageId)
                // When audioId is null, the stored default voice is left as it was and only
                // audioSelectedId is cleared.
                if (audioId!=null){
                    UserInfo.setDefaultVoice(this@ProfileEditActivity,audioId.toString())
                    audioSelectedId=audioId
                }else{
                    audioSelectedId=0
                }
                getProfileApi()
                // Extra local broadcasts depend on which screen opened this one. REFRESH_TOOLBAR
                // is sent in every case.
                if(comeFrom=="create_story"){
                    sendProfileChangeBroadCast()
                }
                if(comeFrom=="from_personal_library"){
                    sendRefreshPersonalLibraryBroadcast()
                }
                sendUpdateProfileBroadcast()
            }
        })

        binding.rcyProfile.adapter=adapter
        // Waits 1.5 s before scrolling, and only scrolls when the selected position is above 3.
        delayTimer(1500){
            if (selectedProfilePosition>3){
                binding.rcyProfile.smoothScrollToPosition(selectedProfilePosition)
            }
        }
    }

    private fun getProfileList() {
        // Calls within two seconds of the last one do nothing. mLastClickTime is updated even on a
        // skipped call, so rapid repeated calls keep extending the window.
        if (SystemClock.elapsedRealtime() - mLastClickTime > 2000) {
            viewmodel.getProfileList(
                UserInfo.getToken(this),
                UserInfo.getLanguageCode(this),
                UserInfo.getAppVersion(this),
                "android",
                UserInfo.getOSVersion(this),
                UserInfo.getModelName(this)
            )
            // The request is sent before the network check. Offline, no spinner is shown; instead,
            // after two seconds the no-internet dialog appears unless a successful list response
            // has arrived by then.
            if (InternetConnectionCheck.verifyAvailableNetwork(AppApplication.getAppContext())) {
                showProgress(this@ProfileEditActivity, true)
            } else {
                delayTimer(2000) {
                    if (!isProfileListResponse) {
                        noInternetDialog()
                    }
                }

            }
        }
        mLastClickTime = SystemClock.elapsedRealtime()
    }

    private fun getProfileApi() {
        // The profile-details observer does not dismiss this spinner. It is dismissed by the
        // voice-list observer two seconds after the voice list arrives, or by an error observer.
        showProgress(this, true)
        val map: HashMap<String, Any> = HashMap<String, Any>()
        map["id"] = selectedId
        map["lang"] = UserInfo.getLanguageCode(this)
        map["app_version"] = UserInfo.getAppVersion(this)
        map["device_type"] = "android"
        map["os_version"] = UserInfo.getOSVersion(this)
        map["model_name"] = UserInfo.getModelName(this)
        viewmodel.getProfile(UserInfo.getToken(this), map)

    }
    private fun getLanguageListApi() {
        // When offline the request is skipped and no dialog is shown, so languageList stays as it
        // was.
        if (InternetConnectionCheck.verifyAvailableNetwork(AppApplication.getAppContext())) {
            val map: HashMap<String, Any> = HashMap<String, Any>()
            map["lang"] = UserInfo.getLanguageCode(this)
            viewmodel.getLanguageList(map)
        }

    }
    /**
     * Unlike the other requests, this one sends no token. The result arrives in the
     * getVoiceListApiResponseData observer.
     */
    private fun getAudioListApi(langaugeId: Int) {
        if (InternetConnectionCheck.verifyAvailableNetwork(AppApplication.getAppContext())) {
            val map: HashMap<String, Any> = HashMap<String, Any>()
            map["app_version"] = UserInfo.getAppVersion(this)
            map["device_type"] = "android"
            map["language_id"] = langaugeId
            map["os_version"] = UserInfo.getOSVersion(this)
            map["model_name"] = UserInfo.getModelName(this)
            viewmodel.getVoiceList(map)
        }

    }


    private fun updateProfileApi() {
        // Shares the throttle with getProfileList. An update within two seconds of a list request,
        // or of an earlier update, is dropped without feedback.
        if (SystemClock.elapsedRealtime() - mLastClickTime > 2000) {
            if (InternetConnectionCheck.verifyAvailableNetwork(AppApplication.getAppContext())) {
                showProgress(this, true)
                val map: HashMap<String, Any> = HashMap<String, Any>()
                map["id"] = selectedId
                map["name"] = binding.edtFirstName.text.trim().toString()
                // validation only checks that the age text is non-empty, so the text has to be an
                // integer for parseInt to succeed here.
                map["age"] = Integer.parseInt(binding.edtAge.text.trim().toString())
                map["language_id"] = languageSelectedId
                // When no voice is selected (audioSelectedId 0), voice_id 1 is sent instead.
                if (audioSelectedId==0){
                    map["voice_id"] = 1
                }else{
                    map["voice_id"] = audioSelectedId
                }
                map["default_color"] = profileColour
                map["lang"] = UserInfo.getLanguageCode(this)
                map["app_version"] = UserInfo.getAppVersion(this)
                map["device_type"] = "android"
                map["os_version"] = UserInfo.getOSVersion(this)
                map["model_name"] = UserInfo.getModelName(this)
                viewmodel.updateProfile(UserInfo.getToken(this), map)
            } else {
                noInternetDialog()
            }
        }
        mLastClickTime = SystemClock.elapsedRealtime()
    }
    /**
     * Checks run in order and only the first failure is shown. For example, the name "Al" fails
     * the three-letter minimum, and the age and language are not checked.
     */
    private fun validation() {

        //Name
        if (binding.edtFirstName.text.trim().toString() == "") {
            errorDialog("Please enter your name")
        } else if (binding.edtFirstName.text.trim().toString().length < 3) {
            errorDialog("Please enter valid name,minimum 3 letters")
        }
        //Age
        else if (binding.edtAge.text.trim().toString() == "") {
           errorDialog("Please enter your age")
        }
        //Language
        else if (languageSelectedId==0){
            errorDialog("Please select default language")
        }
        else {
            // The profanity request goes out one second after the spinner appears. Its observer
            // then sends the actual update.
            delayTimer(1000){
                profanityFilterApi(binding.edtFirstName.text.trim().toString())
            }
            showProgress(this,true)
        }


    }

    private fun inItObserver() {
        if (isObserverAdded) return
        isObserverAdded = true
        // Any value posted for the profanity filter dismisses the spinner and calls
        // updateProfileApi. The response content is not inspected here.
        viewmodel2.responseProfanityFilter.observe(this) {
            dismissProgress(true)
            updateProfileApi()
        }
        // Only status 200 is handled; other status codes leave the screen unchanged.
        viewmodel!!.responseData.observe(this) {
            if (it.statusCode == 200) {
                isProfileListResponse = true
                // With profiles present, the edit form is shown and the adapter is rebuilt from
                // the fresh list.
                if (!it.data.isEmpty()) {
                    binding.profileDataLayout.visibility=View.VISIBLE
                    binding.update.visibility=View.VISIBLE
                    binding.deleteProfile.visibility=View.VISIBLE
                    binding.noProfileData.visibility=View.GONE
                    profileList.clear()
                    profileList.addAll(it.data)
                    inItAdapter()

                } else {
                    // With no profiles left, the stored profile state is reset to the "No Profile"
                    // defaults and the user is sent to the dashboard.
                    profileList.clear()
                    profileList.addAll(it.data)
                    inItAdapter()

                    binding.profileDataLayout.visibility=View.GONE
                    binding.update.visibility=View.GONE
                    binding.deleteProfile.visibility=View.GONE
                    binding.noProfileData.visibility=View.VISIBLE
                    UserInfo.setProfileId(
                        this@ProfileEditActivity,
                        AppConstant.defaultIdValue.toInt()
                    )
                    UserInfo.setDefaultVoice(this@ProfileEditActivity, "")
                    UserInfo.setDefaultLanguage(this@ProfileEditActivity,0)
                    UserInfo.setProfileColor(this@ProfileEditActivity,"")
                    UserInfo.settName(this@ProfileEditActivity,"No Profile")
                    startActivity(Intent(this@ProfileEditActivity,DashboardActivity::class.java))
                    finish()

                }


            }

        }

        // After a delete, the profile list is reloaded. Because the stored id now matches no
        // profile, inItAdapter falls back to position 1. The reload is skipped if a list request
        // went out within the last two seconds.
        viewmodel!!.getDeleteProfileresponseData.observe(this) {
            dismissProgress(true)
            getProfileList()
        }

        viewmodel!!.getProfileresponseData.observe(this) {
            if (it.statusCode == 200) {
                // A null or empty name clears the field, so a previous profile's name never stays
                // on screen.
                if (it.data.name!=null&&it.data.name.isNotEmpty()){
                    binding.edtFirstName.setText(it.data.name)
                }else{
                    binding.edtFirstName.setText("")
                }
                binding.edtFirstName.isFocused
                binding.edtAge.setText(it.data.age.toString())
                binding.edtAge.isFocused
                // Color.parseColor throws for strings it cannot parse, so default_color must be in
                // a form like #RRGGBB or #AARRGGBB.
                profileColour=it.data.default_color
                val color = Color.parseColor(profileColour)
                binding.colorLayout.setBackgroundColor(color)
                // The stored voice is only replaced when the server returns one. Otherwise
                // audioSelectedId keeps its previous value for the voice-list selection below.
                if (it.data.voice_id != null) {
                    audioSelectedId = it.data.voice_id
                    UserInfo.setDefaultVoice(this@ProfileEditActivity, it.data.voice_id.toString())
                }
                defaultApiColor=color
                // defaultApiColor is assigned first because setSeekbar reads it.
                setSeekbar()
                var languageName = ""
                languageSelectedId = it.data.language_id
                // The language name is looked up in languageList. If the language list has not
                // arrived yet, the name stays empty while languageSelectedId is still set.
                for (i in 0..languageList.size - 1) {

                    if (languageList[i].id == it.data.language_id) {
                        languageName = languageList[i].language_string

                    }
                }
                // Reloads the voices for this profile's language. The voice-list observer then
                // picks audioSelectedId if present, or the first voice.
                getAudioListApi(languageSelectedId)
                // The language and voice fields get the focused (white) styling because they now
                // hold values.
                binding.edtLanguage.setBackgroundTintList(
                    ContextCompat.getColorStateList(
                        this,
                        R.color.white
                    )
                )
                binding.defaultLanguage.setTextColor(ContextCompat.getColor(this, R.color.white))
                binding.edtLanguage.setHintTextColor(
                    ContextCompat.getColor(
                        this,
                        R.color.white
                    )
                )
                binding.edtVoice.setBackgroundTintList(
                    ContextCompat.getColorStateList(
                        this,
                        R.color.white
                    )
                )
                binding.defaultVoice.setTextColor(ContextCompat.getColor(this, R.color.white))
                binding.edtVoice.setHintTextColor(ContextCompat.getColor(this, R.color.white))
                binding.edtLanguage.setText(languageName)
                sendUpdateProfileBroadcast()
            }

        }
        viewmodel!!.getUpdateProfileresponseData.observe(this) {
            if (it.statusCode == 200) {
                dismissProgress(true)
                // The saved values from the response are written to UserInfo so other screens show
                // the edited profile.
                UserInfo.setProfileColor(this@ProfileEditActivity,it.data.default_color)
                UserInfo.settName(this@ProfileEditActivity,it.data.name)
                // In this response language_id is text, so it is converted with toInt() and
                // skipped when null or empty.
                if (it.data.language_id!=null&&it.data.language_id.isNotEmpty()){
                    UserInfo.setDefaultLanguage(this@ProfileEditActivity,it.data.language_id.toInt())
                }
                if (it.data.voice_id!=null){
                    UserInfo.setDefaultVoice(this@ProfileEditActivity,it.data.voice_id.toString())
                }
                // finish() only schedules the close, so the broadcast after this block is still
                // sent.
                if (comeFrom=="from_home"){
                    if (previousProfileId==UserInfo.getProfileId(this)){
                        finish()
                    }else{
                        finish()
                    }
                }else{
                    finish()
                }
                sendUpdateProfileBroadcast()

            }

        }
        // Refills both parallel lists together so popup positions stay aligned. An empty list
        // keeps the previous entries.
        viewmodel!!.getLanguageListApiResponseData.observe(this) { languageListResponseModel ->
            if (languageListResponseModel.statusCode == 200) {
                if (!languageListResponseModel.data.language_strings.isEmpty()) {
                    languageList.clear()
                    languageTextList.clear()
                    for (i in 0..languageListResponseModel.data.language_strings.size - 1) {
                        languageList.add(languageListResponseModel.data.language_strings[i])
                        languageTextList.add(languageListResponseModel.data.language_strings[i].language_string)
                    }
                }

                // languageSelectedId is still 0 here if profile details have not arrived, so this
                // may request voices for language id 0.
                getAudioListApi(languageSelectedId)
            }
        }


        viewmodel!!.getVoiceListApiResponseData.observe(this) {
            if (it.statusCode == 200) {
                // Dismisses the spinner two seconds after the voice list arrives, including the
                // spinner shown by getProfileApi.
                delayTimer(2000) {
                    dismissProgress(true)
                }
                if (!it.data.isEmpty()) {
                    binding.ttsText.visibility=View.GONE
                    audioList.clear()
                    audioTextList.clear()
                    for (i in 0..it.data.size - 1) {
                        audioList.add(it.data[i])
                        audioTextList.add(it.data[i].voice_name)
                    }
                    // Keeps the current voice if the new list contains it, otherwise uses the
                    // first one. For example, with voice ids 5, 7 and 9, an audioSelectedId of 7
                    // stays 7, and an audioSelectedId of 3 becomes 5.
                    if (audioSelectedId!=0){
                        var status = false
                        for (i in 0..it.data.size - 1) {
                            if (audioSelectedId==it.data[i].id){
                                audioSelectedId = it.data[i].id
                                voiceUrl = it.data[i].voice_sample_url
                                audioSelected=audioList[i].voice_name
                                binding.edtVoice.setText(audioList[i].voice_name)
                                status=true
                            }
                        }
                        if (!status){
                            audioSelectedId = it.data[0].id
                            voiceUrl = it.data[0].voice_sample_url
                            audioSelected=audioList[0].voice_name
                            binding.edtVoice.setText(audioList[0].voice_name)
                        }
                    }else{
                        audioSelectedId = it.data[0].id
                        voiceUrl = it.data[0].voice_sample_url
                        audioSelected=audioList[0].voice_name
                        binding.edtVoice.setText(audioList[0].voice_name)
                    }

                } else {
                    // No voices for this language: the selection is cleared, the field shows the
                    // "na" text and the TTS notice is displayed.
                    audioSelectedId = 0
                    voiceUrl = ""
                    binding.edtVoice.setText(getString(R.string.na))
                    audioTextList.clear()
                    binding.ttsText.visibility=View.VISIBLE
                }
            }
        }

        viewmodel.responseError.observe(this) {
            dismissProgress(true)
            // These two server messages log the user out; any other message is shown in an error
            // dialog.
            if (it == "This account does not exist anymore" || it == "Invalid Token") {
                logoutAccount()
            } else {
                errorDialog(it)
            }

        }

        viewmodel.validationErr.observe(this) {
            dismissProgress(true)
            // validationErr carries a string resource id, which getString resolves.
            errorDialog(getString(it))

        }

        viewmodel2.responseError.observe(this) {
            dismissProgress(true)
            if (it == "This account does not exist anymore" || it == "Invalid Token") {
                logoutAccount()
            } else {
                errorDialog(it)
            }

        }

        viewmodel2.validationErr.observe(this) {
            dismissProgress(true)
            errorDialog(getString(it))

        }
    }
    private fun seekbar() {
        // A horizontal gradient across 600 px through six colours. TileMode.CLAMP repeats the end
        // colours past the edges.
        var shader: Shader = LinearGradient(
            0f, 0f, 600f, 0f,
            intArrayOf(
                Color.BLUE,
                Color.GREEN, Color.CYAN, Color.RED, Color.MAGENTA, Color.YELLOW
            ),
            null, Shader.TileMode.CLAMP
        )

        val mDrawable =
            ShapeDrawable(RectShape())
        mDrawable.paint.shader = shader
        val progressdrawable: Drawable = mDrawable
        // Both seek bars get the same drawable instance.
        binding.seekbarFont.progressDrawable = progressdrawable
        binding.seekbarFontTablet.progressDrawable = progressdrawable

    }


    // Maps the seek bar progress (five segments of 256 steps) to an RGB profile colour
    fun color() {
        // The range 0 to 1279 gives five segments of 256 steps each.
        binding.seekbarFont.max = 256 * 5 - 1
        binding.seekbarFontTablet.max = 256 * 5 - 1

        binding.seekbarFont.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(
                seekBar: SeekBar,
                progress: Int,
                fromUser: Boolean
            ) {
                // Only user drags change the colour. Progress set by setSeekbar arrives with
                // fromUser false and leaves profileColour untouched.
                if (fromUser) {
                    var R: Int
                    var G: Int
                    var B: Int
                    // For example, progress 100 gives G 100 and B min(156, 255) = 156. Progress 0
                    // gives B min(256, 255) = 255, which is pure blue.
                    if (progress < 256) {
                        R = 0
                        G = progress % 256
                        B = minOf(256 - G, 255)
                    } else if (progress < 512) {
                        R = 0
                        G = 255
                        B = progress % 256
                    } else if (progress < 768) {
                        R = progress % 256
                        G = minOf(256 - R, 255)
                        B = G
                    } else if (progress < 1024) {
                        R = 255
                        G = 0
                        B = progress % 256
                    } else if (progress < 1280) {
                        R = 255
                        G = progress % 256
                        B = minOf(256 - G, 255)
                    } else {
                        R = 0
                        G = 0
                        B = 255
                    }

                    binding.colorLayout.setBackgroundColor(
                        Color.argb(
                            255,
                            R,
                            G,
                            B
                        )
                    )

                    // Alpha 255 makes the top byte ff, so toHexString always yields eight digits.
                    // For example, progress 300 gives "#ff00ff2c".
                    val hexColor: String = Integer.toHexString(
                        Color.argb(
                            255,
                            R,
                            G,
                            B
                        )
                    )

                    profileColour = "#"+hexColor


                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
            }

        })


        // Same mapping as the phone seek bar above; a change to one mapping needs the same change
        // in the other to keep the colours identical.
        binding.seekbarFontTablet.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(
                seekBar: SeekBar,
                progress: Int,
                fromUser: Boolean
            ) {
                if (fromUser) {
                    var R: Int
                    var G: Int
                    var B: Int
                    if (progress < 256) {
                        R = 0
                        G = progress % 256
                        B = minOf(256 - G, 255)
                    } else if (progress < 512) {
                        R = 0
                        G = 255
                        B = progress % 256
                    } else if (progress < 768) {
                        R = progress % 256
                        G = minOf(256 - R, 255)
                        B = G
                    } else if (progress < 1024) {
                        R = 255
                        G = 0
                        B = progress % 256
                    } else if (progress < 1280) {
                        R = 255
                        G = progress % 256
                        B = minOf(256 - G, 255)
                    } else {
                        R = 0
                        G = 0
                        B = 255
                    }

                    binding.colorLayout.setBackgroundColor(
                        Color.argb(
                            255,
                            R,
                            G,
                            B
                        )
                    )

                    val hexColor: String = Integer.toHexString(
                        Color.argb(
                            255,
                            R,
                            G,
                            B
                        )
                    )

                    profileColour = "#"+hexColor


                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
            }

        })


    }

    private fun checkEditTextInFocusValidation() {
        // A focused field gets white styling. On losing focus it only returns to the unfocused
        // colour if it is empty, so filled fields stay white.
        binding.edtFirstName.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                binding.edtFirstName.setBackgroundTintList(
                    ContextCompat.getColorStateList(
                        this,
                        R.color.white
                    )
                )
                binding.firstName.setTextColor(ContextCompat.getColor(this, R.color.white))
                binding.edtFirstName.setHintTextColor(ContextCompat.getColor(this, R.color.white))
            } else {
                if (binding.edtFirstName.text.trim().toString() == "") {
                    binding.edtFirstName.setBackgroundTintList(
                        ContextCompat.getColorStateList(
                            this,
                            R.color.edit_text_not_focus
                        )
                    )
                    binding.firstName.setTextColor(
                        ContextCompat.getColor(
                            this,
                            R.color.edit_text_not_focus
                        )
                    )
                    binding.edtFirstName.setHintTextColor(
                        ContextCompat.getColor(
                            this,
                            R.color.edit_text_not_focus
                        )
                    )
                }
            }
        }
        binding.edtAge.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                binding.edtAge.setBackgroundTintList(
                    ContextCompat.getColorStateList(
                        this,
                        R.color.white
                    )
                )
                binding.age.setTextColor(ContextCompat.getColor(this, R.color.white))
                binding.edtAge.setHintTextColor(ContextCompat.getColor(this, R.color.white))
            } else {
                if (binding.edtAge.text.trim().toString() == "") {
                    binding.edtAge.setBackgroundTintList(
                        ContextCompat.getColorStateList(
                            this,
                            R.color.edit_text_not_focus
                        )
                    )
                    binding.age.setTextColor(
                        ContextCompat.getColor(
                            this,
                            R.color.edit_text_not_focus
                        )
                    )
                    binding.edtAge.setHintTextColor(
                        ContextCompat.getColor(
                            this,
                            R.color.edit_text_not_focus
                        )
                    )
                }
            }
        }
        // Gaining focus on the language field hides the keyboard and opens the language popup, so
        // the field acts as a picker rather than a text input.
        binding.edtLanguage.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                hideKeyboard(this,this,binding.edtLanguage)
                binding.edtLanguage.setBackgroundTintList(
                    ContextCompat.getColorStateList(
                        this,
                        R.color.white
                    )
                )
                binding.defaultLanguage.setTextColor(ContextCompat.getColor(this, R.color.white))
                binding.edtLanguage.setHintTextColor(ContextCompat.getColor(this, R.color.white))
                popupWindow = ListPopupWindow(this)
                openPopup(binding.edtLanguage, this, languageTextList, "language")
            } else {
                if (binding.edtLanguage.text.trim().toString() == "") {
                    binding.edtLanguage.setBackgroundTintList(
                        ContextCompat.getColorStateList(
                            this,
                            R.color.edit_text_not_focus
                        )
                    )
                    binding.defaultLanguage.setTextColor(
                        ContextCompat.getColor(
                            this,
                            R.color.edit_text_not_focus
                        )
                    )
                    binding.edtLanguage.setHintTextColor(
                        ContextCompat.getColor(
                            this,
                            R.color.edit_text_not_focus
                        )
                    )
                }
            }
        }

        binding.edtVoice.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                hideKeyboard(this,this,binding.edtLanguage)
                binding.edtVoice.setBackgroundTintList(
                    ContextCompat.getColorStateList(
                        this,
                        R.color.white
                    )
                )
                binding.defaultVoice.setTextColor(ContextCompat.getColor(this, R.color.white))
                binding.edtVoice.setHintTextColor(ContextCompat.getColor(this, R.color.white))
                popupWindow = ListPopupWindow(this)
                openPopup(binding.edtVoice, this, audioTextList, "audio")
            } else {
                if (binding.edtVoice.text.trim().toString() == "") {
                    binding.edtVoice.setBackgroundTintList(
                        ContextCompat.getColorStateList(
                            this,
                            R.color.edit_text_not_focus
                        )
                    )
                    binding.defaultVoice.setTextColor(
                        ContextCompat.getColor(
                            this,
                            R.color.edit_text_not_focus
                        )
                    )
                    binding.edtVoice.setHintTextColor(
                        ContextCompat.getColor(
                            this,
                            R.color.edit_text_not_focus
                        )
                    )
                }
            }
        }
    }

    /**
     * Fills popupWindow, which the caller has just replaced with a new instance, with the given
     * labels and anchors it 30 px below the field.
     */
    private fun openPopup(
        editText: EditText,
        context: Context,
        list: List<String>,
        type: String
    ) {
        val adapter: ArrayAdapter<*> = ArrayAdapter<Any?>(
            context,
            R.layout.spinner_listing_layout,
            list
        )
        popupWindow?.apply {
            setOnItemClickListener { parent, view, position, id ->
                editText.setText(list[position])
                // The clicked position indexes languageList or audioList directly; this relies on
                // those lists being parallel to the labels passed in. Choosing a language reloads
                // the voices, and the voice-list observer then keeps or replaces audioSelectedId.
                if (type == "language") {
                    languageSelectedId = languageList.get(position).id
                    getAudioListApi(languageSelectedId)
                }else if (type=="audio"){
                    audioSelected=audioList[position].voice_name
                    audioSelectedId=audioList[position].id
                    voiceUrl=audioList[position].voice_sample_url
                }
                popupWindow!!.dismiss()
            }

        }
        popupWindow?.width = ViewGroup.LayoutParams.WRAP_CONTENT
        popupWindow?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        popupWindow?.anchorView = editText
        popupWindow?.setDropDownGravity(Gravity.BOTTOM)
        popupWindow?.verticalOffset=30
        popupWindow?.setAdapter(adapter)
        popupWindow?.show()
    }
    override fun onPause() {
        // Dismisses any open popup when the activity leaves the foreground, so its window is not
        // left attached.
        if (popupWindow != null) {
            popupWindow!!.dismiss()
        }
        super.onPause()
    }

    override fun onDestroy() {
        if (popupWindow != null) {
            popupWindow!!.dismiss()
        }
        // Releases the sample player and shuts down the TextToSpeech engine so neither outlives
        // the activity.
        releaseMediaPlayer()
        mTts?.shutdown()
        super.onDestroy()
    }

    override fun onStop() {
        if (popupWindow != null) {
            popupWindow!!.dismiss()
        }
        super.onStop()
    }

    // Positions the seek bar for the profile colour, the inverse of color()
    private fun setSeekbar() {
        // Extracts the red, green and blue bytes and ignores alpha.
        var R = (defaultApiColor and 0xff0000) shr 16
        var G = (defaultApiColor and 0xff00) shr 8
        var B = (defaultApiColor and 0xff)

        // Branches are tried in order and the first match wins. Colours that match none, such as R
        // 10, G 20 and B 30, leave the progress unchanged.
        if (R == 0 && G == 0 && B == 255){
            binding.seekbarFont.progress=0
            binding.seekbarFontTablet.progress=0
        }else if (R == 0 && (G >= 0 && G < 255) && (B >= 0 && B < 256)){
            binding.seekbarFont.progress=G
            binding.seekbarFontTablet.progress=G
        }else if (R == 0 && (G == 255) && (B >= 0 && B < 256)){
            binding.seekbarFont.progress=256+B
            binding.seekbarFontTablet.progress=256+B
        }else if ((R >= 0 && R < 256) && (G >= 0 && G < 256) && (B >= 0 && B < 256) && G == B){
            binding.seekbarFont.progress=256*2+R
            binding.seekbarFontTablet.progress=256*2+R
        }else if (R == 255 && G == 0 && (B >= 0 && B < 256) ){
            binding.seekbarFont.progress=256*3+B
            binding.seekbarFontTablet.progress=256*3+B
        }else if (R == 255 && (G >= 0 && G < 256) && (B >= 0 && B < 256) ){
            binding.seekbarFont.progress=256*4+G
            binding.seekbarFontTablet.progress=256*4+G
        }

    }

    override fun onBackPressed() {
      // Every branch finishes and then calls the default back handling.
      if(comeFrom=="from_home"){
            if (previousProfileId==UserInfo.getProfileId(this)){
                finish()
                super.onBackPressed()
            }else{
                finish()
                super.onBackPressed()
            }
        }else{
            finish()
            super.onBackPressed()
        }
    }

    /**
     * Deletes the profile whose id is stored in UserInfo, not selectedId. The response reloads the
     * list through its observer.
     */
    private fun deleteProfileApi() {
        if (SystemClock.elapsedRealtime() - mLastClickTimeDelete > 2000) {
            if (InternetConnectionCheck.verifyAvailableNetwork(AppApplication.getAppContext())) {
                viewmodel.deleteProfile(
                    UserInfo.getToken(this),
                    UserInfo.getProfileId(this),
                    UserInfo.getLanguageCode(this),
                    UserInfo.getAppVersion(this),
                    "android",
                    UserInfo.getOSVersion(this),
                    UserInfo.getModelName(this))
                showProgress(this, true)
            } else {
                noInternetDialog()
            }
        }

        mLastClickTimeDelete = SystemClock.elapsedRealtime()
    }

    /**
     * Reuses the logout pop-up layout with the delete-profile text. Inside this method, binding
     * refers to that pop-up's binding, which shadows the activity's binding.
     */
    private fun deleteAccountBottomSheet() {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(true)


        val layoutInflater = this.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val binding = LogoutPopUpBinding.inflate(layoutInflater)

        dialog.setContentView(binding.root)

        val window: Window = dialog.window!!
        window.setBackgroundDrawableResource(R.drawable.bg_dialog)

        binding.tvCartWillBeClear.text = getString(R.string.delete_profile_text)
        binding.tvCancel.setOnClickListener {
            dialog.dismiss()
        }

        // Sends the delete request and closes the dialog.
        binding.tvClear.setOnClickListener {

            deleteProfileApi()
            dialog.dismiss()
        }
        dialog.show()

    }

    /**
     * Local broadcast with the action "profile_change", sent only when this screen was opened from
     * "create_story".
     */
    private fun sendProfileChangeBroadCast() {
        val intent = Intent("profile_change")
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
    }

    override fun onInit(p0: Int) {

    }
    /**
     * The empty callback passed to profanityFilter does nothing. The result reaches this activity
     * through the responseProfanityFilter observer, which continues with the update.
     */
    private fun profanityFilterApi(data:String) {
        if (InternetConnectionCheck.verifyAvailableNetwork(AppApplication.getAppContext())) {
            val map: HashMap<String, Any> = HashMap<String, Any>()
            map["input"] = data
            map["lang"] = UserInfo.getLanguageCode(this)
            map["app_version"] = UserInfo.getAppVersion(this)
            map["device_type"] = "android"
            map["os_version"] = UserInfo.getOSVersion(this)
            map["model_name"] = UserInfo.getModelName(this)
            viewmodel2.profanityFilter(map){
            }
            showProgress(this,true)
        } else {
            noInternetDialog()
        }

    }

    /**
     * Sent after a profile click, after details load and after a save, so listeners can redraw
     * their toolbars.
     */
    private fun sendUpdateProfileBroadcast() {
        val intent = Intent("REFRESH_TOOLBAR")
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
    }

    /**
     * The first call builds a player and prepares voiceUrl. A call while the sample is playing
     * stops it and prepares the current voiceUrl again. A call while it is still preparing or is
     * paused does nothing.
     */
    private fun playAudio() {
        if (mediaPlayer == null) {
            mediaPlayer = MediaPlayer()
            mediaPlayer!!.setAudioAttributes(
                AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .build()
            )
            try {
                mediaPlayer?.setDataSource(voiceUrl)
                // prepareAsync() returns at once; playback starts when the sample at voiceUrl
                // is ready, and a failure releases the player.
                mediaPlayer?.setOnPreparedListener { it.start() }
                mediaPlayer?.setOnErrorListener { _, _, _ ->
                    releaseMediaPlayer()
                    true
                }
                mediaPlayer?.prepareAsync()
            } catch (e: IOException) {
                e.printStackTrace()
                releaseMediaPlayer()
            }
            // The player is released when the sample finishes, so the next tap builds a new one.
            mediaPlayer?.setOnCompletionListener {
                releaseMediaPlayer()
            }
        } else if (mediaPlayer != null && mediaPlayer!!.isPlaying) {
            mediaPlayer?.stop()
            mediaPlayer?.reset()
            try {
                mediaPlayer?.setDataSource(voiceUrl)
                mediaPlayer?.prepareAsync()
            } catch (e: IOException) {
                e.printStackTrace()
                releaseMediaPlayer()
            }

        }

    }
    /**
     * Nulling the field after release lets playAudio tell that it must create a new player.
     */
    private fun releaseMediaPlayer() {
        mediaPlayer?.release()
        mediaPlayer = null
    }

    /**
     * Local broadcast with the action "refresh_personal_library", sent only when this screen was
     * opened from "from_personal_library".
     */
    private fun sendRefreshPersonalLibraryBroadcast() {
        val intent = Intent("refresh_personal_library")
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
    }
}
