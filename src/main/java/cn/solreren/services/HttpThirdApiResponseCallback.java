package cn.solreren.services;

public interface HttpThirdApiResponseCallback {
    void apiResponse(String url, String body);

    void apiResponse(String url, ReturnData data);
}
