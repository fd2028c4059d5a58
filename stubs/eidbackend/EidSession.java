/*
 * Stand-in part: one identification session of the eID backend and e-service stand-in
 * (EidBackendServer), kept in memory. The e-service creates it (sessionId, mobileToken), the
 * library opens it (mobileSessionToken), the core stand-in delivers the card's data, and the
 * library adds defect fields, document data and images until every completion condition holds and
 * a result token is issued, which the e-service then exchanges for the read data.
 */
package eidbackend;

import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class EidSession {

    static final String ACCESS_PIN = "PIN";
    static final String ACCESS_CAN = "CAN";
    static final String CONDITION_EID = "EID";
    static final String CONDITION_DOCUMENT_IMAGES = "DOCUMENT_IMAGES";
    static final String CONDITION_DOCUMENT_DATA = "DOCUMENT_DATA";

    /** Signer numbers up to these carry a defective birth name / nationality. */
    private static final int LAST_SIGNER_WITH_BIRTH_NAME_DEFECT = 112;
    private static final int LAST_SIGNER_WITH_NATIONALITY_DEFECT = 122;
    private static final List<String> GERMAN_ID_CARDS = Arrays.asList("ID", "TP");
    private static final List<String> RESIDENCE_PERMITS = Arrays.asList("AR", "AS", "AF", "TA");
    static final String DEFECT_BIRTH_NAME = "birthName";
    static final String DEFECT_NATIONALITY = "nationality";

    final String sessionId;
    final String mobileToken;
    final String mobileSessionToken;
    final String accessType;
    final List<String> completionConditions;

    int tcTokenTriesLeft;
    int defectTriesLeft;
    boolean tcTokenIssued;
    /** The card's data as the core sent it, flattened to dotted keys; null until it arrived. */
    Map<String, String> cardData;
    String identificationTimestamp;
    /** Set by the refresh address call once the card's data is there and valid. */
    boolean eidComplete;
    final Map<String, String> defectFields = new HashMap<>();
    String documentIdentifier;
    final Map<String, String> documentData = new HashMap<>();
    int documentDataUploads;
    final Map<String, byte[]> images = new HashMap<>();
    final Map<String, Integer> imageUploads = new HashMap<>();
    String resultToken;

    EidSession(String sessionId, String mobileToken, String mobileSessionToken, String accessType,
               BackendSettings settings) {
        this.sessionId = sessionId;
        this.mobileToken = mobileToken;
        this.mobileSessionToken = mobileSessionToken;
        this.accessType = accessType;
        this.tcTokenTriesLeft = settings.tcTokenTriesLeft;
        this.defectTriesLeft = settings.defectTriesLeft;
        List<String> conditions = new ArrayList<>();
        conditions.add(CONDITION_EID);
        if (settings.documentEnabled) {
            if (ACCESS_CAN.equals(accessType)) {
                conditions.add(CONDITION_DOCUMENT_DATA);
            } else if (!settings.allowedImages.isEmpty()) {
                conditions.add(CONDITION_DOCUMENT_IMAGES);
            }
        }
        this.completionConditions = conditions;
    }

    /** Defect fields the card's signer number and document type call for (empty when the feature is off). */
    Set<String> requiredDefectFields(BackendSettings settings) {
        Set<String> required = new LinkedHashSet<>();
        if (!settings.enterDefectFields || cardData == null) {
            return required;
        }
        int signer;
        try {
            signer = Integer.parseInt(cardData.getOrDefault("signerNumber", "").trim());
        } catch (NumberFormatException e) {
            return required;
        }
        String type = cardData.get("documentType");
        boolean noType = type == null || type.trim().isEmpty();
        if (signer <= LAST_SIGNER_WITH_BIRTH_NAME_DEFECT && (noType || GERMAN_ID_CARDS.contains(type))) {
            required.add(DEFECT_BIRTH_NAME);
        }
        if (signer <= LAST_SIGNER_WITH_NATIONALITY_DEFECT && (noType || RESIDENCE_PERMITS.contains(type))) {
            required.add(DEFECT_NATIONALITY);
        }
        return required;
    }

    /** True when the card's dateOfExpiry (yyyy-MM-dd) lies before today. */
    boolean isDocumentExpired() {
        String expiry = cardData == null ? null : cardData.get("dateOfExpiry");
        if (expiry == null || expiry.trim().isEmpty()) {
            return false;
        }
        try {
            return LocalDate.parse(expiry.trim()).isBefore(LocalDate.now());
        } catch (DateTimeParseException e) {
            return false;
        }
    }

    /** The completion conditions not met yet. */
    List<String> openConditions(BackendSettings settings) {
        List<String> open = new ArrayList<>();
        for (String condition : completionConditions) {
            boolean met;
            switch (condition) {
                case CONDITION_EID:
                    met = eidComplete && defectFields.keySet().containsAll(requiredDefectFields(settings));
                    break;
                case CONDITION_DOCUMENT_IMAGES:
                    met = images.keySet().containsAll(settings.allowedImages);
                    break;
                case CONDITION_DOCUMENT_DATA:
                    met = documentIdentifier != null;
                    break;
                default:
                    met = false;
            }
            if (!met) {
                open.add(condition);
            }
        }
        return open;
    }

    /**
     * The read data in the shape of the demo's Eid data. Only fields named in dataToBeRead (the
     * field name with a capital first letter) are filled; a birth name sent as defect field
     * replaces the card's.
     */
    JsonObject eidData(BackendSettings settings) {
        JsonObject data = new JsonObject();
        data.addProperty("academicTitle", read(settings, "academicTitle", "academicTitle"));
        String birthName = defectFields.get(DEFECT_BIRTH_NAME);
        data.addProperty("birthName", birthName != null && settings.dataToBeRead.contains("BirthName")
                ? birthName : read(settings, "birthName", "birthName"));
        data.addProperty("dateOfBirth", read(settings, "dateOfBirth", "dateOfBirth"));
        data.addProperty("dateOfExpiry", read(settings, "dateOfExpiry", "dateOfExpiry"));
        data.addProperty("documentType", read(settings, "documentType", "documentType"));
        data.addProperty("familyNames", read(settings, "familyNames", "familyNames"));
        data.addProperty("givenNames", read(settings, "givenNames", "givenNames"));
        data.addProperty("identificationTimestamp", identificationTimestamp);
        JsonObject placeOfBirth = new JsonObject();
        placeOfBirth.addProperty("freeTextPlace", read(settings, "placeOfBirth", "placeOfBirth.freeTextPlace"));
        data.add("placeOfBirth", placeOfBirth);
        JsonObject structuredPlace = new JsonObject();
        for (String part : new String[]{"street", "city", "state", "country", "zipCode"}) {
            structuredPlace.addProperty(part,
                    read(settings, "placeOfResidence", "placeOfResidence.structuredPlace." + part));
        }
        JsonObject placeOfResidence = new JsonObject();
        placeOfResidence.add("structuredPlace", structuredPlace);
        data.add("placeOfResidence", placeOfResidence);
        JsonObject restrictedId = new JsonObject();
        restrictedId.addProperty("id", read(settings, "restrictedId", "restrictedId.id"));
        restrictedId.addProperty("id2", read(settings, "restrictedId", "restrictedId.id2"));
        data.add("restrictedId", restrictedId);
        JsonObject eid = new JsonObject();
        eid.add("data", data);
        return eid;
    }

    private String read(BackendSettings settings, String field, String key) {
        String item = Character.toUpperCase(field.charAt(0)) + field.substring(1);
        if (!settings.dataToBeRead.contains(item)) {
            return "";
        }
        return cardData.getOrDefault(key, "");
    }
}
