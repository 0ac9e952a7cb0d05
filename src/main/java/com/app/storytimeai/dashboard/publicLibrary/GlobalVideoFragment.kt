/*
 * Shows a horizontal list of categories and a paged vertical list of videos for the selected
 * category, and lets the user pick videos, reporting the count and the comma-joined ids to
 * bottomShet. onViewCreated builds both adapters, attaches the scroll pager, requests the
 * categories and registers the observers. The category observer selects the first category and
 * requests its first page. Each page response then replaces or extends videoDataItem, depending on
 * offset3. When viewModel reports a successful add-to-playlist response, a refresh broadcast is
 * sent and the host activity is finished.
 */
package com.app.storytimeai.dashboard.publicLibrary

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.app.storytimeai.BaseFragment
import com.app.storytimeai.api.AppApplication
import com.app.storytimeai.constant.AppConstant
import com.app.storytimeai.dashboard.library.LibraryViewModel
import com.app.storytimeai.dashboard.library.model.Datum
import com.app.storytimeai.dashboard.publicLibrary.adapter.GlobalVideoAdapter
import com.app.storytimeai.dashboard.publicLibrary.model.VideoViewAllResponseModel
import com.app.storytimeai.dashboard.video.adapter.CategoryAdapter
import com.app.storytimeai.dashboard.video.model.DataItemGlobalPersonal
import com.app.storytimeai.databinding.GlobalVideoFragmentBinding
import com.app.storytimeai.util.InternetConnectionCheck
import com.app.storytimeai.util.PaginationScrollListener
import com.app.storytimeai.util.UserInfo
import com.app.storytimeai.viewModel.VideoViewModel

/**
 * bottomShet receives the selected count, whether the sheet is shown, and the selected story ids
 * joined with commas. The defaults give the no-argument constructor that the system uses when it
 * restores the fragment.
 */
class GlobalVideoFragment(val playList_id: Int = 0, private val bottomShet: (selectedSize: Int, showBottomSheet: Boolean, storyId: String) -> Unit = { _, _, _ -> }) :
    BaseFragment() {


    // Number of selected videos reported to bottomShet; the adapter callback raises or lowers it
    // by one, and select-all or refresh resets it, each change being copied into
    // AppConstant.PLAYLIST_TO_ADD_SELECTED_VIDEO_COUNT.
    private var count = 0
    lateinit var binding: GlobalVideoFragmentBinding
    lateinit var adapter: GlobalVideoAdapter
    lateinit var categoryAdapter: CategoryAdapter
    lateinit var viewModel: VideoViewModel
    lateinit var viewModelLibrary: LibraryViewModel
    var dataItem = ArrayList<DataItemGlobalPersonal>()
    // Replaced by the category response and handed to categoryAdapter.notify.
    var categoryList = ArrayList<Datum>()
    // Filled in place from page responses and passed to adapter.notify after each page.
    var videoDataItem = java.util.ArrayList<VideoViewAllResponseModel.Data>()
    // Read by the pager through isLoading(); set while a page is requested, and left true after a
    // short page so no further pages are asked for.
    var isDataLoading = false
    // Offset sent with the next page request: 0 for a first page, then raised by AppConstant.LIMIT
    // per scroll load, so with a limit of 10 the third page goes out with offset 20.
    var offset3 = 0
    // Comma-joined ids of the selected videos, for example "3,7".
    private var videoId = ""
    // Starts at 0, so a refresh before the category list arrives requests category 0.
    var category_id: Int? = 0
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = GlobalVideoFragmentBinding.inflate(inflater, container, false)
        // Both view models are scoped to this fragment.
        viewModel = ViewModelProvider(this)[VideoViewModel::class.java]
        viewModelLibrary = ViewModelProvider(this)[LibraryViewModel::class.java]
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // categoryAdapter must exist before the category response arrives, because the category
        // observer calls its notify.
        GlobalAdapter()
        setCategoryAdapter()
        setScrollListener()
        getCategoryListApi()
        observer()
        // A refresh drops the selection, including the shared AppConstant.video_id. It reloads
        // page zero of the current category and tells bottomShet that nothing is selected.
        binding.pullToRefresh.setOnRefreshListener {

            offset3 = 0
            count = 0
            AppConstant.video_id.clear()
            videoId = ""
            AppConstant.PLAYLIST_TO_ADD_SELECTED_VIDEO_COUNT = count
            category_id?.let { getStoryListByCategoryIdApi(it) }
            binding.shimmerLayoutPhone.visibility = View.VISIBLE
            binding.storyList.visibility = View.GONE
            binding.shimmerLayoutPhone.startShimmer()
            bottomShet(count, true, "")
            // The swipe spinner is hidden at once; the shimmer shows the reload instead.
            binding.pullToRefresh.isRefreshing = false
        }

    }

    private fun getCategoryListApi() {
        // With no network only the dialog is shown and no request is sent.
        if (InternetConnectionCheck.verifyAvailableNetwork(AppApplication.appContext)!!) {
            val params: HashMap<String, Any> = HashMap()
            params["lang"] = UserInfo.getLanguageCode(requireContext())
            params["type"] = "video"
            params["is_submit"] = "0"
            params["app_version"] = UserInfo.getAppVersion(requireContext())
            params["device_type"] = "android"
            params["os_version"] = UserInfo.getOSVersion(requireContext())
            params["model_name"] = UserInfo.getModelName(requireContext())
            viewModelLibrary.getCategoryList(params)

        } else {
            noInternetDialog()
        }
    }

    private fun setScrollListener() {

        // loadMoreItems raises offset3 before the request, so getStoryListByCategoryIdApi sends
        // the new offset. The pageFailed observer takes it back on error.
        val pagination = object :
            PaginationScrollListener(binding.storyList.layoutManager as LinearLayoutManager) {
            override fun loadMoreItems() {
                // Without network nothing changes, so the same page is tried again on the next
                // scroll.
                if (InternetConnectionCheck.verifyAvailableNetwork(AppApplication.appContext)!!) {
                    isDataLoading = true
                    offset3 += AppConstant.LIMIT
                    binding.loader.visibility = View.VISIBLE
                    category_id?.let { getStoryListByCategoryIdApi(it) }
                }
            }

            override fun getLimit(): Int {
                return AppConstant.LIMIT
            }

            override fun getOffset(): Int {
                return offset3
            }

            override fun isLoading(): Boolean {

                return isDataLoading
            }
        }
        binding.storyList.addOnScrollListener(pagination)
    }

    private fun setCategoryAdapter() {
        binding.innerRecyclerview.layoutManager =
            LinearLayoutManager(activity as Context?, LinearLayoutManager.HORIZONTAL, false)
        categoryAdapter =
            CategoryAdapter(requireContext(), categoryList) {
                // Clearing the list and zeroing offset3 makes the response replace the old
                // category's videos instead of extending them.
                videoDataItem.clear()
                category_id = it
                offset3 = 0
                binding.shimmerLayoutPhone.visibility = View.VISIBLE
                binding.shimmerLayoutPhone.startShimmer()
                binding.storyList.visibility = View.GONE
                getStoryListByCategoryIdApi(category_id!!)
            }
        binding.innerRecyclerview.adapter = categoryAdapter
    }

    private fun GlobalAdapter() {

        adapter = GlobalVideoAdapter(
            requireContext(),
            videoDataItem,
            {
                // A true flag opens the sheet with count 0 and the current ids.
                if (it) {
                    bottomShet(0, true, videoId)
                }
            },
            { selectedList, bottomVisibility, selectAll ->
                videoId =
                    selectedList.joinToString(",").trim()
                        .toString()

                // Select-all reports count 0. Otherwise each toggle moves the count by one:
                // picking a third video after two gives 3, and deselecting one then gives 2.
                if (selectAll) {
                    count = 0
                    AppConstant.PLAYLIST_TO_ADD_SELECTED_VIDEO_COUNT = count
                    bottomShet(count, true, videoId)
                } else if (bottomVisibility) {
                    count++
                    AppConstant.PLAYLIST_TO_ADD_SELECTED_VIDEO_COUNT = count
                    bottomShet(count, true, videoId)
                } else {
                    count--
                    AppConstant.PLAYLIST_TO_ADD_SELECTED_VIDEO_COUNT = count
                    bottomShet(count, true, videoId)
                }
            })
        binding.storyList.adapter = adapter
    }

    // Requests the page at offset3 for categoryId; the result arrives through the
    // responseGetStoryByCategoryIdVideoList observer.
    fun getStoryListByCategoryIdApi(categoryId: Int) {

        if (InternetConnectionCheck.verifyAvailableNetwork(AppApplication.appContext)!!) {
            val params: HashMap<String, Any> = HashMap()
            params["offset"] = offset3
            params["lang"] = UserInfo.getLanguageCode(requireContext())
            params["category_id"] = categoryId
            params["type"] = "video"
            params["app_version"] =
                UserInfo.getAppVersion(requireContext())
            params["device_type"] = "android"
            params["os_version"] =
                UserInfo.getOSVersion(requireContext())
            params["model_name"] =
                UserInfo.getModelName(requireContext())
            viewModelLibrary.getStoryVideoByCategoryId(params)

        } else {
            noInternetDialog()
        }
    }

    private fun observer() {
        // Only status 200 is handled here. AppConstant.GLOBAL_PERSONAL_VIDEO_TYPE chooses which
        // list gets the refresh broadcast before the activity closes.
        viewModel.responseAddToPlayListStoryList.observe(viewLifecycleOwner) {
            if (it.statusCode == 200) {
                dismissProgress(true)
                showToast(it.message.toString())
                if (AppConstant.GLOBAL_PERSONAL_VIDEO_TYPE == "videoList") {
                    sendVideoListApiBroadcast()
                } else if (AppConstant.GLOBAL_PERSONAL_VIDEO_TYPE == "playlist") {
                    sendPlayListApiBroadcast()
                }
                requireActivity().finish()
            }


        }

        // An empty category list leaves the category shimmer showing and loads no videos.
        viewModelLibrary.responseGetCategoryList.observe(viewLifecycleOwner) {
            dismissProgress(true)

            if (it.data.isNotEmpty()) {
                categoryList = it.data as java.util.ArrayList<Datum>
                categoryAdapter.notify(categoryList)
                // The first category becomes the selected one, so refresh and paging use it until
                // another is tapped.
                category_id = categoryList[0].category_id!!
                categoryList[0].category_id?.let { id -> getStoryListByCategoryIdApi(id) }
                binding.shimmerLayoutCategory.visibility = View.GONE
                binding.innerRecyclerview.visibility = View.VISIBLE

            }
        }

        // A failed page request gives its offset back, so the next scroll asks for it again.
        val pageFailed = androidx.lifecycle.Observer<Any?> {
            // Acts only while a scroll load is running with the loader shown, so failed category
            // or first-page requests leave offset3 alone; with a limit of 10, offset 20 falls back
            // to 10.
            if (isDataLoading && binding.loader.visibility == View.VISIBLE) {
                offset3 -= AppConstant.LIMIT
                isDataLoading = false
                binding.loader.visibility = View.GONE
            }
        }
        viewModelLibrary.responseError.observe(viewLifecycleOwner, pageFailed)
        viewModelLibrary.validationErr.observe(viewLifecycleOwner, pageFailed)
        viewModelLibrary.responseGetStoryByCategoryIdVideoList.observe(viewLifecycleOwner) {
            // A page shorter than the limit is the last one, so paging stops
            isDataLoading = it.data.size < AppConstant.LIMIT
            // An offset of 0 marks a first page from start-up, refresh or a category change, so
            // the old items are replaced; any other page is appended.
            if (offset3 == 0) {
                videoDataItem.clear()
            }
            videoDataItem.addAll(it.data)

            if (videoDataItem.isNotEmpty()) {
                binding.noData.visibility = View.GONE
                binding.pullToRefresh.visibility = View.VISIBLE
            } else {
                binding.noData.visibility = View.VISIBLE
                // An empty result hides the whole pull-to-refresh container along with the list.
                binding.pullToRefresh.visibility = View.GONE
            }
            binding.shimmerLayoutPhone.visibility = View.GONE
            binding.loader.visibility = View.GONE
            binding.shimmerLayoutPhone.stopShimmer()
            binding.storyList.visibility = View.VISIBLE

            adapter.notify(videoDataItem)

            dismissProgress(true)


        }
        // Observed with the view lifecycle as owner, so this stays active only while this
        // fragment's view exists.
        viewModel.responseError.observe(viewLifecycleOwner) {
            dismissProgress(true)
            AppConstant.isProgress = false
            // These two messages log the user out; any other message is shown in an error dialog.
            if (it == "This account does not exist anymore" ||
                it == "Invalid Token"
            ) {
                logoutAccount()
            } else {
                errorDialog(it!!)
            }
        }
        viewModel.validationErr.observe(viewLifecycleOwner) {
            dismissProgress(true)
            AppConstant.isProgress = false
            // The value is a string resource id, resolved before it is shown.
            errorDialog(getString(it!!))
        }
    }


    private fun sendPlayListApiBroadcast() {
        // Local broadcast within this process, used when the add-to-playlist response succeeds
        // while the type is "playlist".
        val intent = Intent("REFRESH_PLAYLIST")
        LocalBroadcastManager.getInstance(requireContext()).sendBroadcast(intent)
    }


    private fun sendVideoListApiBroadcast() {
        // Same as above, for the "videoList" type.
        val intent = Intent("REFRESH_PLAYLIST_VIDEO_LIST")
        LocalBroadcastManager.getInstance(requireContext()).sendBroadcast(intent)
    }

}
