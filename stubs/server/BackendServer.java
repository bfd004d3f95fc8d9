// Stand-in for the merchant app's back ends (account, payments, store and messaging APIs): one HTTP
// server on 127.0.0.1 that answers the paths the app calls, from the state in BackendState.
// Start: java -cp <classes>:gson-2.10.1.jar stubs.server.BackendServer <port> [client:password ...]
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Supplier;

import stubs.server.BackendState.HttpError;
import stubs.server.BackendState.Merchant;

public final class BackendServer {
    private final BackendState state = new BackendState();
    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final HttpServer http;
    private final ExecutorService pool = Executors.newFixedThreadPool(4, r -> {
        Thread t = new Thread(r, "backend-stand-in");
        t.setDaemon(true);
        return t;
    });

    /**
     * @param port       port on 127.0.0.1, or 0 for a free one
     * @param apiClients API clients allowed to fetch a token: client username to password
     */
    public BackendServer(int port, Map<String, String> apiClients) throws IOException {
        state.apiClients.putAll(apiClients);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(pool);
    }

    public BackendServer start() { http.start(); return this; }
    public void stop() { http.stop(0); pool.shutdownNow(); }
    public int port() { return http.getAddress().getPort(); }
    /** The value for the app's setting: -Dwayaa.backend=<baseUrl()>. */
    public String baseUrl() { return "http://127.0.0.1:" + port(); }

    // ---------- test-side calls (not reachable over HTTP) ----------

    /** The payment provider confirms the payment: a subscription becomes active, a collection is credited. */
    public void markPaid(String reference) { state.markPaid(reference); }
    public void markFailed(String reference) { state.markFailed(reference); }
    /** "pending", "paid", "failed", or null for an unknown reference. */
    public String paymentState(String reference) { return state.paymentState(reference); }
    /** The merchant's payment references, oldest first (merchant by userid or username). */
    public List<String> references(String merchant) { return state.references(merchant); }
    /** The identity-verification back end reports the merchant verified. */
    public void verifyIdentity(String merchant) { state.verifyIdentity(merchant); }
    /** The last code "sent" for a purpose: "phone", "email", "password" or "pin". */
    public String otp(String merchant, String purpose) { return state.otp(merchant, purpose); }
    /** A customer orders a product through the bot; answers the order's payment_id. */
    public String placeOrder(String merchant, String phone, String name, String itemName, int quantity, String address) {
        return state.placeOrder(merchant, phone, name, itemName, quantity, address);
    }
    public void deliverOrder(String merchant, String paymentId) { state.deliverOrder(merchant, paymentId); }
    /** A customer writes to the merchant's bot. */
    public void customerMessage(String merchant, String phone, String name, String text) { state.customerMessage(merchant, phone, name, text); }
    /** The texts of the messages between the merchant's bot and one WhatsApp user (social_id), newest first. */
    public List<String> messages(String merchant, String socialId) {
        List<String> out = new ArrayList<>();
        synchronized (state) { for (Object x : (List<?>) state.conversation(state.merchant(merchant), socialId).get("data")) out.add((String) ((Map<?, ?>) x).get("message")); }
        return out;
    }
    /** Template messages allowed without a paid subscription (default 20). */
    public void setFreeMessageQuota(int quota) { synchronized (state) { state.freeMessageQuota = quota; } }

    // ---------- HTTP ----------

    private void handle(HttpExchange ex) throws IOException {
        int code = 200;
        Object answer;
        try {
            answer = route(ex);
        } catch (HttpError e) {
            code = e.code;
            answer = e.body;
        } catch (IllegalArgumentException | IllegalStateException e) { // a rule the request broke
            String msg = e.getMessage();
            answer = BackendState.o("status", "failed", "STATUS", "FAILED", "message", msg, "MESSAGE", msg, "DETAILS", msg,
                    "INFO", "", "CODE", 1, "REFERENCE", "");
        } catch (RuntimeException e) {
            code = 500;
            answer = new HttpError(500, "Server error: " + e).body;
        }
        byte[] out;
        if (answer instanceof byte[]) {
            out = (byte[]) answer;
            ex.getResponseHeaders().set("Content-Type", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
        } else {
            out = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        }
        ex.sendResponseHeaders(code, out.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(out); }
    }

    private Object route(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceAll("/+$", "");
        String key = ex.getRequestMethod() + " " + path;
        Map<String, String> q = query(ex.getRequestURI().getRawQuery());
        Map<String, Object> b = body(ex);
        Supplier<Merchant> who = () -> auth(ex);
        synchronized (state) {
            switch (key) {
                // no Basic auth
                case "GET /v0/token": return state.token(q.getOrDefault("username", ""), q.getOrDefault("password", ""));
                case "POST /v1/account/register": return state.register(b);
                case "POST /v1/account/login": return state.login(b);
                case "GET /v0/merchant-profile":
                    return state.merchantProfile(q.getOrDefault("merchant_id", ""), Objects.toString(ex.getRequestHeaders().getFirst("Authentication"), "").trim());
                // account
                case "POST /v0/addnotification_settings": return state.addNotificationSettings(who.get(), b);
                case "POST /v1/account/accountinformation": return state.accountInformation(who.get());
                case "POST /v1/account/update": return state.updateProfile(who.get(), b);
                case "POST /v1/account/pinnumber/updaterequest": return state.changeRequest(who.get(), b, "pin");
                case "POST /v1/account/password/updaterequest": return state.changeRequest(who.get(), b, "password");
                case "POST /v1/account/pinnumber/validate": return state.confirmCode(who.get(), b, "pin");
                case "POST /v1/account/password/validate": return state.confirmCode(who.get(), b, "password");
                case "POST /v1/account/verify/requestemail": return state.verifyRequest(who.get(), "email");
                case "POST /v1/account/verify/requestphone": return state.verifyRequest(who.get(), "phone");
                case "POST /v1/account/verify/confirmemail": return state.confirmCode(who.get(), b, "email");
                case "POST /v1/account/verify/confirmphone": return state.confirmCode(who.get(), b, "phone");
                case "GET /v1/account/botconfig": return state.botConfig(who.get());
                case "GET /v1/account/whatsappconfig": return state.whatsappConfig(who.get());
                case "POST /v1/account/botconfig/setup": return state.botSetup(who.get(), b);
                // payment accounts and payments
                case "GET /v1/setup/account/listadmin": return state.listAccounts(who.get());
                case "POST /v1/setup/account/addadmin": return state.addAccount(who.get(), b);
                case "POST /v1/account/paymentstatistics": return state.paymentStatistics(who.get());
                case "POST /v1/payments/request/mpesastk": return state.requestMobilePayment(who.get(), b, false);
                case "POST /v1/payments/request/debitugwallet": return state.requestMobilePayment(who.get(), b, true);
                case "POST /v1/payments/request/orderinvoice": return state.orderInvoice(who.get(), b);
                case "POST /v1/store/requestpaymentlink": return state.paymentLink(who.get(), b);
                case "GET /v1/setup/subscriptionpackages": return state.subscriptionPackages(who.get());
                case "POST /v1/payments/request/startsubscription": return state.startSubscription(who.get(), b, false);
                case "POST /v1/payments/request/startsubscriptionid": return state.startSubscription(who.get(), b, true);
                // store
                case "GET /v1/store/customerlist": return state.customerList(who.get());
                case "POST /v1/store/uploadcustomerjson": return state.uploadCustomers(who.get(), b);
                case "POST /v1/store/viewproducts": return state.products(who.get(), "store");
                case "GET /v1/store/getorderreport": return state.orderReport(who.get(), q.getOrDefault("option", ""), base(ex));
                // bot and messaging
                case "POST /v0/janjaui/addproduct": return state.addProduct(who.get(), b);
                case "POST /v0/janjaui/viewproducts": return state.products(who.get(), "shop");
                case "POST /v0/storeui/viewfevoriteproducts":
                case "POST /v0/botui/viewfevoriteproducts": return state.products(who.get(), "favourite");
                case "POST /v0/botui/viewproductnames": return state.products(who.get(), "names");
                case "POST /v0/account/deleteproduct": return state.deleteProduct(who.get(), b);
                case "POST /v0/botui/getmenus": return state.menus(who.get());
                case "POST /v0/botui/deletemenu": return state.deleteMenu(who.get(), BackendState.s(b, "menuidremove"));
                case "POST /v0/botui/uploadsystemmenu":
                    return state.addMenu(who.get(), BackendState.s(b, "menuactionpresetthis"), BackendState.s(b, "menuparentid"),
                            BackendState.s(b, "menuparenttype"));
                case "POST /v0/janjaui/addmenutemplate": return state.menuTemplate(who.get(), BackendState.s(b, "template"));
                case "POST /v0/janjaui/addfaq": return state.addFaq(who.get(), b);
                case "POST /v0/janjaui/getfaqs": return state.faqs(who.get());
                case "POST /v0/chat/deletefaq": return state.deleteFaq(who.get(), b);
                case "POST /v0/janjaui/retrieveusermessages": return state.conversation(who.get(), BackendState.s(b, "active_user"));
                case "POST /v0/janjaui/retrievemessages": return state.inbox(who.get());
                case "POST /v0/janjaui/notificationhistory": return state.notificationHistory(who.get());
                case "POST /v0/payments/orderhistory": return state.orderHistory(who.get());
                case "POST /v0/template/message":
                    return state.sendTemplate(who.get(), b, new ArrayList<>(List.of(BackendState.s(b, "recipientid"))));
                case "POST /v0/template/broadcast": return state.sendTemplate(who.get(), b, BackendState.recipients(b.get("recipient_data")));
                default:
            }
            if (key.startsWith("GET /v1/store/report/")) {
                byte[] report = state.report(path.substring("/v1/store/report/".length()));
                if (report == null) throw new HttpError(404, "No such report");
                return report;
            }
            if (key.startsWith("POST /v1/payments/request/") && path.indexOf('/', "/v1/payments/request/".length()) < 0)
                return state.paymentStatus(who.get(), path.substring("/v1/payments/request/".length()));
        }
        throw new HttpError(404, "No endpoint " + key);
    }

    /** The merchant named by the Basic credentials (a trailing newline from Base64.DEFAULT is allowed). */
    private Merchant auth(HttpExchange ex) {
        String header = ex.getRequestHeaders().getFirst("Authorization");
        if (header == null || !header.trim().startsWith("Basic ")) throw new HttpError(401, "Authorization required");
        String decoded;
        try {
            decoded = new String(Base64.getMimeDecoder().decode(header.trim().substring(6).trim()), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            throw new HttpError(401, "Malformed credentials");
        }
        int colon = decoded.indexOf(':');
        if (colon < 0) throw new HttpError(401, "Malformed credentials");
        return state.basic(decoded.substring(0, colon), decoded.substring(colon + 1));
    }

    private static String base(HttpExchange ex) {
        String host = ex.getRequestHeaders().getFirst("Host");
        return "http://" + (host != null ? host : "127.0.0.1:" + ex.getLocalAddress().getPort());
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            q.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return q;
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> body(HttpExchange ex) throws IOException {
        String text = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
        if (text.isEmpty()) return new HashMap<>();
        try {
            Object parsed = gson.fromJson(text, Object.class);
            if (parsed instanceof Map) return (Map<String, Object>) parsed;
        } catch (JsonSyntaxException ignored) { }
        throw new HttpError(400, "The body must be a JSON object");
    }

    /** Usage: BackendServer [port] [client:password ...] */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8088;
        Map<String, String> clients = new LinkedHashMap<>();
        for (int i = 1; i < args.length; i++) {
            int colon = args[i].indexOf(':');
            if (colon > 0) clients.put(args[i].substring(0, colon), args[i].substring(colon + 1));
        }
        BackendServer server = new BackendServer(port, clients).start();
        System.out.println("Back-end stand-in listening on " + server.baseUrl() + " (API clients: " + clients.keySet() + ")");
    }
}
