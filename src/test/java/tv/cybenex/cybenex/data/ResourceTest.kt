/*
 * Checks how the login view model and the programme, promo and VOD repositories turn server
 * replies into Resource values. Each test takes its objects from the Koin global context and
 * observes the returned LiveData until it leaves LOADING. It then asserts on status, isSuccess,
 * message, code or data. The standIn rule's server answers most requests, and the last test points
 * the API URL property at its own MockWebServer to script a single envelope.
 */
package tv.cybenex.cybenex.data

import androidx.lifecycle.LiveData
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import tv.cybenex.cybenex.data.model.Episode
import tv.cybenex.cybenex.data.room.dao.EpisodeDao
import tv.cybenex.cybenex.di.PropertyKeys
import tv.cybenex.cybenex.repository2.ProgramRepository
import tv.cybenex.cybenex.repository2.PromoRepository
import tv.cybenex.cybenex.repository2.VodRepository
import tv.cybenex.cybenex.resource.wrapper.Resource
import tv.cybenex.cybenex.resource.wrapper.Status
import tv.cybenex.cybenex.settings.AppPreferences
import tv.cybenex.cybenex.testing.StandInRule
import tv.cybenex.cybenex.viewmodel.LoginViewModel

/** How envelopes and HTTP outcomes become Resource states, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class ResourceTest {
    @get:Rule val standIn = StandInRule()
    /**
     * A getter rather than a stored value, so every use reads GlobalContext at that moment instead
     * of capturing it when the test object is built.
     */
    private val koin get() = GlobalContext.get()

    /**
     * Registers a permanent observer that keeps only the latest emission, waits until one has
     * arrived whose status is not LOADING, and returns it. The observer is never removed, so the
     * LiveData stays active and later emissions keep reaching it after this returns; the detail
     * test relies on that when it reads loaded.value directly.
     */
    private fun <T> LiveData<Resource<T>>.settled(): Resource<T> {
        var last: Resource<T>? = null
        observeForever { last = it }
        standIn.waitFor { last != null && last!!.status != Status.LOADING }
        return last!!
    }

    @Test
    fun signInAnswersTheTokenOrTheEnvelopesMessage() {
        standIn.server.addAccount("amy@example.com", "secret1", true)
        val login = koin.get<LoginViewModel>()

        val ok = login.login("amy@example.com", "secret1").settled()
        assertEquals(Status.SUCCESS, ok.status)
        assertTrue(ok.isSuccess)
        assertNull(ok.message)
        assertTrue(ok.data!!.isNotEmpty())

        // success=false still arrives as SUCCESS; the flag and errMessage tell the screen
        val refused = login.login("amy@example.com", "wrong").settled()
        assertEquals(Status.SUCCESS, refused.status)
        assertFalse(refused.isSuccess)
        assertEquals("帳號或密碼錯誤", refused.message)
    }

    @Test
    fun aWrongDailyHeaderIsAnHttp403Error() {
        // A header key the server does not accept is rejected with HTTP 403, which must come back
        // as ERROR carrying code 403 rather than as a SUCCESS envelope.
        koin.get<AppPreferences>().headerKey = "not-the-remote-key"
        val promos = koin.get<PromoRepository>().fetchPromos().settled()
        assertEquals(Status.ERROR, promos.status)
        assertEquals(403, promos.code)
    }

    @Test
    fun bareProgrammeListsAndCachedEpisodeDetail() {
        val programmes = koin.get<ProgramRepository>().fetchPrograms("4gtv-movie").settled()
        assertEquals(Status.SUCCESS, programmes.status)
        // The rule's server lists nine programmes for asset "4gtv-movie", and each must keep the
        // asset id it was requested for.
        assertEquals(9, programmes.data!!.size)
        assertTrue(programmes.data!!.all { it.assetId == "4gtv-movie" })

        // the detail is fetched once the cached row lacks it, then stored in that row
        koin.get<EpisodeDao>().insertEpisodeList(listOf(Episode("D002", 1, 1, "第1集")))
        val loaded = koin.get<VodRepository>().loadEpisode("D002", 1, "01")
        val detail = loaded.settled()
        assertEquals(Status.SUCCESS, detail.status)
        assertTrue(detail.data!!.episodeId.isNotEmpty())
        // An observer with an empty body keeps this Room LiveData active; without one Room never
        // runs the query and stored.value stays null during the wait.
        val stored = koin.get<EpisodeDao>().getEpisodeDetailByVodNoAndSeq("D002", 1).apply { observeForever {} }
        standIn.waitFor { stored.value?.episodeId == detail.data!!.episodeId }
        // later changes to the stored row reach the loaded detail too
        koin.get<EpisodeDao>().update(stored.value!!.apply { description = "改過的簡介" })
        // loaded.value is still current because settled left its observer on it, so an update to
        // the stored row flows back into the detail without another load.
        standIn.waitFor { loaded.value?.data?.description == "改過的簡介" }

        // Sequence 99 has no cached row, and the load for it must end in ERROR rather than stay in
        // LOADING.
        val missing = koin.get<VodRepository>().loadEpisode("D002", 99, "01").settled()
        assertEquals(Status.ERROR, missing.status)
    }

    @Test
    fun anEnvelopeWithSuccessFalseEndsACachedLoadInError() {
        MockWebServer().use { server ->
            server.enqueue(MockResponse().setBody("""{"success":false,"errMessage":"下架","data":null}"""))
            // Redirecting the API URL property sends this load to the MockWebServer, whose only
            // queued reply is a success=false envelope. Unlike sign-in, this cached load turns
            // that into ERROR with errMessage as the message, and use shuts the server down
            // afterwards.
            koin.setProperty(PropertyKeys.getApiUrl(), server.url("/").toString())
            val detail = koin.get<VodRepository>().loadEpisode("D001", 1, "01").settled()
            assertEquals(Status.ERROR, detail.status)
            assertEquals("下架", detail.message)
        }
    }
}
