/*
 * Checks two string ciphers. EncriptarCadena and DesEncriptarCadena turn a value into the same
 * stored form each time and back. EncriptacionWS.decrypt reads Base64 text that a client built
 * with AES/ECB/PKCS5Padding and a shared 16-byte key.
 */
package framework.applicarionServer.bm.Seguridad;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import framework.request.bl.Utils.BaseException;

import org.junit.jupiter.api.Test;

public class EncriptacionTest {

	@Test
	public void storedValueIsDeterministicReversibleAndHasNoSeparator() throws Exception {
		String enc = EncriptarCadena.getCadenaEncriptada("contraseña:1");
		assertEquals(enc, EncriptarCadena.getCadenaEncriptada("contraseña:1"));
		assertNotEquals("contraseña:1", enc);
		// The input contains a colon; the stored form must not, and must differ from the input.
		assertFalse(enc.contains(":"));
		assertEquals("contraseña:1", DesEncriptarCadena.getCadenaDesencriptada(enc));
		assertNull(EncriptarCadena.getCadenaEncriptada(null));
		assertNull(DesEncriptarCadena.getCadenaDesencriptada(null));
		// Text that is not a stored value raises BaseException, while null passes through as null.
		assertThrows(BaseException.class, () -> DesEncriptarCadena.getCadenaDesencriptada("XYZ1"));
	}

	@Test
	public void decryptsWhatAWebServiceClientEncrypted() throws Exception {
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec("WS_KEY_PLACEHOLD".getBytes(StandardCharsets.UTF_8), "AES"));
		String enviado = Base64.getEncoder().encodeToString(cipher.doFinal("USUARIO_BD".getBytes(StandardCharsets.UTF_8)));
		assertEquals("USUARIO_BD", EncriptacionWS.decrypt(enviado.getBytes(), "WS_KEY_PLACEHOLD"));
		// Another 16-byte key must make decryption fail with BaseException.
		assertThrows(BaseException.class, () -> EncriptacionWS.decrypt(enviado.getBytes(), "OTRA_CLAVE_16_BY"));
	}
}
