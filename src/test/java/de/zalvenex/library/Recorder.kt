/*
 * Records every callback of the library's authentication, upload, PIN change and unblocking as
 * "name:argument", so a test can wait for one and check the order.
 */
package de.zalvenex.library

import de.zalvenex.library.api.CheckFailedReason
import de.zalvenex.library.api.RequiredData
import de.zalvenex.library.api.SecretWrong
import de.zalvenex.library.api.UploadAdditionalDataTerminationReason
import de.zalvenex.library.api.UploadDocumentsError
import de.zalvenex.library.api.UploadTerminationReason
import de.zalvenex.library.api.authentication.AdditionalDataCallback
import de.zalvenex.library.api.authentication.AuthenticationCallback
import de.zalvenex.library.api.authentication.DocumentsCallback
import de.zalvenex.library.api.authentication.PinTerminationReason
import de.zalvenex.library.api.authentication.StartCallback
import de.zalvenex.library.api.authentication.StartTerminationReason
import de.zalvenex.library.api.pinChanger.PinChangerCallback
import de.zalvenex.library.api.pinChanger.TerminationReason
import de.zalvenex.library.api.unblock.UnblockerCallback
import de.zalvenex.library.api.unblock.UnblockerCheckFailedReason
import de.zalvenex.library.api.unblock.UnblockerTerminationReason
import java.util.HashMap

/**
 * Keeps callbacks as "name:argument" strings in arrival order: Recorder and OnsiteRecorder call
 * record from their callback methods, and a test calls await to take out the earliest entry of a
 * name. Only the awaited entry is removed, so entries of other names stay. Repeated names, such as
 * a second "success", come out one at a time and in order.
 */
abstract class Events {

    val events: MutableList<String> = mutableListOf()

    /**
     * Waits for the first event starting with prefix (after the ones already awaited) and returns
     * its argument.
     */
    fun await(prefix: String): String {
        EidStandIns.await { events.any { it.startsWith("$prefix:") } }
        // first throws NoSuchElementException if no entry matches at this point.
        val event = events.first { it.startsWith("$prefix:") }
        // Removing by value drops the first equal string, which is this match, so the next await
        // for the same name gets the following entry.
        events.remove(event)
        // Only the text after the first colon is returned: "success:a:b" gives "a:b", and
        // "timeout:" gives an empty string.
        return event.substringAfter(":")
    }

    /**
     * With no argument the entry is "name:"; a null argument gives "name:null".
     */
    fun record(name: String, argument: Any? = "") {
        events += "$name:$argument"
    }
}

/**
 * Overloads that share a method name are told apart only by their parameter types, and several
 * record the same name. Which flow a "terminated" or "checkFailed" entry came from therefore shows
 * only in its argument text.
 */
class Recorder : Events(), StartCallback, AuthenticationCallback, DocumentsCallback, AdditionalDataCallback,
    PinChangerCallback, UnblockerCallback {

    /**
     * Only the business use case and the two sizes are kept, e.g. use case U with 4 certificate
     * entries and 2 items to read gives "certificate:U 4 2".
     */
    override fun onSuccess(businessUseCase: String, certificateInfo: HashMap<String, String>, dataToBeRead: Array<String>) =
        record("certificate", "$businessUseCase ${certificateInfo.size} ${dataToBeRead.size}")
    override fun onProcessTerminated(terminationReason: StartTerminationReason) = record("terminated", terminationReason)
    override fun onConnectionTimeout() = record("timeout")
    override fun onSuccess(resultToken: String) = record("success", resultToken)
    override fun onProcessTerminated(terminationReason: PinTerminationReason) = record("terminated", terminationReason)
    override fun onEidCardFound() = record("found")
    override fun onEidCardLost() = record("lost")
    override fun onAuthenticationProgress(percentage: Int) = record("progress", percentage)
    override fun onImagesRequired() = record("imagesRequired")
    override fun onAdditionalDataRequired(requiredData: RequiredData) = record("dataRequired", requiredData)
    override fun onSecretWrong(triesLeft: SecretWrong) = record("secretWrong", triesLeft)
    override fun onEidCardCheckFailed(failedReason: CheckFailedReason) = record("checkFailed", failedReason)
    override fun onProcessTerminated(uploadTerminationReason: UploadTerminationReason) = record("terminated", uploadTerminationReason)
    override fun onUploadProgress(percentage: Int) = record("uploadProgress", percentage)
    override fun onError(error: UploadDocumentsError) = record("error", error)
    override fun onProcessTerminated(terminationReason: UploadAdditionalDataTerminationReason) = record("terminated", terminationReason)
    override fun onProcessTerminated(terminationReason: TerminationReason) = record("terminated", terminationReason)
    /**
     * Records "success:" with an empty argument, so await("success") returns an empty string here
     * but the token after onSuccess(resultToken).
     */
    override fun onSuccess() = record("success")
    override fun onPukWrong() = record("pukWrong")
    override fun onEidCardCheckFailed(checkFailedReason: UnblockerCheckFailedReason) = record("checkFailed", checkFailedReason)
    override fun onProcessTerminated(terminationReason: UnblockerTerminationReason) = record("terminated", terminationReason)
    override fun onEidCardNotBlocked() = record("notBlocked")
}
