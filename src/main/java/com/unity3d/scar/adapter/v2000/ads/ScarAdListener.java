/*
 * Base for the per-format listeners. It supplies the full-screen callback that relays open, close
 * and show-failure events to the given handler, and subclasses attach that callback to each ad
 * once it has loaded.
 */
package com.unity3d.scar.adapter.v2000.ads;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.unity3d.services.ads.gmascar.handlers.ScarAdHandlerBase;

public class ScarAdListener {

  /** Tells the handler that the ad opened, closed or failed to show. */
  protected static FullScreenContentCallback fullScreenContentCallback(final ScarAdHandlerBase handler) {
    return new FullScreenContentCallback() {
      @Override
      public void onAdShowedFullScreenContent() {
        handler.onAdOpened();
      }

      @Override
      public void onAdDismissedFullScreenContent() {
        handler.onAdClosed();
      }

      @Override
      public void onAdFailedToShowFullScreenContent(String error) {
        // The error string goes to the handler unchanged.
        handler.onAdFailedToShow(error);
      }
    };
  }
}
