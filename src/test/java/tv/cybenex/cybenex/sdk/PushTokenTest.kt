/*
 * Checks that onNewToken registers the device. The rule's server must record exactly one push
 * request carrying the stored uuid, the new token and platform Android, and the token must also be
 * saved in AppPreferences.fcmToken.
 */
package tv.cybenex.cybenex.sdk

import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import tv.cybenex.cybenex.fcm.MyFirebaseMessagingService
import tv.cybenex.cybenex.settings.AppPreferences
import tv.cybenex.cybenex.testing.StandInRule

@RunWith(RobolectricTestRunner::class)
class PushTokenTest {
    @get:Rule val standIn = StandInRule()

    @Test
    fun newTokenRegistersTheDeviceWithTheServer() {
        val service = Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get()
        service.onNewToken("token-1")

        standIn.waitFor { standIn.server.recorded("push").isNotEmpty() }
        // single() also fails if the service registers more than once.
        val push = standIn.server.recorded("push").single()
        val prefs = GlobalContext.get().get<AppPreferences>()
        assertEquals(listOf(prefs.uuid, "token-1", "Android"), listOf("DeviceID", "Token", "Platform").map { push[it].asString })
        // Thirty-six characters is the length of a UUID in its hyphenated text form.
        assertEquals(36, prefs.uuid.length)
        assertEquals("token-1", prefs.fcmToken)
    }
}
