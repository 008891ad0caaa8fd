package com.example.rose.bluetoothcontroller2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** GlobalClass's range checks, and the 1..85 clamp with its turn. */
@RunWith(RobolectricTestRunner.class)
public class GlobalClassTest {

    @Test
    public void outOfRangeIdsAreIgnoredOrAnsweredWithMarkers() {
        GlobalClass GV = (GlobalClass) RuntimeEnvironment.getApplication();
        GV.setName("Attic", 3);
        GV.setName("Cellar", -1);
        GV.setStrength(50, 3);
        GV.setActiveDeviceID(3);
        GV.setActiveDeviceID(-1);
        assertEquals("null", GV.getName(3));
        assertEquals("null", GV.getName(-1));
        assertEquals(-4, GV.getStrength(3));
        assertEquals(-4, GV.getStrength(-1));
        assertEquals(0, GV.getActiveDeviceID());
        assertEquals("Living Room", GV.getName(2));
        assertEquals(10, GV.getStrength(2));
    }

    @Test
    public void strengthIsClampedTo1To85AndTurnsAtEitherEdge() {
        // Whatever Math.random gives: device 0 starts heading down and device 1 up. At their edge
        // each is clamped and turns, so from 2 device 0 can no longer fall, nor device 1 from 84
        // rise. Without the turn each would cross back two times in three; 30 runs catch that.
        for (int run = 0; run < 30; run++) {
            GlobalClass GV = new GlobalClass();
            GV.setStrength(-5, 0);
            GV.setStrength(90, 1);
            GV.updateDeviceStrength();
            assertEquals(1, GV.getStrength(0));
            assertEquals(85, GV.getStrength(1));
            GV.setStrength(2, 0);
            GV.setStrength(84, 1);
            GV.updateDeviceStrength();
            assertTrue(GV.getStrength(0) >= 2 && GV.getStrength(0) <= 4);
            assertTrue(GV.getStrength(1) >= 82 && GV.getStrength(1) <= 84);
        }
    }
}
