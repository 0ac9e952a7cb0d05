/*
 * Shows the signed-in user's own videos in a paginated grid, with refresh, polling, like, remix,
 * delete, share, playlist and submit actions. Every page request goes through getListApi, and
 * every response comes back through the LiveData observers that observer() attaches once per view;
 * the page observer writes into booksList, which the adapter draws. offsett is the shared paging
 * cursor: callers set it to 0 to reload from the top, and the page observer clears the list when
 * it sees 0. Local broadcasts trigger reloads here, and successful likes, submits and deletes send
 * REFRESH_ALL_LIST so other lists reload too. Fields in AppConstant carry the active filter,
 * progress state and whether a video is still being generated.
 */
package com.app.storytimeai.dashboard.personalLibrary

import android.annotation.SuppressLint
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
import android.util.Log
import android.view.Gravity
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ArrayAdapter
import android.widget.ListAdapter
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.ListPopupWindow
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.app.storytimeai.BaseFragment
import com.app.storytimeai.R
import com.app.storytimeai.api.AppApplication
import com.app.storytimeai.bottomsheet.ShareBookVideoBottomSheet
import com.app.storytimeai.constant.AppConstant
import com.app.storytimeai.dashboard.create.CreateStoryActivity
import com.app.storytimeai.dashboard.create.model.CreateStoryRequestModel
import com.app.storytimeai.dashboard.library.LibraryViewModel
import com.app.storytimeai.dashboard.personalLibrary.adapter.PersonalLibraryVideosAdapter
import com.app.storytimeai.dashboard.personalLibrary.model.PersonalLibraryApiResponseModel
import com.app.storytimeai.databinding.CommonFragmentPersonalBookBinding
import com.app.storytimeai.databinding.LogoutPopUpBinding
import com.app.storytimeai.databinding.SubmitPopUpBinding
import com.app.storytimeai.interfaces.PersonalLibraryInterface
import com.app.storytimeai.util.InternetConnectionCheck
import com.app.storytimeai.util.PaginationScrollListener
import com.app.storytimeai.util.UserInfo
import com.google.gson.Gson

import com.app.storytimeai.dashboard.library.model.Datum

class PersonalLibraryVideoFragment : BaseFragment() {

    /**
     * Assigned in onCreateView; the broadcast receivers and observers touch it, so they only work
     * while a view exists.
     */
    lateinit var binding: CommonFragmentPersonalBookBinding

    companion object {
        fun newInstance(): PersonalLibraryVideoFragment {
            return PersonalLibraryVideoFragment()
        }
    }

    /**
     * submitId and submitType are set by the adapter's submitVideo callback. They wait there until
     * the category list response arrives and opens the submit dialog.
     */
    var submitId = ""
    var submitType = ""
    private var createStoryData = CreateStoryRequestModel()
    /**
     * After a first-page load, index 0 holds a placeholder Data whose fields are all null, and
     * real videos start at index 1. Adapter positions such as submitPosition index into this list.
     */
    var booksList = arrayListOf<PersonalLibraryApiResponseModel.Data>()
    private var categoryArrayList = ArrayList<Datum>()
    var categoryNameList = ArrayList<String>()
    /**
     * True while a further page is in flight, or once a page came back shorter than
     * AppConstant.LIMIT. PaginationScrollListener reads it through isLoading() to stop asking for
     * more.
     */
    internal var isDataLoading = false
    /**
     * Offset sent as the next page's start. The scroll listener adds AppConstant.LIMIT to it, and
     * reloads reset it to 0.
     */
    var offsett = 0
    var submitPosition = 0
    lateinit var viewModel: LibraryViewModel
    private var popupWindowList: ListPopupWindow? = null
    /**
     * One-shot flag that makes the category-list observer open the submit dialog once, then clears
     * itself.
     */
    var IsSubmit = false
    lateinit var adapter: PersonalLibraryVideosAdapter
    private var selectedSubmitCategory = 0
    /**
     * Set by the first list response and never cleared. It stops the delayed no-internet dialog in
     * getListApi from appearing once any data has arrived.
     */
    var isListData = false
    /**
     * Time of the last getListApi call, used for its 800 ms debounce; loadMoreItems sets it to 0
     * to get past the debounce.
     */
    private var mLastClickTime = 0L
    /**
     * The view lifecycle that the observers are bound to. Broadcast receivers call observer()
     * repeatedly, and this keeps them from stacking duplicate observers on the same view.
     */
    private var observedOwner: LifecycleOwner? = null
    /**
     * Keeps at most one 60-second reload pending while a video is still being generated.
     */
    private var isPollScheduled = false

    /**
     * Registered for both video_filter_broadcast and REFRESH_VIDEO_LIST_WITH_FILTER. It reloads
     * the first page with the current shared filter, without a progress dialog.
     */
    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            offsett = 0
            binding.storyList.smoothScrollToPosition(0)
            getListApi(AppConstant.VIDEO_LIBRARY_FILTER,0)
            observer()
        }
    }

    /**
     * Handles REFRESH_VIDEO_LIST by reloading the first page unfiltered, with a progress dialog.
     * The delayed observer() call only attaches observers if the view lifecycle has changed,
     * because observer() returns early for the same owner.
     */
    private val receiver2 = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            offsett = 0
            binding.storyList.smoothScrollToPosition(0)
            getListApi("",1)
            delay(900L) {
                observer()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = CommonFragmentPersonalBookBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Unregistering first matters because LocalBroadcastManager keeps one record per
        // registerReceiver call. Without it, each resume would stack another registration per
        // action and the reloads would run several times.
        unregisterBroadCast()
        registerVideoCreatedBroadCast()
        registerFilterBroadCast()
        registerRefreshWithFilterBroadCast()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Scoped to this fragment, so its LiveData outlives a view recreation while the fragment
        // instance lives.
        viewModel = ViewModelProvider(this)[LibraryViewModel::class.java]

        registerVideoCreatedBroadCast()
        registerRefreshWithFilterBroadCast()
        registerFilterBroadCast()
        Log.d("ssadsadsadsd","onCreate")

        if (UserInfo.getIsTablet(requireContext())) {
            binding.shimmerMobile.visibility = View.GONE
            binding.shimmerTablet.visibility = View.VISIBLE
        } else {
            binding.shimmerMobile.visibility = View.VISIBLE
            binding.shimmerTablet.visibility = View.GONE
        }


        // Three columns on tablets, two on phones; the same check also picks which shimmer
        // placeholder is shown above.
        if (UserInfo.getIsTablet(requireContext())) {
            binding.storyList.layoutManager = GridLayoutManager(requireContext(), 3)
        } else {
            binding.storyList.layoutManager = GridLayoutManager(requireContext(), 2)
        }
        // Must run after the layout manager is set, because the listener casts it to
        // LinearLayoutManager; GridLayoutManager is a subclass, so the cast holds.
        setScrollListener()
        // Fetched up front so AppConstant.message and the category names are ready before the
        // submit dialog needs them.
        getCategoryListApi()
        offsett = 0
        // The first load is always unfiltered. The shared filter is then cleared, so later reloads
        // that read AppConstant.VIDEO_LIBRARY_FILTER also start unfiltered until a filter
        // broadcast sets it.
        getListApi(filter = "", showLoader = 0)
        AppConstant.VIDEO_LIBRARY_FILTER = ""

        // Must come before observer(), since the page observer calls the lateinit adapter; the
        // request above is asynchronous, so its response is delivered only once the observers
        // exist.
        storyListAdapter()

        observer()

        // The swipe spinner is hidden at once; the progress dialog from showLoader = 1 takes its
        // place while the first page reloads.
        binding.pullToRefresh.setOnRefreshListener {
            offsett = 0
            getListApi(AppConstant.VIDEO_LIBRARY_FILTER,1)
            binding.pullToRefresh.isRefreshing = false
        }
    }

    //like Api
    private fun isLikeApi(video_id: String, status: String) {
        // The request's result arrives in responseLikeUnlike, which reloads the first page so the
        // like state is redrawn.
        if (InternetConnectionCheck.verifyAvailableNetwork(AppApplication.appContext)) {
            val queryMapInfo = HashMap<String, String>()
            queryMapInfo["lang"] = UserInfo.getLanguageCode(requireContext())
            queryMapInfo["video_id"] = video_id
            queryMapInfo["is_liked"] = status
            queryMapInfo["app_version"] = UserInfo.getAppVersion(requireContext())
            queryMapInfo["device_type"] = "android"
            queryMapInfo["os_version"] = UserInfo.getOSVersion(requireContext())
            queryMapInfo["model_name"] = UserInfo.getModelName(requireContext())
            viewModel.likeInVideo(queryMapInfo, UserInfo.getToken(requireContext()))
            showProgress(requireContext(), true)
        } else {
            noInternetDialog()
        }
    }

    /**
     * The comment key is added only when the typed note is not empty; category_id is sent as an
     * empty string in both branches, and the type is always video.
     */
    private fun submitApi(store_id: String, category_id: String, comment: String) {
        if (InternetConnectionCheck.verifyAvailableNetwork(AppApplication.appContext)) {
            val queryMapInfo = HashMap<String, String>()
            if (comment != "") {
                queryMapInfo["story_id"] = store_id
                queryMapInfo["lang"] = UserInfo.getLanguageCode(requireContext())
                queryMapInfo["comment"] = comment
                queryMapInfo["category_id"] = ""
                queryMapInfo["type"] = "video"
            } else {
                queryMapInfo["story_id"] = store_id
                queryMapInfo["lang"] = UserInfo.getLanguageCode(requireContext())
                queryMapInfo["category_id"] = ""
                queryMapInfo["type"] = "video"
            }
            queryMapInfo["app_version"] = UserInfo.getAppVersion(requireContext())
            queryMapInfo["device_type"] = "android"
            queryMapInfo["os_version"] = UserInfo.getOSVersion(requireContext())
            queryMapInfo["model_name"] = UserInfo.getModelName(requireContext())
            viewModel.submitStory(queryMapInfo, UserInfo.getToken(requireContext()))
            showProgress(requireContext(), true)
        } else {
            noInternetDialog()
        }
    }


    /**
     * Shows no progress dialog. The response fills categoryArrayList, categoryNameList and
     * AppConstant.message, and may open the pending submit dialog.
     */
    private fun getCategoryListApi() {
        if (InternetConnectionCheck.verifyAvailableNetwork(AppApplication.appContext)) {
            val queryMapInfo = HashMap<String, Any>()
            queryMapInfo["lang"] = UserInfo.getLanguageCode(requireContext())
            queryMapInfo["type"] = "video"
            queryMapInfo["is_submit"] = "1"
            queryMapInfo["app_version"] = UserInfo.getAppVersion(requireContext())
            queryMapInfo["device_type"] = "android"
            queryMapInfo["os_version"] = UserInfo.getOSVersion(requireContext())
            queryMapInfo["model_name"] = UserInfo.getModelName(requireContext())
            viewModel.getCategoryList(queryMapInfo)
        } else {
            noInternetDialog()
        }
    }

    /**
     * The response arrives in responseRemixData, which prefills CreateStoryRequestModel and opens
     * CreateStoryActivity.
     */
    fun remixApi(id: Int) {
        viewModel.remix(
            UserInfo.getToken(requireContext()),
            id,
            UserInfo.getLanguageCode(requireContext()),
            UserInfo.getAppVersion(requireContext()),
            "android",
            UserInfo.getOSVersion(requireContext()),
            UserInfo.getModelName(requireContext())
        )
    }


    //Personal Library api
    fun getListApi(filter : String, showLoader : Int) {
        // Calls within 800 ms of the previous call are dropped, but mLastClickTime is updated
        // either way below. So calls at 0, 500 and 1000 ms send only the first request: the second
        // is 500 ms after the first, and the third is 500 ms after the second.
        if (SystemClock.elapsedRealtime() - mLastClickTime > 800L) {
            val queryMapInfo = HashMap<String, Any>()
            queryMapInfo["offset"] = offsett
            queryMapInfo["lang"] = UserInfo.getLanguageCode(requireContext())
            queryMapInfo["id"] = UserInfo.getProfileId(requireContext())
            queryMapInfo["type"] = "video"
            queryMapInfo["filter"] = filter
            queryMapInfo["app_version"] = UserInfo.getAppVersion(requireContext())
            queryMapInfo["device_type"] = "android"
            queryMapInfo["os_version"] = UserInfo.getOSVersion(requireContext())
            queryMapInfo["model_name"] = UserInfo.getModelName(requireContext())
            // The request is sent before the network check. The check only decides between showing
            // progress and scheduling the delayed no-internet dialog.
            viewModel.getPersonalLibraryData(UserInfo.getToken(requireContext()), queryMapInfo)
            if (InternetConnectionCheck.verifyAvailableNetwork(AppApplication.appContext)) {
                if (showLoader == 1) {
                    showProgress(requireContext(), true)
                }
                AppConstant.isProgress = true
            } else {
                // After 2 seconds, the dialog appears only if no list response has arrived yet and
                // no other no-internet popup is showing.
                delay(2000L) {
                    if (!isListData && !AppConstant.IS_NO_INTERNET_POPUP_VISIBLE) {
                        noInternetDialog()
                    }
                }
            }
        }
        mLastClickTime = SystemClock.elapsedRealtime()

    }

    internal fun observer() {
        // Compares lifecycle owner identity. A view recreated after onDestroyView has a new owner,
        // so observers are attached again for it, and the old ones end with the old view.
        if (observedOwner === viewLifecycleOwner) return
        observedOwner = viewLifecycleOwner
        // Copies the remixed story's settings into the reusable createStoryData, stores it as JSON
        // with the from-create-story flag, then opens the creation screen tagged as coming from
        // the library.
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

            // An empty voice_id leaves voiceId unchanged, and because createStoryData is a field,
            // that may be the value from an earlier remix.
            if (!it.data.voice_id.isNullOrEmpty()) {
                createStoryData.voiceId = it.data.voice_id.toString()
            }
            UserInfo.setFromCreateStory(requireContext(), true)
            UserInfo.setModel(requireContext(), Gson().toJson(createStoryData))
            val intent = Intent(Intent(requireContext(), CreateStoryActivity::class.java)).putExtra(
                "come_from",
                "library"
            )
            startActivity(intent)
        }
        viewModel.responseLikeUnlike.observe(viewLifecycleOwner) {
            dismissProgress(true)
            // Reloads from the first page so the like state updates, then tells the other lists
            // to refresh.
            offsett = 0
            getListApi(AppConstant.VIDEO_LIBRARY_FILTER,0)
            sendRefreshAllListBroadcast()
        }
        viewModel.responsePersonalLibraryData.observe(viewLifecycleOwner) {
            isListData = true
            dismissProgress(true)
            AppConstant.isProgress = false
            // For example, if LIMIT were 10, a page of 7 items sets this to true and stops further
            // loading; a full page of 10 sets it to false, so scrolling can fetch the next page.
            isDataLoading = it.data.size < AppConstant.LIMIT

            // Offset 0 means a fresh load, so the old rows are dropped and the placeholder row is
            // put back at index 0 before the new page is appended.
            if (offsett == 0) {
                booksList.clear()
                booksList.add(
                    0, PersonalLibraryApiResponseModel.Data(
                        null, null, null, null, null, null, null, null, null, null,
                        null, null, null, null, null, null, null, null, null, null,
                        null, null, null, null, null, null
                    )
                )
            }
            booksList.addAll(it.data)
            adapter.notifyData(booksList,0)
            binding.shimmerLayoutPhone.visibility = View.GONE
            binding.storyList.visibility = View.VISIBLE
            binding.loader.visibility = View.GONE
            if (booksList.isNotEmpty()) {
                binding.noData3.visibility = View.GONE
                binding.pullToRefresh.visibility = View.VISIBLE
            } else {
                binding.noData3.visibility = View.VISIBLE
                binding.pullToRefresh.visibility = View.GONE
            }
            // stops at the first video that is still being generated
            for (i in booksList.indices) {
                // The first entry whose is_completed is "0" sets the flag to true and ends the
                // scan. Each entry checked before it sets the flag to false and schedules a
                // milestone check.
                if (booksList[i].is_completed == "0") {
                    AppConstant.VIDEO_IN_DEVELOPMENT = true
                    break
                }
                AppConstant.VIDEO_IN_DEVELOPMENT = false
                delay(1000L) {
                    // The block that runs first and finds the milestone flag set clears it before
                    // adding the points, so later blocks scheduled by the same scan skip the
                    // popup.
                    if (AppConstant.GAMIFICATION_MILESTONE_CREATE_VIDEO_POPUP) {
                        AppConstant.GAMIFICATION_MILESTONE_CREATE_VIDEO_POPUP = false
                        AppConstant.BADGE_2_POINT += AppConstant.GAMIFICATION_MILESTONE_CREATE_VIDEO_TYPE
                        baseMilestonePopUp("")
                    }
                }
            }
            // While any video is still generating, the first page is reloaded every 60 seconds.
            // The flag is reset before that reload, so its response can schedule the next poll,
            // and isAdded stops polling once the fragment is gone.
            if (AppConstant.VIDEO_IN_DEVELOPMENT && !isPollScheduled) {
                isPollScheduled = true
                delay(60000L) {
                    isPollScheduled = false
                    if (AppConstant.VIDEO_IN_DEVELOPMENT && isAdded) {
                        offsett = 0
                        getListApi(AppConstant.VIDEO_LIBRARY_FILTER,0)
                    }
                }
            }
        }

        // Keeps the server message for the submit dialog's text, and builds the names list in
        // category order, skipping null names.
        viewModel.responseGetCategoryList.observe(viewLifecycleOwner) {
            dismissProgress(true)
            AppConstant.message = it.message
            categoryArrayList.clear()
            if (!it.data.isNullOrEmpty()) {
                categoryNameList.clear()
                categoryArrayList.addAll(it.data)
                for (i in categoryArrayList.indices) {
                    categoryArrayList[i].category_name?.let { name -> categoryNameList.add(name) }
                }
            }
            // Opens the dialog only when this response follows a submitVideo tap, not for the
            // category fetch made in onViewCreated.
            if (IsSubmit) {
                IsSubmit = false
                submitBottomSheet(submitPosition,submitId)
            }
        }

        // Marks the row at submitPosition as submitted and tells other lists to refresh. The
        // rating prompt appears only after the first submitted video, and only while
        // AppConstant.RATING_COUNT is below 1.
        viewModel.responseSubmitStoryList.observe(viewLifecycleOwner) {
            dismissProgress(true)
            errorDialog(it.message)
            AppConstant.BADGE_7_POINT += 1
            baseMilestonePopUp("")
            booksList[submitPosition].is_submit = 1
            adapter.notifyDataSetChanged()
            sendRefreshAllListBroadcast()
            UserInfo.setSubmitVideoCount(requireContext(), UserInfo.getSubmitVideoCount(requireContext()).plus(1))
            if (AppConstant.RATING_COUNT<1) {
                if (UserInfo.getSubmitVideoCount(requireContext()) == 1) {
                    ratingAndReviewPopUp("Submit Video")
                }
            }
        }

        // After a delete, the first page is reloaded with a progress dialog so the removed row
        // disappears.
        viewModel.responseDeleteStory.observe(viewLifecycleOwner) {
            dismissProgress(true)
            AppConstant.isProgress = false
            offsett = 0
            getListApi(AppConstant.VIDEO_LIBRARY_FILTER,1)
            sendRefreshAllListBroadcast()
        }

        viewModel.responseError.observe(viewLifecycleOwner) {
            dismissProgress(true)
            AppConstant.isProgress = false
            // These two exact server messages mean the session can no longer be used, so the user
            // is logged out; any other message is shown as an error.
            if (it == "This account does not exist anymore" || it == "Invalid Token") {
                logoutAccount()
            } else {
                errorDialog(it!!)
            }
        }

        // validationErr carries a string resource id, resolved here with getString.
        viewModel.validationErr.observe(viewLifecycleOwner) {
            dismissProgress(true)
            AppConstant.isProgress = false
            errorDialog(getString(it!!))
        }
    }

    //Adapter
    private fun storyListAdapter() {
        // Starts with an empty list; the page observer fills it through notifyData. The callbacks
        // below route row actions to this fragment's API calls and sheets.
        adapter = PersonalLibraryVideosAdapter(requireContext(), arrayListOf(), object :
            PersonalLibraryInterface {
            override fun download(url: String) {
                // A non-empty URL is downloaded directly; otherwise the view model is asked for
                // the file, using AppConstant.story_id.
                if (url != "") {
                    downloadPdf(url)
                } else {
                    viewModel.downloadPdf(
                        AppConstant.story_id, UserInfo.getLanguageCode(
                            requireContext()
                        ), UserInfo.getAppVersion(requireContext()), "android"

                        , UserInfo.getOSVersion(requireContext()),
                        UserInfo.getModelName(requireContext())
                    )
                    showProgress(requireContext(), true)
                }
            }

            override fun convertToVideo(storyId: Int, type: String, isTTS: String) {
                TODO("Not yet implemented")
            }

            override fun deleteVideo(id: Int) {
                deleteBookBottomSheet(id)
            }

            override fun unSave(id: Int) {
                TODO("Not yet implemented")
            }

            override fun favIconClick(pos: Int, id: Int, status: String) {

            }

            override fun delete(id: Int) {

            }

            // remix api here
            override fun remix(id: Int) {
                remixApi(id)
            }

            override fun share(
                id: Int,
                coverImage: String,
                storyTitle: String,
                createdBy: String,
            ) {


            }

            override fun shareVideo(
                id: Int,
                url: String,
                categoryId: String,
                title: String,
                coverImage: String,
                storyTitle: String,
                createdBy: String,
            ) {
                // Opens the shared share sheet for a video, tagged as coming from the personal
                // library, passing the row's URL, category, id and title.
                val bottomSheetFragment = ShareBookVideoBottomSheet.newInstance(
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
                bottomSheetFragment.dialog?.window?.apply {
                    setLayout(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                    setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                }
                // Shown on the activity's fragment manager, so the sheet is not tied to this
                // fragment's child manager.
                bottomSheetFragment.show(requireActivity().supportFragmentManager, "")
            }

            override fun errorDialog() {
                TODO("Not yet implemented")
            }

            override fun kebabView(view: View) {
                TODO("Not yet implemented")
            }

            override fun addToPlayList(videoId: String) {
                bottomSheetAddPlayList(videoId, false)
            }

            // Forwards the row's video id and new like status to isLikeApi.
            override fun videoFavIconClick(pos: Int, id: String, status: String) {
                isLikeApi(id, status)
            }

            override fun onItemClick() {
            }

            override fun submitBook(pos: Int, storyId: String) {
                TODO("Not yet implemented")
            }

            // Does not open the dialog directly. It records the target row, then refetches
            // categories, and the category observer opens the dialog when IsSubmit is set.
            override fun submitVideo(pos: Int, videoId: String) {
                IsSubmit = true
                submitType = "book"
                submitPosition = pos
                submitId = videoId
                getCategoryListApi()
            }
        })
        binding.storyList.adapter = adapter

    }

    private fun setScrollListener() {
        binding.storyList.addOnScrollListener(object :
            PaginationScrollListener(binding.storyList.layoutManager as LinearLayoutManager) {
            // Runs only when online. It advances the offset by one page, shows the footer loader,
            // and zeroes mLastClickTime so the debounce does not drop this request; with LIMIT 10,
            // offset goes from 0 to 10 and the list scrolls toward position 9.
            override fun loadMoreItems() {
                if (InternetConnectionCheck.verifyAvailableNetwork(AppApplication.appContext)) {
                    isDataLoading = true
                    offsett += AppConstant.LIMIT
                    binding.storyList.smoothScrollToPosition(offsett - 1)
                    binding.loader.visibility = View.VISIBLE
                    mLastClickTime = 0L
                    getListApi(AppConstant.VIDEO_LIBRARY_FILTER,0)
                }
            }

            // getOffset, isLoading and getLimit give the listener the paging state it uses to
            // decide when to call loadMoreItems.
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

    @SuppressLint("InflateParams")
    private fun submitBottomSheet(pos: Int, storyId: String) {
        val dialog = Dialog(requireContext())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(true)
        val binding = SubmitPopUpBinding.inflate(
            requireContext().getSystemService(AppCompatActivity.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        )
        dialog.setContentView(binding.root)
        dialog.window!!.setBackgroundDrawableResource(R.drawable.bg_dialog)

        binding.tvCartWillBeClearText.visibility = View.VISIBLE
        binding.tvCartWillBeClearText.text = AppConstant.message
        binding.tvCancel.setOnClickListener {
            it.performHapticFeedback(HapticFeedbackConstants.CONFIRM)
            dialog.dismiss()
        }

        if (UserInfo.getIsTablet(requireContext())) {
            binding.submitNoteEt.setTextSize(32F)
        } else {
            binding.submitNoteEt.setTextSize(15F)
        }

        binding.submitNoteEt.addTextChangedListener(object: TextWatcher{
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            // Pasting 300 characters shows 300/255 briefly, then keeps the first 255 and puts the
            // cursor at the end. setText fires this method again with length 255, so the counter
            // ends at 255/255.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                val length = s.length
                binding.textCountTv.text = "$length/255"

                if(length > 255){
                    val sequence: CharSequence = s.subSequence(0, 255)
                    binding.submitNoteEt.setText(sequence)
                    binding.submitNoteEt.setSelection(sequence.length)
                }
            }

            override fun afterTextChanged(s: Editable) {
            }

        })

        // tvClear is the confirm button here: the dialog is dismissed, then the video is submitted
        // with the typed note.
        binding.tvClear.setOnClickListener {
            it.performHapticFeedback(HapticFeedbackConstants.CONFIRM)
            dialog.dismiss()
            submitApi(storyId, "", binding.submitNoteEt.text.toString())
        }
        dialog.show()
    }

    /**
     * Shows a dropdown of data anchored 30 px below view. Choosing an item writes its text into
     * view, and for type "language" stores the category_id at the same position in
     * categoryArrayList, so data has to share that list's order.
     */
    private fun openPopup(view: TextView, context: Context, data: ArrayList<String>,type : String) {
        popupWindowList = ListPopupWindow(context)
        val arrayAdapter: ListAdapter =
            ArrayAdapter(context, R.layout.spinner_listing_layout, data)
        popupWindowList?.setOnItemClickListener { _, _, position, _ ->
            view.text = data[position]
            popupWindowList!!.dismiss()
            if (type == "language") {
                selectedSubmitCategory = categoryArrayList[position].category_id!!

            }
        }
        popupWindowList?.width = ViewGroup.LayoutParams.WRAP_CONTENT
        popupWindowList?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        popupWindowList?.anchorView = view
        popupWindowList?.setDropDownGravity(Gravity.BOTTOM)
        popupWindowList?.verticalOffset = 30
        popupWindowList?.setAdapter(arrayAdapter)
        popupWindowList?.show()
    }

    //delete story bottom sheet
    private fun deleteBookBottomSheet(deleteId: Int) {
        // Reuses the logout confirmation layout with delete text. On confirm without a network,
        // the dialog stays open and the no-internet dialog is shown instead.
        val dialog = Dialog(requireContext())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(true)
        val binding = LogoutPopUpBinding.inflate(
            requireContext().getSystemService(AppCompatActivity.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        )
        dialog.setContentView(binding.root)
        dialog.window!!.setBackgroundDrawableResource(R.drawable.bg_dialog)
        binding.tvCartWillBeClear.text = getString(R.string.delete_video_text)
        binding.tvCancel.setOnClickListener {
            dialog.dismiss()
        }

        binding.tvClear.setOnClickListener {
            if (InternetConnectionCheck.verifyAvailableNetwork(AppApplication.appContext)) {
                viewModel.deleteVideo(
                    UserInfo.getToken(requireContext()),
                    deleteId,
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

    private fun sendRefreshAllListBroadcast() {
        // Other lists listening for REFRESH_ALL_LIST reload after a like, submit or delete here.
        val intent = Intent("REFRESH_ALL_LIST")
        LocalBroadcastManager.getInstance(requireContext()).sendBroadcast(intent)
    }

    private fun registerVideoCreatedBroadCast() {
        // receiver2 handles REFRESH_VIDEO_LIST.
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(
            receiver2, IntentFilter("REFRESH_VIDEO_LIST")
        )
    }

    private fun registerFilterBroadCast() {
        // receiver is registered for two actions; a single unregisterReceiver call removes both.
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(
            receiver, IntentFilter("video_filter_broadcast")
        )
    }

    private fun registerRefreshWithFilterBroadCast() {
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(
            receiver, IntentFilter("REFRESH_VIDEO_LIST_WITH_FILTER")
        )
    }

    private fun unregisterBroadCast(){
        // LocalBroadcastManager ignores unregistering a receiver that has no registrations, so
        // calling this from onResume, onDestroyView and onDetach does no harm.
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(receiver)
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(receiver2)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops broadcasts from reaching receivers that read binding after the view is gone.
        unregisterBroadCast()
    }

    override fun onDetach() {
        super.onDetach()
        unregisterBroadCast()
    }

}
