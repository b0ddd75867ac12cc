/*
 * Sends one multipart/form-data POST and returns its body as text. The calls must come in order:
 * connectForMultipart opens the connection and output stream, then any number of addFormPart and
 * addFilePart calls write parts, finishMultipart writes the closing boundary, and getResponse
 * reads the reply and disconnects. Each part method writes straight to the shared stream, so a
 * part added before connecting fails on a null stream. An instance serves one request.
 */
package app.network.task;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** One multipart/form-data POST over HttpURLConnection: connect, add parts, finish, read. */
public class ConnectionUtils {
    private static final String LINE_END = "\r\n";
    private static final String TWO_HYPHENS = "--";

    private final String url;
    /**
     * The timestamp keeps the boundary distinct between instances; the same boundary goes in the
     * Content-Type header and before every part.
     */
    private final String boundary = "SwA" + System.currentTimeMillis() + "SwA";
    private HttpURLConnection connection;
    private OutputStream os;

    public ConnectionUtils(String url) {
        this.url = url;
    }

    public void connectForMultipart() throws IOException {
        connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoInput(true);
        connection.setDoOutput(true);
        connection.setRequestProperty("Connection", "Keep-Alive");
        connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        connection.connect();
        // Parts are written to this stream one by one after connecting.
        os = connection.getOutputStream();
    }

    public void addFormPart(String paramName, String value) throws IOException {
        write(TWO_HYPHENS + boundary + LINE_END
                + "Content-Disposition: form-data; name=\"" + paramName + "\"" + LINE_END
                + "Content-Type: text/plain" + LINE_END + LINE_END
                + value + LINE_END);
    }

    public void addFilePart(String paramName, String fileName, byte[] data) throws IOException {
        write(TWO_HYPHENS + boundary + LINE_END
                + "Content-Disposition: form-data; name=\"" + paramName + "\"; filename=\"" + fileName + "\"" + LINE_END
                + "Content-Type: application/octet-stream" + LINE_END
                + "Content-Transfer-Encoding: binary" + LINE_END + LINE_END);
        // The file bytes go in raw, between the part header written above and the line end written
        // below.
        os.write(data);
        write(LINE_END);
    }

    public void finishMultipart() throws IOException {
        // The closing boundary ends with two extra hyphens; without it the server cannot tell
        // where the body ends.
        write(TWO_HYPHENS + boundary + TWO_HYPHENS + LINE_END);
        os.flush();
    }

    /** The response body (the error body for an error status). */
    public String getResponse() throws IOException {
        // Codes from 400 up read the error stream, which can be null, so the null check below
        // matters.
        InputStream is = connection.getResponseCode() >= 400 ? connection.getErrorStream() : connection.getInputStream();
        StringBuilder response = new StringBuilder();
        if (is != null) {
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(is, StandardCharsets.UTF_8))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    // readLine drops line breaks, so a multi-line body comes back joined on one
                    // line.
                    response.append(line);
                }
            }
        }
        connection.disconnect();
        return response.toString();
    }

    private void write(String s) throws IOException {
        os.write(s.getBytes(StandardCharsets.UTF_8));
    }
}
