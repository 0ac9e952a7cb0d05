/*
 * Shows video stories as rows with a thumbnail, a title and a checkbox, and lets the user select
 * up to 20 of them. Selection lives in two lists: the shared AppConstant.video_id list of ids,
 * which sets each row's checked state on every bind, and the local pos list of positions, which
 * the click handlers check to choose between adding and removing. Each add or remove passes the
 * current id list to updateCount, and each add also calls openButtonSheet(true). notify swaps in
 * new data and drops the stored positions.
 */
package com.app.storytimeai.dashboard.publicLibrary.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.app.storytimeai.constant.AppConstant
import com.app.storytimeai.dashboard.publicLibrary.model.VideoViewAllResponseModel
import com.app.storytimeai.databinding.CommonGlobalPersonalVideoBookAdapterBinding
import com.app.storytimeai.util.UserInfo
import com.bumptech.glide.Glide

import java.util.ArrayList

@Suppress("DEPRECATION")
class GlobalVideoAdapter(
    val context: Context,
    var globalPersonalVideoList: ArrayList<VideoViewAllResponseModel.Data>,
    private val openButtonSheet: (Boolean) -> Unit,
    private val updateCount: (ArrayList<String>, Boolean, Boolean) -> Unit
) : RecyclerView.Adapter<GlobalVideoAdapter.ViewHolder>() {

    var story_id: Int = 0
    var is_completed: String = ""
    /**
     * Set by notify and cleared only by a tap on the row itself, not by a checkbox click.
     */
    private var notified: Boolean = false
    var pdf_url: String = ""
    var url: String = ""
    var title: String = ""
    var is_remix: Int = 0
    var profile_id: Int = 0
    var categoryId: String = ""
    /**
     * Positions of selected rows that have been bound or clicked since the last notify. It is
     * filled during binding, so rows that have not been bound yet are missing even when their id
     * is in video_id.
     */
    val pos: ArrayList<Int> = ArrayList()


    inner class ViewHolder(var binding: CommonGlobalPersonalVideoBookAdapterBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            CommonGlobalPersonalVideoBookAdapterBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Tablets use checkBoxTablet and phones use checkBox. The unused box is INVISIBLE on
        // tablets but GONE on phones.
        if (UserInfo.getIsTablet(context)) {
            holder.binding.checkBox.visibility = View.INVISIBLE
            holder.binding.checkBoxTablet.visibility = View.VISIBLE
        } else {
            holder.binding.checkBox.visibility = View.VISIBLE
            holder.binding.checkBoxTablet.visibility = View.GONE
        }

        // This unchecks both boxes first, but the video_id test below sets the final state either
        // way.
        if (notified) {
            holder.binding.checkBox.isChecked = false
            holder.binding.checkBoxTablet.isChecked = false
        }
        val id = globalPersonalVideoList[position].id.toString()
        holder.binding.videoIcon.visibility = View.GONE
        // Uses library_image when it is non-empty and falls back to cover_image.
        if (globalPersonalVideoList[position].story.library_image.isNotEmpty()) {
            Glide.with(context).load(globalPersonalVideoList[position].story.library_image)
                .into(holder.binding.ivImage)
        } else {
            Glide.with(context).load(globalPersonalVideoList[position].story.cover_image)
                .into(holder.binding.ivImage)
        }
        holder.binding.tvTitle.text = globalPersonalVideoList[position].story.story_title.toString()

        // The checked state comes from the shared id list, so a selection survives view recycling
        // and data replacement. Recording the position here makes the next click on this row count
        // as a removal.
        if (AppConstant.video_id.contains(id)) {
            holder.binding.checkBox.isChecked = true
            holder.binding.checkBoxTablet.isChecked = true
            if (!pos.contains(position)) pos.add(position)
        } else {
            holder.binding.checkBox.isChecked = false
            holder.binding.checkBoxTablet.isChecked = false
        }

        // The listener captures position and id at bind time. If the row is selected, its id and
        // position are removed and updateCount gets false. Otherwise it is added only while both
        // limits allow it.
        holder.binding.checkBox.setOnClickListener {
            if (pos.contains(position)) {
                AppConstant.video_id.remove(id)
                pos.remove(position)
                updateCount.invoke(AppConstant.video_id, false, false)
                holder.binding.checkBox.isChecked = false
            } else if (pos.size != 20) {
                // A second limit taken from a shared counter. At 20 or more, the tap is refused
                // even if pos has room.
                if (AppConstant.PLAYLIST_TO_ADD_SELECTED_VIDEO_COUNT < 20) {
                    openButtonSheet.invoke(true)
                    AppConstant.video_id.add(id)
                    updateCount.invoke(AppConstant.video_id, true, false)
                    pos.add(position)
                    holder.binding.checkBox.isChecked = true
                } else {
                    holder.binding.checkBox.isChecked = false
                    holder.binding.checkBoxTablet.isChecked = false
                }
            } else {
                holder.binding.checkBox.isChecked = false
            }
        }

        // Same branches as the phone checkbox, but it sets checkBoxTablet. The refusal branch
        // clears both boxes.
        holder.binding.checkBoxTablet.setOnClickListener {
            if (pos.contains(position)) {
                AppConstant.video_id.remove(id)
                pos.remove(position)
                updateCount.invoke(AppConstant.video_id, false, false)
                holder.binding.checkBoxTablet.isChecked = false
            } else if (pos.size != 20) {
                if (AppConstant.PLAYLIST_TO_ADD_SELECTED_VIDEO_COUNT < 20) {
                    openButtonSheet.invoke(true)
                    AppConstant.video_id.add(id)
                    updateCount.invoke(AppConstant.video_id, true, false)
                    pos.add(position)
                    holder.binding.checkBoxTablet.isChecked = true
                } else {
                    holder.binding.checkBox.isChecked = false
                    holder.binding.checkBoxTablet.isChecked = false
                }
            } else {
                holder.binding.checkBoxTablet.isChecked = false
            }
        }
        // A tap on the whole row uses the same add and remove rules and updates both boxes
        // together.
        holder.itemView.setOnClickListener {
            notified = false
            if (pos.contains(position)) {
                AppConstant.video_id.remove(id)
                pos.remove(position)
                updateCount.invoke(AppConstant.video_id, false, false)
                holder.binding.checkBox.isChecked = false
                holder.binding.checkBoxTablet.isChecked = false

            } else if (pos.size != 20) {
                if (AppConstant.PLAYLIST_TO_ADD_SELECTED_VIDEO_COUNT < 20) {
                    openButtonSheet.invoke(true)
                    AppConstant.video_id.add(id)
                    updateCount.invoke(AppConstant.video_id, true, false)
                    pos.add(position)
                    holder.binding.checkBox.isChecked = true
                    holder.binding.checkBoxTablet.isChecked = true
                } else {
                    holder.binding.checkBox.isChecked = false
                    holder.binding.checkBoxTablet.isChecked = false
                }
            } else {
                holder.binding.checkBox.isChecked = false
                holder.binding.checkBoxTablet.isChecked = false
            }
        }

    }

    override fun getItemCount(): Int {
        return globalPersonalVideoList.size
    }


    /**
     * Positions are cleared because they belong to the old list. video_id is kept, so items in the
     * new list whose ids were already selected are checked again on bind and their new positions
     * are stored.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun notify(dataItem: ArrayList<VideoViewAllResponseModel.Data>) {
        pos.clear()
        this.globalPersonalVideoList = dataItem
        notified = true
        notifyDataSetChanged()
    }
}
