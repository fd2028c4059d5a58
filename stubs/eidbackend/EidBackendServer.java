/*
 * Stand-in for the eID backend and the demo's e-service, servers of others that the eID library
 * (BackendCommunicatorImpl, through its RestCaller) and the demo app (EidInformationService) talk
 * to. A small HTTPS server on 127.0.0.1 built on the JDK's HttpsServer, keeping its sessions in
 * memory: the e-service creates a session with a mobile token, the library opens it, the core
 * stand-in fetches the TC token and delivers the card's data, the library completes the eID step
 * through the refresh address, sends defect fields, document data and images as the session
 * requires, and fetches the result token, which the e-service exchanges for the read data.
 * Settings: BackendSettings (stubs/data/eid-backend.properties). Errors are answered as
 * {"code": <BackendCommunicatorImpl.BackendError code>, "message": "..."}.
 */
package eidbackend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class EidBackendServer {

    private static final String HOST = "127.0.0.1";
    private static final String BACKEND = "/backend/";
    private static final String ESERVICE = "/eservice/v3/";
    private static final int DEFAULT_MAIN_PORT = 8443;

    /** The codes of BackendCommunicatorImpl.BackendError. */
    static final int COMPLETION_CONDITION_NOT_MET = 20001;
    static final int INVALID_MOBILE_TOKEN = 20002;
    static final int INVALID_MOBILE_SESSION_TOKEN = 20003;
    static final int NOT_ENABLED = 30002;
    static final int NO_TRIES_LEFT = 40001;
    static final int UNKNOWN_EID_SERVER_EXCEPTION = 50002;
    static final int REFRESH_ADDR_RESULT_HAS_ERROR = 50003;
    static final int INVALID_DOCUMENT = 50005;

    private static final String TOKEN_ALPHABET = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
    private static final int MOBILE_TOKEN_LENGTH = 12;

    private static EidBackendServer running;
    /** When true every request is printed with its answer's status (main turns it on). */
    static volatile boolean log = Boolean.getBoolean("eid.backend.log");

    private final BackendSettings settings;
    private final HttpsServer server;
    private final ExecutorService executor;
    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private final Map<String, EidSession> bySessionId = new ConcurrentHashMap<>();
    private final Map<String, EidSession> byMobileToken = new ConcurrentHashMap<>();
    private final Map<String, EidSession> byMobileSessionToken = new ConcurrentHashMap<>();

    private EidBackendServer(BackendSettings settings, int port) throws IOException, GeneralSecurityException {
        this.settings = settings;
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(settings.keystore)) {
            keyStore.load(in, settings.keystorePassword);
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keyStore, settings.keystorePassword);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keyManagers.getKeyManagers(), null, null);
        server = HttpsServer.create(new InetSocketAddress(InetAddress.getByName(HOST), port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        server.createContext(BACKEND, exchange -> handle(exchange, BACKEND));
        server.createContext(ESERVICE, exchange -> handle(exchange, ESERVICE));
        executor = Executors.newCachedThreadPool(task -> {
            Thread thread = new Thread(task, "eid-backend");
            thread.setDaemon(true);
            return thread;
        });
        server.setExecutor(executor);
        server.start();
    }

    /**
     * Starts the server on 127.0.0.1 (port 0 = a free port) with the settings of the file that
     * eid.backend.settings names; while one runs, returns that one.
     */
    public static synchronized EidBackendServer start(int port) throws IOException, GeneralSecurityException {
        if (running == null) {
            running = new EidBackendServer(BackendSettings.load(), port);
        }
        return running;
    }

    /** Stops the running server; its sessions are gone. */
    public static synchronized void stop() {
        if (running != null) {
            running.server.stop(0);
            running.executor.shutdownNow();
            running = null;
        }
    }

    /** The library's endpoint (Config_Path): https://127.0.0.1:PORT/backend/ */
    public static synchronized String backendUrl() {
        return runningServer().url(BACKEND);
    }

    /** The demo e-service's base URL: https://127.0.0.1:PORT/eservice/v3/ */
    public static synchronized String eserviceUrl() {
        return runningServer().url(ESERVICE);
    }

    /** The pin of the server certificate (certHash of the settings). */
    public static synchronized String certHash() {
        return runningServer().settings.certHash;
    }

    private String url(String prefix) {
        return "https://" + HOST + ":" + server.getAddress().getPort() + prefix;
    }

    private static EidBackendServer runningServer() {
        if (running == null) {
            throw new IllegalStateException("eID backend stand-in not started");
        }
        return running;
    }

    /** Starts on the port given as first argument (default 8443), prints both URLs, runs until killed. */
    public static void main(String[] args) throws Exception {
        log = true;
        start(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_MAIN_PORT);
        System.out.println("backend:  " + backendUrl());
        System.out.println("eservice: " + eserviceUrl());
        Thread.currentThread().join();
    }

    /** An answer other than 200: HTTP status plus the backend's error code. */
    private static final class ApiError extends Exception {
        final int status;
        final int code;

        ApiError(int status, int code, String message) {
            super(message);
            this.status = status;
            this.code = code;
        }
    }

    private void handle(HttpExchange exchange, String prefix) throws IOException {
        int status = 200;
        String answer;
        try {
            String path = exchange.getRequestURI().getPath().substring(prefix.length());
            String[] parts = path.split("/");
            String method = exchange.getRequestMethod();
            byte[] body = exchange.getRequestBody().readAllBytes();
            JsonElement result = BACKEND.equals(prefix)
                    ? backend(method, parts, body)
                    : eservice(method, parts, exchange.getRequestURI().getQuery(), body);
            answer = gson.toJson(result);
        } catch (ApiError e) {
            status = e.status;
            answer = gson.toJson(error(e.code, e.getMessage()));
        } catch (RuntimeException e) {
            status = 500;
            answer = gson.toJson(error(UNKNOWN_EID_SERVER_EXCEPTION, String.valueOf(e)));
        }
        if (log) {
            System.out.println("eid-backend: " + exchange.getRequestMethod() + " " + exchange.getRequestURI()
                    + " -> " + status + " " + answer);
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static JsonObject error(int code, String message) {
        JsonObject error = new JsonObject();
        error.addProperty("code", code);
        error.addProperty("message", message);
        return error;
    }

    // ---------------------------------------------------------------- e-service

    private JsonElement eservice(String method, String[] parts, String query, byte[] body) throws ApiError {
        if (matches(parts, "GET", method, "api", "ident", "init")) {
            return identInit(query);
        }
        if (matches(parts, "POST", method, "api", "ident", "result")) {
            return identResult(parseObject(body));
        }
        throw noSuchEndpoint(method, parts);
    }

    /** GET api/ident/init[?accessType=CAN]: a new session -> {sessionId, mobileToken, marketUri, deeplinkUri}. */
    private JsonElement identInit(String query) throws ApiError {
        String accessType = EidSession.ACCESS_PIN;
        if (query != null) {
            for (String pair : query.split("&")) {
                if (pair.startsWith("accessType=")) {
                    accessType = pair.substring("accessType=".length());
                }
            }
        }
        if (!EidSession.ACCESS_PIN.equals(accessType) && !EidSession.ACCESS_CAN.equals(accessType)) {
            throw new ApiError(400, NOT_ENABLED, "access type " + accessType + " not offered");
        }
        String mobileToken;
        do {
            mobileToken = mobileToken();
        } while (byMobileToken.containsKey(mobileToken));
        EidSession session = new EidSession(UUID.randomUUID().toString(), mobileToken,
                UUID.randomUUID().toString(), accessType, settings);
        bySessionId.put(session.sessionId, session);
        byMobileToken.put(session.mobileToken, session);
        byMobileSessionToken.put(session.mobileSessionToken, session);
        JsonObject answer = new JsonObject();
        answer.addProperty("sessionId", session.sessionId);
        answer.addProperty("mobileToken", session.mobileToken);
        answer.addProperty("marketUri", settings.marketUri);
        answer.addProperty("deeplinkUri", settings.deeplinkPrefix + session.mobileToken);
        return answer;
    }

    /** POST api/ident/result {sessionId, identificationResultToken} -> {"eid": {"data": {...}}}. */
    private JsonElement identResult(JsonObject request) throws ApiError {
        String sessionId = string(request, "sessionId");
        String resultToken = string(request, "identificationResultToken");
        EidSession session = sessionId == null ? null : bySessionId.get(sessionId);
        if (session == null) {
            throw new ApiError(404, INVALID_MOBILE_SESSION_TOKEN, "unknown session");
        }
        synchronized (session) {
            if (session.resultToken == null) {
                throw new ApiError(409, COMPLETION_CONDITION_NOT_MET, "identification not finished");
            }
            if (!session.resultToken.equals(resultToken)) {
                throw new ApiError(403, INVALID_MOBILE_SESSION_TOKEN, "wrong identification result token");
            }
            JsonObject answer = new JsonObject();
            answer.add("eid", session.eidData(settings));
            return answer;
        }
    }

    // ---------------------------------------------------------------- backend

    private JsonElement backend(String method, String[] parts, byte[] body) throws ApiError {
        if (matches(parts, "GET", method, "mobile", "start", null)) {
            return mobileStart(parts[2]);
        }
        if (matches(parts, "GET", method, "mobile", "result", null)) {
            return mobileResult(session(parts[2]));
        }
        if (matches(parts, "GET", method, "feature", "eid", "tctoken", null)) {
            return tcToken(session(parts[3]));
        }
        if (matches(parts, "POST", method, "feature", "eid", "server", null)) {
            return cardData(session(parts[3]), parseObject(body));
        }
        if (matches(parts, "GET", method, "feature", "eid", "refresh", null)) {
            return refresh(session(parts[3]));
        }
        if (matches(parts, "POST", method, "feature", "eid", "defect", null)) {
            return defectFields(session(parts[3]), parseObject(body));
        }
        if (matches(parts, "POST", method, "feature", "document", "data", null)) {
            return documentData(session(parts[3]), parseObject(body));
        }
        if (matches(parts, "POST", method, "feature", "document", "image", null, null)) {
            return image(session(parts[3]), parts[4], body);
        }
        throw noSuchEndpoint(method, parts);
    }

    /** GET mobile/start/{mobileToken} -> RestMobileContext. */
    private JsonElement mobileStart(String mobileToken) throws ApiError {
        EidSession session = byMobileToken.get(mobileToken);
        if (session == null) {
            throw new ApiError(404, INVALID_MOBILE_TOKEN, "unknown mobile token");
        }
        synchronized (session) {
            if (session.resultToken != null) {
                throw new ApiError(404, INVALID_MOBILE_TOKEN, "mobile token already used");
            }
            if (session.tcTokenTriesLeft <= 0) {
                throw new ApiError(403, NO_TRIES_LEFT, "no TC token tries left, a new mobile token is needed");
            }
            JsonObject eid = new JsonObject();
            eid.addProperty("accessType", session.accessType);
            eid.addProperty("defectTriesLeft", session.defectTriesLeft);
            eid.addProperty("enterDefectFields", settings.enterDefectFields);
            eid.addProperty("tcTokenTriesLeft", session.tcTokenTriesLeft);
            eid.addProperty("eserviceURL", settings.eserviceUrl);
            JsonObject document = null;
            if (settings.documentEnabled) {
                document = new JsonObject();
                document.add("allowedImages", array(settings.allowedImages));
                document.add("documents", array(settings.documents));
                document.add("fields", array(settings.fields));
                document.addProperty("tries", settings.documentTries);
            }
            JsonObject transactionInfo = new JsonObject();
            transactionInfo.addProperty("businessUseCase", settings.businessUseCase);
            JsonObject featureContexts = new JsonObject();
            featureContexts.add("eid", eid);
            featureContexts.add("document", document);
            featureContexts.add("transactionInfo", transactionInfo);
            JsonArray completionConditions = new JsonArray();
            completionConditions.add(array(session.completionConditions));
            JsonObject context = new JsonObject();
            context.addProperty("mobileSessionToken", session.mobileSessionToken);
            context.addProperty("requiresUserConsent", settings.requiresUserConsent);
            context.add("completionConditions", completionConditions);
            context.add("featureContexts", featureContexts);
            return context;
        }
    }

    /**
     * GET feature/eid/tctoken/{mobileSessionToken} (the core stand-in) -> {refreshAddress,
     * serverAddress, certificateInfo, dataToBeRead}; each fetch takes one TC token try.
     */
    private JsonElement tcToken(EidSession session) throws ApiError {
        synchronized (session) {
            open(session);
            if (session.tcTokenTriesLeft <= 0) {
                throw new ApiError(403, NO_TRIES_LEFT, "no TC token tries left");
            }
            session.tcTokenTriesLeft--;
            session.tcTokenIssued = true;
            JsonObject certificateInfo = new JsonObject();
            for (Map.Entry<String, String> entry : settings.certificateInfo.entrySet()) {
                certificateInfo.addProperty(entry.getKey(), entry.getValue());
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("refreshAddress", url(BACKEND) + "feature/eid/refresh/" + session.mobileSessionToken);
            answer.addProperty("serverAddress", url(BACKEND) + "feature/eid/server/" + session.mobileSessionToken);
            answer.add("certificateInfo", certificateInfo);
            answer.add("dataToBeRead", array(settings.dataToBeRead));
            return answer;
        }
    }

    /** POST feature/eid/server/{mobileSessionToken} (the core stand-in): the card's data after the secret was accepted. */
    private JsonElement cardData(EidSession session, JsonObject card) throws ApiError {
        synchronized (session) {
            open(session);
            if (!session.tcTokenIssued) {
                throw new ApiError(409, UNKNOWN_EID_SERVER_EXCEPTION, "no TC token was fetched for this session");
            }
            Map<String, String> data = new HashMap<>();
            flatten("", card, data);
            if (data.getOrDefault("documentType", "").isEmpty()) {
                throw new ApiError(400, INVALID_DOCUMENT, "card data without documentType");
            }
            session.cardData = data;
            session.identificationTimestamp = Instant.now().truncatedTo(ChronoUnit.SECONDS).toString();
            session.eidComplete = false;
            return new JsonObject();
        }
    }

    /** GET feature/eid/refresh/{mobileSessionToken} (the library) -> RestEidMobileCompleteContext {documentType}. */
    private JsonElement refresh(EidSession session) throws ApiError {
        synchronized (session) {
            open(session);
            if (session.cardData == null) {
                throw new ApiError(409, REFRESH_ADDR_RESULT_HAS_ERROR, "no card data was read in this session");
            }
            if (session.isDocumentExpired()) {
                throw new ApiError(400, INVALID_DOCUMENT, "document expired");
            }
            session.eidComplete = true;
            JsonObject answer = new JsonObject();
            answer.addProperty("documentType", session.cardData.get("documentType"));
            return answer;
        }
    }

    /** POST feature/eid/defect/{mobileSessionToken} RestDefectFields {birthName: {value}, nationality: {value}}. */
    private JsonElement defectFields(EidSession session, JsonObject fields) throws ApiError {
        synchronized (session) {
            open(session);
            if (!settings.enterDefectFields) {
                throw new ApiError(403, NOT_ENABLED, "defect fields are not enabled");
            }
            if (!session.eidComplete) {
                throw new ApiError(409, COMPLETION_CONDITION_NOT_MET, "eID step not completed");
            }
            if (session.defectTriesLeft <= 0) {
                throw new ApiError(403, NO_TRIES_LEFT, "no defect field tries left");
            }
            session.defectTriesLeft--;
            Map<String, String> sent = new HashMap<>();
            for (String name : new String[]{EidSession.DEFECT_BIRTH_NAME, EidSession.DEFECT_NATIONALITY}) {
                String value = dataValue(fields, name);
                if (value != null) {
                    sent.put(name, value);
                }
            }
            Set<String> required = session.requiredDefectFields(settings);
            if (!sent.keySet().containsAll(required)) {
                throw new ApiError(400, INVALID_DOCUMENT, "required defect fields: " + required);
            }
            session.defectFields.putAll(sent);
            return new JsonObject();
        }
    }

    /** POST feature/document/data/{mobileSessionToken} RestDocumentData {documentIdentifier, additionalData: {field: {value}}}. */
    private JsonElement documentData(EidSession session, JsonObject document) throws ApiError {
        synchronized (session) {
            open(session);
            if (!settings.documentEnabled) {
                throw new ApiError(403, NOT_ENABLED, "documents are not enabled");
            }
            String identifier = string(document, "documentIdentifier");
            if (identifier == null || !settings.documents.contains(identifier)) {
                throw new ApiError(400, INVALID_DOCUMENT, "unknown documentIdentifier " + identifier);
            }
            Map<String, String> data = new HashMap<>();
            JsonElement additional = document.get("additionalData");
            if (additional != null && additional.isJsonObject()) {
                for (String field : additional.getAsJsonObject().keySet()) {
                    if (!settings.fields.contains(field)) {
                        throw new ApiError(400, INVALID_DOCUMENT, "unknown field " + field);
                    }
                    data.put(field, dataValue(additional.getAsJsonObject(), field));
                }
            }
            if (session.documentDataUploads >= settings.documentTries) {
                throw new ApiError(403, NO_TRIES_LEFT, "no document data tries left");
            }
            session.documentDataUploads++;
            session.documentIdentifier = identifier;
            session.documentData.clear();
            session.documentData.putAll(data);
            return new JsonObject();
        }
    }

    /** POST feature/document/image/{mobileSessionToken}/{photoIdentifier} with the image's bytes as body. */
    private JsonElement image(EidSession session, String photoIdentifier, byte[] bytes) throws ApiError {
        synchronized (session) {
            open(session);
            if (!settings.documentEnabled) {
                throw new ApiError(403, NOT_ENABLED, "documents are not enabled");
            }
            if (!settings.allowedImages.contains(photoIdentifier)) {
                throw new ApiError(400, INVALID_DOCUMENT, "unknown photoIdentifier " + photoIdentifier);
            }
            if (bytes.length == 0) {
                throw new ApiError(400, INVALID_DOCUMENT, "empty image " + photoIdentifier);
            }
            int uploads = session.imageUploads.getOrDefault(photoIdentifier, 0);
            if (uploads >= settings.documentTries) {
                throw new ApiError(403, NO_TRIES_LEFT, "no tries left for image " + photoIdentifier);
            }
            session.imageUploads.put(photoIdentifier, uploads + 1);
            session.images.put(photoIdentifier, bytes);
            return new JsonObject();
        }
    }

    /** GET mobile/result/{mobileSessionToken} -> RestMobileContextResult {resultToken} once every condition holds. */
    private JsonElement mobileResult(EidSession session) throws ApiError {
        synchronized (session) {
            if (session.resultToken == null) {
                List<String> open = session.openConditions(settings);
                if (!open.isEmpty()) {
                    throw new ApiError(409, COMPLETION_CONDITION_NOT_MET, "completion conditions not met: " + open);
                }
                session.resultToken = UUID.randomUUID().toString();
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("resultToken", session.resultToken);
            return answer;
        }
    }

    // ---------------------------------------------------------------- helpers

    private EidSession session(String mobileSessionToken) throws ApiError {
        EidSession session = byMobileSessionToken.get(mobileSessionToken);
        if (session == null) {
            throw new ApiError(404, INVALID_MOBILE_SESSION_TOKEN, "unknown mobile session token");
        }
        return session;
    }

    /** A finished session takes no more eID or upload requests. */
    private static void open(EidSession session) throws ApiError {
        if (session.resultToken != null) {
            throw new ApiError(409, INVALID_MOBILE_SESSION_TOKEN, "session already finished");
        }
    }

    /** True when the method and the path parts equal the pattern; null in the pattern matches any non-empty part. */
    private static boolean matches(String[] parts, String expectedMethod, String method, String... pattern) {
        if (parts.length != pattern.length || !expectedMethod.equals(method)) {
            return false;
        }
        for (int i = 0; i < pattern.length; i++) {
            if (pattern[i] == null ? parts[i].isEmpty() : !pattern[i].equals(parts[i])) {
                return false;
            }
        }
        return true;
    }

    private static ApiError noSuchEndpoint(String method, String[] parts) {
        return new ApiError(404, UNKNOWN_EID_SERVER_EXCEPTION, "no endpoint " + method + " " + String.join("/", parts));
    }

    private static JsonObject parseObject(byte[] body) throws ApiError {
        try {
            JsonElement element = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            if (!element.isJsonObject()) {
                throw new ApiError(400, UNKNOWN_EID_SERVER_EXCEPTION, "JSON object expected");
            }
            return element.getAsJsonObject();
        } catch (JsonParseException e) {
            throw new ApiError(400, UNKNOWN_EID_SERVER_EXCEPTION, "malformed JSON: " + e.getMessage());
        }
    }

    private static String string(JsonObject object, String name) {
        JsonElement element = object.get(name);
        return element == null || element.isJsonNull() ? null : element.getAsString();
    }

    /** The value of a RestDataValues member {"value": ...}; null when absent. */
    private static String dataValue(JsonObject object, String name) {
        JsonElement element = object.get(name);
        if (element == null || !element.isJsonObject()) {
            return null;
        }
        return string(element.getAsJsonObject(), "value");
    }

    /** Nested objects become dotted keys ("placeOfBirth.freeTextPlace"); values become strings. */
    private static void flatten(String prefix, JsonObject object, Map<String, String> into) {
        for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
            JsonElement value = entry.getValue();
            String key = prefix + entry.getKey();
            if (value.isJsonObject()) {
                flatten(key + ".", value.getAsJsonObject(), into);
            } else if (value.isJsonPrimitive()) {
                into.put(key, value.getAsString());
            } else if (!value.isJsonNull()) {
                into.put(key, value.toString());
            }
        }
    }

    private static JsonArray array(List<String> items) {
        JsonArray array = new JsonArray();
        for (String item : items) {
            array.add(item);
        }
        return array;
    }

    private String mobileToken() {
        StringBuilder token = new StringBuilder();
        for (int i = 0; i < MOBILE_TOKEN_LENGTH; i++) {
            token.append(TOKEN_ALPHABET.charAt(random.nextInt(TOKEN_ALPHABET.length())));
        }
        return token.toString();
    }
}
