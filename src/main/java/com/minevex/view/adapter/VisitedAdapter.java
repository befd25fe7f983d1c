/*
 * Binds a list of visited venues to list rows showing name, distance, region, category and cover
 * image, and opens the venue detail screen when a row is tapped. getView reuses row views through
 * a ViewHolder and records each row's views in maps keyed by cover image URL. It also seeds
 * tempMap with a venue's collected flag the first time its shop id is seen. The collect icon's
 * click handler reads and flips that tempMap entry, updates the icon found through collectMap,
 * asks CommonHttpManger to add or remove the favorite, and sends broadcasts. clareMap empties all
 * four maps so stale row views and toggled states are dropped.
 */
package com.minevex.view.adapter;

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

import com.minevex.gloable.Cast;
import com.minevex.gloable.CornApplication;
import com.minevex.gloable.UMtag;
import com.minevex.module.domain.VisitedVenueInfo;
import com.minevex.util.PFUtils;
import com.minevex.util.UIHelper;
import com.minevex.view.viewimpl.activity.VenueDetailActivity;
import com.mitanor.coolplay.R;
import com.mitanor.coolplay.base.CommonHttpManger;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VisitedAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {

	/**
	 * Reassigned on every bind and every collect click, so it holds the venue last bound or last
	 * clicked, not one per row.
	 */
	private VisitedVenueInfo venue;
	private LayoutInflater inflater;
	private List<VisitedVenueInfo> mListInfo;
	/**
	 * Each map goes from a cover image URL to the view last bound for it; two venues with the same
	 * URL overwrite each other's entry.
	 */
	private Map<String, ImageView> map = new HashMap();
	private Map<String, ImageView> collectMap = new HashMap();
	private Map<String, TextView> categoryMap = new HashMap();
	// collected state per shop id, updated locally when the user toggles it
	private Map<Integer, Boolean> tempMap = new HashMap();
	/**
	 * Holds the state read in the most recent collect click, before it is flipped.
	 */
	private boolean isCollect;
	private Context context;

	public VisitedAdapter(Context context, List<VisitedVenueInfo> collectList) {
		this.inflater = LayoutInflater.from(context);
		mListInfo = collectList;
		this.context = context;
	}

	/**
	 * Without this reset, tempMap keeps old toggled states across a reload, because getView only
	 * seeds a shop id that is absent.
	 */
	public void clareMap() {
		if (map != null)
			map.clear();
		if (collectMap != null)
			collectMap.clear();
		if (tempMap != null)
			tempMap.clear();
		if (categoryMap != null)
			categoryMap.clear();
	}

	@Override
	public int getCount() {
		// The list is held by reference, not copied, so caller changes show after
		// notifyDataSetChanged.
		return mListInfo.size();
	}

	@Override
	public Object getItem(int position) {
		return mListInfo.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is simply the position, so it carries no meaning beyond the current list order.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		venue = mListInfo.get(position);
		// Only a new row inflates the layout and looks up its six child views; a recycled row gets
		// its holder back from the tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.collect_item, parent, false);
			holder.mTitle = (TextView) convertView.findViewById(R.id.tv_title);
			holder.mIvImage = (ImageView) convertView.findViewById(R.id.iv_image);
			holder.mDistance = (TextView) convertView.findViewById(R.id.tv_distanse);
			holder.mProject = (TextView) convertView.findViewById(R.id.tv_project);
			holder.mPlace = (TextView) convertView.findViewById(R.id.tv_address);
			holder.mCollect = (ImageView) convertView.findViewById(R.id.iv_collect);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The icon chosen here is replaced just below by the state in tempMap, which wins once the
		// user has toggled it.
		if (venue.collected) {
			holder.mCollect.setImageResource(R.drawable.collect_yes);
		} else {
			holder.mCollect.setImageResource(R.drawable.collect_no);
		}
		// The collect icon is set to GONE whatever its state.
		holder.mCollect.setVisibility(View.GONE);
		// Keyed by cover image URL, so the click handler finds the collect icon of the row last
		// bound to that URL.
		map.put(venue.coverImage, holder.mIvImage);
		collectMap.put(venue.coverImage, holder.mCollect);
		categoryMap.put(venue.coverImage, holder.mTitle);
		holder.mIvImage.setTag(venue.coverImage);
		// Seeding only on first sight keeps a click toggle through rebinding: a venue with
		// collected false that the user taps stays true here when scrolled back.
		if (!tempMap.containsKey(venue.shopId)) {
			tempMap.put(venue.shopId, venue.collected);
		}
		if (tempMap.get(venue.shopId)) {
			holder.mCollect.setImageDrawable(context.getResources().getDrawable(R.drawable.collect_yes));
		} else {
			holder.mCollect.setImageDrawable(context.getResources().getDrawable(R.drawable.collect_no));
		}
		holder.mTitle.setText(venue.getName());
		holder.mDistance.setText(venue.getDistance());
		holder.mPlace.setText(venue.getRegion());
		holder.mProject.setText(venue.getCategoryName());
		ImageLoader.getInstance().displayImage(venue.getCoverImage(), holder.mIvImage, CornApplication.options);

		// A new listener is set on every bind, replacing the one a recycled icon carried for its
		// earlier row.
		holder.mCollect.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Re-reads by the captured position, since the venue field may point to another
				// row by the time of the click.
				venue = mListInfo.get(position);
				boolean isLogin = PFUtils.getPrefBoolean(CornApplication.getInstance(), "is_login",
						false);
				// A user who is not logged in is sent to login and no state changes.
				if (!isLogin) {
					UIHelper.loginPager(context);
				} else {
					// Unboxes the entry that getView seeded for this shop id.
					isCollect = tempMap.get(venue.shopId);
					// false to true: the icon turns to collect_yes, the animation plays, the
					// favorite is added and a user collect update is broadcast.
					if(!isCollect) {
						collectMap.get(venue.coverImage).setImageDrawable(
								context.getResources()
								.getDrawable(R.drawable.collect_yes));
						Animation likeAnim = AnimationUtils.loadAnimation(
								context, R.anim.collect_anim);
						view.startAnimation(likeAnim);
						tempMap.put(venue.shopId, true);
						if (venue != null) {
							CommonHttpManger.getInstance().AddUserFavorite(
									context, venue.shopId);
							Intent infoCast = new Intent();
							infoCast.setAction(Cast.CAST_USER_COLLECT_UPDATE);
							context.sendBroadcast(infoCast);
						}
					}else {
						// true to false: same steps without the animation, removing the favorite
						// instead.
						collectMap.get(venue.coverImage).setImageDrawable(
								context.getResources()
								.getDrawable(R.drawable.collect_no));
						tempMap.put(venue.shopId, false);
						if (venue != null) {
							CommonHttpManger.getInstance().RemoveUserFavorite(context, venue.shopId);
							Intent infoCast = new Intent();
							infoCast.setAction(Cast.CAST_USER_COLLECT_UPDATE);
							context.sendBroadcast(infoCast);
						}
					}
					
					// Sent in both branches after the user collect broadcast, with the shop id and
					// a flag that is false in either direction.
					Intent info = new Intent();
					info.setAction(Cast.CAST_COLLECT_UPDATE);
					info.putExtra("id", venue.shopId);
					info.putExtra("flag", false);
					context.sendBroadcast(info);
				}
			}
		});
		
		return convertView;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Records an analytics event before navigating.
		MobclickAgent.onEvent(context, UMtag.myvisited_page_click);
		Bundle bundle = new Bundle();
		VisitedVenueInfo venueInfo = mListInfo.get(position);
		// Only the shop id goes into the extras for the detail screen.
		bundle.putInt("shopId", venueInfo.getShopId());
		Intent inten = new Intent(context, VenueDetailActivity.class);
		inten.putExtras(bundle);
		context.startActivity(inten);
	}

	/**
	 * Caches a row's child views; it is stored as the row view's tag.
	 */
	class ViewHolder {
		ImageView mIvImage;
		ImageView mCollect;
		TextView mTitle;
		TextView mProject;
		TextView mPlace;
		TextView mDistance;
	}

}
