/*
 * Shows the signed-in profile's own books in a paged grid and lets the user favourite, share,
 * download, delete, unsave, remix or submit a book, or turn it into a video. Each action sends a
 * request through LibraryViewModel, and observer() handles every LiveData result by updating
 * booksList, the adapter, the progress dialog and shared flags in AppConstant. Paging runs on
 * offsett: setting it to 0 before getListApi replaces the list, and the scroll listener raises it
 * by AppConstant.LIMIT to append the next page. Local broadcasts reload the first page, and the
 * fragment sends its own broadcasts so other lists refresh after a change. Some actions take two
 * steps: a submit first reloads categories and opens its dialog when they arrive, and a favourite
 * toggle stores the clicked position so the response can update that item.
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
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.TextView

import androidx.appcompat.widget.ListPopupWindow
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.app.storytimeai.BaseFragment
import com.app.storytimeai.R
import com.app.storytimeai.api.AppApplication
import com.app.storytimeai.api.WebConstants
import com.app.storytimeai.bottomsheet.ShareBookVideoBottomSheet
import com.app.storytimeai.constant.AppConstant
import com.app.storytimeai.dashboard.create.CreateStoryActivity
import com.app.storytimeai.dashboard.create.model.CreateStoryRequestModel
import com.app.storytimeai.dashboard.library.LibraryViewModel
import com.app.storytimeai.dashboard.library.model.Datum
import com.app.storytimeai.dashboard.personalLibrary.adapter.PersonalLibraryBooksAdapter
import com.app.storytimeai.dashboard.personalLibrary.model.PersonalLibraryApiResponseModel
import com.app.storytimeai.databinding.CommonFragmentPersonalBookBinding
import com.app.storytimeai.databinding.LogoutPopUpBinding
import com.app.storytimeai.databinding.SubmitPopUpBinding
import com.app.storytimeai.interfaces.PersonalLibraryInterface
import com.app.storytimeai.util.InternetConnectionCheck
import com.app.storytimeai.util.PaginationScrollListener
import com.app.storytimeai.util.UserInfo
import com.google.gson.Gson
import com.onesignal.OneSignal

class PersonalLibraryBookFragment : BaseFragment() {

    lateinit var binding: CommonFragmentPersonalBookBinding

    /**
     * Value sent as "offset" in list requests. At 0 the list observer clears booksList before
     * adding results, so every full reload sets it to 0 first. loadMoreItems raises it by
     * AppConstant.LIMIT for each further page.
     */
    var offsett: Int = 0
    /**
     * Read by PaginationScrollListener through isLoading(). It is true while a further page is
     * loading, and it stays true once a page returns fewer than AppConstant.LIMIT items, which
     * stops paging.
     */
    private var isDataLoading = false
    /**
     * Set when the first list response arrives. The delayed offline check in getListApi then skips
     * the no-internet dialog, because data is already on screen.
     */
    var isListData = false
    var favClickedId = 0
    /**
     * Index into booksList of the row whose heart was tapped. responseMarkFav writes the new
     * is_favourite value at this index, so it must still point at the same row when the response
     * comes back.
     */
    var favClickedPos = 0
    /**
     * Index into booksList of the book being submitted. The submit response sets is_submit to 1 on
     * this row.
     */
    var submitPosition = 0
    /**
     * Story id passed to errorTTSNotSupportedDialog when the create-video response has status 204.
     */
    var createVideoId = 0
    /**
     * When true, the next category-list response opens the submit dialog and clears this flag.
     * Because of this, the plain category load in onViewCreated shows no dialog.
     */
    var IsSubmit = false
    private var selectedSubmitCategory = 0

    lateinit var viewModel: LibraryViewModel
    lateinit var adapter: PersonalLibraryBooksAdapter
    /**
     * The value "1" means the book is being marked as a favourite. Any other value is treated as a
     * removal in the response handler.
     */
    var favClickedValue = ""
    /**
     * Filled from the remix response, turned into JSON with Gson and stored with UserInfo.setModel
     * before CreateStoryActivity starts.
     */
    private var createStoryData = CreateStoryRequestModel()

    /**
     * Rows shown by the adapter. A request with offset 0 clears it, and later pages are appended.
     * favClickedPos and submitPosition are indexes into this list.
     */
    var booksList: ArrayList<PersonalLibraryApiResponseModel.Data> = ArrayList()
    private var categoryArrayList: ArrayList<Datum> = ArrayList()
    /**
     * Holds only the category names that are not null, in response order.
     */
    var categoryNameList: ArrayList<String> = ArrayList()
    var submitId = ""
    var submitType = ""

    /**
     * Video size code: 1 small, 2 medium, 3 extra long. A successful create copies it into
     * AppConstant.GAMIFICATION_MILESTONE_CREATE_VIDEO_TYPE.
     */
    var createVideoType = 1
    private var popupWindowList: ListPopupWindow? = null

    /**
     * Time of the last getListApi call. A later call made within 800 ms of it is dropped.
     */
    private var mLastClickTime: Long = 0
    /**
     * Makes sure only one 60-second reload is waiting at a time while a story is still in
     * development.
     */
    private var isPollScheduled = false

    // BroadCast Of Create Story
    private val receiver2: BroadcastReceiver = object : BroadcastReceiver() {
        // Reloads the first page with the current filter and shows the blocking progress dialog.
        override fun onReceive(context: Context?, intent: Intent?) {
            offsett = 0
            getListApi(AppConstant.BOOK_LIBRARY_FILTER, 1)
        }
    }

    /**
     * Registered for both "book_filter_broadcast" and "REFRESH_BOOK_LIST". It reloads the first
     * page quietly, without a progress dialog.
     */
    private val receiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            offsett = 0
            getListApi(AppConstant.BOOK_LIBRARY_FILTER, 0)
        }
    }

    companion object {
        /**
         * Takes no arguments. The fragment reads all its state from UserInfo and AppConstant.
         */
        fun newInstance(): PersonalLibraryBookFragment {
            val fragment = PersonalLibraryBookFragment()
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The other methods use binding, so they can only run after this inflate.
        binding = CommonFragmentPersonalBookBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // LocalBroadcastManager.unregisterReceiver removes every filter held by a receiver.
        // Unregistering first means each resume leaves one registration per action instead of
        // adding another copy.
        unregisterBroadCast()
        registerFilterBroadCast()
        registerStoryCreationBroadCast()
        registerRefreshBookBroadCast()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Scoped to this fragment, so its LiveData outlives a recreated view but not the fragment.
        viewModel = ViewModelProvider(this).get(LibraryViewModel::class.java)

        registerFilterBroadCast()
        registerStoryCreationBroadCast()
        registerRefreshBookBroadCast()


        if (UserInfo.getIsTablet(requireContext())) {
            binding.shimmerMobile.visibility = View.GONE
            binding.shimmerTablet.visibility = View.VISIBLE
        } else {
            binding.shimmerMobile.visibility = View.VISIBLE
            binding.shimmerTablet.visibility = View.GONE
        }

        // Three columns on tablets, two on phones. GridLayoutManager extends LinearLayoutManager,
        // which is the type setScrollListener casts to, so the layout manager must be set before
        // that call.
        if (UserInfo.getIsTablet(requireContext())) {
            binding.storyList.layoutManager = GridLayoutManager(
                requireContext(),
                3
            )
        } else {
            binding.storyList.layoutManager = GridLayoutManager(
                requireContext(),
                2
            )
        }

        setScrollListener()

        // The first load always uses an empty filter. The shared filter is then reset, so
        // broadcast and pull-to-refresh reloads also start unfiltered until something sets
        // AppConstant.BOOK_LIBRARY_FILTER again.
        offsett = 0
        getCategoryListApi()
        getListApi("", 0)

        AppConstant.BOOK_LIBRARY_FILTER = ""

        // The adapter must exist before the first list response is handled, because the list
        // observer calls adapter.notifyData.
        storyListAdapter()
        observer()

        // Reloads from offset 0 with the blocking progress dialog. The swipe spinner is stopped at
        // once, since that dialog shows the wait instead.
        binding.pullToRefresh.setOnRefreshListener {

            offsett = 0
            getListApi(AppConstant.BOOK_LIBRARY_FILTER, 1)
            binding.pullToRefresh.setRefreshing(false)
        }
    }


    /**
     * Sends a book submission, handled later by responseSubmitStoryList. Only a non-empty comment
     * adds the "comment" key. Both branches then get the same device fields.
     */
    private fun submitApi(storyId: String, categoryId: String, comment: String) {
        if (InternetConnectionCheck.verifyAvailableNetwork(AppApplication.getAppContext())) {
            val params: HashMap<String, String> = HashMap()
            if (comment != "") {
                params["story_id"] = storyId
                params["lang"] = UserInfo.getLanguageCode(requireContext())
                params["category_id"] = ""
                params["comment"] = comment
                params["type"] = "book"
            } else {
                params["story_id"] = storyId
                params["lang"] = UserInfo.getLanguageCode(requireContext())
                params["category_id"] = categoryId
                params["category_id"] = ""
                params["type"] = "book"
            }
            params["app_version"] = UserInfo.getAppVersion(requireContext())
            params["device_type"] = "android"
            params["os_version"] = UserInfo.getOSVersion(requireContext())
            params["model_name"] = UserInfo.getModelName(requireContext())
            viewModel.submitStory(params, UserInfo.getToken(requireContext()))
            showProgress(requireContext(), true)
        } else {
            noInternetDialog()
        }
    }

    /**
     * Loads the categories offered for submission ("is_submit" = "1"). The response refills the
     * category lists and, if IsSubmit is set, opens the submit dialog.
     */
    private fun getCategoryListApi() {
        if (InternetConnectionCheck.verifyAvailableNetwork(AppApplication.getAppContext())) {
            val params: HashMap<String, Any> = HashMap()
            params["lang"] = UserInfo.getLanguageCode(requireContext())
            params["type"] = "book"
            params["is_submit"] = "1"
            params["app_version"] = UserInfo.getAppVersion(requireContext())
            params["device_type"] = "android"
            params["os_version"] = UserInfo.getOSVersion(requireContext())
            params["model_name"] = UserInfo.getModelName(requireContext())
            viewModel.getCategoryList(params)
        } else {
            noInternetDialog()
        }
    }

    /**
     * Has no network check or progress dialog of its own. The remix observer copies the response
     * into createStoryData and opens CreateStoryActivity.
     */
    fun remixApi(id: Int) {
        val token = UserInfo.getToken(requireContext())
        val lang = UserInfo.getLanguageCode(requireContext())
        val appVersion = UserInfo.getAppVersion(requireContext())
        val osVersion = UserInfo.getOSVersion(requireContext())
        val deviceType = "android"
        val modelName = UserInfo.getModelName(requireContext())

        viewModel.remix(
            token,
            id,
            lang,
            appVersion,
            deviceType,
            osVersion,
            modelName
        )
    }

    /**
     * Rate-limited: a call runs only if more than 800 ms have passed since the previous call.
     * mLastClickTime is updated even when a call is dropped. Example: calls at 0, 500 and 1000 ms;
     * the first runs, the second is dropped (500 < 800), and the third is also dropped because it
     * is measured from 500 (gap 500).
     */
    fun getListApi(filter: String, showLoader: Int) {

        if (SystemClock.elapsedRealtime() - mLastClickTime > 800) {
            val params: HashMap<String, Any> = HashMap()
            params["offset"] = offsett
            params["lang"] = UserInfo.getLanguageCode(requireContext())
            params["id"] = UserInfo.getProfileId(requireContext())
            params["type"] = "book"
            params["filter"] = filter
            params["app_version"] = UserInfo.getAppVersion(requireContext())
            params["device_type"] = "android"
            params["os_version"] = UserInfo.getOSVersion(requireContext())
            params["model_name"] = UserInfo.getModelName(requireContext())
            // The request is sent before the network check. The check only chooses between the
            // progress state and a delayed offline dialog.
            viewModel.getPersonalLibraryData(UserInfo.getToken(requireContext()), params)

            if (InternetConnectionCheck.verifyAvailableNetwork(AppApplication.getAppContext())) {
                // A showLoader of 1 shows the blocking dialog. AppConstant.isProgress is set
                // whenever the device is online, with or without the dialog.
                if (showLoader == 1) {
                    showProgress(requireContext(), true)
                }
                AppConstant.isProgress = true
            } else {
                // Waits 2 s. The no-internet dialog then appears only if no list data has ever
                // arrived and no such dialog is already showing.
                delay(2000L) {
                    if (isListData) {
                        return@delay
                    } else {
                        if (!AppConstant.IS_NO_INTERNET_POPUP_VISIBLE) {
                            noInternetDialog()
                        }
                    }

                }
            }
        }
        mLastClickTime = SystemClock.elapsedRealtime()
    }

    /**
     * Sends the create-video request without showing a progress dialog. responseCreateVideo
     * handles the result.
     */
    fun createVideoFromBook(id: Int) {
        val params: HashMap<String, Any> = HashMap()
        params["lang"] = UserInfo.getLanguageCode(requireContext())
        params["story_id"] = id
        params["created_by"] = "user"
        params["profile_id"] = UserInfo.getProfileId(requireContext()).toString()
        params["app_version"] = UserInfo.getAppVersion(requireContext())
        params["device_type"] = "android"
        params["os_version"] = UserInfo.getOSVersion(requireContext())
        params["model_name"] = UserInfo.getModelName(requireContext())
        viewModel.createVideoFromBook(UserInfo.getToken(requireContext()), params)
    }

    /**
     * status is sent as "is_status". The response handler reads favClickedValue and favClickedPos
     * to update the row, not this argument.
     */
    fun markFavouriteApi(id: Int, status: String) {
        if (InternetConnectionCheck.verifyAvailableNetwork(AppApplication.getAppContext())) {
            val params: HashMap<String, Any> = HashMap()
            params["profile_id"] = UserInfo.getProfileId(requireContext())
            params["story_id"] = id
            params["is_status"] = status
            params["lang"] = UserInfo.getLanguageCode(requireContext())
            params["app_version"] = UserInfo.getAppVersion(requireContext())
            params["device_type"] = "android"
            params["os_version"] = UserInfo.getOSVersion(requireContext())
            params["model_name"] = UserInfo.getModelName(requireContext())
            viewModel.markStoryFav(UserInfo.getToken(requireContext()), params)
            showProgress(requireContext(), true)
            AppConstant.isProgress = true
        } else {
            noInternetDialog()
        }
    }

    private fun observer() {
        // Copies the remix fields into the stored request model. voiceId is changed only when the
        // response has a non-empty voice_id; otherwise the earlier value stays.
        viewModel.responseRemixData.observe(viewLifecycleOwner) {
            dismissProgress(true)
            AppConstant.isProgress = false
            createStoryData.characterName = it.data.character_name
            createStoryData.characterDescription = it.data.character_desc
            createStoryData.chipName = it.data.character_id
            createStoryData.placeDescription = it.data.setting
            createStoryData.placeChip = it.data.setting_id
            createStoryData.plotDescription = it.data.plot
            createStoryData.plotChip = it.data.plot_id
            createStoryData.themeDescription = it.data.theme
            createStoryData.themeChip = it.data.theme_id
            createStoryData.vocabulary = it.data.vocabulary
            createStoryData.toneId = it.data.tone_id
            createStoryData.lengthId = it.data.story_length
            createStoryData.imageStyleId = it.data.image_style_id
            createStoryData.imageStyle = it.data.image_style
            createStoryData.languageId = it.data.language_id
            if (!it.data.voice_id.isNullOrEmpty()) {
                createStoryData.voiceId = it.data.voice_id.toString()

            }
            // The flag and the stored JSON model are written before the activity starts, with
            // "come_from" set to "library".
            UserInfo.setFromCreateStory(requireContext(), true)
            var gsonObject = Gson().toJson(createStoryData)
            UserInfo.setModel(requireContext(), gsonObject)
            startActivity(
                Intent(Intent(requireContext(), CreateStoryActivity::class.java)).putExtra(
                    "come_from",
                    "library"
                )
            )
        }

        viewModel.responseCreateVideo.observe(viewLifecycleOwner) {
            dismissProgress(true)
            // Status 200 counts as success: three broadcasts go out, the milestone popup flags are
            // set and the stored video count goes up by one. The rating prompt shows only when
            // RATING_COUNT < 1 and the count has just reached 1, which happens only after the
            // first video.
            if (it.statusCode == 200) {
                sendCreateVideoBroadCastToParentFragment()
                sendRefreshVideoListBroadCast()
                sendRefreshAllListBroadcast()
                AppConstant.GAMIFICATION_MILESTONE_CREATE_VIDEO_POPUP = true
                AppConstant.GAMIFICATION_MILESTONE_CREATE_VIDEO_TYPE =
                    createVideoType
                UserInfo.setCreateVideoCount(
                    requireContext(),
                    UserInfo.getCreateVideoCount(requireContext()) + 1
                )
                if (AppConstant.RATING_COUNT < 1) {
                    if (UserInfo.getCreateVideoCount(requireContext()) == 1) {
                        ratingAndReviewPopUp("Create Video")
                    }
                }

            } else if (it.statusCode == 204) {
                errorTTSNotSupportedDialog(it.message.toString(), createVideoId)
            }
        }

        // Handles each page of books.
        viewModel.responsePersonalLibraryData.observe(viewLifecycleOwner) {

            isListData = true
            dismissProgress(true)
            AppConstant.isProgress = false
            // Short-page test. Example with LIMIT 10: a page of 10 leaves paging open, while a
            // page of 4 sets isDataLoading to true and stops further loads.
            isDataLoading = it.data.size < AppConstant.LIMIT
            if (offsett == 0) {
                booksList.clear()
            }
            booksList.addAll(it.data)
            adapter.notifyData(booksList, 0)

            binding.shimmerLayoutPhone.visibility = View.GONE
            binding.loader.visibility = View.GONE
            binding.shimmerLayoutPhone.stopShimmer()
            binding.storyList.visibility = View.VISIBLE

            // The first time the list is non-empty while STORY_COUNT is 0, OneSignal tags are sent
            // once. The Environment tag is "Production" only when WebConstants.BASE_URL equals one
            // fixed value; otherwise it is "Development".
            if (booksList.isNotEmpty()) {

                if (AppConstant.STORY_COUNT == 0) {
                    AppConstant.STORY_COUNT = 1

                    if (WebConstants.BASE_URL == "https://api.appservice.example:7931/user/v2/") {
                        val tags = mapOf(
                            "Engagement Milestone Events" to "first_story_created",
                            "Environment" to "Production"
                        )
                        OneSignal.User.addTags(tags)
                    } else {
                        val tags = mapOf(
                            "Engagement Milestone Events" to "first_story_created",
                            "Environment" to "Development"
                        )
                        OneSignal.User.addTags(tags)
                    }
                }
                binding.noData2.visibility = View.GONE
                binding.pullToRefresh.visibility = View.VISIBLE

            } else {
                // The empty state replaces the list. A pending gamification type is cleared here,
                // and for the two known types a message explains that there are no books to act
                // on.
                binding.noData2.visibility = View.VISIBLE
                binding.pullToRefresh.visibility = View.GONE
                if (AppConstant.FROM_GAMIFICATION_TYPE == "convert_to_video") {
                    AppConstant.FROM_GAMIFICATION_TYPE = ""
                    val message =
                        getString(R.string.gamification_no_books_video_dailog_convert_video)
                    errorDialog(message)
                } else if (AppConstant.FROM_GAMIFICATION_TYPE == "redraw_image") {
                    AppConstant.FROM_GAMIFICATION_TYPE = ""
                    val message =
                        getString(R.string.gamification_no_books_video_dailog_redraw_image)
                    errorDialog(message)
                }

            }

            // STORY_IN_DEVELOPMENT becomes true as soon as any book has is_completed "0", and the
            // loop stops there. It becomes false only if every book is completed. On an empty list
            // the loop does not run, so the flag keeps its previous value.
            for (index in booksList.indices) {
                // is_completed = "0" means story is developing
                if (booksList[index].is_completed == "0") {
                    AppConstant.STORY_IN_DEVELOPMENT = true
                    break
                } else {
                    AppConstant.STORY_IN_DEVELOPMENT = false
                }
            }
            // Schedules one reload 60 s later. When it fires it clears the guard, and it reloads
            // from offset 0 only if a story is still in development.
            if (AppConstant.STORY_IN_DEVELOPMENT && !isPollScheduled) {
                isPollScheduled = true
                delay(60000L) {
                    isPollScheduled = false
                    if (AppConstant.STORY_IN_DEVELOPMENT) {
                        offsett = 0
                        getListApi(AppConstant.BOOK_LIBRARY_FILTER, 0)
                    }
                }
            }
        }

        // Rebuilds both category lists from scratch. The response message is kept in
        // AppConstant.message, and submitBottomSheet shows it as the dialog text.
        viewModel.responseGetCategoryList.observe(viewLifecycleOwner) {

            dismissProgress(true)
            AppConstant.message = it.message
            categoryArrayList.clear()
            categoryNameList.clear()
            it.let {
                if (it.data != null) {
                    if (it.data.isNotEmpty()) {
                        categoryArrayList.addAll(it.data)
                        for (i in categoryArrayList.indices) {
                            if (categoryArrayList[i].category_name != null) {
                                categoryNameList.add(
                                    categoryArrayList[i].category_name!!
                                )
                            }
                        }
                    }
                }
            }
            if (IsSubmit) {
                IsSubmit = false
                submitBottomSheet(submitPosition, submitId)
            }
        }

        // After a submit succeeds, the stored submitPosition row is marked as submitted and other
        // lists are told to refresh. The badge counter and the submit count each rise by one. The
        // rating prompt shows only on the first submit, and only when RATING_COUNT < 1.
        viewModel.responseSubmitStoryList.observe(viewLifecycleOwner) {
            dismissProgress(true)
            errorDialog(it.message)
            AppConstant.BADGE_7_POINT++
            baseMilestonePopUp("")
            booksList[submitPosition].is_submit = 1
            adapter.notifyDataSetChanged()
            sendRefreshAllListBroadcast()
            UserInfo.setSubmitBookCount(
                requireContext(),
                UserInfo.getSubmitBookCount(requireContext()) + 1
            )
            if (AppConstant.RATING_COUNT < 1) {
                if (UserInfo.getSubmitBookCount(requireContext()) == 1) {
                    ratingAndReviewPopUp("Submit Book")
                }
            }
        }

        // The removal event is logged only when the stored value is not "1". The row then gets "1"
        // or "0" to match.
        viewModel.responseMarkFav.observe(viewLifecycleOwner) {
            dismissProgress(true)
            AppConstant.isProgress = false
            if (favClickedValue != "1") {
                logEvent("A_Remove_Favourite")
            }
            if (favClickedValue == "1") {
                booksList[favClickedPos].is_favourite = "1"
            } else {
                booksList[favClickedPos].is_favourite = "0"
            }
            adapter.notifyDataSetChanged()
            sendRefreshAllListBroadcast()
        }

        // Downloads the PDF address that the server returned for a book that had none in its row.
        viewModel.responsePDF.observe(viewLifecycleOwner) {
            dismissProgress(true)
            downloadPdf(it.data)
        }

        // A delete reloads the first page with the progress dialog, so the removed book disappears
        // from the list.
        viewModel.responseDeleteStory.observe(viewLifecycleOwner) {
            dismissProgress(true)
            AppConstant.isProgress = false
            offsett = 0
            getListApi(AppConstant.BOOK_LIBRARY_FILTER, 1)
            dismissProgress(true)
            sendRefreshAllListBroadcast()
        }

        // Two exact server messages log the user out. Any other message is shown in an error
        // dialog.
        viewModel.responseError.observe(viewLifecycleOwner) {
            dismissProgress(true)
            AppConstant.isProgress = false
            if (it == "This account does not exist anymore" ||
                it == "Invalid Token"
            ) {
                logoutAccount()
            } else {
                errorDialog(it!!)
            }
        }

        // The value is a string resource id, which is turned into text here.
        viewModel.validationErr.observe(viewLifecycleOwner) {
            dismissProgress(true)
            AppConstant.isProgress = false
            val message = getString(it!!)
            errorDialog(message)
        }
    }

    private fun setScrollListener() {
        binding.storyList.addOnScrollListener(object : PaginationScrollListener(
            binding.storyList.layoutManager as LinearLayoutManager
        ) {
            // Runs only when online. It marks a load as pending and moves the offset on by one
            // page. It scrolls to offsett - 1 (with LIMIT 10 and an offset now of 10, that is
            // position 9). It shows the footer loader and resets mLastClickTime so the 800 ms
            // guard in getListApi cannot drop the request.
            override fun loadMoreItems() {
                if (InternetConnectionCheck.verifyAvailableNetwork(AppApplication.getAppContext())) {
                    isDataLoading = true
                    offsett += AppConstant.LIMIT
                    binding.storyList.smoothScrollToPosition(offsett - 1)

                    binding.loader.visibility = View.VISIBLE
                    mLastClickTime = 0
                    getListApi(AppConstant.BOOK_LIBRARY_FILTER, 0)
                }
            }

            // These three overrides give the listener the fragment's current paging state.
            override fun getOffset(): Int {
                return offsett
            }

            override fun isLoading(): Boolean {
                return isDataLoading
            }

            override fun getLimit(): Int {
                return AppConstant.LIMIT
            }
        })
    }

    /**
     * Creates the adapter with an empty list; rows arrive later through notifyData. homeInterface
     * receives the actions tapped in each row.
     */
    private fun storyListAdapter() {
        val context: Context = requireContext()
        val homeList = ArrayList<PersonalLibraryApiResponseModel.Data>()
        val homeInterface = object : PersonalLibraryInterface {
            // Stores the position, id and new status before the request, because the response
            // handler needs them to update the right row.
            override fun favIconClick(pos: Int, id: Int, status: String) {
                favClickedId = id
                favClickedPos = pos
                favClickedValue = status
                markFavouriteApi(favClickedId, favClickedValue)
            }

            override fun videoFavIconClick(pos: Int, id: String, status: String) {
                TODO("Not yet implemented")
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

            }

            // Opens the share sheet for a book. Only the first five arguments are filled; the rest
            // are empty strings.
            override fun share(id: Int, url: String, storyTitle: String, createdBy: String) {
                val bottomSheet =
                    ShareBookVideoBottomSheet.newInstance(
                        "Book",
                        url,
                        storyTitle,
                        createdBy,
                        id.toString(),
                        "",
                        "",
                        "",
                        "",
                        ""
                    )

                bottomSheet.dialog?.window?.apply {
                    setLayout(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                    setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                }

                bottomSheet.show(requireActivity().supportFragmentManager, "")
            }

            // A row that already has a PDF address downloads it directly. Otherwise the PDF is
            // requested for AppConstant.story_id, and the responsePDF observer downloads it.
            override fun download(bookPdf: String) {
                if (bookPdf != "") {
                    downloadPdf(bookPdf)
                } else {
                    viewModel.downloadPdf(
                        AppConstant.story_id,
                        UserInfo.getLanguageCode(requireContext()),
                        UserInfo.getAppVersion(requireContext()),
                        "android",
                        UserInfo.getOSVersion(requireContext()),
                        UserInfo.getModelName(requireContext())
                    )
                    showProgress(requireContext(), true)
                }
            }

            // A videoFlag other than "1" means no video can be made, so only a message is shown.
            // When the cost for the chosen size is 0 the video is created at once; otherwise a
            // paid confirmation dialog opens. "small" is 1, "medium" is 2, and any other type is
            // 3.
            override fun convertToVideo(storyId: Int, videoType: String, videoFlag: String) {
                if (videoFlag == "1") {
                    createVideoId = storyId
                    if (videoType == "small") {
                        // 1 for small video
                        createVideoType = 1
                        if (AppConstant.CREATE_VIDEO_AMOUNT.toInt() == 0) {
                            createVideoFromBook(storyId)
                        } else {
                            createVideoPopUp(storyId, videoType)
                            createVideoId = storyId
                        }
                    } else if (videoType == "medium") {
                        if (AppConstant.CREATE_LONG_VIDEO_AMOUNT.toInt() == 0) {
                            createVideoFromBook(storyId)
                            // 1 for small video
                            createVideoType = 1
                        } else {
                            // 2 for medium long video
                            createVideoType = 2
                            createVideoPopUp(storyId, videoType)
                            createVideoId = storyId
                        }
                    } else {
                        if (AppConstant.CREATE_EXTRA_LONG_VIDEO_AMOUNT.toInt() == 0) {
                            createVideoFromBook(storyId)
                            // 1 for small video
                            createVideoType = 1
                        } else {
                            // 3 for extra long video
                            createVideoType = 3
                            createVideoPopUp(storyId, videoType)
                            createVideoId = storyId
                        }
                    }
                } else {
                    val message = getString(R.string.video_not_avaliable)
                    errorTTSNotSupportedDialog(message, storyId)
                }
            }

            override fun addToPlayList(id: String) {

            }

            override fun delete(id: Int) {
                deleteBookBottomSheet(id)
            }

            override fun unSave(id: Int) {
                unsaveBookBottomSheet(id)
            }

            override fun remix(id: Int) {
                remixApi(id)
            }

            // Waits 500 ms, then, if the user came from a gamification prompt, shows that tooltip
            // on the row's menu view. The type is cleared either way. The "shown" flag stored in
            // UserInfo limits each tooltip to one showing.
            override fun kebabView(view: View) {
                // Gamification - Convert to Video
                delay(500L) {
                    if (AppConstant.FROM_GAMIFICATION_TYPE == "convert_to_video") {
                        AppConstant.FROM_GAMIFICATION_TYPE = ""
                        if (!UserInfo.getGamificationConvertVideoShown(requireContext())) {
                            UserInfo.setGamificationConvertVideoShown(
                                requireContext(),
                                true
                            )
                            // setting arrow margins from start - 38 for tablet and 58 dp for mobile
                            val startMarginPx =
                                if (!UserInfo.getIsTablet(requireContext())) 58 else 38
                            val message =
                                getString(R.string.gamification_convert_to_video_tool_tip)
                            showPopupArrowWithInfoBox(
                                view,
                                message,
                                startMarginPx
                            )
                        }
                        // Gamification - Redraw Image
                    } else if (AppConstant.FROM_GAMIFICATION_TYPE == "redraw_image") {
                        AppConstant.FROM_GAMIFICATION_TYPE = ""
                        if (!UserInfo.getGamificationRedrawShown(requireContext())) {
                            UserInfo.setGamificationRedrawShown(
                                requireContext(),
                                true
                            )
                            // setting arrow margins from start - 38 for tablet and 58 dp for mobile
                            val startMarginPx =
                                if (!UserInfo.getIsTablet(requireContext())) 58 else 38
                            val message = getString(R.string.gamification_redraw_tool_tip)
                            showPopupArrowWithInfoBox(
                                view,
                                message,
                                startMarginPx
                            )
                        }
                    }
                }
            }

            // Only stores the target and reloads categories. The submit dialog opens later from
            // the category observer, once the IsSubmit flag is seen.
            override fun submitBook(pos: Int, id: String) {
                IsSubmit = true
                submitType = "book"
                submitPosition = pos
                submitId = id
                getCategoryListApi()
            }

            override fun deleteVideo(id: Int) {

            }

            override fun errorDialog() {

            }

            override fun onItemClick() {

            }

            override fun submitVideo(pos: Int, id: String) {

            }
        }

        adapter = PersonalLibraryBooksAdapter(context, homeList, homeInterface)
        binding.storyList.adapter = adapter
    }

    /**
     * Confirmation dialog for a paid video. The text shows the cost for the chosen size.
     */
    private fun createVideoPopUp(id: Int, videoType: String) {
        val dialog = requireContext()?.let { Dialog(it) }
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(true)
        val binding =
            LogoutPopUpBinding.inflate(requireContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
        dialog.setContentView(binding.root)
        val window = dialog.window
        window!!.setBackgroundDrawableResource(R.drawable.bg_dialog)

        if (videoType == "small") {
            binding.tvCartWillBeClear.text =
                getString(R.string.convert_to_video) + "\n\n" + getString(R.string.convert_to_video2) + " " + AppConstant.CREATE_VIDEO_AMOUNT + " " + getString(
                    R.string.credit
                ) + ".\n\n" + getString(R.string.convert_to_video3)
        } else if (videoType == "medium") {
            binding.tvCartWillBeClear.text =
                getString(R.string.convert_to_video) + "\n\n" + getString(R.string.convert_to_video2) + " " + AppConstant.CREATE_LONG_VIDEO_AMOUNT + " " + getString(
                    R.string.credit
                ) + ".\n\n" + getString(R.string.convert_to_video3)
        } else {
            binding.tvCartWillBeClear.text =
                getString(R.string.convert_to_video) + "\n\n" + getString(R.string.convert_to_video2) + " " + AppConstant.CREATE_EXTRA_LONG_VIDEO_AMOUNT + " " + getString(
                    R.string.credit
                ) + ".\n\n" + getString(R.string.convert_to_video3)
        }
        binding.tvClear.text = getString(R.string.yes)
        binding.tvCancel.text = getString(R.string.no)

        binding.tvCancel.setOnClickListener {
            it.performHapticFeedback(HapticFeedbackConstants.CONFIRM)
            dialog.dismiss()
        }

        binding.tvClear.setOnClickListener {
            it.performHapticFeedback(HapticFeedbackConstants.CONFIRM)
            dialog.dismiss()

            // Compares the cost for the size with the available credits. Example: a cost of 5 with
            // 3 credits opens a purchase dialog, while 5 credits creates the video, since the test
            // is strictly greater. Non-premium users are asked to go premium; premium users are
            // asked to buy credits.
            val amount =
                if (videoType == "small") AppConstant.CREATE_VIDEO_AMOUNT.toInt() else
                    if (videoType == "medium") AppConstant.CREATE_LONG_VIDEO_AMOUNT.toInt()
                    else
                        AppConstant.CREATE_EXTRA_LONG_VIDEO_AMOUNT.toInt()

            if (amount > UserInfo.getAvailableCredit(requireContext()).toInt()) {
                if (!UserInfo.getIsPremium(requireContext())) {
                    val message =
                        getString(R.string.go_premium)
                    purchaseDialog(
                        message
                    )
                } else {
                    val message =
                        getString(R.string.buy_credits)
                    purchaseDialog(
                        message
                    )
                }
            } else {
                createVideoFromBook(id)
            }
        }
        dialog.show()
    }

    /**
     * Confirmation dialog for removing a saved story. When offline, the dialog stays open and the
     * no-internet dialog appears over it.
     */
    private fun unsaveBookBottomSheet(id: Int) {
        val dialog = requireContext()?.let { Dialog(it) }
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(true)
        val binding =
            LogoutPopUpBinding.inflate(requireContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
        dialog.setContentView(binding.root)
        val window = dialog.window
        window!!.setBackgroundDrawableResource(R.drawable.bg_dialog)
        binding.tvCartWillBeClear.text = getString(R.string.unsave_story_text)

        binding.tvCancel.setOnClickListener {
            dialog.dismiss()
        }

        binding.tvClear.setOnClickListener {
            if (InternetConnectionCheck.verifyAvailableNetwork(AppApplication.getAppContext())) {
                viewModel.unsaveStory(
                    UserInfo.getToken(requireContext()),
                    UserInfo.getProfileId(requireContext()),
                    id,
                    UserInfo.getLanguageCode(requireContext()),
                    UserInfo.getAppVersion(requireContext()),
                    "android",
                    UserInfo.getOSVersion(requireContext()),
                    UserInfo.getModelName(requireContext())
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

    /**
     * Submit dialog with an optional note. Its text comes from AppConstant.message, set by the
     * category response.
     */
    private fun submitBottomSheet(pos: Int, id: String) {
        val dialog = requireContext()?.let { Dialog(it) }
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.setCancelable(true)
        val binding =
            SubmitPopUpBinding.inflate(requireContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
        dialog.setContentView(binding.root)
        val window = dialog.window
        window!!.setBackgroundDrawableResource(R.drawable.bg_dialog)
        binding.tvCartWillBeClearText.visibility = View.VISIBLE
        binding.tvCartWillBeClearText.text = AppConstant.message

        binding.tvCancel.setOnClickListener {
            it.performHapticFeedback(HapticFeedbackConstants.CONFIRM)
            dialog.dismiss()
        }

        if (UserInfo.getIsTablet(requireContext())) {
            binding.submitNoteEt.setTextSize(32f)
        } else {
            binding.submitNoteEt.setTextSize(15f)
        }

        binding.submitNoteEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence, start: Int,
                count: Int, after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence, start: Int,
                before: Int, count: Int
            ) {
                // Updates the counter and cuts the note to 255 characters. Example: pasting 300
                // characters sets the text to the first 255. setText fires this callback again,
                // and the counter then shows "255/255".
                val characterCount = s.length
                val text = "$characterCount/255"
                binding.textCountTv.text = text

                if (characterCount > 255) {
                    val trimmedText = s.subSequence(0, 255)
                    binding.submitNoteEt.setText(trimmedText)
                    binding.submitNoteEt.setSelection(trimmedText.length) // Move cursor to the end
                }
            }

            override fun afterTextChanged(s: Editable) {}
        })

        // Submits with an empty category id. An empty note sends the request without a comment
        // key.
        binding.tvClear.setOnClickListener {
            it.performHapticFeedback(HapticFeedbackConstants.CONFIRM)
            dialog.dismiss()
            submitApi(id, "", binding.submitNoteEt.text.toString())
        }

        dialog.show()
    }

    /**
     * Opens a list under tvSortBy, 30 px lower. Picking an item copies its text into tvSortBy. For
     * type "language" it also stores the category_id from categoryArrayList at the same position.
     */
    private fun openPopup(tvSortBy: TextView, context: Context, listings: ArrayList<String>, type: String) {
        popupWindowList = ListPopupWindow(context)
        // ArrayAdapter: adapter with context, spinner listing layout and list items
        val listAdapter = ArrayAdapter(context, R.layout.spinner_listing_layout, listings)
        popupWindowList?.setOnItemClickListener(AdapterView.OnItemClickListener { parent, view, position, id ->
                tvSortBy.text = listings[position]
                popupWindowList!!.dismiss()

                if (type == "language") {
                    selectedSubmitCategory = categoryArrayList.get(position).category_id!!

                }
            })
        popupWindowList?.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
        popupWindowList?.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // anchor: set the anchor view for ListPopupWindow
        popupWindowList?.setAnchorView(tvSortBy)
        popupWindowList?.setDropDownGravity(Gravity.BOTTOM)
        popupWindowList?.setVerticalOffset(30)
        popupWindowList?.setAdapter(listAdapter)
        popupWindowList?.show()
    }

    /**
     * Confirmation dialog for deleting a story. The delete observer reloads the list afterwards.
     */
    private fun deleteBookBottomSheet(id: Int) {
        val dialog = requireContext()?.let { Dialog(it) }
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(true)
        val binding =
            LogoutPopUpBinding.inflate(requireContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
        dialog.setContentView(binding.root)
        val window = dialog.window
        window!!.setBackgroundDrawableResource(R.drawable.bg_dialog)
        binding.tvCartWillBeClear.text = getString(R.string.delete_story_text)

        binding.tvCancel.setOnClickListener {
            dialog.dismiss()
        }

        binding.tvClear.setOnClickListener {
            if (InternetConnectionCheck.verifyAvailableNetwork(AppApplication.getAppContext())) {
                viewModel.deleteStory(
                    UserInfo.getToken(requireContext()),
                    UserInfo.getProfileId(requireContext()),
                    id,
                    UserInfo.getLanguageCode(requireContext()),
                    UserInfo.getAppVersion(requireContext()),
                    "android",
                    UserInfo.getOSVersion(requireContext()),
                    UserInfo.getModelName(requireContext())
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

    /**
     * receiver2 listens for "story_created" and reloads with the progress dialog.
     */
    private fun registerStoryCreationBroadCast() {
        LocalBroadcastManager.getInstance(requireContext())
            .registerReceiver(receiver2, IntentFilter("story_created"))
    }

    /**
     * The create-video observer sends this and the next two broadcasts together after a video is
     * created.
     */
    private fun sendCreateVideoBroadCastToParentFragment() {
        val intent = Intent("VIDEO_CREATED_FROM_BOOK")
        LocalBroadcastManager.getInstance(requireContext()).sendBroadcast(intent)
    }

    private fun sendRefreshAllListBroadcast() {
        val intent = Intent("REFRESH_ALL_LIST")
        LocalBroadcastManager.getInstance(requireContext()).sendBroadcast(intent)
    }

    private fun sendRefreshVideoListBroadCast() {
        val intent = Intent("REFRESH_VIDEO_LIST")
        LocalBroadcastManager.getInstance(requireContext()).sendBroadcast(intent)
    }

    private fun registerFilterBroadCast() {
        LocalBroadcastManager.getInstance(requireContext())
            .registerReceiver(receiver, IntentFilter("book_filter_broadcast"))
    }

    /**
     * Reuses receiver, so a refresh request and a filter change both reload the first page the
     * same way.
     */
    private fun registerRefreshBookBroadCast() {
        LocalBroadcastManager.getInstance(requireContext())
            .registerReceiver(receiver, IntentFilter("REFRESH_BOOK_LIST"))
    }

    /**
     * Unregistering a receiver that was never registered does nothing in LocalBroadcastManager, so
     * this is called freely from onResume, onDestroyView and onDetach.
     */
    private fun unregisterBroadCast() {
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(receiver)
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(receiver2)
    }

    /**
     * Stops broadcasts from calling getListApi, which uses requireContext and the view, once the
     * view is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        unregisterBroadCast()
    }

    override fun onDetach() {
        super.onDetach()
        unregisterBroadCast()
    }
}
