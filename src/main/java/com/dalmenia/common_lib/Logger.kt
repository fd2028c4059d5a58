/*
 * Log calls shared by the host's modules: info, debug and error lines through android.util.Log. A
 * missing tag or message is logged as "null".
 */
package com.dalmenia.common_lib

import android.util.Log

object Logger {
    fun i(tag: String?, msg: String) {
        Log.i(tag.toString(), msg)
    }

    fun d(tag: String, msg: String) {
        Log.d(tag, msg)
    }

    fun e(tag: String?, msg: String?) {
        Log.e(tag.toString(), msg.toString())
    }
}
