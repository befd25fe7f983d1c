/*
 * Shows a fixed list of categories in a popup below an anchor view, forwards the tapped category
 * to an ICategorySelectView, and resets an arrow image's rotation when the popup closes. Each
 * showCategory(int) call rebuilds the list as thirteen hardcoded entries, the first with id -1.
 * The popup is built only when none is showing. showCategory(List) replaces the list contents with
 * an id -1 entry plus the given categories and refreshes the adapter, so it needs an earlier
 * showCategory(int) call for the list to exist. hideCategory dismisses a showing popup, which also
 * triggers the rotation reset.
 */
package com.minevex.view.manager;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.minevex.module.domain.Category;
import com.minevex.module.presenter.BoutiquePresenter;
import com.minevex.view.ICategorySelectView;
import com.minevex.view.ICategoryView;
import com.minevex.view.adapter.BoutiqueCategoryAdapter;
import com.mitanor.coolplay.R;

import java.util.ArrayList;
import java.util.List;

public class BoutiqueCategoryManager implements ICategoryView {

	private PopupWindow pw;

	private Context context;
	private View relativeView;
	private List<Category> list;
	private BoutiquePresenter presenter;
	private ICategorySelectView iCategorySelectView;
	private BoutiqueCategoryAdapter adapter;

	final public static int LEFT = 0;
	final public static int MIDDLE = 1;
	final public static int RIGHT = 2;

	/**
	 * The arrow image whose rotation is set back to 0 whenever the popup is dismissed.
	 */
	ImageView iv_category_arror;

	public BoutiqueCategoryManager(ICategorySelectView iCategorySelectView,
			View ll_boutique_top, BoutiquePresenter presenter,
			ImageView iv_category_arror) {
		this.context = iCategorySelectView.getViewContext();
		this.relativeView = ll_boutique_top;
		this.presenter = presenter;
		this.iCategorySelectView = iCategorySelectView;
		this.iv_category_arror = iv_category_arror;
	}

	public void showCategory(int position) {
		// Rebuilt on every call, even when a popup is already showing and no new adapter is made.
		list = new ArrayList<>();
		// Ids do not follow display order: the second entry has id 1, the fourth id 15 and the
		// last id 13.
		Category category = new Category("精选场馆", -1);
		list.add(category);

		category = new Category("卡丁车", 1);
		list.add(category);

		category = new Category("搏击", 2);
		list.add(category);

		category = new Category("滑雪", 15);
		list.add(category);

		category = new Category("马术", 7);
		list.add(category);

		category = new Category("击剑", 10);
		list.add(category);

		category = new Category("剑道", 8);
		list.add(category);

		category = new Category("攀岩", 3);
		list.add(category);

		category = new Category("射箭", 6);
		list.add(category);

		category = new Category("潜水", 11);
		list.add(category);

		category = new Category("滑冰", 12);
		list.add(category);

		category = new Category("极限", 14);
		list.add(category);

		category = new Category("其他", 13);
		list.add(category);

		// A call made while the popup is showing only rebuilds the list and shows nothing new.
		if (pw == null || !pw.isShowing()) {
			View popview = LayoutInflater.from(context).inflate(
					R.layout.view_category, null);
			pw = new PopupWindow(popview,
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

			DisplayMetrics dm = new DisplayMetrics();
			((Activity) context).getWindowManager().getDefaultDisplay()
					.getMetrics(dm);
			float density = dm.density;
			int width = dm.widthPixels;
			int height = dm.heightPixels;
			// x stays 0, so the gravity alone sets the horizontal placement.
			int x = 0;
			// Offset below the anchor plus 20dp, e.g. a 100px anchor at density 2 gives 140.
			int y = (int) (relativeView.getHeight() + 20 * density);
			pw.setBackgroundDrawable(new BitmapDrawable());// 要为popwindow设置一个背景才有效
			pw.setFocusable(true);// 设置popwindow可点击
			pw.setOutsideTouchable(true);// 设置popwindow外部可点击
			
			// Runs on every dismiss, whether it comes from an item tap, an outside touch or
			// hideCategory.
			pw.setOnDismissListener(()-> iv_category_arror.setRotation(0));

			ListView listView = (ListView) popview
					.findViewById(R.id.lv_category_container);
			// A 20px header adds space at the top; tapping it makes getItemAtPosition return null,
			// which the null check skips.
			TextView tv = new TextView(context);
			tv.setHeight(20);
			listView.addHeaderView(tv);

			adapter = new BoutiqueCategoryAdapter(context, list);
			listView.setAdapter(adapter);
			listView.setOnItemClickListener((adapterView, view, i, id) -> {
				Category cbean = (Category) adapterView.getItemAtPosition(i);
				if (cbean != null) {
					iCategorySelectView.selectCategory(cbean);
					if (pw != null) {
						pw.dismiss();
					}
				}
			});

			// The default branch matches MIDDLE, so a position of 5 also centers the popup.
			switch (position) {

				case LEFT:
					pw.showAtLocation(relativeView, Gravity.TOP | Gravity.LEFT,
							x, y);
					break;
				case MIDDLE:
					pw.showAtLocation(relativeView,
							Gravity.TOP | Gravity.CENTER_HORIZONTAL, x, y);
					break;
				case RIGHT:
					pw.showAtLocation(relativeView, Gravity.TOP | Gravity.RIGHT,
							x, y);
					break;

				default:
					pw.showAtLocation(relativeView,
							Gravity.TOP | Gravity.CENTER_HORIZONTAL, x, y);
					break;
			}
		}
	}

	public void hideCategory() {
		if (pw != null && pw.isShowing()) {
			pw.dismiss();
		}
	}

	@Override
	public void showCategory(List<Category> templist) {
		// Drops the hardcoded entries; templist [A, B] gives [entry -1, A, B].
		list.clear();
		list.addAll(templist);
		Category pemCategory = new Category("精选场馆", -1);
		list.add(0, pemCategory);
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public Context getViewContext() {
		return context;
	}

}
