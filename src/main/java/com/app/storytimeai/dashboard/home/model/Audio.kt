/*
 * Pairs an audio name with the URL of its sample.
 */
package com.app.storytimeai.dashboard.home.model

data class Audio(
    val audio_name: String,
    val audio_sample_url: String
)
