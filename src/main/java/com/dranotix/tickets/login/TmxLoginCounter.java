/*
 * Process-wide counter of account logins still waiting for user info, created once in a static
 * initializer. incLoginRequests raises the count and marks a login as pending. Each completion
 * calls hasMoreAccounts, which decrements the count and clears the pending flag once it reaches
 * zero. For example, after two increments the first hasMoreAccounts leaves 1 and returns true, and
 * the second leaves 0, returns false and clears the flag.
 */
package com.dranotix.tickets.login;

import com.dranotix.tickets.util.Log;

public final class TmxLoginCounter {

    public static final String TAG = TmxLoginCounter.class.getSimpleName();
    public static TmxLoginCounter sInstance;
    public boolean loginIsPending = false;
    public volatile int pendingAccountsNumber = 0;

    static {
        sInstance = new TmxLoginCounter();
    }

    public synchronized void incLoginRequests() {
        Log.d(TAG, "incLoginRequests() called " + "pending accounts++");
        loginIsPending = true;
        pendingAccountsNumber++;
    }

    public final synchronized void decLoginRequests() {
        Log.d(TAG, "decLoginRequests() called " + "pending accounts--");
        pendingAccountsNumber--;
    }

    public void resetLoginRequests() {
        Log.d(TAG, "resetLoginRequests() called " + "pending accounts=0");
        pendingAccountsNumber = 0;
        loginIsPending = false;
    }

    public int getPendingAccountsNumber() {
        Log.d(TAG, "getPendingAccountsNumber() called");
        return pendingAccountsNumber;
    }

    /*
    Returns true if there are more accounts to get token
    */
    public boolean hasMoreAccounts() {
        // Holding the lock across the decrement and the check stops another thread from changing
        // the count between them, and decLoginRequests re-enters the same monitor. A count already
        // at zero or below goes negative and returns false.
        synchronized (this) {
            decLoginRequests();
            Log.d(TAG, "pending accounts to getUserInfo: " + pendingAccountsNumber);
            boolean hasMoreAccounts = (pendingAccountsNumber > 0);
            if (!hasMoreAccounts) {
                loginIsPending = false;
            }
            return hasMoreAccounts;
        }
    }

    public static TmxLoginCounter getInstance() {
        return sInstance;
    }

    public boolean isLoginIsPending() {
        return loginIsPending;
    }
}
