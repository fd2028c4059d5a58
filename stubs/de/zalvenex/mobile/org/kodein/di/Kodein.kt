/*
 * Stand-in for the dependency-injection container that the library ships relocated under this
 * package (Kodein): a container of bindings by full generic type, each created once on first use.
 * Only what the library calls is here.
 */
package de.zalvenex.mobile.org.kodein.di

import kotlin.reflect.KType

class Kodein private constructor(private val bindings: Map<KType, Lazy<Any?>>) : KodeinAware {

    override val kodein: Kodein get() = this

    /**
     * The instance bound to type; throws NotFoundException when nothing is bound to it.
     */
    fun resolve(type: KType): Any? = (bindings[type] ?: throw NotFoundException(type)).value

    class Builder internal constructor() {
        internal val bindings = LinkedHashMap<KType, Lazy<Any?>>()

        fun <T> add(type: KType, binding: Binding<T>) {
            bindings[type] = lazy(binding.creator)
        }

        class TypeBinder<T>(private val builder: Builder, private val type: KType) {
            infix fun with(binding: Binding<T>) = builder.add(type, binding)
        }
    }

    /**
     * How a bound instance is created.
     */
    class Binding<T>(internal val creator: () -> T)

    class NotFoundException(type: KType) : RuntimeException("No binding found for $type")

    companion object {
        operator fun invoke(init: Builder.() -> Unit): Kodein = Kodein(Builder().apply(init).bindings.toMap())
    }
}

/**
 * Anything that holds a container; instance() delegates read from it.
 */
interface KodeinAware {
    val kodein: Kodein
}

/**
 * Direct retrieval: instances are resolved at the call, not on first property access.
 */
class DKodein internal constructor(val container: Kodein)

val KodeinAware.direct: DKodein get() = DKodein(kodein)
