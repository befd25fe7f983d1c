/*
 * Shows a paged list of messages with pull-to-refresh, and loads further pages as the user
 * scrolls. onSubCreateView binds views and injects the presenter, and init gives the presenter
 * this view and a lifecycle transformer, then sets up the list and the refresh frame. A refresh or
 * a scroll near the end sets isLoading, sets currentPage and asks the presenter for that page.
 * showMessage appends the rows it receives and calls loadFinish, which clears isLoading and closes
 * the refresh indicator; isLoadFinishData stops paging once a short or empty page arrives.
 */
package com.minevex.view.viewimpl.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.minevex.gloable.Cast;
import com.minevex.module.domain.Message;
import com.minevex.module.presenter.MessagePresenter;
import com.minevex.view.IMessageView;
import com.minevex.view.adapter.NewsAdapter;
import com.minevex.view.manager.PreLoadingManager;
import com.minevex.view.viewimpl.base.BaseFragment;
import com.minevex.view.widget.CommonActivityHeaderView;
import com.mitanor.coolplay.R;

import framework.global.Global;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;

public class MessageFragment extends BaseFragment implements IMessageView,
		AbsListView.OnScrollListener {

	@Inject
	MessagePresenter presenter;
	private ArrayList<Message> mInfoList = new ArrayList<>();
	private NewsAdapter mAdapter;
	/**
	 * Stays -1 in this class, so the elapsed time in loadFinish is the whole clock value and its
	 * delay works out to 0.
	 */
	private long mStartLoadingTime = -1;

	/**
	 * The host activity from onAttach, used for inflating, broadcasts and the adapter; it is null
	 * before attach, which show checks.
	 */
	private Activity context;
	@Bind(R.id.list_container)
	ListView listContainer;
	@Bind(R.id.iv_order_logo)
	ImageView ivOrderLogo;
	@Bind(R.id.empty_tips)
	TextView emptyTips;
	@Bind(R.id.rl_order_empty)
	RelativeLayout rlOrderEmpty;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.context = activity;
	}

	@Bind(R.id.material_style_ptr_frame)
	PtrFrameLayout materialStylePtrFrame;

	@Bind(R.id.header)
	CommonActivityHeaderView header;

	@Override
	public View onSubCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.fragment_news, container, false);
		ButterKnife.bind(this, view);

		activityComponent.inject(this);
		return view;
	}

	@Override
	public void init() {

		presenter.init(this, getEndpoint());

		// Broadcasts CAST_MESSAGE_READ and registers the read target each time the screen is set
		// up; show repeats both.
		Intent alertIntent = new Intent(Cast.CAST_MESSAGE_READ);
		context.sendBroadcast(alertIntent);
		presenter.addReadTarget();
		header.hideLeftIcon();
		header.setTitle(R.string.title_news);

		// 添加listheader
		View commentHeader = android.view.View.inflate(context,
				R.layout.comment_header, null);
		// Header and footer go in before setAdapter, which older ListView versions require; the
		// positions and counts in onScroll include these rows.
		listContainer.addHeaderView(commentHeader);

		empty = android.view.View.inflate(context, R.layout.view_orders_empty,
				null);
		empty.setVisibility(View.GONE);

		listContainer.addFooterView(empty);

		listContainer.requestFocus();
		listContainer.setSelector(new ColorDrawable(0));
		listContainer.setOnScrollListener(this);
		mAdapter = new NewsAdapter(context, mInfoList);
		listContainer.setAdapter(mAdapter);

		initPtr(view);
	}

	@Override
	public void bind() {
	}

	@Override
	public void showMessage(List<Message> list) {
		Log.d("TMT",
				"-------------------------------------------------size:"
						+ list.size());
		// An empty reply ends paging, and the empty layout appears only if no earlier page loaded,
		// so an empty last page never hides rows already shown.
		if (list == null || list.size() <= 0) {
			isLoadFinishData = true;
			if (mInfoList != null && mInfoList.size() == 0) {
				rlOrderEmpty.setVisibility(View.VISIBLE);
			}
		} else {
			// Pages hold 10 items, so fewer means this was the last page: 7 rows on page 3 stops
			// further requests.
			if (list.size() < 10) {
				isLoadFinishData = true;
			}
			mInfoList.addAll(list);
			mAdapter.notifyDataSetChanged();
			rlOrderEmpty.setVisibility(View.GONE);
		}

		// Runs on every reply, so isLoading is cleared and the refresh frame closes even when
		// nothing arrived.
		empty.setVisibility(View.VISIBLE);
		loadFinish();
	}

	private void loadMessage() {
		presenter.addReadTarget();
		// Requests currentPage, which the caller has already set (1 on refresh, incremented on
		// scroll), with a text for the failure case.
		presenter.loadMessage(currentPage, "加载消息失败");
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		ButterKnife.unbind(this);
	}

	public void scrollTop() {
		if (listContainer != null) {
			listContainer.smoothScrollToPositionFromTop(0, 0, 100);
		}
	}

	public void clear() {
	}

	private View view;
	private View empty;

	private boolean isEmptyShow;
	private boolean isLoadFinishData;

	private boolean isLoading;

	private int currentPage = 1;
	private List<Message> list;

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

		// One past the last visible position: first 4 with 4 visible gives 8.
		int lastItem = firstVisibleItem + visibleItemCount;

		Log.d("TMT", "--------------out----------------isLoading:" + isLoading
				+ "----------------isLoadFinishData:" + isLoadFinishData);

		if (!isLoading && !isLoadFinishData) {
			// Request the next page once the user nears the end of the loaded items
			int target = (currentPage - 1) * 10 + 5;
			// Page 1 uses 8; page 2 gives (2-1)*10+5 = 15 and page 3 gives 25, so the request
			// fires about five rows before the end of what has loaded.
			if (currentPage == 1)
				target = 8;

			Log.d("TMT", "------------in---------------last:" + lastItem
					+ "------------------target:" + target);
			if (lastItem >= target) {
				// Set before the request, so later scroll callbacks during the load cannot ask for
				// the same page again; loadFinish clears it.
				isLoading = true;
				currentPage += 1;
				Log.d("TMT", "加载下一页");
				loadMessage();
			}
		}

		if (isLoadFinishData && !isEmptyShow) {
			isEmptyShow = true;
		}
		if (lastItem >= totalItemCount && isLoading) {
		}
	}

	public Observable.Transformer getEndpoint() {
		return bindUntilEvent(Global.FRAGMENT_END_POINT);
	}

	public void show() {
		Log.d("UM", "CW-show:" + getClass().getSimpleName());

		// autoRefresh goes through onRefreshBegin, which resets to page 1 and reloads.
		if (materialStylePtrFrame != null) {
			materialStylePtrFrame.autoRefresh(false);
		}

		if (context != null) {
			Intent alertIntent = new Intent(Cast.CAST_MESSAGE_READ);
			context.sendBroadcast(alertIntent);
			presenter.addReadTarget();
		}
	}

	public void hide() {

		// presenter is set only after onSubCreateView has run; hide re-initialises it with a fresh
		// transformer and registers the read target.
		if (presenter != null) {
			presenter.init(this, getEndpoint());
			presenter.addReadTarget();
		}

		Log.d("UM", "CW-hide:" + getClass().getSimpleName());
	}

	private void initPtr(View view) {
		PreLoadingManager preLoadingManager = new PreLoadingManager(context);
		preLoadingManager.manager(materialStylePtrFrame, new PtrHandler() {
			@Override
			public boolean checkCanDoRefresh(PtrFrameLayout frame, View content,
					View header) {
				// Tests the list rather than the frame's content, so a pull starts only when the
				// list is at its top.
				return PtrDefaultHandler.checkContentCanBePulledDown(frame,
						listContainer, header);
			}

			@Override
			public void onRefreshBegin(final PtrFrameLayout frame) {

				// isLoading is set before clearing, so onScroll ignores the emptied list; page 1
				// then reloads from the start.
				isLoading = true;
				isLoadFinishData = false;
				currentPage = 1;
				mInfoList.clear();
				mAdapter.notifyDataSetChanged();

				loadMessage();
			}
		});
	}

	private void loadFinish() {
		isLoading = false;
		long current = System.currentTimeMillis();
		// Keeps the indicator up until 1000 ms after mStartLoadingTime, floored at 0: a start 300
		// ms ago leaves 700 ms.
		long delay = Math.max(0,
				1000L - (current - mStartLoadingTime));
		materialStylePtrFrame.postDelayed(new Runnable() {
			@Override
			public void run() {
				TransitionDrawable background = new TransitionDrawable(
						new Drawable[] { new ColorDrawable(Color.WHITE) });
				background.startTransition(200);
				materialStylePtrFrame.refreshComplete();
			}
		}, delay);
	}
}
