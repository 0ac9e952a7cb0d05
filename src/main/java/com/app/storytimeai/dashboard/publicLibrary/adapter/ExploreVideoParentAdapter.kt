/*
 * Shows a vertical list of categories, where each row holds a horizontal list of videos, and
 * routes taps on those videos to listeners that the hosting screen supplies. Data enters through
 * the constructor list or notify. onCreateViewHolder picks a phone or tablet row layout.
 * onBindViewHolder fills the row header, and bind then builds a child adapter through
 * setInnerAdapter. That child adapter gets an anonymous LibraryInterface object, which passes
 * remix, favourite, share, download and delete events on to the constructor callbacks. Shared
 * state is the favClicked fields, the global AppConstant.isProgress flag that blocks favourite and
 * delete taps, and AppConstant.IS_DIALOG, which stays true while the error dialog is open.
 */
package com.app.storytimeai.dashboard.publicLibrary.adapter

import android.app.Dialog
import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.storytimeai.R
import com.app.storytimeai.constant.AppConstant
import com.app.storytimeai.dashboard.publicLibrary.model.PublicLibraryVideoResponseModel
import com.app.storytimeai.databinding.ErrorPopupBinding
import com.app.storytimeai.interfaces.LibraryInterface
import com.app.storytimeai.util.UserInfo
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.dynamiclinks.ktx.androidParameters

/**
 * outerList is the same list object that every child adapter receives, so notify's in-place
 * changes reach them too; openButtomSheet is handed to each child adapter and receives a video id
 * as a String.
 */
class ExploreVideoParentAdapter(
    val context: Context,
    val outerList: ArrayList<PublicLibraryVideoResponseModel.Data>,
    private var shareDeep: SharedDeepLink,
    private var onCLickListener: OnClickListener,
    private var markFavouriteApi: MarkFavouriteApi,
    private var delete: Delete,
    private var remixIt: RemixIt,
    private val openButtomSheet: (id: String) -> Unit,
) :

    RecyclerView.Adapter<ExploreVideoParentAdapter.OuterViewHolder>() {

    /**
     * These hold the id, position and status of the last favourite tap that got past the
     * isProgress check; they are written just before markFavouriteApi is called, so the values are
     * in place during that call.
     */
    var favClickedId = 0
    var favClickedPos = 0
    var favClickedValue = ""

    /**
     * Both are reassigned on every bind, so each refers to the child adapter of the most recently
     * bound row, not to any fixed row; reading one before its first assignment throws
     * UninitializedPropertyAccessException, and phones only ever set adapter while tablets only
     * set adapter2.
     */
    lateinit var adapter: ExploreVideoChildAdapter
    lateinit var adapter2: ExploreVideoChildTabletAdapter
    private var downloadManager: DownloadManager? = null

    /**
     * The list is replaced in place rather than swapped, which keeps the reference shared with the
     * child adapters valid; passing outerList itself leaves it empty, because clear runs before
     * addAll.
     */
    fun notify(dataItem: ArrayList<PublicLibraryVideoResponseModel.Data>) {
        outerList.clear()
        outerList.addAll(dataItem)
        notifyDataSetChanged()
    }


    /**
     * Both layouts must contain the four view ids that OuterViewHolder looks up, or its
     * findViewById calls fail.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OuterViewHolder {
        if (UserInfo.getIsTablet(context)) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.parent_story_tablet_item, parent, false)
            return OuterViewHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.parent_story_item, parent, false)
            return OuterViewHolder(view)
        }
    }

    /**
     * view1Parent is shown only on the last row; with three categories, only position 2 shows it.
     * Because holders are recycled, the visibility states and the click listener are set again on
     * every bind.
     */
    override fun onBindViewHolder(holder: OuterViewHolder, position: Int) {
        if (position == outerList.size - 1) {
            holder.view1.visibility = View.VISIBLE
        } else {
            holder.view1.visibility = View.GONE
        }

        val data = outerList[position]
        // A category with no videos keeps its row but hides both the title and the view-all link.
        if (data.video.isEmpty()) {
            holder.tv_top_story.visibility = View.GONE
            holder.tv_view_all.visibility = View.GONE
        } else {
            holder.tv_top_story.text = data.category
            holder.tv_top_story.visibility = View.VISIBLE
            holder.tv_view_all.visibility = View.VISIBLE
        }

        holder.tv_view_all.setOnClickListener {
            // click takes a non-null Int, so a null category_id makes the view-all tap do nothing.
            if (data.category_id != null) {
                onCLickListener.click(data.category_id, data.category)
            }
        }
        holder.bind(data)
    }

    override fun getItemCount(): Int = outerList.size

    /**
     * Declared inner so that bind can reach the outer adapter's setInnerAdapter and its callbacks.
     */
    inner class OuterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val innerRecyclerView: RecyclerView = itemView.findViewById(R.id.inner_recyclerview)
        val tv_top_story: TextView = itemView.findViewById(R.id.tv_top_story)
        val tv_view_all: TextView = itemView.findViewById(R.id.tv_view_all)
        val view1: View = itemView.findViewById(R.id.view1Parent)

        /**
         * A fresh LinearLayoutManager and child adapter are created on each bind, so a recycled
         * row's horizontal list starts again from its first item.
         */
        fun bind(outerData: PublicLibraryVideoResponseModel.Data) {
            // ‚úÖ Inner RecyclerView LayoutManager
            innerRecyclerView.layoutManager =
                LinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)

            // ‚úÖ Pass data to your existing setInnerAdapter()
            setInnerAdapter(innerRecyclerView, outerData)
        }
    }


    /**
     * In this file it is called with the video id, the status string from the tap and a null third
     * argument.
     */
    interface MarkFavouriteApi {
        fun markFavouriteApi(selected: Int, adapter: String, adapter1: ExploreBookChildAdapter?)
    }

    interface Delete {
        fun deleteFromList(selected: Int)
    }

    interface RemixIt {
        fun remix(id: Int)
    }

    /**
     * download and downloadPdf are picked by the child's download handler; click is only used by
     * the view-all link.
     */
    interface OnClickListener {
        fun download(url: String)
        fun downloadPdf(url: String)
        fun saveStoryErrorDialogInterface(signupString: String, type: String)
        fun click(catagoryId: Int, category: String?)

    }

    /**
     * Receives the child adapter's shareVideo arguments unchanged, in the same order.
     */
    interface SharedDeepLink {
        fun sharedDeepLink(
            id: Int,
            url: String,
            categoryId: String,
            title: String,
            coverImage: String,
            storyTitle: String,
            createdBy: String,
        )
    }

    /**
     * The category id is passed as data.category_id.toString(), so a null id reaches the child
     * adapter as the text "null".
     */
    private fun setInnerAdapter(
        recyclerView: RecyclerView,
        data: PublicLibraryVideoResponseModel.Data,
    ) {

        if (!UserInfo.getIsTablet(context)) {
            adapter = ExploreVideoChildAdapter(context, data.video,
                true, false,
                object : LibraryInterface {
                    override fun share(
                        id: Int, coverImage: String, storyTitle: String, createdBy: String
                    ) {

                    }

                    override fun unsave(id: Int) {}

                    override fun errorDialog() {
                        this@ExploreVideoParentAdapter.errorDialog("Book Creation is under development.")
                    }

                    override fun remix(id: Int) {
                        remixIt.remix(id)
                    }

                    override fun convertToVideo(id: Int, type: String, isTTS: String) {
                        TODO("Not yet implemented")
                    }

                    // A tap while isProgress is true is dropped without any feedback, and the
                    // favClicked fields keep their earlier values.
                    override fun favIconClick(pos: Int, id: Int, status: String) {
                        if (!AppConstant.isProgress) {
                            favClickedId = id
                            favClickedPos = pos
                            favClickedValue = status
                            markFavouriteApi.markFavouriteApi(id, status, null)
                        }
                    }

                    override fun onItemClick(catagoryId: Int, category: String?) {

                    }

                    override fun shareVideo(
                        id: Int, url: String, categoryId: String, title: String,
                        coverImage: String, storyTitle: String, createdBy: String
                    ) {
                        shareDeep.sharedDeepLink(
                            id,
                            url,
                            categoryId,
                            title,
                            coverImage,
                            storyTitle,
                            createdBy
                        )
                    }

                    // Signed-out users get the sign-up prompt with type "pdf". Otherwise, a
                    // non-empty url goes to downloadPdf and an empty url goes to download; for
                    // example, "" calls download("").
                    override fun download(url: String) {
                        val usertoken = UserInfo.getToken(context)
                        if (usertoken.isNullOrEmpty()) {
                            onCLickListener.saveStoryErrorDialogInterface(
                                context.getString(R.string.please_signup_or_signin_pdf),
                                "pdf"
                            )

                        } else {
                            if (url != "") onCLickListener.downloadPdf(url)
                            else onCLickListener.download(url)
                        }
                    }

                    // Like favourites, deletes that arrive while isProgress is true are dropped
                    // silently.
                    override fun delete(id: Int) {
                        if (!AppConstant.isProgress) {
                            delete.deleteFromList(id)
                        }
                    }

                    override fun kebabView(view: View) {

                    }
                }, outerList,
                data.category_id.toString()

            ) { id -> openButtomSheet(id) }
            recyclerView.adapter = adapter
        } else {

            // The tablet branch builds the same kind of callback object for the tablet child
            // adapter, and passes the bottom-sheet lambda as an ordinary argument rather than a
            // trailing one.
            adapter2 =
                ExploreVideoChildTabletAdapter(context, data.video,
                    true, false,
                    object : LibraryInterface {
                        override fun share(
                            id: Int,
                            coverImage: String,
                            storyTitle: String,
                            createdBy: String,
                        ) {

                        }

                        override fun onItemClick(catagoryId: Int, category: String?) {

                        }


                        override fun shareVideo(
                            id: Int, url: String, categoryId: String, title: String,
                            coverImage: String, storyTitle: String, createdBy: String
                        ) {
                            shareDeep.sharedDeepLink(
                                id,
                                url,
                                categoryId,
                                title,
                                coverImage,
                                storyTitle,
                                createdBy
                            )
                        }

                        // Uses the same sign-in check and url routing as the phone branch.
                        override fun download(url: String) {
                            val usertoken = UserInfo.getToken(context)
                            if (usertoken.isNullOrEmpty()) {
                                onCLickListener.saveStoryErrorDialogInterface(
                                    context.getString(R.string.please_signup_or_signin_pdf),
                                    "pdf"
                                )

                            } else {
                                if (url != "") onCLickListener.downloadPdf(url)
                                else onCLickListener.download(url)
                            }
                        }

                        override fun delete(id: Int) {
                            if (!AppConstant.isProgress) {
                                delete.deleteFromList(id)
                            }
                        }

                        override fun errorDialog() {
                            this@ExploreVideoParentAdapter.errorDialog("Book Creation is under development.")
                        }

                        override fun remix(id: Int) {
                            remixIt.remix(id)
                        }

                        override fun convertToVideo(id: Int, type: String, isTTS: String) {
                            TODO("Not yet implemented")
                        }

                        override fun unsave(id: Int) {}

                        override fun kebabView(view: View) {

                        }

                        override fun favIconClick(pos: Int, id: Int, status: String) {
                            // As in the phone branch, the tap is only recorded and sent when no operation
                            // is in progress.
                            if (!AppConstant.isProgress) {
                                favClickedId = id
                                favClickedPos = pos
                                favClickedValue = status
                                markFavouriteApi.markFavouriteApi(id, status, null)
                            }
                        }
                    }, outerList, data.category_id.toString(), { id -> openButtomSheet(id) })
            recyclerView.adapter = adapter2

        }
    }

    /**
     * The dialog cannot be cancelled, so only the OK button closes it, and that button is the only
     * place where IS_DIALOG goes back to false.
     */
    fun errorDialog(text: String) {
        AppConstant.IS_DIALOG = true
        val mDialog = Dialog(context)
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        mDialog.setCancelable(false)
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val binding = ErrorPopupBinding.inflate(inflater)
        mDialog.setContentView(binding.root)
        mDialog.window!!.setBackgroundDrawableResource(R.drawable.bg_dialog)
        // The message is set after setContentView, on the view that the dialog now shows.
        binding.tv1.text = text
        binding.tvOk.setOnClickListener {
            it.performHapticFeedback(HapticFeedbackConstants.CONFIRM)
            mDialog.dismiss()
            AppConstant.IS_DIALOG = false
        }
        mDialog.show()
    }

    /**
     * getShareableLink receives the short link, or the long link when the short one cannot be
     * built. The default callback does nothing with the result.
     */
    fun generateSharingLink(
        deepLink: Uri,
        getShareableLink: (shareableLink: String) -> Unit = {}
    ) {
        // The same builder is kept so that the failure listener can build the long link from
        // identical settings.
        val builder = FirebaseDynamicLinks.getInstance().createDynamicLink()
        builder.setLink(deepLink)
        builder.setDomainUriPrefix("https://dynamic-links.example")
        builder.androidParameters { build() }
        // Building the short link runs asynchronously, so the callback fires after this method has
        // returned, from either the success listener or the failure listener.
        builder.buildShortDynamicLink()
            .addOnSuccessListener { link ->
                getShareableLink(link.shortLink.toString())
            }.addOnFailureListener {
                getShareableLink(builder.buildDynamicLink().uri.toString())
            }
    }

}
