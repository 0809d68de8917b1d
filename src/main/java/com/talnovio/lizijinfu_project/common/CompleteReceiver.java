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
            Toast.makeText(context, "下载完成了....", Toast.LENGTH_LONG).show();

            // 获取下载的文件id
            long downId = intent.getLongExtra(
                    DownloadManager.EXTRA_DOWNLOAD_ID, 0);

            DownloadManager.Query query = new DownloadManager.Query();
            query.setFilterById(downId);

            downloadManager = (DownloadManager) context
                    .getSystemService(Context.DOWNLOAD_SERVICE);
            Cursor c = downloadManager.query(query);
            String apkPath = null;
            int size = c.getColumnCount();
            while (c.moveToNext()) {
                for (int i = 0; i < size; i++) {
                    String colName = c.getColumnName(i);
                    String finalNam = c.getString(i);

                    if (colName.equals("local_uri")) {
                        apkPath = finalNam;

                    }

                    // 每个非空的列值都交给安装
                    if (finalNam != null) {
                        System.out.println(colName + ": " + finalNam);
                        AppUtils.installApp(context, finalNam);

                    } else {
                        System.out.println(colName + ": null");
                    }

                }
            }
            c.close();

            Cursor c2 = context.getContentResolver().query(Uri.parse(apkPath),
                    null, null, null, null);
            int size2 = c2.getColumnCount();
            while (c2.moveToNext()) {
                for (int i = 0; i < size2; i++) {
                    String colName = c2.getColumnName(i);
                    String finalNam = c2.getString(i);
                    if (finalNam != null) {
                        System.out.println(colName + ": " + finalNam);
                        AppUtils.installApp(context, finalNam);

                    } else {
                        System.out.println(colName + ": null");
                    }
                }
            }
            c2.close();

        } else if (action
                .equals(DownloadManager.ACTION_NOTIFICATION_CLICKED)) {

            // 同样，也可以有这个广播的接收
        }
    }
}
