/*
 * Stand-in for the app's real backend, which cannot be had here.
 * It serves the endpoints the app posts to (<base>/<Name>.aspx, form-urlencoded, JSON replies whose
 * values are all strings) from in-memory state seeded from a small tab-separated file.
 *
 * Run from /work/main (JDK 17 only, no libraries):
 *   java stubs/backend/Backend.java [port] [seed]      (defaults: 8080, stubs/backend/seed.tsv)
 * then point the app at it with -Dtruemarkets.baseUrl=http://127.0.0.1:PORT/
 * Tests start it in-process: Backend b = Backend.start(0, seed); ... b.baseUrl() ... b.stop();
 * Each instance keeps its own state, so a fresh instance is a clean seeded state.
 */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.function.Function;
import java.util.stream.Collectors;

public final class Backend {
    private static final String[] AD_KEYS = {"Id", "Title", "Body", "Image", "Price", "Location",
            "Latitude", "Longitude", "Phone", "Image360", "Video360"};
    private static final String[] CAR_KEYS = {"Model", "Transmission", "YearMake", "Condition", "Fuel", "Color", "Amenities"};
    private static final String[] LOC_KEYS = {"Title", "Country", "City", "Address", "Latitude", "Longitude"};
    private static final String CARS_ROOT = "224";

    // Records are string maps; keys starting with '_' are internal and never written out.
    private final Map<String, Map<String, String>> users = new LinkedHashMap<>();
    private final Map<String, Map<String, String>> categories = new LinkedHashMap<>();
    private final Map<String, Map<String, String>> ads = new LinkedHashMap<>();
    private final Map<String, Map<String, String>> locations = new LinkedHashMap<>();
    private final Map<String, List<String>> favourites = new HashMap<>();              // user id -> ad ids
    private final Map<String, List<Map<String, String>>> comments = new HashMap<>();   // ad id -> comments
    private final List<Map<String, String>> requests = new ArrayList<>();
    private final Map<String, Function<Map<String, String>, String>> routes = new HashMap<>();
    private final HttpServer server;

    private Backend(HttpServer server) {
        this.server = server;
        route("AllAds", p -> wrap(ads.values().stream().map(this::adJson).collect(Collectors.toList())));
        route("LatestAds", p -> wrap(ads.values().stream().sorted(byId().reversed()).limit(10)
                .map(this::adJson).collect(Collectors.toList())));
        route("Category", this::category);
        route("Details", p -> {
            Map<String, String> ad = ads.get(p.containsKey("Id") ? p.get("Id") : p.get("id"));
            return wrap(ad == null ? List.of() : List.of(adJson(ad)));
        });
        route("Filter", p -> wrap(filter(p).stream().map(this::adJson).collect(Collectors.toList())));
        route("MapFilter", this::mapFilter);
        route("Favourites", this::favourites);
        route("Comments", this::comments);
        route("Locations", p -> wrap(locations.values().stream().filter(l -> l.get("_user").equals(p.get("UserId")))
                .map(Backend::pub).collect(Collectors.toList())));
        route("CrudLocation", this::crudLocation);
        route("LocationDel", p -> {
            locations.remove(p.get("Id"));
            return wrap(List.of());
        });
        route("Register", this::register);
        route("login", p -> {
            Map<String, String> u = users.values().stream().filter(x -> (x.get("Email").equalsIgnoreCase(p.get("Email"))
                    || x.get("Username").equalsIgnoreCase(p.get("Email"))) && x.get("_password").equals(p.get("Password")))
                    .findFirst().orElse(null);
            return userJson(u);
        });
        route("FacebookLogin", this::facebookLogin);
        route("reset", p -> userJson(userByEmail(p.get("Email"))));
        route("Requests", p -> {
            for (String k : List.of("Name", "Email", "Mobile", "Brief")) if (blank(p.get(k))) return FALSE;
            requests.add(new LinkedHashMap<>(p));
            return json(Map.of("succes", "True"));
        });
        route("NewAds", this::newAd);
    }

    // ---- lifecycle ----

    public static Backend start(int port, Path seed) {
        try {
            HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            Backend b = new Backend(server);
            b.load(seed);
            server.createContext("/", b::handle);
            server.start();
            return b;
        } catch (IOException e) {
            throw new RuntimeException("cannot start backend: " + e, e);
        }
    }

    /** Seeded from stubs/backend/seed.tsv relative to the working directory (/work/main). */
    public static Backend start(int port) {
        return start(port, Path.of("stubs/backend/seed.tsv"));
    }

    public int port() { return server.getAddress().getPort(); }

    public String baseUrl() { return "http://127.0.0.1:" + port() + "/"; }

    public void stop() { server.stop(0); }

    public static void main(String[] args) {
        Backend b = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080,
                Path.of(args.length > 1 ? args[1] : "stubs/backend/seed.tsv"));
        System.out.println(b.baseUrl());
    }

    // ---- HTTP plumbing ----

    private void route(String name, Function<Map<String, String>, String> f) {
        routes.put(name.toLowerCase(Locale.ROOT) + ".aspx", f);
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        try (ex) {
            String path = ex.getRequestURI().getPath().replaceFirst("^/+", "").toLowerCase(Locale.ROOT);
            Function<Map<String, String>, String> f = routes.get(path);
            if (f == null) {
                send(ex, 404, "{\"error\":\"not found\"}");
                return;
            }
            Map<String, String> p = parseForm(ex.getRequestURI().getRawQuery());
            p.putAll(parseForm(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
            send(ex, 200, f.apply(p));
        }
    }

    private static void send(HttpExchange ex, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> parseForm(String s) {
        Map<String, String> m = new LinkedHashMap<>();
        if (s == null || s.isEmpty()) return m;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i), v = i < 0 ? "" : pair.substring(i + 1);
            m.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return m;
    }

    // ---- JSON writing (all values are strings) ----

    private static final String FALSE = "{\"succes\":\"False\"}";

    private static String str(String s) {
        StringBuilder b = new StringBuilder("\"");
        for (char c : (s == null ? "" : s).toCharArray()) {
            switch (c) {
                case '"': b.append("\\\""); break;
                case '\\': b.append("\\\\"); break;
                case '\n': b.append("\\n"); break;
                case '\r': b.append("\\r"); break;
                case '\t': b.append("\\t"); break;
                default:
                    if (c < 0x20 || c == '\u2028' || c == '\u2029') b.append(String.format("\\u%04x", (int) c));
                    else b.append(c);
            }
        }
        return b.append('"').toString();
    }

    private static String json(Map<String, String> m) {
        return m.entrySet().stream().map(e -> str(e.getKey()) + ":" + str(e.getValue()))
                .collect(Collectors.joining(",", "{", "}"));
    }

    private static String wrap(List<String> items) { return wrap("True", items); }

    private static String wrap(String succes, List<String> items) {
        return "{\"succes\":" + str(succes) + ",\"result\":" + "[" + String.join(",", items) + "]}";
    }

    /** The public part of a record. */
    private static String pub(Map<String, String> rec) {
        Map<String, String> m = new LinkedHashMap<>();
        rec.forEach((k, v) -> { if (!k.startsWith("_")) m.put(k, v); });
        return json(m);
    }

    private String adJson(Map<String, String> ad) {
        Map<String, String> m = new LinkedHashMap<>();
        m.put("succes", "True");
        m.put("Id", ad.get("Id"));
        m.put("Title", ad.get("Title"));
        m.put("Name", ad.get("Title"));
        m.put("Body", ad.get("Body"));
        m.put("Image", ad.get("Image"));
        m.put("AdImage", ad.get("Image"));
        for (String k : List.of("Price", "Location")) m.put(k, ad.get(k));
        m.put("Type", categories.get(ad.get("_cat")).get("Title"));
        for (String k : List.of("Latitude", "Longitude", "Image360", "Video360", "Phone")) m.put(k, ad.get(k));
        Map<String, String> owner = users.get(ad.get("_user"));
        m.put("UserName", owner == null ? "" : owner.get("Name"));
        if (isCar(ad)) for (String k : CAR_KEYS) m.put(k, ad.getOrDefault(k, ""));
        return json(m);
    }

    private static String userJson(Map<String, String> u) {
        return u == null ? FALSE : "{\"succes\":\"True\"," + pub(u).substring(1);
    }

    // ---- seed ----

    private void load(Path seed) throws IOException {
        for (String line : Files.readAllLines(seed, StandardCharsets.UTF_8)) {
            if (line.isBlank() || line.startsWith("#")) continue;
            String[] f = line.split("\t", -1);
            switch (f[0]) {
                case "user": // Id Name Username Email Password Phone
                    users.put(f[1], rec("Id", f[1], "Name", f[2], "Username", f[3], "Email", f[4], "Phone", f[6], "_password", f[5]));
                    break;
                case "category": // Id ParentId(empty for a root) Title Image
                    categories.put(f[1], rec("Id", f[1], "Title", f[3], "Image", f[4], "_parent", f[2]));
                    break;
                case "ad": { // CategoryId UserId AD_KEYS... [CAR_KEYS...]
                    Map<String, String> ad = rec("_cat", f[1], "_user", f[2]);
                    for (int i = 0; i < AD_KEYS.length; i++) ad.put(AD_KEYS[i], f[3 + i]);
                    for (int i = 0; i < CAR_KEYS.length && 3 + AD_KEYS.length + i < f.length; i++)
                        ad.put(CAR_KEYS[i], f[3 + AD_KEYS.length + i]);
                    ads.put(ad.get("Id"), ad);
                    break;
                }
                case "favourite": // UserId AdId
                    favourites.computeIfAbsent(f[1], k -> new ArrayList<>()).add(f[2]);
                    break;
                case "comment": // Id AdId UserName Date Body
                    comments.computeIfAbsent(f[2], k -> new ArrayList<>())
                            .add(rec("succes", "True", "Id", f[1], "Body", f[5], "Date", f[4], "UserName", f[3]));
                    break;
                case "location": { // Id UserId LOC_KEYS...
                    Map<String, String> l = rec("Id", f[1], "_user", f[2]);
                    for (int i = 0; i < LOC_KEYS.length; i++) l.put(LOC_KEYS[i], f[3 + i]);
                    locations.put(f[1], l);
                    break;
                }
                default:
                    throw new IllegalArgumentException("unknown seed record: " + line);
            }
        }
    }

    private static Map<String, String> rec(String... kv) {
        Map<String, String> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put(kv[i], kv[i + 1]);
        return m;
    }

    // ---- helpers ----

    private static boolean blank(String s) { return s == null || s.isBlank(); }

    private static Double num(String s) {
        try {
            return blank(s) ? null : Double.valueOf(s.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static long idNum(Map<String, String> r) {
        try {
            return Long.parseLong(r.get("Id"));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static Comparator<Map<String, String>> byId() { return Comparator.comparingLong(Backend::idNum); }

    private static String nextId(Collection<Map<String, String>> recs) {
        return String.valueOf(recs.stream().mapToLong(Backend::idNum).max().orElse(0) + 1);
    }

    /** Great-circle (haversine) distance in km, or null when a coordinate is missing. */
    private static Double km(Double lat1, Double lng1, Double lat2, Double lng2) {
        if (lat1 == null || lng1 == null || lat2 == null || lng2 == null) return null;
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371.0 * Math.asin(Math.min(1, Math.sqrt(a)));
    }

    private static Double kmTo(Map<String, String> ad, Double lat, Double lng) {
        return km(num(ad.get("Latitude")), num(ad.get("Longitude")), lat, lng);
    }

    /** Is category c, or one of its ancestors, the category id? */
    private boolean within(String c, String id) {
        for (int guard = 0; c != null && !c.isEmpty() && guard < 50; guard++) {
            if (c.equals(id)) return true;
            Map<String, String> cat = categories.get(c);
            c = cat == null ? null : cat.get("_parent");
        }
        return false;
    }

    private boolean isCar(Map<String, String> ad) { return within(ad.get("_cat"), CARS_ROOT); }

    private List<Map<String, String>> children(String id) {
        return categories.values().stream().filter(c -> c.get("_parent").equals(id)).collect(Collectors.toList());
    }

    private Map<String, String> userByEmail(String email) {
        return blank(email) ? null : users.values().stream()
                .filter(u -> u.get("Email").equalsIgnoreCase(email.trim())).findFirst().orElse(null);
    }

    // ---- endpoints ----

    private String category(Map<String, String> p) {
        String id = p.getOrDefault("Id", "");
        List<Map<String, String>> kids = children(id);
        if (!kids.isEmpty()) {
            return wrap(kids.stream().map(c -> {
                long n = ads.values().stream().filter(a -> within(a.get("_cat"), c.get("Id"))).count();
                return json(rec("succes", "True", "Id", c.get("Id"), "Title", c.get("Title"), "Image", c.get("Image"),
                        "Counts", String.valueOf(n)));
            }).collect(Collectors.toList()));
        }
        if (!categories.containsKey(id)) return wrap(List.of());
        return wrap(ads.values().stream().filter(a -> a.get("_cat").equals(id)).map(this::adJson).collect(Collectors.toList()));
    }

    /** Filter.aspx rules, shared with MapFilter.aspx. */
    private List<Map<String, String>> filter(Map<String, String> p) {
        String type = p.getOrDefault("Type", "").trim();
        String kw = p.getOrDefault("Keyword", "").trim().toLowerCase(Locale.ROOT);
        Double from = num(p.get("FromPrice")), to = num(p.get("ToPrice"));
        Double disSize = num(p.get("DisSize"));
        String[] origin = p.getOrDefault("FromDis", "").split(",");
        Double oLat = origin.length == 2 ? num(origin[0]) : null, oLng = origin.length == 2 ? num(origin[1]) : null;

        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> ad : ads.values()) {
            if (!type.isEmpty() && !within(ad.get("_cat"), type)) continue;
            if (!kw.isEmpty() && !(ad.get("Title") + "\n" + ad.get("Body")).toLowerCase(Locale.ROOT).contains(kw)) continue;
            Double price = num(ad.get("Price"));
            if ((from != null || to != null) && price == null) continue;
            if (from != null && price < from || to != null && price > to) continue;
            if (disSize != null && disSize > 0 && oLat != null && oLng != null) {
                Double d = kmTo(ad, oLat, oLng);
                if (d == null || d > disSize) continue;
            }
            out.add(ad);
        }
        // Sort keys in priority SortPrice, SortDate (= by Id), SortDis; a missing value sorts last.
        Comparator<Map<String, String>> cmp = null;
        cmp = thenBy(cmp, p.get("SortPrice"), a -> num(a.get("Price")));
        cmp = thenBy(cmp, p.get("SortDate"), a -> (double) idNum(a));
        if (oLat != null && oLng != null) cmp = thenBy(cmp, p.get("SortDis"), a -> kmTo(a, oLat, oLng));
        if (cmp != null) out.sort(cmp);
        return out;
    }

    private static Comparator<Map<String, String>> thenBy(Comparator<Map<String, String>> cmp, String dir,
                                                          Function<Map<String, String>, Double> key) {
        if (!"asc".equalsIgnoreCase(dir) && !"desc".equalsIgnoreCase(dir)) return cmp;
        Comparator<Double> order = "asc".equalsIgnoreCase(dir) ? Comparator.naturalOrder() : Comparator.reverseOrder();
        Comparator<Map<String, String>> c = Comparator.comparing(key, Comparator.nullsLast(order));
        return cmp == null ? c : cmp.thenComparing(c);
    }

    private String mapFilter(Map<String, String> p) {
        Double r = num(p.get("Radios")), lat = num(p.get("Lat")), lng = num(p.get("Long"));
        if (r == null || lat == null || lng == null) return wrap(List.of());
        return wrap(filter(p).stream().filter(a -> {
            Double d = kmTo(a, lat, lng);
            return d != null && d <= r;
        }).map(this::adJson).collect(Collectors.toList()));
    }

    private String favourites(Map<String, String> p) {
        List<String> favs = favourites.computeIfAbsent(p.getOrDefault("UserId", ""), k -> new ArrayList<>());
        if ("Add".equalsIgnoreCase(p.get("Type")) && !blank(p.get("ArtId"))) {
            String art = p.get("ArtId").trim();
            if (!favs.remove(art)) favs.add(art);
            return wrap(List.of());
        }
        return wrap(favs.stream().map(ads::get).filter(Objects::nonNull).map(this::adJson).collect(Collectors.toList()));
    }

    private String comments(Map<String, String> p) {
        List<Map<String, String>> list = comments.computeIfAbsent(p.getOrDefault("ArtId", ""), k -> new ArrayList<>());
        if ("Add".equalsIgnoreCase(p.get("Type"))) {
            String body = p.get("Body");
            if (blank(body)) return FALSE;
            Map<String, String> u = users.get(p.get("UserId"));
            String id = nextId(comments.values().stream().flatMap(List::stream).collect(Collectors.toList()));
            String date = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"));
            list.add(rec("succes", "True", "Id", id, "Body", body, "Date", date, "UserName", u == null ? "" : u.get("Name")));
            return json(rec("succes", "True", "Body", body));
        }
        return wrap(list.stream().map(Backend::json).collect(Collectors.toList()));
    }

    private String crudLocation(Map<String, String> p) {
        String id = p.getOrDefault("Id", "0").trim(), user = p.getOrDefault("UserId", "");
        Map<String, String> loc;
        if (id.equals("0") || id.isEmpty()) {
            loc = rec("Id", nextId(locations.values()), "_user", user);
            for (String k : LOC_KEYS) loc.put(k, p.getOrDefault(k, ""));
            locations.put(loc.get("Id"), loc);
        } else {
            loc = locations.get(id);
            if (loc == null || !blank(user) && !loc.get("_user").equals(user)) return wrap("False", List.of());
            for (String k : LOC_KEYS) if (p.containsKey(k)) loc.put(k, p.get(k));
        }
        return wrap(List.of(pub(loc)));
    }

    private String register(Map<String, String> p) {
        String email = p.getOrDefault("Email", "").trim();
        if (email.isEmpty() || userByEmail(email) != null) return FALSE;
        return userJson(addUser(p.get("Name"), p.get("Username"), email, p.get("Password"), p.get("Phone")));
    }

    private String facebookLogin(Map<String, String> p) {
        String email = p.getOrDefault("Email", "").trim();
        if (email.isEmpty()) return FALSE;
        Map<String, String> u = userByEmail(email);
        if (u == null) u = addUser(p.get("Name"), blank(p.get("FacebookId")) ? email : p.get("FacebookId"), email, "", "");
        return userJson(u);
    }

    private Map<String, String> addUser(String name, String username, String email, String password, String phone) {
        String id = nextId(users.values());
        Map<String, String> u = rec("Id", id, "Name", Objects.toString(name, ""), "Username", Objects.toString(username, ""),
                "Email", email, "Phone", Objects.toString(phone, ""), "_password", Objects.toString(password, ""));
        users.put(id, u);
        return u;
    }

    private String newAd(Map<String, String> p) {
        Map<String, String> user = users.get(p.get("UserId"));
        String cat = p.getOrDefault("Type", "").trim();
        if (user == null || blank(p.get("Title")) || !categories.containsKey(cat) || !children(cat).isEmpty())
            return wrap("False", List.of());
        Map<String, String> ad = rec("_cat", cat, "_user", user.get("Id"));
        for (String k : AD_KEYS) ad.put(k, p.getOrDefault(k, ""));
        ad.put("Id", nextId(ads.values()));
        if (blank(ad.get("Phone"))) ad.put("Phone", user.get("Phone"));
        if (isCar(ad)) for (String k : CAR_KEYS) ad.put(k, p.getOrDefault(k, ""));
        ads.put(ad.get("Id"), ad);
        return wrap(List.of(adJson(ad)));
    }
}
