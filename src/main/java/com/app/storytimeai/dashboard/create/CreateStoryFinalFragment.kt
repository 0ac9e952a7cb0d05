/*
 * Builds the last step of story creation: tone and length chips, an image-style picker, a language
 * picker and a voice picker with a sample preview, and hands the choices as JSON to
 * CreateStoryActivity. After the view is created, shared form data fills the chips and style list,
 * a language request goes out through ProfileViewModel, and its observer calls
 * profileSelectedOrNot. That method either restores a saved CreateStoryRequestModel from UserInfo
 * or falls back to defaults, and requests voices for the chosen language. Selections are kept in
 * string fields that setDataInModel checks and copies into createStoryData. A local
 * "profile_change" broadcast reloads voices, and a first-run tutorial walks through overlays while
 * the inputs are locked.
 */
package com.app.storytimeai.dashboard.create

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.os.Bundle
import android.os.SystemClock
import android.speech.tts.TextToSpeech
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.Gravity
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.ArrayAdapter
import android.widget.EditText
import androidx.appcompat.widget.ListPopupWindow
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.app.storytimeai.BaseFragment
import com.app.storytimeai.R
import com.app.storytimeai.api.AppApplication
import com.app.storytimeai.constant.AppConstant
import com.app.storytimeai.dashboard.create.model.CreateStoryRequestModel
import com.app.storytimeai.dashboard.create.model.GetFormDataApiResponseModel
import com.app.storytimeai.dashboard.create.model.StoryLengthData
import com.app.storytimeai.dashboard.create.model.VoiceListResponseModel
import com.app.storytimeai.databinding.FragmentCreateStoryFinalBinding
import com.app.storytimeai.profile.ProfileViewModel
import com.app.storytimeai.profile.responsemodel.LanguageListApiResponseModel
import com.app.storytimeai.util.InternetConnectionCheck
import com.app.storytimeai.util.UserInfo
import com.google.android.exoplayer2.util.Log
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.google.gson.Gson
import com.skydoves.balloon.ArrowPositionRules
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonAnimation
import com.skydoves.balloon.BalloonSizeSpec
import com.skydoves.balloon.showAlignTop
import java.io.IOException

/**
 * Implements TextToSpeech.OnInitListener so it can pass itself when mTts is built in
 * onViewCreated.
 */
class CreateStoryFinalFragment : BaseFragment(), TextToSpeech.OnInitListener {
    lateinit var binding: FragmentCreateStoryFinalBinding
    /**
     * Numeric id of the saved image style, read from createStoryData.imageStyleId;
     * profileSelectedOrNot matches it against story_form_data ids to find the value text shown in
     * edtImageStyle.
     */
    private var imageStyleSelectedNameId = 0
    /**
     * Gate for openPopup: a popup is only built while this is true. Click handlers set it, picking
     * a row clears it, and onResume and the startup block reset it, so focus changes alone do not
     * open a list.
     */
    var isClickedFlag: Boolean = false
    /**
     * False while the first-run tutorial is showing, true when it is skipped or after its last
     * step.
     */
    var isTutorialDone = false
    private var isTTSEnabled = false
    /**
     * Null when no voice sample is loaded. playAudio creates it on demand, and releaseMediaPlayer
     * sets it back to null after playback ends, after a load error and when the view or fragment
     * goes away.
     */
    private var mediaPlayer: MediaPlayer? = null
    /**
     * The popup most recently created; each opening replaces it, and choosing a row dismisses it.
     */
    private var popupWindow: ListPopupWindow? = null
    lateinit var viewmodel: ProfileViewModel
    private var audioSelected = ""
    /**
     * Filled in data() from AppConstant.formDataModel by type; only the first entry's
     * story_form_data is read when building tone chips.
     */
    private var storyToneData: ArrayList<GetFormDataApiResponseModel.Data> = arrayListOf()
    private var storyLengthData: ArrayList<GetFormDataApiResponseModel.Data> = arrayListOf()
    /**
     * Form-data entries of type "Image Styles". Only index 0 is read, and its story_form_data rows
     * are in the same order as imageStyleTextList, so a popup row position indexes both.
     */
    var imageStyleData: ArrayList<GetFormDataApiResponseModel.Data> = arrayListOf()
    /**
     * Kept index-aligned with languageTextList, so a popup row position in the language list gives
     * the matching language id.
     */
    var languageList: ArrayList<LanguageListApiResponseModel.Data.LanguageString> = arrayListOf()
    /**
     * Kept index-aligned with audioTextList, so a popup row position in the voice list gives the
     * matching voice id and sample URL.
     */
    var audioList: ArrayList<VoiceListResponseModel.Data> = arrayListOf()
    private var languageTextList = ArrayList<String>()
    private var audioTextList = ArrayList<String>()
    private var imageStyleTextList = ArrayList<String>()
    /**
     * Held as a string but parsed with toInt() before every voice request, so it must hold a
     * number whenever getAudioListApi is reached. An empty value means no language and stops
     * setDataInModel.
     */
    var languageSelectedId: String = ""
    /**
     * Starts at "0", which the voice observer treats like empty: it then picks the user's default
     * voice or the first voice. It is set back to "0" when a language has no voices.
     */
    var audioSelectedId = "0"
    /**
     * Holds the style's value text, not its numeric id; setDataInModel maps the text back to an id
     * when createStoryData.imageStyleId is still 0.
     */
    var imageStyleSelectedId: String = ""
    /**
     * Checked tone chip id as a string; it may stay empty, since setDataInModel does not require a
     * tone.
     */
    var selectedToneId: String = ""
    /**
     * One of "1", "2" or "3", matching the ids in storyLengthList; empty blocks creation with an
     * error dialog.
     */
    var selectedLengthId: String = ""
    /**
     * Sample URL of the selected voice; while it is empty, tapping ivVoice shows a toast instead
     * of playing.
     */
    var voiceUrl = ""
    /**
     * Follows selectedLengthId; in the unchecked case it decides whether the length chip
     * backgrounds need resetting.
     */
    var checkedLengthId: String = ""
    var storyLengthList: ArrayList<StoryLengthData> = arrayListOf()
    /**
     * Debounce marks from SystemClock.elapsedRealtime. Create taps within 9000 ms of the last tap
     * are ignored, as are language or voice requests within 4000 ms of the last attempt. Each mark
     * updates even when the action is skipped, so repeated taps keep extending the window.
     */
    private var mLastClickTime: Long = 0
    private var mLastClickTimeAudio: Long = 0
    private var mLastClickTimeLanguage: Long = 0
    /**
     * Request model that setDataInModel fills and sends. It is replaced each time saved JSON is
     * parsed from UserInfo, and the image-style popup writes its imageStyleId directly.
     */
    private var createStoryData = CreateStoryRequestModel()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentCreateStoryFinalBinding.inflate(layoutInflater, container, false)
        // Asks the window to resize for the soft keyboard so lower fields can stay reachable. The
        // mode is set on the activity's window, so it also applies after this fragment leaves.
        requireActivity().window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Runs on each resume; registerProfileChangeBroadCast unregisters first, so receivers do
        // not stack.
        registerProfileChangeBroadCast()
        // Clears the popup gate, so focus returning to a picker on resume does not reopen its
        // list.
        isClickedFlag = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        registerProfileChangeBroadCast()
        isTTSEnabled = true
        // The fragment is its own init listener; the engine is shut down and nulled in
        // onDestroyView.
        mTts = TextToSpeech(requireActivity(), this)
        // Scoped to this fragment, so the language and voice responses belong to this screen's
        // ViewModel.
        viewmodel = ViewModelProvider(this)[ProfileViewModel::class.java]
        // The order inside this block matters. data() builds the chips before
        // tutorialFunctionality locks them, and click handlers come last. The language request can
        // go out before inItObserver, because LiveData hands its latest value to an observer when
        // it starts observing.
        delay(300) {
            data()
            // Skips the request if one was attempted in the last 4000 ms; on a new fragment the
            // mark is 0, so the first call goes out.
            if (SystemClock.elapsedRealtime() - mLastClickTimeLanguage > 4000) {
                getLanguageListApi()
            }
            mLastClickTimeLanguage = SystemClock.elapsedRealtime()
            inItObserver()
            isClickedFlag = false
            checkEditTextInFocusValidation()
            inItClick()
        }
    }


    /**
     * Does nothing unless the shared form data is loaded; in that case no chips, style list or
     * tutorial are set up. It reads index 0 of the tone and image-style lists directly, so each
     * needs at least one entry.
     */
    fun data() {
        if (AppConstant.formDataModel != null && AppConstant.formDataModel.isNotEmpty()) {
            imageStyleData.clear()
            // filter builds an ArrayList, which is what lets this cast succeed.
            storyToneData = AppConstant.formDataModel.filter { it.type == "Tone" } as ArrayList<GetFormDataApiResponseModel.Data>
            storyLengthData = AppConstant.formDataModel.filter { it.type == "Tone" } as ArrayList<GetFormDataApiResponseModel.Data>
            imageStyleData = AppConstant.formDataModel.filter { it.type == "Image Styles" } as ArrayList<GetFormDataApiResponseModel.Data>
            imageStyleTextList.clear()
            // Row texts for the image-style popup, in the same order as story_form_data, so
            // positions line up.
            for (i in imageStyleData[0].story_form_data.indices) {
                imageStyleTextList.add(imageStyleData[0].story_form_data[i].value)
            }
            // Chips must exist before tutorialFunctionality, which changes their clickability.
            storyToneDataAndFunctionality()
            storyLengthDataAndFunctionality()
            tutorialFunctionality()
        }
    }

    /**
     * Creates one checkable chip whose view id is the tone or length id, so a checked chip id maps
     * straight back to the value sent to the server. Tablets get larger text, padding and icon
     * sizes.
     */
    private fun setChips(text: String, id: Int, chipGroup: ChipGroup) {
        val chip = Chip(context)
        chip.text = text
        chip.id = id
        chip.isCheckable = true
        chip.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
        chip.isClickable = true
        chip.isCheckedIconVisible = false
        if (UserInfo.getIsTablet(requireContext())) {
            chip.textSize = 32f
            chip.iconStartPadding = 14f
            chip.chipIconSize = 40f
        } else {
            chip.textSize = 16f
            chip.iconStartPadding = 12f
            chip.chipIconSize = 35f
        }
        chip.setChipBackgroundColorResource(R.color.chip_background)
        chipGroup.addView(chip)
    }

    /**
     * Builds tone chips once, restores the saved tone from the stored model, and installs a
     * listener that keeps selectedToneId and chip colours in step with the check state.
     */
    private fun storyToneDataAndFunctionality() {
        // Chips are added only while the group is empty, so later calls keep the existing chips
        // instead of adding duplicates.
        if ((0 until binding.chipGroupStoryTone.childCount).isEmpty()) {
            for (i in storyToneData[0].story_form_data.indices) {
                val text = storyToneData[0].story_form_data[i].value
                val id = storyToneData[0].story_form_data[i].id
                setChips(text, id, binding.chipGroupStoryTone)
            }
        }
        // A saved model JSON in UserInfo means earlier choices exist; its toneId is compared as a
        // string with each chip's id.
        if (!UserInfo.getModel(requireContext()).isNullOrEmpty()) {
            val json = UserInfo.getModel(requireContext())
            createStoryData =
                Gson().fromJson(json, CreateStoryRequestModel::class.java)
            for (i in binding.chipGroupStoryTone.children) {
                val chip = i as Chip
                if (chip.id.toString() == createStoryData.toneId) {
                    chip.isChecked = true
                    chip.setChipBackgroundColorResource(R.color.app_text_theme_colour)
                    binding.tv1.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
                    val selectedId = binding.chipGroupStoryTone.checkedChipIds
                    // The loop keeps the last checked chip id as the restored tone.
                    for (id in selectedId) {
                        selectedToneId = binding.root.findViewById<Chip>(id).id.toString()
                    }
                } else {
                    chip.isChecked = false
                    chip.setChipBackgroundColorResource(R.color.chip_background)
                }
            }
        }
        // An empty checkedId list means the user unchecked the tone; all backgrounds are reset and
        // the id is cleared.
        binding.chipGroupStoryTone.setOnCheckedStateChangeListener { group, checkedId ->
            if (checkedId.isEmpty()) {
                for (i in binding.chipGroupStoryTone.children) {
                    val chip = i as Chip
                    chip.setChipBackgroundColorResource(R.color.chip_background)
                }
                selectedToneId = ""
                return@setOnCheckedStateChangeListener
            }
            // A new chip that is not in the group is the starting value; after the loop it holds
            // the last checked chip.
            var selectedChip: View = Chip(context)
            val selectedIds: List<Int> = binding.chipGroupStoryTone.checkedChipIds
            for (id in selectedIds) {
                val chip = binding.root.findViewById<Chip>(id)
                chip.setChipBackgroundColorResource(R.color.app_text_theme_colour)
                binding.tv1.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
                selectedChip = binding.root.findViewById(id)
                selectedToneId = binding.root.findViewById<Chip>(id).id.toString()
            }
            // Every other chip returns to the normal background, so only the checked chip stays
            // highlighted.
            for (i in binding.chipGroupStoryTone.children) {
                val chip = i as Chip
                if (selectedChip != chip) {
                    chip.setChipBackgroundColorResource(R.color.chip_background)
                }
            }
        }
    }

    /**
     * Follows the tone-chip pattern, but the three options are fixed in code with ids 1, 2 and 3.
     * Choosing one also rewrites the create button label with the matching credit cost.
     */
    private fun storyLengthDataAndFunctionality() {
        // Cleared first so repeated calls keep exactly three entries.
        storyLengthList.clear()
        storyLengthList.add(StoryLengthData(getString(R.string.standard), 1))
        storyLengthList.add(StoryLengthData(getString(R.string.longg), 2))
        storyLengthList.add(StoryLengthData(getString(R.string.extra_long), 3))

        // As with tone, chips are added only while the group is empty.
        if ((0 until binding.chipGroupStoryLength.childCount).isEmpty()) {
            for (i in storyLengthList.indices) {
                val text = storyLengthList[i].length
                val id = storyLengthList[i].id
                setChips(text, id, binding.chipGroupStoryLength)
            }
        }
        if (!UserInfo.getModel(requireContext()).isNullOrEmpty()) {
            val json = UserInfo.getModel(requireContext())
            createStoryData =
                Gson().fromJson(json, CreateStoryRequestModel::class.java)
            for (i in binding.chipGroupStoryLength.children) {
                val chip = i as Chip
                if (chip.id.toString() == createStoryData.lengthId) {
                    chip.isChecked = true
                    chip.setChipBackgroundColorResource(R.color.app_text_theme_colour)
                    binding.tv2.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
                    val selectedId = binding.chipGroupStoryLength.checkedChipIds
                    for (id in selectedId) {
                        binding.root.findViewById<Chip>(id).setChipBackgroundColorResource(R.color.app_text_theme_colour)
                        binding.tv2.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
                        // Id 1 maps to the standard cost, 2 to the long cost and anything else to
                        // the extra-long cost. For example, restoring lengthId "2" sets both
                        // length ids to "2" and shows CREATE_LONG_STORY_AMOUNT on the button.
                        if (binding.root.findViewById<Chip>(id).id.toString() == "1") {
                            checkedLengthId = "1"
                            binding.createStory.text = getString(R.string.create_your_story) + " (${getString(R.string.uses)} ${AppConstant.CREATE_STANDARD_STORY_AMOUNT} ${getString(R.string.credit)})"
                            selectedLengthId = "1"
                        } else if (binding.root.findViewById<Chip>(id).id.toString() == "2") {
                            checkedLengthId = "2"
                            selectedLengthId = "2"
                            binding.createStory.text = getString(R.string.create_your_story) + "(${getString(R.string.uses)} ${AppConstant.CREATE_LONG_STORY_AMOUNT} ${getString(R.string.credit)})"
                        } else {
                            checkedLengthId = "3"
                            selectedLengthId = "3"
                            binding.createStory.text = getString(R.string.create_your_story) + "(${getString(R.string.uses)} ${AppConstant.CREATE_EXTRA_LONG_STORY_AMOUNT} ${getString(R.string.credit)})"
                        }
                    }
                } else {
                    chip.isChecked = false
                    chip.setChipBackgroundColorResource(R.color.chip_background)
                }
            }
        }
        binding.chipGroupStoryLength.setOnCheckedStateChangeListener { group, checkedId ->
            if (checkedId.isEmpty()) {
                selectedLengthId = ""
                // Backgrounds are reset only if a length had been checked; checkedLengthId ends up
                // empty.
                if (checkedLengthId != "") {
                    for (i in binding.chipGroupStoryLength.children) {
                        val chip = i as Chip
                        chip.setChipBackgroundColorResource(R.color.chip_background)
                        checkedLengthId = ""
                    }
                }
                return@setOnCheckedStateChangeListener
            }
            var selectedChip: View = Chip(context)
            val selectedIds: List<Int> = binding.chipGroupStoryLength.checkedChipIds
            for (id in selectedIds) {
                binding.root.findViewById<Chip>(id).setChipBackgroundColorResource(R.color.app_text_theme_colour)
                selectedChip = binding.root.findViewById(id)
                binding.tv2.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
                // Same id-to-cost mapping as the restore step; the button label always reflects
                // the last checked length.
                if (binding.root.findViewById<Chip>(id).id.toString() == "1") {
                    checkedLengthId = "1"
                    binding.createStory.text = getString(R.string.create_your_story) + " (${getString(R.string.uses)} ${AppConstant.CREATE_STANDARD_STORY_AMOUNT} ${getString(R.string.credit)})"
                    selectedLengthId = "1"
                } else if (binding.root.findViewById<Chip>(id).id.toString() == "2") {
                    checkedLengthId = "2"
                    selectedLengthId = "2"
                    binding.createStory.text = getString(R.string.create_your_story) + "(${getString(R.string.uses)} ${AppConstant.CREATE_LONG_STORY_AMOUNT} ${getString(R.string.credit)})"
                } else {
                    checkedLengthId = "3"
                    selectedLengthId = "3"
                    binding.createStory.text = getString(R.string.create_your_story) + "(${getString(R.string.uses)} ${AppConstant.CREATE_EXTRA_LONG_STORY_AMOUNT} ${getString(R.string.credit)})"
                }
            }
            // All other length chips go back to the normal background.
            for (i in binding.chipGroupStoryLength.children) {
                val chip = i as Chip
                if (selectedChip != chip) {
                    chip.setChipBackgroundColorResource(R.color.chip_background)
                }
            }
        }
    }

    /**
     * Hides the soft keyboard through the window token of the given view.
     */
    fun hideKeyboard(context: Context, view: View) {
        val inputMethodManager =
            context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * Called by the language observer after the list is filled. With no saved model, it uses the
     * profile's default language when a profile exists, or else the language the observer picked,
     * and then the first image style. With a saved model, it restores language, voice and image
     * style from it. Each branch requests voices, subject to the 4000 ms guard, and all three
     * pickers end with white styling.
     */
    fun profileSelectedOrNot() {
        if (UserInfo.getModel(requireContext()).isNullOrEmpty()) {
            // A profile id above 0 means a profile exists, so its default language replaces the
            // observer's choice.
            if (UserInfo.getProfileId(requireContext()) > 0) {
                languageSelectedId = UserInfo.getDefaultLanguage(requireContext()).toString()
                if (SystemClock.elapsedRealtime() - mLastClickTimeAudio > 4000) {
                    getAudioListApi(languageSelectedId.toInt())
                }
                mLastClickTimeAudio = SystemClock.elapsedRealtime()
                // The style is filled inside a 3000 ms delay block, and only if imageStyleData has
                // entries, because index 0 is read.
                delay(3000) {
                    if (imageStyleData.isNotEmpty()) {
                        binding.edtImageStyle.setText(imageStyleData[0].story_form_data[0].value)
                        imageStyleSelectedId = imageStyleData[0].story_form_data[0].value
                    }
                }
            } else {
                // Without a profile, languageSelectedId is the one set by the language observer;
                // this block acts only if the language list loaded.
                delay(3000) {
                    if (languageList.isNotEmpty()) {
                        imageStyleSelectedId = imageStyleData[0].story_form_data[0].value
                        binding.edtImageStyle.setText(imageStyleData[0].story_form_data[0].value)
                        if (SystemClock.elapsedRealtime() - mLastClickTimeAudio > 4000) {
                            getAudioListApi(languageSelectedId.toInt())
                        }
                        mLastClickTimeAudio = SystemClock.elapsedRealtime()
                    }
                }
            }
        } else {
            val json = UserInfo.getModel(requireContext())
            createStoryData = Gson().fromJson(json, CreateStoryRequestModel::class.java)
            languageSelectedId = createStoryData.languageId.toString()
            // A saved voice id replaces the default "0", so the voice observer will try to select
            // that voice.
            if (!createStoryData.voiceId.isNullOrEmpty()) {
                audioSelectedId = createStoryData.voiceId.toString()
            }
            imageStyleSelectedId = createStoryData.imageStyle.toString()
            // The saved model must carry a non-null imageStyleId here, because !! throws on null.
            imageStyleSelectedNameId = createStoryData.imageStyleId!!
            if (SystemClock.elapsedRealtime() - mLastClickTimeAudio > 4000) {
                getAudioListApi(languageSelectedId.toInt())
            }
            mLastClickTimeAudio = SystemClock.elapsedRealtime()
            delay(3000) {
                if (imageStyleData.isNotEmpty()) {
                    // Stays -2 when the saved image style is not in the list
                    var flag = -2
                    // Matches by numeric id. For example, a saved imageStyleId of 5 and a row with
                    // id 5 put that row's value in the field and set flag to 0; with no match, the
                    // first style is used.
                    for (i in imageStyleData[0].story_form_data.indices) {
                        if (imageStyleData[0].story_form_data[i].id == imageStyleSelectedNameId) {
                            binding.edtImageStyle.setText(imageStyleData[0].story_form_data[i].value)
                            imageStyleSelectedId = imageStyleData[0].story_form_data[i].value
                            flag = 0
                        }
                    }
                    if (flag == -2) {
                        binding.edtImageStyle.setText(imageStyleData[0].story_form_data[0].value)
                        imageStyleSelectedId = imageStyleData[0].story_form_data[0].value
                    }
                }
                // Shows the saved language's name when its id is in the list; otherwise the field
                // keeps the text the observer set.
                if (languageList.isNotEmpty()) {
                    for (i in 0 until languageList.size) {
                        if (languageList[i].id == languageSelectedId.toInt()) {
                            binding.edtLanguage.setText(languageList[i].language_string)
                        }
                    }
                }
            }
        }
        // Sets white field tint, label and hint colours for all three pickers, undoing the grey
        // look the focus listeners give empty fields.
        binding.edtLanguage.backgroundTintList = ContextCompat.getColorStateList(requireContext(), R.color.white)
        binding.defaultLanguage.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
        binding.edtLanguage.setHintTextColor(ContextCompat.getColor(requireContext(), R.color.white))

        binding.edtVoice.backgroundTintList = ContextCompat.getColorStateList(requireContext(), R.color.white)
        binding.defaultVoice.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
        binding.edtVoice.setHintTextColor(ContextCompat.getColor(requireContext(), R.color.white))

        binding.edtImageStyle.backgroundTintList = ContextCompat.getColorStateList(requireContext(), R.color.white)
        binding.imageStyle.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
        binding.edtImageStyle.setHintTextColor(ContextCompat.getColor(requireContext(), R.color.white))
    }

    /**
     * Wires the tooltips, voice preview, three pickers and create button; it runs last in startup,
     * after the chips exist.
     */
    fun inItClick() {
        binding.toolTip.setOnClickListener {
            it.performHapticFeedback(HapticFeedbackConstants.CONFIRM);
            displayToolTipRight(
                binding.toolTip, getString(R.string.credit_cost)
            )
        }
        binding.toolTipTone.setOnClickListener {
            it.performHapticFeedback(HapticFeedbackConstants.CONFIRM);
            displayToolTipRight(
                binding.toolTipTone, getString(R.string.tone_tool_tip_text)
            )
        }
        binding.toolTipDefaultLanguage.setOnClickListener {
            it.performHapticFeedback(HapticFeedbackConstants.CONFIRM);
            displayToolTipRight(
                binding.toolTipDefaultLanguage, getString(R.string.language_tool_tip_text)
            )
        }
        binding.toolTipDefaultVoice.setOnClickListener {
            it.performHapticFeedback(HapticFeedbackConstants.CONFIRM);
            displayToolTipRight(
                binding.toolTipDefaultVoice, getString(R.string.voice_tool_tip_text)
            )
        }
        binding.toolTipImageStyle.setOnClickListener {
            it.performHapticFeedback(HapticFeedbackConstants.CONFIRM);
            // The tooltip text is the description, one space, then the learn-more text. The
            // underline starts one past the description's length, so it covers only the learn-more
            // part. For a 10-character description and a 10-character link, the text is 21 long
            // and the span covers 11 to 21.
            val text = getString(R.string.image_style_tool_tip_text) + " " + getString(R.string.learn_more)
            val startIndex = getString(R.string.image_style_tool_tip_text).length
            val spannableString = SpannableString(text)
            val underlineSpan =
                UnderlineSpan()
            spannableString.setSpan(
                underlineSpan, startIndex + 1, text.length, 0
            )
            displayToolTipRightSpannableString( binding.toolTipImageStyle,spannableString
            )
        }
        // Plays the selected voice's sample; voiceUrl is empty when the language has no voices,
        // and a toast is shown instead.
        binding.ivVoice.setOnClickListener {
            if (voiceUrl != "") {
                playAudio()
            } else {
                showToast(getString(R.string.tts_is_not_available_for_selected_language))
            }
        }
        binding.edtLanguage.setOnClickListener {
            hideKeyboard(requireContext(), binding.edtLanguage)
            // Opens the gate first, since openPopup does nothing while isClickedFlag is false.
            isClickedFlag = true
            try {
                // Closes any popup already showing before a new one is built.
                popupWindow?.dismiss()
            } catch (e: IOException) {
                e.printStackTrace()
            }
            openPopup(binding.edtLanguage, requireContext(), languageTextList, "language")
        }

        binding.edtVoice.setOnClickListener {
            hideKeyboard(requireContext(), binding.edtVoice)
            isClickedFlag = true
            popupWindow = ListPopupWindow(requireContext())
            openPopup(binding.edtVoice, requireContext(), audioTextList, "audio")
        }

        binding.edtImageStyle.setOnClickListener {
            hideKeyboard(requireContext(), binding.edtImageStyle)
            isClickedFlag = true
            popupWindow = ListPopupWindow(requireContext())
            openPopup(
                binding.edtImageStyle, requireContext(), imageStyleTextList, "image_style"
            )
        }

        binding.createStory.setOnClickListener {
            // Taps within 9000 ms of the previous tap are dropped, and the mark moves on every
            // tap. Taps at t, t+5000 and t+12000 therefore send only at t: the second tap moves
            // the mark to t+5000, and the third comes only 7000 ms later.
            if (SystemClock.elapsedRealtime() - mLastClickTime > 9000) {
                setDataInModel()
            }
            mLastClickTime = SystemClock.elapsedRealtime()
        }
    }


    /**
     * Asks for the language list only when a network is available. profileSelectedOrNot runs only
     * when a language response arrives.
     */
    private fun getLanguageListApi() {
        if (InternetConnectionCheck.verifyAvailableNetwork(AppApplication.appContext)) {
            val map = HashMap<String, Any>()
            // The list is requested in the user's app language code.
            map["lang"] = UserInfo.getLanguageCode(requireContext())
            viewmodel.getLanguageList(map)
        }
    }

    /**
     * Voice requests carry the language id plus app and device details; the result arrives through
     * getVoiceListApiResponseData, not as a return value.
     */
    private fun getAudioListApi(id: Int) {
        if (InternetConnectionCheck.verifyAvailableNetwork(AppApplication.appContext)) {
            val map = HashMap<String, Any>()
            map["app_version"] = UserInfo.getAppVersion(requireContext())
            map["device_type"] = "android"
            map["language_id"] = id
            map["os_version"] = UserInfo.getOSVersion(requireContext())
            map["model_name"] = UserInfo.getModelName(requireContext())
            viewmodel.getVoiceList(map)
        }
    }

    /**
     * Attaches handlers for language responses, voice responses and errors. The language handler
     * fills the lists, picks a language and calls profileSelectedOrNot. The voice handler picks a
     * voice from audioSelectedId, the user's default voice or the first entry.
     */
    private fun inItObserver() {
        // The view is the lifecycle owner for these observers, so they are removed when this view
        // is destroyed.
        viewmodel.getLanguageListApiResponseData.observe(
            viewLifecycleOwner, Observer { language ->
                if (language.statusCode == 200) {
                    // An empty language list leaves the previous lists and selection untouched.
                    if (!language.data.language_strings.isNullOrEmpty()) {
                        languageList.clear()
                        languageTextList.clear()
                        // Uses the user's default language when it is set and not "0", otherwise
                        // the id carried by the response. For example, a default of 0 and a
                        // response id of 3 select the entry whose id is 3; if no entry matches,
                        // languageSelectedId keeps its earlier value.
                        val languageId: Int =
                            if (!UserInfo.getDefaultLanguage(requireContext()).toString().isNullOrEmpty() && UserInfo.getDefaultLanguage(requireContext()).toString() != "0") {
                                UserInfo.getDefaultLanguage(requireContext())
                            } else{
                                language.data.id
                            }
                        for (i in language.data.language_strings.indices) {
                            languageList.add(language.data.language_strings[i])
                            languageTextList.add(language.data.language_strings[i].language_string)
                        }
                        for (i in 0 until languageList.size) {
                            if (languageId == languageList[i].id) {
                                languageSelectedId = languageList[i].id.toString()
                                binding.edtLanguage.setText(languageList[i].language_string)
                            }
                        }
                    }
                    // Runs for every 200 response, even when language_strings is empty, and may
                    // override the language chosen above.
                    profileSelectedOrNot()
                }
            })

        viewmodel.getVoiceListApiResponseData.observe(viewLifecycleOwner,
            Observer { voice ->
                Log.d("sddsd", audioSelectedId)
                // Non-200 responses leave the current voice lists and selection unchanged.
                if (voice.statusCode == 200) {
                    audioList.clear()
                    audioTextList.clear()
                    if (!voice.data.isNullOrEmpty()) {
                        binding.ttsText.visibility = View.GONE
                        audioTextList.clear()
                        for (i in voice.data.indices) {
                            audioList.add(voice.data[i])
                            audioTextList.add(voice.data[i].voice_name)
                        }
                        // No voice chosen yet: use the user's default voice if it is among the
                        // returned ids, otherwise the first voice.
                        if (audioSelectedId.isNullOrEmpty() || audioSelectedId == "0") {
                            var audioIds: String? = null
                            // A ClassCastException from getDefaultVoice is caught and leaves
                            // audioIds null, which leads to the first voice.
                            try {
                                audioIds = UserInfo.getDefaultVoice(requireContext())
                            } catch (e: ClassCastException) {
                            }
                            if (!audioIds.isNullOrEmpty()) {
                                var flag = false
                                for (i in voice.data.indices) {
                                    // toInt throws if the stored default voice is not numeric; the
                                    // loop stops at the first match.
                                    if (UserInfo.getDefaultVoice(requireContext())
                                            .toInt() == voice.data[i].id
                                    ) {
                                        audioSelectedId = voice.data[i].id.toString()
                                        voiceUrl = voice.data[i].voice_sample_url
                                        audioSelected = audioList[i].voice_name
                                        binding.edtVoice.setText(audioList[i].voice_name)
                                        flag = true
                                        break
                                    }
                                }
                                if (!flag) {
                                    audioSelectedId = voice.data[0].id.toString()
                                    voiceUrl = voice.data[0].voice_sample_url
                                    audioSelected = audioList[0].voice_name
                                    binding.edtVoice.setText(audioList[0].voice_name)
                                }
                            } else {
                                audioSelectedId = voice.data[0].id.toString()
                                voiceUrl = voice.data[0].voice_sample_url
                                audioSelected = audioList[0].voice_name
                                binding.edtVoice.setText(audioList[0].voice_name)
                            }
                        } else {
                            // A voice was chosen before, from a saved model or an earlier pick. It
                            // is kept if the new list still has it; otherwise the first voice is
                            // taken.
                            var flag = false
                            for (i in voice.data.indices) {
                                if (audioSelectedId.toInt() == voice.data[i].id) {
                                    audioSelectedId = voice.data[i].id.toString()
                                    voiceUrl = voice.data[i].voice_sample_url
                                    audioSelected = audioList[i].voice_name
                                    binding.edtVoice.setText(audioList[i].voice_name)
                                    flag = true
                                }
                            }
                            if (!flag) {
                                audioSelectedId = voice.data[0].id.toString()
                                voiceUrl = voice.data[0].voice_sample_url
                                audioSelected = audioList[0].voice_name
                                binding.edtVoice.setText(audioList[0].voice_name)
                            }
                        }
                    } else {
                        // An empty voice list means the language has no voices. The id goes back
                        // to "0", the empty URL turns the preview into a toast, and the notice
                        // text is shown.
                        audioSelectedId = "0"
                        voiceUrl = ""
                        audioTextList.clear()
                        binding.edtVoice.setText(getString(R.string.na))
                        binding.ttsText.visibility = View.VISIBLE
                    }
                }
            })

        viewmodel.responseError.observe(viewLifecycleOwner,
            Observer {
                // These two exact server messages log the user out; any other error text is shown
                // in a dialog.
                if (it == "This account does not exist anymore" || it == "Invalid Token") {
                    logoutAccount()
                } else {
                    errorDialog(it)
                }
            })

        viewmodel.validationErr.observe(viewLifecycleOwner,
            Observer {
                // validationErr carries a string resource id, which is resolved here.
                errorDialog(getString(it))
            })
    }

    /**
     * Shows data as a list under et, but only while isClickedFlag is set. The row position indexes
     * the list for type: audioList for "audio", languageList for "language", story_form_data of
     * the first image-style entry for "image_style". So data must be the text list built alongside
     * it.
     */
    private fun openPopup(et: EditText, ct: Context, data: MutableList<String>, type: String) {
        if (isClickedFlag) {
            popupWindow = ListPopupWindow(requireContext())
            val simpleAdapter = ArrayAdapter(ct, R.layout.spinner_listing_layout, data)
            popupWindow?.setOnItemClickListener { parent, clickedView, position, rowId ->
                et.setText(data[position])
                when (type) {
                    "audio" -> {
                        audioSelected = audioList[position].voice_name
                        voiceUrl = audioList[position].voice_sample_url
                        audioSelectedId = audioList[position].id.toString()
                        isClickedFlag = false
                    }
                    "language" -> {
                        languageSelectedId = languageList[position].id.toString()
                        // A new language needs a fresh voice list, unless one was requested in the
                        // last 4000 ms.
                        if (SystemClock.elapsedRealtime() - mLastClickTimeAudio > 4000) {
                            getAudioListApi(languageSelectedId.toInt())
                        }
                        mLastClickTimeAudio = SystemClock.elapsedRealtime()
                        isClickedFlag = false
                    }
                    "image_style" -> {
                        imageStyleSelectedId =
                            imageStyleData[0].story_form_data[position].value.toString()
                        // Storing the numeric id here lets setDataInModel skip its look-up by
                        // value.
                        createStoryData.imageStyleId =
                            imageStyleData[0].story_form_data[position].id
                        isClickedFlag = false
                    }
                }
                popupWindow!!.dismiss()
            }
            popupWindow?.width = ListPopupWindow.WRAP_CONTENT
            popupWindow?.height = -2
            popupWindow?.anchorView = et
            popupWindow?.setDropDownGravity(Gravity.BOTTOM)
            // Drops the list 30 pixels below the anchor field.
            popupWindow?.verticalOffset = 30
            popupWindow?.setAdapter(simpleAdapter)
            popupWindow?.show()
        }
    }

    /**
     * Focus listeners for the three pickers. Gaining focus hides the keyboard, applies white
     * styling and tries to open the popup; losing focus on an empty field switches to the grey
     * style. The image-style listener does this only while isClickedFlag is set, and every popup
     * still passes the gate in openPopup.
     */
    private fun checkEditTextInFocusValidation() {
        binding.edtImageStyle.onFocusChangeListener =
            View.OnFocusChangeListener { v, hasFocus ->
                if (isClickedFlag) {
                    if (hasFocus) {
                        hideKeyboard(requireContext(), binding.edtImageStyle)
                        binding.edtImageStyle.backgroundTintList = ContextCompat.getColorStateList(requireContext(), R.color.white)
                        binding.imageStyle.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
                        binding.edtImageStyle.setHintTextColor(ContextCompat.getColor(requireContext(), R.color.white))
                        popupWindow = ListPopupWindow(requireContext())
                        openPopup(
                            binding.edtImageStyle,
                            requireContext(),
                            imageStyleTextList,
                            "image_style"
                        )
                    } else {
                        // Only an empty field turns grey; a filled one keeps its white look.
                        if (binding.edtImageStyle.text.trim().toString() == "") {
                            binding.edtImageStyle.backgroundTintList = ContextCompat.getColorStateList(requireContext(), R.color.edit_text_not_focus)
                            binding.imageStyle.setTextColor(ContextCompat.getColor(requireContext(), R.color.edit_text_not_focus))
                            binding.edtImageStyle.setHintTextColor(ContextCompat.getColor(requireContext(), R.color.edit_text_not_focus))
                        }
                    }
                }
            }

        binding.edtLanguage.onFocusChangeListener =
            View.OnFocusChangeListener { v, hasFocus ->
                if (hasFocus) {
                    hideKeyboard(requireContext(), binding.edtLanguage)
                    binding.edtLanguage.backgroundTintList = ContextCompat.getColorStateList(requireContext(), R.color.white)
                    binding.defaultLanguage.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
                    binding.edtLanguage.setHintTextColor(ContextCompat.getColor(requireContext(), R.color.white))
                    popupWindow = ListPopupWindow(requireContext())
                    openPopup(binding.edtLanguage, requireContext(), languageTextList, "language")
                } else {
                    if (binding.edtLanguage.text.trim().toString() == "") {
                        binding.edtLanguage.backgroundTintList = ContextCompat.getColorStateList(requireContext(), R.color.edit_text_not_focus)
                        binding.defaultLanguage.setTextColor(ContextCompat.getColor(requireContext(), R.color.edit_text_not_focus))
                        binding.edtLanguage.setHintTextColor(ContextCompat.getColor(requireContext(), R.color.edit_text_not_focus))
                    }
                }
            }
        binding.edtVoice.onFocusChangeListener =
            View.OnFocusChangeListener { v, hasFocus ->
                if (hasFocus) {
                    hideKeyboard(requireContext(), binding.edtLanguage)
                    binding.edtVoice.backgroundTintList = ContextCompat.getColorStateList(requireContext(), R.color.white)
                    binding.defaultVoice.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
                    binding.edtVoice.setHintTextColor(ContextCompat.getColor(requireContext(), R.color.white))
                    popupWindow = ListPopupWindow(requireContext())
                    openPopup(binding.edtVoice, requireContext(), audioTextList, "audio")
                } else {
                    if (binding.edtVoice.text.trim().toString() == "") {
                        binding.edtVoice.backgroundTintList = ContextCompat.getColorStateList(requireContext(), R.color.edit_text_not_focus)
                        binding.defaultVoice.setTextColor(ContextCompat.getColor(requireContext(), R.color.edit_text_not_focus))
                        binding.edtVoice.setHintTextColor(ContextCompat.getColor(requireContext(), R.color.edit_text_not_focus))
                    }
                }
            }
    }

    /**
     * Checks length, then image style, then language, and shows the first one missing in a dialog;
     * tone and voice are optional. On success, it copies every selection into createStoryData and
     * passes its JSON with the value 2 to the host. The host must be CreateStoryActivity, because
     * the cast throws otherwise.
     */
    private fun setDataInModel() {
        hideKeyboardFrom(binding.createStory)
        if (selectedLengthId == "") {
            errorDialog(getString(R.string.empty_length))
        } else if (imageStyleSelectedId == "") {
            errorDialog(getString(R.string.empty_image_style))
        } else if (languageSelectedId == "") {
            errorDialog(getString(R.string.empty_output_language))
        } else {
            // An imageStyleId of 0 means no numeric id was recorded, so the id is found by
            // matching the value text against the rows. With no form data, the range is empty and
            // the id stays 0.
            if (createStoryData.imageStyleId == 0) {
                for (i in 0 until (imageStyleData.firstOrNull()?.story_form_data?.size ?: 0)) {
                    if (imageStyleData[0].story_form_data[i].value == imageStyleSelectedId) {
                        createStoryData.imageStyleId = imageStyleData[0].story_form_data[i].id
                    }
                }
            }
            // Fields are written just before sending, so the JSON reflects the current picks, not
            // the restored ones.
            createStoryData.lengthId = selectedLengthId
            createStoryData.imageStyle = imageStyleSelectedId
            createStoryData.languageId = languageSelectedId
            createStoryData.voiceId = audioSelectedId
            createStoryData.toneId = selectedToneId
            (activity as CreateStoryActivity).onFragmentClick(
                2,
                Gson().toJson(createStoryData)
            )
        }
    }

    /**
     * Shows a balloon above the given view, sized for tablet or phone and bound to
     * viewLifecycleOwner. It dismisses itself 4000 ms after showing.
     */
    private fun displayToolTipRight(id: View, text: String) {
        val balloon = Balloon.Builder(requireContext())
            .setWidth(BalloonSizeSpec.WRAP)
            .setHeight(BalloonSizeSpec.WRAP)
            .setArrowSize(16)
            .setArrowPosition(0.5f)
            .setArrowColor(resources.getColor(R.color.switch_toggle_on))
            .setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR)
            .setCornerRadius(4f)
            .setMarginHorizontal(12)
            .setTextGravity(50)
            .setText(text)
            .apply {
                if (UserInfo.getIsTablet(requireContext())) {
                    setTextSize(28f)
                    setPadding(11)
                } else {
                    setTextSize(17f)
                    setPadding(8)
                }
            }
            .setTextColorResource(R.color.white)
            .setBackgroundDrawable(
                ContextCompat.getDrawable(requireContext(), R.drawable.bg_tool_tip)
            )
            .setBalloonAnimation(BalloonAnimation.FADE)
            .apply { setLifecycleOwner(viewLifecycleOwner) }
            .build()
        id.showAlignTop(balloon)
        balloon.dismissWithDelay(4000L)

        // Taps on the balloon go to DisplayToolTipRightClickListener, which is given the balloon.
        balloon.setOnBalloonClickListener(DisplayToolTipRightClickListener(balloon))
    }

    /**
     * Same balloon as displayToolTipRight but takes styled text, so the underline span is kept;
     * its click listener also receives this fragment.
     */
    private fun displayToolTipRightSpannableString(id: View, text: SpannableString) {
        val balloon = Balloon.Builder(requireContext())
            .setWidth(BalloonSizeSpec.WRAP)
            .setHeight(BalloonSizeSpec.WRAP)
            .setArrowSize(16)
            .setArrowPosition(0.5f)
            .setArrowColor(resources.getColor(R.color.switch_toggle_on))
            .setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR)
            .setCornerRadius(4f)
            .setMarginHorizontal(12)
            .setTextGravity(50)
            .setText(text)
            .apply {
                if (UserInfo.getIsTablet(requireContext())) {
                    setTextSize(28f)
                    setPadding(11)
                } else {
                    setTextSize(17f)
                    setPadding(8)
                }
            }
            .setTextColorResource(R.color.white)
            .setBackgroundDrawable(
                ContextCompat.getDrawable(requireContext(), R.drawable.bg_tool_tip)
            )
            .setBalloonAnimation(BalloonAnimation.FADE)
            .apply { setLifecycleOwner(viewLifecycleOwner) }
            .build()
        id.showAlignTop(balloon)
        balloon.dismissWithDelay(4000L)

        balloon.setOnBalloonClickListener(DisplayToolTipRightSpannableStringClickListener(balloon, this))
    }

    /**
     * Handles three cases. With no player, it creates one, loads voiceUrl and plays. With a player
     * that is playing, it stops, resets and reloads from voiceUrl, so a newly picked voice
     * replaces the current sample. Otherwise it resumes the existing player. Completion and load
     * errors release the player, so the next tap takes the first branch.
     */
    fun playAudio() {
        if (mediaPlayer == null) {
            mediaPlayer = MediaPlayer()
            mediaPlayer?.setAudioAttributes(
                AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .setUsage(AudioAttributes.USAGE_MEDIA).build()
            )
            try {

                mediaPlayer?.setDataSource(voiceUrl)
                // prepare() is the synchronous call, so it blocks until the remote sample is
                // ready.
                mediaPlayer?.prepare()
                mediaPlayer?.start()
            } catch (e: IOException) {
                e.printStackTrace()
                releaseMediaPlayer()
            }
            // If loading failed, the player is already null and this listener is not attached.
            mediaPlayer?.setOnCompletionListener {
                releaseMediaPlayer()
            }

        } else if (mediaPlayer != null && mediaPlayer!!.isPlaying) {
            mediaPlayer?.stop()
            mediaPlayer?.reset()
            try {
                mediaPlayer?.setDataSource(voiceUrl)
                mediaPlayer?.prepare()
                mediaPlayer?.start()
            } catch (e: IOException) {
                e.printStackTrace()
                releaseMediaPlayer()
            }
        } else {
            mediaPlayer?.start()
        }
    }

    /**
     * Releases the player, drops the broadcast receiver and shuts down the speech engine with the
     * view; mTts is nulled after shutdown.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        releaseMediaPlayer()
        unregisterBroadCast()
        mTts?.shutdown()
        mTts = null

    }

    /**
     * Runs the player release and receiver removal again as the fragment leaves its activity;
     * releaseMediaPlayer does nothing when the player is already null.
     */
    override fun onDetach() {
        super.onDetach()
        releaseMediaPlayer()
        unregisterBroadCast()
    }

    /**
     * Releases native player resources; nulling the field sends the next playAudio call down the
     * create branch.
     */
    private fun releaseMediaPlayer() {
        mediaPlayer?.release()
        mediaPlayer = null
    }

    /**
     * This is called from both onViewCreated and onResume; any earlier registration is dropped
     * first, so the receiver is registered at most once.
     */
    private fun registerProfileChangeBroadCast() {
        unregisterBroadCast()
        LocalBroadcastManager.getInstance(requireContext())
            .registerReceiver(receiver, IntentFilter("profile_change"))
    }

    /**
     * On a "profile_change" broadcast, reads the new default language and asks for its voices
     * without the 4000 ms guard; the stored default must be numeric for toInt.
     */
    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            languageSelectedId = UserInfo.getDefaultLanguage(requireContext()).toString()
            getAudioListApi(languageSelectedId.toInt())
            // Show the new default language once the list is available
            delay(3000, ReceiverOnReceiveUpdate(this@CreateStoryFinalFragment))
        }
    }

    private fun unregisterBroadCast() {
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(receiver)
    }

    /**
     * Created in onViewCreated and shut down and nulled in onDestroyView.
     */
    private var mTts: TextToSpeech? = null

    /**
     * The engine's init status is not acted on.
     */
    override fun onInit(status: Int) {

    }

    /**
     * On first run, it shows the tone overlay and disables chips, pickers, tooltips and the create
     * button. Each ok button hides its overlay and shows the next, in the order tone, length,
     * image, language, audio; the audio step unlocks everything. On later runs, only chip
     * clickability is restored.
     */
    private fun tutorialFunctionality() {
        if (!UserInfo.getToneTutorialAvailability(requireContext())) {
            // Stored as seen at the start, so leaving the screen partway through does not bring
            // the tutorial back.
            UserInfo.setToneTutorialAvailability(requireContext(), true)
            binding.tvTone.visibility = View.VISIBLE
            binding.ivArrowTone.visibility = View.VISIBLE
            binding.okTone.visibility = View.VISIBLE
            isTutorialDone = false

            // Chips only lose clickability; they stay enabled and keep any restored check state.
            for (i in binding.chipGroupStoryTone.children) {
                val chip = i as Chip
                chip.isClickable = false
            }
            for (i in binding.chipGroupStoryLength.children) {
                val chip = i as Chip
                chip.isClickable = false
            }
            binding.edtImageStyle.setEnabled(false)
            binding.edtLanguage.setEnabled(false)
            binding.edtVoice.setEnabled(false)
            binding.toolTipTone.setEnabled(false)
            binding.toolTip.setEnabled(false)
            binding.toolTipDefaultLanguage.setEnabled(false)
            binding.toolTipDefaultVoice.setEnabled(false)
            binding.toolTipImageStyle.setEnabled(false)
            binding.createStory.setEnabled(false)
        } else {
            isTutorialDone = true
            for (i in binding.chipGroupStoryTone.children) {
                val chip = i as Chip
                chip.isClickable = true
            }
            for (i in binding.chipGroupStoryLength.children) {
                val chip = i as Chip
                chip.isClickable = true
            }
        }
        // The ok listeners are set on every call; their buttons only appear once the tutorial has
        // started.
        binding.okTone.setOnClickListener {
            it.performHapticFeedback(HapticFeedbackConstants.CONFIRM)
            binding.tvTone.visibility = View.GONE
            binding.ivArrowTone.visibility = View.GONE
            binding.okTone.visibility = View.GONE

            binding.tvLength.visibility = View.VISIBLE
            binding.ivArrowLength.visibility = View.VISIBLE
            binding.okLength.visibility = View.VISIBLE

        }

        binding.okLength.setOnClickListener {
            it.performHapticFeedback(HapticFeedbackConstants.CONFIRM)
            binding.tvLength.visibility = View.GONE
            binding.ivArrowLength.visibility = View.GONE
            binding.okLength.visibility = View.GONE

            binding.tvImage.visibility = View.VISIBLE
            binding.ivArrowImage.visibility = View.VISIBLE
            binding.okImage.visibility = View.VISIBLE
        }

        binding.okImage.setOnClickListener {
            it.performHapticFeedback(HapticFeedbackConstants.CONFIRM)
            binding.tvImage.visibility = View.GONE
            binding.ivArrowImage.visibility = View.GONE
            binding.okImage.visibility = View.GONE

            binding.tvLanguage.visibility = View.VISIBLE
            binding.ivArrowLanguage.visibility = View.VISIBLE
            binding.okLanguage.visibility = View.VISIBLE
            // The target y is read now, and the scroll is posted to the scroll view's queue, so it
            // runs after this click handler returns.
            val positionY = binding.tv2.y
            binding.scrollView.post{
                binding.scrollView.fling(0)
                binding.scrollView.smoothScrollTo(0, positionY.toInt())
            }
        }

        binding.okLanguage.setOnClickListener {
            it.performHapticFeedback(HapticFeedbackConstants.CONFIRM)
            binding.tvLanguage.visibility = View.GONE
            binding.ivArrowLanguage.visibility = View.GONE
            binding.okLanguage.visibility = View.GONE

            binding.tvAudio.visibility = View.VISIBLE
            binding.ivArrowAudio.visibility = View.VISIBLE
            binding.okAudio.visibility = View.VISIBLE

            val positionY = binding.imageStyle.y
            binding.scrollView.post{
                binding.scrollView.fling(0)
                binding.scrollView.smoothScrollTo(0, positionY.toInt())
            }
        }

        binding.okAudio.setOnClickListener {
            it.performHapticFeedback(HapticFeedbackConstants.CONFIRM)
            binding.tvAudio.visibility = View.GONE
            binding.ivArrowAudio.visibility = View.GONE
            binding.okAudio.visibility = View.GONE
            // The last step marks the tutorial done and re-enables every control the first-run
            // branch locked.
            isTutorialDone = true

            for (i in binding.chipGroupStoryTone.children) {
                val chip = i as Chip
                chip.isClickable = true
            }
            val positionY = binding.defaultLanguage.y
            binding.scrollView.post{
                binding.scrollView.fling(0)
                binding.scrollView.smoothScrollTo(0, positionY.toInt())
            }
            for (i in binding.chipGroupStoryLength.children) {
                val chip = i as Chip
                chip.isClickable = true
            }
            binding.edtImageStyle.setEnabled(true)
            binding.edtLanguage.setEnabled(true)
            binding.edtVoice.setEnabled(true)
            binding.toolTipTone.setEnabled(true)
            binding.toolTip.setEnabled(true)
            binding.toolTipDefaultLanguage.setEnabled(true)
            binding.toolTipDefaultVoice.setEnabled(true)
            binding.toolTipImageStyle.setEnabled(true)
            binding.createStory.setEnabled(true)
        }
    }
}
