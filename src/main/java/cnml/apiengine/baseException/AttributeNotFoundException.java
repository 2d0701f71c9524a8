package cnml.apiengine.baseException;

/**
 * Exception for Find Attribute of Element Error. <br>
 * 寻找Attribute上出现的错误异常类。
 * 
 * 
 */
public class AttributeNotFoundException extends CNMLException {

	/**
	 * Exception for Find Attribute of Element Error. <br>
	 * 寻找Attribute上出现的错误异常类。
	 */

	public AttributeNotFoundException() {
		super();
	}

	/**
	 * Exception for Find Attribute of Element Error. <br>
	 * 寻找Attribute上出现的错误异常类。
	 * 
	 * @param s
	 *            message
	 */

	public AttributeNotFoundException(String s) {
		super(s);
	}

	/**
	 * Exception for Find Attribute of Element Error. <br>
	 * 寻找Attribute上出现的错误异常类。
	 * 
	 * @param cause
	 *            Exception cause
	 */
	public AttributeNotFoundException(Throwable cause) {
		super(cause);
	}

	/**
	 * Exception for Find Attribute of Element Error. <br>
	 * 寻找Attribute上出现的错误异常类。
	 * 
	 * @param message
	 *            error message
	 * @param cause
	 *            Exception cause
	 */
	public AttributeNotFoundException(String message, Throwable cause) {
		super(message, cause);
	}

}
