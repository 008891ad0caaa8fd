/*
 * Tests the rename list and the edit screen it starts. The list shows GlobalClass names and
 * strengths and redraws strengths on each 500 ms tick. Each edit button makes its row's device
 * active before starting editname. Editname shows that device's current name, stores the typed
 * name on save and finishes. The saved names then appear on the list after a tick and on a newly
 * launched home screen.
 */
package com.example.rose.bluetoothcontroller2;

import static com.example.rose.bluetoothcontroller2.MainActivityTest.assertTickerStopsWithTheScreen;
import static com.example.rose.bluetoothcontroller2.MainActivityTest.launch;
import static com.example.rose.bluetoothcontroller2.MainActivityTest.openFromMenu;
import static com.example.rose.bluetoothcontroller2.MainActivityTest.text;
import static com.example.rose.bluetoothcontroller2.MainActivityTest.tick;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The rename list, reached from the home screen's menu, and editname. */
@RunWith(RobolectricTestRunner.class)
public class changenamesTest {

    @Test
    public void listShowsLiveStrengthsAndEditOpensEditnameForThatDevice() {
        // Started alone: the home screen's ticker would keep running beside this one's.
        ActivityController<changenames> screen =
                Robolectric.buildActivity(changenames.class).setup();
        changenames list = screen.get();
        GlobalClass GV = (GlobalClass) list.getApplication();
        assertEquals("Living Room", text(list, R.id.cn_device02));
        // Device 1's default strength, read before any tick has moved it.
        assertEquals("40", text(list, R.id.cn_device01_str));
        // Device 1 heads up: one step from 50 gives 50 to 52.
        GV.setStrength(50, 1);
        tick(500);
        int now = GV.getStrength(1);
        assertTrue(now >= 50 && now <= 52);
        assertEquals(String.valueOf(now), text(list, R.id.cn_device01_str));

        // The row's edit button must set the active ID before editname starts, since editname
        // reads the device from there.
        list.findViewById(R.id.cn_edit_device02).performClick();
        assertEquals(2, GV.getActiveDeviceID());
        assertEquals(editname.class.getName(),
                shadowOf(list).getNextStartedActivity().getComponent().getClassName());
        // Leaving for editname stops the list, and its ticker with it.
        assertTickerStopsWithTheScreen(screen, R.id.cn_device00_str);
    }

    /** Edits device N's name from the list, as a user does, and returns what editname showed. */
    private static String rename(changenames list, int editButton, String name) {
        // The click sets the active ID and starts editname; building from that intent reproduces
        // the user's path.
        list.findViewById(editButton).performClick();
        Intent i = shadowOf(list).getNextStartedActivity();
        editname edit = Robolectric.buildActivity(editname.class, i).setup().get();
        EditText field = edit.findViewById(R.id.en_name);
        String shown = field.getText().toString();
        field.setText(name);
        edit.findViewById(R.id.en_save).performClick();
        // Save must call finish; isFinishing confirms that it did.
        assertTrue(edit.isFinishing());
        return shown;
    }

    @Test
    public void savedNameShowsOnTheListAndTheHomeScreen() {
        // Reached through the home screen's menu, as a user would.
        changenames list = openFromMenu(changenames.class, R.id.item2);
        assertEquals("Bedroom", rename(list, R.id.cn_edit_device01, "Office"));
        assertEquals("Living Room", rename(list, R.id.cn_edit_device02, "Hall"));
        // The list's labels are read only after its periodic redraw has run.
        tick(500);
        assertEquals("Kitchen", text(list, R.id.cn_device00));
        assertEquals("Office", text(list, R.id.cn_device01));
        assertEquals("Hall", text(list, R.id.cn_device02));

        // A newly launched home screen reads the stored names, so the renames must have reached
        // GlobalClass rather than only the list's labels.
        MainActivity main = launch();
        assertEquals("Kitchen", text(main, R.id.device00));
        assertEquals("Office", text(main, R.id.device01));
        assertEquals("Hall", text(main, R.id.device02));
    }
}
