/*
 * Takes the CAN that the card asks for when only one PIN try is left.
 */
package de.zalvenex.library.api

interface CanReceiver {
    fun setCan(can: Can)
}
