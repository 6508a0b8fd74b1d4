/*
 * Tracks network task threads and the response parcels gathered from them, behind one process-wide
 * instance. A caller registers a thread with addTask when it starts and takes it out with
 * removeTask when it ends. Each delivered outcome is reported with finishTask, and responses may
 * be stored with addResult; getRequestSize and getResponseSize read the sizes of the two lists.
 * cancelAll interrupts every registered thread and empties both lists at once. Every method that
 * touches the lists or counters locks on the instance, so worker threads can report at the same
 * time as the UI reads sizes.
 */
package com.F1.ShinSG.task;

import android.content.Context;

import com.eltevia.core.network.NetworkTaskThread;
import com.eltevia.core.network.model.ResponseParcel;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the network tasks that are running and the responses kept from them; one instance for the
 * process.
 */
public class NetTaskManager {

    private static NetTaskManager sInstance = null;

    private Context mContext = null;
    private final List<NetworkTaskThread> mTasks = new ArrayList<NetworkTaskThread>();
    private final List<ResponseParcel> mResults = new ArrayList<ResponseParcel>();
    private boolean mSaveResult = false;
    private int mFinishedCount = 0;

    private NetTaskManager() {
    }

    /**
     * The instance is created lazily under the class lock, so two threads that call this first at
     * the same time still share one instance.
     */
    public static synchronized NetTaskManager getInstance() {
        if (sInstance == null) {
            sInstance = new NetTaskManager();
        }
        return sInstance;
    }

    public void init(Context context) {
        // The given context is used only when it has no application context. Keeping the
        // application context means a screen passed in here is not held after it closes.
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public synchronized void addTask(NetworkTaskThread task) {
        mTasks.add(task);
    }

    public synchronized void removeTask(NetworkTaskThread task) {
        mTasks.remove(task);
    }

    /** One request has sent its outcome. */
    public synchronized void finishTask() {
        mFinishedCount++;
    }

    /** Stops every running task and drops the kept responses. */
    public synchronized void cancelAll() {
        // interrupt only asks each thread to stop, and the list is cleared right after. A thread
        // that ends later and calls removeTask finds nothing to remove, and it no longer counts in
        // getRequestSize.
        for (NetworkTaskThread task : mTasks) {
            task.interrupt();
        }
        mTasks.clear();
        mResults.clear();
    }

    public synchronized int getRequestSize() {
        return mTasks.size();
    }

    public synchronized int getResponseSize() {
        return mResults.size();
    }

    public synchronized boolean isSaveResult() {
        return mSaveResult;
    }

    public synchronized void addResult(ResponseParcel result) {
        mResults.add(result);
    }
}
