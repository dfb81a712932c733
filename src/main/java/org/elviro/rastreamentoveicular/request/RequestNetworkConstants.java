/*
 * Status codes that onFinish compares against: the first four go to onSuccess, and 401 goes to
 * onUnathorized when that listener is set.
 */
package org.elviro.rastreamentoveicular.request;

public class RequestNetworkConstants {

    public static final Integer REQUEST_OK = 200;
    public static final Integer REQUEST_CREATED = 201;
    public static final Integer REQUEST_NO_CONTENT = 204;
    public static final Integer REQUEST_BAD_REQUEST = 400;
    public static final Integer REQUEST_UNAUTHORIZED = 401;
}
