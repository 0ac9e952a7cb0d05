/*
 * Shows a single-choice list of six age ranges and keeps the chosen row's code in the global field
 * AppConstant.CREATE_PROFILE_AGE. onViewCreated wires the next button, colours the window bars and
 * then builds the list. The adapter receives a starting index found by matching the stored code,
 * so an earlier choice stays highlighted when this screen is shown again. Next moves on to the
 * language step only while the stored age is non-empty. The back image returns to
 * createAccountNameFragment2.
 */
package com.app.storytimeai.longonboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.amplitude.api.Amplitude
import com.app.storytimeai.BaseFragment
import com.app.storytimeai.R
import com.app.storytimeai.constant.AppConstant
import com.app.storytimeai.databinding.FragmentCreateAccountAgeBinding
import com.app.storytimeai.interfaces.LanguageSelectionCallBack
import com.app.storytimeai.profile.ProfileViewModel
import com.app.storytimeai.setting.adapter.LanguageAdapter
import com.app.storytimeai.setting.model.LanguageModel

class CreateAccountAgeFragment : BaseFragment() {

    private lateinit var binding: FragmentCreateAccountAgeBinding
    private val profileViewModel: ProfileViewModel by activityViewModels()
    /**
     * Backing rows for the adapter. They are cleared at the start of adapter() so that rebuilding
     * the view does not duplicate the six entries.
     */
    var ageList: ArrayList<LanguageModel> = ArrayList()
    lateinit var adapter: LanguageAdapter
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment framework adds the returned root to the
        // container itself.
        binding = FragmentCreateAccountAgeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupNextButton()
        setupStatusBarAndNavigationBar()
        adapter()
        binding.imageView9.setOnClickListener {
            findNavController().navigate(R.id.createAccountNameFragment2)
        }
    }

    /**
     * Builds the six rows, picks the row to preselect from the stored age, then attaches a
     * LanguageAdapter whose callback writes the tapped row's code back to the global field.
     */
    fun adapter() {
        ageList.clear()
        binding.rcyLanguage.layoutManager = LinearLayoutManager(requireActivity())
        // Each row ends with a single age string that stands for its range, such as "5" for 4 to 6
        // years and "19" for over 18. These strings are what the search below compares against the
        // row's code.
        ageList.add(
            LanguageModel(
                "Hello",
                getString(R.string.less_than_3_years_old),
                "3"
            )
        )
        ageList.add(
            LanguageModel(
                "Hello",
                getString(R.string._4_6_years_old),
                "5"
            )
        )
        ageList.add(
            LanguageModel(
                "Hello",
                getString(R.string._7_9_years_old),
                "8"
            )
        )
        ageList.add(
            LanguageModel(
                "Hello",
                getString(R.string._10_12_years_old),
                "11"
            )
        )
        ageList.add(
            LanguageModel(
                "Hello",
                getString(R.string._13_17_years_old),
                "15"
            )
        )
        ageList.add(
            LanguageModel(
                "Hello",
                getString(R.string.over_18_years_old),
                "19"
            )
        )
        // Defaults to the first row when nothing stored matches.
        var index = 0
        // With no age stored yet, the first row's code is saved immediately. Tapping Next without
        // touching the list therefore still passes the non-empty check.
        if (AppConstant.CREATE_PROFILE_AGE == "") {
            AppConstant.CREATE_PROFILE_AGE = ageList[0].code
        } else {
            // Linear search for the stored code; for example, a stored "11" yields index 3. If no
            // row matches, index stays 0 and the stored value is left unchanged.
            for (i in 0 until ageList.size) {
                if (ageList[i].code == AppConstant.CREATE_PROFILE_AGE) {
                    index = i
                    break
                }
            }
        }
        adapter = LanguageAdapter(
            requireContext(),
            ageList,
            index,
            object : LanguageSelectionCallBack {
                override fun code(code: String, pos: Int) {
                    // Overwrites the global age on every tap. Only the last selection survives.
                    AppConstant.CREATE_PROFILE_AGE = code
                }
            })
        binding.rcyLanguage.adapter = adapter
    }
    private fun setupStatusBarAndNavigationBar() {
        // The safe call skips the colouring when the fragment is not attached to an activity.
        activity?.window?.apply {
            statusBarColor = resources.getColor(R.color.deep_purple)
            navigationBarColor = resources.getColor(R.color.deep_purple)
        }
    }

    private fun setupNextButton() {
        binding.createAccountAgeNextButton.setOnClickListener {
            // Guards navigation on a non-empty stored age. The Amplitude event is logged before
            // navigating, so it is recorded only for accepted continues.
            if (AppConstant.CREATE_PROFILE_AGE != "")
            {
                Amplitude.getInstance().logEvent("create_profile_age_continue")
                findNavController().navigate(R.id.createAccountLanguageFragment2)
            }
            else
            {
                // Shown only when the stored age is empty at the moment of the tap.
                Toast.makeText(requireContext(), "Please select age", Toast.LENGTH_SHORT).show()
            }
        }
    }
}
