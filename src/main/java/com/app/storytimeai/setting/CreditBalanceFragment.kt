/*
 * Shows the user's credit history as a paged list with an optional filter. onViewCreated creates
 * the view model and adapter, requests the first page, attaches the observers and adds the scroll
 * listener. Each request goes through historyApi, which sends the shared AppConstant.OFFSET. The
 * response observer replaces dataList when that offset is 0 and appends to it otherwise. Scrolling
 * moves the offset forward by AppConstant.LIMIT, and a local "credit_history" broadcast resets it
 * to 0 with a new filter, so every path resets or advances OFFSET before calling historyApi.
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
import com.app.storytimeai.databinding.FragmentCreditBalanceBinding
import com.app.storytimeai.setting.adapter.CreditBalanceAdapter
import com.app.storytimeai.setting.model.CreditBalanceApiResponseModel
import com.app.storytimeai.util.InternetConnectionCheck
import com.app.storytimeai.util.PaginationScrollListener
import com.app.storytimeai.util.UserInfo

class CreditBalanceFragment : BaseFragment() {

    lateinit var binding: FragmentCreditBalanceBinding
    /**
     * Set to true only by loadMoreItems, and cleared by any of the three observers, so the
     * pagination listener does not ask for another page while one is in flight.
     */
    private var isDataLoading: Boolean = false
    lateinit var viewModel: SettingViewModel
    lateinit var adapter: CreditBalanceAdapter
    /**
     * Holds every page received so far for the current filter, and the adapter is given this whole
     * list.
     */
    var dataList: ArrayList<CreditBalanceApiResponseModel.Data> = arrayListOf()
    /**
     * The filter sent with the last request, reused for later pages so that appended pages belong
     * to the same filter.
     */
    var filter: String = "1"


    companion object {
        fun newInstance(): CreditBalanceFragment {
            return CreditBalanceFragment()
        }
    }


    override fun onResume() {
        super.onResume()
        registerBroadCast()
        // OFFSET lives in AppConstant rather than in this fragment, so it is put back to 0 here;
        // the next response is then treated as a first page and replaces the list.
        AppConstant.OFFSET = 0

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentCreditBalanceBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = ViewModelProvider(this)[SettingViewModel::class.java]
        adapter()
        historyApi(filter)
        inItObserver()
        setScrollListener()


    }

    internal fun historyApi(data: String) {
        if (InternetConnectionCheck.verifyAvailableNetwork(AppApplication.getAppContext())) {
            // The filter is stored only when a request is actually sent; offline, the previous
            // filter stays.
            filter=data

            val map = HashMap<String, Any>().apply {
                put("profile_id", UserInfo.getProfileId(requireContext()))
                // The page start comes from the shared offset: with a LIMIT of 10, the third page
                // sends 20.
                put("offset", AppConstant.OFFSET)
                put("filter", data)
                put("lang", UserInfo.getLanguageCode(requireContext()))
                put("app_version", UserInfo.getAppVersion(requireContext()))
                put("device_type", "android")
                put("os_version", UserInfo.getOSVersion(requireContext()))
                put("model_name", UserInfo.getModelName(requireContext()))
            }
            viewModel.creditHistory(UserInfo.getToken(requireContext()), map)
            showProgress(requireContext(), true)
        } else {
            noInternetDialog()
        }
    }

    private fun inItObserver() {
        viewModel.responseCreditHistory.observe(viewLifecycleOwner) {
            dismissProgress(true)
            isDataLoading = false
            // An empty first page shows the no-data view, while an empty later page leaves the
            // list as it is.
            if (it.data.isNullOrEmpty()) {
                if (AppConstant.OFFSET == 0) binding.noData.visibility = View.VISIBLE
                if (AppConstant.OFFSET == 0) binding.rcyCredit.visibility = View.GONE

            } else {
                binding.noData.visibility = View.GONE
                binding.rcyCredit.visibility = View.VISIBLE
                // At offset 0 the list is rebuilt: a reload or a new filter returning 5 items
                // leaves exactly 5, whereas a later page adds its items to the end.
                if (AppConstant.OFFSET == 0) dataList.clear()
                dataList.addAll(it.data!!)
                adapter.notifyData(dataList, AppConstant.OFFSET)
            }

        }
        viewModel.responseError.observe(viewLifecycleOwner) {
            dismissProgress(true)
            isDataLoading = false
            // Only these two exact messages log the user out; every other error is shown in a
            // dialog.
            if (it == "This account does not exist anymore" || it == "Invalid Token") {
                logoutAccount()
            } else {
                errorDialog(it!!)
            }
        }
        viewModel.validationErr.observe(viewLifecycleOwner) {
            dismissProgress(true)
            isDataLoading = false
            // validationErr carries a string resource id, which is resolved here.
            errorDialog(getString(it))
        }


    }

    fun adapter() {
        adapter = CreditBalanceAdapter(requireContext(), arrayListOf());
        binding.rcyCredit.adapter = adapter;
    }

    private fun setScrollListener() {
        binding.rcyCredit.addOnScrollListener(
            object :
                PaginationScrollListener(binding.rcyCredit.layoutManager as LinearLayoutManager) {
                override fun isLoading(): Boolean {
                    return isDataLoading
                }

                override fun getOffset(): Int {
                    return AppConstant.OFFSET
                }

                override fun getLimit(): Int {
                    return AppConstant.LIMIT
                }

                override fun loadMoreItems() {
                    if (InternetConnectionCheck.verifyAvailableNetwork(AppApplication.getAppContext())) {

                        isDataLoading = true
                        // The offset is advanced before the request so that historyApi sends the
                        // new page start (0 becomes LIMIT). This happens only when online, so an
                        // offline scroll does not skip a page.
                        AppConstant.OFFSET = AppConstant.OFFSET + AppConstant.LIMIT
                        historyApi(filter)

                    }
                }
            }

        )
    }

    /**
     * Registered in onResume and unregistered in onStop and onDestroyView, so broadcasts are
     * handled only while the fragment is between resume and stop.
     */
    private fun registerBroadCast() {
        LocalBroadcastManager.getInstance(requireContext())
            .registerReceiver(receiver, IntentFilter("credit_history"))
    }

    /**
     * Broadcast receiver that reloads the history from the first page with the received filter
     */
    private val receiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            // The offset is reset first so the filtered result replaces the list instead of being
            // appended.
            AppConstant.OFFSET = 0
            // The "history" extra is required and becomes the filter for this request and for
            // every later page.
            filter = intent.getStringExtra("history")!!.toString()
            historyApi(filter)



        }
    }

    private fun unregisterBroadCast() {

        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(receiver)
    }

    override fun onStop() {
        super.onStop()
        unregisterBroadCast()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        unregisterBroadCast()
    }


}
