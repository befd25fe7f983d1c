/*
 * Binds a list of visited venues to rows that show the name, distance, region, category and cover
 * image. The adapter keeps a reference to the caller's list, not a copy, so the caller can append
 * items and then call notifyDataSetChanged. getView records each row's views in maps keyed by
 * cover image URL. It also seeds a per-shop favorite state that the collect icon's tap handler
 * toggles, sending add or remove favorite calls and broadcasts. Tapping a row opens the venue
 * detail screen for that shop. clareMap drops all cached views and favorite states.
 */
package com.mitanor.coolplay.main.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.minevex.constant.Cast;
import com.minevex.constant.UMtag;
import com.minevex.util.PFUtils;
import com.minevex.util.UIHelper;
import com.mitanor.base.image.core.DisplayImageOptions;
import com.mitanor.coolplay.R;
import com.mitanor.coolplay.base.CommonHttpManger;
import com.mitanor.coolplay.base.CornApplication;
import com.mitanor.coolplay.base.image.ImageLoader;
import com.mitanor.coolplay.json.info.VisitedVenueInfo;
import com.mitanor.coolplay.main.venue.VenueDetailActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VisitedAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {
	private List<VisitedVenueInfo> mListInfo;
	/**
	 * Shared scratch field that each getView call and each icon tap overwrites; it only holds the
	 * venue of the most recent of these.
	 */
	private VisitedVenueInfo venue;
	private LayoutInflater inflater;
	/**
	 * These three maps are keyed by cover image URL. Venues that share a URL overwrite each
	 * other's entry, and a recycled row view may still be stored under an old URL.
	 */
	private Map<String, ImageView> map = new HashMap<String, ImageView>();
	private Map<String, ImageView> collectMap = new HashMap<String, ImageView>();
	private Map<String, TextView> categoryMap = new HashMap<String, TextView>();
	/**
	 * Favorite state per shopId, seeded from the first bind of each shop. Example: shop 7 is first
	 * bound with collected=false; if the data later says true, the icon still shows collect_no
	 * until clareMap runs or a tap toggles it.
	 */
	private Map<Integer, Boolean> tempMap = new HashMap<Integer, Boolean>();
	private boolean isCollect;
	private DisplayImageOptions mImageOptions;
	private Context context;

	public VisitedAdapter(Context context, List<VisitedVenueInfo> collectList){
		inflater = LayoutInflater.from(context);
		mListInfo = collectList;
		this.context = context;
	}

	/**
	 * Clearing tempMap makes the next bind reseed favorite states from the venue data.
	 */
	public void clareMap(){
		if(map != null){
			map.clear();
		}
		if(collectMap != null){
			collectMap.clear();
		}
		if(tempMap != null){
			tempMap.clear();
		}
		if(categoryMap != null){
			categoryMap.clear();
		}

	}

	@Override
	public int getCount() {
		return mListInfo.size();
	}

	@Override
	public Object getItem(int position) {
		return mListInfo.get(position);
	}

	@Override
	public long getItemId(final int position) {
		return position;
	}

	@Override
	public  View getView(final  int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		venue= mListInfo.get(position);

		if(convertView == null){
			holder = new ViewHolder();
			// Inflated with attachToRoot false, so the ListView attaches the row itself while the
			// layout params come from the parent.
			convertView = inflater.inflate(R.layout.collect_item, parent, false);

			holder.mTitle = (TextView)convertView.findViewById(R.id.tv_title);
			holder.mIvImage = (ImageView)convertView.findViewById(R.id.iv_image);
			holder.mDistance = (TextView)convertView.findViewById(R.id.tv_distanse);
			holder.mProject = (TextView)convertView.findViewById(R.id.tv_project);
			holder.mPlace = (TextView)convertView.findViewById(R.id.tv_address);
			holder.mCollect = (ImageView)convertView.findViewById(R.id.iv_collect);

			convertView.setTag(holder);
		}else{
			holder = (ViewHolder)convertView.getTag();
		}

		if(venue.collected){
			holder.mCollect.setImageResource(R.drawable.collect_yes);
		}else{
			holder.mCollect.setImageResource(R.drawable.collect_no);
		}

		// The collect icon is hidden on every row of this list, whatever its state.
		holder.mCollect.setVisibility(View.GONE);
		map.put(venue.coverImage, holder.mIvImage);
		collectMap.put(venue.coverImage, holder.mCollect);
		categoryMap.put(venue.coverImage, holder.mTitle);
		holder.mIvImage.setTag(venue.coverImage);

		// Only the first bind seeds the state, so a toggled value survives scrolling and view
		// recycling.
		if(!tempMap.containsKey(venue.shopId)){
			tempMap.put(venue.shopId, venue.collected);
		}

		// get never returns null here, because the entry was seeded just above.
		if(tempMap.get(venue.shopId)){
			holder.mCollect.setImageDrawable(context.getResources().getDrawable(R.drawable.collect_yes));
		}else{
			holder.mCollect.setImageDrawable(context.getResources().getDrawable(R.drawable.collect_no));
		}

		// 设置提示信息
		holder.mTitle.setText(venue.getName());			// 标题
		holder.mDistance.setText(venue.getDistance());	// 距离
		holder.mPlace.setText(venue.getRegion());		// 地点
		holder.mProject.setText(venue.getCategoryName());// 项目

		// Display options are rebuilt on each getView call and kept in a field.
		ImageLoader loader = ImageLoader.getGlobalInstance();
		mImageOptions = loader.createDefDisplayOptions();
		loader.displayImage(venue.getCoverImage(), holder.mIvImage, mImageOptions, null);

		holder.mCollect.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Re-reads the venue from the captured position, because the field may now hold
				// another row.
				venue= mListInfo.get(position);
				// A logged-out user is sent to the login page and no state changes.
				boolean isLogin = PFUtils.getPrefBoolean(CornApplication.getInstance(), "is_login", false);
				if(!isLogin){
					UIHelper.loginPager(context);
				}else{
					// Toggles from the cached state: false sets collect_yes, animates and adds a
					// favorite; true sets collect_no and removes it. Either branch broadcasts a
					// collect update.
					isCollect = tempMap.get(venue.shopId);
					if(!isCollect){
						// Updates the icon stored for this cover URL, which is the view last bound
						// with that URL.
						collectMap.get(venue.coverImage).setImageDrawable(context.getResources().getDrawable(R.drawable.collect_yes));
						Animation likeAnim = AnimationUtils.loadAnimation(context, R.anim.collect_anim);
						v.startAnimation(likeAnim);
						tempMap.put(venue.shopId, true);
						if(venue != null){
							CommonHttpManger.getInstance().AddUserFavorite(context, venue.shopId);
							Intent infoCast = new Intent();
							infoCast.setAction(Cast.CAST_USER_COLLECT_UPDATE);
							context.sendBroadcast(infoCast);

						}
					}else{
						collectMap.get(venue.coverImage).setImageDrawable(context.getResources().getDrawable(R.drawable.collect_no));
						tempMap.put(venue.shopId, false);
						if(venue != null){
							CommonHttpManger.getInstance().RemoveUserFavorite(context, venue.shopId);
							Intent infoCast = new Intent();
							infoCast.setAction(Cast.CAST_USER_COLLECT_UPDATE);
							context.sendBroadcast(infoCast);
						}
					}

					//修改所有收藏按钮登录状态
					Intent boutiqueUpdate = new Intent();
					// Sent after either branch with the shop id and flag false, so other screens
					// can refresh their collect buttons.
					boutiqueUpdate.setAction(Cast.CAST_COLLECT_UPDATE);
					boutiqueUpdate.putExtra("id", venue.shopId);
					boutiqueUpdate.putExtra("flag", false);
					context.sendBroadcast(boutiqueUpdate);

				}
			}
		});

		return convertView;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		MobclickAgent.onEvent(context, UMtag.myvisited_page_click);
		Bundle bundle = new Bundle();
		// Takes the shopId from the tapped position and opens the venue detail screen with it.
		bundle.putInt("shopId", mListInfo.get(position).getShopId());
		Intent inten = new Intent(context, VenueDetailActivity.class);
		inten.putExtras(bundle);
		context.startActivity(inten);
	}

	class ViewHolder{
		private TextView mTitle,mDistance,mProject,mPlace;
		private ImageView mIvImage,mCollect;
	}

}
