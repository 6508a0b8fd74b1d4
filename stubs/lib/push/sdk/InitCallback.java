/*
 * Stand-in for the legacy private push SDK (ib.push / ib.ngm; served by no registry), written from
 * its callers in ib/push and ib/ngm. The app's callback given to PushClientHelper.initialize (the helper only keeps it).
 */
package lib.push.sdk;

public interface InitCallback {
}
