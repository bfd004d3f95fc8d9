// Stand-in for the identity-verification back end: the state and rules behind VerificationServer (API clients,
// flows, tokens, verifications and their inputs, codes sent by e-mail and SMS, stored media, analytics).
package stubs.server.verification;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.*;

public final class VerificationState {
    /** Wrong codes (e-mail or SMS) a verification may send for one input before it is locked: the SDK's count. */
    public static final int MAX_CODE_ATTEMPTS = 5;
    public static final int STATUS_SUCCESS = 200;
    public static final int STATUS_IN_PROGRESS = 100;
    public static final int STATUS_ERROR = 400;

    /** A 4xx/5xx answer of the HTTP API. */
    public static final class HttpError extends RuntimeException {
        public final int status;
        HttpError(int status, String message) { super(message); this.status = status; }
    }

    record Client(String clientId, String merchantId, String merchantName) {}
    record Token(String value, Client client, String flowId) {}

    /** One verification: its flow, its identity, the inputs the SDK sent and their results. */
    public static final class Verification {
        public final String id;
        public final String identityId;
        public final String flowId;
        final Token token;
        final Map<String, Object> flow;
        /** input id (+ "#" + group for grouped inputs) -> input JSON as sent over the socket */
        final LinkedHashMap<String, Map<String, Object>> inputs = new LinkedHashMap<>();
        final Map<String, String> codes = new HashMap<>();
        final Map<String, Integer> wrongCodes = new HashMap<>();
        final Map<String, Set<Integer>> pagesReceived = new HashMap<>();
        public final List<Map<String, Object>> requests = new ArrayList<>();
        public final List<byte[]> media = new ArrayList<>();

        Verification(String id, String identityId, String flowId, Token token, Map<String, Object> flow) {
            this.id = id; this.identityId = identityId; this.flowId = flowId; this.token = token; this.flow = flow;
        }
    }

    private final SecureRandom random = new SecureRandom();
    private final Map<String, Client> clients = new HashMap<>();
    private final Map<String, Map<String, Object>> flows = new HashMap<>();
    private final Map<String, Token> tokens = new HashMap<>();
    final Map<String, Verification> verifications = new LinkedHashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    final Map<String, Map<String, String>> translations = new HashMap<>();
    final Map<String, String> rejections = new HashMap<>();
    final List<Map<String, Object>> analytics = new ArrayList<>();
    final List<Map<String, Object>> signals = new ArrayList<>();
    String clientCountry = "MX";
    boolean vpn;

    // ---------- set by the test (not over HTTP) ----------

    synchronized void addClient(String clientId, String merchantId, String merchantName) {
        clients.put(clientId, new Client(clientId, merchantId, merchantName));
    }

    synchronized void putFlow(Map<String, Object> flow) { flows.put((String) flow.get("id"), flow); }

    /** The next input of this id that the SDK sends fails with this error key (e.g. documentPhoto.badText). */
    synchronized void rejectNext(String inputId, String errorCode) { rejections.put(inputId, errorCode); }

    // ---------- the API ----------

    /** POST oauth/token: the application key is a known client id, sent as Basic "clientId:". */
    synchronized Map<String, Object> token(String basicUser, Map<String, String> form) {
        Client client = clients.get(basicUser);
        if (client == null || !"application_key".equals(form.get("grant_type"))
                || !basicUser.equals(form.get("application_key"))) {
            throw new HttpError(401, "invalid_client");
        }
        String flowId = form.get("flow_id");
        if (flowId != null && !flows.containsKey(flowId)) throw new HttpError(404, "flow not found");
        Token token = new Token(newId(24), client, flowId);
        tokens.put(token.value, token);
        String payload = "{\"merchantId\":\"" + client.merchantId + "\",\"merchantName\":\"" + client.merchantName + "\"}";
        Base64.Encoder b64 = Base64.getUrlEncoder().withoutPadding();
        String idToken = b64.encodeToString("{\"alg\":\"none\"}".getBytes(StandardCharsets.UTF_8)) + "."
                + b64.encodeToString(payload.getBytes(StandardCharsets.UTF_8)) + ".";
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("access_token", token.value);
        answer.put("id_token", idToken);
        return answer;
    }

    Token tokenOf(String value) {
        Token token = value == null ? null : tokens.get(value);
        if (token == null) throw new HttpError(401, "invalid token");
        return token;
    }

    /** POST verifications: a new verification of the token's (or the body's) flow. */
    synchronized Map<String, Object> createVerification(String tokenValue, Map<String, Object> body) {
        Token token = tokenOf(tokenValue);
        String flowId = body.get("flowId") != null ? (String) body.get("flowId") : token.flowId;
        Map<String, Object> flow = flowId == null ? null : flows.get(flowId);
        if (flow == null) throw new HttpError(404, "flow not found");
        String identityId = body.get("identityId") != null ? (String) body.get("identityId") : newId(12);
        Verification v = new Verification(newId(12), identityId, flowId, token, flow);
        verifications.put(v.id, v);
        for (Object web : list(flow.get("webConfigs"))) {
            putInput(v, (String) ((Map<?, ?>) web).get("id"), null, STATUS_IN_PROGRESS, null, null);
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("verificationId", v.id);
        answer.put("verificationToken", identityId);
        answer.put("redirectUrl", null);
        if (flow.get("consents") != null) answer.put("consents", flow.get("consents"));
        return answer;
    }

    synchronized Verification verification(String tokenValue, String verificationId) {
        Token token = tokenOf(tokenValue);
        Verification v = verifications.get(verificationId);
        if (v == null || v.token.client != token.client) throw new HttpError(404, "verification not found");
        return v;
    }

    /** The payload of joinRoom.completed for a socket that holds this token. */
    synchronized Map<String, Object> joinRoom(String tokenValue, String verificationId) {
        Verification v = verification(tokenValue, verificationId);
        // the IP is checked on joining, so the room's inputs already carry connection-data's outcome
        connectionCheck(v);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("flow", v.flow);
        data.put("inputs", inputsOf(v));
        data.put("webConfigs", list(v.flow.get("webConfigs")));
        if (v.flow.get("sdkConfig") != null) data.put("sdkConfig", v.flow.get("sdkConfig"));
        return Map.of("data", data);
    }

    /** The countries of the flow (all the server knows of when the flow names none). */
    synchronized List<Map<String, Object>> countries(String verificationId) {
        Verification v = verifications.get(verificationId);
        List<Object> codes = v == null ? List.of() : list(v.flow.get("supportedCountries"));
        if (codes.isEmpty()) codes = List.of("MX", "US", "CA", "BR", "AR", "CO");
        List<Map<String, Object>> out = new ArrayList<>();
        for (Object code : codes) {
            Map<String, Object> c = new LinkedHashMap<>();
            c.put("countryCode", code);
            c.put("billingCountryCode", code);
            c.put("icon", "");
            c.put("iconWebp", "");
            out.add(c);
        }
        return out;
    }

    /**
     * The IP check: a client country outside the flow's allowed regions, or a VPN, fails connection-data. A flow
     * without ipValidation records the input once a VPN was seen, and from then on checks again each time.
     */
    private void connectionCheck(Verification v) {
        Map<?, ?> ipValidation = (Map<?, ?>) v.flow.get("ipValidation");
        String error = null;
        if (ipValidation != null) {
            boolean allowed = false;
            for (Object region : list(ipValidation.get("allowedRegions"))) {
                allowed |= clientCountry.equals(((Map<?, ?>) region).get("country"));
            }
            if (!allowed) error = "connectionData.restricted";
        }
        if (error == null && vpn) error = "connectionData.vpnDetected";
        if (ipValidation != null || vpn || v.inputs.containsKey("connection-data")) {
            putInput(v, "connection-data", null, error == null ? STATUS_SUCCESS : STATUS_ERROR, Map.of(), error);
        }
    }

    /**
     * A step input (POST|PUT verifications/{id}/inputs/{inputId}). Answers what the socket then tells: the
     * changed input, and for skips the processed event. Null when nothing is to be told (an SMS sent).
     */
    synchronized Map<String, Object> input(String tokenValue, String verificationId, String inputId, boolean skip,
                                           Map<String, Object> body) {
        Verification v = verification(tokenValue, verificationId);
        v.requests.add(Map.of("input", inputId, "skip", skip, "body", body));
        String rejected = rejections.remove(inputId);
        if (skip) {
            Integer group = body.get("inputIndex") instanceof Number n ? n.intValue() : null;
            putInput(v, inputId, group, STATUS_SUCCESS, Map.of("skipped", true), null);
            return processed(inputId, group, null, true);
        }
        switch (inputId) {
            case "email-verification": {
                Map<?, ?> value = (Map<?, ?>) body.get("inputValue");
                return codeInput(v, inputId, value == null ? null : (String) value.get("email"),
                        value == null ? null : (String) value.get("code"), 6, rejected);
            }
            case "phone-verification": {
                Map<?, ?> data = (Map<?, ?>) body.get("data");
                String number = data == null ? null : data.get("dialingCode") + "" + data.get("number");
                Map<String, Object> told = codeInput(v, inputId, number, data == null ? null : (String) data.get("code"), 4, rejected);
                return data != null && data.get("code") == null && rejected == null ? null : told;
            }
            case "connection-data":
                connectionCheck(v);
                if (!v.inputs.containsKey("connection-data")) putInput(v, inputId, null, STATUS_SUCCESS, Map.of(), null);
                return processed(inputId, null, errorOf(v.inputs.get("connection-data")), false);
            default: {
                Object data = body.get("data") != null ? body.get("data") : body.isEmpty() ? Map.of() : body;
                putInput(v, inputId, null, rejected == null ? STATUS_SUCCESS : STATUS_ERROR, data, rejected);
                return processed(inputId, null, rejected, false);
            }
        }
    }

    /** E-mail and SMS: a value without a code sends a new code; with a code, the code is checked. */
    private Map<String, Object> codeInput(Verification v, String inputId, String value, String code, int digits, String rejected) {
        if (rejected != null) {
            putInput(v, inputId, null, STATUS_ERROR, null, rejected);
            return processed(inputId, null, rejected, true);
        }
        String prefix = inputId.startsWith("email") ? "emailAddressWithConfirmationCode." : "phoneNumberWithConfirmationCode.";
        if (code == null) {
            if (value == null || value.isBlank() || (inputId.startsWith("email") && !value.contains("@"))) {
                String key = prefix + (inputId.startsWith("email") ? "invalidEmail" : "invalidPhoneNumber");
                putInput(v, inputId, null, STATUS_ERROR, null, key);
                return processed(inputId, null, key, true);
            }
            StringBuilder sent = new StringBuilder();
            for (int i = 0; i < digits; i++) sent.append(random.nextInt(10));
            v.codes.put(inputId, sent.toString());
            // sent, not yet confirmed: the input waits for its code
            putInput(v, inputId, null, STATUS_IN_PROGRESS, Map.of("value", value, "codeSent", true), null);
            return processed(inputId, null, null, true);
        }
        int wrong = v.wrongCodes.getOrDefault(inputId, 0);
        String error = null;
        if (wrong >= MAX_CODE_ATTEMPTS) {
            error = prefix + "tooManyAttempts";
        } else if (!code.equals(v.codes.get(inputId))) {
            v.wrongCodes.put(inputId, ++wrong);
            error = prefix + (wrong >= MAX_CODE_ATTEMPTS ? "tooManyAttempts" : "wrongConfirmationCode");
        }
        putInput(v, inputId, null, error == null ? STATUS_SUCCESS : STATUS_ERROR,
                error == null ? Map.of("value", value == null ? "" : value, "verified", true) : null, error);
        return processed(inputId, null, error, true);
    }

    /**
     * A media upload (POST v2/verifications/{id}/send-input): the first entry of `inputs` names the input; a document
     * page is stored under the flow's document group that holds its type, and the document is complete once all its
     * pages came.
     */
    synchronized Map<String, Object> media(String tokenValue, String verificationId, Map<String, Object> entry, byte[] file) {
        Verification v = verification(tokenValue, verificationId);
        String inputId = (String) entry.get("inputType");
        Map<?, ?> data = entry.get("data") instanceof Map<?, ?> m ? m : Map.of();
        if (inputId == null) throw new HttpError(400, "inputType missing");
        if (file == null || file.length == 0) throw new HttpError(400, "media missing");
        v.media.add(file);
        v.requests.add(Map.of("input", inputId, "data", data, "bytes", file.length));
        Integer group = null;
        boolean completed = true;
        if (inputId.contains("document")) {
            String type = (String) data.get("type");
            List<Object> groups = list(v.flow.get("documents"));
            for (int i = 0; i < groups.size(); i++) {
                if (list(groups.get(i)).contains(type)) { group = i; break; }
            }
            if (group == null) {
                if (!inputId.startsWith("custom")) throw new HttpError(400, "document type not in the flow: " + type);
                group = 0;
            }
            int pageCount = data.get("pageCount") instanceof Number n ? n.intValue() : 1;
            int pageIndex = data.get("pageIndex") instanceof Number n ? n.intValue() : 1;
            Set<Integer> pages = v.pagesReceived.computeIfAbsent(inputId + "#" + group, k -> new HashSet<>());
            String rejected = rejections.remove(inputId);
            if (rejected == null) pages.add(pageIndex);
            completed = pages.size() >= pageCount;
            Map<String, Object> told = new LinkedHashMap<>();
            putInput(v, inputId, group, rejected != null ? STATUS_ERROR : completed ? STATUS_SUCCESS : STATUS_IN_PROGRESS,
                    rejected != null ? null : Map.of("type", type == null ? "" : type, "pages", Map.of("multiPage", pageCount > 1)),
                    rejected);
            told.putAll(processed(inputId, group, rejected, false));
            told.put("docUpload", Map.of("type", inputId, "isCompleted", rejected == null && completed, "isHintRequired", false));
            return told;
        }
        String rejected = rejections.remove(inputId);
        putInput(v, inputId, null, rejected == null ? STATUS_SUCCESS : STATUS_ERROR,
                rejected == null ? Map.of("type", inputId) : null, rejected);
        Map<String, Object> told = new LinkedHashMap<>(processed(inputId, null, rejected, false));
        told.put("docUpload", Map.of("type", inputId, "isCompleted", rejected == null, "isHintRequired", false));
        return told;
    }

    synchronized void track(Map<String, Object> event) { analytics.add(event); }

    synchronized List<Map<String, Object>> inputsOf(Verification v) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> input : v.inputs.values()) out.add(new LinkedHashMap<>(input));
        return out;
    }

    // ---------- helpers ----------

    private void putInput(Verification v, String id, Integer group, int status, Object data, String errorCode) {
        Map<String, Object> input = new LinkedHashMap<>();
        input.put("id", id);
        input.put("status", status);
        if (group != null) input.put("group", group);
        if (data != null) input.put("data", data);
        if (errorCode != null) {
            int attemptsLeft = Math.max(0, MAX_CODE_ATTEMPTS - v.wrongCodes.getOrDefault(id, 0));
            input.put("error", Map.of("code", errorCode, "details", Map.of("code", attemptsLeft, "message", errorCode,
                    "reason", errorCode), "severity", "critical", "recoverable", true));
        }
        v.inputs.put(group == null ? id : id + "#" + group, input);
    }

    private static String errorOf(Map<String, Object> input) {
        Object error = input == null ? null : input.get("error");
        return error instanceof Map<?, ?> m ? (String) m.get("code") : null;
    }

    /** The verification.input.processed payload. */
    private static Map<String, Object> processed(String inputId, Integer group, String errorCode, boolean byErrorType) {
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("result", errorCode == null ? "success" : "error");
        p.put("group", group == null ? 0 : group);
        p.put("retryable", true);
        if (byErrorType) p.put("errorType", inputId);
        p.put("data", Map.of("id", inputId));
        if (errorCode != null) {
            p.put("error", Map.of("code", errorCode, "details", Map.of("code", 0, "message", errorCode, "reason", errorCode),
                    "severity", "critical", "recoverable", true));
        }
        return p;
    }

    static List<Object> list(Object o) {
        if (o instanceof List<?> l) return new ArrayList<>(l);
        return new ArrayList<>();
    }

    private String newId(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) s.append(String.format("%02x", x));
        return s.substring(0, bytes);
    }
}
