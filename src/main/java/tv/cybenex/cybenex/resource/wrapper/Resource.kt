/*
 * Holds a load result as a status, optional data and message, a numeric code defaulting to 999 and
 * a success flag, with a factory for each Status.
 */
package tv.cybenex.cybenex.resource.wrapper

class Resource<T>(
        val status: Status, val data: T?, val message: String?,
        val code: Int = 999,
        val success: Boolean = true) {

    // The screens read the success flag under this name.
    val isSuccess: Boolean
        get() = success

    companion object ResourceFactory {
        fun <T> success(msg: String? = "", data: T?, success: Boolean = true)
                : Resource<T> {
            return Resource(Status.SUCCESS, data, message = msg, success = success)
        }

        /**
         * Only the code can be set here; success keeps its default of true, so an error is told
         * apart by status, not by isSuccess.
         */
        fun <T> error(msg: String, data: T?, code: Int = 999)
                : Resource<T> {
            return Resource(Status.ERROR, data, msg, code = code)
        }

        /**
         * Loading carries no message and takes the defaults, code 999 and success true.
         */
        fun <T> loading(data: T?): Resource<T> {
            return Resource(Status.LOADING, data, null)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Resource<*>) return false

        if (status != other.status) return false
        if (data != other.data) return false
        if (message != other.message) return false
        if (code != other.code) return false
        if (success != other.success) return false

        return true
    }

    /**
     * Mixes the same five fields that equals compares, multiplying by 31 before each; a null data
     * or message adds 0.
     */
    override fun hashCode(): Int {
        var result = status.hashCode()
        result = 31 * result + (data?.hashCode() ?: 0)
        result = 31 * result + (message?.hashCode() ?: 0)
        result = 31 * result + code
        result = 31 * result + (if (success) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "Resource(status=$status, data=$data, message=$message, code=$code, success=$success)"
    }
}
