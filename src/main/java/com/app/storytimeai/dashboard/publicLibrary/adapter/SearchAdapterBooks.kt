/*
 * Displays story search results as rows with an image and a title, and opens the reader when a row
 * is tapped. notifyData grows the list page by page: an offset of 0 starts a fresh result set, and
 * any other offset adds to what is already shown. A tap sets a global flag and starts
 * ReaderActivity, passing the story's fields as extras and its content list as JSON.
 */
package com.app.storytimeai.dashboard.publicLibrary.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.app.storytimeai.constant.AppConstant
import com.app.storytimeai.dashboard.home.model.StoryContent
import com.app.storytimeai.dashboard.publicLibrary.model.SearchApiResponseModel
import com.app.storytimeai.databinding.ItemSearchAdapterBinding
import com.app.storytimeai.reader.ReaderActivity
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class SearchAdapterBooks(
    var context: Context,
    var list: ArrayList<SearchApiResponseModel.Data.Story>
) :
    RecyclerView.Adapter<SearchAdapterBooks.ViewHolder>() {

    /**
     * Offset 0 clears the old results first; for example, a first page at offset 0 replaces the
     * list, and a later page at offset 10 is added after it.
     */
    fun notifyData(list: ArrayList<SearchApiResponseModel.Data.Story>, offset: Int) {
        if (offset == 0) {
            this.list.clear()
        }
        this.list.addAll(list)
        notifyDataSetChanged()
    }

    inner class ViewHolder(var binding: ItemSearchAdapterBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            ItemSearchAdapterBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: ViewHolder, @SuppressLint("RecyclerView") position: Int) {

        val data = list[position]
        // The video badge is always hidden in these rows.
        holder.binding.videoIcon.visibility = View.GONE

        // A non-empty library_image is preferred; otherwise cover_image is loaded.
        if (list[position].library_image != null &&  list[position].library_image?.isNotEmpty() == true) {
            Glide.with(context).load(list[position].library_image).into(holder.binding.ivImage)
        }else{
            Glide.with(context).load(list[position].cover_image).into(holder.binding.ivImage)
        }
        holder.binding.tvProfileName.text = list[position].story_title

        holder.itemView.setOnClickListener {
            // Sets the global flag before ReaderActivity starts.
            AppConstant.IS_VIEW_ALL_LIBRARY = true
            // Each extra is read from list[position] when the tap happens, not when the row is
            // bound.
            context.startActivity(
                Intent(context, ReaderActivity::class.java)
                    .putExtra("is_remix", list[position].is_remix)
                    .putExtra("is_submit", list[position].is_submit)
                    .putExtra("vocabulary_data",list[position].vocabulary)

                    .putExtra(
                        "created_by",
                        list.get(position).user_profile?.name
                    )
                    .putExtra(
                        "created_by_profile",
                        list.get(position).profile_id
                    )

                    .putExtra(
                        "story_id",
                        list.get(position).story_id
                    )
                    .putExtra(
                        "STORY_LENGTH_TYPE ",
                        list.get(position).story_type
                    )
                    .putExtra(
                        "coverImage", list[position].cover_image
                    )
                    .putExtra(
                        "title", list[position].story_title
                    )
                    .putExtra(
                        "pdf", list[position].pdf_url
                    )
                    .putExtra(
                        "story_lang", list[position].vocabulary
                    )
                    .putExtra(
                        "storyArray",
                        Gson().toJson(
                            list[position].story_creation_contents,
                            object : TypeToken<ArrayList<StoryContent>>() {}.rawType
                        )
                    )
            )
        }
    }

    /**
     * Returns the position as the id, so an item's id changes whenever items before it are added
     * or removed.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }
}
