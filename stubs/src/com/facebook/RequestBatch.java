/*
 * Stand-in for com.facebook.RequestBatch of the Facebook SDK 3.x (not in the served SDK 12).
 */
package com.facebook;

import java.util.ArrayList;
import java.util.List;

public class RequestBatch {

    final List<Request> requests = new ArrayList<Request>();

    public boolean add(Request request) {
        return requests.add(request);
    }

    public RequestAsyncTask executeAsync() {
        RequestAsyncTask task = new RequestAsyncTask(requests.toArray(new Request[0]));
        task.execute();
        return task;
    }
}
