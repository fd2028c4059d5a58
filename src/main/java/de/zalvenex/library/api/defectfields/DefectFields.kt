/*
 * Works out which personal fields must be supplied separately for a document, based on its signer
 * number and type, and checks what the caller sent. getDefectFields yields an internal
 * RequiredFields value. convertRequiredFieldEnum maps that value to the public RequiredData, and
 * verifyCorrectAdditionalDataProvided uses the same value to check the submitted birth name and
 * nationality.
 */
package de.zalvenex.library.api.defectfields

import de.zalvenex.library.api.RequiredData
import de.zalvenex.library.api.WrongAdditionalDataProvidedException

class DefectFields {

    companion object {
        /**
         * Signer numbers at or below these bounds are affected, because both comparisons in
         * getDefectFields are inclusive.
         */
        private const val BIGGEST_DOCUMENT_SIGNER_AFFECTED_BY_BIRTH_NAME_PROBLEM = 112
        private const val BIGGEST_DOCUMENT_SIGNER_AFFECTED_BY_NATIONALITY_PROBLEM = 122
        /**
         * A null or blank document type is in neither list, but getDefectFields still treats it as
         * matching both.
         */
        internal val DOCUMENT_TYPES_RESIDENCE_PERMITS = listOf("AR", "AS", "AF", "TA")
        internal val DOCUMENT_TYPES_GERMAN_EID_CARD = listOf("ID", "TP")

        internal fun getDefectFields(documentSignerNumber: Int?, documentType: String?): RequiredFields {
            // Without a signer number nothing is required, whatever the document type.
            if (documentSignerNumber == null) return RequiredFields.NONE

            // Example: signer 100 with type "ID" needs only the birth name, because "ID" is not a
            // residence permit type; with a null type it needs both fields.
            val birthNameIsRequired =
                documentSignerNumber <= BIGGEST_DOCUMENT_SIGNER_AFFECTED_BY_BIRTH_NAME_PROBLEM
                        && (documentType in DOCUMENT_TYPES_GERMAN_EID_CARD || documentType.isNullOrBlank())

            // Example: signer 115 with type "AR" is above 112 but not above 122, so only
            // NATIONALITY is required.
            val nationalityIsRequired =
                documentSignerNumber <= BIGGEST_DOCUMENT_SIGNER_AFFECTED_BY_NATIONALITY_PROBLEM
                        && (documentType in DOCUMENT_TYPES_RESIDENCE_PERMITS || documentType.isNullOrBlank())

            return when {
                birthNameIsRequired && nationalityIsRequired -> RequiredFields.BIRTH_NAME_AND_NATIONALITY
                birthNameIsRequired -> RequiredFields.BIRTH_NAME
                nationalityIsRequired -> RequiredFields.NATIONALITY
                else -> RequiredFields.NONE
            }
        }

        internal fun convertRequiredFieldEnum(internalEnum: RequiredFields): RequiredData {
            return when (internalEnum) {
                RequiredFields.BIRTH_NAME -> RequiredData.BIRTH_NAME
                RequiredFields.NATIONALITY -> RequiredData.NATIONALITY
                RequiredFields.BIRTH_NAME_AND_NATIONALITY -> RequiredData.BIRTH_NAME_AND_NATIONALITY
                // NONE is mapped to BIRTH_NAME_AND_NATIONALITY as well
                else -> RequiredData.BIRTH_NAME_AND_NATIONALITY
            }
        }

        /**
         * Only null counts as absent, so an empty string counts as provided. A field that is not
         * required must be null, or this throws.
         */
        internal fun verifyCorrectAdditionalDataProvided(birthName: String?, nationality: String?, defectFieldsDetected: RequiredFields) {
            val reflectsRequiredFieldValue = when (defectFieldsDetected) {
                // NONE never matches, so every call with NONE throws, even when both values are
                // null.
                RequiredFields.NONE -> false
                RequiredFields.BIRTH_NAME -> birthName != null && nationality == null
                RequiredFields.NATIONALITY -> birthName == null && nationality != null
                RequiredFields.BIRTH_NAME_AND_NATIONALITY -> birthName != null && nationality != null
            }

            if (!reflectsRequiredFieldValue) {
                if (defectFieldsDetected == RequiredFields.NONE) {
                    throw WrongAdditionalDataProvidedException(
                        "No additional data must be sent."
                    )
                } else {
                    throw WrongAdditionalDataProvidedException(
                        "Please provide exactly the additional data values that are required. Required: $defectFieldsDetected. Please provide unrequired fields as null values"
                    )
                }
            }
        }

        internal enum class RequiredFields {
            NONE, BIRTH_NAME, NATIONALITY, BIRTH_NAME_AND_NATIONALITY
        }
    }
}
