/*
 * JUnit 4 tests for the static EmbaralhaDesembaralha methods. They round-trip passwords of 4 to 8
 * characters and a 32-character key. They also check the exact messages raised for out-of-range
 * passwords and for null or short keys.
 */
package neus.security.embaralhaDesembaralha;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;

import neus.security.util.exception.ExcecaoNeusSecurity;

public class EmbaralhaDesembaralhaTest {

	private static final String MENSAGEM_TAMANHO = "A valor para embaralhamento deve conter entre 4 e 8 caracteres";
	private static final String MENSAGEM_CRIPTOGRAFIA = "Ocorreu um erro durante o processo de criptografia";

	@Test
	public void embaralhaEDesembaralhaSenhasDe4A8Caracteres() throws ExcecaoNeusSecurity {
		for (int tamanho = 4; tamanho <= 8; tamanho++) {
			String senha = "ABCDEFGH".substring(0, tamanho);
			String senhaEmbaralhada = EmbaralhaDesembaralha.embaralha(senha, 16);
			// The scrambled length is expected to equal the requested quantity, 16, for every
			// password length.
			assertEquals(16, senhaEmbaralhada.length());
			// The first character is expected to be the password length as a digit, e.g. "4" for
			// "ABCD".
			assertEquals(String.valueOf(tamanho), senhaEmbaralhada.substring(0, 1));
			assertEquals(senha, EmbaralhaDesembaralha.desembaralha(senhaEmbaralhada));
		}
	}

	@Test
	public void embaralhaEDesembaralhaKey() throws ExcecaoNeusSecurity {
		String key = "0123456789ABCDEFGHIJKLMNOPQRSTUV";
		String keyEmbaralhada = EmbaralhaDesembaralha.embaralhaKey(key);
		// A 32-character key is expected to scramble to 64 characters, twice its length.
		assertEquals(64, keyEmbaralhada.length());
		assertEquals(key, EmbaralhaDesembaralha.desembaralhaKey(keyEmbaralhada));
	}

	@Test
	public void embaralhaRecusaSenhaForaDe4A8Caracteres() {
		for (String senha : new String[] { null, "", "ABC", "ABCDEFGHI" }) {
			try {
				EmbaralhaDesembaralha.embaralha(senha, 16);
				fail("Aceitou a senha " + senha);
			} catch (ExcecaoNeusSecurity e) {
				assertEquals(MENSAGEM_TAMANHO, e.getMessage());
			}
		}
	}

	@Test
	public void keyCurtaOuNulaGeraExcecao() {
		// Both the null key and a 16-character key must fail with the generic cryptography
		// message, not the length message.
		for (String key : new String[] { null, "0123456789ABCDEF" }) {
			try {
				EmbaralhaDesembaralha.embaralhaKey(key);
				fail("embaralhaKey aceitou a key " + key);
			} catch (ExcecaoNeusSecurity e) {
				assertEquals(MENSAGEM_CRIPTOGRAFIA, e.getMessage());
			}
			try {
				EmbaralhaDesembaralha.desembaralhaKey(key);
				fail("desembaralhaKey aceitou a key " + key);
			} catch (ExcecaoNeusSecurity e) {
				assertEquals(MENSAGEM_CRIPTOGRAFIA, e.getMessage());
			}
		}
	}

	@Test
	public void desembaralhaSemDigitoDeTamanhoDevolveVazio() {
		// The leading '9' is outside the 4 to 8 range, so an empty string is expected instead of
		// an exception.
		assertEquals("", EmbaralhaDesembaralha.desembaralha("9ABCDEFGHIJKLMNO"));
	}
}
