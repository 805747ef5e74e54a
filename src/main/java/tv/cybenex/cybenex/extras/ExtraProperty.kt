/*
 * Reads a delegated property from a Fragment's arguments or an Activity's intent extras under one
 * key, looking it up again on every access.
 */
package tv.cybenex.cybenex.extras

import android.app.Activity
import androidx.fragment.app.Fragment
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class ExtraProperty<in U, out T>(private val key: String) : ReadOnlyProperty<U, T> {
  override fun getValue(thisRef: U, property: KProperty<*>): T {
    if (thisRef is Fragment) {
      @Suppress("UNCHECKED_CAST")
      return thisRef.arguments?.get(key) as T
    }
    else {
      // Any receiver that is not a Fragment is cast to Activity.
      @Suppress("UNCHECKED_CAST")
      return (thisRef as Activity).intent?.extras?.get(key) as T
    }
  }
}
