/*
 * A horizontal LinearLayout of tab views that paints its own decorations: a full-width bottom
 * border, an indicator bar under the selected tab and vertical dividers between tabs.
 * setScrollPosition supplies the selected index and the scroll fraction, and onDraw interpolates
 * the indicator's edges and color between that tab and the next. Colors come from a custom
 * TabColorizer when one is set, otherwise from the built-in ColorScheme; setIndicatorColors drops
 * the custom colorizer and edits the built-in scheme. Each setter invalidates so the strip
 * repaints.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import com.ringtone.iringtone.ringtoneforos12.ringtonex.R;
import com.ringtone.iringtone.ringtoneforos12.ringtonex.iringtoneSlidingTabLayout;

public class SlidingTabStrip extends LinearLayout {

    /**
     * Thicknesses are in pixels, derived from screen density in the constructor.
     */
    private final int borderThickness;
    private final Paint borderPaint;
    private final int indicatorThickness;
    private final Paint indicatorPaint;
    private final float dividerHeightRatio;
    private final Paint dividerPaint;
    private final int borderColor;

    private final ColorScheme defaultColorizer;
    /**
     * Must be a valid child index whenever children exist, because onDraw calls getChildAt with it
     * and reads that view's bounds.
     */
    private int selectedPosition;
    /**
     * Fraction of the way toward the next tab, used for blending color and position.
     */
    private float positionOffset;
    private iringtoneSlidingTabLayout.TabColorizer customColorizer;

    public SlidingTabStrip(Context context) {
        this(context, null);
    }

    SlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A ViewGroup skips onDraw by default, so the strip would paint nothing without this.
        setWillNotDraw(false);

        final float density = getResources().getDisplayMetrics().density;

        TypedValue outValue = new TypedValue();
        context.getTheme().resolveAttribute(R.attr.foregroundColor, outValue, true);
        // The resolved attribute's data is used directly as a color value.
        int foregroundColor = outValue.data;
        // 256 * 0.15 is 38.4, truncated to 38, about 15% opacity of the foreground color.
        borderColor = withAlpha(foregroundColor, (byte) (256 * 0.15));
        defaultColorizer = new ColorScheme();
        defaultColorizer.setIndicatorColorsArray(new int[]{0xFF33B5E5});
        // Dividers use the foreground color at alpha 32, about 12.5% opacity.
        defaultColorizer.setDividerColors(new int[]{withAlpha(foregroundColor, (byte) 32)});

        // E.g. at density 2 the border is 4 px, the indicator 16 px and the divider stroke 2 px.
        borderThickness = (int) (2 * density);
        borderPaint = new Paint();
        borderPaint.setColor(borderColor);

        indicatorThickness = (int) (8 * density);
        indicatorPaint = new Paint();

        dividerHeightRatio = 0.5f;
        dividerPaint = new Paint();
        dividerPaint.setStrokeWidth((int) (density * 1));
    }

    /**
     * Replaces the alpha of color while keeping its red, green and blue channels.
     */
    private static int withAlpha(int color, byte alpha) {
        return Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));
    }

    /**
     * Weights color1 by ratio and color2 by the rest, per channel, and returns an opaque color;
     * e.g. red 255 versus 0 at ratio 0.25 gives 63.75, truncated to 63.
     */
    private static int blendColors(int color1, int color2, float ratio) {
        final float inverseRatio = 1f - ratio;
        float r = (Color.red(color1) * ratio) + (Color.red(color2) * inverseRatio);
        float g = (Color.green(color1) * ratio) + (Color.green(color2) * inverseRatio);
        float b = (Color.blue(color1) * ratio) + (Color.blue(color2) * inverseRatio);
        return Color.rgb((int) r, (int) g, (int) b);
    }

    public void setScrollPosition(int position, float positionOffset) {
        selectedPosition = position;
        this.positionOffset = positionOffset;
        invalidate();
    }

    public void setCustomColorizer(iringtoneSlidingTabLayout.TabColorizer customColorizer) {
        this.customColorizer = customColorizer;
        invalidate();
    }

    /**
     * Colors cycle by tab position through the given values.
     */
    public void setIndicatorColors(int... colors) {
        customColorizer = null;
        defaultColorizer.setIndicatorColorsArray(colors);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        final int height = getHeight();
        final int childCount = getChildCount();
        // The ratio is clamped to 0..1 before scaling; e.g. height 48 at 0.5 gives 24 px dividers.
        final int dividerHeightPx
                = (int) (Math.min(Math.max(0f, dividerHeightRatio), 1f) * height);
        // Local copy so the null check and all later calls use the same colorizer.
        iringtoneSlidingTabLayout.TabColorizer tabColorizer = this.customColorizer;
        if (tabColorizer == null) {
            tabColorizer = defaultColorizer;
        }

        if (childCount > 0) {
            View selectedTitle = getChildAt(selectedPosition);
            int left = selectedTitle.getLeft();
            int right = selectedTitle.getRight();
            int color = tabColorizer.getIndicatorColor(selectedPosition);

            // while scrolling, blend indicator colour and position towards the next tab
            if (positionOffset > 0f && selectedPosition < (childCount - 1)) {
                int nextColor = tabColorizer.getIndicatorColor(selectedPosition + 1);
                if (color != nextColor) {
                    // positionOffset weights the next tab's color, so the result starts at the
                    // current color and moves toward the next as the scroll proceeds.
                    color = blendColors(nextColor, color, positionOffset);
                }

                View nextTitle = getChildAt(selectedPosition + 1);
                // Linear interpolation of the edges; e.g. left 0, next left 100, offset 0.3 gives
                // 30.
                left = (int) (positionOffset * nextTitle.getLeft() +
                        (1.0f - positionOffset) * left);
                right = (int) (positionOffset * nextTitle.getRight() +
                        (1.0f - positionOffset) * right);
            }

            indicatorPaint.setColor(color);
            canvas.drawRect(left, height - indicatorThickness, right, height, indicatorPaint);
        }
        // Drawn after the indicator, so the border paints over the indicator's bottom
        // borderThickness pixels.
        canvas.drawRect(0, height - borderThickness, getWidth(), height, borderPaint);

        // Centers dividers vertically; e.g. height 48 and divider 24 give a top of 12.
        int separatorTop = (height - dividerHeightPx) / 2;
        // One divider at the right edge of every tab except the last; none when there are fewer
        // than two tabs.
        for (int i = 0; i < childCount - 1; i++) {
            View child = getChildAt(i);
            dividerPaint.setColor(tabColorizer.getDividerColor(i));
            canvas.drawLine(child.getRight(), separatorTop, child.getRight(),
                    separatorTop + dividerHeightPx, dividerPaint);
        }
    }

    /**
     * Picks colors by position modulo the array length, so colors repeat; e.g. three colors and
     * position 4 gives index 1. Each array must be set and non-empty before lookup, since an empty
     * array makes the modulo divide by zero.
     */
    static class ColorScheme implements iringtoneSlidingTabLayout.TabColorizer {

        private int[] indicatorColors;
        private int[] dividerColors;

        /**
         * Private, so only the enclosing strip creates instances.
         */
        private ColorScheme() {}

        @SuppressWarnings("ConstantConditions")
        @Override
        public final int getIndicatorColor(int position) {
            return indicatorColors[position % indicatorColors.length];
        }

        void setIndicatorColorsArray(int... colors) {
            indicatorColors = colors;
        }

        @SuppressWarnings("ConstantConditions")
        @Override
        public final int getDividerColor(int position) {
            return dividerColors[position % dividerColors.length];
        }

        void setDividerColors(int... colors) {
            dividerColors = colors;
        }

    }
}
