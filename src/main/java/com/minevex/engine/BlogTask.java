/*
 * Fetches blog items from the home sports endpoint through the shared HttpManager queue and hands
 * the parsed list to a Handler. doInBackground only queues a JsonObjectRequest; the result arrives
 * later through the listener, which parses the "data" object, replaces mListInfo and posts one
 * Message. That Message's what is LOAD_FIRST_SUCCESS or LOAD_RE_SUCCESS for a non-empty list, and
 * LOAD_FAIL for an empty one. The first-load path always asks for page 1 and also starts cover
 * image loads, while the reload path uses the pageNum given to the constructor.
 */
package com.minevex.engine;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.mitanor.base.network.http.Response;
import com.mitanor.base.network.http.VolleyError;
import com.mitanor.base.network.http.toolbox.JsonObjectRequest;
import com.minevex.gloable.CornApplication;
import com.minevex.util.UrlUtil;
import com.mitanor.coolplay.base.http.HttpManager;
import com.minevex.module.domain.BlogItem;
import com.minevex.util.StringUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.orhanobut.logger.Logger;

import java.util.List;

import org.json.JSONObject;

/**
 * Loads a page of BlogItem items and reports the result to the handler; params[0] must be
 * FIRSTLOAD or RELOAD, and any other value sends nothing.
 */
public class BlogTask extends AsyncTask<Integer, Void, Void> {
	private static final String TAG_DATA = "data";
	private static final String TAG_DATA_LIST = "list";
	private Handler handler;
	private List<BlogItem> mListInfo;
	/**
	 * Values for params[0]; they select which of the two requests doInBackground queues.
	 */
	public static final int FIRSTLOAD=0;
	public static final int RELOAD=1;
	/**
	 * Page requested by RELOAD; stays 0 when the two-argument constructor is used.
	 */
	private int pageNum;
	/**
	 * Message.what values sent to the handler; LOAD_FAIL means the list string decoded to an empty
	 * list.
	 */
	public static final int LOAD_FIRST_SUCCESS=0;
	public static final int LOAD_FAIL=1;
	public static final int LOAD_RE_SUCCESS=2;
	
	public BlogTask(Context context, Handler handler,int pageNum) {
		this.pageNum = pageNum;
		this.handler = handler;
	}
	/**
	 * With this constructor pageNum stays 0, so a RELOAD on this instance passes 0 to
	 * UrlUtil.GetHomeSports.
	 */
	public BlogTask(Context context, Handler handler) {
		this.handler = handler;
	}
	@Override
	protected Void doInBackground(Integer... params) {
		// Unboxes params[0], so calling execute with no arguments or a null first argument throws
		// here.
		switch (params[0]) {
		case FIRSTLOAD:
			getHomeSports();
			break;
		case RELOAD:
			getHomeSports(pageNum);	
			break;
		}	
		return null;
	}
	
	private void getHomeSports() {
    	String url=UrlUtil.GetHomeSports(1);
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

    				}
    			});
    	// The request is only queued, so doInBackground returns before any response arrives;
    	// parseFirst runs later from the listener callback.
    	HttpManager.getGlobalInstance().addRequest(request);
    	
	}
	/**
	 * Parses a first-page response into mListInfo, replacing any earlier list. Any JSON or Gson
	 * exception is caught and logged, and the handler then receives no message.
	 */
	private void parseFirst(JSONObject obj) {
		if(obj != null){
    		try {
    			JSONObject mData = obj.getJSONObject(TAG_DATA);
    			if(mData != null){
    				int pageNumber = mData.getInt("pageNumber");
    				int pageCount = mData.getInt("pageCount");
    				String listStr = mData.getString(TAG_DATA_LIST);
    				// When StringUtils.isEmpty reports the list string empty, no message is sent
    				// at all; a non-empty string that decodes to [] sends LOAD_FAIL instead.
    				if(!StringUtils.isEmpty(listStr)){
    					Gson gson = new Gson();
    					mListInfo = gson.fromJson(listStr, 
    		    				new TypeToken<List<BlogItem>>(){}.getType());
           				// Starts a load of each item's coverImage with the shared
           				// CornApplication.options; the loads are not awaited and their results are
           				// not passed to the handler.
           				for(BlogItem info:mListInfo){
           	   				ImageLoader.getInstance().loadImage(info.coverImage, CornApplication.options, null);
           	   				}
           				// msg.obj carries the list in both outcomes, e.g. an empty list together
           				// with LOAD_FAIL.
           				Message msg=Message.obtain();
    					if (mListInfo.size()>0) {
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
    			Log.d("hehe", "HomeSportsFragment-----"+e.toString());
    			e.printStackTrace();
    		}			
    	}
	}
	
	
	/**
	 * Public, so it can also be called directly to queue a given page; its response goes to parse,
	 * which reports LOAD_RE_SUCCESS rather than LOAD_FIRST_SUCCESS.
	 */
	public void getHomeSports(int number) {
    	String url=UrlUtil.GetHomeSports(number);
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

    				}
    			});
    	HttpManager.getGlobalInstance().addRequest(request);
    	
	}
	/**
	 * Same parsing and exception handling as parseFirst, but it starts no cover image loads and
	 * reports success as LOAD_RE_SUCCESS.
	 */
	private void parse(JSONObject obj) {
		if(obj != null){
    		try {
    			JSONObject mData = obj.getJSONObject(TAG_DATA);
    			if(mData != null){
    				int pageNumber = mData.getInt("pageNumber");
    				int pageCount = mData.getInt("pageCount");
    				String listStr = mData.getString(TAG_DATA_LIST);
    				if(!StringUtils.isEmpty(listStr)){
    					Gson gson = new Gson();
    					mListInfo = gson.fromJson(listStr, 
    		    				new TypeToken<List<BlogItem>>(){}.getType());
    					Message msg=new Message();
    					if (mListInfo.size()>0) {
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
    			Log.d("hehe", "HomeSportsFragment-----"+e.toString());
    			e.printStackTrace();
    		}			
    	}
	}
}
