/*
 * Stand-in for com.facebook.Response of the Facebook SDK 3.x (not in the served SDK 12): the result
 * of a request, here always an error because no request can be made without an open session.
 */
package com.facebook;

import com.facebook.model.GraphObject;

public class Response {

    private final GraphObject graphObject;
    private final FacebookRequestError error;

    Response(GraphObject graphObject, FacebookRequestError error) {
        this.graphObject = graphObject;
        this.error = error;
    }

    public GraphObject getGraphObject() {
        return graphObject;
    }

    public FacebookRequestError getError() {
        return error;
    }

    @Override
    public String toString() {
        return "{Response: graphObject: " + graphObject + ", error: " + (error != null ? error.getErrorMessage() : null) + "}";
    }
}
