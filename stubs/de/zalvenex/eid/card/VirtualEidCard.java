/*
 * Stand-in for a German eID card (a device that cannot be had here): its secrets, PIN tries, flags
 * and personal data come from the settings file named by the system property eid.card.settings
 * (default stubs/data/eid-card.properties). Its state (tries, PIN changes, unblocking) changes in
 * memory for the life of the process, one card per settings file.
 */
package de.zalvenex.eid.card;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class VirtualEidCard {

    public static final String SETTINGS_PROPERTY = "eid.card.settings";
    private static final String DEFAULT_SETTINGS = "stubs/data/eid-card.properties";
    private static final int MAX_PIN_TRIES = 3;
    private static final Map<String, VirtualEidCard> CARDS = new HashMap<>();
    private static final java.util.Set<String> CARD_STATE_KEYS = new java.util.HashSet<>(java.util.Arrays.asList(
            "pin", "transportPin", "puk", "can", "pinTriesLeft", "pinIsTransport", "blocked", "deactivated"));

    private final Properties settings;
    private int[] pin;
    private final int[] transportPin;
    private final int[] puk;
    private final int[] can;
    private int pinTriesLeft;
    private boolean pinIsTransport;
    private final boolean deactivated;

    private VirtualEidCard(Properties settings) {
        this.settings = settings;
        pin = digits("pin");
        transportPin = digits("transportPin");
        puk = digits("puk");
        can = digits("can");
        pinTriesLeft = Boolean.parseBoolean(settings.getProperty("blocked", "false"))
                ? 0 : Integer.parseInt(settings.getProperty("pinTriesLeft", "3").trim());
        pinIsTransport = Boolean.parseBoolean(settings.getProperty("pinIsTransport", "false"));
        deactivated = Boolean.parseBoolean(settings.getProperty("deactivated", "false"));
    }

    /** The card of the settings file the system property names now. */
    public static synchronized VirtualEidCard current() throws IOException {
        String path = new File(System.getProperty(SETTINGS_PROPERTY, DEFAULT_SETTINGS)).getAbsolutePath();
        VirtualEidCard card = CARDS.get(path);
        if (card == null) {
            Properties settings = new Properties();
            try (InputStream in = new FileInputStream(path)) {
                settings.load(in);
            }
            card = new VirtualEidCard(settings);
            CARDS.put(path, card);
        }
        return card;
    }

    private int[] digits(String key) {
        String value = settings.getProperty(key, "").trim();
        int[] result = new int[value.length()];
        for (int i = 0; i < result.length; i++) {
            result[i] = Character.digit(value.charAt(i), 10);
        }
        return result;
    }

    public synchronized int getPinTriesLeft() {
        return pinTriesLeft;
    }

    public synchronized boolean isPinBlocked() {
        return pinTriesLeft == 0;
    }

    public boolean isDeactivated() {
        return deactivated;
    }

    public boolean checkCan(int[] given) {
        return java.util.Arrays.equals(can, given);
    }

    /** Checks the 6-digit PIN; a wrong one uses a try. */
    public synchronized boolean checkPin(int[] given) {
        return checkAgainst(pinIsTransport ? null : pin, given);
    }

    /** Checks the 5-digit transport PIN (valid only until a PIN is set); a wrong one uses a try. */
    public synchronized boolean checkTransportPin(int[] given) {
        return checkAgainst(pinIsTransport ? transportPin : null, given);
    }

    private boolean checkAgainst(int[] expected, int[] given) {
        if (pinTriesLeft == 0) {
            return false;
        }
        if (expected != null && java.util.Arrays.equals(expected, given)) {
            pinTriesLeft = MAX_PIN_TRIES;
            return true;
        }
        pinTriesLeft--;
        return false;
    }

    public synchronized void setPin(int[] newPin) {
        pin = newPin.clone();
        pinIsTransport = false;
    }

    /** Checks the PUK; the right one gives the PIN its tries back. */
    public synchronized boolean unblockWithPuk(int[] given) {
        if (!java.util.Arrays.equals(puk, given)) {
            return false;
        }
        pinTriesLeft = MAX_PIN_TRIES;
        return true;
    }

    public Integer getSignerNumber() {
        String value = settings.getProperty("signerNumber", "").trim();
        return value.isEmpty() ? null : Integer.valueOf(value);
    }

    /**
     * The data the card gives after a successful PIN or CAN: every setting but the secrets and the
     * card state (documentType, signerNumber and the personal data), flat, as the strings they are.
     */
    public JSONObject readData() throws JSONException {
        JSONObject data = new JSONObject();
        for (String key : settings.stringPropertyNames()) {
            if (!CARD_STATE_KEYS.contains(key)) {
                data.put(key, settings.getProperty(key).trim());
            }
        }
        return data;
    }
}
