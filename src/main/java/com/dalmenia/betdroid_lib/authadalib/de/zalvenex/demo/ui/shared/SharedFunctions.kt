/*
 * Hides the soft keyboard for a view's window through InputMethodManager, and does nothing when
 * the view or the service is missing.
 */
package com.dalmenia.betdroid_lib.authadalib.de.zalvenex.demo.ui.shared

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

object SharedFunctions {
    fun closeKeyboard(view: View?){
        if (view == null) {
            return
        }
        val imm: InputMethodManager? = view?.context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager

        imm?.hideSoftInputFromWindow(view?.windowToken, 0)
    }

}
