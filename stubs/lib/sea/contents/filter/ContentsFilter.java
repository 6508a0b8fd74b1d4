/*
 * Stand-in for the legacy private push SDK (ib.push / ib.ngm; served by no registry), written from
 * its callers in ib/push and ib/ngm. A filter of the stored push messages list (ContentsHelper takes none).
 */
package lib.sea.contents.filter;

public class ContentsFilter {
}
