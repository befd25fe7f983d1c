/*
 * A card for one sports journal entry that inflates its layout into itself, shows the image, title
 * and author handed to setData, and opens the journal detail screen when tapped. setData also
 * stores the entry id that onClick later sends, so it must be called before a tap for the right
 * entry to open.
 */
package com.mitanor.coolplay.main.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mitanor.coolplay.R;
import com.minevex.gloable.CornApplication;
import com.mitanor.coolplay.main.journal.SportJournalDetailActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * @info : 热门运动志的view
 */

public class BlogView extends FrameLayout implements View.OnClickListener {
    private TextView mTvName;
    private RelativeLayout mSuspendRe;
    private ImageView mSceneShow;
    private TextView mTitle;
    private TextView mAuthor;
    private boolean isClick;
    private int id;

    public BlogView(Context context) {
        super(context);
        initView();
    }

    /**
     * This constructor inflates the layout, so a BlogView made from XML has its child
     * views and click listener set before setData is called.
     */
    public BlogView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * Registers itself as the click listener for the whole card. Inflating with attachToRoot true
     * adds the layout's children to this FrameLayout, so the lookups below search them.
     */
    private void initView() {
        setOnClickListener(this);
        isClick = false;
        View view = LayoutInflater.from(getContext())
                .inflate(R.layout.view_sports_show, this, true);
        mSuspendRe = (RelativeLayout) view.findViewById(R.id.rl_suspend);
        mTitle = (TextView) view.findViewById(R.id.tv_title);
        mAuthor = (TextView) view.findViewById(R.id.tv_author);
        mSceneShow = (ImageView) view.findViewById(R.id.iv_scene_show);
        mTvName = (TextView) view.findViewById(R.id.tv_name);
    }

    //设置数据
   public void setData(String title, String author, String url, boolean isCollect,int sportsId) {
        // The image is loaded by the shared ImageLoader with the application-wide display options,
        // while title and author are set directly on their text views.
        ImageLoader.getInstance().displayImage(url, mSceneShow, CornApplication.options);
        mTitle.setText(title);
        mAuthor.setText(author);
        this.id=sportsId;
    }

    @Override
    public void onClick(View v) {
        // The activity is started from the clicked view's context; the id goes under the key
        // shopId with type 2, and it is 0 if setData never ran.
        Context context=v.getContext();
        Bundle budle=new Bundle();
        budle.putInt("shopId",id);
        budle.putInt("type",2);
        Intent intent=new Intent(context,SportJournalDetailActivity.class);
        intent.putExtras(budle);
        context.startActivity(intent);
    }

}
