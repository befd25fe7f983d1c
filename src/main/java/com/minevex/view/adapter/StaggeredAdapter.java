/*
 * Feeds a list of blog cards from a LinkedList that callers fill with addItemLast or addItemTop
 * and empty with clear. None of these call notifyDataSetChanged, so the caller must do it after
 * changing the data. getView reuses rows through a ViewHolder stored in the view tag. It sizes the
 * cover image height from the picture's width and height, binds text and images through the shared
 * ImageLoader, and on tap logs an analytics event chosen by isCollect before opening the blog page
 * through UIHelper.blogH5.
 */
package com.minevex.view.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.minevex.gloable.CornApplication;
import com.minevex.gloable.UMtag;
import com.minevex.module.domain.BlogItem;
import com.minevex.util.CalcUtil;
import com.minevex.util.UIHelper;
import com.mitanor.coolplay.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.orhanobut.logger.Logger;
import com.umeng.analytics.MobclickAgent;

import java.util.LinkedList;
import java.util.List;

/**
 * 功能说明：图片适配器
 */

public class StaggeredAdapter extends BaseAdapter {

    private LinkedList<BlogItem> mInfos;
    /**
     * One holder field is shared by all getView calls and reassigned on each one.
     */
    private ViewHolder holder;
    private float scale;
    private int tempW;
    Activity context;
    private boolean isCollect;
    /**
     * Filled once in the constructor with the display size; widthPixels drives the image scaling
     * and density drives the fallback height.
     */
    private DisplayMetrics metric;
    float density;

    

    public StaggeredAdapter(Context context,boolean isCollect) {
        mInfos = new LinkedList<BlogItem>();
        this.isCollect = isCollect;
        this.context = (Activity) context ;
        metric = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metric);
        density = metric.density;
    }
    
    
    /**
     * Returns the item at position and throws IndexOutOfBoundsException when the position is out
     * of range.
     */
    public BlogItem getPosition(int position){
    	return mInfos!=null?mInfos.get(position):null;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final BlogItem blog = mInfos.get(position);
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_blog_list, null);
            holder = new ViewHolder();
            holder.fl_blog_item_root = (FrameLayout) convertView.findViewById(R.id.fl_blog_item_root);
            holder.iv_blog_item = (ImageView) convertView.findViewById(R.id.iv_blog_item);
            holder.iv_blog_item_bg = (ImageView) convertView.findViewById(R.id.iv_blog_item_bg);
            holder.iv_blog_author = (ImageView) convertView.findViewById(R.id.iv_blog_author);
            holder.iv_item_bolg_like = (ImageView) convertView.findViewById(R.id.iv_item_bolg_like);
            holder.tv_blog_item_desc = (TextView) convertView.findViewById(R.id.tv_blog_item_desc);
            holder.tv_blog_item_author_name = (TextView) convertView.findViewById(R.id.tv_blog_item_author_name);
            holder.tv_blog_item_category = (TextView) convertView.findViewById(R.id.tv_blog_item_category);
            holder.tv_blog_browse_number = (TextView) convertView.findViewById(R.id.tv_blog_browse_number);
            holder.tv_blog_comment_count = (TextView) convertView.findViewById(R.id.tv_blog_comment_count);
            holder.tv_item_blog_like_count = (TextView) convertView.findViewById(R.id.tv_item_blog_like_count);
            convertView.setTag(holder);
        }
        // Runs for new and recycled rows alike, so holder always matches the convertView being
        // bound.
        holder = (ViewHolder) convertView.getTag();
        // picWH is read as {width, height} for blog.listImage; a null result selects the
        // fixed-height branch below.
        float[] picWH = CalcUtil.getPicWH(blog.listImage);
        if (picWH != null) {
        	float picW = picWH[0];
        	float picH = picWH[1];
        	if (metric != null) {
        		int temp = metric.widthPixels/2;
        		// The shown height equals picH * (widthPixels/2) * 1.107 / picW. For example, with
        		// widthPixels 1080 (temp 540), picW 1200 and picH 900, scale ≈ 2.007 and showH ≈
        		// 448 px.
        		scale =  picW/ temp/1.107f;
        	}else {
        		scale = picW/488f;
			}
        	float showH = picH/scale;
        	Logger.d("showH" + showH);
            	// The image and its background get the same height so the background layer lines
            	// up with the picture.
            	holder.iv_blog_item.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, (int)showH));
            	holder.iv_blog_item_bg.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, (int)showH));
		}else {
        	// The fallback height is 163dp × 1.47 ≈ 239.6dp, which is about 479 px at density 2.
        	float showH = 163f*density*1.47f;
        	holder.iv_blog_item.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, (int)showH));
        	holder.iv_blog_item_bg.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, (int)showH));
		}

        // Posting defers the read until after layout, when the frame's measured size is known; the
        // result is only logged.
        holder.fl_blog_item_root.post(new Runnable() {
			
			@Override
			public void run() {
				int height = holder.fl_blog_item_root.getHeight();
				int width = holder.fl_blog_item_root.getWidth();
				Log.d("TRT","H:"+height);
				Log.d("TRT","W:"+width);
			}
		});
        ImageLoader.getInstance().displayImage(blog.listImage, holder.iv_blog_item, CornApplication.options);
        ImageLoader.getInstance().displayImage(blog.authorAvatar, holder.iv_blog_author, CornApplication.options);
        holder.tv_blog_item_desc.setText(blog.title);
        holder.tv_blog_item_author_name.setText(blog.authorName);
        holder.tv_blog_item_category.setText(blog.categoryName);
        holder.tv_blog_browse_number.setText(blog.browseTimes+"人浏览");
        // Both branches set an icon, so a recycled row never keeps the previous item's like state.
        if (blog.liked ) {
        	holder.iv_item_bolg_like.setImageResource(R.drawable.like_my_icon);
		}else {
			holder.iv_item_bolg_like.setImageResource(R.drawable.like_icon_gray);
		}
        holder.tv_blog_comment_count.setText(String.valueOf(blog.commentCount));
        holder.tv_item_blog_like_count.setText(String.valueOf(blog.likeCount));
        convertView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				// The item is fetched again by position at click time, so it reflects the list
				// contents when the tap happens.
				BlogItem blogItem = mInfos.get(position);
				if (isCollect) {
					// The event name depends on whether the adapter was built for the collection
					// screen.
					MobclickAgent.onEvent(context, UMtag.collect_blog);
				}else{
					MobclickAgent.onEvent(context, UMtag.discovery_blog_pager);
				}
				if (blogItem != null) {
					UIHelper.blogH5(context, blogItem.blogId, blogItem.title, blogItem.introduction, blogItem.listImage, blogItem.commentCount, blogItem.likeCount);
				}
			}
		});
        return convertView;
    }

    class ViewHolder {
        FrameLayout fl_blog_item_root;
        ImageView iv_blog_cover;
        ImageView iv_blog_item;
        ImageView iv_blog_author;
        ImageView iv_blog_item_bg;
        ImageView iv_item_bolg_like;
        TextView  tv_blog_item_desc;
        TextView  tv_blog_item_author_name;
        TextView  tv_blog_item_category;
        TextView  tv_blog_browse_number;
        TextView  tv_blog_comment_count;
        TextView  tv_item_blog_like_count;
    }

    @Override
    public int getCount() {
        return mInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return mInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    public void addItemLast(List<BlogItem> datas) {
        // New items go after the existing ones, in their given order.
        mInfos.addAll(datas);
    }

    public void addItemTop(List<BlogItem> datas) {
        for (BlogItem info : datas) {
            // Each item is prepended in turn, which reverses the batch: adding [a, b, c] leaves c,
            // b, a at the top.
            mInfos.addFirst(info);
        }
    }

    public void clear() {
        mInfos.clear();
    }
}
