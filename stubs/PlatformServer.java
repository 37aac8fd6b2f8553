// 替身：平台服务器（登录、计费、账号服务），由测试在本机启动
package stubs;

import com.raldeto.maiysdk.util.MD5;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;

import static java.nio.charset.StandardCharsets.UTF_8;

public class PlatformServer {
    public final HttpServer http;
    // 只有测试能设为已支付
    public volatile boolean paid;
    public final Map<String, JSONObject> roles = new HashMap<>();
    public final Map<String, Map<String, String>> userinfo = new HashMap<>();
    final Map<String, Integer> orders = new HashMap<>();

    public PlatformServer(String appKey) throws Exception {
        http = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        http.createContext("/", ex -> {
            Map<String, Object> reply = new HashMap<>();
            String error = null;
            try {
                JSONObject p = new JSONObject(new String(ex.getRequestBody().readAllBytes(), UTF_8));
                String path = ex.getRequestURI().getPath(), uid = p.getString("uid");
                if (path.equals("/login")) {
                    String name = p.getString("username");
                    long time = System.currentTimeMillis() / 1000;
                    reply.put("altUsername", name);
                    reply.put("logintime", time);
                    reply.put("sign", MD5.getMD5("username=" + name + "&appkey=" + appKey + "&logintime=" + time));
                    error = name.isEmpty() ? "账号不能为空" : null;
                } else if (path.equals("/paystatus")) {
                    Integer status = orders.get(p.getString("orderid"));
                    reply.put("status", status);
                    error = status == null ? "订单不存在" : null;
                } else if (uid.isEmpty()) {
                    error = "未登录";
                } else if (path.equals("/role")) {
                    roles.put(uid, p);
                } else if (path.equals("/userinfo")) {
                    reply.put("data", userinfo.getOrDefault(uid, Map.of()));
                } else {
                    String orderid = "" + orders.size();
                    orders.put(orderid, paid ? 1 : 0);
                    reply.put("orderid", orderid);
                    error = paid ? null : "未支付";
                }
            } catch (Exception e) {
                error = e.toString();
            }
            reply.put("code", error == null ? 0 : 1);
            reply.put("msg", error == null ? "成功" : error);
            byte[] body = new JSONObject(reply).toString().getBytes(UTF_8);
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        http.start();
    }
}
