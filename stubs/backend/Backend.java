/* Stand-in for the app's backend, on this machine: the ad unit ids for the package it is sent (unknown: 404),
   the server list encrypted (the app's protocol) with the key it is given, and the flags the list names. */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.crypto.Cipher;
import network.ApiClient;

public final class Backend {
    private static final Path DATA = Paths.get("stubs/backend");

    public static String start(String key) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        server.createContext("/firebase/api/adids", x -> {
            Matcher m = Pattern.compile("\"package_name\"\\s*:\\s*\"([\\w.]+)\"")
                    .matcher(new String(x.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            answer(x, m.find() ? DATA.resolve("adids/" + m.group(1) + ".json") : null);
        });
        server.createContext("/vpnservers/v2/list", x -> {
            try {
                String list = Files.readString(DATA.resolve("servers.json")).replace("$BASE", base);
                send(x, 200, encrypt(list, key).getBytes(StandardCharsets.UTF_8));
            } catch (GeneralSecurityException e) {
                throw new IOException(e);
            }
        });
        server.createContext("/flags/", x -> answer(x, DATA.resolve("flags").resolve(Paths.get(x.getRequestURI().getPath()).getFileName())));
        server.start();
        return base;
    }

    private static void answer(HttpExchange x, Path file) throws IOException {
        if (file != null && Files.isRegularFile(file)) send(x, 200, Files.readAllBytes(file));
        else send(x, 404, new byte[0]);
    }

    private static void send(HttpExchange x, int status, byte[] body) throws IOException {
        x.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        x.getResponseBody().write(body);
        x.close();
    }

    static String encrypt(String text, String key) throws GeneralSecurityException {
        byte[] iv = new byte[16];
        new SecureRandom().nextBytes(iv);
        byte[] sealed = ApiClient.cipher(Cipher.ENCRYPT_MODE, key, iv).doFinal(text.getBytes(StandardCharsets.UTF_8));
        byte[] out = Arrays.copyOf(iv, 16 + sealed.length);
        System.arraycopy(sealed, 0, out, 16, sealed.length);
        return Base64.getEncoder().encodeToString(out);
    }
}
