/*
 * Paints an Image component's bitmap onto a target canvas in three steps: optional blur, then an
 * optional shape mask, then optional stretching to the view. For shaped images it keeps an
 * offscreen bitmap, canvas, paint and shape, and rebuilds them only when the source size or shape
 * type changes.
 */
package com.google.appinventor.components.runtime;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.shapes.OvalShape;
import android.graphics.drawable.shapes.RectShape;
import android.graphics.drawable.shapes.RoundRectShape;
import android.graphics.drawable.shapes.Shape;

final class ImageShapeDrawer implements CanvasPainter {
    final Image image;

    private int lastWidth;
    private int lastHeight;
    private int lastShapeType;
    private PorterDuffXfermode srcMode;
    private PorterDuffXfermode srcInMode;
    private Bitmap bitmap;
    private android.graphics.Canvas canvas;
    private Paint paint;
    private Shape shape;

    ImageShapeDrawer(Image image) {
        this.image = image;
        srcMode = new PorterDuffXfermode(PorterDuff.Mode.SRC);
        srcInMode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
        lastWidth = -1;
        lastHeight = -1;
        lastShapeType = -1;
    }

    /**
     * Bounds are ignored, because the drawing size comes from the bitmap or from the view.
     */
    @Override // com.google.appinventor.components.runtime.CanvasPainter
    public void setBounds(Rect bounds) {
    }

    @Override // com.google.appinventor.components.runtime.CanvasPainter
    public void drawOn(android.graphics.Canvas targetCanvas, Paint paint, Bitmap bitmap) {
        int bcWidth;
        int bcHeight;
        // Blurring yields a new bitmap; only the local parameter is replaced.
        if (this.image.blurRadius > 0.0f) {
            bitmap = ViewBitmaps.blur(this.image.form, bitmap, this.image.blurRadius);
        }
        if (this.image.imageShape != 0) {
            bcWidth = bitmap.getWidth();
            bcHeight = bitmap.getHeight();
            // Example: a 200x100 source with the same shape as the last draw reuses the buffers,
            // while a 201x100 source or a new shape reallocates them.
            if (lastWidth != bcWidth || lastHeight != bcHeight || lastShapeType != this.image.imageShape) {
                lastWidth = bcWidth;
                lastHeight = bcHeight;
                lastShapeType = this.image.imageShape;
                this.bitmap = Bitmap.createBitmap(bcWidth, bcHeight, Bitmap.Config.ARGB_8888);
                int i = lastShapeType;
                // Any nonzero shape value other than rounded or rectangle gets an oval.
                if (i == ButtonBase.SHAPE_ROUNDED) {
                    shape = new RoundRectShape(ButtonBase.cornerRadii, null, null);
                } else if (i == ButtonBase.SHAPE_RECT) {
                    shape = new RectShape();
                } else {
                    shape = new OvalShape();
                }
                // Sizes the shape to the whole bitmap, so an oval on a 200x100 source becomes an
                // ellipse touching all four edges.
                this.shape.resize(bcWidth, bcHeight);
                this.canvas = new android.graphics.Canvas(this.bitmap);
                this.paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
            }
            // Redrawing the shape in SRC mode resets its area to the opaque paint color. This
            // erases the previous frame so the mask starts fresh on each draw.
            this.paint.setXfermode(this.srcMode);
            this.shape.draw(this.canvas, this.paint);
            // SRC_IN keeps image pixels only where the mask has alpha, so everything outside the
            // shape comes out transparent.
            this.paint.setXfermode(srcInMode);
            this.canvas.drawBitmap(bitmap, 0.0f, 0.0f, this.paint);
            bitmap = this.bitmap;
        }
        // A scaling value of 1 stretches the bitmap to the view's current width and height. Other
        // values draw it unscaled at the top-left corner.
        if (this.image.scaling == 1) {
            bcWidth = this.image.view.getWidth();
            bcHeight = this.image.view.getHeight();
            targetCanvas.drawBitmap(bitmap, null, new Rect(0, 0, bcWidth, bcHeight), paint);
            return;
        } else {
            targetCanvas.drawBitmap(bitmap, 0.0f, 0.0f, paint);
        }
    }
}
