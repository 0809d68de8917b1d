/*
 * Runs on its own thread and posts the K-line query parameters to stockKlineUrl with
 * HttpURLConnection. It reads the whole reply as text, feeds it to the parser the repository
 * created for this call and hands that parser to the listener. An empty reply or an I/O failure
 * goes to onError instead. KlineRepository.refund starts it, and it follows the same flow as
 * KlineFetchTask against a different address.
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

class KlineFallbackTask implements Runnable {
        // The parser that the repository made for this call, so a later call does not share it.
        final MinutesKLineParser klineData;
        final String beginDay;
        final String code;
        final String time;
        final String type;
        final KlineRepository.KlineCallback callback;

        KlineFallbackTask(KlineRepository repository, String beginDay, String code,
                          String time, String type, KlineRepository.KlineCallback callback) {
                this.klineData = repository.klineData;
                this.beginDay = beginDay;
                this.code = code;
                this.time = time;
                this.type = type;
                this.callback = callback;
        }

        /**
         * Both listener methods are called on this background thread, so a listener that updates
         * views has to switch to the main thread itself.
         */
        @Override
        public void run() {
                try {
                        URL url = new URL(ApiUrls.stockKlineUrl);

                        HttpURLConnection connection = (HttpURLConnection) url.openConnection();

                        connection.setDoInput(true);
                        connection.setDoOutput(true);
                        connection.setRequestMethod("POST");
                        connection.setUseCaches(false);

                        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                        connection.setRequestProperty("Charset", "utf-8");

                        connection.connect();

                        DataOutputStream dos = new DataOutputStream(connection.getOutputStream());
                        // Values are joined into the form body without URL encoding, so they must
                        // not contain & or =. writeBytes keeps only the low eight bits of each
                        // char, so the values must also be ASCII.
                        String content = "beginDay=" + beginDay + "&code=" + code +
                                "&time=" + time + "&type=" + type;
                        dos.writeBytes(content);
                        dos.flush();
                        dos.close();

                        String line;
                        String SinaResult = "";

                        // Lines are joined with no separator, so line breaks in the reply are
                        // dropped before parsing. The try block closes the reader, and its finally
                        // disconnects even when reading fails.
                        try (BufferedReader in = new BufferedReader(new
                                InputStreamReader(connection.getInputStream()))) {
                                while ((line = in.readLine()) != null) {
                                        SinaResult += line;
                                }
                        } finally {
                                connection.disconnect();
                        }

                        // An empty body is reported as a failure rather than parsed.
                        if (SinaResult.length() == 0) {
                                callback.onError("获取数据失败！");
                                return;
                        }

                        klineData.parseKLine(SinaResult);
                        callback.onKlineLoaded(klineData);

                } catch (IOException e) {
                        e.printStackTrace();
                        callback.onError(e.getMessage());
                }
        }
}
