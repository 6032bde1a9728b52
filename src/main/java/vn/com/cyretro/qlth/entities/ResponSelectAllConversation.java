/*
 * Pairs a ResponseObjectResult with a list of ConversationFullDetail entries, a different element
 * type from ResponSelectConversation, which holds ConversationDetail. References are stored and
 * returned as is.
 */
package vn.com.cyretro.qlth.entities;

import java.util.List;

public class ResponSelectAllConversation {
	private ResponseObjectResult ObjectResult;
	private List<ConversationFullDetail> ConversationDetails;

	public List<ConversationFullDetail> getConversationDetails() {
		return this.ConversationDetails;
	}

	public void setConversationDetails(List<ConversationFullDetail> ConversationDetails) {
		this.ConversationDetails = ConversationDetails;
	}

	public ResponseObjectResult getObjectResult() {
		return this.ObjectResult;
	}

	public void setObjectResult(ResponseObjectResult ObjectResult) {
		this.ObjectResult = ObjectResult;
	}
}
