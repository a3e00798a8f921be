// Stand-in for the V5 customer-service client's V5ClientConfig: holds the file provider authority.
package com.v5kf.client.lib;

public class V5ClientConfig {
    public static String FILE_PROVIDER;
}
