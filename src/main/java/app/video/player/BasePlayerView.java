/*
 * Holds one slot for each kind of player event and forwards events to whatever object was
 * registered there. Subclasses call the protected notify methods; each casts its listener to
 * PlayerHost and calls the matching callback, so a listener that is not a PlayerHost, or one that
 * throws, is silently ignored. Only the video size and error notifications report back, returning
 * whether a listener took the event.
 */
package app.video.player;

/**
 * 音视频基础播放器
 *
 */
public abstract class BasePlayerView implements PlayerListeners {
	private CompletionListener completionListener;
	private ProgressListener progressListener;
	private StartListener startListener;
	private PlayStateListener playStateListener;
	private TimeListener timeListener;
	private VideoSizeListener videoSizeListener;
	private ErrorListener errorListener;
	/**
	 * Shared with subclasses; this class itself never reads or changes it.
	 */
	protected boolean isPrepared = false;

	public BasePlayerView() {
	}

	/**
	 * Clears every listener slot so later notify calls do nothing; isPrepared is left as it was.
	 */
	public void reset() {
		completionListener = null;
		progressListener = null;
		startListener = null;
		playStateListener = null;
		timeListener = null;
		videoSizeListener = null;
		errorListener = null;
	}

	/**
	 * 播放完以后的事件
	 */
	public final void setCompletionListener(CompletionListener listener) {
		this.completionListener = listener;
	}

	/**
	 * 即将开始播放
	 */
	public final void setStartListener(StartListener listener) {
		this.startListener = listener;
	}

	/**
	 * 播放进度监听
	 */
	public final void setProgressListener(ProgressListener listener) {
		this.progressListener = listener;
	}

	/**
	 * the player state listener
	 */
	public final void setPlayStateListener(PlayStateListener listener) {
		this.playStateListener = listener;
	}

	/**
	 * the time listener
	 */
	public final void setTimeListener(TimeListener listener) {
		this.timeListener = listener;
	}

	/**
	 * the video size listener
	 */
	public final void setVideoSizeListener(VideoSizeListener listener) {
		this.videoSizeListener = listener;
	}

	/**
	 *
	 * @param listener the error listener
	 */
	public final void setErrorListener(ErrorListener listener) {
		errorListener = listener;
	}

	protected final void notifyCompletion() {
		// Any Throwable from the cast or the callback is swallowed so one listener cannot break
		// the player's own event flow.
		try {
			if(null != completionListener) {
				((PlayerHost) completionListener).onCompletion(this);
			}
		} catch (Throwable e) {
		}
	}

	protected final void notifyStart() {
		try {
			if(null != startListener) {
				((PlayerHost) startListener).onStart(this);
			}
		} catch (Throwable e) {
		}
	}

	/**
	 * percent is passed on as given; no range check happens here.
	 */
	protected final void notifyProgress(int percent) {
		try {
			if(null != progressListener) {
				((PlayerHost) progressListener).onProgress(this, percent);
			}
		} catch (Throwable e) {
		}
	}

	/**
	 * The four values go out in this order: current time, total time, buffered time, buffered
	 * percent.
	 */
	protected final void notifyTimeChanged(int currentTime, int totalTime,
			int bufferTime, int bufferPercent) {
		try {
			if(null != this.timeListener) {
				((PlayerHost) timeListener).onTimeChanged(this, currentTime, totalTime, bufferTime, bufferPercent);
			}
		} catch (Throwable e) {
		}
	}

	protected final void notifyPlayStateChanged() {
		try {
			if(null != playStateListener) {
				((PlayerHost) playStateListener).onPlayStateChanged(this);
			}
		} catch (Throwable e) {
		}
	}

	/**
	 * Returns true only when a listener exists and its callback finished without throwing, so the
	 * caller can fall back to its own handling otherwise.
	 */
	protected final boolean notifyVideoSize(int videoWidth, int videoHeight) {
		try {
			if(null != videoSizeListener) {
				((PlayerHost) videoSizeListener).onVideoSizeChanged(this, videoWidth, videoHeight);
				return true;
			}
		} catch (Throwable e) {
		}

		return false;
	}

	/**
	 * invoked when error fired.
	 * @param what error kind
	 * @param extra more error detail
	 */
	protected final boolean notifyError(int what, int extra) {
		// True only when a listener exists and handled the error without throwing.
		try {
			if(null != errorListener) {
				((PlayerHost) errorListener).onError(this, what, extra);
				return true;
			}
		} catch (Throwable e) {
		}

		return false;
	}



}
