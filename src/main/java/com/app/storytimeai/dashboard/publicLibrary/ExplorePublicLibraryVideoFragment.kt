/*
 * Shows the public library's video stories as a vertical list of category rows and handles the
 * actions those rows report back. Setup in onViewCreated builds the adapter and the scroll
 * listener, then requests the first page. Every request goes to LibraryViewModel, and results
 * reach the screen only through the LiveData observers registered in observer(). Paging state is
 * shared through offset2, isDataLoading, isLastPage and dataItem: a response that arrives while
 * offset2 is 0 replaces the rows, and any other offset appends. Favourite, delete, remix, share,
 * download and category taps arrive through the adapter's callback interfaces, and a local
 * "video_broadcast" reloads the list from the first page.
 */
package com.app.storytimeai.dashboard.publicLibrary

import android.app.Dialog
import android.app.DownloadManager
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
import android.view.WindowManager

import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.app.storytimeai.BaseFragment
import com.app.storytimeai.R
import com.app.storytimeai.api.AppApplication
import com.app.storytimeai.authentication.SocialSignupActivity
import com.app.storytimeai.bottomsheet.ShareBookVideoBottomSheet
import com.app.storytimeai.constant.AppConstant
import com.app.storytimeai.dashboard.create.CreateStoryActivity
import com.app.storytimeai.dashboard.create.model.CreateStoryRequestModel
import com.app.storytimeai.dashboard.home.model.StoryData
import com.app.storytimeai.dashboard.library.LibraryViewModel
import com.app.storytimeai.dashboard.publicLibrary.adapter.ExploreBookChildAdapter
import com.app.storytimeai.dashboard.publicLibrary.adapter.ExploreVideoChildAdapter
import com.app.storytimeai.dashboard.publicLibrary.adapter.ExploreVideoChildTabletAdapter
import com.app.storytimeai.dashboard.publicLibrary.adapter.ExploreVideoParentAdapter
import com.app.storytimeai.dashboard.publicLibrary.model.PublicLibraryVideoResponseModel
import com.app.storytimeai.databinding.FragmentExplorePublicLibraryVideoBinding
import com.app.storytimeai.databinding.GoPremiumDailogBinding
import com.app.storytimeai.databinding.LogoutPopUpBinding
import com.app.storytimeai.util.InternetConnectionCheck
import com.app.storytimeai.util.UserInfo
import com.google.gson.Gson

/**
 * Implements every ExploreVideoParentAdapter callback interface, so adapterFunctionality passes
 * this same instance five times when it builds the adapter.
 */
class ExplorePublicLibraryVideoFragment : BaseFragment(), ExploreVideoParentAdapter.SharedDeepLink,
    ExploreVideoParentAdapter.MarkFavouriteApi, ExploreVideoParentAdapter.Delete,
    ExploreVideoParentAdapter.RemixIt, ExploreVideoParentAdapter.OnClickListener {
    lateinit var binding: FragmentExplorePublicLibraryVideoBinding
    /**
     * Sent as shared_story_id to the sign-up screen; this class never assigns it, so it stays 0
     * unless set from outside.
     */
    var linkStoryId = 0
    /**
     * Private and never assigned here, so the sign-up intent always receives "0" as share_user_id.
     */
    private var linkUserId = 0

    companion object {
        fun newInstance(): ExplorePublicLibraryVideoFragment {
            return ExplorePublicLibraryVideoFragment()
        }
    }

    lateinit var layoutManager: LinearLayoutManager
    /**
     * Story id that the mark-favourite observer matches against storyList and sends in the
     * remove-favourite broadcast.
     */
    var favClickedId = 0
    lateinit var storyAdapter: ExploreVideoChildAdapter
    lateinit var storyAdapterTablet: ExploreVideoChildTabletAdapter
    var favClickedPos = 0
    /**
     * Rows gathered across pages; its size decides when the scroll listener counts the list as
     * scrolled to the bottom.
     */
    var dataItem = ArrayList<PublicLibraryVideoResponseModel.Data>()
    /**
     * Offset sent with each list request. It grows by AppConstant.LIMIT per page; if LIMIT were
     * 10, the third page would go out at 20. Refresh, delete and the broadcast reset it to 0.
     */
    var offset2 = 0
    /**
     * While true, the scroll listener asks for no further page; it is set before a page request
     * and reassigned from the response size in the observer.
     */
    private var isDataLoading: Boolean = false
    /**
     * Read by the scroll listener; in this class only pull-to-refresh sets it back to false.
     */
    private var isLastPage: Boolean = false

    lateinit var viewModel: LibraryViewModel
    var storyList = ArrayList<PublicLibraryVideoResponseModel.Data.Video>()
    var referenceID2: Long = 0
    var model: StoryData? = null
    lateinit var adapter: ExploreVideoParentAdapter
    var deletedId = 0
    private var createStoryData: CreateStoryRequestModel = CreateStoryRequestModel()
    /**
     * After a mark-favourite response, "1" sends the add broadcast and "0" the remove broadcast;
     * any other value sends neither.
     */
    var favClickedValue: String = ""
    private var downloadManager: DownloadManager? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding =
            FragmentExplorePublicLibraryVideoBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    /**
     * Existing listeners are cleared first because both adapterFunctionality and onViewCreated
     * call this; two attached listeners would each request the next page on one scroll.
     */
    private fun setScrollListener() {
        binding.viewPager.clearOnScrollListeners()
        binding.viewPager.addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            override fun onScrolled(
                recyclerView: RecyclerView,
                dx: Int,
                dy: Int
            ) {
                super.onScrolled(recyclerView, dx, dy)
                // Does nothing when the RecyclerView has no LinearLayoutManager.
                val layoutManager: LinearLayoutManager =
                    recyclerView.layoutManager as LinearLayoutManager?
                        ?: return
                if (!isDataLoading) {
                    // Fires only when the last row is fully on screen; with 5 rows loaded,
                    // position 4 must be completely visible.
                    if (layoutManager.findLastCompletelyVisibleItemPosition() == dataItem.size - 1) {
                        //bottom of list!
                        if (!isLastPage) {
                            // The offset moves forward before the request, so getStoryListApi
                            // sends the next page's offset.
                            offset2 += AppConstant.LIMIT
                            isDataLoading = true
                            binding.loader.visibility = View.VISIBLE
                            getStoryListApi()
                        }
                    }
                }
            }
        })
    }

    /**
     * Order matters: adapterFunctionality creates viewModel, which getStoryListApi and observer
     * both use afterwards.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tablets show the tablet shimmer placeholder and phones show the mobile one until data
        // arrives.
        if (UserInfo.getIsTablet(requireContext())) {
            binding.shimmerMobile.visibility = View.GONE
            binding.shimmerTablet.visibility = View.VISIBLE
        } else {
            binding.shimmerMobile.visibility = View.VISIBLE
            binding.shimmerTablet.visibility = View.GONE
        }
        adapterFunctionality()
        setScrollListener()
        getStoryListApi()
        observer()
        inItClick()
    }

    /**
     * Pull-to-refresh hides its spinner at once instead of waiting for the response; setting
     * offset2 to 0 makes the observer replace dataItem rather than append to it.
     */
    fun inItClick() {
        binding.pullToRefresh.setOnRefreshListener {
            AppConstant.SET_SCROLL = true
            offset2 = 0
            binding.pullToRefresh.isRefreshing = false
            getStoryListApi()
            isLastPage = false
        }
    }

    private fun adapterFunctionality() {
        // Scoped to this fragment, so requests and observers share one view model instance.
        viewModel = ViewModelProvider(this)[LibraryViewModel::class.java]
        layoutManager =
            LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        // The trailing lambda passes the row's id with false to bottomSheetAddPlayList; the !!
        // throws if the fragment has no activity.
        adapter = activity?.let { activity ->
            ExploreVideoParentAdapter(
                activity,
                ArrayList(),
                this,
                this,
                this,
                this,
                this
            ) { id ->
                bottomSheetAddPlayList(id, false)
            }
        }!!
        // The layout manager created here is the one the scroll listener reads back from the
        // RecyclerView.
        binding.viewPager.isNestedScrollingEnabled = true
        binding.viewPager.layoutManager = layoutManager
        binding.viewPager.adapter = adapter
        setScrollListener()
    }

    /**
     * Builds the request map and hands it to the view model; the rows come back only through
     * responseGetCategoryStoryVideoList. With no network it only shows noInternetDialog.
     */
    private fun getStoryListApi() {
        if (InternetConnectionCheck.verifyAvailableNetwork(AppApplication.getAppContext())) {
            val map = HashMap<String, Any>()
            // The first branch sends no filter keys. The second adds filter and language_id only
            // when the matching AppConstant value is non-empty.
            if (AppConstant.VIDEO_CATEGORY_ID_FILTER == "" && AppConstant.LANGUAGE_CATEGORY_ID_FILTER == " ") {
                map["offset"] = offset2
                map["lang"] = UserInfo.getLanguageCode(requireContext())
                map["type"] = "video"
                map["app_version"] = UserInfo.getAppVersion(requireContext())
                map["device_type"] = "android"
                map["os_version"] = UserInfo.getOSVersion(requireContext())
                map["model_name"] = UserInfo.getModelName(requireContext())
            } else {

                map["offset"] = offset2
                map["lang"] = UserInfo.getLanguageCode(requireContext())
                if (AppConstant.VIDEO_CATEGORY_ID_FILTER != "") {
                    map["filter"] = AppConstant.VIDEO_CATEGORY_ID_FILTER
                }
                if (AppConstant.LANGUAGE_CATEGORY_ID_FILTER != "") {
                    // The language filter must parse as an Int; toInt throws NumberFormatException
                    // otherwise.
                    map["language_id"] =
                        AppConstant.LANGUAGE_CATEGORY_ID_FILTER?.toInt()!!
                }
                map["type"] = "video"
                map["app_version"] = UserInfo.getAppVersion(requireContext())
                map["device_type"] = "android"
                map["os_version"] = UserInfo.getOSVersion(requireContext())
                map["model_name"] = UserInfo.getModelName(requireContext())
                // Any request built through the filtered branch clears
                // VIDEO_CATEGORY_NAME_BOOLEAN.
                AppConstant.VIDEO_CATEGORY_NAME_BOOLEAN = false
            }
            viewModel.getCategoryStoryVideoList(map)

        } else {
            noInternetDialog()
        }
    }

    private fun observer() {
        // Runs once per page response. After two full pages of 10, a third response of 4 rows
        // leaves 24 in dataItem, because only offset 0 clears the list.
        viewModel.responseGetCategoryStoryVideoList.observe(viewLifecycleOwner) {
            dismissProgress(true)
            // fewer than a full page means there is nothing more to load
            isDataLoading = it.data.size < AppConstant.LIMIT
            if (offset2 == 0) {
                dataItem.clear()
            }
            dataItem.addAll(it.data)
            // The parent adapter always receives the whole accumulated list, not just the new
            // page.
            adapter.notify(dataItem)
            binding.shimmerLayoutPhone.visibility = View.GONE
            binding.loader.visibility = View.GONE
            binding.shimmerLayoutPhone.stopShimmer()
            binding.viewPager.visibility = View.VISIBLE
            // An empty result shows the no-data view in place of the list.
            if (dataItem.isNotEmpty()) {
                binding.noVideoData.visibility = View.GONE
                binding.viewPager.visibility = View.VISIBLE
            } else {
                binding.noVideoData.visibility = View.VISIBLE
                binding.viewPager.visibility = View.GONE
            }

        }

        // Completes the request started in download by passing the response data to downloadPdf.
        viewModel.responsePDF.observe(viewLifecycleOwner) {
            dismissProgress(true)
            downloadPdf(it.data)
        }

        viewModel.responseMarkFav.observe(viewLifecycleOwner) {
            dismissProgress(true)
            AppConstant.isProgress = false
            // Refreshes the child adapter once for each storyList entry whose id matches
            // favClickedId; tablets refresh storyAdapterTablet and phones refresh storyAdapter.
            for (i in 0 until storyList.size) {
                if (storyList[i].story_id == favClickedId) {
                    if (UserInfo.getIsTablet(requireContext())) {
                        storyAdapterTablet.notifyData(
                            storyList,
                            0
                        )
                    } else {
                        storyAdapter.notifyData(
                            storyList,
                            0
                        )
                    }
                }
            }

            // model is set to null before serialising, so Gson writes the JSON null literal into
            // the add broadcast; the remove broadcast carries favClickedId instead.
            if (favClickedValue == "1") {
                model = null
                val data = Gson().toJson(model)
                sendAddFavoriteBroadCast(data)
                logEvent("A_Add_Favourite")
            } else if (favClickedValue == "0") {
                sendRemoveFavoriteBroadCast(favClickedId)
                logEvent("A_Remove_Favourite")
            }

        }


        // Copies the remix response into createStoryData, saves it as JSON through
        // UserInfo.setModel, flags the create-story path and opens CreateStoryActivity with
        // come_from set to "library".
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
            // voiceId keeps its earlier value when the response has a null or empty voice id.
            if (it.data.voice_id != null && it.data.voice_id!!.isNotEmpty()) {
                createStoryData.voiceId = it.data.voice_id.toString()
            }
            UserInfo.setFromCreateStory(requireContext(), true)
            val data = Gson().toJson(createStoryData)
            UserInfo.setModel(requireContext(), data)
            startActivity(Intent(Intent(requireContext(), CreateStoryActivity::class.java)).putExtra("come_from","library"))
        }
        // After a delete the list reloads from the first page, without the deleted story.
        viewModel.responseDeleteStory.observe(viewLifecycleOwner) {
            dismissProgress(true)
            AppConstant.isProgress = false
            offset2 = 0
            getStoryListApi()
        }
        // The two exact messages compared here log the user out; any other message opens an error
        // dialog, and the !! throws on a null message.
        viewModel.responseError.observe(viewLifecycleOwner) {
            dismissProgress(true)
            AppConstant.isProgress = false
            if (it != "This account does not exist anymore" && it != "Invalid Token") {
                errorDialog(it!!)
            } else {
                logoutAccount()
            }
        }

        // validationErr carries a string resource id, resolved with getString before the dialog is
        // shown.
        viewModel.validationErr.observe(viewLifecycleOwner) {
            dismissProgress(true)
            AppConstant.isProgress = false
            val string = getString(it!!)
            errorDialog(string)
        }
    }

    /**
     * Sends the id as a string under the story_id key to local receivers.
     */
    private fun sendRemoveFavoriteBroadCast(storyId: Int) {
        val broadCastIntent = Intent("remove_favorite")
        broadCastIntent.putExtra("story_id", storyId.toString())
        LocalBroadcastManager.getInstance(requireContext()).sendBroadcast(broadCastIntent)
    }

    /**
     * Uses the same story_id key as removal, but its value is a JSON string rather than an id.
     */
    private fun sendAddFavoriteBroadCast(model: String) {
        val broadCastIntent = Intent("add_favorite")
        broadCastIntent.putExtra("story_id", model)
        LocalBroadcastManager.getInstance(requireContext()).sendBroadcast(broadCastIntent)
    }

    override fun sharedDeepLink(
        id: Int,
        url: String,
        categoryId: String,
        title: String,
        coverImage: String,
        storyTitle: String,
        createdBy: String
    ) {
        // Opens the share sheet for a video; the positional arguments must follow the order of
        // ShareBookVideoBottomSheet.newInstance.
        val shareStoryBottomSheet =
            ShareBookVideoBottomSheet.newInstance(
                "Video",
                coverImage,
                storyTitle,
                createdBy,
                "", url, categoryId, id.toString(), title, "category"
            )
        // DialogFragment creates its dialog only during show, so before that getDialog returns
        // null and this sizing block does not run.
        shareStoryBottomSheet.getDialog()?.apply {
            window?.let { window ->
                window.setLayout(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.MATCH_PARENT
                )
                window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
        }
        shareStoryBottomSheet.show(requireActivity().supportFragmentManager, "")

    }


    /**
     * Passes only the id and favourite status on to markFavouriteApiCall.
     */
    override fun markFavouriteApi(
        id: Int,
        isFavourite: String,
        bookAdapter: ExploreBookChildAdapter?
    ) {
        markFavouriteApiCall(id, isFavourite)
    }


    /**
     * Sends is_status as received with the profile and device fields. AppConstant.isProgress stays
     * true until the response or an error observer clears it.
     */
    fun markFavouriteApiCall(id: Int, isFavourite: String) {
        if (InternetConnectionCheck.verifyAvailableNetwork(AppApplication.getAppContext())) {
            val map = HashMap<String, Any>()
            map["profile_id"] = UserInfo.getProfileId(requireContext())
            map["story_id"] = id
            map["is_status"] = isFavourite
            map["lang"] = UserInfo.getLanguageCode(requireContext())
            map["app_version"] = UserInfo.getAppVersion(requireContext())
            map["device_type"] = "android"
            map["os_version"] = UserInfo.getOSVersion(requireContext())
            map["model_name"] = UserInfo.getModelName(requireContext())
            viewModel.markStoryFav(UserInfo.getToken(requireContext()), map)
            showProgress(requireContext(), true)
            AppConstant.isProgress = true
        } else {
            noInternetDialog()
        }
    }

    override fun deleteFromList(selected: Int) {
        deleteAccountBottomSheet(selected)
    }

    override fun remix(id: Int) {
        remixApi(id)
    }

    /**
     * Confirmation dialog built on the logout layout with delete text. The story is deleted only
     * on confirm, and the dialog stays open while offline.
     */
    private fun deleteAccountBottomSheet(id: Int) {
        val dialog = Dialog(requireContext())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(true)
        val inflate =
            LogoutPopUpBinding.inflate(
                requireContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            )
        dialog.setContentView(inflate.root)

        dialog.window!!.setBackgroundDrawableResource(R.drawable.bg_dialog)
        inflate.tvCartWillBeClear.text = getString(R.string.delete_story_text)

        inflate.tvCancel.setOnClickListener { dialog.dismiss() }
        inflate.tvClear.setOnClickListener {
            // Stored before the network check, so deletedId changes even when the request is not
            // sent.
            deletedId = id
            if (InternetConnectionCheck.verifyAvailableNetwork(AppApplication.getAppContext())) {
                viewModel.deleteStory(
                    UserInfo.getToken(requireContext()), UserInfo.getProfileId(requireContext()),
                    deletedId,
                    UserInfo.getLanguageCode(requireContext()),
                    UserInfo.getAppVersion(requireContext()),
                    "android",
                    UserInfo.getOSVersion(requireContext()),
                    UserInfo.getModelName(requireContext())
                )

                showProgress(requireContext(), true)
                AppConstant.isProgress = true
                // The dialog closes only after the delete request and progress indicator start;
                // the delete observer then reloads from offset 0.
                dialog.dismiss()
            } else {
                noInternetDialog()
            }
        }
        dialog.show()
    }

    /**
     * Unlike the other requests, this one makes no network check and shows no progress; its
     * response opens the create screen through responseRemixData.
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

    /**
     * The story id comes from AppConstant.story_id, not from url. The response reaches
     * downloadPdf through the responsePDF observer.
     */
    override fun download(url: String) {
        viewModel.downloadPdf(
            AppConstant.story_id,
            UserInfo.getLanguageCode(requireContext()),
            UserInfo.getAppVersion(requireContext()),
            "android",
            UserInfo.getOSVersion(requireContext()),
            UserInfo.getModelName(requireContext())
        )
    }


    /**
     * Shows adapter-reported save errors in the dialog built below.
     */
    override fun saveStoryErrorDialogInterface(string: String, type: String) {
        saveStoryErrorDialog(string, type)
    }


    /**
     * Prompt that cannot be cancelled, built on the go-premium layout, where only tv3 with the
     * message, the close icon and the sign-up button are visible.
     */
    private fun saveStoryErrorDialog(string: String, type: String) {
        val dialog = activity?.let { Dialog(it) }
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.setCancelable(false)
        val mBinding =
            GoPremiumDailogBinding.inflate(
                activity?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            )
        dialog?.setContentView(mBinding.root)
        // The !! throws when the fragment has no activity, since dialog is then null.
        dialog?.window!!.setBackgroundDrawableResource(R.drawable.bg_dialog)
        mBinding.tv2.visibility = View.INVISIBLE
        mBinding.tv1.visibility = View.INVISIBLE
        mBinding.tv1.visibility = View.INVISIBLE
        mBinding.tvOk.visibility = View.INVISIBLE
        mBinding.tv3.visibility = View.VISIBLE
        mBinding.tvSignUpSignIn.visibility = View.VISIBLE
        mBinding.tv3.text = string
        mBinding.ivSetting.setOnClickListener {
            it.performHapticFeedback(HapticFeedbackConstants.CONFIRM)
            dialog.dismiss()
        }
        // Sign-up records "save_story" as the come-from value, passes both link ids and the type
        // to SocialSignupActivity, then finishes the host activity.
        mBinding.tvSignUpSignIn.setOnClickListener {
            it.performHapticFeedback(HapticFeedbackConstants.CONFIRM)
            UserInfo.setComeFrom(requireActivity(), "save_story")
            startActivity(
                Intent(activity, SocialSignupActivity::class.java).putExtra(
                    "share_user_id", linkUserId.toString()
                ).putExtra(
                    "shared_story_id", linkStoryId.toString()
                ).putExtra(
                    "save_story_type", type
                )
            )
            requireActivity().finish()
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * CATEGORY_NAME and CATEGORY_TYPE change only when a name is given; otherwise
     * ViewAllPublicLibraryActivity reads the values left by an earlier tap.
     */
    override fun click(catagoryId: Int, catagoryName: String?) {
        AppConstant.CATEGORY_ID = catagoryId
        if (catagoryName != null) {
            AppConstant.CATEGORY_NAME = catagoryName
            AppConstant.CATEGORY_TYPE = "video"
        }
        startActivity(Intent(requireContext(), ViewAllPublicLibraryActivity::class.java))
    }

    /**
     * Reloads the list from the first page whenever "video_broadcast" is received.
     */
    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // Resetting the offset makes the observer replace the rows instead of appending the
            // reloaded page.
            offset2 = 0
            getStoryListApi()
        }
    }

    private fun registerBroadCast() {
        LocalBroadcastManager.getInstance(requireContext())
            .registerReceiver(receiver, IntentFilter("video_broadcast"))
    }

    private fun unregisterBroadCast() {
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(receiver)
    }

    /**
     * Unregisters together with the view, because the receiver calls getStoryListApi, which needs
     * requireContext and the view's observers.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        unregisterBroadCast()
    }

    /**
     * Unregistering before registering keeps a single registration across repeated resumes;
     * LocalBroadcastManager would otherwise add the same receiver again, and each broadcast would
     * reload the list more than once.
     */
    override fun onResume() {
        super.onResume()
        unregisterBroadCast()
        registerBroadCast()
    }
}
