/*
 * Robolectric tests that open the live rooms through the app and compare what they show with the
 * same ReplacementServer answers, fetched directly over HTTP with post and json. Room activities
 * expose their LiveChatView presenter, and connected reports whether its WebSocket is open. Each
 * presenter, and each extra WebSocketClient made by socket, is kept in rooms or sockets so that
 * closeSockets shuts it after every test. Extra sockets act as other chat clients, either a guest
 * or the host logged in by cookie. Frames can also be fed straight into a presenter's client with
 * onMessage to test how each frame type is sorted. Navigation is checked with started, which
 * drains the application's started-activity queue.
 */
package com.talnovio.lizijinfu_project.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talnovio.lizijinfu_project.AppTestSupport;
import com.talnovio.lizijinfu_project.R;
import com.talnovio.lizijinfu_project.callback.ui.LiveChatView;
import com.talnovio.lizijinfu_project.user.ApiUrls;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.drafts.Draft_17;
import org.java_websocket.handshake.ServerHandshake;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import server.ReplacementServer;

import static com.talnovio.lizijinfu_project.AppTestSupport.allText;
import static com.talnovio.lizijinfu_project.AppTestSupport.text;
import static com.talnovio.lizijinfu_project.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Live jobs 30-34 from the live tab, then the chat rules. */
@RunWith(RobolectricTestRunner.class)
public class LiveJobsTest {
    private ReplacementServer server;
    /**
     * Presenters of every room a test opened; closeSockets closes their sockets so no connection
     * lasts past the test.
     */
    private final List<LiveChatView> rooms = new ArrayList<>();
    /**
     * Clients made by socket, closed blocking after each test.
     */
    private final List<WebSocketClient> sockets = new ArrayList<>();

    @Before
    public void setUp() {
        server = AppTestSupport.server();
    }

    @After
    public void closeSockets() throws Exception {
        for (LiveChatView p : rooms) p.closeSocket();
        for (WebSocketClient w : sockets) w.closeBlocking();
    }

    // ---- jobs ----

    @Test
    public void liveTabListsTheOpenVideoAndTextRoomsAndOpensTheBanner() throws Exception {
        View root = liveTab().getWindow().getDecorView();
        // The server's own room list is the reference; its model holds the video rooms, the text
        // rooms and the banners.
        JsonObject model = json(post("api/liveRoomAllList", "")).getAsJsonObject("model");
        String shown = allText(root);
        // Each video room must show its name, summary and online count in the form allText gives
        // for its row; text rooms show a participant count instead.
        model.getAsJsonArray("VedioLiveList").forEach(e -> assertTrue(shown.contains(s(e, "Name") + " | " + s(e, "Summary")
                + " | 在线" + s(e, "ParticipationNum") + "人")));
        model.getAsJsonArray("LiveRoomList").forEach(e -> assertTrue(shown.contains(s(e, "Name") + " | " + s(e, "Summary")
                + " | " + s(e, "ParticipationNum") + "人参与")));
        assertFalse(shown.contains("李思涵周末复盘")); // 904 is closed

        // Tapping the banner opens WebActivity, whose EXTRA_TYPE array carries the banner URL at
        // index 1.
        root.findViewById(R.id.iv_adview_fragmentthelive).performClick();
        Intent web = started(WebActivity.class);
        assertEquals(s(model.getAsJsonArray("BannerList").get(0), "Url"), web.getStringArrayExtra(WebActivity.EXTRA_TYPE)[1]);
    }

    /** With no banner the rooms are still listed. */
    @Test
    public void liveTabWithoutABannerStillListsTheRooms() {
        // Swaps the live banners for an empty array and puts the originals back in finally, so
        // later tests still see them.
        JsonArray live = server.store.banners.remove("live").getAsJsonArray();
        server.store.banners.add("live", new JsonArray());
        try {
            assertTrue(allText(liveTab().getWindow().getDecorView()).contains("王明远午间直播"));
        } finally {
            server.store.banners.add("live", live);
        }
    }

    @Test
    public void videoRoomShowsHostVideoAdvertsTickerAndGifts() throws Exception {
        LiveVideoActivity video = videoRoom();
        // The video room's server model for ID 901 is the reference for the gift count, the stream
        // URL and the host's user id.
        JsonObject m = json(post("api/vedioLiveRoom", "ID=901")).getAsJsonObject("model");
        assertEquals(s(m, "GifeNum"), text(video, R.id.tv_gift_number_livevideo));
        assertEquals(s(m, "VedioURL"), video.videoPlayer.getUrl());
        // The advert image loads asynchronously, so the test waits for its drawable instead of
        // checking at once.
        waitFor(() -> video.<android.widget.ImageView>findViewById(R.id.iv_ad_livevideo2).getDrawable() != null, 5_000);

        // the index ticker starts at 上证指数 and moves on to the next index
        waitFor(() -> text(video, R.id.tv_index1_livevideo).equals("上证指数"), 5_000);
        // Allows up to 8 s for the ticker to move from the first index to the second.
        waitFor(() -> text(video, R.id.tv_index1_livevideo).equals("深证成指"), 8_000);

        video.findViewById(R.id.iv_gift2_livevideo).performClick();
        // One tap on a gift must start exactly one flight, counted by reading the view's private
        // flights list.
        assertEquals(1, flights(video.divergeView));

        video.findViewById(R.id.ll_splendiduser_livevideo).performClick();
        // Tapping the host block opens AnalystsActivity with the host's UserID at index 0 of
        // analystsKey.
        assertEquals(s(m, "UserID"), started(AnalystsActivity.class).getStringArrayExtra(AnalystsActivity.analystsKey)[0]);
    }

    @Test
    public void chatInTheVideoRoomSendsReceivesAndCountsWhoIsOnline() throws Exception {
        // register returns the new user's id, which is compared with the stored chat record below.
        String id = register("13112000001", "小周");
        AppTestSupport.logIn("13112000001", "123456");
        LiveVideoActivity video = videoRoom();

        // a guest joins and leaves: the header shows the server's online count
        String[] last = new String[1];
        // The guest connects without a cookie, and socket returns only after a first frame has
        // arrived; that frame's OnlineNum already counts the guest.
        WebSocketClient guest = socket("901", null, last);
        int online = json(last[0]).get("OnlineNum").getAsInt();
        waitFor(() -> text(video, R.id.tv_number_of_people_livevideo).equals("" + online), 5_000);
        guest.closeBlocking();
        // Once the guest has closed, the header must show one less than before.
        waitFor(() -> text(video, R.id.tv_number_of_people_livevideo).equals("" + (online - 1)), 5_000);

        video.findViewById(R.id.iv_chata_livevideo).performClick();
        video.chatEditText.setText("今天能买吗");
        video.findViewById(R.id.tv_send_livevideo).performClick();
        // A successful send clears the input.
        assertEquals("", video.chatEditText.getText().toString());
        View chat = video.findViewById(R.id.rcv_interaction_livevideo);
        // The row must read nickname, an HH:mm time and the message, followed by whatever the row
        // shows after the separator.
        waitFor(() -> allText(chat).matches("小周 \\d\\d:\\d\\d 今天能买吗 \\| .*"), 5_000);
        JsonObject kept = server.store.chat.get(server.store.chat.size() - 1);
        // Room, sender id and content are joined into one string so a failure shows all three.
        assertEquals("901|" + id + "|今天能买吗", s(kept, "Room") + "|" + s(kept, "UserID") + "|" + s(kept, "Content"));
    }

    @Test
    public void textRoomShowsHostViewpointsInteractionCombinationsAndTicker() throws Exception {
        register("13112000002", "小吴");
        AppTestSupport.logIn("13112000002", "123456");
        MainActivity main = liveTab();
        clickRow(main.getWindow().getDecorView(), "王明远图文直播");
        LiveCharacterActivity room = AppTestSupport.next(LiveCharacterActivity.class, 5_000);
        // Registered so the room's socket is closed after the test.
        rooms.add(room.presenter);
        View viewpoints = room.findViewById(R.id.rv_viewpoint);
        // The newest host viewpoint is element 0 of page 1 of the room's record list.
        String newest = s(json(post("api/teacherLiveChatRecordList", "LiveRoomID=902&page=1")).getAsJsonArray("list").get(0), "MessageContent");
        waitFor(() -> allText(viewpoints).contains(newest), 5_000);
        waitFor(() -> connected(room.presenter), 5_000);

        // the host posts from elsewhere: the viewpoint tab shows it on top
        socket("902", loginCookie("13900139000"), new String[1]).send("{'LiveRoomID':'902','InteractionID':null,'message':'午后关注量能'}");
        // The new viewpoint is expected at child 1 of the viewpoint list, the same position the
        // rules test reads.
        waitFor(() -> text(((ViewGroup) viewpoints).getChildAt(1), R.id.tv_content_item_viewpoint).equals("午后关注量能"), 5_000);
        // the user's own message goes to the interaction tab
        room.chatInput.setText("老师好");
        room.findViewById(R.id.tv_send_livecharacter).performClick();
        room.findViewById(R.id.rd_tabe_livecharacter2).performClick();
        // The user's own message must appear in the interaction list under their nickname and
        // never among the viewpoints.
        waitFor(() -> allText(room.findViewById(R.id.rv_interaction)).contains("小吴 "), 5_000);
        assertTrue(allText(room.findViewById(R.id.rv_interaction)).contains(" 老师好"));
        assertFalse(allText(viewpoints).contains("老师好"));

        room.findViewById(R.id.rd_tabe_livecharacter3).performClick();
        // The third tab hides the chat input.
        assertEquals(View.GONE, room.chatLayout.getVisibility());
        // The first entry of combination list A1, page 1, must appear in the deal list and open
        // its own details.
        JsonObject combo = json(post("api/investCombinationList", "ID=A1&Page=1")).getAsJsonArray("list").get(0).getAsJsonObject();
        waitFor(() -> allText(room.findViewById(R.id.rv_deal)).contains(s(combo, "CombinationsName")), 5_000);
        clickRow(room.findViewById(R.id.rv_deal), s(combo, "CombinationsName"));
        // CombinationDetailsActivity receives the combination ID at index 0 of its extra.
        assertEquals(s(combo, "ID"), started(CombinationDetailsActivity.class).getStringArrayExtra("CombinationDetails")[0]);

        waitFor(() -> text(room, R.id.tv_index1_livecharacter).equals("上证指数"), 5_000);
        room.findViewById(R.id.ll_index_livecharacter).performClick();
        // While the ticker shows the first index, tapping it opens the stock details for code
        // sh000001.
        assertEquals("sh000001", started(StockMarketDetailsActivity.class).getStringArrayExtra("StockMarketDetails")[0]);
    }

    @Test
    public void shareLiveRoomAnswersTheShareListener() throws Exception {
        LiveVideoActivity video = videoRoom();
        video.findViewById(R.id.share_livevideo).performClick();
        // The share button opens an AlertDialog whose first item is WEIXIN; choosing it must
        // produce the listener's success toast.
        android.app.AlertDialog panel = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("WEIXIN", panel.getListView().getAdapter().getItem(0));
        shadowOf(panel).clickOnItem(0);
        assertEquals("WEIXIN 分享成功啦", AppTestSupport.toast());
    }

    // ---- rules ----

    @Test
    public void chatFramesGoByTypeRepliesDropTheirPrefixAndAClosedRoomCloses() {
        // Builds the text room directly from newIntent with room 902 and combination list A1,
        // skipping the live tab.
        LiveCharacterActivity room = Robolectric.buildActivity(LiveCharacterActivity.class,
                LiveCharacterActivity.newIntent(RuntimeEnvironment.getApplication(), "902", "A1")).setup().get();
        rooms.add(room.presenter);
        waitFor(() -> connected(room.presenter), 5_000);
        // Today's ISO date, so a ReplyTime dated today is expected to show the today label
        // followed by the time.
        String day = java.time.LocalDate.now().toString();
        WebSocketClient client = room.presenter.getSocketClient();
        // A Type 0 frame from the host that is a reply goes to the viewpoints; its leading "@"
        // prefix is replaced by the reply label shown in the assertion.
        client.onMessage("{\"Type\":0,\"Name\":\"王明远\",\"HeadPhoto\":\"\",\"Date\":\"" + day + "\",\"Time\":\"10:00\","
                + "\"MessageContent\":\"@小李：可以关注\",\"IsCreater\":true,\"IsReply\":true,\"ReplyName\":\"小李\","
                + "\"ReplyMessage\":\"券商还能追吗\",\"ReplyTime\":\"" + day + " 09:58\"}");
        AppTestSupport.settle(100);
        View top = ((ViewGroup) room.findViewById(R.id.rv_viewpoint)).getChildAt(1);
        assertEquals("回复 小李：可以关注", text(top, R.id.tv_content_item_viewpoint));
        assertEquals("小李 |  今天 09:58 | 券商还能追吗", text(top, R.id.tv_ReplyName_livecharacter) + " | "
                + text(top, R.id.tv_ReplyTime_livecharacter) + " | " + text(top, R.id.tv_ReplyMessage_livecharacter));
        // A Type 0 frame from someone other than the host goes to the interaction list, and the
        // Type 1 frame after it only carries an online count.
        client.onMessage("{\"Type\":0,\"Name\":\"小李\",\"HeadPhoto\":\"\",\"Date\":\"" + day + "\",\"Time\":\"10:01\","
                + "\"MessageContent\":\"谢谢\",\"IsCreater\":false,\"IsReply\":true,\"ReplyName\":\"王明远\"}");
        client.onMessage("{\"Type\":1,\"OnlineNum\":9}");
        AppTestSupport.settle(100);
        View chats = room.findViewById(R.id.rv_interaction);
        // find matches a TextView whose whole text is the given string; isShown also requires its
        // ancestors to be visible.
        assertTrue(find(chats, "小李 10:01 谢谢 回复 王明远").isShown());
        assertFalse(find(chats, "互动").isShown()); // a chat row shows no viewpoint block

        // room 904 is closed: the server answers the socket with Type -1
        LiveVideoActivity closed = Robolectric.buildActivity(LiveVideoActivity.class,
                LiveVideoActivity.createIntent(room, "904")).setup().get();
        // The closed room's presenter is also registered so its socket is closed after the test.
        rooms.add(closed.presenter);
        // The server answers room 904 with a Type -1 frame, after which the activity finishes and
        // shows a toast.
        waitFor(closed::isFinishing, 5_000);
        assertTrue(org.robolectric.shadows.ShadowToast.showedToast("直播已经关闭"));
    }

    @Test
    public void sendingNeedsLoginAnEmptyMessageIsNotSentAndTheHeartbeatIsIgnored() throws Exception {
        // The controller is kept so the test can pause and resume the same activity around logging
        // in.
        org.robolectric.android.controller.ActivityController<LiveVideoActivity> c = Robolectric.buildActivity(
                LiveVideoActivity.class, LiveVideoActivity.createIntent(RuntimeEnvironment.getApplication(), "901")).setup();
        LiveVideoActivity video = c.get();
        rooms.add(video.presenter);
        waitFor(() -> connected(video.presenter), 5_000);
        // Baseline for counting stored chat records.
        int stored = server.store.chat.size();

        // logged out: sending opens the login screen and drops the socket and the heartbeat
        video.chatEditText.setText("hello");
        video.findViewById(R.id.tv_send_livevideo).performClick();
        started(LoginActivity.class);
        // Handler message 5 is the heartbeat; after the redirect to login there is neither a
        // socket nor a pending heartbeat.
        assertTrue(video.presenter.getSocketClient() == null && !video.presenter.getHandler().hasMessages(5));

        // back from logging in, the room connects again with the session cookie
        String id = register("13112000003", "小郑");
        // Pausing before login and resuming after makes the room reconnect through its resume path
        // with the new session cookie.
        c.pause();
        AppTestSupport.logIn("13112000003", "123456");
        c.resume();
        waitFor(() -> connected(video.presenter), 5_000);
        // An empty message is sent through the same button but must not reach the server.
        video.chatEditText.setText("");
        video.findViewById(R.id.tv_send_livevideo).performClick();
        // the heartbeat (a space every 10 s) keeps going and is neither stored nor shown
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(10));
        AppTestSupport.settle(300);
        assertTrue(video.presenter.getHandler().hasMessages(5) && connected(video.presenter));
        // Neither the empty message nor the heartbeat added a stored record or a visible row.
        assertEquals(stored, server.store.chat.size());
        assertEquals("", allText(video.findViewById(R.id.rcv_interaction_livevideo)));

        // the video room sends the text unescaped; it arrives whole
        video.chatEditText.setText("it's 600519");
        video.findViewById(R.id.tv_send_livevideo).performClick();
        // The message with an apostrophe must be stored as typed under the sender's id.
        waitFor(() -> server.store.chat.size() == stored + 1, 5_000);
        assertEquals(id + "|it's 600519", s(server.store.chat.get(stored), "UserID") + "|" + s(server.store.chat.get(stored), "Content"));
    }

    // ---- helpers ----

    private static MainActivity liveTab() {
        // Child 2 of the indicator is the live tab; the wait ends when a text room row, which
        // carries the participant suffix, has been shown.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.tabmain_indicator)).getChildAt(2).performClick();
        waitFor(() -> allText(main.getWindow().getDecorView()).contains("人参与"), 10_000);
        return main;
    }

    /** Live tab -> the video row of room 901, until the room has its host and its socket. */
    private LiveVideoActivity videoRoom() {
        // Opens room 901 by clicking the row with that title on the live tab.
        MainActivity main = liveTab();
        clickRow(main.getWindow().getDecorView(), "王明远午间直播");
        LiveVideoActivity video = AppTestSupport.next(LiveVideoActivity.class, 5_000);
        rooms.add(video.presenter);
        // Waits for both the host's name and an open socket, then settles a little more so the
        // other loads can land.
        waitFor(() -> text(video, R.id.tv_name_livevideo).equals("王明远") && connected(video.presenter), 5_000);
        AppTestSupport.settle(200);
        return video;
    }

    private static boolean connected(LiveChatView p) {
        // Open means the presenter holds a client whose ready state is OPEN; a dropped client
        // counts as not connected.
        return p.getSocketClient() != null && p.getSocketClient().getReadyState() == org.java_websocket.WebSocket.READYSTATE.OPEN;
    }

    private static Intent started(Class<? extends Activity> type) {
        // Pops started intents until one targets the requested activity; intents for other screens
        // before it are discarded.
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        while (!type.getName().equals(i.getComponent().getClassName())) {
            i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        return i;
    }

    /** Clicks the list row that shows the text. */
    private static void clickRow(View root, String text) {
        // Climbs from the matched TextView to the direct child of a RecyclerView, which is the
        // row, and clicks that row.
        View v = find(root, text);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        v.performClick();
    }

    private static View find(View v, String text) {
        // Depth-first search that returns the first exact text match, or null when no TextView
        // matches.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), text);
            if (f != null) return f;
        }
        return null;
    }

    private static int flights(View diverge) throws Exception {
        // Reads the view's private flights list by reflection, because the view offers no count of
        // its own.
        java.lang.reflect.Field f = diverge.getClass().getDeclaredField("flights");
        f.setAccessible(true);
        return ((List<?>) f.get(diverge)).size();
    }

    /** A socket of another chat client; last keeps the latest frame it got. */
    private WebSocketClient socket(String room, String cookie, String[] last) throws Exception {
        Map<String, String> headers = new HashMap<>();
        if (cookie != null) headers.put("Cookie", cookie);
        // Opens the chat URL for the room with a 5 s connect timeout and, when given, the Cookie
        // header; each frame received overwrites last[0].
        WebSocketClient w = new WebSocketClient(URI.create(ApiUrls.liveChatUrl + room), new Draft_17(), headers, 5_000) {
            @Override public void onOpen(ServerHandshake h) { }
            @Override public void onMessage(String m) { last[0] = m; }
            @Override public void onClose(int code, String reason, boolean remote) { }
            @Override public void onError(Exception e) { }
        };
        sockets.add(w);
        // Blocks until the handshake ends, then waits for the first frame so callers can read it
        // at once.
        assertTrue(w.connectBlocking());
        waitFor(() -> last[0] != null, 5_000);
        return w;
    }

    /** A user of this issue's own; gives its id. */
    private String register(String phone, String nick) {
        // Registers while holding the store's monitor, returning the ID field of the new user.
        synchronized (server.store) {
            return s(server.store.register(phone, nick, "123456"), "ID");
        }
    }

    private String loginCookie(String phone) throws Exception {
        // Logs in over plain HTTP; reading and closing the body completes the exchange before the
        // headers are read.
        HttpURLConnection c = connect("api/login", "Username=" + phone + "&Password=123456");
        c.getInputStream().close();
        // Keeps only the name=value pair before the first ";" of Set-Cookie, in the form a Cookie
        // header needs.
        return c.getHeaderField("Set-Cookie").replaceFirst(";.*", "");
    }

    private String post(String path, String body) throws Exception {
        // Posts the form body and decodes the whole response as UTF-8.
        return new String(connect(path, body).getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    private HttpURLConnection connect(String path, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        // Enabling output and writing the body makes the request a form-encoded POST.
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        c.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
        return c;
    }

    private static JsonObject json(String s) {
        return JsonParser.parseString(s).getAsJsonObject();
    }

    private static String s(com.google.gson.JsonElement o, String key) {
        // Fails with an exception when the key is missing or the element is not an object.
        return o.getAsJsonObject().get(key).getAsString();
    }
}
