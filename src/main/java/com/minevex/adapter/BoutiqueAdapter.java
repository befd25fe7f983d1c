/*
 * Binds TopShopInfo entries to rows that show a cover image, category, region, distance, name,
 * average cost and a collect toggle. getView recycles rows through a ViewHoder tag and records
 * each row's views in maps keyed by cover-image URL, so the asynchronous image callback and the
 * collect click can find them. A per-shop collected flag in tempMap overrides the item's own field
 * once it has been seeded. Clicking the collect area either sends a logged-out user to login, or
 * flips the flag, asks the HTTP manager to add or remove the favourite and broadcasts an update.
 * updateCollect and logout push outside changes into both the items and tempMap, then refresh the
 * list.
 */
package com.minevex.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.minevex.constant.Cast;
import com.minevex.constant.UMtag;
import com.minevex.util.CalcUtil;
import com.minevex.util.PFUtils;
import com.minevex.util.UIHelper;
import com.mitanor.coolplay.R;
import com.mitanor.coolplay.base.CommonHttpManger;
import com.mitanor.coolplay.base.CornApplication;
import com.mitanor.coolplay.json.info.TopShopInfo;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class BoutiqueAdapter extends BaseAdapter {

    private String TAG="BoutiqueAdapter";
    private TopShopInfo info;
    /**
     * Positions whose rows have already played the entry animation; clareSet empties it so those
     * rows animate again.
     */
    private Set<Integer> loadSet=new HashSet<Integer>();
    private ImageView iv_boutique_collect;
    /**
     * Maps a cover URL to the cover ImageView last bound to it; because the key is the URL, shops
     * that share a URL share one entry and the later bind wins.
     */
    private Map<String, ImageView> map=new HashMap<String, ImageView>();
    /**
     * Maps a cover URL to the collect icon, which the click handler uses to swap the drawable.
     */
    private Map<String, ImageView> collectMap=new HashMap<String, ImageView>();
    /**
     * Maps a cover URL to the category label, which is made visible once that cover finishes
     * loading.
     */
    private Map<String, TextView> categoryMap=new HashMap<String, TextView>();
    /**
     * Maps a shop id to its collected flag; seeded from TopShopInfo.collected the first time a
     * shop is bound, then changed only by clicks, updateCollect, logout or clareMap.
     */
    private Map<Integer, Boolean> tempMap=new HashMap<Integer, Boolean>();
    private ImageView iv_boutique_cover;
    private TextView tv_boutique_category;
    private TextView tv_boutique_location;
    private TextView tv_boutique_distance;
    private TextView tv_boutique_name;
    private TextView tv_boutique_price;
    private LinearLayout ll_boutique_collect;
    private RelativeLayout rl_boutique_container;
    /**
     * Reassigned on every getView call, like info, so it only holds this call's holder while that
     * call runs.
     */
    private ViewHoder hoder;
    private Context context;
    private List<TopShopInfo> list;
    private boolean isCollect;
    
    public BoutiqueAdapter(Context context,List<TopShopInfo> venueList) {
        this.context=context;
        this.list=venueList;
    }
    /**
     * After this, pending image callbacks find no view and return early, and the next bind of each
     * shop seeds its flag again from TopShopInfo.collected.
     */
    public void clareMap(){
        if (map!=null) {
            map.clear();
        }
        if (collectMap!=null) {
            collectMap.clear();
        }
        if (tempMap!=null) {
            tempMap.clear();
        }
        if (categoryMap!=null) {
            categoryMap.clear();
        }
    }
    
    public void clareSet(){
        if (loadSet!=null) {
            loadSet.clear();
        }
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
        // info is a shared field, so the click handler reloads the item from list by its own
        // captured position instead of relying on this value.
        info=list.get(position);
        hoder=null;
        View view = null;
        // A fresh row looks up each view once and stores them in a ViewHoder set as its tag; a
        // recycled row reuses that holder.
        if (converview==null) {
            view = View.inflate(context, R.layout.item_boutique_pic, null);
            hoder=new ViewHoder();
            rl_boutique_container=(RelativeLayout) view.findViewById(R.id.rl_boutique_container);
            iv_boutique_cover=(ImageView) view.findViewById(R.id.iv_boutique_cover);
            iv_boutique_collect=(ImageView) view.findViewById(R.id.iv_boutique_collect);
            tv_boutique_category=(TextView) view.findViewById(R.id.tv_boutique_category);
            tv_boutique_location=(TextView) view.findViewById(R.id.tv_boutique_location);
            tv_boutique_distance=(TextView) view.findViewById(R.id.tv_boutique_distance);
            tv_boutique_name=(TextView) view.findViewById(R.id.tv_boutique_name);
            tv_boutique_price=(TextView) view.findViewById(R.id.tv_boutique_price);
            ll_boutique_collect=(LinearLayout) view.findViewById(R.id.ll_boutique_collect);
            hoder.rl_boutique_container=rl_boutique_container;
            hoder.ll_boutique_collect=ll_boutique_collect;
            hoder.iv_boutique_cover=iv_boutique_cover;
            hoder.iv_boutique_collect=iv_boutique_collect;
            hoder.tv_boutique_category=tv_boutique_category;
            hoder.tv_boutique_location=tv_boutique_location;
            hoder.tv_boutique_distance=tv_boutique_distance;
            hoder.tv_boutique_name=tv_boutique_name;
            hoder.tv_boutique_price=tv_boutique_price;
            view.setTag(hoder);
        }else{
            view=converview;
            hoder=(ViewHoder) view.getTag();
        }
        hoder.tv_boutique_category.setText(info.categoryName);
        hoder.tv_boutique_location.setText(info.region);
        hoder.tv_boutique_distance.setText(info.distance);
        hoder.tv_boutique_name.setText(info.name);
        hoder.tv_boutique_price.setText(CalcUtil.removeDecimal(info.avgCost));
        map.put(info.coverImage, hoder.iv_boutique_cover);
        collectMap.put(info.coverImage, hoder.iv_boutique_collect);
        categoryMap.put(info.coverImage, hoder.tv_boutique_category);
        hoder.iv_boutique_cover.setTag(info.coverImage);
        // loadImage does not attach the bitmap to any view; the listener has to place it itself,
        // finding the target through map by the loaded URI.
        ImageLoader.getInstance().loadImage(info.coverImage, CornApplication.options, new ImageLoadingListener() {
            
            @Override
            public void onLoadingStarted(String imageUri, View loadedView) {
                
            }
            
            @Override
            public void onLoadingFailed(String imageUri, View loadedView, FailReason failReason) {
               
            }
            
            @Override
            public void onLoadingComplete(String imageUri, View loadedView, Bitmap bitmap) {
                // The map may no longer hold the URL after clareMap, and the view may since have
                // been rebound to another URL; both cases are skipped.
                ImageView imageView=map.get(imageUri);
                // When the URI is null, only a view whose tag is also null is accepted; otherwise
                // the tag must equal the URI.
                if (imageView==null || (imageUri==null ? imageView.getTag()!=null : !imageUri.equals(imageView.getTag()))) {
                    return;
                }
                imageView.setImageBitmap(bitmap);
                // The category label appears only after its cover has loaded.
                TextView textView=categoryMap.get(imageUri);
                if (textView!=null) {
                    textView.setVisibility(View.VISIBLE);
                }
            }
            
            @Override
            public void onLoadingCancelled(String imageUri, View loadedView) {
               
            }
        });
        // Example: the first bind of position 3 plays boutique_show on the cover and the container
        // and records 3; later binds of position 3, including after scrolling back, skip the
        // animation until clareSet.
        if (!loadSet.contains(position)) {
            Animation showAnim = AnimationUtils.loadAnimation(context, R.anim.boutique_show);  
            hoder.iv_boutique_cover.setAnimation(showAnim);
            hoder.rl_boutique_container.setAnimation(showAnim);
            showAnim.start();
           loadSet.add(position);
        }
        // Seeding only on first sight lets a local toggle survive rebinds; for example, shop 42
        // with collected=false is seeded false, a tap sets its flag to true, and the next bind
        // shows collect_yes even though the item still says false.
        if (!tempMap.containsKey(info.shopId)) {
            tempMap.put(info.shopId, info.collected);
        }
      
        if (tempMap.get(info.shopId)) {
            hoder.iv_boutique_collect.setImageDrawable(context.getResources().getDrawable(R.drawable.collect_yes));
        }else{
            hoder.iv_boutique_collect.setImageDrawable(context.getResources().getDrawable(R.drawable.collect_no));
        }
        // A new listener is set on every bind, and it captures this call's position.
        hoder.ll_boutique_collect.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(final View v) {
                info=list.get(position);
                MobclickAgent.onEvent(context, UMtag.boutique_page_venue_collect);
                // Login state is read from the "is_login" preference, defaulting to false.
                boolean isLogin = PFUtils.getPrefBoolean(CornApplication.getInstance(), "is_login" ,false);
                if (!isLogin) {
                    // The shop id is saved under "temp_venueid" before the login page opens.
                    PFUtils.setPrefString(context, "temp_venueid", String.valueOf(info.shopId));
                    UIHelper.loginPager(context);
                }else{
                    // The current flag decides whether this click adds or removes the favourite.
                    isCollect=tempMap.get(info.shopId);
                    if (!isCollect) {
                        // The icon comes from collectMap by cover URL, so the icon that changes is
                        // the one last bound for that URL.
                        ImageView imageView=collectMap.get(info.coverImage);
                        imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.collect_yes));
                        // Only adding a favourite plays collect_anim, and it plays on the clicked
                        // view.
                        Animation showAnim = AnimationUtils.loadAnimation(context, R.anim.collect_anim);  
                        v.startAnimation(showAnim);
                        // The local flag is set before the server call, and nothing here reverts
                        // it.
                        tempMap.put(info.shopId, true);
                        if (info != null) {
                            // After the server call, a Cast.CAST_USER_COLLECT_UPDATE broadcast
                            // tells other receivers that the favourites changed.
                            CommonHttpManger.getInstance().AddUserFavorite(context, info.shopId);
                            Intent infoCast=new Intent();
                            infoCast.setAction(Cast.CAST_USER_COLLECT_UPDATE);
                            context.sendBroadcast(infoCast);
                        }
                    }
                    else {
                        ImageView imageView=collectMap.get(info.coverImage);
                        imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.collect_no));
                        tempMap.put(info.shopId, false);
                        if (info != null) {
                            CommonHttpManger.getInstance().RemoveUserFavorite(context, info.shopId);
                            Intent infoCast=new Intent();
                            infoCast.setAction(Cast.CAST_USER_COLLECT_UPDATE);
                            context.sendBroadcast(infoCast);
                        }
                    }
                }
            }
        });
        return view;
    }
    
    /**
     * Updates collected on every item whose shopId matches and overwrites that id in tempMap, then
     * calls notifyDataSetChanged so visible rows redraw their icon; the refresh still happens when
     * no item matches.
     */
    public void updateCollect(int shopId,boolean isCollect){
        if (list!=null&&tempMap!=null) {
            for (TopShopInfo info : list) {
                if (info.shopId==shopId) {
                    info.collected=isCollect;
                    tempMap.put(shopId, isCollect);
                }
            }
            this.notifyDataSetChanged();
        }
    }

    /**
     * Sets collected to false on every listed item and in tempMap, so every visible row shows
     * collect_no after the refresh.
     */
    public void logout(){
        if (list!=null&&tempMap!=null) {
            for (TopShopInfo info : list) {
                info.collected=false;
                tempMap.put(info.shopId, false);
            }
            this.notifyDataSetChanged();
        }
    }
    class ViewHoder{
        public RelativeLayout rl_boutique_container;
        public LinearLayout ll_boutique_collect;
        public ImageView iv_boutique_cover;
        public TextView tv_boutique_category;
        public TextView tv_boutique_location;
        public TextView tv_boutique_distance;
        public TextView tv_boutique_name;
        public TextView tv_boutique_price;
        public ImageView iv_boutique_collect;
    }
}
