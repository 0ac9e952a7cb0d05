/*
 * Tablet version of the badge milestone sheet, built on BadgesMilestonePopupTabletBinding.
 * newInstance puts the badge type into the arguments under the companion key, and onCreate copies
 * it into badgeType. onViewCreated then expands the sheet, fills the heading, body and badge image
 * for bronze, silver or gold, and records through UserInfo that the matching milestone was shown.
 * The share cards and the close icon dismiss the sheet. The redirect button sets
 * AppConstant.GAMIFICATION_FRAGMENT_POSITION before it opens GamificationInfoActivity.
 */
package com.app.storytimeai.inappdailog

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.app.storytimeai.R
import com.app.storytimeai.constant.AppConstant
import com.app.storytimeai.databinding.BadgesMilestonePopupTabletBinding
import com.app.storytimeai.gamification.GamificationInfoActivity
import com.app.storytimeai.util.UserInfo
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

class BadgesMilestoneBottomSheetTablet  : BaseInAppPopBottomSheet() {

    /**
     * Set in onCreateView; only onViewCreated and the listeners it registers read it, so it is
     * always initialised by then.
     */
    lateinit var binding: BadgesMilestonePopupTabletBinding

    /**
     * Starts as the literal "type" and stays that way when there are no arguments; that value
     * matches no branch of the when below.
     */
    private var badgeType = "type"

    companion object {
        /**
         * This is a companion-level value shared by all instances. It acts as the Bundle key.
         */
        private var type = "type"

        /**
         * The type has to arrive through this factory, because the arguments Bundle is the only
         * source onCreate reads.
         */
        fun newInstance(type1: String): BadgesMilestoneBottomSheetTablet {
            val fragment2 = BadgesMilestoneBottomSheetTablet()
            val args = Bundle()
            args.putString(type, type1)
            fragment2.arguments = args
            return fragment2
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching, so the dialog container adds the root view itself.
        binding = BadgesMilestonePopupTabletBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        // Called ahead of super.onCreate so that CustomBottomSheetDialogTheme applies when the
        // dialog is created.
        setStyle(
            DialogFragment.STYLE_NORMAL,
            R.style.CustomBottomSheetDialogTheme
        )
        super.onCreate(savedInstanceState)
        // Read the badge type from the arguments
        arguments?.let {
            // A missing key gives null, which toString turns into "null", so the content keeps its
            // layout defaults.
            badgeType = it.getString(type).toString()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Behavior tweaks apply only when the dialog really is a BottomSheetDialog; otherwise they
        // are skipped without an error.
        if (dialog is BottomSheetDialog) {
            val bottomSheetDialog = dialog as BottomSheetDialog
            val behavior = bottomSheetDialog.behavior
            behavior.isDraggable = true
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            // Opens fully expanded and limits the sheet height to this many pixels.
            behavior.maxHeight = 4200
        }

        // Unknown types skip both the content setup and the UserInfo milestone flags.
        when (badgeType) {
            "bronze" -> {
                UserInfo.setBronzeMilestoneDrawerShown(requireContext(),true)
                binding.tv1.setText(getString(R.string.bronze_milestone_heading))
                // For example, the text reads: milestone text, the bronze credit, bronze body
                // text, the silver credit, then the second bronze text.
                binding.tv2.setText(getString(R.string.milestone_body) + " ${AppConstant.BADGE_BRONZE_CREDIT} " + getString(R.string.bronze_milestone_body) + " ${AppConstant.BADGE_SILVER_CREDIT} " + getString(R.string.bronze_milestone_body2))
                binding.redirectAction.setText(getString(R.string.bronze_milestone_action))
                binding.iv1.setImageResource(R.drawable.bronze)
            }
            "silver" -> {
                UserInfo.setSilverMilestoneDrawerShown(requireContext(),true)
                binding.tv1.setText(getString(R.string.silver_milestone_heading))
                binding.tv2.setText(getString(R.string.milestone_body) + " ${AppConstant.BADGE_SILVER_CREDIT} " + getString(R.string.silver_milestone_body) + " ${AppConstant.BADGE_GOLD_CREDIT} " + getString(R.string.silver_milestone_body2))
                binding.redirectAction.setText(getString(R.string.silver_milestone_action))
                binding.iv1.setImageResource(R.drawable.silver)
            }
            "gold" -> {
                UserInfo.setGoldMilestoneDrawerShown(requireContext(),true)
                binding.tv1.setText(getString(R.string.gold_milestone_heading))
                // Only the gold credit is shown, because gold is the last tier, and the redirect
                // action is hidden.
                binding.tv2.setText(getString(R.string.milestone_body) + " ${AppConstant.BADGE_GOLD_CREDIT} " + getString(R.string.gold_milestone_body))
                binding.iv1.setImageResource(R.drawable.gold)
                binding.redirectAction.visibility = View.GONE
            }
        }
        // The share credit amount appears twice, and each occurrence comes from its own UserInfo
        // call.
        binding.tv7.setText(getString(R.string.by_using_share) + " " + UserInfo.getShareCredit(requireContext())+" "+getString(R.string.credits2)+" "+getString(R.string.for_a_free_book)+" "+UserInfo.getShareCredit(requireContext())+" "+getString(R.string.credits2)+" "+getString(R.string.too))

        // Each icon loads with disk caching of both source and resized data; if the load fails,
        // blockpage3_cover appears instead.
        Glide.with(this)
            .load("https://assets.example/onesignal/share.png")
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .error(R.drawable.blockpage3_cover)
            .into(binding.image1)

        Glide.with(this)
            .load("https://assets.example/onesignal/facebook.png")
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .error(R.drawable.blockpage3_cover)
            .into(binding.image2)

        Glide.with(this)
            .load("https://assets.example/onesignal/twitter.png")
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .error(R.drawable.blockpage3_cover)
            .into(binding.image3)

        Glide.with(this)
            .load("https://assets.example/onesignal/whatsapp.png")
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .error(R.drawable.blockpage3_cover)
            .into(binding.image4)

        // Every share card runs its share helper and then closes the sheet.
        binding.cvShare.setOnClickListener {
            inviteFriendBase()
            this.dismiss()
        }

        binding.cvWhatsapp.setOnClickListener {
            shareWhatsapp()
            this.dismiss()
        }

        binding.cvFacebook.setOnClickListener {
            shareFacebook()
            this.dismiss()
        }

        binding.cvTwitter.setOnClickListener {
            shareTwitter()
            this.dismiss()
        }

        binding.ivClose.setOnClickListener {
            this.dismiss()
        }

        // Writes the shared tab position (bronze 1, silver 2) before the activity starts; for
        // other types the last stored value is kept.
        binding.redirectAction.setOnClickListener {
            if (badgeType == "bronze") {
                AppConstant.GAMIFICATION_FRAGMENT_POSITION = 1
            } else if (badgeType == "silver") {
                AppConstant.GAMIFICATION_FRAGMENT_POSITION = 2
            }
            startActivity(Intent(requireContext(), GamificationInfoActivity::class.java))
            this.dismiss()
        }
    }

}
