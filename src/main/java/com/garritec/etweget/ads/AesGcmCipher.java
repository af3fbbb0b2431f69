/*
 * Encrypts and decrypts byte arrays in GCM mode with a reused per-thread Cipher and 128-bit
 * authentication tags. encrypt and decrypt each take the thread's Cipher from getCipher, build a
 * key spec and GCM parameters, initialise the Cipher again and run doFinal, wrapping any failure
 * in a RuntimeException. encrypt puts the IV length and the IV in front of its output, while
 * decrypt takes the bare ciphertext and the IV as separate arguments. A caller decrypting
 * encrypt's output must therefore first split off the leading 1 + IV-length bytes. hexToBytes is a
 * standalone helper for turning hex text into bytes.
 */
package com.garritec.etweget.ads;

import com.garritec.etweget.StringDecryptor;

import java.nio.ByteBuffer;
import java.security.Key;
import java.security.Provider;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

 public class AesGcmCipher {
        private static final String TRANSFORMATION = StringDecryptor.decrypt("");
        private static final int IV_LENGTH = 12;
        /**
         * Tag length passed to every GCMParameterSpec. At 128 bits, each ciphertext is 16 bytes
         * longer than its plaintext.
         */
        private static final int GCM_TAG_BITS = 128;


        private final SecureRandom random;
        /**
         * When this is null, getCipher falls back to the platform's default provider lookup.
         */
        private final Provider provider;

        public AesGcmCipher() {
            this(new SecureRandom(), null);
        }

        public AesGcmCipher(SecureRandom random) {
            this(random, null);
        }

        public AesGcmCipher(SecureRandom random, Provider provider) {
            this.random = random;
            this.provider = provider;

        }
        /**
         * A Cipher instance holds state and is not thread-safe, so each thread creates and then
         * reuses its own instance. Every use calls init again before doFinal.
         */
        private ThreadLocal<Cipher> cipherHolder = new ThreadLocal<>();

        /**
         * Creates the Cipher on a thread's first call only. If creation fails, nothing is cached,
         * an IllegalStateException is thrown, and the next call tries again.
         */
        private Cipher getCipher() {
            Cipher cipher = cipherHolder.get();
            if (cipher == null) {
                try {
                    if (provider != null) {
                        cipher = Cipher.getInstance(TRANSFORMATION, provider);
                    } else {
                        cipher = Cipher.getInstance(TRANSFORMATION);
                    }
                } catch (Exception e) {
                    throw new IllegalStateException(StringDecryptor.decrypt(""), e);
                }
                cipherHolder.set(cipher);
            }
            return cipherHolder.get();
        }

        /**
         * Each pair of characters becomes one byte, high nibble first: "0aff" gives {0x0a, (byte)
         * 0xff}. An odd-length string throws StringIndexOutOfBoundsException when the loop reads
         * the missing second character of the last pair.
         */
        public static byte[] hexToBytes(String hex) {
            int len = hex.length();
            byte[] result = new byte[len / 2];
            for (int i = 0; i < len; i += 2) {
                result[i / 2] = (byte) ((Character.digit(hex.charAt(i), 16) << 4)
                        + Character.digit(hex.charAt(i + 1), 16));
            }
            return result;
        }

        /**
         * Returns 32 for every version, which is 256 bits expressed in bytes.
         */
        public int getKeyLength(int version) {
            return 32;
        }


        public byte[] decrypt(byte[] ciphertext, byte[] secretKey, byte[] iv) {
            try {

                Cipher cipher = getCipher();
                Key keySpec = new SecretKeySpec(secretKey, StringDecryptor.decrypt(""));
                GCMParameterSpec gcmSpec = new GCMParameterSpec(GCM_TAG_BITS, iv);

                cipher.init(Cipher.DECRYPT_MODE, keySpec, gcmSpec);

                // doFinal checks the tag during decryption, so a wrong key, IV or altered
                // ciphertext fails here and is rethrown as RuntimeException.
                return cipher.doFinal(ciphertext);
            } catch (Exception e) {
                throw new RuntimeException(StringDecryptor.decrypt(""), e);
            }

        }


        public byte[] encrypt(byte[] plaintext, byte[] secretKey, byte[] iv) {
            // Keys shorter than 16 bytes are rejected before any Cipher is fetched.
            if (secretKey.length < 16) {
                throw new IllegalArgumentException(StringDecryptor.decrypt(""));
            }
            try {
                Cipher cipher = getCipher();
                Key keySpec = new SecretKeySpec(secretKey, StringDecryptor.decrypt(""));
                GCMParameterSpec gcmSpec = new GCMParameterSpec(GCM_TAG_BITS, iv);
                cipher.init(Cipher.ENCRYPT_MODE, keySpec, gcmSpec);
                byte[] ciphertext = cipher.doFinal(plaintext);

                // Layout: IV length byte, IV, ciphertext with tag
                ByteBuffer byteBuffer = ByteBuffer.allocate(iv.length + 1 + ciphertext.length);
                // Example: a 12-byte IV and a 20-byte plaintext give 36 bytes of ciphertext with
                // tag, so 1 + 12 + 36 = 49 bytes in total. The length byte is signed, so an IV
                // longer than 127 bytes would be stored as a negative value.
                byteBuffer.put((byte) iv.length);
                byteBuffer.put(iv);
                byteBuffer.put(ciphertext);
                return byteBuffer.array();
            } catch (Exception e) {
                throw new RuntimeException(StringDecryptor.decrypt(""), e);
            }

        }
    }
