/*
 * Main screen that lists the three devices from GlobalClass with their strengths. The user can
 * pick the active device by tapping it or turn on auto mode to pick the strongest one. While the
 * screen is started, a Handler ticks every 500 ms: it advances the shared simulated strengths and
 * then redraws names, numbers and, in auto mode, the bold highlight. onStart has to run before
 * onStop, because onStop clears the Handler that onStart creates. The auto switch writes straight
 * into GlobalClass, so its state is shared with the other screens.
 */
package com.example.rose.bluetoothcontroller2;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

public class MainActivity extends AppCompatActivity {
    // Runs this screen's ticker while it is started.
    private Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // The cast works only because GlobalClass runs as this app's Application. The variable is
        // final so the listener below can capture it.
        final GlobalClass GV = (GlobalClass) getApplicationContext();

        Switch mSwitch = findViewById(R.id.switch_auto);
        // The switch is set from shared state before the listener is attached, so this setChecked
        // cannot trigger the listener.
        mSwitch.setChecked(GV.getAutoMode());
        mSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only the flag is stored here. The next tick's updateDisplay acts on it, so
                // automatic selection starts within about 500 ms.
                if (isChecked)
                    GV.setAutoMode(true);
                else
                    GV.setAutoMode(false);
            }
        });
    }

    @Override
    protected void onStart(){
        super.onStart();
        // Final so the anonymous Runnable below can call GlobalClass on each tick.
        final GlobalClass GV = (GlobalClass) getApplicationContext();

        // Initialize display
        updateDisplay();
        // Continuously check & update display
        handler = new Handler();
        // The first tick comes 500 ms after start. Each run posts itself again, so the loop keeps
        // going until onStop clears the queue.
        handler.postDelayed(
            new Runnable() {
                @Override
                public void run() {
                    // Strengths are advanced before drawing, so each redraw shows the values of
                    // that tick.
                    GV.updateDeviceStrength();
                    updateDisplay();
                    handler.postDelayed(this, 500);
                }
          }, 500);
    }

    @Override
    protected void onStop(){
        super.onStop();
        // Stops the ticker; the next onStart posts a new one.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Reads everything back from GlobalClass on each call and keeps no state of its own, so
     * onStart and the ticker can both call it at any time.
     */
    private void updateDisplay(){
        GlobalClass GV = (GlobalClass) getApplicationContext();

        ((TextView)findViewById(R.id.device00)).setText(GV.getName(0));
        ((TextView)findViewById(R.id.device01)).setText(GV.getName(1));
        ((TextView)findViewById(R.id.device02)).setText(GV.getName(2));

        ((TextView)findViewById(R.id.device00_str)).setText(String.valueOf(GV.getStrength(0)));
        ((TextView)findViewById(R.id.device01_str)).setText(String.valueOf(GV.getStrength(1)));
        ((TextView)findViewById(R.id.device02_str)).setText(String.valueOf(GV.getStrength(2)));

        // With auto mode off, the bold styling stays as the last tap or auto pass left it.
        if(GV.getAutoMode() == true){
            // Only a strict maximum wins. With strengths 50, 50 and 30, none of the three tests
            // passes, so the active device and the bold styling keep their previous values. The
            // strict comparisons also mean that at most one of the three branches runs per call.
            if(GV.getStrength(0) > GV.getStrength(1) && GV.getStrength(0) > GV.getStrength(2)){
                // This overrides any manual tap: a tapped device loses the highlight within one
                // tick if another device is strictly stronger.
                GV.setActiveDeviceID(0);

                ((TextView) findViewById(R.id.device00)).setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                ((TextView) findViewById(R.id.device00_str)).setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                ((TextView) findViewById(R.id.device00_db)).setTypeface(Typeface.DEFAULT, Typeface.BOLD);

                ((TextView) findViewById(R.id.device01)).setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                ((TextView) findViewById(R.id.device01_str)).setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                ((TextView) findViewById(R.id.device01_db)).setTypeface(Typeface.DEFAULT, Typeface.NORMAL);

                ((TextView) findViewById(R.id.device02)).setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                ((TextView) findViewById(R.id.device02_str)).setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                ((TextView) findViewById(R.id.device02_db)).setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
            }
            // Same test for device 1: it becomes active, its three views turn bold and the rows
            // for devices 0 and 2 turn normal.
            if(GV.getStrength(1) > GV.getStrength(0) && GV.getStrength(1) > GV.getStrength(2)){
                GV.setActiveDeviceID(1);

                ((TextView) findViewById(R.id.device00)).setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                ((TextView) findViewById(R.id.device00_str)).setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                ((TextView) findViewById(R.id.device00_db)).setTypeface(Typeface.DEFAULT, Typeface.NORMAL);

                ((TextView) findViewById(R.id.device01)).setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                ((TextView) findViewById(R.id.device01_str)).setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                ((TextView) findViewById(R.id.device01_db)).setTypeface(Typeface.DEFAULT, Typeface.BOLD);

                ((TextView) findViewById(R.id.device02)).setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                ((TextView) findViewById(R.id.device02_str)).setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                ((TextView) findViewById(R.id.device02_db)).setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
            }
            // Same test for device 2, which bolds its row and sets the other two to normal.
            if(GV.getStrength(2) > GV.getStrength(0) && GV.getStrength(2) > GV.getStrength(1)){
                GV.setActiveDeviceID(2);

                ((TextView) findViewById(R.id.device00)).setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                ((TextView) findViewById(R.id.device00_str)).setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                ((TextView) findViewById(R.id.device00_db)).setTypeface(Typeface.DEFAULT, Typeface.NORMAL);

                ((TextView) findViewById(R.id.device01)).setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                ((TextView) findViewById(R.id.device01_str)).setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                ((TextView) findViewById(R.id.device01_db)).setTypeface(Typeface.DEFAULT, Typeface.NORMAL);

                ((TextView) findViewById(R.id.device02)).setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                ((TextView) findViewById(R.id.device02_str)).setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                ((TextView) findViewById(R.id.device02_db)).setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            }
        }
    }

    /**
     * Public, void and taking one View is the form that a layout's android:onClick attribute
     * calls. This class never calls it itself. It sets device 0 as active and bolds its name,
     * strength and _db views while the other rows turn normal. In auto mode the next tick may move
     * the highlight again.
     */
    public void device00_onClick(View v) {
        GlobalClass GV = (GlobalClass) getApplicationContext();
        GV.setActiveDeviceID(0);

        ((TextView)findViewById(R.id.device00)).setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        ((TextView)findViewById(R.id.device00_str)).setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        ((TextView)findViewById(R.id.device00_db)).setTypeface(Typeface.DEFAULT, Typeface.BOLD);

        ((TextView)findViewById(R.id.device01)).setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
        ((TextView)findViewById(R.id.device01_str)).setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
        ((TextView)findViewById(R.id.device01_db)).setTypeface(Typeface.DEFAULT, Typeface.NORMAL);

        ((TextView)findViewById(R.id.device02)).setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
        ((TextView)findViewById(R.id.device02_str)).setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
        ((TextView)findViewById(R.id.device02_db)).setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
    }
    /**
     * Same as device00_onClick, but for device 1.
     */
    public void device01_onClick(View v) {
        GlobalClass GV = (GlobalClass) getApplicationContext();
        GV.setActiveDeviceID(1);

        ((TextView)findViewById(R.id.device00)).setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
        ((TextView)findViewById(R.id.device00_str)).setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
        ((TextView)findViewById(R.id.device00_db)).setTypeface(Typeface.DEFAULT, Typeface.NORMAL);

        ((TextView)findViewById(R.id.device01)).setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        ((TextView)findViewById(R.id.device01_str)).setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        ((TextView)findViewById(R.id.device01_db)).setTypeface(Typeface.DEFAULT, Typeface.BOLD);

        ((TextView)findViewById(R.id.device02)).setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
        ((TextView)findViewById(R.id.device02_str)).setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
        ((TextView)findViewById(R.id.device02_db)).setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
    }
    /**
     * Same as device00_onClick, but for device 2.
     */
    public void device02_onClick(View v) {
        GlobalClass GV = (GlobalClass) getApplicationContext();
        GV.setActiveDeviceID(2);

        ((TextView)findViewById(R.id.device00)).setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
        ((TextView)findViewById(R.id.device00_str)).setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
        ((TextView)findViewById(R.id.device00_db)).setTypeface(Typeface.DEFAULT, Typeface.NORMAL);

        ((TextView)findViewById(R.id.device01)).setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
        ((TextView)findViewById(R.id.device01_str)).setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
        ((TextView)findViewById(R.id.device01_db)).setTypeface(Typeface.DEFAULT, Typeface.NORMAL);

        ((TextView)findViewById(R.id.device02)).setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        ((TextView)findViewById(R.id.device02_str)).setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        ((TextView)findViewById(R.id.device02_db)).setTypeface(Typeface.DEFAULT, Typeface.BOLD);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        MenuInflater mi = getMenuInflater();
        // Same menu resource as the other two screens, so the items and their IDs match across
        // them.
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
                startActivity(i);
            default:
                res = super.onOptionsItemSelected(item);
                break;
        }
        return res;
    }
}
