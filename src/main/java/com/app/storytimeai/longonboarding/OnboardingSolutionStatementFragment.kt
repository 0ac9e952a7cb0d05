/*
 * Shows the solution statement screen with two texts, each with a localized phrase coloured. Its
 * next button logs an analytics event and goes to the social proof screen, and push-notification
 * tags mark onboarding as completed. The flow matches the statistics screen; only the strings, the
 * event name, the destination and the tag value differ.
 */
package com.app.storytimeai.longonboarding

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import com.amplitude.api.Amplitude
import com.app.storytimeai.BaseFragment
import com.app.storytimeai.R
import com.app.storytimeai.api.WebConstants
import com.app.storytimeai.databinding.FragmentOnboardingSolutionStatementBinding
import com.onesignal.OneSignal

class OnboardingSolutionStatementFragment : BaseFragment() {
    private lateinit var binding: FragmentOnboardingSolutionStatementBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentOnboardingSolutionStatementBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setCustomTextColor()
        binding.onBoardingSolutionNextButton.setOnClickListener {
            Amplitude.getInstance().logEvent("onboarding_3_continue")

            findNavController().navigate(R.id.onboardingSocialProofFragment)
        }

        // Tag the user with the onboarding event and the backend environment in use
        if (WebConstants.BASE_URL == "https://api.backend.example:7931/user/v2/") {
            // The tag keys are the same ones the statistics screen sets, so this screen's values
            // replace that screen's values for the user.
            var get_user_tag= mapOf("Onboarding Events" to "onboarding_completed","Environment" to "Production")
            OneSignal.User.addTags(get_user_tag)

        }else{
            var get_user_tag= mapOf("Onboarding Events" to "onboarding_completed","Environment" to "Development")

            OneSignal.User.addTags(get_user_tag)

        }

    }



    private fun setCustomTextColor() {
        // Each phrase includes its closing full stop, so a match needs that exact punctuation at
        // the end of the clause.
        val text1 = getString(R.string.personalized_stories_can_increase_children_s_social_and_emotional_learning_by_up_to_30)
        // Localized phrases to highlight
        val specificWords1 = listOf(
           "by up to 30%.",
           "um bis zu 30 % steigern.",
           "hasta en un 30%.",
           "jusquà 30%.",
           "fino al 30%.",
           "tot 30% verhogen.",
           "em até 30%.",
        )
        val spannableString1 = SpannableStringBuilder(text1)
        val customColor1 = ContextCompat.getColor(requireContext(), R.color.text_gradient_color)

        for (word in specificWords1) {
            // "by up to 30%." is 13 characters long, so in a 60-character text ending with it,
            // startIndex is 47 and endIndex is 60.
            val startIndex = text1.indexOf(word)
            if (startIndex >= 0) {
                val endIndex = startIndex + word.length
                // A new span is created per match so that earlier ranges are not moved.
                val colorSpan1 = ForegroundColorSpan(customColor1)
                spannableString1.setSpan(colorSpan1, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }

        binding.text1.text = spannableString1

        // indexOf is case-sensitive, so each phrase must appear with the same capitals as listed.
        val text2 = getString(R.string.let_s_make_reading_personal2)
        val specificWords2 = listOf(
            "Make reading personal",
            "Machen Sie das Lesen persönlich",
            "Haz que la lectura sea personal",
            "Rendez la lecture personnelle",
            "Rendi la lettura personale",
            "Maak lezen persoonlijk",
            "Torne a leitura pessoal"
        )
        val spannableString2 = SpannableStringBuilder(text2)

        for (word in specificWords2) {
            val startIndex = text2.indexOf(word)
            if (startIndex >= 0) {
                val endIndex = startIndex + word.length
                // Coloured with the same resolved colour as text1, so both texts highlight
                // identically.
                val colorSpan2 = ForegroundColorSpan(customColor1)
                spannableString2.setSpan(colorSpan2, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }

        binding.text2.text = spannableString2
    }


}
