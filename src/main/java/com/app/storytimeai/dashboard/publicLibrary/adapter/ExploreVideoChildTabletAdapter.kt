/*
 * Shows a list of public-library videos as cards with a title, a cover image, a duration and a
 * heart, and turns taps into navigation or popup actions. A plain tap starts
 * RecommendedVideoActivity with the item's details. The menu button or a long press first copies
 * the item's position, ids, title and url into mutable adapter fields, then calls showCustomPopup,
 * which reads those fields. The popup's actions hand the work to LibraryInterface or to the
 * openButtonSheet callback. notifyData fills the shared list, either resetting it or appending a
 * page.
 */
package com.app.storytimeai.dashboard.publicLibrary.adapter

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
import com.app.storytimeai.dashboard.publicLibrary.RecommendedVideoActivity
import com.app.storytimeai.dashboard.publicLibrary.model.PublicLibraryVideoResponseModel
import com.app.storytimeai.databinding.ExploreVideoChildAdapterTabletItemBinding
import com.app.storytimeai.interfaces.LibraryInterface
import com.app.storytimeai.util.UserInfo
import com.bumptech.glide.Glide

class ExploreVideoChildTabletAdapter(
    val context: Context,
    val sampleStoryList: ArrayList<PublicLibraryVideoResponseModel.Data.Video>,
    val fragmentStoryList: Boolean,
    val fragmentSharedStoryList: Boolean,
    var listener: LibraryInterface,
    var dataList: ArrayList<PublicLibraryVideoResponseModel.Data>,
    var categoryIdData: String,
    private val openButtonSheet: (String) -> Unit
) :
    RecyclerView.Adapter<ExploreVideoChildTabletAdapter.ViewHolder>() {
    var profile_id = 0
    var story_id = 0
    var dialog: Dialog? = null
    var is_completed = ""
    var pdf_url = ""
    var categoryId = ""
    var is_remix = 0
    /**
     * Index of the item that last opened the popup. The share actions read sampleStoryList at this
     * index when tapped, not when the popup opens.
     */
    var positionKabab = 0
    var video_id = ""
    var url = ""
    var title = ""
    /**
     * Time of the last tap on a menu button, from SystemClock.elapsedRealtime. It starts at 0, so
     * the first tap is normally accepted.
     */
    private var mLastClickTime: Long = 0
    /** Stories marked with the heart in this row; the list's answer carries no favourite state. */
    private val favIds = HashSet<Int>()

    /**
     * With offset 0 the list is replaced, and with any other offset the page is appended. For
     * example, two pages of 10 give 20 items, but a later call with offset 0 and 10 items leaves
     * 10. The list is the same ArrayList passed to the constructor, so the caller's list changes
     * too. Every call redraws all rows.
     */
    fun notifyData(list: ArrayList<PublicLibraryVideoResponseModel.Data.Video>, offset: Int) {
        if (offset == 0) {
            sampleStoryList.clear()
        }
        sampleStoryList.addAll(list)
        notifyDataSetChanged()
    }

    inner class ViewHolder(val binding: ExploreVideoChildAdapterTabletItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ExploreVideoChildAdapterTabletItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Click handlers below capture this position. They look the item up in sampleStoryList
        // when tapped, so they reflect whatever sits at that index at that moment.
        holder.binding.titleStory.text = sampleStoryList[position].story.story_title
        holder.binding.kabab.setOnClickListener {
            // Taps within 1500 ms of the previous one are ignored. mLastClickTime is updated even
            // for ignored taps, so with taps at 1000, 2000 and 3000 ms only the first opens the
            // popup, because each gap is just 1000 ms.
            if (SystemClock.elapsedRealtime() - mLastClickTime > 1500) {
                positionKabab = position
                // `!!` throws if is_remix is null, so every item reaching this menu must carry a
                // value.
                is_remix = sampleStoryList[position].story.is_remix!!
                story_id = sampleStoryList[position].story_id
                // The popup actions work on the item that opened it
                title = sampleStoryList[position].story.story_title
                url = sampleStoryList[position].video_url
                video_id = sampleStoryList[position].id.toString()
                // The story id is also written to the app-wide AppConstant.story_id, besides the
                // adapter field.
                AppConstant.story_id = story_id
                showCustomPopup(holder.binding.kabab)
            }
            mLastClickTime = SystemClock.elapsedRealtime()

        }

        // The long press sets the same fields as the menu button, but with no 1500 ms guard.
        // Returning true consumes the event, so the plain click listener does not also fire.
        holder.itemView.setOnLongClickListener {
            positionKabab = position
            story_id = sampleStoryList[position].story_id
            is_remix = sampleStoryList[position].story.is_remix!!
            title = sampleStoryList[position].story.story_title
            url = sampleStoryList[position].video_url
            video_id = sampleStoryList[position].id.toString()
            AppConstant.story_id = story_id
            showCustomPopup(holder.itemView)
            true
        }
        // bindHeart receives the row's heart view, the story id, the position, the shared favIds
        // set and the listener.
        bindHeart(holder.binding.fav, sampleStoryList[position].story_id, position, favIds, listener)
        // The cover falls back to cover_image when library_image is null or empty. The popup's
        // share actions and the activity extras below follow the same rule.
        if (sampleStoryList[position].story.library_image.isNullOrEmpty()) {
            Glide.with(context).load(sampleStoryList[position].story.cover_image)
                .into(holder.binding.coverImage)
        } else {
            Glide.with(context).load(sampleStoryList[position].story.library_image)
                .into(holder.binding.coverImage)
        }
        holder.itemView.setOnClickListener {
            val storyId = sampleStoryList[position].id.toString()
            val intent =
                Intent(context, RecommendedVideoActivity::class.java)
            intent.putExtra("coverImage", sampleStoryList[position].story.cover_image)
            // The libraryImage extra is never left out. It carries cover_image when library_image
            // is null or empty.
            if (sampleStoryList[position].story.library_image.isNullOrEmpty()){
                intent.putExtra("libraryImage", sampleStoryList[position].story.cover_image)
            }else{
                intent.putExtra("libraryImage", sampleStoryList[position].story.library_image)
            }
            intent.putExtra("title", sampleStoryList[position].story.story_title)
            intent.putExtra("videoDuration", sampleStoryList[position].video_duration)
            intent.putExtra("videoUrl", sampleStoryList[position].video_url)
            // The category comes from the adapter's categoryIdData, not from the item, so every
            // row sends the same value.
            intent.putExtra("category_id", categoryIdData)
            intent.putExtra("video_id", sampleStoryList[position].id.toString())
            intent.putExtra("type", "category")
            context.startActivity(intent)
        }

        // These fields end up holding the last row bound. The menu button and long press overwrite
        // them with the chosen item before the popup opens.
        title = sampleStoryList[position].story.story_title
        url = sampleStoryList[position].video_url
        video_id = sampleStoryList[position].id.toString()

        // A null video_duration leaves the label empty, because the let block is skipped and null
        // is set as the text.
        holder.binding.videoDuration.text = sampleStoryList[position].video_duration?.let {
            convertToMinutesAndSecondsFormatted(
                it
            )
        }
    }


    override fun getItemCount(): Int {
        return sampleStoryList.size
    }

    /**
     * The popup reads title, url and video_id when it opens, and its actions read positionKabab,
     * story_id and is_remix when tapped, so those fields must be set for the chosen item before
     * this is called.
     */
    fun showCustomPopup(view: View) {
        // Copying these into locals fixes them for this popup. A later bind, which rewrites the
        // fields, cannot change what its add-to-playlist and share actions send.
        val title = this.title
        val url = this.url
        val video_id = this.video_id
        val inflater = LayoutInflater.from(context)
        val popupView: View = inflater.inflate(R.layout.popup_layout, null)

        // The last argument makes the window focusable. Together with the transparent background
        // set next, a tap outside or Back dismisses it.
        val popupWindow = PopupWindow(
            popupView,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            true
        )
        popupWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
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

        val tvAddToPlaylist = popupView.findViewById<TextView>(R.id.tv_add_to_playlist)

        val tvAddToPlaylistTab = popupView.findViewById<TextView>(R.id.tv_add_to_playlist_tab)

        val tvCreateVideoTab = popupView.findViewById<TextView>(R.id.tv_create_video_tab)
        val shareV = popupView.findViewById<View>(R.id.share_v)
        val remixV = popupView.findViewById<View>(R.id.remix_v)
        val submitV = popupView.findViewById<View>(R.id.submit_v)
        val convertV = popupView.findViewById<View>(R.id.convert_v)
        val saveV = popupView.findViewById<View>(R.id.save_v)
        val crateV = popupView.findViewById<View>(R.id.crate_v)
        val addToPlay = popupView.findViewById<View>(R.id.add_to_play)

        // The popup layout is shared, so the rows for submit, convert, save, create, delete and
        // the addToPlay group are hidden. The share and remix groups stay visible.
        submitV.visibility = View.GONE
        shareV.visibility = View.VISIBLE
        convertV.visibility = View.GONE
        saveV.visibility = View.GONE
        crateV.visibility = View.GONE
        addToPlay.visibility = View.GONE
        tvConvertVideo.visibility = View.GONE
        tvConvertVideoTab.visibility = View.GONE
        tvSubmitChoice.visibility = View.GONE
        tvSubmitChoiceTab.visibility = View.GONE
        tvDelete.visibility = View.GONE
        tvDeleteTab.visibility = View.GONE
        tvCreateVideo.visibility = View.GONE
        remixV.visibility = View.VISIBLE
        tvCreateVideoTab.visibility = View.GONE

        tvShareNowTab.setText(context.getString(R.string.share_video))
        tvRemixTab.setText(context.getString(R.string.remix_book_only))



        // Two sets of rows exist for each action: the "Tab" views are shown when
        // UserInfo.getIsTablet returns true, and the plain views otherwise. In either set, remix
        // appears only when is_remix equals 1.
        if (UserInfo.getIsTablet(context)) {

            tvShareNowTab.visibility = View.VISIBLE
            tvShareNow.visibility = View.GONE

            tvAddToPlaylistTab.visibility = View.VISIBLE
            tvAddToPlaylist.visibility = View.GONE

            tvRemix.visibility = View.GONE
            if (is_remix == 1) {
                tvRemixTab.visibility = View.VISIBLE
            } else {
                tvRemixTab.visibility = View.GONE
            }
        } else {
            tvShareNow.visibility = View.VISIBLE
            tvShareNowTab.visibility = View.GONE
            tvRemixTab.visibility = View.GONE
            tvAddToPlaylistTab.visibility = View.GONE
            tvAddToPlaylist.visibility = View.VISIBLE
            if (is_remix == 1) {
                tvRemix.visibility = View.VISIBLE
            } else {
                tvRemix.visibility = View.GONE
            }
        }

        tvAddToPlaylist.setOnClickListener {
            // The app-wide flag is set before the callback receives the video id, so anything
            // reading it during the sheet sees true.
            AppConstant.CREATE_PLAY_LIST_FROM_DISCOVER = true
            openButtonSheet(video_id)
            popupWindow.dismiss()
        }

        tvAddToPlaylistTab.setOnClickListener {
            AppConstant.CREATE_PLAY_LIST_FROM_DISCOVER = true
            openButtonSheet(video_id)
            popupWindow.dismiss()
        }

        tvShareNow.setOnClickListener {
            // While AppConstant.isProgress is true the share call is skipped, but the popup still
            // closes. The video id was made by id.toString(), so toInt parses it back. The image
            // sent is library_image, or cover_image when that is null or empty.
            if (!AppConstant.isProgress) {
                if (sampleStoryList[positionKabab].story.library_image.isNullOrEmpty()) {
                    listener.shareVideo(
                        video_id.toInt(),
                        url,
                        categoryIdData,
                        title,
                        sampleStoryList[positionKabab].story.cover_image, sampleStoryList[positionKabab].story.story_title,"")
                } else {
                    listener.shareVideo(
                        video_id.toInt(),
                        url,
                        categoryIdData,
                        title,
                        sampleStoryList[positionKabab].story.library_image, sampleStoryList[positionKabab].story.story_title,"")
                }

            }
            popupWindow.dismiss()
        }

        tvShareNowTab.setOnClickListener {
            // This is the same share logic as the phone row, run from the tablet row.
            if (!AppConstant.isProgress) {
                if (sampleStoryList[positionKabab].story.library_image.isNullOrEmpty()) {
                    listener.shareVideo(
                        video_id.toInt(),
                        url,
                        categoryIdData,
                        title,
                        sampleStoryList[positionKabab].story.cover_image, sampleStoryList[positionKabab].story.story_title,"")
                } else {
                    listener.shareVideo(
                        video_id.toInt(),
                        url,
                        categoryIdData,
                        title,
                        sampleStoryList[positionKabab].story.library_image, sampleStoryList[positionKabab].story.story_title,"")
                }

            }
            popupWindow.dismiss()
        }


        tvRemix.setOnClickListener {
            // story_id is read when the action is tapped, so it is the id of whichever item last
            // opened a popup.
            listener.remix(story_id)
            popupWindow.dismiss()
        }

        tvRemixTab.setOnClickListener {
            listener.remix(story_id)
            popupWindow.dismiss()
        }

        val locationArray = IntArray(2)
        view.getLocationInWindow(locationArray)
        // The y position is the anchor's window y minus popupWindow.height minus 450. Height here
        // is the WRAP_CONTENT value passed in (-2), not a measured size. For an anchor at y 900
        // that gives 900 + 2 - 450 = 452.
        popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, locationArray[0], locationArray[1] - popupWindow.height-450)
    }



    /**
     * The input is read as seconds, and fractions are dropped. For example, "125.7" becomes 125,
     * which is 2 minutes and 5 seconds, shown as "02:05". Text that does not parse shows "00:00".
     * From 6000 seconds up, the minutes take three digits, as in "100:00".
     */
    fun convertToMinutesAndSecondsFormatted(duration: String): String {
        val totalSeconds = duration.toDoubleOrNull()?.toInt() ?: 0 // Assuming duration is in seconds
        val minutes = totalSeconds / 60
        val seconds = totalSeconds % 60
        return String.format("%02d:%02d", minutes, seconds)
    }
}
