package com.app.storytimeai.reader

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.app.storytimeai.R
import com.app.storytimeai.databinding.DefineBottomsheetBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Gets the activity and word through its constructor. The word is also kept in the arguments,
 * which the system hands back when it restores the sheet through the no-argument constructor
 * that the defaults give.
 */
class DefineFragment(
    val readerActivity: ReaderActivity? = null,
    val word: String? = null
) :
    BottomSheetDialogFragment() {
    lateinit var binding: DefineBottomsheetBinding

    init {
        if (word != null) arguments = Bundle().apply { putString("word", word) }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set here, before the dialog is created, or the bottom sheet theme is
        // not applied.
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the dialog attaches this view itself.
        binding = DefineBottomsheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.word.text = requireArguments().getString("word")

    }
}
