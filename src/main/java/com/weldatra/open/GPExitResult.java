/*
 * Carries the result of the exit dialog to an IGPExitObsv as a single code.
 */
package com.weldatra.open;

//退出弹窗结果：-2 确定退出，-1 取消
public class GPExitResult {
    public int mResultCode;

    public GPExitResult(int resultCode) {
        mResultCode = resultCode;
    }
}
