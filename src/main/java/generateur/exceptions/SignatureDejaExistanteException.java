/*
 * Checked exception for adding a primitive whose name is already present on that side.
 */
package generateur.exceptions;

public class SignatureDejaExistanteException extends Exception {

	private static final long serialVersionUID = 1L;

}
