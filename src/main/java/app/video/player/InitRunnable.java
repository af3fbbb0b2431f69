/*
 * Creates the owner's VideoPlayer the first time it runs and registers the owner for all seven
 * event kinds. Later runs see a non-null playerView and do nothing, so listeners are attached only
 * once.
 */
package app.video.player;

/**
 * 首次运行时创建播放器并注册各个回调
 */
class InitRunnable implements Runnable {
    final PlayerHost owner;
    InitRunnable(PlayerHost objKViewBase) {
        this.owner = objKViewBase;
    }
    @Override
    public void run() {
        if(owner.playerView == null) {
            owner.playerView = new VideoPlayer();
            ((BasePlayerView) owner.playerView).setCompletionListener(owner);
            ((BasePlayerView) owner.playerView).setStartListener(owner);
            ((BasePlayerView) owner.playerView).setVideoSizeListener(owner);
            ((BasePlayerView) owner.playerView).setProgressListener(owner);
            ((BasePlayerView) owner.playerView).setPlayStateListener(owner);
            ((BasePlayerView) owner.playerView).setErrorListener(owner);
            ((BasePlayerView) owner.playerView).setTimeListener(owner);
            try{
                ((VideoPlayer) owner.playerView).setPrepared(false);
            }catch (Throwable e) {
            }
            // Set only after every listener is attached, so true means the player is fully wired.
            owner.initialized = true;
        }
    }
}
