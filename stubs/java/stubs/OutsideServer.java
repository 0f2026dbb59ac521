/*
 * Stand-in for the two outside HTTPS servers that the app names by fixed URLs: OpenWeatherMap's
 * forecast (used by owm-japis in AsyncUpdateWeatherForecast) and the update server of
 * AsyncUpdateApp. It is an HTTP proxy on 127.0.0.1: the JVM's proxy settings send the app's
 * CONNECT here, and it answers inside TLS with the certificate in stubs/server.p12 (trusted
 * through stubs/trust.p12). Forecasts per city and the latest version code come from
 * stubs/outside-data.json; the APK is stubs/files/<apk>.
 */
package stubs;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.security.Security;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

public class OutsideServer {
    private final ServerSocket serverSocket;
    private final File dir;
    private final JsonObject data;
    private SSLContext ssl;

    public OutsideServer(File dir, File dataFile, int port) throws IOException {
        this.dir = dir;
        try (Reader r = new InputStreamReader(Files.newInputStream(dataFile.toPath()), StandardCharsets.UTF_8)) {
            data = new Gson().fromJson(r, JsonObject.class);
        }
        serverSocket = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        Thread accept = new Thread(() -> {
            while (!serverSocket.isClosed()) {
                try {
                    Socket s = serverSocket.accept();
                    new Thread(() -> serve(s)).start();
                } catch (IOException e) {
                    return;
                }
            }
        });
        accept.setDaemon(true);
        accept.start();
    }

    public int port() {
        return serverSocket.getLocalPort();
    }

    public void stop() throws IOException {
        serverSocket.close();
    }

    // The TLS provider is picked at the first CONNECT: under Robolectric, Conscrypt is installed by then.
    private synchronized SSLContext ssl() throws Exception {
        if (ssl == null) {
            KeyStore ks = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(new File(dir, "server.p12"))) {
                ks.load(in, "changeit".toCharArray());
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(ks, "changeit".toCharArray());
            ssl = SSLContext.getInstance("TLS", Security.getProvider("Conscrypt") != null ? "Conscrypt" : "SunJSSE");
            ssl.init(kmf.getKeyManagers(), null, null);
        }
        return ssl;
    }

    private void serve(Socket raw) {
        try (Socket s = raw) {
            String[] connect = head(s.getInputStream()).split(" ");
            OutputStream out = s.getOutputStream();
            if (!connect[0].equals("CONNECT")) {
                out.write("HTTP/1.1 405 Method Not Allowed\r\nContent-Length: 0\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                return;
            }
            out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
            out.flush();
            String host = connect[1].split(":")[0];
            SSLSocket tls = (SSLSocket) ssl().getSocketFactory().createSocket(s, host, s.getPort(), true);
            tls.setUseClientMode(false);
            tls.startHandshake();
            String target = head(tls.getInputStream()).split(" ")[1];
            answer(host, target, tls.getOutputStream());
            tls.close();
        } catch (Exception e) {
            System.err.println("OutsideServer: " + e);
        }
    }

    private static String head(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        int c;
        while ((c = in.read()) != -1) {
            b.write(c);
            if (b.toString(StandardCharsets.US_ASCII).endsWith("\r\n\r\n")) {
                break;
            }
        }
        return b.toString(StandardCharsets.US_ASCII);
    }

    private void answer(String host, String target, OutputStream out) throws IOException {
        String path = target.split("\\?")[0];
        Map<String, String> query = new HashMap<>();
        if (target.contains("?")) {
            for (String p : target.substring(target.indexOf('?') + 1).split("&")) {
                String[] kv = p.split("=", 2);
                query.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        if (host.equals("api.openweathermap.org") && path.equals("/data/2.5/forecast")) {
            forecast(query, out);
        } else if (path.equals("/android/latestVersionCode.txt")) {
            send(out, 200, "text/plain", data.getAsJsonObject("update").get("versionCode").getAsString().getBytes(StandardCharsets.UTF_8));
        } else if (path.equals("/android/" + data.getAsJsonObject("update").get("apk").getAsString())) {
            send(out, 200, "application/vnd.android.package-archive", Files.readAllBytes(new File(dir, "files" + path.substring(8)).toPath()));
        } else {
            send(out, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    // Forecast entries of the city asked (q=City,CC), temperatures in the units asked.
    private void forecast(Map<String, String> query, OutputStream out) throws IOException {
        // Only an empty or absent appid gets the 401 here, so any non-empty key passes in this
        // stub; the real OpenWeatherMap service also answers 401 to a key it does not know.
        if (query.getOrDefault("appid", "").isEmpty()) {
            send(out, 401, "application/json", "{\"cod\":401,\"message\":\"Invalid API key\"}".getBytes(StandardCharsets.UTF_8));
            return;
        }
        // Only the part before the comma picks the city, so the country code is ignored here,
        // while the real service uses it to tell apart cities of the same name.
        String city = query.getOrDefault("q", "").split(",")[0];
        JsonArray entries = data.getAsJsonObject("forecast").getAsJsonArray(city);
        if (entries == null) {
            send(out, 404, "application/json", "{\"cod\":\"404\",\"message\":\"city not found\"}".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String units = query.getOrDefault("units", "");
        JsonArray list = new JsonArray();
        for (JsonElement e : entries) {
            JsonObject entry = e.getAsJsonObject();
            double kelvin = entry.get("temp_k").getAsDouble();
            double temp = units.equals("metric") ? kelvin - 273.15 : units.equals("imperial") ? (kelvin - 273.15) * 9 / 5 + 32 : kelvin;
            // Each entry here holds only dt, dt_txt, main.temp and one weather item with
            // description and icon; real forecast entries also carry fields such as humidity,
            // pressure, wind and the weather id.
            JsonObject item = new JsonObject();
            String dtTxt = entry.get("dt_txt").getAsString();
            item.addProperty("dt", LocalDateTime.parse(dtTxt, DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")).toEpochSecond(ZoneOffset.UTC));
            item.addProperty("dt_txt", dtTxt);
            JsonObject main = new JsonObject();
            main.addProperty("temp", Math.round(temp * 100) / 100.0);
            item.add("main", main);
            JsonObject weather = new JsonObject();
            weather.addProperty("description", entry.get("description").getAsString());
            weather.addProperty("icon", entry.get("icon").getAsString());
            JsonArray weatherList = new JsonArray();
            weatherList.add(weather);
            item.add("weather", weatherList);
            list.add(item);
        }
        // The answer has only list and a city with its name, without the cod, cnt and the city's
        // id, country and coordinates that the real forecast answer includes.
        JsonObject answer = new JsonObject();
        answer.add("list", list);
        JsonObject c = new JsonObject();
        c.addProperty("name", city);
        answer.add("city", c);
        send(out, 200, "application/json", answer.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(OutputStream out, int code, String type, byte[] body) throws IOException {
        out.write(("HTTP/1.1 " + code + " X\r\nContent-Type: " + type + "\r\nContent-Length: " + body.length
                + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
        out.write(body);
        out.flush();
    }

    public static void main(String[] args) throws Exception {
        OutsideServer s = new OutsideServer(new File("stubs"), new File("stubs/outside-data.json"), Integer.parseInt(args[0]));
        System.out.println("Outside HTTPS stand-in (proxy) on 127.0.0.1:" + s.port());
    }
}
