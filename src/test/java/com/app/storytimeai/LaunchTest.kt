/*
 * Checks the first launch from the launcher against the stub server, which runs only for each
 * test. The launcher activity is brought up and the test waits up to 15 s for the next activity it
 * starts. It then reads the guest token the app stored and looks that token up in the server's
 * Store.
 */
package com.app.storytimeai

import com.app.storytimeai.util.UserInfo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stub.server.Store
import stub.server.StubServer

@RunWith(RobolectricTestRunner::class)
class LaunchTest {
    @Before
    fun serve() = StubServer.start()

    @After
    fun stop() = StubServer.stop()

    /** A first run from the launcher makes a guest account and routes to onboarding. */
    @Test
    fun firstRunMakesAGuestAndOpensOnboarding() {
        AppRun.bringUp(AppRun.launcherIntent())
        val next = AppRun.nextStarted(15_000)

        val app = RuntimeEnvironment.getApplication()
        val token = UserInfo.getGuestToken(app)
        // Store.tokens maps each issued token to its account. A token Store doesn't know gives
        // null, which fails the equality.
        assertEquals("guest_user", Store.tokens[token]?.login_type)
        assertTrue(UserInfo.getIsGuest(app))
        assertEquals("com.app.storytimeai.longonboarding.OnboardingActivity", next?.component?.className)
    }
}
