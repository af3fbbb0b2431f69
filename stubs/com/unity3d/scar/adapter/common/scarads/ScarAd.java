/* Stand-in for Unity SCAR's ad type: it loads through a decorator and shows on an activity. */
package com.unity3d.scar.adapter.common.scarads;

import android.app.Activity;

public interface ScarAd {
    void loadAd(ScarLoadDecorator adLoaderDecorator);

    void show(Activity activity);
}
