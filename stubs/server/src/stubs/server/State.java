// Stand-in for the portal's REST servers (for tests and the start command): in-memory state seeded from seed.json.
package stubs.server;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import java.io.IOException;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.OffsetDateTime;
import java.time.format.DateTimeFormatter;
import java.util.*;

/** Accounts, tokens and per-user data; the server calls it under one lock. */
final class State {
  static final JsonAdapter<Object> JSON = new Moshi.Builder().build().adapter(Object.class).serializeNulls();
  static final List<String> LISTS = List.of("delivery", "reaction", "announcement");
  static final String[] ROLES = {"teacher", "student", "parent"}, BADGE_NAMES = {"配信", "リアクション", "お知らせ"};
  static final String ID_TOKEN_PREFIX = "stub-id-token:";
  /** Items' dates, always with seconds (OffsetDateTime.toString drops them at a whole minute). */
  static final DateTimeFormatter TIMESTAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssXXX");

  /** A JSON object with typed getters. */
  static final class Obj extends LinkedHashMap<String, Object> {
    private static final long serialVersionUID = 1L;
    static Obj of(Object... kv) { Obj r = new Obj(); for (int k = 0; k < kv.length; k += 2) r.put((String) kv[k], kv[k + 1]); return r; }
    Obj j(String k) { return (Obj) get(k); }
    @SuppressWarnings("unchecked") List<Object> l(String k) { return (List<Object>) getOrDefault(k, new ArrayList<>()); }
    int i(String k) { return ((Number) get(k)).intValue(); }
    String s(String k) { return (String) get(k); }
  }

  /** An HTTP error; kaisatsu picks the KaisatsuErrorResponse body, else the portal's ErrorEntity body. */
  static final class Fail extends RuntimeException {
    private static final long serialVersionUID = 1L;
    final int code; final boolean kaisatsu; final String reason;
    Obj hintLink; // kaisatsu's link to a help page (url, title, label), or null
    Fail(int code, String msg, boolean kaisatsu, String reason) { super(msg); this.code = code; this.kaisatsu = kaisatsu; this.reason = reason; }
    Fail hint(Obj link) { hintLink = link; return this; }
    Obj body() {
      return kaisatsu ? Obj.of("success", false, "errors", Obj.of("general", getMessage(), "hint_link", hintLink))
          : Obj.of("error", Obj.of("message", getMessage(), "reason", reason, "title", "Error " + code));
    }
  }
  static Fail fail(int code, String msg) { return new Fail(code, msg, false, "Http" + code); }

  record Pending(List<String> users, String from) {}
  static final class Tok { final String user, from; long exp; Tok(String u, String f, long e) { user = u; from = f; exp = e; } }

  final Obj seed, users, version, emergency;
  final Map<String, Tok> tokens = new HashMap<>();
  final Map<String, Map<String, List<Obj>>> info = new HashMap<>();
  final Map<String, List<Object>> settings = new HashMap<>();
  final Map<String, Obj> reports = new HashMap<>();
  final Map<String, String> devices = new LinkedHashMap<>();
  final Map<String, Pending> pending = new HashMap<>();
  final Map<String, String[]> sessions = new HashMap<>();
  String lastPending;
  final long ttlMs;
  private final SecureRandom rnd = new SecureRandom();

  State(String json) throws IOException {
    seed = (Obj) copy(JSON.fromJson(json));
    users = seed.j("users"); version = seed.j("version"); emergency = seed.j("emergency");
    ttlMs = ((Number) seed.getOrDefault("token_ttl_seconds", 86400)).longValue() * 1000;
    for (String u : users.keySet()) {
      settings.put(u, ((Obj) copy(seed.j("notification_settings"))).l(type(u) + ""));
      Obj src = Optional.ofNullable(seed.j("information").j(u)).orElse(new Obj());
      Map<String, List<Obj>> lists = new HashMap<>();
      for (int t = 0; t < 3; t++) lists.put(LISTS.get(t), expand(src.l(LISTS.get(t)), t + 1));
      info.put(u, lists);
    }
  }

  /** Deep, mutable copy into Obj/ArrayList; whole numbers become Long so they are written without ".0". */
  static Object copy(Object o) {
    if (o instanceof Map<?, ?> mp) { Obj r = new Obj(); mp.forEach((k, v) -> r.put((String) k, copy(v))); return r; }
    if (o instanceof List<?> ls) { List<Object> r = new ArrayList<>(); ls.forEach(v -> r.add(copy(v))); return r; }
    return o instanceof Double d && d == Math.rint(d) ? (Object) d.longValue() : o;
  }
  String random() { byte[] b = new byte[16]; rnd.nextBytes(b); return HexFormat.of().formatHex(b); }

  /** Seed items of one list (category 1..3); "repeat": n makes n numbered copies a day apart. Newest first. */
  private static List<Obj> expand(List<Object> src, int category) {
    List<Obj> out = new ArrayList<>();
    for (Object o : src) {
      Obj it = (Obj) o;
      int n = ((Number) it.getOrDefault("repeat", 1)).intValue();
      for (int k = 0; k < n; k++) {
        long id = category * 1000L + out.size() + 1;
        String date = n == 1 ? it.s("date") : OffsetDateTime.parse(it.s("date")).minusDays(n - 1 - k)
            .format(TIMESTAMP);
        out.add(Obj.of("is_read", it.getOrDefault("is_read", false), "id", id, "category", it.getOrDefault("category", (long) category),
            "title", n == 1 ? it.s("title") : it.s("title") + " " + (k + 1), "date", date, "from_name", it.get("from_name"),
            "notification_master_id", it.getOrDefault("notification_master_id", id), "info_type", it.getOrDefault("info_type", 1L),
            "info_icon", it.getOrDefault("info_icon", ""), "info_value", it.getOrDefault("info_value", "{base}/web/info/" + id)));
      }
    }
    out.sort((a, b) -> b.s("date").compareTo(a.s("date")));
    return out;
  }

  // ---- accounts and tokens
  int type(String u) { return users.j(u).i("type_id"); }

  /** Users whose key or email equals the login id, ignoring case. */
  List<String> find(String id) {
    return users.keySet().stream().filter(k -> k.equalsIgnoreCase(id) || users.j(k).s("email").equalsIgnoreCase(id)).toList();
  }

  String issue(String user, String from) {
    if (!users.containsKey(user)) throw fail(404, "unknown user " + user);
    String t = "at-" + random();
    tokens.put(t, new Tok(user, from, System.currentTimeMillis() + ttlMs));
    return t;
  }

  /** The valid token of an "Authorization: Bearer ..." header, else 401. */
  String token(String header, boolean kaisatsu) {
    String t = header != null && header.startsWith("Bearer ") ? header.substring(7).trim() : "";
    Tok k = tokens.get(t);
    if (k == null || k.exp < System.currentTimeMillis()) throw new Fail(401, "invalid or expired access token", kaisatsu, "Unauthorized");
    return t;
  }

  /** The user of a valid token; a user with a "forbidden" reason gets 403 with that reason. */
  String portalUser(String header) {
    String u = tokens.get(token(header, false)).user, reason = users.j(u).s("forbidden");
    if (reason != null) throw new Fail(403, "access forbidden", false, reason);
    return u;
  }

  /** with_google / with_microsoft: the id token is "stub-id-token:" + user key or email. */
  Obj snsLogin(String idToken, String sid, String from) {
    List<String> found = idToken != null && idToken.startsWith(ID_TOKEN_PREFIX) ? find(idToken.substring(ID_TOKEN_PREFIX.length())) : List.of();
    if (found.isEmpty()) throw new Fail(400, "このアカウントは登録されていません", true, null)
        .hint(Obj.of("url", "{base}/web/help/sns", "title", "アカウント連携", "label", "連携方法"));
    pending.put(sid, new Pending(found, from));
    lastPending = sid;
    boolean tos = found.size() == 1 && Boolean.TRUE.equals(users.j(found.get(0)).get("tos_required"));
    return Obj.of("success", true, "data", Obj.of("account_select_required", found.size() > 1, "tos_required", tos));
  }

  Obj statuses(String token) {
    Tok k = tokens.get(token);
    Obj me = me(k.user);
    return Obj.of("success", true, "data", Obj.of("username", k.user, "account_type", ROLES[type(k.user) - 1],
        "school_name", school(k.user).get("name"), "user_display_name", me.get("name"), "profile_image_url", me.get("thumbnail"), "login_from", k.from));
  }

  // ---- profile
  Obj school(String u) { return seed.j("schools").j(users.j(u).s("school")); }

  /** The role's person; absent roles are blank (the app's model needs all three); a parent's "student" names a user. */
  Obj person(String u, String role) {
    Obj p = (Obj) copy(users.j(u).get(role));
    if (p == null) {
      p = Obj.of("user_id", 0, "user_role", 0, "name", "", "family_name", "", "given_name", "", "thumbnail", "", "id", 0, "classrooms", List.of());
      if (role.equals("parent")) p.put("student", person(u, "student"));
    } else if (p.get("student") instanceof String s) p.put("student", person(s, "student"));
    return p;
  }
  Obj me(String u) { return person(u, ROLES[type(u) - 1]); }

  Obj profile(String u) {
    Obj school = (Obj) copy(school(u)), user = Obj.of("type_id", users.j(u).get("type_id"), "hash_user_id", users.j(u).get("hash_user_id"));
    school.remove("name");
    for (String r : ROLES) user.put(r, person(u, r));
    return Obj.of("school", school, "user", user);
  }

  Obj status(String u) { return Obj.of("portal_user_id", me(u).get("user_id"), "restrict_type", users.j(u).getOrDefault("restrict_type", 0)); }

  Obj dimension(String u) {
    Obj ga = new Obj(), s = school(u);
    for (int k = 1; k <= 15; k++) ga.put("dimension" + k, "");
    ga.putAll(Obj.of("dimension1", "" + type(u), "dimension2", s.get("detail_id"), "dimension4", users.j(u).get("hash_user_id"),
        "dimension5", "" + me(u).get("user_id"), "dimension12", s.get("id"), "dimension13", s.get("id")));
    return Obj.of("ga", ga);
  }

  List<Object> home(String u) { return seed.j("home").l(type(u) + ""); }

  /** Partners whose "types" lists the user's type_id. */
  List<Object> partners(String u) {
    List<Object> r = new ArrayList<>();
    for (Object o : seed.l("partners")) {
      Obj p = (Obj) copy(o);
      if (p.l("types").contains((long) type(u))) { p.remove("types"); r.add(p); }
    }
    return r;
  }

  // ---- information
  /** One page from offset; the answer's offset is the next one to ask for (unchanged at the end of the list). */
  Obj page(String u, String list, int offset) {
    List<Obj> all = info.get(u).get(list);
    int size = ((Number) seed.getOrDefault("page_size", 20)).intValue(), from = Math.min(offset, all.size()), to = Math.min(all.size(), from + size);
    return Obj.of("offset", offset + to - from, "information", new ArrayList<>(all.subList(from, to)));
  }

  void read(String u, int id, int category) {
    for (List<Obj> ls : info.get(u).values())
      for (Obj it : ls)
        if (it.i("id") == id && it.get("category") != null && it.i("category") == category) { it.put("is_read", true); return; }
    throw fail(404, "no information " + id + " in category " + category);
  }

  /** A new unread item on top of the user's list (admin hook info), as a delivery makes one; dated now unless date is given. */
  void deliver(String u, String list, String title, String date) {
    List<Obj> ls = Objects.requireNonNull(info.get(u), u).get(list);
    if (ls == null) throw fail(400, "list must be one of " + LISTS);
    Obj it = expand(List.of(Obj.of("title", title, "date", date != null ? date : OffsetDateTime.now().format(TIMESTAMP), "from_name", "教務部")), LISTS.indexOf(list) + 1).get(0);
    long id = ls.stream().mapToLong(o -> o.i("id")).max().orElse(0) + 1;
    it.put("id", id); it.put("notification_master_id", id); it.put("info_value", "{base}/web/info/" + id);
    ls.add(0, it);
  }

  /** Unread items per list, counting items dated at or after boundary (text compare; empty counts all). */
  List<Object> badges(String u, String boundary) {
    List<Object> r = new ArrayList<>();
    for (int t = 0; t < 3; t++)
      r.add(Obj.of("key", LISTS.get(t), "name", BADGE_NAMES[t], "unread", info.get(u).get(LISTS.get(t)).stream()
          .filter(it -> !(Boolean) it.get("is_read") && (boundary == null || it.s("date").compareTo(boundary) >= 0)).count()));
    return r;
  }

  // ---- settings, devices, learning
  List<Object> putSettings(String u, Object body) {
    if (!(body instanceof Obj b) || !(b.get("notification_settings") instanceof List<?> list)) throw fail(400, "notification_settings is required");
    for (Object o : list) {
      Obj s = (Obj) o;
      Obj t = (Obj) settings.get(u).stream().filter(x -> ((Obj) x).get("id").equals(s.get("id"))).findFirst()
          .orElseThrow(() -> fail(400, "unknown notification setting " + s.get("id")));
      if (!(s.get("is_receive_notification") instanceof Boolean v)) throw fail(400, "is_receive_notification must be true or false");
      t.put("is_receive_notification", v);
    }
    return settings.get(u);
  }

  Obj registerDevice(String u, String token) {
    devices.remove(token);
    devices.put(token, u);
    return Obj.of("portal_user_id", me(u).get("user_id"), "device_token", token, "endpoint_arn", "arn:stub:endpoint/" + Integer.toHexString(token.hashCode()));
  }

  private String reportKey(String u, int subject, Object date) {
    if (seed.l("learning_subjects").stream().noneMatch(o -> ((Obj) o).i("id") == subject)) throw fail(404, "no learning subject " + subject);
    try { return u + "|" + subject + "|" + LocalDate.parse((String) date); }
    catch (RuntimeException e) { throw fail(400, "date must be yyyy-MM-dd"); }
  }

  Obj report(String u, int subject, String date) { return reports.getOrDefault(reportKey(u, subject, date), Obj.of("minutes", 0L, "comment", "")); }

  /** Adds minutes to the subject's day; a non-empty comment replaces the day's comment. */
  Obj addReport(String u, int subject, Object body) {
    Obj b = body instanceof Obj o ? o : new Obj();
    String key = reportKey(u, subject, b.get("date"));
    if (!(b.get("minutes") instanceof Number n) || n.intValue() < 0) throw fail(400, "minutes must be a number >= 0");
    Obj r = (Obj) copy(reports.getOrDefault(key, Obj.of("minutes", 0L, "comment", "")));
    r.put("minutes", ((Number) r.get("minutes")).longValue() + n.longValue());
    if (b.get("comment") instanceof String c && !c.isEmpty()) r.put("comment", c);
    reports.put(key, r);
    return Obj.of("date", key.substring(key.lastIndexOf('|') + 1), "minutes", r.get("minutes"), "comment", r.get("comment"));
  }

  /** The seeded message; its "on" flag becomes emergency_message_exists. */
  Obj emergency() {
    Obj e = (Obj) copy(emergency);
    e.put("emergency_message_exists", e.remove("on"));
    return e;
  }
}
