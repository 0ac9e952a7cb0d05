/*
 * Shows the user's own library and the public library as two pages of a non-swipeable ViewPager2
 * with a TabLayout, in either a phone or a tablet layout chosen by UserInfo.getIsTablet. The
 * layout is built in onCreate and rebuilt when a "REFRESH_TOOLBAR" local broadcast arrives.
 * toolbar() fills both toolbar variants from UserInfo and AppConstant.NOTIFICATION_COUNT and shows
 * only the variant that matches the device type. A second local receiver hides the notification
 * badge. Both receivers are registered after the binding exists and are removed in onDestroy.
 */
package com.app.storytimeai.dashboard.video

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.HapticFeedbackConstants
import android.view.View
import android.view.Window
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.app.storytimeai.api.AppApplication
import com.app.storytimeai.constant.AppConstant
import com.app.storytimeai.dashboard.notification.NotificationListActivity
import com.app.storytimeai.databinding.GlobalPersonalBookFragmentBinding
import com.app.storytimeai.profile.ProfileEditActivity
import com.app.storytimeai.setting.SettingActivity
import com.app.storytimeai.util.BaseActivity
import com.app.storytimeai.util.InternetConnectionCheck
import com.app.storytimeai.util.UserInfo
import com.app.storytimeai.util.ViewPagerFragmentAdapter
import com.app.storytimeai.util.ViewPagerFragmentAdapterTablet
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayout.OnTabSelectedListener
import com.google.android.material.tabs.TabLayoutMediator

class GlobalPersonalBookActivity : BaseActivity() {

    /**
     * Assigned in onCreate before either receiver is registered, so the receivers can read it when
     * they run.
     */
    lateinit var binding: GlobalPersonalBookFragmentBinding

    /**
     * Kept so the next setTabLayout or setTabLayout2 run can detach the mediator it replaces
     * before binding a new adapter to the same TabLayout.
     */
    private var tabMediator: TabLayoutMediator? = null
    private var tabMediator2: TabLayoutMediator? = null

    /**
     * Only hides the badge on both toolbars. It never reads a count, so the badge comes back only
     * through toolbar() when NOTIFICATION_COUNT is not "0".
     */
    private val receiverCount = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            Log.d("fndfn","3")
            binding.toolbar.apply {
                notificationCount.visibility=View.GONE
            }
            binding.toolbarTablet.apply {
                notificationCount.visibility=View.GONE
            }
        }
    }

    /**
     * Rebuilds the tab layout for the current device type, then refreshes the toolbar. Unlike
     * onCreate, this path makes the divider view visible on phones and view2 visible on tablets.
     */
    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if(UserInfo.getIsTablet(this@GlobalPersonalBookActivity)){
                setTabLayout2()
                binding.constraint2.visibility=View.VISIBLE
                binding.constraint.visibility=View.GONE
                binding.viewPager.visibility=View.GONE
                binding.view.visibility=View.GONE
                binding.view2.visibility=View.VISIBLE
                binding.viewPager2.visibility=View.VISIBLE
            }else{
                setTabLayout()
                binding.constraint2.visibility=View.GONE
                binding.constraint.visibility=View.VISIBLE
                binding.viewPager.visibility=View.VISIBLE
                binding.view.visibility=View.VISIBLE
                binding.view2.visibility=View.GONE
                binding.viewPager2.visibility=View.GONE
            }

            toolbar()
        }
    }

    /**
     * The steps run in order: window flags, then inflate, then receivers, then tabs and toolbar.
     * The receivers dereference binding, so they must not be registered before it is assigned.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A window feature has to be requested before setContentView adds content, so this stays
        // above the inflate.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        window.navigationBarColor = Color.BLACK
        val decorView = window.decorView
        // Lets content lay out behind the status and navigation bars, with stable insets across
        // visibility changes.
        decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        overridePendingTransition(com.app.storytimeai.R.anim.fade_in, com.app.storytimeai.R.anim.fade_out)
        binding=GlobalPersonalBookFragmentBinding.inflate(layoutInflater)
        setContentView(binding.root)
        registerUpdateToolbar()
        registerNotificationCountBroadCast()
        // Phones use viewPager in constraint, and tablets use viewPager2 in constraint2. The other
        // pair is set to GONE so only one pager is live on screen.
        if(UserInfo.getIsTablet(this)){
            setTabLayout2()
            binding.constraint2.visibility=View.VISIBLE
            binding.constraint.visibility=View.GONE
            binding.viewPager.visibility=View.GONE
            binding.view.visibility=View.GONE
            binding.view2.visibility=View.GONE
            binding.viewPager2.visibility=View.VISIBLE
        }else{
            setTabLayout()
            binding.constraint2.visibility=View.GONE
            binding.constraint.visibility=View.VISIBLE
            binding.viewPager.visibility=View.VISIBLE
            binding.view.visibility=View.GONE
            binding.view2.visibility=View.GONE
            binding.viewPager2.visibility=View.GONE
        }

        toolbar()
    }

    /**
     * Safe to call repeatedly. Every visibility and text is set explicitly, and setOnClickListener
     * replaces the earlier listener instead of stacking another.
     */
    fun toolbar() {
        // A profile badge needs a real profile id: not 0 and not the number parsed from
        // AppConstant.defaultIdValue. Otherwise the profile views keep their layout defaults.
        if(UserInfo.getProfileId(this)!=0 && UserInfo.getProfileId(this)!=Integer.parseInt(AppConstant.defaultIdValue)){
            val nameData=UserInfo.getName(this)
            // The empty check guards nameData[0] below. For "Mia", both toolbars show "M".
            if(nameData!="" && nameData!="No Profile"){
                if(UserInfo.getIsTablet(this)){
                    binding.toolbar.profileView.visibility=View.GONE
                    binding.toolbarTablet.profileView.visibility=View.VISIBLE
                }else{
                    binding.toolbar.profileView.visibility=View.VISIBLE
                    binding.toolbarTablet.profileView.visibility=View.GONE
                }
                binding.toolbar.userName.text= nameData[0].toString()
                binding.toolbarTablet.userName.text= nameData[0].toString()
                val colorData=UserInfo.getProfileColor(this)
                // A non-empty color must be in a format Color.parseColor accepts, such as
                // "#FF5722"; any other value makes it throw.
                if(colorData!=""){
                    binding.toolbar.profileView.setCardBackgroundColor(ColorStateList.valueOf(Color.parseColor(colorData)))
                    binding.toolbarTablet.profileView.setCardBackgroundColor(ColorStateList.valueOf(Color.parseColor(colorData)))
                }
            }
        }
        // Both toolbars are always filled, and only the visibility chooses which one the user
        // sees.
        if(UserInfo.getIsTablet(this)){
            binding.toolbar.mainToolbar.visibility=View.GONE
            binding.toolbarTablet.mainToolbar.visibility=View.VISIBLE
        }else{
            binding.toolbar.mainToolbar.visibility=View.VISIBLE
            binding.toolbarTablet.mainToolbar.visibility=View.GONE
        }
        binding.toolbar.back.visibility=View.VISIBLE
        binding.toolbar.textView.visibility=View.VISIBLE
        binding.toolbar.notification.visibility=View.VISIBLE
        binding.toolbarTablet.notification.visibility=View.VISIBLE
        binding.toolbarTablet.back.visibility=View.VISIBLE
        binding.toolbarTablet.textView.visibility=View.VISIBLE
        // The count is a string compared with "0". "5" shows the badge reading 5, and "0" hides
        // it.
        if(AppConstant.NOTIFICATION_COUNT!="0"){
            binding.toolbar.notificationCount.visibility=View.VISIBLE
            binding.toolbarTablet.notificationCount.visibility=View.VISIBLE
            binding.toolbarTablet.tvNotificationCount.text= AppConstant.NOTIFICATION_COUNT
            binding.toolbar.tvNotificationCount.text= AppConstant.NOTIFICATION_COUNT
        }else{
            binding.toolbar.notificationCount.visibility=View.GONE
            binding.toolbarTablet.notificationCount.visibility=View.GONE
        }
        binding.toolbar.textView.text=getString(com.app.storytimeai.R.string.create_video)
        binding.toolbarTablet.textView.text=getString(com.app.storytimeai.R.string.create_video)
        // Both toolbars get the same handlers, so either variant behaves identically once visible.
        binding.toolbar.back.setOnClickListener {
            finish()
        }
        binding.toolbarTablet.back.setOnClickListener {
            finish()
        }

        binding.toolbar.ivSetting.setOnClickListener {
            it.performHapticFeedback(HapticFeedbackConstants.CONFIRM)
            startActivity(Intent(this,SettingActivity::class.java))
        }
        binding.toolbarTablet.ivSetting.setOnClickListener {
            it.performHapticFeedback(HapticFeedbackConstants.CONFIRM)
            startActivity(Intent(this,SettingActivity::class.java))
        }
        binding.toolbar.profileView.setOnClickListener {
            it.performHapticFeedback(HapticFeedbackConstants.CONFIRM)
            // Profile editing and notifications need the network; without it, noInternetDialog()
            // is shown and no screen opens.
            if (InternetConnectionCheck.verifyAvailableNetwork(AppApplication.appContext)) {
                val intent = Intent(this, ProfileEditActivity::class.java)
                intent.putExtra("come_from", "from_home")
                startActivity(intent)
            } else {
                noInternetDialog()
            }
        }
        binding.toolbarTablet.profileView.setOnClickListener {
            it.performHapticFeedback(HapticFeedbackConstants.CONFIRM)
            if (InternetConnectionCheck.verifyAvailableNetwork(AppApplication.appContext)) {
                val intent = Intent(this, ProfileEditActivity::class.java)
                intent.putExtra("come_from", "from_home")
                startActivity(intent)
            } else {
                noInternetDialog()
            }
        }
        binding.toolbar.notification.setOnClickListener {
            it.performHapticFeedback(HapticFeedbackConstants.CONFIRM)
            if (InternetConnectionCheck.verifyAvailableNetwork(AppApplication.appContext)) {
                startActivity(Intent(this,NotificationListActivity::class.java))
            } else {
                noInternetDialog()
            }
        }
        binding.toolbarTablet.notification.setOnClickListener {
            it.performHapticFeedback(HapticFeedbackConstants.CONFIRM)
            if (InternetConnectionCheck.verifyAvailableNetwork(AppApplication.appContext)) {
                startActivity(Intent(this,NotificationListActivity::class.java))
            } else {
                noInternetDialog()
            }
        }
    }

    /**
     * Builds a fresh adapter each call: "myLibrary" is page 0 and "publiclibrary" is page 1. The
     * receiver runs this again on every refresh.
     */
    private fun setTabLayout() {

        val adapter = ViewPagerFragmentAdapter(
            this,
            this
        )
        adapter.addFragment(
            PersonalBookFragment(),
            getString(com.app.storytimeai.R.string.myLibrary)
        )
        adapter.addFragment(
            GlobalBookFragment(),
            getString(com.app.storytimeai.R.string.publiclibrary)
        )
        binding.viewPager.adapter = adapter
        // Swiping is off, so pages change only through tab selection.
        binding.viewPager.isUserInputEnabled = false
        // Detaching the old mediator and clearing the listeners keeps repeated calls from leaving
        // stale tab bindings or duplicate selection callbacks.
        tabMediator?.detach()
        binding.tabLayout.clearOnTabSelectedListeners()
        // Selection changes are forwarded to the adapter, which restyles the custom tab views.
        // Reselecting a tab does nothing.
        binding.tabLayout.addOnTabSelectedListener(object : OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                adapter.setRewardTabSelected(tab)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                adapter.setRewardTabUnSelected(tab, this@GlobalPersonalBookActivity)
            }

            override fun onTabReselected(tab: TabLayout.Tab) {

            }
        })
        // Tab titles come from the custom views set below
        tabMediator = TabLayoutMediator(binding.tabLayout, binding.viewPager) { _, position: Int ->
            adapter.getTitle(
                position
            )
        }.also { it.attach() }
        // The tabs exist only after attach() populates them from the adapter, so the custom views
        // must be set after it. With two fragments this loop runs for i = 0 and 1.
        for (i in 0 until binding.tabLayout.tabCount) {
            val tab = binding.tabLayout.getTabAt(i)
            tab?.customView = adapter.getRewardTabView(i)
        }
        // Tab 0 was already selected before its custom view was set, so its selected styling is
        // applied here explicitly.
        adapter.setRewardTabSelected(
            binding.tabLayout.getTabAt(
                0
            )
        )
    }

    /**
     * Tablet counterpart of setTabLayout, using tabLayout2, viewPager2 and tabMediator2 with the
     * same order of steps.
     */
    private fun setTabLayout2() {

        val adapter = ViewPagerFragmentAdapterTablet(
            this,
            this
        )
        adapter.addFragment(
            PersonalBookFragment(),
            getString(com.app.storytimeai.R.string.myLibrary)
        )
        // With two pages, a limit of 1 keeps both fragments alive while either is shown.
        binding.viewPager2.offscreenPageLimit=1
        adapter.addFragment(
            GlobalBookFragment(),
            getString(com.app.storytimeai.R.string.publiclibrary)
        )
        binding.viewPager2.adapter = adapter
        binding.viewPager2.isUserInputEnabled = false
        tabMediator2?.detach()
        binding.tabLayout2.clearOnTabSelectedListeners()
        binding.tabLayout2.addOnTabSelectedListener(object : OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                adapter.setRewardTabSelected(tab)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                adapter.setRewardTabUnSelected(tab, this@GlobalPersonalBookActivity)
            }

            override fun onTabReselected(tab: TabLayout.Tab) {

            }
        })
        // Tab titles come from the custom views set below
        tabMediator2 = TabLayoutMediator(binding.tabLayout2, binding.viewPager2) { _, position: Int ->
            adapter.getTitle(
                position
            )
        }.also { it.attach() }
        for (i in 0 until binding.tabLayout2.tabCount) {
            val tab = binding.tabLayout2.getTabAt(i)
            tab?.customView = adapter.getRewardTabView(i)
        }
        adapter.setRewardTabSelected(
            binding.tabLayout2.getTabAt(
                0
            )
        )
    }

    /**
     * Decides from the screen-size bucket, not from UserInfo. LARGE and XLARGE count as tablet, so
     * a NORMAL-size phone returns false.
     */
    private fun isTablet(): Boolean {
        val screenLayout = resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK
        return screenLayout == Configuration.SCREENLAYOUT_SIZE_LARGE || screenLayout == Configuration.SCREENLAYOUT_SIZE_XLARGE
    }

    /**
     * Gives 4 for a tablet-size screen and 2 otherwise, as decided by isTablet().
     */
    private fun calculateSpanCount(): Int {
        return if (isTablet()) {
            4  // Number of columns for tablet
        } else {
            2  // Number of columns for phone
        }
    }
    /**
     * Closes this screen directly, without calling the superclass handler.
     */
    override fun onBackPressed() {
        finish()
    }
    private fun registerUpdateToolbar() {
        LocalBroadcastManager.getInstance(this).registerReceiver(
            receiver, IntentFilter("REFRESH_TOOLBAR")
        )
    }
    /**
     * Unlike the toolbar receiver, this one is not unregistered before it is registered again.
     */
    private fun registerNotificationCountBroadCast() {
        LocalBroadcastManager.getInstance(this).registerReceiver(
            receiverCount, IntentFilter(AppConstant.NOTIFICATION_COUNT)
        )
    }

    /**
     * LocalBroadcastManager.unregisterReceiver drops every filter registered for that receiver, so
     * this also clears the repeated registrations added in onResume.
     */
    private fun unregisterBroadCast() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver)
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiverCount)
    }
    /**
     * Receivers stay registered until destruction, so broadcasts can update the toolbar while this
     * activity is stopped in the back stack.
     */
    override fun onDestroy() {
        super.onDestroy()
        unregisterBroadCast()
    }
    override fun onResume() {
        // Registration happens before super.onResume(). Only the toolbar receiver is removed first:
        // receiverCount's filter is the count at each registration, so earlier ones stay.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver)
        // Because it was removed just above, the toolbar receiver is registered exactly once after
        // each resume.
        registerUpdateToolbar()
        registerNotificationCountBroadCast()
        super.onResume()
    }
}
