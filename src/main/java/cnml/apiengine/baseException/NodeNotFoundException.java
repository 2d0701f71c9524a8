package cnml.apiengine.baseException;

/**
 * Exception for Find Node by XPath Error. <br>
 * 按XPath找不到结点的错误异常类。
 * 
 * 
 */
public class NodeNotFoundException extends CNMLException {

	/**
	 * Exception for Find Node by XPath Error. <br>
	 * 按XPath找不到结点的错误异常类。
	 */

	public NodeNotFoundException() {
		// No message is set, so a catch block learns nothing about which path failed;
		// setValueByXPath throws this form when its path selects nothing.
		super();
	}

	/**
	 * Exception for Find Node by XPath Error. <br>
	 * 按XPath找不到结点的错误异常类。
	 * 
	 * @param s
	 *            message
	 */

	public NodeNotFoundException(String s) {
		super(s);
	}

	/**
	 * Exception for Find Node by XPath Error. <br>
	 * 按XPath找不到结点的错误异常类。
	 * 
	 * @param cause
	 *            Exception cause
	 */
	public NodeNotFoundException(Throwable cause) {
		super(cause);
	}

	/**
	 * Exception for Find Node by XPath Error. <br>
	 * 按XPath找不到结点的错误异常类。
	 * 
	 * @param message
	 *            error message
	 * @param cause
	 *            Exception cause
	 */
	public NodeNotFoundException(String message, Throwable cause) {
		// The cause is kept chained, so the lower-level failure is not lost.
		super(message, cause);
	}

}
