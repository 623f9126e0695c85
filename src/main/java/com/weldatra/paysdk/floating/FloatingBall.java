/*
 * Adds and removes a small text button on an activity's decor view; tapping it opens
 * MCHUserCenterActivity. Both methods find the button by the same resource id, which lets show
 * skip duplicates and lets hide locate the view to remove. The ball belongs to a single activity's
 * window, so each activity that should show it needs its own show call.
 */
package com.weldatra.paysdk.floating;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.weldatra.paysdk.activity.MCHUserCenterActivity;
import com.weldatra.paysdk.utils.ResourceUtil;

//悬浮球：加在页面 decor view 上的一个小圆按钮，点击打开用户中心
public class FloatingBall {

    public static void show(final Activity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        int id = ResourceUtil.getId(activity, "mch_floating_ball");
        // A repeated show on the same window returns here, so a decor view holds at most one ball.
        if (decor.findViewById(id) != null) {
            return;
        }
        TextView ball = new TextView(activity);
        ball.setId(id);
        ball.setText("用户中心");
        ball.setTextSize(11);
        ball.setTextColor(Color.WHITE);
        ball.setGravity(Gravity.CENTER);
        ball.setBackgroundResource(ResourceUtil.getResourceId(activity, "drawable", "mch_floating_ball_bg"));
        ball.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.startActivity(new Intent(activity, MCHUserCenterActivity.class));
            }
        });
        // 56 dp converted to pixels for both width and height; at density 3.0 this gives 168 px.
        int size = (int) (56 * activity.getResources().getDisplayMetrics().density);
        // The decor view is a FrameLayout, so this gravity puts the ball at the start edge,
        // centered vertically, drawn above the content.
        decor.addView(ball, new FrameLayout.LayoutParams(size, size, Gravity.START | Gravity.CENTER_VERTICAL));
    }

    public static void hide(Activity activity) {
        View ball = activity.getWindow().getDecorView().findViewById(ResourceUtil.getId(activity, "mch_floating_ball"));
        // Does nothing when the ball was never shown or has already been removed.
        if (ball != null) {
            ((ViewGroup) ball.getParent()).removeView(ball);
        }
    }
}
