/*
 * Wraps one nullable name for the profile attached to a StoryData.
 */
package com.app.storytimeai.dashboard.home.model

data class UserProfile(
    val name: String?
)
