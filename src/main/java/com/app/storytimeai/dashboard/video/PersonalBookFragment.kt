/*
 * Lists the user's own stories page by page in a RecyclerView and turns a chosen story into a
 * video through VideoViewModel. A scroll listener advances offset3 by AppConstant.LIMIT and calls
 * getPersonalStoryApi, and the personal-story observer either replaces the list (offset 0) or
 * appends to it. A tap on a story goes through ClickInterface2 and picks a video type and its
 * credit price; a free type calls createVideo at once, and a paid one opens popUpDialog to check
 * credit first. On a 200 reply to a create request the dashboard reopens on its library tab, and a
 * failed request gives its page offset back through restorePageState.
 */
package com.app.storytimeai.dashboard.video

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.app.storytimeai.BaseFragment
import com.app.storytimeai.R
import com.app.storytimeai.api.AppApplication
import com.app.storytimeai.constant.AppConstant
import com.app.storytimeai.dashboard.DashboardActivity
import com.app.storytimeai.dashboard.OnBackPressedListener
import com.app.storytimeai.dashboard.video.adapter.PersonalBookAdapter
import com.app.storytimeai.dashboard.video.model.DataItemStory
import com.app.storytimeai.databinding.ErrorPopupDeleteBinding
import com.app.storytimeai.databinding.PersonalBookFragmentBinding
import com.app.storytimeai.interfaces.ClickInterface2
import com.app.storytimeai.util.InternetConnectionCheck.Companion.verifyAvailableNetwork
import com.app.storytimeai.util.PaginationScrollListener
import com.app.storytimeai.util.UserInfo
import com.app.storytimeai.util.UserInfo.Companion.getAppVersion
import com.app.storytimeai.util.UserInfo.Companion.getAvailableCredit
import com.app.storytimeai.util.UserInfo.Companion.getIsPremium
import com.app.storytimeai.util.UserInfo.Companion.getLanguageCode
import com.app.storytimeai.util.UserInfo.Companion.getModelName
import com.app.storytimeai.util.UserInfo.Companion.getOSVersion
import com.app.storytimeai.util.UserInfo.Companion.getProfileId
import com.app.storytimeai.util.UserInfo.Companion.getToken
import com.app.storytimeai.viewModel.VideoViewModel

class PersonalBookFragment : BaseFragment(), OnBackPressedListener {

    lateinit var viewModel: VideoViewModel
    lateinit var binding: PersonalBookFragmentBinding
    /**
     * Set when a page request starts, then set again by each reply to whether that page came back
     * short, so it also stops further paging once a short page arrives.
     */
    internal var isDataLoading = false
    private var isLastPage = false
    /**
     * Holds every page loaded so far and is passed to the adapter in full after each reply.
     */
    var personalStoryList = ArrayList<DataItemStory>()
    lateinit var adapter: PersonalBookAdapter
    /**
     * Last tapped story id, passed on to popUpDialog.
     */
    var story_id: String = ""
    /**
     * Numeric id of the story last sent to createVideo, read only by the 204 branch of the
     * create-video observer.
     */
    var createVideoId = 0
    /**
     * Offset of the page most recently requested; it is 0 for the first page, and it grows by
     * LIMIT per scroll load.
     */
    var offset3 = 0
    /**
     * Sent as the milestone popup type after a successful create: 1 for short or free videos, 2
     * for paid medium, 3 for paid extra long.
     */
    var createVideoType = 1

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = PersonalBookFragmentBinding.inflate(inflater, container, false)
        viewModel = ViewModelProvider(this)[VideoViewModel::class.java]

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The scroll listener and the adapter must both exist before the first reply reaches the
        // observer, which calls adapter.notify.
        setScrollListener()

        personalAdapter()
        // Resetting to 0 makes the first reply clear any list that is still held from a previous
        // view.
        offset3 = 0
        getPersonalStoryApi()
        observer()
    }

    /**
     * Builds the request for the page at offset3; with no network it shows the no-internet dialog
     * and changes no paging state.
     */
    fun getPersonalStoryApi() {
        if (verifyAvailableNetwork(AppApplication.appContext)) {
            val map: HashMap<String, Any> = HashMap()
            map["lang"] = getLanguageCode(requireContext())
            map["type"] = "personal"
            map["profile_id"] = getProfileId(requireContext()).toString()
            map["offset"] = offset3
            map["app_version"] = getAppVersion(requireContext())
            map["device_type"] = "android"
            map["os_version"] = getOSVersion(requireContext())
            map["model_name"] = getModelName(requireContext())
            viewModel.getPersonalVideo(map, getToken(requireContext()))
        } else
            noInternetDialog()
    }

    /**
     * Sends a create-video request for one story and shows a progress indicator that the
     * create-video, error and validation observers dismiss.
     */
    private fun createVideo(story_id: String){
        if (verifyAvailableNetwork(AppApplication.appContext)) {
            val map: HashMap<String, Any> = HashMap()
            map["lang"] = getLanguageCode(requireContext())
            map["story_id"] = story_id
            map["created_by"] = "user"
            map["profile_id"] = getProfileId(requireContext()).toString()
            map["app_version"] = getAppVersion(requireContext())
            map["device_type"] = "android"
            map["os_version"] = getOSVersion(requireContext())
            map["model_name"] = getModelName(requireContext())
            viewModel.createVideo(map, getToken(requireContext()))
            showProgress(requireContext(), true)
        } else
            noInternetDialog()
    }

    private fun observer(){
        viewModel.responsePersonalStory.observe(viewLifecycleOwner){
            // A short page means there is nothing more to load
            isDataLoading = (it.data.size < AppConstant.LIMIT)

            // Offset 0 means a fresh first page, so earlier entries are dropped rather than
            // duplicated.
            if (offset3 == 0)
                personalStoryList.clear()

            personalStoryList.addAll(it.data)

            adapter.notify(personalStoryList, 0)

            if(personalStoryList.isNullOrEmpty())binding.noData.visibility = View.VISIBLE
            else binding.noData.visibility = View.GONE

            binding.videoList.visibility = View.VISIBLE
            binding.shimmerLayoutPhone.stopShimmer()
            binding.shimmerLayoutPhone.visibility = View.GONE
            binding.loader.visibility = View.GONE
            dismissProgress(true)
        }

        viewModel.responseCreateVideo.observe(viewLifecycleOwner){
            dismissProgress(true)

            // Any status other than 200 or 204 only dismisses the progress indicator.
            if (it.statusCode == 200) {

                AppConstant.GAMIFICATION_MILESTONE_CREATE_VIDEO_POPUP = true
                AppConstant.GAMIFICATION_MILESTONE_CREATE_VIDEO_TYPE = createVideoType
                UserInfo.setFromCreateStory(requireContext(), false)
                val intent = Intent(requireContext(), DashboardActivity::class.java)
                // These static flags are set before startActivity so the new dashboard can open on
                // library tab position 2.
                AppConstant.GO_TO_LIBRARY = true
                AppConstant.GO_TO_LIBRARY_TAB_POS = 2
                startActivity(intent)
                requireActivity().finish()

                // for rating and review
                UserInfo.setCreateVideoCount(requireContext(), UserInfo.getCreateVideoCount(requireContext()) + 1)
                // The rating popup appears only when RATING_COUNT is below 1 and this is the
                // user's first created video, counted after the increment.
                if (AppConstant.RATING_COUNT < 1) {
                    if (UserInfo.getCreateVideoCount(requireContext()) == 1) {
                        ratingAndReviewPopUp("Create Video")
                    }
                }
            }
            else if (it.statusCode == 204) {
                // createVideoId is whichever story was last sent to createVideo.
                errorTTSNotSupportedDialog(it.message.toString(), createVideoId)
            }
        }

        // Errors from any request land here, so restorePageState checks the loader to tell a
        // failed page load apart from a failed create request.
        viewModel.responseError.observe(viewLifecycleOwner){
            dismissProgress(true)
            AppConstant.isProgress = false
            restorePageState()
            // These two exact messages log the user out instead of showing the message text.
            if (it == "This account does not exist anymore" || it == "Invalid Token")
                logoutAccount()
            else
                errorDialog(it!!)
        }

        // The value is a string resource id, resolved with getString before it is shown.
        viewModel.validationErr.observe(viewLifecycleOwner){
            dismissProgress(true)
            AppConstant.isProgress = false
            restorePageState()
            errorDialog(getString(it!!))
        }
    }

    // A failed page request gives its offset back, so the next scroll asks for it again.
    private fun restorePageState() {
        // The loader is shown only by loadMoreItems, so an error on the first load or on a create
        // request leaves the offset alone.
        if (isDataLoading && binding.loader.visibility == View.VISIBLE) {
            offset3 -= AppConstant.LIMIT
            isDataLoading = false
            binding.loader.visibility = View.GONE
        }
    }

    override fun onBackPressed() {
        requireActivity().supportFragmentManager.popBackStack()
    }

    private fun setScrollListener() {
        // The cast assumes the list already has a LinearLayoutManager when the view is created,
        // since it is not set here.
        binding.videoList.addOnScrollListener(object : PaginationScrollListener(binding.videoList.layoutManager as LinearLayoutManager) {
            override fun isLoading(): Boolean = isDataLoading

            override fun getLimit(): Int = AppConstant.LIMIT

            override fun getOffset(): Int = offset3

            // With no network this does nothing, so offset3 is not advanced and the same page can
            // be asked for later.
            override fun loadMoreItems() {
                if (verifyAvailableNetwork(AppApplication.appContext)) {
                    isDataLoading = true
                    // The offset is raised before the call so getPersonalStoryApi asks for the
                    // next page.
                    offset3 += AppConstant.LIMIT
                    binding.shimmerLayoutPhone.visibility = View.GONE
                    binding.loader.visibility = View.VISIBLE

                    getPersonalStoryApi()
                }
            }
        })
    }

    /**
     * Builds the tap handler and attaches an adapter that starts empty until the first reply
     * arrives.
     */
    private fun personalAdapter() {
        val service: ClickInterface2 = object : ClickInterface2 {
            override fun onClick(id: String, type: String, isTTS: String) {
                // Only stories flagged "1" can become videos; the others show a not-available
                // dialog.
                if (isTTS == "1") {
                    story_id = id
                    // Each size reads its own price from AppConstant; any type other than "small"
                    // or "medium" takes the extra-long price.
                    if (type == "small") {
                        createVideoType = 1
                        // A price of zero skips the confirmation and credit check and creates the
                        // video right away.
                        if (AppConstant.CREATE_VIDEO_AMOUNT.toInt() == 0) {
                            createVideo(story_id = id)
                            // toInt() throws if the id text is not numeric.
                            createVideoId = id.toInt()
                        } else {
                            popUpDialog(
                                AppConstant.CREATE_VIDEO_AMOUNT,
                                getString(R.string.convert_to_video) +
                                        "\n\n${getString(R.string.convert_to_video2)} ${AppConstant.CREATE_VIDEO_AMOUNT} ${getString(R.string.credit)}.\n\n${
                                            getString(
                                                R.string.convert_to_video3
                                            )
                                        }", story_id
                            )
                        }
                    } else if (type == "medium") {
                        // A free medium video is recorded as type 1, the same as a short one.
                        if (AppConstant.CREATE_LONG_VIDEO_AMOUNT.toInt() == 0) {
                            createVideoType = 1
                            createVideo(story_id = id)
                            createVideoId = id.toInt()
                        } else {
                            createVideoType = 2
                            popUpDialog(
                                AppConstant.CREATE_LONG_VIDEO_AMOUNT,
                                getString(R.string.convert_to_video) +
                                        "\n\n${getString(R.string.convert_to_video2)} ${AppConstant.CREATE_LONG_VIDEO_AMOUNT} ${getString(R.string.credit)}.\n\n${
                                            getString(
                                                R.string.convert_to_video3
                                            )
                                        }", story_id
                            )
                        }
                    } else {
                        if (AppConstant.CREATE_EXTRA_LONG_VIDEO_AMOUNT.toInt() == 0) {
                            createVideoType = 1
                            createVideo(story_id = id)
                            createVideoId = id.toInt()
                        } else {
                            createVideoType = 3
                            popUpDialog(
                                AppConstant.CREATE_EXTRA_LONG_VIDEO_AMOUNT,
                                getString(R.string.convert_to_video) +
                                        "\n\n${getString(R.string.convert_to_video2)} ${AppConstant.CREATE_EXTRA_LONG_VIDEO_AMOUNT} ${getString(R.string.credit)}.\n\n${
                                            getString(
                                                R.string.convert_to_video3
                                            )
                                        }", story_id
                            )
                        }
                    }
                } else {
                    // The id is converted to an Int here too, so it must be numeric text.
                    errorTTSNotSupportedDialog(getString(R.string.video_not_avaliable), id.toInt())
                }
            }
        }
        adapter = PersonalBookAdapter(requireContext(), ArrayList(), service)
        binding.videoList.adapter = adapter
    }

    /**
     * Confirms a paid conversion; the user must tap yes or no because the dialog cannot be
     * cancelled.
     */
    fun popUpDialog(amount: String, text: String, story_id: String) {
        AppConstant.IS_DIALOG = true
        val dialog = Dialog(requireContext())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)

        val inflater = requireContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val binding2: ErrorPopupDeleteBinding = ErrorPopupDeleteBinding.inflate(inflater)
        dialog.setContentView(binding2.root)
        val window = dialog.window
        window!!.setBackgroundDrawableResource(R.drawable.bg_dialog)

        binding2.tv1.text = text
        binding2.tvOk.text = getString(R.string.yes)
        binding2.tvCancel.text = getString(R.string.no)

        binding2.tvOk.setOnClickListener {
            it.performHapticFeedback(HapticFeedbackConstants.CONFIRM)
            dialog.dismiss()
            // Amount and available credit are compared as whole numbers; if the price is higher, a
            // purchase dialog opens with go-premium text for non-premium users and buy-credits
            // text for premium users.
            if (amount.toInt() > getAvailableCredit(requireContext()).toInt()) {
                if (!getIsPremium(requireContext())) {
                    purchaseDialog(getString(R.string.go_premium))
                } else {
                    purchaseDialog(getString(R.string.buy_credits))
                }
            } else {
                createVideo(story_id)
                // Recorded after the request is sent so a 204 reply can pass this story's id to
                // its dialog.
                createVideoId = story_id.toInt()
            }
        }

        binding2.tvCancel.setOnClickListener {
            dialog.dismiss()
        }

        dialog.show()
    }

}
