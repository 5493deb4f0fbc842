/*
 * Draws a square gauge with a 270° arc that opens at the bottom, eleven labelled major ticks with
 * minor ticks between them, a needle at the current value, and a header and unit text. setData
 * stores the range and a clamped value, then calls invalidate so onDraw repaints. onMeasure fixes
 * the centre and needle length, and onSizeChanged fixes the arc radius; both must run before
 * drawing. onDraw paints the arc, ticks, needle and text in that order. mTitlePaint is shared, so
 * each step sets its own style, size and colour first.
 */
package com.android.library.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

public class DashboardView extends View {

    private Paint mDialPaint;
    private Paint mTitlePaint;
    private Paint mHumCirclePaint;
    private int mHeight;
    private int mWidth;
    private float mCenterX; // 当空间为正方体时x轴中心位置
    private float mCenterY;//当空间为正方体时y轴中心位置
    /**
     * Angles use Android's convention, clockwise from 3 o'clock with y pointing down, so the 270°
     * sweep from 135° runs from lower-left over the top to lower-right (405°).
     */
    private int mStartAngle = 135; // 起始角度
    private int mSweepAngle = 270; // 绘制角度
    private int mRealValue = 0;
    private int mMin = 0; //最小值
    private int mMax = 100; //最大值
    /**
     * Field initializers run after the View constructor returns, so getResources() inside dp2px is
     * already available here.
     */
    private int mHumCriWidth = dp2px(15); // 最外层圆弧日线宽度
    private String mTextColor = "#666666";
    private String mDialBackGroundColor = "#666666"; // 温度表盘余量背景色
    private String mHumCriBackground = "#64869d"; // 湿度圆弧背景色
    private String mHumCriForeground = "#1FC8A2"; // 湿度圆弧色
    private String mUnit = "";
    private String mHeaderText = "";

    private Path mPath;
    private int mHumInSideRadius;
    /**
     * mPLRadius is the needle length from centre to tip; mPSRadius is the length of the tail
     * behind the centre.
     */
    private int mPLRadius, mPSRadius;

    public DashboardView(Context context) {
        super(context);
        init();
    }

    public DashboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DashboardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Dial
        mDialPaint = new Paint();
        mDialPaint.setAntiAlias(true);
        mDialPaint.setColor(Color.parseColor(mDialBackGroundColor));
        mDialPaint.setStrokeWidth(dp2px(2));
        mDialPaint.setStyle(Paint.Style.STROKE);

        // Title
        mTitlePaint = new Paint();
        mTitlePaint.setAntiAlias(true);
        mTitlePaint.setTextSize(sp2px(8));
        mTitlePaint.setColor(Color.parseColor(mTextColor));
        mTitlePaint.setStyle(Paint.Style.STROKE);

        //HUM
        mHumCirclePaint = new Paint();
        mHumCirclePaint.setAntiAlias(true);
        mHumCirclePaint.setColor(Color.parseColor(mHumCriBackground));
        mHumCirclePaint.setStyle(Paint.Style.STROKE);
        mHumCirclePaint.setStrokeWidth(mHumCriWidth);

        //Pointer
        mPath = new Path();
        mPSRadius = dp2px(10); // 箭头短边长度
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only the width spec is resolved and reused for both sides, so the view is always square.
        // For example, 200dp at density 2 gives 400px and a centre of 200.
        int wPadding = resolveSize(dp2px(200), widthMeasureSpec);
        mCenterX = mCenterY = wPadding / 2f;

        // Padding is made equal on all sides using the largest one. It only shortens the needle;
        // the centre and arc radius ignore it.
        int padding = Math.max(Math.max(getPaddingLeft(), getPaddingTop()), Math.max(getPaddingRight(), getPaddingBottom()));
        this.setPadding(padding, padding, padding, padding);//设置Padding为相同值
        int defaultW = resolveSize(dp2px(200), widthMeasureSpec) - padding * 2;
        // With a 400px width, no padding and a 30px arc width (15dp at density 2): (400 - 60) / 2
        // - 30 = 140px.
        mPLRadius = (defaultW - mHumCriWidth * 2) / 2 - mHumCriWidth;

        setMeasuredDimension(wPadding, wPadding);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mWidth = mHeight = Math.min(h, w);
        // The stroke is centred on this radius, so its outer edge meets the view edge. For
        // example, (400 - 30) / 2 = 185, and the stroke spans 170 to 200.
        mHumInSideRadius = (getWidth() - mHumCriWidth) / 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawHumArc(canvas);
        drawTempDial(canvas);
        drawerPointer(canvas);
        drawUnit(canvas);
    }

    /**
     * 绘制温度表盘
     *
     * @param canvas 画布
     */
    private void drawTempDial(Canvas canvas) {
        canvas.save();
        canvas.translate(mCenterX, mCenterY);
        // A line drawn toward -y points to 12 o'clock (270°); rotating back 135° lands the first
        // tick on the arc's 135° start.
        canvas.rotate(-135);
        mDialPaint.setColor(Color.parseColor("#ffffff"));
        mTitlePaint.setTextAlign(Paint.Align.CENTER);
        mTitlePaint.setTextSize(sp2px(8));
        // 270 / 10 / 5 = 5.4° per minor step, so five steps make 27° per major section and ten
        // sections make the full 270°.
        float degrees = ((mSweepAngle / 10f) / 5);
        mTitlePaint.setColor(Color.parseColor(mTextColor));
        String strTmpNumber = "";
        int tmpNumber = 0;

        for (int i = 0; i <= 10; i++) {
            mDialPaint.setStrokeWidth(dp2px(2));
            // The major tick runs inward from the view edge by mHumCriWidth, covering the arc's
            // stroke; minor ticks cover half of it.
            canvas.drawLine(0, -getWidth() / 2, 0f, -getWidth() / 2 + mHumCriWidth,
                    mDialPaint);
            // Integer arithmetic; with min 0 and max 15, i = 3 gives 45 / 10 = 4.
            tmpNumber = mMin + (mMax - mMin) * i / 10;
            // Single-digit labels get a leading zero, so 5 becomes "05".
            strTmpNumber = tmpNumber < 10 ? "0" + tmpNumber : tmpNumber + "";
            canvas.drawText(strTmpNumber, 0, -getWidth() / 2 + mHumCriWidth + dp2px(10), mTitlePaint);
            // The loop stops after the last major tick so no minor ticks run past the arc's end.
            // The fifth minor rotation lands exactly on the next major tick position.
            if (i == 10) {
                break;
            }
            for (int j = 1; j <= 5; j++) {
                // Rotations accumulate across both loops; restore() below removes them all at
                // once.
                canvas.rotate(degrees);
                mDialPaint.setStrokeWidth(dp2px(1)); // 每一格刻度线画笔宽度不同
                canvas.drawLine(0, -getWidth() / 2, 0f, -getWidth() / 2 + mHumCriWidth / 2,
                        mDialPaint);
            }
        }
        canvas.restore();
    }

    /**
     * 绘制湿度指示圆弧
     *
     * @param canvas 画布
     */
    private void drawHumArc(Canvas canvas) {
        canvas.save();
        canvas.translate(mCenterX, mCenterY);
        // Rotating 135° and then starting the arc at 0 is the same as starting it at mStartAngle.
        canvas.rotate(135);
        mHumCirclePaint.setColor(Color.parseColor(mHumCriBackground));
        RectF rect = new RectF(-mHumInSideRadius, -mHumInSideRadius, mHumInSideRadius //计算湿度内层半径
                , mHumInSideRadius);
        canvas.drawArc(rect, 0, mSweepAngle, false, mHumCirclePaint);
        mHumCirclePaint.setColor(Color.parseColor(mHumCriForeground));
        canvas.restore();
    }

    /**
     * 绘制湿度指针
     *
     * @param canvas 画布
     */
    private void drawerPointer(Canvas canvas) {
        mTitlePaint.setStyle(Paint.Style.FILL);
        mTitlePaint.setColor(Color.parseColor(mHumCriBackground));

        float humNow = mRealValue > mMax ? mMax : (float) (mRealValue);//计算当前湿度值
        // This is integer division, and max must differ from min. For example, a value of 50 in
        // 0..100 gives 135 + 135 = 270, so the needle points straight up.
        float angle = (mStartAngle + (mSweepAngle * ((int) humNow - mMin) / (mMax - mMin)));//计算当前湿度对应的角度

        int lineWidth = dp2px(4);
        mPath.reset();
        // The needle is a kite. Its base corners lie 4dp either side at right angles, its tip lies
        // along the angle, and its tail points the opposite way. The points are absolute, so no
        // canvas translate is needed.
        float[] otherPoint = getCoordinatePoint(lineWidth, angle - 90);
        mPath.moveTo(otherPoint[0], otherPoint[1]);
        float[] topPoint = getCoordinatePoint(mPLRadius, angle); //计算指针角度对应的内圆弧圆周上的点
        mPath.lineTo(topPoint[0], topPoint[1]);
        otherPoint = getCoordinatePoint(lineWidth, angle + 90);
        mPath.lineTo(otherPoint[0], otherPoint[1]);
        otherPoint = getCoordinatePoint(mPSRadius, angle - 180);//计算指针角度对应的圆心半径圆周上的点
        mPath.lineTo(otherPoint[0], otherPoint[1]);
        mPath.close();
        canvas.drawPath(mPath, mTitlePaint);
        mTitlePaint.setStyle(Paint.Style.FILL);
        mTitlePaint.setColor(Color.parseColor("#ffffff"));
        // A small white hub is drawn over the needle's centre.
        canvas.drawCircle(mCenterX, mCenterY, dp2px(2), mTitlePaint);
    }

    /**
     * 绘制单位
     *
     * @param canvas 画布
     */
    private void drawUnit(Canvas canvas) {
        mTitlePaint.setStyle(Paint.Style.STROKE);
        mTitlePaint.setTextAlign(Paint.Align.CENTER);
        mTitlePaint.setTextSize(sp2px(12));
        mTitlePaint.setColor(Color.parseColor("#383838"));
        Rect bounds = new Rect();
        mTitlePaint.getTextBounds(mHeaderText, 0, mHeaderText.length(), bounds);
        // The header baseline sits one arc width plus the text height plus 20dp below the top,
        // inside the arc.
        canvas.drawText(mHeaderText, mCenterX, mHumCriWidth + bounds.height() + dp2px(20), mTitlePaint);

        // The bold typeface stays on the shared paint, so later frames draw the tick labels bold
        // as well.
        mTitlePaint.setTypeface(Typeface.DEFAULT_BOLD);
        mTitlePaint.setTextSize(sp2px(16));
        mTitlePaint.setColor(Color.parseColor("#383838"));
        bounds = new Rect();
        mTitlePaint.getTextBounds(mUnit, 0, mUnit.length(), bounds);
        // The unit is drawn at three quarters of the height, below the centre.
        canvas.drawText(mUnit, mCenterX, mCenterY + mCenterY / 2, mTitlePaint);
    }

    /**
     * header and unit must not be null, because drawUnit calls length() on them. realValue is
     * clamped into min..max before redrawing.
     */
    public void setData(int min, int max, int realValue, String header, String unit) {
        this.mUnit = unit;
        this.mHeaderText = header;
        this.mMin = min;
        this.mMax = max;
        if (realValue < min) {
            mRealValue = min;
        } else if (realValue > max) {
            mRealValue = max;
        } else {
            mRealValue = realValue;
        }
        invalidate();
    }

    /**
     * 根据角度获取圆周上的点
     *
     * @param radius 半径
     * @param Angle  角度
     * @return 坐标
     */
    public float[] getCoordinatePoint(int radius, float Angle) {
        float[] point = new float[2];

        double arcAngle = Math.toRadians(Angle); //将角度转换为弧度
        if (Angle < 90) {
            point[0] = (float) (mCenterX + Math.cos(arcAngle) * radius);
            point[1] = (float) (mCenterY + Math.sin(arcAngle) * radius);
        } else if (Angle == 90) {
            point[0] = mCenterX;
            point[1] = mCenterY + radius;
        } else if (Angle > 90 && Angle < 180) {
            arcAngle = Math.PI * (180 - Angle) / 180.0;
            point[0] = (float) (mCenterX - Math.cos(arcAngle) * radius);
            point[1] = (float) (mCenterY + Math.sin(arcAngle) * radius);
        } else if (Angle == 180) {
            point[0] = mCenterX - radius;
            point[1] = mCenterY;
        } else if (Angle > 180 && Angle < 270) {
            arcAngle = Math.PI * (Angle - 180) / 180.0;
            point[0] = (float) (mCenterX - Math.cos(arcAngle) * radius);
            point[1] = (float) (mCenterY - Math.sin(arcAngle) * radius);
        } else if (Angle == 270) {
            point[0] = mCenterX;
            point[1] = mCenterY - radius;
        } else {
            arcAngle = Math.PI * (360 - Angle) / 180.0;
            point[0] = (float) (mCenterX + Math.cos(arcAngle) * radius);
            point[1] = (float) (mCenterY - Math.sin(arcAngle) * radius);
        }
        return point;
    }

    public int dp2px(float dpVal) {
        // The result is truncated, so 15dp at density 2.625 gives 39.375, which becomes 39px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpVal, getResources().getDisplayMetrics());
    }

    private int sp2px(float sp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics());
    }
}
