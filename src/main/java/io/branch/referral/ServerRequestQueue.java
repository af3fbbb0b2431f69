/*
 * Keeps an ordered list of pending server requests in memory and mirrors it into private shared
 * preferences as a JSON array. One instance is shared by every caller. Each remove, insert, clear
 * or enqueue is followed by persist, which rewrites the whole saved array. Each read and write of
 * the list happens under queueLock. Requests whose isPersistable returns false stay in memory but
 * are left out of the saved copy.
 */
package io.branch.referral;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.NoSuchElementException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ServerRequestQueue {
    /**
     * The lock is static, so it guards the list of whichever instance exists. persist takes it
     * again while its callers already hold it, which Java's reentrant monitors allow.
     */
    private static final Object queueLock = new Object();
    private static ServerRequestQueue instance;
    private SharedPreferences sharedPref;
    private SharedPreferences.Editor editor;

    private final List<ServerRequest> queue;

    @SuppressLint("CommitPrefEdits")
    private ServerRequestQueue(Context context) {
        sharedPref = context.getSharedPreferences("BNC_Server_Request_Queue", Context.MODE_PRIVATE);
        editor = sharedPref.edit();

        String savedQueue = sharedPref.getString("BNCServerRequestQueue", null);
        List<ServerRequest> items = Collections.synchronizedList(new LinkedList<ServerRequest>());

        synchronized (queueLock) {
            if (null != savedQueue) {
                try {
                    JSONArray armoured = new JSONArray(savedQueue);
                    // Loads at most the first 25 saved entries and skips any that fromJSON turns
                    // into null. If parsing fails part way, the entries already added are kept and
                    // the rest are dropped.
                    int len = Math.min(armoured.length(), 25);
                    for (int i = 0; i < len; i++) {
                        JSONObject obj = armoured.getJSONObject(i);
                        ServerRequest req = ServerRequest.fromJSON(obj, context);
                        if (null != req) {
                            items.add(req);
                        }
                    }
                } catch (JSONException ignored) {
                }
            }
        }

        queue = items;
    }

    /**
     * Only the first call's context is used to open the preferences and rebuild the requests;
     * later calls get the same object whatever context they pass.
     */
    public static ServerRequestQueue getInstance(Context context) {
        if (null == instance) {
            synchronized (ServerRequestQueue.class) {
                if (null == instance) {
                    instance = new ServerRequestQueue(context);
                }
            }
        }

        return instance;
    }

    // Writes the persistable requests of the queue to the shared preferences.
    private void persist() {
        try {
            JSONArray armoured = new JSONArray();
            // The array is built under the lock so the list can't change during iteration. apply
            // then writes it without blocking the caller.
            synchronized (queueLock) {
                for (ServerRequest req : queue) {
                    if (!req.isPersistable()) {
                        continue;
                    }
                    JSONObject obj = req.toJSON();
                    if (null != obj) {
                        armoured.put(obj);
                    }
                }
            }

            editor.putString("BNCServerRequestQueue", armoured.toString()).apply();
        } catch (Exception ex) {
            ex.getMessage();
        }
    }

     /**
      * Adds the strong-match wait lock to every InstallRequest in the queue; unlockProcessWait
      * with the same value takes it off again.
      */
     void setStrongMatchWaitLock() {
        synchronized (queueLock) {
            for (ServerRequest i : queue) {
                if (i != null && i instanceof InstallRequest) {
                    i.addProcessWaitLock(ServerRequest.PROCESS_WAIT_LOCK.STRONG_MATCH_PENDING_WAIT_LOCK);
                }
            }
        }
    }

    public boolean remove(ServerRequest request) {
        synchronized (queueLock) {
            try {
                boolean result = queue.remove(request);
                // The saved copy is rewritten even when the request was not found and remove
                // returns false.
                persist();
                return result;
            } catch (UnsupportedOperationException ignored) {
            }
        }

        return false;
    }

    void insert(ServerRequest request, int index) {
        synchronized (queueLock) {
            try {
                // An index past the end is clamped so the request is appended: with 3 requests,
                // index 10 becomes 3. A negative index makes add throw, which is caught, so
                // nothing is inserted or saved.
                int idx = (queue.size() < index) ? queue.size() : index;
                queue.add(idx, request);

                persist();
            } catch (IndexOutOfBoundsException ignored) {
            }
        }
    }

    void clear() {
        synchronized (queueLock) {
            try {
                queue.clear();
                persist();
            } catch (UnsupportedOperationException ignored) {
            }
        }
    }

    ServerRequest peek() {
        ServerRequest request = null;
        synchronized (queueLock) {
            try {
                // On an empty queue this returns null instead of throwing, and the head stays in
                // the list.
                request = queue.get(0);
            } catch (IndexOutOfBoundsException | NoSuchElementException ignored) {
            }
        }
        return request;
    }

    void unlockProcessWait(ServerRequest.PROCESS_WAIT_LOCK waitLock) {
        synchronized (queueLock) {
            for (ServerRequest i : queue) {
                if (i != null) {
                    i.removeProcessWaitLock(waitLock);
                }
            }
        }
    }

    void enqueue(ServerRequest request) {
        synchronized (queueLock) {
            if (null != request) {
                queue.add(request);
                // Drops the entry at index 1 so the head keeps its place. With 24 queued, adding
                // one makes 25, then index 1 is removed, leaving 24 with the new request last. A
                // null request changes and saves nothing.
                if (getSize() >= 25) {
                    queue.remove(1);
                }

                persist();
            }
        }
    }

    public int getSize() {
        synchronized (queueLock) {
            return queue.size();
        }
    }

    /**
     * Returns the first InstallRequest still flagged awaitingStrongMatch, or null if none is.
     */
    InstallRequest getPendingStrongMatchRequest() {
        synchronized (queueLock) {
            for (ServerRequest request : queue) {
                if (request instanceof InstallRequest) {
                    InstallRequest strongMatch = (InstallRequest) request;
                    if (strongMatch.awaitingStrongMatch) {
                        return strongMatch;
                    }
                }
            }
        }

        return null;
    }

    ServerRequest peekAt(int index) {
        ServerRequest req = null;
        synchronized (queueLock) {
            try {
                // An index outside the list yields null instead of an exception.
                req = queue.get(index);
            } catch (IndexOutOfBoundsException | NoSuchElementException ignored) {
            }
        }

        return req;
    }
}
