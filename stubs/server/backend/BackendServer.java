/*
 * Test stand-in for the app's backend, which can't be had. Written from the app's own calls
 * (src/main/java/.../main/api and the notes); it is not the real server.
 *
 * One HTTP server per JVM on 127.0.0.1 at the port of BASE_URL in config.properties. Everything
 * is answered from an in-memory store of tables (JSON arrays of row objects) seeded from
 * stubs/server/seed.json: what is saved comes back, what is deleted is gone, a wrong token is
 * refused.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.DateTimeException;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The backend stand-in. Endpoints are registered per area (register...() methods below) as a
 * path -> handler map; the path is matched without the leading slash(es) and ignoring case.
 */
public final class BackendServer {

    /** Optional system properties overriding the files read at start (paths relative to the project root). */
    public static final String CONFIG_PROPERTY = "backend.config";
    public static final String SEED_PROPERTY = "backend.seed";
    static final String DEFAULT_CONFIG = "src/main/assets/config.properties";
    static final String DEFAULT_SEED = "stubs/server/seed.json";

    /** The date text the store keeps and the app reads: yyyy-MM-dd HH:mm:ss.SSS. */
    static final DateTimeFormatter STORE_DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss.SSS");

    /** Any date the app sends: 2024-03-01, 2024-03-01 08:30, ...:00, ...:00.5, with ' ' or 'T'. */
    private static final Pattern DATE = Pattern.compile(
            "(\\d{4})-(\\d{1,2})-(\\d{1,2})(?:[ T](\\d{1,2}):(\\d{1,2})(?::(\\d{1,2})(?:\\.(\\d{1,9}))?)?)?");

    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    /** MARKET_URL's page: the fish market is an outside web page, which the home grid opens in the browser. */
    private static final String MARKET_PAGE = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>渔业市场</title></head>"
            + "<body><h1>渔业市场</h1><p>水产品行情与供求信息</p></body></html>";

    /** One endpoint: turns a request into the JSON reply body (sent with HTTP 200). */
    interface Handler {
        JsonObject handle(Request req);
    }

    private static BackendServer running;

    private final Map<String, JsonArray> tables = new LinkedHashMap<>();
    private final Map<String, Handler> routes = new HashMap<>();
    /** SOAP methods by name (the .asmx services), see Soap. */
    final Map<String, Soap.Method> soapMethods = new HashMap<>();
    /** Uploaded files by stored name, see Uploads. */
    final Map<String, byte[]> files = new HashMap<>();
    private final HttpServer http;
    private final ExecutorService pool;
    private final boolean verbose = Boolean.getBoolean("backend.verbose");

    /**
     * Starts the one server of this JVM, or returns it when it is already running. The port comes
     * from BASE_URL in src/main/assets/config.properties (or -Dbackend.config), the data from
     * stubs/server/seed.json (or -Dbackend.seed), both relative to the working directory.
     */
    public static synchronized BackendServer start() {
        if (running == null) {
            try {
                String config = System.getProperty(CONFIG_PROPERTY, DEFAULT_CONFIG);
                String seed = System.getProperty(SEED_PROPERTY, DEFAULT_SEED);
                try {
                    running = new BackendServer(portOf(config), seed);
                } catch (java.net.BindException busy) {
                    // another test JVM on this machine holds the port: take a free one
                    running = new BackendServer(0, seed);
                }
            } catch (IOException e) {
                throw new IllegalStateException("backend stand-in could not start: " + e, e);
            }
        }
        return running;
    }

    /** Runs the stand-in by hand, from the project root, until the process is killed. */
    public static void main(String[] args) throws InterruptedException {
        System.setProperty("backend.verbose", "true");
        BackendServer server = start();
        System.out.println("backend stand-in listening on http://127.0.0.1:" + server.port() + "/");
        new CountDownLatch(1).await();
    }

    private BackendServer(int port, String seedPath) throws IOException {
        loadSeed(seedPath);
        registerSecurity();
        registerTraceBackSync();
        registerDiagnosisSync();
        registerDiseaseReportSync();
        // the areas' endpoints, one class each
        AccountEndpoints.register(this);
        MagazineEndpoints.register(this);
        ForumEndpoints.register(this);
        FishLogEndpoints.register(this);
        DiagnosisEndpoints.register(this);
        DiseaseReportEndpoints.register(this);
        ManagementEndpoints.register(this);
        TraceBackEndpoints.register(this);
        TraceBackRecordEndpoints.register(this);
        StartEndpoints.register(this);

        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        http.createContext("/", this::dispatch);
        pool = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        // Started from a daemon thread, so the dispatcher thread it makes is a daemon too and the
        // stand-in never keeps a test JVM alive (main() waits on its own).
        Thread starter = new Thread(http::start, "backend-start");
        starter.setDaemon(true);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IOException("interrupted while starting", e);
        }
    }

    /** The port the server listens on. */
    public int port() {
        return http.getAddress().getPort();
    }

    /** An uploaded file by its stored name, or null (for a test to inspect). */
    public synchronized byte[] file(String name) {
        return files.get(name);
    }

    /** Stores a file to be served at files/NAME (for a test to offer a download). */
    public synchronized void putFile(String name, byte[] content) {
        files.put(name, content);
    }

    /** The live rows of a store table (created empty on first use), for a test to inspect. */
    public synchronized JsonArray table(String name) {
        JsonArray rows = tables.get(name);
        if (rows == null) {
            rows = new JsonArray();
            tables.put(name, rows);
        }
        return rows;
    }

    // ------------------------------------------------------------------------------------------
    // Endpoints, one register method per area
    // ------------------------------------------------------------------------------------------

    /** Session (main/api/UserApi). Store table: Users. */
    private void registerSecurity() {
        on("Security/getInfo", this::securityGetInfo);
    }

    /** Trace-back base data sync (ApiRequests.syncLocalData -> TableSyncTask). */
    private void registerTraceBackSync() {
        on("aptsSysData/Gets", this::sysDataGets);
    }

    /** Diagnosis configuration sync (DiagnosisApi.syncConfig -> SyncConfigTask). */
    private void registerDiagnosisSync() {
        on("RemoteDiagnosisSysData/Gets", this::diagnosisSysDataGets);
    }

    /** Disease-report cache sync (ReportApi.syncCache); these need the tokenId header. */
    private void registerDiseaseReportSync() {
        on("YQCBTbGeneral/getGeneralsMobile", this::reportCodeNames);
        on("YQCBCBRecords/gets", this::reportPlaces);
        on("YQCBCBRecordsDetail/getsAll", this::reportRecordDetails);
    }

    // --- Security ------------------------------------------------------------------------------

    /** POST {"TokenID"} -> {Successed, Object: the user without Password}. */
    private JsonObject securityGetInfo(Request req) {
        JsonObject user = userByToken(text(req.body(), "TokenID"));
        if (user == null) {
            return fail("登录已失效，请重新登录");
        }
        return ok(publicUser(user));
    }

    // --- aptsSysData ---------------------------------------------------------------------------

    /**
     * POST {CompanyID, GeneralTableDateTime, TankTableDateTime, TankFishTableDateTime,
     * FishOftenTableDateTime, BrandTableDateTime} -> CompanyInfo and the five lists, each with
     * the rows of that company (rows without CompanyID are shared) changed after the given date.
     */
    private JsonObject sysDataGets(Request req) {
        JsonObject body = req.body();
        final String companyId = text(body, "CompanyID");
        if (companyId.isEmpty()) {
            return fail("参数错误：103");
        }
        Predicate<JsonObject> ofCompany = row -> !row.has("CompanyID") || companyId.equals(text(row, "CompanyID"));

        JsonObject reply = ok(null);
        JsonObject company = findRow("CompanyInfo", "CompanyID", companyId);
        if (company != null) {
            reply.add("CompanyInfo", company.deepCopy());
        }
        reply.add("GeneralTableList", changedRows("General", "LastDateTime", body, "GeneralTableDateTime", ofCompany));
        reply.add("TankTableList", changedRows("Tank", "LastDatetime", body, "TankTableDateTime", ofCompany));
        reply.add("TankFishTableList", changedRows("TankFish", "LastDatetime", body, "TankFishTableDateTime", ofCompany));
        reply.add("FishOftenTableList", changedRows("FishOften", "LastDatetime", body, "FishOftenTableDateTime", ofCompany));
        reply.add("BrandTableList", changedRows("Brand", "LastDateTime", body, "BrandTableDateTime", ofCompany));
        return reply;
    }

    // --- RemoteDiagnosisSysData ----------------------------------------------------------------

    /**
     * POST {companyID, configTableAfterDate, fishNameTableAfterDate, expertTableAfterDate,
     * localExpertTableAfterDate, medicineTableAfterDate, templeteTableAfterDate,
     * selfDiagnosisFishTypeTableAfterDate} -> the seven arrays changed after their dates.
     * Experts are national (CompanyID 999999...); local experts share the company's first two digits.
     */
    private JsonObject diagnosisSysDataGets(Request req) {
        JsonObject body = req.body();
        String companyId = text(body, "companyID");
        final String region = companyId.length() >= 2 ? companyId.substring(0, 2) : null;
        Predicate<JsonObject> all = row -> true;
        Predicate<JsonObject> national = row -> text(row, "CompanyID").startsWith("999999");
        Predicate<JsonObject> local = row -> region != null && text(row, "CompanyID").startsWith(region);

        JsonObject reply = ok(null);
        reply.add("BreedingTypes", changedRows("DiagnosisConfig", "LastModifyDateTime", body, "configTableAfterDate", all));
        reply.add("FishNames", changedRows("DiagnosisFishName", "LastModifyDateTime", body, "fishNameTableAfterDate", all));
        reply.add("Experts", changedRows("Expert", "LastModifyDateTime", body, "expertTableAfterDate", national));
        reply.add("LocalExperts", changedRows("Expert", "LastModifyDateTime", body, "localExpertTableAfterDate", local));
        reply.add("Medicines", changedRows("Medicine", "AddDateTime", body, "medicineTableAfterDate", all));
        reply.add("DiagnosisTemplates", changedRows("DiagnosisTemplate", "AddDateTime", body, "templeteTableAfterDate", all));
        reply.add("SelfDiagnosisFishTypes", changedRows("SelfDiagnosisFishType", "LastDateTime", body,
                "selfDiagnosisFishTypeTableAfterDate", all));
        return reply;
    }

    // --- YQCB (disease reports) ----------------------------------------------------------------

    /** GET ?wheresql=<date> -> {status 200, data: code names changed after the date}. */
    private JsonObject reportCodeNames(Request req) {
        if (userByToken(req.header("tokenId")) == null) {
            return tokenInvalid();
        }
        return status(200, select("CodeName", changedAfter("Update_Time", parseDate(req.query("wheresql")))), "ok");
    }

    /** GET ?wheresql=<date> -> the report places of the user's company changed after the date (CB_State 0 = deleted). */
    private JsonObject reportPlaces(Request req) {
        JsonObject user = userByToken(req.header("tokenId"));
        if (user == null) {
            return tokenInvalid();
        }
        String companyId = text(user, "CompanyID");
        Predicate<JsonObject> ofCompany = row -> companyId.equals(text(row, "CompanyID"));
        return status(200, select("CBRecords",
                ofCompany.and(changedAfter("Update_Time", parseDate(req.query("wheresql"))))), "ok");
    }

    /** GET ?wheresql=<date> -> the species rows of the company's report places changed after the date. */
    private JsonObject reportRecordDetails(Request req) {
        JsonObject user = userByToken(req.header("tokenId"));
        if (user == null) {
            return tokenInvalid();
        }
        String companyId = text(user, "CompanyID");
        Set<String> places = new HashSet<>();
        for (JsonElement e : table("CBRecords")) {
            if (companyId.equals(text(e.getAsJsonObject(), "CompanyID"))) {
                places.add(text(e.getAsJsonObject(), "Key_ID"));
            }
        }
        Predicate<JsonObject> ofCompany = row -> places.contains(text(row, "CB_Records_KeyID"));
        return status(200, select("CBRecordsDetail",
                ofCompany.and(changedAfter("Update_Time", parseDate(req.query("wheresql"))))), "ok");
    }

    // ------------------------------------------------------------------------------------------
    // Store helpers
    // ------------------------------------------------------------------------------------------

    /** Copies of the rows of a table that pass the filter. */
    JsonArray select(String table, Predicate<JsonObject> keep) {
        JsonArray out = new JsonArray();
        for (JsonElement e : table(table)) {
            if (e.isJsonObject() && keep.test(e.getAsJsonObject())) {
                out.add(e.deepCopy());
            }
        }
        return out;
    }

    /** The rows passing the filter whose dateColumn is later than the body's dateKey (absent/blank = all). */
    JsonArray changedRows(String table, String dateColumn, JsonObject body, String dateKey, Predicate<JsonObject> keep) {
        return select(table, keep.and(changedAfter(dateColumn, parseDate(text(body, dateKey)))));
    }

    /** Rows whose column holds a date later than after; every row when after is null. */
    static Predicate<JsonObject> changedAfter(String column, LocalDateTime after) {
        return row -> {
            if (after == null) {
                return true;
            }
            LocalDateTime when = parseDate(text(row, column));
            return when != null && when.isAfter(after);
        };
    }

    /** The first row whose column equals value, or null. */
    JsonObject findRow(String table, String column, String value) {
        for (JsonElement e : table(table)) {
            if (e.isJsonObject() && value.equals(text(e.getAsJsonObject(), column))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The Users row with this token, or null for a blank or unknown token. */
    JsonObject userByToken(String token) {
        if (token == null || token.trim().isEmpty()) {
            return null;
        }
        return findRow("Users", "TokenID", token.trim());
    }

    /** A copy of a user row without its password. */
    static JsonObject publicUser(JsonObject user) {
        JsonObject copy = user.deepCopy();
        copy.remove("Password");
        return copy;
    }

    /** A member as text: "" when absent or null, the plain text of numbers and booleans. */
    static String text(JsonObject obj, String key) {
        JsonElement e = obj == null ? null : obj.get(key);
        if (e == null || e.isJsonNull()) {
            return "";
        }
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** The first date found in the text (so "Update_Time>'2024-…'" works too); null when there is none. */
    static LocalDateTime parseDate(String text) {
        if (text == null) {
            return null;
        }
        Matcher m = DATE.matcher(text);
        if (!m.find()) {
            return null;
        }
        try {
            String fraction = m.group(7) == null ? "0" : (m.group(7) + "000000000").substring(0, 9);
            return LocalDateTime.of(num(m.group(1)), num(m.group(2)), num(m.group(3)),
                    num(m.group(4)), num(m.group(5)), num(m.group(6)), Integer.parseInt(fraction));
        } catch (DateTimeException e) {
            return null;
        }
    }

    private static int num(String group) {
        return group == null ? 0 : Integer.parseInt(group);
    }

    /** The current time as the store writes dates. */
    static String now() {
        return LocalDateTime.now().format(STORE_DATE);
    }

    // ------------------------------------------------------------------------------------------
    // Envelopes
    // ------------------------------------------------------------------------------------------

    /** {Successed:true, ErrorMsg:"", Object} (Object left out when null). */
    static JsonObject ok(JsonElement object) {
        JsonObject reply = new JsonObject();
        reply.addProperty("Successed", true);
        reply.addProperty("ErrorMsg", "");
        if (object != null) {
            reply.add("Object", object);
        }
        return reply;
    }

    /** {Successed:true, ErrorMsg:"", List}. */
    static JsonObject okList(JsonArray list) {
        JsonObject reply = ok(null);
        reply.add("List", list);
        return reply;
    }

    /** {Successed:false, ErrorMsg}. */
    static JsonObject fail(String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("Successed", false);
        reply.addProperty("ErrorMsg", message);
        return reply;
    }

    /** {status, data, msg} as the YQCB / FSP / news endpoints answer. */
    static JsonObject status(int code, JsonElement data, String msg) {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", code);
        reply.add("data", data == null ? JsonNull.INSTANCE : data);
        reply.addProperty("msg", msg);
        return reply;
    }

    static JsonObject tokenInvalid() {
        return status(401, null, "token invalid");
    }

    // ------------------------------------------------------------------------------------------
    // HTTP plumbing
    // ------------------------------------------------------------------------------------------

    void on(String path, Handler handler) {
        routes.put(path.toLowerCase(Locale.ROOT), handler);
    }

    private void dispatch(HttpExchange exchange) throws IOException {
        int code = 200;
        JsonObject reply;
        String path = "";
        try {
            // The raw text, since a URI like "//FSPLog/Gets" would otherwise read FSPLog as a host.
            String raw = exchange.getRequestURI().toString();
            int hash = raw.indexOf('#');
            if (hash >= 0) {
                raw = raw.substring(0, hash);
            }
            int q = raw.indexOf('?');
            path = q >= 0 ? raw.substring(0, q) : raw;
            String query = q >= 0 ? raw.substring(q + 1) : "";
            while (path.startsWith("/")) {
                path = path.substring(1);
            }
            while (path.endsWith("/")) {
                path = path.substring(0, path.length() - 1);
            }
            if (Uploads.handles(path)) {
                Uploads.serve(this, exchange, path);
                return;
            }
            if (path.equals("market")) {
                Uploads.send(exchange, 200, "text/html; charset=utf-8", MARKET_PAGE.getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (path.toLowerCase(Locale.ROOT).endsWith(".asmx")) {
                Soap.serve(this, exchange);
                return;
            }
            Handler handler = routes.get(path.toLowerCase(Locale.ROOT));
            if (handler == null) {
                code = 404;
                reply = fail("no such endpoint");
            } else {
                Request req = new Request(exchange.getRequestMethod(), path, parseQuery(query),
                        exchange.getRequestHeaders(), readBody(exchange.getRequestBody()));
                synchronized (this) {
                    reply = handler.handle(req);
                }
            }
        } catch (JsonParseException e) {
            code = 400;
            reply = fail("bad json: " + e.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            code = 500;
            reply = fail("server error: " + e);
        }
        if (verbose) {
            System.out.println("[backend] " + exchange.getRequestMethod() + " " + path + " -> " + code);
        }
        byte[] bytes = GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> parseQuery(String query) {
        Map<String, String> params = new LinkedHashMap<>();
        for (String pair : query.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = eq >= 0 ? pair.substring(0, eq) : pair;
            String value = eq >= 0 ? pair.substring(eq + 1) : "";
            params.put(decode(name), decode(value));
        }
        return params;
    }

    private static String decode(String text) {
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (IllegalArgumentException | IOException e) {
            return text; // a stray '%': keep the text as it came
        }
    }

    private static JsonElement readBody(InputStream in) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        int n;
        while ((n = in.read(chunk)) > 0) {
            buffer.write(chunk, 0, n);
        }
        String text = new String(buffer.toByteArray(), StandardCharsets.UTF_8).trim();
        if (text.isEmpty()) {
            return JsonNull.INSTANCE;
        }
        return new JsonParser().parse(text);
    }

    /** The seed file, then every stubs/server/seed/*.json beside it (one per area), merged by table. */
    private void loadSeed(String seedPath) throws IOException {
        loadSeedFile(Paths.get(seedPath));
        java.nio.file.Path areaSeeds = Paths.get(seedPath).resolveSibling("seed");
        if (Files.isDirectory(areaSeeds)) {
            try (java.util.stream.Stream<java.nio.file.Path> files = Files.list(areaSeeds)) {
                for (java.nio.file.Path file : (Iterable<java.nio.file.Path>) files.sorted()::iterator) {
                    if (file.toString().endsWith(".json")) {
                        loadSeedFile(file);
                    }
                }
            }
        }
    }

    private void loadSeedFile(java.nio.file.Path seedPath) throws IOException {
        try (Reader reader = Files.newBufferedReader(seedPath, StandardCharsets.UTF_8)) {
            JsonObject seed = new JsonParser().parse(reader).getAsJsonObject();
            for (Map.Entry<String, JsonElement> entry : seed.entrySet()) {
                if (entry.getValue().isJsonArray()) { // other members ("_comment") are notes
                    table(entry.getKey()).addAll(entry.getValue().getAsJsonArray());
                }
            }
        }
    }

    /** The port of BASE_URL in the app's config.properties. */
    static int portOf(String configPath) throws IOException {
        Properties props = new Properties();
        try (Reader reader = Files.newBufferedReader(Paths.get(configPath), StandardCharsets.UTF_8)) {
            props.load(reader);
        }
        String baseUrl = props.getProperty("BASE_URL");
        if (baseUrl == null) {
            throw new IOException("no BASE_URL in " + configPath);
        }
        int port = URI.create(baseUrl.trim()).getPort();
        if (port <= 0) {
            throw new IOException("BASE_URL names no port: " + baseUrl);
        }
        return port;
    }

    /** One incoming call: path without leading slash, decoded query, headers and the JSON body. */
    static final class Request {
        final String method;
        final String path;
        final Map<String, String> query;
        final Headers headers;
        final JsonElement body;

        Request(String method, String path, Map<String, String> query, Headers headers, JsonElement body) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.headers = headers;
            this.body = body;
        }

        /** The body when it is a JSON object, else an empty object. */
        JsonObject body() {
            return body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
        }

        /** The body when it is a JSON array, else an empty array. */
        JsonArray bodyArray() {
            return body.isJsonArray() ? body.getAsJsonArray() : new JsonArray();
        }

        /** A query parameter, "" when absent. */
        String query(String name) {
            String value = query.get(name);
            return value == null ? "" : value;
        }

        /** A request header (names ignore case), or null. */
        String header(String name) {
            return headers.getFirst(name);
        }
    }
}
