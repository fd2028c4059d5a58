/*
 * Reacts to a paste into the token field: a token copied from a mail or a web page often carries
 * spaces or line breaks around it, which are cut off here.
 */
package com.dalmenia.betdroid_lib.authadalib.de.zalvenex.demo.ui.authentication.startauthentication

class PasteAwareListener {

    fun onPaste(editText: PasteAwareEditText) {
        val pasted = editText.text.toString()
        val token = pasted.trim()
        if (token != pasted) {
            editText.setText(token)
            editText.setSelection(token.length)
        }
    }
}
