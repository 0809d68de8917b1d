/*
 * Raises the version number in the server store's version record so the app sees a newer build,
 * then follows the update flow. The splash shows an optional update dialog, and ignoring it
 * continues to the main screen. Settings shows a red dot, and a check against an equal version
 * reports the app as current. A forced update starts a download through DownloadManager. The
 * download is completed by hand: the server's file is copied to the requested destination and the
 * completion broadcast is sent, first with a failed and then with a successful status. The finally
 * block puts back the version and the force flag so later tests see the record as it was.
 */
package com.talnovio.lizijinfu_project.view.activity;

import android.app.DownloadManager;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.google.gson.JsonObject;
import com.talnovio.lizijinfu_project.AppTestSupport;
import com.talnovio.lizijinfu_project.R;
import com.talnovio.lizijinfu_project.user.UserPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import server.ReplacementServer;

import static com.talnovio.lizijinfu_project.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Job 2: a newer version on the server, at the splash and from Settings; download and install. */
@RunWith(RobolectricTestRunner.class)
public class VersionJobsTest {
    private ReplacementServer server;

    @Before
    public void setUp() {
        server = AppTestSupport.server();
    }

    @Test
    public void newVersionAtTheSplashAndFromSettingsIsDownloadedAndInstalled() throws Exception {
        // The store's live record: changes made here are what the app's next version request
        // reads.
        JsonObject version = server.store.version;
        // Kept so the record can be restored in every exit path.
        int current = version.get("Version").getAsInt();
        try {
            version.addProperty("Version", current + 1);
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            // The dialog appears only after the splash's version request returns, hence the long
            // wait.
            waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog, 10_000);
            AlertDialog update = (AlertDialog) ShadowDialog.getLatestDialog();
            String shown = allText(update.getWindow().getDecorView());
            assertTrue(shown, shown.contains("版本更新提示") && shown.contains(version.get("UpdateContent").getAsString()));
            // The app's version flag stays false while the server has a newer version.
            assertFalse(UserPrefs.isAppVersionFlag(splash));
            // the optional update: 忽略 lets the splash go on to the main screen
            assertEquals("忽略", update.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
            // In the optional dialog the positive button is 忽略.
            update.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            MainActivity main = next(MainActivity.class, 10_000);

            ((ViewPager) main.findViewById(R.id.tabmain_viewPager)).setCurrentItem(4);
            main.findViewById(R.id.ll_setting).performClick();
            SettingsActivity settings = next(SettingsActivity.class, 3000);
            // the red dot tells of the update that the splash found
            assertEquals(View.VISIBLE, settings.findViewById(R.id.iv_update).getVisibility());
            // Back to the current version before checking from Settings, so the check finds
            // nothing newer.
            version.addProperty("Version", current);
            settings.findViewById(R.id.ll_version_update).performClick();
            waitFor(() -> "当前版本最新版".equals(toast()), 5000);
            // An up-to-date check sets the flag back to true.
            assertTrue(UserPrefs.isAppVersionFlag(settings));

            version.addProperty("Version", current + 1);
            version.addProperty("IsForceUpdate", true);
            settings.findViewById(R.id.ll_version_update).performClick();
            // Waits for a dialog other than the splash's one, since that one is still the latest
            // until the new one shows.
            waitFor(() -> ShadowDialog.getLatestDialog() != update, 5000);
            AlertDialog forced = (AlertDialog) ShadowDialog.getLatestDialog();
            assertFalse(UserPrefs.isAppVersionFlag(settings));
            // In the forced dialog the positive button is 退出 and the negative 确定 starts the
            // download.
            assertEquals("退出", forced.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
            assertEquals("确定", forced.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
            forced.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
            settle(50);
            // A progress dialog saying 正在下载 follows the tap.
            assertTrue(allText(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("正在下载"));

            DownloadManager dm = settings.getSystemService(DownloadManager.class);
            // The shadow records the app's enqueued requests; index 0 is the download just
            // started.
            ShadowDownloadManager.ShadowRequest request = shadowOf(shadowOf(dm).getRequest(0));
            // The file comes from the server's base URL plus downloads/app.apk.
            assertEquals(server.baseUrl() + "downloads/app.apk", request.getUri().toString());
            // the system's download completes: the server's file lands at the destination
            File apk = new File(request.getDestination().getPath());
            assertEquals("tgb.apk", apk.getName());
            // The destination directory may not exist yet in the test's file system.
            apk.getParentFile().mkdirs();
            try (InputStream in = new URL(request.getUri().toString()).openStream()) {
                // Writes the server's bytes where the system would have put the finished download.
                Files.copy(in, apk.toPath());
            }
            // a failed download is neither announced nor installed
            request.setStatus(DownloadManager.STATUS_FAILED);
            // The completion broadcast carries the request's id, so the app can look up this
            // download's status.
            RuntimeEnvironment.getApplication().sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                    .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, request.getId()));
            settle(100);
            // No install screen is started for the failed status.
            assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
            request.setStatus(DownloadManager.STATUS_SUCCESSFUL);
            RuntimeEnvironment.getApplication().sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                    .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, request.getId()));
            settle(100);
            // The successful status brings the toast 下载完成了....
            assertEquals("下载完成了....", toast());
            Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, install.getAction());
            assertEquals("application/vnd.android.package-archive", install.getType());
            // The install intent opens the downloaded file as a package archive at the destination
            // path.
            assertEquals(apk.getPath(), install.getData().getPath());
        } finally {
            // Restores the version and the optional-update setting whatever happened above.
            version.addProperty("Version", current);
            version.addProperty("IsForceUpdate", false);
        }
    }
}
