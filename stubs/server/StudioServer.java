/** Stand-in for the studio server: serves each app's data files and images, and confirms fidelity codes. */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * GET /apps/&lt;app&gt;/&lt;file&gt; serves DATA/&lt;app&gt;/&lt;file&gt;; POST /confermaCodiceFidelity turns the
 * matching fidelity record from status V to C. Changes stay in memory, the data files are not
 * written.
 */
public class StudioServer {

    /** Data folder, relative to the project folder: one sub-folder per app. */
    public static final String DATA = "stubs/server/apps";

    /** Each app's fidelity.json once a confirmation has changed it, by app name. */
    public final Map<String, String> fidelity = new HashMap<>();

    public HttpServer server;

    /**
     * Starts on 127.0.0.1 (port 0 takes any free port) and returns the base URL, for example
     * "http://127.0.0.1:8080/". The app settings are then app.server = base + "apps/" and
     * fidelity.server = base.
     */
    public String start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/apps/", this::serveFile);
        server.createContext("/confermaCodiceFidelity", this::confirmCode);
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    void serveFile(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring("/apps/".length());
        File file = new File(DATA, path);
        if (path.contains("..") || !file.isFile()) {
            send(exchange, 404, "text/plain", "not found");
            return;
        }
        String app = path.substring(0, path.indexOf('/'));
        if (path.endsWith("/fidelity.json") && fidelity.containsKey(app)) {
            send(exchange, 200, "application/json; charset=utf-8", fidelity.get(app));
            return;
        }
        String type = path.endsWith(".json") ? "application/json; charset=utf-8"
                : path.endsWith(".png") ? "image/png"
                : path.endsWith(".jpg") ? "image/jpeg" : "application/octet-stream";
        send(exchange, 200, type, Files.readAllBytes(file.toPath()));
    }

    /** Reads the form fields codCus, prgFid and codFid and answers OK or KO. */
    void confirmCode(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2) {
                form.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
            }
        }
        boolean found = false;
        File[] apps = new File(DATA).listFiles(File::isDirectory);
        for (int i = 0; apps != null && i < apps.length && !found; i++) {
            found = confirm(apps[i].getName(), form.get("codCus"), form.get("prgFid"), form.get("codFid"));
        }
        send(exchange, 200, "text/plain; charset=utf-8", found ? "OK" : "KO");
    }

    /**
     * Looks in the app's fidelity.fidelity records (flat objects) for the one with these codes and
     * status V, and sets its status to C.
     */
    boolean confirm(String app, String customerCode, String programCode, String fidelityCode) throws IOException {
        String text = fidelity.get(app);
        if (text == null) {
            File file = new File(DATA, app + "/fidelity.json");
            if (!file.isFile()) {
                return false;
            }
            text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        }
        Matcher record = Pattern.compile("\\{[^{}]*\\}").matcher(text);
        while (record.find()) {
            String r = record.group();
            if (Objects.equals(customerCode, value(r, "customerCode"))
                    && Objects.equals(programCode, value(r, "programCode"))
                    && Objects.equals(fidelityCode, value(r, "fidelityCode"))
                    && "V".equals(value(r, "status"))) {
                r = r.replaceFirst("(\"status\"\\s*:\\s*)\"V\"", "$1\"C\"");
                fidelity.put(app, text.substring(0, record.start()) + r + text.substring(record.end()));
                return true;
            }
        }
        return false;
    }

    /** The value of a key in a flat JSON object, without quotes, or null. */
    static String value(String record, String key) {
        Matcher m = Pattern.compile("\"" + key + "\"\\s*:\\s*\"?([^\",}]*)").matcher(record);
        return m.find() ? m.group(1).trim() : null;
    }

    static void send(HttpExchange exchange, int status, String type, String body) throws IOException {
        send(exchange, status, type, body.getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** Runs alone from the project folder: java stubs/server/StudioServer.java [port]. */
    public static void main(String[] args) throws IOException {
        String base = new StudioServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Studio server at " + base + ": -Dapp.server=" + base + "apps/ -Dfidelity.server=" + base);
    }
}
