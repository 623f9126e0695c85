/*
 * Single-method callback reporting as a string whether a role upload finished.
 */
package com.weldatra.open;

public interface UploadRoleCallBack {
    //"1"上传成功，其他失败
    void onUploadComplete(String result);
}
