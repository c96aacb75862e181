/*
 * Socket that keeps at most one peer pipe. The first attached pipe is stored and later pipes are
 * terminated; the slot is cleared when the stored pipe terminates, so the next attached pipe is
 * accepted.
 */
package zmq.socket;

import zmq.Ctx;
import zmq.SocketBase;
import zmq.pipe.Pipe;

public class c_2 extends SocketBase {


    public c_2(Ctx parent, int tid, int sid) {
        super(parent, tid, sid);
        options.type = 0;
    }

    private Pipe pipe;

    @Override
    protected void xattachPipe(Pipe pipe, boolean subscribe2all, boolean isLocallyInitiated) {
        // A pair holds one peer; a second pipe is refused.
        if (this.pipe == null) {
            this.pipe = pipe;
        } else {
            pipe.terminate(false);
        }
    }

    @Override
    protected void xpipeTerminated(Pipe pipe) {
        // Compared by identity, so the termination of a refused pipe leaves the stored one in
        // place.
        if (pipe == this.pipe) {
            this.pipe = null;
        }
    }

}
