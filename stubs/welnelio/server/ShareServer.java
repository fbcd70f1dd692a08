// Stand-in for the app's web server (a host outside this project): shares a program by code, hands a
// shared program back, answers the version check, and keeps a TinyWebDB store. The JDK's HttpServer
// on 127.0.0.1; everything is kept in memory.
package welnelio.server;

import static java.net.HttpURLConnection.HTTP_BAD_METHOD;
import static java.net.HttpURLConnection.HTTP_BAD_REQUEST;
import static java.net.HttpURLConnection.HTTP_FORBIDDEN;
import static java.net.HttpURLConnection.HTTP_NOT_FOUND;
import static java.net.HttpURLConnection.HTTP_OK;
import static java.net.HttpURLConnection.HTTP_UNAUTHORIZED;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShareServer {
  private final HttpServer server;
  private final String version;
  private final Map<String, String> shared = new ConcurrentHashMap<>();
  /** TinyWebDB: tag -> JSON text of the value. */
  private final Map<String, String> store = new LinkedHashMap<>();
  private final Random random = new Random();
  /** When set, TinyWebDB requests must carry this value in the "Token" header. */
  public volatile String token;

  private ShareServer(int port, String version) throws IOException {
    this.version = version;
    server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
    server.createContext("/share", this::share);
    server.createContext("/version", ex -> reply(ex, HTTP_OK, "text/plain",
        this.version + "\n" + baseUrl() + "/download"));
    server.createContext("/download", ex -> reply(ex, HTTP_OK, "text/html",
        "<html><body><h1>wnXiaoYingXingEN " + this.version + "</h1></body></html>"));
    server.createContext("/db/", this::database);
  }

  /** Starts a server on 127.0.0.1 (port 0: any free port) that announces the given app version. */
  public static ShareServer start(int port, String version) throws IOException {
    ShareServer shareServer = new ShareServer(port, version);
    shareServer.server.start();
    return shareServer;
  }

  public String baseUrl() {
    return "http://127.0.0.1:" + server.getAddress().getPort();
  }

  public void stop() {
    server.stop(0);
  }

  private void share(HttpExchange ex) throws IOException {
    String path = ex.getRequestURI().getPath();
    if ("POST".equals(ex.getRequestMethod()) && path.equals("/share")) {
      String code;
      synchronized (shared) {
        do {
          code = String.valueOf(100000 + random.nextInt(900000));
        } while (shared.containsKey(code));
        shared.put(code, new String(readBody(ex), StandardCharsets.UTF_8));
      }
      reply(ex, HTTP_OK, "text/plain", code);
    } else if ("GET".equals(ex.getRequestMethod()) && path.startsWith("/share/")) {
      String text = shared.get(path.substring("/share/".length()));
      reply(ex, text == null ? HTTP_NOT_FOUND : HTTP_OK, "text/plain",
          text == null ? "not found" : text);
    } else {
      reply(ex, HTTP_BAD_METHOD, "text/plain", "method not allowed");
    }
  }

  /** TinyWebDB: form-encoded POSTs to /db/<operation>. */
  private void database(HttpExchange ex) throws IOException {
    if (token != null && !token.equals(ex.getRequestHeaders().getFirst("Token"))) {
      reply(ex, ex.getRequestHeaders().getFirst("Token") == null ? HTTP_UNAUTHORIZED
          : HTTP_FORBIDDEN, "text/plain", "token");
      return;
    }
    Map<String, String> form = new LinkedHashMap<>();
    for (String pair : new String(readBody(ex), StandardCharsets.UTF_8).split("&")) {
      int eq = pair.indexOf('=');
      if (eq > 0) {
        form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
            URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
      }
    }
    String op = ex.getRequestURI().getPath().substring("/db/".length());
    String answer;
    try {
      synchronized (store) {
        answer = operate(op, form);
      }
    } catch (JSONException | RuntimeException e) {
      reply(ex, HTTP_BAD_REQUEST, "text/plain", String.valueOf(e.getMessage()));
      return;
    }
    if (answer == null) {
      reply(ex, HTTP_NOT_FOUND, "text/plain", "unknown operation");
    } else {
      reply(ex, HTTP_OK, "application/json", answer);
    }
  }

  private String operate(String op, Map<String, String> form) throws JSONException {
    switch (op) {
      case "getvalue": {
        String tag = form.get("tag");
        String value = store.get(tag);
        return new JSONArray().put("VALUE").put(tag).put(value == null ? "" : value).toString();
      }
      case "storeavalue":
        store.put(form.get("tag"), form.get("value"));
        return new JSONArray().put("STORED").put(form.get("tag")).put(form.get("value")).toString();
      case "storevalues": {
        JSONObject values = new JSONObject(form.get("values"));
        for (java.util.Iterator<String> keys = values.keys(); keys.hasNext(); ) {
          String key = keys.next();
          store.put(key, values.getString(key));
        }
        return "STORED";
      }
      case "getvalues": {
        JSONArray pairs = new JSONArray();
        for (String tag : page(form)) {
          pairs.put(new JSONArray().put(tag).put(store.get(tag)));
        }
        return pairs.toString();
      }
      case "gettags":
        return new JSONArray(page(form)).toString();
      case "removetags": {
        JSONArray tags = new JSONArray(form.get("tags"));
        int removed = 0;
        for (int i = 0; i < tags.length(); i++) {
          if (store.remove(tags.getString(i)) != null) {
            removed++;
          }
        }
        return String.valueOf(removed);
      }
      case "getcount":
        return String.valueOf(store.size());
      case "getnamespaces":
        return new JSONArray().put("default").toString();
      default:
        return null;
    }
  }

  /** The tags from "start" (1-based) on, at most "count" of them. */
  private java.util.List<String> page(Map<String, String> form) {
    java.util.List<String> tags = new java.util.ArrayList<>(store.keySet());
    int from = Math.min(tags.size(), Math.max(0, Integer.parseInt(form.get("start")) - 1));
    int count = Integer.parseInt(form.get("count"));
    return tags.subList(from, count <= 0 ? tags.size() : Math.min(tags.size(), from + count));
  }

  private static byte[] readBody(HttpExchange ex) throws IOException {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    try (InputStream in = ex.getRequestBody()) {
      byte[] buffer = new byte[4096];
      for (int n; (n = in.read(buffer)) > 0; ) {
        out.write(buffer, 0, n);
      }
    }
    return out.toByteArray();
  }

  private static void reply(HttpExchange ex, int code, String type, String body) throws IOException {
    byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
    ex.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
    ex.sendResponseHeaders(code, bytes.length);
    try (OutputStream out = ex.getResponseBody()) {
      out.write(bytes);
    }
  }

  public static void main(String[] args) throws IOException {
    ShareServer shareServer = start(args.length > 0 ? Integer.parseInt(args[0]) : 0,
        args.length > 1 ? args[1] : "1.0.0");
    System.out.println(shareServer.baseUrl());
  }
}
