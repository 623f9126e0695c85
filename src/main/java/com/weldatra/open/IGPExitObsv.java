/*
 * Callback that receives the exit dialog's result.
 */
package com.weldatra.open;

public interface IGPExitObsv {
    void onExitFinish(GPExitResult exitResult);
}
