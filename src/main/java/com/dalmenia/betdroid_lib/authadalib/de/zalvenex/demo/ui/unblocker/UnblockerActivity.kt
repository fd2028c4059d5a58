/*
 * Hosts the PUK unblocking flow. It inflates its layout, turns the action bar's up button into a
 * close icon, and places an UnblockerFragment, which does all the work, into its container.
 */
package com.dalmenia.betdroid_lib.authadalib.de.zalvenex.demo.ui.unblocker

import android.os.Bundle
import androidx.appcompat.content.res.AppCompatResources
import com.dalmenia.betdroid_lib.authadalib.de.zalvenex.demo.R
import com.dalmenia.betdroid_lib.authadalib.de.zalvenex.demo.base.BaseActivity

class UnblockerActivity : BaseActivity<UnblockerActivityContract.View, UnblockerActivityContract.Presenter>() {

    override var presenter: UnblockerActivityContract.Presenter = UnblockerActivityPresenter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_unblocker)
        // The up arrow is swapped for a close drawable, and the fragment treats a press on it as
        // stop and close.
        supportActionBar?.setHomeAsUpIndicator(AppCompatResources.getDrawable(this, R.drawable.dialog_close))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        replaceFragment(R.id.activity_unblocker_fragment_container, UnblockerFragment(), false)
    }
}
