/*
 * Shows the onboarding step that confirms a referral code was applied, filling in the referrer's
 * name, the code and a credit line, and emphasising the credits phrase in the explanatory text.
 * The next button either continues the onboarding graph or, when a shared book or video link is
 * pending, resolves that link from stored JSON. A story link fetches the story through
 * LibraryViewModel, whose LiveData observers open the reader; a video link opens the video screen
 * directly. Both link paths finish the host activity, so the user does not return to onboarding.
 */
package com.app.storytimeai.longonboarding

import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController

import com.app.storytimeai.BaseFragment
import com.app.storytimeai.R
import com.app.storytimeai.api.AppApplication
import com.app.storytimeai.constant.AppConstant
import com.app.storytimeai.dashboard.home.model.StoryContent
import com.app.storytimeai.dashboard.library.LibraryViewModel
import com.app.storytimeai.dashboard.publicLibrary.RecommendedVideoActivity
import com.app.storytimeai.databinding.FragmentOnboardingReferralUsedBinding
import com.app.storytimeai.reader.ReaderActivity
import com.app.storytimeai.util.InternetConnectionCheck
import com.app.storytimeai.util.UserInfo
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import java.io.Serializable

import org.json.JSONObject

class OnboardingReferralUsedFragment : BaseFragment() {
    private lateinit var binding: FragmentOnboardingReferralUsedBinding
    lateinit var viewModel: LibraryViewModel
    /**
     * Story owner and story IDs parsed from the pending link and passed to the reader as share
     * IDs; 0 means the value was absent or not numeric.
     */
    var linkUserId = 0
    var linkStoryId = 0
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentOnboardingReferralUsedBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = ViewModelProvider(this)[LibraryViewModel::class.java]

        binding.text3.setText(AppConstant.SHARED_REFERRAL_CODE)
        binding.text2.setText(AppConstant.BRANCH_REFERRAL_NAME + " " + getString(R.string.has_gifted))
        // The credit amount shown here is the literal "10", not a value read from the referral
        // data.
        binding.text1.setText("10" + " " + getString(R.string.credit))

        binding.onBoardingSixOneMilionNextButton.setOnClickListener {
            // The flag is cleared first, so a second tap on this screen takes the navigation
            // branch instead of resolving the link again.
            if (AppConstant.BRANCH_REFERRAL_CODE_BOOK_VIDEO) {
                AppConstant.BRANCH_REFERRAL_CODE_BOOK_VIDEO = false
                // Observers must be attached before branchLinkDecode starts getStory, so the
                // response arrives at a registered observer.
                observer()
                UserInfo.setIsOnboardingSkipped(requireContext(), true)
                branchLinkDecode(UserInfo.getBranchLinkData(requireContext()))
            } else {
                findNavController().navigate(R.id.onboardingSixOneSevenMillionFragment)
            }
        }

        val originalText =
            getString(R.string.after_logging_in_you_ll_find_10_credits_in_your_account_which_you_can_use_to_create_a_book)
        val creditsText = getString(R.string.credits_10)

        val spannableBuilder = SpannableStringBuilder(originalText)

        // The bold and white spans both start here and end one character past the phrase; for
        // example, a 10-character phrase at index 20 gives spans over 20 to 31.
        val creditsStartIndex = originalText.indexOf(creditsText)

        spannableBuilder.setSpan(
            StyleSpan(Typeface.BOLD),
            creditsStartIndex,
            creditsStartIndex + creditsText.length + 1,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        spannableBuilder.setSpan(
            ForegroundColorSpan(Color.WHITE),
            creditsStartIndex,
            creditsStartIndex + creditsText.length + 1,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        binding.text4.movementMethod = LinkMovementMethod.getInstance()
        binding.text4.setText(spannableBuilder, TextView.BufferType.SPANNABLE)
    }

    private fun branchLinkDecode(data: String) {
        if (data.isNotEmpty()) {
            val json = JSONObject(data)
            // The stored link is cleared before acting on it, so it is handled at most once even
            // when its IDs later turn out to be unusable.
            UserInfo.setBranchLinkData(requireContext(), "")
            if (json.has("story_id")) {
                dismissProgress(true)
                val userId = json.optString("profile_id", "")
                // Non-numeric text becomes 0; for example, "abc" gives 0, which blocks the fetch
                // below.
                linkUserId = userId.toIntOrNull() ?: 0
                val storyId = json.optString("story_id", "")
                linkStoryId = storyId.toIntOrNull() ?: 0
                // Both IDs must be non-zero; otherwise nothing happens and the user stays on this
                // screen.
                if (linkStoryId != 0 && linkUserId != 0) {
                    if (InternetConnectionCheck.verifyAvailableNetwork(AppApplication.appContext)) {
                        // ViewModelProvider scoped to this fragment returns the same instance
                        // already observed, so the observers from observer() still receive this
                        // request's results.
                        viewModel = ViewModelProvider(this)[LibraryViewModel::class.java]
                        viewModel.getStory(
                            linkStoryId.toString(),
                            linkUserId.toString(),
                            UserInfo.getLanguageCode(requireContext()),
                            UserInfo.getAppVersion(requireContext()),
                            "android",
                            UserInfo.getOSVersion(requireContext()),
                            UserInfo.getModelName(requireContext())
                        )
                    } else {
                        noInternetDialog()
                    }
                }
            } else if (json.has("videoURL")) {
                startActivity(
                    Intent(
                        requireActivity(),
                        RecommendedVideoActivity::class.java
                    ).putExtra("title", json.optString("video_title", ""))
                        .putExtra("videoUrl", json.optString("videoURL", ""))
                        .putExtra("category_id", json.optString("category_id", ""))
                        .putExtra("video_id", json.optString("video_id", "").toString())
                        .putExtra("type", json.optString("type", ""))
                        .putExtra("come_from", "link")

                )
                requireActivity().finish()
            }
        }
    }

    private fun observer() {
        viewModel.responseStoryData.observe(viewLifecycleOwner) {
            dismissProgress(true)
            // The global redraw limit is only overwritten when the response includes one.
            if (it.data.redraw_limit != null) {
                AppConstant.REDRAW_LIMIT = it.data.redraw_limit
            }
            // Any stored notification name and story ID are cleared, so a pending notification
            // does not also open a story.
            UserInfo.setNotificationName(requireContext(), "")
            UserInfo.setNotificationStoryId(requireContext(), "")
            if (!it.data.user_profile.name.isNullOrEmpty()) {
                // The reader opens only when the creator's profile name is non-empty; otherwise
                // the response is dropped and this screen stays. The story contents are passed as
                // a Gson JSON string under "storyArray".
                startActivity(
                    Intent(
                        requireActivity(),
                        ReaderActivity::class.java
                    ).putExtra("created_by", it.data.user_profile.name)
                        .putExtra("story_id", it.data.story_id)
                        .putExtra("is_remix", it.data.is_remix as Serializable)
                        .putExtra("vocabulary_data", it.data.vocabulary)
                        .putExtra("created_by_profile", it.data.profile_id)
                        .putExtra("on_reader_activity_from", "from_link")
                        .putExtra("share_user_id", linkUserId.toString())
                        .putExtra("shared_story_id", linkStoryId.toString())
                        .putExtra("is_Saved", it.data.is_shared)
                        .putExtra("STORY_LENGTH_TYPE ", it.data.story_type)
                        .putExtra("coverImage", it.data.cover_image)
                        .putExtra("title", it.data.story_title)
                        .putExtra("pdf", it.data.pdf_url)
                        .putExtra("story_lang", it.data.language.language)
                        .putExtra(
                            "storyArray",
                            Gson().toJson(
                                it.data.story_creation_contents, object :
                                    TypeToken<ArrayList<StoryContent>>() {}.rawType
                            )
                        )
                )
                // Finishing removes the onboarding activity from the back stack behind the reader.
                requireActivity().finish()
            }
        }
        viewModel.responseError.observe(viewLifecycleOwner) { error ->
            dismissProgress(true)
            // These two exact server messages mean the session is no longer valid, so the user is
            // logged out; any other message is shown in a dialog.
            if (error == "This account does not exist anymore" || error == "Invalid Token") {
                logoutAccount()
            } else {
                errorDialog(error!!)
            }
        }
        viewModel.validationErr.observe(viewLifecycleOwner) {
            dismissProgress(true)
            // validationErr carries a string resource ID, which is resolved here before it is
            // shown.
            errorDialog(getString(it!!))
        }
    }
}
