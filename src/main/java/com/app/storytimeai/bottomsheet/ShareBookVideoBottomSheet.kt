/*
 * Shows a bottom sheet for sharing a book or a video and builds the text each share target
 * receives. newInstance packs ten strings into the fragment arguments, and onCreate copies them
 * into companion fields. onViewCreated then expands the sheet, wires the click handlers and fills
 * the views. The "from" value picks the book or the video wording, icon and link fields. Each
 * share button builds a Branch short link with the user's referral code and passes the finished
 * text to shareWithLink and the chosen target.
 */
package com.app.storytimeai.bottomsheet

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.app.storytimeai.R
import com.app.storytimeai.databinding.ShareStoryVideoBottomsheetBinding
import com.app.storytimeai.util.UserInfo
import com.app.storytimeai.viewModel.SubscriptionViewModel
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import io.branch.indexing.BranchUniversalObject
import io.branch.referral.util.LinkProperties

class ShareBookVideoBottomSheet : BaseBottomSheet(
) {
    /**
     * These fields start out holding their own key names and are overwritten in onCreate. Because
     * they live in the companion, every instance reads and writes the same values, so the sheet
     * created most recently decides what any shown sheet displays and shares.
     */
    companion object {
        private var from = "from"
        private var image = "image"
        private var storyTitle = "storyTitle"
        private var name = "name"
        private var storyId = "storyId"
        private var videoUrl = "videoUrl"
        private var categoryId = "categoryId"
        private var videoId = "videoId"
        private var videoTitle = "videoTitle"
        private var videoType = "videoType"

        /**
         * Each value is stored under a literal key, and onCreate reads it back with the same
         * literal, so renaming a key means changing both places.
         */
        fun newInstance(
            from1: String,
            image1: String,
            storyTitle1: String,
            name1: String,
            storyId1: String,
            videoUrl1: String,
            categoryId1: String,
            videoId1: String,
            videoTitle1: String,
            videoType1: String
        ): ShareBookVideoBottomSheet {
            val shareBottomSheet = ShareBookVideoBottomSheet()
            val args = Bundle()
            args.putString("from", from1)
            args.putString("image", image1)
            args.putString("storyTitle", storyTitle1)
            args.putString("name", name1)
            args.putString("storyId", storyId1)
            args.putString("videoUrl", videoUrl1)
            args.putString("categoryId", categoryId1)
            args.putString("videoId", videoId1)
            args.putString("videoTitle", videoTitle1)
            args.putString("videoType", videoType1)
            shareBottomSheet.arguments = args
            return shareBottomSheet
        }
    }

    lateinit var viewModel: SubscriptionViewModel
    lateinit var binding: ShareStoryVideoBottomsheetBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        // DialogFragment builds its dialog after onCreate, so the style has to be set here for the
        // custom theme to apply to that dialog.
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
        super.onCreate(savedInstanceState)
        // A missing key gives null, and toString() turns that into the text "null". That is why
        // the creator-name check below also compares against "null".
        arguments?.let {
            from = it.getString("from").toString()
            image = it.getString("image").toString()
            storyTitle = it.getString("storyTitle").toString()
            name = it.getString("name").toString()
            storyId = it.getString("storyId").toString()
            videoUrl = it.getString("videoUrl").toString()
            categoryId = it.getString("categoryId").toString()
            videoId = it.getString("videoId").toString()
            videoTitle = it.getString("videoTitle").toString()
            videoType = it.getString("videoType").toString()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = ShareStoryVideoBottomsheetBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The dialog can be null or another dialog type, so the behavior is only adjusted when it
        // really is a BottomSheetDialog.
        if (dialog is BottomSheetDialog) {
            val bottomSheetDialog = dialog as BottomSheetDialog
            val behavior = bottomSheetDialog.behavior
            behavior.isDraggable = true
            // Expanded skips the collapsed peek height so the whole sheet shows at once. maxHeight
            // is in pixels.
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            behavior.maxHeight = 3600


        }

        // Both calls use binding, which onCreateView has already set by the time this runs.
        inItClick()
        typeCondition()
    }

    private fun typeCondition() {

        // The four share-target icons come from fixed remote images cached on disk. If a load
        // fails, the cover placeholder drawable is shown in its place.
        Glide.with(this)
            .load("https://media-bucket.example/onesignal/share.png")
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .error(R.drawable.blockpage3_cover).into(binding.image1)
        Glide.with(this)
            .load("https://media-bucket.example/onesignal/facebook.png")
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .error(R.drawable.blockpage3_cover).into(binding.image2)
        Glide.with(this)
            .load("https://media-bucket.example/onesignal/twitter.png")
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .error(R.drawable.blockpage3_cover).into(binding.image3)
        Glide.with(this)
            .load("https://media-bucket.example/onesignal/whatsapp.png")
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .error(R.drawable.blockpage3_cover).into(binding.image4)

        binding.bookName.text = storyTitle
        // Only the exact value "Video" shows the icon. "Book" and every other value hide it.
        if (from == "Video") {
            binding.videoIcon.visibility = View.VISIBLE
        } else {
            binding.videoIcon.visibility = View.GONE
        }
        // Hides the creator line when the name is empty or is the text "null" left by a missing
        // argument. Otherwise it shows the "by" string, a space, and the name.
        if (name.isNullOrEmpty() || name == "null" || name == "") {
            binding.bookCreaterName.visibility = View.GONE
        } else {
            binding.bookCreaterName.visibility = View.VISIBLE
            binding.bookCreaterName.text = getString(R.string.by) + " " + name
        }



        // The cover comes from the passed image address, with the same placeholder on failure.
        Glide.with(requireContext()).load(image)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .error(R.drawable.blockpage3_cover)  // Image to show when loading fails
            .into(binding.coverImage)
        // For any value other than "Book" or "Video", tv1 and tv2 keep their layout text. In both
        // branches the same share-credit value appears twice in tv2.
        if (from == "Book") {
            binding.tv1.text =
                "${getString(R.string.share_this)} ${getString(R.string.book2)} ${getString(R.string.and_get_credits)}"
            binding.tv2.text =
                "${getString(R.string.by_sharing_this)} ${getString(R.string.book2)} ${getString(R.string.you_will_gift)} ${UserInfo.getShareCredit(requireContext())} ${getString(R.string.credits2)} ${getString(R.string.for_a_free_book)} ${
                    UserInfo.getShareCredit(
                        requireContext()
                    )
                } ${getString(R.string.credits2)} ${getString(R.string.too)}"
        } else if (from == "Video") {

            binding.tv1.text =
                "${getString(R.string.share_this)} ${getString(R.string.video2)} ${getString(R.string.and_get_credits)}"
            binding.tv2.text =
                "${getString(R.string.by_sharing_this)} ${getString(R.string.video2)} ${getString(R.string.you_will_gift)} ${
                    UserInfo.getShareCredit(
                        requireContext()
                    )
                } ${getString(R.string.credits2)} ${getString(R.string.for_a_free_book)} ${
                    UserInfo.getShareCredit(
                        requireContext()
                    )
                } ${getString(R.string.credits2)} ${getString(R.string.too)}"


        }
    }

    fun inItClick() {

        binding.ivCross.setOnClickListener {
            dismiss()

        }
        // Each button makes its share text off the main thread (the short link may wait on the
        // network). The plain share button sends it to any app that takes text.
        binding.cvShare.setOnClickListener {
            // The lambda only builds the text. The second block receives the finished text and
            // starts the chooser-free ACTION_SEND intent.
            shareWithLink({ sharingLinkText() }) { shareBody ->
                val sharingIntent = Intent(Intent.ACTION_SEND)
                sharingIntent.type = "text/plain"
                sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody)
                startActivity(sharingIntent)
                // Books and videos log the same event name, so the event doesn't tell them apart.
                logEvent("A_Share_Story")
            }
        }
        binding.cvWhatsapp.setOnClickListener {
            // The WhatsApp, Facebook and Twitter buttons use the same link text as the plain share
            // and differ only in the handler that receives it.
            shareWithLink({ sharingLinkText() }) { shareWhatsapp(it) }
        }
        binding.cvFacebook.setOnClickListener {
            shareWithLink({ sharingLinkText() }) { shareFacebook(it) }

        }
        binding.cvTwitter.setOnClickListener {
            shareWithLink({ sharingLinkText() }) { shareTwitter(it) }
        }

    }

    /**
     * Only "Book" picks the book text. Any other value, "null" included, uses the video text.
     */
    private fun sharingLinkText(): String =
        if (from == "Book") sharingLinkTextBook() else sharingLinkTextVideo()

    /**
     * The video link carries the video fields, with channel "app" and feature "bookShare". The
     * short URL is added on its own line after the referral text.
     */
    fun sharingLinkTextVideo(): String {
        // The referral code goes both into the link parameters and into the visible share text.
        val referralCode = UserInfo.getReferalCode(requireActivity())
        // The object sets only public indexing. Everything the receiving side needs travels as
        // control parameters on the link.
        val buo = BranchUniversalObject()
            .setContentIndexingMode(BranchUniversalObject.CONTENT_INDEX_MODE.PUBLIC)
        val lp: LinkProperties = LinkProperties()
            .setChannel("app")
            .setFeature("bookShare")
            .addControlParameter("user_name", UserInfo.getAccountName(requireActivity()))
            .addControlParameter("referral_code", referralCode)
            .addControlParameter("videoURL", videoUrl)
            .addControlParameter("category_id", categoryId)
            .addControlParameter("video_id", videoId)
            .addControlParameter("video_title", videoTitle)
            .addControlParameter("type", videoType)
        // Asks Branch for the short URL built from the properties above, and the result is
        // appended exactly as returned.
        val shareUrl =
            buo.getShortUrl(requireActivity(), lp)
        // With referral code "AB12", the result is the shared_video2 text directly followed by the
        // use_my_referral text, then " AB12 ", then get_free_credit_text2, a newline, and the URL.
        return getString(R.string.shared_video2) + getString(R.string.use_my_referral) + " " + referralCode + " " + getString(
            R.string.get_free_credit_text2
        ) + "\n" + shareUrl
    }

    /**
     * The book link carries profile_id and story_id, with channel "app" and feature "bookShare".
     * The profile id is converted with toString(), so a missing value becomes text rather than
     * being dropped.
     */
    fun sharingLinkTextBook(): String {
        val referralCode = UserInfo.getReferalCode(requireActivity())
        val buo = BranchUniversalObject()
            .setContentIndexingMode(BranchUniversalObject.CONTENT_INDEX_MODE.PUBLIC)
        // Unlike the video link, this one carries no video fields. It sends only the profile and
        // story ids alongside the user name and referral code.
        val lp: LinkProperties = LinkProperties()
            .setChannel("app")
            .setFeature("bookShare")
            .addControlParameter("user_name", UserInfo.getAccountName(requireActivity()))
            .addControlParameter("referral_code", referralCode)

            .addControlParameter("profile_id", UserInfo.getProfileId(requireContext()).toString())
            .addControlParameter("story_id", storyId.toString())
        val shareUrl =
            buo.getShortUrl(requireActivity(), lp)
        // The text has the same shape as the video text but uses shared_story2 and
        // get_free_credit_text.
        return getString(R.string.shared_story2) + getString(R.string.use_my_referral) + " " + referralCode + " " + getString(
            R.string.get_free_credit_text
        ) + "\n" + shareUrl
    }

}
