/*
 * Shows a playlist's videos in a RecyclerView, one row per PlaylistVideoItem with its story title
 * and image, and reports deletes and reorders to an AllPlaylistVideoInterface listener. notifyData
 * fills or extends the shared dataItem list. onBindViewHolder sets up each row so that taps either
 * open RecommendedVideoActivity or call the listener. enableDragAndDrop attaches or removes an
 * ItemTouchHelper that moves rows. The isDelete flag, along with toPosition, video_id and
 * storyTitle, is state shared by row clicks and drag callbacks: true at rest, cleared while
 * dragging, and passed to the listener so it can tell a delete from a move.
 */
package com.app.storytimeai.dashboard.video.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.app.storytimeai.dashboard.publicLibrary.RecommendedVideoActivity
import com.app.storytimeai.dashboard.video.model.PlaylistVideoItem
import com.app.storytimeai.dashboard.video.model.StoryVideo
import com.app.storytimeai.databinding.OpenAllVideoTabletBinding
import com.app.storytimeai.interfaces.AllPlaylistVideoInterface
import com.bumptech.glide.Glide

class OpenPlaylistAllVideoTabletAdapter(
    val context: Context,
    private val recyclerView: RecyclerView,
    val dataItem: ArrayList<PlaylistVideoItem>,
    var listener: AllPlaylistVideoInterface
) :
    RecyclerView.Adapter<OpenPlaylistAllVideoTabletAdapter.ViewHolder>() {
    /**
     * Target index of the latest drag step; it stays 0 until a drag happens and is also sent,
     * unchanged, with delete clicks.
     */
    var toPosition: Int = 0
    var story: ArrayList<StoryVideo> = ArrayList()
    /**
     * Non-null only while drag-and-drop is enabled; enableDragAndDrop(false) detaches it and sets
     * it back to null.
     */
    private var itemTouchHelper: ItemTouchHelper? = null
    /**
     * Id of the video last reported for a delete from the delete button or from clearView.
     */
    var video_id = ""
    /**
     * Title from the last delete click or clearView; onMove sends this stored value, not the title
     * of the item being moved.
     */
    var storyTitle = ""
    /**
     * True when no drag is in progress. Delete clicks only reach the listener while it is true,
     * and it is the listener's last argument: true for a delete, false for a move.
     */
    var isDelete = true

    /**
     * An offset of 0 means a fresh first page, so the list is replaced; any other offset appends.
     * For example, 10 rows followed by offset 10 with 5 more gives 15 rows. In both cases every
     * row is rebound.
     */
    fun notifyData(list: ArrayList<PlaylistVideoItem>, offset: Int) {
        if (offset == 0) {
            dataItem.clear()
        }
        dataItem.addAll(list)
        notifyDataSetChanged()
    }


    inner class ViewHolder(val binding: OpenAllVideoTabletBinding) :
        RecyclerView.ViewHolder(binding.root) {

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding =
            OpenAllVideoTabletBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return dataItem.size
    }

    /**
     * Every item must have a non-null storyVideo and story, since the !! assertions throw
     * otherwise.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.binding.storyName.text = dataItem[position].storyVideo?.story!!.storyTitle

        // libraryImage is used when present; a null or empty one falls back to coverImage.
        if (dataItem[position].storyVideo!!.story!!.libraryImage.isNullOrEmpty()) {
            Glide.with(context).load(
                dataItem[position]
                    .storyVideo!!
                    .story!!
                    .coverImage
            ).into(holder.binding.storyImg)
        } else {
            Glide.with(context).load(
                dataItem[position]
                    .storyVideo!!
                    .story!!
                    .libraryImage
            ).into(holder.binding.storyImg)
        }

        // While a drag is active isDelete is false, so taps on delete are ignored.
        holder.binding.delete.setOnClickListener {
            if (isDelete) {
                video_id = "${dataItem[position].videoId}"
                storyTitle = "${dataItem[position].storyVideo?.story!!.storyTitle}"
                listener.clicked(video_id, storyTitle, "$toPosition", isDelete)
            }

        }

        // Only the reorder handle turns dragging on, by click or long press; long presses anywhere
        // else in the row turn it off.
        holder.binding.reorder.setOnClickListener {
            enableDragAndDrop(true)
        }

        holder.binding.reorder.setOnLongClickListener {
            enableDragAndDrop(true)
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

        holder.binding.videoIcon.setOnLongClickListener {
            enableDragAndDrop(false)
            true
        }

        holder.binding.delete.setOnLongClickListener {
            enableDragAndDrop(false)
            true
        }

        holder.itemView.setOnLongClickListener {
            enableDragAndDrop(false)
            true
        }


        // The video icon, the title and the whole row all launch the player screen with the same
        // extras. The libraryImage extra repeats coverImage when the item has no library image,
        // and type "playlist" and playlist_id go with the video.
        holder.binding.videoIcon.setOnClickListener {
            val intent = Intent(context, RecommendedVideoActivity::class.java)
            intent.putExtra("coverImage", dataItem[position].storyVideo?.story!!.coverImage)


            if (dataItem[position].storyVideo?.story!!.libraryImage.isNullOrEmpty()) {
                intent.putExtra("libraryImage", dataItem[position].storyVideo?.story!!.coverImage)


            } else {

                intent.putExtra("libraryImage", dataItem[position].storyVideo?.story!!.libraryImage)
            }
            intent.putExtra("title", "${dataItem[position].storyVideo?.story!!.storyTitle}")


            intent.putExtra("videoDuration", dataItem[position].storyVideo?.videoDuration)
            intent.putExtra("videoUrl", dataItem[position].storyVideo?.videoUrl)
            intent.putExtra("video_id", "${dataItem[position].videoId}")
            intent.putExtra("type", "playlist")
            intent.putExtra("playlist_id", "${dataItem[position].playlistId}")
            context.startActivity(intent)
        }


        holder.binding.storyName.setOnClickListener {
            val intent = Intent(context, RecommendedVideoActivity::class.java)
            intent.putExtra("coverImage", dataItem[position].storyVideo?.story!!.coverImage)


            if (dataItem[position].storyVideo?.story!!.libraryImage.isNullOrEmpty()) {
                intent.putExtra("libraryImage", dataItem[position].storyVideo?.story!!.coverImage)


            } else {

                intent.putExtra("libraryImage", dataItem[position].storyVideo?.story!!.libraryImage)
            }
            intent.putExtra("title", "${dataItem[position].storyVideo?.story!!.storyTitle}")


            intent.putExtra("videoDuration", dataItem[position].storyVideo?.videoDuration)
            intent.putExtra("videoUrl", dataItem[position].storyVideo?.videoUrl)
            intent.putExtra("video_id", "${dataItem[position].videoId}")
            intent.putExtra("type", "playlist")
            intent.putExtra("playlist_id", "${dataItem[position].playlistId}")
            context.startActivity(intent)
        }

        holder.itemView.setOnClickListener {
            val intent = Intent(context, RecommendedVideoActivity::class.java)
            intent.putExtra("coverImage", dataItem[position].storyVideo?.story!!.coverImage)


            if (dataItem[position].storyVideo?.story!!.libraryImage.isNullOrEmpty()) {
                intent.putExtra("libraryImage", dataItem[position].storyVideo?.story!!.coverImage)


            } else {

                intent.putExtra("libraryImage", dataItem[position].storyVideo?.story!!.libraryImage)
            }
            intent.putExtra("title", "${dataItem[position].storyVideo?.story!!.storyTitle}")


            intent.putExtra("videoDuration", dataItem[position].storyVideo?.videoDuration)
            intent.putExtra("videoUrl", dataItem[position].storyVideo?.videoUrl)
            intent.putExtra("video_id", "${dataItem[position].videoId}")
            intent.putExtra("type", "playlist")
            intent.putExtra("playlist_id", "${dataItem[position].playlistId}")
            context.startActivity(intent)
        }


    }


    /**
     * Enabling builds and attaches a helper only if none exists, so repeated calls add no second
     * helper. Disabling detaches the helper and drops it, so the next enable builds a fresh one.
     */
    fun enableDragAndDrop(enable: Boolean) {
        if (enable) {
            if (itemTouchHelper == null) {
                itemTouchHelper =
                    ItemTouchHelper(object : ItemTouchHelper.Callback() {
                        override fun getMovementFlags(
                            recyclerView: RecyclerView,
                            viewHolder: RecyclerView.ViewHolder
                        ): Int {


                            // Only up and down drags are allowed; the swipe flags are 0, so rows
                            // cannot be swiped.
                            val dragFlags = ItemTouchHelper.UP or ItemTouchHelper.DOWN

                            return makeMovementFlags(dragFlags, 0)
                        }

                        override fun onMove(
                            recyclerView: RecyclerView,
                            viewHolder: RecyclerView.ViewHolder,
                            target: RecyclerView.ViewHolder
                        ): Boolean {
                            // Called once for each step as the dragged row passes another, so a
                            // long drag reports several moves to the listener.
                            val fromPosition = viewHolder.adapterPosition
                            toPosition = target.adapterPosition
                            // The backing list is kept in step with the view. For example, a move
                            // from 3 to 1 removes item 3 and reinserts it at 1, shifting the old
                            // items 1 and 2 down to 2 and 3.
                            notifyItemMoved(fromPosition, toPosition)
                            val itemToMove = dataItem.removeAt(fromPosition)
                            dataItem.add(toPosition, itemToMove)

                            // After the move the dragged item sits at toPosition, so this is its
                            // id; the listener gets it together with the new index as a string.
                            val videoId = "${dataItem[toPosition].videoId}"

                            listener.clicked(videoId, storyTitle, "$toPosition", isDelete)
                            isDelete = false

                            return true
                        }

                        override fun onSelectedChanged(
                            viewHolder: RecyclerView.ViewHolder?,
                            actionState: Int
                        ) {
                            super.onSelectedChanged(viewHolder, actionState)
                            // A drag clears isDelete as it starts, so onMove always sees
                            // isDelete as false.
                            if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
                                isDelete = false
                            }
                        }

                        override fun onSwiped(
                            viewHolder: RecyclerView.ViewHolder,
                            direction: Int
                        ) {

                            isDelete = true

                        }

                        override fun clearView(
                            recyclerView: RecyclerView,
                            viewHolder: RecyclerView.ViewHolder
                        ) {

                            super.clearView(recyclerView, viewHolder)
                            // After a normal drag isDelete is false, so this block is skipped and
                            // no delete is reported when the drag ends.
                            if (isDelete) {
                                video_id = "${dataItem[viewHolder.adapterPosition].videoId}"
                                storyTitle =
                                    "${dataItem[viewHolder.adapterPosition].storyVideo?.story!!.storyTitle}"
                                listener.clicked(video_id, storyTitle, "$toPosition", isDelete)
                            }

                            // Returns to the rest state so the delete button reaches the listener
                            // again.
                            isDelete = true
                            notifyDataSetChanged()  // moved rows are rebound: their click handlers read the position they were bound at
                        }

                    })
                itemTouchHelper?.attachToRecyclerView(recyclerView)
            }
        } else {
            // Passing null removes the helper's touch handling from the list, so rows can no
            // longer be dragged.
            itemTouchHelper?.attachToRecyclerView(null)
            itemTouchHelper = null
        }
    }

}
