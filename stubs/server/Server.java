// A small working replacement of the app's own server, for runs and tests on this machine: the
// API under /bn-api that IServer (paths in com.minevex.gloable.Url), com.minevex.util.UrlUtil and
// the HttpManager / Volley callers use, with the replies that the converters, the domain classes
// and the screens read ({ret, status, message, data}, lists paged under data.list), plus the H5
// pages, images and downloads that the app links to. One program on the JDK's HTTP server; its
// state is in memory, seeded from data.json beside it. Written from the app's callers.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Start with {@code new Server(port)} (0 for a free port), {@link #start()}, point the app at
 * {@code http://127.0.0.1:<getPort()>} (system property app.server), and {@link #stop()}.
 */
public class Server {

    private static final Gson GSON = new GsonBuilder().serializeNulls().create();
    private static final String USER_PATHS = "/(profile|main_order|order|favorite|coupon|notice)/.*"
            + "|/(like|comment/add)\\.json|/shop/[^/]*/(add|remove)_favorite\\.json";

    private final ServerSocket front;
    private final HttpServer http;
    private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r);
        t.setDaemon(true);
        return t;
    });
    private final String base;
    private final JsonObject seed;
    private final List<JsonObject> users, categories, venues, videos, blogs, albums, comments, coupons, notices;
    private final List<JsonObject> orders = new ArrayList<>(), feedback = new ArrayList<>();
    private final Map<String, JsonObject> sessions = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    // Favourites (F:user:TYPE:id), likes (L:user:TYPE:id), exchanged codes (X:user:code), pushed coupons (P:user:i).
    private final Set<String> marks = new HashSet<>();
    private final Random random = new Random();
    private final byte[] image;
    // Uploaded pictures (base64 JPEG in the request), served under their /img/ path.
    private final Map<String, byte[]> pictures = new ConcurrentHashMap<>();
    private int nextId = 1000;
    private String[] parts;

    public Server(int port) throws IOException {
        this(port, Paths.get("stubs", "server", "data.json"));
    }

    public Server(int port, Path data) throws IOException {
        InetAddress loopback = InetAddress.getByName("127.0.0.1");
        front = new ServerSocket(port, 50, loopback);
        http = HttpServer.create(new InetSocketAddress(loopback, 0), 0);
        http.createContext("/", this::handle);
        http.setExecutor(pool);
        base = "http://127.0.0.1:" + front.getLocalPort();
        // Links in the data point at this server.
        String text = new String(Files.readAllBytes(data), UTF_8).replaceAll("\"/(img|media|download|activity)/", "\"" + base + "/$1/");
        seed = JsonParser.parseString(text).getAsJsonObject();
        users = list(seed, "users");
        categories = list(seed, "categories");
        venues = list(seed, "venues");
        videos = list(seed, "videos");
        blogs = list(seed, "blogs");
        albums = list(seed, "albums");
        comments = list(seed, "comments");
        coupons = list(seed, "coupons");
        notices = list(seed, "notices");
        for (JsonObject u : users) {
            if (u.has("favourites")) {
                for (JsonElement f : u.remove("favourites").getAsJsonArray()) {
                    marks.add("F:" + num(u, "id", 0) + ":" + f.getAsString());
                }
            }
        }
        BufferedImage picture = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 48; y++) {
                picture.setRGB(x, y, 0xB0C4DE);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(picture, "png", png);
        image = png.toByteArray();
    }

    public static void main(String[] args) throws IOException {
        Server server = new Server(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        server.start();
        System.out.println("[server] listening on " + server.base + " (run the app with -Dapp.server=" + server.base + ")");
    }

    public void start() {
        http.start();
        new Thread(this::accept, "server-accept").start();
    }

    public int getPort() {
        return front.getLocalPort();
    }

    public void stop() {
        try {
            front.close();
        } catch (IOException ignored) {
        }
        http.stop(0);
        pool.shutdownNow();
    }

    /** The SMS code last issued to a mobile number and not yet used, or null. */
    public synchronized String smsCode(String mobile) {
        return codes.get(mobile);
    }

    /** A copy of the stored user with this mobile number (device code and location included), or null. */
    public synchronized JsonObject user(String mobile) {
        for (JsonObject u : users) {
            if (mobile.equals(str(u, "mobile"))) {
                return u.deepCopy();
            }
        }
        return null;
    }

    // ---- front door: the app sends JSON unescaped in its URLs, which the JDK server refuses, so
    // each connection's request line is escaped here and handed on with "Connection: close".

    private void accept() {
        while (!front.isClosed()) {
            try {
                Socket client = front.accept();
                pool.execute(() -> relay(client));
            } catch (IOException e) {
                return;
            }
        }
    }

    private void relay(Socket client) {
        try (Socket c = client; Socket back = new Socket(InetAddress.getByName("127.0.0.1"), http.getAddress().getPort())) {
            InputStream in = c.getInputStream();
            ByteArrayOutputStream line = new ByteArrayOutputStream();
            for (int b = in.read(); b != -1 && b != '\n'; b = in.read()) {
                line.write(b);
            }
            String l = line.toString(ISO_8859_1).trim();
            int a = l.indexOf(' '), z = l.lastIndexOf(' ');
            if (a < 0 || z <= a) {
                return;
            }
            OutputStream out = back.getOutputStream();
            out.write((l.substring(0, a) + " " + escape(l.substring(a + 1, z)) + l.substring(z) + "\r\nConnection: close\r\n").getBytes(ISO_8859_1));
            pool.execute(() -> {
                try {
                    in.transferTo(out);
                } catch (IOException ignored) {
                }
            });
            back.getInputStream().transferTo(c.getOutputStream());
        } catch (IOException ignored) {
        }
    }

    private static String escape(String uri) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < uri.length(); i++) {
            char c = uri.charAt(i);
            boolean escaped = c == '%' && i + 2 < uri.length() && Character.digit(uri.charAt(i + 1), 16) >= 0 && Character.digit(uri.charAt(i + 2), 16) >= 0;
            if (c > ' ' && c < 127 && "\"<>\\^`{|}[]".indexOf(c) < 0 && (c != '%' || escaped)) {
                sb.append(c);
            } else {
                sb.append(String.format("%%%02X", (int) c));
            }
        }
        return sb.toString();
    }

    // ---- requests

    private void handle(HttpExchange ex) throws IOException {
        try {
            byte[] body = ex.getRequestBody().readAllBytes();
            String path = ex.getRequestURI().getPath();
            String p = path.startsWith("/bn-api/") ? path.substring(7) : path;
            System.out.println("[server] " + ex.getRequestMethod() + " " + path);
            int status = 200;
            String type = "application/json; charset=UTF-8";
            byte[] out;
            if (pictures.containsKey(p)) {
                type = "image/jpeg";
                out = pictures.get(p);
            } else if (p.startsWith("/img/")) {
                type = "image/png";
                out = image;
            } else if (p.startsWith("/media/") || p.startsWith("/download/")) {
                type = "application/octet-stream";
                out = new byte[0];
            } else {
                String text;
                try {
                    synchronized (this) {
                        if (p.endsWith(".htm") || p.endsWith(".html")) {
                            type = "text/html; charset=UTF-8";
                            text = html(p);
                        } else {
                            JsonObject reply = api(new Req(ex, p, body));
                            text = reply == null ? null : GSON.toJson(reply);
                        }
                    }
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    status = 500;
                    text = GSON.toJson(err(500, "服务器错误"));
                }
                if (text == null) {
                    status = 404;
                    type = "application/json; charset=UTF-8";
                    text = GSON.toJson(err(404, "无此路径: " + path));
                }
                out = text.getBytes(UTF_8);
            }
            ex.getResponseHeaders().set("Content-Type", type);
            // Each connection serves one request (see the front door), so clients keep none open.
            ex.getResponseHeaders().set("Connection", "close");
            ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
            ex.getResponseBody().write(out);
        } finally {
            ex.close();
        }
    }

    /** One request: its parameters from the query and the form body, "request" and the signature's user. */
    private final class Req {
        final Map<String, String> params = new HashMap<>();
        final String path, token;
        final JsonObject q, user;
        final JsonElement request;
        final double lat, lon;

        Req(HttpExchange ex, String path, byte[] body) {
            this.path = path;
            form(ex.getRequestURI().getRawQuery());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type == null || !type.startsWith("multipart/")) {
                form(new String(body, UTF_8));
            }
            request = json(params.get("request"));
            q = request.isJsonObject() ? request.getAsJsonObject() : new JsonObject();
            JsonElement signature = json(params.get("signature"));
            token = signature.isJsonObject() ? Server.str(signature.getAsJsonObject(), "session_token") : params.get("session_token");
            user = token == null ? null : sessions.get(token);
            double la = dbl(q, "latitude", 0), lo = dbl(q, "longitude", 0);
            lat = la != 0 || user == null ? la : dbl(user, "latitude", 0);
            lon = lo != 0 || user == null ? lo : dbl(user, "longitude", 0);
        }

        private void form(String raw) {
            if (raw == null || raw.isEmpty()) {
                return;
            }
            for (String pair : raw.split("&")) {
                int i = pair.indexOf('=');
                params.put(decode(i < 0 ? pair : pair.substring(0, i)), decode(i < 0 ? "" : pair.substring(i + 1)));
            }
        }

        int num(String key, int def) {
            return Server.num(q, key, def);
        }

        String str(String key) {
            String s = Server.str(q, key);
            return s != null ? s : params.get(key);
        }

        int uid() {
            return user == null ? 0 : Server.num(user, "id", 0);
        }
    }

    private JsonObject api(Req r) {
        String p = r.path;
        JsonObject u = r.user;
        int uid = r.uid();
        if (u == null && p.matches(USER_PATHS)) {
            return err(4001, "请先登录");
        }
        // ---- places, categories and the app's own settings
        if (at(p, "/banner/get.json")) {
            return ok(seed.get("banners"));
        }
        if (at(p, "/discovery/get.json")) {
            return ok(seed.get("discovery"));
        }
        if (at(p, "/app_share_info/get.json")) {
            return ok(seed.get("shareInfo"));
        }
        if (at(p, "/appVersion/versions.json")) {
            return ok(seed.get("version"));
        }
        if (at(p, "/activity/get.json")) {
            return ok(seed.get("activities"));
        }
        if (at(p, "/city/all.json")) {
            return ok(seed.get("cities"));
        }
        if (at(p, "/shop_category/all.json")) {
            return ok(arr(map(categories, c -> obj("id", c.get("id"), "name", c.get("name")))));
        }
        if (at(p, "/shop_category/img.json")) {
            JsonArray signs = r.q.has("signs") && r.q.get("signs").isJsonArray() ? r.q.getAsJsonArray("signs") : null;
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject c : categories) {
                if (signs == null || signs.contains(c.get("sign"))) {
                    l.add(obj("sign", c.get("sign"), "img", c.get("img")));
                }
            }
            return ok(arr(l));
        }
        // ---- venues
        if (at(p, "/shop/top.json") || at(p, "/shop/index.json")) {
            boolean boutique = p.endsWith("index.json");
            int city = r.num("cityId", 0), category = r.num("categoryId", 0);
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject v : venues) {
                if ((city <= 0 || num(v, "cityId", 0) == city) && (category <= 0 || hasCategory(v, category)) && (!boutique || bool(v, "boutique"))) {
                    l.add(summary(v, r));
                }
            }
            if (located(r)) {
                l.sort(Comparator.comparingDouble(v -> metres(r, v)));
            }
            return ok(page(l, r));
        }
        if (at(p, "/shop/get_by_ids.json")) {
            List<JsonObject> l = new ArrayList<>();
            if (r.request.isJsonArray()) {
                for (JsonElement id : r.request.getAsJsonArray()) {
                    JsonObject v = find(venues, "shopId", toInt(id.getAsString()));
                    if (v != null) {
                        l.add(summary(v, r));
                    }
                }
            }
            return ok(arr(l));
        }
        if (at(p, "/shop/*/more_service.json")) {
            JsonObject v = find(venues, "shopId", toInt(parts[0]));
            return v == null ? err(5000, "场馆不存在") : ok(v.get("moreServices"));
        }
        if (at(p, "/shop/*/videos.json") || at(p, "/video/find_shop_videos.json")) {
            int shopId = p.startsWith("/shop/") ? toInt(parts[0]) : r.num("shopId", 0);
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject v : newest(videos)) {
                if (num(v, "shopId", 0) == shopId || v.getAsJsonArray("recommendShopIds").contains(new JsonPrimitive(shopId))) {
                    l.add(video(v, r));
                }
            }
            return ok(page(l, r));
        }
        if (at(p, "/shop/*/*_favorite.json") || at(p, "/favorite/*_*/*.json")) {
            boolean shop = p.startsWith("/shop/");
            String type = shop ? "SHOP" : parts[1].toUpperCase(Locale.ROOT), op = shop ? parts[1] : parts[0];
            int id = toInt(shop ? parts[0] : parts[2]);
            if (resource(type, id) == null || !op.matches("add|remove")) {
                return err(5000, "收藏失败");
            }
            String key = "F:" + uid + ":" + type + ":" + id, message = op.equals("add") ? "收藏成功" : "已取消收藏";
            if (op.equals("add")) {
                marks.add(key);
            } else {
                marks.remove(key);
            }
            return ok(message, new JsonPrimitive(message));
        }
        if (at(p, "/shop/*.json")) {
            JsonObject v = find(venues, "shopId", toInt(parts[0]));
            return v == null ? err(5000, "当前场馆信息不存在") : ok(shop(v, r));
        }
        if (at(p, "/shop_ticket/all/*.json")) {
            JsonObject v = find(venues, "shopId", toInt(parts[0]));
            if (v == null) {
                return err(5000, "场馆不存在");
            }
            return ok(arr(map(list(v, "tickets"), t -> with(t, "shopId", v.get("shopId")))));
        }
        // ---- videos, blogs, courses
        if (at(p, "/shop_video/list.json")) {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject v : venues) {
                List<JsonObject> own = new ArrayList<>();
                for (JsonObject video : newest(videos)) {
                    if (num(video, "shopId", 0) == num(v, "shopId", 0)) {
                        own.add(video(video, r));
                    }
                }
                if (!own.isEmpty()) {
                    l.add(obj("shop", summary(v, r), "videos", arr(own.subList(0, Math.min(4, own.size()))), "videoCount", own.size()));
                }
            }
            return ok(page(l, r));
        }
        if (at(p, "/video/list.json")) {
            int category = r.num("categoryId", 0);
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject v : newest(videos)) {
                if (category <= 0 || num(v, "categoryId", 0) == category) {
                    l.add(video(v, r));
                }
            }
            return ok(page(l, r));
        }
        if (at(p, "/video/recent.json")) {
            List<JsonObject> l = newest(videos);
            return ok(arr(map(l.subList(0, Math.min(10, l.size())), v -> video(v, r))));
        }
        if (at(p, "/video/*.json")) {
            JsonObject v = find(videos, "id", toInt(parts[0]));
            if (v == null) {
                return err(5000, "视频不存在");
            }
            v.addProperty("browseTimes", num(v, "browseTimes", 0) + 1);
            return ok(video(v, r));
        }
        if (at(p, "/blog/list/*.json")) {
            int category = r.num("shopCategoryId", 0);
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject b : newest(blogs)) {
                if (category <= 0 || num(b, "shopCategoryId", 0) == category) {
                    l.add(blog(b, r));
                }
            }
            return ok(page(l, toInt(parts[0]), r.num("pageSize", 10)));
        }
        if (at(p, "/blog/basic/*.json")) {
            JsonObject b = find(blogs, "blogId", toInt(parts[0]));
            if (b == null) {
                return err(5000, "帖子不存在");
            }
            b.addProperty("browseTimes", String.valueOf(num(b, "browseTimes", 0) + 1));
            JsonObject o = blog(b, r);
            return ok(obj("liked", o.get("liked"), "collected", o.get("collected"), "likeCount", o.get("likeCount"), "commentCount", o.get("commentCount")));
        }
        if (at(p, "/blog/*/content.json")) {
            JsonObject b = find(blogs, "blogId", toInt(parts[0]));
            if (b == null) {
                return err(5000, "帖子不存在");
            }
            JsonObject v = find(venues, "shopId", num(b, "shopId", 0));
            return ok(with(blog(b, r), "shop", v == null ? null : summary(v, r), "favoriteTimes", count("BLOG", num(b, "blogId", 0))));
        }
        if (at(p, "/album/all.json")) {
            JsonObject groups = new JsonObject();
            for (JsonObject a : albums) {
                String key = str(a, "group") + ":" + str(a, "sign");
                if (!groups.has(key)) {
                    groups.add(key, new JsonArray());
                }
                groups.getAsJsonArray(key).add(obj("id", a.get("id"), "name", a.get("name"), "coverImage", a.get("coverImage"), "updateDate", a.get("updateDate"),
                        "viewTimes", a.get("viewTimes"), "type", a.get("type"), "label", a.get("label")));
            }
            return ok(groups);
        }
        if (at(p, "/album/banner.json")) {
            JsonObject banner = seed.getAsJsonObject("albumBanner"), a = find(albums, "id", num(banner, "albumId", 0));
            return a == null ? ok(new JsonArray()) : ok(arr(List.of(obj("albumId", a.get("id"), "name", a.get("name"), "imgUrl", banner.get("imgUrl"), "bannerType", a.get("type")))));
        }
        if (at(p, "/album/*.json")) {
            JsonObject a = find(albums, "id", toInt(parts[0]));
            if (a == null) {
                return err(5000, "专辑不存在");
            }
            a.addProperty("viewTimes", num(a, "viewTimes", 0) + 1);
            List<JsonObject> vs = new ArrayList<>(), bs = new ArrayList<>();
            for (JsonElement id : a.getAsJsonArray("videoIds")) {
                vs.add(video(find(videos, "id", id.getAsInt()), r));
            }
            for (JsonElement id : a.getAsJsonArray("blogIds")) {
                bs.add(blog(find(blogs, "blogId", id.getAsInt()), r));
            }
            return ok(obj("id", a.get("id"), "name", a.get("name"), "type", a.get("type"), "videos", arr(vs), "blogs", arr(bs)));
        }
        // ---- comments and likes
        if (at(p, "/comment/all.json") || at(p, "/comment/last.json")) {
            String type = r.str("resourceType");
            int id = r.num("resourceId", 0);
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject c : comments) {
                if (str(c, "resourceType").equals(type) && num(c, "resourceId", 0) == id) {
                    l.add(0, comment(c, r));
                }
            }
            return p.endsWith("last.json") ? ok(arr(l.subList(0, Math.min(3, l.size())))) : ok(page(l, r));
        }
        if (at(p, "/comment/add.json")) {
            String type = r.str("resourceType"), content = r.str("content");
            int id = r.num("resourceId", 0);
            if (content == null || content.trim().isEmpty() || resource(type, id) == null) {
                return err(5000, "评论失败");
            }
            JsonObject c = obj("commentId", ++nextId, "userId", uid, "resourceType", type, "resourceId", id, "content", content, "likeCount", 0, "createDate", now());
            JsonObject origin = find(comments, "commentId", r.num("replyCommentId", 0));
            if (origin != null) {
                c.add("replyCommentId", origin.get("commentId"));
                notice(num(origin, "userId", 0), u, "REPLY_COMMENT", c, str(origin, "content"), content);
            }
            comments.add(c);
            return ok("评论成功", comment(c, r));
        }
        if (at(p, "/like.json")) {
            String type = r.str("resourceType");
            int id = r.num("resourceId", 0);
            JsonObject target = resource(type, id);
            if (target == null) {
                return err(5000, "点赞失败");
            }
            String key = "L:" + uid + ":" + type + ":" + id;
            boolean liked = !marks.remove(key);
            if (liked) {
                marks.add(key);
                if ("COMMENT".equals(type)) {
                    notice(num(target, "userId", 0), u, "LIKE_COMMENT", target, str(target, "content"), null);
                }
            }
            target.addProperty("likeCount", Math.max(0, num(target, "likeCount", 0) + (liked ? 1 : -1)));
            return ok(liked ? "点赞成功" : "已取消点赞", obj("liked", liked, "likeCount", target.get("likeCount")));
        }
        // ---- accounts
        if (at(p, "/account/send_register_sms_code/*.json")) {
            if (!parts[0].matches("\\d{5,}")) {
                return err(5000, "手机号不正确");
            }
            // Four digits: the log-in and register screens take at most four, and read a four-digit code from the SMS.
            String code = String.valueOf(1000 + random.nextInt(9000));
            codes.put(parts[0], code);
            System.out.println("[server] SMS code for " + parts[0] + ": " + code);
            return ok("验证码已发送", null);
        }
        if (at(p, "/account/verify_mobile/*.json")) {
            return find(users, "mobile", parts[0]) == null ? ok("手机号未被注册", null) : err(5000, "手机号已被注册");
        }
        if (at(p, "/account/token_valid/*.json")) {
            return sessions.containsKey(parts[0]) ? ok("登录有效", null) : err(4001, "登录已失效");
        }
        if (at(p, "/account/login.json")) {
            JsonObject user = find(users, "mobile", r.str("mobile"));
            if (user == null || str(user, "password") == null || !str(user, "password").equals(r.str("password"))) {
                return err(5000, "手机号或密码错误");
            }
            return login(user, r, "登录成功");
        }
        if (at(p, "/account/login_with_code.json")) {
            String mobile = r.str("mobile");
            JsonObject user = find(users, "mobile", mobile);
            if (mobile == null || mobile.isEmpty()) {
                return err(5000, "请填写手机号");
            }
            if (!code(mobile, r.str("smsCode"))) {
                return err(5000, "验证码错误");
            }
            if (user == null) {
                user = newUser(mobile, null, null, null);
            }
            return login(user, r, "登录成功");
        }
        if (at(p, "/account/third_login.json")) {
            String serialNo = r.str("serialNo");
            if (serialNo == null || serialNo.isEmpty()) {
                return err(5000, "第三方登录失败");
            }
            JsonObject user = find(users, "serialNo", serialNo);
            if (user == null) {
                user = newUser(null, serialNo, r.str("nickname"), r.str("avatarUrl"));
                user.addProperty("userSource", r.str("userSource"));
            }
            return login(user, r, "登录成功");
        }
        if (at(p, "/account/reset_password.json")) {
            String mobile = r.str("mobile"), password = r.str("newPassword");
            JsonObject user = find(users, "mobile", mobile);
            if (user == null || password == null || password.isEmpty()) {
                return err(5000, user == null ? "手机号未注册" : "请填写新密码");
            }
            if (!code(mobile, r.str("code"))) {
                return err(5000, "验证码错误");
            }
            user.addProperty("password", password);
            return ok("密码修改成功", null);
        }
        // ---- the user's profile
        if (at(p, "/profile/current.json")) {
            return ok(user(u));
        }
        if (at(p, "/profile/update.json")) {
            for (String key : new String[]{"nickname", "gender", "birthday", "avatar", "deviceCode", "latitude", "longitude"}) {
                if (r.q.has(key)) {
                    u.add(key, r.q.get(key));
                }
            }
            return ok("修改成功", user(u));
        }
        if (at(p, "/profile/update_avatar.json")) {
            String avatar = r.str("avatar"), img = "/img/avatar/" + uid + "-" + (++nextId) + ".jpg";
            if (avatar == null || avatar.isEmpty()) {
                return err(5000, "请选择头像");
            }
            pictures.put(img, Base64.getDecoder().decode(avatar));
            u.addProperty("avatar", base + img);
            return ok("头像已更新", user(u));
        }
        if (at(p, "/profile/reset_password.json")) {
            String password = r.str("password") != null ? r.str("password") : r.str("newPassword");
            if (password == null || password.isEmpty()) {
                return err(5000, "请填写密码");
            }
            u.addProperty("password", password);
            return session(r, "密码设置成功");
        }
        if (at(p, "/profile/bind_mobile.json")) {
            String mobile = r.str("mobile");
            JsonObject other = find(users, "mobile", mobile);
            if (mobile == null || mobile.isEmpty() || (other != null && other != u)) {
                return err(5000, "该手机号已绑定其他账户");
            }
            if (!code(mobile, r.str("smsCode") != null ? r.str("smsCode") : r.str("code"))) {
                return err(5000, "验证码错误");
            }
            u.addProperty("mobile", mobile);
            return session(r, "绑定成功");
        }
        if (at(p, "/profile/unbind_mobile.json")) {
            if (str(u, "serialNo") == null) {
                return err(5000, "唯一的登录方式不能解绑");
            }
            u.add("mobile", JsonNull.INSTANCE);
            u.add("password", JsonNull.INSTANCE);
            return session(r, "解绑成功");
        }
        if (at(p, "/profile/bind_wechat.json")) {
            String serialNo = r.str("serialNo");
            if (str(u, "serialNo") != null) {
                return err(5000, "当前账户已经绑定微信");
            }
            if (serialNo == null || serialNo.isEmpty() || find(users, "serialNo", serialNo) != null) {
                return err(5000, "该微信已绑定其他账户");
            }
            u.addProperty("serialNo", serialNo);
            if (str(u, "avatar") == null) {
                u.addProperty("avatar", r.str("avatarUrl"));
            }
            return session(r, "绑定成功");
        }
        if (at(p, "/profile/unbind_wechat.json")) {
            if (str(u, "serialNo") == null || str(u, "mobile") == null) {
                return err(5000, "唯一的登录方式不能解绑");
            }
            u.add("serialNo", JsonNull.INSTANCE);
            return session(r, "解绑成功");
        }
        if (at(p, "/profile/count_info.json")) {
            int favourites = 0, active = 0, own = 0;
            for (String mark : marks) {
                favourites += mark.startsWith("F:" + uid + ":") ? 1 : 0;
            }
            for (JsonObject c : coupons) {
                active += num(c, "userId", 0) == uid && active(c) ? 1 : 0;
            }
            for (JsonObject o : orders) {
                own += num(o, "userId", 0) == uid && paid(o) ? 1 : 0;
            }
            return ok(obj("favoriteCount", favourites, "couponCount", active, "orderCount", own));
        }
        if (at(p, "/profile/collected_shops.json")) {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject v : venues) {
                if (marks.contains("F:" + uid + ":SHOP:" + num(v, "shopId", 0))) {
                    l.add(summary(v, r));
                }
            }
            return ok(page(l, r));
        }
        if (at(p, "/profile/visited_shops.json")) {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject v : venues) {
                for (JsonObject o : orders) {
                    if (num(o, "userId", 0) == uid && num(o, "shopId", 0) == num(v, "shopId", 0) && paid(o)) {
                        l.add(summary(v, r));
                        break;
                    }
                }
            }
            return ok(page(l, r));
        }
        if (at(p, "/profile/favorite_blogs.json")) {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject b : blogs) {
                if (marks.contains("F:" + uid + ":BLOG:" + num(b, "blogId", 0))) {
                    l.add(blog(b, r));
                }
            }
            return ok(page(l, r));
        }
        if (at(p, "/profile/favorite_videos.json")) {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject v : videos) {
                if (marks.contains("F:" + uid + ":VIDEO:" + num(v, "id", 0))) {
                    l.add(video(v, r));
                }
            }
            return ok(page(l, r));
        }
        // ---- orders
        if (at(p, "/main_order/get_main_orders.json")) {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject o : orders) {
                if (num(o, "userId", 0) == uid && paid(o)) {
                    l.add(0, order(o));
                }
            }
            return ok(page(l, r));
        }
        if (at(p, "/main_order/get_order_no.json")) {
            String no = r.str("orderNo");
            for (JsonObject o : orders) {
                if (num(o, "userId", 0) == uid && (str(o, "orderNo").equals(no) || String.valueOf(num(o, "id", 0)).equals(no))) {
                    return ok(order(o));
                }
            }
            return err(5000, "订单不存在");
        }
        if (at(p, "/order/create_orders.json")) {
            JsonArray items = r.q.has("orderItems") && r.q.get("orderItems").isJsonArray() ? r.q.getAsJsonArray("orderItems") : new JsonArray();
            JsonObject item = items.size() > 0 ? items.get(0).getAsJsonObject() : new JsonObject();
            JsonObject v = find(venues, "shopId", num(item, "shopId", 0));
            JsonObject t = v == null ? null : find(list(v, "tickets"), "productId", num(item, "productId", 0));
            int count = num(item, "ticketsCount", 1);
            String mobile = r.str("mobile"), couponId = r.str("couponId");
            if (t == null || count < 1) {
                return err(5000, "门票不存在");
            }
            if (mobile == null || mobile.isEmpty()) {
                return err(5000, "请填写手机号");
            }
            if (r.q.has("code") ? !code(mobile, r.str("code")) : !mobile.equals(str(u, "latestOrderMobile")) && !mobile.equals(str(u, "mobile"))) {
                return err(5000, r.q.has("code") ? "验证码错误" : "请输入验证码");
            }
            JsonObject coupon = couponId == null || couponId.isEmpty() ? null : find(coupons, "couponId", toInt(couponId));
            if (couponId != null && !couponId.isEmpty() && (coupon == null || num(coupon, "userId", 0) != uid || !active(coupon) || !applies(coupon, v))) {
                return err(5000, "代金券不可用");
            }
            BigDecimal total = new BigDecimal(str(t, "price")).multiply(BigDecimal.valueOf(count));
            BigDecimal pay = coupon == null ? total : total.subtract(new BigDecimal(str(coupon, "content"))).max(BigDecimal.ZERO);
            JsonObject o = newOrder(uid, v, t, count, total, pay, mobile);
            if (coupon != null) {
                coupon.addProperty("used", true);
            }
            u.addProperty("latestOrderMobile", mobile);
            if (pay.signum() == 0) {
                paid(o, "COUPON", "代金券");
            }
            return ok("下单成功", o.get("orderNo"));
        }
        // ---- coupons
        if (at(p, "/coupon/get_active_coupons.json") || at(p, "/coupon/get_not_active_coupons.json")) {
            boolean active = p.contains("get_active");
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject c : coupons) {
                if (num(c, "userId", 0) == uid && active(c) == active) {
                    l.add(0, c);
                }
            }
            return ok(page(l, r));
        }
        if (at(p, "/coupon/filte_coupons.json")) {
            JsonObject v = find(venues, "shopId", r.num("shopId", 0));
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject c : coupons) {
                if (v != null && num(c, "userId", 0) == uid && active(c) && applies(c, v)) {
                    l.add(c);
                }
            }
            return ok(arr(l));
        }
        if (at(p, "/coupon/exchange.json")) {
            String code = r.str("exchangeCode");
            JsonObject spec = code == null || !seed.getAsJsonObject("exchangeCodes").has(code) ? null : seed.getAsJsonObject("exchangeCodes").getAsJsonObject(code);
            if (spec == null) {
                return err(5000, "兑换码无效");
            }
            if (!marks.add("X:" + uid + ":" + code)) {
                return err(5000, "兑换码已使用");
            }
            if ("ORDER".equals(str(spec, "type"))) {
                JsonObject v = find(venues, "shopId", num(spec, "shopId", 0)), t = find(list(v, "tickets"), "productId", num(spec, "productId", 0));
                BigDecimal price = new BigDecimal(str(t, "price"));
                paid(newOrder(uid, v, t, 1, price, BigDecimal.ZERO, str(u, "mobile")), "EXCHANGE", "兑换码");
                return ok(obj("exchangerType", "ORDER", "info", "已兑换" + str(v, "name") + "：" + str(t, "intro")));
            }
            JsonObject c = grant(uid, spec);
            return ok(obj("exchangerType", "COUPON", "info", "获得" + str(c, "content") + "元" + str(c, "scopeTypeInfo")));
        }
        if (at(p, "/coupon/fetch_message.json")) {
            JsonArray push = seed.getAsJsonArray("pushCoupons");
            for (int i = 0; i < push.size(); i++) {
                if (marks.add("P:" + uid + ":" + i)) {
                    JsonObject c = grant(uid, push.get(i).getAsJsonObject());
                    return ok(obj("content", "恭喜您获得" + str(c, "content") + "元" + str(c, "scopeTypeInfo")));
                }
            }
            return ok("没有新的代金券", obj("content", ""));
        }
        // ---- messages and feedback
        if (at(p, "/notice/has_new.json")) {
            boolean comment = false, coupon = false;
            for (JsonObject n : notices) {
                comment |= num(n, "userId", 0) == uid && !bool(n, "hasRead");
            }
            for (JsonObject c : coupons) {
                coupon |= num(c, "userId", 0) == uid && bool(c, "isNew");
            }
            return ok(obj("has_new_comment_notice", comment, "has_new_coupon_notice", coupon));
        }
        if (at(p, "/notice/list.json")) {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject n : notices) {
                if (num(n, "userId", 0) == uid) {
                    JsonObject source = find(users, "id", num(n, "sourceUserId", 0));
                    l.add(0, with(n, "sourceUserNickname", source == null ? null : source.get("nickname"), "sourceUserAvatar", source == null ? null : source.get("avatar")));
                }
            }
            return ok(page(l, r));
        }
        if (at(p, "/notice/read_all_comment_notice.json") || at(p, "/notice/read_all_coupon_notice.json")) {
            boolean comment = p.contains("comment");
            for (JsonObject o : comment ? notices : coupons) {
                if (num(o, "userId", 0) == uid) {
                    o.addProperty(comment ? "hasRead" : "isNew", comment);
                }
            }
            return ok("已读", new JsonPrimitive("OK"));
        }
        if (at(p, "/feedback/add.json")) {
            String content = r.str("content");
            if (content == null || content.trim().isEmpty()) {
                return err(5000, "请填写反馈内容");
            }
            feedback.add(obj("userId", uid, "content", content, "contact", r.str("contact"), "createDate", now()));
            System.out.println("[server] feedback from user " + uid + ": " + content);
            return ok("感谢您的反馈", new JsonPrimitive("感谢您的反馈，我们会尽快处理"));
        }
        return null;
    }

    /** The H5 pages the app opens in its web views and shares. */
    private String html(String p) {
        String title, body;
        if (at(p, "/video/*.htm")) {
            JsonObject v = find(videos, "id", toInt(parts[0]));
            if (v == null) {
                return null;
            }
            title = str(v, "name");
            body = "<video controls poster='" + str(v, "coverImgUrl") + "' src='" + str(v, "videoUrl") + "'></video><p>" + esc(str(v, "descrp")) + "</p>";
        } else if (at(p, "/blog/*.htm")) {
            JsonObject b = find(blogs, "blogId", toInt(parts[0]));
            if (b == null) {
                return null;
            }
            title = str(b, "title");
            StringBuilder sb = new StringBuilder("<p>" + esc(str(b, "introduction")) + "</p>");
            for (JsonObject page : list(b, "pages")) {
                sb.append(str(page, "image").isEmpty() ? "" : "<img src='" + str(page, "image") + "'>").append("<p>").append(esc(str(page, "content"))).append("</p>");
            }
            body = sb + "<p><a href='" + base + "/shop/" + num(b, "shopId", 0) + ".htm'>去场馆</a></p>";
        } else if (at(p, "/shop/*.htm")) {
            JsonObject v = find(venues, "shopId", toInt(parts[0]));
            if (v == null) {
                return null;
            }
            title = str(v, "name");
            body = "<img src='" + str(v, "coverImage") + "'><p>" + esc(str(v, "address")) + "</p><p>" + esc(str(v, "briefInfo")) + "</p>";
        } else if (at(p, "/activity/*.htm")) {
            JsonObject a = find(list(seed, "activities"), "id", toInt(parts[0]));
            if (a == null) {
                return null;
            }
            title = str(a, "name");
            body = "<img src='" + str(a, "imgUrl") + "'><p>" + esc(str(a, "descrp")) + "</p>";
        } else if (p.endsWith("/agreement.html")) {
            title = "服务协议";
            body = "<p>" + esc(str(seed, "agreement")) + "</p>";
        } else {
            return null;
        }
        return "<!DOCTYPE html><html><head><meta charset='utf-8'><title>" + esc(title) + "</title></head><body><h1>" + esc(title) + "</h1>" + body + "</body></html>";
    }

    // ---- what the replies are made of

    /** A venue as lists show it, without the detail page's members. */
    private JsonObject summary(JsonObject v, Req r) {
        JsonObject o = shop(v, r);
        for (String key : new String[]{"tickets", "projects", "moreServices", "suggestEquipments", "serviceFacilities", "images", "briefInfo"}) {
            o.remove(key);
        }
        return o;
    }

    private JsonObject shop(JsonObject v, Req r) {
        int id = num(v, "shopId", 0);
        String lowest = null;
        for (JsonObject t : list(v, "tickets")) {
            lowest = lowest == null || new BigDecimal(str(t, "price")).compareTo(new BigDecimal(lowest)) < 0 ? str(t, "price") : lowest;
        }
        JsonObject b = find(blogs, "blogId", num(v, "blogId", 0));
        double d = metres(r, v);
        String distance = !located(r) ? "" : d < 1000 ? Math.round(d) + "m" : String.format(Locale.ROOT, "%.1fkm", d / 1000);
        return with(v, "collected", marks.contains("F:" + r.uid() + ":SHOP:" + id), "hasTicket", lowest != null, "ticketPrice", lowest,
                "commentCount", count("SHOP", id), "distance", distance,
                "blogAuthorAvatar", b == null ? null : b.get("authorAvatar"), "blogAuthorName", b == null ? null : b.get("authorName"),
                "blogDesc", b == null ? null : b.get("introduction"));
    }

    private JsonObject video(JsonObject v, Req r) {
        int id = num(v, "id", 0);
        JsonObject c = find(categories, "id", num(v, "categoryId", 0)), place = find(venues, "shopId", num(v, "shopId", 0));
        return with(v, "category", c == null ? new JsonObject() : obj("id", c.get("id"), "name", c.get("name")),
                "filmShops", arr(place == null ? List.of() : List.of(obj("shopId", place.get("shopId"), "name", place.get("name")))),
                "commentCount", count("VIDEO", id), "liked", marks.contains("L:" + r.uid() + ":VIDEO:" + id),
                "collected", marks.contains("F:" + r.uid() + ":VIDEO:" + id));
    }

    private JsonObject blog(JsonObject b, Req r) {
        int id = num(b, "blogId", 0);
        JsonObject c = find(categories, "id", num(b, "shopCategoryId", 0));
        return with(b, "categoryName", c == null ? null : c.get("name"), "commentCount", count("BLOG", id),
                "liked", marks.contains("L:" + r.uid() + ":BLOG:" + id), "collected", marks.contains("F:" + r.uid() + ":BLOG:" + id));
    }

    private JsonObject comment(JsonObject c, Req r) {
        JsonObject author = find(users, "id", num(c, "userId", 0)), origin = find(comments, "commentId", num(c, "replyCommentId", 0));
        JsonObject to = origin == null ? null : find(users, "id", num(origin, "userId", 0));
        return obj("commentId", c.get("commentId"), "userId", c.get("userId"), "userAvatar", author == null ? null : author.get("avatar"),
                "userNickname", author == null ? null : author.get("nickname"), "content", c.get("content"),
                "replyUserId", to == null ? 0 : to.get("id"), "replyUserNickname", to == null ? null : to.get("nickname"),
                "replyOriginContent", origin == null ? null : origin.get("content"), "replyOriginCommentId", origin == null ? 0 : origin.get("commentId"),
                "likeCount", c.get("likeCount"), "createDate", c.get("createDate"),
                "liked", marks.contains("L:" + r.uid() + ":COMMENT:" + num(c, "commentId", 0)));
    }

    private JsonObject order(JsonObject o) {
        boolean expired = "SUCCESS".equals(str(o, "orderStatus")) && str(o, "expiredDate").compareTo(today()) < 0;
        return expired ? with(o, "orderStatus", "EXPIRED", "statusInfo", "已过期") : o;
    }

    private JsonObject newOrder(int uid, JsonObject v, JsonObject t, int count, BigDecimal total, BigDecimal pay, String mobile) {
        int id = ++nextId;
        String no = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + id;
        JsonObject o = obj("id", id, "orderNo", no, "serialNo", no, "userId", uid, "shopId", v.get("shopId"), "shopName", v.get("name"),
                "shopImg", v.get("coverImage"), "coverImage", v.get("coverImage"), "productId", t.get("productId"), "mobile", mobile,
                "createDate", now(), "detail", t.get("intro"), "appointTime", null, "orderType", "TICKET_ORDER",
                "orderStatus", "COMMIT", "statusInfo", "待支付", "paymentStatus", "UNPAID", "paymentType", null, "paymentTypeName", null,
                "paymentDate", null, "code", null, "codeInfo", new JsonObject(), "ticketCount", count, "ticketInfo", t.get("intro"),
                "ticketMark", t.get("mark"), "userNumInfo", t.get("info"), "intro", t.get("intro"), "info", t.get("info"),
                "checkInfo", t.get("checkProcess"), "checkProcess", t.get("checkProcess"), "expiredDate", t.get("expiredDate"),
                "totalAmount", total, "acturalAmount", pay, "payAmount", pay.toPlainString());
        orders.add(o);
        return o;
    }

    /** Marks an order paid and issues one check-in code per ticket. */
    private void paid(JsonObject o, String type, String name) {
        JsonObject codeInfo = new JsonObject();
        for (int i = 0; i < num(o, "ticketCount", 1); i++) {
            codeInfo.addProperty(String.valueOf(10000000 + random.nextInt(90000000)), "SUCCESS");
        }
        set(o, "code", codeInfo.keySet().iterator().next(), "codeInfo", codeInfo, "orderStatus", "SUCCESS", "statusInfo", "未使用",
                "paymentStatus", "PAID", "paymentType", type, "paymentTypeName", name, "paymentDate", now());
    }

    private JsonObject grant(int uid, JsonObject spec) {
        JsonObject c = obj("couponId", ++nextId, "userId", uid, "content", spec.get("content"), "expiredDate", spec.get("expiredDate"),
                "scopeType", spec.get("scopeType"), "scopeTypeIds", spec.get("scopeTypeIds"), "scopeInfo", spec.get("scopeInfo"),
                "scopeTypeInfo", spec.get("scopeTypeInfo"), "used", false, "isNew", true);
        coupons.add(c);
        return c;
    }

    /** An order past payment: the ones the orders list and the user's counts show. */
    private static boolean paid(JsonObject o) {
        return !"COMMIT".equals(str(o, "orderStatus"));
    }

    private boolean active(JsonObject c) {
        return !bool(c, "used") && str(c, "expiredDate").compareTo(today()) >= 0;
    }

    private static boolean applies(JsonObject c, JsonObject v) {
        String scope = str(c, "scopeType");
        JsonArray ids = c.getAsJsonArray("scopeTypeIds");
        return "ALL".equals(scope) || ("SHOP".equals(scope) && ids.contains(v.get("shopId")))
                || ("CATEGORY".equals(scope) && ids.contains(v.get("categoryId")));
    }

    private void notice(int to, JsonObject from, String type, JsonObject comment, String origin, String reply) {
        if (to != 0 && to != num(from, "id", 0)) {
            notices.add(obj("noticeId", ++nextId, "userId", to, "hasRead", false, "sourceUserId", from.get("id"), "noticeType", type,
                    "createDate", now(), "resourceId", comment.get("resourceId"), "resourceType", comment.get("resourceType"),
                    "commentId", comment.get("commentId"), "originComment", origin, "replyComment", reply));
        }
    }

    private JsonObject newUser(String mobile, String serialNo, String nickname, String avatar) {
        int id = ++nextId;
        String name = nickname != null && !nickname.isEmpty() ? nickname : "用户" + (mobile != null && mobile.length() > 4 ? mobile.substring(mobile.length() - 4) : id);
        JsonObject u = obj("id", id, "mobile", mobile, "password", null, "serialNo", serialNo, "nickname", name, "gender", null,
                "birthday", null, "avatar", avatar != null && !avatar.isEmpty() ? avatar : base + "/img/avatar.png", "latestOrderMobile", null);
        users.add(u);
        return u;
    }

    private JsonObject login(JsonObject u, Req r, String message) {
        for (String key : new String[]{"deviceCode", "latitude", "longitude"}) {
            if (r.str(key) != null && !r.str(key).isEmpty() && !"0".equals(r.str(key))) {
                u.addProperty(key, r.str(key));
            }
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, u);
        return ok(message, obj("session_token", token, "user", user(u)));
    }

    /** A reply that the app stores as its log-in: the current session and the user. */
    private JsonObject session(Req r, String message) {
        return ok(message, obj("session_token", r.token, "user", user(r.user)));
    }

    private static JsonObject user(JsonObject u) {
        String password = str(u, "password");
        return obj("id", u.get("id"), "mobile", u.get("mobile"), "serialNo", u.get("serialNo"), "hasPassword", password != null && !password.isEmpty(),
                "nickname", u.get("nickname"), "gender", u.get("gender"), "birthday", u.get("birthday"), "avatar", u.get("avatar"),
                "latestOrderMobile", u.get("latestOrderMobile"));
    }

    /** Uses the SMS code issued to the mobile number, if it is the one given. */
    private boolean code(String mobile, String code) {
        boolean ok = code != null && mobile != null && code.equals(codes.get(mobile));
        if (ok) {
            codes.remove(mobile);
        }
        return ok;
    }

    private JsonObject resource(String type, int id) {
        switch (type == null ? "" : type) {
            case "SHOP": return find(venues, "shopId", id);
            case "VIDEO": return find(videos, "id", id);
            case "BLOG": return find(blogs, "blogId", id);
            case "COMMENT": return find(comments, "commentId", id);
            default: return null;
        }
    }

    private int count(String type, int id) {
        int n = 0;
        for (JsonObject c : comments) {
            n += type.equals(str(c, "resourceType")) && num(c, "resourceId", 0) == id ? 1 : 0;
        }
        return n;
    }

    private static boolean hasCategory(JsonObject v, int category) {
        if (num(v, "categoryId", 0) == category) {
            return true;
        }
        for (JsonObject project : list(v, "projects")) {
            if (num(project.getAsJsonObject("category"), "id", 0) == category) {
                return true;
            }
        }
        return false;
    }

    private static boolean located(Req r) {
        return r.lat != 0 && r.lon != 0;
    }

    private static double metres(Req r, JsonObject v) {
        double la = Math.toRadians(dbl(v, "latitude", 0)), lb = Math.toRadians(r.lat);
        double h = Math.pow(Math.sin((la - lb) / 2), 2)
                + Math.cos(la) * Math.cos(lb) * Math.pow(Math.sin(Math.toRadians(dbl(v, "longitude", 0) - r.lon) / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    private static List<JsonObject> newest(List<JsonObject> l) {
        List<JsonObject> sorted = new ArrayList<>(l);
        sorted.sort(Comparator.comparing((JsonObject o) -> String.valueOf(str(o, "createDate"))).reversed());
        return sorted;
    }

    private static JsonObject page(List<JsonObject> all, int number, int size) {
        number = Math.max(1, number);
        size = size > 0 ? size : 10;
        int from = Math.min(all.size(), (number - 1) * size), to = Math.min(all.size(), from + size);
        return obj("list", arr(all.subList(from, to)), "pageNumber", number, "pageSize", size,
                "pageCount", (all.size() + size - 1) / size, "totalCount", all.size());
    }

    private static JsonObject page(List<JsonObject> all, Req r) {
        return page(all, r.num("pageNumber", 1), r.num("pageSize", 10));
    }

    private static JsonObject ok(JsonElement data) {
        return ok("成功", data);
    }

    /** A reply: data is left out where there is none, as the app's Gson readers take no null object. */
    private static JsonObject ok(String message, JsonElement data) {
        JsonObject o = obj("ret", 0, "status", "SUCCESS", "message", message);
        if (data != null) {
            o.add("data", data);
        }
        return o;
    }

    private static JsonObject err(int ret, String message) {
        return obj("ret", ret, "status", "ERROR", "message", message);
    }

    // ---- JSON helpers

    private boolean at(String path, String pattern) {
        Matcher x = Pattern.compile(pattern.replace(".", "\\.").replace("*", "([^/]*)")).matcher(path);
        if (!x.matches()) {
            return false;
        }
        parts = new String[x.groupCount()];
        for (int i = 0; i < parts.length; i++) {
            parts[i] = x.group(i + 1);
        }
        return true;
    }

    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            o.add((String) kv[i], v == null ? JsonNull.INSTANCE : v instanceof JsonElement ? (JsonElement) v : GSON.toJsonTree(v));
        }
        return o;
    }

    private static JsonObject set(JsonObject o, Object... kv) {
        for (Map.Entry<String, JsonElement> e : obj(kv).entrySet()) {
            o.add(e.getKey(), e.getValue());
        }
        return o;
    }

    /** A copy of o with the given members set. */
    private static JsonObject with(JsonObject o, Object... kv) {
        return set(o.deepCopy(), kv);
    }

    private static JsonArray arr(List<JsonObject> l) {
        JsonArray a = new JsonArray();
        l.forEach(a::add);
        return a;
    }

    private static List<JsonObject> map(List<JsonObject> l, Function<JsonObject, JsonObject> f) {
        List<JsonObject> out = new ArrayList<>();
        l.forEach(o -> out.add(f.apply(o)));
        return out;
    }

    private static List<JsonObject> list(JsonObject o, String key) {
        List<JsonObject> l = new ArrayList<>();
        if (o != null && o.has(key) && o.get(key).isJsonArray()) {
            o.getAsJsonArray(key).forEach(e -> l.add(e.getAsJsonObject()));
        }
        return l;
    }

    private static JsonObject find(List<JsonObject> l, String key, Object value) {
        for (JsonObject o : l) {
            if (value != null && String.valueOf(value).equals(str(o, key))) {
                return o;
            }
        }
        return null;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static double dbl(JsonObject o, String key, double def) {
        try {
            return Double.parseDouble(str(o, key));
        } catch (RuntimeException e) {
            return def;
        }
    }

    private static int num(JsonObject o, String key, int def) {
        return (int) dbl(o, key, def);
    }

    private static boolean bool(JsonObject o, String key) {
        return "true".equals(str(o, key));
    }

    private static int toInt(String s) {
        try {
            return Integer.parseInt(s);
        } catch (RuntimeException e) {
            return -1;
        }
    }

    private static JsonElement json(String s) {
        try {
            return s == null || s.isEmpty() ? JsonNull.INSTANCE : JsonParser.parseString(s);
        } catch (RuntimeException e) {
            return JsonNull.INSTANCE;
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    private static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }
}
