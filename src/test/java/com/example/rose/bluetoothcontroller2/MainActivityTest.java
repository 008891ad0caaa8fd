/*
 * Shared Robolectric helpers and home-screen tests. launch starts whatever the manifest marks as
 * launcher, openFromMenu follows a menu click into the screen it asked for, and tick advances the
 * main looper's clock so the screens' delayed 500 ms posts run on demand. The tests cover the
 * initial labels, strengths redrawn on each tick, the ticker stopping with its screen, tapping a
 * row to bold it and make it active, auto mode switching only to a strictly stronger device, and
 * menu routing from all three screens. Most checks read GlobalClass, the application object,
 * alongside the labels.
 */
package com.example.rose.bluetoothcontroller2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Looper;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The home screen, started as Android starts it, and the option menu. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** Starts the manifest's launcher activity, as Android does. */
    static MainActivity launch() {
        // Resolves the manifest's MAIN/LAUNCHER entry; the assertion after it fails if that entry
        // is not MainActivity.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        // setup() takes the activity through create, start and resume, so its views and ticker
        // exist.
        return Robolectric.buildActivity(MainActivity.class, launch).setup().get();
    }

    /** Starts the home screen, picks a menu item there and starts the screen it asked for. */
    static <T extends Activity> T openFromMenu(Class<T> screen, int itemId) {
        MainActivity main = launch();
        // The shadow's clickMenuItem passes the item to the activity's menu handler, which records
        // any started intent.
        shadowOf(main).clickMenuItem(itemId);
        // The class built is the caller's choice, not read from the intent, so it must match what
        // itemId actually opens.
        return Robolectric.buildActivity(screen, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    static String text(Activity a, int id) {
        // The id must name a TextView or a subclass such as Switch.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void tick(long ms) {
        // idleFor runs every main-looper message falling due within ms, so a 500 ms tick fires
        // exactly one 500 ms repost.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Row index equals device ID; each row holds the name, strength and unit label ids in that
     * order.
     */
    private static final int[][] ROWS = {{R.id.device00, R.id.device00_str, R.id.device00_db},
            {R.id.device01, R.id.device01_str, R.id.device01_db},
            {R.id.device02, R.id.device02_str, R.id.device02_db}};

    /** Row n's name, strength and unit are bold, every other row's are normal. */
    private static void assertBoldRow(Activity a, int n) {
        for (int m = 0; m < 3; m++) {
            for (int id : ROWS[m]) {
                TextView label = a.findViewById(id);
                // Only the BOLD bit of the typeface style is compared, against whether this is row
                // n.
                assertEquals(m == n, (label.getTypeface().getStyle() & Typeface.BOLD) != 0);
            }
        }
    }

    static String started(Activity a, int itemId) {
        shadowOf(a).clickMenuItem(itemId);
        // The item must start a screen; the class name of the intent it started is returned.
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void startShowsHomeScreen() {
        MainActivity main = launch();
        assertTrue(main.getApplication() instanceof GlobalClass);
        // Joins the switch text and one line per row, e.g. "Kitchen 85 dB", so a single assertion
        // checks the whole screen.
        StringBuilder screen = new StringBuilder(text(main, R.id.switch_auto));
        for (int[] row : ROWS) {
            screen.append('\n').append(text(main, row[0])).append(' ').append(text(main, row[1]))
                    .append(' ').append(text(main, row[2]));
        }
        System.out.println(screen);
        assertEquals("Auto\nKitchen 85 dB\nBedroom 40 dB\nLiving Room 10 dB", screen.toString());
    }

    @Test
    public void strengthsMoveEveryTick() {
        MainActivity main = launch();
        GlobalClass GV = (GlobalClass) main.getApplication();
        // Device 0 heads down: a step from 50 gives 48 to 50, shown; a second tick shows the
        // ticker reposts itself.
        for (int start : new int[] {50, 20}) {
            GV.setStrength(start, 0);
            tick(500);
            int now = GV.getStrength(0);
            assertTrue(now >= start - 2 && now <= start);
            assertEquals(String.valueOf(now), text(main, R.id.device00_str));
        }
        // A separately built screen is handed over, so the helper can pause and stop it itself.
        assertTickerStopsWithTheScreen(Robolectric.buildActivity(MainActivity.class).setup(),
                R.id.device00_str);
    }

    /** A stopped screen's ticker shows no new strength; started again, the screen ticks again. */
    static void assertTickerStopsWithTheScreen(ActivityController<? extends Activity> screen,
            int id) {
        GlobalClass GV = (GlobalClass) screen.get().getApplication();
        String shown = text(screen.get(), id);
        screen.pause().stop();
        // Jumps the stored strength far from the shown one, e.g. 48 becomes 10, so any redraw by a
        // stopped ticker would change the label.
        GV.setStrength(GV.getStrength(0) > 40 ? 10 : 70, 0);
        tick(500);
        assertEquals(shown, text(screen.get(), id));
        // Returns along Android's path from stopped: restart, start, resume.
        screen.restart().start().resume();
        tick(500);
        assertEquals(String.valueOf(GV.getStrength(0)), text(screen.get(), id));
    }

    @Test
    public void tapBoldsTheDeviceAndMakesItActive() {
        MainActivity main = launch();
        GlobalClass GV = (GlobalClass) main.getApplication();
        for (int n : new int[] {1, 2, 0}) {
            ((View) main.findViewById(ROWS[n][0]).getParent()).performClick();
            assertEquals(n, GV.getActiveDeviceID());
            assertBoldRow(main, n);
        }
    }

    @Test
    public void autoModePicksTheStrictlyStrongestAndKeepsTheChoiceOnATie() {
        MainActivity main = launch();
        GlobalClass GV = (GlobalClass) main.getApplication();
        ((View) main.findViewById(R.id.device00).getParent()).performClick();
        Switch auto = main.findViewById(R.id.switch_auto);
        // Checking the switch fires its listener, which stores the mode in GlobalClass.
        auto.setChecked(true);
        assertTrue(GV.getAutoMode());

        // Devices 1 and 2 head up, so from 85 both stay clamped at 85: a tie, nothing changes.
        GV.setStrength(10, 0);
        GV.setStrength(85, 1);
        GV.setStrength(85, 2);
        tick(500);
        assertEquals(0, GV.getActiveDeviceID());
        assertBoldRow(main, 0);

        // Device 1 alone is near the top now.
        GV.setStrength(10, 2);
        // Device 2 drops from the tie, so device 1 alone is strongest and auto mode selects it on
        // the next tick.
        tick(500);
        assertEquals(1, GV.getActiveDeviceID());
        assertBoldRow(main, 1);
        // A new home screen opened from the menu shows the switch as it is stored.
        MainActivity again = openFromMenu(MainActivity.class, R.id.item1);
        assertTrue(((Switch) again.findViewById(R.id.switch_auto)).isChecked());

        // Unchecking on the first screen must clear the stored flag.
        auto.setChecked(false);
        assertFalse(GV.getAutoMode());
    }

    @Test
    public void optionMenuOpensTheScreenItNames() {
        MainActivity main = launch();
        assertEquals(MainActivity.class.getName(), started(main, R.id.item1));
        assertEquals(changenames.class.getName(), started(main, R.id.item2));
        assertEquals(BluetoothDevices.class.getName(), started(main, R.id.item3));

        // Built directly rather than through the menu, to check this screen's own menu routing.
        changenames names = Robolectric.buildActivity(changenames.class).setup().get();
        assertEquals(MainActivity.class.getName(), started(names, R.id.item1));
        assertEquals(changenames.class.getName(), started(names, R.id.item2));
        assertEquals(BluetoothDevices.class.getName(), started(names, R.id.item3));

        BluetoothDevices bt = Robolectric.buildActivity(BluetoothDevices.class).setup().get();
        assertEquals(MainActivity.class.getName(), started(bt, R.id.item1));
        assertEquals(changenames.class.getName(), started(bt, R.id.item2));
    }
}
