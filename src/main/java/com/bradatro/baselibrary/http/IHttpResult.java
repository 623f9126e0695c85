/*
 * Single callback through which a request hands its HttpResultEntity to the caller.
 */
package com.bradatro.baselibrary.http;

import com.bradatro.baselibrary.http.entity.HttpResultEntity;

/**
 * 网络请求结果回调
 */
public interface IHttpResult {

    void noticeResult(HttpResultEntity entity);
}
