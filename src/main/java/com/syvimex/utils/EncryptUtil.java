package com.syvimex.utils;

import com.syvimex.engine.controller.EngineController;

import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Signing and encryption of request bodies: an MD5 signature, and AES under a key made from the
 * run config's sign key.
 */
public final class EncryptUtil {

	private EncryptUtil() {
	}

	/**
	 * The MD5 of the UTF-8 text as 32 lowercase hex digits.
	 */
	public static String encryptString(String text) {
		StringBuilder hex = new StringBuilder();
		for (byte b : md5(text)) {
			hex.append(String.format("%02x", b & 0xff));
		}
		return hex.toString();
	}

	/**
	 * The UTF-8 text encrypted with AES (ECB, PKCS5 padding) under the MD5 of the sign key.
	 */
	public static byte[] nativeAES(String text) {
		String signKey = EngineController.getInstance().signKey;
		try {
			Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
			cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(md5(signKey == null ? "" : signKey), "AES"));
			return cipher.doFinal(text.getBytes("UTF-8"));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	private static byte[] md5(String text) {
		try {
			return MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
