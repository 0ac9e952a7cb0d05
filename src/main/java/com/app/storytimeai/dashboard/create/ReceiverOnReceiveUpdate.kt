package com.app.storytimeai.dashboard.create

internal class ReceiverOnReceiveUpdate(private val fragment: CreateStoryFinalFragment) : Function0<Unit> {
    // Prefills the image style and language fields once the form data is available
    override fun invoke() {
        // Only the first entry of the first group is used as the default, so that entry's
        // story_form_data must not be empty.
        if (fragment.imageStyleData.isNotEmpty()) {
            fragment.binding.edtImageStyle.setText(
                fragment.imageStyleData[0].story_form_data[0].value
            )
            // The displayed text and the selected id are the same value.
            fragment.imageStyleSelectedId =
                fragment.imageStyleData[0].story_form_data[0].value
        }

        // Language text is filled only when both lists have items, even though audioList is not
        // read below.
        if (fragment.languageList.isNotEmpty() && fragment.audioList.isNotEmpty()) {
            for (i in fragment.languageList.indices) {
                // languageSelectedId must hold a numeric string for toInt(). With no match
                // the field keeps its text. If ids repeat, the last match wins because the loop
                // does not stop.
                if (fragment.languageList[i].id == fragment.languageSelectedId.toInt()) {
                    fragment.binding.edtLanguage.setText(
                        fragment.languageList[i].language_string
                    )
                }
            }
        }
    }
}
