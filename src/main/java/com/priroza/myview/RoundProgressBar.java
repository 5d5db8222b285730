package com.priroza.myview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆环进度条: 灰色底环, 从正上方顺时针画出进度, 中间显示百分比. setProgress 可在后台线程调用.
 */
public class RoundProgressBar extends View {

	private static final int MAX = 100;

	private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF mOval = new RectF();
	private volatile int mProgress;

	public RoundProgressBar(Context context) {
		super(context);
	}

	public RoundProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** 进度 0 到 100, 超出的部分按边界算 */
	public void setProgress(int progress) {
		mProgress = Math.max(0, Math.min(MAX, progress));
		postInvalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float size = Math.min(getWidth(), getHeight());
		float stroke = size / 12;
		float radius = size / 2 - stroke / 2;
		float cx = getWidth() / 2f;
		float cy = getHeight() / 2f;
		int progress = mProgress;

		mPaint.setStyle(Paint.Style.STROKE);
		mPaint.setStrokeWidth(stroke);
		mPaint.setColor(Color.rgb(0xdd, 0xdd, 0xdd));
		canvas.drawCircle(cx, cy, radius, mPaint);

		mPaint.setColor(Color.rgb(0xf3, 0x98, 0x00));
		mOval.set(cx - radius, cy - radius, cx + radius, cy + radius);
		canvas.drawArc(mOval, -90, 360f * progress / MAX, false, mPaint);

		mPaint.setStyle(Paint.Style.FILL);
		mPaint.setStrokeWidth(0);
		mPaint.setTextSize(size / 5);
		String text = progress + "%";
		float textWidth = mPaint.measureText(text);
		Paint.FontMetrics fm = mPaint.getFontMetrics();
		canvas.drawText(text, cx - textWidth / 2, cy - (fm.ascent + fm.descent) / 2, mPaint);
	}
}
