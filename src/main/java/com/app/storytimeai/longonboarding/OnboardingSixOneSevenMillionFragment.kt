/*
 * Shows an onboarding screen with two statistic texts, each with a localized phrase highlighted in
 * the app's text_gradient_color. Its next button logs an analytics event and navigates to the
 * solution statement screen. onViewCreated styles the texts through setCustomTextColor, then wires
 * the button, then adds push-notification user tags that mark onboarding as started. The
 * Environment tag value is chosen by comparing WebConstants.BASE_URL with one fixed address.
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
import com.app.storytimeai.databinding.FragmentOnboardingSixOneSevenMillionBinding
import com.onesignal.OneSignal

class OnboardingSixOneSevenMillionFragment : BaseFragment() {

    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentOnboardingSixOneSevenMillionBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentOnboardingSixOneSevenMillionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setCustomTextColor()


        // Each tap logs the event and then navigates; the destination id must be reachable from
        // the current navigation graph or navigate throws.
        binding.onBoardingSixOneMilionNextButton.setOnClickListener {
            Amplitude.getInstance().logEvent("onboarding_2_continue")

            findNavController().navigate(R.id.onboardingSolutionStatementFragment)
        }

        // Tag the user with the onboarding event and the backend environment in use
        if (WebConstants.BASE_URL == "https://api.backend.example:7931/user/v2/") {
            // Only the Environment value differs between the two branches; the comparison is an
            // exact string match, so any other BASE_URL, even one differing by a single character,
            // is tagged as Development.
            var get_user_tag= mapOf("Onboarding Events" to "onboarding_started","Environment" to "Production")
            OneSignal.User.addTags(get_user_tag)

        }else{
            var get_user_tag= mapOf("Onboarding Events" to "onboarding_started","Environment" to "Development")
            OneSignal.User.addTags(get_user_tag)

        }

    }
    private fun setCustomTextColor() {

        // getString resolves for the current locale, so the list below holds the phrase in each
        // supported language; entries that do not occur in the text are skipped.
        val text1 = getString(R.string._617_million_children_nglobally_are_not_achieving_nminimum_proficiency_nlevels_in_reading)
        // Localized phrases to highlight
        val specificWords1 = listOf(
           "617 million children globally",
           "617 Millionen Kinder weltweit",
           "617 millones de niños globalmente",
           "617 millions denfants dans le monde",
           "617 milioni di bambini a livello globale",
           "Wereldwijd bereiken 617 miljoen kinderen",
           "617 milhões de crianças no mundo",
        )
        val spannableString1 = SpannableStringBuilder(text1)
        val customColor1 = ContextCompat.getColor(requireContext(), R.color.text_gradient_color)

        for (word in specificWords1) {
            // indexOf is case-sensitive and finds only the first occurrence; if text1 began with
            // "617 million children globally", startIndex would be 0 and endIndex 29, colouring
            // characters 0 through 28.
            val startIndex = text1.indexOf(word)
            if (startIndex >= 0) {
                val endIndex = startIndex + word.length
                // A fresh span is created for every match because attaching the same span object
                // again would move it rather than add a second range.
                val colorSpan1 = ForegroundColorSpan(customColor1)
                // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of the range uncoloured.
                spannableString1.setSpan(colorSpan1, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }

        binding.text1.text = spannableString1

        val text2 = getString(R.string.less_than_5_of_digital_ncontent_features_diverse_ncultures)
        val specificWords2 = listOf(
            "Less than 5%",
            "Weniger als 5 %",
            "Menos del 5%",
            "Moins de 5 %",
            "Meno del 5%",
            "Minder dan 5%",
            "Menos de 5%"
        )
        val spannableString2 = SpannableStringBuilder(text2)

        // Same matching rule as the first text, and it reuses the colour already resolved for
        // text1.
        for (word in specificWords2) {
            val startIndex = text2.indexOf(word)
            if (startIndex >= 0) {
                val endIndex = startIndex + word.length
                val colorSpan2 = ForegroundColorSpan(customColor1)
                spannableString2.setSpan(colorSpan2, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }

        binding.text2.text = spannableString2
    }
}
