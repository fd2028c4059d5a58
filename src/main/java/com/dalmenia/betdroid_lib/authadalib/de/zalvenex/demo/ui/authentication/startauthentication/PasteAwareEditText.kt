/*
 * Token field that tells its listeners when text was pasted into it through the context menu, so
 * that a pasted token can be tidied before it is started.
 */
package com.dalmenia.betdroid_lib.authadalib.de.zalvenex.demo.ui.authentication.startauthentication

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

class PasteAwareEditText @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    private val listeners = mutableListOf<PasteAwareListener>()

    fun addListener(listener: PasteAwareListener) {
        listeners.add(listener)
    }

    override fun onTextContextMenuItem(id: Int): Boolean {
        val consumed = super.onTextContextMenuItem(id)
        if (id == android.R.id.paste || id == android.R.id.pasteAsPlainText) {
            listeners.forEach { it.onPaste(this) }
        }
        return consumed
    }
}
