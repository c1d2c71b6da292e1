// Small working replacement for the Mi login-check server, which can't be reached here. It binds
// 127.0.0.1 and answers loginvalidate?appId&session&uid&signature: a signature that matches the
// HMAC-SHA1 of "appId=..&session=..&uid=.." under the app secret gives errcode 200, with adult 407
// for a real-name verified uid and 409 for another; a mismatch gives errcode 1525.
package migc;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.List;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class LoginCheckServer {
    /** Starts the server on the port (0: a free one); the caller stops it. */
    public static HttpServer start(int port, String appSecret, String... verifiedUids) throws IOException {
        List<String> verified = Arrays.asList(verifiedUids);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/api/biz/service/loginvalidate", exchange -> {
            Map<String, String> query = new HashMap<>();
            for (String pair : exchange.getRequestURI().getRawQuery().split("&")) {
                String[] kv = pair.split("=", 2);
                query.put(kv[0], URLDecoder.decode(kv.length > 1 ? kv[1] : "", StandardCharsets.UTF_8));
            }
            String signed = "appId=" + query.get("appId") + "&session=" + query.get("session") + "&uid=" + query.get("uid");
            String answer = sign(signed, appSecret).equals(query.get("signature"))
                    ? "{\"errcode\":200,\"adult\":" + (verified.contains(query.get("uid")) ? 407 : 409) + "}"
                    : "{\"errcode\":1525}";
            byte[] body = answer.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }

    private static String sign(String text, String secret) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(secret.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            return HexFormat.of().formatHex(mac.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
