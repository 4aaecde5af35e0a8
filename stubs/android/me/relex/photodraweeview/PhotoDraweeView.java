// Stand-in for PhotoDraweeView (me.relex:photodraweeview, not served): a Fresco SimpleDraweeView that
// draws its image zoomed by setScale() about the view's centre.
package me.relex.photodraweeview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.facebook.drawee.view.SimpleDraweeView;

public class PhotoDraweeView extends SimpleDraweeView {

    private float scale = 1f;

    public PhotoDraweeView(Context context) {
        super(context);
    }

    public PhotoDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScale(float scale) {
        this.scale = scale;
        invalidate();
    }

    /**
     * Told the loaded image's pixel size. The hierarchy's scale type already fits the image to the
     * view, so this only redraws it at the current zoom.
     */
    public void update(int imageInfoWidth, int imageInfoHeight) {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int saveCount = canvas.save();
        canvas.scale(scale, scale, getWidth() / 2f, getHeight() / 2f);
        super.onDraw(canvas);
        canvas.restoreToCount(saveCount);
    }
}
