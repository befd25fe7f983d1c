/*
 * Coach selection screen with two lists, free and paid, each row a CoachChooseView built by
 * addItem from fixed sample data. Each row is given this activity as its OnGetCoachListener, and
 * OnCoachResult stores the reported string in mCoach. The back icon sends mCoach to
 * ReserveActivity and closes this screen, while the system back key only closes it. onResume and
 * onPause report to Umeng analytics.
 */
package com.mitanor.coolplay.main.venue;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.minevex.view.viewimpl.activity.ReserveActivity;
import com.mitanor.coolplay.R;
import com.mitanor.coolplay.main.BaseActivity;
import com.umeng.analytics.MobclickAgent;

public class ChooseCoachActivity extends BaseActivity implements CoachChooseView.OnGetCoachListener {
    private LinearLayout mFreeLiner;
    private LinearLayout mLiner;
    private ImageView mBack;
    private TextView mTitle;
    /**
     * Last value from OnCoachResult; null until a row reports one.
     */
    private String mCoach;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_coach);
        initView();
    }

    private void initView() {
        mTitle = (TextView)findViewById(R.id.tv_title);
        mTitle.setText("选择教练");
        mBack = (ImageView)findViewById(R.id.iv_back);
        mBack.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("coach", mCoach);
                Intent mintent = new Intent(getApplicationContext(), ReserveActivity.class);
                mintent.putExtra("ticketPrice", "0");
                // The putExtras call below adds the bundle's "coach" key after this, replacing "0"
                // with mCoach (possibly null); changing the order changes what ReserveActivity
                // receives.
                mintent.putExtra("coach", "0");
                mintent.putExtras(bundle);
                startActivity(mintent);
                // Closes this screen after starting ReserveActivity, so it is not left behind on
                // the back stack.
                finish();
            }
        });
        mFreeLiner = (LinearLayout)findViewById(R.id.lin_freecoach);
        // Free coaches pass type true, which gives the light row style; the paid rows below pass
        // false for the dark style.
        addItem(mFreeLiner, "强子", true, "21", "免费", true);

        addItem(mFreeLiner, "艳子", false, "33", "免费", true);
        mLiner = (LinearLayout)findViewById(R.id.lin_coach);
        addItem(mLiner, "曹哥", false, "29", "￥20元/小时", false);
        addItem(mLiner, "捷哥", false, "25", "￥20元/小时", false);
        addItem(mLiner, "虎哥", false, "39", "￥30元/小时", false);
        addItem(mLiner, "娘娘", false, "48", "￥40元/小时", false);
    }

    /**
     * isMan picks the sex icon, old and isfree are shown as text, and type is passed on to
     * CoachChooseView.setData to choose the colours.
     */
    private void addItem(LinearLayout layout, String name, boolean isMan, String old,
            String isfree, boolean type) {
        CoachChooseView mHomeView = new CoachChooseView(ChooseCoachActivity.this);
        // Registers this activity as the row's listener, which is why the class implements
        // OnGetCoachListener.
        mHomeView.setTextContent(ChooseCoachActivity.this);
        Resources mResources = getResources();
        Drawable icon = mResources.getDrawable(R.drawable.venue_avatar);
        Drawable sex;
        if (isMan) {
            sex = mResources.getDrawable(R.drawable.coach_sex_man);
        } else {
            sex = mResources.getDrawable(R.drawable.coach_sex_woman);
        }

        mHomeView.setData(icon, name, sex, old, isfree, type);
        // Rows are appended, so they appear in the order addItem is called.
        layout.addView(mHomeView);
    }

    @Override
    public void OnCoachResult(String content) {
        mCoach = content;
    }

    /**
     * 按下返回键时关闭当前页面
     */
    @Override
    public void onBackPressed() {
        // Unlike the back icon, this closes the screen without starting ReserveActivity.
        finish();
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Umeng session tracking needs onResume and onPause to be called as a pair.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
