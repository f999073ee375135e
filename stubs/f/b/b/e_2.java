// Stand-in for the socket.io client's socket under the shortened names the app uses (f.b.b.e_2:
// A = connect, B = connected, D = disconnect, plus the emitter's members). Hands on to
// io.socket:socket.io-client; made from the server's socket address.
package f.b.b;

import f.b.c.a_2;

import io.socket.client.IO;
import io.socket.client.Socket;

import java.net.URISyntaxException;

public class e_2 extends a_2 {
    private final Socket socket;

    public e_2(String url) throws URISyntaxException {
        this(IO.socket(url));
    }

    private e_2(Socket socket) {
        super(socket);
        this.socket = socket;
    }

    public void A() {
        socket.connect();
    }

    public boolean B() {
        return socket.connected();
    }

    public void D() {
        socket.disconnect();
    }
}
