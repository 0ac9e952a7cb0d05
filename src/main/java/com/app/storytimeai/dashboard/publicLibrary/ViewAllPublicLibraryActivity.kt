/*
 * Shows all stories of one public-library category as a paged grid, either books or videos
 * depending on AppConstant.CATEGORY_TYPE. Each story offers favourite, share, download, delete,
 * remix and, for books, convert-to-video actions. onCreate builds the adapter that matches the
 * type, attaches a scroll listener that requests further pages, and sends the first request.
 * Responses come back through LibraryViewModel LiveData subscribed in observer(), which append
 * pages to dataItem or videoDataItem and update offset3, isLastPage and isDataLoading. Adapter
 * callbacks store the tapped story in fields such as favClickedId, favClickedPos and
 * createVideoId, so the observers can tell which item a response belongs to. Favourite changes go
 * out as local broadcasts, and a REFRESH_TOOLBAR broadcast redraws the toolbar while the screen is
 * registered.
 */
package com.app.storytimeai.dashboard.publicLibrary

import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.storytimeai.R
import com.app.storytimeai.api.AppApplication
import com.app.storytimeai.authentication.SocialSignupActivity
import com.app.storytimeai.bottomsheet.ShareBookVideoBottomSheet
import com.app.storytimeai.constant.AppConstant
import com.app.storytimeai.dashboard.DashboardActivity
import com.app.storytimeai.dashboard.create.CreateStoryActivity
import com.app.storytimeai.dashboard.create.model.CreateStoryRequestModel
import com.app.storytimeai.dashboard.library.LibraryViewModel
import com.app.storytimeai.dashboard.notification.NotificationListActivity
import com.app.storytimeai.dashboard.publicLibrary.adapter.ViewAllAdapter
import com.app.storytimeai.dashboard.publicLibrary.adapter.ViewAllVideoAdapter
import com.app.storytimeai.dashboard.publicLibrary.model.DataItem1
import com.app.storytimeai.dashboard.publicLibrary.model.VideoViewAllResponseModel
import com.app.storytimeai.databinding.ErrorTtsPopupBinding
import com.app.storytimeai.databinding.GoPremiumDailogBinding
import com.app.storytimeai.databinding.LogoutPopUpBinding
import com.app.storytimeai.databinding.ViewAllPublicLibraryFragmentBinding
import com.app.storytimeai.interfaces.LibraryInterface
import com.app.storytimeai.profile.ProfileEditActivity
import com.app.storytimeai.setting.SettingActivity
import com.app.storytimeai.subscription.CreditPurchaseActivity
import com.app.storytimeai.subscription.PremiumActivity
import com.app.storytimeai.util.BaseActivity
import com.app.storytimeai.util.InternetConnectionCheck
import com.app.storytimeai.util.UserInfo
import com.google.gson.Gson

/**
 * Reads the category id, name, type and language filter from AppConstant globals rather than from
 * its Intent, so those globals must be set before the activity starts.
 */
class ViewAllPublicLibraryActivity : BaseActivity() {
    /**
     * Assigned in onCreate before observer() and before any request; every network call on this
     * screen goes through it.
     */
    lateinit var viewModel: LibraryViewModel
    /**
     * Passed by reference to ViewAllAdapter, so the adapter and the observers share one list;
     * pages are appended here and then pushed with adapter.notify.
     */
    var dataItem = ArrayList<DataItem1>()
    /**
     * Shared with ViewAllVideoAdapter in the same way dataItem is shared with the book adapter.
     */
    var videoDataItem = ArrayList<VideoViewAllResponseModel.Data>()
    /**
     * Paging offset sent as "offset". Zero means first page and makes the list observers clear the
     * list before adding. The scroll listener raises it by AppConstant.LIMIT per page: with a
     * LIMIT of 20, the third request sends 40.
     */
    var offset3 = 0
    /**
     * Status last sent to markFavouriteApi; responseMarkFav treats "1" as an add and "0" as a
     * remove, and broadcasts nothing for any other value.
     */
    var favClickedValue = ""
    /**
     * Adapter position of the last favourite tap. It picks the DataItem1 that is serialised for
     * the add broadcast and is range-checked first, because the list may have been reloaded in
     * between.
     */
    var favClickedPos = 0
    /**
     * Story id of the last favourite tap; used to find the story after the response arrives and
     * sent in the remove broadcast.
     */
    var favClickedId = 0
    var deletedId = 0
    /**
     * Holds the item serialised for the add_favorite broadcast; it is reset to null before each
     * use, so an item from an earlier tap is never sent again.
     */
    var model: DataItem1? = null
    /**
     * Filled from the remix response and saved as JSON through UserInfo.setModel before
     * CreateStoryActivity opens. The same object is reused across remixes, so voiceId keeps its
     * earlier value whenever a response carries an empty voice.
     */
    private var createStoryData = CreateStoryRequestModel()
    /**
     * Gate for the scroll listener. It is true while a page request is in flight, and it stays
     * true after the last page so that scrolling sends no further requests.
     */
    private var isDataLoading = false
    /**
     * Set when a page shorter than AppConstant.LIMIT arrives; pull-to-refresh clears it.
     */
    private var isLastPage = false
    /**
     * Sent to the sign-up screen as "share_user_id" from saveStoryErrorDialog.
     */
    private var linkUserId = 0
    var linkStoryId = 0
    /**
     * Id of the story last chosen for conversion; the 204 branch of responseCreateVideo offers a
     * remix of this id.
     */
    var createVideoId = 0
    /**
     * Set in convertToVideo before the request. 2 and 3 are assigned only on the paid medium and
     * extra-long paths, and every other path uses 1. Copied into
     * AppConstant.GAMIFICATION_MILESTONE_CREATE_VIDEO_TYPE on success.
     */
    var createVideoType = 1
    lateinit var binding: ViewAllPublicLibraryFragmentBinding
    /**
     * Only the adapter that matches CATEGORY_TYPE is created in onCreate, and the other lateinit
     * stays unset, so code on the other path must not touch it.
     */
    lateinit var adapter: ViewAllAdapter
    lateinit var adapter2: ViewAllVideoAdapter
    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requestWindowFeature has to run before setContentView, which is why it comes before the
        // binding is inflated and set.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setNavigationBarColor(Color.BLACK)
        // These flags lay the content out as if the status bar were absent, so the layout itself
        // must leave room for it.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        binding = ViewAllPublicLibraryFragmentBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The shimmer placeholder follows the stored UserInfo tablet flag, while the grid column
        // count below follows the actual screen size from isTablet.
        if (UserInfo.getIsTablet(this)) {
            binding.shimmerPhone.visibility = View.GONE
            binding.shimmerTablet.visibility = View.VISIBLE
        } else {
            binding.shimmerPhone.visibility = View.VISIBLE
            binding.shimmerTablet.visibility = View.GONE
        }
        viewModel = ViewModelProvider(this).get(LibraryViewModel::class.java)
        // 3 columns on large or xlarge screens and 2 otherwise, as decided by calculateSpanCount.
        val gridLayoutManager: GridLayoutManager = GridLayoutManager(this, calculateSpanCount())
        binding.storyList.layoutManager = gridLayoutManager
        // "book" selects the book adapter; any other value of CATEGORY_TYPE selects the video
        // adapter. The same test chooses the endpoint in getStoryListByCategoryIdApi and the
        // branch in the scroll listener.
        if (AppConstant.CATEGORY_TYPE == "book") {
            storyListAdapter(dataItem)
        } else {
            storyVideoListAdapter(videoDataItem)
        }
        // The first request goes out before observer() subscribes. LiveData keeps its latest value
        // and delivers it to an observer that becomes active later, so an early response is still
        // handled.
        setScrollListener()
        getStoryListByCategoryIdApi()
        observer()
        // Resetting offset3 makes the next list response clear the grid before adding. The spinner
        // is hidden at once rather than when the response arrives. isDataLoading is left as it is,
        // and the next full-size page sets it back to false.
        binding.pullToRefresh.setOnRefreshListener {
            this.offset3 = 0
            this.getStoryListByCategoryIdApi()
            binding.pullToRefresh.isRefreshing = false
            isLastPage = false
        }
        toolbar()
    }
    private fun calculateSpanCount(): Int {
        return if (isTablet()) 3 else 2
    }
    /**
     * Fills both the phone and the tablet toolbar includes, and then shows only one of them
     * through mainToolbar visibility. The REFRESH_TOOLBAR receiver runs it again, which works
     * because it only sets visibility, text, colours and listeners.
     */
    fun toolbar() {
        // A profile counts only when its id is neither 0 nor AppConstant.defaultIdValue and its
        // name is neither empty nor "No Profile".
        if (UserInfo.getProfileId(this) != 0 && UserInfo.getProfileId(this) != AppConstant.defaultIdValue.toInt()) {
            if (UserInfo.getName(this) != "" && UserInfo.getName(this) != "No Profile") {
                if (UserInfo.getIsTablet(this)) {
                    binding.toolbar.profileView.visibility = View.GONE
                    binding.toolbarTablet.profileView.visibility = View.GONE
                } else {
                    binding.toolbar.profileView.visibility = View.GONE
                    binding.toolbarTablet.profileView.visibility = View.GONE
                }
                // The first character of the name becomes the avatar initial; the non-empty check
                // above keeps index 0 valid.
                binding.toolbar.userName.text = UserInfo.getName(this)[0].toString()
                binding.toolbarTablet.userName.text = UserInfo.getName(this)[0].toString()
                // Only the empty colour string is skipped here, and Color.parseColor throws
                // IllegalArgumentException for any other text it cannot parse.
                if(UserInfo.getProfileColor(this)!="") {
                    binding.toolbar.profileView.setCardBackgroundColor(
                        ColorStateList.valueOf(
                            Color.parseColor(
                                UserInfo.getProfileColor(
                                    this
                                )
                            )
                        )
                    )
                    binding.toolbarTablet.profileView.setCardBackgroundColor(
                        ColorStateList.valueOf(
                            Color.parseColor(
                                UserInfo.getProfileColor(
                                    this
                                )
                            )
                        )
                    )
                }
            }
        }
        if (UserInfo.getIsTablet(this)) {
            binding.toolbar.mainToolbar.visibility = View.GONE
            binding.toolbarTablet.mainToolbar.visibility = View.VISIBLE
        } else {
            binding.toolbar.mainToolbar.visibility = View.VISIBLE
            binding.toolbarTablet.mainToolbar.visibility = View.GONE
        }
        // Back and title are shown, and the notification and settings icons are hidden, although
        // click listeners are still attached to them below.
        binding.toolbar.back.visibility = View.VISIBLE
        binding.toolbar.textView.visibility = View.VISIBLE
        binding.toolbar.notification.visibility = View.GONE
        binding.toolbarTablet.back.visibility = View.VISIBLE
        binding.toolbarTablet.textView.visibility = View.VISIBLE
        binding.toolbarTablet.notification.visibility = View.GONE

        binding.toolbar.ivSetting.visibility=View.GONE
        binding.toolbarTablet.ivSetting.visibility=View.GONE
        // The title is the category name that was set globally before this screen opened.
        binding.toolbar.textView.text = AppConstant.CATEGORY_NAME
        binding.toolbarTablet.textView.text = AppConstant.CATEGORY_NAME
        binding.toolbar.back.setOnClickListener {
            finish()
        }
        binding.toolbarTablet.back.setOnClickListener {
            finish()
        }
        binding.toolbar.ivSetting.setOnClickListener {
            it.performHapticFeedback(HapticFeedbackConstants.CONFIRM)
            startActivity(Intent(this, SettingActivity::class.java))
        }
        binding.toolbarTablet.ivSetting.setOnClickListener {
            it.performHapticFeedback(HapticFeedbackConstants.CONFIRM)
            startActivity(Intent(this, SettingActivity::class.java))
        }
        // Opens the profile editor with come_from "from_home" only when a network is available;
        // otherwise noInternetDialog is shown. The tablet listener below does the same thing.
        binding.toolbar.profileView.setOnClickListener {
            it.performHapticFeedback(HapticFeedbackConstants.CONFIRM)
            if (InternetConnectionCheck.verifyAvailableNetwork(AppApplication.appContext)) {
                val intent = Intent(this, ProfileEditActivity::class.java).putExtra("come_from", "from_home")
                startActivity(intent)
            } else {
                this.noInternetDialog()
            }
        }
        binding.toolbarTablet.profileView.setOnClickListener {
            it.performHapticFeedback(HapticFeedbackConstants.CONFIRM)
            if (InternetConnectionCheck.verifyAvailableNetwork(AppApplication.appContext)) {
                val intent = Intent(this, ProfileEditActivity::class.java).putExtra("come_from", "from_home")
                startActivity(intent)
            } else {
                this.noInternetDialog()
            }
        }
        binding.toolbar.notification.setOnClickListener {
            it.performHapticFeedback(HapticFeedbackConstants.CONFIRM)
            if (InternetConnectionCheck.verifyAvailableNetwork(AppApplication.appContext)) {
                val intent = Intent(this, NotificationListActivity::class.java)
                startActivity(intent)
            } else {
                this.noInternetDialog()
            }
        }

        binding.toolbarTablet.notification.setOnClickListener {
            it.performHapticFeedback(HapticFeedbackConstants.CONFIRM)
            if (InternetConnectionCheck.verifyAvailableNetwork(AppApplication.appContext)) {
                val intent = Intent(this, NotificationListActivity::class.java)
                startActivity(intent)
            } else {
                this.noInternetDialog()
            }
        }
    }
    /**
     * Uses the screenLayout size bucket: SCREENLAYOUT_SIZE_LARGE and SCREENLAYOUT_SIZE_XLARGE
     * count as tablet and every smaller bucket does not.
     */
    private fun isTablet(): Boolean {
        val screenSize = resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK
        return screenSize == Configuration.SCREENLAYOUT_SIZE_LARGE || screenSize == Configuration.SCREENLAYOUT_SIZE_XLARGE
    }
    /**
     * Sends a request for one page at the current offset3, together with device and language
     * fields. Books arrive on responseGetStoryByCategoryIdList and videos on
     * responseGetStoryByCategoryIdVideoList. Without a network nothing is sent and only the dialog
     * appears.
     */
    private fun getStoryListByCategoryIdApi() {
        if (InternetConnectionCheck.verifyAvailableNetwork(AppApplication.appContext)) {
            val map = HashMap<String, Any>()
            map.put("offset", offset3)
            map["lang"] = UserInfo.getLanguageCode(this)
            map["category_id"] = AppConstant.CATEGORY_ID
            map["type"] = AppConstant.CATEGORY_TYPE
            map["app_version"] = UserInfo.getAppVersion(this)
            map["device_type"] = "android"
            map["os_version"] = UserInfo.getOSVersion(this)
            map["model_name"] = UserInfo.getModelName(this)
            if (AppConstant.CATEGORY_TYPE == "book") {
                // An empty filter means no language_id is sent. A non-empty filter must be a whole
                // number, because toInt throws NumberFormatException for anything else.
                if (AppConstant.LANGUAGE_CATEGORY_ID_FILTER != "")
                    map["language_id"] = AppConstant.LANGUAGE_CATEGORY_ID_FILTER.toInt()
                viewModel.getStoryByCategoryId(map)
            } else {
                if (AppConstant.LANGUAGE_CATEGORY_ID_FILTER != "")
                    map["language_id"] = AppConstant.LANGUAGE_CATEGORY_ID_FILTER.toInt()
                viewModel.getStoryVideoByCategoryId(map)
            }
        } else {
            this.noInternetDialog()
        }
    }
    /**
     * Requests the next page when the last fully visible cell is the last loaded item.
     * GridLayoutManager extends LinearLayoutManager, so the cast holds for the grid set in
     * onCreate.
     */
    private fun setScrollListener() {
        binding.storyList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager?
                if (AppConstant.CATEGORY_TYPE == "book") {
                    // With 20 items loaded, the trigger fires when position 19 is fully visible.
                    // isDataLoading is set before the request, so further onScrolled calls in the
                    // same gesture do nothing. offset3 is raised first, so the request map carries
                    // the new offset.
                    if (!isDataLoading) {
                        if ((layoutManager != null && layoutManager.findLastCompletelyVisibleItemPosition() == dataItem.size - 1) && isLastPage != true) {
                            isDataLoading = true
                            this@ViewAllPublicLibraryActivity.offset3 += AppConstant.LIMIT
                            binding.loader.visibility = View.VISIBLE
                            getStoryListByCategoryIdApi()
                        }
                    }
                } else {
                    if (!isDataLoading) {
                        if ((layoutManager != null && layoutManager.findLastCompletelyVisibleItemPosition() == videoDataItem.size - 1) && isLastPage != true) {
                            isDataLoading = true
                            this@ViewAllPublicLibraryActivity.offset3 += AppConstant.LIMIT
                            binding.loader.visibility = View.VISIBLE
                            getStoryListByCategoryIdApi()
                        }
                    }
                }
            }
        })
    }
    /**
     * Subscribes every response stream to this activity's lifecycle. Most handlers begin by
     * dismissing the progress shown by the call that started them.
     */
    private fun observer() {
        // Hands the returned data straight to downloadPdf; the progress was shown by the download
        // callback when it sent the request.
        viewModel.responsePDF.observe(this, Observer {
            dismissProgress(true)
            downloadPdf(it.data)
        })
        // On 200 the code sets globals so the dashboard opens on library tab 2 with the video
        // milestone popup, increments the stored video count, and closes this screen. The rating
        // popup appears only when RATING_COUNT is below 1 and the count has just become 1, for
        // example 0 becoming 1. On 204 the TTS dialog offers a remix of createVideoId, and other
        // codes only dismiss progress.
        viewModel.responseCreateVideo.observe(this, Observer {
             dismissProgress(true)
            if (it.statusCode == 200) {
                UserInfo.setFromCreateStory(this, false)
                val intent = Intent(this, DashboardActivity::class.java)
                AppConstant.GO_TO_LIBRARY = true
                AppConstant.GO_TO_LIBRARY_TAB_POS = 2
                AppConstant.GAMIFICATION_MILESTONE_CREATE_VIDEO_POPUP = true
                AppConstant.GAMIFICATION_MILESTONE_CREATE_VIDEO_TYPE = createVideoType
                UserInfo.setCreateVideoCount(this, (UserInfo.getCreateVideoCount(this) + 1))
                if (AppConstant.RATING_COUNT < 1 && (UserInfo.getCreateVideoCount(this)) == 1) {
                    ratingAndReviewPopUp("Create Video")
                }
                startActivity(intent)
                finish()
            } else if (it.statusCode == 204) {
                errorTTSNotSupportedDialog(it.message.toString(), createVideoId)
            }
        })
        // offset3 == 0 marks a first page or a refresh, so the old list is dropped. A page shorter
        // than LIMIT, such as 7 items when LIMIT is 20, sets isLastPage and keeps isDataLoading
        // true so scrolling stops requesting. When the whole list is empty, noData shows and the
        // paging flags are left unchanged.
        viewModel.responseGetStoryByCategoryIdList.observe(this, Observer {
            if (offset3 == 0) {
                dataItem.clear()
            }
            dataItem.addAll(it.data)
            binding.shimmerLayoutPhone.visibility = View.GONE
            binding.loader.visibility = View.GONE
            binding.shimmerLayoutPhone.stopShimmer()
            binding.storyList.visibility = View.VISIBLE
            if (dataItem.isEmpty()) {
                binding.noData.visibility = View.VISIBLE
            } else {
                if (it.data.size < AppConstant.LIMIT) {
                    binding.noData.visibility = View.GONE
                    isLastPage = true
                    isDataLoading = true
                } else {
                    binding.noData.visibility = View.GONE
                    isLastPage = false
                    isDataLoading = false
                }
            }
            adapter.notify(dataItem)
            dismissProgress(true)
        })
        // Same paging rules as the book observer, applied to videoDataItem and adapter2.
        viewModel.responseGetStoryByCategoryIdVideoList.observe(this, Observer {
            if (offset3 == 0) {
                videoDataItem.clear()
            }
            videoDataItem.addAll(it.data)
            binding.shimmerLayoutPhone.visibility = View.GONE
            binding.shimmerLayoutPhone.stopShimmer()
            binding.loader.visibility = View.GONE
            binding.storyList.visibility = View.VISIBLE
            if (videoDataItem.isEmpty()) {
                binding.noData.visibility = View.VISIBLE
            } else {
                if (it.data.size < AppConstant.LIMIT) {
                    binding.noData.visibility = View.GONE
                    isLastPage = true
                    isDataLoading = true
                } else {
                    binding.noData.visibility = View.GONE
                    isLastPage = false
                    isDataLoading = false
                }
            }
            adapter2.notify(videoDataItem)
            dismissProgress(true)
        })
        // Copies the story's character, setting, plot, theme, tone, length, image style and
        // language into createStoryData. The from-create-story flag and the saved JSON are set
        // before CreateStoryActivity starts with come_from "library", which then reads them. This
        // activity stays in the back stack.
        viewModel.responseRemixData.observe(this, Observer {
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
            if(!it.data.voice_id.isNullOrEmpty()) {
                createStoryData.voiceId = it.data.voice_id.toString()
            }
            UserInfo.setFromCreateStory(this, true)
            val json = Gson().toJson(createStoryData)
            UserInfo.setModel(this, json)
            val intent = Intent(this, CreateStoryActivity::class.java).putExtra("come_from", "library")
            startActivity(intent)
        })
        // Each dataItem entry whose id matches favClickedId triggers a full adapter.notify. After
        // that, "1" broadcasts the tapped item as JSON and "0" broadcasts only its id, and each
        // case logs its own analytics event.
        viewModel.responseMarkFav.observe(this, Observer {
            dismissProgress(true)
            AppConstant.isProgress = false
            for (i in 0 until dataItem.size) {
                if (dataItem[i].story.storyId == favClickedId) {
                    adapter.notify(dataItem)
                }
            }
            if (favClickedValue == "1") {
                model = null
                // The index check keeps a position that no longer exists in dataItem from
                // throwing.
                if (favClickedPos in dataItem.indices) {
                    model = dataItem[favClickedPos]
                    val json = Gson().toJson(model)
                    sendAddFavoriteBroadCast(json)
                }
                logEvent("A_Add_Favourite")
            } else if (favClickedValue == "0") {
                sendRemoveFavoriteBroadCast(favClickedId)
                logEvent("A_Remove_Favourite")
            }
        })
        // After a delete the grid reloads from the first page, without the deleted story.
        viewModel.responseDeleteStory.observe(this, Observer {
            dismissProgress(true)
            // Clearing isProgress lets the favourite and delete taps, which check this flag, work
            // again.
            AppConstant.isProgress = false
            offset3 = 0
            getStoryListByCategoryIdApi()
        })
        // Only these two exact server messages force a logout, so the text must match character
        // for character; every other message opens the error dialog.
        viewModel.responseError.observe(this, Observer {
            dismissProgress(true)
            AppConstant.isProgress = false
            if (it == "This account does not exist anymore" || it == "Invalid Token") {
                this.logoutAccount()
            } else {
                errorDialog(it)
            }
        })
        // The value is a string resource id, resolved with getString before it is shown.
        viewModel.validationErr.observe(this, Observer {
            dismissProgress(true)
            AppConstant.isProgress = false
            errorDialog(getString(it))
        })
    }
    /**
     * Asks the server to convert story id into a video for the current profile; the profile id is
     * sent as a string here. The result arrives on responseCreateVideo. It is called directly for
     * free conversions and from the confirmation popup for paid ones.
     */
    fun createVideoFromBook(id: Int) {
        val map = java.util.HashMap<String, Any>()
        map["lang"] = UserInfo.getLanguageCode(this)
        map["story_id"] = id
        map["created_by"] = "user"
        map["profile_id"] = UserInfo.getProfileId(this).toString()
        map["app_version"] = UserInfo.getAppVersion(this)
        map["device_type"] = "android"
        map["os_version"] = UserInfo.getOSVersion(this)
        map["model_name"] = UserInfo.getModelName(this)
        viewModel.createVideoFromBook(UserInfo.getToken(this), map)
    }
    private fun storyListAdapter(dataItem: ArrayList<DataItem1>) {
        // Callbacks for the book grid. Each one works on the id or url the adapter passes in, and
        // none of them reads the adapter's position except favIconClick.
        adapter = ViewAllAdapter(this, true, false, dataItem, object : LibraryInterface {
            override fun onItemClick(catagoryId: Int, category: String?) {
                TODO("Not yet implemented")
            }
            // Ignored while AppConstant.isProgress is set, so the stored tap fields cannot be
            // overwritten before the pending response reads them.
            override fun favIconClick(pos: Int, id: Int, status: String) {
                if (!AppConstant.isProgress) {
                    this@ViewAllPublicLibraryActivity.favClickedId = id
                    this@ViewAllPublicLibraryActivity.favClickedPos = pos
                    this@ViewAllPublicLibraryActivity.favClickedValue = status
                    this@ViewAllPublicLibraryActivity.markFavouriteApi(id, status)
                }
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
            // Opens the shared sheet in "Book" mode with the story id as a string; the video-only
            // arguments are passed as empty strings.
            override fun share(id: Int, image: String, storyTitle: String, ownerName: String) {
                val bottomSheet =
                    ShareBookVideoBottomSheet.newInstance(
                        "Book",
                        image,
                        storyTitle,
                        ownerName,
                        id.toString(),
                        "",
                        "",
                        "",
                        "",
                        ""
                    )
                val dialog: Dialog? = bottomSheet.dialog
                if (dialog != null) {
                    val window: Window? = dialog.window
                    if (window != null) {
                        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    }
                }
                bottomSheet.show(this@ViewAllPublicLibraryActivity.supportFragmentManager, "")
            }
            // Needs a non-empty token, otherwise the sign-up prompt appears. An empty url asks the
            // server for the PDF of the global AppConstant.story_id and shows progress until
            // responsePDF arrives. Any other url is downloaded directly.
            override fun download(url: String) {
                if (UserInfo.getToken(this@ViewAllPublicLibraryActivity) != null && UserInfo.getToken(this@ViewAllPublicLibraryActivity)!!.isNotEmpty()) {
                    if (url == "") {
                        viewModel.downloadPdf(
                            AppConstant.story_id,
                            UserInfo.getLanguageCode(this@ViewAllPublicLibraryActivity),
                            UserInfo.getAppVersion(this@ViewAllPublicLibraryActivity),
                            "android",
                            UserInfo.getOSVersion(this@ViewAllPublicLibraryActivity),
                            UserInfo.getModelName(this@ViewAllPublicLibraryActivity)
                        )
                        showProgress(this@ViewAllPublicLibraryActivity, true)
                    } else {
                        downloadPdf(url)
                    }
                } else {
                    saveStoryErrorDialog(getString(R.string.please_signup_or_signin_pdf), "pdf")
                }
            }
            // Opens the delete confirmation unless another request is still marked in progress.
            override fun delete(id: Int) {
                if (!AppConstant.isProgress) {
                    deleteAccountBottomSheet(id)
                }
            }
            override fun remix(id: Int) {
                remixApi(id)
            }
            override fun unsave(id: Int) {
            }
            override fun kebabView(view: View) {
            }
            // A story needs isTTS "1"; otherwise the TTS dialog offers a remix instead. The type
            // chooses the price: "small" and "medium" have their own prices, and any other type
            // uses the extra-long price. A price of 0 converts at once, while any other price
            // opens the confirmation popup. For example, "medium" with CREATE_LONG_VIDEO_AMOUNT
            // "5" sets type 2 and asks about 5 credits.
            override fun convertToVideo(id: Int, type: String, isTTS: String) {
                if (isTTS == "1") {
                    if (type == "small") {
                        createVideoType = 1
                        if (AppConstant.CREATE_VIDEO_AMOUNT.toInt() == 0) {
                            createVideoId = id
                            createVideoFromBook(id)
                        } else {
                            createVideoPopUp(id, type)
                            createVideoId = id
                        }
                    } else if (type == "medium") {
                        if (AppConstant.CREATE_LONG_VIDEO_AMOUNT.toInt() == 0) {
                            createVideoId = id
                            createVideoFromBook(id)
                            createVideoType = 1
                        } else {
                            createVideoType = 2
                            createVideoPopUp(id, type)
                            createVideoId = id
                        }
                    } else {
                        if (AppConstant.CREATE_EXTRA_LONG_VIDEO_AMOUNT.toInt() == 0) {
                            createVideoId = id
                            createVideoFromBook(id)
                            createVideoType = 1
                        } else {
                            createVideoType = 3
                            createVideoPopUp(id, type)
                            createVideoId = id
                        }
                    }
                } else {
                    errorTTSNotSupportedDialog(getString(R.string.video_not_avaliable), id)
                }
            }
            // Shows a fixed message through the activity's errorDialog.
            override fun errorDialog() {
                this@ViewAllPublicLibraryActivity.errorDialog("Book Creation is under development.")
            }
        })
        binding.storyList.setAdapter(adapter)
    }
    private fun storyVideoListAdapter(dataItem: ArrayList<VideoViewAllResponseModel.Data>) {
        // Callbacks for the video grid. The extra trailing lambda passes the adapter's item to
        // bottomSheetAddPlayList with false.
        adapter2 =
            ViewAllVideoAdapter(this, dataItem, object : LibraryInterface {
                override fun onItemClick(catagoryId: Int, category: String?) {
                    TODO("Not yet implemented")
                }
                override fun favIconClick(pos: Int, id: Int, status: String) {
                    if (!AppConstant.isProgress) {
                        this@ViewAllPublicLibraryActivity.favClickedId = id
                        this@ViewAllPublicLibraryActivity.favClickedPos = pos
                        this@ViewAllPublicLibraryActivity.favClickedValue = status
                        this@ViewAllPublicLibraryActivity.markFavouriteApi(id, status)
                    }
                }
                // Opens the shared sheet in "Video" mode with the url, category, id and title, and
                // passes "category" as the last argument.
                override fun shareVideo(id: Int, url: String, categoryId: String, title: String, coverImage: String, storyTitle: String, createdBy: String) {
                    val bottomSheet =
                        ShareBookVideoBottomSheet.newInstance(
                            "Video",
                            coverImage,
                            storyTitle,
                            createdBy,
                            "",
                            url,
                            categoryId,
                            id.toString(),
                            title,
                            "category"
                        )
                    val dialog: Dialog? = bottomSheet.dialog
                    if (dialog != null) {
                        val window: Window? = dialog.window
                        if (window != null) {
                            window.setLayout(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT
                            )
                            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                        }
                    }
                    bottomSheet.show(this@ViewAllPublicLibraryActivity.supportFragmentManager, "")
                }
                override fun share(id: Int, image: String, storyTitle: String, ownerName: String) {

                }
                // Same token check and PDF flow as the book grid's download callback.
                override fun download(url: String) {
                    if (UserInfo.getToken(this@ViewAllPublicLibraryActivity) != null && UserInfo.getToken(
                            this@ViewAllPublicLibraryActivity
                        )!!.isNotEmpty()
                    ) {
                        if (url == "") {
                            viewModel.downloadPdf(
                                AppConstant.story_id,
                                UserInfo.getLanguageCode(this@ViewAllPublicLibraryActivity),
                                UserInfo.getAppVersion(this@ViewAllPublicLibraryActivity),
                                "android",
                                UserInfo.getOSVersion(this@ViewAllPublicLibraryActivity),
                                UserInfo.getModelName(this@ViewAllPublicLibraryActivity)
                            )
                            showProgress(this@ViewAllPublicLibraryActivity, true)
                        } else {
                            downloadPdf(url)
                        }
                    } else {
                        saveStoryErrorDialog(getString(R.string.please_signup_or_signin_pdf), "pdf")
                    }
                }
                override fun delete(id: Int) {
                    if (!AppConstant.isProgress) {
                        deleteAccountBottomSheet(id)
                    }
                }
                override fun remix(id: Int) {
                    remixApi(id)
                }
                override fun unsave(id: Int) {
                }
                override fun kebabView(view: View) {
                }
                override fun convertToVideo(id: Int, type: String, isTTS: String) {
                    TODO("Not yet implemented")
                }
                override fun errorDialog() {
                    this@ViewAllPublicLibraryActivity.errorDialog("Book Creation is under development.")
                }
            }, {
                bottomSheetAddPlayList(it, false)
            }
            )
        binding.storyList.setAdapter(adapter2)
    }
    /**
     * Builds the confirmation text from the price that matches the type, using the same
     * small/medium/other split as convertToVideo. Yes closes the dialog and then compares that
     * price with the available credit.
     */
    private fun createVideoPopUp(id: Int, type: String) {
        var dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(true)
        val binding =
            LogoutPopUpBinding.inflate((this.getSystemService(AppCompatActivity.LAYOUT_INFLATER_SERVICE) as LayoutInflater))
        dialog.setContentView(binding.root)
        val window = dialog.window
        window!!.setBackgroundDrawableResource(R.drawable.bg_dialog)
        if (type == "small") {
            binding.tvCartWillBeClear.setText(
                getString(R.string.convert_to_video) + "\n\n" + getString(R.string.convert_to_video2) + " " + AppConstant.CREATE_VIDEO_AMOUNT + " " + getString(
                    R.string.credit
                ) + ".\n\n" + getString(R.string.convert_to_video3)
            )
        } else if (type == "medium") {
            binding.tvCartWillBeClear.setText(
                getString(R.string.convert_to_video) + "\n\n" + getString(R.string.convert_to_video2) + " " + AppConstant.CREATE_LONG_VIDEO_AMOUNT + " " + getString(
                    R.string.credit
                ) + ".\n\n" + getString(R.string.convert_to_video3)
            )
        } else {
            binding.tvCartWillBeClear.setText(
                getString(R.string.convert_to_video) + "\n\n" + getString(R.string.convert_to_video2) + " " + AppConstant.CREATE_EXTRA_LONG_VIDEO_AMOUNT + " " + getString(
                    R.string.credit
                ) + ".\n\n" + getString(R.string.convert_to_video3)
            )
        }
        binding.tvClear.text = getString(R.string.yes)
        binding.tvCancel.text = getString(R.string.no)
        binding.tvCancel.setOnClickListener {
            it!!.performHapticFeedback(HapticFeedbackConstants.CONFIRM)
            dialog.dismiss()
        }
        binding.tvClear.setOnClickListener {
            it!!.performHapticFeedback(HapticFeedbackConstants.CONFIRM)
            dialog.dismiss()
            val video_amount = if (type == "small") {
                AppConstant.CREATE_VIDEO_AMOUNT.toInt()
            } else if (type == "medium") {
                AppConstant.CREATE_LONG_VIDEO_AMOUNT.toInt()
            } else {
                AppConstant.CREATE_EXTRA_LONG_VIDEO_AMOUNT.toInt()
            }
            // The comparison is strict, so exact credit is enough. A price of 10 with 10 credits
            // converts. A price of 10 with 6 credits opens the purchase dialog, offering premium
            // to non-premium users and credits to premium users.
            if (video_amount > UserInfo.getAvailableCredit(this).toInt()) {
                if (!UserInfo.getIsPremium(this)) {
                    purchaseDialog(getString(R.string.go_premium))
                } else {
                    purchaseDialog(getString(R.string.buy_credits))
                }
            } else {
                createVideoFromBook(id)
            }
        }
        dialog.show()
    }
    /**
     * A dialog that cannot be cancelled and that leaves only the message and the sign-in button
     * visible; the close icon dismisses it. Sign-in records come_from "save_story", passes the
     * share ids and the type, and finishes this activity.
     */
    private fun saveStoryErrorDialog(msg: String, type: String) {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        val binding = GoPremiumDailogBinding.inflate((this.getSystemService(AppCompatActivity.LAYOUT_INFLATER_SERVICE) as LayoutInflater))
        dialog.setContentView(binding.root)
        val window = dialog.window
        window!!.setBackgroundDrawableResource(R.drawable.bg_dialog)
        binding.tv2.visibility = View.INVISIBLE
        binding.tv1.visibility = View.INVISIBLE
        binding.tv1.visibility = View.INVISIBLE
        binding.tvOk.visibility = View.INVISIBLE
        binding.tv3.visibility = View.VISIBLE
        binding.tvSignUpSignIn.visibility = View.VISIBLE
        binding.tv3.text = msg
        binding.ivSetting.setOnClickListener {
            it.performHapticFeedback(HapticFeedbackConstants.CONFIRM)
            dialog.dismiss()
        }
        binding.tvSignUpSignIn.setOnClickListener {
            it.performHapticFeedback(HapticFeedbackConstants.CONFIRM)
            UserInfo.setComeFrom(this, "save_story")
            val intent = Intent(this, SocialSignupActivity::class.java)
                .putExtra("share_user_id", linkUserId.toString())
                .putExtra("shared_story_id", linkStoryId.toString())
                .putExtra("save_story_type", type)
            startActivity(intent)
            finish()
            dialog.dismiss()
        }
        dialog.show()
    }
    /**
     * Confirms and sends a story deletion for the current profile. The progress and isProgress
     * flag stay set until responseDeleteStory or an error clears them. Without a network the
     * confirmation dialog stays open behind the no-internet dialog.
     */
    private fun deleteAccountBottomSheet(id: Int) {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(true)
        val binding =
            LogoutPopUpBinding.inflate((this.getSystemService(AppCompatActivity.LAYOUT_INFLATER_SERVICE) as LayoutInflater))
        dialog.setContentView(binding.root)
        val window = dialog.window
        window!!.setBackgroundDrawableResource(R.drawable.bg_dialog)
        binding.tvCartWillBeClear.text = getString(R.string.delete_story_text)
        binding.tvCancel.setOnClickListener {
            dialog.dismiss()
        }
        binding.tvClear.setOnClickListener {
            deletedId = id
            if (InternetConnectionCheck.verifyAvailableNetwork(AppApplication.appContext)) {
                viewModel.deleteStory(
                    UserInfo.getToken(this),
                    UserInfo.getProfileId(this),
                    id,
                    UserInfo.getLanguageCode(this),
                    UserInfo.getAppVersion(this),
                    "android",
                    UserInfo.getOSVersion(this),
                    UserInfo.getModelName(this)
                )
                showProgress(this, true)
                AppConstant.isProgress = true
                dialog.dismiss()
            } else {
                this.noInternetDialog()
            }
        }

        dialog.show()
    }
    /**
     * Requests the saved creation parameters of a story; the result arrives on responseRemixData
     * and opens the create screen.
     */
    fun remixApi(id: Int) {
        viewModel.remix(
            UserInfo.getToken(this),
            id,
            UserInfo.getLanguageCode(this),
            UserInfo.getAppVersion(this),
            "android",
            UserInfo.getOSVersion(this),
            UserInfo.getModelName(this)
        )
    }
    /**
     * Sends the new favourite status, with the profile id as a number. It then shows progress and
     * sets isProgress, which blocks further favourite and delete taps until a response or an error
     * clears it.
     */
    fun markFavouriteApi(id: Int, status: String) {
        if (InternetConnectionCheck.verifyAvailableNetwork(AppApplication.appContext)) {
            val map = HashMap<String, Any>()
            map["profile_id"] = UserInfo.getProfileId(this)
            map["story_id"] = id
            map["is_status"] = status
            map["lang"] = UserInfo.getLanguageCode(this)
            map["app_version"] = UserInfo.getAppVersion(this)
            map["device_type"] = "android"
            map["os_version"] = UserInfo.getOSVersion(this)
            map["model_name"] = UserInfo.getModelName(this)
            viewModel.markStoryFav(UserInfo.getToken(this), map)
            showProgress(this, true)
            AppConstant.isProgress = true
        } else {
            this.noInternetDialog()
        }
    }
    /**
     * A cancellable dialog whose OK button is relabelled "remix" and remixes storyID; the close
     * icon only dismisses it.
     */
    fun errorTTSNotSupportedDialog(msg: String, storyID: Int) {
        val dialog =
            Dialog(this)

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(true)
        val binding =
            ErrorTtsPopupBinding.inflate(this.getSystemService(AppCompatActivity.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
        dialog.setContentView(binding.root)

        val window = dialog.window
        window!!.setBackgroundDrawableResource(R.drawable.bg_dialog)

        binding.tv1.setText(msg)

        binding.tvOk.setText(getString(R.string.remix))
        binding.tvOk.setOnClickListener {
            remixApi(storyID)
            dialog.dismiss()
        }
        binding.ivClose.setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }
    /**
     * The destination depends on the message itself. Text equal to the go_premium string opens
     * PremiumActivity, and any other text opens CreditPurchaseActivity. Both paths finish this
     * activity, and tv2 shows the current credit.
     */
    fun purchaseDialog(msg: String) {
        val dialog =
            Dialog(this)

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        val binding =
            GoPremiumDailogBinding.inflate(this.getSystemService(AppCompatActivity.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
        dialog.setContentView(binding.root)

        val window = dialog.window
        window!!.setBackgroundDrawableResource(R.drawable.bg_dialog)

        binding.tvOk.setText(msg)
        binding.tv2.setText(UserInfo.getAvailableCredit(this).toString())

        binding.ivSetting.setOnClickListener {
            it!!.performHapticFeedback(HapticFeedbackConstants.CONFIRM)
            dialog.dismiss()
        }

        binding.tvOk.setOnClickListener {
            it!!.performHapticFeedback(HapticFeedbackConstants.CONFIRM)
            if (msg == getString(R.string.go_premium)) {
                dialog.dismiss()
                startActivity(Intent(this, PremiumActivity::class.java))
                finish()
            } else {
                dialog.dismiss()
                startActivity(Intent(this, CreditPurchaseActivity::class.java))
                finish()
            }
            dialog.dismiss()
        }

        dialog.show()
    }

    /**
     * The whole serialised DataItem1 is sent under the "story_id" extra, so receivers of
     * "add_favorite" must parse JSON from it.
     */
    private fun sendAddFavoriteBroadCast(data: String) {
        val intent = Intent("add_favorite")
        intent.putExtra("story_id", data)
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
    }

    /**
     * Only the id, as a string, is sent under the same "story_id" key.
     */
    private fun sendRemoveFavoriteBroadCast(id: Int) {
        val intent = Intent("remove_favorite")
        intent.putExtra("story_id", id.toString())
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
    }
    /**
     * Rebuilds the toolbar whenever a REFRESH_TOOLBAR broadcast arrives, for example after the
     * profile name or colour has changed.
     */
    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            this@ViewAllPublicLibraryActivity.toolbar()
        }
    }
    /**
     * Registration happens in onResume and unregistration in onStop, so toolbar refreshes are
     * received only between those two calls.
     */
    private fun registerUpdateToolbar() {
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, IntentFilter("REFRESH_TOOLBAR"))
    }
    private fun unregisterBroadCast() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver)
    }

    override fun onStop() {
        super.onStop()
        unregisterBroadCast()
    }
    override fun onResume() {
        super.onResume()
        registerUpdateToolbar()
    }
}
