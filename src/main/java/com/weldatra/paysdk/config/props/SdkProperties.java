/*
 * Loads the classpath resource /META-INF/mch.properties once, in the constructor, into a string.
 * Each getter then parses that whole string as a JSON object, on every call. Despite the
 * .properties name, the content must be JSON. A missing or unreadable resource leaves the content
 * empty, and every getter then returns "", except the promote account and promote id, which fall
 * back to fixed defaults.
 */
package com.weldatra.paysdk.config.props;

import com.weldatra.paysdk.utils.LogUtils;
import com.weldatra.paysdk.utils.StringUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * desc   : mch.properties 配置文件读取
 */
public class SdkProperties {

    // 文件内容
    private String content;

    public SdkProperties() {
        content = readProperties();
    }

    // 读取properties配置
    private String readProperties() {
        InputStream is = null;
        String data = "";
        StringBuilder sb = new StringBuilder();
        try {
            is = getClass().getResourceAsStream("/META-INF/mch.properties");
            // A missing resource gives a null stream, which makes this constructor throw; the
            // catch below absorbs it, so the result stays "".
            BufferedReader bs = new BufferedReader(new InputStreamReader(is));
            String line = null;
            while ((line = bs.readLine()) != null) {
                // readLine strips line endings; putting "\n" back keeps the lines apart, and JSON
                // treats it as whitespace.
                sb.append(line + "\n");
            }
            // Assigned only after the whole stream is read, so a failure partway through returns
            // "" rather than partial text.
            data = sb.toString();
        } catch (Exception e) {
        } finally {
            if (null != is) {
                try {
                    is.close();
                } catch (IOException e) {
                }
            }
        }
        return data;
    }

    /**
     * 获取SDK服务器地址
     *
     * @return sdk_url
     */
    public String getSdkUrl() {
        return getValue("sdk_url");
    }

    /**
     * 获取ksappid配置
     *
     * @return ksappid
     */
    public String getKsAppId() {
        return getValue("ksappid");
    }

    /**
     * 获取ksappname配置
     *
     * @return ksappname
     */
    public String getKsAppName() {
        return getValue("ksappname");
    }

    /**
     * 获取业务ID
     *
     * @return 业务ID
     */
    public String getBusinessId() {
        return getValue("businessid");
    }

    /**
     * 获取dyappid配置
     *
     * @return dyappid
     */
    public String getDyAppId() {
        return getValue("dyappid");
    }

    /**
     * 获取dyclientkey配置
     *
     * @return dyclientkey
     */
    public String getDyClientKey() {
        return getValue("dyclientkey");
    }

    /**
     * 获取ksstatus配置
     *
     * @return ksstatus
     */
    public String getKsStatus() {
        return getValue("ksstatus");
    }

    /**
     * 获取推广账号
     *
     * @return 推广账号，为空时返回"自然注册"
     */
    public String getPromoteAccount() {
        String account = getValue("promote_account");
        return StringUtil.isEmpty(account) ? "自然注册" : account;
    }

    /**
     * 推广id
     *
     * @return 推广id，为空时返回"0"
     */
    public String getPromoteId() {
        String promoteId = getValue("promote_id");
        return StringUtil.isEmpty(promoteId) ? "0" : promoteId;
    }

    /**
     * Parses a fresh JSONObject on every call, with no caching. An absent key makes getString
     * throw JSONException, and malformed content does the same in the constructor. Both are
     * swallowed, so the caller gets "", for example getValue("ksappid") on content
     * {"sdk_url":"x"}.
     */
    private String getValue(String key) {
        if (StringUtil.isEmpty(content)) return "";
        String value = "";
        try {
            JSONObject obj = new JSONObject(content);
            value = obj.getString(key);
            LogUtils.debug("FileUtil", key + ":" + value);
        } catch (JSONException e) {
        }
        return value;
    }
}
