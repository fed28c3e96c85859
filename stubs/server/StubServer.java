// Stand-in server for the outside sites the app calls: the more-apps endpoint, the TikTok, Facebook
// and Instagram post pages, TikTok's aweme detail API and the host of the video files. Every answer
// is built from the request and the files present; nothing leaves the machine.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Listens on HTTP and HTTPS on 127.0.0.1 and answers by the request's Host header. At start it
 * writes a hosts file mapping every host below to 127.0.0.1 and a trust store holding its
 * self-signed certificate, for the app's JVM (-Djdk.net.hosts.file, -Djavax.net.ssl.trustStore).
 */
public class StubServer {

    /** The host that serves the video files. */
    public static final String VIDEO_HOST = "videos.stub.test";
    public static final String MORE_APPS_HOST = "moreapps.example";
    public static final String API_HOST = "api2-21-h2.musical.ly";
    public static final List<String> TIKTOK_HOSTS = Arrays.asList("www.tiktok.com", "vm.tiktok.com", "m.tiktok.com");
    public static final List<String> FACEBOOK_HOSTS = Arrays.asList("www.facebook.com", "m.facebook.com", "facebook.com", "fb.watch");
    public static final List<String> INSTAGRAM_HOSTS = Arrays.asList("www.instagram.com", "instagram.com");
    /** Password of both the key store and the trust store. */
    public static final String PASSWORD = "changeit";

    public Path hostsFile;
    public Path trustStore;
    public Path videoDir;
    public Path moreAppsFile;
    public HttpServer http;
    public HttpsServer https;

    /**
     * Writes the hosts file (workDir/hosts), the key store and the trust store
     * (workDir/truststore.jks) into workDir, then listens on the two ports (0 picks a free one).
     * To use it in the same JVM, set jdk.net.hosts.file and javax.net.ssl.trustStore to those two
     * paths before the JVM's first host lookup.
     */
    public static StubServer start(Path workDir, Path videoDir, Path moreAppsFile, int httpPort, int httpsPort) throws Exception {
        StubServer server = new StubServer();
        server.videoDir = videoDir;
        server.moreAppsFile = moreAppsFile;
        Files.createDirectories(workDir);
        List<String> hosts = allHosts();
        server.hostsFile = workDir.resolve("hosts");
        StringBuilder lines = new StringBuilder();
        for (String host : hosts) {
            lines.append("127.0.0.1 ").append(host).append('\n');
        }
        Files.write(server.hostsFile, lines.toString().getBytes(StandardCharsets.UTF_8));

        Path keyStore = workDir.resolve("server.p12");
        Files.deleteIfExists(keyStore);
        keytool("-genkeypair", "-alias", "stub", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
                "-dname", "CN=stub server", "-ext", "SAN=dns:" + String.join(",dns:", hosts),
                "-storetype", "PKCS12", "-keystore", keyStore.toString(), "-storepass", PASSWORD);
        KeyStore store = KeyStore.getInstance(keyStore.toFile(), PASSWORD.toCharArray());
        // The trust store holds only the certificate; JKS so a JVM can read it without a password.
        KeyStore trusted = KeyStore.getInstance("JKS");
        trusted.load(null, null);
        trusted.setCertificateEntry("stub", store.getCertificate("stub"));
        server.trustStore = workDir.resolve("truststore.jks");
        try (OutputStream out = Files.newOutputStream(server.trustStore)) {
            trusted.store(out, PASSWORD.toCharArray());
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(store, PASSWORD.toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keys.getKeyManagers(), null, null);

        server.http = HttpServer.create(new InetSocketAddress("127.0.0.1", httpPort), 0);
        server.https = HttpsServer.create(new InetSocketAddress("127.0.0.1", httpsPort), 0);
        server.https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.http.createContext("/", server::handle);
        server.https.createContext("/", server::handle);
        server.http.start();
        server.https.start();
        return server;
    }

    public static List<String> allHosts() {
        List<String> hosts = new ArrayList<>(Arrays.asList(MORE_APPS_HOST, API_HOST, VIDEO_HOST));
        hosts.addAll(TIKTOK_HOSTS);
        hosts.addAll(FACEBOOK_HOSTS);
        hosts.addAll(INSTAGRAM_HOSTS);
        return hosts;
    }

    public static void keytool(String... args) throws IOException, InterruptedException {
        List<String> command = new ArrayList<>();
        command.add(Paths.get(System.getProperty("java.home"), "bin", "keytool").toString());
        command.addAll(Arrays.asList(args));
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (process.waitFor() != 0) {
            throw new IOException("keytool failed: " + output);
        }
    }

    /** Routes by host: more-apps, detail API, video files, or a post page of one of the sites. */
    public void handle(HttpExchange exchange) throws IOException {
        try {
            String host = String.valueOf(exchange.getRequestHeaders().getFirst("Host")).replaceAll(":\\d+$", "").toLowerCase();
            String path = exchange.getRequestURI().getRawPath();
            String id = postId(exchange.getRequestURI().getRawQuery(), path);
            System.out.println("stub server: " + exchange.getRequestMethod() + " " + host + exchange.getRequestURI());
            if (host.equals(MORE_APPS_HOST) && path.equals("/Get_More_App") && exchange.getRequestMethod().equals("POST")) {
                send(exchange, 200, "application/json", Files.readAllBytes(moreAppsFile));
            } else if (host.equals(VIDEO_HOST) && id != null && Files.isRegularFile(videoDir.resolve(id))) {
                String type = id.endsWith(".mp4") ? "video/mp4" : Files.probeContentType(videoDir.resolve(id));
                send(exchange, 200, type == null ? "application/octet-stream" : type, Files.readAllBytes(videoDir.resolve(id)));
            } else if (host.equals(API_HOST) && path.equals("/aweme/v1/aweme/detail/")) {
                id = queryParam(exchange.getRequestURI().getRawQuery(), "aweme_id");
                if (!hasVideo(id)) {
                    notFound(exchange);
                    return;
                }
                String json = "{\"status_code\":0,\"aweme_detail\":{\"aweme_id\":\"" + id + "\",\"video\":{\"play_addr\":"
                        + "{\"url_list\":[\"" + videoUrl("tiktok", id) + "\"]}}}}";
                send(exchange, 200, "application/json", json.getBytes(StandardCharsets.UTF_8));
            } else if (TIKTOK_HOSTS.contains(host) && id != null) {
                // a share page links any id; the detail API above tells whether the post exists
                page(exchange, "TikTok video " + id, "", "<a href=\"https://" + API_HOST + "/aweme/v1/aweme/detail/" + id
                        + "?refer=web\">Watch</a>");
            } else if (FACEBOOK_HOSTS.contains(host) && hasVideo(id)) {
                page(exchange, "Facebook video " + id, "<meta property=\"og:video\" content=\"" + videoUrl("facebook", id) + "\"/>", "");
            } else if (INSTAGRAM_HOSTS.contains(host) && hasVideo(id)) {
                page(exchange, "Instagram video " + id, "<meta property=\"og:video\" content=\"" + videoUrl("instagram", id) + "\"/>", "");
            } else {
                notFound(exchange);
            }
        } finally {
            exchange.close();
        }
    }

    /** The post id: the "v" query parameter if given, else the last non-empty path segment. */
    public static String postId(String query, String path) {
        String v = queryParam(query, "v");
        if (v != null) {
            return v;
        }
        String[] segments = path.split("/");
        for (int i = segments.length - 1; i >= 0; i--) {
            if (!segments[i].isEmpty()) {
                return segments[i];
            }
        }
        return null;
    }

    public static String queryParam(String query, String name) {
        if (query != null) {
            for (String pair : query.split("&")) {
                if (pair.startsWith(name + "=")) {
                    return pair.substring(name.length() + 1);
                }
            }
        }
        return null;
    }

    public boolean hasVideo(String id) {
        return id != null && !id.contains("/") && Files.isRegularFile(videoDir.resolve(id + ".mp4"));
    }

    public static String videoUrl(String platform, String id) {
        return "https://" + VIDEO_HOST + "/" + platform + "/" + id + ".mp4";
    }

    public static void page(HttpExchange exchange, String title, String head, String body) throws IOException {
        String html = "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"/>\n" + head + "\n<title>" + title
                + "</title></head>\n<body><h1>" + title + "</h1>\n" + body + "\n</body></html>\n";
        send(exchange, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    public static void notFound(HttpExchange exchange) throws IOException {
        send(exchange, 404, "text/plain", "Not found\n".getBytes(StandardCharsets.UTF_8));
    }

    /** Sends the body with its Content-Type and Content-Length. */
    public static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /**
     * Runs the server alone. Options: --videos DIR (required), --more-apps FILE (required),
     * --work DIR (default target/stub-server), --http-port N (default 80), --https-port N (443).
     */
    public static void main(String[] args) throws Exception {
        Path work = Paths.get("target", "stub-server");
        Path videos = null;
        Path moreApps = null;
        int httpPort = 80;
        int httpsPort = 443;
        for (int i = 0; i + 1 < args.length; i += 2) {
            switch (args[i]) {
                case "--work": work = Paths.get(args[i + 1]); break;
                case "--videos": videos = Paths.get(args[i + 1]); break;
                case "--more-apps": moreApps = Paths.get(args[i + 1]); break;
                case "--http-port": httpPort = Integer.parseInt(args[i + 1]); break;
                case "--https-port": httpsPort = Integer.parseInt(args[i + 1]); break;
                default: throw new IllegalArgumentException("unknown option " + args[i]);
            }
        }
        if (videos == null || moreApps == null || args.length % 2 != 0) {
            System.err.println("usage: StubServer --videos DIR --more-apps FILE [--work DIR] [--http-port N] [--https-port N]");
            System.exit(2);
        }
        StubServer server = start(work, videos, moreApps, httpPort, httpsPort);
        System.out.println("hosts-file=" + server.hostsFile.toAbsolutePath());
        System.out.println("trust-store=" + server.trustStore.toAbsolutePath());
        System.out.println("trust-store-password=" + PASSWORD);
        System.out.println("listening http=" + server.http.getAddress().getPort() + " https=" + server.https.getAddress().getPort());
    }
}
