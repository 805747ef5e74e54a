package tv.cybenex.cybenex.utils

// Log output is turned off; every call is a no-op
object DebugLog {
    /**
     * Every method is an empty body, so callers may log freely without cost or output.
     */
    fun logVerbose(tag: String, message: String) {
    }

    fun logDebug(tag: String, message: String) {
    }

    fun logInfo(tag: String, message: String) {
    }

    fun logError(tag: String, message: String) {
    }
}
