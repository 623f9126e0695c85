/*
 * Drives the request classes of three SDK layers against the local stub server and checks each
 * request's success answer and failure answer, including the answers given while the server is
 * stopped. Each request reports into a Rec, either as a Handler message or through an XGApi
 * listener. got then waits for every Rec in turn and joins their codes and texts into one string,
 * which a test compares whole. Requests go out in a batch and are awaited afterwards, so the
 * answers may arrive in any order but are read in array order. PlatformServer is stopped through a
 * static call, so each stop is paired with a start in finally.
 */
package com.privevia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.bradatro.baselibrary.constant.LoginContants;
import com.bradatro.baselibrary.entity.GamePropsInfo;
import com.bradatro.baselibrary.http.entity.PayCreateEntity;
import com.bradatro.baselibrary.http.request.InitRequest;
import com.bradatro.baselibrary.http.request.LoginRequest;
import com.bradatro.baselibrary.http.request.PayCreateRequest;
import com.bradatro.baselibrary.http.request.SubmitRoleRequest;
import com.bradatro.baselibrary.http.request.TestPayCreateRequest;
import com.bradatro.baselibrary.http.request.WappayResultRequest;
import com.bririnix.baselibrary.XGApi;
import com.bririnix.baselibrary.entity.RolesInfo;
import com.bririnix.baselibrary.entity.SdkInitResult;
import com.bririnix.baselibrary.entity.SdkLoginResult;
import com.bririnix.baselibrary.event.ISdkInitListener;
import com.bririnix.baselibrary.event.ISdkLoginListener;
import com.bririnix.baselibrary.event.ISdkRoleListener;
import com.privevia.sdk.PriveViaPlugin;
import com.weldatra.paysdk.entity.LoginEntity;
import com.weldatra.paysdk.http.process.LoginTask;
import com.weldatra.paysdk.http.process.OrderStatusQuery;
import com.weldatra.paysdk.http.process.PayTask;
import com.weldatra.paysdk.http.process.RegisterTask;
import com.weldatra.paysdk.http.record.ThirdRecordRequest;
import com.weldatra.paysdk.http.request.PrivacyInfoRequest;
import com.weldatra.paysdk.http.sign.SignDetailRequest;
import com.weldatra.paysdk.http.sign.SignRequest;
import com.weldatra.paysdk.pay.PayResult;
import com.weldatra.paysdk.pay.SignItem;
import com.weldatra.paysdk.pay.UserSession;
import com.yzjz.jh.bridge.channel.aylxreflection.AYLXSDKReflection;
import com.yzjz.jh.bridge.entity.BridgeAccountEntity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

import stub.server.McPayRoutes;
import stub.server.PlatformServer;
import stub.server.SzhtRoutes;
import stub.server.XgRoutes;

/** Each layer's request classes get their success and failure answers from the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ServerRequestsTest {

    /** A request class's answer (what/obj), or an XGApi listener's (code/text). */
    static final class Rec extends Handler implements ISdkInitListener, ISdkLoginListener, ISdkRoleListener {
        /**
         * -1 means no answer yet. Every code these tests expect is zero or more, and that is the
         * condition answer waits for.
         */
        int what = -1;
        Object obj;

        Rec() { super(Looper.getMainLooper()); }

        /**
         * obj is assigned before what, so once answer sees a non-negative what, the matching obj
         * is already in place.
         */
        void set(int code, Object o) { obj = o; what = code; }

        /**
         * Request classes report by posting a Message to this main-looper Handler. Its what is the
         * result code, and its obj is either a text or an entity.
         */
        @Override public void handleMessage(Message msg) { set(msg.what, msg.obj); }

        @Override public void initResult(SdkInitResult r) { set(r.getErrorCode(), r.getErrorMesage()); }

        /**
         * On success (code 0) the user id is kept instead of the message. That is why the XG login
         * answer reads as 0 followed by the id held in XgRoutes.USERS.
         */
        @Override public void loginResult(SdkLoginResult r) { set(r.getErrorCode(), r.getErrorCode() == 0 ? r.getUserId() : r.getErrorMesage()); }

        /**
         * The role listener gets only a code, so obj is the empty string. got then prints the code
         * with a trailing space, for example "0 ".
         */
        @Override public void submitResult(int code) { set(code, ""); }
    }

    /**
     * The receiver is handed to the sender before anything is sent, so the handler or listener is
     * in place before the request it answers goes out.
     */
    private static Rec rec(Consumer<Rec> send) {
        Rec r = new Rec();
        send.accept(r);
        return r;
    }

    private static Object answer(Rec rec) throws Exception {
        // Blocks on Flow.waitFor until a result code has arrived, and reads obj only after that.
        Flow.waitFor(() -> rec.what >= 0);
        return rec.obj;
    }

    /** The answers as "what obj;..." (an entity as "what N"). */
    private static String got(Rec... recs) throws Exception {
        StringBuilder b = new StringBuilder();
        for (Rec r : recs) {
            // answer runs first, so r.what is read only once the result is in. A text answer
            // prints as its code and text. An entity such as PayCreateEntity prints only as "what"
            // and its code, for example "what 5". Every entry after the first is preceded by a
            // semicolon.
            b.append(b.length() > 0 ? ";" : "").append(answer(r) instanceof String ? r.what + " " + r.obj : "what " + r.what);
        }
        return b.toString();
    }

    /** Privacy consent, after which SZHTApi.init and XGApi.init keep the activity. */
    private static Activity consented() throws Exception {
        Activity activity = Flow.gameActivity();
        new PriveViaPlugin().initActivity(activity);
        Flow.click(Flow.fragment(activity, "AllowPrivacyDialog").getView(), "mch_btn_privacy_agree");
        Flow.waitFor(() -> XGApi.getInstance().getActivity() == activity);
        return activity;
    }

    private static GamePropsInfo szProps(String roleId) {
        GamePropsInfo p = new GamePropsInfo();
        p.setRoleId(roleId);
        p.setServerId("s1");
        p.setPropsName("gems");
        p.setPropsPrice(600);
        p.setGameOrderId("o1");
        return p;
    }

    private static com.bririnix.baselibrary.entity.GamePropsInfo xgProps(String roleId) {
        var p = new com.bririnix.baselibrary.entity.GamePropsInfo();
        p.setRoleId(roleId);
        p.setServerId("s1");
        p.setPropsName("gems");
        p.setPropsPrice(600);
        p.setGameOrderId("o1");
        p.setExtend("e1");
        return p;
    }

    private static Rec szLogin(String uid, String token) {
        // Sends the channel uid and token to the login route. A token that was never put into
        // XgRoutes.TOKENS, such as "forged", is rejected with code 4.
        return rec(r -> new LoginRequest(r).post(new HashMap<>(Map.of("channel_uid", uid, "token", token))));
    }

    private static Rec wappay(String orderNo) {
        return rec(r -> {
            WappayResultRequest request = new WappayResultRequest(r);
            request.setOrderId(orderNo);
            request.post();
        });
    }

    private static Rec[] szhtRequests(String uid, String token, String roleId, String orderNo) {
        // Index order fixes the order of answers in got: init, login, pay create, role submit,
        // test pay create, wappay. Login and wappay are sent while the array is being built,
        // before the other four are posted.
        Rec[] r = {new Rec(), szLogin(uid, token), new Rec(), new Rec(), new Rec(), wappay(orderNo)};
        new InitRequest(r[0]).post();
        new PayCreateRequest(r[2]).post(szProps(roleId));
        new SubmitRoleRequest(r[3]).post(new HashMap<>(Map.of("channel_uid", uid, "role_id", roleId)));
        new TestPayCreateRequest(r[4]).post(szProps(roleId));
        return r;
    }

    @Test
    public void szhtRequestsGetTheirTwoAnswers() throws Exception {
        consented();
        // nanoTime keeps this uid apart from entries other tests leave in the static route tables.
        String uid = "xg" + System.nanoTime();
        String token = "t" + uid;
        XgRoutes.TOKENS.put(token, uid); // a token the XG server issued
        LoginContants.getInstance().setChannelUserId(uid); // as UserLoginEvent does
        // With a forged token and no role id, only init succeeds, answering with an entity. Login
        // validation fails (4). Pay create (6) and role submit (16) refuse because no user is
        // logged in. Test pay create lacks role_id (6). Order "none" is unknown (18).
        assertEquals("what 1;4 渠道登录验证失败;6 用户未登录;16 用户未登录;6 缺少参数role_id;18 订单不存在",
                got(szhtRequests(uid, "forged", "", "none")));

        // A login with the issued token answers with an entity under code 3. The next batch then
        // succeeds where the user had to be logged in.
        assertEquals("what 3", got(szLogin(uid, token)));
        Rec[] ok = szhtRequests(uid, token, "r1", "none");
        assertEquals("what 1;what 3;what 5;9 角色上报成功;5 测试订单创建成功;18 订单不存在", got(ok));
        // r[2] holds the pay create entity. Its order number exists on the server, so wappay now
        // reaches the unpaid case (18) rather than the unknown-order case.
        String order = ((PayCreateEntity) ok[2].obj).getOrderNo();
        assertEquals("18 订单未支付", got(wappay(order)));
        SzhtRoutes.ORDERS.get(order).paid = true; // only a test marks an order paid
        assertEquals("17 支付成功", got(wappay(order)));

        // With the server down, every request reports a failure code. The replace strips the
        // shared error text so that only the codes remain; init, for example, gives 2 instead of
        // "what 1".
        PlatformServer.stop();
        try {
            assertEquals("2;4;6;16;6;18", got(szhtRequests(uid, token, "r1", order)).replace(" 数据请求异常", ""));
        } finally {
            PlatformServer.start();
        }
    }

    private static Rec xgLogin(String mcUid, String mcToken) {
        // The login listener is registered first. Then the channel bridge is told that the channel
        // login succeeded with the MC uid and token, and XGApi reports the outcome to that
        // listener.
        Rec r = rec(XGApi.getInstance()::setSdkLoginListener);
        BridgeAccountEntity account = new BridgeAccountEntity();
        account.setUid(mcUid);
        account.setToken(mcToken);
        AYLXSDKReflection.getInstance().getSdkChannelLoginListener().onLoginSucess(account);
        return r;
    }

    private static Rec[] xgRequests(Activity activity, String mcUid, String mcToken, String roleId) {
        XGApi xg = XGApi.getInstance();
        // Answers come in this order: init, login, pay create, test pay create, role submit. The
        // init and role listeners are set before xg.init and submitRoleInfo run.
        Rec[] r = {rec(xg::setSdkInitListener), xgLogin(mcUid, mcToken), new Rec(), new Rec(), rec(xg::setSdkRoleListener)};
        xg.init(activity, false);
        new com.bririnix.baselibrary.http.request.PayCreateRequest(r[2]).post(xgProps(roleId));
        new com.bririnix.baselibrary.http.request.TestPayCreateRequest(r[3]).post(xgProps(roleId));
        RolesInfo role = new RolesInfo();
        role.setRoleId(roleId);
        xg.submitRoleInfo(activity, role);
        return r;
    }

    @Test
    public void xgRequestsGetTheirTwoAnswers() throws Exception {
        Activity activity = consented();
        String account = "xg" + System.nanoTime();
        // An MC account is registered and logged in first, so the XG login can present a real MC
        // uid and token.
        answer(register(activity, account, "pw1"));
        LoginEntity mc = (LoginEntity) answer(login(activity, account, "pw1"));
        String xgUser = got(xgLogin(mc.getUserId(), mc.getToken()));
        assertEquals("0 " + XgRoutes.USERS.get(mc.getUserId()), xgUser);

        assertEquals("0 初始化成功;" + xgUser + ";what 5;5 测试订单创建成功;0 ", got(xgRequests(activity, mc.getUserId(), mc.getToken(), "r1")));
        // A forged token fails login with 1. An empty role id makes both pay requests answer 6 and
        // makes role submit answer 1 with empty text.
        assertEquals("0 初始化成功;1 渠道登录验证失败;6 缺少参数role_id;6 缺少参数role_id;1 ",
                got(xgRequests(activity, mc.getUserId(), "forged", "")));

        PlatformServer.stop();
        try {
            // Offline, init and login fail with 1, both pay requests fail with 6, and role submit
            // fails with 1. Unlike the SZHT batch, the error texts stay in the expected string.
            assertEquals("1 数据请求异常;1 登录失败;6 数据请求异常;6 数据请求异常;1 ",
                    got(xgRequests(activity, mc.getUserId(), mc.getToken(), "r1")));
        } finally {
            PlatformServer.start();
        }
    }

    private static Rec register(Activity activity, String account, String password) {
        RegisterTask task = new RegisterTask(activity);
        task.setAccount(account);
        task.setPassword(password);
        return rec(task::execute);
    }

    private static Rec login(Activity activity, String account, String password) {
        LoginTask task = new LoginTask(activity);
        task.setAccount(account);
        task.setPassword(password);
        return rec(task::execute);
    }

    private static Rec orderStatus(String orderNo) {
        OrderStatusQuery query = new OrderStatusQuery();
        query.setOrderNo(orderNo);
        return rec(query::query);
    }

    private static Rec record() {
        ThirdRecordRequest record = new ThirdRecordRequest();
        record.roleId = "r1";
        return rec(record::post);
    }

    @Test
    public void mcRequestsGetTheirTwoAnswers() throws Exception {
        Activity activity = Flow.gameActivity();
        String account = "mc" + System.nanoTime();
        UserSession.getInstance().clear(); // no session, as after MCApi.loginout
        // Without a session, the sign-detail request is refused with 373.
        assertEquals("373 请先登录", got(rec(new SignDetailRequest()::post)));
        // Register answers 3 with the account name as text. Registering the same account again
        // gives 4, and logging in with a wrong password gives 2.
        assertEquals("3 " + account, got(register(activity, account, "pw1")));
        assertEquals("4 帐号已存在", got(register(activity, account, "pw1")));
        assertEquals("2 密码错误", got(login(activity, account, "bad")));
        assertEquals("what 1", got(login(activity, account, "pw1")));

        // PayTask answers with a PayResult entity, so its code is checked directly rather than
        // through got.
        assertEquals(1, ((PayResult) answer(rec(new PayTask(activity)::execute))).getCode());
        assertEquals("105 订单不存在", got(orderStatus("none")));
        String no = "MC" + System.nanoTime();
        // The same order number is stored first unpaid, then paid. The status query answers 105
        // and then 104, each time with the order number as text.
        for (boolean paid : new boolean[]{false, true}) { // only a test marks an order paid
            McPayRoutes.ORDERS.put(no, new JSONObject().put("order_no", no).put("paid", paid));
            assertEquals((paid ? "104 " : "105 ") + no, got(orderStatus(no)));
        }

        // The first sign-in of the day answers 296, and a second one is refused with 297. The
        // detail afterwards shows one day, ten points and today signed.
        assertEquals("296 签到成功，积分+10", got(rec(new SignRequest()::post)));
        assertEquals("297 今日已签到，请明天再来", got(rec(new SignRequest()::post)));
        SignItem item = (SignItem) answer(rec(new SignDetailRequest()::post));
        assertEquals("1 10 true", item.getSignDays() + " " + item.getPoints() + " " + item.isSignedToday());
        // The privacy info request answers with an entity under code 5, and the record request
        // answers 1.
        assertEquals("what 5;1 记录成功", got(rec(new PrivacyInfoRequest()::send), record()));

        PlatformServer.stop();
        try {
            // Once the shared network error text is removed, each MC request shows its offline
            // code: register 4, login 2, pay 341, order status 105, sign 297, sign detail 373,
            // privacy info 0, record 2.
            assertEquals("4;2;341;105;297;373;0;2", got(register(activity, account, "pw1"), login(activity, account, "pw1"), rec(new PayTask(activity)::execute),
                    orderStatus(no), rec(new SignRequest()::post), rec(new SignDetailRequest()::post), rec(new PrivacyInfoRequest()::send), record())
                    .replace(" 网络异常，请稍后再试", ""));
        } finally {
            PlatformServer.start();
        }
    }
}
