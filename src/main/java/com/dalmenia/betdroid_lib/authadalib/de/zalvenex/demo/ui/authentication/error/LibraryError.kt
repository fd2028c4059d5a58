/*
 * Lists every error the authentication flow can show, each tied to five string resources that
 * ErrorFragment puts on screen. The first resource groups the constants by phase: start, PIN
 * authentication or documents. To pass through a Bundle, each constant parcels itself as its name
 * alone. The nested Creator turns that name back into the same constant with valueOf.
 */
package com.dalmenia.betdroid_lib.authadalib.de.zalvenex.demo.ui.authentication.error

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StringRes
import com.dalmenia.betdroid_lib.authadalib.de.zalvenex.demo.R

/**
 * Each property fills one view in ErrorFragment: the error source, callback, description and user
 * message text views, and the caption of the single button.
 */
enum class LibraryError(@StringRes val errorSourceStringRes: Int,
                        @StringRes val callbackStringRes: Int,
                        @StringRes val descrStringRes: Int,
                        @StringRes val userMessageStringRes: Int,
                        @StringRes val buttonStringRes: Int): Parcelable
{
    // Entries with the same cause reuse the same message resources and differ only in the phase
    // resource, as START_GENERAL_HTTP_ERROR and PIN_AUTHENTICATION_GENERAL_HTTP_ERROR do; the two
    // timeout entries also differ in their explanation. The button caption is always one of
    // btn_caption_retry, btn_caption_close or general_restart. Renaming a constant changes the
    // string written to a Parcel, so a name parceled before the rename no longer resolves.
    START_CONNECTION_TIMEOUT(R.string.error_start_authentication,R.string.error_connection_timeout,R.string.error_connection_timeout_start_explanation,R.string.error_connection_timeout_user_message,R.string.btn_caption_retry),
    START_GENERAL_HTTP_ERROR(R.string.error_start_authentication,R.string.error_process_terminated_general_http_error,R.string.error_process_terminated_general_http_error_explanation,R.string.error_process_terminated_general_http_error_user_message,R.string.btn_caption_close),
    START_CERTIFICATE_PINNING_FAILED(R.string.error_start_authentication,R.string.error_process_terminated_certificate_pinning_failed,R.string.error_process_terminated_certificate_pinning_failed_explanation,R.string.error_process_terminated_certificate_pinning_failed_user_message,R.string.btn_caption_close),
    START_NEW_MOBILE_TOKEN_NEEDED(R.string.error_start_authentication,R.string.error_process_terminated_new_mobile_token_needed,R.string.error_process_terminated_new_mobile_token_needed_explanation,R.string.error_process_terminated_new_mobile_token_needed_user_message,R.string.btn_caption_close),
    START_INVALID_MOBILE_TOKEN(R.string.error_start_authentication,R.string.error_process_terminated_invalid_mobile_token,R.string.error_process_terminated_invalid_mobile_token_explanation,R.string.error_process_terminated_invalid_mobile_token_user_message,R.string.btn_caption_close),
    START_INVALID_PROCESS_REQUIREMENTS(R.string.error_start_authentication,R.string.error_process_terminated_invalid_process_requirements,R.string.error_process_terminated_invalid_process_requirements_explanation,R.string.error_process_terminated_invalid_process_requirements_user_message,R.string.btn_caption_close),
    START_EID_AUTHENTICATE_ERROR(R.string.error_start_authentication,R.string.error_process_terminated_eid_authenticate_error,R.string.error_process_terminated_eid_authenticate_error_explanation,R.string.error_process_terminated_eid_authenticate_error_user_message,R.string.general_restart),
    START_INCOMPATIBLE_CLIENT_VERSION(R.string.error_start_authentication,R.string.error_process_terminated_incompatible_client_version,R.string.error_process_terminated_incompatible_client_version_explanation,R.string.error_process_terminated_incompatible_client_version_user_message,R.string.btn_caption_close),
    PIN_AUTHENTICATION_TIMEOUT(R.string.error_pin_authentication,R.string.error_connection_timeout,R.string.error_connection_timeout_pin_explanation,R.string.error_connection_timeout_user_message,R.string.btn_caption_retry),
    PIN_AUTHENTICATION_CARD_BLOCKED(R.string.error_pin_authentication,R.string.error_process_terminated_card_blocked,R.string.error_process_terminated_card_blocked_explanation,R.string.error_process_terminated_card_blocked_user_message,R.string.btn_caption_close),
    PIN_AUTHENTICATION_CARD_LOST(R.string.error_pin_authentication, R.string.error_process_terminated_card_lost, R.string.error_process_terminated_card_lost_explanation, R.string.error_process_terminated_card_lost_user_message, R.string.btn_caption_retry),
    PIN_AUTHENTICATION_CERTIFICATE_PINNING_FAILED(R.string.error_pin_authentication,R.string.error_process_terminated_certificate_pinning_failed,R.string.error_process_terminated_certificate_pinning_failed_explanation,R.string.error_process_terminated_certificate_pinning_failed_user_message,R.string.btn_caption_close),
    PIN_AUTHENTICATION_GENERAL_HTTP_ERROR(R.string.error_pin_authentication,R.string.error_process_terminated_general_http_error,R.string.error_process_terminated_general_http_error_explanation,R.string.error_process_terminated_general_http_error_user_message,R.string.btn_caption_close),
    PIN_AUTHENTICATION_EID_AUTHENTICATE_ERROR(R.string.error_pin_authentication,R.string.error_process_terminated_eid_authenticate_error,R.string.error_process_terminated_eid_authenticate_error_explanation,R.string.error_process_terminated_eid_authenticate_error_user_message,R.string.general_restart),
    PIN_AUTHENTICATION_EID_INVALID(R.string.error_pin_authentication,R.string.error_process_terminated_eid_invalid,R.string.error_process_terminated_eid_invalid_explanation,R.string.error_process_terminated_eid_invalid_user_message,R.string.general_restart),
    PIN_AUTHENTICATION_EID_SESSION_EXPIRED(R.string.error_pin_authentication,R.string.error_process_terminated_eid_session_expired,R.string.error_process_terminated_eid_session_expired_explanation,R.string.error_process_terminated_eid_session_expired_user_message,R.string.general_restart),
    PIN_AUTHENTICATION_EXTENDED_LENGTH_UNSUPPORTED(R.string.error_pin_authentication,R.string.error_process_terminated_extended_length_unsupported,R.string.error_process_terminated_extended_length_unsupported_explanation,R.string.error_process_terminated_extended_length_unsupported_user_message,R.string.btn_caption_close),
    PIN_AUTHENTICATION_CARD_DEACTIVATED(R.string.error_pin_authentication,R.string.error_process_terminated_card_deactivated,R.string.error_process_terminated_card_deactivated_explanation,R.string.error_process_terminated_card_deactivated_user_message, R.string.btn_caption_close),
    DOCUMENTS_NEW_MOBILE_TOKEN_NEEDED(R.string.error_documents_authentication,R.string.error_process_terminated_new_mobile_token_needed,R.string.error_process_terminated_new_mobile_token_needed_explanation,R.string.error_process_terminated_new_mobile_token_needed_user_message,R.string.btn_caption_close);

    // Returns 0 because the parceled form is a plain string and holds no file descriptors.
    override fun describeContents(): Int
    {
        return 0
    }

    // Only the constant name is written, for example the string START_CONNECTION_TIMEOUT; the
    // resource ids are not parceled because the constant already fixes them.
    override fun writeToParcel(dest: Parcel, flags: Int)
    {
        dest.writeString(name)
    }

    // Rebuilds constants from the name written by writeToParcel.
    class Creator : Parcelable.Creator<LibraryError>
    {
        override fun createFromParcel(source: Parcel?): LibraryError
        {
            // A null parcel or a null string throws NullPointerException, and a name matching no
            // constant makes valueOf throw IllegalArgumentException. A valid name returns the
            // existing constant, so identity comparison still holds after a round trip.
            return LibraryError.valueOf(source!!.readString()!!)
        }

        /**
         * Every slot starts null; a size of 3 gives an array of three nulls.
         */
        override fun newArray(size: Int): Array<LibraryError?>
        {
            return arrayOfNulls(size)
        }
    }

    companion object
    {   // Required by Parcelable to recreate instances from a Parcel.
        // JvmField exposes CREATOR as a static field on LibraryError rather than as a getter on
        // the companion, which is where the framework looks for it by reflection.
        @kotlin.jvm.JvmField
        val CREATOR: Parcelable.Creator<LibraryError> = Creator()
    }
}
