/*
 * Collects the user's name during onboarding and checks it with a profanity filter before moving
 * to the age step. The field trims leading spaces as the user types and copies non-empty text into
 * the activity-scoped ProfileViewModel. A tap on the next button is debounced and checks the
 * length. The name is then stored in AppConstant.CREATE_PROFILE_NAME and sent with device details
 * through CreateStoryViewModel.profanityFilter. The outcome comes back through the LiveData
 * observers set up in onViewCreated, and the isApi flag decides whether they act.
 */
package com.app.storytimeai.longonboarding

import android.os.SystemClock
import android.text.Editable
import android.text.TextWatcher
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Toast
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.amplitude.api.Amplitude
import com.app.storytimeai.BaseFragment
import com.app.storytimeai.R
import com.app.storytimeai.api.AppApplication
import com.app.storytimeai.constant.AppConstant
import com.app.storytimeai.dashboard.create.CreateStoryViewModel
import com.app.storytimeai.databinding.FragmentCreateAccountNameBinding
import com.app.storytimeai.profile.ProfileViewModel
import com.app.storytimeai.util.InternetConnectionCheck
import com.app.storytimeai.util.UserInfo

class CreateAccountNameFragment : BaseFragment() {

    private lateinit var binding: FragmentCreateAccountNameBinding

    lateinit var viewmodel: CreateStoryViewModel
    private val profileViewModel: ProfileViewModel by activityViewModels()
    /**
     * Set to 1 while a filter request from this screen is pending and back to 0 once an observer
     * handles it. Observers ignore values while it is 0, such as a value LiveData replays to a new
     * observer.
     */
    private var isApi = 0
    /**
     * Updated on every tap, including ignored ones, so tapping steadily keeps the button blocked.
     */
    private var mLastClickTime: Long = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = FragmentCreateAccountNameBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Refills the field only when a name has been stored, for example after the user reached
        // the age screen and came back.
        if (AppConstant.CREATE_PROFILE_NAME != "") {
            binding.editTextName.setText(AppConstant.CREATE_PROFILE_NAME)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupStatusBarAndNavigationBar()
        // Scoped to this fragment, while profileViewModel is shared with the activity.
        viewmodel = ViewModelProvider(this)[CreateStoryViewModel::class.java]
        // Registered once per view, so a later request neither replays the last refusal nor navigates twice.
        iniTObserver()


        binding.imageView9.setOnClickListener {


            requireActivity().finish()


        }

        binding.editTextName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Typing " Ann" becomes "Ann" with the cursor moved to the end. The setText call
                // fires onTextChanged again with the trimmed text, and that pass sets the button
                // background.
                if (s.toString().startsWith(" ")) {
                    binding.editTextName.setText(s.toString().trimStart())
                    binding.editTextName.setSelection(binding.editTextName.text.length)
                } else if (s.isNullOrEmpty()) {
                    binding.createAccountNameNextButton.setBackgroundResource(R.drawable.custom_continue_button_default)
                }
                else
                {
                    binding.createAccountNameNextButton.setBackgroundResource(R.drawable.custom_continue_button_darkgrey_background)
                }
            }

            override fun afterTextChanged(s: Editable?) {

                // Clearing the field leaves profileViewModel.name at its last non-empty value.
                if (!s.isNullOrEmpty()) profileViewModel.name = s.toString()
            }

        })

        // On next button click, ignoring repeated taps within two seconds
        binding.createAccountNameNextButton.setOnClickListener {
            // Example: a tap at 0 ms runs, then a tap at 1500 ms is ignored but resets the clock.
            // A tap at 3000 ms is then only 1500 ms after it and is ignored too.
            if (SystemClock.elapsedRealtime() - mLastClickTime > 2000) {
                val name = binding.editTextName.text.toString()
                if (name == "") {
                    Toast.makeText(requireContext(), "Please enter your name", Toast.LENGTH_SHORT)
                        .show()
                } else if (name.length < 3) {
                    errorDialog("Please enter valid name,minimum 3 letters")
                } else {

                    // Saved before the request, so onResume can restore it even if the filter
                    // rejects the name.
                    AppConstant.CREATE_PROFILE_NAME = name

                    profanityFilterApi(name)
                }
            }
            mLastClickTime = SystemClock.elapsedRealtime()
        }

    }

    private fun setupStatusBarAndNavigationBar() {
        val window: Window? = activity?.window
        if (window != null) {
            window.statusBarColor = resources.getColor(R.color.deep_purple)
            window.navigationBarColor = resources.getColor(R.color.deep_purple)
        }
    }

    private fun profanityFilterApi(data: String) {
        // Without a network nothing is sent and isApi stays 0, so stray observer values are still
        // ignored.
        if (InternetConnectionCheck.verifyAvailableNetwork(AppApplication.appContext)) {
            isApi = 1
            val params = java.util.HashMap<String, Any>()
            params["input"] = data
            params["lang"] = UserInfo.getLanguageCode(requireContext())
            params["app_version"] = UserInfo.getAppVersion(requireContext())
            params["device_type"] = "android"
            params["os_version"] = UserInfo.getOSVersion(requireContext())
            params["model_name"] = UserInfo.getModelName(requireContext())

            // The result arrives through the LiveData observers registered in onViewCreated, not
            // through this callback.
            viewmodel.profanityFilter(params) {

            }
            // Each of the three observers dismisses this spinner, whether the result succeeds or
            // fails.
            showProgress(requireContext(), true)
        } else {
            noInternetDialog()
        }
    }


    private fun iniTObserver() {

        viewmodel.responseProfanityFilter.observe(viewLifecycleOwner) {
            dismissProgress(true)
            if (isApi == 1) {
                isApi = 0
                Amplitude.getInstance().logEvent("create_profile_name_continue")
                // Navigation happens only for a response to this screen's own request, because
                // isApi is reset first.
                findNavController().navigate(R.id.createAccountAgeFragment2)
            }
        }
        // Uses the activity as lifecycle owner, so this observer can outlive the fragment's view.
        // The isApi check is what stops it acting when no request is pending.
        viewmodel.responseError.observe(requireActivity()) {
            dismissProgress(true)
            if (isApi == 1) {
                // This exact message logs the user out. Every other error text is shown in a
                // dialog.
                when (it) {
                    "This account does not exist anymore" -> logoutAccount()
                    else -> errorDialog(it)
                }
                isApi = 0
            }
        }
        viewmodel.validationErr.observe(requireActivity()) {
            dismissProgress(true)
            if (isApi == 1) {
                // validationErr carries a string resource id, which is resolved to text here.
                val msg = getString(it)
                errorDialog(msg)
                isApi = 0
            }
        }

    }
}
