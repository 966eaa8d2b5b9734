// Stand-in for the tier list web API: serves GET /api/v2/profile/<uuid> on 127.0.0.1 from a JSON file that maps
// each UUID to its profile; 404 with an empty body for a UUID not in the file.
package tierlist;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

public final class TierListServer {
    private static final String PATH = "/api/v2/profile/";

    /** Starts on a free port and points the setting pvpcitsfav.api at it. */
    public static HttpServer start(Path profiles) throws IOException {
        JsonObject byUuid = JsonParser.parseString(Files.readString(profiles)).getAsJsonObject();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext(PATH, exchange -> {
            JsonElement profile = byUuid.get(exchange.getRequestURI().getPath().substring(PATH.length()));
            byte[] body = profile == null ? new byte[0] : profile.toString().getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(profile == null ? 404 : 200, body.length == 0 ? -1 : body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        System.setProperty("pvpcitsfav.api", "http://127.0.0.1:" + server.getAddress().getPort() + PATH);
        return server;
    }
}
