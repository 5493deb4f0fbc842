/*
 * Draws a four-digit image code and returns the digits so a caller can check what the user types.
 * getValidataAndSetImage picks four random digits and renders them into a 240x114 yellow bitmap,
 * adding two random lines and 100 dots whose coordinates come from CheckGetUtil. The result is
 * stored and the view is invalidated. draw paints that bitmap, or a gray prompt text until the
 * first code has been made.
 */
package com.evlaVan.appmodule.ui.mview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.an.anble.utils.CheckGetUtil;

import java.util.Random;

public class AutoCodeView extends View {
    /**
     * Each of the four characters is picked from this pool on its own, so digits can repeat.
     */
    final String[] strContent = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9"};
    private Bitmap bitmap = null;

    public AutoCodeView (Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void draw (Canvas canvas) {
        Paint paint = new Paint();
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, 0, 0, paint);
        } else {
            paint.setColor(Color.GRAY);
            paint.setTextSize(13);
            canvas.drawText("ClickToSwap", 3, 10, paint);
        }
        super.draw(canvas);
    }

    /**
     * The same array is both drawn and returned, so the image and the returned digits always
     * match.
     */
    public String[] getValidataAndSetImage () {
        String[] curStr  = generageRadom(strContent);
        Bitmap   tempMap = generateValidate(strContent, curStr);
        bitmap = tempMap;
        invalidate();
        return curStr;
    }

    private Bitmap generateValidate (String[] strContent, String[] curStr) {
        if (isStrContent(strContent) == 0) {
            return null;
        }
        int w = 240;
        int h = 114;

        Bitmap bit = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);;
        Canvas c = new Canvas(bit);
        c.drawColor(Color.YELLOW); //设置背景颜色
        Paint paint = new Paint();
        paint.setTextSize(70);
        paint.setFakeBoldText(true);
        paint.setColor(Color.BLACK); //设置字体颜色    畫筆

        // The four digits sit on baseline 85 at x = 10, 60, 120 and 240 / 1.5 = 160, so each
        // 70-pixel glyph stays inside the 240-pixel width.
        c.drawText(curStr[0], 10, 85, paint); //绘制一行
        c.drawText(curStr[1], 60, 85, paint);//绘制一行

        c.drawText(curStr[2], 120, 85, paint);//绘制一行
        c.drawText(curStr[3], w / 1.5f, 85, paint);//绘制一行

        Paint mPaint = new Paint(); //设置画笔
        mPaint.setAntiAlias(true); //设置抗锯齿
        mPaint.setStrokeWidth(4);//设置画笔的线条粗细
        mPaint.setColor(Color.BLACK);
        mPaint.setStyle(Paint.Style.FILL);

        //绘制两条干扰线

        for (int i = 0; i < 2; i++) {
            // The four returned ints are used as start x, start y, end x and end y of a black
            // stroke 4 pixels wide.
            int[] line = CheckGetUtil.getLine(h, w);
            c.drawLine(line[0], line[1], line[2], line[3], mPaint);
        }

        //随机产生100个小点
        for (int i = 0; i < 100; i++) {
            //随机产生点的坐标
            int points[] = CheckGetUtil.getPoint(h, w);

            // Each point is drawn as a filled circle of radius 1 with the anti-aliased paint.
            c.drawCircle(points[0], points[1], 1, mPaint);
        }
        c.save();
        return bit;
    }

    private int isStrContent (String[] strContent) {
        if (strContent == null || strContent.length <= 0) {
            return 0;
        } else {
            return 1;
        }
    }

    /**
     * Each index comes from nextInt(length), which gives 0 to length - 1. For example, indices 3,
     * 3, 7, 0 give {"3", "3", "7", "0"}.
     */
    private String[] generageRadom (String[] strContent) { //随机获取验证码
        String[] rs     = new String[4];
        int      length = strContent.length;
        Random   rand   = new Random();
        int      ran1   = rand.nextInt(length);
        int      ran2   = rand.nextInt(length);
        int      ran3   = rand.nextInt(length);
        int      ran4   = rand.nextInt(length);
        rs[0] = strContent[ran1].toString().trim();
        rs[1] = strContent[ran2].toString().trim();
        rs[2] = strContent[ran3].toString().trim();
        rs[3] = strContent[ran4].toString().trim();
        return rs;
    }

    /**
     * Uses the same four independent picks as generageRadom, but joins them into one string, for
     * example "3370".
     */
    private String generageRadomStr (String[] strContent) {
        int    length = strContent.length;
        Random rand   = new Random();
        int    ran1   = rand.nextInt(length);
        int    ran2   = rand.nextInt(length);
        int    ran3   = rand.nextInt(length);
        int    ran4   = rand.nextInt(length);

        return strContent[ran1].toString().trim() + strContent[ran2].toString().trim()
                + strContent[ran3].toString().trim() + strContent[ran4].toString().trim();
    }

    /**
     * Each argument must be above 0, because nextInt needs a positive bound. A component ends up
     * between its input and twice it minus one, at most 255; for example, red = 100 gives 100 to 199.
     */
    public int getRandColor (int red, int green, int blue) {
        Random random = new Random();
        // Inputs are clamped before the random part is added, so red = 300 becomes 255, and then
        // 255 + nextInt(255) is capped back to 255.
        if (red > 255) {
            red = 255;
        }
        if (green > 255) {
            green = 255;
        }
        if (blue > 255) {
            blue = 255;
        }
        int r = Math.min(255, red + random.nextInt(red));
        int g = Math.min(255, green + random.nextInt(green));
        int b = Math.min(255, blue + random.nextInt(blue));
        return Color.rgb(r, g, b);
    }

}
