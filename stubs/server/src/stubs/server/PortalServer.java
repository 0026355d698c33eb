// Stand-in for the portal's REST servers (portal API, Kaisatsu auth API and login pages, emergency file), for tests and the start command.
package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import stubs.server.State.Fail;
import stubs.server.State.Obj;

/** One loopback HTTP server for PortalApi and EmergencyApi ({@link #baseUrl()}) and KaisatsuAuthApi ({@link #kaisatsuApiUrl()}). */
public final class PortalServer {
  private static final String COMPLETE = "R/portal/login_success";
  private final HttpServer http;
  private final ExecutorService pool = Executors.newFixedThreadPool(4, r -> { Thread t = new Thread(r, "portal-stub"); t.setDaemon(true); return t; });
  private final String seedText;
  private State state;

  private PortalServer(String seedText, int port) throws IOException {
    this.seedText = seedText;
    state = new State(seedText);
    http = HttpServer.create(new InetSocketAddress(InetAddress.getByAddress(new byte[]{127, 0, 0, 1}), port), 0);
    http.setExecutor(pool);
    http.createContext("/", this::handle);
    http.start();
  }

  /** Starts on a free loopback port. Null seed: system property portal.stub.seed, else stubs/server/seed.json in the working dir or above. */
  public static PortalServer start(Path seedOrNull) throws IOException { return start(seedOrNull, 0); }

  /** Starts on the given loopback port (0: a free one), e.g. the one the app's server settings name. */
  public static PortalServer start(Path seedOrNull, int port) throws IOException {
    String prop = System.getProperty("portal.stub.seed"), rel = "stubs/server/seed.json";
    Path seed = seedOrNull != null ? seedOrNull : prop != null ? Path.of(prop) : null;
    for (Path d = Path.of("").toAbsolutePath(); seed == null && d != null; d = d.getParent()) if (Files.isRegularFile(d.resolve(rel))) seed = d.resolve(rel);
    return new PortalServer(Files.readString(Objects.requireNonNull(seed, rel + " not found; set -Dportal.stub.seed")), port);
  }

  /** Base URL of PortalApi and EmergencyApi. */
  public String baseUrl() { return "http://localhost:" + http.getAddress().getPort() + "/"; }
  /** Base URL of KaisatsuAuthApi (ends with /). */
  public String kaisatsuApiUrl() { return baseUrl() + "kaisatsu/"; }
  /** The app's KAISATSU_BASE_URL: login pages are this + "/identifier" and + "/continue". */
  public String kaisatsuLoginBase() { return baseUrl() + "kaisatsu"; }
  /** The URL a finished web login redirects to; LoginUseCase takes the access_token from it. */
  public String completionUrl(String token) { return baseUrl() + COMPLETE + "?access_token=" + token; }
  public void stop() { http.stop(0); pool.shutdownNow(); }

  // ---- admin hooks, also over HTTP as POST /__admin/<name>?...
  public synchronized void setEmergency(boolean on) { state.emergency.put("on", on); }
  public synchronized void setVersions(String min, String latest) {
    if (min != null) state.version.put("min_version", min);
    if (latest != null) state.version.put("latest_version", latest);
  }
  /** restrict_type (0 none, 1 all, 2 functional) and a 403 reason such as "UserDisabled" (null or "" clears it). */
  public synchronized void setUserStatus(String user, int restrictType, String forbiddenReason) {
    Obj u = Objects.requireNonNull(state.users.j(user), user);
    u.put("restrict_type", (long) restrictType);
    u.put("forbidden", forbiddenReason == null || forbiddenReason.isEmpty() ? null : forbiddenReason);
  }
  public synchronized String issueToken(String user) { return state.issue(user, "password"); }
  public synchronized void expireTokens() { state.tokens.values().forEach(t -> t.exp = 0); }
  /** Registered device tokens and the user key of each. */
  public synchronized Map<String, String> deviceTokens() { return new LinkedHashMap<>(state.devices); }
  public synchronized void reset() throws IOException { state = new State(seedText); }
  /** A new unread item on top of the user's list (delivery, reaction or announcement), dated now unless date is given. */
  public synchronized void deliver(String user, String list, String title, String date) { state.deliver(user, list, title, date); }

  // ---- HTTP
  private record Req(String method, String path, Map<String, String> query, HttpExchange ex, String body) {
    String q(String k) { return query.get(k); }
    String h(String k) { return ex.getRequestHeaders().getFirst(k); }
    /** A query parameter or header that must be present. */
    String need(String k) {
      String v = q(k) != null ? q(k) : h(k);
      if (v == null || v.isEmpty()) throw State.fail(400, k + " is required");
      return v;
    }
    Object json() {
      try { return body.isBlank() ? null : State.copy(State.JSON.fromJson(body)); }
      catch (IOException | RuntimeException e) { throw State.fail(400, "malformed JSON body"); }
    }
  }
  private record Res(int code, String type, String body, Map<String, String> headers, byte[] bytes) {
    Res(int code, String type, String body, Map<String, String> headers) { this(code, type, body, headers, null); }
  }
  private static Res ok(Object o) { return json(200, o, Map.of()); }
  private static Res json(int code, Object o, Map<String, String> h) { return new Res(code, "application/json; charset=utf-8", State.JSON.toJson(o), h); }
  private static Res html(String title, String body) {
    return new Res(200, "text/html; charset=utf-8", "<!DOCTYPE html><meta charset=\"utf-8\"><title>" + title + "</title><h1>" + title + "</h1>" + body, Map.of());
  }
  /** An image: a small PNG of one solid colour, the hue taken from the path, so each image shows its own colour. */
  private static Res image(String path) throws IOException {
    java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(16, 16, java.awt.image.BufferedImage.TYPE_INT_RGB);
    int rgb = java.awt.Color.HSBtoRGB(Math.floorMod(path.hashCode() * 127L, 360) / 360f, 0.55f, 0.85f);
    for (int y = 0; y < 16; y++) for (int x = 0; x < 16; x++) img.setRGB(x, y, rgb);
    java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
    javax.imageio.ImageIO.write(img, "png", out);
    return new Res(200, "image/png", "", Map.of(), out.toByteArray());
  }
  private static Res redirect(String to, String cookie) {
    return new Res(302, "text/plain", "", cookie == null ? Map.of("Location", to) : Map.of("Location", to, "Set-Cookie", cookie));
  }
  private static final Res NO_CONTENT = new Res(204, "text/plain", "", Map.of());

  static Map<String, String> form(String raw) {
    Map<String, String> r = new HashMap<>();
    for (String kv : raw == null || raw.isEmpty() ? new String[0] : raw.split("&")) {
      String[] p = kv.split("=", 2);
      r.put(URLDecoder.decode(p[0], StandardCharsets.UTF_8), p.length < 2 ? "" : URLDecoder.decode(p[1], StandardCharsets.UTF_8));
    }
    return r;
  }
  private static int num(String v, String name) {
    try { return Integer.parseInt(v); } catch (RuntimeException e) { throw State.fail(400, name + " must be a number"); }
  }

  private void handle(HttpExchange ex) {
    Res r;
    try {
      String m = ex.getRequestMethod(), o = ex.getRequestHeaders().getFirst("X-HTTP-Method-Override");
      if (m.equals("POST") && o != null) m = o.toUpperCase(Locale.ROOT);
      Req q = new Req(m, ex.getRequestURI().getPath(), form(ex.getRequestURI().getRawQuery()), ex,
          new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
      synchronized (this) { r = route(q); }
    } catch (Fail f) {
      r = json(f.code, f.body(), Map.of());
    } catch (Exception e) {
      r = json(500, new Fail(500, String.valueOf(e), ex.getRequestURI().getPath().startsWith("/kaisatsu/"), "InternalServerError").body(), Map.of());
    }
    try (ex) {
      ex.getResponseHeaders().set("Content-Type", r.type);
      r.headers.forEach(ex.getResponseHeaders()::set);
      String base = baseUrl();
      byte[] b = r.bytes != null ? r.bytes : r.body.replace("{base}", base.substring(0, base.length() - 1)).replace("{host}", "localhost").getBytes(StandardCharsets.UTF_8);
      ex.sendResponseHeaders(r.code, b.length == 0 ? -1 : b.length);
      if (b.length > 0) ex.getResponseBody().write(b);
    } catch (IOException ignored) { // the client went away
    }
  }

  private Res route(Req q) throws IOException {
    String p = q.path;
    if (p.startsWith("/__admin/")) return admin(q, p.substring(9));
    int[] failures = failing.remove(p);
    if (failures != null) {
      if (failures[0] > 1) failing.put(p, new int[] {failures[0] - 1, failures[1]});
      throw State.fail(failures[1], "server error (admin hook fail)");
    }
    if (p.equals("/assets/native-app/portal/v1/emergency_message.json") && q.method.equals("GET")) return ok(state.emergency());
    if (p.startsWith("/kaisatsu/v1/")) return kaisatsu(q, p.substring(13));
    if (p.startsWith("/kaisatsu/")) return web(q, p.substring(10));
    if (p.equals("/" + COMPLETE)) return html("Login complete", "");
    if (p.startsWith("/img/")) return image(p);
    if (p.startsWith("/web/")) return html("Stub page", p.replace("<", "&lt;"));
    if (p.equals("/app/version")) {
      if (!q.method.equals("GET") || !"Android".equals(q.q("os"))) throw State.fail(400, "GET with os=Android expected");
      return ok(state.version);
    }
    return portal(q, p, state.portalUser(q.h("Authorization")));
  }

  /** Paths whose next requests fail (admin hook fail?path=&times=&status=): the count left and the status. */
  private final Map<String, int[]> failing = new java.util.concurrent.ConcurrentHashMap<>();

  private Res admin(Req q, String what) throws IOException {
    switch (what) {
      case "emergency" -> setEmergency(Boolean.parseBoolean(q.q("on")));
      case "version" -> setVersions(q.q("min"), q.q("latest"));
      case "user" -> setUserStatus(q.need("user"), num(q.query.getOrDefault("restrict_type", "0"), "restrict_type"), q.q("forbidden"));
      case "expire" -> expireTokens();
      case "info" -> deliver(q.need("user"), q.query.getOrDefault("list", "delivery"), q.need("title"), q.q("date"));
      case "reset" -> reset();
      case "token" -> { return ok(Obj.of("access_token", issueToken(q.need("user")))); }
      case "device_tokens" -> { return ok(deviceTokens()); }
      case "fail" -> failing.put(q.need("path"), new int[] {num(q.query.getOrDefault("times", "1"), "times"), num(q.query.getOrDefault("status", "500"), "status")});
      default -> throw State.fail(404, "no admin hook " + what);
    }
    return ok(Obj.of("ok", true));
  }

  private Res portal(Req q, String p, String u) {
    switch (q.method + " " + p) {
      case "GET /app/restriction": return ok(state.seed.get("restriction"));
      case "GET /app/policy": return ok(state.seed.get("policy"));
      case "GET /my/profile": return ok(state.profile(u));
      case "GET /my/status": return ok(state.status(u));
      case "GET /analytics/dimension": return ok(state.dimension(u));
      case "GET /home": q.need("device"); return ok(state.home(u));
      case "GET /partners": q.need("device"); q.need("os"); return ok(state.partners(u));
      case "GET /learning_subjects": return ok(state.seed.get("learning_subjects"));
      case "GET /notifications/settings": return ok(state.settings.get(u));
      case "PUT /notifications/settings": return ok(state.putSettings(u, q.json()));
      case "GET /information/badges": return ok(state.badges(u, q.q("boundary_start_at")));
      case "POST /notifications/token", "DELETE /notifications/token": {
        q.need("os");
        if (!(q.json() instanceof Obj b) || !(b.get("device_token") instanceof String t) || t.isBlank()) throw State.fail(400, "device_token is required");
        if (q.method.equals("POST")) return ok(state.registerDevice(u, t));
        state.devices.remove(t, u); // idempotent: unknown tokens are fine
        return NO_CONTENT;
      }
      default:
    }
    String[] s = p.substring(1).split("/");
    if (s[0].equals("information") && s.length == 2) {
      if (q.method.equals("GET") && State.LISTS.contains(s[1])) return ok(state.page(u, s[1], q.q("offset") == null ? 0 : Math.max(0, num(q.q("offset"), "offset"))));
    } else if (s[0].equals("information") && s.length == 3 && s[2].equals("read") && q.method.equals("PUT")) {
      state.read(u, num(s[1], "id"), num(q.need("category"), "category"));
      return NO_CONTENT;
    } else if (s[0].equals("learning_subjects") && s.length == 3 && s[2].equals("subject_learning_reports")) {
      int id = num(s[1], "learning_subject_id");
      if (q.method.equals("GET")) return ok(state.report(u, id, q.need("date")));
      if (q.method.equals("POST")) return json(201, state.addReport(u, id, q.json()), Map.of());
    }
    throw State.fail(404, "no such endpoint: " + q.method + " " + p);
  }

  private Res kaisatsu(Req q, String p) {
    switch (q.method + " " + p) {
      case "POST login/with_google", "POST login/with_microsoft": {
        String sid = state.random();
        Obj r = state.snsLogin(q.json() instanceof Obj b && b.get("id_token") instanceof String t ? t : null, sid, p.substring(11));
        return json(200, r, Map.of("Set-Cookie", "kaisatsu_sid=" + sid + "; Path=/kaisatsu"));
      }
      case "POST login/with_access_token": {
        String t = state.token(q.h("Authorization"), true), code = state.random();
        if (!(q.json() instanceof Obj b) || !(b.get("back_url") instanceof String back) || back.isBlank()) throw new Fail(400, "back_url is required", true, null);
        state.sessions.put(code, new String[]{t, back});
        return ok(Obj.of("success", true, "data", kaisatsuLoginBase() + "/session/" + code));
      }
      case "PATCH my/access_tokens/extend":
        state.tokens.get(state.token(q.h("Authorization"), true)).exp = System.currentTimeMillis() + state.ttlMs;
        return ok(Obj.of("success", true));
      case "DELETE logout":
        state.tokens.remove(state.token(q.h("Authorization"), true));
        return ok(Obj.of("success", true, "data", null));
      case "GET my/statuses": return ok(state.statuses(state.token(q.h("Authorization"), true)));
      default: throw new Fail(404, "no such endpoint: " + q.method + " " + p, true, null);
    }
  }

  /** Login pages: identifier (form; POST user+password, or GET ?user= signs in), continue (ends an id-token login), session/{code}. */
  private Res web(Req q, String p) {
    if (p.startsWith("session/")) {
      String[] s = state.sessions.remove(p.substring(8));
      return s == null ? html("Session expired", "") : redirect(s[1], "kaisatsu_session=" + s[0] + "; Path=/");
    }
    if (!p.equals("identifier") && !p.equals("continue")) throw State.fail(404, "no such page: " + p);
    Map<String, String> f = q.method.equals("POST") ? form(q.body) : q.query;
    String user = f.get("user"), pw = f.get("password"), sid = null;
    if (p.equals("continue")) sid = Arrays.stream(Optional.ofNullable(q.h("Cookie")).orElse("").split(";\\s*")).filter(c -> c.startsWith("kaisatsu_sid="))
        .map(c -> c.substring(13)).filter(state.pending::containsKey).findFirst().orElse(state.lastPending);
    State.Pending pend = sid == null ? null : state.pending.get(sid);
    if (user == null && pend != null && pend.users().size() == 1) return complete(pend.users().get(0), pend.from(), sid);
    if (user == null) return loginPage(""); // several accounts match an id token: its links (?user=) pick one
    List<String> found = state.find(user);
    if (found.size() != 1 || pw != null && !pw.equals(state.users.j(found.get(0)).get("password")))
      return loginPage("<p>Login failed: unknown login id or wrong password</p>");
    boolean sns = pend != null && pend.users().contains(found.get(0));
    return complete(found.get(0), sns ? pend.from() : "password", sns ? sid : null);
  }

  private Res complete(String user, String from, String sid) {
    if (sid != null && state.pending.remove(sid) != null && sid.equals(state.lastPending)) state.lastPending = null;
    return redirect(completionUrl(state.issue(user, from)), null);
  }

  private Res loginPage(String error) {
    StringBuilder b = new StringBuilder(error).append("<form method=\"post\" action=\"").append(kaisatsuLoginBase())
        .append("/identifier\"><input name=\"user\"><input name=\"password\" type=\"password\"><button>Log in</button></form>")
        .append("<p><a href=\"portal://sign_in_with_google\">Google</a> <a href=\"portal://sign_in_with_microsoft\">Microsoft</a></p><ul>");
    for (String k : state.users.keySet()) b.append("<li><a href=\"?user=").append(k).append("\">").append(k).append("</a></li>");
    return html("Login", b + "</ul>");
  }

  public static void main(String[] args) throws Exception {
    PortalServer s = start(args.length > 0 ? Path.of(args[0]) : null);
    Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
    System.out.println(s.baseUrl() + "\nkaisatsu api: " + s.kaisatsuApiUrl() + "\nlogin page: " + s.kaisatsuLoginBase() + "/identifier");
    Thread.currentThread().join();
  }
}
