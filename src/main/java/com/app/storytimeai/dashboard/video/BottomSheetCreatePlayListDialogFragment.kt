/*
 * Shows a bottom sheet where the user names a new playlist, creates it through VideoViewModel, and
 * then either adds a video to it or opens it. newInstance puts a video id and a search flag into
 * the arguments, and onCreate reads them back. onViewCreated configures the sheet, creates the
 * view model, registers the observers and wires the clicks, in that order, because observer() and
 * the click handlers need viewModel. Tapping next calls createPlayListApi. The create observer
 * then calls addToPlayListApi when a video id is present, or starts GlobalPersonalVideoActivity
 * when it is not. Failures from either request reach the shared error observers.
 */
package com.app.storytimeai.dashboard.video

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.app.storytimeai.R
import com.app.storytimeai.api.AppApplication
import com.app.storytimeai.bottomsheet.BaseBottomSheet
import com.app.storytimeai.constant.AppConstant
import com.app.storytimeai.databinding.FragmentBottomSheetPlayListBinding
import com.app.storytimeai.util.InternetConnectionCheck
import com.app.storytimeai.util.UserInfo
import com.app.storytimeai.viewModel.VideoViewModel
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Declared open, so it can be subclassed; callers build it through newInstance so that the
 * arguments bundle is set.
 */
open class BottomSheetCreatePlayListDialogFragment : BaseBottomSheet() {
    lateinit var binding: FragmentBottomSheetPlayListBinding
    private var isSearch = false
    /**
     * Playlist id returned by the create response, used as the add-request id or as an intent
     * extra.
     */
    private var playList_id = 0
    lateinit var viewModel: VideoViewModel
    /**
     * Trimmed name captured when next is tapped, sent in the create body and passed on to the
     * playlist screen.
     */
    var playlist_name = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        // setStyle only takes effect before the dialog is created, so it runs ahead of
        // super.onCreate.
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
        super.onCreate(savedInstanceState)
        arguments?.let {
            // videoId is a companion-object field, so the value read here is shared by every
            // instance of this class.
            videoId = it.getString(VIDEO_ID_KEY).toString()
            isSearch = it.getBoolean(search)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentBottomSheetPlayListBinding.inflate(inflater,container,false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (dialog is BottomSheetDialog) {
            val bottomSheetDialog = dialog as BottomSheetDialog

            val bottomSheetBehavior: BottomSheetBehavior<*> = bottomSheetDialog.behavior

            bottomSheetBehavior.isDraggable = true

            // Tapping outside does not close the sheet; ivCross or the response observers close
            // it.
            bottomSheetDialog.setCanceledOnTouchOutside(false)

            // Set the initial state of the bottom sheet to be expanded
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        }

        Log.d("dfsdfdsfs", videoId)
        // Scoped to this fragment, so both requests and their responses share one VideoViewModel
        // instance.
        viewModel = ViewModelProvider(this)[VideoViewModel::class.java]
        // The drawable set last in each branch is the inactive one that afterTextChanged uses for
        // short names, matching next starting disabled.
        if (UserInfo.getIsTablet(AppApplication.appContext)) {
            binding.next.setBackgroundResource(R.drawable.add_to_selected_playlist_bg_real)
            binding.next.setBackgroundResource(R.drawable.add_to_selected_playlist_bg_tablet_real)
        } else {
            // Background resource when not a tablet
            binding.next.setBackgroundResource(R.drawable.add_to_selected_playlist_bg)
            binding.next.setBackgroundResource(R.drawable.add_to_selected_playlist_bg_tablet)
        }
        observer()
        inItClick()
    }

    fun inItClick(){
        binding.ivCross.setOnClickListener{
            dismiss()
        }
        // next stays disabled until the trimmed name reaches three characters.
        binding.next.isEnabled = false
        binding.playlistNameEnter.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                val text = s.toString().trim()
                // For example, "  ab " trims to "ab", length 2, so next stays disabled; "abc" has
                // length 3 and enables it.
                if (text.length >= 3) {
                    // Enable the button
                    binding.next.isEnabled = true
                    if (UserInfo.getIsTablet(AppApplication.appContext)) {
                        binding.next.setBackgroundResource(R.drawable.add_to_selected_playlist_bg_real)
                    } else {
                        // Background resource when not a tablet
                        binding.next.setBackgroundResource(R.drawable.add_to_selected_playlist_bg)
                    }
                } else {
                    // Disable the button and set inactive background
                    binding.next.isEnabled = false
                    if (UserInfo.getIsTablet(AppApplication.appContext)) {
                        binding.next.setBackgroundResource(R.drawable.add_to_selected_playlist_bg_tablet_real)
                    } else {
                        // Background resource when not a tablet
                        binding.next.setBackgroundResource(R.drawable.add_to_selected_playlist_bg_tablet)
                    }
                }
            }
        })

        binding.next.setOnClickListener {
            val text = binding.playlistNameEnter.text.toString().trim()

            // The length is checked again on tap, so a name shorter than three characters never
            // reaches createPlayListApi.
            if (text.length >= 3) {
                playlist_name = text
                createPlayListApi()
            }
        }
    }
    private fun createPlayListApi() {
        // When offline, no progress is shown and noInternetDialog appears instead of a request.
        if (InternetConnectionCheck.verifyAvailableNetwork(AppApplication.appContext)) {
            val body: HashMap<String, String> = HashMap()
            this.context?.let { showProgress(it, true) }
            body["playlist_name"] = playlist_name
            body["lang"] = UserInfo.getLanguageCode(requireContext())
            // Every body value is a String, so the profile id is converted.
            body["profile_id"] = UserInfo.getProfileId(requireContext()).toString()
            body["app_version"] = UserInfo.getAppVersion(requireContext())
            body["device_type"] = "android"
            body["os_version"] = UserInfo.getOSVersion(requireContext())
            body["model_name"] = UserInfo.getModelName(requireContext())

            // The result arrives through responseCreateStoryList, responseError or validationErr,
            // each of which dismisses the progress.
            viewModel.createPlayList(body, UserInfo.getToken(requireContext()))
        } else {
            noInternetDialog()
        }
    }
    /**
     * playlist_id arrives as a String built from playList_id; the video to add comes from the
     * shared videoId.
     */
    private fun addToPlayListApi(playlist_id: String) {
        if (InternetConnectionCheck.verifyAvailableNetwork(AppApplication.appContext)) {
            val body: HashMap<String, String> = HashMap()

            body["video_ids"] = videoId
            body["playlist_id"] = playlist_id
            body["lang"] = UserInfo.getLanguageCode(requireContext())
            body["app_version"] = UserInfo.getAppVersion(requireContext())
            body["device_type"] = "android"
            body["os_version"] = UserInfo.getOSVersion(requireContext())
            body["model_name"] = UserInfo.getModelName(requireContext())

            viewModel.addToPlayList(body, UserInfo.getToken(requireContext()))
            // Progress is shown after the request is dispatched, and the add or error observers
            // dismiss it.
            showProgress(requireContext(),true)


        } else {
            noInternetDialog()
        }
    }
    private fun observer() {
        // Observed with the fragment itself as owner, unlike the two error observers below.
        viewModel.responseCreateStoryList.observe(this) {
            dismissProgress(true)
            playList_id = it.data.playlist_id
            val name = binding.playlistNameEnter.text.toString()

            // Raises the stored create count by one, for example from 2 to 3, before the branch
            // below runs.
            UserInfo.setCreatePlaylistCount(requireActivity(), UserInfo.getCreatePlaylistCount(requireActivity())+1)
            AppConstant.GAMIFICATION_MILESTONE_CREATE_PLAYLIST_POPUP = true


            // An empty videoId means the sheet was opened only to create a playlist, so the new
            // playlist is opened instead of receiving a video.
            if(videoId.isNotEmpty()){
                addToPlayListApi(playList_id.toString())
            }
            else{
                val intent = Intent(requireContext(),GlobalPersonalVideoActivity::class.java)
                // The global type is set before startActivity so the started activity can read it.
                AppConstant.GLOBAL_PERSONAL_VIDEO_TYPE = "playlist"
                intent.putExtra("playlistId", playList_id)
                intent.putExtra("playlistName",playlist_name)
                startActivity(intent)
                dialog!!.dismiss()
            }

        }

        viewModel.responseAddToPlayListStoryList.observe(this) {
            dismissProgress(true)
            // Only status 200 closes the sheet; any other status leaves it open with the progress
            // already dismissed.
            if(it.statusCode == 200){
                dialog!!.dismiss()
                AppConstant.GAMIFICATION_MILESTONE_CREATE_PLAYLIST_POPUP = true
                if(isSearch){
                    // The broadcast is sent only when the sheet was opened with the search flag
                    // set.
                    sendRefreshSearchVideoListBroadcast()
                }
            }

        }
        // These two observers use the fragment's view lifecycle, so they are removed when the
        // sheet is dismissed.
        viewModel.responseError.observe(viewLifecycleOwner) {
            dismissProgress(true)
            AppConstant.isProgress = false

            // These two messages skip the dialog, but the progress is still dismissed and
            // isProgress is still cleared.
            if(it != "This account does not exist anymore" && it != "Invalid Token"){
                errorDialog(it!!)
            }

        }
        viewModel.validationErr.observe(viewLifecycleOwner) {
            dismissProgress(true)
            AppConstant.isProgress = false

            // validationErr carries a string resource id, resolved here with getString.
            errorDialog(getString(it!!))
        }

    }

    private fun sendRefreshSearchVideoListBroadcast() {
        // Local broadcast, so only receivers registered in this process for this action receive
        // it.
        Intent("SEARCH_ITEM_ADDED_TO_PLAYLIST").also { intent ->
            LocalBroadcastManager.getInstance(requireContext()).sendBroadcast(intent)
        }
    }
    companion object {
        private const val VIDEO_ID_KEY = "videoId"
        /**
         * Shared mutable state: onCreate overwrites it for every instance, and the create and add
         * paths read it.
         */
        private var videoId = "videoId"
        private var search = "search"
        /**
         * Stores the video id and the search flag in the arguments that onCreate reads.
         */
        fun newInstance(videoId1:String,isSearch1:Boolean) =
            BottomSheetCreatePlayListDialogFragment().apply {
                arguments = Bundle().apply {
                    putString(VIDEO_ID_KEY,videoId1)
                    putBoolean(search,isSearch1)
                }
            }
    }
}
