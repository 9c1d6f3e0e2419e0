package com.tencent.intoo.component.wrap.imageloader;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A serializable holder of one domain's IP lists per carrier, in direct and backup sets. Its
 * layout is what loadIpLists deserializes, so field changes affect the stored data.
 */
public class IpLists implements Serializable {

    public ArrayList<String> OptimalList;
    public ArrayList<String> TelList;
    public ArrayList<String> UnicomList;
    public ArrayList<String> MobileList;

    public ArrayList<String> TelListBak;
    public ArrayList<String> UnicomListBak;
    public ArrayList<String> MobileListBak;

    private ArrayList<ArrayList<String>> mIndexList;

    /**
     * Every list starts empty rather than null. The lists may later be replaced with server lists,
     * including null ones.
     */
    public IpLists() {
        this.OptimalList = new ArrayList<>();
        this.TelList = new ArrayList<>();
        this.UnicomList = new ArrayList<>();
        this.MobileList = new ArrayList<>();
        this.TelListBak = new ArrayList<>();
        this.UnicomListBak = new ArrayList<>();
        this.MobileListBak = new ArrayList<>();
        this.mIndexList = new ArrayList<>();
    }
}
