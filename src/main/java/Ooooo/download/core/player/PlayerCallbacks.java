/*
 * Declares listener callbacks that receive the player argument together with a state change, an
 * error id and message, or readiness.
 */
package Ooooo.download.core.player;

import com.bykv.vk.openvk.component.video.api.c.c;

public interface PlayerCallbacks {

    interface PlayerListener {

        void onStateChanged(c player, int status);

        void onPlayerError(c player, int id, String message);

        void onPlayerReady(c player, int status);
    }
}
