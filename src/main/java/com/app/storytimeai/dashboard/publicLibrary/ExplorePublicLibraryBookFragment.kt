/*
 * Shows a paged, pull-to-refresh list of public library book categories and handles several
 * per-book actions raised from it: sharing, PDF download, remix into the story creator and
 * credit-priced conversion to video. onViewCreated builds the adapter and LibraryViewModel,
 * attaches the scroll pager, sends the first request and then registers LiveData observers, so
 * every network result is handled in an observer rather than in the method that made the call.
 * offset2 and isDataLoading are shared by the scroll listener, pull-to-refresh, the broadcast
 * receiver and the list observer. A response that arrives while offset2 is 0 replaces the list;
 * any other response appends to it. A local "book_broadcast" reloads the first page while the
 * receiver is registered, which is from onResume until onDestroyView.
 */
package com.app.storytimeai.dashboard.publicLibrary

import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window

import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener

import com.app.storytimeai.BaseFragment
import com.app.storytimeai.R
import com.app.storytimeai.api.AppApplication
import com.app.storytimeai.bottomsheet.ShareBookVideoBottomSheet
import com.app.storytimeai.constant.AppConstant
import com.app.storytimeai.dashboard.DashboardActivity
import com.app.storytimeai.dashboard.OnBackPressedListener
import com.app.storytimeai.dashboard.create.CreateStoryActivity
import com.app.storytimeai.dashboard.create.model.CreateStoryRequestModel
import com.app.storytimeai.dashboard.home.model.StoryData
import com.app.storytimeai.dashboard.library.LibraryViewModel
import com.app.storytimeai.dashboard.library.model.DataItem
import com.app.storytimeai.dashboard.publicLibrary.adapter.ExploreBookParentAdapter
import com.app.storytimeai.databinding.ExplorePublicLibraryFragmentBinding
import com.app.storytimeai.databinding.LogoutPopUpBinding
import com.app.storytimeai.interfaces.LibraryInterface
import com.app.storytimeai.util.InternetConnectionCheck
import com.app.storytimeai.util.PaginationScrollListener
import com.app.storytimeai.util.UserInfo
import com.google.gson.Gson

import java.util.ArrayList
import java.util.HashMap

class ExplorePublicLibraryBookFragment : BaseFragment(),OnBackPressedListener {
    companion object {
        fun newInstance() = ExplorePublicLibraryBookFragment()
    }

    lateinit var binding: ExplorePublicLibraryFragmentBinding
    private var isLastPage = false
    /**
     * Set to true when a next page is requested and then set by the list observer from the size of
     * the returned page; the scroll listener reads it through isLoading().
     */
    var isDataLoading = false
    lateinit var viewModel: LibraryViewModel
    lateinit var adapter: ExploreBookParentAdapter
    lateinit var layoutManager: LinearLayoutManager
    /**
     * Holds the list the adapter shows, built up page by page; it is cleared only when a response
     * arrives while offset2 is 0.
     */
    var dataItem: ArrayList<DataItem> = ArrayList()
    var storyList: ArrayList<StoryData> = ArrayList()
    /**
     * Offset of the page being requested. It grows by AppConstant.LIMIT on each scroll load and
     * goes back to 0 on refresh, on broadcast or when a filter is active. If LIMIT were 10, the
     * third scroll load would send offset 30.
     */
    var offset2 = 0
    var model: StoryData? = null
    /**
     * Reused across remixes: it is filled from the remix response, stored as Gson JSON through
     * UserInfo.setModel, and then read by CreateStoryActivity.
     */
    private var createStoryData: CreateStoryRequestModel = CreateStoryRequestModel()
    /**
     * Video tier sent to AppConstant.GAMIFICATION_MILESTONE_CREATE_VIDEO_TYPE when creation
     * succeeds: 2 for a priced "medium", 3 for any other priced non-"small" type, and 1 otherwise.
     */
    var createVideoType = 1
    /**
     * Book id kept so that a 204 create-video response can show the TTS error dialog for the same
     * book; it is set only on the priced popup path.
     */
    var createVideoId = 0
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned root itself.
        binding = ExplorePublicLibraryFragmentBinding.inflate(inflater, container, false)

        return binding.root
    }

    /**
     * attach Scroll Listener here
     */
    private fun setScrollListener() {

        // The cast needs binding.viewPager to already have a LinearLayoutManager, so this must run
        // after adapterFunctionality.
        binding.viewPager.addOnScrollListener(object : PaginationScrollListener(binding.viewPager.layoutManager as LinearLayoutManager) {
            override fun loadMoreItems() {
                // When offline, a scroll load does nothing, and offset2 and isDataLoading stay as
                // they were.
                if (InternetConnectionCheck.verifyAvailableNetwork(AppApplication.appContext)) {
                    isDataLoading = true;
                    // The offset is advanced before the request so that getStoryListApi sends the
                    // next page rather than the current one.
                    offset2 += AppConstant.LIMIT;
                    binding.loader.visibility = View.VISIBLE
                    getStoryListApi()
                }
            }

            override fun getOffset(): Int {
                return offset2;
            }

            override fun isLoading(): Boolean {
                return isDataLoading;
            }

            override fun getLimit(): Int {
                return 10;
            }
        })
    }

    /**
     * Back press pops the host activity's fragment back stack rather than finishing the activity.
     */
    override fun onBackPressed() {
        activity?.supportFragmentManager?.popBackStack()
    }


    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Tablets and phones each get their own shimmer placeholder; the other one is hidden.
        if (UserInfo.getIsTablet(requireContext())) {
            binding.shimmerMobile.visibility = View.GONE
            binding.shimmerTablet.visibility = View.VISIBLE
        } else {
            binding.shimmerMobile.visibility = View.VISIBLE
            binding.shimmerTablet.visibility = View.GONE
        }
        // adapterFunctionality creates the viewModel and the layout manager that setScrollListener
        // and getStoryListApi depend on. Observers are attached after the first request, but they
        // still receive its result because LiveData hands its latest value to a newly active
        // observer.
        adapterFunctionality()
        setScrollListener()
        getStoryListApi()
        observer()
        inItClick()

    }

    fun inItClick() {
        binding.pullToRefresh.setOnRefreshListener(
            OnRefreshListener {
                // Refresh sets the global SET_SCROLL flag, restarts at offset 0 and hides the
                // spinner at once. When the response arrives, the observer sees offset2 == 0 and
                // replaces the list instead of appending to it.
                AppConstant.SET_SCROLL = true
                offset2 = 0
                binding.pullToRefresh.isRefreshing = false
                getStoryListApi()
                isLastPage = false
            }
        )
    }

    private fun adapterFunctionality() {
        // The view model is scoped to this fragment, so all observers below and all adapter
        // callbacks share one instance.
        viewModel = ViewModelProvider(this).get(LibraryViewModel::class.java)
        layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        adapter = activity?.let { ExploreBookParentAdapter(it, arrayListOf(), object : LibraryInterface {
            override fun share(
                id: Int,
                coverImage: String,
                storyTitle: String,
                createdBy: String
            ) {
                // The bottom sheet is opened as type "Book" with the story id turned into a
                // string; the remaining parameters are left empty for a book share.
                val bottomSheetFragment = ShareBookVideoBottomSheet.newInstance(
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
                bottomSheetFragment.dialog?.window?.setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                bottomSheetFragment.dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                bottomSheetFragment.show(requireActivity().supportFragmentManager, "")
            }

            override fun favIconClick(pos: Int, id: Int, status: String) {
            }

            override fun unsave(id: Int) {
                TODO("Not yet implemented")
            }

            override fun download(url: String) {
                // An empty url means the PDF must first be requested from the server for the
                // global AppConstant.story_id, not for a clicked item id. The file then arrives
                // through the responsePDF observer, which calls downloadPdf. A non-empty url is
                // downloaded directly.
                if (url.isEmpty()) {
                    viewModel.downloadPdf(
                        AppConstant.story_id,
                        UserInfo.getLanguageCode(requireContext()),
                        UserInfo.getAppVersion(requireContext()),
                        "android",
                        UserInfo.getOSVersion(requireContext()),
                        UserInfo.getModelName(requireContext())
                    )
                } else {
                    downloadPdf(url)
                }

            }

            override fun delete(id: Int) {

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

            override fun remix(id: Int) {
                // The remix result arrives in responseRemixData, which fills createStoryData and
                // opens the story creator.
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

            override fun kebabView(view: View) {
                // After 500 ms the read-book tooltip is shown at most once. It needs
                // FROM_GAMIFICATION_TYPE to be "read_book", and that flag is cleared straight
                // away. It also needs the read-shown preference to be unset, and that preference
                // is then saved as true. Tablets use an offset of 140 and phones use 280.
                delay(500) {
                    if (AppConstant.FROM_GAMIFICATION_TYPE == "read_book") {
                        AppConstant.FROM_GAMIFICATION_TYPE = ""
                        if (!UserInfo.getGamificationReadShown(requireContext())) {
                            UserInfo.setGamificationReadShown(requireContext(), true)
                            var offset = 0
                            offset = if (UserInfo.getIsTablet(requireContext())) {
                                140
                            } else {
                                280
                            }
                            showPopupArrowWithInfoBox(
                                view,
                                getString(R.string.gamification_read_book_tool_tip), offset
                            )
                        }
                    }
                }
            }

            override fun convertToVideo(id: Int, type: String, isTTS: String) {
                // Only books with isTTS "1" can be converted. A tier with an amount of 0 creates
                // the video at once; any other amount first opens the credit confirmation popup.
                // For example, "medium" with CREATE_LONG_VIDEO_AMOUNT "5" sets createVideoType to
                // 2 and createVideoId to id, and then shows a dialog asking for 5 credits. Any
                // type other than "small" or "medium" is priced as extra long.
                if (isTTS == "1") {
                    if (type == "small") {
                        createVideoType = 1
                        if (AppConstant.CREATE_VIDEO_AMOUNT.toInt() == 0) {
                            createVideoFromBook(id)
                        } else {
                            createVideoPopUp(id, type)
                            createVideoId = id
                        }
                    } else if (type == "medium") {
                        if (AppConstant.CREATE_LONG_VIDEO_AMOUNT.toInt() == 0) {
                            createVideoFromBook(id)
                            createVideoType = 1
                        } else {
                            createVideoType = 2
                            createVideoPopUp(id, type)
                            createVideoId = id
                        }
                    } else {
                        if (AppConstant.CREATE_EXTRA_LONG_VIDEO_AMOUNT.toInt() == 0) {
                            createVideoFromBook(id)
                            createVideoType = 1
                        } else {
                            createVideoType = 3
                            createVideoPopUp(id, type)
                            createVideoId = id
                        }
                    }
                } else {
                    errorTTSNotSupportedDialog(
                        getString(R.string.video_not_avaliable),
                        id
                    )
                }
            }

            override fun errorDialog() {
                TODO("Not yet implemented")
            }

            // Category id, name and type are global AppConstant values read by
            // ViewAllPublicLibraryActivity. When category is null, the name and type keep whatever
            // values they had before.
            override fun onItemClick(catagoryId: Int, category: String?) {
                AppConstant.CATEGORY_ID = catagoryId
                if (category != null) {
                    AppConstant.CATEGORY_NAME = category
                    AppConstant.CATEGORY_TYPE = "book"

                }
                startActivity(
                    Intent(
                        requireContext(),
                        ViewAllPublicLibraryActivity::class.java
                    )
                )
            }

        }) }!!
        // Nested scrolling stays enabled so the list works inside the pull-to-refresh container.
        binding.viewPager.isNestedScrollingEnabled = true
        binding.viewPager.layoutManager = layoutManager
        binding.viewPager.adapter = adapter

    }

    fun getStoryListApi() {
        if (InternetConnectionCheck.verifyAvailableNetwork(AppApplication.appContext)) {
            var params = HashMap<String, Any>()

            // With no filter, the current paging offset is sent. When either filter is set,
            // offset2 is reset and offset 0 is sent, so each request fetches the first filtered
            // page and the observer replaces the list.
            if ((AppConstant.CATEGORY_ID_FILTER == "") && (AppConstant.LANGUAGE_CATEGORY_ID_FILTER == "")) {
                params.put("offset", offset2)
                params.put("lang", UserInfo.getLanguageCode(requireContext()))
                params.put("type", "book")
                params.put("app_version", UserInfo.getAppVersion(requireContext()))
                params.put("device_type", "android")
                params.put("os_version", UserInfo.getOSVersion(requireContext()))
                params.put("model_name", UserInfo.getModelName(requireContext()))
            } else {
                offset2 = 0
                params.put("offset", 0)
                params.put("lang", UserInfo.getLanguageCode(requireContext()))
                if (AppConstant.CATEGORY_ID_FILTER != "") {
                    params.put("filter", AppConstant.CATEGORY_ID_FILTER)
                }

                if (AppConstant.LANGUAGE_CATEGORY_ID_FILTER != "") {
                    // The language filter is stored as a string and sent as an Int, while the
                    // category filter is sent unchanged as a string.
                    params.put(
                        "language_id",
                        AppConstant.LANGUAGE_CATEGORY_ID_FILTER.toInt()
                    )
                }
                params.put("type", "book")
                params.put("app_version", UserInfo.getAppVersion(requireContext()))
                params.put("device_type", "android")
                params.put("os_version", UserInfo.getOSVersion(requireContext()))
                params.put("model_name", UserInfo.getModelName(requireContext()))

            }


            // The response comes back through responseGetCategoryStoryList, or through
            // responseError or validationErr.
            viewModel.getCategoryStoryList(params)
        } else {
            // When offline, no request is made and only the no-internet dialog is shown.
            noInternetDialog()
        }
    }

    fun createVideoFromBook(id: Int) {
        // The token is passed separately from the body parameters, and the profile id is sent as a
        // string. The outcome is handled by the responseCreateVideo observer.
        val params = HashMap<String, Any>()
        params.put("lang", UserInfo.getLanguageCode(requireContext()))
        params.put("story_id", id)
        params.put("created_by", "user")
        params.put("profile_id", UserInfo.getProfileId(requireContext()).toString())
        params.put("app_version", UserInfo.getAppVersion(requireContext()))
        params.put("device_type", "android")
        params.put("os_version", UserInfo.getOSVersion(requireContext()))
        params.put("model_name", UserInfo.getModelName(requireContext()))
        viewModel.createVideoFromBook(UserInfo.getToken(requireContext()), params)

    }

    private fun observer() {
        viewModel.responseGetCategoryStoryList.observe(viewLifecycleOwner) {

            dismissProgress(true)
            // A page shorter than AppConstant.LIMIT leaves isDataLoading true, and that is
            // reported to the scroll listener through isLoading(). If LIMIT were 10, a page of 7
            // items would set it to true, while a full page of 10 would set it to false.
            isDataLoading = it.data.size < AppConstant.LIMIT

            // A response arriving while offset2 is 0 counts as a first page, whether from start,
            // refresh, filter or broadcast, so the old items are dropped before the new ones are
            // added.
            if (offset2 == 0) {
                dataItem.clear()
            }
            dataItem.addAll(it.data)
            // The adapter always receives the whole accumulated list, not only the new page.
            adapter.notify(dataItem)
            binding.shimmerLayoutPhone.visibility = View.GONE
            binding.loader.visibility = View.GONE
            binding.shimmerLayoutPhone.stopShimmer()
            binding.viewPager.visibility = View.VISIBLE
            // An empty result hides the list and shows the no-data view.
            if (dataItem.isNotEmpty()) {
                binding.noData.visibility = View.GONE
                binding.viewPager.visibility = View.VISIBLE

            } else {
                binding.noData.visibility = View.VISIBLE
                binding.viewPager.visibility = View.GONE

            }
        }
        viewModel.responsePDF.observe(viewLifecycleOwner) {
            dismissProgress(true)
            downloadPdf(it.data)
        }

        // These observers are bound to the view's lifecycle, so they are removed at onDestroyView.
        viewModel.responseCreateVideo.observe(viewLifecycleOwner) {
            dismissProgress(true)
            // Status 200 counts the created video and sets the dashboard flags that open library
            // tab 2, then starts DashboardActivity and finishes this activity. Status 204 shows
            // the TTS error, and any other status only dismisses progress.
            when (it.statusCode) {
                200 -> {
                    UserInfo.setFromCreateStory(requireContext(), false)
                    val intent = Intent(requireContext(), DashboardActivity::class.java)
                    AppConstant.GO_TO_LIBRARY = true
                    AppConstant.GO_TO_LIBRARY_TAB_POS = 2
                    AppConstant.GAMIFICATION_MILESTONE_CREATE_VIDEO_POPUP = true
                    AppConstant.GAMIFICATION_MILESTONE_CREATE_VIDEO_TYPE = createVideoType
                    UserInfo.setCreateVideoCount(
                        requireContext(),
                        (UserInfo.getCreateVideoCount(requireContext()) + 1)
                    )
                    // The rating popup is offered only when no rating has been counted and this is
                    // the user's first created video, counted just above.
                    if (AppConstant.RATING_COUNT < 1) {
                        if (UserInfo.getCreateVideoCount(requireContext()) == 1) {
                            ratingAndReviewPopUp("Create Video")
                        }
                    }
                    startActivity(intent)
                    requireActivity().finish()
                }

                204 -> {
                    errorTTSNotSupportedDialog(it.message.toString(), createVideoId)
                }
            }

        }
        viewModel.responseRemixData.observe(viewLifecycleOwner) {
            dismissProgress(true)
            AppConstant.isProgress = false
            // Each remix field is copied into the reused request model. voiceId is overwritten
            // only when the response has one, so otherwise it keeps its earlier value.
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
            // The creator flag and the serialized model are stored before CreateStoryActivity
            // starts with come_from "library", so they are in place when that activity opens.
            UserInfo.setFromCreateStory(requireContext(), true)
            UserInfo.setModel(requireContext(), Gson().toJson(createStoryData))
            val view = Intent(requireContext(), CreateStoryActivity::class.java)
                .putExtra("come_from", "library")
            startActivity(view)
        }
        viewModel.responseError.observe(viewLifecycleOwner) {
            dismissProgress(true)
            // Only these two exact server messages log the user out; every other error text is
            // shown in a dialog.
            if (it == "This account does not exist anymore" || it == "Invalid Token")
                logoutAccount()
            else {
                errorDialog(it)

            }
        }

        // validationErr carries a string resource id, which is resolved here with getString.
        viewModel.validationErr.observe(viewLifecycleOwner) {
            dismissProgress(true)
            errorDialog(getString(it))
        }
    }

    private fun createVideoPopUp(id: Int, type: String) {
        // The confirmation reuses the logout pop-up layout, relabelled Yes and No. For "small"
        // with CREATE_VIDEO_AMOUNT "3", the message reads convert_to_video, a blank line,
        // convert_to_video2 followed by "3 credit.", another blank line, and then
        // convert_to_video3.
        val myDialog = Dialog(requireContext())
        myDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        myDialog.setCancelable(true)
        val inflater =
            requireContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        var dialogBinding: LogoutPopUpBinding = LogoutPopUpBinding.inflate(inflater)
        myDialog.setContentView(dialogBinding.root)
        myDialog.window!!.setBackgroundDrawableResource(R.drawable.bg_dialog)
        if (type == "small") {
            dialogBinding.tvCartWillBeClear.text =
                getString(R.string.convert_to_video) + "\n\n" + getString(R.string.convert_to_video2) + " " + AppConstant.CREATE_VIDEO_AMOUNT + " " + getString(
                    R.string.credit
                ) + ".\n\n" + getString(R.string.convert_to_video3)
        } else if (type == "medium") {
            dialogBinding.tvCartWillBeClear.text =
                getString(R.string.convert_to_video) + "\n\n" + getString(R.string.convert_to_video2) + " " + AppConstant.CREATE_LONG_VIDEO_AMOUNT + " " + getString(
                    R.string.credit
                ) + ".\n\n" + getString(R.string.convert_to_video3)
        } else {
            dialogBinding.tvCartWillBeClear.text =
                getString(R.string.convert_to_video) + "\n\n" + getString(R.string.convert_to_video2) + " " + AppConstant.CREATE_EXTRA_LONG_VIDEO_AMOUNT + " " + getString(
                    R.string.credit
                ) + ".\n\n" + getString(R.string.convert_to_video3)
        }

        dialogBinding.tvClear.text = getString(R.string.yes)
        dialogBinding.tvCancel.text = getString(R.string.no)
        dialogBinding.tvCancel.setOnClickListener { view ->
            view.performHapticFeedback(HapticFeedbackConstants.CONFIRM)
            myDialog.dismiss()
        }
        // Yes compares the tier cost with the available credit. An equal amount proceeds to
        // creation. For example, a cost of 5 with 3 credits opens the purchase dialog, with "go
        // premium" text for non-premium users and "buy credits" text for premium users.
        dialogBinding.tvClear.setOnClickListener { view ->
            view.performHapticFeedback(HapticFeedbackConstants.CONFIRM)
            myDialog.dismiss()
            var amount = 0
            if (type == "small") {
                amount = AppConstant.CREATE_VIDEO_AMOUNT.toInt()
            } else if (type == "medium") {
                amount = AppConstant.CREATE_LONG_VIDEO_AMOUNT.toInt()
            } else {
                amount = AppConstant.CREATE_EXTRA_LONG_VIDEO_AMOUNT.toInt()
            }
            if ((amount) > UserInfo.getAvailableCredit(requireContext())
                    .toInt()
            ) {
                if (!UserInfo.getIsPremium(requireContext())) {
                    purchaseDialog(getString(R.string.go_premium))
                } else {
                    purchaseDialog(getString(R.string.buy_credits))
                }

            } else {
                createVideoFromBook(id)
            }
        }
        myDialog.show()
    }

    private fun registerBroadCast() {
        // The receiver listens only for local "book_broadcast" intents sent within this app
        // process.
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(
            receiver, IntentFilter("book_broadcast")
        )
    }

    private fun unregisterBroadCast() {
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(
            receiver
        )
    }

    // Define the receiver as a member variable
    private val receiver = object : BroadcastReceiver() {
        // Any "book_broadcast" reloads the list from the first page.
        override fun onReceive(context: Context, intent: Intent) {
            offset2 = 0
            getStoryListApi()
        }
    }

    /**
     * This removes the receiver registered in onResume, so no reload can start after the view is
     * gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        unregisterBroadCast()
    }

    override fun onResume() {
        super.onResume()
        // Unregistering first keeps a single registration across repeated resumes, so one
        // broadcast triggers only one reload.
        unregisterBroadCast()
        registerBroadCast()
    }
}
