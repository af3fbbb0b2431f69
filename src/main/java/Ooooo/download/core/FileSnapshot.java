/*
 * Pairs a file array with a count, both set once in the constructor and only read afterward; the
 * count is not checked against the array length.
 */
package Ooooo.download.core;

import java.io.File;

public class FileSnapshot {
    private File[] files;
    private int count;

    public FileSnapshot(File[] files, int count) {
        this.files = files;
        this.count = count;
    }

    public File[] getFiles() {
        return files;
    }

    public int getCount() {
        return count;
    }
}
