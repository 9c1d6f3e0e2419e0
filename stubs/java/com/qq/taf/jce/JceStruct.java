// Replacement written for this project for the missing protocol library (tag-based binary structs).
package com.qq.taf.jce;

import java.io.Serializable;

/**
 * Base of every protocol struct. A struct writes its fields, each under a numeric tag, in
 * {@link #writeTo} and reads them back by tag in {@link #readFrom}. Readers use a public no-arg
 * constructor to create nested structs.
 */
public abstract class JceStruct implements Serializable {
    private static final long serialVersionUID = 0L;

    public abstract void writeTo(JceOutputStream os);

    public abstract void readFrom(JceInputStream is);

    /** Appends a readable form of the fields; structs that care override it. */
    public void display(StringBuilder sb, int level) {
    }

    /** Appends a one-line form of the fields; structs that care override it. */
    public void displaySimple(StringBuilder sb, int level) {
    }

    /** This struct encoded on its own, as {@link #writeTo} describes it. */
    public byte[] toByteArray() {
        JceOutputStream os = new JceOutputStream();
        writeTo(os);
        return os.toByteArray();
    }
}
