/*
 * Wraps a short array as KeyData, passing true up, and routes it through KeyUtil.copyShorts on
 * storing and on copy().
 */
package lannelor;

import keyparams.KeyData;
import keyutil.KeyUtil;

public class ShortArrayData extends KeyData {
    final short[] data;

    public ShortArrayData(short[] data) {
        super(true);
        this.data = KeyUtil.copyShorts(data);
    }

    public short[] copy() {
        return KeyUtil.copyShorts(data);
    }
}
