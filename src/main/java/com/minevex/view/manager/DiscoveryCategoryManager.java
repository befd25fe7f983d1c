/*
 * Shows a popup list of sport categories anchored under a top bar and passes the picked one to the
 * select view. showCategory(int) builds the fixed local list, inflates the popup and places it
 * left, centered or right. The ICategoryView callback showCategory(List) can later swap in fetched
 * entries through the same list and adapter. Both paths put an id -1 "所有类型" entry first.
 * Dismissing the popup, by a pick or an outside tap, resets the arrow icon's rotation to 0.
 */
package com.minevex.view.manager;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.minevex.module.domain.Category;
import com.minevex.module.presenter.BoutiquePresenter;
import com.minevex.view.ICategorySelectView;
import com.minevex.view.ICategoryView;
import com.minevex.view.adapter.DiscoveryCategoryAdapter;
import com.mitanor.coolplay.R;

import java.util.ArrayList;
import java.util.List;

public class DiscoveryCategoryManager implements ICategoryView{
    private PopupWindow pw;
    /**
     * Position codes for showCategory(int); any other value falls back to the MIDDLE placement.
     */
    public static final int LEFT = 0;
    public static final int MIDDLE= 1;
    public static final int RIGHT = 2;
    /**
     * Backing list shared with the adapter; it is created anew on each showCategory(int) call and
     * refilled in place by showCategory(List).
     */
    private List<Category> list;
    private Context context;
    private View relativeView;
    private DiscoveryCategoryAdapter adapter;
    private ICategorySelectView iCategorySelectView;
    private BoutiquePresenter presenter;
    ImageView iv_discovery_arror;

    public DiscoveryCategoryManager(ICategorySelectView iCategorySelectView,View ll_boutique_top,BoutiquePresenter presenter,ImageView iv_discovery_arror){
        this.context = iCategorySelectView.getViewContext();
        relativeView = ll_boutique_top;
        this.presenter = presenter;
        this.iCategorySelectView = iCategorySelectView;
        this.iv_discovery_arror = iv_discovery_arror;
    }

    /**
     * Rebuilds the default list every time, but only creates and shows a popup when none is on
     * screen, so a second call while it is open does not stack another window.
     */
    public void showCategory(int position){
        list = new ArrayList<>();
        Category tempCategory = new Category("所有类型", -1);
        list.add(tempCategory);
        tempCategory = new Category("卡丁车", 1);
        list.add(tempCategory);
        tempCategory = new Category("搏击", 2);
        list.add(tempCategory);
        tempCategory = new Category("滑雪", 15);
        list.add(tempCategory);
        tempCategory = new Category("马术", 7);
        list.add(tempCategory);
        tempCategory = new Category("击剑", 10);
        list.add(tempCategory);
        tempCategory = new Category("剑道", 8);
        list.add(tempCategory);
        tempCategory = new Category("攀岩", 3);
        list.add(tempCategory);
        tempCategory = new Category("射箭", 6);
        list.add(tempCategory);
        tempCategory = new Category("潜水", 11);
        list.add(tempCategory);
        tempCategory = new Category("滑冰", 12);
        list.add(tempCategory);
        tempCategory = new Category("极限", 14);
        list.add(tempCategory);
        tempCategory = new Category("其他", 13);
        list.add(tempCategory);
        if(pw == null||!pw.isShowing()) {
            View popview = LayoutInflater.from(context).inflate(R.layout.view_category,null);
            pw = new PopupWindow(popview,
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.WRAP_CONTENT);
            DisplayMetrics dm = new DisplayMetrics();
            ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
            float density = dm.density;
            int width = dm.widthPixels;
            int height = dm.heightPixels;
            // The vertical offset is the anchor's height plus 20dp, e.g. a 120px bar at density 3
            // gives yy = 120 + 60 = 180px below the window top; getHeight() is 0 before the anchor
            // has been laid out.
            int hh = relativeView.getHeight();
            int xx = 0;
            int yy = (int) (hh+20*density);
            // A non-null background together with focusable and outside-touchable lets a tap
            // outside the popup or the back key dismiss it.
            pw.setBackgroundDrawable(new BitmapDrawable());
            pw.setFocusable(true);
            pw.setOutsideTouchable(true);
            pw.setOnDismissListener(() -> {
                iv_discovery_arror.setRotation(0);
            });
            final ListView listView = (ListView) popview.findViewById(R.id.lv_category_container);
            // The 20px header spacer takes position 0 in the ListView, so list.get(0) sits at
            // click index 1.
            TextView headview = new TextView(context);
            headview.setHeight(20);
            listView.addHeaderView(headview);
            adapter = new DiscoveryCategoryAdapter(context, list);
            listView.setAdapter(adapter);
            listView.setOnItemClickListener((parent, view, index, id) -> {
                // Tapping the header returns its null data from getItemAtPosition, which the null
                // check turns into a no-op that leaves the popup open.
                Category category = (Category) parent.getItemAtPosition(index);
                if (category != null) {
                    iCategorySelectView.selectCategory(category);

                    if (pw != null) {
                        pw.dismiss();
                    }
                }

            });

            switch (position){
                case LEFT:
                    pw.showAtLocation(relativeView, Gravity.LEFT | Gravity.TOP, xx, yy);
                    break;
                case MIDDLE:
                    pw.showAtLocation(relativeView, Gravity.CENTER_HORIZONTAL | Gravity.TOP, xx, yy);
                    break;
                case RIGHT:
                    pw.showAtLocation(relativeView, Gravity.RIGHT | Gravity.TOP, xx, yy);
                    break;
                default:
                    pw.showAtLocation(relativeView, Gravity.CENTER_HORIZONTAL | Gravity.TOP, xx, yy);
                    break;
            }
        }

    }

    public void hideCategory(){
        if(pw!=null&&pw.isShowing()){
            pw.dismiss();
        }
    }

    @Override
    public void showCategory(List<Category> templist) {

        list.clear();
        list.addAll(templist);
        Category tempCategory = new Category("所有类型",-1);
        list.add(0,tempCategory);
        if(adapter!=null){
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public Context getViewContext() {
        return context;
    }
}
