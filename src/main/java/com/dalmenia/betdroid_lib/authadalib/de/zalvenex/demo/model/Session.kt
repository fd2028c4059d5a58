/*
 * A process-wide singleton holding mutable session values that any caller can read or overwrite.
 */
package com.dalmenia.betdroid_lib.authadalib.de.zalvenex.demo.model

import java.util.HashMap

object Session {
    var sessionId: String = ""
    var mobileToken: String = ""
    var businessUseCase: String = ""
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var dataToBeRead: Array<String>
    lateinit var certificateInfo:  HashMap<String, String>
}
