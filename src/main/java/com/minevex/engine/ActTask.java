/*
 * Fetches the current activity list in the background, joins each field across the activities into
 * a comma-separated string, and stores the seven strings in preferences. doInBackground fetches
 * only when DateUtil.calcIntervalTime returns more than -1 for the saved date. Stored ids are then
 * compared with the fetched ones. If none were stored, if more came back, or if any fetched id is
 * absent, updateActs saves, clears the read flag and broadcasts. Otherwise images are preloaded
 * and the same keys are saved silently. Failures show a no-network toast on the UI thread.
 */
package com.minevex.engine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import com.minevex.constant.Cast;
import com.minevex.domain.Act;
import com.minevex.domain.ResultArray;
import com.minevex.util.DateUtil;
import com.minevex.util.GsonBuilder;
import com.minevex.util.NetUtil;
import com.minevex.util.PFUtils;
import com.minevex.util.ToastUtil;
import com.mitanor.coolplay.R;
import com.mitanor.coolplay.base.CornApplication;
import com.mitanor.coolplay.base.UrlUtil;
import com.mitanor.coolplay.util.StringUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * Takes no parameters and reports no progress or result; its output goes only to preferences and a
 * broadcast.
 */
public class ActTask extends AsyncTask<Void,Void,Void>{

	/**
	 * Used for preferences, resources and broadcasts; it is cast to Activity to post toasts on the
	 * UI thread.
	 */
	private Context context;
	private List<Act> actList;//活动列表
	/**
	 * Comma-joined values built in loadAct. All seven follow the same order, so position i in each
	 * belongs to the same Act. updateActs writes them out.
	 */
	private String images,ids,names,contentUrls,shrimgs,shrdecs,urls;
	
	public ActTask(Context context) {
		this.context=context;
	}
	
	@Override
	protected Void doInBackground(Void... arg0) {
		// Defaults to 0 when no last-update time was ever stored.
		long lastUpdateDate=PFUtils.getPrefLong(context, "date_lastact", 0L);
		long interval = DateUtil.calcIntervalTime(System.currentTimeMillis(), lastUpdateDate);
		// Any result above -1 triggers a fetch; exactly -1 skips this run.
		if (interval > -1) {
			loadAct();
		}
		return null;
	}
	
	
	/**
	 * Runs on the background thread, so every toast is posted through runOnUiThread.
	 */
	private void loadAct(){
		String url=UrlUtil.getActs();
		String orginal=NetUtil.getFromServer(url);
		// An empty reply counts as no network; the toast is skipped when context is null.
		if(StringUtils.isEmpty(orginal)){
			if(context!=null){
				((Activity)context).runOnUiThread(new Runnable() {
					public void run() {
						ToastUtil.buildToast(context, context.getResources().getString(R.string.def_no_network));
					}
				});
			}
		}else{
			
			ResultArray result= GsonBuilder.buildArray(orginal);
			// Only ret == 0 is success; a null parse or any other code falls to the toast below.
			if(result!=null&&result.ret==0){
				Gson gson = new Gson();
				// The anonymous TypeToken subclass keeps the generic List<Act> type so Gson can
				// build Act objects.
				actList = gson.fromJson(result.data.toString(), new TypeToken<List<Act>>() {}.getType());
				
				// One buffer per preference key; each activity adds its value plus a trailing
				// comma.
				StringBuffer imageSB=new StringBuffer();
				StringBuffer contentSB=new StringBuffer();
				StringBuffer idSB=new StringBuffer();
				StringBuffer nameSB=new StringBuffer();
				
				StringBuffer shrImgSB=new StringBuffer();
				StringBuffer shrDesSB=new StringBuffer();
				StringBuffer shrUrlSB=new StringBuffer();
				
				// A null field is appended as the text "null", which keeps positions aligned
				// across buffers.
				if(actList.size()>0){
					for(Act act:actList){
						imageSB.append(act.imgUrl).append(",");
						contentSB.append(act.contentUrl).append(",");
						idSB.append(act.id).append(",");
						nameSB.append(act.name).append(",");
						
						shrImgSB.append(act.imgApp).append(",");
						shrDesSB.append(act.descrp).append(",");
						shrUrlSB.append(act.shareUrl).append(",");
					}
				}
				
				// Drops the final comma; with no activities the buffer is empty and the result is
				// an empty string, so substring is never called on an empty buffer.
				if(shrUrlSB.length()>0){
					urls=shrUrlSB.substring(0, shrUrlSB.length()-1);
				}else{
					urls="";
				}
				
				if(imageSB.length()>0){
					images=imageSB.substring(0, imageSB.length()-1);
				}else{
					images="";
				}
				if(contentSB.length()>0){
					contentUrls=contentSB.substring(0, contentSB.length()-1);
				}else{
					contentUrls="";
				}
				// Example: acts with ids 3 and 7 give idSB "3,7,", which is trimmed to "3,7".
				if(idSB.length()>0){
					ids=idSB.substring(0, idSB.length()-1);
				}else{
					ids="";
				}
				if(nameSB.length()>0){
					names=nameSB.substring(0, nameSB.length()-1);
				}else{
					names="";
				}
				
				if(shrImgSB.length()>0){
					shrimgs=shrImgSB.substring(0, shrImgSB.length()-1);
				}else{
					shrimgs="";
				}
				
				if(shrDesSB.length()>0){
					shrdecs=shrDesSB.substring(0, shrDesSB.length()-1);
				}else{
					shrdecs="";
				}
				
				
				//判断与原来的是否相等
				String idsLast=PFUtils.getPrefString(context, "act_ids", "");
				// Nothing stored yet, so the whole list counts as new.
				if(StringUtils.isEmpty(idsLast)){
					updateActs();
				}else{
					
					// Splits only when a comma is present; a single stored id becomes a
					// one-element array.
					String[] idsBeforeArr;
					if(idsLast.contains(",")){
						 idsBeforeArr=idsLast.split(",");
					}else{
						 idsBeforeArr=new String[]{idsLast};
					}
					String[] idsCurrentArr;
					if(idsLast.contains(",")){
						idsCurrentArr=ids.split(",");
					}else{
						idsCurrentArr=new String[]{ids};
					}
					int currentLen=idsCurrentArr.length;
					int beforeLen=idsBeforeArr.length;
					
					// More activities than before means at least one is new, so the per-id check
					// is skipped.
					if(currentLen>beforeLen){
						updateActs();
						return;
					}
					
					boolean flag=false;//是否存在新的活动
					for(int i=0;i<currentLen;i++){
						String tempId=idsCurrentArr[i];
						// An id counts as new when the stored id string does not contain it.
						if(!idsLast.contains(tempId)){
							flag=true;
							break;
						}
					}
					// No new ids: each real image URL is preloaded and the fresh strings are
					// saved, without resetting the read flag or broadcasting.
					if(!flag){
						for(Act act:actList){
							if (!StringUtils.isEmpty(act.imgUrl)&& !"null".equals(act.imgUrl))
								ImageLoader.getInstance().loadImage(act.imgUrl, CornApplication.options, null);
						}
						PFUtils.setPrefString(context, "act_imags", images);
						PFUtils.setPrefString(context, "act_urls", contentUrls);
						PFUtils.setPrefString(context, "act_ids", ids);
						PFUtils.setPrefString(context, "act_name", names);
						PFUtils.setPrefString(context, "act_shrimg", shrimgs);
						PFUtils.setPrefString(context, "act_shrdes", shrdecs);
						PFUtils.setPrefString(context, "act_shrurls", urls);
					}
					// At least one new id, so the data is saved and marked unread.
					if(flag){
						updateActs();
					}
				}
			}else{
				// The server answered, but the parse returned null or ret was not 0; the same
				// no-network toast is shown.
				if(context!=null){
					((Activity)context).runOnUiThread(new Runnable() {
						public void run() {
							ToastUtil.buildToast(context, context.getResources().getString(R.string.def_no_network));
						}
					});
				}
			}
		}
	}
	
	
	/**
	 * Saves all seven keys and resets the read flag, so the new activities show as unread.
	 */
	private void updateActs(){
		//通知数据已经得到
		PFUtils.setPrefString(context, "act_imags", images);
		PFUtils.setPrefString(context, "act_urls", contentUrls);
		PFUtils.setPrefString(context, "act_ids", ids);
		PFUtils.setPrefString(context, "act_shrurls", urls);
		PFUtils.setPrefString(context, "act_name", names);
		PFUtils.setPrefString(context, "act_shrimg", shrimgs);
		PFUtils.setPrefString(context, "act_shrdes", shrdecs);
		PFUtils.setPrefBoolean(context, "act_read", false);
		// Sent only after every preference write, so receivers of CAST_LOAD_ACT read the new
		// values.
		Intent actIntent=new Intent();
		actIntent.setAction(Cast.CAST_LOAD_ACT);
		context.sendBroadcast(actIntent);
	}
}
