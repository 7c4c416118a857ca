/*
 * Stand-in for the precinct's PHP web services (the *.php scripts under .../bws/services/ that
 * config/ConfigService.java and config/ConfigSKCK.java name), which can't be had here.
 * The app reaches it through the JVM's proxy settings (http.proxyHost/http.proxyPort), so every host
 * the app names lands here; a call is told apart by its script name alone.
 * It does the work on its own store: what the app posts is kept and answered back by the lists and
 * look-ups, uploaded photos are kept and served by URL, and the server's own art (img_android/) is a
 * plain placeholder. Records that only the police side makes are read from stubs/data/<table>.json
 * (a JSON array of rows each), which a user can edit.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

public class ServiceStandIn {

    /** Rows a list script answers at a time, as the app's paging expects. */
    public static final int PAGE = 12;
    /** Where uploaded photos are served from. */
    public static final String UPLOADS = "http://services.example/bws/uploads/";

    /** One script: answers a String (plain text), a JSONArray or JSONObject (JSON), or byte[] (an image). */
    public interface Script {
        Object answer(Call call) throws Exception;
    }

    /** One request: the script name and the query and form parameters together. */
    public static class Call {
        public final String script;
        public final Map<String, String> params;

        Call(String script, Map<String, String> params) {
            this.script = script;
            this.params = params;
        }

        /** The parameter, or "" when it was not sent. */
        public String get(String key) {
            String value = params.get(key);
            return value == null ? "" : value;
        }
    }

    private final HttpServer server;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final Map<String, Script> scripts = new HashMap<>();
    private final Map<String, List<JSONObject>> tables = new HashMap<>();
    private final Map<String, byte[]> photos = new HashMap<>();
    private final List<Call> calls = Collections.synchronizedList(new ArrayList<Call>());
    private int nextId = 1;

    private ServiceStandIn(int port, File data) throws IOException {
        load(data);
        Accounts.register(this);
        Feeds.register(this);
        Warga.register(this);
        Permits.register(this);
        SkckSpkt.register(this);
        Lantas.register(this);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(executor);
        server.start();
    }

    /** Starts on the port (0: a free one), with the data files of the folder named by -Dstandin.data (stubs/data). */
    public static ServiceStandIn start(int port) throws IOException {
        return new ServiceStandIn(port, new File(System.getProperty("standin.data", "stubs/data")));
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** Runs alone: java standin.ServiceStandIn [port]. */
    public static void main(String[] args) throws IOException {
        ServiceStandIn standIn = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("Stand-in listening on 127.0.0.1:" + standIn.port());
    }

    public void on(String script, Script answer) {
        scripts.put(script, answer);
    }

    /** Every call received so far, in order. */
    public List<Call> calls() {
        return calls;
    }

    // ---------------------------------------------------------------- the store

    public synchronized List<JSONObject> table(String name) {
        List<JSONObject> rows = tables.get(name);
        if (rows == null) {
            rows = new ArrayList<>();
            tables.put(name, rows);
        }
        return rows;
    }

    /** Adds the row with a new "id" (when it has none) and "datecreated" (when it has none); returns it. */
    public synchronized JSONObject insert(String table, JSONObject row) throws Exception {
        if (!row.has("id")) row.put("id", String.valueOf(nextId++));
        if (!row.has("datecreated")) row.put("datecreated", now());
        table(table).add(row);
        return row;
    }

    /** The rows whose field equals the value, newest first. */
    public synchronized List<JSONObject> where(String table, String field, String value) {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject row : table(table)) {
            if (value.equals(row.optString(field))) found.add(row);
        }
        Collections.reverse(found);
        return found;
    }

    /** All rows, newest first. */
    public synchronized List<JSONObject> all(String table) {
        List<JSONObject> rows = new ArrayList<>(table(table));
        Collections.reverse(rows);
        return rows;
    }

    /** The given page (1, 2, ...) of the rows, PAGE to a page; no page parameter answers them all. */
    public static JSONArray page(List<JSONObject> rows, String page) {
        JSONArray answer = new JSONArray();
        int from = page.isEmpty() ? 0 : (Integer.parseInt(page) - 1) * PAGE;
        int to = page.isEmpty() ? rows.size() : Math.min(rows.size(), from + PAGE);
        for (int i = from; i < to; i++) answer.put(rows.get(i));
        return answer;
    }

    /** The fields of the call as a new row. */
    public static JSONObject row(Call call, String... fields) throws Exception {
        JSONObject row = new JSONObject();
        for (String field : fields) row.put(field, call.get(field));
        return row;
    }

    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** Keeps a Base64 photo the app uploads and answers its URL; "" when none was sent. */
    public synchronized String savePhoto(String base64) {
        if (base64 == null || base64.trim().isEmpty()) return "";
        String name = "foto" + (photos.size() + 1) + ".jpg";
        photos.put(name, Base64.getMimeDecoder().decode(base64));
        return UPLOADS + name;
    }

    private void load(File folder) throws IOException {
        File[] files = folder.listFiles((dir, name) -> name.endsWith(".json"));
        if (files == null) return;
        for (File file : files) {
            String name = file.getName().replace(".json", "");
            try {
                JSONArray rows = new JSONArray(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
                for (int i = 0; i < rows.length(); i++) insert(name, rows.getJSONObject(i));
            } catch (Exception e) {
                throw new IOException("Bad data file " + file + ": " + e.getMessage(), e);
            }
        }
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String script = path.substring(path.lastIndexOf('/') + 1);
        Object answer;
        int status = 200;
        try {
            if (path.contains("/uploads/")) {
                answer = photos.get(script);
                if (answer == null) status = 404;
            } else if (path.contains("/img_android/")) {
                answer = placeholder(script);
            } else {
                Map<String, String> params = new LinkedHashMap<>();
                parse(exchange.getRequestURI().getRawQuery(), params);
                parse(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8), params);
                Call call = new Call(script, params);
                calls.add(call);
                Script handler = scripts.get(script);
                if (handler == null) {
                    status = 404;
                    answer = "No such script: " + script;
                } else {
                    synchronized (this) {
                        answer = handler.answer(call);
                    }
                }
            }
        } catch (Exception e) {
            status = 500;
            answer = e.toString();
        }
        byte[] body;
        String type;
        if (answer instanceof byte[]) {
            body = (byte[]) answer;
            type = script.endsWith(".png") ? "image/png" : "image/jpeg";
        } else {
            body = String.valueOf(answer).getBytes(StandardCharsets.UTF_8);
            type = answer instanceof String ? "text/html; charset=UTF-8" : "application/json; charset=UTF-8";
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static void parse(String encoded, Map<String, String> into) throws IOException {
        if (encoded == null || encoded.isEmpty()) return;
        for (String pair : encoded.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            into.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    /** A 64x64 PNG of one solid colour, taken from the file's name, for the server's own art. */
    static byte[] placeholder(String name) throws IOException {
        int rgb = (name.hashCode() & 0x7f7f7f) + 0x202020;
        int size = 64;
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < size; y++) {
            raw.write(0);
            for (int x = 0; x < size; x++) {
                raw.write(rgb >> 16);
                raw.write(rgb >> 8);
                raw.write(rgb);
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw.toByteArray());
        deflater.finish();
        byte[] packed = new byte[raw.size()];
        int length = deflater.deflate(packed);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(png, "IHDR", new byte[]{0, 0, 0, (byte) size, 0, 0, 0, (byte) size, 8, 2, 0, 0, 0});
        chunk(png, "IDAT", java.util.Arrays.copyOf(packed, length));
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream png, String type, byte[] data) throws IOException {
        byte[] head = type.getBytes(StandardCharsets.US_ASCII);
        writeInt(png, data.length);
        png.write(head);
        png.write(data);
        CRC32 crc = new CRC32();
        crc.update(head);
        crc.update(data);
        writeInt(png, (int) crc.getValue());
    }

    private static void writeInt(ByteArrayOutputStream out, int value) {
        out.write(value >>> 24);
        out.write(value >>> 16);
        out.write(value >>> 8);
        out.write(value);
    }
}
