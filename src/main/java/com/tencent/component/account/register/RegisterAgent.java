package com.tencent.component.account.register;

public interface RegisterAgent extends RegisterBasic {

    /**
     * Request an account registry. 
     */
    public void register(RegisterRequest request, RegisterCallback callback);
}
