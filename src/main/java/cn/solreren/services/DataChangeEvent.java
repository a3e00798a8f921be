package cn.solreren.services;

public class DataChangeEvent {
    private final String dataName;

    public DataChangeEvent(String dataName) {
        this.dataName = dataName;
    }

    public String getDataName() {
        return dataName;
    }
}
