/*
 * Runs the story-details step of story creation. It has three free-text fields for setting, plot
 * and theme, each paired with a chip group built from the cached form data, plus a list of
 * vocabulary chips. Choosing a chip fills its field with that entry's prompt text, and clearing a
 * field unchecks its group, so the selected chip names stay in step with the text. On the first
 * visit a three-stage tutorial locks the form, and Next does nothing until the last stage is
 * confirmed. Next then checks the fields, turns the chip names back into form ids, joins the
 * vocabulary, and sends all the text to a profanity check. Only the answer to that request hands
 * the serialized model to the activity.
 */
package com.app.storytimeai.dashboard.create

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo

import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider

import com.app.storytimeai.BaseFragment
import com.app.storytimeai.R
import com.app.storytimeai.api.AppApplication
import com.app.storytimeai.constant.AppConstant
import com.app.storytimeai.dashboard.create.model.CreateStoryRequestModel
import com.app.storytimeai.dashboard.create.model.GetFormDataApiResponseModel
import com.app.storytimeai.databinding.FragmentCreateStoryDetailsBinding
import com.app.storytimeai.util.InternetConnectionCheck
import com.app.storytimeai.util.UserInfo
import com.app.storytimeai.util.hideKeyboard
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.google.gson.Gson
import com.skydoves.balloon.ArrowPositionRules
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonAnimation
import com.skydoves.balloon.showAlignTop

/**
 * The draft lives in createStoryData. It is filled from the saved JSON model when one exists, and
 * it is sent to the activity as JSON once this screen's profanity request succeeds.
 */
class CreateStoryDetailsFragment : BaseFragment() {
    lateinit var binding: FragmentCreateStoryDetailsBinding
    lateinit var viewmodel: CreateStoryViewModel
    /**
     * Form entries of type Setting. Only the first entry's story_form_data is read, both to build
     * the chips and to map chip names back to ids.
     */
    private var storyPlaceData = ArrayList<GetFormDataApiResponseModel.Data>()
    /**
     * Form entries of type Plot, read the same way as the setting list through index 0.
     */
    private var storyPlotData = ArrayList<GetFormDataApiResponseModel.Data>()
    /**
     * Form entries of type Theme, read through index 0. The theme builder also restores the saved
     * vocabulary.
     */
    private var storyThemeData = ArrayList<GetFormDataApiResponseModel.Data>()
    /**
     * Starts empty and is replaced by each builder when a saved model exists. setDataInModel
     * overwrites its descriptions, chip ids and vocabulary before it is serialized.
     */
    private var createStoryData = CreateStoryRequestModel()
    /**
     * Text of the checked chip in each group, or empty when none is checked. setDataInModel
     * compares these names with entry values to recover ids, so they must equal the chip text
     * exactly.
     */
    private var selectedPlotChipName = ""
    private var selectedPlaceChipName = ""
    var selectedThemeChipName = ""
    /**
     * Set to 1 while this screen's own profanity request is in flight and 0 otherwise. All three
     * observers act only when it is 1, so replayed or unrelated results are ignored.
     */
    private var isApi = 0
    /**
     * Next is ignored until this is true. It is set at once when the tutorial was already seen, or
     * after its third stage is confirmed.
     */
    var isTutorialDone = false
    /**
     * Set after a vocabulary chip is added. The scroll listener then skips its arrow logic until a
     * delayed reset clears the flag.
     */
    var isVocabulary = false

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentCreateStoryDetailsBinding.inflate(layoutInflater, container, false)
        // With adjust-resize the keyboard shrinks the window instead of covering it, so the scroll
        // view can still reach the lower fields. The mode is set on the activity's window, not
        // only on this fragment.
        requireActivity().window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model is scoped to this fragment, so its LiveData is shared only with this
        // fragment's observers.
        viewmodel = ViewModelProvider(this)[CreateStoryViewModel::class.java]
        // The order inside this block matters. The text watchers must exist before data() calls
        // setText on the fields, so that restored text updates the highlights and counters.
        // Observers are attached last, after the chips and listeners are in place.
        delay(300){
            textColorChange()
            inItClick()
            data()
            addVocabulary()
            iniTObserver()
        }
    }

    /**
     * Adds two watchers to each description field. One collapses repeated spaces and one updates
     * the highlight state. Watchers run in the order they are added, so collapsing happens before
     * the highlight and the counter in inItClick see the text.
     */
    private fun textColorChange() {
        // Collapse runs of spaces into a single space while typing
        binding.edtDescription.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    // Example: "a   b  c" becomes "a b c". The setText below calls these watchers
                    // again, and on that second pass the text is unchanged, so the recursion
                    // stops.
                    val firstPress = it.toString().replace(Regex(" {2,}"), " ")
                    if (firstPress != s.toString()) {
                        binding.edtDescription.setText(firstPress)
                        // setText would leave the cursor at the start, so it is moved back to the
                        // end of the collapsed text.
                        binding.edtDescription.setSelection(firstPress.length)
                    }
                }
            }
        })
        binding.edtDescription2.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    val firstPress = it.toString().replace(Regex(" {2,}"), " ")
                    if (firstPress != s.toString()) {
                        binding.edtDescription2.setText(firstPress)
                        binding.edtDescription2.setSelection(firstPress.length)
                    }
                }
            }
        })
        binding.edtDescription3.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    val firstPress = it.toString().replace(Regex(" {2,}"), " ")
                    if (firstPress != s.toString()) {
                        binding.edtDescription3.setText(firstPress)
                        binding.edtDescription3.setSelection(firstPress.length)
                    }
                }
            }
        })
        // Highlight a filled field; clearing it also clears the chip selection of its group
        binding.edtDescription.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // The text is trimmed, so a field holding only spaces counts as empty. It then
                // loses the remove icon and the white highlight.
                if (binding.edtDescription.text.toString().trim().isNotEmpty()) {
                    binding.ivRemove1.visibility= View.VISIBLE
                    binding.edtDescription.backgroundTintList = ContextCompat.getColorStateList(
                        requireContext(), R.color.white
                    )
                    binding.tv1.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
                } else {
                    binding.ivRemove1.visibility= View.GONE
                    binding.edtDescription.backgroundTintList = ContextCompat.getColorStateList(
                        requireContext(), R.color.edit_text_not_focus
                    )
                    binding.tv1.setTextColor(
                        ContextCompat.getColor(
                            requireContext(), R.color.edit_text_not_focus
                        )
                    )
                    // Emptying the setting field unchecks every chip in its group and clears the
                    // stored place name. Without this, a chip could stay selected while its field
                    // is blank, and setDataInModel would still send its id.
                    binding.chipGroupStoryPlace.children.forEach { child ->
                        val chip = child as Chip
                        chip.isChecked = false
                        chip.setChipBackgroundColorResource(R.color.chip_background)
                    }
                    selectedPlaceChipName = ""
                }
            }
        })
        binding.edtDescription2.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // The plot field follows the same rule as the setting field, with ivRemove2 and
                // tv2, and clears the plot chip selection when it is emptied.
                if (binding.edtDescription2.text.toString().trim().isNotEmpty()) {
                    binding.ivRemove2.visibility=View.VISIBLE
                    binding.edtDescription2.backgroundTintList = ContextCompat.getColorStateList(
                        requireContext(), R.color.white
                    )
                    binding.tv2.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
                } else {
                    binding.ivRemove2.visibility=View.GONE
                    binding.edtDescription2.backgroundTintList = ContextCompat.getColorStateList(
                        requireContext(), R.color.edit_text_not_focus
                    )
                    binding.tv2.setTextColor(
                        ContextCompat.getColor(
                            requireContext(), R.color.edit_text_not_focus
                        )
                    )
                    binding.chipGroupStoryPlot.children.forEach { child ->
                        val chip = child as Chip
                        chip.isChecked = false
                        chip.setChipBackgroundColorResource(R.color.chip_background)
                    }
                    selectedPlotChipName = ""
                }
            }
        })
        binding.edtDescription3.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // The theme field follows the same rule, with ivRemove3 and tv3. Emptying it
                // clears the theme chip selection.
                if (binding.edtDescription3.text.toString().trim().isNotEmpty()) {
                    binding.ivRemove3.visibility=View.VISIBLE
                    binding.edtDescription3.backgroundTintList = ContextCompat.getColorStateList(
                        requireContext(), R.color.white
                    )
                    binding.tv3.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
                } else {
                    binding.ivRemove3.visibility=View.GONE
                    binding.edtDescription3.backgroundTintList = ContextCompat.getColorStateList(
                        requireContext(), R.color.edit_text_not_focus
                    )
                    binding.tv3.setTextColor(ContextCompat.getColor(requireContext(),
                        R.color.edit_text_not_focus
                    ))
                    binding.chipGroupStoryTheme.children.forEach { child ->
                        val chip = child as Chip
                        chip.isChecked = false
                        chip.setChipBackgroundColorResource(R.color.chip_background)
                    }
                    selectedThemeChipName = ""
                }
            }
        })


    }

    /**
     * Wires the counters, tooltips, tutorial stages, Next, the scroll arrow and the remove
     * buttons. This runs after textColorChange, so the counter watchers fire after the space
     * collapsing.
     */
    fun inItClick() {
        // Counters start at zero because the watchers below only update them when the text
        // changes.
        binding.tvTextCount.text = "0/250"
        binding.tvTextCount2.text = "0/250"
        binding.tvTextCount3.text = "0/250"

        binding.edtDescription.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

                // The counter uses the raw length, including leading and trailing spaces, while
                // validation later trims the text.
                var textCount = ("${binding.edtDescription.text.toString().length}/250")
                binding.tvTextCount.text = textCount

            }

            override fun afterTextChanged(p0: Editable?) {

            }

        })
        binding.edtDescription2.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                var textCount = ("${binding.edtDescription2.text.toString().length}/500")
                binding.tvTextCount2.text = textCount
            }

            override fun afterTextChanged(p0: Editable?) {

            }

        })
        binding.edtDescription3.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                var textCount = ("${binding.edtDescription3.text.toString().length}/250")
                binding.tvTextCount3.text = textCount
            }

            override fun afterTextChanged(p0: Editable?) {

            }

        })
        // Each tooltip icon shows its own help text above the icon through displayToolTipRight.
        binding.toolTipSetting.setOnClickListener {
            it.performHapticFeedback(HapticFeedbackConstants.CONFIRM)
            displayToolTipRight(
                binding.toolTipSetting,
                getString(R.string.setting_tool_tip_text),
            )
        }
        binding.toolTipPlot.setOnClickListener {
            it.performHapticFeedback(HapticFeedbackConstants.CONFIRM)
            displayToolTipRight(
                binding.toolTipPlot,
                getString(R.string.plot_tool_tip_text),
            )
        }
        binding.toolTipTheme.setOnClickListener {
            it.performHapticFeedback(HapticFeedbackConstants.CONFIRM)
            displayToolTipRight(
                binding.toolTipTheme,
                getString(R.string.theme_tool_tip_text),
            )
        }
        binding.toolTipKeyWords.setOnClickListener {
            it.performHapticFeedback(HapticFeedbackConstants.CONFIRM)
            displayToolTipRight(
                binding.toolTipKeyWords,
                getString(R.string.keywords_tool_tip_text),
            )
        }
        // First run: lock the form and walk the user through setting, plot and theme
        if (!UserInfo.getSettingTutorialAvailability(requireContext())) {
            // The down arrow is hidden and all three fields are disabled, so stage one is the only
            // thing the user can act on.
            binding.ivDown.visibility = View.GONE
            binding.edtDescription.isEnabled = false
            binding.edtDescription2.isEnabled = false
            binding.edtDescription3.isEnabled = false

            binding.tvSettingTutorial.visibility = View.VISIBLE
            binding.ivSettingTutorial.visibility = View.VISIBLE
            binding.settingTutorialOk.visibility = View.VISIBLE
            // Chips stay in their groups but ignore taps until their tutorial stage is confirmed.
            binding.chipGroupStoryPlace.children.forEach { child ->
                val chip = child as Chip
                chip.isClickable = false
            }
            binding.chipGroupStoryPlot.children.forEach { child ->
                val chip = child as Chip
                chip.isClickable = false
            }
            binding.chipGroupStoryTheme.children.forEach { child ->
                val chip = child as Chip
                chip.isClickable = false
            }
            // The seen flag is saved as soon as the tutorial is shown, so it appears only once,
            // even if the user leaves before finishing it.
            UserInfo.setSettingTutorialAvailability(requireContext(), true)
        }else{
            isTutorialDone = true
        }
        // Stage one confirmed: setting chips become tappable, and the view scrolls to the plot
        // tutorial and shows it.
        binding.settingTutorialOk.setOnClickListener {
            it.performHapticFeedback(HapticFeedbackConstants.CONFIRM)
            UserInfo.setSettingTutorialAvailability(requireContext(), true)
            binding.tvSettingTutorial.visibility = View.GONE
            binding.ivSettingTutorial.visibility = View.GONE
            binding.settingTutorialOk.visibility = View.GONE
            binding.chipGroupStoryPlace.children.forEach { child ->
                val chip = child as Chip
                chip.isClickable = true
            }
            // The target y is read before posting, and the scroll itself runs as a message posted
            // to the scroll view, not inside this click handler.
            val yAxis = binding.tvPlotTutorial.y
            binding.scrollView.post {
                binding.scrollView.fling(0)
                binding.scrollView.smoothScrollTo(0, yAxis.toInt())
            }
            binding.tvPlotTutorial.visibility = View.VISIBLE
            binding.ivPlotTutorial.visibility = View.VISIBLE
            binding.plotTutorialOk.visibility = View.VISIBLE
        }
        // Stage two confirmed: plot chips become tappable, and the view scrolls to the theme field
        // and shows the theme tutorial.
        binding.plotTutorialOk.setOnClickListener {
            it.performHapticFeedback(HapticFeedbackConstants.CONFIRM)
            binding.tvPlotTutorial.visibility = View.GONE
            binding.ivPlotTutorial.visibility = View.GONE
            binding.plotTutorialOk.visibility = View.GONE
            binding.chipGroupStoryPlot.children.forEach { child ->
                val chip = child as Chip
                chip.isClickable = true
            }
            val yAxis = binding.edtDescription3.y
            binding.scrollView.post {
                binding.scrollView.fling(0)
                binding.scrollView.smoothScrollTo(0, yAxis.toInt())
            }
            binding.tvThemeTutorial.visibility = View.VISIBLE
            binding.ivThemeTutorial.visibility = View.VISIBLE
            binding.themeTutorialOk.visibility = View.VISIBLE
        }
        // Stage three confirmed: all fields and theme chips are enabled, the down arrow returns,
        // and Next is unlocked through isTutorialDone.
        binding.themeTutorialOk.setOnClickListener {
            it.performHapticFeedback(HapticFeedbackConstants.CONFIRM)
            binding.edtDescription3.isEnabled = true
            binding.edtDescription2.isEnabled = true
            binding.edtDescription.isEnabled = true
            binding.tvThemeTutorial.visibility = View.GONE
            binding.ivThemeTutorial.visibility = View.GONE
            binding.themeTutorialOk.visibility = View.GONE
            binding.chipGroupStoryTheme.children.forEach { child ->
                val chip = child as Chip
                chip.isClickable = true
            }
            isTutorialDone = true
            binding.ivDown.visibility = View.VISIBLE
        }
        // Taps before the tutorial ends are dropped silently, without haptic feedback.
        binding.next.setOnClickListener {
            if (isTutorialDone){
                it.performHapticFeedback(HapticFeedbackConstants.CONFIRM)
                setDataInModel()
            }
        }

        // The down arrow scrolls to the vocabulary field and then hides itself. The scroll
        // listener shows it again when the user scrolls up.
        binding.ivDown.setOnClickListener {
            it.performHapticFeedback(HapticFeedbackConstants.CONFIRM)
            val yAxis = binding.edtVocabulary.y

            binding.scrollView.post {
                binding.scrollView.fling(0)
                binding.scrollView.smoothScrollTo(0, yAxis.toInt())
            }
            binding.ivDown.visibility = View.GONE
        }

        // Show the scroll-down arrow while scrolling up, hide it at the bottom
        binding.scrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v, _, scrollY, _, oldScrollY ->
            if (!isVocabulary) {
                val yAxis = binding.edtVocabulary.y
                if (binding.scrollView.y == yAxis) {
                    binding.ivDown.visibility = View.GONE
                }
                if (scrollY < oldScrollY) {
                    binding.ivDown.visibility = View.VISIBLE
                }
                // Both sides are equal only at the bottom. Example: a 800-pixel viewport over 2000
                // pixels of content gives 800 - 2000 = -1200, which matches -scrollY when scrollY
                // is 1200.
                if (-scrollY == v.measuredHeight - v.getChildAt(0).measuredHeight) {
                    binding.ivDown.visibility = View.GONE
                }
            } else {
                // While isVocabulary is set the arrow is left alone. Every scroll event in this
                // state schedules the flag to reset after 1200.
                delay(1200) {
                    isVocabulary = false
                }
            }
        })

        // Clearing the text lets the highlight watcher remove the icon and uncheck the group's
        // chips, so these buttons do nothing more themselves.
        binding.ivRemove1.setOnClickListener{
            it.performHapticFeedback(HapticFeedbackConstants.CONFIRM)
            binding.edtDescription.setText("")
        }
        binding.ivRemove2.setOnClickListener{
            it.performHapticFeedback(HapticFeedbackConstants.CONFIRM)
            binding.edtDescription2.setText("")
        }
        binding.ivRemove3.setOnClickListener{
            it.performHapticFeedback(HapticFeedbackConstants.CONFIRM)
            binding.edtDescription3.setText("")
        }


    }

    /**
     * Reads the cached form data and does nothing when it is null or empty. Otherwise all three
     * builders rely on each of the types Setting, Plot and Theme being present, since they read
     * index 0.
     */
    fun data() {
        if (AppConstant.formDataModel != null) {
            if (AppConstant.formDataModel!!.isNotEmpty()) {
                // The cast to ArrayList relies on the standard filter returning an ArrayList.
                storyPlaceData = AppConstant.formDataModel!!.filter {
                    it.type == "Setting"
                } as ArrayList<GetFormDataApiResponseModel.Data>
                storyPlotData = AppConstant.formDataModel!!.filter {
                    it.type == "Plot"
                } as ArrayList<GetFormDataApiResponseModel.Data>
                storyThemeData = AppConstant.formDataModel!!.filter {
                    it.type == "Theme"
                } as ArrayList<GetFormDataApiResponseModel.Data>
                // The theme builder runs last. It is the one that restores the vocabulary chips
                // from the saved model.
                storyPlaceDataAndFunctionality()
                storyPlotDataAndFunctionality()
                storyThemeDataAndFunctionality()
            }
        }
    }

    /**
     * Adds one checkable chip whose view id is the form entry's id. The group listeners can then
     * look up checked ids with findViewById on binding.root, so these ids must not clash with
     * other views in that layout. Tablets get larger text and icons.
     */
    @SuppressLint("ResourceType")
    private fun setChips(text: String, id: Int, chipGroup: ChipGroup) {
        val chip = Chip(context)
        chip.text = text
        chip.id = id
        chip.isCheckable = true
        chip.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
        chip.isCheckedIconVisible = false
        if (UserInfo.getIsTablet(requireContext())) {
            chip.textSize = 32.0f
            chip.iconStartPadding = 14.0f
            chip.chipIconSize = 40.0f
        } else {
            chip.textSize = 16.0f
            chip.iconStartPadding = 12.0f
            chip.chipIconSize = 35.0f
        }
        chip.setChipBackgroundColorResource(R.color.chip_background)
        chipGroup.addView(chip)
    }

    /**
     * Adds a vocabulary chip without an explicit id. Any tap on the chip removes it from the
     * group, and setDataInModel later reads the remaining chips' text in order.
     */
    @SuppressLint("ResourceType")
    private fun setVocabularyChips(text: String) {
        val chip = Chip(context)
        chip.text = text
        chip.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
        chip.isCheckable = true
        chip.isClickable = true
        chip.isCheckedIconVisible = false
        if (UserInfo.getIsTablet(requireContext())) {
            chip.textSize = 32.0f
            chip.iconStartPadding = 14.0f
            chip.chipIconSize = 40.0f
        } else {
            chip.textSize = 16.0f
            chip.iconStartPadding = 12.0f
            chip.chipIconSize = 35.0f
        }
        chip.isCloseIconVisible = true
        chip.closeIconSize = 26.0f
        chip.closeIconTint =
            ContextCompat.getColorStateList(requireContext(), R.color.white)
        chip.closeIcon =
            ContextCompat.getDrawable(requireContext(), R.drawable.delete_vocab_icon)
        // The vocabulary chips use the same colour as a selected setting, plot or theme chip.
        chip.setChipBackgroundColorResource(R.color.app_text_theme_colour)
        chip.setOnClickListener {
            binding.chipGroupStoryVocabulary.removeView(it)

        }
        binding.chipGroupStoryVocabulary.addView(chip)
    }

    /**
     * Builds the setting chips, restores the saved setting choice, and installs the listener that
     * keeps the chips, the stored name and the setting field in step.
     */
    private fun storyPlaceDataAndFunctionality() {
        // Chips are added only when the group is empty, so running this again on a group that
        // already has chips does not duplicate them.
        if ((0 until binding.chipGroupStoryPlace.childCount).isEmpty()) {
            for (j in 0 until storyPlaceData[0].story_form_data.size) {
                val value = storyPlaceData[0].story_form_data[j].value
                val id = storyPlaceData[0].story_form_data[j].id
                setChips(value, id, binding.chipGroupStoryPlace)
            }
        }
        // Restore a previously saved story draft
        if (!UserInfo.getModel(requireContext()).isNullOrEmpty()) {
            val data = UserInfo.getModel(requireContext())
            // Each builder parses the saved JSON again and replaces createStoryData, so the last
            // builder's parse is the one that setDataInModel fills in.
            createStoryData = Gson().fromJson(data, CreateStoryRequestModel::class.java)
            // The text is set before the chips are checked. If the saved description is empty, the
            // highlight watcher clears the selection first, and the loop below can still check the
            // saved chip afterwards.
            binding.edtDescription.setText(createStoryData.placeDescription)
            binding.chipGroupStoryPlace.children.forEach { child ->
                val chip = child as Chip
                var chipName = ""
                // Finds the entry name for the saved placeChip id. A null id, or an id that
                // matches no entry, leaves the name empty, so no chip is checked.
                for (i in 0 until storyPlaceData[0].story_form_data.size) {
                    val id = storyPlaceData[0].story_form_data[i].id
                    if (createStoryData.placeChip != null && id == createStoryData.placeChip) {
                        chipName = storyPlaceData[0].story_form_data[i].value
                    }
                }
                binding.tv1.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.white
                    )
                )
                // Chips are matched by text rather than id. Example: if the saved id maps to
                // "Forest", only the chip labelled Forest is checked, and selectedPlaceChipName
                // becomes "Forest".
                if (chip.text.toString() == chipName) {
                    chip.isChecked = true
                    selectedPlaceChipName = chipName
                    chip.setChipBackgroundColorResource(R.color.app_text_theme_colour)
                } else {
                    chip.isChecked = false
                    chip.setChipBackgroundColorResource(R.color.chip_background)
                }
            }
        }
        // An empty set of checked ids means the user unchecked the chip. The colours are then
        // reset and both the setting text and the stored name are cleared.
        binding.chipGroupStoryPlace.setOnCheckedStateChangeListener { group, checkedIds ->
            if (checkedIds.isEmpty()) {
                binding.chipGroupStoryPlace.children.forEach { child ->
                    child.let { it as Chip }
                        .setChipBackgroundColorResource(R.color.chip_background)
                }
                binding.edtDescription.setText("")
                selectedPlaceChipName = ""
                return@setOnCheckedStateChangeListener
            }
            // This placeholder chip belongs to no group, so if no id is checked the loop below
            // leaves it in place and every real chip is reset.
            var chip = Chip(context)
            for (id in binding.chipGroupStoryPlace.checkedChipIds) {
                binding.root.findViewById<Chip>(id)
                    .setChipBackgroundColorResource(R.color.app_text_theme_colour)
                chip = binding.root.findViewById<Chip>(id)
                selectedPlaceChipName =
                    binding.root.findViewById<Chip>(id).text.toString()
                binding.tv1.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.white
                    )
                )
                // The setting field is filled with the chosen entry's prompt_text. That setText
                // runs the watchers, which highlight the field and update its counter.
                for (i in 0 until storyPlaceData[0].story_form_data.size) {
                    if (storyPlaceData[0].story_form_data[i].value == selectedPlaceChipName) {
                        binding.edtDescription.setText(
                            storyPlaceData[0].story_form_data[i].prompt_text
                        )
                    }
                }
            }
            // Every chip other than the last checked one goes back to the default colour. With a
            // single selection that means every chip except the chosen one.
            binding.chipGroupStoryPlace.children.forEach { child ->
                if (chip != child as Chip) {
                    child.setChipBackgroundColorResource(R.color.chip_background)
                }
            }
        }
    }

    /**
     * Works like the setting builder, but uses the plot entries, edtDescription2, tv2, plotChip
     * and selectedPlotChipName.
     */
    private fun storyPlotDataAndFunctionality() {
        if ((0 until binding.chipGroupStoryPlot.childCount).isEmpty()) {
            for (j in 0 until storyPlotData[0].story_form_data.size) {
                val value = storyPlotData[0].story_form_data[j].value
                val id = storyPlotData[0].story_form_data[j].id

                setChips(value, id, binding.chipGroupStoryPlot)
            }
        }
        if (!UserInfo.getModel(requireContext()).isNullOrEmpty()) {
            val data = UserInfo.getModel(requireContext())
            createStoryData = Gson().fromJson(data, CreateStoryRequestModel::class.java)
            binding.edtDescription2.setText(createStoryData.plotDescription)
            binding.chipGroupStoryPlot.children.forEach { child ->

                val chip = child as Chip
                var chipName = ""
                for (i in 0 until storyPlotData[0].story_form_data.size) {
                    val id = storyPlotData[0].story_form_data[i].id
                    // Finds the entry name whose id equals the saved plotChip. If no entry
                    // matches, the name stays empty and every plot chip is unchecked.
                    if (createStoryData.plotChip != null && id == createStoryData.plotChip) {
                        chipName = storyPlotData[0].story_form_data[i].value
                    }
                }
                binding.tv2.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.white
                    )
                )
                if (chip.text.toString() == chipName) {
                    chip.isChecked = true
                    selectedPlotChipName = chipName
                    chip.setChipBackgroundColorResource(R.color.app_text_theme_colour)
                } else {
                    chip.isChecked = false
                    chip.setChipBackgroundColorResource(R.color.chip_background)
                }
            }
        }
        // Unchecking the plot chip clears the plot field and the stored name. Checking one fills
        // the field with that entry's prompt_text.
        binding.chipGroupStoryPlot.setOnCheckedStateChangeListener { group, checkedIds ->
            if (checkedIds.isEmpty()) {
                binding.chipGroupStoryPlot.children.forEach { child ->
                    child.let { it as Chip }
                        .setChipBackgroundColorResource(R.color.chip_background)
                }
                binding.edtDescription2.setText("")
                selectedPlotChipName = ""
                return@setOnCheckedStateChangeListener
            }
            var chip = Chip(context)
            for (id in binding.chipGroupStoryPlot.checkedChipIds) {
                binding.root.findViewById<Chip>(id)
                    .setChipBackgroundColorResource(R.color.app_text_theme_colour)
                chip = binding.root.findViewById<Chip>(id)
                selectedPlotChipName =
                    binding.root.findViewById<Chip>(id).text.toString()
                binding.tv2.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.white
                    )
                )
                for (i in 0 until storyPlotData[0].story_form_data.size) {
                    if (storyPlotData[0].story_form_data[i].value == selectedPlotChipName) {
                        binding.edtDescription2.setText(
                            storyPlotData[0].story_form_data[i].prompt_text
                        )
                    }
                }
            }
            binding.chipGroupStoryPlot.children.forEach { child ->
                if (chip != child as Chip) {
                    child.setChipBackgroundColorResource(R.color.chip_background)
                }
            }
        }
    }

    /**
     * Works like the setting builder, but uses the theme entries, edtDescription3, themeChip and
     * selectedThemeChipName. It leaves tv3's colour alone and also restores the vocabulary chips.
     */
    private fun storyThemeDataAndFunctionality() {
        if ((0 until binding.chipGroupStoryTheme.childCount).isEmpty()) {
            for (j in 0 until storyThemeData[0].story_form_data.size) {
                val value = storyThemeData[0].story_form_data[j].value
                val id = storyThemeData[0].story_form_data[j].id
                setChips(value, id, binding.chipGroupStoryTheme)
            }
        }
        if (!UserInfo.getModel(requireContext()).isNullOrEmpty()) {
            val data = UserInfo.getModel(requireContext())
            createStoryData = Gson().fromJson(data, CreateStoryRequestModel::class.java)
            binding.edtDescription3.setText(createStoryData.themeDescription)
            binding.chipGroupStoryTheme.children.forEach { child ->

                val chip = child as Chip
                var chipName = ""
                for (i in 0 until storyThemeData[0].story_form_data.size) {
                    val id = storyThemeData[0].story_form_data[i].id
                    if (createStoryData.themeChip != null && id == createStoryData.themeChip) {
                        chipName = storyThemeData[0].story_form_data[i].value
                    }
                }
                if (chip.text.toString() == chipName) {
                    chip.isChecked = true
                    selectedThemeChipName = chipName
                    chip.setChipBackgroundColorResource(R.color.app_text_theme_colour)
                } else {
                    chip.isChecked = false
                    chip.setChipBackgroundColorResource(R.color.chip_background)
                }
            }
            // The vocabulary was saved as a comma-joined string. Example: "dragon,castle" restores
            // two chips, dragon and castle, in that order.
            if (createStoryData.vocabulary != "") {
                val data = ArrayList<String>()
                data.addAll(createStoryData.vocabulary!!.split(","))
                for (i in data) {
                    setVocabularyChips(i)
                }
            }
        }
        // Unchecking the theme chip clears the theme field and the stored name. Checking one fills
        // the field with that entry's prompt_text.
        binding.chipGroupStoryTheme.setOnCheckedStateChangeListener { group, checkedIds ->
            if (checkedIds.isEmpty()) {
                binding.chipGroupStoryTheme.children.forEach { child ->
                    child.let { it as Chip }
                        .setChipBackgroundColorResource(R.color.chip_background)
                }
                binding.edtDescription3.setText("")
                selectedThemeChipName = ""
                return@setOnCheckedStateChangeListener
            }
            var chip = Chip(context)
            for (id in binding.chipGroupStoryTheme.checkedChipIds) {
                binding.root.findViewById<Chip>(id)
                    .setChipBackgroundColorResource(R.color.app_text_theme_colour)
                chip = binding.root.findViewById<Chip>(id)
                selectedThemeChipName =
                    binding.root.findViewById<Chip>(id).text.toString()
                for (i in 0 until storyThemeData[0].story_form_data.size) {
                    if (storyThemeData[0].story_form_data[i].value == selectedThemeChipName) {
                        binding.edtDescription3.setText(
                            storyThemeData[0].story_form_data[i].prompt_text
                        )
                    }
                }
            }
            binding.chipGroupStoryTheme.children.forEach { child ->

                if (chip != child as Chip) {
                    child.setChipBackgroundColorResource(R.color.chip_background)
                }
            }
        }
    }

    /**
     * Turns the typed vocabulary word into a chip when the keyboard's Done action fires. Other
     * editor actions return false and are left to the default handling.
     */
    private fun addVocabulary() {
        binding.edtVocabulary.setOnEditorActionListener { v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                hideKeyboard(requireActivity(), requireContext(), binding.chipGroupStoryVocabulary)
                // Words shorter than three characters after trimming are refused with an error
                // dialog. Example: "ox" is rejected, while "owl" becomes a chip.
                if (binding.edtVocabulary.text.trim().length >= 3) {
                    setVocabularyChips(binding.edtVocabulary.text.toString().trim())
                    // Sets the flag so the scroll listener skips its arrow logic for the scroll
                    // events that follow.
                    isVocabulary = true
                    binding.edtVocabulary.setText("")
                    binding.tv4.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.white
                        )
                    )
                } else {
                    errorDialog(getString(R.string.enter_alteast_three_character))
                }
                // Returning true consumes the Done action whether or not a chip was added.
                return@setOnEditorActionListener true
            }
            false
        }
    }

    /**
     * Requires non-blank setting and plot fields, checked in that order, so only the first missing
     * one is reported. The theme field may be empty. When both are filled, the chip ids and
     * vocabulary are written into createStoryData and the profanity check starts.
     */
    private fun setDataInModel() {
        hideKeyboardFrom(binding.next)
        when {
            binding.edtDescription.text.toString().trim().isEmpty() -> {
                errorDialog(getString(R.string.book_setting_description_empty))
            }
            binding.edtDescription2.text.toString().trim().isEmpty() -> {
                errorDialog(getString(R.string.book_plot_description_empty))
            }
            else -> {
                createStoryData.placeDescription = binding.edtDescription.text.toString().trim()
                createStoryData.plotDescription = binding.edtDescription2.text.toString().trim()
                createStoryData.themeDescription = binding.edtDescription3.text.toString().trim()
                // All three chip ids are reset to 0 first, so a group with no selection sends 0
                // instead of a stale restored id.
                createStoryData.themeChip = 0
                createStoryData.placeChip = 0
                createStoryData.plotChip = 0
                val data = ArrayList<String>()
                if (storyThemeData.isNotEmpty()) {
                    if (storyThemeData[0].story_form_data.isNotEmpty()) {
                        for (i in 0 until storyThemeData[0].story_form_data.size) {
                            // Chip ids are recovered from the selected names. With an empty name
                            // nothing matches and the chip id stays 0.
                            if (storyThemeData[0].story_form_data[i].value == selectedThemeChipName) {
                                createStoryData.themeChip =
                                    storyThemeData[0].story_form_data[i].id
                            }
                        }
                    }
                }
                if (storyPlaceData.isNotEmpty()) {
                    if (storyPlaceData[0].story_form_data.isNotEmpty()) {
                        for (i in 0 until storyPlaceData[0].story_form_data.size) {
                            if (storyPlaceData[0].story_form_data[i].value == selectedPlaceChipName) {
                                createStoryData.placeChip =
                                    storyPlaceData[0].story_form_data[i].id
                            }
                        }
                    }
                }
                if (storyPlotData.isNotEmpty()) {
                    if (storyPlotData[0].story_form_data.isNotEmpty()) {
                        for (i in 0 until storyPlotData[0].story_form_data.size) {
                            if (storyPlotData[0].story_form_data[i].value == selectedPlotChipName) {
                                createStoryData.plotChip =
                                    storyPlotData[0].story_form_data[i].id
                            }
                        }
                    }
                }
                // Vocabulary chips are read in the order they appear in the group.
                binding.chipGroupStoryVocabulary.children.forEach { child ->
                    data.add((child as Chip).text.toString())
                }
                // Example: chips dragon and castle give "dragon,castle", which the theme builder
                // later splits back into two chips.
                createStoryData.vocabulary = TextUtils.join(",", data)
                // Sends the three descriptions and the vocabulary string in one input, separated
                // by single spaces.
                profanityFilterApi(
                    "${createStoryData.placeDescription} ${createStoryData.plotDescription} ${createStoryData.themeDescription} ${createStoryData.vocabulary}"
                )
            }
        }
    }

    /**
     * Starts the profanity request only when a network is available, and otherwise shows the
     * no-internet dialog. The result arrives through the LiveData observers, not through the empty
     * callback.
     */
    private fun profanityFilterApi(data: String) {
        if (InternetConnectionCheck.verifyAvailableNetwork(AppApplication.appContext)) {
            // isApi is set before the request, so an observer firing for this call will treat it
            // as this screen's own result.
            isApi = 1
            val map = HashMap<String, Any>()
            map["input"] = data
            map["lang"] = UserInfo.getLanguageCode(requireContext())
            map["app_version"] = UserInfo.getAppVersion(requireContext())
            map["device_type"] = "android"
            map["os_version"] = UserInfo.getOSVersion(requireContext())
            map["model_name"] = UserInfo.getModelName(requireContext())
            viewmodel.profanityFilter(map) {}
            // Progress is shown after the request is issued. Every one of the three observers
            // dismisses it whether or not isApi is set.
            showProgress(requireContext(), true)
        } else {
            noInternetDialog()
        }
    }

    private fun iniTObserver() {
        // These observers use the fragment's view as their lifecycle owner, so they are removed
        // when the view is destroyed. A response to this screen's own request hands the serialized
        // model to the activity with index 1; a cached one replayed to a recreated view is ignored.
        viewmodel.responseProfanityFilter.observe(viewLifecycleOwner) {
            dismissProgress(true)
            if (isApi == 1) {
                isApi = 0
                with(activity as CreateStoryActivity) {
                    val data = Gson().toJson(this@CreateStoryDetailsFragment.createStoryData)
                    onFragmentClick(1, data)
                }
            }
        }
        viewmodel.responseError.observe(viewLifecycleOwner) {
            dismissProgress(true)
            if (isApi == 1) {
                // Only this exact error text logs the user out. Any other error message is shown
                // in a dialog.
                if (it == "This account does not exist anymore") {
                    logoutAccount()
                } else {
                    errorDialog(it)
                }
                isApi = 0
            }
        }
        // validationErr carries a string resource id, which is resolved with getString before it
        // is shown.
        viewmodel.validationErr.observe(viewLifecycleOwner) {
            dismissProgress(true)
            if (isApi == 1) {
                errorDialog(getString(it))
                isApi = 0
            }
        }

    }


    /**
     * Shows a help balloon above the anchor view. It closes after 4000 milliseconds, when it is
     * tapped, or when the view lifecycle ends, because it is tied to viewLifecycleOwner.
     */
    private fun displayToolTipRight(id: View, text: String) {
        val builder = Balloon.Builder(requireContext()).apply {
            // Int.MIN_VALUE is the Balloon library's wrap-content size, so the balloon sizes
            // itself to its text.
            setWidth(Int.MIN_VALUE)
            setHeight(Int.MIN_VALUE)
            setArrowSize(16)
            setArrowPosition(0.5f)
            setArrowColor(resources.getColor(R.color.switch_toggle_on))
            setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR)
            setCornerRadius(4f)
            setMarginHorizontal(12)
            setTextGravity(50)
            setText(text)
            if (UserInfo.getIsTablet(requireContext())) {
                setTextSize(28f)
                setPadding(11)
            } else {
                setTextSize(17f)
                setPadding(8)
            }
            setTextColorResource(R.color.white)
            setBackgroundDrawable(
                ContextCompat.getDrawable(requireContext(), R.drawable.bg_tool_tip)
            )
            setBalloonAnimation(BalloonAnimation.FADE)
            setLifecycleOwner(viewLifecycleOwner)
        }
        val balloon = builder.build()
        id.showAlignTop(balloon)
        balloon.dismissWithDelay(4000L)
        balloon.setOnBalloonClickListener {
            balloon.dismiss()
        }
    }
}
