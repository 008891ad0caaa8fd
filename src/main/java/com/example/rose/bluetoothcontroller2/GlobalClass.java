/*
 * Holds the app-wide state that every screen reads and writes: three device names, their simulated
 * signal strengths, the active device index and the auto-mode flag. Screens reach it by casting
 * the application context, so the values persist while the user moves between activities.
 * updateDeviceStrength moves each strength up or down by a small random step and keeps it within 1
 * to 85.
 */
package com.example.rose.bluetoothcontroller2;

import android.app.Application;

public class GlobalClass extends Application {
    private String[] deviceName = {"Kitchen", "Bedroom", "Living Room"};
    private int[] deviceStrength = {85, 40, 10};
    /**
     * Direction of drift for each device: +1 rising, -1 falling. It flips when a strength reaches
     * either clamp.
     */
    private int[] strengthDir = {-1, 1, 1};
    private int activeDeviceID = 0;

    private boolean autoMode = false;

    // Methods
    public String getName(int deviceID){
        // Every accessor checks the index against 0..2, matching the three-element arrays. An
        // index outside that range returns the text "null" here, returns -4 from getStrength, and
        // is ignored by the setters.
        if(deviceID >= 0 && deviceID <=2)
            return deviceName[deviceID];
        return "null";
    }

    public void setName(String mName, int deviceID){
        if(deviceID >= 0 && deviceID <=2)
            deviceName[deviceID] = mName;
    }

    public int getStrength(int deviceID){
        if(deviceID >= 0 && deviceID <=2)
            return deviceStrength[deviceID];
        return -4;
    }

    public void setStrength(int mStrength, int deviceID){
        if(deviceID >= 0 && deviceID <=2)
            deviceStrength[deviceID] = mStrength;
    }

    public int getActiveDeviceID(){
        return activeDeviceID;
    }

    public void setActiveDeviceID(int deviceID){
        if(deviceID >= 0 && deviceID <=2)
            activeDeviceID = deviceID;
    }

    public void setAutoMode(boolean mAuto){
        autoMode = mAuto;
    }

    public boolean getAutoMode(){
        return autoMode;
    }

    public void updateDeviceStrength(){
        for(int i=0; i<3; i++){
            // (int)(Math.random()*3) - 1 gives -1, 0 or 1, so a falling device moves by -2, -1 or
            // 0. For example, 2 with direction -1 and noise -1 gives 0, which the next line clamps
            // to 1 and turns upward.
            deviceStrength[i] = deviceStrength[i] + strengthDir[i] + (int)(Math.random()*3) - 1;
            if(deviceStrength[i] <= 1){ strengthDir[i] = 1; deviceStrength[i] = 1; }
            if(deviceStrength[i] >= 85){ strengthDir[i] = -1; deviceStrength[i] = 85; }
        }
    }

}
