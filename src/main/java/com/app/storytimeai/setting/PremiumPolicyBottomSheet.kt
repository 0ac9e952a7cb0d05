/*
 * Shows the premium policy in a bottom sheet that opens fully expanded. The offer and renewal
 * paragraphs are partly bold, and the monthly text takes its price from AppConstant. onCreate sets
 * the sheet theme and onCreateView inflates the binding. onViewCreated then adjusts the sheet,
 * fills in the text and wires the two close buttons.
 */
package com.app.storytimeai.setting

import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.app.storytimeai.R
import com.app.storytimeai.constant.AppConstant
import com.app.storytimeai.databinding.PremiumPolicyBottomSheetBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class PremiumPolicyBottomSheet: BottomSheetDialogFragment() {

    lateinit var binding: PremiumPolicyBottomSheetBinding
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = PremiumPolicyBottomSheetBinding.inflate(layoutInflater, container, false)

        return binding.root
    }

    /**
     * setStyle runs before super.onCreate so that the theme is in place before the dialog is
     * built.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        setStyle(
            BottomSheetDialogFragment.STYLE_NORMAL,
            R.style.CustomBottomSheetDialogTheme
        );
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only a BottomSheetDialog exposes a behavior. It is made draggable, opened expanded
        // rather than half-height, and capped at 3600 pixels.
        if (dialog is BottomSheetDialog) {
            val behavior: BottomSheetBehavior<FrameLayout?> =
                (this.dialog as BottomSheetDialog).getBehavior()
            behavior.setDraggable(true)
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
            behavior.setMaxHeight(3600)
        }

        spannable()
        inItClick()
    }


    /**
     * Both the cross icon and the understand button only dismiss the sheet.
     */
    fun inItClick(){

        binding.ivCross.setOnClickListener {
          dismiss()

        }
        binding.underStand.setOnClickListener {
            dismiss()

        }

        // The monthly text places MONTHLY_PRIZE twice among three string resources, with every
        // piece joined by a single space.
        var str = getString(R.string.monthly_subscription1)+" "+ AppConstant.MONTHLY_PRIZE+" "+getString(R.string.monthly_subscription2)+" "+ AppConstant.MONTHLY_PRIZE +" "+getString(R.string.monthly_subscription3)
        binding.tv13.text =str
    }


    /**
     * Each paragraph bolds a phrase found with indexOf. The span starts at the phrase's first
     * match and ends at that start plus the phrase length, so a 10-character phrase found at index
     * 20 bolds 20 to 30. The phrase must occur in the assembled text, because setSpan throws when
     * the start is -1.
     */
    private fun spannable() {
        //spannable string 1
        val str1 =
            (getString(R.string.premium_policy_special_offer1)+" "+ AppConstant.LIFETIME_PRIZE+" "+getString(R.string.premium_policy_special_offer2))
        val str2 = getString(R.string.premium_policy_special_offer3)
        val wordToSpan1: Spannable = SpannableStringBuilder(str1)
        wordToSpan1.setSpan(
            StyleSpan(Typeface.BOLD), str1.indexOf(str2), str1.indexOf(str2) + str2.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.tv1.movementMethod = LinkMovementMethod.getInstance()
        binding.tv1.setText(wordToSpan1, TextView.BufferType.SPANNABLE)


        //spannable string 2

        val str5 =
            (getString(R.string.premium_policy_renewal_detail1)+" $39.99 "+getString(R.string.premium_policy_renewal_detail2))
        // Unlike the first paragraph and tv13, this paragraph uses a fixed price string rather
        // than an AppConstant value.
        val str6 = getString(R.string.premium_policy_renewal_detail3)
        val wordToSpan4: Spannable = SpannableStringBuilder(str5)
        wordToSpan4.setSpan(
            StyleSpan(Typeface.BOLD), str5.indexOf(str6), str5.indexOf(str6) + str6.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE

        )
        binding.tv2.movementMethod = LinkMovementMethod.getInstance()
        binding.tv2.setText(wordToSpan4, TextView.BufferType.SPANNABLE)

    }

}
