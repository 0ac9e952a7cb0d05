/*
 * Shows the user's own stories as cards with an image and a title in a RecyclerView. Tapping the
 * image, the title or the row passes the story's id, type and TTS flag to the ClickInterface2
 * listener. The checkBox2 control opens ReaderActivity in convertToVideo mode, but only for
 * completed stories, after setting shared AppConstant values. notify swaps in a new list of
 * stories and redraws every row.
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
import com.app.storytimeai.dashboard.video.model.DataItemStory
import com.app.storytimeai.databinding.CommonGlobalPersonalVideoBookAdapterBinding
import com.app.storytimeai.interfaces.ClickInterface2
import com.app.storytimeai.reader.ReaderActivity
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.util.ArrayList

/**
 * personalStoryList is kept by reference and notify clears and refills it in place, so the
 * caller's ArrayList changes along with the adapter.
 */
class PersonalBookAdapter(
    val context: Context,
    var personalStoryList: ArrayList<DataItemStory>,
    val listener: ClickInterface2
) :
    RecyclerView.Adapter<PersonalBookAdapter.ViewHolder>() {
    inner class ViewHolder(val binding: CommonGlobalPersonalVideoBookAdapterBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            CommonGlobalPersonalVideoBookAdapterBinding.inflate(
                LayoutInflater.from(
                    parent.context
                ), parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Visibility is set on every bind because recycled holders keep whatever state the
        // previous row left. Only checkBox2 stays visible.
        holder.binding.checkBox.visibility = View.INVISIBLE
        holder.binding.checkBoxTablet.visibility = View.INVISIBLE

        holder.binding.checkBox2.visibility = View.VISIBLE


        // libraryImage is used when it is non-null and non-empty; a null or empty libraryImage
        // falls back to coverImage.
        if (personalStoryList[position].libraryImage?.isNotEmpty() == true) {
            Glide.with(context).load(personalStoryList[position].libraryImage).into(holder.binding.ivImage)
        }else{
            Glide.with(context).load(personalStoryList[position].coverImage).into(holder.binding.ivImage)
        }

        holder.binding.tvTitle.text = personalStoryList[position].storyTitle.toString()


        // Opens the reader for converting a completed story to video
        holder.binding.checkBox2.setOnClickListener {

            // Only an isCompleted value equal to the string "1" reacts. Any other value, including
            // null, makes the tap do nothing.
            if (personalStoryList[position].isCompleted == "1"){

                // These AppConstant fields are static, so they must be set before startActivity
                // and keep their values for later screens until something overwrites them.
                AppConstant.IS_VIDEO_TAB = true

                // A null redrawLimit leaves REDRAW_LIMIT at whatever an earlier story set.
                if (personalStoryList[position].redrawLimit != null){
                    AppConstant.REDRAW_LIMIT = personalStoryList[position].redrawLimit!!
                }

                // Absent nullable fields such as userProfile?.name or language?.language go in as
                // null extras. storyCreationContents is serialised with Gson into a single JSON
                // string under storyArray, so the reader receives it as text, not as a Parcelable
                // list.
                context.startActivity(
                    Intent(context, ReaderActivity::class.java)
                        .putExtra("is_remix",
                            personalStoryList[position].isRemix)
                        .putExtra("is_submit",
                            personalStoryList[position].isSubmit)
                        .putExtra("vocabulary_data", personalStoryList[position].vocabulary)
                        .putExtra("created_by",personalStoryList[position].userProfile?.name)
                        .putExtra("created_by_profile",personalStoryList[position].profileId)
                        .putExtra("story_id",personalStoryList[position].storyId)
                        .putExtra("STORY_LENGTH_TYPE ",personalStoryList[position].storyType)
                        .putExtra(
                            "coverImage",
                            personalStoryList[position].coverImage
                        )
                        .putExtra(
                            "title",
                            personalStoryList[position].storyTitle
                        )
                        .putExtra(
                            "pdf",
                            personalStoryList[position].pdfUrl
                        )
                        .putExtra(
                            "story_lang",
                            personalStoryList[position].language?.language
                        )
                        .putExtra("type", "convertToVideo")
                        .putExtra(
                            "storyArray",
                            Gson().toJson(
                                personalStoryList[position].storyCreationContents,
                                object : TypeToken<ArrayList<StoryContent>>() {}.rawType
                            )
                        )
                )

            }
        }


        // The image, the title and the whole row share one callback. Because toString is called on
        // the nullable values, a null storyId, storyType or is_TTS reaches the listener as the
        // text "null".
        holder.binding.ivImage.setOnClickListener {
            listener.onClick(
                personalStoryList[position].storyId.toString(),
                personalStoryList[position].storyType.toString(),
                personalStoryList[position].language?.is_TTS.toString()
            )
        }

        holder.binding.tvTitle.setOnClickListener {
            listener.onClick(
                personalStoryList[position].storyId.toString(),
                personalStoryList[position].storyType.toString(),
                personalStoryList[position].language?.is_TTS.toString()
            )
        }

        holder.itemView.setOnClickListener {
            listener.onClick(
                personalStoryList[position].storyId.toString(),
                personalStoryList[position].storyType.toString(),
                personalStoryList[position].language?.is_TTS.toString()
            )
        }
    }

    override fun getItemCount(): Int {
        return personalStoryList.size
    }

    /**
     * Replaces the whole contents rather than appending, so each call must pass the full list.
     * notifyDataSetChanged then rebinds every visible row.
     */
    fun notify(dataItem: ArrayList<DataItemStory>, offset: Int) {
        personalStoryList.clear()
        personalStoryList.addAll(dataItem)
        notifyDataSetChanged()
    }
}
