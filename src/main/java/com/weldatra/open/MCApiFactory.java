/*
 * Creates one shared MCApi lazily on first call and returns that same instance afterwards.
 */
package com.weldatra.open;

public class MCApiFactory {
    private static MCApi mcApi;

    public static MCApi getMCApi() {
        if (mcApi == null) {
            mcApi = new MCApi();
        }
        return mcApi;
    }
}
