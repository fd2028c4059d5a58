/*
 * Reports whether the device's NFC adapter is on to an NfcStateListener, tied to a fragment's
 * lifecycle. On each resume it registers for adapter-state broadcasts and pushes the current state
 * at once. On pause it unregisters, so the listener only hears about changes while the fragment is
 * resumed.
 */
package com.dalmenia.betdroid_lib.authadalib.de.zalvenex.demo.ui.shared

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.nfc.NfcAdapter
import android.nfc.NfcManager

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

class NfcBroadcastReceiver(private val fragment: Fragment, private val stateListener: NfcStateListener) : BroadcastReceiver(), LifecycleObserver {
    private var applicationContext: Context? = null

    private val filter = IntentFilter(NfcAdapter.ACTION_ADAPTER_STATE_CHANGED)

    init {
        // Captured once at construction; if the fragment has no context yet, this stays null and
        // the receiver never registers.
        applicationContext = fragment.context?.applicationContext

        fragment.lifecycle.addObserver(this)
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent == null){
            return
        } else if (intent.action.equals(NfcAdapter.ACTION_ADAPTER_STATE_CHANGED)){
            // Transitional states are merged: TURNING_ON counts as on, TURNING_OFF as off. A
            // missing extra defaults to STATE_OFF.
            when (intent.getIntExtra(NfcAdapter.EXTRA_ADAPTER_STATE, NfcAdapter.STATE_OFF)) {
                NfcAdapter.STATE_OFF -> stateListener.onStateIsOff()
                NfcAdapter.STATE_TURNING_ON -> stateListener.onStateIsOn()
                NfcAdapter.STATE_ON -> stateListener.onStateIsOn()
                NfcAdapter.STATE_TURNING_OFF -> stateListener.onStateIsOff()
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private fun onResumeObserver() {
        applicationContext?.registerReceiver(this, filter)

        // Pushes the current state right away, since any change made while paused sent no
        // broadcast to this receiver.
        when(isNfcStateOn(fragment.context)){
            true -> stateListener.onStateIsOn()
            false -> stateListener.onStateIsOff()
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    private fun onPauseObserver() {
        applicationContext?.unregisterReceiver(this)
    }


    interface NfcStateListener {
        fun onStateIsOn()
        fun onStateIsOff()
    }

    companion object {
        /**
         * Yields false when the context, NFC service or default adapter is null, e.g. on a device
         * without NFC.
         */
        fun isNfcStateOn(context: Context?): Boolean = (context?.getSystemService(Context.NFC_SERVICE) as NfcManager?)?.defaultAdapter?.isEnabled
            ?: false
    }
}
