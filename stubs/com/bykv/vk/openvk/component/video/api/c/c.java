/* Stand-in for the ByteDance SDK's video player type, named by the download core's player callbacks. */
package com.bykv.vk.openvk.component.video.api.c;

public interface c {
}
