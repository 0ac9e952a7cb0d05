/*
 * Gives PaginationScrollListener the fragment's offset, loading flag and AppConstant.LIMIT, and
 * loads the next page when asked. The constructor casts the manager to LinearLayoutManager, so a
 * null or non-linear manager throws.
 */
package com.app.storytimeai.dashboard.personalLibrary

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.storytimeai.api.AppApplication
import com.app.storytimeai.constant.AppConstant
import com.app.storytimeai.util.InternetConnectionCheck
import com.app.storytimeai.util.PaginationScrollListener

class PersonalAllFragmentScrollListener(
    private val fragment: PersonalAllFragment,
    manager: RecyclerView.LayoutManager?,
) : PaginationScrollListener(manager as LinearLayoutManager) {
    /**
     * With a network, it marks loading, moves offsett forward by LIMIT (e.g. with a LIMIT of 20,
     * 20 becomes 40), scrolls to index 39, shows the loader and requests data. Without a network
     * it changes nothing.
     */
    override fun loadMoreItems() {
        if (InternetConnectionCheck.verifyAvailableNetwork(AppApplication.appContext)) {
            fragment.isDataLoading = true
            fragment.offsett += AppConstant.LIMIT
            fragment.binding.storyList.smoothScrollToPosition(fragment.offsett - 1)
            fragment.binding.loader.visibility = View.VISIBLE
            fragment.getListApi(0)
        }
    }

    override fun getOffset(): Int = fragment.offsett
    override fun isLoading(): Boolean = fragment.isDataLoading
    override fun getLimit(): Int = AppConstant.LIMIT
}
