/*
 * Tracks the app's activities through lifecycle callbacks. The first activity created starts
 * LocalConnectivityService, and the ready flag is true while at least one activity is started.
 * Destroying the last tracked activity stops the service and ends the process.
 */
package com.google.appinventor.components.runtime;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

class ActivityTracker implements Application.ActivityLifecycleCallbacks {

	final AppInventorApplication application;
	/**
	 * Counts activities between onActivityStarted and onActivityStopped, and ready follows whether
	 * this count is above zero.
	 */
	private int startedActivities;

	ActivityTracker(AppInventorApplication application) {
		this.application = application;
		startedActivities = 0;
	}

	@Override
	public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
		if (application.activities.size()==0)
		{
			Intent intent=new Intent(application, LocalConnectivityService.class);
			//将Service类型的intent传递进去启动服务
			application.startService(intent);
		}
		application.activities.add(activity);
	}

	@Override
	public void onActivityStarted(Activity activity) {
		// Post-increment compares the old value, so ready is set only on the step from 0 to 1.
		if (startedActivities++ == 0) {
			application.ready =true;
		}
	}

	@Override
	public void onActivityResumed(Activity activity) {

	}

	@Override
	public void onActivityPaused(Activity activity) {

	}

	@Override
	public void onActivityStopped(Activity activity) {
		if (--startedActivities == 0) {
			application.ready =false;
		}
	}

	@Override
	public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

	}

	@Override
	public void onActivityDestroyed(Activity activity) {
		application.activities.remove(activity);
		//如果当前关闭一个activity后,没有任何组别的activity存在
		if(application.activities.size()==0){
			Log.i("Application","Close Application: "+AppInventorApplication.tag);
			//执行你的清理操作
			Intent intent=new Intent(application, LocalConnectivityService.class);
			application.stopService(intent);
			// Ends the whole process right after asking the service to stop.
			System.exit(0);
		}
	}
}
