/*
 * Subclass of the reqrep a_2 socket; it inherits pipe tracking in both holders, overrides the
 * type, and sets its own flags plus an id from IdGenerator.next(). ReqSession is a session subtype
 * whose state field t starts at BOTTOM.
 */
package zmq.socket.reqrep;

import net.Address;
import util.Holder;
import util.IdGenerator;
import zmq.Ctx;
import zmq.Options;
import zmq.SocketBase;
import zmq.io.IOThread;
import zmq.io.SessionBase;
import zmq.pipe.Pipe;

public class Req extends a_2 {

    public final Holder<Pipe> x=new Holder<>();

    public boolean v=false;

    public boolean y;

    public int z;

    public boolean A;

    public boolean w=true;

    public Req(Ctx parent, int tid, int sid){
        super(parent,tid,sid);
        // Runs after the super constructor, so this type replaces the value 5 the parent set.
        options.type=3;
        y=false;
        // Each instance draws its own id at construction.
        z=IdGenerator.next();
        A=true;

    }

    public static class ReqSession extends SessionBase {
        public enum State {
            BOTTOM,

            BODY
        }

        public State t=State.BOTTOM;

        public ReqSession(IOThread io_thread_, boolean connect_, SocketBase socket, Options options, Address addr_) {
            super(io_thread_, connect_, socket, options, addr_);
        }


    }

}
