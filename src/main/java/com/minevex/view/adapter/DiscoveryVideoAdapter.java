/*
 * Shows discovery videos as rows with a rounded cover, a title, the author's name and a round
 * author avatar. Tapping a row records an analytics event and opens that video's detail page. Rows
 * are recycled through a ViewHolder stored in each view's tag, whose fields ButterKnife fills.
 * Both images load through ImageLoader with the shared CornApplication display options.
 */
package com.minevex.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.minevex.gloable.CornApplication;
import com.minevex.gloable.UMtag;
import com.minevex.module.domain.VideoDetail;
import com.minevex.util.UIHelper;
import com.minevex.view.widget.CircleImageView;
import com.mitanor.coolplay.R;
import com.makeramen.RoundedImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class DiscoveryVideoAdapter extends BaseAdapter {

    private Context context;

    private List<VideoDetail> list;

    /**
     * Holds only the holder of the row being built in the current getView call. It is reset at the
     * start of each call.
     */
    private ViewHolder hoder;

    private Set<Integer> positionSet = new HashSet<Integer>();


    public DiscoveryVideoAdapter(Context context, List<VideoDetail> list) {
        this.context = context;
        this.list = list;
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



        VideoDetail video = list.get(position);

        hoder = null;

        // A new row is inflated and bound once. A recycled row reuses the holder kept in its tag.
        if (converview == null) {
            converview = View.inflate(context, R.layout.item_collect_video, null);
            hoder = new ViewHolder(converview);
            converview.setTag(hoder);
        } else {
            hoder = (ViewHolder) converview.getTag();
        }


        // The cover shape is set again on each bind: corner radius 12, not oval and no border. A
        // recycled row therefore looks the same whatever it held before.
        ImageLoader.getInstance().displayImage(video.listImage, hoder.ivDiscoveryVideoCover, CornApplication.options);
        hoder.ivDiscoveryVideoCover.setOval(false);
        hoder.ivDiscoveryVideoCover.setCornerRadius(12f);
        hoder.ivDiscoveryVideoCover.setBorderWidth(0f);

        hoder.tvDiscoveryVideoAuthor.setText(video.authorName);
        ImageLoader.getInstance().displayImage(video.authorAvatar, hoder.ivDiscoveryVideoIcon, CornApplication.options);

        hoder.tvDiscoveryVideoTitle.setText(video.name);


        // The whole row gets a new listener on each call. It reads list at the captured position
        // at click time, so it opens whatever video is there then. It passes the video id along
        // with the fixed values -1, false and "".
        converview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                MobclickAgent.onEvent(context, UMtag.discovery_page_video_detail);

                VideoDetail video = list.get(position);
                UIHelper.videoDetailPager(context, -1, video.id, false, "");


            }
        });


        return converview;
    }


    static class ViewHolder {
        @Bind(R.id.iv_discovery_video_cover)
        RoundedImageView ivDiscoveryVideoCover;
        @Bind(R.id.tv_discovery_video_title)
        TextView tvDiscoveryVideoTitle;
        @Bind(R.id.iv_discovery_video_icon)
        CircleImageView ivDiscoveryVideoIcon;
        @Bind(R.id.tv_discovery_video_author)
        TextView tvDiscoveryVideoAuthor;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
