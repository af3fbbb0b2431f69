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

class OOOOOOu3007 {
    private static final Object o〇oo〇o〇 = new Object();
    private static OOOOOOu3007 oOO〇〇o;
    private SharedPreferences Ooooo;
    private SharedPreferences.Editor 〇〇oo〇o〇;

    private final List<ServerRequest> 〇;

    @SuppressLint("CommitPrefEdits")
    private OOOOOOu3007(Context context) {
        Ooooo = context.getSharedPreferences("BNC_Server_Request_Queue", Context.MODE_PRIVATE);
        〇〇oo〇o〇 = Ooooo.edit();

        String savedQueue = Ooooo.getString("BNCServerRequestQueue", null);
        List<ServerRequest> items = Collections.synchronizedList(new LinkedList<ServerRequest>());

        synchronized (o〇oo〇o〇) {
            if (null != savedQueue) {
                try {
                    JSONArray armoured = new JSONArray(savedQueue);
                    int len = Math.min(armoured.length(), 25);
                    for (int i = 0; i < len; i++) {
                        JSONObject obj = armoured.getJSONObject(i);
                        ServerRequest req = ServerRequest.〇(obj, context);
                        if (null != req) {
                            items.add(req);
                        }
                    }
                } catch (JSONException ignored) {
                }
            }
        }

        〇 = items;
    }

    public static OOOOOOu3007 Ooooo(Context context) {
        if (null == oOO〇〇o) {
            synchronized (OOOOOOu3007.class) {
                if (null == oOO〇〇o) {
                    oOO〇〇o = new OOOOOOu3007(context);
                }
            }
        }

        return oOO〇〇o;
    }

    // Writes the persistable requests of the queue to the shared preferences.
    private void oO〇OOOOO() {
        try {
            JSONArray armoured = new JSONArray();
            synchronized (o〇oo〇o〇) {
                for (ServerRequest req : 〇) {
                    if (!req.oOO〇〇O()) {
                        continue;
                    }
                    JSONObject obj = req.OoOO〇o();
                    if (null != obj) {
                        armoured.put(obj);
                    }
                }
            }

            〇〇oo〇o〇.putString("BNCServerRequestQueue", armoured.toString()).apply();
        } catch (Exception ex) {
            ex.getMessage();
        }
    }

     void OOoO〇() {
        synchronized (o〇oo〇o〇) {
            for (ServerRequest i : 〇) {
                if (i != null && i instanceof OoOOu3007o) {
                    i.oOO〇〇o(ServerRequest.PROCESS_WAIT_LOCK.STRONG_MATCH_PENDING_WAIT_LOCK);
                }
            }
        }
    }

    public boolean OooOOoo(ServerRequest request) {
        synchronized (o〇oo〇o〇) {
            try {
                boolean result = 〇.remove(request);
                oO〇OOOOO();
                return result;
            } catch (UnsupportedOperationException ignored) {
            }
        }

        return false;
    }

    void Oo〇〇o〇o(ServerRequest request, int index) {
        synchronized (o〇oo〇o〇) {
            try {
                int idx = (〇.size() < index) ? 〇.size() : index;
                〇.add(idx, request);

                oO〇OOOOO();
            } catch (IndexOutOfBoundsException ignored) {
            }
        }
    }

    void oOO〇〇o() {
        synchronized (o〇oo〇o〇) {
            try {
                〇.clear();
                oO〇OOOOO();
            } catch (UnsupportedOperationException ignored) {
            }
        }
    }

    ServerRequest oOo〇O〇oo() {
        ServerRequest request = null;
        synchronized (o〇oo〇o〇) {
            try {
                request = 〇.get(0);
            } catch (IndexOutOfBoundsException | NoSuchElementException ignored) {
            }
        }
        return request;
    }

    void oO〇O〇Oo(ServerRequest.PROCESS_WAIT_LOCK waitLock) {
        synchronized (o〇oo〇o〇) {
            for (ServerRequest i : 〇) {
                if (i != null) {
                    i.ooOOO〇O(waitLock);
                }
            }
        }
    }

    void o〇oo〇o〇(ServerRequest request) {
        synchronized (o〇oo〇o〇) {
            if (null != request) {
                〇.add(request);
                if (〇() >= 25) {
                    〇.remove(1);
                }

                oO〇OOOOO();
            }
        }
    }

    public int 〇() {
        synchronized (o〇oo〇o〇) {
            return 〇.size();
        }
    }

    OoOOu3007o 〇〇oo〇o〇() {
        synchronized (o〇oo〇o〇) {
            for (ServerRequest request : 〇) {
                if (request instanceof OoOOu3007o) {
                    OoOOu3007o strongMatch = (OoOOu3007o) request;
                    if (strongMatch.OOoO〇) {
                        return strongMatch;
                    }
                }
            }
        }

        return null;
    }

    ServerRequest 〇〇〇oo(int index) {
        ServerRequest req = null;
        synchronized (o〇oo〇o〇) {
            try {
                req = 〇.get(index);
            } catch (IndexOutOfBoundsException | NoSuchElementException ignored) {
            }
        }

        return req;
    }
}
