/*
 * Stand-in for the hotel's server that utils/Oauth talks to (it can't be had here). It keeps real
 * state: the rooms by tablet id, the hotel and the banners come from stubs/hotel-data.json; the
 * room accounts, tokens, banner clicks and Firebase tokens are made by the calls. Files under
 * stubs/files are served at /files/<name>. Start it alone: see the README.
 */
package stubs;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class HotelServer {
    private final HttpServer server;
    private final File dir;
    private final JsonObject data;
    /** username -> account: uuid, room_number, password */
    public final Map<String, JsonObject> accounts = new HashMap<>();
    /** token -> username */
    public final Map<String, String> tokens = new HashMap<>();
    /** banner id -> clicks */
    public final Map<String, Integer> clicks = new HashMap<>();
    /** username -> Firebase token */
    public final Map<String, String> firebaseTokens = new HashMap<>();
    /** calls answered so far */
    public int calls;

    public HotelServer(File dir, int port) throws IOException {
        this.dir = dir;
        try (Reader r = new InputStreamReader(Files.newInputStream(new File(dir, "hotel-data.json").toPath()), StandardCharsets.UTF_8)) {
            data = new Gson().fromJson(r, JsonObject.class);
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        calls++;
        if (path.startsWith("/files/")) {
            File f = new File(new File(dir, "files"), path.substring(7).replace("/", ""));
            if (!f.isFile()) {
                send(ex, 404, "application/json", "{}".getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 200, f.getName().endsWith(".png") ? "image/png" : "application/octet-stream", Files.readAllBytes(f.toPath()));
            }
            return;
        }
        JsonObject body = new JsonObject();
        if (ex.getRequestMethod().equals("POST")) {
            JsonElement e = new Gson().fromJson(new InputStreamReader(ex.getRequestBody(), StandardCharsets.UTF_8), JsonElement.class);
            if (e != null && e.isJsonObject()) {
                body = e.getAsJsonObject();
            }
        }
        if (path.equals("/oauth/token")) {
            JsonObject account = accounts.get(str(body, "client_id"));
            if (account == null || !str(account, "password").equals(str(body, "client_secret"))) {
                reply(ex, 401, status(401, "Credenziali non valide"));
                return;
            }
            String token = UUID.randomUUID().toString();
            tokens.put(token, str(body, "client_id"));
            JsonObject answer = status(200, "OK");
            JsonObject d = new JsonObject();
            d.addProperty("access_token", token);
            answer.add("data", d);
            reply(ex, 200, answer);
            return;
        }
        if (path.equals("/room/connect") || path.equals("/room/connect/user")) {
            reply(ex, 200, connect(body, path.endsWith("/user")));
            return;
        }
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        String user = auth != null && auth.startsWith("Bearer ") ? tokens.get(auth.substring(7)) : null;
        if (user == null || !accounts.containsKey(user)) {
            reply(ex, 401, status(401, "Token non valido"));
            return;
        }
        JsonObject account = accounts.get(user);
        JsonObject answer = status(200, "OK");
        switch (path) {
            case "/room/disconnect":
                if (!str(account, "uuid").equals(str(body, "uuid"))) {
                    answer = status(403, "Tablet di un'altra camera");
                    break;
                }
                accounts.remove(user);
                tokens.values().removeIf(user::equals);
                break;
            case "/banners/click":
                if (banner(str(body, "id")) == null) {
                    answer = status(404, "Banner sconosciuto");
                    break;
                }
                clicks.merge(str(body, "id"), 1, Integer::sum);
                break;
            case "/firebase/token":
                firebaseTokens.put(user, str(body, "token"));
                break;
            case "/hotel/update":
            case "/room/customer":
                JsonObject room = data.getAsJsonObject("rooms").getAsJsonObject(str(account, "uuid")).deepCopy();
                answer.add("data", room);
                break;
            case "/banners":
                answer.add("data", data.getAsJsonArray("banners"));
                break;
            case "/hotel":
                JsonObject hotel = data.getAsJsonObject("hotel").deepCopy();
                hotel.addProperty("logo", url() + "files/" + str(hotel, "logo"));
                JsonObject d = new JsonObject();
                d.add("hotel", hotel);
                answer.add("data", d);
                break;
            default:
                reply(ex, 404, status(404, "Sconosciuto"));
                return;
        }
        reply(ex, 200, answer);
    }

    // Associates a known tablet with its room: a new account, or the one whose credentials it sends.
    private JsonObject connect(JsonObject body, boolean withUser) {
        String uuid = str(body, "uuid");
        JsonObject room = data.getAsJsonObject("rooms").getAsJsonObject(uuid);
        if (room == null) {
            return status(404, "Tablet non associato");
        }
        String username = "camera" + str(room, "room_number");
        JsonObject account = accounts.get(username);
        if (withUser && (account == null || !str(account, "password").equals(str(body, "password")) || !username.equals(str(body, "username")))) {
            return status(401, "Credenziali non valide");
        }
        if (!withUser || account == null) {
            account = new JsonObject();
            account.addProperty("uuid", uuid);
            account.addProperty("password", UUID.randomUUID().toString().substring(0, 8));
            accounts.put(username, account);
        }
        JsonObject d = room.deepCopy();
        d.addProperty("username", username);
        d.addProperty("password", str(account, "password"));
        JsonObject answer = status(200, "OK");
        answer.add("data", d);
        return answer;
    }

    private JsonObject banner(String id) {
        for (JsonElement b : data.getAsJsonArray("banners")) {
            if (str(b.getAsJsonObject(), "id").equals(id)) {
                return b.getAsJsonObject();
            }
        }
        return null;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static JsonObject status(int code, String description) {
        JsonObject st = new JsonObject();
        st.addProperty("code", code);
        st.addProperty("description", description);
        JsonObject answer = new JsonObject();
        answer.add("status", st);
        return answer;
    }

    private static void reply(HttpExchange ex, int code, JsonObject answer) throws IOException {
        send(ex, code, "application/json", answer.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws Exception {
        HotelServer s = new HotelServer(new File(args.length > 1 ? args[1] : "stubs"), Integer.parseInt(args[0]));
        System.out.println("Hotel stand-in on " + s.url());
    }
}
