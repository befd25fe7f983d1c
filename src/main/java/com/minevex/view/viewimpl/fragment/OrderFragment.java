/*
 * Lists orders page by page, with pull-to-refresh, a loading row while the next page is fetched,
 * and a sliding coupon tip. onSubCreateView inflates the layout, binds views and injects the
 * presenter; init builds the list and the refresh frame, and bind asks the presenter for the
 * current page and for any coupon text. Results arrive through updateData and showCouponPush, and
 * load failures go to the callback built in loadOrders. onScroll, the refresh handler and
 * updateData share isLoading, isLoadFinishData and currentPage, and only loadFinish resets
 * isLoading.
 */
package com.minevex.view.viewimpl.fragment;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.minevex.module.domain.OrderInfo;
import com.minevex.module.presenter.OrderPresenter;
import com.minevex.util.StringUtils;
import com.minevex.view.IOrderView;
import com.minevex.view.adapter.OrderAdapter;
import com.minevex.view.manager.PreLoadingManager;
import com.minevex.view.viewimpl.base.BaseFragment;
import com.mitanor.coolplay.R;

import framework.global.Global;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.functions.Action1;

public class OrderFragment extends BaseFragment implements IOrderView, AbsListView.OnScrollListener {

	@Inject
	OrderPresenter presenter;
	private ArrayList<OrderInfo> mInfoList = new ArrayList<>();
	private OrderAdapter mAdapter;
	/**
	 * Never assigned here, so the delay in loadFinish comes out at 0.
	 */
	private long mStartLoadingTime = -1;

	private Activity context;
	@Bind(R.id.list_container)
	ListView listContainer;
	@Bind(R.id.rl_order_empty)
	RelativeLayout rlOrderEmpty;
	@Bind(R.id.rl_coupon_tip)
	RelativeLayout rlCouponTip;
	@Bind(R.id.tv_coupon_tip)
	TextView tvCouponTip;
	@Bind(R.id.ll_blog_loading)
	LinearLayout llBlogLoading;

	@Bind(R.id.material_style_ptr_frame)
	PtrFrameLayout materialStylePtrFrame;

	@Override
	public View onSubCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		view = inflater.inflate(R.layout.fragment_order, container, false);
		ButterKnife.bind(this, view);

		// Taken from getActivity when the view is created; init, the adapter and the coupon
		// animation use it.
		this.context = getActivity();
		activityComponent.inject(this);
		return view;
	}

	@Override
	public void init() {

		presenter.init(this, getEndpoint());

		// 添加listheader
		View commentHeader = android.view.View.inflate(context,
				R.layout.comment_header, null);
		listContainer.addHeaderView(commentHeader);

		empty = android.view.View.inflate(context,
				R.layout.view_boutique_empty, null);
		// The tv_empty text inside the empty layout is hidden, and the rest of the layout serves
		// as the end-of-list footer.
		View emptyBottom = empty.findViewById(R.id.tv_empty);
		emptyBottom.setVisibility(View.GONE);

		// Adds the footer only once, so running init again on the same ListView does not stack
		// duplicates.
		if (listContainer.getFooterViewsCount() == 0) {
			listContainer.addFooterView(empty);
			empty.setVisibility(View.GONE);
		}

		listContainer.requestFocus();
		listContainer.setSelector(new ColorDrawable(0));
		listContainer.setOnScrollListener(this);
		mAdapter = new OrderAdapter(context, mInfoList);
		listContainer.setAdapter(mAdapter);

		initPtr(view);
	}

	@Override
	public void bind() {
		loadOrders();
		loadCouponPush();
	}

	private void loadOrders() {

		// On failure, paging stops and loadFinish runs, so isLoading is cleared and the refresh
		// indicator closes instead of spinning.
		Action1<Throwable> loadOrdersFail = new Action1<Throwable>() {
			@Override
			public void call(Throwable throwable) {
				throwable.printStackTrace();
				isLoadFinishData = true;
				loadFinish();
			}
		};

		presenter.loadOrders(currentPage, loadOrdersFail);
	}

	public void loadCouponPush() {
		Action1<Throwable> loadOrdersFail = new Action1<Throwable>() {
			@Override
			public void call(Throwable throwable) {
				throwable.printStackTrace();
			}
		};

		// Coupon errors are only printed and leave paging state untouched.
		presenter.loadCouponPush(loadOrdersFail);
	}

	public Observable.Transformer getEndpoint() {
		return bindUntilEvent(Global.FRAGMENT_END_POINT);
	}

	@Override
	public void updateData(List<OrderInfo> list) {

		// An empty or null reply ends paging; the empty layout shows only when no rows are loaded
		// at all.
		if (list == null || list.size() <= 0) {
			isLoadFinishData = true;
			if (mInfoList != null && mInfoList.size() == 0) {
				rlOrderEmpty.setVisibility(View.VISIBLE);
			}
		} else {
			rlOrderEmpty.setVisibility(View.GONE);
			// A page under 10 rows is the last one, so paging stops and the footer appears: 4 rows
			// on page 2 does this.
			if (list.size() < 10) {
				isLoadFinishData = true;
				if (empty != null) {
					empty.setVisibility(View.VISIBLE);
				}
			}

			// bind() and the automatic refresh both ask for page 1; a page-1 reply replaces the
			// rows rather than adding to them.
			if (currentPage == 1) {
				mInfoList.clear();
			}
			mInfoList.addAll(list);
			mAdapter.notifyDataSetChanged();
		}

		loadFinish();
	}

	private View view;
	private View empty;

	private boolean isEmptyShow;
	private boolean isLoadFinishData;

	private boolean isLoading;

	private int currentPage = 1;
	private List<OrderInfo> list;

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// One past the last visible position, counting the header and footer rows.
		int lastItem = firstVisibleItem + visibleItemCount;

		if (!isLoading && !isLoadFinishData) {
			// Request the next page once the user nears the end of the loaded items
			int target = (currentPage - 1) * 10 + 5;
			// Page 1 uses 8, and later pages use (currentPage-1)*10+5, which is 15 while page 2 is
			// the newest, so the request fires about five rows before the end.
			if (currentPage == 1)
				target = 8;

			if (lastItem >= target) {
				// isLoading is set first, which blocks repeat requests from the scroll events that
				// follow; the page number advances before loadOrders reads it.
				isLoading = true;
				currentPage += 1;
				loadOrders();
			}
		}

		if (isLoadFinishData && !isEmptyShow) {
			isEmptyShow = true;
		}
		// The loading row shows only while a request is running and the list is scrolled to its
		// very end.
		if (lastItem >= totalItemCount && isLoading) {
			llBlogLoading.setVisibility(View.VISIBLE);
		} else {
			llBlogLoading.setVisibility(View.GONE);
		}
	}

	public void clear() {
		// Checked because init may not have run yet; this empties the rows but leaves currentPage
		// and the paging flags unchanged.
		if (mAdapter != null && mInfoList != null) {
			mInfoList.clear();
			mAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void showCouponPush(final String content) {
		if (StringUtils.isEmpty(content))
			return;

		tvCouponTip.setText(content);
		Animation slidein = AnimationUtils.loadAnimation(context,
				R.anim.coupon_in);
		slidein.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
				rlCouponTip.setVisibility(View.VISIBLE);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// INVISIBLE rather than GONE, so the tip keeps its space in the layout after the
				// slide ends.
				rlCouponTip.setVisibility(View.INVISIBLE);
			}
		});

		rlCouponTip.startAnimation(slidein);
		Log.d("CouponPush", "优惠券Anim");
	}

	public void scrollTop() {
		if (listContainer != null) {
			listContainer.smoothScrollToPositionFromTop(0, 0, 100);
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		ButterKnife.unbind(this);
	}

	private void initPtr(View view) {
		PreLoadingManager preLoadingManager = new PreLoadingManager(context);
		preLoadingManager.manager(materialStylePtrFrame, new PtrHandler() {
			@Override
			public boolean checkCanDoRefresh(PtrFrameLayout frame, View content,
					View header) {
				return PtrDefaultHandler.checkContentCanBePulledDown(frame,
						listContainer, header);
			}

			@Override
			public void onRefreshBegin(final PtrFrameLayout frame) {

				// isLoading is set before the list is emptied, so scroll callbacks from the clear
				// do not request a page; currentPage 1 makes updateData replace rows.
				isLoading = true;
				isLoadFinishData = false;
				currentPage = 1;
				mInfoList.clear();
				mAdapter.notifyDataSetChanged();

				loadOrders();
			}
		});
	}

	private void loadFinish() {
		isLoading = false;
		long current = System.currentTimeMillis();
		// 1000 ms minus the time since mStartLoadingTime, never negative: a start 300 ms ago
		// leaves 700 ms.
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
