package com.torritra.application;

import android.app.Application;

/**
 * The app's Application, named in the manifest.
 */
public class ChatApplication extends Application {
}
