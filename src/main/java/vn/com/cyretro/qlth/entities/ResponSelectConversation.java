/*
 * Pairs a ResponseObjectResult with a list of ConversationDetail entries. Both start null, and the
 * setters keep the caller's references without copying.
 */
package vn.com.cyretro.qlth.entities;

import java.util.List;

public class ResponSelectConversation {
	private ResponseObjectResult ObjectResult;
	private List<ConversationDetail> ConversationDetails;

	public List<ConversationDetail> getConversationDetails() {
		return this.ConversationDetails;
	}

	public void setConversationDetails(List<ConversationDetail> ConversationDetails) {
		this.ConversationDetails = ConversationDetails;
	}

	public ResponseObjectResult getObjectResult() {
		return this.ObjectResult;
	}

	public void setObjectResult(ResponseObjectResult ObjectResult) {
		this.ObjectResult = ObjectResult;
	}
}
