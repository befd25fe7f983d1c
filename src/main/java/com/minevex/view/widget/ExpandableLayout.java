/*
 * Collapsible panel that shows or hides its content child by animating that child's layout height
 * between 0 and a cached full height. After inflation it finds a handle, the content and an icon
 * by id. A click on the handle or the content toggles the state, runs a cached height animation
 * and turns the icon by 180 degrees. onMeasure caches the content and handle heights on its first
 * pass, so animations use the content's natural height. isExpand starts true and flips after each
 * click, while hideContent collapses at once.
 */
package com.minevex.view.widget;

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

/**
 * A expandable layout
 * 
 */
public class ExpandableLayout extends LinearLayout
{

	private LinearLayout mContentView;
	private RelativeLayout mHandleView;
	private ImageView mIconExpand;
	/**
	 * Full content height used as the animation target; 0 means not yet measured, and it is set by
	 * onMeasure or setContentHeight.
	 */
	int mContentHeight = 0;
	int mTitleHeight = 0;
	// 默认展开
	private boolean isExpand = true;
	private Animation animationDown;
	private Animation animationUp;
	private Context mContext;
	/**
	 * Length in ms of click-driven animations; it is read only when an animation is built, so a
	 * cached animationUp keeps its old length.
	 */
	public int duration = 300;

	public ExpandableLayout(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		mContext = context;
	}

	/**
	 * Only sets the flag; no animation runs and the content height stays as it is.
	 */
	public void setExpand(boolean isExpand)
	{
		this.isExpand = isExpand;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		// Measured once with an unspecified height so the content reports its full natural height
		// even while collapsed; content that really measures 0 is measured again on every pass.
		if (mContentHeight == 0)
		{
			mContentView.measure(widthMeasureSpec, MeasureSpec.UNSPECIFIED);
			mContentHeight = mContentView.getMeasuredHeight();
		}
		if (mTitleHeight == 0)
		{
			mHandleView.measure(widthMeasureSpec, MeasureSpec.UNSPECIFIED);
			mTitleHeight = mHandleView.getMeasuredHeight();
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	public void setContentHeight(int height)
	{
		mContentHeight = height;
	}

	@Override
	protected void onFinishInflate()
	{
		super.onFinishInflate();
		mHandleView = (RelativeLayout) findViewById(R.id.collapse_value);
		mContentView = (LinearLayout) findViewById(R.id.expand_value);
		mIconExpand = (ImageView) findViewById(R.id.iv_tips_title);
		// The handle and the content both toggle on click, each through its own listener sharing
		// the outer state.
		mHandleView.setOnClickListener(new ExpandListener());
		mContentView.setOnClickListener(new ExpandListener());

	}

	public void hideContent()
	{
		isExpand = false;
		if (animationDown == null)
		{
			// A zero-duration collapse to hide the content at once. Its down flag is false, and the
			// field is nulled afterwards so clicks build a fresh animation.
			animationDown = new DropDownAnim(mContentView, mContentHeight, false);
			animationDown.setDuration(0);
		}
		startAnimation(animationDown);

		RotateAnimation rotateAnimation = new RotateAnimation(180.0f, 360.0f,
				mIconExpand.getWidth() / 2, mIconExpand.getHeight() / 2);
		rotateAnimation.setFillAfter(true);
		mIconExpand.startAnimation(rotateAnimation);
		animationDown = null;
	}

	private class ExpandListener implements android.view.View.OnClickListener
	{
		@Override
		public final void onClick(View view)
		{
			// Cancels any running height animation on this layout before starting the reverse one.
			clearAnimation();
			if (!isExpand)
			{
				if (animationDown == null)
				{
					animationDown = new DropDownAnim(mContentView,
							mContentHeight, true);
					animationDown.setDuration(duration);
				}
				startAnimation(animationDown);

			}
			else
			{
				if (animationUp == null)
				{
					animationUp = new DropDownAnim(mContentView, mContentHeight,
							false);
					animationUp.setDuration(duration);
				}
				startAnimation(animationUp);

			}

			RotateAnimation rotateAnimation;
			if (isExpand)
			{
				// Collapsing turns the icon from 0 to 180 and expanding from 180 to 360, so it
				// ends upright after each full cycle.
				rotateAnimation = new RotateAnimation(0.0f, 180.0f,
						mIconExpand.getWidth() / 2, mIconExpand.getHeight() / 2);
			}
			else
			{
				rotateAnimation = new RotateAnimation(180.0f, 360.0f,
						mIconExpand.getWidth() / 2, mIconExpand.getHeight() / 2);
			}

			rotateAnimation
					.setAnimationListener(new Animation.AnimationListener()
					{
						@Override
						public void onAnimationStart(Animation animation)
						{
							// The icon is not clickable while it rotates.
							mIconExpand.setClickable(false);
						}

						@Override
						public void onAnimationRepeat(Animation animation)
						{

						}

						@Override
						public void onAnimationEnd(Animation animation)
						{
							mIconExpand.setClickable(true);
						}
					});
			rotateAnimation.setDuration(duration);
			rotateAnimation.setFillAfter(true);
			mIconExpand.startAnimation(rotateAnimation);
			// Flipped after the animations start, so the branches above see the state from before
			// the click.
			isExpand = !isExpand;
		}
	}

	/**
	 * Sets the view's layout height on each frame: down grows it from 0 to targetHeight, otherwise
	 * it shrinks from targetHeight to 0. Example: targetHeight 200 at interpolatedTime 0.25 gives
	 * 50 going down and 150 going up.
	 */
	class DropDownAnim extends Animation
	{

		private int targetHeight;
		private View view;
		private boolean down;

		public DropDownAnim(View targetview, int vieweight, boolean isdown)
		{
			this.view = targetview;
			this.targetHeight = vieweight;
			this.down = isdown;
		}

		@Override
		protected void applyTransformation(float interpolatedTime, Transformation t)
		{

			int newHeight;
			if (down)
			{
				newHeight = (int) (targetHeight * interpolatedTime);
			}
			else
			{
				newHeight = (int) (targetHeight * (1 - interpolatedTime));
			}

			view.getLayoutParams().height = newHeight;
			view.requestLayout();
			// A GONE view takes no space in layout, so it is made visible on the first frame.
			if (view.getVisibility() == View.GONE)
			{
				view.setVisibility(View.VISIBLE);
			}

		}

		@Override
		public void initialize(int width, int height, int parentWidth,
				int parentHeight)
		{

			super.initialize(width, height, parentWidth, parentHeight);
		}

		@Override
		public boolean willChangeBounds()
		{
			// Tells the framework that this animation changes the view's bounds.
			return true;
		}

	}

}
