/*
 * Hosts the PIN change screen. On creation it inflates the layout, replaces the action bar's up
 * arrow with a close icon, and puts the transport PIN step into its container. The steps lead to a
 * PinChangerFragment, which then runs the change through its own presenter.
 */
package com.dalmenia.betdroid_lib.authadalib.de.zalvenex.demo.ui.pinChanger

import android.os.Bundle
import androidx.appcompat.content.res.AppCompatResources
import com.dalmenia.betdroid_lib.authadalib.de.zalvenex.demo.R
import com.dalmenia.betdroid_lib.authadalib.de.zalvenex.demo.base.BaseActivity
import com.dalmenia.betdroid_lib.authadalib.de.zalvenex.demo.ui.pinChanger.changepin.EnterTransportPinFragment

class PinChangerActivity :
    BaseActivity<PinChangerActivityContract.View, PinChangerActivityContract.Presenter>() {

    override var presenter: PinChangerActivityContract.Presenter = PinChangerActivityPresenter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pin_changer)

        supportActionBar?.setHomeAsUpIndicator(
            AppCompatResources.getDrawable(this, R.drawable.dialog_close)
        )
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        replaceFragment(
            R.id.activity_pin_changer_fragment_container,
            EnterTransportPinFragment(),
            false
        )
    }

}
