package com.garritec.etweget;

public class SharedInstance {
    private static SharedInstance instance;

    public static SharedInstance getInstance() {
        synchronized (SharedInstance.class) {
            if (instance == null) {
                synchronized (SharedInstance.class) {
                    instance = new SharedInstance();
                }
            }
            return instance;
        }
    }
}
