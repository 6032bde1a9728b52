/*
 * Wraps one SendChat object, stored and returned as the same reference.
 */
package vn.com.cyretro.qlth.entities;

public class RequestSendChatToParent {
	private SendChat SendChat;

	public vn.com.cyretro.qlth.entities.SendChat getSendChat() {
		return this.SendChat;
	}

	public void setSendChat(vn.com.cyretro.qlth.entities.SendChat SendChat) {
		this.SendChat = SendChat;
	}
}
