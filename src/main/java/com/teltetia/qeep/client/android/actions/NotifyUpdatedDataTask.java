/*
 * Wraps every incoming updated-data message in a single NotifyUpdatedDataAction that receives the
 * activity and the whole parameter map, leaving all interpretation of the map to that action's act
 * method.
 */
package com.teltetia.qeep.client.android.actions;

import com.teltetia.qeep.client.android.AbstractActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class NotifyUpdatedDataTask extends IncomingTask {

    public NotifyUpdatedDataTask(final AbstractActivity qeepActivity, final Map<String, String> params) {
        super( qeepActivity, params );
    }

    @Override
    public List<IncomingAction> getActions() {
        final List<IncomingAction> actions = new ArrayList<>( );
        final NotifyUpdatedDataAction action = new NotifyUpdatedDataAction( qeepActivity, params );
        actions.add( action );
        return actions;
    }

}
