/*
 * Builds the two blocking alert dialogs of the NFC flow and returns them created but not shown, so
 * callers must call show. The CAN dialog picks its message from a CanCheckStatus and passes the
 * typed digits to a CanReceiverPresenter when OK is tapped. The NFC dialog's only button opens the
 * system NFC settings. Neither dialog can be cancelled, so its single button is the only way out.
 */
package com.dalmenia.betdroid_lib.authadalib.de.zalvenex.demo.ui.shared

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.provider.Settings
import android.text.InputType
import android.widget.EditText

import com.dalmenia.betdroid_lib.authadalib.de.zalvenex.demo.R

class DialogBuilder {
    object CanRequest {
        fun buildDialog(activity: Activity, presenter: CanReceiverPresenter, canCheckStatus: CanCheckStatus): AlertDialog {
            val builder = AlertDialog.Builder(activity)
            builder.setTitle(R.string.can_required)
            // Each status gets its own text, e.g. CAN_WRONG_PIN_CHECK_NOT_DONE shows
            // please_enter_can_loop for a repeated request.
            when(canCheckStatus) {
                CanCheckStatus.FIRST_CAN_CHECK_PIN_CHECK_DONE -> builder.setMessage(R.string.please_enter_can)
                CanCheckStatus.CAN_WRONG_PIN_CHECK_NOT_DONE -> builder.setMessage(R.string.please_enter_can_loop)
                CanCheckStatus.FIRST_CAN_CHECK_PIN_CHECK_NOT_DONE -> builder.setMessage(R.string.please_enter_can_pin_not_checked)
            }

            val input = EditText(builder.context)
            input.setPadding(activity.resources.getDimensionPixelOffset(R.dimen.grid_5),activity.resources.getDimensionPixelOffset(R.dimen.grid_5),activity.resources.getDimensionPixelOffset(R.dimen.grid_5),activity.resources.getDimensionPixelOffset(R.dimen.grid_5))
            // A number keypad is shown, but the text reaches setCan exactly as typed, including an
            // empty string.
            input.inputType = InputType.TYPE_CLASS_NUMBER

            builder.setView(input)

            // Back presses and outside taps don't dismiss the dialog, so OK is the only way to
            // close it and it always delivers a value.
            builder.setCancelable(false)
            builder.setPositiveButton(R.string.ok) { dialogMsg: DialogInterface, which: Int ->
                presenter.setCan(input.text.toString())
            }
            return builder.create()
        }
    }


    object NfcState {
        fun buildDialog(activity: Activity): AlertDialog {
            val builder = AlertDialog.Builder(activity)
            builder.setTitle(activity.getString(R.string.nfc_required_title))
            builder.setMessage(activity.getString(R.string.nfc_required_message))
            builder.setCancelable(false)
            builder.setPositiveButton(activity.getString(R.string.nfc_required_button_text)) { dialogMsg: DialogInterface, which: Int ->
                openNfcSettings(activity)
            }
            return builder.create()
        }


        private fun openNfcSettings(activity: Activity) {
            val intent = Intent(Settings.ACTION_NFC_SETTINGS)

            // NEW_TASK is required because the settings screen is started from the application
            // context rather than from the activity.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK

            activity.applicationContext.startActivity(intent)
        }
    }
}
