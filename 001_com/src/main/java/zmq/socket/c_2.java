package zmq.socket;

import zmq.Ctx;
import zmq.SocketBase;

public class c_2 extends SocketBase {


    public c_2(Ctx parent, int tid, int sid) {
        super(parent, tid, sid);
        // This is set after the base constructor, so type 0 replaces whatever it put there.
        options.type = 0;
    }

}
