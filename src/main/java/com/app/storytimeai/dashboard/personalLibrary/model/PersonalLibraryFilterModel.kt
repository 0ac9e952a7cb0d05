/*
 * Holds one filter category: its key, its display label and its checked state.
 */
package com.app.storytimeai.dashboard.personalLibrary.model

data class PersonalLibraryFilterModel(
    val category_name: String?,
    var isChecked: Boolean = false,
    val categoryNameToShow: String,
)
