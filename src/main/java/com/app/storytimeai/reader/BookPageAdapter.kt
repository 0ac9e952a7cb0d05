/*
 * Feeds a RecyclerView that shows a story as a book: position 0 is a cover, the final position is
 * an end page of actions, and each position between is a story page with an image and paragraph
 * text. onBindViewHolder picks the layout from getItemViewType. It chooses which buttons to show
 * from the constructor's ownership and library flags, the user's token and profile id from
 * UserInfo, and global AppConstant flags. Most user actions leave through ReaderActivityInterface,
 * while the submit dialog stores its note in AppConstant.submit_note and then calls
 * ApiListener.onItemClicked(-1). Page taps flip one isShowingStory flag shared by all pages and
 * pass it to the activity's slideTopBottomVisibility. Words are highlighted with colour spans:
 * every vocabulary match when idle, or during audio playback the next match at or after
 * AppConstant.previousIndex.
 */
package com.app.storytimeai.reader

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Dialog
import android.content.Context
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.BackgroundColorSpan
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.util.TypedValue
import android.view.ActionMode
import android.view.Gravity
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ArrayAdapter
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.ListPopupWindow
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.app.storytimeai.R
import com.app.storytimeai.constant.AppConstant
import com.app.storytimeai.dashboard.home.model.StoryContent
import com.app.storytimeai.dashboard.library.model.Datum
import com.app.storytimeai.databinding.CoverPageBinding
import com.app.storytimeai.databinding.ItemBookPageBinding
import com.app.storytimeai.databinding.NewLastPageBinding
import com.app.storytimeai.databinding.SubmitPopUpBinding
import com.app.storytimeai.interfaces.ReaderActivityInterface
import com.app.storytimeai.util.UserInfo
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy

/**
 * pages carries the whole book. Entry 0 supplies the cover image and title, and its size sets the
 * item count, so the last entry is bound as the end page rather than as a story page.
 * createdByProfileId is compared with the current user's profile id to tell the owner from other
 * readers. isSaved, isRemix, isSubmit and fromPublicLibrary decide which end-page actions appear.
 */
class BookPageAdapter(
    val context: ReaderActivity,
    private val pages: ArrayList<StoryContent>,
    val pdfUrl: String,
    private val createdBy: String,
    private val createdByProfileId: Int,
    private val isSaved: String,
    val isRemix: Int,
    private val fromPublicLibrary: Boolean,
    var isSubmit: Int,
    val categoryList: ArrayList<Datum>,
    private val clickListener: ApiListener,
    private val highlightVocabularyList: ArrayList<String>,
    val listener: ReaderActivityInterface
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var dialog: Dialog? = null
    /**
     * Points at the views of the submit dialog most recently opened by submitBottomSheet; that
     * dialog's text watcher and submit button reach the note field and counter through this
     * property.
     */
    var binding: SubmitPopUpBinding? = null
    /**
     * Rebuilt from categoryList at the start of every bind; entries whose category_name is null
     * are skipped.
     */
    var categoryNameList = ArrayList<String>()
    /**
     * Set by openPopup to the category_id at the picked row when the popup type is "language".
     */
    private var categoryId: Int? = 0
    /**
     * Replaced by each openPopup call; its item listener dismisses it after a pick.
     */
    private var popupWindowList: ListPopupWindow? = null
    /**
     * The single pulse animation; applyZoomInOutAnimation stops it before starting a new one, so
     * only the view from the latest call keeps pulsing.
     */
    private var zoomAnimator: AnimatorSet? = null
    /**
     * One flag for the whole adapter, so a tap on any page flips the same state; it starts false,
     * so the first tap passes true to slideTopBottomVisibility.
     */
    private var isShowingStory = false
    var index = 0

    companion object {
        /**
         * Returned by getItemViewType and switched on in both onCreateViewHolder and
         * onBindViewHolder.
         */
        private const val VIEW_TYPE_COVER = 1
        private const val VIEW_TYPE_PAGE = 2
        private const val VIEW_TYPE_LAST_PAGE = 3
    }

    inner class ViewHolderCoverPage(val binding: CoverPageBinding) : RecyclerView.ViewHolder(binding.root)
    inner class ViewHolderLastPage(val binding: NewLastPageBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Holds a story page: the image, paragraph text, redraw controls and the tap areas that
     * onBindViewHolder wires up.
     */
    inner class ViewHolder(val binding: ItemBookPageBinding) : RecyclerView.ViewHolder(binding.root) {

        val textView: TextView = itemView.findViewById(R.id.pages)

        fun bind(text: String) {
            textView.text = text
        }

    }

    // First item is the cover, last item is the end page, everything else is a story page
    override fun getItemViewType(position: Int): Int {
        // With 5 entries, position 0 is the cover, 4 is the end page and 1 to 3 are story pages.
        // The cover case is tested first, so a one-entry list shows only the cover and never
        // reaches the end page.
        return when (position) {
            0 -> VIEW_TYPE_COVER
            pages.size - 1 -> VIEW_TYPE_LAST_PAGE
            else -> VIEW_TYPE_PAGE
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Each type inflates its own binding without attaching it to parent; RecyclerView attaches
        // the view itself.
        return when (viewType) {
            VIEW_TYPE_COVER -> {
                val view = CoverPageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                ViewHolderCoverPage(view)
            }
            VIEW_TYPE_LAST_PAGE -> {
                val view =   NewLastPageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                ViewHolderLastPage(view)
            }
            else -> {
                val view = ItemBookPageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                ViewHolder(view)
            }
        }
    }

    /**
     * The click lambdas below capture position, so they act on the entry that was at that position
     * when the view was bound.
     */
    override fun onBindViewHolder(mainholder: RecyclerView.ViewHolder, position: Int) {
        // Clearing first keeps the list from growing on each bind, so it always mirrors the
        // non-null names in categoryList.
        categoryNameList.clear()
        for (i in 0 until categoryList.size) {
            categoryList[i].category_name?.let { categoryNameList.add(it) }
        }
        when (mainholder.itemViewType) {
            VIEW_TYPE_COVER -> {
                val holder = mainholder as ViewHolderCoverPage

                // Tablet and phone sizes come from separate dimension resources; getDimension
                // returns pixels, so setTextSize uses COMPLEX_UNIT_PX to apply them unscaled.
                if (UserInfo.getIsTablet(context)) {
                    holder.binding.storyTitle.setTextSize(
                        TypedValue.COMPLEX_UNIT_PX,
                        context.resources.getDimension(R.dimen.textCoverTitleTablet)
                    )
                    holder.binding.createdBy.setTextSize(
                        TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(R.dimen.textCoverCreatedByTablet)
                    )
                } else {
                    holder.binding.storyTitle.setTextSize(
                        TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(R.dimen.textCoverTitle)
                    )
                    holder.binding.createdBy.setTextSize(
                        TypedValue.COMPLEX_UNIT_PX,
                        context.resources.getDimension(R.dimen.textCoverCreatedBy))
                }

                holder.binding.redraw.setOnClickListener {
                    it.performHapticFeedback(HapticFeedbackConstants.CONFIRM)
                    // The redraw call carries flag 0 and empty prompts when the cover has no
                    // image_prompt. Otherwise it carries flag 1 with the prompt, plus
                    // edited_image_prompt when that is non-empty, or an empty string when it is
                    // not.
                    if (pages[0].image_prompt.isNullOrEmpty()) {
                        listener.redraw(0, 0, "cover", "", 0, "")
                    } else {
                        if (pages[0].image_prompt.isNullOrEmpty() || pages[0].edited_image_prompt.isNullOrEmpty()) {
                            listener.redraw(0,0,"cover",pages[0].image_prompt.toString(),1,"")
                        }else{
                            listener.redraw(0,0,"cover",pages[0].image_prompt.toString(),1,pages[0].edited_image_prompt.toString())
                        }
                    }
                }
                // Redraw controls are hidden for a user with no token and for anyone whose profile
                // id differs from createdByProfileId; for the owner this code leaves them as the
                // layout defines them.
                if (UserInfo.getToken(context).isNullOrEmpty()) {
                    holder.binding.redraw.visibility = View.GONE
                    holder.binding.redrawPrompt.visibility = View.GONE
                } else {
                    if (UserInfo.getProfileId(context) != createdByProfileId) {
                        holder.binding.redraw.visibility = View.GONE
                        holder.binding.redrawPrompt.visibility = View.GONE
                    }
                }

                // DiskCacheStrategy.ALL keeps both the source and the transformed image on disk; a
                // failed load shows the blockpage3_cover drawable.
                Glide.with(context).load(pages[position].image_url).diskCacheStrategy(DiskCacheStrategy.ALL)
                    .error(R.drawable.blockpage3_cover).into(holder.binding.coverImage)
                holder.binding.storyTitle.text = pages[position].paragraph_text
                // The created_by string is joined to createdBy with no space added here, while the
                // end page inserts one after its "by" string.
                holder.binding.createdBy.text = context.getString(R.string.created_by) + createdBy
                holder.binding.mainCover.setOnClickListener {
                    it.performHapticFeedback(HapticFeedbackConstants.CONFIRM)
                    // The guard compares against the end-page position, so on the cover it only
                    // fails when pages holds a single entry.
                    if (position != (pages.size - 1)) {
                        if (isShowingStory) {
                            isShowingStory = false
                            context.slideTopBottomVisibility(false, 0)
                        } else {
                            isShowingStory = true
                            context.slideTopBottomVisibility(true, 0)

                        }
                    }
                }
            }
            VIEW_TYPE_LAST_PAGE -> {
                val holder = mainholder as ViewHolderLastPage
                // The end page shows the cover's image and title from entry 0, while share and
                // remix below use the id of the final entry at this position.
                Glide.with(context).load(pages[0].image_url).diskCacheStrategy(DiskCacheStrategy.ALL)
                    .error(R.drawable.blockpage3_cover).into(holder.binding.coverImage)
                holder.binding.bookName.text = pages[0].paragraph_text
                holder.binding.bookCreaterName.text = context.getString(R.string.by) + " " + createdBy
                // When AppConstant.FROM_CONVERT_VIDEO is set, creation, download and the bottom
                // layout are hidden and only convert-to-video is shown; the save, share, remix and
                // submit visibility rules below are then skipped.
                if (AppConstant.FROM_CONVERT_VIDEO) {
                    holder.binding.tvCreateStory.visibility = View.GONE
                    holder.binding.ivCreateStory.visibility = View.GONE
                    holder.binding.tvConvertToVideoEndPage.visibility = View.VISIBLE
                    holder.binding.ivConvertToVideoEndPage.visibility = View.VISIBLE
                    holder.binding.layoutDownloadPdf.visibility = View.GONE
                    holder.binding.bottomLayout.visibility = View.GONE
                } else {
                    holder.binding.layoutDownloadPdf.visibility = View.VISIBLE
                    // Three cases decide share and video. From a library listing, share pulses and
                    // video is hidden. The owner gets both. Other readers lose share and see video
                    // only when isRemix is 1; otherwise the video controls keep their current
                    // visibility.
                    if (AppConstant.IS_VIEW_ALL_LIBRARY || fromPublicLibrary) {
                        holder.binding.tvShareStory.visibility = View.VISIBLE
                        applyZoomInOutAnimation(holder.binding.tvShareStory)
                        holder.binding.tvConvertToVideoEndPage.visibility = View.GONE
                        holder.binding.ivConvertToVideoEndPage.visibility = View.GONE
                    } else {
                        if (UserInfo.getProfileId(context) == createdByProfileId) {
                            holder.binding.tvShareStory.visibility = View.VISIBLE
                            applyZoomInOutAnimation(holder.binding.tvShareStory)
                            holder.binding.tvConvertToVideoEndPage.visibility = View.VISIBLE
                            holder.binding.ivConvertToVideoEndPage.visibility = View.VISIBLE
                        } else {
                            holder.binding.tvShareStory.visibility = View.GONE
                            if (isRemix == 1)
                            {
                                holder.binding.tvConvertToVideoEndPage.visibility = View.VISIBLE
                                holder.binding.ivConvertToVideoEndPage.visibility = View.VISIBLE
                            }
                        }
                    }
                    // Save is offered only to non-owners and only while isSaved is not the string
                    // "1"; the owner's save controls keep the layout's visibility.
                    if (UserInfo.getProfileId(context) != createdByProfileId) {
                        if (isSaved != "1") {
                            holder.binding.ivSaveStory.visibility = View.VISIBLE
                            holder.binding.tvSaveStory.visibility = View.VISIBLE
                        } else {
                            holder.binding.ivSaveStory.visibility = View.GONE
                            holder.binding.tvSaveStory.visibility = View.GONE
                        }
                    }

                    // Remix controls follow isRemix alone, for owners and readers alike.
                    if (isRemix == 1) {
                            holder.binding.tvRemixStort.visibility = View.VISIBLE
                            holder.binding.ivRemixStory.visibility = View.VISIBLE
                    } else {
                        holder.binding.tvRemixStort.visibility = View.GONE
                        holder.binding.ivRemixStory.visibility = View.GONE
                    }
                    // isSubmit stays 0 until setSubmitBtnGone sets it to 1 and rebinds, which
                    // hides both submit controls.
                    if (isSubmit == 0) {
                        holder.binding.ivSubmitStory.visibility = View.VISIBLE
                        holder.binding.tvSubmitStory.visibility = View.VISIBLE
                    } else {
                        holder.binding.ivSubmitStory.visibility = View.GONE
                        holder.binding.tvSubmitStory.visibility = View.GONE
                    }
                }
                // The icon and the label of each action call the same listener method, each after
                // a CONFIRM haptic.
                holder.binding.tvConvertToVideoEndPage.setOnClickListener {

                    it.performHapticFeedback(HapticFeedbackConstants.CONFIRM)
                    listener.convertToVideo()

                }
                holder.binding.ivConvertToVideoEndPage.setOnClickListener {
                    it.performHapticFeedback(HapticFeedbackConstants.CONFIRM)
                    listener.convertToVideo()
                }
                holder.binding.close.setOnClickListener {
                    it.performHapticFeedback(HapticFeedbackConstants.CONFIRM)
                    listener.close()
                }
                holder.binding.layoutDownloadPdf.setOnClickListener {
                    it.performHapticFeedback(HapticFeedbackConstants.CONFIRM)
                    listener.download()
                }
                holder.binding.tvCreateStory.setOnClickListener {
                    it.performHapticFeedback(HapticFeedbackConstants.CONFIRM)
                    listener.createStory()
                }
                holder.binding.ivCreateStory.setOnClickListener {
                    it.performHapticFeedback(HapticFeedbackConstants.CONFIRM)
                    listener.createStory()
                }
                // pages[position] here is the final entry, and its id is what share and remix
                // receive.
                holder.binding.tvShareStory.setOnClickListener {
                    it.performHapticFeedback(HapticFeedbackConstants.CONFIRM)
                    listener.shareStory(pages[position].id)
                }
                holder.binding.ivRemixStory.setOnClickListener {
                    it.performHapticFeedback(HapticFeedbackConstants.CONFIRM)
                    listener.remix(pages[position].id)
                }
                holder.binding.tvRemixStort.setOnClickListener {
                    it.performHapticFeedback(HapticFeedbackConstants.CONFIRM)
                    listener.remix(pages[position].id)
                }
                // A user who skipped onboarding gets an error dialog instead of the submit form;
                // these two submit handlers give no haptic feedback.
                holder.binding.ivSubmitStory.setOnClickListener {
                    if (UserInfo.getIsOnboardingSkipped(context)) {
                        context.errorDialog(context.getString(R.string.signup_signin2))

                    } else {
                        submitBottomSheet()
                    }

                }
                holder.binding.tvSubmitStory.setOnClickListener {
                    if (UserInfo.getIsOnboardingSkipped(context)) {
                        context.errorDialog(context.getString(R.string.signup_signin2))

                    } else {
                        submitBottomSheet()
                    }
                }
                holder.binding.tvSaveStory.setOnClickListener {
                    it.performHapticFeedback(HapticFeedbackConstants.CONFIRM)
                    listener.saveStory()
                }
                holder.binding.ivSaveStory.setOnClickListener {
                    it.performHapticFeedback(HapticFeedbackConstants.CONFIRM)
                    listener.saveStory()
                }
            }
            else -> {
                val holder = mainholder as ViewHolder
                // Tablets put the guideline at 53% and phones at 35% of the parent, each with its
                // matching text size resource.
                if (UserInfo.getIsTablet(context)) {
                    holder.binding.guideline.setGuidelinePercent(.53f)
                    holder.binding.pages.setTextSize(
                        TypedValue.COMPLEX_UNIT_PX,
                        context.resources.getDimension(R.dimen.textTablet)
                    )
                } else {
                    holder.binding.guideline.setGuidelinePercent(.35f)
                    holder.binding.pages.setTextSize(
                        TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(R.dimen.textPhone)
                    )
                }
                // All three tap targets share the same toggle: a tap on the page, the text or the
                // clickable area flips isShowingStory once and sends the new value with 0 as the
                // second argument. Story positions never equal the last index, so the guard always
                // passes here.
                holder.binding.mainStory.setOnClickListener {
                    it.performHapticFeedback(HapticFeedbackConstants.CONFIRM)
                    if (position != (pages.size - 1)) {
                        if (isShowingStory) {
                            isShowingStory = false
                            context.slideTopBottomVisibility(false, 0)
                        } else {
                            isShowingStory = true
                            context.slideTopBottomVisibility(true, 0)
                        }
                    }
                }
                holder.binding.pages.setOnClickListener {
                    it.performHapticFeedback(HapticFeedbackConstants.CONFIRM)
                    if (position != (pages.size - 1)) {
                        if (isShowingStory) {
                            isShowingStory = false
                            context.slideTopBottomVisibility(false, 0)
                        } else {
                            isShowingStory = true
                            context.slideTopBottomVisibility(true, 0)

                        }
                    }
                }
                holder.binding.clickableArea.setOnClickListener {
                    it.performHapticFeedback(HapticFeedbackConstants.CONFIRM)
                    if (position != (pages.size - 1)) {
                        if (isShowingStory) {
                            isShowingStory = false
                            context.slideTopBottomVisibility(false, 0)
                        } else {
                            isShowingStory = true
                            context.slideTopBottomVisibility(true, 0)

                        }
                    }
                }
                // Same redraw rule as the cover, but with this page's position, its id and the
                // "image" type; both prompts are logged before the call.
                holder.binding.redraw.setOnClickListener {
                    Log.d("sfdsdfsdfsdfsdf", pages[position].image_prompt.toString())
                    Log.d("sfdsdfsdfsdfsdf", pages[position].edited_image_prompt.toString())
                    it.performHapticFeedback(HapticFeedbackConstants.CONFIRM)
                    if (pages[position].image_prompt.isNullOrEmpty())
                    {
                        listener.redraw(position, pages[position].id, "image", "", 0, "")
                    } else {
                        if (pages[position].image_prompt.isNullOrEmpty() || pages[position].edited_image_prompt.isNullOrEmpty()) {
                            listener.redraw(position,pages[position].id,"image",pages[position].image_prompt.toString(),1,"")
                        }else{
                            listener.redraw(position,pages[position].id,"image",pages[position].image_prompt.toString(),1,pages[position].edited_image_prompt.toString())
                        }
                    }
                }


                // During playback the image and redraw visibility are set only on a bind that
                // finds AppConstant.loadImage true, and that bind clears it, so later binds skip
                // the load until the flag is set again.
                if (AppConstant.isPlaying) {
                    // While audio plays the image is loaded only once
                    if (AppConstant.loadImage) {
                        AppConstant.loadImage = false

                        Glide.with(context).load(pages[position].image_url).diskCacheStrategy(DiskCacheStrategy.ALL)
                            .error(R.drawable.blockpage2).into(holder.binding.image)
                        if (UserInfo.getToken(context).isNullOrEmpty()) {
                            holder.binding.redraw.visibility = View.GONE
                            holder.binding.redrawPrompt.visibility = View.GONE
                        } else {
                            if (UserInfo.getProfileId(context) != createdByProfileId) {
                                holder.binding.redraw.visibility = View.GONE
                                holder.binding.redrawPrompt.visibility = View.GONE
                            }
                        }
                    }



                    if (AppConstant.isPlaying) {

                        // The text is reset to the plain paragraph_text before highlighting, so
                        // only the current AppConstant.highlightWord carries a span; vocabulary
                        // highlights and the selection callback are not applied while playing.
                        holder.binding.pages.text = pages[position].paragraph_text
                        setHighLightedTextAudio(holder.binding.pages, AppConstant.highlightWord)
                    } else {
                        holder.binding.pages.text = pages[position].paragraph_text

                    }
                } else {
                    // Outside playback every bind reloads the image, reapplies redraw visibility
                    // and rebuilds the vocabulary highlights.
                    Glide.with(context).load(pages[position].image_url).diskCacheStrategy(DiskCacheStrategy.ALL)
                        .error(R.drawable.blockpage2).into(holder.binding.image)
                    if (UserInfo.getToken(context).isNullOrEmpty()) {
                        holder.binding.redraw.visibility = View.GONE
                        holder.binding.redrawPrompt.visibility = View.GONE
                    } else {
                        if (UserInfo.getProfileId(context) != createdByProfileId) {
                            holder.binding.redraw.visibility = View.GONE
                            holder.binding.redrawPrompt.visibility = View.GONE
                        }
                    }
                    holder.binding.pages.text = pages[position].paragraph_text

                    // Each call starts from the spans already on the text, so highlights from
                    // earlier vocabulary words are kept.
                    for (i in 0 until highlightVocabularyList.size) {
                        setHighLightedText(holder.binding.pages, highlightVocabularyList[i])
                    }

                    // Selectable text gets a custom action-mode callback that trims the system
                    // menu and handles one extra item id.
                    holder.binding.pages.setTextIsSelectable(true)
                    holder.binding.pages.customSelectionActionModeCallback = object : android.view.ActionMode.Callback {
                        override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean {
                            // Select all and cut are removed on each prepare; returning true tells
                            // the framework the menu may have changed.
                            menu?.removeItem(android.R.id.selectAll)
                            menu?.removeItem(android.R.id.cut)
                            return true
                        }

                        override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean {
                            // Only the item with id 100 is handled here; returning false for other
                            // items leaves them to the TextView's default handling.
                            if (item?.itemId == 100) {
                                // Without focus the range covers the whole text. With focus the
                                // selection ends are put in order and clamped at 0, because
                                // selectionStart and selectionEnd can be reversed or -1. For
                                // example, start 10 and end 4 give subSequence(4, 10).
                                var min = 0
                                var max = holder.binding.pages.text.length
                                if (holder.binding.pages.isFocused) {
                                    val selStart: Int = holder.binding.pages.selectionStart
                                    val selEnd: Int = holder.binding.pages.selectionEnd
                                    min = selStart.coerceAtMost(selEnd).coerceAtLeast(0)
                                    max = selStart.coerceAtLeast(selEnd).coerceAtLeast(0)
                                }
                                val selectedText: CharSequence = holder.binding.pages.text.subSequence(min, max)
                                // A non-empty selection that contains a space shows a toast asking
                                // for a single word; the mode is finished afterwards in every
                                // case.
                                if (selectedText.toString() != "" && selectedText.toString().contains(" ")) {
                                    Toast.makeText(context, context.getString(R.string.please_select_single_word_for_meaning), Toast.LENGTH_SHORT).show()
                                }
                                mode?.finish()
                                return true
                            }
                            return false
                        }

                        // Returning true lets the selection mode start; returning false would
                        // cancel it.
                        override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean {
                            return true

                        }

                        override fun onDestroyActionMode(mode: ActionMode?) {
                        }
                    }
                }
            }
        }
    }

    /**
     * Case-sensitive substring search that wraps every occurrence in a background span and a white
     * foreground span, including matches inside longer words. For example, "a cat and a cat" with
     * "cat" finds 2 and moves ofs to 3, then finds 12 and moves to 13, then gets -1, leaving spans
     * 2..5 and 12..15.
     */
    fun setHighLightedText(tv: TextView, textToHighlight: String) {
        val tvt = tv.text.toString()
        var ofe = tvt.indexOf(textToHighlight, 0)
        // SpannableString copies the spans already on the text, so earlier highlights survive this
        // pass.
        val wordToSpan: Spannable = SpannableString(tv.text)
        var ofs = 0
        while (ofs < tvt.length && ofe != -1) {
            ofe = tvt.indexOf(textToHighlight, ofs)
            if (ofe == -1) break else {
                wordToSpan.setSpan(
                    BackgroundColorSpan(ContextCompat.getColor(context,R.color.highlight_colour)),
                    ofe,
                    ofe + textToHighlight.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                wordToSpan.setSpan(
                    ForegroundColorSpan(ContextCompat.getColor(context,R.color.white)),
                    ofe,
                    ofe + textToHighlight.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                // The text is set again after each match; the last call carries every span.
                tv.setText(wordToSpan, TextView.BufferType.SPANNABLE);

            }
            // Restarting one character past the start of the match also finds overlapping matches:
            // "aa" in "aaa" spans 0..2 and then 1..3.
            ofs = ofe + 1
        }
    }

    // Highlights the first occurrence at or after the previously highlighted word
    fun setHighLightedTextAudio(tv: TextView, textToHighlight: String) {
        // AppConstant.previousIndex holds the end of the last audio highlight; this adapter only
        // advances it and never resets it. For example, in "the dog saw the cat" with
        // previousIndex 0, "the" spans 0..3 and sets it to 3. The next "the" skips offset 0, spans
        // 12..15 and leaves 15.
        val tvt = tv.text.toString()
        var ofe = tvt.indexOf(textToHighlight, 0)
        val wordToSpan: Spannable = SpannableString(tv.text)
        var ofs = 0
        while (ofs < tvt.length && ofe != -1) {
            ofe = tvt.indexOf(textToHighlight, ofs)

            if (ofe == -1) break else {
                // Matches that start before previousIndex are stepped past one character at a
                // time; if none lies at or beyond it, nothing is highlighted and previousIndex is
                // unchanged.
                if (ofe < AppConstant.previousIndex) {
                    ofs = ofe + 1
                    continue
                } else {
                    AppConstant.previousIndex = ofe + textToHighlight.length
                    // Uses different colour resources from setHighLightedText, so audio highlights
                    // look different from vocabulary ones.
                    wordToSpan.setSpan(
                        BackgroundColorSpan(context.getColor(R.color.app_tutorial_highlight)),
                        ofe,
                        ofe + textToHighlight.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    wordToSpan.setSpan(
                        ForegroundColorSpan(context.getColor(R.color.white)),
                        ofe,
                        ofe + textToHighlight.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    tv.setText(wordToSpan, TextView.BufferType.SPANNABLE);
                    break
                }

            }
        }
    }

    /**
     * Counts every entry of pages, including the cover and the final entry that is shown as the
     * end page.
     */
    override fun getItemCount(): Int {
        return pages.size
    }

    /**
     * Receives -1 from the submit dialog once the note has been stored in AppConstant.submit_note.
     */
    interface ApiListener {
        fun onItemClicked(position: Int)
    }

    /**
     * Builds a fresh untitled, cancelable dialog on each call. Cancel only dismisses it. Submit
     * dismisses it, stores the trimmed note and then notifies clickListener, in that order, so the
     * listener can read the note.
     */
    private fun submitBottomSheet() {
        val dialog = Dialog(context)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(true)
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = SubmitPopUpBinding.inflate(inflater)
        dialog.setContentView(binding!!.root)
        val window: Window = dialog.window!!
        window.setBackgroundDrawableResource(R.drawable.bg_dialog)
        binding!!.tvCartWillBeClearText.visibility = View.VISIBLE
        // The explanatory text is taken from AppConstant.message and forced visible.
        binding!!.tvCartWillBeClearText.text = AppConstant.message
        binding!!.tvCancel.setOnClickListener {
            it.performHapticFeedback(HapticFeedbackConstants.CONFIRM)
            dialog.dismiss()
        }
        if (UserInfo.getIsTablet(context))
        {
            // setTextSize with a bare float uses sp units, so tablets get 32sp.
            binding!!.submitNoteEt.setTextSize(32f)
        }
        binding!!.submitNoteEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // The counter shows the raw length against 255. Past 255 the text is cut back with
                // setText, which runs this watcher again: pasting 300 characters shows 300/255,
                // then 255/255, with the cursor moved to the end.
                val trim: Int = s.length
                binding!!.textCountTv.text = "$trim/255"
                if (s.length > 255) {
                    s.subSequence(0, 255).also { trimmed ->
                        binding!!.submitNoteEt.setText(trimmed)
                        binding!!.submitNoteEt.setSelection(trimmed.length)
                    }
                }
            }

            override fun afterTextChanged(s: Editable) {
            }
        })
        binding!!.tvClear.setOnClickListener {
            it.performHapticFeedback(HapticFeedbackConstants.CONFIRM)
            dialog.dismiss()
            // Leading and trailing whitespace is dropped before the note is stored.
            AppConstant.submit_note = binding!!.submitNoteEt.text.toString().trim()
            clickListener.onItemClicked(-1)
        }
        dialog.show()
    }

    /**
     * Records the submission and rebinds every item, so the end page drops both submit controls.
     */
    fun setSubmitBtnGone() {
        isSubmit = 1
        notifyDataSetChanged()
    }

    /**
     * Shows data as a drop-down 30 px below editText. Picking a row copies its text into editText
     * and, for type "language", stores the category_id of categoryList at the same index.
     */
    private fun openPopup(editText: TextView, context: Context, data: List<String>, type: String) {
        popupWindowList = ListPopupWindow(context)
        val adapter = ArrayAdapter(context, R.layout.spinner_listing_layout, data)
        if (popupWindowList != null) {
            popupWindowList!!.setOnItemClickListener { adapterView, view, i, l ->
                editText.setText(data[i])
                popupWindowList!!.dismiss()
                if (type == "language") {
                    categoryId = categoryList[i].category_id
                }
                popupWindowList!!.dismiss()
            }
        }
        popupWindowList?.width = ViewGroup.LayoutParams.WRAP_CONTENT
        popupWindowList?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        popupWindowList?.anchorView = editText
        popupWindowList?.setDropDownGravity(Gravity.BOTTOM)
        popupWindowList?.verticalOffset = 30
        popupWindowList?.setAdapter(adapter)
        popupWindowList?.show()
    }
    /**
     * Each cycle shrinks the view to 93% in 450 ms and grows it back in 450 ms, 900 ms in all. The
     * end listener restarts the set, so it loops until the next call or the reader is destroyed.
     */
    private fun applyZoomInOutAnimation(view: View) {
        // Listeners are removed before cancelling because cancel ends the set, which would
        // otherwise fire onAnimationEnd and restart the old loop on the previous view.
        zoomAnimator?.removeAllListeners()
        zoomAnimator?.cancel()
        val zoomInOutAnimator = AnimatorSet()
        zoomAnimator = zoomInOutAnimator

        val scaleDownX = ObjectAnimator.ofFloat(view, "scaleX", 1f, 0.93f)
        val scaleDownY = ObjectAnimator.ofFloat(view, "scaleY", 1f, 0.93f)
        scaleDownX.duration = 450
        scaleDownY.duration = 450

        val scaleUpX = ObjectAnimator.ofFloat(view, "scaleX", 0.93f, 1f)
        val scaleUpY = ObjectAnimator.ofFloat(view, "scaleY", 0.93f, 1f)
        scaleUpX.duration = 450
        scaleUpY.duration = 450

        zoomInOutAnimator.play(scaleDownX).with(scaleDownY)
        // The scale-up pair starts after the scale-down X animator ends; within each pair X and Y
        // run together.
        zoomInOutAnimator.play(scaleUpX).with(scaleUpY).after(scaleDownX)

        zoomInOutAnimator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                if (!context.isDestroyed) zoomInOutAnimator.start() // Restart animation for continuous looping
            }
        })

        zoomInOutAnimator.start()
    }
}
