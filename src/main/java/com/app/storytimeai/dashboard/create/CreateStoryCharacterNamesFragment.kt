/*
 * Collects a short list of story characters, each a name, a description and a chip id, and hands
 * them to the hosting CreateStoryActivity. After a delay, the view setup fills two parallel lists,
 * either from a saved request model or with one blank row. It then gives those lists to
 * CharacterDetailsAdapter and wires the buttons and observers. The adapter writes edits back
 * through CreateProfileInterface callbacks, and both buttons stay inert until it reports that the
 * tutorial is done. Next validates every row and sends the joined text to the view model's
 * profanity check; only a success response, gated by isApi, serializes the model for the activity.
 */
package com.app.storytimeai.dashboard.create

import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.lifecycle.ViewModelProvider

import com.app.storytimeai.BaseFragment
import com.app.storytimeai.R
import com.app.storytimeai.api.AppApplication
import com.app.storytimeai.constant.AppConstant
import com.app.storytimeai.dashboard.create.adapter.CharacterDetailsAdapter
import com.app.storytimeai.dashboard.create.model.CreateStoryCharacterData
import com.app.storytimeai.dashboard.create.model.CreateStoryRequestModel
import com.app.storytimeai.dashboard.create.model.GetFormDataApiResponseModel
import com.app.storytimeai.dashboard.create.model.StoryCharacterFormData
import com.app.storytimeai.databinding.FragmentCreateStoryCharacterNamesBinding
import com.app.storytimeai.interfaces.CreateProfileInterface
import com.app.storytimeai.util.InternetConnectionCheck
import com.app.storytimeai.util.UserInfo
import com.google.gson.Gson

class CreateStoryCharacterNamesFragment : BaseFragment() {

    lateinit var binding: FragmentCreateStoryCharacterNamesBinding
    lateinit var adapter: CharacterDetailsAdapter
    lateinit var viewmodel: CreateStoryViewModel
    /**
     * Set to 1 just before a profanity request and back to 0 once a response or error is handled;
     * the observers act only while it is 1.
     */
    var isApi = 0
    /**
     * Stays false until the adapter calls isTutorialDone(); until then the add and next buttons do
     * nothing.
     */
    var isTutorialDone = false
    private var createStoryData = CreateStoryRequestModel()
    /**
     * list and charactersList are parallel: index i in each describes the same row, so every add
     * and remove must touch both at the same position.
     */
    private var list = ArrayList<StoryCharacterFormData>()
    private val charactersList = ArrayList<CreateStoryCharacterData>()
    /**
     * Time of the last data() call in elapsedRealtime milliseconds; data() rebuilds the rows only
     * when more than 5000 ms have passed since then.
     */
    private var mLastClickTime: Long = 0
    /**
     * Holds the form entries whose type is "Character Description"; only data[0].story_form_data
     * is read, as the chip options for every row.
     */
    var data = ArrayList<GetFormDataApiResponseModel.Data>()
    /**
     * True when rows were restored from a saved model; passed to the adapter when it is built.
     */
    var isFromResume = false
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentCreateStoryCharacterNamesBinding.inflate(layoutInflater, container, false)
        // Resizing the window for the soft keyboard lets the layout shrink when the keyboard opens
        // instead of being covered by it.
        requireActivity().window.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        )

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewmodel = ViewModelProvider(this)[CreateStoryViewModel::class.java]
        // The four setup calls keep this order because the adapter is built from the lists data()
        // fills, and the click handlers call the adapter that inItAdapter() assigns.
        delay(300) {
            data()
            inItAdapter()
            inItClick()
            iniTObserver()
        }
    }

    fun data() {
        // Starting from 0, the first call passes this check whenever the device has been up more
        // than five seconds; a repeat within 5000 ms leaves the lists as they are.
        if (SystemClock.elapsedRealtime() - mLastClickTime > 5000) {
            if (!AppConstant.formDataModel.isNullOrEmpty()) {
                data = AppConstant.formDataModel.filter {
                    it.type == "Character Description"
                } as ArrayList<GetFormDataApiResponseModel.Data>
                // Both lists are cleared before refilling so a second pass does not duplicate
                // rows.
                list.clear()
                charactersList.clear()
                if (!UserInfo.getModel(requireActivity()).isNullOrEmpty()) {
                    isFromResume = true
                    createStoryData = Gson().fromJson(
                        UserInfo.getModel(requireActivity()), CreateStoryRequestModel::class.java
                    )

                    val idList: ArrayList<Int> = ArrayList()
                    // Maps each saved chip id to the form data. A 0 stays 0, and a non-zero id is
                    // kept only when it matches an entry in data[0].story_form_data, else 0.
                    for (i in 0 until createStoryData.chipName!!.size) {
                        if (createStoryData.chipName!![i] == 0) {
                            idList.add(0)
                        } else {
                            for (j in 0 until data[0].story_form_data.size) {
                                if (data[0].story_form_data[j].id == createStoryData.chipName!![i]) {
                                    idList.add(data[0].story_form_data[j].id)
                                }
                            }
                            // If no id matched for index i, idList is still one short, so a 0
                            // keeps it aligned with chipName. For chipName [0, 7, 9] and form ids
                            // [7, 8], the result is [0, 7, 0].
                            if (idList.size <= i) {
                                idList.add(0)
                            }
                        }
                    }
                    // Saved slots with an empty name are dropped, but the same index i still reads
                    // the saved description and idList, so each kept row gets its own saved
                    // values.
                    for (i in 0 until createStoryData.characterName!!.size) {
                        if (createStoryData.characterName!![i] != "") {
                            list.add(StoryCharacterFormData(data[0].story_form_data))
                            charactersList.add(
                                CreateStoryCharacterData(
                                    createStoryData.characterName!![i],
                                    createStoryData.characterDescription!![i],
                                    idList[i]
                                )
                            )
                        }
                    }
                    // Two rows is the cap for the add button, so it is hidden when the restored
                    // list has exactly two.
                    if (list.size == 2) {
                        binding.layoutAdd.visibility = View.GONE
                    }
                } else {
                    // With no saved model, the screen starts with one blank row whose chip id is
                    // 0.
                    list.add(StoryCharacterFormData(data[0].story_form_data))
                    charactersList.add(CreateStoryCharacterData("", "", 0))
                    isFromResume = false
                }
            }
        }
        // Updated even when the body was skipped, so repeated calls keep pushing the 5000 ms
        // window forward.
        mLastClickTime = SystemClock.elapsedRealtime()
    }

    fun inItClick() {
        binding.apply {
            layoutAdd.setOnClickListener {
                if (isTutorialDone) {
                    // The new row goes at the end, so the old size is its index in both lists and
                    // for notifyItemInserted.
                    val position = list.size
                    list.add(StoryCharacterFormData(data[0].story_form_data))
                    charactersList.add(position, CreateStoryCharacterData("", "", 0))
                    if (list.size == 2) {
                        binding.layoutAdd.visibility = View.GONE
                    }
                    adapter.notifyItemInserted(position)
                }
            }
            next.setOnClickListener {
                if (isTutorialDone) {
                    if (charactersList.isNotEmpty()) {
                        // Rows are checked in order, and the first missing name or description
                        // shows its error and aborts the click. Descriptions are judged after
                        // removing spaces, so one made only of spaces counts as empty.
                        for (i in 0 until list.size) {
                            if (i < charactersList.size) {
                                val description: String =
                                    charactersList[i].Description.replace(" ", "")
                                if (charactersList[i].name == "") {
                                    errorDialog(getString(R.string.character_name_mandatory))
                                    return@setOnClickListener
                                } else if (description.isEmpty()) {
                                    errorDialog(getString(R.string.character_description_mandatory))
                                    return@setOnClickListener
                                } else {
                                    val names = ArrayList<String>()
                                    val descriptions = ArrayList<String>()

                                    // Reaching the last index means every earlier row passed, so
                                    // only then are all names and descriptions joined. For names
                                    // Ann and Bo with descriptions a cat and a dog, the input sent
                                    // is "Ann,Bo a cat,a dog".
                                    if (i == list.size - 1) {
                                        for (k in 0 until charactersList.size) {
                                            names.add(charactersList[k].name)
                                            descriptions.add(charactersList[k].Description)
                                        }

                                        val commaSeparatedNames = TextUtils.join(",", names)
                                        val commaSeparatedDescriptions =
                                            TextUtils.join(",", descriptions)
                                        hideKeyboardFrom(next)

                                        profanityFilterApi(
                                            "$commaSeparatedNames $commaSeparatedDescriptions"
                                        )
                                    }
                                }
                            } else {
                                // Shown for a row index that has no matching character entry;
                                // unlike the checks above, it does not stop the loop.
                                errorDialog(getString(R.string.character_name_mandatory))
                            }
                        }
                    } else {
                        errorDialog(getString(R.string.character_name_mandatory))
                    }
                }
            }
        }
    }

    /**
     * Called only from the profanity success observer. Copies every row, in list order, into the
     * three parallel arrays of createStoryData, so index i of name, description and chip id belong
     * together. It then sends the JSON to the activity with index 0.
     */
    private fun setDataInModel() {
        val names = ArrayList<String>()
        val descriptions = ArrayList<String>()
        val ids = ArrayList<Int>()
        val creativityLevel = ArrayList<Any>()
        for (k in 0 until charactersList.size) {
            names.add(charactersList[k].name)
            descriptions.add(charactersList[k].Description)
            ids.add(charactersList[k].ChipName)
        }
        createStoryData.characterName = names
        createStoryData.characterDescription = descriptions
        createStoryData.chipName = ids
        (activity as CreateStoryActivity).onFragmentClick(
            0, Gson().toJson(createStoryData)
        )
    }

    /**
     * The adapter receives the fragment's lists and reports edits by row position through the
     * callbacks below, which write into charactersList at that index.
     */
    private fun inItAdapter() {
        adapter = CharacterDetailsAdapter(
            requireActivity(),
            list,
            charactersList,
            isFromResume,
            object : CreateProfileInterface {
                override fun delete(pos: Int) {
                    // Removes the row from both lists at the same index, then refreshes pos so the
                    // row that slid into it rebinds; dropping below two rows shows the add button
                    // again.
                    list.removeAt(pos)
                    charactersList.removeAt(pos)
                    adapter.notifyItemRemoved(pos)
                    adapter.notifyItemChanged(pos)
                    if (list.size < 2) {
                        binding.layoutAdd.visibility = View.VISIBLE
                    }
                }

                override fun characterData(
                    pos: Int, name: String, description: String, chipName: Int
                ) {
                    charactersList[pos].name = name
                    charactersList[pos].Description = description
                    charactersList[pos].ChipName = chipName
                }

                override fun characterDescriptionEmpty(pos: Int) {
                    charactersList[pos].Description = ""
                }

                override fun characterNameEmpty(pos: Int) {
                    charactersList[pos].name = ""
                }

                override fun isTutorialDone() {
                    // This callback from the adapter is the only place that enables the add and
                    // next buttons.
                    isTutorialDone = true
                }
            },
        )
        binding.rcyCharacter.adapter = adapter
    }

    private fun profanityFilterApi(data: String) {
        // Without a network the request is not sent and isApi stays 0, so no observer reacts.
        if (InternetConnectionCheck.verifyAvailableNetwork(AppApplication.getAppContext())) {
            val hashMap = hashMapOf<String, Any>().apply {
                put("input", data)
                put("lang", UserInfo.getLanguageCode(requireActivity()))
                put("app_version", UserInfo.getAppVersion(requireContext()))
                put("device_type", "android")
                put("os_version", UserInfo.getOSVersion(requireContext()))
                put("model_name", UserInfo.getModelName(requireContext()))
            }
            // Set before the request so the observers treat the next response as belonging to this
            // click.
            isApi = 1
            // The passed callback is empty; the result arrives through the view model responses
            // observed in iniTObserver().
            viewmodel.profanityFilter(hashMap) {}
            showProgress(requireContext(), true)
        } else {
            noInternetDialog()
        }
    }

    private fun iniTObserver() {
        // The observers use the fragment's view as lifecycle owner, so they are removed when
        // this fragment's view is destroyed.
        viewmodel.responseProfanityFilter.observe(viewLifecycleOwner) {
            dismissProgress(true)
            // Only a response to this screen's request builds the model and passes its JSON to
            // the activity with index 0; a cached one replayed to a recreated view is ignored.
            if (isApi == 1) {
                isApi = 0
                setDataInModel()
            }
        }
        viewmodel.responseError.observe(viewLifecycleOwner) {
            dismissProgress(true)
            if (isApi == 1) {
                // These two server messages end the session through logoutAccount() instead of
                // showing a dialog.
                if (it == "This account does not exist anymore" || it == "Invalid Token") {
                    logoutAccount()
                } else {
                    errorDialog(it!!)
                }
                isApi = 0
            }
        }
        viewmodel.validationErr.observe(viewLifecycleOwner) {
            dismissProgress(true)
            if (isApi == 1) {
                // The value is a string resource id, resolved with getString.
                errorDialog(getString(it!!))
                isApi = 0
            }
        }
    }
}
