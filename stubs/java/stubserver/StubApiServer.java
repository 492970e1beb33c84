/*
 * Answers requests from the fixed stations in stubserver/stations.json rather than from live
 * sensors. Each handler keeps the stations inside the requested box and dates their readings by
 * subtracting each reading's stored age from the current time. Repeated calls therefore return the
 * same values with newer timestamps. Query parameters other than the box and the aqicn token are
 * ignored.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * Stand-in for the three air-quality web APIs the app reads (the real services can't be reached
 * here): one small HTTP server on 127.0.0.1 (JDK only) over its own data file of stations,
 * stubserver/stations.json. It serves the jalvalix box filter at /jalvalix/filter/box=lat1,lng1,lat2,lng2
 * (sensor.community format), the aqicn map bounds at /aqicn/map/bounds/?latlng=lat1,lng1,lat2,lng2&token=…
 * (a blank token gets status "error") and the opensensemap boxes at /opensensemap/boxes?bbox=lng1,lat1,lng2,lat2.
 * Each keeps the stations inside the box and stamps readings with the current time less their age
 * in the file. Point the app at it with the system properties breather.jalvalix.url, breather.aqicn.url
 * and breather.opensensemap.url set to url("jalvalix"), url("aqicn") and url("opensensemap").
 */
public final class StubApiServer {
    private final HttpServer server;
    private final List<Station> stations;

    private StubApiServer(HttpServer server, List<Station> stations) {
        this.server = server;
        this.stations = stations;
    }

    /** Starts on 127.0.0.1; port 0 takes a free one. */
    public static StubApiServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        StubApiServer stub = new StubApiServer(server, readStations());
        server.createContext("/jalvalix/", stub::jalvalix);
        server.createContext("/aqicn/map/bounds", stub::aqicn);
        server.createContext("/opensensemap/boxes", stub::opensensemap);
        server.start();
        return stub;
    }

    /** The base URL of one API, as the app's base-URL setting takes it. */
    public String url(String api) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/" + api + "/";
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        StubApiServer stub = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        for (String api : new String[] {"jalvalix", "aqicn", "opensensemap"}) {
            System.out.println("-Dbreather." + api + ".url=" + stub.url(api));
        }
    }

    private static List<Station> readStations() throws IOException {
        try (InputStreamReader reader = new InputStreamReader(
                StubApiServer.class.getResourceAsStream("/stubserver/stations.json"), StandardCharsets.UTF_8)) {
            return new Gson().fromJson(reader, new TypeToken<List<Station>>() { }.getType());
        }
    }

    private void jalvalix(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        int at = path.indexOf("filter/box=");
        double[] box = at < 0 ? null : numbers(path.substring(at + "filter/box=".length()));
        if (box == null) {
            send(exchange, 404, "{\"detail\":\"Not found.\"}");
            return;
        }
        SimpleDateFormat format = utc("yyyy-MM-dd HH:mm:ss");
        long now = System.currentTimeMillis();
        List<Object> responses = new ArrayList<>();
        for (Station station : stations) {
            if (!station.inside(box[0], box[1], box[2], box[3])) {
                continue;
            }
            for (int i = 0; i < station.readings.size(); i++) {
                Map<String, Object> reading = station.readings.get(i);
                List<Object> values = new ArrayList<>();
                for (String type : new String[] {"P1", "P2"}) {
                    values.add(map("id", station.id * 100 + i * 10 + values.size(), "value", String.valueOf(reading.get(type)),
                            "value_type", type));
                }
                // Every station reports one SDS011 sensor on pin 1, with the station's own id as
                // the sensor id, whatever hardware the live network lists for it.
                responses.add(map("id", station.id * 100 + i,
                        "sampling_rate", null,
                        "timestamp", format.format(new Date(now - 1000L * ((Number) reading.get("age")).longValue())),
                        "location", map("id", station.id, "latitude", station.lat, "longitude", station.lng,
                                "country", station.country, "altitude", station.altitude,
                                "exact_location", 0, "indoor", station.indoor),
                        "sensor", map("id", station.id, "pin", "1",
                                "sensor_type", map("id", 14, "name", "SDS011", "manufacturer", "Nova Fitness")),
                        "sensordatavalues", values));
            }
        }
        send(exchange, 200, new Gson().toJson(responses));
    }

    private void aqicn(HttpExchange exchange) throws IOException {
        Map<String, String> query = query(exchange);
        double[] box = numbers(query.getOrDefault("latlng", ""));
        // Any non-blank token is accepted here, while the aqicn service rejects tokens it did not
        // issue. Only a missing or blank token gets the error answer.
        if (query.getOrDefault("token", "").isBlank()) {
            send(exchange, 200, new Gson().toJson(map("status", "error", "message", "Invalid key")));
            return;
        }
        if (box == null) {
            send(exchange, 200, new Gson().toJson(map("status", "error", "message", "Invalid latlng")));
            return;
        }
        String time = utc("yyyy-MM-dd'T'HH:mm:ss'+00:00'").format(new Date());
        List<Object> data = new ArrayList<>();
        for (Station station : stations) {
            if (station.inside(box[0], box[1], box[2], box[3])) {
                data.add(map("lat", station.lat, "lon", station.lng, "uid", station.id, "aqi", String.valueOf(station.aqi),
                        "station", map("name", station.name, "time", time)));
            }
        }
        send(exchange, 200, new Gson().toJson(map("status", "ok", "data", data)));
    }

    private void opensensemap(HttpExchange exchange) throws IOException {
        double[] box = numbers(query(exchange).getOrDefault("bbox", ""));
        if (box == null) {
            send(exchange, 422, "{\"code\":\"UnprocessableEntity\",\"message\":\"Invalid bbox\"}");
            return;
        }
        SimpleDateFormat format = utc("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        List<Object> boxes = new ArrayList<>();
        for (Station station : stations) {
            if (!station.inside(box[1], box[0], box[3], box[2])) {
                continue;
            }
            Map<String, Object> newest = station.readings.get(0);
            for (Map<String, Object> reading : station.readings) {
                if (((Number) reading.get("age")).longValue() < ((Number) newest.get("age")).longValue()) {
                    newest = reading;
                }
            }
            String measured = format.format(new Date(System.currentTimeMillis() - 1000L * ((Number) newest.get("age")).longValue()));
            String boxId = "box" + station.id;
            List<Object> sensors = new ArrayList<>();
            String[][] kinds = {{"P1", "PM10"}, {"P2", "PM2.5"}, {"PM1", "PM01"}};
            for (String[] kind : kinds) {
                sensors.add(map("_id", boxId + kind[0], "title", kind[1], "unit", "µg/m³", "sensorType", "SDS 011",
                        "icon", "osem-cloud", "lastMeasurement", map("value", String.valueOf(newest.get(kind[0])), "createdAt", measured)));
            }
            // The creation and location timestamps are constant strings and every box reports the
            // same model, unlike live opensensemap boxes, which carry their own values.
            boxes.add(map("_id", boxId, "createdAt", "2020-01-01T00:00:00.000Z", "updatedAt", measured, "name", station.name,
                    "currentLocation", map("timestamp", "2020-01-01T00:00:00.000Z",
                            "coordinates", List.of(station.lng, station.lat, Double.parseDouble(station.altitude)), "type", "Point"),
                    "exposure", station.indoor == 1 ? "indoor" : "outdoor", "sensors", sensors, "model", "luftdaten_sds011",
                    "lastMeasurementAt", measured, "grouptag", List.of(station.country), "description", "",
                    "image", "", "weblink", ""));
        }
        send(exchange, 200, new Gson().toJson(boxes));
    }

    private static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> query = new LinkedHashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return query;
    }

    static double[] numbers(String text) {
        String[] parts = URLDecoder.decode(text, StandardCharsets.UTF_8).split(",");
        if (parts.length != 4) {
            return null;
        }
        double[] result = new double[4];
        try {
            for (int i = 0; i < 4; i++) {
                result[i] = Double.parseDouble(parts[i].trim());
            }
        } catch (NumberFormatException e) {
            return null;
        }
        return result;
    }

    static SimpleDateFormat utc(String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format;
    }

    static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    static void send(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** One station of the data file; readings hold P1 (PM10), P2 (PM2.5) and PM1 by age in seconds. */
    static final class Station {
        long id;
        String name;
        double lat;
        double lng;
        String country;
        String altitude;
        int indoor;
        int aqi;
        List<Map<String, Object>> readings;

        /** Inside the box spanned by two corners, in either order. */
        boolean inside(double lat1, double lng1, double lat2, double lng2) {
            return lat >= Math.min(lat1, lat2) && lat <= Math.max(lat1, lat2)
                    && lng >= Math.min(lng1, lng2) && lng <= Math.max(lng1, lng2);
        }
    }
}
