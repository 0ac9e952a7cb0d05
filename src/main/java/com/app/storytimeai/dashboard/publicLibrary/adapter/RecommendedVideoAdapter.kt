/*
 * Binds a list of Video items into cards that show a formatted duration, a story title and an
 * image, and gives each card a popup menu for sharing or adding to a playlist. Tapping the image
 * passes the bound Video to onClickListener. Tapping kabab copies that item's id, url, category
 * and title into adapter fields, and then showCustomPopup opens. The popup's click handlers read
 * those fields, so the popup always acts on the item whose kabab was tapped last. notifyAdapter
 * swaps the whole list and rebinds every row.
 */
package com.app.storytimeai.dashboard.publicLibrary.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.storytimeai.R
import com.app.storytimeai.constant.AppConstant
import com.app.storytimeai.dashboard.library.model.Video
import com.app.storytimeai.databinding.RecommendedVideoAdapterBinding
import com.app.storytimeai.interfaces.PublicLibraryInterface
import com.app.storytimeai.util.UserInfo
import com.bumptech.glide.Glide

class RecommendedVideoAdapter(val context: Context,
                              var dataItem : ArrayList<Video>,
                              private var onClickListener: OnClickListener?,
                              var listener:PublicLibraryInterface,
                              private val openBottomSheet: (String) -> Unit
): RecyclerView.Adapter<RecommendedVideoAdapter.ViewHolder>() {

    /**
     * Shared state between the kabab click in onBindViewHolder and the popup listeners,
     * overwritten on each kabab tap.
     */
    var video_id  = 0
    var url       = ""
    var category_id = ""
    var title = ""
    interface OnClickListener {
        fun onclickItem(selected: Video)

    }
    /**
     * Assigns the given list itself, so later changes to the caller's list show up here, and
     * redraws every row because no per-item change is reported.
     */
    fun notifyAdapter(dataItems : ArrayList<Video>) {
        dataItem = dataItems
            notifyDataSetChanged()
    }
    inner class ViewHolder(val binding: RecommendedVideoAdapterBinding)
        : RecyclerView.ViewHolder(binding.root)
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = RecommendedVideoAdapterBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(view)
    }

    @SuppressLint("SuspiciousIndentation", "SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, @SuppressLint("RecyclerView") position: Int) {

            // A null duration becomes 0 and any fraction is dropped, so 125.7 gives 125 seconds,
            // which is 2 minutes and 5 seconds and shows as "02:05". Minutes are not wrapped into
            // hours, so 3725 shows as "62:05".
            val duration = (dataItem[position].videoDuration?.toDouble()?:0).toInt()
            val minutes = duration / 60
            val seconds = duration % 60
            val formattedDuration = String.format("%02d:%02d", minutes, seconds)
            holder.binding.storyTime.text = formattedDuration
            if (dataItem[position].story!=null) {

                holder.binding.storyName.text = dataItem[position].story!!.storyTitle
            }
            // The handler indexes dataItem with the position captured at bind time when the tap
            // happens, and the listener must be non-null or the tap throws.
            holder.binding.storyImg.setOnClickListener {
                onClickListener!!.onclickItem(dataItem[position])
            }

        holder.binding.kabab.setOnClickListener {
            // Both id and videoUrl must be non-null for this item, or the tap throws.
            video_id = dataItem[position].id!!
            url = dataItem[position].videoUrl!!
            // The category falls back in order: category_id if it is non-empty, then playlist_id
            // if it is non-empty, and otherwise an empty string.
            if (dataItem[position].category_id.isNullOrEmpty()){
                if (dataItem[position].playlist_id.isNullOrEmpty()){
                    category_id =""

                }
                else{
                    category_id = dataItem[position].playlist_id!!
                }
            }
            else{
                category_id = dataItem[position].category_id!!

            }
            // When the item has no story, title is cleared.
            if (dataItem[position].story!=null){

                title = dataItem[position].story!!.storyTitle!!
            }
            else{
                title = ""
            }
            showCustomPopup(holder.binding.kabab)
        }

        // libraryImage is preferred and coverImage is used when libraryImage is null or empty.
        // When the item has no story, no image is loaded.
        if (dataItem[position].story!=null){
            if (dataItem[position].story!!.libraryImage.isNullOrEmpty()){
                Glide.with(context).load(dataItem[position].story!!.coverImage).into(holder.binding.storyImg)
            }
            else{
                Glide.with(context).load(dataItem[position].story!!.libraryImage).into(holder.binding.storyImg)

            }
        }

    }

    override fun getItemCount() = dataItem.size

    fun showCustomPopup(view: View) {
            // Inflate the layout of the popup
            val inflater = LayoutInflater.from(context)
            // The layout is inflated with no parent, so the popup's size comes from the
            // WRAP_CONTENT values passed to PopupWindow below.
            val popupView = inflater.inflate(R.layout.popup_layout, null)

            // Create the popup window
            val popupWindow = PopupWindow(
                popupView,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                true  // Focusable
            )

            // A non-null background lets the focusable popup close when the user touches outside
            // it.
            popupWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val tvShareNow       = popupView.findViewById<TextView>(R.id.tv_share_now)
        val tvShareNowTab    = popupView.findViewById<TextView>(R.id.tv_share_now_tab)
            val tvAddToPlaylist    = popupView.findViewById<TextView>(R.id.tv_add_to_playlist)
            val tvAddToPlaylistTab = popupView.findViewById<TextView>(R.id.tv_add_to_playlist_tab)
        val shareIcon        = popupView.findViewById<View>(R.id.share_v)
            val remixIcon        = popupView.findViewById<View>(R.id.remix_v)
            val submitIcon       = popupView.findViewById<View>(R.id.submit_v)
            val convertIcon      = popupView.findViewById<View>(R.id.convert_v)
            val saveIcon         = popupView.findViewById<View>(R.id.save_v)
            val craeteIcon       = popupView.findViewById<View>(R.id.crate_v)


            // Only the share and playlist actions are offered here. Remix is left as the layout
            // defines it.
            submitIcon.visibility  = View.GONE
            convertIcon.visibility = View.GONE
            saveIcon.visibility    = View.GONE
            craeteIcon.visibility  = View.GONE
            shareIcon.visibility   = View.VISIBLE

            tvShareNow.text = "Share Video"
            // Tablets use the "_tab" variants, so exactly one view from each share pair and each
            // playlist pair is visible, and only that one can be tapped.
            if (UserInfo.getIsTablet(context)){
                tvShareNow.visibility       = View.GONE
                tvShareNowTab.visibility    = View.VISIBLE
                tvAddToPlaylistTab.visibility = View.VISIBLE
                tvAddToPlaylist.visibility     = View.GONE

            }
            else{
                tvShareNow.visibility       = View.VISIBLE
                tvShareNowTab.visibility    = View.GONE
                tvAddToPlaylistTab.visibility = View.GONE
                tvAddToPlaylist.visibility     = View.VISIBLE
            }


        tvShareNow.setOnClickListener {
            // While AppConstant.isProgress is true, the share is skipped, but the popup still
            // closes.
            if (!AppConstant.isProgress) {
                listener.share(video_id, url, category_id,title)
            }
            popupWindow.dismiss()
        }
        // Behaves the same as the phone share handler, including the isProgress check.
        tvShareNowTab.setOnClickListener {
            if (!AppConstant.isProgress) {
                listener.share(video_id, url, category_id,title)
            }
            popupWindow.dismiss()
        }
            tvAddToPlaylist.setOnClickListener {
                // The global flag is set before the bottom sheet opens, and the video id is passed
                // as a string.
                AppConstant.CREATE_PLAY_LIST_FROM_DISCOVER = true
                openBottomSheet(video_id.toString())
                popupWindow.dismiss()
            }
            tvAddToPlaylistTab.setOnClickListener {
                AppConstant.CREATE_PLAY_LIST_FROM_DISCOVER = true
                openBottomSheet(video_id.toString())
                popupWindow.dismiss()
            }
            // Calculate the position to show the popup
            val location = IntArray(2)
            // These are window coordinates of the anchor, matching showAtLocation below, where
            // gravity 0 means no gravity. x lines up with the anchor's left edge, and y is the
            // anchor's top minus popupWindow.height and a further 170.
            view.getLocationInWindow(location)

            // Display the popup relative to the clicked view
            popupWindow.showAtLocation(view, 0, location[0], location[1] - popupWindow.height - 170)
        }
    }
