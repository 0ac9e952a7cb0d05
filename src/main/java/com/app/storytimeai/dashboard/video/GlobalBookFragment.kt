/*
 * Shows book categories in a horizontal list and a paged list of books for the chosen category,
 * and lets the user turn a book into a video, after a credit prompt when that video length has a
 * cost. onViewCreated wires the adapters and the scroll listener, requests the category list and
 * registers the observers; the category response selects the first category and asks for its first
 * page. Each page response is appended to videoDataItem, scrolling advances offset3, and a failed
 * page call rolls it back. A book tap goes either straight to createVideo or through popUpDialog,
 * and a successful response restarts DashboardActivity with library flags set in AppConstant.
 */
package com.app.storytimeai.dashboard.video

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.view.Window
import androidx.annotation.RequiresApi
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.storytimeai.BaseFragment
import com.app.storytimeai.R
import com.app.storytimeai.api.AppApplication
import com.app.storytimeai.constant.AppConstant
import com.app.storytimeai.dashboard.DashboardActivity
import com.app.storytimeai.dashboard.library.LibraryViewModel
import com.app.storytimeai.dashboard.library.model.Datum
import com.app.storytimeai.dashboard.publicLibrary.model.DataItem1
import com.app.storytimeai.dashboard.video.adapter.BookContentAdapter
import com.app.storytimeai.dashboard.video.adapter.CategoryAdapter
import com.app.storytimeai.databinding.ErrorPopupDeleteBinding
import com.app.storytimeai.databinding.GlobalBookFragmentBinding
import com.app.storytimeai.interfaces.ClickInterface2
import com.app.storytimeai.util.InternetConnectionCheck
import com.app.storytimeai.util.PaginationScrollListener
import com.app.storytimeai.util.UserInfo
import com.app.storytimeai.viewModel.VideoViewModel

class GlobalBookFragment : BaseFragment() {

    /**
     * Serves both as the in-flight flag for paging and as the end-of-data flag: the page observer
     * sets it true after a short page, which keeps the scroll listener from requesting more.
     */
    var isDataLoading: Boolean = false
    @SuppressLint("NotifyDataSetChanged")
    var offset3 = 0
    lateinit var adapter: BookContentAdapter
    lateinit var binding: GlobalBookFragmentBinding
    lateinit var viewModel: VideoViewModel
    private lateinit var viewModelLibrary: LibraryViewModel
    private lateinit var categoryAdapter: CategoryAdapter
    /**
     * Holds the categories from the last category-list response; the CategoryAdapter is built with
     * the initial empty list and then receives the new one through notify.
     */
    private var categoryList = ArrayList<Datum>()
    private var videoDataItem = ArrayList<DataItem1>()
    var storyId = ""
    /**
     * Id of the story whose video request is pending; the 204 branch of the create-video observer
     * passes it to the not-supported dialog.
     */
    var createVideoId = 0
    var category_id: Int? = 0
    /**
     * Video length category recorded for the milestone popup: 1 for small or any free request, 2
     * for a charged medium video, 3 for a charged longer one.
     */
    var createVideoType=1

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = GlobalBookFragmentBinding.inflate(inflater, container, false)
        // Both view models are scoped to this fragment through ViewModelProvider(this), and they
        // must exist before onViewCreated sends any request or registers observers.
        viewModel = ViewModelProvider(this)[VideoViewModel::class.java]
        viewModelLibrary = ViewModelProvider(this)[LibraryViewModel::class.java]

        return binding.root
    }

    @Suppress("UNCHECKED_CAST")
    @SuppressLint("SuspiciousIndentation")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Adapters come before the scroll listener and the first request. Observers are registered
        // after the category request, which still works because LiveData gives a newly registered
        // observer its latest value.
        setCategoryAdapter()
        globalAdapter()
        setScrollListener()
        getCategoryListApi()
        observer()
    }

    /**
     * Reads offset3 when it is called, so callers set the offset first; the response arrives
     * through responseGetStoryByCategoryIdList in observer().
     */
    internal fun getStoryListByCategoryIdApi(categoryId: Int) {
        if (InternetConnectionCheck.verifyAvailableNetwork(AppApplication.getAppContext())) {
            val map = HashMap<String, Any>()
            map["offset"] = offset3
            map["lang"] = UserInfo.getLanguageCode(requireContext())
            map["category_id"] = categoryId
            map["type"] = "book"
            map["app_version"] = UserInfo.getAppVersion(requireContext())
            map["device_type"] = "android"
            map["os_version"] = UserInfo.getOSVersion(requireContext())
            map["model_name"] = UserInfo.getModelName(requireContext())
            viewModelLibrary.getStoryByCategoryId(map)
        } else {
            noInternetDialog()
        }

    }

    /**
     * The spinner shown here is dismissed by whichever VideoViewModel observer fires next: the
     * create-video response, responseError or validationErr.
     */
    private fun createVideo(story_id:String) {
        if (InternetConnectionCheck.verifyAvailableNetwork(AppApplication.getAppContext())) {
            val map = HashMap<String, Any>()
            map["lang"] = UserInfo.getLanguageCode(requireContext())
            map["profile_id"] = UserInfo.getProfileId(requireContext()).toString()
            map["story_id"] = story_id
            map["created_by"] = "user"
            map["app_version"] = UserInfo.getAppVersion(requireContext())
            map["device_type"] = "android"
            map["os_version"] = UserInfo.getOSVersion(requireContext())
            map["model_name"] = UserInfo.getModelName(requireContext())
            viewModel.createVideo(map, UserInfo.getToken(requireContext()))
            showProgress(requireContext(), true)
        } else {
            noInternetDialog()
        }
    }

    /**
     * The response to this request drives the first story-list request, so without network neither
     * list loads and only the no-internet dialog appears.
     */
    private fun getCategoryListApi() {
        if (InternetConnectionCheck.verifyAvailableNetwork(AppApplication.getAppContext())) {
            val map = HashMap<String, Any>()
            map["lang"] = UserInfo.getLanguageCode(requireContext())
            map["type"] = "book"
            map["is_submit"] = "1"
            map["app_version"] = UserInfo.getAppVersion(requireContext())
            map["device_type"] = "android"
            map["os_version"] = UserInfo.getOSVersion(requireContext())
            map["model_name"] = UserInfo.getModelName(requireContext())
            viewModelLibrary.getCategoryList(map)
        } else {
            noInternetDialog()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun observer() {
        viewModel.responseCreateVideo.observe(viewLifecycleOwner) {
            dismissProgress(true)
            // A 200 status is a success; a 204 status means the story cannot be voiced, and its
            // message is shown with the pending story id.
            if (it.statusCode?.toInt() == 200) {
                AppConstant.GAMIFICATION_MILESTONE_CREATE_VIDEO_POPUP = true
                AppConstant.GAMIFICATION_MILESTONE_CREATE_VIDEO_TYPE = createVideoType
                UserInfo.setFromCreateStory(requireContext(), false)
                val intent = Intent(requireContext(), DashboardActivity::class.java)
                AppConstant.GO_TO_LIBRARY = true
                AppConstant.GO_TO_LIBRARY_TAB_POS = 2
                startActivity(intent)
                requireActivity().finish()
                // The counter goes up on each successful creation; the rating popup appears only
                // when the count reaches exactly 1 and RATING_COUNT is still below 1.
                UserInfo.setCreateVideoCount(
                    requireContext(),
                    UserInfo.getCreateVideoCount(requireContext()) + 1
                )
                if (AppConstant.RATING_COUNT < 1) {
                    if (UserInfo.getCreateVideoCount(requireContext()) == 1) {
                        ratingAndReviewPopUp("Create Video")
                    }
                }
            } else if (it.statusCode?.toInt() == 204) {
                errorTTSNotSupportedDialog(it.message.toString(),createVideoId)
            }
        }

        @Suppress("DEPRECATION")
        viewModel.responseError.observe(viewLifecycleOwner) {
            dismissProgress(true)
            // These two exact server messages end the session; any other text is shown in a plain
            // error dialog.
            if (it == "This account does not exist anymore" || it == "Invalid Token") {
                logoutAccount()
            } else {
                errorDialog(it!!)
            }
        }
        @Suppress("DEPRECATION")
        viewModel.validationErr.observe(viewLifecycleOwner) {
            dismissProgress(true)
            // validationErr carries a string resource id, so it is resolved with getString before
            // it is shown.
            val error = getString(it!!)
            errorDialog(error)
        }
        // A failed page request gives its offset back, so the next scroll asks for it again.
        val pageFailed = androidx.lifecycle.Observer<Any?> {
            // The check applies only while a page load is in flight and its loader is visible, so
            // errors from other requests leave the offset alone; for example, a failed load at
            // offset 20 puts it back to 10 when the limit is 10.
            if (isDataLoading && binding.loader.visibility == VISIBLE) {
                offset3 -= AppConstant.LIMIT
                isDataLoading = false
                binding.loader.visibility = GONE
            }
        }
        viewModelLibrary.responseError.observe(viewLifecycleOwner, pageFailed)
        viewModelLibrary.validationErr.observe(viewLifecycleOwner, pageFailed)
        viewModelLibrary.responseGetCategoryList.observe(viewLifecycleOwner) {
            dismissProgress(true)
            if (it.data.isNotEmpty()) {
                // Replaces the list and selects the first category; the !! throws if that first
                // entry has a null category_id.
                categoryList = it.data as ArrayList<Datum>
                categoryAdapter.notify(categoryList)
                // The offset is reset before the request because getStoryListByCategoryIdApi reads
                // offset3 at call time.
                category_id = categoryList[0].category_id!!
                offset3 = 0
                category_id?.let { it1 -> getStoryListByCategoryIdApi(it1) }
                binding.shimmerLayoutCategory.visibility = GONE
                binding.loader.visibility = GONE
                binding.innerRecyclerview.visibility = VISIBLE
            }
        }
        viewModelLibrary.responseGetStoryByCategoryIdList.observe(viewLifecycleOwner) {
            // A page shorter than the limit means there is nothing more to load
            isDataLoading = it.data.count() < 10

            // Offset 0 marks a first page, whether the first load or a category switch, so older
            // items are dropped before the new ones are added.
            if (offset3 == 0) {
                videoDataItem.clear()
            }

            videoDataItem.addAll(it.data)
            // The no-data view depends on the whole accumulated list, so an empty later page does
            // not show it while earlier items remain.
            if (videoDataItem.isNotEmpty()) {
                binding.noData.visibility = GONE
            } else {
                binding.noData.visibility = VISIBLE
            }
            // Ends the shimmer that setCategoryAdapter starts on a category switch and reveals the
            // list that the switch hid.
            binding.shimmerLayoutPhone.visibility = GONE
            binding.loader.visibility = GONE
            binding.shimmerLayoutPhone.stopShimmer()
            binding.storyList.visibility = VISIBLE
            // The adapter receives the full accumulated list each time, not just the new page.
            adapter.notify(videoDataItem, 0)
            dismissProgress(true)
        }
    }

    private fun globalAdapter() {

        adapter = BookContentAdapter(requireContext(),
            ArrayList(),
            object : ClickInterface2 {
                @Suppress("SpellCheckingInspection", "DEPRECATION")
                @RequiresApi(Build.VERSION_CODES.LOLLIPOP_MR1)
                @SuppressLint("NotifyDataSetChanged", "UseCompatLoadingForDrawables")
                override fun onClick(id: String, type: String, isTTS:String) {

                    // Only stories flagged "1" can become videos; any other value shows the
                    // not-available dialog, and Integer.parseInt throws if id is not numeric.
                    if(isTTS=="1") {
                        storyId = id
                        if (type == "small") {
                            createVideoType = 1
                            // A zero amount means the video is free, so it is requested at once;
                            // otherwise the amount goes into the confirmation text and popUpDialog
                            // checks credits.
                            if (Integer.parseInt(AppConstant.CREATE_VIDEO_AMOUNT) == 0) {
                                createVideo(id)
                                createVideoId = Integer.parseInt(id)
                            } else {
                                popUpDialog(
                                    AppConstant.CREATE_VIDEO_AMOUNT, getString(R.string.convert_to_video) + "\n\n" +
                                            getString(R.string.convert_to_video2)
                                            + " " + AppConstant.CREATE_VIDEO_AMOUNT + " " +
                                            getString(R.string.credit) + ".\n\n" +
                                            getString(R.string.convert_to_video3), storyId)
                            }
                        } else if (type == "medium") {
                            // The medium and longer branches set createVideoType to 2 or 3 only
                            // when a charge applies; a free request of either kind records 1.
                            if (Integer.parseInt(AppConstant.CREATE_LONG_VIDEO_AMOUNT) == 0) {
                                createVideo(id)
                                createVideoId = Integer.parseInt(id)
                                createVideoType = 1
                            } else {
                                createVideoType = 2
                                popUpDialog(
                                    AppConstant.CREATE_LONG_VIDEO_AMOUNT,
                                    getString(R.string.convert_to_video) + "\n\n" +
                                            getString(R.string.convert_to_video2) + " " + "${AppConstant.CREATE_LONG_VIDEO_AMOUNT}" + " " + getString(
                                        R.string.credit
                                    ) + ".\n\n" +
                                            getString(R.string.convert_to_video3), storyId
                                )
                            }
                        } else {
                            if (Integer.parseInt(AppConstant.CREATE_EXTRA_LONG_VIDEO_AMOUNT) == 0) {
                                createVideo(id)
                                createVideoId = Integer.parseInt(id)
                                createVideoType = 1
                            } else {
                                createVideoType = 3
                                popUpDialog(
                                    AppConstant.CREATE_EXTRA_LONG_VIDEO_AMOUNT,
                                    getString(R.string.convert_to_video) + "\n\n" +
                                            getString(R.string.convert_to_video2) + " " + "${AppConstant.CREATE_EXTRA_LONG_VIDEO_AMOUNT}" + " " + getString(
                                        R.string.credit
                                    ) + ".\n\n" +
                                            getString(R.string.convert_to_video3), storyId
                                )
                            }
                        }
                    }else{
                        // Reuses the not-supported dialog with a local message and the tapped
                        // story id.
                        errorTTSNotSupportedDialog(getString(R.string.video_not_avaliable),Integer.parseInt(id))
                    }
                }
            })
        binding.storyList.adapter = adapter
    }

    private fun setCategoryAdapter() {
        binding.innerRecyclerview.layoutManager =
            LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        categoryAdapter =
            CategoryAdapter(requireContext(), categoryList) { pos: Int ->
                videoDataItem.clear()
                // The Int the adapter passes back is stored as category_id; clearing the list and
                // resetting the offset make the next response start a fresh list.
                category_id = pos
                offset3 = 0
                // The shimmer covers the list until the page observer hides it and shows storyList
                // again.
                binding.shimmerLayoutPhone.visibility = VISIBLE
                binding.shimmerLayoutPhone.startShimmer()
                binding.storyList.visibility = GONE
                getStoryListByCategoryIdApi(category_id!!)
            }
        binding.innerRecyclerview.adapter = categoryAdapter
    }

    private fun setScrollListener() {
        // The cast throws a ClassCastException unless storyList already has a LinearLayoutManager,
        // because this code never sets one.
        binding.storyList.addOnScrollListener(object :
            PaginationScrollListener(binding.storyList.layoutManager as LinearLayoutManager) {
            @SuppressLint("NotifyDataSetChanged")
            override fun loadMoreItems() {
                // Without network nothing happens here: the offset stays put and no dialog is
                // shown, so a later scroll can try the same page again.
                if (InternetConnectionCheck.verifyAvailableNetwork(AppApplication.getAppContext())) {
                    isDataLoading = true
                    offset3 += AppConstant.LIMIT
                    binding.loader.visibility = VISIBLE
                    category_id?.let { getStoryListByCategoryIdApi(it) }
                }
            }

            // The limit and offset reported here let the listener judge paging against the same
            // values that go into the request.
            override fun getLimit(): Int {
                return AppConstant.LIMIT
            }

            override fun getOffset(): Int {
                return offset3
            }

            // Because isDataLoading stays true after a short page, this also reports a finished
            // list as loading.
            override fun isLoading(): Boolean {
                return isDataLoading
            }
        })
    }

    @Suppress("DEPRECATION")
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP_MR1)
    fun popUpDialog(amount: String, text: String, story_id: String) {
        // The global dialog flag is set each time this dialog opens.
        AppConstant.IS_DIALOG = true
        val dialog = Dialog(requireContext())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // The dialog cannot be cancelled, so only its two buttons close it.
        dialog.setCancelable(false)
        val inflater = requireContext().getSystemService(
            Context.LAYOUT_INFLATER_SERVICE
        ) as LayoutInflater
        val binding2 = ErrorPopupDeleteBinding.inflate(inflater)
        dialog.setContentView(binding2.root)
        dialog.window!!.setBackgroundDrawableResource(R.drawable.bg_dialog)

        binding2.tv1.text = text
        binding2.tvOk.text = getString(R.string.yes)

        binding2.tvCancel.text = getString(R.string.no)

        binding2.tvOk.setOnClickListener {
            it.performHapticFeedback(HapticFeedbackConstants.CONFIRM)
            dialog.dismiss()
            // The cost is compared with the stored credit balance; for example, an amount of "5"
            // against a balance of 3 opens the purchase dialog. Premium users are offered credits
            // and other users are offered premium, and only a sufficient balance sends the video
            // request.
            if (Integer.parseInt(amount) > UserInfo.getAvailableCredit(requireContext())
                    .toInt()
            ) {
                if (!UserInfo.getIsPremium(requireContext())) {
                    purchaseDialog(getString(R.string.go_premium))
                } else {
                    purchaseDialog(getString(R.string.buy_credits))
                }
            } else {
                createVideo(story_id)
                // The pending id is stored right after the request; the response comes back later
                // through the observer, which reads it then.
                createVideoId= Integer.parseInt(story_id)
            }
        }
        binding2.tvCancel.setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }

}
