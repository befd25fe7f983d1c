/*
 * Acts as a vertical slider: a touch's height inside the view becomes a 0 to 100 percent, a
 * matching slice of the background image is drawn over the lower part of the slide image, and the
 * percent goes to an IControl callback. Size and position are screen fractions read from XML,
 * turned into pixels only when initAttrubite receives the screen size and both callbacks, which
 * must happen before touches arrive. Exceptions inside each try block are printed and swallowed,
 * leaving fields as they stood.
 */
package com.example.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.example.inter.IControl;
import com.example.inter.IControlEnd;

import io.vov.vitamio.R;

/**
 * 音量和亮度调节的控件，支持自定义位置
 */
@SuppressWarnings("deprecation")
@SuppressLint({ "NewApi", "WrongCall" })
public class MyControl extends View {

	private static final String TAG = "MyVoice";

	private Paint paint;

	private Bitmap background;//上层声音图片
	private Bitmap slide;//下层声音图片
	private Bitmap tempbackground;

	// Negative pixel height of the fill, measured up from the slide's bottom edge; onDraw adds it
	// to that edge.
	private float tempHeight;

	private int percent;

	private float height;// 控件高度
	private float width;// 控件宽度

	private float left = 0f;// 左边横坐标
	private float top = 0f;// 顶部纵坐标

	private float widthPercent;// 控件宽度占屏幕宽度的百分比
	private float heightPercent;// 控件高度占屏度高度的百分比
	private float topPercent;// 控件距离屏幕顶部高度的百分比

	private float viewInAreaLeft;// 图片在控件显示的坐标
	private float viewInAreaTop;

	private boolean isVoiceControl=false;// 控件调节组 true为声音false为调节亮度
	private int screenWidth;
	private int screenHeight;
	
	private IControl control;//接口，实现外部音量调节的实现
	private IControlEnd controlEnd;
	// No attributes are read here, so the three percentages stay 0 and initAttrubite later yields
	// a zero-sized view at the top-left corner.
	public MyControl(Context context) {
		super(context);
		try {
			tempHeight = 0;
			left = 0f;
			top = 0f;
			isVoiceControl=false;
			initView();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public MyControl(Context context,AttributeSet attrs) {
		super(context, attrs);
		try {
			tempHeight = 0;
			left = 0f;
			top = 0f;
			isVoiceControl=false;
			// 获取xml的属性
			String namespace="http://schemas.android.com/apk/io.vov.vitamio";
			// getAttributeValue returns null for a missing attribute, Float.parseFloat then
			// throws, and the catch skips everything after it, including initView. A value of "20"
			// becomes 0.2.
			String string = attrs.getAttributeValue(namespace, "widthPercent");
			widthPercent =Float.parseFloat(string)/100;
			string = attrs.getAttributeValue(namespace, "heightPercent");
			heightPercent = Float.parseFloat(string)/100;
			string = attrs.getAttributeValue(namespace, "topPercent");
			topPercent = Float.parseFloat(string)/100;
			string = attrs.getAttributeValue(namespace, "isVoiceControl");
			isVoiceControl = Boolean.parseBoolean(string);
			initView();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	
	public MyControl(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		tempHeight = 0;
		left = 0f;
		top = 0f;
		isVoiceControl=false;
		initView();
	}
	/**
	 * 初始化语音模块
	 */
	private void initView() {
		try {
			if(isVoiceControl==true){
				background = BitmapFactory.decodeResource(getResources(),
						R.drawable.light_in);
				slide = BitmapFactory.decodeResource(getResources(),
						R.drawable.light_out);
			}else{
				background = BitmapFactory.decodeResource(getResources(),
						R.drawable.light_in);
				slide = BitmapFactory.decodeResource(getResources(),
						R.drawable.light_out);
			}
			// The fill starts as a one-row clip from the top of background, the same minimum that
			// changePicByPercent keeps for 0 percent.
			tempbackground = bitmapClipBitmap(background, 0, 0, background
					.getWidth(), 1);
			paint = new Paint();
			paint.setAntiAlias(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * 初始化控件属性,比例设置，位置，坐标，是否控制音量，接口的实例化
	 * @param screenWidth
	 * @param screenHeight
	 * @param control
	 * @param controlEnd
	 */
	public void initAttrubite(int screenWidth,int screenHeight,IControl control,IControlEnd controlEnd){
		try {
			this.control=control;
			this.controlEnd=controlEnd;
			this.screenWidth=screenWidth;
			this.screenHeight=screenHeight;
			
			//计算控件的宽，长，和控件左上角距离0点坐标位置
			width = screenWidth*widthPercent;
			// Example: a 1080x1920 screen with widthPercent 0.2 and heightPercent 0.5 gives width
			// 216 and height 960, and on the right edge left becomes 1080 - 216 = 864.
			height= screenHeight*heightPercent;
			
		// 如果是声音控制 
		if (isVoiceControl == true) {
				left = screenWidth-width;
			} else {
				// 如果是亮度控制
				left=0f;
			}
		top = screenHeight * topPercent;
		//校正控件位置坐标
			setLocation();
			Log.d(TAG, "\ufffd\ufffd\u01f0\ufffd\ufffd\u0223\ufffd" + width);
			Log.d(TAG, "\ufffd\ufffd\u01f0\ufffd\u07f6\u0223\ufffd" + height);
			// Calls onMeasure directly with pixel sizes, which that override stores as the
			// measured size before invalidate requests a redraw.
			onMeasure((int) width, (int) height);
			//重绘界面
			invalidate();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * 重写padding设置，捕获异常
	 */
	@Override
	public void setPadding(int left, int top, int right, int bottom) {
		try {
			super.setPadding(left, top, right, bottom);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * 校正控件位置坐标
	 * */
	private void  setLocation(){
		try {
			setX(left);
			setY(top);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		try {
			Log.d(TAG, "onMeasure");
			setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		try {
			 getViewInAreaParams();
			Log.d(TAG, "onDraw");
			canvas.drawBitmap(slide, 55, viewInAreaTop, paint);
			// The fill's top sits at viewInAreaTop + slide height + tempHeight: with a 200-pixel
			// slide and tempHeight -150, the 150-row clip covers the slide's lower 150 pixels.
			canvas.drawBitmap(tempbackground, 55, viewInAreaTop
					+ slide.getHeight() + tempHeight, paint);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void getViewInAreaParams(){
		try {
			viewInAreaLeft=width/2-slide.getWidth()/2;
			viewInAreaTop =height/2-slide.getHeight()/2;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 
	 * @origen 原图
	 * @x 原图开始截取的x坐标
	 * @y 原图开始截取纵坐标
	 * @w 截取的宽度
	 * @h 截取的高度
	 * 
	 * @return 返回截取的图
	 * 
	 */
	public Bitmap bitmapClipBitmap(Bitmap origen, int x, int y, int w, int h) {
		return Bitmap.createBitmap(origen, x, y, w, h);
	}

	// 触屏操作：声音、进度条
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		try {
			float x = event.getX();
			float y = event.getY();
			switch (event.getAction()) {
			// 按下
			case MotionEvent.ACTION_DOWN:
				// 如果是声音操作
				Log.d(TAG, "X:" + x);
				Log.d(TAG, "y:" + y);
				if (isIn(x, y)) {
					getPercent(y);
				}
				break;
			// 释放
			case MotionEvent.ACTION_UP:
				Log.d(TAG, "X:" + event.getX());
				Log.d(TAG, "y:" + event.getY());
				if (isIn(x, y)) {
					getPercent(y);
				}else{
					// Only a release outside the bounds reports the end of scrolling; a release
					// inside applies one more percent instead.
					controlEnd.doScrollEnd();
				}

				break;
			// 滑动状态中
			case MotionEvent.ACTION_MOVE:
				Log.d(TAG, "X:" + event.getX());
				Log.d(TAG, "y:" + event.getY());
				if (isIn(x, y)) {
					getPercent(y);
				}
				break;
			default:
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// True is returned even for ignored events, so the view keeps receiving the rest of the
		// gesture after ACTION_DOWN.
		return true;
	}

	/**
	 * 纵坐标距离 转 百分比 计算
	 * 
	 * @param y
	 */
	private void getPercent(float y) {
		try {
			// With height 400, y 100 gives 25 and then 75, y 0 gives 100, and y 400 gives 0;
			// touches with y from 4 to just under 8 give 99, which the next check raises to 100.
			percent = (int) (y / height * 100);
			percent = 100 - percent;
			percent = percent == 99 ? 100 : percent;
			changePicByPercent(percent);
			control.doControl(percent);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * 根据百分比改变背景图片的覆盖区域
	 * 
	 * @param percent
	 */
	private void changePicByPercent(int percent) {
		try {
			 // With a 200-pixel slide at percent 75, integer math gives 200*75/100 = 150, stored
			 // as -150.
			 int tempheight=slide.getHeight();
			// 需要的部分高度（单位：像素） 没有负负得正
			 tempHeight=-(tempheight*percent/100);
			 // Percent 0 would give a 0-row clip, which createBitmap rejects, so one row is kept.
			 if(-tempHeight<=0){
					tempHeight=-1;
			 };
			 Log.d(TAG, "\ufffd\ufffd\u01f0\ufffd\ufffd\ufffd\ufffd\u03bb\ufffd\ufffd"+tempHeight);
			// 改变 背景：让 x y 为 0 ， 获取图片宽度 ， 高度 为 相差值
				tempbackground = bitmapClipBitmap(background, 0, 0, background
					.getWidth(), (int) -(tempHeight));
			// 刷新区域
			invalidate();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 判断触屏点在不在 背景内
	 * 
	 * @param x
	 * @param y
	 * @return
	 */
	private boolean isIn(float x, float y) {
		try {
			// Local coordinates, inclusive at both ends; width and height are 0 until
			// initAttrubite runs.
			if (x >= 0 && x <= width && y >= 0 && y <= height) {
				Log.d(TAG, "之内");
				return true;
			} else {
				Log.d(TAG, "范围以外");
				return false;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

}
