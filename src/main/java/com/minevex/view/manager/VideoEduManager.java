/*
 * Fills a course-video grid and its heading. manager() stores its arguments, finds the grid and
 * the title, and builds an adapter from the course id, true and the name; bind() then writes
 * "name(count)", hands the whole list to the adapter and sizes the grid at once. The height helper
 * repeats the two-per-row calculation used by the venue recommended-video grid.
 */
package com.minevex.view.manager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.minevex.module.domain.VideoDetail;
import com.minevex.view.adapter.VideoRecmdAdapter;
import com.mitanor.coolplay.R;

import java.util.List;

public class VideoEduManager {
    View root;
    Context context;
    String name;
    int courseId;
    private List<VideoDetail> list;
    GridView gv_venue_edu;//表格视图，多个相关视频列表
    private TextView tv_edu_videos;
    //视频适配器
    private VideoRecmdAdapter eduAdapter;

    /**
     * list must not be null, because bind() reads its size; the calls must also run in this order,
     * since init() creates the views and adapter that bind() uses.
     */
    public void manager(Context context, View root, List<VideoDetail> list, String name,int courseId){
        this.context=context;
        this.root=root;
        this.list=list;
        this.name=name;
        this.courseId=courseId;
        //第一步：初始化
        init();
        //第二步：绑定数据
        bind();
    }

    private void init() {
        //id初始化
        gv_venue_edu = (GridView)root.findViewById(R.id.gv_video_edu);
        tv_edu_videos= (TextView)root.findViewById(R.id.tv_edu_videos);
        eduAdapter = new VideoRecmdAdapter(context,courseId,true,name);
    }

    private void bind() {
        int num = list.size();
        // A list size is never negative, so the count shown is just the size, e.g. "name(3)" for
        // three videos.
        tv_edu_videos.setText(name+"("+(num>0?num:0)+")");
        eduAdapter.addItemLast(list);
        gv_venue_edu.setAdapter(eduAdapter);

        //动态设定高度
        setListViewHeightBasedOnChildren(gv_venue_edu);
    }

    /***
     * 动态设置GridView高度
     * @param listView
     */
    @SuppressLint("NewApi")
    public static void setListViewHeightBasedOnChildren(GridView listView) {
        if (listView == null) return;

        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null || listAdapter.getCount() == 0) {
            return;
        }
        int allItemHeights = 0;
        View listItem = null;//上一步骤生成的临时变量
        int num;
        // An odd count leaves out the last cell in the loop; for example, five cells of height 80
        // with spacing 8 sum four to 352, and 176 + 80 + 8 gives 264.
        if (listAdapter.getCount()%2==0){
            num=listAdapter.getCount();
        }else{
            num=listAdapter.getCount()-1;
        }
        for (int i = 0; i < num; i++) {
            listItem = listAdapter.getView(i, null, listView);
            listItem.measure(0, 0); //计算子项View 的宽高
            allItemHeights += listItem.getMeasuredHeight(); //统计所有子项的总高度
            allItemHeights += listView.getVerticalSpacing();
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        if (listAdapter.getCount()%2==0){
            params.height = allItemHeights/2;//获得listView完全显示需要的高度;
        }else{
            if (listItem!=null) {
                params.height = (allItemHeights / 2) + listItem.getMeasuredHeight() + listView.getVerticalSpacing();
            }else{
                // Reached when a single item leaves the loop empty.
                listItem = listAdapter.getView(0, null, listView);
                listItem.measure(0, 0); //计算子项View 的宽高
                allItemHeights += listItem.getMeasuredHeight(); //统计所有子项的总高度
                allItemHeights += listView.getVerticalSpacing();
                // A single cell sets the height to its own height plus spacing.
                params.height = allItemHeights;//获得listView完全显示需要的高度;
            }
        }
        listView.setLayoutParams(params);
    }
}
