/*
 * Wraps the id string of a membership order, read through getOrder_id.
 */
package com.mellerio.zhimian.entity;

import java.io.Serializable;

/**
 * 会员订单
 */
public class OrderEntity implements Serializable {
    private String order_id;

    public String getOrder_id() {
        return order_id;
    }
}
