/*
 * Mutable holder of a language's display text, name and code.
 */
package com.app.storytimeai.setting.model

class LanguageModel(
    var text: String, var language: String, var code: String
)
