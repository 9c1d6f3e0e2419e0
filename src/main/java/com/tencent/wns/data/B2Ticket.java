package com.tencent.wns.data;

/**
 * The B2 ticket of an account: B2 and the key B2Gt its open key is encrypted with.
 */
public class B2Ticket {

    private byte[] b2;
    private byte[] b2Gt;

    public B2Ticket() {
    }

    public B2Ticket(byte[] b2, byte[] b2Gt) {
        this.b2 = b2;
        this.b2Gt = b2Gt;
    }

    public byte[] getB2() {
        return b2;
    }

    public byte[] getB2Gt() {
        return b2Gt;
    }
}
