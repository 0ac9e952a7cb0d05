/*
 * Shows a paged notification list in a RecyclerView and clears the shared notification count when
 * opened. onCreate resets the global AppConstant.OFFSET to 0, sends the first request through
 * AuthenticationViewModel and subscribes to its LiveData. Each non-empty page is added to dataList
 * and passed to the adapter together with the offset it was requested at. Scrolling near the end
 * raises the offset by 10 and requests again, while isDataLoading blocks repeat loads until a
 * response or error arrives. Error responses either log the user out or show a dialog.
 */
package com.app.storytimeai.dashboard.notification

import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.Window
import androidx.annotation.RequiresApi
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.app.storytimeai.R
import com.app.storytimeai.api.AppApplication
import com.app.storytimeai.constant.AppConstant
import com.app.storytimeai.dashboard.notification.adapter.NotificationListAdapter
import com.app.storytimeai.dashboard.notification.model.NotificationListResponseModel
import com.app.storytimeai.databinding.ActivityNotificationListBinding
import com.app.storytimeai.util.BaseActivity
import com.app.storytimeai.util.InternetConnectionCheck
import com.app.storytimeai.util.PaginationScrollListener
import com.app.storytimeai.util.UserInfo
import com.app.storytimeai.viewModel.AuthenticationViewModel

class NotificationListActivity : BaseActivity() {

    /**
     * Reported to the scroll listener as isLoading(). It is set true before a next-page request
     * and cleared by the list and error observers.
     */
    var isDataLoading = false
    lateinit var adapter: NotificationListAdapter
    lateinit var binding: ActivityNotificationListBinding
    lateinit var viewModel : AuthenticationViewModel
    /**
     * Set once any list response arrives. The offline timer in getNotificationListApi checks it so
     * the no-internet dialog is not shown after data has loaded.
     */
    var isListResponse = false
    var dataList: ArrayList<NotificationListResponseModel.Data> = arrayListOf()

    override fun onResume() {
        super.onResume()
        // Cleared here as well as in onCreate, so the count resets every time the screen returns
        // to the foreground.
        AppConstant.NOTIFICATION_COUNT = "0"
        sendNotificationCountBroadCast()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        window.navigationBarColor = Color.BLACK
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        AppConstant.NOTIFICATION_COUNT = "0"
        sendNotificationCountBroadCast()
        binding = ActivityNotificationListBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)
        viewModel = ViewModelProvider(this)[AuthenticationViewModel::class.java]
        // OFFSET is a shared global, so it is reset here; otherwise an earlier paging position
        // would carry into the first request.
        AppConstant.OFFSET = 0
        toolbar()
        adapter()
        // viewModel must be assigned before this call, and the observers are attached just after
        // it.
        getNotificationListApi()
        inItObserver()
        setScrollListener()
    }

    @RequiresApi(Build.VERSION_CODES.JELLY_BEAN)
    fun toolbar(){
        binding.toolbar.textView.text = getString(R.string.notification)
        binding.toolbar.ivSetting.visibility = View.GONE
        binding.toolbar.back.setOnClickListener{
            finish()
        }
    }

    @RequiresApi(Build.VERSION_CODES.JELLY_BEAN)
    fun getNotificationListApi(){
        val map = HashMap<String, Any>()
        map["lang"] = UserInfo.getLanguageCode(this)
        map["offset"] = AppConstant.OFFSET.toString()
        map["app_version"] = UserInfo.getAppVersion(this)
        map["device_type"] = "android"
        map["os_version"] = UserInfo.getOSVersion(this)
        map["model_name"] = UserInfo.getModelName(this)
        // The request is sent whether or not the network is up. Connectivity only chooses between
        // showing a progress indicator and showing a delayed no-internet dialog.
        viewModel.getNotificationList(UserInfo.getToken(this), map)
        if (InternetConnectionCheck.verifyAvailableNetwork(AppApplication.appContext)) {
            showProgress(this, true)
        } else {
            delayTimer(2000) {
                if (!isListResponse) {
                    noInternetDialog()
                }
            }
        }
    }

    @RequiresApi(Build.VERSION_CODES.JELLY_BEAN)
    private fun inItObserver(){
        viewModel.responseNotificationList.observe(this) {
            dismissProgress(true)
            isListResponse = true
            isDataLoading = false
            // An empty or null page leaves the list untouched, but the loading flags above are
            // still cleared.
            if (it.data.isNullOrEmpty().not()) {
                // Offset 0 means a first page, so older rows are dropped. After a scroll to offset
                // 10, new items are appended to those already held.
                if (AppConstant.OFFSET == 0) {
                    dataList.clear()
                }
                dataList.addAll(it.data!!)
                adapter.notifyData(it.data!!, AppConstant.OFFSET)
            }
        }

        viewModel.responseError.observe(this) {
            dismissProgress(true)
            isDataLoading = false
            // These two exact server messages end the session. Any other message is shown in a
            // dialog.
            if (it == "This account does not exist anymore" || it == "Invalid Token") {
                logoutAccount()
            } else
                errorDialog(it)
        }

        viewModel.validationErr.observe(this) {
            dismissProgress(true)
            errorDialog(getString(it))
        }
    }

    private fun setScrollListener() {
        binding.rcyNotification.addOnScrollListener(object :
            PaginationScrollListener(binding.rcyNotification.layoutManager as LinearLayoutManager) {
            override fun getLimit(): Int = AppConstant.LIMIT
            override fun getOffset(): Int = AppConstant.OFFSET
            override fun isLoading(): Boolean = isDataLoading

            override fun loadMoreItems() {
                // When offline, nothing changes, so a later scroll can trigger this again.
                if (InternetConnectionCheck.verifyAvailableNetwork(AppApplication.appContext)){
                    isDataLoading = true
                    // The offset advances by a fixed 10 per page (0, 10, 20), regardless of
                    // getLimit().
                    AppConstant.OFFSET += 10
                    getNotificationListApi()
                }
            }
        })
    }

    @RequiresApi(Build.VERSION_CODES.JELLY_BEAN)
    fun adapter(){
        adapter = NotificationListAdapter(this, arrayListOf())
        binding.rcyNotification.adapter = adapter
    }

    private fun sendNotificationCountBroadCast() {
        // The intent action is the current value of AppConstant.NOTIFICATION_COUNT.
        // LocalBroadcastManager delivers it only to receivers inside this app process.
        val intent = Intent(AppConstant.NOTIFICATION_COUNT)
        LocalBroadcastManager.getInstance(this@NotificationListActivity).sendBroadcast(intent)
    }
}
