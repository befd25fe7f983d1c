/*
 * Collapsible panel: clicking a header child animates a content child's height, while an icon
 * child rotates to show the state. onFinishInflate finds the three children by id and gives the
 * header and the content each a click listener of type ExpandListener. onMeasure caches the
 * content's natural height once, and DropDownAnim scales the content between zero and that height.
 * isExpand holds the current state, which each click reverses; each of the two height animations
 * is built on first use and reused after that.
 */
package com.minevex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.animation.Transformation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.mitanor.coolplay.R;

public class ExpandableLayout extends LinearLayout {
	private RelativeLayout mHandleView;
	private LinearLayout mContentView;
	private ImageView mIconExpand;
	/**
	 * Natural content height, used as the animation target. It is measured only while it is still
	 * zero, so a nonzero value passed to setContentHeight before the first measure replaces the
	 * measured one.
	 */
	int mContentHeight = 0;
	int mTitleHeight = 0;

	/**
	 * Starts true, so the first click collapses the content.
	 */
	private boolean isExpand = true;
	
	private Animation animationDown;
	private Animation animationUp;
	/**
	 * Used by the rotation on every click, but a height animation reads it only when it is first
	 * built.
	 */
	public int duration = 300;
	
	private Context mContext;
	
	public ExpandableLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext=context;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		
		// A height spec of 0 is UNSPECIFIED, so the child reports its full natural height whatever
		// the parent allows.
		if (mContentHeight == 0) {
			mContentView.measure(widthMeasureSpec, 0);
			mContentHeight = mContentView.getMeasuredHeight();
		}
		if (mTitleHeight == 0) {
			mHandleView.measure(widthMeasureSpec, 0);
			mTitleHeight = mHandleView.getMeasuredHeight();
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

	}
	
	public void setContentHeight(int height){
		this.mContentHeight=height;
	}

	@Override
	protected void onFinishInflate() {

		super.onFinishInflate();

		// The inflated layout must contain these ids with these view types, or the casts or the
		// listener calls below fail.
		mHandleView = (RelativeLayout) findViewById(R.id.collapse_value);
		mContentView = (LinearLayout) findViewById(R.id.expand_value);
		mIconExpand = (ImageView) findViewById(R.id.iv_tips_title);

		mHandleView.setOnClickListener(new ExpandListener());
		mContentView.setOnClickListener(new ExpandListener());

	}

	/**
	 * Drives the target view's layout height on each frame. For example, with a target of 400,
	 * interpolated time 0.25 gives 100 when growing and 300 when shrinking.
	 */
	class DropDownAnim extends Animation {

		private int targetHeight;
		private View view;
		private boolean down;

		public DropDownAnim(View targetview,int vieweight, boolean isdown) {
			this.view = targetview;
			this.targetHeight = vieweight;
			this.down = isdown;
		}

		@Override
		protected void applyTransformation(float interpolatedTime, Transformation t) {
			int newHeight;
			if(down){
				newHeight = (int) (targetHeight * interpolatedTime);
			}else{
				newHeight = (int) (targetHeight * (1 - interpolatedTime));
			}
			view.getLayoutParams().height = newHeight;
			view.requestLayout();
			// A GONE view would stay hidden while its height grows, so it is made visible on the
			// first frame.
			if(view.getVisibility() == View.GONE)
				view.setVisibility(View.VISIBLE);
		}

		@Override
		public void initialize(int width, int height, int parentWidth,
				int parentHeight) {
			super.initialize(width, height, parentWidth, parentHeight);
		}

		@Override
		public boolean willChangeBounds() {
			return true;
		}

	}

	private class ExpandListener implements OnClickListener {
		
		@Override
		public final void onClick(View view) {
			// The animation runs on this layout rather than on the content; the transformation
			// resizes the content through its layout params.
			ExpandableLayout.this.clearAnimation();
			if (!isExpand) {
				if(animationDown == null){
					animationDown = new DropDownAnim(mContentView,mContentHeight,true);
					animationDown.setDuration(duration);
				}
				startAnimation(animationDown);
			} else {
				if(animationUp == null){
					animationUp = new DropDownAnim(mContentView,mContentHeight,false);
					animationUp.setDuration(duration);
				}
				startAnimation(animationUp);
			}

			RotateAnimation rotateAnimation;
			// Collapsing turns the icon from 0 to 180 degrees and expanding turns it from 180 to
			// 360, about its centre. fillAfter keeps the final angle, so the icon stays flipped
			// while collapsed.
			if (isExpand) {
				rotateAnimation = new RotateAnimation(0.0f, 180f, mIconExpand.getWidth() / 2, mIconExpand.getHeight() / 2);
			} else  {
				rotateAnimation = new RotateAnimation(180f, 360f, mIconExpand.getWidth() / 2, mIconExpand.getHeight() / 2);
			}
			rotateAnimation.setAnimationListener(new Animation.AnimationListener() {

				@Override
				public void onAnimationStart(Animation animation) {
					// The icon cannot be clicked while it is rotating.
					mIconExpand.setClickable(false);
				}

				@Override
				public void onAnimationRepeat(Animation animation) {

				}

				@Override
				public void onAnimationEnd(Animation animation) {
					mIconExpand.setClickable(true);
				}
			});
			rotateAnimation.setDuration(duration);
			rotateAnimation.setFillAfter(true);
			mIconExpand.startAnimation(rotateAnimation);

			// Flipped only after both animations start, so the branches above are chosen by the
			// state before the click.
			isExpand = !isExpand ? true : false;
		}
	}
}
