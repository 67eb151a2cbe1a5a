package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.security.KeyStore;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the app's server (apps.example, server.example, feedback.example), which can't be
 * had here. It answers HTTPS on this machine's port 443 from the data in stubs/data: the apps
 * feeds (apps1.txt, apps2.txt), the frames feed (one frame per file in frames/), the greetings
 * feed (one greeting per file in greetings/, its folder the category) and those files. Every form
 * post is decoded, kept in posts, printed and written to target/server-posts.log. The app reaches
 * it through settings only: jdk.net.hosts.file=stubs/hosts and javax.net.ssl.trustStore=stubs/server.p12.
 */
public final class AppServer {

    public static final List<Map<String, String>> posts = new CopyOnWriteArrayList<>();

    private static final File DATA = new File("stubs/data");
    private static final char[] PASSWORD = "changeit".toCharArray();
    private static HttpsServer server;

    // Starts the server once; where another copy of this class already holds the port, that one answers.
    public static synchronized void start() throws Exception {
        if (server != null) {
            return;
        }
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream("stubs/server.p12")) {
            keys.load(in, PASSWORD);
        }
        KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        factory.init(keys, PASSWORD);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(factory.getKeyManagers(), null, null);
        try {
            server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 443), 0);
        } catch (BindException e) {
            return;
        }
        server.setHttpsConfigurator(new HttpsConfigurator(context));
        server.createContext("/", AppServer::answer);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread thread = new Thread(r, "stand-in server");
            thread.setDaemon(true);
            return thread;
        }));
        server.start();
    }

    private static void answer(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String base = "https://" + exchange.getRequestHeaders().getFirst("Host") + "/files/";
        byte[] body;
        int status = 200;
        if (exchange.getRequestMethod().equals("POST")) {
            body = record(path, new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        } else if (path.endsWith("/apps1.php") || path.endsWith("/apps2.php")) {
            body = apps(path.substring(path.lastIndexOf('/') + 1).replace(".php", ".txt"), base);
        } else if (path.endsWith("/bg.php")) {
            StringBuilder xml = new StringBuilder("<frames>");
            for (String name : list(new File(DATA, "frames"))) {
                xml.append("<frame><image>").append(base).append("frames/").append(name).append("</image></frame>");
            }
            body = xml.append("</frames>").toString().getBytes(StandardCharsets.UTF_8);
        } else if (path.endsWith("/greetings.php")) {
            StringBuilder xml = new StringBuilder("<greetings>");
            for (String category : list(new File(DATA, "greetings"))) {
                for (String name : list(new File(DATA, "greetings/" + category))) {
                    xml.append("<greeting><category>").append(category).append("</category><image>").append(base)
                            .append("greetings/").append(category).append('/').append(name).append("</image></greeting>");
                }
            }
            body = xml.append("</greetings>").toString().getBytes(StandardCharsets.UTF_8);
        } else if (path.startsWith("/files/") && !path.contains("..") && new File(DATA, path.substring(7)).isFile()) {
            body = Files.readAllBytes(new File(DATA, path.substring(7)).toPath());
        } else {
            status = 404;
            body = new byte[0];
        }
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    private static byte[] record(String path, String form) throws IOException {
        Map<String, String> post = new LinkedHashMap<>();
        post.put("path", path);
        for (String pair : form.split("&")) {
            String[] field = pair.split("=", 2);
            if (field.length == 2) {
                post.put(URLDecoder.decode(field[0], StandardCharsets.UTF_8), URLDecoder.decode(field[1], StandardCharsets.UTF_8));
            }
        }
        posts.add(post);
        String line = "stand-in server: POST " + post;
        System.out.println(line);
        Files.createDirectories(Paths.get("target"));
        Files.writeString(Paths.get("target/server-posts.log"), line + "\n", StandardOpenOption.CREATE, StandardOpenOption.APPEND);
        return "ok".getBytes(StandardCharsets.UTF_8);
    }

    // Each line of the data file is name|link|icon file.
    private static byte[] apps(String file, String base) throws IOException {
        StringBuilder xml = new StringBuilder("<apps>");
        for (String line : Files.readAllLines(new File(DATA, file).toPath())) {
            String[] app = line.split("\\|");
            if (app.length == 3) {
                xml.append("<app><appname>").append(escape(app[0])).append("</appname><appurl>").append(escape(app[1]))
                        .append("</appurl><iconurl>").append(base).append("icons/").append(app[2]).append("</iconurl></app>");
            }
        }
        return xml.append("</apps>").toString().getBytes(StandardCharsets.UTF_8);
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;");
    }

    private static List<String> list(File dir) {
        String[] names = dir.list();
        if (names == null) {
            return List.of();
        }
        Arrays.sort(names);
        return Arrays.asList(names);
    }
}
