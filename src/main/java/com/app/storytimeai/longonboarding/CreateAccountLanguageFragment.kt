/*
 * Shows the language step of the create-profile flow: it asks the shared ProfileViewModel for the
 * language list, fills a RecyclerView, and records the chosen language id in
 * AppConstant.CREATE_PROFILE_LANGUAGE_ID. onViewCreated wires the back and Continue buttons and
 * then calls fetchLanguageList. When the list arrives, the observer rebuilds both lists, works out
 * which row to preselect, and passes that position to adapter. The Continue button moves on only
 * once the global id is non-zero, and the adapter's row callback is what updates that id.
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
import com.app.storytimeai.databinding.FragmentCreateAccountLanguageBinding
import com.app.storytimeai.interfaces.CreateProfileLanguageSelectionCallBack
import com.app.storytimeai.longonboarding.adapter.CreateProfileLanguageAdapter
import com.app.storytimeai.longonboarding.model.CreateProfileLanguageModel
import com.app.storytimeai.profile.ProfileViewModel
import com.app.storytimeai.profile.responsemodel.LanguageListApiResponseModel
import com.app.storytimeai.util.UserInfo

class CreateAccountLanguageFragment : BaseFragment() {
    lateinit var adapter: CreateProfileLanguageAdapter
    private lateinit var binding: FragmentCreateAccountLanguageBinding
    private val profileViewModel: ProfileViewModel by activityViewModels()
    /**
     * Raw API entries, kept in the same order as languageTextList so that one index finds the same
     * language in both lists.
     */
    private val languageList = ArrayList<LanguageListApiResponseModel.Data.LanguageString>()
    var languageTextList = ArrayList<CreateProfileLanguageModel>()
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentCreateAccountLanguageBinding.inflate(inflater, container, false)
        val rootView = binding.root
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupStatusBarAndNavigationBar()

        binding.imageView9.setOnClickListener {
            findNavController().navigate(R.id.createAccountAgeFragment2)
        }
        binding.createAccountLanguageNextButton.setOnClickListener {
            // Zero means no language has been chosen in this flow yet.
            if (AppConstant.CREATE_PROFILE_LANGUAGE_ID == 0) {
                Toast.makeText(requireContext(), "Please select a language", Toast.LENGTH_SHORT)
                    .show()
            } else {
                Amplitude.getInstance().logEvent("create_profile_language_continue")
                findNavController().navigate(R.id.createAccountNaratteFragment2)
            }
        }
        fetchLanguageList()
    }

    private fun fetchLanguageList() {
        val map = HashMap<String, Any>()
        map["lang"] = UserInfo.getLanguageCode(requireContext())
        showProgress(requireContext(), true)
        profileViewModel.getLanguageList(map)
        // The observers are bound to the view lifecycle, so they go with this fragment's view.
        profileViewModel.getLanguageListApiResponseData.observe(viewLifecycleOwner) { it ->
            dismissProgress(true)
            languageList.clear()
            languageTextList.clear()
            // Stays at position 0 when no entry matches the preferred id.
            var selectedLanguage: Int = 0
            // Stored default language wins unless unset ("0"), otherwise use the API default
            val selectedLanguegeId = if (UserInfo.getDefaultLanguage(requireContext())
                    .toString().isNotEmpty()
            ) {
                if (UserInfo.getDefaultLanguage(requireContext()).toString() != "0") {
                    UserInfo.getDefaultLanguage(requireContext())
                } else {
                    it.data.id
                }
            } else {
                it.data.id
            }
            // Both lists are cleared first, so a repeated emission rebuilds them rather than
            // appending duplicates.
            for (j in 0 until it.data.language_strings.size) {
                languageList.add(it.data.language_strings[j])
                languageTextList.add(
                    CreateProfileLanguageModel(
                        it.data.language_strings[j].language_string,
                        it.data.language_strings[j].id
                    )
                )
            }

            // The last matching index is kept. For ids [3, 5, 7] and a preferred id of 5,
            // selectedLanguage becomes 1.
            for (l in 0 until languageList.size) {
                if (selectedLanguegeId == languageList[l].id) {
                    selectedLanguage = l
                }
            }

            // The id is only seeded when none is set, so a language picked earlier in this flow
            // survives a return to this screen.
            if (AppConstant.CREATE_PROFILE_LANGUAGE_ID == 0) {
                AppConstant.CREATE_PROFILE_LANGUAGE_ID = languageTextList.get(selectedLanguage).id
            }
            // The Continue button is shown only after the list is bound.
            adapter(selectedLanguage)
            binding.createAccountLanguageNextButton.visibility = View.VISIBLE
        }

        // An error already held by the shared model belongs to an earlier request.
        var skipStaleError = profileViewModel.responseError.value != null
        profileViewModel.responseError.observe(viewLifecycleOwner) { it ->
            if (skipStaleError) {
                skipStaleError = false
                return@observe
            }
            dismissProgress(true)
            // These two server messages end the session instead of showing a dialog.
            if (it == "This account does not exist anymore" || it == "Invalid Token") {
                logoutAccount()
            } else {
                errorDialog(it!!)
            }
        }
        // This uses the same skip-first-value approach as responseError, so a validation error
        // left in the shared model by an earlier request is ignored.
        var skipStaleValidationErr = profileViewModel.validationErr.value != null
        profileViewModel.validationErr.observe(viewLifecycleOwner) { it ->
            if (skipStaleValidationErr) {
                skipStaleValidationErr = false
                return@observe
            }
            dismissProgress(true)
            // validationErr carries a string resource id, so it is resolved to text before the
            // dialog is shown.
            val string = getString(it!!)
            errorDialog(string)
        }
    }

    /**
     * Builds a new adapter and layout manager each time it is called, preselecting either the
     * passed position or the row whose id matches the global choice.
     */
    fun adapter(index: Int) {
        var selected = index
        // A language already chosen in this flow overrides the passed position
        if (AppConstant.CREATE_PROFILE_LANGUAGE_ID != 0) {
            // The loop variable shadows the parameter, and the first row with the matching id
            // wins. If no row matches, the passed position is kept.
            for (index in 0 until languageTextList.size) {
                if (languageTextList[index].id == AppConstant.CREATE_PROFILE_LANGUAGE_ID) {
                    selected = index
                    break
                }
            }
        }
        binding.createLanguageRecyclerview.layoutManager = LinearLayoutManager(requireActivity())
        adapter = CreateProfileLanguageAdapter(
            requireActivity(),
            languageTextList,
            selected,
            object : CreateProfileLanguageSelectionCallBack {
                override fun code(lang: String, id: Int) {
                    // Tapping a row overwrites the global id, which the Continue button checks.
                    AppConstant.CREATE_PROFILE_LANGUAGE_ID = id
                }
            }
        )
        binding.createLanguageRecyclerview.adapter = adapter
    }

    private fun setupStatusBarAndNavigationBar() {
        // The window is null when the fragment is not attached to an activity, and then the
        // colours are left unchanged.
        activity?.window?.let { window ->
            window.statusBarColor = resources.getColor(R.color.deep_purple)
            window.navigationBarColor = resources.getColor(R.color.deep_purple)
        }
    }
}
