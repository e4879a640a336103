package isto.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the game's score server, https://isto-server.example/players.php, which
 * IstoNetworkManager.queryToIstoDBTask posts its form to. It listens on loopback only and keeps
 * one record per player (the form's username) in memory. Every form updates the display name,
 * online flag and last login; a "post" also keeps the scores (Cscore the latest, Tscore the best
 * score seen) and adds up the time spent and the ad counters, which the game restarts from zero
 * after each post. The answers are JSON:
 * "get" TopScore, TopScoreName, YourTopScore; "scorecard" R0-R4, N0-N4, S0-S4 for the top five
 * and RI, NI, SI for the asking player; "version" Version; "communication" communication;
 * "post" result.
 * Run on its own: java -cp target/classes isto.server.ScoreServer [PORT [VERSION [MESSAGE]]]
 */
public class ScoreServer {

	/** What the server keeps of one player. */
	public static class Record {
		public String username, displayName = "", lastLogin = "";
		public int online, cscore, tscore;
		public long timeSpent, bannerLoads, bannerOpens, interstitialLoads, interstitialOpens;
	}

	private static final List<String> METHODS = Arrays.asList("get", "scorecard", "version", "communication", "post");

	private final Map<String, Record> mRecords = new HashMap<String, Record>();
	private final List<String> mMethods = new ArrayList<String>();
	private final String mVersion, mCommunication;
	private final HttpServer mServer;

	/** Starts serving players.php on the loopback port (0 picks a free one). */
	public ScoreServer(int pPort, String pVersion, String pCommunication) throws IOException {
		mVersion = pVersion;
		mCommunication = pCommunication == null || pCommunication.isEmpty() ? "No communication" : pCommunication;
		mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), pPort), 0);
		mServer.createContext("/players.php", this::handle);
		mServer.start();
	}

	public String url() {
		InetSocketAddress address = mServer.getAddress();
		return "http://" + address.getAddress().getHostAddress() + ":" + address.getPort() + "/players.php";
	}

	public void stop() {
		mServer.stop(0);
	}

	/** The player's record, or null when no form named that player. */
	public synchronized Record record(String pUsername) {
		return mRecords.get(pUsername);
	}

	/** The methods asked so far, in the order they came. */
	public synchronized List<String> methods() {
		return new ArrayList<String>(mMethods);
	}

	private void handle(HttpExchange pExchange) throws IOException {
		String answer = null;
		if (pExchange.getRequestMethod().equals("POST")) {
			String type = pExchange.getRequestHeaders().getFirst("Content-Type");
			String charset = type != null && type.contains("charset=") ? type.substring(type.indexOf("charset=") + 8).trim() : "ISO-8859-1";
			answer = answer(parse(new String(pExchange.getRequestBody().readAllBytes(), charset), charset));
		}
		byte[] body = (answer != null ? answer : "{\"result\":\"bad request\"}").getBytes(StandardCharsets.US_ASCII);
		pExchange.getResponseHeaders().set("Content-Type", "application/json");
		pExchange.sendResponseHeaders(answer != null ? 200 : 400, body.length);
		try (OutputStream out = pExchange.getResponseBody()) {
			out.write(body);
		}
	}

	/** An application/x-www-form-urlencoded body as names and values; a name alone has "". */
	static Map<String, String> parse(String pBody, String pCharset) throws IOException {
		Map<String, String> form = new HashMap<String, String>();
		for (String pair : pBody.split("&")) {
			if (pair.isEmpty())
				continue;
			int equals = pair.indexOf('=');
			String name = equals < 0 ? pair : pair.substring(0, equals);
			form.put(URLDecoder.decode(name, pCharset), equals < 0 ? "" : URLDecoder.decode(pair.substring(equals + 1), pCharset));
		}
		return form;
	}

	/** Keeps what the form tells of its player and answers its method; null for an unknown method. */
	public synchronized String answer(Map<String, String> pForm) {
		String method = pForm.getOrDefault("method", "");
		if (!METHODS.contains(method))
			return null;
		Record record = keep(pForm, method.equals("post"));
		mMethods.add(method);
		Map<String, Object> json = new LinkedHashMap<String, Object>();
		List<Record> ranked = ranking();
		Record top = ranked.isEmpty() ? record : ranked.get(0);
		switch (method) {
		case "get":
			json.put("TopScore", top.tscore);
			json.put("TopScoreName", top.displayName);
			json.put("YourTopScore", record.tscore);
			break;
		case "scorecard":
			for (int i = 0; i < 5; i++) {
				Record row = i < ranked.size() ? ranked.get(i) : null;
				json.put("R" + i, row != null ? i + 1 : 0);
				json.put("N" + i, row != null ? row.displayName : "");
				json.put("S" + i, row != null ? row.tscore : 0);
			}
			json.put("RI", ranked.indexOf(record) + 1);
			json.put("NI", record.displayName);
			json.put("SI", record.tscore);
			break;
		case "version":
			json.put("Version", mVersion);
			break;
		case "communication":
			json.put("communication", mCommunication);
			break;
		default:
			json.put("result", "ok");
		}
		return toJson(json);
	}

	/** A form without a username is answered from a record that is not kept. */
	private Record keep(Map<String, String> pForm, boolean pPost) {
		String username = pForm.getOrDefault("username", "");
		Record record = mRecords.get(username);
		if (record == null) {
			record = new Record();
			record.username = username;
			if (!username.isEmpty())
				mRecords.put(username, record);
		}
		if (!pForm.getOrDefault("playerDisplayName", "").isEmpty())
			record.displayName = pForm.get("playerDisplayName");
		if (!pForm.getOrDefault("lastlogindate", "").isEmpty())
			record.lastLogin = pForm.get("lastlogindate");
		record.online = (int) number(pForm, "online", record.online);
		if (pPost) {
			record.cscore = (int) number(pForm, "Cscore", record.cscore);
			record.tscore = Math.max(record.tscore, Math.max(record.cscore, (int) number(pForm, "Tscore", 0)));
			record.timeSpent += number(pForm, "timespent", 0);
			record.bannerLoads += number(pForm, "bannerLoadCnt", 0);
			record.bannerOpens += number(pForm, "bannerOpenCnt", 0);
			record.interstitialLoads += number(pForm, "interstitialLoadCnt", 0);
			record.interstitialOpens += number(pForm, "interstitialOpenCnt", 0);
		}
		return record;
	}

	private static long number(Map<String, String> pForm, String pName, long pDefault) {
		try {
			return Long.parseLong(pForm.getOrDefault(pName, "").trim());
		} catch (NumberFormatException e) {
			return pDefault;
		}
	}

	/** Records by best score, highest first; equal scores by username. */
	private List<Record> ranking() {
		List<Record> ranked = new ArrayList<Record>(mRecords.values());
		Collections.sort(ranked, (a, b) -> a.tscore != b.tscore ? Integer.compare(b.tscore, a.tscore) : a.username.compareTo(b.username));
		return ranked;
	}

	private static String toJson(Map<String, Object> pJson) {
		StringBuilder json = new StringBuilder("{");
		for (Map.Entry<String, Object> entry : pJson.entrySet()) {
			if (json.length() > 1)
				json.append(',');
			quote(json, entry.getKey()).append(':');
			if (entry.getValue() instanceof String)
				quote(json, (String) entry.getValue());
			else
				json.append(entry.getValue());
		}
		return json.append('}').toString();
	}

	/** A JSON string in ASCII: quotes, backslashes, control and non-ASCII characters escaped. */
	private static StringBuilder quote(StringBuilder pJson, String pText) {
		pJson.append('"');
		for (char c : pText.toCharArray()) {
			if (c == '"' || c == '\\')
				pJson.append('\\').append(c);
			else if (c < 0x20 || c > 0x7e)
				pJson.append(String.format("\\u%04x", (int) c));
			else
				pJson.append(c);
		}
		return pJson.append('"');
	}

	/** Arguments: port (0 or none for a free one), version (default 1.0), message. */
	public static void main(String[] pArgs) throws IOException {
		ScoreServer server = new ScoreServer(pArgs.length > 0 ? Integer.parseInt(pArgs[0]) : 0,
				pArgs.length > 1 ? pArgs[1] : "1.0", pArgs.length > 2 ? pArgs[2] : null);
		System.out.println("Isto score server at " + server.url());
	}
}
