/*
 * Pixel tests of SlidingTabStrip and of the tab layout that feeds it. draw lays a view out at an
 * exact size on a white bitmap, so undrawn pixels read WHITE. In a strip 48 px high, row 43 lies
 * on the indicator and row 47 on the bottom border. strip builds bare tabs 100 px wide, so in a
 * 300 px strip the tabs span 0 to 100 and 100 to 200, and the rest stays empty.
 */
package com.ringtone.iringtone.ringtoneforos12.ringtonex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import unnamed.SlidingTabStrip;
import unnamed.TabPagerAdapter;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SlidingTabsTest {

    /**
     * The colour the strip draws its indicator in when no colours are set, as the first test
     * expects.
     */
    private static final int BLUE = 0xFF33B5E5;
    /**
     * JUnit builds a new instance per test, so each test gets its own activity.
     */
    private final FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();

    private static Bitmap draw(View view, int width, int height) {
        // Measuring and laying out by hand gives the children their positions without attaching
        // the view to a window.
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return bitmap;
    }

    /** A strip of tabs 100 px wide, drawn 48 px high. */
    private SlidingTabStrip strip(int tabs) {
        SlidingTabStrip strip = new SlidingTabStrip(activity);
        for (int i = 0; i < tabs; i++) {
            strip.addView(new View(activity), new LinearLayout.LayoutParams(100, 48));
        }
        return strip;
    }

    @Test
    public void tabsShowThePageTitlesAndTheIndicatorFollowsThePager() {
        ViewPager pager = new ViewPager(activity);
        pager.setId(View.generateViewId());
        // getCount is overridden to return 2, so the layout builds two tabs.
        pager.setAdapter(new TabPagerAdapter(activity.getSupportFragmentManager(),
                new CharSequence[]{"Page 0", "Page 1"}) {
            @Override
            public int getCount() {
                return 2;
            }
        });
        iringtoneSlidingTabLayout tabs = new iringtoneSlidingTabLayout(activity);
        tabs.setViewPager(pager);
        // Only the pager is attached; the tab layout stays detached and is read and drawn
        // directly.
        activity.setContentView(pager);
        shadowOf(Looper.getMainLooper()).idle();

        ViewGroup strip = (ViewGroup) tabs.getChildAt(0);
        assertEquals(2, strip.getChildCount());
        assertEquals("Page 0", ((TextView) strip.getChildAt(0)).getText().toString());
        assertEquals("Page 1", ((TextView) strip.getChildAt(1)).getText().toString());

        // Jumping without animation makes the listener report page 1 at offset 0, which moves the
        // indicator under the second tab.
        pager.setCurrentItem(1, false);
        View second = strip.getChildAt(1);
        Bitmap drawn = draw(strip, 300, 48);
        int y = 43;
        // The middle of the second tab (x = 150) shows the indicator colour; the middle of the
        // first (x = 50) does not.
        assertEquals(BLUE, drawn.getPixel((second.getLeft() + second.getRight()) / 2, y));
        assertNotEquals(BLUE, drawn.getPixel(second.getLeft() / 2, y));
    }

    @Test
    public void aQuarterThroughAScrollTheIndicatorMovesAndBlendsTowardTheNextTab() {
        SlidingTabStrip strip = strip(2);
        strip.setIndicatorColors(Color.RED, Color.BLUE);
        // At offset 0.25 from tab 0, the indicator spans 0 + 25 to 100 + 25.
        strip.setScrollPosition(0, 0.25f);

        Bitmap drawn = draw(strip, 300, 48);

        // From 25 to 125, three parts red and one part blue.
        assertEquals(Color.WHITE, drawn.getPixel(20, 43));
        // Red 255 × 0.75 ≈ 0xBF and blue 255 × 0.25 ≈ 0x3F give 0xFFBF003F.
        assertEquals(0xFFBF003F, drawn.getPixel(30, 43));
        assertEquals(0xFFBF003F, drawn.getPixel(120, 43));
        assertEquals(Color.WHITE, drawn.getPixel(130, 43));
        // The bottom border runs the whole width, across the indicator.
        assertNotEquals(Color.WHITE, drawn.getPixel(250, 47));
        // At x = 100 the bottom row is not the indicator colour, so the border is drawn over the
        // indicator.
        assertNotEquals(0xFFBF003F, drawn.getPixel(100, 47));
    }

    @Test
    public void customColorizerColoursTheIndicatorAndTheDividersBetweenTabsOnly() {
        iringtoneSlidingTabLayout.TabColorizer colorizer = new iringtoneSlidingTabLayout.TabColorizer() {
            @Override
            public int getIndicatorColor(int position) {
                return Color.RED;
            }

            @Override
            public int getDividerColor(int position) {
                return Color.GREEN;
            }
        };
        SlidingTabStrip two = strip(2);
        // The colorizer answers red for every indicator and green for every divider.
        two.setCustomColorizer(colorizer);
        Bitmap drawn = draw(two, 300, 48);
        assertEquals(Color.RED, drawn.getPixel(50, 43));
        // With no scroll offset, the indicator stays under the first tab only.
        assertEquals(Color.WHITE, drawn.getPixel(150, 43));
        // The divider line is centred on the first tab's right edge, half on each pixel column.
        assertEquals(0xFF7FFF7F, drawn.getPixel(100, 24));
        assertEquals(Color.WHITE, drawn.getPixel(100, 5));

        SlidingTabStrip one = strip(1);
        one.setCustomColorizer(colorizer);
        // A single tab has no neighbour, so no divider is drawn at its edge.
        assertEquals(Color.WHITE, draw(one, 300, 48).getPixel(100, 24));

        // Setting colours afterwards takes over from the colorizer.
        two.setIndicatorColors(Color.BLUE);
        assertEquals(Color.BLUE, draw(two, 300, 48).getPixel(50, 43));
    }
}
