/*
 * Shows the current profile's playlists in a paged grid, four columns on tablets and two on
 * phones, and opens other screens when a playlist is tapped. Pages are requested through
 * VideoViewModel with an offset that grows by AppConstant.LIMIT as the user scrolls to the end.
 * The LiveData observers append each page to dataItem after a placeholder at position 0 and hand
 * the list to the adapter. A playlist tap first fetches that playlist's videos, and the
 * onItemClick and goToPlaylist flags, set before the request, tell the observer which screen to
 * open. A 3-second throttle on mLastClickTime, shared by getPlayList and the scroll listener,
 * drops requests made too close together.
 */
package com.app.storytimeai.dashboard.video

import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.SystemClock
import android.util.Log
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.MediaController

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.app.storytimeai.BaseFragment
import com.app.storytimeai.R
import com.app.storytimeai.api.AppApplication
import com.app.storytimeai.constant.AppConstant
import com.app.storytimeai.dashboard.DashboardActivity
import com.app.storytimeai.dashboard.publicLibrary.RecommendedVideoActivity
import com.app.storytimeai.dashboard.video.adapter.MyPlayListAdapter
import com.app.storytimeai.dashboard.video.adapter.MyPlayListTabletAdapter
import com.app.storytimeai.dashboard.video.model.DataItem
import com.app.storytimeai.dashboard.video.model.PlaylistVideoItem
import com.app.storytimeai.databinding.ErrorPopupDeleteBinding
import com.app.storytimeai.databinding.FragmentVideoBinding
import com.app.storytimeai.interfaces.CreatePlaylistInterface
import com.app.storytimeai.util.InternetConnectionCheck
import com.app.storytimeai.util.UserInfo
import com.app.storytimeai.viewModel.VideoViewModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class VideoFragment : BaseFragment(){

    lateinit var viewModel : VideoViewModel
    lateinit var binding : FragmentVideoBinding
    lateinit var layoutManager: LinearLayoutManager
    private lateinit var adapter: MyPlayListAdapter
    private lateinit var adapterTablet: MyPlayListTabletAdapter
    /**
     * Backing list for both adapters: index 0 is a placeholder of four nulls, and fetched
     * playlists follow it in page order.
     */
    private var dataItem = ArrayList<DataItem>()
    /**
     * Paging offset sent to the server. It is reset to 0 for a fresh load, raised by LIMIT for
     * each further page, and lowered by LIMIT again by restorePageState when a page request fails.
     */
    private var offset = 0
    private var playlistId = ""
    private var playlistName = ""
    /**
     * Set just before getPlayListVideo so the video observer opens the playlist's player, or the
     * add-videos screen if the playlist is empty; the observer clears it.
     */
    private var onItemClick = false
    /**
     * Set by the tablet edit action so the video observer opens OpenPlaylistAllVideos. It is
     * checked only when onItemClick is false.
     */
    private var goToPlaylist = false
    private var addToPlaylist = false
    private var mediaController: MediaController? = null
    /**
     * Starts true so scrolling cannot request a page before the first response arrives. It stays
     * true after the last page, which blocks further paging.
     */
    private var isDataLoading = true
    private var isLastPage = true

    /**
     * Time of the last getPlayList call, from the elapsedRealtime clock. A new request goes out
     * only when more than 3000 ms have passed since then.
     */
    private var mLastClickTime: Long = 0
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        viewModel = ViewModelProvider(this)[VideoViewModel::class.java]
        binding = FragmentVideoBinding.inflate(inflater, container, false)
        mediaController = MediaController(context)
        return binding.root
    }

    /**
     * Each time the fragment resumes, the list restarts from offset 0, the refresh receiver is
     * registered, and the adapter is rebuilt.
     */
    override fun onResume() {
        super.onResume()
        if (UserInfo.getIsTablet(requireContext())){
            binding.shimmerPhone.visibility = View.GONE
            binding.shimmerTablet.visibility = View.VISIBLE
        }else{
            binding.shimmerPhone.visibility = View.VISIBLE
            binding.shimmerTablet.visibility = View.GONE
        }
        offset = 0
        (requireActivity() as DashboardActivity).toolbarProfile()
        registerStoryCreationBroadCast()
        getPlayList()
        adapter()

        // The rating popup shows only while the playlist-creation count is exactly 1. Raising the
        // count to 2 first keeps the popup from showing again on later resumes.
        if (AppConstant.RATING_COUNT < 1 && UserInfo.getCreatePlaylistCount(requireActivity()) == 1){
            UserInfo.setCreatePlaylistCount(requireActivity(),UserInfo.getCreatePlaylistCount(requireActivity()) + 1)
            ratingAndReviewPopUp("Create Playlist")

        }

    }
    /**
     * This runs before the first onResume, so adapter() here ensures the lateinit adapter field
     * exists before any observer reads it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onClickEvent()
        setScrollListener()
        observer()
        adapter()

    }

    private fun onClickEvent() {
        binding.tvCreateNewVideo2.setOnClickListener {
            startActivity(Intent(requireActivity(), GlobalPersonalBookActivity::class.java))
        }
    }

    /**
     * Builds a new grid layout manager and adapter on every call, and chooses the tablet or phone
     * adapter with the same UserInfo.getIsTablet check the observer uses. The two adapters handle
     * onEditPlaylist differently: the tablet adapter fetches videos first, and the phone adapter
     * opens OpenPlaylistAllVideos directly.
     */
    fun adapter() {

        if (UserInfo.getIsTablet(requireContext()) ){
            layoutManager = GridLayoutManager(requireContext(), 4)
            binding.recyclerView.layoutManager = layoutManager
            adapterTablet = MyPlayListTabletAdapter(requireContext(), object : CreatePlaylistInterface {
                // offset is reset because getPlayListVideo sends it as the video page offset, so
                // the fetch starts at the first video.
                override fun onItemClick(id: String, name: String) {
                    offset = 0
                    onItemClick = true
                    playlistId = id
                    playlistName = name
                    getPlayListVideo(playlistId)

                }

                override fun addToPlaylist(id: String, name: String) {
                    playlistId = id
                    playlistName = name
                    AppConstant.GLOBAL_PERSONAL_VIDEO_TYPE = "playlist"
                    val intent = Intent(requireContext(), GlobalPersonalVideoActivity::class.java)
                    offset = 0
                    // The id arrives as text but is passed on as an Int, so it must hold numeric
                    // text; toInt() throws NumberFormatException otherwise.
                    intent.putExtra("playlistId", playlistId.toInt())
                    intent.putExtra("playlistName", playlistName)
                    startActivity(intent)
                }

                // Fetches the videos and lets the observer open OpenPlaylistAllVideos once they
                // arrive. offset is not reset here, so the request uses whatever offset is
                // current.
                override fun onEditPlaylist(id: String, name: String) {
                    goToPlaylist = true
                    playlistId = id
                    playlistName = name
                    getPlayListVideo(playlistId)

                }

                // playlistId is assigned after the dialog is shown, but the OK handler reads it
                // only when tapped, so the delete request uses this id.
                override fun delete(id: String) {
                    val txt = getString(R.string.delete_message_playlist)
                    errorDialogDelete(txt)
                    playlistId = id
                }

                override fun createPlaylist() {
                    bottomSheetPlayList("",false)
                }

            })
            binding.recyclerView.adapter = adapterTablet
        } else {
            layoutManager = GridLayoutManager(requireContext(), 2)
            binding.recyclerView.layoutManager = layoutManager
            adapter = MyPlayListAdapter(requireContext(), object : CreatePlaylistInterface {
                override fun onItemClick(id: String, name: String) {
                    offset = 0
                    onItemClick = true
                    playlistId = id
                    playlistName = name
                    getPlayListVideo(playlistId)
                }

                override fun addToPlaylist(id: String, name: String) {
                    offset = 0
                    playlistId = id
                    playlistName = name
                    AppConstant.GLOBAL_PERSONAL_VIDEO_TYPE = "playlist"
                    val intent = Intent(requireContext(), GlobalPersonalVideoActivity::class.java)
                    intent.putExtra("playlistId", playlistId.toInt())
                    intent.putExtra("playlistName", playlistName)
                    startActivity(intent)
                }

                // Opens the playlist screen directly, with no video request, so goToPlaylist is
                // cleared rather than set.
                override fun onEditPlaylist(id: String, name: String) {
                    offset = 0
                    goToPlaylist = false
                    playlistId = id
                    playlistName = name
                    offset = 0
                    val intent = Intent(requireContext(), OpenPlaylistAllVideos::class.java)
                    intent.putExtra("playlistId", playlistId)
                    intent.putExtra("playlistName", playlistName)
                    startActivity(intent)

                }

                override fun delete(id: String) {
                    val txt = getString(R.string.delete_message_playlist)
                    errorDialogDelete(txt)
                    playlistId = id
                }

                override fun createPlaylist() {
                    offset = 0
                    bottomSheetPlayList("",false)
                }

            })
            binding.recyclerView.adapter = adapter

        }
    }


    private fun setScrollListener() {
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // GridLayoutManager extends LinearLayoutManager, so this cast works for both grid
                // sizes.
                val layoutManager: LinearLayoutManager? = recyclerView.layoutManager as LinearLayoutManager?
                if (!isDataLoading && layoutManager != null && layoutManager.findLastCompletelyVisibleItemPosition() == dataItem.size - 1) {
                    // Paging needs three things together. The last completely visible position
                    // must equal dataItem.size - 1, which counts the placeholder. The last
                    // response must have returned a full page, and 3 s must have passed since the
                    // previous request. For example, with a limit of 10, the first page gives 11
                    // entries, so reaching position 10 requests offset 10. The loader shown here
                    // is what restorePageState later checks.
                    if (!isLastPage && SystemClock.elapsedRealtime() - mLastClickTime > 3000) {
                        isDataLoading = true
                        offset += AppConstant.LIMIT
                        binding.loader.visibility = View.VISIBLE
                        getPlayList()
                    }

                }
            }
        })
    }
    /**
     * Sends the playlist page request for the current offset. Results arrive through
     * responseGetPlayList, and failures arrive through responseError or validationErr.
     */
    fun getPlayList() {
        if (InternetConnectionCheck.verifyAvailableNetwork(AppApplication.appContext)) {
            // A call within 3000 ms of the previous one sends nothing. mLastClickTime is still
            // updated below, so repeated calls keep pushing the window forward.
            if (SystemClock.elapsedRealtime() - mLastClickTime > 3000){
                Log.d("dfdmfmndksf","yesssss")

                // The grid is hidden only for a first-page load, and the observer shows it again.
                // Later pages keep the list visible and show the bottom loader instead.
                if (offset == 0){
                    binding.recyclerView.visibility = View.GONE
                }

                val param = HashMap<String, Any>()
                param["lang"] = UserInfo.getLanguageCode(requireContext())
                param["offset"] = offset
                param["profile_id"] = UserInfo.getProfileId(requireContext()).toString()
                param["app_version"] = UserInfo.getAppVersion(requireContext())
                param["device_type"] = "android"
                param["os_version"] = UserInfo.getOSVersion(requireContext())
                param["model_name"] = UserInfo.getModelName(requireContext())
                param["video_id"] = ""
                viewModel.getPlayList(param, UserInfo.getToken(requireContext()))
            }
            mLastClickTime = SystemClock.elapsedRealtime()
        } else {
            noInternetDialog()
        }
    }
    /**
     * The response is handled by the responseDeleteStoryList observer, which reloads the list.
     */
    private fun deletePlayListApi(playlistId: String) {
        if (InternetConnectionCheck.verifyAvailableNetwork(AppApplication.appContext)) {
            val param = HashMap<String, String>()
            param["playlist_id"] = playlistId
            param["lang"] = UserInfo.getLanguageCode(requireContext())
            param["app_version"] = UserInfo.getAppVersion(requireContext())
            param["device_type"] = "android"
            param["os_version"] = UserInfo.getOSVersion(requireContext())
            param["model_name"] = UserInfo.getModelName(requireContext())
            viewModel.deletePlayList(param, UserInfo.getToken(requireContext()))
            showProgress(requireContext(),true)
        } else {
            noInternetDialog()
        }
    }
    /**
     * Requests the videos of one playlist at the current offset. What happens next is decided by
     * the onItemClick or goToPlaylist flag set before this call.
     */
    private fun getPlayListVideo(playlistId: String) {
        if (InternetConnectionCheck.verifyAvailableNetwork(AppApplication.appContext)) {
            val param = HashMap<String, Any>()
            param["playlist_id"] = playlistId
            param["lang"] = UserInfo.getLanguageCode(requireContext())
            param["offset"] = offset
            param["profile_id"] = UserInfo.getProfileId(requireContext()).toString()
            param["app_version"] = UserInfo.getAppVersion(requireContext())
            param["device_type"] = "android"
            param["os_version"] = UserInfo.getOSVersion(requireContext())
            param["model_name"] = UserInfo.getModelName(requireContext())
            viewModel.getPlayListVideo(param, UserInfo.getToken(requireContext()))
            showProgress(requireContext(),true)
        } else {
            noInternetDialog()
        }
    }

    private fun observer() {
        viewModel.responseGetPlayList.observe(viewLifecycleOwner){
            dismissProgress(true)
            // A page shorter than LIMIT is the last one, so both flags are set to stop the scroll
            // listener. A full page re-enables paging. For example, with a limit of 10, a page of
            // 7 ends paging and a page of 10 allows one more request.
            if (it.data!!.size < AppConstant.LIMIT) {
                isLastPage = true
                isDataLoading = true
            } else {
                isLastPage = false
                isDataLoading = false
            }
            // At offset 0 the list is rebuilt from scratch: it is cleared, the placeholder is put
            // back at index 0, and this page is appended after it.
            if (offset == 0) {
                dataItem.clear()
                dataItem.add(0, DataItem(null,null,null,null))
            }
            dataItem.addAll(it.data!!)
            if (UserInfo.getIsTablet(requireContext())){
                adapterTablet.notify(dataItem)
            }else{
                adapter.notify(dataItem)
            }


            binding.shimmerLayoutPhone.visibility = View.GONE
            binding.loader.visibility = View.GONE
            binding.shimmerLayoutPhone.stopShimmer()
            binding.recyclerView.visibility = View.VISIBLE

        }

        // Emits after getPlayListVideo. The response is ignored when neither flag is set.
        viewModel.responseGetPlayListVideo.observe(viewLifecycleOwner) {
            dismissProgress(true)
            if (onItemClick) {
                onItemClick = false
                // The !! throws if data or playlistVideo is null, so this branch expects both in
                // the response.
                if (it.data?.playlistVideo!!.isEmpty()) {
                    offset = 0
                    AppConstant.GLOBAL_PERSONAL_VIDEO_TYPE = "playlist"
                    val intent = Intent(requireContext(), GlobalPersonalVideoActivity::class.java)
                    intent.putExtra("playlistId", playlistId.toInt())
                    intent.putExtra("playlistName", playlistName)
                    startActivity(intent)
                }
                else {
                    offset = 0
                    // The whole playlist is passed as a JSON string so the player can walk it. The
                    // values for the first screen come from the first video, and index 0 marks
                    // that video as the start.
                    val fullPlayList = Gson().toJson(
                        it.data!!.playlistVideo,
                        object : TypeToken<ArrayList<PlaylistVideoItem>>() {}.rawType
                    )
                    val intent= Intent(requireContext(), RecommendedVideoActivity::class.java)
                    val coverImage = it.data!!.playlistVideo[0].storyVideo?.story?.coverImage
                    intent.putExtra("coverImage", coverImage)
                    val libraryImage = it.data!!.playlistVideo[0].storyVideo?.story?.libraryImage
                    // If the library image is null or empty, the cover image is sent under the
                    // libraryImage key.
                    if (libraryImage.isNullOrEmpty()){
                        intent.putExtra("libraryImage", coverImage)
                    }else{
                        intent.putExtra("libraryImage", libraryImage)
                    }
                    intent.putExtra("title", it.data!!.playlistVideo[0].storyVideo?.story?.storyTitle)
                    intent.putExtra("videoDuration", it.data!!.playlistVideo[0].storyVideo?.videoDuration)
                    intent.putExtra("videoUrl", it.data!!.playlistVideo[0].storyVideo?.videoUrl)
                    intent.putExtra("playlist_id", it.data!!.playlistVideo[0].playlistId.toString())
                    intent.putExtra("video_id", it.data!!.playlistVideo[0].videoId.toString())
                    intent.putExtra("type", "playlist")
                    intent.putExtra("fullPlayList", fullPlayList)
                    intent.putExtra("index", 0)
                    startActivity(intent)
                }
            }
            else if (goToPlaylist) {
                // Reached only when onItemClick is false. The flag is cleared so a later video
                // response does not open this screen again.
                offset = 0
                goToPlaylist = false
                val intent = Intent(requireContext(), OpenPlaylistAllVideos::class.java)
                intent.putExtra("playlistId", playlistId)
                intent.putExtra("playlistName", playlistName)
                startActivity(intent)


            }
        }

        // After a deletion, the list reloads through getPlayList with the offset as it stands. The
        // 3 s throttle there still applies.
        viewModel.responseDeleteStoryList.observe(viewLifecycleOwner) {
            dismissProgress(true)
            getPlayList()
        }

        // These two exact messages sign the user out, and any other message is shown in a dialog.
        // restorePageState runs first so a failed scroll page can be requested again.
        viewModel.responseError.observe(viewLifecycleOwner) {
            dismissProgress(true)
            AppConstant.isProgress = false
            restorePageState()
            if (it == "This account does not exist anymore"|| it=="Invalid Token") {
                logoutAccount()
            } else {
                errorDialog(it!!)
            }
        }

        viewModel.validationErr.observe(viewLifecycleOwner, Observer {
            dismissProgress(true)
            AppConstant.isProgress = false
            restorePageState()
            errorDialog(getString(it!!))
        })

    }

    // A failed page request gives its offset back, so the next scroll asks for it again.
    private fun restorePageState() {
        // This matches only a failed scroll page, since only the scroll listener sets the loader
        // visible while isDataLoading is true. For example, offset 20 goes back to 10, and paging
        // is enabled again.
        if (isDataLoading && binding.loader.visibility == View.VISIBLE) {
            offset -= AppConstant.LIMIT
            isDataLoading = false
            binding.loader.visibility = View.GONE
        }
    }

     /**
      * AppConstant.IS_DIALOG is set while this dialog is open and cleared on OK. Cancel dismisses
      * the dialog without clearing it.
      */
     private fun errorDialogDelete(txt: String) {
        AppConstant.IS_DIALOG = true
        val dialog = Dialog(requireContext())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        val binding = ErrorPopupDeleteBinding.inflate(requireContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
        dialog.setContentView(binding.root)
        dialog.window!!.setBackgroundDrawableResource(R.drawable.bg_dialog)
        binding.tv1.text = txt

        // The delete request is sent only on confirmation, using the playlistId stored by the
        // adapter's delete callback.
        binding.tvOk.setOnClickListener {
            it.performHapticFeedback(HapticFeedbackConstants.CONFIRM)
            dialog.dismiss()
            AppConstant.IS_DIALOG = false
            deletePlayListApi(playlistId)

       }
        binding.tvCancel.setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }
    /**
     * Any "REFRESH_PLAYLIST" local broadcast reloads the list from its first page. It is still
     * subject to the 3 s throttle in getPlayList.
     */
    private val receiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            offset = 0
            getPlayList()
        }
    }

    /**
     * Registered in each onResume and removed in onPause and onStop, so refreshes are heard only
     * while the fragment is resumed.
     */
    private fun registerStoryCreationBroadCast() {
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(receiver, IntentFilter("REFRESH_PLAYLIST"))
    }
    private fun unregisterBroadCast() {
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(receiver)
    }
    override fun onStop() {
        super.onStop()
        unregisterBroadCast()
       }
    override fun onPause() {
        super.onPause()

        unregisterBroadCast()

    }

}
