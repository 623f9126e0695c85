/*
 * Singleton that answers user, app and channel questions from three sources: the current
 * UserSession, one SdkProperties instance created with the holder, and package metadata read
 * through SdkConfigLoader. getUserId reads the session on every call, so it follows login and
 * clear. Channel id and name prefer the metadata and fall back to the properties when that value
 * is empty or the SDK context is not set.
 */
package com.weldatra.paysdk.pay;

import android.content.Context;

import com.weldatra.open.MCApiFactory;
import com.weldatra.paysdk.config.meta.SdkConfigLoader;
import com.weldatra.paysdk.config.props.SdkProperties;
import com.weldatra.paysdk.utils.StringUtil;

//用户与应用、渠道信息：应用id取自mch.properties，渠道先取安装包里的meta，没有时取mch.properties
public class UserInfoHolder {
    private static UserInfoHolder instance;
    private final SdkProperties properties = new SdkProperties();

    private UserInfoHolder() {
    }

    public static UserInfoHolder getInstance() {
        if (instance == null) {
            instance = new UserInfoHolder();
        }
        return instance;
    }

    public String getUserId() {
        return UserSession.getInstance().userInfo.getUserId();
    }

    public String getKuaiShouAppName() {
        return properties.getKsAppName();
    }

    public String getKuaiShouAppId() {
        return properties.getKsAppId();
    }

    public String getDouYinAppId() {
        return properties.getDyAppId();
    }

    public boolean isKuaiShouChannel() {
        // Only the exact string "1" counts; null or any other value gives false.
        return "1".equals(properties.getKsStatus());
    }

    public String getChannelId() {
        String meta = channelMeta("promote_id");
        // A non-empty metadata value wins; when the lookup gives null or an empty value, the
        // mch.properties value is returned.
        return StringUtil.isEmpty(meta) ? properties.getPromoteId() : meta;
    }

    public String getChannelName() {
        String meta = channelMeta("promote_account");
        return StringUtil.isEmpty(meta) ? properties.getPromoteAccount() : meta;
    }

    private String channelMeta(String key) {
        Context context = MCApiFactory.getMCApi().getContext();
        // Returns null when MCApiFactory has no context yet, so the callers use the properties.
        return context == null ? null : SdkConfigLoader.getMeta(context, key);
    }
}
