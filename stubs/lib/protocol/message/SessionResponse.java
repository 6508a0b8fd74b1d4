/*
 * Stand-in for the legacy private push SDK (ib.push / ib.ngm; served by no registry), written from
 * its callers in ib/push and ib/ngm. The push server's answer to a session connect: its result code.
 */
package lib.protocol.message;

public class SessionResponse {
    private final Result result;

    public SessionResponse(int code) {
        this.result = new Result(code);
    }

    public Result getResult() {
        return result;
    }

    public static class Result {
        private final int code;

        Result(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }
}
