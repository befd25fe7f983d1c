/*
 * Pages through Banner items with one BannerFragment each. instantiateItem passes the Banner at
 * the current position again, so a fragment that the FragmentManager reuses instead of building
 * through getItem still receives its item.
 */
package com.minevex.view.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.minevex.module.domain.Banner;
import com.minevex.view.viewimpl.fragment.BannerFragment;

import java.util.List;

public class BannerAdapter extends FragmentPagerAdapter {

    List<Banner> list;
    public BannerAdapter(FragmentManager fm,Context context,List<Banner> list) {
        super(fm);
        this.list=list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Fragment getItem(int position) {
         Banner info=list.get(position);
         BannerFragment fragment=new BannerFragment();
         fragment.setInfo(info);
         return fragment;
    }
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The base method returns the fragment already attached for this position if there is one,
        // and otherwise calls getItem; either way setInfo below then gives it list.get(position).
        BannerFragment fragment = (BannerFragment) super.instantiateItem(container, position);
        Banner info=list.get(position);
        if (fragment==null) {
            fragment=new BannerFragment();
        }
        fragment.setInfo(info);
        return fragment;
    }

}
