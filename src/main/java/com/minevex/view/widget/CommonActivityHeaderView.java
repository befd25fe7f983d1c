/*
 * Title bar that inflates a shared header layout on a dark gray background, with a title, a left
 * button and a right area that shows either an icon or a text. The left button finishes the
 * hosting Activity unless setLeftAreaClickListener replaces that, and the right-side setters
 * switch visibility so only one of icon or text shows.
 */
package com.minevex.view.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mitanor.coolplay.R;

public class CommonActivityHeaderView extends RelativeLayout {

    private TextView mTvTitle;
    private ImageView mIvLeft;
    private View mLayoutRight;
    private ImageView mIvRight;
    private TextView mTvRight;

    public CommonActivityHeaderView(Context context) {
        this(context, null);
    }

    public CommonActivityHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        // Inflates straight into this view, so the lookups below find the header's children.
        LayoutInflater.from(getContext()).inflate(R.layout.common_activity_header, this, true);
        setBackgroundColor(getResources().getColor(R.color.common_dark_gray));

        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mIvLeft = (ImageView) findViewById(R.id.iv_left);
        mIvLeft.setOnClickListener(new View.OnClickListener() { //默认左边按钮点击会关闭Activity
            @Override
            public void onClick(View v) {
                // This default needs the view's context to be an Activity; any other context fails
                // the cast on tap.
                Activity activity = (Activity) getContext();
                activity.finish();
            }
        });

        mLayoutRight = findViewById(R.id.layout_right);
        mIvRight = (ImageView) findViewById(R.id.iv_right);
        mTvRight = (TextView) findViewById(R.id.tv_right);
    }

    public void setTitle(int resId) {
        mTvTitle.setText(resId);
    }

    public void setTitle(String title) {
        mTvTitle.setText(title);
    }

    public void setLeftIcon(int resId) {
        mIvLeft.setImageResource(resId);
        // A custom left icon replaces the text label, which is removed with GONE.
        findViewById(R.id.tv_left).setVisibility(View.GONE);
    }

    public void setLeftAreaClickListener(OnClickListener listener) {
        mIvLeft.setOnClickListener(listener);
    }

    public void setRightIcon(int resId) {
        mIvRight.setVisibility(View.VISIBLE);
        mIvRight.setImageResource(resId);
        mTvRight.setVisibility(View.GONE);
    }

    public void hideLeftIcon() {
        mIvLeft.setVisibility(View.INVISIBLE);
        // INVISIBLE keeps the space these views take in the layout, unlike the GONE used by the
        // right-side setters.
        findViewById(R.id.tv_left).setVisibility(View.INVISIBLE);
    }

    public void setRightText(int resId) {
        mTvRight.setVisibility(View.VISIBLE);
        mTvRight.setText(resId);
        mIvRight.setVisibility(View.GONE);
    }

    public void setRightEmpty() {
        mTvRight.setVisibility(View.GONE);
        mIvRight.setVisibility(View.GONE);
    }

    public void setRightAreaClickListener(OnClickListener listener) {
        // The listener goes on the right container, not on the icon or text view.
        mLayoutRight.setOnClickListener(listener);
    }
}
