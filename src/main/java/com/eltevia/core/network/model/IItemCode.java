/*
 * Lets request and response items report the transaction code they belong to.
 */
package com.eltevia.core.network.model;

public interface IItemCode {

    public int getTrCode();

    public void setTrCode(int trCode);

}
