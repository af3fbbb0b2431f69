package com.garritec.etweget;

import app.util.codec.StringDecoder;

final public class StringDecryptor {
    public static String decrypt(String value) {
        return StringDecoder.decode(value, "YOUR_STRING_KEY");
    }
}
