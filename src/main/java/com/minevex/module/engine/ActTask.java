/*
 * Background task that refreshes the cached list of acts: it fetches them from the server, joins
 * each act field into a comma-separated string, and stores seven such strings in preferences under
 * act_* keys. A network failure or a nonzero ret shows the no-network toast on the UI thread,
 * which needs context to be an Activity. How the new ids compare with the previously stored
 * act_ids decides between two paths: a quiet store, or updateActs, which also resets act_read and
 * broadcasts Cast.CAST_LOAD_ACT.
 */
package com.minevex.module.engine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import com.minevex.gloable.Cast;
import com.minevex.gloable.CornApplication;
import com.minevex.module.domain.Act;
import com.minevex.module.domain.ResultArray;
import com.minevex.util.DateUtil;
import com.minevex.util.GsonBuilder;
import com.minevex.util.NetUtil;
import com.minevex.util.PFUtils;
import com.minevex.util.StringUtils;
import com.minevex.util.ToastUtil;
import com.minevex.util.UrlUtil;
import com.mitanor.coolplay.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class ActTask extends AsyncTask<Void, Void, Void> {

	private Context context;

	/**
	 * Results of one loadAct run; each joined string lists acts in actList order, so position i in
	 * every string belongs to the same act.
	 */
	private List<Act> actList;
	private String images;
	private String contentUrls;
	private String names;
	private String shrimgs;
	private String shrdecs;
	private String urls;
	private String ids;

	public ActTask(Context context) {
		this.context = context;
	}

	@Override
	protected Void doInBackground(Void... arg0) {
		// A missing timestamp reads as 0; loadAct runs only when DateUtil.calcIntervalTime between
		// now and that value exceeds -1.
		long lastUpdateDate = PFUtils.getPrefLong(context, "date_lastact", 0);
		long currentTime = System.currentTimeMillis();
		if (DateUtil.calcIntervalTime(currentTime, lastUpdateDate) > -1) {
			loadAct();
		}
		return null;
	}

	private void loadAct() {
		String url = UrlUtil.getActs();
		String orginal = NetUtil.getFromServer(url);
		// An empty response is treated as no network and nothing is stored.
		if (StringUtils.isEmpty(orginal)) {
			if (context != null) {
				((Activity) context).runOnUiThread(() -> ToastUtil.buildToast(context, context.getResources().getString(R.string.def_no_network)));
			}
		} else {
			ResultArray result = GsonBuilder.buildArray(orginal);
			if (result != null && result.ret == 0) {
				Gson gson = new Gson();
				actList = gson.fromJson(result.data.toString(),
						new TypeToken<List<Act>>() {
						}.getType());
				StringBuffer imageSB = new StringBuffer();
				StringBuffer contentSB = new StringBuffer();
				StringBuffer idSB = new StringBuffer();
				StringBuffer nameSB = new StringBuffer();
				StringBuffer shrImgSB = new StringBuffer();
				StringBuffer shrDesSB = new StringBuffer();
				StringBuffer shrUrlSB = new StringBuffer();
				if (actList.size() > 0) {
					for (Act act : actList) {
						// A null field is appended as the text null, so the joined strings keep
						// one slot per act either way.
						imageSB.append(act.imgUrl).append(",");
						contentSB.append(act.contentUrl).append(",");
						idSB.append(act.id).append(",");
						nameSB.append(act.name).append(",");
						shrImgSB.append(act.imgApp).append(",");
						shrDesSB.append(act.descrp).append(",");
						shrUrlSB.append(act.shareUrl).append(",");
					}
				}
				// 转化为string
				if (shrUrlSB.length() > 0) {
					// Drops the trailing comma: ids 3 and 5 build "3,5," which becomes "3,5"; an
					// empty list leaves the buffer empty and the value becomes an empty string.
					urls = shrUrlSB.substring(0, shrUrlSB.length() - 1);
				} else {
					urls = "";
				}
				if (imageSB.length() > 0) {
					images = imageSB.substring(0, imageSB.length() - 1);
				} else {
					images = "";
				}
				if (contentSB.length() > 0) {
					contentUrls = contentSB.substring(0, contentSB.length() - 1);
				} else {
					contentUrls = "";
				}
				if (idSB.length() > 0) {
					ids = idSB.substring(0, idSB.length() - 1);
				} else {
					ids = "";
				}
				if (nameSB.length() > 0) {
					names = nameSB.substring(0, nameSB.length() - 1);
				} else {
					names = "";
				}
				if (shrImgSB.length() > 0) {
					shrimgs = shrImgSB.substring(0, shrImgSB.length() - 1);
				} else {
					shrimgs = "";
				}
				if (shrDesSB.length() > 0) {
					shrdecs = shrDesSB.substring(0, shrDesSB.length() - 1);
				} else {
					shrdecs = "";
				}
				// 比较是否是新数据
				String idsLast = PFUtils.getPrefString(context,
						"act_ids", "");
				// No stored ids means nothing to compare against, so everything is stored and
				// announced.
				if (StringUtils.isEmpty(idsLast)) {
					// 更新 预加载
					updateActs();
				} else {
					String[] idsBeforeArr;
					if(idsLast.contains(",")){
						idsBeforeArr = idsLast.split(",");
					}else{
						idsBeforeArr = new String[]{idsLast};
					}
					String[] idsCurrentArr;
					if(idsLast.contains(",")){
						idsCurrentArr = ids.split(",");
					}else{
						idsCurrentArr = new String[]{ids};
					}
					int currentLen = idsCurrentArr.length;
					int beforeLen = idsBeforeArr.length;
					// More acts than before always counts as new; otherwise each current id is
					// looked up as a substring of the stored string.
					if (currentLen <= beforeLen) {
						boolean flag = false;
						for (int i = 0; i < currentLen; i++) {
							String tempId = idsCurrentArr[i];
							// Example: stored 3,5,7 with current 5,9: 9 is not found, so flag is
							// set and updateActs runs; with current 5,7 both are found and the
							// quiet branch below runs.
							if (!idsLast.contains(tempId)) {
								flag = true;
								break;
							}
						}
						// 旧数据加载
						if (!flag) {
							// Nothing new: preload the images into ImageLoader's cache and store
							// the same seven keys, but leave act_read alone and send no broadcast.
							for (Act act : actList) {
								if (!StringUtils.isEmpty(act.imgUrl)
										&& !"null".equals(act.imgUrl)) {
									ImageLoader.getInstance().loadImage(
											act.imgUrl, CornApplication.options,
											null);
								}
							}
							PFUtils.setPrefString(context,
									"act_imags",images);
							PFUtils.setPrefString(context,
									"act_urls", contentUrls);
							PFUtils.setPrefString(context, "act_ids",
									ids);
							PFUtils.setPrefString(context, "act_name",
									names);
							PFUtils.setPrefString(context,
									"act_shrimg", shrimgs);
							PFUtils.setPrefString(context,
									"act_shrdes", shrdecs);
							PFUtils.setPrefString(context,
									"act_shrurls", urls);
						}
						if (flag) {
							// 更新 预加载
							updateActs();
						}
					} else {
						// 更新 预加载
						updateActs();
					}
				}
			} else {
				// A null parse result or nonzero ret shows the same toast as an empty response.
				if (context != null) {
					((Activity) context).runOnUiThread(new Runnable() {
						@Override
						public void run() {
							ToastUtil.buildToast(context, context.getResources().getString(R.string.def_no_network));
						}
					});
				}
			}
		}
	}

	/**
	 * Saves all seven keys.
	 */
	private void updateActs() {
		PFUtils.setPrefString(context, "act_imags", images);
		PFUtils.setPrefString(context, "act_urls", contentUrls);
		PFUtils.setPrefString(context, "act_ids", ids);
		PFUtils.setPrefString(context, "act_shrurls", urls);
		PFUtils.setPrefString(context, "act_name", names);
		PFUtils.setPrefString(context, "act_shrimg", shrimgs);
		PFUtils.setPrefString(context, "act_shrdes", shrdecs);
		// Unlike the quiet branch in loadAct, this path also resets act_read and sends the
		// CAST_LOAD_ACT broadcast.
		PFUtils.setPrefBoolean(context, "act_read", false);
		Intent actIntent = new Intent();
		actIntent.setAction(Cast.CAST_LOAD_ACT);
		context.sendBroadcast(actIntent);
	}

}
