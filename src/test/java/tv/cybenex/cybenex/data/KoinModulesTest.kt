/*
 * Uses the Koin context started for the test application to check that every definition in
 * getModules() can be resolved, and that ApiService sends its requests to the API URL property set
 * before first use, with the daily auth header. The second test replies through a MockWebServer
 * and compares the header with one computed the same way in the test.
 */
package tv.cybenex.cybenex.data

import androidx.lifecycle.LiveData
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.definition.BeanDefinition
import org.robolectric.RobolectricTestRunner
import tv.cybenex.cybenex.api.ApiService
import tv.cybenex.cybenex.di.PropertyKeys
import tv.cybenex.cybenex.di.getModules
import tv.cybenex.cybenex.settings.AppPreferences
import java.security.MessageDigest
import java.text.SimpleDateFormat
import java.util.Base64
import java.util.Date
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import kotlin.reflect.KClass

@RunWith(RobolectricTestRunner::class)
class KoinModulesTest {

    @Test
    fun everyDefinitionOfEveryModuleResolves() {
        val koin = GlobalContext.get()
        // Module.definitions is internal to Koin; its JVM getter is public
        @Suppress("UNCHECKED_CAST")
        val definitions = getModules().flatMap { it.javaClass.getMethod("getDefinitions").invoke(it) as Set<BeanDefinition<*>> }
        // The lower bound catches reflection returning an empty set, which would otherwise let the
        // loop pass without resolving anything.
        assertTrue(definitions.size >= 45)
        definitions.forEach {
            @Suppress("UNCHECKED_CAST")
            koin.get<Any>(it.primaryType as KClass<Any>, it.qualifier, null)
        }
    }

    @Test
    fun servicesUseTheBaseUrlSetBeforeFirstUseAndSendTheDailyAuthHeader() {
        MockWebServer().use { server ->
            server.enqueue(MockResponse().setBody("""{"success":true,"errMessage":null,"data":[]}"""))
            val koin = GlobalContext.get()
            // The property is set before ApiService is first taken from Koin, so the service is
            // built against the mock server's URL.
            koin.setProperty(PropertyKeys.getApiUrl(), server.url("/").toString())
            koin.get<AppPreferences>().headerKey = "secret"

            val call: LiveData<*> = koin.get<ApiService>().getPromo()
            call.observeForever {}
            // takeRequest returns null after ten seconds without a request, and the !! then fails
            // the test.
            val request = server.takeRequest(10, TimeUnit.SECONDS)!!

            assertEquals("/Web/GetPromo", request.path)
            // The header is the Base64 of SHA-512 over the date in GMT as yyyyMMdd followed by
            // headerKey, so for headerKey secret the input is the eight-digit date then secret.
            val day = SimpleDateFormat("yyyyMMdd").apply { timeZone = TimeZone.getTimeZone("GMT") }.format(Date())
            val digest = MessageDigest.getInstance("SHA-512").digest("${day}secret".toByteArray())
            assertEquals(Base64.getEncoder().encodeToString(digest), request.getHeader("4GTV_AUTH"))
        }
    }
}
