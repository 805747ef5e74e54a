/*
 * Lists the three states a Resource can report: success, error, loading.
 */
package tv.cybenex.cybenex.resource.wrapper

enum class Status {
    SUCCESS,
    ERROR,
    LOADING
}
