/*
 * Robolectric tests drive MainActivity through its drawer, menu button, back key and dialogs, then
 * check which fragment fills the content area and what the action-bar title reads. Each test
 * starts from a freshly built and resumed activity in launch(). pick() fires a drawer item the way
 * a tap would, and settle() advances the main looper and the drawer's scroll so slides and
 * dismissals finish before the asserts run. The back test fixes an order: back first closes the
 * drawer, then returns any other screen to home, and only on home does it finish the activity.
 */
package com.example.sonyz4.kandeeda_1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.Button;
import android.widget.TextView;

import java.io.File;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Title the action bar shows whenever the home fragment fills the content area; tests compare
     * against it after launch, after picking home2 and after back.
     */
    private static final String HOME = "مهندس کاوه نمونه";
    private MainActivity activity;
    private DrawerLayout drawer;

    @Before
    public void launch() {
        // setup() runs create, start and resume, so the home fragment and its title are already in
        // place when each test body begins.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        drawer = activity.findViewById(R.id.drawer_layout);
    }

    private String title() {
        return ((TextView) activity.findViewById(R.id.txt_titr_actionbar)).getText().toString();
    }

    private Fragment shown() {
        return activity.getFragmentManager().findFragmentById(R.id.content);
    }

    /** Picks a drawer item as NavigationView does when it is tapped. */
    private void pick(int id) {
        NavigationView nav = activity.findViewById(R.id.nav_view);
        // performIdentifierAction with flag 0 goes through the menu's item-selected callback, the
        // same path a tap takes, instead of calling a listener directly.
        nav.getMenu().performIdentifierAction(id, 0);
        settle();
    }

    /** Lets the drawer's slide run: nothing draws here, so its scroll is driven by hand. */
    private void settle() {
        // 100 steps of 16 ms cover 1.6 seconds of simulated time; computeScroll after each idle
        // moves the drawer's scroller, which would otherwise only advance while drawing.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            drawer.computeScroll();
        }
    }

    @Test
    public void launchShowsHomeWithItsTitle() {
        assertEquals(HOME, title());
        assertTrue(shown() instanceof Frag_hom);
    }

    @Test
    public void menuButtonOpensAndClosesTheDrawer() {
        activity.findViewById(R.id.btn_menu).performClick();
        settle();
        assertTrue(drawer.isDrawerOpen(Gravity.END));
        activity.findViewById(R.id.btn_menu).performClick();
        settle();
        assertFalse(drawer.isDrawerOpen(Gravity.END));
    }

    @Test
    public void channelsAndHomeItemsSwapContentAndTitle() {
        pick(R.id.chanels2);
        assertTrue(shown() instanceof Frag_Call);
        assertEquals("کانال های ارتباطی", title());
        Button mail = activity.findViewById(R.id.pol_b_mail);
        // A plain Button keeps the default typeface, so a mismatch shows the channels fragment set
        // its own typeface on the mail button.
        assertNotEquals(new Button(activity).getTypeface(), mail.getTypeface());

        // The drawer is opened first so the last assert proves that picking an item also closes
        // it.
        drawer.openDrawer(Gravity.END);
        settle();
        pick(R.id.home2);
        assertTrue(shown() instanceof Frag_hom);
        assertEquals(HOME, title());
        assertFalse(drawer.isDrawerOpen(Gravity.END));
    }

    @Test
    public void shareItemSendsTheApkOverBluetoothAndKeepsTheScreen() {
        Fragment home = shown();
        pick(R.id.send_app2);
        // getNextStartedActivity returns the oldest started intent not yet read; sharing is the
        // only start in this test, so it is the chooser.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share app", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("com.android.bluetooth", send.getPackage());
        assertEquals(Uri.fromFile(new File(activity.getApplicationInfo().sourceDir)),
                send.getParcelableExtra(Intent.EXTRA_STREAM));
        // assertSame requires the very same fragment instance, so sharing must neither replace nor
        // recreate the content.
        assertSame(home, shown());
        assertEquals(HOME, title());
    }

    @Test
    public void aboutButtonOpensTheSiteWhenOnline() {
        pick(R.id.about);
        Dialog about = ShadowDialog.getLatestDialog();
        assertTrue(about.isShowing());
        about.findViewById(R.id.btn_dialog).performClick();
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://www.example-studio.example/", view.getDataString());
    }

    @Test
    public void aboutButtonSaysOfflineAndOkClosesTheNotice() {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the activity's connectivity check takes the offline branch.
        shadowOf(cm).setActiveNetworkInfo(null);
        pick(R.id.about);
        Dialog about = ShadowDialog.getLatestDialog();
        about.findViewById(R.id.btn_dialog).performClick();
        // settle lets the first dialog's dismissal and the notice's appearance run on the main
        // looper before the checks.
        settle();
        assertFalse(about.isShowing());
        AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(notice.isShowing());
        assertEquals("اتصال اینترنت برقرار نیست", messageOf(notice));
        // btn_p is the positive button id of the material dialog library.
        notice.findViewById(me.drakeet.materialdialog.R.id.btn_p).performClick();
        assertFalse(notice.isShowing());
    }

    @Test
    public void versionItemShowsTheVersionClosedByATouchOutside() {
        pick(R.id.version);
        AlertDialog version = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(version.isShowing());
        assertTrue(messageOf(version).contains("نسخه یک نرم افزار"));
        // A dialog learns of a touch outside its window through ACTION_OUTSIDE; it closes only if
        // cancel-on-touch-outside is enabled.
        version.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_OUTSIDE, 0, 0, 0));
        assertFalse(version.isShowing());
    }

    @Test
    public void backClosesTheDrawerThenGoesHomeThenHandsOver() {
        drawer.openDrawer(Gravity.END);
        settle();
        activity.onBackPressed();
        settle();
        assertFalse(drawer.isDrawerOpen(Gravity.END));

        for (int i = 0; i < 3; i++) { // every return home, not only the first two
            pick(R.id.chanels2);
            activity.onBackPressed();
            settle();
            assertTrue(shown() instanceof Frag_hom);
            assertEquals(HOME, title());
            assertFalse(activity.isFinishing());
        }
        activity.onBackPressed(); // on home: the default back, which finishes the activity here
        assertTrue(activity.isFinishing());
    }

    private static String messageOf(AlertDialog dialog) {
        // trim drops surrounding whitespace, so the text compares equal to the bare message.
        return ((TextView) dialog.findViewById(me.drakeet.materialdialog.R.id.message)).getText().toString().trim();
    }
}
