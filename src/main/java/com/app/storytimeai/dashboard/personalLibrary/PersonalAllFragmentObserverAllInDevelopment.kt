/*
 * Calls the fragment's getListApi(0) only while AppConstant.ALL_IN_DEVELOPMENT is set; otherwise
 * it does nothing.
 */
package com.app.storytimeai.dashboard.personalLibrary

import com.app.storytimeai.constant.AppConstant

internal class PersonalAllFragmentObserverAllInDevelopment(
    private val fragment: PersonalAllFragment,
) : () -> Unit {
    override fun invoke() {
        if (AppConstant.ALL_IN_DEVELOPMENT) {
            fragment.getListApi(0)
        }
    }
}
