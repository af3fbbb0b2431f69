/*
 * Declares an empty public class with no fields or methods.
 */
package com.garritec.etweget.ads;

public class EmptyStub {
    
}
