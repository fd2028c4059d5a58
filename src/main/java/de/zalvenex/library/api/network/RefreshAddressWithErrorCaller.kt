/*
 * Calls a refresh address whose card read went wrong, so the backend learns of the failure.
 */
package de.zalvenex.library.api.network

import de.zalvenex.library.api.model.RefreshAddress

interface RefreshAddressWithErrorCaller {
    fun callRefreshAddressWithErrorExpected(refreshAddress: RefreshAddress)
}
