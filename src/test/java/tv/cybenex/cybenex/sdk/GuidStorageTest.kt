/*
 * Checks that GuidStorage keeps one value: nothing is stored at first, two loads after a save
 * return the same value, a later save replaces it, and saving deletes the pre-existing
 * "pelvarix006" directory on external storage.
 */
package tv.cybenex.cybenex.sdk

import android.os.Environment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import pelvarix.GuidStorage
import java.io.File

@RunWith(RobolectricTestRunner::class)
class GuidStorageTest {
    @Test
    fun oneGuidIsKeptAcrossLoadsAndReplacedBySave() {
        assertNull(GuidStorage.loadGuid())
        // The directory is created with a file inside, so the save must remove a non-empty
        // directory.
        val stale = File(Environment.getExternalStorageDirectory(), "pelvarix006").apply { mkdirs() }
        File(stale, "old").writeText("x")

        GuidStorage.saveGuid("6f1c2a9e-guid")
        assertEquals("6f1c2a9e-guid", GuidStorage.loadGuid())
        assertEquals("6f1c2a9e-guid", GuidStorage.loadGuid())
        assertFalse(stale.exists())

        GuidStorage.saveGuid("second")
        assertEquals("second", GuidStorage.loadGuid())
    }
}
