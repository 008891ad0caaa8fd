package com.example.rose.bluetoothcontroller2;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

/**
 * Edit screen, opened from changenames: the device to rename is GlobalClass's active ID. Shows its
 * current name, and the save button stores the typed one and goes back to the rename list.
 */
public class editname extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_editname);

        final GlobalClass GV = (GlobalClass) getApplicationContext();

        final EditText nameEdit = findViewById(R.id.en_name);
        nameEdit.setText(GV.getName(GV.getActiveDeviceID()));

        Button saveBtn = findViewById(R.id.en_save);
        saveBtn.setOnClickListener(
            new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GV.setName(nameEdit.getText().toString(), GV.getActiveDeviceID());
                    finish();
                }
        });
    }
}
