package com.app.storytimeai.deeplink

import android.content.Intent
import android.net.Uri
import com.app.storytimeai.AppRun
import com.app.storytimeai.R
import com.app.storytimeai.bottomsheet.ShareBookVideoBottomSheet
import com.app.storytimeai.dashboard.create.CreateStoryActivity
import com.app.storytimeai.inappdailog.LowCreditPopUp
import com.app.storytimeai.reader.Reading
import com.app.storytimeai.reader.ShadowInertAnimatorSet
import com.app.storytimeai.reader.endPageTap
import com.app.storytimeai.subscription.Account
import com.app.storytimeai.subscription.Account.app
import com.app.storytimeai.util.UserInfo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stub.server.StubServer

/** Shares with a Branch link (README: the link is made as Branch would make it, from its parameters). */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [BranchShortUrl::class, ShadowInertAnimatorSet::class], instrumentedPackages = ["io.branch.indexing"])
class ShareLinkTest {
    @Before
    fun serve() = StubServer.start()

    @After
    fun stop() = StubServer.stop()

    /** The link in a shared text. */
    private fun sharedLink(): Uri {
        var sent = AppRun.nextStarted(1_000)
        while (sent != null && sent.action != Intent.ACTION_SEND) sent = AppRun.nextStarted(1_000)
        return Uri.parse(sent!!.getStringExtra(Intent.EXTRA_TEXT)!!.substringAfter("\n").trim())
    }

    /** K9: Share on the low-credit sheet sends the user's code with a referral link that opens the referral sheet. */
    @Test
    fun shareToEarnSendsTheReferralLink() {
        Account.signedIn("low@example.com")
        UserInfo.setAvailableCredit(app, 2f)
        val create = Account.open(Intent(app, CreateStoryActivity::class.java).putExtra("come_from", "home")).get() as CreateStoryActivity
        create.supportFragmentManager.fragments.filterIsInstance<LowCreditPopUp>().single().binding.cvShare.performClick()
        val link = sharedLink()
        assertEquals("referralCode", link.getQueryParameter("open_page"))
        assertEquals(UserInfo.getReferalCode(app), link.getQueryParameter("referral_code"))
    }

    /** M7: sharing a book sends a link with the book and the sharer's profile, which opens it in the Reader (M1). */
    @Test
    fun bookShareLinkNamesTheStory() {
        val story = Reading.userWithStory("lou@example.com")
        val reader = Reading.openFromLibrary().get()
        reader.endPageTap(R.id.tvShareStory)
        reader.supportFragmentManager.fragments.filterIsInstance<ShareBookVideoBottomSheet>().single().binding.cvShare.performClick()
        val link = sharedLink()
        assertEquals("$story", link.getQueryParameter("story_id"))
        assertEquals("${UserInfo.getProfileId(app)}", link.getQueryParameter("profile_id"))
    }
}
