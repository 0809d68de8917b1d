// Replacement backend (test code): the app's HTTP API, H5 pages, images and the chat socket, on 127.0.0.1.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import javax.imageio.ImageIO;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static server.Store.b;
import static server.Store.i;
import static server.Store.o;
import static server.Store.put;
import static server.Store.s;

/**
 * Start in-process with {@link #start(int, int)} (0 = a free port), point the app at it with the
 * system properties lzjf.baseUrl = {@link #baseUrl()} and lzjf.wsUrl = {@link #wsUrl()}, and read
 * SMS codes with {@link #lastCode(String)}. Every /api/ route answers HTTP 200 with a JSON object.
 */
public final class ReplacementServer {
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    static final DateTimeFormatter EXPIRES = DateTimeFormatter.ofPattern("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);

    public final Store store;
    final HttpServer http;
    final ExecutorService pool = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "replacement-server");
        t.setDaemon(true);
        return t;
    });
    final ChatSocket chat;
    String base;

    ReplacementServer(int httpPort, int wsPort) throws IOException {
        store = new Store();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), httpPort), 0);
        http.createContext("/", this::handle);
        http.setExecutor(pool);
        chat = new ChatSocket(wsPort, store);
    }

    public static ReplacementServer start(int httpPort, int wsPort) throws IOException {
        ReplacementServer s = new ReplacementServer(httpPort, wsPort);
        s.http.start();
        s.base = "http://127.0.0.1:" + s.http.getAddress().getPort() + "/";
        s.chat.start();
        long end = System.currentTimeMillis() + 5000;
        while (s.chat.getPort() <= 0 && System.currentTimeMillis() < end) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                break;
            }
        }
        return s;
    }

    /** http://127.0.0.1:PORT/ */
    public String baseUrl() { return base; }

    /** ws://127.0.0.1:PORT/ */
    public String wsUrl() { return "ws://127.0.0.1:" + chat.getPort() + "/"; }

    /** The last SMS code sent to a phone (any purpose), or null. */
    public String lastCode(String phone) {
        synchronized (store) {
            return store.lastCode(phone);
        }
    }

    /** Ends a live room: its sockets get Type -1 and it moves to the analyst's past lives. */
    public void closeRoom(String roomId) {
        synchronized (store) {
            store.rooms.get(roomId).addProperty("Open", false);
        }
        chat.closeRoom(roomId);
    }

    public void stop() {
        http.stop(0);
        try {
            chat.stop();
        } catch (IOException | InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        pool.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        ReplacementServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080, args.length > 1 ? Integer.parseInt(args[1]) : 8081);
        System.out.println("lzjf.baseUrl=" + s.baseUrl() + "  lzjf.wsUrl=" + s.wsUrl());
    }

    // ---- HTTP plumbing ----

    /** One request: its parameters (query and body), uploaded file, user and the session to set. */
    static final class Req {
        final Map<String, String> p = new LinkedHashMap<>();
        byte[] file;
        String uid, setSession;

        String get(String k) { return p.get(k); }

        String trim(String k) { return p.get(k) == null ? "" : p.get(k).trim(); }

        int page() {
            try {
                return Math.max(1, Integer.parseInt(trim("Page").isEmpty() ? trim("page") : trim("Page")));
            } catch (NumberFormatException e) {
                return 1;
            }
        }
    }

    void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceAll("/{2,}", "/");
            byte[] body = ex.getRequestBody().readAllBytes();
            if (path.startsWith("/api/")) {
                Req r = new Req();
                form(r.p, ex.getRequestURI().getRawQuery());
                String type = ex.getRequestHeaders().getFirst("Content-Type");
                if (type != null && type.startsWith("multipart/")) multipart(r, body, type.replaceFirst(".*boundary=", "").replace("\"", ""));
                else form(r.p, new String(body, StandardCharsets.UTF_8));
                JsonObject out;
                synchronized (store) {
                    r.uid = store.userOf(ex.getRequestHeaders().get("Cookie"));
                    try {
                        out = api(path.substring(5).replaceAll("/$", ""), r);
                    } catch (RuntimeException e) {
                        e.printStackTrace();
                        out = fail("服务器错误");
                    }
                }
                if (out == null) {
                    send(ex, 404, "application/json;charset=utf-8", fail("没有该接口").toString().getBytes(StandardCharsets.UTF_8));
                    return;
                }
                if (r.setSession != null) ex.getResponseHeaders().add("Set-Cookie", Store.COOKIE + "=" + r.setSession + "; Path=/; Expires="
                        + ZonedDateTime.now(ZoneOffset.UTC).plusDays(30).format(EXPIRES) + "; HttpOnly");
                send(ex, 200, "application/json;charset=utf-8", GSON.toJson(out).getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/h5/")) {
                Map<String, String> q = new LinkedHashMap<>();
                form(q, ex.getRequestURI().getRawQuery());
                String html;
                synchronized (store) {
                    html = h5(path.substring(4), q.getOrDefault("id", ""));
                }
                send(ex, html == null ? 404 : 200, "text/html;charset=utf-8",
                        (html == null ? page("未找到", "<p>页面不存在</p>") : html).getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/uploads/")) {
                byte[] b;
                synchronized (store) {
                    b = store.uploads.get(path.substring(1));
                }
                send(ex, b == null ? 404 : 200, "image/jpeg", b == null ? new byte[0] : b);
            } else if (path.startsWith("/img/")) {
                send(ex, 200, "image/png", png(path.hashCode()));
            } else if (path.startsWith("/media/")) {
                // Any /media/ path answers 200 with 64 zero bytes labelled video/mp4. Those bytes
                // hold no valid MP4 box, so a player cannot decode them as real video the way it
                // would a genuine MP4 file.
                send(ex, 200, "video/mp4", new byte[64]);
            } else if (path.equals("/downloads/app.apk")) {
                send(ex, 200, "application/vnd.android.package-archive", apk());
            } else {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } finally {
            ex.close();
        }
    }

    static void send(HttpExchange ex, int status, String type, byte[] b) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, b.length == 0 ? -1 : b.length);
        if (b.length > 0) ex.getResponseBody().write(b);
    }

    static void form(Map<String, String> p, String s) {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int eq = kv.indexOf('=');
            if (eq <= 0) continue;
            p.putIfAbsent(dec(kv.substring(0, eq)), dec(kv.substring(eq + 1)));
        }
    }

    static String dec(String s) {
        try {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return s;
        }
    }

    static void multipart(Req r, byte[] body, String boundary) {
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int h = part.indexOf("\r\n\r\n");
            if (h < 0) continue;
            String head = part.substring(0, h), data = part.substring(h + 4).replaceFirst("\r\n$", "");
            String name = head.replaceFirst("(?s).*name=\"([^\"]*)\".*", "$1");
            byte[] bytes = data.getBytes(StandardCharsets.ISO_8859_1);
            if (head.contains("filename=")) r.file = bytes;
            else r.p.put(name, new String(bytes, StandardCharsets.UTF_8));
        }
    }

    // ---- replies ----

    /** Success; state-only replies are parsed into list beans too, so they carry an empty list. */
    static JsonObject ok(String msg) { return o("state", true, "Message", msg, "count", 0, "list", new JsonArray()); }

    /** A refusal that still carries every list key and a count, so no bean is left with a null list. */
    static JsonObject fail(String msg) {
        return o("state", false, "Message", msg, "ModelState", false, "MessageList", List.of(msg), "count", 0,
                "list", new JsonArray(), "modellist", new JsonArray());
    }

    JsonObject paged(List<JsonObject> all, Req r, String key) {
        int from = Math.min(all.size(), (r.page() - 1) * store.pageSize);
        return o("state", true, "Message", "", "count", all.size(), key, all.subList(from, Math.min(all.size(), from + store.pageSize)));
    }

    String abs(String url) { return url == null || url.isEmpty() || url.startsWith("http") ? url : base + url; }

    /** The reply of one /api/ route, or null for an unknown route. */
    JsonObject api(String name, Req r) {
        String uid = r.uid;
        JsonObject me = store.users.get(uid);
        switch (name) {
            // ---- account ----
            case "sendRegisterCode", "forgotPassword": {
                String phone = r.trim("phone");
                boolean reg = name.equals("sendRegisterCode");
                if (!Store.validPhone(phone)) return fail("手机号格式不正确");
                if (reg == (store.userByPhone(phone) != null)) return fail(reg ? "该手机号已注册" : "该手机号未注册");
                String err = store.sendCode(reg ? "register" : "reset", phone);
                return err == null ? ok("验证码已发送") : fail(err);
            }
            case "validateCode": {
                String phone = r.trim("phone");
                if (store.userByPhone(phone) != null) return put(fail("该手机号已注册"), "Token", "");
                if (!store.checkCode("register", phone, r.trim("code"), true)) return put(fail("验证码错误"), "Token", "");
                r.setSession = store.newSession("");
                return put(ok("验证成功"), "Token", store.regToken(phone));
            }
            case "phoneRegister": {
                String phone = r.trim("phone"), nick = r.trim("NickName"), pw = r.get("Password");
                if (pw == null || pw.length() < 6) return fail("密码至少6位");
                if (nick.isEmpty()) return fail("请填写昵称");
                if (store.userByPhone(phone) != null) return fail("该手机号已注册");
                if (!store.useRegToken(r.trim("token"), phone)) return fail("验证已过期，请重新获取验证码");
                r.setSession = store.newSession(s(store.register(phone, nick, pw), "ID"));
                return put(ok("注册成功"), "ModelState", true, "MessageList", new JsonArray());
            }
            case "login": {
                JsonObject u = store.login(r.trim("Username"), r.get("Password"));
                if (u == null) return fail("用户名或密码错误");
                r.setSession = store.newSession(s(u, "ID"));
                return ok("登录成功");
            }
            case "checkToken":
                return put(store.checkCode("reset", r.trim("phone"), r.trim("code"), false) ? ok("验证码正确") : fail("验证码错误"), "Token", "");
            case "resetPassword": {
                JsonObject u = store.userByPhone(r.trim("phone"));
                String pw = r.get("Password");
                if (u == null || pw == null || pw.length() < 6) return fail("修改失败");
                if (!store.checkCode("reset", r.trim("phone"), r.trim("code"), true)) return fail("验证码错误");
                u.addProperty("Hash", Store.hash(pw));
                return put(ok("修改成功"), "ModelState", true, "MessageList", new JsonArray());
            }
            case "addInstallRecord": {
                String mc = r.trim("MachineCode");
                if (mc.isEmpty()) return fail("缺少机器码");
                JsonObject old = store.installs.get(mc);
                store.installs.put(mc, o("MachineCode", mc, "Code", r.get("Code"), "Type", r.get("Type"), "UserID", uid,
                        "Time", old == null ? store.now() : s(old, "Time")));
                return ok("");
            }
            case "appVersion": {
                JsonObject v = store.version.deepCopy();
                v.addProperty("Url", abs(s(v, "Url")));
                return o("state", true, "list", List.of(v));
            }
            case "addFeedBack":
                if (r.trim("Content").isEmpty()) return fail("请填写反馈内容");
                store.feedback.add(o("UserID", uid, "Content", r.get("Content"), "Time", store.now()));
                return ok("反馈提交成功");
            // ---- home ----
            case "stockQuestionsHome": {
                List<JsonObject> masters = new ArrayList<>(), gains = new ArrayList<>(), analysts = new ArrayList<>(), ops = new ArrayList<>();
                for (JsonObject c : store.combosByIncome()) {
                    double inc = store.income(c);
                    String a = s(c, "AnalystID");
                    if (masters.size() < 5) masters.add(o("AnalysisID", a, "CombinationID", s(c, "ID"), "Name", store.analystName(a),
                            "Income", Market.f2(inc), "HeadPhoto", store.head(a)));
                    if (gains.size() < 5) gains.add(o("Name", store.analystName(a), "Money", Market.f2(inc * 10000), "HeadPhoto", store.head(a)));
                }
                for (JsonObject a : store.analysts.values())
                    analysts.add(o("AnalysisID", s(a, "ID"), "Name", s(a, "Name"), "ReplyNum", store.replyNum(s(a, "ID")),
                            "HeadPhoto", s(a, "HeadPhoto"), "State", i(a, "State")));
                if (uid != null) for (JsonObject x : store.allRecords()) {
                    if (ops.size() == 5) break;
                    ops.add(record(x, "HeadPhoto", "State"));
                }
                JsonArray banners = new JsonArray(), adverts = new JsonArray();
                for (JsonElement e : store.banners.getAsJsonArray("home"))
                    banners.add(put(e.getAsJsonObject().deepCopy(), "Url", abs(s(e.getAsJsonObject(), "Url"))));
                for (JsonElement e : store.banners.getAsJsonArray("advert"))
                    adverts.add(put(e.getAsJsonObject().deepCopy(), "Url", abs(s(e.getAsJsonObject(), "Url"))));
                return o("state", true, "model", o("Masterlist", masters, "GainList", gains, "AnalysisList", analysts,
                        "Advertlist", adverts, "Bannerlist", banners, "OperateRecordlist", ops));
            }
            case "recordList": {
                if (uid == null) return fail("请先登录");
                List<JsonObject> l = new ArrayList<>();
                for (JsonObject x : store.allRecords()) l.add(record(x, "Headphoto", "State"));
                return paged(l, r, "list");
            }
            case "masterOperate": {
                List<JsonObject> l = new ArrayList<>();
                for (JsonObject c : store.combosByIncome()) {
                    JsonObject k = store.calc(c);
                    l.add(o("ID", s(c, "ID"), "CombinationName", s(c, "CombinationName"), "Income", Market.f2(k.get("income").getAsDouble()),
                            "SubscribeNum", i(c, "SubscribeNum"), "Name", store.analystName(s(c, "AnalystID")), "RunDays", i(k, "RunDays"),
                            "Deadline", i(c, "Deadline"), "State", i(c, "State"), "SubscribePrice", i(c, "SubscribePrice"),
                            "HeadPhoto", store.head(s(c, "AnalystID"))));
                }
                return paged(l, r, "list");
            }
            // ---- articles and viewpoints ----
            case "articleRecommendList": {
                List<JsonObject> l = new ArrayList<>();
                for (JsonObject a : Store.newestFirst(store.articles.values()))
                    if (s(a, "ColumnName").equals(r.trim("ColumnName"))) l.add(article(a));
                l.sort((x, y) -> Boolean.compare(b(y, "IsTop"), b(x, "IsTop")));
                return paged(l, r, "list");
            }
            case "pointList": {
                List<JsonObject> l = new ArrayList<>();
                for (JsonObject v : Store.newestFirst(store.viewpoints.values())) l.add(point(v));
                return paged(l, r, "list");
            }
            case "articleContent": {
                JsonObject a = store.articles.get(r.trim("id"));
                if (a == null) return fail("未找到该文章");
                a.addProperty("Views", i(a, "Views") + 1);
                return o("state", true, "model", o("ID", s(a, "ID"), "Title", s(a, "Title"), "Time", s(a, "Time"), "Source", s(a, "Source"),
                        "Views", i(a, "Views"), "Content", s(a, "Content"), "IsCollectArticle", store.collected(uid, s(a, "ID"), 1)));
            }
            case "pointDetail": {
                JsonObject v = store.viewpoints.get(r.trim("ID"));
                if (v == null) return fail("未找到该观点");
                v.addProperty("Num", i(v, "Num") + 1);
                return o("state", true, "model", o("ID", s(v, "ID"), "Title", s(v, "Title"), "Time", s(v, "Time"), "Source", s(v, "Source"),
                        "Num", i(v, "Num"), "Content", s(v, "Content"), "IsCollection", store.collected(uid, s(v, "ID"), 0)));
            }
            case "addCollectArticle", "addCollectViewPoint": {
                if (uid == null) return fail("请先登录");
                boolean art = name.equals("addCollectArticle");
                String id = r.trim(art ? "ArticleID" : "ID");
                if (!(art ? store.articles : store.viewpoints).containsKey(id)) return fail("收藏失败");
                store.collect(uid, id, art ? 1 : 0);
                return ok("收藏成功");
            }
            case "delCollect":
                if (uid == null) return fail("请先登录");
                store.uncollect(uid, r.trim("ID"), r.trim("State"));
                return ok("取消收藏");
            case "batchDelCollect": {
                if (uid == null) return fail("请先登录");
                JsonArray a;
                try {
                    a = JsonParser.parseString(r.trim("json")).getAsJsonArray();
                } catch (RuntimeException e) {
                    return fail("参数错误");
                }
                for (JsonElement e : a) store.uncollect(uid, s(e.getAsJsonObject(), "ID"), s(e.getAsJsonObject(), "State"));
                return ok("取消收藏成功");
            }
            case "collectArticleList": {
                if (uid == null) return fail("请先登录");
                List<JsonObject> l = new ArrayList<>();
                for (String[] c : store.collects) {
                    if (!c[0].equals(uid)) continue;
                    JsonObject t = (c[2].equals("1") ? store.articles : store.viewpoints).get(c[1]);
                    if (t != null) l.add(o("ID", c[1], "State", Integer.parseInt(c[2]), "Title", s(t, "Title"), "Time", s(t, "Time"),
                            "ArticlePhoto", s(t, "HeardImg")));
                }
                return paged(l, r, "list");
            }
            case "searchResult": {
                String k = r.trim("Content");
                List<JsonObject> l = new ArrayList<>();
                if (!k.isEmpty()) {
                    for (JsonObject a : Store.newestFirst(store.articles.values()))
                        if (s(a, "Title").contains(k) || s(a, "Content").contains(k)) l.add(o("Source", 1, "ID", s(a, "ID"), "Title", s(a, "Title")));
                    for (JsonObject a : store.analysts.values())
                        if (s(a, "Name").contains(k)) l.add(o("Source", 2, "ID", s(a, "ID"), "Name", s(a, "Name"), "HeadImg", s(a, "HeadPhoto")));
                }
                return o("state", true, "count", l.size(), "list", l.subList(0, Math.min(50, l.size())));
            }
            // ---- analysts ----
            case "analysisList": {
                List<JsonObject> l = new ArrayList<>();
                for (JsonObject a : store.analysts.values()) {
                    if (!s(a, "Name").contains(r.trim("Name"))) continue;
                    boolean f = store.follows(uid, s(a, "ID"));
                    l.add(o("ID", s(a, "ID"), "Name", s(a, "Name"), "CompanyName", s(a, "CompanyName"), "HeadPhoto", s(a, "HeadPhoto"),
                            "Subscribe", f, "isSubscribe", f, "IsSubscribe", f, "subscribe", f));
                }
                return paged(l, r, "list");
            }
            case "investerDetail": {
                JsonObject a = store.analysts.get(r.trim("ID"));
                if (a == null) return fail("未找到该分析师");
                boolean f = store.follows(uid, s(a, "ID"));
                return o("state", true, "model", o("ID", s(a, "ID"), "Name", s(a, "Name"), "Type", s(a, "Type"), "FansNum", i(a, "FansNum"),
                        "Introduce", s(a, "Introduce"), "HeadPhoto", s(a, "HeadPhoto"),
                        "Concern", f, "isConcern", f, "IsConcern", f, "concern", f));
            }
            case "investPointList": {
                List<JsonObject> l = new ArrayList<>();
                for (JsonObject v : Store.newestFirst(store.viewpoints.values())) if (s(v, "AnalystID").equals(r.trim("ID"))) l.add(point(v));
                return paged(l, r, "list");
            }
            case "askStockList": {
                List<JsonObject> l = new ArrayList<>();
                String id = r.trim("ID");
                for (JsonObject q : store.answered())
                    for (JsonElement e : q.getAsJsonArray("Answers")) {
                        JsonObject a = e.getAsJsonObject();
                        if (id.equals(s(a, "AnalystID"))) l.add(o("ID", s(q, "ID"), "UserID", s(q, "UserID"), "AskContent", s(q, "Content"),
                                "AnswerContent", s(a, "Content"), "AnswerID", s(q, "ID") + "-" + id, "AnswerUserID", id,
                                "Name", store.analystName(id), "HeadImg", store.head(id), "Time", s(a, "Time")));
                    }
                return paged(l, r, "list");
            }
            case "investAppraisalList", "appraisalList": {
                List<JsonObject> l = new ArrayList<>();
                for (JsonObject a : Store.newestFirst(store.appraisals.values()))
                    if (name.equals("appraisalList") || s(a, "AnalystID").equals(r.trim("ID"))) l.add(appraisal(a));
                return paged(l, r, "list");
            }
            case "analysisLive": {
                List<JsonObject> living = new ArrayList<>(), lived = new ArrayList<>();
                for (JsonObject room : store.rooms.values()) {
                    if (!s(room, "AnalysisID").equals(r.trim("ID"))) continue;
                    if (b(room, "Open")) living.add(o("ID", s(room, "ID"), "Name", s(room, "Name"), "Type", i(room, "Type"),
                            "OnlineName", i(room, "ParticipationNum") + chat.online(s(room, "ID"))));
                    else lived.add(o("ID", s(room, "ID"), "Name", s(room, "Name"), "Type", i(room, "Type"), "Time", s(room, "Time")));
                }
                return o("state", true, "Message", "", "model", o("Livinglist", living, "Livedlist", lived));
            }
            case "investCombinationList": {
                List<JsonObject> l = new ArrayList<>();
                for (JsonObject c : store.combos.values()) {
                    if (!s(c, "AnalystID").equals(r.trim("ID"))) continue;
                    JsonObject k = store.calc(c);
                    l.add(o("ID", s(c, "ID"), "CombinationsName", s(c, "CombinationName"), "Name", store.analystName(s(c, "AnalystID")),
                            "HeadPhoto", store.head(s(c, "AnalystID")), "State", i(c, "State"), "SubscribePrice", i(c, "SubscribePrice"),
                            "SubscribeNum", i(c, "SubscribeNum"), "TotalIncome", Math.round(k.get("income").getAsDouble() * 100) / 100.0,
                            "Days", i(k, "RunDays"), "Deadline", i(c, "Deadline"), "Status", i(k, "Status")));
                }
                return paged(l, r, "list");
            }
            case "internalReferenceList": {
                List<JsonObject> l = new ArrayList<>();
                for (JsonObject c : store.columns.values()) {
                    if (!s(c, "AnalystID").equals(r.trim("UserID"))) continue;
                    JsonObject k = column(c);
                    l.add(o("ID", s(c, "ID"), "Name", s(c, "Name"), "UserName", store.analystName(s(c, "AnalystID")),
                            "HeadImg", store.head(s(c, "AnalystID")), "Charge", i(c, "Charge"), "OriginalPrice", i(c, "Price"),
                            "ContractPrice", i(c, "SignPrice"), "StartTime", s(k, "Startime"), "EndTime", s(k, "Endtime"),
                            "TimeState", i(c, "State"), "IsSubscribe", subscribed(uid, c)));
                }
                return paged(l, r, "modellist");
            }
            case "subscribeAnalysis", "revokeSubscribeAnalysis": {
                if (uid == null) return fail("请先登录");
                JsonObject a = store.analysts.get(r.trim("AnalysisID"));
                if (a == null) return fail("未找到该分析师");
                boolean add = name.equals("subscribeAnalysis"), changed = add ? store.follows.add(uid + "|" + s(a, "ID"))
                        : store.follows.remove(uid + "|" + s(a, "ID"));
                if (changed) a.addProperty("FansNum", i(a, "FansNum") + (add ? 1 : -1));
                return ok(add ? "关注成功" : "取消关注成功");
            }
            // ---- questions ----
            case "askShares": {
                List<JsonObject> replies = new ArrayList<>(), top = new ArrayList<>();
                for (JsonObject q : store.answered()) if (replies.size() < 10) replies.add(reply(q));
                List<JsonObject> as = new ArrayList<>(store.analysts.values());
                as.sort((x, y) -> store.replyNum(s(y, "ID")) - store.replyNum(s(x, "ID")));
                for (JsonObject a : as.subList(0, Math.min(4, as.size())))
                    top.add(o("ID", s(a, "ID"), "Name", s(a, "Name"), "Type", s(a, "Type"), "HeadPhoto", s(a, "HeadPhoto"),
                            "ReplyNum", store.replyNum(s(a, "ID"))));
                return o("state", true, "model", o("Replylist", replies, "StockAnalysislist", top));
            }
            case "replyList": {
                List<JsonObject> l = new ArrayList<>();
                for (JsonObject q : store.answered()) l.add(reply(q));
                return paged(l, r, "list");
            }
            case "specialist": {
                List<JsonObject> l = new ArrayList<>();
                for (JsonObject a : store.analysts.values())
                    l.add(o("ID", s(a, "ID"), "Name", s(a, "Name"), "Intoduce", s(a, "Introduce"), "HeadPhoto", s(a, "HeadPhoto")));
                return paged(l, r, "list");
            }
            case "askStockCount": {
                if (uid == null) return fail("请先登录");
                int n = 0;
                for (JsonObject q : store.questions.values()) if (uid.equals(s(q, "UserID"))) n++;
                return o("state", true, "count", n, "list", new JsonArray());
            }
            case "addStockAsk", "expertsAnswer": {
                if (uid == null) return fail("请先登录");
                String expert = name.equals("expertsAnswer") ? r.trim("ExpertID") : null;
                if (r.trim("Content").isEmpty()) return fail("请填写问题");
                if (expert != null && !store.analysts.containsKey(expert)) return fail("未找到该分析师");
                store.ask(uid, r.trim("Content"), expert);
                return ok("提交成功");
            }
            case "myStock": {
                if (uid == null) return fail("请先登录");
                List<JsonObject> l = new ArrayList<>();
                for (JsonObject q : Store.newestFirst(store.questions.values())) {
                    if (!uid.equals(s(q, "UserID"))) continue;
                    List<JsonObject> rep = new ArrayList<>();
                    for (JsonElement e : q.getAsJsonArray("Answers")) {
                        JsonObject a = e.getAsJsonObject();
                        rep.add(0, o("AnswerContent", s(a, "Content"), "Name", store.analystName(s(a, "AnalystID")),
                                "HeadImg", store.head(s(a, "AnalystID")), "Time", s(a, "Time")));
                    }
                    l.add(o("ID", s(q, "ID"), "AskContent", s(q, "Content"), "Replylist", rep));
                }
                return paged(l, r, "list");
            }
            // ---- combinations ----
            case "combinationDetail": {
                JsonObject c = store.combos.get(r.trim("ID"));
                if (c == null) return fail("未找到该组合");
                JsonObject k = store.calc(c);
                boolean sub = uid != null && store.comboSubs.contains(uid + "|" + s(c, "ID"));
                return o("state", true, "model", o("CombinationName", s(c, "CombinationName"), "Name", store.analystName(s(c, "AnalystID")),
                        "HeadPhoto", store.head(s(c, "AnalystID")), "PresentIncome", Market.f2(k.get("income").getAsDouble()),
                        "TargetIncome", s(c, "TargetIncome"), "Lossline", s(c, "Lossline"), "SubscribeNum", i(c, "SubscribeNum"),
                        "RunDays", i(k, "RunDays"), "Deadline", i(c, "Deadline"), "Startime", s(k, "Startime"), "Endtime", s(k, "Endtime"),
                        "MonthIncome", s(k, "MonthIncome"), "IsSubscribe", sub, "isSubscribe", sub,
                        "ChangePositionlist", k.get("records"), "PresentPositionlist", k.get("present")));
            }
            case "addCombinationsSubscribe": {
                if (uid == null) return fail("请先登录");
                JsonObject c = store.combos.get(r.trim("ID"));
                if (c == null) return fail("未找到该组合");
                if (!store.comboSubs.add(uid + "|" + s(c, "ID"))) return fail("已订阅");
                c.addProperty("SubscribeNum", i(c, "SubscribeNum") + 1);
                store.notice(uid, "您已成功订阅组合「" + s(c, "CombinationName") + "」。");
                return ok("订阅成功");
            }
            case "operateRecordList", "combinationStockList": {
                JsonObject c = store.combos.get(r.trim("ID"));
                if (c == null) return fail("未找到该组合");
                List<JsonObject> l = new ArrayList<>();
                for (JsonElement e : store.calc(c).getAsJsonArray(name.equals("operateRecordList") ? "records" : "present")) l.add(e.getAsJsonObject());
                return paged(l, r, "list");
            }
            case "myCombinationList": {
                if (uid == null) return fail("请先登录");
                List<JsonObject> l = new ArrayList<>();
                for (JsonObject c : store.combos.values()) {
                    if (!store.comboSubs.contains(uid + "|" + s(c, "ID"))) continue;
                    JsonObject k = store.calc(c);
                    l.add(o("ID", s(c, "ID"), "Name", store.analystName(s(c, "AnalystID")), "HeadPhoto", store.head(s(c, "AnalystID")),
                            "SubscribeNum", i(c, "SubscribeNum"), "PresentIncome", Market.f2(k.get("income").getAsDouble()),
                            "TargetIncome", s(c, "TargetIncome"), "Lossline", s(c, "Lossline"), "RunDays", i(k, "RunDays"),
                            "Deadline", i(c, "Deadline"), "MonthIncome", s(k, "MonthIncome")));
                }
                return o("state", true, "count", l.size(), "list", l);
            }
            // ---- internal references ----
            case "referenceList": {
                List<JsonObject> l = new ArrayList<>();
                for (JsonObject c : store.columns.values()) {
                    JsonObject k = column(c);
                    l.add(o("ID", s(c, "ID"), "Name", s(c, "Name"), "Sign", i(c, "SignPrice"), "PrimaryPrice", i(c, "Price"),
                            "Startime", s(k, "Startime"), "Endtime", s(k, "Endtime"), "IsSubscribe", subscribed(uid, c), "PhotoUrl", s(c, "Photo")));
                }
                return paged(l, r, "list");
            }
            case "referenceColumn": {
                JsonObject c = store.columns.get(r.trim("ID"));
                if (c == null) return fail("未找到该内参");
                JsonObject k = column(c);
                return o("state", true, "Message", "", "model", o("ID", s(c, "ID"), "Name", s(c, "Name"), "Photo", s(c, "Photo"),
                        "SignPrice", i(c, "SignPrice"), "Price", i(c, "Price"), "Startime", s(k, "Startime"), "Endtime", s(k, "Endtime"),
                        "State", i(c, "State"), "IsSunscribe", subscribed(uid, c), "IsSubscribe", subscribed(uid, c), "Introduce", s(c, "Introduce")));
            }
            case "addInternalReferenceSubscribe": {
                if (uid == null) return fail("请先登录");
                JsonObject c = store.columns.get(r.trim("ID"));
                if (c == null) return fail("未找到该内参");
                if (subscribed(uid, c)) return fail("你已订阅该内参！");
                if (i(c, "State") != 0) return fail("该内参已停止订阅");
                store.columnSubs.add(uid + "|" + s(c, "ID"));
                store.notice(uid, "您已成功订阅内参「" + s(c, "Name") + "」。");
                return ok("订阅成功");
            }
            case "internalReferenceNoteListA": {
                JsonObject c = store.columns.get(r.trim("ID"));
                if (uid == null) return fail("请先登录");
                if (c == null || !subscribed(uid, c)) return fail("请先订阅");
                List<JsonObject> l = new ArrayList<>();
                for (JsonElement e : c.getAsJsonArray("Notes")) l.add(o("ID", s(e.getAsJsonObject(), "ID"), "Title",
                        s(e.getAsJsonObject(), "Title"), "Time", s(e.getAsJsonObject(), "Time")));
                return paged(Store.newestFirst(l), r, "list");
            }
            case "internalReferenceNoteContentA": {
                JsonObject n = store.notes.get(r.trim("ID"));
                if (uid == null) return fail("请先登录");
                if (n == null || !subscribed(uid, store.columns.get(s(n, "Column")))) return fail("请先订阅");
                return o("state", true, "Message", "", "model", o("ID", s(n, "ID"), "Title", s(n, "Title"), "Time", s(n, "Time"), "Content", s(n, "Content")));
            }
            case "mySubscribeList": {
                if (uid == null) return fail("请先登录");
                List<JsonObject> l = new ArrayList<>();
                for (JsonObject c : store.columns.values()) {
                    if (!subscribed(uid, c)) continue;
                    JsonObject k = column(c);
                    l.add(o("ID", s(c, "ID"), "Name", s(c, "Name"), "SignPrice", i(c, "SignPrice"), "Price", i(c, "Price"),
                            "Startime", s(k, "Startime"), "Endtime", s(k, "Endtime"), "Photo", s(c, "Photo")));
                }
                return paged(l, r, "modellist");
            }
            // ---- mine ----
            case "personalInfo":
                if (me == null) return fail("未登录");
                return o("state", true, "model", o("ID", s(me, "ID"), "Name", s(me, "Name"), "Sex", s(me, "Sex"),
                        "HeadPortrait", s(me, "HeadPortrait"), "Discribe", s(me, "Discribe")));
            case "editUserName", "editDiscribe": {
                if (me == null) return fail("请先登录");
                String key = name.equals("editUserName") ? "Name" : "Discribe", v = r.trim(key);
                if (v.isEmpty()) return fail("修改失败");
                me.addProperty(key, v);
                return ok("修改成功");
            }
            case "editUserSex": {
                if (me == null) return fail("请先登录");
                String sex = r.trim("Sex");
                if (!sex.equals("1") && !sex.equals("2")) return fail("修改失败");
                me.addProperty("Sex", sex.equals("1") ? "男" : "女");
                return ok("修改成功");
            }
            case "uploadHeadPhoto": {
                if (me == null) return fail("请先登录");
                if (r.file == null || r.file.length == 0 || r.file.length > 2 << 20) return fail("上传失败");
                String path = "uploads/head/" + uid + "-" + (++store.nextId) + ".jpg";
                store.uploads.put(path, r.file);
                me.addProperty("HeadPortrait", path);
                return put(ok("上传成功"), "Url", path);
            }
            case "myConcernList": {
                if (uid == null) return fail("请先登录");
                List<JsonObject> l = new ArrayList<>();
                for (JsonObject a : store.analysts.values())
                    if (store.follows(uid, s(a, "ID"))) l.add(o("ConcernID", s(a, "ID"), "Name", s(a, "Name"),
                            "Introduce", s(a, "Introduce"), "HeadPhoto", s(a, "HeadPhoto")));
                return paged(l, r, "list");
            }
            case "noticeList": {
                if (uid == null) return fail("请先登录");
                List<JsonObject> l = new ArrayList<>();
                for (JsonObject n : Store.newestFirst(store.notices))
                    if ((s(n, "UserID") == null || uid.equals(s(n, "UserID"))) && l.size() < 50)
                        l.add(o("Content", s(n, "Content"), "TimeToApp", s(n, "Time")));
                return o("state", true, "count", l.size(), "list", l);
            }
            // ---- live ----
            case "liveRoomAllList": {
                List<JsonObject> banners = new ArrayList<>(), video = new ArrayList<>(), text = new ArrayList<>();
                for (JsonElement e : store.banners.getAsJsonArray("live"))
                    banners.add(o("PicUrl", s(e.getAsJsonObject(), "PicUrl"), "Url", abs(s(e.getAsJsonObject(), "Url"))));
                for (JsonObject room : store.rooms.values()) {
                    if (!b(room, "Open")) continue;
                    int n = i(room, "ParticipationNum") + chat.online(s(room, "ID"));
                    if (i(room, "Type") == 0) video.add(o("ID", s(room, "ID"), "Name", s(room, "Name"), "Summary", s(room, "Summary"),
                            "ParticipationNum", n, "HeadImg", s(room, "HeadImg")));
                    else text.add(o("ID", s(room, "ID"), "AnalysisID", s(room, "AnalysisID"), "Name", s(room, "Name"),
                            "Summary", s(room, "Summary"), "ParticipationNum", n));
                }
                return o("state", true, "model", o("BannerList", banners, "VedioLiveList", video, "LiveRoomList", text));
            }
            case "vedioLiveRoom": {
                JsonObject room = store.rooms.get(r.trim("ID"));
                if (room == null || !b(room, "Open")) return fail("直播已经关闭");
                String a = s(room, "AnalysisID");
                List<JsonObject> bl = new ArrayList<>();
                if (room.has("Banners")) for (String p : Store.strings(room, "Banners")) bl.add(o("PhotoUrl", p));
                return o("state", true, "model", o("UserID", a, "UserName", store.analystName(a), "HeadPhoto", store.head(a),
                        "ParticipationNum", i(room, "ParticipationNum") + chat.online(s(room, "ID")), "GifeNum", i(room, "GifeNum"),
                        "VedioURL", abs(s(room, "VedioURL")), "VedioPhoto", s(room, "VedioPhoto"), "BannerList", bl));
            }
            case "teacherLiveChatRecordList": {
                String room = r.trim("LiveRoomID");
                List<JsonObject> l = new ArrayList<>();
                for (JsonObject m : Store.newestFirst(store.chat))
                    if (room.equals(s(m, "Room")) && b(m, "Creator")) l.add(store.chatFrame(m, chat.online(room)));
                return paged(l, r, "list");
            }
            // ---- market ----
            case "stockList": {
                Map<Integer, String> codes = new TreeMap<>();
                for (Map.Entry<String, String> e : r.p.entrySet())
                    if (e.getKey().matches("StockList\\[\\d+]")) codes.put(Integer.parseInt(e.getKey().replaceAll("\\D", "")), e.getValue());
                JsonArray list = new JsonArray();
                for (String c : codes.values()) list.add(store.market.listQuote(c.trim().replaceFirst("^(sh|sz|hk|null)", "")));
                JsonObject body = Market.body("indexList", store.market.indexList());
                body.getAsJsonObject("showapi_res_body").add("list", list);
                return body;
            }
            case "stockName":
                return store.market.search(r.get("stockid") == null ? null : r.trim("stockid"), r.get("name"));
            case "stockDetail": {
                JsonObject body = Market.body("stockMarket", store.market.stockMarket(r.trim("code").replaceFirst("^(sh|sz|hk)", "")));
                body.getAsJsonObject("showapi_res_body").add("indexList", store.market.indexList());
                return body;
            }
            case "stockRankingList": {
                int num;
                try {
                    num = Integer.parseInt(r.trim("num"));
                } catch (NumberFormatException e) {
                    num = 20;
                }
                return store.market.ranking(r.trim("node"), r.trim("sort"), "1".equals(r.trim("asc")), num);
            }
            case "stockTimeLine", "stockIndexTimeline": {
                String code = r.trim("code");
                Market.Inst in = name.equals("stockTimeLine") ? store.market.stock(code) : store.market.index(code);
                return store.market.minutes(in, "5".equals(r.trim("day")) ? 5 : 1);
            }
            case "stockRealtimeK", "stockKline": {
                String code = r.trim("code");
                Market.Inst in = name.equals("stockRealtimeK") ? store.market.stock(code) : store.market.index(code);
                LocalDate begin;
                try {
                    begin = LocalDate.parse(r.trim("beginDay"));
                } catch (RuntimeException e) {
                    begin = null;
                }
                return store.market.kline(in, begin, r.trim("time"));
            }
            default:
                return null;
        }
    }

    // ---- item shapes shared by several routes ----

    JsonObject record(JsonObject x, String headKey, String stateKey) {
        String a = s(x, "AnalystID");
        return o("Name", store.analystName(a), "Time", s(x, "Time"), stateKey, i(x, "Statu"), "StockNum", s(x, "StockNum"),
                "StockName", s(x, "StockName"), "StockCode", s(x, "StockCode"), "Price", s(x, "Price"), "Position", s(x, "Positions"),
                headKey, store.head(a), "UserID", a, "CombinationsID", s(x, "CombinationsID"));
    }

    static JsonObject article(JsonObject a) {
        return o("ID", s(a, "ID"), "Title", s(a, "Title"), "Time", s(a, "Time"), "HeardImg", s(a, "HeardImg"), "Views", i(a, "Views"),
                "IsTop", b(a, "IsTop"), "IsRecommend", b(a, "IsRecommend"), "RecommenColumn", s(a, "ColumnName"),
                "WriteName", s(a, "WriteName"), "Source", s(a, "Source"), "ColumnName", s(a, "ColumnName"),
                "Description", s(a, "Description"), "Content", s(a, "Description"), "state", 1);
    }

    JsonObject point(JsonObject v) {
        return o("ID", s(v, "ID"), "Title", s(v, "Title"), "Time", s(v, "Time"), "Name", store.analystName(s(v, "AnalystID")),
                "Point", s(v, "Point"), "HeadPhoto", store.head(s(v, "AnalystID")));
    }

    JsonObject appraisal(JsonObject a) {
        Market.Inst st = store.market.stock(s(a, "StockCode"));
        return o("ID", s(a, "ID"), "StockName", st.name, "StockCode", st.code, "Market", st.market, "Deadline", i(a, "Deadline"),
                "TargetRose", s(a, "TargetRose"), "IssueName", store.analystName(s(a, "AnalystID")),
                "MonthIncome", s(store.analysts.get(s(a, "AnalystID")), "MonthIncome"), "Time", s(a, "Time"), "HeadPhoto", store.head(s(a, "AnalystID")));
    }

    /** A reply row (free-ask home and the diagnosis list): time as MM-dd HH:mm. */
    JsonObject reply(JsonObject q) {
        JsonObject a = Store.lastAnswer(q);
        return o("AskID", s(q, "ID"), "AskContent", s(q, "Content"), "ReplyContent", s(a, "Content"),
                "AnalysisName", store.analystName(s(a, "AnalystID")), "Photo", store.head(s(a, "AnalystID")), "Time", s(a, "Time").substring(5, 16));
    }

    JsonObject column(JsonObject c) {
        LocalDate from = store.today().minusDays(i(c, "Start"));
        return o("Startime", from.toString(), "Endtime", from.plusDays(i(c, "Days")).toString());
    }

    boolean subscribed(String uid, JsonObject c) { return uid != null && store.columnSubs.contains(uid + "|" + s(c, "ID")); }

    // ---- H5 pages ----

    static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width,initial-scale=1\">"
                + "<title>" + esc(title) + "</title></head><body><h3>" + esc(title) + "</h3>" + body + "</body></html>";
    }

    String h5(String kind, String id) {
        switch (kind) {
            case "article": {
                JsonObject a = store.articles.get(id);
                return a == null ? null : page(s(a, "Title"), "<p>" + esc(s(a, "Time")) + " " + esc(s(a, "Source")) + "</p>" + s(a, "Content"));
            }
            case "point": {
                JsonObject v = store.viewpoints.get(id);
                return v == null ? null : page(s(v, "Title"), "<p>" + esc(store.analystName(s(v, "AnalystID"))) + " " + esc(s(v, "Time"))
                        + "</p>" + s(v, "Content"));
            }
            case "answer": {
                JsonObject q = store.questions.get(id);
                if (q == null) return null;
                StringBuilder sb = new StringBuilder("<p class=\"ask\">" + esc(s(store.users.get(s(q, "UserID")), "Name")) + " "
                        + esc(s(q, "Time")) + "</p><p>" + esc(s(q, "Content")) + "</p>");
                for (JsonElement e : q.getAsJsonArray("Answers")) {
                    JsonObject a = e.getAsJsonObject();
                    sb.append("<div class=\"answer\"><img src=\"").append(base).append(store.head(s(a, "AnalystID"))).append("\" width=\"32\"/> ")
                            .append(esc(store.analystName(s(a, "AnalystID")))).append(" ").append(esc(s(a, "Time")))
                            .append("<p>").append(esc(s(a, "Content"))).append("</p></div>");
                }
                if (q.getAsJsonArray("Answers").size() == 0) sb.append("<p>暂无回答</p>");
                return page("问股详情", sb.toString());
            }
            case "appraisal": {
                JsonObject a = store.appraisals.get(id);
                if (a == null) return null;
                JsonObject x = appraisal(a);
                return page(s(x, "StockName") + "(" + s(x, "StockCode") + ")", "<p>分析师：" + esc(s(x, "IssueName")) + "</p><p>"
                        + i(a, "Deadline") + "日目标涨幅 +" + esc(s(a, "TargetRose")) + "%</p><p>现价："
                        + Market.f2(store.market.price(s(a, "StockCode"))) + "</p><p>" + esc(s(a, "Reason")) + "</p>");
            }
            default:
                return null;
        }
    }

    // ---- generated files ----

    /** A 16x16 PNG of one colour. */
    static byte[] png(int seed) throws IOException {
        BufferedImage img = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
        for (int p = 0; p < 256; p++) img.setRGB(p % 16, p / 16, seed | 0x404040);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /** The update package: a zip with an empty manifest entry. */
    static byte[] apk() throws IOException {
        // Android cannot install this archive. A real APK carries a compiled binary manifest and a
        // signature, while this zip has only one entry and that entry is empty.
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        try (ZipOutputStream z = new ZipOutputStream(b)) {
            z.putNextEntry(new ZipEntry("AndroidManifest.xml"));
            z.closeEntry();
        }
        return b.toByteArray();
    }
}
