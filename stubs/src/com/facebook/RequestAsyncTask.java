/*
 * Stand-in for com.facebook.RequestAsyncTask of the Facebook SDK 3.x (not in the served SDK 12):
 * runs requests off the UI thread.
 */
package com.facebook;

import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.List;

public class RequestAsyncTask extends AsyncTask<Void, Void, List<Response>> {

    private final Request[] requests;

    public RequestAsyncTask(Request... requests) {
        this.requests = requests;
    }

    @Override
    protected List<Response> doInBackground(Void... params) {
        List<Response> responses = new ArrayList<Response>();
        for (Request request : requests) {
            responses.add(request.execute());
        }
        return responses;
    }
}
