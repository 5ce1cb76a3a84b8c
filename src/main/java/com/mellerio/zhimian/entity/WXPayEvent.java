/*
 * Immutable payment-result event holding one status code, with helpers that test for success and
 * return a fixed Chinese message for the three known codes.
 */
package com.mellerio.zhimian.entity;

import java.io.Serializable;

public class WXPayEvent implements Serializable {

    /**成功*/
    public static final int STATUS_SUCCESS = 1;
    /**失败*/
    public static final int STATUS_FAILED = 2;
    /**取消*/
    public static final int STATUS_CANCEL = 3;

    private int status;

    public WXPayEvent(int status) {
        this.status = status;
    }

    public boolean isSuccess(){
        return status == STATUS_SUCCESS;
    }

    /**
     * An unknown status code matches no case, so the initial empty message is returned.
     */
    public String getMessage(){
        String msg="";
        switch (status){
            case STATUS_SUCCESS:
                msg="支付成功";
                break;
            case STATUS_FAILED:
                msg="支付失败";
                break;
            case STATUS_CANCEL:
                msg="支付取消";
                break;
        }
        return msg;
    }


}
