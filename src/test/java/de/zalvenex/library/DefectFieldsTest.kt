/*
 * The rules that decide which additional data a card with defect fields needs, and what
 * uploadAdditionalData accepts.
 */
package de.zalvenex.library

import de.zalvenex.library.api.WrongAdditionalDataProvidedException
import de.zalvenex.library.api.defectfields.DefectFields
import de.zalvenex.library.api.defectfields.DefectFields.Companion.RequiredFields
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

/**
 * Plain JUnit without Robolectric: DefectFields is called directly.
 */
class DefectFieldsTest {

    @Test
    fun signerNumberAndDocumentTypeDecideTheFields() {
        // With ID, signer 112 needs the birth name and 113 needs nothing; 122 with AR needs the
        // nationality; 100 with no document type needs both.
        assertEquals(RequiredFields.BIRTH_NAME, DefectFields.getDefectFields(112, "ID"))
        assertEquals(RequiredFields.NONE, DefectFields.getDefectFields(113, "ID"))
        assertEquals(RequiredFields.NATIONALITY, DefectFields.getDefectFields(122, "AR"))
        assertEquals(RequiredFields.BIRTH_NAME_AND_NATIONALITY, DefectFields.getDefectFields(100, null))
        // With no signer number nothing is required, even with a document type given.
        assertEquals(RequiredFields.NONE, DefectFields.getDefectFields(null, "ID"))
    }

    @Test
    fun onlyTheRequiredFieldsMayBeSent() {
        // Nationality alone satisfies NATIONALITY.
        DefectFields.verifyCorrectAdditionalDataProvided(null, "D", RequiredFields.NATIONALITY)
        assertThrows(WrongAdditionalDataProvidedException::class.java) {
            // A birth name without the nationality falls short of BIRTH_NAME_AND_NATIONALITY.
            DefectFields.verifyCorrectAdditionalDataProvided("GABLER", null, RequiredFields.BIRTH_NAME_AND_NATIONALITY)
        }
        assertThrows(WrongAdditionalDataProvidedException::class.java) {
            // Sending nothing still throws when NONE is required.
            DefectFields.verifyCorrectAdditionalDataProvided(null, null, RequiredFields.NONE)
        }
    }
}
