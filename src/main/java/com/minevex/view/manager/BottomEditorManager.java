/*
 * Shows a category list in a popup anchored below a given view, forwards the tapped category to an
 * ICategorySelectView and closes the popup. showCategory(int) builds a new popup with an empty
 * list whenever none is showing. showCategory(List), from ICategoryView, then fills that list with
 * a leading entry of id -1 plus the given categories and refreshes the adapter. The list is
 * created only in showCategory(int), so that call has to come first. hideCategory dismisses a
 * showing popup.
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

public class BottomEditorManager implements ICategoryView {

	private PopupWindow pw;
	private Context context;
	private View relativeView;
	private List<Category> list;
	private BoutiquePresenter presenter;
	private ICategorySelectView iCategorySelectView;
	private BoutiqueCategoryAdapter adapter;

	/**
	 * Any position other than LEFT or RIGHT centers the popup horizontally.
	 */
	public static final int LEFT = 0;
	public static final int MIDDLE = 1;
	public static final int RIGHT = 2;

	public BottomEditorManager(ICategorySelectView iCategorySelectView,
			View ll_boutique_top, BoutiquePresenter presenter) {
		this.context = iCategorySelectView.getViewContext();
		this.relativeView = ll_boutique_top;
		this.presenter = presenter;
		this.iCategorySelectView = iCategorySelectView;
	}

	public void showCategory(int position) {

		// A new popup is built only when none is showing, then shown below the anchor view on the
		// side given by position.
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
			// Vertical offset below the anchor view plus 20dp, e.g. 100px anchor at density 2
			// gives 140; it places the popup when shown.
			int y = (int) (relativeView.getHeight() + 20 * density);
			pw.setBackgroundDrawable(new BitmapDrawable());// 要为popwindow设置一个背景才有效
			pw.setFocusable(true);// 设置popwindow可点击
			pw.setOutsideTouchable(true);// 设置popwindow外部可点击

			ListView listView = (ListView) popview
					.findViewById(R.id.lv_category_container);
			// A 20px header adds space at the top; tapping it makes getItemAtPosition return null,
			// which the null check skips.
			TextView tv = new TextView(context);
			tv.setHeight(20);
			listView.addHeaderView(tv);
			// Starts empty on each build; the content arrives through showCategory(List).
			list = new ArrayList<Category>();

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
			// For example, position 2 gives Gravity.RIGHT, while 1 or 5 give CENTER_HORIZONTAL.
			int gravity = position == LEFT ? Gravity.LEFT
					: position == RIGHT ? Gravity.RIGHT : Gravity.CENTER_HORIZONTAL;
			pw.showAtLocation(relativeView, Gravity.TOP | gravity, 0, y);
		}
	}

	public void hideCategory() {
		if (pw != null && pw.isShowing()) {
			pw.dismiss();
		}
	}

	@Override
	public void showCategory(List<Category> templist) {
		// Needs list from an earlier showCategory(int) call; otherwise list is still null here.
		list.clear();
		list.addAll(templist);
		Category pemCategory = new Category("精选场馆", -1);
		// A pinned first entry with id -1 goes ahead of the given categories: templist [A, B]
		// becomes [entry -1, A, B].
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
