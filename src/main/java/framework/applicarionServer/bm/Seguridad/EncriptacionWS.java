package framework.applicarionServer.bm.Seguridad;

import framework.request.bl.Utils.BaseException;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;

/**
 * Decrypts what a web-service client sent: Base64 text of AES/ECB/PKCS5Padding over UTF-8,
 * under the key of the WS_KEY_ENCRYPT setting.
 */
public class EncriptacionWS {

	public static String decrypt(byte[] aDatos, String aKey) throws BaseException {
		byte[] cifrado;
		try {
			// The text is trimmed first so that surrounding whitespace or a trailing newline does
			// not break Base64 decoding.
			cifrado = Base64.getDecoder().decode(new String(aDatos, StandardCharsets.UTF_8).trim());
		} catch (IllegalArgumentException e) {
			throw new BaseException(e, "No se pudo procesar la cadena encriptada");
		}
		// The UTF-8 bytes of aKey are the AES key, so their length must be a valid AES key size or
		// cifrar throws.
		return new String(EncriptarCadena.cifrar(Cipher.DECRYPT_MODE, cifrado, aKey.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
	}
}
