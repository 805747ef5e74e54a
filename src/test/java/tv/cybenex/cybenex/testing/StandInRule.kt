package tv.cybenex.cybenex.testing

import android.content.ContentProvider
import android.content.pm.PackageManager
import android.os.Looper
import android.provider.Settings
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.time.Duration
import java.util.UUID
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import org.json.JSONObject
import org.junit.rules.ExternalResource
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import tv.cybenex.cybenex.di.PropertyKeys
import tv.cybenex.cybenex.settings.AppPreferences
import tv.cybenex.cybenex.settings.UserPrefs
import tv.cybenex.standin.StandIn

/**
 * Does the host's part of the start (the manifest's content providers, the device's ANDROID_ID), then starts the
 * backend stand-in on 127.0.0.1 with a catalogue from the test resources and points the app at it:
 * the Koin URL properties (API services, captcha site, push, ad portal), and this run's HEADER_KEY in remote
 * config (handed out on fetch) and in the preferences (as the splash stores it). Stops it after the test. Use as
 * a Robolectric `@get:Rule` (the Application has started Koin by then).
 */
class StandInRule @JvmOverloads constructor(private val catalogue: String = "/catalogue.json") : ExternalResource() {
    /**
     * Set in before() and stopped in after(); reading it outside a test throws.
     */
    lateinit var server: StandIn
        private set

    /** The key the stand-in checks 4GTV_AUTH against; a fresh one each run. */
    var headerKey: String = UUID.randomUUID().toString()

    /**
     * The order matters: providers and ANDROID_ID must exist before the server starts and Koin
     * properties are rewritten.
     */
    override fun before() {
        // Android starts every provider of the manifest with the process (higher initOrder first), and a device
        // always has an ANDROID_ID; Robolectric does neither
        val app = RuntimeEnvironment.getApplication()
        val providers = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers
        for (provider in providers.sortedByDescending { it.initOrder }) {
            // The manifest's class names are loaded by reflection; each must be a ContentProvider.
            @Suppress("UNCHECKED_CAST")
            Robolectric.setupContentProvider(Class.forName(provider.name) as Class<ContentProvider>, provider.authority)
        }
        // A fresh 16-character value each run.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, UUID.randomUUID().toString().takeLast(16))
        // A missing resource fails here with a NullPointerException.
        val text = StandInRule::class.java.getResourceAsStream(catalogue)!!.reader(Charsets.UTF_8).use { it.readText() }
        // The lambda reads headerKey on every check, so a test that changes headerKey after
        // before() makes the server refuse the key the app already holds.
        server = StandIn(text) { headerKey }.start(0)
        // Sets HEADER_KEY even when a test asks for no other values.
        remoteConfig(emptyMap())
        val koin = GlobalContext.get()
        // These take the full URL, which ends in "/"; signIn appends a path to it directly.
        for (key in listOf(PropertyKeys.getApiUrl(), PropertyKeys.getProviderUrl(), PropertyKeys.getAuthUrl(), "WEB_URL")) {
            koin.setProperty(key, server.url())
        }
        // hosts the code appends a path to: the captcha site, push registration, the ad portal
        val host = server.url().removeSuffix("/")
        for (key in listOf("SITE_URL", "PUSH_URL", "PUSH_SERVICE_URL", "AD_SERVICE_URL")) koin.setProperty(key, host)
        // Unlike the four above, this one carries a path of its own.
        koin.setProperty("AD_LOG_SERVICE_URL", "$host/adportal")
        koin.get<AppPreferences>().setHeaderKey(headerKey)
    }

    override fun after() {
        // Stops the server so the next test starts a fresh one.
        server.stop()
    }

    /** Sets the values remote config hands out on the next fetch; HEADER_KEY is always this run's key. */
    fun remoteConfig(values: Map<String, String>) {
        // The key on the right wins, so a HEADER_KEY in values is replaced.
        FirebaseRemoteConfig.setServerValues(values + ("HEADER_KEY" to headerKey))
    }

    /** Signs [user] in at the stand-in as the login screen would and stores the session the way it does; returns the token. */
    fun signIn(user: String, name: String = ""): String {
        val koin = GlobalContext.get()
        // Every signed-in account has the same password.
        server.addAccount(user, "pass1234", true)
        val prefs = koin.get<AppPreferences>()
        // Set before the body is built, because fsENC_KEY carries it.
        prefs.uuid = "device-$user"
        val body = JSONObject().put("fsUSER", user).put("fsPASSWORD", "pass1234").put("fsENC_KEY", prefs.uuid).toString()
        val request = Request.Builder().url(server.url() + "AppAccount/SignIn")
                .post(RequestBody.create(MediaType.parse("application/json"), body)).build()
        // A synchronous call on the test thread through the app's client, so the app's headers go
        // with it. data holds the token.
        val token = JSONObject(koin.get<OkHttpClient>().newCall(request).execute().body()!!.string()).getString("data")
        koin.get<UserPrefs>().run {
            setToken(token)
            setAccount(user)
            setName(name)
        }
        return token
    }

    /** Lets the app settle: runs the main looper, its clock moving with real time, for [ms]. */
    @JvmOverloads
    fun settle(ms: Long = 500) {
        // Real milliseconds, not looper time. settle(500) runs about 50 rounds of 10 ms.
        val end = System.currentTimeMillis() + ms
        waitFor { System.currentTimeMillis() >= end }
    }

    /** Runs the main looper, its clock moving with real time, until [condition] holds (answers arrive on OkHttp threads); fails after [timeoutMs]. */
    @JvmOverloads
    fun waitFor(timeoutMs: Long = 10_000, condition: () -> Boolean) {
        // A condition that already holds returns at once, without running the looper.
        val end = System.currentTimeMillis() + timeoutMs
        while (!condition()) {
            // Throws IllegalStateException with the time limit in the message.
            check(System.currentTimeMillis() < end) { "condition not met within $timeoutMs ms" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10)) // the clock moves on, frames are drawn
            // Lets answers on OkHttp threads land before the next check.
            Thread.sleep(10)
        }
    }
}
