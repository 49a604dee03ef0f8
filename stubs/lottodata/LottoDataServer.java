package lottodata;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the lottery data service, which cannot be had here: an HTTPS server on this
 * machine's loopback address answering GET /lottoXX?lastDrawDate=yyyy-MM-dd&api=..&version=..
 * with the JSON array of the draws in its data file lottoXX.json (one JSON object a line) that are
 * newer than lastDrawDate, newest first. A lottery without a data file gets 404, a bad date 400.
 */
public class LottoDataServer {

    private static final Pattern DRAW_DATE = Pattern.compile("\"drawDate\"\\s*:\\s*\"(\\d{4}-\\d{2}-\\d{2})\"");
    private static final Pattern QUERY_DATE = Pattern.compile("(?:^|&)lastDrawDate=(\\d{4}-\\d{2}-\\d{2})(?:&|$)");

    private final HttpsServer mServer;
    private final File mDataDir;

    /**
     * Starts serving on the loopback address; keystore is a PKCS12 file with password "changeit".
     */
    public LottoDataServer(int port, File keystore, File dataDir) throws Exception {
        mDataDir = dataDir;
        // the JDK's own providers: a host such as Robolectric puts others first
        KeyStore ks = KeyStore.getInstance("PKCS12", "SUN");
        try (FileInputStream in = new FileInputStream(keystore)) {
            ks.load(in, "changeit".toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
        kmf.init(ks, "changeit".toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS", "SunJSSE");
        ssl.init(kmf.getKeyManagers(), null, null);

        mServer = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        mServer.setHttpsConfigurator(new HttpsConfigurator(ssl));
        mServer.createContext("/", this::handle);
        mServer.start();
    }

    public void stop() {
        mServer.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getRawQuery();
        File data = new File(mDataDir, path.substring(1) + ".json");
        Matcher date = QUERY_DATE.matcher(query == null ? "" : query);
        if (!path.matches("/lotto[a-z]{2}") || !data.isFile()) {
            send(exchange, 404, "unknown lottery");
        } else if (!date.find()) {
            send(exchange, 400, "lastDrawDate must be yyyy-MM-dd");
        } else {
            send(exchange, 200, drawsAfter(data, date.group(1)));
        }
    }

    /**
     * The draws of the file dated after lastDrawDate as a JSON array, newest first.
     */
    private static String drawsAfter(File data, String lastDrawDate) throws IOException {
        List<String> draws = new ArrayList<>();
        for (String line : Files.readAllLines(data.toPath(), StandardCharsets.UTF_8)) {
            String date = drawDate(line);
            if (date != null && date.compareTo(lastDrawDate) > 0) {
                draws.add(line.trim());
            }
        }
        draws.sort(Comparator.comparing(LottoDataServer::drawDate).reversed());
        return "[" + String.join(",", draws) + "]";
    }

    private static String drawDate(String line) {
        Matcher m = DRAW_DATE.matcher(line);
        return m.find() ? m.group(1) : null;
    }

    private static void send(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", status == 200 ? "application/json" : "text/plain");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /**
     * Runs the service until the process ends: LottoDataServer PORT KEYSTORE DATA_DIR.
     */
    public static void main(String[] args) throws Exception {
        new LottoDataServer(Integer.parseInt(args[0]), new File(args[1]), new File(args[2]));
        System.out.println("lottery data service on port " + args[0]);
    }
}
