/*
 * Drives the Bluetooth screen's Refresh button against Robolectric's Bluetooth adapter shadow in
 * three states: off, absent and on. Each test opens the screen through the home menu, clicks
 * Refresh, then advances the main looper with tick to see when the device labels fill. When
 * Bluetooth is off, the screen asks for it to be enabled with request code 1, and two names appear
 * exactly 3000 ms later. With no adapter a toast names the missing hardware, and with Bluetooth on
 * nothing is started or listed.
 */
package com.example.rose.bluetoothcontroller2;

import static com.example.rose.bluetoothcontroller2.MainActivityTest.openFromMenu;
import static com.example.rose.bluetoothcontroller2.MainActivityTest.text;
import static com.example.rose.bluetoothcontroller2.MainActivityTest.tick;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowToast;

/** BluetoothDevices' Refresh on Robolectric's Bluetooth adapter, with none, off and on. */
@RunWith(RobolectricTestRunner.class)
public class BluetoothDevicesTest {

    /**
     * Both labels are checked empty first, so any text seen later must have come from the Refresh
     * click.
     */
    private static BluetoothDevices open() {
        BluetoothDevices bt = openFromMenu(BluetoothDevices.class, R.id.item3);
        assertEquals("", text(bt, R.id.BT_device_00));
        assertEquals("", text(bt, R.id.BT_device_01));
        return bt;
    }

    @Test
    public void refreshWithBluetoothOffAsksToTurnItOnAndListsDevicesAfter3s() {
        // Set before the screen opens, so the click finds Bluetooth off.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        BluetoothDevices bt = open();
        bt.findViewById(R.id.BT_Refresh).performClick();
        // This is the intent the screen passed to startActivityForResult, together with the
        // request code it used.
        ShadowActivity.IntentForResult asked = shadowOf(bt).getNextStartedActivityForResult();
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, asked.intent.getAction());
        assertEquals(1, asked.requestCode);
        // The 2900 and 100 ms steps pin the delay to exactly 3000 ms: the label is still empty at
        // 2900 and filled at 3000.
        tick(2900);
        assertEquals("", text(bt, R.id.BT_device_00));
        tick(100);
        assertEquals("BT Speaker TDK", text(bt, R.id.BT_device_00));
        assertEquals("Phillips Hue", text(bt, R.id.BT_device_01));
    }

    @Test
    public void refreshWithNoAdapterOrBluetoothOnListsNothing() {
        // The shadow now reports no Bluetooth support, which takes Refresh down its no-hardware
        // branch.
        ShadowBluetoothAdapter.setIsBluetoothSupported(false);
        BluetoothDevices bt = open();
        bt.findViewById(R.id.BT_Refresh).performClick();
        assertEquals("No Bluetooth Hardware", ShadowToast.getTextOfLatestToast());
        tick(3000);
        assertEquals("", text(bt, R.id.BT_device_00));

        ShadowBluetoothAdapter.setIsBluetoothSupported(true);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // Clears the first half's toast, so the null check below covers only the second click.
        ShadowToast.reset();
        bt.findViewById(R.id.BT_Refresh).performClick();
        assertNull(ShadowToast.getLatestToast());
        // With Bluetooth already on, no enable request or other screen is started.
        assertNull(shadowOf(bt).getNextStartedActivity());
        tick(3000);
        assertEquals("", text(bt, R.id.BT_device_00));
        assertEquals("", text(bt, R.id.BT_device_01));
    }
}
