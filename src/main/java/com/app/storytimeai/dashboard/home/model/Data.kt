/*
 * Describes one banner: its image, target page, labels and an external link that can be
 * reassigned.
 */
package com.app.storytimeai.dashboard.home.model

data class Data(
    val image_url: String,
    val redirect_page: String,
    val banner_label: String,
    val buttton_label: String,
    var external_link: String
)
