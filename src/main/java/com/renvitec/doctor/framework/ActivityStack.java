/*
 * Singleton record of live activities in creation order, fed by the lifecycle callbacks: a created
 * activity is appended and a destroyed one is removed. All list access is synchronized on the
 * instance. Methods that loop over activities work on a copied list, so finishing activities
 * during the loop does not touch the live list. Class matches use exact class equality, so
 * subclasses never match.
 */
package com.renvitec.doctor.framework;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's open activities, oldest first; kept by the Application's lifecycle callbacks
 * (ApplicationInitTask registers it).
 */
public final class ActivityStack implements Application.ActivityLifecycleCallbacks {

    public static final ActivityStack instance = new ActivityStack();

    private final List<Activity> stack = new ArrayList<>();

    private ActivityStack() {
    }

    public static ActivityStack getInstance() {
        return instance;
    }

    public synchronized List<Activity> getStack() {
        // Returns a copy, so callers can loop over it while activities are being removed.
        return new ArrayList<>(stack);
    }

    public synchronized boolean isEmpty() {
        return stack.isEmpty();
    }

    public synchronized int size() {
        return stack.size();
    }

    public synchronized Activity getTopActivity() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1);
    }

    @Nullable
    public Activity peek() {
        return getTopActivity();
    }

    /** The activity just below the top one, null when there is none. */
    @Nullable
    public synchronized Activity getPreviousActivity() {
        // With [A, B, C] this returns B.
        return stack.size() < 2 ? null : stack.get(stack.size() - 2);
    }

    public synchronized boolean containsActivity(Class<? extends Activity> cls) {
        for (Activity activity : stack) {
            if (activity.getClass() == cls) {
                return true;
            }
        }
        return false;
    }

    public synchronized void addActivity(Activity activity) {
        // Removing first keeps each activity in the list only once and moves a re-added activity
        // to the top.
        stack.remove(activity);
        stack.add(activity);
    }

    /** Takes the activity off the stack; finishes it when asked. */
    public void removeActivity(Activity activity, boolean finish) {
        synchronized (this) {
            stack.remove(activity);
        }
        // finish runs outside the lock, and an activity that is already finishing is not finished
        // again.
        if (finish && !activity.isFinishing()) {
            activity.finish();
        }
    }

    /** Finishes every activity except those of the given class. */
    public void finishAllExcept(Class<? extends Activity> cls) {
        // Loops over a snapshot because removeActivity changes the live list.
        for (Activity activity : getStack()) {
            if (activity.getClass() != cls) {
                removeActivity(activity, true);
            }
        }
    }

    /** Finishes the topmost activity of the given class. */
    public void finishTopmost(Class<? extends Activity> cls) {
        List<Activity> activities = getStack();
        // Searches from the top down, so with [A, B, C, B] only the upper B is finished.
        for (int i = activities.size() - 1; i >= 0; i--) {
            if (activities.get(i).getClass() == cls) {
                removeActivity(activities.get(i), true);
                return;
            }
        }
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        addActivity(activity);
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        synchronized (this) {
            // Drops the activity whether or not it was finished through this class.
            stack.remove(activity);
        }
    }
}
