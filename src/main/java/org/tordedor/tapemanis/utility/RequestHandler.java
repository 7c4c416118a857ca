/*
 * Sends a form-encoded POST and gathers the reply text.
 */
package org.tordedor.tapemanis.utility;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * A blocking form POST, to be called off the main thread.
 */
public class RequestHandler {

    /**
     * Returns the body of the answer, or "" when the request fails.
     */
    public String sendPostRequest(String requestURL, HashMap<String, String> postDataParams) {
        StringBuilder response = new StringBuilder();
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(requestURL).openConnection();
            // Each timeout is 15 s, so a dead server blocks the calling thread for up to about 30
            // s before "" is returned.
            conn.setReadTimeout(15000);
            conn.setConnectTimeout(15000);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");

            OutputStream os = conn.getOutputStream();
            // The body is written in full before the response code is read; getResponseCode is
            // what sends the request and waits.
            os.write(getPostDataString(postDataParams).getBytes("UTF-8"));
            os.close();

            // Only 2xx replies are read (201 / 100 = 2), so a 404 or 500 also returns "", the same
            // as a failure.
            if (conn.getResponseCode() / 100 == 2) {
                BufferedReader br = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
                String line;
                // readLine drops line breaks, so a body spread over several lines comes back
                // joined into one line.
                while ((line = br.readLine()) != null) {
                    response.append(line);
                }
                br.close();
            }
            conn.disconnect();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return response.toString();
    }

    /**
     * Entries follow HashMap iteration order, which is unspecified. A null value makes
     * URLEncoder.encode throw, and the whole request then returns "". Example: {"a b": "x&y"}
     * becomes "a+b=x%26y".
     */
    private String getPostDataString(HashMap<String, String> params) throws Exception {
        StringBuilder result = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (result.length() > 0) {
                result.append("&");
            }
            result.append(URLEncoder.encode(entry.getKey(), "UTF-8"));
            result.append("=");
            result.append(URLEncoder.encode(entry.getValue(), "UTF-8"));
        }
        return result.toString();
    }
}
