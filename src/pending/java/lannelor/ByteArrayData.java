/*
 * Wraps a byte array as KeyData, passing false up, and routes it through KeyUtil.copyBytes on
 * storing and on copy().
 */
package lannelor;

import keyparams.KeyData;
import keyutil.KeyUtil;

public class ByteArrayData extends KeyData {
    final byte[] data;

    public ByteArrayData(byte[] data) {
        super(false);
        this.data = KeyUtil.copyBytes(data);
    }

    public byte[] copy() {
        return KeyUtil.copyBytes(data);
    }

}
