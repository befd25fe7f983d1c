/*
 * Date and time-slot picker screen: a CalendarView is created in code and added to a container,
 * and a cyclic WheelView lists seven two-hour slots with a price each. The button only makes the
 * mLinerTime container visible. This class does not pass the chosen date or slot anywhere.
 * onResume and onPause report to Umeng analytics.
 */
package com.mitanor.coolplay.main.venue;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CalendarView;
import android.widget.LinearLayout;

import com.mitanor.coolplay.R;
import com.mitanor.coolplay.main.BaseActivity;
import com.minevex.view.widget.CommonActivityHeaderView;
import com.minevex.view.widget.whellview.ArrayWheelAdapter;
import com.minevex.view.widget.whellview.NumericWheelAdapter;
import com.minevex.view.widget.whellview.OnWheelChangedListener;
import com.minevex.view.widget.whellview.WheelView;
import com.umeng.analytics.MobclickAgent;

public class ChooseDateActivity extends BaseActivity implements View.OnClickListener {

    private CommonActivityHeaderView mHeaderView;
    private LinearLayout mLiner;
    private Button mBtChooseTime;
    private LinearLayout mLinerTime;
    private WheelView mDataView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rili);
        // initData looks up the wheel with findViewById, so it must run after setContentView.
        initData();
        mHeaderView = (CommonActivityHeaderView)findViewById(R.id.header);
        mLiner = (LinearLayout)findViewById(R.id.liner_calendar);
        // The calendar is built in code and added to liner_calendar rather than declared in the
        // layout.
        CalendarView calendar = new CalendarView(this);
        mLiner.addView(calendar);
        mHeaderView.setTitle("选择日期");
        mBtChooseTime = (Button)findViewById(R.id.bt_choose_date);
        mBtChooseTime.setOnClickListener(this);
        mLinerTime = (LinearLayout)findViewById(R.id.liner);
    }

    private void initData() {
        mDataView = (WheelView)findViewById(R.id.wheel_data);
        // Each entry is shown as one line: slot, padding spaces, then price.
        String[] str = {"10:00——12:00                       120",
                "12:00——14:00                       140", "14:00——16:00                       160",
                "16:00——18:00                       180", "18:00——20:00                       200",
                "20:00——22:00                       220", "22:00——24:00                       240"};
        NumericWheelAdapter numericWheelAdapter = new NumericWheelAdapter(1, 12);
        ArrayWheelAdapter<String> adapter = new ArrayWheelAdapter<String>(str, str.length);
        mDataView.setAdapter(adapter);
        // TEXT_SIZE is assigned as a field through the instance, not through a setter.
        mDataView.TEXT_SIZE = 50;
        // Cyclic, so scrolling past the last slot (22:00–24:00) wraps back to the first.
        mDataView.setCyclic(true);
        // Index 1 starts the wheel on "12:00——14:00".
        mDataView.setCurrentItem(1);
        mDataView.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_choose_date:
                // Nothing in this class hides the container again.
                mLinerTime.setVisibility(View.VISIBLE);
                break;

            default:
                break;
        }
    }
    /**
     * 按下返回键时关闭当前页面
     */
    @Override
    public void onBackPressed() {
        // Closes the screen without returning any selection.
        finish();
    }
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

}
