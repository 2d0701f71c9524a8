package cnml.apiengine.baseException;

/**
 * Exception for Data type Convert Error. <br>
 * 数据类型转换上出现的错误异常类。
 * 
 * 
 */
public class DataTypeConvertException extends CNMLException {

	/**
	 * Exception for Data type Convert Error. <br>
	 * 数据类型转换上出现的错误异常类。
	 */

	public DataTypeConvertException() {
		super();
	}

	/**
	 * Exception for data type convert Error. <br>
	 * 数据类型转换上出现的错误异常类。
	 * 
	 * @param s
	 *            message
	 */

	public DataTypeConvertException(String s) {
		super(s);
	}

	/**
	 * Exception for data type convert Error. <br>
	 * 数据类型转换上出现的错误异常类。
	 * 
	 * @param cause
	 *            Exception cause
	 */
	public DataTypeConvertException(Throwable cause) {
		super(cause);
	}

	/**
	 * Exception for data type convert Error. <br>
	 * 数据类型转换上出现的错误异常类。
	 * 
	 * @param message
	 *            error message
	 * @param cause
	 *            Exception cause
	 */
	public DataTypeConvertException(String message, Throwable cause) {
		super(message, cause);
	}

}
