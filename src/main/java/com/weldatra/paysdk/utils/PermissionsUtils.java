/*
 * Fluent helper for Android runtime permissions. with(context) makes a fresh instance, and
 * addPermissions() adds names to it. request() works out which of those are not granted. If none
 * are missing, the listener gets the whole list with true straight away; otherwise the whole list
 * goes to a PermissionFragment that asks the user. If nothing was added, request() falls back to
 * every permission declared in the app's manifest. Below Android M, every permission counts as
 * granted.
 */
package com.weldatra.paysdk.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.content.PermissionChecker;

import com.weldatra.paysdk.activity.fragments.PermissionFragment;
import com.weldatra.paysdk.callback.PermissionListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 动态权限申请工具类
 */
public final class PermissionsUtils {

    // 外部存储权限组 android.permission-group.STORAGE
    public static final String[] STORAGE_PERMISSIONS = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    //当前需要操作的权限，多次调用addPermissions添加的权限会累加
    private List<String> permissions = new ArrayList<>();
    //权限请求对象
    private final Context context;
    //权限申请说明
    private boolean rationale;

    /**
     * Private; instances come only from with().
     */
    private PermissionsUtils(final Context context) {
        this.context = context;
    }

    /**
     * Runtime permission prompts exist from API 23 (M) onward.
     */
    static boolean isRuntimePermissionSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /**
     * 申请工具类，activity对象
     *
     * @param context 上下文对象
     * @return 申请工具类
     */
    public static PermissionsUtils with(Context context) {
        // A new instance on each call, so permissions added for one request do not carry over into
        // the next.
        return new PermissionsUtils(context);
    }


    /**
     * 获取被拒绝的权限
     */
    private ArrayList<String> getDeniedPermissions(final Context context, final List<String> requestedPermissions) {
        // Returns null rather than an empty list below M. request() treats null and empty the
        // same, as "nothing denied".
        if (!isRuntimePermissionSupported()) {
            return null;
        }

        // Stays null when every permission is granted, so no list is allocated in that case.
        ArrayList<String> deniedPermissions = null;

        for (String permission : requestedPermissions) {

            if (!isPermissionGranted(permission)) {
                if (deniedPermissions == null) {
                    deniedPermissions = new ArrayList<>();
                }

                deniedPermissions.add(permission);
            }
        }

        return deniedPermissions;
    }


    /**
     * 添加权限
     *
     * @param permissions 权限
     */
    public PermissionsUtils addPermissions(final String... permissions) {
        // Duplicates are kept. For example, calling addPermissions(STORAGE_PERMISSIONS) twice
        // gives four entries.
        this.permissions.addAll(Arrays.asList(permissions));
        return this;
    }


    /**
     * 申请权限
     *
     * @param listener 结果回调
     */
    public void request(final PermissionListener listener) {

        if (permissions == null || permissions.size() == 0) {
            // For example, with nothing added, this asks for every permission the manifest
            // requests, or leaves null if the manifest lookup fails.
            permissions = getManifestPermissions(this.context);
        }

        if (permissions == null || permissions.size() == 0) {
            LogUtils.log("PermissionsUtils", "fun#request 请求的权限不能为空");
        }

        if (context == null) {
            LogUtils.log("PermissionsUtils", "fun#request activity为空");
            return;
        }
        if (listener == null) {
            LogUtils.log("PermissionsUtils", "fun#request 必须执行许可请求回调接口");
        }


        // Checked against this.context through isPermissionGranted(); the context argument is not
        // used inside.
        final ArrayList<String> deniedPermissions = getDeniedPermissions(context, permissions);

        //获取未申请的权限，如果不为空就请求授权
        if (deniedPermissions == null || deniedPermissions.size() == 0) {
            // The full requested list is passed, not only the granted ones, with the result true.
            listener.onResult(this.permissions, true);
            return;
        }

        // Only logs unregistered permissions; the request still goes ahead.
        this.checkManifestPermissions(context, permissions);

        //请求操作执行
        PermissionFragment.newInstance(new ArrayList<>(permissions), rationale).request(this.context, listener);

    }

    /**
     * 获取清单文件权限
     *
     * @param context 上下文
     * @return 清单文件权限
     */
    private List<String> getManifestPermissions(final Context context) {
        final PackageManager pm = context.getPackageManager();
        try {
            final PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(),
                    PackageManager.GET_PERMISSIONS);
            // When the manifest declares no permissions, requestedPermissions is null and
            // Arrays.asList throws. The catch below turns that into null, just like a failed
            // package lookup.
            return Arrays.asList(packageInfo.requestedPermissions);
        } catch (Exception e) {
            return null;
        }
    }


    /**
     * 检查清单文件权限
     *
     * @param context 上下文
     * @param permissions 权限组
     */
    private void checkManifestPermissions(final Context context, final List<String> permissions) {

        // An empty or failed manifest lookup logs once and skips the per-permission check.
        List<String> manifestPermissions = getManifestPermissions(context);

        if (manifestPermissions == null || manifestPermissions.size() == 0) {
            LogUtils.log("PermissionsUtils", "fun#checkPermissions 权限没有在清单文件注册");
            return;
        }

        // Logs once for each requested permission that is absent from the manifest.
        for (String permission : permissions) {
            if (manifestPermissions.contains(permission)) continue;
            LogUtils.log("PermissionsUtils", "fun#checkPermissions 权限没有在清单文件注册");
        }
    }

    /**
     * 返回权限检查结果
     *
     * @param permission 权限
     * @return true已经授予了权限
     */
    public boolean isPermissionGranted(final String permission) {
        // 如果系统版本不支持运行时权限申请，就默认授予了权限
        if (!isRuntimePermissionSupported()) {
            return true;
        }

        int permissionCheck;
        // For apps targeting below M, permissions are granted at install time but can be revoked
        // through app ops. PermissionChecker also consults app ops, while
        // Context.checkSelfPermission alone would still report them as granted.
        if (context.getApplicationInfo().targetSdkVersion < Build.VERSION_CODES.M) {
            permissionCheck = PermissionChecker.checkSelfPermission(context, permission);
        } else {
            permissionCheck = context.checkSelfPermission(permission);
        }

        // Both a plain denial and an app-op denial count as not granted.
        return permissionCheck != PackageManager.PERMISSION_DENIED &&
                permissionCheck != PermissionChecker.PERMISSION_DENIED_APP_OP;
    }

}
