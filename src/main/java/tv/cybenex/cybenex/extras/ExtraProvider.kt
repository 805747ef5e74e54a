/*
 * Supplies a fresh ExtraProperty bound to the same key for each property it backs.
 */
package tv.cybenex.cybenex.extras

import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class ExtraProvider<in U, out T>(private val key: String) {
  operator fun provideDelegate(thisRef: U, property: KProperty<*>): ReadOnlyProperty<U, T> = ExtraProperty(key)
}
