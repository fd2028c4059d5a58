/*
 * Stand-in for the generic (full-type) binding and retrieval functions of the relocated Kodein
 * container (see Kodein.kt).
 */
package de.zalvenex.mobile.org.kodein.di.generic

import de.zalvenex.mobile.org.kodein.di.DKodein
import de.zalvenex.mobile.org.kodein.di.Kodein
import de.zalvenex.mobile.org.kodein.di.KodeinAware
import kotlin.reflect.KProperty
import kotlin.reflect.KType
import kotlin.reflect.typeOf

inline fun <reified T> Kodein.Builder.bind(): Kodein.Builder.TypeBinder<T> = Kodein.Builder.TypeBinder(this, typeOf<T>())

/**
 * One instance, created on first use.
 */
fun <T> Kodein.Builder.singleton(creator: () -> T): Kodein.Binding<T> = Kodein.Binding(creator)

/**
 * A property delegate that resolves T from the container on first access.
 */
inline fun <reified T> KodeinAware.instance(): KodeinProperty<T> = KodeinProperty(this, typeOf<T>())

@Suppress("UNCHECKED_CAST")
inline fun <reified T> DKodein.instance(): T = container.resolve(typeOf<T>()) as T

class KodeinProperty<T>(private val aware: KodeinAware, private val type: KType) {
    private var resolved: Any? = null
    private var done = false

    @Suppress("UNCHECKED_CAST")
    operator fun getValue(thisRef: Any?, property: KProperty<*>): T {
        if (!done) {
            resolved = aware.kodein.resolve(type)
            done = true
        }
        return resolved as T
    }
}
