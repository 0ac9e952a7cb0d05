package com.app.storytimeai.deeplink

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import io.branch.indexing.BranchUniversalObject
import io.branch.referral.Branch
import io.branch.referral.util.LinkProperties
import org.json.JSONObject
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject

/**
 * Test helper: Branch makes no links here (its link service is not reached; with tracking off it
 * answers null), so a link is made as Branch would make it, carrying the link's control parameters
 * in its query. Tests use it with @Config(shadows = [BranchShortUrl::class],
 * instrumentedPackages = ["io.branch.indexing"]).
 */
@Implements(BranchUniversalObject::class)
class BranchShortUrl {
    @Implementation
    fun getShortUrl(context: Context, properties: LinkProperties): String =
        "https://storytime.app.link/?" + properties.controlParams.entries.sortedBy { it.key }
            .joinToString("&") { it.key + "=" + Uri.encode(it.value) }
}

/**
 * Test helper: Branch cannot open a session here (no network, tracking off), so the link a user
 * tapped is handed to the app's session callback as Branch would deliver its parameters. Tests use
 * it with @Config(shadows = [BranchLink::class], instrumentedPackages = ["io.branch.referral"]).
 */
@Implements(Branch.InitSessionBuilder::class)
class BranchLink {
    @RealObject
    private lateinit var builder: Branch.InitSessionBuilder

    @Implementation
    fun init() {
        val params = link ?: return
        val callback = Branch.InitSessionBuilder::class.java.getDeclaredField("callback")
            .apply { isAccessible = true }.get(builder) as Branch.BranchReferralInitListener?
        Handler(Looper.getMainLooper()).post { callback?.onInitFinished(params, null) }
    }

    companion object {
        /** The clicked link's parameters, as Branch gives them ("+clicked_branch_link" true). */
        var link: JSONObject? = null

        fun clicked(vararg params: Pair<String, Any>) {
            link = JSONObject().put("+clicked_branch_link", true).apply { params.forEach { put(it.first, it.second) } }
        }
    }
}
