/*
 * Nested immutable data classes for a response that groups videos under categories, each video
 * carrying a short summary of its story.
 */
package com.app.storytimeai.dashboard.publicLibrary.model

data class PublicLibraryVideoResponseModel(
    val data: ArrayList<Data>,
    val message: String,
    val statusCode: Int
){
    /**
     * Only category_id may be missing here; it is nullable and defaults to null when a Data is
     * built in Kotlin code.
     */
    data class Data(
        val category: String,
        val category_id: Int? = null,
        val video: ArrayList<Video>
    ){
        data class Video(
            val id: Int,
            val story: Story,
            val story_id: Int,
            val video_duration: String,
            val video_url: String
        ){
            /**
             * is_remix is nullable with a null default, while the top-level Story class types the
             * same flag as a non-null Int.
             */
            data class Story(
                val is_remix: Int? = null,
                val cover_image: String,
                val library_image: String,
                val story_title: String
            )
        }
    }
}
