// Stand-in for the V5 customer-service client's init callback.
package com.v5kf.client.lib.callback;

public interface V5InitCallback {
    void onSuccess(String result);

    void onFailure(String result);
}
