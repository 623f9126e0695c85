/*
 * Immutable holder for one string, set once in the constructor.
 */
package com.weldatra.paysdk.config.meta;

//安装包里携带的渠道meta(META-INF/mchmeta.json的内容)
public class MetaConfig {
    private final String value;

    public MetaConfig(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
