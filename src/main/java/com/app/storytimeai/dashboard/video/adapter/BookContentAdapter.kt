/*
 * Shows stories as rows with a cover image and a title, and sends taps on a row to one of two
 * places. The visible second checkbox starts ReaderActivity in "convertToVideo" mode. Before it
 * does, it writes two shared AppConstant values, then packs the story's fields, including its
 * content list as JSON, into the Intent. Taps on the image, the title or the row itself go to the
 * ClickInterface2 listener with the story id, type and TTS flag. The notify method swaps in a
 * whole new list and redraws every row.
 */
package com.app.storytimeai.dashboard.video.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.app.storytimeai.constant.AppConstant
import com.app.storytimeai.dashboard.home.model.StoryContent
import com.app.storytimeai.dashboard.publicLibrary.model.DataItem1
import com.app.storytimeai.databinding.CommonGlobalPersonalVideoBookAdapterBinding
import com.app.storytimeai.interfaces.ClickInterface2
import com.app.storytimeai.reader.ReaderActivity
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class BookContentAdapter(
    val context: Context,
    var personalStoryList: ArrayList<DataItem1>,
    val listener: ClickInterface2
) : RecyclerView.Adapter<BookContentAdapter.ViewHolder>() {

    /**
     * Holds the inflated row binding so onBindViewHolder can reach its views without looking them
     * up again.
     */
    inner class ViewHolder(val binding: CommonGlobalPersonalVideoBookAdapterBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = CommonGlobalPersonalVideoBookAdapterBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        // Rows are recycled, so both checkbox visibilities are set on every bind; otherwise a
        // reused row could keep a state set elsewhere.
        holder.binding.checkBox.visibility = View.GONE
        holder.binding.checkBox2.visibility = View.VISIBLE

        // libraryImage takes priority; when it is null or "", Glide loads coverImage instead.
        if (personalStoryList[position].story.libraryImage.isNullOrEmpty()) {
            Glide.with(context).load(personalStoryList[position].story.coverImage)
                .into(holder.binding.ivImage)
        } else {
            Glide.with(context).load(personalStoryList[position].story.libraryImage)
                .into(holder.binding.ivImage)
        }

        holder.binding.tvTitle.text = personalStoryList[position].story.storyTitle.toString()

        holder.binding.checkBox2.setOnClickListener {

            // Both shared values are written before startActivity is called, so they already hold
            // this story's IS_VIDEO_TAB flag and redraw limit when the Intent is sent.
            AppConstant.IS_VIDEO_TAB = true

            AppConstant.REDRAW_LIMIT = personalStoryList[position].story.redrawLimit

            context.startActivity(
                Intent(context, ReaderActivity::class.java)
                    .putExtra("is_remix", personalStoryList[position].story.isRemix)
                    .putExtra("STORY_LENGTH_TYPE ", personalStoryList[position].story.storyType)
                    .putExtra("is_submit", personalStoryList[position].story.isSubmit)
                    .putExtra("vocabulary_data", personalStoryList[position].story.vocabulary)
                    .putExtra("created_by", personalStoryList[position].story.userProfile?.name)
                    .putExtra("created_by_profile", personalStoryList[position].story.profileId)
                    .putExtra("story_id", personalStoryList[position].story.storyId)
                    .putExtra("coverImage", personalStoryList[position].story.coverImage)
                    .putExtra("title", personalStoryList[position].story.storyTitle)
                    .putExtra("pdf", personalStoryList[position].story.pdfUrl)
                    .putExtra("story_lang", personalStoryList[position].story.language.language)
                    .putExtra("type", "convertToVideo")
                    .putExtra(
                        "storyArray", Gson().toJson(
                            personalStoryList[position].story.storyCreationContents,
                            object : TypeToken<ArrayList<StoryContent>>() {}.rawType
                        )
                    )
            )
        }

        // The image, the title and the whole row each send the same three values, with the numeric
        // storyId turned into its String form.
        holder.binding.ivImage.setOnClickListener {
            listener.onClick(
                personalStoryList[position].story.storyId.toString(),
                personalStoryList[position].story.storyType,
                personalStoryList[position].story.language.is_TTS
            )
        }

        holder.binding.tvTitle.setOnClickListener {
            listener.onClick(
                personalStoryList[position].story.storyId.toString(),
                personalStoryList[position].story.storyType,
                personalStoryList[position].story.language.is_TTS
            )
        }

        holder.itemView.setOnClickListener {
            listener.onClick(
                personalStoryList[position].story.storyId.toString(),
                personalStoryList[position].story.storyType,
                personalStoryList[position].story.language.is_TTS
            )
        }

    }

    override fun getItemCount(): Int {
        return personalStoryList.size
    }

    /**
     * Keeps a reference to the passed list rather than a copy, then redraws every row because no
     * per-item change is reported.
     */
    fun notify(dataItem: ArrayList<DataItem1>, offset: Int) {
        personalStoryList = dataItem
        notifyDataSetChanged()
    }

}
