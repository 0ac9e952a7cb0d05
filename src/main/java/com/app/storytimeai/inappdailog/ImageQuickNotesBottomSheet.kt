/*
 * Shows a bottom sheet about redrawing images that also invites the user to share the app for
 * credits. onViewCreated records that the info was shown, expands the sheet, fills the credit
 * text, calls inItClick to wire the controls and loads four share icons with Glide. The WhatsApp,
 * Facebook and Twitter cards pass a referral message from sharingLinkText, which builds a Branch
 * short link carrying the user name and referral code. The generic share card uses the base invite
 * call instead.
 */
package com.app.storytimeai.inappdailog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.app.storytimeai.R
import com.app.storytimeai.bottomsheet.BaseBottomSheet
import com.app.storytimeai.databinding.ImageQuickNotesBottomSheetBinding
import com.app.storytimeai.util.UserInfo
import com.app.storytimeai.viewModel.SubscriptionViewModel
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import io.branch.indexing.BranchUniversalObject
import io.branch.referral.util.LinkProperties

class ImageQuickNotesBottomSheet : BaseBottomSheet() {
    lateinit var viewModel: SubscriptionViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
        super.onCreate(savedInstanceState)
        arguments?.let {
            from = it.getString(from).toString()
        }
    }

    lateinit var binding: ImageQuickNotesBottomSheetBinding
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = ImageQuickNotesBottomSheetBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The shown flag is set to true each time the view is created, before the user touches the
        // checkbox. The checkbox listener may overwrite it later.
        UserInfo.setRedrawImageInfoShown(requireContext(), true)
        val dialog = dialog
        // Opens the sheet fully expanded, keeps it draggable and caps its height at 3600 pixels;
        // this is skipped if the dialog is not a BottomSheetDialog.
        if (dialog is BottomSheetDialog) {
            val behavior = dialog.behavior
            behavior.isDraggable = true  // Enable dragging
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            val maxHeightInPixels = 3600
            behavior.maxHeight = maxHeightInPixels
        }
        // The share credit is read twice and fills both slots, so a credit of 5 reads
        // "<by_using_share> 5 <credits2> <for_a_free_book> 5 <credits2> <too>".
        binding.tv2.text =
            "${getString(R.string.by_using_share)} ${(UserInfo.getShareCredit(requireContext()))} ${
                getString(
                    R.string.credits2
                )
            } ${getString(R.string.for_a_free_book)} ${
                (UserInfo.getShareCredit(
                    requireContext()
                ))
            } ${getString(R.string.credits2)} ${getString(R.string.too)}"
        // inItClick needs binding, which onCreateView has already inflated, and it attaches the
        // listeners before the icon loads start.
        inItClick()
        Glide.with(this).load("https://cdn.example/onesignal/share.png").diskCacheStrategy(DiskCacheStrategy.ALL)
            .error(R.drawable.blockpage3_cover)
            .into(binding.image1)

        Glide.with(this).load("https://cdn.example/onesignal/facebook.png").diskCacheStrategy(DiskCacheStrategy.ALL)
            .error(R.drawable.blockpage3_cover)
            .into(binding.image2)

        Glide.with(this).load("https://cdn.example/onesignal/twitter.png").diskCacheStrategy(DiskCacheStrategy.ALL)
            .error(R.drawable.blockpage3_cover)
            .into(binding.image3)

        Glide.with(this).load("https://cdn.example/onesignal/whatsapp.png").diskCacheStrategy(DiskCacheStrategy.ALL)
            .error(R.drawable.blockpage3_cover)
            .into(binding.image4)
    }

    fun inItClick() {

        // Changing the checkbox rewrites the same flag that onViewCreated set to true, so
        // unchecking it turns the flag back to false.
        binding.termsAndCondition.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                UserInfo.setRedrawImageInfoShown(requireContext(), true)

            } else {
                UserInfo.setRedrawImageInfoShown(requireContext(), false)
            }
        }
        binding.cvShare.setOnClickListener {
            this.inviteFriendBase()
            dismiss()
        }

        binding.cvWhatsapp.setOnClickListener {
            // sharingLinkText is evaluated on each tap, so a new short link is requested every
            // time one of these cards is pressed.
            this.shareWhatsapp(sharingLinkText())
            dismiss()
        }

        binding.cvFacebook.setOnClickListener {
            this.shareFacebook(sharingLinkText())
            dismiss()
        }
        binding.cvTwitter.setOnClickListener {
            this.shareTwitter(sharingLinkText())
            dismiss()
        }

    }

    /**
     * Builds the referral message. With referral code ABC it returns "<use_my_referral> ABC
     * <get_free_credit2> \n" followed by the short link. The link is requested with channel "app",
     * feature "invite" and control parameters for the account name, the referral code and an
     * open_page of "referralCode".
     */
    fun sharingLinkText(): String {
        val referralCode = UserInfo.getReferalCode(requireActivity())
        val shareLinkText=BranchUniversalObject()
            .setContentIndexingMode(BranchUniversalObject.CONTENT_INDEX_MODE.PUBLIC)
            .getShortUrl(requireActivity(),LinkProperties()
                .setChannel("app")
                .setFeature("invite")
            .addControlParameter("user_name", UserInfo.getAccountName(requireActivity()))
            .addControlParameter("referral_code", referralCode)
            .addControlParameter("open_page", "referralCode"))
        return getString(R.string.use_my_referral)+" "+referralCode +" "+getString(R.string.get_free_credit2)+" \n"+shareLinkText

    }


    companion object {
        // Current source value; its value is also used as the argument key
        private var from = "from"
        /**
         * Creates the sheet with from1 packed into a new arguments bundle; nothing else is set
         * before it is shown.
         */
        fun newInstance(from1: String): ImageQuickNotesBottomSheet {
            val fragment = ImageQuickNotesBottomSheet()
            val args = Bundle()
            args.putString(from, from1)
            fragment.arguments = args
            return fragment
        }
    }

}
