/*
 * Shows a bottom sheet with share targets that states how many credits sharing earns, plus a
 * checkbox whose state is saved through UserInfo. The setup mirrors LowCreditPopUp without the
 * credit counts or the upgrade button. onCreate sets the theme, onCreateView inflates the binding,
 * and onViewCreated sets the texts, icons and listeners. Every share card runs an inherited share
 * method and then dismisses the sheet.
 */
package com.app.storytimeai.inappdailog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.app.storytimeai.R
import com.app.storytimeai.databinding.SharingOnStoryCreationInAppPopupBinding
import com.app.storytimeai.util.UserInfo
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

class SharingOnStoryCreationPopUp : BaseInAppPopBottomSheet() {
    /**
     * Lateinit, so it is valid only from onCreateView onward.
     */
    lateinit var binding: SharingOnStoryCreationInAppPopupBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = SharingOnStoryCreationInAppPopupBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before the dialog exists so that the sheet uses this theme.
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val dialog = dialog
        // Skipped when no BottomSheetDialog backs the fragment; otherwise the sheet is draggable,
        // opens expanded and is capped at 3600 px.
        if (dialog is BottomSheetDialog) {
            val behavior = dialog.behavior
            behavior.isDraggable = true
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            behavior.maxHeight = 3600
        }

        // The share credit value is inserted twice, with every part joined by a single space.
        binding.tv7.text =
            getString(R.string.by_using_share) + " " + UserInfo.getShareCredit(requireContext()) + " " + getString(
                R.string.credits2
            ) + " " + getString(R.string.for_a_free_book) + " " + UserInfo.getShareCredit(requireContext()) + " " + getString(
                R.string.credits2
            ) + " " + getString(R.string.too)

        // The stored flag mirrors the checkbox, so checking writes true and unchecking writes
        // false. It is written only on a change, so closing the sheet without touching the box
        // leaves the stored value as it was. The box's starting state comes from the layout, not
        // from this flag.
        binding.termsAndCondition.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked){
                UserInfo.setShareOnStoryCreationPopUpShown(requireActivity(), true)
            }else{
                UserInfo.setShareOnStoryCreationPopUpShown(requireActivity(), false)
            }
        }

        // Cached on disk in all forms, and the bundled cover drawable replaces any icon that fails
        // to load.
        Glide.with(this).load("https://assets.example/onesignal/share.png")
            .diskCacheStrategy(DiskCacheStrategy.ALL).error(R.drawable.blockpage3_cover).into(
                binding.image1
            )
        Glide.with(this).load("https://assets.example/onesignal/facebook.png")
            .diskCacheStrategy(DiskCacheStrategy.ALL).error(R.drawable.blockpage3_cover).into(
                binding.image2
            )
        Glide.with(this).load("https://assets.example/onesignal/twitter.png")
            .diskCacheStrategy(DiskCacheStrategy.ALL).error(R.drawable.blockpage3_cover).into(
                binding.image3
            )
        Glide.with(this).load("https://assets.example/onesignal/whatsapp.png")
            .diskCacheStrategy(DiskCacheStrategy.ALL).error(R.drawable.blockpage3_cover).into(
                binding.image4
            )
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
        // Dismisses without writing the checkbox flag.
        binding.ivClose.setOnClickListener {
            dismiss()
        }
    }

}
