/*
 * Shows library stories as RecyclerView rows, choosing phone or tablet versions of each view, and
 * opens the reader when a finished story is tapped. A tap on a row's menu button, or a long press
 * on the row, copies that row's story fields into the adapter's menu fields and then calls
 * showCustomPopup. That method reads those fields to decide which actions to show and what to pass
 * to the LibraryInterface callbacks. Rows arrive through notifyData, which pages items in, or
 * through notify, which swaps the whole list. Screen state is read from AppConstant globals, and
 * the current story id is written back to them.
 */
package com.app.storytimeai.dashboard.publicLibrary.adapter

import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.SystemClock
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.storytimeai.R
import com.app.storytimeai.constant.AppConstant
import com.app.storytimeai.dashboard.home.model.StoryContent
import com.app.storytimeai.dashboard.publicLibrary.model.DataItem1
import com.app.storytimeai.databinding.ViewAllAdapterItemBinding
import com.app.storytimeai.interfaces.LibraryInterface
import com.app.storytimeai.reader.ReaderActivity
import com.app.storytimeai.util.UserInfo
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * The two Boolean flags pick the menu's visibility branch in showCustomPopup: fragmentStoryList is
 * checked first, then fragmentSharedStoryList, and when both are false the menu is limited by
 * comparing the story's profile id with the signed-in profile.
 */
class ViewAllAdapter(
    val context: Context,
    val fragmentStoryList: Boolean,
    val fragmentSharedStoryList: Boolean,
    var sampleStoryList: ArrayList<DataItem1>,
    var listener: LibraryInterface,
) :
    RecyclerView.Adapter<ViewAllAdapter.ViewHolder>() {
    /**
     * This field and the ones down to positionKabab describe the story whose menu was opened last.
     * Every menu trigger in onBindViewHolder fills them before it calls showCustomPopup, and the
     * popup's buttons read them again when clicked.
     */
    var is_remix: Int = 0
    /**
     * Timestamp shared by both menu buttons of every row, so one debounce window covers the whole
     * list.
     */
    private var mLastClickTime = 0L
    var profile_id: Int = 0
    var story_id: Int = 0
    var is_completed: String = ""
    var pdf_url: String = ""
    var storyType: String = ""
    var isTTS: String = "1"
    /**
     * Stays -1 until a menu opens. The share buttons index sampleStoryList with it, and they can
     * only be reached after a trigger has set it.
     */
    var positionKabab: Int = -1
    /** Stories marked with the heart on this screen; the list's answer carries no favourite state. */
    private val favIds = HashSet<Int>()

    /**
     * An offset of 0 replaces the rows and any other offset appends. For example, offset 0 with 10
     * items leaves 10 rows, then offset 10 with 10 more leaves 20.
     */
    fun notifyData(list: ArrayList<DataItem1>, offset: Int) {
        if (offset == 0) {
            sampleStoryList.clear()
        }
        sampleStoryList.addAll(list)
        notifyDataSetChanged()
    }

    inner class ViewHolder(val binding: ViewAllAdapterItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding =
            ViewAllAdapterItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    /**
     * Holders are recycled, so every view's visibility is set in both branches of each check; a
     * branch that left a view out would keep the state from whichever row used the holder before.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        sampleStoryList.size
        // This global is overwritten on every bind; opening a row's menu sets it to that row again.
        AppConstant.story_id = sampleStoryList[position].story.storyId

        // The video badge depends on the global category, not on the story, so every row on the
        // screen shows it or none does.
        if (AppConstant.CATEGORY_TYPE == "video") {
            holder.binding.videoDuration.visibility = View.VISIBLE
            holder.binding.videoIcon.visibility = View.VISIBLE
        } else {
            holder.binding.videoDuration.visibility = View.GONE
            holder.binding.videoIcon.visibility = View.GONE
        }

        // Phones use titleStory, coverImage and kabab, and tablets use the tablet variants; only
        // one of each pair is visible.
        if (UserInfo.getIsTablet(context)) {
            holder.binding.tabletTitleStory.visibility = View.VISIBLE
            holder.binding.titleStory.visibility = View.GONE
            holder.binding.tabletCoverImage.visibility = View.VISIBLE
            holder.binding.coverImage.visibility = View.GONE
            holder.binding.kabab.visibility = View.GONE
            holder.binding.kababTablet.visibility = View.VISIBLE
        } else {

            holder.binding.tabletTitleStory.visibility = View.GONE
            holder.binding.titleStory.visibility = View.VISIBLE
            holder.binding.tabletCoverImage.visibility = View.GONE
            holder.binding.coverImage.visibility = View.VISIBLE
            holder.binding.kabab.visibility = View.VISIBLE
            holder.binding.kababTablet.visibility = View.GONE
        }
        // While AppConstant.isProgress is true, taps on a row do nothing.
        holder.itemView.setOnClickListener {
            if (!AppConstant.isProgress) {

                // Only a story whose isCompleted is exactly "1" opens the reader; any other value,
                // including "0", shows the listener's error dialog instead.
                if (sampleStoryList[position].story.isCompleted == "1") {
                    AppConstant.IS_VIEW_ALL_LIBRARY = true
                    // IS_VIEW_ALL_LIBRARY is set before the reader starts, so the flag is already
                    // true when ReaderActivity launches.
                    context.startActivity(
                        Intent(context, ReaderActivity::class.java)
                            .putExtra("is_remix", sampleStoryList[position].story.isRemix)
                            .putExtra("is_submit", sampleStoryList[position].story.isSubmit)
                            .putExtra("vocabulary_data", sampleStoryList[position].story.vocabulary)
                            .putExtra("created_by", sampleStoryList[position].story.userProfile?.name)
                            .putExtra(
                                "created_by_profile",
                                sampleStoryList[position].story.profileId
                            )
                            .putExtra("story_id", sampleStoryList[position].story.storyId)
                            .putExtra(
                                "STORY_LENGTH_TYPE ",
                                sampleStoryList[position].story.storyType
                            )
                            .putExtra(
                                "coverImage",
                                sampleStoryList[position].story.coverImage
                            )
                            .putExtra("title", sampleStoryList[position].story.storyTitle)
                            .putExtra("pdf", sampleStoryList[position].story.pdfUrl)
                            .putExtra("story_lang", sampleStoryList[position].story.vocabulary)
                            .putExtra(
                                "storyArray",
                                Gson().toJson(
                                    sampleStoryList[position].story.storyCreationContents,
                                    object : TypeToken<ArrayList<StoryContent>>() {}.rawType
                                )
                            )
                    )
                } else {
                    // Unfinished stories are reported through the listener rather than opened.
                    listener.errorDialog()
                }
            }
        }
        holder.binding.titleStory.text = sampleStoryList[position].story.storyTitle
        holder.binding.tabletTitleStory.text = sampleStoryList[position].story.storyTitle
        // A tap counts only if more than 500 ms have passed since the last tap on either menu
        // button. The story's fields are then copied before the popup is shown, because the popup
        // reads them and not the row.
        holder.binding.kabab.setOnClickListener {
            // Prevent multiple clicks
            if (SystemClock.elapsedRealtime() - mLastClickTime > 500) {

                positionKabab = position
                storyType = sampleStoryList[position].story.storyType
                isTTS = sampleStoryList[position].story.language.is_TTS.toString()
                is_completed = sampleStoryList[position].story.isCompleted
                is_remix = sampleStoryList[position].story.isRemix
                profile_id = sampleStoryList[position].story.profileId
                story_id = sampleStoryList[position].story.storyId
                AppConstant.story_id = story_id
                pdf_url = sampleStoryList[position].story.pdfUrl
                showCustomPopup(holder.itemView)
            }
            // This runs even for a rejected tap, so repeated taps keep pushing the window forward.
            // For example, taps at 1000, 1300 and 1700 ms: the second is 300 ms and the third 400
            // ms after the tap before it, so both are ignored.
            mLastClickTime = SystemClock.elapsedRealtime()
        }
        // Same as the phone button; it shares mLastClickTime, so a phone tap and a tablet tap
        // count against each other.
        holder.binding.kababTablet.setOnClickListener {
            // Prevent multiple clicks
            if (SystemClock.elapsedRealtime() - mLastClickTime > 500) {

                positionKabab = position
                storyType = sampleStoryList[position].story.storyType
                isTTS = sampleStoryList[position].story.language.is_TTS.toString()
                is_completed = sampleStoryList[position].story.isCompleted
                is_remix = sampleStoryList[position].story.isRemix
                profile_id = sampleStoryList[position].story.profileId
                story_id = sampleStoryList[position].story.storyId
                AppConstant.story_id = story_id
                pdf_url = sampleStoryList[position].story.pdfUrl
                showCustomPopup(holder.itemView)
            }
            mLastClickTime = SystemClock.elapsedRealtime()
        }
        // A long press goes through no debounce and always opens the menu. Returning true stops a
        // normal click from also firing.
        holder.itemView.setOnLongClickListener {
            positionKabab = position
            storyType = sampleStoryList[position].story.storyType
            isTTS = sampleStoryList[position].story.language.is_TTS.toString()
            is_completed = sampleStoryList[position].story.isCompleted
            is_remix = sampleStoryList[position].story.isRemix
            profile_id = sampleStoryList[position].story.profileId
            story_id = sampleStoryList[position].story.storyId
            AppConstant.story_id = story_id
            pdf_url = sampleStoryList[position].story.pdfUrl
            showCustomPopup(holder.itemView)
            true  // The callback must return true if it consumes the long click event
        }
        // The same favIds set is passed for every row, so heart state is kept by story id in the
        // adapter rather than in the recycled holder.
        bindHeart(holder.binding.fav, sampleStoryList[position].story.storyId, position, favIds, listener)

        // libraryImage is preferred and coverImage is only a fallback when it is null or empty.
        // Both image views are loaded whichever one is visible.
        if (sampleStoryList[position].story.libraryImage.isNullOrEmpty()) {
            Glide.with(context)
                .load(sampleStoryList[position].story.coverImage)
                .into(holder.binding.coverImage)
            Glide.with(context)
                .load(sampleStoryList[position].story.coverImage)
                .into(holder.binding.tabletCoverImage)

        } else {
            Glide.with(context)
                .load(sampleStoryList[position].story.libraryImage)
                .into(holder.binding.coverImage)
            Glide.with(context)
                .load(sampleStoryList[position].story.libraryImage)
                .into(holder.binding.tabletCoverImage)
        }
    }

    override fun getItemCount(): Int {
        return sampleStoryList.size
    }

    /**
     * The adapter keeps the caller's list object itself, so later notifyData calls clear or extend
     * that same list.
     */
    fun notify(dataItem: ArrayList<DataItem1>) {
        sampleStoryList = dataItem
        notifyDataSetChanged()
    }

    /**
     * Reads the menu fields set by the trigger that called it, so it must run after they are
     * filled. A new PopupWindow is built on every call.
     */
    fun showCustomPopup(view: View) {
        // Inflate the custom popup layout
        val inflater = LayoutInflater.from(context)
        // Inflated with no parent, so the size comes from the WRAP_CONTENT values given to the
        // PopupWindow.
        val popupView = inflater.inflate(R.layout.popup_layout, null)

        // Create the PopupWindow
        val popupWindow = PopupWindow(
            popupView,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            true
        )

        // Dismiss the popup when touch outside
        popupWindow.setBackgroundDrawable(ColorDrawable(0))

        // Find TextViews and Views in the popup layout
        val tvShareNow = popupView.findViewById<TextView>(R.id.tv_share_now)
        val tvShareNowTab = popupView.findViewById<TextView>(R.id.tv_share_now_tab)

        val tvRemix = popupView.findViewById<TextView>(R.id.tv_remix)
        val tvRemixTab = popupView.findViewById<TextView>(R.id.tv_remix_tab)

        val tvConvertVideo = popupView.findViewById<TextView>(R.id.tv_convert_video)
        val tvConvertVideoTab = popupView.findViewById<TextView>(R.id.tv_convert_video_tab)

        val tvSubmitChoice = popupView.findViewById<TextView>(R.id.tv_submit_choice)
        val tvSubmitChoiceTab = popupView.findViewById<TextView>(R.id.tv_submit_choice_tab)

        val tvSaveToPdf = popupView.findViewById<TextView>(R.id.tv_save_to_pdf)
        val tvSaveToPdfTab = popupView.findViewById<TextView>(R.id.tv_save_to_pdf_tab)

        val tvDelete = popupView.findViewById<TextView>(R.id.tv_delete)
        val tvDeleteTab = popupView.findViewById<TextView>(R.id.tv_delete_tab)

        val tvCreateVideo = popupView.findViewById<TextView>(R.id.tv_create_video)
        val tvCreateVideoTab = popupView.findViewById<TextView>(R.id.tv_create_video_tab)

        val shareView = popupView.findViewById<View>(R.id.share_v)
        val remixView = popupView.findViewById<View>(R.id.remix_v)
        val orView = popupView.findViewById<View>(R.id.submit_v)
        val orView2 = popupView.findViewById<View>(R.id.convert_v)
        val orView3 = popupView.findViewById<View>(R.id.save_v)
        val orView4 = popupView.findViewById<View>(R.id.crate_v)
        // The submit, convert, save and create dividers are always hidden, along with the
        // convert-video, submit, delete and create-video actions, whatever the story's state.
        orView.visibility = View.GONE
        orView2.visibility = View.GONE
        orView3.visibility = View.GONE
        orView4.visibility = View.GONE
        tvConvertVideo.visibility = View.GONE
        tvConvertVideoTab.visibility = View.GONE
        tvSubmitChoice.visibility = View.GONE
        tvSubmitChoiceTab.visibility = View.GONE
        tvDelete.visibility = View.GONE
        tvDeleteTab.visibility = View.GONE
        tvCreateVideo.visibility = View.GONE
        tvCreateVideoTab.visibility = View.GONE
        orView2.visibility = View.GONE
        tvConvertVideo.visibility = View.GONE
        tvConvertVideoTab.visibility = View.GONE
        // The convert-video listeners are attached even though both views were hidden just above.
        // They pass the story's type and TTS flag from the menu fields.
        tvConvertVideo.setOnClickListener {
            listener.convertToVideo(story_id, storyType, isTTS)
            popupWindow.dismiss()
        }
        tvConvertVideoTab.setOnClickListener {
            listener.convertToVideo(story_id, storyType, isTTS)
            popupWindow.dismiss()
        }
        // Save to PDF is offered for every story, shown only in the view for the current form
        // factor.
        if (UserInfo.getIsTablet(context)) {
            tvSaveToPdf.visibility = View.GONE
            tvSaveToPdfTab.visibility = View.VISIBLE
        } else {
            tvSaveToPdf.visibility = View.VISIBLE
            tvSaveToPdfTab.visibility = View.GONE
        }
        // For an unfinished story, share and remix are hidden only for the current form factor;
        // the other form factor's views are left as they are.
        if (is_completed == "0") {
            if (UserInfo.getIsTablet(context)) {
                tvRemixTab.visibility = View.GONE
                tvShareNowTab.visibility = View.GONE
            } else {
                tvRemix.visibility = View.GONE
                tvShareNow.visibility = View.GONE
            }
        } else {
            // Own-stories screen: share is always offered for finished stories, and remix only
            // when is_remix is 1.
            if (fragmentStoryList) {
                shareView.visibility = View.VISIBLE
                if (UserInfo.getIsTablet(context)) {
                    tvShareNowTab.visibility = View.VISIBLE
                    tvShareNow.visibility = View.GONE
                    if (is_remix == 1) {
                        tvRemixTab.visibility = View.VISIBLE
                        remixView.visibility = View.VISIBLE
                    } else {
                        tvRemixTab.visibility = View.GONE
                        remixView.visibility = View.GONE
                    }
                } else {
                    tvShareNow.visibility = View.VISIBLE
                    tvShareNowTab.visibility = View.GONE
                    if (is_remix == 1) {
                        tvRemix.visibility = View.VISIBLE
                        remixView.visibility = View.VISIBLE
                    } else {
                        tvRemix.visibility = View.GONE
                        remixView.visibility = View.GONE
                    }
                }
            } else if (fragmentSharedStoryList) {
                // Shared-stories screen: remix follows is_remix and share is hidden on both form
                // factors.
                if (UserInfo.getIsTablet(context)) {
                    if (is_remix == 1) {
                        tvRemixTab.visibility = View.VISIBLE
                        remixView.visibility = View.VISIBLE
                    } else {
                        tvRemixTab.visibility = View.GONE
                        remixView.visibility = View.GONE
                    }
                } else {
                    if (is_remix == 1) {
                        tvRemix.visibility = View.VISIBLE
                        remixView.visibility = View.VISIBLE
                    } else {
                        tvRemix.visibility = View.GONE
                        remixView.visibility = View.GONE
                    }
                }
                tvShareNow.visibility = View.GONE
                tvShareNowTab.visibility = View.GONE
            } else {
                // On any other screen, share and remix are hidden unless the signed-in profile
                // created the story.
                if (UserInfo.getProfileId(context) != profile_id) {
                    tvShareNow.visibility = View.GONE
                    tvRemix.visibility = View.GONE
                    tvShareNowTab.visibility = View.GONE
                    tvRemixTab.visibility = View.GONE
                } else {
                    shareView.visibility = View.VISIBLE
                    if (UserInfo.getIsTablet(context)) {
                        tvShareNowTab.visibility = View.VISIBLE
                        if (is_remix == 1) {
                            tvRemixTab.visibility = View.VISIBLE
                            remixView.visibility = View.VISIBLE
                        } else {
                            tvRemixTab.visibility = View.GONE
                            remixView.visibility = View.GONE
                        }
                    } else {
                        tvShareNow.visibility = View.VISIBLE
                        if (is_remix == 1) {
                            tvRemix.visibility = View.VISIBLE
                            remixView.visibility = View.VISIBLE
                        } else {
                            tvRemix.visibility = View.GONE
                            remixView.visibility = View.GONE
                        }
                    }
                }
            }
        }

        // Set click listeners or other functionality here
        tvShareNow.setOnClickListener {
            // Share repeats the completion check on is_completed and uses the library image when
            // present, otherwise the cover image, like the row thumbnail. A missing creator name
            // becomes the text "null" through toString.
            if (!AppConstant.isProgress) {
                if (is_completed == "1") {
                    if (sampleStoryList[positionKabab].story.libraryImage.isNullOrEmpty()) {
                        listener.share(
                            story_id,
                            sampleStoryList[positionKabab].story.coverImage,
                            sampleStoryList[positionKabab].story.storyTitle,
                            sampleStoryList[positionKabab].story.userProfile?.name.toString()
                        )
                    } else {
                        listener.share(
                            story_id,
                            sampleStoryList[positionKabab].story.libraryImage,
                            sampleStoryList[positionKabab].story.storyTitle,
                            sampleStoryList[positionKabab].story.userProfile?.name.toString()
                        )
                    }
                } else {
                    listener.errorDialog()
                }
            }
        }
        tvShareNowTab.setOnClickListener {
            if (!AppConstant.isProgress) {
                if (is_completed == "1") {
                    if (sampleStoryList[positionKabab].story.libraryImage.isNullOrEmpty()) {
                        listener.share(
                            story_id,
                            sampleStoryList[positionKabab].story.coverImage,
                            sampleStoryList[positionKabab].story.storyTitle,
                            sampleStoryList[positionKabab].story.userProfile?.name.toString()
                        )
                    } else {
                        listener.share(
                            story_id,
                            sampleStoryList[positionKabab].story.libraryImage,
                            sampleStoryList[positionKabab].story.storyTitle,
                            sampleStoryList[positionKabab].story.userProfile?.name.toString()
                        )
                    }
                } else {
                    listener.errorDialog()
                }
            }
        }
        // Remix passes only the story id.
        tvRemix.setOnClickListener {
            listener.remix(story_id)
        }
        tvRemixTab.setOnClickListener {
            listener.remix(story_id)
        }

        // The haptic confirm runs before the download request, so the feedback comes even when the
        // listener does nothing with the URL.
        tvSaveToPdf.setOnClickListener {
            it.performHapticFeedback(HapticFeedbackConstants.CONFIRM)
            listener.download(pdf_url)
        }
        tvSaveToPdfTab.setOnClickListener {
            it.performHapticFeedback(HapticFeedbackConstants.CONFIRM)
            listener.download(pdf_url)
        }
        // Window coordinates of the row's top-left corner, which the popup uses as its anchor.
        val location = IntArray(2)
        view.getLocationInWindow(location)
        val x = location[0]
        val y = location[1]

        // Gravity 0 places the popup by x and y measured from the window's top-left, so it sits at
        // the row's own position.
        popupWindow.showAtLocation(view, 0, x, y - popupWindow.height)
    }
}
