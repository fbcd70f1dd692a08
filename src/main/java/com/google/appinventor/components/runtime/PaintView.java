package com.google.appinventor.components.runtime;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

// 自定义绘图视图
class PaintView extends View {
    private Paint paint;
    private RectF oval;
    private float left;
    private float top;
    private float angle;
    private int progress;
    private float ratio;
    private int color;
    private int alpha;
    /**
     * Package-visible, unlike the other drawing fields, so other classes in this package can set
     * it directly.
     */
    float thickness;
    
    // 构造函数
    PaintView(Context context) {
        super(context);
        
        // Clears the skip-drawing flag so the system calls onDraw for this view.
        setWillNotDraw(false);  // 启用自绘
    }

    /**
     * 绘制视图
     * @param canvas 画布对象
     */
    @Override
    protected native void onDraw(Canvas canvas);

    /**
     * 布局变化回调
     * @param changed 布局是否改变
     * @param left 左边界
     * @param top 上边界
     * @param right 右边界
     * @param bottom 下边界
     */
    @Override
    protected native void onLayout(boolean changed, int left, int top, int right, int bottom);

    
    /**
     * 更新绘图参数
     */
    native void l(float angle, int color, int alpha, int progress);
    
    /**
     * 启动动画
     */
    native void l(int duration, boolean clockwise, boolean hideOnFinish, Runnable resume);
}
