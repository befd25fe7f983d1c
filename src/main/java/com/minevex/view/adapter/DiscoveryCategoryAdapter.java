/*
 * Lists discovery categories as text rows and highlights the one whose id matches the id saved
 * under "def_discovery_category_id". The saved id is read once in the constructor, so a later
 * preference change shows only in a new adapter. Rows are recycled through a ViewHoder kept in
 * each row's tag.
 */
package com.minevex.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.minevex.module.domain.Category;
import com.minevex.util.PFUtils;
import com.mitanor.coolplay.R;

import java.util.List;

public class DiscoveryCategoryAdapter extends BaseAdapter {

    private Context context;
    private List<Category> list;

    /**
     * -1 is the preference default and means none is chosen. No row is highlighted unless a
     * category has id -1.
     */
    private int defCategoryId = -1;

    public DiscoveryCategoryAdapter(Context context, List<Category> list) {
        this.context = context;
        this.list = list;


        defCategoryId = PFUtils.getPrefInt(context, "def_discovery_category_id", -1);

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
    public View getView(int posstion, View converview, ViewGroup parent) {

        ViewHoder hoder;

        Category category = list.get(posstion);

        if (converview == null) {

            hoder = new ViewHoder();
            converview = View.inflate(context, R.layout.item_category_select, null);
            hoder.tv_name = (TextView) converview.findViewById(R.id.tv_category_select);
            converview.setTag(hoder);
        } else {
            hoder = (ViewHoder) converview.getTag();
        }

        // Both branches set the background and the text colour, so a recycled row that was
        // highlighted is reset to plain.
        if(category.id==defCategoryId){
            converview.setBackgroundResource(R.drawable.logout_btn_style);
            hoder.tv_name.setTextColor(Color.BLACK);
        }else{
            converview.setBackgroundColor(Color.TRANSPARENT);
            hoder.tv_name.setTextColor(context.getResources().getColor(R.color.def_divider));
        }

        hoder.tv_name.setText(category.name);


        return converview;
    }

    class ViewHoder {
        public TextView tv_name;
    }


}
