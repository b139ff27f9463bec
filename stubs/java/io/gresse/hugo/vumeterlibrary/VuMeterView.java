package io.gresse.hugo.vumeterlibrary;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.Random;

/**
 * Stand-in for VuMeterView (io.gresse.hugo.vumeterlibrary), which no registry here serves.
 * Draws three bars that jump while playing; pause() freezes them and stop() lowers them.
 */
public class VuMeterView extends View {
    private static final int BLOCKS = 3;
    private static final float STOP_SIZE = 0.1f;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Random random = new Random();
    private final float[] heights = {STOP_SIZE, STOP_SIZE, STOP_SIZE};
    private boolean playing;

    public VuMeterView(Context context) {
        this(context, null);
    }

    public VuMeterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VuMeterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(0xFF2196F3);
    }

    public void resume(boolean withAnimation) {
        playing = true;
        invalidate();
    }

    public void pause() {
        playing = false;
        invalidate();
    }

    public void stop(boolean withAnimation) {
        playing = false;
        for (int i = 0; i < BLOCKS; i++) {
            heights[i] = STOP_SIZE;
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float spacing = getWidth() / 10f;
        float blockWidth = (getWidth() - spacing * (BLOCKS - 1)) / BLOCKS;
        for (int i = 0; i < BLOCKS; i++) {
            if (playing) {
                heights[i] = 0.2f + random.nextFloat() * 0.8f;
            }
            float left = i * (blockWidth + spacing);
            canvas.drawRect(left, getHeight() * (1 - heights[i]), left + blockWidth, getHeight(), paint);
        }
        if (playing) {
            postInvalidateDelayed(150);
        }
    }
}
