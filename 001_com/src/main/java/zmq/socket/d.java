/*
 * Raw socket that adds every attached pipe to its a_2 holder's list and removes it on termination.
 * Field z is cleared when the pipe it refers to terminates. w and x start as empty messages, and B
 * gets a random int at construction.
 */
package zmq.socket;

import java.util.HashMap;
import java.util.Map;

import zmq.Ctx;
import zmq.Msg;
import zmq.SocketBase;
import zmq.pipe.Pipe;
import zmq.util.Utils;

public class d extends SocketBase {

    public boolean u=false;

    public boolean v=false;

    public Pipe z = null;

    public Msg w;

    public Msg x;

    public boolean A=false;

    public int B=Utils.randomInt();

    public final a_2 t=new a_2();


    public d(Ctx ctx, int tid, int sid){
        super(ctx,tid,sid);
        this.options.type=11;
        this.options.rawSocket=true;

        w = new Msg();
        x = new Msg();

    }

    public Map<Object,Object> y = new HashMap<>();

    @Override
    protected void xattachPipe(Pipe pipe, boolean subscribe2all, boolean isLocallyInitiated) {
        t.a.add(pipe);
    }

    @Override
    protected void xpipeTerminated(Pipe pipe) {
        t.a.remove(pipe);
        // Clearing z here means it never keeps pointing at a pipe that has already terminated.
        if (pipe == z) {
            z = null;
        }
    }

}
