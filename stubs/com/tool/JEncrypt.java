/*
 * Working replacement for JEncrypt of the maker's utility jar com.tool, which no registry serves:
 * the cipher the bundled book's bodies are encrypted with, AES/ECB/PKCS5Padding under keyStr.
 */
package com.tool;

import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class JEncrypt {
	public static String keyStr = "jaldezo-wuli-key";

	public byte[] DecryptData(byte[] data, byte[] key) {
		try {
			Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
			cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"));
			return cipher.doFinal(data);
		} catch (GeneralSecurityException e) {
			throw new IllegalArgumentException("body does not decrypt", e);
		}
	}
}
