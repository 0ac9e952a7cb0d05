/*
 * Shows a user's own books and videos as RecyclerView cards, with phone and tablet copies of each
 * view picked by UserInfo.getIsTablet. onBindViewHolder fills each card from its item's type
 * ("book", or anything else treated as video) and its is_completed flag. It opens ReaderActivity
 * or RecommendedVideoActivity on tap and wires the favourite, unsave and kebab buttons to
 * PersonalLibraryInterface. A long press or kebab tap on a completed item copies that item's
 * values into the adapter's mutable fields and then calls showCustomPopup. The popup shows options
 * based on those fields and sends each choice to the listener, so the fields must be set first.
 */
package com.app.storytimeai.dashboard.personalLibrary.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.SystemClock
import android.util.Log
import android.view.Gravity
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.PopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.storytimeai.R
import com.app.storytimeai.constant.AppConstant
import com.app.storytimeai.dashboard.home.model.StoryContent
import com.app.storytimeai.dashboard.personalLibrary.model.PersonalLibraryApiResponseModel
import com.app.storytimeai.dashboard.publicLibrary.RecommendedVideoActivity
import com.app.storytimeai.databinding.PersonalLibraryBookVideoAdapterItemBinding
import com.app.storytimeai.interfaces.PersonalLibraryInterface
import com.app.storytimeai.reader.ReaderActivity
import com.app.storytimeai.util.UserInfo
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * The adapter keeps the caller's ArrayList by reference, and notifyData clears and appends to that
 * same object, so the caller sees every change. Every callback from the cards and from the popup
 * goes to listener, which is a var and can be swapped after construction.
 */
class PersonalLibraryAllAdapter(
    val context: Context,
    val sampleStoryList: ArrayList<PersonalLibraryApiResponseModel.Data>,
    var listener: PersonalLibraryInterface
) : RecyclerView.Adapter<PersonalLibraryAllAdapter.ViewHolder>() {

    /**
     * Holds the elapsedRealtime of the last tap on a kebab of a completed item. It is one value
     * shared by both kebab buttons on every card, so the 500 ms guard applies across all rows, not
     * per row.
     */
    private var mLastClickTime = 0L
    /**
     * These fields describe the item whose popup is open. The long-press and kebab handlers write
     * them, showCustomPopup reads them to decide which options to show, and the popup's click
     * handlers read them again when an option is picked. They therefore hold whichever item last
     * opened a menu.
     */
    var isSubmit = 0
    var profileId = 0
    var isRemix = 0
    var storyId = 0
    /**
     * Starts as "1" until a book sets it from language?.is_TTS.toString(), which gives the text
     * "null" when language or is_TTS is null.
     */
    var isTTS = "1"
    var isCompleted = ""
    var pdfUrl = ""
    /**
     * Index into sampleStoryList that the share options use to re-read the item's images, title
     * and creator name when tapped.
     */
    var clickedPosition = 0
    var storyType = ""
    var video_id = ""
    /**
     * Decides which branch showCustomPopup takes, and whether submit, share and delete go to the
     * video callbacks or the book callbacks.
     */
    var isVideo = false
    var url = ""
    var title = ""


    /**
     * An offset of 0 means a fresh first page, so the old items are cleared before the new ones
     * are added. Any other offset appends, as in paging. For example, 10 items and then offset 10
     * with 10 more gives 20 rows. Either way the whole list is redrawn.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun notifyData(list: ArrayList<PersonalLibraryApiResponseModel.Data>, offset: Int) {
        if (offset == 0) {
            sampleStoryList.clear()
        }
        sampleStoryList.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * The inflater gets the parent so the card receives its layout params, and attachToRoot is
     * false because RecyclerView adds the view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
        val binding = PersonalLibraryBookVideoAdapterItemBinding.inflate(view, parent, false)
        return ViewHolder(binding)
    }

    /**
     * Every visibility here is set in both directions because cards are recycled, and a view left
     * untouched would keep the state of the item it showed before. Each listener set below reads
     * sampleStoryList at the position passed to this call, not at the holder's current adapter
     * position.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val itemModel = sampleStoryList[position]
        val size = sampleStoryList.size
        // view1 is shown only on cards in the last row, counting rows of three on tablets.
        // Example: 9 items leave remainder 0, so positions 6, 7 and 8 show it. 8 items leave 2, so
        // positions 6 and 7. 7 items leave 1 and fall to the else branch, so only position 6.
        if (UserInfo.getIsTablet(context)) {
            when {
                size % 3 == 0 -> {
                    if (position == size - 2 || position == size - 1 || position == size - 3) {
                        holder.binding.view1.visibility = View.VISIBLE
                    } else {
                        holder.binding.view1.visibility = View.GONE
                    }
                }
                size % 3 == 2 -> {
                    if (position == size - 2 || position == size - 1) {
                        holder.binding.view1.visibility = View.VISIBLE
                    } else {
                        holder.binding.view1.visibility = View.GONE
                    }
                }
                else -> {
                    if (position == size - 1) {
                        holder.binding.view1.visibility = View.VISIBLE
                    } else {
                        holder.binding.view1.visibility = View.GONE
                    }
                }
            }
        } else {
            // Phones count rows of two. Example: 6 items (even) show view1 on positions 4 and 5,
            // and 5 items show it only on position 4.
            if (size % 2 == 0) {
                if (position == size - 2 || position == size - 1) {
                    holder.binding.view1.visibility = View.VISIBLE
                } else {
                    holder.binding.view1.visibility = View.GONE
                }
            } else {
                if (position == size - 1) {
                    holder.binding.view1.visibility = View.VISIBLE
                } else {
                    holder.binding.view1.visibility = View.GONE
                }
            }
        }

        // The in-creation labels depend on type. For books they also depend on story_type: "small"
        // and "large" get their own time messages, and any other value, null included, gets the
        // third. Every non-book item gets the video texts.
        if (sampleStoryList[position].type == "book") {
            holder.binding.tv1.text = context.getString(R.string.creating_your_book)
            holder.binding.tv2.text = context.getString(R.string.creating_your_book)
            if (sampleStoryList[position].story_type == "small") {
                holder.binding.tvTimeText.text = context.getString(R.string.story_take_time_text1)
                holder.binding.tvTimeText2.text = context.getString(R.string.story_take_time_text1)
            } else if (sampleStoryList[position].story_type == "large") {
                holder.binding.tvTimeText.text = context.getString(R.string.story_take_time_text2)
                holder.binding.tvTimeText2.text = context.getString(R.string.story_take_time_text2)
            } else {
                holder.binding.tvTimeText.text = context.getString(R.string.story_take_time_text3)
                holder.binding.tvTimeText2.text = context.getString(R.string.story_take_time_text3)
            }
        } else {
            holder.binding.tv1.text = context.getString(R.string.creating_your_video)
            holder.binding.tv2.text = context.getString(R.string.creating_your_video)
            holder.binding.tvTimeText.text = context.getString(R.string.story_take_time_text4)
            holder.binding.tvTimeText2.text = context.getString(R.string.story_take_time_text4)
        }

        // Only one copy of each phone/tablet pair is shown. Both title views and both cover images
        // are still filled further down, so whichever copy is visible has content.
        if (UserInfo.getIsTablet(context)) {
            holder.binding.tabletTitleStory.visibility = View.VISIBLE
            holder.binding.titleStory.visibility = View.GONE
            holder.binding.tabletCoverImage.visibility = View.VISIBLE
            holder.binding.coverImage.visibility = View.GONE
        } else {
            holder.binding.tabletTitleStory.visibility = View.GONE
            holder.binding.titleStory.visibility = View.VISIBLE
            holder.binding.tabletCoverImage.visibility = View.GONE
            holder.binding.coverImage.visibility = View.VISIBLE
        }

        // A tap does nothing until is_completed is "1". For a book, AppConstant.story_id and, when
        // present, REDRAW_LIMIT are set globally before ReaderActivity starts, and story_id!!
        // throws if the id is null. The story pages go to the reader as one JSON string made by
        // Gson from story_creation_contents.
        holder.itemView.setOnClickListener {
            if (sampleStoryList[position].is_completed == "1") {
                if (sampleStoryList[position].type == "book") {
                    AppConstant.story_id = sampleStoryList[position].story_id!!
                    if (sampleStoryList[position].redraw_limit != null) {
                        AppConstant.REDRAW_LIMIT = sampleStoryList[position].redraw_limit!!
                    }
                    context.startActivity(
                        Intent(context, ReaderActivity::class.java)
                            .putExtra("is_remix", sampleStoryList[position].is_remix)
                            .putExtra(
                                "STORY_LENGTH_TYPE ",
                                sampleStoryList[position].story_type
                            )
                            .putExtra("is_submit", sampleStoryList[position].is_submit)
                            .putExtra(
                                "vocabulary_data",
                                sampleStoryList[position].vocabulary
                            )
                            .putExtra(
                                "created_by",
                                sampleStoryList[position].user_profile?.name
                            )
                            .putExtra(
                                "created_by_profile",
                                sampleStoryList[position].profile_id
                            )
                            .putExtra("story_id", sampleStoryList[position].story_id)
                            .putExtra(
                                "coverImage",
                                sampleStoryList[position].cover_image
                            )
                            .putExtra(
                                "title",
                                sampleStoryList[position].story_title
                            )
                            .putExtra("pdf", sampleStoryList[position].pdf_url)
                            .putExtra(
                                "story_lang",
                                sampleStoryList[position].language?.language
                            )

                            .putExtra("STORY_COVER_IMAGE_PROMPT",sampleStoryList[position].cover_prompt)
                            .putExtra("STORY_COVER_EDITED_IMAGE_PROMPT",sampleStoryList[position].edited_cover_prompt)
                            .putExtra("on_reader_activity_from", "from_personal_library")
                            .putExtra(
                                "storyArray",
                                Gson().toJson(
                                    sampleStoryList[position].story_creation_contents,
                                    object :
                                        TypeToken<ArrayList<StoryContent>>() {}.rawType
                                )
                            )
                    )
                } else {
                    //for video
                    val intent = Intent(context, RecommendedVideoActivity::class.java)
                    // The video screen gets the nested story's cover image. libraryImage falls
                    // back to that same cover when library_image is null or empty. category_id is
                    // always sent empty and type is always "personal". video_id is the item's own
                    // id as text, not its story_id.
                    intent.putExtra("coverImage", sampleStoryList[position].story?.cover_image)
                    if (sampleStoryList[position].story?.library_image.isNullOrEmpty()) {
                        intent.putExtra("libraryImage", sampleStoryList[position].story?.cover_image)
                    } else {
                        intent.putExtra(
                            "libraryImage",
                            sampleStoryList[position].story?.library_image
                        )
                    }
                    intent.putExtra(
                        "title",
                        sampleStoryList[position].story?.story_title
                    )
                    intent.putExtra("videoDuration", sampleStoryList[position].video_duration)
                    intent.putExtra("videoUrl", sampleStoryList[position].video_url)

                    intent.putExtra(
                        "category_id",
                        ""
                    )

                    intent.putExtra(
                        "type",
                        "personal"
                    )

                    intent.putExtra("video_id", sampleStoryList[position].id.toString())
                    context.startActivity(intent)
                }
            }
        }


        //in creation story/videos
        if (sampleStoryList[position].is_completed == "0") {
            // Items still being made (is_completed "0") hide both kebab buttons and show the
            // creation overlay for the device type, with the book or video animation chosen by
            // type. Any other is_completed value takes the else branch, including values for which
            // a tap opens nothing.
            holder.binding.kabab.visibility = View.GONE
            holder.binding.kababTablet.visibility = View.GONE
            if (UserInfo.getIsTablet(context)) {
                holder.binding.storyInCreationTablet.visibility = View.VISIBLE
                if (sampleStoryList[position].type != "book") {
                    holder.binding.homeLottie2.visibility = View.GONE
                    holder.binding.homeLottie2Video.visibility = View.VISIBLE
                } else {
                    holder.binding.homeLottie2.visibility = View.VISIBLE
                    holder.binding.homeLottie2Video.visibility = View.GONE
                }

            } else {
                holder.binding.storyInCreation.visibility = View.VISIBLE
                if (sampleStoryList[position].type != "book") {
                    holder.binding.homeLottie.visibility = View.GONE
                    holder.binding.homeLottieVideo.visibility = View.VISIBLE
                } else {
                    holder.binding.homeLottie.visibility = View.VISIBLE
                    holder.binding.homeLottieVideo.visibility = View.GONE
                }
            }

        } else {
            // Completed items hide both creation overlays and show the kebab for the device type.
            // Only the card bound at position 0 passes its kebab view to listener.kebabView, and
            // this happens again each time position 0 is rebound.
            holder.binding.storyInCreation.visibility = View.GONE
            holder.binding.storyInCreationTablet.visibility = View.GONE
            if (UserInfo.getIsTablet(context)) {
                holder.binding.kababTablet.visibility = View.VISIBLE
                if (position == 0) {
                    listener.kebabView(holder.binding.kababTablet)
                }
            } else {
                holder.binding.kabab.visibility = View.VISIBLE
                if (position == 0) {
                    listener.kebabView(holder.binding.kabab)
                }
            }
        }

        //set image and text
        if (sampleStoryList[position].type == "book") {
            // Books hide the duration and video icon. The cover comes from library_image when it
            // is non-empty, else from cover_image, and is loaded into both the phone and tablet
            // image views.
            holder.binding.videoDuration.visibility = View.GONE
            holder.binding.titleStory.text = sampleStoryList[position].story_title

            holder.binding.tabletTitleStory.text = sampleStoryList[position].story_title

            holder.binding.videoIcon.visibility = View.GONE

            if (!sampleStoryList[position].library_image.isNullOrEmpty()) {
                Glide.with(context).load(sampleStoryList[position].library_image)
                    .into(holder.binding.coverImage)

                Glide.with(context).load(sampleStoryList[position].library_image)
                    .into(holder.binding.tabletCoverImage)

            } else {
                Glide.with(context).load(sampleStoryList[position].cover_image)
                    .into(holder.binding.coverImage)

                Glide.with(context).load(sampleStoryList[position].cover_image)
                    .into(holder.binding.tabletCoverImage)
            }

            holder.binding.fav.visibility = View.VISIBLE
            //set fav icon
            if (sampleStoryList[position].is_favourite == "0") {
                // An is_favourite of "0" shows the empty heart. Any other value, null included,
                // shows the filled heart.
                Glide.with(context).load(R.drawable.heart_unfill2).into(holder.binding.fav)
            } else {
                Glide.with(context).load(R.drawable.heart_fill2).into(holder.binding.fav)
            }


            holder.binding.fav.visibility = View.VISIBLE
            // Books use fav and videos use favVideo, so the other button is hidden to clear
            // whatever a recycled card left.
            holder.binding.favVideo.visibility = View.GONE

        } else {

            //for video
            holder.binding.fav.visibility = View.GONE
            // Video likes come from is_liked with the same rule: "0" shows the empty heart,
            // anything else the filled one. The title is read from the nested story, so a null
            // story leaves both title views empty.
            holder.binding.favVideo.visibility = View.VISIBLE
            if (sampleStoryList[position].is_liked == "0") {
                Glide.with(context).load(R.drawable.heart_unfill2).into(holder.binding.favVideo)
            } else {
                Glide.with(context).load(R.drawable.heart_fill2).into(holder.binding.favVideo)
            }

            holder.binding.titleStory.text =
                sampleStoryList[position].story?.story_title
            holder.binding.tabletTitleStory.text =
                sampleStoryList[position].story?.story_title

            holder.binding.videoIcon.visibility = View.VISIBLE
            // The duration label is shown only when video_duration is non-null. It is formatted
            // as minutes and seconds, so "125.7" shows as "02:05".
            if (sampleStoryList[position].video_duration != null) {
                holder.binding.videoDuration.visibility = View.VISIBLE
                holder.binding.videoDuration.text = convertToMinutesAndSecondsFormatted(sampleStoryList[position].video_duration!!)
            } else {
                holder.binding.videoDuration.visibility = View.GONE
            }

            // Uses the same library-then-cover fallback as books, but reads both images from the
            // nested story.
            if (!sampleStoryList[position].story?.library_image.isNullOrEmpty()) {
                Glide.with(context).load(sampleStoryList[position].story?.library_image)
                    .into(holder.binding.coverImage)

                Glide.with(context).load(sampleStoryList[position].story?.library_image)
                    .into(holder.binding.tabletCoverImage)

            } else {
                Glide.with(context).load(sampleStoryList[position].story?.cover_image)
                    .into(holder.binding.coverImage)

                Glide.with(context).load(sampleStoryList[position].story?.cover_image)
                    .into(holder.binding.tabletCoverImage)
            }
        }


        // Sends the opposite of the current flag: "1" when is_favourite is "0", otherwise "0". The
        // bind-time position goes along so the listener can find the row, and story_id!! throws if
        // the id is null. This handler does not change the icon; the icon changes only when the
        // row is bound again with new data.
        holder.binding.fav.setOnClickListener {
            if (sampleStoryList[position].is_favourite == "0") {
                listener.favIconClick(
                    position,
                    sampleStoryList[position].story_id!!, "1"
                )
            } else {
                listener.favIconClick(
                    position,
                    sampleStoryList[position].story_id!!, "0"
                )
            }
        }

        // Video likes use the same toggle on is_liked, but identify the item by its id as a string
        // rather than by story_id.
        holder.binding.favVideo.setOnClickListener {
            if (sampleStoryList[position].is_liked == "0") {
                listener.videoFavIconClick(
                    position,
                    sampleStoryList[position].id.toString(), "1"
                )
            } else {
                listener.videoFavIconClick(
                    position,
                    sampleStoryList[position].id.toString(), "0"
                )
            }
        }

        //for long click

        holder.itemView.setOnLongClickListener {
            // A long press opens the options popup for completed items only. For a book, every
            // field the popup reads is copied from the item, and each !! throws
            // NullPointerException if that value is null. Returning true consumes the press in
            // every case, so the normal tap does not also open the item.
            if (sampleStoryList[position].is_completed == "1") {
                if (sampleStoryList[position].type == "book") {
                    isVideo = false
                    AppConstant.story_id = sampleStoryList[position].story_id!!
                    isSubmit = sampleStoryList[position].is_submit!!
                    profileId = sampleStoryList[position].profile_id!!
                    isRemix = sampleStoryList[position].is_remix!!
                    isCompleted = sampleStoryList[position].is_completed!!
                    storyId = sampleStoryList[position].story_id!!
                    storyType = sampleStoryList[position].story_type!!
                    pdfUrl = sampleStoryList[position].pdf_url!!
                    isTTS = sampleStoryList[position].language?.is_TTS.toString()
                    clickedPosition = position
                    showCustomPopup(holder.itemView)
                } else {
                    // For a video, isRemix comes from the nested story, and story!! throws if it
                    // is absent. isSubmit is copied only when is_submit is non-null; otherwise it
                    // keeps the value from the last item that set it. profileId, pdfUrl, storyType
                    // and isTTS are left as they were.
                    isVideo = true
                    storyId = sampleStoryList[position].story_id!!
                    isRemix = sampleStoryList[position].story!!.is_remix
                    AppConstant.story_id = itemModel.story_id!!
                    if (sampleStoryList[position].is_submit != null) {
                        isSubmit = sampleStoryList[position].is_submit!!
                    }
                    video_id = sampleStoryList[position].id.toString()
                    title =
                        sampleStoryList[position].story!!.story_title
                    url = sampleStoryList[position].video_url.toString()
                    clickedPosition = position
                    showCustomPopup(holder.itemView)
                }
            }
            true
        }

        // The unsave button appears only on books owned by another profile. It is hidden when
        // profile_id is non-null and equals the profile from UserInfo; otherwise the phone or
        // tablet copy is shown. Both copies pass story_id to listener.unSave, and videos never
        // show the button.
        if (sampleStoryList[position].type == "book") {
            val userId = UserInfo.getProfileId(context)
            if (sampleStoryList[position].profile_id != null && userId == sampleStoryList[position].profile_id) {
                holder.binding.ivUnsave.visibility = View.GONE
                holder.binding.tabletIvUnsave.visibility = View.GONE
            } else {
                if (UserInfo.getIsTablet(context)) {
                    holder.binding.ivUnsave.visibility = View.GONE
                    holder.binding.tabletIvUnsave.visibility = View.VISIBLE
                } else {
                    holder.binding.ivUnsave.visibility = View.VISIBLE
                    holder.binding.tabletIvUnsave.visibility = View.GONE
                }
            }

            holder.binding.ivUnsave.setOnClickListener {
                listener.unSave(sampleStoryList[position].story_id!!)
            }

            holder.binding.tabletIvUnsave.setOnClickListener {
                listener.unSave(sampleStoryList[position].story_id!!)
            }
        } else {
            holder.binding.ivUnsave.visibility = View.GONE
            holder.binding.tabletIvUnsave.visibility = View.GONE
        }

        // Kebab taps repeat the long-press setup but add a 500 ms guard. mLastClickTime is updated
        // after every tap on a completed item, even an ignored one. So taps at 1000, 1300 and 1700
        // ms open the menu only once, because the 300 and 400 ms gaps are both too short. Taps on
        // in-creation items neither open a menu nor update the timer.
        holder.binding.kabab.setOnClickListener {
            if (sampleStoryList[position].is_completed == "1") {
                if (SystemClock.elapsedRealtime() - mLastClickTime > 500) {

                    if (sampleStoryList[position].type == "book") {
                        isVideo = false
                        AppConstant.story_id = sampleStoryList[position].story_id!!
                        isSubmit = sampleStoryList[position].is_submit!!
                        profileId = sampleStoryList[position].profile_id!!
                        isRemix = sampleStoryList[position].is_remix!!
                        isCompleted = sampleStoryList[position].is_completed!!
                        storyId = sampleStoryList[position].story_id!!
                        pdfUrl = sampleStoryList[position].pdf_url!!
                        isTTS = sampleStoryList[position].language?.is_TTS.toString()
                        storyType = sampleStoryList[position].story_type!!
                        clickedPosition = position
                        // The book menu is anchored to the kebab itself, while the video menu
                        // below is anchored to the whole card.
                        showCustomPopup(holder.binding.kabab)
                    } else {
                        isVideo = true
                        storyId = sampleStoryList[position].story_id!!
                        isRemix = sampleStoryList[position].story!!.is_remix
                        AppConstant.story_id = itemModel.story_id!!
                        if (sampleStoryList[position].is_submit != null) {
                            isSubmit = sampleStoryList[position].is_submit!!
                        }
                        video_id = sampleStoryList[position].id.toString()
                        title =
                            sampleStoryList[position].story!!.story_title
                        url = sampleStoryList[position].video_url.toString()
                        clickedPosition = position
                        showCustomPopup(holder.itemView)
                    }
                }
                mLastClickTime = SystemClock.elapsedRealtime()
            }
        }

        // Works the same as the phone kebab and shares the same timer, with the book menu anchored
        // to the tablet kebab.
        holder.binding.kababTablet.setOnClickListener {
            if (sampleStoryList[position].is_completed == "1") {
                if (SystemClock.elapsedRealtime() - mLastClickTime > 500) {

                    if (sampleStoryList[position].type == "book") {
                        isVideo = false
                        AppConstant.story_id = sampleStoryList[position].story_id!!
                        isSubmit = sampleStoryList[position].is_submit!!
                        profileId = sampleStoryList[position].profile_id!!
                        isRemix = sampleStoryList[position].is_remix!!
                        isCompleted = sampleStoryList[position].is_completed!!
                        storyId = sampleStoryList[position].story_id!!
                        storyType = sampleStoryList[position].story_type!!
                        pdfUrl = sampleStoryList[position].pdf_url!!
                        isTTS = sampleStoryList[position].language?.is_TTS.toString()
                        clickedPosition = position
                        showCustomPopup(holder.binding.kababTablet)
                    } else {
                        isVideo = true
                        storyId = sampleStoryList[position].story_id!!
                        isRemix = sampleStoryList[position].story!!.is_remix
                        AppConstant.story_id = itemModel.story_id!!
                        if (sampleStoryList[position].is_submit != null) {
                            isSubmit = sampleStoryList[position].is_submit!!
                        }
                        video_id = sampleStoryList[position].id.toString()
                        title =
                            sampleStoryList[position].story!!.story_title
                        url = sampleStoryList[position].video_url.toString()
                        clickedPosition = position
                        showCustomPopup(holder.itemView)
                    }
                }
                mLastClickTime = SystemClock.elapsedRealtime()
            }
        }
    }

    /**
     * Keeps the generated binding so onBindViewHolder can reach each card view directly.
     */
    inner class ViewHolder(var binding: PersonalLibraryBookVideoAdapterItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int {
        return sampleStoryList.size
    }

    /**
     * Uses the position as the id, so an id follows the slot in the list rather than the item in
     * it.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Parses the text as seconds in a Double and truncates to whole seconds. Text that is not a
     * number becomes 0.0, giving "00:00". Minutes are not wrapped into hours, so 3725 gives
     * "62:05".
     */
    fun convertToMinutesAndSecondsFormatted(duration: String): String {
        val totalSeconds = duration.toDoubleOrNull() ?: 0.0
        val minutes = totalSeconds.toInt() / 60
        val seconds = totalSeconds.toInt() % 60
        return String.format("%02d:%02d", minutes, seconds) // Format as MM:SS
    }

    //for popup option
    fun showCustomPopup(view: View) {
        // Builds a new popup from popup_layout on every call. Which options show depends on
        // isVideo, isRemix, isSubmit and profileId, which the caller must set first. The layout
        // holds a phone and a tablet copy of each option, and the device type picks which copy is
        // made visible; the _v views are toggled along with the options they accompany.
        Log.d("sdjsdnsd", isSubmit.toString())
        val inflater = LayoutInflater.from(context)
        val popupView = inflater.inflate(R.layout.popup_layout, null)

        // Set up the PopupWindow
        val popupWindow = PopupWindow(
            popupView,
            WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.WRAP_CONTENT,
            true
        )
        // The popup is focusable, so it takes input focus and closes on a touch outside it. The
        // transparent drawable gives the window a background without changing how the layout
        // looks.
        popupWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val tvShareNow = popupView.findViewById<TextView>(R.id.tv_share_now)
        val tvShareNowTab = popupView.findViewById<TextView>(R.id.tv_share_now_tab)
        val tvRemix = popupView.findViewById<TextView>(R.id.tv_remix)
        val tvRemixTab = popupView.findViewById<TextView>(R.id.tv_remix_tab)
        val tvConvertVideo = popupView.findViewById<TextView>(R.id.tv_convert_video)
        val tvConvertVideoTab = popupView.findViewById<TextView>(R.id.tv_convert_video_tab)
        val tvSubmitChoice = popupView.findViewById<TextView>(R.id.tv_submit_choice)
        val tvSubmitChoiceTab = popupView.findViewById<TextView>(R.id.tv_submit_choice_tab)
        val tvSaveToPdf = popupView.findViewById<TextView>(R.id.tv_save_to_pdf)
        val tvSaveToPdfTab = popupView.findViewById<TextView>(R.id.tv_save_to_pdf_tab)
        val tvDelete = popupView.findViewById<TextView>(R.id.tv_delete)
        val tvDeleteTab = popupView.findViewById<TextView>(R.id.tv_delete_tab)
        val tvCreateVideo = popupView.findViewById<TextView>(R.id.tv_create_video)
        val tvCreateVideoTab = popupView.findViewById<TextView>(R.id.tv_create_video_tab)
        val tvSaveToPdfSub = popupView.findViewById<TextView>(R.id.tv_save_to_pdf_sub)
        val tvSaveToPdfTabSub = popupView.findViewById<TextView>(R.id.tv_save_to_pdf_tab_sub)
        val shareV = popupView.findViewById<View>(R.id.share_v)
        val remixV = popupView.findViewById<View>(R.id.remix_v)
        val submitV = popupView.findViewById<View>(R.id.submit_v)
        val convertV = popupView.findViewById<View>(R.id.convert_v)
        val saveV = popupView.findViewById<View>(R.id.save_v)
        val crateV = popupView.findViewById<View>(R.id.crate_v)
        val tvAddToPlaylist = popupView.findViewById<TextView>(R.id.tv_add_to_playlist)
        val tvAddToPlaylistTab = popupView.findViewById<TextView>(R.id.tv_add_to_playlist_tab)
        val addToPlay = popupView.findViewById<View>(R.id.add_to_play)

        // In the book menu, convert-to-video always shows and the create row never does. Remix
        // shows only when isRemix is 1.
        if (!isVideo) {
            crateV.visibility = View.GONE
            convertV.visibility = View.VISIBLE
            if (UserInfo.getIsTablet(context)) {
                tvConvertVideo.visibility = View.GONE
                tvConvertVideoTab.visibility = View.VISIBLE
            } else {
                tvConvertVideo.visibility = View.VISIBLE
                tvConvertVideoTab.visibility = View.GONE
            }
            if (isRemix == 1) {
                remixV.visibility = View.VISIBLE
                if (UserInfo.getIsTablet(context)) {
                    tvRemixTab.visibility = View.VISIBLE
                    tvRemix.visibility = View.GONE
                } else {
                    tvRemix.visibility = View.VISIBLE
                    tvRemixTab.visibility = View.GONE
                }
            } else {
                tvRemixTab.visibility = View.GONE
                tvRemix.visibility = View.GONE
                remixV.visibility = View.GONE
            }

            // Books from another profile get no share, delete or submit, only the pdf option from
            // the Sub pair. Owners get share and delete, plus submit and the Sub pdf option while
            // isSubmit is 0. Once submitted, submit is hidden and the plain pdf option shows
            // instead. All four pdf views call the same download.
            if (UserInfo.getProfileId(context) != profileId) {
                tvShareNow.visibility = View.GONE
                tvShareNowTab.visibility = View.GONE
                saveV.visibility = View.VISIBLE
                if (UserInfo.getIsTablet(context)) {
                    tvSaveToPdfSub.visibility = View.GONE
                    tvSaveToPdfTabSub.visibility = View.VISIBLE
                } else {
                    tvSaveToPdfSub.visibility = View.VISIBLE
                    tvSaveToPdfTabSub.visibility = View.GONE
                }
            } else {
                shareV.visibility = View.VISIBLE
                if (UserInfo.getIsTablet(context)) {
                    tvShareNowTab.visibility = View.VISIBLE
                    tvDeleteTab.visibility = View.VISIBLE

                    tvShareNow.visibility = View.GONE
                    tvDelete.visibility = View.GONE
                } else {
                    tvShareNow.visibility = View.VISIBLE
                    tvDelete.visibility = View.VISIBLE

                    tvShareNowTab.visibility = View.GONE
                    tvDeleteTab.visibility = View.GONE
                }

                // isSubmit of 0 makes the submit option appear; any other value, for example 1,
                // leaves it hidden.
                if (UserInfo.getIsTablet(context)) {
                    if (isSubmit == 0) {
                        tvSubmitChoiceTab.visibility = View.VISIBLE
                        tvSubmitChoice.visibility = View.GONE
                        tvSaveToPdfSub.visibility = View.GONE
                        tvSaveToPdfTabSub.visibility = View.VISIBLE
                        submitV.visibility = View.VISIBLE
                        saveV.visibility = View.VISIBLE
                    } else {
                        tvSubmitChoice.visibility = View.GONE
                        tvSaveToPdfSub.visibility = View.GONE
                        tvSaveToPdfTabSub.visibility = View.GONE
                        tvSaveToPdfTab.visibility = View.VISIBLE
                        saveV.visibility = View.VISIBLE
                    }
                } else {
                    if (isSubmit == 0) {
                        tvSubmitChoice.visibility = View.VISIBLE
                        tvSubmitChoiceTab.visibility = View.GONE
                        tvSaveToPdfSub.visibility = View.VISIBLE
                        tvSaveToPdfTabSub.visibility = View.GONE
                        submitV.visibility = View.VISIBLE
                        saveV.visibility = View.VISIBLE
                    } else {
                        tvSubmitChoice.visibility = View.GONE
                        tvSaveToPdfSub.visibility = View.GONE
                        tvSaveToPdfTabSub.visibility = View.GONE
                        tvSaveToPdf.visibility = View.VISIBLE
                        saveV.visibility = View.VISIBLE
                    }
                }
            }
        } else {
            //for video
            tvShareNow.text = context.getString(R.string.share_video)
            // In the video menu the phone remix label is renamed. Convert and create are hidden,
            // while the share, playlist and remix sections always show. The remix option itself
            // appears only when isRemix is 1, submit only when isSubmit is 0, and delete always.
            tvRemix.text = context.getString(R.string.remix_book_only)
            crateV.visibility = View.GONE
            convertV.visibility = View.GONE
            shareV.visibility = View.VISIBLE
            addToPlay.visibility = View.VISIBLE
            remixV.visibility = View.VISIBLE
            if (UserInfo.getIsTablet(context)) {
                if (isSubmit == 0) {
                    tvSubmitChoiceTab.visibility = View.VISIBLE
                    tvSubmitChoice.visibility = View.GONE
                    submitV.visibility = View.VISIBLE
                } else {
                    tvSubmitChoice.visibility = View.GONE
                    submitV.visibility = View.GONE
                }
            } else {
                if (isSubmit == 0) {
                    tvSubmitChoice.visibility = View.VISIBLE
                    tvSubmitChoiceTab.visibility = View.GONE
                    submitV.visibility = View.VISIBLE
                } else {
                    tvSubmitChoice.visibility = View.GONE
                    submitV.visibility = View.GONE
                }
            }

            if (UserInfo.getIsTablet(context)) {
                tvShareNowTab.visibility = View.VISIBLE
                tvShareNow.visibility = View.GONE
                tvAddToPlaylistTab.visibility = View.VISIBLE
                tvDeleteTab.visibility = View.VISIBLE

                tvAddToPlaylist.visibility = View.GONE
                tvDelete.visibility = View.GONE
                tvRemix.visibility = View.GONE
                if (isRemix == 1) {
                    tvRemixTab.visibility = View.VISIBLE
                } else {
                    tvRemixTab.visibility = View.GONE
                }
            } else {
                tvShareNow.visibility = View.VISIBLE
                tvDelete.visibility = View.VISIBLE

                tvShareNowTab.visibility = View.GONE
                tvDeleteTab.visibility = View.GONE
                tvRemixTab.visibility = View.GONE

                tvAddToPlaylistTab.visibility = View.GONE
                tvAddToPlaylist.visibility = View.VISIBLE
                if (isRemix == 1) {
                    tvRemix.visibility = View.VISIBLE
                } else {
                    tvRemix.visibility = View.GONE
                }
            }
        }

        // The playlist flag in AppConstant is set before listener.addToPlayList is called, so it
        // is already set when the listener runs. video_id is the id stored by whichever handler
        // last opened the menu.
        tvAddToPlaylist.setOnClickListener {
            AppConstant.CREATE_PLAY_LIST_FROM_DISCOVER = true
            listener.addToPlayList(video_id)
            popupWindow.dismiss()
        }

        //for video
        tvAddToPlaylistTab.setOnClickListener {
            AppConstant.CREATE_PLAY_LIST_FROM_DISCOVER = true
            listener.addToPlayList(video_id)
            popupWindow.dismiss()
        }

        // Submit closes the popup first, then reports clickedPosition with the video id or the
        // story id as text, chosen by isVideo.
        tvSubmitChoiceTab.setOnClickListener {
            popupWindow.dismiss()
            if (isVideo) {
                listener.submitVideo(clickedPosition, video_id.toString())
            } else {
                listener.submitBook(
                    clickedPosition,
                    storyId.toString()
                )
            }
        }
        tvSubmitChoice.setOnClickListener {
            popupWindow.dismiss()
            if (isVideo) {
                listener.submitVideo(clickedPosition, video_id.toString())
            } else {
                listener.submitBook(
                    clickedPosition,
                    storyId.toString()
                )
            }
        }
        // Share re-reads the item at clickedPosition, preferring library_image and falling back to
        // cover_image when it is null or empty. For videos, video_id.toInt() throws
        // NumberFormatException unless the stored id is numeric, and story!! needs the nested
        // story. user_profile?.name.toString() sends the text "null" when there is no profile or
        // name.
        tvShareNow.setOnClickListener {
            if (isVideo) {
                if (!sampleStoryList[clickedPosition].story?.library_image.isNullOrEmpty()) {
                    listener.shareVideo(
                        video_id.toInt(),
                        url,
                        "",
                        title,
                        sampleStoryList[clickedPosition].story?.library_image.toString(),
                        sampleStoryList[clickedPosition].story!!.story_title.toString(),
                        sampleStoryList[clickedPosition].user_profile?.name.toString()
                    )
                } else {
                    listener.shareVideo(
                        video_id.toInt(),
                        url,
                        "",
                        title,
                        sampleStoryList[clickedPosition].story?.cover_image.toString(),
                        sampleStoryList[clickedPosition].story!!.story_title.toString(),
                        sampleStoryList[clickedPosition].user_profile?.name.toString()
                    )
                }
            } else {
                if (!sampleStoryList[clickedPosition].library_image.isNullOrEmpty()) {
                    listener.share(
                        storyId,
                        sampleStoryList[clickedPosition].library_image.toString(),
                        sampleStoryList[clickedPosition].story_title.toString(),
                        sampleStoryList[clickedPosition].user_profile?.name.toString()
                    )
                } else {
                    listener.share(
                        storyId,
                        sampleStoryList[clickedPosition].cover_image.toString(),
                        sampleStoryList[clickedPosition].story_title.toString(),
                        sampleStoryList[clickedPosition].user_profile?.name.toString()
                    )
                }
            }
            popupWindow.dismiss()
        }

        // The tablet copy of the share handler, with the same arguments and the same image
        // fallback.
        tvShareNowTab.setOnClickListener {
            if (isVideo) {
                if (!sampleStoryList[clickedPosition].story?.library_image.isNullOrEmpty()) {
                    listener.shareVideo(
                        video_id.toInt(),
                        url,
                        "",
                        title,
                        sampleStoryList[clickedPosition].story?.library_image.toString(),
                        sampleStoryList[clickedPosition].story!!.story_title.toString(),
                        sampleStoryList[clickedPosition].user_profile?.name.toString()
                    )
                } else {
                    listener.shareVideo(
                        video_id.toInt(),
                        url,
                        "",
                        title,
                        sampleStoryList[clickedPosition].story?.cover_image.toString(),
                        sampleStoryList[clickedPosition].story!!.story_title.toString(),
                        sampleStoryList[clickedPosition].user_profile?.name.toString()
                    )
                }
            } else {
                if (!sampleStoryList[clickedPosition].library_image.isNullOrEmpty()) {
                    listener.share(
                        storyId,
                        sampleStoryList[clickedPosition].library_image.toString(),
                        sampleStoryList[clickedPosition].story_title.toString(),
                        sampleStoryList[clickedPosition].user_profile?.name.toString()
                    )
                } else {
                    listener.share(
                        storyId,
                        sampleStoryList[clickedPosition].cover_image.toString(),
                        sampleStoryList[clickedPosition].story_title.toString(),
                        sampleStoryList[clickedPosition].user_profile?.name.toString()
                    )
                }
            }

            popupWindow.dismiss()
        }

        // Remix and convert pass the storyId captured when the menu opened. Convert also sends
        // storyType and isTTS, which only the book setup assigns.
        tvRemix.setOnClickListener {
            listener.remix(storyId)
            popupWindow.dismiss()
        }

        tvRemixTab.setOnClickListener {
            listener.remix(storyId)
            popupWindow.dismiss()
        }

        // All four pdf options give a confirm haptic, ask the listener to download pdfUrl, and
        // close the popup.
        tvSaveToPdf.setOnClickListener {
            it.performHapticFeedback(HapticFeedbackConstants.CONFIRM)
            listener.download(pdfUrl)
            popupWindow.dismiss()
        }

        tvSaveToPdfTab.setOnClickListener {
            it.performHapticFeedback(HapticFeedbackConstants.CONFIRM)
            listener.download(pdfUrl)
            popupWindow.dismiss()
        }

        tvSaveToPdfSub.setOnClickListener {
            it.performHapticFeedback(HapticFeedbackConstants.CONFIRM)
            listener.download(pdfUrl)
            popupWindow.dismiss()
        }

        tvSaveToPdfTabSub.setOnClickListener {
            it.performHapticFeedback(HapticFeedbackConstants.CONFIRM)
            listener.download(pdfUrl)
            popupWindow.dismiss()
        }

        tvConvertVideo.setOnClickListener {
            listener.convertToVideo(storyId, storyType, isTTS)
            popupWindow.dismiss()
        }

        tvConvertVideoTab.setOnClickListener {
            listener.convertToVideo(storyId, storyType, isTTS)
            popupWindow.dismiss()
        }

        // Delete chooses by isVideo. Videos go through deleteVideo with video_id parsed as an Int,
        // which throws if it is not numeric; books go through delete with storyId.
        tvDelete.setOnClickListener {
            if (isVideo) {
                listener.deleteVideo(video_id.toInt())
            } else {
                listener.delete(storyId)
            }
            popupWindow.dismiss()
        }

        tvDeleteTab.setOnClickListener {
            if (isVideo) {
                listener.deleteVideo(video_id.toInt())
            } else {
                listener.delete(storyId)
            }

            popupWindow.dismiss()
        }

        // Position the popup near the view that triggered it (like a long press or button)
        val location = IntArray(2)
        // getLocationInWindow fills location with the view's left and top edges in window
        // coordinates.
        view.getLocationInWindow(location)

        // With NO_GRAVITY these are absolute window coordinates. x is the view's left edge, and y
        // is the view's top minus popupWindow.height and a further 450 pixels.
        popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, location[0], location[1] - popupWindow.height- 450)
    }


}
