/*
 * Binds VideoDetail entries to rows with a rounded cover, an author avatar, a title and an author
 * name, loading both images through the shared ImageLoader with the app's display options. Rows
 * are recycled through ViewHoder tags. Each position plays the entry animation only on its first
 * bind. Tapping a row logs an analytics event and opens the video detail page for that item's id.
 */
package com.minevex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.minevex.constant.UMtag;
import com.minevex.domain.VideoDetail;
import com.minevex.util.UIHelper;
import com.mitanor.coolplay.R;
import com.mitanor.coolplay.base.CornApplication;
import com.makeramen.RoundedImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class DiscoveryVideoAdapter extends BaseAdapter {

    /**
     * Reassigned on every getView call, so it refers only to the holder of the row being bound.
     */
    private ViewHoder hoder;    
    private Context context;
    private List<VideoDetail> list;
    /**
     * Positions that have already animated; no method in this class empties it, so a position that
     * has been seen once never animates again.
     */
    private Set<Integer> positionSet=new HashSet<Integer>();
   
    
    public DiscoveryVideoAdapter(Context context,List<VideoDetail> list) {
        this.context=context;
        this.list=list;
    }
    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View converview, ViewGroup parent) {

        final VideoDetail video=list.get(position);
        hoder=null;
        View view = null;
        if (converview==null) {
            hoder=new ViewHoder();
            view = View.inflate(context, R.layout.item_discovery_video, null);
            hoder.iv_cover=(RoundedImageView) view.findViewById(R.id.iv_discovery_video_cover);
            hoder.iv_author=(ImageView) view.findViewById(R.id.iv_discovery_video_icon);
            hoder.tv_title=(TextView) view.findViewById(R.id.tv_discovery_video_title);
            hoder.tv_author_name=(TextView) view.findViewById(R.id.tv_discovery_video_author);
            view.setTag(hoder);
        }else{
            view=converview;
            hoder=(ViewHoder) view.getTag();
        }
        // displayImage attaches the cover to the view; the rounding settings after it are applied
        // again on every bind.
        ImageLoader.getInstance().displayImage(video.listImage, hoder.iv_cover, CornApplication.options);
        hoder.iv_cover.setOval(false);
        hoder.iv_cover.setCornerRadius(12.0F);
        hoder.iv_cover.setBorderWidth(0.0F);
        ImageLoader.getInstance().displayImage(video.authorAvatar, hoder.iv_author, CornApplication.options);
        if (!positionSet.contains(position)) {
            Animation showAnim = AnimationUtils.loadAnimation(context, R.anim.boutique_show);  
            // The animation runs on the whole row, not just the cover.
            view.setAnimation(showAnim);  
            showAnim.start();
            positionSet.add(position);
        }
        hoder.tv_title.setText(video.name);
        hoder.tv_author_name.setText(video.authorName);
        // The listener is replaced on each bind and reads list by the captured position when
        // clicked, so it opens whatever item sits at that position at the time of the click.
        view.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(context, UMtag.discovery_page_video_detail);
                VideoDetail video=list.get(position);
                UIHelper.videoDetailPager(context,video.id);
            }
        });
        return view;
    }
    
    class ViewHoder{
       public RoundedImageView iv_cover;
       public ImageView iv_author;
       public TextView tv_title;
       public TextView tv_author_name;
    }
}
