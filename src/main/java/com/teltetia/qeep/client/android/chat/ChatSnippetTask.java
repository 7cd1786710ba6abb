/*
 * Builds the ordered list of actions run when a chat snippet arrives: an optional vibration, then
 * loading the snippet URL through ConnectionService, then clearing the loading circle. The inner
 * load action reads the same params map the task was built with.
 */
package com.teltetia.qeep.client.android.chat;

import com.teltetia.qeep.client.android.AbstractActivity;
import com.teltetia.qeep.client.android.actions.CleanLoadingCircleAction;
import com.teltetia.qeep.client.android.actions.IncomingAction;
import com.teltetia.qeep.client.android.actions.IncomingTask;
import com.teltetia.qeep.client.android.actions.ParamKeys;
import com.teltetia.qeep.client.android.actions.VibrationAction;
import com.teltetia.qeep.client.android.network.ConnectionService;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ChatSnippetTask extends IncomingTask {

	public ChatSnippetTask(AbstractActivity qeepActivity, Map<String, String> params) {
		super(qeepActivity, params);
	}

	@Override
	public List<IncomingAction> getActions() {
		List<IncomingAction> actions = new ArrayList<IncomingAction>();

		// Vibration is added only when both keys exist and chatVibrate is exactly "true". The
		// vibrate value is parsed as an int and widened to long, e.g. "300" gives 300, while a
		// non-numeric value throws NumberFormatException.
		if (params.containsKey(ParamKeys.vibrate.name()) && params.containsKey(ParamKeys.chatVibrate.name())
				&& "true".equals(params.get(ParamKeys.chatVibrate.name()))) {
			long virationTime = Integer.parseInt(params.get(ParamKeys.vibrate.name()));

			IncomingAction action = new VibrationAction(qeepActivity, virationTime);
			actions.add(action);
		}

		// Added after the optional vibration and before the cleanup action, so the returned list
		// keeps that order.
		IncomingAction loadAction = new LoadSnippetAction();
		actions.add(loadAction);

		IncomingAction cleanCircleAction = new CleanLoadingCircleAction(qeepActivity);
		actions.add(cleanCircleAction);
		return actions;
	}

	private class LoadSnippetAction implements IncomingAction {

		@Override
		public void act() {
			// Reads snippetUrl from params when the action runs; if that key is absent, null is
			// passed as the URL.
			ConnectionService.get().load(params.get(ParamKeys.snippetUrl.name()), null, null, true, true);
		}

	}
}
