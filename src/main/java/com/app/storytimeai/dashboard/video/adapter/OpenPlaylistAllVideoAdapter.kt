/*
 * Shows a playlist's videos as rows with a title and a thumbnail, and lets the user delete rows,
 * open a video, or drag rows into a new order. Tapping the icon, the title or the row serializes
 * the whole list to JSON and opens RecommendedVideoActivity at the tapped index. The delete button
 * and the drag callbacks both report through listener.clicked, and the isDelete flag tells the
 * listener which kind of event it is. Dragging starts only after a long press on the reorder
 * handle attaches an ItemTouchHelper, and a long press anywhere else detaches it. notifyData
 * replaces the list when the offset is 0 and appends to it otherwise.
 */
package com.app.storytimeai.dashboard.video.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.app.storytimeai.dashboard.publicLibrary.RecommendedVideoActivity
import com.app.storytimeai.dashboard.video.model.PlaylistVideoItem
import com.app.storytimeai.dashboard.video.model.StoryVideo
import com.app.storytimeai.databinding.OpenPlaylistAllVideoAdapterBinding
import com.app.storytimeai.interfaces.AllPlaylistVideoInterface
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

@SuppressLint("NotifyDataSetChanged")
class OpenPlaylistAllVideoAdapter(
    val context: Context,
    private val recyclerView: RecyclerView,
    val dataItem: ArrayList<PlaylistVideoItem>,
    var listener: AllPlaylistVideoInterface
) : RecyclerView.Adapter<OpenPlaylistAllVideoAdapter.ViewHolder>() {

    /**
     * Null while dragging is off; it is created on demand and dropped again when dragging is
     * turned off.
     */
    private var itemTouchHelper: ItemTouchHelper? = null
    /**
     * Target index of the most recent onMove step, 0 until a drag happens; both deletes and moves
     * send it to the listener as a string.
     */
    var toPosition = 0
    var story = ArrayList<StoryVideo>()
    /**
     * Last id and title sent to the listener; onMove sends whatever title is stored here at that
     * moment.
     */
    var video_id = ""
    var storyTitle = ""
    /**
     * True means the next listener event is a delete and false means it is a move; it is cleared
     * when a drag starts and set back to true in clearView.
     */
    var isDelete = true

    /**
     * An offset of 0 is treated as a fresh first page and replaces the list; any other offset, for
     * example 20, appends the new items after the existing ones.
     */
    fun notifyData(list: ArrayList<PlaylistVideoItem>, offset: Int) {
        if (offset == 0) {
            dataItem.clear()
        }
        dataItem.addAll(list)
        notifyDataSetChanged()
    }

    inner class ViewHolder(val binding: OpenPlaylistAllVideoAdapterBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = OpenPlaylistAllVideoAdapterBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return dataItem.size
    }

    /**
     * Each item needs storyVideo.story to be non-null, because the title line uses !! and throws
     * otherwise.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.binding.storyName.text = dataItem[position]?.storyVideo?.story!!.storyTitle
        // Prefers libraryImage and falls back to coverImage when libraryImage is null or empty.
        if (dataItem[position]?.storyVideo?.story?.libraryImage.isNullOrEmpty()) {
            Glide.with(context)
                .load(dataItem[position]?.storyVideo?.story?.coverImage)
                .into(holder.binding.storyImg)
        } else {
            Glide.with(context)
                .load(dataItem[position]?.storyVideo?.story?.libraryImage)
                .into(holder.binding.storyImg)
        }
        // Does nothing while isDelete is false, so a press during a drag does not count as a
        // delete; otherwise it sends this row's id and title, the last drag target and true.
        holder.binding.delete.setOnClickListener {
            if (isDelete) {
                video_id = dataItem[position]?.videoId.toString()
                storyTitle = dataItem[position]?.storyVideo?.story!!.storyTitle.toString()
                listener.clicked(video_id, storyTitle, toPosition.toString(), isDelete)
            }
        }
        // Each of these long presses returns true, consuming the event, and turns dragging off so
        // the row can only be picked up from the reorder handle.
        holder.binding.delete.setOnLongClickListener {
            enableDragAndDrop(false)
            true
        }
        holder.binding.videoIcon.setOnLongClickListener {
            enableDragAndDrop(false)
            true
        }
        holder.binding.cardView.setOnLongClickListener {
            enableDragAndDrop(false)
            true
        }
        holder.binding.storyName.setOnLongClickListener {
            enableDragAndDrop(false)
            true
        }
        holder.itemView.setOnLongClickListener {
            enableDragAndDrop(false)
            true
        }
        // Only a long press on the reorder handle turns dragging on
        holder.binding.reorder.setOnLongClickListener {
            // Returns false, so unlike the other long-press handlers it leaves the press
            // unconsumed after turning dragging on.
            enableDragAndDrop(true)
            false
        }
        // The icon, title and row handlers build the same intent; the list is serialized with a
        // TypeToken so Gson keeps its element type, and index is the position this row was bound
        // at.
        holder.binding.videoIcon.setOnClickListener {
            val json: String = Gson().toJson(
                dataItem, object : TypeToken<ArrayList<PlaylistVideoItem>>() {}.type
            )
            val i = Intent(context, RecommendedVideoActivity::class.java)
            i.putExtra("coverImage", dataItem[position]?.storyVideo?.story!!.coverImage)
            // Same fallback as the thumbnail: coverImage is sent when libraryImage is null or
            // empty.
            i.putExtra(
                "libraryImage",
                if (dataItem[position]?.storyVideo?.story?.libraryImage.isNullOrEmpty()) dataItem[position]?.storyVideo?.story!!.coverImage else dataItem[position]?.storyVideo?.story!!.libraryImage
            )
            i.putExtra("title", dataItem[position]?.storyVideo?.story!!.storyTitle.toString())
            i.putExtra(
                "videoDuration",
                dataItem[position]?.storyVideo?.videoDuration,
            )
            i.putExtra("videoUrl", dataItem[position]?.storyVideo?.videoUrl)
            i.putExtra("video_id", dataItem[position]?.videoId.toString())
            i.putExtra("type", "playlist")
            i.putExtra("playlist_id", dataItem[position]?.playlistId.toString())
            i.putExtra("fullPlayList", json)
            i.putExtra("index", position)
            context.startActivity(i)
        }
        holder.binding.storyName.setOnClickListener {
            val json: String = Gson().toJson(
                dataItem, object : TypeToken<ArrayList<PlaylistVideoItem>>() {}.type
            )
            val i = Intent(context, RecommendedVideoActivity::class.java)
            i.putExtra("coverImage", dataItem[position]?.storyVideo?.story!!.coverImage)
            i.putExtra(
                "libraryImage",
                if (dataItem[position]?.storyVideo?.story?.libraryImage.isNullOrEmpty()) dataItem[position]?.storyVideo?.story!!.coverImage else dataItem[position]?.storyVideo?.story!!.libraryImage
            )
            i.putExtra("title", dataItem[position]?.storyVideo?.story!!.storyTitle.toString())
            i.putExtra(
                "videoDuration",
                dataItem[position]?.storyVideo?.videoDuration,
            )
            i.putExtra("videoUrl", dataItem[position]?.storyVideo?.videoUrl)
            i.putExtra("video_id", dataItem[position]?.videoId.toString())
            i.putExtra("type", "playlist")
            i.putExtra("playlist_id", dataItem[position]?.playlistId.toString())
            i.putExtra("fullPlayList", json)
            i.putExtra("index", position)
            context.startActivity(i)
        }
        holder.itemView.setOnClickListener {
            val json: String = Gson().toJson(
                dataItem, object : TypeToken<ArrayList<PlaylistVideoItem>>() {}.type
            )
            val i = Intent(context, RecommendedVideoActivity::class.java)
            i.putExtra("coverImage", dataItem[position]?.storyVideo?.story!!.coverImage)
            i.putExtra(
                "libraryImage",
                if (dataItem[position]?.storyVideo?.story?.libraryImage.isNullOrEmpty()) dataItem[position]?.storyVideo?.story!!.coverImage else dataItem[position]?.storyVideo?.story!!.libraryImage
            )

            i.putExtra("title", dataItem[position]?.storyVideo?.story!!.storyTitle.toString())
            i.putExtra(
                "videoDuration",
                dataItem[position]?.storyVideo?.videoDuration,
            )
            i.putExtra("videoUrl", dataItem[position]?.storyVideo?.videoUrl)
            i.putExtra("video_id", dataItem[position]?.videoId.toString())
            // Tells the receiving activity that it was opened from a playlist, alongside the
            // playlist id taken from the tapped item.
            i.putExtra("type", "playlist")
            i.putExtra("playlist_id", dataItem[position]?.playlistId.toString())
            i.putExtra("fullPlayList", json)
            i.putExtra("index", position)
            context.startActivity(i)
        }
    }

    /**
     * Calling it with true attaches a drag helper to the RecyclerView passed to the constructor;
     * calling it with false detaches the helper and discards it.
     */
    @SuppressLint("ClickableViewAccessibility")
    fun enableDragAndDrop(enable: Boolean) {
        if (enable) {
            // Repeated long presses on the handle reuse the existing helper, so a second one is
            // never attached.
            if (itemTouchHelper == null) {
                itemTouchHelper = ItemTouchHelper(object : ItemTouchHelper.Callback() {
                    override fun getMovementFlags(
                        recyclerView: RecyclerView,
                        viewHolder: RecyclerView.ViewHolder
                    ): Int {
                        // Allows vertical drags only; there are no swipe directions, so swipe
                        // gestures do not start.
                        return makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0)
                    }

                    override fun onSelectedChanged(
                        viewHolder: RecyclerView.ViewHolder?,
                        actionState: Int
                    ) {
                        super.onSelectedChanged(viewHolder, actionState)
                        // A drag starting clears isDelete, so neither the delete button nor
                        // clearView reports this gesture as a delete.
                        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
                            isDelete = false
                        }
                    }

                    override fun onMove(
                        recyclerView: RecyclerView,
                        viewHolder: RecyclerView.ViewHolder,
                        target: RecyclerView.ViewHolder
                    ): Boolean {
                        // Runs once for each row the dragged item passes. For example, from 1 to 2
                        // does removeAt(1) and then add(2, item), so the old row 2 moves up to 1.
                        val fromPosition = viewHolder.adapterPosition
                        toPosition = target.adapterPosition
                        notifyItemMoved(fromPosition, toPosition)
                        val item = dataItem.removeAt(fromPosition)
                        dataItem.add(toPosition, item)
                        val videoId = dataItem[toPosition].videoId.toString()
                        // Reports the moved item's id and its new index; isDelete is normally
                        // false here because onSelectedChanged cleared it when the drag began.
                        listener.clicked(videoId, storyTitle, toPosition.toString(), isDelete)
                        isDelete = false
                        return true
                    }

                    // Not reached through swipes, because getMovementFlags gives no swipe
                    // directions.
                    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                        isDelete = true
                    }

                    override fun clearView(
                        recyclerView: RecyclerView,
                        viewHolder: RecyclerView.ViewHolder
                    ) {
                        super.clearView(recyclerView, viewHolder)
                        // A delete is reported only if isDelete is still true when the gesture
                        // ends; it uses the id and title of the row at the holder's current
                        // adapter position.
                        if (isDelete) {
                            video_id = dataItem[viewHolder.adapterPosition]?.videoId.toString()
                            storyTitle =
                                dataItem[viewHolder.adapterPosition]?.storyVideo?.story!!.storyTitle.toString()
                            listener.clicked(video_id, storyTitle, toPosition.toString(), isDelete)
                        }
                        // Resets the flag so the delete button works again after the drag.
                        isDelete = true
                        notifyDataSetChanged()  // moved rows are rebound: their click handlers read the position they were bound at
                    }
                }).also {
                    it.attachToRecyclerView(recyclerView)
                }
            }
        } else {
            // Detaching first stops touch handling on the list; clearing the field means the next
            // enable builds a new helper.
            itemTouchHelper?.attachToRecyclerView(null)
            itemTouchHelper = null
        }
    }
}
