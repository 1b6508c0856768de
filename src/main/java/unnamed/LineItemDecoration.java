/*
 * Draws a horizontal line of the given color and stroke width under each RecyclerView child whose
 * adapter position is below the state's item count, and reserves that many pixels below such
 * children. getItemOffsets and onDraw apply the same position test, so the reserved gap and the
 * drawn line stay paired; the line follows each child's translation and fades with the child's
 * alpha.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.ColorInt;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class LineItemDecoration extends RecyclerView.ItemDecoration {

    private final Paint paint = new Paint();
    /**
     * Alpha of the configured color, captured once so each child's fade scales from the original
     * value rather than from the alpha the shared paint kept from the previous child; e.g. color
     * alpha 200 and child alpha 0.5 gives 100.
     */
    private final int baseAlpha;

    public LineItemDecoration(@ColorInt int color, float strokeWidth) {
        paint.setColor(color);
        paint.setStrokeWidth(strokeWidth);
        baseAlpha = paint.getAlpha();
    }

    @Override
    public void getItemOffsets(Rect outRect, View view,
                               RecyclerView parent, RecyclerView.State state) {
        if (((RecyclerView.LayoutParams) view.getLayoutParams()).getViewAdapterPosition() < state.getItemCount()) {
            // The bottom inset is the stroke width truncated to int, e.g. 2.5f reserves 2 px.
            outRect.set(0, 0, 0, (int) paint.getStrokeWidth());
        } else {
            outRect.setEmpty();
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Half the stroke moves the line's center below the child's bottom so the stroke fills the
        // reserved gap; e.g. a stroke of 4 puts the center at bottom + 2, covering bottom to
        // bottom + 4.
        int dividerHalfWidth = (int) (paint.getStrokeWidth() / 2);
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (((RecyclerView.LayoutParams) child.getLayoutParams()).getViewAdapterPosition() < state.getItemCount()) {
                // Reset on every child because one Paint is shared across all of them.
                paint.setAlpha((int) (child.getAlpha() * baseAlpha));
                // Translation is added so the line moves with children that are being animated.
                float y = child.getBottom() + dividerHalfWidth + child.getTranslationY();
                c.drawLine(child.getTranslationX() + child.getLeft(), y,
                        child.getTranslationX() + child.getRight(), y, paint);
            }
        }
    }
}
