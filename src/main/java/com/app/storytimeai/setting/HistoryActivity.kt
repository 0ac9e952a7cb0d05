/*
 * Shows the history screen as two tabbed pages, credit balance use first and purchase history
 * second, and lets the user filter the visible page by 1, 6 or 12 through a bottom sheet. onCreate
 * picks either the phone pair (tabLayout, viewPager) or the tablet pair (tabLayout2, viewPager2),
 * hides the other pair and builds tabs for the chosen one. The filter sheet reads the stored
 * choice for the current page from AppConstant and records taps in filterValue. On apply it writes
 * the value back to AppConstant and sends it as a local broadcast whose action names the page.
 */
package com.app.storytimeai.setting

import android.app.Service
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import com.app.storytimeai.R
import com.app.storytimeai.constant.AppConstant
import com.app.storytimeai.databinding.ActivityHistoryBinding
import com.app.storytimeai.databinding.DailogCreditHistoryFilterBinding
import com.app.storytimeai.util.BaseActivity
import com.app.storytimeai.util.UserInfo
import com.app.storytimeai.util.ViewPagerFragmentAdapter
import com.app.storytimeai.util.ViewPagerFragmentAdapterTablet
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import androidx.localbroadcastmanager.content.LocalBroadcastManager

class HistoryActivity : BaseActivity() {

    lateinit var binding : ActivityHistoryBinding
    /**
     * Holds the last row tapped in any filter sheet of this activity. It is not reset when a sheet
     * opens, so applying without a tap sends the previous pick, or 1 if none was made.
     */
    var filterValue = 1 // default filter value
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Window features must be requested before setContentView below, because they cannot be
        // changed once content is set.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        window.navigationBarColor = Color.BLACK
        // A stable fullscreen layout lets the content draw behind the status bar while keeping
        // insets fixed as system bars show or hide.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN

        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        binding = ActivityHistoryBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Exactly one pager stays visible. currentPage() relies on this to decide whether
        // viewPager2 or viewPager holds the page index.
        if (UserInfo.getIsTablet(this)) {
            setTabLayout2()
            binding.viewPager .visibility = View.GONE
            binding.view.visibility = View.GONE
            binding.view2 .visibility = View.VISIBLE
            binding.viewPager2.visibility = View.VISIBLE
        } else {
            binding.viewPager .visibility = View.VISIBLE
            binding.view.visibility = View.VISIBLE
            binding.view2 .visibility = View.GONE
            binding.viewPager2.visibility = View.GONE
            setTabLayout()
        }



        toolbar()

    }

    /**
     * Sets up the shared toolbar for this screen: the settings icon is hidden, and the filter icon
     * is shown and opens the bottom-sheet filter. The back arrow closes the activity.
     */
    fun toolbar() {

        binding.toolbar.ivSetting.visibility = View.GONE
        binding.toolbar.ivFilter.visibility = View.VISIBLE
        binding.toolbar.textView.text = getString(R.string.history)
        binding.toolbar.back.setOnClickListener {
            finish()
        }

        binding.toolbar.ivFilter.setOnClickListener {
            filterDailog()
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }



    /**
     * Phone setup. Page order follows addFragment order, so position 0 is the credit page and
     * position 1 is purchase history, which the filter code depends on.
     */
    private fun setTabLayout() {

        var adapter = ViewPagerFragmentAdapter(this, this)

        adapter.addFragment(
            CreditBalanceFragment.newInstance(),
            getString(R.string.credit_balance_utilization)
        )
        // With only two pages, a limit of 1 keeps the neighbouring page alive, so both fragments
        // stay created while the user switches tabs.
        binding.viewPager.offscreenPageLimit = 1
        adapter.addFragment(PurchaseHistoryFragment.newInstance(), getString(R.string.purchase_history))

        binding.viewPager.adapter = adapter
        // Swiping is off, so pages change only through tab taps relayed by the mediator.
        binding.viewPager.isUserInputEnabled = false

        binding.tabLayout.addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                adapter.setRewardTabSelected(tab)

            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                adapter.setRewardTabUnSelected(tab, this@HistoryActivity)
            }

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        // Links tabs to pages by position and takes each tab's text from the adapter title at that
        // position. The tabs exist only after attach().
        TabLayoutMediator(
            binding.tabLayout,
            binding.viewPager
        ) { tab: TabLayout.Tab, position: Int ->
            adapter.getTitle(position)
        }.attach()

        // This must run after attach(), since tabCount is zero until the mediator adds the tabs.
        // Each tab then gets the adapter's custom view for its position.
        for (i in 0 until binding.tabLayout.tabCount) {
            val tab: TabLayout.Tab? = binding.tabLayout.getTabAt(i)
            tab?.customView = adapter.getRewardTabView(i)
        }

        // Tab 0 was selected while the tabs were being added, before its custom view existed, so
        // the selected state is applied again here.
        adapter.setRewardTabSelected(binding.tabLayout.getTabAt(0))


    }

    /**
     * Tablet counterpart of setTabLayout, with the same page order and settings, using the tablet
     * adapter together with tabLayout2 and viewPager2.
     */
    private fun setTabLayout2() {

        var adapter = ViewPagerFragmentAdapterTablet(this, this)

        adapter.addFragment(

            CreditBalanceFragment.newInstance(),
            getString(R.string.credit_balance_utilization)
        )

        binding.viewPager2.offscreenPageLimit = 1
        adapter.addFragment(PurchaseHistoryFragment.newInstance(), getString(R.string.purchase_history))

        binding.viewPager2.adapter = adapter
        binding.viewPager2.isUserInputEnabled = false

        binding.tabLayout2.addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {

                adapter.setRewardTabSelected(tab)

            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                adapter.setRewardTabUnSelected(tab, this@HistoryActivity)
            }

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        TabLayoutMediator(
            binding.tabLayout2,
            binding.viewPager2
        ) { tab: TabLayout.Tab, position: Int ->
            adapter.getTitle(position)
        }.attach()

        for (i in 0 until binding.tabLayout2.tabCount) {
            val tab: TabLayout.Tab? = binding.tabLayout2.getTabAt(i)
            tab?.customView = adapter.getRewardTabView(i)
        }

        adapter.setRewardTabSelected(binding.tabLayout2.getTabAt(0))


    }

    // The phone and tablet layouts each show their own pager
    private fun currentPage(): Int =
        if (binding.viewPager2.visibility == View.VISIBLE) binding.viewPager2.currentItem else binding.viewPager.currentItem

    /**
     * Builds a new filter sheet on each tap. Its three rows map to the values 1, 6 and 12, and the
     * radios only mirror the choice.
     */
    private fun filterDailog() {
        val dialog = BottomSheetDialog(this, R.style.BottomSheetDialogTheme)
        val dialogView = layoutInflater.inflate(R.layout.dailog_credit_history_filter, null)
        val inflater = this@HistoryActivity.getSystemService(Service.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val dailogCategory = DailogCreditHistoryFilterBinding.inflate(inflater)
        dialog.setContentView(dailogCategory.root)

        // The radios ignore direct taps, so a choice is made only through the row listeners below,
        // which keep exactly one radio checked.
        dailogCategory.radio1.isClickable = false
        dailogCategory.radio2.isClickable = false
        dailogCategory.radio3.isClickable = false

        dailogCategory.radio1.isChecked = false
        dailogCategory.radio2.isChecked = false
        dailogCategory.radio3.isChecked = false

        // Pre-checks the radio that matches the stored filter of the visible page. A stored value
        // other than 1, 6 or 12 leaves all three unchecked. For example, PURCHASE_FILTER = 6 on
        // page 1 checks radio2.
        if (currentPage() == 0) {
            when (AppConstant.CREDIT_FILTER) {
                1 -> {
                    dailogCategory.radio1.isChecked = true
                }
                6 -> {
                    dailogCategory.radio2.isChecked = true
                }
                12 -> {
                    dailogCategory.radio3.isChecked = true
                }
            }
        }else{
            when (AppConstant.PURCHASE_FILTER) {
                1 -> {
                    dailogCategory.radio1.isChecked = true
                }
                6 -> {
                    dailogCategory.radio2.isChecked = true
                }
                12 -> {
                    dailogCategory.radio3.isChecked = true
                }
            }
        }
        // Each row sets filterValue, checks its own radio and clears the other two. Nothing is
        // stored until apply is tapped.
        dailogCategory.layout1.setOnClickListener {

            filterValue = 1
            dailogCategory.radio1.isChecked = true
            dailogCategory.radio2.isChecked = false
            dailogCategory.radio3.isChecked = false

        }
        dailogCategory.layout6.setOnClickListener {

            filterValue = 6
            dailogCategory.radio1.isChecked = false
            dailogCategory.radio2.isChecked = true
            dailogCategory.radio3.isChecked = false

        }
        dailogCategory.layout12.setOnClickListener {

            filterValue = 12
            dailogCategory.radio1.isChecked = false
            dailogCategory.radio2.isChecked = false
            dailogCategory.radio3.isChecked = true

        }

        dialog.show()

        // Apply stores and broadcasts the pending value for the current page, then closes the
        // sheet. Closing the sheet any other way leaves the stored filters unchanged.
        dailogCategory.appply.setOnClickListener {
            applyFilter()
            dialog.dismiss()
        }

    }

    /**
     * Routes the value by page: page 0 goes to CREDIT_FILTER and the credit_history broadcast, and
     * any other page goes to PURCHASE_FILTER and purchase_history. For example, tapping the 12 row
     * on the purchase tab stores 12 and sends "12".
     */
    private fun applyFilter() {
        if (currentPage() == 0) {
            AppConstant.CREDIT_FILTER = filterValue
            sendCreditBroadCast(filterValue)
        }else{
            AppConstant.PURCHASE_FILTER = filterValue
            sendPurchaseBroadCast(filterValue)
        }

    }
    /**
     * Sends the filter as text under the extra key history, so 6 becomes "6". Because it goes
     * through LocalBroadcastManager, only receivers registered in this app process for the action
     * credit_history receive it.
     */
    private fun sendCreditBroadCast(filter :Int) {
        val intent = Intent("credit_history")
        // Put the different data you want to send with the broadcast Intent
        intent.putExtra("history", filter.toString())
        // Send the broadcast to the LocalBroadcastManager
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
    }
    /**
     * Same as sendCreditBroadCast but with the action purchase_history, so receivers can tell
     * which page the value is meant for.
     */
    private fun sendPurchaseBroadCast(filter :Int) {
        val intent = Intent("purchase_history")
        // Put the different data you want to send with the broadcast Intent
        intent.putExtra("history", filter.toString())
        // Send the broadcast to the LocalBroadcastManager
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
    }
}
