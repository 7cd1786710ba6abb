package com.teltetia.qeep.client.android.lib.core;

import com.teltetia.qeep.client.android.lib.network.ConnectionService;
import com.teltetia.qeep.client.android.lib.rendering.RenderedData;
import com.teltetia.qeep.client.android.utils.LogTag;
import com.facebook.Session;
import com.facebook.SessionState;

class FacebookConnector$SSOLoginCallback implements Session.StatusCallback {
	final FacebookConnector connector;
	
	FacebookConnector$SSOLoginCallback(FacebookConnector connector) {
		this.connector = connector;
	}
	
	public void call(Session session, SessionState state, Exception exception) {
		FacebookConnector.LOGGER.debug(LogTag.FACEBOOK, (new StringBuilder("sso state: ")).append(state.name()).toString());
		if(exception != null) {
			FacebookConnector.LOGGER.error(LogTag.FACEBOOK, "facebook exception occured", exception);
			ConnectionService.get().load("/navigation/register/newAccountForm", null, null, false, false);
		}
		if(session.isOpened()) {
			FacebookConnector.LOGGER.debug(LogTag.FACEBOOK, "facebook session oppened");
			session.removeCallback(this);
			RenderedData renderedData = ConnectionService.get().getCurrentRenderedData();
			if(renderedData != null && !ConnectionService.get().isPseudoContent(renderedData)) {
	            ConnectionService.get().clearCurrentRenderedDataContent();
	            ConnectionService.get().updateGui(ConnectionService.get().getCurrentRenderedData(), false, false, false);
			}
			connector.connectQeepViaFacebook(session);
		}
	}

}
