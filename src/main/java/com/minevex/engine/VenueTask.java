/*
 * Loads a page of TopShopInfo listings for a city and an optional category and reports them to a
 * Handler. doInBackground picks the request by params[0]: FIRSTLOAD builds one for page 1, RELOAD
 * one for pageNum. Both add the stored coordinates from preferences unless they hold a zero value.
 * UrlUtil.getHomeShops turns the JSON object into a URL, and the request is queued on the shared
 * HttpManager. The response listener parses the data list, starts cover image loads and sends a
 * message carrying the list, while a network error sends an empty LOAD_FAIL message.
 */
package com.minevex.engine;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.minevex.util.PFUtils;
import com.mitanor.base.network.http.Response;
import com.mitanor.base.network.http.VolleyError;
import com.mitanor.base.network.http.toolbox.JsonObjectRequest;
import com.minevex.gloable.CornApplication;
import com.minevex.util.UrlUtil;
import com.mitanor.coolplay.base.http.HttpManager;
import com.minevex.module.domain.TopShopInfo;
import com.minevex.util.StringUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class VenueTask extends AsyncTask<Integer, Void, Void>{
	/**
	 * Message.what values; the error listeners send LOAD_FAIL with no obj.
	 */
	public static final int LOAD_FIRST_SUCCESS=0;
	public static final int LOAD_FAIL=1;
	public static final int LOAD_RE_SUCCESS=2;
	private static final String TAG_DATA = "data";
	private static final String TAG_DATA_LIST = "list";
	/**
	 * Overwritten with the pageNumber of each parsed response.
	 */
	private int mPage = 4;
	
	private Handler handler;
	private Context context;
	public static final int FIRSTLOAD=0;
	public static final int RELOAD=1;
	private int pageNum;
	private int cityId;
	private int category;
	
	
	/**
	 * 0 means no category filter; the four-argument constructor leaves it at 0.
	 */
	private int categoryId;
	
	/**
	 * Without a categoryId, the category is left out of every request this instance sends.
	 */
	public VenueTask(Context context, Handler handler,int pageNum, int cityId) {
		this.context = context;
		this.handler = handler;
		this.pageNum = pageNum;
		this.cityId=cityId;
	}
	/**
	 * categoryId becomes the request's category filter unless it is 0.
	 */
	public VenueTask(Context context, Handler handler,int pageNum,int categoryId, int cityId) {
		this.context = context;
		this.handler = handler;
		this.pageNum = pageNum;
		this.categoryId=categoryId;
		this.cityId=cityId;
	}
	@Override
	protected Void doInBackground(Integer... params) {
		// params[0] must be FIRSTLOAD or RELOAD; any other value queues no request, and the
		// handler hears nothing.
		switch (params[0]) {
		case FIRSTLOAD:
			getTopShopData(cityId, categoryId);
			break;
		case RELOAD:
			getTopShopData(cityId,categoryId,pageNum);	
			break;
		}	
		return null;
	}
	
	private void getTopShopData(int cityId, int categoryId){
		JSONObject jsonRequest = new JSONObject();
    	try {
			// With org.json, put with a null value removes the key, so categoryId 0 sends no
			// categoryId field at all rather than 0.
			if (categoryId==0) {
				jsonRequest.put("pageNumber", 1);
				jsonRequest.put("categoryId", null);
				jsonRequest.put("cityId", cityId);
			}
			else {
				jsonRequest.put("pageNumber", 1);
				jsonRequest.put("categoryId", categoryId);
				jsonRequest.put("cityId", cityId);
			}
			// Both default to empty strings when nothing is stored. Empty strings are not among
			// the zero forms checked next, so they are added to the request as they are. updateLoc
			// stores a missing fix as "0.0", which the check does catch.
			String lat = PFUtils.getPrefString(context, "loc_latitude", "");
			String log = PFUtils.getPrefString(context, "loc_Longitude", "");
			// only send coordinates when a real location is stored
			if(!lat.equals("0.0") && !log.equals("0.0") && !lat.equals("0") && !log.equals("0")){
				jsonRequest.put("longitude", log);
				jsonRequest.put("latitude", lat);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
    	// A failing put is only logged, so the request is still sent with whatever fields were set
    	// before the failure.
    	getFirstShops(jsonRequest);
	}
	
	 /**
	  * Builds the same request as the two-argument overload but for the given page, and sends it
	  * through getHomeShops, whose response goes to parse.
	  */
	 public void getTopShopData(int cityId,int sportsId, int page){
	    	JSONObject jsonRequest = new JSONObject();
	    	try {
				if (sportsId==0) {
					jsonRequest.put("pageNumber", page);
					jsonRequest.put("categoryId", null);
					jsonRequest.put("cityId", cityId);
				}
				else {
					jsonRequest.put("pageNumber", page);
					jsonRequest.put("categoryId", sportsId);
					jsonRequest.put("cityId", cityId);
				}
				String lat = PFUtils.getPrefString(context, "loc_latitude", "");
				String log = PFUtils.getPrefString(context, "loc_Longitude", "");
				// Both coordinates must differ from "0.0" and "0". For example, a lat of "31.2"
				// with a longitude of "0.0" leaves both out.
				if(!lat.equals("0.0") && !log.equals("0.0") && !lat.equals("0") && !log.equals("0")){
					jsonRequest.put("longitude", log);
					jsonRequest.put("latitude", lat);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
	    	getHomeShops(jsonRequest);
	    }
	
	public void getHomeShops(JSONObject req) {
    	// The request data travels in the URL built from req; the JsonObjectRequest body is null.
    	String url=UrlUtil.getHomeShops(req);
    	JsonObjectRequest request = new JsonObjectRequest(url,
    			null,
    			new Response.Listener<JSONObject>() {
    				@Override
    				public void onResponse(JSONObject response) {
    					parse(response);
    				}
    			},
    			new Response.ErrorListener() {
    				@Override
    				public void onErrorResponse(VolleyError error) {
    					// A network or server error is reported as an empty LOAD_FAIL message with
    					// no obj.
    					handler.sendEmptyMessage(LOAD_FAIL);
    				}
    			});
    	HttpManager.getGlobalInstance().addRequest(request);
    	
	}
	
	/**
	 * Same as getHomeShops, except the response goes to parseFirst so success is reported as
	 * LOAD_FIRST_SUCCESS.
	 */
	public void getFirstShops(JSONObject req) {
    	String url=UrlUtil.getHomeShops(req);
    	JsonObjectRequest request = new JsonObjectRequest(url,
    			null,
    			new Response.Listener<JSONObject>() {
    				@Override
    				public void onResponse(JSONObject response) {
    					parseFirst(response);
    				}
    			},
    			new Response.ErrorListener() {
    				@Override
    				public void onErrorResponse(VolleyError error) {
    					handler.sendEmptyMessage(LOAD_FAIL);
    				}
    			});
    	HttpManager.getGlobalInstance().addRequest(request);
    	
	}
	
	  /**
	   * Parses a reload response. A JSON or Gson exception is only printed, and the handler then
	   * gets no message; an empty list string also sends nothing.
	   */
	  private void parse(JSONObject obj){
	    	if(obj != null){
	    		try {
	    			JSONObject mData = obj.getJSONObject(TAG_DATA);
	    			if(mData != null){
	    				mPage = mData.getInt("pageNumber");
	    				String listStr = mData.getString(TAG_DATA_LIST);
	    				if(!StringUtils.isEmpty(listStr)){
	    					Gson gson = new Gson();
	    					List<TopShopInfo> mListInfo= new ArrayList<TopShopInfo>();
		    				mListInfo = gson.fromJson(listStr, 
			    				new TypeToken<List<TopShopInfo>>(){}.getType());
		    				// Starts a load of each item's small cover image with
		    				// CornApplication.options; the loads are not awaited before the
		    				// message is sent.
		    				for(TopShopInfo info:mListInfo){
	    	   				ImageLoader.getInstance().loadImage(info.getSmallCoverImg(), CornApplication.options, null);
	    	   				}
		    				Message msg=new Message();
	    					if (mListInfo.size()>=0) {
	    						msg.what=LOAD_RE_SUCCESS;
							}
	    					else {
	    						msg.what=LOAD_FAIL;
							}
	    					msg.obj=mListInfo;
	    					handler.sendMessage(msg);
	    					Logger.d(mListInfo.toString());
	    				}
	    			}
	    		} catch (Exception e) {
	    			e.printStackTrace();
	    		}			
	    	}
	    }
	  
	  /**
	   * Handles a first-page response the same way as parse, but reports LOAD_FIRST_SUCCESS and
	   * takes its Message from the pool through Message.obtain.
	   */
	  private void parseFirst(JSONObject obj){
	    	if(obj != null){
	    		try {
	    			JSONObject mData = obj.getJSONObject(TAG_DATA);
	    			if(mData != null){
	    				mPage = mData.getInt("pageNumber");
	    				String listStr = mData.getString(TAG_DATA_LIST);
	    				if(!StringUtils.isEmpty(listStr)){
	    					Gson gson = new Gson();
	    					List<TopShopInfo> mListInfo= new ArrayList<TopShopInfo>();
		    				mListInfo = gson.fromJson(listStr, 
			    				new TypeToken<List<TopShopInfo>>(){}.getType());
		    				for(TopShopInfo info:mListInfo){
	    	   				ImageLoader.getInstance().loadImage(info.getSmallCoverImg(), CornApplication.options, null);
	    	   				}
		    				Message msg=Message.obtain();
	    					if (mListInfo.size()>=0) {
	    						msg.what=LOAD_FIRST_SUCCESS;
							}
	    					else {
	    						msg.what=LOAD_FAIL;
							}
	    					msg.obj=mListInfo;
	    					handler.sendMessage(msg);
	    					Logger.d(mListInfo.toString());
	    				}
	    			}
	    		} catch (Exception e) {
	    			e.printStackTrace();
	    		}			
	    	}
	    }
}
