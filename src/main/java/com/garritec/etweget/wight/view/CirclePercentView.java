/*
 * Custom View that draws a full circle as a track, an arc from twelve o'clock sweeping clockwise
 * in proportion to percent, and the whole-number percent with a decrypted suffix at the centre.
 * onSizeChanged sets the diameter and the arc bounds that onDraw uses. setTextColor swaps in
 * colour strings and animates percent from 0 to the given value through PercentAnimationListener,
 * which redraws on each frame.
 */
package com.garritec.etweget.wight.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.garritec.etweget.R;
import com.garritec.etweget.StringDecryptor;

public class CirclePercentView extends View {

    /**
     * Package-private so the listener in the same package can write it; 35.2 is shown until an
     * animation runs.
     */
    float percent = 35.2f;
    private Paint trackPaint;
    private Paint arcPaint;
    private Paint textPaint;
    /**
     * Diameter in pixels, the smaller of width and height.
     */
    private int size;
    private RectF arcBounds;
    private int strokeWidth;
    private float textSize;
    /**
     * Colour strings; when set, onDraw parses them with Color.parseColor, which throws on an
     * unparseable string, and they override the resource colour.
     */
    private String trackColor;
    private String progressColor;

    public CirclePercentView(Context context) {
        super(context);
        initPaints();
    }

    private void initPaints() {
        trackPaint = new Paint();
        trackPaint.setAntiAlias(true);
        trackPaint.setStyle(Paint.Style.STROKE);
        strokeWidth = 30;
        trackPaint.setStrokeWidth(strokeWidth);
        trackPaint.setColor(getResources().getColor(R.color.cat_9B97DC));

        arcPaint = new Paint();
        arcPaint.setAntiAlias(true);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(strokeWidth);
        arcPaint.setColor(getResources().getColor(R.color.cat_9B97DC));

        textPaint = new Paint();
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setAntiAlias(true);
        textPaint.setColor(getResources().getColor(R.color.cat_9B97DC));
        textSize = 70;
        textPaint.setTextSize(textSize);
    }



    @Override
    protected void onDraw(Canvas canvas){
        super.onDraw(canvas);
        if (trackColor!=null){
            trackPaint.setColor(Color.parseColor(trackColor));
        }
        if (progressColor!=null){
            arcPaint.setColor(Color.parseColor(progressColor));
        }
        float cx = size / 2;
        float cy = size / 2;
        // Centres the stroke on the arc's path; for size 200 the radius is 100 - 30 + 15 = 85,
        // equal to the arc bounds' radius of (200 - 30) / 2.
        canvas.drawCircle(cx,cy,size / 2 - strokeWidth + strokeWidth / 2,trackPaint);

        // For example 35.2 percent gives 126.72 degrees; values above 100 are capped at a full
        // circle.
        float angle = percent * 360 / 100;
        angle = angle > 360 ? 360 : angle;
        canvas.drawArc(arcBounds,-90,angle,false,arcPaint);
        // The int cast truncates, so 35.2 shows as "35".
        String str = ((int)percent) + StringDecryptor.decrypt("");
        float textWidth = textPaint.measureText(str);
        // x centres the measured text; the baseline sits textSize / 2 below centre to roughly
        // centre it vertically.
        canvas.drawText(str,size / 2 - textWidth / 2, size / 2 + textSize / 2,textPaint);
        //画一个字符串的中心
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        //very important method
        //here it is used to determine the diameter, because width and height may be not equal
        size = getWidth();
        if (size > getHeight()) {
            size = getHeight();
        }
        arcBounds = new RectF();
        // Insets by half the stroke width (15) so the stroke stays inside the view.
        arcBounds.left = strokeWidth / 2;
        arcBounds.top = strokeWidth / 2;
        arcBounds.right = size - strokeWidth / 2;
        arcBounds.bottom = size - strokeWidth / 2;
    }

    public void setTextColor(double netGain){
        this.trackColor = StringDecryptor.decrypt("");
        this.progressColor = StringDecryptor.decrypt("");
        // Starts at 0 on every call; 800 ms later percent has reached netGain.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0,(float)netGain);
        //加入属性动画，传入不同类型参数直接创建
        valueAnimator.setDuration(800);
        valueAnimator.addUpdateListener(new PercentAnimationListener(this));
        valueAnimator.start();
    }

    public CirclePercentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public CirclePercentView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        //init smothing
        initPaints();
    }
}
