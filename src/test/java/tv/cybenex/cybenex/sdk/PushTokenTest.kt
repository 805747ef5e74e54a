package tv.cybenex.cybenex.sdk

import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import tv.cybenex.cybenex.fcm.MyFirebaseMessagingService
import tv.cybenex.cybenex.settings.AppPreferences
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class PushTokenTest {
    private val server = MockWebServer()

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun newTokenRegistersTheDeviceWithTheServer() {
        server.enqueue(MockResponse().setBody("OK"))
        server.start()
        GlobalContext.get().setProperty("PUSH_SERVICE_URL", server.url("/").toString().removeSuffix("/"))

        val service = Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get()
        service.onNewToken("token-1")

        val request = server.takeRequest(5, TimeUnit.SECONDS)!!
        val prefs = GlobalContext.get().get<AppPreferences>()
        assertEquals("/app/Data/PushDevice.ashx?DeviceID=${prefs.uuid}&Token=token-1&Platform=Android", request.path)
        assertEquals(36, prefs.uuid.length)
        assertEquals("token-1", prefs.fcmToken)
    }
}
