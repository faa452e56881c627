/*
 * Checks the launch task dispatcher under Robolectric. Tasks are queued through the singleton's
 * chained addTask calls and then start() is called. Each Step writes into the shared done list and
 * onMain map, so a test can read back the order the tasks ran in and whether each ran on the main
 * looper. The three cases cover dependency order together with thread choice and main-thread
 * waiting, a dependency class that is never queued, and a two-task cycle that start() must reject
 * with IllegalStateException.
 */
package com.renvitec.frame

import android.app.Application
import org.robolectric.annotation.Config
import android.os.Looper
import com.renvitec.frame.launchstarter.TaskDispatcher
import com.renvitec.frame.launchstarter.callback.LaunchTask
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Collections

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // the parts of this folder run without the app's own BaseApplication
class TaskDispatcherTest {

    /**
     * Both collections are synchronized because tasks that do not ask for the main thread write to
     * them from another thread, as the sdk and picker assertions show, while the test thread reads
     * them.
     */
    private val done: MutableList<String> = Collections.synchronizedList(ArrayList())
    private val onMain: MutableMap<String, Boolean> = Collections.synchronizedMap(HashMap())

    private open inner class Step(
        private val name: String,
        private val main: Boolean = false,
        private val wait: Boolean = false,
        private val after: List<Class<out LaunchTask>> = emptyList()
    ) : LaunchTask() {
        override fun run() {
            // The sleep widens the gap between a task starting and finishing, so a task started
            // before its dependency ended would show up out of order in done.
            Thread.sleep(30)
            onMain[name] = Looper.myLooper() == Looper.getMainLooper()
            done.add(name)
        }

        override fun runOnMainThread() = main
        override fun waitOnMainThread() = wait
        override fun dependencies() = after
    }

    private inner class Sdk : Step("sdk")
    private inner class Im : Step("im", main = true, after = listOf(Sdk::class.java))
    private inner class Picker : Step("picker", wait = true, after = listOf(Im::class.java))
    private inner class Missing : Step("missing")

    @Test
    fun tasksRunAfterTheirDependenciesOnTheirThreadAndStartWaitsForTheOnesThatAsk() {
        // queued in reverse: the dependencies decide the order
        TaskDispatcher.getInstance().addTask(Picker()).addTask(Im()).addTask(Sdk()).start()

        // start() returned only once Picker (waitOnMainThread) was done
        assertEquals(listOf("sdk", "im", "picker"), done.toList())
        assertTrue(onMain["im"]!!)
        assertFalse(onMain["sdk"]!!)
        assertFalse(onMain["picker"]!!)
    }

    @Test
    fun aDependencyThatWasNeverQueuedDoesNotHoldATaskBack() {
        // Missing is never added to the dispatcher, so log has nothing it can wait for and still
        // runs.
        TaskDispatcher.getInstance().addTask(object : Step("log", main = true, after = listOf(Missing::class.java)) {}).start()
        assertEquals(listOf("log"), done.toList())
    }

    @Test(expected = IllegalStateException::class)
    fun tasksThatDependOnEachOtherAreRefused() {
        TaskDispatcher.getInstance().addTask(CycleA()).addTask(CycleB()).start()
    }

    private class CycleA : LaunchTask() {
        override fun run() {}
        override fun dependencies() = listOf(CycleB::class.java)
    }

    private class CycleB : LaunchTask() {
        override fun run() {}
        override fun dependencies() = listOf(CycleA::class.java)
    }
}
