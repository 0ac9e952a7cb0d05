/*
 * Shows the user's playlists as grid tiles in which row 0 is always a "create new playlist" tile,
 * and each other row shows a playlist name and up to four story thumbnails. The caller supplies
 * the list through notify, and onBindViewHolder then lays out each tile and wires its clicks to
 * CreatePlaylistInterface. A tap opens the playlist, and a long press or the kabab button opens a
 * popup built in showCustomPopup. That popup sends add, delete and edit actions back through the
 * same listener.
 */
package com.app.storytimeai.dashboard.video.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.ShapeDrawable
import android.os.SystemClock
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.app.storytimeai.R
import com.app.storytimeai.dashboard.video.model.DataItem
import com.app.storytimeai.dashboard.video.model.GetPlayListVideoResponseModel
import com.app.storytimeai.databinding.MyPlaylistTabletBinding
import com.app.storytimeai.interfaces.CreatePlaylistInterface
import com.app.storytimeai.util.UserInfo
import com.bumptech.glide.Glide

/**
 * Whatever entry sits at index 0 of the supplied list is drawn as the create tile, and its fields
 * are never read, so callers must put a placeholder first.
 */
class MyPlayListTabletAdapter(val context: Context, val listener: CreatePlaylistInterface) : RecyclerView.Adapter<MyPlayListTabletAdapter.ViewHolder>() {
    var dataItem: ArrayList<DataItem> = ArrayList()
    var data : GetPlayListVideoResponseModel = GetPlayListVideoResponseModel()
    var playlistId = ""

    /**
     * Keeps the caller's list object itself rather than a copy, then rebinds every visible row.
     */
    fun notify(data : ArrayList<DataItem>){
        this.dataItem = data
        notifyDataSetChanged()
    }

    inner class ViewHolder(val binding: MyPlaylistTabletBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = MyPlaylistTabletBinding.inflate(LayoutInflater.from(parent.context),  parent, false)
        return ViewHolder(binding)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        // With an empty list getItemCount is 0, so this guard only protects direct calls.
        if(dataItem.isNotEmpty()){
            // Decides whether view1 shows for the trailing rows. A size divisible by 4 marks the
            // last four rows, otherwise divisible by 3 the last three, a remainder of 2 from 3 the
            // last two, and else only the last row. Examples: size 8 gives rows 4 to 7, size 6
            // gives rows 3 to 5, size 5 gives rows 3 and 4, and size 7 gives row 6. Size 12
            // matches the first test, so it gets four rows.
            if(dataItem.size%4 == 0){
                if( position == dataItem.size-2 || position == dataItem.size-1 || position == dataItem.size-3 || position == dataItem.size-4){
                    holder.binding.view1.visibility = View.VISIBLE
                }else{
                    holder.binding.view1.visibility = View.GONE
                }
            }else
            if(dataItem.size%3==0){
                if( position == dataItem.size-2 || position == dataItem.size-1 || position == dataItem.size-3){
                    holder.binding.view1.visibility = View.VISIBLE
                }else{
                    holder.binding.view1.visibility = View.GONE
                }
            }
            else if(dataItem.size%3==2){
                if( position == dataItem.size-2 || position == dataItem.size-1){
                    holder.binding.view1.visibility = View.VISIBLE
                }else{
                    holder.binding.view1.visibility = View.GONE
                }
            }else{
                if( position == dataItem.size-1){
                    holder.binding.view1.visibility = View.VISIBLE
                }else{
                    holder.binding.view1.visibility = View.GONE
                }
            }

            // Row 0 requests a new playlist. Other rows pass their id and name, converted with
            // toString, so a null becomes the text "null".
            holder.itemView.setOnClickListener {
                if(position == 0){
                    listener.createPlaylist(
                    )
                }else {
                    listener.onItemClick(
                        dataItem[position].playlistId.toString(),
                            dataItem[position].playlistName.toString()
                    )
                }
            }

            // Returning true consumes the long press, so the normal click listener does not also
            // fire.
            holder.itemView.setOnLongClickListener {
                if(position == 0){
                    listener.createPlaylist(
                    )
                }else {
                    showCustomPopup(holder.binding.kabab,dataItem[position].playlistId.toString(), dataItem[position].playlistName.toString())
                }
                return@setOnLongClickListener true
            }

            // Each bind fetches the drawable again from resources, and the cast assumes
            // button_bg_my_playlist is defined as a layer list.
            val background = ContextCompat.getDrawable(context, R.drawable.button_bg_my_playlist)
            val layerDrawable = background as LayerDrawable
            if (position==0) {
                holder.binding.playListNameTv.text = context.getString(R.string.create_new_playlist)
                holder.binding.mainLayout.visibility = View.GONE
                holder.binding.createPlaylist.visibility = View.VISIBLE

                // LayerDrawable draws its array in order, so this solid color3 layer is painted
                // beneath the shared background on the create tile only.
                val solidDrawable = ShapeDrawable()
                solidDrawable.paint.color = ContextCompat.getColor(context, R.color.color3)
                val layers = arrayOf(solidDrawable, layerDrawable)
                val finalDrawable = LayerDrawable(layers)
                holder.binding.constraint.background = finalDrawable
                holder.binding.playListNameTv.text = context.getString(R.string.create_new_playlist)

            } else {
                holder.binding.mainLayout.visibility = View.VISIBLE
                holder.binding.createPlaylist.visibility = View.GONE
                // This resets the plain background, because a recycled holder may previously have
                // shown the create tile's combined drawable.
                holder.binding.constraint.background = layerDrawable

                // Recycled holders can still show or be loading another playlist's thumbnails.
                // Clearing all four slots first leaves unused slots empty, so a two-video playlist
                // fills only storyImg and storyImg2.
                Glide.with(context).clear(holder.binding.storyImg)
                Glide.with(context).clear(holder.binding.storyImg2)
                Glide.with(context).clear(holder.binding.storyImg3)
                Glide.with(context).clear(holder.binding.storyImg4)

                // Slot n is filled only when the playlist has more than n videos. Each slot
                // prefers the story's libraryImage and falls back to coverImage when that is null
                // or empty.
                if (!dataItem[position].playlistVideos.isNullOrEmpty()) {
                    if (dataItem[position].playlistVideos?.get(0)?.storyVideo?.story?.libraryImage.isNullOrEmpty()) {
                        Glide.with(context).load(dataItem[position].playlistVideos?.get(0)?.storyVideo?.story?.coverImage)
                            .into(holder.binding.storyImg)
                    } else {
                        Glide.with(context).load(dataItem[position].playlistVideos?.get(0)?.storyVideo?.story?.libraryImage)
                            .into(holder.binding.storyImg)
                    }
                }
                if ((dataItem[position].playlistVideos?.size ?: 0) >= 2) {
                    if (dataItem[position].playlistVideos?.get(1)?.storyVideo?.story?.libraryImage.isNullOrEmpty()) {
                        Glide.with(context).load(dataItem[position].playlistVideos?.get(1)?.storyVideo?.story?.coverImage)
                            .into(holder.binding.storyImg2)
                    } else {
                        Glide.with(context).load(dataItem[position].playlistVideos?.get(1)?.storyVideo?.story?.libraryImage)
                            .into(holder.binding.storyImg2)
                    }
                }
                if ((dataItem[position].playlistVideos?.size ?: 0) >= 3) {
                    if (dataItem[position].playlistVideos?.get(2)?.storyVideo?.story?.libraryImage.isNullOrEmpty()) {
                        Glide.with(context).load(dataItem[position].playlistVideos?.get(2)?.storyVideo?.story?.coverImage)
                            .into(holder.binding.storyImg3)
                    } else {
                        Glide.with(context).load(dataItem[position].playlistVideos?.get(2)?.storyVideo?.story?.libraryImage)
                            .into(holder.binding.storyImg3)
                    }
                }
                if ((dataItem[position].playlistVideos?.size ?: 0) >= 4) {
                    if (dataItem[position].playlistVideos?.get(3)?.storyVideo?.story?.libraryImage.isNullOrEmpty()) {
                        Glide.with(context).load(dataItem[position].playlistVideos?.get(3)?.storyVideo?.story?.coverImage)
                            .into(holder.binding.storyImg4)
                    } else {
                        Glide.with(context).load(dataItem[position].playlistVideos?.get(3)?.storyVideo?.story?.libraryImage)
                            .into(holder.binding.storyImg4)
                    }
                }

                holder.binding.playListNameTv.text = dataItem[position].playlistName
                // This is overwritten on every non-create bind, so it holds the id of whichever
                // row was bound last.
                playlistId = dataItem[position].playlistId.toString()

                // The debounce uses one timestamp shared by all rows, and it is updated on every
                // tap, even an ignored one. Taps at 1000, 1300 and 1700 ms show the popup only
                // once, because each later tap falls within 500 ms of the one before.
                holder.binding.kabab.setOnClickListener {
                    if (SystemClock.elapsedRealtime() - mLastClickTime > 500) {
                        showCustomPopup(holder.binding.kabab, dataItem[position].playlistId.toString(), dataItem[position].playlistName.toString())

                    }
                    mLastClickTime = SystemClock.elapsedRealtime()
                }
                // The video icon opens the playlist just as a tap on the tile does.
                holder.binding.videoIcon.setOnClickListener {
                    listener.onItemClick(
                        dataItem[position].playlistId.toString(),
                            dataItem[position].playlistName.toString()
                    )
                }

            }
        }
    }
    /**
     * This starts at 0 and elapsedRealtime counts from boot, so the first tap passes the 500 ms
     * check.
     */
    private var mLastClickTime: Long = 0
    override fun getItemCount(): Int {
        // The count includes the create tile at index 0.
        return dataItem.size; }

    /**
     * The playlist id and name are captured by the popup's listeners, so each action reports the
     * row that opened it.
     */
    fun showCustomPopup(view: View,playlist_id:String,playlist_name:String) {
        val inflater = LayoutInflater.from(context)
        // The view is inflated without a parent, because PopupWindow becomes its container.
        val popupView = inflater.inflate(R.layout.popup_layout, null)

        // The last argument makes the popup focusable, so it takes input focus while shown.
        val popupWindow = PopupWindow(
            popupView,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            true
        )

        // The transparent drawable replaces any default window background, so only the layout's
        // own drawing is visible.
        popupWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val tv_delete = popupView.findViewById<TextView>(R.id.tv_delete)
        val tv_delete_tab = popupView.findViewById<TextView>(R.id.tv_delete_tab)
        val tv_add_to_playlist = popupView.findViewById<TextView>(R.id.tv_add_to_playlist)
        val tv_add_to_playlist_tab = popupView.findViewById<TextView>(R.id.tv_add_to_playlist_tab)
        val open_video = popupView.findViewById<TextView>(R.id.open_video)
        val open_video_tab = popupView.findViewById<TextView>(R.id.open_video_tab)

        val shareV = popupView.findViewById<View>(R.id.share_v)
        val remixV = popupView.findViewById<View>(R.id.remix_v)
        val submitV = popupView.findViewById<View>(R.id.submit_v)
        val convertV = popupView.findViewById<View>(R.id.convert_v)
        val saveV = popupView.findViewById<View>(R.id.save_v)
        val crateV = popupView.findViewById<View>(R.id.crate_v)
        val openV = popupView.findViewById<View>(R.id.open_v)
        val addToPlay = popupView.findViewById<View>(R.id.add_to_play)

        // popup_layout also holds rows for other screens, and here only the add-to-playlist and
        // open rows stay visible.
        submitV.visibility = View.GONE
        shareV.visibility = View.GONE
        convertV.visibility = View.GONE
        saveV.visibility = View.GONE
        crateV.visibility = View.GONE
        remixV.visibility = View.GONE

        addToPlay.visibility = View.VISIBLE
        openV.visibility = View.VISIBLE

        // Each action has a phone and a tablet text view. Only the variant for the current device
        // is shown, and both variants get identical listeners below, so either layout behaves the
        // same.
        if(UserInfo.getIsTablet(context)){
            tv_delete_tab.visibility = View.VISIBLE
            tv_delete.visibility = View.GONE
            tv_add_to_playlist_tab.visibility = View.VISIBLE
            tv_add_to_playlist.visibility = View.GONE
            open_video_tab.visibility = View.VISIBLE
            open_video.visibility = View.GONE

        }else{
            tv_delete.visibility = View.VISIBLE
            tv_delete_tab.visibility = View.GONE
            tv_add_to_playlist_tab.visibility = View.GONE
            tv_add_to_playlist.visibility = View.VISIBLE
            open_video_tab.visibility = View.GONE
            open_video.visibility = View.VISIBLE
        }
        // Each action forwards to the listener and then closes the popup. Open maps to
        // onEditPlaylist, and delete sends only the id.
        tv_add_to_playlist.setOnClickListener {
            listener.addToPlaylist(playlist_id,playlist_name)
            popupWindow.dismiss()
        }
        tv_add_to_playlist_tab.setOnClickListener {
            listener.addToPlaylist(playlist_id,playlist_name)
            popupWindow.dismiss()
        }
        tv_delete.setOnClickListener {
            listener.delete(playlist_id)
            popupWindow.dismiss()
        }
        tv_delete_tab.setOnClickListener {
            listener.delete(playlist_id)
            popupWindow.dismiss()
        }
        open_video.setOnClickListener {
            listener.onEditPlaylist(playlist_id,playlist_name)
            popupWindow.dismiss()
        }
        open_video_tab.setOnClickListener {
            listener.onEditPlaylist(playlist_id,playlist_name)
            popupWindow.dismiss()
        }

        val location = IntArray(2)
        // These are window coordinates of the anchor's top-left corner. popupWindow.height returns
        // the WRAP_CONTENT constant, -2, given at construction rather than a measured size. The y
        // offset is therefore anchor top minus 448 px, so an anchor at 900 puts the popup at 452,
        // and x stays aligned with the anchor's left edge.
        view.getLocationInWindow(location)
        // Show the popup window above the anchor view
        popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, location[0] , location[1] - popupWindow.height - 450)
    }
}
