/*
 * Holds a response with a message, a status code and a data payload that pairs badge settings with
 * the user's point totals per activity.
 */
package com.app.storytimeai.gamification.model

data class GamificationResponseModel(
    val data: Data,
    val message: String,
    val statusCode: Int
) {
    data class Data(
        val badge: Badge,
        val user_point: UserPoint
    ) {
        /**
         * Badge point and credit values are held as strings, not numbers.
         */
        data class Badge(
            val bronze_point: String,
            val gold_point: String,
            val silver_point: String,

            val bronze_credit: String,
            val silver_credit: String,
            val gold_credit: String
        )

        /**
         * Point totals are non-null ints, while milestone and is_pulsating may be left out and
         * then default to null.
         */
        data class UserPoint(

            val playlist_points: Int,
            val read_points: Int,
            val recreate_image_points: Int,
            val share_points: Int,
            val story_points: Int,
            val milestone: String? = null,
            val is_pulsating: String? = null,
            val submit_bookVideo_points: Int,
            val video_points: Int
        )
    }
}
