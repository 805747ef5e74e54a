package tv.cybenex.cybenex.extras

import android.app.Activity
import androidx.fragment.app.Fragment

/**
 * Delegates a property to the value stored under [key] in the intent extras
 * of an `Activity` or the arguments of a `Fragment`.
 */
fun <U, T> Activity.extraOf(key: String) = ExtraProvider<U, T>(key)
/**
 * Same delegate for fragments, reading from the fragment arguments bundle.
 */
fun <U, T> Fragment.extraOf(key: String) = ExtraProvider<U, T>(key)
