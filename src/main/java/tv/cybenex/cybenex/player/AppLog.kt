/*
 * Wraps logcat so that info and debug messages are written only after setDebugEnabled(true);
 * logging starts disabled, and earlier calls are dropped, not buffered.
 */
package tv.cybenex.cybenex.player

import android.util.Log

class AppLog {

    companion object logger {

        private val verboseLevel = Log.VERBOSE
        private var debugLevel = Log.DEBUG
        private var infoLevel = Log.INFO
        private val warnLevel = Log.WARN
        private val errorLevel = Log.ERROR
        private val assertLevel = Log.ASSERT

        private var enabled = false

        fun info(tag: String, msg: String) {
            println(infoLevel, tag, msg)
        }

        fun debug(tag: String, msg: String) {
            println(debugLevel, tag, msg)
        }

        fun setDebugEnabled(enabled: Boolean) {
            // The qualified name is needed because the parameter shadows the companion's field.
            AppLog.enabled = enabled
        }

        fun isDebugEnabled(): Boolean {
            return enabled
        }

        // Writes to logcat only while logging is enabled
        private fun println(priority: Int, tag: String, msg: String) {
            if (enabled) {
                Log.println(priority, tag, msg)
            }
        }
    }
}
