/*
 * Shows a grid or list of the user's story videos with a cover image, a title and a checkbox, and
 * lets the user pick up to 20 of them. The chosen ids live in the shared list
 * AppConstant.video_id, while pos holds the matching adapter positions; each tap adds to or
 * removes from both and reports the change through updateCount. Binding always takes the checked
 * state from AppConstant.video_id, so recycled rows and rows reloaded through notify show the
 * selection made earlier. Phone and tablet layouts each show their own checkbox.
 */
package com.app.storytimeai.dashboard.publicLibrary.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.app.storytimeai.constant.AppConstant
import com.app.storytimeai.dashboard.video.model.DataItemGlobalPersonal
import com.app.storytimeai.databinding.CommonGlobalPersonalVideoBookAdapterBinding
import com.app.storytimeai.util.UserInfo
import com.bumptech.glide.Glide

/**
 * openButtonSheet gets true each time a video is added to the selection; updateCount gets the
 * shared id list, true for an add or false for a removal, and always false as its third argument.
 */
class PersonalVideoAdapter(val context: Context, var globalPersonalVideoList : ArrayList<DataItemGlobalPersonal>, private val openButtonSheet: (value: Boolean) -> Unit, private val updateCount : (list: ArrayList<String>, count: Boolean, value : Boolean) -> Unit) :
    RecyclerView.Adapter<PersonalVideoAdapter.ViewHolder>() {

    private var currentState = false
    private var notified = false
    var story_id = 0
    var profile_id = 0
    var is_completed = ""
    var pdf_url = ""
    var url = ""
    var title = ""
    var categoryId = ""
    var is_remix = 0
    /**
     * Positions in the current list that are selected; its size is what the 20-item cap checks.
     */
    val pos = ArrayList<Int>()

    inner class ViewHolder(val binding: CommonGlobalPersonalVideoBookAdapterBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            CommonGlobalPersonalVideoBookAdapterBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

    override fun getItemCount(): Int = globalPersonalVideoList.size
    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        // Only one of the two checkboxes is visible, chosen by device type, but both are kept in
        // the same checked state below.
        if (UserInfo.getIsTablet(context)){
            viewHolder.binding.checkBox.visibility = View.GONE
            viewHolder.binding.checkBoxTablet.visibility = View.VISIBLE
        }else{
            viewHolder.binding.checkBox.visibility = View.VISIBLE
            viewHolder.binding.checkBoxTablet.visibility = View.GONE
        }

        val videoIDs = globalPersonalVideoList[position].id.toString()
        if(notified){
            viewHolder.binding.checkBox.isChecked = false
            viewHolder.binding.checkBoxTablet.isChecked = false
        }
        // The checked state comes from the shared id list and not from the recycled view, so a
        // reused holder never carries over another row's tick.
        if(AppConstant.video_id.contains(videoIDs)){
            viewHolder.binding.checkBox.isChecked = true
            viewHolder.binding.checkBoxTablet.isChecked = true
        }else{
            viewHolder.binding.checkBox.isChecked = false
            viewHolder.binding.checkBoxTablet.isChecked = false
        }

        // The library image is preferred; the cover image is loaded only when the library image is
        // null or empty.
        if(!globalPersonalVideoList[position].story?.libraryImage.isNullOrEmpty()){
            Glide.with(context).load(globalPersonalVideoList[position].story?.libraryImage)
                ?.into(viewHolder.binding.ivImage)
        }else{
            Glide.with(context).load(globalPersonalVideoList[position].story?.coverImage)
                ?.into(viewHolder.binding.ivImage)
        }
        viewHolder.binding.tvTitle.text = globalPersonalVideoList[position].story?.storyTitle.toString()


        // A tap anywhere on the row toggles the selection and sets both checkboxes, whichever one
        // is visible.
        viewHolder.itemView.setOnClickListener {
            notified = false
            if(pos.contains(position)){
                AppConstant.video_id.remove(videoIDs)
                pos.remove(position)
                updateCount.invoke(AppConstant.video_id, false, false)
                viewHolder.binding.checkBox.isChecked = false
                viewHolder.binding.checkBoxTablet.isChecked = false
            }else{
                // With 20 positions already selected, a tap on a 21st row changes nothing and
                // leaves its box unchecked; with 19 the tap is accepted and pos grows to 20.
                if(pos.size != 20){
                    openButtonSheet.invoke(true)
                    AppConstant.video_id.add(videoIDs)
                    updateCount.invoke(AppConstant.video_id, true, false)
                    pos.add(position)
                    viewHolder.binding.checkBox.isChecked = true
                    viewHolder.binding.checkBoxTablet.isChecked = true
                    currentState = !currentState
                }else{
                    viewHolder.binding.checkBox.isChecked = false
                    viewHolder.binding.checkBoxTablet.isChecked = false
                }
            }

        }

        // The phone checkbox follows the same toggle and cap rules as a row tap but updates only
        // itself.
        viewHolder.binding.checkBox.setOnClickListener {
            if(pos.contains(position)){
                AppConstant.video_id.remove(videoIDs)
                pos.remove(position)
                updateCount.invoke(AppConstant.video_id, false, false)
                viewHolder.binding.checkBox.isChecked = false
            }else{
                if(pos.size != 20){
                    openButtonSheet.invoke(true)
                    AppConstant.video_id.add(videoIDs)
                    updateCount.invoke(AppConstant.video_id,true, false)
                    pos.add(position)
                    viewHolder.binding.checkBox.isChecked = true
                    currentState = !currentState
                }else{
                    viewHolder.binding.checkBox.isChecked = false
                }
            }


        }
        // The tablet checkbox mirrors the phone checkbox handler for its own view.
        viewHolder.binding.checkBoxTablet.setOnClickListener {
            if(pos.contains(position)){
                AppConstant.video_id.remove(videoIDs)
                pos.remove(position)
                updateCount.invoke(AppConstant.video_id, false, false)
                viewHolder.binding.checkBoxTablet.isChecked = false
            }else{
                if(pos.size != 20){
                    openButtonSheet.invoke(true)
                    AppConstant.video_id.add(videoIDs)
                    updateCount.invoke(AppConstant.video_id,true, false)
                    pos.add(position)
                    viewHolder.binding.checkBoxTablet.isChecked = true
                    currentState = !currentState
                }else{
                    viewHolder.binding.checkBoxTablet.isChecked = false
                }
            }


        }

        viewHolder.binding.videoIcon.visibility = View.GONE
    }
    /**
     * This swaps the data and leaves AppConstant.video_id untouched. pos is rebuilt from the ids
     * chosen earlier, which show as checked again on bind.
     */
    fun notify(dataItem : ArrayList<DataItemGlobalPersonal>){
        pos.clear()
        // For example, if AppConstant.video_id holds "7" and the new list has id 7 at index 3, pos
        // becomes [3].
        dataItem.forEachIndexed { i, item -> if (AppConstant.video_id.contains(item.id.toString())) pos.add(i) }
        globalPersonalVideoList = dataItem
        notified = true
        // A full rebind redraws every row, so the checkboxes follow the new list and the kept ids.
        notifyDataSetChanged()
    }
}
