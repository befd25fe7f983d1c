/*
 * The constructor inflates the view_me header, adds it to the list and gives it to a ZoomManager,
 * which this class then uses for profile updates, alerts and logout. onTouchEvent records the
 * header image's resting height on the first touch down and, while the list is at its top,
 * stretches the image by half of a downward drag. On release or cancel, a stretched image animates
 * back to that height and the refresh listener is told. Every touch event is still passed on to
 * ListView after this handling, except moves used for stretching.
 */
package com.minevex.view.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import com.minevex.view.manager.ZoomManager;
import com.mitanor.coolplay.R;

/**
 * The list of the "me" tab. Its header (view_me: the user's picture, name and counts, run by
 * ZoomManager) sits over a picture that grows as the list is pulled down at its top and springs
 * back on release, which also tells the OnRefreshListener.
 */
public class PullZoomListView extends ListView {

    /**
     * Called once per release that ends a stretch; plain taps and scrolls do not call it.
     */
    public interface OnRefreshListener {
        void onRefresh();
    }

    private final ImageView headerImageView;
    private final ZoomManager zoomManager;
    private OnRefreshListener onRefreshListener;
    /**
     * The image's laid-out height, read once; 0 means not yet measured, and no stretching happens
     * while it is 0.
     */
    private int baseHeight;
    /**
     * -1 marks that no start point is known for the current gesture.
     */
    private float downY = -1;

    public PullZoomListView(Context context) {
        this(context, null);
    }

    public PullZoomListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflated without attaching, because a ListView header must be added through
        // addHeaderView.
        View header = LayoutInflater.from(context).inflate(R.layout.view_me, this, false);
        headerImageView = (ImageView) header.findViewById(R.id.iv_me_zoom);
        addHeaderView(header);
        zoomManager = new ZoomManager(context, header);
        // manage() runs once here, after the header is in the list.
        zoomManager.manage();
    }

    public ImageView getHeaderImageView() {
        return headerImageView;
    }

    public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
        this.onRefreshListener = onRefreshListener;
    }

    public void updateInfo() {
        zoomManager.updateInfo();
    }

    public void showAlert(boolean isShow) {
        zoomManager.showAlert(isShow);
    }

    public void logout() {
        zoomManager.logout();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The same LayoutParams object is changed in place and handed back, both here and in
        // springBack.
        ViewGroup.LayoutParams lp = headerImageView.getLayoutParams();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Read on the first down whose image has already been laid out; if the height is
                // still 0, a later down tries again.
                if (baseHeight == 0) {
                    baseHeight = headerImageView.getHeight();
                }
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // True only when the first row, the header, is showing with its top not scrolled
                // off.
                boolean atTop = getFirstVisiblePosition() == 0 && getChildCount() > 0
                        && getChildAt(0).getTop() >= 0;
                // A move that arrives without a recorded down starts its pull from here, so the
                // image does not jump.
                if (downY < 0) {
                    downY = ev.getY();
                }
                // Halved so the image grows at half the finger's speed: a 120 px drag adds 60 px.
                int pull = (int) ((ev.getY() - downY) / 2);
                // Returning true keeps ListView from scrolling while the image is stretched;
                // dragging up gives a pull of 0 or less and leaves normal scrolling to the list.
                if (atTop && baseHeight > 0 && pull > 0) {
                    lp.height = baseHeight + pull;
                    headerImageView.setLayoutParams(lp);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                downY = -1;
                // Only a stretched image springs back and triggers a refresh.
                if (baseHeight > 0 && lp.height > baseHeight) {
                    springBack(lp);
                    if (onRefreshListener != null) {
                        onRefreshListener.onRefresh();
                    }
                }
                break;
        }
        // Downs, ups and moves that do not stretch the image still reach ListView, so scrolling
        // and item clicks keep working.
        return super.onTouchEvent(ev);
    }

    private void springBack(final ViewGroup.LayoutParams lp) {
        // Animates from the stretched height back to baseHeight over 200 ms, re-applying the
        // params on each frame so the list lays the image out again.
        ValueAnimator animator = ValueAnimator.ofInt(lp.height, baseHeight);
        animator.setDuration(200);
        animator.addUpdateListener(a -> {
            lp.height = (Integer) a.getAnimatedValue();
            headerImageView.setLayoutParams(lp);
        });
        animator.start();
    }
}
