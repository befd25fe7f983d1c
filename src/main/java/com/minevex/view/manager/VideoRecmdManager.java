/*
 * Connects the header's grid to a presenter. manager keeps the context, finds the grid, registers
 * itself as the presenter's view and starts the request. The presenter then calls back
 * showLeastRecmVideos with the list, and an empty or null list leaves the grid as it was.
 */
package com.minevex.view.manager;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.GridView;

import com.minevex.module.domain.VideoDetail;
import com.minevex.module.presenter.LeastVideoRecmdPresenter;
import com.minevex.view.ILeastRecmdView;
import com.minevex.view.adapter.VideoRecmdAdapter;
import com.mitanor.coolplay.R;

import java.util.List;

/**
 * 视频页头部的最新推荐视频：由 LeastVideoRecmdPresenter 取数据，填入头部的表格
 * (gv_video_least)。
 */
public class VideoRecmdManager implements ILeastRecmdView {

    private Context context;
    private GridView gvVideoLeast;

    /**
     * context must be an Activity, since the video adapter casts it.
     */
    public void manager(Context context, View header, LeastVideoRecmdPresenter presenter) {
        this.context = context;
        gvVideoLeast = (GridView) header.findViewById(R.id.gv_video_least);
        // Color 0 is fully transparent, so tapping a cell draws no selector highlight.
        gvVideoLeast.setSelector(new ColorDrawable(0));
        // init must come before getLeastRecmdVideos so the presenter already holds this view when
        // it calls back.
        presenter.init(this, null);
        presenter.getLeastRecmdVideos(context.getResources().getString(R.string.def_no_network));
    }

    @Override
    public void showLeastRecmVideos(List<VideoDetail> data) {
        if (data == null || data.size() == 0) {
            return;
        }
        // A new adapter is built on every callback, which replaces the earlier rows instead of
        // appending to them.
        VideoRecmdAdapter adapter = new VideoRecmdAdapter(context, -1, false, "");
        adapter.addItemLast(data);
        gvVideoLeast.setAdapter(adapter);
        // This runs after setAdapter so the grid is sized from the new items.
        VideoEduManager.setListViewHeightBasedOnChildren(gvVideoLeast);
    }

    @Override
    public Context getViewContext() {
        return context;
    }
}
