/*
 * Abstract listener that supplies an empty onPlayerReady, so subclasses implement only the other
 * two callbacks.
 */
package Ooooo.download.core.player;

import com.bykv.vk.openvk.component.video.api.c.c;

public abstract class PlayerListenerAdapter implements PlayerCallbacks.PlayerListener {

    @Override
    public void onPlayerReady(c player, int status) {

    }
}
