// Stand-in for the app's API server (not the real one): serves ApiService's paths on 127.0.0.1 from the
// files in data/ (routes.txt: path, status, file). Run: java stubs/server/StubServer.java [port] (from the project root).
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

public final class StubServer {
    static final Path DATA = Path.of("stubs/server/data");

    public static void main(String[] args) throws IOException {
        System.out.println("Stub API server on http://127.0.0.1:" + start(args.length > 0 ? Integer.parseInt(args[0]) : 8089).getAddress().getPort() + "/");
    }

    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", StubServer::handle);
        server.start();
        return server;
    }

    static void handle(HttpExchange ex) throws IOException {
        try (ex) {
            String path = ex.getRequestURI().getPath(), type = "application/json; charset=utf-8", json = null;
            Map<String, String> query = new HashMap<>();
            for (String pair : String.valueOf(ex.getRequestURI().getRawQuery()).split("&"))
                query.put(pair.replaceAll("=.*", ""), URLDecoder.decode(pair.replaceAll("^[^=]*=?", ""), StandardCharsets.UTF_8));
            int status = 200;
            byte[] body = null;
            for (String line : Files.readAllLines(DATA.resolve("routes.txt"))) {
                String[] route = line.split("\\s+");
                if (route[0].equals(path)) {
                    status = Integer.parseInt(route[1]);
                    json = Files.readString(DATA.resolve(route[2])).replace("{base}", "http://127.0.0.1:" + ex.getLocalAddress().getPort() + "/");
                }
            }
            if (path.equals("/config")) {
                StringBuilder values = new StringBuilder();
                for (String key : query.getOrDefault("keys", "").split(","))
                    if (key.matches("\\w+") && Files.exists(DATA.resolve("config/" + key + ".json")))
                        values.append(values.length() > 0 ? "," : "").append('"').append(key).append("\":\"").append(Files.readString(DATA.resolve("config/" + key + ".json"))
                                .trim().replaceAll("\\s*\\R\\s*", "").replace("\\", "\\\\").replace("\"", "\\\"")).append('"');
                json = "{\"validation\":true,\"values\":{" + values + "}}";
            } else if (path.equals("/resolve")) {
                StringBuilder answer = new StringBuilder();
                // Answers from the local hosts file in the DNS-over-HTTPS JSON shape: record type
                // 28 (AAAA) where the address holds a colon, else 1 (A), with the TTL fixed at 300
                // and any requested type ignored, so one name can return both kinds.
                for (String line : Files.readAllLines(DATA.resolve("hosts"))) {
                    String[] f = line.replaceAll("#.*", "").trim().split("\\s+");
                    for (int i = 1; i < f.length; i++)
                        if (f[i].equalsIgnoreCase(query.getOrDefault("name", "").replaceAll("\\.$", "")))
                            answer.append(answer.length() > 0 ? "," : "").append("{\"name\":\"").append(f[i]).append(".\",\"type\":").append(f[0].contains(":") ? 28 : 1)
                                    .append(",\"TTL\":300,\"data\":\"").append(f[0]).append("\"}");
                }
                json = answer.length() > 0 ? "{\"Status\":0,\"Answer\":[" + answer + "]}" : "{\"Status\":3}";
            } else if (path.matches("/filters/[\\w.-]+") && Files.exists(DATA.resolve(path.substring(1)))) {
                type = "text/plain; charset=utf-8";
                body = Files.readAllBytes(DATA.resolve(path.substring(1)));
            } else if (json == null) {
                status = 404;
                json = "{\"validation\":false,\"message\":\"Not found\"}";
            }
            if (body == null) body = json.getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", type);
            ex.sendResponseHeaders(status, body.length);
            ex.getResponseBody().write(body);
        }
    }
}
