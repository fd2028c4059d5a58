/*
 * The library's dependency container. Until an authentication sets it up, it holds only what needs
 * no backend (the NFC card provider factory and the callback dispatcher), which the PIN changer and
 * the unblocker use. setup replaces it with a container for one backend, access type and core
 * callback.
 */
package de.zalvenex.library.api

import de.zalvenex.eid.callback.CallbackDispatcher
import de.zalvenex.eid.core.api.passwords.CardAccessNumber
import de.zalvenex.eid.core.api.passwords.PersonalIdentificationNumber
import de.zalvenex.library.api.core.CardProviderFactory
import de.zalvenex.library.api.core.CoreCommunicator
import de.zalvenex.library.api.network.BackendCommunicator
import de.zalvenex.library.api.network.BackendCommunicatorImpl
import de.zalvenex.library.api.nfc.AndroidNfcCardProviderFactory
import de.zalvenex.mobile.org.kodein.di.Kodein
import de.zalvenex.mobile.org.kodein.di.generic.bind
import de.zalvenex.mobile.org.kodein.di.generic.singleton
import java.net.URL

object GlobalKodein {

    /**
     * The container set up last.
     */
    var kodein: Kodein = Kodein { bindDevice() }
        private set

    internal fun setup(
        endpoint: URL,
        certHash: String,
        eidAccessType: BackendCommunicatorImpl.Companion.EidAccessType,
        coreCallback: CoreCommunicator.CoreCommunicatorCallback,
    ): Kodein {
        kodein = Kodein {
            bindDevice()
            bind<BackendCommunicator>() with singleton { BackendCommunicatorImpl(endpoint, certHash, eidAccessType) }
            bind<CoreCommunicator<PersonalIdentificationNumber>>() with singleton { CoreCommunicator<PersonalIdentificationNumber>(coreCallback) }
            bind<CoreCommunicator<CardAccessNumber>>() with singleton { CoreCommunicator<CardAccessNumber>(coreCallback) }
        }
        return kodein
    }

    private fun Kodein.Builder.bindDevice() {
        bind<CardProviderFactory>() with singleton { AndroidNfcCardProviderFactory() }
        bind<CallbackDispatcher>() with singleton { CallbackDispatcher() }
    }
}
