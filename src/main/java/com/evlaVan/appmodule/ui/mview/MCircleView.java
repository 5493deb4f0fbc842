/*
 * Draws a circular gauge: a 270-degree background ring, a progress arc sized by the share
 * CurrentProgress of MaxProgress, twenty short white arcs laid over the ring, and two centered
 * lines of text. The constructor sets fallback values, overrides them from the ArcView styleable
 * attributes, then builds the paints from the result. onMeasure forces a square so the arcs trace
 * a circle. The fluent setters store values that onDraw reads on the next redraw.
 */
package com.evlaVan.appmodule.ui.mview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.evlaVan.appmodule.R;

public class MCircleView extends View {
    /**
     * mWidth is the stroke width in pixels for every ring paint and also the inset that keeps
     * strokes inside the view.
     */
    private int mWidth , mInnerColor , mOutColor ;
    private Paint mInnerPaint, mOutPaint , mKeduPaint;
    private int MaxProgress , CurrentProgress;
    private String mText , mSubText;
    private int mTextSize , msubTextSize , mTextColor , mSubTextColor;
    private Paint mTextPaint,msubTextPaint;

    public MCircleView(Context context){
        this(context,null);

    }

    public MCircleView(Context context, AttributeSet attrs){
        this(context,attrs,0);
    }

    /**
     * Defaults come first because each styled lookup falls back to the current field value. The
     * paints come last because they copy those values.
     */
    public MCircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mInnerColor = Color.BLACK;
        mOutColor = Color.BLUE;
        mWidth = 10 ;
        mTextSize = 10 ;
        msubTextSize = 8 ;
        mTextColor = Color.BLACK ;
        mSubTextColor = Color.BLACK ;

        initAttr(context, attrs);
        initKeduPaint();
        initInnerPaint();
        initOutPaint();
        initTextPaint();
    }
    private void initKeduPaint(){
        mKeduPaint = new Paint();
        mKeduPaint.setAntiAlias(true);
        mKeduPaint.setDither(true);
        mKeduPaint.setStrokeWidth(mWidth);
        mKeduPaint.setColor(Color.WHITE);
        mKeduPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mKeduPaint.setStrokeCap(Paint.Cap.BUTT);
    }
    private void initAttr(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ArcView);
        mInnerColor = typedArray.getColor(R.styleable.ArcView_arcInnerColor, mInnerColor);
        mOutColor = typedArray.getColor(R.styleable.ArcView_arcOutColor, mOutColor);
        mWidth = (int)typedArray.getDimension(R.styleable.ArcView_arcWidth, mWidth);
        mText = typedArray.getString(R.styleable.ArcView_arcText);
        mSubText = typedArray.getString(R.styleable.ArcView_arcSubText);
        // A missing attribute yields null; empty strings keep the length and bounds calls in
        // onDraw working.
        if (mText == null) mText = "";
        if (mSubText == null) mSubText = "";
        mTextSize = typedArray.getDimensionPixelSize(R.styleable.ArcView_arcTextSize, mTextSize);
        msubTextSize = typedArray.getDimensionPixelSize(R.styleable.ArcView_arcSubTextSize, msubTextSize);
        mTextColor = typedArray.getColor(R.styleable.ArcView_arcTextColor, mTextColor);
        mSubTextColor = typedArray.getColor(R.styleable.ArcView_arcSubTextColor, mSubTextColor);
        typedArray.recycle();
    }
    private void initInnerPaint(){
        mInnerPaint = new Paint();
        mInnerPaint.setAntiAlias(true);
        mInnerPaint.setDither(true);
        mInnerPaint.setStrokeWidth(mWidth);
        mInnerPaint.setColor(mInnerColor);
        mInnerPaint.setStyle(Paint.Style.STROKE);
        mInnerPaint.setStrokeCap(Paint.Cap.SQUARE);
    }
    private void initOutPaint(){
        mOutPaint = new Paint();
        mOutPaint.setAntiAlias(true);
        mOutPaint.setDither(true);
        mOutPaint.setStrokeWidth(mWidth);
        mOutPaint.setColor(mOutColor);
        mOutPaint.setStyle(Paint.Style.STROKE);
        mOutPaint.setStrokeCap(Paint.Cap.SQUARE);
    }
    private void initTextPaint(){
        mTextPaint = new Paint();
        mTextPaint.setAntiAlias(true);
        mTextPaint.setTextSize(mTextSize);
        mTextPaint.setColor(mTextColor);
        msubTextPaint = new Paint();
        msubTextPaint.setAntiAlias(true);
        msubTextPaint.setTextSize(msubTextSize);
        msubTextPaint.setColor(mSubTextColor);
    }
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // The mode of each spec is ignored, so an offer of 400 by 300 yields a 300 by 300 view.
        int min = Math.min(width,height);
        setMeasuredDimension(min, min);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Insetting by half the stroke keeps it inside the view; with mWidth 10, the oval runs
        // from 5 to the width minus 5.
        RectF rectF = new RectF(mWidth / 2, mWidth / 2, getWidth() - mWidth / 2, getHeight() - mWidth / 2);
        // Canvas angles run clockwise from three o'clock, so 135 plus 270 ends at 45 and leaves
        // the bottom quarter open. The progress arc shares this start; for example, 30 of 120
        // sweeps 67.5 degrees.
        canvas.drawArc(rectF, 135, 270, false, mInnerPaint);
//        float现在数字/最大数字

        canvas.drawArc(rectF, 135, ((float) CurrentProgress / MaxProgress) * 270, false, mOutPaint);
        // Each arc is one degree wide, starting at 134 and stepping 14 degrees, so the last sits
        // at 400, which is 40 on the circle; drawn after both rings, they lie on top.
        for (int i = 0; i < 20; i++) {
//            float startAngle, float sweepAngle
            canvas.drawArc(rectF, (i*14)+134, 1,false,mKeduPaint);
        }

        Rect bounds = new Rect();

        mTextPaint.getTextBounds(mText, 0, mText.length(), bounds);
        // The measured glyph bounds put the middle of the text at the view's middle.
        int dx = getWidth() / 2 - bounds.width() / 2;
        Paint.FontMetricsInt fontMetricsInt = mTextPaint.getFontMetricsInt();
        // This centers the font's top-to-bottom span on the baseline offset; with top -30 and
        // bottom 8, it gives 19 minus 8, so 11.
        int dy = (fontMetricsInt.bottom - fontMetricsInt.top) / 2 - fontMetricsInt.bottom;
        int baseLine = getHeight() / 2 + dy ;
        canvas.drawText(mText, dx , baseLine, mTextPaint );


        Rect bounds1 = new Rect();


        msubTextPaint.getTextBounds(mSubText, 0, mSubText.length(), bounds1);
        int dx1 = getWidth() / 2 - bounds1.width() / 2;
        Paint.FontMetricsInt fontMetricsInt1 = msubTextPaint.getFontMetricsInt();
        int dy1 = (fontMetricsInt1.bottom - fontMetricsInt1.top) / 2 - fontMetricsInt1.bottom;
        float baseLine1 = getHeight() / 2 + dy1;
        // In total, the subtitle baseline sits 6.5 times dy1 below center; with dy1 of 4, that is
        // half the height plus 26.
        baseLine1 += dy1*5.5;
        canvas.drawText(mSubText, dx1 , baseLine1, msubTextPaint );

    }


    //设置最大进度
    public MCircleView setMaxProgress(int maxProgress) {
        // The maximum is read only in onDraw, so set it before setCurrentProgress, whose redraw
        // divides by it.
        MaxProgress = maxProgress;
        return this;
    }
    //设置当前进度

    public MCircleView setCurrentProgress(int currentProgress) {
        // invalidate schedules onDraw with the new value, and returning this lets calls chain.
        CurrentProgress = currentProgress;
        invalidate();
        return this;
    }

    public MCircleView setTitleText(String text2) {
        mText = text2;
        invalidate();
        return this;
    }
}
