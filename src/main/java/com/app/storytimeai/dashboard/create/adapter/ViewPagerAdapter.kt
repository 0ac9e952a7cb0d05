/*
 * Backs a ViewPager2 with fragments kept in addFragment order, each paired with a title that
 * getTitle returns by position.
 */
package com.app.storytimeai.dashboard.create.adapter

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * A null fragmentActivity throws at the !! before construction completes.
 */
class ViewPagerAdapter(private val ctx: Context?, fragmentActivity: FragmentActivity?) :
    FragmentStateAdapter(fragmentActivity!!) {
    private val fragmentArrayList = ArrayList<MyFragment>()
    override fun getItemCount(): Int {
        return fragmentArrayList.size
    }

    override fun createFragment(position: Int): Fragment {
        return fragmentArrayList[position].fragment
    }

    /**
     * Appends, so a page's position equals the number of earlier calls.
     */
    fun addFragment(fragment: Fragment, title: String) {
        fragmentArrayList.add(MyFragment(fragment, title))
    }

    fun getTitle(position: Int): String {
        return fragmentArrayList[position].title
    }

    private class MyFragment(var fragment: Fragment, var title: String)
}
