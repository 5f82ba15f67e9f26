/*
 * Hides a short password or a 32-character key inside a longer string of random letters and
 * digits, and recovers it again. embaralha and embaralhaKey fill output positions from 0 upward.
 * Each source character goes to the position given by a matching CaractereDesembaralharEnum
 * constant, and every other position is filled from a fixed alphabet. desembaralha and
 * desembaralhaKey read the same constants back in POSICAO order, so both sides agree only while
 * they share the enum values; changing a constant breaks strings already produced. Password
 * strings also carry their length as a leading digit, which desembaralha uses to pick the set of
 * positions, while keys have a fixed length and no marker.
 */
package neus.security.embaralhaDesembaralha;

import neus.security.util.enuns.CaractereDesembaralharEnum;
import neus.security.util.exception.ExcecaoNeusSecurity;

/**
 * Holds no state; every method is static and works only from its arguments, so calls need no
 * particular order.
 */
public class EmbaralhaDesembaralha {

	/**
	 * Returns a string of exactly qntCaracEmbaralhado characters, because every loop pass appends
	 * one character. qntCaracEmbaralhado must be larger than every enum position for the
	 * password's length; otherwise those password characters are never written and desembaralha
	 * later indexes past the end. A value of zero or less passes the length check and yields the
	 * empty string without error.
	 */
	public static String embaralha(String senha, int qntCaracEmbaralhado) throws ExcecaoNeusSecurity {
		// Filler alphabet of upper-case letters and digits; embaralhaKey builds the same array for
		// its own filler.
		String caracteres[] = new String[] { "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "Y", "X", "Z",
				"0", "1", "2", "3", "4", "5", "6", "7", "8", "9" };

		// Also serves as the marker test below: until the first append this variable still refers
		// to this empty literal.
		String senhaEmbaralhada = "";

		int rand = 0;

		// Only passwords of 4 to 8 characters are accepted; null, empty and out-of-range lengths
		// all reach the exception in the else branch. The emptiness test is already covered by the
		// minimum length of 4.
		if (senha != null && !senha.equals("") && (senha.length() >= 4 && senha.length() <= 8)) {

			// i is the output position being filled; on each pass it either receives a password
			// character or filler.
			for (int i = 0; i < qntCaracEmbaralhado; i++) {

				// Math.random() returns a value in [0, 1), so the cast gives an index from 0 to
				// 34; a new value is drawn on every pass even when it goes unused.
				rand = (int) (Math.random() * 35);

				// Each password length has its own set of enum positions, so the same characters
				// land in different places for different lengths.
				if (senha.length() == 4) {

					// This branch tests positions 3, 1, 4, 2 in that order. With distinct position
					// values each i matches at most one test, so the order matters only if two
					// constants share a value; in that case the first listed wins.
					if (i == CaractereDesembaralharEnum.CHARACTER_EMBARALHAMENTO_SENHA_4_DIGITOS_POSICAO_3.getLabel()) {
						// Enum POSICAO_n receives the password character at index n - 1, here
						// index 2 for POSICAO_3.
						senhaEmbaralhada += senha.charAt(2);
					} else if (i == CaractereDesembaralharEnum.CHARACTER_EMBARALHAMENTO_SENHA_4_DIGITOS_POSICAO_1.getLabel()) {
						senhaEmbaralhada += senha.charAt(0);
					} else if (i == CaractereDesembaralharEnum.CHARACTER_EMBARALHAMENTO_SENHA_4_DIGITOS_POSICAO_4.getLabel()) {
						senhaEmbaralhada += senha.charAt(3);
					} else if (i == CaractereDesembaralharEnum.CHARACTER_EMBARALHAMENTO_SENHA_4_DIGITOS_POSICAO_2.getLabel()) {
						senhaEmbaralhada += senha.charAt(1);
					} else {
						// True only before anything has been appended, which in practice means
						// position 0 when 0 is not a mapped position. If position 0 were mapped,
						// the string would start with a password character and the length digit
						// would never be written.
						if (senhaEmbaralhada == "") {
							// Writes the length digit that desembaralha checks with startsWith.
							// For example, a 4-character password with qntCaracEmbaralhado 10
							// gives a 10-character string: a leading "4", the four password
							// characters at their mapped positions, and five random fillers.
							senhaEmbaralhada += "4";
						} else {
							// Every later unmapped position gets a random alphabet entry.
							senhaEmbaralhada += caracteres[rand];
						}
					}

				} else if (senha.length() == 5) {

					// Same scheme for five characters, tested in POSICAO order; the marker written
					// below is "5".
					if (i == CaractereDesembaralharEnum.CHARACTER_EMBARALHAMENTO_SENHA_5_DIGITOS_POSICAO_1.getLabel()) {
						senhaEmbaralhada += senha.charAt(0);
					} else if (i == CaractereDesembaralharEnum.CHARACTER_EMBARALHAMENTO_SENHA_5_DIGITOS_POSICAO_2.getLabel()) {
						senhaEmbaralhada += senha.charAt(1);
					} else if (i == CaractereDesembaralharEnum.CHARACTER_EMBARALHAMENTO_SENHA_5_DIGITOS_POSICAO_3.getLabel()) {
						senhaEmbaralhada += senha.charAt(2);
					} else if (i == CaractereDesembaralharEnum.CHARACTER_EMBARALHAMENTO_SENHA_5_DIGITOS_POSICAO_4.getLabel()) {
						senhaEmbaralhada += senha.charAt(3);
					} else if (i == CaractereDesembaralharEnum.CHARACTER_EMBARALHAMENTO_SENHA_5_DIGITOS_POSICAO_5.getLabel()) {
						senhaEmbaralhada += senha.charAt(4);
					} else {
						if (senhaEmbaralhada == "") {
							// Same marker rule as the 4-character branch, with the digit matching
							// this length.
							senhaEmbaralhada += "5";
						} else {
							senhaEmbaralhada += caracteres[rand];
						}
					}

				} else if (senha.length() == 6) {

					// Six-character variant; its positions must be read back by the "6" branch of
					// desembaralha.
					if (i == CaractereDesembaralharEnum.CHARACTER_EMBARALHAMENTO_SENHA_6_DIGITOS_POSICAO_1.getLabel()) {
						senhaEmbaralhada += senha.charAt(0);
					} else if (i == CaractereDesembaralharEnum.CHARACTER_EMBARALHAMENTO_SENHA_6_DIGITOS_POSICAO_2.getLabel()) {
						senhaEmbaralhada += senha.charAt(1);
					} else if (i == CaractereDesembaralharEnum.CHARACTER_EMBARALHAMENTO_SENHA_6_DIGITOS_POSICAO_3.getLabel()) {
						senhaEmbaralhada += senha.charAt(2);
					} else if (i == CaractereDesembaralharEnum.CHARACTER_EMBARALHAMENTO_SENHA_6_DIGITOS_POSICAO_4.getLabel()) {
						senhaEmbaralhada += senha.charAt(3);
					} else if (i == CaractereDesembaralharEnum.CHARACTER_EMBARALHAMENTO_SENHA_6_DIGITOS_POSICAO_5.getLabel()) {
						senhaEmbaralhada += senha.charAt(4);
					} else if (i == CaractereDesembaralharEnum.CHARACTER_EMBARALHAMENTO_SENHA_6_DIGITOS_POSICAO_6.getLabel()) {
						senhaEmbaralhada += senha.charAt(5);
					} else {
						if (senhaEmbaralhada == "") {
							senhaEmbaralhada += "6";
						} else {
							senhaEmbaralhada += caracteres[rand];
						}
					}

				} else if (senha.length() == 7) {

					// Seven-character variant, marked with "7".
					if (i == CaractereDesembaralharEnum.CHARACTER_EMBARALHAMENTO_SENHA_7_DIGITOS_POSICAO_1.getLabel()) {
						senhaEmbaralhada += senha.charAt(0);
					} else if (i == CaractereDesembaralharEnum.CHARACTER_EMBARALHAMENTO_SENHA_7_DIGITOS_POSICAO_2.getLabel()) {
						senhaEmbaralhada += senha.charAt(1);
					} else if (i == CaractereDesembaralharEnum.CHARACTER_EMBARALHAMENTO_SENHA_7_DIGITOS_POSICAO_3.getLabel()) {
						senhaEmbaralhada += senha.charAt(2);
					} else if (i == CaractereDesembaralharEnum.CHARACTER_EMBARALHAMENTO_SENHA_7_DIGITOS_POSICAO_4.getLabel()) {
						senhaEmbaralhada += senha.charAt(3);
					} else if (i == CaractereDesembaralharEnum.CHARACTER_EMBARALHAMENTO_SENHA_7_DIGITOS_POSICAO_5.getLabel()) {
						senhaEmbaralhada += senha.charAt(4);
					} else if (i == CaractereDesembaralharEnum.CHARACTER_EMBARALHAMENTO_SENHA_7_DIGITOS_POSICAO_6.getLabel()) {
						senhaEmbaralhada += senha.charAt(5);
					} else if (i == CaractereDesembaralharEnum.CHARACTER_EMBARALHAMENTO_SENHA_7_DIGITOS_POSICAO_7.getLabel()) {
						senhaEmbaralhada += senha.charAt(6);
					} else {
						if (senhaEmbaralhada == "") {
							senhaEmbaralhada += "7";
						} else {
							senhaEmbaralhada += caracteres[rand];
						}
					}

				} else if (senha.length() == 8) {

					// Eight-character variant, marked with "8"; this is the longest accepted
					// password.
					if (i == CaractereDesembaralharEnum.CHARACTER_EMBARALHAMENTO_SENHA_8_DIGITOS_POSICAO_1.getLabel()) {
						senhaEmbaralhada += senha.charAt(0);
					} else if (i == CaractereDesembaralharEnum.CHARACTER_EMBARALHAMENTO_SENHA_8_DIGITOS_POSICAO_2.getLabel()) {
						senhaEmbaralhada += senha.charAt(1);
					} else if (i == CaractereDesembaralharEnum.CHARACTER_EMBARALHAMENTO_SENHA_8_DIGITOS_POSICAO_3.getLabel()) {
						senhaEmbaralhada += senha.charAt(2);
					} else if (i == CaractereDesembaralharEnum.CHARACTER_EMBARALHAMENTO_SENHA_8_DIGITOS_POSICAO_4.getLabel()) {
						senhaEmbaralhada += senha.charAt(3);
					} else if (i == CaractereDesembaralharEnum.CHARACTER_EMBARALHAMENTO_SENHA_8_DIGITOS_POSICAO_5.getLabel()) {
						senhaEmbaralhada += senha.charAt(4);
					} else if (i == CaractereDesembaralharEnum.CHARACTER_EMBARALHAMENTO_SENHA_8_DIGITOS_POSICAO_6.getLabel()) {
						senhaEmbaralhada += senha.charAt(5);
					} else if (i == CaractereDesembaralharEnum.CHARACTER_EMBARALHAMENTO_SENHA_8_DIGITOS_POSICAO_7.getLabel()) {
						senhaEmbaralhada += senha.charAt(6);
					} else if (i == CaractereDesembaralharEnum.CHARACTER_EMBARALHAMENTO_SENHA_8_DIGITOS_POSICAO_8.getLabel()) {
						senhaEmbaralhada += senha.charAt(7);
					} else {
						if (senhaEmbaralhada == "") {
							senhaEmbaralhada += "8";
						} else {
							senhaEmbaralhada += caracteres[rand];
						}
					}

				}
			}
		} else {
			// Raised for null, empty, or any length outside 4 to 8; qntCaracEmbaralhado itself is
			// never checked.
			throw new ExcecaoNeusSecurity("A valor para embaralhamento deve conter entre 4 e 8 caracteres");
		}
		return senhaEmbaralhada;
	}

	/**
	 * Reverses embaralha by using the leading length digit to choose which enum positions to read.
	 * It reads them in POSICAO_1..N order, so the characters come back in their original order. A
	 * first character other than 4 to 8 returns the empty string instead of throwing. A null
	 * argument, or a string shorter than the highest mapped position, raises a runtime exception
	 * from startsWith or charAt, and this method does not wrap it, unlike desembaralhaKey.
	 */
	public static String desembaralha(String senhaEmbaralhada) {
		String senhaDesembaralhada = "";

		if (senhaEmbaralhada.startsWith("4")) {
			// Starting the expression with a String makes every + a string concatenation; without
			// it the first two chars would be added as numbers. For example, "" + 'a' + 'b' is
			// "ab", while 'a' + 'b' on its own is the int 195.
			senhaDesembaralhada = senhaDesembaralhada + senhaEmbaralhada.charAt(CaractereDesembaralharEnum.CHARACTER_EMBARALHAMENTO_SENHA_4_DIGITOS_POSICAO_1.getLabel())
					+ senhaEmbaralhada.charAt(CaractereDesembaralharEnum.CHARACTER_EMBARALHAMENTO_SENHA_4_DIGITOS_POSICAO_2.getLabel())
					+ senhaEmbaralhada.charAt(CaractereDesembaralharEnum.CHARACTER_EMBARALHAMENTO_SENHA_4_DIGITOS_POSICAO_3.getLabel())
					+ senhaEmbaralhada.charAt(CaractereDesembaralharEnum.CHARACTER_EMBARALHAMENTO_SENHA_4_DIGITOS_POSICAO_4.getLabel());
		} else if (senhaEmbaralhada.startsWith("5")) {
			// Same pattern for five characters; each constant here must equal the one embaralha
			// used for the same password index.
			senhaDesembaralhada = senhaDesembaralhada + senhaEmbaralhada.charAt(CaractereDesembaralharEnum.CHARACTER_EMBARALHAMENTO_SENHA_5_DIGITOS_POSICAO_1.getLabel())
					+ senhaEmbaralhada.charAt(CaractereDesembaralharEnum.CHARACTER_EMBARALHAMENTO_SENHA_5_DIGITOS_POSICAO_2.getLabel())
					+ senhaEmbaralhada.charAt(CaractereDesembaralharEnum.CHARACTER_EMBARALHAMENTO_SENHA_5_DIGITOS_POSICAO_3.getLabel())
					+ senhaEmbaralhada.charAt(CaractereDesembaralharEnum.CHARACTER_EMBARALHAMENTO_SENHA_5_DIGITOS_POSICAO_4.getLabel())
					+ senhaEmbaralhada.charAt(CaractereDesembaralharEnum.CHARACTER_EMBARALHAMENTO_SENHA_5_DIGITOS_POSICAO_5.getLabel());
		} else if (senhaEmbaralhada.startsWith("6")) {
			// Six-character read-back; the filler characters between positions are simply skipped.
			senhaDesembaralhada = senhaDesembaralhada + senhaEmbaralhada.charAt(CaractereDesembaralharEnum.CHARACTER_EMBARALHAMENTO_SENHA_6_DIGITOS_POSICAO_1.getLabel())
					+ senhaEmbaralhada.charAt(CaractereDesembaralharEnum.CHARACTER_EMBARALHAMENTO_SENHA_6_DIGITOS_POSICAO_2.getLabel())
					+ senhaEmbaralhada.charAt(CaractereDesembaralharEnum.CHARACTER_EMBARALHAMENTO_SENHA_6_DIGITOS_POSICAO_3.getLabel())
					+ senhaEmbaralhada.charAt(CaractereDesembaralharEnum.CHARACTER_EMBARALHAMENTO_SENHA_6_DIGITOS_POSICAO_4.getLabel())
					+ senhaEmbaralhada.charAt(CaractereDesembaralharEnum.CHARACTER_EMBARALHAMENTO_SENHA_6_DIGITOS_POSICAO_5.getLabel())
					+ senhaEmbaralhada.charAt(CaractereDesembaralharEnum.CHARACTER_EMBARALHAMENTO_SENHA_6_DIGITOS_POSICAO_6.getLabel());
		} else if (senhaEmbaralhada.startsWith("7")) {
			// Seven-character read-back in POSICAO order.
			senhaDesembaralhada = senhaDesembaralhada + senhaEmbaralhada.charAt(CaractereDesembaralharEnum.CHARACTER_EMBARALHAMENTO_SENHA_7_DIGITOS_POSICAO_1.getLabel())
					+ senhaEmbaralhada.charAt(CaractereDesembaralharEnum.CHARACTER_EMBARALHAMENTO_SENHA_7_DIGITOS_POSICAO_2.getLabel())
					+ senhaEmbaralhada.charAt(CaractereDesembaralharEnum.CHARACTER_EMBARALHAMENTO_SENHA_7_DIGITOS_POSICAO_3.getLabel())
					+ senhaEmbaralhada.charAt(CaractereDesembaralharEnum.CHARACTER_EMBARALHAMENTO_SENHA_7_DIGITOS_POSICAO_4.getLabel())
					+ senhaEmbaralhada.charAt(CaractereDesembaralharEnum.CHARACTER_EMBARALHAMENTO_SENHA_7_DIGITOS_POSICAO_5.getLabel())
					+ senhaEmbaralhada.charAt(CaractereDesembaralharEnum.CHARACTER_EMBARALHAMENTO_SENHA_7_DIGITOS_POSICAO_6.getLabel())
					+ senhaEmbaralhada.charAt(CaractereDesembaralharEnum.CHARACTER_EMBARALHAMENTO_SENHA_7_DIGITOS_POSICAO_7.getLabel());
		} else if (senhaEmbaralhada.startsWith("8")) {
			// Eight-character read-back; the input must be longer than the largest of these eight
			// positions.
			senhaDesembaralhada = senhaDesembaralhada + senhaEmbaralhada.charAt(CaractereDesembaralharEnum.CHARACTER_EMBARALHAMENTO_SENHA_8_DIGITOS_POSICAO_1.getLabel())
					+ senhaEmbaralhada.charAt(CaractereDesembaralharEnum.CHARACTER_EMBARALHAMENTO_SENHA_8_DIGITOS_POSICAO_2.getLabel())
					+ senhaEmbaralhada.charAt(CaractereDesembaralharEnum.CHARACTER_EMBARALHAMENTO_SENHA_8_DIGITOS_POSICAO_3.getLabel())
					+ senhaEmbaralhada.charAt(CaractereDesembaralharEnum.CHARACTER_EMBARALHAMENTO_SENHA_8_DIGITOS_POSICAO_4.getLabel())
					+ senhaEmbaralhada.charAt(CaractereDesembaralharEnum.CHARACTER_EMBARALHAMENTO_SENHA_8_DIGITOS_POSICAO_5.getLabel())
					+ senhaEmbaralhada.charAt(CaractereDesembaralharEnum.CHARACTER_EMBARALHAMENTO_SENHA_8_DIGITOS_POSICAO_6.getLabel())
					+ senhaEmbaralhada.charAt(CaractereDesembaralharEnum.CHARACTER_EMBARALHAMENTO_SENHA_8_DIGITOS_POSICAO_7.getLabel())
					+ senhaEmbaralhada.charAt(CaractereDesembaralharEnum.CHARACTER_EMBARALHAMENTO_SENHA_8_DIGITOS_POSICAO_8.getLabel());
		}
		// Empty when the marker digit was not recognised.
		return senhaDesembaralhada;
	}

	/**
	 * Produces a 64-character string with the first 32 characters of key at the mapped positions
	 * and random alphabet entries everywhere else. Characters of key beyond index 31 are ignored.
	 * Unlike embaralha there is no length check or marker. A null key, or one shorter than 32,
	 * fails inside the loop and reaches the caller as ExcecaoNeusSecurity.
	 */
	public static String embaralhaKey(String key) throws ExcecaoNeusSecurity {
		String caracteres[] = new String[] { "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "Y", "X", "Z",
				"0", "1", "2", "3", "4", "5", "6", "7", "8", "9" };

		String keyEmbaralhada = "";

		int rand = 0;

		// The try covers the whole loop, so a runtime failure from key.charAt at any position is
		// converted into the checked exception.
		try {
			// Output length is fixed at 64. All 32 key positions must be below 64; otherwise those
			// key characters are left out and desembaralhaKey cannot rebuild the key.
			for (int i = 0; i < 64; i++) {

				// Same 0 to 34 index range as in embaralha.
				rand = (int) (Math.random() * 35);

				// The mapping is positional: enum POSICAO_n receives key.charAt(n - 1), for all 32
				// constants.
				if (i == CaractereDesembaralharEnum.CHARACTER_EMBARALHAMENTO_KEY_32_DIGITOS_POSICAO_1.getLabel()) {
					keyEmbaralhada += key.charAt(0);
				} else if (i == CaractereDesembaralharEnum.CHARACTER_EMBARALHAMENTO_KEY_32_DIGITOS_POSICAO_2.getLabel()) {
					keyEmbaralhada += key.charAt(1);
				} else if (i == CaractereDesembaralharEnum.CHARACTER_EMBARALHAMENTO_KEY_32_DIGITOS_POSICAO_3.getLabel()) {
					keyEmbaralhada += key.charAt(2);
				} else if (i == CaractereDesembaralharEnum.CHARACTER_EMBARALHAMENTO_KEY_32_DIGITOS_POSICAO_4.getLabel()) {
					keyEmbaralhada += key.charAt(3);
				} else if (i == CaractereDesembaralharEnum.CHARACTER_EMBARALHAMENTO_KEY_32_DIGITOS_POSICAO_5.getLabel()) {
					keyEmbaralhada += key.charAt(4);
				} else if (i == CaractereDesembaralharEnum.CHARACTER_EMBARALHAMENTO_KEY_32_DIGITOS_POSICAO_6.getLabel()) {
					keyEmbaralhada += key.charAt(5);
				} else if (i == CaractereDesembaralharEnum.CHARACTER_EMBARALHAMENTO_KEY_32_DIGITOS_POSICAO_7.getLabel()) {
					keyEmbaralhada += key.charAt(6);
				} else if (i == CaractereDesembaralharEnum.CHARACTER_EMBARALHAMENTO_KEY_32_DIGITOS_POSICAO_8.getLabel()) {
					keyEmbaralhada += key.charAt(7);
				} else if (i == CaractereDesembaralharEnum.CHARACTER_EMBARALHAMENTO_KEY_32_DIGITOS_POSICAO_9.getLabel()) {
					keyEmbaralhada += key.charAt(8);
				} else if (i == CaractereDesembaralharEnum.CHARACTER_EMBARALHAMENTO_KEY_32_DIGITOS_POSICAO_10.getLabel()) {
					keyEmbaralhada += key.charAt(9);
				} else if (i == CaractereDesembaralharEnum.CHARACTER_EMBARALHAMENTO_KEY_32_DIGITOS_POSICAO_11.getLabel()) {
					keyEmbaralhada += key.charAt(10);
				} else if (i == CaractereDesembaralharEnum.CHARACTER_EMBARALHAMENTO_KEY_32_DIGITOS_POSICAO_12.getLabel()) {
					keyEmbaralhada += key.charAt(11);
				} else if (i == CaractereDesembaralharEnum.CHARACTER_EMBARALHAMENTO_KEY_32_DIGITOS_POSICAO_13.getLabel()) {
					keyEmbaralhada += key.charAt(12);
				} else if (i == CaractereDesembaralharEnum.CHARACTER_EMBARALHAMENTO_KEY_32_DIGITOS_POSICAO_14.getLabel()) {
					keyEmbaralhada += key.charAt(13);
				} else if (i == CaractereDesembaralharEnum.CHARACTER_EMBARALHAMENTO_KEY_32_DIGITOS_POSICAO_15.getLabel()) {
					keyEmbaralhada += key.charAt(14);
				} else if (i == CaractereDesembaralharEnum.CHARACTER_EMBARALHAMENTO_KEY_32_DIGITOS_POSICAO_16.getLabel()) {
					keyEmbaralhada += key.charAt(15);
				} else if (i == CaractereDesembaralharEnum.CHARACTER_EMBARALHAMENTO_KEY_32_DIGITOS_POSICAO_17.getLabel()) {
					keyEmbaralhada += key.charAt(16);
				} else if (i == CaractereDesembaralharEnum.CHARACTER_EMBARALHAMENTO_KEY_32_DIGITOS_POSICAO_18.getLabel()) {
					keyEmbaralhada += key.charAt(17);
				} else if (i == CaractereDesembaralharEnum.CHARACTER_EMBARALHAMENTO_KEY_32_DIGITOS_POSICAO_19.getLabel()) {
					keyEmbaralhada += key.charAt(18);
				} else if (i == CaractereDesembaralharEnum.CHARACTER_EMBARALHAMENTO_KEY_32_DIGITOS_POSICAO_20.getLabel()) {
					keyEmbaralhada += key.charAt(19);
				} else if (i == CaractereDesembaralharEnum.CHARACTER_EMBARALHAMENTO_KEY_32_DIGITOS_POSICAO_21.getLabel()) {
					keyEmbaralhada += key.charAt(20);
				} else if (i == CaractereDesembaralharEnum.CHARACTER_EMBARALHAMENTO_KEY_32_DIGITOS_POSICAO_22.getLabel()) {
					keyEmbaralhada += key.charAt(21);
				} else if (i == CaractereDesembaralharEnum.CHARACTER_EMBARALHAMENTO_KEY_32_DIGITOS_POSICAO_23.getLabel()) {
					keyEmbaralhada += key.charAt(22);
				} else if (i == CaractereDesembaralharEnum.CHARACTER_EMBARALHAMENTO_KEY_32_DIGITOS_POSICAO_24.getLabel()) {
					keyEmbaralhada += key.charAt(23);
				} else if (i == CaractereDesembaralharEnum.CHARACTER_EMBARALHAMENTO_KEY_32_DIGITOS_POSICAO_25.getLabel()) {
					keyEmbaralhada += key.charAt(24);
				} else if (i == CaractereDesembaralharEnum.CHARACTER_EMBARALHAMENTO_KEY_32_DIGITOS_POSICAO_26.getLabel()) {
					keyEmbaralhada += key.charAt(25);
				} else if (i == CaractereDesembaralharEnum.CHARACTER_EMBARALHAMENTO_KEY_32_DIGITOS_POSICAO_27.getLabel()) {
					keyEmbaralhada += key.charAt(26);
				} else if (i == CaractereDesembaralharEnum.CHARACTER_EMBARALHAMENTO_KEY_32_DIGITOS_POSICAO_28.getLabel()) {
					keyEmbaralhada += key.charAt(27);
				} else if (i == CaractereDesembaralharEnum.CHARACTER_EMBARALHAMENTO_KEY_32_DIGITOS_POSICAO_29.getLabel()) {
					keyEmbaralhada += key.charAt(28);
				} else if (i == CaractereDesembaralharEnum.CHARACTER_EMBARALHAMENTO_KEY_32_DIGITOS_POSICAO_30.getLabel()) {
					keyEmbaralhada += key.charAt(29);
				} else if (i == CaractereDesembaralharEnum.CHARACTER_EMBARALHAMENTO_KEY_32_DIGITOS_POSICAO_31.getLabel()) {
					keyEmbaralhada += key.charAt(30);
				} else if (i == CaractereDesembaralharEnum.CHARACTER_EMBARALHAMENTO_KEY_32_DIGITOS_POSICAO_32.getLabel()) {
					keyEmbaralhada += key.charAt(31);
				} else {
					// There is no marker here, so position 0 is also random when it is not mapped.
					keyEmbaralhada += caracteres[rand];
				}
			}
			return keyEmbaralhada;
		} catch (Exception e) {
			// The caught exception is not attached as a cause. Callers see the same message
			// whether the key was null or too short.
			throw new ExcecaoNeusSecurity("Ocorreu um erro durante o processo de criptografia");
		}
	}

	/**
	 * Rebuilds the 32-character key by reading the mapped positions in POSICAO_1..32 order. It
	 * does not check that the input came from embaralhaKey, so any string longer than the highest
	 * position yields 32 characters.
	 */
	public static String desembaralhaKey(String keyEmbaralhada) throws ExcecaoNeusSecurity {
		String keyDesembaralhada = "";

		try {
			// As in desembaralha, the leading String forces concatenation instead of char
			// arithmetic.
			keyDesembaralhada = keyDesembaralhada + keyEmbaralhada.charAt(CaractereDesembaralharEnum.CHARACTER_EMBARALHAMENTO_KEY_32_DIGITOS_POSICAO_1.getLabel())
					+ keyEmbaralhada.charAt(CaractereDesembaralharEnum.CHARACTER_EMBARALHAMENTO_KEY_32_DIGITOS_POSICAO_2.getLabel())
					+ keyEmbaralhada.charAt(CaractereDesembaralharEnum.CHARACTER_EMBARALHAMENTO_KEY_32_DIGITOS_POSICAO_3.getLabel())
					+ keyEmbaralhada.charAt(CaractereDesembaralharEnum.CHARACTER_EMBARALHAMENTO_KEY_32_DIGITOS_POSICAO_4.getLabel())
					+ keyEmbaralhada.charAt(CaractereDesembaralharEnum.CHARACTER_EMBARALHAMENTO_KEY_32_DIGITOS_POSICAO_5.getLabel())
					+ keyEmbaralhada.charAt(CaractereDesembaralharEnum.CHARACTER_EMBARALHAMENTO_KEY_32_DIGITOS_POSICAO_6.getLabel())
					+ keyEmbaralhada.charAt(CaractereDesembaralharEnum.CHARACTER_EMBARALHAMENTO_KEY_32_DIGITOS_POSICAO_7.getLabel())
					+ keyEmbaralhada.charAt(CaractereDesembaralharEnum.CHARACTER_EMBARALHAMENTO_KEY_32_DIGITOS_POSICAO_8.getLabel())
					+ keyEmbaralhada.charAt(CaractereDesembaralharEnum.CHARACTER_EMBARALHAMENTO_KEY_32_DIGITOS_POSICAO_9.getLabel())
					+ keyEmbaralhada.charAt(CaractereDesembaralharEnum.CHARACTER_EMBARALHAMENTO_KEY_32_DIGITOS_POSICAO_10.getLabel())
					+ keyEmbaralhada.charAt(CaractereDesembaralharEnum.CHARACTER_EMBARALHAMENTO_KEY_32_DIGITOS_POSICAO_11.getLabel())
					+ keyEmbaralhada.charAt(CaractereDesembaralharEnum.CHARACTER_EMBARALHAMENTO_KEY_32_DIGITOS_POSICAO_12.getLabel())
					+ keyEmbaralhada.charAt(CaractereDesembaralharEnum.CHARACTER_EMBARALHAMENTO_KEY_32_DIGITOS_POSICAO_13.getLabel())
					+ keyEmbaralhada.charAt(CaractereDesembaralharEnum.CHARACTER_EMBARALHAMENTO_KEY_32_DIGITOS_POSICAO_14.getLabel())
					+ keyEmbaralhada.charAt(CaractereDesembaralharEnum.CHARACTER_EMBARALHAMENTO_KEY_32_DIGITOS_POSICAO_15.getLabel())
					+ keyEmbaralhada.charAt(CaractereDesembaralharEnum.CHARACTER_EMBARALHAMENTO_KEY_32_DIGITOS_POSICAO_16.getLabel())
					+ keyEmbaralhada.charAt(CaractereDesembaralharEnum.CHARACTER_EMBARALHAMENTO_KEY_32_DIGITOS_POSICAO_17.getLabel())
					+ keyEmbaralhada.charAt(CaractereDesembaralharEnum.CHARACTER_EMBARALHAMENTO_KEY_32_DIGITOS_POSICAO_18.getLabel())
					+ keyEmbaralhada.charAt(CaractereDesembaralharEnum.CHARACTER_EMBARALHAMENTO_KEY_32_DIGITOS_POSICAO_19.getLabel())
					+ keyEmbaralhada.charAt(CaractereDesembaralharEnum.CHARACTER_EMBARALHAMENTO_KEY_32_DIGITOS_POSICAO_20.getLabel())
					+ keyEmbaralhada.charAt(CaractereDesembaralharEnum.CHARACTER_EMBARALHAMENTO_KEY_32_DIGITOS_POSICAO_21.getLabel())
					+ keyEmbaralhada.charAt(CaractereDesembaralharEnum.CHARACTER_EMBARALHAMENTO_KEY_32_DIGITOS_POSICAO_22.getLabel())
					+ keyEmbaralhada.charAt(CaractereDesembaralharEnum.CHARACTER_EMBARALHAMENTO_KEY_32_DIGITOS_POSICAO_23.getLabel())
					+ keyEmbaralhada.charAt(CaractereDesembaralharEnum.CHARACTER_EMBARALHAMENTO_KEY_32_DIGITOS_POSICAO_24.getLabel())
					+ keyEmbaralhada.charAt(CaractereDesembaralharEnum.CHARACTER_EMBARALHAMENTO_KEY_32_DIGITOS_POSICAO_25.getLabel())
					+ keyEmbaralhada.charAt(CaractereDesembaralharEnum.CHARACTER_EMBARALHAMENTO_KEY_32_DIGITOS_POSICAO_26.getLabel())
					+ keyEmbaralhada.charAt(CaractereDesembaralharEnum.CHARACTER_EMBARALHAMENTO_KEY_32_DIGITOS_POSICAO_27.getLabel())
					+ keyEmbaralhada.charAt(CaractereDesembaralharEnum.CHARACTER_EMBARALHAMENTO_KEY_32_DIGITOS_POSICAO_28.getLabel())
					+ keyEmbaralhada.charAt(CaractereDesembaralharEnum.CHARACTER_EMBARALHAMENTO_KEY_32_DIGITOS_POSICAO_29.getLabel())
					+ keyEmbaralhada.charAt(CaractereDesembaralharEnum.CHARACTER_EMBARALHAMENTO_KEY_32_DIGITOS_POSICAO_30.getLabel())
					+ keyEmbaralhada.charAt(CaractereDesembaralharEnum.CHARACTER_EMBARALHAMENTO_KEY_32_DIGITOS_POSICAO_31.getLabel())
					+ keyEmbaralhada.charAt(CaractereDesembaralharEnum.CHARACTER_EMBARALHAMENTO_KEY_32_DIGITOS_POSICAO_32.getLabel());

			// Always 32 characters when reached, one per enum position.
			return keyDesembaralhada;
		} catch (Exception e) {
			// A null input and a string too short for the highest position both end here, with the
			// same generic message.
			throw new ExcecaoNeusSecurity("Ocorreu um erro durante o processo de criptografia");
		}

	}
}
