/*
 * Shows the daily reward claim popup with the claimed credits, bonus credits and streak days from
 * the claim response. It then stretches the popup's window to full screen over a transparent
 * background.
 */
package com.app.storytimeai.dashboard.home

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.ViewGroup
import com.app.storytimeai.dashboard.home.model.ClaimDailyRewardModel
import com.app.storytimeai.inappdailog.ClaimRewardInAppPopUp

internal class ClaimRewardPopupAction(
    private val model:ClaimDailyRewardModel,
    private val fragment:HomeFragmentDailyReward
) : Function0<Unit> {
    override fun invoke() {
        // When data is missing, each value becomes the text "null", because toString on a null
        // Kotlin value yields that.
        val claimedCredit = model.data?.total_credits_claimed.toString()
        val bonusCredit = model.data?.bonus_credits.toString()
        val streakDays = model.data?.streak_days.toString()
        val claimRewardInAppPopUp = ClaimRewardInAppPopUp.newInstance(
            claimedCredit,
            bonusCredit,
            streakDays
        )
        claimRewardInAppPopUp.showNow(
            fragment.requireActivity().supportFragmentManager, ""
        )
        // The window styling must come after showNow, which commits at once, so the dialog and its
        // window exist at this point.
        claimRewardInAppPopUp.dialog?.window?.apply {
            setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
            )
            setBackgroundDrawable(
                ColorDrawable(Color.TRANSPARENT)
            )
        }
    }
}
