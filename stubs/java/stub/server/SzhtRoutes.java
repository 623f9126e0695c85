/*
 * Part of the platform-server stand-in (see PlatformServer): the SZHT server's paths, answered
 * from the request, with accounts, orders and roles kept in memory.
 */
package stub.server;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public final class SzhtRoutes {

    /** Switches answered by sdk/init; a test may turn them off. */
    public static volatile boolean loginStatus = true;
    public static volatile boolean payStatus = true;
    /** Whether sdk/pay_create sends the order on to the channel; a test may turn it off. */
    public static volatile boolean channelPay = true;

    /** channel_uid (XG user id) -> SZHT user id, filled by a checked login. */
    public static final Map<String, String> USERS = new HashMap<>();
    /** SZHT token -> SZHT user id. */
    public static final Map<String, String> TOKENS = new HashMap<>();
    /** order_no -> order; never marked paid here (a test may set paid). */
    public static final Map<String, Order> ORDERS = new HashMap<>();
    /** channel_uid + "/" + role_id -> the submitted role params. */
    public static final Map<String, Map<String, String>> ROLES = new HashMap<>();

    public static final class Order {
        public final String channelUid;
        public final String amount;
        public final String extend;
        public volatile boolean paid;

        Order(String channelUid, String amount, String extend) {
            this.channelUid = channelUid;
            this.amount = amount;
            this.extend = extend;
        }
    }

    private SzhtRoutes() {
    }

    static synchronized String handle(String path, Map<String, String> params) throws JSONException {
        String uid = params.get("channel_uid");
        switch (path) {
            case "sdk/init":
                if (empty(params.get("joint_id"))) {
                    return fail("缺少渠道ID");
                }
                return ok("初始化成功", new JSONObject().put("login_status", loginStatus).put("pay_status", payStatus));
            case "sdk/login": {
                String token = params.get("token");
                if (empty(uid) || empty(token) || !uid.equals(XgRoutes.TOKENS.get(token))) {
                    return fail("渠道登录验证失败");
                }
                String userId = USERS.get(uid);
                if (userId == null) {
                    userId = String.valueOf(100000 + USERS.size());
                    USERS.put(uid, userId);
                }
                String szhtToken = UUID.randomUUID().toString().replace("-", "");
                TOKENS.put(szhtToken, userId);
                return ok("登录成功", new JSONObject().put("user_id", userId).put("token", szhtToken)
                        .put("user_birthday", value(params, "user_birthday"))
                        .put("user_certification", "1".equals(params.get("user_certification"))));
            }
            case "sdk/pay_create": {
                if (empty(uid) || !USERS.containsKey(uid)) {
                    return fail("用户未登录");
                }
                String missing = missing(params, "role_id", "props_name", "pay_amount", "extend");
                if (missing != null) {
                    return fail("缺少参数" + missing);
                }
                String orderNo = "SZ" + System.currentTimeMillis() + ORDERS.size();
                ORDERS.put(orderNo, new Order(uid, params.get("pay_amount"), params.get("extend")));
                return ok("下单成功", new JSONObject().put("order_no", orderNo).put("channel_pay", channelPay)
                        .put("extra_param", params.get("extend")));
            }
            case "sdk/submit_role": {
                if (empty(uid) || !USERS.containsKey(uid)) {
                    return fail("用户未登录");
                }
                if (empty(params.get("role_id"))) {
                    return fail("缺少参数role_id");
                }
                ROLES.put(uid + "/" + params.get("role_id"), new HashMap<>(params));
                return ok("角色上报成功", null);
            }
            case "callback/pay_create_test": {
                String missing = missing(params, "channel_uid", "server_id", "role_id", "props_name", "pay_amount", "extend");
                return missing == null ? ok("测试订单创建成功", null) : fail("缺少参数" + missing);
            }
            case "sdk/pay_result": {
                Order order = ORDERS.get(params.get("orderno"));
                if (order == null) {
                    return fail("订单不存在");
                }
                return order.paid ? ok("支付成功", null) : fail("订单未支付");
            }
            default:
                return null;
        }
    }

    static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    private static String value(Map<String, String> params, String key) {
        return params.containsKey(key) ? params.get(key) : "";
    }

    static String missing(Map<String, String> params, String... keys) {
        for (String key : keys) {
            if (empty(params.get(key))) {
                return key;
            }
        }
        return null;
    }

    static String ok(String msg, JSONObject data) throws JSONException {
        JSONObject json = new JSONObject().put("code", "200").put("msg", msg);
        if (data != null) {
            json.put("data", data);
        }
        return json.toString();
    }

    static String fail(String msg) throws JSONException {
        return new JSONObject().put("code", "400").put("msg", msg).toString();
    }
}
