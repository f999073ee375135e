package com.torritra.activity;

import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;

import com.torritra.callback.StatusCallback;

/**
 * The main screen with the side menu.
 */
public class MainActivityWithSidePanel extends AppCompatActivity implements StatusCallback {

    public static DrawerLayout drawerLayout;
    public static int selectedIndex = 0;
    public static StatusCallback statusCallback;

    @Override
    public void notifyStatus(boolean success, String message) {
    }
}
