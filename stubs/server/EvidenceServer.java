// Stand-in for the app's backends (app API, user API, presigned storage, certificate lookup): one in-memory HTTP server.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * URL layout (one port): API at {@code <base>addons/evtevan/...} for both the app and the user module,
 * storage objects at {@code <base>oss/<key>}, certificate JSON at {@code <base>api/evidence-cert?accessCode=},
 * share links at {@code <base>verification/index?linkId=} and {@code <base>verification/download?linkId=}.
 */
public final class EvidenceServer {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static final String API = "/addons/evtevan/";
    static final long SIGN_WINDOW = 300;
    /** Token lifetime in seconds; tests may shorten it. */
    public static volatile long tokenTtl = 30L * 86400;
    private static volatile EvidenceServer current;

    private final HttpServer http;
    private final java.net.DatagramSocket ntp;
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private final Map<String, Handler> routes = new HashMap<>();
    final String baseUrl;
    final Users users;
    final Storage storage;
    final Records records;
    final Money money;
    final Control control;

    interface Handler { Object run(Req r) throws Exception; }

    /** A reply with its own code and message; anything else a handler returns is data for code 1. */
    record Res(int code, String msg, Object data) {}

    static final class Fail extends RuntimeException {
        final int code;
        final Object data;
        Fail(int code, String msg) { this(code, msg, null); }
        Fail(int code, String msg, Object data) { super(msg); this.code = code; this.data = data; }
    }

    private EvidenceServer(int port) throws IOException {
        // The server listens only on the loopback address, so only processes on the same machine
        // can connect, unlike the remote backends it stands in for.
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        baseUrl = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        users = new Users(this);
        storage = new Storage(this);
        records = new Records(this);
        money = new Money(this);
        control = new Control(this);
        http.createContext("/", this::serve);
        http.setExecutor(pool);
        http.start();
        // The time check's NTP server, on the same port number over UDP.
        ntp = new java.net.DatagramSocket(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port()));
        pool.execute(this::serveNtp);
    }

    /** Answers NTP client packets (mode 3) with this machine's clock (mode 4, stratum 1). */
    private void serveNtp() {
        byte[] buf = new byte[48];
        while (!ntp.isClosed()) {
            try {
                // Every datagram that arrives gets a reply, whatever its length or mode. Reply
                // fields other than the first byte, the stratum and the timestamps stay zero. An
                // NTP server under RFC 5905 answers client-mode requests and also fills in poll,
                // precision, root delay, root dispersion and reference ID.
                java.net.DatagramPacket in = new java.net.DatagramPacket(buf, buf.length);
                ntp.receive(in);
                byte[] out = new byte[48];
                out[0] = 0x24; // leap 0, version 4, mode 4
                out[1] = 1;
                System.arraycopy(buf, 40, out, 24, 8); // originate = the client's transmit time
                long now = System.currentTimeMillis();
                long secs = now / 1000 + 2208988800L, frac = (now % 1000) * 0x100000000L / 1000;
                // The reference, receive and transmit times all come from one clock reading, so a
                // client computes zero processing time on the server. A standard NTP server stamps
                // the receive time on arrival and the transmit time on sending.
                for (int at : new int[]{16, 32, 40}) { // reference, receive, transmit
                    for (int i = 0; i < 4; i++) {
                        out[at + i] = (byte) (secs >>> (24 - 8 * i));
                        out[at + 4 + i] = (byte) (frac >>> (24 - 8 * i));
                    }
                }
                ntp.send(new java.net.DatagramPacket(out, 48, in.getSocketAddress()));
            } catch (IOException e) {
                if (ntp.isClosed()) return;
            }
        }
    }

    public static EvidenceServer start(int port) {
        try {
            EvidenceServer s = new EvidenceServer(port);
            current = s;
            return s;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public int port() { return http.getAddress().getPort(); }

    public String baseUrl() { return baseUrl; }

    public void stop() {
        ntp.close();
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) {
        EvidenceServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8787);
        System.out.println("evidence server at " + s.baseUrl());
    }

    // ---- test hooks (act on the server started last) ----

    /** The last SMS code sent to this mobile, or null. */
    public static String lastCode(String mobile) { synchronized (current) { return current.users.lastCode.get(mobile); } }

    /** Marks an unpaid recharge order paid and credits the balance, as the payment gateway would. */
    public static boolean markPaid(String orderId) { synchronized (current) { return current.money.markPaid(orderId); } }

    /** Registers an account with a password. */
    public static void addUser(String mobile, String password) {
        synchronized (current) { current.users.setPassword(current.users.register(mobile), password); }
    }

    /** Publishes a notice of type info, warning, error or app; returns its id. */
    public static String addNotice(String type, String title, String message) {
        synchronized (current) { return current.control.addNotice(type, title, message); }
    }

    /** Takes the user's records of this md5 off the shelf ("close") or blocks them ("forbidden"), as an administrator does. */
    public static void setEvidenceStatus(String md5, String status) { synchronized (current) { current.records.setStatus(md5, status); } }

    /** Publishes an app version with its APK and the matching "app" notice (level 0-2). */
    public static void publishVersion(int version, String name, String description, byte[] apk, int level) {
        synchronized (current) { current.control.publishVersion(version, name, description, apk, level); }
    }

    // ---- routing ----

    void on(String path, Handler h) { routes.put("POST " + path, h); }

    void onGet(String path, Handler h) { routes.put("GET " + path, h); }

    private void serve(HttpExchange ex) throws IOException {
        try (ex) {
            Req r = new Req(this, ex);
            String p = r.path;
            if (p.startsWith("/oss/")) { storage.object(r); return; }
            if (p.equals("/verification/download")) { records.shareDownload(r); return; }
            if (p.equals("/api/evidence-cert")) {
                Object cert;
                synchronized (this) { cert = records.cert(r.opt("accessCode")); }
                send(ex, 200, "application/json", GSON.toJson(cert).getBytes(StandardCharsets.UTF_8));
                return;
            }
            Handler h = p.startsWith(API) ? routes.get(r.method + " " + p.substring(API.length()))
                    : p.equals("/verification/index") ? records::shareVisit : null;
            Res res;
            int status = 200;
            if (h == null) {
                res = new Res(0, "接口不存在", null);
                status = 404;
            } else {
                try {
                    Object out;
                    synchronized (this) { out = h.run(r); }
                    res = out instanceof Res rr ? rr : new Res(1, "ok", out);
                } catch (Fail f) {
                    res = new Res(f.code, f.getMessage(), f.data);
                } catch (Exception e) {
                    e.printStackTrace();
                    res = new Res(0, String.valueOf(e), null);
                    status = 500;
                }
            }
            // A code in 200..999 doubles as the HTTP status (401 for a bad token); the app checks both.
            if (res.code >= 200 && res.code < 1000) status = res.code;
            System.out.println(r.method + " " + p + " -> " + res.code + " " + res.msg);
            send(ex, status, "application/json; charset=utf-8", envelope(res));
        }
    }

    static byte[] envelope(Res res) {
        return GSON.toJson(m("code", res.code, "msg", res.msg, "time", now(), "data", res.data)).getBytes(StandardCharsets.UTF_8);
    }

    static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) ex.getResponseBody().write(body);
    }

    // ---- request ----

    static final class Req {
        final EvidenceServer s;
        final HttpExchange ex;
        final String method, path;
        final byte[] body;
        final Map<String, String> q = new HashMap<>();
        private JsonObject json;
        private Users.Session session;

        Req(EvidenceServer s, HttpExchange ex) throws IOException {
            this.s = s;
            this.ex = ex;
            method = ex.getRequestMethod();
            path = ex.getRequestURI().getPath();
            parse(ex.getRequestURI().getRawQuery());
            body = ex.getRequestBody().readAllBytes();
            String ct = header("Content-Type");
            if (ct != null && ct.contains("x-www-form-urlencoded")) parse(new String(body, StandardCharsets.UTF_8));
        }

        private void parse(String s) {
            if (s == null || s.isEmpty()) return;
            for (String kv : s.split("&")) {
                int i = kv.indexOf('=');
                String k = URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), StandardCharsets.UTF_8);
                q.put(k, i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
            }
        }

        String header(String name) { return ex.getRequestHeaders().getFirst(name); }

        String opt(String k) {
            String v = q.get(k);
            return v == null || v.isBlank() ? null : v.trim();
        }

        String str(String k) {
            String v = opt(k);
            if (v == null) throw new Fail(0, "缺少参数: " + k);
            return v;
        }

        int num(String k, int def) {
            String v = opt(k);
            try {
                return v == null ? def : (int) Double.parseDouble(v);
            } catch (NumberFormatException e) {
                throw new Fail(0, "参数错误: " + k);
            }
        }

        long lng(String k, long def) {
            String v = opt(k);
            try {
                return v == null ? def : Long.parseLong(v);
            } catch (NumberFormatException e) {
                throw new Fail(0, "参数错误: " + k);
            }
        }

        double dbl(String k) {
            try {
                return Double.parseDouble(str(k));
            } catch (NumberFormatException e) {
                throw new Fail(0, "参数错误: " + k);
            }
        }

        boolean bool(String k) { return "true".equalsIgnoreCase(opt(k)) || "1".equals(opt(k)); }

        JsonObject json() {
            try {
                if (json == null) json = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
                return json;
            } catch (RuntimeException e) {
                throw new Fail(0, "JSON请求体错误");
            }
        }

        Users.Session session() {
            if (session == null) session = s.users.session(header("token"));
            return session;
        }

        Users.User user() { return s.users.byId.get(session().userId); }
    }

    // ---- helpers ----

    /** Seconds this server's clock runs ahead of the device's; tests may set it, as for a device clock that is off. */
    public static volatile long clockOffset;

    static long now() { return System.currentTimeMillis() / 1000 + clockOffset; }

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) map.put((String) kv[i], kv[i + 1]);
        return map;
    }

    static String hex(byte[] b) {
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    static String digest(String alg, byte[] data) {
        try {
            return hex(MessageDigest.getInstance(alg).digest(data));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String md5(String s) { return digest("MD5", s.getBytes(StandardCharsets.UTF_8)); }

    static String sha256(String s) { return digest("SHA-256", s.getBytes(StandardCharsets.UTF_8)); }

    private static final SecureRandom RANDOM = new SecureRandom();

    static String random(int n, String chars) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) sb.append(chars.charAt(RANDOM.nextInt(chars.length())));
        return sb.toString();
    }

    static String randomId(int n) { return random(n, "abcdefghijkmnpqrstuvwxyzABCDEFGHJKLMNPQRSTUVWXYZ23456789"); }

    /** The app's request sign: md5(lowercase md5(content) + timestamp), timestamp in Unix seconds. */
    static void checkSign(Req r, String content) {
        String ts = r.header("timestamp"), sign = r.header("sign");
        long t;
        try {
            t = Long.parseLong(ts.trim());
        } catch (RuntimeException e) {
            throw new Fail(-300, "签名错误");
        }
        if (Math.abs(now() - t) > SIGN_WINDOW) throw new Fail(-300, "请求已过期");
        if (sign == null || !sign.trim().equalsIgnoreCase(md5(md5(content) + t))) throw new Fail(-300, "签名错误");
    }

    /** One page of a list in the backend's paging shape. */
    static Map<String, Object> page(List<?> all, Req r, int defLimit) {
        int limit = Math.max(1, r.num("limit", defLimit)), page = Math.max(1, r.num("page", 1));
        int from = (int) Math.min(all.size(), (long) (page - 1) * limit), to = Math.min(all.size(), from + limit);
        return m("total", all.size(), "per_page", limit, "current_page", page,
                "last_page", Math.max(1, (all.size() + limit - 1) / limit), "data", new ArrayList<>(all.subList(from, to)));
    }

    static <T> List<T> reversed(List<T> list) {
        List<T> copy = new ArrayList<>(list);
        java.util.Collections.reverse(copy);
        return copy;
    }

    static double money(long cents) { return cents / 100.0; }

    static long cents(double yuan) { return Math.round(yuan * 100); }
}
