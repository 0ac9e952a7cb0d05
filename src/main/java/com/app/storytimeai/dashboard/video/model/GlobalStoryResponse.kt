package com.app.storytimeai.dashboard.video.model

/**
 * Reply of getPersonalGlobalStory with type=global; no caller reads a field of it.
 */
class GlobalStoryResponse
