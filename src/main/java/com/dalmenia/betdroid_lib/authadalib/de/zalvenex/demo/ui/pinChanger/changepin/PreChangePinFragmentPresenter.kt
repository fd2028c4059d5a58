/*
 * Presenter that plugs the pre-change-PIN contract's View type into BasePresenterImpl and takes a
 * CAN string through setCan.
 */
package com.dalmenia.betdroid_lib.authadalib.de.zalvenex.demo.ui.pinChanger.changepin

import com.dalmenia.betdroid_lib.authadalib.de.zalvenex.demo.base.BasePresenterImpl

class PreChangePinFragmentPresenter : BasePresenterImpl<PreChangePinFragmentContract.View>(),
    PreChangePinFragmentContract.Presenter {
    override fun setCan(canString: String) {
        TODO("not implemented")
    }
}
