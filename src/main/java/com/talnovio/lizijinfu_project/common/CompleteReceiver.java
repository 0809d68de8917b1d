/*
 * Handles the download manager's completion broadcast. It looks up the finished download by its id
 * and reads the local file URI. Unless the download failed, it shows a toast and passes that
 * file's path to the installer. The notification-click broadcast is matched but does nothing.
 */
package com.talnovio.lizijinfu_project.common;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.widget.Toast;

import com.blankj.utilcode.utils.AppUtils;

public class CompleteReceiver extends BroadcastReceiver {
    private DownloadManager downloadManager;

    @Override
    public void onReceive(Context context, Intent intent) {

        String action = intent.getAction();
        if (action.equals(DownloadManager.ACTION_DOWNLOAD_COMPLETE)) {

            // 判断是够下载完成的广播

            // 获取下载的文件id
            long downId = intent.getLongExtra(
                    DownloadManager.EXTRA_DOWNLOAD_ID, 0);

            DownloadManager.Query query = new DownloadManager.Query();
            query.setFilterById(downId);

            downloadManager = (DownloadManager) context
                    .getSystemService(Context.DOWNLOAD_SERVICE);
            // If the cursor has no row, or the status is STATUS_FAILED, apkPath stays null and
            // nothing is installed. The cursor is closed before either outcome.
            Cursor c = downloadManager.query(query);
            String apkPath = null;
            // 下载完成的文件：local_uri (file:///…/tgb.apk)，按其路径交给安装
            if (c.moveToFirst() && c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS))
                    != DownloadManager.STATUS_FAILED) {
                apkPath = c.getString(c.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
            }
            c.close();
            if (apkPath == null) {
                return;
            }
            Toast.makeText(context, "下载完成了....", Toast.LENGTH_LONG).show();
            // COLUMN_LOCAL_URI holds a file: URI, so Uri.getPath() strips the scheme and hands the
            // installer a plain filesystem path.
            AppUtils.installApp(context, Uri.parse(apkPath).getPath());

        } else if (action
                .equals(DownloadManager.ACTION_NOTIFICATION_CLICKED)) {

            // 同样，也可以有这个广播的接收
        }
    }
}
