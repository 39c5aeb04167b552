/*
 * Clips each draw to the largest circle centred in the view, so a view that is not square shows a
 * circle whose diameter is its shorter side.
 */
package zyxd.fish.live.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/** An image clipped to a circle (the floating head images). */
public class MyRoundImageView extends AppCompatImageView {
    private final Path clip = new Path();

    public MyRoundImageView(Context context) {
        super(context);
    }

    public MyRoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // One Path is reused and rebuilt on each draw, so size changes apply at once: 100x60 gives
        // centre (50, 30) and radius 30.
        clip.reset();
        clip.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        // The clip is set before super.onDraw, so the image is cut to the circle.
        canvas.clipPath(clip);
        super.onDraw(canvas);
    }
}
