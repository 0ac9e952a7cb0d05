/*
 * Runs a search screen that sends the typed query through LibraryViewModel and shows the results
 * in one RecyclerView, as either videos or books depending on the selected tab. A search starts
 * when the keyboard DONE action fires with more than two trimmed characters. getListApi() then
 * sends the request, and the observer() callbacks merge each response into storyListVideos and
 * storyListBooks. The callbacks redraw whichever list matches the current type. Paging, tab
 * switches, select-all and the playlist broadcast receiver all share offsetSearch, isDataLoading,
 * type and the video selection state. The adapter for a type must be built by adapter() before its
 * notifyData is called.
 */
package com.app.storytimeai.dashboard.publicLibrary

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.app.storytimeai.R
import com.app.storytimeai.api.AppApplication
import com.app.storytimeai.constant.AppConstant
import com.app.storytimeai.dashboard.library.LibraryViewModel
import com.app.storytimeai.dashboard.publicLibrary.adapter.SearchAdapterBooks
import com.app.storytimeai.dashboard.publicLibrary.adapter.SearchAdapterVideos
import com.app.storytimeai.dashboard.publicLibrary.model.SearchApiResponseModel
import com.app.storytimeai.databinding.ActivitySearchBinding
import com.app.storytimeai.interfaces.ClickInterface
import com.app.storytimeai.util.BaseActivity
import com.app.storytimeai.util.InternetConnectionCheck
import com.app.storytimeai.util.PaginationScrollListener
import com.app.storytimeai.util.UserInfo
import com.app.storytimeai.util.hideKeyboard
import com.google.android.material.tabs.TabLayout

/**
 * Holds every page received for the current query in two lists, and switches between them by tab
 * without issuing a new request.
 */
class SearchActivity : BaseActivity() {
    lateinit var binding: ActivitySearchBinding
    lateinit var viewModel: LibraryViewModel
    /**
     * Both result lists accumulate across pages and are cleared only when a response arrives while
     * offsetSearch is 0.
     */
    var storyListBooks = ArrayList<SearchApiResponseModel.Data.Story>()
    var storyListVideos = ArrayList<SearchApiResponseModel.Data.Video>()

    /**
     * Sent as "offset" in each request; reset to 0 for a new search and raised by
     * AppConstant.LIMIT for each further page, so after two page loads it equals 2 × LIMIT.
     */
    var offsetSearch = 0
    /**
     * Set true only in loadMoreItems and cleared by every observer callback (success, error and
     * validation), so the scroll listener cannot request a page while one is pending.
     */
    private var isDataLoading = false
    /**
     * observer() runs on every search; this flag makes sure the LiveData observers are attached
     * only once.
     */
    private var isObserving = false
    lateinit var adapter: SearchAdapterBooks
    lateinit var adapter2: SearchAdapterVideos
    /**
     * The list currently shown, "video" or "book"; it is set from the tab position and read by
     * adapter(), getListApi() and the success callback.
     */
    var type = "video"
    /**
     * Decides which tab sits at position 0; any value other than "video" lays the tabs out
     * books-first.
     */
    var tabPriorityType = "video"
    /**
     * Sent as the request's "type" and passed to the video adapter; it comes from the intent, not
     * from the selected tab.
     */
    var apiType = ""

    /**
     * Mirrors the select-all checkbox; it is toggled by the click handler rather than read from
     * the widget.
     */
    var isChecked = false
    /**
     * String ids of the checked videos; the playlist sheet receives them joined with ", ".
     */
    val selectedVideoId = ArrayList<String>()
    private lateinit var tab1:View
    private lateinit var tab2:View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requestWindowFeature has to run before setContentView, so this call precedes the inflate
        // and set below.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        window.navigationBarColor = Color.BLACK
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        binding = ActivitySearchBinding.inflate(layoutInflater)
        setContentView(binding.root)
        viewModel = ViewModelProvider(this)[LibraryViewModel::class.java]

        // getIntentData must run first because adapter() chooses the adapter by type.
        // setScrollListener casts the layout's layoutManager to LinearLayoutManager and would
        // throw if it were another kind.
        getIntentData()
        adapter()
        setScrollListener()
        toolbar()
        inItClick()

    }


    private fun getIntentData() {
        // A missing extra becomes the literal string "null". For tabPriorityType that means a
        // books-first layout, while type is neither "video" nor "book".
        apiType = intent.getStringExtra("searchType") ?: "null"
        tabPriorityType = intent.getStringExtra("tabPriorityType") ?: "null"
        type = tabPriorityType
        // Both tabs inflate the same custom layout; their labels are filled in by the loop below.
        tab1 = LayoutInflater.from(applicationContext).inflate(R.layout.custom_tab_tem_view,null)
        tab2 = LayoutInflater.from(applicationContext).inflate(R.layout.custom_tab_tem_view,null)
        binding.tabLayout.addTab(binding.tabLayout.newTab().setCustomView(tab1))
        binding.tabLayout.addTab(binding.tabLayout.newTab().setCustomView(tab2))

        // The label order here must match the position-to-type mapping in onTabSelected. With
        // "video", tab 0 reads Videos and tab 1 reads Books.
        for (i in 0 until binding.tabLayout.tabCount) {
            (binding.tabLayout.getTabAt(i)?.customView?.findViewById<View>(R.id.text1) as TextView).apply {
                if (tabPriorityType == "video") {
                    text = if (i == 0) getString(R.string.videos) else getString(R.string.books)
                } else {
                    text = if (i == 0) getString(R.string.books) else getString(R.string.videos)
                }
            }
        }
    }

    fun inItClick() {
        // The ids are rebuilt from the items' isChecked flags, so the sheet gets exactly what is
        // ticked in the list at click time.
        binding.addToPlaylist.setOnClickListener {
            selectedVideoId.clear()
            for (i in 0 until storyListVideos.size) {
                if (storyListVideos[i].isChecked) {
                    selectedVideoId.add(storyListVideos[i].id.toString())
                }
            }
            bottomSheetAddPlayList(selectedVideoId.joinToString(", "),true)
        }
        // Select-all: turning it on checks every loaded video and records its id; turning it off
        // clears all flags and hides the playlist button.
        binding.checkbox.setOnClickListener {
            if (isChecked) {
                selectedVideoId.clear()
                isChecked = false
                for (i in 0 until storyListVideos.size) {
                    storyListVideos[i].isChecked = false
                }
                adapter2.notifyData(storyListVideos,0)
                binding.addToPlaylist.visibility = View.GONE
            } else {
                isChecked = true
                for (i in 0 until storyListVideos.size) {
                    storyListVideos[i].isChecked = true
                    selectedVideoId.add(storyListVideos[i].id.toString())
                }
                adapter2.notifyData(storyListVideos, 0)
                binding.addToPlaylist.visibility = View.VISIBLE
            }

        }

        binding.edtSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Any edit that leaves two or fewer trimmed characters returns to the empty-search
            // state. Longer text does not search by itself; only the DONE action does.
            override fun afterTextChanged(s: Editable?) {
                if (binding.edtSearch.text.toString().trim().count() <= 2) {
                    binding.noSearchLayout.visibility = View.VISIBLE
                    binding.rcySearchList.visibility = View.GONE
                    binding.consTabLayout.visibility = View.GONE
                    binding.noDataLayout.visibility = View.GONE
                    binding.checkbox.visibility = View.GONE
                }
            }

        })


        // Only the DONE action is consumed (returns true). For example, " ab " trims to two
        // characters and shows the prompt instead of searching.
        binding.edtSearch.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                if (binding.edtSearch.text.toString().trim().count() > 2) {
                    hideKeyboard(this, binding.edtSearch)
                    // Resetting the offset makes the next response replace both lists instead of
                    // appending to them.
                    offsetSearch = 0
                    // A new search also clears select-all and hides the playlist button.
                    getListApi()
                    binding.addToPlaylist.visibility = View.GONE
                    isChecked = false
                    binding.checkbox.isChecked = false
                    binding.noSearchLayout.visibility = View.GONE
                    binding.consTabLayout.visibility = View.VISIBLE
                    binding.rcySearchList.visibility = View.VISIBLE
                    // Called after the request is sent; the isObserving guard keeps repeated
                    // searches from stacking observers.
                    observer()
                } else {
                    binding.noSearchLayout.visibility = View.VISIBLE
                    binding.rcySearchList.visibility = View.GONE
                    binding.consTabLayout.visibility = View.GONE
                    binding.noDataLayout.visibility = View.GONE
                    binding.checkbox.visibility = View.GONE
                }
                true
            } else false
        }

        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Video-first layout maps position 0 to "video" and 1 to "book"; the other layout
                // maps 0 to "book" and 1 to "video".
                if (tabPriorityType == "video") type = if (tab.position == 1) "book" else "video" else type = if (tab.position == 1) "video" else "book"
                // Builds a fresh, empty adapter for the new type, then refills it from the cached
                // lists below without another request.
                adapter()
                if (type == "video") {
                    if (!storyListVideos.isNullOrEmpty()) {
                        binding.noDataLayout.visibility = View.GONE
                        if (binding.edtSearch.text.toString().trim().count() > 2) {
                            binding.consTabLayout.visibility = View.VISIBLE
                            binding.rcySearchList.visibility = View.VISIBLE
                            binding.checkbox.visibility = View.VISIBLE
                            if (selectedVideoId.isNotEmpty()){
                                binding.addToPlaylist.visibility = View.VISIBLE
                            }else{
                                binding.addToPlaylist.visibility = View.GONE
                            }
                            // When select-all is on, checked flags are restored from
                            // selectedVideoId before redrawing.
                            if (isChecked) {
                                for (i in 0 until storyListVideos.size) {
                                    for (j in 0 until selectedVideoId.size) {
                                        if (storyListVideos[i].id.toString() == selectedVideoId[j]) {
                                            storyListVideos[i].isChecked = true
                                        }
                                    }
                                }
                            }
                            adapter2.notifyData(storyListVideos, 0)
                        }
                    } else {
                        binding.noDataLayout.visibility = View.VISIBLE
                        binding.noSearchLayout.visibility = View.GONE
                        binding.rcySearchList.visibility = View.GONE
                        binding.checkbox.visibility = View.GONE
                        binding.addToPlaylist.visibility = View.GONE
                    }
                } else {
                    // The playlist button applies only to videos, so it is always hidden on the
                    // books tab.
                    binding.addToPlaylist.visibility = View.GONE
                    if (!storyListBooks.isNullOrEmpty()) {
                        binding.noDataLayout.visibility = View.GONE
                        if (binding.edtSearch.text.toString().trim().count() > 2) {
                            binding.consTabLayout.visibility = View.VISIBLE
                            binding.rcySearchList.visibility = View.VISIBLE
                            adapter.notifyData(storyListBooks, 0)
                        }
                        binding.checkbox.visibility = View.GONE
                    } else {
                        binding.noDataLayout.visibility = View.VISIBLE
                        binding.noSearchLayout.visibility = View.GONE
                        binding.rcySearchList.visibility = View.GONE
                        binding.checkbox.visibility = View.GONE
                    }

                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }

        })
    }

    fun toolbar() {
        binding.toolbar.ivSetting.visibility = View.GONE
        binding.toolbar.back.setOnClickListener {
            finish()
        }
        binding.toolbar.textView.text = getString(R.string.search)
    }

    override fun onBackPressed() {
        finish()
    }

    /**
     * The first page shows a shimmer that matches type; later pages show the bottom loader. The
     * success callback hides both.
     */
    fun getListApi() {
        if (offsetSearch == 0) {
            binding.shimmerLayoutPhone.visibility = View.VISIBLE
            if (type == "book") {
                binding.shimmerBook.visibility = View.VISIBLE
                binding.shimmerVideo.visibility = View.GONE
            } else {
                binding.shimmerBook.visibility = View.GONE
                binding.shimmerVideo.visibility = View.VISIBLE
            }
            binding.shimmerLayoutPhone.startShimmer()

        } else {
            binding.loader.visibility = View.VISIBLE
        }
        // The tab's type is not sent, because each response is read for both videos and stories.
        // The search text is trimmed to match the length checks.
        val map = HashMap<String, Any>()
        map["offset"] = offsetSearch
        map["lang"] = UserInfo.getLanguageCode(this@SearchActivity)
        map["search"] = binding.edtSearch.text.trim().toString()
        map["type"] = apiType
        map["profile_id"] = UserInfo.getProfileId(this@SearchActivity)
        map["app_version"] = UserInfo.getAppVersion(this@SearchActivity)
        map["device_type"] = "android"
        map["os_version"] = UserInfo.getOSVersion(this@SearchActivity)
        map["model_name"] = UserInfo.getModelName(this@SearchActivity)
        viewModel.getSearchList(UserInfo.getToken(this@SearchActivity), map)
    }

    fun adapter() {
        if (type == "book") {
            binding.checkbox.visibility = View.GONE
            adapter = SearchAdapterBooks(this, java.util.ArrayList())
            binding.rcySearchList.adapter = adapter
        } else {
            // Runs when the video adapter calls onClick. It recomputes selectedVideoId from the
            // item flags, then sets the playlist button and select-all state.
            adapter2 = SearchAdapterVideos(this, java.util.ArrayList(), apiType,object : ClickInterface{
                override fun onClick(id: String, type: String) {
                    selectedVideoId.clear()
                    for (i in 0 until storyListVideos.size) {
                        if (storyListVideos[i].isChecked) {
                            selectedVideoId.add(storyListVideos[i].id.toString())
                        }
                    }

                    for (i in 0 until storyListVideos.size) {
                        if (storyListVideos[i].isChecked) {
                            binding.addToPlaylist.visibility = View.VISIBLE
                            // If any item is still checked, the method returns early and leaves
                            // select-all as it is. Only when nothing is checked does it clear the
                            // checkbox.
                            return
                        }
                    }
                    binding.addToPlaylist.visibility = View.GONE
                    isChecked = false
                    binding.checkbox.isChecked = false
                }
            })
            binding.rcySearchList.adapter = adapter2
        }
    }

    private fun setScrollListener() {
        // Gives the listener the page size, the current offset and the loading flag; the listener
        // decides when to call loadMoreItems.
        binding.rcySearchList.addOnScrollListener(object : PaginationScrollListener((binding.rcySearchList.layoutManager as LinearLayoutManager)) {
            override fun getLimit(): Int = AppConstant.LIMIT
            override fun getOffset(): Int = offsetSearch
            override fun isLoading(): Boolean = isDataLoading

            override fun loadMoreItems() {
                // With no network the offset is not advanced, so a later scroll asks for the same
                // page again.
                if (InternetConnectionCheck.verifyAvailableNetwork(AppApplication.appContext)) {
                    isDataLoading = true
                    offsetSearch += AppConstant.LIMIT
                    getListApi()
                }
            }
        })
    }

    fun observer() {
        if (isObserving) return
        isObserving = true
        // Success path: it merges the page, redraws the list for the current type and hides the
        // loading indicators.
        viewModel.responseSearchListData.observe(this, Observer {
            isDataLoading = false
            dismissProgress(true)
            // An offset of 0 means a fresh query, so old results are dropped. An offset of LIMIT
            // or more appends to what is already there.
            if (offsetSearch == 0) {
                storyListBooks.clear()
                storyListVideos.clear()
            }
            // Null or empty arrays in the response are skipped, so a page can add to one list and
            // leave the other unchanged.
            if (it.data.videos.isNullOrEmpty().not()) storyListVideos.addAll(it.data.videos)
            if (it.data.stories.isNullOrEmpty().not()) storyListBooks.addAll(it.data.stories)

            if (type == "video") {
                if (!storyListVideos.isNullOrEmpty()) {
                    binding.noDataLayout.visibility = View.GONE
                    if (binding.edtSearch.text.toString().trim().count() > 2) {
                        binding.consTabLayout.visibility = View.VISIBLE
                        binding.rcySearchList.visibility = View.VISIBLE
                        binding.checkbox.visibility = View.VISIBLE


                        // Checked flags are reapplied to newly appended items whose ids are
                        // already selected.
                        if (isChecked) {
                            for (i in 0 until storyListVideos.size) {
                                for (j in 0 until selectedVideoId.size) {
                                    if (storyListVideos[i].id.toString() == selectedVideoId[j]) {
                                        storyListVideos[i].isChecked = true
                                    }
                                }
                            }
                            adapter2.notifyData(storyListVideos, 0)
                        } else {

                            adapter2.notifyData(storyListVideos, 0)
                        }
                    }
                } else {
                    binding.noDataLayout.visibility = View.VISIBLE
                    binding.noSearchLayout.visibility = View.GONE
                    binding.rcySearchList.visibility = View.GONE
                    binding.checkbox.visibility = View.GONE
                }
            } else {
                if (!storyListBooks.isNullOrEmpty()) {
                    binding.noDataLayout.visibility = View.GONE
                    if (binding.edtSearch.text.toString().trim().count() > 2) {
                        binding.consTabLayout.visibility = View.VISIBLE
                        binding.rcySearchList.visibility = View.VISIBLE
                    }
                    adapter.notifyData(storyListBooks, 0)
                    binding.checkbox.visibility = View.GONE
                } else {
                    binding.noDataLayout.visibility = View.VISIBLE
                    binding.noSearchLayout.visibility = View.GONE
                    binding.rcySearchList.visibility = View.GONE
                    binding.checkbox.visibility = View.GONE
                }
            }
            // The shimmer and the loader are hidden whether or not the response had data.
            binding.shimmerLayoutPhone.visibility = View.GONE
            binding.loader.visibility = View.GONE
            binding.shimmerLayoutPhone.stopShimmer()
        })

        // These two exact server messages log the user out; any other error text is shown in a
        // dialog.
        viewModel.responseError.observe(this, Observer {
            isDataLoading = false
            dismissProgress(true)
            AppConstant.isProgress = false
            if (it == "This account does not exist anymore" || it == "Invalid Token") {
                logoutAccount()
            } else {
                errorDialog(it)
            }
        })

        // The value is a string resource id, resolved with getString before it is shown.
        viewModel.validationErr.observe(this, Observer {
            isDataLoading = false
            dismissProgress(true)
            AppConstant.isProgress = false
            errorDialog(getString(it))
        })
    }

    /**
     * The receiver is registered on every resume and unregistered in both onPause and onStop, so
     * it only listens while the screen is in front.
     */
    override fun onResume() {
        super.onResume()
        registerRefreshAllBroadCast()
    }

    override fun onStop() {
        super.onStop()
        unregisterBroadCast()
    }

    override fun onPause() {
        super.onPause()
        unregisterBroadCast()
    }


    /**
     * Runs after the "SEARCH_ITEM_ADDED_TO_PLAYLIST" broadcast. It clears every selection, may
     * show a one-time milestone popup and then resets the checkbox and playlist button. It calls
     * adapter2, so the video adapter must already exist.
     */
    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            selectedVideoId.clear()
            // The flag is reset before the popup is shown, so the milestone popup appears only
            // once per time the flag is set.
            if (AppConstant.GAMIFICATION_MILESTONE_CREATE_PLAYLIST_POPUP) {
                AppConstant.GAMIFICATION_MILESTONE_CREATE_PLAYLIST_POPUP = false
                AppConstant.BADGE_5_POINT++
                baseMilestonePopUp()
            }
            for (i in 0 until storyListVideos.size) {
                storyListVideos[i].isChecked = false
            }
            adapter2.notifyData(storyListVideos,0)
            isChecked = false
            binding.checkbox.isChecked = false
            binding.addToPlaylist.visibility = View.GONE
            // Fires once: a stored count of 1 is raised to 2 before the rating popup, so the next
            // broadcast finds 2 and skips the popup.
            if (AppConstant.RATING_COUNT < 1 && UserInfo.getCreatePlaylistCount(this@SearchActivity) == 1) {
                UserInfo.setCreatePlaylistCount(this@SearchActivity, UserInfo.getCreatePlaylistCount(this@SearchActivity)+1)
                ratingAndReviewPopUp("Create Playlist")
            }
        }
    }

    /**
     * The filter action here must match the action string of the broadcast that is sent after an
     * item is added to a playlist.
     */
    private fun registerRefreshAllBroadCast() {
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, IntentFilter("SEARCH_ITEM_ADDED_TO_PLAYLIST"))
    }
    private fun unregisterBroadCast() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver)
    }
}
