/*
 * Runs a loopback HttpServer on a system-chosen port. Its root context copies each request's
 * method, headers, query and body to the target server, then returns the target's status, content
 * type and body. Only the answer for path /v1/start is parsed, and its body object is handed to
 * the test's consumer, which edits it in place before the envelope is written back. Tests point
 * the app's server URL at getBaseUrl and call stop in a finally block.
 */
package kr.dralaria.myduty.startup;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

/**
 * Sits between the app and the local server and passes every request on, changing only the body of the
 * start answer: the way a test gets the server to announce maintenance or notices.
 */
final class StartAnswerProxy {

    private final HttpServer server;

    private StartAnswerProxy(HttpServer server) {
        this.server = server;
    }

    static StartAnswerProxy start(String target, Consumer<JsonObject> startBody) throws IOException {
        // Port 0 lets the system pick a free port; a backlog of 0 leaves the queue length to the
        // system default.
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", exchange -> forward(exchange, target, startBody));
        http.start();
        return new StartAnswerProxy(http);
    }

    String getBaseUrl() {
        return "http://" + server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort() + "/";
    }

    void stop() {
        server.stop(0);
    }

    private static void forward(HttpExchange exchange, String target, Consumer<JsonObject> startBody) throws IOException {
        String path = exchange.getRequestURI().getRawPath();
        String query = exchange.getRequestURI().getRawQuery();
        HttpURLConnection connection = (HttpURLConnection) new URL(target + path.substring(1) + (query == null ? "" : "?" + query)).openConnection();
        connection.setRequestMethod(exchange.getRequestMethod());
        for (Map.Entry<String, List<String>> header : exchange.getRequestHeaders().entrySet()) {
            // Host would name the proxy rather than the target, and the connection sets
            // Content-Length itself from the bytes written.
            if (!header.getKey().equalsIgnoreCase("Host") && !header.getKey().equalsIgnoreCase("Content-Length")) {
                connection.setRequestProperty(header.getKey(), String.join(",", header.getValue()));
            }
        }
        // Output is turned on only for a non-empty body, so bodiless requests such as GET are sent
        // without one.
        byte[] request = exchange.getRequestBody().readAllBytes();
        if (request.length > 0) {
            connection.setDoOutput(true);
            connection.getOutputStream().write(request);
        }
        int status = connection.getResponseCode();
        // For statuses of 400 and above HttpURLConnection throws from getInputStream, so the error
        // stream carries the body instead.
        InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
        byte[] answer = in.readAllBytes();
        if (path.equals("/v1/start")) {
            // The consumer changes the envelope's body object in place, for example setting
            // underMaintenance to true. Serialising the whole envelope again carries those changes
            // into the answer.
            JsonObject envelope = JsonParser.parseString(new String(answer, StandardCharsets.UTF_8)).getAsJsonObject();
            startBody.accept(envelope.getAsJsonObject("body"));
            answer = envelope.toString().getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", connection.getContentType());
        // The length is that of the possibly rewritten answer, not the target's original length.
        exchange.sendResponseHeaders(status, answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer);
        }
    }
}
