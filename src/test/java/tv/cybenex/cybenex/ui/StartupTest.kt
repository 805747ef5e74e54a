package tv.cybenex.cybenex.ui

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import tv.cybenex.cybenex.R
import tv.cybenex.cybenex.data.room.dao.ChannelDao
import tv.cybenex.cybenex.data.room.dao.ChannelSetDao
import tv.cybenex.cybenex.data.room.dao.ProgramDao
import tv.cybenex.cybenex.data.room.dao.VodDao
import tv.cybenex.cybenex.settings.AppPreferences
import tv.cybenex.cybenex.settings.UserPrefs
import tv.cybenex.cybenex.testing.StandInRule

/** Job 1, 2 and 18: the splash syncs, checks the stored login, applies its gates and routes. */
@RunWith(RobolectricTestRunner::class)
class StartupTest {
    /**
     * The rule fills in content providers, ANDROID_ID, the Koin URLs and this run's header key
     * before each test.
     */
    @get:Rule val standIn = StandInRule()

    @Test fun firstRunAsksConsentThenOpensTheMainScreenWithTheCatalogueStored() {
        launch<SplashActivity>()
        // Waiting for the next started intent also means the splash has finished its sync, so the
        // counts below are final.
        val consent = standIn.nextStarted()
        assertEquals(ConsentActivity::class.java.name, consent.component!!.className)
        assertEquals(2, koin<ChannelSetDao>().getCount())
        // Set 1 holds four channels and set 2 three, as served by the catalogue.
        assertEquals(listOf(4, 3), listOf(1, 2).map { koin<ChannelDao>().getChannelList(it).size })
        assertEquals(5, koin<VodDao>().vodCount())
        assertTrue(koin<ProgramDao>().getCount() > 0)

        // The intent the splash started is launched as is, so the consent screen sees the same
        // extras.
        launch<ConsentActivity>(consent).findViewById<android.view.View>(R.id.btn_agree).performClick()
        assertTrue(koin<AppPreferences>().consent)
        // The consent screen itself starts the main screen once agreed.
        val main = launch<MainActivity>(standIn.nextStarted())
        standIn.waitFor { "熱門頻道" in texts(main) }
    }

    @Test fun laterRunsGoStraightToTheMainScreen() {
        koin<AppPreferences>().consent = true
        launch<SplashActivity>()
        assertEquals(MainActivity::class.java.name, standIn.nextStarted().component!!.className)
    }

    @Test fun aValidStoredLoginLoadsTheAccountInfo() {
        koin<AppPreferences>().consent = true
        koin<AppPreferences>().uuid = "device-1"
        standIn.server.addAccount("star@example.com", "secret1", true)
        val token = post("AppAccount/SignIn", "fsUSER" to "star@example.com", "fsPASSWORD" to "secret1", "fsENC_KEY" to "device-1")
        post("AppAccount/SetAccountInfo", "fsVALUE" to token, "fsENC_KEY" to "device-1", "fsREALNAME" to "星河")
        koin<UserPrefs>().setToken(token)

        launch<SplashActivity>()
        standIn.nextStarted()
        assertEquals("星河", koin<UserPrefs>().getName())
        assertEquals(token, koin<UserPrefs>().getToken())
    }

    @Test fun anExpiredStoredLoginIsCleared() {
        koin<UserPrefs>().setToken("expired")
        koin<UserPrefs>().setAccount("star@example.com")
        launch<SplashActivity>()
        standIn.nextStarted()
        assertEquals("", koin<UserPrefs>().getToken())
        assertEquals("", koin<UserPrefs>().getAccount())
    }

    @Test fun theKillSwitchShowsTheNoticeAndStops() {
        // The escape flag from remote config must show the notice dialog, start no screen and
        // store no catalogue, so the sync never runs.
        standIn.remoteConfig(mapOf("escape" to "1"))
        launch<SplashActivity>()
        assertTrue("應用程式更換公告" in texts(standIn.dialog().window!!.decorView))
        standIn.settle()
        assertTrue(startedNothing())
        assertEquals(0, koin<ChannelSetDao>().getCount())
    }

    @Test fun aForcedUpgradeBlocksAndOffersTheStore() {
        // A least-version value that forces the upgrade dialog; its positive button must open the
        // store page for this package.
        standIn.remoteConfig(mapOf("ANDROID_LEAST_VERSION" to "20104"))
        launch<SplashActivity>()
        val dialog = standIn.dialog() as MaterialDialog
        assertTrue(app.getString(R.string.dialog_title_force_upgrade) in texts(dialog.window!!.decorView))
        dialog.getActionButton(WhichButton.POSITIVE).performClick()
        // nextStartedActivity consumes the store intent, so startedNothing below looks only at
        // later starts.
        assertEquals("market://details?id=${app.packageName}", shadowOf(app).nextStartedActivity.dataString)
        standIn.settle()
        assertTrue(startedNothing())
    }

    @Test fun aServerRefusingTheUpdateContentAsksToRestart() {
        standIn.headerKey = "not-the-app-key"
        launch<SplashActivity>()
        standIn.waitFor { app.getString(R.string.dialog_content_data_on_error) in texts(standIn.dialog().window!!.decorView) }
        assertTrue(startedNothing())
    }

    /** Posts to the stand-in through the app's own client (with its 4GTV_AUTH header); returns the data. */
    private fun post(path: String, vararg fields: Pair<String, String>): String {
        val body = JsonObject().apply { fields.forEach { (k, v) -> addProperty(k, v) } }.toString()
        val request = Request.Builder().url(standIn.server.url() + path)
            .post(RequestBody.create(MediaType.parse("application/json"), body)).build()
        // use closes the response once the body is read.
        val answer = koin<OkHttpClient>().newCall(request).execute().use { JsonParser.parseString(it.body()!!.string()).asJsonObject }
        // The whole answer is the assertion message, so a refusal shows the server's reply.
        assertTrue(answer.toString(), answer.get("success").asBoolean)
        // For SignIn the data field is the session token, which then serves as fsVALUE for
        // SetAccountInfo.
        return answer.get("data").asString
    }
}
