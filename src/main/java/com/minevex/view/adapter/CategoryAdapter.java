/*
 * Draws category tiles from StreamItem entries, each a rounded image with a caption. The image
 * takes its bitmap, scale type and tile mode from the item, and mLine1 becomes the caption. A tap
 * treats mLine2 as the category id. It logs the analytics event matching that id and opens the
 * venue list for the category, titled with mLine1.
 */
package com.minevex.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.minevex.gloable.UMtag;
import com.minevex.module.domain.StreamItem;
import com.minevex.util.UIHelper;
import com.mitanor.coolplay.R;
import com.makeramen.RoundedImageView;
import com.umeng.analytics.MobclickAgent;

public class CategoryAdapter extends ArrayAdapter<StreamItem> {
    private final LayoutInflater mInflater;
    private Context context;
    public CategoryAdapter(Context context) {
        // The resource id is 0 because getView inflates its own layout instead of relying on
        // ArrayAdapter's.
        super(context, 0);
        mInflater = LayoutInflater.from(getContext());
        this.context=context;
    }
    /**
     * Set to the item most recently bound; the click handler reads getItem(position) rather than
     * this field.
     */
    private StreamItem item;
    
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewGroup view;
        if (convertView == null) {
            view = (ViewGroup) mInflater.inflate(R.layout.rounded_item,
                    parent, false);
        } else {
            view = (ViewGroup) convertView;
        }
        item = getItem(position);

        RoundedImageView iv = (RoundedImageView) view.findViewById(R.id.iv_category_bg);
        iv.setOval(false);
        iv.setImageBitmap(item.mBitmap);
        iv.setScaleType(item.mScaleType);
        iv.setTileModeX(item.mTileMode);
        iv.setTileModeY(item.mTileMode);
        iv.setCornerRadius(12f);
        iv.setBorderWidth(0f);

        TextView tv = (TextView) view.findViewById(R.id.tv_category_item);
        tv.setText(item.mLine1);

		view.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				StreamItem tempCategory = getItem(position);
				String categoryId = tempCategory.mLine2;
				// Ids 1, 2, 3, 6, 7, 8, 10, 11, 12, 13, 14 and 15 each fire their own event; any
				// other id fires none but still navigates.
				if(categoryId.equals("1")){
					MobclickAgent.onEvent(context,UMtag.discovery_page_catg_1);
				}
				if(categoryId.equals("2")){
					MobclickAgent.onEvent(context,UMtag.discovery_page_catg_2);
				}
				if(categoryId.equals("7")){
					MobclickAgent.onEvent(context,UMtag.discovery_page_catg_7);
				}
				if(categoryId.equals("10")){
					MobclickAgent.onEvent(context,UMtag.discovery_page_catg_10);
				}
				if(categoryId.equals("8")){
					MobclickAgent.onEvent(context,UMtag.discovery_page_catg_8);
				}
				if(categoryId.equals("3")){
					MobclickAgent.onEvent(context,UMtag.discovery_page_catg_3);
				}
				if(categoryId.equals("6")){
					MobclickAgent.onEvent(context,UMtag.discovery_page_catg_6);
				}
				if(categoryId.equals("11")){
					MobclickAgent.onEvent(context,UMtag.discovery_page_catg_11);
				}
				if(categoryId.equals("12")){
					MobclickAgent.onEvent(context,UMtag.discovery_page_catg_12);
				}
				if(categoryId.equals("15")){
					MobclickAgent.onEvent(context,UMtag.discovery_page_catg_15);
				}
				if(categoryId.equals("14")){
					MobclickAgent.onEvent(context,UMtag.discovery_page_catg_14);
				}
				if(categoryId.equals("13")){
					MobclickAgent.onEvent(context,UMtag.discovery_page_catg_13);
				}
				
				// mLine2 must hold a decimal integer, so "7" becomes 7, because Integer.parseInt
				// throws NumberFormatException on anything else.
				UIHelper.venueListPager(context, Integer.parseInt(categoryId), tempCategory.mLine1);
				
			}
		});
        
        return view;
    }
}
