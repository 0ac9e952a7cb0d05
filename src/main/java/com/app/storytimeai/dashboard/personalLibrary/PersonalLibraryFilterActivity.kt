/*
 * Shows a checklist of library filter categories for books or videos, chosen by the "FilterFrom"
 * extra, and lets the user narrow the visible options by typing a query. Apply and clear both
 * store the chosen category names as a comma-separated string in a shared AppConstant field, send
 * a local broadcast and close the screen. onCreate inflates the binding before intentData, search
 * and inItClick run, because all of them use it. intentData also creates the adapter that the
 * search and click handlers call. categoryList keeps the full option list, while search hands
 * filtered copies to the adapter.
 */
package com.app.storytimeai.dashboard.personalLibrary

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.Window
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.app.storytimeai.R
import com.app.storytimeai.constant.AppConstant
import com.app.storytimeai.dashboard.personalLibrary.adapter.PersonalLibraryFilterAdapter
import com.app.storytimeai.dashboard.personalLibrary.model.PersonalLibraryFilterModel
import com.app.storytimeai.databinding.ActivityPersonalLibraryFilterBinding
import com.app.storytimeai.util.BaseActivity
import com.app.storytimeai.util.UserInfo

class PersonalLibraryFilterActivity :  BaseActivity() {
    /**
     * Full, unfiltered option list, filled once in intentData; search filters copies of it and
     * never removes entries from it.
     */
    var categoryList :ArrayList<PersonalLibraryFilterModel> =ArrayList()
    /**
     * Only the exact value "book" selects the book path; any other value, including a missing
     * extra, takes the video path.
     */
    var type:String = ""

    lateinit var binding: ActivityPersonalLibraryFilterBinding
    /**
     * Assigned on both branches of intentData, so it is initialized before any search or button
     * listener can fire.
     */
    lateinit var categoryListAdapter: PersonalLibraryFilterAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        window.navigationBarColor = Color.BLACK
        // These flags let the content draw behind the system bars, so the layout keeps its
        // position when the bars change.
        val flags  = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        window.decorView.systemUiVisibility = flags

        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)

        binding = ActivityPersonalLibraryFilterBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Must run before search and inItClick, because it assigns categoryListAdapter, which both
        // of them use.
        intentData()

        toolbar()
        search()
        inItClick()
    }
    /**
     * Shows the phone or tablet toolbar depending on UserInfo.getIsTablet, gives both the filter
     * title, and makes back finish the screen.
     */
    fun toolbar() {

        if (UserInfo.getIsTablet(this)) {
            binding.toolbar.mainToolbar.visibility = View.GONE
            binding.toolbarTablet.mainToolbar.visibility = View.VISIBLE
        } else {
            binding.toolbar.mainToolbar.visibility = View.VISIBLE
            binding.toolbarTablet.mainToolbar.visibility = View.GONE
        }
        binding.toolbar.textView.visibility = View.VISIBLE
        binding.toolbar.notification.visibility = View.GONE
        binding.toolbar.ivSetting.visibility = View.GONE
        // The tablet toolbar hides its back button, but the click listener below is still attached
        // to it.
        binding.toolbarTablet.back.visibility = View.GONE
        binding.toolbarTablet.textView.visibility = View.VISIBLE
        binding.toolbarTablet.notification.visibility = View.GONE
        binding.toolbarTablet.ivSetting.visibility = View.GONE

        binding.toolbar.textView.text = getString(R.string.filter)
        binding.toolbarTablet.textView.text =getString(R.string.filter)
        binding.toolbar.back.setOnClickListener { finish() }
        binding.toolbarTablet.back.setOnClickListener { finish() }
    }

    private fun intentData(){
        // A missing extra becomes the literal string "null", which does not equal "book" and so
        // falls to the video branch.
        type=intent.getStringExtra("FilterFrom") ?: "null"
        if(type == "book"){
            binding.categoryRecycler.visibility= View.VISIBLE
            categoryList.add(PersonalLibraryFilterModel("created",false,getString(R.string.created)))
            categoryList.add(PersonalLibraryFilterModel("favorite",false,getString(R.string.fav)))
            categoryList.add(PersonalLibraryFilterModel("shared",false,getString(R.string.shared2)))
            categoryListAdapter = PersonalLibraryFilterAdapter(categoryList,AppConstant.BOOK_LIBRARY_FILTER)
            categoryListAdapter.updateCheckedState()
            binding.categoryRecycler.adapter = categoryListAdapter
        }else{
            binding.categoryRecycler.visibility= View.VISIBLE
            // The video list reuses the "created" key but labels it with the "all" string.
            categoryList.add(PersonalLibraryFilterModel("created",false,getString(R.string.all)))
            categoryList.add(PersonalLibraryFilterModel("favorite",false,getString(R.string.fav)))
            categoryListAdapter = PersonalLibraryFilterAdapter(categoryList,AppConstant.VIDEO_LIBRARY_FILTER)
            categoryListAdapter.updateCheckedState()
            binding.categoryRecycler.adapter = categoryListAdapter
        }
    }


    private fun search() {
        binding.searchEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
            }

            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
            override fun afterTextChanged(editable: Editable) {
                // Filtering starts only once the trimmed query is longer than two characters; for
                // example, "fa" keeps the full list, while "fav" filters it.
                if (binding.searchEt.text.trim().length > 2) {

                    if (categoryList.isEmpty()) {
                        binding.noData.visibility = View.VISIBLE
                        binding.categoryRecycler.visibility = View.GONE
                    } else {
                        binding.noData.visibility = View.GONE
                        binding.categoryRecycler.visibility = View.VISIBLE


                        // Case-insensitive substring match against category_name; entries with a
                        // null name are excluded.
                        val filtered = categoryList.filter { it.category_name!=null && it.category_name!!.contains(
                            binding.searchEt.text.trim().toString(), true) }
                        if (binding.searchEt.text.trim().toString().isNotEmpty()) {
                            categoryListAdapter.updateData(filtered)
                            if (filtered.isEmpty()) {
                                binding.noData.visibility = View.VISIBLE
                            } else {
                                binding.noData.visibility = View.GONE
                            }
                        } else {
                            if (categoryListAdapter != null) {
                                categoryListAdapter.updateData(filtered)
                            }
                        }

                    }
                } else {

                    // Queries of two characters or fewer restore the full list in the adapter.
                    if (categoryList.isNotEmpty()) {
                        binding.noData.visibility = View.GONE
                        binding.categoryRecycler.visibility = View.VISIBLE
                        categoryListAdapter.updateData(categoryList)
                    }
                }
            }
        })
    }

    fun inItClick(){
        binding.clearBtn.setOnClickListener {

            // Clearing unchecks every box and empties the shared filter string before sending the
            // broadcast, so receivers see no filter.
            if(type=="book"){
                categoryListAdapter.clearSelectedCheckboxes()
                AppConstant.BOOK_LIBRARY_FILTER = ""
                sendBookBoardCast()
            }
            else{
                categoryListAdapter.clearSelectedCheckboxes()
                AppConstant.VIDEO_LIBRARY_FILTER = ""
                sendVideoBoardCast()
            }
        }

        binding.applyBtn.setOnClickListener {
            // The selection is read back from the adapter, not from categoryList.
            val checkCategorySelect = categoryListAdapter.getSelectedItems()

            if(type=="book"){
                if (checkCategorySelect != null && checkCategorySelect.isNotEmpty()) {
                    var finalStringBook = ""

                    // Each name is prefixed with a comma, and substring(1) then drops the leading
                    // one; for example, created and favorite build ",created,favorite", which
                    // becomes "created,favorite".
                    for (i in checkCategorySelect) finalStringBook += ",${i.category_name}"
                    // The selection is non-empty here, so the string always begins with a comma
                    // and substring(1) has a character to skip.
                    finalStringBook = finalStringBook.substring(1)
                    AppConstant.BOOK_LIBRARY_FILTER = if (finalStringBook.isNotEmpty()) finalStringBook else ""
                    sendBookBoardCast()
                }else{
                    // Applying with nothing selected resets the filter to an empty string, the
                    // same result as the clear button.
                    AppConstant.BOOK_LIBRARY_FILTER = ""
                    sendBookBoardCast()
                }
            }
            else{
                if (checkCategorySelect != null && checkCategorySelect.isNotEmpty()) {
                    var finalStringVideo = ""

                    for (i in checkCategorySelect) finalStringVideo += ",${i.category_name}"
                    finalStringVideo = finalStringVideo.substring(1)
                    AppConstant.VIDEO_LIBRARY_FILTER = if (finalStringVideo.isNotEmpty()) finalStringVideo else ""

                    sendVideoBoardCast()
                }else{
                    AppConstant.VIDEO_LIBRARY_FILTER = ""
                    sendVideoBoardCast()
                }
            }
        }
    }

    /**
     * The broadcast intent carries no extras; the filter value reaches receivers only through
     * AppConstant.BOOK_LIBRARY_FILTER, which each caller sets first. The activity then finishes.
     */
    private fun sendBookBoardCast(){
        val intent = Intent("book_filter_broadcast")
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
        finish()
    }
    /**
     * Same as the book version, but with the video action name and
     * AppConstant.VIDEO_LIBRARY_FILTER.
     */
    private fun sendVideoBoardCast(){
        val intent = Intent("video_filter_broadcast")
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
        finish()
    }
}
