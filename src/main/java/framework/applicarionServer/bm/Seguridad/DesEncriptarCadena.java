/*
 * Turns the hexadecimal text that EncriptarCadena produces back into the original string, parsing
 * each pair of hex digits into one byte and decrypting the bytes with that class's key.
 */
package framework.applicarionServer.bm.Seguridad;

import framework.request.bl.Utils.BaseException;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;

/**
 * Gives back the text that EncriptarCadena encrypted.
 */
public class DesEncriptarCadena {

	public static String getCadenaDesencriptada(String aCadena) throws BaseException {
		if (aCadena == null)
			return null;
		// Two hex digits per byte, so "A1F0" gives two bytes; an odd trailing digit is ignored by
		// the floor division.
		byte[] cifrado = new byte[aCadena.length() / 2];
		try {
			for (int i = 0; i < cifrado.length; i++)
				cifrado[i] = (byte) Integer.parseInt(aCadena.substring(2 * i, 2 * i + 2), 16);
		} catch (NumberFormatException e) {
			throw new BaseException(e, "No se pudo procesar la cadena encriptada");
		}
		return new String(EncriptarCadena.cifrar(Cipher.DECRYPT_MODE, cifrado, EncriptarCadena.CLAVE), StandardCharsets.UTF_8);
	}
}
