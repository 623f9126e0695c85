/*
 * Single-method callback that receives a Context in onEntryGmFunction.
 */
package com.weldatra.open;

import android.content.Context;

public interface IEntryGmFunctionCallback {
	void onEntryGmFunction(Context context);
}
