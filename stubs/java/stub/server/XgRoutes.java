/*
 * Part of the platform-server stand-in (see PlatformServer): the XG server's paths (MCSdkRequest:
 * base + "/issuesy/" + path), answered from the request, with users, sessions, orders and roles
 * kept in memory.
 */
package stub.server;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class XgRoutes {

    /** Switches answered by issuesy/init; a test may turn them off. */
    public static volatile boolean loginStatus = true;
    public static volatile boolean payStatus = true;
    /** Whether issuesy/pay_create sends the order on to the channel; a test may turn it off. */
    public static volatile boolean channelPay = true;

    /** XG token -> XG user id; SzhtRoutes checks its logins against it. */
    public static final Map<String, String> TOKENS = new ConcurrentHashMap<>();
    /** MC user id -> XG user id, filled by a checked login. */
    public static final Map<String, String> USERS = new HashMap<>();
    /** order_no -> the order params (user_id, pay_amount, extend, ...); never marked paid here. */
    public static final Map<String, Map<String, String>> ORDERS = new HashMap<>();
    /** XG user id + "/" + role_id -> the submitted role params. */
    public static final Map<String, Map<String, String>> ROLES = new HashMap<>();

    private XgRoutes() {
    }

    static synchronized String handle(String path, Map<String, String> params) throws JSONException {
        String userId = params.get("user_id");
        boolean loggedIn = !SzhtRoutes.empty(userId) && TOKENS.containsValue(userId);
        switch (path) {
            case "issuesy/init":
                if (SzhtRoutes.empty(params.get("joint_id"))) {
                    return SzhtRoutes.fail("缺少渠道ID");
                }
                return SzhtRoutes.ok("初始化成功", new JSONObject().put("login_status", loginStatus).put("pay_status", payStatus));
            case "issuesy/login": {
                // 只接受MC服务器签发的 uid + token
                String mcUid = params.get("channel_uid");
                String token = params.get("token");
                if (SzhtRoutes.empty(mcUid) || SzhtRoutes.empty(token) || !mcUid.equals(McRoutes.TOKENS.get(token))) {
                    return SzhtRoutes.fail("渠道登录验证失败");
                }
                String xgUserId = USERS.get(mcUid);
                if (xgUserId == null) {
                    xgUserId = String.valueOf(500000 + USERS.size());
                    USERS.put(mcUid, xgUserId);
                }
                String xgToken = UUID.randomUUID().toString().replace("-", "");
                TOKENS.put(xgToken, xgUserId);
                return SzhtRoutes.ok("登录成功", new JSONObject().put("user_id", xgUserId).put("token", xgToken)
                        .put("user_birthday", params.containsKey("user_birthday") ? params.get("user_birthday") : "")
                        .put("user_certification", "1".equals(params.get("user_certification"))));
            }
            case "issuesy/pay_create": {
                if (!loggedIn) {
                    return SzhtRoutes.fail("用户未登录");
                }
                String missing = SzhtRoutes.missing(params, "role_id", "props_name", "pay_amount", "order_id", "extend");
                if (missing != null) {
                    return SzhtRoutes.fail("缺少参数" + missing);
                }
                String orderNo = "XG" + System.currentTimeMillis() + ORDERS.size();
                ORDERS.put(orderNo, new HashMap<>(params));
                return SzhtRoutes.ok("下单成功", new JSONObject().put("order_no", orderNo).put("channel_pay", channelPay)
                        .put("extra_param", params.get("extend")));
            }
            case "issuesy/callback/pay_create_test": {
                String missing = SzhtRoutes.missing(params, "server_id", "role_id", "props_name", "pay_amount", "order_id");
                return missing == null ? SzhtRoutes.ok("测试订单创建成功", null) : SzhtRoutes.fail("缺少参数" + missing);
            }
            case "issuesy/submit_role":
                if (!loggedIn) {
                    return SzhtRoutes.fail("用户未登录");
                }
                if (SzhtRoutes.empty(params.get("role_id"))) {
                    return SzhtRoutes.fail("缺少参数role_id");
                }
                ROLES.put(userId + "/" + params.get("role_id"), new HashMap<>(params));
                return SzhtRoutes.ok("角色上报成功", null);
            default:
                return null;
        }
    }
}
