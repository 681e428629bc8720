/*
 * Checked exception raised when an element's name is already registered.
 */
package generateur.exceptions;

public class IndexExistantException extends Exception {

	private static final long serialVersionUID = 1L;

}
