/*
 * Part of the platform-server stand-in (see PlatformServer): the MC server's account, session,
 * privacy, role and third-party record paths. McPayRoutes reads ACCOUNTS and TOKENS; XgRoutes
 * checks MC tokens through TOKENS.
 */
package stub.server;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class McRoutes {

    /** account -> {"user_id","password","real_name_status","age_status","birthday","extra_param"} */
    static final Map<String, JSONObject> ACCOUNTS = new ConcurrentHashMap<>();
    /** token -> user id, filled by user/login, removed by user/logout */
    static final Map<String, String> TOKENS = new ConcurrentHashMap<>();
    /** user id + "/" + server_id + "/" + role_id -> the uploaded role */
    public static final Map<String, JSONObject> ROLES = new ConcurrentHashMap<>();
    /** third-party records as posted */
    public static final List<Map<String, String>> RECORDS = new ArrayList<>();
    private static int nextUserId = 10001;

    private McRoutes() {
    }

    static String userIdOf(String token) {
        return token == null ? null : TOKENS.get(token);
    }

    static synchronized String handle(String path, Map<String, String> params) throws JSONException {
        String account = params.get("account");
        String password = params.get("password");
        String userId = userIdOf(params.get("token"));
        switch (path) {
            case "user/register": {
                if (empty(account) || empty(password)) {
                    return fail(1010, "请输入帐号和密码");
                }
                if (ACCOUNTS.containsKey(account)) {
                    return fail(1011, "帐号已存在");
                }
                String id = String.valueOf(nextUserId++);
                ACCOUNTS.put(account, new JSONObject().put("user_id", id).put("password", password)
                        .put("real_name_status", "0").put("age_status", 0).put("birthday", "")
                        .put("extra_param", "mc_" + id));
                return ok("注册成功", new JSONObject().put("user_id", id).put("account", account));
            }
            case "user/login": {
                JSONObject user = account == null ? null : ACCOUNTS.get(account);
                if (user == null) {
                    return fail(1012, "帐号不存在");
                }
                if (!user.getString("password").equals(password)) {
                    return fail(1013, "密码错误");
                }
                String token = UUID.randomUUID().toString().replace("-", "");
                TOKENS.put(token, user.getString("user_id"));
                return ok("登录成功", new JSONObject().put("user_id", user.getString("user_id"))
                        .put("token", token).put("username", account)
                        .put("real_name_status", user.getString("real_name_status"))
                        .put("age_status", user.getInt("age_status")).put("birthday", user.getString("birthday"))
                        .put("extra_param", user.getString("extra_param")));
            }
            case "user/logout":
                if (userId == null) {
                    return notLoggedIn();
                }
                TOKENS.remove(params.get("token"));
                return ok("注销成功", new JSONObject().put("user_id", userId));
            case "privacy/info": {
                JSONObject data = new JSONObject();
                for (String key : new String[]{"imei", "imsi", "oaid", "mac_address", "android_id", "serial"}) {
                    data.put(key, params.containsKey(key) ? params.get(key) : "");
                }
                return ok("获取成功", data);
            }
            case "role/upload": {
                if (userId == null) {
                    return notLoggedIn();
                }
                if (empty(params.get("role_id"))) {
                    return fail(1014, "角色ID不能为空");
                }
                JSONObject role = new JSONObject(params).put("user_id", userId);
                role.remove("token");
                ROLES.put(userId + "/" + params.get("server_id") + "/" + params.get("role_id"), role);
                return ok("上传成功", role);
            }
            case "record/third":
                RECORDS.add(params);
                return ok("记录成功", new JSONObject().put("count", RECORDS.size()));
            default:
                return null;
        }
    }

    private static boolean empty(String value) {
        return value == null || value.trim().isEmpty();
    }

    static String ok(String msg, JSONObject data) throws JSONException {
        return new JSONObject().put("code", 200).put("msg", msg).put("data", data).toString();
    }

    static String fail(int code, String msg) throws JSONException {
        return new JSONObject().put("code", code).put("msg", msg).toString();
    }

    static String notLoggedIn() throws JSONException {
        return fail(1001, "请先登录");
    }
}
