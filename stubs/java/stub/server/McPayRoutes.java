/*
 * Part of the platform-server stand-in (see PlatformServer): the MC server's pay, real-name and
 * user-center paths. Accounts and sessions live in McRoutes; orders, sign-in days and points here.
 * Orders are never marked paid here: only test code may set "paid" in ORDERS.
 */
package stub.server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

public final class McPayRoutes {

    /** Whether paying needs a verified account (pay/config answers real_name_pay 1). */
    public static volatile boolean realNamePay = true;
    /** order number -> {"order_no","user_id","amount","pay_type","product_name",...,"paid"} */
    public static final Map<String, JSONObject> ORDERS = new HashMap<>();
    /** user id -> days signed (yyyy-MM-dd) */
    static final Map<String, Set<String>> SIGN_DAYS = new HashMap<>();
    /** user id -> sign-in points */
    static final Map<String, Integer> POINTS = new HashMap<>();
    static final int SIGN_POINTS = 10;
    static final String[] SERVICE_QQ = {"800012345", "800067890"};
    private static int nextOrder = 1;

    private McPayRoutes() {
    }

    static synchronized String handle(String path, Map<String, String> params) throws JSONException {
        String userId = McRoutes.userIdOf(params.get("token"));
        switch (path) {
            case "pay/config":
                return userId == null ? McRoutes.notLoggedIn() : McRoutes.ok(realNamePay ? "支付前需完成实名认证" : "无需实名认证",
                        new JSONObject().put("real_name_pay", realNamePay ? 1 : 0));
            case "pay/create":
                return userId == null ? McRoutes.notLoggedIn() : createOrder(userId, params);
            case "pay/status": {
                JSONObject order = ORDERS.get(params.get("order_no"));
                if (order == null) {
                    return McRoutes.fail(1004, "订单不存在");
                }
                return McRoutes.ok("查询成功", new JSONObject().put("order_no", order.getString("order_no"))
                        .put("paid", order.optBoolean("paid")));
            }
            case "auth/real_name":
                return userId == null ? McRoutes.notLoggedIn() : realName(userId, params);
            case "sign/sign_in": {
                if (userId == null) {
                    return McRoutes.notLoggedIn();
                }
                if (!days(userId).add(today())) {
                    return McRoutes.fail(1005, "今日已签到，请明天再来");
                }
                POINTS.put(userId, points(userId) + SIGN_POINTS);
                return McRoutes.ok("签到成功，积分+" + SIGN_POINTS, signData(userId));
            }
            case "sign/detail":
                return userId == null ? McRoutes.notLoggedIn() : McRoutes.ok("获取成功", signData(userId));
            case "center/user_data":
                return userId == null ? McRoutes.notLoggedIn() : McRoutes.ok("获取成功", new JSONObject().put("user_id", userId).put("points", points(userId)));
            case "center/service_qq":
                return McRoutes.ok("获取成功", new JSONObject().put("qq", new JSONArray(SERVICE_QQ)));
            default:
                return null;
        }
    }

    private static String createOrder(String userId, Map<String, String> params) throws JSONException {
        int amount;
        try {
            amount = Integer.parseInt(params.get("amount"));
        } catch (NumberFormatException e) {
            amount = 0;
        }
        if (amount <= 0) {
            return McRoutes.fail(1003, "金额错误");
        }
        String orderNo = "MC" + System.currentTimeMillis() + (nextOrder++);
        JSONObject order = new JSONObject();
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (!"token".equals(e.getKey())) {
                order.put(e.getKey(), e.getValue());
            }
        }
        order.put("order_no", orderNo).put("user_id", userId).put("amount", amount).put("paid", false);
        ORDERS.put(orderNo, order);
        return McRoutes.ok("下单成功", new JSONObject().put("order_no", orderNo).put("amount", amount));
    }

    // 18位身份证号：前17位数字，末位数字或X，第7-14位为出生日期
    private static String realName(String userId, Map<String, String> params) throws JSONException {
        String name = params.get("real_name");
        String idCard = params.get("id_card");
        if (name == null || name.trim().isEmpty()) {
            return McRoutes.fail(1006, "请输入真实姓名");
        }
        if (idCard == null || !idCard.matches("\\d{17}[\\dXx]")) {
            return McRoutes.fail(1007, "身份证号格式错误");
        }
        SimpleDateFormat in = new SimpleDateFormat("yyyyMMdd", Locale.US);
        in.setLenient(false);
        Date birth;
        try {
            birth = in.parse(idCard.substring(6, 14));
        } catch (ParseException e) {
            return McRoutes.fail(1007, "身份证号格式错误");
        }
        if (birth.after(new Date())) {
            return McRoutes.fail(1007, "身份证号格式错误");
        }
        Calendar adult = Calendar.getInstance();
        adult.setTime(birth);
        adult.add(Calendar.YEAR, 18);
        int ageStatus = adult.getTime().after(new Date()) ? 1 : 2;
        String birthday = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(birth);
        for (JSONObject account : McRoutes.ACCOUNTS.values()) {
            if (userId.equals(account.optString("user_id"))) {
                account.put("real_name_status", "1").put("age_status", ageStatus).put("birthday", birthday)
                        .put("real_name", name.trim()).put("id_card", idCard);
            }
        }
        return McRoutes.ok("实名认证成功", new JSONObject().put("real_name_status", "1")
                .put("age_status", ageStatus).put("birthday", birthday));
    }

    private static JSONObject signData(String userId) throws JSONException {
        return new JSONObject().put("days", days(userId).size()).put("points", points(userId))
                .put("signed_today", days(userId).contains(today()));
    }

    private static Set<String> days(String userId) {
        Set<String> days = SIGN_DAYS.get(userId);
        if (days == null) {
            days = new TreeSet<>();
            SIGN_DAYS.put(userId, days);
        }
        return days;
    }

    private static int points(String userId) {
        Integer p = POINTS.get(userId);
        return p == null ? 0 : p;
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }
}
