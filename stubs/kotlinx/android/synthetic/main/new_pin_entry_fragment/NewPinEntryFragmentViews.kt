/*
 * Stands in for the view accessors that Kotlin Android Extensions generated for the layout
 * new_pin_entry_fragment (the plugin is not published for the Kotlin used here): each view of the layout
 * that a fragment reads, found in the fragment's view by its id.
 */
package kotlinx.android.synthetic.main.new_pin_entry_fragment

import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.dalmenia.betdroid_lib.authadalib.de.zalvenex.demo.R

val Fragment.fragment_pin_changer_et_new_pin: EditText get() = requireView().findViewById(R.id.fragment_pin_changer_et_new_pin)
val Fragment.enter_six_digit_pin_btn: Button get() = requireView().findViewById(R.id.enter_six_digit_pin_btn)
val Fragment.fragment_pin_changer_tv_log: TextView get() = requireView().findViewById(R.id.fragment_pin_changer_tv_log)
