/*
 * Single callback that receives the outcome of a permission request.
 */
package com.weldatra.paysdk.callback;

import java.util.List;

//权限申请结果：全部授予时granted为true(permissions为申请的权限)，否则为false(permissions为被拒绝的权限)
public interface PermissionListener {
    void onResult(List<String> permissions, boolean granted);
}
