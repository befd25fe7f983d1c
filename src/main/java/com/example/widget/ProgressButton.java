/*
 * Draws the light_out bitmap at its own pixel size and measures the view to match. A Runnable on
 * mHandler steps a frame counter once per second, each step cutting a taller slice from the top of
 * light_in, until the counter passes ANIM_COUNT and the source is recycled. Touches go first to a
 * GestureDetector; when it does not consume one, a lifted finger resets the frame counter and
 * mVolume.
 */
package com.example.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.media.AudioManager;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import java.io.InputStream;

import io.vov.vitamio.R;

/**
 * 控制音量的拖动控件
 */
public class ProgressButton extends View implements View.OnClickListener {
	private final String TAG = "ProgressButton";

	public SharedPreferences sp;
	public SharedPreferences.Editor editor;
	private LinearLayout voice_ly;

	private String namespace;
	private String functionName;

	private Bitmap backgroundBitmap;
	private Paint paint;

	// 动画一共几帧
	private int ANIM_COUNT =25;
	// 当前帧数
	private int position=0;
	// 动画大图片
	private Bitmap testmap = null;
	// 当前绘制位图
	private Bitmap bitmap = null;
	// 一帧的宽度
	private int tileWidth = 0;
	// 一帧的高度
	private float tileHeight = 0;

	private Handler mHandler = new Handler();
	/**
	 * Posts to the Looper of the thread that built the view.
	 */
	private Runnable testRun = new Runnable() {
		public void run() {
			position = position+1;
			// Frames 1 to ANIM_COUNT are cut, and the next run stops. With a 200-pixel strip,
			// tileHeight is 8 and frame 3 clips (int)(24.5) = 24 rows; frame 25 reaches the full
			// 200.
			if (position > ANIM_COUNT) {
				// 取消动画
				mHandler.removeCallbacks(testRun);// 移除本Runnable
				if (testmap != null && !testmap.isRecycled()) {
					testmap.recycle();
					testmap = null;
				}
			} else {
				// The previous frame is recycled first, so only one frame bitmap is held at a
				// time.
				if (bitmap != null && !bitmap.isRecycled()) {
					bitmap.recycle();
					bitmap = null;
				}
				// 获取绘制位图
				bitmap = BitmapClipBitmap(testmap, 0, 0, tileWidth, (int) (tileHeight * position + 0.5f));
				// 刷新UI
				flushView();

				mHandler.postDelayed(testRun, 1000);// 每隔1秒绘制一帧
			}
		}
	};

	/**
	 * Only this constructor reloads light_in through ReadBitMap and computes the tile size,
	 * replacing the bitmap that initView already decoded.
	 */
	public ProgressButton(Context context) {
		super(context);
		mContext = context;
		gestureDetector = new GestureDetector(new MyGestureListener());
		initView();
		testmap = ReadBitMap(context, R.drawable.light_in);
		// 宽不变
		tileWidth = testmap.getWidth();
		// 每一个帧的高度
		tileHeight = (float) testmap.getHeight() / ANIM_COUNT;
	}

	/**
	 * 被创建
	 * 
	 * @param context
	 * @param attrs
	 */
	public ProgressButton(Context context, AttributeSet attrs) {

		super(context, attrs);
		gestureDetector = new GestureDetector(new MyGestureListener());
		initView();
	}

	/**
	 * Ignores the parent's specs; initView must have set backgroundBitmap before the first
	 * measure.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// 用原始尺寸
		setMeasuredDimension(backgroundBitmap.getWidth(),
				backgroundBitmap.getHeight());
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// 原始长，宽画在canvas上。0，0是原点
		canvas.drawBitmap(backgroundBitmap, 0, 0, paint);

	}
	@SuppressLint("NewApi")
	public Bitmap ReadBitMap(Context context, int resId) {
		BitmapFactory.Options opt = new BitmapFactory.Options();
		opt.inPreferredConfig = Bitmap.Config.RGB_565;
		opt.inPurgeable = true;
		opt.inInputShareable = true;
		// 获取资源图片
		InputStream is = context.getResources().openRawResource(resId);
		return BitmapFactory.decodeStream(is, null, opt);
	}
	/**
	 * Registering this view as its own click listener also makes it clickable.
	 */
	public void initView() {

		backgroundBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.light_out);
		testmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.light_in);

		paint = new Paint();
		paint.setAntiAlias(true);
		setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {

	}

	private void flushView() {
		Bitmap backgroundBitmap = this.backgroundBitmap;
		Bitmap b2 = Bitmap.createBitmap(bitmap);

		invalidate();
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
	public Bitmap BitmapClipBitmap(Bitmap origen, int x, int y, int w, int h) {
		return Bitmap.createBitmap(origen, x, y, w, h);
	}

	private AudioManager mAudioManager;
	private int mMaxVolume;
	private GestureDetector gestureDetector;
	private Context mContext;
	// 触屏操作：声音、进度条
	@Override
	public boolean onTouchEvent(MotionEvent event) {

		// When the detector reports an event handled, the switch and super.onTouchEvent are
		// skipped, so endGesture does not run for that event.
		if (gestureDetector.onTouchEvent(event)) {
			return true;
		}

		// Masking strips the pointer index, so ACTION_POINTER_DOWN matches for any finger.
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			break;
		case MotionEvent.ACTION_MOVE:
			break;
		case MotionEvent.ACTION_UP:
			endGesture();
			break;
		}

		// The view is clickable, so the superclass returns true and keeps receiving the gesture.
		return super.onTouchEvent(event);

	}

	private void endGesture() {
		mVolume = -1;
		position= 0;
	}

	private class MyGestureListener extends GestureDetector.SimpleOnGestureListener {
		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
				float velocityY) {
			Log.d(TAG, "onFling..... ");
			float start = e1.getY();
			float end = e2.getY();
			Log.d(TAG, "start = " + start + ",end = " + end);
			// Upward travel in frame heights: start 300, end 140 and tileHeight 8 give 20.
			float percent = (start - end) / tileHeight;
			return super.onFling(e1, e2, velocityX, velocityY);
		}
	}

	private int mVolume = -1;

}
