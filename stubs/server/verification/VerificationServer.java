// Stand-in for the identity-verification SDK's back end: the HTTP API (token, verifications, signals, step inputs,
// media upload and download, skip, translations) and the socket.io namespaces /verification-flow and /sdk-stats,
// all on one port of 127.0.0.1 (socket.io at path /ws/socket.io). State and rules: VerificationState.
// The SDK reaches it through its one setting: -Dmetamap.backend=<baseUrl()>.
package stubs.server.verification;

import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOChannelInitializer;
import com.corundumstudio.socketio.SocketIOClient;
import com.corundumstudio.socketio.SocketIONamespace;
import com.corundumstudio.socketio.SocketIOServer;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import io.netty.buffer.Unpooled;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInboundHandlerAdapter;
import io.netty.channel.ChannelPipeline;
import io.netty.handler.codec.http.*;
import io.netty.handler.codec.http.multipart.Attribute;
import io.netty.handler.codec.http.multipart.FileUpload;
import io.netty.handler.codec.http.multipart.HttpPostRequestDecoder;
import io.netty.handler.codec.http.multipart.InterfaceHttpData;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class VerificationServer {
    private static final Pattern INPUT = Pattern.compile("/verifications/([^/]+)/inputs/([^/]+?)(/skip)?");
    private static final Pattern MEDIA = Pattern.compile("/v2/verifications/([^/]+)/send-input");
    private static final String ROOM_TOKEN = "token";

    private final VerificationState state = new VerificationState();
    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final SocketIOServer io;
    private final SocketIONamespace flowSpace;
    private final int port;
    /** Socket updates go out a little after the HTTP answer: the SDK listens only once the answer came. */
    private final ScheduledExecutorService later = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "verification-stand-in");
        t.setDaemon(true);
        return t;
    });

    /** @param port port on 127.0.0.1, or 0 for a free one */
    public VerificationServer(int port) throws IOException {
        if (port == 0) try (ServerSocket free = new ServerSocket(0)) { port = free.getLocalPort(); }
        this.port = port;
        Configuration config = new Configuration();
        config.setHostname("127.0.0.1");
        config.setPort(port);
        config.setContext("/ws/socket.io");
        config.setMaxHttpContentLength(32 * 1024 * 1024);
        config.setMaxFramePayloadLength(1024 * 1024);
        io = new SocketIOServer(config);
        io.setPipelineFactory(new SocketIOChannelInitializer() {
            @Override
            protected void addSocketioHandlers(ChannelPipeline pipeline) {
                super.addSocketioHandlers(pipeline);
                // after the HTTP codec and compressor, before socket.io's own handlers: the API paths end here
                pipeline.addAfter(HTTP_COMPRESSION, "api", new ApiHandler());
            }
        });
        flowSpace = io.addNamespace("/verification-flow");
        flowSpace.addEventListener("joinRoom", Map.class, (client, data, ack) -> joinRoom(client, (String) data.get("room")));
        SocketIONamespace stats = io.addNamespace("/sdk-stats");
        stats.addEventListener("trackActivity", Map.class, (client, data, ack) -> {
            @SuppressWarnings("unchecked") Map<String, Object> event = new LinkedHashMap<>(data);
            state.track(event);
        });
    }

    public VerificationServer start() { io.start(); return this; }
    public void stop() { io.stop(); later.shutdownNow(); }
    public int port() { return port; }
    /** The value for the SDK's setting: -Dmetamap.backend=<baseUrl()>. */
    public String baseUrl() { return "http://127.0.0.1:" + port; }

    // ---------- test-side calls (not reachable over HTTP) ----------

    /** An application key (client id) that may fetch tokens, and the merchant its id token names. */
    public VerificationServer addClient(String clientId, String merchantId, String merchantName) {
        state.addClient(clientId, merchantId, merchantName);
        return this;
    }
    /** A flow as joinRoom.completed gives it (its "id" is the flow id); may hold "webConfigs", "consents", "sdkConfig". */
    public VerificationServer putFlow(Map<String, Object> flow) { state.putFlow(flow); return this; }
    /** A file served at /file?location=<location> (e.g. a PDF to sign). */
    public void putFile(String location, byte[] bytes) { synchronized (state) { state.files.put(location, bytes); } }
    public void putTranslations(String key, Map<String, String> texts) { synchronized (state) { state.translations.put(key, texts); } }
    /** The next input of this id fails with the error key (e.g. "documentPhoto.badText", "selfiePhoto.noFace"). */
    public void rejectNext(String inputId, String errorCode) { state.rejectNext(inputId, errorCode); }
    /** The country the client's IP is in (checked against a flow's ipValidation), and whether it comes through a VPN. */
    public void setConnection(String country, boolean vpn) { synchronized (state) { state.clientCountry = country; state.vpn = vpn; } }
    /** The last code sent for an input ("email-verification", "phone-verification") of the newest verification. */
    public String sentCode(String inputId) { synchronized (state) { return last().codes.get(inputId); } }
    public List<Map<String, Object>> inputs() { synchronized (state) { return state.inputsOf(last()); } }
    public List<Map<String, Object>> requests() { synchronized (state) { return new ArrayList<>(last().requests); } }
    public List<byte[]> media() { synchronized (state) { return new ArrayList<>(last().media); } }
    public List<VerificationState.Verification> verifications() { synchronized (state) { return new ArrayList<>(state.verifications.values()); } }
    /** The device signals the SDK sent (POST /verification/v1/signals), oldest first. */
    public List<Map<String, Object>> signals() { synchronized (state) { return new ArrayList<>(state.signals); } }
    public List<Map<String, Object>> analytics() { synchronized (state) { return new ArrayList<>(state.analytics); } }

    private VerificationState.Verification last() {
        VerificationState.Verification v = null;
        for (VerificationState.Verification each : state.verifications.values()) v = each;
        if (v == null) throw new IllegalStateException("no verification yet");
        return v;
    }

    // ---------- socket ----------

    private void joinRoom(SocketIOClient client, String room) {
        String token = client.getHandshakeData().getSingleUrlParam(ROOM_TOKEN);
        try {
            Map<String, Object> completed = state.joinRoom(token, room);
            client.joinRoom(room);
            client.sendEvent("joinRoom.completed", completed);
            client.sendEvent("countries.list", Map.of("data", state.countries(room)));
        } catch (VerificationState.HttpError e) {
            client.sendEvent("joinRoom.failed", Map.of("message", e.getMessage()));
        }
    }

    /**
     * After an input: the changed input list and the processed event, to the verification's room. A failed input's
     * processed event (it carries the error key) goes first, since the SDK takes whichever answer comes first and
     * reads the key only from that event.
     */
    private void tell(String verificationId, Map<String, Object> processed) {
        boolean failed = processed != null && processed.get("error") != null;
        if (failed) later.schedule(() -> processed(verificationId, processed), 300, TimeUnit.MILLISECONDS);
        later.schedule(() -> {
            List<Map<String, Object>> inputs;
            synchronized (state) { inputs = state.inputsOf(state.verifications.get(verificationId)); }
            flowSpace.getRoomOperations(verificationId).sendEvent("verification.inputs.updated", Map.of("data", Map.of("inputs", inputs)));
            if (processed != null && !failed) processed(verificationId, processed);
        }, failed ? 600 : 300, TimeUnit.MILLISECONDS);
    }

    private void processed(String verificationId, Map<String, Object> processed) {
        flowSpace.getRoomOperations(verificationId).sendEvent("verification.input.processed", processed);
    }

    // ---------- HTTP ----------

    private final class ApiHandler extends ChannelInboundHandlerAdapter {
        @Override
        public void channelRead(ChannelHandlerContext ctx, Object msg) {
            if (!(msg instanceof FullHttpRequest request) || request.uri().startsWith("/ws/socket.io")) {
                ctx.fireChannelRead(msg);
                return;
            }
            FullHttpResponse response;
            try {
                response = answer(request);
            } catch (VerificationState.HttpError e) {
                response = json(HttpResponseStatus.valueOf(e.status), Map.of("message", e.getMessage()));
            } catch (RuntimeException e) {
                response = json(HttpResponseStatus.BAD_REQUEST, Map.of("message", String.valueOf(e)));
            } finally {
                request.release();
            }
            HttpUtil.setKeepAlive(response, false);
            ctx.writeAndFlush(response).addListener(f -> ctx.close());
        }
    }

    private FullHttpResponse answer(FullHttpRequest request) {
        QueryStringDecoder uri = new QueryStringDecoder(request.uri());
        String path = uri.path();
        HttpMethod method = request.method();
        String auth = request.headers().get(HttpHeaderNames.AUTHORIZATION, "");
        String body = request.content().toString(StandardCharsets.UTF_8);
        Matcher m;
        if (method == HttpMethod.POST && path.equals("/oauth/token")) {
            String user = auth.startsWith("Basic ")
                    ? new String(Base64.getDecoder().decode(auth.substring(6).trim()), StandardCharsets.UTF_8) : "";
            return json(HttpResponseStatus.OK, state.token(user.endsWith(":") ? user.substring(0, user.length() - 1) : user, form(body)));
        }
        if (method == HttpMethod.POST && path.equals("/verifications")) {
            // the SDK sends the access token itself as "Basic <token>"
            return json(HttpResponseStatus.OK, state.createVerification(auth.replaceFirst("^(Basic|Bearer) ", ""), map(body)));
        }
        if (method == HttpMethod.POST && path.equals("/verification/v1/signals")) {
            Map<String, Object> signals = map(body);
            state.tokenOf(bearer(auth) != null ? bearer(auth) : (String) signals.get("accessToken"));
            synchronized (state) { state.signals.add(signals); }
            return json(HttpResponseStatus.OK, Map.of());
        }
        if ((method == HttpMethod.POST || method == HttpMethod.PUT) && (m = INPUT.matcher(path)).matches()) {
            String verificationId = m.group(1);
            Map<String, Object> told = state.input(bearer(auth), verificationId, m.group(2), m.group(3) != null,
                    body.isBlank() ? new LinkedHashMap<>() : map(body));
            if (told != null) tell(verificationId, told);
            return json(HttpResponseStatus.OK, Map.of("id", m.group(2)));
        }
        if (method == HttpMethod.POST && (m = MEDIA.matcher(path)).matches()) {
            return upload(request, bearer(auth), m.group(1));
        }
        if (method == HttpMethod.GET && path.equals("/file")) {
            byte[] file;
            synchronized (state) { file = state.files.get(uri.parameters().getOrDefault("location", List.of("")).get(0)); }
            if (file == null) throw new VerificationState.HttpError(404, "no such file");
            FullHttpResponse r = new DefaultFullHttpResponse(HttpVersion.HTTP_1_1, HttpResponseStatus.OK, Unpooled.wrappedBuffer(file));
            r.headers().set(HttpHeaderNames.CONTENT_TYPE, "application/pdf").setInt(HttpHeaderNames.CONTENT_LENGTH, file.length);
            return r;
        }
        if (method == HttpMethod.GET && path.startsWith("/translations/")) {
            Map<String, String> texts;
            synchronized (state) { texts = state.translations.get(path.substring("/translations/".length())); }
            if (texts == null) throw new VerificationState.HttpError(404, "no translations");
            return json(HttpResponseStatus.OK, texts);
        }
        throw new VerificationState.HttpError(404, "no such path: " + method + " " + path);
    }

    private FullHttpResponse upload(FullHttpRequest request, String token, String verificationId) {
        HttpPostRequestDecoder decoder = new HttpPostRequestDecoder(request);
        try {
            String inputs = null;
            byte[] file = null;
            for (InterfaceHttpData part : decoder.getBodyHttpDatas()) {
                if (part instanceof Attribute a && part.getName().equals("inputs")) inputs = a.getValue();
                if (part instanceof FileUpload f && part.getName().equals("media")) file = f.get();
            }
            if (inputs == null) throw new VerificationState.HttpError(400, "inputs missing");
            List<Map<String, Object>> entries = gson.fromJson(inputs, new TypeToken<List<Map<String, Object>>>() {}.getType());
            if (entries == null || entries.isEmpty()) throw new VerificationState.HttpError(400, "inputs empty");
            Map<String, Object> told = state.media(token, verificationId, entries.get(0), file);
            tell(verificationId, told);
            return json(HttpResponseStatus.OK, Map.of("id", entries.get(0).get("inputType")));
        } catch (IOException e) {
            throw new VerificationState.HttpError(400, e.toString());
        } finally {
            decoder.destroy();
        }
    }

    private static String bearer(String auth) { return auth.startsWith("Bearer ") ? auth.substring(7).trim() : null; }

    private Map<String, Object> map(String body) {
        Map<String, Object> m = gson.fromJson(body, new TypeToken<Map<String, Object>>() {}.getType());
        return m == null ? new LinkedHashMap<>() : m;
    }

    private static Map<String, String> form(String body) {
        Map<String, String> out = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) out.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return out;
    }

    private FullHttpResponse json(HttpResponseStatus status, Object value) {
        byte[] bytes = gson.toJson(value).getBytes(StandardCharsets.UTF_8);
        FullHttpResponse r = new DefaultFullHttpResponse(HttpVersion.HTTP_1_1, status, Unpooled.wrappedBuffer(bytes));
        r.headers().set(HttpHeaderNames.CONTENT_TYPE, "application/json").setInt(HttpHeaderNames.CONTENT_LENGTH, bytes.length);
        return r;
    }
}
