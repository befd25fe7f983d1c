/*
 * Fills a venue page's comment block. After construction with the two presenters and the venue id,
 * manage must be called with the context and the block's root view. That call registers this
 * object with both presenters, looks up the child views, wires the clicks and asks for the latest
 * comments of type SHOP. The presenter answers through showLeast, which inflates one row per
 * comment into the comment container. initCommentCount and showLikeResult rely on the views and
 * context that manage sets. A static helper sizes a ListView to fit its rows.
 */
package com.minevex.view.manager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.minevex.gloable.CornApplication;
import com.minevex.module.domain.Comment;
import com.minevex.module.presenter.LikePresenter;
import com.minevex.module.presenter.NewsPresenter;
import com.minevex.util.StringUtils;
import com.minevex.util.ToastUtil;
import com.minevex.util.UIHelper;
import com.minevex.view.ICommentLeastView;
import com.minevex.view.ILikeView;
import com.minevex.view.viewimpl.INewsView;
import com.mitanor.coolplay.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class VenueCommentManager implements ICommentLeastView,INewsView,ILikeView{

	Context context;
	NewsPresenter presenter;
	LikePresenter likePresenter;
	int venueId;
	List<Comment> list = new ArrayList<Comment>();
	int commentCount;
	View root;

	/**
	 * Only stores the collaborators; context and root stay null until manage is called.
	 */
	public VenueCommentManager(NewsPresenter presenter,LikePresenter likePresenter,int venueId) {
		this.likePresenter = likePresenter;
		this.presenter = presenter;
		this.venueId = venueId;
	}
	
	/**
	 * Must run before any presenter callback reaches this object. init has to come before bind,
	 * because bind attaches listeners to the views that init finds.
	 */
	public void manage(Context context, View root) {
		this.root = root;
		this.context = context;
		init();
		bind();
	}
	
	RelativeLayout rlCommentMore ;
	private LinearLayout llCommentLayoutt;
	TextView tvCommentBottom;


	private void init() {
		// Registers this object as the view of both presenters, so their results come back to its
		// view methods.
		presenter.init(this, null);
		likePresenter.init(this, null);
		rlCommentMore = (RelativeLayout) root.findViewById(R.id.rl_comment_more);
		llCommentLayoutt = (LinearLayout) root.findViewById(R.id.ll_comment_layout);
		tvCommentBottom = (TextView) root.findViewById(R.id.tv_comment_bottom);
	}
	
	private void bind() {
		// Both the container and the "more" row open the full comment page for this venue with
		// type SHOP.
		llCommentLayoutt.setOnClickListener(v -> {
            //查看全部评论
            UIHelper.commentPage(context, venueId, "SHOP");
        });

		rlCommentMore.setOnClickListener(v -> {
            //查看全部评论
            UIHelper.commentPage(context, venueId, "SHOP");
        });
		
		// Requested last, so every view is already found before any result arrives.
		presenter.loadLeast(this,"SHOP",venueId, "评论加载失败");
	}

	
	@Override
	public void showLeast(List<Comment> list) {
		//加入评论列表
		if (list != null && list.size() > 0) {
			root.setVisibility(View.VISIBLE);
			for (Comment comment : list) {
				View cell = View.inflate(context, R.layout.item_comment_list, null);
				TextView tvAuthor = (TextView) cell.findViewById(R.id.tv_comment_author);
				ImageView ivNewsImg = (ImageView) cell.findViewById(R.id.iv_news_img);
				ImageView ivCommentLike = (ImageView) cell.findViewById(R.id.iv_comment_like);
				TextView tvCommentUpdateDate = (TextView) cell.findViewById(R.id.tv_comment_update_date);
				TextView tvNewsOrginalContent = (TextView) cell.findViewById(R.id.tv_news_orginal_content);
				TextView tvCommentCount = (TextView) cell.findViewById(R.id.tv_comment_count);
				TextView tvNewsOldContent = (TextView) cell.findViewById(R.id.tv_news_old_content);
				ImageLoader.getInstance().displayImage(comment.userAvatar, ivNewsImg, CornApplication.options);
				tvAuthor.setText(comment.userNickname);
				tvCommentUpdateDate.setText(comment.createDate);
				tvNewsOrginalContent.setText(comment.content);
				
				if (comment.liked) {
					ivCommentLike.setImageResource(R.drawable.like_my_icon);
				} else {
					ivCommentLike.setImageResource(R.drawable.like_icon_gray);
				}
				// A zero or negative count hides the number with INVISIBLE, which keeps its space
				// so the row layout does not shift.
				if (comment.likeCount > 0) {
					tvCommentCount.setVisibility(View.VISIBLE);
					tvCommentCount.setText(String.valueOf(comment.likeCount));
				} else {
					tvCommentCount.setVisibility(View.INVISIBLE);				
				}
				// The literal text "null" is treated like an empty quote. Otherwise the quoted
				// reply shows as nickname:content, e.g. nick:hello.
				if (StringUtils.isEmpty(comment.replyOriginContent) || "null".equals(comment.replyOriginContent)) {
					tvNewsOldContent.setVisibility(View.GONE);
				} else {
					tvNewsOldContent.setVisibility(View.VISIBLE);
					tvNewsOldContent.setText(comment.replyUserNickname + ":" + comment.replyOriginContent);
				}
				llCommentLayoutt.addView(cell);
			}
		}
	
	}

	
	@Override
	public Context getViewContext() {
		return context;
	}
	
	/**
	 * Takes the count as a string and appends it in parentheses to the label, e.g. "5" gives the
	 * label followed by (5). It needs manage first, since tvCommentBottom is found there.
	 */
	public void initCommentCount(String commentCount) {
		tvCommentBottom.setText("查询全部评论" + "("+commentCount+")");
	}

	@Override
	public void showLikeResult(boolean result) {
		// A false result shows nothing.
		if (result) {
			ToastUtil.buildToastNoIcon(context, "操作成功");
		}
	}
	
	
	/**
	 * Empty implementations of interface callbacks; this class acts only on the latest-comments
	 * and like results.
	 */
	@Override
	public void showNews(List<Comment> list) {}
	@Override
	public void addCommentFinish(boolean result) {}

	@SuppressLint("NewApi")
	public static void setListViewHeightBasedOnChildren(ListView listView, int size) {   
        if(listView == null) return;     
  
        ListAdapter listAdapter = listView.getAdapter();   
        
        if (listAdapter == null || listAdapter.getCount()==0) return;
          
        int totalHeight = 0;   
        for (int i = 0; i < size; i++) {
            View listItem = listAdapter.getView(i, null, listView);   
            // A null row returns before the layout params change, leaving the old height.
            if (listItem == null) return;
            
            // Both specs 0 mean UNSPECIFIED, so each row is measured at its own preferred size
            // rather than against the list's width.
            listItem.measure(0, 0);        
            totalHeight += listItem.getMeasuredHeight();    
            totalHeight+=listView.getDividerHeight();
        }   
  
        ViewGroup.LayoutParams params = listView.getLayoutParams();   
        params.height = totalHeight;
        listView.setLayoutParams(params);   
    } 
}
