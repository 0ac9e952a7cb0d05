/*
 * Shows the user's personal library as three tab pages (all, books, videos) in either a phone or a
 * tablet pager set, chosen by UserInfo.getIsTablet, with the other set hidden. onViewCreated
 * builds the pager through layout(), wires the search and filter buttons, and may show a rating
 * prompt or a sharing pop-up based on flags in AppConstant and counters in UserInfo. The buttons
 * read the visible pager's current page index to choose the extras sent to SearchActivity and
 * PersonalLibraryFilterActivity. Two local broadcast receivers, held while the view exists, either
 * rebuild the pager or jump to the videos page.
 */
package com.app.storytimeai.dashboard.personalLibrary

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.app.storytimeai.BaseFragment
import com.app.storytimeai.R
import com.app.storytimeai.constant.AppConstant
import com.app.storytimeai.dashboard.publicLibrary.SearchActivity
import com.app.storytimeai.databinding.FragmentPersonalLibraryBinding
import com.app.storytimeai.inappdailog.SharingOnStoryCreationPopUp
import com.app.storytimeai.util.UserInfo
import com.app.storytimeai.util.ViewPagerFragmentAdapter
import com.app.storytimeai.util.ViewPagerFragmentAdapterTablet
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

class PersonalLibraryFragment : BaseFragment() {

    /**
     * Assigned in onCreateView and read by every later method and receiver, so none of them may
     * run before the view is inflated.
     */
    lateinit var binding: FragmentPersonalLibraryBinding
    /**
     * Only the adapter that matches the device type is created by layout(); the other lateinit
     * stays unset, so phone-only code must use this one and tablet-only code pagerAdapter2.
     */
    lateinit var pagerAdapter: ViewPagerFragmentAdapter
    lateinit var pagerAdapter2: ViewPagerFragmentAdapterTablet

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentPersonalLibraryBinding.inflate(layoutInflater,container,false)
        return binding.root
    }

    /**
     * Runs on every resume. Each register call first drops any earlier registration of its
     * receiver, so each receiver is held once until onDestroyView unregisters it.
     */
    override fun onResume() {
        super.onResume()
        registerCreateVideoBroadCast()
        registerRefreshAllBroadCast()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        registerRefreshAllBroadCast()

        layout()

        inItClick()

        dismissProgress(true)

        // The prompt fires only when the create-story counter is exactly 3; writing 4 first means
        // the next view creation fails the == 3 test, e.g. 3 -> 4 -> no prompt again.
        if (AppConstant.RATING_COUNT < 1 && UserInfo.getCreateStoryCount(requireContext()) == 3) {
            UserInfo.setCreateStoryCount(requireContext(), 4)
            ratingAndReviewPopUp("Create Book")
        }

        if (AppConstant.FROM_STORY_CREATION) {

            // The shared flag is cleared before the pop-up check, so a later view creation does
            // not offer the sharing pop-up again for the same story.
            AppConstant.FROM_STORY_CREATION = false

            if (!UserInfo.getShareOnStoryCreationPopUpShown(requireActivity())) {
                // The dialog is shown through delay(100) rather than at once, and is skipped if
                // UserInfo reports it has already been shown.
                delay(100){
                    SharingOnStoryCreationPopUp().show(
                        requireActivity().supportFragmentManager, "FullScreenDialog"
                    )
                }
            }
        }

    }

    fun layout(){

        // Shows exactly one pager, tab strip and search button pair and hides the other, then
        // fills the chosen adapter; receiver2 calls this again to rebuild the pages from scratch.
        if(UserInfo.getIsTablet(requireContext())){


            pagerAdapter2 = ViewPagerFragmentAdapterTablet(requireContext(),requireActivity())

            binding.viewPager.visibility = View.GONE
            binding.view.visibility = View.GONE

            binding.view2.visibility = View.VISIBLE
            binding.viewPager2.visibility = View.VISIBLE

            binding.search.visibility = View.GONE
            binding.searchTablet.visibility = View.VISIBLE

            setTabLayout2()


        }else{


            pagerAdapter = ViewPagerFragmentAdapter(requireContext(),requireActivity())

            binding.viewPager.visibility = View.VISIBLE
            binding.view.visibility = View.VISIBLE

            binding.view2.visibility = View.GONE
            binding.viewPager2.visibility = View.GONE

            binding.search.visibility = View.VISIBLE
            binding.searchTablet.visibility = View.GONE

            setTabLayout()

        }

    }

    /**
     * Both search buttons use the same mapping from the visible pager: page 0 (all) or 2 (videos)
     * sends tabPriorityType "video", page 1 (books) sends "book"; searchType is always "personal".
     */
    fun inItClick() {

        binding.search.setOnClickListener {

            val intent = Intent(requireActivity(), SearchActivity::class.java)
            intent.putExtra("searchType","personal")

            if(UserInfo.getIsTablet(requireContext())){
                if (binding.viewPager2.currentItem == 0 || binding.viewPager2.currentItem == 2) {
                    intent.putExtra("tabPriorityType","video")
                } else if (binding.viewPager2.currentItem == 1) {
                    intent.putExtra("tabPriorityType","book")
                }
            }else{
                if (binding.viewPager.currentItem == 0 || binding.viewPager.currentItem == 2) {
                    intent.putExtra("tabPriorityType","video")
                } else if (binding.viewPager.currentItem == 1) {
                    intent.putExtra("tabPriorityType","book")
                }
            }

            startActivity(intent)
        }

        binding.searchTablet.setOnClickListener {

            val intent = Intent(requireActivity(), SearchActivity::class.java)
            intent.putExtra("searchType","personal")

            // The device check is repeated here, so this tablet button still reads whichever pager
            // layout() made visible.
            if(UserInfo.getIsTablet(requireContext())){
                if (binding.viewPager2.currentItem == 0 || binding.viewPager2.currentItem == 2) {
                    intent.putExtra("tabPriorityType","video")
                } else if (binding.viewPager2.currentItem == 1) {
                    intent.putExtra("tabPriorityType","book")
                }
            }else{
                if (binding.viewPager.currentItem == 0 || binding.viewPager.currentItem == 2) {
                    intent.putExtra("tabPriorityType","video")
                } else if (binding.viewPager.currentItem == 1) {
                    intent.putExtra("tabPriorityType","book")
                }
            }

            startActivity(intent)
        }

        // The filter screen gets FilterFrom "book" on page 1 and "video" on page 2; on page 0 no
        // FilterFrom extra is added, and the tab listeners hide both filter buttons there.
        binding.filter.setOnClickListener {
            val intent = Intent(activity, PersonalLibraryFilterActivity::class.java)

            if(UserInfo.getIsTablet(requireContext())){
                if (binding.viewPager2.currentItem == 1) {
                    intent.putExtra("FilterFrom", "book")
                } else if (binding.viewPager2.currentItem == 2) {
                    intent.putExtra("FilterFrom", "video")
                }
            }else{
                if (binding.viewPager.currentItem == 1) {
                    intent.putExtra("FilterFrom", "book")
                } else if (binding.viewPager.currentItem == 2) {
                    intent.putExtra("FilterFrom", "video")
                }
            }

            startActivity(intent)
        }

        binding.filterTablet.setOnClickListener {
            val intent = Intent(activity, PersonalLibraryFilterActivity::class.java)

            if(UserInfo.getIsTablet(requireContext())){
                if (binding.viewPager2.currentItem == 1) {
                    intent.putExtra("FilterFrom", "book")
                } else if (binding.viewPager2.currentItem == 2) {
                    intent.putExtra("FilterFrom", "video")
                }
            }else{
                if (binding.viewPager.currentItem == 1) {
                    intent.putExtra("FilterFrom", "book")
                } else if (binding.viewPager.currentItem == 2) {
                    intent.putExtra("FilterFrom", "video")
                }
            }

            startActivity(intent)
        }

    }

    /**
     * Builds the phone pager. Pages are added in the order all, books, videos, and that order
     * defines the indexes 0, 1, 2 that the search, filter and receiver code rely on.
     */
    private fun setTabLayout() {

        pagerAdapter.addFragment(
            PersonalAllFragment.newInstance(),
            getString(R.string.all)
        )

        pagerAdapter.addFragment(
            PersonalLibraryBookFragment.newInstance(),
            getString(R.string.books)
        )

        pagerAdapter.addFragment(
            PersonalLibraryVideoFragment.newInstance(),
            getString(R.string.videos)
        )


        binding.viewPager.adapter = pagerAdapter
        // Swiping is turned off, so pages change only through the tab strip or setCurrentItem.
        binding.viewPager.isUserInputEnabled = false
        // The mediator creates one tab per adapter page on attach and leaves their text empty; the
        // tab count read below is only filled after this call, so attach must come before the
        // custom-view loop.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { _, _ -> }.attach()
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {

                // The filter button appears only on the books and videos tabs, choosing the phone
                // or tablet variant from the device flag.
                if(tab.position == 0){
                    binding.filterTablet.visibility = View.GONE
                    binding.filter.visibility = View.GONE
                }else{
                    if(UserInfo.getIsTablet(requireContext())){
                        binding.filterTablet.visibility = View.VISIBLE
                        binding.filter.visibility = View.GONE
                    }else{
                        binding.filter.visibility = View.VISIBLE
                        binding.filterTablet.visibility = View.GONE
                    }
                }

                // Restyles the newly selected tab's custom view through the adapter, paired with
                // setRewardTabUnSelected for the tab being left.
                pagerAdapter.setRewardTabSelected(tab)

            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                pagerAdapter.setRewardTabUnSelected(tab, requireActivity())
            }

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        // Replaces each tab's content with the adapter's own view for that index, e.g. three tabs
        // give getRewardTabView(0), (1) and (2).
        val tabCount = binding.tabLayout.tabCount
        for (i in 0 until tabCount) {
            binding.tabLayout.getTabAt(i)?.customView = pagerAdapter.getRewardTabView(i)
        }
        // A limit of 3 covers every other page from any position among the three, so all pages
        // stay alive once created.
        binding.viewPager.offscreenPageLimit = 3
        // The first tab is styled as selected by hand, because the listener was added after the
        // mediator had already selected tab 0.
        pagerAdapter.setRewardTabSelected(binding.tabLayout.getTabAt(0))

        // Posting defers the jump until the pager has been laid out with its adapter, then opens
        // the page stored in AppConstant.LIBRARY_FRAGMENT_POSITION.
        binding.viewPager.post {
            binding.viewPager.setCurrentItem(AppConstant.LIBRARY_FRAGMENT_POSITION)
        }
    }

    /**
     * Tablet counterpart of setTabLayout, with the same page order and steps applied to viewPager2
     * and tabLayout2.
     */
    private fun setTabLayout2() {

        pagerAdapter2.addFragment(
            PersonalAllFragment.newInstance(),
            getString(R.string.all)
        )

        pagerAdapter2.addFragment(
            PersonalLibraryBookFragment.newInstance(),
            getString(R.string.books)
        )

        pagerAdapter2.addFragment(
            PersonalLibraryVideoFragment.newInstance(),
            getString(R.string.videos)
        )

        binding.viewPager2.adapter = pagerAdapter2
        binding.viewPager2.isUserInputEnabled = false
        TabLayoutMediator(binding.tabLayout2, binding.viewPager2) { _, _ -> }.attach()
        binding.tabLayout2.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {

                if(tab.position == 0){
                    binding.filterTablet.visibility = View.GONE
                    binding.filter.visibility = View.GONE
                }else{
                    if(UserInfo.getIsTablet(requireContext())){
                        binding.filterTablet.visibility = View.VISIBLE
                        binding.filter.visibility = View.GONE
                    }else{
                        binding.filter.visibility = View.VISIBLE
                        binding.filterTablet.visibility = View.GONE
                    }
                }

                pagerAdapter2.setRewardTabSelected(tab)

            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                pagerAdapter2.setRewardTabUnSelected(tab, requireActivity())
            }

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        val tabCount = binding.tabLayout2.tabCount
        for (i in 0 until tabCount) {
            binding.tabLayout2.getTabAt(i)?.customView = pagerAdapter2.getRewardTabView(i)
        }
        binding.viewPager2.offscreenPageLimit = 3
        pagerAdapter2.setRewardTabSelected(binding.tabLayout2.getTabAt(0))

        binding.viewPager2.post {
            binding.viewPager2.setCurrentItem(AppConstant.LIBRARY_FRAGMENT_POSITION)
        }
    }


    /**
     * Handles "refresh_personal_library" by calling layout() again, which creates a new adapter
     * and attaches a new mediator and tab listener to the visible pager.
     */
    private val receiver2: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            layout()
        }
    }

    // Switches to the videos tab once a video has been created from a book
    private val receiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            // Index 2 is the videos page, given the page order set in setTabLayout and
            // setTabLayout2.
            if (UserInfo.getIsTablet(requireContext())) {
                binding.viewPager2.setCurrentItem(2)
            } else {
                binding.viewPager.setCurrentItem(2)
            }
        }
    }

    /**
     * Unregistering before registering keeps repeated calls from onResume from adding the same
     * receiver to the filter more than once.
     */
    private fun registerCreateVideoBroadCast() {
        LocalBroadcastManager.getInstance(requireContext())
            .unregisterReceiver(receiver)
        LocalBroadcastManager.getInstance(requireContext())
            .registerReceiver(receiver, IntentFilter("VIDEO_CREATED_FROM_BOOK"))
    }

    private fun registerRefreshAllBroadCast() {
        LocalBroadcastManager.getInstance(requireContext())
            .unregisterReceiver(receiver2)
        LocalBroadcastManager.getInstance(requireContext())
            .registerReceiver(receiver2, IntentFilter("refresh_personal_library"))
    }

    /**
     * Removes both receivers so no broadcast reaches binding or requireContext after the view is
     * gone.
     */
    private fun unregisterBroadCast() {
        LocalBroadcastManager.getInstance(requireContext())
            .unregisterReceiver(receiver)
        LocalBroadcastManager.getInstance(requireContext())
            .unregisterReceiver(receiver2)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removes the registrations made in onViewCreated and onResume.
        unregisterBroadCast()
    }


}
