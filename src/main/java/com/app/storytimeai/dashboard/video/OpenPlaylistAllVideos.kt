/*
 * Shows the videos of one playlist, identified by the playlistId and playlistName extras, as a
 * paged list. From it the user can move a video, remove a video or delete the whole playlist. Each
 * action builds a map of ids plus language and device fields and passes it to VideoViewModel. The
 * results come back through the LiveData observers set up in observer(), which reload the list,
 * close the screen or show an error. Paging state is kept in offset1, isDataLoading and the shared
 * data list: a response at offset 0 replaces the list and later responses append to it. A local
 * broadcast, received only while the screen is resumed, reloads the list from the first page.
 */
package com.app.storytimeai.dashboard.video

import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Bundle
import android.os.SystemClock
import android.util.Log
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.app.storytimeai.R
import com.app.storytimeai.api.AppApplication
import com.app.storytimeai.constant.AppConstant
import com.app.storytimeai.dashboard.OnBackPressedListener
import com.app.storytimeai.dashboard.video.adapter.OpenPlaylistAllVideoAdapter
import com.app.storytimeai.dashboard.video.adapter.OpenPlaylistAllVideoTabletAdapter
import com.app.storytimeai.dashboard.video.model.PlaylistVideoItem
import com.app.storytimeai.databinding.ErrorPopupDeleteBinding
import com.app.storytimeai.databinding.OpenPlaylistAllVideoFragmentBinding
import com.app.storytimeai.interfaces.AllPlaylistVideoInterface
import com.app.storytimeai.util.BaseActivity
import com.app.storytimeai.util.InternetConnectionCheck
import com.app.storytimeai.util.PaginationScrollListener
import com.app.storytimeai.util.UserInfo
import com.app.storytimeai.viewModel.VideoViewModel
import com.google.android.gms.common.util.DeviceProperties
import java.util.HashMap

/**
 * Silences the warning raised because reorder's video_id parameter has the same name as the
 * video_id field.
 */
@Suppress("NAME_SHADOWING")
class OpenPlaylistAllVideos: BaseActivity(), OnBackPressedListener {

    /**
     * Assigned in onCreate before any view is touched, so every method below relies on onCreate
     * having run first.
     */
    lateinit var binding: OpenPlaylistAllVideoFragmentBinding
    /**
     * Offset of the page to request next. 0 means the first page, and the list observer clears
     * data only when it is 0. Each scroll-triggered load adds AppConstant.LIMIT to it.
     */
    var offset1 = 0
    /**
     * Read by the scroll listener through isLoading(). It is set true when a further page is
     * requested. After each response it is true only if that page held fewer than
     * AppConstant.LIMIT items, so it also marks that the last page was reached.
     */
    var isDataLoading = false
    lateinit var viewModel: com.app.storytimeai.viewModel.VideoViewModel
    /**
     * Only one of the two adapters is ever assigned, depending on the tablet check. Reading the
     * other one throws, because it is lateinit.
     */
    private lateinit var adapter: OpenPlaylistAllVideoAdapter
    private lateinit var adapterTablet: OpenPlaylistAllVideoTabletAdapter
    /**
     * Time of the last getPlayListVideo call on the elapsedRealtime clock. It is used to drop list
     * requests that come less than 800 ms apart.
     */
    private var mLastClickTime: Long = 0
    private lateinit var playlist_id: String
    private lateinit var playlist_name: String
    /**
     * The next two fields are set by the adapter callback just before the delete dialog or
     * reorder() reads them.
     */
    var video_id = ""
    var to_position = ""
    /**
     * Every item loaded so far, across all pages, in the order the server sent them. Its size
     * decides whether removing a video deletes the whole playlist instead.
     */
    var data = ArrayList<PlaylistVideoItem>()

    private val receiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // handle the refresh action, such as reloading the list of playlist videos
            offset1 = 0
            getPlayListVideo()
        }
    }

    override fun onResume() {

        super.onResume()
        // Registered here and unregistered in onPause and onStop, so a broadcast sent while the
        // screen is paused is not received.
        registerStoryCreationBroadCast()

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A window feature has to be requested before setContentView adds content, which is why
        // this call comes first.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)

        window.navigationBarColor = Color.BLACK
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN

        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)

        binding = OpenPlaylistAllVideoFragmentBinding.inflate(layoutInflater)
        setContentView(binding.root)

        if (UserInfo.getIsTablet(this)) {
            binding.shimmerPhone.visibility = View.GONE
            binding.shimmerTablet.visibility = View.VISIBLE
        } else {
            binding.shimmerPhone.visibility = View.VISIBLE
            binding.shimmerTablet.visibility = View.GONE

        }
        // Created before the first request and before observer(), because both use viewModel.
        viewModel = ViewModelProvider(this)[com.app.storytimeai.viewModel.VideoViewModel::class.java]

        if (UserInfo.getIsTablet(this)) {
            // A one-column GridLayoutManager is a LinearLayoutManager subclass, so the cast in
            // setScrollListener still works on tablets.
            binding.recyclerView.layoutManager =
                GridLayoutManager(this, 1)
            adapterTablet = OpenPlaylistAllVideoTabletAdapter(
                this,
                binding.recyclerView,
                ArrayList(),
                object : AllPlaylistVideoInterface {
                    override fun clicked(
                        videoId: String,
                        storyTitle: String,

                        position: String,
                        isDelete: Boolean
                    ) {
                        video_id = videoId
                        to_position = position
                        // When this is the last video in data, the message gets a second line.
                        // That is because confirming will delete the whole playlist, and
                        // errorDialogRemove checks data.size == 1 again at that point.
                        if (isDelete) {
                            val message = if (data.size == 1) {
                                getString(R.string.delete_message) + "\n" + getString(R.string.delete_message_playlist2)
                            } else {
                                getString(R.string.delete_message)
                            }
                            errorDialogRemove(message)
                        } else {
                            // Every callback that is not a delete is treated as a move. The
                            // position becomes the "index" value that reorder() sends.
                            reorder(video_id)
                        }
                    }
                })
            binding.recyclerView.adapter = adapterTablet
        } else {
            binding.recyclerView.layoutManager =
                LinearLayoutManager(this)
            adapter = OpenPlaylistAllVideoAdapter(
                this,
                binding.recyclerView,
                ArrayList(),
                object : AllPlaylistVideoInterface {
                    override fun clicked(
                        videoId: String,
                        storyTitle: String,
                        position: String,
                        isDelete: Boolean
                    ) {

                        // Same handling as the tablet callback above: store the id and target
                        // position, then either confirm a delete or send the move.
                        video_id = videoId
                        to_position = position
                        if (isDelete) {
                            val message = if (data.size == 1) {
                                getString(R.string.delete_message) + "\n" + getString(R.string.delete_message_playlist2)
                            } else {
                                getString(R.string.delete_message)
                            }
                            errorDialogRemove(message)
                        } else {
                            reorder(video_id)
                        }
                    }
                })
            binding.recyclerView.adapter = adapter
        }

        if (UserInfo.getIsTablet(AppApplication.appContext)) {
            binding.openVideoAdd.setImageResource(R.drawable.open_video_add_tablet)
            binding.openListDelete.setImageResource(R.drawable.open_list_delete_tablet)
        } else {
            binding.openVideoAdd.setImageResource(R.drawable.open_video_add)
            binding.openListDelete.setImageResource(R.drawable.open_list_delete)
        }
        // getStringExtra returns null for a missing extra, which is then kept as the text "null".
        // playlist_id must be numeric, because the add buttons call toInt() on it, which throws
        // otherwise.
        playlist_id = intent.getStringExtra("playlistId") ?: "null"
        playlist_name = intent.getStringExtra("playlistName") ?: "null"
        binding.myPlaylistName.text = playlist_name

        // The first request is sent before observer() attaches the observers. Because the reply
        // arrives asynchronously and LiveData passes its latest value to an observer once it
        // becomes active, the reply still reaches the list observer.
        getPlayListVideo()
        setScrollListener()
        observer()
        inItClick()

    }


    private fun setScrollListener() {
        binding.recyclerView.addOnScrollListener(object :
            PaginationScrollListener(binding.recyclerView.layoutManager as LinearLayoutManager) {
            override fun loadMoreItems() {
                if (InternetConnectionCheck.verifyAvailableNetwork(AppApplication.appContext)) {

                    // Set before the request so that isLoading() reports true and the listener
                    // does not request the same page again while it is in flight.
                    isDataLoading = true
                    offset1 += AppConstant.LIMIT
                    binding.loader.isVisible = true
                    // Resetting the time to 0 lets the 800 ms check in getPlayListVideo pass, so a
                    // page requested by scrolling is never dropped as a repeat.
                    mLastClickTime = 0
                    getPlayListVideo()

                }
            }

            override fun getOffset(): Int = offset1

            override fun isLoading(): Boolean = isDataLoading

            override fun getLimit(): Int = AppConstant.LIMIT
        })
    }

    fun inItClick() {

        binding.back.setOnClickListener {
            // This flag is cleared only on this button. The system back path, onBackPressed, just
            // finishes.
            AppConstant.shouldHandleResponse = false
            finish()
        }

        binding.openListDelete.setOnClickListener {
            var message = "Remove " + playlist_name + " video"
            message = getString(R.string.delete_message_playlist)
            // Confirming calls deletePlayListApi. On success, the delete observer closes this
            // screen.
            errorDialogDelete(message)

        }

        binding.openVideoAdd.setOnClickListener {
            AppConstant.GLOBAL_PERSONAL_VIDEO_TYPE = "videoList"
            startActivity(
                Intent(
                    this,
                    GlobalPersonalVideoActivity::class.java
                ).putExtra("playlistId", playlist_id.toInt())
                    .putExtra("playlistName", playlist_name)
            )
        }
        // This button is visible only while the list is empty, and it opens the same screen as
        // openVideoAdd.
        binding.addToPlaylist.setOnClickListener {
            AppConstant.GLOBAL_PERSONAL_VIDEO_TYPE = "videoList"
            startActivity(
                Intent(
                    this,
                    GlobalPersonalVideoActivity::class.java
                ).putExtra("playlistId", playlist_id.toInt())
                    .putExtra("playlistName", playlist_name)
            )
        }

    }

    /**
     * The parameter shadows the field. Callers pass the field itself, so both names refer to the
     * same list. The whole accumulated list goes to the adapter each time, with 0 as the second
     * argument.
     */
    private fun setAdapterData(data: ArrayList<PlaylistVideoItem>) {
        if (data.isEmpty()) {
            binding.noVideolist.visibility = View.VISIBLE
            binding.addToPlaylist.visibility = View.VISIBLE
            binding.recyclerView.visibility = View.GONE
        } else {
            binding.noVideolist.visibility = View.GONE
            binding.addToPlaylist.visibility = View.GONE
            binding.recyclerView.visibility = View.VISIBLE
        }

        // The list observer replaces this local count straight afterwards with the count the
        // server returned.
        binding.text.text = "${this.data.size} ${resources.getString(R.string.videos_added)}"

        val isTablet = UserInfo.getIsTablet(this)
        if (isTablet) {
            adapterTablet.notifyData(data, 0)
        } else {
            adapter.notifyData(data, 0)
        }
    }


    fun getPlayListVideo() {

        if (InternetConnectionCheck.verifyAvailableNetwork(AppApplication.appContext)) {

            // ignore repeated requests within 800 ms
            if (SystemClock.elapsedRealtime() - mLastClickTime > 800L) {

                val hashMap = HashMap<String, Any>()
                hashMap["playlist_id"] = playlist_id
                hashMap["lang"] = UserInfo.getLanguageCode(this)
                // The offset is stored as an Int while every other value is a String, which is why
                // this map holds Any instead of String.
                hashMap["offset"] = offset1
                hashMap["profile_id"] = UserInfo.getProfileId(this).toString()
                hashMap["app_version"] = UserInfo.getAppVersion(this)
                hashMap["device_type"] = "android"
                hashMap["os_version"] = UserInfo.getOSVersion(this)
                hashMap["model_name"] = UserInfo.getModelName(this)
                viewModel.getPlayListVideo(hashMap, UserInfo.getToken(this))
                // The progress shown here is dismissed by whichever observer, result or error,
                // fires next.
                showProgress(this, true)
            }
        } else {
            noInternetDialog()
        }
        // This line runs on every call, including calls dropped by the 800 ms check and calls made
        // while offline. Each call therefore restarts the 800 ms window.
        mLastClickTime = SystemClock.elapsedRealtime()
    }

    /**
     * Sends one video id. The reply goes to responseRemoveVideoFromPlayList, which reloads the
     * list from offset 0.
     */
    private fun removeVideoFromPlayList(videoId: String) {

        if (InternetConnectionCheck.verifyAvailableNetwork(AppApplication.appContext)) {
            val hashMap = HashMap<String, String>()
            hashMap["video_id"] = videoId
            hashMap["lang"] = UserInfo.getLanguageCode(this)
            hashMap["playlist_id"] = playlist_id
            hashMap["app_version"] = UserInfo.getAppVersion(this)
            hashMap["device_type"] = "android"
            hashMap["os_version"] = UserInfo.getOSVersion(this)
            hashMap["model_name"] = UserInfo.getModelName(this)
            viewModel.removeVideoFromPlaylist(hashMap, UserInfo.getToken(this))
            showProgress(this, true)
        } else {
            noInternetDialog()
        }
    }

    /**
     * Deletes the playlist by its id alone. On success the responseDeleteStoryList observer closes
     * this activity.
     */
    private fun deletePlayListApi() {

        if (InternetConnectionCheck.verifyAvailableNetwork(AppApplication.appContext)) {
            val hashMap = HashMap<String, String>()
            hashMap["playlist_id"] = playlist_id
            hashMap["lang"] = UserInfo.getLanguageCode(this)
            hashMap["app_version"] = UserInfo.getAppVersion(this)
            hashMap["device_type"] = "android"
            hashMap["os_version"] = UserInfo.getOSVersion(this)
            hashMap["model_name"] = UserInfo.getModelName(this)
            viewModel.deletePlayList(hashMap, UserInfo.getToken(this))
            showProgress(this, true)
        } else {
            noInternetDialog()
        }
    }

    private fun observer() {

        viewModel.responseGetPlayListVideo.observe(this) {

            dismissProgress(true)
            // Offset 0 means a first load or a reload, so the old items are dropped before the new
            // page is added. At any other offset the page is appended.
            if (offset1 == 0) {
                data.clear()
            }
            if (it.data?.playlistVideo != null) {
                data.addAll(it.data.playlistVideo)
                // For example, with a LIMIT of 10, a page of 4 items sets this to true and further
                // scroll loads stop being requested. A full page of 10 sets it to false.
                isDataLoading = it.data.playlistVideo.size < AppConstant.LIMIT

            }
            setAdapterData(data)
            Log.d("fmbdfjfghdjnbgjdfhv", data.size.toString())
            if (data.isNotEmpty()) {
                binding.noVideolist.visibility = View.GONE
                binding.addToPlaylist.visibility = View.GONE
            } else {
                binding.noVideolist.visibility = View.VISIBLE
                binding.addToPlaylist.visibility = View.VISIBLE
            }
            binding.shimmerLayoutPhone.visibility  = View.GONE
            binding.loader.isVisible = false
            binding.shimmerLayoutPhone.stopShimmer()
            binding.recyclerView.visibility = View.VISIBLE
            // This shows the server's total count, not the number of items loaded so far, because
            // later pages may not be fetched yet.
            binding.text.text = "${it.data?.count} ${resources.getString(R.string.videos_added)}"
        }

        viewModel.responseRemoveVideoFromPlayList.observe(this) {
            dismissProgress(true)
            // After a removal, the list is rebuilt from the first page.
            offset1 = 0
            getPlayListVideo()
        }

        // A successful move only dismisses the progress. data is neither reloaded nor reordered
        // here.
        viewModel.responseReorder.observe(this) {
            dismissProgress(true)
        }

        viewModel.responseDeleteStoryList.observe(this) {
            dismissProgress(true)
            // finish() does not end this block, so the flag on the next line is still cleared.
            finish()
            AppConstant.ALL_FRAGMENT = false
        }

        viewModel.responseError.observe(this) {
            dismissProgress(true)
            AppConstant.isProgress = false
            // The server's message text is compared exactly. Only these two strings lead to
            // logoutAccount, and every other message is shown in a dialog.
            if (it.equals("This account does not exist anymore") || it.equals("Invalid Token")) {
                logoutAccount()
            } else {
                errorDialog(it)
            }
        }

        viewModel.validationErr.observe(this) {
            dismissProgress(true)
            AppConstant.isProgress = false
            // validationErr carries a string resource id, which getString turns into text.
            errorDialog(getString(it))
        }
    }

    /**
     * Builds a dialog that cannot be dismissed by tapping outside it. OK either removes the stored
     * video_id or, if it is the only video, deletes the whole playlist. Cancel only closes the
     * dialog.
     */
    private fun errorDialogRemove(message: String?) {
        AppConstant.IS_DIALOG = true
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)

        val layoutInflater = this.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val dialogBinder = ErrorPopupDeleteBinding.inflate(layoutInflater)
        dialog.setContentView(dialogBinder.root)

        val window: Window? = dialog.window
        window!!.setBackgroundDrawableResource(R.drawable.bg_dialog)

        dialogBinder.tv1.text = message

        dialogBinder.tvOk.setOnClickListener {
            it.performHapticFeedback(HapticFeedbackConstants.CONFIRM)
            dialog.dismiss()
            AppConstant.IS_DIALOG = false

            // data.size is read at the moment OK is tapped, not when the dialog opened. It matches
            // the extra message line chosen in the adapter callback.
            if (data.size == 1) {
                deletePlayListApi()
            } else {
                removeVideoFromPlayList(video_id)
            }
        }

        dialogBinder.tvCancel.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    /**
     * Same dialog layout as errorDialogRemove, but OK always deletes the whole playlist.
     */
    private fun errorDialogDelete(message: String?) {
        AppConstant.IS_DIALOG = true
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)

        val layoutInflater = this.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val dialogBinder = ErrorPopupDeleteBinding.inflate(layoutInflater)
        dialog.setContentView(dialogBinder.root)

        val window: Window? = dialog.window
        window!!.setBackgroundDrawableResource(R.drawable.bg_dialog)

        dialogBinder.tv1.text = message

        dialogBinder.tvOk.setOnClickListener {
            it.performHapticFeedback(HapticFeedbackConstants.CONFIRM)
            dialog.dismiss()
            AppConstant.IS_DIALOG = false
            deletePlayListApi()
        }

        dialogBinder.tvCancel.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    /**
     * The request uses the video_id field and to_position, both set by the adapter callback just
     * before this call. The parameter itself is not read.
     */
    private fun reorder(video_id: String?) {

        if (InternetConnectionCheck.verifyAvailableNetwork(AppApplication.appContext)) {

            val hashMap = HashMap<String, String>()
            hashMap["lang"] = UserInfo.getLanguageCode(this)
            hashMap["index"] = to_position
            hashMap["playlist_id"] = playlist_id
            hashMap["video_id"] = this.video_id
            hashMap["app_version"] = UserInfo.getAppVersion(this)
            hashMap["device_type"] = "android"
            hashMap["os_version"] = UserInfo.getOSVersion(this)
            hashMap["model_name"] = UserInfo.getModelName(this)
            viewModel.reoder(hashMap, UserInfo.getToken(this))
            showProgress(this, true)
        } else {
            noInternetDialog()
        }
    }

    /**
     * Closes the screen without clearing AppConstant.shouldHandleResponse, unlike the on-screen
     * back button.
     */
    override fun onBackPressed() {
        finish()
        return
    }

    /**
     * The action string has to match exactly the one used by whoever sends the refresh broadcast.
     */
    private fun registerStoryCreationBroadCast() {
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(receiver, IntentFilter("REFRESH_PLAYLIST_VIDEO_LIST"))
    }

    private fun unregisterBroadCast() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver)
    }

    /**
     * Unregistering in both onPause and onStop keeps the receiver inactive whenever the screen is
     * not resumed.
     */
    override fun onStop() {
        super.onStop()
        unregisterBroadCast()
    }

    override fun onPause() {
        super.onPause()
        unregisterBroadCast()
    }

}
