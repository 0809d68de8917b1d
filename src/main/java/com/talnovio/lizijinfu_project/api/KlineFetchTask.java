/*
 * Runs on a thread started by KlineRepository.pay and posts the K-line parameters as a form to
 * stockRealtimeKUrl. It reads the full text reply and passes it to the parser fixed for this call,
 * then hands that parser to the listener. An empty reply or an I/O failure is reported through
 * onError. The reader and the connection are released in one finally block, so they are closed on
 * every path, including the early return.
 */
package com.talnovio.lizijinfu_project.api;

import com.talnovio.lizijinfu_project.common.MinutesKLineParser;
import com.talnovio.lizijinfu_project.user.ApiUrls;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

class KlineFetchTask implements Runnable {
        // The parser that the repository made for this call, so a later call does not share it.
        final MinutesKLineParser klineData;
        final String beginDay;
        final String code;
        final String time;
        final String type;
        final KlineRepository.KlineCallback callback;

        KlineFetchTask(KlineRepository repository, String beginDay, String code,
                       String time, String type, KlineRepository.KlineCallback callback) {
                this.klineData = repository.klineData;
                this.beginDay = beginDay;
                this.code = code;
                this.time = time;
                this.type = type;
                this.callback = callback;
        }

        @Override
        public void run() {
                // Declared outside the try so the finally block can release whatever was opened
                // before a failure; both stay null if opening the URL or the connection throws.
                HttpURLConnection connection = null;
                BufferedReader in = null;
                try {
                        URL url = new URL(ApiUrls.stockRealtimeKUrl);

                        connection = (HttpURLConnection) url.openConnection();

                        connection.setDoInput(true);
                        connection.setDoOutput(true);
                        connection.setRequestMethod("POST");
                        connection.setUseCaches(false);

                        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                        connection.setRequestProperty("Charset", "utf-8");

                        connection.connect();

                        DataOutputStream dos = new DataOutputStream(connection.getOutputStream());
                        // The form body is built without URL encoding, so values must not contain
                        // & or =. writeBytes drops the high byte of each char, so the values must
                        // also be ASCII.
                        String content = "beginDay=" + beginDay + "&code=" + code +
                                "&time=" + time + "&type=" + type;
                        dos.writeBytes(content);
                        dos.flush();
                        dos.close();

                        in = new BufferedReader(new
                                InputStreamReader(connection.getInputStream()));

                        String line;
                        String SinaResult = "";

                        // Lines are concatenated without separators, so for a reply of "a" and "b"
                        // on two lines the parser receives "ab".
                        while ((line = in.readLine()) != null) {
                                SinaResult += line;
                        }

                        if (SinaResult.length() == 0) {
                                callback.onError("获取数据失败！");
                                return;
                        }

                        // parseKLine fills this parser object, and that same object goes to the
                        // listener, so the listener reads the results from it rather than from a
                        // return value.
                        klineData.parseKLine(SinaResult);
                        callback.onKlineLoaded(klineData);

                } catch (IOException e) {
                        // The exception text goes to onError; getMessage can be null for
                        // exceptions created without a message.
                        e.printStackTrace();
                        callback.onError(e.getMessage());
                } finally {
                        if (in != null) {
                                try {
                                        in.close();
                                } catch (IOException ignored) {
                                }
                        }
                        if (connection != null) {
                                connection.disconnect();
                        }
                }
        }
}
