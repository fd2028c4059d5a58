/*
 * Stands in for Fotoapparat's lens selectors (not served): back() picks the back camera among the
 * available lens positions.
 */
package io.fotoapparat.selector

enum class LensPosition { Back, Front }

fun back(): Collection<LensPosition>.() -> LensPosition? = { firstOrNull { it == LensPosition.Back } }
