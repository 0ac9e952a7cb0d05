/*
 * Shows a user's personal video library as a RecyclerView grid. Position 0 is a fixed tile that
 * opens GlobalPersonalBookActivity, and every other position shows a video with its cover, title,
 * duration, like heart and a "still being created" overlay. A kebab tap or long press on a
 * finished video copies that item's values into the adapter's shared fields (storyId, video_id,
 * title, url, clickedPosition, isSubmit, isRemix). showCustomPopup then reads those fields to
 * build the action menu, so they must be set before it is called. Menu actions are passed on
 * through PersonalLibraryInterface, and notifyData replaces the whole list and redraws it.
 */
package com.app.storytimeai.dashboard.personalLibrary.adapter

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.ShapeDrawable
import android.os.SystemClock
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView

import androidx.appcompat.widget.ListPopupWindow
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.app.storytimeai.R
import com.app.storytimeai.constant.AppConstant
import com.app.storytimeai.dashboard.personalLibrary.model.PersonalLibraryApiResponseModel
import com.app.storytimeai.dashboard.publicLibrary.RecommendedVideoActivity
import com.app.storytimeai.dashboard.video.GlobalPersonalBookActivity
import com.app.storytimeai.databinding.PersonalLibraryBookVideoAdapterItemBinding
import com.app.storytimeai.databinding.SubmitPopUpBinding
import com.app.storytimeai.interfaces.PersonalLibraryInterface
import com.app.storytimeai.util.UserInfo
import com.bumptech.glide.Glide
import java.util.Arrays

class PersonalLibraryVideosAdapter(
    context: Context,
    sampleStoryList: ArrayList<PersonalLibraryApiResponseModel.Data>,
    listener1: PersonalLibraryInterface
) : RecyclerView.Adapter<PersonalLibraryVideosAdapter.ViewHolder>() {
    /**
     * Time from SystemClock.elapsedRealtime of the last kebab tap on a finished item. A tap within
     * 500 ms of it does not open the menu, and every such tap resets the time, including the ones
     * that were ignored.
     */
    private var mLastClickTime: Long = 0
    val context: Context
    /**
     * Holds the same ArrayList object the caller passed in, so notifyData's clear and addAll also
     * change the caller's list.
     */
    val sampleStoryList: ArrayList<PersonalLibraryApiResponseModel.Data>
    var binding: SubmitPopUpBinding? = null
    var listener: PersonalLibraryInterface
    /**
     * storyId and the fields below, up to title, act as a scratchpad for the "selected" video. The
     * kebab and long-press handlers fill them in, and the popup's listeners read them after
     * showCustomPopup returns.
     */
    var storyId = 0
    var clickedPosition = 0
    var profileId = 0
    /**
     * A value of 0 makes showCustomPopup offer the submit choice; any other value hides it.
     */
    var isSubmit = 0
    private var popupWindowList: ListPopupWindow? = null
    var isCompleted = ""
    /**
     * Only a value of 1 shows the remix entry in the popup.
     */
    var isRemix = 0
    var pdfUrl = ""
    var categoryNameList: ArrayList<String> = ArrayList()
    var categoryId = ""
    var video_id = ""
    var url = ""
    var title = ""

    init {
        this.context = context
        this.sampleStoryList = sampleStoryList
        listener = listener1
    }

    /**
     * Clears the list, copies in storyData, and then refreshes every row with
     * notifyDataSetChanged. The offset argument is not read.
     */
    fun notifyData(storyData: ArrayList<PersonalLibraryApiResponseModel.Data>, offset: Int) {
        sampleStoryList.clear()
        sampleStoryList.addAll(storyData)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = PersonalLibraryBookVideoAdapterItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        // Captured at bind time and used later by the menu handlers for AppConstant.story_id. The
        // other values are read from sampleStoryList[position] when the tap happens.
        val data = sampleStoryList[position]

        // Show the bottom spacer only on items of the last grid row
        val originalListSize = sampleStoryList.size
        // On tablets the last row is found modulo 3, and on phones modulo 2. Each branch sets GONE
        // explicitly so recycled holders do not keep a spacer from an earlier position. Examples:
        // 7 tablet items gives 7 % 3 = 1, so only position 6 shows it. 8 items shows positions 6
        // and 7. 9 items shows positions 6 to 8. On a phone, 5 items shows position 4 and 6 items
        // shows positions 4 and 5.
        if (UserInfo.getIsTablet(context)) {
            if (originalListSize % 3 == 0) {
                if (position == originalListSize - 2 || position == originalListSize - 1) {
                    holder.binding.view1.visibility = View.VISIBLE
                } else if (position == originalListSize-3) {
                    holder.binding.view1.visibility = View.VISIBLE
                } else {
                    holder.binding.view1.visibility = View.GONE
                }
            } else if (originalListSize % 3 == 2) {
                if (position == originalListSize - 2 || position == originalListSize - 1) {
                    holder.binding.view1.visibility = View.VISIBLE
                } else {
                    holder.binding.view1.visibility = View.GONE
                }
            } else {
                if (position == originalListSize - 1) {
                    holder.binding.view1.visibility = View.VISIBLE
                } else {
                    holder.binding.view1.visibility = View.GONE
                }
            }
        } else {
            if (originalListSize % 2 == 0) {
                if (position == originalListSize - 2 || position == originalListSize - 1) {
                    holder.binding.view1.visibility = View.VISIBLE
                } else {
                    holder.binding.view1.visibility = View.GONE
                }
            } else {
                if (position == originalListSize - 1) {
                    holder.binding.view1.visibility = View.VISIBLE
                } else {
                    holder.binding.view1.visibility = View.GONE
                }
            }
        }


        // The lambda captures the position from bind time, not the holder's current adapter
        // position. Position 0 always opens GlobalPersonalBookActivity. Any other item opens the
        // player only when is_completed is "1", so taps on videos still being created do nothing.
        holder.itemView.setOnClickListener(View.OnClickListener {

            if (position == 0) {

                context.startActivity(Intent(context, GlobalPersonalBookActivity::class.java))

            } else {
                if (sampleStoryList[position].is_completed.equals("1")) {
                    val intent = Intent(context, RecommendedVideoActivity::class.java)
                    intent.putExtra("coverImage", sampleStoryList[position].story?.cover_image)
                    // The library image is preferred. A null or empty library_image falls back to
                    // cover_image, the same rule used for the thumbnail below.
                    if (sampleStoryList[position].story?.library_image?.isNotEmpty() == true) {
                        intent.putExtra(
                            "libraryImage", sampleStoryList[position].story?.library_image
                        )
                    } else {
                        intent.putExtra("libraryImage", sampleStoryList[position].story?.cover_image)
                    }

                    intent.putExtra("title", sampleStoryList[position].story?.story_title)
                    intent.putExtra(
                        "videoDuration", sampleStoryList[position].video_duration
                    )
                    intent.putExtra(
                        "videoUrl", sampleStoryList[position].video_url

                    )
                    // For this screen, category_id is always empty and type is always "personal".
                    intent.putExtra("category_id", "")
                    intent.putExtra("video_id", sampleStoryList[position].id.toString())
                    intent.putExtra("type", "personal")

                    context.startActivity(intent)
                }
            }
        })

        // Position 0 is drawn as the entry tile whatever data sits at index 0. Every view set here
        // is also set in the else branch, so a recycled holder shows the right mix of views.
        if (position == 0) {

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

            var layerDrawable =
                ContextCompat.getDrawable(context, R.drawable.button_bg_my_playlist) as LayerDrawable

            // A ShapeDrawable with no shape fills its bounds with the paint color. As the first
            // layer, this color3 fill sits under the button_bg_my_playlist layers.
            val drawable = ShapeDrawable()
            drawable.paint.color = ContextCompat.getColor(context, R.color.color3)

            val drawables: MutableList<Drawable> = Arrays.asList(drawable, layerDrawable)

            val layerDrawable3 = LayerDrawable(drawables.toTypedArray())
            holder.binding.fav.visibility = View.GONE
            holder.binding.constraint.visibility = View.VISIBLE
            holder.binding.constraint.background = layerDrawable3

            if (UserInfo.getIsTablet(context)) {
                holder.binding.textView.visibility = View.GONE
                holder.binding.textViewTablet.visibility = View.VISIBLE
            } else {
                holder.binding.textViewTablet.visibility = View.GONE
                holder.binding.textView.visibility = View.VISIBLE
            }
            holder.binding.kabab.visibility = View.GONE
            holder.binding.kababTablet.visibility = View.GONE
            holder.binding.storyInCreation.visibility = View.GONE
            holder.binding.storyInCreationTablet.visibility = View.GONE
            holder.binding.videoDuration.visibility = View.GONE
            holder.binding.videoIcon.visibility = View.GONE
            // Clears any long-press menu left on a recycled holder, so the tile cannot open the
            // video popup.
            holder.itemView.setOnLongClickListener(null)
        } else {
            holder.binding.fav.visibility = View.VISIBLE
            holder.binding.constraint.visibility = View.GONE
            holder.binding.videoIcon.visibility = View.VISIBLE
            // The duration is shown only when it is not null. For example, "125.7" becomes
            // "02:05".
            if (sampleStoryList[position].video_duration != null) {
                holder.binding.videoDuration.visibility = View.VISIBLE
                holder.binding.videoDuration.text =
                    convertToMinutesAndSecondsFormatted(sampleStoryList[position].video_duration!!)
            } else {
                holder.binding.videoDuration.visibility = View.GONE
            }

            // The creating text and time hint are set for both the phone and tablet overlays. Only
            // one of them is made visible below.
            holder.binding.tv1.text = context.getString(R.string.creating_your_video)
            holder.binding.tv2.text = context.getString(R.string.creating_your_video)
            holder.binding.tvTimeText.text = context.getString(R.string.story_take_time_text4)
            holder.binding.tvTimeText2.text = context.getString(R.string.story_take_time_text4)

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

            // An is_completed value of "0" shows the creation overlay with the video animation and
            // hides both kebabs, so no menu is offered. Any other value hides the overlays and
            // shows only the kebab for this form factor.
            if (sampleStoryList[position].is_completed.equals("0")) {

                if (UserInfo.getIsTablet(context)) {
                    holder.binding.storyInCreationTablet.visibility = View.VISIBLE
                    holder.binding.homeLottie2.visibility = View.GONE
                    holder.binding.homeLottie2Video.visibility = View.VISIBLE
                } else {
                    holder.binding.storyInCreation.visibility = View.VISIBLE
                    holder.binding.homeLottie.visibility = View.GONE
                    holder.binding.homeLottieVideo.visibility = View.VISIBLE
                }
                holder.binding.kabab.visibility = View.GONE
                holder.binding.kababTablet.visibility = View.GONE

            } else {
                holder.binding.storyInCreation.visibility = View.GONE
                holder.binding.storyInCreationTablet.visibility = View.GONE
                if (UserInfo.getIsTablet(context)) {
                    holder.binding.kababTablet.visibility = View.VISIBLE
                } else {
                    holder.binding.kabab.visibility = View.VISIBLE
                }

            }
            holder.binding.titleStory.text = sampleStoryList[position].story?.story_title
            holder.binding.tabletTitleStory.text = sampleStoryList[position].story?.story_title

            if (sampleStoryList[position].story?.library_image?.isNotEmpty() == true) {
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

            // Only "0" shows the empty heart. Any other value, including an unexpected one, shows
            // the filled heart.
            if (sampleStoryList[position].is_liked.equals("0")) {
                Glide.with(context).load(R.drawable.heart_unfill2).into(holder.binding.fav)
            } else {
                Glide.with(context).load(R.drawable.heart_fill2).into(holder.binding.fav)
            }


            // Sends the toggled value, "1" to like and "0" to unlike. The adapter does not change
            // is_liked or the icon here, so the heart only changes on a later bind once the list
            // data changes.
            holder.binding.fav.setOnClickListener(View.OnClickListener {
                if (sampleStoryList[position].is_liked.equals("0")) {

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
            })

            // Acts only on finished videos. It needs story_id and story to be non-null, because
            // the non-null assertions throw otherwise. It copies this row's values into the shared
            // fields before anchoring the popup on the phone kebab. isSubmit is only overwritten
            // when is_submit is non-null.
            holder.binding.kabab.setOnClickListener(View.OnClickListener {
                if (sampleStoryList[position].is_completed.equals("1")) {
                    if (SystemClock.elapsedRealtime() - mLastClickTime > 500) {
                        storyId = sampleStoryList[position].story_id!!
                        isRemix = sampleStoryList[position].story!!.is_remix
                        AppConstant.story_id = data.story_id!!
                        video_id = sampleStoryList[position].id.toString()
                        if (sampleStoryList[position].is_submit != null) {
                            isSubmit = sampleStoryList[position].is_submit!!
                        }
                        title = sampleStoryList[position].story!!.story_title
                        url = sampleStoryList[position].video_url.toString()
                        clickedPosition = position

                        showCustomPopup(holder.binding.kabab)
                    }
                    mLastClickTime = SystemClock.elapsedRealtime()
                }
            })

            // Same flow as the phone kebab, sharing the same 500 ms debounce time, but anchored on
            // the tablet kebab.
            holder.binding.kababTablet.setOnClickListener(View.OnClickListener {
                if (sampleStoryList[position].is_completed.equals("1")) {
                    if (SystemClock.elapsedRealtime() - mLastClickTime > 500) {
                        storyId = sampleStoryList[position].story_id!!
                        isRemix = sampleStoryList[position].story!!.is_remix
                        AppConstant.story_id = data.story_id!!
                        video_id = sampleStoryList[position].id.toString()
                        if (sampleStoryList[position].is_submit != null) {
                            isSubmit = sampleStoryList[position].is_submit!!
                        }
                        title = sampleStoryList[position].story!!.story_title
                        url = sampleStoryList[position].video_url.toString()
                        clickedPosition = position

                        showCustomPopup(holder.binding.kababTablet)
                    }
                    mLastClickTime = SystemClock.elapsedRealtime()
                }
            })

            // Same field copying as the kebabs, but with no debounce, and the popup is anchored on
            // the whole item. Returning true consumes the event for every non-header item,
            // finished or not, so the ordinary click does not also fire after a long press.
            holder.itemView.setOnLongClickListener(View.OnLongClickListener {

                if (sampleStoryList[position].is_completed.equals("1")) {

                    storyId = sampleStoryList[position].story_id!!
                    isRemix = sampleStoryList[position].story!!.is_remix
                    AppConstant.story_id = data.story_id!!

                    if (sampleStoryList[position].is_submit != null) {
                        isSubmit = sampleStoryList[position].is_submit!!
                    }

                    video_id = sampleStoryList[position].id.toString()
                    title = sampleStoryList[position].story!!.story_title
                    url = sampleStoryList[position].video_url.toString()
                    clickedPosition = position


                    showCustomPopup(holder.itemView)


                }
                true
            })
        }

    }

    /**
     * Parses the text as seconds and truncates any fraction with toInt. Minutes are not wrapped
     * into hours. For example, "3725" gives 62 and 5, so "62:05", and text that is not a number
     * gives "00:00".
     */
    fun convertToMinutesAndSecondsFormatted(duration: String): String {
        val timeInSeconds = duration.toDoubleOrNull() ?: 0.0

        val minutes = (timeInSeconds).toInt() / 60
        val remainingSeconds = (timeInSeconds).toInt() % 60

        return String.format("%02d:%02d", minutes, remainingSeconds)
    }


    override fun getItemCount(): Int {
        return sampleStoryList.size
    }

    /**
     * Builds a new popup on each call from layout popup_layout. The last constructor argument
     * makes it focusable, and together with the transparent background drawable, outside touches
     * and back can dismiss it. Each entry has a phone and a tablet TextView, and the one that
     * matches UserInfo.getIsTablet is shown.
     */
    fun showCustomPopup(view: View) {

        val popupView = LayoutInflater.from(context).inflate(R.layout.popup_layout, null)

        val popupWindow = PopupWindow(
            popupView,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            true
        )

        popupWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val tv_share_now = popupView.findViewById<TextView>(R.id.tv_share_now)
        val tv_share_now_tab = popupView.findViewById<TextView>(R.id.tv_share_now_tab)
        val tv_remix = popupView.findViewById<TextView>(R.id.tv_remix)
        val tv_remix_tab = popupView.findViewById<TextView>(R.id.tv_remix_tab)
        val tv_convert_video = popupView.findViewById<TextView>(R.id.tv_convert_video)
        val tv_convert_video_tab = popupView.findViewById<TextView>(R.id.tv_convert_video_tab)
        val tv_submit_choice = popupView.findViewById<TextView>(R.id.tv_submit_choice)
        val tv_submit_choice_tab = popupView.findViewById<TextView>(R.id.tv_submit_choice_tab)
        val tv_save_to_pdf = popupView.findViewById<TextView>(R.id.tv_save_to_pdf)
        val tv_save_to_pdf_tab = popupView.findViewById<TextView>(R.id.tv_save_to_pdf_tab)
        val tv_delete = popupView.findViewById<TextView>(R.id.tv_delete)
        val tv_delete_tab = popupView.findViewById<TextView>(R.id.tv_delete_tab)
        val tv_create_video = popupView.findViewById<TextView>(R.id.tv_create_video)
        val tv_create_video_tab = popupView.findViewById<TextView>(R.id.tv_create_video_tab)
        val tv_save_to_pdf_sub = popupView.findViewById<TextView>(R.id.tv_save_to_pdf_sub)
        val tv_save_to_pdf_tab_sub = popupView.findViewById<TextView>(R.id.tv_save_to_pdf_tab_sub)

        val share_v = popupView.findViewById<View>(R.id.share_v)
        val remix_v = popupView.findViewById<View>(R.id.remix_v)
        val submit_v = popupView.findViewById<View>(R.id.submit_v)
        val convert_v = popupView.findViewById<View>(R.id.convert_v)
        val save_v = popupView.findViewById<View>(R.id.save_v)
        val crate_v = popupView.findViewById<View>(R.id.crate_v)

        val tv_add_to_playlist = popupView.findViewById<TextView>(R.id.tv_add_to_playlist)
        val tv_add_to_playlist_tab = popupView.findViewById<TextView>(R.id.tv_add_to_playlist_tab)
        val add_to_play = popupView.findViewById<View>(R.id.add_to_play)

        // Only the phone labels are replaced here; the tablet labels keep their text from the
        // layout.
        tv_share_now.text = context.getString(R.string.share_video)
        tv_remix.text = context.getString(R.string.remix_book_only)

        // The create and convert rows are always hidden for videos. The share, add-to-playlist and
        // remix rows are always shown, though the remix text inside can still be hidden below.
        crate_v.visibility = View.GONE
        convert_v.visibility = View.GONE
        share_v.visibility = View.VISIBLE
        add_to_play.visibility = View.VISIBLE
        remix_v.visibility = View.VISIBLE

        // The submit row appears only while isSubmit is 0, which is the value copied from the
        // selected item.
        if (UserInfo.getIsTablet(context)) {
            if (isSubmit == 0) {
                tv_submit_choice_tab.visibility = View.VISIBLE
                tv_submit_choice.visibility = View.GONE
                submit_v.visibility = View.VISIBLE
            } else {
                tv_submit_choice.visibility = View.GONE
                submit_v.visibility = View.GONE
            }
        } else {
            if (isSubmit == 0) {
                tv_submit_choice.visibility = View.VISIBLE
                tv_submit_choice_tab.visibility = View.GONE
                submit_v.visibility = View.VISIBLE
            } else {
                tv_submit_choice.visibility = View.GONE
                submit_v.visibility = View.GONE
            }
        }


        // Share, add-to-playlist and delete show the variant for this form factor. Remix also
        // needs isRemix to be 1; otherwise both remix texts are hidden.
        if (UserInfo.getIsTablet(context)) {
            tv_share_now_tab.visibility = View.VISIBLE
            tv_share_now.visibility = View.GONE

            tv_add_to_playlist_tab.visibility = View.VISIBLE
            tv_delete_tab.visibility = View.VISIBLE
            tv_add_to_playlist.visibility = View.GONE
            tv_delete.visibility = View.GONE

            tv_remix.visibility = View.GONE
            if (isRemix == 1) {
                tv_remix_tab.visibility = View.VISIBLE
            } else {
                tv_remix_tab.visibility = View.GONE
            }
        } else {
            tv_share_now.visibility = View.VISIBLE
            tv_delete.visibility = View.VISIBLE

            tv_share_now_tab.visibility = View.GONE
            tv_delete_tab.visibility = View.GONE
            tv_remix_tab.visibility = View.GONE

            tv_add_to_playlist_tab.visibility = View.GONE
            tv_add_to_playlist.visibility = View.VISIBLE

            if (isRemix == 1) {
                tv_remix.visibility = View.VISIBLE
            } else {
                tv_remix.visibility = View.GONE
            }
        }

        // Sets the global CREATE_PLAY_LIST_FROM_DISCOVER flag before handing the selected video_id
        // to the listener.
        tv_add_to_playlist.setOnClickListener(View.OnClickListener {
            AppConstant.CREATE_PLAY_LIST_FROM_DISCOVER = true
            listener.addToPlayList(video_id)
            popupWindow.dismiss()
        })

        tv_add_to_playlist_tab.setOnClickListener(View.OnClickListener {
            AppConstant.CREATE_PLAY_LIST_FROM_DISCOVER = true
            listener.addToPlayList(video_id)
            popupWindow.dismiss()
        })


        // Dismisses the popup first, then passes clickedPosition and video_id to the listener.
        tv_submit_choice_tab.setOnClickListener(View.OnClickListener {

            popupWindow.dismiss()
            listener.submitVideo(clickedPosition, video_id.toString())
        })

        tv_submit_choice.setOnClickListener(View.OnClickListener {
            popupWindow.dismiss()
            listener.submitVideo(clickedPosition, video_id.toString())
        })

        // Does nothing while AppConstant.isProgress is true, but closes the popup either way. It
        // reads sampleStoryList[clickedPosition] at tap time, so the list must still hold the
        // selected item at that index. A null image or user name becomes the text "null" through
        // toString.
        tv_share_now.setOnClickListener(View.OnClickListener {

            if (!AppConstant.isProgress) {

                if (sampleStoryList[clickedPosition].story?.library_image?.isNotEmpty() == true) {
                    listener.shareVideo(
                        video_id.toInt(),
                        url,
                        "",
                        title,
                        (sampleStoryList[clickedPosition].story?.library_image).toString(),
                        sampleStoryList[clickedPosition].story!!.story_title.toString(),
                        sampleStoryList[clickedPosition].user_profile?.name.toString()
                    )
                } else {


                    listener.shareVideo(
                        video_id.toInt(),
                        url,
                        "",
                        title,
                        (sampleStoryList[clickedPosition].story?.cover_image).toString(),
                        sampleStoryList[clickedPosition].story!!.story_title.toString(),
                        sampleStoryList[clickedPosition].user_profile?.name.toString()
                    )

                }
            }
            popupWindow.dismiss()
        })

        // Tablet copy of the phone share handler, with the same isProgress check and image
        // fallback.
        tv_share_now_tab.setOnClickListener(View.OnClickListener {

            if (!AppConstant.isProgress) {

                if (sampleStoryList[clickedPosition].story?.library_image?.isNotEmpty() == true) {
                    listener.shareVideo(
                        video_id.toInt(),
                        url,
                        "",
                        title,
                        (sampleStoryList[clickedPosition].story?.library_image).toString(),
                        sampleStoryList[clickedPosition].story!!.story_title.toString(),
                        sampleStoryList[clickedPosition].user_profile?.name.toString()
                    )
                } else {

                    listener.shareVideo(
                        video_id.toInt(),
                        url,
                        "",
                        title,
                        (sampleStoryList[clickedPosition].story?.cover_image).toString(),
                        sampleStoryList[clickedPosition].story!!.story_title.toString(),
                        sampleStoryList[clickedPosition].user_profile?.name.toString()
                    )

                }
            }
            popupWindow.dismiss()
        })


        // Passes the storyId of the selected item, not its video id.
        tv_remix.setOnClickListener(View.OnClickListener {
            listener.remix(storyId)
            popupWindow.dismiss()
        })

        tv_remix_tab.setOnClickListener(View.OnClickListener {
            listener.remix(storyId)
            popupWindow.dismiss()
        })


        // video_id must be numeric text for toInt. The row is not removed here; the list only
        // changes when the data is replaced.
        tv_delete.setOnClickListener(View.OnClickListener {
            listener.deleteVideo(video_id.toInt())
            popupWindow.dismiss()
        })

        tv_delete_tab.setOnClickListener(View.OnClickListener {
            listener.deleteVideo(video_id.toInt())
            popupWindow.dismiss()
        })

        // Uses the anchor's top-left corner in window pixels. The height is the WRAP_CONTENT
        // constant -2, not a measured size, so the popup top ends up 448 px above the anchor. For
        // example, an anchor at y = 1200 places it at 1200 + 2 - 450 = 752.
        val location = IntArray(2)
        view.getLocationInWindow(location)
        popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, location[0], location[1] - popupWindow.height - 450)

    }

    /**
     * Item ids mirror the row index, not the video's id, so they change whenever items shift.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Keeps the item binding so onBindViewHolder can reach every view directly without
     * findViewById.
     */
    inner class ViewHolder(binding: PersonalLibraryBookVideoAdapterItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        var binding: PersonalLibraryBookVideoAdapterItemBinding

        init {
            this.binding = binding
        }
    }
}
