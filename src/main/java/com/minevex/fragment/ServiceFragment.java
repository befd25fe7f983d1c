/*
 * Shows one Sport's service details in a collapsible section. setParams must be called before the
 * view is created, because onCreateView reads sport without a null check. closeExpan may also be
 * called beforehand to start the section collapsed. onCreateView fills the fixed text views and
 * inflates one title and description row per moreServices entry. It then posts a task that
 * measures ll_content after layout and passes that height to the ExpandableLayout.
 */
package com.minevex.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.minevex.domain.Sport;
import com.minevex.widget.ExpandableLayout;
import com.mitanor.coolplay.R;
import com.orhanobut.logger.Logger;

import java.util.Map;
import java.util.Set;

/**
 * @Description 服务介绍的Fragment
 */
public class ServiceFragment extends Fragment {
    // 上
    private TextView up;
    // 中
    private TextView middle;
    // 下
    private TextView down;
    // 图标
    private TextView titleIcon;
    //服务集合
    private Sport sport;
    private TextView desc1;
    private TextView desc2;
    private TextView desc3;
    private TextView desc4;
    private ExpandableLayout expand_value;
    //细节容器
    private LinearLayout ll_content;
    /**
     * Read only in onCreateView, so closeExpan takes effect only if it is called before the view
     * is built.
     */
    private boolean isExpand = true;
    //更多内容容器
    private LinearLayout ll_service_more_container;
    //更多的标题
    private TextView tv_more_title;
    //更多的描述
    private TextView tv_more_content;

    public void closeExpan(){
        isExpand = false;
    }

    public void setParams(Sport sport) {
        this.sport = sport;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.test_layout_fragment, container, false);
        up = (TextView) view.findViewById(R.id.up);
        middle = (TextView) view.findViewById(R.id.middle);
        down = (TextView) view.findViewById(R.id.down);
        titleIcon = (TextView) view.findViewById(R.id.tv_else_icon);
        ll_service_more_container = (LinearLayout) view.findViewById(R.id.ll_service_more_container);

        desc1 = (TextView) view.findViewById(R.id.tv_else_content1);
        desc2 = (TextView) view.findViewById(R.id.tv_else_content2);
        desc3 = (TextView) view.findViewById(R.id.tv_else_content3);
        desc4 = (TextView) view.findViewById(R.id.tv_else_content4);

        expand_value = (ExpandableLayout) view.findViewById(R.id.app_detail_safety_info);
        // Collapses the section at creation when closeExpan was called beforehand.
        if(!isExpand){
            expand_value.hideContent();
        }
        ll_content = (LinearLayout) view.findViewById(R.id.expand_value);
        titleIcon.setText(sport.name);

        desc1.setText(sport.desc1);
        desc2.setText(sport.desc2);
        desc3.setText(sport.desc3);
        desc4.setText(sport.desc4);

        up.setText(sport.clothes);
        middle.setText(sport.freeService);
        down.setText(sport.chargeService);

        //解析 更多内容
        Map<String, String> moreServices = sport.moreServices;
        // A null map adds no rows. Otherwise the rows appear in the map's own iteration order.
        if (moreServices != null) {
            Set<Map.Entry<String, String>> entrySet = moreServices.entrySet();
            for (Map.Entry<String, String> serviceItem : entrySet) {
                Logger.d("服务名称：" + serviceItem.getKey() + "\t描述：" + serviceItem.getValue());
                // Inflated without a parent, so the row's layout params come from addView rather
                // than from its XML root.
                View more_item =  View.inflate(getActivity() , R.layout.view_more_item,null);
                tv_more_title = (TextView) more_item.findViewById(R.id.tv_more_title);
                tv_more_content = (TextView) more_item.findViewById(R.id.tv_more_content);
                tv_more_title.setText(serviceItem.getKey());
                tv_more_content.setText(serviceItem.getValue());
                ll_service_more_container.addView(more_item);
            }
        }

        //动态设置 Expandbleview高度
        ll_content.post(new Runnable() {
            @Override
            public void run() {
                int height = ll_content.getHeight();
                expand_value.setContentHeight(height);
                expand_value.invalidate();
            }
        });

        return view;
    }
}
