/*
 * An ImageView whose measured height always equals its measured width, so it stays square at
 * whatever width its parent gives it.
 */
package com.veldalia.lovequotes;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SquareImageView extends ImageView {

    public SquareImageView(Context context) {
        super(context);
    }

    public SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super must run first, because getMeasuredWidth is valid only after the parent
        // measurement; a width of 240 px gives a 240 by 240 view.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Make image square
        int measuredWidth = getMeasuredWidth();
        setMeasuredDimension(measuredWidth, measuredWidth);
    }
}
