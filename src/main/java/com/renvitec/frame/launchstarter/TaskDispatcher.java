/*
 * Runs queued start-up tasks in dependency order. start() filters the queue by process, sorts it
 * so each task follows the queued tasks it depends on, and gives every task a one-shot latch. Each
 * task waits on its dependencies' latches, runs, then counts its own latch down even on failure.
 * Latches are also kept by class across calls, so a later start() can depend on earlier tasks, and
 * start() finally blocks on the flagged tasks.
 */
package com.renvitec.frame.launchstarter;

import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.util.Log;

import com.blankj.utilcode.util.ProcessUtils;
import com.renvitec.frame.launchstarter.callback.LaunchTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * 启动器: runs the queued LaunchTasks after the tasks they depend on, on the main thread or on a
 * pool. start() returns once the tasks that ask for it (waitOnMainThread) are done.
 */
public class TaskDispatcher {

    private static final String TAG = "TaskDispatcher";
    private static final long WAIT_TIMEOUT_MS = 10_000;
    private static volatile TaskDispatcher instance;

    private final List<LaunchTask> pending = new ArrayList<>();
    /** Finished (or running) tasks of earlier starts, by class: their dependants need not wait. */
    private final Map<Class<? extends LaunchTask>, CountDownLatch> started = new HashMap<>();
    /**
     * Pool size is the CPU count minus one, held between 2 and 4: 8 cores give 4 threads, and 2
     * cores give 2.
     */
    private final ExecutorService pool = Executors.newFixedThreadPool(
            Math.max(2, Math.min(Runtime.getRuntime().availableProcessors() - 1, 4)), runnable -> {
                Thread thread = new Thread(runnable, "launch-task");
                // Daemon threads, so idle pool threads do not keep the JVM alive.
                thread.setDaemon(true);
                return thread;
            });

    public static TaskDispatcher getInstance() {
        if (instance == null) {
            synchronized (TaskDispatcher.class) {
                if (instance == null) {
                    instance = new TaskDispatcher();
                }
            }
        }
        return instance;
    }

    public TaskDispatcher addTask(LaunchTask task) {
        if (task != null) {
            pending.add(task);
        }
        return this;
    }

    public void start() {
        boolean mainProcess = ProcessUtils.isMainProcess();
        List<LaunchTask> tasks = new ArrayList<>();
        for (LaunchTask task : pending) {
            // Outside the main process, tasks marked onlyMainProcess are dropped, not deferred.
            if (mainProcess || !task.onlyMainProcess()) {
                tasks.add(task);
            }
        }
        // The queue is emptied before sorting, so if sort throws on a cycle, the queued tasks are
        // discarded and none of them runs.
        pending.clear();
        List<LaunchTask> sorted = sort(tasks);
        Map<LaunchTask, CountDownLatch> done = new HashMap<>();
        for (LaunchTask task : sorted) {
            CountDownLatch latch = new CountDownLatch(1);
            done.put(task, latch);
            // Registered before any dependency lookup, so tasks in this batch find each other's
            // latches; a class started earlier gets its entry replaced by the new latch.
            started.put(task.getClass(), latch);
        }
        List<LaunchTask> mainTasks = new ArrayList<>();
        for (LaunchTask task : sorted) {
            if (task.runOnMainThread()) {
                mainTasks.add(task);
            } else {
                // Dependency latches are looked up here, on the calling thread, before the task is
                // handed to the pool.
                List<CountDownLatch> deps = dependencyLatches(task);
                pool.execute(() -> {
                    // Sets the priority of the pool thread that runs this task; every pool task
                    // sets its own priority before running.
                    Process.setThreadPriority(task.priority());
                    execute(task, deps, done.get(task));
                });
            }
        }
        // On the main thread, main-thread tasks run inline in sorted order and block start() while
        // they wait for their dependencies; on any other thread they are posted to the main
        // looper.
        boolean onMain = Looper.myLooper() == Looper.getMainLooper();
        Handler mainHandler = onMain ? null : new Handler(Looper.getMainLooper());
        for (LaunchTask task : mainTasks) {
            List<CountDownLatch> deps = dependencyLatches(task);
            if (onMain) {
                execute(task, deps, done.get(task));
            } else {
                mainHandler.post(() -> execute(task, deps, done.get(task)));
            }
        }
        // Waits in sorted order; unflagged tasks are not waited on here, though their dependants
        // still wait for them.
        for (LaunchTask task : sorted) {
            if (task.waitOnMainThread()) {
                await(done.get(task));
            }
        }
    }

    /**
     * Waits for each dependency up to the timeout, then runs the task and its call() callback; a
     * throw from run() skips call() and is only logged.
     */
    private void execute(LaunchTask task, List<CountDownLatch> deps, CountDownLatch done) {
        try {
            for (CountDownLatch dep : deps) {
                await(dep);
            }
            task.run();
            task.call();
        } catch (Throwable e) {
            Log.e(TAG, task.getClass().getSimpleName() + " failed", e);
        } finally {
            // Counted down on every path, so a failed task releases its dependants instead of
            // making them sit out the timeout.
            done.countDown();
        }
    }

    private List<CountDownLatch> dependencyLatches(LaunchTask task) {
        List<CountDownLatch> latches = new ArrayList<>();
        List<Class<? extends LaunchTask>> deps = task.dependencies();
        if (deps != null) {
            for (Class<? extends LaunchTask> dep : deps) {
                CountDownLatch latch = started.get(dep);
                // a dependency that was never queued does not hold the task back
                if (latch != null) {
                    latches.add(latch);
                }
            }
        }
        return latches;
    }

    private static void await(CountDownLatch latch) {
        try {
            // On timeout the wait just ends with a warning, and the caller goes on as if the latch
            // had opened.
            if (!latch.await(WAIT_TIMEOUT_MS, TimeUnit.MILLISECONDS)) {
                Log.w(TAG, "launch task wait timed out");
            }
        } catch (InterruptedException e) {
            // Restores the interrupt flag; the caller then proceeds without the latch having
            // opened.
            Thread.currentThread().interrupt();
        }
    }

    /** Orders the tasks so that each comes after the queued tasks it depends on; otherwise queue order. */
    private static List<LaunchTask> sort(List<LaunchTask> tasks) {
        // Keyed by class, so with two queued tasks of one class, dependants are sorted after the
        // later one.
        Map<Class<?>, LaunchTask> byClass = new HashMap<>();
        for (LaunchTask task : tasks) {
            byClass.put(task.getClass(), task);
        }
        List<LaunchTask> sorted = new ArrayList<>();
        Set<LaunchTask> visiting = new HashSet<>();
        for (LaunchTask task : tasks) {
            visit(task, byClass, visiting, sorted);
        }
        return sorted;
    }

    private static void visit(LaunchTask task, Map<Class<?>, LaunchTask> byClass, Set<LaunchTask> visiting, List<LaunchTask> sorted) {
        // Tasks already placed are skipped, so a shared dependency appears once.
        if (sorted.contains(task)) {
            return;
        }
        // Meeting a task again while its own dependencies are still being visited means a cycle,
        // for example A needs B and B needs A.
        if (!visiting.add(task)) {
            throw new IllegalStateException("launch tasks depend on each other: " + task.getClass().getName());
        }
        List<Class<? extends LaunchTask>> deps = task.dependencies();
        if (deps != null) {
            for (Class<? extends LaunchTask> dep : deps) {
                LaunchTask depTask = byClass.get(dep);
                if (depTask != null) {
                    visit(depTask, byClass, visiting, sorted);
                }
            }
        }
        // A task is appended only after all its queued dependencies, which gives a depth-first
        // topological order.
        visiting.remove(task);
        sorted.add(task);
    }
}
