/*
 * Watches the redraw prompt text. Each change refreshes the character counter and the remove icon,
 * and after each edit any run of spaces collapses to one. onTextChanged reads the field directly
 * instead of its arguments.
 */
package com.app.storytimeai.reader

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.app.storytimeai.databinding.RedrawImagePopupBinding

class RedrawPromptTextWatcher(private val binding: RedrawImagePopupBinding) :
    TextWatcher {
    override fun beforeTextChanged(
        s: CharSequence?,
        start: Int,
        count: Int,
        after: Int
    ) {
    }

    override fun onTextChanged(
        s: CharSequence?,
        start: Int,
        before: Int,
        count: Int
    ) {
        val length: Int = binding.edtPrompt.text.toString().length
        // Counts every character, spaces included, so 12 characters show as 12/650.
        binding.tvTextCount2.text = "$length/650"
        // Whitespace-only text counts as empty, so the remove icon stays hidden.
        if (binding.edtPrompt.text.trim().toString().isNotEmpty()) {
            binding.ivRemove2.visibility = View.VISIBLE
        } else {
            binding.ivRemove2.visibility = View.GONE
        }
    }

    override fun afterTextChanged(s: Editable?) {
        val db = s ?: return
        val str = db.toString()
        val replaced = str.replace(" {2,}".toRegex(), " ")
        // With no run to collapse, setText is skipped and the field stays as typed; "a  b" would
        // become "a b" below.
        if (replaced == db.toString()) return
        // collapse repeated spaces and keep the cursor at the end
        binding.edtPrompt.setText(replaced)
        binding.edtPrompt.setSelection(replaced.length)
    }
}
