package framework.applicarionServer.bm.Seguridad;

import framework.request.bl.Utils.BaseException;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts passwords and tokens for storage: AES/ECB/PKCS5Padding under the framework's key, as
 * hexadecimal text. The same text always gives the same value, so stored values can be compared in
 * SQL, and DesEncriptarCadena gives the text back.
 */
public class EncriptarCadena {
	static final byte[] CLAVE = "framework.CLAVE1".getBytes(StandardCharsets.UTF_8);

	public static String getCadenaEncriptada(String aCadena) throws BaseException {
		if (aCadena == null)
			return null;
		byte[] cifrado = cifrar(Cipher.ENCRYPT_MODE, aCadena.getBytes(StandardCharsets.UTF_8), CLAVE);
		StringBuilder hex = new StringBuilder();
		// Two uppercase hex digits per byte: a 5-byte text pads to one 16-byte block, giving 32
		// characters.
		for (byte b : cifrado)
			hex.append(String.format("%02X", b));
		return hex.toString();
	}

	/**
	 * Package-private so that both decryption classes share this one cipher setup.
	 */
	static byte[] cifrar(int aModo, byte[] aDatos, byte[] aClave) throws BaseException {
		try {
			// Every failure, including a bad key length or bad padding on decrypt, becomes a
			// BaseException with the same message.
			Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
			cipher.init(aModo, new SecretKeySpec(aClave, "AES"));
			return cipher.doFinal(aDatos);
		} catch (Exception e) {
			throw new BaseException(e, "No se pudo procesar la cadena encriptada");
		}
	}
}
