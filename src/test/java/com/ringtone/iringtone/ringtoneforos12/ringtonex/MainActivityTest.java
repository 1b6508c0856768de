/*
 * Robolectric tests that drive MainActivity end to end over a real SQLite database, which they
 * rely on being empty in every test. start() seeds the songs before launching, so it exercises the
 * later-start path. The one test that builds the activity itself sees the first-start path with
 * the loading dialog, and it waits for the worker thread through awaitSeeding. list() reaches the
 * page's RecyclerView by position in the view tree, so it depends on showTabs placing the tabs
 * first and the pager second. StartApp also uses texts and awaitSeeding.
 */
package com.ringtone.iringtone.ringtoneforos12.ringtonex;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import unnamed.LoadingDialog;
import unnamed.SongRepository;
import unnamed.TabPagerAdapter;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @After
    public void closeDialog() {
        // LoadingDialog keeps its dialog statically, so one left open would carry into the next
        // test.
        LoadingDialog.dismissDialog();
    }

    /** Seeds the catalogue, then starts the activity. */
    private static MainActivity start() {
        new SongRepository(RuntimeEnvironment.getApplication()).insertDefaultSongs();
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Runs the main looper until the loading dialog, if any, has closed. */
    static void awaitSeeding() throws InterruptedException {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Polls for up to 3000 × 10 ms = 30 s. Each idle runs whatever the worker posted to the
        // main looper, and that is where the dialog closes. With no dialog, the loop is skipped.
        for (int i = 0; i < 3000 && dialog != null && dialog.isShowing(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // A last idle runs work still queued on the main looper, also when no dialog was shown.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts of the TextViews under view, in the order of the view tree. */
    static ArrayList<CharSequence> texts(View view, ArrayList<CharSequence> found) {
        if (view instanceof TextView) {
            found.add(((TextView) view).getText());
        }
        // Pre-order walk: a view's own text comes before its children's, so the tab title precedes
        // the list rows.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts(((ViewGroup) view).getChildAt(i), found);
        }
        return found;
    }

    private static RecyclerView list(MainActivity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Content's child 0 is the LinearLayout from showTabs, and its child 1 is the pager; the
        // pager's first child is the page fragment's view.
        ViewGroup pager = (ViewGroup) ((ViewGroup) content.getChildAt(0)).getChildAt(1);
        return (RecyclerView) pager.getChildAt(0);
    }

    @Test
    public void firstStartSeedsBehindTheLoadingDialogThenShowsTheTabAndTheList() throws Exception {
        // Only create() runs here, so the dialog opened in onCreate can be checked before the test
        // waits for seeding.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(shadowOf(dialog).isCancelable());

        MainActivity activity = controller.start().resume().visible().get();
        awaitSeeding();

        assertFalse(dialog.isShowing());
        ArrayList<CharSequence> shown = texts(activity.findViewById(android.R.id.content), new ArrayList<>());
        // The first text is the tab title and the next is the first list row.
        assertEquals("Ringtones", shown.get(0).toString());
        assertEquals("iRingtone 1", shown.get(1).toString());
        assertEquals(87, list(activity).getAdapter().getItemCount());
    }

    @Test
    public void laterStartAddsNoSongsAndShowsNoDialog() {
        MainActivity activity = start();

        // The songs were seeded beforehand, so the empty-category check fails and no dialog is
        // built.
        assertNull(ShadowDialog.getLatestDialog());
        // Still 87, so a later start does not seed again.
        assertEquals(87, new SongRepository(activity).getShowNamesByCategory("1").size());
        assertEquals(87, list(activity).getAdapter().getItemCount());
    }

    @Test
    public void tappingAnEntryShowsThenHidesItsChildRow() {
        MainActivity activity = start();
        RecyclerView list = list(activity);

        list.getChildAt(0).performClick();
        // Idling lets the RecyclerView lay out the changed rows before getChildAt reads them.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(88, list.getAdapter().getItemCount());
        assertEquals("iringtone_1.mp3", ((TextView) list.getChildAt(1)).getText().toString());
        // The child row sits between entry 0 and the next entry.
        assertEquals("iRingtone 2", ((TextView) list.getChildAt(2)).getText().toString());

        list.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(87, list.getAdapter().getItemCount());
        assertEquals("iRingtone 2", ((TextView) list.getChildAt(1)).getText().toString());
    }

    @Test
    public void pagerAdapterGivesOneTitledPageAndFindsItOnceThePagerMadeIt() {
        MainActivity activity = start();
        RecyclerView list = list(activity);
        TabPagerAdapter adapter = (TabPagerAdapter) ((ViewPager) list.getParent()).getAdapter();

        assertEquals(1, adapter.getCount());
        assertEquals("Ringtones", adapter.getPageTitle(0).toString());
        // The pager has made page 0, so the adapter finds that fragment. A fresh adapter whose
        // pages were never made returns null.
        assertSame(list, adapter.getFragmentByPosition(0).getView());
        assertNull(new TabPagerAdapter(activity.getSupportFragmentManager(), new CharSequence[]{"New"})
                .getFragmentByPosition(0));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void rowsHaveDividerLinesThatFollowTheRowsTranslationAndAlpha() {
        RecyclerView list = list(start());
        View row = list.getChildAt(0);
        int strokeWidth = (int) (2 * list.getResources().getDisplayMetrics().density);
        // The decoration reserves exactly the integer stroke width below each row.
        assertEquals(strokeWidth, list.getLayoutManager().getBottomDecorationHeight(row));

        row.setTranslationX(3);
        row.setTranslationY(5);
        row.setAlpha(0.5f);
        final ArrayList<float[]> lines = new ArrayList<>();
        // A canvas subclass records each drawLine call with its coordinates and paint alpha
        // instead of drawing.
        list.draw(new Canvas() {
            @Override
            public void drawLine(float startX, float startY, float stopX, float stopY, Paint paint) {
                lines.add(new float[]{startX, startY, stopX, stopY, paint.getAlpha()});
            }
        });

        // One line per visible row.
        assertEquals(list.getChildCount(), lines.size());
        // strokeWidth / 2 is integer division. The 5 follows translationY, just as 3 is added to x
        // for translationX. Alpha 0.5 gives 255 × 0.5 = 127.5, which is recorded as 127.
        float y = row.getBottom() + strokeWidth / 2 + 5;
        assertArrayEquals(new float[]{row.getLeft() + 3, y, row.getRight() + 3, y, 127}, lines.get(0), 0);
        assertEquals(255, lines.get(1)[4], 0);
    }
}
