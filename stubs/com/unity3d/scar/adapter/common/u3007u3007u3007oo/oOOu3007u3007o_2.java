/* Stand-in for Unity SCAR's ad type: it loads through a decorator and shows on an activity. */
package com.unity3d.scar.adapter.common.u3007u3007u3007oo;

import android.app.Activity;

public interface oOOu3007u3007o_2 {
    void oOO〇〇o(ou3007oou3007ou3007_2 adLoaderDecorator);

    void show(Activity activity);
}
