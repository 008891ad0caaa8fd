/*
 * Shows a screen with a Refresh button and two device labels that start empty. Pressing Refresh
 * looks up the phone's Bluetooth adapter: with no adapter it shows a toast, and with Bluetooth off
 * it asks the system to turn it on and, three seconds later, fills the labels with two fixed
 * names. No scan takes place, and when Bluetooth is already on, Refresh leaves the labels as they
 * are. The options menu is the same as on the other two screens.
 */
package com.example.rose.bluetoothcontroller2;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

public class BluetoothDevices extends AppCompatActivity {

    private static final int REQUEST_ENABLE_BT = 1; // BT 활성화 요청 코드

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bluetooth_devices);

        Button refreshBtn = findViewById(R.id.BT_Refresh);     // Refresh 버튼
        // The click only calls BluetoothSetup, so nothing touches the adapter until the user
        // presses Refresh.
        refreshBtn.setOnClickListener(
            new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BluetoothSetup();
                }
        });

        // Initialize BT device list
        ((TextView)findViewById(R.id.BT_device_00)).setText("");
        ((TextView)findViewById(R.id.BT_device_01)).setText("");
    }

    /**
     * Reads the default adapter again on every call, so the result follows the current Bluetooth
     * state each time Refresh is pressed.
     */
    public void BluetoothSetup(){
        // 기기의 bluetooth adapter를 얻음
        BluetoothAdapter mBTadapter = BluetoothAdapter.getDefaultAdapter();

        // bluetooth 하드웨어가 기기에 없으면 adapter는 null
        if (mBTadapter == null) {
            Toast.makeText(getApplicationContext(), "No Bluetooth Hardware", Toast.LENGTH_SHORT).show();
        }
        else{
            // BT가 켜져있는지 확인 -> BT가 꺼져있으면 request to turn on
            if (!mBTadapter.isEnabled()) {
                Intent enableBTintent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE); // BT ON 하라는 대화창으로 넘어감
                // startActivityForResult returns at once without waiting for the user's answer, so
                // the delayed labels below appear whether the user accepts or declines.
                startActivityForResult(enableBTintent, REQUEST_ENABLE_BT);

                // 3초 delay 후 고정된 device 목록 표시
                final Handler handler = new Handler();
                // The Handler is made on the UI thread, so the Runnable also runs there and may
                // set the TextViews; each press while Bluetooth is off queues one more Runnable.
                handler.postDelayed(
                    new Runnable() {
                        @Override
                        public void run() {
                            ((TextView)findViewById(R.id.BT_device_00)).setText("BT Speaker TDK");
                            ((TextView)findViewById(R.id.BT_device_01)).setText("Phillips Hue");
                        }
                }, 3000);
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        MenuInflater mi = getMenuInflater();
        // Inflates the same menu resource that MainActivity and changenames use, so all three
        // screens offer the same items.
        mi.inflate(R.menu.option_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Starts as true so that cases which break before default report the item as consumed.
        boolean res = true;
        Intent i;
        switch (item.getItemId()) {
            case R.id.item1:
                i = new Intent(getBaseContext(), MainActivity.class);
                startActivity(i);
                break;
            case R.id.item2:
                i = new Intent(getBaseContext(), changenames.class);
                startActivity(i);
                break;
            case R.id.item3:
                i = new Intent(getBaseContext(), BluetoothDevices.class);
            default:
                res = super.onOptionsItemSelected(item);
                break;
        }
        return res;
    }
}
