/*
 * File-system helpers: a recursive size total over a directory tree, a recursive delete that can
 * either empty a directory or remove it too, and a formatter that turns a byte count into a B, KB,
 * MB, GB or TB string. Both recursive methods catch every exception and print it. A failure part
 * way through stops that call without reaching the caller.
 */
package com.talnovio.lizijinfu_project.util;

import android.text.TextUtils;

import java.io.File;
import java.math.BigDecimal;

public class FileUtils {
    /**
     * 获取指定文件夹内所有文件大小的和
     */
    public static long getFileSize(File file) {
        long size = 0;
        try {
            // listFiles returns null for a plain file or an unreadable directory; the resulting
            // exception is caught, so a plain file argument yields 0 rather than its length.
            File[] fileList = file.listFiles();
            for (int i = 0; i < fileList.length; i++) {
                if (fileList[i].isDirectory()) {
                    // Subdirectories are summed recursively, each call with its own catch.
                    size = size + getFileSize(fileList[i]);
                } else {
                    size = size + fileList[i].length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    /**
     * 该函数可以删除一个文件夹，还可以删除一个文件。如果要删除一个文件，参数deleteThisPath应该为true
     */
    public static void deleteFileOrDir(String path, boolean deleteThisPath) {
        if (!TextUtils.isEmpty(path)) {
            try {
                File file = new File(path);
                // 如果下面还有文件
                if (file.isDirectory()) {
                    File files[] = file.listFiles();
                    for (int i = 0; i < files.length; i++) {
                        // Children are always deleted with deleteThisPath true, depth first, so
                        // passing false at the top empties the directory but keeps it.
                        deleteFileOrDir(files[i].getAbsolutePath(), true);
                    }
                }
                if (deleteThisPath) {
                    if (!file.isDirectory()) {// 如果是文件，删除
                        file.delete();
                    } else {// 目录
                        // A directory is removed only when all its children are gone; a child that
                        // failed to delete keeps its parent in place.
                        if (file.listFiles().length == 0) {// 目录下没有文件或者目录，删除
                            file.delete();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 对文件大小转化单位
     */
    public static String formatFileSize(double filesize) {
        String value = "";
        if (filesize == 0) {
            return value;
        }
        double kiloByte = filesize / 1024;
        if (kiloByte < 1) {
            // Below 1024 the raw double is printed, so 512 gives 512.0B.
            value = filesize + "B";
            return value;
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            // Rounded half-up to two places through the decimal string of the double; 1536 bytes
            // gives 1.50KB.
            value = new BigDecimal(Double.toString(kiloByte)).setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "KB";
            return value;
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            value = new BigDecimal(Double.toString(megaByte)).setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "MB";
        } else {
            double teraByte = gigaByte / 1024;
            if (teraByte < 1) {
                value = new BigDecimal(Double.toString(gigaByte)).setScale(2, BigDecimal.ROUND_HALF_UP)
                        .toPlainString() + "GB";
            } else {
                // For terabytes the BigDecimal is built from the double itself rather than from
                // its string form.
                BigDecimal result3 = new BigDecimal(teraByte);
                value = result3.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "TB";
            }
        }
        return value;
    }
}
