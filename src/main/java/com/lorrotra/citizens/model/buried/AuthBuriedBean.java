package com.lorrotra.citizens.model.buried;

/**
 * Usage record of a real-name verification (dataRecord type 3).
 */
public class AuthBuriedBean {

    private int result;          // 认证结果
    private int triggerType;     // 触发类型

    public void setResult(int result) {
        this.result = result;
    }

    public void setTriggerType(int triggerType) {
        this.triggerType = triggerType;
    }
}
