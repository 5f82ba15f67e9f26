/*
 * Checked exception whose message callers print and tests compare exactly.
 */
package neus.security.util.exception;

public class ExcecaoNeusSecurity extends Exception {

	private static final long serialVersionUID = 1L;

	public ExcecaoNeusSecurity(String mensagem) {
		super(mensagem);
	}
}
