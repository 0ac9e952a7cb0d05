/*
 * Shows one horizontal row of public-library video tiles, each with a title, a cover image, a
 * duration and a heart, and opens RecommendedVideoActivity when a tile is tapped. A kebab tap or a
 * long press copies the chosen video's story id, video id, title, URL, remix flag and list index
 * into adapter fields, then calls showCustomPopup. The popup's share, remix and add-to-playlist
 * actions read those fields, so each opening of the popup describes the last tile that set them.
 * The heart helper at the bottom keeps per-row favourite state in a set owned by the adapter and
 * reports each toggle to the LibraryInterface listener.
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
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.app.storytimeai.R
import com.app.storytimeai.constant.AppConstant
import com.app.storytimeai.dashboard.publicLibrary.RecommendedVideoActivity
import com.app.storytimeai.dashboard.publicLibrary.model.PublicLibraryVideoResponseModel
import com.app.storytimeai.databinding.ExploreVideoChildAdapterItemBinding
import com.app.storytimeai.interfaces.LibraryInterface
import com.app.storytimeai.interfaces.VideoInterface
import com.app.storytimeai.util.UserInfo
import com.bumptech.glide.Glide

/**
 * The context is used for Glide, inflation, strings and starting activities. categoryIdData is
 * forwarded both in the player intent and in shares. openBottomSheet receives the selected video
 * id when the user picks add to playlist.
 */
class ExploreVideoChildAdapter(val context : Context,
                               val sampleStoryList: ArrayList<PublicLibraryVideoResponseModel.Data.Video>,
                               val fragmentStoryList : Boolean,
                               val fragmentSharedStoryList : Boolean,
                               var listener: LibraryInterface,
                               var dataList: ArrayList<PublicLibraryVideoResponseModel.Data>,
                               var categoryIdData: String,
                               private val openBottomSheet: (String) -> Unit) : RecyclerView.Adapter<ExploreVideoChildAdapter.ViewHolder>() {

    var dialog: Dialog?=null
    /**
     * This field and the ones below it hold the video chosen by the last kebab tap or long press,
     * and the popup's click handlers read them later.
     */
    var story_id : Int = 0
    var is_remix : Int = 0
    var is_completed : String = ""
    var pdf_url : String = ""
    /**
     * This is the index into sampleStoryList of the chosen tile, and share uses it to pick the
     * image and story title.
     */
    var positionKabab : Int = 0
    var profile_id : Int = 0
    var categoryId : String = ""
    var video_id: String = ""
    var url: String = ""
    var title: String = ""
    private var listener2: VideoInterface?=null
    /**
     * This holds the time, in elapsedRealtime milliseconds, of the last kebab tap and is used for
     * the 1500 ms debounce.
     */
    private var mLastClickTime: Long = 0
    /** Stories marked with the heart in this row; the list's answer carries no favourite state. */
    private val favIds = HashSet<Int>()
    /**
     * An offset of 0 replaces the list, and any other offset appends to it. For example, page one
     * with offset 0 clears and then fills the list, and a later call with offset 20 adds to the
     * end. Either way the whole row is redrawn.
     */
    fun notifyData(list: ArrayList<PublicLibraryVideoResponseModel.Data.Video>, offset: Int) {
        if (offset == 0) {
            sampleStoryList.clear()
        }
        sampleStoryList.addAll(list)
        notifyDataSetChanged()

    }

    inner class ViewHolder(val binding: ExploreVideoChildAdapterItemBinding) :
        RecyclerView.ViewHolder(binding.root)




    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ExploreVideoChildAdapter.ViewHolder {
        val binding = ExploreVideoChildAdapterItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    /**
     * Every listener set here captures the bind-time position and reads sampleStoryList at that
     * index when it fires.
     */
    override fun onBindViewHolder(holder: ExploreVideoChildAdapter.ViewHolder, position: Int) {
        holder.binding.titleStory.text = sampleStoryList[position].story.story_title

        holder.binding.kabab.setOnClickListener {
            // A tap counts only if more than 1500 ms have passed since the previous kebab tap.
            if (SystemClock.elapsedRealtime() - mLastClickTime > 1500) {
                positionKabab = position
                is_remix = sampleStoryList[position].story.is_remix!!
                story_id = sampleStoryList[position].story_id
                video_id = sampleStoryList[position].id.toString()
                title = sampleStoryList[position].story.story_title
                url = sampleStoryList[position].video_url
                // The story id is also written to the shared AppConstant.story_id, not only to
                // this adapter.
                AppConstant.story_id = story_id
                showCustomPopup(holder.binding.kabab)
            }
            // This runs on every tap, including ignored ones, so taps arriving less than 1.5 s
            // apart keep resetting the window.
            mLastClickTime = SystemClock.elapsedRealtime()
        }

        // A long press fills the same fields as the kebab but has no debounce. Returning true
        // consumes the event, so the normal click does not also fire.
        holder.itemView.setOnLongClickListener {
            positionKabab = position
            story_id = sampleStoryList[position].story_id
            is_remix = sampleStoryList[position].story.is_remix!!
            AppConstant.story_id = story_id
            video_id = sampleStoryList[position].id.toString()
            title = sampleStoryList[position].story.story_title
            url = sampleStoryList[position].video_url
            showCustomPopup(holder.itemView)
            true
        }
        // The heart reflects and toggles membership in favIds for this story id.
        bindHeart(holder.binding.fav, sampleStoryList[position].story_id, position, favIds, listener)

        // The library image is preferred, and the cover image is used when library_image is null
        // or empty.
        if (sampleStoryList[position].story.library_image.isNullOrEmpty()) {

            Glide.with(context).load(sampleStoryList[position].story.cover_image).into(holder.binding.coverImage)
        } else {
            Glide.with(context).load(sampleStoryList[position].story.library_image)
                .into(holder.binding.coverImage)

        }

        holder.itemView.setOnClickListener {
            video_id = sampleStoryList[position].id.toString()

            // The player screen gets the tile's images, title, raw duration string, URL, category
            // and video id, with type fixed to "category".
            val intent =  Intent(context, RecommendedVideoActivity::class.java)
            intent.putExtra("coverImage", sampleStoryList[position].story.cover_image)
            if (sampleStoryList[position].story.library_image.isNullOrEmpty()) {
                intent.putExtra("libraryImage", sampleStoryList[position].story.cover_image)
            } else {
                intent.putExtra("libraryImage", sampleStoryList[position].story.library_image)
            }
            intent.putExtra("title", sampleStoryList[position].story.story_title)
            intent.putExtra("videoDuration", sampleStoryList[position].video_duration)
            intent.putExtra("videoUrl", sampleStoryList[position].video_url)
            intent.putExtra("category_id", categoryIdData.toString())
            intent.putExtra("video_id", sampleStoryList[position].id.toString())
            intent.putExtra("type","category")
            context.startActivity(intent)
        }


        // When video_duration is null, the label is set to null and shows nothing.
        val formattedDuration1 = sampleStoryList[position].video_duration?.let { convertToMinutesAndSecondsFormatted(it) }
        holder.binding.videoDuration.text = formattedDuration1
        val formattedDuration = sampleStoryList[position].video_duration?.let { convertToMinutesAndSecondsFormatted(it) }
        holder.binding.videoDuration.text = formattedDuration




    }
    /**
     * The value is parsed as a double and truncated to whole seconds, and minutes are not wrapped
     * into hours. For example, "125.7" becomes 125 s, shown as "02:05", and "3725" shows as
     * "62:05". Text that cannot be parsed becomes "00:00". The format uses the default locale.
     */
    fun convertToMinutesAndSecondsFormatted(duration: String): String {
        val durationValue = duration.toDoubleOrNull() ?: 0.0
        val minutes = durationValue.toInt() / 60
        val seconds = durationValue.toInt() % 60
        return String.format("%02d:%02d", minutes, seconds)
    }

    override fun getItemCount(): Int = sampleStoryList.size

    /**
     * The caller must set is_remix, story_id, video_id, url, title and positionKabab before
     * calling, because the visibility choices and click handlers read those fields.
     */
    fun showCustomPopup(anchorView: View) {
        // Inflate the popup layout
        val popupView =
            LayoutInflater.from(context).inflate(R.layout.popup_layout, null)

        // Initialize the PopupWindow
        val popupWindow = PopupWindow(
            popupView,
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT,
            true
        )

        // Set background for the popup (optional)
        popupWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // Set up the views inside the popup
        val shareNow =
            popupView.findViewById<TextView>(R.id.tv_share_now)
        val shareNowtab =
            popupView.findViewById<TextView>(R.id.tv_share_now_tab)
        val remix =
            popupView.findViewById<TextView>(R.id.tv_remix)
        val remixtab =
            popupView.findViewById<TextView>(R.id.tv_remix_tab)
        val convert_v =
            popupView.findViewById<TextView>(R.id.tv_convert_video)
        val convert_v_tab =
            popupView.findViewById<TextView>(R.id.tv_convert_video_tab)
        val submit_v_tab =
            popupView.findViewById<TextView>(R.id.tv_submit_choice_tab)
        val submit_v =
            popupView.findViewById<TextView>(R.id.tv_submit_choice)
        val tv_save_to_pdf =
            popupView.findViewById<TextView>(R.id.tv_save_to_pdf)
        val tv_save_to_pdf_tab =
            popupView.findViewById<TextView>(R.id.tv_save_to_pdf_tab)
        val tv_delete =
            popupView.findViewById<TextView>(R.id.tv_delete)
        val tv_delete_tab =
            popupView.findViewById<TextView>(R.id.tv_delete_tab)
        val tv_create_video =
            popupView.findViewById<TextView>(R.id.tv_create_video)
        val tv_addToPlaylist =
            popupView.findViewById<TextView>(R.id.tv_add_to_playlist)
        val tv_addToPlaylist_tab =
            popupView.findViewById<TextView>(R.id.tv_add_to_playlist_tab)
        val tv_create_video_tab =
            popupView.findViewById<TextView>(R.id.tv_create_video_tab)
        val share_v =
            popupView.findViewById<View>(R.id.share_v)
        val remix_v =
            popupView.findViewById<View>(R.id.remix_v)
        val submit_choice_v =
            popupView.findViewById<View>(R.id.submit_v)
        val convert_v_v =
            popupView.findViewById<View>(R.id.convert_v)
        val save_to_pdf_v =
            popupView.findViewById<View>(R.id.save_v)
        val crate_v =
            popupView.findViewById<View>(R.id.crate_v)
        val add_to_play =
            popupView.findViewById<View>(R.id.add_to_play)

        // Only the share, remix and add-to-playlist rows are offered here. Submit, convert,
        // save-to-PDF, create, delete and their tablet twins are hidden.
        submit_choice_v.visibility = View.GONE
        share_v.visibility = View.VISIBLE
        convert_v_v.visibility = View.GONE
        save_to_pdf_v.visibility = View.GONE
        crate_v.visibility = View.GONE
        remix_v.visibility = View.VISIBLE
        add_to_play.visibility = View.GONE
        convert_v.visibility = View.GONE
        convert_v_tab.visibility = View.GONE
        submit_v.visibility = View.GONE
        submit_v_tab.visibility = View.GONE
        tv_delete.visibility = View.GONE
        tv_delete_tab.visibility = View.GONE
        tv_create_video.visibility = View.GONE
        tv_create_video_tab.visibility = View.GONE
        shareNow.text = context.getString(R.string.share_video)
        remix.text = context.getString(R.string.remix_book_only)
        // Tablets show the _tab variants and phones show the plain ones. In both cases the remix
        // entry appears only when is_remix is exactly 1.
        if (UserInfo.getIsTablet(context)) {
            shareNowtab.visibility = View.VISIBLE
            shareNow.visibility = View.GONE
            tv_addToPlaylist_tab.visibility = View.VISIBLE
            tv_addToPlaylist.visibility = View.GONE
            remix.visibility = View.GONE

            if (is_remix ==1){
                remixtab.visibility = View.VISIBLE
            }else{
                remixtab.visibility = View.GONE
            }

        } else {
            shareNow.visibility = View.VISIBLE
            shareNowtab.visibility = View.GONE
            remixtab.visibility = View.GONE
            tv_addToPlaylist_tab.visibility = View.GONE
            tv_addToPlaylist.visibility = View.VISIBLE

            if (is_remix ==1){
                remix.visibility = View.VISIBLE
            }else{
                remix.visibility = View.GONE
            }

        }

        // The flag in AppConstant is set before the video id is handed to openBottomSheet. The
        // phone handler dismisses the popup after the call and the tablet handler dismisses it
        // before.
        tv_addToPlaylist.setOnClickListener {
            AppConstant.CREATE_PLAY_LIST_FROM_DISCOVER = true
            openBottomSheet(video_id)
            popupWindow.dismiss()

        }
        tv_addToPlaylist_tab.setOnClickListener {
            popupWindow.dismiss()

            AppConstant.CREATE_PLAY_LIST_FROM_DISCOVER = true

            openBottomSheet(video_id)
        }

        // While AppConstant.isProgress is true, share does nothing except close the popup.
        // video_id is the tile's numeric id turned back into an Int, and the image sent is
        // library_image unless it is null or empty, otherwise cover_image.
        shareNow.setOnClickListener {
            if (!AppConstant.isProgress) {
                listener.shareVideo(
                    video_id.toInt(), url, categoryIdData, title, if (sampleStoryList[positionKabab].story.library_image != null
                        && !sampleStoryList[positionKabab].story.library_image.equals("", ignoreCase = true)) {
                        sampleStoryList[positionKabab].story.library_image
                    } else {
                        sampleStoryList[positionKabab].story.cover_image
                    },
                    sampleStoryList[positionKabab].story.story_title,
                    ""
                )
            }
            popupWindow.dismiss()
        }
        shareNowtab.setOnClickListener {
            if (!AppConstant.isProgress) {
                listener.shareVideo(
                    video_id.toInt(), url, categoryIdData, title, if (sampleStoryList[positionKabab].story.library_image != null
                        && !sampleStoryList[positionKabab].story.library_image.equals("", ignoreCase = true)
                    ) {
                        sampleStoryList[positionKabab].story.library_image
                    } else {
                        sampleStoryList[positionKabab].story.cover_image
                    },
                    sampleStoryList[positionKabab].story.story_title,
                    ""
                )
            }
            popupWindow.dismiss()
        }


        // Remix passes the story_id stored when the popup was opened and does not check
        // isProgress.
        remix.setOnClickListener {
            listener.remix(story_id)
            popupWindow.dismiss()
        }

        remixtab.setOnClickListener {
            listener.remix(story_id)
            popupWindow.dismiss()
        }



        // getLocationInWindow gives the anchor's top-left corner in window coordinates.
        val location =
            IntArray(2)
        anchorView.getLocationInWindow(location)
        val x = location[0] // X coordinate of the clicked item
        val y = location[1] // Y coordinate of the clicked item

        // Show the popup window near the clicked item
        popupWindow.showAtLocation(
            anchorView,
            Gravity.NO_GRAVITY,
            x,
            y - popupWindow.height - 450// Position popup window above the clicked item
        )
    }

}

/**
 * A public tile's heart (a Discover video, phone or tablet, or a View-all book): it shows whether
 * the story was marked in this list (the list's answer carries no favourite state) and sends the
 * opposite, "1" to add and "0" to remove.
 */
internal fun RecyclerView.Adapter<*>.bindHeart(fav: ImageView, storyId: Int, position: Int, favIds: MutableSet<Int>, listener: LibraryInterface) {
    // The icon is chosen only by whether storyId is in favIds, so a story starts out unfilled
    // until it is tapped in this list.
    fav.setImageResource(if (storyId in favIds) R.drawable.heart_fill2 else R.drawable.heart_unfill2)
    fav.setOnClickListener {
        if (!AppConstant.isProgress) {
            // HashSet.add returns false when the id is already present, so a second tap removes
            // it. For example, a first tap on id 7 adds it and sends "1", and a second tap removes
            // it and sends "0". Taps are ignored while AppConstant.isProgress is true.
            if (!favIds.add(storyId)) favIds.remove(storyId)
            listener.favIconClick(position, storyId, if (storyId in favIds) "1" else "0")
            // Rebinding the row redraws the icon from the updated set, using the position captured
            // at bind time.
            notifyItemChanged(position)
        }
    }
}
