/*
 * Shows a bottom sheet that reports the user's available credits, how many more reach 10, and how
 * many credits sharing earns. It then offers share targets and one upgrade or purchase button.
 * onCreate applies the sheet theme, onCreateView inflates the binding, and onViewCreated fills the
 * texts from UserInfo and wires every button. The main button sends non-premium users to
 * PremiumActivity and premium users to CreditPurchaseActivity, matching the text chosen for tv4.
 */
package com.app.storytimeai.inappdailog

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.app.storytimeai.R
import com.app.storytimeai.databinding.LowCreditPopupBinding
import com.app.storytimeai.subscription.CreditPurchaseActivity
import com.app.storytimeai.subscription.PremiumActivity
import com.app.storytimeai.util.UserInfo
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

class LowCreditPopUp : BaseInAppPopBottomSheet() {
    /**
     * Assigned in onCreateView; reading it earlier, for example from onCreate, throws because it
     * is lateinit.
     */
    lateinit var binding: LowCreditPopupBinding
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = LowCreditPopupBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before the dialog is built so that the sheet dialog uses this theme.
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The type check skips the behavior settings when no BottomSheetDialog backs the fragment.
        val dialog = dialog
        if (dialog is BottomSheetDialog) {
            val behavior = dialog.behavior
            behavior.isDraggable = true
            // Opens fully expanded instead of peeking, and maxHeight caps the sheet at 3600 px.
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            behavior.maxHeight = 3600
        }
        // The share credit value appears twice in the sentence, and every part is joined by a
        // single space.
        binding.tv7.text =
            getString(R.string.by_using_share) + " " + UserInfo.getShareCredit(requireContext()) + " " + getString(
                R.string.credits2
            ) + " " + getString(R.string.for_a_free_book) + " " + UserInfo.getShareCredit(requireContext()) + " " + getString(
                R.string.credits2
            ) + " " + getString(R.string.too)


        // The available count is truncated to an Int, and the remainder is computed as 10 minus
        // the raw value and then truncated; for example, 3 credits reads "3" and "7", and 2.5
        // credits reads "2" and "7".
        if (UserInfo.getAvailableCredit(requireActivity()) > 1) {
            binding.tv2.text =
                getString(R.string.low_credit_text1) + " " + UserInfo.getAvailableCredit(requireActivity()).toInt() + " " + getString(
                    R.string.credits
                ) + getString(R.string.low_credit_text3) + " " + (10 - UserInfo.getAvailableCredit(
                    requireActivity()
                )).toInt() + " " + getString(R.string.low_credit_text4)
        } else {
            binding.tv2.text =
                getString(R.string.low_credit_text1) + " " + UserInfo.getAvailableCredit(requireActivity()).toInt() + " " + getString(
                    R.string.credits
                ) + " " + getString(R.string.low_credit_text3) + " " +
                        (10 - UserInfo.getAvailableCredit(requireActivity())).toInt() + " " + getString(R.string.low_credit_text4)
        }

        // Non-premium users see the premium pitch with the word found by indexOf("Premium") set in
        // bold, and premium users get the credit bundle text instead.
        if (!UserInfo.getIsPremium(requireActivity())) {
            val string = getString(R.string.low_credit_buy_premium)
            val spannable: Spannable = SpannableStringBuilder(string)
            val start = string.indexOf("Premium")
            spannable.setSpan(
                StyleSpan(Typeface.BOLD),
                start,
                start + 8,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // Lets tv4 respond to taps on any clickable spans in its text.
            binding.tv4.movementMethod = LinkMovementMethod.getInstance()
            binding.tv4.setText(spannable, TextView.BufferType.SPANNABLE)
        } else {
            binding.tv4.text =
                getString(R.string.low_credit_buy_credit_bundle)
        }


        // Each icon is cached on disk in original and transformed form, and the bundled cover
        // drawable is shown if a load fails; Glide.with(this) ties the loads to this fragment's
        // lifecycle.
        Glide.with(this).load("https://assets.example/onesignal/share.png")
            .diskCacheStrategy(DiskCacheStrategy.ALL).error(R.drawable.blockpage3_cover).into(binding.image1)
        Glide.with(this).load("https://assets.example/onesignal/facebook.png")
            .diskCacheStrategy(DiskCacheStrategy.ALL).error(R.drawable.blockpage3_cover).into(binding.image2)
        Glide.with(this).load("https://assets.example/onesignal/twitter.png")
            .diskCacheStrategy(DiskCacheStrategy.ALL).error(R.drawable.blockpage3_cover).into(binding.image3)
        Glide.with(this).load("https://assets.example/onesignal/whatsapp.png")
            .diskCacheStrategy(DiskCacheStrategy.ALL).error(R.drawable.blockpage3_cover).into(binding.image4)
        // The share methods are inherited from BaseInAppPopBottomSheet, and each card dismisses
        // the sheet after calling one.
        binding.cvShare.setOnClickListener {
            inviteFriendBase()
            dismiss()
        }

        binding.cvWhatsapp.setOnClickListener {
            shareWhatsapp()
            dismiss()
        }

        binding.cvFacebook.setOnClickListener {
            shareFacebook()
            dismiss()
        }

        binding.cvTwitter.setOnClickListener {
            shareTwitter()
            dismiss()
        }

        // Reads the premium flag again at tap time, so the destination follows the current value
        // rather than the one used for tv4.
        binding.tvOk.setOnClickListener {
            if (!UserInfo.getIsPremium(requireActivity())) {
                val intent = Intent(requireActivity(), PremiumActivity::class.java)
                startActivity(intent)
                dismiss()
            } else {
                startActivity(Intent(requireActivity(), CreditPurchaseActivity::class.java))
                dismiss()
            }
        }

        // The close icon and tv3 both only dismiss the sheet.
        binding.ivClose.setOnClickListener {
            dismiss()
        }
        binding.tv3.setOnClickListener {
            dismiss()
        }
    }

}
