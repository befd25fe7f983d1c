/*
 * Collapses a description TextView to three lines and animates it open or shut when the toggle row
 * is tapped. A one-time pre-draw pass records the full line count and hides the toggle when the
 * text already fits. Each tap then starts a worker thread that steps the line limit by one line
 * every 25 ms through a main-thread Handler. isExpand and the text's clickability change only
 * after the last step, back on the UI thread.
 */
package com.minevex.view.manager;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mitanor.coolplay.R;

public class ExpandTVManager implements View.OnClickListener {
    private TextView tv_desc_content;
    private TextView tv_desc_switch;
    private ImageView iv_desc_switch;
    private LinearLayout ll_desc_switch;
    private static final int Min = 3;//收缩的时候最小的行数
    /**
     * Delay in milliseconds between two line steps of the animation.
     */
    private static final int TIME = 25;

    private Activity activity;
    private View root;
    /**
     * Full line count of the text, measured before the Min clamp; it bounds both animations.
     */
    private int maxLines;

    public boolean isExpand;

    private boolean hasMesure = false;
    private Thread thread;

    public String TAG = "Test";

    public ExpandTVManager(View root,Activity activity) {
        this.root = root;
        this.activity = activity;
    }

    public void manager() {
        initView();
    }

    private void initView() {
        tv_desc_content = (TextView) root.findViewById(R.id.tv_desc_content);
        tv_desc_switch = (TextView) root.findViewById(R.id.tv_desc_switch);
        iv_desc_switch = (ImageView) root.findViewById(R.id.iv_desc_switch);
        ll_desc_switch = (LinearLayout) root.findViewById(R.id.ll_desc_switch);
        ll_desc_switch.setOnClickListener(this);
        //改变行间距
        tv_desc_content.setLineSpacing(10f, 1.0f);
        ViewTreeObserver vto = tv_desc_content.getViewTreeObserver();
        vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Measured only once, on the first draw pass, when real layout exists. Texts of up
                // to 3 lines hide the toggle, since they fit in the collapsed view. Returning true
                // lets this frame draw.
                if (!hasMesure) {
                    maxLines = tv_desc_content.getLineCount();
                    if (maxLines < 4) {
                        ll_desc_switch.setVisibility(View.GONE);
                    } else {
                        ll_desc_switch.setVisibility(View.VISIBLE);
                    }
                    // The clamp comes after measuring so that getLineCount above sees the
                    // unclamped text.
                    tv_desc_content.setMaxLines(Min);
                    hasMesure = true;
                }
                return true;
            }
        });
    }


    @Override
    public void onClick(View v) {
        // isExpand reflects the last finished animation, while the icon and label change at once.
        if (isExpand) {
        /*
        * 如果是展开的，需要收起
        */
            close();
            iv_desc_switch.setRotation(0f);
            tv_desc_switch.setText("显示更多");
        } else {
        /*
        *收起状态，需要展开
        */
            open();
            iv_desc_switch.setRotation(180f);
            tv_desc_switch.setText("收起更多");
        }
    }
    private void close() {

        tv_desc_content.setClickable(false);
            // The Handler is created from onClick on the main thread, so setMaxLines runs there
            // while the worker only sends line counts as message codes.
            Handler handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    int result = msg.what;
                    tv_desc_content.setMaxLines(result);
                    tv_desc_content.postInvalidate();
                }
            };
        if (thread != null) {
            handler.removeCallbacks(thread);
        }
        thread = new Thread() {
                @Override
                public void run() {
                    //这里就可以实现平滑收起
                    for (int i = maxLines; i >= Min; i--) {
                        Message msg = new Message();
                        msg.what = i;
                        handler.sendMessage(msg);
                        //这里控制动画的时间
                        try {
                            Thread.sleep(TIME);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    // State flips on the UI thread after the loop, since the worker thread must
                    // not touch views.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                                tv_desc_content.setClickable(true);
                                isExpand = false;

                        }
                    });


                    super.run();
                }
            };
            thread.start();
    }

    private void open() {

            tv_desc_content.setClickable(false);


            Handler handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    int result = msg.what;
                    tv_desc_content.setMaxLines(result);
                    tv_desc_content.postInvalidate();
                }
            };
        if (thread != null) {
            handler.removeCallbacks(thread);
        }
        thread = new Thread() {
                @Override
                public void run() {
                    //这里就可以实现平滑开展
                    for (int i = Min; i <= maxLines; i++) {
                        Message msg = new Message();
                        // Sends i + 1, so with maxLines 10 the limit goes 4 through 11, one past
                        // the measured count, which still shows the whole text.
                        msg.what = i + 1;
                        handler.sendMessage(msg);
                        try {
                            Thread.sleep(TIME);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }



                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                                tv_desc_content.setClickable(true);
                                isExpand = true;

                        }
                    });



                    super.run();
                }
            };
            thread.start();
    }
}
