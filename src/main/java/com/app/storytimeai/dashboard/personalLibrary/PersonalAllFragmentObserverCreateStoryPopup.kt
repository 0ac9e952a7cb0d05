/*
 * Uses the create-story milestone flag once: it clears the flag and adds the create-story value to
 * BADGE_1_POINT. Because the flag is cleared first, a repeated call cannot add the points twice.
 */
package com.app.storytimeai.dashboard.personalLibrary

import com.app.storytimeai.constant.AppConstant

internal class PersonalAllFragmentObserverCreateStoryPopup(
    private val fragment: PersonalAllFragment,
) : () -> Unit {
    override fun invoke() {
        if (AppConstant.GAMIFICATION_MILESTONE_CREATE_STORY_POPUP){
            AppConstant.GAMIFICATION_MILESTONE_CREATE_STORY_POPUP=false
            AppConstant.BADGE_1_POINT=AppConstant.BADGE_1_POINT+ AppConstant.GAMIFICATION_MILESTONE_CREATE_STORY_TYPE
            fragment.baseMilestonePopUp("")
        }
    }
}
