/*
 * Inflates the paywall layout through view binding and sets a click handler on the next button
 * once the view exists. The binding field is lateinit and can be used only after onCreateView has
 * assigned it.
 */
package com.app.storytimeai.longonboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.app.storytimeai.BaseFragment
import com.app.storytimeai.databinding.FragmentOnboardingPaywallKullanilmayacakBinding

class KullanilmayacakOnboardingPaywallFragment : BaseFragment() {

    private lateinit var binding: FragmentOnboardingPaywallKullanilmayacakBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Passing false lets the fragment attach the root itself. The container only supplies the
        // layout parameters.
        binding = FragmentOnboardingPaywallKullanilmayacakBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.nextButton.setOnClickListener {

        }
    }
}
