package cn.solreren.hidecall.models;

public class BannerItem {
    private String img;
    private String link;

    public String getImg() {
        return img;
    }

    public String getLink() {
        return link;
    }
}
