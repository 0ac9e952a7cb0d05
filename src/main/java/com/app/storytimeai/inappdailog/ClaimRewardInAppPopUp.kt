/*
 * Shows a bottom sheet after a reward claim that lists the claimed credits, bonus and streak, and
 * offers share buttons. Callers create it through newInstance, which stores the three strings in
 * the arguments bundle. onCreate reads them back into fields. onViewCreated then expands the
 * sheet, fills in the texts, loads four icons with Glide, and wires each share card to a
 * base-class helper followed by dismiss(). Because the values travel in arguments, they are
 * restored when the fragment is recreated.
 */
package com.app.storytimeai.inappdailog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.app.storytimeai.R
import com.app.storytimeai.databinding.ClaimRewardInAppPopupBinding
import com.app.storytimeai.util.UserInfo
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

class ClaimRewardInAppPopUp : BaseInAppPopBottomSheet() {
    /**
     * Assigned in onCreateView, so reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ClaimRewardInAppPopupBinding

    /**
     * Empty by default, so the texts still render when no arguments bundle exists.
     */
    private var claimedCredit = ""
    private var bonus = ""
    private var streak = ""


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = ClaimRewardInAppPopupBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before the dialog is built so that the custom bottom-sheet theme applies to it.
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
        super.onCreate(savedInstanceState)
        arguments?.let {
            // toString() turns a missing key's null into the text "null", so an absent value is
            // displayed as that word rather than as blank.
            claimedCredit = it.getString(claimedCreditKey).toString()
            bonus = it.getString(bonusKey).toString()
            streak = it.getString(streakKey).toString()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // as? yields null for any other dialog type, and then the behavior setup is skipped.
        val bottomSheetDialog = dialog as? BottomSheetDialog
        bottomSheetDialog?.let {
            val behavior = it.behavior


            behavior.isDraggable = true // Enable dragging
            behavior.state = BottomSheetBehavior.STATE_EXPANDED // Start in expanded state
            behavior.maxHeight = 4200
        }

        // The share credit from UserInfo appears twice. With a value of 5, the text reads
        // "<by_using_share> 5 <credits2> <for_a_free_book> 5 <credits2> <too>".
        binding.tv7.text = getString(R.string.by_using_share) +
                " " + UserInfo.getShareCredit(
            requireContext()
        ) + " " +
                getString(R.string.credits2) + " " +
                getString(R.string.for_a_free_book) + " " +
                UserInfo.getShareCredit(requireContext()) + " " + getString(R.string.credits2) + " " + getString(
            R.string.too
        )
        // With claimedCredit "10", this reads "<you_claimed> 10 <credit> <today>".
        binding.tv2.text = getString(R.string.you_claimed) + " " +
                claimedCredit + " " + getString(R.string.credit) + " " + getString(R.string.today)
        binding.tv3.text = getString(R.string.bonus_credits) + " " +
                bonus
        binding.tv4.text = getString(R.string.daily_streak) + " " + streak

        // Glide.with(this) ties each request to the fragment's lifecycle. DiskCacheStrategy.ALL
        // caches both the source and the transformed image, and the local cover drawable is shown
        // if loading fails.
        Glide.with(this).load("https://cdn.example/onesignal/share.png")
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .error(R.drawable.blockpage3_cover).into(binding.image1)

        Glide.with(this).load("https://cdn.example/onesignal/facebook.png")
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .error(R.drawable.blockpage3_cover).into(binding.image2)
        Glide.with(this).load("https://cdn.example/onesignal/twitter.png")
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .error(R.drawable.blockpage3_cover).into(binding.image3)
        Glide.with(this).load("https://cdn.example/onesignal/whatsapp.png")
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .error(R.drawable.blockpage3_cover).into(binding.image4)
        // Each card runs its share before dismiss(), while the fragment is still attached and
        // requireActivity() still succeeds.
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
        binding.ivClose.setOnClickListener {
            dismiss()
        }
        // Tapping the bonus line also closes the sheet, the same as the close icon.
        binding.tv3.setOnClickListener {
            dismiss()
        }
    }


    companion object {
        // Argument keys
        private const val claimedCreditKey = "claimedCredit"
        private const val bonusKey = "bonus"
        private const val streakKey = "streak"
        /**
         * Stores the values as arguments rather than constructor parameters, because the system
         * recreates fragments through the no-argument constructor and restores only the bundle
         * that onCreate reads.
         */
        fun newInstance(claimedCredit1: String, bonus1: String, streak1: String): ClaimRewardInAppPopUp {
            val fragment = ClaimRewardInAppPopUp()
            val args = Bundle().apply {
                putString(claimedCreditKey, claimedCredit1)
                putString(bonusKey, bonus1)
                putString(streakKey, streak1)
            }
            fragment.arguments = args
            return fragment
        }
    }

}
