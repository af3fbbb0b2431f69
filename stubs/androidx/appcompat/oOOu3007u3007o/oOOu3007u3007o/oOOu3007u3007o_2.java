/* Stand-in for the shipped helper that turns a string map into a JSONObject (null gives an empty object). */
package androidx.appcompat.oOOu3007u3007o.oOOu3007u3007o;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class oOOu3007u3007o_2 {
    public static JSONObject o〇oo〇o〇(Map<String, String> map) throws JSONException {
        JSONObject json = new JSONObject();
        if (map != null) {
            for (Map.Entry<String, String> entry : map.entrySet()) {
                json.put(entry.getKey(), entry.getValue());
            }
        }
        return json;
    }
}
