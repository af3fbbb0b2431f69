/*
 * Empty marker interface; it declares no methods for implementers.
 */
package Ooooo.download.core;

public interface CacheTag {

}
