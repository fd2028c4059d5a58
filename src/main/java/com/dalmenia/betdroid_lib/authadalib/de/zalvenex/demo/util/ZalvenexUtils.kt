/*
 * Builds a KYC URL by replacing the {SSO}, {RESULTTOKEN} and {REFERENCEID} placeholders with the
 * response's session id, the given result token and the response's reference id. Each placeholder
 * is handled on its own, and a missing or empty value becomes an empty string.
 */
package com.dalmenia.betdroid_lib.authadalib.de.zalvenex.demo.util

import android.text.TextUtils
import com.dalmenia.betdroid_lib.authadalib.de.zalvenex.demo.model.ZalvenexCCBResponse

object ZalvenexUtils {

    /**
     * attach relevant parameters to the active KYC URl to process a flow.
     *
     * @param URL the active KYC url
     * @param ccbResponseObj auth response object received from zalvenex
     * @param resultToken the result token put in place of {RESULTTOKEN}
     */
    fun constructKycUrl(URL: String, ccbResponseObj: ZalvenexCCBResponse?, resultToken: String?): String {
        var authSessionId: String? = null
        var authReferenceId: String? = null
        if (ccbResponseObj != null) {
            ccbResponseObj.authMobileToken
            authReferenceId = ccbResponseObj.authReferenceId
            // With a null response both ids stay null, so their placeholders are later replaced by
            // empty strings.
            authSessionId = ccbResponseObj.authSessionId
        }

        var firstStr = URL
        if (firstStr.contains("{SSO}")) {
            // TextUtils.isEmpty is true for both null and "", so replaceValue is never null and
            // the !! cannot throw. For example, "a?s={SSO}" with no session id becomes "a?s=".
            val replaceValue = if (TextUtils.isEmpty(authSessionId)) "" else authSessionId
            firstStr = firstStr.replace("{SSO}", replaceValue!!)
        }
        // String.replace substitutes every occurrence, so a placeholder repeated in the URL is
        // filled each time.
        if (firstStr.contains("{RESULTTOKEN}")) {
            val replaceValue = if (TextUtils.isEmpty(resultToken)) "" else resultToken
            firstStr = firstStr.replace("{RESULTTOKEN}", replaceValue!!)
        }
        if (firstStr.contains("{REFERENCEID}")) {
            val replaceValue = if (TextUtils.isEmpty(authReferenceId)) "" else authReferenceId
            firstStr = firstStr.replace("{REFERENCEID}", replaceValue!!)
        }

        return firstStr
    }
}
