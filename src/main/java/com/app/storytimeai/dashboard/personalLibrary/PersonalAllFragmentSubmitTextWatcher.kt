/*
 * Limits the submit note to 255 characters and keeps the counter showing "count/255" as the user
 * types.
 */
package com.app.storytimeai.dashboard.personalLibrary

import android.text.Editable
import android.text.TextWatcher
import com.app.storytimeai.databinding.SubmitPopUpBinding

class PersonalAllFragmentSubmitTextWatcher(
    private var binding: SubmitPopUpBinding,
) : TextWatcher {
    override fun afterTextChanged(s: Editable) {}
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        val characterCount = s.length
        binding.textCountTv.setText("$characterCount/255")
        // Over 255, the text is cut to its first 255 characters and the cursor moved to the end.
        // setText fires this watcher again, which sees 255 and stops.
        if (characterCount > 255) {
            val truncatedText = s.subSequence(0, 255)
            binding.submitNoteEt.setText(truncatedText)
            binding.submitNoteEt.setSelection(truncatedText.length)
        }
    }
}
