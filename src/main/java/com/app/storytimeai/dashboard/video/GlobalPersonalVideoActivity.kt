/*
 * Lets the user pick videos from a personal tab and a public tab and add them to the playlist
 * named by the launching intent. Each tab fragment reports back through a callback with a count, a
 * selected flag and a comma-joined id string. The activity sums the two counts for the "/20"
 * label, merges the two id strings into video_id, and shows or hides the bottom sheet. Tapping
 * next sends video_id through VideoViewModel. A 200 response sends a local refresh broadcast and
 * closes the screen. Tablets use viewPager2 and tabLayout2, phones use viewPager and tabLayout;
 * only the visible pair gets an adapter.
 */
package com.app.storytimeai.dashboard.video

import android.annotation.SuppressLint
import android.content.Intent
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.HapticFeedbackConstants
import android.view.View
import android.view.Window
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.app.storytimeai.R
import com.app.storytimeai.api.AppApplication
import com.app.storytimeai.constant.AppConstant
import com.app.storytimeai.dashboard.OnBackPressedListener
import com.app.storytimeai.dashboard.notification.NotificationListActivity
import com.app.storytimeai.dashboard.publicLibrary.GlobalVideoFragment
import com.app.storytimeai.databinding.GlobalPersonalVideoDiscoverBinding
import com.app.storytimeai.profile.ProfileEditActivity
import com.app.storytimeai.setting.SettingActivity
import com.app.storytimeai.util.BaseActivity
import com.app.storytimeai.util.InternetConnectionCheck.Companion.verifyAvailableNetwork
import com.app.storytimeai.util.UserInfo
import com.app.storytimeai.util.UserInfo.Companion.getAppVersion
import com.app.storytimeai.util.UserInfo.Companion.getLanguageCode
import com.app.storytimeai.util.UserInfo.Companion.getModelName
import com.app.storytimeai.util.UserInfo.Companion.getName
import com.app.storytimeai.util.UserInfo.Companion.getOSVersion
import com.app.storytimeai.util.UserInfo.Companion.getProfileColor
import com.app.storytimeai.util.UserInfo.Companion.getProfileId
import com.app.storytimeai.util.UserInfo.Companion.getToken
import com.app.storytimeai.util.ViewPagerFragmentAdapter
import com.app.storytimeai.util.ViewPagerFragmentAdapterTablet
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.app.storytimeai.viewModel.VideoViewModel

class GlobalPersonalVideoActivity : BaseActivity(), OnBackPressedListener {

    lateinit var binding: GlobalPersonalVideoDiscoverBinding
    lateinit var viewModel: VideoViewModel
    /**
     * Read from the "playlistId" extra; it stays 0 when the extra is absent and is also passed to
     * both tab fragments.
     */
    var playList_id = 0
    lateinit var playListName: String
    /**
     * Latest count reported by the personal tab; count2 is the public tab's count, and countFinal
     * is always recomputed as their sum on either callback.
     */
    var count1 = 0
    var count2 = 0
    var countFinal = 0;
    /**
     * Merged id string sent as "video_ids"; it is rebuilt from personal_video_id and
     * global_video_id whenever either tab reports.
     */
    var video_id = ""
    var global_video_id = ""
    var personal_video_id = ""
    /**
     * The observers are registered before the next button is wired, so a response can't arrive
     * before something is listening for it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        window.navigationBarColor = Color.BLACK
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        binding = GlobalPersonalVideoDiscoverBinding.inflate(layoutInflater)
        setContentView(binding.root)
        viewModel = ViewModelProvider(this)[VideoViewModel::class.java]
        playList_id = intent.getIntExtra("playlistId", 0)
        // A missing extra becomes the literal text "null", which is then shown in text1.
        playListName = intent.getStringExtra("playlistName") ?: "null"
        // AppConstant.video_id is shared app-wide state, so it is emptied each time this screen is
        // created.
        AppConstant.video_id.clear()
        // The device check picks which pager/tab pair is built and visible; the other pair is
        // hidden and never gets an adapter.
        if (UserInfo.getIsTablet(this)) {
            setTabLayout2()
            binding.viewPager.visibility = View.GONE
            binding.view.visibility = View.GONE
            binding.view2.visibility = View.VISIBLE
            binding.viewPager2.visibility = View.VISIBLE
        } else {
            binding.viewPager.visibility = View.VISIBLE
            binding.view.visibility = View.VISIBLE
            binding.view2.visibility = View.GONE
            binding.viewPager2.visibility = View.GONE
            setTabLayout()
        }

        // VIDEO_TYPE is set once here from the active pager's current page and nothing in this
        // class updates it on later tab changes.
        if( UserInfo.getIsTablet(this)){
            if (binding.viewPager2.currentItem == 0) {
                AppConstant.VIDEO_TYPE = "personal"
            } else {
                AppConstant.VIDEO_TYPE = "global"
            }
        }else{
            if (binding.viewPager.currentItem == 0) {
                AppConstant.VIDEO_TYPE = "personal"
            } else {
                AppConstant.VIDEO_TYPE = "global"
            }
        }

        toolbar()
        binding.text1.text = playListName
        obserVer()
        // Sends whatever merged id string video_id holds at the moment of the click.
        binding.next.setOnClickListener {
            addToPlayListApi(playList_id.toString(), video_id)
        }
        binding.ivCross.setOnClickListener {
            closeBottomSheet()
        }
    }

    /**
     * All three observers are bound to this activity's lifecycle; each error path dismisses the
     * progress shown by addToPlayListApi and clears AppConstant.isProgress.
     */
    private fun obserVer() {
        viewModel.responseAddToPlayListStoryList.observe(this) {
            // Only status 200 has a branch; any other status code on this LiveData does nothing
            // here.
            when (it.statusCode) {
                200 -> {
                    dismissProgress(true)
                    showToast(this, it.message.toString())
                    // The broadcast sent depends on the global GLOBAL_PERSONAL_VIDEO_TYPE set
                    // elsewhere; if it is neither value, no broadcast goes out but the screen
                    // still closes.
                    if (AppConstant.GLOBAL_PERSONAL_VIDEO_TYPE == "videoList") {
                        sendVideoListApiBroadcast()
                    } else if (AppConstant.GLOBAL_PERSONAL_VIDEO_TYPE == "playlist") {
                        sendPlayListApiBroadcast()
                    }
                    finish()

                }
            }
        }
        viewModel.responseError.observe(this) {
            dismissProgress(true)
            AppConstant.isProgress = false
            // Only these two exact server messages trigger a logout; every other message is shown
            // in an error dialog.
            if (it == "This account does not exist anymore" || it == "Invalid Token"
            ) {
                logoutAccount()
            } else {
                errorDialog(it)
            }
        }

        viewModel.validationErr.observe(this) {
            dismissProgress(true)
            AppConstant.isProgress = false
            // validationErr carries a string resource id, so it must be resolved with getString
            // before display.
            val error = getString(it)
            errorDialog(error)
        }
    }

    /**
     * Local broadcasts reach only receivers registered with LocalBroadcastManager in this process
     * for the matching action string.
     */
    private fun sendPlayListApiBroadcast() {
        val intent = Intent("REFRESH_PLAYLIST")
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
    }

    private fun sendVideoListApiBroadcast() {
        val intent = Intent("REFRESH_PLAYLIST_VIDEO_LIST")
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
    }


    private fun openBottomSheet() {
        binding.bottomSheet.visibility = View.VISIBLE
    }

    private fun closeBottomSheet() {
        binding.bottomSheet.visibility = View.GONE
    }

    /**
     * When there is no network, no request is made and no progress is shown, only the no-internet
     * dialog.
     */
    private fun addToPlayListApi(playListID: String, videoId: String) {
        if (verifyAvailableNetwork(AppApplication.appContext)) {
            val map: HashMap<String, String> = HashMap()
            map["video_ids"] = videoId
            map["playlist_id"] = playListID
            map["lang"] = getLanguageCode(this)
            map["app_version"] = getAppVersion(this)
            map["device_type"] = "android"
            map["os_version"] = getOSVersion(this)
            map["model_name"] = getModelName(this)

            // The progress shown next stays up until one of the observers in obserVer dismisses
            // it.
            viewModel.addToPlayList(
                map, UserInfo.getToken(this)
            )
            showProgress(this, true)
        } else {
            noInternetDialog()
        }
    }

    /**
     * Profile details are filled only when the profile id is neither 0 nor the default id value
     * and the name is non-empty and not "No Profile".
     */
    fun toolbar() {
        if (getProfileId(this) != 0 && getProfileId(this) != AppConstant.defaultIdValue.toInt()) {
            val name = getName(this)
            // Even on this branch the profile views are hidden, though the initial letter and
            // colour are still applied to both toolbars.
            if (name != "" && name != "No Profile") {
                if( UserInfo.getIsTablet(this)) {
                    binding.toolbar.profileView.visibility = View.GONE
                    binding.toolbarTablet.profileView.visibility = View.GONE
                    binding.toolbarTablet.ivSetting.visibility = View.GONE
                }else{
                    binding.toolbar.profileView.visibility = View.GONE
                    binding.toolbar.ivSetting.visibility = View.GONE
                    binding.toolbarTablet.profileView.visibility = View.GONE
                }
                // name[0] cannot fail here because the empty name was already excluded above.
                binding.toolbar.userName.text = name[0].toString()
                binding.toolbarTablet.userName.text = name[0].toString()
                val color = getProfileColor(this)
                // Color.parseColor throws IllegalArgumentException for text it can't parse, so
                // only the empty value is skipped before calling it.
                if (color != "") {
                    binding.toolbar.profileView.setCardBackgroundColor(
                        ColorStateList.valueOf(
                            Color.parseColor(
                                color
                            )
                        )
                    )
                    binding.toolbarTablet.profileView.setCardBackgroundColor(
                        ColorStateList.valueOf(
                            Color.parseColor(
                                color
                            )
                        )
                    )
                }
            }
        }
        // Only one toolbar is shown, but both get the same setup below, so either one behaves the
        // same when visible.
        if( UserInfo.getIsTablet(this)) {
            binding.toolbar.mainToolbar.visibility = View.GONE
            binding.toolbarTablet.mainToolbar.visibility = View.VISIBLE
        }else{
            binding.toolbar.mainToolbar.visibility = View.VISIBLE
            binding.toolbarTablet.mainToolbar.visibility = View.GONE
        }
        binding.toolbar.back.visibility = View.VISIBLE
        binding.toolbar.textView.visibility = View.VISIBLE
        binding.toolbar.notification.visibility = View.GONE
        binding.toolbarTablet.back.visibility = View.VISIBLE
        binding.toolbarTablet.textView.visibility = View.VISIBLE
        binding.toolbarTablet.notification.visibility = View.GONE
        binding.toolbar.textView.text = getString(R.string.add_to_playslist)
        binding.toolbarTablet.textView.text = getString(R.string.add_to_playslist)
        binding.toolbar.back.setOnClickListener {
            finish()
        }

        binding.toolbarTablet.back.setOnClickListener {
            finish()
        }

        // Listeners are attached to every toolbar control whatever its visibility, including the
        // hidden notification icons.
        binding.toolbar.ivSetting.setOnClickListener {
            it.performHapticFeedback(HapticFeedbackConstants.CONFIRM)
            startActivity(Intent(this, SettingActivity::class.java))
        }

        binding.toolbarTablet.ivSetting.setOnClickListener {
            it.performHapticFeedback(HapticFeedbackConstants.CONFIRM)
            startActivity(Intent(this, SettingActivity::class.java))
        }

        binding.toolbar.profileView.setOnClickListener {
            it.performHapticFeedback(HapticFeedbackConstants.CONFIRM)
            if (verifyAvailableNetwork(AppApplication.appContext)) {
                startActivity(
                    Intent(this, ProfileEditActivity::class.java)
                        .putExtra("come_from", "from_home")
                )
            } else {
                noInternetDialog()
            }
        }

        binding.toolbarTablet.profileView.setOnClickListener {
            it.performHapticFeedback(HapticFeedbackConstants.CONFIRM)
            if (verifyAvailableNetwork(AppApplication.appContext)) {
                startActivity(
                    Intent(this, ProfileEditActivity::class.java)
                        .putExtra("come_from", "from_home")
                )
            } else {
                noInternetDialog()
            }
        }

        binding.toolbar.notification.setOnClickListener {
            it.performHapticFeedback(HapticFeedbackConstants.CONFIRM)
            if (verifyAvailableNetwork(AppApplication.appContext)) {
                startActivity(Intent(this, NotificationListActivity::class.java))
            } else {
                noInternetDialog()
            }
        }

        binding.toolbarTablet.notification.setOnClickListener {
            it.performHapticFeedback(HapticFeedbackConstants.CONFIRM)
            if (verifyAvailableNetwork(AppApplication.appContext)) {
                startActivity(Intent(this, NotificationListActivity::class.java))
            } else {
                noInternetDialog()
            }
        }

    }

    /**
     * Phone setup: builds the two-page adapter on viewPager, links it to tabLayout, and installs
     * the custom tab views.
     */
    @SuppressLint("RestrictedApi")
    private fun setTabLayout() {
        val viewPagerAdapter = ViewPagerFragmentAdapter(this, this)

        viewPagerAdapter.addFragment(
            PersonalVideoFragment(
                playList_id
            ) { value, selected, videoId ->
            count1 = value
            countFinal = count1 + count2
            binding.text.text = countFinal.toString() + "/20 " + getString(R.string.videos_added)
            personal_video_id = videoId
            // The phone variant always joins with a comma and then trims the ends. Example:
            // personal "5,7" and global "" gives "5,7,", trimmed to "5,7"; both empty gives ",",
            // trimmed to "".
            video_id = personal_video_id+","+global_video_id
            video_id = removeCommasFromStartEnd(video_id)
            Log.d("dfdsfdsf", video_id)

            // A selected report opens the sheet, but a total of zero forces it closed afterward
            // whatever the flag said.
            if (selected) {
                openBottomSheet()
            } else {
                closeBottomSheet()
            }
            if (countFinal==0){
                closeBottomSheet()
            }

        }, getString(R.string.PersonalVideo))
        viewPagerAdapter.addFragment(
            GlobalVideoFragment(
                playList_id
            ) { value, selected,videoId ->
            count2 = value
            countFinal = count1 + count2
            binding.text.text = countFinal.toString() + "/20 " + getString(R.string.videos_added)
            global_video_id = videoId
            video_id = personal_video_id+","+global_video_id
            video_id = removeCommasFromStartEnd(video_id)
            Log.d("dfdsfdsf", video_id)
            if (selected) {
                openBottomSheet()
            } else {
                closeBottomSheet()
            }
            if (countFinal==0){
                closeBottomSheet()
            }

        }, getString(R.string.publicVideo))
        binding.viewPager.adapter = viewPagerAdapter
        // Swiping is disabled, so pages change only through the tabs.
        binding.viewPager.isUserInputEnabled = false
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                viewPagerAdapter.setRewardTabSelected(tab)
            }
            override fun onTabUnselected(tab: TabLayout.Tab) {
                viewPagerAdapter.setRewardTabUnSelected(tab, this@GlobalPersonalVideoActivity)
            }
            override fun onTabReselected(tab: TabLayout.Tab) {

            }
        })
        // attach needs the adapter already set above; it creates one tab per adapter page.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            viewPagerAdapter.getTitle(position)
        }.attach()
        // Custom tab views are installed after attach because tabCount is 0 until the mediator has
        // created the tabs.
        for (i in 0 until binding.tabLayout.tabCount) {
            (binding.tabLayout.getTabAt(i))?.customView =
                viewPagerAdapter.getRewardTabView(i)
        }
        // Tab 0 is put into the selected look directly once its custom view is in place.
        viewPagerAdapter.setRewardTabSelected(binding.tabLayout.getTabAt(0))

    }

    /**
     * Strips at most one comma from each end. For example, ",5," becomes "5", ",," becomes "", and
     * ",,5" becomes ",5".
     */
    fun removeCommasFromStartEnd(inputStr: String): String {
        var str = inputStr
        // Remove comma from the beginning if it exists
        if (str.startsWith(",")) {
            str = str.substring(1)
        }
        // Remove comma from the end if it exists
        if (str.endsWith(",")) {
            str = str.substring(0, str.length - 1)
        }
        return str
    }


    /**
     * Tablet setup: the same two callbacks as setTabLayout, but on viewPager2 and tabLayout2 with
     * the tablet adapter.
     */
    @SuppressLint("RestrictedApi")
    private fun setTabLayout2() {
        val viewPagerAdapter = ViewPagerFragmentAdapterTablet(this, this)

        viewPagerAdapter.addFragment(
            PersonalVideoFragment(
                playList_id
            ) { value, selected, videoId ->
                count1 = value
                countFinal = count1 + count2
                binding.text.text = countFinal.toString() + "/20 " + getString(R.string.videos_added)
                personal_video_id = videoId
               // Unlike the phone variant, an empty personal id string skips the join. Example:
               // personal "" and global "9" gives "9"; personal "5" and global "" gives "5,",
               // trimmed to "5".
               video_id = if(personal_video_id == ""){
                    global_video_id
                }else{
                    personal_video_id+","+global_video_id
                }

                video_id = removeCommasFromStartEnd(video_id)
                if (selected) {
                    openBottomSheet()
                } else {
                    closeBottomSheet()
                }
                if (countFinal==0){
                    closeBottomSheet()
                }

            }, getString(R.string.PersonalVideo)
        )
        // With only two pages, a limit of 1 keeps the neighbouring page attached alongside the
        // current one.
        binding.viewPager2.offscreenPageLimit = 1
        viewPagerAdapter.addFragment(
            GlobalVideoFragment(
                playList_id
            ) { value, selected,videoId ->
                count2 = value
                countFinal = count1 + count2
                binding.text.text = countFinal.toString() + "/20 " + getString(R.string.videos_added)
                global_video_id = videoId
                // Same merge rule as the personal callback, so the result does not depend on which
                // tab reported last.
                video_id = if(personal_video_id == ""){
                    global_video_id
                }else{
                    personal_video_id+","+global_video_id
                }
                video_id = removeCommasFromStartEnd(video_id)
                if (selected) {
                    openBottomSheet()
                } else {
                    closeBottomSheet()
                }
                if (countFinal==0){
                    closeBottomSheet()
                }

            }, getString(R.string.publicVideo)
        )
        binding.viewPager2.adapter = viewPagerAdapter
        // Swiping is disabled here too, so page changes come only from tabLayout2.
        binding.viewPager2.isUserInputEnabled = false
        binding.tabLayout2.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                viewPagerAdapter.setRewardTabSelected(tab)
            }
            override fun onTabUnselected(tab: TabLayout.Tab) {
                viewPagerAdapter.setRewardTabUnSelected(tab, this@GlobalPersonalVideoActivity)
            }
            override fun onTabReselected(tab: TabLayout.Tab) {

            }
        })
        TabLayoutMediator(binding.tabLayout2, binding.viewPager2) { tab, position ->
            viewPagerAdapter.getTitle(position)
        }.attach()
        // Tabs exist only after the mediator's attach, so the custom views are assigned after it.
        for (i in 0 until binding.tabLayout2.tabCount) {
            (binding.tabLayout2.getTabAt(i))?.customView =
                viewPagerAdapter.getRewardTabView(i)
        }
        viewPagerAdapter.setRewardTabSelected(binding.tabLayout2.getTabAt(0))

    }

    /**
     * Classifies the screen by the configuration's size bucket: large or xlarge counts as tablet.
     * This is separate from the UserInfo.getIsTablet check used elsewhere in this class.
     */
    private fun isTablet(): Boolean {
        val metrics = resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK
        return metrics == Configuration.SCREENLAYOUT_SIZE_LARGE ||
                metrics == Configuration.SCREENLAYOUT_SIZE_XLARGE
    }

    private fun calculateSpanCount(): Int {
        return if (isTablet()) 4 else 2 // 4 columns for tablets, 2 for smaller devices
    }

    /**
     * Back closes the screen with finish alone, without calling the superclass handler.
     */
    override fun onBackPressed() {
        finish()
    }
}
