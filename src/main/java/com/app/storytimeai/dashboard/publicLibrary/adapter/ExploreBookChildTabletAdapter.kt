/*
 * Shows story cards for a tablet layout and sends the user's actions to a LibraryInterface. Each
 * bind sets the title, the cover (library_image if it is non-empty, else cover_image) and the
 * favourite heart, and wires the click handlers. A tap on a completed story opens ReaderActivity
 * with the story's fields as extras; other actions go to the listener. The kebab button and a long
 * press both copy the tapped item's fields into adapter fields, then call showCustomPopup. The
 * popup reads only those fields, so they must be set before it is shown. The global
 * AppConstant.isProgress flag blocks opening, favouriting and sharing while it is set.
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
import com.app.storytimeai.dashboard.home.model.StoryData
import com.app.storytimeai.databinding.ExploreBookChildAdapterTabletItemBinding
import com.app.storytimeai.interfaces.LibraryInterface
import com.app.storytimeai.reader.ReaderActivity
import com.app.storytimeai.util.UserInfo
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * fragmentStoryList and fragmentSharedStoryList pick which branch of showCustomPopup decides the
 * share and remix options. sampleStoryList is changed in place by notifyData, so the caller's list
 * changes too.
 */
class ExploreBookChildTabletAdapter(
    val context: Context,
    val sampleStoryList: ArrayList<StoryData>,
    val fragmentStoryList: Boolean,
    val fragmentSharedStoryList: Boolean,
    var listener: LibraryInterface
) : RecyclerView.Adapter<ExploreBookChildTabletAdapter.ViewHolder>() {

    var dialog: Dialog? = null
    var is_remix = 0
    /**
     * Time of the last kebab tap, from SystemClock.elapsedRealtime; it debounces the popup.
     */
    private var mLastClickTime: Long = 0
    var profile_id = 0
    var story_id = 0
    /**
     * Holds the selected story's is_completed; "1" means completed, and the popup and share
     * handlers check it.
     */
    var is_completed = ""
    var pdf_url = ""
    /**
     * Set from language?.is_TTS.toString(), so a story with no language gives the text "null"
     * rather than this default.
     */
    var isTTS="1"
    var storyType=""
    /**
     * Stays -1 until a kebab tap or long press sets it; the popup's share handlers index
     * sampleStoryList with it.
     */
    var positionKabab=-1
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        return ViewHolder(
            ExploreBookChildAdapterTabletItemBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }


    /**
     * An offset of 0 replaces the list; any other offset appends a page. For example, a call with
     * 10 items at offset 0 leaves 10 rows, and a call with 10 more at offset 10 leaves 20. The
     * whole list is then redrawn.
     */
    fun notifyData(list: ArrayList<StoryData>, offset: Int) {
        if (offset == 0) {
            sampleStoryList.clear()
        }
        sampleStoryList.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * Every listener set here captures the position given at bind time and looks up
     * sampleStoryList with it when the event fires.
     */
    override fun onBindViewHolder(holder: ViewHolder, @SuppressLint("RecyclerView") position: Int) {
        holder.itemView.setOnClickListener {
            // The global story id is written before the isProgress check, so it changes even when
            // the tap is ignored.
            AppConstant.story_id=sampleStoryList[position].story_id
            if (!AppConstant.isProgress) {
                if (sampleStoryList[position].is_completed == "1") {
                    // REDRAW_LIMIT is only overwritten when the story has a limit; otherwise the
                    // previous global value stays.
                    if (sampleStoryList[position].redraw_limit != null) AppConstant.REDRAW_LIMIT =
                        sampleStoryList[position].redraw_limit!!
                    AppConstant.IS_PUBLIC_LIBRARY = true
                    AppConstant.CATEGORY_NAME_BOOLEAN = true
                    // The reader gets the story's fields as extras. The content list is serialized
                    // to JSON with Gson under "storyArray", and "created_by" is the name from
                    // user_profile, which may be null.
                    context.startActivity(
                        Intent(context, ReaderActivity::class.java)
                            .putExtra("from_public_library", true)
                            .putExtra("is_remix", sampleStoryList[position].is_remix)
                            .putExtra("is_submit", sampleStoryList[position].is_submit)
                            .putExtra(
                                "vocabulary_data",
                                sampleStoryList[position].vocabulary
                            )
                            .putExtra("created_by", sampleStoryList[position].user_profile?.name)
                            .putExtra("created_by_profile", sampleStoryList[position].profile_id)
                            .putExtra("story_id", sampleStoryList[position].story_id)
                            .putExtra("STORY_LENGTH_TYPE ", sampleStoryList[position].story_type)
                            .putExtra("coverImage", sampleStoryList[position].cover_image)
                            .putExtra("title", sampleStoryList[position].story_title)
                            .putExtra("pdf", sampleStoryList[position].pdf_url)
                            .putExtra(
                                "story_lang",
                                sampleStoryList[position].language?.language
                            )
                            .putExtra(
                                "storyArray", Gson().toJson(
                                    sampleStoryList[position].story_creation_contents,
                                    object : TypeToken<ArrayList<StoryContent>>() {}.rawType
                                )
                            )
                    )


                } else listener.errorDialog()
            }
        }


        holder.binding.titleStory.text = sampleStoryList[position].story_title

        // A kebab tap within 1500 ms of the previous one is ignored. mLastClickTime is updated on
        // every tap, even ignored ones. For example, taps at 1000, 2000 and 3600 ms: the tap at
        // 2000 is ignored (1000 ms gap), and the tap at 3600 opens the popup (1600 ms gap from
        // 2000).
        holder.binding.kabab.setOnClickListener { v: View? ->
            if (SystemClock.elapsedRealtime() - mLastClickTime > 1500) {
                // These fields are the only way the popup learns which item it belongs to. They
                // must be set before showCustomPopup runs.
                positionKabab=position
                storyType=sampleStoryList[position].story_type
                is_completed = sampleStoryList[position].is_completed
                is_remix = sampleStoryList[position].is_remix!!
                profile_id = sampleStoryList[position].profile_id
                story_id = sampleStoryList[position].story_id
                AppConstant.story_id=story_id
                pdf_url = sampleStoryList[position].pdf_url
                isTTS = sampleStoryList[position].language?.is_TTS.toString()
                showCustomPopup(holder.binding.kabab)
            }
            mLastClickTime = SystemClock.elapsedRealtime()
        }

        // A long press sets the same fields as the kebab tap, with no debounce. It anchors the
        // popup to the whole card and returns true to consume the event.
        holder.itemView.setOnLongClickListener { v: View? ->
            positionKabab=position
            storyType=sampleStoryList[position].story_type
            is_completed = sampleStoryList[position].is_completed
            is_remix = sampleStoryList[position].is_remix!!
            profile_id = sampleStoryList[position].profile_id
            story_id = sampleStoryList[position].story_id
            AppConstant.story_id=story_id
            isTTS = sampleStoryList[position].language?.is_TTS.toString()
            pdf_url = sampleStoryList[position].pdf_url
            showCustomPopup(holder.itemView)
            true
        }
        // An empty library_image falls back to cover_image, the same choice the share handlers
        // make. kebabView is called with the title view in both cases.
        if (sampleStoryList[position].library_image != null && sampleStoryList[position].library_image!!.isNotEmpty()) {
            Glide.with(context).load(sampleStoryList[position].library_image)
                .into(holder.binding.coverImage)
            listener.kebabView(holder.binding.titleStory)
        } else {
            Glide.with(context).load(sampleStoryList[position].cover_image)
                .into(holder.binding.coverImage)
            listener.kebabView(holder.binding.titleStory)

        }

        // Only the exact text "0" shows the empty heart; any other value, including null, shows
        // the filled one.
        if (sampleStoryList[position].is_favourite == "0"){
            Glide.with(context).load(R.drawable.heart_unfill2).into(holder.binding.fav)
        }else{
            Glide.with(context).load(R.drawable.heart_fill2).into(holder.binding.fav)
        }

        // Sends the toggled value ("0" becomes "1", anything else becomes "0") with the position
        // and story id. The adapter does not change is_favourite itself, so the heart only changes
        // when the list is updated and rebound.
        holder.binding.fav.setOnClickListener {v: View? ->

            if (!AppConstant.isProgress) {
             // Incomplete stories cannot be favourited; the listener shows its error dialog
             // instead.
             if (sampleStoryList[position].is_completed == "1") {
                 if(sampleStoryList[position].is_favourite == "0"){
                     listener.favIconClick(position,sampleStoryList[position].story_id,"1")
                 }else{
                     listener.favIconClick(position,sampleStoryList[position].story_id,"0")
                 }
             }else{
                 listener.errorDialog()
             }
            }
        }
    }

    override fun getItemCount(): Int {
        return sampleStoryList.size
    }

    inner class ViewHolder(val binding: ExploreBookChildAdapterTabletItemBinding) :
        RecyclerView.ViewHolder(binding.root) {}


    /**
     * Builds a new popup on each call from the adapter fields set by the kebab or long-press
     * handler. It is focusable, so it takes key input such as back while it is open.
     */
    @SuppressLint("InflateParams")
    fun showCustomPopup(view: View) {
        val inflater = LayoutInflater.from(context)
        val popupView = inflater.inflate(R.layout.popup_layout, null)

        val popupWindow = PopupWindow(
            popupView,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            true
        )

        // Gives the window a transparent background drawable in place of none.
        popupWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // Each action has a phone TextView and a "Tab" TextView; only the one matching
        // UserInfo.getIsTablet is meant to show.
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


        val shareV: View = popupView.findViewById(R.id.share_v)
        val remixV: View = popupView.findViewById(R.id.remix_v)
        val submitV: View = popupView.findViewById(R.id.submit_v)
        val convertV: View = popupView.findViewById(R.id.convert_v)
        val saveV: View = popupView.findViewById(R.id.save_v)
        val crateV: View = popupView.findViewById(R.id.crate_v)

        // Submit, convert, create-video and delete, with their dividers, are hidden before any
        // story-specific choice is made.
        submitV.visibility = View.GONE
        convertV.visibility = View.GONE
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


        convertV.visibility = View.GONE
        convertVideo.visibility = View.GONE
        convertVideoTab.visibility = View.GONE
        convertVideoTab.setOnClickListener { v: View? ->
            listener.convertToVideo(story_id,storyType,isTTS)
            popupWindow.dismiss()
        }

        // Save-to-PDF is offered for every story, in the variant for the device type.
        if (UserInfo.getIsTablet(context)) {
            saveToPdf.visibility = View.GONE
            saveToPdfTab.visibility = View.VISIBLE
        } else {
            saveToPdf.visibility = View.VISIBLE
            saveToPdfTab.visibility = View.GONE
        }
        // Both PDF handlers give a confirm haptic, pass the selected story's pdf_url to the
        // listener and close the popup.
        saveToPdf.setOnClickListener { v: View ->
            v.performHapticFeedback(HapticFeedbackConstants.CONFIRM)
            listener.download(pdf_url)
            popupWindow.dismiss()
        }

        saveToPdfTab.setOnClickListener { v: View ->
            v.performHapticFeedback(HapticFeedbackConstants.CONFIRM)
            listener.download(pdf_url)
            popupWindow.dismiss()
        }


        // For an incomplete story, share and remix are hidden only in the variant for the current
        // device type.
        if (is_completed == "0") {
            if (UserInfo.getIsTablet(context)) {
                remixTab.visibility = View.GONE
                shareNowTab.visibility = View.GONE
            }else{
                remix.visibility = View.GONE
                shareNow.visibility = View.GONE
            }
        } else {
            // In the story-list mode a completed story always gets share, and gets remix only when
            // is_remix is 1.
            if (fragmentStoryList) {
                shareV.visibility = View.VISIBLE
                if (UserInfo.getIsTablet(context)) {
                    /** visible share and remix option*/
                    shareNowTab.visibility = View.VISIBLE
                    shareNow.visibility = View.GONE
                    if (is_remix == 1) {
                        remixTab.visibility = View.VISIBLE
                        remixV.visibility = View.VISIBLE
                    } else {
                        remixTab.visibility = View.GONE
                        remixV.visibility = View.GONE
                    }
                }else{
                    /** visible share and remix option*/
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

            } else {
                // In the shared-list mode share is hidden in both variants, and remix depends only
                // on is_remix.
                if (fragmentSharedStoryList) {
                    if (UserInfo.getIsTablet(context)) {
                        if (is_remix == 1) {
                            remixTab.visibility = View.VISIBLE
                            remixV.visibility = View.VISIBLE
                        } else {
                            remixTab.visibility = View.GONE
                            remixV.visibility = View.GONE
                        }
                    }else{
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
                    // In any other mode only the story's owner, matched by profile id, gets share
                    // and remix.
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
                        }else{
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
        }
        // Share checks isProgress and completion again when tapped. It sends the library image if
        // it is non-empty, else the cover image. The popup closes in every case, even when
        // isProgress blocks the share.
        shareNow.setOnClickListener { v: View ->
            if (!AppConstant.isProgress) {
                if (is_completed == "1") {
                    if (sampleStoryList[positionKabab].library_image != null && sampleStoryList[positionKabab].library_image!!.isNotEmpty()) {
                        listener.share(
                            story_id,
                            sampleStoryList[positionKabab].library_image,
                            sampleStoryList[positionKabab].story_title,
                            sampleStoryList[positionKabab].created_by
                        )
                    } else {
                        listener.share(
                            story_id,
                            sampleStoryList[positionKabab].cover_image,
                            sampleStoryList[positionKabab].story_title,
                            sampleStoryList[positionKabab].created_by
                        )
                    }
                } else listener.errorDialog()
            }
            popupWindow.dismiss()
        }
        shareNowTab.setOnClickListener { v: View ->
            if (!AppConstant.isProgress) {
                if (is_completed == "1") {
                    if (sampleStoryList[positionKabab].library_image != null && sampleStoryList[positionKabab].library_image!!.isNotEmpty()) {
                        listener.share(
                            story_id,
                            sampleStoryList[positionKabab].library_image,
                            sampleStoryList[positionKabab].story_title,
                            sampleStoryList[positionKabab].created_by
                        )
                    } else {
                        listener.share(
                            story_id,
                            sampleStoryList[positionKabab].cover_image,
                            sampleStoryList[positionKabab].story_title,
                            sampleStoryList[positionKabab].created_by
                        )
                    }
                } else listener.errorDialog()
            }
            popupWindow.dismiss()
        }

        // Remix is sent with the selected story_id and, unlike share, is not blocked by
        // isProgress.
        remix.setOnClickListener { v: View? ->
            listener.remix(story_id)
            popupWindow.dismiss()
        }
        remixTab.setOnClickListener { v: View? ->
            listener.remix(story_id)
            popupWindow.dismiss()
        }

        // The anchor's position is read in window coordinates. popupWindow.height returns the
        // WRAP_CONTENT value -2 given to the constructor, not a measured height, so the top is the
        // anchor's y plus 2, minus 450. For example, an anchor at y = 900 puts the popup at y =
        // 452.
        val location = IntArray(2)
        view.getLocationInWindow(location)

        popupWindow.showAtLocation(
            view,
            Gravity.NO_GRAVITY,
            location[0], // X-coordinate
            location[1] - popupWindow.height - 450 // Y-coordinate
        )
    }


}
