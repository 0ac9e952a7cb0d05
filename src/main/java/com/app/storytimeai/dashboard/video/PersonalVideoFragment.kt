/*
 * Shows a paged, selectable list of the videos in one playlist and reports selection changes to
 * the host through bottomShet. onViewCreated sets up the adapter and scroll listener, requests the
 * first page, then observes the view model. Each response either replaces the list, when offset3
 * is 0, or is appended to it. The scroll listener, the request builder, the response observer and
 * the error path all share offset3 and isDataLoading, and the error path rolls back a failed page.
 * count and videoId mirror the adapter's selection and are reset on pull-to-refresh.
 */
package com.app.storytimeai.dashboard.video

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.lifecycle.ViewModelProvider
import com.app.storytimeai.BaseFragment
import com.app.storytimeai.api.AppApplication
import com.app.storytimeai.constant.AppConstant
import com.app.storytimeai.dashboard.publicLibrary.adapter.PersonalVideoAdapter
import com.app.storytimeai.dashboard.video.model.DataItemGlobalPersonal
import com.app.storytimeai.dashboard.video.model.GetGlobalPersonalVideoResponseModel
import com.app.storytimeai.databinding.PersonalVideoFragmentBinding
import com.app.storytimeai.util.InternetConnectionCheck
import com.app.storytimeai.util.PaginationScrollListener
import com.app.storytimeai.util.UserInfo
import com.app.storytimeai.viewModel.VideoViewModel

/**
 * The defaults give the no-argument constructor that the system uses when it restores the
 * fragment.
 */
class PersonalVideoFragment(
    private val playList_id : Int = 0,
    private val bottomShet: (videoSelected : Int, selected : Boolean, videoId : String) -> Unit = { _, _, _ -> },
) : BaseFragment() {
    // Number of selected items, changed by one on each toggle from the adapter and reset to 0 on
    // select-all or refresh.
    private var count = 0
    lateinit var binding : PersonalVideoFragmentBinding
    lateinit var adapter : PersonalVideoAdapter
    private var isLastPage: Boolean = false
    // Gate read by the scroll listener: true while a page request is out, and also left true after
    // a short page so no further pages are asked for.
    var isDataLoading : Boolean = false
    // Start index of the last page requested, moving in steps of AppConstant.LIMIT; with a limit
    // of 10 it goes 0, 10, 20.
    var offset3 = 0
    // Items gathered across all loaded pages, handed whole to adapter.notify after each response.
    var dataItem:ArrayList<DataItemGlobalPersonal> = ArrayList()
    lateinit var viewModel: VideoViewModel
    // Comma-joined ids of the currently selected videos, passed to bottomShet with each selection
    // change.
    private var videoId = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = PersonalVideoFragmentBinding.inflate(inflater, container, false)
        viewModel = ViewModelProvider(this)[VideoViewModel::class.java]
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // The flag is cleared before the popup, so the milestone is counted and shown once rather
        // than on every resume.
        if (AppConstant.GAMIFICATION_MILESTONE_CREATE_PLAYLIST_POPUP) {
            AppConstant.GAMIFICATION_MILESTONE_CREATE_PLAYLIST_POPUP = false
            AppConstant.BADGE_5_POINT+=1
            baseMilestonePopUp("")
        }
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        PersonalAdapter()
        setScrollListener()
        getGlobalPersonalVideoApi()
        observer()
        // Refresh restarts at offset 0 so the observer replaces the old list, and it drops the
        // selection both in AppConstant.video_id and in the host via bottomShet(0, true, "").
        binding.pullToRefresh.setOnRefreshListener {
            offset3 = 0
            count = 0
            getGlobalPersonalVideoApi()
            AppConstant.video_id.clear()
            videoId = ""
            bottomShet(count, true, "")
            binding.pullToRefresh.isRefreshing = false
        }
    }

    private fun setScrollListener() {
        binding.videoList.addOnScrollListener(object :
            PaginationScrollListener(binding.videoList.layoutManager as LinearLayoutManager) {
            override fun getOffset(): Int {
                return offset3
            }

            override fun getLimit(): Int {
                return AppConstant.LIMIT
            }

            override fun isLoading(): Boolean {
                return isDataLoading
            }

            // The offset is advanced only after the network check passes, so an attempt with no
            // connection leaves the paging state untouched. The loader shown here is what
            // restorePageState later uses to tell a failed next-page request from a first-page
            // one.
            override fun loadMoreItems() {
                if (InternetConnectionCheck.verifyAvailableNetwork(AppApplication.appContext)) {
                    isDataLoading = true
                    offset3+=AppConstant.LIMIT
                    binding.loader.visibility = View.VISIBLE
                    getGlobalPersonalVideoApi()

                }
            }
        })
    }
    private fun PersonalAdapter() {
        adapter = PersonalVideoAdapter(
            requireContext(),
            arrayListOf(),{ select->
                if (select) {
                    // This callback only forwards a positive selection, with the current videoId
                    // and a count of 0.
                    bottomShet(0, true, videoId)
                }
            },{ selectedList, isSelect, selectedAll ->
                videoId = selectedList.joinToString(",").trim()
                // Select-all resets count to 0 and sends false, while a single toggle moves count
                // by one: two selects then one deselect give 1.
                if (selectedAll) {
                    count = 0
                    bottomShet(count, false, videoId)
                }  else if (isSelect) {
                    count+=1
                    bottomShet(count, true, videoId)
                } else {
                    count-=1
                    bottomShet(count, true, videoId)
                }
            }
        )
        binding.videoList.adapter = adapter
    }

    fun getGlobalPersonalVideoApi(){
        if (InternetConnectionCheck.verifyAvailableNetwork(AppApplication.appContext)){
            // offset carries offset3, so the same method fetches either the first page or the next
            // one. Without a network only the no-internet dialog is shown and nothing is
            // requested.
            val map = HashMap<String, Any>()
            map["lang"] = UserInfo.getLanguageCode(requireContext())
            map["type"] = AppConstant.VIDEO_TYPE
            map["playlist_id"] = playList_id
            map["offset"] = offset3
            map["profile_id"] = UserInfo.getProfileId(requireContext())
            map["app_version"] = UserInfo.getAppVersion(requireContext())
            map["device_type"] = "android"
            map["os_version"] = UserInfo.getOSVersion(requireContext())
            map["model_name"] = UserInfo.getModelName(requireContext())
            viewModel.getPersonalGlobalVideo(map, UserInfo.getToken(requireContext()))
        } else {
            noInternetDialog()
        }
    }

    private fun observer() {
        viewModel.responseGetGlobalPersonalVideo.observe(viewLifecycleOwner) { it : GetGlobalPersonalVideoResponseModel ->
            // a page shorter than the limit means there is nothing more to load
            isDataLoading = (it.data.size < AppConstant.LIMIT)
            // Offset 0 means a first load or a refresh, so the page replaces the list instead of
            // being appended.
            if (offset3 == 0) {
                dataItem.clear()
            }
            dataItem.addAll(it.data)
            adapter.notify(dataItem)
            if (dataItem.isNotEmpty()) {
                binding.noData.visibility = View.GONE
            } else {
                binding.noData.visibility = View.VISIBLE
            }
            binding.shimmerLayoutPhone.visibility = View.GONE
            binding.loader.visibility = View.GONE
            binding.shimmerLayoutPhone.stopShimmer()
            binding.videoList.visibility = View.VISIBLE
            dismissProgress(true)
        }
        // Both error observers hide progress and roll back a failed next page; the two messages
        // listed here get no error dialog.
        viewModel.responseError.observe(viewLifecycleOwner) { error ->
            dismissProgress(true)
            AppConstant.isProgress = false
            restorePageState()
            if (error != "This account does not exist anymore" && error != "Invalid Token") {
                errorDialog(error)
            }
        }
        viewModel.validationErr.observe(viewLifecycleOwner) { error ->
            dismissProgress(true)
            AppConstant.isProgress = false
            restorePageState()
            errorDialog(getString(error))
        }

    }

    // A visible loader means a next-page request was pending, since only loadMoreItems makes it
    // visible here. The offset steps back one page (with a limit of 10, 30 becomes 20) and loading
    // is re-enabled so scrolling retries it.
    private fun restorePageState() {
        if (binding.loader.visibility == View.VISIBLE) {
            offset3 -= AppConstant.LIMIT
            isDataLoading = false
            binding.loader.visibility = View.GONE
        }
    }
}
