package cn.solreren.services;

public class ReturnData {
    private final String msg;

    public ReturnData(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
