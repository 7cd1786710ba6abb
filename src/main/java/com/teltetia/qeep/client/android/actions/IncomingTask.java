package com.teltetia.qeep.client.android.actions;

import com.teltetia.qeep.client.android.AbstractActivity;

import java.util.List;
import java.util.Map;

/**
 * A server command: turns the parameters of an incoming message into the actions to run, in
 * order.
 */
public abstract class IncomingTask {
    private static final int DEFAULT_POPUP_TIME = 2000;

    protected final AbstractActivity qeepActivity;
    protected final Map<String, String> params;

    public IncomingTask(final AbstractActivity qeepActivity, final Map<String, String> params) {
        this.qeepActivity = qeepActivity;
        this.params = params;
    }

    public abstract List<IncomingAction> getActions();

    /**
     * Runs every action of this task, in order.
     */
    public void execute() {
        for( final IncomingAction action : getActions() ) {
            action.act();
        }
    }

    /**
     * A toast with the popup text; popupTime gives its duration in ms, 2000 when it is missing.
     */
    protected IncomingAction createToastAction(final Map<String, String> params, final AbstractActivity qeepActivity) {
        final String popupTime = params.get( ParamKeys.popupTime.name() );
        final int duration = popupTime != null ? Integer.parseInt( popupTime ) : DEFAULT_POPUP_TIME;
        return new ToastAction( qeepActivity, params.get( ParamKeys.popupText.name() ), duration );
    }
}
