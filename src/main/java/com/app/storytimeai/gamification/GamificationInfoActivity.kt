/*
 * Shows a bronze, silver and gold badge screen in a tabbed pager and fetches the user's quest
 * status at the same time. onCreate sets up the window and binding, then fires the request and
 * shows progress. Only after that does it register the response observer, the back button and the
 * layout. The observer copies badge limits, credits, per-category points, the pulsating flag and
 * the milestone into AppConstant fields that live outside this class. The pager opens on
 * AppConstant.GAMIFICATION_FRAGMENT_POSITION, and that value is reset to 0 once it has been used.
 */
package com.app.storytimeai.gamification

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.Window

import androidx.lifecycle.ViewModelProvider

import com.app.storytimeai.R
import com.app.storytimeai.constant.AppConstant
import com.app.storytimeai.databinding.ActivityGamificationInfoBinding
import com.app.storytimeai.gamification.fragments.BronzeBadgeFragment
import com.app.storytimeai.gamification.fragments.GoldBadgeFragment
import com.app.storytimeai.gamification.fragments.SilverBadgeFragment
import com.app.storytimeai.util.BaseActivity
import com.app.storytimeai.util.UserInfo
import com.app.storytimeai.util.ViewPagerFragmentAdapter
import com.app.storytimeai.util.ViewPagerFragmentAdapterTablet
import com.app.storytimeai.viewModel.AuthenticationViewModel
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

class GamificationInfoActivity : BaseActivity() {
    private lateinit var binding: ActivityGamificationInfoBinding
    /**
     * Only one of these two adapters is assigned, depending on the tablet flag in layout().
     * Reading the other one throws UninitializedPropertyAccessException.
     */
    lateinit var pagerAdapter: ViewPagerFragmentAdapter
    lateinit var pagerAdapter2: ViewPagerFragmentAdapterTablet
    lateinit var viewModelBadges: AuthenticationViewModel



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)

        window.navigationBarColor = Color.BLACK
        // Lay content out behind the system bars
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        binding = ActivityGamificationInfoBinding.inflate(layoutInflater)
        setContentView(binding.root)

        viewModelBadges  = ViewModelProvider(this).get(AuthenticationViewModel::class.java)
        // Progress is shown right after the request starts and is dismissed in observer() when a
        // response arrives.
        viewModelBadges.gamificationQuestStatus(UserInfo.getToken(this),UserInfo.getLanguageCode(this),0)
        showProgress(this,true)
        AppConstant.FROM_GAMIFICATION=false
        observer()
        inItClick()
        layout()
    }



    fun inItClick(){
        binding.back.setOnClickListener {
            finish()
        }
    }
    fun layout(){
        // The tablet flag chooses which pager and tab strip pair is shown. The other pair is set
        // to GONE, so each device uses exactly one adapter.
        if (UserInfo.getIsTablet(this)){
            pagerAdapter2 = ViewPagerFragmentAdapterTablet(this,this)
            binding.viewPager.visibility = View.GONE
            binding.view.visibility = View.GONE
            binding.view2.visibility = View.VISIBLE
            binding.viewPager2.visibility = View.VISIBLE
            setTabLayout2()
        }
        else{
            pagerAdapter = ViewPagerFragmentAdapter(this,this)
            binding.viewPager.visibility = View.VISIBLE
            binding.view.visibility = View.VISIBLE
            binding.view2.visibility = View.GONE
            binding.viewPager2.visibility = View.GONE
            setTabLayout()
        }
    }



    private fun setTabLayout() {

        // The order of these calls fixes the tab indices: 0 is bronze, 1 is silver and 2 is gold.
        // GAMIFICATION_FRAGMENT_POSITION indexes into this order.
        pagerAdapter.addFragment(BronzeBadgeFragment(),getString(R.string.bronze))
        pagerAdapter.addFragment(SilverBadgeFragment(),getString(R.string.silver))
        pagerAdapter.addFragment(GoldBadgeFragment(),getString(R.string.gold))
        binding.viewPager.adapter=pagerAdapter

        // The mediator must be attached after the adapter is set, because it builds one tab per
        // page, giving tabCount 3 below. The lambda sets nothing, since each tab's content comes
        // from the custom views assigned afterwards.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position -> }.attach()


        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // The adapter restyles the custom tab view on each selection change.
                pagerAdapter.setRewardTabSelected(tab)
            }
            override fun onTabUnselected(tab: TabLayout.Tab) {
                pagerAdapter.setRewardTabUnSelected(tab,this@GamificationInfoActivity)
            }
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })

        val tabCount = binding.tabLayout.tabCount
        for (i in 0 until tabCount) {
            binding.tabLayout.getTabAt(i)?.customView = pagerAdapter.getRewardTabView(i)
        }



        // A limit of 3 with three pages keeps every badge page alive while switching tabs.
        binding.viewPager.offscreenPageLimit= 3
        // The listener is added after the mediator has already selected tab 0, so the first tab is
        // styled here by hand.
        pagerAdapter.setRewardTabSelected(binding.tabLayout.getTabAt(0))
        // Posting waits until the pager can accept a page change. Resetting the position
        // afterwards means it is used once: a value of 2 opens gold now, but the next visit starts
        // on bronze unless the value is set again.
        binding.viewPager.post {
            binding.viewPager.currentItem = AppConstant.GAMIFICATION_FRAGMENT_POSITION
            AppConstant.GAMIFICATION_FRAGMENT_POSITION=0
        }



    }
    /**
     * Tablet counterpart of setTabLayout, with the same fragment order, listeners and one-shot
     * start position, applied to viewPager2 and tabLayout2.
     */
    private fun setTabLayout2() {

        pagerAdapter2.addFragment(BronzeBadgeFragment(),getString(R.string.bronze))
        pagerAdapter2.addFragment(SilverBadgeFragment(),getString(R.string.silver))
        pagerAdapter2.addFragment(GoldBadgeFragment(),getString(R.string.gold))
        binding.viewPager2.adapter=pagerAdapter2

        TabLayoutMediator(binding.tabLayout2, binding.viewPager2) { tab, position -> }.attach()


        binding.tabLayout2.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                pagerAdapter2.setRewardTabSelected(tab)
            }
            override fun onTabUnselected(tab: TabLayout.Tab) {
                pagerAdapter2.setRewardTabUnSelected(tab,this@GamificationInfoActivity)
            }
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })

        val tabCount = binding.tabLayout2.tabCount
        for (i in 0 until tabCount) {
            binding.tabLayout2.getTabAt(i)?.customView = pagerAdapter2.getRewardTabView(i)
        }



        binding.viewPager2.offscreenPageLimit= 3
        pagerAdapter2.setRewardTabSelected(binding.tabLayout2.getTabAt(0))
        binding.viewPager2.post {
            binding.viewPager2.currentItem = AppConstant.GAMIFICATION_FRAGMENT_POSITION
            AppConstant.GAMIFICATION_FRAGMENT_POSITION=0
        }



    }
    private fun observer() {
        viewModelBadges.gamificationResponseData.observe(this){
            // Progress is dismissed on every emission, not just the first.
            dismissProgress(true)
            // Point limits are stored as Int and credits as String, so any reader of AppConstant
            // sees these types.
            AppConstant.BADGE_GOLD_POINTS_LIMIT = it.data.badge.gold_point.toInt()
            AppConstant.BADGE_SILVER_POINTS_LIMIT = it.data.badge.silver_point.toInt()
            AppConstant.BADGE_BRONZE_POINTS_LIMIT = it.data.badge.bronze_point.toInt()

            AppConstant.BADGE_GOLD_CREDIT= it.data.badge.gold_credit.toString()
            AppConstant.BADGE_SILVER_CREDIT= it.data.badge.silver_credit.toString()
            AppConstant.BADGE_BRONZE_CREDIT= it.data.badge.bronze_credit.toString()


            // The seven point categories map to numbered slots 1 to 7 in this order: story, video,
            // share, recreate image, playlist, read, submit book video.
            AppConstant.BADGE_1_POINT= it.data.user_point.story_points
            AppConstant.BADGE_2_POINT= it.data.user_point.video_points
            AppConstant.BADGE_3_POINT= it.data.user_point.share_points
            AppConstant.BADGE_4_POINT= it.data.user_point.recreate_image_points
            AppConstant.BADGE_5_POINT= it.data.user_point.playlist_points
            AppConstant.BADGE_6_POINT= it.data.user_point.read_points
            AppConstant.BADGE_7_POINT= it.data.user_point.submit_bookVideo_points
            AppConstant.IS_PULSATING= it.data.user_point.is_pulsating.toString()
            // Both a null and an empty milestone are stored as an empty string, so readers only
            // need to test for empty.
            if (it.data.user_point.milestone==null || it.data.user_point.milestone.isEmpty()){
                AppConstant.GAMIFICATION_MILESTONE_TYPE=""
            }else{ AppConstant.GAMIFICATION_MILESTONE_TYPE=it.data.user_point.milestone}

        }
    }

}
