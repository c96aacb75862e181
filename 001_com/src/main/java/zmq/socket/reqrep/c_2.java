/*
 * Socket that tracks attached pipes twice, in the set z and in the list of holder t, and drops a
 * terminated pipe from both. B refers to a single pipe and is cleared when that pipe terminates.
 * At construction it asks for peer identity on receive, is marked not raw, and gets two empty
 * messages and a random int.
 */
package zmq.socket.reqrep;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import zmq.Ctx;
import zmq.Msg;
import zmq.SocketBase;
import zmq.pipe.Pipe;
import zmq.util.Utils;

public class c_2 extends SocketBase {

    public final zmq.socket.a_2 t;

    public boolean u = false;

    public boolean v=false;

    public boolean E=false;

    public boolean F=false;

    public boolean G=false;

    public boolean y=false;

    public Msg w;

    public Msg x;

    public Pipe B=null;

    public boolean C=false;

    public int D=Utils.randomInt();

    /**
     * The set ignores a duplicate attach, while t's list would hold the pipe twice; remove then
     * takes only one list occurrence.
     */
    public final Set<Pipe> z;

    public final Map<Object,Object> A;



    public c_2(Ctx ctx, int tid, int sid){
        super(ctx,tid,sid);
        options.type=6;
        options.recvIdentity=true;
        options.rawSocket=false;

        t = new zmq.socket.a_2();

        w = new Msg();
        x = new Msg();

        z = new HashSet<>();

        A = new HashMap<>();
    }

    @Override
    protected void xattachPipe(Pipe pipe, boolean subscribe2all, boolean isLocallyInitiated) {
        z.add(pipe);
        t.a.add(pipe);
    }

    @Override
    protected void xpipeTerminated(Pipe pipe) {
        z.remove(pipe);
        t.a.remove(pipe);
        // Clearing B keeps it from referring to a pipe that has terminated.
        if (pipe == B) {
            B = null;
        }
    }


}
