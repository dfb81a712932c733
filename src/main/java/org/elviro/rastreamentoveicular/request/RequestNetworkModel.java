/*
 * Contract for components that send a request built from a string-to-string map body and report
 * the result through the three RequestNetwork outcome callbacks.
 */
package org.elviro.rastreamentoveicular.request;

import java.util.Map;

public interface RequestNetworkModel {

    void sendRequest(Map<String, String> requestBody,
                     RequestNetwork.RequestNetworkSuccessListener requestSuccess,
                     RequestNetwork.RequestNetworkErrorListener requestError,
                     RequestNetwork.RequestNetworkUnathorizedListener requestUnathorized);

}
