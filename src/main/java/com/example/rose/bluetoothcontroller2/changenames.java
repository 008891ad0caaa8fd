/*
 * Rename screen that lists the three devices with their live strengths. Each row has an edit
 * button that records that row as the active device in GlobalClass and then opens editname. All
 * nine labels are set to normal weight once at creation, and updateDisplay here never changes
 * weight, so no row is highlighted. Like the main screen, it runs a 500 ms ticker while started,
 * so the shared strengths keep drifting on this screen too.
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
import android.widget.Button;
import android.widget.TextView;

public class changenames extends AppCompatActivity {
    // Runs this screen's ticker while it is started.
    private Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_changenames);

        // Final so that the three click listeners below can capture it.
        final GlobalClass GV = (GlobalClass) getApplicationContext();

        Button edit1 = findViewById(R.id.cn_edit_device00);
        Button edit2 = findViewById(R.id.cn_edit_device01);
        Button edit3 = findViewById(R.id.cn_edit_device02);

        ((TextView)findViewById(R.id.cn_device00)).setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
        ((TextView)findViewById(R.id.cn_device00_str)).setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
        ((TextView)findViewById(R.id.cn_device00_db)).setTypeface(Typeface.DEFAULT, Typeface.NORMAL);

        ((TextView)findViewById(R.id.cn_device01)).setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
        ((TextView)findViewById(R.id.cn_device01_str)).setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
        ((TextView)findViewById(R.id.cn_device01_db)).setTypeface(Typeface.DEFAULT, Typeface.NORMAL);

        ((TextView)findViewById(R.id.cn_device02)).setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
        ((TextView)findViewById(R.id.cn_device02_str)).setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
        ((TextView)findViewById(R.id.cn_device02_db)).setTypeface(Typeface.DEFAULT, Typeface.NORMAL);

        edit1.setOnClickListener(
            new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The active device is set before editname starts, so the shared index already
                    // names this row when the next screen is created.
                    GV.setActiveDeviceID(0);
                    Intent i = new Intent(v.getContext(), editname.class);
                    startActivity(i);
                }
        });
        edit2.setOnClickListener(
            new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same as the first button, for the second row.
                    GV.setActiveDeviceID(1);
                    Intent i = new Intent(v.getContext(), editname.class);
                    startActivity(i);
                }
        });
        edit3.setOnClickListener(
            new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same as the first button, for the third row.
                    GV.setActiveDeviceID(2);
                    Intent i = new Intent(v.getContext(), editname.class);
                    startActivity(i);
                }
        });
    }

    @Override
    protected void onStart(){
        super.onStart();
        // onStart runs again each time this screen comes back into view. The immediate
        // updateDisplay therefore shows names changed in GlobalClass at once instead of after the
        // first tick.
        final GlobalClass GV = (GlobalClass) getApplicationContext();

        // Initialize display
        updateDisplay();
        // Continuously check & update display
        handler = new Handler();
        // Each run posts itself again 500 ms later. The loop stops only when onStop removes
        // everything queued on this Handler.
        handler.postDelayed(
            new Runnable() {
                @Override
                public void run() {
                    // This also drives the shared strengths, so they keep changing while this
                    // screen is in front, just as on the main screen.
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
     * Refreshes only the text of the three rows; font weights stay as onCreate set them.
     */
    private void updateDisplay(){
        GlobalClass GV = (GlobalClass) getApplicationContext();

        ((TextView)findViewById(R.id.cn_device00)).setText(GV.getName(0));
        ((TextView)findViewById(R.id.cn_device01)).setText(GV.getName(1));
        ((TextView)findViewById(R.id.cn_device02)).setText(GV.getName(2));

        ((TextView)findViewById(R.id.cn_device00_str)).setText(String.valueOf(GV.getStrength(0)));
        ((TextView)findViewById(R.id.cn_device01_str)).setText(String.valueOf(GV.getStrength(1)));
        ((TextView)findViewById(R.id.cn_device02_str)).setText(String.valueOf(GV.getStrength(2)));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        MenuInflater mi = getMenuInflater();
        // Same menu resource as the other two screens, so the item IDs in the switch below match.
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
                break;
            default:
                res = super.onOptionsItemSelected(item);
                break;
        }
        return res;
    }
}
