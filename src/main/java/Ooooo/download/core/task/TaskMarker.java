/*
 * Empty marker interface; it declares no methods for implementers.
 */
package Ooooo.download.core.task;

public interface TaskMarker {

}
