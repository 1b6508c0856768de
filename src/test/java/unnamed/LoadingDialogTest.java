/*
 * Checks that LoadingDialog keeps a single static dialog. A second show while it is open reuses
 * it, dismiss closes it, and the next show builds a new one.
 */
package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LoadingDialogTest {

    @Test
    public void showingTwiceKeepsOneDialogAndDismissingLetsTheNextShowBuildAnother() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        LoadingDialog.showDialog(activity);
        Dialog first = ShadowDialog.getLatestDialog();
        LoadingDialog.showDialog(activity);
        assertSame(first, ShadowDialog.getLatestDialog());
        assertTrue(first.isShowing());

        LoadingDialog.dismissDialog();
        assertFalse(first.isShowing());

        LoadingDialog.showDialog(activity);
        Dialog second = ShadowDialog.getLatestDialog();
        assertNotSame(first, second);
        assertTrue(second.isShowing());
        // Closes the second dialog so nothing stays showing after the test.
        LoadingDialog.dismissDialog();
    }
}
