/*
 * Shows the user's playlists in a RecyclerView, with a "create new playlist" tile at index 0 and
 * playlist rows after it. Each playlist row shows the playlist name and up to four story
 * thumbnails. notify() swaps in a new list and redraws everything, and onBindViewHolder reads
 * dataItem by position both while binding and later inside click lambdas. Taps, long presses and
 * the kabab button all go to CreatePlaylistInterface: index 0 always asks to create a playlist,
 * other rows open the playlist or show the popup from showCustomPopup, whose entries add to,
 * delete or edit that playlist.
 */
package com.app.storytimeai.dashboard.video.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.ShapeDrawable
import android.os.SystemClock
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.app.storytimeai.R
import com.app.storytimeai.dashboard.video.model.DataItem
import com.app.storytimeai.dashboard.video.model.GetPlayListVideoResponseModel
import com.app.storytimeai.databinding.MyPlayListAdapterBinding
import com.app.storytimeai.interfaces.CreatePlaylistInterface
import com.app.storytimeai.util.UserInfo
import com.bumptech.glide.Glide

class MyPlayListAdapter(
    val context: Context,
    val listener: CreatePlaylistInterface
) : RecyclerView.Adapter<MyPlayListAdapter.ViewHolder>() {
    /**
     * Index 0 is always drawn as the create tile, whatever that entry holds, so callers must put a
     * placeholder entry first.
     */
    var dataItem:ArrayList<DataItem> = ArrayList()
    var data:GetPlayListVideoResponseModel=GetPlayListVideoResponseModel()
    /**
     * Overwritten on every bind of a row other than 0, so it holds the id of the last row bound,
     * not the last row tapped.
     */
    var playlist_id=""
    /**
     * Shared by the kabab buttons of all rows, so one debounce window covers the whole list.
     */
    private var mLastClickTime: Long = 0
    /**
     * Keeps the caller's list reference without copying it. The cast throws ClassCastException
     * unless the caller passes an ArrayList.
     */
    fun notify(data: List<DataItem>){
        dataItem= data as ArrayList<DataItem>
        notifyDataSetChanged()
    }
    inner class ViewHolder(val binding: MyPlayListAdapterBinding):RecyclerView.ViewHolder(binding.root)
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder
    {
        // attachToRoot is false because RecyclerView attaches the row itself.
        val binding=MyPlayListAdapterBinding.inflate(LayoutInflater.from(parent.context),
          parent,false)
        return ViewHolder(binding)
    }
    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: MyPlayListAdapter.ViewHolder, position: Int) {
        // Rows are recycled, so every branch below sets each view's visibility explicitly instead
        // of relying on what a previous bind left behind.
        with(holder) {
            // Make playListNameTv visible
            binding.playListNameTv.visibility = View.VISIBLE


            // Bind only when the dataItem list is not empty
            if (dataItem.isNotEmpty()) {
                // Check if the list has an even number of items
                val totalItems = dataItem.size
                // view1 shows on the last two positions when the count is even and on the last one
                // when it is odd. With 6 items that is positions 4 and 5; with 5 items it is only
                // position 4.
                if (totalItems % 2 == 0) {
                    // Even number of items: Check for last two positions
                    if (position == totalItems - 2 || position == totalItems - 1) {
                        binding.view1.visibility = View.VISIBLE
                    } else {
                        binding.view1.visibility = View.GONE
                    }
                } else {
                    // Odd number of items: Only check for the last position
                    if (position == totalItems - 1) {
                        binding.view1.visibility = View.VISIBLE
                    } else {
                        binding.view1.visibility = View.GONE
                    }
                }

                // Set click listeners
                itemView.setOnClickListener {
                    // position is captured when the row is bound, so the lambda indexes dataItem
                    // with that value until the row is bound again.
                    if (position == 0) {
                        listener.createPlaylist()
                    } else {
                        // toString() on a null id or name passes the text "null" to the listener.
                        listener.onItemClick(dataItem[position].playlistId.toString(),dataItem[position].playlistName.toString())
                    }
                }

                // Returning true consumes the long press, so no ordinary click fires after it.
                itemView.setOnLongClickListener {
                    if (position == 0) {
                        listener.createPlaylist()
                    } else {
                        showCustomPopup(binding.kabab,dataItem[position].playlistId.toString(),dataItem[position].playlistName.toString())
                    }
                    true
                }

                // Bind data based on position
                if (position == 0) {
                    // "Create Playlist" item
                    binding.playListNameTv.text = context.getString(R.string.create_new_playlist)
                    // The create tile hides the thumbnail layout and the kabab menu, so only the
                    // label and its styled background remain.
                    binding.mainLayout.visibility = View.GONE
                    binding.createPlaylist.visibility = View.VISIBLE
                    // Load drawable resources
                    val color = ShapeDrawable().apply {
                        paint.color = ContextCompat.getColor(context, R.color.color3)
                    }
                    val layers = arrayOf<Drawable>(color, ContextCompat.getDrawable(context, R.drawable.button_bg_my_playlist) as LayerDrawable)
                    val layerDrawable = LayerDrawable(layers)
                    binding.constraint.background = layerDrawable
                    binding.constraint.visibility = View.VISIBLE
                    binding.kabab.visibility=View.GONE
                } else {
                    // Other items
                    binding.constraint.visibility = View.GONE
                    binding.mainLayout.visibility = View.VISIBLE
                    binding.createPlaylist.visibility = View.GONE
                    binding.kabab.visibility=View.VISIBLE
                    // Load images
                    Glide.with(context).clear(holder.binding.storyImg)
                    Glide.with(context).clear(holder.binding.storyImg2)
                    Glide.with(context).clear(holder.binding.storyImg3)
                    Glide.with(context).clear(holder.binding.storyImg4)

// Load story image
                    if (!dataItem[position].playlistVideos.isNullOrEmpty()) {
                        // libraryImage is preferred, and coverImage is used when libraryImage is
                        // null or empty.
                        if(dataItem[position].playlistVideos?.get(0)?.storyVideo?.story?.libraryImage.isNullOrEmpty()){
                            Glide.with(context)
                                .load(dataItem[position].playlistVideos?.get(0)?.storyVideo?.story?.coverImage)
                                .into(holder.binding.storyImg)
                        } else{
                            Glide.with(context)
                                .load(dataItem[position].playlistVideos?.get(0)?.storyVideo?.story?.libraryImage)
                                .into(holder.binding.storyImg)
                        }

                    }

// Load second image
                    if (dataItem[position].playlistVideos?.size?:0 >= 2) {
                        if(dataItem[position].playlistVideos?.get(1)?.storyVideo?.story?.libraryImage.isNullOrEmpty()){
                            Glide.with(context)
                                .load(dataItem[position].playlistVideos?.get(1)?.storyVideo?.story?.coverImage)
                                .into(holder.binding.storyImg2)
                        } else{
                            Glide.with(context)
                                .load(dataItem[position].playlistVideos?.get(1)?.storyVideo?.story?.libraryImage)
                                .into(holder.binding.storyImg2)
                        }
                    }

// Load third image
                    if (dataItem[position].playlistVideos?.size?:0 >= 3) {
                        if(dataItem[position].playlistVideos?.get(2)?.storyVideo?.story?.libraryImage.isNullOrEmpty()){
                            Glide.with(context)
                                .load(dataItem[position].playlistVideos?.get(2)?.storyVideo?.story?.coverImage)
                                .into(holder.binding.storyImg3)
                        } else{
                            Glide.with(context)
                                .load(dataItem[position].playlistVideos?.get(2)?.storyVideo?.story?.libraryImage)
                                .into(holder.binding.storyImg3)
                        }
                    }

// Load fourth image
                    if (dataItem[position].playlistVideos?.size?:0 >= 4) {
                        if(dataItem[position].playlistVideos?.get(3)?.storyVideo?.story?.libraryImage.isNullOrEmpty()){
                            Glide.with(context)
                                .load(dataItem[position].playlistVideos?.get(3)?.storyVideo?.story?.coverImage)
                                .into(holder.binding.storyImg4)
                        } else{
                            Glide.with(context)
                                .load(dataItem[position].playlistVideos?.get(3)?.storyVideo?.story?.libraryImage)
                                .into(holder.binding.storyImg4)
                        }
                    }

                    // The name is set after the images because this branch only runs for rows
                    // other than 0.
                    binding.playListNameTv.text = dataItem[position].playlistName
                    playlist_id = dataItem[position].playlistId.toString()

                    // Set click listener for kabab menu
                    if (dataItem.isNotEmpty()) {
                        // This listener is set again on each bind, replacing the one from the
                        // holder's previous row.
                        holder.binding.kabab.setOnClickListener {
                            // Ignore taps repeated within 500 ms
                            if (SystemClock.elapsedRealtime() - mLastClickTime > 500) {
                            showCustomPopup(binding.kabab,dataItem[position].playlistId.toString(),dataItem[position].playlistName.toString())
                            }
                            // The time is updated even when a tap is ignored, so a steady stream
                            // of quick taps keeps being ignored. For example, taps at 0, 300 and
                            // 700 ms open the popup only at 0, because each later gap is under 500
                            // ms.
                            mLastClickTime = SystemClock.elapsedRealtime()
                        }
                    }
                }
            }
        }
    }
    /**
     * The count includes the create tile at index 0, since that tile takes its own entry in
     * dataItem.
     */
    override fun getItemCount(): Int
    {
        return dataItem.size
    }
    /**
     * Builds a new popup on each call, so the id and name given here are captured in its click
     * lambdas. Each entry calls the listener and then dismisses the popup.
     */
    fun showCustomPopup(view: View,playlist_id:String,playlist_name:String) {
        val layoutInflater = LayoutInflater.from(context)
        // Inflated with a null parent, so the popup's size comes from the WRAP_CONTENT values
        // given to PopupWindow.
        val popupView = layoutInflater.inflate(R.layout.popup_layout, null)

        // The last argument makes the popup focusable, so it takes key input and a touch outside
        // closes it.
        val popupWindow = PopupWindow(popupView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true)
        popupWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // Each as TextView cast throws if the view with that id is not a TextView.
        val tvDelete = popupView.findViewById<View>(R.id.tv_delete) as TextView
        val tvDeleteTab = popupView.findViewById<View>(R.id.tv_delete_tab) as TextView
        val tvAddToPlaylist = popupView.findViewById<View>(R.id.tv_add_to_playlist) as TextView
        val tvAddToPlaylistTab = popupView.findViewById<View>(R.id.tv_add_to_playlist_tab) as TextView
        val tvOpenVideo = popupView.findViewById<View>(R.id.open_video) as TextView
        val tvOpenVideoTab = popupView.findViewById<View>(R.id.open_video_tab) as TextView
        val tvShare = popupView.findViewById<View>(R.id.share_v)
        val tvRemix = popupView.findViewById<View>(R.id.remix_v)
        val tvSubmit = popupView.findViewById<View>(R.id.submit_v)
        val tvConvert = popupView.findViewById<View>(R.id.convert_v)
        val tvSave = popupView.findViewById<View>(R.id.save_v)
        val tvCrate = popupView.findViewById<View>(R.id.crate_v)
        val tvOpen = popupView.findViewById<View>(R.id.open_v)
        val addToPlay = popupView.findViewById<View>(R.id.add_to_play)
        // Only the add-to-playlist, delete and open entries stay visible for playlists; the other
        // actions are hidden.
        tvSubmit.visibility = View.GONE
        tvShare.visibility = View.GONE
        tvConvert.visibility = View.GONE
        tvSave.visibility = View.GONE
        tvCrate.visibility = View.GONE
        tvRemix.visibility = View.GONE
        addToPlay.visibility = View.VISIBLE
        tvOpen.visibility = View.VISIBLE
        // Each action has a phone view and a tablet view. Exactly one of each pair is made
        // visible, based on UserInfo.getIsTablet.
        if(UserInfo.getIsTablet(context)) {
            tvDeleteTab.visibility = View.VISIBLE
            tvDelete.visibility = View.GONE
            tvAddToPlaylistTab.visibility = View.VISIBLE
            tvAddToPlaylist.visibility = View.GONE
            tvOpenVideoTab.visibility = View.VISIBLE
            tvOpenVideo.visibility = View.GONE
        } else{
            tvDelete.visibility = View.VISIBLE
            tvDeleteTab.visibility = View.GONE
            tvAddToPlaylistTab.visibility = View.GONE
            tvAddToPlaylist.visibility = View.VISIBLE
            tvOpenVideoTab.visibility = View.GONE
            tvOpenVideo.visibility = View.VISIBLE
        }
        tvAddToPlaylist.setOnClickListener {
            listener.addToPlaylist(playlist_id,playlist_name)
            popupWindow.dismiss()
        }
        tvAddToPlaylistTab.setOnClickListener {
            listener.addToPlaylist(playlist_id,playlist_name)
            popupWindow.dismiss()
        }
        tvDelete.setOnClickListener {
            listener.delete(playlist_id)
            popupWindow.dismiss()
        }
        tvDeleteTab.setOnClickListener {
            listener.delete(playlist_id)
            popupWindow.dismiss()
        }

        // The open entry calls onEditPlaylist, not onItemClick.
        tvOpenVideo.setOnClickListener {
            listener.onEditPlaylist(playlist_id,playlist_name)
            popupWindow.dismiss()
        }
        tvOpenVideoTab.setOnClickListener {
            listener.onEditPlaylist(playlist_id,playlist_name)
            popupWindow.dismiss()
        }
        // The coordinates are relative to the anchor's window, which suits NO_GRAVITY, where the
        // offsets are measured from the window's top-left corner.
        val location = IntArray(2)
        view.getLocationInWindow(location)
        // height returns the WRAP_CONTENT value that was set (-2), not a measured size. With the
        // anchor at y=1000, y is 1000 + 2 - 450 = 552, and x is the anchor's left edge.
        popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, location[0], location[1]- popupWindow.height - 450)
    }
}
