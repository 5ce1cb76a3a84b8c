/*
 * Wraps the province list; each CityItem carries its own cities, which gives a two-level
 * province-to-city tree.
 */
package com.mellerio.zhimian.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 省份列表，每个省份带下属城市
 */
public class CityData implements Serializable {
    private List<CityItem> list;

    public List<CityItem> getList() {
        return list;
    }
}
