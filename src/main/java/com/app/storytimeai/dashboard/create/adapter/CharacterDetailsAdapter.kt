/*
 * Builds the rows of a character form list, where each row has a name field, a description field
 * and a group of choice chips. Rows come from two parallel lists. `list` supplies each row's chips
 * and their prompt texts, and also sets the item count. `charactersList` supplies the saved name,
 * description and chip id that a bind loads back into the row. Each bind rebuilds the row's
 * listeners and reports edits to `CreateProfileInterface` under the bound position. The first row
 * can also run a two-step tutorial overlay that locks its inputs until it is dismissed.
 */
package com.app.storytimeai.dashboard.create.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.forEach
import androidx.recyclerview.widget.RecyclerView
import com.app.storytimeai.R
import com.app.storytimeai.dashboard.create.model.CreateStoryCharacterData
import com.app.storytimeai.dashboard.create.model.StoryCharacterFormData
import com.app.storytimeai.databinding.ItemCharactersAdapterBinding
import com.app.storytimeai.interfaces.CreateProfileInterface
import com.app.storytimeai.util.UserInfo
import com.google.android.material.chip.Chip
import com.skydoves.balloon.ArrowPositionRules
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonAnimation
import com.skydoves.balloon.BalloonSizeSpec
import com.skydoves.balloon.showAlignTop

/**
 * Callers must keep `charactersList` at least as long as `list`, because the item count comes from
 * `list` while each bind reads `charactersList[position]`.
 */
class CharacterDetailsAdapter(
    var context: Context,
    var list: ArrayList<StoryCharacterFormData>,
    var charactersList: ArrayList<CreateStoryCharacterData>,
    val isFromResume: Boolean,
    var listener: CreateProfileInterface
) :
    RecyclerView.Adapter<CharacterDetailsAdapter.ViewHolder>() {

    /**
     * One value is shared by every row, and 0 means no chip is picked. The watchers do not read
     * it; each row reports its own checked chip.
     */
    var selectedChipName: Int = 0
    var rawIndex: Int = 0


    /**
     * Only the saved values are replaced; `list` and the item count stay the same, and every row
     * is rebound so the new names, descriptions and chips are loaded into the views.
     */
    fun updateList(charactersList: ArrayList<CreateStoryCharacterData>) {
        this.charactersList = charactersList
        notifyDataSetChanged()
    }

    inner class ViewHolder(var binding: ItemCharactersAdapterBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * The last watchers attached by a bind are kept so the next bind of this holder can detach
         * them before it loads new text.
         */
        var nameWatcher: TextWatcher? = null
        var descriptionWatcher: TextWatcher? = null

        /**
         * The chip's view id is the form entry's id. Binding later matches that id against the
         * saved `ChipName`, and the chip listener uses it for `findViewById`, so ids must be
         * unique within one row.
         */
        fun setChips(text: String,id:Int) {
            val chip = Chip(context)
            chip.text = text
            chip.isCheckable = true
            chip.id = id
            chip.setTextColor(ContextCompat.getColor(context, R.color.white))
            chip.setTextColor(ContextCompat.getColor(context, R.color.white))
            chip.isCheckedIconVisible = false

            // A tablet gets double the phone text size: 32 rather than 16.
            if (UserInfo.getIsTablet(context)) {
                chip.textSize = 16f * 2
                chip.iconStartPadding = 14f
                chip.chipIconSize = 40f
            } else {
                chip.textSize = 16f
                chip.iconStartPadding = 12f
                chip.chipIconSize = 35f
            }
            chip.setChipBackgroundColorResource(R.color.chip_background)
            binding.chipGroup.addView(chip)
        }


    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(
            ItemCharactersAdapterBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )


    override fun onBindViewHolder(holder: ViewHolder, @SuppressLint("RecyclerView") position: Int) {

        var data: StoryCharacterFormData? = list[position]

        // The counter starts at 0 and is then set from the description's length on every change.
        // For example, 12 characters show "12/250".
        holder.binding.tvTextCount.text = "0" + "/" + "250"

        holder.binding.edtDescription.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val enteredText: Int = holder.binding.edtDescription.text.toString().length
                holder.binding.tvTextCount.text = enteredText.toString() + "/" + "250"
            }

            override fun afterTextChanged(s: Editable?) {
                // This regex matches 2 or more consecutive spaces and replaces with a single space
                val cleanedText = s.toString().replace(Regex(" {2,}"), " ")

                // Calling `setText` here runs the watchers again. On that second pass the text has
                // no runs of spaces left, so this check is false and the recursion stops. For
                // example, "a   b" becomes "a b" after one extra pass.
                if (cleanedText != s.toString()) {
                    // Set cleaned text back to EditText and place cursor at the end
                    holder.binding.edtDescription.setText(cleanedText)
                    holder.binding.edtDescription.setSelection(cleanedText.length)
                }
            }
        })

        // Chips are created only while the group is empty. A recycled holder keeps the chips from
        // its earlier bind unless the delete button has cleared them.
        val childCount1: Int = holder.binding.chipGroup.childCount
        if (childCount1 == 0) {
            for (i in 0 until list[position].formData.size) {
                holder.setChips(
                    list[position].formData[i].value,
                    list[position].formData[i].id
                )
            }
        }

        // The tutorial appears only on row 0 and only while the stored flag is false. The flag is
        // set at once, so later binds take the else branch.
        if (position==0){
            if (!UserInfo.get1PageTutorialAvailability(context)) {
                holder.binding.ok.visibility = View.VISIBLE
                holder.binding.tv8.visibility = View.VISIBLE
                holder.binding.ivArrow.visibility = View.VISIBLE

                UserInfo.set1PageTutorialAvailability(context,true)

                // Input stays locked until `ok2` is tapped. The chip loop runs after the chips
                // have been added, so it reaches all of them.
                holder.binding.edtDescription.isEnabled = false
                holder.binding.edtName.isEnabled = false
                holder.binding.toolTipName.isEnabled = false
                holder.binding.chipGroup.forEach {
                    it as Chip
                    it.isClickable = false
                }

            } else {
                listener.isTutorialDone()

                holder.binding.chipGroup.forEach {
                    it as Chip
                    it.isClickable = true
                }

            }
        }else{
            listener.isTutorialDone()
            holder.binding.chipGroup.forEach {
                it as Chip
                it.isClickable = true
            }
        }


        // The first tutorial step hides itself and shows the second step.
        holder.binding.ok.setOnClickListener {
            it.performHapticFeedback(HapticFeedbackConstants.CONFIRM)
            holder.binding.ok.visibility = View.GONE
            holder.binding.tv8.visibility = View.GONE
            holder.binding.ivArrow.visibility = View.GONE

            holder.binding.ok2.visibility = View.VISIBLE
            holder.binding.tv9.visibility = View.VISIBLE
            holder.binding.ivArrow2.visibility = View.VISIBLE

        }

        // The second step ends the tutorial, tells the listener, and unlocks the fields and chips
        // that were disabled above.
        holder.binding.ok2.setOnClickListener {
            it.performHapticFeedback(HapticFeedbackConstants.CONFIRM)
            holder.binding.ok2.visibility = View.GONE
            holder.binding.tv9.visibility = View.GONE
            holder.binding.ivArrow2.visibility = View.GONE

            listener.isTutorialDone()

            holder.binding.edtDescription.isEnabled = true
            holder.binding.edtName.isEnabled = true
            holder.binding.toolTipName.isEnabled = true
            holder.binding.chipGroup.isEnabled = true
            holder.binding.chipGroup.forEach {
                it as Chip
                it.isClickable = true
            }


        }

        //tool tip text
        holder.binding.toolTipName.setOnClickListener {
            it.performHapticFeedback(HapticFeedbackConstants.CONFIRM)
            displayToolTipRight(holder.binding.toolTipName, context.getString(R.string.name_tool_tip_text))
        }

        holder.binding.toolTipDescription.setOnClickListener {
            displayToolTipRight(holder.binding.toolTipDescription, context.getString(R.string.description_tool_tip_text))
        }

        // Clearing the description runs the description watcher, which reports the row as empty
        // and unchecks its chips.
        holder.binding.ivRemove.setOnClickListener {
            holder.binding.edtDescription.setText("")

        }
        // Only row 0 shows the help icons. Every other row shows a delete button instead.
        if (position==0){
            holder.binding.toolTipName.visibility=View.VISIBLE
            holder.binding.toolTipDescription.visibility=View.VISIBLE
            holder.binding.ivDelete.visibility=View.GONE

        }else{
            holder.binding.toolTipName.visibility=View.GONE
            holder.binding.toolTipDescription  .visibility=View.GONE
            holder.binding.ivDelete.visibility=View.VISIBLE

        }
        // The chips are removed so that this holder rebuilds them on its next bind. The index sent
        // to the listener is the position captured when this row was bound.
        holder.binding.ivDelete.setOnClickListener {
            holder.binding.chipGroup.removeAllViews()
            listener.delete(position)
        }


        // The saved watchers and the chip listener are detached before the stored values are
        // loaded. This keeps the `setText` calls below and the chip restore from firing this
        // class's earlier callbacks, and from re-reporting or replacing the description.
        holder.nameWatcher?.let { holder.binding.edtName.removeTextChangedListener(it) }
        holder.descriptionWatcher?.let { holder.binding.edtDescription.removeTextChangedListener(it) }
        holder.binding.chipGroup.setOnCheckedStateChangeListener(null)
        holder.binding.edtName.setText(charactersList[position].name)
        holder.binding.edtDescription.setText(charactersList[position].Description)

        // The tint only turns white for loaded text here. The grey state is set only by the
        // watchers below, so a recycled row can keep the white look from its previous bind.
        if (holder.binding.edtName.text.trim().toString().isNotEmpty()) {
            holder.binding.edtName.backgroundTintList =
                ContextCompat.getColorStateList(context, R.color.white)
            holder.binding.tv1.setTextColor(ContextCompat.getColor(context, R.color.white))
        }


        if (holder.binding.edtDescription.text.trim().toString().isNotEmpty()) {
            holder.binding.edtDescription.backgroundTintList =
                ContextCompat.getColorStateList(context, R.color.white)
            holder.binding.tv2.setTextColor(ContextCompat.getColor(context, R.color.white))
        }

        // The saved chip id is restored while the chip listener is detached. A chip id of 0, or
        // any id that no chip has, leaves every chip unchecked with the default background.
        holder.binding.chipGroup.forEach { child ->
            child as Chip

            if (child.id == charactersList[position].ChipName) {
                child.isChecked = true
                child.setChipBackgroundColorResource(R.color.app_text_theme_colour)
            } else {
                child.isChecked = false
                child.setChipBackgroundColorResource(R.color.chip_background)
            }

        }

        //edit text name and description
        val nameWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // The field is read directly instead of through `s`, and it is trimmed. This means
            // input made only of spaces counts as empty and is reported through
            // `characterNameEmpty`.
            override fun afterTextChanged(s: Editable?) {
                if (holder.binding.edtName.text.trim().toString().isNotEmpty()) {
                    holder.binding.edtName.backgroundTintList =
                        ContextCompat.getColorStateList(context, R.color.white)
                    holder.binding.tv1.setTextColor(ContextCompat.getColor(context, R.color.white))


                    // Name and description are sent trimmed, together with this row's checked chip id.
                    listener.characterData(
                        position,
                        holder.binding.edtName.text.trim().toString(),
                        holder.binding.edtDescription.text.trim().toString(),
                        holder.binding.chipGroup.checkedChipIds.lastOrNull() ?: 0
                    )
                } else {
                    holder.binding.edtName.backgroundTintList =
                        ContextCompat.getColorStateList(
                            context,
                            R.color.edit_text_not_focus
                        )
                    holder.binding.tv1.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.edit_text_not_focus
                        )
                    )

                    listener.characterNameEmpty(position)
                }
            }
        }
        holder.nameWatcher = nameWatcher
        holder.binding.edtName.addTextChangedListener(nameWatcher)

        val descriptionWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {

                // A non-empty description shows the clear button and reports the full row. The
                // chip id sent is the last checked chip, or 0 when none is checked.
                if (holder.binding.edtDescription.text.trim().toString().isNotEmpty()) {
                    holder.binding.ivRemove.visibility = View.VISIBLE
                    holder.binding.edtDescription.backgroundTintList =
                        ContextCompat.getColorStateList(context, R.color.white)
                    holder.binding.tv2.setTextColor(ContextCompat.getColor(context, R.color.white))


                    listener.characterData(
                        position,
                        holder.binding.edtName.text.trim().toString(),
                        holder.binding.edtDescription.text.trim().toString(),
                        holder.binding.chipGroup.checkedChipIds.lastOrNull() ?: 0
                    )

                } else {
                    holder.binding.ivRemove.visibility = View.GONE
                    holder.binding.edtDescription.backgroundTintList =
                        ContextCompat.getColorStateList(
                            context,
                            R.color.edit_text_not_focus
                        )
                    holder.binding.tv2.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.edit_text_not_focus
                        )
                    )
                    listener.characterDescriptionEmpty(position)

                    holder.binding.chipGroup.forEach { child ->
                        child as Chip
                        child.isChecked = false
                        child.setChipBackgroundColorResource(R.color.chip_background)
                    }

                    // An empty description also unchecks this row's chips and resets the shared
                    // selection, so the row reports chip 0 until a chip is picked again.
                    selectedChipName = 0

                }
            }
        }
        holder.descriptionWatcher = descriptionWatcher
        holder.binding.edtDescription.addTextChangedListener(descriptionWatcher)

        // Picking a chip fills the description with that chip's `prompt_text`. That `setText` runs
        // the description watcher, which reports the row. For example, picking the chip with id 7
        // loads the prompt text of the form entry with id 7 and then reports chip 7.
        holder.binding.chipGroup.setOnCheckedStateChangeListener { group,ids ->
            if (ids.isEmpty()) {

                holder.binding.chipGroup.forEach { child ->
                    child as Chip
                    child.setChipBackgroundColorResource(R.color.chip_background)
                }
                holder.binding.edtDescription.setText("")
                selectedChipName = 0
            }
            else {

                // This placeholder chip is never added to the group. It only stays in place when
                // no checked chip is found.
                var selectedChip: Chip = Chip(context)
                holder.binding.chipGroup.checkedChipIds.apply {
                    for (id in this) {
                        holder.binding.root.findViewById<Chip>(id).setChipBackgroundColorResource(R.color.app_text_theme_colour)

                        selectedChip = holder.binding.root.findViewById<Chip>(id)

                        selectedChipName = holder.binding.root.findViewById<Chip>(id).id

                        // The description is set from the form entry whose id matches the checked
                        // chip. If no entry matches, the description is left unchanged.
                        for (i in 0 until list[position].formData.size) {
                            if (list[position].formData[i].id == selectedChipName) {
                                holder.binding.edtDescription.setText(list[position].formData[i].prompt_text)
                            }
                        }
                    }
                }
                // Every chip except the last one handled in the loop above goes back to the
                // default background, so only one chip stays highlighted.
                holder.binding.chipGroup.forEach { child ->
                    child as Chip
                    if (selectedChip != child) {
                        child.setChipBackgroundColorResource(R.color.chip_background)
                    }

                }

            }
        }
    }


    /**
     * Builds a balloon with the given text and shows it above the anchor view. A tablet gets a
     * text size of 28 and padding of 11, while a phone gets 17 and 8.
     */
    private fun displayToolTipRight(id: View, text: String) {

        val balloon = Balloon.Builder(context)
            .setWidth(BalloonSizeSpec.WRAP)
            .setHeight(BalloonSizeSpec.WRAP)
            .setArrowSize(16)
            .setArrowPosition(0.5f)
            .setArrowColor(context.resources.getColor(
                R.color.switch_toggle_on
            ))
            .setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR)
            .setCornerRadius(4f)

            .apply {
                if (UserInfo.getIsTablet(context)) {
                    setTextSize(14f * 2)
                    setPadding(11)
                } else {
                    setTextSize(17f)
                    setPadding(8)
                }
            }
            .setMarginHorizontal(12)
            .setTextGravity(50)
            .setText(text)
            .setTextColorResource(R.color.white)
            .setBackgroundDrawable(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.bg_tool_tip
                )
            )
            .setBalloonAnimation(BalloonAnimation.FADE)
            .apply { setLifecycleOwner(lifecycleOwner) }
            .build()
        id.showAlignTop(balloon)
        // The balloon closes by itself after 4000 ms, or earlier if it is tapped.
        balloon.dismissWithDelay(4000L)
        balloon.setOnBalloonClickListener {
            balloon.dismiss()

        }
    }


    /**
     * The row index is used as the item id, so a row's id changes whenever the rows before it are
     * added or removed.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getItemCount(): Int {
        return list.size
    }


}
