/*
 * A caller builds the fragment with newInstance, then calls request, which stores the listener and
 * attaches the fragment. Attaching runs onCreate, which asks the system for the stored
 * permissions. The answer arrives in onRequestPermissionsResult, which collects the denied ones,
 * calls the listener and detaches the fragment. The listener lives only in a field, so a fragment
 * recreated by the system has none and its result goes nowhere.
 */
package com.weldatra.paysdk.activity.fragments;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.weldatra.paysdk.callback.PermissionListener;

import java.util.ArrayList;

/**
 * 无界面的Fragment：加到Activity上后弹出系统权限申请，结果交给PermissionListener，然后移除自己
 */
public class PermissionFragment extends Fragment {
    /**
     * Results carrying any other request code are ignored.
     */
    private static final int REQUEST_CODE = 1024;
    private PermissionListener listener;

    public static PermissionFragment newInstance(ArrayList<String> permissions, boolean rationale) {
        PermissionFragment fragment = new PermissionFragment();
        // The permission list goes into the arguments bundle so onCreate and the result handler
        // can read it back.
        Bundle args = new Bundle();
        args.putStringArrayList("permissions", permissions);
        fragment.setArguments(args);
        return fragment;
    }

    //context须为Activity
    public void request(Context context, PermissionListener listener) {
        // The listener is set before the commit so it is in place when the result arrives.
        // commitAllowingStateLoss lets the attach proceed even after the activity has saved its
        // state.
        this.listener = listener;
        ((Activity) context).getFragmentManager().beginTransaction()
                .add(this, "PermissionFragment").commitAllowingStateLoss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Expects the fragment to come from newInstance, since the list is read from the
        // arguments.
        ArrayList<String> permissions = getArguments().getStringArrayList("permissions");
        requestPermissions(permissions.toArray(new String[0]), REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CODE) return;
        ArrayList<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            // A permission with no matching grant entry counts as denied; for example, two
            // permissions with one result deny the second.
            if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
            }
        }
        // 申请被打断时两个数组都为空，按拒绝处理
        boolean granted = permissions.length > 0 && denied.isEmpty();
        if (listener != null) {
            // On success the full requested list is passed, on failure only the denied ones. After
            // an interruption both arrays are empty, so the listener gets an empty list with
            // false.
            listener.onResult(granted ? getArguments().getStringArrayList("permissions") : denied, granted);
        }
        // Removes itself after reporting, so each instance serves one request.
        getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
    }
}
