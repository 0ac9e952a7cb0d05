/*
 * Shows a one-time gamification tooltip on the given view, chosen by the shared
 * AppConstant.FROM_GAMIFICATION_TYPE flag. A stored preference records whether each tooltip was
 * shown. Each tooltip appears at most once per stored preference.
 */
package com.app.storytimeai.dashboard.personalLibrary

import android.view.View
import com.app.storytimeai.R
import com.app.storytimeai.constant.AppConstant
import com.app.storytimeai.util.UserInfo

internal class PersonalAllFragmentKebabViewAction(
    private val fragment: PersonalAllFragment,
    private val view: View,
) : () -> Unit {
    override fun invoke() {
        // The flag is cleared before the preference check, so the hint is not considered again
        // even when it was already shown.
        if (AppConstant.FROM_GAMIFICATION_TYPE=="share"){
            AppConstant.FROM_GAMIFICATION_TYPE=""
            if (!UserInfo.getGamificationShareBookShown(fragment.requireContext())){
                UserInfo.setGamificationShareBookShown(fragment.requireContext(),true)
                // The share text includes the user's share credit count, and the last argument is
                // 58 on phones and 38 on tablets.
                fragment.showPopupArrowWithInfoBox(view,fragment.getString(R.string.gamification_share_tool_tip) +" "+ UserInfo.getShareCredit(fragment.requireContext()) + " "+ fragment.getString(
                    R.string.credits2),if (!UserInfo.getIsTablet(fragment.requireContext())) 58 else 38)
            }
        }else if (AppConstant.FROM_GAMIFICATION_TYPE=="submit"){
            AppConstant.FROM_GAMIFICATION_TYPE=""
            if (!UserInfo.getGamificationSubmitShown(fragment.requireContext())){
                UserInfo.setGamificationSubmitShown(fragment.requireContext(),true)
                fragment.showPopupArrowWithInfoBox(view, fragment.getString(R.string.gamification_submit_tool_tip),if (!UserInfo.getIsTablet(fragment.requireContext())) 58 else 38)
            }
        }
    }
}
