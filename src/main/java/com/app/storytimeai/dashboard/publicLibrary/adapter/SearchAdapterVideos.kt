/*
 * Shows video search results as RecyclerView rows, each with a checkbox, a Glide-loaded thumbnail
 * and a story title. The caller feeds pages through notifyData, which replaces the list when
 * offset is zero and appends otherwise. Toggling a checkbox flips the item's isChecked flag, calls
 * listener and redraws every row. Tapping a row starts RecommendedVideoActivity with the video's
 * details as extras, and apiType decides the type and category it receives.
 */
package com.app.storytimeai.dashboard.publicLibrary.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.app.storytimeai.dashboard.publicLibrary.RecommendedVideoActivity
import com.app.storytimeai.dashboard.publicLibrary.model.SearchApiResponseModel
import com.app.storytimeai.databinding.ItemSearchAdapterBinding
import com.app.storytimeai.interfaces.ClickInterface
import com.bumptech.glide.Glide

class SearchAdapterVideos(
    var context: Context,
    var list: ArrayList<SearchApiResponseModel.Data.Video>,
    val apiType: String,
    val listener: ClickInterface
) :
    RecyclerView.Adapter<SearchAdapterVideos.ViewHolder>() {

    /**
     * The parameter shadows the field, so this.list is the adapter's own list. An offset of 0
     * clears it before adding, while any other offset appends: pages of 10 at offsets 0 and 10
     * give 20 rows.
     */
    fun notifyData(list: ArrayList<SearchApiResponseModel.Data.Video>, offset: Int) {
        if (offset == 0) {
            this.list.clear()
        }
        this.list.addAll(list)
        notifyDataSetChanged()
    }

    inner class ViewHolder(var binding: ItemSearchAdapterBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        var binding: ItemSearchAdapterBinding =
            ItemSearchAdapterBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)

    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * The id is the row position, so ids follow positions rather than the videos themselves.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {


        val d = list[position]
        // Both views are set visible on every bind because holders are reused across rows.
        holder.binding.videoIcon.visibility = View.VISIBLE
        holder.binding.checkbox.visibility = View.VISIBLE
        // The checkbox state comes from the model each time, so a reused row shows its own item's
        // state.
        holder.binding.checkbox.isChecked = list[position].isChecked
        // The flag is flipped either way and listener gets the same arguments in both branches.
        // The full redraw makes every checkbox match its model again.
        holder.binding.checkbox.setOnClickListener {

        if (list[position].isChecked) {
            list[position].isChecked = false
            listener.onClick("0", "")
            notifyDataSetChanged()
        } else {
            list[position].isChecked = true
            listener.onClick("0", "")
            notifyDataSetChanged()
        }
        }

        // library_image is preferred, and cover_image is used when it is null or empty.
        if (!list[position].story?.library_image.isNullOrEmpty()) {
            Glide.with(context).load(list[position].story?.library_image)
                .into(holder.binding.ivImage)
        } else {
            Glide.with(context).load(list[position].story?.cover_image)
                .into(holder.binding.ivImage)
        }
        holder.binding.tvProfileName.text = list[position].story?.story_title
        holder.itemView.setOnClickListener {
            val i = Intent(context, RecommendedVideoActivity::class.java)
            i.putExtra("coverImage", list[position].story?.cover_image)
            // The libraryImage extra uses the same fallback as the thumbnail.
            if (!list[position].story?.library_image.isNullOrEmpty()) {
                i.putExtra("libraryImage", list[position].story?.library_image)
            } else {
                i.putExtra("libraryImage", list[position].story?.cover_image)
            }
            i.putExtra("title", list[position].story?.story_title)
            i.putExtra("videoDuration", list[position].video_duration)
            i.putExtra("videoUrl", list[position].video_url)
            i.putExtra("video_id", list[position].id.toString())
            // Only "public" sends type "category" with the item's category_id. Any other apiType
            // sends "personal" with a single space as category_id.
            if (apiType == "public") {
                i.putExtra("type", "category")
                i.putExtra("category_id", list[position].category_id.toString())
            } else {
                i.putExtra("type", "personal")
                i.putExtra("category_id", " ")
            }
            context.startActivity(i)
        }

    }


}
