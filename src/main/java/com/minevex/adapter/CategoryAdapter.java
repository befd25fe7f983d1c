/*
 * Shows StreamItem entries as rounded-corner category tiles with a bitmap and a title. A tap logs
 * an analytics event and opens the venue list for that category. Items live in ArrayAdapter's own
 * storage; mLine1 is used as the display name and mLine2 as the category id in decimal string
 * form.
 */
package com.minevex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.minevex.constant.UMtag;
import com.minevex.domain.StreamItem;
import com.minevex.util.UIHelper;
import com.mitanor.coolplay.R;
import com.makeramen.RoundedImageView;
import com.umeng.analytics.MobclickAgent;

public class CategoryAdapter extends ArrayAdapter<StreamItem> {
    private final LayoutInflater mInflater;
    private StreamItem item;
    private Context context;

    public CategoryAdapter(Context context) {
        // Resource 0 is passed because getView inflates rounded_item itself, so ArrayAdapter's own
        // inflation is never used.
        super(context, 0);
        mInflater = LayoutInflater.from(getContext());
        this.context=context;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewGroup content;
        
        // A recycled tile is reused as it is, so every view property below is set again on each
        // bind.
        if (convertView == null) {
            content = (ViewGroup) mInflater.inflate(R.layout.rounded_item, parent, false);
        } else {
            content = (ViewGroup) convertView;
        }

        // item is a shared field that each bind overwrites; the click handler reads its item again
        // by position.
        item = getItem(position);

        RoundedImageView iv_category_bg=(RoundedImageView) content.findViewById(R.id.iv_category_bg);
        // Each bind sets square-cornered rounding with radius 12 and no border, the item's bitmap,
        // and the same tile mode on both axes.
        iv_category_bg.setOval(false);
        iv_category_bg.setImageBitmap(item.mBitmap);
        iv_category_bg.setScaleType(item.mScaleType);
        iv_category_bg.setTileModeX(item.mTileMode);
        iv_category_bg.setTileModeY(item.mTileMode);
        iv_category_bg.setCornerRadius(12.0F);
        iv_category_bg.setBorderWidth(0.0F);
        TextView tv_category_item=(TextView) content.findViewById(R.id.tv_category_item);
        tv_category_item.setText(item.mLine1);
        
        content.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                StreamItem tempCategory=getItem(position);
                // Each of the twelve ids 1, 2, 3, 6, 7, 8, 10, 11, 12, 13, 14 and 15 logs its own
                // event; any other id logs nothing but still navigates.
                String categoryId=tempCategory.mLine2;
                
                if (categoryId.equals("1")) {
                    MobclickAgent.onEvent(context, UMtag.discovery_page_catg_1);
                }
                if (categoryId.equals("2")) {
                    MobclickAgent.onEvent(context, UMtag.discovery_page_catg_2);
                }
                if (categoryId.equals("7")) {
                    MobclickAgent.onEvent(context, UMtag.discovery_page_catg_7);
                }
                if (categoryId.equals("10")) {
                    MobclickAgent.onEvent(context, UMtag.discovery_page_catg_10);
                }
                if (categoryId.equals("8")) {
                    MobclickAgent.onEvent(context, UMtag.discovery_page_catg_8);
                }
                if (categoryId.equals("3")) {
                    MobclickAgent.onEvent(context, UMtag.discovery_page_catg_3);
                }
                if (categoryId.equals("6")) {
                    MobclickAgent.onEvent(context, UMtag.discovery_page_catg_6);
                }
                if (categoryId.equals("11")) {
                    MobclickAgent.onEvent(context, UMtag.discovery_page_catg_11);
                }
                if (categoryId.equals("12")) {
                    MobclickAgent.onEvent(context, UMtag.discovery_page_catg_12);
                }
                if (categoryId.equals("15")) {
                    MobclickAgent.onEvent(context, UMtag.discovery_page_catg_15);
                }
                if (categoryId.equals("14")) {
                    MobclickAgent.onEvent(context, UMtag.discovery_page_catg_14);
                }
                if (categoryId.equals("13")) {
                    MobclickAgent.onEvent(context, UMtag.discovery_page_catg_13);
                }
                // Example: for mLine2 "10", discovery_page_catg_10 is logged, then the venue list
                // opens with category 10 and the tile's title; a non-numeric id makes parseInt
                // throw NumberFormatException.
                UIHelper.venueListPager(context,Integer.parseInt(categoryId),tempCategory.mLine1);
            }
            
        });

        return content;
    }
}
