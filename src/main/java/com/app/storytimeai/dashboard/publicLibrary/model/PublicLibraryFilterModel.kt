/*
 * Groups filter options under a heading, and each option has a name, an optional id and a mutable
 * is_checked flag that starts false.
 */
package com.app.storytimeai.dashboard.publicLibrary.model

data class PublicLibraryFilterModel(
    val data: ArrayList<Data>,
    val headingName: String,
) {
    data class Data(
        val name: String,
        val id: Int? = null,
        var is_checked: Boolean = false
    )
}
