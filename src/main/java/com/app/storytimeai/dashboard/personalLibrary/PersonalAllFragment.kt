/*
 * Shows the user's personal library as a paged grid of books and videos, and runs the per-item
 * actions offered by the list adapter: favourite, like, share, download, remix, convert to video,
 * submit, unsave and delete. Each action sends a request through LibraryViewModel. Its result
 * comes back on a LiveData watched in observer(), which updates booksList and the adapter or opens
 * the next dialog. Because request and reply are split, fields such as submitPosition,
 * favClickedPos, deleteType and createVideoType are set before a request and read when its reply
 * arrives, so a second action of the same kind overwrites them. The list reloads from offset 0
 * after most changes, on local broadcasts, on pull-to-refresh, and every 60 seconds while any
 * story has is_completed equal to "0".
 */
package com.app.storytimeai.dashboard.personalLibrary

import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.SystemClock
import android.view.Gravity
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.appcompat.widget.ListPopupWindow
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.storytimeai.BaseFragment
import com.app.storytimeai.R
import com.app.storytimeai.api.AppApplication
import com.app.storytimeai.bottomsheet.ShareAppBottomSheet
import com.app.storytimeai.bottomsheet.ShareBookVideoBottomSheet
import com.app.storytimeai.constant.AppConstant
import com.app.storytimeai.dashboard.create.CreateStoryActivity
import com.app.storytimeai.dashboard.create.model.CreateStoryRequestModel
import com.app.storytimeai.dashboard.library.LibraryViewModel
import com.app.storytimeai.dashboard.library.model.Datum
import com.app.storytimeai.dashboard.personalLibrary.adapter.PersonalLibraryAllAdapter
import com.app.storytimeai.dashboard.personalLibrary.model.PersonalLibraryApiResponseModel
import com.app.storytimeai.databinding.CommonFragmentPersonalBookBinding
import com.app.storytimeai.databinding.LogoutPopUpBinding
import com.app.storytimeai.databinding.SubmitPopUpBinding
import com.app.storytimeai.interfaces.PersonalLibraryInterface
import com.app.storytimeai.util.InternetConnectionCheck
import com.app.storytimeai.util.UserInfo
import com.google.gson.Gson

class PersonalAllFragment : BaseFragment() {

    /**
     * Display names from the last category reply, in order, skipping entries whose category_name
     * is null; cleared and rebuilt on every category reply.
     */
    var categoryNameList = ArrayList<String>()
    /**
     * Either "book" or "video", set by submitBook or submitVideo; submitApi sends it as the type,
     * and the submit observer uses it to pick the counter, broadcast and rating prompt.
     */
    var submitType = ""
    /**
     * Set to "book" or "video" when a delete or unsave dialog opens; the delete observer reads it
     * to choose which list-refresh broadcast to send.
     */
    var deleteType = ""
    /**
     * Story id of the last convert-to-video tap, passed to the not-supported dialog when the
     * create-video reply has status 204.
     */
    var createVideoId = 0
    /**
     * Length tier recorded for the gamification milestone after a video is created: 2 or 3 for
     * paid medium or extra-long videos, and 1 for small videos and any free tier.
     */
    var createVideoType = 1
    /**
     * Id and adapter position of the item being submitted. They are kept here because the submit
     * dialog opens only after the category list arrives, and the submit reply marks
     * booksList[submitPosition] as submitted.
     */
    var submitId = ""
    var submitPosition = 0
    /**
     * Reused for every remix: each reply overwrites its fields before it is serialised to JSON.
     * The exception is voiceId, which keeps the earlier value when the reply has no voice id.
     */
    private val createStoryData = CreateStoryRequestModel()
    private var isLastPage2 = false
    lateinit var adapter: PersonalLibraryAllAdapter
    private var mLastClickTime: Long = 0
    private var mLastClickTime2: Long = 0
    /**
     * True while a page request is outstanding. It stays true after a reply shorter than
     * AppConstant.LIMIT, which stops the scroll listener from asking for more pages until a later
     * reply brings a full page.
     */
    internal var isDataLoading = false
    lateinit var viewModel: LibraryViewModel
    lateinit var binding: CommonFragmentPersonalBookBinding
    /**
     * Offset sent with the next list request. A value of 0 asks for the first page and makes the
     * reply replace booksList; any other value appends. The scroll listener sets it to the current
     * list size.
     */
    var offsett = 0
    /**
     * Becomes true with the first list reply and is not reset in this class; once true, the
     * delayed no-internet dialog in getListApi is not shown.
     */
    var isListData = false
    /**
     * Fragment-side copy of every item loaded so far, in adapter order; positions reported by
     * adapter callbacks are used as indexes into it.
     */
    var booksList = ArrayList<PersonalLibraryApiResponseModel.Data>()
    var favClickedId = 0
    /**
     * Position and requested status of the last favourite tap. The favourite observer reads them
     * to set is_favourite to "1" or "0" on that item.
     */
    var favClickedPos = 0
    var favClickedValue = ""
    private var popupWindowList: ListPopupWindow? = null
    private var selectedSubmitCategory = 0
    /**
     * Category objects behind the names list; openPopup looks up category_id here by the index of
     * the picked row.
     */
    private var categoryArrayList = java.util.ArrayList<Datum>()
    /**
     * Keeps at most one 60-second reload pending at a time, so repeated list replies do not stack
     * timers.
     */
    private var isPollScheduled = false

    companion object {
        fun newInstance(): PersonalAllFragment {
            return PersonalAllFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
// Inflate the layout for this fragment
        binding = CommonFragmentPersonalBookBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
// Register the broadcast receiver
        unregisterBroadCast()
        registerRefreshAllBroadCast()
        registerStoryCreationBroadCast()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = ViewModelProvider(this)[LibraryViewModel::class.java]

// grid layout
        binding.storyList.layoutManager = if (UserInfo.getIsTablet(requireContext())) {
            GridLayoutManager(requireContext(), 3)
        } else {
            GridLayoutManager(requireContext(), 2)
        }

        if (UserInfo.getIsTablet(requireContext())) {
            binding.shimmerMobile.visibility = View.GONE
            binding.shimmerTablet.visibility = View.VISIBLE
        } else {
            binding.shimmerMobile.visibility = View.VISIBLE
            binding.shimmerTablet.visibility = View.GONE
        }
        // The listener has to be added after the layout manager is set, because setScrollListener
        // reads it once and returns early on scroll if it is not a GridLayoutManager.
        setScrollListener()
        offsett = 0
        getListApi(0)

        // The adapter is built before observer() registers the LiveData observers, because the
        // list observer calls adapter.notifyData and the list-observer field is lateinit.
        storyListAdapter()
        observer()

// Set SwipeRefreshLayout listener
        binding.pullToRefresh.setOnRefreshListener {
// Refresh data here
            offsett = 0
            // Pull-to-refresh reloads from offset 0 with the progress dialog. The swipe spinner is
            // cleared as soon as the request is handed off, not when the reply arrives.
            getListApi(1)

// Set refreshing to false once data refresh is complete
            binding.pullToRefresh.isRefreshing = false
        }
    }

    private fun setScrollListener() {
        val layoutManager = binding.storyList.layoutManager
        binding.storyList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val gridLayoutManager = layoutManager as? GridLayoutManager ?: return
                // load the next page once the last item is visible
                if (dy > 0 && !isDataLoading &&
                    gridLayoutManager.findLastVisibleItemPosition() == booksList.size - 1
                ) {
                    // Example: with 20 books loaded and position 19 on screen, offsett becomes 20
                    // and the reply is appended after them. isDataLoading is raised before the
                    // request so further scroll events do not send the same page again.
                    offsett = booksList.size
                    isDataLoading = true
                    mLastClickTime = 0
                    getListApi(0)
                }
            }
        })
    }

    /**
     * Sends the submission confirmed in the submit dialog. category_id is always sent empty, and
     * comment is included only when the user typed one. type comes from submitType, so submitBook
     * or submitVideo must have run first; the reply is handled by the responseSubmitStoryList
     * observer.
     */
    private fun submitApi(storyId: String, categoryId: String, comment: String) {
        if (InternetConnectionCheck.verifyAvailableNetwork(AppApplication.appContext)) {
            val params: HashMap<String, String> = HashMap()
            if (comment != "") {
                params["story_id"] = storyId
                params["lang"] = UserInfo.getLanguageCode(requireContext()).toString()
                params["category_id"] = ""
                params["comment"] = comment
                params["type"] = submitType
            } else {
                params["story_id"] = storyId
                params["lang"] = UserInfo.getLanguageCode(requireContext()).toString()
                params["category_id"] = ""
                params["type"] = submitType
            }
            params["app_version"] = UserInfo.getAppVersion(requireContext()).toString()
            params["device_type"] = "android"
            params["os_version"] = UserInfo.getOSVersion(requireContext()).toString()
            params["model_name"] = UserInfo.getModelName(requireContext()).toString()
            viewModel.submitStory(
                params,
                UserInfo.getToken(requireContext()).toString()
            )
            showProgress(requireContext(), true)
        } else {
            noInternetDialog()
        }
    }

    /**
     * Asks for the settings of an existing story; the responseRemixData observer copies them into
     * createStoryData and opens CreateStoryActivity. Unlike most requests here, it neither checks
     * the network nor shows a progress dialog before sending.
     */
    fun remixApi(id: Int) {
        viewModel.remix(
            UserInfo.getToken(requireContext()).toString(),
            id,
            UserInfo.getLanguageCode(requireContext()).toString(),
            UserInfo.getAppVersion(requireContext()).toString(),
            "android",
            UserInfo.getOSVersion(requireContext()).toString(),
            UserInfo.getModelName(requireContext()).toString()
        )
    }

    /**
     * The reply is handled by the responseMarkFav observer, which relies on favClickedPos and
     * favClickedValue that favIconClick sets just before this call. status is sent unchanged as
     * is_status.
     */
    fun markFavouriteApi(id: Int, status: String) {
        if (InternetConnectionCheck.verifyAvailableNetwork(AppApplication.appContext)) {
            val map: HashMap<String, Any> = HashMap()
            map["profile_id"] = UserInfo.getProfileId(requireContext())
            map["story_id"] = id
            map["is_status"] = status
            map["lang"] = UserInfo.getLanguageCode(requireContext()).toString()
            map["app_version"] = UserInfo.getAppVersion(requireContext()).toString()
            map["device_type"] = "android"
            map["os_version"] = UserInfo.getOSVersion(requireContext()).toString()
            map["model_name"] = UserInfo.getModelName(requireContext()).toString()
            viewModel.markStoryFav(UserInfo.getToken(requireContext()).toString(), map)
            showProgress(requireContext(), true)
            AppConstant.isProgress = true
        } else {
            noInternetDialog()
        }
    }

    /**
     * showLoader 1 shows the blocking progress dialog, while 0 shows none. The request goes to the
     * ViewModel before the network check, and that check only decides between raising the progress
     * flag and a no-internet dialog two seconds later. That dialog is skipped once any list reply
     * has arrived or another no-internet popup is already up.
     */
    fun getListApi(showLoader: Int) {
        // Calls that come within 800 ms of the previous call are dropped. This guards against a
        // double tap; the scroll listener clears the window and is held back by isDataLoading.
        if (SystemClock.elapsedRealtime() - mLastClickTime > 800) {
            val params: HashMap<String, Any> = HashMap()
            params["offset"] = offsett
            params["lang"] = UserInfo.getLanguageCode(requireContext()).toString()
            params["id"] = UserInfo.getProfileId(requireContext())
            params["type"] = "all"
            params["filter"] = ""
            params["app_version"] = UserInfo.getAppVersion(requireContext()).toString()
            params["device_type"] = "android"
            params["os_version"] = UserInfo.getOSVersion(requireContext()).toString()
            params["model_name"] = UserInfo.getModelName(requireContext()).toString()
            viewModel.getPersonalLibraryData(
                UserInfo.getToken(requireContext()).toString(),
                params
            )
            if (InternetConnectionCheck.verifyAvailableNetwork(AppApplication.appContext)) {
                if (showLoader == 1) {
                    showProgress(requireContext(), true)
                }
                AppConstant.isProgress = true
            } else {
                delay(2000) {
                    if (!isListData && !AppConstant.IS_NO_INTERNET_POPUP_VISIBLE) {
                        noInternetDialog()
                    }
                }
            }
        }
        // The timestamp is updated even for dropped calls, so closely spaced calls keep being
        // dropped. Example: calls at 0, 500 and 1000 ms let only the first through, since each
        // later one is within 800 ms of the one before it.
        mLastClickTime = SystemClock.elapsedRealtime()
    }

    /**
     * Requests a video for the story with created_by "user", without a network check or progress
     * dialog. The reply goes to the responseCreateVideo observer, which reads createVideoType when
     * it arrives.
     */
    fun createVideoFromBook(id: Int) {
        val params: HashMap<String, Any> = HashMap()
        params["lang"] = UserInfo.getLanguageCode(requireContext()).toString()
        params["story_id"] = id
        params["created_by"] = "user"
        params["profile_id"] = UserInfo.getProfileId(requireContext()).toString()
        params["app_version"] = UserInfo.getAppVersion(requireContext()).toString()
        params["device_type"] = "android"
        params["os_version"] = UserInfo.getOSVersion(requireContext()).toString()
        params["model_name"] = UserInfo.getModelName((requireContext())).toString()
        viewModel.createVideoFromBook(
            UserInfo.getToken(requireContext()).toString(),
            params
        )
    }

    /**
     * Sends the liked status for a video. The responseLikeUnlike observer then reloads the list
     * and tells other screens to refresh their filtered video list.
     */
    private fun isLikeApi(video_id: String, status: String) {
        if (InternetConnectionCheck.verifyAvailableNetwork(AppApplication.appContext)) {
            val params: HashMap<String, String> = HashMap()
            params["lang"] = UserInfo.getLanguageCode(requireContext()).toString()
            params["video_id"] = video_id
            params["is_liked"] = status
            params["app_version"] = UserInfo.getAppVersion(requireContext()).toString()
            params["device_type"] = "android"
            params["os_version"] = UserInfo.getOSVersion(requireContext()).toString()
            params["model_name"] = UserInfo.getModelName(requireContext()).toString()
            viewModel.likeInVideo(
                params,
                UserInfo.getToken(requireContext()).toString()
            )
            showProgress(requireContext(), true)
        } else {
            noInternetDialog()
        }
    }

    /**
     * Registers one observer per ViewModel result, each tied to viewLifecycleOwner so they stop
     * with the view. Every observer first dismisses the progress dialog, whether or not its
     * request showed one.
     */
    private fun observer() {

        viewModel.responseRemixData.observe(viewLifecycleOwner) { response ->
            dismissProgress(true)
            AppConstant.isProgress = false
            // The remix reply is copied field by field into the create-story model. The model is
            // saved as JSON through UserInfo with the from-create-story flag set, and
            // CreateStoryActivity is started with come_from set to library.
            createStoryData.characterName = response.data.character_name
            createStoryData.characterDescription = response.data.character_desc
            createStoryData.chipName = response.data.character_id
            createStoryData.placeDescription = response.data.setting
            createStoryData.placeChip = response.data.setting_id
            createStoryData.plotDescription = response.data.plot
            createStoryData.plotChip = response.data.plot_id
            createStoryData.themeDescription = response.data.theme
            createStoryData.themeChip = response.data.theme_id
            createStoryData.vocabulary = response.data.vocabulary
            createStoryData.toneId = response.data.tone_id
            createStoryData.lengthId = response.data.story_length
            createStoryData.imageStyleId = response.data.image_style_id
            createStoryData.imageStyle = response.data.image_style
            createStoryData.languageId = response.data.language_id
            if (!response.data.voice_id.isNullOrEmpty()) {
                createStoryData.voiceId = response.data.voice_id.toString()
            }
            UserInfo.setFromCreateStory(requireContext(), true)
            val storyDataJson = Gson().toJson(createStoryData)
            UserInfo.setModel(requireContext(), storyDataJson)

            val intent = Intent(requireContext(), CreateStoryActivity::class.java)
            intent.putExtra("come_from", "library")
            startActivity(intent)
        }

        viewModel.responsePersonalLibraryData.observe(viewLifecycleOwner) { response ->
            isListData = true
            dismissProgress(true)
            AppConstant.isProgress = false
            // A page shorter than AppConstant.LIMIT is taken as the last one, so isDataLoading
            // stays true and scrolling stops asking for more pages; a full page clears it.
            // isLastPage2 records the same condition.
            isDataLoading = response.data.size < AppConstant.LIMIT
            if (response.data.size < AppConstant.LIMIT) {
                isLastPage2 = true
            }
            // A reply for offset 0 replaces the list, and a reply for any other offset is
            // appended; adapter.notifyData receives the same page and offset to do likewise.
            if (offsett == 0) {
                booksList.clear()
            }
            booksList.addAll(response.data)
            adapter.notifyData(response.data, offsett)
            binding.shimmerLayoutPhone.visibility = View.GONE
            binding.loader.visibility = View.GONE
            binding.storyList.visibility = View.VISIBLE
            if (booksList.isNotEmpty()) {
                binding.noData.visibility = View.GONE
                binding.pullToRefresh.visibility = View.VISIBLE
            } else {
                binding.noData.visibility = View.VISIBLE
                binding.pullToRefresh.visibility = View.GONE
                // When the library is empty, a pending gamification request is answered here once:
                // "share" opens the app share sheet, and "submit" shows a message that there is
                // nothing to submit. The flag is cleared in either case.
                if (AppConstant.FROM_GAMIFICATION_TYPE == "share") {
                    AppConstant.FROM_GAMIFICATION_TYPE = ""
                    val shareBook = ShareAppBottomSheet.newInstance(
                        "personalLibrary"
                    )
                    shareBook.dialog?.window?.setLayout(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                    shareBook.dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    shareBook.show(requireActivity().supportFragmentManager, "")
                } else if (AppConstant.FROM_GAMIFICATION_TYPE == "submit") {
                    AppConstant.FROM_GAMIFICATION_TYPE = ""
                    val mssg =
                        getString(R.string.gamification_no_books_video_dailog)
                    errorDialog(mssg)
                }
            }
            // The loop stops at the first story with is_completed "0" and sets ALL_IN_DEVELOPMENT.
            // Each completed story before it sets the flag false and schedules an adapter refresh
            // one second later. Example: statuses "1", "1", "0" schedule two refreshes and leave
            // the flag true. With an empty list the loop does not run, and the flag keeps its
            // earlier value.
            for (i in 0 until booksList.size) {
                if (booksList[i].is_completed == "0") {
                    AppConstant.ALL_IN_DEVELOPMENT = true
                    break
                } else {
                    AppConstant.ALL_IN_DEVELOPMENT = false
                    delay(1000) {
                        adapter.notifyDataSetChanged()
                    }
                }
            }
            if (AppConstant.ALL_IN_DEVELOPMENT && !isPollScheduled) {
                // poll again while some stories are still being generated
                isPollScheduled = true
                delay(60000) {
                    // The guard is cleared before the reload so that the reload's own reply can
                    // schedule the next poll if stories are still unfinished.
                    isPollScheduled = false
                    // isAdded and the view are checked because the fragment may be gone after 60
                    // s, and getListApi calls requireContext, which throws once the fragment is
                    // detached.
                    if (isAdded && view != null) {
                        offsett = 0
                        getListApi(0)
                    }
                }
            }
        }

        viewModel.responseSubmitStoryList.observe(viewLifecycleOwner) { response ->
            dismissProgress(true)
            errorDialog(response.message)
            // Each successful submit adds one to BADGE_7_POINT before baseMilestonePopUp is
            // called.
            AppConstant.BADGE_7_POINT += 1
            baseMilestonePopUp("")
            // The item is marked using the position stored when the submit flow started, not a
            // position carried by the reply.
            booksList[submitPosition].is_submit = 1
            adapter.notifyDataSetChanged()
            if (submitType == "book") {
                sendRefreshBookListBroadcast()
                UserInfo.setSubmitBookCount(
                    requireContext(),
                    UserInfo.getSubmitBookCount(requireContext()) + 1
                )

                // The rating prompt appears only while RATING_COUNT is below 1, and only when the
                // stored book count has just reached 1, that is, on the first submitted book.
                // Videos follow the same rule with their own counter below.
                if (AppConstant.RATING_COUNT < 1) {
                    if (UserInfo.getSubmitBookCount(requireContext()) == 1) {
                        ratingAndReviewPopUp("Submit Book")
                    }
                }

            } else {
                sendRefreshVideoListBroadcast()
                UserInfo.setSubmitVideoCount(
                    requireContext(),
                    UserInfo.getSubmitVideoCount(requireContext()) + 1
                )
                if (AppConstant.RATING_COUNT < 1) {
                    if (UserInfo.getSubmitVideoCount(requireContext()) == 1) {
                        ratingAndReviewPopUp("Submit Video")
                    }
                }
            }
        }

        viewModel.responseCreateVideo.observe(viewLifecycleOwner) { response ->
            dismissProgress(true)
            when (response.statusCode) {
                // Status 200 reloads the first page, tells the parent and video screens that a
                // video was made, records the length tier for the milestone popup and counts the
                // video. The rating prompt then follows on the first creation, as it does for
                // submits. Codes other than 200 and 204 only dismiss the progress dialog.
                200 -> {
                    offsett = 0
                    getListApi(0)
                    sendCreateVideoBroadCastToParentFragment()
                    sendRefreshVideoListBroadcast()
                    AppConstant.GAMIFICATION_MILESTONE_CREATE_VIDEO_TYPE = createVideoType
                    AppConstant.GAMIFICATION_MILESTONE_CREATE_VIDEO_POPUP = true
                    UserInfo.setCreateVideoCount(
                        requireContext(),
                        UserInfo.getCreateVideoCount(requireContext()) + 1
                    )
                    if (AppConstant.RATING_COUNT < 1) {
                        if (UserInfo.getCreateVideoCount(requireContext()) == 1) {
                            ratingAndReviewPopUp("Create Video")
                        }
                    }
                }

                204 -> {
                    // createVideoId is set whenever a video is requested from the list.
                    errorTTSNotSupportedDialog(response.message.toString(), createVideoId)
                }
            }
        }

        viewModel.responseMarkFav.observe(viewLifecycleOwner) {
            dismissProgress(true)
            AppConstant.isProgress = false
            // A favClickedValue of "1" means the item was just favourited. Any other value is
            // treated as a removal: it is logged and stored as "0".
            if (favClickedValue != "1") {
                logEvent("A_Remove_Favourite")
            }
            if (favClickedValue == "1") {
                booksList[favClickedPos].is_favourite = "1"
            } else {
                booksList[favClickedPos].is_favourite = "0"
            }
            adapter.notifyDataSetChanged()
            sendRefreshBookListBroadcast()
        }


        /* SUBMIT BOOK API*/
        viewModel.responseGetCategoryList.observe(viewLifecycleOwner) { response ->
            dismissProgress(true)
            // The reply message is kept in AppConstant.message for submitBottomSheet to show. The
            // dialog opens only when categories came back, using the submitPosition and submitId
            // set by submitBook or submitVideo; with an empty or null list, nothing follows once
            // the progress dialog closes.
            AppConstant.message = response.message
            categoryArrayList.clear()
            categoryNameList.clear()
            if (!response.data.isNullOrEmpty()) {
                categoryArrayList.addAll(response.data)
                for (i in categoryArrayList.indices) {
                    if (categoryArrayList[i].category_name != null) {
                        categoryNameList.add(
                            categoryArrayList[i].category_name!!
                        )
                    }
                }
                submitBottomSheet(submitPosition, submitId)
            }
        }

        viewModel.responseDeleteStory.observe(viewLifecycleOwner) {
            dismissProgress(true)
            AppConstant.isProgress = false
            // Both kinds reload the first page with the progress dialog and differ only in the
            // broadcast sent. The unsave dialog also sets deleteType to "book".
            if (deleteType == "book") {
                offsett = 0
                getListApi(1)
                sendRefreshBookListBroadcast()
            } else {
                offsett = 0
                getListApi(1)
                sendRefreshVideoListBroadcast()
            }
        }


        viewModel.responseLikeUnlike.observe(viewLifecycleOwner) {
            dismissProgress(true)
            // offsett is reset here, so this reload starts again from the first page.
            offsett = 0
            getListApi(0)
            sendVideoFavouriteBroadcast()
        }

        // This is the reply to the request made by the adapter's download callback when it had no
        // URL; the returned data is handed to downloadPdf.
        viewModel.responsePDF.observe(viewLifecycleOwner) {
            dismissProgress(true)
            downloadPdf(it.data)
        }

        viewModel.responseError.observe(viewLifecycleOwner) {
            dismissProgress(true)
            AppConstant.isProgress = false
            // These two server messages end the session through logoutAccount instead of showing
            // an error dialog; every other message is shown as it is.
            if (it != "This account does not exist anymore" && it != "Invalid Token") {
                errorDialog(it)
            } else {
                logoutAccount()
            }
        }

        viewModel.validationErr.observe(viewLifecycleOwner) {
            dismissProgress(true)
            AppConstant.isProgress = false
            // The value is a string resource id and is resolved here into the dialog text.
            val msg = getString(it!!)
            errorDialog(msg)
        }
    }

    /**
     * Creates the adapter with an empty list, which notifyData fills later. Its callbacks are
     * routed to the dialogs and requests in this fragment, and its position arguments are used as
     * indexes into booksList.
     */
    private fun storyListAdapter() {
        adapter = PersonalLibraryAllAdapter(
            requireContext(),
            ArrayList(),
            object : PersonalLibraryInterface {
                override fun onItemClick() {
                    TODO("Not yet implemented")
                }

                override fun unSave(id: Int) {
                    unsaveBookBottomSheet(id)
                }

                override fun share(
                    id: Int,
                    coverImage: String,
                    storyTitle: String,
                    createdBy: String
                ) {
                    // The book share sheet gets the story id in the fifth argument and empty video
                    // arguments. shareVideo below fills the video arguments instead, leaves the
                    // story id empty and passes "personal" as the source.
                    val shareBook = ShareBookVideoBottomSheet.newInstance(
                        "Book",
                        coverImage,
                        storyTitle,
                        createdBy,
                        id.toString(),
                        "",
                        "",
                        "",
                        "",
                        ""
                    )
                    shareBook.dialog?.window?.setLayout(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                    shareBook.dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    shareBook.show(requireActivity().supportFragmentManager, "")
                }

                override fun shareVideo(
                    id: Int,
                    url: String,
                    categoryId: String,
                    title: String,
                    coverImage: String,
                    storyTitle: String,
                    createdBy: String
                ) {
                    val shareVideo = ShareBookVideoBottomSheet.newInstance(
                        "Video",
                        coverImage,
                        storyTitle,
                        createdBy,
                        "",
                        url,
                        categoryId,
                        id.toString(),
                        title,
                        "personal"
                    )
                    shareVideo.dialog?.window?.setLayout(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                    shareVideo.dialog?.window?.setBackgroundDrawable(
                        ColorDrawable(Color.TRANSPARENT)
                    )
                    shareVideo.show(requireActivity().supportFragmentManager, "")
                }

                override fun download(url: String) {
                    // An empty url is treated as the PDF not being ready. The ViewModel is asked
                    // for it using AppConstant.story_id, and the responsePDF observer downloads
                    // the result.
                    if (url != "") {
                        downloadPdf(url)
                    } else {
                        viewModel.downloadPdf(
                            AppConstant.story_id,
                            UserInfo.getLanguageCode(requireContext()).toString(),
                            UserInfo.getAppVersion(requireContext()).toString(),
                            "android",
                            UserInfo.getOSVersion(requireContext()).toString(),
                            UserInfo.getModelName(requireContext()).toString()
                        )
                        showProgress(requireContext(), true)
                    }
                }

                override fun favIconClick(pos: Int, id: Int, status: String) {
                    favClickedId = id
                    favClickedPos = pos
                    favClickedValue = status
                    markFavouriteApi(id, status)
                }

                override fun convertToVideo(storyId: Int, type: String, isTTS: String) {
                    // Only stories with isTTS "1" can become videos. For each length tier, a price
                    // of 0 creates the video at once, and any other price opens createVideoPopUp
                    // to confirm and check credit. Example: "medium" with a price of 0 is created
                    // straight away with tier 1, while a paid "medium" records tier 2.
                    if (isTTS == "1") {
                        createVideoId = storyId
                        if (type == "small") {
                            createVideoType = 1
                            if (AppConstant.CREATE_VIDEO_AMOUNT.toInt() == 0) {
                                createVideoFromBook(storyId)
                            } else {
                                createVideoPopUp(storyId, type)
                                createVideoId = storyId
                            }
                        } else if (type == "medium") {
                            if (AppConstant.CREATE_LONG_VIDEO_AMOUNT.toInt() == 0) {
                                createVideoFromBook(storyId)
                                createVideoType = 1
                            } else {
                                createVideoType = 2
                                createVideoPopUp(storyId, type)
                                createVideoId = storyId
                            }
                        } else {
                            // Any type other than "small" or "medium" is priced here as extra
                            // long.
                            if (AppConstant.CREATE_EXTRA_LONG_VIDEO_AMOUNT.toInt() == 0) {
                                createVideoFromBook(storyId)
                                createVideoType = 1
                            } else {
                                createVideoType = 3
                                createVideoPopUp(storyId, type)
                                createVideoId = storyId
                            }
                        }
                    } else {
                        errorTTSNotSupportedDialog(getString(R.string.video_not_avaliable), storyId)
                    }
                }

                override fun delete(id: Int) {
                    deleteBookBottomSheet("book", id)
                }

                override fun kebabView(view: View) {
                    // The menu view is turned back on 500 ms after this callback, so taps on it
                    // are ignored for that long; the share and submit tooltips follow then.
                    delay(500) {
                        view.isEnabled = true
                        PersonalAllFragmentKebabViewAction(this@PersonalAllFragment, view)()
                    }
                }

                override fun addToPlayList(videoId: String) {
                    bottomSheetAddPlayList(videoId, false)
                }

                // Submission is a chain. This stores the type, position and id, then fetches the
                // submittable categories. The category observer opens submitBottomSheet, and its
                // confirm button calls submitApi, whose reply marks the stored position.
                override fun submitBook(pos: Int, storyId: String) {
                    submitType = "book"
                    submitPosition = pos
                    submitId = storyId
                    if (InternetConnectionCheck.verifyAvailableNetwork(AppApplication.appContext)) {
                        val params: HashMap<String, Any> = HashMap()
                        params["lang"] = UserInfo.getLanguageCode(requireContext()).toString()
                        params["type"] = "book"
                        params["is_submit"] = "1"
                        params["app_version"] = UserInfo.getAppVersion(requireContext()).toString()
                        params["device_type"] = "android"
                        params["os_version"] = UserInfo.getOSVersion(requireContext()).toString()
                        params["model_name"] = UserInfo.getModelName(requireContext()).toString()
                        viewModel.getCategoryList(params)
                    } else {
                        noInternetDialog()
                    }
                }

                // Same chain as submitBook, with type "video" and the video id stored instead.
                override fun submitVideo(pos: Int, videoId: String) {
                    submitType = "video"
                    submitPosition = pos
                    submitId = videoId
                    if (InternetConnectionCheck.verifyAvailableNetwork(AppApplication.appContext)) {
                        val params: HashMap<String, Any> = HashMap()
                        params["lang"] = UserInfo.getLanguageCode(requireContext()).toString()
                        params["type"] = "video"
                        params["is_submit"] = "1"
                        params["app_version"] = UserInfo.getAppVersion(requireContext()).toString()
                        params["device_type"] = "android"
                        params["os_version"] = UserInfo.getOSVersion(requireContext()).toString()
                        params["model_name"] = UserInfo.getModelName(requireContext()).toString()
                        viewModel.getCategoryList(params)
                    } else {
                        noInternetDialog()
                    }
                }

                override fun remix(id: Int) {
                    remixApi(id)
                }

                override fun deleteVideo(id: Int) {
                    deleteBookBottomSheet("video", id)
                }

                override fun videoFavIconClick(pos: Int, id: String, status: String) {
                    isLikeApi(id, status)
                }

                override fun errorDialog() {
                    TODO("Not yet implemented")
                }
            })
        binding.storyList.adapter = adapter
    }
    /* BROADCAST RECEIVER*/
    private val receiver: BroadcastReceiver = object : BroadcastReceiver() {
        // One receiver serves both "story_created" and "REFRESH_ALL_LIST", and either one reloads
        // the first page without the progress dialog. A broadcast arriving within 800 ms of
        // another list request is dropped by getListApi's time check.
        override fun onReceive(context: Context?, intent: Intent?) {
// Refresh data when broadcast received
            offsett = 0
            getListApi(0)
        }
    }

    /* BROADCAST START - STOP*/
    private fun registerStoryCreationBroadCast() {
        LocalBroadcastManager.getInstance(requireContext())
            .registerReceiver(receiver, IntentFilter("story_created"))
    }

    /**
     * These senders use LocalBroadcastManager, so only receivers registered in this process for
     * the same action string get them.
     */
    private fun sendRefreshBookListBroadcast() {
        val intent = Intent("REFRESH_BOOK_LIST")
        LocalBroadcastManager.getInstance(requireContext()).sendBroadcast(intent)
    }

    private fun sendVideoFavouriteBroadcast() {
        val intent = Intent("REFRESH_VIDEO_LIST_WITH_FILTER")
        LocalBroadcastManager.getInstance(requireContext()).sendBroadcast(intent)
    }

    private fun sendCreateVideoBroadCastToParentFragment() {
        val intent = Intent("VIDEO_CREATED_FROM_BOOK")
        LocalBroadcastManager.getInstance(requireContext()).sendBroadcast(intent)
    }

    private fun sendRefreshVideoListBroadcast() {
        val intent = Intent("REFRESH_VIDEO_LIST")
        LocalBroadcastManager.getInstance(requireContext()).sendBroadcast(intent)
    }

    private fun registerRefreshAllBroadCast() {
        LocalBroadcastManager.getInstance(requireContext())
            .registerReceiver(receiver, IntentFilter("REFRESH_ALL_LIST"))
    }

    /**
     * LocalBroadcastManager removes every action this receiver was registered for and returns
     * quietly if none are registered. That lets onResume, onDestroyView and onDetach all call this
     * in any order.
     */
    private fun unregisterBroadCast() {
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(receiver)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        unregisterBroadCast()
    }

    override fun onDetach() {
        super.onDetach()
        unregisterBroadCast()
    }
    /* BROADCAST END*/

    private fun createVideoPopUp(id: Int, type: String) {
        val dialog = Dialog(requireContext())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(true)
        val inflater =
            requireContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val bindingLogout: LogoutPopUpBinding = LogoutPopUpBinding.inflate(inflater)
        dialog.setContentView(bindingLogout.root)
        dialog.window!!.setBackgroundDrawableResource(R.drawable.bg_dialog)
        // The message quotes the price of the chosen tier in credits. Any type other than small or
        // medium uses the extra-long price, matching convertToVideo.
        if (type == "small") {
            bindingLogout.tvCartWillBeClear.text =
                getString(R.string.convert_to_video) + "\n\n" + getString(R.string.convert_to_video2) + " " + AppConstant.CREATE_VIDEO_AMOUNT + " " + getString(
                    R.string.credit
                ) + ".\n\n" + getString(R.string.convert_to_video3)
        } else if (type == "medium") {
            bindingLogout.tvCartWillBeClear.text =
                getString(R.string.convert_to_video) + "\n\n" + getString(R.string.convert_to_video2) + " " + AppConstant.CREATE_LONG_VIDEO_AMOUNT + " " + getString(
                    R.string.credit
                ) + ".\n\n" + getString(R.string.convert_to_video3)
        } else {
            bindingLogout.tvCartWillBeClear.text =
                getString(R.string.convert_to_video) + "\n\n" + getString(R.string.convert_to_video2) + " " + AppConstant.CREATE_EXTRA_LONG_VIDEO_AMOUNT + " " + getString(
                    R.string.credit
                ) + ".\n\n" + getString(R.string.convert_to_video3)
        }
        bindingLogout.tvCancel.setOnClickListener {
            it.performHapticFeedback(HapticFeedbackConstants.CONFIRM)
            dialog.dismiss()
        }
        bindingLogout.tvClear.setOnClickListener {
            it.performHapticFeedback(HapticFeedbackConstants.CONFIRM)
            dialog.dismiss()
            val createVideoAmount: Int = if (type == "small") {
                AppConstant.CREATE_VIDEO_AMOUNT.toInt()
            } else if (type == "medium") {
                AppConstant.CREATE_LONG_VIDEO_AMOUNT.toInt()
            } else {
                AppConstant.CREATE_EXTRA_LONG_VIDEO_AMOUNT.toInt()
            }
            // Credit is checked only on confirm, and only a price strictly greater than the
            // available credit blocks the request. Example: a price of 5 with 3 credits opens the
            // purchase dialog, while a price of 3 with 3 credits creates the video. Non-premium
            // users are offered premium, and premium users are offered more credits.
            if (createVideoAmount > UserInfo.getAvailableCredit(requireContext()).toInt()) {
                if (!UserInfo.getIsPremium(requireContext())) {
                    purchaseDialog(getString(R.string.go_premium))
                } else {
                    purchaseDialog(getString(R.string.buy_credits))
                }
            } else {
                createVideoFromBook(id)
            }
        }
        dialog.show()
    }

    private fun unsaveBookBottomSheet(id: Int) {
        val dialog = Dialog(requireContext())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(true)
        val inflater =
            requireContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val bindingLogout: LogoutPopUpBinding = LogoutPopUpBinding.inflate(inflater)
        dialog.setContentView(bindingLogout.root)
        dialog.window!!.setBackgroundDrawableResource(R.drawable.bg_dialog)
        bindingLogout.tvCartWillBeClear.text = getString(R.string.unsave_story_text)
        // deleteType is set to "book" as soon as the dialog opens, even if the user then cancels.
        deleteType = "book"
        bindingLogout.tvCancel.setOnClickListener {
            dialog.dismiss()
        }
        bindingLogout.tvClear.setOnClickListener {
            // Without a network, this dialog stays open under the no-internet dialog. Otherwise it
            // closes after the unsave request has been sent.
            if (InternetConnectionCheck.verifyAvailableNetwork(AppApplication.appContext)) {
                viewModel.unsaveStory(
                    UserInfo.getToken(requireContext()).toString(),
                    UserInfo.getProfileId(requireContext()),
                    id,
                    UserInfo.getLanguageCode(requireContext()).toString(),
                    UserInfo.getAppVersion(requireContext()).toString(),
                    "android",
                    UserInfo.getOSVersion(requireContext()).toString(),
                    UserInfo.getModelName(requireContext()).toString()
                )
                showProgress(requireContext(), true)
                AppConstant.isProgress = true
                dialog.dismiss()
            } else {
                noInternetDialog()
            }
        }
        dialog.show()
    }

    private fun submitBottomSheet(pos: Int, storyId: String) {
        val dialog = Dialog(requireContext())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(true)
        val inflater =
            requireContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val bindingSubmit: SubmitPopUpBinding = SubmitPopUpBinding.inflate(inflater)
        dialog.setContentView(bindingSubmit.root)
        dialog.window!!.setBackgroundDrawableResource(R.drawable.bg_dialog)

        bindingSubmit.tvCartWillBeClearText.visibility = View.VISIBLE
        // Shows the message that the category observer stored from the category reply.
        bindingSubmit.tvCartWillBeClearText.text = AppConstant.message
        bindingSubmit.tvCancel.setOnClickListener {
            it.performHapticFeedback(HapticFeedbackConstants.CONFIRM)
            dialog.dismiss()
        }
        if (UserInfo.getIsTablet(requireContext())) {
            // Note text is 32 on tablets and 15 on phones.
            bindingSubmit.submitNoteEt.textSize = 32F
        } else {
            bindingSubmit.submitNoteEt.textSize = 15F
        }
        bindingSubmit.submitNoteEt.addTextChangedListener(PersonalAllFragmentSubmitTextWatcher(bindingSubmit))

        bindingSubmit.tvClear.setOnClickListener {
            it.performHapticFeedback(HapticFeedbackConstants.CONFIRM)
            dialog.dismiss()
            // The typed note is sent as the comment with an empty category id; submitApi does its
            // own network check and shows the progress dialog.
            submitApi(storyId, "", bindingSubmit.submitNoteEt.text.toString())
        }
        dialog.show()
    }

    /**
     * Shows list as a drop-down under anchor and writes the picked text into it. Only for type
     * "language" is the picked row's category_id stored in selectedSubmitCategory, using the row
     * index into categoryArrayList.
     */
    private fun openPopup(
        anchor: TextView,
        context: Context,
        list: ArrayList<String>,
        type: String
    ) {
        popupWindowList = ListPopupWindow(context)
        val itemAdapter = ArrayAdapter(
            context, R.layout.spinner_listing_layout,
            list
        )
        popupWindowList?.setOnItemClickListener { _, _, it, _ ->
            anchor.text = list[it]
            popupWindowList!!.dismiss()
            if (type == "language") {
                selectedSubmitCategory = categoryArrayList[it].category_id!!
            }
        }
        popupWindowList?.width = ListPopupWindow.WRAP_CONTENT
        popupWindowList?.height = ListPopupWindow.WRAP_CONTENT
        popupWindowList?.anchorView = anchor
        popupWindowList?.setDropDownGravity(Gravity.BOTTOM)
        popupWindowList?.verticalOffset = 30
        popupWindowList?.setAdapter(itemAdapter)
        popupWindowList?.show()
    }

    private fun deleteBookBottomSheet(type: String, id: Int) {
        // deleteType is stored first so the delete observer knows which broadcast to send. Book
        // deletion also sends the profile id, while video deletion does not. Both show the
        // progress dialog and close this dialog only after a request has been sent.
        deleteType = type
        val dialog = Dialog(requireContext())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(true)
        val inflater =
            requireContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val bindingLogout: LogoutPopUpBinding = LogoutPopUpBinding.inflate(inflater)
        dialog.setContentView(bindingLogout.root)
        dialog.window!!.setBackgroundDrawableResource(R.drawable.bg_dialog)
        if (type == "book") {
            bindingLogout.tvCartWillBeClear.text = getString(R.string.delete_story_text)
        } else {
            bindingLogout.tvCartWillBeClear.text = getString(R.string.delete_video_text)
        }
        bindingLogout.tvCancel.setOnClickListener {
            dialog.dismiss()
        }
        bindingLogout.tvClear.setOnClickListener {
            if (InternetConnectionCheck.verifyAvailableNetwork(AppApplication.appContext)) {
                if (type == "book") {
                    viewModel.deleteStory(
                        UserInfo.getToken(requireContext()).toString(),
                        UserInfo.getProfileId(requireContext()),
                        id,
                        UserInfo.getLanguageCode(requireContext()).toString(),
                        UserInfo.getAppVersion(requireContext()).toString(),
                        "android",
                        UserInfo.getOSVersion(requireContext()).toString(),
                        UserInfo.getModelName(requireContext()).toString()
                    )
                } else {
                    viewModel.deleteVideo(
                        UserInfo.getToken(requireContext()).toString(),
                        id,
                        UserInfo.getLanguageCode(requireContext()).toString(),
                        UserInfo.getAppVersion(requireContext()).toString(),
                        "android",
                        UserInfo.getOSVersion(requireContext()).toString(),
                        UserInfo.getModelName(requireContext()).toString()
                    )
                }
                showProgress(requireContext(), true)
                AppConstant.isProgress = true
                dialog.dismiss()
            } else {
                noInternetDialog()
            }
        }
        dialog.show()
    }
}
