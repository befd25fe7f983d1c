/*
 * Supplies a ViewPager with one ActFragment per Act in the list, giving each fragment the owning
 * AdsActivity and its Act; the page count follows the list size. As the pager indicator's icon
 * adapter it returns an empty title and -1 as the icon id for every page.
 */
package com.minevex.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.minevex.domain.Act;
import com.minevex.fragment.ActFragment;
import com.minevex.view.AdsActivity;
import com.viewpagerindicator.IconPagerAdapter;

import java.util.List;

public class AdsAdapter extends FragmentPagerAdapter implements IconPagerAdapter {
  
   private List<Act> actList;
   private AdsActivity activity;
  
    public AdsAdapter(AdsActivity adsActivity,FragmentManager fm,List<Act> actList) {
        super(fm);
        this.actList = actList;
        this.activity = adsActivity;
    }

    @Override
    public Fragment getItem(int position) {
       // The list is read by index, so position must be below getCount(); the whole Act object
       // goes to setUrl.
       Act url=actList.get(position);
       ActFragment actFragment=new ActFragment();
       actFragment.setContext(activity);
       actFragment.setUrl(url);
       return actFragment;
    }

    @Override
    public int getCount() {
        return actList.size();
    }
 
    @Override
    public CharSequence getPageTitle(int position) {
        return "";
    }

    @Override
    public int getIconResId(int index) {
        return -1;
    }

}
