package com.example.edgelightingborder.lockscreen;

import android.content.Context;
import android.content.SharedPreferences;

public class LockScreen_SessionManager {
    public String theme_video_path = "theme_video_path";
    Context context;
    public String volume = "ringtone_volume";
    SharedPreferences.Editor editor;
    //start service
    public String service = "service";
    //incoming or outgoing phone call number
    public String phone_number = "phone_number";
    //incoming or outgoing phone call name
    public String phone_name = "phone_name";
    //incoming call flag
    public String incoming_call = "incoming_call";
    //call state
    public String iscall = "call";
    //calling state
    public String iscalling = "iscalling";
    //autostart state
    public String autostart_state = "autostart_state";
    //phone volume state
    public String phoneState = "phone_state";
    //lock screen pin code
    public String pincode = "pincode";

    int PRIVATE_MODE = 0;

    public SharedPreferences sharedPreferences;

    public LockScreen_SessionManager(Context context) {
        this.context = context;
        this.sharedPreferences = this.context.getSharedPreferences("Location", PRIVATE_MODE);
        this.editor = sharedPreferences.edit();
    }

    //clear session manager
    public void clearSession() {
        editor.clear();
        editor.commit();
    }

    //getting volume flag
    public boolean getVolume() {
        return sharedPreferences.getBoolean(volume, false);
    }

    public void setVolume(boolean installed) {
        editor.putBoolean(volume, installed);
        editor.commit();
    }

    //getting phone volume state
    public boolean getPhoneVolumeState() {
        return sharedPreferences.getBoolean(phoneState, false);
    }

    //setting phone volume state
    public void setPhoneVolumeState(boolean state) {
        editor.putBoolean(phoneState, state);
        editor.commit();
    }

    //getting autostart state
    public boolean getAutoStart() {
        return sharedPreferences.getBoolean(autostart_state, false);
    }

    //setting autostart state
    public void setAutoStart(boolean state) {
        editor.putBoolean(autostart_state, state);
        editor.commit();
    }

    //get theme video path
    public String getThemeVideoPath() {
        return sharedPreferences.getString(theme_video_path, null);
    }

    //setting theme video path
    public void setThemeVideoPath(String state) {
        editor.putString(theme_video_path, state);
        editor.commit();
    }

    //get incoming or outgoing number
    public String getIncomingNumber() {
        return sharedPreferences.getString(phone_number, null);
    }

    //setting incoming or outgoing number
    public void setIncomingNumber(String phone_no) {
        editor.putString(phone_number, phone_no);
        editor.commit();
    }

    //get incoming or outgoing name
    public String getIncomingName() {
        return sharedPreferences.getString(phone_name, null);
    }

    //setting incoming or outgoing name
    public void setIncomingName(String name) {
        editor.putString(phone_name, name);
        editor.commit();
    }

    //get incoming call flag
    public boolean getIncomingCall() {
        return sharedPreferences.getBoolean(incoming_call, false);
    }

    //set incoming call flag
    public void setIncomingCall(boolean installed) {
        editor.putBoolean(incoming_call, installed);
        editor.commit();
    }

    //get call state
    public boolean getCallState() {
        return sharedPreferences.getBoolean(iscall, false);
    }

    //set call state
    public void setCallState(boolean call_state) {
        editor.putBoolean(iscall, call_state);
        editor.commit();
    }

    //get calling state
    public boolean getisCalling() {
        return sharedPreferences.getBoolean(iscalling, false);
    }

    //set calling state
    public void setisCalling(boolean callingState) {
        editor.putBoolean(iscalling, callingState);
        editor.commit();
    }

    //get if busy
    public boolean getBusyCall() {
        return sharedPreferences.getBoolean(incoming_call, false);
    }

    //set busy
    public void setBusyCall(boolean iscalling) {
        editor.putBoolean(incoming_call, iscalling);
        editor.commit();
    }

    //save lock screen pin code
    public void setPin(String pin) {
        editor.putString(pincode, pin);
        editor.commit();
    }

    //get lock screen pin code
    public String getPin() {
        return sharedPreferences.getString(pincode, null);
    }

    //get value of if service started
    public boolean getStartServices() {
        return sharedPreferences.getBoolean(service, false);
    }

    //sets value of if service started
    public void setStartServices(boolean ifservice) {
        editor.putBoolean(service, ifservice);
        editor.commit();
    }


}
