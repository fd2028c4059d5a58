/*
 * Stand-in part: the settings of the eID backend and e-service stand-in (EidBackendServer), read
 * from the properties file named by the system property eid.backend.settings (default
 * stubs/data/eid-backend.properties). The file itself describes every key.
 */
package eidbackend;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

final class BackendSettings {

    static final String SETTINGS_PROPERTY = "eid.backend.settings";
    static final String DEFAULT_SETTINGS = "stubs/data/eid-backend.properties";
    private static final String CERTIFICATE_INFO_PREFIX = "certificateInfo.";

    final String keystore;
    final char[] keystorePassword;
    final String certHash;

    final boolean requiresUserConsent;
    final String businessUseCase;

    final int tcTokenTriesLeft;
    final boolean enterDefectFields;
    final int defectTriesLeft;
    final String eserviceUrl;

    final boolean documentEnabled;
    final List<String> allowedImages;
    final List<String> documents;
    final List<String> fields;
    final int documentTries;

    final Map<String, String> certificateInfo;
    final List<String> dataToBeRead;

    final String marketUri;
    final String deeplinkPrefix;

    private BackendSettings(Properties properties, List<String> order) {
        keystore = required(properties, "keystore");
        keystorePassword = required(properties, "keystorePassword").toCharArray();
        certHash = required(properties, "certHash");
        requiresUserConsent = Boolean.parseBoolean(properties.getProperty("requiresUserConsent", "false"));
        businessUseCase = properties.getProperty("businessUseCase", "");
        tcTokenTriesLeft = Integer.parseInt(properties.getProperty("eid.tcTokenTriesLeft", "3").trim());
        enterDefectFields = Boolean.parseBoolean(properties.getProperty("eid.enterDefectFields", "false"));
        defectTriesLeft = Integer.parseInt(properties.getProperty("eid.defectTriesLeft", "3").trim());
        String url = properties.getProperty("eid.eserviceURL", "").trim();
        eserviceUrl = url.isEmpty() ? null : url;
        documentEnabled = Boolean.parseBoolean(properties.getProperty("document.enabled", "false"));
        allowedImages = list(properties.getProperty("document.allowedImages", ""));
        documents = list(properties.getProperty("document.documents", ""));
        fields = list(properties.getProperty("document.fields", ""));
        documentTries = Integer.parseInt(properties.getProperty("document.tries", "3").trim());
        Map<String, String> info = new LinkedHashMap<>();
        for (String key : order) {
            if (key.startsWith(CERTIFICATE_INFO_PREFIX)) {
                info.put(key.substring(CERTIFICATE_INFO_PREFIX.length()), properties.getProperty(key));
            }
        }
        certificateInfo = Collections.unmodifiableMap(info);
        dataToBeRead = list(properties.getProperty("dataToBeRead", ""));
        marketUri = properties.getProperty("eservice.marketUri", "");
        deeplinkPrefix = properties.getProperty("eservice.deeplinkPrefix", "");
    }

    /** Reads the file the system property names; the key order is kept for certificateInfo. */
    static BackendSettings load() throws IOException {
        String path = System.getProperty(SETTINGS_PROPERTY, DEFAULT_SETTINGS);
        List<String> order = new ArrayList<>();
        Properties properties = new Properties() {
            @Override
            public synchronized Object put(Object key, Object value) {
                order.add((String) key);
                return super.put(key, value);
            }
        };
        try (InputStream in = new FileInputStream(path);
             Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            properties.load(reader);
        }
        return new BackendSettings(properties, order);
    }

    private static String required(Properties properties, String key) {
        String value = properties.getProperty(key);
        if (value == null || value.trim().isEmpty()) {
            throw new IllegalStateException("eID backend settings: " + key + " missing");
        }
        return value.trim();
    }

    private static List<String> list(String value) {
        List<String> items = new ArrayList<>();
        for (String item : value.split(",")) {
            if (!item.trim().isEmpty()) {
                items.add(item.trim());
            }
        }
        return Collections.unmodifiableList(items);
    }
}
