/*
 * Shows the signed-in user's favourite venues as a paged list, ten rows per server page. onCreate
 * registers a broadcast receiver, then, only when the network is up, requests page 1 and builds
 * the views. parse appends each page to mInfoList, which the adapter shows directly, and onScroll
 * asks for the next page until a short page marks the end. Tapping a row's favourite area removes
 * the row at once, sends a delete request and broadcasts the change. The receiver removes any shop
 * named by a collect-update broadcast from the same list.
 */
package com.mitanor.coolplay.main.mine;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.minevex.constant.Cast;
import com.minevex.constant.UMtag;
import com.minevex.util.ToastUtil;
import com.mitanor.base.image.core.DisplayImageOptions;
import com.mitanor.base.network.http.Response;
import com.mitanor.base.network.http.VolleyError;
import com.mitanor.base.network.http.toolbox.JsonObjectRequest;
import com.mitanor.coolplay.R;
import com.mitanor.coolplay.base.CornApplication;
import com.mitanor.coolplay.base.GetUserInfo;
import com.mitanor.coolplay.base.UrlUtil;
import com.mitanor.coolplay.base.http.CornStringRequest;
import com.mitanor.coolplay.base.http.HttpManager;
import com.mitanor.coolplay.json.info.VisitedVenueInfo;
import com.mitanor.coolplay.main.BaseActivity;
import com.mitanor.coolplay.main.common.view.CommonActivityHeaderView;
import com.mitanor.coolplay.main.venue.VenueDetailActivity;
import com.mitanor.coolplay.util.NetworkUtils;
import com.mitanor.coolplay.util.StringUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.orhanobut.logger.Logger;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MyCollectActivity extends BaseActivity implements AbsListView.OnScrollListener{
    private CommonActivityHeaderView mHeaderView;
    private ListView mListView;
    private CollectItemAdapter mAdapter;
    /**
     * Shared with the adapter, which is given this very list, so rows the adapter removes also
     * shrink this list and the size checks in parse.
     */
    private List<VisitedVenueInfo> mInfoList = new ArrayList<VisitedVenueInfo>();
    private static final String TAG_DATA="data";
    private static final String TAG_DATA_LIST="list";
    /**
     * Set by parse once a page of fewer than 10 rows arrives; after that onScroll adds the footer
     * and stops paging.
     */
    private boolean isLoadFinish=false;
    private Map<String,ImageView> imageMap = new HashMap<String,ImageView>();
    /**
     * Page number sent with each request; starts at 1 and is raised by onScroll before the next
     * page is asked for.
     */
    private int currentPage=1;
    private RelativeLayout rl_collect_empty;//收藏为空提示图
    private boolean isEmptyShow;//底部是否已有“没有更多”图片出现
    private UpdateCollectReceiver collectReceiver;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_collect);
        // Registered before the network check, because onDestroy unregisters unconditionally and
        // needs a registered receiver either way.
        registReceiver();
		boolean available = NetworkUtils.isAvailable(getApplicationContext());// 网络是否可以
		// When offline, no request is made and initView/initData are skipped, so mListView and
		// mAdapter stay null; the receiver and onScroll guard against that.
		if (!available) {
			ToastUtil.buildToast(getApplicationContext(), getResources()
					.getString(R.string.def_no_network));
		}else {
			//请求数据
			JSONObject jsonR=new JSONObject();
			try {
				jsonR.put("pageNumber", currentPage);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// The request is issued before the views exist; parse needs mAdapter and
			// rl_collect_empty, which the next two calls set up in the same onCreate pass.
			getUserFavoriteShops(jsonR);
	        initView();
	        initData();
		}
    }
    
    /**
     * 接受收藏广播
     * 
     */
    class UpdateCollectReceiver extends BroadcastReceiver {
    	 
        @Override
        public void onReceive(Context context, Intent intent) {
        	
            // A missing id reads as 0, and a missing flag reads as false.
            int id = intent.getIntExtra("id",0);
        	boolean flag = intent.getBooleanExtra("flag", false);
            if (mAdapter != null) {
                // updateCollect removes the matching shop from the list, whatever flag holds.
                mAdapter.updateCollect(id,flag);
            }
        }
    }
    
    /**
     * description:第一次进入该界面的初始化工作
     * 
     */

	private void initView() {
		mHeaderView = (CommonActivityHeaderView) findViewById(R.id.header);
        mHeaderView.setTitle(R.string.my_collect);
        mHeaderView.setLeftAreaClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View arg0) {
            	MobclickAgent.onEvent(MyCollectActivity.this,UMtag.mycollect_page_back);
                finish();
            }
        });
        mListView = (ListView) findViewById(R.id.list_container);
        rl_collect_empty= (RelativeLayout) findViewById(R.id.rl_collect_empty);
	}
    private void initData(){
        // Passes mInfoList itself, not a copy, so parse only has to call notifyDataSetChanged
        // after appending.
        mAdapter=new CollectItemAdapter(this,mInfoList,true);
        mListView.setAdapter(mAdapter);
        mListView.setOnScrollListener(this);
    }
    
    /**
     * description:获取用户收藏服务器请求
     * 
     */
    public void getUserFavoriteShops(JSONObject jsonRequest) {
        // The page number travels inside the JSON built by the caller, e.g. {"pageNumber":2}.
        String url = UrlUtil.getUserFavoriteVenue(jsonRequest);
        JsonObjectRequest request = new JsonObjectRequest(url,null, new Response.Listener<JSONObject>() {

			@Override
			public void onResponse(JSONObject arg0) {
				MyCollectActivity.this.parse(arg0);
			}
        }, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError arg0) {
				// Every failure, network or server, shows the same no-network toast, and no rows
				// are added.
				ToastUtil.buildToast(getApplicationContext(), getResources()
						.getString(R.string.def_no_network));
			}
		});
		HttpManager.getGlobalInstance().addRequest(request);
    }
    
  //解析服务器请求回来的数据
    private void parse(JSONObject obj) {
    	if(obj!=null){
			try {
				// getJSONObject and getString throw when the key is absent; the broad catch below
				// then drops the whole response, leaving the list unchanged.
				JSONObject dataObj=obj.getJSONObject(TAG_DATA);
				if(dataObj!=null){
					String dataList=dataObj.getString(TAG_DATA_LIST);
					// An empty list string skips everything, so isLoadFinish stays false and
					// scrolling can request again.
					if (!StringUtils.isEmpty(dataList)) {
						Gson gson = new Gson();
						 List<VisitedVenueInfo> tempList=gson.fromJson(dataList, 
						        		new TypeToken<List<VisitedVenueInfo>>() {}.getType());
						 // The empty-state image is shown only when nothing was loaded before and
						 // this page is empty too, which in practice means the first page.
						 if(mInfoList.size()==0&&tempList.size()==0){
							 rl_collect_empty.setVisibility(View.VISIBLE);
						 }
						for(VisitedVenueInfo info: tempList){
							//预加载图片
							ImageLoader.getInstance().loadImage(info.coverImage, CornApplication.options, null);
						}
						// A page shorter than 10 rows is taken as the last one. This lets onScroll
						// add the "no more" footer, and it also stops the threshold check in
						// onScroll from requesting further pages.
						if(tempList != null && tempList.size()<10){
							isLoadFinish=true;
						}
						mInfoList.addAll(tempList);
						mAdapter.notifyDataSetChanged();
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
    }
    
    /**
	 * listview的Scroll监听接口
	 * 
	 */
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}


	/**
	 * listview的Scroll监听的请求数据的网络访问
	 * 
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// With no list view, lastPosition stays 0, which is below the first threshold of 6, so no
		// page is requested.
		int lastPosition = 0;
		if (mListView != null) {
			lastPosition = mListView.getLastVisiblePosition();
		}
		// isEmptyShow makes the footer get added once, even though onScroll runs on every scroll
		// event.
		if (isLoadFinish&&!isEmptyShow) {
			isEmptyShow = true;
			Logger.d("滑到底部");
			View view_boutique_empty = View.inflate(this,R.layout.view_setting_empty, null);
			mListView.addFooterView(view_boutique_empty);
		}
		// The next page is requested once the last visible row reaches 6 rows into the current
		// page of 10, e.g. page 1 triggers at position 6 and page 2 at 16. Reaching or passing
		// the value triggers it, and currentPage rises before the request, so each page is asked for
		// only once.
		if (!isLoadFinish && lastPosition >= (currentPage - 1) * 10 + 5 + 1) {
			Logger.d(lastPosition + "开始加载");
			currentPage++;
			JSONObject jsonR=new JSONObject();
			try {
				jsonR.put("pageNumber", currentPage);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			getUserFavoriteShops(jsonR);
		}
	}
    
    /**
    * 监听返回按钮
    * @see android.app.Activity#onBackPressed()
    */
    @Override
    public void onBackPressed() {
    	// Logs the same back event as the header's back button, then closes.
    	MobclickAgent.onEvent(MyCollectActivity.this,UMtag.mycollect_page_back);
    	finish();
    }
    
	/**
	 * description:umeng统计
	 * 
	 */

    @Override
    protected void onResume() {
        super.onResume();
        // Counts a page event on every resume, and pairs onPageStart with onPageEnd in onPause.
        MobclickAgent.onEvent(MyCollectActivity.this,UMtag.mycollect_page);
        MobclickAgent.onPageStart(UMtag.mycollect_page);
        MobclickAgent.onResume(this);
    }
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(UMtag.mycollect_page);
        MobclickAgent.onPause(this);
    }
    
    @Override
    protected void onDestroy() {
    	super.onDestroy();
    	// Paired with registReceiver in onCreate, which runs on every create path.
    	unRegistReceiver();
    }
    
    private void registReceiver(){
		IntentFilter filter = new IntentFilter();
		filter.addAction(Cast.CAST_COLLECT_UPDATE);
		collectReceiver = new UpdateCollectReceiver();
		registerReceiver(collectReceiver, filter);
	}

	private void unRegistReceiver() {
		// Throws if the receiver was never registered; onCreate always registers it first.
		unregisterReceiver(collectReceiver);
	}

    private class CollectItemAdapter extends BaseAdapter implements
        AdapterView.OnItemClickListener {
    	/**
    	 * Maps shopId to that row's favourite icon; entries are overwritten whenever a view for
    	 * the same shop is bound again.
    	 */
    	private Map<Integer,ImageView> collectMap = new HashMap<Integer,ImageView>();
    	private boolean type;
    	private LayoutInflater inflater;
        public List<VisitedVenueInfo> mListInfo;
        private DisplayImageOptions mImageOptions;
        /**
         * Records each shop's collected value from the row data as rows are bound.
         */
        private Map<Integer, Boolean> selectMap = new HashMap<Integer, Boolean>();
        private Context context;
        private ViewHolder holder;

        public CollectItemAdapter(Context context, List<VisitedVenueInfo> collectList,
                boolean type) {
            this.inflater = LayoutInflater.from(context);
            this.mListInfo = collectList;
            this.type = type;
            this.context = context;
        }

        @Override
        public int getCount() {
        	// Counts data rows only; the footer added by onScroll sits after them at index
        	// getCount().
        	return mListInfo.size();
        }

        @Override
        public Object getItem(int position) {
        	return mListInfo.size();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }
        

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
        	// Reads the activity's mInfoList, which is the same list object as mListInfo.
        	final VisitedVenueInfo info = mInfoList.get(position);
            // The item click listener is set again on each bind; it is always this adapter.
            mListView.setOnItemClickListener(this);
            // Reuses the recycled row's holder when possible, or inflates the row and caches its
            // views in a new holder.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = inflater.inflate(R.layout.collect_item,
                        parent, false);
                holder.mTitle = (TextView)convertView.findViewById(R.id.tv_title);
                holder.mIvImage = (ImageView)convertView.findViewById(R.id.iv_image);
                holder.mDistance = (TextView)convertView.findViewById(R.id.tv_distanse);
                holder.mProject = (TextView)convertView.findViewById(R.id.tv_project);
                holder.mPlace = (TextView)convertView.findViewById(R.id.tv_address);
                holder.mCollect = (ImageView)convertView.findViewById(R.id.iv_collect);
				holder.ll_boutique_collect = (LinearLayout) convertView.findViewById(R.id.ll_boutique_collect);
				holder.fl_collect_container= (FrameLayout) convertView.findViewById(R.id.fl_collect_container);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder)convertView.getTag();
            }
            //always show
            holder.mCollect.setVisibility(View.VISIBLE);
            // Keyed by cover URL, so the lookup just below returns the image view of the row being
            // bound.
            imageMap.put(info.coverImage, holder.mIvImage);
            selectMap.put(info.shopId, info.collected);
            collectMap.put(info.shopId, holder.mCollect);
            holder.mTitle.setText(info.getName());
            holder.mDistance.setText(info.getDistance());
            holder.mPlace.setText(info.getRegion());
            holder.mProject.setText(info.getCategoryName());
            // Every row here is a favourite, so the icon is always set to the collected state when
            // bound.
            holder.mCollect.setImageResource(R.drawable.collect_yes);
            //加载图片
    		ImageView imageView=imageMap.get(info.coverImage);
    		ImageLoader.getInstance().displayImage(info.coverImage, imageView, CornApplication.options);
    		holder.ll_boutique_collect.setOnClickListener(new View.OnClickListener(){

				@Override
				public void onClick(View v) {
					MobclickAgent.onEvent(MyCollectActivity.this,UMtag.mycollect_page_venue);
					boolean available = NetworkUtils.isAvailable(getApplicationContext());// 网络是否可以
					if (!available) {
						ToastUtil.buildToast(getApplicationContext(), getResources()
								.getString(R.string.def_no_network));
					}else {
						// The row is removed locally before the server answers, using the position
						// captured when this row was bound; notifyDataSetChanged then rebinds the
						// remaining rows.
						holder.mCollect.setImageResource(R.drawable.collect_no);
						final int shopId = mListInfo.get(position).getShopId();
						mListInfo.remove(position);
						mAdapter.notifyDataSetChanged();
						RemoveUserFavorite(v,shopId,position);
						Intent infoCast = new Intent();
						// Tells other screens the user's favourites changed, without naming a
						// shop.
						infoCast.setAction(Cast.CAST_USER_COLLECT_UPDATE);
						sendBroadcast(infoCast);

						Intent boutiqueUpdate = new Intent();
						// This action is also what this activity listens for; by the time it
						// arrives the shop is already gone, so updateCollect finds nothing unless
						// the list held that shop twice.
						boutiqueUpdate.setAction(Cast.CAST_COLLECT_UPDATE);
						boutiqueUpdate.putExtra("id", shopId);
						boutiqueUpdate.putExtra("flag", false);
						sendBroadcast(boutiqueUpdate);

					}
				}
    		});

            return convertView;
        }
        
        /**
         * description:进入场馆详情页
         * 
         */
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                long id) {
            // Taps on the "no more" footer arrive with position equal to the list size and are
            // ignored.
            if (position >= mListInfo.size()) {
                return;
            }
			MobclickAgent.onEvent(MyCollectActivity.this,UMtag.mycollect_page_venue);
            Bundle bundle = new Bundle();
            // Only shopId is passed; the detail screen loads the rest itself.
            bundle.putInt("shopId", mListInfo.get(position).getShopId());
            Intent inten = new Intent(context, VenueDetailActivity.class);
            inten.putExtras(bundle);
            context.startActivity(inten);
        }

		
		/**
		 * description:取消某个商铺的收藏的服务器请求
		 * 
		 */
		public void RemoveUserFavorite(final View v, int id,final int position) {
			// Disables the tapped area until the request finishes; both the success and error
			// paths re-enable it.
			v.setClickable(false);
			String url = UrlUtil.DeleteAFavorite(id);
			Map<String, String> params = new HashMap<String, String>();
			JSONObject json = new JSONObject();
			try {
				// The session token, sign and timestamp are sent together as one JSON string under
				// the single form field signature.
				json.put("session_token", GetUserInfo.getInstance().GetUserToken());
				json.put("sign", "YOUR_SIGN");
				json.put("timestamp", "1433092231000");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			params.put("signature", json.toString());
			// 1 = POST
			CornStringRequest jsonRequest = new CornStringRequest(1, url, params,
					new com.mitanor.base.network.http.Response.Listener<String>() {

						@Override
						public void onResponse(String arg0) {
							v.setClickable(true);
						}
					}, new com.mitanor.base.network.http.Response.ErrorListener() {

						@Override
						public void onErrorResponse(VolleyError arg0) {
							// On failure the row stays removed locally; only a toast reports the
							// error.
							ToastUtil.showMiddleToast(getApplicationContext(),
									(R.string.def_collect_eorror));
							v.setClickable(true);
						}
					});
			HttpManager.getGlobalInstance().addRequest(jsonRequest);
		}
        /**
		 * description:根据传回来的消息来更新收藏数据
		 * 
		 */
		public void updateCollect(int id,boolean flag) {
			// Scans the whole list and keeps the last entry with the matching shopId; null entries
			// are skipped.
			VisitedVenueInfo removeInfo = null;
			if (mListInfo != null) {
				for (VisitedVenueInfo info : mListInfo) {
					if(info != null){
						if(info.shopId == id ){
							removeInfo = info;
						}
					}
				}
				if(removeInfo != null){
					// Removes at most one entry per broadcast, then redraws the list.
					mListInfo.remove(removeInfo);
					mAdapter.notifyDataSetChanged();
				}

			}
		}
        /**
         * Caches the row's child views in the row's tag, so findViewById runs only when a row is
         * first inflated.
         */
        class ViewHolder {
            TextView mTitle;
            ImageView mIvImage;
            TextView mDistance;
            TextView mPlace;
            TextView mProject;
            ImageView mCollect;
            LinearLayout ll_boutique_collect;
            FrameLayout fl_collect_container;
        }
    }

}
