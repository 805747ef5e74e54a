/*
 * Checks Room DAOs against a fresh in-memory AppDatabase per test, with every query and LiveData
 * callback run on the calling thread so results can be asserted right after each write. now()
 * reads a LiveData's current value by observing and unobserving at once, and program() builds a
 * Program spanning a given number of minutes. The tests cover channel sets joined to the programme
 * on air, VOD ordering and category filters, and episode detail updates and deletes.
 */
package tv.cybenex.cybenex.data

import androidx.arch.core.executor.ArchTaskExecutor
import androidx.arch.core.executor.TaskExecutor
import androidx.lifecycle.LiveData
import androidx.room.Room
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import tv.cybenex.cybenex.data.model.DramaCategory
import tv.cybenex.cybenex.data.model.Episode
import tv.cybenex.cybenex.data.model.Program
import tv.cybenex.cybenex.data.model.Vod
import tv.cybenex.cybenex.data.room.AppDatabase
import tv.cybenex.cybenex.data.room.entity.ChannelEntity
import tv.cybenex.cybenex.data.room.entity.ChannelSetEntity
import tv.cybenex.cybenex.data.room.entity.EpisodeEntity
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Writes and reads through every hand-written DAO of AppDatabase_Impl, on an in-memory database. */
@RunWith(RobolectricTestRunner::class)
class DaoTest {
    private lateinit var db: AppDatabase

    @Before
    fun setUp() {
        // LiveData and Room queries run on the calling thread, so values are there at once
        ArchTaskExecutor.getInstance().setDelegate(object : TaskExecutor() {
            override fun executeOnDiskIO(runnable: Runnable) = runnable.run()
            override fun postToMainThread(runnable: Runnable) = runnable.run()
            override fun isMainThread() = true
        })
        // An in-memory database starts empty, so tests cannot see each other's rows; running
        // queries inline keeps Room off background threads.
        db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java)
            .allowMainThreadQueries()
            .setQueryExecutor { it.run() }
            .build()
    }

    @After
    fun tearDown() {
        db.close()
        // Clearing the delegate puts back ArchTaskExecutor's default executors for later tests.
        ArchTaskExecutor.getInstance().setDelegate(null)
    }

    /**
     * observeForever delivers the current value at once when one is set, so it is captured before
     * the observer is removed; a LiveData with no value yet gives null.
     */
    private fun <T> LiveData<T>.now(): T? {
        var v: T? = null
        val o = androidx.lifecycle.Observer<T> { v = it }
        observeForever(o)
        removeObserver(o)
        return v
    }

    private fun program(asset: String, from: Date, minutes: Int, title: String): Program {
        val d = SimpleDateFormat("yyyy-MM-dd", Locale.TAIWAN)
        val t = SimpleDateFormat("HH:mm:ss", Locale.TAIWAN)
        // minutes is widened through 60_000L so the product is a Long; for 30 minutes the end is
        // 1,800,000 ms after from.
        val to = Date(from.time + minutes * 60_000L)
        return Program(asset, d.format(from), t.format(from), d.format(to), t.format(to), title, "")
    }

    @Test
    fun channelSetsChannelsAndProgrammesJoinOnTheCurrentProgramme() {
        db.channelSetDao().updateData(listOf(ChannelSetEntity(1, "News", true, 0), ChannelSetEntity(2, "Movies", false, 99)))
        assertEquals(listOf("News", "Movies"), db.channelSetDao().getAll().now()!!.map { it.name })
        assertEquals("Movies", db.channelSetDao().getName(2))
        // An unknown set id gives null rather than an error.
        assertNull(db.channelSetDao().getName(7))

        db.channelDao().updateData(listOf(
            ChannelEntity(10, 1, "B", 2, "a10", lstExceptCountry = arrayListOf("JP")),
            ChannelEntity(11, 2, "C", 3, "a11"),
            ChannelEntity(13, 1, "D", 4, "a13"),
            ChannelEntity(12, 4, "A", 1, "a12")))       // set 4 is listed with every set
        // Set 2 is left out, and the rows come in ascending order of their fourth argument: A (1),
        // B (2), D (4).
        assertEquals(listOf(12, 10, 13), db.channelDao().getChannelList(1).map { it.channelId })
        assertEquals(4, db.channelDao().getCount())

        val now = Date()
        db.programDao().update(listOf(
            program("a10", Date(now.time - 600_000), 30, "Now on B"),
            program("a10", Date(now.time - 7_200_000), 30, "Earlier on B"),
            program("a12", Date(now.time + 3_600_000), 30, "Later on A")))
        assertEquals(3, db.programDao().getCount())   // autoincrement ids: no row replaces another

        val rows = db.channelDao().getCurrentProgramChannelList(1, now.time).now()!!
        // B gets the programme that covers now, not the earlier one; D has no programme, so its
        // name is null.
        assertEquals(listOf("B" to "Now on B", "D" to null), rows.map { it.name to it.fsProgramName })
        // The list of excluded countries survives the write and read.
        assertEquals(arrayListOf("JP"), rows[0].lstExceptCountry)

        // An update replaces the whole table, so three rows become one.
        db.programDao().update(listOf(program("a12", now, 5, "News")))
        assertEquals(1, db.programDao().getCount())
    }

    @Test
    fun vodIndexOrdersListsAndCategoriesFilterDramas() {
        val drama = listOf(
            Vod("d1", "One", "01", lstTYPE = arrayListOf(DramaCategory("T1", "Love"))),
            Vod("d2", "Two", "01", lstTYPE = arrayListOf(DramaCategory("T2", "War"))),
            Vod("d3", "Three", "01", lstTYPE = arrayListOf(DramaCategory("T1", "Love"))),
            Vod("s1", "Show", "02"))
        db.vodDao().updateData(drama)
        // Categories are taken from the same VOD list as the VODs.
        db.dramaCategoryDao().updateData(drama)
        assertEquals(4, db.vodDao().vodCount())
        assertEquals(3, db.vodDao().vodIndexCount("01"))

        // The first list sets the new order and the second the hot order.
        db.vodDao().updateIndex(arrayListOf("d3", "d1", "d2"), arrayListOf("d2", "d1", "d3"))
        assertEquals(0, db.vodDao().vodIndexCount("01"))
        assertEquals(listOf("d3", "d1", "d2"), db.vodDao().getDrama("new", "00").now()!!.map { it.vodNo })
        assertEquals(listOf("d2", "d1", "d3"), db.vodDao().getDrama("hot", "00").now()!!.map { it.vodNo })
        // Category T1 keeps only d3 and d1, still in new order, while 00 in the lines above
        // returns every drama.
        assertEquals(listOf("d3", "d1"), db.vodDao().getDrama("new", "T1").now()!!.map { it.vodNo })
        assertEquals(listOf("s1"), db.vodDao().getShow("new").now()!!.map { it.vodNo })

        // an update marked down removes the VOD
        db.vodDao().updateData(listOf(Vod("d1", "One", "01", down = true)))
        assertNull(db.vodDao().getVodByVodNo("d1").now())
        assertEquals("Two", db.vodDao().getVodByVodNo("d2").now()!!.title)
    }

    @Test
    fun episodesAreListedAndTheirDetailIsUpdated() {
        db.episodeDao().insertEpisodeList(listOf(
            Episode("d1", 1, 1, "Ep 1", "f1", "2020-01-01"),
            Episode("d1", 2, 2, "Ep 2", "f2", "2020-01-02"),
            Episode("d2", 1, 1, "Other", "f3", "2020-01-03")))
        assertEquals(listOf(1, 2), db.episodeDao().getEpisodeListByVodNo("d1").map { it.seq })
        assertEquals(2, db.episodeDao().getCountByVodNo("d1"))
        assertEquals("Ep 2", db.episodeDao().getEpisodeByVodNoAndSeq("d1", 2).unitName)

        val detail = db.episodeDao().getEpisodeDetailByVodNoAndSeq("d1", 2).now()!!
        // Before any detail is saved the episode id reads back as an empty string.
        assertEquals("", detail.episodeId)
        db.episodeDao().update(EpisodeEntity(seq = 2, vodNo = "d1", unitName = "Ep 2", episodeId = "url-2",
            platform = arrayListOf("mobile"), part = arrayListOf("p1", "p2"), producer = null, lstType = null))
        val updated = db.episodeDao().getEpisodeDetailByVodNoAndSeq("d1", 2).now()!!
        assertEquals("url-2", updated.episodeId)
        assertEquals(arrayListOf("p1", "p2"), updated.part)
        assertEquals(arrayListOf("mobile"), updated.platform)
        assertNull(updated.producer)
        assertEquals(emptyList<Any>(), updated.lstType)   // a detail without types reads back as none

        // Deleting by VOD removes only that VOD's episodes; d2 keeps its one.
        db.episodeDao().deleteEpisode(listOf(Vod("d1")))
        assertEquals(0, db.episodeDao().getCountByVodNo("d1"))
        assertEquals(1, db.episodeDao().getCountByVodNo("d2"))
    }
}
