/*
 * Shows a full-screen filter screen for the public library and saves the chosen IDs into shared
 * AppConstant filter strings. onCreate asks for the language list first. A 200 response builds an
 * optional language group and then starts the category request. The category response adds a
 * category group, pre-checks IDs already stored for the current FILTER_CATEGORY_TYPE and creates
 * the adapter over filterList. The adapter gets that same filterList, and the Apply and Clear
 * buttons read or reset the is_checked flags on its entries, then update AppConstant, send both
 * local broadcasts and close the screen.
 */
package com.app.storytimeai.dashboard.publicLibrary

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.Window

import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.app.storytimeai.R
import com.app.storytimeai.api.AppApplication
import com.app.storytimeai.constant.AppConstant
import com.app.storytimeai.dashboard.library.LibraryViewModel
import com.app.storytimeai.dashboard.publicLibrary.adapter.PublicLibraryFilterParentAdapter
import com.app.storytimeai.dashboard.publicLibrary.model.PublicLibraryFilterModel
import com.app.storytimeai.databinding.FilterPublicLibraryFragmentBinding
import com.app.storytimeai.profile.ProfileViewModel
import com.app.storytimeai.util.BaseActivity
import com.app.storytimeai.util.InternetConnectionCheck
import com.app.storytimeai.util.UserInfo

import java.util.ArrayList
import java.util.HashMap

class FilterPublicLibraryActivity : BaseActivity() {
    lateinit var binding: FilterPublicLibraryFragmentBinding
    lateinit var categoryListAdapter: PublicLibraryFilterParentAdapter
    lateinit var viewModel: LibraryViewModel
    lateinit var viewmodel2: ProfileViewModel
    /**
     * Holds the groups shown by the adapter: the language group (when the language response has
     * strings) and then the category group.
     */
    var filterList = ArrayList<PublicLibraryFilterModel>()
    private val handler = Handler()
    var category_name: String = ""

    private var languageList = java.util.ArrayList<PublicLibraryFilterModel.Data>()
    /**
     * This list object is reused for every category response, and its identity is how an earlier
     * category group is found and removed from filterList.
     */
    private var categoryList = java.util.ArrayList<PublicLibraryFilterModel.Data>()
    private var languageTextList = java.util.ArrayList<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Window features must be requested before setContentView, so this call comes before the
        // binding is attached.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        window.navigationBarColor = Color.BLACK
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        binding = FilterPublicLibraryFragmentBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Both view models are scoped to this activity, so their LiveData results are observed
        // only while this screen exists.
        viewModel = ViewModelProvider(this).get(LibraryViewModel::class.java)
        viewmodel2 = ViewModelProvider(this).get(ProfileViewModel::class.java)

        // If a view model publishes before observer() below registers, LiveData still hands its
        // latest value to the observer when it is added.
        getLanguageListApi()
        observer()
        toolbar()
        inItClick()

    }

    /*UI related code*/
    fun inItClick() {
        // Clear unchecks every entry in every group, including languages, before resetting the
        // stored filters.
        binding.clearBtn.setOnClickListener {
            for (i in filterList.indices) {
                for (j in filterList[i].data.indices) {
                    filterList[i].data[j].is_checked = false
                }
            }
            // The language filter is reset for both types, but only the category filter of the
            // current FILTER_CATEGORY_TYPE is emptied, so the other type keeps its selection.
            AppConstant.LANGUAGE_CATEGORY_ID_FILTER = ""
            if (AppConstant.FILTER_CATEGORY_TYPE == "book") {
                AppConstant.CATEGORY_ID_FILTER = ""
            } else {
                AppConstant.VIDEO_CATEGORY_ID_FILTER = ""
            }
            sendBookBoardCast()
            sendVideoBoardCast()
            // finish() only schedules closing, so the refresh below still runs; the isInitialized
            // check covers a click made before the category response created the adapter.
            finish()
            if (::categoryListAdapter.isInitialized) categoryListAdapter.notifyDataSetChanged()
        }

        binding.applyBtn.setOnClickListener {
            // Collects the id of every checked entry across all groups, language entries included,
            // each preceded by a comma.
            var closeString = ""
            if (filterList.isNotEmpty()) {
                for (i in filterList.indices) {
                    for (j in filterList[i].data.indices) {
                        if (filterList[i].data[j].is_checked) {
                            closeString += ("," + filterList[i].data[j].id).toString()
                        }
                    }
                }
            }
            if (closeString != "")
                // Drops the leading comma: checked ids 3 and 7 give ",3,7", which becomes "3,7";
                // with nothing checked the string stays "".
                closeString = closeString.substring(1).takeIf { it.isNotEmpty() } ?: ""
            // Any type other than "book" writes to the video filter.
            if (AppConstant.FILTER_CATEGORY_TYPE == "book") {
                AppConstant.CATEGORY_ID_FILTER = closeString
            } else {
                AppConstant.VIDEO_CATEGORY_ID_FILTER = closeString
            }
            // Both broadcasts go out whatever the type, so book and video listeners are each told
            // to reload.
            sendBookBoardCast()
            sendVideoBoardCast()
            finish()
        }
    }

    fun toolbar() {
        // Only one toolbar is visible, but both are set up below so the shown one has the title
        // and a working back button.
        if (UserInfo.getIsTablet(this@FilterPublicLibraryActivity)) {
            binding.toolbar.mainToolbar.visibility = View.GONE
            binding.toolbarTablet.mainToolbar.visibility = View.VISIBLE
        } else {
            binding.toolbar.mainToolbar.visibility = View.VISIBLE
            binding.toolbarTablet.mainToolbar.visibility = View.GONE
        }
        binding.toolbar.textView.visibility = View.VISIBLE
        binding.toolbar.notification.visibility = View.GONE
        binding.toolbar.ivSetting.visibility = View.GONE
        binding.toolbarTablet.textView.visibility = View.VISIBLE
        binding.toolbarTablet.notification.visibility = View.GONE
        binding.toolbarTablet.ivSetting.visibility = View.GONE

        binding.toolbar.textView.text = getString(R.string.filter)
        binding.toolbarTablet.textView.text = getString(R.string.filter)

        binding.toolbar.back.setOnClickListener {
            finish()
        }
        binding.toolbarTablet.back.setOnClickListener {
            finish()
        }
    }

    /*UI related code end*/

    override fun onBackPressed() {
        // Back closes without touching AppConstant, so checks changed on this screen are dropped.
        finish()
    }

    /* Get Category List */
    private fun getCategoryListApi() {
        // When offline, the request is skipped, no progress is shown and the no-internet dialog
        // appears.
        if (InternetConnectionCheck.verifyAvailableNetwork(AppApplication.appContext)) {
            val map = HashMap<String, Any>()
            map["lang"] = UserInfo.getLanguageCode(this@FilterPublicLibraryActivity)
            // The type sent here also decides, in the category observer and the Apply button,
            // which stored filter is used.
            map["type"] = AppConstant.FILTER_CATEGORY_TYPE
            map["is_submit"] = "0"
            map["app_version"] = UserInfo.getAppVersion(this@FilterPublicLibraryActivity)
            map["device_type"] = "android"
            map["os_version"] = UserInfo.getOSVersion(this@FilterPublicLibraryActivity)
            map["model_name"] = UserInfo.getModelName(this@FilterPublicLibraryActivity)
            viewModel.getCategoryList(map)
            // The progress shown here is dismissed by the category observer or by either error
            // observer.
            showProgress(this@FilterPublicLibraryActivity, true)
        } else {
            noInternetDialog()
        }
    }

    /* Get Language List */
    private fun getLanguageListApi() {
        // When offline, no language request is sent and the no-internet dialog is shown instead.
        if (InternetConnectionCheck.verifyAvailableNetwork(AppApplication.appContext)) {
            val map = HashMap<String, Any>()
            map["lang"] = UserInfo.getLanguageCode(this@FilterPublicLibraryActivity)
            viewmodel2.getLanguageList(map)
        } else {
            noInternetDialog()
        }
    }

    /* This function is used for display the data with the help of live data */
    private fun observer() {

        viewmodel2.getLanguageListApiResponseData.observe(this@FilterPublicLibraryActivity) { response ->
            if (response.statusCode == 200) {
                languageList.clear()
                filterList.clear()
                // A stored language filter is kept; only when it is empty does the response data
                // id become the default.
                if (AppConstant.LANGUAGE_CATEGORY_ID_FILTER == "") {
                    val languageId = response.data.id.toString()
                    if (languageId.isNotEmpty()) {
                        AppConstant.LANGUAGE_CATEGORY_ID_FILTER = languageId
                    }
                }
                // Language entries always start unchecked; stored language IDs are not applied to
                // them.
                if (!response.data.language_strings.isNullOrEmpty()) {
                    languageList.clear()
                    for (i in response.data.language_strings.indices) {
                        languageList.add(
                            PublicLibraryFilterModel.Data(
                                response.data.language_strings[i].language_string, response.data.language_strings[i].id, false
                            )
                        )
                    }
                    filterList.add(PublicLibraryFilterModel(languageList, getString(R.string.language)))
                    getCategoryListApi()
                } else {
                    // Both paths request categories, so the category group is always added after
                    // any language group.
                    getCategoryListApi()
                }
            }

        }


        // response getCategoryList
        viewModel.responseGetCategoryList.observe(this@FilterPublicLibraryActivity) { response ->
            dismissProgress(true)
            // An empty category response shows the no-data view and leaves filterList and the
            // adapter as they were.
            if (response.data.isEmpty()) {
                binding.noData.visibility = View.VISIBLE
                binding.categoryRecycler.visibility = View.GONE
            } else {
                binding.noData.visibility = View.GONE
                binding.categoryRecycler.visibility = View.VISIBLE
            }
            if (response.data.isNotEmpty()) {
                categoryList.clear()
                // The identity check (===) removes only the group that wraps categoryList, so a
                // repeated category response does not add a second category group.
                filterList.removeAll { it.data === categoryList }
                for (i in response.data.indices) {
                    categoryList.add(
                        PublicLibraryFilterModel.Data(
                            response.data[i].category_name.toString(),
                            response.data[i].category_id,
                            false
                        )
                    )
                }
                filterList.add(PublicLibraryFilterModel(categoryList, getString(R.string.category2)))
                val categoryIndex = filterList.lastIndex
                if (AppConstant.FILTER_CATEGORY_TYPE == "book") {
                    if (AppConstant.CATEGORY_ID_FILTER != "") {
                        val list = mutableListOf<String>()
                        // The stored filter is split on commas, and each part must parse as an
                        // integer for the comparison below. Example: "2,5" against categories with
                        // ids 1, 2 and 3 checks only id 2. Entries with a null id never match.
                        list.addAll(AppConstant.CATEGORY_ID_FILTER.split(",").map { it })
                        // The category group is the last one added: index 1 after a language
                        // group, or index 0 if the language response has no strings.
                        for (j in filterList[categoryIndex].data.indices) {
                            for (i in list.indices) {
                                if (filterList[categoryIndex].data[j].id?.toInt() == Integer.parseInt(list[i])) {
                                    filterList[categoryIndex].data[j].is_checked = true
                                }
                            }
                        }
                    }
                } else {
                    if (AppConstant.VIDEO_CATEGORY_ID_FILTER != "") {
                        val list = mutableListOf<String>()
                        list.addAll(AppConstant.VIDEO_CATEGORY_ID_FILTER.split(",").map { it })
                        for (j in filterList[categoryIndex].data.indices) {
                            for (i in list.indices) {
                                if (filterList[categoryIndex].data[j].id?.toInt() == Integer.parseInt(list[i])) {
                                    filterList[categoryIndex].data[j].is_checked = true
                                }
                            }
                        }

                    }
                }
                // The adapter is rebuilt after each non-empty category response so that it shows
                // the pre-checked flags.
                adapter()
            }
        }

        // response for getCategoryStoryListApi
        viewModel.responseGetCategoryStoryList.observe(this@FilterPublicLibraryActivity) { response ->
            dismissProgress(true)
            // Sets CATEGORY_NAME_BOOLEAN and pops the fragment back stack whenever a category
            // story list result arrives.
            AppConstant.CATEGORY_NAME_BOOLEAN = true
            supportFragmentManager.popBackStack()
        }

        viewModel.responseError.observe(this@FilterPublicLibraryActivity) { strerror ->
            dismissProgress(true)
            // These two exact messages log the user out; any other message appears in an error
            // dialog.
            if (strerror == "This account does not exist anymore" || strerror == "Invalid Token") logoutAccount()
            else errorDialog(strerror)
        }
        viewModel.validationErr.observe(this@FilterPublicLibraryActivity) { messageID ->
            dismissProgress(true)
            // Validation errors carry a string resource id, which is resolved here.
            errorDialog(getString(messageID))
        }

        viewmodel2.responseError.observe(this@FilterPublicLibraryActivity) { strerror ->
            dismissProgress(true)
            if (strerror == "This account does not exist anymore" || strerror == "Invalid Token") logoutAccount()
            else errorDialog(strerror)
        }
        viewmodel2.validationErr.observe(this@FilterPublicLibraryActivity) { messageID ->
            dismissProgress(true)
            errorDialog(getString(messageID))
        }
    }

    fun adapter() {
        // The adapter gets filterList itself, not a copy, so Apply and Clear work on the same
        // entry objects it shows.
        categoryListAdapter = PublicLibraryFilterParentAdapter(this@FilterPublicLibraryActivity, filterList)
        binding.categoryRecycler.adapter = categoryListAdapter
    }

    private fun sendBookBoardCast() {
        // LocalBroadcastManager delivers this only inside the app process, to receivers registered
        // for the "book_broadcast" action.
        val intent = Intent("book_broadcast")
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
    }

    private fun sendVideoBoardCast() {
        // Sent on both Apply and Clear for receivers registered for "video_broadcast", whatever
        // the filter type.
        val intent = Intent("video_broadcast")
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
    }

}
