package com.google.appinventor.components.runtime;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.content.Context;

import java.util.ArrayList;
import java.util.Iterator;

public class AppInventorApplication extends Application
{

    private static AppInventorApplication instance;
    static boolean connected = false;
    static boolean ready = false;
    static boolean repl = false;
    static String tag = null;
    static ArrayList activities = new ArrayList();
    static ServiceBridge connectivityService;

    public AppInventorApplication()
    {
        // Set in the constructor, so getInstance returns null until an instance has been
        // constructed.
        instance = this;
        // The app's remaining native methods need the library, so it loads here, before Android
        // calls attachBaseContext and onCreate. NativeLibraryLoader is the fallback when
        // System.loadLibrary fails.
        try
        {
            System.loadLibrary("welnelio");
        }
        catch(UnsatisfiedLinkError e)
        {
            NativeLibraryLoader.load(this, "welnelio");
        }
    }

    static boolean hasSingleActivity()
    {
        // True only when exactly one activity is registered.
        return activities.size() == 1;
    }

    public static ServiceBridge getConnectivityServicer()
    {
        return connectivityService;
    }

    public static AppInventorApplication getInstance()
    {
        return instance;
    }

    public static boolean isRepl()
    {
        return repl;
    }

    static native Notification.Builder l(String s, int i, int j);

    static native Notification l(String s, int i, String s1, String s2);

    static void finishActivities()
    {
        // Each element's finish() is called in the loop's update clause.
        for(Iterator iterator = activities.iterator(); iterator.hasNext(); ((Activity)iterator.next()).finish())
            ;
    }

    static native void l(int i);

    @Override
    protected void attachBaseContext(Context context)
    {
        super.attachBaseContext(context);
    }

    // Tracks the activities: the connectivity service starts with the first one, and the process
    // ends with the last one.
    @Override
    public void onCreate()
    {
        super.onCreate();
        tag = getPackageName();
        registerActivityLifecycleCallbacks(new ActivityTracker(this));
    }
}
