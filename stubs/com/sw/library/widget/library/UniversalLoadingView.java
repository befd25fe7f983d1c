// Small working replacement: a loading overlay. It dims what lies behind it and turns a circle
// arc while waiting; when finished it shows a whole circle with a tick. Its look comes from the
// attributes of com.example.loadingimagelib.R (UniversalLoadingView, MaterialCircleView).
package com.sw.library.widget.library;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import com.example.loadingimagelib.R;

public class UniversalLoadingView extends View {

    /** What the overlay shows. */
    public enum State {
        PAY_WAITING, PAY_FINISH
    }

    /** Milliseconds for one turn of the arc. */
    private static final long TURN = 1000;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    private final Path mTick = new Path();
    private final boolean mTransparent;
    private final float mAlpha;
    private final boolean mGradient;
    private final int mColor;
    private final float mRadius;
    private SweepGradient mSweep;
    private State mState = State.PAY_WAITING;

    public UniversalLoadingView(Context context) {
        this(context, null);
    }

    public UniversalLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UniversalLoadingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        float density = context.getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.UniversalLoadingView, defStyle, 0);
        mTransparent = a.getBoolean(R.styleable.UniversalLoadingView_bg_transparent, false);
        mAlpha = a.getFloat(R.styleable.UniversalLoadingView_bg_alpha, 0.5f);
        a.recycle();
        a = context.obtainStyledAttributes(attrs, R.styleable.MaterialCircleView, defStyle, 0);
        mGradient = a.getBoolean(R.styleable.MaterialCircleView_bGradient, false);
        mColor = a.getColor(R.styleable.MaterialCircleView_circleColor, Color.WHITE);
        mPaint.setStrokeWidth(a.getDimension(R.styleable.MaterialCircleView_circleWidth, 4 * density));
        mRadius = a.getDimension(R.styleable.MaterialCircleView_radiusMD, 24 * density);
        a.recycle();
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setColor(mColor);
    }

    /** Shows state; callable from any thread. */
    public void postLoadState(final State state) {
        post(new Runnable() {
            @Override
            public void run() {
                mState = state;
                invalidate();
            }
        });
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        float cx = w / 2f;
        float cy = h / 2f;
        mOval.set(cx - mRadius, cy - mRadius, cx + mRadius, cy + mRadius);
        mTick.reset();
        mTick.moveTo(cx - mRadius / 2, cy);
        mTick.lineTo(cx - mRadius / 8, cy + mRadius / 3);
        mTick.lineTo(cx + mRadius / 2, cy - mRadius / 3);
        mSweep = mGradient ? new SweepGradient(cx, cy, Color.TRANSPARENT, mColor) : null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!mTransparent) {
            canvas.drawColor(Color.argb(Math.round(255 * mAlpha), 0, 0, 0));
        }
        if (mState == State.PAY_FINISH) {
            mPaint.setShader(null);
            canvas.drawOval(mOval, mPaint);
            canvas.drawPath(mTick, mPaint);
            return;
        }
        mPaint.setShader(mSweep);
        float angle = 360f * (SystemClock.uptimeMillis() % TURN) / TURN;
        canvas.save();
        canvas.rotate(angle, mOval.centerX(), mOval.centerY());
        canvas.drawArc(mOval, 0, 270, false, mPaint);
        canvas.restore();
        postInvalidateOnAnimation();
    }
}
