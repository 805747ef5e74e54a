/*
 * Reads a named file from the app's assets as UTF-8 text and supplies the raw JSON that BaseReader
 * parses.
 */
package tv.cybenex.cybenex.data.local

import android.app.Application
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader

class AndroidJsonReader(val application: Application) : BaseReader() {

    @Throws(IOException::class)
    override fun readJsonFile(jsonFile: String): String {
        val buf: StringBuilder = StringBuilder()
        BufferedReader(InputStreamReader(application.assets.open(jsonFile), "UTF-8")).use {
            // Lines are joined with "\n", so line endings become "\n" and a trailing newline is
            // dropped. `use` closes the reader even when reading throws.
            buf.append(it.lineSequence().toList().joinToString(separator = "\n"))
        }
        return buf.toString()
    }
}
