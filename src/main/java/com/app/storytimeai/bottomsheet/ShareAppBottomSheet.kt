/*
 * Shows a bottom sheet with buttons to share the app and a referral link, plus a close button.
 * newInstance stores the from argument. onCreate reads it back into the companion field.
 * onViewCreated expands the sheet, writes the share credit text, wires the buttons through
 * inItClick and loads four icons with Glide. The WhatsApp, Facebook and Twitter buttons hand
 * sharingLinkText to shareWithLink as a lambda, so the referral text with its short link is built
 * only when shareWithLink calls it.
 */
package com.app.storytimeai.bottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment

import com.app.storytimeai.R
import com.app.storytimeai.databinding.ShareAppBottomsheetBinding
import com.app.storytimeai.util.UserInfo
import com.app.storytimeai.viewModel.SubscriptionViewModel
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

import io.branch.indexing.BranchUniversalObject
import io.branch.referral.util.LinkProperties

class ShareAppBottomSheet : BaseBottomSheet() {

    lateinit var viewModel: SubscriptionViewModel

    /**
     * Set in onCreateView; every later step reads the views through it.
     */
    lateinit var binding: ShareAppBottomsheetBinding

    companion object {
        /**
         * Serves as the bundle key in newInstance and onCreate, and onCreate overwrites it with
         * the value stored under that key.
         */
        private var from = "from"
        fun newInstance(from1: String) = ShareAppBottomSheet().apply {
            val bundle = Bundle()
            bundle.putString(from, from1)
            arguments = bundle
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is applied before super.onCreate so the dialog created later uses it.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
        super.onCreate(savedInstanceState)
        arguments?.apply {
            from = getString(from).toString()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = ShareAppBottomsheetBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val dialog = dialog
        // The behavior is adjusted only when the dialog really is a BottomSheetDialog.
        if (dialog is BottomSheetDialog) {
            val behavior: BottomSheetBehavior<*> = dialog.behavior
            behavior.isDraggable = true
            // Opens fully expanded, with dragging still allowed.
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            behavior.maxHeight = 3600
        }
        // The share credit is read twice from UserInfo and joined with string resources by single
        // spaces.
        binding.tv2.text = getString(R.string.by_using_share) + " " +
                UserInfo.getShareCredit(requireContext()) + " " +
                getString(R.string.credits2) + " " +
                getString(R.string.for_a_free_book) + " " +
                UserInfo.getShareCredit(requireContext()) + " " +
                getString(R.string.credits2) + " " +
                getString(R.string.too)

        inItClick()

        // Glide.with(this) ties each load to this fragment's lifecycle; DiskCacheStrategy.ALL
        // keeps the images on disk, and blockpage3_cover is shown when a load fails.
        Glide.with(this)
            .load("https://cdn.example/onesignal/share.png")
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .error(R.drawable.blockpage3_cover)
            .into(binding.image1)

        Glide.with(this)
            .load("https://cdn.example/onesignal/facebook.png")
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .error(R.drawable.blockpage3_cover)
            .into(binding.image2)

        Glide.with(this)
            .load("https://cdn.example/onesignal/twitter.png")
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .error(R.drawable.blockpage3_cover)
            .into(binding.image3)
        Glide.with(this)
            .load("https://cdn.example/onesignal/whatsapp.png")
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .error(R.drawable.blockpage3_cover)
            .into(binding.image4)
    }

    fun inItClick() {
        // The close button only dismisses the sheet, without sharing.
        binding.ivCross.setOnClickListener {
            dismiss()
        }

        binding.cvShare.setOnClickListener {
            // The sheet is dismissed right after the generic invite starts.
            inviteFriendBase()
            dismiss()
        }

        binding.cvWhatsapp.setOnClickListener {
            // The lambda defers sharingLinkText until shareWithLink invokes it, and the result
            // goes to shareWhatsapp.
            shareWithLink({ sharingLinkText() }) { shareWhatsapp(it) }
        }

        binding.cvFacebook.setOnClickListener {
            shareWithLink({ sharingLinkText() }) { shareFacebook(it) }
        }

        binding.cvTwitter.setOnClickListener {
            shareWithLink({ sharingLinkText() }) { shareTwitter(it) }
        }
    }

    fun sharingLinkText(): String {
        // share Referral
        val referralCode = UserInfo.getReferalCode(requireActivity())
        val buo = BranchUniversalObject()
            .setContentIndexingMode(BranchUniversalObject.CONTENT_INDEX_MODE.PUBLIC)
        // Channel, feature and the three control parameters are attached to the short link that
        // getShortUrl builds.
        val lp = LinkProperties()
            .setChannel("app")
            .setFeature("invite")
            .addControlParameter("user_name", UserInfo.getAccountName(requireActivity()))
            .addControlParameter("referral_code", referralCode)
            .addControlParameter("open_page", "referralCode")
        val link = buo.getShortUrl(requireActivity(), lp)
        // The result is the referral code between two string resources, then a newline and the
        // short link.
        return getString(R.string.use_my_referral) + " " + referralCode + " " + getString(R.string.get_free_credit2) + " \n" + link
    }
}
