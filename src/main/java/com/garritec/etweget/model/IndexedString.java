/*
 * Holds no state; its constructor accepts an index and a content string and discards both.
 */
package com.garritec.etweget.model;

public class IndexedString {

    public IndexedString(int index, String content) {
    }
}
