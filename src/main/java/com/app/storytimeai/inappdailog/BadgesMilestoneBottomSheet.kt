/*
 * Shows a bottom sheet that announces a badge milestone (bronze, silver or gold) and offers ways
 * to share. newInstance stores the badge type in the fragment arguments. onCreate copies the type
 * into the instance field, and onViewCreated uses it to choose the heading, body, image and action
 * label, and to record through UserInfo that this milestone's sheet was shown. Each share card
 * calls an inherited share method and then dismisses the sheet. The redirect button writes the
 * shared AppConstant.GAMIFICATION_FRAGMENT_POSITION before it starts GamificationInfoActivity.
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
import com.app.storytimeai.databinding.BadgesMilestonePopupBinding
import com.app.storytimeai.gamification.GamificationInfoActivity
import com.app.storytimeai.util.UserInfo
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

class BadgesMilestoneBottomSheet  : BaseInAppPopBottomSheet() {

    /**
     * Assigned in onCreateView, so every read happens in onViewCreated or in the click listeners
     * it installs; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: BadgesMilestonePopupBinding

    /**
     * Badge type of this instance, read from the arguments in onCreate.
     */
    private var type = ""

    companion object {
        /**
         * Companion-level, so one value is shared by every instance. It serves as the Bundle key.
         */
        private var type = "type"

        /**
         * Use this instead of the constructor, because onCreate reads the type only from the
         * arguments, and arguments are kept when the fragment is re-created.
         */
        fun newInstance(type1: String): BadgesMilestoneBottomSheet {
            val fragment2 = BadgesMilestoneBottomSheet()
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
        // attachToRoot is false because the dialog host adds the returned root view itself.
        binding = BadgesMilestonePopupBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        // The theme is set before super.onCreate so that it is in place when the dialog is built.
        setStyle(
            DialogFragment.STYLE_NORMAL,
            R.style.CustomBottomSheetDialogTheme
        )
        super.onCreate(savedInstanceState)
        // Read the badge type from the arguments
        arguments?.let {
            // getString returns null for a missing key, and toString turns that into the text
            // "null", which matches no branch of the when below.
            type = it.getString(Companion.type).toString()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The checked cast means a host dialog of another type skips the behavior setup instead of
        // throwing.
        if (dialog is BottomSheetDialog) {
            val bottomSheetDialog = dialog as BottomSheetDialog
            val behavior = bottomSheetDialog.behavior
            behavior.isDraggable = true
            // Opening in the expanded state shows the whole sheet rather than its peek height;
            // maxHeight is a pixel cap on how tall it can grow.
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            behavior.maxHeight = 4200
        }

        // Only these three values change the content or set a UserInfo flag; any other type keeps
        // the layout's default text and image.
        when (type) {
            "bronze" -> {
                UserInfo.setBronzeMilestoneDrawerShown(requireContext(),true)
                binding.tv1.setText(getString(R.string.bronze_milestone_heading))
                // The body joins the milestone text, the bronze credit amount, the bronze body,
                // the silver credit amount as the next target, and the closing text, with single
                // spaces around each number.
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
                // Gold has no next level, so the body names only the gold credit and the redirect
                // button is removed from the layout.
                binding.tv2.setText(getString(R.string.milestone_body) + " ${AppConstant.BADGE_GOLD_CREDIT} " + getString(R.string.gold_milestone_body))
                binding.iv1.setImageResource(R.drawable.gold)
                binding.redirectAction.visibility = View.GONE
            }
        }
        // UserInfo.getShareCredit is called twice, once for each credits phrase in the sentence.
        binding.tv7.setText(getString(R.string.by_using_share) + " " + UserInfo.getShareCredit(requireContext())+" "+getString(R.string.credits2)+" "+getString(R.string.for_a_free_book)+" "+UserInfo.getShareCredit(requireContext())+" "+getString(R.string.credits2)+" "+getString(R.string.too))

        // Glide caches each icon on disk and shows blockpage3_cover if the load fails; with(this)
        // binds the request to this fragment's lifecycle.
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

        // Each share card starts its inherited share action first and only then dismisses the
        // sheet.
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

        // Bronze sets the position to 1 and silver to 2. The gold sheet hides this button, and any
        // other type leaves the previous shared value unchanged when the activity starts.
        binding.redirectAction.setOnClickListener {
            if (type == "bronze") {
                AppConstant.GAMIFICATION_FRAGMENT_POSITION = 1
            } else if (type == "silver") {
                AppConstant.GAMIFICATION_FRAGMENT_POSITION = 2
            }
            startActivity(Intent(requireContext(), GamificationInfoActivity::class.java))
            this.dismiss()
        }
    }

}
