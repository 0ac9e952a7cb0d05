/*
 * Shows the user's personal library of stories as a grid of cards and sends each card's actions to
 * a PersonalLibraryInterface listener. onBindViewHolder fills a card from one Data entry. It picks
 * the phone or tablet version of each view from UserInfo.getIsTablet and wires the tap,
 * long-press, menu, unsave and favourite handlers. A tap on a completed story starts
 * ReaderActivity with the story's fields as extras. A long press or menu tap first copies the
 * story's fields into the adapter's fields, then calls showCustomPopup, which builds an action
 * menu from them, so that state must be set before the popup is shown. Pages of data arrive
 * through notifyData.
 */
package com.app.storytimeai.dashboard.personalLibrary.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.SystemClock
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
import com.app.storytimeai.dashboard.personalLibrary.model.PersonalLibraryApiResponseModel.Data
import com.app.storytimeai.databinding.PersonalLibraryBookVideoAdapterItemBinding
import com.app.storytimeai.databinding.SubmitPopUpBinding
import com.app.storytimeai.interfaces.PersonalLibraryInterface
import com.app.storytimeai.reader.ReaderActivity
import com.app.storytimeai.util.UserInfo
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/** @noinspection ALL*/
class PersonalLibraryBooksAdapter(
    val context: Context,
    val sampleStoryList: ArrayList<Data>,
    var listener: PersonalLibraryInterface,) : RecyclerView.Adapter<PersonalLibraryBooksAdapter.ViewHolder>() {
    var binding: SubmitPopUpBinding? = null
    /**
     * Each holder keeps the generated item binding, so onBindViewHolder can reach both the phone
     * and the tablet views of a card.
     */
    inner class ViewHolder(var binding: PersonalLibraryBookVideoAdapterItemBinding) : RecyclerView.ViewHolder(binding.root){}
    /**
     * Time of the last menu-button tap. The phone and tablet menu buttons of every row share it,
     * and a tap less than 500 ms after it opens no popup.
     */
    private var mLastClickTime: Long = 0
    /**
     * clickedPosition and the fields below are copied from one Data entry just before
     * showCustomPopup runs. They hold that story until the next long press or menu tap overwrites
     * them. The popup's handlers read them instead of a row reference.
     */
    var clickedPosition: Int = 0
    var isSubmit: Int = 0
    var isRemix: Int = 0
    var profileId: Int =0
    var storyId: Int=0
    /**
     * Starts as "1". Once a menu has opened, it holds the text form of the story language's
     * is_TTS, which is later passed to convertToVideo.
     */
    var isTTS: String="1"
    var isCompleted: String =""
    var pdfUrl:String=""
    var storyType=""
    /**
     * An offset of 0 means a first page, so the list is replaced; any other offset appends the
     * page. For example, with 10 stories shown, a call with 10 new entries and offset 10 leaves
     * 20, while offset 0 leaves just the 10 new ones. The whole list is then redrawn, because the
     * change is not tracked item by item.
     */
    fun notifyData(list: ArrayList<Data>, offset: Int) {
        if (offset == 0)
        {
            sampleStoryList.clear()
        }
        sampleStoryList.addAll(list)
        notifyDataSetChanged()
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Inflated against the parent but not attached to it, because RecyclerView attaches the
        // item view itself.
        val binding = PersonalLibraryBookVideoAdapterItemBinding.inflate(LayoutInflater.from(parent.context),parent,false)
        return ViewHolder(binding)
    }
    /**
     * The ID is the row's position, so it follows the slot and not the story that fills it.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }
    @SuppressLint("SuspiciousIndentation")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            // Later steps index sampleStoryList[position] directly; length drives the last-row
            // checks below.
            var item = sampleStoryList[position]
        var length = sampleStoryList.size

        // view1 shows only on cards in the grid's last row. Tablets use three columns and phones
        // two, so the length modulo the column count gives the number of cards in that row.
        if (UserInfo.getIsTablet(context)) {
            // Example: with 6 stories, 6 % 3 is 0 and positions 3, 4 and 5 show view1. With 8, the
            // remainder is 2 and positions 6 and 7 show it. With 7, only position 6 shows it.
            if (length % 3 == 0) {
                // Full last row: the final three items
                if (position == (length - 2) || position == (length - 1)) {
                    holder.binding.view1.visibility = View.VISIBLE
                } else {
                    if (position == (length - 3)) {
                        holder.binding.view1.visibility = View.VISIBLE
                    } else {
                        holder.binding.view1.visibility = View.GONE
                    }
                }
            } else {
                if ((length % 3) == 2) {
                    // Last row holds two items
                    if (position == (length - 2) || position == (length - 1)) {
                        holder.binding.view1.visibility = View.VISIBLE
                    } else {
                        holder.binding.view1.visibility = View.GONE
                    }
                } else {
                    // Last row holds a single item
                    if (position == (length - 1)) {
                        holder.binding.view1.visibility = View.VISIBLE
                    } else {
                        holder.binding.view1.visibility = View.GONE
                    }
                }
            }

        }else{
            // Example: with 4 stories, positions 2 and 3 show view1. With 5, only position 4 does,
            // whichever parity branch below is taken, since both branches compare against length -
            // 1.
            if (length % 2 == 0) {
                // If length is even, the last two items form the final row
                if (position == (length - 2) || position == (length - 1)) {
                    holder.binding.view1.visibility = View.VISIBLE
                } else {
                    holder.binding.view1.visibility = View.GONE
                }
            } else {
                // If length is odd, only the last item is in the final row
                if ((position % 2) == 0) {
                    if (position == (length - 1)) {
                        holder.binding.view1.visibility = View.VISIBLE
                    } else {
                        holder.binding.view1.visibility = View.GONE
                    }
                } else {
                    if (position == (length - 1)) {
                        holder.binding.view1.visibility = View.VISIBLE
                    } else {
                        holder.binding.view1.visibility = View.GONE
                    }
                }
            }
        }
        // story_type picks the reading-time text. "small" and "large" each have their own string,
        // and any other value, including null, gets the third. The phone and tablet labels always
        // get the same text.
        val supportLanguage = sampleStoryList[position].story_type
        if (supportLanguage == "small"){
            holder.binding.tvTimeText.text = context.getString(R.string.story_take_time_text1)
            holder.binding.tvTimeText2.text = context.getString(R.string.story_take_time_text1)
        }else if (supportLanguage == "large"){
            holder.binding.tvTimeText.text = context.getString(R.string.story_take_time_text2)
            holder.binding.tvTimeText2.text = context.getString(R.string.story_take_time_text2)
        } else{
            holder.binding.tvTimeText.text = context.getString(R.string.story_take_time_text3)
            holder.binding.tvTimeText2.text = context.getString(R.string.story_take_time_text3)
        }
        // Each item holds separate phone and tablet title and cover views, and only the pair for
        // the current device is shown.
        if(UserInfo.getIsTablet(context)){
            holder.binding.tabletTitleStory.visibility=View.VISIBLE
            holder.binding.titleStory.visibility=View.GONE
            holder.binding.tabletCoverImage.visibility=View.VISIBLE
            holder.binding.coverImage.visibility=View.GONE
        }else{
            holder.binding.tabletTitleStory.visibility=View.GONE
            holder.binding.titleStory.visibility=View.VISIBLE
            holder.binding.tabletCoverImage.visibility=View.GONE
            holder.binding.coverImage.visibility=View.VISIBLE
        }
        // A story whose is_completed is "0" is still being created. It shows the device's
        // in-creation marker and no menu button.
        if (sampleStoryList[position].is_completed == "0"){
            holder.binding.kabab.visibility = View.GONE
            holder.binding.kababTablet.visibility = View.GONE
            if(UserInfo.getIsTablet(context)){
                holder.binding.storyInCreationTablet.visibility = View.VISIBLE
            }else{
                holder.binding.storyInCreation.visibility = View.VISIBLE
            }
        }else{
            holder.binding.storyInCreation.visibility = View.GONE
            holder.binding.storyInCreationTablet.visibility = View.GONE
            if(UserInfo.getIsTablet(context)){
                holder.binding.kababTablet.visibility = View.VISIBLE
                // Only the first row hands its visible menu button to listener.kebabView, and only
                // when that story is completed.
                if (position == 0){
                    listener.kebabView(holder.binding.kababTablet)
                }
            }
            else{
                holder.binding.kabab.visibility = View.VISIBLE
                if (position == 0){
                    listener.kebabView(holder.binding.kabab)
                }
            }

        }

        // A long press on a completed story opens the same menu as the menu button, but without
        // the 500 ms guard. The handler always returns true, which consumes the press so no normal
        // click follows it. Each field read with !! must be non-null here, or the handler throws
        // before the popup opens.
        holder.itemView.setOnLongClickListener {
            if (sampleStoryList[position].is_completed == "1"){
                // Besides the adapter's own fields, the story ID is also written to the global
                // AppConstant.story_id.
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
            }

            true
        }
        // Taps on the phone menu button are debounced. Every tap on a completed story moves
        // mLastClickTime forward, whether or not it opens the popup. Example: taps at 1000 ms and
        // 1300 ms open one popup. A third tap at 1700 ms is also ignored, because it follows 1300
        // by only 400 ms.
        holder.binding.kabab.setOnClickListener {
            if (sampleStoryList[position].is_completed == "1"){
                if (SystemClock.elapsedRealtime() - mLastClickTime > 500 ) {
                    AppConstant.story_id = sampleStoryList[position].story_id!!
                    isSubmit = sampleStoryList[position].is_submit!!
                    profileId = sampleStoryList[position].profile_id!!
                    isRemix = sampleStoryList[position].is_remix!!
                    isCompleted = sampleStoryList[position].is_completed!!
                    storyId = sampleStoryList[position].story_id!!
                    storyType = sampleStoryList[position].story_type!!
                    isTTS = sampleStoryList[position].language?.is_TTS.toString()
                    pdfUrl = sampleStoryList[position].pdf_url!!
                    clickedPosition = position
                    showCustomPopup(holder.binding.kabab)
                }
                mLastClickTime = SystemClock.elapsedRealtime()
            }
        }

        // Same as the phone handler, sharing its mLastClickTime, so a tap on either button counts
        // against both.
        holder.binding.kababTablet.setOnClickListener {
            if (sampleStoryList[position].is_completed == "1"){
                if (SystemClock.elapsedRealtime() - mLastClickTime > 500 ) {
                    AppConstant.story_id = sampleStoryList[position].story_id!!
                    isSubmit = sampleStoryList[position].is_submit!!
                    profileId = sampleStoryList[position].profile_id!!
                    isRemix = sampleStoryList[position].is_remix!!
                    isCompleted = sampleStoryList[position].is_completed!!
                    storyId = sampleStoryList[position].story_id!!
                    storyType = sampleStoryList[position].story_type!!
                    isTTS = sampleStoryList[position].language?.is_TTS.toString()
                    pdfUrl = sampleStoryList[position].pdf_url!!
                    clickedPosition = position
                    showCustomPopup(holder.binding.kababTablet)
                }
                mLastClickTime = SystemClock.elapsedRealtime()
            }
        }

        // The unsave icon shows on stories that have no profile_id or another profile's ID, and is
        // hidden on the local profile's own stories.
        val localId = UserInfo.getProfileId(context)
        val profileIdGet = sampleStoryList[position].profile_id
        if (profileIdGet == null || localId != profileIdGet) {
            if(UserInfo.getIsTablet(context)){
                holder.binding.ivUnsave.visibility = View.GONE
                holder.binding.tabletIvUnsave.visibility = View.VISIBLE
            }else{
                holder.binding.ivUnsave.visibility = View.VISIBLE
                holder.binding.tabletIvUnsave.visibility = View.GONE
            }
        } else {
            holder.binding.ivUnsave.visibility = View.GONE
            holder.binding.tabletIvUnsave.visibility = View.GONE
        }

        // Both unsave icons pass the story ID to listener.unSave; the adapter removes no row
        // itself.
        holder.binding.ivUnsave.setOnClickListener {
            var story_id = sampleStoryList[position].story_id
            listener.unSave(story_id!!)
        }
        holder.binding.tabletIvUnsave.setOnClickListener {
            var story_id = sampleStoryList[position].story_id
            listener.unSave(story_id!!)
        }
        // A tap opens the reader only for a completed story, and only while AppConstant.isProgress
        // is false. The story ID is written to AppConstant.story_id first, even when isProgress
        // then blocks the launch.
        holder.itemView.setOnClickListener {

            if (sampleStoryList[position].is_completed == "1"){
            var story_id = sampleStoryList[position].story_id
                AppConstant.story_id=story_id!!
                if(AppConstant.isProgress.not()){
                            if (sampleStoryList[position].is_completed == "1") {
                                // A null redraw_limit leaves the previous global
                                // AppConstant.REDRAW_LIMIT in place.
                                if (sampleStoryList[position].redraw_limit != null){
                                    AppConstant.REDRAW_LIMIT = sampleStoryList[position].redraw_limit!!
                                }
                                // Most story fields travel as separate extras. The content list is
                                // serialized by Gson into one JSON string under "storyArray", and
                                // on_reader_activity_from marks this launch as coming from the
                                // personal library.
                                context.startActivity(
                                    Intent(context, ReaderActivity::class.java)
                                        .putExtra("is_remix", sampleStoryList[position].is_remix)
                                        .putExtra("STORY_LENGTH_TYPE ", sampleStoryList[position].story_type)
                                        .putExtra("is_submit", sampleStoryList[position].is_submit)
                                        .putExtra("vocabulary_data", sampleStoryList[position].vocabulary)
                                        .putExtra("created_by", sampleStoryList[position].user_profile?.name)
                                        .putExtra("created_by_profile", sampleStoryList[position].profile_id)
                                        .putExtra("story_id", sampleStoryList[position].story_id)
                                        .putExtra("coverImage", sampleStoryList[position].cover_image)
                                        .putExtra("title", sampleStoryList[position].story_title)
                                        .putExtra("pdf", sampleStoryList[position].pdf_url)
                                        .putExtra("story_lang", sampleStoryList[position].language?.language)
                                        .putExtra("on_reader_activity_from","from_personal_library")
                                        .putExtra("STORY_COVER_IMAGE_PROMPT", sampleStoryList[position].cover_prompt)
                                        .putExtra("STORY_COVER_EDITED_IMAGE_PROMPT", sampleStoryList[position].edited_cover_prompt)
                                        .putExtra(
                                            "storyArray",
                                            Gson().toJson(
                                                sampleStoryList[position].story_creation_contents,
                                                object : TypeToken<ArrayList<StoryContent>>() {}.rawType
                                            )
                                        )
                                )
                            } else {
                                listener.errorDialog()
                            }
                    }
            }

        }

        // Both title views get the text; the visibility set above decides which one shows.
        holder.binding.titleStory.text = sampleStoryList[position].story_title
        holder.binding.tabletTitleStory.text = sampleStoryList[position].story_title
        // library_image is preferred for the cover, with a fallback to cover_image when it is null
        // or empty. The popup's share action uses the same rule.
        if(!sampleStoryList[position].library_image.isNullOrEmpty()){
            Glide.with(context).load(sampleStoryList[position].library_image).into(holder.binding.coverImage)
            Glide.with(context).load(sampleStoryList[position].library_image).into(holder.binding.tabletCoverImage)
        }else{
            Glide.with(context).load(sampleStoryList[position].cover_image).into(holder.binding.coverImage)
            Glide.with(context).load(sampleStoryList[position].cover_image).into(holder.binding.tabletCoverImage)
        }
        // An is_favourite of "0" shows the empty heart; any other value shows the filled one.
        if (sampleStoryList[position].is_favourite == "0"){
            Glide.with(context).load(R.drawable.heart_unfill2).into(holder.binding.fav)
        }
        else{
            Glide.with(context).load(R.drawable.heart_fill2).into(holder.binding.fav)
        }

        // Tapping the heart asks the listener for the opposite state: "1" when is_favourite is
        // "0", otherwise "0". Nothing here changes is_favourite, so the icon flips only once the
        // entry is updated and the row is bound again.
        holder.binding.fav.setOnClickListener{
            if (sampleStoryList[position].is_favourite == "0"){
                val story_id = sampleStoryList[position].story_id
                listener.favIconClick(position, story_id!!, "1")
            } else{
                val story_id = sampleStoryList[position].story_id
                listener.favIconClick(position, story_id!!, "0")
            }
        }
    }

    /**
     * Counts the backing list, which notifyData changes in place.
     */
    override fun getItemCount(): Int {
        return sampleStoryList.size
    }

    /**
     * Builds a new action menu for the story whose fields were last copied into the adapter, and
     * shows it near the given view. Each action comes as a phone and tablet TextView pair, and the
     * *_v views group the rows. Which rows appear depends on isRemix, isSubmit and whether
     * profileId matches the local profile.
     */
    fun showCustomPopup(view: View) {
        val popupView = LayoutInflater.from(context).inflate(R.layout.popup_layout, null)

        // Initialize PopupWindow with wrap content
        val popupWindow = PopupWindow(popupView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, true)
        // The popup is focusable. With this transparent background set, a touch outside it or a
        // back press closes it.
        popupWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        var tv_share_now: TextView = popupView.findViewById(R.id.tv_share_now)
        var tv_share_now_tab: TextView = popupView.findViewById(R.id.tv_share_now_tab)

        var tv_remix: TextView = popupView.findViewById(R.id.tv_remix)
        var tv_remix_tab: TextView = popupView.findViewById(R.id.tv_remix_tab)

        var tv_convert_video: TextView = popupView.findViewById(R.id.tv_convert_video)
        var tv_convert_video_tab: TextView = popupView.findViewById(R.id.tv_convert_video_tab)

        var tv_submit_choice: TextView = popupView.findViewById(R.id.tv_submit_choice)
        var tv_submit_choice_tab: TextView = popupView.findViewById(R.id.tv_submit_choice_tab)

        var tv_save_pdf: TextView = popupView.findViewById(R.id.tv_save_to_pdf)
        var tv_save_pdf_tab: TextView = popupView.findViewById(R.id.tv_save_to_pdf_tab)

        var tv_delete: TextView = popupView.findViewById(R.id.tv_delete)
        var tv_delete_tab: TextView = popupView.findViewById(R.id.tv_delete_tab)

        var tv_create_video: TextView = popupView.findViewById(R.id.tv_create_video)
        var tv_create_video_tab: TextView = popupView.findViewById(R.id.tv_create_video_tab)

        var tv_save_pdf_sub: TextView = popupView.findViewById(R.id.tv_save_to_pdf_sub)
        var tv_save_pdf_tab_sub: TextView = popupView.findViewById(R.id.tv_save_to_pdf_tab_sub)

        var share_v: View = popupView.findViewById(R.id.share_v)
        var remix_v: View = popupView.findViewById(R.id.remix_v)
        var submit_v: View = popupView.findViewById(R.id.submit_v)
        var convert_v: View = popupView.findViewById(R.id.convert_v)
        var save_v: View = popupView.findViewById(R.id.save_v)
        var crate_v: View = popupView.findViewById(R.id.crate_v)

        // The create-video group is always hidden. The remix group shows only when isRemix is 1.
        crate_v.visibility = View.GONE
        if(isRemix ==1){
            remix_v.visibility = View.VISIBLE
            if(UserInfo.getIsTablet(context)){
                tv_remix_tab.visibility = View.VISIBLE
                tv_remix.visibility = View.GONE
            }else{
                tv_remix.visibility = View.VISIBLE
                tv_remix_tab.visibility = View.GONE
            }
        }else{
            tv_remix_tab.visibility = View.GONE
            tv_remix.visibility = View.GONE
            remix_v.visibility = View.GONE
        }


        // Convert to video is offered for every story.
        convert_v.visibility = View.VISIBLE
        if (UserInfo.getIsTablet(context)){
            tv_convert_video.visibility = View.GONE
            tv_convert_video_tab.visibility = View.VISIBLE
        }else{
            tv_convert_video.visibility = View.VISIBLE
            tv_convert_video_tab.visibility = View.GONE
        }


        // For another profile's story, share is hidden and only the _sub save-to-PDF item is
        // shown. Delete and submit are left as the freshly inflated layout has them.
        if (UserInfo.getProfileId(context) != profileId ) {
            tv_share_now.visibility = View.GONE
            tv_share_now_tab.visibility = View.GONE
            save_v.visibility = View.VISIBLE
            if (UserInfo.getIsTablet(context)){
                tv_save_pdf_sub.visibility = View.GONE
                tv_save_pdf_tab_sub.visibility = View.VISIBLE
            }else{
                tv_save_pdf_sub.visibility = View.VISIBLE
                tv_save_pdf_tab_sub.visibility = View.GONE
            }
        } else {
            // For the local profile's own story, share and delete are shown. An unsubmitted story
            // (isSubmit 0) also offers submit, together with the _sub save item. A submitted story
            // gets the other save-to-PDF item instead. Example: an own phone story with isSubmit 1
            // and isRemix 0 shows share, delete, convert and tv_save_to_pdf, with no submit.
            share_v.visibility = View.VISIBLE
            if (UserInfo.getIsTablet(context)){
                tv_share_now_tab.visibility = View.VISIBLE
                tv_delete_tab.visibility = View.VISIBLE
                tv_share_now.visibility = View.GONE
                tv_delete.visibility = View.GONE
            }else{
                tv_share_now.visibility = View.VISIBLE
                tv_delete.visibility = View.VISIBLE
                tv_share_now_tab.visibility = View.GONE
                tv_delete_tab.visibility = View.GONE
            }
            if(UserInfo.getIsTablet(context)){
                if (isSubmit == 0){
                    tv_submit_choice_tab.visibility=View.VISIBLE
                    tv_submit_choice.visibility=View.GONE
                    tv_save_pdf_sub.visibility = View.GONE
                    tv_save_pdf_tab_sub.visibility = View.VISIBLE
                    submit_v.visibility = View.VISIBLE
                    save_v.visibility = View.VISIBLE
                }else{
                    tv_submit_choice.visibility=View.GONE
                    tv_save_pdf_sub.visibility = View.GONE
                    tv_save_pdf_tab_sub.visibility = View.GONE
                    tv_save_pdf_tab.visibility = View.VISIBLE
                    save_v.visibility = View.VISIBLE
                }

            }else{
                if (isSubmit == 0){
                    tv_submit_choice.visibility=View.VISIBLE
                    tv_submit_choice_tab.visibility=View.GONE
                    tv_save_pdf_sub.visibility = View.VISIBLE
                    tv_save_pdf_tab_sub.visibility = View.GONE
                    submit_v.visibility = View.VISIBLE
                    save_v.visibility = View.VISIBLE
                }else{
                    tv_submit_choice.visibility=View.GONE
                    tv_save_pdf_sub.visibility = View.GONE
                    tv_save_pdf_tab_sub.visibility = View.GONE
                    tv_save_pdf.visibility= View.VISIBLE
                    save_v.visibility = View.VISIBLE
                }

            }
        }


        // Submit passes the stored clickedPosition and storyId, so it acts on the story the menu
        // was opened for.
        tv_submit_choice_tab.setOnClickListener {
            popupWindow.dismiss()
            listener.submitBook(clickedPosition, storyId.toString())
        }
        tv_submit_choice.setOnClickListener{
            popupWindow.dismiss()
            listener.submitBook(clickedPosition, storyId.toString())
        }
        // Share reads the title, image and creator name from the list at clickedPosition and
        // prefers library_image, as the card does, while the ID comes from storyId.
        tv_share_now.setOnClickListener{
            if(!sampleStoryList[clickedPosition].library_image.isNullOrEmpty()){
                listener.share(storyId, sampleStoryList[clickedPosition].library_image.toString(), sampleStoryList[clickedPosition].story_title.toString(), sampleStoryList[clickedPosition].user_profile?.name.toString())
            }else{
                listener.share(storyId, sampleStoryList[clickedPosition].cover_image.toString(), sampleStoryList[clickedPosition].story_title.toString(), sampleStoryList[clickedPosition].user_profile?.name.toString())
            }
            popupWindow.dismiss()
        }
        tv_share_now_tab.setOnClickListener{
            if(!sampleStoryList[clickedPosition].library_image.isNullOrEmpty()){
                listener.share(storyId, sampleStoryList[clickedPosition].library_image.toString(), sampleStoryList[clickedPosition].story_title.toString(), sampleStoryList[clickedPosition].user_profile?.name.toString())
            }else{
                listener.share(storyId, sampleStoryList[clickedPosition].cover_image.toString(), sampleStoryList[clickedPosition].story_title.toString(), sampleStoryList[clickedPosition].user_profile?.name.toString())
            }
            popupWindow.dismiss()
        }
        tv_remix.setOnClickListener{
            listener.remix(storyId)
            popupWindow.dismiss()
        }
        tv_remix_tab.setOnClickListener{
            listener.remix(storyId)
            popupWindow.dismiss()
        }
        // All four save-to-PDF items give a confirm haptic and pass the stored pdfUrl to
        // listener.download.
        tv_save_pdf.setOnClickListener{
            it.performHapticFeedback(HapticFeedbackConstants.CONFIRM)
            listener.download(pdfUrl)
            popupWindow.dismiss()
        }
        tv_save_pdf_tab.setOnClickListener{
            it.performHapticFeedback(HapticFeedbackConstants.CONFIRM)
            listener.download(pdfUrl)
            popupWindow.dismiss()
        }
        tv_save_pdf_sub.setOnClickListener{
            it.performHapticFeedback(HapticFeedbackConstants.CONFIRM)
            listener.download(pdfUrl)
            popupWindow.dismiss()
        }
        tv_save_pdf_tab_sub.setOnClickListener{
            it.performHapticFeedback(HapticFeedbackConstants.CONFIRM)
            listener.download(pdfUrl)
            popupWindow.dismiss()
        }
        // Convert passes storyType and the isTTS text that were copied when the menu opened.
        tv_convert_video.setOnClickListener{
            listener.convertToVideo(storyId, storyType, isTTS)
            popupWindow.dismiss()
        }
        tv_convert_video_tab.setOnClickListener{
            listener.convertToVideo(storyId, storyType, isTTS)
            popupWindow.dismiss()
        }
        // Delete only passes the ID on; the adapter removes no row itself.
        tv_delete.setOnClickListener{
            listener.delete(storyId)
            popupWindow.dismiss()
        }
        tv_delete_tab.setOnClickListener{
            listener.delete(storyId)
            popupWindow.dismiss()
        }


        // Find the position where you want to show the popup
        val location = IntArray(2)
        // getLocationInWindow fills the array with the anchor's x and y in window coordinates. The
        // popup is placed at that x, and at that y minus the popup's reported height and a further
        // 450 pixels, so it opens upward from the anchor.
        view.getLocationInWindow(location)

        // Show the popup near the clicked view
        popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, location[0], location[1]-popupWindow.height-450)
    }
}
