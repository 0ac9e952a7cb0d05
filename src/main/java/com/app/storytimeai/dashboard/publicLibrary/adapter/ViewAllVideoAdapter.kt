/*
 * Shows a list of story videos, one row per VideoViewAllResponseModel.Data entry, and opens
 * RecommendedVideoActivity when a row is tapped. A tap on a row's menu icon, or a long press on
 * the row, copies that row's ids, url and title into the adapter's mutable fields and then calls
 * showCustomPopup. The popup's click handlers read those fields back later, so they must be
 * written before the popup is shown, and they only ever describe the last row whose menu was
 * opened. Menu actions leave through LibraryInterface (share, remix) or the openBottomSheet
 * callback (add to playlist). AppConstant.story_id is a shared global that is overwritten on every
 * row tap, menu tap and long press.
 */
package com.app.storytimeai.dashboard.publicLibrary.adapter

import android.annotation.SuppressLint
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
import com.app.storytimeai.dashboard.publicLibrary.model.VideoViewAllResponseModel
import com.app.storytimeai.databinding.ViewAllAdapterItemBinding
import com.app.storytimeai.interfaces.LibraryInterface
import com.app.storytimeai.util.UserInfo
import com.bumptech.glide.Glide

class ViewAllVideoAdapter(
    val context: Context,
    var sampleStoryList: ArrayList<VideoViewAllResponseModel.Data>,
    var listener: LibraryInterface,
    private val openBottomSheet: (videoId: String) -> Unit
) : RecyclerView.Adapter<ViewAllVideoAdapter.ViewHolder>() {

    /**
     * Index into sampleStoryList of the row whose menu was last opened. The share handlers read
     * the row's images through this index, while the other values come from the copied fields
     * below.
     */
    var positionKabab = 0
    var is_completed: String = ""
    var profile_id: Int = 0
    var pdf_url: String = ""
    var story_id: Int = 0
    var video_id: String = ""
    var url: String = ""
    var title: String = ""
    var categoryId: String = ""
    var is_remix: Int = 0
    /**
     * Time of the last menu-icon tap, in elapsedRealtime milliseconds. The phone and tablet icons
     * share it for their debounce.
     */
    private var mLastClickTime = 0L

    inner class ViewHolder(val binding: ViewAllAdapterItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {


        val binding: ViewAllAdapterItemBinding =
            ViewAllAdapterItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        return ViewHolder(binding)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {


        // The duration label and play icon show only when the global category type is "video".
        // Otherwise both are hidden, so a recycled row does not keep them from an earlier bind.
        if (AppConstant.CATEGORY_TYPE == "video") {
            holder.binding.videoDuration.visibility = View.VISIBLE
            holder.binding.videoDuration.text =
                convertToMinutesAndSecondsFormatted(sampleStoryList[position].video_duration)
            holder.binding.videoIcon.visibility = View.VISIBLE
        } else {
            holder.binding.videoDuration.visibility = View.GONE
            holder.binding.videoIcon.visibility = View.GONE
        }


        // Each row holds both phone and tablet copies of the title, cover and menu icon. Exactly
        // one set is made visible here, and both sets are still filled below.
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

        holder.binding.titleStory.text = sampleStoryList[position].story.story_title

        holder.binding.tabletTitleStory.text = sampleStoryList[position].story.story_title

        // library_image takes precedence. If it is null or empty, both image views fall back to
        // cover_image.
        if (sampleStoryList[position].story.library_image.isNullOrEmpty()) {


            Glide.with(context).load(
                sampleStoryList[position].story.cover_image
            ).into(holder.binding.coverImage)

            Glide.with(context).load(
                sampleStoryList[position].story.cover_image
            ).into(holder.binding.tabletCoverImage)

        } else {
            Glide.with(context).load(
                sampleStoryList[position].story.library_image
            ).into(holder.binding.coverImage)
            Glide.with(context).load(
                sampleStoryList[position].story.library_image
            ).into(holder.binding.tabletCoverImage)
        }


        // Sets the global story id before launching the player screen, which gets the row data as
        // extras. The libraryImage extra uses the same fallback to cover_image as the thumbnail.
        holder.itemView.setOnClickListener {
            AppConstant.story_id = sampleStoryList[position].story_id

            val intent = Intent(context, RecommendedVideoActivity::class.java).apply {


                putExtra("coverImage", sampleStoryList[position].story.cover_image)
                if (sampleStoryList[position].story.library_image.isNullOrEmpty()) {

                    putExtra("libraryImage", sampleStoryList[position].story.cover_image)
                } else {
                    putExtra("libraryImage", sampleStoryList[position].story.library_image)
                }
                putExtra("title", sampleStoryList[position].story.story_title)
                putExtra("videoDuration", sampleStoryList[position].video_duration)
                putExtra("videoUrl", sampleStoryList[position].video_url)
                // category_id and id are sent through toString, so the receiving screen reads them
                // as String extras.
                putExtra("category_id", sampleStoryList[position].category_id.toString())
                putExtra("video_id", sampleStoryList[position].id.toString())
                putExtra("type", "category")
            }

            context.startActivity(intent)
        }


        holder.binding.kabab.setOnClickListener {
            // The phone icon ignores taps within 1500 ms of the previous tap; the tablet icon
            // below uses 500 ms. Example: taps at 10000 and 11200 ms are 1200 ms apart, so the
            // second tap is ignored.
            if (SystemClock.elapsedRealtime() - mLastClickTime > 1500) {

                // These fields must be set before showCustomPopup runs. Its click handlers read
                // them when the user picks an action, not when the popup is built.
                positionKabab = position


                is_remix = sampleStoryList[position].story.is_remix

                story_id = sampleStoryList[position].story_id
                video_id = sampleStoryList[position].id.toString()
                url = sampleStoryList[position].video_url
                categoryId = sampleStoryList[position].category_id.toString()
                title = sampleStoryList[position].story.story_title

                AppConstant.story_id = story_id

                showCustomPopup(holder.binding.kabab)


            }

            // Written after every tap, whether it was ignored or not. A burst of rapid taps
            // therefore keeps pushing the quiet period forward from the latest tap.
            mLastClickTime = SystemClock.elapsedRealtime();

        }

        // Tablet menu icon: it fills the same fields and anchors the popup on itself, with a 500
        // ms debounce.
        holder.binding.kababTablet.setOnClickListener {
            if (SystemClock.elapsedRealtime() - mLastClickTime > 500) {

                positionKabab = position


                video_id = sampleStoryList[position].id.toString()
                url = sampleStoryList[position].video_url
                categoryId = sampleStoryList[position].category_id.toString()
                title = sampleStoryList[position].story.story_title


                is_remix = sampleStoryList[position].story.is_remix

                story_id = sampleStoryList[position].story_id

                AppConstant.story_id = story_id

                showCustomPopup(holder.binding.kababTablet)

            }


            mLastClickTime = SystemClock.elapsedRealtime()


        }

        // A long press fills the same fields with no debounce and anchors the popup on whichever
        // menu icon suits the device type. Returning true consumes the event, so the row's click
        // listener does not also start the player.
        holder.itemView.setOnLongClickListener {

            positionKabab = position


            video_id = sampleStoryList[position].id.toString()
            url = sampleStoryList[position].video_url
            categoryId = sampleStoryList[position].category_id.toString()
            title = sampleStoryList[position].story.story_title
            is_remix = sampleStoryList[position].story.is_remix

            story_id = sampleStoryList[position].story_id

            AppConstant.story_id = story_id

            showCustomPopup(if (UserInfo.getIsTablet(context)) holder.binding.kababTablet else holder.binding.kabab)

            true
        }

    }


    override fun getItemCount(): Int {
        return sampleStoryList.size
    }

    /**
     * Parses a seconds value, which may be fractional, and truncates it. Example: "125.7" becomes
     * 125, which is 2 minutes and 5 seconds, giving "02:05". Non-numeric input becomes 0 and
     * yields "00:00".
     */
    fun convertToMinutesAndSecondsFormatted(duration: String): String {
        val totalSeconds = duration.toDoubleOrNull()?.toInt() ?: 0
        val minutes = totalSeconds / 60
        val seconds = totalSeconds % 60

        return String.format("%02d:%02d", minutes, seconds)
    }

    /**
     * Swaps in the given list itself and redraws every row, since no per-item difference is
     * computed.
     */
    fun notify(dataItem: ArrayList<VideoViewAllResponseModel.Data>) {
        sampleStoryList = dataItem
        notifyDataSetChanged()
    }


    /**
     * Builds a new popup from popup_layout on each call. The layout holds phone and tablet
     * variants of every action, and the visibility settings below keep only share, remix and
     * add-to-playlist for the current device.
     */
    fun showCustomPopup(view: View) {
        val inflater = LayoutInflater.from(context)
        val popupView = inflater.inflate(R.layout.popup_layout, null)
        // The last argument makes the popup focusable, so it takes input and closes on outside
        // touches. The transparent background stops the window from drawing its own frame.
        val popupWindow = PopupWindow(
            popupView,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            true
        )
        popupWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val convertTV = popupView.findViewById<TextView>(R.id.tv_share_now)
        val remixTV = popupView.findViewById<TextView>(R.id.tv_share_now_tab)

        val tvRemix = popupView.findViewById<TextView>(R.id.tv_remix)

        val tvRemixTablet = popupView.findViewById<TextView>(R.id.tv_remix_tab)

        val downloadTV = popupView.findViewById<TextView>(R.id.tv_convert_video)

        val downloadTVTablet = popupView.findViewById<TextView>(R.id.tv_convert_video_tab)

        val submitTV = popupView.findViewById<TextView>(R.id.tv_submit_choice)

        val submitTVTablet = popupView.findViewById<TextView>(R.id.tv_submit_choice_tab)

        val saveTV = popupView.findViewById<TextView>(R.id.tv_save_to_pdf)

        val saveTVTablet = popupView.findViewById<TextView>(R.id.tv_save_to_pdf_tab)

        val deleteTV = popupView.findViewById<TextView>(R.id.tv_delete)

        val deleteTVTablet = popupView.findViewById<TextView>(R.id.tv_delete_tab)


        val cretaeTV = popupView.findViewById<TextView>(R.id.tv_create_video)
        val addToPlaylist = popupView.findViewById<TextView>(R.id.tv_add_to_playlist)
        val addToPlaylistTablet = popupView.findViewById<TextView>(R.id.tv_add_to_playlist_tab)

        val cretaeTVTablet = popupView.findViewById<TextView>(R.id.tv_create_video_tab)


        val shareV = popupView.findViewById<View>(R.id.share_v)
        val remixV = popupView.findViewById<View>(R.id.remix_v)

        val submitV = popupView.findViewById<View>(R.id.submit_v)
        val convertV = popupView.findViewById<View>(R.id.convert_v)
        val saveV = popupView.findViewById<View>(R.id.save_v)
        val crateV = popupView.findViewById<View>(R.id.crate_v)
        val addToPlay = popupView.findViewById<View>(R.id.add_to_play)


        // Section containers: only the share, remix and add-to-playlist groups stay visible in
        // this list.
        submitV.visibility = View.GONE
        shareV.visibility = View.VISIBLE
        convertV.visibility = View.GONE
        saveV.visibility = View.GONE
        crateV.visibility = View.GONE
        remixV.visibility = View.VISIBLE
        addToPlay.visibility = View.VISIBLE


        downloadTV.visibility = View.GONE
        downloadTVTablet.visibility = View.GONE
        submitTV.visibility = View.GONE
        submitTVTablet.visibility = View.GONE
        deleteTV.visibility = View.GONE
        deleteTVTablet.visibility = View.GONE
        cretaeTV.visibility = View.GONE
        cretaeTVTablet.visibility = View.GONE

        // Both share labels are set to share_video and both remix labels to remix_book_only,
        // whatever text the layout gives them.
        remixTV.text = context.getString(R.string.share_video)
        convertTV.text = context.getString(R.string.share_video)
        tvRemix.text = context.getString(R.string.remix_book_only)
        tvRemixTablet.text = context.getString(R.string.remix_book_only)


        if (UserInfo.getIsTablet(context)) {

            remixTV.visibility = View.VISIBLE
            convertTV.visibility = View.GONE
            addToPlaylistTablet.visibility = View.VISIBLE
            addToPlaylist.visibility = View.GONE
            tvRemix.visibility = View.GONE
            // The remix entry appears only when the row's is_remix is exactly 1. Any other value
            // hides it.
            if (is_remix == 1) {
                tvRemixTablet.visibility = View.VISIBLE
            } else {
                tvRemixTablet.visibility = View.GONE
            }
        } else {

            convertTV.visibility = View.VISIBLE
            remixTV.visibility = View.GONE
            tvRemixTablet.visibility = View.GONE
            addToPlaylistTablet.visibility = View.GONE
            addToPlaylist.visibility = View.VISIBLE

            if (is_remix == 1) {
                tvRemix.visibility = View.VISIBLE
            } else {
                tvRemix.visibility = View.GONE
            }
        }


        // Passes the id string that was stored when the menu opened.
        addToPlaylist.setOnClickListener {
            openBottomSheet.invoke(video_id)
            popupWindow.dismiss()
        }

        addToPlaylistTablet.setOnClickListener {
            openBottomSheet.invoke(video_id)
            popupWindow.dismiss()
        }

        convertTV.setOnClickListener {

            // Sharing fires only while AppConstant.isProgress is false, and the popup closes
            // either way. The image follows the same library-then-cover fallback, read through
            // positionKabab. The id, url, category and title come from the stored fields, and
            // since video_id came from an Int's toString, toInt parses it back.
            if (!AppConstant.isProgress) {
                if (sampleStoryList[positionKabab].story.library_image.isNullOrEmpty()) {
                    listener.shareVideo(
                        video_id.toInt(),
                        url,
                        categoryId,
                        title,
                        sampleStoryList[positionKabab].story.cover_image,
                        sampleStoryList[positionKabab].story.story_title,
                        ""
                    )
                } else {
                    listener.shareVideo(
                        video_id.toInt(),
                        url,
                        categoryId,
                        title,
                        sampleStoryList[positionKabab].story.library_image,
                        sampleStoryList[positionKabab].story.story_title,
                        ""
                    )
                }
            }
            popupWindow.dismiss()
        }

        // Tablet counterpart of convertTV, with the same behaviour.
        remixTV.setOnClickListener {

            if (!AppConstant.isProgress) {
                if (sampleStoryList[positionKabab].story.library_image.isNullOrEmpty()) {
                    listener.shareVideo(
                        video_id.toInt(),
                        url,
                        categoryId,
                        title,
                        sampleStoryList[positionKabab].story.cover_image,
                        sampleStoryList[positionKabab].story.story_title,
                        ""
                    )
                } else {
                    listener.shareVideo(
                        video_id.toInt(),
                        url,
                        categoryId,
                        title,
                        sampleStoryList[positionKabab].story.library_image,
                        sampleStoryList[positionKabab].story.story_title,
                        ""
                    )
                }
            }
            popupWindow.dismiss()
        }

        // Remix passes the stored story_id, not the video id.
        tvRemix.setOnClickListener {
            listener.remix(story_id)
            popupWindow.dismiss()
        }

        tvRemixTablet.setOnClickListener {

            listener.remix(story_id)
            popupWindow.dismiss()
        }

        // getLocationInWindow fills x, then y, in window coordinates.
        val location = IntArray(2)

        // popupWindow.height returns the WRAP_CONTENT value given to the constructor (-2), not a
        // measured size, so the y used is the anchor's y + 2 - 450. For an anchor at y = 1000, the
        // popup's top-left corner lands at (x, 552).
        view.getLocationInWindow(location)

        // Show the popup above the anchor view
        popupWindow.showAtLocation(
            view, Gravity.NO_GRAVITY, location[0], location[1] - popupWindow.height -450
        )
    }


}
