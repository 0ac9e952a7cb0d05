package com.app.storytimeai.api

/**
 * Backend addresses: the backend stand-in (stubs/server) on this machine.
 */
object WebConstants {
    const val BASE_URL = "http://127.0.0.1:7931/user/v2/"

    /**
     * createVideo runs on a separate host; Api.kt's createVideo annotation reads this full URL.
     */
    const val CREATE_VIDEO_URL = "http://127.0.0.1:4329/video/v1/video"

    /**
     * Branch's link service (Branch.setAPIUrl, which takes only https URLs): the stand-in's LinkService.
     */
    const val BRANCH_API_URL = "https://127.0.0.1:7932/"
}
