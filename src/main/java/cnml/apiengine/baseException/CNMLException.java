package cnml.apiengine.baseException;

/**
 * Base Exception Class. <br>
 * 
 * 
 */
public class CNMLException extends Exception {

	/**
	 * Base Exception Class.
	 */

	public CNMLException() {
		super();
	}

	/**
	 * Base Exception Class.
	 * 
	 * @param s
	 *            message
	 */

	public CNMLException(String s) {
		super(s);
	}

	/**
	 * Base Exception Class.
	 * 
	 * @param cause
	 *            Exception cause
	 */
	public CNMLException(Throwable cause) {
		super(cause);
	}

	/**
	 * Base Exception Class.
	 * 
	 * @param message
	 *            error message
	 * @param cause
	 *            Exception cause
	 */
	public CNMLException(String message, Throwable cause) {
		super(message, cause);
	}

}
