// Replacement backend (test code): quotes, minute series and K-lines computed from each instrument's seed price.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Clock;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

/**
 * A deterministic market: every instrument walks (mean-reverting, seeded by its code) from a fixed
 * first day to the current trading day; each day's minutes are a bridge from its open to its close.
 * Trading days are Monday to Friday, in China time; the day counts from its opening minute.
 */
public final class Market {
    static final ZoneId ZONE = ZoneId.of("Asia/Shanghai");
    static final LocalDate EPOCH = LocalDate.of(2006, 1, 2);
    static final DateTimeFormatter YMD = DateTimeFormatter.ofPattern("yyyyMMdd"), HM = DateTimeFormatter.ofPattern("HHmm");

    /** The clock of the market; a test may fix it. */
    public Clock clock = Clock.system(ZONE);
    final Map<String, Inst> stocks = new LinkedHashMap<>(), indexes = new LinkedHashMap<>();

    static final class Inst {
        String code, market, name, py;
        double base;
        boolean index;
        LocalDate builtFor;
        List<double[]> days = new ArrayList<>(); // per trading day: epochDay, open, close, high, low, volume(lots)

        String prefixed() { return market + code; }
    }

    void add(JsonObject seed, boolean index) {
        Inst i = new Inst();
        i.code = seed.get("code").getAsString();
        i.market = seed.get("market").getAsString();
        i.name = seed.get("name").getAsString();
        i.py = seed.has("py") ? seed.get("py").getAsString() : "";
        i.base = seed.get("price").getAsDouble();
        i.index = index;
        (index ? indexes : stocks).put(i.code, i);
    }

    Inst stock(String code) { return code == null ? null : stocks.get(code); }

    Inst index(String code) {
        if (code == null) return null;
        return indexes.get(code.replaceFirst("^(sh|sz)", ""));
    }

    LocalDateTime now() { return LocalDateTime.now(clock); }

    /**
     * Only Saturday and Sunday are skipped. Exchange holidays therefore still get a trading day
     * with bars and minutes here, unlike the real Shanghai, Shenzhen and Hong Kong calendars.
     */
    static boolean weekday(LocalDate d) { return d.getDayOfWeek().getValue() <= 5; }

    static LocalDate prevTradingDay(LocalDate d) {
        do d = d.minusDays(1); while (!weekday(d));
        return d;
    }

    /** The trading day whose data is current: today from 09:30 on a weekday, else the one before. */
    LocalDate tradingDay() {
        LocalDateTime n = now();
        LocalDate d = n.toLocalDate();
        if (weekday(d) && !n.toLocalTime().isBefore(LocalTime.of(9, 30))) return d;
        return prevTradingDay(d);
    }

    static List<LocalTime> slots(Inst i) {
        List<LocalTime> s = new ArrayList<>();
        boolean hk = "hk".equals(i.market);
        for (LocalTime t = LocalTime.of(9, 30); !t.isAfter(LocalTime.of(hk ? 12 : 11, hk ? 0 : 30)); t = t.plusMinutes(1)) s.add(t);
        for (LocalTime t = LocalTime.of(13, 0); !t.isAfter(LocalTime.of(hk ? 16 : 15, 0)); t = t.plusMinutes(1)) s.add(t);
        return s;
    }

    double round(Inst i, double p) {
        double m = i.base < 1 ? 1000 : 100;
        return Math.round(p * m) / m;
    }

    String f(Inst i, double p) { return String.format(Locale.US, i.base < 1 ? "%.3f" : "%.2f", p); }

    static String f2(double v) { return String.format(Locale.US, "%.2f", v); }

    /** Daily bars from EPOCH to the current trading day (the last one complete, see minutes for "now"). */
    synchronized List<double[]> days(Inst i) {
        LocalDate last = tradingDay();
        if (last.equals(i.builtFor)) return i.days;
        Random r = new Random((i.index ? "idx" : "stk").hashCode() * 31L + i.code.hashCode());
        double logBase = Math.log(i.base), lp = logBase, close = i.base, sigma = i.index ? 0.009 : 0.018;
        double vol = i.index ? 2.0e8 : 3.0e5;
        List<double[]> out = new ArrayList<>();
        for (LocalDate d = EPOCH; !d.isAfter(last); d = d.plusDays(1)) {
            if (!weekday(d)) continue;
            double open = round(i, close * Math.exp(0.004 * r.nextGaussian()));
            lp += sigma * r.nextGaussian() - 0.04 * (lp - logBase);
            double c = round(i, Math.exp(lp));
            double hi = round(i, Math.max(open, c) * (1 + 0.006 * Math.abs(r.nextGaussian())));
            double lo = round(i, Math.min(open, c) * (1 - 0.006 * Math.abs(r.nextGaussian())));
            out.add(new double[]{d.toEpochDay(), open, c, hi, lo, Math.floor(vol * (0.5 + r.nextDouble()))});
            close = c;
        }
        i.days = out;
        i.builtFor = last;
        return out;
    }

    /** One day's minutes: {price, volume(shares), amount} per slot, all slots of the session. */
    List<double[]> minutesOf(Inst i, double[] day) {
        List<LocalTime> slots = slots(i);
        int n = slots.size();
        Random r = new Random(i.code.hashCode() * 131L + (long) day[0]);
        double[] w = new double[n], wt = new double[n];
        double sumW = 0, maxB = 1e-9;
        for (int t = 1; t < n; t++) w[t] = w[t - 1] + r.nextGaussian();
        for (int t = 0; t < n; t++) {
            w[t] -= w[n - 1] * t / (n - 1);
            maxB = Math.max(maxB, Math.abs(w[t]));
            wt[t] = 0.5 + r.nextDouble() + (t < 15 || t > n - 15 ? 1 : 0);
            sumW += wt[t];
        }
        double scale = (day[3] - day[4]) * 0.35 / maxB;
        List<double[]> out = new ArrayList<>();
        for (int t = 0; t < n; t++) {
            double p = day[1] + (day[2] - day[1]) * t / (n - 1) + w[t] * scale;
            p = round(i, Math.min(day[3], Math.max(day[4], p)));
            double v = Math.floor(day[5] * wt[t] / sumW) * 100;
            out.add(new double[]{p, v, p * v});
        }
        return out;
    }

    /** How many minutes of the day have passed (all of them for a past day). */
    int passed(Inst i, double[] day) {
        LocalDateTime n = now();
        List<LocalTime> s = slots(i);
        if ((long) day[0] != n.toLocalDate().toEpochDay()) return s.size();
        int k = 0;
        while (k < s.size() && !s.get(k).isAfter(n.toLocalTime())) k++;
        return Math.max(1, k);
    }

    /** The current day so far: open, now, high, low, volume(shares), amount, yesterday's close. */
    double[] live(Inst i) {
        List<double[]> d = days(i);
        double[] day = d.get(d.size() - 1);
        List<double[]> m = minutesOf(i, day);
        int k = passed(i, day);
        double hi = 0, lo = Double.MAX_VALUE, v = 0, a = 0;
        for (int t = 0; t < k; t++) {
            double[] x = m.get(t);
            hi = Math.max(hi, x[0]);
            lo = Math.min(lo, x[0]);
            v += x[1];
            a += x[2];
        }
        return new double[]{day[1], m.get(k - 1)[0], hi, lo, v, a, d.get(d.size() - 2)[2]};
    }

    /** The quote's time: now during today's session, else the close of the trading day. */
    String timeText(Inst i) {
        LocalDateTime n = now();
        LocalTime close = LocalTime.of("hk".equals(i.market) ? 16 : 15, 0);
        boolean today = tradingDay().equals(n.toLocalDate()) && n.toLocalTime().isBefore(close);
        return (today ? n.toLocalTime().withNano(0) : close).format(DateTimeFormatter.ISO_LOCAL_TIME);
    }

    JsonObject indexQuote(Inst i) {
        double[] q = live(i);
        return Store.o("code", i.prefixed(), "name", i.name, "nowPrice", f(i, q[1]), "diff_money", f(i, q[1] - q[6]),
                "diff_rate", f2((q[1] - q[6]) * 100 / q[6]), "time", timeText(i), "todayOpenPrice", f(i, q[0]),
                "maxPrice", f(i, q[2]), "minPrice", f(i, q[3]), "yestodayClosePrice", f(i, q[6]),
                "tradeNum", String.valueOf((long) (q[4] / 100)), "tradeAmount", String.valueOf((long) q[5]));
    }

    JsonArray indexList() {
        JsonArray a = new JsonArray();
        for (Inst i : indexes.values()) a.add(indexQuote(i));
        return a;
    }

    /** The quote of one stock with its order book; an unknown code gives zeros. */
    JsonObject stockMarket(String code) {
        Inst i = stock(code);
        double[] q = i == null ? new double[7] : live(i);
        if (i == null) {
            i = new Inst();
            i.code = code;
            i.market = code.length() == 5 ? "hk" : code.startsWith("6") ? "sh" : "sz";
            i.name = "--";
            i.base = 10;
        }
        JsonObject o = Store.o("code", code, "date", tradingDay().toString(), "time", timeText(i));
        Store.put(o, "name", i.name, "market", i.market, "nowPrice", f(i, q[1]), "diff_money", f(i, q[1] - q[6]),
                "diff_rate", q[6] == 0 ? "0.00" : f2((q[1] - q[6]) * 100 / q[6]), "openPrice", f(i, q[0]),
                "todayMax", f(i, q[2]), "todayMin", f(i, q[3]), "closePrice", f(i, q[6]),
                "tradeNum", String.valueOf((long) (q[4] / 100)), "tradeAmount", String.valueOf((long) q[5]));
        // The order book is made up, unlike a real book of resting orders. Bids step down one tick
        // at a time from the current price, and asks start one tick above it. Each size is a
        // random multiple of 100, from 100 to 30000, seeded by the day's volume and the code, so
        // the sizes change only as the volume grows.
        Random r = new Random((long) q[4] + code.hashCode());
        double tick = i.base < 1 ? 0.001 : 0.01;
        for (int k = 1; k <= 5; k++) {
            boolean zero = q[1] == 0;
            o.addProperty("buy" + k + "_m", f(i, zero ? 0 : q[1] - tick * k));
            o.addProperty("sell" + k + "_m", f(i, zero ? 0 : q[1] + tick * (k - 1) + tick));
            o.addProperty("buy" + k + "_n", String.valueOf(zero ? 0 : (1 + r.nextInt(300)) * 100));
            o.addProperty("sell" + k + "_n", String.valueOf(zero ? 0 : (1 + r.nextInt(300)) * 100));
        }
        return o;
    }

    /** Quote row for the favourites list: the requested code, unprefixed. */
    JsonObject listQuote(String code) {
        Inst i = stock(code);
        if (i == null) return Store.o("code", code, "name", "", "market", "", "nowPrice", "", "diff_rate", "");
        double[] q = live(i);
        return Store.o("code", code, "name", i.name, "market", i.market, "nowPrice", f(i, q[1]),
                "diff_money", f(i, q[1] - q[6]), "diff_rate", f2((q[1] - q[6]) * 100 / q[6]));
    }

    double price(String code) {
        Inst i = stock(code);
        return i == null ? 0 : live(i)[1];
    }

    /** Minute series of the last 1 or 5 trading days, newest first. */
    JsonObject minutes(Inst i, int nDays) {
        JsonArray list = new JsonArray();
        if (i != null) {
            List<double[]> d = days(i);
            List<LocalTime> slots = slots(i);
            for (int k = 0; k < nDays; k++) {
                double[] day = d.get(d.size() - 1 - k);
                List<double[]> m = minutesOf(i, day);
                int n = passed(i, day);
                JsonArray pts = new JsonArray();
                double v = 0, a = 0;
                for (int t = 0; t < n; t++) {
                    double[] x = m.get(t);
                    v += x[1];
                    a += x[2];
                    pts.add(Store.o("time", slots.get(t).format(HM), "nowPrice", f(i, x[0]),
                            "volume", String.valueOf((long) x[1]), "avgPrice", f(i, v == 0 ? x[0] : a / v)));
                }
                list.add(Store.o("date", LocalDate.ofEpochDay((long) day[0]).format(YMD),
                        "yestclose", f(i, d.get(d.size() - 2 - k)[2]), "minuteList", pts));
            }
        }
        return body("dataList", list);
    }

    /** K-line bars (day, week or month) from beginDay to now, newest first; at least one bar. */
    JsonObject kline(Inst i, LocalDate begin, String period) {
        JsonArray list = new JsonArray();
        if (i != null) {
            List<double[]> d = days(i);
            double[] lv = live(i);
            List<double[]> bars = new ArrayList<>(); // date, o, c, h, l, v
            LocalDate key = null;
            for (int k = 0; k < d.size(); k++) {
                double[] x = d.get(k);
                LocalDate day = LocalDate.ofEpochDay((long) x[0]);
                if (k == d.size() - 1) x = new double[]{x[0], lv[0], lv[1], lv[2], lv[3], Math.floor(lv[4] / 100)};
                LocalDate p = "week".equals(period) ? day.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY))
                        : "month".equals(period) ? day.withDayOfMonth(1) : day;
                if (!p.equals(key)) {
                    bars.add(x.clone());
                    key = p;
                } else {
                    double[] b = bars.get(bars.size() - 1);
                    b[0] = x[0];
                    b[2] = x[2];
                    b[3] = Math.max(b[3], x[3]);
                    b[4] = Math.min(b[4], x[4]);
                    b[5] += x[5];
                }
            }
            for (int k = bars.size() - 1; k >= 0; k--) {
                double[] b = bars.get(k);
                if (list.size() > 0 && begin != null && LocalDate.ofEpochDay((long) b[0]).isBefore(begin)) break;
                list.add(Store.o("time", LocalDate.ofEpochDay((long) b[0]).format(YMD), "open", f(i, b[1]),
                        "close", f(i, b[2]), "max", f(i, b[3]), "min", f(i, b[4]), "volumn", String.valueOf((long) b[5])));
            }
        }
        if (list.size() == 0) {
            String t = tradingDay().format(YMD);
            list.add(Store.o("time", t, "open", "0", "close", "0", "max", "0", "min", "0", "volumn", "0"));
        }
        return body("dataList", list);
    }

    /** Look-up by code prefix (stockid) or by name / pinyin initials / code (name). */
    JsonObject search(String stockid, String name) {
        JsonArray list = new JsonArray();
        String key = stockid != null ? stockid : name == null ? "" : name.trim();
        if (!key.isEmpty()) {
            for (Inst i : stocks.values()) {
                boolean hit = i.code.startsWith(key) || stockid == null
                        && (i.name.contains(key) || i.py.startsWith(key.toUpperCase(Locale.ROOT)));
                if (hit && list.size() < 20) list.add(Store.o("code", i.code, "name", i.name, "market", i.market));
            }
        }
        return body("list", list);
    }

    /** Constituents of an index node sorted by change percent or volume. */
    JsonObject ranking(String node, String sort, boolean asc, int num) {
        List<Object[]> rows = new ArrayList<>();
        for (Inst i : stocks.values()) {
            boolean in = "zhishu_000001".equals(node) ? "sh".equals(i.market)
                    : "cyb".equals(node) ? i.code.startsWith("300")
                    : "sz".equals(i.market) && !i.code.startsWith("300");
            if (!in) continue;
            double[] q = live(i);
            rows.add(new Object[]{i, q[1] - q[6], (q[1] - q[6]) * 100 / q[6], q[4]});
        }
        int col = "volume".equals(sort) ? 3 : 2;
        Comparator<Object[]> c = Comparator.comparingDouble(x -> (Double) x[col]);
        rows.sort(asc ? c : c.reversed());
        JsonArray list = new JsonArray();
        for (Object[] x : rows.subList(0, Math.min(num, rows.size()))) {
            Inst i = (Inst) x[0];
            list.add(Store.o("name", i.name, "code", i.code, "pricechange", f(i, (Double) x[1]), "changepercent", f2((Double) x[2])));
        }
        return Store.o("list", list);
    }

    static JsonObject body(String key, JsonElement v) {
        JsonObject b = new JsonObject();
        b.add(key, v);
        return Store.o("showapi_res_body", b);
    }
}
