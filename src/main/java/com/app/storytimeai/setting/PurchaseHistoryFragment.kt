/*
 * Shows a paged purchase history list for the current profile, filtered by a string code that
 * starts as "1". onViewCreated builds the adapter, requests the first page, attaches the
 * pagination listener and observes the view model, and each response either replaces the list
 * (offset 0) or appends to it. The paging position lives in AppConstant.OFFSET rather than in the
 * fragment, and onResume, the broadcast receiver and loadMoreItems all write it. From onResume
 * until onStop, a local "purchase_history" broadcast carrying a "history" extra restarts loading
 * from the first page with a new filter.
 */
package com.app.storytimeai.setting

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.app.storytimeai.BaseFragment
import com.app.storytimeai.api.AppApplication
import com.app.storytimeai.constant.AppConstant
import com.app.storytimeai.databinding.FragmentPurchaseHistoryBinding
import com.app.storytimeai.setting.adapter.PurchaseHistoryAdapter
import com.app.storytimeai.setting.model.PurchaseHistoryResponseModel
import com.app.storytimeai.util.InternetConnectionCheck
import com.app.storytimeai.util.PaginationScrollListener
import com.app.storytimeai.util.UserInfo

class PurchaseHistoryFragment : BaseFragment() {
    lateinit var binding: FragmentPurchaseHistoryBinding
    lateinit var viewModel: SettingViewModel
    lateinit var adapter: PurchaseHistoryAdapter
    /**
     * Set to true when loadMoreItems asks for another page and set back to false when any of the
     * three observers handles a result; the scroll listener reads it through isLoading.
     */
    var isDataLoading = false
    /**
     * Holds every page received for the current filter and is handed whole to the adapter on each
     * response.
     */
    var dataList: ArrayList<PurchaseHistoryResponseModel.Data> = ArrayList()
    /**
     * Kept so that later page requests from the scroll listener reuse the last filter passed to
     * purchaseApi.
     */
    var filter: String = "1"

    companion object {
        fun newInstance(): PurchaseHistoryFragment {
            return PurchaseHistoryFragment()
        }


    }

    /* reloads the history from the first page with the filter sent in the broadcast */
    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // Reset before the call so that the observer clears the list instead of appending to
            // it.
            AppConstant.OFFSET = 0
            filter = intent!!.getStringExtra("history")!!.toString()
            purchaseApi(filter)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentPurchaseHistoryBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Paging starts again from the first page each time the fragment comes back to the front.
        AppConstant.OFFSET = 0
        registerBroadCast()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)


        //viewModel
        viewModel = ViewModelProvider(this)[SettingViewModel::class.java]

        adapter()
        purchaseApi(filter)
        setScrollListener()
        // init observer
        inItObserver()

    }

    /*Purchase history API call*/
    fun purchaseApi(data: String) {
        if (
            InternetConnectionCheck.verifyAvailableNetwork(
                AppApplication.appContext
            )
        ) {
            filter = data
            val apiParam = HashMap<String, Any>()
            // The token travels separately in the view model call, while these parameters send the
            // profile, paging offset, filter and device details.
            apiParam["profile_id"] = UserInfo.getProfileId(requireContext())
            apiParam["offset"] = AppConstant.OFFSET
            apiParam["filter"] = data
            apiParam["lang"] = UserInfo.getLanguageCode(requireContext())
            apiParam["app_version"] = UserInfo.getAppVersion(requireContext())
            apiParam["device_type"] = "android"
            apiParam["os_version"] = UserInfo.getOSVersion(requireContext())
            apiParam["model_name"] = UserInfo.getModelName(requireContext())
            viewModel.purchaseHistory(
                UserInfo.getToken(requireContext()),
                apiParam
            )
            // The progress indicator is shown only when a request was actually sent, and every
            // observer below dismisses it.
            showProgress(requireContext(), true)
        } else {
            // No request is made, and the offset keeps whatever value it already had.
            noInternetDialog()
        }

    }


    /*initialize adapter*/
    fun adapter() {
        adapter = PurchaseHistoryAdapter(
            requireContext(),
            ArrayList()
        )
        binding.rcyPurchase.adapter = adapter
    }

    /*this function is used get response after hit history purchaseApi*/
    private fun inItObserver() {
        viewModel.responsePurchaseHistory.observe(requireActivity()) { response ->
            dismissProgress(true)
            isDataLoading = false
            val data = response.data
            if (data != null && data.isNotEmpty()) {
                binding.noData.visibility = View.GONE
                binding.rcyPurchase.visibility = View.VISIBLE
                // At offset 0 the list is rebuilt from this page alone, while at offset 10 the new
                // rows are added after the rows of the first page.
                if (AppConstant.OFFSET == 0) {
                    dataList.clear()
                }
                dataList.addAll(data)
                adapter.notifyData(dataList, AppConstant.OFFSET)
            } else if (AppConstant.OFFSET == 0) {
                binding.noData.visibility = View.VISIBLE
                binding.rcyPurchase.visibility = View.GONE
            }

        }

        viewModel.responseError.observe(requireActivity()) { response ->
            dismissProgress(true)
            isDataLoading = false
            // These two server messages end the session through logoutAccount, and any other
            // message is only shown in a dialog.
            if (response == "This account does not exist anymore" ||
                response == "Invalid Token"
            ) {
                logoutAccount()
            } else {
                errorDialog(response)
            }

        }

        viewModel.validationErr.observe(requireActivity()) { response ->
            dismissProgress(true)
            isDataLoading = false
            // Validation errors arrive as string resource ids and are resolved here before being
            // shown.
            errorDialog(getString(response))
        }

    }


    //** scroll listener  */
    private fun setScrollListener() {
        binding.rcyPurchase.addOnScrollListener(object :
            PaginationScrollListener(binding.rcyPurchase.layoutManager as LinearLayoutManager) {

            override fun getOffset(): Int {
                return AppConstant.OFFSET
            }

            override fun isLoading(): Boolean {
                return isDataLoading
            }

            override fun getLimit(): Int {
                return AppConstant.LIMIT
            }

            override fun loadMoreItems() {

                if (InternetConnectionCheck.verifyAvailableNetwork(
                        AppApplication.appContext
                    )
                ) {

                    isDataLoading = true
                    // Advances by a fixed 10 per page, so the second request sends offset 10 and
                    // the third sends offset 20.
                    AppConstant.OFFSET += 10

                    purchaseApi(filter)
                }


            }
        })
    }

    //*Register broadcast*//
    private fun registerBroadCast() {
        // The receiver reacts only to local broadcasts with the "purchase_history" action.
        LocalBroadcastManager.getInstance(requireContext())
            .registerReceiver(receiver, IntentFilter("purchase_history"))
    }
    //*UnRegister broadcast*//
    private fun unregisterBroadCast() {
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(receiver)
    }
    /*On stop*/
    override fun onStop() {
        super.onStop()
        // Pairs with the registration in onResume, so the receiver listens only from onResume
        // until onStop.
        unregisterBroadCast()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        unregisterBroadCast()
    }

}
