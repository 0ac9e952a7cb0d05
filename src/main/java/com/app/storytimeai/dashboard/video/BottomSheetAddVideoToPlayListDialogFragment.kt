/*
 * Shows a bottom sheet that lists the user's playlists page by page, lets them pick one or more,
 * and adds one video to the chosen playlists through VideoViewModel. getPlayList sends a request
 * map built from offset3 and the user's details, and observer() gathers each page into
 * playlistList and hands it to PlayListNameAdapter. The scroll listener moves offset3 forward by
 * one page, and the adapter's selection callback fills playListId and shows the next button.
 * Tapping next calls addToPlayListApi; on success the sheet closes, a global flag is set and, in
 * search mode, a local broadcast goes out.
 */
package com.app.storytimeai.dashboard.video

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast

import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.app.storytimeai.R
import com.app.storytimeai.api.AppApplication
import com.app.storytimeai.bottomsheet.BaseBottomSheet
import com.app.storytimeai.constant.AppConstant
import com.app.storytimeai.dashboard.video.adapter.PlayListNameAdapter
import com.app.storytimeai.dashboard.video.model.DataItem
import com.app.storytimeai.dashboard.video.model.GetPlayListResponseModel
import com.app.storytimeai.databinding.FragmentBottomSheetAddToPlayListBinding
import com.app.storytimeai.interfaces.AddVideoToPlaylistListener
import com.app.storytimeai.util.InternetConnectionCheck
import com.app.storytimeai.util.PaginationScrollListener
import com.app.storytimeai.util.UserInfo
import com.app.storytimeai.viewModel.VideoViewModel
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

class BottomSheetAddVideoToPlayListDialogFragment : BaseBottomSheet() {
    lateinit var binding: FragmentBottomSheetAddToPlayListBinding
    lateinit var viewModel: VideoViewModel
    private lateinit var adapter: PlayListNameAdapter
    /**
     * Holds every page loaded so far; the adapter is always given this whole list, never a single
     * page.
     */
    var playlistList = ArrayList<DataItem>()
    private var isSearch = false
    var dataItem = ArrayList<GetPlayListResponseModel>()
    /**
     * Gates pagination: while true, the scroll listener's isLoading stops further loadMoreItems
     * calls.
     */
    var isDataLoading = false
    private var isLastPage = false
    /**
     * Comma-joined ids of the selected playlists; empty means nothing is selected and next shows a
     * toast instead of calling the API.
     */
    private var playListId = ""
    /**
     * Offset of the last page requested, sent as "offset" and used by the observer to tell the
     * first page from later ones.
     */
    var offset3 = 0

    companion object {
        private const val KEY_VIDEO_ID = "videoId"
        /**
         * Lives in the companion object, so it is one value shared by every instance; each
         * onCreate with arguments overwrites it.
         */
        private var videoId = "videoId"
        private var search = "search"

        /**
         * Both values go into the arguments bundle so they come back in onCreate after the
         * fragment is recreated.
         */
        fun newInstance(
            videoId1: String,
            isSearch1: Boolean
        ): BottomSheetAddVideoToPlayListDialogFragment {
            val fragment = BottomSheetAddVideoToPlayListDialogFragment()
            val args = Bundle()
            args.putString(KEY_VIDEO_ID, videoId1)
            args.putBoolean(search, isSearch1)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The style is set before super.onCreate so it is in place when the dialog is built.
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
        super.onCreate(savedInstanceState)
        val args = arguments
        if (args != null) {
            // If the key is absent, getString gives null and toString turns it into the text
            // "null".
            videoId = args.getString(KEY_VIDEO_ID)
                .toString()
            isSearch = args.getBoolean(BottomSheetAddVideoToPlayListDialogFragment.search, false)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = FragmentBottomSheetAddToPlayListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (dialog is BottomSheetDialog) {
            val bottomSheetDialog = dialog as BottomSheetDialog
            val behavior: BottomSheetBehavior<*> = bottomSheetDialog.behavior
            behavior.isDraggable = true
            // Opens the sheet fully expanded, capped at 2000 pixels high.
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            behavior.maxHeight = 2000
        }

        viewModel =
            ViewModelProvider(this)[VideoViewModel::class.java]
        getPlayList()
        // The observers are bound to the fragment's lifecycle and become active only once it
        // starts, by which time playlistAdapter has set adapter for them to use.
        observer()
        playlistAdapter()
        setScrollListener()
        inItClick()

        if (UserInfo.getIsTablet(AppApplication.appContext))
        {
            binding.text.setBackgroundResource(R.drawable.create_bg_tablet)
            binding.next.setBackgroundResource(R.drawable.add_to_selected_playlist_bg_real)
        } else {
            binding.text.setBackgroundResource(R.drawable.create_bg)
            binding.next.setBackgroundResource(R.drawable.add_to_selected_playlist_bg)
        }
    }

    fun inItClick() {
        binding.ivCross.setOnClickListener {
            dismiss()
        }
        binding.next.setOnClickListener {
            if (playListId.isNotEmpty()) {
                addToPlayListApi(playListId)
            } else {
                showToast(requireActivity(), "please select one playlist")
            }
        }
        binding.text.setOnClickListener {
            // The create sheet gets the same videoId and isSearch, and this sheet closes so only
            // one sheet stays open.
            bottomSheetPlayList()
            dialog!!.dismiss()
        }

    }

    fun showToast(context: Context, msg: String) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
    }

    fun getPlayList() {
        if (InternetConnectionCheck.verifyAvailableNetwork(AppApplication.appContext)) {
            Log.d("dfdmfmndksf", "yesssss22")
            val map = HashMap<String, Any>()
            map["lang"] = UserInfo.getLanguageCode(requireContext())
            map["offset"] = offset3
            map["profile_id"] = UserInfo.getProfileId(requireContext()).toString()
            map["app_version"] = UserInfo.getAppVersion(requireContext())
            map["device_type"] = "android"
            map["os_version"] = UserInfo.getOSVersion(requireContext())
            map["model_name"] = UserInfo.getModelName(requireContext())
            // In search mode no video id is sent with the list request.
            if (isSearch) {
                map["video_id"] = ""
            } else {
                map["video_id"] = videoId
            }
            viewModel.getPlayList(map, UserInfo.getToken(requireContext()))
            // Each request shows progress; every observer in observer() dismisses it, whether the
            // result is success or an error.
            showProgress(requireContext(), true)
        } else {
            noInternetDialog()
        }
    }

    private fun addToPlayListApi(playlistIDFiltered: String) {
        if (InternetConnectionCheck.verifyAvailableNetwork(AppApplication.appContext)) {
            val map = HashMap<String, String>()
            // Only the single videoId is sent, though the key takes a list of ids.
            map["video_ids"] = videoId
            map["playlist_id"] = playlistIDFiltered
            map["lang"] = UserInfo.getLanguageCode(requireContext())
            map["app_version"] = UserInfo.getAppVersion(requireContext())
            map["device_type"] = "android"
            map["os_version"] = UserInfo.getOSVersion(requireContext())
            map["model_name"] = UserInfo.getModelName(requireContext())
            viewModel.addToPlayList(map, UserInfo.getToken(requireContext()))
            showProgress(requireContext(), true)

        } else {
            noInternetDialog()
        }
    }

    private fun bottomSheetPlayList() {
        val bottomSheetFragment =
            BottomSheetCreatePlayListDialogFragment.newInstance(videoId, isSearch)
        bottomSheetFragment.dialog?.window?.let { window ->
            window.setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT
            )
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        bottomSheetFragment.show(
            requireActivity().supportFragmentManager, "BottomSheetCreatePlayListDialogFragment"
        )
    }

    private fun observer() {
        viewModel.responseGetPlayList.observe(this) {
            dismissProgress(true)
            // A page shorter than the limit means there is nothing more to load
            isDataLoading = it?.data?.size!! < 10
            // Offset 0 means the first page, so earlier results are replaced; any later page is
            // appended to them.
            if (offset3 == 0) playlistList.clear()
            playlistList.addAll(it.data!!)
            // The full list is passed again each time, so the adapter is given every row loaded so
            // far.
            adapter.notify(playlistList, 0)

            if (playlistList.isNotEmpty()) {
                binding.noPlaylist.visibility = View.GONE
            } else {
                binding.noPlaylist.visibility = View.VISIBLE
            }
        }

        viewModel.responseAddToPlayListStoryList.observe(this) {
            dismissProgress(true)
            // Only status 200 closes the sheet; any other code leaves it open with the progress
            // already dismissed.
            if (it.statusCode == 200) {
                dialog!!.dismiss()
                showToast(requireActivity(), it.message.toString())
                // Sets a global flag that other screens can read after this sheet is gone.
                AppConstant.GAMIFICATION_MILESTONE_CREATE_PLAYLIST_POPUP = true
                if (isSearch) {
                    sendRefreshVideoListBroadcast()
                }
            }
        }
        viewModel.responseError.observe(this) {
            dismissProgress(true)
            // These two messages get no error dialog; only the progress is dismissed.
            if (it != "This account does not exist anymore" && it != "Invalid Token")
                errorDialog(it!!)
        }
        viewModel.validationErr.observe(this) {
            dismissProgress(true)
            // validationErr carries a string resource id, turned into text here.
            errorDialog(getString(it!!))
        }
    }

    private fun setScrollListener() {
        binding.rvPlaylist.addOnScrollListener(object :
            PaginationScrollListener(binding.rvPlaylist.layoutManager as LinearLayoutManager) {
            override fun loadMoreItems() {
                if (InternetConnectionCheck.verifyAvailableNetwork(AppApplication.appContext)) {
                    // Set before the request so scroll events that come in while it is running
                    // trigger no second load.
                    isDataLoading = true
                    // Moves one page forward: with a limit of 10, offsets go 0, 10, 20, and since
                    // offset3 is then not 0, the observer appends the result.
                    offset3 += limit
                    getPlayList()
                }
            }

            override fun getOffset(): Int = offset3
            override fun isLoading(): Boolean = isDataLoading
            // The page size comes from AppConstant.LIMIT, while the observer's end-of-list check
            // uses a fixed 10.
            override fun getLimit(): Int = AppConstant.LIMIT
        })
    }

    private fun playlistAdapter() {
        adapter = PlayListNameAdapter(
            requireContext(), ArrayList(), object : AddVideoToPlaylistListener {
                override fun onClick(list: ArrayList<String>) {
                    // Selected ids ["3", "7"] become "3,7"; an empty selection gives "" and hides
                    // the next button.
                    playListId = list.joinToString(",").trim()
                    binding.next.visibility = if (playListId.isNotEmpty()) View.VISIBLE else View.GONE
                }

            })
        binding.rvPlaylist.adapter = adapter
    }

    private fun sendRefreshVideoListBroadcast() {
        // Receivers must register for this exact action string to learn that a video was added
        // from search.
        val intent = Intent("SEARCH_ITEM_ADDED_TO_PLAYLIST")
        LocalBroadcastManager.getInstance(requireContext()).
        sendBroadcast(intent)
    }
}
