/*
 * Wraps a service reply: a string code, a message, a status int and Data kept as a raw String. The
 * Data string is never parsed here.
 */
package vn.com.cyretro.qlth.entities;

public class MainAppServiceResult {
	private String Code;
	private String Message;
	private String Data;
	private int Status;

	public String getCode() {
		return Code;
	}

	public void setCode(String code) {
		Code = code;
	}

	public String getMessage() {
		return Message;
	}

	public void setMessage(String message) {
		Message = message;
	}

	public String getData() {
		return Data;
	}

	public void setData(String data) {
		Data = data;
	}

	public int getStatus() {
		return Status;
	}

	public void setStatus(int status) {
		Status = status;
	}

}
