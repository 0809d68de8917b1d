// Replacement backend (test code): the server's data, loaded from the JSON seed in seed/, and its rules.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

/**
 * All state of the server. Entities are kept as the JSON objects of the seed; relations (follows,
 * subscriptions, collections, sessions, SMS codes) in sets and maps. Callers synchronize on the store.
 */
public final class Store {
    static final DateTimeFormatter DT = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    public static final String COOKIE = ".AspNet.Lizitoken";

    public final Market market = new Market();
    /** Items per page of every paged list (the app sends no page size). */
    public int pageSize = 5;
    /** Least time between two SMS codes of one purpose to one phone. */
    public long codeIntervalMillis = 30_000;
    /** The version entry of appVersionUrl; its "Version" must equal the app's versionCode. */
    public final JsonObject version;

    final Map<String, JsonObject> analysts = new LinkedHashMap<>(), users = new LinkedHashMap<>(),
            articles = new LinkedHashMap<>(), viewpoints = new LinkedHashMap<>(), questions = new LinkedHashMap<>(),
            appraisals = new LinkedHashMap<>(), combos = new LinkedHashMap<>(), columns = new LinkedHashMap<>(),
            notes = new LinkedHashMap<>(), rooms = new LinkedHashMap<>();
    public final JsonObject banners;
    public final List<JsonObject> notices = new ArrayList<>(), chat = new ArrayList<>(), feedback = new ArrayList<>();
    public final Map<String, JsonObject> installs = new LinkedHashMap<>();
    /** Relations as "userId|analystId", "userId|combinationId", "userId|columnId". */
    public final Set<String> follows = new HashSet<>(), comboSubs = new HashSet<>(), columnSubs = new HashSet<>();
    public final List<String[]> collects = new ArrayList<>(); // userId, ID, State; newest first
    final Map<String, String> sessions = new HashMap<>(); // token -> user id ("" before login)
    final Map<String, Object[]> codes = new HashMap<>(); // purpose:phone -> code, sentAt, expiresAt, tries
    final Map<String, String> lastCodes = new HashMap<>();
    final Map<String, Object[]> regTokens = new HashMap<>(); // token -> phone, expiresAt
    final Map<String, byte[]> uploads = new HashMap<>();
    final Random random = new Random();
    int nextId = 1000;

    Store() throws IOException {
        JsonObject people = seed("people.json"), content = seed("content.json"), products = seed("products.json"),
                mk = seed("market.json");
        for (JsonElement e : mk.getAsJsonArray("indexes")) market.add(e.getAsJsonObject(), true);
        for (JsonElement e : mk.getAsJsonArray("stocks")) market.add(e.getAsJsonObject(), false);
        index(analysts, people, "analysts");
        for (JsonObject a : analysts.values()) a.addProperty("HeadPhoto", "img/head/" + s(a, "ID") + ".png");
        index(users, people, "users");
        for (JsonObject u : users.values()) {
            u.addProperty("Hash", hash(s(u, "Password")));
            u.remove("Password");
            u.addProperty("HeadPortrait", "img/head/" + s(u, "ID") + ".png");
            for (String a : strings(u, "Follows")) follows.add(s(u, "ID") + "|" + a);
            for (String c : strings(u, "Combos")) comboSubs.add(s(u, "ID") + "|" + c);
            for (String c : strings(u, "Columns")) columnSubs.add(s(u, "ID") + "|" + c);
            if (u.has("Collects")) for (JsonElement c : u.getAsJsonArray("Collects"))
                collects.add(new String[]{s(u, "ID"), s(c.getAsJsonObject(), "ID"), s(c.getAsJsonObject(), "State")});
        }
        for (JsonElement e : people.getAsJsonArray("notices")) notices.add(e.getAsJsonObject());
        banners = people.getAsJsonObject("banners");
        version = people.getAsJsonObject("version");
        String vc = System.getProperty("lzjf.versionCode");
        if (vc != null) version.addProperty("Version", Integer.parseInt(vc));
        index(articles, content, "articles");
        index(viewpoints, content, "viewpoints");
        index(questions, content, "questions");
        index(appraisals, content, "appraisals");
        index(combos, products, "combinations");
        index(columns, products, "columns");
        for (JsonObject c : columns.values())
            for (JsonElement n : c.getAsJsonArray("Notes")) {
                n.getAsJsonObject().addProperty("Column", s(c, "ID"));
                notes.put(s(n.getAsJsonObject(), "ID"), n.getAsJsonObject());
            }
        index(rooms, products, "rooms");
        for (JsonElement e : products.getAsJsonArray("chat")) {
            JsonObject m = e.getAsJsonObject();
            chat.add(put(m, "Creator", creator(s(m, "Room"), s(m, "UserID"))));
        }
    }

    // ---- seed ----

    JsonObject seed(String name) throws IOException {
        InputStream in = Store.class.getResourceAsStream("/seed/" + name);
        if (in == null) in = Files.newInputStream(Paths.get(System.getProperty("lzjf.seedDir", "stubs/server/seed"), name));
        try (InputStreamReader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return (JsonObject) dates(JsonParser.parseReader(r));
        }
    }

    /** Seed times are relative: "@-3d 09:30" is three days ago at 09:30, "@-3d" three days ago. */
    JsonElement dates(JsonElement e) {
        if (e.isJsonObject()) for (Map.Entry<String, JsonElement> x : e.getAsJsonObject().entrySet()) x.setValue(dates(x.getValue()));
        else if (e.isJsonArray()) for (int k = 0; k < e.getAsJsonArray().size(); k++) e.getAsJsonArray().set(k, dates(e.getAsJsonArray().get(k)));
        else if (e.isJsonPrimitive() && e.getAsString().startsWith("@-")) {
            String v = e.getAsString();
            int d = v.indexOf('d');
            LocalDate day = today().minusDays(Integer.parseInt(v.substring(2, d)));
            return new JsonPrimitive(day + v.substring(d + 1));
        }
        return e;
    }

    static void index(Map<String, JsonObject> map, JsonObject seed, String key) {
        for (JsonElement e : seed.getAsJsonArray(key)) map.put(s(e.getAsJsonObject(), "ID"), e.getAsJsonObject());
    }

    static List<String> strings(JsonObject o, String key) {
        List<String> l = new ArrayList<>();
        if (o.has(key)) for (JsonElement e : o.getAsJsonArray(key)) l.add(e.getAsString());
        return l;
    }

    // ---- JSON helpers ----

    static JsonObject o(Object... kv) {
        return put(new JsonObject(), kv);
    }

    static JsonObject put(JsonObject o, Object... kv) {
        for (int k = 0; k < kv.length; k += 2) o.add((String) kv[k], j(kv[k + 1]));
        return o;
    }

    static JsonElement j(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        if (v instanceof Collection) {
            JsonArray a = new JsonArray();
            for (Object x : (Collection<?>) v) a.add(j(x));
            return a;
        }
        return new JsonPrimitive(v.toString());
    }

    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static int i(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }

    static boolean b(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e != null && !e.isJsonNull() && e.getAsBoolean();
    }

    /** Seed and new times are in the JVM's zone, the zone the app formats them in. */
    LocalDate today() { return LocalDateTime.now(market.clock.withZone(ZoneId.systemDefault())).toLocalDate(); }

    String now() { return LocalDateTime.now(market.clock.withZone(ZoneId.systemDefault())).format(DT); }

    static List<JsonObject> newestFirst(Collection<JsonObject> c) {
        List<JsonObject> l = new ArrayList<>(c);
        l.sort(Comparator.comparing((JsonObject x) -> s(x, "Time")).reversed());
        return l;
    }

    // ---- users, sessions, codes ----

    static String hash(String pw) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte x : MessageDigest.getInstance("SHA-256").digest(("lzjf:" + pw).getBytes(StandardCharsets.UTF_8)))
                sb.append(String.format("%02x", x));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public JsonObject userByPhone(String phone) {
        for (JsonObject u : users.values()) if (s(u, "Phone").equals(phone)) return u;
        return null;
    }

    JsonObject login(String phone, String password) {
        JsonObject u = userByPhone(phone);
        return u != null && password != null && s(u, "Hash").equals(hash(password)) ? u : null;
    }

    String newSession(String userId) {
        String t = UUID.randomUUID().toString().replace("-", "");
        sessions.put(t, userId);
        return t;
    }

    /** The logged-in user of a Cookie header (or several joined by ';'), or null. */
    public String userOf(List<String> cookieHeaders) {
        if (cookieHeaders != null) for (String h : cookieHeaders) {
            if (h != null) for (String part : h.split("[;,]")) {
                int eq = part.indexOf('=');
                if (eq < 0 || !part.substring(0, eq).trim().equals(COOKIE)) continue;
                String uid = sessions.get(part.substring(eq + 1).trim().replace("\"", ""));
                if (uid != null && !uid.isEmpty() && users.containsKey(uid)) return uid;
            }
        }
        return null;
    }

    static boolean validPhone(String p) { return p != null && p.matches("1\\d{10}"); }

    /** Sends (logs) a new SMS code; returns an error text or null. */
    String sendCode(String purpose, String phone) {
        Object[] old = codes.get(purpose + ":" + phone);
        long t = System.currentTimeMillis();
        if (old != null && t - (Long) old[1] < codeIntervalMillis) return "请求过于频繁，请稍后再试";
        String code = String.format("%06d", random.nextInt(1_000_000));
        codes.put(purpose + ":" + phone, new Object[]{code, t, t + 5 * 60_000, 0});
        lastCodes.put(phone, code);
        System.out.println("[server] SMS " + purpose + " code for " + phone + ": " + code);
        return null;
    }

    /** The last SMS code sent to the phone (any purpose), or null. */
    public String lastCode(String phone) { return lastCodes.get(phone); }

    boolean checkCode(String purpose, String phone, String code, boolean consume) {
        Object[] c = codes.get(purpose + ":" + phone);
        if (c == null || System.currentTimeMillis() > (Long) c[2] || (Integer) c[3] >= 5) return false;
        if (!c[0].equals(code)) {
            c[3] = (Integer) c[3] + 1;
            return false;
        }
        if (consume) codes.remove(purpose + ":" + phone);
        return true;
    }

    String regToken(String phone) {
        String t = UUID.randomUUID().toString();
        regTokens.put(t, new Object[]{phone, System.currentTimeMillis() + 30 * 60_000});
        return t;
    }

    boolean useRegToken(String token, String phone) {
        Object[] r = token == null ? null : regTokens.get(token);
        if (r == null || !r[0].equals(phone) || System.currentTimeMillis() > (Long) r[1]) return false;
        regTokens.remove(token);
        return true;
    }

    public JsonObject register(String phone, String nick, String password) {
        String id = "U" + (++nextId);
        JsonObject u = o("ID", id, "Phone", phone, "Hash", hash(password), "Name", nick, "Sex", "", "Discribe", null,
                "HeadPortrait", "img/head/default.png");
        users.put(id, u);
        notice(id, "欢迎注册，" + nick + "！");
        return u;
    }

    void notice(String userId, String text) { notices.add(o("UserID", userId, "Content", text, "Time", now())); }

    // ---- analysts ----

    boolean follows(String uid, String analystId) { return uid != null && follows.contains(uid + "|" + analystId); }

    int replyNum(String analystId) {
        int n = 0;
        for (JsonObject q : questions.values())
            for (JsonElement a : q.getAsJsonArray("Answers")) if (analystId.equals(s(a.getAsJsonObject(), "AnalystID"))) n++;
        return n;
    }

    String analystName(String id) { return s(analysts.get(id), "Name"); }

    String head(String analystId) { return s(analysts.get(analystId), "HeadPhoto"); }

    // ---- questions ----

    JsonObject ask(String uid, String content, String expertId) {
        String id = String.valueOf(++nextId);
        JsonObject q = o("ID", id, "UserID", uid, "ExpertID", expertId, "Content", content, "Time", now(), "Answers", new JsonArray());
        questions.put(id, q);
        return q;
    }

    /** An analyst answers a question (there is no analyst-facing endpoint; tests and the seed use this). */
    public synchronized void answer(String questionId, String analystId, String content) {
        JsonObject q = questions.get(questionId);
        q.getAsJsonArray("Answers").add(o("AnalystID", analystId, "Content", content, "Time", now()));
        notice(s(q, "UserID"), "您的问题已有分析师回答。");
    }

    static JsonObject lastAnswer(JsonObject q) {
        JsonArray a = q.getAsJsonArray("Answers");
        return a.size() == 0 ? null : a.get(a.size() - 1).getAsJsonObject();
    }

    /** Answered questions, most recently answered first. */
    List<JsonObject> answered() {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject q : questions.values()) if (lastAnswer(q) != null) l.add(q);
        l.sort(Comparator.comparing((JsonObject q) -> s(lastAnswer(q), "Time")).reversed());
        return l;
    }

    // ---- combinations ----

    /** A combination with its computed figures: positions, records (newest first), income, run days, status. */
    JsonObject calc(JsonObject c) {
        Map<String, double[]> pos = new LinkedHashMap<>(); // code -> positions %, average cost
        double realized = 0;
        List<JsonObject> recs = new ArrayList<>();
        for (JsonElement e : c.getAsJsonArray("Records")) {
            JsonObject r = e.getAsJsonObject();
            String code = s(r, "Code");
            double price = Double.parseDouble(s(r, "Price")), ch = i(r, "Change");
            double[] p = pos.computeIfAbsent(code, k -> new double[2]);
            if (i(r, "Statu") == 1) {
                p[1] = (p[0] * p[1] + ch * price) / (p[0] + ch);
                p[0] += ch;
            } else {
                ch = Math.min(ch, p[0]);
                realized += ch * (price / p[1] - 1);
                p[0] -= ch;
            }
            recs.add(0, stockKeys(code, o("Statu", i(r, "Statu"), "Price", s(r, "Price"), "Time", s(r, "Time"),
                    "Positions", fmt(p[0]), "ChangedPositions", fmt(ch), "StockNum", s(r, "StockNum"))));
        }
        double income = realized;
        List<JsonObject> present = new ArrayList<>();
        for (Map.Entry<String, double[]> x : pos.entrySet()) {
            double[] p = x.getValue();
            if (p[0] <= 0) continue;
            double now = market.price(x.getKey());
            income += p[0] * (now / p[1] - 1);
            present.add(stockKeys(x.getKey(), o("Price", Market.f2(now), "Cost", Market.f2(p[1]), "Positions", fmt(p[0]),
                    "ProfitOrLoss", Market.f2((now / p[1] - 1) * 100))));
        }
        int deadline = i(c, "Deadline"), start = i(c, "Start"), run = Math.min(start, deadline);
        LocalDate from = today().minusDays(start);
        int status = run >= deadline ? 1 : income >= Double.parseDouble(s(c, "TargetIncome")) ? 2 : 0;
        return o("income", income, "RunDays", run, "Startime", from.toString(), "Endtime", from.plusDays(deadline).toString(),
                "Status", status, "MonthIncome", Market.f2(income * 30 / Math.max(run, 1)) + "%", "records", recs, "present", present);
    }

    JsonObject stockKeys(String code, JsonObject o) {
        Market.Inst st = market.stock(code);
        return put(o, "StockName", st == null ? code : st.name, "StockCode", code, "StockMarket", st == null ? "" : st.market);
    }

    static String fmt(double v) { return v == Math.rint(v) ? String.valueOf((long) v) : Market.f2(v); }

    double income(JsonObject c) { return calc(c).get("income").getAsDouble(); }

    List<JsonObject> combosByIncome() {
        List<JsonObject> l = new ArrayList<>(combos.values());
        Map<JsonObject, Double> inc = new HashMap<>();
        for (JsonObject c : l) inc.put(c, income(c));
        l.sort(Comparator.comparing((JsonObject c) -> inc.get(c)).reversed());
        return l;
    }

    /** Trades of all combinations, newest first, with the combination's id and analyst. */
    List<JsonObject> allRecords() {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject c : combos.values())
            for (JsonElement r : calc(c).getAsJsonArray("records"))
                l.add(put(r.getAsJsonObject(), "CombinationsID", s(c, "ID"), "AnalystID", s(c, "AnalystID")));
        return newestFirst(l);
    }

    // ---- collections ----

    boolean collected(String uid, String id, int state) {
        for (String[] c : collects) if (c[0].equals(uid) && c[1].equals(id) && c[2].equals(String.valueOf(state))) return true;
        return false;
    }

    void collect(String uid, String id, int state) {
        if (!collected(uid, id, state)) collects.add(0, new String[]{uid, id, String.valueOf(state)});
    }

    void uncollect(String uid, String id, String state) {
        collects.removeIf(c -> c[0].equals(uid) && c[1].equals(id) && c[2].equals(state));
    }

    // ---- chat ----

    boolean creator(String roomId, String uid) {
        JsonObject r = rooms.get(roomId), u = users.get(uid);
        return r != null && u != null && s(r, "AnalysisID").equals(s(u, "AnalystID"));
    }

    /** Stores a chat message and returns it as the frame the app reads. */
    JsonObject addChat(String roomId, String uid, String text) {
        JsonObject m = o("Room", roomId, "UserID", uid, "Content", text, "Time", LocalDateTime.now(market.clock).withNano(0).toString().replace('T', ' '),
                "Creator", creator(roomId, uid));
        chat.add(m);
        return m;
    }

    JsonObject chatFrame(JsonObject m, int online) {
        JsonObject u = users.get(s(m, "UserID"));
        String t = s(m, "Time"), head = u.has("AnalystID") ? head(s(u, "AnalystID")) : s(u, "HeadPortrait");
        return o("Type", 0, "OnlineNum", online, "Name", s(u, "Name"), "HeadPhoto", head, "Date", t.substring(0, 10),
                "Time", t.substring(11, 16), "MessageContent", s(m, "Content"), "IsCreater", b(m, "Creator"),
                "IsReply", false, "ReplyName", "", "ReplyMessage", "", "ReplyTime", t.substring(0, 16));
    }
}
