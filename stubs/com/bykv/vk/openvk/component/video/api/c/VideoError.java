/* Stand-in for the ByteDance SDK's video error, named by the download core's listener. */
package com.bykv.vk.openvk.component.video.api.c;

public class VideoError {
}
