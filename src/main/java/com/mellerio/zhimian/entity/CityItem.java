/*
 * Holds one province node: id and name strings plus its cities as CommonItem entries, whose select
 * flag can mark chosen cities locally.
 */
package com.mellerio.zhimian.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 省份：编号、名称与下属城市
 */
public class CityItem implements Serializable {
    private String id;
    private String name;
    private List<CommonItem> city;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<CommonItem> getCity() {
        return city;
    }
}
