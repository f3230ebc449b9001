// Replacement for the developer's more-apps server (can't be had): a small HTTP server on this machine, for tests and the start, that lists the apps in stubs/moreapps/apps.txt.
package moreapps;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Answers any request to /moreapps with {"Application":[{package,name,link,icon,subtitle}]}, one
 * entry per line of the apps file, and /moreapps/icon/&lt;package&gt;.png with the app's icon.
 */
public final class MoreAppsServer implements HttpHandler {
    static final File DIR = new File("stubs/moreapps");

    private final HttpServer server;

    private MoreAppsServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/moreapps", this);
        server.start();
    }

    /** Starts the server on the port, or on a free one for 0. */
    public static MoreAppsServer start(int port) throws IOException {
        return new MoreAppsServer(port);
    }

    /** The list's address, for the "settings" value more_apps_url. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/moreapps";
    }

    public void stop() {
        server.stop(0);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body;
        String type;
        if (path.startsWith("/moreapps/icon/")) {
            File icon = new File(DIR, "icons/" + new File(path).getName());
            body = icon.isFile() ? Files.readAllBytes(icon.toPath()) : null;
            type = "image/png";
        } else {
            body = list().getBytes(StandardCharsets.UTF_8);
            type = "application/json; charset=utf-8";
        }
        if (body == null) {
            exchange.sendResponseHeaders(404, -1);
        } else {
            exchange.getResponseHeaders().set("Content-Type", type);
            exchange.sendResponseHeaders(200, body.length);
            OutputStream out = exchange.getResponseBody();
            out.write(body);
            out.close();
        }
        exchange.close();
    }

    private String list() throws IOException {
        JSONArray apps = new JSONArray();
        try {
            for (String line : Files.readAllLines(new File(DIR, "apps.txt").toPath(), StandardCharsets.UTF_8)) {
                String[] field = line.split("\\|");
                if (line.startsWith("#") || field.length < 3) {
                    continue;
                }
                JSONObject app = new JSONObject();
                app.put("package", field[0]);
                app.put("name", field[1]);
                app.put("subtitle", field[2]);
                app.put("link", "market://details?id=" + field[0]);
                app.put("icon", url() + "/icon/" + field[0] + ".png");
                apps.put(app);
            }
            return new JSONObject().put("Application", apps).toString();
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }
}
