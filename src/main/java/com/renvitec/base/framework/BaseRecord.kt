/*
 * Registers one application-wide lifecycle callback that logs each activity event with the
 * milliseconds since that activity class was last created. It also opens or closes the log
 * appender as the first activity appears and the last one goes away. All state lives in the
 * anonymous callback object: the live activities, creation timestamps keyed by class name, and a
 * per-class flag for a create not yet followed by a resume. Because keys are class names, two
 * instances of one activity share a timestamp and flag, and the newer create overwrites the older.
 * Each call to init registers another callback, so it belongs in a one-time startup path.
 */
package com.renvitec.base.framework

import android.app.Activity
import android.app.Application
import android.os.Bundle

import com.ixsavan.wemay.xlog.Log

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class BaseRecord {
    companion object {
        fun init(application: Application) {
            application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
                // Holds the activities between create and destroy; the create and destroy handlers
                // use its size.
                val activities = arrayListOf<Activity>()
                val tag = "ActivityLifecycle"
                // Entries are never removed, so the logged map size counts every activity class
                // created so far, not the live ones.
                val mapTime:HashMap<String,Long> = HashMap()
                // Set true on create; the first resume afterwards sets it false.
                val createdFlags:HashMap<String,Boolean> = HashMap()
                override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
                    // The first activity after all were destroyed opens the log appender again.
                    if (activities.isEmpty()) {
                        Log.appenderOpen()
                    }
                    activities.add(activity)
                    // Re-creating the same class, as after a rotation, resets this stamp, and
                    // later elapsed values count from the newest create.
                    mapTime[activity.componentName.className] = System.currentTimeMillis()
                    createdFlags[activity.componentName.className] = true
                    val ret = System.currentTimeMillis() - (mapTime[activity.componentName.className] as Long)
                    Log.d(tag, "${activity.componentName.className} onActivityCreated ${ret},system time is ${System.currentTimeMillis()},map size: ${mapTime.size}")
                }

                override fun onActivityDestroyed(activity: Activity) {
                    // Removal is by instance, so a second live instance of the same class keeps
                    // the list non-empty.
                    activities.remove(activity)
                    val ret = System.currentTimeMillis() - (mapTime[activity.componentName.className] as Long)
                    Log.d(tag, "${activity.componentName.className} onActivityDestroyed ${ret},system time is ${System.currentTimeMillis()},map size: ${mapTime.size}")

                    // When the last tracked activity is destroyed, other than for a configuration
                    // change, the log appender is closed.
                    if (activities.isEmpty() && !activity.isChangingConfigurations) {
                        // This always logs 0, because the branch is only entered with an empty
                        // list.
                        Log.d(tag, "activity size is ${activities.size}")

                        //close xlog when close all page
                        Log.appenderClose()
                    }
                }

                override fun onActivityPaused(activity: Activity) {
                    // Elapsed time is measured from the class's last create. A class created at
                    // 1000 ms that pauses at 4500 ms logs 3500.
                    val ret = System.currentTimeMillis() - (mapTime[activity.componentName.className] as Long)
                    Log.d(tag, "${activity.componentName.className} onActivityPaused ${ret},system time is ${System.currentTimeMillis()},map size: ${mapTime.size}")
                }

                override fun onActivityResumed(activity: Activity) {
                    val ret = System.currentTimeMillis() - mapTime[activity.componentName.className]!!
                    // clear the "just created" flag asynchronously, after the log below has read it
                    GlobalScope.launch {
                        // Only the first resume after a create finds true, so later resumes of the
                        // same class read false.
                        val isCreated = createdFlags[activity.componentName.className] as Boolean
                        if(isCreated){
                            createdFlags[activity.componentName.className] = false
                        }
                    }
                    Log.d(tag, "${activity.componentName.className} onActivityResumed  is create ${createdFlags[activity.componentName.className] as Boolean} ${ret},system time is ${System.currentTimeMillis()},map size: ${mapTime.size}")
                }

                override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {
                    // The value counts from the class's last create, not from the preceding pause
                    // or stop.
                    val ret = System.currentTimeMillis() - (mapTime[activity.componentName.className] as Long)
                    Log.d(tag, "${activity.componentName.className} onActivitySaveInstanceState ${ret},system time is ${System.currentTimeMillis()},map size: ${mapTime.size}")
                }

                override fun onActivityStarted(activity: Activity) {
                    val ret = System.currentTimeMillis() - mapTime[activity.componentName.className]!!
                    Log.d(tag, "${activity.componentName.className} onActivityStarted ${ret},system time is ${System.currentTimeMillis()},map size: ${mapTime.size}")
                }

                // No handler except create updates the stamp, so across repeated stop and start
                // cycles the logged values keep growing from the same create time.
                override fun onActivityStopped(activity: Activity) {
                    val ret = System.currentTimeMillis() - (mapTime[activity.componentName.className] as Long)
                    Log.d(tag, "${activity.componentName.className} onActivityStopped ${ret},system time is ${System.currentTimeMillis()},map size: ${mapTime.size}")
                }
            })
        }
    }
}
