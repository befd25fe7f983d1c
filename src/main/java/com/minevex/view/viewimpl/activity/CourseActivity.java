/*
 * Builds the course list screen. init hands both presenters a lifecycle transformer and wires the
 * header, and bind requests the album list and the banner. showAlbums, showBanner and updateIcon
 * then render the data they are given. showAlbums builds one expandable row per album, each filled
 * with clickable course cards, and records each row's icon view by category so that updateIcon can
 * fill it. Expanded categories live in idslist: onResume loads it from the def_open_course_ids
 * preference, expandChange updates it, isOpen reads it while rows are built, and onPause saves it
 * back.
 */
package com.minevex.view.viewimpl.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.BindString;
import butterknife.ButterKnife;

import com.minevex.gloable.CornApplication;
import com.minevex.gloable.UMtag;
import com.minevex.iface.IExpandable;
import com.minevex.module.domain.Album;
import com.minevex.module.domain.AlbumItem;
import com.minevex.module.domain.ICON;
import com.minevex.module.presenter.AlbumPresenter;
import com.minevex.module.presenter.IconPresenter;
import com.minevex.util.PFUtils;
import com.minevex.util.StringUtils;
import com.minevex.util.UIHelper;
import com.minevex.view.IAlbumView;
import com.minevex.view.IIconUpdate;
import com.minevex.view.viewimpl.base.BaseActivity;
import com.minevex.view.widget.CommonActivityHeaderView;
import com.minevex.view.widget.EduExpandableLayout;
import com.mitanor.coolplay.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.orhanobut.logger.Logger;
import com.umeng.analytics.MobclickAgent;

import framework.global.Global;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

import rx.Observable;

/**
 * General: 主要是教程的列表页面
 */
public class CourseActivity extends BaseActivity implements IAlbumView, IExpandable, IIconUpdate {

    /**
     * Holds only the row currently being built in showAlbums; it is reset to null after each row
     * is added.
     */
    View courseCategory;
    @BindString(R.string.def_no_network)
    String defMessage;
    @Bind(R.id.ll_course_category_container)
    LinearLayout llCourseCategoryContainer;
    @Inject
    AlbumPresenter presenter;
    @Inject
    IconPresenter iconPresenter;
    @Bind(R.id.header)
    CommonActivityHeaderView header;
    @Bind(R.id.view_course_cover)
    View viewCover;
    @Bind(R.id.iv_album_banner_cover)
    ImageView ivAlbumBannerCover;
    @Bind(R.id.tv_album_banner_title)
    TextView tvAlbumBannerTitle;

    @Override
    public void onSubCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_course);
        CornApplication.getInstance().addActivity(this);
        ButterKnife.bind(this);
        // init dereferences both injected presenters, so injection has to have run before init is
        // called.
        activityComponent.inject(this);
    }

    @Override
    public void init() {
        presenter.init(this, getEndpoint());
        iconPresenter.init(this, getIconEndpoint());

        header.setTitle(R.string.title_course);
        header.setLeftAreaClickListener(v -> {
            MobclickAgent.onEvent(this, UMtag.edu_page_back);
            finish();
        });
    }

    /**
     * Both transformers come from bindUntilEvent with Global.END_POINT and are passed to the
     * presenters in init.
     */
    public Observable.Transformer<List<Album>, List<Album>> getEndpoint() {
        return bindUntilEvent(Global.END_POINT);
    }

    public Observable.Transformer<List<ICON>, List<ICON>> getIconEndpoint() {
        return bindUntilEvent(Global.END_POINT);
    }

    @Override
    public void bind() {
        // defMessage, the no-network string, is the message argument for both requests.
        presenter.loadData(defMessage);
        presenter.getAlbumBanner(defMessage);

    }


    @Override
    public void showAlbums(List<Album> albumList) {
        List<String> categoryList = new ArrayList<>();
        for (int i = 0; i < albumList.size(); i++) {
            Album album = albumList.get(i);
            categoryList.add(album.category);

            // Each album gets a fresh row, and its icon view is stored under the album's category.
            // If two albums share a category, the later row's icon view overwrites the earlier one
            // in iconMap.
            courseCategory = View.inflate(this, R.layout.view_course_category, null);
            ImageView ivCategoryIcon = (ImageView) courseCategory.findViewById(R.id.tv_else_icon);
            iconMap.put(album.category, ivCategoryIcon);

            EduExpandableLayout cardTitle = (EduExpandableLayout) courseCategory.findViewById(R.id.app_detail_safety_info);
            // The category is registered as the row's sign, which is the key that expandChange and
            // isOpen use; rows whose category is not in idslist start collapsed.
            cardTitle.setExpandChangeListener(this, album.category);

            if (!isOpen(album.category)) {
                cardTitle.hideContent();
            }

            TextView tvAlbumName = (TextView) courseCategory.findViewById(R.id.tv_coure_album_name);
            tvAlbumName.setText(album.name);

            managerCategory(courseCategory, album.items);
            llCourseCategoryContainer.addView(courseCategory);
            courseCategory = null;
        }

        // After all rows, a footer from the empty-state layout is appended with its divider and
        // text hidden.
        View emptyView = View.inflate(this, R.layout.view_boutique_empty, null);
        View divider = emptyView.findViewById(R.id.view_empty_top_divider);
        View bottom = emptyView.findViewById(R.id.tv_empty);
        bottom.setVisibility(View.GONE);
        divider.setVisibility(View.GONE);
        llCourseCategoryContainer.addView(emptyView);
        // The collected categories go to the icon presenter with the quoted text as its message,
        // and the cover view is hidden 300 ms after the rows are added.
        iconPresenter.getCategoryList(categoryList, "获取分类图标失败");
        new Handler().postDelayed(() -> {
            viewCover.setVisibility(View.GONE);
        }, 300);
    }

    /**
     * Categories whose rows are expanded, carried across pauses through the def_open_course_ids
     * preference.
     */
    Set<String> idslist = new HashSet<>();
    /**
     * Maps each category to its row's icon ImageView; filled in showAlbums and read in updateIcon.
     */
    Map<String, ImageView> iconMap = new HashMap<>();

    @Override
    public void expandChange(boolean isOpen, String sign) {
        // A null sign is ignored; otherwise opening a row adds its sign and closing it removes the
        // sign.
        if (sign != null) {
            if (isOpen) {
                if (!idslist.contains(sign)) {
                    idslist.add(sign);
                }
            } else {
                if (idslist.contains(sign)) {
                    idslist.remove(sign);
                }
            }
        }
    }

    @Override
    public void updateIcon(List<ICON> iconList) {
        // Each icon is matched to a row by its sign, and its img is loaded into that row's icon
        // view with the shared display options.
        for (ICON icon : iconList) {
            if (iconMap != null) {
                ImageView ivIcon = iconMap.get(icon.sign);
                ImageLoader.getInstance().displayImage(icon.img, ivIcon, CornApplication.options);
            }
        }
    }


    @Override
    public void showBanner(AlbumItem albumBanner) {
        ImageLoader.getInstance().displayImage(albumBanner.coverImg, ivAlbumBannerCover, CornApplication.options);
        // A banner click logs an analytics event, then opens the course detail page with the
        // banner's id, type and course name.
        ivAlbumBannerCover.setOnClickListener(v -> {
            MobclickAgent.onEvent(this, UMtag.edu_page_banner);
            String type1 = albumBanner.type;
            int id = albumBanner.id;
            UIHelper.courseDetailPage(CourseActivity.this, id, type1, albumBanner.courseName);
        });
    }

    @Override
    public Context getViewContext() {
        return this;
    }

    /**
     * Adds one card per item to the row's ll_course_container, showing the cover, name, updateDate
     * (in tvCourseLike) and view count; for example, viewTimes 12 shows as 12次浏览. Labels VIDEO,
     * BLOG and EQUIP set the category badge, and any other label keeps the layout's default. A
     * card click opens the detail page with that item's id, type and name.
     */
    private void managerCategory(View categoryView, final List<AlbumItem> albumItems) {
        LinearLayout llCourseContainer = (LinearLayout) categoryView.findViewById(R.id.ll_course_container);

        for (int i = 0; i < albumItems.size(); i++) {
            final AlbumItem albumItem = albumItems.get(i);
            View courseCard = View.inflate(this, R.layout.view_course_card, null);
            ImageView ivCourseCover = (ImageView) courseCard.findViewById(R.id.iv_course_cover);
            ImageView ivCategory = (ImageView) courseCard.findViewById(R.id.iv_course_item_category);
            TextView tvCourseName = (TextView) courseCard.findViewById(R.id.tv_course_name);
            TextView tvCourseLike = (TextView) courseCard.findViewById(R.id.tv_course_like);
            TextView tvViewTimes = (TextView) courseCard.findViewById(R.id.tv_course_last_update);

            ImageLoader.getInstance().displayImage(albumItem.coverImg, ivCourseCover, CornApplication.options);
            tvCourseName.setText(albumItem.courseName);
            tvCourseLike.setText(albumItem.updateDate);
            tvViewTimes.setText(albumItem.viewTimes + "次浏览");
            if ("VIDEO".equals(albumItem.label)) {
                ivCategory.setImageResource(R.drawable.course_category_video);
            }
            if ("BLOG".equals(albumItem.label)) {
                ivCategory.setImageResource(R.drawable.course_category_blog);
            }
            if ("EQUIP".equals(albumItem.label)) {
                ivCategory.setImageResource(R.drawable.course_category_equip);
            }
            llCourseContainer.addView(courseCard);

            courseCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MobclickAgent.onEvent(CourseActivity.this, UMtag.edu_page_teach);
                    String type = albumItem.type;
                    int id = albumItem.id;
                    Logger.d("id:" + id + "   type:" + type);
                    UIHelper.courseDetailPage(CourseActivity.this, id, type, albumItem.courseName);
                }
            });
        }
    }


    @Override
    protected void onResume() {
        super.onResume();

        //load local data and store in collections
        String openSign = PFUtils.getPrefString(this, "def_open_course_ids", "");
        // An empty preference splits into one empty string, which is added to idslist; storeLocal
        // skips empty entries, so it is never saved. Loading only adds to the set and never
        // removes entries.
        String[] split = openSign.split(",");
        if (split != null && split.length > 0) {
            for (String sign : split) {
                idslist.add(sign);
            }
        }

    }

    @Override
    protected void onPause() {
        super.onPause();

        if (idslist != null) {
            storeLocal(idslist);
        }
    }

    /**
     * Joins the non-empty signs with commas and drops the final comma, so {A, B} builds A,B, and
     * stores A,B, in the set's iteration order. If no non-empty sign remains, the preference is
     * set to an empty string.
     */
    public void storeLocal(Set<String> sets) {
        List<String> strings = new ArrayList<>(sets);

        //重新遍历set checkout data validity
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < strings.size(); i++) {
            String temp = strings.get(i).toString();
            if (!StringUtils.isEmpty(temp)) {
                sb.append(strings.get(i)).append(",");
            }
        }

        int length = sb.length();
        if (strings.size() > 0 && length > 0) {
            String substring = sb.subSequence(0, length - 1).toString();

            PFUtils.setPrefString(this, "def_open_course_ids", substring);
        } else {
            PFUtils.setPrefString(this, "def_open_course_ids", "");
        }
    }

    public boolean isOpen(String category) {
        if (category == null) {
            return false;
        }
        return idslist.contains(category);
    }


}
