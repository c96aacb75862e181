/*
 * Socket that adds each attached pipe to two holders, t and u, and removes it from both on
 * termination, so the two lists hold the same pipes.
 */
package zmq.socket.reqrep;

import zmq.Ctx;
import zmq.SocketBase;
import zmq.pipe.Pipe;

public class a_2 extends SocketBase {

    public final zmq.socket.a_2 t;

    public final zmq.socket.b u;

    public a_2(Ctx ctx, int tid, int sid){
        super(ctx,tid,sid);
        options.type=5;

        t = new zmq.socket.a_2();
        u = new zmq.socket.b();
    }

    @Override
    protected void xattachPipe(Pipe pipe, boolean subscribe2all, boolean isLocallyInitiated) {
        t.a.add(pipe);
        // Both lists must be updated together; updating only one would let them drift apart.
        u.a.add(pipe);
    }

    @Override
    protected void xpipeTerminated(Pipe pipe) {
        t.a.remove(pipe);
        u.a.remove(pipe);
    }

}
