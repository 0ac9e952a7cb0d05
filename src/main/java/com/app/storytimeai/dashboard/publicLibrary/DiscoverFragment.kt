/*
 * Hosts the public library screen, which has a books tab and a videos tab. When the view is
 * created, it picks either the phone pager or the tablet pager from the same layout and shows only
 * that pager and its matching search and filter buttons. Those buttons read the active pager's
 * current page, treating page 0 as "book" and any other page as "video". Search passes this value
 * in the intent. Filter writes it into the shared AppConstant.FILTER_CATEGORY_TYPE before starting
 * the filter screen. The starting page comes from the shared
 * AppConstant.DISCOVER_FRAGMENT_POSITION.
 */
package com.app.storytimeai.dashboard.publicLibrary

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.app.storytimeai.BaseFragment
import com.app.storytimeai.R
import com.app.storytimeai.constant.AppConstant
import com.app.storytimeai.databinding.FragmentDiscoverBinding
import com.app.storytimeai.util.UserInfo
import com.app.storytimeai.util.ViewPagerFragmentAdapter
import com.app.storytimeai.util.ViewPagerFragmentAdapterTablet
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

class DiscoverFragment : BaseFragment() {

    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentDiscoverBinding
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentDiscoverBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        // Tablets get viewPager2 and tabLayout2 with the searchTablet and filterTablet buttons.
        // Phones get viewPager and tabLayout with the search and filter buttons. The unused set is
        // set to GONE, so it takes no space.
        if (UserInfo.getIsTablet(requireContext())) {
            setTabLayout2()
            binding.viewPager.visibility = View.GONE
            binding.view.visibility = View.GONE
            binding.view2.visibility = View.VISIBLE
            binding.viewPager2.visibility = View.VISIBLE
            binding.search.visibility = View.GONE
            binding.searchTablet.visibility = View.VISIBLE
            binding.filterTablet.visibility = View.VISIBLE
            binding.filter.visibility = View.GONE
        } else{
            binding.viewPager.visibility = View.VISIBLE
            binding.view.visibility = View.VISIBLE
            binding.view2.visibility = View.GONE
            binding.viewPager2.visibility = View.GONE
            binding.search.visibility = View.VISIBLE
            binding.searchTablet.visibility = View.GONE
            binding.filterTablet.visibility = View.GONE
            binding.filter.visibility = View.VISIBLE
            setTabLayout()
        }



        binding.search.setOnClickListener {
            // Picks the pager in use on this device. Page 0 is the books tab, so it maps to
            // "book", and page 1 maps to "video".
            val tabPriorityType = if (UserInfo.getIsTablet(requireContext())) {
                if (binding.viewPager2.currentItem != 0) "video" else "book"
            } else {
                if (binding.viewPager.currentItem != 0) "video" else "book"
            }
            val intent = Intent(requireActivity(), SearchActivity::class.java)
            intent.putExtra("searchType", "public")

            intent.putExtra("tabPriorityType", tabPriorityType)
            startActivity(intent)

        }
        // The category type goes into a static field rather than the intent, so it stays set after
        // this screen until something else overwrites it.
        binding.filter.setOnClickListener {
            if (UserInfo.getIsTablet(requireContext())) {
                if (binding.viewPager2.currentItem == 0) {
                    AppConstant.FILTER_CATEGORY_TYPE = "book"
                } else {
                    AppConstant.FILTER_CATEGORY_TYPE = "video"
                }
            } else {
                if (binding.viewPager.currentItem == 0) {
                    AppConstant.FILTER_CATEGORY_TYPE = "book"
                } else {
                    AppConstant.FILTER_CATEGORY_TYPE = "video"
                }
            }

            val intent = Intent(activity, FilterPublicLibraryActivity::class.java)
            startActivity(intent)
        }

        // Same behaviour as the phone search button, bound to the tablet button.
        binding.searchTablet.setOnClickListener {
            val tabPriorityType = if (UserInfo.getIsTablet(requireContext())) {
                if (binding.viewPager2.currentItem != 0) "video" else "book"
            } else {
                if (binding.viewPager.currentItem != 0) "video" else "book"
            }
            val intent = Intent(requireActivity(), SearchActivity::class.java)
            intent.putExtra("searchType", "public")

            intent.putExtra("tabPriorityType", tabPriorityType)
            startActivity(intent)

        }
        // Same behaviour as the phone filter button, bound to the tablet button.
        binding.filterTablet.setOnClickListener {
            if (UserInfo.getIsTablet(requireContext())) {
                if (binding.viewPager2.currentItem == 0) {
                    AppConstant.FILTER_CATEGORY_TYPE = "book"
                } else {
                    AppConstant.FILTER_CATEGORY_TYPE = "video"
                }
            } else {
                if (binding.viewPager.currentItem == 0) {
                    AppConstant.FILTER_CATEGORY_TYPE = "book"
                } else {
                    AppConstant.FILTER_CATEGORY_TYPE = "video"
                }
            }

            val intent = Intent(activity, FilterPublicLibraryActivity::class.java)
            startActivity(intent)
        }
    }
    /**
     * Builds the phone pager with two pages added in order, books then videos. Their indexes 0 and
     * 1 therefore match the "book"/"video" mapping the buttons use.
     */
    private fun setTabLayout() {
        val adapter = ViewPagerFragmentAdapter(requireContext(), requireActivity())
        adapter.addFragment(ExplorePublicLibraryBookFragment.newInstance(), getString(R.string.books))
        adapter.addFragment(ExplorePublicLibraryVideoFragment.newInstance(), getString(R.string.videos))
        binding.viewPager.adapter = adapter
        // Swiping is turned off, so pages change only through tab taps or by setting currentItem.
        binding.viewPager.isUserInputEnabled = false
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
        }.attach()
        // Forwards each selection change to the adapter so it can restyle the tab that gained or
        // lost selection.
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab) {}
            override fun onTabSelected(tab: TabLayout.Tab) {
                adapter.setRewardTabSelected(tab)
            }
            override fun onTabUnselected(tab: TabLayout.Tab) {
                adapter.setRewardTabUnSelected(tab, requireContext())
            }
        })
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { _, position ->
            adapter.getTitle(position)
        }.attach()
        // Custom views are set only after a mediator has attached, because attach creates the tabs
        // from the adapter's pages; before that, tabCount is 0.
        for (i in 0 until binding.tabLayout.tabCount) {
            val tab = binding.tabLayout.getTabAt(i)
            tab?.customView = adapter.getRewardTabView(i)

        }

        adapter.setRewardTabSelected(binding.tabLayout.getTabAt(0))

        // Posted so the page is set after the pager has been laid out with its adapter.
        // DISCOVER_FRAGMENT_POSITION is 0 for books and 1 for videos, following the order the
        // pages were added.
        binding.viewPager.post {
            binding.viewPager.currentItem = AppConstant.DISCOVER_FRAGMENT_POSITION
        }
    }

    /**
     * Tablet counterpart of setTabLayout, using the tablet adapter, viewPager2 and tabLayout2.
     */
    private fun setTabLayout2() {
        val adapter = ViewPagerFragmentAdapterTablet(requireContext(), requireActivity())
        adapter.addFragment(ExplorePublicLibraryBookFragment.newInstance(), getString(R.string.books))
        // Keeps one page on each side of the current page alive; with only two pages, both the
        // books and videos fragments stay created.
        binding.viewPager2.offscreenPageLimit = 1
        adapter.addFragment(ExplorePublicLibraryVideoFragment.newInstance(), getString(R.string.videos))
        binding.viewPager2.adapter = adapter
        binding.viewPager2.isUserInputEnabled = false

        TabLayoutMediator(binding.tabLayout2, binding.viewPager2) { _, _ -> }.attach()

        binding.tabLayout2.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab) {}

            override fun onTabSelected(tab: TabLayout.Tab) {
                adapter.setRewardTabSelected(tab)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                adapter.setRewardTabUnSelected(tab, requireContext())
            }
        })

        TabLayoutMediator(binding.tabLayout2, binding.viewPager2) { _, position ->
            adapter.getTitle(position)
        }.attach()

        // As on phones, custom views can only be set once attach has created the tabs.
        for (i in 0 until binding.tabLayout2.tabCount) {
            val tab = binding.tabLayout2.getTabAt(i)
            tab?.customView = adapter.getRewardTabView(i)
        }

        adapter.setRewardTabSelected(binding.tabLayout2.getTabAt(0))

        binding.viewPager2.post {
            binding.viewPager2.currentItem = AppConstant.DISCOVER_FRAGMENT_POSITION
        }
    }

}
