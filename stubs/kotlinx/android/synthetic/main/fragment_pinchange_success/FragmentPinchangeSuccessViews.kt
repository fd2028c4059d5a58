/*
 * Stands in for the view accessors that Kotlin Android Extensions generated for the layout
 * fragment_pinchange_success (the plugin is not published for the Kotlin used here): each view of the layout
 * that a fragment reads, found in the fragment's view by its id.
 */
package kotlinx.android.synthetic.main.fragment_pinchange_success

import android.widget.Button
import androidx.fragment.app.Fragment
import com.dalmenia.betdroid_lib.authadalib.de.zalvenex.demo.R

val Fragment.fragment_continue_button: Button get() = requireView().findViewById(R.id.fragment_continue_button)
