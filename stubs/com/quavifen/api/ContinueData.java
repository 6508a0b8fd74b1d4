/*
 * Stand-in for the Quavifen queue SDK's waiting state (renamed SDK, not served), worked out from
 * each Continue reply: wait/next counts as sent, wait time = wait count / TPS, progress against
 * the first wait count of the session, the number of updates so far, and a notice flag (1 when the
 * wait count rose since the previous update).
 */
package com.quavifen.api;

public class ContinueData {
    private int firstWaitCount = -1;
    private int currentWaitCount = 0;
    private int currentNextCount = 0;
    private float currentWaitTimeSecond = 0;
    private float currentWaitPercent = 0;
    private int updateAcount = 0;
    private int acountNotice = 0;

    synchronized void clear() {
        firstWaitCount = -1;
        currentWaitCount = 0;
        currentNextCount = 0;
        currentWaitTimeSecond = 0;
        currentWaitPercent = 0;
        updateAcount = 0;
        acountNotice = 0;
    }

    synchronized void update(Response response) {
        int waitCount = response.getWaitCount();
        acountNotice = (updateAcount > 0 && waitCount > currentWaitCount) ? 1 : 0;
        if (firstWaitCount < 0) {
            firstWaitCount = waitCount;
        }
        currentWaitCount = waitCount;
        currentNextCount = response.getNextCount();
        currentWaitTimeSecond = response.getTPS() > 0 ? waitCount / response.getTPS() : 0;
        currentWaitPercent = firstWaitCount > 0
                ? Math.max(0f, (firstWaitCount - waitCount) * 100f / firstWaitCount) : 0;
        updateAcount++;
    }

    public synchronized int getCurrentWaitCount() {
        return currentWaitCount;
    }

    public synchronized int getCurrentNextCount() {
        return currentNextCount;
    }

    public synchronized float getCurrentWaitTimeSecond() {
        return currentWaitTimeSecond;
    }

    public synchronized float getCurrentWaitPercent() {
        return currentWaitPercent;
    }

    public synchronized int getUpdateAcount() {
        return updateAcount;
    }

    public synchronized int getAcountNotice() {
        return acountNotice;
    }
}
