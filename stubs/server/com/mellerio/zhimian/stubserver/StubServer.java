package com.mellerio.zhimian.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the app's backend, which can't be had: a small working replacement that serves
 * every path the app calls, keeps its state in memory and reads its lookup data (provinces with
 * cities, trades, salary and benefit groups, colleges, departments, majors, classes, questions)
 * from lookups.json beside it. Answers use the app's envelope {"code": 0, "msg": "", "data": ...};
 * a refused request has a non-zero code and a message that the app shows.
 * <p>
 * SMS codes are printed on this console (the SMS gateway is not rebuilt). VIP is a purchase:
 * orders and their WeChat prepay parameters are made, and nothing here marks an order paid.
 * <p>
 * Start: {@code main [port]} (default: system property zhimian.port, else 8080), bound to 127.0.0.1.
 */
public class StubServer {
    static final double BOSS_VIP_FEE = 99.0;
    static final double STUDENT_VIP_FEE = 9.9;
    private static final int PAGE_SIZE = 10;
    private static final String WX_APP_ID = System.getProperty("zhimian.wx_app_id", "WX_APP_ID_PLACEHOLDER");
    private static final String PAY_KEY = "stub-server-pay-key";
    /** An accepted video interview counts as held (completed) this many minutes after it was accepted. */
    private final long interviewMillis = Long.getLong("zhimian.interview_minutes", 30) * 60000;

    private final Gson gson = new GsonBuilder().create();
    private final HttpServer http;
    private final File uploadDir;
    private final List<Route> routes = new ArrayList<>();
    private final Random random = new Random();
    private final JsonObject lookups;
    private final Map<String, List<Map<String, Object>>> parsedLookups = new LinkedHashMap<>();

    private long nextId = 1;
    private final Map<Long, Map<String, Object>> bosses = new LinkedHashMap<>();
    private final Map<Long, Map<String, Object>> students = new LinkedHashMap<>();
    private final Map<String, String> captchas = new LinkedHashMap<>();
    private final List<Map<String, Object>> posts = new ArrayList<>();
    private final List<Map<String, Object>> invites = new ArrayList<>();
    private final List<Map<String, Object>> interviews = new ArrayList<>();
    private final Map<String, Map<String, Object>> topics = new LinkedHashMap<>();
    private final List<Map<String, Object>> comments = new ArrayList<>();
    private final Set<String> likes = new HashSet<>();
    private final Map<String, Map<String, Object>> orders = new LinkedHashMap<>();

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("zhimian.port", 8080);
        StubServer server = new StubServer(port);
        System.out.println("Stub server listening on " + server.baseUrl());
    }

    public StubServer(int port) throws IOException {
        try (InputStream in = StubServer.class.getResourceAsStream("lookups.json")) {
            lookups = gson.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), JsonObject.class);
        }
        uploadDir = Files.createTempDirectory("zhimian-uploads").toFile();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        // Requests are answered side by side; the handlers lock the shared state.
        http.setExecutor(Executors.newCachedThreadPool(task -> {
            Thread thread = new Thread(task);
            thread.setDaemon(true);
            return thread;
        }));
        http.createContext("/", this::serve);
        http.start();
        bossRoutes();
        studentRoutes();
    }

    /** The base URL the app is pointed at, ending in a slash. */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    // ---------------------------------------------------------------------------------------
    // Routing and envelope
    // ---------------------------------------------------------------------------------------

    interface Handler {
        Object handle(Req req) throws Exception;
    }

    private static class Route {
        final String method;
        final Pattern pattern;
        final Handler handler;

        Route(String method, String path, Handler handler) {
            this.method = method;
            this.pattern = Pattern.compile(path.replace("{}", "([^/]+)"));
            this.handler = handler;
        }
    }

    /** A refused request: its message reaches the user. */
    static class Fail extends RuntimeException {
        Fail(String message) {
            super(message);
        }
    }

    static class Req {
        final List<String> path = new ArrayList<>();
        final Map<String, String> params = new LinkedHashMap<>();
        final Map<String, File> files = new LinkedHashMap<>();
        JsonObject json;

        String str(String key) {
            String value = params.get(key);
            return value == null ? "" : value;
        }

        String need(String key, String message) {
            String value = str(key).trim();
            if (value.isEmpty()) {
                throw new Fail(message);
            }
            return value;
        }

        long id(int index) {
            return Long.parseLong(path.get(index));
        }

        long num(String key) {
            return str(key).isEmpty() ? 0 : (long) Double.parseDouble(str(key));
        }

        int page() {
            return str("page").isEmpty() ? 1 : Math.max(1, (int) num("page"));
        }
    }

    private void get(String path, Handler handler) {
        routes.add(new Route("GET", path, handler));
    }

    private void post(String path, Handler handler) {
        routes.add(new Route("POST", path, handler));
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        try {
            if (path.startsWith("uploads/")) {
                File file = new File(uploadDir, new File(path).getName());
                send(exchange, file.isFile() ? 200 : 404, file.isFile() ? Files.readAllBytes(file.toPath()) : new byte[0], "application/octet-stream");
                return;
            }
            for (Route route : routes) {
                Matcher matcher = route.pattern.matcher(path);
                if (route.method.equals(exchange.getRequestMethod()) && matcher.matches()) {
                    Req req = parse(exchange);
                    for (int i = 1; i <= matcher.groupCount(); i++) {
                        req.path.add(matcher.group(i));
                    }
                    Object data;
                    synchronized (this) {
                        data = route.handler.handle(req);
                    }
                    if (data instanceof String && ((String) data).startsWith("<html")) {
                        send(exchange, 200, ((String) data).getBytes(StandardCharsets.UTF_8), "text/html; charset=utf-8");
                    } else {
                        reply(exchange, 0, "", data);
                    }
                    return;
                }
            }
            reply(exchange, 404, "接口不存在：" + path, null);
        } catch (Fail e) {
            reply(exchange, 1, e.getMessage(), null);
        } catch (Exception e) {
            e.printStackTrace();
            reply(exchange, 500, "服务器错误：" + e, null);
        }
    }

    private void reply(HttpExchange exchange, int code, String msg, Object data) throws IOException {
        Map<String, Object> envelope = new LinkedHashMap<>();
        envelope.put("code", code);
        envelope.put("msg", msg);
        envelope.put("data", data);
        send(exchange, 200, gson.toJson(envelope).getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
    }

    private static void send(HttpExchange exchange, int status, byte[] body, String type) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private Req parse(HttpExchange exchange) throws IOException {
        Req req = new Req();
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            form(query, req.params);
        }
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        try (InputStream in = exchange.getRequestBody()) {
            byte[] chunk = new byte[8192];
            for (int n; (n = in.read(chunk)) > 0; ) {
                buffer.write(chunk, 0, n);
            }
        }
        byte[] body = buffer.toByteArray();
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type == null || body.length == 0) {
            return req;
        }
        if (type.startsWith("application/x-www-form-urlencoded")) {
            form(new String(body, StandardCharsets.UTF_8), req.params);
        } else if (type.startsWith("application/json")) {
            req.json = gson.fromJson(new String(body, StandardCharsets.UTF_8), JsonObject.class);
        } else if (type.startsWith("multipart/form-data")) {
            multipart(body, type.substring(type.indexOf("boundary=") + 9), req);
        }
        return req;
    }

    private static void form(String encoded, Map<String, String> into) throws IOException {
        for (String pair : encoded.split("&")) {
            if (!pair.isEmpty()) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                into.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
    }

    private static final Pattern DISPOSITION = Pattern.compile("name=\"([^\"]*)\"(?:\\s*;\\s*filename=\"([^\"]*)\")?");

    private void multipart(byte[] body, String boundary, Req req) throws IOException {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        String delimiter = "--" + boundary;
        for (String part : text.split(Pattern.quote(delimiter))) {
            int headerEnd = part.indexOf("\r\n\r\n");
            if (headerEnd < 0) {
                continue;
            }
            Matcher m = DISPOSITION.matcher(part.substring(0, headerEnd));
            if (!m.find()) {
                continue;
            }
            String content = part.substring(headerEnd + 4, part.length() - 2);
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (m.group(2) != null) {
                File file = new File(uploadDir, System.nanoTime() + "_" + new File(m.group(2)).getName());
                Files.write(file.toPath(), bytes);
                req.files.put(m.group(1), file);
            } else {
                req.params.put(m.group(1), new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }

    // ---------------------------------------------------------------------------------------
    // Helpers
    // ---------------------------------------------------------------------------------------

    private static Map<String, Object> map(Object... keyValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            map.put((String) keyValues[i], keyValues[i + 1]);
        }
        return map;
    }

    private static String s(Map<String, Object> row, String key) {
        Object value = row.get(key);
        return value == null ? "" : String.valueOf(value);
    }

    private static long l(Map<String, Object> row, String key) {
        Object value = row.get(key);
        return value == null ? 0 : ((Number) value).longValue();
    }

    private Map<String, Object> paged(List<?> all, int page, int size) {
        int from = Math.min(all.size(), (page - 1) * size);
        return map("list", new ArrayList<>(all.subList(from, Math.min(all.size(), from + size))),
                "page", map("size", size, "count", all.size()));
    }

    /** A lookup table of lookups.json, parsed once; callers only read it. */
    private List<Map<String, Object>> lookup(String name) {
        List<Map<String, Object>> table = parsedLookups.get(name);
        if (table == null) {
            table = gson.fromJson(lookups.get(name), new TypeToken<List<Map<String, Object>>>() {
            }.getType());
            parsedLookups.put(name, table);
        }
        return table;
    }

    private Map<String, Object> find(String lookupName, String id) {
        for (Map<String, Object> row : lookup(lookupName)) {
            if (s(row, "id").equals(id)) {
                return row;
            }
        }
        return map();
    }

    private List<Map<String, Object>> children(String lookupName, String parentKey, String parentId) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> row : lookup(lookupName)) {
            if (s(row, parentKey).equals(parentId)) {
                list.add(map("id", row.get("id"), "name", row.get("name")));
            }
        }
        return list;
    }

    private String provinceName(String id) {
        return s(find("provinces", id), "name");
    }

    @SuppressWarnings("unchecked")
    private String cityName(String provinceId, String cityId) {
        Object cities = find("provinces", provinceId).get("city");
        if (cities != null) {
            for (Map<String, Object> city : (List<Map<String, Object>>) cities) {
                if (s(city, "id").equals(cityId)) {
                    return s(city, "name");
                }
            }
        }
        return "";
    }

    private String salaryName(String id) {
        for (Map<String, Object> group : lookup("treatment")) {
            @SuppressWarnings("unchecked")
            List<Map<String, Object>> list = (List<Map<String, Object>>) group.get("list");
            for (Map<String, Object> item : list) {
                if (s(item, "id").equals(id)) {
                    return s(item, "name");
                }
            }
        }
        return "";
    }

    private long newId() {
        return nextId++;
    }

    private String token() {
        return Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());
    }

    private Map<String, Object> boss(long id) {
        Map<String, Object> boss = bosses.get(id);
        if (boss == null) {
            throw new Fail("企业账号不存在");
        }
        return boss;
    }

    private Map<String, Object> student(long id) {
        Map<String, Object> student = students.get(id);
        if (student == null) {
            throw new Fail("学生账号不存在");
        }
        return student;
    }

    private Map<String, Object> byMobile(Map<Long, Map<String, Object>> users, String mobile) {
        for (Map<String, Object> user : users.values()) {
            if (s(user, "mobile").equals(mobile)) {
                return user;
            }
        }
        return null;
    }

    /** Sends (prints) a code for mobile; type 1 registers a new number, other types need a known one. */
    private Object captcha(String role, Map<Long, Map<String, Object>> users, Req req) {
        String mobile = req.need("mobile", "请输入手机号");
        if (!mobile.matches("1\\d{10}")) {
            throw new Fail("手机号格式不正确");
        }
        boolean known = byMobile(users, mobile) != null;
        if ("1".equals(req.str("type")) && known) {
            throw new Fail("该手机号已注册");
        }
        if (!"1".equals(req.str("type")) && !known) {
            throw new Fail("该手机号未注册");
        }
        String code = String.format(Locale.ROOT, "%06d", random.nextInt(1000000));
        captchas.put(role + ":" + mobile, code);
        System.out.println("[SMS] " + role + " " + mobile + " code: " + code);
        return null;
    }

    /** The SMS code sent to mobile must be given; it is used up, so callers check it after every other rule. */
    private void checkCaptcha(String role, String mobile, Req req) {
        String captcha = req.need("captcha", "请输入验证码");
        if (!captcha.equals(captchas.get(role + ":" + mobile))) {
            throw new Fail("验证码错误");
        }
        captchas.remove(role + ":" + mobile);
    }

    private static void checkPasswords(Req req) {
        String password = req.need("password", "请输入密码");
        if (!password.equals(req.str("ensure_password"))) {
            throw new Fail("两次密码不一致");
        }
    }

    private Object resetPassword(String role, Map<Long, Map<String, Object>> users, Req req) {
        String mobile = req.need("mobile", "请输入手机号");
        Map<String, Object> user = byMobile(users, mobile);
        if (user == null) {
            throw new Fail("该手机号未注册");
        }
        checkPasswords(req);
        checkCaptcha(role, mobile, req);
        user.put("password", req.str("password"));
        return null;
    }

    protected Map<String, Object> vip(Map<String, Object> user, double fee) {
        return map("is_vip", 0, "amount_need_to_paid", fee, "vip_start_at", "", "vip_end_at", "");
    }

    // ---------------------------------------------------------------------------------------
    // Recruiters
    // ---------------------------------------------------------------------------------------

    private int bossStatus(Map<String, Object> boss) {
        if (l(boss, "is_verify") != 1) {
            return 0;
        }
        return jobsOf(l(boss, "id")).isEmpty() ? 1 : 2;
    }

    @SuppressWarnings("unchecked")
    private List<Map<String, Object>> jobsOf(long bossId) {
        return (List<Map<String, Object>>) boss(bossId).get("jobs");
    }

    private List<Map<String, Object>> allJobs() {
        List<Map<String, Object>> all = new ArrayList<>();
        for (Map<String, Object> boss : bosses.values()) {
            all.addAll(jobsOf(l(boss, "id")));
        }
        Collections.reverse(all);
        return all;
    }

    private Map<String, Object> peerJob(Map<String, Object> job) {
        return map("id", job.get("id"), "boss_id", job.get("boss_id"), "name", job.get("name"),
                "company", s(boss(l(job, "boss_id")), "company"), "salary_cn", job.get("salary_cn"), "city_cn", job.get("city_cn"));
    }

    private Map<String, Object> bossItem(Map<String, Object> boss, Map<String, Object> job, Map<String, Object> student) {
        Map<String, Object> item = map("boss_id", boss.get("id"), "company", s(boss, "company"), "photo", firstOf(boss.get("license")),
                "job", job == null ? "" : s(job, "name"), "salary", job == null ? "" : s(job, "salary_cn"));
        item.putAll(studentItem(student));
        return item;
    }

    private static String firstOf(Object list) {
        return list instanceof List && !((List<?>) list).isEmpty() ? String.valueOf(((List<?>) list).get(0)) : "";
    }

    private Map<String, Object> jobById(long jobId) {
        for (Map<String, Object> job : allJobs()) {
            if (l(job, "id") == jobId) {
                return job;
            }
        }
        return null;
    }

    private void bossRoutes() {
        get("boss/captcha", req -> captcha("boss", bosses, req));
        post("boss/register", req -> {
            String account = req.need("account", "请输入账号");
            for (Map<String, Object> boss : bosses.values()) {
                if (s(boss, "account").equals(account)) {
                    throw new Fail("账号已存在");
                }
            }
            String mobile = req.need("mobile", "请输入手机号");
            if (byMobile(bosses, mobile) != null) {
                throw new Fail("该手机号已注册");
            }
            checkPasswords(req);
            checkCaptcha("boss", mobile, req);
            long id = newId();
            bosses.put(id, map("id", id, "account", account, "password", req.str("password"), "mobile", mobile,
                    "trade", req.str("trade"), "is_verify", 0, "jobs", new ArrayList<>(), "visit_count", 0, "video", new ArrayList<>()));
            return null;
        });
        post("boss/login", req -> {
            String account = req.need("account", "账号或密码不能为空");
            for (Map<String, Object> boss : bosses.values()) {
                if (s(boss, "account").equals(account)) {
                    if (!s(boss, "password").equals(req.str("password"))) {
                        throw new Fail("密码错误");
                    }
                    boss.put("token", token());
                    return map("id", boss.get("id"), "token", boss.get("token"), "status", bossStatus(boss), "account", account);
                }
            }
            throw new Fail("账号不存在");
        });
        post("boss/reset_password", req -> resetPassword("boss", bosses, req));
        post("boss/logout/{}", req -> {
            boss(req.id(0)).remove("token");
            return null;
        });
        post("boss/jpush/{}", req -> {
            boss(req.id(0)).put("device_id", req.str("device_id"));
            return null;
        });
        post("boss/upload", req -> {
            File file = req.files.get("file");
            if (file == null) {
                throw new Fail("请选择文件");
            }
            return map("path", baseUrl() + "uploads/" + file.getName());
        });
        post("boss/cert/{}", req -> {
            Map<String, Object> boss = boss(req.id(0));
            String company = req.need("company", "请输入企业名称");
            List<String> license = gson.fromJson(req.str("license").isEmpty() ? "[]" : req.str("license"), new TypeToken<List<String>>() {
            }.getType());
            if (license.isEmpty()) {
                throw new Fail("请先上传营业执照");
            }
            List<String> videos = gson.fromJson(req.str("videos").isEmpty() ? "[]" : req.str("videos"), new TypeToken<List<String>>() {
            }.getType());
            boss.putAll(map("company", company, "contact", req.str("contact"), "contact_method", req.str("contact_method"),
                    "province", req.str("province"), "city", req.str("city"), "code", req.str("code"), "license", license,
                    "video", videos, "is_verify", 1));
            return null;
        });
        get("boss/profile/{}", req -> {
            Map<String, Object> boss = boss(req.id(0));
            boss.put("visit_count", l(boss, "visit_count") + 1);
            List<Map<String, Object>> jobs = jobsOf(req.id(0));
            List<String> names = new ArrayList<>();
            List<String> salaries = new ArrayList<>();
            for (Map<String, Object> job : jobs) {
                names.add(s(job, "name"));
                salaries.add(s(job, "salary_cn"));
            }
            return map("is_verify", boss.get("is_verify"), "jobs", jobs, "name", s(boss, "company"), "introduce", s(boss, "introduce"),
                    "address", provinceName(s(boss, "province")) + " " + cityName(s(boss, "province"), s(boss, "city")),
                    "job", String.join("、", names), "salary", String.join("、", salaries), "mobile", s(boss, "contact_method"),
                    "video", boss.get("video"));
        });
        get("boss/city", req -> map("list", lookup("provinces")));
        get("boss/trades", req -> map("list", lookup("trades")));
        get("boss/treatment", req -> map("list", lookup("treatment")));
        get("boss/college", req -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> college : lookup("colleges")) {
                boolean inProvince = req.str("province").isEmpty() || req.str("province").equals(s(college, "province"));
                // name matches the college's own name or its province's name.
                boolean named = s(college, "name").contains(req.str("name")) || provinceName(s(college, "province")).contains(req.str("name"));
                if (inProvince && named) {
                    list.add(map("id", college.get("id"), "name", college.get("name")));
                }
            }
            return map("list", list);
        });
        Handler majors = req -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> major : lookup("majors")) {
                list.add(map("id", major.get("id"), "name", major.get("name")));
            }
            return map("list", list);
        };
        get("boss/major/list", majors);
        get("boss/specialities", majors);
        get("boss/jobs/{}", req -> map("list", jobsOf(req.id(0))));
        post("boss/save_job/{}", req -> {
            Map<String, Object> boss = boss(req.id(0));
            List<Map<String, Object>> jobs = gson.fromJson(req.need("jobs", "请先填写完整信息"), new TypeToken<List<Map<String, Object>>>() {
            }.getType());
            for (Map<String, Object> job : jobs) {
                if (l(job, "id") == 0) {
                    job.put("id", newId());
                }
                job.put("boss_id", boss.get("id"));
                job.put("company", s(boss, "company"));
                job.put("salary", ((Number) job.getOrDefault("salary", 0)).intValue());
            }
            boss.put("jobs", jobs);
            return null;
        });
        get("boss/latest_resume_list", req -> paged(resumes(null, null, null), req.page(), req.str("size").isEmpty() ? PAGE_SIZE : (int) req.num("size")));
        get("boss/resume_filter", req -> paged(resumes(req.str("major_id"), req.str("college_id"), null), req.page(), PAGE_SIZE));
        get("boss/received_resume/{}", req -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> post : posts) {
                if (l(post, "boss_id") == req.id(0)) {
                    list.add(resumeItem(student(l(post, "student_id"))));
                }
            }
            Collections.reverse(list);
            return paged(list, req.page(), PAGE_SIZE);
        });
        get("boss/peer_jobs/{}", req -> {
            String trade = s(boss(req.id(0)), "trade");
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> job : allJobs()) {
                if (l(job, "boss_id") != req.id(0) && s(boss(l(job, "boss_id")), "trade").equals(trade)) {
                    list.add(peerJob(job));
                }
            }
            return paged(list, req.page(), PAGE_SIZE);
        });
        get("boss/ecosystem/{}", req -> {
            Map<String, Object> boss = boss(req.id(0));
            List<Map<String, Object>> peers = new ArrayList<>();
            for (Map<String, Object> other : bosses.values()) {
                if (l(other, "id") != req.id(0) && s(other, "trade").equals(s(boss, "trade")) && l(other, "is_verify") == 1) {
                    peers.add(map("id", String.valueOf(other.get("id")), "name", s(other, "company")));
                }
            }
            int received = 0;
            for (Map<String, Object> post : posts) {
                if (l(post, "boss_id") == req.id(0)) {
                    received++;
                }
            }
            return map("visit_count", l(boss, "visit_count"), "peer_count", peers.size(), "post_resume_count", received,
                    "job_count", jobsOf(req.id(0)).size(), "name", s(boss, "company"), "list", peers);
        });
        get("boss/is_vip/{}", req -> vip(boss(req.id(0)), BOSS_VIP_FEE));
        post("boss/interview_invite/{}", req -> invite(req.id(0), req.num("student_id")));
        post("boss/multiple_interview_invite/{}", req -> {
            for (String id : req.need("student_ids", "请选择学生").split(",")) {
                invite(req.id(0), Long.parseLong(id.trim()));
            }
            return null;
        });
        post("boss/interview/accept/{}", req -> {
            boss(req.id(0));
            long studentId = req.num("student_id");
            for (Map<String, Object> post : posts) {
                if (l(post, "boss_id") == req.id(0) && l(post, "student_id") == studentId && !Boolean.TRUE.equals(post.get("accepted"))) {
                    post.put("accepted", true);
                    interviews.add(map("boss_id", req.id(0), "student_id", studentId, "job_id", post.get("job_id"), "accepted_at", System.currentTimeMillis()));
                    return null;
                }
            }
            throw new Fail("没有待应约的简历");
        });
        get("boss/interview/list/{}", req -> {
            List<Map<String, Object>> wait = new ArrayList<>();
            List<Map<String, Object>> completed = new ArrayList<>();
            for (Map<String, Object> interview : interviews) {
                if (l(interview, "boss_id") == req.id(0)) {
                    Map<String, Object> student = student(l(interview, "student_id"));
                    Map<String, Object> item = map("student_id", student.get("id"), "student_name", s(student, "name"), "photo", s(student, "photo"));
                    (held(interview) ? completed : wait).add(item);
                }
            }
            return map("list", map("wait", wait, "completed", completed));
        });
        get("boss/received_invite_resume/{}", req -> {
            List<Map<String, Object>> received = new ArrayList<>();
            for (Map<String, Object> post : posts) {
                if (l(post, "boss_id") == req.id(0) && !Boolean.TRUE.equals(post.get("accepted"))) {
                    received.add(bossItem(boss(req.id(0)), jobById(l(post, "job_id")), student(l(post, "student_id"))));
                }
            }
            List<Map<String, Object>> invited = new ArrayList<>();
            for (Map<String, Object> invite : invites) {
                if (l(invite, "boss_id") == req.id(0)) {
                    invited.add(bossItem(boss(req.id(0)), null, student(l(invite, "student_id"))));
                }
            }
            return map("received_resume", received, "interview", invited);
        });
        post("boss/order/create/{}", req -> {
            boolean isBoss = "2".equals(req.str("role"));
            if (isBoss) {
                boss(req.id(0));
            } else {
                student(req.id(0));
            }
            double fee = isBoss ? BOSS_VIP_FEE : STUDENT_VIP_FEE;
            if (Math.abs(Double.parseDouble(req.need("money", "金额错误")) - fee) > 0.001) {
                throw new Fail("金额错误");
            }
            String orderId = "ZM" + System.currentTimeMillis() + newId();
            orders.put(orderId, map("order_id", orderId, "user_id", req.id(0), "role", req.str("role"), "money", fee, "paid", false));
            return map("order_id", orderId);
        });
        post("boss/order/prepay/wx/{}", req -> {
            Map<String, Object> order = orders.get(req.str("order_id"));
            if (order == null || l(order, "user_id") != req.id(0) || !s(order, "role").equals(req.str("role"))) {
                throw new Fail("订单不存在");
            }
            Map<String, Object> pay = new LinkedHashMap<>();
            pay.put("appid", WX_APP_ID);
            pay.put("noncestr", Long.toHexString(random.nextLong()));
            pay.put("package", "Sign=WXPay");
            pay.put("partnerid", "1900000109");
            pay.put("prepayid", "wx" + s(order, "order_id"));
            pay.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            StringBuilder signed = new StringBuilder();
            for (Map.Entry<String, Object> e : pay.entrySet()) {
                signed.append(e.getKey()).append('=').append(e.getValue()).append('&');
            }
            pay.put("sign", md5(signed + "key=" + PAY_KEY).toUpperCase(Locale.ROOT));
            return map("data", pay);
        });
        Handler questions = req -> {
            String role = req.path.isEmpty() ? "" : req.path.get(0);
            List<Map<String, Object>> list = new ArrayList<>();
            for (JsonElement q : lookups.getAsJsonObject("questions").getAsJsonArray(role)) {
                String question = q.getAsJsonObject().get("question").getAsString();
                String answer = q.getAsJsonObject().get("answer").getAsString();
                if (question.contains(req.str("keyword")) || answer.contains(req.str("keyword"))) {
                    list.add(map("question", question, "answer", answer));
                }
            }
            return map("list", list);
        };
        get("(boss)/questions", questions);
        get("(boss)/question_filter", questions);
        get("(student)/questions", questions);
        get("(student)/question_filter", questions);
    }

    private boolean held(Map<String, Object> interview) {
        return System.currentTimeMillis() - l(interview, "accepted_at") >= interviewMillis;
    }

    private Object invite(long bossId, long studentId) {
        boss(bossId);
        student(studentId);
        invites.add(map("boss_id", bossId, "student_id", studentId, "accepted", false, "time", now()));
        return null;
    }

    private static String md5(String text) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    // ---------------------------------------------------------------------------------------
    // Students
    // ---------------------------------------------------------------------------------------

    @SuppressWarnings("unchecked")
    private Map<String, Object> part(Map<String, Object> student, String key) {
        Object value = student.get(key);
        return value == null ? map() : (Map<String, Object>) value;
    }

    private Map<String, Object> studentItem(Map<String, Object> student) {
        Map<String, Object> education = part(student, "education");
        return map("student_id", student.get("id"), "student_name", s(student, "name"),
                "college", s(find("colleges", s(education, "college_id")), "name"),
                "major", s(find("majors", s(education, "major_id")), "name"));
    }

    private Map<String, Object> resumeItem(Map<String, Object> student) {
        Map<String, Object> item = studentItem(student);
        return map("student_id", item.get("student_id"), "name", item.get("student_name"), "photo", s(student, "photo"),
                "college", item.get("college"), "major", item.get("major"), "job", s(part(student, "expect_job"), "job"));
    }

    /** Students with a whole profile, newest first, optionally of one major, college or class. */
    private List<Map<String, Object>> resumes(String majorId, String collegeId, Long exclude) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> student : students.values()) {
            Map<String, Object> education = part(student, "education");
            if (l(student, "has_profile") == 1
                    && (majorId == null || majorId.isEmpty() || majorId.equals(s(education, "major_id")))
                    && (collegeId == null || collegeId.isEmpty() || collegeId.equals(s(education, "college_id")))
                    && (exclude == null || l(student, "id") != exclude)) {
                list.add(resumeItem(student));
            }
        }
        Collections.reverse(list);
        return list;
    }

    private int count(String educationKey, String value, String statusIs) {
        int n = 0;
        for (Map<String, Object> student : students.values()) {
            if (s(part(student, "education"), educationKey).equals(value)
                    && (statusIs == null || statusIs.equals(s(student, "sign_status")))) {
                n++;
            }
        }
        return n;
    }

    private String topicId(Req req) {
        String id = req.need("topic_id", "话题不存在");
        if (!topics.containsKey(id)) {
            throw new Fail("话题不存在");
        }
        return id;
    }

    private Map<String, Object> topicItem(Map<String, Object> topic, long studentId) {
        int commentCount = 0;
        for (Map<String, Object> comment : comments) {
            if (s(comment, "topic_id").equals(s(topic, "id"))) {
                commentCount++;
            }
        }
        Map<String, Object> item = new LinkedHashMap<>(topic);
        item.put("like_count", likeCount("topic:" + topic.get("id")));
        item.put("comment_count", commentCount);
        item.put("is_liked", likes.contains("topic:" + topic.get("id") + ":" + studentId) ? 1 : 0);
        return item;
    }

    private int likeCount(String prefix) {
        int n = 0;
        for (String like : likes) {
            if (like.startsWith(prefix + ":")) {
                n++;
            }
        }
        return n;
    }

    private void like(String key) {
        if (!likes.add(key)) {
            throw new Fail("已经赞过了");
        }
    }

    private List<Map<String, Object>> records(Req req) {
        List<Map<String, Object>> records = gson.fromJson(req.need("records", "请填写经历"), new TypeToken<List<Map<String, Object>>>() {
        }.getType());
        for (Map<String, Object> record : records) {
            if (s(record, "start_at").isEmpty() || s(record, "end_at").isEmpty()) {
                throw new Fail("请填写起止时间");
            }
        }
        return records;
    }

    private int age(String birthday) {
        if (birthday.length() < 10) {
            return 0;
        }
        Calendar today = Calendar.getInstance();
        int age = today.get(Calendar.YEAR) - Integer.parseInt(birthday.substring(0, 4));
        String monthDay = new SimpleDateFormat("MM-dd", Locale.ROOT).format(today.getTime());
        return monthDay.compareTo(birthday.substring(5, 10)) < 0 ? age - 1 : age;
    }

    private Map<String, Object> profile(Map<String, Object> student) {
        Map<String, Object> education = part(student, "education");
        Map<String, Object> expect = part(student, "expect_job");
        Map<String, Object> resume = part(student, "resume");
        String college = s(find("colleges", s(education, "college_id")), "name");
        String major = s(find("majors", s(education, "major_id")), "name");
        return map("photo", s(student, "photo"), "name", s(student, "name"),
                "gender", "1".equals(s(student, "gender")) ? "男" : "2".equals(s(student, "gender")) ? "女" : "",
                "age", age(s(student, "birthday")), "province_cn", provinceName(s(student, "province")),
                "city_cn", cityName(s(student, "province"), s(student, "city")), "mobile", s(student, "mobile"),
                "email", s(student, "email"), "desc", (college + " " + major).trim(),
                "resume_url", baseUrl() + "student/resume/" + student.get("id"),
                "expect_job", map("name", s(expect, "job"), "salary_cn", salaryName(s(expect, "salary")),
                        "province_cn", provinceName(s(expect, "province")), "city_cn", cityName(s(expect, "province"), s(expect, "city"))),
                "education", map("college_cn", college, "department_cn", s(find("departments", s(education, "department_id")), "name"),
                        "major_cn", major, "start_at", s(education, "start_at"), "end_at", s(education, "end_at")),
                "practical_experience", student.getOrDefault("practical_experience", new ArrayList<>()),
                "work_experience", student.getOrDefault("work_experience", new ArrayList<>()),
                "resume", map("skill", s(resume, "skill"), "reward", s(resume, "reward"), "project_experience", s(resume, "project_experience"),
                        "certificate", resume.containsKey("certificate") ? resume.get("certificate") : new ArrayList<>()));
    }

    private void studentRoutes() {
        get("student/captcha", req -> captcha("student", students, req));
        post("student/register", req -> {
            String mobile = req.need("mobile", "请输入手机号");
            if (!mobile.matches("1\\d{10}")) {
                throw new Fail("手机号格式不正确");
            }
            if (byMobile(students, mobile) != null) {
                throw new Fail("该手机号已注册");
            }
            checkPasswords(req);
            Long invitedBy = null;
            if (!req.str("invite_code").isEmpty()) {
                for (Map<String, Object> other : students.values()) {
                    if (s(other, "invite_code").equals(req.str("invite_code"))) {
                        invitedBy = l(other, "id");
                    }
                }
                if (invitedBy == null) {
                    throw new Fail("邀请码无效");
                }
            }
            checkCaptcha("student", mobile, req);
            long id = newId();
            students.put(id, map("id", id, "mobile", mobile, "password", req.str("password"), "has_profile", 0,
                    "invite_code", String.format(Locale.ROOT, "%06d", 100000 + id), "invited_by", invitedBy, "sign_status", "0", "visit_count", 0));
            return null;
        });
        post("student/login", req -> {
            String mobile = req.need("mobile", "手机号或密码不能为空");
            Map<String, Object> student = byMobile(students, mobile);
            if (student == null) {
                throw new Fail("该手机号未注册");
            }
            if (!s(student, "password").equals(req.str("password"))) {
                throw new Fail("密码错误");
            }
            student.put("token", token());
            Map<String, Object> info = vip(student, STUDENT_VIP_FEE);
            info.putAll(map("id", student.get("id"), "token", student.get("token"), "has_profile", student.get("has_profile")));
            return info;
        });
        post("student/reset_password", req -> resetPassword("student", students, req));
        post("student/logout/{}", req -> {
            student(req.id(0)).remove("token");
            return null;
        });
        post("student/jpush/{}", req -> {
            student(req.id(0)).put("device_id", req.str("device_id"));
            return null;
        });
        post("student/update_profile/{}", req -> {
            Map<String, Object> student = student(req.id(0));
            student.putAll(map("name", req.need("name", "请输入姓名"), "gender", req.str("gender"), "birthday", req.str("birthday"),
                    "province", req.str("province"), "city", req.str("city"), "email", req.str("email"), "photo", req.str("photo")));
            return null;
        });
        post("student/save_education/{}", req -> {
            Map<String, Object> student = student(req.id(0));
            String classId = req.need("class_id", "请选择班级");
            if (find("classes", classId).isEmpty()) {
                throw new Fail("班级不存在");
            }
            student.put("education", map("college_id", req.str("college_id"), "department_id", req.str("department_id"),
                    "major_id", req.str("major_id"), "class_id", classId, "student_num", req.str("student_num"),
                    "start_at", req.str("start_at"), "end_at", req.str("end_at"), "type", req.str("type")));
            return null;
        });
        post("student/save_practical_experience/{}", req -> {
            student(req.id(0)).put("practical_experience", records(req));
            return null;
        });
        post("student/save_work_experience/{}", req -> {
            student(req.id(0)).put("work_experience", records(req));
            return null;
        });
        post("student/save_resume/{}", req -> {
            Map<String, Object> student = student(req.id(0));
            Map<String, Object> resume = gson.fromJson(req.json == null ? new JsonObject() : req.json, new TypeToken<Map<String, Object>>() {
            }.getType());
            student.put("resume", resume);
            return null;
        });
        post("student/save_expect_job/{}", req -> {
            Map<String, Object> student = student(req.id(0));
            student.put("expect_job", map("type", req.str("type"), "salary", req.str("salary"), "trade", req.str("trade"),
                    "job", req.need("job", "请输入期望职位"), "province", req.str("province"), "city", req.str("city")));
            student.put("has_profile", 1);
            return null;
        });
        get("student/department_in_college/{}", req -> map("list", children("departments", "college", req.path.get(0))));
        get("student/major_in_department/{}", req -> map("list", children("majors", "department", req.path.get(0))));
        get("student/class_in_major/{}", req -> map("list", children("classes", "major", req.path.get(0))));
        get("student/profile/{}", req -> {
            Map<String, Object> student = student(req.id(0));
            student.put("visit_count", l(student, "visit_count") + 1);
            return profile(student);
        });
        get("student/resume/{}", req -> {
            Map<String, Object> p = profile(student(req.id(0)));
            StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>简历</title></head><body>");
            html.append("<h1>").append(p.get("name")).append("</h1><p>").append(p.get("gender")).append(' ').append(p.get("age"))
                    .append("岁 ").append(p.get("desc")).append("</p><p>").append(p.get("mobile")).append(' ').append(p.get("email")).append("</p>");
            return html.append("</body></html>").toString();
        });
        get("student/is_vip/{}", req -> vip(student(req.id(0)), STUDENT_VIP_FEE));
        get("student/invite_code/{}", req -> map("invite_code", s(student(req.id(0)), "invite_code")));
        get("student/search_job", req -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> job : allJobs()) {
                if ((req.str("major").isEmpty() || req.str("major").equals(s(job, "major")))
                        && (req.str("city").isEmpty() || req.str("city").equals(s(job, "city")))
                        && (req.str("salary").isEmpty() || req.str("salary").equals(String.valueOf(l(job, "salary"))))
                        && s(job, "name").contains(req.str("job"))) {
                    list.add(peerJob(job));
                }
            }
            return paged(list, req.page(), PAGE_SIZE);
        });
        get("student/job/{}", req -> {
            Map<String, Object> job = jobById(req.id(0));
            if (job == null) {
                throw new Fail("职位不存在");
            }
            return job;
        });
        post("student/post_resume/{}", req -> {
            Map<String, Object> student = student(req.id(0));
            if (l(student, "has_profile") != 1) {
                throw new Fail("请先完善简历");
            }
            Map<String, Object> job = jobById(req.num("job_id"));
            if (job == null || l(job, "boss_id") != req.num("boss_id")) {
                throw new Fail("职位不存在");
            }
            posts.add(map("student_id", req.id(0), "boss_id", job.get("boss_id"), "job_id", job.get("id"), "accepted", false, "time", now()));
            return null;
        });
        get("student/post_invite_resume/{}", req -> {
            Map<String, Object> student = student(req.id(0));
            List<Map<String, Object>> invited = new ArrayList<>();
            for (Map<String, Object> invite : invites) {
                if (l(invite, "student_id") == req.id(0) && !Boolean.TRUE.equals(invite.get("accepted"))) {
                    invited.add(bossItem(boss(l(invite, "boss_id")), null, student));
                }
            }
            List<Map<String, Object>> posted = new ArrayList<>();
            for (Map<String, Object> post : posts) {
                if (l(post, "student_id") == req.id(0)) {
                    posted.add(bossItem(boss(l(post, "boss_id")), jobById(l(post, "job_id")), student));
                }
            }
            return map("invite_list", invited, "post_resume", posted);
        });
        post("student/interview/accept/{}", req -> {
            student(req.id(0));
            long bossId = req.num("boss_id");
            for (Map<String, Object> invite : invites) {
                if (l(invite, "student_id") == req.id(0) && l(invite, "boss_id") == bossId && !Boolean.TRUE.equals(invite.get("accepted"))) {
                    invite.put("accepted", true);
                    interviews.add(map("boss_id", bossId, "student_id", req.id(0), "accepted_at", System.currentTimeMillis()));
                    return null;
                }
            }
            throw new Fail("没有待接受的邀请");
        });
        get("student/interview/list/{}", req -> {
            Map<String, Object> student = student(req.id(0));
            List<Map<String, Object>> wait = new ArrayList<>();
            List<Map<String, Object>> completed = new ArrayList<>();
            for (Map<String, Object> interview : interviews) {
                if (l(interview, "student_id") == req.id(0)) {
                    Map<String, Object> item = bossItem(boss(l(interview, "boss_id")), jobById(l(interview, "job_id")), student);
                    (held(interview) ? completed : wait).add(item);
                }
            }
            return map("list", map("wait", wait, "completed", completed));
        });
        get("student/ecosystem/{}", req -> {
            Map<String, Object> student = student(req.id(0));
            Map<String, Object> education = part(student, "education");
            return map("collage_id", s(education, "college_id"), "college_name", s(find("colleges", s(education, "college_id")), "name"),
                    "department_id", (long) Double.parseDouble("0" + s(education, "department_id")),
                    "department_name", s(find("departments", s(education, "department_id")), "name"),
                    "class_id", (long) Double.parseDouble("0" + s(education, "class_id")),
                    "class_name", s(find("classes", s(education, "class_id")), "name"),
                    "classmate_count_in_college", count("college_id", s(education, "college_id"), null),
                    "classmate_count_in_department", count("department_id", s(education, "department_id"), null),
                    "classmate_count_in_class", count("class_id", s(education, "class_id"), null),
                    "visit_count", l(student, "visit_count"), "status", Integer.parseInt(s(student, "sign_status")));
        });
        post("student/sign_up", req -> {
            Map<String, Object> student = student(req.num("student_id"));
            String status = req.str("status").isEmpty() ? "0" : String.valueOf(req.num("status"));
            if (!Arrays.asList("0", "1", "2").contains(status)) {
                throw new Fail("状态错误");
            }
            if (!"0".equals(status)) {
                boss(req.num("boss_id"));
            }
            student.put("sign_status", status);
            student.put("sign_boss_id", "0".equals(status) ? null : req.num("boss_id"));
            return null;
        });
        get("student/my_department/{}", req -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> major : children("majors", "department", req.path.get(0))) {
                for (Map<String, Object> clazz : children("classes", "major", s(major, "id"))) {
                    list.add(map("class_id", Long.parseLong(s(clazz, "id")), "class_name", clazz.get("name"),
                            "count", count("class_id", s(clazz, "id"), null)));
                }
            }
            return paged(list, req.page(), PAGE_SIZE);
        });
        get("student/my_class/{}", req -> map("practice", count("class_id", req.path.get(0), "2"), "sign_up", count("class_id", req.path.get(0), "1")));
        get("student/completed/{}", req -> {
            String college = s(part(student(req.id(0)), "education"), "college_id");
            return paged(resumes(null, college.isEmpty() ? "-" : college, req.id(0)), req.page(), PAGE_SIZE);
        });
        post("student/topic/save", req -> {
            Map<String, Object> student = student(req.num("student_id"));
            String id = String.valueOf(newId());
            topics.put(id, map("id", id, "title", req.need("title", "请输入标题"), "content", req.need("content", "请输入内容"),
                    "student_id", student.get("id"), "student_name", s(student, "name"), "created_at", now()));
            return null;
        });
        get("student/topic_list", req -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> topic : topics.values()) {
                list.add(0, topicItem(topic, req.num("student_id")));
            }
            return paged(list, req.page(), PAGE_SIZE);
        });
        get("student/topic/{}", req -> {
            Map<String, Object> topic = topics.get(req.path.get(0));
            if (topic == null) {
                throw new Fail("话题不存在");
            }
            return topicItem(topic, req.num("student_id"));
        });
        post("student/topic_like", req -> {
            student(req.num("student_id"));
            like("topic:" + topicId(req) + ":" + req.num("student_id"));
            return null;
        });
        post("student/feedback/save", req -> {
            Map<String, Object> student = student(req.num("student_id"));
            comments.add(map("id", String.valueOf(newId()), "topic_id", topicId(req), "student_id", student.get("id"),
                    "student_name", s(student, "name"), "photo", s(student, "photo"), "content", req.need("content", "请输入评论内容"),
                    "created_at", now()));
            return null;
        });
        get("student/feedback_list", req -> {
            String topicId = topicId(req);
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> comment : comments) {
                if (s(comment, "topic_id").equals(topicId)) {
                    Map<String, Object> item = new LinkedHashMap<>(comment);
                    item.put("like_count", likeCount("feedback:" + comment.get("id")));
                    item.put("is_liked", likes.contains("feedback:" + comment.get("id") + ":" + req.num("student_id")) ? 1 : 0);
                    list.add(0, item);
                }
            }
            return paged(list, req.page(), PAGE_SIZE);
        });
        post("student/feedback_like", req -> {
            student(req.num("student_id"));
            String id = req.need("feedback_id", "评论不存在");
            boolean exists = false;
            for (Map<String, Object> comment : comments) {
                exists |= s(comment, "id").equals(id);
            }
            if (!exists) {
                throw new Fail("评论不存在");
            }
            like("feedback:" + id + ":" + req.num("student_id"));
            return null;
        });
    }
}
