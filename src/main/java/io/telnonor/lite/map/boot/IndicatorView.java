/*
 * Draws a horizontal row of round dots centred in the view, one per item, with the dot at the
 * selected index white and the rest grey. Callers set the count and selection through
 * setIndicator, which requests a redraw; onDraw lays the dots out from fixed pixel sizes.
 */
package io.telnonor.lite.map.boot;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class IndicatorView extends View {
    private int totalCount;
    private int selectedIndex;
    /**
     * Sizes are raw pixels, not density-scaled, so dots look smaller on denser screens.
     */
    private int dotRadius = 10;
    private int dotSpacing = 20;
    private Paint selectedPaint;
    private Paint unselectedPaint;

    public IndicatorView(Context context) {
        this(context, null);
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init();
    }

    private void init() {
        selectedPaint = new Paint();
        selectedPaint.setColor(Color.WHITE);
        selectedPaint.setAntiAlias(true);

        unselectedPaint = new Paint();
        unselectedPaint.setColor(Color.GRAY);
        unselectedPaint.setAntiAlias(true);
    }

    public void setIndicator(int totalCount, int selectedIndex) {
        this.totalCount = totalCount;
        this.selectedIndex = selectedIndex;
        // invalidate schedules onDraw, so the new state only becomes visible on the next frame.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int width = getWidth();
        int height = getHeight();

        // Example: 3 dots give 3*20 + 2*20 = 100 px, so in a 300 px wide view startX is 100. With
        // a count of 0 the loop below never runs and nothing is drawn.
        int totalWidth = totalCount * (dotRadius * 2) + (totalCount - 1) * dotSpacing;
        int startX = (width - totalWidth) / 2;

        for (int i = 0; i < totalCount; i++) {
            // A selectedIndex outside 0..totalCount-1 leaves every dot grey.
            Paint paint = (i == selectedIndex) ? selectedPaint : unselectedPaint;
            int centerY = height / 2;
            int left = startX + i * (dotRadius * 2 + dotSpacing);
            // A corner radius equal to dotRadius turns each 20 px square into a full circle.
            canvas.drawRoundRect(new RectF(left, centerY - dotRadius, left + dotRadius * 2, centerY + dotRadius), dotRadius, dotRadius, paint);
        }
    }
}
