/*
 * Replacement of the app's server (it cannot be had): a small HTTP server on localhost serving the
 * endpoints the app calls under /ExpressS, answering from in-memory state and the seed data in
 * stubserver/seed.json. The SMS code it sends is written to its log (the SMS stand-in) and handed
 * to an SmsSink when one is set. Run alone: java stubserver.ExpressServer [port], or the
 * README's command with -Dserver.port.
 */
package stubserver;

import com.google.gson.Gson;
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
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ExpressServer {

	/** The phone's SMS inbox, where a code lands when the app and the server share a process. */
	public interface SmsSink {
		void deliver(String from, String phone, String text);
	}

	static final Logger LOG = Logger.getLogger("ExpressServer");

	static final String ROOT = "/ExpressS";

	/** How long a code sent by SMS may be used to log in. */
	static long codeLifeMillis = 10 * 60 * 1000;

	public static SmsSink smsSink;

	final Gson gson = new Gson();
	final JsonObject seed;
	final Random random = new Random();
	final Map<String, Account> users = new ConcurrentHashMap<String, Account>();
	final Map<String, Code> codes = new ConcurrentHashMap<String, Code>();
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
		String[] favorite;
		final java.util.List<String> reviews = new java.util.ArrayList<String>();
	}

	public ExpressServer() {
		InputStream in = ExpressServer.class.getResourceAsStream("seed.json");
		seed = gson.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), JsonObject.class);
		for (com.google.gson.JsonElement e : seed.getAsJsonArray("users")) {
			JsonObject u = e.getAsJsonObject();
			Account a = account(u.get("uid").getAsString());
			a.uname = u.get("uname").getAsString();
			a.courier = u.has("courier") && u.get("courier").getAsBoolean();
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

	Account account(String uid) {
		Account a = users.get(uid);
		if (a == null) {
			a = new Account();
			a.uid = uid;
			a.regtime = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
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
		parse(body.toString("UTF-8"), r.p);
		Object answer;
		try {
			answer = route(r);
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

	/** The app decodes each 4 KB read on its own, so every non-ASCII character goes as \\uXXXX. */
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

	/** The session is the uid with the code of its last login; anything else is stale. */
	Account session(String uid, String captcha) {
		Account a = users.get(uid);
		return a != null && a.captcha != null && a.captcha.equals(captcha) ? a : null;
	}

	/** Calls whose answer the app reads through the HttpResponse envelope. */
	private static final Pattern ENVELOPE = Pattern.compile("auth|pos|appraise");

	private static final Pattern USER = Pattern.compile("/user/([^/]+)/([a-z_/]+)");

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
		Matcher m = USER.matcher(r.path);
		if (m.matches()) {
			return userCall(r, m.group(1), m.group(2));
		}
		r.status = 404;
		return error(404, "no such call");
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
		Map<String, Object> m = new LinkedHashMap<String, Object>();
		m.put("uid", a.uid);
		m.put("uname", a.uname);
		m.put("regtime", a.regtime);
		m.put("score", a.score);
		m.put("refferrer", a.refferrer);
		m.put("idcard", a.idcard);
		m.put("idcard_auth_status", a.idcard_auth_status);
		m.put("name", a.name);
		if (a.favorite != null) {
			Map<String, Object> f = new LinkedHashMap<String, Object>();
			f.put("origin", a.favorite[0]);
			f.put("address", a.favorite[1]);
			f.put("details", a.favorite[2]);
			m.put("favorite", f);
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
		Account a = session(uid, r.get("captcha"));
		if (a == null) {
			// calls read through the HttpResponse envelope learn it from errorCode 409
			r.status = ENVELOPE.matcher(action).matches() ? 200 : 401;
			return error(409, "logged in elsewhere");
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
		case "wallet": {
			Map<String, Object> m = new LinkedHashMap<String, Object>();
			m.put("uid", a.uid);
			m.put("score", a.score);
			return m;
		}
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
		default:
			r.status = 404;
			return error(404, "no such call");
		}
	}

	Object publicCall(Req r, String action) {
		switch (action) {
		case "version": {
			JsonObject v = seed.getAsJsonObject("version");
			Map<String, Object> m = new LinkedHashMap<String, Object>();
			m.put("vid", v.get("vid").getAsString());
			m.put("url", baseUrl() + "/files/" + v.get("file").getAsString());
			m.put("updatetime", v.get("updatetime").getAsString());
			m.put("context", v.get("context").getAsString());
			return m;
		}
		case "user_promotion": {
			JsonObject p = seed.getAsJsonObject("promotion");
			Map<String, Object> m = new LinkedHashMap<String, Object>();
			m.put("status", p.get("status").getAsInt());
			m.put("address", baseUrl() + "/files/" + p.get("file").getAsString());
			return m;
		}
		default:
			r.status = 404;
			return error(404, "no such call");
		}
	}

	Object file(Req r, String name) {
		InputStream in = name.contains("/") ? null : ExpressServer.class.getResourceAsStream(name);
		if (in == null) {
			r.status = 404;
			return error(404, "no such file");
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
}
