/*
 * Shows a bottom sheet that offers to convert a story to video and to earn credits by sharing.
 * newInstance stores the video type in the fragment arguments, and onCreate copies it into type.
 * onViewCreated then uses type to pick which AppConstant price decides the convert button label.
 * The sheet also fills the share-credit text, loads four share icons with Glide and wires each
 * share card to a base-class share call followed by dismiss. The convert button sends a local
 * broadcast that other screens can listen for.
 */
package com.app.storytimeai.inappdailog

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.app.storytimeai.R
import com.app.storytimeai.constant.AppConstant
import com.app.storytimeai.databinding.ConvertToVideoInAppPopupBinding
import com.app.storytimeai.util.UserInfo
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

class CovertToVideoPopUp : BaseInAppPopBottomSheet() {
    lateinit var binding: ConvertToVideoInAppPopupBinding

    // Current video type
    private var type = "small"

    companion object {
        // Argument key for the video type
        private const val ARG_TYPE = "type"
        /**
         * The value is stored under ARG_TYPE, and onCreate reads it back with
         * that same key.
         */
        fun newInstance(type1 : String): CovertToVideoPopUp {
            val fragment = CovertToVideoPopUp()
            val args = Bundle()
            args.putString(ARG_TYPE, type1)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = ConvertToVideoInAppPopupBinding.inflate(inflater, container, false)
        return binding.root
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        // setStyle runs before super.onCreate so the custom bottom sheet theme is set before the
        // dialog is built.
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
        super.onCreate(savedInstanceState)
        arguments?.let {
            type = it.getString(ARG_TYPE).toString()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val dialog = dialog
        // Opens the sheet fully expanded, keeps it draggable and lets it grow to 3600 pixels tall;
        // this is skipped if the dialog is not a BottomSheetDialog.
        if (dialog is BottomSheetDialog) {
            val behavior = dialog.behavior
            behavior.isDraggable = true  // Enable dragging
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            val maxHeightInPixels = 3600
            behavior.maxHeight = maxHeightInPixels
        }
        // The same share credit is read twice and placed in both slots, so a credit of 5 gives
        // "<by_using_share> 5 <credits2> <for_a_free_book> 5 <credits2> <too>", with single spaces
        // between the parts.
        binding.tv7.text =
            "${getString(R.string.by_using_share)} ${(UserInfo.getShareCredit(requireContext()))} ${
                getString(
                    R.string.credits2
                )
            } ${getString(R.string.for_a_free_book)} ${
                (UserInfo.getShareCredit(
                    requireContext()
                ))
            } ${getString(R.string.credits2)} ${getString(R.string.too)}"
        // An empty type is priced like "small". In every branch, the free label appears only when
        // the matching amount equals 0 after toInt().
        if (type.isNullOrEmpty()){
            if (AppConstant.CREATE_VIDEO_AMOUNT.toInt() == 0) {
                binding.tv2.text = getString(R.string.convert_for_free_now)
            } else {
                binding.tv2.text = getString(R.string.convert_now)
            }
        }else{
            if (type == "small"){
                if (AppConstant.CREATE_VIDEO_AMOUNT.toInt() == 0) {
                    binding.tv2.text = getString(R.string.convert_for_free_now)
                } else {
                    binding.tv2.text = getString(R.string.convert_now)
                }
            }else if(type == "medium"){
                if (AppConstant.CREATE_LONG_VIDEO_AMOUNT.toInt() == 0) {
                    binding.tv2.text = getString(R.string.convert_for_free_now)
                } else {
                    binding.tv2.text = getString(R.string.convert_now)
                }
            }else{
                // Any type other than "small" or "medium" ends up here and is priced by
                // CREATE_EXTRA_LONG_VIDEO_AMOUNT.
                if (AppConstant.CREATE_EXTRA_LONG_VIDEO_AMOUNT.toInt() == 0) {
                    binding.tv2.text = getString(R.string.convert_for_free_now)
                } else {
                    binding.tv2.text = getString(R.string.convert_now)
                }
            }

        }

        // The preference is written on every change, so checking the box and then unchecking it
        // leaves the flag false.
        binding.termsAndCondition.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                UserInfo.setConvertToVideoPopUpShown(requireActivity(), true)
            } else {
                UserInfo.setConvertToVideoPopUpShown(requireActivity(), false)
            }
        }
        // Each icon is cached on disk in both original and transformed form, and the bundled cover
        // drawable is shown if loading fails.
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



        // Every share card runs its base-class share action and then closes the sheet at once.
        binding.cvShare.setOnClickListener {
            this.inviteFriendBase()
            dismiss()
        }

        binding.cvWhatsapp.setOnClickListener {
            this.shareWhatsapp()
            dismiss()
        }

        binding.cvFacebook.setOnClickListener {
            this.shareFacebook()
            dismiss()
        }

        binding.cvTwitter.setOnClickListener {
            this.shareTwitter()
            dismiss()
        }
        binding.ivClose.setOnClickListener {
            dismiss()
        }
        // The broadcast is sent before the sheet closes. Unlike the share cards, dismiss is
        // deferred through delayTimer(600) instead of running immediately.
        binding.tv2.setOnClickListener {
            sendConvertToVideoFromPopUpBroadcast()
            delayTimer(600, completion = {
                dismiss()
            })

        }

    }

    /**
     * Sends an intent that carries only the action string and no extras through
     * LocalBroadcastManager, so only receivers registered in this app process for that exact
     * action get it.
     */
    private fun sendConvertToVideoFromPopUpBroadcast() {
        val intent = Intent("COVERT_TO_VIDEO_FROM_POP_UP")
        LocalBroadcastManager.getInstance(requireActivity()).sendBroadcast(intent)

    }


}
