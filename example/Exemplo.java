/*
 * Command-line demo that scrambles the password in args[0] to the length given in args[1] and
 * scrambles the key in args[2], printing each scrambled value beside its round trip.
 */
import neus.security.embaralhaDesembaralha.EmbaralhaDesembaralha;
import neus.security.util.exception.ExcecaoNeusSecurity;

/**
 * Exemplo de uso: java -cp target/classes example/Exemplo.java SENHA QUANTIDADE KEY
 */
public class Exemplo {

	public static void main(String[] args) {
		try {
			// A missing argument or non-numeric args[1] throws an unchecked exception that the
			// catch below does not handle.
			String senhaEmbaralhada = EmbaralhaDesembaralha.embaralha(args[0], Integer.parseInt(args[1]));
			System.out.println("Senha embaralhada: " + senhaEmbaralhada);
			System.out.println("Senha desembaralhada: " + EmbaralhaDesembaralha.desembaralha(senhaEmbaralhada));

			String keyEmbaralhada = EmbaralhaDesembaralha.embaralhaKey(args[2]);
			System.out.println("Key embaralhada: " + keyEmbaralhada);
			System.out.println("Key desembaralhada: " + EmbaralhaDesembaralha.desembaralhaKey(keyEmbaralhada));
		} catch (ExcecaoNeusSecurity e) {
			System.out.println(e.getMessage());
			// Exits with status 1 after printing the library's message.
			System.exit(1);
		}
	}
}
