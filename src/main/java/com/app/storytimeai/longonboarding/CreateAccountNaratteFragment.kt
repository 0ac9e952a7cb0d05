/*
 * Shows the voice choices during profile creation and records which one the user picked. It asks
 * the activity-scoped ProfileViewModel for the voice list, then observes the response. Each
 * response rebuilds the rows and picks a starting row, keeping an earlier choice if the server
 * still offers it. The chosen id is kept in audioSelectedId and also in the global
 * AppConstant.CREATE_PROFILE_VOICE_ID, which the adapter callback updates on each tap. Continue
 * stops any sample playback and hands off through a local broadcast instead of calling the API
 * here.
 */
package com.app.storytimeai.longonboarding

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.fragment.app.activityViewModels
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager

import com.amplitude.api.Amplitude
import com.app.storytimeai.BaseFragment
import com.app.storytimeai.R
import com.app.storytimeai.constant.AppConstant
import com.app.storytimeai.dashboard.create.model.VoiceListResponseModel
import com.app.storytimeai.databinding.FragmentCreateAccountNaratteBinding
import com.app.storytimeai.interfaces.CreateProfileLanguageSelectionCallBack
import com.app.storytimeai.longonboarding.adapter.CreateProfileNaratteAdapter
import com.app.storytimeai.longonboarding.model.OnboardingItem2
import com.app.storytimeai.profile.ProfileViewModel
import com.app.storytimeai.util.UserInfo

class CreateAccountNaratteFragment : BaseFragment() {
    /**
     * Zero means no voice chosen yet. Because this field lives on the fragment rather than on the
     * view, a later response can look for the earlier choice and keep it.
     */
    var audioSelectedId: Int = 0
    private lateinit var binding: FragmentCreateAccountNaratteBinding
    private lateinit var adapter: CreateProfileNaratteAdapter
    private val profileViewModel: ProfileViewModel by activityViewModels()
    var profileColour = "#ff001ee2"
    private val audioList: ArrayList<VoiceListResponseModel.Data> = ArrayList()
    /**
     * This list is given to the adapter as is, so clearing and refilling it changes the rows the
     * next adapter will show.
     */
    private val audioTextList:ArrayList<OnboardingItem2> = ArrayList()
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentCreateAccountNaratteBinding.inflate(inflater,container,false)
        return binding.root

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupStatusBarAndNavigationBar()

        binding.imageView9.setOnClickListener {
            findNavController().navigate(R.id.createAccountLanguageFragment2)
        }
        fetchVoiceList()

    }

    private fun fetchVoiceList() {
        val map = HashMap<String, Any>()
        map["app_version"] = UserInfo.getAppVersion(requireContext())
        map["device_type"] = "android"
        map["language_id"] = AppConstant.CREATE_PROFILE_LANGUAGE_ID
        map["os_version"] = UserInfo.getOSVersion(requireContext())
        map["model_name"] = UserInfo.getModelName(requireContext())
        // The request starts before the spinner is shown. The observer below dismisses the spinner
        // for any response, whatever its status code.
        profileViewModel.getVoiceList(map)
        showProgress(requireContext(), true)

        // The lambda captures this variable and keeps it between responses, so each branch sets it
        // again before adapter() reads it.
        var position = 0
        // The view owns this observer, so every emission rebuilds both lists and the adapter
        // while the view lives.
        profileViewModel.getVoiceListApiResponseData.observe(viewLifecycleOwner) { model ->
            dismissProgress(true)
            // For any other status code the rows and the continue button are left untouched.
            if (model.statusCode == 200){
                dismissProgress(true)
                // An empty response gives a single placeholder row with id 1. The global id
                // becomes 1 while audioSelectedId stays 0, so continue still goes through.
                // audioList is not cleared in this branch.
                if(model.data.isEmpty()){
                    AppConstant.CREATE_PROFILE_VOICE_ID = 1
                    audioTextList.clear()
                    audioSelectedId = 0
                    audioTextList.add(OnboardingItem2(getString(R.string.na),"",1 ))
                    position = 0
                }else{
                    audioList.clear()
                    audioTextList.clear()
                    for(i in model.data.indices){
                        audioList.add(model.data[i])
                        // OnboardingItem2 receives the voice name, the sample URL and the id, in
                        // that order.
                        val imageUrl = model.data[i].voice_name
                        val imageTitle = model.data[i].voice_sample_url
                        val id =  model.data[i].id

                        audioTextList.add(OnboardingItem2(imageUrl, imageTitle, id))
                    }



                    // For example, if the earlier choice was 7 and the ids are [3, 7, 9], the row
                    // at position 1 starts selected. If 7 is missing, position 0 and id 3 are
                    // chosen instead.
                    if (audioSelectedId != 0){
                        var contains = false
                        for (i in model.data.indices){
                            if (audioSelectedId == model.data[i].id){
                                 audioSelectedId = model.data[i].id
                                contains = true
                                position = i
                            }
                        }

                        if (!contains){
                            position = 0
                            audioSelectedId = model.data[0].id
                        }

                    } else {
                        position = 0
                        audioSelectedId = model.data[0].id
                    }
                    AppConstant.CREATE_PROFILE_VOICE_ID = audioSelectedId
                }

                // The adapter is rebuilt on every successful response. The continue button appears
                // only once rows exist.
                adapter(position)
                binding.createAccountNaratteCreateButton.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Each call makes a new layout manager and adapter and sets the button listener again. The
     * callback ignores its language argument and writes the tapped id to both the field and the
     * global.
     */
    fun adapter(position: Int){
        binding.songRecyclerview.layoutManager = LinearLayoutManager(requireActivity())
        adapter = CreateProfileNaratteAdapter(audioTextList, position , object :
            CreateProfileLanguageSelectionCallBack {
            override fun code(lang: String, id: Int) {
                audioSelectedId = id
                AppConstant.CREATE_PROFILE_VOICE_ID = id
            }

        })
        binding.songRecyclerview.adapter = adapter


        binding.createAccountNaratteCreateButton.setOnClickListener {
            Log.d("sdfdfs", AppConstant.CREATE_PROFILE_VOICE_ID.toString())
            // The check reads the global id, not audioSelectedId, so the fallback id 1 from an
            // empty list also passes.
            if ( AppConstant.CREATE_PROFILE_VOICE_ID != 0) {
                // Sample audio is stopped before the broadcast, so nothing keeps playing after the
                // screen hands off.
                adapter.stopAllSounds()
                Amplitude.getInstance().logEvent("create_profile_voice_continue")
                sendCreateProfileApiBroadcast()
            }
            else{
                Toast.makeText(
                    requireContext(),
                    "Please select a voice",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    private fun setupStatusBarAndNavigationBar() {
        activity?.window?.let { window ->
            window.statusBarColor = resources.getColor(R.color.deep_purple)
            window.navigationBarColor = resources.getColor(R.color.deep_purple)
        }
    }

    private fun sendCreateProfileApiBroadcast() {
        // Only a receiver registered in this process with LocalBroadcastManager for the action
        // "CREATE_PROFILE_API" gets this intent. The intent carries no extras, so the receiver
        // must read the voice id from AppConstant.
        val intent = Intent("CREATE_PROFILE_API")

        // Send the broadcast
        LocalBroadcastManager.getInstance(requireActivity()).sendBroadcast(intent)
    }
}
