package com.app.storytimeai.api

import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.amplitude.api.Amplitude
import com.app.storytimeai.constant.AppConstant
import com.app.storytimeai.util.UserInfo
import com.appsflyer.AppsFlyerLib
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.onesignal.OneSignal
import com.onesignal.notifications.INotificationClickEvent
import com.onesignal.notifications.INotificationClickListener
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesConfiguration
import com.superwall.sdk.Superwall
import io.branch.referral.Branch

/**
 * The application: keeps the app context and configures, once, each SDK the code reaches through
 * getInstance()/sharedInstance/instance. Keys are settings: the Firebase ids are string resources,
 * the other keys manifest meta-data (placeholders). With the meta-data SDK_OFFLINE true, each SDK
 * is told by its own switch to send nothing to its servers; Branch talks to its stand-in (WebConstants).
 */
class AppApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        appContext = applicationContext
        val settings = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA).metaData
        val offline = settings.getBoolean("com.app.storytimeai.SDK_OFFLINE")

        if (FirebaseApp.getApps(this).isEmpty()) FirebaseApp.initializeApp(this, FirebaseOptions.fromResource(this)!!)

        OneSignal.consentRequired = offline
        OneSignal.initWithContext(this, settings.getString("com.app.storytimeai.ONESIGNAL_APP_ID")!!)
        // A tapped notification's template is stored for the Dashboard, which routes it on resume or,
        // when open, on the ONE_SIGNAL_NOTIFICATION_CLICK broadcast.
        OneSignal.Notifications.addClickListener(object : INotificationClickListener {
            override fun onClick(event: INotificationClickEvent) {
                UserInfo.setOneSignalType(this@AppApplication, event.notification.templateName.toString())
                LocalBroadcastManager.getInstance(this@AppApplication).sendBroadcast(Intent(AppConstant.ONE_SIGNAL_NOTIFICATION_CLICK))
            }
        })

        Amplitude.getInstance()
            .initialize(this, settings.getString("com.app.storytimeai.AMPLITUDE_API_KEY"))
            .enableForegroundTracking(this)
            .setOffline(offline)

        // Branch reads its key from the meta-data io.branch.sdk.BranchKey; its link service (and CDN) is a setting.
        Branch.setAPIUrl(WebConstants.BRANCH_API_URL)
        Branch.setCDNBaseUrl(WebConstants.BRANCH_API_URL)
        Branch.getAutoInstance(this)

        AppsFlyerLib.getInstance().init(settings.getString("com.app.storytimeai.APPSFLYER_DEV_KEY")!!, null, this)
        if (offline) AppsFlyerLib.getInstance().stop(true, this) else AppsFlyerLib.getInstance().start(this)

        Purchases.configure(
            PurchasesConfiguration.Builder(this, settings.getString("com.app.storytimeai.REVENUECAT_API_KEY")!!).build()
        )
        Superwall.configure(this, settings.getString("com.app.storytimeai.SUPERWALL_API_KEY")!!)
    }

    companion object {
        lateinit var appContext: Context

        @JvmName("appContext")
        fun getAppContext(): Context = appContext
    }
}
