/*
 * Binds a list of Video items into cards that show a formatted duration, the story title and an
 * image, and lets the user act on each item. Tapping the image passes the whole Video to
 * onClickListener. Tapping the kabab view first copies that row's id, URL, category or playlist id
 * and title into the adapter's fields, then opens a popup menu. The popup's share actions read
 * those fields and go to listener.share, and its add-to-playlist actions pass the id to
 * openBottomSheet. Because the fields are shared, the kabab click must write them before the popup
 * reads them.
 */
package com.app.storytimeai.dashboard.publicLibrary.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.storytimeai.R
import com.app.storytimeai.constant.AppConstant
import com.app.storytimeai.dashboard.library.model.Video
import com.app.storytimeai.databinding.RecommendedVideoTabletAdapterBinding
import com.app.storytimeai.interfaces.PublicLibraryInterface
import com.app.storytimeai.util.UserInfo
import com.bumptech.glide.Glide

class RecommendedVideoTabletAdapter(
    val context: Context,
    var dataItem: ArrayList<Video>,
    private var onClickListener: OnClickListener?,
    var listener: PublicLibraryInterface,
    private  val openBottomSheet: (id: String) -> Unit
) : RecyclerView.Adapter<RecommendedVideoTabletAdapter.ViewHolder>() {
    /**
     * These four fields hold the item whose menu was opened last; every kabab click overwrites
     * them, and the popup's actions read them when tapped.
     */
    var video_id = 0
    var url = ""
    var category_id = ""
    var title = ""
    /**
     * Swaps in the given list reference instead of copying it, then redraws every row.
     */
    fun notifyAdapter(dataItems: ArrayList<Video>) {
        this.dataItem = dataItems
        notifyDataSetChanged()
    }


    /**
     * The caller implements this to receive the Video whose image was tapped.
     */
    interface OnClickListener {
        fun onclickItem(selected: Video)
    }

    inner class ViewHolder(val binding: RecommendedVideoTabletAdapterBinding) :
        RecyclerView.ViewHolder(binding.root) {
    }

    /**
     * Inflates with attachToParent false because RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecommendedVideoTabletAdapter.ViewHolder {
        val binding =
            RecommendedVideoTabletAdapterBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        return ViewHolder(binding)

    }

    override fun onBindViewHolder(
        holder: RecommendedVideoTabletAdapter.ViewHolder, position: Int) {

        // The duration is turned into a Double and truncated to whole seconds, so 125.7 becomes
        // 125; a null duration gives 0, which shows as "00:00".
        val timeToCheck = dataItem[position].videoDuration?.toDouble()?.toInt() ?: 0

        // For 125 seconds, minutes is 2 and seconds is 5.
        val minutes = timeToCheck / 60
        val seconds = timeToCheck % 60

        // Produces "02:05" for 125 seconds; minutes above 99 just widen the field, so 6000 seconds
        // gives "100:00".
        val formattedTime = String.format("%02d:%02d", minutes, seconds)
        holder.binding.storyTime.text = formattedTime

        // Requires story to be non-null; the !! throws for an item without one.
        holder.binding.storyName.text = dataItem[position].story!!.storyTitle
        holder.binding.storyImg.setOnClickListener {
            // Requires onClickListener to be non-null when the image is tapped.
            onClickListener!!.onclickItem(dataItem[position])
        }
        holder.binding.kabab.setOnClickListener {
            this.video_id = dataItem[position].id!!
            this.url = dataItem[position].videoUrl!!

            // Chooses the id sent to share: category_id if it is non-empty, otherwise playlist_id
            // if it is non-empty, otherwise the empty string.
            if(dataItem[position].category_id != null && dataItem[position].category_id!!.isNotEmpty())
                {
                    this.category_id =  dataItem[position].category_id!!

                }else if (dataItem[position].playlist_id != null && dataItem[position].playlist_id!!.isNotEmpty())
                {
                    this.category_id =  dataItem[position].playlist_id!!

                }else
                {
                    this.category_id = ""
                }

            // Needs both story and storyTitle to be non-null, or the click throws before the popup
            // opens.
            this.title = dataItem[position].story!!.storyTitle!!


            // The popup opens only after all four fields are set, so its handlers see this row's
            // values.
            showCustomPopup(holder.binding.kabab)
        }
        // A non-empty library image is preferred; otherwise coverImage is loaded, even if it is
        // null.
        if(dataItem[position].story!!.libraryImage != null && dataItem[position].story!!.libraryImage!!.isNotEmpty()) {
            Glide.with(context).load(dataItem[position].story!!.libraryImage )
                .into(holder.binding.storyImg)
        }else
        {
            Glide.with(context).load(dataItem[position].story!!.coverImage )
                .into(holder.binding.storyImg)
        }
    }

    override fun getItemCount(): Int {
        return dataItem.size
    }

    /**
     * Builds a new focusable popup on each call, anchored to the tapped view.
     */
    fun showCustomPopup(view: View) {
        // Inflate the custom popup layout
        val inflater = LayoutInflater.from(context)
        val popupView = inflater.inflate(R.layout.popup_layout, null)

        // Create a PopupWindow
        val popupWindow = PopupWindow(
            popupView,
            ViewGroup.LayoutParams.WRAP_CONTENT, // Width
            ViewGroup.LayoutParams.WRAP_CONTENT // Height
            ,
            true // Focusable
        )
        // Set a transparent background drawable
        popupWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // Add interactions for the popup items
        val remixStory = popupView.findViewById<TextView>(R.id.tv_share_now)
        val remixStoryTab = popupView.findViewById<TextView>(R.id.tv_share_now_tab)
        val addToplayList = popupView.findViewById<TextView>(R.id.tv_add_to_playlist)
        val addToplayListTab = popupView.findViewById<TextView>(R.id.tv_add_to_playlist_tab)
        val v1 = popupView.findViewById<View>(R.id.share_v)
        val v2 = popupView.findViewById<View>(R.id.remix_v)
        val v3 = popupView.findViewById<View>(R.id.submit_v)
        val v4 = popupView.findViewById<View>(R.id.convert_v)
        val v5 = popupView.findViewById<View>(R.id.save_v)
        val v6 = popupView.findViewById<View>(R.id.crate_v)

        // Hides four of the option rows and forces share_v visible; remix_v keeps whatever
        // visibility the layout gives it.
        v3.visibility = View.GONE
        v4.visibility = View.GONE
        v5.visibility = View.GONE
        v6.visibility = View.GONE
        v1.visibility = View.VISIBLE


        // Relabels only the phone-layout row; the tablet row keeps its layout text.
        remixStory.text = "Share Video"

        // Each action comes in a phone view and a tablet view, and exactly one of each pair is
        // made visible.
        if (UserInfo.getIsTablet(context)) {
            remixStory.visibility = View.GONE
            remixStoryTab.visibility = View.VISIBLE
            addToplayListTab.visibility = View.VISIBLE
            addToplayList.visibility = View.GONE
        } else {
            remixStory.visibility = View.VISIBLE
            remixStoryTab.visibility = View.GONE
            addToplayListTab.visibility = View.GONE
            addToplayList.visibility = View.VISIBLE
        }

        // Sharing is skipped while AppConstant.isProgress is true, but the popup is dismissed
        // either way.
        remixStory.setOnClickListener {
            if (!AppConstant.isProgress) {
                listener.share(
                    video_id, url, category_id, title
                )
            }
            popupWindow.dismiss()
        }

        remixStoryTab.setOnClickListener {
            if (!AppConstant.isProgress) {
                listener.share(
                    video_id, url, category_id, title
                )
            }
            popupWindow.dismiss()
        }
        addToplayList.setOnClickListener {
            // Sets the global flag before the bottom sheet is opened with the stored video_id as a
            // string.
            AppConstant.CREATE_PLAY_LIST_FROM_DISCOVER = true
            openBottomSheet.invoke(video_id.toString())

            popupWindow.dismiss()
        }
        addToplayListTab.setOnClickListener {
            AppConstant.CREATE_PLAY_LIST_FROM_DISCOVER = true
            openBottomSheet.invoke(video_id.toString())

            popupWindow.dismiss()
        }

        // Display the PopupWindow at the specified position
        val location = IntArray(2)
        // Reads the anchor's window coordinates, then shows the popup at the same x, moved up by
        // its height plus a fixed 170 pixels.
        view.getLocationInWindow(location)
        val x = location[0]
        val y = location[1]
        popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, x, y - popupWindow.height - 170)
    }



}
