package cn.solreren.hidecall.models;

public class RechargeItem {
    private Integer id;
    private String agentId;
    private String name;
    private Double money;
    private Double realMoney;

    public Integer getId() {
        return id;
    }

    public String getAgentId() {
        return agentId;
    }

    public String getName() {
        return name;
    }

    public Double getMoney() {
        return money;
    }

    public Double getRealMoney() {
        return realMoney;
    }
}
