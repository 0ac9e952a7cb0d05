/*
 * Binds a list of public-library stories to grid cards and turns taps into reader launches,
 * favourite toggles and a per-story options popup. The card click and the favourite icon check the
 * global AppConstant.isProgress flag and the story's is_completed flag. The kebab tap and the long
 * press first copy the tapped story's fields into this adapter's mutable fields, then call
 * showCustomPopup. The popup's listeners read those fields only when a menu item is tapped, so
 * that copy must happen first. Actual work (share, remix, download, favourite, error dialogs) is
 * handed to the LibraryInterface listener.
 */
package com.app.storytimeai.dashboard.publicLibrary.adapter

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.SystemClock
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.app.storytimeai.R
import com.app.storytimeai.constant.AppConstant
import com.app.storytimeai.dashboard.home.model.StoryContent
import com.app.storytimeai.dashboard.home.model.StoryData
import com.app.storytimeai.databinding.ExploreBookChildAdapterItemBinding
import com.app.storytimeai.interfaces.LibraryInterface
import com.app.storytimeai.reader.ReaderActivity
import com.app.storytimeai.util.UserInfo
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * The two Boolean flags choose which popup rules apply: fragmentStoryList is checked before
 * fragmentSharedStoryList, and if both are false the share and remix items depend on whether the
 * story belongs to the current profile.
 */
class ExploreBookChildAdapter(
    val context: Context,
    val sampleStoryList: ArrayList<StoryData>,
    val fragmentStoryList: Boolean,
    val fragmentSharedStoryList: Boolean,
    var listener: LibraryInterface,
) : RecyclerView.Adapter<ExploreBookChildAdapter.ViewHolder>() {

    /**
     * These fields hold a snapshot of the story whose menu was opened last; showCustomPopup and
     * its click listeners read them instead of re-reading the list.
     */
    var is_completed: String = ""
    var pdf_url: String = ""
    var storyType: String = ""
    var isTTS: String = "1"
    var is_remix: Int = 0
    var story_id: Int = 0
    var profile_id: Int = 0
    var dialog: Dialog? = null
    /**
     * Index of the story whose popup is open; share actions use it to look up images and titles.
     * It is -1 until a menu is first opened.
     */
    var positionKabab: Int = -1
    /**
     * Time in SystemClock.elapsedRealtime milliseconds of the last kebab tap, used to debounce
     * popup opening.
     */
    private var mLastClickTime: Long = 0

    @SuppressLint("NotifyDataSetChanged")
    fun notifyData(list: ArrayList<StoryData>, offset: Int) {
        if (offset == 0) {
            sampleStoryList.clear()
        }
        sampleStoryList.addAll(list)
        notifyDataSetChanged()
    }

    inner class ViewHolder(val binding: ExploreBookChildAdapterItemBinding) :
        RecyclerView.ViewHolder(binding.root)


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = ExploreBookChildAdapterItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        // The listener captures the bound position, so every lookup below reads the story at that
        // index at the moment of the tap.
        holder.itemView.setOnClickListener {
            // The global story id is set before the progress check, so it changes even when the
            // tap is ignored.
            AppConstant.story_id = sampleStoryList[position].story_id
            if (!AppConstant.isProgress) {
                // Only finished stories ("1") open the reader; any other value sends the user to
                // the listener's error dialog.
                if (sampleStoryList[position].is_completed == "1") {
                    // REDRAW_LIMIT is only overwritten when the story supplies one; otherwise the
                    // previous global value stays.
                    if (sampleStoryList[position].redraw_limit != null) {
                        val redraw_limit = sampleStoryList[position].redraw_limit!!
                        AppConstant.REDRAW_LIMIT = redraw_limit
                    }
                    AppConstant.IS_PUBLIC_LIBRARY = true
                    AppConstant.CATEGORY_NAME_BOOLEAN = true
                    // The reader receives everything it needs as extras. The story pages are
                    // serialized to a JSON string with Gson, using a TypeToken for
                    // ArrayList<StoryContent>, so the list keeps its generic type.
                    context.startActivity(
                        Intent(context, ReaderActivity::class.java)
                            .putExtra("from_public_library", true)
                            .putExtra("is_remix", sampleStoryList[position].is_remix)
                            .putExtra("is_submit", sampleStoryList[position].is_submit)
                            .putExtra("vocabulary_data", sampleStoryList[position].vocabulary)
                            .putExtra("created_by", sampleStoryList[position].user_profile?.name)
                            .putExtra(
                                "created_by_profile",
                                sampleStoryList[position].profile_id
                            )
                            .putExtra("story_id", sampleStoryList[position].story_id)
                            .putExtra("STORY_LENGTH_TYPE ", sampleStoryList[position].story_type)
                            .putExtra(
                                "coverImage",
                                sampleStoryList[position].cover_image
                            )
                            .putExtra("title", sampleStoryList[position].story_title)
                            .putExtra("pdf", sampleStoryList[position].pdf_url)
                            .putExtra("story_lang", sampleStoryList[position].language?.language)
                            .putExtra(
                                "storyArray", Gson().toJson(
                                    sampleStoryList[position].story_creation_contents,
                                    object : TypeToken<ArrayList<StoryContent>>() {}.type
                                )
                            )
                    )
                } else {
                    listener.errorDialog()
                }
            }
        }

        holder.binding.titleStory.text = sampleStoryList[position].story_title

        // Opens the options popup at most once per 1500 ms burst of taps.
        holder.binding.kabab.setOnClickListener {
            // mLastClickTime is updated after every tap, including ignored ones, so quick repeated
            // taps keep the menu closed. For example, taps at 10000 and 11000 ms give 1000, which
            // is not over 1500, so the second tap is skipped and the window restarts at 11000.
            if (SystemClock.elapsedRealtime() - mLastClickTime > 1500) {

                positionKabab = position
                storyType = sampleStoryList[position].story_type
                is_completed = sampleStoryList[position].is_completed
                // The non-null assertion on is_remix means a story without that value throws here
                // rather than opening the menu.
                is_remix = sampleStoryList[position].is_remix!!
                profile_id = sampleStoryList[position].profile_id
                story_id = sampleStoryList[position].story_id
                AppConstant.story_id = story_id
                pdf_url = sampleStoryList[position].pdf_url
                // language?.is_TTS.toString() yields "null" when language is missing, and that
                // string is later passed to convertToVideo.
                isTTS = sampleStoryList[position].language?.is_TTS.toString()

                showCustomPopup(it)
            }
            mLastClickTime = SystemClock.elapsedRealtime()
        }
        // A long press fills the same snapshot as the kebab tap, without the debounce, and anchors
        // the popup to the whole card. Returning true consumes the long press, so the normal click
        // listener does not also fire.
        holder.itemView.setOnLongClickListener {

            positionKabab = position
            storyType = sampleStoryList[position].story_type
            is_completed = sampleStoryList[position].is_completed
            is_remix = sampleStoryList[position].is_remix!!
            profile_id = sampleStoryList[position].profile_id
            story_id = sampleStoryList[position].story_id
            AppConstant.story_id = story_id
            pdf_url = sampleStoryList[position].pdf_url
            isTTS = sampleStoryList[position].language?.is_TTS.toString()

            showCustomPopup(holder.itemView)
            true
        }

        // library_image is preferred as the cover; cover_image is only loaded when library_image
        // is null or empty. kebabView receives the title view in both branches.
        if (sampleStoryList[position].library_image.isNullOrEmpty()) {
            Glide.with(context).load(sampleStoryList[position].cover_image)
                .into(holder.binding.coverImage)
            listener.kebabView(holder.binding.titleStory)

        } else {
            Glide.with(context).load(sampleStoryList[position].library_image)
                .into(holder.binding.coverImage)
            listener.kebabView(holder.binding.titleStory)
        }
        // Any is_favourite value other than "0" shows the filled heart.
        if (sampleStoryList[position].is_favourite == "0") {
            Glide.with(context).load(R.drawable.heart_unfill2).into(holder.binding.fav)
        } else {
            Glide.with(context).load(R.drawable.heart_fill2).into(holder.binding.fav)
        }

        // Tapping the heart asks the listener for the opposite state: "0" sends "1" and anything
        // else sends "0". The icon itself is only redrawn when the list is rebound.
        holder.binding.fav.setOnClickListener {
            if (!AppConstant.isProgress) {
                if (sampleStoryList[position].is_completed == "1") {

                    if (sampleStoryList[position].is_favourite == "0") {
                        listener.favIconClick(
                            position, sampleStoryList[position].story_id, "1"
                        )
                    } else {
                        listener.favIconClick(
                            position, sampleStoryList[position].story_id, "0"
                        )
                    }
                } else {
                    listener.errorDialog()
                }
            }
        }
    }

    /**
     * The count follows the backing list directly, so notifyData's clear and addAll are reflected
     * on the next layout.
     */
    override fun getItemCount(): Int {
        return sampleStoryList.size
    }

    @SuppressLint("InflateParams")
    fun showCustomPopup(view: View) {
        val popupView = LayoutInflater.from(context).inflate(R.layout.popup_layout, null)
        // The true argument makes the popup focusable. The transparent background drawable removes
        // any visible frame around the inflated layout.
        val popupWindow = PopupWindow(
            popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
            true
        )
        popupWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val shareNow = popupView.findViewById<TextView>(R.id.tv_share_now)
        val shareNowTab = popupView.findViewById<TextView>(R.id.tv_share_now_tab)
        val remix = popupView.findViewById<TextView>(R.id.tv_remix)
        val remixTab = popupView.findViewById<TextView>(R.id.tv_remix_tab)
        val convertVideo = popupView.findViewById<TextView>(R.id.tv_convert_video)
        val convertVideoTab = popupView.findViewById<TextView>(R.id.tv_convert_video_tab)
        val submitChoice = popupView.findViewById<TextView>(R.id.tv_submit_choice)
        val submitChoiceTab = popupView.findViewById<TextView>(R.id.tv_submit_choice_tab)
        val saveToPdf = popupView.findViewById<TextView>(R.id.tv_save_to_pdf)
        val saveToPdfTab = popupView.findViewById<TextView>(R.id.tv_save_to_pdf_tab)
        val delete = popupView.findViewById<TextView>(R.id.tv_delete)
        val deleteTab = popupView.findViewById<TextView>(R.id.tv_delete_tab)
        val createVideo = popupView.findViewById<TextView>(R.id.tv_create_video)
        val createVideoTab = popupView.findViewById<TextView>(R.id.tv_create_video_tab)
        val shareV = popupView.findViewById<View>(R.id.share_v)
        val remixV = popupView.findViewById<View>(R.id.remix_v)
        val submitV = popupView.findViewById<View>(R.id.submit_v)

        val covertV = popupView.findViewById<View>(R.id.convert_v)
        val saveV = popupView.findViewById<View>(R.id.save_v)
        val crateV = popupView.findViewById<View>(R.id.crate_v)




        // Divider views and actions that never apply in the public library (submit, convert,
        // create video, delete) are hidden before any per-story rules run.
        submitV.visibility = View.GONE
        covertV.visibility = View.GONE
        saveV.visibility = View.GONE
        crateV.visibility = View.GONE

        convertVideo.visibility = View.GONE
        convertVideoTab.visibility = View.GONE
        submitChoice.visibility = View.GONE
        submitChoiceTab.visibility = View.GONE
        delete.visibility = View.GONE
        deleteTab.visibility = View.GONE
        createVideo.visibility = View.GONE
        createVideoTab.visibility = View.GONE
        covertV.visibility = View.GONE
        convertVideo.visibility = View.GONE
        convertVideoTab.visibility = View.GONE

        // These convert listeners are wired up, but both convert items were hidden above, so they
        // only run if that hiding changes.
        convertVideo.setOnClickListener {
            listener.convertToVideo(story_id, storyType, isTTS)
            popupWindow.dismiss()
        }
        convertVideoTab.setOnClickListener {
            listener.convertToVideo(story_id, storyType, isTTS)
            popupWindow.dismiss()
        }

        // Save-to-PDF is offered for every story, in exactly one form-factor variant.
        if (UserInfo.getIsTablet(context)) {
            saveToPdf.visibility = View.GONE
            saveToPdfTab.visibility = View.VISIBLE
        } else {
            saveToPdf.visibility = View.VISIBLE
            saveToPdfTab.visibility = View.GONE
        }
        saveToPdf.setOnClickListener {
            // 16 is HapticFeedbackConstants.CONFIRM
            it.performHapticFeedback(16)
            listener.download(pdf_url)
            popupWindow.dismiss()
        }
        saveToPdfTab.setOnClickListener {
            // 16 is HapticFeedbackConstants.CONFIRM
            it.performHapticFeedback(16)
            listener.download(pdf_url)
            popupWindow.dismiss()
        }

        // For unfinished stories only the current form factor's share and remix items are hidden;
        // the other variant keeps the visibility from the layout.
        if (is_completed == "0") {
            if (UserInfo.getIsTablet(context)) {
                remixTab.visibility = View.GONE
                shareNowTab.visibility = View.GONE
            } else {
                remix.visibility = View.GONE
                shareNow.visibility = View.GONE
            }
        } else {
            // In the story-list screen, share is always offered and remix only when is_remix is 1.
            if (fragmentStoryList) {
                shareV.visibility = View.VISIBLE
                if (UserInfo.getIsTablet(context)) {
                    shareNowTab.visibility = View.VISIBLE
                    shareNow.visibility = View.GONE
                    if (is_remix == 1) {
                        remixTab.visibility = View.VISIBLE
                        remixV.visibility = View.VISIBLE
                    } else {
                        remixTab.visibility = View.GONE
                        remixV.visibility = View.GONE
                    }
                } else {
                    shareNow.visibility = View.VISIBLE
                    shareNowTab.visibility = View.GONE
                    if (is_remix == 1) {
                        remix.visibility = View.VISIBLE
                        remixV.visibility = View.VISIBLE
                    } else {
                        remix.visibility = View.GONE
                        remixV.visibility = View.GONE
                    }
                }
            } else if (fragmentSharedStoryList) {
                if (UserInfo.getIsTablet(context)) {
                    if (is_remix == 1) {
                        remixTab.visibility = View.VISIBLE
                        remixV.visibility = View.VISIBLE
                    } else {
                        remixTab.visibility = View.GONE
                        remixV.visibility = View.GONE
                    }
                } else {
                    if (is_remix == 1) {
                        remix.visibility = View.VISIBLE
                        remixV.visibility = View.VISIBLE
                    } else {
                        remix.visibility = View.GONE
                        remixV.visibility = View.GONE
                    }
                }
                shareNow.visibility = View.GONE
                shareNowTab.visibility = View.GONE
            } else {
                // Elsewhere, share and remix are only offered when the story's profile_id matches
                // the signed-in profile; another user's story gets neither.
                if (UserInfo.getProfileId(context) != profile_id) {
                    shareNow.visibility = View.GONE
                    remix.visibility = View.GONE

                    shareNowTab.visibility = View.GONE
                    remixTab.visibility = View.GONE
                } else {

                    shareV.visibility = View.VISIBLE
                    if (UserInfo.getIsTablet(context)) {

                        shareNowTab.visibility = View.VISIBLE
                        if (is_remix == 1) {
                            remixTab.visibility = View.VISIBLE
                            remixV.visibility = View.VISIBLE
                        } else {
                            remixTab.visibility = View.GONE
                            remixV.visibility = View.GONE
                        }
                    } else {
                        shareNow.visibility = View.VISIBLE
                        if (is_remix == 1) {
                            remix.visibility = View.VISIBLE
                            remixV.visibility = View.VISIBLE
                        } else {
                            remix.visibility = View.GONE
                            remixV.visibility = View.GONE
                        }
                    }
                }
            }
        }

        // Set the click listeners for the individual menu items
        shareNow.setOnClickListener {
            // The popup is dismissed on any tap, even when an upload in progress blocks the share.
            if (!AppConstant.isProgress) {
                // Share action

                if (is_completed == "1") {
                    // The share image follows the same preference as the card: library_image
                    // first, cover_image as the fallback.
                    if (sampleStoryList[positionKabab].library_image.isNullOrEmpty()) {
                        // On phones the author name comes from user_profile; toString turns a
                        // missing profile into the text "null".
                        listener.share(
                            story_id, sampleStoryList[positionKabab].cover_image,
                            sampleStoryList[positionKabab].story_title,
                            sampleStoryList[positionKabab].user_profile?.name.toString()
                        )

                    } else {
                        listener.share(
                            story_id, sampleStoryList[positionKabab].library_image,
                            sampleStoryList[positionKabab].story_title,
                            sampleStoryList[positionKabab].user_profile?.name.toString()
                        )
                    }
                } else {
                    listener.errorDialog()
                }
            }
            popupWindow.dismiss()
        }

        shareNowTab.setOnClickListener {
            if (!AppConstant.isProgress) {
                // Share action

                if (is_completed == "1") {
                    if (sampleStoryList[positionKabab].library_image.isNullOrEmpty()) {
                        // The tablet share passes created_by as the author, while the phone
                        // variant uses user_profile.name.
                        listener.share(
                            story_id,
                            sampleStoryList[positionKabab].cover_image,
                            sampleStoryList[positionKabab].story_title,
                            sampleStoryList[positionKabab].created_by
                        )

                    } else {

                        listener.share(
                            story_id,
                            sampleStoryList[positionKabab].library_image,
                            sampleStoryList[positionKabab].story_title,
                            sampleStoryList[positionKabab].created_by
                        )

                    }
                } else {
                    listener.errorDialog()
                }
            }
            popupWindow.dismiss()
        }
        // Remix skips the progress and completion checks and passes only the stored story_id.
        remix.setOnClickListener {

            listener.remix(story_id)
            popupWindow.dismiss()
        }
        remixTab.setOnClickListener {

            listener.remix(story_id)
            popupWindow.dismiss()
        }

        // getLocationInWindow fills the array with the anchor's top-left x and y in window
        // coordinates.
        val location = IntArray(2)
        view.getLocationInWindow(location)
        val x = location[0]
        val y = location[1]
        // The popup was built with WRAP_CONTENT, so height returns that constant (-2) before
        // measuring. For an anchor at y = 900, the popup is placed at 900 + 2 - 450 = 452.
        val yOffset = popupWindow.height // Calculate the offset to display above

        // NO_GRAVITY makes x and y absolute window coordinates, so the popup's left edge lines up
        // with the anchor and it sits about 450 pixels above it.
        popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, x, y - yOffset - 450)


    }


}
