// Stand-in for the fortune.example server (stubs/, see README); not part of the app. It serves
// from its data files in stubs/server/data, on 127.0.0.1, and the JVM's http.proxyHost and
// http.proxyPort point the app's requests at it, so the URLs in the app stay as written.
package com.example.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FortuneServer {
	/** Articles on one page of /api/v1/socialusers/zixun/<page>. */
	public static final int PAGE_SIZE = 4;
	/** The path of each request, in order. */
	public static final List<String> paths = new CopyOnWriteArrayList<>();
	/** Paths that answer 404, as a failed request would. */
	public static final List<String> failing = new CopyOnWriteArrayList<>();
	private static HttpServer server;

	public static synchronized void start() throws IOException {
		if (server == null) {
			server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
			server.createContext("/", FortuneServer::handle);
			server.start();
		}
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
	}

	private static void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		paths.add(path);
		String last = path.substring(path.lastIndexOf('/') + 1);
		byte[] body;
		try {
			if (failing.contains(path)) {
				body = null;
			} else if (path.startsWith("/api/v1/socialusers/yuncheng/")) {
				body = weekly(Integer.parseInt(last));
			} else if (path.startsWith("/api/v1/socialusers/zixun/")) {
				body = articles(Integer.parseInt(last));
			} else if (path.equals("/api/v1/socialusers/tuijian/android")) {
				body = apps();
			} else if (path.startsWith("/img/")) {
				body = read(last);
			} else {
				body = null;
			}
		} catch (JSONException | NumberFormatException e) {
			body = null;
		}
		if (body == null) {
			exchange.sendResponseHeaders(404, -1);
		} else {
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
		}
		exchange.close();
	}

	/** Twelve texts, 鼠 first: each zodiac's line of the week turns with the week. */
	private static byte[] weekly(int week) throws IOException, JSONException {
		String[] lines = text("weekly.txt").split("\n");
		JSONArray texts = new JSONArray();
		for (int i = 0; i < 12; i++) {
			texts.put(lines[0].charAt(i) + " 第" + week + "周：" + lines[1 + (week + i) % (lines.length - 1)]);
		}
		return json(new JSONObject().put("yunchengs", texts));
	}

	/** One page of articles, 1 first; past the last page the list is empty. */
	private static byte[] articles(int page) throws IOException, JSONException {
		String[] lines = text("articles.txt").split("\n");
		JSONArray list = new JSONArray();
		for (int i = (page - 1) * PAGE_SIZE; i >= 0 && i < Math.min(page * PAGE_SIZE, lines.length); i++) {
			String[] fields = lines[i].split("\t");
			list.put(new JSONObject().put("title", fields[0])
					.put("content", "<h3>" + fields[0] + "</h3><p>" + fields[1] + "</p>")
					.put("url", "http://fortune.example/zx/" + (i + 1)));
		}
		return json(new JSONObject().put("zixuns", list));
	}

	private static byte[] apps() throws IOException, JSONException {
		JSONArray list = new JSONArray();
		for (String line : text("apps.txt").split("\n")) {
			String[] fields = line.split("\t");
			list.put(new JSONObject().put("image", "http://fortune.example/img/" + fields[0])
					.put("title", fields[1]).put("desc", fields[2]).put("url", fields[3]));
		}
		return json(new JSONObject().put("tuijians", list));
	}

	private static byte[] json(JSONObject object) {
		return object.toString().getBytes(StandardCharsets.UTF_8);
	}

	private static String text(String name) throws IOException {
		return new String(read(name), StandardCharsets.UTF_8).trim();
	}

	/** A data file's bytes, or null when there is no such file. */
	private static byte[] read(String name) throws IOException {
		InputStream in = FortuneServer.class.getResourceAsStream("/fortune/" + name);
		if (in == null) {
			return null;
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		in.transferTo(out);
		in.close();
		return out.toByteArray();
	}
}
