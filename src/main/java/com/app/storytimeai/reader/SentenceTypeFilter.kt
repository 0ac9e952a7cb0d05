package com.app.storytimeai.reader

import com.app.storytimeai.reader.model.timeModel

/*
    matches time entries of type "sentence"
 */
internal object SentenceTypeFilter : Function1<timeModel, Boolean> {
    /**
     * Exact, case-sensitive match; any other type, or null, gives false.
     */
    override fun invoke(it: timeModel): Boolean {
        return it.type == "sentence"
    }
}
