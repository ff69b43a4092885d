/*
 * Replacement of the app's server (it cannot be had): a small HTTP server on localhost serving the
 * endpoints the app calls under /ExpressS, answering from in-memory state and the seed data in
 * stubserver/seed.json. The SMS code it sends is written to its log (the SMS stand-in) and handed
 * to an SmsSink when one is set. The couriers' side is another program: the public methods under
 * "Courier side" are its interface. Run alone: java stubserver.ExpressServer [port], or the
 * README's command with -Dserver.port.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@SuppressWarnings("unchecked")
public class ExpressServer {

	/** The phone's SMS inbox, where a code lands when the app and the server share a process. */
	public interface SmsSink {
		void deliver(String from, String phone, String text);
	}

	static final Logger LOG = Logger.getLogger("ExpressServer");

	static final String ROOT = "/ExpressS";

	static final int PAGE = 10;

	/** How long a code sent by SMS may be used to log in. */
	public long codeLifeMillis = 10 * 60 * 1000;

	/** How long a new order waits for a courier. */
	public int orderLifeSeconds;

	public static SmsSink smsSink;

	final Gson gson = new Gson();
	final JsonObject seed;
	final Random random = new Random();
	final Map<String, Account> users = new ConcurrentHashMap<String, Account>();
	final Map<String, Code> codes = new ConcurrentHashMap<String, Code>();
	final Map<String, Courier> couriers = new LinkedHashMap<String, Courier>();
	final Map<Integer, Map<String, Object>> orders = new LinkedHashMap<Integer, Map<String, Object>>();
	final List<Map<String, Object>> parcels = new ArrayList<Map<String, Object>>();
	final Map<String, Track> tracks = new HashMap<String, Track>();
	private int nextOid = 1000;
	private int nextJid = 1;
	private HttpServer http;

	static class Code {
		final String code;
		final long sent;

		Code(String code, long sent) {
			this.code = code;
			this.sent = sent;
		}
	}

	/** One user: the phone is the uid, the captcha the code of the live session. */
	static class Account {
		String uid;
		String captcha;
		String uname = "";
		String regtime;
		int score;
		String refferrer = "";
		String idcard = "";
		String name = "";
		int idcard_auth_status;
		String regid;
		boolean courier;
		boolean frozen;
		String[] favorite;
		final List<String> reviews = new ArrayList<String>();
		final Set<String> favoriteCouriers = new HashSet<String>();
		final List<Map<String, Object>> coupons = new ArrayList<Map<String, Object>>();
	}

	static class Courier {
		String cid, cname, company, city, tags;
		double lat, lng, score;
		int orderSum, tagGood, isOnline;
		final List<Map<String, Object>> appraisals = new ArrayList<Map<String, Object>>();
	}

	static class Track {
		int state;
		final List<Map<String, Object>> data = new ArrayList<Map<String, Object>>();
	}

	public ExpressServer() {
		InputStream in = ExpressServer.class.getResourceAsStream("seed.json");
		seed = gson.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), JsonObject.class);
		orderLifeSeconds = seed.get("orderLifeSeconds").getAsInt();
		for (JsonElement e : seed.getAsJsonArray("users")) {
			JsonObject u = e.getAsJsonObject();
			Account a = account(u.get("uid").getAsString());
			a.uname = u.get("uname").getAsString();
			a.courier = u.has("courier") && u.get("courier").getAsBoolean();
			a.frozen = u.has("frozen") && u.get("frozen").getAsBoolean();
		}
		for (JsonElement e : seed.getAsJsonArray("couriers")) {
			JsonObject o = e.getAsJsonObject();
			Courier c = new Courier();
			c.cid = o.get("cid").getAsString();
			c.cname = o.get("cname").getAsString();
			c.company = o.get("company").getAsString();
			c.city = o.get("city").getAsString();
			c.tags = o.get("tags").getAsString();
			String[] pos = o.get("position").getAsString().split(",");
			c.lat = Double.parseDouble(pos[0]);
			c.lng = Double.parseDouble(pos[1]);
			c.score = o.get("score").getAsDouble();
			c.orderSum = o.get("order_sum").getAsInt();
			c.tagGood = o.get("tag_good").getAsInt();
			c.isOnline = o.get("isOnline").getAsInt();
			couriers.put(c.cid, c);
		}
		JsonObject appraisals = seed.getAsJsonObject("appraisals");
		for (String cid : appraisals.keySet()) {
			for (int i = 0; i < appraisals.get(cid).getAsInt(); i++) {
				couriers.get(cid).appraisals.add(0, appraisal(3 + i % 3, "第" + (i + 1) + "条评价"));
			}
		}
	}

	/** Starts on a free port of the loopback address (or the one given); returns the base URL. */
	public String start(int port) throws IOException {
		http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		http.createContext("/", this::serve);
		http.setExecutor(java.util.concurrent.Executors.newFixedThreadPool(4));
		http.start();
		return baseUrl();
	}

	public String baseUrl() {
		return "http://127.0.0.1:" + http.getAddress().getPort() + ROOT;
	}

	public void stop() {
		http.stop(0);
	}

	public static void main(String[] args) throws IOException {
		ExpressServer server = new ExpressServer();
		String url = server.start(Integer.parseInt(args.length > 0 ? args[0] : System.getProperty("server.port", "0")));
		System.out.println("Server replacement at " + url + "  (run the app with -Dsuperman.server=" + url + ")");
	}

	static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	synchronized Account account(String uid) {
		Account a = users.get(uid);
		if (a == null) {
			a = new Account();
			a.uid = uid;
			a.regtime = now();
			for (JsonElement e : seed.getAsJsonArray("coupons")) {
				Map<String, Object> coupon = new LinkedHashMap<String, Object>(gson.fromJson(e, Map.class));
				coupon.put("jid", nextJid++);
				coupon.put("uid", uid);
				coupon.put("min_use_value", ((Number) coupon.get("min_use_value")).intValue());
				coupon.put("max_cut_value", ((Number) coupon.get("max_cut_value")).intValue());
				coupon.put("status", ((Number) coupon.get("status")).intValue());
				a.coupons.add(coupon);
			}
			users.put(uid, a);
		}
		return a;
	}

	/** One request: its method, path parts, and query and form values together. */
	static class Req {
		String method;
		String path;
		final Map<String, String> p = new HashMap<String, String>();
		int status = 200;
		String contentType = "application/json; charset=utf-8";
		String body;
		byte[] bytes;

		String get(String key) {
			String v = p.get(key);
			return v == null ? "" : v;
		}
	}

	private void serve(HttpExchange ex) throws IOException {
		Req r = new Req();
		r.method = ex.getRequestMethod();
		String raw = ex.getRequestURI().getRawPath();
		r.path = raw.startsWith(ROOT) ? raw.substring(ROOT.length()) : raw;
		parse(ex.getRequestURI().getRawQuery(), r.p);
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		InputStream in = ex.getRequestBody();
		byte[] buf = new byte[4096];
		for (int n; (n = in.read(buf)) > 0;) {
			body.write(buf, 0, n);
		}
		r.body = body.toString("UTF-8");
		parse(r.body, r.p);
		Object answer;
		try {
			synchronized (this) {
				answer = route(r);
			}
		} catch (RuntimeException e) {
			LOG.warning("failed " + r.method + " " + r.path + ": " + e);
			r.status = 500;
			answer = error(500, e.toString());
		}
		byte[] out = r.bytes != null ? r.bytes : ascii(answer == null ? "" : gson.toJson(answer)).getBytes(StandardCharsets.UTF_8);
		LOG.info(r.method + " " + raw + " -> " + r.status);
		ex.getResponseHeaders().set("Content-Type", r.contentType);
		ex.sendResponseHeaders(r.status, out.length == 0 ? -1 : out.length);
		OutputStream os = ex.getResponseBody();
		os.write(out);
		os.close();
	}

	/** Query values come unencoded from the app, so a value that does not decode is kept as sent. */
	static void parse(String query, Map<String, String> into) {
		if (query == null || query.isEmpty()) {
			return;
		}
		for (String pair : query.split("&")) {
			int eq = pair.indexOf('=');
			String k = eq < 0 ? pair : pair.substring(0, eq);
			String v = eq < 0 ? "" : pair.substring(eq + 1);
			try {
				v = URLDecoder.decode(v, "UTF-8");
			} catch (Exception e) {
				// kept as sent
			}
			into.put(k, v);
		}
	}

	/** Every non-ASCII character goes as \\uXXXX, so a reply reads the same in any charset. */
	static String ascii(String json) {
		StringBuilder sb = new StringBuilder(json.length());
		for (char c : json.toCharArray()) {
			if (c < 0x80) {
				sb.append(c);
			} else {
				sb.append(String.format("\\u%04x", (int) c));
			}
		}
		return sb.toString();
	}

	static Map<String, Object> error(int code, String msg) {
		Map<String, Object> m = new LinkedHashMap<String, Object>();
		m.put("errorCode", code);
		m.put("status", code == 0 ? "ok" : "error");
		m.put("msg", msg);
		return m;
	}

	static Map<String, Object> ok() {
		return error(0, "");
	}

	static Map<String, Object> map(Object... kv) {
		Map<String, Object> m = new LinkedHashMap<String, Object>();
		for (int i = 0; i < kv.length; i += 2) {
			m.put((String) kv[i], kv[i + 1]);
		}
		return m;
	}

	static int num(Object o) {
		return ((Number) o).intValue();
	}

	/** The session is the uid with the code of its last login; anything else is stale. */
	Account session(String uid, String captcha) {
		Account a = users.get(uid);
		return a != null && a.captcha != null && a.captcha.equals(captcha) ? a : null;
	}

	/** Calls whose answer the app reads through the HttpResponse envelope. */
	private static final Pattern ENVELOPE = Pattern.compile("auth|pos|appraise|dispatch|online_pay");

	/** A stale session: HTTP 401, or in the envelope errorCode 409 (401 for online payment). */
	Object stale(Req r, String action) {
		r.status = ENVELOPE.matcher(action).matches() ? 200 : 401;
		return error(action.equals("online_pay") ? 401 : 409, "logged in elsewhere");
	}

	Object notFound(Req r) {
		r.status = 404;
		return error(404, "not found");
	}

	private static final Pattern USER = Pattern.compile("/user/([^/]+)/([a-z_/]+)");
	private static final Pattern ORDER = Pattern.compile("/(?:api/)?order/(\\d+)(?:/([a-z_]+))?");

	Object route(Req r) {
		if (r.path.equals("/user") && r.method.equals("POST")) {
			return sendCode(r);
		}
		if (r.path.startsWith("/public/")) {
			return publicCall(r, r.path.substring("/public/".length()));
		}
		if (r.path.startsWith("/files/")) {
			return file(r, r.path.substring("/files/".length()));
		}
		if (r.path.equals("/order") && r.method.equals("POST")) {
			return createOrder(r);
		}
		if (r.path.equals("/pingpp/pay")) {
			return paidOnline(r);
		}
		if (r.path.equals("/pingpp/offline_pay")) {
			return offlinePay(r);
		}
		if (r.path.equals("/dispatch/user")) {
			return dispatch(r);
		}
		Matcher m = USER.matcher(r.path);
		if (m.matches()) {
			return userCall(r, m.group(1), m.group(2));
		}
		m = ORDER.matcher(r.path);
		if (m.matches()) {
			return orderCall(r, Integer.parseInt(m.group(1)), r.path.startsWith("/api/") ? "tracking_no" : m.group(2));
		}
		return notFound(r);
	}

	Object sendCode(Req r) {
		String phone = r.get("phone");
		if (!phone.matches("1[0-9]{10}")) {
			r.status = 400;
			return error(400, "bad phone");
		}
		String code = String.valueOf(1000 + random.nextInt(9000));
		codes.put(phone, new Code(code, System.currentTimeMillis()));
		String text = "Your login code is " + code;
		LOG.info("SMS to " + phone + ": " + text);
		SmsSink sink = smsSink;
		if (sink != null) {
			sink.deliver("10690000", phone, text);
		}
		return ok();
	}

	Map<String, Object> userJson(Account a) {
		Map<String, Object> m = map("uid", a.uid, "uname", a.uname, "regtime", a.regtime, "score", a.score, "refferrer", a.refferrer,
				"idcard", a.idcard, "idcard_auth_status", a.idcard_auth_status, "name", a.name);
		if (a.favorite != null) {
			m.put("favorite", map("origin", a.favorite[0], "address", a.favorite[1], "details", a.favorite[2]));
		}
		return m;
	}

	Object userCall(Req r, String uid, String action) {
		if (action.equals("login")) {
			Code code = codes.get(uid);
			if (code == null || !code.code.equals(r.get("captcha"))) {
				r.status = 401;
				return error(401, "wrong code");
			}
			if (System.currentTimeMillis() - code.sent > codeLifeMillis) {
				r.status = 404;
				return error(404, "code expired");
			}
			codes.remove(uid);
			Account a = account(uid);
			a.captcha = code.code;
			return userJson(a);
		}
		if (action.equals("appraises")) {
			Courier c = couriers.get(r.get("cid"));
			if (c == null) {
				return notFound(r);
			}
			int page = Integer.parseInt(r.get("page"));
			List<Map<String, Object>> list = c.appraisals.subList(Math.min(page * PAGE, c.appraisals.size()),
					Math.min(page * PAGE + PAGE, c.appraisals.size()));
			return map("errorCode", 0, "list", list, "tags", c.tags);
		}
		Account a = session(uid, r.get("captcha"));
		if (a == null) {
			return stale(r, action);
		}
		switch (action) {
		case "login_confirm":
			return userJson(a);
		case "jpush/regid":
			a.regid = r.get("regid");
			return ok();
		case "rename":
			a.uname = r.get("uname");
			return ok();
		case "wallet":
			return map("uid", a.uid, "score", a.score);
		case "review":
			a.reviews.add(r.get("context"));
			return ok();
		case "refferrer": {
			String phone = r.get("refferrer");
			if (phone.equals(uid) || !users.containsKey(phone)) {
				r.status = 403;
				return error(403, "unknown referrer");
			}
			a.refferrer = phone;
			return ok();
		}
		case "auth":
			a.name = r.get("name");
			a.idcard = r.get("idcard");
			a.idcard_auth_status = 1;
			return ok();
		case "favorite":
			a.favorite = new String[] { r.get("origin"), r.get("address"), r.get("details") };
			return ok();
		case "initial_couriers":
			return map("status", "ok", "couriers", initialCouriers(a, r.get("position")));
		case "pos": {
			Courier c = couriers.get(r.get("cid"));
			if (c == null || c.isOnline == 0) {
				return error(1, "offline");
			}
			return error(0, c.lat + "," + c.lng);
		}
		case "appraise":
			return appraise(a, r);
		case "add_fav_courier":
			a.favoriteCouriers.add(r.get("cid"));
			return ok();
		case "remove_fav_courier":
			a.favoriteCouriers.remove(r.get("cid"));
			return ok();
		case "complete_orders":
			return map("orders", page(ordersOf(a, true), Integer.parseInt(r.get("page"))));
		case "uncomplete_orders":
			return map("orders", ordersOf(a, false));
		case "ordered_orders": {
			List<Map<String, Object>> waiting = new ArrayList<Map<String, Object>>();
			for (Map<String, Object> o : ordersOf(a, false)) {
				if (num(o.get("status")) == 0 && num(o.get("lefttime")) > 0) {
					waiting.add(o);
				}
			}
			return map("orders", waiting, "lefttime", waiting.isEmpty() ? -1 : waiting.get(0).get("lefttime"));
		}
		case "coupons":
		case "useful_coupons": {
			int status = Integer.parseInt(r.get("status"));
			List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
			for (Map<String, Object> c : a.coupons) {
				if (num(c.get("status")) == status) {
					list.add(c);
				}
			}
			return map("coupons", list);
		}
		default:
			return notFound(r);
		}
	}

	Map<String, Object> courierJson(Courier c, double lat, double lng, int type) {
		double km = distance(lat, lng, c.lat, c.lng) / 1000;
		return map("cid", c.cid, "cname", c.cname, "company", c.company, "phone", c.cid, "city", c.city, "position", c.lat + "," + c.lng,
				"distance", Math.round(km * 10) / 10.0, "score", c.score, "arrive_time", (int) Math.ceil(km / 0.25), "order_sum", c.orderSum,
				"tag_good", c.tagGood, "type", type, "isOnline", c.isOnline);
	}

	/** The cards: favourites, often used, last used, nearby and recommended, each courier once. */
	List<Map<String, Object>> initialCouriers(Account a, String position) {
		String[] pos = position.split(",");
		final double lat = Double.parseDouble(pos[0]), lng = Double.parseDouble(pos[1]);
		Map<String, Map<String, Object>> cards = new LinkedHashMap<String, Map<String, Object>>();
		for (String cid : a.favoriteCouriers) {
			if (couriers.containsKey(cid)) {
				cards.put(cid, courierJson(couriers.get(cid), lat, lng, 0));
			}
		}
		Map<String, Integer> served = new HashMap<String, Integer>();
		String last = null;
		for (Map<String, Object> o : orders.values()) {
			String cid = (String) o.get("cid");
			if (a.uid.equals(o.get("uid")) && couriers.containsKey(cid)) {
				served.merge(cid, 1, Integer::sum);
				last = cid;
			}
		}
		for (Map.Entry<String, Integer> e : served.entrySet()) {
			if (e.getValue() >= 2 && !cards.containsKey(e.getKey())) {
				cards.put(e.getKey(), courierJson(couriers.get(e.getKey()), lat, lng, 1));
			}
		}
		if (last != null && !cards.containsKey(last)) {
			cards.put(last, courierJson(couriers.get(last), lat, lng, 2));
		}
		List<Courier> near = new ArrayList<Courier>(couriers.values());
		near.sort(Comparator.comparingDouble(c -> distance(lat, lng, c.lat, c.lng)));
		int added = 0;
		for (Courier c : near) {
			if (added < 3 && !cards.containsKey(c.cid) && distance(lat, lng, c.lat, c.lng) < 5000) {
				cards.put(c.cid, courierJson(c, lat, lng, 3));
				added++;
			}
		}
		Courier best = null;
		for (Courier c : near) {
			if (!cards.containsKey(c.cid) && c.isOnline == 1 && distance(lat, lng, c.lat, c.lng) < 5000 && (best == null || c.score > best.score)) {
				best = c;
			}
		}
		if (best != null) {
			cards.put(best.cid, courierJson(best, lat, lng, 4));
		}
		return new ArrayList<Map<String, Object>>(cards.values());
	}

	static double distance(double lat1, double lng1, double lat2, double lng2) {
		double p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2);
		double h = Math.pow(Math.sin((p2 - p1) / 2), 2)
				+ Math.cos(p1) * Math.cos(p2) * Math.pow(Math.sin(Math.toRadians(lng2 - lng1) / 2), 2);
		return 2 * 6371000 * Math.asin(Math.sqrt(h));
	}

	static Map<String, Object> appraisal(double grade, String content) {
		return map("grade", grade, "time", now(), "content", content);
	}

	Object appraise(Account a, Req r) {
		Map<String, Object> order = orders.get(Integer.valueOf(r.get("oid")));
		Courier c = couriers.get(r.get("cid"));
		if (order == null || c == null || !a.uid.equals(order.get("uid"))) {
			return error(404, "no such order");
		}
		double grade = Double.parseDouble(r.get("grade"));
		c.appraisals.add(0, appraisal(grade, r.get("content")));
		double sum = 0;
		for (Map<String, Object> e : c.appraisals) {
			sum += ((Number) e.get("grade")).doubleValue();
		}
		c.score = Math.round(sum / c.appraisals.size() * 20);
		order.put("appraised", 1);
		return ok();
	}

	static <T> List<T> page(List<T> all, int page) {
		return new ArrayList<T>(all.subList(Math.min(page * PAGE, all.size()), Math.min(page * PAGE + PAGE, all.size())));
	}

	static boolean finished(Map<String, Object> o) {
		int status = num(o.get("status"));
		return status == 3 || (status == 2 && num(o.get("onlinepay_status")) != 0);
	}

	/** The user's orders still shown, newest first, finished or not. */
	List<Map<String, Object>> ordersOf(Account a, boolean finished) {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> o : orders.values()) {
			if (a.uid.equals(o.get("uid")) && !Boolean.TRUE.equals(o.get("removed")) && finished(o) == finished) {
				list.add(0, orderJson(o, a));
			}
		}
		return list;
	}

	/** The order as the app reads it: time left, the courier's score and whether he is a favourite, the account's balance. */
	Map<String, Object> orderJson(Map<String, Object> o, Account a) {
		Map<String, Object> m = new LinkedHashMap<String, Object>(o);
		m.remove("created");
		m.remove("removed");
		int left = orderLifeSeconds - (int) ((System.currentTimeMillis() - ((Number) o.get("created")).longValue()) / 1000);
		m.put("lefttime", num(o.get("status")) == 0 ? Math.max(0, left) : 0);
		Courier c = couriers.get(o.get("cid"));
		if (c != null) {
			m.put("score", (int) c.score);
			m.put("order_sum", c.orderSum);
			m.put("tag_good", c.tagGood);
		}
		m.put("isFavoriteCourier", a != null && a.favoriteCouriers.contains(o.get("cid")));
		m.put("bonus", a == null ? 0 : a.score);
		return m;
	}

	Object createOrder(Req r) {
		JsonObject form = gson.fromJson(r.get("order"), JsonObject.class);
		String uid = form.get("uid").getAsString();
		Account a = session(uid, r.get("captcha"));
		if (a == null) {
			return stale(r, "order");
		}
		if (a.frozen) {
			return notFound(r);
		}
		if (a.courier) {
			r.status = 405;
			return error(405, "a courier account");
		}
		for (Map<String, Object> o : orders.values()) {
			if (uid.equals(o.get("uid")) && !finished(o) && num(o.get("status")) != 3
					&& !(num(o.get("status")) == 0 && num(orderJson(o, a).get("lefttime")) == 0)) {
				r.status = 409;
				return error(409, "an unfinished order exists");
			}
		}
		List<String> pushlist = r.p.containsKey("pushlist") ? Arrays.asList(gson.fromJson(r.get("pushlist"), String[].class))
				: new ArrayList<String>();
		String ucompany = form.get("ucompany").getAsString();
		String[] origin = form.get("origin").getAsString().split(",");
		int notified = 0;
		for (Courier c : couriers.values()) {
			boolean chosen = pushlist.isEmpty() ? (ucompany.contains("all") || Arrays.asList(ucompany.split(",")).contains(c.company))
					&& distance(Double.parseDouble(origin[0]), Double.parseDouble(origin[1]), c.lat, c.lng) < 5000 : pushlist.contains(c.cid);
			if (chosen && c.isOnline == 1) {
				notified++;
			}
		}
		int oid = nextOid++;
		Map<String, Object> o = map("oid", oid, "uid", uid, "uname", a.uname, "cid", "", "cname", "", "gentime", now(), "ordertime", now(),
				"confirmtime", "", "status", 0, "tracking_no", "", "ucompany", ucompany, "ccompany", "", "origin", form.get("origin").getAsString(),
				"address", form.get("address").getAsString(), "details", form.get("details").getAsString(),
				"destination", form.get("destination").getAsString(), "volumn", 0.0, "weight", 0.0, "context", form.get("context").getAsString(),
				"fee", 0.0, "notify_cnum", notified, "order_comment", "", "onlinepay_status", 0, "taged", 0, "isUseCoupon", 0, "jid", -1,
				"appraised", 0, "pushlist", pushlist, "created", System.currentTimeMillis());
		orders.put(oid, o);
		return map("oid", oid, "lefttime", orderLifeSeconds);
	}

	Object orderCall(Req r, int oid, String action) {
		Map<String, Object> o = orders.get(oid);
		Account a = session(r.get("uid"), r.get("captcha"));
		if (a == null) {
			return stale(r, action == null ? "order" : action);
		}
		if (o == null || !a.uid.equals(o.get("uid"))) {
			return notFound(r);
		}
		if (action == null) {
			if (!r.method.equals("DELETE")) {
				return orderJson(o, a);
			}
			int status = num(o.get("status"));
			if (status == 3) {
				r.status = 403;
				return error(403, "already cancelled");
			}
			if (status == 2) {
				r.status = 406;
				return error(406, "already picked up");
			}
			o.put("status", 3);
			o.put("order_comment", r.get("comment"));
			return ok();
		}
		switch (action) {
		case "remove":
			o.put("removed", true);
			return ok();
		case "track":
			return track(o.get("ccompany") + ":" + o.get("tracking_no"), (String) o.get("tracking_no"));
		case "tag_good":
			if (num(o.get("taged")) == 0 && couriers.containsKey(o.get("cid"))) {
				couriers.get(o.get("cid")).tagGood++;
			}
			o.put("taged", 1);
			return ok();
		case "tracking_no": {
			String refusal = claimTrackingNo(o, r.get("tracking_no"));
			return refusal == null ? map("status", "ok", "msg", "") : map("status", "error", "msg", refusal);
		}
		case "online_pay":
			return onlinePay(r, a, o);
		default:
			return notFound(r);
		}
	}

	/**
	 * The number the user scanned from the courier's label: it must be the order's, or, before the
	 * courier registered one, a number no other order has. Returns why it is refused, or null.
	 */
	String claimTrackingNo(Map<String, Object> o, String number) {
		if (!"".equals(o.get("tracking_no"))) {
			return number.equals(o.get("tracking_no")) ? null : "运单号与订单不符";
		}
		for (Map<String, Object> other : orders.values()) {
			if (number.equals(other.get("tracking_no"))) {
				return "运单号已被使用";
			}
		}
		o.put("tracking_no", number);
		return null;
	}

	/** What is left to pay, in fen, after the coupon; the answer's errorCode tells a refusal. */
	Object onlinePay(Req r, Account a, Map<String, Object> o) {
		int amount = Integer.parseInt(r.get("amount"));
		if (claimTrackingNo(o, r.get("tracking_no")) != null) {
			return error(404, "运单号不可用");
		}
		int realpay = amount;
		if ("1".equals(r.get("isUseCoupon"))) {
			Map<String, Object> coupon = null;
			for (Map<String, Object> c : a.coupons) {
				if (String.valueOf(c.get("jid")).equals(r.get("jid"))) {
					coupon = c;
				}
			}
			if (coupon == null) {
				return error(403, "no such coupon");
			}
			if (num(coupon.get("status")) == 2) {
				return error(405, "coupon used");
			}
			int value = (int) Math.round(Double.parseDouble((String) coupon.get("value")) * 100);
			boolean cash = "cash".equals(coupon.get("type"));
			if (num(coupon.get("status")) != 0 || (cash && amount < num(coupon.get("min_use_value")) * 100)) {
				return error(406, "coupon unusable");
			}
			realpay = cash ? Math.max(0, amount - value) : amount - Math.min(amount - amount * value / 1000, num(coupon.get("max_cut_value")) * 100);
			o.put("isUseCoupon", 1);
			o.put("jid", coupon.get("jid"));
			o.put("coupon", coupon);
		}
		Map<String, Object> m = ok();
		m.put("realpay", realpay);
		return m;
	}

	/** The payment service's report of an order paid online (the charge JSON the payment SDK sends). */
	Object paidOnline(Req r) {
		JsonObject charge = gson.fromJson(r.body, JsonObject.class);
		Map<String, Object> o = orders.get(charge.get("order_no").getAsInt());
		if (o == null || num(o.get("status")) == 0 || num(o.get("status")) == 3) {
			return notFound(r);
		}
		o.put("status", 2);
		o.put("onlinepay_status", 1);
		if (o.get("coupon") != null) {
			((Map<String, Object>) o.get("coupon")).put("status", 2);
		}
		o.put("fee", charge.get("amount").getAsDouble() / 100);
		return ok();
	}

	Object offlinePay(Req r) {
		Account a = session(r.get("uid"), r.get("captcha"));
		if (a == null) {
			return stale(r, "offline_pay");
		}
		Map<String, Object> o = orders.get(Integer.valueOf(r.get("oid")));
		if (o == null || !a.uid.equals(o.get("uid")) || num(o.get("status")) == 0 || num(o.get("status")) == 3 || "".equals(o.get("tracking_no"))) {
			return notFound(r);
		}
		o.put("status", 2);
		o.put("onlinepay_status", 2);
		o.put("fee", Double.parseDouble(r.get("amount")));
		return ok();
	}

	Map<String, Object> track(String key, String number) {
		Track t = tracks.get(key);
		if (t == null) {
			return map("track", map("nu", number, "state", 0, "status", 400, "message", "暂无此单号的物流信息", "data", new ArrayList<Object>()));
		}
		return map("track", map("nu", number, "state", t.state, "status", 200, "message", "ok", "data", t.data));
	}

	Object dispatch(Req r) {
		Account a = session(r.get("uid"), r.get("captcha"));
		if (a == null) {
			return stale(r, "dispatch");
		}
		if (r.method.equals("GET")) {
			int type = Integer.parseInt(r.get("type"));
			List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
			for (Map<String, Object> p : parcels) {
				if (a.uid.equals(p.get("uid")) && num(p.get("type")) == type) {
					list.add(p);
				}
			}
			return map("errorCode", 0, "list", page(list, Integer.parseInt(r.get("page"))));
		}
		Map<String, Object> parcel = null;
		for (Map<String, Object> p : parcels) {
			if (a.uid.equals(p.get("uid")) && String.valueOf(p.get("oid")).equals(r.get("oid"))) {
				parcel = p;
			}
		}
		if (parcel == null) {
			return error(404, "no such parcel");
		}
		if (r.method.equals("DELETE")) {
			parcels.remove(parcel);
		} else if (r.p.containsKey("time")) {
			Matcher m = Pattern.compile("(\\d{4}-\\d{2}-\\d{2}) (\\d{2}:\\d{2})-(\\d{2}:\\d{2})").matcher(r.get("time"));
			if (!m.matches()) {
				return error(400, "bad time");
			}
			try {
				SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm");
				parcel.put("time_start", f.parse(m.group(1) + " " + m.group(2)).getTime());
				parcel.put("time_end", f.parse(m.group(1) + " " + m.group(3)).getTime());
			} catch (java.text.ParseException e) {
				return error(400, "bad time");
			}
			parcel.put("type", 2);
		} else {
			if (num(parcel.get("type")) != 2) {
				return error(403, "not booked");
			}
			parcel.put("type", 3);
		}
		return ok();
	}

	Object publicCall(Req r, String action) {
		switch (action) {
		case "version": {
			JsonObject v = seed.getAsJsonObject("version");
			return map("vid", v.get("vid").getAsString(), "url", baseUrl() + "/files/" + v.get("file").getAsString(),
					"updatetime", v.get("updatetime").getAsString(), "context", v.get("context").getAsString());
		}
		case "user_promotion": {
			JsonObject p = seed.getAsJsonObject("promotion");
			return map("status", p.get("status").getAsInt(), "address", baseUrl() + "/files/" + p.get("file").getAsString());
		}
		case "around_couriers": {
			String[] pos = r.get("position").split(",");
			double lat = Double.parseDouble(pos[0]), lng = Double.parseDouble(pos[1]);
			List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
			for (Courier c : couriers.values()) {
				if (distance(lat, lng, c.lat, c.lng) < 5000) {
					list.add(map("cid", c.cid, "cname", c.cname, "position", c.lat + "," + c.lng, "tag_good", c.tagGood,
							"order_sum", c.orderSum, "company", c.company));
				}
			}
			return map("couriers", list);
		}
		case "track":
			return track(r.get("company") + ":" + r.get("track_no"), r.get("track_no"));
		default:
			return notFound(r);
		}
	}

	Object file(Req r, String name) {
		InputStream in = name.contains("/") ? null : ExpressServer.class.getResourceAsStream(name);
		if (in == null) {
			return notFound(r);
		}
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[8192];
			for (int n; (n = in.read(buf)) > 0;) {
				out.write(buf, 0, n);
			}
			r.bytes = out.toByteArray();
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
		r.contentType = name.endsWith(".png") ? "image/png" : "application/octet-stream";
		return null;
	}

	// ---- Courier side: what the couriers' program does, for tests and the README.

	/** A courier takes a waiting order. */
	public synchronized void takeOrder(int oid, String cid) {
		Map<String, Object> o = orders.get(oid);
		Courier c = couriers.get(cid);
		o.put("status", 1);
		o.put("cid", cid);
		o.put("cname", c.cname);
		o.put("ccompany", c.company);
		o.put("confirmtime", now());
		c.orderSum++;
	}

	/** The courier picks the parcel up: its tracking number, and the fee if he fixes it (0 = typed by the user). */
	public synchronized void pickUp(int oid, String trackingNo, double fee) {
		Map<String, Object> o = orders.get(oid);
		o.put("status", 2);
		o.put("tracking_no", trackingNo);
		o.put("fee", fee);
		addTrack((String) o.get("ccompany"), trackingNo, "快递员已揽件", 0);
	}

	/** A tracking record of a parcel, with the parcel's state (0 in transit ... 3 signed). */
	public synchronized void addTrack(String company, String trackingNo, String context, int state) {
		Track t = tracks.get(company + ":" + trackingNo);
		if (t == null) {
			t = new Track();
			tracks.put(company + ":" + trackingNo, t);
		}
		t.state = state;
		t.data.add(0, map("time", now(), "context", context));
	}

	/** The maker's side: a new version of the app is released. */
	public synchronized void publishVersion(String vid, String context) {
		seed.getAsJsonObject("version").addProperty("vid", vid);
		seed.getAsJsonObject("version").addProperty("context", context);
	}

	/** A courier announces a parcel for the user with that phone; returns its id. */
	public synchronized int announceParcel(String cid, String phone, String trackingNo) {
		Courier c = couriers.get(cid);
		int oid = nextOid++;
		parcels.add(map("oid", oid, "uid", phone, "cid", cid, "cname", c.cname, "company", c.company, "tracking_no", trackingNo,
				"time_start", 0L, "time_end", 0L, "type", 1));
		return oid;
	}

	/** Where a courier is now, and whether he is online. */
	public synchronized void reportPosition(String cid, double lat, double lng, boolean online) {
		Courier c = couriers.get(cid);
		c.lat = lat;
		c.lng = lng;
		c.isOnline = online ? 1 : 0;
	}
}
