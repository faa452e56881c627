/*
 * Turns activity, fragment and custom-view lifecycle callbacks into page, visit, impression and
 * custom events, and queues each event to a background handler thread that writes it to the local
 * database and notifies the uploader. A page event is first staged as pending and is only
 * persisted when the delayed impression runnable flushes it. The flush writes a visit event first
 * when a new session page starts, and adds any page variables buffered for that page. Impressions
 * come from one ActionCalculator per window, kept in a map that is cleared on every pause and
 * resume so the next pass builds fresh calculators. The class is a process-wide singleton created
 * through init, and getInstance returns null before then.
 */
package com.growingio.android.sdk.collection;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.Pair;
import android.view.View;
import android.view.ViewTreeObserver;
import android.webkit.WebView;

import com.growingio.android.sdk.api.FetchTagListTask;
import com.growingio.android.sdk.circle.CircleManager;
import com.growingio.android.sdk.circle.heatmap.HeatMapManager;
import com.growingio.android.sdk.circle.socket.CircleSocketCenter;
import com.growingio.android.sdk.message.MessageHandler;
import com.growingio.android.sdk.models.ActionEvent;
import com.growingio.android.sdk.models.ActionStruct;
import com.growingio.android.sdk.models.ConversionEvent;
import com.growingio.android.sdk.models.PageEvent;
import com.growingio.android.sdk.models.PageVariableEvent;
import com.growingio.android.sdk.models.PeopleEvent;
import com.growingio.android.sdk.models.VPAEvent;
import com.growingio.android.sdk.models.ViewNode;
import com.growingio.android.sdk.models.ViewTraveler;
import com.growingio.android.sdk.models.VisitEvent;
import com.growingio.android.sdk.models.VisitorVarEvent;
import com.growingio.android.sdk.models.WebEvent;
import com.growingio.android.sdk.page.PageObserver;
import com.growingio.android.sdk.utils.ClassExistHelper;
import com.growingio.android.sdk.utils.LogUtil;
import com.growingio.android.sdk.utils.ThreadUtils;
import com.growingio.android.sdk.utils.Util;
import com.growingio.android.sdk.utils.ViewHelper;
import com.growingio.android.sdk.utils.WindowHelper;

import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.WeakHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the activity-state listener, so AppState's pause, resume, deactivate and destroy
 * callbacks drive page and impression tracking here.
 */
@SuppressLint("NewApi")
public class MessageProcessor implements AppState.ActivityStateListener {
    private static final String TAG = "GIO.MessageProcessor";
    /**
     * The only message code the handler acts on; the message's obj carries the VPAEvent to save.
     */
    private static final int SAVE_EVENT_UPLOAD = 0;
    /**
     * Milliseconds to wait after a resume, layout or scroll before flushing the pending page and
     * measuring impressions; each new trigger restarts the wait.
     */
    private static final int SAVE_ALL_IMPRESSION_DELAY = 200;
    /**
     * Delay used by saveNewWindowImpressionDelayed, which only measures windows not yet in the
     * calculator map.
     */
    private static final int SAVE_NEW_WINDOW_IMPRESSION_DELAY = 500;
    /**
     * With sSettingsRetryCount starting at 0, a failed settings fetch is retried once, 5 seconds
     * later.
     */
    private static final int MAX_RETRY_CHECK_SETTINGS_COUNT = 1;
    private static MessageProcessor sInstance = null;
    private static final Object sInstanceLock = new Object();
    /**
     * Static switch read on the handler thread; when false, events still reach MessageHandler but
     * are not written to the database.
     */
    private static boolean saveMessage = true;
    private MessageProcessorHandler mHandler;
    private GConfig mGConfig;
    /**
     * Hash code of the decor view of the last resumed non-child activity, or -1 after it pauses;
     * getWindowPrefix compares window hash codes against it to choose the main-window prefix.
     */
    public int mCurrentRootWindowsHashCode;
    /**
     * While true, sendIfDebugger buffers JSON in collectedMessage instead of sending it to the
     * debugger socket.
     */
    private volatile boolean isCollectingMessage = false;
    private LinkedList<JSONObject> collectedMessage = new LinkedList<>();
    private final IntentFilter mNetworkFilter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
    private MessageUploader mMessageUploader;
    private String mCurrentCustomPageName;
    /**
     * Page variables set for a page object before its page event was flushed, weakly keyed by that
     * object; flushPendingPageEvent drains the entry for the page it flushes.
     */
    private WeakHashMap<Object, JSONObject> mPendingPageVariables = new WeakHashMap<>();
    /**
     * Page name from the last persisted PageEvent, used as the referral of the next page event.
     */
    private String mLastPageName;
    /**
     * Delayed runnable from refreshPageIfNeeded; every savePage cancels it so a scheduled refresh
     * cannot replace the newly staged page.
     */
    private Runnable mResendPageEventTask;
    /**
     * True while a refresh with both resend and savePageEvent is scheduled; plain refresh requests
     * are dropped until it runs.
     */
    private boolean mFullRefreshingPage = false;
    private static int sSettingsRetryCount;
    /**
     * In-flight settings fetch; while non-null no second fetch starts, and onPostExecute resets
     * it.
     */
    private AsyncTask<Void, Void, Pair<Integer, byte[]>> mCheckSettingsTask;

    /**
     * Starts a minimum-priority HandlerThread whose looper backs mHandler, so event saving runs
     * off the calling thread.
     */
    private MessageProcessor(Context context) {
        HandlerThread mMessageHandlerThread = new HandlerThread(TAG, Thread.MIN_PRIORITY);
        mMessageHandlerThread.start();
        mHandler = new MessageProcessorHandler(mMessageHandlerThread.getLooper());
        mGConfig = GConfig.getInstance();
        mMessageUploader = new MessageUploader(context);
    }

    /**
     * Same as the one-argument constructor but also sets the static saveMessage switch.
     */
    private MessageProcessor(Context context, boolean saveMessage) {
        HandlerThread mMessageHandlerThread = new HandlerThread(TAG, Thread.MIN_PRIORITY);
        mMessageHandlerThread.start();
        MessageProcessor.saveMessage = saveMessage;
        mHandler = new MessageProcessorHandler(mMessageHandlerThread.getLooper());
        mGConfig = GConfig.getInstance();
        mMessageUploader = new MessageUploader(context);
    }

    /**
     * Creates the singleton once under sInstanceLock; later calls are ignored along with their
     * context.
     */
    static void init(final Context context) {
        synchronized (sInstanceLock) {
            if (sInstance == null) {
                sInstance = new MessageProcessor(context);
            }
        }
    }

    /**
     * Only the call that actually creates the instance sets saveMessage; if an instance already
     * exists, the flag passed here is dropped.
     */
    static void init(final Context context, final boolean saveMessage) {
        synchronized (sInstanceLock) {
            if (sInstance == null) {
                sInstance = new MessageProcessor(context, saveMessage);
            }
        }
    }

    /**
     * Returns null until one of the init methods has run.
     */
    public static MessageProcessor getInstance() {
        return sInstance;
    }


    /**
     * Stops network listening and impression work for the paused activity; the receiver is
     * unregistered from the application context, the same context onResumed registers it on.
     */
    @Override
    public void onPaused(final Activity activity) {
        // Only a top-level activity resets the main-window hash, so windows are not given the main
        // prefix until the next top-level resume.
        if (!activity.isChild()) {
            mCurrentRootWindowsHashCode = -1;
        }
        clearActionCalculatorMap();
        // Canceling the delayed pass also skips its flush of the pending page event.
        ThreadUtils.cancelTaskOnUiThread(mSaveAllWindowImpression);
        getAppState().setNetworkListening(false);
        try {
            activity.getApplicationContext().unregisterReceiver(mNetworkReceiver);
        } catch (Exception e) {
            // ignore receiver not registered exception
        }
        SessionManager.onActivityPause();
    }

    /**
     * Fragment and custom-view pauses only reset the calculators and cancel the pending pass;
     * network listening and session handling stay with the activity callback.
     */
    @Override
    public void onPaused(final Fragment fragment) {
        clearActionCalculatorMap();
        ThreadUtils.cancelTaskOnUiThread(mSaveAllWindowImpression);
    }

    @Override
    public void onPaused(final View view) {
        clearActionCalculatorMap();
        ThreadUtils.cancelTaskOnUiThread(mSaveAllWindowImpression);
    }


    @Override
    public void onPaused(final androidx.fragment.app.Fragment fragment) {
        clearActionCalculatorMap();
        ThreadUtils.cancelTaskOnUiThread(mSaveAllWindowImpression);
    }

    /**
     * Records the main window, registers the connectivity receiver, stages the page event and
     * schedules the flush-and-impression pass, so the page event is persisted 200 ms later rather
     * than here.
     */
    @Override
    public void onResumed(final Activity activity) {
        // Posted before the enabled check, so page observation runs even when collection is
        // disabled.
        PageObserver.post(getAppState().getForegroundActivity());
        if (!activity.isChild()) {
            mCurrentRootWindowsHashCode = activity.getWindow().getDecorView().hashCode();
        }
        if (!mGConfig.isEnabled()) {
            return;
        }

        try {
            activity.getApplicationContext().registerReceiver(mNetworkReceiver, mNetworkFilter);
            getAppState().setNetworkListening(true);
        } catch (Exception e) {
            // ignore receiver register exception
        }

        // savePage only stages mPendingPageEvent; clearing the calculators next makes the coming
        // pass build a new calculator for every window and report the whole screen for the new
        // page.
        savePage(activity);
        clearActionCalculatorMap();
        saveAllWindowImpressionDelayed();
        LogUtil.d(TAG, "Activity.onResumed: saveAllWindowImpressionDelayed");
    }

    /**
     * Same staging as the activity case, without window-hash or receiver handling.
     */
    @Override
    public void onResumed(final Fragment fragment) {
        if (!mGConfig.isEnabled()) {
            return;
        }

        savePage(fragment);
        clearActionCalculatorMap();
        saveAllWindowImpressionDelayed();
        LogUtil.d(TAG, "Fragment.onResumed: saveAllWindowImpressionDelayed");
    }

    /**
     * A custom page view is staged like a fragment; the log tag text differs only in name.
     */
    @Override
    public void onResumed(final View view) {
        if (!mGConfig.isEnabled()) {
            return;
        }

        savePage(view);
        clearActionCalculatorMap();
        saveAllWindowImpressionDelayed();
        LogUtil.d(TAG, "DefindPage.onResumed: saveAllWindowImpressionDelayed");
    }


    @Override
    public void onResumed(final androidx.fragment.app.Fragment fragment) {
        if (!mGConfig.isEnabled()) {
            return;
        }

        savePage(fragment);
        clearActionCalculatorMap();
        saveAllWindowImpressionDelayed();
        LogUtil.d(TAG, "Fragment.onResumed: saveAllWindowImpressionDelayed");
    }


    /**
     * Time of the current page, stamped on custom, conversion and people events and given to each
     * new ActionCalculator so their events tie to that page.
     */
    private long mPTM;
    /**
     * Weakly held page object and its PageEvent once flushed; used to attach late page variables
     * and as the source of the referral when refreshing.
     */
    private Pair<WeakReference<Object>, PageEvent> mLastPageEvent;
    /**
     * Staged page not yet persisted; set by savePage and forceRefresh, cleared by
     * flushPendingPageEvent.
     */
    private Pair<WeakReference<Object>, PageEvent> mPendingPageEvent;

    /**
     * Persists the staged page event, preceded by a visit event when SessionManager.enterNewPage()
     * returns true, then any page variables buffered for that page object, and finally promotes it
     * to mLastPageEvent. With nothing staged it does nothing, so repeated calls write the page
     * once.
     */
    private void flushPendingPageEvent() {
        if (mPendingPageEvent != null) {
            if (SessionManager.enterNewPage()) {
                saveVisit(mPendingPageEvent.second.mPageName);
            }

            persistEvent(mPendingPageEvent.second);

            // The weak reference can be null after a resend with no last page, or cleared, giving
            // a null key; WeakHashMap accepts a null key lookup.
            final Object lastPage = (mPendingPageEvent.first != null) ? mPendingPageEvent.first.get() : null;
            final JSONObject pageVar = (mPendingPageEvent.first != null) ? mPendingPageVariables.get(lastPage) : null;
            if (pageVar != null) {
                persistEvent(new PageVariableEvent(mPendingPageEvent.second, pageVar));
                mPendingPageVariables.remove(lastPage);
                // Empties the page's variable holder once its values have been persisted.
                getAppState().getPageVariableHelper(lastPage).setVariable(new JSONObject());
            }

            mLastPageEvent = mPendingPageEvent;
            mPendingPageEvent = null;
        }
    }

    /**
     * For pages identified only by a name string: stages and flushes at once, using the name
     * itself as the page object so isLastEventPage can match it by string equality.
     */
    public void savePageForRnAndCordova(String pageName) {
        mPTM = System.currentTimeMillis();
        ThreadUtils.cancelTaskOnUiThread(mResendPageEventTask);
        WeakReference<Object> weakReference = new WeakReference<Object>(pageName);
        mPendingPageEvent = new Pair<>(weakReference, new PageEvent(pageName, mLastPageName, mPTM));
        flushPendingPageEvent();
    }

    /**
     * Page events are staged only while AppState reports the screen on.
     */
    public boolean isLegalPageEvent() {
        return AppState.getInstance().isScreenOn();
    }

    /**
     * Stamps a new page time and cancels any scheduled refresh so it cannot overwrite this page;
     * when the screen is off, SessionManager is notified instead and nothing is staged.
     */
    private void savePage(final Activity page) {
        if (isLegalPageEvent()) {
            mPTM = System.currentTimeMillis();
            ThreadUtils.cancelTaskOnUiThread(mResendPageEventTask);
            mPendingPageEvent = new Pair<>(new WeakReference<Object>(page), new PageEvent(page, mLastPageName, mPTM));
        } else {
            SessionManager.forResumeNoPageBug();
        }
    }

    /**
     * Unlike the activity variant, a fragment resumed with the screen off is skipped without
     * notifying SessionManager.
     */
    private void savePage(final Fragment page) {
        if (isLegalPageEvent()) {
            mPTM = System.currentTimeMillis();
            ThreadUtils.cancelTaskOnUiThread(mResendPageEventTask);
            mPendingPageEvent = new Pair<>(new WeakReference<Object>(page), new PageEvent(page, mLastPageName, mPTM));
        }
    }

    private void savePage(final androidx.fragment.app.Fragment page) {
        if (isLegalPageEvent()) {
            mPTM = System.currentTimeMillis();
            ThreadUtils.cancelTaskOnUiThread(mResendPageEventTask);
            mPendingPageEvent = new Pair<>(new WeakReference<Object>(page), new PageEvent(page, mLastPageName, mPTM));
        }
    }

    /**
     * Custom page views are staged without the screen-on check.
     */
    private void savePage(final View page) {
        mPTM = System.currentTimeMillis();
        ThreadUtils.cancelTaskOnUiThread(mResendPageEventTask);
        mPendingPageEvent = new Pair<>(new WeakReference<Object>(page), new PageEvent(page, mLastPageName, mPTM));
    }

    /**
     * Persists at once with the caller's referral and time, bypassing staging and leaving mPTM
     * unchanged; persistEvent still records the name as the next referral.
     */
    public void savePage(final String page, final String referral, final long dtm) {
        getInstance().persistEvent(new PageEvent(page, referral, dtm));
    }

    /**
     * Queues the event on the handler thread, then on the calling thread records a page event's
     * name as the next referral. When circle projection is active, a page event also triggers a
     * snapshot refresh on the UI thread 200 ms later.
     */
    public void persistEvent(final VPAEvent vpaEvent) {

        mHandler.obtainMessage(SAVE_EVENT_UPLOAD, vpaEvent).sendToTarget();

        final boolean isPageEvent = (vpaEvent instanceof PageEvent);
        if (isPageEvent) {
            mLastPageName = vpaEvent.mPageName;
        }
        // refresh the projection snapshot for a new page
        final CircleManager manager = getCircleManager();
        if (manager != null && manager.isProjection()
                && isPageEvent) {
            ThreadUtils.postOnUiThreadDelayed(new Runnable() {
                @Override
                public void run() {
                    manager.refreshSnapshotWithType("page", null, vpaEvent);
                }
            }, 200);
        }
    }

    public void saveCustomPage(final String pageName, final String referral) {

    }

    /**
     * Custom events not from a WebView take the current page time; WebView events are left
     * unchanged.
     */
    void persistEvent(final CustomEvent customEvent) {
        if (!customEvent.fromWebView()) {
            customEvent.setPageTime(mPTM);
        }
        mHandler.obtainMessage(SAVE_EVENT_UPLOAD, customEvent).sendToTarget();
    }

    public void saveCustomNodeEvent(final String key, final String nodeName,
                                    final boolean isStringValue) {

    }


    private void persistCustomEvent(ActionEvent event) {

    }

    public long getPTM() {
        return mPTM;
    }

    /**
     * Conversion variables are sent as an event stamped with the current page time.
     */
    void setEvar(final JSONObject eVar) {
        persistEvent(new ConversionEvent(eVar, mPTM));
    }

    void setPeople(final JSONObject people) {
        persistEvent(new PeopleEvent(people, mPTM));
    }

    /**
     * Writes a visit event for the page, followed by a visitor-variable event when AppState holds
     * any; both go through the same handler queue, so they are saved in this order.
     */
    public void saveVisit(final String pageName) {
        final VisitEvent visitEvent = VisitEvent.makeVisitEvent(pageName);
        persistEvent(visitEvent);
        final JSONObject var = getAppState().getVisitorVariable();
        if (var != null) {
            persistEvent(new VisitorVarEvent(var, System.currentTimeMillis()));
        }
    }

    private CircleManager getCircleManager() {
        return CircleManager.getInstance();
    }

    /**
     * One impression calculator per window view, weakly keyed; insertion order sets the order of
     * the impression pass. Lookups go through findCalculatorByWindow because WeakReference keys
     * compare by identity, so a new reference to the same view would not match.
     */
    private Map<WeakReference<View>, ActionCalculator> mActionCalculatorMap = new LinkedHashMap<>();

    /**
     * Synchronized on this instance; a failure to clear is only logged.
     */
    private synchronized void clearActionCalculatorMap() {
        try {
            mActionCalculatorMap.clear();
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.i(TAG, "mActionCalculatorMap clear failed");
        }

    }

    public int getCurrentWindowHashCode() {
        return mCurrentRootWindowsHashCode;
    }

    /**
     * Ignored views get "/Ignored", which saveAllWindowImpress skips; the window whose hash
     * matches the last resumed activity's decor view gets the main prefix, and any other window
     * gets its own sub-window prefix.
     */
    public String getWindowPrefix(View mainOrWindow) {
        return Util.isIgnoredView(mainOrWindow) ? "/Ignored" :
                (mainOrWindow.hashCode() == mCurrentRootWindowsHashCode ? WindowHelper.getMainWindowPrefix() :
                        WindowHelper.getSubWindowPrefix(mainOrWindow));
    }

    /**
     * Layout and scroll changes in a monitored window both restart the 200 ms impression timer and
     * refresh web circle tasks and heatmap nodes, so a burst of changes collapses into one
     * impression pass.
     */
    private ViewTreeObserver.OnGlobalLayoutListener mGlobalLayoutChangeListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            PageObserver.post(getAppState().getForegroundActivity());
            saveAllWindowImpressionDelayed();
            CircleManager.getInstance().refreshWebCircleTasks();
            HeatMapManager.getInstance().traverseNodeImmediately();
            LogUtil.d(TAG, "onGlobalLayout: saveAllWindowImpressionDelayed");
        }
    };
    private ViewTreeObserver.OnScrollChangedListener mScrollChangedListener = new ViewTreeObserver.OnScrollChangedListener() {
        @Override
        public void onScrollChanged() {
            PageObserver.post(getAppState().getForegroundActivity());
            saveAllWindowImpressionDelayed();
            CircleManager.getInstance().refreshWebCircleTasks();
            HeatMapManager.getInstance().traverseNodeImmediately();
            LogUtil.d(TAG, "onScrollChanged: saveAllWindowImpressionDelayed");
        }

    };


    /**
     * Focus changes only notify page observation; they schedule no impressions.
     */
    private ViewTreeObserver.OnGlobalFocusChangeListener mGlobalFocusChangeListener = new ViewTreeObserver.OnGlobalFocusChangeListener() {
        @Override
        public void onGlobalFocusChanged(View oldFocus, View newFocus) {
            PageObserver.post(getAppState().getForegroundActivity());
        }
    };

    /**
     * Flushing first queues the page event ahead of that page's impression events on the handler
     * thread.
     */
    private Runnable mSaveAllWindowImpression = new Runnable() {
        @Override
        public void run() {
            flushPendingPageEvent();
            saveAllWindowImpress();
        }
    };

    /**
     * Only called for windows that just got a calculator, so later layout or scroll changes in
     * them re-trigger impression passes.
     */
    private void monitorViewTreeChange(View view) {
        // tag key marking views whose tree observers are already registered
        if (view.getTag(84159245) == null) {
            view.getViewTreeObserver().addOnGlobalLayoutListener(mGlobalLayoutChangeListener);
            view.getViewTreeObserver().addOnScrollChangedListener(mScrollChangedListener);
            view.getViewTreeObserver().addOnGlobalFocusChangeListener(mGlobalFocusChangeListener);
            view.setTag(84159245, Boolean.TRUE);
        }
    }

    private void saveAllWindowImpress() {
        saveAllWindowImpress(false);
    }

    /**
     * Builds a calculator for each traversable window not yet in the map, then reports
     * impressions: with needNew only from calculators created in this pass, otherwise from every
     * calculator in the map. Returns early when impressions are off or no activity is in the
     * foreground. Example: a dialog opens over an already measured activity; with needNew true
     * only the dialog window's calculator is asked, with false the activity's is asked again too.
     */
    public void saveAllWindowImpress(boolean needNew) {
        GConfig config = GConfig.getInstance();
        if (null != config && config.shouldSendImp()) {
            final Activity foreground = getAppState().getForegroundActivity();
            if (foreground == null) {
                return;
            }

            WindowHelper.init();
            List<ActionCalculator> analyserList = new ArrayList<>();
            final View[] windows = WindowHelper.getWindowViews();

            // Whether more than one main window exists is passed on so isWindowNeedTraverse can
            // decide per window.
            final boolean multipleWindow = ViewHelper.getMainWindowCount(windows) > 1;

            for (View window : windows) {
                if (window == null) {
                    continue;
                }
                String windowPrefix = getWindowPrefix(window);
                if ("/Ignored".equals(windowPrefix)) {
                    continue;
                }

                if (ViewHelper.isWindowNeedTraverse(window, windowPrefix, multipleWindow)) {
                    final ActionCalculator existedAnalyser = findCalculatorByWindow(window);
                    if (existedAnalyser == null) {
                        final ActionCalculator calculator = new ActionCalculator(
                                getAppState().getPageName(foreground), mPTM, window, windowPrefix);
                        mActionCalculatorMap.put(
                                new WeakReference<View>(window), calculator);
                        analyserList.add(calculator);
                        monitorViewTreeChange(window);
                    }
                }
            }
            Iterable<ActionCalculator> rets = needNew ? analyserList : mActionCalculatorMap.values();
            for (ActionCalculator iter : rets) {
                saveImpress(iter);
            }

            // Web circle tasks are refreshed only when this pass picked up a new window.
            if (analyserList.size() > 0) {
                CircleManager.getInstance().refreshWebCircleTasks();
            }
            CircleManager.getInstance().updateTagsIfNeeded();
        }
    }

    /**
     * True once any window has a calculator since the last clear, that is since the last pause,
     * resume or forced resend.
     */
    public boolean isForegroundActivityImpressed() {
        return mActionCalculatorMap.size() > 0;
    }

    /**
     * Linear scan comparing referents by identity; keys whose view was collected return null and
     * never match a live window.
     */
    private ActionCalculator findCalculatorByWindow(View window) {
        for (WeakReference<View> key : mActionCalculatorMap.keySet()) {
            if (key.get() == window) {
                return mActionCalculatorMap.get(key);
            }
        }
        return null;
    }

    /**
     * A null list from obtainImpress means nothing to report; each returned event is queued
     * separately.
     */
    private void saveImpress(ActionCalculator calculator) {
        if (calculator != null) {
            List<ActionEvent> eventList = calculator.obtainImpress();
            if (eventList == null) {
                return;
            }
            for (ActionEvent ae : eventList) {
                persistEvent(ae);
            }
        }
    }

    /**
     * Runs on the HandlerThread created in the constructor, so saving, id assignment and settings
     * checks happen one event at a time on that thread.
     */
    private class MessageProcessorHandler extends Handler {
        private int count = 0;

        MessageProcessorHandler(Looper messageHandlerLooper) {
            super(messageHandlerLooper);
        }

        /**
         * Splits an event's elements into those matching an instant filter and the rest, returning
         * their JSON as (instant, notInstant) with null for an empty side. ActionEvents use the
         * filters for their page name, WebEvents those for the web path "p" and the key
         * pageName::*. With no matching filter lists the whole event is returned as not instant;
         * other event types or a JSON error give (null, null).
         */
        private Pair<String, String> extractInstantEvent(VPAEvent evt) {
            // 全局过滤器、页面过滤器、通配符过滤器
            HashMap<String, ArrayList<GConfigInstantFilter>> allFilters = mGConfig.getInstantFilters();
            ArrayList<GConfigInstantFilter> globalFilters = allFilters.get(null);
            if (evt instanceof ActionEvent) {
                ArrayList<GConfigInstantFilter> pageFilters = allFilters.get(evt.mPageName);
                if ((globalFilters != null ? globalFilters.size() : 0) +
                        (pageFilters != null ? pageFilters.size() : 0) == 0) {
                    return new Pair<String, String>(null, evt.toJson().toString());
                }
                ActionEvent instantEvent = ((ActionEvent) evt).copyWithoutElements();
                ActionEvent notInstantEvent = ((ActionEvent) evt).copyWithoutElements();
                for (ActionStruct elem : ((ActionEvent) evt).elems) {
                    if ((null != globalFilters && Util.isInstant(elem, globalFilters)) ||
                            (null != pageFilters && Util.isInstant(elem, pageFilters))) {
                        instantEvent.elems.add(elem);
                    } else {
                        notInstantEvent.elems.add(elem);
                    }
                }
                // Example: an event with 3 elements of which 1 matches gives an instant copy with
                // 1 element and a non-instant copy with 2.
                return new Pair<>(instantEvent.size() > 0 ? instantEvent.toJson().toString() : null,
                        notInstantEvent.size() > 0 ? notInstantEvent.toJson().toString() : null);
            }
            if (evt instanceof WebEvent) {
                JSONObject webEvent = ((WebEvent) evt).toJson();
                try {
                    String domain = webEvent.getString("d");
                    ArrayList<GConfigInstantFilter> pageFilters = allFilters.get(webEvent.getString("p"));
                    ArrayList<GConfigInstantFilter> wildcardPageFilters = allFilters.get(evt.mPageName + "::*");
                    if ((globalFilters != null ? globalFilters.size() : 0) +
                            (pageFilters != null ? pageFilters.size() : 0) +
                            (wildcardPageFilters != null ? wildcardPageFilters.size() : 0) == 0) {
                        return new Pair<String, String>(null, evt.toJson().toString());
                    }
                    JSONArray elems = webEvent.getJSONArray("e");
                    JSONArray instantArray = new JSONArray();
                    JSONArray notInstantArray = new JSONArray();
                    int len = elems.length();
                    for (int idx = 0; idx < len; ++idx) {
                        JSONObject elem = elems.getJSONObject(idx);
                        if ((null != globalFilters && Util.isInstant(elem, globalFilters, domain)) ||
                                (null != wildcardPageFilters && Util.isInstant(elem, wildcardPageFilters, domain)) ||
                                (null != pageFilters && Util.isInstant(elem, pageFilters, domain))) {
                            instantArray.put(elem);
                        } else {
                            notInstantArray.put(elem);
                        }
                    }
                    // Both puts change the same webEvent, but Java evaluates arguments left to
                    // right and each toString follows its own put, so each string holds only its
                    // own array.
                    return new Pair<>(instantArray.length() > 0 ? webEvent.put("e", instantArray).toString() : null,
                            notInstantArray.length() > 0 ? webEvent.put("e", notInstantArray).toString() : null);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return new Pair<String, String>(null, null);
        }

        /**
         * Numbers non-impression events: getAndAddEsid reserves evt.size() ids for the type and
         * returns the first value of two counters. ActionEvents get consecutive ids per element,
         * other events one pair on the event itself. Example: a click event with 3 elements and a
         * returned (40, 7) gets gesid 40, 41, 42 and esid 7, 8, 9.
         */
        private void patchEsid(VPAEvent evt, JSONObject json) {
            try {
                int esidIncr = evt.size();
                if (!evt.getType().equals("imp")) {
                    Pair<Integer, Integer> esid = mGConfig.getAndAddEsid(evt.getType(), esidIncr);
                    if (evt instanceof ActionEvent) {
                        JSONArray es = json.getJSONArray("e");
                        int len = es.length();
                        for (int idx = 0; idx < len; ++idx) {
                            JSONObject e = es.getJSONObject(idx);
                            e.put("gesid", (int) esid.first + idx);
                            e.put("esid", (int) esid.second + idx);
                        }
                    } else {
                        json.put("gesid", esid.first);
                        json.put("esid", esid.second);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        /**
         * Computes the persistent flag passed to DBAdapter.saveEvent and
         * MessageUploader.newEventSaved, writes the event, mirrors it to the debugger and notifies
         * the uploader. Nothing happens unless hooking is possible and the SDK is enabled.
         */
        private void saveMessage(VPAEvent evt) {
            if (GConfig.sCanHook && GConfig.getInstance().isEnabled()) {
                try {
                    // Non-action events and instant action events start persistent; web impression
                    // events never do, and they are dropped outright when impressions are off.
                    boolean persistent = !(evt instanceof ActionEvent) || ((ActionEvent) evt).isInstant();
                    if (evt instanceof WebEvent) {
                        JSONObject webEvent = ((WebEvent) evt).toJson();
                        persistent = persistent && !webEvent.getString("t").equals("imp");
                        if (!persistent && !GConfig.getInstance().shouldSendImp()) {
                            return;
                        }
                    }
                    // The database adapter is initialized here from the global context if nothing
                    // has done so yet.
                    DBAdapter dbAdapter = DBAdapter.getsInstance();
                    if (null == dbAdapter) {
                        DBAdapter.initialize(getAppState().getGlobalContext());
                        dbAdapter = DBAdapter.getsInstance();
                    }
                    // Any event becomes persistent when cellular impressions are allowed and the
                    // config is not throttled; only otherwise are instant filters consulted.
                    persistent = persistent || (!mGConfig.isCellularImpDisabled()
                            && !mGConfig.isThrottled());
                    // A non-persistent event is split when filters are ready: the instant part is
                    // saved as imp with the flag set by whether cellular impressions are allowed,
                    // the rest as imp with false, and that rest is dropped while throttled. No
                    // esid patching happens in this branch.
                    if (!persistent && mGConfig.prepareInstantFilters()) {
                        Pair<String, String> instantEventPair = extractInstantEvent(evt);
                        if (null != instantEventPair.first) {
                            dbAdapter.saveEvent("imp", !mGConfig.isCellularImpDisabled(), instantEventPair.first);
                            persistent = true;
                        }
                        if (null != instantEventPair.second && !mGConfig.isThrottled()) {
                            dbAdapter.saveEvent("imp", false, instantEventPair.second);
                        }
                    } else {
                        // Otherwise the full event is saved under its own type; a patching failure
                        // is only logged so the event is still written.
                        final JSONObject json = evt.toJson();
                        try {
                            patchEsid(evt, json);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        dbAdapter.saveEvent(evt.getType(), persistent, json.toString());
                    }
                    // Runs for every event that reaches here, whichever branch saved it.
                    sendIfDebugger(evt.toJson());
                    // After an instant split, persistent is true only if an instant part was
                    // saved.
                    mMessageUploader.newEventSaved(persistent, evt.size());
                } catch (JSONException e) {
                    DiagnoseLog.saveLogIfEnabled("jsonw");
                } catch (Exception e) {
                    DiagnoseLog.saveLogIfEnabled(e.getClass().getSimpleName());
                    if (GConfig.DEBUG) {
                        e.printStackTrace();
                    }
                } catch (OutOfMemoryError oom) {
                    DiagnoseLog.saveLogIfEnabled("oomw");
                }
                // Runs even if saving failed; every non-empty event counts toward diagnostics and
                // may start a settings check.
                if (evt.size() > 0) {
                    DiagnoseLog.saveLogIfEnabled("events", evt.size());
                    DiagnoseLog.saveLogIfEnabled(evt.getFullType(), evt.size());
                    updateSettingsIfNeeded();
                }
            }
        }

        /**
         * Skips the check when GConfig.ISOP() is true or the last finished check was less than 24
         * hours ago; -1 means none has finished.
         */
        private boolean shouldCancelUpdateSettings() {
            return GConfig.ISOP() || (mLastSettingsUpdateTime != -1 &&
                    System.currentTimeMillis() - mLastSettingsUpdateTime < 24 * 60 * 60 * 1000L);
        }

        /**
         * At most one fetch runs at a time. A response other than 200 or 304 schedules a retry on
         * this handler after 5 seconds while sSettingsRetryCount is below the limit; otherwise the
         * time is recorded. Example: the first fetch returns 500 with count 0, so the retry raises
         * count to 1; if that fetch also fails, 1 is not below 1 and the time is recorded anyway.
         */
        private void updateSettingsIfNeeded() {
            if (shouldCancelUpdateSettings()) {
                return;
            }
            if (mCheckSettingsTask == null) {
                mCheckSettingsTask = new FetchTagListTask() {
                    @Override
                    protected void onPostExecute(Pair<Integer, byte[]> resp) {
                        if (resp.first != HttpURLConnection.HTTP_OK && resp.first != HttpURLConnection.HTTP_NOT_MODIFIED
                                && sSettingsRetryCount < MAX_RETRY_CHECK_SETTINGS_COUNT) {
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    ++sSettingsRetryCount;
                                    updateSettingsIfNeeded();
                                }
                            }, 5000);
                        } else {
                            mLastSettingsUpdateTime = System.currentTimeMillis();
                        }
                        // Reset after scheduling the retry, so the retried updateSettingsIfNeeded
                        // can start a new fetch.
                        mCheckSettingsTask = null;
                    }
                };
                mCheckSettingsTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        }

        /**
         * Every queued event is first offered to MessageHandler under a fixed code, then saved
         * only while saveMessage is on.
         */
        @Override
        public void handleMessage(final Message m) {
            if (m.what == SAVE_EVENT_UPLOAD) {
                MessageHandler.handleMessage(1048576, m.obj);
                if (saveMessage) {
                    saveMessage((VPAEvent) m.obj);
                } else {
                    LogUtil.d(TAG, "shouldn't collect information of this device");
                }
            }
        }
    }

    /**
     * Messages posted to this handler run on the same thread that saves events.
     */
    public Handler getMessageHandler() {
        return mHandler;
    }


    /**
     * While collecting, the JSON is only buffered. Otherwise, when the circle debugger is enabled,
     * it goes over the circle socket tagged with msgId server_action and the device id; reengage
     * events go as they are, others also get a uri.
     */
    public void sendIfDebugger(JSONObject json) {
        CircleManager manager = CircleManager.getInstance();
        if (isCollectingMessage()) {
            LogUtil.d(TAG, "向collectedMessage发送数据");
            collectedMessage.add(json);
        } else if (manager != null) {
            if (manager.isDebuggerEnabled()) {
                LogUtil.d(TAG, "向Debugger发送数据");
                String type = null;
                try {
                    type = json.getString("t");
                } catch (JSONException e) {
                    // the type is only needed to detect reengage events
                }
                if ("reengage".equals(type)) {
                    try {
                        json.put("msgId", "server_action");
                        json.put("u", getAppState().deviceFactory().getDeviceId());
                        CircleSocketCenter.getInstance().sendMessage(json.toString());
                        LogUtil.d(TAG, "向Debugger发送数据成功：");
                    } catch (JSONException e) {
                        LogUtil.d(TAG, "向Debugger发送数据失败：" + e.toString());
                    }
                } else {
                    String projectId = AppState.getInstance().getProjectId();
                    NetworkConfig networkConfig = NetworkConfig.getInstance();
                    // The uri joins the API endpoint, project id and upload category, with stm set
                    // to the current milliseconds; for example type page puts the PV category in
                    // the path.
                    String uri = String.format(Locale.US, "%s/%s/android/%s?stm=%d", networkConfig.apiEndPoint(),
                            projectId, getUploadEventType(type), System.currentTimeMillis());
                    try {
                        json.put("msgId", "server_action");
                        json.put("uri", uri);
                        json.put("u", getAppState().deviceFactory().getDeviceId());
                    } catch (Exception e) {
                        LogUtil.d(TAG, "屏幕截图失败");
                    }
                    LogUtil.d(TAG, "向Debugger发送 server_action：" + json.toString());
                    CircleSocketCenter.getInstance().sendMessage(json.toString());
                    LogUtil.d(TAG, "向Debugger发送数据成功");
                }

            } else {
                LogUtil.d(TAG, "Debugger is false");
            }
        } else {
            LogUtil.d(TAG, "manager==null");
        }
    }

    public synchronized boolean isCollectingMessage() {
        return isCollectingMessage;
    }

    /**
     * Idempotent; once on, sendIfDebugger appends to collectedMessage until stopCollectMessage.
     */
    public synchronized void startCollectMessage() {
        if (isCollectingMessage) {
            return;
        }
        isCollectingMessage = true;
    }

    /**
     * Clears the flag before replaying so each buffered message takes the debugger path instead of
     * going back into the buffer. sendIfDebugger's synchronized check reenters the lock already
     * held here, which Java monitors allow.
     */
    public synchronized void stopCollectMessage() {
        if (!isCollectingMessage) {
            return;
        }
        isCollectingMessage = false;
        LogUtil.d(TAG, "开始补发数据");
        for (JSONObject jsonObject : collectedMessage) {
            sendIfDebugger(jsonObject);
        }
        LogUtil.d(TAG, "补发数据完成");
        collectedMessage.clear();
    }

    /**
     * cstm, pvar, evar and ppl map to custom; page and vst to page views; imp to instant
     * impressions; anything else to other.
     */
    private MessageUploader.UPLOAD_TYPE getUploadEventType(String type) {
        if (type.equals("cstm") || type.equals("pvar") || type.equals("evar") || type.equals("ppl")) {
            return MessageUploader.UPLOAD_TYPE.CUSTOM;
        } else if (type.equals("page") || type.equals("vst")) {
            return MessageUploader.UPLOAD_TYPE.PV;
        } else if (type.equals("imp")) {
            return MessageUploader.UPLOAD_TYPE.INSTANT_IMP;
        }
        return MessageUploader.UPLOAD_TYPE.OTHER;
    }

    /**
     * Measures only windows that gain a calculator, after 500 ms; unlike
     * saveAllWindowImpressionDelayed it neither cancels earlier requests nor flushes the pending
     * page.
     */
    public void saveNewWindowImpressionDelayed() {
        ThreadUtils.postOnUiThreadDelayed(new Runnable() {
            @Override
            public void run() {
                saveAllWindowImpress(true);
            }
        }, SAVE_NEW_WINDOW_IMPRESSION_DELAY);
    }

    /**
     * Cancel then post makes this a debounce: several calls within 200 ms produce one pass.
     */
    public void saveAllWindowImpressionDelayed() {
        ThreadUtils.cancelTaskOnUiThread(mSaveAllWindowImpression);
        ThreadUtils.postOnUiThreadDelayed(mSaveAllWindowImpression, SAVE_ALL_IMPRESSION_DELAY);
    }


    /**
     * Variables for the page already flushed go out at once against that page event and the holder
     * is emptied; otherwise they are buffered until that page's event is flushed. pageObject must
     * not be null, since its toString is logged.
     */
    void onPageVariableUpdated(Object pageObject) {
        LogUtil.i(TAG, "onPageVariableUpdated:" + pageObject.toString());
        if (isLastEventPage(pageObject)) {
            JSONObject variable = getAppState().getPageVariableHelper(pageObject).getVariable();
            getAppState().getPageVariableHelper(pageObject).setVariable(new JSONObject());
            persistEvent(new PageVariableEvent(mLastPageEvent.second, variable));
        } else {
            mPendingPageVariables.put(pageObject, getAppState().getPageVariableHelper(pageObject).getVariable());
        }
    }

    /**
     * A page named by a string matches any equal name; other page objects must be the same
     * instance. Returns false when no page has been flushed or its reference is cleared.
     */
    private boolean isLastEventPage(Object object) {
        boolean isEqual = false;
        if (mLastPageEvent != null && mLastPageEvent.first != null) {
            Object lastPage = mLastPageEvent.first.get();
            if (object instanceof String && lastPage instanceof String) {
                isEqual = object.toString().equals(lastPage.toString());
            } else {
                isEqual = (object == lastPage);
            }
            LogUtil.i(TAG, "isLastEventPage:" + isEqual);
        }
        return isEqual;
    }

    /**
     * Refreshes only when a page has been flushed and none is staged, as a plain page resend that
     * keeps the current page time.
     */
    void onAppVariableUpdated() {
        if (mPendingPageEvent == null && mLastPageEvent != null) {
            refreshPageIfNeeded(false, false);
        }
    }

    /**
     * Schedules forceRefresh 200 ms later, replacing any scheduled one. A resend request always
     * proceeds; a plain request is dropped while a resend-with-new-time refresh is waiting.
     * Example: refreshPageIfNeeded(true, true) sets the flag, then refreshPageIfNeeded(false,
     * false) returns early, so the full refresh is not replaced by a lighter one.
     */
    void refreshPageIfNeeded(final boolean resend, final boolean savePageEvent) {
        if (mFullRefreshingPage && !resend) {
            return;
        }
        mFullRefreshingPage = resend && savePageEvent;
        ThreadUtils.cancelTaskOnUiThread(mResendPageEventTask);
        ThreadUtils.postOnUiThreadDelayed(mResendPageEventTask = new Runnable() {
            @Override
            public void run() {
                mFullRefreshingPage = false;
                forceRefresh(resend, savePageEvent);
            }
        }, 200);
    }

    /**
     * With resend, stages a new page event for the current page name, reusing the last page object
     * reference, and runs the flush-and-impression pass now on cleared calculators. Without
     * resend, persists a page event directly with the last event's referral, then asks each hooked
     * WebView in the foreground window to resend its page through JavaScript. savePageEvent only
     * decides whether mPTM gets a new time; nothing happens without a foreground activity.
     */
    private void forceRefresh(final boolean resend, final boolean savePageEvent) {
        Activity foregroundActivity = getAppState().getForegroundActivity();
        if (null != foregroundActivity) {
            ThreadUtils.cancelTaskOnUiThread(mResendPageEventTask);
            if (savePageEvent) {
                mPTM = System.currentTimeMillis();
            }
            if (resend) {
                WeakReference<Object> weakReference = mLastPageEvent != null ? mLastPageEvent.first : null;
                mPendingPageEvent = new Pair<>(weakReference,
                        new PageEvent(getAppState().getPageName(), mLastPageName, mPTM));
                clearActionCalculatorMap();
                ThreadUtils.cancelTaskOnUiThread(mSaveAllWindowImpression);
                LogUtil.d(TAG, "forceRefresh: saveAllWindowImpression");
                mSaveAllWindowImpression.run();
            } else if (null != mLastPageEvent) {
                persistEvent(new PageEvent(getAppState().getPageName(),
                        mLastPageEvent.second.getLastPage(), mPTM));
                ViewHelper.traverseWindow(foregroundActivity.getWindow().getDecorView(), "", new ViewTraveler() {
                    @Override
                    public void traverseCallBack(ViewNode node) {
                        if (node.mView instanceof WebView || ClassExistHelper.instanceOfX5WebView(node.mView)) {
                            LogUtil.d(TAG, "resend page event for ", node.mView);
                            if (VdsJsBridgeManager.isWebViewHooked(node.mView)) {
                                Util.callJavaScript(node.mView, "_vds_hybrid.resendPage", false);
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * Referent of the last flushed page, or null if none was flushed or it has been collected.
     */
    Object getLastPageObject() {
        return (mLastPageEvent != null && mLastPageEvent.first != null) ? mLastPageEvent.first.get() : null;
    }

    /**
     * Referent of the staged page, or null if nothing is staged or it has been collected.
     */
    Object getPendingPageObject() {
        return (mPendingPageEvent != null && mPendingPageEvent.first != null) ? mPendingPageEvent.first.get() : null;
    }

    private AppState getAppState() {
        return AppState.getInstance();
    }

    @Override
    public void onDeactivated(Activity activity) {
        // Deactivation hands the uploader's cellular data to flushCellularData.
        mMessageUploader.flushCellularData();
    }

    /**
     * Clears the foreground activity only if it is the one being destroyed, so a newer foreground
     * activity is kept.
     */
    @Override
    public void onDestroy(Activity activity) {
        if (AppState.getInstance().getForegroundActivity() == activity) {
            AppState.getInstance().setForegroundActivity(null);
        }
    }

    /**
     * Registered on each resume while the SDK is enabled and unregistered on each activity pause.
     */
    private NetworkReceiver mNetworkReceiver = new NetworkReceiver();
    /**
     * -1 means no settings check has finished yet, so shouldCancelUpdateSettings lets the first
     * check through.
     */
    private long mLastSettingsUpdateTime = -1;

}
