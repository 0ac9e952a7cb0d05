/*
 * Shows a bottom sheet whose texts describe the starting credit and the share credit, with buttons
 * to share a referral link. newInstance puts the credit and creditAlphabet values into the
 * arguments. onCreate copies them into companion fields. onViewCreated then expands the sheet,
 * records the first-time flag, builds the texts, wires the buttons through inItClick and loads
 * four icons. The WhatsApp, Facebook and Twitter buttons pass sharingLinkText to shareWithLink as
 * a lambda, so the referral text is built only when shareWithLink calls it.
 */
package com.app.storytimeai.bottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment

import com.app.storytimeai.R
import com.app.storytimeai.databinding.InitialCreditBottomsheetBinding
import com.app.storytimeai.util.UserInfo
import com.app.storytimeai.viewModel.SubscriptionViewModel
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

import io.branch.indexing.BranchUniversalObject
import io.branch.referral.util.LinkProperties

class InitialCreditBottomSheet : BaseBottomSheet() {

    lateinit var viewModel: SubscriptionViewModel

    /**
     * Assigned in onCreateView, so reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: InitialCreditBottomsheetBinding

    companion object {
        /**
         * After onCreate this holds the credit argument, not the key; as a companion field it is
         * shared by every instance of the sheet.
         */
        private var credit = "credit"
        private var creditAlphabet = "creditAlphabet"
        /**
         * Writes under the literal keys "credit" and "creditAlphabet", which are the same keys
         * onCreate reads back.
         */
        fun newInstance(credit1: String, creditAlphabet1: String) = InitialCreditBottomSheet().apply {
            val bundle = Bundle()
            bundle.putString("credit", credit1)
            bundle.putString("creditAlphabet", creditAlphabet1)
            arguments = bundle
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The style must be set before super.onCreate so the dialog is built with the custom
        // bottom sheet theme.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
        super.onCreate(savedInstanceState)
        arguments?.apply {
            // A missing key makes getString return null, and toString turns that into the text
            // "null", which credit.toInt() in inItClick then rejects with NumberFormatException.
            credit = getString("credit").toString()
            creditAlphabet = getString("creditAlphabet").toString()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = InitialCreditBottomsheetBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val dialog = dialog
        // Only a BottomSheetDialog exposes a behavior, so with any other dialog the sheet keeps
        // its default state.
        if (dialog is BottomSheetDialog) {
            val behavior: BottomSheetBehavior<*> = dialog.behavior
            behavior.isDraggable = true
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            // Caps the sheet height at 3600 pixels.
            behavior.maxHeight = 3600
        }
        // Stores true every time this view is created, before any button is pressed.
        UserInfo.setInitialCreditFirstTimeInApp(requireContext(), true)
        // The share credit value appears twice; with a share credit of 5 the text reads
        // by_using_share, 5, credits2, for_a_free_book, 5, credits2, too, joined by spaces.
        binding.tv2.text = getString(R.string.by_using_share) + " " +
                UserInfo.getShareCredit(requireContext()) + " " +
                getString(R.string.credits2) + " " +
                getString(R.string.for_a_free_book) + " " +
                UserInfo.getShareCredit(requireContext()) + " " +
                getString(R.string.credits2) + " " +
                getString(R.string.too)

        inItClick()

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
        // credit must parse as an integer: "12" picks the plural books2 string, while "10" or less
        // picks the singular book string.
        if (credit.toInt() > 10) {
            binding.tv1.text =
                getString(R.string.first_time_popUp_text1) + " " + creditAlphabet + " " + getString(
                    R.string.free
                ) + " " + getString(R.string.books2) + getString(R.string.first_time_popUp_text2)
        } else {
            binding.tv1.text =
                getString(R.string.first_time_popUp_text1) + " " + creditAlphabet + " " + getString(
                    R.string.free
                ) + " " + getString(R.string.book) + getString(R.string.first_time_popUp_text2)
        }

        binding.cvShare.setOnClickListener {
            // The sheet is dismissed right after the generic invite is started, unlike the other
            // three buttons, which leave it open.
            inviteFriendBase()
            dismiss()
        }

        binding.cvWhatsapp.setOnClickListener {
            // sharingLinkText is passed uncalled, so the referral link is built only when
            // shareWithLink runs the lambda and passes the result to shareWhatsapp.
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
        // The user name, referral code and a target page go in as control parameters of the short
        // link.
        val lp = LinkProperties()
            .setChannel("app")
            .setFeature("invite")
            .addControlParameter("user_name", UserInfo.getAccountName(requireActivity()))
            .addControlParameter("referral_code", referralCode)
            .addControlParameter("open_page", "referralCode")
        // The synchronous getShortUrl returns the link string directly rather than through a
        // callback.
        val link = buo.getShortUrl(requireActivity(), lp)
        // For example, with referral code AB12 this yields use_my_referral text, " AB12 ",
        // get_free_credit2 text, then a newline and the short link.
        return getString(R.string.use_my_referral) + " " + referralCode + " " + getString(R.string.get_free_credit2) + " \n" + link
    }
}
