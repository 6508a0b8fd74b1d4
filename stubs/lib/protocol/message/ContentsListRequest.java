/*
 * Stand-in for the legacy private push SDK (ib.push / ib.ngm; served by no registry), written from
 * its callers in ib/push and ib/ngm. A request for the list of stored push messages: order and count.
 */
package lib.protocol.message;

public class ContentsListRequest {
    private boolean sortAsc = true;
    private int count;

    public ContentsListRequest setSortAsc(boolean sortAsc) {
        this.sortAsc = sortAsc;
        return this;
    }

    public ContentsListRequest setCount(int count) {
        this.count = count;
        return this;
    }

    public boolean isSortAsc() {
        return sortAsc;
    }

    public int getCount() {
        return count;
    }
}
