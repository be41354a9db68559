// Stand-in for the payment backend, a billing service that cannot be had here: a plain HTTP server
// on this machine that takes the upgrade order the app posts (string payment_backend_url), records
// it as a pending payment in the Firestore stand-in and hands back a token for the payment page.
// It charges nothing and never marks a payment paid.
package backend;

import com.google.firebase.firestore.FirebaseFirestore;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public final class PaymentBackend {
    private static final Map<String, Long> PRICES = Map.of("seller_monthly", 49000L, "seller_yearly", 490000L);
    private static HttpServer server;

    private PaymentBackend() {
    }

    /** Serves POST /api/orders on 127.0.0.1:port; a second call keeps the running server. */
    public static synchronized void start(int port) throws IOException {
        if (server != null) return;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/api/orders", PaymentBackend::order);
        server.start();
    }

    private static void order(HttpExchange exchange) throws IOException {
        try {
            String auth = exchange.getRequestHeaders().getFirst("Authorization");
            JSONObject order = new JSONObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            String userId = order.optString("userId");
            if (auth == null || !auth.startsWith("Bearer ") || auth.length() == 7 || userId.isEmpty()) {
                answer(exchange, 401, new JSONObject().put("error", "Sesi login tidak valid"));
                return;
            }
            Long amount = PRICES.get(order.optString("plan"));
            if (amount == null) {
                answer(exchange, 400, new JSONObject().put("error", "Paket tidak dikenal"));
                return;
            }
            Map<String, Object> payment = new HashMap<>();
            payment.put("userId", userId);
            payment.put("orderId", order.getString("orderId"));
            payment.put("plan", order.getString("plan"));
            payment.put("amount", amount);
            if (order.has("promoCode")) payment.put("promoCode", order.getString("promoCode"));
            payment.put("status", "pending");
            payment.put("createdAt", System.currentTimeMillis());
            FirebaseFirestore.getInstance().collection("payments").document(order.getString("orderId")).set(payment);
            answer(exchange, 200, new JSONObject().put("token", UUID.randomUUID().toString()));
        } catch (JSONException e) {
            try {
                answer(exchange, 400, new JSONObject().put("error", "Pesanan tidak terbaca"));
            } catch (JSONException unreachable) {
                throw new IOException(unreachable);
            }
        }
    }

    private static void answer(HttpExchange exchange, int code, JSONObject body) throws IOException {
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
