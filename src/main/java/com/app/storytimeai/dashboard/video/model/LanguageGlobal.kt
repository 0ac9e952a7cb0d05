package com.app.storytimeai.dashboard.video.model

/**
 * Language of a VideoItem; no caller reads a field of it.
 */
class LanguageGlobal
