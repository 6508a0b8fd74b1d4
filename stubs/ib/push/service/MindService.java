/*
 * Stand-in for the legacy private push SDK (ib.push / ib.ngm; served by no registry), written from
 * its callers in ib/push and ib/ngm. The push service's minds: ACTIVE (it keeps the session), LONGWAIT (it waits for the
 * network before trying again) and FORCEWAIT (switched off, it takes no work).
 */
package ib.push.service;

public class MindService {
    public enum ServiceMind {
        ACTIVE, LONGWAIT, FORCEWAIT
    }
}
