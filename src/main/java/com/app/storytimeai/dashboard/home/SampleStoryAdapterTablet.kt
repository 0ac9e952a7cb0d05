/*
 * Tablet counterpart of SampleStoryAdapter that inflates ItemTableSampleStoriesBinding cards,
 * shows each story's title and cover, and on tap opens ReaderActivity with the story's fields as
 * Intent extras. Unlike the phone adapter, it sends no is_remix or vocabulary_data extras, so the
 * reader gets nothing under those keys when opened from here.
 */
package com.app.storytimeai.dashboard.home

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.app.storytimeai.dashboard.home.model.StoryContent
import com.app.storytimeai.dashboard.home.model.StoryData
import com.app.storytimeai.databinding.ItemTableSampleStoriesBinding
import com.app.storytimeai.reader.ReaderActivity
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.util.ArrayList

class SampleStoryAdapterTablet(
    val context: Context,
    val sampleStoryList: ArrayList<StoryData>
) : RecyclerView.Adapter<SampleStoryAdapterTablet.ViewHolder>() {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        // attachToParent is false because RecyclerView adds the item view itself, and attaching it
        // here as well would fail.
        val binding = ItemTableSampleStoriesBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return sampleStoryList.size
    }

    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int
    ) {
        // The listener reads the list at tap time using the position captured at bind time. The
        // storyArray extra is the contents list serialized by Gson into a JSON string.
        holder.itemView.setOnClickListener {
            // A missing user profile or language gives null for created_by and story_lang.
            // created_by_profile is fixed at 0, and the length key includes a trailing space.
            context.startActivity(
                Intent(
                    context,
                    ReaderActivity::class.java
                ).putExtra(
                    "on_reader_activity_from",
                    "from_home"
                ).putExtra(
                    "created_by",
                    sampleStoryList[position].user_profile?.name
                ).putExtra(
                    "created_by_profile",
                    0
                ).putExtra(
                    "story_id",
                    sampleStoryList[position].story_id
                ).putExtra(
                    "is_submit",
                    sampleStoryList[position].is_submit
                ).putExtra(
                    "STORY_LENGTH_TYPE ",
                    sampleStoryList[position].story_type
                ).putExtra(
                    "coverImage",
                    sampleStoryList[position].cover_image
                ).putExtra(
                    "title",
                    sampleStoryList[position].story_title
                ).putExtra(
                    "pdf",
                    sampleStoryList[position].pdf_url
                ).putExtra(
                    "story_lang",
                    sampleStoryList[position].language?.language
                ).putExtra(
                    "storyArray",
                    Gson().toJson(
                        sampleStoryList[position].story_creation_contents,
                        object : TypeToken<ArrayList<StoryContent>>() {}.rawType
                    )
                )
            )
        }

        holder.binding.titleStory.text = sampleStoryList[position].story_title
        // Passing the adapter's context ties the Glide request to that context's lifecycle.
        Glide.with(context)
            .load(sampleStoryList[position].cover_image)
            .into(holder.binding.coverImage)
    }

    inner class ViewHolder(val binding: ItemTableSampleStoriesBinding) :
        RecyclerView.ViewHolder(binding.root)

}
