package com.calverex.smart.sdk.bean;

/**
 * A gateway's Thread network as the cloud keeps it.
 */
public class ThreadNetworkInfoBean {
    /**
     * Public as well as behind accessors; both reach the same field.
     */
    public String dataSet;

    public String getDataSet() {
        return dataSet;
    }

    public void setDataSet(String dataSet) {
        this.dataSet = dataSet;
    }
}
