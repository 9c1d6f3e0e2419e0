/*
 * Holds an account's B2 and B2Gt byte arrays alongside its uin, uid, an A2 hash and a version. The
 * constructors and setters store the references they are given, and the getters return those same
 * arrays, so changing a returned array changes the ticket.
 */
package com.tencent.wns.data;

/**
 * The B2 ticket of an account: B2 and the key B2Gt its open key is encrypted with.
 */
public class B2Ticket {

    private byte[] b2;
    private byte[] b2Gt;
    private long uin;
    private byte[] uid;
    private int a2Hash;
    private int version;

    public B2Ticket() {
    }

    public B2Ticket(byte[] b2, byte[] b2Gt) {
        this.b2 = b2;
        this.b2Gt = b2Gt;
    }

    /**
     * Runs the two-array constructor first; a2Hash and version stay 0 until their setters are
     * called.
     */
    public B2Ticket(long uin, byte[] b2, byte[] b2Gt, byte[] uid) {
        this(b2, b2Gt);
        this.uin = uin;
        this.uid = uid;
    }

    public byte[] getB2() {
        return b2;
    }

    public byte[] getB2Gt() {
        return b2Gt;
    }

    public void setB2Key(byte[] b2) {
        this.b2 = b2;
    }

    public void setGtKeyB2(byte[] b2Gt) {
        this.b2Gt = b2Gt;
    }

    public void setUin(Long uin) {
        this.uin = uin;
    }

    public void setUid(byte[] uid) {
        this.uid = uid;
    }

    public void setA2Hash(int a2Hash) {
        this.a2Hash = a2Hash;
    }

    public void setVersion(int version) {
        this.version = version;
    }
}
