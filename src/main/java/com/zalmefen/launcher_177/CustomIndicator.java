/*
 * Draws a row of page dots. onMeasure sizes the view from the dot count, onLayout records the
 * actual size, and onDraw paints every dot plus a larger dot behind the current one. setCount,
 * setPosition and setOffset update state and redraw. Only setCount also requests a new layout,
 * because only the count changes the width.
 */
package com.zalmefen.launcher_177;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class CustomIndicator extends View {
    private Paint paint ;
    private int count=2;
    private int currentPosition;
    private int offset;
    private int rectHeight=6;
    private int rectSpace=10;
    private int rectWidth=6;
    private int widthWidget,heightWidget;
    private int width,height;


    private int selectedWidth=10;

    public CustomIndicator(Context context) {
        super(context);
        init();
    }

    public CustomIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init(){
        paint=new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(3f);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // With the defaults (count 2, selectedWidth 10, spacing 10, dot width 6) this gives 10 +
        // 10 + 1*16 = 36 pixels. The height is fixed at 20, and both replace whatever the parent's
        // measure specs asked for.
        widthWidget=selectedWidth+rectSpace+((count-1)*(rectSpace+rectWidth));
        heightWidget=20;
        setMeasuredDimension(widthWidget,heightWidget);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        width=getWidth();
        height=getHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        for (int i = 0; i <count; i++) {
            if (currentPosition==i){
                paint.setColor(Color.WHITE);
                // Dot i is centred at x = 6 + 16*i, so with the defaults the dots sit at 6 and 22,
                // with the y centre at height minus 10. The selected dot has radius 5, and the
                // normal dot of radius 3 is drawn over it afterwards.
                canvas.drawCircle(((rectWidth)+i*(rectWidth+rectSpace)),height-selectedWidth,selectedWidth/2,paint);
            }
        }

        for (int i = 0; i <count; i++) {
            paint.setColor(Color.WHITE);
            canvas.drawCircle(((rectWidth)+i*(rectWidth+rectSpace)),height-selectedWidth,rectWidth/2,paint);
        }



    }


    public void setCount(int count){
        this.count=count;
        requestLayout();
        invalidate();
    }

    public void setPosition(int position){
        currentPosition=position;
        invalidate();
    }

    public void setOffset(int position ,float positionOffset){
        currentPosition=position;
        offset=(int)((rectSpace+rectWidth)*positionOffset);
        invalidate();
    }

}
