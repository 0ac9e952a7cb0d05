/*
 * Hides the redraw prompt's error message and gives the prompt field its plain white background
 * again.
 */
package com.app.storytimeai.reader

import android.view.View
import com.app.storytimeai.R
import com.app.storytimeai.databinding.RedrawImagePopupBinding

internal class ClearPromptErrorAction (private val binding: RedrawImagePopupBinding) : Function0<Unit> {
    override fun invoke() {
        binding.errorMsg.visibility = View.GONE
        binding.edtPrompt.setBackgroundResource(R.drawable.bg_white)
    }
}
