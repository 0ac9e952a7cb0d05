package com.app.storytimeai.longonboarding.model

/**
 * One row of the onboarding language list: the language's text and its id.
 */
data class CreateProfileLanguageModel(
    val language: String,
    val id: Int
)
